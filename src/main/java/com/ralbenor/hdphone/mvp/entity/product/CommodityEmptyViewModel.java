/*
 * Prepares a product list for display and tracks how far it has been scrolled. setData takes items
 * from a CommodityDetailBean payload, preferring its filter data over its plain list. It numbers
 * each item, gives it a card type from show_type and list_ab, and records the list type, jump link
 * and product id. initDataForView then hands the accumulated list to the registered
 * OnViewChangeListener, so the listener must be set first. layoutStatus decides whether positions
 * shift by one for a header row, and each patchable method first lets Robust's PatchProxy
 * substitute a patched result.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.utils.ProductFilterUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommodityEmptyViewModel implements Serializable {

    public int lastExposureIndex;
    /**
     * Highest adapter position seen at least half on screen, shifted by headerPosition whenever it
     * moves; trackExposure never lowers it.
     */
    public int exposureStartIndex;
    public static final String STATUS_NEW = "new";
    public static final String STATUS_OLD = "old";
    public static final String BUNDLE_STATUS = "bundle status";
    public static ChangeQuickRedirect changeQuickRedirect;
    public interface OnViewChangeListener {
        void setAdapterData(List<ProductSearchResultBean.ProductSearchResult> filterList);
    }
    private OnViewChangeListener onViewChangeListener;

    /**
     * Defaults to STATUS_OLD. setLayoutStatus accepts any non-empty string, and every value other
     * than STATUS_OLD gives no position shift in headerPosition and getClickFirstPosition.
     */
    private String layoutStatus = STATUS_OLD;

    /**
     * Replaced by setData, possibly with null; getSingleLine treats null like "1".
     */
    private String list_type = "1";
    /**
     * Never cleared here, so a second setData call appends its batch after the first.
     */
    private List<ProductSearchResultBean.ProductSearchResult> mFilterList = new ArrayList<>();
    private String jumpUrl = "";
    private String product_id = "";

    public CommodityEmptyViewModel(){

    }

    public CommodityEmptyViewModel(String layoutStatus){
        this.layoutStatus = layoutStatus;
    }

    public CommodityEmptyViewModel setLayoutStatus(String status){
        // If a loaded patch supports method id 5753, its result is returned and the body below is
        // skipped; the other PatchProxy calls in this class follow the same pattern with their own
        // ids.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{status}, this,
                changeQuickRedirect, false, 5753,
                new Class[]{String.class}, CommodityEmptyViewModel.class);
        if (patchResult.isSupported) {
            return (CommodityEmptyViewModel) patchResult.result;
        }
        // Null or empty falls back to STATUS_OLD; returning this lets the call chain with
        // setOnViewChangeListener.
        if (TextUtils.isEmpty(status)){
            this.layoutStatus = STATUS_OLD;
        }else this.layoutStatus = status;
        return this;
    }

    public String getLayoutStatus() {
        return layoutStatus;
    }

    public boolean getSingleLine() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5754,
                new Class[]{}, boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        if ("1".equals(list_type))//单行
            return true;
        if ("2".equals(list_type))//双行
            return false;
        // Any other value defaults to single-line: null or "3" both return true.
        return true;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setData(CommodityDetailBean.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5755,
                new Class[]{CommodityDetailBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null data leaves every field untouched.
        if (null != data) {

            // Filter data wins whenever it is non-null, even if empty. For example, an empty
            // filter list next to a 10-item plain list adds nothing.
            if (null != data.getFilterData()){
                mFilterList.addAll(setFilterList(data.getFilterData()));
            }else {
                if (null != data.getList()) {
                    mFilterList.addAll(setFilterList(data.getList()));
                }
            }

            // These three are overwritten on every call, while mFilterList only grows.
            list_type = data.getList_type();
            jumpUrl = data.getSearchJumpUrl();
            product_id = data.getProduct_id();
        }
    }

    private List<ProductSearchResultBean.ProductSearchResult> setFilterList
            (List<ProductSearchResultBean.ProductSearchResult> resultList){
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{resultList}, this, changeQuickRedirect, false, 5756,
                new Class[]{List.class}, List.class);
        if (patchResult.isSupported) {
            return (List<ProductSearchResultBean.ProductSearchResult>) patchResult.result;
        }
        // Numbers each non-null item with its 1-based position, counting null slots: for [a, null,
        // b], a gets "1" and b gets "3". Items are changed in place and the same list is returned
        // with any nulls kept, so mFilterList can receive null entries.
        int size = resultList.size();
        for (int i = 0 ; i < size; i++){
            if (null != resultList.get(i)){
                ProductSearchResultBean.ProductSearchResult result = resultList.get(i);
                result.setSort_num(String.valueOf(i+1));
                setResultItemType(result);
            }
        }
        return resultList;
    }

    /**
     * 根据 show_type 与 list_ab 设置商品卡片类型
     *
     * @param dataBean 商品
     */
    private void setResultItemType(ProductSearchResultBean.ProductSearchResult dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 5759,
                new Class[]{ProductSearchResultBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // ProductFilterUtil.setItemTypeByListAb decides first; the fallback below runs only if
        // that utility calls operationSetType.
        String showType = dataBean.getShow_type();
        String listAb = dataBean.getList_ab();
        ProductFilterUtil.setItemTypeByListAb(dataBean, new ProductFilterUtil.OriginalOperationListener() {
            @Override
            public void operationSetType() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5764,
                        new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                // Only show_type "2" or "3" fixes type 2; "1", "4" and any other value, null
                // included, go through the list_ab mapping.
                if (TextUtils.equals(showType, "1") || TextUtils.equals(showType, "4")) {
                    setProductListCardType(dataBean, listAb);
                } else if (TextUtils.equals(showType, "2") || TextUtils.equals(showType, "3")) {
                    dataBean.setItemType(2);
                } else {
                    setProductListCardType(dataBean, listAb);
                }
            }
        });
    }

    /**
     * 按商品列表 ab 值设置卡片类型
     *
     * @param dataBean 商品
     * @param listAb   列表 ab 值
     */
    private void setProductListCardType(ProductSearchResultBean.ProductSearchResult dataBean, String listAb) {
        if (PatchProxy.proxy(new Object[]{dataBean, listAb}, this,
                changeQuickRedirect, false, 5760, new Class[]{ProductSearchResultBean
                .ProductSearchResult.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // list_ab is parsed with -1 as the fallback, which lands in the default branch. The pairs
        // map as 3/4→8, 5/6→9 and 7/8→10, so "6" gives 9 and "2" or "x" gives 1.
        int listAbType = StringUtils.toIntOrDefault(listAb, -1);
        switch (listAbType) {
            case 3:
                dataBean.setItemType(8);
                break;
            case 4:
                dataBean.setItemType(8);
                break;
            case 5:
                dataBean.setItemType(9);
                break;
            case 6:
                dataBean.setItemType(9);
                break;
            case 7:
                dataBean.setItemType(10);
                break;
            case 8:
                dataBean.setItemType(10);
                break;
            default:
                dataBean.setItemType(1);
        }
    }

    public void initDataForView(){
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 5761, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Without a listener nothing happens; the listener receives the internal list itself, so
        // any change it makes alters this model's data.
        if (null != onViewChangeListener){
            onViewChangeListener.setAdapterData(mFilterList);
        }
    }

    public String getProduct_id() {
        return product_id;
    }


    public CommodityEmptyViewModel setOnViewChangeListener(OnViewChangeListener onViewChangeListener){
        this.onViewChangeListener = onViewChangeListener;
        return this;
    }

    /**
     * 返回头部布局 position
     * @return int
     */
    private int headerPosition(){
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5758,
                new Class[]{}, int.class);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        // Returns -1 for STATUS_OLD and 0 otherwise; trackExposure adds it after a move.
        return STATUS_OLD.equals(layoutStatus) ? -1 : 0 ;
    }

    /**
     * 获取开始浏览index
     * @param index 点击项（含 头部布局）
     * @return int
     */
    public int getClickFirstPosition(int index){
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 5762,
                new Class[]{int.class}, int.class);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }

        // In STATUS_OLD a click at position 5 maps to 4; in any other status it stays 5.
        return STATUS_OLD.equals(layoutStatus) ? index - 1 : index;
    }

    /**
     * 记录曝光起始位置，支持线性与瀑布流布局
     * @param recyclerView list
     */
    public void trackExposure(RecyclerView recyclerView){
        if (PatchProxy.proxy(new Object[]{recyclerView} , this, changeQuickRedirect, false, 5757, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // GridLayoutManager extends LinearLayoutManager and so takes the first branch; managers of
        // neither kind leave exposureStartIndex unchanged.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int previousIndex = exposureStartIndex;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // lastVisibleItem holds the first visible position and firstVisibleItem the last, so
            // the loop walks from the bottom of the screen upward.
            int lastVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            int firstVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            // With an empty list both positions are -1, which fails this test for any non-negative
            // index.
            if (firstVisibleItem >= exposureStartIndex) {
                int start = firstVisibleItem;
                View view;
                Rect rect = new Rect();
                while (start >= lastVisibleItem) {
                    // Only positions beyond the stored index are examined, which is why the index
                    // never decreases.
                    if (start > exposureStartIndex) {
                        view = layoutManager.findViewByPosition(start);
                        // A view qualifies when its on-screen height exceeds half its full height;
                        // a 300px row needs more than 150px showing. The scan stops at the lowest
                        // qualifying row. For example, if exposureStartIndex is 3 and row 8 is the
                        // lowest qualifying row, it becomes 8, then 7 in STATUS_OLD.
                        if (view != null && view.getGlobalVisibleRect(rect) && rect.height() > (view.getHeight() >> 1)) {
                            Logger2.log("trackExposure", start + "");
                            exposureStartIndex = start;
                            break;
                        }
                    }
                    start--;
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            // Sized for two spans, so that after sorting, arr[1] is the highest last position; the
            // layout manager needs at least one slot per span in each array.
            int[] arra = new int[2];
            int[] arr = new int[2];
            staggeredGridLayoutManager.findFirstVisibleItemPositions(arra);
            staggeredGridLayoutManager.findLastVisibleItemPositions(arr);
            Arrays.sort(arra);
            Arrays.sort(arr);
            int first = arra[0];
            int las = arr[1];
            int end = las;
            int begin = first;
            // Same backward scan as the linear case, bounded by the lowest first visible position
            // and the highest last visible position across the spans.
            if (end >= exposureStartIndex) {
                View view;
                Rect rect = new Rect();
                while (end >= begin) {
                    if (end > exposureStartIndex) {
                        view = layoutManager.findViewByPosition(end);
                        // Same half-height rule as the linear branch, but without logging.
                        if (view != null && view.getGlobalVisibleRect(rect) && rect.height() > (view.getHeight() >> 1)) {
                            exposureStartIndex = end;
                            break;
                        }
                    }
                    end--;
                }
            }
        }
        // Applied only when a scan moved the index to a newly exposed item.
        if (exposureStartIndex != previousIndex) exposureStartIndex += headerPosition();
    }

}
