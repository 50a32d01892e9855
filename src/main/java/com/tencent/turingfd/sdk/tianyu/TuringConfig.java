/*
 * Mutable settings for the SDK. The constructor fills defaults: empty strings, collection, network
 * and location flags on, timeouts of 5000, three retries and an empty extras map. prepare then
 * supplies a default url and HTTP handler, so it should run after callers set url or httpHandler,
 * because it only fills them when they are absent.
 */
package com.tencent.turingfd.sdk.tianyu;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class TuringConfig {

    /**
     * Fallback checker that always answers false.
     */
    public static final AgreementChecker DEFAULT_AGREEMENT = new AgreementChecker() {
        @Override
        public boolean userAgreement() {
            return false;
        }
    };

    public Context context;
    public String token;
    public int retryCount;
    public boolean collectEnabled;
    public String url;
    
    public boolean useCache;
    public boolean forceRefresh;
    public boolean reportEnabled;

    public boolean networkEnabled;
    public boolean locationEnabled;

    public AgreementChecker agreement;
    public boolean testMode;
    public long connectTimeout;
    public int maxRetry;
    public long readTimeout;

    public boolean alreadyInitialized;
    public HttpPostHandler httpHandler;
    public ITuringPkgProvider pkgProvider;
    public ITuringIoTFeatureMap featureMap;
    public ITuringDeviceInfoProvider deviceInfoProvider;
    public Map<Integer, String> extras;
    public String extra;
    public String deviceId;
    public String androidId;
    public String serialNumber;
    public int statusCode;
    public String channel;

    public TuringConfig() {
        this.retryCount = 0;
        this.token = "";
        this.collectEnabled = true;
        this.url = "";
        this.deviceId = "";
        this.androidId = "";
        this.serialNumber = "";
        this.statusCode = 0;
        this.channel = "";
        this.extras = new HashMap<>();
        this.extra = "";
        this.useCache = true;
        this.forceRefresh = false;
        this.reportEnabled = true;
        this.networkEnabled = true;
        this.locationEnabled = true;
        this.testMode = false;
        // Both timeouts default to 5000 and maxRetry to 3, while retryCount starts at 0.
        this.connectTimeout = 5000;
        this.maxRetry = 3;
        this.readTimeout = 5000;
        this.alreadyInitialized = false;
    }

    public void prepare() {
        // An empty or null url is replaced first, so DefaultHttpHandler always receives a
        // non-empty url. A caller-supplied handler is kept and never given the url; only in that
        // case is alreadyInitialized set to true.
        if (TextUtils.isEmpty(this.url))
            this.url = "https://endpoint.example?mc=2";
        if (this.httpHandler == null)
            this.httpHandler = new DefaultHttpHandler(this.url);
        else
            this.alreadyInitialized = true;
    }
}
