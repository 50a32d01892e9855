/*
 * Obtains the OAID, VAID and AAID device identifiers through the MdidSdkHelper SDK, either
 * asynchronously through a listener or synchronously by blocking the caller. Both request paths
 * first check isSdkSupport's brand and API-level rules, then call initSdk. initSdk sets up the
 * certificate until that succeeds, then starts the SDK with an IIdentifierListener. isCodeSuccess
 * judges the SDK's return code: on failure the caller hears at once, otherwise the result comes
 * from the identifier callback or from a 4000 ms timeout. Identifiers are packed into TokenGroup,
 * whose setters blank out all-zero values.
 */
package com.ralsavex.module.qtoken;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.apm.log.APMLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 基于移动安全联盟（chinamobilesecurity）提供的系列感知设备和开发者的SDK
 * 通过使用系统接口向调用者返回三个字符串：OAID，VAID，AAID
 */
public class MsaSdkHelper {

    /**
     * Set only when InitCert returns true, so after a failed certificate init the next initSdk
     * call repeats the library load and InitCert.
     */
    private static boolean isCertInit = false;
    /**
     * Wait limit in milliseconds, shared by the async timeout post and the sync wait on mark; it
     * is separate from the 5000 ms passed to setGlobalTimeout in initSdk.
     */
    private static final long TIMEOUT = 4000L;

    /**
     * Debug logging goes through android.util.Log under the tag msasdkhelper instead of ZLog; msg
     * is a String.format pattern filled from objects.
     */
    private static void ZLogd(String msg, Object...objects) {
        Log.d("msasdkhelper", String.format(msg, objects));
    }

    /**
     * Negative codes are this class's own errors, kept apart from the SDK's positive init codes
     * listed in the switch statements, so both kinds can travel through onUnsupported and the APM
     * errorCode field.
     */
    private static final int INIT_ERROR_ZZ_CALLBACK_TIMEOUT = -11; // 取数结果超时
    private static final int INIT_ERROR_ZZ_CALLBACK_EXCEPTION = -12; // 取数结果异常
    private static final int INIT_ERROR_ZZ_BRAND_NOT_SUPPORTED = -1; // 不支持的品牌
    private static final int INIT_ERROR_ZZ_DEVICE_NOT_SUPPORTED = -2; // 取数结果，不支持的设备
    private static final int INIT_ERROR_ZZ_DEVICE_LIMITED = -3; // 取数结果，设备受限

    /**
     * Returns the SDK's InitSdk code for isCodeSuccess to judge, or -12 if anything is thrown on
     * the way, including a failure in System.loadLibrary; the listener is handed straight to the
     * SDK.
     */
    private static int initSdk(Context context, @Nullable IIdentifierListener listener) {
        try {
            if(!isCertInit) {
                System.loadLibrary("msaoaidsec");
                // The local boolean shadows the static field; it is copied back on the next line
                // so the check above skips InitCert on later calls once it has succeeded.
                boolean isCertInit = MdidSdkHelper.InitCert(context, MsaPemHelper.loadPem(context));
                MsaSdkHelper.isCertInit = isCertInit;
                if(!isCertInit) {
                    ZLog.warn("MSA getDeviceIds: cert init failed");
                }
            }
            try {
                // An Error thrown here is printed and swallowed, so init still goes ahead without
                // the global timeout.
                MdidSdkHelper.setGlobalTimeout(5000L);
            } catch (Error error) {
                error.printStackTrace();
            }
            boolean isLog = false;
            return MdidSdkHelper.InitSdk(context,
                    isLog,
                    true,
                    false,
                    false,
                    listener);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return INIT_ERROR_ZZ_CALLBACK_EXCEPTION;
    }

    /**
     * Code 0 and the two listed SDK codes count as success; every other value, this class's
     * negative codes included, is failure. A success code makes both request paths wait for the
     * identifier callback instead of reporting an error.
     */
    public static boolean isCodeSuccess(int code) {
        if(code == 0) {
            return true;
        }
        if(1008614 == code) {
            return true;
        }
        if(1008610 == code) {
            return true;
        }
        return false;
    }

    /**
     * 判断SDK是否支持
     */
    public static boolean isSdkSupport() {
        String brand = Build.BRAND;
        String model = Build.MODEL;
        if(null == brand) {
            return false;
        }
        // Only API 28 and above can return true: API 28 allows six brands, and higher levels add
        // more brands plus Samsung models ending in a digit. Brand matching ignores case, so
        // "HONOR" passes. Example: brand "realme" gives false on API 28 but true on API 30; every
        // level below 28 falls to the final false.
        if (Build.VERSION.SDK_INT == 28) { //android9
            if (brand.equalsIgnoreCase("huawei")
                    || brand.equalsIgnoreCase("honor")
                    || brand.equalsIgnoreCase("xiaomi")
                    || brand.equalsIgnoreCase("redmi")
                    || brand.equalsIgnoreCase("vivo")
                    || brand.equalsIgnoreCase("oppo")) {
                return true;
            }
        } else if (Build.VERSION.SDK_INT > 28) { //android9.0以上
            if (brand.equalsIgnoreCase("samsung")){
                // 0 is below '0', so a null model fails the digit test. Example: model "SM-G9910"
                // ends in '0' and returns true; a Samsung model ending in a letter drops to the
                // list below, which lacks samsung, and ends false.
                char lastLetter = 0;
                if(null != model) {
                    lastLetter = model.charAt(model.length() - 1);
                }
                if(lastLetter >= '0' && lastLetter <= '9') {
                    return true;
                }
            }
            if (brand.equalsIgnoreCase("huawei")
                    || brand.equalsIgnoreCase("honor")
                    || brand.equalsIgnoreCase("xiaomi")
                    || brand.equalsIgnoreCase("redmi")
                    || brand.equalsIgnoreCase("vivo")
                    || brand.equalsIgnoreCase("oppo")
                    || brand.equalsIgnoreCase("realme")
                    || brand.equalsIgnoreCase("oneplus")
                    || brand.equalsIgnoreCase("meizu")
                    || brand.equalsIgnoreCase("zte")
                    || brand.equalsIgnoreCase("nubia")
                    || brand.equalsIgnoreCase("asus")
                    || brand.equalsIgnoreCase("blackshark")
                    || brand.equalsIgnoreCase("coolpad")
                    || brand.equalsIgnoreCase("lenovo")
                    || brand.equalsIgnoreCase("motorola")){
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the asset line by line and rejoins the lines with '\n', so the result from a non-empty
     * file always ends with a newline; an IOException is logged and yields an empty string.
     */
    private static String loadPemFromAssetFile(Context pContext, String pCert) {
        try
        {
            InputStream is = pContext.getAssets().open(pCert);
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = br.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
            return builder.toString();
        } catch (IOException e)
        {
            ZLog.warnThrowable("MSA loadPemFromAssetFile failed", e);
            return "";
        }
    }

    /**
     * In requestTokenAsync at most one of these two methods reaches the caller per request, and
     * the 4000 ms timeout supplies onUnsupported if nothing else does. errorCode carries either
     * this class's negative codes or the SDK's init code.
     */
    public interface ITokenGeneratorListener {

        /**
         * 设备支持
         */
        void onSupported(@NonNull MsaSdkHelper.TokenGroup tokenGroup);

        /**
         * 设备不支持或获取token过程中发生了异常
         * @param errorCode 错误码
         * @param errorDesc 错误描述
         */
        void onUnsupported(int errorCode, String errorDesc);
    }

    /**
     *  异步获取
     * @param context 上下文
     * @param originalListener 获取token结果监听器
     */
    public static void requestTokenAsync(Context context, ITokenGeneratorListener originalListener) {
        // Start time for the timecost field, which both methods of the timing wrapper below log.
        final long starttime = SystemClock.elapsedRealtime();
        APMLog.info("msasdk", "start", "type", "async");
        // Timing layer: forwards to originalListener, which may be null, then logs the result and
        // elapsed milliseconds to APMLog.
        ITokenGeneratorListener listener = new ITokenGeneratorListener() {
            @Override
            public void onSupported(@NonNull TokenGroup tokenGroup) {
                if(null != originalListener) {
                    originalListener.onSupported(tokenGroup);
                }
                APMLog.info("msasdk", "end",
                        "type", "async",
                        "result", "ok",
                        "timecost", (SystemClock.elapsedRealtime() - starttime) + "");

            }

            @Override
            public void onUnsupported(int errCode, String errDesc) {
                if(null != originalListener) {
                    originalListener.onUnsupported(errCode, errDesc);
                }
                long timecost = SystemClock.elapsedRealtime() - starttime;
                APMLog.info("msasdk", "end",
                        "type", "async",
                        "result", "fail",
                        "errorCode", errCode + "",
                        "timecost", timecost + "");

            }
        };
        if (isSdkSupport()) {
            // Dedup layer: getAndSet lets only the first of timeout, init failure or identifier
            // callback through, because the SDK callback can still arrive after the timeout has
            // reported failure.
            ITokenGeneratorListener listenerWrapper = new ITokenGeneratorListener() {
                private final AtomicBoolean callbackExecuted = new AtomicBoolean(false);
                @Override
                public void onSupported(@NonNull TokenGroup tokenGroup) {
                    if (!callbackExecuted.getAndSet(true)) {
                        if (null != listener) {
                            listener.onSupported(tokenGroup);
                        }
                    }
                }

                @Override
                public void onUnsupported(int errCode, String errDesc) {
                    if (!callbackExecuted.getAndSet(true)) {
                        if (null != listener) {
                            listener.onUnsupported(errCode, errDesc);
                        }
                    }
                }
            };
            // The timeout is posted to the main looper, so it fires on the main thread no matter
            // which thread calls this method or which thread the SDK calls back on.
            final Handler handler = new Handler(Looper.getMainLooper());
            String errorString;
            Runnable timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    listenerWrapper.onUnsupported(INIT_ERROR_ZZ_CALLBACK_TIMEOUT, "callback_timeout");
                }
            };
            // Posted before initSdk, so a callback delivered during init still finds a timeout to
            // cancel.
            handler.postDelayed(timeoutRunnable, TIMEOUT);
            IIdentifierListener identifierListener = new IIdentifierListener() {
                @Override
                public void onSupport(IdSupplier idSupplier) {
                    ZLogd("MSA requestTokenAsync callback isSupport=%s isLimited=%s isSupportRequestPermission=%s",
                            idSupplier != null ? idSupplier.isSupported() : false,
                            idSupplier != null ? idSupplier.isLimited() : false,
                            idSupplier != null ? idSupplier.isSupportRequestOAIDPermission() : false);
                    // 成功返回后，移除超时任务
                    handler.removeCallbacks(timeoutRunnable);
                    // The checks run in order: null, unsupported, limited. Each reports its own
                    // negative code and stops, so a supported but limited device yields -3.
                    if (idSupplier == null) {
                        listenerWrapper.onUnsupported(INIT_ERROR_ZZ_CALLBACK_EXCEPTION, "idSupplier is null");
                        ZLog.info("MSA requestTokenAsync onUnsupported: code=INIT_ERROR_ZZ_CALLBACK_EXCEPTION");
                        return;
                    }
                    if (!idSupplier.isSupported()) {
                        listenerWrapper.onUnsupported(INIT_ERROR_ZZ_DEVICE_NOT_SUPPORTED, "INIT_ERROR_ZZ_DEVICE_NOT_SUPPORTED");
                        ZLog.info("MSA requestTokenAsync onUnsupported: code=INIT_ERROR_ZZ_DEVICE_NOT_SUPPORTED");
                        return;
                    }
                    if (idSupplier.isLimited()) {
                        listenerWrapper.onUnsupported(INIT_ERROR_ZZ_DEVICE_LIMITED, "INIT_ERROR_ZZ_DEVICE_LIMITED");
                        ZLog.info("MSA requestTokenAsync onUnsupported: code=INIT_ERROR_ZZ_DEVICE_LIMITED");
                        return;
                    }
                    ZLog.info("MSA requestTokenAsync onSupported");
                    TokenGroup returnGroup = new TokenGroup();
                    returnGroup.setOAID(idSupplier.getOAID());
                    returnGroup.setVAID(idSupplier.getVAID());
                    returnGroup.setAAID(idSupplier.getAAID());
                    listenerWrapper.onSupported(returnGroup);
                }
            };
            int code = initSdk(context, identifierListener);
            // Labels the known SDK init failure codes. Success codes also fall into default and
            // get default_err_msg, which is then only logged.
            switch (code) {
                case 1008611:
                    errorString = "INIT_ERROR_MANUFACTURER_NOSUPPORT";
                    break;
                case 1008612:
                    errorString = "INIT_ERROR_DEVICE_NOSUPPORT";
                    break;
                case 1008613:
                    errorString = "INIT_ERROR_LOAD_CONFIGFILE";
                    break;
                case 1008615:
                    errorString = "INIT_ERROR_SDK_CALL_ERROR";
                    break;
                case 1008616:
                    errorString = "INIT_ERROR_CERT_ERROR";
                    break;
                default:
                    errorString = "default_err_msg";
                    break;
            }
            ZLog.infoFormat("MSA requestTokenAsync code=%s %s", code, errorString);
            // A failure code means no callback will be awaited, so the timeout is cancelled and
            // the SDK code is reported with its label.
            if (!isCodeSuccess(code)) {
                handler.removeCallbacks(timeoutRunnable);
                listenerWrapper.onUnsupported(code, errorString);
            }
        } else {
            ZLog.info("MSA requestTokenAsync onUnsupported: code=" + INIT_ERROR_ZZ_BRAND_NOT_SUPPORTED + " sdk_unsupported");
            // Calls the timing layer directly; no timeout or dedup is needed because nothing
            // asynchronous was started.
            listener.onUnsupported(INIT_ERROR_ZZ_BRAND_NOT_SUPPORTED, "sdk_unsupported");
        }


    }

    /**
     * Static result slots shared between the calling thread and the SDK callback; requestTokenSync
     * is synchronized, so only one sync request uses them at a time.
     */
    private static boolean sHasCallback = false;
    private static int syncErrorCode = 0;
    /**
     * Serves only as the monitor for wait and notifyAll; it is never filled or returned.
     */
    final private static TokenGroup mark = new TokenGroup();
    private static TokenGroup sTokenGroup = null;

    /**
     * 同步获取
     * @param context 上下文
     * @return token容器
     */
    @Nullable
    public synchronized static TokenGroup requestTokenSync(Context context) {
        // Reset at the start of each request so an earlier call's result or callback flag is not
        // reused.
        sHasCallback = false;
        sTokenGroup = null;
        String errorString;
        long starttime = SystemClock.elapsedRealtime();
        APMLog.info("msasdk", "start", "type", "sync");
        int code;
        if (isSdkSupport()) {
            syncErrorCode = 0;
            code = initSdk(context, new IIdentifierListener() {
                // 异步获取
                @Override
                public void onSupport(IdSupplier idSupplier) {
                    TokenGroup returnGroup = null;
                    try {
                        // A null supplier returns without setting syncErrorCode, so the APM log
                        // falls back to the init code; the finally block still wakes the waiter.
                        if (idSupplier == null) {
                            ZLogd("MSA requestTokenSync onUnsupported: code=-1 callback_error");
                            return;
                        }
                        ZLogd("MSA requestTokenSync isSupportRequestOAIDPermission=%s",
                                idSupplier.isSupportRequestOAIDPermission());
                        if (!idSupplier.isSupported()) {
                            syncErrorCode = INIT_ERROR_ZZ_DEVICE_NOT_SUPPORTED;
                            ZLogd("MSA requestTokenSync onUnsupported: code=-2 callback_error");
                            return;
                        }
                        if (idSupplier.isLimited()) {
                            syncErrorCode = INIT_ERROR_ZZ_DEVICE_LIMITED;
                            ZLogd("MSA requestTokenSync onUnsupported: code=-3 callback_error");
                            return;
                        }
                        ZLogd("MSA requestTokenSync onSupported");
                        returnGroup = new TokenGroup();
                        returnGroup.setOAID(idSupplier.getOAID());
                        returnGroup.setVAID(idSupplier.getVAID());
                        returnGroup.setAAID(idSupplier.getAAID());
                    } catch (Throwable throwable) {
                        ZLog.info("requestTokenSync throwable " + throwable);
                    } finally {
                        // Publishing the result, notifyAll and setting sHasCallback all happen
                        // under mark, so the waiting thread either sees sHasCallback true before
                        // it waits or is woken by this notify. A group is kept only if its
                        // filtered OAID is non-empty; an all-zero OAID becomes "" and the method
                        // returns null.
                        synchronized (mark) {
                            if(null != returnGroup && !TextUtils.isEmpty(returnGroup.getOAID())) {
                                sTokenGroup = returnGroup;
                            }
                            mark.notifyAll();
                            sHasCallback = true;
                            ZLogd("MSA requestTokenSync finally");
                        }
                    }
                }
            });
            switch (code) {
                case 1008611:
                    errorString = "INIT_ERROR_MANUFACTURER_NOSUPPORT";
                    break;
                case 1008612:
                    errorString = "INIT_ERROR_DEVICE_NOSUPPORT";
                    break;
                case 1008613:
                    errorString = "INIT_ERROR_LOAD_CONFIGFILE";
                    break;
                case 1008615:
                    errorString = "INIT_ERROR_SDK_CALL_ERROR";
                    break;
                case 1008616:
                    errorString = "INIT_ERROR_CERT_ERROR";
                    break;
                default:
                    errorString = "default_err_msg";
                    break;
            }
            ZLogd("MSA requestTokenSync code=%s %s", code, errorString);
            // Only a success code leads to waiting; a failure code returns at once with
            // sTokenGroup null.
            if (isCodeSuccess(code)) {
                try {
                    ZLogd("MSA requestTokenSync wait start");
                    synchronized (mark) {
                        // Skips the wait when the callback already ran, for example during
                        // initSdk. Otherwise it blocks up to 4000 ms and afterwards returns
                        // whatever sTokenGroup holds.
                        if (!sHasCallback) {
                            mark.wait(TIMEOUT);
                        }
                    }
                    ZLogd("MSA requestTokenSync wait end");
                } catch (InterruptedException e) {
                    ZLogd("MSA requestTokenSync wait exception " + e);
                    e.printStackTrace();
                }
            }
        } else {
            code = INIT_ERROR_ZZ_BRAND_NOT_SUPPORTED;
            ZLogd("MSA requestTokenSync onUnsupported: code=-1 sdk_unsupported");
        }

        long timecost = SystemClock.elapsedRealtime() - starttime;
        // errorCode prefers the callback's negative code over the init code. Example: init returns
        // 0 and the callback finds the device limited, so -3 is logged with result fail.
        APMLog.info("msasdk", "end",
                "type", "sync",
                "result", sTokenGroup != null ? "ok" : "fail",
                "errorCode", syncErrorCode != 0 ? (syncErrorCode + "") : (code + ""),
                "timecost", timecost + "");
        return sTokenGroup;
    }

    /**
     * Holds the three identifiers. The setters pass values through filter, so an all-zero OAID,
     * VAID or AAID reads back as an empty string, while oaidOriginal keeps the OAID as given.
     */
    public static class TokenGroup {
        private String oaid;

        @Deprecated
        private String oaidOriginal;

        private String vaid;
        private String aaid;

        /**
         * Maps the dashed and the undashed all-zero forms to ""; any other value, null included,
         * is returned unchanged.
         */
        private String filter(String str) {
            if("00000000-0000-0000-0000-000000000000".equals(str)) {
                return "";
            }
            if("00000000000000000000000000000000".equals(str)) {
                return "";
            }
            return str;
        }

        @Nullable
        public String getAAID() {
            return aaid;
        }

        @Nullable
        public String getOAID() {
            return oaid;
        }

        @Nullable
        @Deprecated
        public String getOAIDoriginal() {
            return oaidOriginal;
        }

        @Nullable
        public String getVAID() {
            return vaid;
        }

        public void setAAID(String aaid) {
            this.aaid = filter(aaid);
        }

        /**
         * Stores the raw value first, then the filtered one; the sync path's non-empty check reads
         * the filtered oaid.
         */
        public void setOAID(String oaidOriginal) {
            this.oaidOriginal = oaidOriginal;
            this.oaid = filter(oaidOriginal);
        }

        public void setVAID(String vaid) {
            this.vaid = filter(vaid);
        }

    }
}
