/*
 * Robolectric tests of the favourites screen against the quotes database: which quotes it lists
 * and how, folding cards, removing a favourite, sharing, and the count of interstitial requests.
 * Each test opens the screen through the home drawer, so ContentActivity has already set the
 * shared preferences. Every test expects to start from the shipped data, which has five quotes,
 * two of them flagged as favourites.
 */
package com.pelrolin.imamsadegh.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolin.imamsadegh.ContentActivity;
import com.pelrolin.imamsadegh.R;
import com.pelrolin.imamsadegh.StartTest;
import com.pelrolin.imamsadegh.db.DataHeper;
import com.pelrolin.imamsadegh.db.entity.Quote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavouristListTest {
    /**
     * Expected texts of the first and second favourite cards, in list order.
     */
    private static final String PATIENCE = "شکیبایی کلید گشایش است.";
    private static final String CONDUCT = "با مردم چنان باش که دوست داری با تو باشند.";

    private static FavouristList open() {
        return StartTest.openFromDrawer(R.id.menu_favourites, FavouristList.class);
    }

    private static RecyclerView list(FavouristList screen) {
        return screen.findViewById(R.id.fi_ListView);
    }

    private static View card(FavouristList screen, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so only
        // visible positions can be used here.
        return list(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static long interstitials() {
        // PTAManager logs each interstitial request under its tag, so ads are checked by counting
        // those log lines.
        return ShadowLog.getLogsForTag("PTAManager").stream().filter(l -> l.msg.contains("interstitial")).count();
    }

    @Test
    public void showsTheFavouritesInTheSavedFontAndItsControlsWork() {
        FavouristList screen = open();
        assertEquals(2, list(screen).getAdapter().getItemCount());
        assertEquals(PATIENCE, text(card(screen, 0), R.id.textview_cover));
        assertEquals(CONDUCT, text(card(screen, 1), R.id.textview_cover));
        TextView cover = (TextView) card(screen, 0).findViewById(R.id.textview_cover);
        assertEquals(1, cover.getMaxLines());
        // With nothing saved, cards use size 16 and the Font.ttf typeface.
        assertEquals(16f, cover.getTextSize(), 0);
        assertEquals("Font.ttf", shadowOf(cover.getTypeface()).getFontDescription().getFamilyName());

        screen.findViewById(R.id.menuu).performClick();
        assertTrue(((DrawerLayout) screen.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        screen.findViewById(R.id.backp).performClick();
        assertEquals(ContentActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoFavouritesOnlyAToastIsShown() {
        open();
        DataHeper db = new DataHeper(RuntimeEnvironment.getApplication());
        // Clearing ids 2 and 4, the two favourites, leaves none, so the screen sets no adapter and
        // only shows a toast.
        db.updateDB(false, 2);
        db.updateDB(false, 4);
        FavouristList screen = open();
        assertNull(list(screen).getAdapter());
        assertEquals("هیچ علاقه مندی وجود ندارد...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapsFoldAndUnfoldACardAndEveryFourthAsksForAnAd() {
        View card = card(open(), 0);
        View cover = card.findViewById(R.id.cover);
        View detail = card.findViewById(R.id.detail);
        // Each tap on a cover or a detail toggles which of the two is visible and adds one to the
        // "ads" count in ContentActivity.sp.
        cover.performClick();
        assertEquals(View.GONE, cover.getVisibility());
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals(PATIENCE, text(card, R.id.textview_detail));
        detail.performClick();
        cover.performClick();
        // After three taps no interstitial has been requested yet.
        assertEquals(0, interstitials());
        detail.performClick();
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(View.GONE, detail.getVisibility());
        // The fourth tap brings the count to 4 and makes the only interstitial request.
        assertEquals(4, ContentActivity.sp.getInt("ads", 0));
        assertEquals(1, interstitials());
    }

    @Test
    public void theHeartClearsJustThatQuoteAndTheCardLeaves() {
        FavouristList screen = open();
        // Tapping the heart on the second card clears its flag, shows a toast and removes the card
        // from the adapter at once.
        card(screen, 1).findViewById(R.id.imageview_cover).performClick();
        assertEquals("از علاقه مندی ها حذف شد...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list(screen).getAdapter().getItemCount());

        List<Quote> quotes = new DataHeper(RuntimeEnvironment.getApplication()).getAllPoem();
        int[] flags = new int[quotes.size()];
        for (int i = 0; i < flags.length; i++) {
            flags[i] = quotes.get(i).getIs_favourist();
        }
        // These are all five rows in query order; only the second stays flagged.
        assertArrayEquals(new int[]{0, 1, 0, 0, 0}, flags);
        // Reopening reads the database again, so the removal persists.
        FavouristList again = open();
        assertEquals(1, list(again).getAdapter().getItemCount());
        assertEquals(PATIENCE, text(card(again, 0), R.id.textview_cover));
    }

    @Test
    public void sharingSendsTheQuoteWithTheStoreLink() {
        FavouristList screen = open();
        // Sharing the second card starts a chooser around a plain-text send intent whose text is
        // the quote, a line break, a fixed line and the app's store page link.
        card(screen, 1).findViewById(R.id.imageview_share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(CONDUCT + "\nدریافت اپلیکیشن از لینک\nhttps://play.google.com/store/apps/details?id=com.pelrolin.imamsadegh",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // A single share also makes one interstitial request.
        assertEquals(1, interstitials());
    }
}
