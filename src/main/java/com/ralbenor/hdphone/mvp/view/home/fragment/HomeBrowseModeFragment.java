/*
 * Shows a home page in browse mode: it pages a product list from BrowseModeServices into the
 * shared products list that productAdapter displays. It switches the RecyclerView between a
 * two-column staggered grid and a linear list according to the list type the server returns.
 * Pull-to-refresh, the retry button and load-more all go through loadData, which records the
 * newest request type in reqType so that responses from outdated requests are dropped. The
 * presenter, created in initView4, supplies the scroll and refresh listeners and receives item
 * clicks through showRefreshState. hideLoading accepts the privacy policy, updates stored version
 * data, runs the startup tasks and switches BrowseModeEntrance to a NormalModeImpl.
 */
package com.ralbenor.hdphone.mvp.view.home.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.hdphone.browsemode.impl.NormalModeImpl;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.model.home.BrowseModeLogHttp;
import com.ralbenor.hdphone.mvp.model.home.browsemode.BrowseModeServices;
import com.ralbenor.hdphone.mvp.model.home.browsemode.HomeBrowseModeContract;
import com.ralbenor.hdphone.mvp.model.home.browsemode.HomeBrowseModePresenterImpl;
import com.ralbenor.hdphone.mvp.presenter.home.UnderFilterItemDecoration;
import com.ralbenor.hdphone.mvp.view.home.views.BrowseModeStaggeredGridLayoutManager;
import com.ralbenor.hdphone.mvp.view.home.views.HomeStyleUtil;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.BrowseBottomMenusGroup;
import com.ralbenor.hdphone.mvp.view.home.views.nested.BrowseModeRecyclerView;
import com.ralbenor.hdphone.mvp.view.home.views.nested.BrowseModeStickNestedScrollView;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSourceParamsHelper;
import com.ralbenor.hdphone.view.CommonLoadMoreView;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.common.ZLJPermissionConfig;
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.OnProjectExecuteListener;
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.StartTaskUtils;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment2;
import com.ralbenor.platformsdk.logic.core.framework.browsemode.BrowseModeEntrance;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.module_recycle.widget.refreshView.head.ZljRotateRefreshHeaderV1;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljuicommentmodule.view.bottomMenu.methods.OnTabSelectedListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralsavex.module.privacy.ZZPrivacy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeBrowseModeFragment extends BaseMvpFragment2<HomeBrowseModeContract.IHomeBrowseModePresenter> implements HomeBrowseModeContract.IOnHomeBrowseModeView {
    /**
     * Static hook handed to the PatchProxy.proxy calls in this class; a guarded method runs its
     * own body only when the proxy result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String logTag = "HomeSplashFragmentDebug";
    private SmartRefreshLayout refreshLayout;
    private StatusView statusView;
    private BrowseBottomMenusGroup bottomMenus;
    private BrowseModeStickNestedScrollView scrollView;
    private View emptyView;

    private HomeBrowseModeContract.IHideViewListener hideViewListener;
    /**
     * One-based page number sent as "page". INIT and REFRESH reset it to 1, MORE raises it before
     * the request, and a failed MORE lowers it again.
     */
    private int pageIndex = 1;
    private ViewGroup containerView;

    /**
     * True only when the last non-empty page reported hasMorePage as "1". It gates loadMore and
     * the adapter's load-more footer.
     */
    private boolean hasMorePage;
    private ProductListResBean.ProductListModuleBean.ProductBean emptyProduct = new ProductListResBean.ProductListModuleBean.ProductBean();
    private BrowseModeRecyclerView recyclerView;
    /**
     * Backing list handed to productAdapter's constructor; INIT and REFRESH responses clear and
     * refill it, and click handlers read jump urls from it by position.
     */
    private final List<ProductListResBean.ProductListModuleBean.ProductBean> products = new ArrayList<>();
    private final ProductSearchResultContentV2Adapter productAdapter = new ProductSearchResultContentV2Adapter(products);
    /**
     * List type from the last INIT or REFRESH response, and null while such a request is pending.
     * "2" selects the staggered grid, "1" a grey linear list, and anything else a white linear
     * list.
     */
    private String listType;
    /**
     * Type of the most recent request; callbacks compare their own request type with it and ignore
     * the result when they differ.
     */
    private GlobalEnum.DataReqType reqType = GlobalEnum.DataReqType.INIT;
    /**
     * Decoration added together with the grid layout, kept so it can be removed before a new one
     * is added or when the list switches back to linear.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Holds only the latest subscription, because each loadData call overwrites it; onDestroyView
     * disposes of that one.
     */
    private Disposable productListDisposable;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_browse_mode;
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * Issues one product-list request of the given type and hands the response to
     * handleProductList on the main thread. For example, after two pages pageIndex is 2; MORE sets
     * it to 3 and sends page=3, and if that request fails the error handler sets it back to 2.
     */
    private void loadData(GlobalEnum.DataReqType req) {
        if (PatchProxy.proxy(new Object[]{req}, this, changeQuickRedirect, false, 11949, new Class[]{GlobalEnum.DataReqType.class}, Void.TYPE).isSupported) {
            return;
        }
        // The type is recorded before the request starts so callbacks can tell whether a newer
        // request has replaced theirs. The comparison is by type only, so two overlapping requests
        // of the same type both pass it.
        this.reqType = req;
        switch (req) {
            case INIT:
            case REFRESH:
                // Clearing listType makes showProductList pick the layout from the new response
                // rather than from the one before the refresh.
                this.listType = null;
                this.pageIndex = 1;
                break;
            case MORE:
                this.pageIndex++;
                break;
        }

        ParamsMap map = new ParamsMap();
        map.putParamsWithNotNull("page", String.valueOf(pageIndex));
        // The request always sends "2" here, independent of the listType field.
        map.putParamsWithNotNull("listType", "2");
        map.putOpt("appInfos", ProductSourceParamsHelper.getSourceKey());
        // The call runs on the io scheduler and its result is observed on the main thread, because
        // handling it changes the adapter and views.
        productListDisposable = HttpServicesFactory.getInstance().getService(BrowseModeServices.class).getHomeProductList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void a(NewBaseResponse<ProductListResBean> response) throws Exception {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11973, new Class[]{NewBaseResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Example: a MORE request is in flight when the user pulls to refresh, so
                        // reqType becomes REFRESH; the late MORE response arrives with req MORE
                        // and is discarded.
                        if (req != reqType) {
                            return;
                        }
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        ProductListResBean.ProductListModuleBean base = response.getData().getProductListModule();
                        if (base == null) {
                            Logger2.error(logTag, "product list is null");
                            return;
                        }
                        handleProductList(base);
                    }

                    @Override
                    public void accept(Object o) throws Exception {
                        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 11974, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        a((NewBaseResponse<ProductListResBean>)o);
                    }
                }, throwable -> {
                    Logger2.error(logTag, "product list request failed");
                    if (req != reqType) {
                        return;
                    }
                    // A failed MORE undoes its page increment so the next load-more asks for the
                    // same page again, and the footer shows the failure state.
                    if (req == GlobalEnum.DataReqType.MORE) {
                        pageIndex--;
                        productAdapter.loadMoreFail();
                    }
                    // The refresh header is finished for any failed request that is still current,
                    // so the header stops spinning.
                    refreshLayout.finishRefresh();
                });
    }

    /**
     * Puts a status holder over refreshLayout that shows the empty image and text; its retry
     * button starts a REFRESH request.
     */
    private void showEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11946, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusViewHolder holder = new StatusViewHolder(context, refreshLayout);
        statusView.attachHolder(holder, false);
        holder.setEmptyImageResource(R.drawable.second_kill_empty);
        holder.setEmptyTextResource(R.string.tips_home_empty_data);
        holder.setRetryBtnListener(() -> {
            requestRefresh();
        });
    }

    /**
     * Returns true when the version name saved by saveAppVersionInfo differs from the installed
     * one. When nothing has been saved yet, the stored value falls back to a fixed default name.
     */
    private boolean isVersionChanged() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11959, new Class[0], Boolean.TYPE);
        if (result.isSupported) return (boolean) result.result;
        String versionName = AppConfigUtils.getVersionName(context);
        boolean isChanged = !TextUtils.equals(MMKVUtil.getString("user_key_app_current_version_name", "4.9.0"), versionName);
        return isChanged;
    }

    /**
     * Called by the adapter's load-more listener; when the last page reported no more data,
     * nothing is requested.
     */
    private void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11966, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (hasMorePage) {
            Logger2.debug(logTag, "loadMore");
            loadData(GlobalEnum.DataReqType.MORE);
        }
    }

    /**
     * Used by the empty-state retry button; it restarts paging from page 1.
     */
    private void requestRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11967, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadData(GlobalEnum.DataReqType.REFRESH);
    }

    /**
     * Initializes the device id factory with this fragment's context.
     */
    private void initDeviceInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11961, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DeviceUuidFactory.getInstance().init(context);
        ConfigInfoHelper.instance.isPrivacyAccepted();
    }

    /**
     * Saves the current version name and code, so isVersionChanged returns false until the
     * installed version changes again.
     */
    private void saveAppVersionInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11960, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int versionCode = AppConfigUtils.getVersionCode(context);
        String versionName = AppConfigUtils.getVersionName(context);
        MMKVUtil.putString("user_key_app_current_version_name", versionName);
        MMKVUtil.putInt("key_app_last_app_version_code", versionCode);
        MMKVUtil.putString("key_app_last_privacy_version", "ZLJSZ20260820");
    }


    /**
     * Chooses the list layout from listType, then gives the adapter the list and finishes the
     * refresh header. The layout manager is only replaced when it is of the other kind;
     * StaggeredGridLayoutManager is not a LinearLayoutManager, so each check tells the two apart.
     * Repeated refreshes of the same type therefore keep the existing manager and decoration.
     */
    private void showProductList(List<ProductListResBean.ProductListModuleBean.ProductBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 11951, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.equals(this.listType, "2")) {
            this.recyclerView.setHasFixedSize(false);
            Dimen2Utils.dpToPx(this.context, 3.5f);
            if (!(this.recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
                StaggeredGridLayoutManager manager = new BrowseModeStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                this.recyclerView.setLayoutManager(manager);
                // With GAP_HANDLING_NONE the manager does not move items between columns to fill
                // gaps, so items keep their columns while scrolling.
                manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                // The previous decoration is removed first so that repeated switches to the grid
                // do not stack spacing.
                if (this.itemDecoration != null) {
                    this.recyclerView.removeItemDecoration(this.itemDecoration);
                }
                this.itemDecoration = new UnderFilterItemDecoration();
                this.recyclerView.addItemDecoration(this.itemDecoration);
                this.recyclerView.setBackgroundColor(Color.parseColor("#F7F8FA"));
            }
            //如果是下拉加载，滚到顶部
            if (reqType == GlobalEnum.DataReqType.REFRESH) {
                this.recyclerView.scrollToPosition(0);
            }
        } else {
            // The linear branch clears any padding and colors the background by list type.
            recyclerView.setHasFixedSize(true);
            recyclerView.setPadding(0, 0, 0, 0);
            if (TextUtils.equals("1", this.listType)) {
                recyclerView.setBackgroundColor(Color.parseColor("#F7F8F9"));
            } else {
                recyclerView.setBackgroundColor(Color.WHITE);
            }
            if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                // When the list leaves the grid, the grid's decoration is removed so linear rows
                // get no grid spacing; the field still holds it, and the next switch to the grid
                // removes it again before adding a new one.
                if (this.itemDecoration != null) {
                    recyclerView.removeItemDecoration(this.itemDecoration);
                }
            }
        }
        // The fragment's own products list is passed back to the adapter, which redraws the whole
        // list.
        productAdapter.setNewData(list);
        refreshLayout.finishRefresh();
    }

    /**
     * Lets the presenter attach its head view to the content view and follow scrolling. The top
     * padding is 48dp converted to pixels plus the status bar height; at a density of 3 that is
     * 144px plus the status bar, so the list starts below the head area.
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11944, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        presenter.attachHeadView((android.view.ViewGroup) this.contentView);
        scrollView.setOnScrollChangeListener(presenter.getScrollChangeListener());
        scrollView.setPadding(0, Dimen2Utils.dpToPx(context, 48.0f) + HomeStyleUtil.getStatusBarHeight(context), 0, 0);

    }

    /**
     * Builds the bottom tab listener; selecting or unselecting any tab calls
     * showRefreshState(false, "") and passes no jump url.
     */
    private OnTabSelectedListener createTabSelectedListener() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11943, new Class[0], OnTabSelectedListener.class);
        if (result.isSupported) return (OnTabSelectedListener) result.result;
        return new OnTabSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTabSelected(int position) {
                if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 11969, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                showRefreshState(false, "");
            }

            @Override
            public void onTabUnselected(int position) {
                if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 11970, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                showRefreshState(false, "");
            }


        };
    }

    /**
     * Applies one response page. INIT and REFRESH replace the list and take listType and
     * hasMorePage from the response, while MORE only appends through the adapter and updates
     * hasMorePage.
     */
    private void handleProductList(ProductListResBean.ProductListModuleBean base) {
        if (PatchProxy.proxy(new Object[]{base}, this, changeQuickRedirect, false, 11950, new Class[]{ProductListResBean.ProductListModuleBean.class}, Void.TYPE).isSupported) {
            return;
        }
        List<ProductListResBean.ProductListModuleBean.ProductBean> productList = base.getProductList();
        // An empty or missing product list returns before hasMorePage is touched. The refresh
        // header is finished first, and an empty next page ends the loading footer.
        if (BeanUtils.isEmpty(productList)) {
            refreshLayout.finishRefresh();
            if (reqType == GlobalEnum.DataReqType.MORE) {
                productAdapter.loadMoreEnd();
            } else {
                productAdapter.loadMoreComplete();
            }
            return;
        }
        // The branch follows the reqType current when the response arrives. A response whose
        // request type is no longer the latest one is dropped before it gets here.
        switch (reqType) {
            case INIT:
            case REFRESH:
                products.clear();
                new ProductListResBean.ProductListModuleBean.ProductBean().setItemType(1000);
                listType = base.getListType();
                // Only the exact string "1" enables more pages; "0", null or any other value
                // disables them.
                hasMorePage = TextUtils.equals(base.getHasMorePage(), "1");
                if (productList != null) {
                    products.addAll(productList);
                }
                // Since an empty product list has already returned, this passes whenever the page
                // had products, and the layout is rebuilt for the new listType.
                if (!BeanUtils.isEmpty(products)) {
                    showProductList(products);
                }
                break;
            case MORE:
                hasMorePage = TextUtils.equals(base.getHasMorePage(), "1");
                if (!BeanUtils.isEmpty(base.getProductList())) {
                    // Appending through the adapter keeps the existing layout and scroll position;
                    // a MORE page never changes listType.
                    productAdapter.addData(base.getProductList());
                }
                break;
        }
        Logger2.debug(logTag, " 111 enableLoadMore " + hasMorePage);
        // The footer is enabled only when more pages exist. loadMoreComplete then resets the
        // footer so that reaching the bottom can trigger the next page.
        productAdapter.setEnableLoadMore(hasMorePage);
        productAdapter.loadMoreComplete();

    }

    /**
     * Looks up the bottom tab group, marks the first tab selected and registers the tab listener
     * that hides the refresh state.
     */
    private void initBottomMenus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11942, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        bottomMenus = (BrowseBottomMenusGroup) findViewById2(R.id.homeBrowseMenus);
        bottomMenus.selectTab(0);
        if (null != bottomMenus) {
            bottomMenus.addOnTabSelectedListener(createTabSelectedListener());
        }
    }

    /**
     * Loading more stays disabled until a response reports more pages. The load-more listener is
     * bound to recyclerView, so reaching its bottom calls loadMore.
     */
    private void initAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11948, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        productAdapter.setLoadMoreView(new CommonLoadMoreView());
        productAdapter.setEnableLoadMore(false);
        productAdapter.setOnLoadMoreListener(() -> {
            this.loadMore();
        }, recyclerView);
        recyclerView.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(new ProductSearchResultContentV2Adapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBrandClick(View view, int pos, ProductSearchResultBrandBean.RecommendBrandInfo recommendBrandInfo, BaseQuickAdapter adapter) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(pos), recommendBrandInfo, adapter}, this, changeQuickRedirect, false, 11972, new Class[]{View.class, Integer.TYPE, ProductSearchResultBrandBean.RecommendBrandInfo.class, BaseQuickAdapter.class}, Void.TYPE).isSupported) {
                    return;
                }
                // pos indexes the products list directly, so it must be a data position; the jump
                // url of that product is passed to the presenter to show.
                showRefreshState(true, products.get(pos).getJumpUrl());
            }

            @Override
            public void onProductItemClick(View view, int pos, int subPosition) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(pos), new Integer(subPosition)}, this, changeQuickRedirect, false, 11971, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                showRefreshState(true, products.get(pos).getJumpUrl());
            }

            // Activity, product and child clicks are not handled here; only brand and product-item
            // clicks open a jump url.
            @Override
            public void onActivityClick(ProductListResBean.ActivityModuleBean bean) {
            }

            @Override
            public void onProductClick(View view, int pos, Object data) {
            }

            @Override
            public void onProductChildClick(View view, int pos, View childView, int childPos, Object data) {
            }
        });

        // Child view clicks only write a debug log.
        productAdapter.setOnItemChildClickListener((baseQuickAdapter, view, pos) -> {
            if (PatchProxy.proxy(new Object[]{baseQuickAdapter, view, new Integer(pos)}, null, changeQuickRedirect, true, 11965, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Logger2.debug(logTag, "zt click item ");
        });



    }

    /**
     * Sets the rotating refresh header; SmartRefreshLayout takes the header height in dp, here
     * 150.
     */
    private void initRefreshLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11945, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshLayout.setRefreshHeader(new ZljRotateRefreshHeaderV1(context));
        refreshLayout.setHeaderHeight(150.0f);
    }

    /**
     * Pull-to-refresh and other header events go to the presenter's listeners. The fragment's
     * onRefresh is the view callback that starts a REFRESH request when it is called.
     */
    @Override
    public void bindEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11947, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.bindEvent();
        refreshLayout.setOnRefreshListener(presenter.getRefreshListener());
        refreshLayout.setOnMultiPurposeListener(presenter.getMultiPurposeListener());
    }

    /**
     * Stores the listener that hideLoading's startup task callback notifies once all startup tasks
     * have finished; it may stay null, which the callback checks for.
     */
    public void setHideViewListener(HomeBrowseModeContract.IHideViewListener listener) {
        hideViewListener = listener;
    }

    @Override
    public void onUserVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11940, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUserVisible();

    }


    /**
     * Forwards to the presenter. Item clicks pass true with the product's jump url, and tab
     * changes pass false with an empty url.
     */
    @Override
    public void showRefreshState(boolean isShow, String jumpUrl) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0), jumpUrl}, this, changeQuickRedirect, false, 11962, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        presenter.showRefreshState(isShow, jumpUrl);
    }


    /**
     * Finds the views, then initializes them in order. The refresh layout must be found before the
     * status holder that covers it, and recyclerView before initAdapter binds the load-more
     * listener to it. A page-view report is sent once the views are set up.
     */
    @Override
    public void initView3(View parent) {
        if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 11939, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        refreshLayout = (SmartRefreshLayout) findViewById2(R.id.home_zrl);
        statusView = (StatusView) findViewById2(R.id.home_statue);
        scrollView = (BrowseModeStickNestedScrollView) findViewById2(R.id.mScrollView);
        emptyView = findViewById2(R.id.v_empty);
        containerView = (ViewGroup) findViewById2(R.id.home_container);
        recyclerView = (BrowseModeRecyclerView) findViewById2(R.id.rv_data);
        initRefreshLayout();
        showEmptyState();
        initAdapter();
        initBottomMenus();

        BrowseModeLogHttp.reportPageView();
    }

    /**
     * Runs when loading ends or when event 20503 arrives. It accepts the privacy policy and
     * registers the app's permission details, then initializes device data and saves version data
     * only when the version changed. It then starts the startup tasks and switches to normal mode.
     */
    @Override
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11957, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ConfigInfoHelper.instance.isGuideShown2();
        ZZPrivacy.privacyPolicy().acceptPrivacyPolicy();

        ZZPrivacy.permission().registerPermissions(ZLJPermissionConfig.appPermissionDetails);

        initDeviceInfo();
        // The check must run before saveAppVersionInfo, which overwrites the stored name it
        // compares against.
        boolean isVersionChanged = isVersionChanged();
        if (isVersionChanged) {
            saveAppVersionInfo();
        }
        // onProjectFinish fires after every startup task has run and is the point where
        // hideViewListener is told to hide its view; the other callbacks only log.
        StartTaskUtils.INSTANCE.executeTask(new OnProjectExecuteListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProjectFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11978, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Log.i("StartTaskAnnotationMgr", "HomeBrowseModeFragment 启动任务全部执行结束");
                if (hideViewListener != null) hideViewListener.onHideView();
            }

            @Override
            public void onMainThreadTasksFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11975, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Log.i("StartTaskAnnotationMgr", "主线程执行的任务已经跑完了");
            }

            @Override
            public void onTaskFinish(@NonNull String taskName) {
                if (PatchProxy.proxy(new Object[]{taskName}, this, changeQuickRedirect, false, 11977, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Log.i("StartTaskAnnotationMgr", "任务执行结束，任务名称：" + taskName);
            }

            @Override
            public void onProjectStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11976, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Log.i("StartTaskAnnotationMgr", "开始执行启动任务");
            }
        });
        // The switch to normal mode happens right after the tasks are started, without waiting for
        // onProjectFinish.
        NormalModeImpl impl = new NormalModeImpl();
        BrowseModeEntrance.getInstance().switchMode(impl);
    }

    /**
     * The integer is applied as a color to the refresh layout's primary colors and to the empty
     * view's background.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setHeadHeight(int headHeight) {
        if (PatchProxy.proxy(new Object[]{headHeight}, this, changeQuickRedirect, false, 11964, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        refreshLayout.setPrimaryColors(headHeight);
        emptyView.setBackgroundColor(headHeight);
    }

    /**
     * Creates the presenter; initData, bindEvent and showRefreshState dereference it, so it must
     * exist before they run.
     */
    @Override
    public void initView4() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11938, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        presenter = new HomeBrowseModePresenterImpl(context);
    }

    /**
     * Only event code 20503 is handled. It runs hideLoading, then, if the event data is a
     * non-empty string, opens it as a url on the top activity; data of any other type fails the
     * String cast.
     */
    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 11956, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event.code == 20503) {
            hideLoading();
            String temp = (String) event.data;
            if (TextUtils.isEmpty(temp)) return;
            ActivityUrlInterceptUtils.interceptActivityUrl(temp, ActivityUtils.getTopActivity());//跳转目标
        }
    }

    /**
     * Restarts from page 1 and drops any in-flight MORE response through the reqType check.
     */
    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11963, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadData(GlobalEnum.DataReqType.REFRESH);
    }

    /**
     * Turns pull-to-refresh on or off on the refresh layout.
     */
    @Override
    public void setRefreshEnabled(boolean isAble) {
        if (PatchProxy.proxy(new Object[]{new Byte(isAble ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11958, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        refreshLayout.setEnableRefresh(isAble);
    }

    /**
     * initData runs after the base bindData, once the presenter and views exist.
     */
    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11941, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.bindData();
        initData();


    }

    /**
     * Disposing of the latest request keeps its callbacks from touching the destroyed views;
     * earlier subscriptions are no longer held.
     */
    @Override
    public void onDestroyView() {
        if (productListDisposable != null) {
            productListDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * The page's requests report to their own observers, so the request callbacks of the view
     * have nothing to do here.
     */
    @Override
    public void onRequestStart(int reqTag) {
    }

    @Override
    public void onResponseError(RespInfo resp, int reqTag) {
    }

    @Override
    public void onResponseSuccess(RespInfo resp, int reqTag) {
    }

    @Override
    public void onMergedSuccess(RespInfo resp, int reqTag) {
    }

    @Override
    public void onCancelled(int reqTag) {
    }

    @Override
    public void onRequestEnd(int reqTag) {
    }
}
