package com.sylatec.debuglibrary.config;

import com.sylatec.constants.Version;

/**
 * The switches of one server environment: debug tools, logging, network-log printing and DNS.
 */
public abstract class BaseConfig {
    private boolean debugEnabled;
    private boolean logEnabled;
    private boolean netLogEnabled;
    private boolean openDns;

    abstract Version getVersion();

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    /** Leaving debug mode turns the debug tools of this environment off. */
    public void setDebugMode(boolean debugMode) {
        setDebugEnabled(debugMode);
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void setCanLogger(boolean canLogger) {
        setLogEnabled(canLogger);
    }

    public boolean isNetLogEnabled() {
        return netLogEnabled;
    }

    public void setNetLogEnabled(boolean netLogEnabled) {
        this.netLogEnabled = netLogEnabled;
    }

    public boolean isPrintNetLogger() {
        return isNetLogEnabled();
    }

    public void setPrintNetLogger(boolean printNetLogger) {
        setNetLogEnabled(printNetLogger);
    }

    public boolean isOpenDns() {
        return openDns;
    }

    public void setOpenDns(boolean openDns) {
        this.openDns = openDns;
    }

    public boolean isDnsEnabled() {
        return isOpenDns();
    }

    public void setDnsEnabled(boolean dnsEnabled) {
        setOpenDns(dnsEnabled);
    }
}
