/*
 * Lets a user pick a replacement product for an existing order's exchange. It pages a product list
 * from the presenter into one RecyclerView adapter whose rows are typed: 7 recommend row, 8 title,
 * 1 product, 5 footer, 6 empty. Filter tabs, popups, dialogs and the conditions screen change the
 * presenter's search state and then reload page 1. Tapping a product starts a price comparison;
 * only when that succeeds is the row checked and stored as selectedProduct, which the confirm
 * button submits. Every network result returns through onResponseSuccess, onMergedSuccess or
 * onResponseError keyed by the request code it was sent with, so each presenter call's code must
 * match its switch case. Product rows seen on screen are collected after scrolling and reported as
 * exposure events when the search resets or the page becomes invisible.
 */
package com.ralbenor.hdphone.mvp.view.order;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.SureCommodityOrderActivity;
import com.ralbenor.hdphone.dialog.PayOnDeliveryDialog;
import com.ralbenor.hdphone.mvp.contract.order.ExchangeProductContract.ExchangeProductPresenter;
import com.ralbenor.hdphone.mvp.contract.order.ExchangeProductContract.ExchangeProductView;
import com.ralbenor.hdphone.mvp.entity.order.ExchangePayInfo;
import com.ralbenor.hdphone.mvp.entity.order.ExchangeProductBean;
import com.ralbenor.hdphone.mvp.entity.order.ExchangeProductBean.ProductSearchResult;
import com.ralbenor.hdphone.mvp.entity.order.ExchangeProductResultParams;
import com.ralbenor.hdphone.mvp.entity.order.ExchangeSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.entity.order.OrderListBean;
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean;
import com.ralbenor.hdphone.mvp.entity.product.NewProductFilterDataTrackerBean;
import com.ralbenor.hdphone.mvp.presenter.order.ExchangeProductPresenterImpl;
import com.ralbenor.hdphone.mvp.view.home.callback.AnimatorEndListener;
import com.ralbenor.hdphone.mvp.view.order.adapter.ExchangeProductAdapt;
import com.ralbenor.hdphone.mvp.view.order.adapter.ExchangeProductAdapt.OnItemClickListener;
import com.ralbenor.hdphone.mvp.view.order.helper.ExchangeDialogHelper;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSourceParamsHelper;
import com.ralbenor.hdphone.mvp.view.product.view.EndlessRecyclerOnScrollListener;
import com.ralbenor.hdphone.popup.FilterComprehensiveRankingPopup;
import com.ralbenor.hdphone.popup.FilterPricePopup;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.view.FilterItemView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.ralbenor.zljuicommentmodule.component.icon.IconFiltrateConditionView;
import com.ralbenor.zljuicommentmodule.component.icon.IconFiltrateConditionView.OnFiltrateConditionListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 换货商品选择
 */
@NBSInstrumented
public class ExchangeProductFragment extends BaseMvpFragment<ExchangeProductPresenter> implements ExchangeProductView, OnItemClickListener {

    /**
     * Handed to every PatchProxy.proxy guard at the top of the methods below; when the returned
     * result reports isSupported, the method returns that result (or nothing) and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Never assigned in this class, so it is null when handed to the adapter constructor; all list
     * reads and edits go through adapter.getData() instead.
     */
    private List<ProductSearchResult> productList;

    private ExchangeProductAdapt adapter;

    /**
     * Product confirmed for exchange. It is set only in handleComparePriceInfo after a successful
     * comparison, and cleared on uncheck, refresh, empty results and failed or empty comparisons.
     * onSubmitClick refuses to submit while it is empty.
     */
    private ProductSearchResult selectedProduct;
    /**
     * Preset type, brand and model plus optional memory and degree, read from the fragment
     * arguments in bindData and applied to the presenter before the first load.
     */
    private OrderListBean.ExchangeSearch exchangeSearch;
    /**
     * Adapter index of the row whose comparison is in flight; onProductClick sets it before
     * sending the request so handleComparePriceInfo knows which row to check when the answer
     * arrives.
     */
    private int selectedPosition;                        /*选中位置*/
    private String isCts;
    private String price;
    /**
     * orderNo goes out as change_order_no with compare and submit requests and is passed on to the
     * confirm-order screen; totalAmount is shown as the original order price.
     */
    private String orderNo, totalAmount;
    /*------------------------------------------------------------------------------------------------------------------------*/
    private int pageNo = 1;                      /*页数*/
    /**
     * Highest exposure index already reported. reportExposure sends only items above it and then
     * moves it to the last item's index; resetSearch sets it back to 0.
     */
    private int lastExposurePosition = 0;        /*遍历过程中可见元素的上一个位置*/
    /**
     * Set true whenever a page returns products and false on an empty or missing result;
     * loadNextPage does nothing while it is false.
     */
    private boolean hasMore = true;              /*是否还有更多的数据*/
    /**
     * Product rows last seen on screen, indexed 1-based over product rows only; replaced by
     * updateVisibleItems and read by reportExposure.
     */
    private List<VisibleItemBean> visibleItems = new ArrayList<>();/*上次可见条目显示*/
    /**
     * Free-text keyword added to list and recommend requests when non-empty; brand and model picks
     * set it back to null. While set, handleBrandRecommend copies the returned filter_info into
     * the presenter.
     */
    private String keyword;                                        /*搜索关键词*/
    /**
     * Name of the last tapped recommend icon. When set, filter tracking uses it as
     * operation_module and passes "1" as isBrandWow; opening the brand dialog or the conditions
     * screen clears it.
     */
    private String selectedFilterName = null;                                /*选择筛选项后，选择类型名称*/
    private String filterTagName = null;
    private String filterValueName = null;

    private IconFiltrateConditionView filterView;
    private RecyclerView recyclerView;
    private StatusView statusView;
    private TextView priceTagView, priceDiffView, originalPriceView, confirmButton;
    private RelativeLayout confirmLayout;

    /**
     * Ids of requests in flight, checked with isRequestRunning: the price, compare and submit
     * paths skip a new request while one runs, the list and recommend paths cancel the older one
     * and send again.
     */
    private int priceRequestId;                  /*相关数据请求回调*/
    private int listRequestId;
    private int compareRequestId;
    private int submitRequestId;
    private int brandRecommendRequestId;
    /**
     * Created in initRecyclerView; getVisibleItems returns null until then.
     */
    private LinearLayoutManager layoutManager;    /*布局manager*/
    /**
     * True for a page-1 load, false for a next-page load. handleProductList clears old rows only
     * when true, and handleEmptyResult adds the empty row only when true.
     */
    private boolean isRefresh;                                    /*是否已刷新*/
    /**
     * Price ranges loaded once through request 364545; while empty, tapping the price tab loads
     * them instead of opening the popup.
     */
    private List<FilterPriceBean.PriceFilterBean> priceFilterList;
    /**
     * Child view count captured after the first refresh that finds it 0; it is only logged here.
     */
    private int contentChildCount;

    private ExchangeDialogHelper dialogHelper = new ExchangeDialogHelper();
    /**
     * Request code for the conditions filter screen; onActivityResult reacts only to this code
     * together with RESULT_OK and a non-null Intent.
     */
    private int modelRequestCode = 1;

    /**
     * Drops every type-7 recommend row from the adapter's list and redraws the whole list; called
     * when an empty first page replaces the results.
     */
    private void removeRecommendItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13801, new Class[0], Void.TYPE).isSupported)
            return;

        // An Iterator is used so rows can be removed during the walk without shifting indexes
        // under a counting loop.
        Iterator<ProductSearchResult> iterator = adapter.getData().iterator();
        while (iterator.hasNext()) {
            ProductSearchResult next = iterator.next();
            if (next.getItemType() == 7) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes one footer row (type 5) and reports whether one was found. The loop keeps the last
     * matching index, so with two footers only the later one is removed; with none it returns
     * false and nothing changes.
     */
    private boolean removeFooterItem() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13805, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported)
            return (Boolean) proxyResult.result;

        int position = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            ProductSearchResult searchResult = (ProductSearchResult) adapter.getData().get(i);
            if (searchResult.getItemType() == 5) {
                position = i;
            }
        }

        // position only ever holds -1 or a valid index, so this is the "found" test.
        if (position != -1 && position >= 0) {
            adapter.remove(position);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Creates the presenter that the request, filter and selection methods below depend on.
     */
    @Override
    public void initView4() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13785, new Class[0], Void.TYPE).isSupported)
            return;

        presenter = new ExchangeProductPresenterImpl(getActivity());
    }

    /**
     * Looks up the views, hides the confirm bar until a page of products arrives, and wires the
     * confirm button and the retry handler.
     */
    @Override
    public void initView3(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13823, new Class[]{View.class}, Void.TYPE).isSupported)
            return;

        recyclerView = (RecyclerView) view.findViewById(R.id.exchange_product_recycle);
        filterView = (IconFiltrateConditionView) view.findViewById(R.id.exchange_filtrate_condition);
        priceTagView = (TextView) view.findViewById(R.id.exchange_expreadprice_tag);
        priceDiffView = (TextView) view.findViewById(R.id.exchange_expread);
        originalPriceView = (TextView) view.findViewById(R.id.exchange_originalprice_tag);
        confirmButton = (TextView) view.findViewById(R.id.exchange_comfirm);
        statusView = (StatusView) view.findViewById(R.id.status_view);
        confirmLayout = (RelativeLayout) view.findViewById(R.id.exchange_confirmrl);
        // Stays hidden until handleProductList adds products; addEmptyItem hides it again when a
        // search comes back empty.
        confirmLayout.setVisibility(View.GONE);
        confirmButton.setOnClickListener(v -> onSubmitClick(v));
        initStatusLayoutManager();
    }


    /**
     * Routes each successful response by the request code it was sent with: 364545 price ranges,
     * 364548 product page, 364549 comparison, 364550 submit, 364551 arrival notice, 364546
     * recommend row. Other codes, such as 364547 from requestFilterProps, fall through without
     * action.
     */
    @Override
    public void onResponseSuccess(RespInfo result, int requestId) {
        if (PatchProxy.proxy(new Object[]{result, new Integer(requestId)}, this, changeQuickRedirect, false, 13825, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;

        switch (requestId) {
            case 364545:/*获取筛选数据*/{
                handlePriceFilterResponse(result);
                break;
            }
            case 364548: {
                // The content state is restored before rows are added, so a retry after an error
                // view shows the list again.
                statusView.showContent();
                // Visible rows are collected one second later, after the rows added by
                // handleProductList below have been laid out, so exposure tracking starts without
                // waiting for the user to scroll.
                recyclerView.postDelayed(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13869, new Class[0], Void.TYPE).isSupported) {
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            return;
                        }

                        updateVisibleItems();
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                }, 1000);
                handleProductList(result);
                break;
            }
            case 364549: {
                handleComparePriceInfo(result);
                break;
            }
            case 364550: {
                handleExchangeSubmit(result);
                break;
            }
            case 364551: {
                // The arrival-notice request only needs a confirmation toast; no list state
                // changes.
                showToast("上架后会第一时间通知您哦~");
                break;
            }
            case 364546: {/*获取品牌-机型*/
                handleBrandRecommend(result);
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onRequestStart(int requestId) {
    }

    /**
     * Treats these successful-but-merged results as failures: the price-range request shows 没有数据~,
     * while comparison, submit and arrival requests show the default error.
     */
    @Override
    public void onMergedSuccess(RespInfo result, int requestId) {
        if (PatchProxy.proxy(new Object[]{result, new Integer(requestId)}, this, changeQuickRedirect, false, 13830, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;

        switch (requestId) {
            case 364545:/*获取筛选数据*/{
                showResponseError(result, "没有数据~");
                break;
            }
            case 364549: {
                showDefaultError(result);
                break;
            }
            case 364550: {
                showDefaultError(result);
                break;
            }
            case 364551: {
                showDefaultError(result);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Shows a request-specific error message. A failed comparison also clears every checked row,
     * because a row must not stay marked without a confirmed price.
     */
    @Override
    public void onResponseError(RespInfo result, int requestId) {
        if (PatchProxy.proxy(new Object[]{result, new Integer(requestId)}, this, changeQuickRedirect, false, 13829, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;

        switch (requestId) {
            case 364545://条件筛选
                showResponseError(result, "没有数据~");
                break;
            case 364549: {
                showResponseError(result, "对比失败~");        //对比价格
                /*价格对比失败，需要取消选中，不选中的无法进行提交*/
                List<ProductSearchResult> datas = adapter.getData();
                if (!BeanUtils.isEmpty(datas)) {
                    for (int i = 0; i < datas.size(); i++) {
                        ProductSearchResult data = datas.get(i);
                        // Null rows are skipped; each checked row is unchecked and redrawn on its
                        // own rather than reloading the whole list.
                        if (data != null && data.isCheck()) {
                            data.setCheck(false);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
                // Hides the price difference left from any earlier successful comparison.
                priceDiffView.setVisibility(View.GONE);
                break;
            }
            case 364550: {
                showResponseError(result, "通知失败");
                break;
            }
            case 364551: {
                showResponseError(result, "通知失败");
                break;
            }
            default:
                break;
        }
    }

    /**
     * Only a cancelled arrival-notice request reports the network as unreachable; other
     * cancellations stay silent.
     */
    @Override
    public void onCancelled(int requestId) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 13831, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;

        if (requestId == 364551) {
            showNetworkUnreachable();
        }
    }

    @Override
    public void onRequestEnd(int requestId) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 13832, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;

        statusView.showError();
    }


    /**
     * Applies the result of the conditions filter screen opened by showModelSelector: the price,
     * model, property and tag picks are pushed into the presenter, tab styles are updated, then
     * list, recommend row and filter props are reloaded and the choice is tracked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 13806, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported)
            return;

        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancelled result or a missing Intent leaves all filters
        // unchanged.
        if (requestCode == modelRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            if (presenter != null) {
                /*价格*/
                FilterPriceBean.PriceFilterBean price = data.getParcelableExtra("extra_price");
                // A price pick goes to both presenter.changeProductSpec and saveSelection; no pick
                // passes nulls to changeProductSpec only.
                if (price != null) {
                    presenter.changeProductSpec(price.getValue(), price.getStr());
                    presenter.saveSelection(price.getValue(), price.getStr());
                } else {
                    presenter.changeProductSpec(null, null);
                }

                // The price tab is styled selected (2) only when the picked price has a non-empty
                // value, otherwise plain (3).
                if (price != null && !BeanUtils.isEmpty(price.getValue())) {
                    updatePriceTabStyle(2);
                } else {
                    updatePriceTabStyle(3);
                }



                /*机型*/
                FiltrateModelData modelData = data.getParcelableExtra("extra_model");
                // A model pick sets type, brand and model ids and names in one call through
                // submitExchange.
                if (modelData != null) {
                    presenter.submitExchange(modelData.getType_id(), modelData.getBrand_id(), modelData.getModel_id(),
                            modelData.getType_name(), modelData.getBrand_name(), modelData.getModel_name());
                }

                /* 属性筛选 */
                List<FilterPropertyBean.MainBean.FilterDataBean> dataList = (List<FilterPropertyBean.MainBean.FilterDataBean>) data.getSerializableExtra("extra_data");
                List<FilterPropertyBean.MainBean.FilterTag> filterTagList = (List<FilterPropertyBean.MainBean.FilterTag>) data.getSerializableExtra("extra_tag");

                // The property tab is plain only when no property values, no price value and no
                // tags came back; any one of them marks it selected.
                if (BeanUtils.isEmpty(dataList) && (BeanUtils.isEmpty(price) || BeanUtils.isEmpty(price.getValue())) && BeanUtils.isEmpty(filterTagList)) {/*无属性筛选，且品牌机型无变化，属于空*/
                    updatePropertyTabStyle(3);
                } else {
                    updatePropertyTabStyle(2);
                }
                /*变更筛选属性*/
                presenter.clearSelection();
                if (!BeanUtils.isEmpty(dataList)) {
                    for (FilterPropertyBean.MainBean.FilterDataBean filterDataBean : dataList) {
                        presenter.checkExchangeValid(filterDataBean.getPnid(), filterDataBean.getPn_name(), filterDataBean.getPvid(), filterDataBean.getPv_name());
                    }
                }
                // A non-null tag list, even an empty one, first resets the presenter's tag filter
                // and then re-adds each tag by key and text.
                if (filterTagList != null) {
                    presenter.resetFilter();
                    for (FilterPropertyBean.MainBean.FilterTag filterTag : filterTagList) {
                        presenter.updateSearch(filterTag.getKey(), filterTag.getText());
                    }
                }
                // Reloads page 1 with the new filters, then refreshes the recommend row and filter
                // props so they match the new selection.
                refreshList();
                requestBrandRecommend();
                requestFilterProps();
                // Tracking uses the tapped recommend icon name when one is set, otherwise the
                // generic label 筛选, and flags isBrandWow only in the first case.
                String operationModule = selectedFilterName != null ? selectedFilterName : "筛选";
                trackFilterClick(operationModule, buildFilterTrackContent(), selectedFilterName != null ? "1" : null);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exchange_product;
    }


    /**
     * Reads the order and the preset search from fragment arguments and, when a preset exists,
     * applies its type/brand/model, memory and degree to the presenter before the first load; then
     * shows the original order price.
     */
    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13786, new Class[0], Void.TYPE).isSupported)
            return;

        Bundle arguments = getArguments();
        // Without arguments every order field stays null and no preset is applied.
        if (arguments != null) {
            this.isCts = arguments.getString("is_cts");
            this.price = arguments.getString("price");
            this.orderNo = arguments.getString("order_no");
            this.totalAmount = arguments.getString("total_amount");
            this.exchangeSearch = (OrderListBean.ExchangeSearch) arguments.getSerializable("exchange_search");
        }

        // Memory and degree each go through checkExchangeValid with key, name, id and value name,
        // in that order, just as property picks do in onActivityResult.
        if (!BeanUtils.isEmpty(exchangeSearch)) {/*处理同品类初始化数据 机型/成色/内存*/
            presenter.submitExchange(exchangeSearch.getType_id(), exchangeSearch.getBrand_id(), exchangeSearch.getModel_id(),
                    exchangeSearch.getType_name(), exchangeSearch.getBrand_name(), exchangeSearch.getModel_name());
            if (exchangeSearch.getMemory() != null) {/*内存*/
                presenter.checkExchangeValid(exchangeSearch.getMemory().getKey(), exchangeSearch.getMemory().getName(), exchangeSearch.getMemory().getMemory_id(), exchangeSearch.getMemory().getMemory_name());
            }
            if (exchangeSearch.getDegree() != null) {/*成色*/
                presenter.checkExchangeValid(exchangeSearch.getDegree().getKey(), exchangeSearch.getDegree().getName(), exchangeSearch.getDegree().getDegree_id(), exchangeSearch.getDegree().getDegree_name());
            }
            if (exchangeSearch.getMemory() != null || exchangeSearch.getDegree() != null) {/*属性为空判断逻辑*/
                // The property tab is marked when memory or degree is preset, and the sort tab
                // when a brand id is preset.
                updatePropertyTabStyle(2);
            }
            if (exchangeSearch.getBrand_id() != null) {/*机型变化TAB状态显示*/
                updateSortTextStyle(2);
            }
        }


        originalPriceView.setText("原订单价格:  ¥" + totalAmount);
    }

    //添加新品牌机型筛选条件弹窗
    private void showModelSelector() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13795, new Class[0], Void.TYPE).isSupported)
            return;

        dialogHelper.openConditionsFilter(this, presenter, null, modelRequestCode);
    }

    /**
     * Starts a fresh search from page 1. Steps are ordered: exposure for current rows is reported
     * before visibleItems is cleared, and isRefresh is set before the request so handleProductList
     * replaces rather than appends. Zeroing lastExposurePosition first makes reportExposure send
     * every item in visibleItems.
     */
    private void resetSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13789, new Class[0], Void.TYPE).isSupported)
            return;

        pageNo = 1;
        isRefresh = true;
        lastExposurePosition = 0;
        reportExposure();//调用上报
        visibleItems.clear();//重置可见信息
        requestProductPage();//重置列表
    }


    //添加商品集合
    private void addProductItem(List<ProductSearchResult> items, ProductSearchResult productSearchResult) {
        if (PatchProxy.proxy(new Object[]{items, productSearchResult}, this, changeQuickRedirect, false, 13797, new Class[]{List.class, ProductSearchResult.class}, Void.TYPE).isSupported)
            return;

        productSearchResult.setItemType(1);
        items.add(productSearchResult);
    }

    /**
     * Appends a footer row with footer_status 1 to a page that may have more; removeFooterItem
     * takes it off before the next page is appended.
     */
    private void addFooterItem(List<ProductSearchResult> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 13804, new Class[]{List.class}, Void.TYPE).isSupported)
            return;

        ProductSearchResult productSearchResult = new ProductSearchResult();
        productSearchResult.setFooter_status(1);
        productSearchResult.setItemType(5);
        items.add(productSearchResult);
    }

    /**
     * Styles the sort-order tab: 1 red with open arrow while its popup shows, 2 red with selected
     * arrow, 3 dark grey with normal arrow; any other value leaves the tab unchanged.
     */
    private void updateSynthesizeTabStyle(int clickStatus) {
        if (PatchProxy.proxy(new Object[]{new Integer(clickStatus)}, this, changeQuickRedirect, false, 13821, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;

        switch (clickStatus) {
            case 1:
                updateFilterItemStyle(filterView.getTvSynthesize(), R.color.text_color_FF1A1A, R.drawable.zlj_icon_screen_arrow_open); //选中态
                break;
            case 2:
                updateFilterItemStyle(filterView.getTvSynthesize(), R.color.text_color_FF1A1A, R.drawable.zlj_icon_screen_arrow_select); //选中态
                break;
            case 3:
                updateFilterItemStyle(filterView.getTvSynthesize(), R.color.text_color_262626, R.drawable.zlj_icon_screen_arrow_normal); //未选中
                break;
        }
    }

    /**
     * Styles the price tab with the same 1/2/3 scheme as the sort-order tab.
     */
    private void updatePriceTabStyle(int clickStatus) {
        if (PatchProxy.proxy(new Object[]{new Integer(clickStatus)}, this, changeQuickRedirect, false, 13822, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;

        switch (clickStatus) {
            case 1:
                updateFilterItemStyle(filterView.getTvPrice(), R.color.text_color_FF1A1A, R.drawable.zlj_icon_screen_arrow_open); //选中态
                break;
            case 2:
                updateFilterItemStyle(filterView.getTvPrice(), R.color.text_color_FF1A1A, R.drawable.zlj_icon_screen_arrow_select); //选中态
                break;
            case 3:
                updateFilterItemStyle(filterView.getTvPrice(), R.color.text_color_262626, R.drawable.zlj_icon_screen_arrow_normal); //未选中
                break;
        }
    }

    /**
     * Styles the property tab; 1 and 2 give the same checked look, 3 the unchecked one.
     */
    private void updatePropertyTabStyle(int clickStatus) {
        if (PatchProxy.proxy(new Object[]{new Integer(clickStatus)}, this, changeQuickRedirect, false, 13812, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;

        switch (clickStatus) {
            case 1:
                updateFilterItemStyle(filterView.getTvProperty(), R.color.text_color_FF1A1A, R.drawable.filtrate_property_check); //选中态
                break;
            case 2:
                updateFilterItemStyle(filterView.getTvProperty(), R.color.text_color_FF1A1A, R.drawable.filtrate_property_check); //选中态
                break;
            case 3:
                updateFilterItemStyle(filterView.getTvProperty(), R.color.text_color_262626, R.drawable.filtrate_property_uncheck); //未选中
                break;
        }
    }

    /**
     * Applies a text color (when the tab has a TextView) and an icon by resource id; a null tab is
     * ignored.
     */
    private void updateFilterItemStyle(FilterItemView itemView, @ColorRes int textColor, @DrawableRes int imgId) {
        if (PatchProxy.proxy(new Object[]{itemView, new Integer(textColor), new Integer(imgId)}, this, changeQuickRedirect, false, 13820, new Class[]{FilterItemView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;

        if (itemView != null) {
            Drawable drawable = ContextCompat.getDrawable(context, imgId);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            TextView textView = itemView.getTextView();
            if (textView != null)
                textView.setTextColor(ContextCompat.getColor(context, textColor));
            itemView.setImageResource(imgId);

        }
    }

    /*获取品牌筛选信息*/
    public void requestFilterProps() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13848, new Class[0], Void.TYPE).isSupported)
            return;

        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(presenter.getSearchKeyword())) {
            params.put("model_id", presenter.getSearchKeyword());
        }
        if (presenter != null) {
            presenter.requestBrandList(params, 364547);
        }
    }


    /**
     * Called from the endless-scroll listener set up in initRecyclerView when more rows are
     * requested.
     */
    private void onLoadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13819, new Class[0], Void.TYPE).isSupported)
            return;

        loadNextPage();
    }

    /**
     * Requests the following page while hasMore; isRefresh false makes handleProductList keep
     * existing rows and only drop the old footer before appending.
     */
    private void loadNextPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13788, new Class[0], Void.TYPE).isSupported)
            return;

        if (!hasMore) {
            return;
        }
        pageNo++;
        isRefresh = false;
        requestProductPage();/*请求更多*/
    }

    /**
     * Handles a page with no products: on a refresh it shows the empty row and drops the recommend
     * row; in every case it clears the selection, stops paging and may add the end footer.
     */
    private void handleEmptyResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13799, new Class[0], Void.TYPE).isSupported)
            return;

        if (isRefresh) {   //添加空布局（空布局放在item0部顶部，下拉刷新出发）
            addEmptyItem();
            removeRecommendItems();
        }
        // The selection is dropped even on a next-page load, so submit needs a new comparison
        // afterwards.
        this.selectedProduct = null;
        hasMore = false;
        addFooterEndItem(); // 添加底部加载状态项
    }

    /**
     * Adds a footer row with footer_status 2 only when the list already holds more than 4 rows: 5
     * rows get a footer, 4 do not.
     */
    private void addFooterEndItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13800, new Class[0], Void.TYPE).isSupported)
            return;

        if (adapter.getData().size() > 4) {
            ProductSearchResult footerItem = new ProductSearchResult();
            footerItem.setFooter_status(2);
            footerItem.setItemType(5);
            adapter.addData(footerItem);
        }
    }


    //添加空布局（空布局放在item0部顶部，下拉刷新出发）
    private void addEmptyItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13802, new Class[0], Void.TYPE).isSupported)
            return;

        confirmLayout.setVisibility(View.GONE);
        ProductSearchResult emptyItem = new ProductSearchResult();
        emptyItem.setItemType(6);
        adapter.addData(emptyItem);
    }

    /**
     * Builds a type-8 title row from the response's title but adds it only for page 1, so later
     * pages do not repeat it.
     */
    private void addChangeTitleItem(ExchangeProductBean.DataBean data, List<ProductSearchResult> items) {
        if (PatchProxy.proxy(new Object[]{data, items}, this, changeQuickRedirect, false, 13803, new Class[]{ExchangeProductBean.DataBean.class, List.class}, Void.TYPE).isSupported)
            return;

        ProductSearchResult productSearchResult = new ProductSearchResult();
        productSearchResult.setChange_product_title(data.getChange_product_title());
        productSearchResult.setItemType(8);
        if (pageNo == 1) {
            items.add(productSearchResult);
        }
    }

    /**
     * Attaches a status holder over the rl_content view and routes its retry button to
     * onStatusRetry, which reloads page 1.
     */
    private void initStatusLayoutManager() {         // 状态布局视图创建
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13824, new Class[0], Void.TYPE).isSupported)
            return;

        StatusViewHolder statusViewHolder = new StatusViewHolder(getContext(), findViewById2(R.id.rl_content));
        statusView.attachHolder(statusViewHolder, false);
        statusViewHolder.setRetryBtnListener(this::onStatusRetry);
    }

    private void updateSortTextStyle(int clickStatus) {
        if (PatchProxy.proxy(new Object[]{new Integer(clickStatus)}, this, changeQuickRedirect, false, 13808, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;

        switch (clickStatus) {
            case 1:
                updateFilterItemStyle(filterView.getTvSort(), R.color.text_color_FF1A1A, R.drawable.filtrate_phone_sort_check); //选中态
                break;
            case 2:
                updateFilterItemStyle(filterView.getTvSort(), R.color.text_color_FF1A1A, R.drawable.filtrate_phone_sort_check); //选中态
                break;
            case 3:
                updateFilterItemStyle(filterView.getTvSort(), R.color.text_color_262626, R.drawable.filtrate_phone_sort_uncheck); //未选中
                break;
        }
    }

    /*显示品牌筛选弹窗*/
    private void showBrandFilter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13807, new Class[0], Void.TYPE).isSupported)
            return;

        if (!isAdded()) return;

        dialogHelper.showBrandDialog(getChildFragmentManager(), presenter, null, data -> onModelFiltrateSelected(data));
    }

    /**
     * Sets up the list and adapter, resets the price and sort-order tabs, wires the filter tab
     * clicks, then adds a scroll listener that records visible rows whenever scrolling comes to
     * rest.
     */
    @Override
    public void bindEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13787, new Class[0], Void.TYPE).isSupported)
            return;

        initRecyclerView();      /*初始化筛选列表*/
        resetSortTabs();         /*重置条件筛选TAG*/
        initFilterListener();    /*初始化侦听事件*/
    /*初始化列表滑动事件监听器*/
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 13868, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported)
                    return;

                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {/*滚动完全停止*/
                    updateVisibleItems();/*可见条目更新*/
                }
            }
        });
    }

    /**
     * Replaces visibleItems with the rows now on screen unless the user scrolled back up: the new
     * list is kept only when its last index is at least the stored list's last index. Example:
     * stored ends at 8, new ends at 12 → replaced; new ends at 5 → stored list kept. A null or
     * empty new list changes nothing.
     */
    private void updateVisibleItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13792, new Class[0], Void.TYPE).isSupported)
            return;

        List<VisibleItemBean> newVisibleItems = getVisibleItems();                    /*获取当前可见的position*/
        if (BeanUtils.isEmpty(newVisibleItems)) return;

        if (!BeanUtils.isEmpty(newVisibleItems)) {
            int lastTop = 0;
            if (!BeanUtils.isEmpty(visibleItems)) {
                VisibleItemBean visibleItemBean = visibleItems.get(visibleItems.size() - 1);
                if (visibleItemBean != null) {
                    lastTop = visibleItemBean.position;/*记录最后的顶部*/
                }
            }
            VisibleItemBean newVisibleItemBean = newVisibleItems.get(newVisibleItems.size() - 1);
            if (newVisibleItemBean != null) {
                if (lastTop <= newVisibleItemBean.position) {/*新列表最后存在的item在旧列表中同样存在，且没有向上翻页，则将新列表替换旧列表*/
                    visibleItems = newVisibleItems;
                }
            }
        }
    }

    /**
     * Opens the sort-order popup under its tab; a pick goes to onSynthesizeSortSelected.
     */
    private void showSynthesizeSortPopup() {//弹窗
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13813, new Class[0], Void.TYPE).isSupported)
            return;

        FilterComprehensiveRankingPopup filterComprehensiveRankingPopup =
                dialogHelper.showComprehensiveRankingPopup(context, filterView.getTvSynthesize(), sortType -> {
                    onSynthesizeSortSelected(sortType);
                });

        if (filterComprehensiveRankingPopup != null) {
            filterComprehensiveRankingPopup.setOnDismissListener(new FilterComprehensiveRankingPopup.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13879, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    if (presenter != null) {
                        // On dismiss the tab turns plain (3) only when the price sort and gap sort
                        // values are both empty and the label is not 综合排序; otherwise it stays
                        // selected (2).
                        String name = filterView.getTvSynthesize().getTextView().getText().toString().trim();
                        if (TextUtils.isEmpty(presenter.getPriceRange()) && TextUtils.isEmpty(presenter.getBrandId()) && !TextUtils.equals(name, "综合排序")) {
                            updateSynthesizeTabStyle(3);
                        } else {
                            updateSynthesizeTabStyle(2);
                        }
                    }
                }
            });
        }
    }

    /**
     * Opens the price-range popup with the cached ranges; a pick goes to onPriceFilterSelected.
     */
    private void showPriceFilterPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13810, new Class[0], Void.TYPE).isSupported)
            return;

        FilterPricePopup popup = dialogHelper.showPricePopup(
                context,
                filterView.getTvPrice(),
                priceFilterList,
                bean -> {
                    onPriceFilterSelected(bean);
                }
        );

        if (popup != null) {
            popup.setOnDismissListener(new FilterPricePopup.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13877, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    // After dismiss, the price and property tabs are both styled from
                    // presenter.getCategoryId(): empty gives plain, anything else selected.
                    if (presenter != null) {
                        String categoryId = presenter.getCategoryId();
                        if (TextUtils.isEmpty(categoryId)) {
                            updatePriceTabStyle(3);
                            updatePropertyTabStyle(3);
                        } else {
                            updatePriceTabStyle(2);
                            updatePropertyTabStyle(2);
                        }
                    }
                }
            });

            // The current range is pushed into the popup once when its views are created and once
            // right after it is opened, so the mark is set in either order.
            popup.setOnPopupCreateListener(new FilterPricePopup.OnPopupCreateListener() {
                @Override
                public void onCreated() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13878, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    applyPriceToPopup(popup);
                }
            });

            applyPriceToPopup(popup);
        }
    }

    /**
     * Builds a PriceFilterBean with presenter.getCategoryId() as value and
     * presenter.getBrandName() as label so the popup can mark the current choice.
     */
    private void applyPriceToPopup(FilterPricePopup popup) {
        if (PatchProxy.proxy(new Object[]{popup}, this, changeQuickRedirect, false, 13811, new Class[]{FilterPricePopup.class}, Void.TYPE).isSupported)
            return;

        if (presenter != null) {
            String categoryId = presenter.getCategoryId();
            String brandName = presenter.getBrandName();

            FilterPriceBean.PriceFilterBean priceBean = new FilterPriceBean.PriceFilterBean();
            priceBean.setValue(categoryId);
            priceBean.setStr(brandName);

            popup.setPrice(priceBean);
        }
    }

    /**
     * Shows the popup at once when ranges are cached; otherwise starts request 364545 unless one
     * is already running, and handlePriceFilterResponse opens the popup when it succeeds.
     */
    private void handlePriceFilterClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13809, new Class[0], Void.TYPE).isSupported)
            return;

        if (!BeanUtils.isEmpty(priceFilterList)) {/*数据已有*/
            showPriceFilterPopup();
        } else {
            if (presenter != null) {
                if (isRequestRunning(priceRequestId)) return;

                priceRequestId = presenter.getSortType(364545); /*获取price数据*/
            }
        }
    }

    /**
     * Caches the ranges and opens the popup only when the response holds a non-empty list; an
     * empty list leaves the cache empty so the next tap asks again.
     */
    private void handlePriceFilterResponse(RespInfo result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13828, new Class[]{RespInfo.class}, Void.TYPE).isSupported)
            return;

        NewBaseResponse response = getResponseData(result);
        if (response != null && response.data != null && !BeanUtils.isEmpty(((FilterPriceBean) response.data).getPriceFilter())) {
            priceFilterList = ((FilterPriceBean) response.data).getPriceFilter();
            showPriceFilterPopup();
        }
    }

    /**
     * Logged-out users get a login dialog instead; logged-in users get a phone dialog prefilled
     * with their number, and the entered number goes to onPhoneEntered.
     */
    private void showPayOnDeliveryDialog(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13817, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;

        if (!isLogin()) {//当前登录状态
            LoginManager.getInstance().loginDialogWithCode(getActivity(), 1);/*登陆*/
        } else {
            String phone = getPhoneNumber();        /*显示弹窗*/
            PayOnDeliveryDialog payOnDeliveryDialog = new PayOnDeliveryDialog(context, phone);
            payOnDeliveryDialog.setOnPhoneListener(p -> onPhoneEntered(p));
            payOnDeliveryDialog.show();
        }
    }

    /**
     * Sends the arrival notice only for a non-empty input of exactly 11 characters; a 10- or
     * 12-character entry is dropped without a message.
     */
    private void onPhoneEntered(String p) {
        if (PatchProxy.proxy(new Object[]{p}, this, changeQuickRedirect, false, 13853, new Class[]{String.class}, Void.TYPE).isSupported)
            return;

        if (!TextUtils.isEmpty(p) && p.length() == 11) {
            requestArrivalNotify(p);
        }
    }

    /**
     * Clears the check on the row if the index exists, then in all cases drops the selection and
     * hides the price difference, so submit is refused until another comparison succeeds.
     */
    private void uncheckProduct(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13836, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;

        List<ProductSearchResult> data = adapter.getData();
        if (!BeanUtils.isEmpty(data) && BeanUtils.containIndex(data, position)) {
            data.get(position).setCheck(false);
            adapter.notifyItemChanged(position);
        }
        this.selectedProduct = null;
        priceDiffView.setVisibility(View.GONE);
    }

    /**
     * Puts the price tab in plain style and resets the sort-order tab to 综合排序 in selected style.
     */
    private void resetSortTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13815, new Class[0], Void.TYPE).isSupported)
            return;

        updatePriceTabStyle(3);
        filterView.getTvSynthesize().setText("综合排序");/*综合排序*/
        updateSynthesizeTabStyle(2);
    }

    /*排序列表监听事件*/
    private void initFilterListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13794, new Class[0], Void.TYPE).isSupported)
            return;

        filterView.setOnFiltrateConditionListener(new OnFiltrateConditionListener() {
            @Override
            public void onSortClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13872, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;

                ProductSearchResultCoreHelper.runAfterAnimationEnd(context, new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13875, new Class[]{Animator.class}, Void.TYPE).isSupported)
                            return;

                        showBrandFilter();
                        // Cleared so a dialog pick is tracked under its own label rather than a
                        // recommend icon name.
                        selectedFilterName = null;
                    }
                });
            }

            @Override
            public void onPriceClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13871, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;

                // The tab shows the open style while ranges load or the popup opens; the popup's
                // dismiss listener restyles it.
                updatePriceTabStyle(1);//重置为展开
                handlePriceFilterClick();
            }

            @Override
            public void onPropertyClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13873, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;

                selectedFilterName = null;
                showModelSelector();
            }

            @Override
            public void onSynthesizeClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13870, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;

                ProductSearchResultCoreHelper.runAfterAnimationEnd(context, new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13874, new Class[]{Animator.class}, Void.TYPE).isSupported)
                            return;

                        updateSynthesizeTabStyle(1);
                        showSynthesizeSortPopup();
                    }
                });
            }
        });
    }

    /**
     * 获取当前可见的商品条目
     */
    public List<VisibleItemBean> getVisibleItems() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13793, new Class[0], List.class);
        if (proxyResult.isSupported)
            return (List<VisibleItemBean>) proxyResult.result;

        if (layoutManager == null) return null;

        int screenHeight;
        int[] location = new int[2];
        if (confirmLayout.getVisibility() == View.VISIBLE) {
            confirmLayout.getLocationOnScreen(location);
            screenHeight = location[1];
        } else {
            screenHeight = ScreenUtils.getScreenHeight();
        }

        List<VisibleItemBean> newVisibleItems = new ArrayList<>();
        List<ProductSearchResult> productSearchResults = adapter.getData();
        int index = 1;
        // Rows above the first visible one are walked too, so indexes start at 1 from the top of
        // the list rather than from the screen.
        for (int i = 0; i <= layoutManager.findLastVisibleItemPosition(); i++) {
            if (BeanUtils.containIndex(productSearchResults, i)) {
                ProductSearchResult result = productSearchResults.get(i);
                if (result.getItemType() == 1) {
                    if (i == layoutManager.findLastVisibleItemPosition()) {
                        int[] itemLocation = new int[2];
                        BaseViewHolder baseViewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                        if (baseViewHolder != null) {
                            View itemView = baseViewHolder.itemView;
                            itemView.getLocationOnScreen(itemLocation);
                            int bottom = itemView.getHeight() + itemLocation[1];
                            //判断最后的是否被遮挡
                            if (screenHeight <= itemLocation[1] || screenHeight > bottom) {/*顶部一半显示，不去重*/
                            } else if (screenHeight - itemLocation[1] > bottom - screenHeight) { /*底部一半显示，不去重*/
                            } else {
                                return newVisibleItems;
                            }
                        }
                    }
                    newVisibleItems.add(new VisibleItemBean(result.getProduct_id(), result.getProduct_name(), index, result.getShow_type()));
                    index++;
                }
            }
        }
        return newVisibleItems;
    }

    /**
     * On code "1", builds the product JSON for the confirm-order screen, tracks the exchange click
     * in both trackers and opens SureCommodityOrderActivity with the order number; any other code
     * toasts that the product may already be taken.
     */
    private void handleExchangeSubmit(RespInfo result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13826, new Class[]{RespInfo.class}, Void.TYPE).isSupported)
            return;

        ExchangePayInfo response = getResponseData(result);
        if (response != null && "1".equals(response.getCode())) {
            Bundle bundle = new Bundle();
            if (selectedProduct != null) {
                JSONArray jsonArray = new JSONArray();
                ParamsMap json = new ParamsMap();
                /*类别确认*/
                int productType = StringUtils.toIntOrDefault(selectedProduct.getProduct_type(), -1);/*1--单品*/
                if (productType == 1) {/*非bm通用机  -->  单品*/
                    json.putOptWithEmpty("productId", selectedProduct.getProduct_id());
                    json.putOptWithEmpty("num", "1");
                    json.putOptWithEmpty("skuId", "");
                    json.putOptWithEmpty("sk", selectedProduct.getSk());
                    json.putOptWithEmpty("serverIds", "");//此处不传扩展服务ID
                }
                try {
                    jsonArray.put(new JSONObject(json));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // extra_phone_str is added only when a product is selected.
                bundle.putString("extra_phone_str", jsonArray.toString());/*手机商品*/
            }

            int position = 0;
            // When row 0 is the recommend row (7) and row 1 the title row (8), the tracked index
            // is selectedPosition minus 1, e.g. adapter row 5 is reported as 4.
            if (adapter.getData() != null) {/*有两个通用占位符，位置-1*/
                List<ProductSearchResult> data = adapter.getData();
                if (BeanUtils.containIndex(data, 0) && data.get(0) != null && data.get(0).getItemType() == 7
                        && BeanUtils.containIndex(data, 1) && data.get(1) != null && data.get(1).getItemType() == 8) {
                    position = selectedPosition - 1;
                }
            } else {
                position = selectedPosition;
            }
            SensorDataTracker.getInstance().newSensorData("click_exchange").withPageInfoClass(getContext().getClass())
                    .withString("event_type", "click")
                    .withString("order_id", orderNo)
                    .withString("goods_id", selectedProduct.getProduct_id())
                    .withString("goods_name", selectedProduct.getProduct_name())
                    .withInt("operation_index", position)
                    .track();/*神策埋点*/

            ZLJDataTracker.getInstance().newDataProperty(context, "click_exchange").putPageInfoOf(getContext().getClass())
                    .putString("event_type", "click")
                    .putString("order_id", orderNo)
                    .putString("goods_id", selectedProduct.getProduct_id())
                    .putString("goods_name", selectedProduct.getProduct_name())
                    .putInt("operation_index", position)
                    .send();/*融合埋点*/

            // The order number lets the confirm-order screen link the new purchase to this
            // exchange.
            bundle.putString("extra_change_order_no", orderNo);
            navigateWithBundle(SureCommodityOrderActivity.class, bundle);  /*跳转sure order*/
        } else {
            showToast("该产品可能已经被拍走了");
        }
    }

    /*上报数据*/
    private void reportExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13791, new Class[0], Void.TYPE).isSupported)
            return;

        List<String> operationList = new ArrayList<>();
        List<String> goodsList = new ArrayList<>();
        List<String> typeList = new ArrayList<>();
        if (visibleItems == null || visibleItems.size() == 0) return;
        for (int i = 0; i < visibleItems.size(); i++) {
            VisibleItemBean visibleItem = visibleItems.get(i);
            if (visibleItem.position > lastExposurePosition) {
                goodsList.add(visibleItem.productId);
                operationList.add(String.valueOf(visibleItem.position));
                // showType "2" or "3" is reported as business type "21", anything else as "5".
                String type = (TextUtils.equals(visibleItem.showType, "2") || TextUtils.equals(visibleItem.showType, "3")) ? "21" : "5";
                typeList.add(type);
            }
        }

        if (goodsList.size() == 0) return;

        ZLJDataTracker.getInstance().newDataProperty(context, "explosure_goods_list")
                .putPageInfo("page_id", this.getContext().getClass().getAnnotation(PageInfo.class))
                .putString("operation_area", "10171.1")
                .putString("operation_indexes", JsonUtils.toJson(operationList))
                .putString("goods_ids", JsonUtils.toJson(goodsList))
                .putString("business_types", JsonUtils.toJson(typeList))
                .send();   //上报数据,异步数据
        SensorDataTracker.getInstance().newSensorData("explosure_goods_list")
                .withPageInfoId("page_id", this.getContext().getClass().getAnnotation(PageInfo.class))
                .withList("business_types", typeList)
                .withString("operation_area", "10171.1")
                .withList("operation_indexes", operationList)
                .withList("goods_ids", goodsList)
                .trackExposure();   //上报数据
        // Stores the index of the last visible item, which is also the highest because
        // visibleItems is built in list order.
        lastExposurePosition = visibleItems.get(visibleItems.size() - 1).position; /*更新最后一次的上报position*/
    }

    /**
     * Snapshot of a product row seen on screen; position is its 1-based index among product rows,
     * not its adapter position.
     */
    public static class VisibleItemBean {
        public String productId, productName, showType;
        public int position;

        public VisibleItemBean(String productId, String productName, int position, String showType) {
            this.productId = productId;
            this.productName = productName;
            this.position = position;
            this.showType = showType;
        }
    }

    /*初始化列表相关*/
    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13816, new Class[0], Void.TYPE).isSupported)
            return;

        if (context == null) return;
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }/*去掉局部刷新闪烁*/

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(Color.WHITE);
        adapter = new ExchangeProductAdapt(productList);
        adapter.bindToRecyclerView(recyclerView);

        adapter.setOnItemClickListener(this);  //点击侦听器
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 13880, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported)
                    return;

                // Only the recommend button inside the type-6 empty row reacts here, opening the
                // arrival-notice flow.
                int itemType = adapter.getItemViewType(position);
                if (itemType == 6 && view.getId() == R.id.exchange_tv_recommend) {
                    showPayOnDeliveryDialog(position);
                } /*预收到货*/

            }
        });
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrollPosition(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onLoadMore() {/*上拉加载*/
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13881, new Class[0], Void.TYPE).isSupported)
                    return;

                // Calls the fragment's own onLoadMore, since the listener defines an onLoadMore of
                // the same name.
                ExchangeProductFragment.this.onLoadMore();
            }

            @Override
            public void onScrollStateUpdated(@NonNull RecyclerView recyclerView, int newState) {

            }
        });
    }

    /*刷新列表，重置页码数*/
    private void refreshList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13814, new Class[0], Void.TYPE).isSupported)
            return;

        resetSearch();
    }

    /**
     * Reports pending exposure when the page leaves view, so items seen since the last report are
     * sent.
     */
    @Override
    public void onUserInvisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13790, new Class[0], Void.TYPE).isSupported)
            return;

        super.onUserInvisible();
        reportExposure(); /*可见数据上报*/
    }

    /**
     * First load: page 1 of products, then the recommend row and filter props.
     */
    @Override
    public void onLazyLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13796, new Class[0], Void.TYPE).isSupported)
            return;

        super.onLazyLoad();
        refreshList();
        requestBrandRecommend();
        requestFilterProps();
    }

    /*---------------------------------------------------------------------网络请求相关-------------------------------------------------------------*/
    public void requestBrandRecommend() {/*品牌、属性、机型推荐*/
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13847, new Class[0], Void.TYPE).isSupported)
            return;

        if (presenter == null) {
            Logger2.debug(tag, "brandRecommend presenter is null");
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(presenter.getSelectedSpec())) {
            params.put("prop_str", presenter.getSelectedSpec());
        }
        if (!TextUtils.isEmpty(presenter.getSearchKeyword())) {
            params.put("model_id", presenter.getSearchKeyword());
        }
        if (!TextUtils.isEmpty(presenter.getSpecName())) {
            params.put("brand_id", presenter.getSpecName());
        }
        if (!TextUtils.isEmpty(presenter.getSortKey())) {
            params.put("type_id", presenter.getSortKey());
        }

        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        } /*在原有基础上解析机型信息*/

        if (isRequestRunning(brandRecommendRequestId)) {
            cancelRequest(brandRecommendRequestId);
        }

        if (presenter != null) {
            brandRecommendRequestId = presenter.requestBrandList(params, 364546);
        }
    }

    /**
     * Builds the list query from pageNo, group id and every non-empty presenter filter, always
     * adds is_exchange_goods 1 and the saved source key, then sends it under code 364548.
     */
    public void requestProductPage() {      /*列表页*/
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13849, new Class[0], Void.TYPE).isSupported)
            return;

        if (presenter == null) {
            Logger2.debug(tag, "getPreciseSearchResult presenter is null");
            return;
        }

        Map<String, String> params = new HashMap<>();/*列表获取*/
        // pageNo was set by resetSearch or loadNextPage just before this call, and decides whether
        // results replace or extend the list.
        params.put("page", String.valueOf(pageNo));
        params.put("group_id", getGroupId2());
        if (!TextUtils.isEmpty(presenter.getSelectedSpec())) {
            params.put("prop_str", presenter.getSelectedSpec());
        }/*属性*/
        if (!TextUtils.isEmpty(presenter.getBrandId())) {
            params.put("gap_price_sort", presenter.getBrandId());
        }
        if (!TextUtils.isEmpty(presenter.getPriceRange())) {
            params.put("price_sort", presenter.getPriceRange());
        }
        if (!TextUtils.isEmpty(presenter.getSearchKeyword())) {
            params.put("model_id", presenter.getSearchKeyword());
        }
        if (!TextUtils.isEmpty(presenter.getSpecName())) {
            params.put("brand_id", presenter.getSpecName());
        }
        if (!TextUtils.isEmpty(presenter.getSortKey())) {
            params.put("type_id", presenter.getSortKey());
        }
        if (!TextUtils.isEmpty(presenter.getCategoryId())) {
            params.put("price_range", presenter.getCategoryId());
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }

        params.put("is_exchange_goods", "1");
        params.put("app_infos", ProductSourceParamsHelper.getSourceKey());

        List<ExchangeProductResultParams.ProductActionParams> actionParams = presenter.getActionParams();
        if (!BeanUtils.isEmpty(actionParams)) {
            // Each action param adds its key with value "1"; a key repeated in the list still
            // yields one map entry.
            for (ExchangeProductResultParams.ProductActionParams productActionParams : actionParams) {
                params.put(productActionParams.getKey(), "1");
            }
        }

        // A list request still in flight is cancelled so an older page cannot arrive after a new
        // search and be mixed into its results.
        if (isRequestRunning(listRequestId)) {
            cancelRequest(listRequestId);
        }

        if (presenter != null) {
            listRequestId = presenter.requestBanner(params, 364548);
        }
    }

    /**
     * Sends the arrival notice with the token, phone and current type, brand, model, price and
     * spec filters under code 364551; a logged-out user gets the login dialog instead.
     */
    public void requestArrivalNotify(String phone) {
        if (PatchProxy.proxy(new Object[]{phone}, this, changeQuickRedirect, false, 13818, new Class[]{String.class}, Void.TYPE).isSupported)
            return;

        if (presenter == null) {
            Logger2.debug(tag, "arrivalGoods presenter is null");
            return;
        }
        if (!isLogin()) {/*登陆*/
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        params.put("phone", phone);
        if (!TextUtils.isEmpty(presenter.getSortKey())) {
            params.put("type_id", presenter.getSortKey());
        }
        if (!TextUtils.isEmpty(presenter.getSpecName())) {
            params.put("brand_id", presenter.getSpecName());
        }
        if (!TextUtils.isEmpty(presenter.getSearchKeyword())) {
            params.put("model_id", presenter.getSearchKeyword());
        }
        if (!TextUtils.isEmpty(presenter.getCategoryId())) {
            params.put("price", presenter.getCategoryId());
        }
        if (!TextUtils.isEmpty(presenter.getSelectedSpec())) {
            params.put("push_item", presenter.getSelectedSpec());
        }
        presenter.requestPriceFilter(params, 364551);
    }

    /**
     * Asks for the price difference between the order and productId under code 364549; while a
     * comparison is running a new call does nothing.
     */
    private void requestExchangeCompare(String productId) {
        if (PatchProxy.proxy(new Object[]{productId}, this, changeQuickRedirect, false, 13837, new Class[]{String.class}, Void.TYPE).isSupported)
            return;

        if (presenter != null) {
            if (isRequestRunning(compareRequestId)) return;
            Map<String, String> params = new HashMap<>();
            /*订单编号用于换货比价*/
            if (orderNo != null) {
                params.put("change_order_no", orderNo);
            }
            /*相关参数:订单编号，产品型号*/
            if (productId != null) {
                params.put("product_id", productId);
            }
            params.put("token", getUserToken());
            compareRequestId = presenter.requestProductList(params, 364549);
        }
    }

    /**
     * Shows the comparison title, original price and difference, then makes selectedPosition the
     * only checked row and the selectedProduct. A null response, an empty data block or a
     * selectedPosition outside the list leaves nothing selected.
     */
    private void handleComparePriceInfo(RespInfo result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13827, new Class[]{RespInfo.class}, Void.TYPE).isSupported)
            return;

        ExchangePayInfo response = getResponseData(result);
        if (response != null) {
            ExchangePayInfo.DataBean data = response.getData();
            if (BeanUtils.isEmpty(data)) {/*非当前选择，回调销毁*/
                selectedProduct = null;
                return;
            }
            priceTagView.setText(data.getTitle() + ":");/*头部信息展示*/
            originalPriceView.setText("原订单价格:  ¥" + totalAmount);
            /*差价处理*/
            if (!BeanUtils.isEmpty(data.getChange_amount())) {
                priceDiffView.setVisibility(View.VISIBLE);
                priceDiffView.setText("¥" + data.getChange_amount());  /*差价*/
            } else {
                priceDiffView.setVisibility(View.GONE);
            }
            /*判断是否已经选择*/
            List<ProductSearchResult> productList = adapter.getData();
            if (productList != null && BeanUtils.containIndex(productList, selectedPosition)) {
                /*更新条目选择状态*/
                for (int i = 0; i < productList.size(); i++) {
                    ProductSearchResult item = productList.get(i);
                    if (item != null && item.isCheck()) {
                        item.setCheck(false);
                        adapter.notifyItemChanged(i);     /*刷新更新*/
                    }
                }

                /*当前项被选择*/
                productList.get(selectedPosition).setCheck(true);
                this.selectedProduct = productList.get(selectedPosition);
                adapter.notifyItemChanged(selectedPosition);     /*刷新更新*/
            } else {/*不存在情况不判断*/
                selectedProduct = null;
            }
        } else {
            selectedProduct = null;
        }
    }

    /*条目点击事件*/
    @Override
    public void onProductCardClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 13833, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;

        if (BeanUtils.containIndex(adapter.getData(), position)) {
            ProductSearchResult productSearchResult = (ProductSearchResult) adapter.getData().get(position);
            int productType = StringUtils.toIntOrDefault(productSearchResult.getProduct_type(), -1);/*1--单品*/
            if (productType == 1) {/*非bm通用机  -->  单品*/
                trackProductClick(adapter, view, position);
            }
        }
    }

    @Override
    public void onProductClick(int position, ProductSearchResult productSearchResult) {/*选择条目点击事件*/
        if (PatchProxy.proxy(new Object[]{new Integer(position), productSearchResult}, this, changeQuickRedirect, false, 13835, new Class[]{Integer.TYPE, ProductSearchResult.class}, Void.TYPE).isSupported)
            return;

        if (productSearchResult.isCheck()) {
            uncheckProduct(position);
        } else if (!isRequestRunning(compareRequestId)) {
            selectedPosition = position;
            requestExchangeCompare(productSearchResult.getProduct_id());/*请求换货比价*/
        }
    }

    /**
     * Looks up the row again by index and tracks it only when the index is valid and the row
     * non-null.
     */
    private void trackProductClick(ExchangeProductAdapt adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 13834, new Class[]{ExchangeProductAdapt.class, View.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;

        if (!BeanUtils.containIndex(adapter.getData(), position)) return;
        ProductSearchResult item = (ProductSearchResult) adapter.getData().get(position);
        if (item != null) {
            trackProductDetailClick(item, position);
        }
    }

    @Override
    public void onBrandClick(View view, int position, ExchangeSearchResultBrandBean.RecommendBrandInfo recommendBrandInfo) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position), recommendBrandInfo}, this, changeQuickRedirect, false, 13838, new Class[]{View.class, Integer.TYPE, ExchangeSearchResultBrandBean.RecommendBrandInfo.class}, Void.TYPE).isSupported)
            return;

        int itemType = recommendBrandInfo.getItemType();
        // Stored before dispatch so the tracking in every branch can use the icon name.
        selectedFilterName = recommendBrandInfo.getIcon_name();
        switch (itemType){
            /*行为区分*/
            case 1://顶次级
            case 3://二级
            case 5://最底
                applyBrandFilter(recommendBrandInfo);
                break;
            case 2://顶次级
            case 4://二级
            case 6://最底
                onBrandSelectClick();
                break;

            case 7:/*属性推荐*/
                onPropertyRecommendClick(recommendBrandInfo);//属性
                break;
            case 8://品牌推荐更多
                onRecommendMoreClick(recommendBrandInfo);
                break;
        }
    }

    /**
     * Applies the most specific id that is non-empty and not "0": a model also sets its type and
     * brand, a brand also sets its type, a type is set alone, and with none the presenter reloads.
     * Example: type "12", brand "0", empty model → only selectCategory. Then the keyword is
     * cleared and list, recommend row and filter props reload.
     */
    private void applyBrandFilter(ExchangeSearchResultBrandBean.RecommendBrandInfo recommendBrandInfo) {
        if (PatchProxy.proxy(new Object[]{recommendBrandInfo}, this, changeQuickRedirect, false, 13843, new Class[]{ExchangeSearchResultBrandBean.RecommendBrandInfo.class}, Void.TYPE).isSupported)
            return;

        if (presenter == null) return;
        String type_id = recommendBrandInfo.getType_id();
        String brand_id = recommendBrandInfo.getBrand_id();
        String model_id = recommendBrandInfo.getModel_id();
        String iconName = recommendBrandInfo.getIcon_name();

        if (!TextUtils.isEmpty(model_id) && !TextUtils.equals(model_id, "0")) {
            presenter.selectCategory(type_id, null);
            presenter.selectBrand(brand_id, null);
            presenter.selectBanner(model_id, iconName);
        } else if (!TextUtils.isEmpty(brand_id) && !TextUtils.equals(brand_id, "0")) {
            presenter.selectCategory(type_id, null);
            presenter.selectBrand(brand_id, iconName);
        } else if (!TextUtils.isEmpty(type_id) && !TextUtils.equals(type_id, "0")) {
            presenter.selectCategory(type_id, iconName);
        } else {
            presenter.reloadProducts();
        }

        updateSortTextStyle(2);
        // A recommend pick replaces any free-text search, so the keyword is dropped before
        // reloading.
        keyword = null;
        refreshList();
        requestBrandRecommend();
        requestFilterProps();
        trackFilterClick(recommendBrandInfo.getIcon_name(), buildFilterTrackContent(), "1");
    }

    private void onBrandSelectClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13842, new Class[0], Void.TYPE).isSupported)
            return;

        showBrandFilter();
    }

    /**
     * Applies the icon's property through checkExchangeValid and tracks the click when the icon
     * has filter data; the list and recommend row reload only when that call returns true. An icon
     * without filter data does nothing.
     */
    private void onPropertyRecommendClick(ExchangeSearchResultBrandBean.RecommendBrandInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 13840, new Class[]{ExchangeSearchResultBrandBean.RecommendBrandInfo.class}, Void.TYPE).isSupported)
            return;

        if (presenter == null) return;
        boolean flag = false;
        ExchangeSearchResultBrandBean.FiltrateProperty filterData = info.getFilter_data();
        if (filterData != null) {
            flag = presenter.checkExchangeValid(filterData.getPnid(), filterData.getPn_name(), filterData.getPvid(), filterData.getPv_name());
            trackFilterClick(info.getIcon_name(), buildFilterTrackContent(), "1");
        }

        if (flag) {/*有内容*/
            updatePropertyTabStyle(2);
            refreshList();
            requestBrandRecommend();
        }
    }

    /**
     * The property "more" tile opens the full conditions screen.
     */
    private void onRecommendMoreClick(ExchangeSearchResultBrandBean.RecommendBrandInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 13839, new Class[]{ExchangeSearchResultBrandBean.RecommendBrandInfo.class}, Void.TYPE).isSupported)
            return;

        showModelSelector();
    }

    // 状态布局重试视图按钮点击回调
    private void onStatusRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13851, new Class[0], Void.TYPE).isSupported)
            return;

        refreshList();
    }

    /**
     * 解析品牌推荐
     *
     * @param result
     */
    private void handleBrandRecommend(RespInfo result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13850, new Class[]{RespInfo.class}, Void.TYPE).isSupported)
            return;

        /*移除原品牌*/
        Iterator<ProductSearchResult> iterator = adapter.getData().iterator();
        while (iterator.hasNext()) {
            ProductSearchResult searchResult = iterator.next();
            if (searchResult.getItemType() == 7) {
                iterator.remove();
            }
        }

        ExchangeSearchResultBrandBean exchangeSearchResultBrandBean = getResponseData(result);
        if (exchangeSearchResultBrandBean != null && exchangeSearchResultBrandBean.getData() != null) {//正常响应
            ExchangeSearchResultBrandBean.DataBean data = exchangeSearchResultBrandBean.getData();
            //显示品牌推荐
            if (!TextUtils.isEmpty(keyword)) {
                /*请求接口入口，重新load型号规则*/
                ExchangeSearchResultBrandBean.ProductParams filterInfo = data.getFilter_info();
                if (filterInfo != null) {
                    String typeId = filterInfo.getType_id();
                    String brandId = filterInfo.getBrand_id();
                    String modelId = filterInfo.getModel_id();
                    if (!TextUtils.isEmpty(modelId) && !TextUtils.equals(modelId, "0")) {
                        presenter.selectCategory(typeId, "");
                        presenter.selectBrand(brandId, null);
                        presenter.selectBanner(modelId, null);
                    } else if (!TextUtils.isEmpty(brandId) && !TextUtils.equals(brandId, "0")) {
                        presenter.selectCategory(typeId, "");
                        presenter.selectBrand(brandId, null);
                    } else if (!TextUtils.isEmpty(typeId) && !TextUtils.equals(typeId, "0")) {
                        presenter.selectCategory(typeId, "");
                    }
                }
            }

            List<ExchangeSearchResultBrandBean.RecommendBrandInfo> brandInfos = data.getList();
            if (brandInfos != null && !brandInfos.isEmpty()) {
                //获取总宽度
                int windowsWidth = getScreenWidth();
                // Example on a 1080 px screen at 3 px per dp: item width (1080 − 210) / 4 = 217,
                // image 217 − 84 = 133 square, item height 133 + 126 = 259, icon 192 wide (324
                // when icon_width is "2") and 276 high.
                int itemWidth = (windowsWidth - Dimen2Utils.dpToPx(context, 70)) / 4;
                int itemImgWidth = itemWidth - Dimen2Utils.dpToPx(context, 28);
                int itemImgHeight = itemImgWidth;
                int itemHeight = itemImgHeight + Dimen2Utils.dpToPx(context, 42);
                int iconWidth = Dimen2Utils.dpToPx(context, TextUtils.equals(data.getIcon_width(), "2") ? 108 : 64);
                int iconHeight = Dimen2Utils.dpToPx(context, 92);

                Logger2.debug(tag, new StringBuffer()
                        .append("windowsWidth-->" + windowsWidth)
                        .append(" itemWidth->" + itemWidth)
                        .append(" itemHeight-->" + itemHeight)
                        .append(" itemImgWidth-->" + itemImgWidth)
                        .append(" itemImgHeight-->" + itemImgHeight)
                        .toString());
                /*添加数据*/

                int leafType = -1;
                int moreType = -1;

                for (ExchangeSearchResultBrandBean.RecommendBrandInfo brandInfo : brandInfos) {

                    /*过滤属性推荐*/
                    ExchangeSearchResultBrandBean.FiltrateProperty filterData = brandInfo.getFilter_data();

                    brandInfo.setItemWidth(itemWidth);
                    brandInfo.setItemHeight(itemHeight);
                    brandInfo.setItemImgWidth(itemImgWidth);
                    brandInfo.setItemImgHeight(itemImgHeight);
                    brandInfo.setModelWidth(iconWidth);
                    brandInfo.setModelHeight(iconHeight);

                    String typeId = brandInfo.getType_id();
                    String brandId = brandInfo.getBrand_id();
                    String modelId = brandInfo.getModel_id();
                    // Each icon is typed by what it carries: filter data → 7, a model → 5, a brand
                    // → 3, a type → 1; leafType and moreType keep the values of the last typed
                    // icon, so the row as a whole is treated as that kind.
                    if (filterData != null) {
                        brandInfo.setItemType(7);
                        moreType = 8;
                        leafType = 7;
                    } else if (!TextUtils.isEmpty(modelId) && !TextUtils.equals(modelId, "0")) {
                        brandInfo.setItemType(5);
                        moreType = 6;
                        leafType = 5;
                    } else if (!TextUtils.isEmpty(brandId) && !TextUtils.equals(brandId, "0")) {
                        brandInfo.setItemType(3);
                        moreType = 4;
                        leafType = 3;
                    } else if (!TextUtils.isEmpty(typeId) && !TextUtils.equals(typeId, "0")) {
                        brandInfo.setItemType(1);
                        moreType = 2;
                        leafType = 1;
                    }
                }

                // A tile is added for brand or model rows only with at least 8 icons, and for
                // property rows with any count. Example: 7 brand icons get no tile, 8 get one as
                // the ninth.
                if ((moreType == 4 || moreType == 6) && brandInfos.size() >= 8) {
                    ExchangeSearchResultBrandBean.RecommendBrandInfo moreInfo = new ExchangeSearchResultBrandBean.RecommendBrandInfo();
                    moreInfo.setItemType(moreType);
                    brandInfos.add(moreInfo);
                } else if (moreType == 8) {
                    ExchangeSearchResultBrandBean.RecommendBrandInfo moreInfo = new ExchangeSearchResultBrandBean.RecommendBrandInfo();
                    moreInfo.setItemType(moreType);
                    brandInfos.add(moreInfo);
                }
                ProductSearchResult productSearchResult = new ProductSearchResult();
                productSearchResult.setItemType(7);
                productSearchResult.setRecommendItemType(leafType);
                productSearchResult.setBrandRecommend(brandInfos);
                // Inserted at index 0 so the recommend row sits above the title and products; the
                // refresh in handleProductList keeps it because of its type 7.
                adapter.getData().add(0, productSearchResult);
            }
            BeanUtils.isEmpty(brandInfos);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 解析成列表信息
     */
    private void handleProductList(RespInfo result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13798, new Class[]{RespInfo.class}, Void.TYPE).isSupported)
            return;

        if (isRefresh) {   /*刷新*/
            Iterator<ProductSearchResult> iterator = adapter.getData().iterator();
            while (iterator.hasNext()) {
                ProductSearchResult searchResult = iterator.next();
                if (searchResult.getItemType() != 7) {/*刷新数据，包含空数据布局移除*/
                    iterator.remove();
                }
            }

            // A refresh makes old selections meaningless, so selection and the difference label
            // are reset to their starting text.
            selectedProduct = null;
            priceTagView.setText("需补差价:");
            priceDiffView.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
        } else {
            removeFooterItem();
        }
        ExchangeProductBean response = getResponseData(result);
        if (response != null && response.getData() != null) {
            ExchangeProductBean.DataBean data = response.getData();
            /*存储来源参数*/
            ProductSourceParamsHelper.saveSourceKey(data.getApp_infos());
            List<ProductSearchResult> typeResults = data.getFilterData();/*更新列表*/
            if (typeResults != null && !typeResults.isEmpty()) {
                hasMore = true;
                List<ProductSearchResult> contentList = new ArrayList<>();/*构建数据集*/
                if (!BeanUtils.isEmpty(data.getChange_product_title())) {
                    addChangeTitleItem(data, contentList);
                }
                for (ProductSearchResult item : typeResults) {/*添加商品集合 主页面*/
                    if (item != null) {
                        addProductItem(contentList, item);
                    }
                }

                // A footer is added only when this page has more than 9 products: 10 products get
                // one, 9 do not.
                if (hasMore && typeResults.size() > 9) {
                    addFooterItem(contentList);   /*加载更多，一屏下(9个)不显示*/
                }
                adapter.addData(contentList);    /*增添显示内容*/
                // The confirm bar appears once there is at least one product to choose.
                confirmLayout.setVisibility(View.VISIBLE);
            } else {/*下架或无数据传回，*/
                handleEmptyResult();
            }
        } else {
            handleEmptyResult();
        }

        if (!BeanUtils.isEmpty(adapter.getData())) {
            recyclerView.post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }

        // Only a refresh while the count is still 0 reads it, and via post so the new rows are
        // laid out first.
        if (isRefresh && contentChildCount == 0) {          //如果是刷新获取contentchild
            recyclerView.post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13876, new Class[0], Void.TYPE).isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }

                    if (recyclerView != null) {
                        contentChildCount = recyclerView.getChildCount();
                        Logger2.debug(ExchangeProductFragment.this.tag, "mRvContentChildCount-->" + contentChildCount);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    /**
     * 商品详情点击埋点
     */
    private void trackProductDetailClick(ProductSearchResult productData, int position) {
        if (PatchProxy.proxy(new Object[]{productData, new Integer(position)}, this, changeQuickRedirect, false, 13845, new Class[]{ProductSearchResult.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;

        if (context == null) return;
        StringBuffer sb = new StringBuffer();

        if (!BeanUtils.isEmpty(productData.getFeature_tag())) {
            int size = productData.getFeature_tag().size();
            for (int i = 0; i < size; i++) {
                sb.append(productData.getFeature_tag().get(i).getTag_name());
                if (i != size - 1) {
                    sb.append(",");
                }
            }
        }

        if (adapter.getData() != null) {/*有两个通用占位符，位置-1*/
            List<ProductSearchResult> data = adapter.getData();
            if (BeanUtils.containIndex(data, 0) && data.get(0) != null && data.get(0).getItemType() == 7) {
                if (BeanUtils.containIndex(data, 1) && data.get(1) != null && data.get(1).getItemType() == 8) {
                    /*属性推荐和品牌推荐都在*/
                    position -= 1;
                } else {
                    position = 0;
                }
            } else {
                position = 0;
            }
        }

        //数据上报-以神策埋点为主
        SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                .withPageInfoId("page_id", getContext().getClass().getAnnotation(PageInfo.class))
                .withString("goods_id", productData.getProduct_id())
                .withString("goods_name", productData.getProduct_name())
                .withInt("operation_index", position)
                .withString("business_type", "5")
                .withString("is_promotion", "0")
                .withString("operation_area", "10171.1")
                .withString("event_type", "click")
                .withString("is_np", TextUtils.equals(productData.getShow_type(), "4") ? "1" : "0")
                .trackClick();
    }

    /**
     * Submits the exchange for selectedProduct under code 364550; ignored while a submit is
     * running and refused with a toast when nothing is selected. The instrumentation enter and
     * exit calls bracket every return path.
     */
    private void onSubmitClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13852, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (presenter != null) {
            if (isRequestRunning(submitRequestId)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (BeanUtils.isEmpty(selectedProduct)) {
                showToast("请选择换货产品");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            Map<String, String> params = new HashMap<>();
            /*订单编号用于换货比价*/
            if (orderNo != null) {
                params.put("change_order_no", orderNo);
            }
            /*相关参数:订单编号，产品型号*/
            if (selectedProduct.getProduct_id() != null) {
                params.put("product_id", selectedProduct.getProduct_id());
            }
            params.put("token", getUserToken());
            // The answer is handled by handleExchangeSubmit, which opens the confirm-order screen
            // only on code "1".
            submitRequestId = presenter.requestProductList(params, 364550);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Saves the picked range in the presenter, reloads page 1 and tracks the pick under 价格.
     */
    private void onPriceFilterSelected(FilterPriceBean.PriceFilterBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13855, new Class[]{FilterPriceBean.PriceFilterBean.class}, Void.TYPE).isSupported)
            return;

        if (presenter != null) {
            presenter.saveSelection(bean.getValue(), bean.getStr());
            refreshList();
            trackFilterClick("价格", buildFilterTrackContent(), null);
        }
    }

    /**
     * Replaces all selections with the picked type, brand and model, clears the keyword, marks the
     * sort tab, and reloads list, recommend row and filter props. Tracking uses the recommend icon
     * name when set, else 机型.
     */
    private void onModelFiltrateSelected(FiltrateModelData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13856, new Class[]{FiltrateModelData.class}, Void.TYPE).isSupported)
            return;

        if (data == null) return;

        Logger2.debug(tag, "type="
                + data.getType_id()
                + "brand="
                + data.getBrand_id()
                + "model"
                + data.getModel_id());
        if (presenter != null) {
            // Cleared first so properties chosen for the previous model are not sent with the new
            // one.
            presenter.clearSelection();/*清空内容，后续重新更新*/
            presenter.submitExchange(data.getType_id(), data.getBrand_id(), data.getModel_id(),
                    data.getType_name(), data.getBrand_name(), data.getModel_name());
        }
        keyword = null;
        updateSortTextStyle(2);
        refreshList();
        requestBrandRecommend();
        requestFilterProps();
        String operationModule = selectedFilterName != null ? selectedFilterName : "机型";
        trackFilterClick(operationModule, buildFilterTrackContent(), selectedFilterName != null ? "1" : null);
    }

    /**
     * Maps the sort choice to presenter calls and a tab label: 0 clears both sorts (综合排序); 1 and 2
     * set asc or desc through applyFilter; 3 sets desc through selectBrand and clears the other.
     * Any other value changes no sort and sets a null label.
     */
    private void onSynthesizeSortSelected(int sortType) {
        if (PatchProxy.proxy(new Object[]{new Integer(sortType)}, this, changeQuickRedirect, false, 13854, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;

        if (presenter == null) return;

        String synthesizeHint = null;
        switch (sortType) {
            case 0:
                synthesizeHint = "综合排序";
                presenter.selectSort("", "");
                presenter.selectPrice(null, null);
                break;
            case 1: /*最底价*/
                synthesizeHint = "价格最低";
                presenter.selectSort("", "");
                presenter.applyFilter("asc", synthesizeHint);
                break;
            case 2:/*最高价*/
                synthesizeHint = "价格最高";
                presenter.selectSort("", "");
                presenter.applyFilter("desc", synthesizeHint);
                break;
            case 3: /*差价最大*/
                synthesizeHint = "差价最大";
                presenter.selectBrand("desc", synthesizeHint);
                presenter.selectPrice("", "");
                break;
        }
        filterView.getTvSynthesize().setText(synthesizeHint);

        //网络请求
        refreshList();
        trackFilterClick("综合排序", buildFilterTrackContent(), null);
    }

    /**
     * Sends a filter click to both trackers; skipped without a context or when the content is
     * empty or just {}.
     */
    private void trackFilterClick(String operationModule, String filterContent, String isBrandWow) {
        if (PatchProxy.proxy(new Object[]{operationModule, filterContent, isBrandWow}, this, changeQuickRedirect, false, 13844, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported)
            return;

        if (context == null) return;
        if (BeanUtils.isEmpty(filterContent) || TextUtils.equals("{}", filterContent)) return;
//数据上报-以融合埋点为主

        ZLJDataTracker.getInstance().newDataProperty(context, "click_filter_goods")
                .putPageInfo("page_id", this.getContext().getClass().getAnnotation(PageInfo.class))
                .putString("operation_module", operationModule)
                .putString("filter_content", filterContent)
                .putString("operation_area", "10171.1")
                .putString("event_type", "click")
                .send();   //上报数据,异步数据

        //数据上报-以神策埋点为主
        SensorDataTracker.getInstance().newSensorData("click_filter_goods")
                .withPageInfoId("page_id", this.getContext().getClass().getAnnotation(PageInfo.class))
                .withString("operation_module", operationModule)
                .withString("filter_content", filterContent)
                .withString("operation_area", "10171.1")
                .withString("event_type", "click")
                .trackClick();
    }

    /**
     * Serialises the presenter's current filters to JSON for tracking: activity tags, sort label,
     * type/brand/model names, price range and property values grouped by name keywords. Returns
     * null when there is no presenter, no result params or nothing set, which makes
     * trackFilterClick skip the event.
     */
    private String buildFilterTrackContent() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13841, new Class[0], String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;

        if (presenter == null || presenter.getResultParams() == null)
            return null;

        ExchangeProductResultParams resultParams = presenter.getResultParams();
        List<ExchangeProductResultParams.ProductActionParams> actionParams = resultParams.getProductActionParams();

        NewProductFilterDataTrackerBean trackerBean = null;
        if (!BeanUtils.isEmpty(actionParams)) {
            List<String> data = new ArrayList<>();
            for (ExchangeProductResultParams.ProductActionParams actionParam : actionParams) {
                data.add(actionParam.getText());
            }
            trackerBean = new NewProductFilterDataTrackerBean();
            trackerBean.setActivityTag(data);
        }

        /*价格排序*/
        ExchangeProductResultParams.PriceSortParams priceSortParams = resultParams.getPriceSortParams();
        if (priceSortParams != null) {
            if (trackerBean == null) {
                trackerBean = new NewProductFilterDataTrackerBean();
            }

            // A price sort wins over a gap sort; with neither set the label is 综合排序.
            if (!BeanUtils.isEmpty(priceSortParams.getPriceSort())) {/*一口价*/
                trackerBean.setMulti_range(priceSortParams.getPriceSortTag());
            } else if (!BeanUtils.isEmpty(priceSortParams.getGapPriceSort())) {/*差价*/
                trackerBean.setMulti_range(priceSortParams.getGapPriceSortTag());
            } else {
                trackerBean.setMulti_range("综合排序");
            }
        }

        /*商品分类参数*/
        ExchangeProductResultParams.ProductParams productParams = resultParams.getProductParams();
        if (productParams != null) {
            if (trackerBean == null) {
                trackerBean = new NewProductFilterDataTrackerBean();
            }

            trackerBean.setBrand(productParams.getBrandName());
            trackerBean.setModel(productParams.getModelName());
            trackerBean.setType(productParams.getTypeName());
        }

        /*价格*/
        ExchangeProductResultParams.PriceAreaParams priceAreaParams = resultParams.getPriceAreaParams();
        if (priceAreaParams != null && !TextUtils.isEmpty(priceAreaParams.getPriceArea())) {
            List<String> data = new ArrayList<>();
            data.add(priceAreaParams.getPriceArea());

            if (trackerBean == null) {
                trackerBean = new NewProductFilterDataTrackerBean();
            }
            trackerBean.setPriceRange(data);
        }

        /*商品属性*/
        List<ExchangeProductResultParams.PropertyParams> propertyParams = resultParams.getPropertyParams();
        if (!BeanUtils.isEmpty(propertyParams)) {
            List<String> networkList = new ArrayList<>();
            List<String> versionList = new ArrayList<>();
            List<String> colorList = new ArrayList<>();
            List<String> memoryList = new ArrayList<>();
            List<String> percentageList = new ArrayList<>();
            List<String> sizeList = new ArrayList<>();
            List<String> processorList = new ArrayList<>();
            List<String> senryList = new ArrayList<>();
            List<String> gacList = new ArrayList<>();
            List<String> harddiskList = new ArrayList<>();
            List<String> chargeList = new ArrayList<>();

            // Grouping is by substring, so a property whose name contains two keywords lands in
            // both lists, and one matching none is not tracked.
            for (ExchangeProductResultParams.PropertyParams params : propertyParams) {
                if (params != null && params.getPnName() != null) {
                    if (params.getPnName().contains("网络")) {/*网络*/
                        networkList.add(params.getPvName());
                    }
                    if (params.getPnName().contains("版本")) {/*版本*/
                        versionList.add(params.getPvName());
                    }
                    if (params.getPnName().contains("颜色")) {/*颜色*/
                        colorList.add(params.getPvName());
                    }
                    if (params.getPnName().contains("内存")) {/*内存*/
                        memoryList.add(params.getPvName());
                    }
                    if (params.getPnName().contains("成色")) {/*成色*/
                        percentageList.add(params.getPvName());
                    }
                    if (params.getPnName().contains("尺寸")) {/*尺寸*/
                        sizeList.add(params.getPvName());
                    }
                    if (params.getPnName().contains("处理器") || params.getPnName().contains("CPU")) {/*CPU*/
                        processorList.add(params.getPvName());
                    }
                    if (params.getPnName().contains("机型系列")) {/*机型系列*/
                        senryList.add(params.getPvName());
                    }
                    if (params.getPnName().contains("显卡")) {/*显卡*/
                        gacList.add(params.getPvName());
                    }
                    if (params.getPnName().contains("硬盘")) {/*硬盘*/
                        harddiskList.add(params.getPvName());
                    }
                    if (params.getPnName().contains("充电次数")) {/*充电次数*/
                        chargeList.add(params.getPvName());
                    }
                }
            }


            if (trackerBean == null) {
                trackerBean = new NewProductFilterDataTrackerBean();
            }
            if (!BeanUtils.isEmpty(networkList)) {
                trackerBean.setNetwork(networkList);
            }
            if (!BeanUtils.isEmpty(versionList)) {
                trackerBean.setVersion(versionList);
            }
            if (!BeanUtils.isEmpty(colorList)) {
                trackerBean.setColor(colorList);
            }
            if (!BeanUtils.isEmpty(memoryList)) {
                trackerBean.setMemory(memoryList);
            }
            if (!BeanUtils.isEmpty(percentageList)) {
                trackerBean.setPercentage(percentageList);
            }
            if (!BeanUtils.isEmpty(sizeList)) {
                trackerBean.setSize(sizeList);
            }
            if (!BeanUtils.isEmpty(processorList)) {
                trackerBean.setProcessor(processorList);
            }
            if (!BeanUtils.isEmpty(senryList)) {
                trackerBean.setSenry(senryList);
            }
            if (!BeanUtils.isEmpty(gacList)) {
                trackerBean.setGac(gacList);
            }
            if (!BeanUtils.isEmpty(harddiskList)) {
                trackerBean.setHarddisk(harddiskList);
            }
            if (!BeanUtils.isEmpty(chargeList)) {
                trackerBean.setCharge_num(chargeList);
            }
        }
        // Null instead of an empty bean, so trackFilterClick drops the event rather than sending
        // empty content.
        return trackerBean == null ? null : JsonUtils.toJson(trackerBean);
    }
}
