/*
 * Starts an interstitial load into AppGlobals, then fetches feed.json from the ad server on a
 * worker thread. The text comes back to the main thread, which fills the static lists and only
 * after that starts the home screen and finishes. A failed fetch or bad JSON leaves the lists
 * empty, and the home screen opens anyway.
 */
package com.cymenex.musiceditor.mp3editor.songcutter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import audiocutter.videocutter.topaudiovideotrimmer.R;

import com.cymenex.musiceditor.mp3editor.songcutter.Commonclasses.AppGlobals;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

/**
 * The launcher. It loads the cross-promotion feed from the ad server off the main thread,
 * preloads an interstitial, then opens the home screen, loaded or not. The lists that the home
 * screen reads are never null, and empty until loaded.
 */
public class Splashscreen extends Activity {

    /**
     * Each map holds the "url" and "name" of one overlay entry, in feed order.
     */
    public static ArrayList<HashMap<String, String>> interAds = new ArrayList<HashMap<String, String>>();
    /**
     * adNames, adImages and adLinks run in parallel: index k of each describes the same promoted
     * app.
     */
    public static ArrayList<String> adNames = new ArrayList<String>();
    public static ArrayList<String> adImages = new ArrayList<String>();
    public static ArrayList<String> adLinks = new ArrayList<String>();
    /** The ad server's base URL; the feed's image entries are paths under it. */
    public static String imageBaseUrl = "";
    public static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the worker starts, because readFeed builds its URL from it.
        imageBaseUrl = getString(R.string.ad_server);

        AppGlobals.interstitial = new InterstitialAd(this);
        AppGlobals.interstitial.setAdUnitId(getString(R.string.inter_ad));
        AppGlobals.interstitial.loadAd(new AdRequest.Builder().build());

        // Android forbids network reads on the main thread, so the fetch runs here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String feed = readFeed();
                // Filling the lists and starting the home screen both run on the main thread, so
                // no screen reads a half-filled list.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fillLists(feed);
                        startActivity(new Intent(Splashscreen.this, HomeScreenAudio.class));
                        finish();
                    }
                });
            }
        }).start();
    }

    /** The feed's text, or null when the server can't be reached. */
    private static String readFeed() {
        try {
            // The base is joined by plain concatenation, so it must end with a path separator for
            // feed.json to sit under it.
            URLConnection connection = new URL(imageBaseUrl + "feed.json").openConnection();
            // Each timeout bounds one stage, so an unresponsive server holds the splash for
            // seconds, not indefinitely.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                // The \A delimiter matches only at the start of input, so next() returns the whole
                // stream as one token.
                return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Fills the lists in the feed's order; they stay empty when there is no feed. */
    private static void fillLists(String feed) {
        // Clearing first keeps a second launch in the same process from appending a duplicate of
        // every entry.
        interAds.clear();
        adNames.clear();
        adImages.clear();
        adLinks.clear();
        if (feed == null) {
            return;
        }
        try {
            // Expects an object with an "apps" array of name, image and link objects and an
            // "interAds" array of url and name objects.
            JSONObject json = new JSONObject(feed);
            JSONArray apps = json.getJSONArray("apps");
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                // If the third app lacks "link", the loop throws after adding that app's name and
                // image, so the lists differ in length until the catch clears them.
                adNames.add(app.getString("name"));
                adImages.add(app.getString("image"));
                adLinks.add(app.getString("link"));
            }
            JSONArray overlays = json.getJSONArray("interAds");
            for (int i = 0; i < overlays.length(); i++) {
                JSONObject overlay = overlays.getJSONObject(i);
                HashMap<String, String> interAd = new HashMap<String, String>();
                interAd.put("url", overlay.getString("url"));
                interAd.put("name", overlay.getString("name"));
                interAds.add(interAd);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A broken feed leaves the lists empty, so they stay in step.
            fillLists(null);
        }
    }
}
