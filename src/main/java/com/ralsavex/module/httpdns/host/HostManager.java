/*
 * Holds a process-wide table mapping lower-cased hostnames to IP strings, guarded by a read-write
 * lock so lookups can run together while a refresh replaces the table. New data enters through
 * updateFromHostData: HostData.verify cleans it, convert flattens each IpData list to strings, and
 * updateHosts refills the map under the write lock. containsHost and queryIpList lower-case the
 * query the same way under the read lock, so matching ignores case.
 */
package com.ralsavex.module.httpdns.host;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsavex.module.httpdns.host.vo.HostData;
import com.ralsavex.module.httpdns.host.vo.IpData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class HostManager {
    private static final String TAG = "HD-HostManager";

    private final Map<String, List<String>> mHostMap = new HashMap<>();
    private final ReentrantReadWriteLock.WriteLock mWriteLock;
    private final ReentrantReadWriteLock.ReadLock mReadLock;

    private HostManager() {
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        mWriteLock = lock.writeLock();
        mReadLock = lock.readLock();
    }

    public static HostManager getInstance() {
        return HostManagerHolder.INSTANCE;
    }

    private void updateHosts(@NonNull Map<String, List<String>> hosts) {
        mWriteLock.lock();
        // Clearing first means hosts absent from the new data are dropped rather than kept.
        // Readers wait on the lock until the whole refill finishes, so they never see a
        // half-filled map.
        mHostMap.clear();
        for (Map.Entry<String, List<String>> entry : hosts.entrySet()) {
            // Each list is copied, so later changes to the caller's map don't reach the table.
            // Keys differing only in case collapse into one entry, and the later one in iteration
            // order wins.
            mHostMap.put(entry.getKey().toLowerCase(Locale.CHINA), new ArrayList<>(entry.getValue()));
        }
        Log.i(TAG, "updateHosts：" + mHostMap);
        mWriteLock.unlock();
    }

    public boolean containsHost(String host) {
        if (host == null) {
            return false;
        }
        mReadLock.lock();
        boolean result = mHostMap.containsKey(host.toLowerCase(Locale.CHINA));
        mReadLock.unlock();
        return result;
    }

    @NonNull
    public Map<String, List<String>> convert(@Nullable HostData data) {
        if (data == null) {
            Log.w(TAG, "convert hostData is null");
            return new HashMap<>();
        }

        if (data.isDataEmpty()) {
            Log.w(TAG, "convert hostData is empty");
            return new HashMap<>();
        }

        Map<String, List<IpData>> hostMap = data.getHostMap();

        Map<String, List<String>> result = new HashMap<>();
        for (Map.Entry<String, List<IpData>> entry : hostMap.entrySet()) {
            if (entry == null) {
                continue;
            }
            // key
            String key = entry.getKey();
            if (key == null) {
                continue;
            }
            // value
            List<IpData> ipDataList = entry.getValue();
            if (ipDataList == null) {
                continue;
            }
            // valueList
            List<String> valueList = new ArrayList<>(ipDataList.size());
            for (IpData ipData : ipDataList) {
                valueList.add(ipData.getIp());
            }
            result.put(key.toLowerCase(Locale.CHINA), valueList);
        }
        return result;
    }

    @Nullable
    public List<String> queryIpList(String host) {
        if (host == null) {
            return null;
        }
        mReadLock.lock();
        // Returns the stored list itself rather than a copy.
        List<String> list = mHostMap.get(host.toLowerCase(Locale.CHINA));
        mReadLock.unlock();
        return list;
    }

    public void updateFromHostData(@Nullable HostData hostData) {
        hostData = HostData.verify(hostData);
        Map<String, List<String>> hosts = convert(hostData);
        updateHosts(hosts);
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * constructs INSTANCE exactly once, even under concurrent first calls.
     */
    public static class HostManagerHolder {
        private static final HostManager INSTANCE = new HostManager();

        private HostManagerHolder() {
        }
    }
}
