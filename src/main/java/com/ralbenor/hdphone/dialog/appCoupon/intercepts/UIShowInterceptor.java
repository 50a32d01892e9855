/*
 * Shows the stacked-coupon dialog for a discount config as one stage of an interceptor chain, and
 * reports its display and button click to two tracking services. intercept checks the config and
 * that its activity is the live top activity, sets pageSource, then builds an AppCouponDialog
 * whose listeners do the rest. On show it marks today as triggered and tracks exposure; on the
 * coupon button it posts the order id, opens the returned jump url and tracks the click; on
 * dismiss it resets pageSource. Each method first offers its call to PatchProxy and returns early
 * if a patch handled it.
 */
package com.ralbenor.hdphone.dialog.appCoupon.intercepts;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.ralbenor.hdphone.dialog.appCoupon.AppCouponDialog;
import com.ralbenor.hdphone.dialog.appCoupon.AppCouponSave;
import com.ralbenor.hdphone.dialog.appCoupon.IInterceptorDispatcher;
import com.ralbenor.hdphone.dialog.appCoupon.datas.AppDiscountUIData;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.common.ZljLegoParamsValue;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.ZljHttpRequest;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.callback.HttpCallback;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;
import java.util.Map;

public class UIShowInterceptor extends BaseInterceptor implements IAppCouponInterceptor {
    /**
     * Read by every PatchProxy.proxy check in this class, including those inside the anonymous
     * listeners, which resolve this name to the outer static field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    String logTag = "弹窗";

    /**
     * "unsupport" means no page is known. intercept sets this before showing the dialog and the
     * dismiss listener restores it, so both tracking methods read the value for the dialog being
     * shown.
     */
    private String pageSource = "unsupport";

    @Keep
    public static class JumEntry {
        public String jumpUrl;

        private JumEntry() {}
    }

    /**
     * Reports one click twice: as a SensorDataTracker "popup_click" event with the config's page
     * id and the jump url, and through ZPMTracker keyed by pageSource with section "200" and the
     * button label. It is called only from openJumpUrl, after the request returned a non-null
     * entry.
     */
    final void trackClick(AppDiscountConfig config, String orderId, String jumpUrl) {
        // When a patch covers this method, isSupported is true and the patch's work replaces the
        // body below; the same check opens every method here.
        if (PatchProxy.proxy(new Object[]{config, orderId, jumpUrl}, this, changeQuickRedirect, false,
                4685, new Class[]{AppDiscountConfig.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("popup_click")
                .withString("page_id", PageAcquireUtil.getPageId(config))
                .withString("operation_area", "10000.6")
                .withString("activity_name", "叠加券")
                .withString("activity_type", "2")
                .withString("order_id", orderId)
                .withString("activity_url", jumpUrl)
                .track();
        // 主动埋点
        Map<String, String> params = new HashMap<String, String>();
        params.put(ZljLegoParamsKey.INSTANCE.getSectionId(), "200");
        params.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(), jumpUrl);
        params.put(ZljLegoParamsKey.ORDER.INSTANCE.getOrderId(), orderId);
        ZPMTracker.INSTANCE.trackPopupClickById(pageSource,
                "叠加券",
                ZljLegoParamsValue.PopupValue.INSTANCE.getPopupValue(),
                0,
                "立即使用",
                params
                );
    }

    /**
     * Reports the exposure once the dialog is on screen, as a SensorDataTracker "popup_show" event
     * and as a ZPMTracker popup show with section "200".
     */
    private void trackShow(AppDiscountConfig config,String orderId) {
        if (PatchProxy.proxy(new Object[]{config,orderId}, this, changeQuickRedirect, false,
                4686, new Class[]{AppDiscountConfig.class,String.class}, Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("popup_show")
                .withString("page_id", PageAcquireUtil.getPageId(config))
                .withString("operation_area", "10000.6")
                .withString("activity_name", "叠加券")
                .withString("activity_type", "2")
                .withString("order_id",orderId)
                .trackExposure();
        // The ZPM page id falls back step by step: pageSource if one is set, else the config's ZPM
        // page id, else "unsupport". For example, with pageSource "unsupport" and getZpmPageId
        // returning null, the show is tracked under "unsupport".
        String pageId = pageSource;
        if ("unsupport".equals(pageSource)) {
            pageId = PageAcquireUtil.getZpmPageId(config);
            if (null == pageId) {
                pageId = "unsupport";
            }
        }
        // 主动埋点
        Map<String, String> params = new HashMap<String, String>();
        params.put(ZljLegoParamsKey.ORDER.INSTANCE.getOrderId(), orderId);
        params.put(ZljLegoParamsKey.INSTANCE.getSectionId(), "200");
        ZPMTracker.INSTANCE.trackPopupShowById(pageId, "叠加券", ZljLegoParamsValue.PopupValue.INSTANCE.getPopupValue(), params);
    }

    /**
     * Only adds the patch check before BaseInterceptor's attach; forwardToNext and notifyNext
     * below follow the same pattern.
     */
    @Override
    public void attach(IInterceptorDispatcher dispatcher) {
        if (PatchProxy.proxy(new Object[]{dispatcher}, this, changeQuickRedirect, false,
                4689, new Class[]{IInterceptorDispatcher.class}, Void.TYPE).isSupported) {
            return;
        }
        super.attach(dispatcher);
    }

    @Override
    public boolean intercept(AppDiscountConfig config) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false,
                4684, new Class[]{AppDiscountConfig.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // String concatenation turns a null config into "UInull", so this log runs before the null
        // check without throwing.
        CouponLog.log(logTag, "UI" + config);


        // A config missing any of these parts returns true, the same result as a shown dialog, so
        // the result does not tell the two cases apart.
        if (config == null || config.activityRef == null || config.uiData == null || config.uiData.getTip() == null) {
            // 参数不完整中断
            return true;
        }

        // The button text of the config (the web page's action type, set by
        // WebAppCouponInterceptor) is the page source for ZPM tracking; without it the ZPM page id
        // of the config is used. It stays set until the dialog is dismissed, when it goes back to
        // "unsupport".
        String zpmPageId = PageAcquireUtil.getZpmPageId(config);
        this.pageSource = !TextUtils.isEmpty(config.buttonText) ? config.buttonText
                : zpmPageId != null ? zpmPageId : "unsupport";

        AppDiscountUIData.TipBean tip = config.uiData.getTip();
        Activity activity = config.activityRef.get();
        // The activity is held weakly and may already be gone; the dialog is shown only on the
        // activity that is currently on top, so a config for a page in the background is dropped.
        if (activity == null ||
                activity.isDestroyed() ||
                activity.isFinishing() ||
                activity != ActivityUtils.getTopActivity()) {
            // 界面不可见，中断
            CouponLog.log(logTag, "不可见");
            return true;
        }
        // Captured once and shared by the show, click and request callbacks, so all of them refer
        // to the same order.
        String orderId = tip.getOrderId();
        AppCouponDialog dialog = new AppCouponDialog(activity, tip);
        // Marking the day and tracking exposure wait for onShow, so they happen only if the dialog
        // really appears, not when it is built.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false,
                        4692, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                CouponLog.log(logTag, "已经显示了");
                AppCouponSave.markTriggeredToday();

                trackShow(config, orderId);
            }
        });
        // A tap does not close the dialog; it stays open while the coupon-use request runs and is
        // closed from the request's onFinish.
        dialog.setOnListener(new AppCouponDialog.OnAppCouponListener() {
            @Override
            public void onCouponClick(Dialog dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false,
                        4693, new Class[]{Dialog.class}, Void.TYPE).isSupported) {
                    return;
                }
                CouponLog.log(logTag, "取领取");
                ZljHttpRequest.getBuilder()
                        .urlName("ralsavex")
                        .url("/zzopen/zljmall/useSpCoupon")
                        .params(new ParamsMap().putParamsWithNotNull("orderId", orderId))
                        .build()
                        .request(new HttpCallback<JumEntry>() {
                            @Override
                            public void onFinish() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                        4695, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                // Dismissing leads to the dismiss listener resetting pageSource,
                                // which trackClick reads in onSuccess, so the click carries the
                                // set page only if onSuccess runs before that reset.
                                dialog.dismiss();
                            }

                            @Override
                            public void onSuccess(JumEntry jumEntry) {
                                if (PatchProxy.proxy(new Object[]{jumEntry}, this, changeQuickRedirect, false,
                                        4696, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                openJumpUrl(jumEntry);
                            }

                            public void openJumpUrl(JumEntry jumEntry) {
                                if (PatchProxy.proxy(new Object[]{jumEntry}, this, changeQuickRedirect, false,
                                        4694, new Class[]{JumEntry.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // With a null entry there is no navigation and no click is
                                // tracked.
                                if (null != jumEntry) {
                                    // Navigation goes through ActivityUrlInterceptUtils with the
                                    // dialog's host activity, not through a direct activity start.
                                    ActivityUrlInterceptUtils.interceptActivityUrl(jumEntry.jumpUrl, activity);

                                    trackClick(config, orderId, jumEntry.jumpUrl);
                                }

                            }
                        });
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false,
                        4697, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Clearing the page here keeps a later dialog from being tracked under this
                // dialog's page.
                pageSource = "unsupport";
            }
        });
        dialog.show();

        // Reached after show() is called; the outcome of the tap and request arrives later through
        // the listeners.
        return true;
    }

    @Override
    public void forwardToNext(AppDiscountConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false,
                4688, new Class[]{AppDiscountConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        super.forwardToNext(config);
    }

    @Override
    public void notifyNext(AppDiscountConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false,
                4687, new Class[]{AppDiscountConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        super.notifyNext(config);
    }
}
