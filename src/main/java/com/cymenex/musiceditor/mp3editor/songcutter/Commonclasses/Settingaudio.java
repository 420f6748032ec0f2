/*
 * Shows the stored save directory in an editable field. Save keeps the trimmed text only when it
 * is non-empty, writes it to preferences and to AppGlobals.directory, then closes the screen.
 */
package com.cymenex.musiceditor.mp3editor.songcutter.Commonclasses;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import audiocutter.videocutter.topaudiovideotrimmer.R;

/**
 * Changes the save directory. An empty field is not saved.
 */
public class Settingaudio extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingaudio);
        final EditText directory = (EditText) findViewById(R.id.directory);
        directory.setText(Preferencemanager.getDirectory());
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a field of spaces, such as " ", count as empty, so the screen
                // stays open.
                String chosen = directory.getText().toString().trim();
                if (!chosen.isEmpty()) {
                    Preferencemanager.setDirectory(chosen);
                    // Updating the global as well means screens opened later in this process use
                    // the new directory at once.
                    AppGlobals.directory = chosen;
                    finish();
                }
            }
        });
    }
}
