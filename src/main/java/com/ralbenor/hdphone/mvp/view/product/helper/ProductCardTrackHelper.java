/*
 * Reports product cards of a RecyclerView list as exposed, in order and each only once, using
 * lastExposureIndex as the shared mark of what was already sent. getNextExposureIndex reads the
 * visible range from a linear or staggered layout manager. It then asks findExposureIndex for the
 * furthest-down position whose view is more than half on screen. trackExposure takes such an index
 * and sends every product from the mark up to it, in tracker events of at most 100 products each.
 * Only then does it move the mark, so a later call with the same or a smaller index sends nothing.
 */
package com.ralbenor.hdphone.mvp.view.product.helper;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean.ProductListModuleBean.ProductBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductCardTrackHelper {
    /**
     * Robust redirect read by the PatchProxy.proxy call at the top of each method; when the proxy
     * result says it is supported, the method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Position of the last product already reported, -1 before any report; only trackExposure
     * raises it, and it is kept per instance, so the mark belongs to whichever list this helper
     * serves.
     */
    private int lastExposureIndex = -1;

    public ProductCardTrackHelper() {

    }

    /**
     * 获取下一个曝光的数据
     *
     * @param rv 数据
     * @return index
     */
    public int getNextExposureIndex(RecyclerView rv) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rv}, this, changeQuickRedirect, false, 17857, new Class[]{RecyclerView.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // No list or no context gives -1, which trackExposure ignores because -1 is never greater
        // than the mark.
        if (rv == null || rv.getContext() == null) {
            return -1;
        }

        int lastExposureIndex = this.lastExposureIndex;

        int firstVisibilityItem = -1;
        int lastVisibilityItem = -1;
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so plain grids take this branch too.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) layoutManager);
            firstVisibilityItem = linearLayoutManager.findFirstVisibleItemPosition();
            lastVisibilityItem = linearLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager gridLayoutManager = ((StaggeredGridLayoutManager) layoutManager);
            // A staggered grid reports one position per span; sorting and taking the smallest
            // first and the largest last gives the whole visible range, e.g. firsts [4, 3] and
            // lasts [9, 10] give 3 to 10.
            int[] firstVisibleItemPositions = gridLayoutManager.findFirstVisibleItemPositions(null);
            int[] lastVisibleItemPositions = gridLayoutManager.findLastVisibleItemPositions(null);
            if (BeanUtils.isNotEmpty(firstVisibleItemPositions)) {
                Arrays.sort(firstVisibleItemPositions);
                firstVisibilityItem = firstVisibleItemPositions[0];
            }
            if (BeanUtils.isNotEmpty(lastVisibleItemPositions)) {
                Arrays.sort(lastVisibleItemPositions);
                lastVisibilityItem = lastVisibleItemPositions[lastVisibleItemPositions.length - 1];
            }

            Logger2.log("ProductCardTrackHelper", "first = " + Arrays.toString(firstVisibleItemPositions) + ",last = " + Arrays.toString(lastVisibleItemPositions));
        }

        // With a layout manager of neither kind both bounds stay -1, the search loop runs once at
        // -1, finds no view and yields -1.
        int nextTrackExposureIndex = findExposureIndex(layoutManager, lastVisibilityItem, firstVisibilityItem, lastExposureIndex);

        Logger2.log("ProductCardTrackHelper", "firstVisibilityItem = " + firstVisibilityItem + ",lastVisibilityItem = " + lastVisibilityItem + ",nextTrackExposureIndex:" + nextTrackExposureIndex);

        return nextTrackExposureIndex;
    }


    // 从最后一个可见项往前找，返回第一个可见高度超过一半的位置
    private int findExposureIndex(RecyclerView.LayoutManager layoutManager, int lastVisibilityIndex, int firstVisibilityItem, int lastExposureIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutManager, new Integer(lastVisibilityIndex), new Integer(firstVisibilityItem), new Integer(lastExposureIndex)}, this, changeQuickRedirect, false, 17858, new Class[]{RecyclerView.LayoutManager.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        for (int i = lastVisibilityIndex; i >= firstVisibilityItem; i--) {
            View view = layoutManager.findViewByPosition(i);
            // Positions in the range with no laid-out view are passed over rather than ending the
            // search.
            if (view == null) {
                continue;
            }

            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            // The second call refills the same rect and returns whether any part of the view is on
            // screen; rect then holds the on-screen part.
            boolean visibility = view.getGlobalVisibleRect(rect);
            int size = rect.height();
            // More than half means strictly more, with integer halving: a 301 px card needs 151
            // visible px, and a 300 px card also needs 151, since 150 is not above 150. As the
            // search runs upward from the bottom, the lowest qualifying card wins.
            if (visibility && size > view.getHeight() / 2) {
                Logger2.log("ProductCardTrackHelper", "满足条件 " + i);
                return i;
            }
        }
        return -1;
    }

    /**
     * 曝光埋点上报
     *
     * @param pageKey           pageKey
     * @param area              曝光区域
     * @param list              cell信息
     * @param nextExposureIndex 下一个要曝光的位置
     */
    public void trackExposure(String pageKey, String area, List<ProductBean> list, int nextExposureIndex) {
        if (PatchProxy.proxy(new Object[]{pageKey, area, list, new Integer(nextExposureIndex)}, this, changeQuickRedirect, false, 17856, new Class[]{String.class, String.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        try {
            int lastExposureIndex = this.lastExposureIndex;
            // Nothing is sent when the target is not beyond the mark (scrolling back, or -1) or
            // when BeanUtils.containIndex rejects it as a position of the list.
            if (nextExposureIndex > lastExposureIndex && BeanUtils.containIndex(list, nextExposureIndex)) {
                // 要曝光的数据在列表范围内
                List<String> productIdList = new ArrayList<>();
                List<String> businessTypeList = new ArrayList<>();
                List<String> operationIndexList = new ArrayList<>();
                List<String> goodsMetricsList = new ArrayList<>();
                List<String> goodsPropertiesList = new ArrayList<>();


                // Covers every position after the mark up to the target inclusive, e.g. mark 4 and
                // target 9 report positions 5 to 9, so cards passed over by a fast scroll are
                // still reported.
                for (int i = lastExposureIndex + 1; i <= nextExposureIndex; i++) {
                    ProductBean item = list.get(i);
                    // Entries without a product or product id are left out of the report, yet the
                    // mark still moves past them below.
                    if (item.getProductParam() == null || TextUtils.isEmpty(item.getProductParam().getProductId())) {
                        continue;
                    }


                    productIdList.add(item.getProductParam().getProductId());
                    businessTypeList.add(item.getProductParam().getBusinessType());
                    // The reported index is the card's position in the given list.
                    operationIndexList.add(String.valueOf(i));

                    goodsPropertiesList.add(JsonUtils.toJson(item.getGoodsProperties()));
                    // A product without metrics adds a null entry, so entry k of every list still
                    // describes the same product.
                    goodsMetricsList.add(item.getZzMetrict() != null ? item.getZzMetrict().getMd5() : null);
                }

                // When every position was skipped, return before the mark moves, so the same range
                // is looked at again on the next call.
                if (BeanUtils.isEmpty(operationIndexList)) {
                    return;
                }

                int pLength = productIdList.size();
                int bLength = businessTypeList.size();
                int oLength = operationIndexList.size();
                // The batch count is the rounded-up quotient: 250 products give 2 full batches
                // plus a remainder of 50, so 3 batches; exactly 200 give 2.
                int count = pLength / 100;
                int remainderSize = pLength % 100;
                int gLength = goodsMetricsList.size();
                if (gLength != pLength || pLength != bLength || bLength != oLength) {
                    return;
                }

                if (remainderSize > 0) {
                    count += 1;
                }

                Logger2.log("ProductCardTrackHelper", "count: " + count + " remainderSize: " + remainderSize);
                // 每100条分批上报
                for (int j = 0; j < count; j++) {

                    List<String> productSubList = new ArrayList<>();
                    List<String> businessSubList = new ArrayList<>();
                    List<String> indexSubList = new ArrayList<>();
                    List<String> goodsMetricsSubList = new ArrayList<>();
                    List<String> goodsPropertiesSubList = new ArrayList<>();

                    boolean isLast = j == count - 1;
                    // Batch j takes entries j*100 up to (j+1)*100, and the last batch runs to the
                    // end: for 250 products, 0–99, 100–199 and 200–249; subList gives views over
                    // the full lists, which stay unchanged while sending.
                    int end = isLast ? pLength : (j + 1) * 100;
                    productSubList = productIdList.subList(j * 100, end);
                    end = isLast ? bLength : (j + 1) * 100;
                    businessSubList = businessTypeList.subList(j * 100, end);
                    end = isLast ? oLength : (j + 1) * 100;
                    indexSubList = operationIndexList.subList(j * 100, end);
                    end = isLast ? oLength : (j + 1) * 100;
                    goodsMetricsSubList = goodsMetricsList.subList(j * 100, end);
                    end = isLast ? oLength : (j + 1) * 100;
                    goodsPropertiesSubList = goodsPropertiesList.subList(j * 100, end);

                    Logger2.log("ProductCardTrackHelper", " productSubList size: " + productSubList.size() + " businessSubList size: " + businessSubList.size() + " indexSubList size: " + indexSubList.size());
                    // One tracker event per batch; the lists go side by side, so entry k of each
                    // belongs to the same product.
                    SensorDataTracker.getInstance().newSensorData("explosure_goods_list")
                            .withPageIdValue(pageKey)
                            .withList("goods_ids", productSubList)
                            .withList("business_types", businessSubList)
                            .withList("operation_indexes", indexSubList)
                            .withString("operation_area", area)
                            .withList("goods_metrics", goodsMetricsSubList)
                            .withList("goods_properties", goodsPropertiesSubList)
                            .track();
                }
                // The mark moves only after the loop; if a batch throws, the earlier batches were
                // already sent but the mark stays, so those products are sent again on the next
                // call.
                this.lastExposureIndex = nextExposureIndex;
            }
        } catch (Exception e) {
            // Any exception ends the report here and is only printed.
            e.printStackTrace();
        }
    }
}
