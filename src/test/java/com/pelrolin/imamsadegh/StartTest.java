/*
 * Robolectric tests of the launch path: the launcher resolves to ContentActivity, and its drawer
 * entries start the other screens. The screen tests share openFromDrawer, so each of them starts
 * from home, which sets ContentActivity.sp before the target screen opens.
 */
package com.pelrolin.imamsadegh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pelrolin.imamsadegh.activity.FavouristList;
import com.pelrolin.imamsadegh.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the launcher, opens its drawer and taps the entry; returns the screen it started. */
    public static <T extends Activity> T openFromDrawer(int entry, Class<T> screen) {
        // setup() runs create, start and resume, so the drawer listeners and sp are ready.
        ContentActivity home = Robolectric.buildActivity(ContentActivity.class).setup().get();
        home.findViewById(R.id.menuu).performClick();
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        home.findViewById(entry).performClick();
        // The intent is captured, not run; the target screen is built from it below.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The drawer entry passes finish as true, so home must be finishing.
        assertTrue(home.isFinishing());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    @Test
    public void launcherOpensTheScreensFromItsDrawer() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pelrolin.imamsadegh");
        // The package's launcher intent must resolve to the home screen.
        assertEquals(ContentActivity.class.getName(), launch.getComponent().getClassName());
        openFromDrawer(R.id.menu_favourites, FavouristList.class);
        openFromDrawer(R.id.menu_setting, SettingActivity.class);
    }
}
