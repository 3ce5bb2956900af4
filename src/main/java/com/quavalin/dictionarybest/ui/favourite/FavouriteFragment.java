/*
 * Shows the words marked as favourites and lets the user open or clear them. onCreateView creates
 * a MyDB of its own and opens it read-only. onViewCreated then loads the fav rows into a
 * FavouriteViewModel, sends row taps to MeaningActivity with the word id under "idzz", and turns
 * MainActivity's shared fab into a clear-all button. A static reference to the fragment lets
 * adapter rows call refreshAdapter after removing a word. Each refresh re-queries and installs a
 * new adapter instead of updating the old one.
 */
package com.quavalin.dictionarybest.ui.favourite;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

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

public class FavouriteFragment extends Fragment {

    ListView favlv;
    ArrayList<DicGetSet> favArrayList;
    MyDB favDatabase;
    private FavouriteViewModel favouriteViewModel;
    /**
     * Set to this fragment in onCreateView; getinstance hands it to FavouriteViewModel rows.
     */
    public static FavouriteFragment obj_FavouriteFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_favourite, container, false);

        obj_FavouriteFragment = this;
        favArrayList = new ArrayList<>();
        // If this fragment's view is created again, the handle from the previous pass is closed
        // before a new MyDB replaces it.
        if (favDatabase != null) favDatabase.closeDB();
        favDatabase = new MyDB(getActivity());
        try {
            // The read-only open must come before getFavouriteWords in onViewCreated, which reads
            // through the db field of this MyDB.
            favDatabase.openDataBase();
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
        favlv = root.findViewById(R.id.favListView);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);

        // fab is a static shared through MainActivity, so this fragment resets its visibility,
        // icon and click action every time its view is built.
        MainActivity.fab.setVisibility(View.VISIBLE);

        favArrayList = favDatabase.getFavouriteWords();
        favouriteViewModel = new FavouriteViewModel(getActivity(),favArrayList,favlv);
        favlv.setAdapter(favouriteViewModel);

        favlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes favArrayList directly, which lines up because the adapter
                // was built from this same list.
                int word_index = favArrayList.get(position).getId();
                Intent intent = new Intent(getActivity(),MeaningActivity.class);
                intent.putExtra("idzz",word_index);
                startActivity(intent);

            }
        });

        MainActivity.fab.setImageDrawable(ContextCompat.getDrawable(getActivity().getBaseContext(), R.drawable.ic_clear_all_white));
        MainActivity.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClearFavourite(view);
            }
        });

    }

    /**
     * Asks for confirmation first. On "Yes" it shows the interstitial ad if one is loaded, resets
     * fav to 0 on every favourited row, reloads the now-empty list and installs a fresh adapter.
     */
    private void ClearFavourite(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Do You Want to Clear Favourite List");
        builder.setCancelable(true);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if(MainActivity.mInterstitialAd.isLoaded()) {
                            MainActivity.mInterstitialAd.show();
                        }
                        // clearFavourite switches favDatabase to its writable connection, and the
                        // reload on the next line reads through it.
                        favDatabase.clearFavourite(0);
                        favArrayList = favDatabase.getFavouriteWords();
                        favouriteViewModel = new FavouriteViewModel(getActivity(),favArrayList,favlv);
                        favlv.setAdapter(favouriteViewModel);
                        Toast.makeText(getActivity(), "Favourite Cleared",Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });

        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Called from adapter rows after a single word is un-favourited, so the list rebuilt from the
     * database no longer shows that word.
     */
    public void refreshAdapter()
    {
        favArrayList = favDatabase.getFavouriteWords();
        favouriteViewModel = new FavouriteViewModel(getActivity(),favArrayList,favlv);
        favlv.setAdapter(favouriteViewModel);
    }

    public static FavouriteFragment getinstance(){
        return obj_FavouriteFragment;
    }

    @Override
    public void onDestroy() {
        if(MainActivity.mInterstitialAd.isLoaded()) {
            MainActivity.mInterstitialAd.show();
        }
        super.onDestroy();
        // The database is closed after super.onDestroy, once the ad has had its chance to show.
        favDatabase.closeDB();
    }

}
