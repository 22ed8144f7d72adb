/*
 * Shows the user's favourite quotes in a vertical list inside the drawer screen supplied by
 * MyActivity. onCreate puts the layout into the drawer and wires the menu and back buttons. It
 * then makes sure the bundled database file exists, loads every quote through DataHeper, and keeps
 * only those flagged as favourite for the SubtypeViewHolderfav adapter. Pressing back always leads
 * to ContentActivity with a left-to-right slide.
 */
package com.pelrolin.imamsadegh.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolin.imamsadegh.App;
import com.pelrolin.imamsadegh.ContentActivity;
import com.pelrolin.imamsadegh.MyActivity;
import com.pelrolin.imamsadegh.PTAManager;
import com.pelrolin.imamsadegh.R;
import com.pelrolin.imamsadegh.db.DataHeper;
import com.pelrolin.imamsadegh.db.entity.Quote;
import com.pelrolin.imamsadegh.utils.DirectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import worldline.com.foldablelayout.demo.SubtypeViewHolderfav;

public class FavouristList extends MyActivity {
    private static final int DIALOG_REMOVE_ALL = 0;
    private RecyclerView lv;
    private SubtypeViewHolderfav adapter;
    private List<Quote> listData;
    TextView tv_empty;
    private DataHeper dataHeper;
    private int currentPostion = 0;
    private ImageButton btn_RemoveAll;
    private List<Quote> favourites;
    ImageView back;
    private ProgressDialog dialogLoading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vi = inflater.inflate(R.layout.favourite_index, null, false);
        // Index 0 makes the inflated content the first child of the inherited drawer layout, ahead
        // of its other children.
        mDrawer_layout.addView(vi, 0);
        ImageView menu = findViewById(R.id.menuu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.hideKeyboard(FavouristList.this);
                openDrawer(mDrawer_layout);
            }
        });

        PTAManager.getInstance(this).showPTAManagerBannerAd(findViewById(R.id.Banner));
        lv = findViewById(R.id.fi_ListView);
        tv_empty = findViewById(R.id.empty);
        back = findViewById(R.id.backp);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setStatusBarTranslucent(true);

        lv.setLayoutManager(new LinearLayoutManager(this));

        lv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row gets the same bottom gap from the dimen resource, so spacing appears
                // between items and also after the last one.
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.activity_vertical_marginn);
            }
        });

        listData = new ArrayList<>();
        favourites = new ArrayList<>();

        dataHeper = new DataHeper(getApplicationContext());
        // The copy step runs only when no database named data exists in the app's database
        // directory; an existing file is used as is.
        File database = getApplicationContext().getDatabasePath("data");
        if (!database.exists()) {
            dataHeper.getReadableDatabase();
            // If copying fails, onCreate ends here: the list gets no adapter and the title
            // typeface is never applied.
            if (!dataHeper.copyDatabase(this)) {

                return;
            }
        }
        listData = dataHeper.getAllPoem();

        // Each quote whose flag equals 1 is copied into a new Quote with its id, body, flag and
        // name, so the adapter works on its own list, separate from listData.
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).getIs_favourist() == 1)
                favourites.add(new Quote(listData.get(i).getId(), listData.get(i).getBody(), listData.get(i).getIs_favourist(), listData.get(i).getName()));
        }

        // With no favourites, no adapter is set, so the RecyclerView stays empty and a short toast
        // is shown instead.
        if (favourites.size() > 0) {
            // The adapter shares this activity's DataHeper instance rather than opening its own.
            adapter = new SubtypeViewHolderfav(favourites, this,dataHeper);
            lv.setAdapter(adapter);
        } else {
            Toast.makeText(getApplicationContext(), "هیچ علاقه مندی وجود ندارد...", Toast.LENGTH_SHORT).show();
        }
        Typeface fontY = Typeface.createFromAsset(getApplicationContext().getAssets(), "Font.ttf");
        TextView txt1 = findViewById(R.id.txt1);
        txt1.setTypeface(fontY);

    }

    @Override
    public void onBackPressed() {
        // Super runs first, then ContentActivity is started with the slide-in-from-left and
        // slide-out-to-right animations; the on-screen back arrow goes through this same path.
        super.onBackPressed();

        Intent m = new Intent(getApplicationContext(), ContentActivity.class);
        DirectionUtils.changeActivity(FavouristList.this, R.anim.slide_in_from_left, R.anim.slide_out_to_right, true, m);

    }

}
