/*
 * Immutable settings for HttpDnsService.init, built through Builder: a required Application and
 * optional default host data that Config keeps as the fallback when no cached host data exists.
 */
package com.ralsavex.module.httpdns.service;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsavex.module.httpdns.host.vo.HostData;

import java.util.Objects;

/**
 * HttpDns 功能服务初始化配置
 */
public class HttpDnsServiceInitConfig {
    private final Application mApplication;
    private final HostData mDefaultHostData;

    @NonNull
    public Application getApplication() {
        return mApplication;
    }

    @Nullable
    public HostData getDefaultHostData() {
        return mDefaultHostData;
    }

    public static class Builder {
        private final Application application;
        private HostData defaultHostData;

        public Builder(Application application) {
            this.application = application;
        }

        /**
         * 默认 IP 配置
         */
        public Builder setDefaultHostData(HostData defaultHostData) {
            this.defaultHostData = defaultHostData;
            return this;
        }

        public HttpDnsServiceInitConfig build() {
            return new HttpDnsServiceInitConfig(this);
        }
    }

    private HttpDnsServiceInitConfig(Builder builder) {
        mApplication = builder.application;
        mDefaultHostData = builder.defaultHostData;
        // Checked after both fields are copied, so build() throws NullPointerException with this
        // message when the Builder got a null application; the default host data may stay null.
        Objects.requireNonNull(mApplication, "application is null");
    }

}
