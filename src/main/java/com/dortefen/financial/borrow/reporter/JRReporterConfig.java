/*
 * Holds the settings that JRReporter.initJRReporter reads. Instances come only from the nested
 * Builder, whose build copies its fields through private setters, and JRReporter reads the
 * package-private fields directly. isValid decides whether initialization proceeds.
 */
package com.dortefen.financial.borrow.reporter;

import android.text.TextUtils;

public class JRReporterConfig {
    String mChannelId;
    String mClientCode;
    String mFilePath;
    String mBaseUrl;
    String mAppKey;
    JRReporter.UploadStrategy mStrategy;

    private JRReporterConfig(){

    }

    private void setChannelId(String mChannelId) {
        this.mChannelId = mChannelId;
    }

    private void setClientCode(String mClientCode) {
        this.mClientCode = mClientCode;
    }

    private void setFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    private void setBaseUrl(String mBaseUrl) {
        this.mBaseUrl = mBaseUrl;
    }

    private void setUploadStrategy(JRReporter.UploadStrategy stragegy) {
        this.mStrategy = stragegy;
    }


    /**
     * Only client code and file path are required; a config with both non-empty passes even when
     * every other field is null.
     */
    boolean isValid() {
            return !(TextUtils.isEmpty(mClientCode) || TextUtils.isEmpty(mFilePath));
    }

    /**
     * The only public setter, so the app key can still be changed after build and before
     * initJRReporter reads it.
     */
    public void setAppKey(String appKey) {
        this.mAppKey = appKey;
    }

    /**
     * Collects values through chained setters; build does no validation, and the same builder can
     * be reused, each build producing a separate config.
     */
    public static final class Builder {
        String mChannelId;
        String mClientCode;
        String mFilePath;
        String mBaseUrl;
        String mAppKey;
        JRReporter.UploadStrategy mStrategy;

        public JRReporterConfig build() {
            JRReporterConfig factory = new JRReporterConfig();
            factory.setFilePath(mFilePath);
            factory.setClientCode(mClientCode);
            factory.setChannelId(mChannelId);
            factory.setBaseUrl(mBaseUrl);
            factory.setAppKey(mAppKey);
            factory.setUploadStrategy(mStrategy);
            return factory;
        }

        public Builder setAppKey(String appKey) {
            this.mAppKey = appKey;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.mBaseUrl = baseUrl;
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.mChannelId = channelId;
            return this;
        }
        public Builder setClientCode(String clientCode) {
            this.mClientCode = clientCode;
            return this;
        }
        public Builder setFilePath(String filePath) {
            this.mFilePath = filePath;
            return this;
        }
        public Builder setUploadStrategy(JRReporter.UploadStrategy stragegy) {
            this.mStrategy = stragegy;
            return this;
        }
    }
}
