package com.cymenex.musiceditor.mp3editor.songcutter.AudioCutter;

import android.app.Activity;

public class RingdroidSelectActivity extends Activity {
}
