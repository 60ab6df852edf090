/*
 * Opens the bundled database, flattens the entry names of all five tables into one list of
 * labelled lines, and keeps two lists in step with those lines. A tap at any position is turned
 * back into a table and an entry name through those lists. Those two values, with the table's
 * title, go into the intent that starts ContentActivity.
 */
package com.selnelio.eweencyclopedia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selnelio.eweencyclopedia.adapter.MainList;
import com.selnelio.eweencyclopedia.helper.SQLiteHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: copies the bundled database, lists the entries of every table and opens the tapped
 * one in ContentActivity.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Order matters: an entry's index here also picks its title from the tableTitles array, so the
     * two must stay in the same order.
     */
    private static final String[] TABLES = {"names_meaning", "proverbs_idioms", "abebubuwo",
            "ewe_stories", "faith_words"};

    /**
     * Filled in the same loop as the displayed lines, so index i of this list and of entryNames
     * describes list row i. With the tests' data, row 4 is proverbs_idioms, which is table 1.
     */
    private final List<Integer> entryTables = new ArrayList<>();
    private final List<String> entryNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SQLiteHandler db = new SQLiteHandler(MainActivity.this);
        db.openDataBase();

        final String[] titles = getResources().getStringArray(R.array.tableTitles);
        List<String> lines = new ArrayList<>();
        // Rows come table by table in TABLES order, and within a table in the order getListItems
        // returns them.
        for (int t = 0; t < TABLES.length; t++)
            for (MainList item : db.getListItems(TABLES[t])) {
                entryTables.add(t);
                entryNames.add(item.getList_item());
                lines.add(titles[t] + ": " + item.getList_item());
            }

        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int t = entryTables.get(position);
                Intent intent = new Intent(MainActivity.this, ContentActivity.class);
                intent.putExtra("tablename", TABLES[t]);
                intent.putExtra("columnname", "name");
                intent.putExtra("itemref", entryNames.get(position));
                intent.putExtra("titlebarText", titles[t]);
                startActivity(intent);
            }
        });
        setContentView(listView);
    }
}
