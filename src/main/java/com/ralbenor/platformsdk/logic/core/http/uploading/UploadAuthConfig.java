/*
 * Upload authentication settings, as one of two subclasses that both supply an app key: PpuAuth
 * carries only the key, while CustomTokenAuth also takes TokenProvider callbacks for a uid and a
 * token.
 */
package com.ralbenor.platformsdk.logic.core.http.uploading;

import androidx.annotation.Keep;

/**
 * 上传鉴权配置
 * 支持两种鉴权方式：PPU 和 Custom Token
 */
@Keep
public abstract class UploadAuthConfig {

    /**
     * 获取 appKey（所有鉴权方式都必需）
     */
    public abstract String getAppKey();

    /**
     * 自定义鉴权配置
     */
    @Keep
    public static class CustomTokenAuth extends UploadAuthConfig {
        private final String appKey;
        private final TokenProvider otherUidProvider;
        private final TokenProvider otherTokenProvider;

        public CustomTokenAuth(String appKey, TokenProvider otherUidProvider, TokenProvider otherTokenProvider) {
            this.appKey = appKey;
            this.otherUidProvider = otherUidProvider;
            this.otherTokenProvider = otherTokenProvider;
        }

        @Override
        public String getAppKey() {
            return appKey;
        }

        public String getOtherUid() {
            // The provider is queried on every call rather than cached, so it can return a fresh
            // value for each upload; without a provider the result is an empty string.
            return otherUidProvider != null ? otherUidProvider.get() : "";
        }

        public String getOtherToken() {
            return otherTokenProvider != null ? otherTokenProvider.get() : "";
        }
    }

    /**
     * PPU 鉴权配置
     */
    @Keep
    public static class PpuAuth extends UploadAuthConfig {
        private final String appKey;

        public PpuAuth(String appKey) {
            this.appKey = appKey;
        }

        @Override
        public String getAppKey() {
            return appKey;
        }
    }

    /**
     * Token 提供者
     */
    @Keep
    public interface TokenProvider {
        String get();
    }
}
