/*
 * Adapter for the favourites ListView. Each row shows a word at the text size stored in gen and a
 * button that removes that word from favourites. The constructor creates its own MyDB and calls
 * getSize, which opens that MyDB read-only. The remove button writes fav = 0 through that MyDB,
 * then asks the FavouriteFragment static instance to rebuild the list with a new adapter. Row
 * views are inflated fresh on every getView call.
 */
package com.quavalin.dictionarybest.ui.favourite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalin.dictionarybest.DicGetSet;
import com.quavalin.dictionarybest.MyDB;
import com.quavalin.dictionarybest.R;

import java.util.ArrayList;

public class FavouriteViewModel extends BaseAdapter {

    private ArrayList<DicGetSet> filterlist;
    private LayoutInflater inflater=null;
    private ArrayList<DicGetSet> dicArrayList= new ArrayList<>();
    MyDB obj_MyDatabase;
    Context context;
    ListView lv;
    int favSize;

    public FavouriteViewModel(Context m, ArrayList<DicGetSet> dicArrayList2,ListView lv) {
        context=m;
        this.lv = lv;
        // The adapter keeps the caller's list object itself, so getCount and getView follow that
        // list.
        dicArrayList=dicArrayList2;
        filterlist = new ArrayList<>();
        filterlist.addAll(dicArrayList2);
        inflater = ( LayoutInflater )context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        obj_MyDatabase = new MyDB(context);
        // getSize opens obj_MyDatabase read-only and returns 20 if gen has no row with id 1.
        favSize = obj_MyDatabase.getSize();
    }

    public int getCount() {
        return dicArrayList.size();
    }

    /**
     * Returns the position itself rather than the DicGetSet at that position.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        TextView Words;
        Button favButton;
    }

    public View getView(final int thisPosition, View convertView, ViewGroup parent) {

        final DicGetSet dicGetSet=dicArrayList.get(thisPosition);
        final int sNo = dicGetSet.getId();
        final String words = dicGetSet.getWord();

        ViewHolder holder;

        // convertView is ignored and a new row is inflated on each call, so the holder only groups
        // the two view lookups for this row.
        View rowView = inflater.inflate(R.layout.faview, null);
        holder = new ViewHolder();
        holder.Words = rowView.findViewById(R.id.fWords);
        holder.favButton = rowView.findViewById(R.id.favbuton);

        holder.Words.setText(words);
        holder.Words.setTextSize(favSize);

        holder.favButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // updateFav switches obj_MyDatabase to a writable connection. It writes to the
                // same database file the fragment reads, through a separate MyDB.
                obj_MyDatabase.updateFav(sNo, 0);
                // Installs a newly built adapter in place of this one, so the removed word
                // disappears from the list.
                FavouriteFragment.getinstance().refreshAdapter();
                Toast.makeText(context, words + " Are Removed from favourite list", Toast.LENGTH_SHORT).show();
            }
        });

        return rowView;
    }
}
