/*
 * Walks through MainActivity's four bottom-navigation screens and what each does with the shared
 * floating button, the favourite and history lists, and the pronunciation and text-size settings.
 * Tests set flags through an opened MyDB before showing a screen, so each list is built from the
 * database when its screen is created. The static MainActivity.fab is reassigned by each new
 * activity, so fab clicks and icon checks concern the screen on show. Confirmation dialogs, toasts
 * and snackbars are read back through Robolectric shadows.
 */
package com.quavalin.dictionarybest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quavalin.dictionarybest.ui.favourite.FavouriteFragment;
import com.quavalin.dictionarybest.ui.history.HistoryFragment;
import com.quavalin.dictionarybest.ui.home.HomeFragment;
import com.quavalin.dictionarybest.ui.setting.SettingFragment;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MyDB db;

    @Before
    public void start() {
        // The controller is kept so tests can later recreate or destroy the activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        db = new MyDB(activity);
        db.openDB();
    }

    /**
     * setSelectedItemId fires the same listener as a tap; idle lets the committed fragment
     * transaction run so the new screen is attached before checks.
     */
    private void show(int item) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(item);
        shadowOf(activity.getMainLooper()).idle();
    }

    private Object screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * getCreatedFromResId gives the drawable resource the shadow recorded, so icons are compared
     * by resource id.
     */
    private int fabIcon() {
        return shadowOf(MainActivity.fab.getDrawable()).getCreatedFromResId();
    }

    /**
     * Finds each label among the navigation bar's views, so after a recreate the labels must still
     * be there.
     */
    private void assertEveryTabShowsItsWord() {
        BottomNavigationView navView = activity.findViewById(R.id.nav_view);
        for (String word : new String[] {"Home", "Favourite", "History", "Setting"}) {
            ArrayList<View> shown = new ArrayList<>();
            navView.findViewsWithText(shown, word, View.FIND_VIEWS_WITH_TEXT);
            assertFalse(word, shown.isEmpty());
        }
    }

    /**
     * Rows here are inflated layouts; fWords is the word text inside a row.
     */
    private TextView row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list).findViewById(R.id.fWords);
    }

    /**
     * On Favourite and History the fab asks before clearing; this taps one dialog button and idles
     * so the list refresh runs.
     */
    private void answer(int button) {
        MainActivity.fab.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void theFourScreensOpenInTurnWithTheirOwnButton() {
        SearchView searchView = activity.findViewById(R.id.searchView);
        assertTrue(screen() instanceof HomeFragment);
        assertEveryTabShowsItsWord();

        show(R.id.navigation_favourite);
        assertTrue(screen() instanceof FavouriteFragment);
        assertEquals(View.VISIBLE, MainActivity.fab.getVisibility());
        // On the list screens the fab becomes a clear-all button.
        assertEquals(R.drawable.ic_clear_all_white, fabIcon());
        assertEquals(View.GONE, searchView.getVisibility());

        show(R.id.navigation_history);
        assertTrue(screen() instanceof HistoryFragment);
        assertEquals(R.drawable.ic_clear_all_white, fabIcon());

        show(R.id.navigation_setting);
        assertTrue(screen() instanceof SettingFragment);
        // Setting hides the fab as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, MainActivity.fab.getVisibility());

        show(R.id.navigation_home);
        assertTrue(screen() instanceof HomeFragment);
        assertEquals(View.VISIBLE, MainActivity.fab.getVisibility());
        // Back on Home the fab shows the mic icon again.
        assertEquals(R.drawable.ic_mic_white, fabIcon());
        assertEquals(View.VISIBLE, searchView.getVisibility());

        show(R.id.navigation_setting);
        // recreate passes saved state into onCreate, so the Setting fragment comes back through
        // the fragment manager instead of Home, and the search box stays hidden for it.
        activity = controller.recreate().get();
        assertTrue(screen() instanceof SettingFragment);
        assertEveryTabShowsItsWord();
        assertEquals(View.GONE, activity.findViewById(R.id.searchView).getVisibility());
        show(R.id.navigation_home);
        searchView = activity.findViewById(R.id.searchView);
        assertEquals(View.VISIBLE, searchView.getVisibility());
        // The recreated activity's search box still drives Home, which starts the meaning screen
        // on submit.
        searchView.setQuery("happy", true);
        assertEquals(MeaningActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingScreensAsksTheAdThatNeverLoadsAndGoesOn() {
        // isLoaded answers false here, so leaving screens and finishing must go on without showing
        // an ad.
        assertFalse(MainActivity.mInterstitialAd.isLoaded());
        show(R.id.navigation_favourite);
        show(R.id.navigation_setting);

        // Drives the lifecycle to its end; reaching destroyed without an exception is the check.
        controller.pause().stop().destroy();

        assertTrue(activity.isDestroyed());
    }

    @Test
    public void favouritesListOpenRemoveAndClearOnlyOnYes() {
        // Rows 5, 7 and 8 are favourites and row 5 is also in history, so clearing favourites must
        // leave that history entry.
        db.updateFav(5, 1);
        db.updateFav(7, 1);
        db.updateFav(8, 1);
        db.updateHistory(5, 1);
        show(R.id.navigation_favourite);
        ListView list = activity.findViewById(R.id.favListView);
        assertEquals(3, list.getAdapter().getCount());
        // Row 5, "book", is listed first.
        assertEquals("book", row(list, 0).getText().toString());
        assertEquals(20f, row(list, 0).getTextSize(), 0.01f);

        // Position 1 is row 7, confirmed through the "idzz" extra.
        list.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeaningActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("idzz", 0));

        // The row's own button unflags that word at once, with no dialog, leaving "calm" first.
        list.getAdapter().getView(0, null, list).findViewById(R.id.favbuton).performClick();
        assertEquals("book Are Removed from favourite list", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("calm", row(list, 0).getText().toString());

        // Answering no leaves the list as it was.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, list.getAdapter().getCount());

        // Answering yes empties both the screen list and the stored favourites, while book's
        // history flag stays.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Favourite Cleared", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, db.getFavouriteWords().size());
        assertEquals("book", db.getHistory().get(0).getWord());
    }

    @Test
    public void historyListOpenRemoveAndClearOnlyOnYes() {
        // Mirrors the favourites test: rows 1 and 2 are in history and row 2 is also a favourite,
        // so clearing history must keep that favourite.
        db.updateHistory(1, 1);
        db.updateHistory(2, 1);
        db.updateFav(2, 1);
        show(R.id.navigation_history);
        ListView list = activity.findViewById(R.id.listView1);
        assertEquals(2, list.getAdapter().getCount());
        // The second row is checked too, so the saved size is not applied to the first row only.
        assertEquals(20f, row(list, 1).getTextSize(), 0.01f);

        list.performItemClick(null, 1, 1);
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("idzz", 0));

        list.getAdapter().getView(0, null, list).findViewById(R.id.favbuton).performClick();
        // Removing position 0 drops "abandon" and leaves "able".
        assertEquals("abandon Are Removed from Histoty list", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("able", row(list, 0).getText().toString());

        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, list.getAdapter().getCount());

        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("History Cleared", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, db.getHistory().size());
        assertEquals("able", db.getFavouriteWords().get(0).getWord());
    }

    @Test
    public void ukAndUsActAsOneSavedChoice() {
        // UK is checked when nothing has been saved yet.
        show(R.id.navigation_setting);
        CheckBox uk = activity.findViewById(R.id.ukcheck);
        CheckBox us = activity.findViewById(R.id.uscheck);
        assertTrue(uk.isChecked());
        assertFalse(us.isChecked());

        // Clicking one box saves its choice and unchecks the other, so the two act as one choice;
        // the confirming snackbar only shows after an idle.
        us.performClick();
        assertEquals("US", db.getPronunciation());
        assertTrue(us.isChecked());
        assertFalse(uk.isChecked());
        shadowOf(activity.getMainLooper()).idle();
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("US English set for Pronunciation  ", snackbar.getText().toString());

        // The first click switches back to UK; the second, on a box already checked, must keep UK
        // saved and checked rather than leaving neither.
        uk.performClick();
        uk.performClick();
        assertEquals("UK", db.getPronunciation());
        assertTrue(uk.isChecked());
        assertFalse(us.isChecked());
    }

    @Test
    public void theSliderPreviewsSavesOnReleaseAndTheListsUseTheNewSize() {
        db.updateFav(3, 1);
        show(R.id.navigation_setting);
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        TextView preview = activity.findViewById(R.id.simpleText);
        // The slider runs 0 to 50 and starts at the saved size, 20.
        assertEquals(50, seekBar.getMax());
        assertEquals(20, seekBar.getProgress());
        // Calling the listener directly acts as lifting the finger; releasing without a change
        // stores the same 20.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(20, db.getSize());

        // setProgress resizes the preview at once but writes nothing; the save happens only on
        // release.
        seekBar.setProgress(34);
        assertEquals(34f, preview.getTextSize(), 0.01f);
        assertEquals(20, db.getSize());
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(34, db.getSize());

        // Screens created after the save read the new size: favourite rows and Home's suggestions
        // both come out at 34.
        show(R.id.navigation_favourite);
        ListView list = activity.findViewById(R.id.favListView);
        assertEquals(34f, row(list, 0).getTextSize(), 0.01f);
        show(R.id.navigation_home);
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery("a", false);
        ListView suggestions = activity.findViewById(R.id.listView);
        assertEquals(34f, ((TextView) suggestions.getAdapter().getView(0, null, suggestions)).getTextSize(), 0.01f);
    }
}
