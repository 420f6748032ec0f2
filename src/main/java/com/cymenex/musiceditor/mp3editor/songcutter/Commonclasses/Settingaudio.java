package com.cymenex.musiceditor.mp3editor.songcutter.Commonclasses;

import android.app.Activity;

public class Settingaudio extends Activity {
}
