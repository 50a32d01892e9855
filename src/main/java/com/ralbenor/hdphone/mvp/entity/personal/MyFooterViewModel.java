/*
 * Holds the state of a footprint product list: it merges paged results into one list, numbers and
 * types the items, patches the adapter after delete and compare actions, and tracks scrolling for
 * exposure. Results enter through handleFooterListSuccess, which resets or appends based on
 * mDataReqType and then drives the view through OnViewChangeListener callbacks. Positions for
 * pending delete and compare actions are parked in eventMap, with -1 meaning none, and the success
 * handlers read and clear them. Sequence counters and exposure indexes carry over between pages
 * and are reset in clearData.
 */
package com.ralbenor.hdphone.mvp.entity.personal;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.utils.ProductFilterUtil;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentAdapter;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * [功能说明]:脚印
 */
public class MyFooterViewModel {
    /**
     * Request type that, like type 3, makes the next result replace the list instead of appending;
     * it is also the starting mDataReqType.
     */
    private static final int PAGE_BEFORE = 1;
    public static final String DEL_FOOT_POSITION = "delFootPosition";
    public static final String VS_FOOT_POSITION = "vsFootPosition";

    // 列表操作
    public ProductSearchResultContentAdapter mAdapter;
    /**
     * Pending adapter positions for delete and compare actions, keyed by the two constants; the
     * constructor seeds both with -1, the value meaning nothing is pending.
     */
    public HashMap<String, Integer> eventMap = new HashMap<>();
    /**
     * Next page number; it starts at 1, rises after every successful load even when no items
     * arrive, and clearData sets it back to 1.
     */
    public int page = 1;
    public boolean hasMore = true;
    public int mDataReqType = PAGE_BEFORE;
    /**
     * Items accumulated across pages; getAdaptData hands out this same list object.
     */
    private ArrayList<ProductSearchResultBean.ProductSearchResult> mFooterList = new ArrayList<>();
    private OnViewChangeListener mListener;
    public int lastExposureIndex = 0;// 曝光
    /**
     * Highest position counted as exposed; trackExposure only moves it forward, and clearData
     * resets it to 0.
     */
    public int exposureStartIndex = 0;
    /**
     * Next sequence numbers for "33" items and for all other items; initItemSortNum continues them
     * from page to page.
     */
    private int posFootIndex = 1;
    private int posLikeIndex = 1;

    public MyFooterViewModel(OnViewChangeListener listener) {
        this.mListener = listener;
        eventMap.put(DEL_FOOT_POSITION, -1);
        eventMap.put(VS_FOOT_POSITION, -1);
    }

    /**
     * Shows the empty state when the list has no items and the content otherwise; nothing happens
     * without a listener.
     */
    private void checkItemData() {
        if (mListener == null) {
            return;
        }
        if (mFooterList == null || mFooterList.size() <= 0) {
            mListener.setEmptyOrContentVisible(true);
        } else {
            mListener.setEmptyOrContentVisible(false);
        }
    }


    public ArrayList<ProductSearchResultBean.ProductSearchResult> getAdaptData() {
        return mFooterList;
    }

    /**
     * 页面监听
     */
    public interface OnViewChangeListener {
        /**
         * 设置底部列表暂无数据
         *
         * @param isEmpty
         */
        void setEmptyOrContentVisible(boolean isEmpty);

        /**
         * 局部刷新
         *
         * @param startIndex 开始
         * @param count      个数
         */
        void notifyAdapterData(int startIndex, int count);

        /**
         * 刷新所有
         */
        void notifyAllData();

        /**
         * 设置上拉加载更多
         *
         * @param isEnable
         */
        void setEnableLoadMore(boolean isEnable);

        /**
         * 隐藏或显示 清空角标
         *
         * @param show
         */
        void setClearIcon(boolean show);

        /**
         * 变更脚印list曝光位
         */
        void changeExposureIndex();

        /**
         * 获取数据
         *
         * @param type
         */
        void getFooterData(int type);
    }


    /**
     * 处理商品列表返回数据
     *
     * @param response
     */
    public void handleFooterListSuccess(ProductSearchResultBean response) {
        // A missing response or data block still refreshes the empty state but leaves page,
        // hasMore and the list untouched.
        if (response == null || response.getData() == null) {
            checkItemData();
            return;
        }
        ProductSearchResultBean.DataBean data = response.getData();
        List<ProductSearchResultBean.ProductSearchResult> results = data.getFilterData();
        String hasMorePage = data.getHas_more_page();
        if (mListener != null) {
            // The clear icon shows only when is_clean is exactly "1".
            mListener.setClearIcon("1".equals(data.getIs_clean()));
        }
        int start = 0;
        int count = 0;
        // A reset request (type 1 or 3) wipes the counters and the list and passes -1 for both
        // start and count instead of a range. Any other type appends, so start is the old size:
        // for example, 20 items held plus 10 new gives notifyAdapterData(20, 10).
        if (mDataReqType == PAGE_BEFORE || mDataReqType == 3) {
            start = -1;
            count = -1;
            clearData();
            mFooterList.clear();
        } else {
            start = mFooterList.size();
        }
        // Any has_more_page value other than "1", including null, turns further loading off.
        hasMore = TextUtils.equals("1", hasMorePage);
        // Numbering runs before mFooterList grows and uses the counters left by earlier pages;
        // with no results, count stays 0, or -1 on a reset.
        if (!BeanUtils.isEmpty(results)) {
            initItemSortNum(results);
            count = results.size();
            setItemType(results);
            mFooterList.addAll(results);
        }
        page++;
        if (mListener != null) {
            mListener.notifyAdapterData(start, count);
            mListener.changeExposureIndex();
            mListener.setEnableLoadMore(hasMore);
        }
        checkItemData();
    }

    /**
     * 处理删除成功
     */
    public void handleFooterDeleteSuccess() {
        // Concatenation turns the stored Integer into text, so only a stored -1 takes the
        // full-refresh path; a missing key reads as "null" and falls into the counting branch.
        if ("-1".equals("" + eventMap.get(DEL_FOOT_POSITION))) {
            if (mListener != null)
                mListener.notifyAllData();
        } else {
            // （1）如果底部只有一个时间角标，则刷新全部数据
            // （2）如果底部时间角标不止一个，则跳动式删除喜欢，和下面的时间角标
            int deleteBeforeIndexNum = getDeleteBeforeIndexNum();
            // With at most one time marker before the "32" end item, a full refresh is simpler than local
            // removal.
            if (deleteBeforeIndexNum <= 1) {// 如果底部只有一个时间角标，则刷新全部数据
                if (mListener != null)
                    mListener.notifyAllData();
                // Clears the pending position after the full refresh.
                eventMap.put(DEL_FOOT_POSITION, -1);
            } else if (deleteBeforeIndexNum > 1) {// 跳动式删除喜欢，或单个喜欢
                int index = -1;
                Integer i = eventMap.get(DEL_FOOT_POSITION);
                if (i != null) {
                    index = i;
                }

                // The neighbours are checked in mFooterList. When neither is a "33" item, both the
                // item and the one before it are removed, and the second check reads
                // mAdapter.getData() afresh because the first removal shortened it. Otherwise only
                // the item itself goes.
                if (isDeleteAfterForTimeSingle(index)) {
                    if (mAdapter != null) {

                        if (BeanUtils.containIndex(mAdapter.getData(), index))
                            mAdapter.remove(index);
                        List<ProductSearchResultBean.ProductSearchResult> data = mAdapter.getData();
                        if (BeanUtils.containIndex(data, index - 1))
                            mAdapter.remove(index - 1);
                    }
                } else {//只删除一个
                    if (mAdapter != null) {
                        if (BeanUtils.containIndex(mAdapter.getData(), index))
                            mAdapter.remove(index);
                    }
                }
                // Clears the pending position after local removal.
                eventMap.put(DEL_FOOT_POSITION, -1);
            }
        }
    }


    /**
     * Returns true unless a "33" item sits at deleteIndex - 1 or deleteIndex + 1 in mFooterList.
     * Out-of-range neighbours count as not "33", so deleting the last item after a non-"33" item
     * yields true.
     */
    private boolean isDeleteAfterForTimeSingle(int deleteIndex) {
        //前一个位置与后一个位置都不是 "33" 类型时返回 true
        int afterIndex = deleteIndex + 1;
        int priviewIndex = deleteIndex - 1;

        boolean afterIsTime = false;
        boolean privIsTime = false;

        ProductSearchResultBean.ProductSearchResult productResultBean = null;
        ProductSearchResultBean.ProductSearchResult productResultBeanPriview = null;
        if (BeanUtils.containIndex(mFooterList, afterIndex)) {
            productResultBean = mFooterList.get(afterIndex);
        }
        if (BeanUtils.containIndex(mFooterList, priviewIndex)) {
            productResultBeanPriview = mFooterList.get(priviewIndex);
        }

        if (productResultBean != null)
            afterIsTime = TextUtils.equals("33", productResultBean.getList_ab());
        if (productResultBeanPriview != null)
            privIsTime = TextUtils.equals("33", productResultBeanPriview.getList_ab());

        return !afterIsTime && !privIsTime;
    }

    // 计算时间角标个数，遇到 "32" 类型即停止
    // 根据这个个数进行处理
    private int getDeleteBeforeIndexNum() {
        // Counts "33" items from the top of mFooterList up to the first "32" item, skipping null
        // entries and entries without a product_id. For example, list_ab values 33, 31, 33, 32, 33
        // give 2.
        int deleteIndexNum = 0;
        for (ProductSearchResultBean.ProductSearchResult dataBean : mFooterList) {
            if (dataBean == null || TextUtils.isEmpty(dataBean.getProduct_id()))
                continue;
            boolean isTime = TextUtils.equals("33", dataBean.getList_ab());
            boolean isEnd = TextUtils.equals("32", dataBean.getList_ab());
            if (isTime) {//时间
                deleteIndexNum++;
            } else if (isEnd) {
                break;
            }
        }
        return deleteIndexNum;
    }

    /**
     * Bounds-checked lookup that returns null for any position outside the list.
     */
    public ProductSearchResultBean.ProductSearchResult getItemData(int position) {
        if (BeanUtils.containIndex(getAdaptData(), position)) {
            return mFooterList.get(position);
        }
        return null;
    }

    /**
     * Flips is_vs between "0" and "1" for the item at the stored compare position, leaving other
     * values as they are. It then refreshes that row and clears the position; nothing changes if
     * the position matches no item.
     */
    public void handleProductVsSuccess() {
        Integer index = eventMap.get(VS_FOOT_POSITION);
        ProductSearchResultBean.ProductSearchResult itemData = getItemData(index);
        if (itemData == null) {
            return;
        }
        String isVS = itemData.getIs_vs();
        if (TextUtils.equals(isVS, "0")) {
            itemData.setIs_vs("1");
        } else if (TextUtils.equals(isVS, "1")) {
            itemData.setIs_vs("0");
        }
        mAdapter.notifyItemChanged(index);
        eventMap.put(VS_FOOT_POSITION, -1);
    }

    /**
     * Resets paging, exposure and numbering state but not the list; handleFooterListSuccess clears
     * the list separately on a reset load.
     */
    public void clearData() {
        page = 1;
        lastExposureIndex = 0;
        exposureStartIndex = 0;
        posFootIndex = 1;
        posLikeIndex = 1;
    }


    //初始化上拉加载更多，数据序号
    private void initItemSortNum(List<ProductSearchResultBean.ProductSearchResult> mList) {
        // Numbers "33" items and all other items in two separate sequences, continuing from the
        // stored counters. Null items and items without a product_id get no number and advance
        // neither count. With both counters at 1, list_ab values 33, 31, 33 get sort_num 1, 1, 2
        // and leave the counters at 3 and 2.
        ProductSearchResultBean.ProductSearchResult productResultBean;
        int pos = posFootIndex;
        int like = posLikeIndex;
        for (int i = 0; i < mList.size(); i++) {
            productResultBean = mList.get(i);
            if (productResultBean == null || TextUtils.isEmpty(productResultBean.getProduct_id()))
                continue;
            if (TextUtils.equals("33", productResultBean.getList_ab())) {
                productResultBean.setSort_num(pos + "");
                posFootIndex++;
                pos++;
            } else {
                productResultBean.setSort_num(like + "");
                posLikeIndex++;
                like++;
            }
        }
    }


    /**
     * Lets ProductFilterUtil set each item's view type from its list_ab; the callback passed is
     * empty.
     */
    private void setItemType(List<ProductSearchResultBean.ProductSearchResult> list) {
        if (BeanUtils.isEmpty(list))
            return;
        for (ProductSearchResultBean.ProductSearchResult result : list) {
            ProductFilterUtil.setItemTypeByListAb(result, () -> {
            });
        }
    }


    /**
     * Scans visible rows from the bottom up and records the first position above
     * exposureStartIndex that shows more than half its height, then stops. A 300px row with 160px
     * on screen passes, since 160 > 150. Only positions greater than the stored index are checked,
     * so the mark never moves back.
     */
    public void trackExposure(RecyclerView mRecyclerView) {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager rvlayoutManager = (LinearLayoutManager) layoutManager;
            // With no visible rows both positions are -1, which fails the check below while
            // exposureStartIndex is 0 or more.
            int firstPosition = rvlayoutManager.findFirstVisibleItemPosition();
            int lastPosition = rvlayoutManager.findLastVisibleItemPosition();
            if (lastPosition >= exposureStartIndex) {
                for (int i = lastPosition; i >= firstPosition; i--) {
                    if (i > exposureStartIndex) {
                        View viewByPosition = layoutManager.findViewByPosition(i);
                        if (viewByPosition != null) {
                            Rect rect = new Rect();
                            viewByPosition.getGlobalVisibleRect(rect);
                            int height = viewByPosition.getHeight();
                            if (rect.height() > height >> 1) {
                                Logger2.debug("trackExposure", i + "");
                                exposureStartIndex = i;
                                return;
                            }
                        }
                    }
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int firstPosition = 0;
            int lastPosition = 0;
            // Each array receives one position per span; after sorting, the smallest first
            // position and the largest last position bound the scan.
            int[] firstVisibleItems = new int[2];
            int[] lastVisibleItems = new int[2];
            gridLayoutManager.findFirstVisibleItemPositions(firstVisibleItems);
            gridLayoutManager.findLastVisibleItemPositions(lastVisibleItems);
            Arrays.sort(firstVisibleItems);
            Arrays.sort(lastVisibleItems);
            firstPosition = firstVisibleItems[0];
            lastPosition = lastVisibleItems[lastVisibleItems.length - 1];
            if (lastPosition >= exposureStartIndex) {
                for (int i = lastPosition; i >= firstPosition; i--) {
                    if (i > exposureStartIndex) {
                        View viewByPosition = layoutManager.findViewByPosition(i);
                        if (viewByPosition != null) {
                            Rect rect = new Rect();
                            int height = viewByPosition.getHeight();
                            // Unlike the linear branch, this branch also needs
                            // getGlobalVisibleRect to report the view as visible before the height
                            // test, and it does not log.
                            if (viewByPosition.getGlobalVisibleRect(rect) && rect.height() > height >> 1) {
                                exposureStartIndex = i;
                                return;
                            }
                        }
                    }
                }
            }
        }

    }


}
