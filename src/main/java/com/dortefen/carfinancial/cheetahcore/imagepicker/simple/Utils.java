/*
 * Resolves a content or file URI from an image picker to a file-system path by reading the media
 * store's data column. getPath chooses between two branches. The KitKat branch unwraps document
 * URIs from the media and downloads providers, and the legacy branch queries the URI directly. All
 * lookups go through queryDataColumn and give null when nothing resolves.
 */
package com.dortefen.carfinancial.cheetahcore.imagepicker.simple;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class Utils {

    /**
     * Returns the data column of the first row, or null when the cursor is null or empty or the
     * query throws; a non-null cursor is closed in every case.
     */
    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String result = null;

        String[] projection = {MediaStore.Images.Media.DATA};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(projection[0]);
                result = cursor.getString(index);
            }
        } catch (Exception ex) {
            // query failures yield a null path
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public static String getPath(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return getPathForKitKat(context, uri);
        } else {
            return getPathForLegacy(context, uri);
        }
    }

    @SuppressLint("NewApi")
    private static String getPathForKitKat(Context context, Uri uri) {
        String resutl = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isMediaDocument(uri)) {

                String docId = DocumentsContract.getDocumentId(uri);
                // Document ids look like type:id, e.g. image:42 selects the row whose _ID is 42 in
                // the external images table.
                String[] split = docId.split(":");
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {
                        split[1]
                };

                resutl = queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);

            } else if (isDownloadsDocument(uri)) {

                String id = DocumentsContract.getDocumentId(uri);
                try {
                    // The document id must be numeric to be appended as a row id to the public
                    // downloads URI.
                    Uri contentUri = ContentUris.withAppendedId(Uri
                            .parse("content://downloads/public_downloads"), Long.valueOf(id));
                    resutl = queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException ex) {
                    // non-numeric download ids yield a null path
                }

            }

        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Plain content URIs are queried directly; file URIs already carry the path, and any
            // other scheme or document authority gives null.
            resutl = queryDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            resutl = uri.getPath();
        }

        return resutl;
    }

    private static String getPathForLegacy(Context context, Uri uri) {
        return queryDataColumn(context, uri, null, null);
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
