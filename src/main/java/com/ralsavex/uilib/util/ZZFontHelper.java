package com.ralsavex.uilib.util;

import android.graphics.Typeface;

import com.ralbenor.platformsdk.util.Utils;

/**
 * The app's number fonts, loaded once from the assets: Akrobat ExtraBold for prices and DIN
 * Alternate Bold for countdown digits. A font that cannot be loaded falls back to the bold default.
 */
public final class ZZFontHelper {
    private static Typeface akrobatExtraBold;
    private static Typeface dinAlternateBold;

    private ZZFontHelper() {
    }

    public static synchronized Typeface getAkrobatExtraBoldTypeface() {
        if (akrobatExtraBold == null) {
            akrobatExtraBold = load("Akrobat-ExtraBold.otf");
        }
        return akrobatExtraBold;
    }

    /**
     * The web (woff) cut of Akrobat ExtraBold; the assets hold the one cut, so both give the same
     * typeface.
     */
    public static Typeface getAkrobatExtraBoldWoffTypeface() {
        return getAkrobatExtraBoldTypeface();
    }

    public static synchronized Typeface getTypeface() {
        if (dinAlternateBold == null) {
            dinAlternateBold = load("DINAlternateBold.ttf");
        }
        return dinAlternateBold;
    }

    private static Typeface load(String asset) {
        try {
            return Typeface.createFromAsset(Utils.getAppContext().getAssets(), asset);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT_BOLD;
        }
    }
}
