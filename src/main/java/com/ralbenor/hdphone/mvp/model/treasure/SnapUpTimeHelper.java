/*
 * Keeps the last server answer and moves server times forward by the local time since that answer.
 * syncServerTime stores a RespInfo, and getAdjustedTime passes the stored answer to
 * calculateAdjustedTime. getAdjustedTime needs syncServerTime first: with no stored answer,
 * getRequestEnd is called on null and throws NullPointerException.
 */
package com.ralbenor.hdphone.mvp.model.treasure;

import android.os.SystemClock;

import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SnapUpTimeHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RespInfo respInfo;

    private String tag = "SnapUpTimeHelper";


    /**
     * Each call returns a new helper with no stored answer, so each ListCountDownHelper syncs its
     * own.
     */
    public static SnapUpTimeHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7603, new Class[0], SnapUpTimeHelper.class);
        if (result.isSupported) {
            return (SnapUpTimeHelper) result.result;
        }

        return new SnapUpTimeHelper();
    }

    public long getAdjustedTime(long timeMills) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(timeMills)}, this, changeQuickRedirect, false, 7604, new Class[]{Long.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }

        long mandatoryTimeMills = calculateAdjustedTime(respInfo, timeMills);

        return mandatoryTimeMills;
    }


    /**
     * elapsedRealtime is the time to adjust. The result adds SystemClock.elapsedRealtime() minus
     * the answer's getRequestEnd(), which measures time since the answer only if both values use
     * the same clock.
     */
    public long calculateAdjustedTime(RespInfo respInfo, long elapsedRealtime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{respInfo, new Long(elapsedRealtime)}, this, changeQuickRedirect, false, 7605, new Class[]{RespInfo.class, Long.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }

        // respInfo is the answer last handed to syncServerTime.
        long responseNativeTime = respInfo.getRequestEnd();
        // Example: 1,000,000 passed in, request ended at 50,000, clock now at 53,000, so the
        // result is 1,003,000.
        return elapsedRealtime + SystemClock.elapsedRealtime() - responseNativeTime;
    }

    /**
     * The answer whose server time the page counts from; its arrival time is the local base.
     */
    public void syncServerTime(RespInfo respInfo) {
        this.respInfo = respInfo;
    }

    /**
     * Milliseconds from now (in server time) until the target time.
     */
    public long getRemainTime(long targetTimeMills, long currentTimeMills) {
        // A target already past gives a negative value; nothing clamps it to zero.
        return targetTimeMills - currentTimeMills;
    }
}
