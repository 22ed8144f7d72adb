/*
 * Robolectric tests of the settings screen. Font radio buttons and a size seek bar preview on a
 * sample text, and only saving writes "font" and "Size" to ContentActivity.sp. Leaving with
 * unsaved changes shows a dialog: its cancel button goes home and stores nothing, and its save
 * button stores the settings first. The expected sizes are 16 plus the seek bar progress, so 0
 * gives 16, 4 gives 20 and 5 gives 21.
 */
package com.pelrolin.imamsadegh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolin.imamsadegh.ContentActivity;
import com.pelrolin.imamsadegh.R;
import com.pelrolin.imamsadegh.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static SettingActivity open() {
        return StartTest.openFromDrawer(R.id.menu_setting, SettingActivity.class);
    }

    private static String font(TextView view) {
        // Reads the family name that Robolectric records for the typeface, which these checks
        // compare with the asset font file name.
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    private static void assertOpensHome(Activity screen) {
        assertEquals(ContentActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void opensWithNothingChosenAndPreviewsWithoutStoring() {
        SettingActivity screen = open();
        SeekBar size = screen.findViewById(R.id.seekBar1);
        // When nothing has been saved, no radio button is checked and progress is 0.
        assertEquals(-1, ((RadioGroup) screen.findViewById(R.id.font)).getCheckedRadioButtonId());
        assertEquals(0, size.getProgress());
        assertEquals(10, size.getMax());

        TextView example = screen.findViewById(R.id.example);
        // f3 previews Parastoo.ttf; elsewhere f2 maps to Yekan.ttf and f1 to Dinar.ttf.
        screen.findViewById(R.id.f3).performClick();
        assertEquals("Parastoo.ttf", font(example));
        size.setProgress(5);
        assertEquals(21f, example.getTextSize(), 0);
        // Previewing wrote nothing to the preferences.
        assertTrue(ContentActivity.sp.getAll().isEmpty());
    }

    @Test
    public void savingIsUsedByTheCardsAndTheNextOpening() {
        SettingActivity screen = open();
        screen.findViewById(R.id.f2).performClick();
        ((SeekBar) screen.findViewById(R.id.seekBar1)).setProgress(4);
        // Saving shows a toast and goes straight home.
        screen.findViewById(R.id.saving).performClick();
        assertEquals("تنظیمات جدید ذخیره شد...", ShadowToast.getTextOfLatestToast());
        assertOpensHome(screen);
        // Once the settings are saved, back goes home with no dialog.
        screen.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertOpensHome(screen);

        FavouristList favourites = StartTest.openFromDrawer(R.id.menu_favourites, FavouristList.class);
        TextView cover = (TextView) ((RecyclerView) favourites.findViewById(R.id.fi_ListView))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textview_cover);
        // The saved choices reach the favourites cards: Yekan.ttf at 16 + 4 = 20.
        assertEquals("Yekan.ttf", font(cover));
        assertEquals(20f, cover.getTextSize(), 0);

        SettingActivity again = open();
        // Reopening restores the saved radio button and progress.
        assertTrue(((RadioButton) again.findViewById(R.id.f2)).isChecked());
        assertEquals(4, ((SeekBar) again.findViewById(R.id.seekBar1)).getProgress());
    }

    @Test
    public void leavingUnsavedAsksThenSavesOrStoresNothing() {
        SettingActivity screen = open();
        screen.findViewById(R.id.f1).performClick();
        // A font change alone is enough to prompt on leaving; the backp button and the system back
        // below both show the dialog.
        screen.findViewById(R.id.backp).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("توجه", ((TextView) dialog.findViewById(R.id.tvDialogHeading)).getText().toString());
        assertEquals("تغییرات خود را ذخیره نکرده اید", ((TextView) dialog.findViewById(R.id.tvDialogText)).getText().toString());
        TextView cancel = dialog.findViewById(R.id.tvDialogdecline);
        assertEquals("لغو", cancel.getText().toString());
        // Cancel dismisses the dialog and goes home without storing the change.
        cancel.performClick();
        assertFalse(dialog.isShowing());
        assertOpensHome(screen);
        assertTrue(ContentActivity.sp.getAll().isEmpty());

        screen = open();
        screen.findViewById(R.id.f1).performClick();
        screen.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        TextView save = dialog.findViewById(R.id.tvDialogSubmit);
        assertEquals("ذخیره", save.getText().toString());
        // Save stores the chosen font with the untouched progress 0, giving size 16, then goes
        // home.
        save.performClick();
        assertFalse(dialog.isShowing());
        assertOpensHome(screen);
        assertEquals("Dinar.ttf", ContentActivity.sp.getString("font", ""));
        assertEquals(16, ContentActivity.sp.getInt("Size", 0));
    }
}
