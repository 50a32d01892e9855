/*
 * Carries a map from host to IpData lists and can be created only through Builder. Builder gathers
 * IPs per host in insertion-ordered sets so duplicates collapse. On build it drops empty host
 * names, null or empty IPs, and hosts left with no IPs. verify runs any HostData through a fresh
 * Builder and turns null or empty input into an empty instance, so its result is never null.
 */
package com.ralsavex.module.httpdns.host.vo;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Keep
public class HostData {
    private static final String TAG = "HD-HostData";

    @NonNull
    private final Map<String, List<IpData>> mHostMap;

    private HostData(@NonNull Map<String, List<IpData>> hostMap) {
        this.mHostMap = hostMap;
    }

    public Map<String, List<IpData>> getHostMap() {
        return mHostMap;
    }

    public boolean isDataEmpty() {
        return mHostMap == null || mHostMap.isEmpty();
    }

    @Override
    public String toString() {
        return "HostData{" +
                "HostMap=" + mHostMap +
                '}';
    }

    public static HostData verify(@Nullable HostData input) {
        if (input == null) {
            Log.w(TAG, "verify hostData is null");
            return new Builder().build();
        }

        if (input.isDataEmpty()) {
            Log.w(TAG, "verify hostData is empty");
            return new Builder().build();
        }

        Builder builder = new Builder();

        Map<String, List<IpData>> hostMap = input.getHostMap();
        Set<Map.Entry<String, List<IpData>>> entrySet = hostMap.entrySet();
        // Re-adding every entry makes build apply the cleaning again and yields a new map that
        // doesn't share the input's lists.
        for (Map.Entry<String, List<IpData>> entry : entrySet) {
            builder.add(entry.getKey(), entry.getValue());
        }

        return builder.build();
    }

    @Keep
    public static class Builder {
        @NonNull
        private final Map<String, LinkedHashSet<IpData>> mMap = new HashMap<>();

        public Builder() {

        }

        /**
         * Creates and registers an empty set on first use, so a host gets a key even if it ends up
         * with no IPs; removeInvalid drops such hosts later.
         */
        @NonNull
        private LinkedHashSet<IpData> getSetFromMap(String host) {
            LinkedHashSet<IpData> ipVoSet = mMap.get(host);
            if (ipVoSet != null) {
                return ipVoSet;
            }
            ipVoSet = new LinkedHashSet<>();
            mMap.put(host, ipVoSet);
            return ipVoSet;
        }

        /**
         * Rejects a blank host or an invalid IP right away, before any set is created for the
         * host.
         */
        public Builder add(String host, IpData ipData) {
            if (host == null || host.length() == 0) {
                return this;
            }
            if (ipData == null || ipData.isInvalid()) {
                return this;
            }
            LinkedHashSet<IpData> ipVoSet = getSetFromMap(host);
            ipVoSet.add(ipData);
            return this;
        }

        /**
         * Does no checks and creates the host's set even for a null list; blank hosts, null
         * elements and empty IPs are left for removeInvalid. For example, add("a.com", null)
         * leaves an empty set that build removes.
         */
        public Builder add(String host, List<IpData> ipList) {
            LinkedHashSet<IpData> ipVoSet = getSetFromMap(host);
            if (ipList != null) {
                ipVoSet.addAll(ipList);
            }
            return this;
        }

        private boolean isHostInvalid(String host) {
            return host == null || host.length() == 0;
        }

        private boolean isIpVoSetInvalid(LinkedHashSet<IpData> ipVoSet) {
            return ipVoSet == null || ipVoSet.isEmpty();
        }

        private void removeInvalid() {
            // 移除无效host及无效的IpVo
            Iterator<Map.Entry<String, LinkedHashSet<IpData>>> outerIterator = mMap.entrySet().iterator();
            while (outerIterator.hasNext()) {
                Map.Entry<String, LinkedHashSet<IpData>> entry = outerIterator.next();
                String tmpHost = entry.getKey();
                if (isHostInvalid(tmpHost)) {
                    outerIterator.remove();
                    Log.w(TAG, "removeInvalid host is invalid");
                    continue;
                }
                LinkedHashSet<IpData> ipVoSet = entry.getValue();
                if (isIpVoSetInvalid(ipVoSet)) {
                    outerIterator.remove();
                    Log.w(TAG, "removeInvalid ip set is invalid");
                    continue;
                }
                // IPs are filtered only after the host passes its checks. A set emptied here, such
                // as one holding only IpData.create(""), causes the check below to remove the host
                // as well.
                Iterator<IpData> innerIterator = ipVoSet.iterator();
                while (innerIterator.hasNext()) {
                    IpData ipData = innerIterator.next();
                    if (ipData == null || ipData.isInvalid()) {
                        innerIterator.remove();
                        Log.w(TAG, "removeInvalid ip is invalid");
                    }
                }
                if (isIpVoSetInvalid(ipVoSet)) {
                    outerIterator.remove();
                }
            }
        }

        /**
         * Cleans the builder's own map and then copies each set into an ArrayList in set order.
         * The builder stays usable afterwards and can be built again.
         */
        public HostData build() {
            removeInvalid();
            Map<String, List<IpData>> result = new HashMap<>();
            Set<Map.Entry<String, LinkedHashSet<IpData>>> entrySet = mMap.entrySet();
            for (Map.Entry<String, LinkedHashSet<IpData>> entry : entrySet) {
                result.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            return new HostData(result);
        }

    }
}
