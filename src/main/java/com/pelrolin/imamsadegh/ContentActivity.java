/*
 * Home screen that puts its own layout inside the shared drawer and keeps the preferences handle
 * that other screens read through a static field.
 */
package com.pelrolin.imamsadegh;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher and home screen; it opens the "setting" preferences that the other screens share.
 */
public class ContentActivity extends MyActivity {
    public static SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static, so screens opened after this one share the same handle.
        sp = getSharedPreferences("setting", MODE_PRIVATE);
        // Inflated with attachToRoot false, then added at index 0, ahead of the drawer panel
        // already in the layout.
        mDrawer_layout.addView(getLayoutInflater().inflate(R.layout.activity_content, mDrawer_layout, false), 0);
        findViewById(R.id.menuu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDrawer(mDrawer_layout);
            }
        });
    }
}
