/*
 * Shows and edits two stored preferences, the pronunciation accent and a text size, backed by
 * MyDB. onCreateView only binds the views. onViewCreated then opens the database, loads both
 * values into the checkboxes, labels and slider, and attaches listeners that write changes back.
 * onDestroy shows the activity's interstitial ad if it is loaded and closes the database opened in
 * onViewCreated.
 */
package com.quavalin.dictionarybest.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quavalin.dictionarybest.MainActivity;
import com.quavalin.dictionarybest.MyDB;
import com.quavalin.dictionarybest.R;
import com.google.android.material.snackbar.Snackbar;

import java.sql.SQLException;

public class SettingFragment extends Fragment {
    /**
     * These labels are resized to the stored size once at load, while simpleText also previews the
     * slider value live.
     */
    TextView tlabelpro,tlablesiz,ttuk,ttus,simpleText;
    String pronun;
    MyDB setDatabase;
    CheckBox ukcheckbox;
    CheckBox uscheckbox;
    SeekBar seekBar;
    /**
     * value mirrors the latest slider progress, and dbsize is the size read from the database at
     * load.
     */
    int value,dbsize;
    
    /**
     * Only binds views; onViewCreated depends on every field set here being non-null.
     */
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_setting, container, false);
        ukcheckbox = root.findViewById(R.id.ukcheck);
        uscheckbox = root.findViewById(R.id.uscheck);
        tlabelpro = root.findViewById(R.id.tlabelpro);
        tlablesiz = root.findViewById(R.id.tlablesize);
        ttuk = root.findViewById(R.id.ttuk);
        ttus = root.findViewById(R.id.ttus);
        simpleText = root.findViewById(R.id.simpleText);
        seekBar = root.findViewById(R.id.seekBar);
        return root;
    }

    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Hides the activity-wide floating button while this screen is shown.
        MainActivity.fab.setVisibility(View.INVISIBLE);
        setDatabase=new MyDB(getActivity());
        try {
            // A failure only prints the stack trace, and the reads below still run.
            setDatabase.openDataBase();
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
        pronun = setDatabase.getPronunciation();
        dbsize=setDatabase.getSize();

        // The two checks are independent, so a value other than "UK" or "US" leaves both boxes
        // unchecked.
        if (pronun.equals("UK"))
        {
            ukcheckbox.setChecked(true);
        }
        else
        {
            ukcheckbox.setChecked(false);
        }
        if (pronun.equals("US"))
        {
            uscheckbox.setChecked(true);
        }
        else
        {
            uscheckbox.setChecked(false);
        }

        tlabelpro.setTextSize(dbsize);
        tlablesiz.setTextSize(dbsize);
        ttuk.setTextSize(dbsize);
        ttus.setTextSize(dbsize);

        // Set before the listener is attached, so loading triggers no preview or write; the later
        // setMax(50) clamps a stored 60 to 50.
        seekBar.setProgress(dbsize);
        simpleText.setTextSize(dbsize);
        
        seekBar.setMax(50);
        ukcheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Pronunciation set in UK English", Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
                // Stores the choice, then forces the boxes to stay mutually exclusive, so
                // re-clicking the checked box keeps it checked.
                setDatabase.updatePro("UK");
                ukcheckbox.setChecked(true);
                uscheckbox.setChecked(false);
            }
        });

        uscheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "US English set for Pronunciation  ", Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
                setDatabase.updatePro("US");
                uscheckbox.setChecked(true);
                ukcheckbox.setChecked(false);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Dragging only previews the size; nothing is stored until release.
                value=progress;
                simpleText.setTextSize(value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Persist the chosen size once the user releases the slider
                setDatabase.updateSize(seekBar.getProgress());
            }
        });

    }

    @Override
    public void onDestroy() {

        if (MainActivity.mInterstitialAd.isLoaded()) {
            MainActivity.mInterstitialAd.show();
        }
        super.onDestroy();
        // Closes the connection opened in onViewCreated after the ad check and the superclass
        // teardown.
        setDatabase.closeDB();
    }
}
