/*
 * Shows one home-feed tab's product list inside a status view, loading pages through the presenter
 * and rendering them with a quick adapter. showRequestState records the request type, resets page
 * and listType on INIT or REFRESH, and issues request 81942. onResponseSuccess routes its result
 * to handleFilterResult, which either appends a page (MORE) or rebuilds the shared products list
 * and picks a plain list or a two-column staggered grid from the returned listType. The
 * request-state callbacks then settle the load-more footer or show the error view. Because
 * reqType, page, hasMore and listType are shared fields, each response is read against whichever
 * request type was set last.
 */
package com.ralbenor.hdphone.mvp.view.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.home.IHomeScrollController;
import com.ralbenor.hdphone.mvp.contract.home.NewUnderFilterContract;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.model.home.HomeDialogHolder;
import com.ralbenor.hdphone.mvp.presenter.home.NewUnderFilterPresenterImpl;
import com.ralbenor.hdphone.mvp.presenter.home.UnderFilterItemDecoration;
import com.ralbenor.hdphone.mvp.view.home.views.HomeStaggeredGridLayoutManager;
import com.ralbenor.hdphone.mvp.view.home.views.nested.HomeNestRecyclerView;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSourceParamsHelper;
import com.ralbenor.hdphone.view.CommonLoadMoreView;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment2;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;
import com.ralbenor.platformsdk.ui.base.view.loading.H5WrapLoadingFrameLayout;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UnderHomeCommonFragment extends BaseMvpFragment2<NewUnderFilterPresenterImpl>
        implements NewUnderFilterContract.INewUnderFilterView, HomeOperationContract.OnHomeScrollControllerHolder,
        LifeCycleCallBack, HomeOperationContract.OnHomeRefreshListener {
    private String tag = UnderHomeCommonFragment.class.getSimpleName();
    /**
     * Read from the arguments bundle; tabName and tabIndex feed the presenter's tracking in
     * initView4, and tabId is sent as the "tabId" request parameter.
     */
    private int tabIndex;
    private String tabName;
    private String tabId;
    private HomeNestRecyclerView recyclerView;
    private StatusView statusView;
    /**
     * Passed to the adapter's constructor; on INIT or REFRESH it is cleared, refilled and handed
     * to the adapter again through setNewData.
     */
    private List<ProductListResBean.ProductListModuleBean.ProductBean> products = new ArrayList<>();
    private HomeDialogHolder dialogHolder = new HomeDialogHolder();
    /**
     * Page number sent with each request: reset to 1 on INIT or REFRESH and incremented after
     * every non-cache response, so a MORE request after the first page asks for page 2.
     */
    private int page = 1;
    private ProductSearchResultContentV2Adapter adapter =
            new ProductSearchResultContentV2Adapter(products);
    /**
     * Type of the last request issued; the response and request-state callbacks read it to decide
     * between appending and rebuilding, and whether to show the error view.
     */
    private GlobalEnum.DataReqType reqType = GlobalEnum.DataReqType.INIT;
    /**
     * Reset to null on INIT or REFRESH, then taken from the first page's response and sent on
     * later MORE requests; "2" selects the staggered grid in applyProducts.
     */
    private String listType;
    /**
     * Only created when switching to the staggered grid, and removed again whenever the layout
     * manager is swapped, so at most one such decoration is attached.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * True only when the last response reported hasMorePage "1" and was not from cache; it gates
     * both the load-more listener and the adapter's load-more switch.
     */
    private boolean hasMore;
    /**
     * Id returned by the last loadFilterDataSilently call; it is passed to cancelRequest before
     * the next list request is issued.
     */
    private int currentRequest;

    @Override
    public void showLoading3() {
        super.showLoading3();
        statusView.showLoading();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();

        adapter.setLoadMoreView(new CommonLoadMoreView());
        adapter.setEnableLoadMore(false);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        adapter.setOnLoadMoreListener(() -> {
            if (hasMore) {
                Logger2.debug(tag, "loadMore");
                showRequestState(GlobalEnum.DataReqType.MORE);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new ProductSearchResultContentV2Adapter.OnItemClickListener() {

            @Override
            public void onProductClick(View view, int position, Object item) {
                // The position is checked against the adapter data before the cast so a stale
                // click on a removed row is ignored.
                if (BeanUtils.containIndex(adapter.getData(), position)) {
                    ProductListResBean.ProductListModuleBean.ProductBean productBean =
                            (ProductListResBean.ProductListModuleBean.ProductBean) adapter.getItem(position);
                    if(presenter == null || productBean == null){
                        return;
                    }
                    // A product click here only reports the exposure to the presenter with its
                    // adapter position.
                    presenter.onProductExposed(productBean, position);
                }
            }

            @Override
            public void onBrandClick(View view, int position, ProductSearchResultBrandBean.RecommendBrandInfo item, BaseQuickAdapter adapter) {
            }

            @Override
            public void onProductChildClick(View v, int adapterPosition, View childView, int position, Object item) {
            }

            @Override
            public void onActivityClick(ProductListResBean.ActivityModuleBean activityBean) {
            }

            @Override
            public void onProductItemClick(View v, int adapterPosition, int position) {
            }
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            int id = view.getId();
            // Both child views open the same pay-on-delivery dialog, using the phone number from
            // getPhoneNumber.
            if (id == R.id.new_tv_notice || id == R.id.tv_recommend) {
                dialogHolder.showPayOnDelivery(activity, getPhoneNumber(), phone -> {
                });
            }
        });
        recyclerView.setOnNestScroller(new HomeNestRecyclerView.OnNestParentScrollListener() {
            @Override
            public void onParentScrollStopped() {
                // Deferred with post so the presenter binds against the list after the parent's
                // scroll has settled; the null checks skip binding when the view or presenter is
                // not there when the runnable runs.
                recyclerView.post(() -> {
                    if (recyclerView == null || BeanUtils.isEmpty(presenter)) {
                        return;
                    }
                    presenter.bindRecyclerView(recyclerView);
                });
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll-state change, not just idle, re-binds the list to the presenter on
                // a later main-thread pass.
                recyclerView.post(() -> {
                    if (BeanUtils.isEmpty(presenter)) {
                        return;
                    }
                    presenter.bindRecyclerView(recyclerView);
                });
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager layoutManager =
                                (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                        // Two entries because the staggered grid built in applyProducts has two
                        // spans, and findFirstCompletelyVisibleItemPositions writes one position
                        // per span.
                        int[] ints = new int[2];
                        layoutManager.findFirstCompletelyVisibleItemPositions(ints);
                        Logger2.debug(tag, "first " + Arrays.toString(ints));
                        // When span 0's first fully visible item is 0, 1 or 2 (near the top), span
                        // assignments are recalculated to close gaps; -1, meaning no fully visible
                        // item, is skipped.
                        if (ints[0] < 3 && ints[0] >= 0) {
                            layoutManager.invalidateSpanAssignments();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onUserInvisible() {
        if (presenter != null && recyclerView != null) {
            presenter.bindRecyclerView(recyclerView);
        }
        loadProducts(false);
        super.onUserInvisible();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        Logger2.debug(tag, "onLazyLoadOnce");
        showRequestState(GlobalEnum.DataReqType.INIT);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (null != recyclerView) {
            recyclerView.startNestedScroll(View.SCROLL_AXIS_NONE);
        }
    }

    @Override
    public void initView4() {
        presenter = new NewUnderFilterPresenterImpl(context);
        presenter.trackFilterSelected(tabName, tabIndex);
    }

    public List<ProductListResBean.ProductListModuleBean.ProductBean> getProducts() {
        // Never returns null: an empty adapter gives a new empty list, otherwise the adapter's own
        // data list is returned.
        return BeanUtils.isEmpty(adapter) || BeanUtils.isEmpty(adapter.getData()) ? new ArrayList<>() : adapter.getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.releaseProcessor();
        }
    }

    @Override
    public void initArguments(@NonNull Bundle bundle) {
        super.initArguments(bundle);
        tabId = bundle.getString("filter_tab_id");
        tabName = bundle.getString("filter_tab_name", null);
        tabIndex = bundle.getInt("filter_tab_index");
    }

    @Override
    public void initView3(View rootView) {
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onScrollControllerAttached(@Nullable IHomeScrollController scrollController) {
    }

    /**
     * The finish callback (onRequestStart) is called for all requests; only the list request
     * updates the load-more state.
     */
    @Override
    public void onRequestStart(int i) {
        // Example on a MORE request with real products and hasMore false: 5 products call
        // loadMoreEnd(true), which hides the end footer, while 20 products call
        // loadMoreEnd(false), which keeps it visible.
        if (i == 81942) {
            if (adapter == null) {
                return;
            }
            adapter.loadMoreComplete();
            Logger2.debug(tag, "finish " + this.hasMore);

            adapter.setEnableLoadMore(this.hasMore);
            if (reqType == GlobalEnum.DataReqType.MORE) {
                // item type 200 is the placeholder added for an empty list
                if (!BeanUtils.isEmpty(products) &&
                        products.get(0).getItemType() != 200) {
                    if (hasMore) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd(products.size() <= 7);
                    }
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onRequestEnd(int i) {
        // Only a failed initial load replaces the screen with the error message; failed MORE or
        // REFRESH requests leave the current list shown.
        if (i == 81942 && reqType == GlobalEnum.DataReqType.INIT) {
            statusView.showErrorMessage("网络出现异常，请稍后再试");
        }
    }

    @Override
    public void onDataReqLocalRefresh(GlobalEnum.DataReqLocalRefreshType event) {
        // Only the ALL event triggers a reload from page 1; other local refresh types are ignored.
        if (event == GlobalEnum.DataReqLocalRefreshType.ALL) {
            showRequestState(GlobalEnum.DataReqType.INIT);
        }
    }

    public void loadProducts(boolean clear) {
        // Reports the adapter's current products to the presenter; clear is true only when the
        // list is about to be replaced.
        if (!BeanUtils.isEmpty(presenter))
            presenter.reportProductList(getProducts(), clear, null, null, null, null);
    }

    private void applyProducts(List<ProductListResBean.ProductListModuleBean.ProductBean> productList, boolean isGradientType) {
        // Layout and background are only reconsidered on the first page of an INIT or REFRESH;
        // otherwise the data is just replaced.
        if (reqType == GlobalEnum.DataReqType.INIT || reqType == GlobalEnum.DataReqType.REFRESH) {
            // Corner radii come in x/y pairs for top-left, top-right, bottom-right and
            // bottom-left, so the first four 10dp values round only the top corners.
            int blueHeadCornerRadius = Dimen2Utils.dpToPx(getContext(), 10F);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.WHITE);
            float[] radii = new float[]{
                    blueHeadCornerRadius,
                    blueHeadCornerRadius,
                    blueHeadCornerRadius,
                    blueHeadCornerRadius,
                    0,
                    0,
                    0,
                    0};
            gradientDrawable.setCornerRadii(radii);

            if (isGradientType) {
                GradientDrawable gradientDrawable2 = new GradientDrawable();
                gradientDrawable2.setColors(new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FEFEFE")});
                gradientDrawable2.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                gradientDrawable2.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                float[] radiiGo = new float[]{
                        blueHeadCornerRadius,
                        blueHeadCornerRadius,
                        blueHeadCornerRadius,
                        blueHeadCornerRadius,
                        0,
                        0,
                        0,
                        0};
                gradientDrawable2.setCornerRadii(radiiGo);
            }

            // listType "2" shows a two-column staggered grid, anything else a plain list
            if (!TextUtils.equals(listType, "2")) {
                recyclerView.setHasFixedSize(true);
                recyclerView.setPadding(0, 0, 0, 0);
                if (TextUtils.equals("1", listType)) {
                    recyclerView.setBackgroundColor(Color.parseColor("#F7F8F9"));
                } else {
                    recyclerView.setBackgroundColor(Color.WHITE);
                }
                // The layout manager is swapped only when it is not already linear, so repeated
                // refreshes keep the existing one; the grid decoration is dropped only on that
                // switch.
                if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    if (null != itemDecoration) {
                        recyclerView.removeItemDecoration(itemDecoration);
                    }
                }
            } else {
                recyclerView.setHasFixedSize(false);
                // 3.5dp side padding around the two-column grid.
                int padding = Dimen2Utils.dpToPx(context, 3.5f);
                recyclerView.setPadding(padding, 0, padding, 0);
                // A new two-span vertical grid with gap handling off is built only when the
                // current manager is not already a staggered grid, and the decoration and grey
                // background are set up together with it.
                if (!(recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
                    StaggeredGridLayoutManager gridLayoutManager =
                            new HomeStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                    if (null != itemDecoration) {
                        recyclerView.removeItemDecoration(itemDecoration);
                    }
                    itemDecoration = new UnderFilterItemDecoration();
                    recyclerView.addItemDecoration(itemDecoration);
                    recyclerView.setBackgroundColor(Color.parseColor("#F4F4F4"));
                }
                // Only a REFRESH that stays in grid mode scrolls back to the first item.
                if (reqType == GlobalEnum.DataReqType.REFRESH) {
                    recyclerView.scrollToPosition(0);
                }
            }
        }
        if (null != adapter) {
            adapter.setNewData(productList);
        }
    }

    @Override
    public void showRequestState(GlobalEnum.DataReqType event) {
        Logger2.debug(tag, "getFiltrateListData " + event);
        reqType = event;
        switch (event) {
            case INIT:
            case REFRESH:
                page = 1;
                listType = null;
                break;
        }
        ParamsMap paramsMap = new ParamsMap();
        if (presenter == null) {
            return;
        }

        paramsMap.putParamsWithNotNull("page", String.valueOf(page));
        // The previous list request is cancelled before the new one is issued, so a late page
        // cannot land under a newer request type.
        cancelRequest(currentRequest);
        paramsMap.putParamsWithNotNull("listType", listType);

        // appInfos is the source key saved from the previous response at the end of
        // handleFilterResult.
        paramsMap.putOpt("appInfos", ProductSourceParamsHelper.getSourceKey());
        paramsMap.putParamsWithNotNull("tabId", tabId);
        // Request id 81942 is what onResponseSuccess, onRequestStart and onRequestEnd check to tell this
        // list request apart.
        currentRequest = presenter.loadFilterDataSilently(paramsMap, 81942, false);
    }

    @Override
    public View createContentView(ViewGroup rootView) {
        recyclerView = new HomeNestRecyclerView(context);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        statusView = new StatusView(context);
        statusView.addView(recyclerView);
        StatusViewHolder viewHolder =
                new StatusViewHolder(context, recyclerView) {
                    @Override
                    public View createLoadingView(Context context) {
                        return new H5WrapLoadingFrameLayout(context);
                    }
                };
        statusView.attachHolder(viewHolder, false);
        viewHolder.setEmptyImageResource(R.drawable.icon_faq_list_empty);
        viewHolder.setEmptyText("暂无商品");
        statusView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        viewHolder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                statusView.showLoading();
                showRequestState(GlobalEnum.DataReqType.INIT);
            }
        });
        return statusView;
    }

    @Override
    public void onCancelled(int reqId) {
        NetRequestViewNotifier.notifyCancel(this, reqId);
    }

    @Override
    public void onResponseError(RespInfo respInfo, int reqId) {
        NetRequestViewNotifier.notifyFailure(this, respInfo, reqId);
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int reqId) {
        NetRequestViewNotifier.notifyResult(this, respInfo, reqId);
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int reqId) {
        if (reqId == 81942) {
            handleFilterResult(respInfo, false);
        } else if (reqId == 81945) {
            showToast("上架后会第一时间通知您哦~");
        }
    }

    /**
     * Shows content first, so a missing product module returns with the status view on content
     * and the adapter, page and hasMore left as they were; an empty product list is applied.
     */
    private void handleFilterResult(RespInfo<BaseResponse> responseInfo, boolean isCache) {
        statusView.showContent();
        ProductListResBean resultBean = (ProductListResBean) getNewResponseData(responseInfo);
        if (resultBean == null || null == resultBean.getProductListModule()) {
            return;
        }
        Logger2.debug(tag, "筛选列表回来 resultBean  isCache " + isCache + "  " + resultBean.hashCode());
        List<ProductListResBean.ProductListModuleBean.ProductBean> productList =
                BeanUtils.isNotAllEmpty(resultBean.getProductListModule().getProductList())
                        ? resultBean.getProductListModule().getProductList() : new ArrayList<>();
        // This only reads the first product's parameter on page 1 and discards the result.
        if (page == 1 && BeanUtils.containIndex(productList, 0) && productList.get(0) != null) {
            productList.get(0).getProductParam();
        }
        // Example: hasMorePage "1" on a non-cache response gives true; "0", null or any cache
        // response gives false.
        hasMore =
                TextUtils.equals("1",
                        resultBean.getProductListModule().getHasMorePage()) && !isCache;

        final boolean isGradientType = resultBean.getProductListModule().isGradientType();

        // MORE appends non-empty pages only, while INIT and REFRESH rebuild the whole list.
        switch (reqType) {
            case MORE:
                if (!BeanUtils.isEmpty(productList)) {
                    if (null != adapter) {
                        adapter.addData(productList);
                    }
                }
                break;
            case REFRESH:
            case INIT:
                // The products still in the adapter are reported with clear set to true before the
                // list is emptied.
                loadProducts(true);
                products.clear();
                // item type 1000 carries the activity module at the top of the list
                ProductListResBean.ProductListModuleBean.ProductBean item =
                        new ProductListResBean.ProductListModuleBean.ProductBean();
                item.setItemType(1000);
                // The activity header row is added only when the response carries an activity
                // module.
                if (resultBean.getActivityModule() != null) {
                    item.setActivityModule(resultBean.getActivityModule());
                    products.add(item);
                }
                products.addAll(productList);
                listType = resultBean.getProductListModule().getListType();
                // An empty result sets the placeholder directly and skips applyProducts, so the
                // layout manager and background stay as they were.
                if (BeanUtils.isEmpty(products)) {
                    ProductListResBean.ProductListModuleBean.ProductBean item2 =
                            new ProductListResBean.ProductListModuleBean.ProductBean();
                    item2.setItemType(200);
                    products.add(item2);
                    if (null != adapter) {
                        adapter.setNewData(products);
                    }
                } else {
                    applyProducts(products, isGradientType);
                }
                break;
        }
        // isCache is false on the only shown call path, so page always advances here.
        if (!isCache) {
            page++;
        }

        if (adapter != null) {
            Logger2.debug(tag, " 111 " + "enableLoadMore " + this.hasMore);
            // Load-more is switched on or off again after every list response, matching hasMore.
            adapter.setEnableLoadMore(this.hasMore);
        }
        // Stored for the "appInfos" parameter of the next request in showRequestState.
        ProductSourceParamsHelper.saveSourceKey(resultBean.getProductListModule().getAppInfos());
    }
}
