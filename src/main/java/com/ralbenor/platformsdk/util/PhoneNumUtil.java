package com.ralbenor.platformsdk.util;

import java.util.Map;

/**
 * Joins request parameters into the text that the API signature is computed over, and masks a
 * phone number for showing.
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

    /**
     * An 11-digit phone number with its middle four digits hidden (13812345678 shows as
     * 138****5678), as the mine page shows the user's number; any other value as it is, "" for null.
     */
    public static String formatPhoneNumber(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
