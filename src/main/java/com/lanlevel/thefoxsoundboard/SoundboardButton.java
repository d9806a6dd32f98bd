/*
 * Holds, for one grid button, the values a tap or long press reads back, with plain getters and
 * setters that check nothing. Each field keeps Java's default (null name, zero IDs and volume)
 * until its setter runs.
 */
package com.lanlevel.thefoxsoundboard;

import android.content.Context;
import android.widget.ImageButton;

/**
 * A picture button that knows its sound: the name shown in menus and file names, the SoundPool
 * sound ID it plays, the volume it plays at and the raw resource the sound was loaded from.
 */
public class SoundboardButton extends ImageButton {
    private String name;
    private int soundID;
    private int volume;
    private int rawResourceID;

    /**
     * Only this code-side constructor exists, so the button can't be inflated from an XML layout,
     * which needs a (Context, AttributeSet) constructor.
     */
    public SoundboardButton(Context context) {
        super(context);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSoundID() {
        return soundID;
    }

    public void setSoundID(int soundID) {
        this.soundID = soundID;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getRawResourceID() {
        return rawResourceID;
    }

    public void setRawResourceID(int rawResourceID) {
        this.rawResourceID = rawResourceID;
    }
}
