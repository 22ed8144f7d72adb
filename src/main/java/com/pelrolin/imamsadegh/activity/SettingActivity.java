/*
 * Lets the user pick a reading font and text size, previewing both on a sample text before saving.
 * The font lives in ContentActivity's shared sp preferences under the font key, and the size is an
 * int under Size in the setting preferences. onCreate reads both to restore the controls. Three
 * radio buttons swap the preview typeface, the seek bar maps progress 0–10 onto sizes 16–26, and
 * savingChanges writes both values and moves to ContentActivity. The checkSaving flag makes back
 * press ask, through a non-cancelable dialog, whether to save first.
 */
package com.pelrolin.imamsadegh.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrolin.imamsadegh.ContentActivity;
import com.pelrolin.imamsadegh.PTAManager;
import com.pelrolin.imamsadegh.R;
import com.pelrolin.imamsadegh.utils.DirectionUtils;

public class SettingActivity extends AppCompatActivity {
    public static int selectedIndex;
    TextView example;
    Typeface fontY;
    RadioGroup font;
    SeekBar seeksize;
    ImageView saving;
    /**
     * Starts at 0 and becomes 1 once savingChanges runs; onBackPressed uses it to decide whether
     * to prompt before leaving.
     */
    int checkSaving = 0;
    /**
     * Size picked on the seek bar, kept between 16 and 26; it is written to preferences only by
     * savingChanges.
     */
    int customSize = 16;
    private TextView tvFontSize;
    SharedPreferences sharedPreference;
    SharedPreferences.Editor editor;
    Activity mAct;

    /**
     * Adds or clears the translucent-status-bar window flag, letting content draw beneath the
     * status bar when set.
     */
    protected void setStatusBarTranslucent(boolean makeTranslucent) {
        if (makeTranslucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Restores the checked font button from the value saved in ContentActivity.sp. An empty or
     * unmatched value hits no case and leaves the layout's default checked state.
     */
    public void SettingFont() {
        String savedFont = ContentActivity.sp.getString("font", "");
        RadioButton t1 = findViewById(R.id.f1);
        RadioButton t2 = findViewById(R.id.f2);
        RadioButton t3 = findViewById(R.id.f3);

        switch (savedFont) {
            case "Dinar.ttf":
                t1.setChecked(true);
                break;
            case "Yekan.ttf":
                t2.setChecked(true);
                break;
            case "Parastoo.ttf":
                t3.setChecked(true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        PTAManager.getInstance(this).showPTAManagerBannerAd(findViewById(R.id.Banner));
        mAct = this;
        // SettingFont must run after setContentView because it finds the radio buttons in the
        // inflated layout, and it relies on ContentActivity.sp being initialised.
        SettingFont();
        setStatusBarTranslucent(true);
        font = findViewById(R.id.font);

        fontY = Typeface.createFromAsset(getApplicationContext().getAssets(), "Font.ttf");

        sharedPreference = getApplicationContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
        editor = sharedPreference.edit();

        TextView txt1 = findViewById(R.id.txt1);
        txt1.setTypeface(fontY);

        TextView txt2 = findViewById(R.id.txt2);
        txt2.setTypeface(fontY);

        TextView txt3 = findViewById(R.id.txt3);
        txt3.setTypeface(fontY);


        RadioButton f1 = findViewById(R.id.f1);
        f1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example is read only when a button is clicked, by which time it has been
                // assigned further down; these clicks change the preview only and save nothing.
                example.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "Dinar.ttf"));
            }
        });

        RadioButton f2 = findViewById(R.id.f2);
        f2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                example.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "Yekan.ttf"));
            }
        });

        RadioButton f3 = findViewById(R.id.f3);
        f3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                example.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "Parastoo.ttf"));
            }
        });

        ImageView back = findViewById(R.id.backp);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        example = findViewById(R.id.example);
        example.setTypeface(fontY);
        saving = findViewById(R.id.saving);

        // CustomSize is loaded directly here because the seek bar listener is attached only after
        // setProgress, so the initial progress never passes through onProgressChanged.
        customSize = sharedPreference.getInt("Size", 16);
        seeksize = findViewById(R.id.seekBar1);
        // A max of 10 plus the offset of 16 limits the selectable size to 16 through 26.
        seeksize.setMax(10);
        saving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savingChanges();
            }
        });

        // The seek bar holds the offset from the minimum text size of 16
        seeksize.setProgress(sharedPreference.getInt("Size", 16) - 16);
        seeksize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // A saved size of 20 puts the thumb at 4; moving it to 7 sets customSize and the
            // preview size, in sp, to 23.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                customSize = progress + 16;
                example.setTextSize(progress + 16);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Once changes are saved, back proceeds normally and opens ContentActivity; otherwise the
        // dialog takes over and the activity stays until the user picks save or cancel.
        if (checkSaving == 1) {
            super.onBackPressed();
            Intent m = new Intent(getApplicationContext(), ContentActivity.class);
            DirectionUtils.changeActivity(SettingActivity.this, R.anim.slide_in_from_left, R.anim.slide_out_to_right, true, m);
        } else {
            Dialog dialog = showSingleOptionTextDialog(this);
            TextView tvDialogHeading = dialog.findViewById(R.id.tvDialogHeading);
            TextView tvDialogText = dialog.findViewById(R.id.tvDialogText);
            TextView tvDialogSubmit = dialog.findViewById(R.id.tvDialogSubmit);
            TextView tvDialogdec = dialog.findViewById(R.id.tvDialogdecline);

            tvDialogHeading.setText("توجه");
            tvDialogHeading.setTypeface(fontY);
            tvDialogText.setText("تغییرات خود را ذخیره نکرده اید");
            tvDialogText.setTypeface(fontY);
            tvDialogSubmit.setText("ذخیره");
            tvDialogSubmit.setTypeface(fontY);
            tvDialogdec.setTypeface(fontY);
            tvDialogdec.setText("لغو");

            // SavingChanges already starts ContentActivity, so this handler adds no navigation of
            // its own before dismissing the dialog.
            tvDialogSubmit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    savingChanges();
                    checkSaving = 1;
                    dialog.dismiss();
                }
            });

            // Cancel drops the pending font and size and goes to ContentActivity without writing
            // any preferences.
            tvDialogdec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent m = new Intent(getApplicationContext(), ContentActivity.class);
                    DirectionUtils.changeActivity(mAct, R.anim.slide_in_from_left, R.anim.slide_out_to_right, true, m);
                    dialog.dismiss();

                }
            });
            dialog.show();
        }
    }

    /**
     * Builds a wrap-content dialog with a transparent background so the layout's own shape shows;
     * setCancelable(false) keeps it open against back presses and outside taps until one of its
     * buttons is used.
     */
    private Dialog showSingleOptionTextDialog(Context mContext) {
        Dialog dialog = new Dialog(mContext, R.style.DialogAnimation);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_singleoption);
        dialog.setCancelable(false);
        return dialog;
    }

    public void savingChanges() {
        // Size goes to the setting preferences while the font goes to ContentActivity.sp, so the
        // two settings live in separate preference files.
        checkSaving = 1;
        Toast.makeText(getApplicationContext(), "تنظیمات جدید ذخیره شد...", Toast.LENGTH_SHORT).show();

        Log.e("GFDS", "" + customSize);
        editor.putInt("Size", customSize);
        editor.apply();

        // The stored font value is the checked button's label text, so SettingFont can restore the
        // choice only when that label equals Dinar.ttf, Yekan.ttf or Parastoo.ttf; with nothing
        // checked, the font entry is left unchanged.
        int selectedId = font.getCheckedRadioButtonId();
        RadioButton sel = findViewById(selectedId);
        if (sel != null) {
            ContentActivity.sp.edit().putString("font", sel.getText().toString()).apply();
        }

        Intent m = new Intent(getApplicationContext(), ContentActivity.class);
        DirectionUtils.changeActivity(SettingActivity.this, R.anim.slide_in_from_left, R.anim.slide_out_to_right, true, m);

    }
}
