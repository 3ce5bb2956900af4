/*
 * Renders each history entry as a row showing its word, with the text size read once from
 * MyDB.getSize. Each row's button calls updateHistory with the entry's id and 0, then asks the
 * current HistoryFragment to rebuild its list and adapter.
 */
package com.quavalin.dictionarybest.ui.history;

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

public class HistoryViewModel extends BaseAdapter {
    /**
     * The same list instance the fragment uses for click positions.
     */
    private ArrayList<DicGetSet> hisArrayList = new ArrayList<>();
    private LayoutInflater inflater = null;
    Context context;
    MyDB hisDatabase;
    ListView lv;


    private ArrayList<DicGetSet> filterlist;
    /**
     * Read once in the constructor, so a changed size shows only after a new adapter is built.
     */
    int hisSize;

    private class ViewHolder {
        TextView Words;
        Button hisButton;
    }

    public HistoryViewModel(Context context, ArrayList<DicGetSet> arrayList, ListView lv2) {
        this.context = context;
        lv = lv2;
        hisArrayList = arrayList;
        this.filterlist = new ArrayList<>();
        this.filterlist.addAll(hisArrayList);
        this.inflater = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        // A separate MyDB instance, used for getSize and for the per-row updateHistory calls.
        hisDatabase = new MyDB(this.context);

        this.hisSize = hisDatabase.getSize();

    }

    public int getCount() {
        return this.hisArrayList.size();
    }

    /**
     * Returns the position itself, not the DicGetSet, so getItemAtPosition on this list yields an
     * Integer.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a fresh row on every call and does not reuse convertView; the ViewHolder only
     * groups the two view lookups.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        final DicGetSet obj_DicGetSet = this.hisArrayList.get(position);

        // Captured as finals so the click listener acts on this row's id and word even after the
        // list has been replaced.
        final int sNo = obj_DicGetSet.getId();


        final String words = obj_DicGetSet.getWord();


        View view = this.inflater.inflate(R.layout.faview, null);
        ViewHolder holder = new ViewHolder();

        holder.Words = view.findViewById(R.id.fWords);


        holder.hisButton = view.findViewById(R.id.favbuton);

        holder.Words.setText(words);
        holder.Words.setTextSize(this.hisSize);

        holder.hisButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hisDatabase.updateHistory(sNo, 0);
                // Depends on a HistoryFragment having created its view; getinstance is null
                // otherwise.
                HistoryFragment.getinstance().refreshAdapter();
                Toast.makeText(context, words + " Are Removed from Histoty list", Toast.LENGTH_SHORT).show();

            }
        });


        return view;
    }

}
