/*
 * Holds the values every protocol request carries: the app version and client type, read from the
 * current SocketConfig when the object is created, plus the sequence number, user id and optional
 * retry strategy passed by the caller.
 */
package com.ralsavex.im.module.data.inner;

import androidx.annotation.Nullable;

import com.ralsavex.im.module.SocketConfig;
import com.ralsavex.im.module.connect.SendRetryStrategy;

/**
 * 协议的基本参数
 */
public class CommonParamVo {

    /** appVersion */
    private String appVersion = SocketConfig.currentSocketConfig().getAppVersion();


    /** clientType */
    private int clientType = SocketConfig.currentSocketConfig().getClientType();

    /** 序列号 */
    private int mSeq;
    /** 用户id */
    private long uid;
    /** cmd发送重试策略 */
    private SendRetryStrategy sendRetryStrategy;

    /**
     * Field initializers run before this body, so appVersion and clientType already hold the
     * config values from construction time; later config changes reach this object only through
     * the setters.
     */
    public CommonParamVo(int seq, long uid, SendRetryStrategy strategy) {
        this.mSeq = seq;
        this.uid = uid;
        this.sendRetryStrategy = strategy;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getClientType() {
        return clientType;
    }

    /**
     * Null when no strategy was passed to the constructor.
     */
    @Nullable
    public SendRetryStrategy getRetryStrategy() {
        return sendRetryStrategy;
    }

    public long getUid() {
        return uid;
    }

    public int getmSeq() {
        return mSeq;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
