/*
 * Reports device info, push clicks and per-channel push tokens to remote HTTPS endpoints, each
 * from its own background thread. Every report builds a string map and hands it to post, which
 * drops null values, adds a version field, sends the map as JSON in a form field and returns the
 * body of a 2xx reply, or null. Callers retry up to three times until optInt reads respCode 0 from
 * that body. In debug builds post installs a TLS context and hostname verifier that are built
 * lazily, shared across calls, and both defer to the platform defaults. The token report waits on
 * a shared latch, compares current tokens in SharedPreferences with the last uploaded ones, and
 * after three failures re-registers push clients from the last saved channel mask.
 */
package com.ralsavex.module.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dortefen.ralsavex.brand.RomBrand;
import com.dortefen.ralsavex.brand.RomBrandUtil;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.CommonsUtil;
import com.ralsavex.module.push.core.PushConstants;
import com.ralsavex.module.push.core.PushLogTrace;
import com.ralsavex.module.push.core.PushLogger;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

/**
 * Description: 用于数据上报
 */
@NBSInstrumented
public final class PushNetHelper {

    /**
     * Package-private and empty; every member here is static, so instances hold no state.
     */
    PushNetHelper() {
    }

    /**
     * Holds the TLS context built once by getIgnoreSSLContext; it stays null only when
     * SSLContext.getInstance fails, in which case the next call tries again.
     */
    private static volatile SSLContext mIgnoreSSLContext;

    /**
     * Double-checked locking on the class: the outer check skips the lock once the field is set,
     * and the inner check stops two threads that passed the outer one from each building a
     * context. Build exceptions are printed, not rethrown, so the caller may receive null.
     */
    private static SSLContext getIgnoreSSLContext() {
        if (mIgnoreSSLContext == null) {
            synchronized (PushNetHelper.class) {
                if (mIgnoreSSLContext == null) {
                    try {
                        mIgnoreSSLContext = SSLContext.getInstance("TLS");
                        // Fetched before the wrapper is created so each wrapper method can forward
                        // to it; if no X509 manager exists, the thrown exception goes to the catch
                        // below.
                        final X509TrustManager defaultTrustManager = getDefaultTrustManager();
                        // Each of the three methods forwards its arguments unchanged to the
                        // default manager, so certificate checks give the same outcome as the
                        // system's own.
                        TrustManager[] trustManagers = {new X509TrustManager() {
                            @Override
                            public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
                                defaultTrustManager.checkClientTrusted(x509Certificates, s);
                            }

                            @Override
                            public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
                                defaultTrustManager.checkServerTrusted(x509Certificates, s);
                            }

                            @Override
                            public X509Certificate[] getAcceptedIssuers() {
                                return defaultTrustManager.getAcceptedIssuers();
                            }
                        }};
                        // A null key manager array means no client certificate is offered; the
                        // single wrapping trust manager and a new SecureRandom complete the
                        // context.
                        mIgnoreSSLContext.init(null, trustManagers, new SecureRandom());
                    } catch (Exception e) {
                        // If the field is still null here, the getSocketFactory call in post
                        // throws, and post's catch turns that request into a null result.
                        e.printStackTrace();
                    }
                }
            }
        }
        return mIgnoreSSLContext;
    }

    /**
     * Initialising the factory with a null KeyStore selects the system's default trusted
     * certificates; the first X509TrustManager found is returned, and an IllegalStateException is
     * raised if there is none.
     */
    private static X509TrustManager getDefaultTrustManager() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Forwards every check to HttpsURLConnection's default verifier, so it accepts exactly the
     * hosts the default accepts; the private constructor leaves getNullHostNameVerifier as the
     * only way to create one.
     */
    public static class NullHostNameVerifier implements HostnameVerifier {

        private NullHostNameVerifier() {
        }

        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }

    /**
     * Shared verifier instance, set on first use by getNullHostNameVerifier.
     */
    private static volatile HostnameVerifier mNullHostNameVerifier;

    /**
     * Creates the verifier under the class lock the first time and returns the stored instance
     * afterwards; the verifier holds no state, so every instance gives the same answers.
     */
    private static HostnameVerifier getNullHostNameVerifier() {
        if (mNullHostNameVerifier == null) {
            synchronized (PushNetHelper.class) {
                mNullHostNameVerifier = new NullHostNameVerifier();
            }
        }
        return mNullHostNameVerifier;
    }

    /**
     * 对请求服务端返回的JSON的某个字段进行解析，解析失败时返回 -1
     */
    private static int optInt(String result, String field) {
        // Starting at -1 means empty input, unparseable JSON, or a missing or non-numeric field
        // all yield -1. Callers test for 0, so each of these counts as a failed attempt. For
        // example, {"respCode":0} gives 0, while a null result gives -1.
        int errorCode = -1;
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                errorCode = jsonObject.optInt(field, -1);
            } catch (Exception e) {
                ZLog.warnThrowable(PushLogger.TAG, e);
            }
        }
        return errorCode;
    }

    /**
     * post
     *
     * @param requestUrl    URL
     * @param requestParams 参数
     */
    @Nullable
    static String post(String requestUrl, @NonNull Map<String, String> requestParams) {
        // post never throws: any exception is logged and swallowed, and the method returns the
        // body only when the status is 2xx and the whole body was read; otherwise it returns null.
        HttpsURLConnection connection = null;
        InputStreamReader in = null;
        InputStream is = null;
        String result = null;
        try {
            // Mutates the caller's map, overwriting any existing value for this key. The entry
            // stays in the map, so a retry with the same map sends it again.
            requestParams.put("sdk_version", "0.11.0");

            // An explicit iterator allows entries to be removed during the walk, which removing
            // through the map inside a for-each would not. Dropping null values means a report
            // whose argument was null, such as a null biz, is sent without that key.
            Iterator<Map.Entry<String, String>> iterator = requestParams.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = iterator.next();

                if (entry == null || entry.getValue() == null) {
                    iterator.remove();
                }
            }
            ZLog.logFormat(PushLogger.TAG + "requestUrl = %s，requestParams = %s", requestUrl, requestParams);
            // The connection is wrapped by the monitoring agent before use. The cast assumes an
            // https URL; any exception from here on ends in the catch below and a null result.
            connection = (HttpsURLConnection) NBSInstrumentation.openConnection((new URL(requestUrl)).openConnection());
            // Only debug builds install the shared context and verifier; release builds keep the
            // connection's defaults. Both paths defer to the platform's certificate and hostname
            // checks.
            if (PushConstants.DEBUG) {
                connection.setHostnameVerifier(getNullHostNameVerifier());
                connection.setSSLSocketFactory(getIgnoreSSLContext().getSocketFactory());
            }
            connection.setRequestMethod("POST");
            // Each attempt can wait 12 s to connect, plus up to 12 s for each read that stalls.
            // Three attempts can therefore spend at least 72 s in timeouts alone.
            connection.setConnectTimeout(12000);
            connection.setReadTimeout(12000);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            // The body is one form field whose value is the whole map as raw JSON, not
            // URL-encoded; for example {"uid":"0","sdk_version":"0.11.0"} is sent as
            // request={"uid":"0","sdk_version":"0.11.0"}. Content-Length counts UTF-8 bytes, so a
            // multibyte character adds more than one.
            JSONObject postSendParams = new JSONObject(requestParams);
            byte[] data = ("request=" + postSendParams.toString()).getBytes("UTF-8");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Content-Length", String.valueOf(data.length));

            // The headers come from the shared push config, which must be set before any report;
            // reading a null config throws and post returns null. Custom headers are applied last,
            // so a config header named Content-Type replaces the one set above.
            PushConfig.IRequestHeader requestHeader = PushManager.mPushConfig.requestHeader;
            if (requestHeader != null) {
                Map<String, String> headers = requestHeader.requestHeaders();
                if (headers != null) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        if (key != null && value != null) {
                            connection.setRequestProperty(key, value);
                        }
                    }
                }
            }

            // The body is written and the stream closed before the status is requested, because
            // getResponseCode is what reads the server's reply.
            OutputStream os = connection.getOutputStream();
            os.write(data);
            os.flush();
            os.close();

            // Only 2xx bodies are read. For any other status, result stays null, so a 500 carrying
            // an error JSON is treated by callers the same as a network failure.
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                is = connection.getInputStream();
                in = new InputStreamReader(is, "UTF-8");
                StringWriter out = new StringWriter();
                // Reads chunks of up to 16384 chars, appending exactly n chars each time, until
                // read returns -1 at the end of the stream.
                final int bufferSize = 16384;
                final char[] buf = new char[bufferSize];
                int n;
                while (-1 != (n = in.read(buf))) {
                    out.write(buf, 0, n);
                }
                out.close();
                is.close();
                result = out.toString();
            }
            // Logged for every status that was received; for non-2xx codes the logged result is
            // null.
            ZLog.warnFormat(PushLogger.TAG + "requestUrl = %s，code = %s，result = %s", requestUrl, code, result);
        } catch (Exception e) {
            ZLog.warnThrowable(PushLogger.TAG + "requestUrlFail = " + requestUrl + " " + e, e);
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike. Each close has its own try, so a failing close
            // still lets the reader close and the connection disconnect.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    /**
     * Starts a new thread and returns at once, so the caller never blocks on the network; no
     * result or failure is reported back.
     */
    static void postDeviceInfoEvent(final String clientVersion, final String appType, final String deviceId, final String uid) {
        new Thread(new Runnable() {
            // Handle for the monitoring agent; preRunMethod and sufRunMethod in run bracket the
            // work with it.
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // 设备信息上报
                Map<String, String> deviceParams = new HashMap<>();
                deviceParams.put("appType", appType);
                // The same deviceId is sent under both token and deviceToken.
                deviceParams.put("token", deviceId);
                deviceParams.put("deviceToken", deviceId);
                // A null or empty uid becomes "0", so post's null filter never drops the uid key.
                deviceParams.put("uid", TextUtils.isEmpty(uid) ? "0" : uid);
                deviceParams.put("clientVersion", clientVersion);
                deviceParams.put("osVersion", android.os.Build.VERSION.RELEASE);
                // Up to three attempts with no delay between them, stopping at the first respCode
                // 0. A failed third attempt is only visible in post's log.
                for (int i = 0; i < 3; i++) {
                    String result = PushNetHelper.post(PushConstants.PUSH_URL_REPORT_DEVICE_INFO, deviceParams);
                    if (optInt(result, "respCode") == 0) {
                        break;
                    }
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }).start();
    }

    /**
     * Same threading and retry pattern as postDeviceInfoEvent; the caller gets no outcome.
     */
    static void postPushClickEvent(final String appPushId, final String pushId, final String channel, final String deviceId, final String biz, final String url) {
        new Thread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // 推送点击上报
                Map<String, String> reportParams = new HashMap<>();
                reportParams.put("appId", appPushId);
                reportParams.put("pushid", pushId);
                reportParams.put("channel", channel);
                reportParams.put("token", deviceId);
                reportParams.put("biz", biz);
                // The type is always "1" for click reports.
                reportParams.put("type", "1");
                // Percent-encodes the URL before it goes into the JSON, for example a space
                // becomes %20.
                reportParams.put("url", Uri.encode(url));
                for (int i = 0; i < 3; i++) {
                    String result = PushNetHelper.post(PushConstants.PUSH_URL_CLICK_PUSH, reportParams);
                    if (optInt(result, "respCode") == 0) {
                        break;
                    }
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }).start();
    }

    /**
     * 上报获取到的 token
     *
     * @param pushAppId  pushAppId
     * @param deviceToken  注册成功后设备自身的 token广播
     */
    static void postTokenEvent(final Context context,
                               String pushAppId,
                               final String deviceToken,
                               int channel) {
        // Logged before the empty check, so a call with an empty pushAppId still leaves this
        // trace.
        ZLog.warnFormat(PushLogger.TAG + "开始上报token到服务端，pushAppId = %s", pushAppId);
        // Preferences are fetched on the calling thread and captured by the worker below.
        final SharedPreferences sp = CommonsUtil.getSp(context);
        // With an empty pushAppId, no thread is started and nothing is uploaded or saved.
        if (!TextUtils.isEmpty(pushAppId)) {
            final String finalPushAppId = pushAppId;
            final int finalChannel = channel;
            new Thread(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    // The upload is gated on a latch shared through CommonsUtil; if that latch was
                    // never created, the whole report is skipped.
                    CountDownLatch countDownLatch = CommonsUtil.countDownLatch;
                    if (countDownLatch == null) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    try {
                        ZLog.warn(PushLogger.TAG + "countDown await 前");
                        // Waits up to 20 s. The boolean result is ignored, so after a timeout the
                        // upload goes ahead with whatever tokens are stored by then.
                        countDownLatch.await(20000, TimeUnit.MILLISECONDS);
                        ZLog.warn(PushLogger.TAG + "countDown await 后");

                        ZLog.warn(PushLogger.TAG + "post token to server start");
                        final Map<String, String> deviceParams = new HashMap<>();
                        deviceParams.put("appId", finalPushAppId);
                        deviceParams.put("token", deviceToken);
                        deviceParams.put("type", "1");
                        deviceParams.put("channels", finalChannel + "");
                        Map<String, String> channelTokenMap = new HashMap<>();

                        // For each of eight channels, reads the current token and the token last
                        // uploaded successfully. Both default to "", so the equals comparisons
                        // below never meet null.
                        String token1 = sp.getString("xm_token", "");
                        String lastToken1 = sp.getString("xm_token_last_v1", "");
                        String token2 = sp.getString("hw_token", "");
                        String lastToken2 = sp.getString("hw_token_last_v1", "");
                        String token3 = sp.getString("gt_token", "");
                        String lastToken3 = sp.getString("gt_token_last_v1", "");
                        String token4 = sp.getString("flyme_token", "");
                        String lastToken4 = sp.getString("flyme_token_last_v1", "");
                        String token5 = sp.getString("oppo_token", "");
                        String lastToken5 = sp.getString("oppo_token_last_v1", "");
                        String token6 = sp.getString("vivo_token", "");
                        String lastToken6 = sp.getString("vivo_token_last_v1", "");
                        String token7 = sp.getString("mob_token", "");
                        String lastToken7 = sp.getString("mob_token_last_v1", "");
                        String token8 = sp.getString("honor_token", "");
                        String lastToken8 = sp.getString("honor_token_last_v1", "");
                        String aliasValue = sp.getString("alias", null);

                        // Time of the last successful upload. The default of -1 when nothing was
                        // saved makes isToday false.
                        long channelUploadTime = sp.getLong("channel_upload_time", -1);
                        boolean uploadedToday = DateUtils.isToday(channelUploadTime);

                        ZLog.warn(PushLogger.TAG + "settokens , xiaomi = " + token1 + " , huawei = " + token2 + " , " +
                                "gettui = " + token3 + " , flyme = " + token4 + " , oppo = " + token5 + " , vivo = " + token6
                                + " , mob = " + token7 + " , honor = " + token8 + " , alias = " + aliasValue);

                        ZLog.warn(PushLogger.TAG + "settokens2 , xiaomi2 = " + lastToken1 + " , huawei2 = " + lastToken2 + " , " +
                                "gettui2 = " + lastToken3 + " , flyme2 = " + lastToken4 + " , " +
                                "oppo2 = " + lastToken5 + " , vivo2 = " + lastToken6 + " , " +
                                "mob2 = " + lastToken7 + " , honor2 = " + lastToken8);

                        boolean tokenSame1 = lastToken1.equals(token1);
                        boolean tokenSame2 = lastToken2.equals(token2);
                        boolean tokenSame3 = lastToken3.equals(token3);
                        boolean tokenSame4 = lastToken4.equals(token4);
                        boolean tokenSame5 = lastToken5.equals(token5);
                        boolean tokenSame6 = lastToken6.equals(token6);
                        boolean tokenSame7 = lastToken7.equals(token7);
                        boolean tokenSame8 = lastToken8.equals(token8);

                        // The upload is skipped only when all eight tokens match their last
                        // uploaded values, an upload already succeeded on the current calendar
                        // day, and the build is not debug. For example, unchanged tokens whose
                        // last success was yesterday are uploaded again.
                        if (uploadedToday && tokenSame1 && tokenSame2 && tokenSame3 && tokenSame4 && tokenSame5 && tokenSame6
                                && tokenSame7 && tokenSame8 && !PushConstants.DEBUG) {
                            ZLog.warn(PushLogger.TAG + "所有通道token均相同，且当天 settoken 已经成功上报过一次，不再重复上报");
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            return;
                        }

                        RomBrand romBrand = RomBrandUtil.getInstance();
                        ZLog.warnFormat(PushLogger.TAG + "romBrand = %s", romBrand);

                        boolean xiaomiEmpty = true;
                        boolean huaweiEmpty = true;
                        boolean getuiEmpty = true;
                        boolean FlymeEmpty = true;
                        boolean oppoEmpty = true;
                        boolean vivoEmpty = true;
                        boolean mobEmpty = true;
                        boolean honorEmpty = true;
                        // Bitmask of channels that have a token: xiaomi 1, honor 2, huawei 0x100,
                        // getui 0x1000, flyme 0x10000, oppo 0x100000, vivo 0x1000000, mob
                        // 0x10000000. For example, xiaomi plus huawei gives 0x101, which is 257.
                        // The rollback below decodes the saved mask with the same bits.
                        int validChannel = 0;

                        if (!TextUtils.isEmpty(token1)) {
                            xiaomiEmpty = false;
                            validChannel |= 1;
                            // For xiaomi, getui, meizu and vivo, a non-empty alias is sent instead
                            // of the token. Huawei, oppo, mob and honor always send their own
                            // token.
                            if (TextUtils.isEmpty(aliasValue)) {
                                channelTokenMap.put("xiaomi", token1);
                            } else {
                                channelTokenMap.put("xiaomi", aliasValue);
                            }
                        }
                        // When the ROM brand suggests this channel should work but its token is
                        // empty, a trace records it. Only xiaomi, huawei, flyme, oppo and vivo
                        // have such a brand check.
                        if (xiaomiEmpty && romBrand == RomBrand.MIUI) {
                            // 预期是 xiaomi 获取不到 token ， 记录状态和信息
                            PushLogTrace.trace("pushTokenLose", "romBrand", "xiaomi", "aliasValue", aliasValue, "xiaomiValue", token1);
                        }

                        if (!TextUtils.isEmpty(token2)) {
                            huaweiEmpty = false;
                            validChannel |= 0x100;
                            channelTokenMap.put("huawei", token2);
                        }
                        if (huaweiEmpty && romBrand == RomBrand.EMUI) {
                            // 预期是 huawei 获取不到 token ， 记录状态和信息
                            PushLogTrace.trace("pushTokenLose", "romBrand", "huawei", "huaweiValue", token2);
                        }

                        if (!TextUtils.isEmpty(token3)) {
                            getuiEmpty = false;
                            validChannel |= 0x1000;
                            if (TextUtils.isEmpty(aliasValue)) {
                                channelTokenMap.put("getui", token3);
                            } else {
                                channelTokenMap.put("getui", aliasValue);
                            }
                        }

                        if (!TextUtils.isEmpty(token4)) {
                            FlymeEmpty = false;
                            validChannel |= 0x10000;
                            if (TextUtils.isEmpty(aliasValue)) {
                                channelTokenMap.put("meizu", token4);
                            } else {
                                channelTokenMap.put("meizu", aliasValue);
                            }
                        }
                        if (FlymeEmpty && romBrand == RomBrand.MEIZU) {
                            // 预期是 flyme 获取不到 token ， 记录状态和信息
                            PushLogTrace.trace("pushTokenLose", "romBrand", "flyme", "huaweiValue", token2);
                        }

                        if (!TextUtils.isEmpty(token5)) {
                            oppoEmpty = false;
                            validChannel |= 0x100000;
                            channelTokenMap.put("oppo", token5);
                        }
                        if (oppoEmpty && romBrand == RomBrand.OPPO) {
                            // 预期是 oppo 获取不到 token ， 记录状态和信息
                            PushLogTrace.trace("pushTokenLose", "romBrand", "oppo", "oppoValue", token5);
                        }

                        if (!TextUtils.isEmpty(token6)) {
                            vivoEmpty = false;
                            validChannel |= 0x1000000;
                            if (TextUtils.isEmpty(aliasValue)) {
                                channelTokenMap.put("vivo", token6);
                            } else {
                                channelTokenMap.put("vivo", aliasValue);
                            }
                        }
                        if (vivoEmpty && romBrand == RomBrand.VIVO) {
                            // 预期是 vivo 获取不到 token ， 记录状态和信息
                            PushLogTrace.trace("pushTokenLose", "romBrand", "vivo", "vivoValue", token6, "aliasValue", aliasValue);
                        }

                        if (!TextUtils.isEmpty(token7)) {
                            mobEmpty = false;
                            validChannel |= 0x10000000;
                            channelTokenMap.put("mob", token7);
                        }

                        // honor
                        if (!TextUtils.isEmpty(token8)) {
                            honorEmpty = false;
                            validChannel |= 2;
                            channelTokenMap.put("honor", token8);
                        }

                        // When every token is empty, an exception is logged and the thread returns
                        // without posting and without touching the saved tokens or time.
                        if (xiaomiEmpty && huaweiEmpty && getuiEmpty && FlymeEmpty && oppoEmpty && vivoEmpty && mobEmpty && honorEmpty) {
                            ZLog.warnThrowable(PushLogger.TAG + "settoken执行异常，所有通道token均为空", new Exception("total tokens is empty"));
                            // 如果所有通道 token 获取均为空
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            return;
                        }

                        // These four device entries are added after the empty check, so the size
                        // test below always passes.
                        channelTokenMap.put("osName", CommonsUtil.getPhoneVersion());
                        channelTokenMap.put("osVersion", Build.VERSION.RELEASE);
                        channelTokenMap.put("brand", CommonsUtil.encode(Build.BRAND));
                        channelTokenMap.put("model", CommonsUtil.encode(Build.MODEL));
                        if (channelTokenMap.size() > 0) {
                            // channelTokenInfo is itself a JSON string nested in the request JSON,
                            // so its quotes are escaped in the body that post sends.
                            deviceParams.put("channelTokenInfo", new org.json.JSONObject(channelTokenMap).toString());
                        }
                        // Added after serialization, so channels and validChannels reach only the
                        // trace, not the server.
                        channelTokenMap.put("channels", finalChannel + "");
                        channelTokenMap.put("validChannels", validChannel + "");
                        PushLogTrace.trace("settokens", channelTokenMap);

                        int i;
                        // The loop variable is declared outside the loop so the sentinel survives
                        // it. A success sets i to 999 and breaks; three failures leave i at 3.
                        for (i = 0; i < 3; i++) {
                            String result = PushNetHelper.post(PushConstants.PUSH_URL_UPLOAD_TOKEN, deviceParams);
                            if (optInt(result, "respCode") == 0) {
                                i = 999;
                                // 仅在发送 token 成功后才保存通道信息
                                ZLog.warn(PushLogger.TAG + "upload tokens success，tokens = " + result);
                                // Saved only after a successful upload, together with the channel
                                // argument and the current time. The next call compares against
                                // these values, and apply writes them asynchronously.
                                sp.edit().putString("xm_token_last_v1", token1).putString("hw_token_last_v1", token2).
                                        putString("gt_token_last_v1", token3)
                                        .putString("flyme_token_last_v1", token4).putString("oppo_token_last_v1", token5)
                                        .putString("vivo_token_last_v1", token6).putString("mob_token_last_v1", token7)
                                        .putString("honor_token_last_v1", token8)
                                        .putInt("push_channel_last_v1", finalChannel)
                                        .putLong("channel_upload_time", System.currentTimeMillis()).apply();
                                break;
                            }
                        }

                        // After three failures, the last saved channel mask is read. It defaults
                        // to 0x10000000 when none was saved, which registers only the Mob client.
                        // Each set bit registers the matching client class by name, for example a
                        // mask of 0x101 registers xiaomi and huawei. Xiaomi, oppo and mob take
                        // their keys from the push config; the others get empty strings.
                        if (999 != i) {
                            // 仅当总是上报失败，才恢复上一次的推送配置
                            PushLogTrace.trace("settokens 重试后依旧执行失败" + 1, new Exception("retry max count 3 , rule rollback last"));
                            int channels = CommonsUtil.getInt(context, "push_channel_last_v1", 0x10000000);
                            // 这里直接恢复上一次的配置
                            if ((channels & 1) != 0) {
                                //需要初始化小米
                                PushManager.registerPushClient(PushManager.mContext, "com.dortefen.ralsavex.push.xiaomi.XMPushClient", PushManager.mPushConfig.xmId, PushManager.mPushConfig.xmKey);
                            }

                            if ((channels & 0x100) != 0) {
                                //需要初始化华为
                                PushManager.registerPushClient(PushManager.mContext, "com.ralsavex.module.push.huawei.HWPushClient", "", "");
                            }

                            if ((channels & 0x1000) != 0) {
                                // 需要初始化个推
                                PushManager.registerPushClient(PushManager.mContext, "com.ralsavex.module.push.getui.GTPushClient", "", "");
                            }

                            if ((channels & 0x10000) != 0) {
                                // 需要初始化魅族
                                PushManager.registerPushClient(PushManager.mContext, "com.ralsavex.module.push.flyme.FlymePushClient", "", "");
                            }

                            if ((channels & 0x100000) != 0) {
                                // 需要初始化OPPO
                                PushManager.registerPushClient(PushManager.mContext, "com.ralsavex.module.push.oppo.OPPushClient", PushManager.mPushConfig.oppoKey, PushManager.mPushConfig.oppoSecret);
                            }

                            // vivo
                            if ((channels & 0x1000000) != 0) {
                                // 需要初始化vivo
                                PushManager.registerPushClient(PushManager.mContext, "com.ralsavex.module.push.vivo.VIPushClient", "", "");
                            }

                            if ((channels & 0x10000000) != 0) {
                                // 需要初始化 Mob
                                PushManager.registerPushClient(PushManager.mContext, "com.ralsavex.module.push.mob.MobPushClient", PushManager.mPushConfig.mobAppId, PushManager.mPushConfig.mobAppSecret);
                            }

                            // honor
                            if ((channels & 2) != 0) {
                                // 需要初始化荣耀
                                PushManager.registerPushClient(PushManager.mContext, "com.ralsavex.module.push.honor.ZZHonorPushClient", "", "");
                            }
                            // Traces the mask that was used for the rollback, together with the
                            // token map.
                            PushLogTrace.trace("settoken 重试后依旧执行失败" + 2 + "，使用上一次配置初始化 channel=" + channels, channelTokenMap);
                        }

                    } catch (Exception e) {
                        // Any exception, including an interruption while waiting on the latch, is
                        // only traced; there is no further retry.
                        PushLogTrace.trace("PushNetHelper#upload_tokens", e);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }).start();
        }
    }
}
