/*
 * Shows one recommended lease category as a two-column staggered grid of goods, loaded page by
 * page from the presenter under request id 36925. The category and its tab index arrive as
 * fragment arguments built by newInstance and read in bindData. The views are looked up in
 * initView3 and wired in bindEvent, and the first page is requested from onLazyLoad. loadData, the
 * presenter callbacks and the adapter's load-more listener share page, loadType and hasMorePage:
 * loadData moves the page forward, some callbacks step it back after a load-more request, and the
 * success callback either replaces or appends rows. A tapped item is reported to two trackers and
 * opens the commodity detail screen.
 */
package com.ralbenor.module_lease.mvp.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCategoryGoodsResponse;
import com.ralbenor.module_lease.entity.LeaseHomeResponse;
import com.ralbenor.module_lease.mvp.contract.LeaseHomeContract;
import com.ralbenor.module_lease.mvp.presenter.LeaseHomePresenterImpl;
import com.ralbenor.module_lease.mvp.view.activity.LeaseCommodityDetailActivity;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseCategoryGoodsAdapter;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 包路径 com.ralbenor.module_lease.mvp.view.fragment
 * 描述    首页分区
 */
@PageInfo(id = 10032, name = "租赁首页")
public class LeaseHomeCategoryFragment extends BaseMvpFragment<LeaseHomeContract.ILeaseHomePresenter> implements LeaseHomeContract.ILeaseHomeView {

    private StatusView statusView;
    private RecyclerView recyclerView;
    /**
     * Set only from the "recommendTaxonomy" argument. Its id goes with every page request and its
     * name with every click event, so loadData and trackGoodsClick rely on bindData having found
     * the argument.
     */
    private LeaseHomeResponse.RecommendTaxonomy taxonomy;
    /**
     * 1 means a first or reloaded page whose rows replace the list, and 2 means a load-more page
     * whose rows are appended. loadData stores it and the callbacks read it to decide how to apply
     * or undo a result.
     */
    private int loadType = 1;
    /**
     * One-based number of the last page requested.
     */
    private int page = 1;
    /**
     * Taken from the server's has_more_page flag on each successful response. While false, a
     * load-more call ends at once without reaching the presenter.
     */
    private boolean hasMorePage = false;
    private int categoryIndex;
    /**
     * The list handed to the adapter; the same instance is cleared and refilled rather than
     * replaced.
     */
    private List<LeaseCategoryGoodsResponse.Goods> goodsList = new ArrayList<>();
    private LeaseCategoryGoodsAdapter goodsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.lease_fragment_home_recommend;
    }

    @Override
    public void initView4() {
        presenter = new LeaseHomePresenterImpl(context);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // The first page is requested only once the fragment is lazily loaded, with the loading
        // state shown.
        loadData(loadType);
    }

    @Override
    public void bindData() {
        Bundle intent = getArguments();
        if (intent != null) {
            taxonomy = (LeaseHomeResponse.RecommendTaxonomy) intent.getSerializable("recommendTaxonomy");
            categoryIndex = intent.getInt("categoryIndex");
        }

    }

    @Override
    public void bindEvent() {
        StatusViewHolder statusViewHolder = new StatusViewHolder(context, recyclerView);
        statusViewHolder.setEmptyText("抱歉，暂时没有符合的机器~");
        statusViewHolder.setEmptyTextColor(ColorTools.parseColor("#666666"));
        statusViewHolder.setEmptyImageResource(R.drawable.lease_icon_category_empty);
        statusViewHolder.setEmptyGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // 132 dp is converted to pixels for the current screen density before it is used as the
        // empty icon's top margin.
        statusViewHolder.setEmptyIconTopMargin(Dimen2Utils.dpToPx(context, 132));
        statusView.attachHolder(statusViewHolder, false);
        // Retry always reloads from the first page with the loading state.
        statusViewHolder.setRetryBtnListener(this::loadInitialPage);
        goodsAdapter = new LeaseCategoryGoodsAdapter(goodsList);
        goodsAdapter.setOnItemClickListener(this::onGoodsItemClick);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        goodsAdapter.bindToRecyclerView(recyclerView);
        goodsAdapter.setLoadMoreView(new SimpleLoadMoreView());
        // Load-more starts enabled here; onResponseSuccess later switches it to match hasMorePage.
        goodsAdapter.disableLoadMoreIfNotFullPage();
        goodsAdapter.setEnableLoadMore(true);
        // Reaching the end of the list calls onLoadMore, which asks loadData for the next page.
        goodsAdapter.setOnLoadMoreListener(this::onLoadMore, recyclerView);
    }


    /**
     * Mode 1 shows the loading state and keeps page, mode 3 resets page to 1, and mode 2 advances
     * page only when hasMorePage is set; otherwise it ends load-more without sending a request.
     * Example: after the first page, page is 1, and a load-more call makes it 2 and requests page
     * 2.
     */
    private void loadData(int loadType) {
        // Nothing is requested before initView4 has created the presenter.
        if (presenter == null) return;
        if (loadType == 1) {
            Logger2.d(tag, "init===============");
            statusView.showLoading();
            this.loadType = 1;
        } else if (loadType == 3) {
            page = 1;
            // Mode 3 is recorded as 1, so its result replaces the list just as a first load does.
            this.loadType = 1;
        } else if (loadType == 2) {
            if (!hasMorePage) {
                goodsAdapter.loadMoreEnd();
                return;
            }
            this.loadType = 2;
            ++page;
        }
        // Keeps the requested page at 1 or above, for example when earlier rollbacks have left it
        // at 0.
        if (page <= 0) {
            page = 1;
        }
        HashMap<String, String> hashMap = new ParamsMap();
        hashMap.put("taxonomy_id", taxonomy.getTaxonomy_id());
        hashMap.put("page", String.valueOf(this.page));
        // Sends taxonomy_id and page under request id 36925. Every callback below checks this id
        // before acting.
        presenter.requestHomeWithRefresh(hashMap, 36925, false);
    }


    private void loadInitialPage() {
        loadData(1);
    }

    @Override
    public void initView3(View view) {
        statusView = (StatusView) findViewById2(R.id.statusView);
        recyclerView = (RecyclerView) findViewById2(R.id.recyclerView);
    }

    /**
     * 商品条目点击
     */
    private void onGoodsItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions outside goodsList and null entries are ignored, so a stale click cannot index
        // past the list.
        if (!BeanUtils.containIndex(goodsList, position)) return;
        LeaseCategoryGoodsResponse.Goods goods = goodsList.get(position);
        if (goods == null) return;
        // Adapter positions are zero-based, so the third item is tracked as operation_index 3,
        // under area 10032.3 with an empty module name.
        trackGoodsClick(goods, "", "10032.3", position + 1);
        Bundle bundle = new Bundle();
        bundle.putString("product_id", goods.getProduct_id());
        bundle.putString("product_name", goods.getProduct_name());
        navigateWithBundle(LeaseCommodityDetailActivity.class, bundle);
    }

    /**
     * 加载更多
     */
    private void onLoadMore() {
        Logger2.d(tag, "adapter load more");
        this.loadData(2);
    }

    /**
     * 数据打点
     */
    private void trackGoodsClick(LeaseCategoryGoodsResponse.Goods goods, String moduleName, String areaId, int itemPosition) {
        // The same click event goes to both trackers with the same fields; only the second one
        // also gets product_type 4.
        ZLJDataTracker.getInstance().newDataProperty(context, "click_enter_goods_details")
                .putString("operation_area", areaId)
                .putString("operation_module", moduleName)
                .putPageInfoOf(getClass())
                .putInt("operation_index", itemPosition)
                .putString("category_name", taxonomy.getTaxonomy_name())
                .putInt("category_index", categoryIndex)
                .putString("goods_id", goods.getProduct_id())
                .putString("goods_name", goods.getProduct_name())
                .putString("business_type", "18")
                .send();
        SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                .withString("operation_area", areaId)
                .withString("operation_module", moduleName)
                .withPageInfoClass(getClass())
                .withInt("operation_index", itemPosition)
                .withString("category_name", taxonomy.getTaxonomy_name())
                .withInt("category_index", categoryIndex)
                .withString("goods_id", goods.getProduct_id())
                .withString("goods_name", goods.getProduct_name())
                .withString("business_type", "18")
                .withString("product_type", "4")
                .track();
    }

    @Override
    public void onResponseError(RespInfo mData, int requestId) {
        if (requestId == 36925) {
            // A failed load-more rolls page back, so the next attempt asks for the same page
            // again. Example: page 2 fails, page returns to 1, and the next scroll requests page
            // 2.
            if (loadType == 2) {
                --page;
            }
            // The error view replaces the screen only when nothing is shown yet; goods that are
            // already listed stay visible.
            if (BeanUtils.isEmpty(goodsList)) {
                statusView.showError();
            }
        }
    }

    @Override
    public void onResponseSuccess(RespInfo mData, int requestId) {
        if (requestId == 36925) {
            LeaseCategoryGoodsResponse goodsResponse = getResponseData(mData);
            Logger2.d(tag, "onSuccess roomListBean : " + goodsResponse);
            if (null != goodsResponse && null != goodsResponse.getData()) {


                // Only the exact string "1" counts as more pages. Any other value, including null,
                // turns load-more off.
                hasMorePage = TextUtils.equals("1", goodsResponse.getData().getHas_more_page());
                goodsAdapter.setEnableLoadMore(hasMorePage);
                statusView.showContent();
                if (!BeanUtils.isEmpty(goodsResponse.getData().getList())) {
                    // For mode 1 the rows replace goodsList, and for mode 2 they are appended
                    // through the adapter.
                    switch (loadType) {
                        case 1:
                        case 3:
                            goodsList.clear();
                            goodsList.addAll(goodsResponse.getData().getList());
                            goodsAdapter.setNewData(goodsList);
                            break;
                        case 2:
                            goodsAdapter.addData(goodsResponse.getData().getList());
                            break;
                    }
                } else {
                    // An empty page shows the empty view only when no goods are listed. A later
                    // page with no rows leaves the list as it is.
                    if (BeanUtils.isEmpty(goodsList)) {
                        statusView.showEmpty();
                    }
                }
            } else {
                if (BeanUtils.isEmpty(goodsList)) {
                    statusView.showEmpty();
                }
            }
        }
    }

    @Override
    public void onMergedSuccess(RespInfo mData, int requestId) {
        if (requestId == 36925) {
            if (loadType == 2) {
                --page;
            }
            if (BeanUtils.isEmpty(goodsList)) {
                statusView.showError();
            }
        }
    }

    @Override
    public void onCancelled(int requestId) {
        if (requestId == 36925) {
            // A cancelled load-more rolls page back, just as a failed one does.
            if (loadType == 2) {
                --page;
            }
        }
    }

    @Override
    public void onRequestStart(int requestId) {
        if (36925 == requestId) {
            // When there are no more pages the load-more footer is ended as soon as a request
            // starts. The argument is true when two or fewer goods are listed, which this adapter
            // library uses to hide the end footer.
            if (!hasMorePage) {
                goodsAdapter.loadMoreEnd(goodsList.size() <= 2);
            } else {
                if (loadType == 2) {
                    // For a load-more request the footer's loading state is marked complete.
                    goodsAdapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onRequestEnd(int requestId) {
        if (requestId == 36925) {
            if (loadType == 2) {
                --page;
            }
            if (BeanUtils.isEmpty(goodsList)) {
                statusView.showError();
            }
        }

    }

    /**
     * 携带分类参数创建实例
     */
    public static LeaseHomeCategoryFragment newInstance(LeaseHomeResponse.RecommendTaxonomy recommendTaxonomy, int categoryIndex) {
        // Packs the category and its tab index under the keys that bindData reads back.
        Bundle bundle = new Bundle();
        bundle.putSerializable("recommendTaxonomy", recommendTaxonomy);
        bundle.putInt("categoryIndex", categoryIndex);
        LeaseHomeCategoryFragment categoryFragment = new LeaseHomeCategoryFragment();
        categoryFragment.setArguments(bundle);
        return categoryFragment;
    }

}
