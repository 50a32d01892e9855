package com.ralbenor.platformsdk.util;

import java.util.regex.Pattern;

/**
 * Tells the form fields that carry uploaded files ("file0", "file[]", "files[2]"...) from the
 * plain fields that the API signature covers.
 */
public final class RegexUtils {

    private static final Pattern FILE_FIELD = Pattern.compile("^files?\\d*(\\[\\d*])?$");

    private RegexUtils() {
    }

    public static boolean matchesPattern(String key) {
        return key != null && FILE_FIELD.matcher(key).matches();
    }
}
