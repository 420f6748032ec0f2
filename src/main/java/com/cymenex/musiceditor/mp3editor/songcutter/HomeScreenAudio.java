/*
 * Builds the app's home menu and wraps it in promotion and rating prompts. onCreate sizes every
 * card, icon and label in proportion to the display, using a 720 by 1280 reference. It then counts
 * launches in shared preferences, schedules a daily broadcast alarm and wires three buttons to a
 * store page. After that it may open a rating dialog and shows an interstitial ad. It also fills a
 * grid, a top banner and a full-screen overlay from static ad lists read from Splashscreen. Clicks
 * on the menu frames go through the single onClick dispatcher at the end, which starts the cutter,
 * collection and settings screens or a share chooser.
 */
package com.cymenex.musiceditor.mp3editor.songcutter;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import audiocutter.videocutter.topaudiovideotrimmer.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.cymenex.musiceditor.mp3editor.songcutter.AudioCutter.RingdroidSelectActivity;
import com.cymenex.musiceditor.mp3editor.songcutter.Commonclasses.AlarmReceiver;
import com.cymenex.musiceditor.mp3editor.songcutter.Commonclasses.AppGlobals;
import com.cymenex.musiceditor.mp3editor.songcutter.Commonclasses.FlatButton;
import com.cymenex.musiceditor.mp3editor.songcutter.Commonclasses.Preferencemanager;
import com.cymenex.musiceditor.mp3editor.songcutter.Commonclasses.ScreenSize;
import com.cymenex.musiceditor.mp3editor.songcutter.Commonclasses.Settingaudio;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * Registered as the click listener for the menu frames, so one onClick routes all of them by
 * comparing the clicked view with the stored fields.
 */
public class HomeScreenAudio extends Activity implements View.OnClickListener {

    FrameLayout shareFrame;
    FrameLayout cutFrame;
    FrameLayout collectionFrame;
    FrameLayout moreAppsFrame;
    FrameLayout settingFrame;
    FrameLayout proFrame;
    FrameLayout interAdFrame;
    int screenWidth;
    int screenHeight;
    /**
     * Request codes matched in onActivityResult; they only need to differ from each other, so 1
     * selects the picked-audio branch and 2 the camera branch.
     */
    private static int pickAudioRequest = 1;
    private static int cameraRequest = 2;
    /**
     * Static, so the last picked or captured URI outlives this instance and can be read through
     * the class by other code in the package.
     */
    protected static Uri pickedUri;
    Uri cameraUri;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Holds the launch count after onCreate adds one to the stored value, so the first launch sees
     * 1.
     */
    long numOpened = 0;
    boolean isRated = false;
    boolean isOnline;
    ImageView interImage;
    private AdView adView;


    private String permissionTag = "Marshmallow Permission";

    /**
     * Reports true only when an active network exists and is connected; a missing active network
     * gives null and therefore false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    Random random = new Random();
    int counter = 0;
    /**
     * Shared singleton; onCreate overwrites its width and height with the current display size, so
     * later readers see this screen's pixels.
     */
    ScreenSize screenSize = ScreenSize.getInstance();
    AppGlobals appGlobals = AppGlobals.getInstance();

    @SuppressWarnings("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before any findViewById below, or every lookup returns null
        // and the casts and layout-param edits fail.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen_audio);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Raw pixel size of the default display, used as the base for all the proportional sizes
        // that follow.
        screenSize.height = metrics.heightPixels;
        screenSize.width = metrics.widthPixels;

        screenWidth = screenSize.width;
        screenHeight = screenSize.height;
        RelativeLayout.LayoutParams paramsr2 = (RelativeLayout.LayoutParams) findViewById(R.id.viewframe).getLayoutParams();
        // Pushes the content down by 280/1280 of the height; on a 1920 px tall screen that is
        // 1920*280/1280 = 420 px.
        paramsr2.topMargin = screenHeight * 280 / 1280;

        shareFrame = (FrameLayout) findViewById(R.id.frmShareWithFriends);
        shareFrame.setOnClickListener(this);

        moreAppsFrame = (FrameLayout) findViewById(R.id.frmmoreapp);
        moreAppsFrame.setOnClickListener(this);

        settingFrame = (FrameLayout) findViewById(R.id.frmsetting);
        settingFrame.setOnClickListener(this);


        cutFrame = (FrameLayout) findViewById(R.id.frmOpenCamera);
        cutFrame.setOnClickListener(this);

        proFrame = (FrameLayout) findViewById(R.id.frmgopro);
        proFrame.setOnClickListener(this);

        collectionFrame = (FrameLayout) findViewById(R.id.frmRateUs);
        collectionFrame.setOnClickListener(this);

        // Card width is 520/720 of the screen width and its height a quarter of that; for 1080 px
        // wide, 1080*520/720 = 780 and 780*100/400 = 195.
        int cardW = (screenWidth * 520 / 720);
        int cardH = cardW * 100 / 400;
        LinearLayout.LayoutParams paramsCrd = (LinearLayout.LayoutParams) cutFrame.getLayoutParams();
        paramsCrd.width = cardW;
        paramsCrd.height = cardH;
        int iconSize1 = (screenWidth * 60 / 720);
        FrameLayout.LayoutParams paramsIcon1 = (FrameLayout.LayoutParams) findViewById(R.id.ivCamera).getLayoutParams();
        paramsIcon1.height = iconSize1;
        paramsIcon1.width = iconSize1;
        paramsIcon1.leftMargin = iconSize1 * 30 / 60;
        TextView tvCamera = (TextView) findViewById(R.id.tvCamera);
        // Text size is in raw pixels, so scaleToWidth(50) gives 75 px on a 1080 px wide screen and
        // 50 px on a 720 px one.
        tvCamera.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToWidth(50));
        FrameLayout.LayoutParams tvLeftParam = (FrameLayout.LayoutParams) tvCamera.getLayoutParams();
        tvLeftParam.leftMargin = screenWidth * 100 / 720;

        //Collection frame
        int cardW1 = (screenWidth * 520 / 720);
        // Same width as the cutter card but a 100/520 height ratio, so on a 1080 px screen it is
        // 780 by 150 px.
        int cardH1 = cardW1 * 100 / 520;
        LinearLayout.LayoutParams paramsCrd1 = (LinearLayout.LayoutParams) collectionFrame.getLayoutParams();
        paramsCrd1.width = cardW1;
        paramsCrd1.height = cardH1;
        paramsCrd1.topMargin = screenHeight * 20 / 1280;
        int iconSize2 = (screenWidth * 60 / 720);
        FrameLayout.LayoutParams paramsIcon2 = (FrameLayout.LayoutParams) findViewById(R.id.ivRateUs).getLayoutParams();
        paramsIcon2.height = iconSize2;
        paramsIcon2.width = iconSize2;
        paramsIcon2.leftMargin = iconSize2 * 30 / 60;

        TextView tvRateUs = (TextView) findViewById(R.id.tvRateUs);
        tvRateUs.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToWidth(50));
        FrameLayout.LayoutParams tvLeftParam2 = (FrameLayout.LayoutParams) tvRateUs.getLayoutParams();
        tvLeftParam2.leftMargin = screenWidth * 120 / 720;

//seperator line
        LinearLayout.LayoutParams paramsSeperator = (LinearLayout.LayoutParams) findViewById(R.id.vSeperator).getLayoutParams();
        // Divides the width by 1280 rather than 720, so the line stays thin: 1080*4/1280 = 3 px
        // after integer division.
        paramsSeperator.height = (screenWidth * 4 / 1280);
        paramsSeperator.bottomMargin = screenHeight * 20 / 1280;
        paramsSeperator.topMargin = screenHeight * 40 / 1280;
        paramsSeperator.rightMargin = screenWidth * 100 / 720;
        paramsSeperator.leftMargin = screenWidth * 100 / 720;


        int cardWShare = (screenWidth * 520 / 720);
        int cardHShare = cardWShare * 80 / 520;
        LinearLayout.LayoutParams paramsShareCrd = (LinearLayout.LayoutParams) shareFrame.getLayoutParams();
        // The share card takes 60 percent of the 520/720 width; on 1080 px, 780*0.6 truncates to
        // 468.
        paramsShareCrd.width = (int) (cardWShare * 0.6);
        paramsShareCrd.height = cardHShare;
        paramsShareCrd.topMargin = screenHeight * 12 / 1280;
        int iconSizeShare = (screenWidth * 60 / 720);
        FrameLayout.LayoutParams paramsIconShare = (FrameLayout.LayoutParams) findViewById(R.id.ivShare).getLayoutParams();
        paramsIconShare.height = iconSizeShare;
        paramsIconShare.width = iconSizeShare;
        paramsIconShare.leftMargin = iconSizeShare * 30 / 60;

        TextView tvShare = (TextView) findViewById(R.id.tvShare);
        tvShare.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToWidth(35));
        FrameLayout.LayoutParams shareleft = (FrameLayout.LayoutParams) tvShare.getLayoutParams();
        shareleft.leftMargin = screenWidth * 120 / 720;

//more app

        int cardWmoreapp = (screenWidth * 400 / 720);
        // Narrower card at 400/720 of the width with a 1:5 height ratio, so 600 by 120 px on a
        // 1080 px screen.
        int cardHmoreapp = cardWmoreapp * 80 / 400;
        LinearLayout.LayoutParams paramsmoreappCrd = (LinearLayout.LayoutParams) moreAppsFrame.getLayoutParams();
        paramsmoreappCrd.width = cardWmoreapp;
        paramsmoreappCrd.height = cardHmoreapp;
        paramsmoreappCrd.topMargin = screenHeight * 12 / 1280;
        int iconSizemoreapp = (screenWidth * 60 / 720);
        FrameLayout.LayoutParams paramsIconmoreapp = (FrameLayout.LayoutParams) findViewById(R.id.ivmoreapp).getLayoutParams();
        paramsIconmoreapp.height = iconSizemoreapp;
        paramsIconmoreapp.width = iconSizemoreapp;
        paramsIconmoreapp.leftMargin = iconSizemoreapp * 30 / 60;

        TextView tvmoreapp = (TextView) findViewById(R.id.tvmoreapp);
        tvmoreapp.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToWidth(35));
        FrameLayout.LayoutParams morappleft = (FrameLayout.LayoutParams) tvmoreapp.getLayoutParams();
        morappleft.leftMargin = screenWidth * 120 / 720;


//setting

        int cardWsetting = (screenWidth * 520 / 720);
        int cardHsetting = cardWsetting * 80 / 520;
        LinearLayout.LayoutParams paramssettingCrd = (LinearLayout.LayoutParams) settingFrame.getLayoutParams();
        // Uses the same 60 percent width and 80/520 height as the share card, so both rows line
        // up.
        paramssettingCrd.width = (int) (cardWsetting * 0.6);
        paramssettingCrd.height = cardHsetting;
        paramssettingCrd.topMargin = screenHeight * 12 / 1280;
        int iconSizesetting = (screenWidth * 60 / 720);
        FrameLayout.LayoutParams paramsIconsetting = (FrameLayout.LayoutParams) findViewById(R.id.ivsetting).getLayoutParams();
        paramsIconsetting.height = iconSizesetting;
        paramsIconsetting.width = iconSizesetting;
        paramsIconsetting.leftMargin = iconSizesetting * 30 / 60;

        TextView tvsetting = (TextView) findViewById(R.id.tvsetting);
        tvsetting.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToWidth(35));
        FrameLayout.LayoutParams settingleft = (FrameLayout.LayoutParams) tvsetting.getLayoutParams();
        settingleft.leftMargin = screenWidth * 120 / 720;

//pro
        int cardWpro = (screenWidth * 520 / 720);
        // Width 520/720 but height ratio 80/400, giving 780 by 156 px on a 1080 px screen.
        int cardHpro = cardWpro * 80 / 400;
        LinearLayout.LayoutParams paramsproCrd = (LinearLayout.LayoutParams) proFrame.getLayoutParams();
        paramsproCrd.width = cardWpro;
        paramsproCrd.height = cardHpro;


        // Copies the stored output directory into a static global, so other screens can read it
        // without going back to preferences.
        AppGlobals.directory = Preferencemanager.getDirectory();

        prefs = this.getSharedPreferences("MyPreferences", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Reads the stored count with a default of 0, then writes it back incremented by one; the
        // pre-increment makes numOpened hold the new value.
        numOpened = prefs.getLong("num_of_times_app_opened", 0l);
        isRated = prefs.getBoolean("is_rated", false);
        prefsEditor.putLong("num_of_times_app_opened", ++numOpened);


        // commit writes synchronously, so the new count is on disk before the dialog logic below
        // reads numOpened.
        prefsEditor.commit();

        // Network state is sampled once here; the rating dialog uses this snapshot, while the
        // banner further down checks the network again.
        isOnline = isNetworkAvailable();


        int resetDayTime = 0;
        Calendar c = Calendar.getInstance();
        resetDayTime = c.get(Calendar.DAY_OF_MONTH);
        // Stores today's day of month only when it differs from the saved one, so repeated
        // launches on the same day leave preferences unchanged.
        if (Preferencemanager.getSavedDay() != resetDayTime) {
            Preferencemanager.setSavedDay(resetDayTime);
        }
        // The first trigger is the next 21:00: today's, or tomorrow's once it has passed. It then
        // repeats every 24 h.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        if (calendar.before(c)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent myIntent = new Intent(this, AlarmReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every launch.
        // AlarmManager therefore replaces the earlier alarm rather than adding another one each
        // time.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);


        LinearLayout adframelayout = (LinearLayout) findViewById(R.id.myadframe);
        ImageButton btn3 = null;
        Button btn1 = null;
        Button btn2 = null;
        ScaleAnimation sc = null;
        // Lookups are wrapped in try so that a failed cast leaves the button null. The later calls
        // on that button then fail inside their own try blocks and are only logged.
        try {
            btn1 = (Button) findViewById(R.id.button1);
            btn2 = (Button) findViewById(R.id.button2);
            btn3 = (ImageButton) findViewById(R.id.button3);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // When the promoted external package is already installed, the whole promo frame is
        // hidden; the listeners below are still attached.
        if (isPackageInstalled("com.globalphotoeditor.piceditor")) {
            adframelayout.setVisibility(View.GONE);
        }

        try {
            // Scales between 95 and 110 percent around the view's center for 500 ms each way,
            // reversing forever; setFillAfter keeps the last scale between cycles.
            sc = new ScaleAnimation(.95f, 1.1f, .95f, 1.1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            sc.setDuration(500);
            sc.setFillAfter(true);
            sc.setRepeatMode(Animation.REVERSE);
            sc.setRepeatCount(Animation.INFINITE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            btn2.startAnimation(sc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Tries the store app's market scheme first and falls back to a web page when no
            // activity can handle it; the same pattern repeats for the other two buttons.
            btn1.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    Uri uri = Uri.parse("market://details?id=com.globalphotoeditor.piceditor");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store screen off the back stack once the user leaves
                    // it, and NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=com.globalphotoeditor.piceditor")));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            btn2.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=com.globalphotoeditor.piceditor");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=com.globalphotoeditor.piceditor")));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            btn3.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=com.globalphotoeditor.piceditor");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=com.globalphotoeditor.piceditor")));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }



        // Rating prompt runs only when the launch snapshot said online and the count is between 2
        // and 9; the even check narrows it to launches 2, 4, 6 and 8.
        if (isOnline) {
            if (numOpened >= 2 && numOpened <= 9) {
                try {
                    if (numOpened % 2 == 0) {
                        // Untitled, centered dialog with a transparent window background, so only
                        // the popup_rate layout itself is visible; touching outside or back
                        // cancels it.
                        final Dialog dialog = new Dialog(this);

                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        dialog.getWindow().setAttributes(dialog.getWindow().getAttributes());
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().setGravity(Gravity.CENTER);

                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setContentView(R.layout.popup_rate);
                        dialog.setCancelable(true);
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        RatingBar dialogRate = (RatingBar) dialog.findViewById(R.id.ratingBar);
                        final FlatButton rateApp = (FlatButton) dialog.findViewById(R.id.button);
                        // Single-element arrays let the anonymous listeners write values that the
                        // click handler later reads, since captured locals must be final.
                        final boolean[] isPositive = {false};
                        final float[] ratingValue = {0};


                        dialogRate.setOnRatingBarChangeListener(
                                new RatingBar.OnRatingBarChangeListener() {
                                    public void onRatingChanged(RatingBar ratingBar, float rating,
                                                                boolean fromUser) {


                                        // Any rating change reveals the button and stores is_rated
                                        // as true, whatever the score, so even a low score is
                                        // recorded.
                                        rateApp.setVisibility(View.VISIBLE);
                                        prefsEditor.putBoolean("is_rated", true);
                                        prefsEditor.commit();

                                        ratingValue[0] = rating;

                                        // A score of 4 or more counts as positive; for example 3.5
                                        // sets the thanks text, while 4.0 sets the show-love text.
                                        if (rating >= 4) {
                                            isPositive[0] = true;
                                            rateApp.setText(getResources().getString(R.string.show_love));
                                        } else {
                                            isPositive[0] = false;
                                            rateApp.setText(getResources().getString(R.string.thanks));
                                        }
                                    }
                                }
                        );

                        rateApp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only a positive rating opens the store page through rateUs;
                                // otherwise the dialog is cancelled without leaving the app.
                                if (isPositive[0]) {
                                    rateUs();
                                    dialog.dismiss();
                                } else {
                                    dialog.cancel();
                                }
                            }
                        });
                        dialog.show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

//Ads
        final GridLayoutManager lLayout = new GridLayoutManager(HomeScreenAudio.this, 3);

        RecyclerView rView = (RecyclerView) findViewById(R.id.recyler_grid_ads);
        rView.setHasFixedSize(true);
        rView.setLayoutManager(lLayout);

        // The item count comes from adImages, while binding also reads adNames at the same
        // positions, so adNames needs at least as many entries.
        AdGridAdapter rcAdapter = new AdGridAdapter(HomeScreenAudio.this, Splashscreen.adImages);

        rView.setAdapter(rcAdapter);


        // Shows the globally preloaded interstitial when it is ready. Otherwise a new one is
        // requested here, and its listener shows it as soon as it loads.
        if (AppGlobals.interstitial != null) {
            if (AppGlobals.interstitial.isLoaded()) {
                AppGlobals.interstitial.show();
            } else {
                // The local ad is final so the listener can show it once it has loaded; the closed
                // and failed callbacks only call the base methods, so a failed load shows nothing.
                final InterstitialAd interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId(getResources().getString(R.string.inter_ad));
                interstitial.loadAd(new AdRequest.Builder().build());
                interstitial.setAdListener(new AdListener() {
                                   public final void onAdLoaded() {
                                       super.onAdLoaded();
                                       interstitial.show();
                                   }

                                   public final void onAdClosed() {
                                       super.onAdClosed();
                                   }

                                   public final void onAdFailedToLoad(int errorCode) {
                                       super.onAdFailedToLoad(errorCode);
                                   }
                               }
                );
            }
        } else {
            final InterstitialAd interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getResources().getString(R.string.inter_ad));
            interstitial.loadAd(new AdRequest.Builder().build());
            interstitial.setAdListener(new AdListener() {
                               public final void onAdLoaded() {
                                   super.onAdLoaded();
                                   interstitial.show();
                               }

                               public final void onAdClosed() {
                                   super.onAdClosed();
                               }

                               public final void onAdFailedToLoad(int errorCode) {
                                   super.onAdFailedToLoad(errorCode);
                               }
                           }
            );
        }


        interAdFrame = (FrameLayout) findViewById(R.id.interAdFrame);
        interImage = (ImageView) findViewById(R.id.Interimage);


        // Checks connectivity again instead of the earlier snapshot, so the banner and overlay
        // follow the state at this point.
        if (isNetworkAvailable()) {
            try {
                // fails early when the ad lists are not loaded or empty
                Splashscreen.adNames.get(0);
                ImageView topIcon = (ImageView) findViewById(R.id.topadicon);
                LinearLayout lineartopAd = (LinearLayout) findViewById(R.id.lineartopAd);
                lineartopAd.setVisibility(View.VISIBLE);
                TextView tvTopName = (TextView) findViewById(R.id.topadname);
                tvTopName.setVisibility(View.VISIBLE);
                TextView tvTopInstall = (TextView) findViewById(R.id.topadsinstall);
                tvTopInstall.setVisibility(View.VISIBLE);
                // The install label pulses in opacity while visible; see setAlphaAnimation.
                setAlphaAnimation(tvTopInstall);

                LinearLayout.LayoutParams paramsTopIcon =
                        (LinearLayout.LayoutParams) topIcon.getLayoutParams();
                // The icon is a fifth of the global width, and the install label a quarter of it
                // wide and an eighth tall; for 1080 px that gives 216 px square, and 270 by 135
                // px.
                paramsTopIcon.width = AppGlobals.width / 5;
                paramsTopIcon.height = AppGlobals.width / 5;
                LinearLayout.LayoutParams paramsTopInstall =
                        (LinearLayout.LayoutParams) tvTopInstall.getLayoutParams();
                paramsTopInstall.width = AppGlobals.width / 4;
                paramsTopInstall.height = AppGlobals.width / 8;


                // Index 0 is there: empty lists have failed the check above, before the top
                // banner was shown.
                loadImageInto(topIcon, Splashscreen.adImages.get(0));
                // The banner always uses the first entry of each list, so adNames, adImages and
                // adLinks share index 0 for the same ad.
                tvTopName.setText(Splashscreen.adNames.get(0));

                lineartopAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The link is read when the banner is clicked, not when it is built, so it
                        // reflects the list's contents at click time.
                        String url = Splashscreen.adLinks.get(0);
                        Uri uri = Uri.parse(url);
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


            showInterAd();
        }

    }

    /**
     * Shows the full-screen overlay ad only when a network is present and the interAds list has
     * entries. Each entry is a map whose "url" key holds the store link and whose "name" key holds
     * the image path.
     */
    private void showInterAd() {
        if (isNetworkAvailable()) {
            if (Splashscreen.interAds.size() > 0) {
                interAdFrame.setVisibility(View.VISIBLE);
                int adIndex = 0;
                // Picks the first entry whose package is not installed. If every listed package is
                // installed, adIndex keeps its initial 0 and the first entry is shown.
                for (int i = 0; i < Splashscreen.interAds.size(); i++) {
                    String url = Splashscreen.interAds.get(i).get("url");

                    // Takes the text after the first '=' up to the next '&'; for a link ending in
                    // "?id=abc&hl=en" the package name is "abc".
                    String packageName = url.split("=")[1].split("&")[0];


                    if (!isPackageInstalled(packageName)) {
                        adIndex = i;
                        break;
                    }
                }

                // The image path comes from the "name" key and is appended to the shared image
                // base URL inside loadImageInto.
                loadImageInto(interImage, Splashscreen.interAds.get(adIndex).get("name"));

                final int finalAdIndex = adIndex;
                interAdFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Concatenating with an empty string turns a missing "url" value into the
                        // text "null" rather than a null reference passed to Uri.parse.
                        String url = "" + Splashscreen.interAds.get(finalAdIndex).get("url");
                        Uri uri = Uri.parse(url);
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                        // The overlay hides after launching the store, so returning to this screen
                        // shows the menu rather than the ad again.
                        interAdFrame.setVisibility(View.GONE);
                    }
                });

            }
        }
    }


    /**
     * The overlay's close control calls this by name (android:onClick in the layout), so it
     * stays public and takes a single View.
     */
    public void closeinterad(View v) {
        interAdFrame.setVisibility(View.GONE);
    }

    /**
     * Fades the view between 60 and 100 percent opacity over 300 ms each way, forever; it starts
     * at once on the given view and is never stopped here.
     */
    public void setAlphaAnimation(View v) {
        AlphaAnimation anim = new AlphaAnimation(.6f, 1.0f);
        anim.setDuration(300);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        v.startAnimation(anim);
    }


    /**
     * Loads the image at Splashscreen's base URL followed by the given path, using the shared
     * display options. Any exception thrown while starting the request is only logged, so a bad
     * path leaves the view as it was.
     */
    private void loadImageInto(final ImageView target, final String url) {
        try {

            ImageLoader.getInstance().displayImage(
                    Splashscreen.imageBaseUrl + url,
                    target,
                    Splashscreen.imageOptions,
                    new SimpleImageLoadingListener() {
                        @Override
                        public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            // The target becomes visible only once a bitmap has loaded, so a view
                            // that starts hidden stays hidden when loading fails.
                            target.setVisibility(View.VISIBLE);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One grid cell; the whole cell view is the click target, and the constructor sizes its card
     * and icon from the global width each time a holder is created.
     */
    public final class AdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView adName;
        ImageView adIcon;
        CardView adCard;

        public AdViewHolder(View convertView) {
            super(convertView);
            convertView.setOnClickListener(this);
            adIcon = (ImageView) convertView.findViewById(R.id.android_gridview_image_ads);
            adName = (TextView) convertView.findViewById(R.id.appname_gridview_ads);
            adCard = (CardView) convertView.findViewById(R.id.card_view_ads_item);
            FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) adCard.getLayoutParams();
            // For a global width of 1080 px the card is 1080/3.5 = 308 by 270 px and the icon 180
            // px square.
            cardParams.width = (int) (AppGlobals.width / 3.5);
            cardParams.height = AppGlobals.width / 4;
            LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) adIcon.getLayoutParams();
            iconParams.width = AppGlobals.width / 6;
            iconParams.height = AppGlobals.width / 6;

        }

        @Override
        public void onClick(View v) {
            // The adapter position indexes adLinks directly, so adLinks must follow the same order
            // as adImages; a position of NO_POSITION during a layout change would be -1.
            int position = getAdapterPosition();
            String url = Splashscreen.adLinks.get(position);
            Uri uri = Uri.parse(url);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        }
    }

    /**
     * Adapts the static ad lists to the grid; it stores the given list only to report its size,
     * while binding reads Splashscreen's lists directly.
     */
    public final class AdGridAdapter extends RecyclerView.Adapter {
        private Context context;
        ArrayList<String> items = new ArrayList<String>();

        public AdGridAdapter(Context context, ArrayList<String> items) {
            this.context = context;
            // The caller's list is kept by reference, so entries added to it later change the
            // count without a new adapter, though nothing here calls notifyDataSetChanged.
            this.items = items;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.gridview_item_ads, null);
            AdViewHolder vh = new AdViewHolder(v);
            return vh;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AdViewHolder holder = (AdViewHolder) viewHolder;
            // Name and icon are read by position from adNames and adImages, so both must be at
            // least as long as the list given to the constructor.
            holder.adName.setText(Splashscreen.adNames.get(position));
            try {
                ImageLoader.getInstance().displayImage(
                        Splashscreen.imageBaseUrl + Splashscreen.adImages.get(position),
                        holder.adIcon,
                        Splashscreen.imageOptions,
                        new SimpleImageLoadingListener() {
                            @Override
                            public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public final int getItemCount() {
            return items.size();
        }
    }

    /**
     * Asks PackageManager for the package and treats NameNotFoundException as not installed; any
     * other exception propagates to the caller.
     */
    private boolean isPackageInstalled(String packagename) {


        PackageManager pm = getPackageManager();

        try {

            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);

            return true;

        } catch (PackageManager.NameNotFoundException e) {

            return false;

        }

    }

    @Override
    public void onBackPressed() {
        // Back first closes the overlay ad when it is showing and only leaves the activity on a
        // second press.
        if (interAdFrame.getVisibility() == View.VISIBLE) {
            interAdFrame.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private int scaleToWidth(int sizeNeeded) {
        // Maps a size from the 720 px reference width to this screen; for 1080 px, 35 becomes
        // 1080*35/720 = 52 after integer division.
        return screenWidth * sizeNeeded / 720;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == pickAudioRequest) {
                if (resultCode == RESULT_OK) {
                    if (data != null) {

                        pickedUri = data.getData();

                    }
                }
            } else if (requestCode == cameraRequest) {
                if (resultCode == RESULT_OK) {
                    pickedUri = cameraUri;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Opens this app's own store listing, found through getPackageName, with the market scheme
     * first and an https page as the fallback when no activity handles it.
     */
    protected void rateUs() {
        String applicationPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + applicationPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + applicationPackageName)));
        }
    }

    /**
     * Sends plain text that includes this app's store link through a chooser, so the user picks
     * the receiving app; the subject extra is a fixed string.
     */
    private void shareApp() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "Make ringtone and Cut any sound file using Ringtone Maker https://play.google.com/store/apps/details?id=" + getPackageName();
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                "Subject Here");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    @Override
    protected void onPause() {
        // The ad view's lifecycle is forwarded only when one has been set; the null checks let
        // these calls run when no banner exists.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        if (v == shareFrame) {
            shareApp();
        } else if (v == cutFrame) {
            startActivity(new Intent(HomeScreenAudio.this, RingdroidSelectActivity.class));
        } else if (v == collectionFrame) {
            startActivity(new Intent(HomeScreenAudio.this, Mycollection.class));
        } else if (v == moreAppsFrame) {
            shareApp();
        } else if (v == settingFrame) {
            startActivity(new Intent(HomeScreenAudio.this, Settingaudio.class));
        }
    }
}
