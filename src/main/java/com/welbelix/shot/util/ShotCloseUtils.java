package com.welbelix.shot.util;

import java.io.Closeable;

/**
 * Closes a stream or cursor and ignores the error that closing may raise.
 */
public class ShotCloseUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
