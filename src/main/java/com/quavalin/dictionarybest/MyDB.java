/*
 * Ships a prebuilt dictionary database inside the app and reads and writes it. createDataBase
 * copies the asset file into the app's databases folder when a read-write open at that path fails.
 * After that, openDataBase or openDB must run so the shared db field holds a handle for the word
 * queries. Table dic holds each word with its definition and two flag columns, fav and his, used
 * as 0/1 markers. Table gen keeps settings in the row with id 1: the pronunciation choice and a
 * size that the favourites list uses as its text size.
 */
package com.quavalin.dictionarybest;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;

public class MyDB extends SQLiteOpenHelper {
    private final Context context;

    /**
     * Folder that holds the database file, ending in "/" so that DB_PATH + DB_NAME forms the full
     * file path.
     */
    private String DB_PATH;

    /**
     * Serves both as the asset name and as the on-device file name, so the copy lands exactly
     * where the helper and checkDataBase look.
     */
    private static String DB_NAME = "dictdb.db";

    /**
     * Shared by every query method below. It is either the read-only handle from openDataBase or
     * the helper's writable connection after any update call.
     */
    private SQLiteDatabase db;

    private static final String TABLE_NAME = "dic";

    private static final String GEN_TABLE_NAME = "gen";

    private static final String ID = "id";

    private static final String WORD = "word";

    private static final String DEF = "def";

    private static final String HISTORY = "his";

    private static final String FAVOURITE = "fav";

    private static final String PRONUNCE = "pronunce";

    private static final String SIZE = "size";

    public MyDB(Context context) {
        // onCreate and onUpgrade are empty, so the version number passed here drives no table
        // creation or migration.
        super(context, DB_NAME, null, 2);
        this.context = context;
        // getDatabasePath returns the app's file path for DB_NAME; getParent keeps only its
        // folder.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    /**
     * Returns true when the database already existed and nothing was copied, and false right after
     * a fresh copy from assets. A failed copy is rethrown as an Error rather than the declared
     * IOException.
     */
    boolean createDataBase() throws IOException {
        boolean checkDb = checkDataBase();
        if (!checkDb) {
            // Lets the helper create the databases directory and a file at the target path, which
            // the asset copy then overwrites once the helper's connection is closed.
            this.getReadableDatabase();
            this.close();
            try {
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
        return checkDb;
    }

    /**
     * Tests for existence by trying a read-write open. Any SQLiteException, such as a missing
     * file, counts as absent, and a handle that did open is closed at once.
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDb = null;
        try {
            String myPath = DB_PATH + DB_NAME;
            checkDb = SQLiteDatabase.openDatabase(myPath,null,SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
            // database does not exist yet
        }

        if (checkDb != null) {
            checkDb.close();
        }

        return checkDb != null;
    }

    /**
     * Streams the bundled asset over the file at DB_PATH + DB_NAME in 1024-byte chunks, replacing
     * whatever the helper created there.
     */
    private void copyDataBase() throws IOException {
        InputStream myInput = context.getAssets().open(DB_NAME);

        String outFileName = DB_PATH + DB_NAME;

        OutputStream myOutput = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int length;

        Toast.makeText(context, "Dictionary DataBase Copied" , Toast.LENGTH_LONG).show();
        // read returns -1 at end of stream, so the loop stops on the first non-positive count.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Closes the handle db held and opens db read-only. The query methods read through db and need
     * this or openDB called first. The update methods replace db with a writable handle.
     */
    public void openDataBase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        if (db != null) db.close();
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

    }

    /**
     * Prefix search. The input is lowercased with the default locale and "%" is appended, so "App"
     * becomes "app%" and matches "apple". Only id and word are filled in each result.
     */
    public ArrayList<DicGetSet> findEnglishWords(String queryString) {

        String searchQuery = "Select id, word FROM dic WHERE word LIKE ?";
        final ArrayList<DicGetSet> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(searchQuery, new String[]{queryString.toLowerCase(Locale.getDefault()) + "%"});

        if (cursor.moveToFirst()) {
            do {
                DicGetSet word = new DicGetSet();

                word.setId(cursor.getInt(cursor.getColumnIndex("id")));
                word.setWord(cursor.getString(cursor.getColumnIndex("word")));
                list.add(word);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * LIKE with no wildcard in the argument acts as an equality test that ignores ASCII case. The
     * first row's id is returned, and 0 when nothing matches.
     */
    public int getWordId(String word)
    {
        String wnum = "Select id FROM dic WHERE word LIKE ?";
        int wordId = 0;
        Cursor cursor = db.rawQuery(wnum, new String[]{String.valueOf(word)});
        if (cursor.moveToFirst()) {
            wordId = cursor.getInt(cursor.getColumnIndex("id"));
        }
        cursor.close();
        return wordId;
    }

    /**
     * Matches with LIKE, so the comparison ignores ASCII case. Each result carries id, word, def
     * (stored through setThes) and fav.
     */
    public ArrayList<DicGetSet> GetAllByWord(String word)
    {
        String wnum = "Select * FROM dic WHERE word LIKE ?";
        final ArrayList<DicGetSet> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(wnum, new String[]{String.valueOf(word)});

        if (cursor.moveToFirst()) {
            do {
                DicGetSet words = new DicGetSet();
                words.setId(cursor.getInt(cursor.getColumnIndex("id")));
                words.setWord(cursor.getString(cursor.getColumnIndex("word")));
                words.setThes(cursor.getString(cursor.getColumnIndex("def")));
                words.setFav(cursor.getInt(cursor.getColumnIndex("fav")));

                list.add(words);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Uses "=", so only an exact, case-sensitive match on word is returned; the result fields are
     * the same as in GetAllByWord.
     */
    public ArrayList<DicGetSet> GetAllByLikeWord(String word)
    {
        String wnum = "Select * FROM dic WHERE word = ?";
        final ArrayList<DicGetSet> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(wnum, new String[]{String.valueOf(word)});

        if (cursor.moveToFirst()) {
            do {
                DicGetSet words = new DicGetSet();
                words.setId(cursor.getInt(cursor.getColumnIndex("id")));
                words.setWord(cursor.getString(cursor.getColumnIndex("word")));
                words.setThes(cursor.getString(cursor.getColumnIndex("def")));
                words.setFav(cursor.getInt(cursor.getColumnIndex("fav")));

                list.add(words);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * The int id is placed in the SQL text as a quoted literal. Rows come back with id, word, def
     * and fav, but not his.
     */
    ArrayList<DicGetSet> GetAllById(int s)
    {
        String wnum = "Select * FROM dic WHERE id = '" +s+"'";
        final ArrayList<DicGetSet> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(wnum, null);

        if (cursor.moveToFirst()) {
            do {
                DicGetSet words = new DicGetSet();
                words.setId(cursor.getInt(cursor.getColumnIndex("id")));
                words.setWord(cursor.getString(cursor.getColumnIndex("word")));
                words.setThes(cursor.getString(cursor.getColumnIndex("def")));
                words.setFav(cursor.getInt(cursor.getColumnIndex("fav")));

                list.add(words);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;

    }

    /**
     * Only rows whose fav is exactly 1 count as favourites; his is filled in as well.
     */
    public ArrayList<DicGetSet> getFavouriteWords(){
        final ArrayList<DicGetSet> list = new ArrayList<>();

        String queryString = "Select * FROM dic WHERE fav = 1";

        Cursor cursor = db.rawQuery(queryString, null);

        if (cursor.moveToFirst()) {
            do {
                DicGetSet fav = new DicGetSet();
                fav.setId(cursor.getInt(cursor.getColumnIndex("id")));
                fav.setFav(cursor.getInt(cursor.getColumnIndex("fav")));
                fav.setHis(cursor.getInt(cursor.getColumnIndex("his")));
                fav.setWord(cursor.getString(cursor.getColumnIndex("word")));
                fav.setThes(cursor.getString(cursor.getColumnIndex("def")));

                list.add(fav);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * History is every row whose his equals 1, returned in whatever order the query yields.
     */
    public ArrayList<DicGetSet> getHistory() {

        final ArrayList<DicGetSet> hisList = new ArrayList<>();
        String q = "Select * FROM dic WHERE his = 1";

        Cursor c = db.rawQuery(q, null);

        if (c.moveToFirst()) {
            do {
                DicGetSet his = new DicGetSet();
                his.setId(c.getInt(c.getColumnIndex("id")));
                his.setFav(c.getInt(c.getColumnIndex("fav")));
                his.setHis(c.getInt(c.getColumnIndex("his")));
                his.setWord(c.getString(c.getColumnIndex("word")));
                his.setThes(c.getString(c.getColumnIndex("def")));

                hisList.add(his);
            } while (c.moveToNext());
        }
        c.close();

        return hisList;
    }

    /**
     * Sets fav for one id. The favourites list shows rows where fav = 1, so 1 adds the word and 0
     * removes it. If the id does not exist, no row changes.
     */
    public void updateFav(int id ,int val){
        // From here on, db is the helper's writable connection, so later queries in this class
        // read through it until openDataBase swaps it back.
        db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(FAVOURITE, val);
        db.update(TABLE_NAME, cv, "id = " + id, null);
    }

    public void updateHistory(int hid,int hval){
        db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(HISTORY, hval);
        db.update(TABLE_NAME, cv, "id = " + hid, null);
    }

    /**
     * Writes hval into every row whose his is currently 1. Passing 0 empties the history; passing
     * 1 changes nothing.
     */
    public void clearHistory(int hval) {
        db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(HISTORY, hval);
        db.update(TABLE_NAME, cv, "his = 1", null);

    }

    /**
     * Like clearHistory, but for fav. FavouriteFragment passes 0 to empty the favourites list.
     */
    public void clearFavourite(int fval) {
        db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(FAVOURITE, fval);
        db.update(TABLE_NAME,cv,"fav = 1",null);
    }

    /**
     * Adds a row with only word and def set; id, fav and his are left to the table's column
     * defaults.
     */
    void insertValue(String words, String mean) {

        db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(WORD,words);
        cv.put(DEF,mean);
        db.insert(TABLE_NAME,null,cv);

    }

    /**
     * pronunciation, history and favourite are never written. An edit always resets the history and
     * favourite flags to 0.
     */
    public void updateEdit(int wid,String word,String pronunciation,String definition, String history,String favourite){
        db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        // Writes the same wid that the WHERE clause matches, so the row's id stays unchanged.
        cv.put(ID,wid);
        cv.put(WORD,word);
        cv.put(DEF,definition);
        cv.put(HISTORY,0);
        cv.put(FAVOURITE,0);

        db.update(TABLE_NAME,cv,"id = " + wid,null);
    }

    /**
     * Reopens db read-only on every call, closing the previous handle. Returns "UK" when gen has no
     * row with id 1, otherwise the pronunce value of the last row read.
     */
    public String  getPronunciation(){
        try {
            openDataBase();
        } catch (SQLException sqle) {
            Toast.makeText(context, "Data Base are not opened"+sqle, Toast.LENGTH_LONG).show();
        }
        String ans = "UK";
        String inq = "Select pronunce FROM gen WHERE id = 1";
        Cursor cursor = db.rawQuery(inq, null);
        if (cursor.moveToFirst()) {
            do {
                ans = cursor.getString(cursor.getColumnIndex("pronunce"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ans;
    }

    /**
     * Updates only the gen row with id 1. If that row is missing, nothing is written and
     * getPronunciation keeps returning "UK".
     */
    public void updatePro(String proVal)
    {

        db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(PRONUNCE, proVal);
        db.update(GEN_TABLE_NAME, cv, "id = 1", null);
    }

    /**
     * Reopens db read-only, then reads size from gen row 1. It falls back to 20 when that row is
     * absent, and if several rows match, the last one read wins.
     */
    public int getSize(){
        try {
            openDataBase();
        } catch (SQLException sqle) {
            Toast.makeText(context, "Data Base are not opened"+sqle, Toast.LENGTH_LONG).show();
        }
        int answer = 20;
        String q = "Select size FROM gen WHERE id = 1";
        Cursor c = db.rawQuery(q, null);
        if (c.moveToFirst()) {
            do {
                answer = c.getInt(c.getColumnIndex("size"));
            } while (c.moveToNext());
        }
        c.close();
        return answer;

    }

    /**
     * Stores the size that FavouriteViewModel applies as the text size of each row; it changes
     * only gen row 1.
     */
    public void updateSize(int size)
    {

        db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(SIZE, size);
        db.update(GEN_TABLE_NAME, cv, "id = 1", null);
    }

    /**
     * Same as openDataBase, but a caught SQLException is reported in a long toast instead of being
     * thrown to the caller.
     */
    public void openDB(){

        try {
            openDataBase();
        } catch (SQLException sqle) {
            Toast.makeText(context, "Data Base are not opened"+sqle, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Closes whichever handle db holds now. If that is the helper's writable connection, the next
     * getWritableDatabase call opens a new one.
     */
    public void closeDB(){
        db.close();
    }

    /**
     * Left empty because the tables arrive with the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }
}
