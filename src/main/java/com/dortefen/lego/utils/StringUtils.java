package com.dortefen.lego.utils;

/**
 * String checks used by the Lego log client and its callers.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Also true for a text of blanks only, and for the text "null".
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * Makes a value safe for one log field: null becomes "", blanks at the ends go, and control
     * characters (the log's field and line separators among them) become spaces.
     */
    public static String sanitize(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            out.append(Character.isISOControl(c) ? ' ' : c);
        }
        return out.toString().trim();
    }
}
