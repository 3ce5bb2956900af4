/*
 * Checks MeaningActivity as Home starts it: the title, up to six sense groups filled from the
 * stored JSON, the favourite button, the speech buttons and the shutdown of the speech engine.
 * Each test launches MainActivity, submits a word on Home and builds MeaningActivity from the very
 * intent Home started, so the "idzz" extra and saved settings travel the real path. Text-to-speech
 * runs on Robolectric's shadow, whose init callback the tests fire by hand.
 */
package com.quavalin.dictionarybest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MeaningTest {

    /**
     * The six sense groups the layout holds, in order; a word fills one group per sense up to this
     * count and the rest stay hidden.
     */
    private static final int[] GROUPS = {R.id.engGroup0, R.id.engGroup1, R.id.engGroup2,
            R.id.engGroup3, R.id.engGroup4, R.id.engGroup5};

    private MainActivity main;

    @Before
    public void start() {
        // Runs AsyncTask work on the calling thread, so background work the screens start finishes
        // inside the call that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Submits the word on Home and opens the meaning screen that Home starts. */
    private ActivityController<MeaningActivity> open(String word) {
        ((SearchView) main.findViewById(R.id.searchView)).setQuery(word, true);
        // Reads and consumes the intent Home recorded, with its "idzz" row id.
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(MeaningActivity.class, started).setup();
    }

    private String text(MeaningActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Resolves a view id from its resource name, so speaker and text ids can be built from a sense
     * index in a loop.
     */
    private int id(MeaningActivity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /**
     * Counts only VISIBLE groups; GONE and INVISIBLE both count as hidden.
     */
    private int shownGroups(MeaningActivity activity) {
        int shown = 0;
        for (int group : GROUPS) {
            if (activity.findViewById(group).getVisibility() == View.VISIBLE) {
                shown++;
            }
        }
        return shown;
    }

    @Test
    public void showsTheWordAndEachSenseAtTheSavedSize() {
        MeaningActivity activity = open("above").get();

        assertEquals("above", activity.getSupportActionBar().getTitle());
        // "above" has two senses, so group 2 onwards stays GONE.
        assertEquals(2, shownGroups(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.engGroup2).getVisibility());
        // The grammar line carries a 1-based number prefix, as in "1. preposition"; the other
        // fields show as stored.
        assertEquals("1. preposition", text(activity, R.id.enGrammer0));
        assertEquals("at a higher level than", text(activity, R.id.enMeaning0));
        assertEquals("over", text(activity, R.id.enSynonym0));
        assertEquals("below", text(activity, R.id.enAntonym0));
        assertEquals("2. adverb", text(activity, R.id.enGrammer1));
        assertEquals("beneath", text(activity, R.id.enAntonym1));
        // Both the meaning text and its label take the saved size, 20 by default.
        assertEquals(20f, ((TextView) activity.findViewById(R.id.enMeaning1)).getTextSize(), 0.01f);
        assertEquals(20f, ((TextView) activity.findViewById(R.id.enMeanLabel1)).getTextSize(), 0.01f);
    }

    @Test
    public void aWordWithMoreThanSixSensesShowsSix() {
        // "run" holds more than six senses; the sixth shows as "6. noun" and the rest are dropped.
        MeaningActivity activity = open("run").get();

        assertEquals(6, shownGroups(activity));
        assertEquals("6. noun", text(activity, R.id.enGrammer5));
        assertEquals("a series of events", text(activity, R.id.enMeaning5));
    }

    @Test
    public void anEntryThatIsNotAJsonArrayShowsNoSense() {
        // The definition stored for "about" is not a JSON array; the screen still shows the title,
        // with no group, instead of failing.
        MeaningActivity activity = open("about").get();

        assertEquals("about", activity.getSupportActionBar().getTitle());
        assertEquals(0, shownGroups(activity));
    }

    @Test
    public void theUpArrowLeadsBackToMain() {
        MeaningActivity activity = open("able").get();

        assertEquals(ActionBar.DISPLAY_HOME_AS_UP,
                activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // clickMenuItem returns true only when the activity handles the item, and the parent
        // intent names MainActivity.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(),
                activity.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void theFavouriteButtonAddsAndRemovesTheWord() {
        MeaningActivity activity = open("calm").get();
        FloatingActionButton fab = activity.findViewById(R.id.fab);
        // The two tints the button switches between: plain while the word is not a favourite, fav
        // once it is.
        int plain = activity.getResources().getColor(R.color.colorPrimaryDark);
        int fav = activity.getResources().getColor(R.color.fav);
        assertEquals(plain, fab.getBackgroundTintList().getDefaultColor());

        fab.performClick();
        // idle runs the queued snackbar show so its text can be read.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(fav, fab.getBackgroundTintList().getDefaultColor());
        assertEquals("calm Added to favourite list", snackbar(activity));
        MyDB db = new MyDB(activity);
        db.openDB();
        // A new MyDB reads the flag from storage, showing the click wrote it through.
        assertEquals("calm", db.getFavouriteWords().get(0).getWord());

        // Material queues a snackbar behind a shown one by a weak reference only, so a GC could
        // drop the second: let the first time out, and the second shows at once.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(4));
        fab.performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(plain, fab.getBackgroundTintList().getDefaultColor());
        assertEquals("calm Removed from favourite list", snackbar(activity));
        assertEquals(0, db.getFavouriteWords().size());
    }

    /**
     * A snackbar is attached under the window's decor view, not the activity layout, so the search
     * starts there.
     */
    private String snackbar(MeaningActivity activity) {
        TextView text = activity.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        return text.getText().toString();
    }

    private TextToSpeech readySpeech(MeaningActivity activity) {
        // tts is read straight from the activity; firing onInit with SUCCESS marks the engine as
        // ready, which is when the screen sets the language.
        TextToSpeech tts = activity.tts;
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    @Test
    public void eachSpeakerSpeaksItsOwnFieldOfItsOwnSenseInUkEnglish() {
        // The shadow only accepts a language registered as available; UK is used when no other
        // choice was saved.
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
        MeaningActivity activity = open("run").get();
        TextToSpeech tts = readySpeech(activity);
        assertEquals(Locale.UK, shadowOf(tts).getCurrentLanguage());

        // Name parts for building ids: the speaker ids use "Grammar" while the grammar text ids
        // use "Grammer", so each field carries both spellings.
        String[][] fields = {{"Grammar", "Grammer"}, {"Meaning", "Meaning"}, {"Synonym", "Synonym"}, {"Antonym", "Antonym"}};
        for (int sense = 0; sense < 6; sense++) {
            for (String[] field : fields) {
                activity.findViewById(id(activity, "en" + field[0] + "Speak" + sense)).performClick();
                String shown = text(activity, id(activity, "en" + field[1] + sense));
                // The spoken text is the shown text without its number prefix, so a line shown as
                // "1. preposition" speaks "preposition".
                assertEquals(shown.replace((sense + 1) + ". ", ""), shadowOf(tts).getLastSpokenText());
            }
        }
        // A spot check with a known value: sense 4's meaning is "an act of running", and
        // QUEUE_FLUSH makes each tap replace any speech still playing.
        activity.findViewById(R.id.enMeaningSpeak4).performClick();
        assertEquals("an act of running", shadowOf(tts).getLastSpokenText());
        assertEquals(TextToSpeech.QUEUE_FLUSH, shadowOf(tts).getQueueMode());
    }

    @Test
    public void theSavedUsPronunciationSpeaksInUsEnglish() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        // Saving "US" before the meaning screen opens makes it choose US English once the engine
        // is ready.
        new MyDB(main).updatePro("US");
        MeaningActivity activity = open("sad").get();

        TextToSpeech tts = readySpeech(activity);
        activity.findViewById(R.id.enGrammarSpeak0).performClick();

        assertEquals(Locale.US, shadowOf(tts).getCurrentLanguage());
        assertEquals("adjective", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void leavingStopsTheSpeechEngineAndGoesOnWithoutAnAd() {
        ActivityController<MeaningActivity> controller = open("happy");
        TextToSpeech tts = controller.get().tts;

        // Pause, stop and destroy as the system does when leaving; the engine must end stopped and
        // shut down, and leaving must not wait on an ad, since isLoaded is false.
        controller.pause().stop().destroy();

        assertTrue(shadowOf(tts).isShutdown());
        assertTrue(shadowOf(tts).isStopped());
    }
}
