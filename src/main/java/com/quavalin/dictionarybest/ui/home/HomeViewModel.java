/*
 * Renders search matches as rows showing each word, with a text size read once from MyDB.getSize
 * when the adapter is built. HomeFragment creates a new instance for each change in the search
 * text and handles row clicks itself.
 */
package com.quavalin.dictionarybest.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalin.dictionarybest.DicGetSet;
import com.quavalin.dictionarybest.MyDB;
import com.quavalin.dictionarybest.R;

import java.util.ArrayList;

class HomeViewModel extends BaseAdapter {

    /**
     * The same list instance HomeFragment uses for click positions.
     */
    private ArrayList<DicGetSet> dicArrayList = new ArrayList<>();
    private LayoutInflater inflater = null;


    MyDB obj_MyDatabase;
    int siz;


    HomeViewModel(final Context context, ArrayList<DicGetSet> names_list, ListView lv) {
        this.dicArrayList = names_list;
        this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));


        obj_MyDatabase = new MyDB(context);
       // Read once per adapter; since HomeFragment rebuilds the adapter on each keystroke, a
       // changed size shows on the next change.
       siz = obj_MyDatabase.getSize();


    }

    @Override
    public int getCount() {
        return dicArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DicGetSet obj_dicGetSet = dicArrayList.get(position);

        String word = obj_dicGetSet.getWord();

        // A new row is inflated on every call; convertView is not reused.
        View vi = inflater.inflate(R.layout.viewthes, null);
        TextView wordView = vi.findViewById(R.id.Words);


        wordView.setText(word);
        // TextView.setTextSize with a plain number uses scaled pixels (sp).
        wordView.setTextSize(siz);

        return vi;
    }
}
