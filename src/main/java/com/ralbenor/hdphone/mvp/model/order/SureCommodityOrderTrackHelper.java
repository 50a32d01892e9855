/*
 * Reports clicks and popup exposures on the order-confirmation page to two trackers in turn:
 * SensorDataTracker first, then ZPMTracker with the same module values. The class holds no state
 * besides changeQuickRedirect. Every method is static and first lets PatchProxy.proxy intercept
 * the call, returning early when the result reports isSupported.
 */
package com.ralbenor.hdphone.mvp.model.order;

import android.text.TextUtils;

import com.ralbenor.hdphone.activity.SureCommodityOrderActivity;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.common.ZljLegoParamsValue;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;
import java.util.Map;

public class SureCommodityOrderTrackHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All nine strings feed both trackers, but service is the only one checked for null in this
     * method, and secondaryTab the only one checked for emptiness.
     */
    public static void trackOrderClick(String operation_module,
                                       String operation_module_name,
                                       String service,
                                       String goods_id,
                                       String goods_name,
                                       String pay_method,
                                       String pay_method_type,
                                       String pay_method_type_value,
                                       String secondaryTab) {
        if (PatchProxy.proxy(new Object[]{operation_module,
                        operation_module_name,
                        service,
                        goods_id,
                        goods_name,
                        pay_method,
                        pay_method_type,
                        pay_method_type_value,
                        secondaryTab}, null,
                changeQuickRedirect,
                true, 7122,
                new Class[]{String.class, String.class,
                        String.class, String.class, String.class,
                        String.class, String.class, String.class, String.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The page id is sent here as a string field, while the other two methods use
        // withPageIdValue. goods_id is sent twice, under goods_id and under zz_goods_id.
        SensorDataTracker.getInstance()
                .newSensorData("click_app").withString("page_id", String.valueOf(10036))
                .withString("operation_module", operation_module)
                .withString("operation_module_name", operation_module_name)
                .withString("service_item", service)
                .withString("goods_id", goods_id)
                .withString("zz_goods_id", goods_id)
                .withString("goods_name", goods_name)
                .trackClick();

        // This runs after the sensor event, so that tracker gets the raw service value while ZPM
        // gets the rewritten one. Null becomes an empty string and each ";" becomes "&", so
        // "a;b;c" becomes "a&b&c". Moving this line above the sensor call would change what that
        // tracker records.
        service = service == null ? "" : service.replace(";", "&");
        ParamsMap map = new ParamsMap();
        map.putParamsWithNotNull(ZljLegoParamsKey.INSTANCE.getModuleContent(), service);
        // TextUtils.isEmpty is true for both null and "", so in either case the fixed label is
        // sent and the key is never left blank.
        map.put(ZljLegoParamsKey.INSTANCE.getSecondaryTab(),
                TextUtils.isEmpty(secondaryTab)? "提交订单" : secondaryTab);
        map.put(ZljLegoParamsKey.ORDER.INSTANCE.getInfoId(), goods_id);
        // The three pay values are handed to SureOrderInstalmentTrackHelper together with the map
        // before the map is sent, so anything it adds is part of this ZPM click.
        SureOrderInstalmentTrackHelper.putPayParams(map, pay_method, pay_method_type, pay_method_type_value);
        ZPMTracker.INSTANCE.trackZpmClick("C8447", "103", 0,
                map);
    }

    public static void trackPopupShow(SureCommodityOrderActivity context,
                                      String moduleName) {
        if (PatchProxy.proxy(new Object[]{context, moduleName}, null,
                changeQuickRedirect,
                true, 7123,
                new Class[]{SureCommodityOrderActivity.class, String.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The sensor event is fixed to page 10036 and area 10036.5. ZPM receives moduleName, the
        // popup type from ZljLegoParamsValue, a null argument and "105".
        SensorDataTracker.getInstance().newSensorData("popup_show")
                .withPageIdValue("10036")
                .withString("operation_area", "10036.5")
                .withString("operation_module_name", moduleName)
                .trackExposure();
        ZPMTracker.INSTANCE.trackPopupShowById("C8447", moduleName,
                ZljLegoParamsValue.PopupValue.INSTANCE.getPopupType(), null, "105");

    }

    public static void trackClickModule(String module) {
        if (PatchProxy.proxy(new Object[]{module}, null,
                changeQuickRedirect, true, 7124,
                new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The module string is used as both the sensor operation_module and the ZPM secondary tab.
        // Unlike trackOrderClick, no fallback is applied, so an empty module is sent as is.
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageIdValue("10036")
                .withString("operation_module", module)
                .trackClick();

        Map<String, String> otherParams = new HashMap<>();
        otherParams.put(ZljLegoParamsKey.INSTANCE.getSecondaryTab(), module);
        // Same first argument "C8447" as trackOrderClick, but "102" instead of "103", which keeps
        // these two kinds of click apart.
        ZPMTracker.INSTANCE.trackZpmClick("C8447", "102", 0,
                otherParams);
    }
}
