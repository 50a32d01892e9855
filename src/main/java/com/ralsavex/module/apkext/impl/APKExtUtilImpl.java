/*
 * Resolves the app's channel name and caches it in mChannel. getChannel first asks HumeSDK and
 * falls back to ApkExtInfo when that result is empty or "unknown". If the result is still
 * "unknown", getOldChannel scans the installed APK as a zip for a META-INF entry and takes the
 * channel from its name. A later call reuses mChannel unless the stored value is empty, in which
 * case the whole lookup runs again.
 */
package com.ralsavex.module.apkext.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.hume.readapk.HumeSDK;
import com.ralsavex.lib.apkextinfo.ApkExtInfo;
import com.ralsavex.module.apkext.interf.APKExtUtil;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.coreutils.interf.AppUtil;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 功能描述：APK扩展消息实现类
 */
public final class APKExtUtilImpl implements APKExtUtil {
    private final String UNKNOWN = "unknown";

    /**
     * 保存获取到的渠道名
     */
    private String mChannel;

    APKExtUtilImpl() {
    }

    /**
     * 功能描述: 读取旧的渠道号
     *
     * @return java.lang.String
     */
    private String getOldChannel() {
        String sourceDir = UtilExport.APP.getApplicationContext().getApplicationInfo().sourceDir;
        String itemName = "";
        // Stays null if the ZipFile constructor throws, which is why the finally block checks it
        // before closing.
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                // Only the first matching entry is used. If none matches, itemName stays "" and
                // the split below yields a single element, so the method returns "unknown".
                if (entryName.startsWith("META-INF/zzchannel")) {
                    itemName = entryName;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        // Drops the text before the first underscore and keeps everything after it, including
        // later underscores. For "META-INF/zzchannel_xiaomi_01", split[0] is 18 characters long,
        // so substring(19) gives "xiaomi_01". A name with no underscore yields one element and
        // returns "unknown".
        String[] split = itemName.split("_");
        if (split != null && split.length >= 2) {
            itemName = itemName.substring(split[0].length() + 1);
            return itemName;
        } else {
            return UNKNOWN;
        }
    }

    /**
     * 功能描述: 获取App的渠道号
     *
     * @return java.lang.String
     */
    @NonNull
    @Override
    public String getChannel() {
        if (TextUtils.isEmpty(mChannel)) {
            String channelName = "";
            AppUtil appUtil = UtilExport.APP;
            String humeChanel = HumeSDK.getChannel(appUtil.getApplicationContext());
            // "unknown" from HumeSDK counts as no answer, so the ApkExtInfo lookup is tried.
            if (TextUtils.isEmpty(humeChanel) || TextUtils.equals(humeChanel, UNKNOWN)) {
                channelName = ApkExtInfo.getChannelName(appUtil.getApplicationContext());
            } else {
                channelName = humeChanel;
            }

            // Only the exact "unknown" string triggers the zip scan. An empty name from ApkExtInfo
            // is stored as is, so the next call repeats the lookup.
            if (TextUtils.equals(channelName, UNKNOWN)) {
                // 走旧的渠道读取逻辑
                channelName = getOldChannel();
            }
            mChannel = channelName;
        }
        return mChannel;
    }
}
