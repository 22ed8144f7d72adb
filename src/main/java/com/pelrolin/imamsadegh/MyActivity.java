/*
 * Base activity that loads the drawer layout and wires three drawer entries to switch screens with
 * a slide animation, finishing the current one. Subclasses must call super.onCreate first, because
 * mDrawer_layout is set there and their content is added into it.
 */
package com.pelrolin.imamsadegh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pelrolin.imamsadegh.activity.FavouristList;
import com.pelrolin.imamsadegh.activity.SettingActivity;
import com.pelrolin.imamsadegh.utils.DirectionUtils;

/**
 * Base of the screens that share the drawer: its layout is a DrawerLayout holding the drawer panel,
 * and each screen adds its own content at index 0.
 */
public class MyActivity extends AppCompatActivity {
    /**
     * Null until onCreate has set the content view.
     */
    protected DrawerLayout mDrawer_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        mDrawer_layout = findViewById(R.id.drawer_layout);
        openFromDrawer(R.id.menu_home, ContentActivity.class);
        openFromDrawer(R.id.menu_favourites, FavouristList.class);
        openFromDrawer(R.id.menu_setting, SettingActivity.class);
    }

    /**
     * Each tap starts a fresh screen and finishes this one, so the home entry restarts
     * ContentActivity even when it is already showing.
     */
    private void openFromDrawer(int entry, final Class<?> screen) {
        findViewById(entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent m = new Intent(getApplicationContext(), screen);
                DirectionUtils.changeActivity(MyActivity.this, R.anim.slide_in_from_left, R.anim.slide_out_to_right, true, m);
            }
        });
    }

    protected void openDrawer(DrawerLayout drawer) {
        // Opens without animation, so isDrawerOpen reports true right after the call, which the
        // drawer tests depend on.
        drawer.openDrawer(GravityCompat.START, false);
    }

    protected void setStatusBarTranslucent(boolean makeTranslucent) {
        if (makeTranslucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
