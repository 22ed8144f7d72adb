package com.pelrolin.imamsadegh.utils;

import android.app.Activity;
import android.content.Intent;

public class DirectionUtils {
    /**
     * Starts the intent with the two animations and finishes the activity when asked.
     */
    public static void changeActivity(Activity activity, int enterAnim, int exitAnim, boolean finish, Intent intent) {
        activity.startActivity(intent);
        // Called right after startActivity so that the two animations apply to this transition.
        activity.overridePendingTransition(enterAnim, exitAnim);
        if (finish) {
            activity.finish();
        }
    }
}
