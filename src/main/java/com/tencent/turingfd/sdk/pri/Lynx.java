/*
 * Obtains a server-issued device identifier result and keeps it in memory, deciding on each call
 * whether to return the cached result, refresh while the caller blocks, or refresh in the
 * background. Refresh work runs on a Handler: message 2 runs one rate-limited fetch, and
 * waitForResult posts a FetchTask. A fetch checks connectivity and applies an hourly throttle, a
 * randomized backoff and a six-request window. It then gathers device signals into a map keyed by
 * numeric strings, builds and sends the request, parses the reply and stores the new result. The
 * requesting flag, guarded by its own monitor, stops both the async and blocking paths from
 * queuing a second refresh while one is pending, and wakes blocked threads when it is cleared.
 */
package com.tencent.turingfd.sdk.pri;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class Lynx {

    /**
     * Shared instance. getOrFetch reads config and store straight away, so store, config and
     * workHandler must be assigned before the first call.
     */
    public static Lynx INSTANCE = new Lynx();
    /**
     * 30 minutes, or 1,800,000 ms. If the six-slot request history is full and its oldest entry is
     * younger than this, fetchWithRateLimit refuses the request.
     */
    public static long FAILURE_WINDOW_MS = TimeUnit.MINUTES.toMillis(30);
    /**
     * Backoff steps in seconds, indexed by the stored failure count and capped at index 11. The
     * wait is drawn uniformly from [BACKOFF_SECONDS[i-1], BACKOFF_SECONDS[i]]. For example, count
     * 3 gives a random wait of 30 to 90 s, and count 20 is clamped to index 11, giving 4800 to
     * 7200 s. The entries must strictly increase, or the fetch throws IllegalArgumentException.
     */
    public static int[] BACKOFF_SECONDS = new int[]{0, 15, 30, 90, 240, 360, 600, 1200, 2400, 3200, 4800, 7200};
    public DeviceStore store;
    public DeviceConfig config;
    public Handler workHandler;
    public boolean initialized = false;
    /**
     * Held for the whole of waitForResult, so only one thread at a time can block on a refresh;
     * later callers queue here and then re-check the cache.
     */
    public final Object resultLock = new Object();
    /**
     * In-memory copy of the result, loaded from the store on first use. The object itself is the
     * monitor for loading and publishing, and waitForResult compares by identity to detect a newly
     * published result.
     */
    public final AtomicReference<DeviceResult> cachedResult = new AtomicReference<>(null);
    /**
     * TRUE from the moment a refresh is queued until the worker finishes. The object is also the
     * monitor that blocked callers wait on and that the worker notifies.
     */
    public final AtomicReference<Boolean> requesting = new AtomicReference<>(Boolean.FALSE);

    /**
     * Zero is the code every method here treats as success.
     */
    public static int getDefaultCode() {
        return 0;
    }

    // Static entry points used by the handler and the posted fetch task.
    public static long runInitCollectors(Lynx lynx, Context context, int intervalHours, boolean mockUnlock) {
        return lynx.initCollectors(context, intervalHours, mockUnlock);
    }

    public static DeviceResult runGetOrFetch(Lynx lynx, Context context, boolean mockUnlock) {
        return lynx.getOrFetch(context, mockUnlock);
    }

    public static DeviceResult runFetchWithRateLimit(Lynx lynx, Context context, boolean mockUnlock, boolean bypassBackoff, boolean mockResult) {
        return lynx.fetchWithRateLimit(context, mockUnlock, bypassBackoff, mockResult);
    }

    public static DeviceStore getStore(Lynx lynx) {
        return lynx.store;
    }

    public static void runPublishResult(Lynx lynx, DeviceResult result, boolean force) {
        lynx.publishResult(result, force);
    }

    public static DeviceConfig getConfig(Lynx lynx) {
        return lynx.config;
    }

    public static void runRetryFetch(Lynx lynx, Context context, boolean mockUnlock) {
        lynx.retryFetch(context, mockUnlock);
    }

    public static AtomicReference getRequesting(Lynx lynx) {
        return lynx.requesting;
    }

    /**
     * Public alias; behaves exactly like getOrFetch, including the non-blocking error on the main
     * thread.
     */
    public DeviceResult getDeviceInfo(Context context, boolean mockUnlock) {
        return getOrFetch(context, mockUnlock);
    }

    /**
     * Dispatches on checkStatus. Status 1 returns the cache. Status 3 returns the still-usable
     * cached result and queues a background refresh. Status 2 needs a fresh result: on the main
     * thread it only queues a refresh and returns error -10008 at once, because waiting there
     * could freeze the UI for up to 10 s. On any other thread it blocks in waitForResult.
     */
    public final DeviceResult getOrFetch(Context context, boolean mockUnlock) {
        DeviceResult cachedResult = getCachedResult(context);
        int status = checkStatus(cachedResult);
        if (status == 1) {
            return cachedResult;
        } else {
            if (status == 2) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    requestAsync();
                    return DeviceResult.error(-10008);
                } else {
                    // The cached object is passed as a snapshot, so waitForResult can tell whether
                    // a different result was published while it waited.
                    return waitForResult(cachedResult, context, mockUnlock, false);
                }
            } else if (status == 3) {
                requestAsync();
            }
            return cachedResult;
        }
    }

    // 1: cached result is valid, 2: a blocking refresh is needed, 3: refresh in background
    public final int checkStatus(DeviceResult result) {
        if (config.isDisabled()) {
            return 2;
        }
        if (result.code == 0 && !TextUtils.isEmpty(result.deviceId)) {
            long now = System.currentTimeMillis() / 1000L;
            if (now >= result.expireTime) {
                if (config.isSyncOnExpire()) {
                    return 2;
                }
                return 3;
            }
            long interval = store.getRefreshInterval(DeviceUtils.get());
            if (Math.abs(now - store.getLong(DeviceUtils.get(), "108")) >= interval) {
                if (config.isSyncOnExpire()) {
                    return 2;
                }
                return 3;
            }
            return 1;
        }
        return 2;
    }

    public final DeviceResult getCachedResult(Context context) {
        // Loading under the same monitor as publishResult means a publish cannot be overwritten by
        // a concurrent first load from the store.
        synchronized (cachedResult) {
            DeviceResult result = cachedResult.get();
            if (result == null) {
                result = store.loadResult(context);
                cachedResult.set(result);
            }
            return result;
        }
    }

    /**
     * Blocks the caller until a refresh completes or the timeout passes. The timeout is
     * config.getTimeout() if useConfigTimeout is set, otherwise 10,000 ms. After waking it returns
     * whatever object is now cached if it differs from the snapshot it was given, otherwise error
     * -10004. Because retryFetch publishes with force, a failed retry can also replace the cache,
     * and that error result is what gets returned.
     */
    public final DeviceResult waitForResult(DeviceResult deviceResult, Context context, boolean mockUnlock, boolean useConfigTimeout) {
        synchronized (resultLock) {
            DeviceResult cachedResult = getCachedResult(context);
            // Another blocked caller may already have triggered a refresh while this thread waited
            // for resultLock. If a different, valid object is cached now, it is returned without
            // starting another fetch.
            if (cachedResult != deviceResult && checkStatus(cachedResult) == 1) {
                return cachedResult;
            } else {
                synchronized (requesting) {
                    if (!requesting.get()) {
                        requesting.set(Boolean.TRUE);
                        // Only posts when no refresh is pending; otherwise it simply waits for the
                        // one already running, which will still notifyAll when it clears the flag.
                        workHandler.post(new FetchTask(this, context, mockUnlock));
                    }
                    try {
                        // wait releases the requesting monitor so the worker can clear the flag
                        // and notify, while resultLock stays held. A spurious wakeup or an
                        // interrupt ends the wait early, and the interrupt is swallowed.
                        requesting.wait(useConfigTimeout ? config.getTimeout() : 10000L);
                    } catch (InterruptedException ignored) {
                    }
                }
                // Re-read after waking; equality with the snapshot means nothing new was published
                // within the timeout.
                cachedResult = getCachedResult(context);
                return cachedResult != deviceResult ? cachedResult : DeviceResult.error(-10004);
            }
        }
    }

    /**
     * Checking and setting the flag under one monitor ensures two concurrent callers cannot both
     * send message 2. The handler clears the flag after publishing.
     */
    public final void requestAsync() {
        synchronized (requesting) {
            if (requesting.get()) {
                return;
            }
            requesting.set(Boolean.TRUE);
            workHandler.sendEmptyMessage(2);
        }
    }

    /**
     * Without force only successful results are stored, so a failed background refresh keeps the
     * older cached result. With force, as used by retryFetch, error results replace it too. A null
     * result is always ignored.
     */
    public final void publishResult(DeviceResult result, boolean force) {
        synchronized (cachedResult) {
            if (result != null && (force || result.code == 0)) {
                cachedResult.set(result);
            }
        }
    }

    /**
     * Processes refresh messages on the looper it was built with, using the context captured at
     * construction.
     */
    public class WorkHandler extends Handler {

        public Context mContext;

        public WorkHandler(Looper looper, Context context) {
            super(looper);
            mContext = context;
        }

        @Override
        public void handleMessage(Message msg) {
            System.currentTimeMillis();

            switch (msg.what) {
                // Message 1 runs the normal cached-or-fetch path on the worker thread with
                // mockUnlock true; the returned result is discarded.
                case 1:
                    Lynx.runGetOrFetch(Lynx.this, mContext, true);
                    break;
                case 2: {
                    // Background refresh: the backoff cannot be bypassed and mockResult is true.
                    // The result is published before the flag is cleared, so threads woken by
                    // notifyAll read the new cache entry rather than the old one.
                    DeviceResult result = Lynx.runFetchWithRateLimit(Lynx.this, mContext, true, false, true);
                    Lynx.runPublishResult(Lynx.this, result, false);
                    synchronized (Lynx.getRequesting(Lynx.this)) {
                        Lynx.getRequesting(Lynx.this).set(Boolean.FALSE);
                        Lynx.getRequesting(Lynx.this).notifyAll();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Runs up to config.getMaxRetries() fetches, publishing each result with force. It stops early
     * on success (0) or on -30014. The stored bypass flag is read once: it goes in as the
     * bypassBackoff argument, and mockResult is false. If the retry count is zero or less, nothing
     * is fetched, but the requesting flag is still cleared and waiters are notified.
     */
    public final void retryFetch(Context context, boolean mockUnlock) {
        final boolean mockResult = store.shouldBypassBackoff(context);
        for (int i = 0; i < config.getMaxRetries(); i++) {
            DeviceResult result = fetchWithRateLimit(context, mockUnlock, mockResult, false);
            publishResult(result, true);
            if (result.code == 0 || result.code == -30014) {
                break;
            }
        }
        // The stored bypass flag is reset after the loop, so it applies to a single retry run
        // only.
        if (mockResult) {
            store.setBypassBackoff(context, false);
        }
        // Clearing the flag and notifying under the monitor wakes every thread blocked in
        // waitForResult, and lets the next caller queue a new refresh.
        synchronized (requesting) {
            requesting.set(Boolean.FALSE);
            requesting.notifyAll();
        }
    }

    /**
     * Runs in order: a connectivity gate, rate limits (skipped when config is disabled), recording
     * the attempt, queryDevice, then bookkeeping of the throttle time, failure count and result
     * code. A refused request returns -10012 (no network) or -10011 (rate limited). Refused
     * requests are not recorded in the history and do not change the failure count.
     */
    public final DeviceResult fetchWithRateLimit(Context context, boolean mockUnlock, boolean bypassBackoff, boolean mockResult) {
        boolean accessNetworkStatePermissionValid;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                accessNetworkStatePermissionValid = false;
            } else {
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                if (netInfo == null) {
                    accessNetworkStatePermissionValid = false;
                } else {
                    accessNetworkStatePermissionValid = netInfo.isConnected();
                }
            }
        } catch (Throwable e) {
            // A throwable whose message mentions ACCESS_NETWORK_STATE counts as connected, so a
            // missing permission does not block the fetch. Any other throwable blocks it.
            ErrorReporter.getInstance().reportSilently(e);
            String message = e.getMessage();
            accessNetworkStatePermissionValid = message != null && message.contains("ACCESS_NETWORK_STATE");
        }
        if (!accessNetworkStatePermissionValid) {
            return DeviceResult.error(-10012);
        }

        if (!config.isDisabled()) {
            Context c = DeviceUtils.get();
            // throttledAt is stored in milliseconds and set whenever the server answers -30015.
            // Within 3600 s of that time every request is refused. A stored 0 lies far in the
            // past, so it passes.
            boolean hasBeenOverOneClock = Math.abs(System.currentTimeMillis() / 1000L - store.getThrottledAt(c) / 1000L) > 3600L;
            boolean allowed = true;
            if (hasBeenOverOneClock) {
                // Timestamps of recent attempts, with limit 6. An empty history skips both the
                // backoff and the window checks.
                FixedQueue<Long> failQueue = store.getRequestHistory(DeviceUtils.get(), 6);
                if (failQueue.size() != 0) {
                    long count = store.getFailureCount(DeviceUtils.get());
                    boolean backoffPassed;
                    // The backoff runs only after at least one failure. It is measured from the
                    // newest recorded attempt, not from the failure itself.
                    if (count > 0) {
                        long last = (Long) failQueue.items.getLast();
                        long timeSinceLast = Math.abs(System.currentTimeMillis() - last);
                        // The count is clamped to the last index. Count 0 cannot reach this line,
                        // so index 0 only occurs if the table has one entry, and it passes.
                        int index = count < (long) BACKOFF_SECONDS.length ? (int) count : BACKOFF_SECONDS.length - 1;
                        if (index > 0) {
                            int bottom = BACKOFF_SECONDS[index - 1];
                            int top = BACKOFF_SECONDS[index];
                            if (bottom >= top) {
                                throw new IllegalArgumentException("");
                            } else {
                                // nextInt(top - bottom + 1) + bottom gives an inclusive range. For
                                // example, bottom 15 and top 30 give 15 to 30 s, and the attempt
                                // passes only when more than that many milliseconds have elapsed.
                                int waitSeconds = new Random().nextInt(top - bottom + 1) + bottom;
                                backoffPassed = timeSinceLast > TimeUnit.SECONDS.toMillis(waitSeconds);
                            }
                        } else {
                            backoffPassed = true;
                        }
                    } else {
                        backoffPassed = true;
                    }

                    if (!backoffPassed) {
                        // bypassBackoff only overrides a failed backoff. When it does, the window
                        // check in the else branch is skipped as well.
                        if (!bypassBackoff) {
                            allowed = false;
                        }
                    } else {
                        Long first = (Long) failQueue.items.getFirst();
                        // For example, six recorded attempts with the oldest 20 minutes ago are
                        // refused; if the oldest is 31 minutes ago, the request is allowed.
                        if (failQueue.size() >= failQueue.limit
                                && Math.abs(System.currentTimeMillis() - first) < FAILURE_WINDOW_MS) {
                            allowed = false;
                        }
                    }
                }
            } else {
                allowed = false;
            }

            if (!allowed) {
                return DeviceResult.error(-10011);
            }
        }

        // The attempt is recorded before querying, so a query that fails or throws still counts
        // toward the window.
        FixedQueue<Long> failQueue = store.getRequestHistory(DeviceUtils.get(), 6);
        failQueue.offer(System.currentTimeMillis());
        store.saveRequestHistory(DeviceUtils.get(), failQueue);
        {
            // The network name is stored only for the duration of this query, which reports it
            // under "309". It is cleared again after the query whatever the result.
            String name = NetworkNames.read(context);
            if (!TextUtils.isEmpty(name)) {
                store.setNetworkName(context, name);
            }
            StateUpdater.syncState(context, store);
            StateUpdater.syncConfig(context, store);
        }

        DeviceResult result;
        try {
            // Any throwable becomes -10015, so the throttle and failure-count bookkeeping below
            // still runs.
            result = queryDevice(context, mockUnlock, mockResult);
        } catch (Throwable anotherException) {
            result = DeviceResult.error(-10015);
        }

        // -30015 starts the one-hour throttle checked above. Any other result clears an existing
        // throttle time.
        if (result.code == -30015) {
            store.setThrottledAt(context, System.currentTimeMillis());
        } else {
            if (store.getThrottledAt(context) != 0) {
                store.setThrottledAt(context, 0L);
            }
        }

        {
            // Every negative code increments the count and any non-negative code resets it, and
            // this count indexes BACKOFF_SECONDS. For example, three failures in a row give the
            // next attempt a 30 to 90 s wait.
            long v0 = store.getFailureCount(context);
            if (result.code < 0) {
                store.setFailureCount(context, v0 + 1L);
            } else {
                if (v0 != 0) {
                    store.setFailureCount(context, 0L);
                }
            }
        }

        if (!TextUtils.isEmpty(store.getNetworkName(context))) {
            store.setNetworkName(context, "");
        }

        if (result.code == 0) {
            StateUpdater.onSuccess(context, store);
            // The "112" timestamp is written only on success and only when ConsentChecker grants
            // consent.
            if (ConsentChecker.getInstance().isGranted(context, store)) {
                store.putValue(context, "112", String.valueOf(System.currentTimeMillis()), false);
            }
        }

        // Every result that reached the query is recorded together with the mockUnlock flag,
        // including errors.
        store.recordResultCode(context, result.code, mockUnlock);
        return result;
    }

    /**
     * Builds a request from collected device signals, sends it, and turns the reply into a
     * DeviceResult. Each failure stage returns its own error code: -10005, -10006, -10003, -20000,
     * -10007, and codes derived from field 102. A successful result is saved to the store, but
     * only callers publish it to the in-memory cache.
     */
    public final DeviceResult queryDevice(Context context, boolean mockUnlock, boolean mockResult) {
        // The delay returned here is later reported in the "202" timing string.
        long cloudControlDelay = initCollectors(context, 0, mockUnlock);

        final long queryStart = System.currentTimeMillis();

        RawResult iP;
        // Reads integer "301" from the GalacticCore.FILE_NAME preferences; at 10 or more, no
        // collection or request happens at all.
        if (context.getSharedPreferences(GalacticCore.FILE_NAME, 0).getInt("301", 0) >= 10) {
            iP = RawResult.error(-10005);
        } else {
            // Counters and Stats are reset first, so the stats dumped into "205" cover only this
            // query.
            config.resetCounters();
            Stats.cache.clear();

            HashMap<String, String> datasets = new HashMap<>();

            ReportBuilder.putText(ReportBuilder.newBuilder(""), ReportKeys.REPORT_FLAG, datasets, "1");
            datasets.put("101", config.getAppId());
            // Sends the deviceId of the result saved in the store, reading it from the store again
            // rather than from the in-memory cache.
            datasets.put("207", store.loadResult(context).deviceId);
            datasets.put("209", config.getUniqueId());
            datasets.put("210", DisplayInfo.describe(context, mockUnlock, 0, true, config.isPhysicalDisplay()));
            datasets.put("2001", CollectorConfig.INSTANCE.getConfigState());
            if (mockUnlock) {
                datasets.put("1001", "1");
            }

            {
                CollectorConfig collector = CollectorConfig.INSTANCE;
                // With the OAID collector off, only the "2003" marker is sent and no identifier
                // lookup runs.
                if (!collector.isEnabled(CollectorType.OAID.value)) {
                    datasets.put("2003", "0");
                } else {
                    long start = System.currentTimeMillis();
                    IdResult id = IdProvider.cachedResult;
                    // A fresh lookup happens only when the cached IdProvider result is null or has
                    // code 0; any other cached error is reused unchanged.
                    if (id == null || id.code == 0) {
                        if (!IdProvider.providers.containsKey(IdProvider.currentKey)) {
                            id = IdResult.error(-10);
                        } else if (!"main".equals(Thread.currentThread().getName())) {
                            IdProvider.Provider provider = IdProvider.providers.get(IdProvider.currentKey);
                            if (provider != null) {
                                int attempts = provider.attempts;
                                // at most a few lookups per provider
                                if (attempts <= 3) {
                                    provider.attempts = attempts + 1;
                                    IdProvider.cachedResult = IdProvider.Provider.getSource(provider).fetch(context);
                                }
                            }
                            id = IdProvider.cachedResult;
                        } else {
                            id = IdResult.error(-11);
                        }
                    }
                    datasets.put("100", id.value);
                    // Slot 20 gets the elapsed milliseconds of the identifier step, whether or not
                    // a lookup ran.
                    Stats.record(20, System.currentTimeMillis() - start);
                    if (!collector.isEnabled(10001)) {
                        datasets.put("2004", "0");
                    }
                }
            }

            {
                CollectorConfig collector = CollectorConfig.INSTANCE;

                // A throwable from the lookup, such as one raised without the phone permission, or
                // a null identifier is reported as an empty string under "260".
                if (collector.isEnabled(CollectorType.IMEI.value)) {
                    long start = System.currentTimeMillis();
                    TelephonyManager tm;
                    String str;
                    try {
                        tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        str = tm.getDeviceId();
                    } catch (Throwable e) {
                        str = "";
                    }
                    if (str == null) {
                        str = "";
                    }

                    ReportBuilder.putTimed(datasets, "260", str, start, 21);
                }

                if (collector.isEnabled(CollectorType.DUAL_APP.value)) {
                    // The detection cost time is recorded in slot 8.
                    datasets.put("205", DualAppDetector.detect(context));
                    Stats.record(8, Long.valueOf(DualAppDetector.getCostTime()));
                }

                if (collector.isEnabled(CollectorType.FRAMEWORK_RES.value)) {
                    datasets.put("239", store.getFrameworkRes(context));
                }

                if (collector.isEnabled(CollectorType.INJECT.value)) {
                    long start = System.currentTimeMillis();
                    String str = DeviceUtils.detectInject(context);
                    if (str == null) {
                        str = "";
                    }
                    ReportBuilder.putTimed(datasets, "250", str, start, 30);
                }

                // Combines two checks into one flag: whether the StringTable.HOOK_PACKAGE package
                // is installed (flag 128 is PackageManager.GET_META_DATA), and whether this app's
                // package name matches any line of the file named by StringTable.PACKAGE_LIST.
                // Failures in either check leave that check false. "1" is reported when the
                // combined value is positive.
                if (collector.isEnabled(CollectorType.HOOK_FRAMEWORK.value)) {
                    long start = System.currentTimeMillis();
                    boolean hasHookPackage = false;
                    {
                        PackageManager pm = context.getPackageManager();
                        if (pm != null) {
                            String pkgName = StringTable.get(StringTable.HOOK_PACKAGE);
                            try {
                                pm.getPackageInfo(pkgName, 128);
                                hasHookPackage = true;
                            } catch (Throwable ignored) {
                            }
                        }
                    }

                    int result = DeviceUtils.setBit(0, hasHookPackage, 0);

                    boolean inPackageList = false;
                    {
                        try {
                            String str = StringTable.get(StringTable.PACKAGE_LIST);
                            str = new String(DeviceUtils.readBytes(str));
                            if (!TextUtils.isEmpty(str)) {
                                // The file is split on newlines, and the first line for which
                                // PackageMatcher matches ends the scan.
                                String[] parts = str.split("\\n");
                                if (parts != null && parts.length != 0) {
                                    String name = context.getPackageName();
                                    for (String part : parts) {
                                        if (PackageMatcher.matches(name, part)) {
                                            inPackageList = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }

                    result = DeviceUtils.setBit(result, inPackageList, 1);

                    ReportBuilder.putTimed(datasets, "251", result > 0 ? "1" : "0", start, 31);
                }

                if (collector.isEnabled(CollectorType.SIMULATOR_LOCATION.value)) {
                    boolean isOpen = false;
                    try {
                        // Any throwable and the default 0 both report "0".
                        isOpen = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0) != 0;
                    } catch (Throwable ignored) {
                    }
                    datasets.put("252", isOpen ? "1" : "0");
                }

                // Maps the USB state file, read only below Android N, to a code: CONFIGURED with
                // adb enabled is 1, CONFIGURED without adb is 3, DISCONNECTED is 2, CONNECTED is
                // 3. An unreadable file, other text, or newer Android all report 0.
                if (collector.isEnabled(CollectorType.USB_TYPE.value)) {
                    int result = 0;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        String path = StringTable.get(StringTable.USB_STATE_PATH);
                        File dataset = new File(path);
                        String str = "";
                        BufferedReader br = null;
                        try {
                            br = new BufferedReader(new FileReader(dataset));
                            str = br.readLine();
                        } catch (Throwable ignored) {
                        } finally {
                            if (br != null) {
                                DeviceUtils.closeQuietly(br);
                            }
                        }
                        if (!TextUtils.isEmpty(str)) {
                            if ("CONFIGURED".equals(str)) {
                                boolean debug = false;
                                try {
                                    debug = Settings.Secure.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
                                } catch (Throwable ignored) {
                                }
                                if (debug) {
                                    result = 1;
                                } else {
                                    result = 3;
                                }
                            } else {
                                if ("DISCONNECTED".equals(str)) {
                                    result = 2;
                                } else {
                                    if ("CONNECTED".equals(str)) {
                                        result = 3;
                                    }
                                }
                            }
                        }
                    }
                    ReportBuilder.putNumber(ReportBuilder.newBuilder(""), result, datasets, "253");
                }

                if (collector.isEnabled(CollectorType.CHARGE_STATE.value)) {
                    int result = 0;
                    {
                        Intent batteryStatus = null;
                        try {
                            // Registering a null receiver for ACTION_BATTERY_CHANGED returns the
                            // last sticky battery intent without subscribing.
                            batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                        } catch (Throwable ignored) {
                        }
                        if (batteryStatus != null) {
                            final int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                            final boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                                    || status == BatteryManager.BATTERY_STATUS_FULL;

                            // Not charging, including a missing status of -1, is 1. When charging,
                            // USB is 3, AC is 2, and any other plug type stays 0, as does a
                            // missing intent.
                            if (!isCharging) {
                                result = 1;
                            } else {
                                final int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                                final int usbCharge = BatteryManager.BATTERY_PLUGGED_USB;
                                final int acCharge = BatteryManager.BATTERY_PLUGGED_AC;
                                if (chargePlug == usbCharge) {
                                    result = 3;
                                } else {
                                    if (chargePlug == acCharge) {
                                        result = 2;
                                    }
                                }
                            }
                        }
                    }

                    ReportBuilder.putNumber(ReportBuilder.newBuilder(""), result, datasets, "254");
                }

                if (collector.isEnabled(CollectorType.BATTERY_LEVEL.value)) {
                    int result = 100;
                    try {
                        Intent batteryStatus = context.registerReceiver(null,
                                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                        if (batteryStatus == null) {
                            result = DefaultValues.BATTERY_LEVEL;
                        } else {
                            if (!TextUtils.equals(Intent.ACTION_BATTERY_CHANGED, batteryStatus.getAction())) {
                                result = DefaultValues.BATTERY_LEVEL;
                            } else {
                                int levelIndex = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                                int scaleIndex = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                                if (scaleIndex == 0) {
                                    result = DefaultValues.BATTERY_LEVEL;
                                } else {
                                    // For example, level 37 and scale 50 give 3700 / 50 = 74.
                                    // Out-of-range results are clamped to 0 to 100. A zero scale,
                                    // a missing or wrong intent, or a throwable all use
                                    // DefaultValues.BATTERY_LEVEL.
                                    result = levelIndex * 100 / scaleIndex;
                                    if (result < 0) {
                                        result = 0;
                                    }
                                    if (result > 100) {
                                        result = 100;
                                    }
                                }
                            }
                        }
                    } catch (Throwable e) {
                        result = DefaultValues.BATTERY_LEVEL;
                    }
                    ReportBuilder.putNumber(ReportBuilder.newBuilder(""), result, datasets, "255");
                }

                if (collector.isEnabled(CollectorType.RISK_PROCESS.value)) {
                    long start = System.currentTimeMillis();
                    List<RiskItem> riskMethods = RiskLists.cachedItems;
                    // The /proc scan runs only when RiskLists.cachedItems is null; otherwise the
                    // existing list is used as it stands.
                    if (riskMethods == null) {
                        riskMethods = new ArrayList<>();

                        List<ProcessInfo> processInfos = new ArrayList<>();

                        {
                            String path = "/proc";
                            File file = new File(path);
                            String[] subPaths = file.list();
                            if (subPaths != null) {
                                for (String subPath : subPaths) {
                                    if (!TextUtils.isEmpty(subPath)) {
                                        try {
                                            char head = subPath.charAt(0);
                                            // Only directories starting with a digit are process
                                            // ids. Parse errors and unreadable processes are
                                            // skipped one by one.
                                            if (head <= '9' && head >= '0') {
                                                int pid = Integer.parseInt(subPath);
                                                ProcessInfo processInfo = DeviceUtils.readProcess(pid);
                                                if (processInfo != null) {
                                                    processInfos.add(processInfo);
                                                }
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            }
                        }

                        {
                            List<RiskItem> list = new ArrayList<>();
                            // Finds this process's parent pid, then that parent's name, and adds
                            // it as a PARENT item. A parent pid of 0 or an empty name adds
                            // nothing.
                            int ownPid = android.os.Process.myPid();
                            int parentPid = 0;
                            for (ProcessInfo processInfo : processInfos) {
                                if (ownPid == processInfo.pid) {
                                    parentPid = processInfo.parentPid;
                                }
                            }
                            if (parentPid != 0) {
                                String parent = "";
                                for (ProcessInfo processInfo : processInfos) {
                                    if (parentPid == processInfo.pid) {
                                        parent = processInfo.name;
                                    }
                                }
                                if (!TextUtils.isEmpty(parent)) {
                                    RiskItem riskItem = new RiskItem();
                                    riskItem.type = RiskTypes.PREFIX + RiskTypes.PARENT;
                                    riskItem.value = parent;
                                    list.add(riskItem);
                                }
                            }
                            riskMethods.addAll(list);
                        }

                        {
                            // Concatenates every process name containing a suspicious name, joined
                            // with "_", and drops the trailing underscore. For example, matches
                            // "a" and "b" give "a_b". A name matching two entries is appended
                            // twice.
                            StringBuilder sb = new StringBuilder();
                            List<RiskItem> list = new ArrayList<>();
                            for (ProcessInfo processInfo : processInfos) {
                                for (String suspicious : RiskLists.suspiciousNames) {
                                    if (processInfo.name.contains(suspicious)) {
                                        sb.append(processInfo.name).append("_");
                                    }
                                }
                            }
                            String riskName = sb.toString();
                            if (!TextUtils.isEmpty(riskName)) {
                                RiskItem riskItem = new RiskItem();
                                riskItem.type = RiskTypes.PREFIX + RiskTypes.SUSPICIOUS;
                                riskItem.value = riskName.substring(0, riskName.length() - 1);
                                list.add(riskItem);
                            }
                            riskMethods.addAll(list);
                        }

                        {
                            // Collects root (uid 0) processes whose absolute path lies outside the
                            // listed system prefixes and matches no suspicious or ignored name.
                            // The HashSet removes duplicates, so the joined order is unspecified.
                            List<RiskItem> list = new ArrayList<>();
                            StringBuilder sb = new StringBuilder();
                            Set<String> setLine = new HashSet<>();
                            int cnt = 0;
                            for (ProcessInfo processInfo : processInfos) {
                                if (processInfo.uid == 0) {
                                    if (processInfo.name.startsWith("/")) {
                                        if (!processInfo.name.startsWith("/system")) {
                                            if (!processInfo.name.startsWith("/dev")) {
                                                if (!processInfo.name.startsWith("/sbin")) {
                                                    if (!processInfo.name.startsWith("/init")) {
                                                        if (!processInfo.name.startsWith("/vendor")) {
                                                            if (!processInfo.name.startsWith("/bin")) {
                                                                if (!processInfo.name.startsWith("/usr")) {
                                                                    if (!processInfo.name.contains("kinguser")) {
                                                                        if (!processInfo.name.endsWith("so")) {
                                                                            boolean hit = false;
                                                                            for (String suspicious : RiskLists.suspiciousNames) {
                                                                                if (processInfo.name.contains(suspicious)) {
                                                                                    hit = true;
                                                                                    break;
                                                                                }
                                                                            }
                                                                            if (!hit) {
                                                                                hit = false;
                                                                                for (String key : RiskLists.ignoredNames) {
                                                                                    if (processInfo.name.contains(key)) {
                                                                                        hit = true;
                                                                                        break;
                                                                                    }
                                                                                }
                                                                                if (!hit) {
                                                                                    setLine.add(processInfo.name);
                                                                                    // The comparison happens before the increment, so
                                                                                    // the ninth added name reaches cnt 8 and stops the
                                                                                    // scan, leaving at most nine names.
                                                                                    if (cnt++ >= 8) {
                                                                                        break;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if (setLine.size() > 0) {
                                for (String item : setLine) {
                                    sb.append(item).append("_");
                                }
                                String c = sb.toString();
                                RiskItem riskItem = new RiskItem();
                                riskItem.type = RiskTypes.PREFIX + RiskTypes.ROOT_PROCESS;
                                riskItem.value = c.substring(0, c.length() - 1);
                                list.add(riskItem);
                            }
                            riskMethods.addAll(list);
                        }
                    }

                    String str = "";
                    // Only the first item whose type contains RiskTypes.SUSPICIOUS is reported
                    // under "256"; without one, the value is empty.
                    for (RiskItem riskItem : riskMethods) {
                        if (riskItem.type.contains(RiskTypes.SUSPICIOUS)) {
                            str = riskItem.value;
                            break;
                        }
                    }
                    if (str == null) {
                        str = "";
                    }
                    ReportBuilder.putTimed(datasets, "256", str, start, 32);
                }

                if (collector.isEnabled(CollectorType.PKG_SIGMD5.value)) {
                    // Only the first collected signature value is sent; an empty list or a null
                    // value sends "".
                    List<RiskItem> pkgSigs = PackageSignatures.collect(context);
                    String str;
                    if (pkgSigs.size() == 0) {
                        str = "";
                    } else {
                        str = pkgSigs.get(0).value;
                    }
                    if (str == null) {
                        str = "";
                    }
                    datasets.put("257", str);
                }

                if (collector.isEnabled(CollectorType.VPN.value)) {
                    long start = System.currentTimeMillis();
                    ReportBuilder.putTimed(datasets, "258", DeviceUtils.isVpnActive() ? "1" : "0", start, 40);
                }

                if (collector.isEnabled(CollectorType.PROXY.value)) {
                    long start = System.currentTimeMillis();
                    ReportBuilder.putTimed(datasets, "259", DeviceUtils.isProxySet(context) ? "1" : "0", start, 41);
                }
            }

            datasets.put("403", ReportBuilder.newBuilder("").append(config.getSdkVersion()).toString());
            datasets.put("402", config.getAppVersion());
            datasets.put("404", config.getChannel());
            datasets.put("401", config.getPackageNameKey());
            datasets.put("302", store.getEntry302(context));
            datasets.put("303", store.getEntry303(context));
            datasets.put("305", store.getEntry305(context));

            {
                // Network class: Wi-Fi is 0, mobile without any proxy is 1, mobile with a proxy is
                // 2, any other type or no connected or connecting network is -1. A throwable gives
                // -2 when it mentions ACCESS_NETWORK_STATE, otherwise -3.
                int code = 0;
                try {
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo netInfo = cm.getActiveNetworkInfo();
                    if (netInfo != null && (netInfo.getState() == NetworkInfo.State.CONNECTING || netInfo.getState() == NetworkInfo.State.CONNECTED)) {
                        if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            code = 0;
                        } else {
                            if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                                if (Proxy.getDefaultHost() == null && Proxy.getHost(context) == null) {
                                    code = 1;
                                } else {
                                    code = 2;
                                }
                            } else {
                                code = -1;
                            }
                        }
                    } else {
                        code = -1;
                    }
                } catch (Throwable e) {
                    code = e.getMessage() != null && e.getMessage().contains("ACCESS_NETWORK_STATE") ? -2 : -3;
                }
                ReportBuilder.putNumber(ReportBuilder.newBuilder(""), code, datasets, "308");
            }

            datasets.put("309", store.getNetworkName(context));
            datasets.put("310", store.getEntry310(context));

            SparseArray<Object> output = null;
            boolean requestFailed = false;
            try {
                // A throwable here skips the stats and counter updates below and ends in -10006.
                output = TuringDIDService.client.buildRequest(DeviceUtils.getServiceKey(), context, datasets, 0);
            } catch (Throwable ext) {
                ErrorReporter.getInstance().report(ext);
                requestFailed = true;
            }
            if (!requestFailed) {
                // "201" stores the build time in ms and the mockUnlock flag, for example "350_1".
                store.putString(context, "201", (System.currentTimeMillis() - queryStart) + "_" + (mockUnlock ? 1 : 0));

                int code = DeviceUtils.getCode(output);
                byte[] data = DeviceUtils.getValue(output, 1, byte[].class);
                if (data == null) {
                    data = new byte[0];
                }

                String str = "";
                {
                    String appId = DeviceUtils.getValue(output, 2, String.class);
                    if (appId == null) {
                        appId = "";
                    }
                    str += appId;
                }
                {
                    // "205" holds the string from output field 2, or empty if absent, followed by
                    // this query's stats dump.
                    str += Stats.dump();
                }
                store.putString(context, "205", str);

                store.recordResponseSize(context, data.length, mockUnlock ? 1 : 0);

                config.markCompleted();

                // A non-zero build code is returned as is. Code 0 with empty payload bytes becomes
                // -10003.
                if (code != 0) {
                    iP = RawResult.error(code);
                } else {
                    if (data.length != 0) {
                        iP = new RawResult(0, data);
                    } else {
                        iP = RawResult.error(-10003);
                    }
                }
            } else {
                iP = RawResult.error(-10006);
            }
        }

        if (iP.code != 0) {
            return DeviceResult.error(iP.code);
        }

        final long handleStart = System.currentTimeMillis();

        byte[] encryptedData = iP.data;
        // The payload bytes are exchanged through Centaurus; a null reply becomes -20000 with
        // empty data.
        byte[] decryptedData = Centaurus.INSTANCE.get().request(8117, 18117, 1, encryptedData, 100000L);

        NetworkResponse qp;
        if (decryptedData == null) {
            qp = new NetworkResponse(-20000, NetworkResponse.EMPTY_DATA);
        } else {
            qp = new NetworkResponse(0, decryptedData);
        }

        // Same network classification as "308", except that a throwable maps to 0 when it mentions
        // ACCESS_NETWORK_STATE and to -1 otherwise.
        int code = 0;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && (netInfo.getState() == NetworkInfo.State.CONNECTING || netInfo.getState() == NetworkInfo.State.CONNECTED)) {
                if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    code = 0;
                } else {
                    if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        if (Proxy.getDefaultHost() == null && Proxy.getHost(context) == null) {
                            code = 1;
                        } else {
                            code = 2;
                        }
                    } else {
                        code = -1;
                    }
                }
            } else {
                code = -1;
            }
        } catch (Throwable e) {
            code = e.getMessage() != null && e.getMessage().contains("ACCESS_NETWORK_STATE") ? 0 : -1;
        }
        // For example, mobile without a proxy, 120 ms handling, delay 0 and mockUnlock true give
        // "1_120_0_1".
        String str = code + "_" + (System.currentTimeMillis() - handleStart) + "_" + cloudControlDelay + "_" + (mockUnlock ? 1 : 0);

        store.putString(context, "202", str);

        if (qp.code != 0) {
            return DeviceResult.error(qp.code);
        }

        SparseArray<Object> output = null;
        try {
            output = TuringDIDService.client.parseResponse(DeviceUtils.getServiceKey(), qp.data, 0);
        } catch (Throwable e) {
            return DeviceResult.error(-10007);
        }

        // A non-zero parse code is passed straight back as the error.
        int code0 = DeviceUtils.getCode(output);
        if (code0 != 0) {
            return DeviceResult.error(code0);
        }
        Integer qW = DeviceUtils.getValue(output, 102, Integer.class);
        if (qW == null) {
            return DeviceResult.error(-30000);
        }
        // A negative status is shifted into the -30000 range. For example, -15 becomes -30015,
        // which starts the hourly throttle, and -14 becomes -30014, which stops retryFetch.
        if (qW < 0) {
            return DeviceResult.error(qW - 30000);
        }

        String deviceId = DeviceUtils.getValue(output, 101, String.class);
        if (deviceId == null) {
            deviceId = "";
        }
        if (TextUtils.isEmpty(deviceId)) {
            // qW is non-negative here, so status 0 with an empty id gives -10010.
            return DeviceResult.error(qW - 10010);
        }

        String masterId = DeviceUtils.getValue(output, 104, String.class);
        if (masterId == null) {
            masterId = "";
        }
        String mIBC = DeviceUtils.getValue(output, 105, String.class);
        if (mIBC == null) {
            mIBC = "";
        }
        String enId = DeviceUtils.getValue(output, 106, String.class);
        if (enId == null) {
            enId = "";
        }
        Integer expireValue = DeviceUtils.getValue(output, 107, Integer.class);
        String backupDeviceId = DeviceUtils.getValue(output, 108, String.class);
        if (backupDeviceId == null) {
            backupDeviceId = "";
        }
        String cloudControlConf = DeviceUtils.getValue(output, 150, String.class);
        if (cloudControlConf == null) {
            cloudControlConf = "";
        }

        int defaultExpire = 3600;
        // The lifetime is floored at 3600 s. For example, a server value of 600 becomes 3600, so
        // expireTime is now plus 3600, while 7200 is kept.
        if (expireValue == null || expireValue < defaultExpire) {
            expireValue = defaultExpire;
        }
        long expireTime = System.currentTimeMillis() / 1000L + expireValue;

        ExtraInfo extraInfo = new ExtraInfo(cloudControlConf);

        DeviceResult result = DeviceResult.create(0)
                .setExpireTime(expireTime)
                .setDeviceId(deviceId)
                .setMasterId(masterId)
                .setMibc(mIBC)
                .setEnId(enId)
                .setBackupDeviceId(backupDeviceId)
                .setExtraInfo(extraInfo)
                .build();

        // The result is persisted together with the lifetime, which getCachedResult uses when it
        // loads from the store.
        store.saveResult(context, result);
        store.saveExpireSeconds(context, (long) expireValue.intValue());
        return result;
    }

    /**
     * Synchronized on this instance, so concurrent queries configure collectors one at a time. Any
     * throwable from configuration is swallowed and the delay is still returned; it stays 0 when
     * mockUnlock is false.
     */
    public final synchronized long initCollectors(Context context, int intervalHours, boolean mockUnlock) {
        long cloudControlDelay = 0L;
        try {
            if (mockUnlock) {
                long cloudControlStart = System.currentTimeMillis();
                cloudControlDelay = System.currentTimeMillis() - cloudControlStart;
            }
            configureCollectors(mockUnlock);
            CollectorConfig.INSTANCE.init(context);
        } catch (Throwable ignored) {
        }
        return cloudControlDelay;
    }

    /**
     * Sets the IMEI, MAC and PKG_LIST collectors as allowed, and PHYSICAL_DISPLAY as allowed only
     * when the config says so. All the listed detection collectors are made active exactly when
     * mockUnlock is true. PKG_LIST activity is set last and depends only on consent, so it is
     * active without mockUnlock if consent is granted.
     */
    public final void configureCollectors(boolean mockUnlock) {
        config.resetCounters();

        CollectorConfig collector = CollectorConfig.INSTANCE;
        collector.setAllowed(CollectorType.IMEI.value, 1);
        collector.setAllowed(CollectorType.MAC.value, 1);
        collector.setAllowed(CollectorType.PKG_LIST.value, 1);
        collector.setAllowed(CollectorType.PHYSICAL_DISPLAY.value, config.isPhysicalDisplay() ? 1 : 0);

        collector.setActive(CollectorType.FILES1.value, mockUnlock ? 1 : 0);
        collector.setActive(CollectorType.ROOT.value, mockUnlock ? 1 : 0);
        collector.setActive(CollectorType.DUAL_APP.value, mockUnlock ? 1 : 0);
        collector.setActive(CollectorType.INJECT.value, mockUnlock ? 1 : 0);
        collector.setActive(CollectorType.HOOK_FRAMEWORK.value, mockUnlock ? 1 : 0);
        collector.setActive(CollectorType.RISK_PROCESS.value, mockUnlock ? 1 : 0);
        collector.setActive(CollectorType.VPN.value, mockUnlock ? 1 : 0);
        collector.setActive(CollectorType.PROXY.value, mockUnlock ? 1 : 0);
        collector.setActive(CollectorType.PKG_LIST_2.value, mockUnlock ? 1 : 0);

        if (!ConsentChecker.INSTANCE.isGranted(DeviceUtils.get(), store)) {
            collector.setActive(CollectorType.PKG_LIST.value, 0);
        } else {
            collector.setActive(CollectorType.PKG_LIST.value, 1);
        }
    }
}
