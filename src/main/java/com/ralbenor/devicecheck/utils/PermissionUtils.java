/*
 * Turns Android permission names into short Chinese labels for prompts, and tells whether the
 * device runs one of several vendor ROMs. getPermissionDescriptions adds exactly one label per
 * input, in input order. Related permissions share a label, such as the two location permissions
 * or the five SMS ones, and any permission not listed gets "相关".
 */
package com.ralbenor.devicecheck.utils;

import android.Manifest;
import android.text.TextUtils;

import com.blankj.utilcode.util.RomUtils;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于权限管理的所有交互
 **/
@SuppressWarnings("all")
public class PermissionUtils {
    public static List<String> getPermissionDescriptions(String... permissions) {
        Logger2.log("PermissionUtils", "getPermissionString");
        List<String> list = new ArrayList<>();
        // Duplicates are kept, so ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION together give
        // two "定位" entries, and no arguments give an empty list.
        for (String permission : permissions) {
            if (TextUtils.equals(permission, Manifest.permission.CAMERA))
                list.add("打开相机");
            else if (TextUtils.equals(permission, Manifest.permission.READ_CONTACTS))
                list.add("读取联系人");
            else if (TextUtils.equals(permission, Manifest.permission.READ_CALENDAR))
                list.add("获取日程");
            else if (TextUtils.equals(permission, Manifest.permission.WRITE_CALENDAR))
                list.add("修改日程");
            else if (TextUtils.equals(permission, Manifest.permission.ACCESS_FINE_LOCATION)
                    || TextUtils.equals(permission, Manifest.permission.ACCESS_COARSE_LOCATION))
                list.add("定位");
            else if (TextUtils.equals(permission, Manifest.permission.RECORD_AUDIO))
                list.add("音频");
            else if (TextUtils.equals(permission, Manifest.permission.READ_PHONE_STATE)
                    || TextUtils.equals(permission, Manifest.permission.USE_SIP)
                    || TextUtils.equals(permission, Manifest.permission.ADD_VOICEMAIL))
                list.add("获取手机信息");
            else if (TextUtils.equals(permission, Manifest.permission.READ_SMS)
                    || TextUtils.equals(permission, Manifest.permission.RECEIVE_WAP_PUSH)
                    || TextUtils.equals(permission, Manifest.permission.RECEIVE_MMS)
                    || TextUtils.equals(permission, Manifest.permission.RECEIVE_SMS)
                    || TextUtils.equals(permission, Manifest.permission.SEND_SMS))
                list.add("短信");
            else if (TextUtils.equals(permission, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || TextUtils.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                list.add("存储");
            else if (TextUtils.equals(permission, Manifest.permission.SYSTEM_ALERT_WINDOW))
                list.add("悬浮窗");
            else
                list.add("相关");
        }
        return list;
    }

    /**
     * True when RomUtils detects any of the five vendor ROMs checked here.
     */
    public static boolean isSpecialRom() {
        return RomUtils.isXiaomi() || RomUtils.isHuawei() || RomUtils.isOppo() || RomUtils.isVivo() || RomUtils.isMeizu();
    }
}
