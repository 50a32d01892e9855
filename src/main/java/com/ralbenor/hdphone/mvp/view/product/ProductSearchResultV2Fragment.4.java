package com.ralbenor.hdphone.mvp.view.product;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchResultContract;
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean;
import com.ralbenor.hdphone.mvp.entity.product.NewProductFilterDataTrackerBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultParams;
import com.ralbenor.hdphone.mvp.view.brandPavilion.helper.FilterDialogHolder;
import com.ralbenor.hdphone.mvp.view.helper.FiltrateItemHelper;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultTracker;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSourceParamsHelper;
import com.ralbenor.hdphone.mvp.view.product.listener.IProductSearchPropertyChange;
import com.ralbenor.hdphone.mvp.view.product.view.SelectItemView;
import com.ralbenor.platformsdk.common.ZLJAbGroupKey;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljuicommentmodule.component.icon.IconFiltrateConditionView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 搜索结果页 版本二
 */
@Route(path = "/shopping/product/search/resultV2/fragment")
@NBSInstrumented
public class ProductSearchResultV2Fragment extends BaseMvpFragment<ProductSearchResultContract.IProductSearchResultPresenter> implements ProductSearchResultContract.IProductSearchResultView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerView recyclerView; // 内容列表

    private ProductSearchResultContentV2Adapter contentAdapter; // 内容页适配器
    private String categoryKey;
    private String categoryName;
    private String searchKeyword;
    private ProductSearchResultTracker resultTracker; //埋点
    private AppBarLayout appBarLayout;
    private boolean isRefresh;

    private int page = 1;
    private ProductListResBean productListData;// 产品列表返回实体类
    private IconFiltrateConditionView filtrateConditionView;
    private boolean hasMore = true; // 是否有下一页
    private IProductSearchPropertyChange propertyChangeListener; //筛选sp监听
    private boolean isFilterInitialized = false; //筛选项是否初始化
    private boolean isAbGroupEnabled = false; //AB实验
    private ArrayList<String> pvNameList; //待选中的筛选项属性值名称
    private String filterBrandId;
    private String categoryId;
    private String filterModelId;
    private String productType;
    private String listType;
    private String moduleType;
    private int scrollOffset;
    private int contentChildCount;
    private int beforeExposureIndex;
    private int afterExposureIndex;
    private final FilterDialogHolder filterDialogHolder = new FilterDialogHolder();
    private final List<String> appliedFilterList = new ArrayList<>();

    private void onProductListResponse(RespInfo respInfo, boolean loadMore) {
        // Every method first offers the call to the Robust patch proxy; when a patch supports it,
        // the patched body has already run and this body is skipped. The boolean is passed as a
        // byte, 1 or 0, to match the proxy's argument array.
        if (PatchProxy.proxy(new Object[]{respInfo, loadMore ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 11280, new Class[]{RespInfo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // On a refresh, the exposure window is reset and every item except type 1000 is removed,
        // so those entries survive a new search while old products are dropped before the new page
        // is added.
        if (isRefresh) {
            beforeExposureIndex = 0;
            afterExposureIndex = 0;
            //保留类型为1000的条目，移除其余数据
            Iterator<ProductListResBean.ProductListModuleBean.ProductBean> iterator = contentAdapter.getData().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getItemType() != 1000) {
                    iterator.remove();
                }
            }
            contentAdapter.notifyDataSetChanged();
            // Jump back to the top so the refreshed first page is not shown at the old scroll
            // offset.
            recyclerView.scrollToPosition(0);
        } else {
            // When appending, the footer must be taken off first, or the next page would land
            // below it and the footer would sit mid-list.
            removeFooterItem();// 移除 footer
        }
        NewBaseResponse<ProductListResBean> productListRes = (NewBaseResponse<ProductListResBean>) parseResponse(respInfo);
        // A null response or null data skips all binding, but the exposure tracking, child count
        // and property-change callback below still run.
        if (productListRes == null || productListRes.getData() == null) {
            finishInitialLoad();
        } else {
            this.productListData = productListRes.getData();
            isAbGroupEnabled = ZLJAbGroupKey.isHitGroup(productListData.getAbGroupMap());
            // 仅首次执行
            if (!isFilterInitialized) {
                trackFilterGoods();
                isFilterInitialized = true;
            }
            boolean isGradientType = false;
            if (productListData.getProductListModule() != null) {
                ProductSourceParamsHelper.setAppInfos(productListData.getProductListModule().getAppInfos());
                listType = productListData.getProductListModule().getListType();
                isGradientType = productListData.getProductListModule().isGradientType();
            }
            // The brand recommendation is bound only on page 1, for list type "1", outside the
            // brand pavilion, and while moduleType is not "1".
            if (!isBrandPavilionType() && TextUtils.equals("1", listType) && !TextUtils.equals(moduleType, "1")) {
                if (page == 1) {
                    bindBrandRecommend(productListData.getQueryAnalysis(), isGradientType);
                }
            }

            // The gradient background is applied only in gradient mode; once moduleType becomes
            // "1" the filter bar keeps its current background.
            if (isGradientType && !TextUtils.equals(moduleType, "1")) {
                int radius = Dimen2Utils.dpToPx(getContext(), 10f);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColors(new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#F8F8F8")});
                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                // Radii come in x/y pairs for the top-left, top-right, bottom-right and
                // bottom-left corners, so only the two top corners are rounded by 10dp.
                float[] radii = {radius, radius, radius, radius, 0, 0, 0, 0};
                gradientDrawable.setCornerRadii(radii);
                filtrateConditionView.setBackground(gradientDrawable);
            }

            appBarLayout.setTag(Boolean.TRUE);

            // These first-page setup calls run only on the initial page-1 response, not on
            // load-more. requestProductList(false) is issued from here, and getProductList() is
            // read without the null check used just above.
            if (page == 1 && !loadMore) {
                showMindPushImage();
                updateQuickSelect();
                requestLatestBrowse(productListData.getProductListModule().getProductList()); //请求最近浏览
                requestProductList(false);
            }

            List<ProductListResBean.ProductListModuleBean.ProductBean> dataList = null;
            // An empty product list ends the initial load; dataList then stays null and nothing is
            // added to the adapter.
            if (productListData.getProductListModule() == null || BeanUtils.isEmpty(productListData.getProductListModule().getProductList())) {
                finishInitialLoad();
            } else {
                dataList = productListData.getProductListModule().getProductList();
                // hasMore is set to true for every non-empty page and is cleared below only on the
                // last page.
                hasMore = true;
                // Once moduleType is "1", products are handed to appendProducts and the method
                // returns at once, so error correction, filter state, exposure tracking and the
                // property-change callback are all skipped.
                if (TextUtils.equals(moduleType, "1")) {
                    appendProducts(productListData.getProductListModule(), dataList);
                    return;
                } else {
                    // The product type is taken only from the first item; later items are assumed
                    // to share it.
                    if (dataList != null && BeanUtils.containIndex(dataList, 0) && dataList.get(0) != null) {
                        //取数据的商品类型
                        ProductListResBean.ProductListModuleBean.ProductBean.ProductParamBean productParamBean = dataList.get(0).getProductParam();
                        if (productParamBean != null) {
                            productType = productParamBean.getProductType();
                        }
                    }
                    //处理数据来源
                    ArrayList<ProductListResBean.ProductListModuleBean.ProductBean> productList = new ArrayList<>();
                    boolean isExistStageType = false;
                    if (dataList != null) {
                        for (ProductListResBean.ProductListModuleBean.ProductBean bean : dataList) {
                            if (bean == null) {
                                continue;
                            }

                            // A card of type 203 switches the page into module mode "1" and stops
                            // the loop, so items from that card onward are not added.
                            if (TextUtils.equals(String.valueOf(203), bean.getCardType())) {
                                moduleType = "1";
                                break;
                            }

                            // A card of type 201 marks the page as having a stage item, which
                            // later suppresses the extra item after the last page.
                            if (TextUtils.equals(String.valueOf(201), bean.getCardType())) {
                                isExistStageType = true;
                            }

                            addProductItem(productList, bean);

                        }
                        // A hasMorePage of "0" marks the last page. If that page does not end with
                        // a 203 card, paging stops, and the extra item is appended unless a 201
                        // card was seen.
                        if (TextUtils.equals(productListData.getProductListModule().getHasMorePage(), "0")) {
                            contentAdapter.addData(productList);
                            if (!TextUtils.equals(dataList.get(dataList.size() - 1).getCardType(), String.valueOf(203))) {
                                hasMore = false;
                                if (!isExistStageType) {
                                    appendExtraItem();
                                }
                            }
                        } else {
                            // The helper item is inserted only when more pages exist and this page
                            // has at least 10 items.
                            if (hasMore && dataList.size() > 9) {
                                addHelperItem(productList);
                            }
                            contentAdapter.addData(productList);
                        }
                    }
                    // If a 203 card switched the mode during this response, paging restarts at
                    // page 1 as a fresh, non-refresh search.
                    if (TextUtils.equals(moduleType, "1")) {
                        page = 1;
                        isRefresh = false;
                        requestSearchResult();
                    }
                }
            }

            //切换结果提醒修正提示
            showErrorCorrection(productListData.getErrorCorrectionModule());
            //上报查询无结果情况
            if (productListRes.getData() != null && productListRes.getData().getNoDataStatus() != null && productListRes.getData().getNoDataStatus()) {
                trackSearchWordShow();
            }
            //读取当前筛选信息
            filterBrandId = presenter.getPageTitle();
            categoryId = presenter.getPriceRange();

            filterModelId = presenter.getPropertyIds();
            if (TextUtils.isEmpty(filterBrandId)) {
                appliedFilterList.clear();
            }
            //标签选中效果
            if (!TextUtils.isEmpty(presenter.getPageTitle())) {
                setFilterState(2);
            }

        }
        if (!BeanUtils.isEmpty(contentAdapter.getData())) {
            // Exposure tracking waits 200ms so the RecyclerView has laid out the new items. Any
            // exception thrown there is caught so tracking cannot crash the page.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable has its own patch hook, so a patch can replace the delayed
                    // tracking on its own.
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11419, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    try {
                        trackVisibleItems(recyclerView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 200);
        }

        // The child count is measured only once, after layout on the first refresh, while it is
        // still 0.
        if (isRefresh && contentChildCount == 0) {
            recyclerView.post(() -> {
                updateContentChildCount();
            });
        }
        // Listeners are notified of the current search params on every response, including a
        // failed parse; the listener is dereferenced without a null check.
        propertyChangeListener.onPropertyChange(presenter.getSearchParams());
    }

    //获取筛选项目
    private void requestFilterProperty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11218, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Filter properties are fetched only for a logged-in user; otherwise nothing is requested.
        if (!isLogin()) {
            return;
        }
        ParamsMap paramsMap = new ParamsMap();
        //筛选项请求参数
        paramsMap.putOpt("pageStr", "main_search");
        if (null != presenter) {
            presenter.countFilteredResults(paramsMap, 352273);
        }
    }

    private void bindQuickSelItem(ProductSearchResultBrandBean.QuickSelItem quickSelItem, SelectItemView quickSelectItemView, List list) {
        if (PatchProxy.proxy(new Object[]{quickSelItem, quickSelectItemView, list}, this, changeQuickRedirect, false, 11338, new Class[]{ProductSearchResultBrandBean.QuickSelItem.class, SelectItemView.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        applyQuickSelectItem(quickSelItem, quickSelectItemView, list);
    }

    private void handleFilterPropertyResponse(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 11301, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        FilterPropertyBean filterPropertyBean = (FilterPropertyBean) parseResponseData(respInfo);
        if (null != filterPropertyBean && !BeanUtils.isEmpty(filterPropertyBean.getMain())) {
            for (FilterPropertyBean.MainBean mainBean : filterPropertyBean.getMain()) {
                List<FilterPropertyBean.MainBean.FilterDataBean> mianFilter = mainBean.getFilter_data();
                if (!BeanUtils.isEmpty(mianFilter)) {
                    for (FilterPropertyBean.MainBean.FilterDataBean filterDataBean : mianFilter) {
                        // Only values whose pv_name appears in the pending pvNameList are applied,
                        // and each one goes through the presenter's validity check.
                        if (!BeanUtils.isEmpty(pvNameList) && pvNameList.contains(filterDataBean.getPv_name())) {
                            if (null != presenter) {
                                presenter.checkFilterValid(filterDataBean.getPnid(), filterDataBean.getPn_name(), filterDataBean.getPvid(), filterDataBean.getPv_name(), "");
                            }
                        }
                    }
                }
            }
            // Search params are re-notified once after all matches have been applied, not per
            // item, and only when the response held main filter groups.
            notifySearchParamsChanged();
        }
    }

    private String emptyToNull(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 11294, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // An empty string is normalised to null, so callers handle a single "absent" value.
        return TextUtils.isEmpty(str) ? null : str;
    }

    private void setHeaderState(int state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 11312, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // States 1 and 2 show the property tab as selected in red, and state 3 resets it to
        // unselected; any other value leaves the tab unchanged.
        switch (state) {
            case 1:
            case 2:
                styleFilterView(filtrateConditionView.getTvProperty(), R.color.text_color_FF1A1A,
                        R.drawable.filtrate_property_check);
                break;
            case 3:
                styleFilterView(filtrateConditionView.getTvProperty(), R.color.text_color_111111,
                        R.drawable.filtrate_property_uncheck);
                break;
        }
    }

    private String getTrackerInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11310, new Class[0], String.class);
        // Tracker info here leaves out the search-word label; buildTrackerParams(true) adds it.
        return proxy.isSupported ? (String) proxy.result : buildTrackerParams(false);
    }

    private void bindQuickSelView(ProductSearchResultBrandBean.QuickSelItem quickSelItem, SelectItemView quickSelectItemView) {
        if (PatchProxy.proxy(new Object[]{quickSelItem, quickSelectItemView}, this, changeQuickRedirect, false, 11337, new Class[]{ProductSearchResultBrandBean.QuickSelItem.class, SelectItemView.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean isSelect = quickSelItem.isSelect();
        quickSelectItemView.setSelectState(false, isSelect);
        quickSelectItemView.setTextViewColor(ColorTools.parseColor(isSelect ? "#FF3333" : "#111111"));
        quickSelectItemView.setBackGround(ContextCompat.getDrawable(context, isSelect ? R.drawable.shape_select_view : R.drawable.shape_not_select_item_bg));
        quickSelectItemView.setClickable(true);
    }

    private void reloadFilterView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11231, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        reloadFilterList();
    }

    /**
     * Builds the JSON filter summary used for tracking. It returns null when there is no
     * presenter, no params, or no filter at all, so the bean is created lazily by the first filter
     * that is present.
     */
    private String buildTrackerParams(boolean addLabel) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{addLabel ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 11311, new Class[]{Boolean.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (null != presenter && null != presenter.getSearchParams()) {
            ProductSearchResultParams searchParams = presenter.getSearchParams();
            List<ProductSearchResultParams.ProductActionParams> actionParams = searchParams.getProductActionParams();
            NewProductFilterDataTrackerBean productFilterDataBean = null;
            if (!BeanUtils.isEmpty(actionParams)) {
                List<String> list = new ArrayList<>();
                for (ProductSearchResultParams.ProductActionParams actionParam : actionParams) {
                    list.add(actionParam.getText());
                }
                productFilterDataBean = new NewProductFilterDataTrackerBean();
                productFilterDataBean.setActivityTag(list);
            }
            ProductSearchResultParams.PriceSortParams priceSortParams = searchParams.getPriceSortParams();
            if (null != priceSortParams) {
                productFilterDataBean = productFilterDataBean == null ? new NewProductFilterDataTrackerBean() : productFilterDataBean;
                // The price-sort label prefers the normal sort, then the gap sort, and otherwise
                // falls back to the first filtrate title.
                if (!BeanUtils.isEmpty(priceSortParams.getPriceSort())) {
                    productFilterDataBean.setMulti_range(priceSortParams.getPriceSortTag());
                } else if (!BeanUtils.isEmpty(priceSortParams.getGapPriceSort())) {
                    productFilterDataBean.setMulti_range(priceSortParams.getGapPriceSortTag());
                } else {
                    productFilterDataBean.setMulti_range(FiltrateItemHelper.getFiltrateItems(FiltrateItemHelper.FiltrateKey.FILTRATE_TITLE)[0]);
                }
            }
            ProductSearchResultParams.ProductParams productParams = searchParams.getProductParams();
            if (null != productParams) {
                productFilterDataBean = productFilterDataBean == null ? new NewProductFilterDataTrackerBean() : productFilterDataBean;
                productFilterDataBean.setBrand(productParams.getBrandName());
                productFilterDataBean.setModel(productParams.getModelName());
                productFilterDataBean.setType(productParams.getTypeName());
                productFilterDataBean.setBrand_id(productParams.getBrandId());
                productFilterDataBean.setModel_id(productParams.getModelId());
                productFilterDataBean.setType_id(productParams.getTypeId());
            }
            String propStr = presenter.getSortOrder();
            if (!BeanUtils.isEmpty(propStr)) {
                productFilterDataBean = productFilterDataBean == null ? new NewProductFilterDataTrackerBean() : productFilterDataBean;
                productFilterDataBean.setProp_str(propStr);
            }

            if (addLabel) {
                String labelStr = presenter.getSearchWordSource();
                if (!TextUtils.isEmpty(labelStr)) {
                    productFilterDataBean = productFilterDataBean == null ? new NewProductFilterDataTrackerBean() : productFilterDataBean;
                    productFilterDataBean.setLabel_str(labelStr);
                }
            }

            ProductSearchResultParams.PriceAreaParams priceAreaParams = searchParams.getPriceAreaParams();
            if (null != priceAreaParams && !TextUtils.isEmpty(priceAreaParams.getPriceArea())) {
                List<String> priceRange = new ArrayList<>();
                priceRange.add(priceAreaParams.getPriceArea());
                productFilterDataBean = productFilterDataBean == null ? new NewProductFilterDataTrackerBean() : productFilterDataBean;
                productFilterDataBean.setPriceRange(priceRange);
            }

            ProductSearchResultParams.ListActivityFilterParams listActivityFilterParams = searchParams.getActivityFilterParams();
            if (null != listActivityFilterParams) {
                productFilterDataBean = productFilterDataBean == null ? new NewProductFilterDataTrackerBean() : productFilterDataBean;
                productFilterDataBean.setActivityList(listActivityFilterParams.getTitle());
            }
            // Property names are sorted into buckets by substring match, so one name can land in
            // several buckets; for example, a name containing both "网络" and "版本" goes into network
            // and version.
            List<ProductSearchResultParams.PropertyParams> propertyParamsList = searchParams.getPropertyParams();
            if (!BeanUtils.isEmpty(propertyParamsList)) {
                List<String> network = new ArrayList<>();
                List<String> version = new ArrayList<>();
                List<String> color = new ArrayList<>();
                List<String> memory = new ArrayList<>();
                List<String> percentage = new ArrayList<>();
                List<String> size = new ArrayList<>();
                List<String> processor = new ArrayList<>();
                List<String> senry = new ArrayList<>();
                List<String> gac = new ArrayList<>();
                List<String> harddisk = new ArrayList<>();
                List<String> chargeNum = new ArrayList<>();
                for (ProductSearchResultParams.PropertyParams propertyParam : propertyParamsList) {
                    // Entries with a null name are skipped, because contains() on them would
                    // throw.
                    if (propertyParam == null || null == propertyParam.getPnName()) {
                        continue;
                    }
                    if (propertyParam.getPnName().contains("网络")) {
                        network.add(propertyParam.getPvName());
                    }
                    if (propertyParam.getPnName().contains("版本")) {
                        version.add(propertyParam.getPvName());
                    }
                    if (propertyParam.getPnName().contains("颜色")) {
                        color.add(propertyParam.getPvName());
                    }
                    if (propertyParam.getPnName().contains("内存")) {
                        memory.add(propertyParam.getPvName());
                    }
                    if (propertyParam.getPnName().contains("成色")) {
                        percentage.add(propertyParam.getPvName());
                    }
                    if (propertyParam.getPnName().contains("尺寸")) {
                        size.add(propertyParam.getPvName());
                    }
                    if (propertyParam.getPnName().contains("处理器") || propertyParam.getPnName().contains("CPU")) {
                        processor.add(propertyParam.getPvName());
                    }
                    if (propertyParam.getPnName().contains("机型系列")) {
                        senry.add(propertyParam.getPvName());
                    }
                    if (propertyParam.getPnName().contains("显卡")) {
                        gac.add(propertyParam.getPvName());
                    }
                    if (propertyParam.getPnName().contains("硬盘")) {
                        harddisk.add(propertyParam.getPvName());
                    }
                    if (propertyParam.getPnName().contains("充电次数")) {
                        chargeNum.add(propertyParam.getPvName());
                    }
                }
                // A non-empty property list always yields a bean, even when no name matched any
                // bucket.
                if (productFilterDataBean == null) {
                    productFilterDataBean = new NewProductFilterDataTrackerBean();
                }
                // Only non-empty buckets are set, so fields with no match are left untouched on
                // the bean.
                if (!BeanUtils.isEmpty(network)) {
                    productFilterDataBean.setNetwork(network);
                }
                if (!BeanUtils.isEmpty(version)) {
                    productFilterDataBean.setVersion(version);
                }
                if (!BeanUtils.isEmpty(color)) {
                    productFilterDataBean.setColor(color);
                }
                if (!BeanUtils.isEmpty(memory)) {
                    productFilterDataBean.setMemory(memory);
                }
                if (!BeanUtils.isEmpty(percentage)) {
                    productFilterDataBean.setPercentage(percentage);
                }
                if (!BeanUtils.isEmpty(size)) {
                    productFilterDataBean.setSize(size);
                }

                if (!BeanUtils.isEmpty(processor)) {
                    productFilterDataBean.setProcessor(processor);
                }

                if (!BeanUtils.isEmpty(senry)) {
                    productFilterDataBean.setSenry(senry);
                }

                if (!BeanUtils.isEmpty(gac)) {
                    productFilterDataBean.setGac(gac);
                }

                if (!BeanUtils.isEmpty(harddisk)) {
                    productFilterDataBean.setHarddisk(harddisk);
                }

                if (!BeanUtils.isEmpty(chargeNum)) {
                    productFilterDataBean.setCharge_num(chargeNum);
                }
            }

            NewProductFilterDataTrackerBean finalProductFilterDataBean = productFilterDataBean;
            return finalProductFilterDataBean == null ? null : JsonUtils.toJson(finalProductFilterDataBean);

        }
        return null;
    }

    private void onRecommendBrandClick(ProductSearchResultBrandBean.RecommendBrandInfo recommendBrandInfo, int position) {
        // The click is ignored when the presenter is null. Tracking fires only when filter data
        // exists, and the header and filters refresh only if the presenter accepts the filter.
        if (PatchProxy.proxy(new Object[]{recommendBrandInfo, position}, this, changeQuickRedirect, false, 11232, new Class[]{ProductSearchResultBrandBean.RecommendBrandInfo.class, Integer.TYPE}, Void.TYPE).isSupported || null == presenter) {
            return;
        }
        boolean validResult = false;
        ProductSearchResultBrandBean.FiltrateProperty filterData = recommendBrandInfo.getFilter_data();
        if (null != filterData) {
            validResult = presenter.checkFilterValid(filterData.getPnid(), filterData.getPn_name(), filterData.getPvid(), filterData.getPv_name(), "");
            resultTracker.trackRecommendBrandClick(recommendBrandInfo.getIcon_name(), getTrackerInfo(), position, "10017.4");
        }
        if (validResult) {
            setHeaderState(2);
            notifySearchParamsChanged();
            resetFilterState();
        }
    }

    private int findFooterPosition() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11236, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // The scan runs over the whole list with no early exit, so it returns the last item of
        // type 1001, or -1 when there is none.
        int footerPosition = -1;
        for (int i = 0; i < contentAdapter.getData().size(); i++) {
            if (contentAdapter.getData().get(i).getItemType() == 1001) {
                footerPosition = i;
            }
        }
        return footerPosition;
    }
}
