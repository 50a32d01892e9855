package com.ralbenor.hdphone.mvp.view.product;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchV3Contract;
import com.ralbenor.hdphone.mvp.entity.product.FixProductTrackerHelper;
import com.ralbenor.hdphone.mvp.entity.product.ProductContrastBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductContrastNumBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultTitleTagV3;
import com.ralbenor.hdphone.mvp.presenter.product.ProductSearchFiltrateTrackHelper;
import com.ralbenor.hdphone.mvp.presenter.product.ProductSearchPresenterV3Impl;
import com.ralbenor.hdphone.mvp.view.ProductSearchResultBehavior;
import com.ralbenor.hdphone.mvp.view.brandPavilion.helper.FilterDialogV3Holder;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultV3CoreHelper;
import com.ralbenor.hdphone.mvp.view.product.listener.INotifyPropertyChangeV3;
import com.ralbenor.hdphone.mvp.view.product.listener.IProductSearchPropertyV3Change;
import com.ralbenor.hdphone.mvp.view.product.view.StaticFiltrateView;
import com.ralbenor.hdphone.mvp.view.product.view.ballview.ExpandBallView;
import com.ralbenor.hdphone.utils.PictureUtil;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.trackhelper.GoodsListUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment for the V3 search result list. It keeps the tag bar, the filters and the contrast badge
 * in step with the presenter, and reports clicks and exposures to SensorDataTracker and
 * ZPMTracker.
 */
@NBSInstrumented
@Route(path = "/shopping/product/search/resultV3/fragment")
public class ProductSearchResultV3Fragment extends BaseMvpFragment<ProductSearchV3Contract.IQuickFiltrateListener> implements ProductSearchV3Contract.IProductSearchResultView, ProductSearchV3Contract.IStaticFiltrateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ProductSearchResultContentV2Adapter productAdapter;
    private int listTopOffset;
    private IProductSearchPropertyV3Change propertyChangeListener;
    private int contrastPosition;
    private int scrollState;
    private int lastVisiblePosition;
    private int lastExposedPosition;
    private int headerHeight;
    private int filterBarHeight;
    private String searchWord;
    private String originalKeyword;
    private String modelId;
    private String typeId;
    private String brandId;
    private String pageTitle;
    private String searchTips;
    private String sourceType;
    private String activityId;
    private String fromPage;
    private String contrastStyle;
    private String categoryId;
    private String channelId;
    private boolean isLoading;
    private boolean isRefreshing;
    private ProductListResBean productListResult;
    private View rootView;
    private View emptyView;
    private TextView titleView;
    private ImageView backView;
    private ImageView searchView;
    private ImageView contrastView;
    private ImageView backTopView;
    private ExpandBallView expandBallView;
    private RecyclerView recyclerView;
    private AppBarLayout appBarLayout;
    private ProductSearchResultBehavior resultBehavior;
    private HorizontalScrollView tagScrollView;
    private ImageView filterIconView;
    private StaticFiltrateView staticFiltrateView;
    private final FilterDialogV3Holder filterDialogHolder = new FilterDialogV3Holder();
    private int currentPage = 1;
    private long rstMark = 0L;
    private String pageSource = "";
    private String brandRoomId = null;
    private String brandRoomName = null;
    private boolean hasMorePage = true;
    private boolean isFilterDialogShown = false;
    private boolean isTopVisible = false;
    private boolean isFirstShow = true;
    private boolean isFirstResume = true;
    private Map<String, BaseProductItemCard.ImageViewBean> imageViewBeanMap = new HashMap<>();
    private final ParamsMap trackParams = new ParamsMap(16);
    private final INotifyPropertyChangeV3 notifyPropertyChange = new INotifyPropertyChangeV3() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onTagRemoved(List<ProductSearchResultTitleTagV3> list, int i) {
            // Every method starts with this PatchProxy check. When a Robust patch is installed the
            // call is redirected and the body below is skipped.
            if (PatchProxy.proxy(new Object[]{list, new Integer(i)}, this, changeQuickRedirect, false, 16252, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (ProductSearchResultV3Fragment.this.presenter == null) {
                return;
            }
            // Starts at -1 so the pre-increment in the loop makes the first tag's index 0.
            int index = -1;
            // stays 1 while only plain property tags (no type/brand/model level) were removed
            int onlyPropertyTags = 1;
            // Only tags at index i and after are handled. Removing one tag also drops every tag to
            // its right, so with tags [A, B, C] and i = 1, both B and C are removed.
            for (ProductSearchResultTitleTagV3 tag : list) {
                if (++index < i) {
                    continue;
                }
                ProductSearchResultTitleTagV3.SearchTitleBean searchTitleBean = tag.getSearchTitleBean();
                if (searchTitleBean == null) {
                    continue;
                }
                String parentKey = searchTitleBean.getParentKey();
                if (TextUtils.isEmpty(parentKey)) {
                    continue;
                }
                switch (parentKey) {
                    // Type is the top level, so removing it also clears brand, model and type
                    // children and the selected brands, then rebuilds the model filter. The
                    // brandId and modelId fields are reset so they do not point at a brand or
                    // model that is no longer selected.
                    case "kTypeKey":
                        ProductSearchResultV3Fragment.this.presenter.clearTypeFilter();
                        ProductSearchResultV3Fragment.this.presenter.clearBrandChildren();
                        ProductSearchResultV3Fragment.this.presenter.clearModelChildren();
                        ProductSearchResultV3Fragment.this.presenter.clearTypeChildren();
                        ProductSearchResultV3Fragment.this.presenter.clearSelectedBrands();
                        ProductSearchResultV3Fragment.this.presenter.refreshModelFilter(true);
                        ProductSearchResultV3Fragment.this.brandId = null;
                        ProductSearchResultV3Fragment.this.modelId = null;
                        break;
                    // A model is the lowest level, so only the model filter and its children are
                    // cleared. The brand and model ids held here are still reset.
                    case "kModelKey":
                        ProductSearchResultV3Fragment.this.presenter.removeFilterByKey(parentKey);
                        ProductSearchResultV3Fragment.this.presenter.clearModelChildren();
                        ProductSearchResultV3Fragment.this.brandId = null;
                        ProductSearchResultV3Fragment.this.modelId = null;
                        break;
                    // Removing a brand leaves the type in place, but the model filter depends on
                    // the brand and is refreshed.
                    case "kBrandKey":
                        ProductSearchResultV3Fragment.this.presenter.removeFilterByKey(parentKey);
                        ProductSearchResultV3Fragment.this.presenter.clearBrandChildren();
                        ProductSearchResultV3Fragment.this.presenter.refreshModelFilter(true);
                        ProductSearchResultV3Fragment.this.brandId = null;
                        ProductSearchResultV3Fragment.this.modelId = null;
                        break;
                    // Plain property tags only drop their own title filter. The `continue` skips
                    // the flag reset below, so onlyPropertyTags stays 1 when no type, brand or
                    // model tag was removed.
                    default:
                        ProductSearchResultV3Fragment.this.presenter.removeTitleFilter(searchTitleBean);
                        continue;
                }
                onlyPropertyTags = 0;
            }
            // Checked after all removals, so the cleared state reflects the whole batch.
            if (ProductSearchResultV3Fragment.this.presenter.isFilterCleared()) {
                ProductSearchResultV3Fragment.this.onFilterCleared();
            }
            ProductSearchResultV3Fragment fragment = ProductSearchResultV3Fragment.this;
            // If the search params changed, onParamsChanged takes over. Otherwise the list is
            // reloaded here and the cancel action is tracked. The filter-changed flag is set only
            // when a type, brand or model tag was among the removed ones.
            if (fragment.isParamsChanged(fragment.presenter.getSearchParams())) {
                ProductSearchResultV3Fragment.this.onParamsChanged();
            } else {
                ProductSearchResultV3Fragment.this.onParamsUnchanged();
                if (onlyPropertyTags == 0) {
                    ProductSearchResultV3Fragment.this.presenter.setFilterChanged(true);
                }
                ProductSearchResultV3Fragment.this.reloadProductList();
                // Tracks only the tag the user tapped (index i), not the tags removed after it.
                ProductSearchFiltrateTrackHelper.trackFilterOperation("\u53d6\u6d88_" + list.get(i).getTitle(),
                        ProductSearchResultV3Fragment.this.presenter.getFilterTrackInfo(),
                        false, (ProductSearchPresenterV3Impl) ProductSearchResultV3Fragment.this.presenter);
            }
        }
    };
    private final ArrayList<String> selectedTypeIds = new ArrayList<>();
    private final ArrayList<String> selectedBrandIds = new ArrayList<>();
    private final ArrayList<String> selectedModelIds = new ArrayList<>();
    private final List<String> typeNames = new ArrayList<>();
    private final List<String> brandNames = new ArrayList<>();
    private final List<String> modelNames = new ArrayList<>();
    /**
     * Adapter index where cards of type 207 begin. It stays -1 until such a list is appended, and
     * it switches exposure tracking to per-item reporting for positions after it.
     */
    private int insertCardPosition = -1;

    /**
     * Handles the add-to-contrast response. It resets the diff button of the tapped item to status
     * "0" and updates the pool count badge.
     */
    private void applyContrastResult(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 16140, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductContrastBean productContrastBean = (ProductContrastBean) getResponseData(respInfo);
        String strArg1 = respInfo.getStrArg1();
        if (productContrastBean == null) {
            return;
        }
        ProductContrastBean.DataBean data = productContrastBean.getData();
        if (data == null) {
            return;
        }
        List<ProductListResBean.ProductListModuleBean.ProductBean> data2 = this.productAdapter.getData();
        // Bails out if contrastPosition is no longer inside the adapter data. This can happen when
        // the list was reloaded while the request was pending.
        if (!BeanUtils.containIndex(data2, this.contrastPosition)) {
            return;
        }
        // strArg1 keys imageViewBeanMap. The item that is updated comes from that entry's stored
        // position, not from contrastPosition.
        if (this.imageViewBeanMap.get(strArg1) != null) {
            int position = this.imageViewBeanMap.get(strArg1).getPosition();
            ProductListResBean.ProductListModuleBean.ProductBean.DiffButtonBean diffButton = data2.get(position).getDiffButton();
            if (diffButton != null) {
                diffButton.setStatus("0");
            }
            this.productAdapter.notifyItemChanged(position);
        }
        Activity activity = this.activity;
        if (activity instanceof ProductSearchResultV3Activity) {
            TextView textView = ((ProductSearchResultV3Activity) activity).getContrastCountView();
            // The badge count is shown only for contrast style "1". For other styles the badge is
            // left untouched.
            if (TextUtils.equals(this.contrastStyle, "1")) {
                PictureUtil.setCountBadge(textView, data.getGoodsCountInPool());
            }
        }
    }

    /**
     * Exposure hook for a single item. Positions outside the adapter data are ignored.
     */
    private void onItemPositionChanged(ProductSearchResultContentV2Adapter productSearchResultContentV2Adapter, int i2) {
        if (PatchProxy.proxy(new Object[]{productSearchResultContentV2Adapter, new Integer(i2)}, this, changeQuickRedirect, false, 16155, new Class[]{ProductSearchResultContentV2Adapter.class, Integer.TYPE}, Void.TYPE).isSupported || !BeanUtils.containIndex(productSearchResultContentV2Adapter.getData(), i2)) {
            return;
        }
        Logger2.debug(this.TAG, "position = " + i2);
        trackProductView(productSearchResultContentV2Adapter.getData().get(i2), i2);
    }

    /**
     * Applies the contrast count response. It stores the style, which applyContrastResult reads
     * later, and sets the badge text.
     */
    private void applyContrastNumResult(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 16139, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductContrastNumBean productContrastNumBean = (ProductContrastNumBean) getResponseData(respInfo);
        if (productContrastNumBean == null) {
            return;
        }
        ProductContrastNumBean.DataBean data = productContrastNumBean.getData();
        if (data == null) {
            return;
        }
        this.contrastStyle = data.getStyle();
        String jumpUrl = data.getJumpUrl();
        if (!TextUtils.isEmpty(jumpUrl)) {
            ConfigInfoHelper.instance.isPageEnabled(jumpUrl);
        }
        String effectiveNumber = data.getEffectiveNumber();
        Activity activity = this.activity;
        if (activity instanceof ProductSearchResultV3Activity) {
            TextView textView = ((ProductSearchResultV3Activity) activity).getContrastCountView();
            textView.setText(effectiveNumber);
            // Non-numeric text counts as 0, which hides the badge. The badge is VISIBLE only when
            // the style is "1" and the count is non-zero. Otherwise it is INVISIBLE (4), so it
            // keeps its layout space.
            int intOrDefault = StringUtils.toIntOrDefault(effectiveNumber, 0);
            if (TextUtils.equals(this.contrastStyle, "1") && intOrDefault != 0) {
                textView.setVisibility(0);
            } else {
                textView.setVisibility(4);
            }
        }
    }

    /**
     * Reports goods that became visible since the last report. The range is lastExposedPosition
     * exclusive through lastVisiblePosition inclusive. It runs only when the list has scrolled
     * further and both ends are valid adapter indexes. Any exception is caught and printed so
     * tracking cannot crash the list.
     */
    private void reportExposureGoods() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16208, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (this.lastVisiblePosition > this.lastExposedPosition && BeanUtils.containIndex(this.productAdapter.getData(), this.lastVisiblePosition) && BeanUtils.containIndex(this.productAdapter.getData(), this.lastExposedPosition)) {
                int headerCount = getHeaderCount();
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                ArrayList arrayList3 = new ArrayList();
                ArrayList arrayList4 = new ArrayList();
                List arrayList5 = new ArrayList();
                List arrayList6 = new ArrayList();
                int i2 = this.lastExposedPosition;
                // A stored 0 is treated as "nothing reported yet", so index 0 is included. Any
                // other value was already reported and is skipped.
                int i3 = i2 == 0 ? 0 : i2 + 1;
                int lastPosition;
                while (true) {
                    lastPosition = this.lastVisiblePosition;
                    if (i3 > lastPosition) {
                        break;
                    }
                    ProductListResBean.ProductListModuleBean.ProductBean productBean = this.productAdapter.getData().get(i3);
                    if (productBean != null) {
                        trackRecoveryBannerEvent("area_show", "explosure", i3, productBean);
                        int i4 = this.insertCardPosition;
                        // Items after the inserted cards are reported one by one. Their index is
                        // relative to the insertion point: with insertCardPosition 20, item 23 is
                        // reported as 3. Only the last visible one is flagged.
                        if (i4 != -1 && i3 > i4) {
                            trackGoodsExposure(productBean, i3 - i4, i3 == this.lastVisiblePosition);
                        } else if (productBean.getProductParam() != null && !TextUtils.isEmpty(productBean.getProductParam().getProductId())) {
                            arrayList.add(productBean.getProductParam().getProductId());
                            arrayList2.add(productBean.getProductParam().getBusinessType());
                            // The reported index is 1-based and excludes headers. With 1 header,
                            // adapter position 1 is reported as "1".
                            arrayList3.add(String.valueOf(i3 - headerCount + 1));
                            arrayList5.add(JsonUtils.toJson(productBean.getGoodsProperties()));
                            arrayList6.add(JsonUtils.toJson(productBean.getSearchProperties()));
                            if (productBean.getZzMetrict() != null) {
                                // A metric is added only when getZzMetrict is non-null. That can
                                // leave this list shorter than the id lists, and the size check
                                // below then sends nothing for the range.
                                arrayList4.add(productBean.getZzMetrict().getMd5());
                            }
                        }
                    }
                    i3++;
                }
                // Advanced before the emptiness and size checks. A range that sends nothing is
                // still not revisited.
                this.lastExposedPosition = lastPosition;
                if (BeanUtils.isEmpty(arrayList3)) {
                    return;
                }
                int size = arrayList.size();
                int size2 = arrayList2.size();
                int size3 = arrayList3.size();
                // The parallel lists are sliced by the same indexes, so their sizes must match.
                // The property and search lists are not part of this check.
                if (arrayList4.size() == size && size == size2 && size2 == size3) {
                    // report in chunks of 100 goods
                    int i7 = size / 100;
                    int i8 = size % 100;
                    if (i8 > 0) {
                        i7++;
                    }
                    Logger2.debug(this.TAG, "count: " + i7 + " remainderSize: " + i8);
                    for (int i9 = 0; i9 < i7; i9++) {
                        new ArrayList<>();
                        new ArrayList<>();
                        new ArrayList<>();
                        new ArrayList<>();
                        new ArrayList<>();
                        new ArrayList<>();
                        List subList;
                        List businessSubList;
                        List searchSubList;
                        List metricSubList;
                        List propertySubList;
                        List indexSubList;
                        // The last chunk ends at the list size instead of a full 100, which covers
                        // the remainder.
                        if (i9 == i7 - 1) {
                            int start = i9 * 100;
                            subList = arrayList.subList(start, size);
                            businessSubList = arrayList2.subList(start, size2);
                            indexSubList = arrayList3.subList(start, size3);
                            metricSubList = arrayList4.subList(start, size3);
                            propertySubList = arrayList5.subList(start, size3);
                            searchSubList = arrayList6.subList(start, size3);
                        } else {
                            int start = i9 * 100;
                            int end = (i9 + 1) * 100;
                            subList = arrayList.subList(start, end);
                            businessSubList = arrayList2.subList(start, end);
                            indexSubList = arrayList3.subList(start, end);
                            metricSubList = arrayList4.subList(start, end);
                            propertySubList = arrayList5.subList(start, end);
                            searchSubList = arrayList6.subList(start, end);
                        }
                        Logger2.debug(this.TAG, " productSubList size: " + subList.size() + " businessSubList size: " + businessSubList.size() + " indexSubList size: " + indexSubList.size());
                        // Each chunk is sent to SensorDataTracker as one exposure event, then to
                        // ZPMTracker with the ids and indexes joined, the filter log id and
                        // rstMark.
                        SensorDataTracker.getInstance().newSensorData("explosure_goods_list").withPageInfoId("page_id", getPageInfo()).withList("goods_ids", subList).withList("business_types", businessSubList).withList("operation_indexes", indexSubList).withString("brand_room_id", this.brandRoomId).withString("brand_room_name", this.brandRoomName).withString("operation_area", getOperationArea()).withList("goods_metrics", metricSubList).withList("goods_properties", propertySubList).withList("search_properties", searchSubList).withString("filter_log_id", this.presenter.getQueryString(false)).trackExposure();
                        ParamsMap paramsMap = new ParamsMap();
                        ZljLegoParamsKey.PRODUCT productKey = ZljLegoParamsKey.PRODUCT.INSTANCE;
                        paramsMap.put(productKey.getGoodsList(), GoodsListUtils.join(subList));
                        paramsMap.put(productKey.getIndexList(), GoodsListUtils.join(indexSubList));
                        paramsMap.put(productKey.getFilterLogId(), this.presenter.getQueryString(false));
                        paramsMap.put(ZljLegoParamsKey.INSTANCE.getRstMark(), "" + this.rstMark);
                        ZPMTracker.INSTANCE.trackGoodsExposure("Z8299", "108", paramsMap);
                    }
                }
                return;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Appends one page of products to the adapter. After the goods it adds a status row while more
     * pages exist, and clears hasMorePage when the module reports "0".
     */
    private void appendProductList(ProductListResBean.ProductListModuleBean moduleBean, List<ProductListResBean.ProductListModuleBean.ProductBean> list) {
        if (PatchProxy.proxy(new Object[]{moduleBean, list}, this, changeQuickRedirect, false, 16190, new Class[]{ProductListResBean.ProductListModuleBean.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<ProductListResBean.ProductListModuleBean.ProductBean> items = new ArrayList<>();
        // a list starting with card type 207 marks where inserted cards begin
        if (!BeanUtils.isEmpty(list) && list.get(0) != null && TextUtils.equals(String.valueOf(207), list.get(0).getCardType())) {
            // Records the adapter size before this page is added, so the first card of type 207
            // lands exactly at this index.
            this.insertCardPosition = this.productAdapter.getData().size();
            // Posted with a delay so the new items are laid out before onInsertedCardsAdded runs.
            this.recyclerView.postDelayed(() -> onInsertedCardsAdded(), 200L);
        }
        // Null products are skipped, so the adapter never receives a null entry from this page.
        for (ProductListResBean.ProductListModuleBean.ProductBean productBean : list) {
            if (productBean != null) {
                addProductItem(items, productBean);
            }
        }
        this.productAdapter.addData(items);
        // No status row is added on the last page, which signals the end of the list.
        if (TextUtils.equals(moduleBean.getHasMorePage(), "0")) {
            this.hasMorePage = false;
        } else {
            this.productAdapter.addData(ProductSearchResultV3CoreHelper.createStatusData(1));
        }
    }

    /**
     * Tracks a filter click. Nothing is sent without a context or when the filter content is empty
     * or the literal "{}".
     */
    private void trackFilterClick(String str, String str2, String str3) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3}, this, changeQuickRedirect, false, 16200, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported || this.context == null || BeanUtils.isEmpty(str2) || TextUtils.equals("{}", str2)) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_filter_goods").withPageInfoId("page_id", getPageInfo()).withString("operation_module", str).withString("filter_content", str2).withString("is_bottom", str3).withString("brand_room_id", this.brandRoomId).withString("brand_room_name", this.brandRoomName).withString("operation_area", getOperationArea()).trackClick();
    }

    /**
     * Tracks a tap on a product. Nothing is sent when the product has no product param, because
     * the goods id comes from it.
     */
    private void trackProductClick(ProductListResBean.ProductListModuleBean.ProductBean productBean, View view, int i2) {
        if (PatchProxy.proxy(new Object[]{productBean, view, new Integer(i2)}, this, changeQuickRedirect, false, 16154, new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(this.TAG, "position = " + i2 + " ,item = " + productBean);
        ProductListResBean.ProductListModuleBean.ProductBean.ProductParamBean productParam = productBean.getProductParam();
        if (productParam == null) {
            return;
        }
        // The page id is taken from the class of the view's context, not from getPageInfo as in
        // the exposure events.
        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance().newSensorData("click_enter_goods_details").withClassId("page_id", view.getContext().getClass()).withString("goods_id", productParam.getProductId()).withString("goods_name", FixProductTrackerHelper.getProductName(productBean)).withString("operation_area", "10017.3").withString("business_type", productParam.getBusinessType()).withString("filter_log_id", this.presenter.getQueryString(false)).withString("goods_metric", productBean.getZzMetrict() != null ? productBean.getZzMetrict().getMd5() : null).withInt("operation_index", i2);
        // Goods and search properties are flattened into the event as top-level keys. A search
        // property with the same key overwrites the goods property set before it.
        if (BeanUtils.isNotAllEmpty(productBean.getGoodsProperties())) {
            for (Map.Entry<String, Object> entry : productBean.getGoodsProperties().entrySet()) {
                sensorData.withObject(entry.getKey(), entry.getValue());
            }
        }
        if (BeanUtils.isNotAllEmpty(productBean.getSearchProperties())) {
            for (Map.Entry<String, Object> entry2 : productBean.getSearchProperties().entrySet()) {
                sensorData.withObject(entry2.getKey(), entry2.getValue());
            }
        }
        sensorData.trackClick();
        HashMap<String, String> paramsMap = new ParamsMap();
        ZljLegoParamsKey legoKey = ZljLegoParamsKey.INSTANCE;
        paramsMap.put(legoKey.getOperateType(), "查看商品");
        paramsMap.put(legoKey.getSortName(), FixProductTrackerHelper.getProductName(productBean));
        paramsMap.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getFilterLogId(), this.presenter.getQueryString(false));
        paramsMap.put(ZljLegoParamsKey.ORDER.INSTANCE.getInfoId(), productParam.getProductId());
        // The ZPM click carries the same adapter position passed in as i2. Unlike the exposure
        // events, this index is not adjusted for headers.
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "103", i2, paramsMap);
    }
}
