/*
 * Collects the values of a privacy request (act, a device id, two user ids and two version
 * strings) through setters only. The class offers no getter, so its fields can be read back only
 * by code that accesses private fields directly.
 */
package com.ralbenor.hdphone.mvp.entity.privacy;

import com.meituan.robust.ChangeQuickRedirect;

public class PrivacyRequestBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String act;
    private String deviceId;
    private String zZUid;
    private String zLJUid;
    private String protocolVersion;
    private String version;

    public void setAct(String act) {
        this.act = act;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setzLJUid(String zLJUid) {
        this.zLJUid = zLJUid;
    }

    public void setzZUid(String zZUid) {
        this.zZUid = zZUid;
    }
}
