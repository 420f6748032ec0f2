/*
 * Static reads and writes of the private Settings preferences, reached through AppGlobals, so they
 * work only after the application has been created. Reads fall back to defaults when nothing is
 * stored.
 */
package com.cymenex.musiceditor.mp3editor.songcutter.Commonclasses;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

/**
 * The app's stored settings: the save directory and the last day the app was opened.
 */
public class Preferencemanager {

    private static SharedPreferences preferences() {
        return AppGlobals.getInstance().getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    /** The save directory; the shared Music folder until one is chosen. */
    public static String getDirectory() {
        return preferences().getString("directory",
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath());
    }

    public static void setDirectory(String directory) {
        // commit writes before returning, so the next read already sees the new value.
        preferences().edit().putString("directory", directory).commit();
    }

    public static int getSavedDay() {
        // Returns 0 when nothing is stored yet; the home screen stores days of the month, which
        // run from 1 to 31, so 0 never matches a real day.
        return preferences().getInt("saved_day", 0);
    }

    public static void setSavedDay(int day) {
        preferences().edit().putInt("saved_day", day).commit();
    }
}
