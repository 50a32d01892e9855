package com.hdphone.zljutils.impl;

import android.graphics.Color;

/**
 * Colour strings from the server to colour ints. Besides what {@link Color#parseColor} reads
 * (#RRGGBB, #AARRGGBB, names) it takes the short forms #RGB and #ARGB and a "0x" prefix. A string
 * that is null, empty or unreadable gives transparent, or the default where one is given; an
 * unreadable default throws IllegalArgumentException.
 */
public class ColorUtilImpl {

    public int parseColor(String color) {
        Integer parsed = tryParse(color);
        return parsed == null ? Color.TRANSPARENT : parsed;
    }

    public int parseColor(String color, String defaultColor) {
        Integer parsed = tryParse(color);
        if (parsed != null) {
            return parsed;
        }
        Integer fallback = tryParse(defaultColor);
        if (fallback == null) {
            throw new IllegalArgumentException("Unknown color: " + defaultColor);
        }
        return fallback;
    }

    public int parseColorOrDefault(String color, String defaultColor) {
        return parseColor(color, defaultColor);
    }

    public int parseColorWithDefault(String color, String defaultColor) {
        return parseColor(color, defaultColor);
    }

    public int toColorInt(String color) {
        return parseColor(color);
    }

    /**
     * The colour with the given opacity (0 to 1, clamped) as a #AARRGGBB string; the colour's own
     * alpha is replaced. An unreadable colour is taken as black.
     */
    public String getAlphaColor(String color, float alpha) {
        Integer parsed = tryParse(color);
        int rgb = (parsed == null ? Color.BLACK : parsed) & 0xFFFFFF;
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return String.format("#%02X%06X", a, rgb);
    }

    private static Integer tryParse(String color) {
        if (color == null) {
            return null;
        }
        String s = color.trim();
        if (s.startsWith("0x") || s.startsWith("0X")) {
            s = "#" + s.substring(2);
        }
        if (s.startsWith("#") && (s.length() == 4 || s.length() == 5)) {
            StringBuilder full = new StringBuilder("#");
            for (int i = 1; i < s.length(); i++) {
                full.append(s.charAt(i)).append(s.charAt(i));
            }
            s = full.toString();
        }
        if (s.isEmpty()) {
            return null;
        }
        try {
            return Color.parseColor(s);
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            return null;
        }
    }
}
