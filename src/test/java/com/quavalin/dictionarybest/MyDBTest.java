/*
 * Checks MyDB's lookups and edits on the dictionary MainActivity copies in at start; each test
 * gets a fresh activity and its own opened MyDB.
 */
package com.quavalin.dictionarybest;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MyDBTest {

    private MyDB db;

    @Before
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        db = new MyDB(activity);
        db.openDB();
    }

    @Test
    public void anInsertedWordIsFoundByTheLookups() {
        // The definition is a one-sense JSON array with the "t", "m", "s" and "a" keys that
        // MeaningActivity parses.
        db.insertValue("zest", "[{\"t\": \"noun\", \"m\": \"great enthusiasm\", \"s\": \"gusto\", \"a\": \"apathy\"}]");

        int id = db.getWordId("ZEST");
        // The new row gets id 13 in this data, and looking it up by "ZEST" shows the word lookup
        // ignores case.
        assertEquals(13, id);
        assertEquals("zest", db.findEnglishWords("Ze").get(0).getWord());
        DicGetSet row = db.GetAllById(id).get(0);
        assertEquals("zest", row.getWord());
        assertEquals(0, row.getFav());
    }

    @Test
    public void anEditChangesWordAndDefinitionAndClearsItsFlags() {
        db.updateFav(6, 1);
        db.updateHistory(6, 1);

        // Renaming row 6 from "bright" to "brighter" also resets both flags set just before, and
        // the old word then resolves to 0.
        db.updateEdit(6, "brighter", "", "[]", "1", "1");

        DicGetSet row = db.GetAllById(6).get(0);
        assertEquals("brighter", row.getWord());
        assertEquals("[]", row.getThes());
        assertEquals(0, db.getFavouriteWords().size());
        assertEquals(0, db.getHistory().size());
        assertEquals(0, db.getWordId("bright"));
    }

    @Test
    public void getWordIdIgnoresCaseAndGivesZeroForAnAbsentWord() {
        // 0 means no match, and a prefix such as "dar" does not count as one.
        assertEquals(8, db.getWordId("Dark"));
        assertEquals(0, db.getWordId("nothing"));
        assertEquals(0, db.getWordId("dar"));
    }

    @Test
    public void getAllByLikeWordMatchesTheExactWordOnly() {
        // Unlike getWordId, this lookup is exact and case sensitive: "Run" and "ru" find nothing.
        ArrayList<DicGetSet> exact = db.GetAllByLikeWord("run");
        assertEquals(1, exact.size());
        assertEquals(11, exact.get(0).getId());
        assertEquals(0, db.GetAllByLikeWord("Run").size());
        assertEquals(0, db.GetAllByLikeWord("ru").size());
    }
}
