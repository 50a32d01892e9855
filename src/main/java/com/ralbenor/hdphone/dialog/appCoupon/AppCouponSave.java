/*
 * Records whether the coupon was triggered today by storing the current day of the year in MMKV
 * under one key. markTriggeredToday writes the day, and isTriggeredToday compares the stored value
 * with today.
 */
package com.ralbenor.hdphone.dialog.appCoupon;

import com.ralbenor.platformsdk.util.MMKVUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;

public class AppCouponSave {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String triggerKeyName = "AppTriggerKey";

    public static boolean isTriggeredToday() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4632, new Class[0], Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;
        Calendar ca = Calendar.getInstance();
        int day = ca.get(Calendar.DAY_OF_YEAR);
        // A default of -1 can never equal a day of the year, which runs from 1 to 366, so a fresh
        // install reports not triggered.
        int savedDay = MMKVUtil.getInt(triggerKeyName, -1);
        return savedDay == day;
    }

    public static void markTriggeredToday() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4631, new Class[0], Void.TYPE).isSupported)
            return;
        Calendar ca = Calendar.getInstance();
        int day = ca.get(Calendar.DAY_OF_YEAR);
        // Each call overwrites the single stored value, so only the latest day is kept.
        MMKVUtil.putInt(triggerKeyName, day);
    }
}
