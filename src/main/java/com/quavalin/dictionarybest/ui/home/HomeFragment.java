/*
 * Drives the search screen: each change in the search text queries MyDB.findEnglishWords and shows
 * the matches. Tapping a match, or submitting a query that GetAllByWord finds, calls updateHistory
 * with the id and 1, then opens MeaningActivity with the id under "idzz". The shared floating
 * button starts speech recognition. Its candidate phrases appear in a dialog, and picking one puts
 * it into the search box without submitting it.
 */
package com.quavalin.dictionarybest.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.quavalin.dictionarybest.DicGetSet;
import com.quavalin.dictionarybest.MainActivity;
import com.quavalin.dictionarybest.MeaningActivity;
import com.quavalin.dictionarybest.MyDB;
import com.quavalin.dictionarybest.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    private HomeViewModel homeViewModel;
    Activity activity;
    /**
     * Holds the results of the last submitted lookup.
     */
    private static List<DicGetSet> list;
    MyDB myDatabase;
    Context context;
    ListView lv;
    public static ArrayList<DicGetSet> EnToUrAll;


    /**
     * The rows currently shown; the list click listener indexes into it, so it is reassigned
     * together with the adapter in onQueryTextChange.
     */
    public static ArrayList<DicGetSet> dicArrayList;
    public SearchView searchView;
    /**
     * Request code sent with the speech intent and matched in onActivityResult.
     */
    protected static final int RESULT_SPEECH = 1;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_home, container, false);

        // Only the list view is found here; its listener and adapter are set in onViewCreated and
        // on text changes.
        lv = root.findViewById(R.id.listView);
        return root;

    }


    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MainActivity.fab.setVisibility(View.VISIBLE);
        // Reset whenever the view is created so that clicks cannot index into results left over
        // from an earlier view.
        dicArrayList = new ArrayList<>();
        list = new ArrayList<>();
        // Closes a connection left over from an earlier view of this same fragment instance before
        // opening a new one.
        if (myDatabase != null) myDatabase.closeDB();
        myDatabase =new MyDB(getActivity());
        try {
            this.myDatabase.openDataBase();
        } catch (SQLException e) {
            e.printStackTrace();
        }


        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Position i indexes dicArrayList because the current adapter was built from that
                // same list.
                int idzz = dicArrayList.get(i).getId();
                // Passes 1 here, while the history screen's per-row remove passes 0 for the same
                // id.
                myDatabase.updateHistory(idzz,1);
                Intent intent = new Intent(getActivity(), MeaningActivity.class);
                intent.putExtra("idzz", idzz);
                startActivity(intent);

            }
        });

        // The search box sits in the activity's layout, not the fragment's, so it is looked up
        // through getActivity.
        searchView = getActivity().findViewById(R.id.searchView);


        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            //handle the query submission
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Only the first match is opened; if the lookup returns two rows, the second is
                // ignored.
                list = myDatabase.GetAllByWord(query);

                if (!list.isEmpty()) {
                    DicGetSet obj_DicGetSet = list.get(0);

                    int idz = obj_DicGetSet.getId();

                    myDatabase.updateHistory(idz,1);

                    Intent intent = new Intent(getActivity(), MeaningActivity.class);
                    intent.putExtra("idzz", idz);
                    startActivity(intent);


                } else {
                    Toast.makeText(getActivity(), query + " Not Found in DataBase", Toast.LENGTH_SHORT).show();
                }

                return true;
            }
            //handle the search text change

            @Override
            public boolean onQueryTextChange(String newText) {
                // Empty text hides the list without querying; dicArrayList keeps its last results
                // until the next non-empty change.
                if (newText.length() > 0) {

                    dicArrayList = myDatabase.findEnglishWords(newText);
                    // A new adapter is built on every change, so typing "cat" queries and rebuilds
                    // three times.
                    homeViewModel = new HomeViewModel(getActivity(), dicArrayList, lv);
                    lv.setAdapter(homeViewModel);
                    lv.setVisibility(View.VISIBLE);


                } else {

                    lv.setVisibility(View.GONE);
                }
                return true;
            }

        };
        searchView.setOnQueryTextListener(queryTextListener);

        // The floating button becomes a microphone on this screen, replacing the listener another
        // screen may have set.
        MainActivity.fab.setImageDrawable(ContextCompat.getDrawable(getActivity().getBaseContext(), R.drawable.ic_mic_white));
        MainActivity.fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                // Recognition is requested in US English regardless of device locale.
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");

                try{

                    // Throws ActivityNotFoundException when the device has no activity that
                    // handles speech recognition; the catch reports this with a toast.
                    startActivityForResult(intent, RESULT_SPEECH);

                }catch (ActivityNotFoundException exx){

                    Toast.makeText(getActivity(),"Sorry! Your device doesn't support Speech to Text",Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case RESULT_SPEECH: {
                // Data is null when recognition returns nothing, and then no dialog is shown.
                if (null != data) {
                    ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                    final Dialog listDialog=new Dialog(getActivity());

                    listDialog.setTitle("Speeched Suggestion");
                    listDialog.setContentView(R.layout.speak_dialog);
                    // This local list view belongs to the dialog and shadows the field of the same
                    // name.
                    final ListView lv= listDialog.findViewById(R.id.listViews);
                    ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, text);
                    lv.setAdapter(adapter);
                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                            String value=lv.getItemAtPosition(i).toString();

                            // Passing false fills the box without submitting; the text change then
                            // runs onQueryTextChange and shows the matches.
                            searchView.setQuery(value,false);
                            listDialog.dismiss();
                        }
                    });


                    listDialog.show();


                }
                break;
            }

        }

    }




    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes the connection opened in onViewCreated.
        this.myDatabase.closeDB();
    }
}
