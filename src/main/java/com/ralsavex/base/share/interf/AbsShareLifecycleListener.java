/*
 * Default share callback that writes share-page click events to LegoClientLog and, apart from a
 * warning on failure, does nothing on lifecycle events. Each public log method passes the fixed
 * category "PAGESHARE" and its own event value to logEvent. When a proxy is supplied, logEvent
 * also attaches the proxy's share link, share code and content. Subclasses may override the empty
 * lifecycle hooks.
 */
package com.ralsavex.base.share.interf;

import com.dortefen.lego.clientlog.LegoClientLog;
import com.dortefen.lego.utils.StringUtils;
import com.ralsavex.base.share.model.ShareCallBack;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.util.impl.UtilGetter;

public class AbsShareLifecycleListener extends ShareCallBack {

    /**
     * With a null proxy only type and value are written. Otherwise "page", "user" and "logParam"
     * pairs are added, and each one StringUtils.isEmpty reports empty is sent as an empty string.
     */
    private void logEvent(String type, String value, ShareInfoProxy iLifecycle) {
        if (iLifecycle == null) {
            LegoClientLog.writeLog(UtilGetter.getAppUtil().getApplicationContext(), type, value);
        }

        if (iLifecycle != null) {
            String page = iLifecycle.getShareLink();
            String user = iLifecycle.getShareCode();
            // A missing shareInfoModel gives empty content instead of a dereference of null.
            String str = iLifecycle.shareInfoModel == null ? "" : iLifecycle.shareInfoModel.getContent();

            LegoClientLog.writeLog(
                    UtilGetter.getAppUtil().getApplicationContext(),
                    type, value,
                    "page", StringUtils.isEmpty(page) ? "" : iLifecycle.getShareLink(),
                    "user", StringUtils.isEmpty(user) ? "" : iLifecycle.getShareCode(),
                    "logParam", StringUtils.isEmpty(str) ? "" : iLifecycle.shareInfoModel.getContent()
            );
        }

    }

    public void logTopShareMoreClose(ShareInfoProxy iLifecycle) {
        logEvent("PAGESHARE", "topShareMoreCloseClick", iLifecycle);
    }

    public void logCopyShareUrl(ShareInfoProxy iLifecycle) {
        logEvent("PAGESHARE", "mCopyShareUrl", iLifecycle);
    }

    public void logWechatMomentsShare(ShareInfoProxy iLifecycle) {
        logEvent("PAGESHARE", "SHARELOGGERKEYPENGYOUQUAN", iLifecycle);
    }

    public void logQqShare(ShareInfoProxy iLifecycle) {
        logEvent("PAGESHARE", "SHARELOGGERKEYQQ", iLifecycle);
    }

    public void logQzoneShare(ShareInfoProxy iLifecycle) {
        logEvent("PAGESHARE", "SHARELOGGERKEYZONE", iLifecycle);
    }

    public void logWeixinShare(ShareInfoProxy iLifecycle) {
        logEvent("PAGESHARE", "SHARELOGGERKEYWEIXIN", iLifecycle);
    }

    public void logSinaShare(ShareInfoProxy iLifecycle) {
        logEvent("PAGESHARE", "SHARELOGGERKEYSINA", iLifecycle);
    }

    public void logShare(ShareInfoProxy iLifecycle) {
        logEvent("PAGESHARE", "SHARELOGGERKEY", iLifecycle);
    }

    @Override
    public void onStart(ShareInfoProxy iLifecycle) {
    }

    @Override
    public void onPrepared(ShareInfoProxy iLifecycle) {
    }

    @Override
    public void onSuccess(ShareInfoProxy iLifecycle) {
    }

    @Override
    public void onFailure(ShareInfoProxy iLifecycle, String errMsg){
        // Shows errMsg as a warning-styled Crouton; every other lifecycle hook here is empty.
        Crouton.makeText(errMsg, Style.WARNING).show();
    }

    @Override
    public void onCancel(ShareInfoProxy iLifecycle) {
    }

    @Override
    public void onFinish(ShareInfoProxy iLifecycle) {
    }

}
