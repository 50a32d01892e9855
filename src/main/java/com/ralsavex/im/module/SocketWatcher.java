/*
 * Decides whether the socket connection is still usable by combining a recent-success timestamp, a
 * high-speed flag, a keep-alive flag and a download-rate sample taken from Android TrafficStats.
 * Callers mark success or failure through setIsValid and call check() periodically. check() only
 * ever moves the state to invalid, never back to valid. One shared instance comes from
 * Instance.getImpl().
 */
package com.ralsavex.im.module;

import android.net.TrafficStats;

import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.excep.ExceptionManager;
import com.ralsavex.im.module.interf.IMsgListenerCenter;
import com.ralsavex.im.sdk.ZZIM;

/**
 * 监控socket，网络正常性看门人
 */

public class SocketWatcher {

    private volatile boolean isValid = false;
    private long lastValidTime = -1; // 上次socket有效的时间
    // isValid 锁变量
    private final static String validLock = "isValid";

    /**
     * 网络是否处于高速状态
     */
    private boolean highSpeed;
    private int currentLoginSeq = -1;
    private boolean isKeepAliveWork = true;

    //### 测网速部分代码
    private long lastCheckTime = -1;
    private long lastCheckTotalRx = 0L;

    /**
     * Returns received bytes in KB, or 0 when the app context or its application info is missing
     * or when per-UID statistics report UNSUPPORTED.
     */
    private long getTotalRxBytes() {
        return (ZZIM.getAppContext() == null || ZZIM.getAppContext().getApplicationInfo() == null) ? 0 : (TrafficStats.getUidRxBytes(ZZIM.getAppContext().getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024));//转为KB
    }

    public void setKeepAliveWork(boolean keepAliveWork) {
        synchronized (this) {
            isKeepAliveWork = keepAliveWork;
        }
    }

    private boolean isKeepAliveWork() {
        synchronized (this) {
            return isKeepAliveWork;
        }
    }

    /**
     * Success stamps the current time and clears highSpeed; failure resets the stamp to -1 so the
     * next check() cannot take its early return.
     */
    public void setIsValid(boolean isValid) {
        synchronized (validLock) {
            this.isValid = isValid;
            if (isValid) {
                lastValidTime = System.currentTimeMillis();
                highSpeed = false;
            } else {
                lastValidTime = -1;
            }
        }

    }

    public boolean isValid() {
        synchronized (validLock) {
            return isValid;
        }
    }

    /**
     * 检查socket是否仍然有效
     */
    public synchronized void check() {

        // A success within five retry intervals (75000 ms with the default 15000) counts as proof
        // of health and skips every other test.
        if (lastValidTime != -1 && System.currentTimeMillis() - lastValidTime < 5 * SocketConfig.currentSocketConfig().getRetrySpaceTime()) {
            IMLegoUtil.trace("socket", "lastSuccess", "value", lastValidTime + "");
            return;
        }
        if (highSpeed) {
            IMLegoUtil.trace("socket", "highSpeed", "value", highSpeed + "");
            setIsValid(false);
            return;
        }

        if (!isKeepAliveWork()) {
            IMLegoUtil.trace("socket", "keepAliveNotWork");
            setIsValid(false);
            return;
        }

        // Speed sampling takes two steps: this call only records a baseline time and byte count,
        // and a later call computes the rate.
        if (lastCheckTime == -1) {
            lastCheckTime = System.currentTimeMillis();
            lastCheckTotalRx = getTotalRxBytes();
            return;
        }
        // A sample is used only if between 1 s and 1.5 retry intervals (22500 ms by default) have
        // passed; sooner calls do nothing, and later ones restart the baseline below.
        if (System.currentTimeMillis() - lastCheckTime > 1000
                && System.currentTimeMillis() - lastCheckTime < 1.5f * SocketConfig.currentSocketConfig().getRetrySpaceTime()) {
            // Long arithmetic gives whole KB per second before conversion to float: 600 KB over
            // 10000 ms gives 60, which exceeds 30 and invalidates the socket, while 250 KB gives
            // 25 and keeps it.
            float speed = (getTotalRxBytes() - lastCheckTotalRx) * 1000 / (System.currentTimeMillis() - lastCheckTime);
            lastCheckTime = -1;
            lastCheckTotalRx = 0L;
            IMLegoUtil.trace("socket", "currentSpeed", "downspeed", speed + "");
            if (speed > 30) {
                // 下行速度超过阈值时将socket标记为无效
                setIsValid(false);
            }
        } else if (System.currentTimeMillis() - lastCheckTime >= 1.5f * SocketConfig.currentSocketConfig().getRetrySpaceTime()) {
            lastCheckTime = System.currentTimeMillis();
            lastCheckTotalRx = getTotalRxBytes();
        }

    }

    public boolean isHighSpeed() {
        return highSpeed;
    }

    public void setHighSpeed(boolean highSpeed) {
        this.highSpeed = highSpeed;
    }

    public synchronized void setCurrentLoginSeq(int currentLoginSeq) {
        this.currentLoginSeq = currentLoginSeq;
    }

    synchronized void mayNotifyLoginError() {
        // Only a positive login sequence triggers the notification, so the initial -1 suppresses
        // it until setCurrentLoginSeq records a real one.
        if (currentLoginSeq > 0) {
            IMsgListenerCenter.SingleTon.getDefaultImpl().notifyExp(currentLoginSeq,
                    ExceptionManager.getException("loginButSocketError", -11, CmdConfig.CMD_LOGIN.getCmd(), CmdConfig.CMD_LOGIN.getSubCmd(), "")
            );

        }
    }

    public static class Instance {
        private static SocketWatcher socketWatcher = new SocketWatcher();

        public static SocketWatcher getImpl() {
            return socketWatcher;
        }
    }
}
