package com.ralbenor.platformsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;

import java.util.HashMap;
import java.util.List;

/**
 * Opens the system pages the app sends the user to (its settings, its notification settings, the
 * contact picker) and the image viewer.
 */
public class IntentUtils {

    /** This app's page in the system settings, where its permissions are changed. */
    public static void openAppDetailSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        start(context, intent);
    }

    public static void openAppSettings(Context context) {
        openAppDetailSettings(context);
    }

    public static void openSettings(Context context) {
        openAppDetailSettings(context);
    }

    public static void openSystemSetting(Context context) {
        start(context, new Intent(Settings.ACTION_SETTINGS));
    }

    /** This app's notification settings. */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        start(context, intent);
    }

    public static void openNotificationSetting(Context context) {
        openNotificationSettings(context);
    }

    /** Lets the user pick a phone number; the result's data is the picked number's row. */
    public static void openContacts(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openContactPicker(Activity activity, int requestCode) {
        openContacts(activity, requestCode);
    }

    public static void launchForResult(Activity activity, int requestCode) {
        openContacts(activity, requestCode);
    }

    /** Shows images in the viewer page, starting at index; its pages are keyed img0, img1... */
    public static void showImages(Context context, List<String> images, int index, Class<?> viewer) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < images.size(); i++) {
            map.put("img" + i, images.get(i));
        }
        map.put("size", String.valueOf(images.size()));
        Intent intent = new Intent(context, viewer);
        intent.putExtra("map", map).putExtra("index", index);
        start(context, intent);
    }

    public static void startImagePreview(Context context, List<String> images, int index, Class<?> viewer) {
        showImages(context, images, index, viewer);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
