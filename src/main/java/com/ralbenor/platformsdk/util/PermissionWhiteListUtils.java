/*
 * Decides whether a permission counts as whitelisted on the current device. isInWhiteList tries,
 * in order, a storage rule for SDK 22 and below, a phone-state rule for devices where
 * RomUtils.isOppo holds, keywords blocked by the config module, and last a per-model table filled
 * lazily on first use. The first rule that matches returns true; if none does, the answer is
 * false.
 */
package com.ralbenor.platformsdk.util;

import android.Manifest;
import android.os.Build;
import android.text.TextUtils;

import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.IConfigModuleInterface;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 权限白名单工具类
 */

public class PermissionWhiteListUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps a model name to its whitelisted permissions; keys must be upper case, because lookups
     * upper-case the device model first.
     */
    public static HashMap<String, List<String>> modelWhiteList = new HashMap<>();

    private static void initModelWhiteList() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34416, new Class[0], void.class).isSupported) {
            return;
        }
        List<String> miwhiteList = new ArrayList<>();
        miwhiteList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        miwhiteList.add("android.permission.READ_EXTERNAL_STORAGE");
        // The key is already upper case, so a device reporting "Mi 3" matches after toUpperCase.
        modelWhiteList.put("MI 3", miwhiteList);
    }

    /**
     * 方法描述：判断该权限是否在白名单
     *
     * @return boolean
     */
    public static boolean isInWhiteList(String permission) {
        PatchProxyResult redirectResult = PatchProxy.proxy(new Object[]{permission}, null, changeQuickRedirect, true, 34414, new Class[]{String.class}, boolean.class);
        if (redirectResult.isSupported) {
            return ((Boolean) redirectResult.result).booleanValue();
        }
        Logger2.log("PermissionWhiteListUtils", "isInWhiteList permission = " + permission);
        if (isOppoLowVersionExempt(permission)) {
            Logger2.log("PermissionWhiteListUtils", "isInWhiteList 低版本的oppo设备");
            return true;
        }

        // android 6.0以下的oppo设备，读取手机状态权限视为在白名单
        if (Build.VERSION.SDK_INT <= 22 && RomUtils.isOppo()) {
            // On these devices only READ_PHONE_STATE is exempt here; other permissions fall
            // through to the later checks.
            if (TextUtils.equals(permission, Manifest.permission.READ_PHONE_STATE)) {
                return true;
            }
        }

        // 配置中屏蔽的权限视为在白名单
        IConfigModuleInterface iConfigModuleInterface = (BaseConfigModuleServices) ModuleServicesFactory.getInstance().getService(BaseConfigModuleServices.TAG);
        if (iConfigModuleInterface != null && iConfigModuleInterface.isBlockedKeyword(permission)) {
            return true;
        }

        // The table is filled on the first call that gets this far, or again whenever the map is
        // empty.
        if (BeanUtils.isEmpty(modelWhiteList)) {
            initModelWhiteList();
        }
        String model = SystemUtil.getSystemModel().toUpperCase();
        Logger2.log("PermissionWhiteListUtils", "isInWhiteList model = " + model);
        // A listed model with an empty list falls through to false, as does any model that is not
        // listed.
        if (modelWhiteList.containsKey(model) && !BeanUtils.isEmpty(modelWhiteList.get(model))) {
            // 有对应的机型
            boolean isInWhiteList = modelWhiteList.get(model).contains(permission);
            Logger2.log("PermissionWhiteListUtils", "isInWhiteList 找到了对应的model 权限是否在白名单 = " + isInWhiteList);
            return isInWhiteList;
        }
        return false;
    }

    /**
     * Android 6.0以下外部存储读写权限默认授权
     *
     * @param permission 权限
     * @return 是否默认授权
     */
    private static boolean isOppoLowVersionExempt(String permission) {
        PatchProxyResult redirectResult = PatchProxy.proxy(new Object[]{permission}, null, changeQuickRedirect, true, 34415, new Class[]{String.class}, boolean.class);
        if (redirectResult.isSupported) {
            return ((Boolean) redirectResult.result).booleanValue();
        }
        // The storage rule rests only on the permission and the SDK level; isOppo is used just for
        // the log line.
        boolean isOppo = RomUtils.isOppo();
        int versionInt = Build.VERSION.SDK_INT;
        Logger2.log("PermissionWhiteListUtils", "isOppo : " + isOppo + ", android version : " + versionInt + " , permission : " + permission);
        return (TextUtils.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE) || TextUtils.equals(permission, Manifest.permission.READ_EXTERNAL_STORAGE))
                && versionInt <= 22;
    }
}
