/*
 * Reads a string from this app's manifest meta-data by fetching its ApplicationInfo with
 * GET_META_DATA and looking the key up in the metaData bundle.
 */
package com.welbelix.module_pay.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class AppAvilibleUtil {
    private static Bundle getAppMetaData(PackageManager packageManager, String packageName) {
        Bundle bundle = null;
        try {
            bundle = packageManager.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA).metaData;
            
        } catch (PackageManager.NameNotFoundException e) {
           
        }
        // The bundle stays null if the package lookup fails or the manifest has no meta-data;
        // either way getMetaDataString returns null.
        return bundle;
    }

    @Nullable
    public static String getMetaDataString(Context context, String key) {
        Bundle bundle = getAppMetaData(context.getPackageManager(), context.getPackageName());

        if (bundle != null && bundle.containsKey(key)) {
            return bundle.getString(key);
        }

        return null;
    }

}
