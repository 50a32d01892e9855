package com.ralbenor.platformsdk.util;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class PermissionBlackListUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Never filled or read, and the constructor is private, so no instance is created here.
     */
    private List<String> blackList = new ArrayList<>();

    private PermissionBlackListUtils(){

    }
}
