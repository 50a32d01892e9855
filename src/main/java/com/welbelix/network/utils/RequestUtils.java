package com.welbelix.network.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RequestUtils {

    /**
     * Strips line breaks and URL-encodes the whole value if it still contains
     * control or non-ASCII characters.
     */
    public static String urlEncodeIfNeeded(String url) {
        if (url == null) {
            // Null becomes the literal text "null" rather than an empty value.
            return "null";
        }
        // Line breaks are removed before the scan, so a value whose only odd characters were
        // newlines is returned unencoded.
        url = url.replace("\n", "");
        int length = url.length();
        for (int i = 0; i < length; i++) {
            char c = url.charAt(i);
            // Printable ASCII (32 to 126) passes unchanged; the first other character, such as a
            // tab or 'é', encodes the entire string, not just that character.
            if (c > 31 && c < 127) {
                continue;
            }
            try {
                return URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        }
        return url;
    }

}
