/*
 * Sends home-page analytics for the product list under the filter bar and its ad cards, filter
 * chips, close button, arrival-notice button and activity popup, most of them both as a
 * SensorDataTracker event and as a ZPMTracker event. Clicks go out at once; ad exposures send the
 * sensor event at once but queue the ZPM event as a task. Product exposures take two steps:
 * trackExposure records how far down the list an item has been more than half visible, and
 * flushExposures turns the positions not yet reported into five parallel lists and sends them in
 * batches of 100. The two position fields and the five lists are the state shared by those steps,
 * and reset or a flush with isReset clears it. Tab name, tab index and indexOffset come from the
 * setters and only affect events built after they are set.
 */
package com.ralbenor.hdphone.mvp.model.home;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralbenor.hdphone.mvp.contract.home.HomeContract;
import com.ralbenor.hdphone.mvp.entity.product.FixProductTrackerHelper;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.utils.ProductFilterUtil;
import com.ralbenor.hdphone.mvp.view.home.fragment.NewHomeMainFragment;
import com.ralbenor.hdphone.mvp.view.idle.product.services.ProductTrackIdleServices;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.common.ZljLegoParamsValue;
import com.ralbenor.platformsdk.trackhelper.GoodsListUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The contract's type argument is this class itself, which matches the setters returning this for
 * chaining, e.g. new HomeUnderFilterTracker().setTabName(name).setTabIndex(0).
 */
public class HomeUnderFilterTracker implements HomeContract.IHomeTrackInterface<HomeUnderFilterTracker> {
    /**
     * Passed to every PatchProxy.proxy guard in this class, including the one inside the anonymous
     * Runnable. When a guard reports the call as supported, the method returns at once;
     * addTabParams returns proxy.result instead of its own value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String tag = getClass().getSimpleName();
    /**
     * These five lists are parallel queues filled together in flushExposures, so the same index in
     * each refers to the same product. They are cleared together by reset, after each send, and in
     * the catch block, which keeps their sizes equal.
     */
    private final List<String> operationIndexes = new ArrayList<>();
    private final List<String> goodsIds = new ArrayList<>();
    private final List<String> goodsMetrics = new ArrayList<>();
    private final List<String> businessTypes = new ArrayList<>();
    private final List<String> goodsPropertiesList = new ArrayList<>();
    /**
     * Highest adapter position already moved into the queues; -1 means nothing has been reported,
     * so the next flush starts at position 0.
     */
    private int reportedPosition = -1;
    /**
     * Highest position that trackExposure found more than half visible. It only grows during
     * scans; flushExposures drops it to 0 after queuing and both reset paths set it to -1.
     */
    private int pendingPosition = -1;
    private String tabName;
    /**
     * Zero-based tab position. Sensor events send tabIndex + 1, while ZPM custom params send the
     * raw value, so tab 0 is reported as 1 and "0" respectively.
     */
    private int tabIndex;
    /**
     * Subtracted from adapter positions to get reported indexes in several events, e.g. adapter
     * position 7 with offset 2 gives operation index 6 in flushExposures.
     */
    private int indexOffset;

    /**
     * Final step for product and ad clicks: copies the bean's pass-through properties into the
     * event and then sends it, so callers hand over fully built data and must not send it
     * themselves.
     */
    private void trackWithProperties(SensorDataTracker.SensorData sensorData, ProductListResBean.ProductListModuleBean.ProductBean productBean) {
        // A null sensorData ends the call with nothing sent. productBean is read without a check,
        // so callers must pass a non-null bean.
        if (PatchProxy.proxy(new Object[]{sensorData, productBean}, this, changeQuickRedirect, false, 6699, new Class[]{SensorDataTracker.SensorData.class, ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE).isSupported || sensorData == null) {
            return;
        }
        // Each property is added with withObject under its own key. When the map is empty, nothing
        // is added and the click is still sent.
        if (BeanUtils.isNotAllEmpty(productBean.getGoodsProperties())) {
            Set<Map.Entry<String, Object>> entries = productBean.getGoodsProperties().entrySet();
            for (Map.Entry<String, Object> entry : entries) {
                sensorData.withObject(entry.getKey(), entry.getValue());
            }
        }
        // This trackClick is where every caller's click event is actually emitted.
        wrapSensorData(sensorData).trackClick();
    }

    /**
     * Adds tab_name and tab_index only when tabName is non-empty, so events built before
     * setTabName carry no tab fields from here. tabIndex 2 becomes tab_index 3. It returns the
     * same object so it can wrap a builder chain.
     */
    private SensorDataTracker.SensorData addTabParams(SensorDataTracker.SensorData sensorData) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sensorData}, this, changeQuickRedirect, false, 6691, new Class[]{SensorDataTracker.SensorData.class}, SensorDataTracker.SensorData.class);
        if (proxy.isSupported) {
            return (SensorDataTracker.SensorData) proxy.result;
        }
        if (!TextUtils.isEmpty(tabName)) {
            sensorData.withString("tab_name", tabName)
                    .withInt("tab_index", tabIndex + 1);
        }
        return sensorData;
    }

    /**
     * 点击切换tab
     *
     * @param tabName
     * @param tabIndex
     */
    @Override
    public void trackTabClick(String tabName, int tabIndex) {
        if (PatchProxy.proxy(new Object[]{tabName, tabIndex}, this, changeQuickRedirect, false, 6703, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The sensor event uses the arguments, not the fields, so it reports the tab being
        // switched to. tabIndex 0 gives tab_index 1 here and firstTabIndex "0" plus position 0 in
        // the ZPM click below.
        wrapSensorData(SensorDataTracker.getInstance().newSensorData("click_app"))
                .withPageInfoClass(NewHomeMainFragment.class)
                .withString("operation_area", "10001.20")
                .withString("tab_name", tabName)
                .withInt("tab_index", tabIndex + 1)
                .trackClick();
        // The ZPM click carries the sort name 切换tab, the tab name and the zero-based tab index as
        // strings.
        Map<String, String> customParams = new HashMap<>();
        customParams.put(ZljLegoParamsKey.INSTANCE.getSortName(), "切换tab");
        customParams.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), tabName);
        customParams.put(ZljLegoParamsKey.INSTANCE.getFirstTabIndex(), String.valueOf(tabIndex));
        ZPMTracker.INSTANCE.trackZpmClick("S4976", "120", tabIndex, customParams);
    }

    /**
     * 广告运营位曝光
     *
     * @param productBean
     * @param pos
     */
    @Override
    public void trackOperationExposure(ProductListResBean.ProductListModuleBean.ProductBean productBean, int pos) {
        if (PatchProxy.proxy(new Object[]{productBean, pos}, this, changeQuickRedirect, false, 6697, new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // True for every card whose cardType is not the string "319". It only picks the sort name
        // in the queued ZPM task: 运营广告 when true, 帮选广告 when false.
        boolean is313Req;
        // Card type is compared as a string here, while trackProductClick detects the same ad kind
        // through the integer itemType.
        if (TextUtils.equals(productBean.getCardType(), String.valueOf(319))) {
            is313Req = false;
            // activity_url stays empty when the card has no operationCardData.
            String activityUrl = "";
            ProductListResBean.ProductListModuleBean.ProductBean.OperationCardData operationCardData = productBean.getOperationCardData();
            if (operationCardData != null) {
                activityUrl = operationCardData.getJumpUrl();
            }
            wrapSensorData(SensorDataTracker.getInstance().newSensorData("area_show"))
                    .withPageInfoClass(NewHomeMainFragment.class)
                    .withString("operation_area", "10001.20")
                    .withString("operation_module", "帮选广告")
                    .withString("operation_index", String.valueOf(pos))
                    .withString("activity_url", activityUrl)
                    .withString("tab_name", tabName)
                    .withInt("tab_index", tabIndex + 1)
                    .trackExposure();
        } else {
            is313Req = true;
            // Every other card type is reported as 运营广告 without an activity_url.
            wrapSensorData(SensorDataTracker.getInstance().newSensorData("area_show"))
                    .withPageInfoClass(NewHomeMainFragment.class)
                    .withString("operation_area", "10001.20")
                    .withString("operation_module", "运营广告")
                    .withString("operation_index", String.valueOf(pos))
                    .withString("tab_name", tabName)
                    .withInt("tab_index", tabIndex + 1)
                    .trackExposure();
        }
        // Copied into an effectively final local so the anonymous Runnable can capture it.
        boolean finalIs313 = is313Req;
        // The ZPM exposure runs later as a task on ProductTrackIdleServices. tabName and tabIndex
        // are read from the fields when it runs, not when it is queued, so a setter call in
        // between changes what is sent.
        ProductTrackIdleServices.getInstance().addTask(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                // Every exit from run, including the early guard return, is bracketed by
                // preRunMethod and sufRunMethod.
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6706, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                Map<String, String> customParams = new HashMap<>();
                customParams.put(ZljLegoParamsKey.INSTANCE.getSortName(), finalIs313 ? "运营广告" : "帮选广告");
                // sortId is pos - 1, while the sensor event sent operation_index pos, e.g. pos 3
                // gives operation_index "3" and sortId "2".
                customParams.put(ZljLegoParamsKey.INSTANCE.getSortId(), String.valueOf(pos - 1));
                customParams.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), tabName);
                customParams.put(ZljLegoParamsKey.INSTANCE.getFirstTabIndex(), String.valueOf(tabIndex));
                ZPMTracker.INSTANCE.trackAreaExposure("S4976", new AreaExposureCommonParams().setSectionId("120").setExtraCustomParams(customParams));
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * 重置
     */
    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6702, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns both positions to "nothing seen" and drops queued, unsent exposures, so the next
        // flush starts again from position 0.
        reportedPosition = -1;
        pendingPosition = -1;
        goodsIds.clear();
        businessTypes.clear();
        operationIndexes.clear();
        goodsMetrics.clear();
        goodsPropertiesList.clear();
    }

    @Override
    public void setIndexOffset(int indexOffset) {
        // Only affects events built afterwards; indexes already in operationIndexes keep the
        // offset that was in force when they were queued.
        this.indexOffset = indexOffset;
    }

    /**
     * 商品点击
     *
     * @param productBean
     * @param pos
     * @param subPos
     */
    @Override
    public void trackProductClick(ProductListResBean.ProductListModuleBean.ProductBean productBean, int pos, int subPos) {
        if (PatchProxy.proxy(new Object[]{productBean, pos, subPos}, this, changeQuickRedirect, false, 6698, new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Ad branches: 312/313 by cardType string, 314 batch cards, then itemType 319. The 312/313
        // and 319 branches do not return at their end, so when such a bean also has a
        // productParam, the goods-detail click below is sent as well.
        if ("312".equals(productBean.getCardType()) || "313".equals(productBean.getCardType())) {
            ProductListResBean.ProductListModuleBean.ProductBean.MindPush mindPush = productBean.getMindPush();
            ProductListResBean.ProductListModuleBean.ProductBean.YyData yyData = productBean.getYyData();
            // mindPush's URL wins over yyData's; with neither present, activity_url and the ZPM
            // jump URL are empty strings.
            String jumpUrl = "";
            if (mindPush != null) {
                jumpUrl = mindPush.getJumpUrl();
            } else if (yyData != null) {
                jumpUrl = yyData.getJumpUrl();
            }
            // goods_metric is the MD5 from zzMetrict, or null when the bean has none.
            SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance().newSensorData("click_app")
                    .withPageInfoClass(NewHomeMainFragment.class)
                    .withString("operation_area", "10001.20")
                    .withString("activity_url", jumpUrl)
                    .withString("product_type", "1")
                    .withString("goods_metric", productBean.getZzMetrict() != null ? productBean
                            .getZzMetrict().getMd5() : null);
            //运营广告判断条件
            int isOperation = 0;
            String cardType = productBean.getCardType();
            // Only 312 gets operation_index, computed as pos + 1 with no indexOffset, and marks
            // isOperation. 313 is labelled 心智透传 with no index, e.g. a 312 card at pos 4 reports
            // operation_index 5.
            if ("312".equals(cardType)) {
                sensorData.withInt("operation_index", pos + 1)
                        .withString("operation_module", "运营广告");
                isOperation = 1;
            } else if ("313".equals(cardType)) {
                sensorData.withString("operation_module", "心智透传");
            }
            // Tab params must be added before trackWithProperties, because that call sends the
            // event.
            addTabParams(sensorData);
            trackWithProperties(sensorData, productBean);
            Map<String, String> customParams = new HashMap<>();
            // The ZPM sort name follows isOperation, so a 313 card is reported as 心智透传 and a 312
            // card as 运营广告. The ZPM position is the raw pos.
            customParams.put(ZljLegoParamsKey.INSTANCE.getSortName(), isOperation == 0 ? "心智透传" : "运营广告");
            customParams.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(), jumpUrl);
            customParams.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), tabName);
            customParams.put(ZljLegoParamsKey.INSTANCE.getFirstTabIndex(), String.valueOf(tabIndex));
            ZPMTracker.INSTANCE.trackZpmClick("S4976", "120", pos, customParams);
        } else if ("314".equals(productBean.getCardType())) {
            ProductListResBean.ProductListModuleBean.ProductBean.BatchYyData batchYyData = productBean
                    .getBatchYyData();
            // Missing batch data or list ends the method, which also skips the goods-detail click
            // below.
            if (batchYyData == null) {
                return;
            }
            List<ProductListResBean.ProductListModuleBean.ProductBean.YyData> yyDataList = batchYyData
                    .getYyDataList();
            if (yyDataList == null) {
                return;
            }
            // subPos must be a valid index into yyDataList; it is reported as second_index subPos
            // + 1.
            String jumpUrl = yyDataList.get(subPos).getJumpUrl();
            // tab_name and tab_index are set directly even when tabName is empty, and addTabParams
            // writes the same keys again when it is not.
            SensorDataTracker.SensorData sensorData = addTabParams(SensorDataTracker.getInstance().newSensorData("click_app")
                    .withPageInfoClass(NewHomeMainFragment.class)
                    .withString("operation_area", "10001.20")
                    .withString("operation_module", "运营广告")
                    .withInt("operation_index", pos + 1 - indexOffset)
                    .withString("activity_url", jumpUrl)
                    .withString("tab_name", tabName)
                    .withInt("tab_index", tabIndex + 1)
                    .withInt("second_index", subPos + 1));
            Map<String, String> customParams = new HashMap<>();
            customParams.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), tabName);
            customParams.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(), jumpUrl);
            customParams.put(ZljLegoParamsKey.INSTANCE.getFirstTabIndex(), String.valueOf(tabIndex));
            customParams.put(ZljLegoParamsKey.INSTANCE.getSortName(), "运营广告");
            // The sensor index is pos + 1 - indexOffset and the ZPM position is pos - indexOffset,
            // e.g. pos 6 with offset 2 gives 5 and 4.
            ZPMTracker.INSTANCE.trackZpmClick("S4976", "120", pos - indexOffset, customParams);
            trackWithProperties(sensorData, productBean);
        } else if (productBean.getItemType() == 319) {
            if (productBean.getOperationCardData() == null) {
                return;
            }
            String jumpUrl = productBean.getOperationCardData().getJumpUrl();
            SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance().newSensorData("click_app")
                    .withPageInfoClass(NewHomeMainFragment.class)
                    .withString("operation_area", "10001.20")
                    .withString("operation_module", "帮选广告")
                    .withInt("operation_index", pos + 1 - indexOffset)
                    .withString("activity_url", jumpUrl)
                    .withString("tab_name", tabName)
                    .withInt("tab_index", tabIndex + 1);
            wrapSensorData(sensorData);
            trackWithProperties(sensorData, productBean);
            Map<String, String> customParams = new HashMap<>();
            customParams.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), tabName);
            customParams.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(), jumpUrl);
            customParams.put(ZljLegoParamsKey.INSTANCE.getFirstTabIndex(), String.valueOf(tabIndex));
            customParams.put(ZljLegoParamsKey.INSTANCE.getSortName(), "帮选广告");
            ZPMTracker.INSTANCE.trackZpmClick("S4976", "120", pos - indexOffset, customParams);
        }
        //普通商品
        ProductListResBean.ProductListModuleBean.ProductBean.ProductParamBean productParam = productBean.getProductParam();
        // Ad cards without productParam end here, so only their ad click was sent.
        if (productParam == null) {
            return;
        }
        // Goods-detail click for a plain product, with operation_index pos + 1 - indexOffset, a
        // fixed is_promotion of "0", and the name taken from FixProductTrackerHelper.
        SensorDataTracker.SensorData clickSensorData = SensorDataTracker.getInstance()
                .newSensorData("click_enter_goods_details")
                .withPageInfoClass(NewHomeMainFragment.class)
                .withString("goods_id", productParam.getProductId())
                .withString("goods_name", FixProductTrackerHelper.getProductName(productBean))
                .withInt("operation_index", pos + 1 - indexOffset)
                .withString("is_promotion", "0")
                .withString("operation_area", "10001.20")
                .withString("product_type", "1")
                .withString("goods_metric", productBean.getZzMetrict() != null ? productBean
                        .getZzMetrict().getMd5() : null);
        // business_type is the product's own business type in both branches, whatever its product
        // type.
        if ("3".equals(productParam.getProductType())) {
            clickSensorData.withString("business_type", productParam.getBusinessType());
        } else {
            clickSensorData.withString("business_type", productParam.getBusinessType());
        }
        addTabParams(clickSensorData);
        //透传属性
        trackWithProperties(clickSensorData, productBean);
        Map<String, String> customParams = new HashMap<>();
        customParams.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), tabName);
        customParams.put(ZljLegoParamsKey.INSTANCE.getFirstTabIndex(), String.valueOf(tabIndex));
        customParams.put(ZljLegoParamsKey.INSTANCE.getOperateType(), "查看商品");
        customParams.put(ZljLegoParamsKey.ORDER.INSTANCE.getInfoId(), productParam.getProductId());
        customParams.put(ZljLegoParamsKey.INSTANCE.getSortName(), FixProductTrackerHelper.getProductName(productBean));
        // The ZPM click identifies the product by its productId as infoId and uses the product
        // name as sort name, at position pos - indexOffset.
        ZPMTracker.INSTANCE.trackZpmClick("S4976", "120", pos - indexOffset, customParams);
    }


    /**
     * 帮选商品点击
     *
     * @param zzGoodsId
     * @param businessType
     * @param productName
     * @param productId
     * @param metric
     */
    @Override
    public void trackFilteredGoodsClick(String zzGoodsId, String businessType, String productName, String productId, String metric) {
        if (PatchProxy.proxy(new Object[]{zzGoodsId, businessType, productName, productId, metric}, this, changeQuickRedirect, false, 6693, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Click on a filtered product: area 10001.21, business_type mapped through
        // ProductFilterUtil.mapFilterType, and both the zz goods id and the product id. The ZPM
        // click goes to section "121" at position 0 with zzGoodsId as infoId.
        SensorDataTracker.SensorData sensorData = wrapSensorData(SensorDataTracker.getInstance().newSensorData("click_enter_goods_details"))
                .withPageInfoClass(NewHomeMainFragment.class)
                .withString("operation_area", "10001.21")
                .withString("business_type", ProductFilterUtil.mapFilterType(businessType))
                .withString("goods_name", productName)
                .withString("goods_id", productId)
                .withString("zz_goods_id", zzGoodsId)
                .withString("goods_metric", metric);
        addTabParams(sensorData);
        sensorData.trackClick();
        Map<String, String> customParams = new HashMap<>();
        customParams.put(ZljLegoParamsKey.ORDER.INSTANCE.getInfoId(), zzGoodsId);
        customParams.put(ZljLegoParamsKey.INSTANCE.getSortName(), productName);
        customParams.put(ZljLegoParamsKey.INSTANCE.getOperateType(), "查看商品");
        ZPMTracker.INSTANCE.trackZpmClick("S4976", "121", 0, customParams);
    }

    /**
     * 关闭按钮点击
     */
    @Override
    public void trackCloseClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6694, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Close click is reported in area 10001.21 with no tab params, and to ZPM section "121" at
        // position 0.
        wrapSensorData(SensorDataTracker.getInstance().newSensorData("click_app"))
                .withPageInfoClass(NewHomeMainFragment.class)
                .withString("operation_area", "10001.21")
                .withString("operation_module", "关闭")
                .trackClick();
        Map<String, String> customParams = new HashMap<>();
        customParams.put(ZljLegoParamsKey.INSTANCE.getSortName(), "关闭");
        ZPMTracker.INSTANCE.trackZpmClick("S4976", "121", 0, customParams);
    }

    /**
     * 曝光处理
     *
     * @param rv
     */
    @Override
    public void trackExposure(RecyclerView rv) {
        if (PatchProxy.proxy(new Object[]{rv}, this, changeQuickRedirect, false, 6700, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only updates pendingPosition; nothing is sent until flushExposures. Layout managers of
        // other types are ignored.
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            final LinearLayoutManager llm = (LinearLayoutManager) lm;
            int firstItem = llm.findFirstVisibleItemPosition();
            int lastItem = llm.findLastVisibleItemPosition();
            // Nothing visible lies beyond the recorded mark, so the scan is skipped.
            if (pendingPosition >= lastItem) {
                return;
            }
            // Scans from the bottom of the visible range upward and stops at the first item past
            // pendingPosition that qualifies, so the mark only moves forward.
            for (int i = lastItem; i >= firstItem; i--) {
                if (i <= pendingPosition) {
                    break;
                }
                View childView = lm.findViewByPosition(i);
                if (childView != null) {
                    Rect rect = new Rect();
                    if (childView.getGlobalVisibleRect(rect)) {
                        // More than half of the child's height must be on screen, e.g. a 300px
                        // item needs at least 151px visible; 150px does not count.
                        if (rect.height() > (childView.getHeight() >> 1)) {
                            Logger2.log("trackExposure", i + "");
                            pendingPosition = i;
                            return;
                        }
                    }
                }
            }
        } else if (lm instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager glm = (StaggeredGridLayoutManager) lm;
            // Sized for two spans, one slot per span. StaggeredGridLayoutManager throws when the
            // array is shorter than its span count, so this branch expects a grid of at most two
            // columns.
            int[] firstVisibleItemPositions = new int[2];
            int[] lastVisibleItemPositions = new int[2];
            Arrays.sort(firstVisibleItemPositions);
            Arrays.sort(lastVisibleItemPositions);
            glm.findFirstVisibleItemPositions(firstVisibleItemPositions);
            glm.findLastVisibleItemPositions(lastVisibleItemPositions);
            // The two spans are merged into one range, from the smallest first-visible position to
            // the largest last-visible one.
            final int firstItem = Math.min(firstVisibleItemPositions[0], firstVisibleItemPositions[1]);
            final int lastItem = Math.max(lastVisibleItemPositions[0], lastVisibleItemPositions[1]);
            if (pendingPosition >= lastItem) {
                return;
            }
            for (int i = lastItem; i >= firstItem; i--) {
                if (i <= pendingPosition) {
                    break;
                }
                // The same half-visible rule as the linear branch, without the log line.
                View childView = lm.findViewByPosition(i);
                if (childView != null) {
                    Rect rect = new Rect();
                    if (childView.getGlobalVisibleRect(rect)) {
                        if (rect.height() > (childView.getHeight() >> 1)) {
                            pendingPosition = i;
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * 商品曝光
     *
     * @param productList
     * @param isReset
     * @param currentTabName
     * @param currentTabIndex
     * @param categoryName
     * @param categoryIndex
     * @param time
     */
    @Override
    public void flushExposures(List<ProductListResBean.ProductListModuleBean.ProductBean>
                                       productList, boolean isReset, String currentTabName,
                               String currentTabIndex, String
                                       categoryName, String
                                       categoryIndex, long time) {
        // currentTabName and currentTabIndex feed the sensor events, while the ZPM events use the
        // tabName and tabIndex fields. time is sent as the ZPM rst mark.
        if (PatchProxy.proxy(new Object[]{productList, new Byte(isReset ? (byte) 1 : (byte) 0), currentTabName, currentTabIndex, categoryName, categoryIndex, new Long(time)}, this, changeQuickRedirect, false, 6701, new Class[]{List.class, boolean.class, String.class, String.class, String.class, String.class, long.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            int start = 0;
            // Only positions after reportedPosition up to pendingPosition are queued, e.g.
            // reported 4 and pending 9 queues positions 5 to 9.
            if (pendingPosition > reportedPosition) {
                for (int i = reportedPosition + 1; i <= pendingPosition; i++) {
                    ProductListResBean.ProductListModuleBean.ProductBean productBean;
                    // A position is skipped when it is outside productList, null, has no
                    // productParam or fails isUsefulProductType. A skipped position adds to none
                    // of the lists, so they stay aligned.
                    if (BeanUtils.containIndex(productList, i) && (productBean = productList.get(i)) != null
                            && productBean.getProductParam() != null &&
                            ProductListResBean.isUsefulProductType(productBean
                                    .getItemType())) {
                        goodsIds.add(productBean.getProductParam().getProductId());
                        // Stored one-based and offset-adjusted, e.g. i = 7 with indexOffset 2
                        // gives "6".
                        operationIndexes.add(String.valueOf(i + 1 - indexOffset));
                        businessTypes.add(productBean.getProductParam().getBusinessType());
                        // Properties are stored as one JSON string per product.
                        goodsPropertiesList.add(JsonUtils.toJson(productBean.getGoodsProperties()));
                        // A null metric is queued when the bean has no zzMetrict, so goodsMetrics
                        // always holds as many entries as goodsIds.
                        goodsMetrics.add(productBean.getZzMetrict() != null ? productBean.getZzMetrict().getMd5() : null);
                    }
                }
                // Positions up to pendingPosition count as reported. pendingPosition then drops to
                // 0, so only a later scan that finds something past reportedPosition queues more.
                reportedPosition = pendingPosition;
                pendingPosition = 0;
            }
            // The queue may still hold entries from a previous flush whose send failed before
            // being cleared; either way it is sent here and emptied.
            if (!goodsIds.isEmpty()) {
                int goodsIdsNum = goodsIds.size();
                // Sends full chunks of 100 while more than 100 remain after start. For 250 ids:
                // [0,100), [100,200), then start = 200 and the tail [200,250) goes below. For
                // exactly 100 or 200 the last full chunk is sent below, since start + 100 < size
                // fails.
                while (goodsIdsNum > 100 && start + 100 < goodsIdsNum) {
                    addTabParams(wrapSensorData(SensorDataTracker.getInstance().newSensorData("explosure_goods_list"))
                            .withPageInfoClass(NewHomeMainFragment.class)
                            .withList("goods_ids", goodsIds.subList(start, start + 100))
                            .withList("business_types", businessTypes.subList(start, start + 100))
                            .withList("operation_indexes", operationIndexes.subList(start, start + 100))
                            .withList("goods_metrics", goodsMetrics.subList(start, start + 100))
                            .withString("operation_area", "10001.20")
                            .withString("tab_name", currentTabName)
                            .withString("tab_index", currentTabIndex)
                            .withString("category_name", categoryName)
                            .withString("category_index", categoryIndex))
                            .withList("goods_properties", goodsPropertiesList.subList(start, start + 100))
                            .trackExposure();
                    Map<String, String> customParams = new HashMap<>();
                    // Each chunk also sends one ZPM goods exposure with the same ids and indexes
                    // joined by GoodsListUtils.listToString.
                    customParams.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), tabName);
                    customParams.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getGoodsList(), GoodsListUtils.listToString(goodsIds.subList(start, start + 100)));
                    customParams.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIndexList(), GoodsListUtils.listToString(operationIndexes.subList(start, start + 100)));
                    customParams.put(ZljLegoParamsKey.INSTANCE.getRstMark(), String.valueOf(time));
                    customParams.put(ZljLegoParamsKey.INSTANCE.getFirstTabIndex(), String.valueOf(tabIndex));
                    ZPMTracker.INSTANCE.trackGoodsExposure("S4976", "120", customParams);
                    start = start + 100;
                }
                // A one-item queue and the last chunk of 1 to 100 items are sent by identical
                // code; start < goodsIdsNum holds whenever items are left after the loop.
                if (goodsIdsNum == 1) {
                    addTabParams(wrapSensorData(SensorDataTracker.getInstance().newSensorData("explosure_goods_list"))
                            .withPageInfoClass(NewHomeMainFragment.class)
                            .withList("goods_ids", goodsIds.subList(start, goodsIdsNum))
                            .withList("business_types", businessTypes.subList(start, goodsIdsNum))
                            .withList("operation_indexes", operationIndexes.subList(start, goodsIdsNum))
                            .withList("goods_metrics", goodsMetrics.subList(start, goodsIdsNum))
                            .withString("operation_area", "10001.20")
                            .withString("tab_name", currentTabName)
                            .withString("tab_index", currentTabIndex)
                            .withString("category_name", categoryName)
                            .withString("category_index", categoryIndex))
                            .withList("goods_properties", goodsPropertiesList.subList(start, goodsIdsNum))
                            .trackExposure();
                    Map<String, String> customParams = new HashMap<>();
                    customParams.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), tabName);
                    customParams.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getGoodsList(), GoodsListUtils.listToString(goodsIds.subList(start, goodsIdsNum)));
                    customParams.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIndexList(), GoodsListUtils.listToString(operationIndexes
                            .subList(start, goodsIdsNum)));
                    customParams.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), tabName);
                    customParams.put(ZljLegoParamsKey.INSTANCE.getRstMark(), String.valueOf(time));
                    customParams.put(ZljLegoParamsKey.INSTANCE.getFirstTabIndex(), String.valueOf(tabIndex));
                    ZPMTracker.INSTANCE.trackGoodsExposure("S4976", "120", customParams);
                } else if (start < goodsIdsNum) {
                    addTabParams(wrapSensorData(SensorDataTracker.getInstance().newSensorData("explosure_goods_list"))
                            .withPageInfoClass(NewHomeMainFragment.class)
                            .withList("goods_ids", goodsIds.subList(start, goodsIdsNum))
                            .withList("business_types", businessTypes.subList(start, goodsIdsNum))
                            .withList("operation_indexes", operationIndexes.subList(start, goodsIdsNum))
                            .withList("goods_metrics", goodsMetrics.subList(start, goodsIdsNum))
                            .withString("operation_area", "10001.20")
                            .withString("tab_name", currentTabName)
                            .withString("tab_index", currentTabIndex)
                            .withString("category_name", categoryName)
                            .withString("category_index", categoryIndex))
                            .withList("goods_properties", goodsPropertiesList.subList(start, goodsIdsNum))
                            .trackExposure();
                    Map<String, String> customParams = new HashMap<>();
                    customParams.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), tabName);
                    customParams.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getGoodsList(), GoodsListUtils.listToString(goodsIds.subList(start, goodsIdsNum)));
                    customParams.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIndexList(), GoodsListUtils.listToString(operationIndexes
                            .subList(start, goodsIdsNum)));
                    customParams.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), tabName);
                    customParams.put(ZljLegoParamsKey.INSTANCE.getRstMark(), String.valueOf(time));
                    customParams.put(ZljLegoParamsKey.INSTANCE.getFirstTabIndex(), String.valueOf(tabIndex));
                    ZPMTracker.INSTANCE.trackGoodsExposure("S4976", "120", customParams);
                }
                // Emptied only after every chunk was sent, so the next flush starts from fresh
                // lists.
                goodsIds.clear();
                businessTypes.clear();
                operationIndexes.clear();
                goodsMetrics.clear();
                goodsPropertiesList.clear();
            }
            // A full reset makes the next flush report again from position 0, even for items
            // already sent.
            if (isReset) {
                //全量曝光后状态重置
                reportedPosition = -1;
                pendingPosition = -1;
            }
        } catch (Exception e) {
            // Any failure while building or sending is printed and swallowed. The queue is then
            // emptied; the positions stay in whatever state they were in when it was thrown.
            e.printStackTrace();
            goodsIds.clear();
            businessTypes.clear();
            operationIndexes.clear();
            goodsMetrics.clear();
            goodsPropertiesList.clear();
        }
    }

    /**
     * 筛选点击
     *
     * @param moduleName
     * @param filterContent
     */
    @Override
    public void trackFilterClick(String moduleName, String filterContent) {
        if (PatchProxy.proxy(new Object[]{moduleName, filterContent}, this, changeQuickRedirect, false, 6695, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Filter click with the module name and the chosen filter content. The ZPM side uses
        // trackFilterGoods, which takes filterContent as its own argument.
        SensorDataTracker.SensorData sensorData = wrapSensorData(SensorDataTracker.getInstance().newSensorData("click_filter_goods"))
                .withPageInfoClass(NewHomeMainFragment.class)
                .withString("operation_module", moduleName)
                .withString("filter_content", filterContent)
                .withString("operation_area", "10001.20");
        addTabParams(sensorData);
        sensorData.trackClick();
        Map<String, String> customParams = new HashMap<>();
        customParams.put(ZljLegoParamsKey.INSTANCE.getSortName(), moduleName);
        customParams.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), tabName);
        customParams.put(ZljLegoParamsKey.INSTANCE.getFirstTabIndex(), String.valueOf(tabIndex));
        ZPMTracker.INSTANCE.trackFilterGoods("S4976", "120", filterContent, customParams);
    }

    /**
     * 到货通知
     */
    @Override
    public void trackDeliveryNoticeClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6696, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only a sensor click is sent, keyed by operation_module_name, with no operation_area, tab
        // params or ZPM event.
        wrapSensorData(SensorDataTracker.getInstance().newSensorData("click_app"))
                .withPageInfoClass(NewHomeMainFragment.class)
                .withString("operation_module_name", "到货通知")
                .trackClick();
    }

    /**
     * 运营活动弹窗曝光
     *
     * @param activityId
     * @param name
     */
    @Override
    public void trackPopupShow(String activityId, String name) {
        if (PatchProxy.proxy(new Object[]{activityId, name}, this, changeQuickRedirect, false, 6692, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Popup exposure in area 10001.21 with fixed activity_type "3" and is_show "1". The ZPM
        // popup event is keyed by name, uses the library's popup type, puts activityId as infoId
        // and uses section "121".
        wrapSensorData(SensorDataTracker.getInstance().newSensorData("home_popup_show"))
                .withPageInfoClass(NewHomeMainFragment.class)
                .withString("operation_area", "10001.21")
                .withString("activity_id", activityId)
                .withString("activity_name", name)
                .withString("activity_type", "3")
                .withString("is_show", "1")
                .trackExposure();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put(ZljLegoParamsKey.ORDER.INSTANCE.getInfoId(), activityId);
        ZPMTracker.INSTANCE.trackPopupShowById("S4976", name, ZljLegoParamsValue.PopupValue.INSTANCE.getPopupType(), stringMap, "121");
    }

    /**
     * Fluent setter; only events built after it use the new value, and the queued ZPM task reads
     * the field when it runs.
     */
    public HomeUnderFilterTracker setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
        return this;
    }

    /**
     * A null or empty name turns off the tab fields added by addTabParams, but the methods that
     * set tab_name directly still send it.
     */
    public HomeUnderFilterTracker setTabName(String tabName) {
        this.tabName = tabName;
        return this;
    }

    // SensorData 原样返回
    private SensorDataTracker.SensorData wrapSensorData(SensorDataTracker.SensorData sensorData) {
        return sensorData;
    }

}
