/*
 * Gates, launches and reads back the system photo picker, then copies the picked images into
 * app-private cache files. canUsePhotoPicker combines a static check (source equal to 1, API level
 * 36 or later, two config switches) with the picker module's runtime availability.
 * createPhotoPickIntent builds an image-only request, and copyPickedPhotosToCache parses the
 * result URIs and streams each into the "system_photo_picker" cache directory, returning their
 * absolute paths. buildCacheFileName names each file from the display name and MIME type queried
 * through the ContentResolver. Every method first consults the Robust patch hook.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.helper;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.picker.PickerHelper;
import com.ralsavex.module.picker.photo.PhotoPickLimit;
import com.ralsavex.module.picker.photo.PhotoPickMediaType;
import com.ralsavex.module.picker.photo.PhotoPickRequest;
import com.ralsavex.zljlego.track.LegoManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SystemPhotoPickerHelper {
    /**
     * Robust hot-patch hook; each method here returns a patch's result instead of running its body
     * when PatchProxy reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "SystemPhotoPickerHelper";

    private SystemPhotoPickerHelper() {
    }

    private static boolean isPhotoPickSupported(int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type)}, null, changeQuickRedirect, true, 19307, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any source other than 1 is rejected before the version and config switches are read.
        return type == 1 && Build.VERSION.SDK_INT >= 36 && AppCommonConfig.isAndrSystemPickerEnable() && AppCommonConfig.isAndrPickerStorage();
    }

    /**
     * Combines timestamp, position and cleaned display name. Example: "My Photo (1).PNG" at index
     * 0 with MIME type image/png strips to "My Photo (1)", sanitizes to "My_Photo__1_" and yields
     * "<millis>_0_My_Photo__1_.png".
     */
    private static String buildCacheFileName(Context context, Uri uri, int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri, new Integer(index)}, null, changeQuickRedirect, true, 19312, new Class[]{Context.class, Uri.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String displayName = queryDisplayName(context, uri);
        String extension = resolveFileExtension(context, uri);
        String baseName = stripExtension(displayName);
        // The empty check runs before sanitizing, so an unreadable name falls back to
        // "picker_image", while a name made only of disallowed characters becomes underscores
        // rather than the fallback.
        if (TextUtils.isEmpty(baseName)) {
            baseName = "picker_image";
        }
        baseName = sanitizeFileName(baseName);
        return System.currentTimeMillis() + "_" + index + "_" + baseName + "." + extension;
    }

    /**
     * Throws rather than returning partial results: a failure to create the directory, or an
     * exception copying any URI, leaves the loop and reaches the caller.
     */
    public static List<String> copyPickedPhotosToCache(Context context, Intent data) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, data}, null, changeQuickRedirect, true, 19310, new Class[]{Context.class, Intent.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }

        PickerHelper pickerHelper = new PickerHelper(context);
        List<Uri> uriList = pickerHelper.getPhoto().parseResult(data);
        List<String> cachedPathList = new ArrayList<>();
        // A null or empty URI list returns an empty list without touching the cache directory.
        if (uriList == null || uriList.isEmpty()) {
            return cachedPathList;
        }

        File cacheDir = new File(context.getCacheDir(), "system_photo_picker");
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new IllegalStateException("create picker cache dir failed");
        }

        // The loop index keeps counting across skipped null URIs, so each file name carries the
        // URI's position in the picker result.
        for (int i = 0; i < uriList.size(); i++) {
            Uri uri = uriList.get(i);
            if (uri == null) {
                continue;
            }
            File cacheFile = new File(cacheDir, buildCacheFileName(context, uri, i));
            copyUriToFile(context, uri, cacheFile);
            cachedPathList.add(cacheFile.getAbsolutePath());
        }
        return cachedPathList;
    }

    private static void copyUriToFile(Context context, Uri uri, File targetFile) throws Exception {
        if (PatchProxy.proxy(new Object[]{context, uri, targetFile}, null, changeQuickRedirect, true, 19311, new Class[]{Context.class, Uri.class, File.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both streams are closed by try-with-resources; the output file is opened, creating or
        // truncating it, before the null input check below.
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             FileOutputStream outputStream = new FileOutputStream(targetFile)) {
            if (inputStream == null) {
                throw new IllegalStateException("open picker uri failed");
            }
            // Copies in 8 KB chunks until read returns -1, writing only the bytes actually read.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
        }
    }

    public static Intent createPhotoPickIntent(Context context, int maxCount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(maxCount)}, null, changeQuickRedirect, true, 19309, new Class[]{Context.class, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        PickerHelper pickerHelper = new PickerHelper(context);

        PhotoPickLimit photoPickLimit = null;
        // A count of 1 or less passes no limit object, leaving the picker's own default; above 1
        // the maximum count is set and the other two limit fields stay null.
        if (maxCount > 1) {
            photoPickLimit = new PhotoPickLimit(
                    maxCount,
                    null,
                    null
            );
        }
        PhotoPickRequest request = new PhotoPickRequest(
                PhotoPickMediaType.IMAGE_ONLY,
                photoPickLimit,
                null);
        return pickerHelper.getPhoto().createPickIntent(request);
    }

    private static boolean isPhotoPickerAvailable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19308, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null context is reported as unavailable before PickerHelper is built with it.
        if (context == null) {
            return false;
        }
        try {
            PickerHelper pickerHelper = new PickerHelper(context);
            return pickerHelper.getPhoto().isAvailable();
        } catch (Exception e) {
            // Exceptions from the module are logged and treated as unavailable, so the caller uses
            // its old path.
            Logger2.e(TAG, "photo picker unavailable: " + e.getMessage());
            return false;
        }
    }

    public static boolean canUsePhotoPicker(Context context, int source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(source)}, null, changeQuickRedirect, true, 19306, new Class[]{Context.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The cheap config gate runs first, so PickerHelper is only created when the source,
        // version and switches already allow the picker.
        return isPhotoPickSupported(source) && isPhotoPickerAvailable(context);
    }

    private static String queryDisplayName(Context context, Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri}, null, changeQuickRedirect, true, 19313, new Class[]{Context.class, Uri.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the DISPLAY_NAME column of the first row; a null or empty cursor, a missing
        // column or a query exception all give "". The cursor is closed in finally on every path.
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    uri,
                    new String[]{OpenableColumns.DISPLAY_NAME},
                    null,
                    null,
                    null
            );
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, "query picker display name failed: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    private static String resolveFileExtension(Context context, Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri}, null, changeQuickRedirect, true, 19314, new Class[]{Context.class, Uri.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            // Falls back to "jpg" when the MIME type is empty, MimeTypeMap knows no extension for
            // it, or the lookup throws; Locale.US keeps the lowercasing independent of the device
            // language.
            String mimeType = context.getContentResolver().getType(uri);
            if (!TextUtils.isEmpty(mimeType)) {
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                if (!TextUtils.isEmpty(extension)) {
                    return extension.toLowerCase(Locale.US);
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, "resolve picker mime type failed: " + e.getMessage());
        }
        return "jpg";
    }

    private static String stripExtension(String fileName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fileName}, null, changeQuickRedirect, true, 19315, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int index = fileName.lastIndexOf('.');
        // index <= 0 keeps names with no dot, or a dot only at the start such as ".nomedia",
        // whole; "a.b.c" becomes "a.b". Null or empty input gives "".
        return index <= 0 ? fileName : fileName.substring(0, index);
    }

    private static String sanitizeFileName(String fileName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fileName}, null, changeQuickRedirect, true, 19316, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Replaces every character outside ASCII letters, digits, dot, underscore and hyphen with
        // an underscore, one per character, so the length is unchanged.
        return fileName.replaceAll("[^a-zA-Z0-9._-]", "_");
    }

    public static void trackPhotoPickerStatus(boolean isEnabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEnabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 19317, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Same event as the contact helper but with type "photo"; tracking errors are logged
            // and swallowed.
            LegoManager.getInstance().createTracker().addParam("type", "photo").setPageType("picker").setActionType(
                    isEnabled ? "enable" : "disable"
            ).track();
        } catch (Exception e) {
            Logger2.e(TAG, "track photo picker status failed: " + e.getMessage());
        }
    }
}
