/*
 * Percent-encodes a string for URIs. Letters, digits and -_.!~*'() pass through unchanged, and
 * every other code point is written as its UTF-8 bytes in upper-case %XX form.
 */
package com.ralbenor.module_lease.utils;

import java.io.UnsupportedEncodingException;

public class URIEncoder {
    public static String encode(String src) {
        // Null, empty and whitespace-only input is returned unchanged, so a string of only spaces
        // is not encoded.
        if (src == null || "".equals(src.trim())) {
            return src;
        }
        StringBuilder strbuf = new StringBuilder(src.length()*3);
        try {
            String eachHex;
            for (int l = 0; l < src.length(); ++l) {
                // Works one code point at a time, so a surrogate pair is encoded as a single
                // character.
                eachHex = src.substring(l, src.offsetByCodePoints(l, 1));
                // Skips the low half of a surrogate pair, so with the loop's ++ the index moves
                // past the whole code point.
                l += eachHex.length() - 1;
                if("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-_.!~*'()".indexOf(eachHex) == -1) {
                    // Example: "é" is the UTF-8 bytes C3 A9 and is written "%C3%A9"; a space
                    // becomes "%20".
                    strbuf.append(toPercentHex(eachHex.getBytes("utf-8")));
                } else {
                    strbuf.append(eachHex);
                }
            }
            return strbuf.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when the UTF-8 charset lookup fails, in which case the input comes back
        // unencoded.
        return src;
    }

    private static String toPercentHex(byte[] data) {
        StringBuilder encoded = new StringBuilder(data.length * 3);
        String sHex;
        for (byte aData : data) {
            // Masks off sign extension so bytes above 0x7F read as 128 to 255 rather than negative
            // values.
            int unsignedByte = 255 & aData;
            encoded.append("%");
            // Pads one-digit values, so 0x0A becomes "%0A".
            if (unsignedByte < 16) {
                encoded.append("0");
            }
            sHex = Long.toString(unsignedByte, 16);
            encoded.append(sHex.toUpperCase());
        }
        return encoded.toString();
    }

}
