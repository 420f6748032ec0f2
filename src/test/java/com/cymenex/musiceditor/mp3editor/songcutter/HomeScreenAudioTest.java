/*
 * Tests the home screen: card sizes, the share, picker, collection and settings cards, the rating
 * prompt, the photo editor banner, the kept picked uri, the daily alarm, and the values read and
 * stored at start. The helpers open a fresh home screen through its full lifecycle and click a
 * view, returning the activity that the click started.
 */
package com.cymenex.musiceditor.mp3editor.songcutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import audiocutter.videocutter.topaudiovideotrimmer.R;

import com.cymenex.musiceditor.mp3editor.songcutter.AudioCutter.RingdroidSelectActivity;
import com.cymenex.musiceditor.mp3editor.songcutter.Commonclasses.AlarmReceiver;
import com.cymenex.musiceditor.mp3editor.songcutter.Commonclasses.AppGlobals;
import com.cymenex.musiceditor.mp3editor.songcutter.Commonclasses.Preferencemanager;
import com.cymenex.musiceditor.mp3editor.songcutter.Commonclasses.Settingaudio;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * w360dp at xxhdpi, a density of 3, gives a screen 1080 pixels wide and 1920 tall, the basis for
 * the scaled sizes checked below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeScreenAudioTest {

    /**
     * The store link that the photo editor banner's buttons open.
     */
    private static final String PHOTO_EDITOR = "market://details?id=com.globalphotoeditor.piceditor";

    private HomeScreenAudio open() {
        return Robolectric.buildActivity(HomeScreenAudio.class).setup().get();
    }

    private Intent click(Activity home, int id) {
        home.findViewById(id).performClick();
        // Returns the activity the click started, or null if it started none; each call consumes
        // one started intent.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void cardsAndTextAreScaledFromTheDesignToTheScreen() {
        HomeScreenAudio home = open();
        View camera = home.findViewById(R.id.frmOpenCamera);
        View collection = home.findViewById(R.id.frmRateUs);
        // With the screen 1080 pixels wide, the camera card is 780 by 195 pixels, the collection
        // card 780 by 150, and the camera text 75 pixels; these values change if the qualifiers
        // do.
        assertEquals(780, camera.getLayoutParams().width);
        assertEquals(195, camera.getLayoutParams().height);
        assertEquals(780, collection.getLayoutParams().width);
        assertEquals(150, collection.getLayoutParams().height);
        assertEquals(75f, ((TextView) home.findViewById(R.id.tvCamera)).getTextSize(), 0f);
    }

    @Test
    public void shareAndMoreAppsOfferTheStoreLink() {
        HomeScreenAudio home = open();
        // Both cards wrap a text share in a chooser, and the text carries this app's store details
        // link.
        for (int card : new int[] {R.id.frmShareWithFriends, R.id.frmmoreapp}) {
            Intent chooser = click(home, card);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                    .contains("details?id=audiocutter.videocutter.topaudiovideotrimmer"));
        }
    }

    @Test
    public void cardsOpenTheirScreens() {
        HomeScreenAudio home = open();
        assertEquals(RingdroidSelectActivity.class.getName(), click(home, R.id.frmOpenCamera).getComponent().getClassName());
        assertEquals(Mycollection.class.getName(), click(home, R.id.frmRateUs).getComponent().getClassName());
        assertEquals(Settingaudio.class.getName(), click(home, R.id.frmsetting).getComponent().getClassName());
    }

    @Test
    public void ratingPromptComesOnTheSecondLaunchWhenOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the prompt never shows, even on a second launch.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open();
        open();
        assertNull("offline", ShadowDialog.getLatestDialog());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Clearing MyPreferences drops what the home screen stored about earlier launches, so the
        // next open counts as the first again.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPreferences", 0).edit().clear().commit();
        open();
        assertNull("first launch", ShadowDialog.getLatestDialog());
        HomeScreenAudio home = open();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());

        ((RatingBar) prompt.findViewById(R.id.ratingBar)).setRating(1);
        // Setting a rating shows the button, and a rating of 1 then closes the prompt without
        // opening the store.
        TextView button = prompt.findViewById(R.id.button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertFalse("a low rating closes the prompt", prompt.isShowing());
        assertNull("and opens no store page", shadowOf(home).getNextStartedActivity());

        // Two more opens bring the prompt back, and this time a rating of 5 opens this app's store
        // page.
        open();
        home = open();
        prompt = ShadowDialog.getLatestDialog();
        ((RatingBar) prompt.findViewById(R.id.ratingBar)).setRating(5);
        button = prompt.findViewById(R.id.button);
        button.performClick();
        assertEquals(Uri.parse("market://details?id=audiocutter.videocutter.topaudiovideotrimmer"),
                shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void photoEditorBannerOpensItsStorePageUnlessInstalled() {
        HomeScreenAudio home = open();
        for (int button : new int[] {R.id.button1, R.id.button2, R.id.button3}) {
            // All three buttons open the same store page.
            assertEquals(Uri.parse(PHOTO_EDITOR), click(home, button).getData());
        }
        // The middle button carries an animation, and the banner shows while the editor is not
        // installed.
        assertNotNull(home.findViewById(R.id.button2).getAnimation());
        assertEquals(View.VISIBLE, home.findViewById(R.id.myadframe).getVisibility());

        // Once a package with the editor's name is installed, a new home screen hides the banner.
        PackageInfo editor = new PackageInfo();
        editor.packageName = "com.globalphotoeditor.piceditor";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(editor);
        assertEquals(View.GONE, open().findViewById(R.id.myadframe).getVisibility());
    }

    @Test
    public void pickedUriIsKeptAndACancelledPickLeavesIt() {
        HomeScreenAudio home = open();
        Uri song = Uri.parse("content://media/external/audio/media/7");
        // Request code 1 with RESULT_OK stores the intent's uri in the static pickedUri; a
        // cancelled result carrying another uri leaves it unchanged.
        home.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(song));
        assertEquals(song, HomeScreenAudio.pickedUri);
        home.onActivityResult(1, Activity.RESULT_CANCELED, new Intent().setData(Uri.parse("content://other")));
        assertEquals(song, HomeScreenAudio.pickedUri);
    }

    @Test
    public void dailyReminderIsSetForNinePm() {
        HomeScreenAudio home = open();
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The first trigger is at 21:00 local time, it repeats daily, and it is delivered to
        // AlarmReceiver.
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void saveDirectoryIsReadAtStartAndTheDayIsKept() {
        // A directory stored before start is copied into AppGlobals.directory, and today's day of
        // the month is saved.
        RuntimeEnvironment.getApplication().getSharedPreferences("Settings", 0).edit()
                .putString("directory", "/sdcard/Cuts").commit();
        open();
        assertEquals("/sdcard/Cuts", AppGlobals.directory);
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), Preferencemanager.getSavedDay());
    }
}
