/*
 * Shows one dictionary entry, looked up by the integer id in the launching intent's extras, and
 * lets the user hear its parts spoken and toggle its favourite flag. onCreate opens MyDB, reads
 * the pronunciation preference and text size, and loads the row. It then creates the TextToSpeech
 * engine and starts GetContacts, which parses the row's JSON senses off the main thread into
 * listDictionaryUtils and then fills up to six on-screen groups. The speaker buttons wired in
 * getSpeakerButton read that same list when clicked and pass text to speakOut, which uses the
 * engine whose locale onInit set. onDestroy stops and shuts down the engine.
 */
package com.quavalin.dictionarybest;

import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TextToSpeech.OnInitListener so that passing this as the listener when the engine is
 * built routes the engine's asynchronous ready callback to onInit.
 */
public class MeaningActivity extends AppCompatActivity
        implements TextToSpeech.OnInitListener {

    /**
     * Holds every row GetAllById returned for the current id. Being static and public, it is
     * replaced each time an instance of this screen is created and can be read from other classes.
     */
    public static ArrayList<DicGetSet> thesAll;
    String array;

    /**
     * One container per sense slot. Each is looked up and made visible by its setLayouts method
     * only when a sense exists at that index.
     */
    LinearLayout enLinearLayout0, enLinearLayout1,enLinearLayout2,enLinearLayout3,enLinearLayout4,enLinearLayout5;


    /**
     * Opened once in onCreate and kept for the favourite updates made later from the fab click
     * handler.
     */
    MyDB database;
    /**
     * word is the headword used as the toolbar title and in snackbar messages. tEng is the raw
     * JSON senses text from the row. pron is the stored pronunciation preference that onInit
     * compares with UK and US.
     */
    String word, tEng,pron;


    /**
     * Created in onCreate, used by speakOut, and stopped and shut down in onDestroy.
     */
    TextToSpeech tts;


    Toolbar toolbar;


    /**
     * The suffix 0 to 5 on these per-slot fields is the index of the sense in
     * listDictionaryUtils.
     */
    String tGrammar0,tMeaning0,tSynonym0,tAntonym0;
    /**
     * Each of these is assigned only inside its speaker button's click handler, right before being
     * spoken, so it holds the text last read for that slot.
     */
    String tGrammar1,tMeaning1,tSynonym1,tAntonym1;
    String tGrammar2,tMeaning2,tSynonym2,tAntonym2;
    String tGrammar3,tMeaning3,tSynonym3,tAntonym3;
    String tGrammar4,tMeaning4,tSynonym4,tAntonym4;
    String tGrammar5,tMeaning5,tSynonym5,tAntonym5;

    /**
     * Four speaker buttons per slot. getSpeakerButton finds and wires all of them in onCreate,
     * before any sense has been parsed.
     */
    ImageButton btGrammarSpeak0,btMeaningSpeak0,btSynonymSpeak0,btAntonymSpeak0;
    ImageButton btGrammarSpeak1,btMeaningSpeak1,btSynonymSpeak1,btAntonymSpeak1;
    ImageButton btGrammarSpeak2,btMeaningSpeak2,btSynonymSpeak2,btAntonymSpeak2;
    ImageButton btGrammarSpeak3,btMeaningSpeak3,btSynonymSpeak3,btAntonymSpeak3;
    ImageButton btGrammarSpeak4,btMeaningSpeak4,btSynonymSpeak4,btAntonymSpeak4;
    ImageButton btGrammarSpeak5,btMeaningSpeak5,btSynonymSpeak5,btAntonymSpeak5;






    /**
     * enX views show a sense's values and ttX views are the matching labels. Both are looked up by
     * the setLayouts methods only when that slot has a sense, so for slots beyond the parsed count
     * these fields stay null.
     */
    TextView enGrammer0,enMeaning0,enSynonym0,enAntonym0, ttGrammar0,ttMeaning0,ttSynonym0,ttAntonym0;
    TextView enGrammer1,enMeaning1,enSynonym1,enAntonym1, ttGrammar1,ttMeaning1,ttSynonym1,ttAntonym1;
    TextView enGrammer2,enMeaning2,enSynonym2,enAntonym2, ttGrammar2,ttMeaning2,ttSynonym2,ttAntonym2;
    TextView enGrammer3,enMeaning3,enSynonym3,enAntonym3, ttGrammar3,ttMeaning3,ttSynonym3,ttAntonym3;
    TextView enGrammer4,enMeaning4,enSynonym4,enAntonym4, ttGrammar4,ttMeaning4,ttSynonym4,ttAntonym4;
    TextView enGrammer5,enMeaning5,enSynonym5,enAntonym5, ttGrammar5,ttMeaning5,ttSynonym5,ttAntonym5;

    /**
     * Numbered grammar headings built in onPostExecute from the 1-based slot position and the
     * sense's grammar text.
     */
    String noun_0,noun_1,noun_2,noun_3,noun_4,noun_5;


    /**
     * The parsed sense array, assigned on the background thread in doInBackground.
     */
    JSONArray senses = null;


    /**
     * Entry id read from the launching intent under the key idzz.
     */
    int idz;
    /**
     * Text size read from MyDB and applied to every label and value view through
     * TextView.setTextSize, which treats the number as scaled pixels.
     */
    int texSize;
    /**
     * Current favourite state, 0 or 1. It starts from the row's value and is flipped by each fab
     * click. A field is needed because the captured local fav is final and cannot change.
     */
    int forfav;
    /**
     * Filled in JSON array order by GetContacts on a worker thread, then read by onPostExecute and
     * by the speaker buttons, so index i holds the i-th parsed sense of the entry.
     */
    List<DicUtils> listDictionaryUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_meaning);

        toolbar = findViewById(R.id.toolbar1);

        // Makes the toolbar the action bar, so getSupportActionBar returns it for the title and
        // the up arrow set below.
        setSupportActionBar(toolbar);

        // The extras must carry the entry id. Bundle.getInt falls back to 0 when the key is
        // absent.
        Bundle b = getIntent().getExtras();
        idz = b.getInt("idzz");

        database = new MyDB(this);
        // A failed open is only printed, and the queries below still run afterwards.
        try {
            database.openDataBase();
        } catch (SQLException e) {

            e.printStackTrace();
        }
        // Read before the engine is created below, so pron is already set when the engine reports
        // ready through onInit.
        pron = database.getPronunciation();


        texSize=database.getSize();

        // Only the first row is used, so the id must match at least one row.
        thesAll = database.GetAllById(idz);
        DicGetSet gsd = thesAll.get(0);
        // ids and fav come from the first row. ids is captured by the fab click handler so later
        // updates target the same row.
        int ids = gsd.getId();
        word = gsd.getWord();
        // tEng holds the senses as JSON text. It is parsed later by GetContacts, not here.
        tEng = gsd.getThes();
        final int fav = gsd.getFav();

        // The constructor returns at once. The engine binds in the background and calls onInit
        // later.
        tts = new TextToSpeech(this, this);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(word);
        }
        // The stored entry is a JSON array; wrap it in an object so it can be parsed under "str"
        array = "{ str: " + tEng + " }";
        // The list must exist before the task starts, because doInBackground adds to it and the
        // speaker handlers index into it.
        listDictionaryUtils = new ArrayList<>();
        // Parsing runs off the main thread and onCreate carries on immediately. The sense groups
        // are filled only once onPostExecute runs on the main thread.
        new GetContacts().execute();

            final FloatingActionButton fab =  findViewById(R.id.fab);

            // The tint reflects the stored flag: 0 uses colorPrimaryDark and 1 uses the fav
            // colour. Any other value leaves the button's default tint.
            if (fav == 0) {
                fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
            } else if (fav == 1) {
                fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.fav)));
            }
            forfav = fav;
            // Each click flips the flag in both the database and the tint. For example, a row
            // stored with 0 becomes 1 after one click and shows the added message, then returns to
            // 0 on the next click with the removed message. If forfav holds neither 0 nor 1, a
            // click does nothing.
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (forfav== 0) {
                        database.updateFav(ids, 1);
                        fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.fav)));
                        Snackbar.make(view, word + " Added to favourite list", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        forfav = 1;


                    } else if (forfav== 1) {

                        // Writes 0 back to the same row before changing the tint, so the stored
                        // flag and the colour change together on each click.
                        database.updateFav(ids, 0);
                        fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
                        Snackbar.make(view, word + " Removed from favourite list", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                         forfav = 0;
                    }

                }
            });




        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Wires the speaker buttons before the background parse has finished. The handlers look up
        // listDictionaryUtils only when clicked.
        getSpeakerButton();

    }

    /**
     * Finds the 24 speaker buttons, four for each slot 0 to 5, and gives each a handler that reads
     * one field of the sense at that slot's index and passes it to speakOut. Grammar buttons read
     * getNoun, meaning buttons getMean, synonym buttons getSynonym and antonym buttons getAntonym.
     */
    private void getSpeakerButton() {
        btGrammarSpeak0=findViewById(R.id.enGrammarSpeak0);
        btGrammarSpeak0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sense is fetched at click time, so the list must hold an entry at index 0 by
                // then. ArrayList.get throws IndexOutOfBoundsException when the list is shorter
                // than the index.
                DicUtils ds=listDictionaryUtils.get(0);
                tGrammar0=ds.getNoun();
                speakOut(tGrammar0);
            }
        });
        btMeaningSpeak0=findViewById(R.id.enMeaningSpeak0);
        btMeaningSpeak0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DicUtils ds=listDictionaryUtils.get(0);
                // Speaking the meaning flushes any grammar or other text the same engine is still
                // reading.
                tMeaning0=ds.getMean();
                speakOut(tMeaning0);
            }
        });
        btSynonymSpeak0=findViewById(R.id.enSynonymSpeak0);
        btSynonymSpeak0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DicUtils ds=listDictionaryUtils.get(0);
                tSynonym0=ds.getSynonym();
                speakOut(tSynonym0);
            }
        });
        btAntonymSpeak0=findViewById(R.id.enAntonymSpeak0);
        btAntonymSpeak0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DicUtils ds=listDictionaryUtils.get(0);
                tAntonym0=ds.getAntonym();
                speakOut(tAntonym0);
            }
        });

        btGrammarSpeak1=findViewById(R.id.enGrammarSpeak1);
        btGrammarSpeak1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slot 1 buttons use index 1, the second parsed sense, whose group setLayouts1
                // shows. The same index-per-slot pattern runs through slot 5.
                DicUtils ds=listDictionaryUtils.get(1);
                tGrammar1=ds.getNoun();
                speakOut(tGrammar1);
            }
        });
        btMeaningSpeak1=findViewById(R.id.enMeaningSpeak1);
        btMeaningSpeak1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DicUtils ds=listDictionaryUtils.get(1);
                tMeaning1=ds.getMean();
                speakOut(tMeaning1);
            }
        });
        btSynonymSpeak1=findViewById(R.id.enSynonymSpeak1);
        btSynonymSpeak1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DicUtils ds=listDictionaryUtils.get(1);
                tSynonym1=ds.getSynonym();
                speakOut(tSynonym1);
            }
        });
        btAntonymSpeak1=findViewById(R.id.enAntonymSpeak1);
        btAntonymSpeak1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DicUtils ds=listDictionaryUtils.get(1);
                tAntonym1=ds.getAntonym();
                speakOut(tAntonym1);
            }
        });
        btGrammarSpeak2=findViewById(R.id.enGrammarSpeak2);
        btGrammarSpeak2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DicUtils ds=listDictionaryUtils.get(2);
                tGrammar2=ds.getNoun();
                speakOut(tGrammar2);
            }
        });
        btMeaningSpeak2=findViewById(R.id.enMeaningSpeak2);
        btMeaningSpeak2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DicUtils ds=listDictionaryUtils.get(2);
                tMeaning2=ds.getMean();
                speakOut(tMeaning2);
            }
        });
        btSynonymSpeak2=findViewById(R.id.enSynonymSpeak2);
        btSynonymSpeak2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DicUtils ds=listDictionaryUtils.get(2);
                tSynonym2=ds.getSynonym();
                speakOut(tSynonym2);
            }
        });
        btAntonymSpeak2=findViewById(R.id.enAntonymSpeak2);
        btAntonymSpeak2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DicUtils ds=listDictionaryUtils.get(2);
                tAntonym2=ds.getAntonym();
                speakOut(tAntonym2);
            }
        });

        btGrammarSpeak3=findViewById(R.id.enGrammarSpeak3);
        btGrammarSpeak3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DicUtils ds=listDictionaryUtils.get(3);
                tGrammar3=ds.getNoun();
                speakOut(tGrammar3);
            }
        });
        btMeaningSpeak3=findViewById(R.id.enMeaningSpeak3);
        btMeaningSpeak3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DicUtils ds=listDictionaryUtils.get(3);
                tMeaning3=ds.getMean();
                speakOut(tMeaning3);
            }
        });
        btSynonymSpeak3=findViewById(R.id.enSynonymSpeak3);
        btSynonymSpeak3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DicUtils ds=listDictionaryUtils.get(3);
                tSynonym3=ds.getSynonym();
                speakOut(tSynonym3);
            }
        });
        btAntonymSpeak3=findViewById(R.id.enAntonymSpeak3);
        btAntonymSpeak3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DicUtils ds=listDictionaryUtils.get(3);
                tAntonym3=ds.getAntonym();
                speakOut(tAntonym3);
            }
        });
        btGrammarSpeak4=findViewById(R.id.enGrammarSpeak4);
        btGrammarSpeak4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DicUtils ds=listDictionaryUtils.get(4);
                tGrammar4=ds.getNoun();
                speakOut(tGrammar4);
            }
        });
        btMeaningSpeak4=findViewById(R.id.enMeaningSpeak4);
        btMeaningSpeak4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DicUtils ds=listDictionaryUtils.get(4);
                tMeaning4=ds.getMean();
                speakOut(tMeaning4);
            }
        });
        btSynonymSpeak4=findViewById(R.id.enSynonymSpeak4);
        btSynonymSpeak4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DicUtils ds=listDictionaryUtils.get(4);
                tSynonym4=ds.getSynonym();
                speakOut(tSynonym4);
            }
        });
        btAntonymSpeak4=findViewById(R.id.enAntonymSpeak4);
        btAntonymSpeak4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DicUtils ds=listDictionaryUtils.get(4);
                tAntonym4=ds.getAntonym();
                speakOut(tAntonym4);
            }
        });

        btGrammarSpeak5=findViewById(R.id.enGrammarSpeak5);
        btGrammarSpeak5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slot 5 is the last slot with buttons. A seventh or later sense gets neither
                // buttons nor a group.
                DicUtils ds=listDictionaryUtils.get(5);
                tGrammar5=ds.getNoun();
                speakOut(tGrammar5);
            }
        });
        btMeaningSpeak5=findViewById(R.id.enMeaningSpeak5);
        btMeaningSpeak5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DicUtils ds=listDictionaryUtils.get(5);
                tMeaning5=ds.getMean();
                speakOut(tMeaning5);
            }
        });
        btSynonymSpeak5=findViewById(R.id.enSynonymSpeak5);
        btSynonymSpeak5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DicUtils ds=listDictionaryUtils.get(5);
                tSynonym5=ds.getSynonym();
                speakOut(tSynonym5);
            }
        });
        btAntonymSpeak5=findViewById(R.id.enAntonymSpeak5);
        btAntonymSpeak5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DicUtils ds=listDictionaryUtils.get(5);
                tAntonym5=ds.getAntonym();
                speakOut(tAntonym5);
            }
        });
    }


    /**
     * Called by the engine once binding ends. A locale is chosen only when pron is exactly UK or
     * US. For any other value, setLanguage is not called and neither success nor failure is
     * logged. For example, pron US with status SUCCESS calls setLanguage(Locale.US).
     */
    @Override
    public void onInit(int status) {
        // equals is called on pron, so pron must not be null when the engine reports ready.
        if (pron.equals("UK")) {
            if (status == TextToSpeech.SUCCESS) {

                int result = tts.setLanguage(Locale.UK);

                // Either result means the requested locale cannot be used. Only a log line records
                // it, and speakOut does not check for it.
                if (result == TextToSpeech.LANG_MISSING_DATA
                        || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "This Language is not supported");
                }

            } else {
                Log.e("TTS", "Initilization Failed!");
            }
        }
        if (pron.equals("US")) {
            if (status == TextToSpeech.SUCCESS) {

                int result = tts.setLanguage(Locale.US);

                if (result == TextToSpeech.LANG_MISSING_DATA
                        || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "This Language is not supported");
                }

            } else {
                Log.e("TTS", "Initilization Failed!");
            }
        }


    }

    /**
     * QUEUE_FLUSH drops whatever is playing or queued, so pressing another speaker button cuts off
     * the current phrase and starts the new one. The null argument passes no extra parameters to
     * the engine.
     */
    private void speakOut(String str) {

        System.out.println("Speaking");
        tts.speak(str, TextToSpeech.QUEUE_FLUSH, null);
    }
    /**
     * Parses the entry's senses on a background thread, then fills one view group per sense on the
     * main thread.
     */
    private class GetContacts extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... voids) {


                try {
                    // array is tEng wrapped as an object under the key str, and org.json accepts
                    // the unquoted key. If tEng is not a JSON array, getJSONArray throws and no
                    // senses are added.
                    JSONObject jsonObj = new JSONObject(array);

                    senses = jsonObj.getJSONArray("str");


                    // Each element must be an object with keys t, m, s and a. getString throws
                    // JSONException on a missing key, which ends the loop: senses parsed before
                    // the bad one stay in the list and later ones are dropped. For example, with
                    // three senses where the second lacks a, only the first is kept.
                    for (int i = 0; i < senses.length(); i++) {
                        JSONObject c = senses.getJSONObject(i);

                        // t becomes the grammar text through setNoun, m the meaning, s the
                        // synonyms and a the antonyms.
                        DicUtils ds = new DicUtils();
                        String tNoun = c.getString("t");
                        String tMean = c.getString("m");
                        String tSynonym = c.getString("s");
                        String tAntonym = c.getString("a");
                        ds.setAntonym(tAntonym);
                        ds.setMean(tMean);
                        ds.setSynonym(tSynonym);
                        ds.setNoun(tNoun);

                        listDictionaryUtils.add(ds);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Returns null. Results reach the main thread through listDictionaryUtils instead.
                return null;
            }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);


            for (int i = 0; i < listDictionaryUtils.size(); i++) {
                DicUtils dsd = listDictionaryUtils.get(i);

                switch (i) {
                    // setLayouts0 must run before the setText calls, because it is what assigns
                    // enGrammer0 and the other value views for this slot.
                    case 0:
                        setLayouts0();
                        // The heading is the 1-based position followed by the grammar text, for
                        // example 1. and the noun text for slot 0.
                        noun_0="1. "+dsd.getNoun();
                        enGrammer0.setText(noun_0);
                        enMeaning0.setText(dsd.getMean());
                        enSynonym0.setText(dsd.getSynonym());
                        enAntonym0.setText(dsd.getAntonym());
                        // The values take the same texSize as the labels sized in setLayouts0.
                        enGrammer0.setTextSize(texSize);
                        enMeaning0.setTextSize(texSize);
                        enSynonym0.setTextSize(texSize);
                        enAntonym0.setTextSize(texSize);

                        break;
                    case 1:
                        setLayouts1();
                        noun_1="2. "+dsd.getNoun();
                        enGrammer1.setText(noun_1);
                        enMeaning1.setText(dsd.getMean());
                        enSynonym1.setText(dsd.getSynonym());
                        enAntonym1.setText(dsd.getAntonym());
                        enGrammer1.setTextSize(texSize);
                        enMeaning1.setTextSize(texSize);
                        enSynonym1.setTextSize(texSize);
                        enAntonym1.setTextSize(texSize);
                        break;

                    case 2:
                        setLayouts2();
                        noun_2="3. "+dsd.getNoun();
                        enGrammer2.setText(noun_2);
                        enMeaning2.setText(dsd.getMean());
                        enSynonym2.setText(dsd.getSynonym());
                        enAntonym2.setText(dsd.getAntonym());
                        enGrammer2.setTextSize(texSize);
                        enMeaning2.setTextSize(texSize);
                        enSynonym2.setTextSize(texSize);
                        enAntonym2.setTextSize(texSize);
                        break;
                    case 3:
                        setLayouts3();
                        noun_3="4. "+dsd.getNoun();
                        enGrammer3.setText(noun_3);
                        enMeaning3.setText(dsd.getMean());
                        enSynonym3.setText(dsd.getSynonym());
                        enAntonym3.setText(dsd.getAntonym());
                        enGrammer3.setTextSize(texSize);
                        enMeaning3.setTextSize(texSize);
                        enSynonym3.setTextSize(texSize);
                        enAntonym3.setTextSize(texSize);
                        break;
                    case 4:
                        setLayouts4();
                        noun_4="5. "+dsd.getNoun();
                        enGrammer4.setText(noun_4);
                        enMeaning4.setText(dsd.getMean());
                        enSynonym4.setText(dsd.getSynonym());
                        enAntonym4.setText(dsd.getAntonym());
                        enGrammer4.setTextSize(texSize);
                        enMeaning4.setTextSize(texSize);
                        enSynonym4.setTextSize(texSize);
                        enAntonym4.setTextSize(texSize);
                        break;
                    case 5:
                        setLayouts5();
                        noun_5="6. "+dsd.getNoun();
                        enGrammer5.setText(noun_5);
                        enMeaning5.setText(dsd.getMean());
                        enSynonym5.setText(dsd.getSynonym());
                        enAntonym5.setText(dsd.getAntonym());
                        enGrammer5.setTextSize(texSize);
                        enMeaning5.setTextSize(texSize);
                        enSynonym5.setTextSize(texSize);
                        enAntonym5.setTextSize(texSize);
                        break;
                }
            }
        }
    }

    /**
     * Looks up the slot 0 container, value views and label views, sizes the four labels with
     * texSize, and makes the container visible. The value views are sized by onPostExecute after
     * their text is set. setLayouts1 to setLayouts5 repeat this with their own slot ids.
     */
    private void  setLayouts0(){
        enLinearLayout0 = findViewById(R.id.engGroup0);

        enGrammer0= findViewById(R.id.enGrammer0);
        enMeaning0= findViewById(R.id.enMeaning0);
        enSynonym0= findViewById(R.id.enSynonym0);

        enAntonym0= findViewById(R.id.enAntonym0);

        ttGrammar0 = findViewById(R.id.enGrammerlabel0);
        ttMeaning0 = findViewById(R.id.enMeanLabel0);
        ttSynonym0= findViewById(R.id.enSynonymLabel0);
        ttAntonym0= findViewById(R.id.enAntonymLabel0);

        ttGrammar0.setTextSize(texSize);
        ttMeaning0.setTextSize(texSize);
        ttSynonym0.setTextSize(texSize);
        ttAntonym0.setTextSize(texSize);

        enLinearLayout0.setVisibility(View.VISIBLE);
    }
    private void  setLayouts1(){
        enLinearLayout1 = findViewById(R.id.engGroup1);

        enGrammer1= findViewById(R.id.enGrammer1);
        enMeaning1= findViewById(R.id.enMeaning1);
        enSynonym1= findViewById(R.id.enSynonym1);

        enAntonym1= findViewById(R.id.enAntonym1);

        ttGrammar1 = findViewById(R.id.enGrammerlabel1);
        ttMeaning1 = findViewById(R.id.enMeanLabel1);
        ttSynonym1= findViewById(R.id.enSynonymLabel1);
        ttAntonym1= findViewById(R.id.enAntonymLabel1);

        ttGrammar1.setTextSize(texSize);
        ttMeaning1.setTextSize(texSize);
        ttSynonym1.setTextSize(texSize);
        ttAntonym1.setTextSize(texSize);

        enLinearLayout1.setVisibility(View.VISIBLE);
    }
    private void  setLayouts2(){
        enLinearLayout2 = findViewById(R.id.engGroup2);

        enGrammer2= findViewById(R.id.enGrammer2);
        enMeaning2= findViewById(R.id.enMeaning2);
        enSynonym2= findViewById(R.id.enSynonym2);

        enAntonym2= findViewById(R.id.enAntonym2);

        ttGrammar2 = findViewById(R.id.enGrammerlabel2);
        ttMeaning2 = findViewById(R.id.enMeanLabel2);
        ttSynonym2= findViewById(R.id.enSynonymLabel2);
        ttAntonym2= findViewById(R.id.enAntonymLabel2);

        ttGrammar2.setTextSize(texSize);
        ttMeaning2.setTextSize(texSize);
        ttSynonym2.setTextSize(texSize);
        ttAntonym2.setTextSize(texSize);

        enLinearLayout2.setVisibility(View.VISIBLE);
    }
    private void  setLayouts3(){
        enLinearLayout3 = findViewById(R.id.engGroup3);

        enGrammer3= findViewById(R.id.enGrammer3);
        enMeaning3= findViewById(R.id.enMeaning3);
        enSynonym3= findViewById(R.id.enSynonym3);

        enAntonym3= findViewById(R.id.enAntonym3);

        ttGrammar3 = findViewById(R.id.enGrammerlabel3);
        ttMeaning3 = findViewById(R.id.enMeanLabel3);
        ttSynonym3= findViewById(R.id.enSynonymLabel3);
        ttAntonym3= findViewById(R.id.enAntonymLabel3);

        ttGrammar3.setTextSize(texSize);
        ttMeaning3.setTextSize(texSize);
        ttSynonym3.setTextSize(texSize);
        ttAntonym3.setTextSize(texSize);

        enLinearLayout3.setVisibility(View.VISIBLE);
    }
    private void  setLayouts4(){
        enLinearLayout4 = findViewById(R.id.engGroup4);

        enGrammer4= findViewById(R.id.enGrammer4);
        enMeaning4= findViewById(R.id.enMeaning4);
        enSynonym4= findViewById(R.id.enSynonym4);

        enAntonym4= findViewById(R.id.enAntonym4);

        ttGrammar4 = findViewById(R.id.enGrammerlabel4);
        ttMeaning4 = findViewById(R.id.enMeanLabel4);
        ttSynonym4= findViewById(R.id.enSynonymLabel4);
        ttAntonym4= findViewById(R.id.enAntonymLabel4);

        ttGrammar4.setTextSize(texSize);
        ttMeaning4.setTextSize(texSize);
        ttSynonym4.setTextSize(texSize);
        ttAntonym4.setTextSize(texSize);

        enLinearLayout4.setVisibility(View.VISIBLE);
    }
    /**
     * The last slot's lookups use the same id naming as the other slots, with suffix 5, and run
     * only when a sixth sense was parsed.
     */
    private void  setLayouts5(){
        enLinearLayout5 = findViewById(R.id.engGroup5);

        enGrammer5= findViewById(R.id.enGrammer5);
        enMeaning5= findViewById(R.id.enMeaning5);
        enSynonym5= findViewById(R.id.enSynonym5);
        enAntonym5= findViewById(R.id.enAntonym5);

        ttGrammar5 = findViewById(R.id.enGrammerlabel5);
        ttMeaning5 = findViewById(R.id.enMeanLabel5);
        ttSynonym5= findViewById(R.id.enSynonymLabel5);
        ttAntonym5= findViewById(R.id.enAntonymLabel5);

        ttGrammar5.setTextSize(texSize);
        ttMeaning5.setTextSize(texSize);
        ttSynonym5.setTextSize(texSize);
        ttAntonym5.setTextSize(texSize);

        enLinearLayout5.setVisibility(View.VISIBLE);
    }




    /**
     * Stops any speech and shuts the engine down, releasing it when the screen goes away. It then
     * shows the interstitial ad held in MainActivity's static field if that ad reports it is
     * loaded.
     */
    @Override
    protected void onDestroy() {
        // tts is null only if onCreate did not reach the point where the engine is created.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if (MainActivity.mInterstitialAd.isLoaded()) {
            MainActivity.mInterstitialAd.show();
        }


        super.onDestroy();
    }

}
