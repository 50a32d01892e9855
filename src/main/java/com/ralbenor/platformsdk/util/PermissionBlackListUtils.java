package com.ralbenor.platformsdk.util;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class PermissionBlackListUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final PermissionBlackListUtils INSTANCE = new PermissionBlackListUtils();

    /**
     * Device models whose granted permissions are checked a second time; none are listed.
     */
    private List<String> blackList = new ArrayList<>();

    private PermissionBlackListUtils(){

    }

    public static PermissionBlackListUtils getInstance() {
        return INSTANCE;
    }

    /** Whether this device's model is one whose granted permissions are checked again. */
    public boolean isInBlackList() {
        return blackList.contains(Build.MODEL);
    }
}
