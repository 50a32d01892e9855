/*
 * Reports the order detail page's goods list and banner to SensorDataTracker as exposure and click
 * events. Scroll handling calls updateExposureIndex, which moves beforeExposureIndex forward to
 * the furthest item shown by more than half its height. trackGoodsExposure then reports the
 * positions after afterExposureIndex up to beforeExposureIndex in batches of 100 and moves
 * afterExposureIndex up to meet it, so no position is reported twice. Every method first asks
 * PatchProxy.proxy and, when the result is supported, returns that result instead of running its
 * own body.
 */
package com.ralbenor.hdphone.mvp.view.order.helper;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.mvp.entity.personal.RevisionCouponBannerBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderDetailTrackHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Highest list position found exposed so far; starts at 0 and is only ever raised, by the max
     * in updateExposureIndex.
     */
    private int beforeExposureIndex;
    /**
     * Last position already reported by trackGoodsExposure; starts at 0, which means nothing has
     * been reported yet.
     */
    private int afterExposureIndex;

    /**
     * Counts the non-null entries of the whole list whose itemType is 207; a null list throws
     * here.
     */
    private int countProductItems(List<ProductListResBean.ProductListModuleBean.ProductBean> list) {
        int count = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 15006,
                new Class[]{List.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null && list.get(i).getItemType() == 207) {
                count++;
            }
        }
        return count;
    }

    /**
     * Only a LinearLayoutManager is examined. With any other layout manager, mCurrentItem stays -1
     * and the max below keeps the old index.
     */
    public void updateExposureIndex(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 15003,
                new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int mCurrentItem = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager firstAndLast = (LinearLayoutManager) layoutManager;
            mCurrentItem = findExposedPosition(layoutManager, firstAndLast.findLastVisibleItemPosition(),
                    firstAndLast.findFirstVisibleItemPosition());
        }
        // Taking the max means scrolling back up never lowers the index: with 5 stored, a result
        // of 8 gives 8, and a result of 0 (nothing new) keeps 5.
        beforeExposureIndex = beforeExposureIndex > mCurrentItem ? beforeExposureIndex : mCurrentItem;
        Logger2.d("OrderDetailTrackHelper", "mBeforeExposureIndex = " + beforeExposureIndex + ",mAfterExposureIndex = " + afterExposureIndex);
    }

    /**
     * The parameters come last-visible first. The scan runs from the bottom row upward and returns
     * the first position beyond beforeExposureIndex whose on-screen height is more than half the
     * view's height. It returns 0 when no such row exists. Example: rows 3..7 are visible and the
     * index is 4; row 7 shows 100 of 300 px, and 100 > 150 fails; row 6 is fully shown, so 6 is
     * returned.
     */
    private int findExposedPosition(RecyclerView.LayoutManager layoutManager, int findLastVisibleItemPosition, int findFirstVisibleItemPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutManager, new Integer(findLastVisibleItemPosition), new Integer(findFirstVisibleItemPosition)}, this, changeQuickRedirect, false, 15004,
                new Class[]{RecyclerView.LayoutManager.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int mCurrentItem = 0;
        // If the list hasn't scrolled past the stored index, there is nothing new to find and 0 is
        // returned.
        if (findLastVisibleItemPosition >= beforeExposureIndex) {
            // 只返回展示超过0.5的
            for (int i = findLastVisibleItemPosition; i >= findFirstVisibleItemPosition; i--) {
                View view = layoutManager.findViewByPosition(i);
                Rect rect = new Rect();
                // The check i > beforeExposureIndex stops an already recorded row from being
                // returned again.
                if (view != null && view.getGlobalVisibleRect(rect) && i > beforeExposureIndex) {
                    int visibleHeight = rect.height();
                    Logger2.d("OrderDetailTrackHelper", "rect.height " + visibleHeight + " -->  childView.getHeight() " + view.getHeight());
                    // Integer division: a 301 px view needs more than 150 px visible.
                    if (visibleHeight > view.getHeight() / 2) {
                        Logger2.d("OrderDetailTrackHelper", "满足条件 " + i);
                        mCurrentItem = i;
                        return mCurrentItem;
                    }
                }
            }
        }
        return mCurrentItem;
    }

    /**
     * Sends one click event for a product. It sends nothing when the product param or the main
     * product info is null, and a null dataBean throws.
     */
    public void trackGoodsClick(ProductListResBean.ProductListModuleBean.ProductBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 15008,
                new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dataBean.getProductParam() == null || dataBean.getMainProductInfo() == null) {
            return;
        }
        SensorDataTracker.SensorData data = SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                .withString("page_id", "10038")
                .withString("business_type", dataBean.getProductParam().getBusinessType())
                .withString("goods_id", dataBean.getProductParam().getProductId())
                .withString("operation_area", "10038.3")
                .withString("goods_name", dataBean.getMainProductInfo().getProductName());
        // goods_metric is the metric's md5, or null when the product has none.
        data.withString("goods_metric", dataBean.getZzMetrict() != null ? dataBean.getZzMetrict().getMd5() : null);
        if (BeanUtils.isNotAllEmpty(dataBean.getGoodsProperties())) {
            // Each goods property is added as its own extra event field.
            for (Map.Entry<String, Object> entry : dataBean.getGoodsProperties().entrySet()) {
                data.withObject(entry.getKey(), entry.getValue());
            }
        }
        data.track();
    }

    /**
     * Sends a click_banner event with the item's name and jump URL; dataBean isn't null-checked.
     */
    public void trackBannerClick(RevisionCouponBannerBean.AdvItemBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 15007,
                new Class[]{RevisionCouponBannerBean.AdvItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_banner")
                .withString("page_id", "10038")
                .withString("activity_name", dataBean.getName())
                .withString("operation_area", "10038.2")
                .withString("activity_url", dataBean.getJump_url())
                .track();
    }

    public void trackGoodsExposure(List<ProductListResBean.ProductListModuleBean.ProductBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 15005,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Reporting needs new positions (before > after), and both ends must be indices inside
            // the list.
            if (beforeExposureIndex > afterExposureIndex && BeanUtils.containIndex(list, beforeExposureIndex)
                    && BeanUtils.containIndex(list, afterExposureIndex)) {
                List<String> productIdList = new ArrayList<>();
                List<String> businessTypeList = new ArrayList<>();
                List<String> indexList = new ArrayList<>();
                List<String> goodsMetricList = new ArrayList<>();
                List<String> goodsPropertiesList = new ArrayList<>();
                // Because afterExposureIndex is only 0 before the first report, the first batch
                // starts at 0 inclusive. Later ones start just past the last reported position.
                // Example: first before=5 reports 0..5, and the next before=9 reports 6..9.
                int from = afterExposureIndex == 0 ? 0 : afterExposureIndex + 1;
                // 上报的序号需扣除 itemType 为 207 的条目数
                int productLength = countProductItems(list);
                for (int i = from; i <= beforeExposureIndex; i++) {
                    ProductListResBean.ProductListModuleBean.ProductBean productBean = list.get(i);
                    // Rows that are null, lack a product param or have an empty product id are
                    // skipped. This keeps the five lists parallel.
                    if (productBean != null && productBean.getProductParam() != null
                            && !TextUtils.isEmpty(productBean.getProductParam().getProductId())) {
                        productIdList.add(productBean.getProductParam().getProductId());
                        businessTypeList.add(productBean.getProductParam().getBusinessType());
                        // productLength counts 207 items across the whole list, not only those
                        // before i. For example, with 2 such items, i=4 gives "3".
                        indexList.add(String.valueOf(i + 1 - productLength));
                        goodsPropertiesList.add(JsonUtils.toJson(productBean.getGoodsProperties()));
                        goodsMetricList.add(productBean.getZzMetrict() != null ? productBean.getZzMetrict().getMd5() : null);
                    }
                }
                // The index advances even when no row qualified, so the same range is not scanned
                // again.
                afterExposureIndex = beforeExposureIndex;
                if (BeanUtils.isEmpty(indexList)) {
                    return;
                }
                int size = productIdList.size();
                int size2 = businessTypeList.size();
                int size3 = indexList.size();
                // A product with no metric adds a null entry, so the lists keep the same length
                // and the batch is sent.
                if (goodsMetricList.size() == size && size == size2 && size2 == size3) {
                    // Example: 250 ids give 2 full pages plus a remainder of 50, so 3 batches:
                    // 0–99, 100–199 and 200–249. 200 ids give exactly 2 batches.
                    int count = size / 100;//页数
                    int remainderSize = size % 100;//余数
                    if (remainderSize > 0) {
                        count++;
                    }
                    Logger2.d("OrderDetailTrackHelper", "count: " + count + " remainderSize: " + remainderSize);
                    for (int j = 0; j < count; j++) {
                        List<String> productSubList = new ArrayList<>();
                        List<String> businessSubList = new ArrayList<>();
                        List<String> indexSubList = new ArrayList<>();
                        List<String> goodsMetricSubList = new ArrayList<>();
                        List<String> goodsPropertiesListSubList = new ArrayList<>();
                        // The last batch ends at the list size. Using size3 for the metric and
                        // properties lists holds because the check above made all sizes equal.
                        if (j == count - 1) {
                            productSubList = productIdList.subList(j * 100, size);
                            businessSubList = businessTypeList.subList(j * 100, size2);
                            indexSubList = indexList.subList(j * 100, size3);
                            goodsMetricSubList = goodsMetricList.subList(j * 100, size3);
                            goodsPropertiesListSubList = goodsPropertiesList.subList(j * 100, size3);
                        } else {
                            productSubList = productIdList.subList(j * 100, (j + 1) * 100);
                            businessSubList = businessTypeList.subList(j * 100, (j + 1) * 100);
                            indexSubList = indexList.subList(j * 100, (j + 1) * 100);
                            goodsMetricSubList = goodsMetricList.subList(j * 100, (j + 1) * 100);
                            goodsPropertiesListSubList = goodsPropertiesList.subList(j * 100, (j + 1) * 100);
                        }
                        Logger2.d("OrderDetailTrackHelper", " productSubList size: " + productSubList.size() +
                                " businessSubList size: " + businessSubList.size() +
                                " indexSubList size: " + indexSubList.size());

                        // Each batch is sent as its own explosure_goods_list event.
                        SensorDataTracker.getInstance().newSensorData("explosure_goods_list")
                                .withPageIdValue("10038")
                                .withList("goods_ids", productSubList)
                                .withList("business_types", businessSubList)
                                .withList("operation_indexes", indexSubList)
                                .withString("operation_area", "10038.3")
                                .withList("goods_metrics", goodsMetricSubList)
                                .withList("goods_properties", goodsPropertiesListSubList)
                                .trackExposure();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as one from subList or the tracker, is printed and swallowed.
            // afterExposureIndex may then already have advanced, depending on where it was thrown.
            e.printStackTrace();
        }
    }
}
