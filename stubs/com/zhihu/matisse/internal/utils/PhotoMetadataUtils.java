// Stand-in for Matisse's com.zhihu.matisse.internal.utils.PhotoMetadataUtils (not served by Maven
// Central): an image's size in pixels and a byte count in megabytes.
package com.zhihu.matisse.internal.utils;

import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class PhotoMetadataUtils {
    private PhotoMetadataUtils() {
    }

    /** The image's width and height, read from its header; 0 x 0 when it cannot be read. */
    public static Point getBitmapBound(ContentResolver resolver, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream is = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(is, null, options);
        } catch (IOException | RuntimeException e) {
            return new Point(0, 0);
        }
        return new Point(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    /** Bytes as megabytes, rounded to one decimal. */
    public static float getSizeInMB(long sizeInBytes) {
        return Math.round(sizeInBytes / 1024f / 1024f * 10f) / 10f;
    }
}
