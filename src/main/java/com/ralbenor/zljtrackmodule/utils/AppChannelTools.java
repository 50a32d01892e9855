/*
 * Works out which distribution channel the installed app came from, and its channel id.
 * getChannelName tries several sources in turn and never returns null or empty, falling back to
 * "unknown". getChannelId passes that name to AppChannel.enumOf and maps a miss, including
 * "unknown", to a fixed fallback id. Each method first checks for a Robust patch.
 */
package com.ralbenor.zljtrackmodule.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.hume.readapk.HumeSDK;
import com.ralbenor.zljtrackmodule.global.GlobalEnum;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.lib.apkextinfo.ApkExtInfo;

public class AppChannelTools {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取渠道ID号，没有对应渠道时返回8888888888
     */
    @NonNull
    public static String getChannelId(@NonNull Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 35303, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        GlobalEnum.AppChannel channel = GlobalEnum.AppChannel.enumOf(getChannelName(context));
        // A detected name "oppo" gives "22". Any name with no matching constant, such as
        // "unknown", gives the fallback.
        return channel != null ? channel.channelId : "8888888888";
    }

    /**
     * 获取渠道名称
     */
    @NonNull
    public static String getChannelName(@NonNull Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 35302, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The order of sources matters. HumeSDK.getChannel is tried first, then ApkExtInfo.getChannelName. The manifest
        // is read only if both give nothing, or if a source gives the literal string "unknown".
        String channel = HumeSDK.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            channel = ApkExtInfo.getChannelName(context);
        }
        if (TextUtils.isEmpty(channel) || TextUtils.equals(channel, "unknown")) {
            // The application context is passed, so metadata is read for the app's own package
            // whichever Context the caller gave.
            channel = getChannelFromManifest(context.getApplicationContext());
        }
        return !TextUtils.isEmpty(channel) ? channel : "unknown";
    }


    private static String getChannelFromManifest(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 35304, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Guards a null context, such as a null application context, before the package manager is
        // used.
        if (context == null) {
            return "unknown";
        }
        ApplicationInfo appInfo = null;
        try {
            // GET_META_DATA is needed for metaData to be filled. A failed lookup is logged and
            // leaves appInfo null, so the result falls back to "unknown".
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String channel = "unknown";
        if (appInfo != null && appInfo.metaData != null) {
            // getString returns null when the key is absent or its value is not a string, and the
            // final check turns that into "unknown".
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        }
        return !TextUtils.isEmpty(channel) ? channel : "unknown";
    }
}
