/*
 * Shows a paged product feed for one home tab, with a condition bar above it for synthesize sort,
 * price, brand/model and property filters. Filter state lives in a HomeFilterParamsWrapper that
 * HomeFilterParamsWrapperPool shares per tabId, and an Observer on it requests page 1 again when
 * onDataChanged reports isInit. showRequestState builds request params from that wrapper and asks
 * the presenter for a page under request code 81942. onResponseSuccess passes the reply to
 * handleListResponse, which replaces or extends the adapter data, picks a grid or linear layout
 * and sets load-more. A failed first-page load falls back to a cached feed, and a tag on the bar's
 * TextViews blocks popups from opening twice until their dismiss callbacks clear it.
 */
package com.ralbenor.hdphone.mvp.view.home;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.gray.app_gray.GrayManager;
import com.ralbenor.hdphone.mvp.common.browse.LatestBrowseCallbacks;
import com.ralbenor.hdphone.mvp.common.browse.LatestBrowseHttpRequest;
import com.ralbenor.hdphone.mvp.contract.home.IHomeScrollController;
import com.ralbenor.hdphone.mvp.contract.home.NewUnderFilterContract;
import com.ralbenor.hdphone.mvp.entity.home.HomeFilterParamsWrapper;
import com.ralbenor.hdphone.mvp.entity.home.HomeFilterParamsWrapperPool;
import com.ralbenor.hdphone.mvp.entity.home.HomePriceFilterBean;
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseAddBean;
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseBean;
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean;
import com.ralbenor.hdphone.mvp.entity.product.FixProductTrackerHelper;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.model.home.HomeDialogHolder;
import com.ralbenor.hdphone.mvp.presenter.home.NewUnderFilterPresenterImpl;
import com.ralbenor.hdphone.mvp.presenter.home.UnderFilterItemDecoration;
import com.ralbenor.hdphone.mvp.utils.HttpCacheManager;
import com.ralbenor.hdphone.mvp.view.helper.FiltrateItemHelper;
import com.ralbenor.hdphone.mvp.view.home.callback.AnimatorEndListener;
import com.ralbenor.hdphone.mvp.view.home.callback.HomeXPopupDismissCallback;
import com.ralbenor.hdphone.mvp.view.home.fragment.NewHomeMainFragment;
import com.ralbenor.hdphone.mvp.view.home.helper.HomeProductGuideHelper;
import com.ralbenor.hdphone.mvp.view.home.observer.Observer;
import com.ralbenor.hdphone.mvp.view.home.views.HomeStaggeredGridLayoutManager;
import com.ralbenor.hdphone.mvp.view.home.views.nested.HomeNestRecyclerView;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2ClickHandlers;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.FiltrateBrandDismissCallback;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSourceParamsHelper;
import com.ralbenor.hdphone.view.CommonLoadMoreView;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.common.ZLJAbGroupKey;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleDefaults;
import com.ralbenor.platformsdk.ui.base.view.FilterItemView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljuicommentmodule.component.icon.IconFiltrateConditionView;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the MVP view for NewUnderFilterPresenterImpl and receives network results by request
 * code. Every condition-bar button and the activity click do nothing until
 * onScrollControllerAttached has supplied a non-null scroll controller.
 */
public class NewFilterUnderHomeFragment extends BaseMvpFragment<NewUnderFilterPresenterImpl>
        implements NewUnderFilterContract.INewUnderFilterView,
        HomeOperationContract.OnHomeRefreshListener,
        HomeOperationContract.OnHomeScrollControllerHolder,
        LifeCycleCallBack {

    /**
     * 当前筛选标签id
     */
    private String tabId;
    /**
     * Reported to trackers and sent as the tabName request param; initArguments falls back to "首页"
     * when the argument is absent.
     */
    private String tabName;
    /**
     * Zero-based position of the tab; trackFilterClick reports it both raw and plus one.
     */
    private int tabIndex;
    /**
     * Loaded in bindData. handleListResponse writes index 0 back to the synthesize button after
     * every reply, so bindData must have run before the first list response arrives; the sort
     * popup index is range-checked against this array.
     */
    private String[] filterTitles;
    /**
     * 视图
     */
    private StatusView statusView;
    private HomeNestRecyclerView recyclerView;
    private IconFiltrateConditionView conditionView;

    /**
     * Activity module from the latest first-page reply, or null when that reply had none.
     * onActivityClick applies this stored value, not the clicked bean, as the activity filter.
     */
    private ProductListResBean.ActivityModuleBean activityModule;

    /**
     * 筛选参数
     */
    private HomeFilterParamsWrapper filterParams;
    /**
     * Created in onLazyLoad and removed from filterParams by detachObserver in onDestroy; null
     * until lazy load runs.
     */
    private Observer dataObserver;
    /**
     * True only when the last non-cached reply carried hasMorePage "1". It gates loadMoreData and
     * the adapter's load-more switch.
     */
    private boolean hasMorePage;
    /**
     * Source of the 200 ms scroll animation that every bar button waits for before acting.
     */
    private IHomeScrollController scrollController;
    /**
     * Price sort cycle state, used only when abGroupEnabled. 3 is the default; togglePriceSort
     * moves 3 or 6 to 5 and 5 to 6, and the synthesize button resets it to 3.
     */
    private int sortMode = 3;
    /**
     * Page to request next. It is reset to 1 on INIT and REFRESH and incremented after each
     * non-cached reply, so after the first page loads it holds 2.
     */
    private int pageNumber = 1;
    /**
     * Stored as a TextView tag while a popup opened from that button is showing; the dismiss
     * callbacks and the early-exit paths reset the tag to "".
     */
    private final String dialogShownTag = "dialog_is_show";
    /**
     * Layout type returned with the first page. renderProductList reads it, later pages send it
     * back, and INIT or REFRESH clears it.
     */
    private String listType;

    @Override
    public void onResponseSuccess(RespInfo t, int requestCode) {
        // Dispatches by request code: 81942 is parsed as the product list, 81944 as price filter
        // options, and 81945 is the submission from submitRestockNotify, which only shows a toast.
        switch (requestCode) {
            case 81942:
                handleListResponse(t, false);
                break;
            case 81944:
                HomePriceFilterBean resultBean = getResponseData(t);
                // Only a non-empty price list replaces the stored labels, so an empty or null
                // reply keeps whatever options were loaded before.
                if (resultBean != null && resultBean.getData() != null && !BeanUtils.isEmpty(resultBean.getData().getPriceFilter())) {
                    this.priceLabels.clear();
                    priceFilterList = resultBean.getData().getPriceFilter();
                    // The raw beans also go onto filterParams. priceFilterList is what
                    // showPriceDialog hands to the popup, while priceLabels serves onPriceClick
                    // and onRequestStart as the "already loaded" check.
                    filterParams.setRawPriceData(priceFilterList);
                    for (FilterPriceBean.PriceFilterBean priceFilter : resultBean.getData().getPriceFilter()) {
                        priceLabels.add(priceFilter.getStr());
                    }
                    // The popup opens only when the reply's boolean argument is set. The click
                    // path in onPriceClick requests with flag true, and the prefetch in
                    // requestBrandFilter passes false.
                    if (t.isBooleanArg1()) {
                        showPriceDialog();
                    }
                }
                break;
            case 81945:
                showToast("上架后会第一时间通知您哦~");
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo t, int requestCode) {
        // The merged, cancel and end callbacks are all forwarded unchanged to
        // NetRequestViewNotifier with this fragment as the target.
        NetRequestViewNotifier.notifyResult(this, t, requestCode);
    }

    @Override
    public void onCancelled(int requestCode) {
        NetRequestViewNotifier.notifyCancel(this, requestCode);
    }

    @Override
    public void onRequestEnd(int requestCode) {
        NetRequestViewNotifier.notifyFinish(this, requestCode);
    }

    /**
     * Display strings of the price options, in the same order as priceFilterList; final, so it is
     * cleared and refilled rather than replaced.
     */
    private final List<String> priceLabels = new ArrayList<>();
    /**
     * Null until the first non-empty 81944 reply arrives.
     */
    private List<FilterPriceBean.PriceFilterBean> priceFilterList;

    @Override
    public void onResponseError(RespInfo t, int requestCode) {
        // Only list failures are handled. A failed load-more page returns early so the items
        // already shown stay; a failed INIT or REFRESH falls back to the cached feed.
        if (requestCode == 81942) {
            if (dataReqType == GlobalEnum.DataReqType.MORE) {
                return;
            }
            loadCachedData();
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
        if (requestCode == 81942) {
            // The adapter field is final and built at construction, so this null check only guards
            // against an unexpected state.
            if (null == productAdapter) {
                return;
            }
            productAdapter.loadMoreComplete();
            Logger2.debug(NewFilterUnderHomeFragment.class.getSimpleName() + "Debug", "finish " + hasMorePage);
            productAdapter.setEnableLoadMore(hasMorePage);
            if (dataReqType == GlobalEnum.DataReqType.MORE) {
                // An empty list or the type-200 placeholder at the head only completes loading.
                // Otherwise, with no more pages, loadMoreEnd gets true when seven or fewer items
                // exist, which in BaseQuickAdapter hides the end footer: 5 items hide it, 20 items
                // show it.
                if (BeanUtils.isEmpty(productItems) || productItems.get(0).getItemType() == 200) {
                    productAdapter.loadMoreComplete();
                } else {
                    if (hasMorePage) {
                        productAdapter.loadMoreComplete();
                    } else {
                        productAdapter.loadMoreEnd(productItems.size() <= 7);
                    }
                }
            }
        }
        // Called when any request finishes. A price request that leaves no labels opened no
        // popup, so its dismiss callback will not clear the tag that blocks the price button.
        if (requestCode == 81944 && BeanUtils.isEmpty(priceLabels)) {
            conditionView.getTvPrice().setTag("");
        }
    }

    /**
     * Backing list passed to the adapter at construction. handleListResponse clears and refills it
     * on INIT and REFRESH, while MORE pages go through productAdapter.addData instead.
     */
    private final List<ProductListResBean.ProductListModuleBean.ProductBean> productItems = new ArrayList<>();
    /**
     * Opens the sort, price, brand and pay-on-delivery popups and the conditions screen, and
     * receives setModelData and setPricePosition alongside filterParams.
     */
    private final HomeDialogHolder dialogHolder = new HomeDialogHolder();
    private final ProductSearchResultContentV2Adapter productAdapter = new ProductSearchResultContentV2Adapter(productItems);
    /**
     * Recomputed from each list reply's AB group map. When true, the price button toggles sortMode
     * 3/5/6 and the synthesize button only resets it. When false, both buttons open popups and are
     * guarded by dialogShownTag.
     */
    private boolean abGroupEnabled = false;
    /**
     * Kind of the request last started by showRequestState; handleListResponse and onRequestStart
     * branch on it, so it must be set before the request is issued.
     */
    private GlobalEnum.DataReqType dataReqType = GlobalEnum.DataReqType.INIT;

    @Override
    public boolean isLifeCycleEnabled() {
        return LifeCycleDefaults.isLifeCycleEnabled(this);
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_newfilterunder;
    }

    @Override
    public void initArguments(@NonNull Bundle arguments) {
        super.initArguments(arguments);
        tabId = arguments.getString("filter_tab_id");
        tabName = arguments.getString("filter_tab_name", "首页");
        tabIndex = arguments.getInt("filter_tab_index");
        // Wrappers are pooled by tabId, so fragments for the same tab share one filter state. A
        // new wrapper is registered only when the pool has none for this id.
        HomeFilterParamsWrapper params = HomeFilterParamsWrapperPool.getInstance().getWrapper(tabId);
        if (params != null) {
            filterParams = params;
        } else {
            filterParams = new HomeFilterParamsWrapper();
            HomeFilterParamsWrapperPool.getInstance().initMap(tabId, filterParams);
        }
    }

    @Override
    public void initView3(View mRootView) {
        statusView = mRootView.findViewById(R.id.statusView);
        StatusViewHolder holder = new StatusViewHolder(context, mRootView.findViewById(R.id.rl_container));
        statusView.attachHolder(holder, false);
        holder.setEmptyImageResource(R.drawable.icon_faq_list_empty);
        holder.setEmptyText("暂无商品");
        // Retry restarts from page 1 with INIT, which also cancels any running list request and
        // shows loading again.
        holder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                statusView.showLoading();
                showRequestState(GlobalEnum.DataReqType.INIT);
            }
        });
        recyclerView = mRootView.findViewById(R.id.filter_recycle);
        recyclerView.setAdapter(productAdapter);

        conditionView = mRootView.findViewById(R.id.ll_filtrate_condition);
        conditionView.setConditionBackground(ContextCompat.getDrawable(context, R.drawable.shape_sticky_header)
                , 0);
        // Each button waits for scrollController.animateScroll(200 ms) to end before acting, so
        // state read inside the callbacks is taken after the animation, not at tap time.
        conditionView.setOnFiltrateConditionListener(new IconFiltrateConditionView.OnFiltrateConditionListener() {

            @Override
            public void onSynthesizeClick(View view) {
                // Outside the AB group, a tap while the sort popup is open is ignored;
                // sortDismissCallback clears the tag.
                if (!abGroupEnabled) {
                    if (conditionView.getTvSynthesize().getTag() != null
                            && TextUtils.equals((CharSequence) conditionView.getTvSynthesize().getTag(), dialogShownTag)) {
                        return;
                    }
                }
                // The tag is set before the scroll, so taps during the animation are rejected too.
                conditionView.getTvSynthesize().setTag(dialogShownTag);
                if (scrollController != null) {
                    scrollController.animateScroll(200L, new AnimatorEndListener() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // With a list request in flight the popup is skipped and the tag
                            // cleared, so the button responds to the next tap.
                            if (isRequestRunning(pageState)) {
                                conditionView.getTvSynthesize().setTag("");
                                return;
                            }
                            if (!abGroupEnabled) {
                                updateSynthesizeStyle(1);
                                dialogHolder.showComprehensiveRankingPopup(context, conditionView.getTvSynthesize(), positionSelected -> {
                                    if (filterParams != null) {
                                        // The selected index is stored even when out of range;
                                        // only a valid index into filterTitles updates the button
                                        // text and tracks the change.
                                        filterParams.setSort(positionSelected);
                                        if (positionSelected >= 0 && filterTitles != null && positionSelected < filterTitles.length) {
                                            conditionView.getTvSynthesize().setText(filterTitles[positionSelected]);
                                            trackFilterEvent("综合排序", filterParams.toFilterTrackData());
                                        }
                                    }
                                }, sortDismissCallback);
                            } else {
                                // In the AB group this button only undoes a price sort. sortMode 5
                                // or 6 returns to 3 with sort 0 and a refresh; when it is already
                                // 3, no request is made.
                                if (sortMode != 3) {
                                    sortMode = 3;
                                    updateSynthesizeStyle(2);
                                    updateCustomPriceStyle(3);
                                    if (filterParams != null) {
                                        filterParams.setSort(0);
                                    }
                                    showRequestState(GlobalEnum.DataReqType.REFRESH);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onSortClick(View view) {
                if (scrollController != null) {
                    scrollController.animateScroll(200L, new AnimatorEndListener() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Shows the up-arrow style while the brand dialog opens: red when a
                            // model with a type id is chosen, gray otherwise. The dialog's dismiss
                            // callback in showBrandDialog restores style 2 or 3.
                            if (filterParams.getModelInfo() != null && !TextUtils.isEmpty(filterParams.getModelInfo().getType_id())) {
                                updateSortStyle(1);
                            } else {
                                updateSortStyle(4);
                            }
                            showBrandDialogDelayed(true);

                        }
                    });
                }
            }

            @Override
            public void onPriceClick(View view) {
                // Same re-entry guard as the synthesize button; priceDismissCallback, or
                // onRequestStart when no labels arrived, clears the tag.
                if (!abGroupEnabled) {
                    if (conditionView.getTvPrice().getTag() != null
                            && TextUtils.equals((CharSequence) conditionView.getTvPrice().getTag(), dialogShownTag)) {
                        return;
                    }
                }
                if (scrollController != null) {
                    scrollController.animateScroll(200L, new AnimatorEndListener() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // In the AB group the tag is cleared at once and the tap only toggles
                            // the price sort.
                            if (abGroupEnabled) {
                                conditionView.getTvPrice().setTag("");
                                togglePriceSort(view);
                            } else {
                                conditionView.getTvPrice().setTag(dialogShownTag);
                                // If the labels are not loaded yet, they are requested with flag
                                // true and the popup opens from onResponseSuccess; otherwise the
                                // popup opens directly with the cached options.
                                if (BeanUtils.isEmpty(priceLabels)) {
                                    if (presenter != null) {
                                        ParamsMap map = new ParamsMap();
                                        map.putParamsWithNotNull("brandId", filterParams.getBrandId());

                                        presenter.loadFilterDataWithFlag(map, true, 81944);
                                    }
                                } else {
                                    updatePriceStyle(1);
                                    showPriceDialog();
                                }
                            }
                        }
                    });
                }
            }

            public void togglePriceSort(View view) {
                // Ignored while a list request runs. Example: sortMode 3 becomes 5 with sort 1,
                // the next tap makes 6 with sort 2, and the next makes 5 with sort 1 again. Every
                // tap tracks the click, grays the synthesize button and refreshes from page 1.
                if (isRequestRunning(pageState)) {
                    return;
                }
                switch (NewFilterUnderHomeFragment.this.sortMode) {
                    case 6:
                    case 3:
                        sortMode = 5;
                        if (filterParams != null) {
                            filterParams.setSort(1);
                        }
                        updateCustomPriceStyle(sortMode);
                        trackFilterClick();
                        updateSynthesizeStyle(3);
                        showRequestState(GlobalEnum.DataReqType.REFRESH);
                        break;
                    case 5:
                        sortMode = 6;
                        if (filterParams != null) {
                            filterParams.setSort(2);
                        }
                        updateCustomPriceStyle(sortMode);
                        trackFilterClick();
                        updateSynthesizeStyle(3);
                        showRequestState(GlobalEnum.DataReqType.REFRESH);
                        break;
                    // Any other sortMode keeps its value but still tracks, grays the synthesize
                    // button and refreshes.
                    default:
                        trackFilterClick();
                        updateSynthesizeStyle(3);
                        showRequestState(GlobalEnum.DataReqType.REFRESH);
                        break;
                }
            }

            @Override
            public void onPropertyClick(View view) {
                if (scrollController != null) {
                    scrollController.animateScroll(200L, new AnimatorEndListener() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The conditions screen is started with request code 1; its selections
                            // come back through onActivityResult.
                            syncTabId();
                            dialogHolder.startConditionsFilter(NewFilterUnderHomeFragment.this, filterParams, 1);

                        }
                    });
                }
            }
        });
        // The synthesize button starts in style 2, before any reply has set abGroupEnabled.
        updateSynthesizeStyle(2);
        GrayManager.INSTANCE.applyObjectGray(conditionView, conditionView);
    }

    @Override
    public void bindEvent() {
        productAdapter.setLoadMoreView(new CommonLoadMoreView());
        // Load-more starts disabled; handleListResponse enables it only when the server reports
        // more pages.
        productAdapter.setEnableLoadMore(false);
        productAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        // The adapter calls loadMoreData, which issues a MORE request only while hasMorePage is
        // true.
        productAdapter.setOnLoadMoreListener(this::loadMoreData, recyclerView);
        productAdapter.setOnItemClickListener(new ProductSearchResultContentV2Adapter.OnItemClickListener() {
            @Override
            public void onProductClick(View view, int position, Object extraObject) {
                // Positions outside the adapter data are dropped before the item is cast to
                // ProductBean.
                if (!BeanUtils.containIndex(productAdapter.getData(), position)) {
                    return;
                }
                ProductListResBean.ProductListModuleBean.ProductBean productBean = (ProductListResBean.ProductListModuleBean.ProductBean) productAdapter.getItem(position);
                if (presenter != null && productBean != null) {
                    // This callback reports the item to presenter.onProductExposed; clicks with a
                    // clickType go to presenter.onProductItemClick below.
                    presenter.onProductExposed(productBean, position);
                }
            }

            @Override
            public void onProductChildClick(View view, int position, View clickView, int clickPosition, Object o) {
                ProductSearchResultContentV2ClickHandlers.onItemClick(this, view, position, clickView, clickPosition, o);
            }

            @Override
            public void onProductItemClick(View view, int position, int clickType) {
                if (!BeanUtils.containIndex(productAdapter.getData(), position)) {
                    return;
                }
                ProductListResBean.ProductListModuleBean.ProductBean resultBean = (ProductListResBean.ProductListModuleBean.ProductBean) productAdapter.getItem(position);
                if (presenter != null && resultBean != null) {
                    presenter.onProductItemClick(resultBean, position, clickType);
                }
            }

            @Override
            public void onBrandClick(View view, int position, ProductSearchResultBrandBean.RecommendBrandInfo data, BaseQuickAdapter adapter) {
                if (scrollController != null) {
                    scrollController.animateScroll(200L, new AnimatorEndListener() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Recommended chips act by item type: 1, 3 and 5 set a model, brand or
                            // type; 2, 4 and 6 open the conditions screen or brand dialog; 7 adds
                            // a property; 8 opens the conditions screen. Any other type does
                            // nothing.
                            int type = data.getItemType();
                            switch (type) {
                                case 1:
                                case 3:
                                case 5:
                                    applyRecommendModel(data);
                                    break;
                                case 2:
                                case 4:
                                case 6:
                                    openFilterDialog(data);
                                    break;
                                case 7:
                                    applyRecommendProperty(data);
                                    break;
                                case 8:
                                    openConditionsFilter();
                                    break;
                            }
                        }
                    });
                }
            }

            @Override
            public void onActivityClick(ProductListResBean.ActivityModuleBean bean) {
                // The bean needs a non-empty adUrl and title, and a scroll controller, stored
                // activity module and filter params must all exist, before the activity filter is
                // applied.
                if (bean != null && !TextUtils.isEmpty(bean.getAdUrl()) && !TextUtils.isEmpty(bean.getTitle())) {
                    if (scrollController == null) {
                        return;
                    }
                    if (activityModule == null) {
                        return;
                    }
                    if (filterParams == null) {
                        return;
                    }
                    filterParams.setActivityFilter(activityModule);
                    trackFilterEvent(activityModule.getTitle(), filterParams.toFilterTrackData());
                }
            }
        });
        productAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        // When the parent scroll stops, the recycler is bound to the presenter again in a posted
        // task, after the current layout work.
        recyclerView.setOnNestScroller(new HomeNestRecyclerView.OnNestParentScrollListener() {
            @Override
            public void onParentScrollStopped() {
                recyclerView.post(() -> syncRecyclerScroll());
            }

            /**
             *  同步上报
             */
            private void syncRecyclerScroll() {
                if (recyclerView == null || BeanUtils.isEmpty(presenter)) {
                    return;
                }
                presenter.bindRecyclerView(recyclerView);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll-state change also binds the recycler to the presenter again in a
                // posted task.
                recyclerView.post(() -> trackScroll(recyclerView));
                // State 0 is RecyclerView.SCROLL_STATE_IDLE; span repair is only needed with the
                // staggered grid.
                if (newState == 0 && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    // Size 2 matches the two spans of the HomeStaggeredGridLayoutManager created
                    // in renderProductList.
                    int[] first = new int[2];
                    layoutManager.findFirstCompletelyVisibleItemPositions(first);
                    Logger2.debug(NewFilterUnderHomeFragment.class.getSimpleName() + "Debug", "first " + Arrays.toString(first));
                    // When the first fully visible item in the first span is within the top three,
                    // for example positions [1, 2], spans are reassigned so the grid near the top
                    // re-lays out; -1, meaning none visible, is skipped.
                    if (first[0] < 3 && first[0] >= 0) {
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }

            private void trackScroll(RecyclerView recyclerView) {
                if (!BeanUtils.isEmpty(presenter)) {
                    presenter.bindRecyclerView(recyclerView);
                }
            }
        });
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        int viewId = view.getId();
        // Both the notice view and the recommend view open the same phone-input dialog, which
        // hands the number to submitRestockNotify.
        if (viewId == R.id.new_tv_notice || viewId == R.id.tv_recommend) {
            dialogHolder.showPayOnDelivery(activity, getPhoneNumber(), NewFilterUnderHomeFragment.this::submitRestockNotify);
        }
    }

    /**
     * 提交到货通知
     *
     * @param phone 手机
     */
    private void submitRestockNotify(String phone) {
        // Only a non-empty, 11-character phone number proceeds; other input returns without any
        // message.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        if (phone.length() != 11) {
            return;
        }
        //到货提醒
        ParamsMap params = filterParams.toMap();
        params.remove("price_range");
        String prop_str = params.remove("prop_str");
        params.putParamsWithNotNull("price", filterParams.getPrice());
        params.putParamsWithNotNull("push_item", prop_str);
        params.put("token", getUserToken());
        params.put("phone", phone);
        params.put("convertType", "1");
        presenter.requestFilterPage(params, 81945);
        presenter.flushTracker();
    }

    private void loadCachedData() {
        // handleListResponse writes this cache after each non-cached first page. A null result
        // leaves the view unchanged.
        RespInfo cachedInfo = HttpCacheManager.getInstance().getCachedInfo("key_home_feed_data", new TypeToken<NewBaseResponse<ProductListResBean>>() {
        }.getType());
        if (cachedInfo != null) {
            // Passing true keeps hasMorePage false, leaves pageNumber as it was and skips
            // rewriting the cache.
            handleListResponse(cachedInfo, true);
        }
    }

    /**
     * Counts leading non-product rows for presenter.trackTabChange: one for an activity module and
     * one if the first product has item type 313. Example: both present gives 2; neither gives 0.
     */
    private int countHeaderItems(ProductListResBean resultBean) {
        int headerItemCount = 0;
        if (resultBean.getActivityModule() != null) {
            headerItemCount++;
        }
        ProductListResBean.ProductListModuleBean productListModule = resultBean.getProductListModule();
        if (productListModule == null) {
            return headerItemCount;
        }
        List<ProductListResBean.ProductListModuleBean.ProductBean> productBeans = productListModule.getProductList();
        if (BeanUtils.isEmpty(productBeans)) {
            return headerItemCount;
        }
        if (productBeans.get(0).getItemType() == 313) {
            headerItemCount++;
        }
        return headerItemCount;
    }

    /**
     * 处理列表数据
     *
     * @param t      t
     * @param isCache 是否是缓存
     */
    private void handleListResponse(RespInfo<BaseResponse> t, boolean isCache) {
        // The loading view is replaced by content before the null checks, so a reply without a
        // product module still hides the loader but changes nothing else.
        statusView.showContent();
        ProductListResBean resultBean = getNewResponseData(t);

        if (null == resultBean || null == resultBean.getProductListModule()) {
            return;
        }
        Logger2.debug(NewFilterUnderHomeFragment.class.getSimpleName() + "Debug", "筛选列表回来 resultBean  isCache " + isCache + "  " + resultBean.hashCode());
        abGroupEnabled = ZLJAbGroupKey.isAbTestGroupB10525(resultBean.getAbGroupMap());
        List<ProductListResBean.ProductListModuleBean.ProductBean> list = BeanUtils.isNotAllEmpty(resultBean.getProductListModule().getProductList())
                ? resultBean.getProductListModule().getProductList() : new ArrayList<>();
        // product_type is copied from the first item only when pageNumber is 1, which is checked
        // before the increment below.
        if (pageNumber == 1 && BeanUtils.containIndex(list, 0) && list.get(0) != null) {
            ProductListResBean.ProductListModuleBean.ProductBean.ProductParamBean productParam = list.get(0).getProductParam();
            if (productParam != null) {
                filterParams.setProduct_type(productParam.getProductType());
            }
        }
        // Cached data never enables load-more, because its page position is unknown.
        hasMorePage = TextUtils.equals(resultBean.getProductListModule().getHasMorePage(), "1") && !isCache;
        final boolean breath = resultBean.getProductListModule().isGradientType();
        switch (dataReqType) {
            case INIT:
            case REFRESH:
                // A first page also reports the latest-browse entry, prefetches price options,
                // tracks the tab with the header count, reports the list and binds the recycler
                // again before the items are replaced.
                requestLatestBrowse(list);
                requestBrandFilter();
                presenter.trackTabChange(countHeaderItems(resultBean));
                requestPriceFilter(true);
                presenter.bindRecyclerView(recyclerView);
                productItems.clear();
                // The type-1000 header row holds the activity module and is added only when the
                // reply has one.
                ProductListResBean.ProductListModuleBean.ProductBean header = new ProductListResBean.ProductListModuleBean.ProductBean();
                header.setItemType(1000);
                activityModule = resultBean.getActivityModule();
                if (resultBean.getActivityModule() != null) {
                    header.setActivityModule(resultBean.getActivityModule());
                    productItems.add(header);
                }
                productItems.addAll(list);
                // Read by renderProductList right after this and sent back with every later page
                // request.
                listType = resultBean.getProductListModule().getListType();
                // This is only empty when there is no header and the response list is empty; it
                // then shows the type-200 placeholder.
                if (!BeanUtils.isEmpty(productItems)) {
                    renderProductList(productItems, breath);
                } else {
                    ProductListResBean.ProductListModuleBean.ProductBean bean = new ProductListResBean.ProductListModuleBean.ProductBean();
                    bean.setItemType(200);
                    productItems.add(bean);
                    if (null != productAdapter) {
                        productAdapter.setNewData(productItems);
                    }
                }
                // Only live first pages refresh the cache that loadCachedData reads on failure.
                if (!isCache) {
                    HttpCacheManager.getInstance().updateCache("key_home_feed_data", t.getData());
                    Logger2.debug(NewFilterUnderHomeFragment.class.getSimpleName() + "Debug", "更新缓存");
                }
                break;
            case MORE:
                // An empty MORE page adds nothing, but it still advances pageNumber below.
                if (!BeanUtils.isEmpty(list)) {
                    if (null != productAdapter) {
                        productAdapter.addData(list);
                    }
                }
                break;
        }
        //页码累加
        if (!isCache) {
            // Example: a live first page moves pageNumber from 1 to 2, so the next MORE request
            // asks for page 2.
            pageNumber += 1;
        }

        if (null != productAdapter) {
            Logger2.debug(NewFilterUnderHomeFragment.class.getSimpleName() + "Debug", " 111 enableLoadMore " + hasMorePage);
            productAdapter.setEnableLoadMore(hasMorePage);
        }
        // filterTitles[0] is written back after every reply. Outside the AB group the style is
        // forced to 2; inside it, only when sortMode is 3, so an active price sort keeps the
        // synthesize button gray.
        if (abGroupEnabled) {
            conditionView.getTvSynthesize().setText(filterTitles[0]);
            conditionView.getTvSynthesize().requestLayout();
            if (sortMode == 3) {
                updateCustomPriceStyle(3);
                updateSynthesizeStyle(2);
            }
        } else {
            conditionView.getTvSynthesize().setText(filterTitles[0]);
            updateSynthesizeStyle(2);
        }
        // The appInfos saved here are sent with the next request in showRequestState.
        ProductSourceParamsHelper.saveSourceKey(resultBean.getProductListModule().getAppInfos());
        GrayManager.INSTANCE.markGrayProducts(productItems);
    }

    /**
     * 上报最近浏览记录
     */
    private void requestLatestBrowse(List<ProductListResBean.ProductListModuleBean.ProductBean> list) {
        if (list == null) {
            return;
        }
        // Stays true only when no item has a useful product type; the loop stops at the first
        // useful one. Example: a list of only ad-type items keeps it true.
        boolean isAd = true;
        OUTER:
        for (ProductListResBean.ProductListModuleBean.ProductBean productBean : list) {
            if (ProductListResBean.isUsefulProductType(productBean.getItemType())) {
                isAd = false;
                break OUTER;
            }
        }
        // Nothing is reported when type, model and brand ids are all empty. When isAd holds, the
        // price is sent as "" instead of the filter price.
        if (TextUtils.isEmpty(filterParams.getTypeId())
                && TextUtils.isEmpty(filterParams.getModelId())
                && TextUtils.isEmpty(filterParams.getBrandId())) {
            return;
        }
        //统一上报
        LatestBrowseHttpRequest.uploadLatestBrowse(filterParams.getTypeId(), filterParams.getBrandId(), filterParams.getModelId(),
                isAd ? "" : filterParams.getPrice(), "4",
                new LatestBrowseHttpRequest.LatestBrowseDataCallBack() {
                    @Override
                    public void onBrowseLoaded(LatestBrowseBean resultBean) {
                        LatestBrowseCallbacks.handleBrowseLoaded(this, resultBean);
                    }

                    @Override
                    public void onBrowseAdded(LatestBrowseAddBean resultBean) {
                        LatestBrowseCallbacks.updateBrowseList(this, resultBean);
                        // After an add, the browse list is updated and an event with code 20502 is
                        // posted.
                        postEvent(createEvent("", 20502));
                    }
                });
    }


    /**
     * 请求价格筛选数据
     */
    private void requestBrandFilter() {
        // Prefetches the 81944 price options for the current brandId with flag false, unlike the
        // click path in onPriceClick, which passes true.
        if (presenter != null) {
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.putParamsWithNotNull("brandId", filterParams.getBrandId());
            presenter.loadFilterDataWithFlag(paramsMap, false, 81944);
        }
    }

    private void resetPriceIfModelChanged() {
        // The model counts as unchanged when either side is null. Example: last model type A with
        // model X, now type A with model Y, so the price filter is cleared. The current model is
        // then remembered for the next comparison.
        boolean isTheSameModel = true;
        if (lastModelInfo != null && filterParams.getModelInfo() != null) {
            isTheSameModel = TextUtils.equals(lastModelInfo.getType_id(), filterParams.getModelInfo().getType_id())
                    && TextUtils.equals(lastModelInfo.getModel_id(), filterParams.getModelInfo().getModel_id())
                    && TextUtils.equals(lastModelInfo.getBrand_id(), filterParams.getModelInfo().getBrand_id());
        }
        if (!isTheSameModel) {
            filterParams.setPrice(null);
        }
        lastModelInfo = filterParams.getModelInfo();
    }

    private void loadMoreData() {
        // Load-more callbacks that arrive after the last page are ignored.
        if (hasMorePage) {
            Logger2.debug(NewFilterUnderHomeFragment.class.getSimpleName() + "Debug", "loadMore");
            showRequestState(GlobalEnum.DataReqType.MORE);
        }
    }

    @Override
    public void showRequestState(GlobalEnum.DataReqType reqType) {
        // Runs before every request, so a model change since the previous request drops the price
        // before filterParams.toMap is built.
        resetPriceIfModelChanged();
        Logger2.debug(NewFilterUnderHomeFragment.class.getSimpleName() + "Debug", "getFiltrateListData " + reqType);
        dataReqType = reqType;
        switch (reqType) {
            case INIT:
            case REFRESH:
                // INIT and REFRESH cancel the in-flight list request, restart at page 1, clear
                // listType and show loading. presenter is used directly here, so initView4 must
                // have created it first.
                cancelRequest(pageState);
                pageNumber = 1;
                listType = null;
                statusView.showLoading();
                // The timestamp becomes the new session id, whose text goes out under the
                // feed-word key on every page of this session.
                presenter.setSessionId(System.currentTimeMillis());
                break;
        }
        ParamsMap params = filterParams.toMap();
        if (presenter != null) {
            params.putParamsWithNotNull("page", String.valueOf(pageNumber));
            // Every request, MORE included, cancels the previous list request before sending the
            // next one, so only the latest one can deliver a reply.
            cancelRequest(pageState);
            params.putParamsWithNotNull("listType", listType);
            params.putOpt("appInfos", ProductSourceParamsHelper.getSourceKey());
            // A tabId of "-1" is sent as an empty string.
            params.putParamsWithNotNull("tabId", TextUtils.equals(tabId, "-1") ? "" : tabId);
            params.putOpt("tabName", tabName);
            params.put(ZljLegoParamsKey.INSTANCE.getFeedWord(), presenter.getSessionIdText());
            // The returned state is kept in pageState, which cancelRequest and isRequestRunning
            // check.
            pageState = presenter.loadFilterDataSilently(params, 81942, false);
        }
    }

    @Override
    public void onDataReqLocalRefresh(GlobalEnum.DataReqLocalRefreshType reqType) {
        // Only an ALL local refresh reloads, starting again from page 1 with INIT.
        if (reqType == GlobalEnum.DataReqLocalRefreshType.ALL) {
            showRequestState(GlobalEnum.DataReqType.INIT);
        }
    }

    @Override
    public void bindData() {
        Logger2.debug(NewFilterUnderHomeFragment.class.getSimpleName() + "Debug", "bindata");
        // Must run before the first list reply, because handleListResponse reads filterTitles[0].
        filterTitles = FiltrateItemHelper.getFiltrateItems(FiltrateItemHelper.FiltrateKey.FILTRATE_TITLE);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // The observer watches this tab's shared filterParams. An init change refreshes from page
        // 1 and resets the remembered model or price position in dialogHolder when they were
        // cleared.
        dataObserver = new Observer(filterParams) {
            @Override
            public void onDataChanged(boolean isInit) {
                Logger2.debug(NewFilterUnderHomeFragment.class.getSimpleName() + "Debug", "onDataChange=> " + isInit);
                updateFilterStyles();
                if (isInit) {
                    showRequestState(GlobalEnum.DataReqType.REFRESH);
                    if (filterParams.getModelInfo() == null) {
                        dialogHolder.setModelData(null);
                    }
                    if (filterParams.getPrice() == null) {
                        dialogHolder.setPricePosition(-1);
                    }
                }
            }
        };
        // The first page load happens on lazy load, not at view creation.
        showRequestState(GlobalEnum.DataReqType.INIT);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (recyclerView != null) {
            // Axis 0 is SCROLL_AXIS_NONE; the nested scroll is restarted each time the tab becomes
            // visible.
            recyclerView.startNestedScroll(0);
        }
        // Other fragments can change the shared wrapper, so the button styles are re-read from
        // filterParams on each show.
        updateFilterStyles();
    }

    @Override
    public void onUserInvisible() {
        if (presenter != null && recyclerView != null) {
            // Before hiding, the recycler is bound again and the current list is reported with
            // refresh false.
            presenter.bindRecyclerView(recyclerView);
        }
        requestPriceFilter(false);
        super.onUserInvisible();
    }

    @Override
    public void onScrollControllerAttached(@Nullable IHomeScrollController controller) {
        // A null controller turns every condition-bar button into a no-op.
        scrollController = controller;
    }

    @Override
    public void initView4() {
        // The presenter is created here, and showRequestState relies on it for INIT and REFRESH.
        presenter = new NewUnderFilterPresenterImpl(context);
        presenter.trackFilterSelected(tabName, tabIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startConditionsFilter calls. The price, model, properties and
        // tags are all replaced by what the screen returns, including null for cleared ones.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && filterParams != null) {
            FilterPriceBean.PriceFilterBean priceBean = data.getParcelableExtra("extra_price");
            FiltrateModelData brandBean = data.getParcelableExtra("extra_model");
            List<FilterPropertyBean.MainBean.FilterDataBean> propertyList = (List<FilterPropertyBean.MainBean.FilterDataBean>) data.getSerializableExtra("extra_data");
            List<FilterPropertyBean.MainBean.FilterDataBean> tagList = (List<FilterPropertyBean.MainBean.FilterDataBean>) data.getSerializableExtra("extra_tag");
            // A missing price bean clears both the price value and its display string.
            if (priceBean != null) {
                filterParams.setPrice(priceBean.getValue());
                filterParams.setRawPrice(priceBean.getStr());
            } else {
                filterParams.setPrice(null);
                filterParams.setRawPrice(null);
            }
            filterParams.setModelInfo(brandBean);
            filterParams.setPropertyList(propertyList);
            filterParams.setTagList((List) tagList);
            dialogHolder.setModelData(brandBean);
            trackFilterEvent("筛选", filterParams.toFilterTrackData());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guide listener is cleared and the observer detached so the shared wrapper and helper
        // stop calling into this destroyed fragment.
        if (productAdapter != null) {
            productAdapter.releaseProcessor();
        }
        detachObserver();
        HomeProductGuideHelper.instance.clearHomeGuideListener();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void detachObserver() {
        // dataObserver is null when onLazyLoad never ran, and then nothing is detached.
        if (dataObserver != null) {
            filterParams.detach(dataObserver);
        }
    }

    public List<ProductListResBean.ProductListModuleBean.ProductBean> currentProductList() {
        // Returns a new empty list when the adapter or its data is empty; otherwise it returns the
        // adapter's own data list, not a copy.
        if (BeanUtils.isEmpty(productAdapter) || BeanUtils.isEmpty(productAdapter.getData())) {
            return new ArrayList<>();
        }
        return productAdapter.getData();
    }


    private void renderProductList(List<ProductListResBean.ProductListModuleBean.ProductBean> data, boolean breath) {
        // The layout manager, padding and background change only on INIT and REFRESH; MORE pages
        // keep the current layout.
        if (dataReqType == GlobalEnum.DataReqType.INIT || dataReqType == GlobalEnum.DataReqType.REFRESH) {
            // listType "2" gets a two-span staggered grid with 3.5 dp side padding, item
            // decoration and a gray background; any other value gets a linear list without padding
            // or decoration.
            if (TextUtils.equals(listType, "2")) {
                recyclerView.setHasFixedSize(false);
                int padding = Dimen2Utils.dpToPx(context, 3.5f);
                recyclerView.setPadding(padding, 0, padding, 0);
                // The manager and decoration are rebuilt only when switching from another manager,
                // so repeated grid pages keep their layout state.
                if (!(recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
                    StaggeredGridLayoutManager manager = new HomeStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(manager);
                    manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                    if (itemDecoration != null) {
                        recyclerView.removeItemDecoration(itemDecoration);
                    }
                    itemDecoration = new UnderFilterItemDecoration();
                    recyclerView.addItemDecoration(itemDecoration);
                    recyclerView.setBackgroundColor(Color.parseColor("#F7F8FA"));
                }
                // Only a REFRESH in grid mode jumps back to the top.
                if (dataReqType == GlobalEnum.DataReqType.REFRESH) {
                    recyclerView.scrollToPosition(0);
                }
            } else {
                recyclerView.setHasFixedSize(true);
                recyclerView.setPadding(0, 0, 0, 0);
                if (TextUtils.equals("1", listType)) {
                    // listType "1" gets a light gray background, and every other non-grid type
                    // gets white.
                    recyclerView.setBackgroundColor(Color.parseColor("#F7F8F9"));
                } else {
                    recyclerView.setBackgroundColor(Color.WHITE);
                }
                // Switching to the linear list removes the grid decoration so it is not applied to
                // linear rows.
                if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    if (itemDecoration != null) {
                        recyclerView.removeItemDecoration(itemDecoration);
                    }
                }
            }
        }
        if (productAdapter != null) {
            productAdapter.setNewData(data);
            // The product guide is attempted only while this tab is visible. Its callbacks track
            // the shown product, report a dismissed product as a click, and flush the tracker on
            // click.
            if (isVisibleForUser()) {
                HomeProductGuideHelper.OnHomeGuideListener listener = new HomeProductGuideHelper.OnHomeGuideListener() {
                    @Override
                    public void onGuideShown(int pos) {
                        if (presenter != null) {
                            ProductListResBean.ProductListModuleBean.ProductBean productBean = (ProductListResBean.ProductListModuleBean.ProductBean) productAdapter.getItem(pos);
                            if (productBean != null && productBean.getProductParam() != null) {
                                presenter.trackEvent(productBean.getProductParam().getProductId(),
                                        FixProductTrackerHelper.getProductName(productBean));
                            }
                        }

                    }

                    @Override
                    public void onGuideDismissed(int pos) {
                        if (presenter != null) {
                            ProductListResBean.ProductListModuleBean.ProductBean productBean = (ProductListResBean.ProductListModuleBean.ProductBean) productAdapter.getItem(pos);
                            presenter.onProductClick(productBean);
                        }
                    }

                    @Override
                    public void onGuideClicked() {
                        if (presenter != null) {
                            presenter.flushTracker();
                        }
                    }
                };
                HomeProductGuideHelper.instance.bind(recyclerView, currentProductList(), activity, listener).tryShowProductGuide();
            }
        }
    }

    private void updateFilterStyles() {
        // Outside the AB group, price and synthesize use style 2 when set and 3 otherwise. The
        // property button is highlighted when a price, a property or a tag is set. Example: a
        // price alone makes both the price and property buttons red.
        if (!abGroupEnabled) {
            updatePriceStyle(filterParams.getPrice() != null ? 2 : 3);
            updateSynthesizeStyle(filterParams.getSort() >= 0 ? 2 : 3);
        }
        updateSortStyle(filterParams.getModelInfo() != null ? 2 : 3);
        updatePropertyStyle(filterParams.getPrice() == null && BeanUtils.isEmpty(filterParams.getPropertyList()) && BeanUtils.isEmpty(filterParams.getTagList()) ? 3 : 2);
    }

    private void applyRecommendModel(ProductSearchResultBrandBean.RecommendBrandInfo info) {
        if (presenter == null || filterParams == null) {
            return;
        }
        String typeId = info.getType_id();
        String brand_id = info.getBrand_id();
        String modelId = info.getModel_id();
        String expand = info.getIcon_name();

        // Existing model data is copied rather than edited, so the object filterParams already
        // holds is replaced, not mutated.
        FiltrateModelData modelData = filterParams.getModelInfo();

        if (modelData == null) {
            modelData = new FiltrateModelData();
        } else {
            modelData = copyModelData(modelData);
        }

        // Only the most specific non-empty, non-"0" id is applied: model, then brand, then type.
        // Example: model_id "0" with brand_id "12" sets only the brand id and name.
        if (!TextUtils.isEmpty(modelId) && !TextUtils.equals("0", modelId)) {
            modelData.setModel_id(modelId);
            modelData.setModel_name(expand);
        } else if (!TextUtils.isEmpty(brand_id) && !TextUtils.equals("0", brand_id)) {
            modelData.setBrand_id(brand_id);
            modelData.setBrand_name(expand);
        } else if (!TextUtils.isEmpty(typeId) && !TextUtils.equals("0", typeId)) {
            modelData.setType_name(expand);
            modelData.setType_id(typeId);
        }

        filterParams.setModelInfo(modelData);
        dialogHolder.setModelData(modelData);
        trackFilterEvent(info.getIcon_name(), filterParams.toFilterTrackData());
    }

    private FiltrateModelData copyModelData(FiltrateModelData source) {
        // Field-by-field copy through the eleven-argument constructor; any field not passed here
        // is not carried over.
        return new FiltrateModelData(source.getType_id(), source.getType_name(), source.getBrand_id(), source.getBrand_name(),
                source.getModel_id(), source.getModel_name(), source.getModel_url(), source.getGroup_name(),
                source.getOnlyBrand(), source.getBrandIds(), source.getTypeIds());
    }

    private void applyRecommendProperty(ProductSearchResultBrandBean.RecommendBrandInfo info) {
        ProductSearchResultBrandBean.FiltrateProperty property = info.getFilter_data();
        if (property == null || filterParams == null) {
            return;
        }
        // The recommended property becomes a FilterDataBean with the name and id pairs. It is
        // appended only if the list does not already contain an equal bean, and then the list is
        // set back on filterParams.
        FilterPropertyBean.MainBean.FilterDataBean bean = new FilterPropertyBean.MainBean.FilterDataBean();
        bean.setPn_name(property.getPn_name());
        bean.setPv_name(property.getPv_name());
        bean.setPnid(property.getPnid());
        bean.setPvid(property.getPvid());
        List<FilterPropertyBean.MainBean.FilterDataBean> propList = filterParams.getPropertyList();
        if (propList == null) {
            propList = new ArrayList<>();
        }
        if (propList.isEmpty()) {
            propList.add(bean);
        } else {
            if (!propList.contains(bean)) {
                propList.add(bean);
            }
        }
        filterParams.setPropertyList(propList);
        trackFilterEvent(info.getIcon_name(), filterParams.toFilterTrackData());
    }

    private void trackFilterClick() {
        // The same price click is sent to two trackers, both using the pooled wrapper for "" as
        // filter content. The sensor event sends tabIndex plus one and the ZPM params send it raw:
        // tab 0 reports "1" and "0".
        SensorDataTracker.getInstance().newSensorData("click_filter_goods")
                .withPageInfoClass(NewHomeMainFragment.class).withString("event_type", "click")
                .withString("operation_area", "10001.20")
                .withString("tab_name", tabName)
                .withString("tab_index", String.valueOf(tabIndex + 1))
                .withString("operation_module", "价格")
                .withString("filter_content", HomeFilterParamsWrapperPool.getInstance().getWrapper("").toFilterTrackData())
                .track();
        HashMap<String, String> params = new HashMap<>();
        params.put(ZljLegoParamsKey.INSTANCE.getOperateName(), "价格");
        params.put(ZljLegoParamsKey.INSTANCE.getTabName(), tabName);
        params.put(ZljLegoParamsKey.INSTANCE.getTabIndex(), String.valueOf(tabIndex));
        ZPMTracker.INSTANCE.trackFilterGoods("S4976",
                "120",
                HomeFilterParamsWrapperPool.getInstance().getWrapper("")
                        .toFilterTrackData(), params);

    }

    public void trackFilterEvent(String key, String filterData) {
        // Nothing is tracked before initView4 has created the presenter.
        if (presenter != null) {
            presenter.trackFilterChange(key, filterData);
        }
    }

    /**
     * 在条件赋值前使用
     */
    private void syncTabId() {
        // Called before each startConditionsFilter so the conditions screen receives this tab's id
        // inside filterParams.
        filterParams.setTabId(tabId);
    }

    public void requestPriceFilter(boolean refresh) {
        // Passes the current adapter list and the refresh flag to presenter.reportProductList:
        // true after a first page and false when the tab is hidden.
        if (!BeanUtils.isEmpty(presenter)) {
            presenter.reportProductList(currentProductList(), refresh, null, null, null, null);
        }
    }

    private void showPriceDialog() {
        // Reached only after priceLabels was filled, so priceFilterList is non-null here.
        dialogHolder.showPricePopup(context, conditionView.getTvPrice(), filterParams, priceFilterList, data -> onPriceSelected(data), priceDismissCallback);
    }

    private void onPriceSelected(FilterPriceBean.PriceFilterBean bean) {
        // A selection stores the value and its display string and tracks it.
        if (filterParams != null) {
            filterParams.setPrice(bean.getValue());
            filterParams.setRawPrice(bean.getStr());
            trackFilterEvent("价格", filterParams.toFilterTrackData());
        }
    }

    private void onModelSelected(FiltrateModelData data) {
        // A chosen model replaces the model info and clears the property list; a null result from
        // the dialog changes nothing.
        if (data != null) {
            filterParams.setModelInfo(data);
            filterParams.setPropertyList(null);
            trackFilterEvent("机型", filterParams.toFilterTrackData());
        }
    }

    /**
     * 打开筛选的品牌弹窗
     *
     * @param recommendBrandInfo 推荐信息
     */
    private void openFilterDialog(ProductSearchResultBrandBean.RecommendBrandInfo recommendBrandInfo) {
        if (!BeanUtils.isEmpty(recommendBrandInfo)) {
            // A chip with filter data opens the conditions screen; one without opens the brand
            // dialog. A null or empty chip does nothing.
            if (recommendBrandInfo.getFilter_data() != null) {
                // 尝试打开筛选弹窗
                syncTabId();
                dialogHolder.startConditionsFilter(this, filterParams, 1);
            } else {
                // 尝试打开品牌弹窗
                showBrandDialogDelayed(true);
            }
        }
    }

    private void openConditionsFilter() {
        // Same path as the property button: sync the tab id, then start the conditions screen with
        // request code 1.
        syncTabId();
        dialogHolder.startConditionsFilter(this, filterParams, 1);
    }

    private void showBrandDialogDelayed(boolean fromClick) {
        // The dialog is opened in a task posted to the recycler, so it runs after the current
        // frame's work; fromClick is not read.
        recyclerView.post(() -> showBrandDialog());
    }

    /**
     * 打开品牌机型弹窗
     */
    private void showBrandDialog() {
        // Skipped when the host activity is gone or finishing, because the dialog needs the child
        // fragment manager.
        if (this.activity == null || this.activity.isFinishing() || filterParams == null) {
            return;
        }
        dialogHolder.showFiltrateBrandDialog(getChildFragmentManager(), data -> onModelSelected(data), null,
                tabIndex, tabId, filterParams.getModelInfo())
                .setDismissCallback(new FiltrateBrandDismissCallback() {
                    @Override
                    public void onDismiss() {
                        // On dismiss, the sort button is red only if the chosen model has a type
                        // id, otherwise gray.
                        updateSortStyle(filterParams.getModelInfo() != null && !TextUtils.isEmpty(filterParams.getModelInfo().getType_id()) ?
                                2 : 3);
                    }
                });
    }

    /**
     * 筛选项控件状态改变
     */
    private void setFilterItemStyle(FilterItemView itemView, @ColorRes int color, @DrawableRes int drawableRes) {
        // Without a context no resources can be read, so the item keeps its look.
        if (null == context) {
            return;
        }
        if (itemView != null) {
            Drawable rightDrawable = ContextCompat.getDrawable(context, drawableRes);
            if (rightDrawable != null) {
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            }
            TextView textview = itemView.getTextView();
            if (textview != null) {
                textview.setTextColor(ContextCompat.getColor(context, color));
            }
            itemView.setImageResource(drawableRes);
        }
    }

    private void updatePropertyStyle(int i) {
        // Codes 1 and 2 both use the FF1A1A color with the checked icon, code 3 uses the 111111
        // color with the unchecked icon, and any other code leaves the view as it is.
        switch (i) {
            case 1:
            case 2:
                setFilterItemStyle(conditionView.getTvProperty(), R.color.text_color_FF1A1A,
                        R.drawable.filtrate_property_check);
                break;
            case 3:
                setFilterItemStyle(conditionView.getTvProperty(), R.color.text_color_111111,
                        R.drawable.filtrate_property_uncheck);
                break;
        }
    }

    private void updateSortStyle(int i) {
        // Code 2 gives the red down icon, 3 the gray down icon and 4 the gray up icon; any other
        // code, including 1, gives the red up icon.
        switch (i) {
            case 2:
                setFilterItemStyle(conditionView.getTvSort(), R.color.text_color_FF1A1A,
                        R.drawable.icon_down_red);
                break;
            case 3:
                setFilterItemStyle(conditionView.getTvSort(), R.color.text_color_111111,
                        R.drawable.icon_down_gray);
                break;
            case 4:
                setFilterItemStyle(conditionView.getTvSort(), R.color.text_color_111111,
                        R.drawable.icon_up_gray);
                break;
            default:
                setFilterItemStyle(conditionView.getTvSort(), R.color.text_color_FF1A1A,
                        R.drawable.icon_up_red);
                break;
        }
    }

    private void updatePriceStyle(int i) {
        // In the AB group the code is passed to updateCustomPriceStyle, which only handles 3, 5
        // and 6, so codes 1 and 2 leave the view unchanged there.
        if (abGroupEnabled) {
            updateCustomPriceStyle(i);
            return;
        }
        switch (i) {
            case 2:
                setFilterItemStyle(conditionView.getTvPrice(), R.color.text_color_FF1A1A,
                        R.drawable.icon_down_red);
                break;
            case 3:
                setFilterItemStyle(conditionView.getTvPrice(), R.color.text_color_111111,
                        R.drawable.icon_down_gray);
                break;
            case 1:
                setFilterItemStyle(conditionView.getTvPrice(), R.color.text_color_FF1A1A,
                        R.drawable.icon_up_red);
                break;
        }
    }

    private void updateCustomPriceStyle(int i) {
        // Styles for sortMode: 5 uses icon_price_up, 6 uses icon_price_down (both with the FF1A1A
        // color), and 3 uses the default icon with the 111111 color.
        switch (i) {
            case 6:
                setFilterItemStyle(conditionView.getTvPrice(), R.color.text_color_FF1A1A,
                        R.drawable.icon_price_down);
                break;
            case 3:
                setFilterItemStyle(conditionView.getTvPrice(), R.color.text_color_111111,
                        R.drawable.icon_price_default);
                break;
            case 5:
                setFilterItemStyle(conditionView.getTvPrice(), R.color.text_color_FF1A1A,
                        R.drawable.icon_price_up);
                break;
        }
    }

    private void updateSynthesizeStyle(int i) {
        // Code 1 gives the red up icon, shown while the sort popup is open; 2 gives red down and 3
        // gray down. Other codes change nothing.
        switch (i) {
            case 2:
                setFilterItemStyle(conditionView.getTvSynthesize(), R.color.text_color_FF1A1A, R.drawable.icon_down_red);
                break;
            case 1:
                setFilterItemStyle(conditionView.getTvSynthesize(), R.color.text_color_FF1A1A,
                        R.drawable.icon_up_red);
                break;
            case 3:
                setFilterItemStyle(conditionView.getTvSynthesize(), R.color.text_color_111111,
                        R.drawable.icon_down_gray);
                break;
        }
    }

    /**
     * Clears the re-entry tag and highlights the price button only when a price remains selected
     * after the popup closes.
     */
    private final HomeXPopupDismissCallback priceDismissCallback = new HomeXPopupDismissCallback() {
        @Override
        public void onDismiss() {
            conditionView.getTvPrice().setTag("");
            updatePriceStyle(filterParams.getPrice() != null ?
                    2 : 3);
        }
    };
    /**
     * Clears the re-entry tag; a sort value of 0 or more leaves the button red, a negative one
     * grays it.
     */
    private final HomeXPopupDismissCallback sortDismissCallback = new HomeXPopupDismissCallback() {
        @Override
        public void onDismiss() {
            conditionView.getTvSynthesize().setTag("");
            updateSynthesizeStyle(filterParams.getSort() >= 0 ?
                    2 : 3);
        }
    };
    /**
     * Model info as of the previous request, compared in resetPriceIfModelChanged; null before the
     * first request.
     */
    private FiltrateModelData lastModelInfo;
    /**
     * Grid decoration created in renderProductList; it is removed before a new one is added and
     * when switching to the linear list.
     */
    private RecyclerView.ItemDecoration itemDecoration;

}
