/*
 * Turns share-lifecycle messages posted by ZZShare into loading-indicator changes, toasts and
 * calls on the caller's ShareCallBack, all on this handler's thread. ZZShare posts what=260 when a
 * share starts, 261 when the platform is ready, 258 on cancel, 259 on failure and 257 on success.
 * Each case reads the shared ZZShare's shareInfo and callBack fields. The three terminal cases
 * (cancel, failure, success) set callBack to null after calling it, so a later terminal message
 * for the same share reaches no callback.
 */
package com.ralsavex.base.share.framework;

import android.os.Handler;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.util.impl.UtilGetter;

@NBSInstrumented
public class ShareHandler extends Handler {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    /**
     * The ZZShare whose loading UI, shareInfo and callBack every case reads; the terminal cases
     * also write callBack back to null.
     */
    final ZZShare share;

    ShareHandler(ZZShare share) {
        super();
        this.share = share;
    }


    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        switch (msg.what) {
            // The start case shows the loading indicator before telling the callback, and leaves
            // the callback in place for the later messages.
            case 260://开始分享，展示加载动画
                share.showLoading();
                if (share.callBack != null) {
                    share.callBack.onStart(share.shareInfo);
                }
                break;
            case 261://分享准备完成，关闭加载动画
                share.hideLoading();
                if (share.callBack != null) {
                    share.callBack.onPrepared(share.shareInfo);
                }
                break;
            case 258://分享取消，关闭加载动画
                share.hideLoading();
                if (share.callBack != null) {
                    share.callBack.onCancel(share.shareInfo);
                    share.callBack = null;
                }
                Crouton.makeText("分享取消", Style.NEUTRAL).show();
                break;
            case 259://分享错误（失败），关闭加载动画
                share.hideLoading();
                String msgInfo = "分享失败";
                // ZZShare.onError attaches obj only for a non-empty message, so a null or empty
                // error falls back to the default failure text.
                if (msg.obj instanceof String) {
                    msgInfo = (String) msg.obj;
                }
                // When a callback is present, the failure is reported only through it; the warning
                // toast appears only when no callback remains, for example after an earlier
                // terminal message cleared it.
                if (share.callBack != null) {
                    share.callBack.onFailure(share.shareInfo, msgInfo);
                    share.callBack = null;
                } else {
                    Crouton.makeText(msgInfo, Style.WARNING).show();
                }
                break;
            case 257://分享成功，关闭加载动画
                //关闭加载动画
                share.hideLoading();
                //分享成功回调
                boolean showToast = true;
                if (share.callBack != null) {
                    share.callBack.onSuccess(share.shareInfo);
                    share.callBack = null;
                    showToast = false;
                }
                //分享成功提示
                showToast = showToast || (share.shareInfo != null && share.shareInfo.isShareEnabled() && share.shareInfo.isParamValid());
                if (showToast) {
                    // The toast text is the share source, or the default success text when
                    // shareInfo is null or its source is empty.
                    Crouton.makeText(share.shareInfo == null || UtilGetter.getStringUtil().isEmpty(share.shareInfo.getShareSource(), false) ? "分享成功" : share.shareInfo.getShareSource(), Style.SUCCESS).show();
                }
                ZLog.log("shareSuccess showToast=%s");
                break;

            default:
                break;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
