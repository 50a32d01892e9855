/*
 * Overrides three dsbridge entry points of BaseAndroidJsBridgeV2 for recycle pages. Each one
 * records its call name with ApiLegoTrackPool, rejects pages whose current URL fails the domain
 * white list, and hands the CompletionHandler and an action code to callbackResult. A null
 * argument, or a failed check, ends the call without completing the handler.
 */
package com.ralbenor.hdphone.mvp.view.browser.base;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.ralbenor.platformsdk.bean.intercept.ApiLegoTrackPool;
import com.ralbenor.platformsdk.components.module_repair.RepairDoorTimeSelectedData;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleCouponCenterPayInfo;
import com.ralbenor.platformsdk.ui.base.browser.ZLJDomainWhiteList;
import com.ralbenor.platformsdk.ui.base.view.IZljBridgeApi;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import wendu.dsbridge.CompletionHandler;

/**
 * 回收js接口
 */
@Deprecated
public class BaseAndroidJsBridgeRecycle extends BaseAndroidJsBridgeV2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used by selectModel. The other two methods pass their codes as literals.
     */
    public static final int ACTION_CHOOSE_MODEL = -65556;

    public BaseAndroidJsBridgeRecycle(Context context, IZljBridgeApi webViewApi) {
        super(context, webViewApi);
    }

    @Override
    @JavascriptInterface
    public void selectModel(Object arg, CompletionHandler handler) {
        if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9782, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        // The call is tracked before the white-list check, so rejected calls are recorded too.
        ApiLegoTrackPool.getInstance().uploadApi("selectModel");
        if (!ZLJDomainWhiteList.getInstance().isInWhiteList(getCurrentUrl())) return;
        if (arg != null) {
            Logger2.debug(tag, "chooseModel arg " + arg.toString());
            // The argument is only logged here, and the result passed on is null. The action code
            // alone tells the callback what to do.
            callbackResult(null, null, handler, ACTION_CHOOSE_MODEL);
        }
    }

    @Override
    @JavascriptInterface
    public void chooseRecDoorTime(Object arg, CompletionHandler handler) {
        if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9783, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        ApiLegoTrackPool.getInstance().uploadApi("chooseRecDoorTime");
        if (!ZLJDomainWhiteList.getInstance().isInWhiteList(getCurrentUrl())) return;
        if (arg != null) {
            Logger2.debug(tag, "chooseRecDoorTime arg " + arg.toString());
            // The argument's string form is parsed into the selected-time object and forwarded as
            // the result, even if parsing yields null.
            RepairDoorTimeSelectedData result = JsonUtils.fromJson(arg.toString(), RepairDoorTimeSelectedData.class);
            callbackResult(null, result, handler, -65570);
        }
    }

    @Override
    @JavascriptInterface
    public void tradePayForCoupon(Object arg, CompletionHandler handler) {
        if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9784, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        ApiLegoTrackPool.getInstance().uploadApi("tradePayForCoupon");
        if (!ZLJDomainWhiteList.getInstance().isInWhiteList(getCurrentUrl())) return;
        if (arg != null) {
            JsRecycleCouponCenterPayInfo result = JsonUtils.fromJson(arg.toString(), JsRecycleCouponCenterPayInfo.class);
            // Only a parsed object with a non-empty custom_id is forwarded. Otherwise the handler
            // is never completed by this method.
            if (result != null && !TextUtils.isEmpty(result.getCustom_id())) {
                callbackResult(null, result, handler, -65574);
            }
        }
    }
}
