/*
 * Lets the user pick one audio file from the media store. Below API 23, or when read access is
 * already held, onCreate lists at once; otherwise it asks for the permission, and
 * onRequestPermissionsResult lists only on a grant. A tap returns the row's id appended to the
 * audio content uri, with RESULT_OK, and closes the screen.
 */
package com.cymenex.musiceditor.mp3editor.songcutter.AudioCutter;

import android.Manifest;
import android.app.ListActivity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Lists the device's audio files by title. A tap hands back the chosen file's content uri.
 */
public class RingdroidSelectActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runtime permissions exist only from API 23, and checkSelfPermission is only available
        // from that level; older systems grant at install.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            listAudio();
        } else {
            requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial, or an empty results array from a cancelled request, leaves the screen with no
        // adapter.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            listAudio();
        }
    }

    private void listAudio() {
        // _ID must be in the projection because the cursor adapter uses that column as each row's
        // id, which onListItemClick receives.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE},
                null, null, MediaStore.Audio.Media.TITLE);
        setListAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, cursor,
                new String[] {MediaStore.Audio.Media.TITLE}, new int[] {android.R.id.text1}, 0));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // For example, a tapped row whose _ID is 7 yields the audio content uri ending in /7.
        setResult(RESULT_OK, new Intent().setData(
                ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)));
        finish();
    }
}
