package com.cymenex.musiceditor.mp3editor.songcutter;

import android.app.Activity;
import android.os.Bundle;

import audiocutter.videocutter.topaudiovideotrimmer.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The launcher. It holds the cross-promotion lists that the home screen reads; they are never
 * null, and empty until loaded.
 */
public class Splashscreen extends Activity {

    public static ArrayList<HashMap<String, String>> interAds = new ArrayList<HashMap<String, String>>();
    public static ArrayList<String> adNames = new ArrayList<String>();
    public static ArrayList<String> adImages = new ArrayList<String>();
    public static ArrayList<String> adLinks = new ArrayList<String>();
    public static String imageBaseUrl = "";
    public static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageBaseUrl = getString(R.string.ad_server);
    }
}
