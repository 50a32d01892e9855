/*
 * Wraps one IP string, made through create, with equality and hash based only on that string, so
 * sets of IpData drop duplicate addresses. A null or empty string marks it invalid, and HostData's
 * Builder uses that to filter entries.
 */
package com.ralsavex.module.httpdns.host.vo;

import androidx.annotation.Keep;

@Keep
public class IpData {
    private final String mIp;

    private IpData(String ip) {
        this.mIp = ip;
    }

    public static IpData create(String ip) {
        return new IpData(ip);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IpData data = (IpData) o;

        return mIp != null ? mIp.equals(data.mIp) : data.mIp == null;
    }

    public String getIp() {
        return mIp;
    }

    @Override
    public int hashCode() {
        return mIp != null ? mIp.hashCode() : 0;
    }

    public boolean isInvalid() {
        return mIp == null || mIp.length() == 0;
    }

    @Override
    public String toString() {
        return "IpData{" + "Ip='" + mIp + '\'' + '}';
    }
}
