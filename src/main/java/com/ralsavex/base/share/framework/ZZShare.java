/*
 * Runs one share at a time through a lazily created singleton. The static share() checks its input
 * and creates the instance on the application context. doShare then takes a cached Platform for
 * the requested SharePlatform or creates one, caches it, registers this object as its callback and
 * starts the share. Results come back through the PlatformCallback methods; each one updates the
 * sharing flag and posts a numbered message to ShareHandler. That handler then drives the UI and
 * the caller's ShareCallBack. For Sina Weibo and Weibo super-group shares with a URL, a shortening
 * request runs before the share. Activities must forward onActivityResult here so the QQ and QZone
 * platforms get their results.
 */
package com.ralsavex.base.share.framework;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;

import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.base.request.LongToTinyRequest;
import com.ralsavex.base.share.model.ShareCallBack;
import com.ralsavex.base.share.model.SharePlatform;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.base.share.vo.LongToTinyValueVo;
import com.ralsavex.netcontroller.entity.FormRequestEntity;
import com.ralsavex.netcontroller.entity.ResponseErrorEntity;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.interfaces.ICancellable;
import com.ralsavex.netcontroller.interfaces.IReqWithEntityCaller;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;
import com.ralsavex.util.impl.UtilGetter;

import java.util.HashMap;
import java.util.Map;

public class ZZShare implements PlatformCallback {
    /**
     * Volatile so the double-checked locking in init sees a fully constructed instance.
     */
    private static volatile ZZShare instance;
    private Context context;
    private Handler handler;
    /**
     * Set true by notifyStart and set false by each PlatformCallback method, onStart included, so
     * it is true only between starting a share and the platform's first report.
     */
    private boolean sharing = false;
    /**
     * One Platform per type, reused by later shares; dispatchResult also looks up the QQ and QZone
     * entries here.
     */
    private Map<SharePlatform, Platform> platforms;
    /**
     * Replaced on each doShare and read by ShareHandler, so starting a new share takes over the
     * previous share's callback slot.
     */
    ShareInfoProxy shareInfo;
    ShareCallBack callBack;

    /**
     * Only the five listed platforms log a success key; any other platform, such as
     * WEIBO_SUPERGROUP, logs nothing.
     */
    private void logSuccess() {
        switch (shareInfo.getPlatform()) {
            case QQ:
                LegoUtils.logShare("PAGESUCCESSSHARE", "SUCCESSSHARELOGGERKEYQQ", shareInfo);
                break;
            case Q_ZONE:
                LegoUtils.logShare("PAGESUCCESSSHARE", "SUCCESSSHARELOGGERKEYZONE", shareInfo);
                break;
            case WEIXIN_ZONE:
                LegoUtils.logShare("PAGESUCCESSSHARE", "SUCCESSSHARELOGGERKEYPENGYOUQUAN", shareInfo);
                break;
            case WEIXIN:
                LegoUtils.logShare("PAGESUCCESSSHARE", "SUCCESSSHARELOGGERKEYWEIXIN", shareInfo);
                break;
            case SINA_WEIBO:
                LegoUtils.logShare("PAGESUCCESSSHARE", "SUCCESSSHARELOGGERKEYSINA", shareInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Request code 10103 goes to QQ and 10104 to QZone; other codes are ignored, as are results
     * for platforms not yet created.
     */
    private void dispatchResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10103) {//QQ分享回调
            Platform p = platforms.get(SharePlatform.QQ);
            if (p != null) {
                ((ShareQQPlatForm) p).onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 10104) {//QQ空间分享回调
            Platform p = platforms.get(SharePlatform.Q_ZONE);
            if (p != null) {
                ((ShareQZonePlatForm) p).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private ZZShare(Context context) {
        this.context = context;
        //创建handler,用于回调
        this.handler = new ShareHandler(this);
        this.platforms = new HashMap<>();
    }

    @SuppressLint("ContextLeak")
    public static void init(Context c) {
        // Later init calls, even with a different context, keep the first instance and its
        // context.
        if (instance == null) {
            synchronized (ZZShare.class) {
                if (instance == null) {
                    instance = new ZZShare(c);
                }
            }
        }
    }

    public static boolean isSharing() {
        return instance != null && instance.sharing;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Does nothing before init.
        if (instance != null)
            instance.dispatchResult(requestCode, resultCode, data);
    }

    public static void share(final ShareInfoProxy shareInfo, ShareCallBack callBack) {
        //分享对象属性验证

        if (shareInfo == null
                || shareInfo.getActivityRef() == null
                || shareInfo.getActivityRef().get() == null
                || callBack == null) {
            // Bad input ends the share at once, calling onFailure synchronously without the
            // handler; with no callback, nothing is reported at all.
            if (callBack != null) {
                callBack.onFailure(shareInfo, "参数错误");
            }
            return;
        }
        // A missing share link is only reported as an exception; the share still goes ahead.
        if (UtilGetter.getStringUtil().isNullOrEmpty(shareInfo.getShareLink(), false)) {
            UtilGetter.getAndroidUtil().postCatchException("ZZShare", "shareInfo未设置sharePage");
        }
        init(UtilGetter.getAppUtil().getApplicationContext());
        //分享对象初始化检查
        if (instance == null) {
            callBack.onFailure(shareInfo, "分享组件未初始化");
            return;
        }
        instance.doShare(shareInfo, callBack);
    }

    /*****
     * 创建分享对象，分享到平台
     *
     * @param proxy
     * @param callBack
     */

    private void doShare(final ShareInfoProxy proxy, ShareCallBack callBack) {
        //属性赋值
        this.shareInfo = proxy;
        // Both fields are stored first because onError and the handler messages read them.
        this.callBack = callBack;
        //创建平台对像
        final SharePlatform type = proxy.getPlatform();
        final Platform impl = platforms.get(type);
        Platform p;
        // The factory is used only on a cache miss; if it returns null, the share ends through
        // onError, which posts a failure message.
        if (impl == null) {
            p = PlatformFactory.create(context, type);
        } else {
            p = impl;
        }
        if (p == null) {
            this.onError("分享组件初始化失败");
            return;
        }
        platforms.put(type, p);
        //设置回掉
        p.setCallback(ZZShare.this);
        try {
            //通知开始准备分享任务
            notifyStart();
            shareInfo.addSourceTag();
            if ((proxy.getPlatform() == SharePlatform.SINA_WEIBO || proxy.getPlatform() == SharePlatform.WEIBO_SUPERGROUP)
                    && !TextUtils.isEmpty(proxy.getUrl())) {
                ICancellable iCancellable = null;
                // The shortening request uses the top BaseActivity's cancellable if there is one,
                // and null otherwise.
                if (UtilGetter.getAppUtil().getTopActivity() instanceof BaseActivity) {
                    iCancellable = ((BaseActivity) UtilGetter.getAppUtil().getTopActivity()).getCancellable();
                }

                String businessType = (proxy.getPlatform() == SharePlatform.WEIBO_SUPERGROUP) ? "weiBo" : "";
                FormRequestEntity.get().addReqParamInfo(LongToTinyRequest.class)
                        .setUrl(proxy.getUrl())
                        .setBusinessType(businessType)
                        .send(iCancellable, new IReqWithEntityCaller<LongToTinyValueVo>() {
                            @Override
                            public void onError(ReqError reqError, IRequestEntity iRequestEntity) {
                                // If the shortening request errors, the long URL is copied to the
                                // clipboard and the share goes ahead with the unshortened params.
                                ClipboardManager cmb = (ClipboardManager) UtilGetter.getAppUtil().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(proxy.getUrl());
                                if (shareInfo.getActivityRef() != null) {
                                    p.share3((Activity) shareInfo.getActivityRef().get(), shareInfo.buildShareParams());
                                }
                            }

                            @Override
                            public void onFail(ResponseErrorEntity responseErrorEntity, IRequestEntity iRequestEntity) {
                                // A failed response takes the same path as a request error:
                                // clipboard copy, then share with the long URL.
                                ClipboardManager cmb = (ClipboardManager) UtilGetter.getAppUtil().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(proxy.getUrl());
                                if (shareInfo.getActivityRef() != null) {
                                    p.share3((Activity) shareInfo.getActivityRef().get(), shareInfo.buildShareParams());
                                }

                            }

                            @Override
                            public void onSuccess(LongToTinyValueVo longToTinyValueVo, IRequestEntity iRequestEntity) {
                                // Sharing happens here only if the built params are one of the two
                                // Weibo param types. The short URL replaces the share URL only
                                // when the response carries one.
                                if (shareInfo.buildShareParams() instanceof WeiboPlatform.ShareParams || shareInfo.buildShareParams() instanceof WeiboSgPlatForm.ShareParams) {
                                    if (longToTinyValueVo != null && longToTinyValueVo.getUrl() != null) {
                                        proxy.setShareUrl(longToTinyValueVo.getUrl());
                                    }
                                    if (shareInfo.getActivityRef() != null) {
                                        p.share3((Activity) shareInfo.getActivityRef().get(), shareInfo.buildShareParams());
                                    }
                                }
                            }
                        });
            } else {
                //进行分享
                p.share3((Activity) shareInfo.getActivityRef().get(), shareInfo.buildShareParams());
            }

        } catch (Exception e) {
            // Any exception while starting is reported as a failure; a null exception message
            // makes the handler use its default text.
            onError(e.getMessage());
        }
    }

    //分享关闭loading
    final void hideLoading() {
        // The indicator is hidden only while the activity is still referenced.
        if (shareInfo.getActivityRef() != null && shareInfo.getActivityRef().get() != null) {
            BaseActivity activity = shareInfo.getActivityRef().get();
            activity.showLoading(false);
        }
    }


    @Override
    public void onStart() {//分享准备完成回掉

        // The platform is ready, so sharing is cleared here, before the final result arrives.
        sharing = false;
        Message m = handler.obtainMessage();
        m.what = 261;
        m.sendToTarget();
    }


    /*********
     * 展示加载动画
     ****/

    final void showLoading() {
        // Unlike hideLoading, this also checks shareInfo for null.
        if (shareInfo != null && shareInfo.getActivityRef() != null && shareInfo.getActivityRef().get() != null) {
            BaseActivity activity = shareInfo.getActivityRef().get();
            activity.showLoading(true);
        }
    }

    public void notifyStart() {
        sharing = true;
        Message m = handler.obtainMessage();
        m.what = 260;
        m.sendToTarget();
    }

    @Override
    public void onCancel() {
        sharing = false;
        Message m = handler.obtainMessage();
        m.what = 258;
        m.sendToTarget();
    }

    @Override
    public void onComplete() {
        sharing = false;
        Message m = handler.obtainMessage();
        m.what = 257;
        m.sendToTarget();
        // Logging runs on the calling thread right after posting, before the handler processes the
        // success message.
        logSuccess();
    }

    @Override
    public void onError(String msg) {
        sharing = false;
        Message m = handler.obtainMessage();
        m.what = 259;
        // An empty message leaves obj unset, so the handler shows its default failure text.
        if (!TextUtils.isEmpty(msg)) {
            m.obj = msg;
        }
        m.sendToTarget();
    }

}
