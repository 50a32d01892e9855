package com.ralbenor.platformsdk.util;

import java.util.Map;

/**
 * Joins request parameters into the text that the API signature is computed over.
 */
public final class PhoneNumUtil {

    private PhoneNumUtil() {
    }

    /** "key1=value1&key2=value2", in the map's own order (callers pass a sorted map). */
    public static String joinParams(Map<?, ?> params) {
        StringBuilder builder = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.toString();
    }
}
