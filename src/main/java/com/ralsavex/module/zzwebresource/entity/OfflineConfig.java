/*
 * Holds a bizid and a ver string behind plain getters and setters; the fields are package-private,
 * so subclasses in this package read them directly.
 */
package com.ralsavex.module.zzwebresource.entity;

import androidx.annotation.Keep;

@Keep
public class OfflineConfig {
    String bizid;
    String ver;

    public String getBizid() {
        return bizid;
    }

    public String getVer() {
        return ver;
    }

    public void setBizid(String bizid) {
        this.bizid = bizid;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
