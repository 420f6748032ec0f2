/*
 * One eagerly created shared holder; width and height start at zero until some caller assigns
 * them.
 */
package com.cymenex.musiceditor.mp3editor.songcutter.Commonclasses;

/**
 * The measured screen size in pixels, shared by the screens.
 */
public class ScreenSize {

    private static final ScreenSize instance = new ScreenSize();
    public int width;
    public int height;

    public static ScreenSize getInstance() {
        return instance;
    }
}
