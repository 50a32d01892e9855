/*
 * Reports home-page bottom tip and popup events to two analytics trackers. Each public method
 * first offers the call to the PatchProxy hook and returns early if the hook handles it. Otherwise
 * it builds one SensorDataTracker event through a chained builder, then reports the matching event
 * to ZPMTracker with a small string map. The class keeps no state of its own beyond the static
 * changeQuickRedirect, so the methods can be called in any order. Methods taking a Tip or
 * LocalModelVo read the order id or title from it, so a null argument throws before anything is
 * sent.
 */
package com.ralbenor.hdphone.mvp.view.home.helper;

import com.ralbenor.hdphone.mvp.entity.home.HomeBottomTipBean;
import com.ralbenor.hdphone.mvp.entity.home.RecycleLocalModelBean;
import com.ralbenor.hdphone.mvp.view.idle.product.services.ProductTrackIdleServices;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.common.ZljLegoParamsValue;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;

public class HomeBottomDialogTrick {
    /**
     * Static redirect handed to every PatchProxy.proxy call in this class; when the returned
     * result has isSupported set, the method returns without tracking anything.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    public void trackPayNowClick(HomeBottomTipBean.Tip tipData) {
        // Each method passes a numeric id and its argument types so PatchProxy can match the call;
        // every method in this class uses a different id.
        if (PatchProxy.proxy(new Object[]{tipData}, this, changeQuickRedirect, false, 12180, new Class[]{HomeBottomTipBean.Tip.class}, Void.TYPE).isSupported) {
            return;
        }
        // The Sensors event and the ZPM event below describe the same click: both carry the same
        // button label and the Tip's order id, here as operation_module and order_id, below under
        // the sort-name and order-id keys.
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageIdValue("10001")
                .withString("operation_module", "立即支付")
                .withString("operation_area", "10001.22")
                .withString("order_id", tipData.getZzOrderId())
                .trackClick();

        HashMap<String, String> params = new HashMap<>();
        params.put(ZljLegoParamsKey.INSTANCE.getSortName(), "立即支付");
        params.put(ZljLegoParamsKey.ORDER.INSTANCE.getOrderId(), tipData.getZzOrderId());
        // The pay and close buttons both report section "122" at position 0, so only the sort-name
        // label tells them apart in ZPM.
        ZPMTracker.INSTANCE.trackZpmClick("S4976", "122", 0, params);
    }

    public void trackCloseClick(HomeBottomTipBean.Tip tipData) {
        if (PatchProxy.proxy(new Object[]{tipData}, this, changeQuickRedirect, false, 12182, new Class[]{HomeBottomTipBean.Tip.class}, Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageIdValue("10001")
                .withString("operation_module", "关闭")
                .withString("operation_area", "10001.22")
                .withString("order_id", tipData.getZzOrderId())
                .trackClick();

        // Same map shape as the pay-now click, differing only in the label.
        HashMap<String, String> params = new HashMap<>();
        params.put(ZljLegoParamsKey.INSTANCE.getSortName(), "关闭");
        params.put(ZljLegoParamsKey.ORDER.INSTANCE.getOrderId(), tipData.getZzOrderId());
        ZPMTracker.INSTANCE.trackZpmClick("S4976", "122", 0, params);
    }

    public void trackNewUserBenefitExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12184, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Calls track() with event_type set explicitly rather than trackExposure(); the click
        // method below does the same with "click".
        SensorDataTracker.getInstance().newSensorData("home_popup_show")
                .withPageIdValue("10001")
                .withString("operation_area", "10001.24")
                .withString("activity_name", "新人福利")
                .withString("activity_type", "1")
                .withString("event_type", "explosure")
                .track();

        HashMap<String, String> params = new HashMap<>();
        // Section "124" travels inside the params map here, whereas the matching click method
        // passes it as the last trackPopupClickById argument.
        params.put(ZljLegoParamsKey.INSTANCE.getSectionId(), "124");
        ZPMTracker.INSTANCE.trackPopupShowById("S4976", "新人福利", ZljLegoParamsValue.PopupValue.INSTANCE.getActivityType(), params);
    }

    public void trackNewUserBenefitClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12183, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("home_popup_click")
                .withPageIdValue("10001")
                .withString("operation_area", "10001.24")
                .withString("activity_name", "新人福利")
                .withString("activity_type", "1")
                .withString("event_type", "click")
                .track();

        // The map stays empty because the position, the button label and section "124" go in as
        // separate arguments.
        HashMap<String, String> params = new HashMap<>();
        ZPMTracker.INSTANCE.trackPopupClickById("S4976", "新人福利", ZljLegoParamsValue.PopupValue.INSTANCE.getActivityType(), 0, "查看", params, "124");
    }

    public void trackPayAreaExposure(HomeBottomTipBean.Tip tipData) {
        if (PatchProxy.proxy(new Object[]{tipData}, this, changeQuickRedirect, false, 12181, new Class[]{HomeBottomTipBean.Tip.class}, Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("area_show")
                .withPageIdValue("10001")
                .withString("operation_area", "10001.22")
                .withString("order_id", tipData.getZzOrderId())
                .trackExposure();

        // The ZPM exposure is queued on ProductTrackIdleServices instead of being sent inline; the
        // lambda captures tipData, so the order id is read when the task runs, not when this
        // method is called.
        ProductTrackIdleServices.getInstance().addTask(() -> {
            HashMap<String, String> temp = new HashMap<>();
            temp.put(ZljLegoParamsKey.ORDER.INSTANCE.getOrderId(), tipData.getZzOrderId());
            ZPMTracker.INSTANCE.trackAreaExposure("S4976", new AreaExposureCommonParams()
                    .setSectionId("122")
                    .setExtraCustomParams(temp));
        });

    }

    public void trackLocalModelExposure(RecycleLocalModelBean.LocalModelVo model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 12185, new Class[]{RecycleLocalModelBean.LocalModelVo.class}, Void.TYPE).isSupported) {
            return;
        }
        // From here on, the methods set page_id as the int 10001 through withInt, while the methods
        // above set the string "10001" through withPageIdValue.
        SensorDataTracker.getInstance().newSensorData("home_popup_show")
                .withInt("page_id", 10001)
                .withString("operation_area", "10001.27")
                .withString("activity_name", model.getTitle())
                .withString("activity_type", "1")
                .trackExposure();

        // Section "127" pairs with operation_area "10001.27", and the popup name reported to ZPM
        // is the model title, as in the Sensors event.
        HashMap<String, String> params = new HashMap<>();
        params.put(ZljLegoParamsKey.INSTANCE.getSectionId(), "127");
        ZPMTracker.INSTANCE.trackPopupShowById("S4976", model.getTitle(), ZljLegoParamsValue.PopupValue.INSTANCE.getActivityType(), params);
    }

    public void trackPriceBoostCouponClick(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 12186, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withInt("page_id", 10001)
                .withString("operation_area", "10001.27")
                .withString("activity_name", title)
                .withString("operation_module", "加价券")
                .withString("activity_type", "1")
                .trackClick();

        HashMap<String, String> params = new HashMap<>();
        // Only the sort name is set, to the coupon title, so ZPM receives the title while Sensors
        // also gets the fixed module label.
        params.put(ZljLegoParamsKey.INSTANCE.getSortName(), title);

        ZPMTracker.INSTANCE.trackZpmClick("S4976", "127", 0, params);
    }

    public void trackPreviousVisitExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12189, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("home_popup_show")
                .withInt("page_id", 10001)
                .withString("operation_area", "10001.22")
                .withString("activity_name", "上次访问引导")
                .withString("activity_type", "3")
                .trackExposure();

        HashMap<String, String> params = new HashMap<>();
        params.put(ZljLegoParamsKey.INSTANCE.getSectionId(), "122");
        // Uses the guide popup type rather than the activity type used by the other popup methods,
        // matching activity_type "3" in the Sensors event.
        ZPMTracker.INSTANCE.trackPopupShowById("S4976", "上次访问引导", ZljLegoParamsValue.PopupValue.INSTANCE.getGuideType(), params);
    }

    public void trackPreviousVisitClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12188, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("home_popup_click")
                .withInt("page_id", 10001)
                .withString("operation_area", "10001.22")
                .withString("activity_name", "上次访问引导")
                .withString("operation_module", "查看")
                .withString("activity_type", "3")
                .trackClick();

        HashMap<String, String> params = new HashMap<>();
        // The manual click reports position 0 with the same label as its operation_module; the
        // auto-dismiss method below reports position 1, so the two outcomes stay separable.
        ZPMTracker.INSTANCE.trackPopupClickById("S4976", "上次访问引导", ZljLegoParamsValue.PopupValue.INSTANCE.getGuideType(), 0, "查看", params, "122");
    }

    public void trackPreviousVisitAutoDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12187, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("home_popup_click")
                .withInt("page_id", 10001)
                .withString("operation_area", "10001.22")
                .withString("activity_name", "上次访问引导")
                .withString("operation_module", "自动消失")
                .withString("activity_type", "3")
                .trackClick();

        HashMap<String, String> params = new HashMap<>();
        // Auto-dismiss is sent as a popup click, told apart from the manual click only by position
        // 1 and its label.
        ZPMTracker.INSTANCE.trackPopupClickById("S4976", "上次访问引导", ZljLegoParamsValue.PopupValue.INSTANCE.getGuideType(), 1, "自动消失", params, "122");
    }
}
