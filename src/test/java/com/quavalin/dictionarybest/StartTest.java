/*
 * Checks MainActivity's first start: the dictionary is copied from assets with a toast, Home shows
 * its search box and mic button, and a second start finds the file and copies nothing.
 */
package com.quavalin.dictionarybest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartCopiesTheDictionaryAndShowsHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The toast is the only sign of the copy; the database path shows the file landed as
        // dictdb.db.
        assertEquals("Dictionary DataBase Copied", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getDatabasePath("dictdb.db").exists());
        SearchView searchView = activity.findViewById(R.id.searchView);
        assertEquals(View.VISIBLE, searchView.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.fab.getVisibility());
        assertEquals(R.drawable.ic_mic_white, shadowOf(MainActivity.fab.getDrawable()).getCreatedFromResId());

        // Clearing the recorded toast lets the second start prove it shows none, since the file
        // already exists.
        ShadowToast.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
