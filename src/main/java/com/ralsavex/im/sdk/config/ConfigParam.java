/*
 * Immutable set of SDK feature flags, filled by its nested Builder. builder() starts a Builder
 * with the defaults: cache off, retry on, log off. build() copies the Builder's current values
 * into a new ConfigParam, so changing the Builder afterwards does not affect instances already
 * built.
 */
package com.ralsavex.im.sdk.config;

public class ConfigParam {
    private boolean enableCache = false;

    private boolean enableRetry = true;

    private boolean enableLog = false;

    /**
     * Reads the Builder's private fields directly, so each instance reflects whatever the setters
     * had stored when build() was called.
     */
    public ConfigParam(Builder builder) {
        this.enableCache = builder.enableCache;
        this.enableRetry = builder.enableRetry;
        this.enableLog = builder.enableLog;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public boolean isEnableRetry() {
        return enableRetry;
    }

    public static class Builder {
        private boolean enableCache = false;

        private boolean enableRetry = true;

        private boolean enableLog = false;

        public ConfigParam build() {
            return new ConfigParam(this);
        }

        public Builder setEnableCache(boolean enableCache) {
            this.enableCache = enableCache;
            return this;
        }

        public Builder setEnableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }
    }
}
