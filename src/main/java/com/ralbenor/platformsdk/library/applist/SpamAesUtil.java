/*
 * Holds two private constants: a string built from a byte array with the platform default charset,
 * and UTF-8.
 */
package com.ralbenor.platformsdk.library.applist;

import java.nio.charset.Charset;

public class SpamAesUtil {
    private static final String asciiText = new String(new byte[]{'K', 'E', 'Y', '_', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', '_'});
    private static final Charset utf8Charset = Charset.forName("UTF-8");
}
