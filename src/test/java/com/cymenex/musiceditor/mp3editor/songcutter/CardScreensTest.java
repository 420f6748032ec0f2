/*
 * Tests the audio picker, the saved-files list, the settings screen and the daily reminder
 * receiver. Each test builds its activity through the full lifecycle with setup() and checks the
 * outcome through shadows: started intents, result codes, list rows and posted notifications.
 */
package com.cymenex.musiceditor.mp3editor.songcutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import audiocutter.videocutter.topaudiovideotrimmer.R;

import com.cymenex.musiceditor.mp3editor.songcutter.AudioCutter.RingdroidSelectActivity;
import com.cymenex.musiceditor.mp3editor.songcutter.Commonclasses.AppGlobals;
import com.cymenex.musiceditor.mp3editor.songcutter.Commonclasses.Preferencemanager;
import com.cymenex.musiceditor.mp3editor.songcutter.Commonclasses.Settingaudio;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void selectListsTheDeviceAudioOnceAllowedAndHandsBackTheTappedUri() {
        // Two titled rows go into the media store so the picker has something to list, and their
        // uris are kept to compare with the returned one.
        Uri[] songs = new Uri[2];
        for (int i = 0; i < 2; i++) {
            ContentValues song = new ContentValues();
            song.put(MediaStore.Audio.Media.TITLE, i == 0 ? "Birds" : "Rain");
            songs[i] = app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
        }
        // No read permission is granted yet, so onCreate requests it and sets no adapter.
        RingdroidSelectActivity select = Robolectric.buildActivity(RingdroidSelectActivity.class).setup().get();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(select).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(select.getListAdapter());
        // Granting on the shadow and then delivering the result by hand acts as the user accepting
        // the system dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        select.onRequestPermissionsResult(0, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});

        ListView list = select.getListView();
        // Rows are ordered by title, so Birds is row 0 and Rain is row 1; column 1 of the cursor
        // is TITLE, after _ID.
        assertEquals(2, list.getCount());
        assertEquals("Rain", ((Cursor) list.getItemAtPosition(1)).getString(1));
        // Clicking with the row's own id checks that the returned uri is built from the media
        // store id and equals the one insert gave back.
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(songs[1], shadowOf(select).getResultIntent().getData());
    }

    @Test
    public void collectionListsTheSaveDirectoryAndCopesWithAMissingOne() throws Exception {
        // The files are created out of order, so the first row proves that the list is sorted.
        folder.newFile("b.mp3");
        folder.newFile("a.mp3");
        AppGlobals.directory = folder.getRoot().getPath();
        ListView list = Robolectric.buildActivity(Mycollection.class).setup().get().getListView();
        assertEquals(2, list.getCount());
        assertEquals("a.mp3", list.getItemAtPosition(0));

        // A path that doesn't exist makes File.list return null, and the screen must still open,
        // with no rows.
        AppGlobals.directory = new File(folder.getRoot(), "missing").getPath();
        assertEquals(0, Robolectric.buildActivity(Mycollection.class).setup().get().getListView().getCount());
    }

    @Test
    public void settingsStoresANewDirectoryAndRefusesAnEmptyOne() {
        // With nothing saved yet, the field starts with the default directory that
        // Preferencemanager returns.
        Settingaudio settings = Robolectric.buildActivity(Settingaudio.class).setup().get();
        EditText directory = settings.findViewById(R.id.directory);
        assertEquals(Preferencemanager.getDirectory(), directory.getText().toString());

        // A single space trims to empty, so Save must keep the screen open and store nothing.
        directory.setText(" ");
        settings.findViewById(R.id.save).performClick();
        assertFalse(settings.isFinishing());

        // A real path is stored in both preferences and the global, and then the screen closes.
        directory.setText("/sdcard/Ringtones");
        settings.findViewById(R.id.save).performClick();
        assertTrue(settings.isFinishing());
        assertEquals("/sdcard/Ringtones", Preferencemanager.getDirectory());
        assertEquals("/sdcard/Ringtones", AppGlobals.directory);
    }

    @Test
    public void dailyAlarmPostsAReminderThatOpensTheLauncher() throws Exception {
        // Opening the home screen schedules the reminder; sending its pending intent directly
        // delivers the broadcast without waiting for the alarm time.
        HomeScreenAudio home = Robolectric.buildActivity(HomeScreenAudio.class).setup().get();
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        // The broadcast reaches AlarmReceiver through the main looper, so that looper must run
        // before the notification exists.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), reminder.extras.getString(Notification.EXTRA_TITLE));
        // The content intent is the package's launch intent, which resolves to Splashscreen.
        assertEquals(Splashscreen.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
