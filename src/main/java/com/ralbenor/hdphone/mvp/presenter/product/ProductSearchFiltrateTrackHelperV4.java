/*
 * A narrower counterpart of ProductSearchFiltrateTrackHelper that works with
 * ProductSearchPresenterV4Impl. It sends the search-word exposure, the filter-goods clicks, and
 * the model-strip and operation-module exposures and clicks, using the same event names, page id
 * "10017", "Z8299" and section ids. Each method is guarded by PatchProxy with numbers distinct
 * from the other helper's, then reports to both SensorDataTracker and ZPMTracker. The two exposure
 * methods for model strips and operation modules hand their work to ProductTrackIdleServices as
 * Runnables, and everything else is sent on the caller's thread. Debug logs reuse the tag
 * ProductSearchFiltrateTrackHelper, so one log filter catches both classes.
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
public class ProductSearchFiltrateTrackHelperV4 {
    /**
     * This field is separate from the other helper's, and every proxy call in this class and in
     * its anonymous Runnables reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * searchWord must be non-null, because replace runs after the sensor event and a null would
     * stop the ZPM report.
     */
    public static void trackSearchWordExposure(String searchWord) {
        if (PatchProxy.proxy(new Object[]{searchWord}, null, changeQuickRedirect, true, 8380, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("area_show").withPageIdValue("10017").withString("search_word", searchWord).withString("operation_area", "10017.5").trackExposure();
        // For example, "a,b" is sent to ZPM as "a&b" in section "105", while the sensor event gets
        // the original "a,b".
        String formattedSearchWord = searchWord.replace(",", "&");
        HashMap<String, String> map = new HashMap<>();
        map.put(ZljLegoParamsKey.INSTANCE.getModuleContent(), formattedSearchWord);
        ZPMTracker.INSTANCE.trackAreaExposure("Z8299", new AreaExposureCommonParams().setSectionId("105").setExtraCustomParams(map));
    }

    /**
     * Passes a null tab name through, so tab_name and the first-tab key are reported as null.
     */
    public static void trackFilterClickByPresenter(String operationModule, String filterContent, boolean hasOperationArea, ProductSearchPresenterV4Impl presenter) {
        // The boolean is boxed as a Byte, 1 or 0, while the Class array lists Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{operationModule, filterContent, new Byte(hasOperationArea ? (byte) 1 : (byte) 0), presenter}, null, changeQuickRedirect, true, 8376, new Class[]{String.class, String.class, Boolean.TYPE, ProductSearchPresenterV4Impl.class}, Void.TYPE).isSupported) {
            return;
        }
        trackFilterGoodsClickByPresenter(operationModule, filterContent, null, hasOperationArea, presenter);
    }

    /**
     * Reads the filter log id from the V4 presenter, which must be non-null, and sends it to both
     * trackers so the two events match.
     */
    public static void trackFilterGoodsClickByPresenter(String operationModule, String filterContent, String tabName, boolean hasOperationArea, ProductSearchPresenterV4Impl presenter) {
        if (PatchProxy.proxy(new Object[]{operationModule, filterContent, tabName, new Byte(hasOperationArea ? (byte) 1 : (byte) 0), presenter}, null, changeQuickRedirect, true, 8377, new Class[]{String.class, String.class, String.class, Boolean.TYPE, ProductSearchPresenterV4Impl.class}, Void.TYPE).isSupported) {
            return;
        }
        String queryString = presenter.getQueryString(true);
        // The operation area is "10017.4" only when hasOperationArea is true. Otherwise it is
        // null.
        SensorDataTracker.getInstance().newSensorData("click_filter_goods").withPageIdValue("10017").withString("operation_module", operationModule).withString("operation_area", hasOperationArea ? "10017.4" : null).withString("filter_content", filterContent)
                .withString("tab_name", tabName)
                .withString("filter_log_id", queryString)
                .trackClick();
        final HashMap<String, String> map = new ParamsMap();
        map.put(ZljLegoParamsKey.INSTANCE.getSortName(), operationModule);
        map.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), tabName);
        map.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getFilterLogId(), queryString);
        // The flag also selects the section. For example, hasOperationArea true gives "104" and
        // false gives "107", with filterContent passed through as the filter value.
        ZPMTracker.INSTANCE.trackFilterGoods("Z8299", hasOperationArea ? "104" : "107", filterContent, map);
    }

    /**
     * The Runnable captures the final parameters and sends them when ProductTrackIdleServices runs
     * it. goodsModelName and operaModuleName reach only the sensor event.
     */
    public static void trackGoodsModelStripExposure(final String goodModelId, final String goodsModelName, final String operaModuleName) {
        if (PatchProxy.proxy(new Object[]{goodModelId, goodsModelName, operaModuleName}, null, changeQuickRedirect, true, 8381, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 交给空闲任务执行上报
        ProductTrackIdleServices.getInstance().addTask(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                // Every exit of run(), the patched early return included, pairs preRunMethod with
                // sufRunMethod.
                NBSRunnableInstrumentation.preRunMethod(this);
                // This is an instance call on the Runnable, so it passes this and false, with its
                // own number.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8389, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                Logger.d("ProductSearchFiltrateTrackHelper", " 机型条 上报埋点");
                SensorDataTracker.getInstance().newSensorData("area_show").withPageIdValue("10017").withString("operation_module", "机型条")
                        .withString("goods_model_id", goodModelId)
                        .withString("goods_model_name", goodsModelName)
                        .withString("operation_module_name", operaModuleName)
                        .trackExposure();
                // The ZPM side gets only the fixed sort name and the model id, in section "112".
                final HashMap<String, String> map = new ParamsMap();
                map.put(ZljLegoParamsKey.INSTANCE.getSortName(), "机型条");
                map.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getModelId(), goodModelId);
                ZPMTracker.INSTANCE.trackAreaExposure("Z8299", new AreaExposureCommonParams().setSectionId("112")
                        .setExtraCustomParams(map));
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * The click form of the strip event, with the same fields and section "112" at index 0, sent
     * on the caller's thread.
     */
    public static void trackGoodsModelStripClick(String goodModelId, String goodsModelName, String operaModuleName) {
        if (PatchProxy.proxy(new Object[]{goodModelId, goodsModelName, operaModuleName}, null, changeQuickRedirect, true, 8383, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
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
     * Like the strip exposure, but the caller's operationModule becomes both operation_module and
     * the sort name, and no operation_module_name is sent.
     */
    public static void trackOperationModuleExposure(final String operationModule, final String goodModelId, final String goodsModelName) {
        if (PatchProxy.proxy(new Object[]{operationModule, goodModelId, goodsModelName}, null, changeQuickRedirect, true, 8382, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Queued like the other exposures, so nothing is reported until ProductTrackIdleServices
        // runs the task.
        ProductTrackIdleServices.getInstance().addTask(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8390, new Class[0], Void.TYPE).isSupported) {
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
     * The click counterpart of trackOperationModuleExposure, sent immediately with section "112"
     * and index 0.
     */
    public static void trackGoodsModelClick(String operationModule, String goodModelId, String goodsModelName) {
        if (PatchProxy.proxy(new Object[]{operationModule, goodModelId, goodsModelName}, null, changeQuickRedirect, true, 8384, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_app").withPageIdValue("10017").withString("operation_module", operationModule).withString("goods_model_id", goodModelId).withString("goods_model_name", goodsModelName).trackClick();
        final HashMap<String, String> map = new ParamsMap();
        map.put(ZljLegoParamsKey.INSTANCE.getSortName(), operationModule);
        map.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getModelId(), goodModelId);
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "112", 0, map);
    }
}
