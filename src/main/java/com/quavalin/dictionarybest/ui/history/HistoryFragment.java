/*
 * Shows the saved history entries read from MyDB in a list, and opens MeaningActivity for a tapped
 * entry, passing its id under the "idzz" extra. The database is opened in onCreateView, read in
 * onViewCreated and closed in onDestroy, so the lifecycle order matters. The shared MainActivity
 * floating button becomes a clear-all action that asks for confirmation first. The fragment stores
 * itself in a static field so that HistoryViewModel's per-row remove buttons can call
 * refreshAdapter.
 */
package com.quavalin.dictionarybest.ui.history;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.quavalin.dictionarybest.DicGetSet;
import com.quavalin.dictionarybest.MainActivity;
import com.quavalin.dictionarybest.MeaningActivity;
import com.quavalin.dictionarybest.MyDB;
import com.quavalin.dictionarybest.R;

import java.sql.SQLException;
import java.util.ArrayList;

public class HistoryFragment extends Fragment {

    /**
     * Replaced with a new adapter on every reload rather than being notified of changes.
     */
    private HistoryViewModel historyViewModel;
    /**
     * The click listener indexes into this list by row position, so it must always be reassigned
     * together with the adapter built from it.
     */
    ArrayList<DicGetSet> hisArrayList;
    ListView hislv;
    MyDB hisDatabase;

    /**
     * Holds the most recent instance that ran onCreateView; getinstance returns it to
     * HistoryViewModel.
     */
    public static HistoryFragment obj_HistoryFragment;


    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_history, container, false);
        // Published before the list is populated, so any row button that calls getinstance finds
        // this instance.
        obj_HistoryFragment = this;

        hisArrayList = new ArrayList<>();
        // onCreateView can run again for the same fragment instance when its view is recreated, so
        // any earlier connection is closed before a new one is made.
        if (hisDatabase != null) hisDatabase.closeDB();
        hisDatabase = new MyDB(getActivity());
        // A SQLException is only printed; the fragment carries on using hisDatabase afterwards.
        try {
            this.hisDatabase.openDataBase();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        hislv = root.findViewById(R.id.listView1);

        return root;

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The floating button belongs to MainActivity and is shared between screens, so this
        // screen resets its visibility, icon and listener each time its view is created.
        MainActivity.fab.setVisibility(View.VISIBLE);
        // Reads the history here because the database was opened in onCreateView.
        hisArrayList = hisDatabase.getHistory();
        historyViewModel = new HistoryViewModel(getActivity(), hisArrayList, hislv);
        hislv.setAdapter(historyViewModel);
        hislv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Row position i maps straight into hisArrayList because the adapter was built
                // from the same list; tapping the third row reads hisArrayList.get(2).
                int idzz = hisArrayList.get(i).getId();
                Intent intent = new Intent(getActivity(), MeaningActivity.class);
                intent.putExtra("idzz", idzz);
                startActivity(intent);

            }
        });

        MainActivity.fab.setImageDrawable(ContextCompat.getDrawable(getActivity().getBaseContext(), R.drawable.ic_clear_all_white));
        MainActivity.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClearHistory(v);
            }
        });


    }



    /**
     * Nothing changes unless the user picks "Yes"; "No" and back only close the dialog.
     */
    private void ClearHistory(View V) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage("Do You Want to Clear History List");
        alertDialogBuilder.setCancelable(true);

        alertDialogBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The ad is shown only if it has already loaded, and the clearing below
                        // runs either way.
                        if (MainActivity.mInterstitialAd.isLoaded()) {
                            MainActivity.mInterstitialAd.show();
                        }


                        hisDatabase.clearHistory(0);
                        // Re-reads from the database after clearing so the list and adapter match
                        // what is stored.
                        hisArrayList = hisDatabase.getHistory();

                      historyViewModel = new HistoryViewModel(getActivity(), hisArrayList, hislv);
                        hislv.setAdapter(historyViewModel);

                        Toast.makeText(getActivity(), "History Cleared", Toast.LENGTH_SHORT).show();

                        dialog.cancel();
                    }
                });

        alertDialogBuilder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();


    }


    /**
     * Called from HistoryViewModel after a single row is removed; it replaces both list and
     * adapter so click positions stay aligned with the rows.
     */
    public void refreshAdapter() {
        hisArrayList = hisDatabase.getHistory();
          historyViewModel = new HistoryViewModel(getActivity(), hisArrayList, hislv);
        hislv.setAdapter(historyViewModel);
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public HistoryFragment() {

    }

    /**
     * Returns null until some instance has run onCreateView.
     */
    public static HistoryFragment getinstance() {
        return obj_HistoryFragment;
    }


    @Override
    public void onDestroy() {

        if (MainActivity.mInterstitialAd.isLoaded()) {
            MainActivity.mInterstitialAd.show();
        }

        super.onDestroy();
        // Closes the connection opened in onCreateView.
        hisDatabase.closeDB();
    }
}
