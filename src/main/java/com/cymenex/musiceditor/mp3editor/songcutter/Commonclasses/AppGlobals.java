/*
 * Application subclass whose onCreate runs before any screen. It records itself for getInstance,
 * stores the screen width and sets up the image loader once. Its static fields carry values
 * between screens within the process.
 */
package com.cymenex.musiceditor.mp3editor.songcutter.Commonclasses;

import android.app.Application;

import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application. It holds the values that the screens share and sets up the image loader once.
 */
public class AppGlobals extends Application {

    /**
     * This is null until onCreate runs, and Preferencemanager reaches the preferences through it.
     */
    private static AppGlobals instance;
    /** The save directory, read at every start of the home screen. */
    public static String directory;
    /** The screen width in pixels, set when the app starts. */
    public static int width;
    /** The interstitial that the launcher preloads for the home screen. */
    public static InterstitialAd interstitial;

    public static AppGlobals getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        width = getResources().getDisplayMetrics().widthPixels;
        // Skipped when the loader is already set up, so it is configured only once per process.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }
}
