/*
 * Holds the parameters for HttpDns.init and is created only through the nested Builder, whose
 * build() copies the builder's current values into final fields. Only the application is required.
 * The constructor checks for it with Objects.requireNonNull, so build() throws
 * NullPointerException with the message "application is null" when it is missing. switchOn
 * defaults to false, and the host data and listener default to null.
 */
package com.ralsavex.module.httpdns;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsavex.module.httpdns.host.vo.HostData;

import java.util.Objects;

/**
 * @description HttpDns初始化时的入参
 */
public class HttpDnsInitConfig {
    private final Application mApplication;
    private final boolean mSwitchOn;
    private final HostData mHostData;
    private final HttpDnsEventListener mHttpDnsEventListener;

    @NonNull
    public Application getApplication() {
        return mApplication;
    }

    public boolean isSwitchOn() {
        return mSwitchOn;
    }

    @Nullable
    public HostData getHostData() {
        return mHostData;
    }

    @Nullable
    public HttpDnsEventListener getHttpDnsEventListener() {
        return mHttpDnsEventListener;
    }

    private HttpDnsInitConfig(Builder builder) {
        this.mApplication = builder.application;
        this.mSwitchOn = builder.switchOn;
        this.mHostData = builder.hostData;
        this.mHttpDnsEventListener = builder.httpDnsEventListener;
        // The check runs after the fields are copied, so a missing application fails at build()
        // and not later inside HttpDns.init.
        Objects.requireNonNull(this.mApplication, "application is null");
    }

    /**
     * A mutable builder whose setters each return this for chaining; each build() snapshots the
     * values current at that moment, so one builder can produce several configs.
     */
    public static class Builder {
        private Application application;
        private boolean switchOn;
        private HostData hostData;
        private HttpDnsEventListener httpDnsEventListener;

        public Builder() {

        }

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public Builder switchOn(boolean switchOn) {
            this.switchOn = switchOn;
            return this;
        }

        public Builder setHostData(HostData hostData) {
            this.hostData = hostData;
            return this;
        }

        public Builder setHttpDnsEventListener(HttpDnsEventListener httpDnsEventListener) {
            this.httpDnsEventListener = httpDnsEventListener;
            return this;
        }

        public HttpDnsInitConfig build() {
            return new HttpDnsInitConfig(this);
        }
    }
}
