/*
 * Adds nothing to Button and has only the constructor that layout inflation uses, so it is built
 * from XML.
 */
package com.cymenex.musiceditor.mp3editor.songcutter.Commonclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A plain button, inflated from layouts.
 */
public class FlatButton extends Button {

    public FlatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
