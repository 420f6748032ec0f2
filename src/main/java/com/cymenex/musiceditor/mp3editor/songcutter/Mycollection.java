/*
 * Shows the names of the entries in AppGlobals.directory in sorted order.
 */
package com.cymenex.musiceditor.mp3editor.songcutter;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.cymenex.musiceditor.mp3editor.songcutter.Commonclasses.AppGlobals;

import java.io.File;
import java.util.Arrays;

/**
 * Lists the names of the files in the save directory.
 */
public class Mycollection extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] names = new File(AppGlobals.directory).list();
        // File.list gives null when the directory is missing or can't be read, and that shows as
        // an empty list.
        if (names == null) {
            names = new String[0];
        }
        // list returns no set order; sorting puts a.mp3 before b.mp3.
        Arrays.sort(names);
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }
}
