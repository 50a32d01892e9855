/*
 * Decides when the home page may report an exposure, times that exposure, and hands out a
 * first-visit flag. A caller marks an exposure pending, then calls consumePendingExposure. That
 * call clears the mark only when canExposeNow agrees with the StateProvider's page and dialog
 * state. The caller then starts the exposure, stops it later, and reads its duration once through
 * getExposureDuration. None of the fields is synchronized.
 */
package com.ralbenor.hdphone.mvp.view.home.helper;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 首页曝光控制器，管理曝光时机、首次访问标识和曝光时长
 */
public class HomePageExposureController {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 页面状态提供者接口
     */
    public interface StateProvider {
        /**
         * The controller queries these on every canExposeNow call and caches none of the answers.
         */
        boolean isDataReady();
        boolean isPageResumed();
        boolean isDataLoading();
        boolean isPageVisible();
        boolean isDialogShowing();
        boolean isOtherDialogShowing();
    }

    private final StateProvider stateProvider;

    /**
     * Set by markPendingExposure and cleared only by a consumePendingExposure call that returns
     * true.
     */
    private boolean exposurePending;
    /**
     * True from startExposure until stopExposure; while it is true, canExposeNow returns false.
     */
    private boolean exposureStarted;
    /**
     * elapsedRealtime captured at startExposure; reset to 0 once getExposureDuration has read it.
     */
    private long exposureStartTime;
    /**
     * Starts false, so the first takeFirstVisitFlag call returns "0".
     */
    private boolean firstVisitPending;

    public HomePageExposureController(StateProvider stateProvider) {
        this.stateProvider = stateProvider;
    }

    /**
     * 获取首次访问标识，返回 "1" 或 "0"
     */
    public String takeFirstVisitFlag() {
        String firstVisitFlag = firstVisitPending ? "1" : "0";
        // Every call sets the field to true, so the first call returns "0" and each later call
        // returns "1".
        firstVisitPending = true;
        return firstVisitFlag;
    }

    /**
     * 检查是否可以曝光
     */
    private boolean canExposeNow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12199, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // All seven conditions must hold, and the first false one skips the remaining provider
        // calls.
        return !exposureStarted && !stateProvider.isPageResumed() && stateProvider.isDialogShowing()
                && !stateProvider.isPageVisible() && stateProvider.isDataLoading() && !stateProvider.isDataReady()
                && stateProvider.isOtherDialogShowing();
    }

    /**
     * 消费待曝光标记，如果可以曝光则返回 true
     */
    public boolean consumePendingExposure() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12196, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A failed check leaves the pending mark set, so a later call can still return true once
        // the state allows it.
        if (!exposurePending || !canExposeNow()) {
            return false;
        }
        exposurePending = false;
        return true;
    }

    /**
     * 获取曝光时长（毫秒），如果未开始曝光则返回 null
     */
    public Long getExposureDuration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12198, new Class[0], Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if (!exposureStarted || exposureStartTime <= 0) {
            return null;
        }
        // Example: starting at 5000 ms and reading at 8200 ms gives 3200; the start time then
        // becomes 0, so a second read returns null until startExposure runs again.
        long duration = SystemClock.elapsedRealtime() - exposureStartTime;
        exposureStartTime = 0;
        return duration;
    }

    /**
     * 开始曝光，记录开始时间
     */
    public void startExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12197, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // elapsedRealtime keeps the duration independent of wall-clock changes; calling this again
        // restarts the timer.
        exposureStartTime = SystemClock.elapsedRealtime();
        exposureStarted = true;
    }

    /**
     * 标记待曝光
     */
    public void markPendingExposure() {
        exposurePending = true;
    }

    /**
     * 停止曝光
     */
    public void stopExposure() {
        // exposureStartTime is left as is, but getExposureDuration returns null while this flag is
        // false.
        exposureStarted = false;
    }
}
