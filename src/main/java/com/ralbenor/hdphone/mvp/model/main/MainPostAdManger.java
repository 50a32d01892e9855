/*
 * Gets the device's OAID from MsaSdkHelper and uses it for two ad reports. loadOaid and
 * refreshOaid both request the token asynchronously and, when the given context is an Activity,
 * continue on its UI thread. There the OAID is stored with saveOaid and traced, then loadOaid
 * calls reportAdActivity and refreshOaid calls reportAdCallback. reportAdActivity fills
 * placeholders in ConfigInfoHelper's help URL and records a success marker in preferences.
 * reportAdCallback fills placeholders in the privacy URL and clears the static adPlatform on
 * success. Both reports require privacy consent from DeviceUuidFactory.
 */
package com.ralbenor.hdphone.mvp.model.main;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.mvp.model.home.MainServices;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.SimpleProgressObserver;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MD5Utils;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.PreferenceUtil;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ZZPrivacyTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dortefen.lego.clientlog.Lego;
import com.ralsavex.module.qtoken.MsaSdkHelper;

/**
 * @desc 上报广告相关处理
 */
public class MainPostAdManger {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set from outside this class. It must be non-empty for refreshOaid to request a token and for
     * reportAdCallback to send its request.
     */
    public static String adPlatform;
    private String logTag = getClass().getSimpleName();

    private String getDeviceId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6989, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Device id from DeviceUuidFactory, substituted for __DEVICEID__ in both report URLs.
        return DeviceUuidFactory.getInstance().getDeviceUuid();
    }

    private String md5Oaid(String oaid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{oaid}, this, changeQuickRedirect, false, 6986, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Lower-case MD5 of the OAID, sent for __OAID__ in the activity report. The callback
        // report sends the raw OAID instead.
        return MD5Utils.toMd5(oaid).toLowerCase();
    }

    private boolean isOaidChanged(String oaid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{oaid}, this, changeQuickRedirect, false, 6984, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Compares with the OAID last stored by saveOaid under key_oaid_save. For example, stored
        // "abc" and passed "abc" gives false, and passed "abd" gives true. An empty or null oaid
        // gives false whatever is stored.
        String oaidSave_MMKV = MMKVUtil.getString("key_oaid_save");
        if (TextUtils.isEmpty(oaid) || TextUtils.equals(oaidSave_MMKV, oaid)) {
            return false;
        }
        return true;
    }

    private void reportAdActivity(Context context, String oaid) {
        if (!PatchProxy.proxy(new Object[]{context, oaid}, this, changeQuickRedirect, false, 6980, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            try {
                if (DeviceUuidFactory.getInstance().isPrivacyAgreed()) {
                    // oaid 未变化且已上报成功过则不再上报
                    if (!isOaidChanged(oaid) && !TextUtils.isEmpty(PreferenceUtil.getStringWithDefault(BaseApplication.getInstance(), "ad_activity_url_success", ""))) {
                        // The success marker checked above is read through PreferenceUtil, not
                        // MMKV, and only this method's success callback writes it.
                        return;
                    }
                    String url = ConfigInfoHelper.instance.getHelpUrl();
                    // An empty help URL skips the request and writes no marker, so a later call
                    // tries again.
                    if (!TextUtils.isEmpty(url)) {
                        // Each replace swaps every occurrence. For example,
                        // "?id=__DEVICEID__&o=__OAID__&os=__OS__&i=__IDFA__" becomes "?id=<device
                        // id>&o=<lower-case md5 of oaid>&os=0&i=".
                        url = url.replace("__IDFA__", "").replace("__DEVICEID__", getDeviceId()).replace("__OAID__", md5Oaid(oaid)).replace("__OS__", "0");
                        HttpServicesFactory.getInstance()
                                .getService(MainServices.class)
                                .getBaseByUrl(url)
                                .compose(RxObservableLoader.ioToMain())
                                .subscribe(new SimpleProgressObserver<BaseResponse>(BaseApplication.getInstance(), 94220) {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onResponseSuccess(RespInfo<BaseResponse> respInfo, int requestId) {
                                        if (!PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 6993, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                            Logger2.log(logTag, "ad activity url is up success");
                                            // Written with a synchronous commit. From then on, any
                                            // call with an unchanged OAID returns before it builds
                                            // the URL.
                                            PreferenceUtil.putStringCommit(BaseApplication.getInstance(), "ad_activity_url_success", "ad_activity_url_success");
                                        }
                                    }
                                });
                    }
                }
            } catch (Exception e2) {
                // Exceptions thrown while building or starting the request are printed and
                // dropped. Errors from the request itself reach the observer instead.
                e2.printStackTrace();
            }
        }
    }

    private void reportAdCallback(Context context, String oaid) {
        if (!PatchProxy.proxy(new Object[]{context, oaid}, this, changeQuickRedirect, false, 6981, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            try {
                // Sent only with privacy consent and a non-empty adPlatform. Unlike the activity
                // report it has no success marker, so each call made while adPlatform is set sends
                // again.
                if (DeviceUuidFactory.getInstance().isPrivacyAgreed() && !TextUtils.isEmpty(adPlatform)) {
                    String url = ConfigInfoHelper.instance.getPrivacyUrl();
                    if (!TextUtils.isEmpty(url)) {

                        // nullToEmpty guards each value because String.replace throws on a null
                        // replacement. For example, adPlatform "x" and oaid "o1" turn
                        // "p=__ADPLAT__&o=__OAID__&os=__OS__" into "p=x&o=o1&os=0", so the OAID
                        // goes out unhashed.
                        url = url.replace("__IDFA__", "")
                                .replace("__DEVICEID__", StringUtils.nullToEmpty(getDeviceId()))
                                .replace("__OAID__", StringUtils.nullToEmpty(oaid))
                                .replace("__ADPLAT__", StringUtils.nullToEmpty(adPlatform))
                                .replace("__OS__", "0");
                        HttpServicesFactory.getInstance()
                                .getService(MainServices.class)
                                .fetchBaseByUrl(url)
                                .compose(RxObservableLoader.ioToMain())
                                .subscribe(new SimpleProgressObserver<BaseResponse>(BaseApplication.getInstance(), 94228) {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onResponseSuccess(RespInfo<BaseResponse> respInfo, int requestId) {
                                        if (!PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 6994, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                            // Clearing the static field makes refreshOaid and
                                            // reportAdCallback do nothing until adPlatform is set
                                            // again.
                                            adPlatform = null;
                                            Logger2.log(logTag, "ad callback url is up success");
                                        }
                                    }
                                });
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    private void saveOaid(String oaid) {
        // Writes and traces only when the OAID differs from the stored one, so repeated calls with
        // the same value touch neither MMKV nor the Lego trace parameter. A null oaid counts as
        // different from a stored value and is passed on.
        if (!PatchProxy.proxy(new Object[]{oaid}, this, changeQuickRedirect, false, 6985, new Class[]{String.class}, Void.TYPE).isSupported && !TextUtils.equals(MMKVUtil.getString("key_oaid_save"), oaid)) {
            MMKVUtil.putString("key_oaid_save", oaid);
            Lego.getInstance().addCommonTraceParam(BaseApplication.getInstance(), "oaid", oaid);
        }
    }

    public void loadOaid(@NonNull Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6982, new Class[]{Context.class}, Void.TYPE).isSupported) {
            try {
                Logger2.log(logTag, "getOAID: start time : " + System.currentTimeMillis());
                Logger2.log(logTag, "getOAID: thread : " + Thread.currentThread().toString());
                // Only the steps before the asynchronous request are inside this try. The
                // callbacks run later, outside it.
                MsaSdkHelper.requestTokenAsync(context, new MsaSdkHelper.ITokenGeneratorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSupported(@NonNull MsaSdkHelper.TokenGroup tokenGroup) {
                        // With a non-Activity context the OAID is dropped: nothing is saved,
                        // traced or reported.
                        if (!PatchProxy.proxy(new Object[]{tokenGroup}, this, changeQuickRedirect, false, 6995, new Class[]{MsaSdkHelper.TokenGroup.class}, Void.TYPE).isSupported && (context instanceof Activity)) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;
                                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                @Override
                                public void run() {
                                    // The NBS instrumentation calls bracket the body, and
                                    // sufRunMethod still runs when the patch proxy takes the call.
                                    NBSRunnableInstrumentation.preRunMethod(this);
                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6996, new Class[0], Void.TYPE).isSupported) {
                                        // The steps run in this order: store, trace through
                                        // ZZPrivacyTools, log, and then report.
                                        String oaid = tokenGroup.getOAID();
                                        saveOaid(oaid);
                                        ZZPrivacyTools.trace2("G04_00", oaid);
                                        Logger2.log(logTag, "getOAID: oaid : " + oaid);
                                        Logger2.log(logTag, "getOAID: runOnUiThread end time : " + System.currentTimeMillis());
                                        Logger2.log(logTag, "getOAID: runOnUiThread thread : " + Thread.currentThread().toString());
                                        reportAdActivity(context, oaid);
                                    }
                                    NBSRunnableInstrumentation.sufRunMethod(this);
                                }
                            });
                        }
                    }

                    // When the token is unsupported nothing happens: no OAID is stored and no
                    // report is sent.
                    @Override
                    public void onUnsupported(int error, String errorMsg) {
                    }
                });
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public void refreshOaid(@NonNull Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6983, new Class[]{Context.class}, Void.TYPE).isSupported) {
            try {
                // Without adPlatform no token is requested at all. reportAdCallback's own
                // adPlatform check therefore matters only if the field is cleared in the meantime.
                if (!TextUtils.isEmpty(adPlatform)) {
                    Logger2.log(logTag, "getOAID: start time : " + System.currentTimeMillis());
                    Logger2.log(logTag, "getOAID: thread : " + Thread.currentThread().toString());
                    MsaSdkHelper.requestTokenAsync(context, new MsaSdkHelper.ITokenGeneratorListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSupported(@NonNull MsaSdkHelper.TokenGroup tokenGroup) {
                            // Same Activity requirement as in loadOaid, and other contexts drop
                            // the token.
                            if (!PatchProxy.proxy(new Object[]{tokenGroup}, this, changeQuickRedirect, false, 6997, new Class[]{MsaSdkHelper.TokenGroup.class}, Void.TYPE).isSupported && (context instanceof Activity)) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;
                                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                    @Override
                                    public void run() {
                                        NBSRunnableInstrumentation.preRunMethod(this);
                                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6998, new Class[0], Void.TYPE).isSupported) {
                                            // Unlike loadOaid, this path does not log the OAID
                                            // value, and it ends with the callback report.
                                            String oaid = tokenGroup.getOAID();
                                            saveOaid(oaid);
                                            ZZPrivacyTools.trace2("G04_00", oaid);
                                            Logger2.log(logTag, "getOAID: runOnUiThread end time : " + System.currentTimeMillis());
                                            Logger2.log(logTag, "getOAID: runOnUiThread thread : " + Thread.currentThread().toString());
                                            reportAdCallback(context, oaid);
                                        }
                                        NBSRunnableInstrumentation.sufRunMethod(this);
                                    }
                                });
                            }
                        }

                        // An unsupported token leaves adPlatform set, so a later refreshOaid call
                        // tries again.
                        @Override
                        public void onUnsupported(int error, String errorMsg) {
                        }
                    });
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
