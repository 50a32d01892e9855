/*
 * Decides whether HTTP DNS resolution stays on. It turns resolution off after repeated failures on
 * a reachable network and tries to turn it back on by refetching host data, at most once per
 * calendar day. onDnsFailed counts errors; at the limit it checks reachability, and if the network
 * works, switchOffFromError disables HttpDns and may call autoSwitchOn. A successful fetch in
 * autoSwitchOn runs updateHostData and then switchOnFromAuto; onWatchedDomainSucceed also retries
 * switch-on while off. The per-day attempt count and its reset timestamp persist through
 * HttpDnsStateSpManager, while the error count and the in-progress flags live only in memory.
 */
package com.ralsavex.module.httpdns.service.state;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsavex.module.httpdns.HttpDns;
import com.ralsavex.module.httpdns.host.vo.HostData;
import com.ralsavex.module.httpdns.service.cache.DnsIpCacheManager;
import com.ralsavex.module.httpdns.service.fetch.HttpDnsServiceHostDataFetcherHolder;
import com.ralsavex.module.httpdns.service.log.HttpDnsServiceLoggerHolder;
import com.ralsavex.module.httpdns.service.log.HttpDnsServiceStateEventReporterHolder;
import com.ralsavex.module.httpdns.service.util.DateUtil;
import com.ralsavex.module.httpdns.service.util.NetUtil;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpDnsServiceStateManager {

    /**
     * Failures counted while on before a reachability check starts: the fifth call to onDnsFailed
     * (count 5 >= 5) starts one.
     */
    private static final int DNS_ERROR_LIMIT = 5;
    private static final String SWITCH_ON_FROM_ERROR = "error";
    private static final String SWITCH_ON_FROM_NEW_DAY = "new_day";
    /**
     * Auto switch-on attempts allowed per day. With a stored count of 0, one attempt runs and
     * raises the count to 1; after that, 1 >= 1 blocks further attempts until checkRest sees a new
     * day.
     */
    private static final int AUTO_SWITCH_ON_LIMIT = 1;
    private static final String TAG = "HD-ServiceStateManager";
    /**
     * Set while an auto switch-on fetch is in flight, so a second trigger returns instead of
     * fetching again; both fetch callbacks clear it.
     */
    private final AtomicBoolean mAutoSwitchOnRefreshing = new AtomicBoolean(false);
    /**
     * Lets only one reachability check run at a time; failures arriving meanwhile still raise
     * mNetErrorCount but start no new check.
     */
    private final AtomicBoolean mNetworkReachableRefreshing = new AtomicBoolean(false);
    private final AtomicInteger mNetErrorCount = new AtomicInteger(0);
    private final HttpDnsStateSpManager mHttpDnsStateSpManager = new HttpDnsStateSpManager();

    /**
     * Must be declared after mHttpDnsStateSpManager and mNetErrorCount. Its initializer calls
     * getInitSwitchState, which reads the stored count and may reset mNetErrorCount, and fields
     * declared later would still be null at that point. The switch starts off when today's auto
     * switch-on quota is already used.
     */
    private final AtomicBoolean mSwitch = new AtomicBoolean(getInitSwitchState());

    /**
     * 增加超过自动开启的次数
     */
    private synchronized int addOutOfAutoSwitchOnTime() {
        // Reads through the day check first, so a count left from an earlier day drops to 0 before
        // 1 is added. Being synchronized keeps the read and the save from interleaving with
        // another increment.
        final int autoSwitchOnTime = getOutOfAutoSwitchOnTimeInSameDay();
        final int newAutoSwitchOnTime = autoSwitchOnTime + 1;
        mHttpDnsStateSpManager.saveAutoSwitchOnTime(newAutoSwitchOnTime);
        return newAutoSwitchOnTime;
    }

    /**
     * 自动开启切换, 会从网络刷新数据.
     */
    private synchronized void autoSwitchOn(final String from) {
        if (isSwitchOn()) {
            return;
        }
        if (mAutoSwitchOnRefreshing.get()) {
            HttpDnsServiceLoggerHolder.d(TAG, "autoSwitchOn refreshing return");
            return;
        }
        mAutoSwitchOnRefreshing.set(true);
        // The count is raised before fetching, so a failed fetch still uses up the day's attempt.
        HttpDnsServiceLoggerHolder.d(TAG, "autoSwitchOnTime is " + addOutOfAutoSwitchOnTime());
        // Both callbacks clear mAutoSwitchOnRefreshing. On success the new host data is applied
        // before the switch turns on, so HttpDns has fresh data when it is re-enabled.
        HttpDnsServiceHostDataFetcherHolder.getInstance()
                .fetchHostDataFromNetWork(new HttpDnsServiceHostDataFetcherHolder.FetchStateListener() {
                    @Override
                    public void onFetchFailed() {
                        mAutoSwitchOnRefreshing.set(false);
                    }

                    @Override
                    public void onFetchSucceed(@NonNull HostData hostData) {
                        updateHostData(hostData);
                        switchOnFromAuto(from);
                        mAutoSwitchOnRefreshing.set(false);
                    }
                });
    }

    private boolean autoSwitchOnOutOfLimitInSameDay() {
        return getOutOfAutoSwitchOnTimeInSameDay() >= AUTO_SWITCH_ON_LIMIT;
    }

    /**
     * When the stored reset timestamp falls on a different day than now, it zeroes the daily
     * attempt count and the in-memory error count and stores now as the new timestamp.
     */
    private void checkRest() {
        final long currentTimeMillis = System.currentTimeMillis();
        final long resetTimestamp = mHttpDnsStateSpManager.getAutoSwitchOnTimeResetTimestamp();
        if (isSameDay(currentTimeMillis, resetTimestamp)) {
            HttpDnsServiceLoggerHolder.d(TAG, "is same day, do not reset");
        } else {
            HttpDnsServiceLoggerHolder.d(TAG, "not same day, reset");
            resetAutoSwitchOnTime(currentTimeMillis);
            resetNetStateCount();
        }
    }

    private boolean getInitSwitchState() {
        return !autoSwitchOnOutOfLimitInSameDay();
    }

    /**
     * The instance is built on first access to HttpDnsStateManagerHolder, which is when the
     * initial switch state is computed from storage.
     */
    public static HttpDnsServiceStateManager getInstance() {
        return HttpDnsStateManagerHolder.INSTANCE;
    }

    /**
     * 获得加了同日期校验后的超过自动开启次数
     */
    private synchronized int getOutOfAutoSwitchOnTimeInSameDay() {
        // Runs the day check before reading, so callers never see a count from a previous day.
        checkRest();
        return mHttpDnsStateSpManager.getAutoSwitchOnTime();
    }

    private boolean isSameDay(long currentTimeMillis, long resetTimestamp) {
        return DateUtil.isSameDayOfMillis(currentTimeMillis, resetTimestamp);
    }

    public boolean isSwitchOn() {
        return mSwitch.get();
    }

    public void onDnsFailed(final String host, @Nullable final String directIp, @Nullable final Exception exception) {
        if (!isSwitchOn()) {
            return;
        }
        // Counting starts only after the on check, so failures while off never add toward a
        // switch-off.
        final int errorCount = mNetErrorCount.incrementAndGet();
        HttpDnsServiceLoggerHolder.d(TAG, "onFailed, errorCount is " + errorCount);
        if (errorCount >= DNS_ERROR_LIMIT) {
            // Only the caller that flips false to true starts the check; for example, failures six
            // and seven arriving during the check see true and skip.
            if (mNetworkReachableRefreshing.compareAndSet(false, true)) {
                HttpDnsServiceLoggerHolder.d(TAG, "onFailed, refreshing network reachable");
                NetUtil.isNetworkReachable(new NetUtil.OnNetworkReachableListener() {
                    @Override
                    public void onReachableResult(boolean isReachable) {
                        HttpDnsServiceLoggerHolder.d(TAG,
                                "onFailed, refresh network reachable finished, reachable is " + isReachable);
                        // Only a reachable network leads to switch-off. When the network is
                        // unreachable the count is cleared, so five more failures are needed
                        // before the next check, and the skipped downgrade is reported.
                        if (isReachable) {
                            switchOffFromError(host, directIp, exception);
                        } else {
                            resetNetStateCount();
                            HttpDnsServiceStateEventReporterHolder.onHttpDnsServiceDowngradeInterruptedDueToBrokenNetwork(
                                    host,
                                    directIp,
                                    exception
                            );
                        }
                        // Cleared after either result, so a later failure at or past the limit can
                        // start a new check.
                        mNetworkReachableRefreshing.set(false);
                    }
                }, 1100L);
            }
        }
    }

    public void onDnsSucceed(String host, String directIp) {
    }

    private void setSwitch(boolean on) {
        mSwitch.set(on);
    }

    private void resetAutoSwitchOnTime(long timestamp) {
        mHttpDnsStateSpManager.saveAutoSwitchOnTime(0);
        mHttpDnsStateSpManager.saveAutoSwitchOnTimeResetTimestamp(timestamp);
    }

    public void resetNetStateCount() {
        mNetErrorCount.set(0);
    }

    /**
     * Clears the error count, then hands the data to HttpDns and saves it through
     * DnsIpCacheManager. A successful auto switch-on fetch calls it first.
     */
    public void updateHostData(@NonNull HostData hostData) {
        HttpDnsServiceLoggerHolder.i(TAG, "updateHostData is" + hostData);
        resetNetStateCount();
        HttpDns.updateHostData(hostData);
        DnsIpCacheManager.getInstance().saveCache(hostData);
    }

    /**
     * Re-checks the switch under the lock, so a call after the switch is already off does nothing.
     * It turns HttpDns and the local flag off, then starts one auto switch-on attempt if today's
     * quota is unused; otherwise it reports the limit.
     */
    private synchronized void switchOffFromError(final String host, @Nullable final String directIp,
                                                 @Nullable final Exception exception) {
        if (!isSwitchOn()) {
            return;
        }
        HttpDns.setSwitchOn(false);
        setSwitch(false);
        resetNetStateCount();
        HttpDnsServiceLoggerHolder.d(TAG, "switchOffFromError");
        HttpDnsServiceStateEventReporterHolder.onHttpDnsServiceSwitchOffDueToError(host, directIp, exception);
        // 根据判断决策是否自动开启, 若成功则刷新缓存.
        if (!autoSwitchOnOutOfLimitInSameDay()) {
            autoSwitchOn(SWITCH_ON_FROM_ERROR);
        } else {
            HttpDnsServiceLoggerHolder.d(TAG, "autoSwitchOn out of limit");
            HttpDnsServiceStateEventReporterHolder.onHttpDnsServiceAutoSwitchOnOutOfLimit();
        }
    }

    /**
     * Clears the error count before setting the switch on, since onDnsFailed counts only while on
     * and the next switch-off decision should start from zero.
     */
    private void switchOnFromAuto(String from) {
        HttpDns.setSwitchOn(true);
        resetNetStateCount();
        setSwitch(true);
        HttpDnsServiceLoggerHolder.d(TAG, "switchOnFromAuto");
        HttpDnsServiceStateEventReporterHolder.onHttpDnsServiceAutoSwitchOn(from);
    }

    /**
     * A second path back to on besides the error path. When the switch is off and the day's quota
     * is unused, for example after checkRest reset it on a new day, a success from the watched
     * domain starts an attempt tagged new_day. The domain and response are not inspected.
     */
    public void onWatchedDomainSucceed(String domain, String response) {
        if (isSwitchOn()) {
            return;
        }
        if (!autoSwitchOnOutOfLimitInSameDay()) {
            autoSwitchOn(SWITCH_ON_FROM_NEW_DAY);
        }
    }

    /**
     * Runs after the field initializers, so the log shows the switch state already computed from
     * storage.
     */
    private HttpDnsServiceStateManager() {
        Log.i(TAG, "init Switch is " + mSwitch);
    }

    /**
     * Holder-class idiom: INSTANCE is created once, when this class is first initialized, and
     * class initialization makes that creation thread-safe.
     */
    public static class HttpDnsStateManagerHolder {

        private static final HttpDnsServiceStateManager INSTANCE = new HttpDnsServiceStateManager();

        private HttpDnsStateManagerHolder() {

        }
    }
}
