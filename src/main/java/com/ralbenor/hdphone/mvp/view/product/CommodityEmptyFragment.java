/*
 * Shows a product page's empty state together with a list of product results, and sends view,
 * click and exposure tracking events for it. A CommodityEmptyViewModel holds the page data, the
 * layout status ("old" or "new") and the exposure indexes; the fragment registers itself as that
 * model's view-change listener and gets rows back through setAdapterData. The framework callbacks
 * initArguments, initView3, initView4, bindEvent and bindData look up the views, create the
 * presenter and apply the status. After that, the first setAdapterData call builds the list.
 * Scroll-state changes and list updates post an exposure check, and onPause sends the accumulated
 * exposure range as one event.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.contract.product.ProductDetailContract;
import com.ralbenor.hdphone.mvp.entity.product.CommodityEmptyViewModel;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.presenter.home.HomeItemDecoration;
import com.ralbenor.hdphone.mvp.presenter.product.ProductDetailPresenterImpl;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentAdapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentClickHandlers;
import com.ralbenor.hdphone.utils.BusinessTypeUtil;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method begins with a PatchProxy check: when it reports the call as supported, the method
 * returns at once and its own body is skipped.
 */
@NBSInstrumented
public class CommodityEmptyFragment extends BaseMvpFragment<ProductDetailContract.IProductDetailPresenter>
        implements ProductDetailContract.IProductDetailView, CommodityEmptyViewModel.OnViewChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Back icon, search icon, status bar spacer and content group are only in use in the "old"
     * layout; the "new" layout shows titleBar instead.
     */
    private ImageView backIcon;
    private Group contentGroup;

    private RecyclerView recyclerView;
    /**
     * Stays null until the first non-null setAdapterData call, and reportExposure and
     * setAdapterData both treat null as "list not built yet".
     */
    private ProductSearchResultContentAdapter contentAdapter;

    private ImageView searchIcon;

    private ConstraintLayout clBg;
    private TitleBar titleBar;
    private View statusBarView;

    /**
     * Created with the fragment, so initArguments can store the layout status before any view
     * exists.
     */
    private CommodityEmptyViewModel viewModel = new CommodityEmptyViewModel();

    /**
     * Called only once, from the first setAdapterData, so only one scroll listener is ever added.
     */
    private void initScrollListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15663, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 15675, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                Logger2.log(tag, "onScrollStateChanged() -->newState -->" + newState);
                // Every scroll-state change, whether drag, settle or idle, schedules an exposure
                // check.
                scheduleExposure(recyclerView);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 15676, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Applies only to the "old" layout. If the API level is KitKat or higher and
     * setStatusBarDarkMode returns non-zero, the spacer is sized to the status bar height;
     * otherwise the spacer is hidden.
     */
    private void updateStatusBarHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15668, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if ("old".equals(viewModel.getLayoutStatus())) {
            int mode = StatusBarUtils.setStatusBarDarkMode(getActivity());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mode != 0) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) statusBarView.getLayoutParams();
                layoutParams.height = StatusBarUtils.getStatusBarHeight(context);
            } else {
                statusBarView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Closes the host activity; the NBS enter and exit calls wrap the handler, including the
     * early-return path.
     */
    private void onBackClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15672, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        getActivity().finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Only the BACK type acts and it finishes the host activity; all other title bar click types
     * are ignored.
     */
    private void onTitleBarClick(TitleBar.ClickType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 15671, new Class[]{TitleBar.ClickType.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (type) {
            case BACK:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    private void onSearchClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15670, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);

        // Opens the view model's jump URL, then records a search click event for this page.
        ActivityUrlInterceptUtils.interceptActivityUrl(viewModel.getJumpUrl(), context);
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withString("page_id", "10266")
                .withString("operation_module", "搜索")
                .trackClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Runs from a posted Runnable, so the view model measures exposure after pending layout work
     * on the list.
     */
    private void trackViewExposure(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 15669, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        viewModel.trackExposure(recyclerView);
    }

    /**
     * Chosen once when the adapter is created. Single-line mode uses a vertical linear list;
     * otherwise a two-column staggered grid with HomeItemDecoration is used, and GAP_HANDLING_NONE
     * keeps the grid from moving items to fill gaps between columns.
     */
    private void initLayoutManager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15666, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (viewModel.getSingleLine()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        } else {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            HomeItemDecoration itemDecoration = new HomeItemDecoration();
            recyclerView.addItemDecoration(itemDecoration);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        }
    }

    /**
     * Sends one exposure event for the rows from lastExposureIndex through exposureStartIndex,
     * both inclusive. For example, with lastExposureIndex 0 and exposureStartIndex 5, rows 0 to 5
     * are reported and lastExposureIndex becomes 6. A second call with exposureStartIndex still 5
     * then loops over nothing and sends no event.
     */
    private void reportExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15665, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (contentAdapter == null) {
            return;
        }

        List<ProductSearchResultBean.ProductSearchResult> results = contentAdapter.getData();
        // Nothing is sent when the adapter has no data or when BeanUtils.isNotAllEmpty reports the
        // list as all empty.
        if (results == null || !BeanUtils.isNotAllEmpty(results)) {
            return;
        }

        List<String> goodsIds = new ArrayList<>();
        List<String> operationIndexes = new ArrayList<>();
        List<String> businessTypes = new ArrayList<>();
        for (int i = viewModel.lastExposureIndex; i <= viewModel.exposureStartIndex; i++) {
            // Indexes outside the data list are skipped. Rows that are null or have an empty
            // product id add nothing, so the three lists always grow together.
            if (BeanUtils.containIndex(results, i)) {
                ProductSearchResultBean.ProductSearchResult productSearchResult = results.get(i);
                if (productSearchResult != null &&
                        !TextUtils.isEmpty(productSearchResult.getProduct_id())) {
                    goodsIds.add(productSearchResult.getProduct_id());
                    operationIndexes.add(String.valueOf(productSearchResult.getSort_num()));
                    String businessType = BusinessTypeUtil.mapBusinessType(productSearchResult.getProduct_type());
                    businessTypes.add(businessType);
                }
            }
        }
        // The range advances even when no row was added, so the same indexes are not counted again
        // on a later pause.
        viewModel.lastExposureIndex = viewModel.exposureStartIndex + 1;
        // All three lists have the same length, so an empty businessTypes list means there is
        // nothing to report.
        if (BeanUtils.isEmpty(businessTypes)) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("explosure_goods_list")
                .withString("page_id", "10266")
                .withList("goods_ids", goodsIds)
                .withList("operation_indexes", operationIndexes)
                .withList("business_types", businessTypes)
                .trackExposure();
    }

    private void scheduleExposure(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 15664, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skips when no presenter exists yet, which holds until initView4 has run.
        if (recyclerView == null || BeanUtils.isEmpty(presenter)) {
            return;
        }
        // Posting to the RecyclerView defers the check until the list has handled its queued
        // layout.
        recyclerView.post(() -> trackViewExposure(recyclerView));
    }

    private void initItemClickListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15662, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        contentAdapter.setOnItemClickListener(new ProductSearchResultContentAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(View view, int position) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 15674, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The clicked position is first mapped by the view model, and the result is used
                // only if it is a valid index into the adapter data.
                position = viewModel.getClickFirstPosition(position);
                if (BeanUtils.containIndex(contentAdapter.getData(), position)) {
                    ProductSearchResultBean.ProductSearchResult info = (ProductSearchResultBean.ProductSearchResult) contentAdapter.getData().get(position);
                    if (info != null) {
                        String jumpUrl = info.getJump_url();
                        Logger2.log(tag, "jumpUrl-->" + jumpUrl);
                        // Navigation and the goods-detail click event both require a non-empty
                        // jump URL and an attached context; otherwise the click does nothing.
                        if (!TextUtils.isEmpty(jumpUrl)) {
                            if (context != null) {
                                ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
                                SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                                        .withString("page_id", "10266")
                                        .withString("business_type", BusinessTypeUtil.mapBusinessType(info.getProduct_type()))
                                        .withString("goods_id", info.getProduct_id())
                                        .withString("goods_name", info.getProduct_name())
                                        .trackClick();
                            }
                        }
                    }
                }
            }

            @Override
            public void onBannerClick(ProductSearchResultBrandBean.ListActivityFilter info) {
            }

            @Override
            public void onBrandClick(View view, int position, ProductSearchResultBrandBean.RecommendBrandInfo items, BaseQuickAdapter adapter) {
                // Brand clicks and child-view clicks are delegated to
                // ProductSearchResultContentClickHandlers, with this listener passed along.
                ProductSearchResultContentClickHandlers.onBrandClick(this, view, position, items, adapter);
            }

            @Override
            public void onCardChildClick(View view, int position, int moduleType, Object item) {
            }

            @Override
            public void onItemChildClick(View view, int position, Object item) {
                ProductSearchResultContentClickHandlers.onItemChildClick(this, view, position, item);
            }
        });
    }

    /**
     * Reads the layout status from the "bundle status" argument. A missing key stores null, which
     * later reaches updateLayoutStatus.
     */
    @Override
    public void initArguments(@NonNull Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 15654, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.initArguments(bundle);
        viewModel.setLayoutStatus(bundle.getString("bundle status"));
    }

    /**
     * Requires initView3 to have run first, because it sets listeners on backIcon, titleBar and
     * searchIcon.
     */
    @Override
    public void bindEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15657, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backIcon.setOnClickListener(view -> onBackClick(view));
        titleBar.setOnTitleClickListener(type -> onTitleBarClick(type));
        searchIcon.setOnClickListener(view -> onSearchClick(view));
    }

    /**
     * Registers this fragment as the listener before handing over the data, so any change
     * notification raised by setData reaches this fragment.
     */
    public void bindData(CommodityDetailBean.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 15667, new Class[]{CommodityDetailBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        viewModel.setOnViewChangeListener(this);
        viewModel.setData(dataBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_commodity_empty;
    }

    /**
     * "new" shows the title bar and hides the content group, and "old" does the opposite; any
     * other value leaves both unchanged. status must not be null, because a switch on a null
     * String throws a NullPointerException.
     */
    public void updateLayoutStatus(String status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 15661, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (status) {
            case "new":
                contentGroup.setVisibility(View.GONE);
                titleBar.setVisibility(View.VISIBLE);
                break;
            case "old":
                contentGroup.setVisibility(View.VISIBLE);
                titleBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Records an enter_page event with the view model's product id when the framework's lazy load
     * fires.
     */
    @Override
    public void onLazyLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15658, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onLazyLoad();
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withString("page_id", "10266")
                .withString("goods_id", viewModel.getProduct_id())
                .track();
    }

    /**
     * Looks up every view field used by the other methods, so it has to run before bindEvent,
     * bindData and setAdapterData.
     */
    @Override
    public void initView3(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15655, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        backIcon = (ImageView) findViewById2(R.id.iv_back);
        searchIcon = (ImageView) findViewById2(R.id.iv_search);
        statusBarView = findViewById2(R.id.view_status);
        clBg = (ConstraintLayout) findViewById2(R.id.cl_bg);
        recyclerView = (RecyclerView) findViewById2(R.id.recyclerView);
        contentGroup = (Group) findViewById2(R.id.group);
        titleBar = (TitleBar) findViewById2(R.id.titleBar);
    }

    /**
     * Creates the presenter; until this runs, scheduleExposure skips every exposure check.
     */
    @Override
    public void initView4() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15653, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        presenter = new ProductDetailPresenterImpl(getActivity());
    }

    /**
     * Pausing sends the exposure range collected since the last report.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15659, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        reportExposure();
    }

    /**
     * Applies the layout status and status bar spacing before initDataForView, so the list rows
     * that follow go into the layout already chosen.
     */
    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15656, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateLayoutStatus(viewModel.getLayoutStatus());
        updateStatusBarHeight();
        viewModel.initDataForView();
    }

    /**
     * A null list is ignored. The first non-null list builds the layout manager, adapter, click
     * listener and scroll listener exactly once, which keeps item decorations and scroll listeners
     * from stacking; later lists only replace the data.
     */
    @Override
    public void setAdapterData(List<ProductSearchResultBean.ProductSearchResult> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 15660, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (items == null) {
            return;
        }
        if (contentAdapter == null) {
            initLayoutManager();
            contentAdapter = new ProductSearchResultContentAdapter(items);
            initItemClickListener();
            initScrollListener();
            recyclerView.setAdapter(contentAdapter);
        } else {
            contentAdapter.setNewData(items);
        }
        // In the "old" layout a freshly inflated header is set on the adapter on every call,
        // including calls that only replace the data.
        if ("old".equals(viewModel.getLayoutStatus())) {
            View header = LayoutInflater.from(context).inflate(R.layout.item_commodity_empty_head, null);
            contentAdapter.setHeaderView(header);
        }
        // Schedules an exposure check after each data change, because rows can become visible
        // without any scroll.
        scheduleExposure(recyclerView);
    }

    @Override
    public void onRequestStart(int requestId) {
        NetRequestViewNotifier.notifyCancel(this, requestId);
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        NetRequestViewNotifier.notifyFailure(this, respInfo, requestId);
    }

    /**
     * Passes the response to NetRequestViewNotifier.notifyResult for this fragment and request id.
     */
    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        NetRequestViewNotifier.notifyResult(this, respInfo, requestId);
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        NetRequestViewNotifier.notifySuccess(this, respInfo, requestId);
    }

    @Override
    public void onCancelled(int requestId) {
        NetRequestViewNotifier.notifyStart(this, requestId);
    }

    /**
     * Passes the end of the request to NetRequestViewNotifier.notifyFinish.
     */
    @Override
    public void onRequestEnd(int requestId) {
        NetRequestViewNotifier.notifyFinish(this, requestId);
    }
}
