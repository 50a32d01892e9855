/*
 * Handles the network result of an order check started from a web page. On success it either opens
 * a phone-verification dialog or stores the returned data block into the commodity bean. The
 * dialog's PhoneVerifyCallback repeats the check through the same placeholder with the same
 * commodity bean. On an error or an empty response it shows the HTTP error through the placeholder
 * and hides its progress indicator. The placeholder and the commodity bean are package-visible so
 * the callback can read them from this observer.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat;

import android.content.Context;

import com.ralbenor.hdphone.mvp.view.dialog.VerifyPhoneNumberDialog;
import com.ralbenor.platformsdk.logic.core.browser.bean.HuaCeCheckOrderBean;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsCommodityBean;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserverViewNotifier;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CheckOrderObserver extends ProgressObserver<HuaCeCheckOrderBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-visible so PhoneVerifyCallback can reach the placeholder and repeat the check
     * through it.
     */
    final ZljJsPlaceHolder placeHolder;
    /**
     * Receives the checked data on success; PhoneVerifyCallback passes this same object back to
     * the placeholder when it repeats the check.
     */
    final JsCommodityBean commodityBean;

    /**
     * notifyTarget and context go to ProgressObserver unchanged.
     */
    CheckOrderObserver(ZljJsPlaceHolder placeHolder, Context context, int notifyTarget, JsCommodityBean commodityBean) {
        super(context, notifyTarget);
        this.placeHolder = placeHolder;
        this.commodityBean = commodityBean;
    }

    /**
     * Every response handler ends up here, so each outcome hides the same progress indicator
     * through the placeholder.
     */
    private void dismissProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18984, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        placeHolder.dismissProgress();
    }

    @Override
    public void onResponseError(RespInfo<HuaCeCheckOrderBean> respInfo, int errorCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, errorCode}, this, changeQuickRedirect, false, 18982, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null respInfo still reaches showHttpError and dismissProgress below.
        HuaCeCheckOrderBean huaCeCheckOrderBean = respInfo == null ? null : respInfo.getData();
        if (huaCeCheckOrderBean != null) {
            huaCeCheckOrderBean.getData();
        }
        if (null != respInfo && ("4001".equals(respInfo.getBusinessCode()) || "4002".equals(respInfo.getBusinessCode()))) {
        } else if (null != respInfo && "4003".equals(respInfo.getBusinessCode())) {
        }
        placeHolder.showHttpError(respInfo);
        dismissProgress();
    }

    @Override
    public void onResponseSuccess(RespInfo<HuaCeCheckOrderBean> respInfo, int errorCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, errorCode}, this, changeQuickRedirect, false, 18981, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Progress is hidden before any branch, so the message or dialog below appears without the
        // indicator.
        HuaCeCheckOrderBean huaCeCheckOrderBean = respInfo == null ? null : respInfo.getData();
        dismissProgress();
        placeHolder.dismissProgress();
        // A missing outer bean and a missing inner data block both end with the same retry message
        // and leave the commodity bean unchanged.
        if (huaCeCheckOrderBean == null) {
            placeHolder.showMessage("参数异常，请重新尝试");
            placeHolder.dismissProgress();
            return;
        }
        if (huaCeCheckOrderBean.getData() == null) {
            placeHolder.showMessage("参数异常，请重新尝试");
            placeHolder.dismissProgress();
            return;
        }

        // Only the exact string "1" asks for verification; any other value, including null, takes
        // the else branch.
        if ("1".equals(huaCeCheckOrderBean.getData().getIs_phone_verification())) {
            VerifyPhoneNumberDialog verifyPhoneNumberDialog = new VerifyPhoneNumberDialog();
            // The callback keeps this observer, so after verification it can repeat the check with
            // the same placeholder and commodity bean.
            verifyPhoneNumberDialog.setOnCallBack(new PhoneVerifyCallback(this));
            verifyPhoneNumberDialog.show(placeHolder.getChildFragmentManager(), "ContentDetailDiscountCouponDialog");
            return;
        } else {
            if (huaCeCheckOrderBean.getData() != null) {
                HuaCeCheckOrderBean.DataBean data = huaCeCheckOrderBean.getData();
                // respInfo is non-null here because the bean was read from it; data codes 4001,
                // 4002 and 4003 return without copying anything into the commodity bean.
                if (null != respInfo
                        && ("4001".equals(data.getCode()) || "4002".equals(data.getCode()) || "4003".equals(data.getCode()))) {
                    return;
                }
            }
            HuaCeCheckOrderBean.DataBean data = huaCeCheckOrderBean.getData();
            // Any other code, including null, stores the data block into the commodity bean.
            commodityBean.setData(data);
        }
    }

    @Override
    public void onNoDataResponse(RespInfo<HuaCeCheckOrderBean> respInfo, int errorCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, errorCode}, this, changeQuickRedirect, false, 18983, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike onResponseError, this first forwards the result and code to
        // ProgressObserverViewNotifier, then shows the error and hides progress.
        ProgressObserverViewNotifier.notifyResult(this, respInfo, errorCode);
        placeHolder.showHttpError(respInfo);
        dismissProgress();
    }
}
