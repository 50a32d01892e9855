/*
 * Shows the product feed under one home-page filter tab, pairing a search-filter bar (core filter
 * view, quick filter view and a drop-down menu container) with a paged product list in a
 * RecyclerView. The arguments give the tab id, name and index and select a HomeFilterParamsWrapper
 * from a pool. onLazyLoad then calls showRequestState(INIT), which combines the wrapper's map,
 * paging fields and buildFilterJson() into a list request with code 81942. Its response reaches
 * handleFilterResponse, which rebuilds or appends the adapter data, picks a grid or linear layout,
 * refreshes the filter bar and caches the feed. Filter-manager changes and the wrapper's observer
 * start REFRESH requests, while recommendation clicks and the conditions screen write into the
 * wrapper and report through applyFilterChange.
 */
package com.ralbenor.hdphone.mvp.view.home;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.gray.app_gray.GrayManager;
import com.ralbenor.hdphone.mvp.common.browse.LatestBrowseHttpRequestV5;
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
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchParamsForSave;
import com.ralbenor.hdphone.mvp.model.home.HomeDialogHolder;
import com.ralbenor.hdphone.mvp.presenter.home.NewUnderFilterPresenterImpl;
import com.ralbenor.hdphone.mvp.presenter.home.UnderFilterItemDecoration;
import com.ralbenor.hdphone.mvp.utils.HttpCacheManager;
import com.ralbenor.hdphone.mvp.view.home.callback.AnimatorEndListener;
import com.ralbenor.hdphone.mvp.view.home.helper.HomeProductGuideHelper;
import com.ralbenor.hdphone.mvp.view.home.helper.LatestBrowseHelper;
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
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleDefaults;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralsavex.module.searchfilter.ISearchFilterChangeListener;
import com.ralsavex.module.searchfilter.ISearchFilterCoreFilterViewItemClickListener;
import com.ralsavex.module.searchfilter.ISearchFilterMenuStateChangedListener;
import com.ralsavex.module.searchfilter.ISearchFilterOuterManagerProvider;
import com.ralsavex.module.searchfilter.ISearchFilterQuickFilterViewItemClickListener;
import com.ralsavex.module.searchfilter.SearchFilterManager;
import com.ralsavex.module.searchfilter.SimpleSearchFilterOuterDataProvider;
import com.ralsavex.module.searchfilter.delegate.ISearchFilterLocationDelegate;
import com.ralsavex.module.searchfilter.delegate.ISearchFilterUiDelegate;
import com.ralsavex.module.searchfilter.delegate.SearchFilterDelegateHolder;
import com.ralsavex.module.searchfilter.manager.SearchFilterData;
import com.ralsavex.module.searchfilter.module.corefilter.CoreFilterView;
import com.ralsavex.module.searchfilter.module.quickfilter.FilterLocationHelper;
import com.ralsavex.module.searchfilter.module.quickfilter.QuickFilterView;
import com.ralsavex.module.searchfilter.view.SearchFilterDropDownMenuContainer;
import com.ralsavex.module.searchfilter.vo.SearchFilterCate;
import com.ralsavex.module.searchfilter.vo.SearchFilterLocationVo;
import com.ralsavex.module.searchfilter.vo.SearchFilterPgCate;
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestMap;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as the view for NewUnderFilterPresenterImpl and receives the scroll controller from its
 * host. Request results come back through the onResponse, onRequest and onMerged callbacks, each
 * keyed by a numeric page code.
 */
public class NewFilterUnderHomeFragmentV5 extends BaseMvpFragment<NewUnderFilterPresenterImpl> implements NewUnderFilterContract.INewUnderFilterView, HomeOperationContract.OnHomeRefreshListener, HomeOperationContract.OnHomeScrollControllerHolder, LifeCycleCallBack {
    /**
     * Log tag used by every Logger2.debug call in this class.
     */
    public static final String TAG = "NewFilterUnderHomeFragmentDebugV5";

    /**
     * Tab value from the server's filter-module output, set in updateFilterView and returned to
     * the filter manager as its tab id. It is separate from tabId, which comes from the fragment
     * arguments.
     */
    private String tab;
    /**
     * Starts empty and is replaced by the server's business params in updateFilterView;
     * getBusinessParams reads this field on each call, so the filter manager sees the latest map.
     */
    private Map<Object, Object> businessParams = new HashMap<>(2);
    private int tabIndex;
    /**
     * Tab id from the arguments; the value "-1" is sent to the list request as an empty string.
     */
    private String tabId;
    private String tabName;

    /**
     * Built in onLazyLoad around filterParams and detached from it in unregisterObserver; its
     * onDataChanged(true) starts a REFRESH.
     */
    private Observer observer;

    /**
     * Filter state for this tab, never null after initArguments; toMap() supplies the base request
     * parameters for the list and phone-notice requests.
     */
    private HomeFilterParamsWrapper filterParams;
    /**
     * Model selection seen on the previous showRequestState, kept so checkModelChange can tell
     * when the type, brand or model changed.
     */
    private FiltrateModelData lastModelInfo;
    /**
     * True only when the last list response reported "1" and did not come from cache; it gates
     * loadMoreData and the adapter's load-more switch.
     */
    private boolean hasMorePage;
    /**
     * Layout hint from the server: "2" selects the two-column grid, "1" a grey linear list, and
     * anything else a white linear list. It is reset to null on REFRESH and sent back as a request
     * parameter.
     */
    private String listType;
    private StatusView statusView;
    private List<FilterPriceBean.PriceFilterBean> rawPriceList;
    /**
     * Decoration added for the grid layout, kept so it can be removed before a replacement is
     * added or when switching back to a linear layout.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Next page to request, starting at 1; reset to 1 on REFRESH and incremented after each
     * non-cached list response.
     */
    private int page = 1;

    /**
     * Type of the latest list request; handleFilterResponse and onRequestStart read it to decide
     * between replacing the data and appending to it.
     */
    private GlobalEnum.DataReqType reqType = GlobalEnum.DataReqType.INIT;

    /**
     * Display strings of the latest price filter options, rebuilt from each non-empty price
     * response.
     */
    private final List<String> priceStrings = new ArrayList<>();
    /**
     * Backing list handed to the adapter at construction; INIT and REFRESH responses clear and
     * refill it in place.
     */
    private final List<ProductListResBean.ProductListModuleBean.ProductBean> productList = new ArrayList<>();
    private final HomeDialogHolder dialogHolder = new HomeDialogHolder();
    private final ProductSearchResultContentV2Adapter productAdapter = new ProductSearchResultContentV2Adapter(productList);

    /**
     * Supplied by the host through onScrollControllerAttached and may be null, in which case brand
     * clicks and the menu pre-show scrolls do nothing.
     */
    private IHomeScrollController scrollController;
    private SearchFilterDropDownMenuContainer dropDownMenuContainer;
    private SearchFilterManager searchFilterManager;
    private View llContainer;
    private QuickFilterView quickFilterView;
    private CoreFilterView coreFilterView;
    private HomeNestRecyclerView recyclerView;
    private ProductListResBean.ActivityModuleBean activityModule;
    /**
     * Key of the product-category selection ("cate,brand,model") at the last requestLatestBrowse
     * call, used to detect a category change.
     */
    private String lastPgCateKey = "";
    /**
     * Min/max price pair at the last requestLatestBrowse call, used to detect a price change.
     */
    private Pair<String, String> lastMinMaxPrice;

    /**
     * Reads the tab arguments and reuses the wrapper already registered in the pool for this tab
     * id. Otherwise it creates a new wrapper and registers it under that id, so a later lookup
     * with the same id returns it.
     */
    @Override
    public void initArguments(@NonNull Bundle arguments) {
        super.initArguments(arguments);
        tabId = arguments.getString("filter_tab_id");
        // Defaults to "首页" when the argument is missing; the name is later sent as tabName and
        // used as the touch-helper key.
        tabName = arguments.getString("filter_tab_name", "首页");
        tabIndex = arguments.getInt("filter_tab_index");
        HomeFilterParamsWrapper bean = HomeFilterParamsWrapperPool.getInstance().getWrapper(tabId);
        if (bean != null) {
            filterParams = bean;
        } else {
            filterParams = new HomeFilterParamsWrapper();
            HomeFilterParamsWrapperPool.getInstance().initMap(tabId, filterParams);
        }
    }

    @Override
    public void bindData() {
        Logger2.debug(TAG, "bindata");
    }

    /**
     * Wires the adapter and scroll listeners and then builds the filter manager. recyclerView and
     * the filter views must already be assigned by initView3, because they are passed straight to
     * the adapter and the manager.
     */
    @Override
    public void bindEvent() {
        productAdapter.setLoadMoreView(new CommonLoadMoreView());
        // Load more stays off until a list response sets hasMorePage.
        productAdapter.setEnableLoadMore(false);
        productAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        // Load-more events call loadMoreData, which requests the next page only while hasMorePage
        // is true.
        productAdapter.setOnLoadMoreListener(this::loadMoreData, recyclerView);
        productAdapter.setOnItemClickListener(new ProductSearchResultContentV2Adapter.OnItemClickListener() {
            @Override
            public void onBrandClick(View view, int itemType, ProductSearchResultBrandBean.RecommendBrandInfo data, BaseQuickAdapter adapter) {
                if (scrollController != null) {
                    scrollController.animateScroll(200L, new AnimatorEndListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            //保证动画滚动完成后才刷新数据
                            switch (data.getItemType()) {
                                case 1:
                                case 3:
                                case 5:
                                    applyRecommendModel(data);
                                    break;
                                case 2:
                                case 4:
                                case 6:
                                    applyRecommendFilter(data);
                                    break;
                                case 7:
                                    addPropertyFilter(data);
                                    break;
                                case 8:
                                    reloadFilterDialog();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            }

            @Override
            public void onActivityClick(ProductListResBean.ActivityModuleBean data) {
                //  运营位点击添加筛选条件
                if (data == null) {
                    return;
                }
                String adUrl = data.getAdUrl();
                String title = data.getTitle();
                if (!TextUtils.isEmpty(adUrl) && !TextUtils.isEmpty(title)) {
                    if (scrollController != null) {
                        if (activityModule != null && filterParams != null) {
                            filterParams.setActivityFilter(activityModule);
                            applyFilterChange(activityModule.getTitle(), buildFilterJson());
                        }
                    }
                }
            }

            @Override
            public void onProductClick(View view, int position, Object model) {
                if (BeanUtils.containIndex(productAdapter.getData(), position)) {
                    final ProductListResBean.ProductListModuleBean.ProductBean bean = (ProductListResBean.ProductListModuleBean.ProductBean) productAdapter.getItem(position);
                    if (presenter != null && bean != null) {
                        presenter.onProductExposed(bean, position);
                    }

                }
            }

            @Override
            public void onProductItemClick(View view, int position, int subPosition) {
                if (BeanUtils.containIndex(productAdapter.getData(), position)) {
                    final ProductListResBean.ProductListModuleBean.ProductBean bean = (ProductListResBean.ProductListModuleBean.ProductBean) productAdapter.getItem(position);
                    if (presenter != null && bean != null) {
                        presenter.onProductItemClick(bean, position, subPosition);
                    }
                }
            }

            @Override
            public void onProductChildClick(View view, int position, View childView, int childPosition, Object model) {
                // Child clicks inside a product row go to the shared click-handler helper with
                // this listener instance.
                ProductSearchResultContentV2ClickHandlers.onItemClick(this, view, position, childView, childPosition, model);
            }
        });
        // Item child clicks are filtered by view id in onItemChildClick.
        productAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));

        recyclerView.setOnNestScroller(new HomeNestRecyclerView.OnNestParentScrollListener() {

            @Override
            public void onParentScrollStopped() {
                // Posted so the presenter binds the list after the current frame, once the nested
                // parent has stopped scrolling.
                recyclerView.post(() -> trackScroll());

            }

            private void trackScroll() {
                if (recyclerView != null && !BeanUtils.isEmpty(presenter)) {
                    presenter.bindRecyclerView(recyclerView);
                }
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any state change cancels a pending exposure report, so a report only fires after
                // scrolling has stayed idle.
                cancelScheduledReport();
                // Position tracking is posted on every state change, not only on idle.
                recyclerView.post(() -> trackScrollPosition(recyclerView));
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The report runs 100 ms after the list goes idle; a new state change in that
                    // window cancels it.
                    scheduleReportVisibleItems();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    final StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    // Sized for the two spans of the grid manager that updateProductList installs.
                    final int[] ints = new int[2];
                    layoutManager.findFirstCompletelyVisibleItemPositions(ints);
                    Logger2.debug(TAG, "first " + Arrays.toString(ints));
                    // When the first fully visible item of the first span is near the top, spans
                    // are reassigned to close gaps. For example, positions [1, 0] trigger it,
                    // while [5, 4] or [-1, -1] do not.
                    if (ints[0] < 3 && ints[0] >= 0) {
                        layoutManager.invalidateSpanAssignments();
                    }

                }
            }

        });
        initSearchFilterManager();
    }

    /**
     * Replaces any pending report with a new one, so repeated idle events within 100 ms lead to a
     * single report.
     */
    private void scheduleReportVisibleItems() {
        if (recyclerView == null) {
            return;
        }
        cancelScheduledReport();
        recyclerView.postDelayed(reportRunnable, 100L);
    }

    /**
     * A single Runnable instance, so removeCallbacks in cancelScheduledReport matches exactly what
     * postDelayed queued.
     */
    private final Runnable reportRunnable = this::reportVisibleItems;

    private void cancelScheduledReport() {
        if (recyclerView != null) {
            recyclerView.removeCallbacks(reportRunnable);
        }
    }

    /**
     * Builds the filter manager with this fragment as listener, fragment and lifecycle provider,
     * data source and UI host, then binds the core and quick filter views. Those views and
     * dropDownMenuContainer must already be found by initView3.
     */
    private void initSearchFilterManager() {
        //商品筛选管理器创建
        searchFilterManager = new SearchFilterManager.Builder()
                .setSearchFilterChangeListener(new ISearchFilterChangeListener() {
                    @Override
                    public void onSearchFilterChanged(@Nullable Set<String> updateViewTypes) {
                        // Skips the refresh when the fragment is detached or has no context,
                        // because showRequestState touches views and the presenter.
                        if (isDetached() || context == null) {
                            return;
                        }
                        // 筛选项已改变，刷新列表数据
                        showRequestState(GlobalEnum.DataReqType.REFRESH);
                    }
                })
                .setOuterManagerProvider(new ISearchFilterOuterManagerProvider() {
                    @Override
                    @NonNull
                    public FragmentManager getFragmentManager() {
                        return getChildFragmentManager();
                    }

                    @Override
                    @NonNull
                    public LifecycleOwner getLifecycleOwner() {
                        return NewFilterUnderHomeFragmentV5.this;
                    }

                    @Override
                    public void requestLocation(
                            @NonNull FilterLocationHelper.OnLocationPermissionResultListener listener) {
                        // 这里若需要做定位的获取则在此处做
                        listener.onPermissionDeniedOrLocationFail(null, "location is not supported");
                    }
                })
                .setOuterDataProvider(new SimpleSearchFilterOuterDataProvider() {
                    // Returns the field, so values replaced in updateFilterView are seen on the
                    // next call.
                    @androidx.annotation.Nullable
                    @Override
                    public Map<Object, Object> getBusinessParams() {
                        return NewFilterUnderHomeFragmentV5.this.businessParams;
                    }

                    @Override
                    public String getTabId() {
                        return NewFilterUnderHomeFragmentV5.this.tab;
                    }

                    @Override
                    public String getKeyword() {
                        return null;
                    }

                    @Override
                    @NonNull
                    public String getScene() {
                        // Scene "15" and search scene "0" match the values put into
                        // buildFilterJson; both places need to stay in step.
                        return "15";
                    }

                    @Override
                    @NonNull
                    public String getSearchScene() {
                        return "0";
                    }

                    @Override
                    public String getTabName() {
                        return null;
                    }
                })
                .setSearchFilterMenuStateChangedListener(new ISearchFilterMenuStateChangedListener() {
                    @Override
                    public void onSearchFilterPullUpMenuPreShow() {
                        Logger2.debug(TAG, "上拉弹框即将展示");
                        if (scrollController != null) {
                            scrollController.animateScroll(50L, new AnimatorEndListener() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    Logger2.debug(TAG, "上拉弹框展示前的延时结束");
                                }
                            });
                        }
                    }

                    @Override
                    public void onSearchFilterDropDownMenuPreShow() {
                        Logger2.debug(TAG, "下拉弹框即将展示");

                        if (scrollController != null) {
                            scrollController.animateScroll(50L, new AnimatorEndListener() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    Logger2.debug(TAG, "下拉弹框展示前的延时结束");
                                }
                            });
                        }
                    }

                    @Override
                    public void onSearchFilterPullUpMenuPreHide() {
                        Logger2.debug(TAG, "上拉弹框即将关闭");
                    }

                    @Override
                    public void onSearchFilterDropDownMenuPreHide() {
                        Logger2.debug(TAG, "下拉弹框即将关闭");
                    }
                })
                .setSearchFilterCoreFilterViewItemClickListener(new ISearchFilterCoreFilterViewItemClickListener() {
                    @Override
                    public void onClick() {
                    }
                })
                .setSearchFilterQuickFilterViewItemClickListener(new ISearchFilterQuickFilterViewItemClickListener() {
                    @Override
                    public void onClick() {
                    }
                })
                .setDelegate(new SearchFilterDelegateHolder.Builder()
                        .uiDelegate(new ISearchFilterUiDelegate() {
                            @Override
                            public void setPageDialogLoading(boolean isShow, boolean hasTag, boolean fromNet) {
                                if (isShow) {
                                    showLoading3();
                                } else {
                                    removeLoadingLayout();
                                }
                            }

                            @Override
                            @NonNull
                            public SearchFilterDropDownMenuContainer getDropDownMenuContainer() {
                                // Returns the container found in initView3; it is only valid after
                                // that method has run.
                                return dropDownMenuContainer;
                            }
                        })
                        .locationDelegate(new ISearchFilterLocationDelegate() {
                            @NotNull
                            @Override
                            public SearchFilterLocationVo getCacheLocation() {
                                // Always reports a cached location of (0.0, 0.0), in line with
                                // requestLocation declining location.
                                return new SearchFilterLocationVo(0.0, 0.0);
                            }

                            @Override
                            public void getLocation(boolean isInSiteOnly, @NonNull LocationCallback callback) {

                            }
                        })
                        .build())
                .setZpmPage(this)
                .build();
        // Binding gives the manager the views it fills when setDataRefreshView is called in
        // updateFilterView.
        searchFilterManager.bindCoreFilterView(coreFilterView);

        searchFilterManager.bindQuickFilterView(quickFilterView);
        // Registers both filter views with the gray manager and applies its setting to them with
        // false as the last argument.
        GrayManager grayManager = GrayManager.INSTANCE;
        grayManager.addGrayView(coreFilterView);
        grayManager.addGrayView(quickFilterView);
        grayManager.applyGray(coreFilterView, quickFilterView, false);
        // Registers the core filter view and menu container under the tab name with the shared
        // touch helper.
        HomeSearchFilterTouchHelper.getInstance().register(tabName, coreFilterView, dropDownMenuContainer);

    }


    /**
     * Sends the adapter's current items to the presenter for exposure reporting; the flag tells
     * the presenter whether the report follows a data refresh.
     */
    public void reportExposure(boolean isRefreshdata) {

        if (!BeanUtils.isEmpty(presenter)) {
            presenter.reportProductList(getProductList2(), isRefreshdata, null, null, null, null);
        }
    }

    /**
     * Called by the adapter's load-more listener; it does nothing when the last response reported
     * no further page.
     */
    private void loadMoreData() {
        if (hasMorePage) {
            Logger2.debug(TAG, "loadMore");
            showRequestState(GlobalEnum.DataReqType.MORE);
        }
    }

    /**
     * Builds a phone-notice request from the current filter map. It runs only when the phone value
     * has exactly 11 characters, so a 10-digit entry is ignored.
     */
    private void submitPhoneNumber(String phone) {
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            final ParamsMap paramsMap = filterParams.toMap();
            // The range key is removed and the price is added under "price" instead, when it is
            // not null.
            paramsMap.remove("price_range");
            // prop_str is moved out of the map and re-added as push_item only when it was present.
            String prop_str = paramsMap.remove("prop_str");
            paramsMap.putParamsWithNotNull("price", filterParams.getPrice());
            paramsMap.putParamsWithNotNull("push_item", prop_str);
            paramsMap.put("token", getUserToken());
            paramsMap.put("phone", phone);
            paramsMap.put("convertType", "1");
            // Uses request code 81945, whose success shows the notice toast in onResponseSuccess;
            // tracking for the page is stopped right after.
            presenter.requestFilterPage(paramsMap, 81945);

            presenter.trackPageStop();
        }
    }

    /**
     * Only the notice and recommend views open the phone dialog; its result feeds
     * submitPhoneNumber.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        final int id = view.getId();
        if (id == R.id.new_tv_notice || id == R.id.tv_recommend) {
            //推荐商品指定手机号
            dialogHolder.showPayOnDelivery(activity, getPhoneNumber(), this::submitPhoneNumber);
        }
    }


    /**
     * Target of reportRunnable: it rebinds the list to the presenter and reports current exposure
     * as a non-refresh report.
     */
    private void reportVisibleItems() {
        if (recyclerView != null && presenter != null) {
            presenter.bindRecyclerView(recyclerView);
            reportExposure(false);
        }
    }

    /**
     * Reads the feed saved under "key_home_feed_data" by handleFilterResponse and replays it as a
     * cached response. Nothing happens when no cache exists.
     */
    private void loadCachedFeed() {
        final Type type = new TypeToken<NewBaseResponse<ProductListResBean>>() {
        }.getType();
        final RespInfo cachedInfo = HttpCacheManager.getInstance().getCachedInfo("key_home_feed_data", type);
        if (cachedInfo != null) {
            // Passing true keeps hasMorePage false and leaves page unchanged, so the cache never
            // advances paging.
            handleFilterResponse(cachedInfo, true);
        }
    }

    /**
     * Posted from every scroll state change so the presenter tracks the list after layout.
     */
    private void trackScrollPosition(RecyclerView recyclerView) {
        if (!BeanUtils.isEmpty(presenter)) {
            presenter.bindRecyclerView(recyclerView);
        }
    }


    @Override
    public boolean isLifeCycleEnabled() {
        return LifeCycleDefaults.isLifeCycleEnabled(this);
    }

    /**
     * Builds and sends the list request for the given type. INIT shows the loading view, REFRESH
     * cancels the running request and resets page and listType, and both start a new tracking
     * session. MORE only reuses the current page counter.
     */
    @Override
    public void showRequestState(GlobalEnum.DataReqType reqType) {
        // Runs first so a changed model clears the price before filterParams.toMap() is read.
        checkModelChange();
        Logger2.debug(TAG, "getFiltrateListData " + reqType);
        this.reqType = reqType;
        switch (reqType) {
            case INIT:
                statusView.showLoading();
                // The current time becomes a new session id, which is sent under the feed-word key
                // below.
                presenter.setSessionId(System.currentTimeMillis());
                presenter.pauseTracking();
                // Cancels any queued exposure report so items from the old list are not reported
                // after the reset.
                cancelScheduledReport();
                break;
            case REFRESH:
                cancelRequest(pageState);
                // page resets to 1 and listType to null, so the first page comes back in the
                // server's default layout.
                page = 1;
                listType = null;
                presenter.setSessionId(System.currentTimeMillis());
                presenter.pauseTracking();
                cancelScheduledReport();
                break;
            default:
                break;
        }
        final ParamsMap paramsMap = filterParams.toMap();
        if (presenter == null) {
            return;
        }

        paramsMap.putParamsWithNotNull("page", String.valueOf(page));
        // Cancels any in-flight list request before starting a new one, so only the latest
        // request's response is applied.
        cancelRequest(pageState);
        paramsMap.putParamsWithNotNull("listType", listType);
        paramsMap.putOpt("appInfos", ProductSourceParamsHelper.getSourceKey());
        // Sends "-1" as an empty tab id; null ids are skipped by putParamsWithNotNull.
        paramsMap.putParamsWithNotNull("tabId", TextUtils.equals(tabId, "-1") ? "" : tabId);
        paramsMap.putOpt("tabName", tabName);
        paramsMap.put(ZljLegoParamsKey.INSTANCE.getFeedWord(), presenter.getSessionIdText());
        // The same filter JSON is used for tracking in applyFilterChange and for the latest-browse
        // request.
        paramsMap.put("filterItems", buildFilterJson());
        // The returned state is kept for the next cancelRequest. The last flag is false for INIT,
        // MORE and REFRESH and true for any other type.
        pageState = presenter.loadFilterDataSilently(paramsMap, 81942, !(reqType == GlobalEnum.DataReqType.INIT | reqType == GlobalEnum.DataReqType.MORE | reqType == GlobalEnum.DataReqType.REFRESH));
    }

    @Override
    public void onDataReqLocalRefresh(GlobalEnum.DataReqLocalRefreshType reqLocalRefreshType) {
        if (reqLocalRefreshType == GlobalEnum.DataReqLocalRefreshType.ALL) {
            showRequestState(GlobalEnum.DataReqType.INIT);
        }
    }

    @Override
    public void initView3(View contentView) {
        statusView = contentView.findViewById(R.id.statusView);
        StatusViewHolder holder = new StatusViewHolder(context, contentView.findViewById(R.id.rl_container));
        statusView.attachHolder(holder, false);
        holder.setEmptyImageResource(R.drawable.icon_faq_list_empty);
        holder.setEmptyText("暂无商品");
        holder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            // Retry restarts from INIT, which also shows the loading view again.
            @Override
            public void onRetry() {
                statusView.showLoading();
                showRequestState(GlobalEnum.DataReqType.INIT);
            }
        });
        llContainer = contentView.findViewById(R.id.ll_container);
        coreFilterView = contentView.findViewById(R.id.view_core_filter);
        quickFilterView = contentView.findViewById(R.id.view_quick_filter);
        dropDownMenuContainer = (SearchFilterDropDownMenuContainer) findViewById2(R.id.fl_menu_container);
        recyclerView = contentView.findViewById(R.id.filter_recycle);
        // The adapter is set here, but the layout manager is chosen later in updateProductList
        // from the server's listType.
        recyclerView.setAdapter(productAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_newfilterunder_v5;
    }

    @Override
    public void initView4() {
        presenter = new NewUnderFilterPresenterImpl(context);
        presenter.trackFilterSelected(tabName, tabIndex);

    }


    @Override
    public void onRequestStart(int pageCode) {
        if (pageCode != 81942) return;
        if (productAdapter == null) return;
        productAdapter.loadMoreComplete();
        Logger2.debug(TAG, "finish " + hasMorePage);
        productAdapter.setEnableLoadMore(hasMorePage);
        if (reqType == GlobalEnum.DataReqType.MORE) {
            // An empty list or the empty-placeholder row (item type 200) just completes load more,
            // so no end footer appears.
            if (BeanUtils.isEmpty(productList) || productList.get(0).getItemType() == 200) {
                productAdapter.loadMoreComplete();
            } else {
                if (hasMorePage) {
                    productAdapter.loadMoreComplete();
                } else {
                    // With no further page, load more ends. The flag is true for short lists, so 6
                    // items pass true and 20 items pass false.
                    productAdapter.loadMoreEnd(productList.size() <= 7);
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && filterParams != null) {

            final FilterPriceBean.PriceFilterBean priceFilterBean = data.getParcelableExtra("extra_price");
            final FiltrateModelData modelData = data.getParcelableExtra("extra_model");
            final List<FilterPropertyBean.MainBean.FilterDataBean> propertyList = (List<FilterPropertyBean.MainBean.FilterDataBean>) data.getSerializableExtra("extra_data");
            final List tagList = (List) data.getSerializableExtra("extra_tag");
            // A missing price extra clears both the price value and its raw label, so the filter
            // drops the previous price.
            if (priceFilterBean != null) {
                filterParams.setPrice(priceFilterBean.getValue());
                filterParams.setRawPrice(priceFilterBean.getStr());
            } else {
                filterParams.setPrice(null);
                filterParams.setRawPrice(null);
            }

            // Model, properties and tags are replaced as a whole, including with null when the
            // screen returned none.
            filterParams.setModelInfo(modelData);
            filterParams.setPropertyList(propertyList);
            filterParams.setTagList(tagList);
            dialogHolder.setModelData(modelData);
            applyFilterChange("筛选", buildFilterJson());
        }
    }

    @Override
    public void onResponseSuccess(RespInfo resp, int pageCode) {
        switch (pageCode) {
            case 81944:
                final HomePriceFilterBean priceFilterBean = getResponseData(resp);
                // The price data is only replaced when the response holds at least one option;
                // otherwise the previous lists are kept.
                if (priceFilterBean != null && priceFilterBean.getData() != null && !BeanUtils.isEmpty(priceFilterBean.getData().getPriceFilter())) {
                    priceStrings.clear();
                    rawPriceList = priceFilterBean.getData().getPriceFilter();
                    filterParams.setRawPriceData(rawPriceList);
                    for (FilterPriceBean.PriceFilterBean filterBean : priceFilterBean.getData().getPriceFilter()) {
                        priceStrings.add(filterBean.getStr());
                    }
                }
                break;
            case 81942:

                handleFilterResponse(resp, false);
                break;
            case 81945:
                showToast("上架后会第一时间通知您哦~");
                break;
            default:
                break;
        }
    }

    @SuppressLint("WrongConstant")
    private void handleFilterResponse(RespInfo<BaseResponse> resp, boolean isCache) {
        // Shows content even when the response has no products; an empty product list is applied.
        statusView.showContent();
        // When the response has no data or no product-list module, nothing after the status change
        // runs, so page, hasMorePage and the list stay as they were.
        final ProductListResBean filterBean = getNewResponseData(resp);
        if (filterBean != null && filterBean.getProductListModule() != null) {
            Logger2.debug(TAG, "筛选列表回来 resultBean  isCache " + isCache + "  " + filterBean.hashCode());
            final List<ProductListResBean.ProductListModuleBean.ProductBean> filterBeanProductList = BeanUtils.isNotAllEmpty(filterBean.getProductListModule().getProductList())
                    ? filterBean.getProductListModule().getProductList() : new ArrayList<>();
            // The product type is taken from the first product of the first page only.
            if (page == 1 && BeanUtils.containIndex(filterBeanProductList, 0) && filterBeanProductList.get(0) != null) {
                final ProductListResBean.ProductListModuleBean.ProductBean.ProductParamBean productParam = filterBeanProductList.get(0).getProductParam();
                if (productParam != null) {
                    filterParams.setProduct_type(productParam.getProductType());
                }
            }
            // Cached responses never allow load more, because the server's next page may not
            // follow the cached one.
            hasMorePage = TextUtils.equals(filterBean.getProductListModule().getHasMorePage(), "1") && !isCache;
            boolean isGradientType = filterBean.getProductListModule().isGradientType();
            switch (reqType) {
                case INIT:
                case REFRESH:
                    // Side requests run only on a fresh list: latest browse, which may itself
                    // skip, and the price options.
                    requestLatestBrowse(filterBeanProductList);
                    loadPriceFilter();
                    // The header count covers the activity row and a leading item of type 313, so
                    // tracking can tell header rows from products.
                    presenter.trackTabChange(countHeaderItems(filterBean));
                    productList.clear();

                    // Header row with item type 1000 that carries the activity module; it is added
                    // only when the response has one.
                    final ProductListResBean.ProductListModuleBean.ProductBean topProductBean = new ProductListResBean.ProductListModuleBean.ProductBean();
                    topProductBean.setItemType(1000);
                    // Stored even when null, so a later activity click uses the module from this
                    // response.
                    activityModule = filterBean.getActivityModule();
                    if (filterBean.getActivityModule() != null) {
                        topProductBean.setActivityModule(filterBean.getActivityModule());
                        productList.add(topProductBean);
                    }

                    productList.addAll(filterBeanProductList);
                    listType = filterBean.getProductListModule().getListType();
                    // Non-empty whenever there is an activity header or at least one product; only
                    // then is the layout chosen and a report scheduled.
                    if (!BeanUtils.isEmpty(productList)) {
                        updateProductList(productList, isGradientType);
                        scheduleReportVisibleItems();
                    } else {
                        // Placeholder row with item type 200, which onRequestStart treats like an
                        // empty list when load more finishes.
                        final ProductListResBean.ProductListModuleBean.ProductBean rtoProductBean = new ProductListResBean.ProductListModuleBean.ProductBean();
                        rtoProductBean.setItemType(200);
                        productList.add(rtoProductBean);
                        if (productAdapter != null) {
                            productAdapter.setNewData(productList);
                        }
                    }
                    updateFilterView(filterBean);
                    // Only live INIT and REFRESH responses overwrite the cache, so a replayed
                    // cache never writes itself back.
                    if (!isCache) {
                        HttpCacheManager.getInstance().updateCache("key_home_feed_data", resp.getData());
                        Logger2.debug(TAG, "更新缓存");
                    }
                    break;
                case MORE:
                    // MORE appends through the adapter, which shares productList as its data.
                    if (!BeanUtils.isEmpty(filterBeanProductList)) {
                        if (productAdapter != null) {
                            productAdapter.addData(filterBeanProductList);
                        }
                    }
                    break;
                default:
                    break;
            }
            // Cached data does not advance page, so the next live request still asks for the same
            // page.
            if (!isCache) {
                page++;
            }
            if (productAdapter != null) {
                Logger2.debug(TAG, " 111 enableLoadMore " + hasMorePage);
                productAdapter.setEnableLoadMore(hasMorePage);
            }
            // Saves the response's source key, which the next showRequestState sends as appInfos.
            ProductSourceParamsHelper.saveSourceKey(filterBean.getProductListModule().getAppInfos());
            GrayManager.INSTANCE.markGrayProducts(productList);
        }
    }

    /**
     * Shows the filter bar and hands the server's filter response to the manager. It then takes
     * the server's tab and business params and saves the name of the selected category when there
     * is one.
     */
    private void updateFilterView(ProductListResBean filterBean) {
        llContainer.setVisibility(View.VISIBLE);
        searchFilterManager.setDataRefreshView(filterBean.getFilterResponse());
        final ProductListResBean.ZljSearchFilterModuleServerParamsOutput serverParamsOutput = filterBean.getFilterModuleServerParamsOutput();
        if (serverParamsOutput != null) {
            // Both fields are read back by the filter manager's outer data provider.
            tab = serverParamsOutput.getTab();
            businessParams = serverParamsOutput.getBusinessParams();
        }
        String searchStr = "";
        final SearchFilterCate selectedCate = searchFilterManager.getData().getSelectedSearchFilterCate();
        if (selectedCate != null && !TextUtils.isEmpty(selectedCate.getCateName())) {
            searchStr = "".concat(selectedCate.getCateName());
        }
        // Without a selected category name nothing is saved, so the previous saved search string
        // stays.
        if (TextUtils.isEmpty(searchStr)) {
            return;
        }
        ProductSearchParamsForSave.getInstance().setSearchStr(searchStr).toJson().toSaveV3();
    }

    /**
     * Requests the latest-browse list only when the selected category key or the price range
     * differs from the previous call. For example, moving from "" to "1,2,3" counts as a change,
     * while an unchanged price pair with an empty key does not.
     */
    private void requestLatestBrowse(List<ProductListResBean.ProductListModuleBean.ProductBean> list) {
        final Pair<String, String> minMaxPrice = searchFilterManager.getData().getMinMaxPrice();
        final SearchFilterPgCate selectedPgCate = searchFilterManager.getData().getSelectedPgCate();
        final String pgCateKey;
        if (selectedPgCate != null) {
            pgCateKey = selectedPgCate.getPgCateId().concat(",").concat(selectedPgCate.getPgBrandId()).concat(",")
                    .concat(selectedPgCate.getPgModelId());
        } else {
            pgCateKey = "";
        }
        // only reload the latest browse list when the selected category or price range changed
        final boolean cateChanged = !TextUtils.isEmpty(pgCateKey) && !TextUtils.equals(lastPgCateKey, pgCateKey);
        final boolean priceChanged = minMaxPrice != null && !minMaxPrice.equals(lastMinMaxPrice);
        // The last values are updated before the early returns, so each change triggers at most
        // one request.
        lastPgCateKey = pgCateKey;
        lastMinMaxPrice = minMaxPrice;
        if (!(priceChanged | cateChanged)) {
            return;
        }
        if (list == null) {
            return;
        }
        LatestBrowseHttpRequestV5.requestLatestBrowse(null, null, null, null, "4", buildFilterJson(),
                new LatestBrowseHttpRequestV5.LatestBrowseDataCallBack() {
                    @Override
                    public void onBrowseAdded(LatestBrowseAddBean bean) {
                        // The helper's list is replaced with the returned items, and event 20502
                        // is posted to tell listeners.
                        LatestBrowseHelper.getInstance().replaceList(bean.getData().getList());
                        postEvent(createEvent("", 20502));
                    }

                    @Override
                    public void onBrowseLoaded(@Nullable LatestBrowseBean bean) {
                    }
                });
    }

    /**
     * Counts rows placed before the products: 1 for an activity module, plus 1 when the first
     * product has item type 313. For example, an activity module with a leading 313 item gives 2,
     * and neither gives 0.
     */
    private int countHeaderItems(ProductListResBean filterBean) {
        int start = filterBean.getActivityModule() == null ? 0 : 1;
        final ProductListResBean.ProductListModuleBean productListModule = filterBean.getProductListModule();
        if (productListModule == null) {
            return start;
        }
        final List<ProductListResBean.ProductListModuleBean.ProductBean> filterBeanProductList = productListModule.getProductList();
        if (BeanUtils.isEmpty(filterBeanProductList)) {
            return start;
        }
        return (filterBeanProductList.get(0).getItemType() == 313 ? 1 : 0) + start;
    }

    /**
     * Requests price options for the current brand with code 81944; a null brand id is left out of
     * the parameters.
     */
    private void loadPriceFilter() {
        if (presenter != null) {
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.putParamsWithNotNull("brandId", filterParams.getBrandId());
            presenter.loadFilterDataWithFlag(paramsMap, false, 81944);
        }
    }

    /**
     * Chooses the list layout on INIT and REFRESH from listType, then sets the new data and tries
     * the product guide while the fragment is visible. MORE requests keep the current layout.
     */
    private void updateProductList(List<ProductListResBean.ProductListModuleBean.ProductBean> productList, boolean isGradientType) {

        if (reqType == GlobalEnum.DataReqType.INIT || reqType == GlobalEnum.DataReqType.REFRESH) {
            if (TextUtils.equals(listType, "2")) {
                recyclerView.setHasFixedSize(false);
                // The grid uses 3.5 dp horizontal padding on the list itself; the linear branch
                // resets it to 0.
                final int margin = Dimen2Utils.dpToPx(context, 3.5f);
                recyclerView.setPadding(margin, 0, margin, 0);
                // The manager and decoration are only replaced when switching to the grid, so
                // repeated refreshes keep the existing ones.
                if (!(recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
                    final HomeStaggeredGridLayoutManager layoutManager = new HomeStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                    if (itemDecoration != null) {
                        recyclerView.removeItemDecoration(itemDecoration);
                    }
                    itemDecoration = new UnderFilterItemDecoration();
                    recyclerView.addItemDecoration(itemDecoration);
                }
                // Only REFRESH jumps back to the top; INIT keeps the position.
                if (reqType == GlobalEnum.DataReqType.REFRESH) {
                    recyclerView.scrollToPosition(0);
                }

            } else {
                recyclerView.setHasFixedSize(true);
                recyclerView.setPadding(0, 0, 0, 0);
                if (TextUtils.equals("1", listType)) {
                    recyclerView.setBackgroundColor(Color.parseColor("#F7F8F9"));

                } else {
                    recyclerView.setBackgroundColor(Color.WHITE);
                }

                // StaggeredGridLayoutManager does not extend LinearLayoutManager, so leaving the
                // grid installs a new linear manager and drops the grid decoration.
                if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    if (itemDecoration != null) {
                        recyclerView.removeItemDecoration(itemDecoration);
                    }
                }

            }

        }
        if (productAdapter != null) {
            productAdapter.setNewData(productList);
            // The guide is only attempted while the fragment is visible to the user.
            if (isVisibleForUser()) {
                final HomeProductGuideHelper.OnHomeGuideListener onHomeGuideListener = new HomeProductGuideHelper.OnHomeGuideListener() {

                    @Override
                    public void onGuideShown(int position) {

                        if (presenter != null) {
                            final ProductListResBean.ProductListModuleBean.ProductBean item = (ProductListResBean.ProductListModuleBean.ProductBean) productAdapter.getItem(position);
                            if (item != null && item.getProductParam() != null) {

                                presenter.trackEvent(item.getProductParam().getProductId(),
                                        FixProductTrackerHelper.getProductName(item));
                            }
                        }
                    }

                    @Override
                    public void onGuideDismissed(int position) {

                        if (presenter != null) {
                            final ProductListResBean.ProductListModuleBean.ProductBean item = (ProductListResBean.ProductListModuleBean.ProductBean) productAdapter.getItem(position);
                            presenter.onProductClick(item);
                        }
                    }

                    @Override
                    public void onGuideClicked() {
                        if (presenter != null) {

                            presenter.flushTracker();
                        }
                    }
                };
                // Binds the guide helper to the list and the adapter's current items, then asks it
                // to show the guide.
                HomeProductGuideHelper.instance.bind(recyclerView, getProductList2(), activity, onHomeGuideListener).tryShowProductGuide();
            }
        }
    }

    /**
     * Clears the price when the model's type, model or brand id differs from the previous
     * snapshot. For example, brand "1" changing to "2" clears it, while a change to or from null
     * leaves it, because both sides must be present to compare.
     */
    private void checkModelChange() {
        if (lastModelInfo != null && filterParams.getModelInfo() != null) {
            if (!TextUtils.equals(lastModelInfo.getType_id(), filterParams.getModelInfo().getType_id()) ||
                    !TextUtils.equals(lastModelInfo.getModel_id(), filterParams.getModelInfo().getModel_id()) ||
                    !TextUtils.equals(lastModelInfo.getBrand_id(), filterParams.getModelInfo().getBrand_id())) {
                filterParams.setPrice(null);
            }
        }
        lastModelInfo = filterParams.getModelInfo();
    }

    /**
     * Posts the brand dialog so it opens after the current frame; the argument is not read.
     */
    private void showBrandDialogLater(boolean delay) {
        recyclerView.post(this::showBrandDialog);
    }

    /**
     * A model picked in the brand dialog replaces the model and clears the property list, since
     * the old properties belonged to the previous model.
     */
    private void onModelSelected(FiltrateModelData modelData) {
        if (modelData != null) {

            filterParams.setModelInfo(modelData);
            filterParams.setPropertyList(null);
            applyFilterChange("机型", buildFilterJson());
        }
    }

    /**
     * Turns a recommended property into a filter entry and adds it unless the list already
     * contains it. The check uses contains, so it depends on FilterDataBean's equals.
     */
    private void addPropertyFilter(ProductSearchResultBrandBean.RecommendBrandInfo info) {
        final ProductSearchResultBrandBean.FiltrateProperty filtrateProperty = info.getFilter_data();
        if (filtrateProperty != null && filterParams != null) {
            final FilterPropertyBean.MainBean.FilterDataBean filterDataBean = new FilterPropertyBean.MainBean.FilterDataBean();
            filterDataBean.setPn_name(filtrateProperty.getPn_name());
            filterDataBean.setPv_name(filtrateProperty.getPv_name());
            filterDataBean.setPnid(filtrateProperty.getPnid());
            filterDataBean.setPvid(filtrateProperty.getPvid());

            List<FilterPropertyBean.MainBean.FilterDataBean> oldList = filterParams.getPropertyList();
            if (oldList == null) {
                oldList = new ArrayList<>();
            }
            if (oldList.isEmpty()) {
                oldList.add(filterDataBean);
            } else if (!oldList.contains(filterDataBean)) {
                oldList.add(filterDataBean);
            }
            // Sets the list back on the wrapper, which matters when a new list was created because
            // the old one was null.
            filterParams.setPropertyList(oldList);
            applyFilterChange(info.getIcon_name(), buildFilterJson());

        }
    }

    /**
     * Reopens the conditions screen with request code 1, after copying the fragment's tab id into
     * the filter params.
     */
    private void reloadFilterDialog() {
        syncTabId();
        dialogHolder.startConditionsFilter(this, filterParams, 1);
    }

    /**
     * Opens the conditions screen when the recommendation carries filter data, otherwise the brand
     * dialog.
     */
    private void applyRecommendFilter(ProductSearchResultBrandBean.RecommendBrandInfo info) {

        if (!BeanUtils.isEmpty(info)) {
            if (info.getFilter_data() != null) {
                syncTabId();
                dialogHolder.startConditionsFilter(this, filterParams, 1);
            } else {
                showBrandDialogLater(true);
            }
        }
    }

    /**
     * Applies a recommended type, brand or model to a copy of the current model and reports the
     * change. The recommendation's icon name becomes the display name of the level it sets.
     */
    private void applyRecommendModel(ProductSearchResultBrandBean.RecommendBrandInfo info) {
        if (presenter == null || filterParams == null) {
            return;
        }
        final String type_id = info.getType_id();
        final String brand_id = info.getBrand_id();
        final String model_id = info.getModel_id();
        final String icon_name = info.getIcon_name();
        FiltrateModelData model = filterParams.getModelInfo();
        if (model == null) {
            model = new FiltrateModelData();
        } else {
            // A copy, so checkModelChange still sees the previous model in lastModelInfo.
            model = new FiltrateModelData(model.getType_id(), model.getType_name(), model.getBrand_id(), model.getBrand_name(),
                    model.getModel_id(), model.getModel_name(), model.getModel_url(), model.getGroup_name(),
                    model.getOnlyBrand(), model.getBrandIds(), model.getTypeIds());
        }
        // Only the most specific level set is applied, with empty or "0" meaning not set. For
        // example, model "0" with brand "12" sets the brand id and name.
        if (!TextUtils.isEmpty(model_id) && !TextUtils.equals("0", model_id)) {
            model.setModel_id(model_id);
            model.setModel_name(icon_name);
        } else if (!TextUtils.isEmpty(brand_id) && !TextUtils.equals("0", brand_id)) {
            model.setBrand_id(brand_id);
            model.setBrand_name(icon_name);
        } else if (!TextUtils.isEmpty(type_id) && !TextUtils.equals("0", type_id)) {
            model.setType_name(icon_name);
            model.setType_id(type_id);
        }
        filterParams.setModelInfo(model);
        // Keeps the dialog holder's selection in step with the filter params.
        dialogHolder.setModelData(model);
        applyFilterChange(info.getIcon_name(), buildFilterJson());

    }

    private void syncTabId() {
        filterParams.setTabId(tabId);
    }

    /**
     * Opens the brand dialog only while the activity is alive; it receives the current model, the
     * tab index and id, and the selection callback onModelSelected.
     */
    private void showBrandDialog() {
        if (activity != null && !activity.isFinishing() && filterParams != null) {
            dialogHolder.showFiltrateBrandDialog(getChildFragmentManager(), this::onModelSelected, null, tabIndex, tabId, filterParams.getModelInfo()).setDismissCallback(new FiltrateBrandDismissCallback() {
                @Override
                public void onDismiss() {

                }
            });
        }
    }

    @Override
    public void onUserInvisible() {
        cancelScheduledReport();
        if (presenter != null && recyclerView != null) {
            presenter.bindRecyclerView(recyclerView);
        }
        reportExposure(false);
        super.onUserInvisible();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        observer = new Observer(filterParams) {
            @Override
            public void onDataChanged(boolean isNewData) {
                Logger2.debug(TAG, "onDataChange=> " + isNewData);
                // New data starts a REFRESH and resets the dialog's model and price selection when
                // the params no longer hold them; -1 is the price position set when no price is
                // selected.
                if (isNewData) {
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
        showRequestState(GlobalEnum.DataReqType.INIT);
    }


    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (recyclerView != null) {
            recyclerView.startNestedScroll(0);
        }
    }

    @Override
    public void onScrollControllerAttached(@Nullable IHomeScrollController scrollController) {
        this.scrollController = scrollController;
    }


    @Override
    public void onMergedSuccess(final RespInfo resp, final int pageCode) {
        NetRequestViewNotifier.notifySuccess(this, resp, pageCode);
    }

    @Override
    public void onCancelled(int pageCode) {
        NetRequestViewNotifier.notifyCancel(this, pageCode);
    }

    @Override
    public void onResponseError(RespInfo resp, int pageCode) {
        if (pageCode == 81942 && reqType != GlobalEnum.DataReqType.MORE) {
            loadCachedFeed();
        }
    }

    @Override
    public void onRequestEnd(int pageCode) {
        NetRequestViewNotifier.notifyFinish(this, pageCode);
    }

    /**
     * Returns the adapter's live data list when it has items, otherwise a new empty list, so
     * callers never get null.
     */
    public List<ProductListResBean.ProductListModuleBean.ProductBean> getProductList2() {
        if (BeanUtils.isEmpty(productAdapter) || BeanUtils.isEmpty(productAdapter.getData())) {

            return new ArrayList<>();
        } else {
            return productAdapter.getData();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelScheduledReport();
        if (productAdapter != null) {
            productAdapter.releaseProcessor();
        }
        unregisterObserver();
        HomeProductGuideHelper.instance.clearHomeGuideListener();
    }

    /**
     * Detaches only when onLazyLoad created an observer.
     */
    public void unregisterObserver() {
        if (observer != null) {
            filterParams.detach(observer);
        }
    }

    /**
     * Skips null values, so optional keys are simply left out of the filter JSON.
     */
    private void putIfNotNull(Map<String, Object> paramsMap, String key, Object businessParams) {
        if (businessParams == null) {
            return;
        }
        paramsMap.put(key, businessParams);
    }

    /**
     * Returns the current selection from the filter manager; a null result when nothing is
     * selected leaves clickItems out of the JSON.
     */
    private SearchFilterRequestMap getSelectedFilterMap() {
        return searchFilterManager.getData().getSelectedSearchFilterMapNullIfEmpty();
    }

    /**
     * Builds the filter JSON sent as filterItems, used for tracking and for the latest-browse
     * request. It holds the module param, the fixed scenes and the selected items when present.
     */
    private String buildFilterJson() {

        HashMap<String, Object> paramsMap = new HashMap<>();
        putIfNotNull(paramsMap, "filterModuleParam", SearchFilterData.getFilterModuleParam());
        putIfNotNull(paramsMap, "searchScene", "0");
        putIfNotNull(paramsMap, "scene", "15");
        putIfNotNull(paramsMap, "clickItems", getSelectedFilterMap());
        return SearchFilterData.toJson(paramsMap);
    }

    /**
     * Only reports the action name and filter JSON to the presenter's tracking; it issues no
     * request itself.
     */
    public void applyFilterChange(String action, String choice) {
        if (presenter != null) {
            presenter.trackFilterChange(action, choice);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean needEventBus() {
        return true;
    }
}
