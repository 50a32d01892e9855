/*
 * Holds the reporter settings and is built through the nested Builder. Client code and file path
 * are required, as isValid checks, while channel id and base URL may stay null. The constructor
 * and three setters are private, so a config only comes from build(). setBaseUrl stays public and
 * can still change the URL afterwards.
 */
package com.dortefen.financial.borrow.reporter;

import android.text.TextUtils;

public class ReporterConfig {
    String mClientCode;
    String mFilePath;
    String mChannelId;
    String mBaseUrl;

    private void setChannelId(String channelId) {
        mChannelId = channelId;
    }

    private void setClientCode(String clientCode) {
        mClientCode = clientCode;
    }

    private void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    /**
     * Both fields must be non-empty; channel id and base URL are not checked. ReporterHelper and
     * ReporterControl throw NullPointerException when this returns false.
     */
    boolean isValid() {
        return !TextUtils.isEmpty(mClientCode) && !TextUtils.isEmpty(mFilePath);
    }

    public void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    private ReporterConfig() {

    }

    public final static class Builder {
        String mClientCode;
        String mFilePath;
        String mChannelId;
        String mBaseUrl;

        public Builder setClientCode(String clientCode) {
            mClientCode = clientCode;
            return this;
        }

        public Builder setFilePath(String filePath) {
            mFilePath = filePath;
            return this;
        }

        public Builder setChannelId(String channelId) {
            mChannelId = channelId;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            mBaseUrl = baseUrl;
            return this;
        }

        public ReporterConfig build() {
            ReporterConfig config = new ReporterConfig();
            config.setFilePath(mFilePath);
            config.setClientCode(mClientCode);
            config.setChannelId(mChannelId);
            config.setBaseUrl(mBaseUrl);
            return config;

        }
    }
}
