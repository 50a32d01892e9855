/*
 * Sends analytics events for the product search and filter page: tab switches, operation-module
 * clicks, search-word and filter exposures, filter-goods clicks, and model-strip and model clicks.
 * Every public static method first offers the call to PatchProxy with its own distinct number and
 * returns at once when the proxy reports it handled the call. Otherwise the method sends one event
 * through SensorDataTracker, always with page id "10017", and a matching one through ZPMTracker,
 * always under "Z8299", both built from the same arguments. Clicks and the search-word and
 * highlight exposures are sent on the caller's thread. The quick-filter, model-strip and
 * operation-module exposures are wrapped in Runnables and handed to ProductTrackIdleServices. The
 * only state is changeQuickRedirect, which every proxy call shares.
 */
package com.ralbenor.hdphone.mvp.presenter.product;

import com.cicada.player.utils.Logger;
import com.ralbenor.hdphone.mvp.view.idle.product.services.ProductTrackIdleServices;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;

/**
 * Description：机型解读 顶部的点击 以及 埋点
 */
public class ProductSearchFiltrateTrackHelper {
    /**
     * Passed to every PatchProxy.proxy call in this class, including those inside the queued
     * Runnables. Nothing here assigns it, so while it stays unset the original method bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The sensor click carries the tab name under tab_name. The ZPM click puts the same name under
     * the first-tab key, with the fixed sort name "tab切换", in section "104" at index 0.
     */
    public static void trackTabSwitchClick(String tabName) {
        // When the proxy reports the call as supported, it has already handled the call, so the
        // body must not send the events a second time. The Object array and the Class array list
        // this method's parameters in the same order.
        if (PatchProxy.proxy(new Object[]{tabName}, null, changeQuickRedirect, true, 8372, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_app").withPageIdValue("10017")
                .withString("operation_area", "10017.4")
                .withString("tab_name", tabName)
                .trackClick();

        // A new map is built on each call, so no parameters carry over from one event to the next.
        HashMap<String, String> map = new HashMap<>();
        map.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), tabName);
        map.put(ZljLegoParamsKey.INSTANCE.getSortName(), "tab切换");
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "104", 0, map);
    }

    /**
     * Reports under the same operation area "10017.4" and ZPM section "104" as a tab switch. Here
     * the module name goes into operation_module and the sort-name key, and no tab name is sent.
     */
    public static void trackOperationModuleClick(String operationModule) {
        if (PatchProxy.proxy(new Object[]{operationModule}, null, changeQuickRedirect, true, 8364, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_app").withPageIdValue("10017").withString("operation_module", operationModule).withString("operation_area", "10017.4").trackClick();
        final HashMap<String, String> map = new HashMap<>();
        map.put(ZljLegoParamsKey.INSTANCE.getSortName(), operationModule);
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "104", 0, map);
    }

    /**
     * searchWord must be non-null. A null reaches replace after the sensor event is already out,
     * so the NullPointerException stops only the ZPM report.
     */
    public static void trackSearchWordExposure(String searchWord) {
        if (PatchProxy.proxy(new Object[]{searchWord}, null, changeQuickRedirect, true, 8365, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("area_show").withPageIdValue("10017").withString("search_word", searchWord).withString("operation_area", "10017.5").trackExposure();

        // Only the ZPM copy is reformatted, and the sensor event keeps the raw text. For example,
        // "a,b,c" becomes "a&b&c" and is sent as module content in section "105".
        String formattedSearchWord = searchWord.replace(",", "&");
        HashMap<String, String> map = new HashMap<>();
        map.put(ZljLegoParamsKey.INSTANCE.getModuleContent(), formattedSearchWord);
        ZPMTracker.INSTANCE.trackAreaExposure("Z8299", new AreaExposureCommonParams().setSectionId("105").setExtraCustomParams(map));
    }

    /**
     * Returns right after queuing, so no exposure has been reported yet when this method returns.
     * The parameter is final because the anonymous Runnable captures it.
     */
    public static void trackQuickFilterExposure(final String operationModuleName) {
        if (PatchProxy.proxy(new Object[]{operationModuleName}, null, changeQuickRedirect, true, 8363, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 交给空闲任务执行上报
        ProductTrackIdleServices.getInstance().addTask(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                // The pre and suf instrumentation calls bracket each run. Every exit path,
                // including the patched early return, calls sufRunMethod before leaving.
                NBSRunnableInstrumentation.preRunMethod(this);
                // The call passes this and false because run() is an instance method, unlike the
                // static methods around it. The number differs from the enclosing method's number.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8373, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                Logger.d("ProductSearchFiltrateTrackHelper", " 快筛项 上报埋点");
                SensorDataTracker.getInstance().newSensorData("area_show").withPageIdValue("10017").withString("operation_module", "快捷筛选入口").withString("operation_module_name", operationModuleName).withString("operation_area", "10017.4").trackExposure();
                // Quick-filter content is split on semicolons, not commas as in the search-word
                // case. For example, "全新;国行" becomes "全新&国行" and goes into ZPM's module content,
                // while the sensor event keeps the raw name.
                String moduleContent = operationModuleName.replace(";", "&");
                final HashMap<String, String> map = new HashMap<>();
                map.put(ZljLegoParamsKey.INSTANCE.getSortName(), "快捷筛选入口");
                map.put(ZljLegoParamsKey.INSTANCE.getModuleContent(), moduleContent);
                ZPMTracker.INSTANCE.trackAreaExposure("Z8299", new AreaExposureCommonParams().setSectionId("104").setExtraCustomParams(map));
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Takes no arguments, so both events carry only the fixed module name "机型亮点快筛" in area
     * "10017.4" and section "104". It is sent immediately instead of being queued.
     */
    public static void trackHighlightFilterExposure() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8371, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("area_show").withPageIdValue("10017").withString("operation_module", "机型亮点快筛").withString("operation_area", "10017.4").trackExposure();
        final HashMap<String, String> map = new HashMap<>();
        map.put(ZljLegoParamsKey.INSTANCE.getSortName(), "机型亮点快筛");
        ZPMTracker.INSTANCE.trackAreaExposure("Z8299", new AreaExposureCommonParams().setSectionId("104").setExtraCustomParams(map));
    }

    /**
     * Delegates with a null tab name. The resulting events therefore carry tab_name and the
     * first-tab key as null.
     */
    public static void trackFilterClickByPresenter(String operationModule, String filterContent, boolean hasOperationArea, ProductSearchPresenterV3Impl presenter) {
        // The boolean is boxed as a Byte, 1 or 0, in the argument array, while the Class array
        // still lists Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{operationModule, filterContent, new Byte(hasOperationArea ? (byte) 1 : (byte) 0), presenter}, null, changeQuickRedirect, true, 8361, new Class[]{String.class, String.class, Boolean.TYPE, ProductSearchPresenterV3Impl.class}, Void.TYPE).isSupported) {
            return;
        }
        trackFilterGoodsClickByPresenter(operationModule, filterContent, null, hasOperationArea, presenter);
    }

    /**
     * presenter must be non-null because its query string is read before any event is sent.
     * tabName may be null, as it is when trackFilterClickByPresenter calls this method.
     */
    public static void trackFilterGoodsClickByPresenter(String operationModule, String filterContent, String tabName, boolean hasOperationArea, ProductSearchPresenterV3Impl presenter) {
        if (PatchProxy.proxy(new Object[]{operationModule, filterContent, tabName, new Byte(hasOperationArea ? (byte) 1 : (byte) 0), presenter}, null, changeQuickRedirect, true, 8362, new Class[]{String.class, String.class, String.class, Boolean.TYPE, ProductSearchPresenterV3Impl.class}, Void.TYPE).isSupported) {
            return;
        }
        // Read once so that both trackers report the same value, as filter_log_id and as the
        // filter-log-id key.
        String queryString = presenter.getQueryString(true);
        // If hasOperationArea is false, operation_area is sent as null instead of "10017.4".
        SensorDataTracker.getInstance().newSensorData("click_filter_goods").withPageIdValue("10017").withString("operation_module", operationModule).withString("operation_area", hasOperationArea ? "10017.4" : null).withString("filter_content", filterContent)
                .withString("tab_name", tabName)
                .withString("filter_log_id", queryString)
                .trackClick();
        final HashMap<String, String> map = new ParamsMap();
        map.put(ZljLegoParamsKey.INSTANCE.getSortName(), operationModule);
        map.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), tabName);
        map.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getFilterLogId(), queryString);
        // The section follows the same flag: true gives "104" and false gives "107". For example,
        // (module "品牌", content "苹果", hasOperationArea false) reports filter content "苹果" in
        // section "107" with no operation area.
        ZPMTracker.INSTANCE.trackFilterGoods("Z8299", hasOperationArea ? "104" : "107", filterContent, map);
    }


    /**
     * The caller supplies filterLogId directly, so no presenter is needed. The area is always
     * "10017.4" and the section always "104", whatever the caller's context.
     */
    public static void trackFilterGoodsClick(String filterLogId, String operationModule, String filterContent, String tabName) {
        if (PatchProxy.proxy(new Object[]{filterLogId, operationModule, filterContent, tabName}, null, changeQuickRedirect, true, 8370, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_filter_goods").withPageIdValue("10017").withString("operation_module", operationModule).withString("operation_area", "10017.4").withString("filter_content", filterContent)
                .withString("tab_name", tabName)
                .withString("filter_log_id", filterLogId)
                .trackClick();
        final HashMap<String, String> map = new ParamsMap();
        map.put(ZljLegoParamsKey.INSTANCE.getSortName(), operationModule);
        map.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), tabName);
        map.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getFilterLogId(), filterLogId);
        ZPMTracker.INSTANCE.trackFilterGoods("Z8299", "104", filterContent, map);
    }

    /**
     * All three parameters are final because the queued Runnable reads them later. Only
     * goodModelId reaches ZPM, while goodsModelName and operaModuleName go only to the sensor
     * event.
     */
    public static void trackGoodsModelStripExposure(final String goodModelId, final String goodsModelName, final String operaModuleName) {
        if (PatchProxy.proxy(new Object[]{goodModelId, goodsModelName, operaModuleName}, null, changeQuickRedirect, true, 8366, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 交给空闲任务执行上报
        ProductTrackIdleServices.getInstance().addTask(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8374, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                Logger.d("ProductSearchFiltrateTrackHelper", " 机型条 上报埋点");
                // Unlike the quick-filter exposure, this event sets no operation_area.
                SensorDataTracker.getInstance().newSensorData("area_show").withPageIdValue("10017").withString("operation_module", "机型条")
                        .withString("goods_model_id", goodModelId)
                        .withString("goods_model_name", goodsModelName)
                        .withString("operation_module_name", operaModuleName)
                        .trackExposure();
                final HashMap<String, String> map = new ParamsMap();
                map.put(ZljLegoParamsKey.INSTANCE.getSortName(), "机型条");
                map.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getModelId(), goodModelId);
                // Model-strip events use section "112", which the strip click and the model click
                // share.
                ZPMTracker.INSTANCE.trackAreaExposure("Z8299", new AreaExposureCommonParams().setSectionId("112")
                        .setExtraCustomParams(map));
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * The click counterpart of trackGoodsModelStripExposure, with the same fields. It is sent on
     * the caller's thread at index 0.
     */
    public static void trackGoodsModelStripClick(String goodModelId, String goodsModelName, String operaModuleName) {
        if (PatchProxy.proxy(new Object[]{goodModelId, goodsModelName, operaModuleName}, null, changeQuickRedirect, true, 8368, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_app").withPageIdValue("10017").withString("operation_module", "机型条")
                .withString("goods_model_id", goodModelId)
                .withString("goods_model_name", goodsModelName)
                .withString("operation_module_name", operaModuleName)
                .trackClick();
        final HashMap<String, String> map = new ParamsMap();
        map.put(ZljLegoParamsKey.INSTANCE.getSortName(), "机型条");
        map.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getModelId(), goodModelId);
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "112", 0, map);
    }

    /**
     * Same flow as the model-strip exposure, except that the caller's operationModule replaces the
     * fixed "机型条" as both operation_module and sort name, and no operation_module_name is sent.
     */
    public static void trackOperationModuleExposure(final String operationModule, final String goodModelId, final String goodsModelName) {
        if (PatchProxy.proxy(new Object[]{operationModule, goodModelId, goodsModelName}, null, changeQuickRedirect, true, 8367, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 交给空闲任务执行上报
        ProductTrackIdleServices.getInstance().addTask(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8375, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                Logger.d("ProductSearchFiltrateTrackHelper", " 机型解读 上报埋点");
                SensorDataTracker.getInstance().newSensorData("area_show").withPageIdValue("10017").withString("operation_module", operationModule)
                        .withString("goods_model_id", goodModelId)
                        .withString("goods_model_name", goodsModelName).trackExposure();
                final HashMap<String, String> map = new ParamsMap();
                map.put(ZljLegoParamsKey.INSTANCE.getSortName(), operationModule);
                map.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getModelId(), goodModelId);
                ZPMTracker.INSTANCE.trackAreaExposure("Z8299", new AreaExposureCommonParams().setSectionId("112")
                        .setExtraCustomParams(map));
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * The click counterpart of trackOperationModuleExposure, with the same three values, section
     * "112" and index 0. It is sent immediately.
     */
    public static void trackGoodsModelClick(String operationModule, String goodModelId, String goodsModelName) {
        if (PatchProxy.proxy(new Object[]{operationModule, goodModelId, goodsModelName}, null, changeQuickRedirect, true, 8369, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_app").withPageIdValue("10017").withString("operation_module", operationModule).withString("goods_model_id", goodModelId).withString("goods_model_name", goodsModelName).trackClick();
        final HashMap<String, String> map = new ParamsMap();
        map.put(ZljLegoParamsKey.INSTANCE.getSortName(), operationModule);
        map.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getModelId(), goodModelId);
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "112", 0, map);
    }
}
