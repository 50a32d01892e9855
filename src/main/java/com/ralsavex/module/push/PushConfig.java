/*
 * Holds the push module's settings: a Builder collects user ids, vendor push keys, request
 * parameters, a header provider and an init filter, and build() copies them into a PushConfig
 * whose fields are package-visible to same-package code. Building fills in two defaults and writes
 * the debug flag into the shared static PushConstants. Two builder setters, for the log tag and
 * the URL host, change PushConstants statics at once rather than at build time, so their effect is
 * global and outlives the builder.
 */
package com.ralsavex.module.push;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.ralsavex.module.push.core.OnPushMessageListener;
import com.ralsavex.module.push.core.PushConstants;
import com.ralsavex.module.push.core.PushLogTrace;

import java.util.Map;

/**
 * 功能描述: 推送配置
 *
 * 仅通过 {@link PushConfig.Builder} 设置各项参数
 *
 */
public class PushConfig {

    /**
     * These package-private fields are copied from the builder as they are, except for the device
     * id and timeout defaults set in the constructor.
     */
    String applicationId;
    String uid;
    String devicesID;
    int timeoutMillis;
    String alias;
    String userAccount;
    String pushAppId;
    String appType;
    String topic;
    String xmId;
    String xmKey;
    String oppoKey;
    String oppoSecret;
    String flymeId;
    String flymeKey;
    String mobAppId;
    String mobAppSecret;
    String special;
    String channel;
    Map<String, String> requestParams;
    PushInitFilter mPushInitFilter;
    IRequestHeader requestHeader;

    private Context mContext;

    /**
     * This is the only way to get a builder, since both the Builder and PushConfig constructors
     * are private.
     */
    public static Builder newBuilder(Context mContext) {
        return new Builder(mContext);
    }

    private PushConfig(Builder builder) {
        mContext = builder.mContext;
        applicationId = builder.applicationId;
        uid = builder.uid;
        // A null or empty device id becomes the empty string, so readers of this field never see
        // null.
        devicesID = TextUtils.isEmpty(builder.devicesID) ? "" : builder.devicesID;

        // A zero or negative timeout, including the 0 of a builder whose timeout was never set,
        // becomes 10; for example 0 gives 10 and 5000 stays 5000.
        timeoutMillis = builder.timeoutMillis > 0 ? builder.timeoutMillis : 10;
        alias = builder.alias;
        userAccount = builder.userAccount;
        pushAppId = builder.pushAppId;
        appType = builder.appType;
        topic = builder.topic;
        xmId = builder.xmId;
        xmKey = builder.xmKey;
        oppoKey = builder.oppoKey;
        oppoSecret = builder.oppoSecret;
        flymeId = builder.flymeId;
        flymeKey = builder.flymeKey;
        mobAppId = builder.mobAppId;
        mobAppSecret = builder.mobAppSecret;
        special = builder.special;
        channel = builder.channel;
        // Only the reference is assigned, so this is the caller's own map instance and later
        // changes to it show through here.
        requestParams = builder.requestParams;
        mPushInitFilter = builder.mPushInitFilter;
        // DEBUG is a static shared by the whole module, so each build() overwrites it with this
        // builder's flag, which is false if setDebug was never called.
        PushConstants.DEBUG = builder.debug;
        requestHeader = builder.requestHeader;
    }

    /**
     * Mutable collector whose fields start as null, 0 or false until their setters run; build()
     * applies no checks beyond the constructor's defaults.
     */
    public static class Builder {

        private final Context mContext;
        private String uid;
        private String devicesID;
        private int timeoutMillis;
        private int timeDelayed;
        private String alias;
        private String userAccount;
        private String pushAppId;
        private String appType;
        private String topic;
        private String xmId;
        private String xmKey;
        private String oppoKey;
        private String oppoSecret;
        private String flymeId;
        private String flymeKey;
        private String mobAppId;
        private String mobAppSecret;
        private String special;
        private Map<String, String> requestParams;
        private String channel;
        private boolean debug;
        private String applicationId;
        private PushInitFilter mPushInitFilter;
        private IRequestHeader requestHeader;

        private Builder(Context mContext) {
            this.mContext = mContext;
        }

        private Builder setTimeoutMillis(int val) {
            timeoutMillis = val;
            return this;
        }

        /**
         * A second call replaces the earlier map instead of merging with it.
         */
        public Builder addRequestParams(Map<String, String> requestParams) {
            this.requestParams = requestParams;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(this);
        }

        public Builder setAlias(String alias) {
            this.alias = alias;
            // An empty or null alias is still stored; the trace only records an exception report
            // and the builder is returned as usual.
            if (TextUtils.isEmpty(alias)) {
                PushLogTrace.trace("Builder_setAlias", new Exception("alias is empty or null"));
            }
            return this;
        }

        public Builder setAppType(String appType) {
            this.appType = appType;
            return this;
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        /**
         * Returns void, so it cannot be used inside a setter chain and must be called as its own
         * statement.
         */
        public void setChannel(String channel) {
            this.channel = channel;
        }

        public Builder setDebug(boolean val) {
            this.debug = val;
            return this;
        }

        public Builder setDevicesID(String devicesID) {
            this.devicesID = devicesID;
            return this;
        }

        public Builder setFlymePush(String flymeId, String flymeKey) {
            this.flymeId = flymeId;
            this.flymeKey = flymeKey;
            return this;
        }

        /**
         * Writes the shared static tag immediately, not at build(), so it changes logging for the
         * whole module even if build() is never called.
         */
        public void setLogTag(String TAG) {
            PushConstants.TAG = TAG;
        }

        public Builder setMiPush(String xmId, String xmKey) {
            this.xmId = xmId;
            this.xmKey = xmKey;
            return this;
        }

        public Builder setMobPush(String mobPushAppId, String mobPushAppSecret) {
            this.mobAppId = mobPushAppId;
            this.mobAppSecret = mobPushAppSecret;
            return this;
        }

        public Builder setOppoPush(String oppoKey, String oppoSecret) {
            this.oppoKey = oppoKey;
            this.oppoSecret = oppoSecret;
            return this;
        }

        /**
         * The listener argument is not stored anywhere; the call only returns the builder.
         */
        @Deprecated
        public Builder setOnPushDispatchListener(OnPushMessageListener val) {
            return this;
        }

        public Builder setPushAppId(String val) {
            pushAppId = val;
            return this;
        }

        /**
         * 设置请求拦截器
         */
        public Builder setPushInitFilter(PushInitFilter mPushInitFilter) {
            this.mPushInitFilter = mPushInitFilter;
            return this;
        }

        /**
         * 设置推送接口的域名，为空时不做替换
         *
         * @param host 域名
         */
        public Builder setPushUrlHost(String host) {
            // A null or empty host leaves every URL as it is.
            if (host == null || host.isEmpty()) {
                return this;
            }
            // The host is wrapped with the https scheme and a trailing slash, which gives it the
            // same shape as the default prefix it replaces.
            String domain = "https://" + host + "/";
            // Four static URLs have their default host prefix swapped; once swapped, that prefix
            // is gone, so a later call with another host finds nothing to replace and the first
            // host stays.
            PushConstants.PUSH_URL_REPORT_DEVICE_INFO =
                    PushConstants.PUSH_URL_REPORT_DEVICE_INFO.replace("https://app.pushhost.example/", domain);
            PushConstants.PUSH_URL_GET_CHANNEL =
                    PushConstants.PUSH_URL_GET_CHANNEL.replace("https://app.pushhost.example/", domain);
            PushConstants.PUSH_URL_UPLOAD_TOKEN =
                    PushConstants.PUSH_URL_UPLOAD_TOKEN.replace("https://app.pushhost.example/", domain);
            PushConstants.PUSH_URL_CLICK_PUSH =
                    PushConstants.PUSH_URL_CLICK_PUSH.replace("https://app.pushhost.example/", domain);
            return this;
        }

        /**
         * 设置请求的 header，为 null 时忽略
         *
         * @param mRequestHeader header 提供者
         */
        public Builder setRequestHeader(IRequestHeader mRequestHeader) {
            // A null provider is ignored, so any provider set earlier stays in place.
            if (mRequestHeader != null) {
                this.requestHeader = mRequestHeader;
            }
            return this;
        }

        public void setSpecial(String special) {
            this.special = special;
        }

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }
    }

    @Keep
    public interface IRequestHeader {

        Map<String, String> requestHeaders();
    }

}
