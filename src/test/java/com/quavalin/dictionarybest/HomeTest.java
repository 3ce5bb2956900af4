/*
 * Drives the Home screen's search through MainActivity under Robolectric: typed and submitted
 * queries, tapped suggestions, and the floating mic button with the recogniser's result dialog.
 * Each test starts a fresh MainActivity in start, which reassigns the static MainActivity.fab, so
 * fab clicks reach this activity's Home screen. History is read back through a separately opened
 * MyDB on the same database file, so each check sees what the screen wrote to storage.
 */
package com.quavalin.dictionarybest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private MainActivity activity;
    private SearchView searchView;
    private ListView suggestions;

    @Before
    public void start() {
        // setup runs create, start and resume, so the dictionary is in place and Home is listening
        // to the search box before any query is typed.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        searchView = activity.findViewById(R.id.searchView);
        suggestions = activity.findViewById(R.id.listView);
    }

    /**
     * Asks the adapter for a new row view, with null so nothing is recycled; the cast relies on
     * Home's rows being plain TextViews.
     */
    private String suggestion(int position) {
        return ((TextView) suggestions.getAdapter().getView(position, null, suggestions)).getText().toString();
    }

    /**
     * A new MyDB on the activity, opened before use, reads back what the screen stored.
     */
    private MyDB database() {
        MyDB db = new MyDB(activity);
        db.openDB();
        return db;
    }

    @Test
    public void typingListsWordsWithThePrefixInAnyCaseAndEmptyTextHidesThem() {
        // "AB" against lowercase words shows that matching ignores case; false only changes the
        // text and does not submit.
        searchView.setQuery("AB", false);

        assertEquals(View.VISIBLE, suggestions.getVisibility());
        // Four bundled words start with "ab", listed with "abandon" first and "above" last.
        assertEquals(4, suggestions.getAdapter().getCount());
        assertEquals("abandon", suggestion(0));
        assertEquals("above", suggestion(3));
        TextView row = (TextView) suggestions.getAdapter().getView(0, null, suggestions);
        // Rows take the saved text size, which is 20 until the Setting slider changes it.
        assertEquals(20f, row.getTextSize(), 0.01f);

        // An empty query hides the list instead of listing every word.
        searchView.setQuery("", false);
        assertEquals(View.GONE, suggestions.getVisibility());
    }

    @Test
    public void tappingASuggestionMarksHistoryAndOpensItsMeaning() {
        searchView.setQuery("qu", false);
        // With a null view, performItemClick only fires the item listener for position 0, the
        // first "qu" word.
        suggestions.performItemClick(null, 0, 0);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeaningActivity.class.getName(), started.getComponent().getClassName());
        // "idzz" carries the row id, 10 for "quick", and history already holds the word by the
        // time the meaning screen is started.
        assertEquals(10, started.getIntExtra("idzz", 0));
        assertEquals("quick", database().getHistory().get(0).getWord());
    }

    @Test
    public void submittingAKnownWordInAnyCaseOpensItAndAnUnknownOneToasts() {
        // true submits the query; "Happy" matches the stored "happy", row 9.
        searchView.setQuery("Happy", true);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(9, started.getIntExtra("idzz", 0));
        assertEquals(9, database().getHistory().get(0).getId());

        // An unknown word toasts, starts nothing and adds nothing, so history still holds only
        // "happy".
        searchView.setQuery("zebra", true);
        assertEquals("zebra Not Found in DataBase", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, database().getHistory().size());
    }

    @Test
    public void micWithoutARecogniserToastsThatSpeechIsNotSupported() {
        // With checkActivities(true) the shadow application refuses intents that nothing handles,
        // so starting the recogniser fails and Home toasts instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        MainActivity.fab.performClick();

        assertEquals("Sorry! Your device doesn't support Speech to Text", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedSpeechResultFillsTheSearchBoxAndShowsItsSuggestions() {
        // Without checkActivities the shadow records the started intent, so it can be read back
        // and answered.
        MainActivity.fab.performClick();
        Intent speech = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());

        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("sat", "sad")));
        // receiveResult hands the activity RESULT_OK with two candidates, as a recogniser would,
        // and Home lists them in a dialog to pick from.
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK, heard);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView heardList = dialog.findViewById(R.id.listViews);
        assertEquals(2, heardList.getAdapter().getCount());
        // Picking position 1, "sad", puts it in the search box, which narrows the suggestions to
        // that single word.
        heardList.performItemClick(null, 1, 1);

        assertEquals("sad", searchView.getQuery().toString());
        assertEquals(1, suggestions.getAdapter().getCount());
        assertEquals("sad", suggestion(0));
    }
}
