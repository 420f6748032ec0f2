package com.cymenex.musiceditor.mp3editor.songcutter;

import android.app.Activity;

public class Mycollection extends Activity {
}
