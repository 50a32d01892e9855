package com.ralbenor.hdphone.mvp.view.product;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchResultContract;
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
import com.ralbenor.hdphone.mvp.entity.product.FixProductTrackerHelper;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultParams;
import com.ralbenor.hdphone.mvp.view.brandPavilion.helper.FilterDialogHolder;
import com.ralbenor.hdphone.mvp.view.helper.FiltrateItemHelper;
import com.ralbenor.hdphone.mvp.view.home.callback.AnimatorEndListener;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljuicommentmodule.component.icon.IconFiltrateConditionView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/shopping/product/search/resultV2/fragment")
@NBSInstrumented
public class ProductSearchResultV2Fragment extends BaseMvpFragment<ProductSearchResultContract.IProductSearchResultPresenter>
        implements ProductSearchResultContract.IProductSearchResultView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView footprintImage;
    private String pageSource;
    private String searchType;
    private String searchHint;
    private String keyword;
    private int requestId;
    private ProductSearchResultContentV2Adapter contentAdapter;
    private ProductListResBean productListData;
    private HorizontalScrollView hsvFilterTabs;
    /**
     * 筛选条件
     */
    private IconFiltrateConditionView filtrateConditionView;
    private int filterState = 3;
    private int page = 1;
    private boolean isRefresh;
    private int defaultTabIndex;
    private final FilterDialogHolder filterDialogHolder = new FilterDialogHolder();
    private String brandIconName = null;
    private String brandRoomId = null;
    private String brandRoomName = null;
    private ImageView backTopView;
    private boolean isAbGroupEnabled = false;
    private final List<FilterPriceBean.PriceFilterBean> priceFilterList = new ArrayList<>();
    private String dialogShowTag = "dialog_is_show";
    private final ParamsMap requestParams = new ParamsMap(16);

    private void handlePriceFilterResponse(RespInfo response, boolean isShowPopup) {
        // When a Robust patch is registered for this method, the patch runs instead and this body
        // is skipped; the same guard opens every method below.
        if (PatchProxy.proxy(new Object[]{response, new Byte(isShowPopup ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11305, new Class[]{RespInfo.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        NewBaseResponse<FilterPriceBean> pricePresponse = parseResponse(response);
        // The cached price options are replaced only when the response carries a non-empty list,
        // so an empty or failed response keeps the previous options.
        if (pricePresponse != null && pricePresponse.data != null && !BeanUtils.isEmpty(pricePresponse.data.getPriceFilter())) {
            priceFilterList.clear();
            priceFilterList.addAll(pricePresponse.data.getPriceFilter());
            // The list is refreshed even when no popup is wanted, so a later price tab click can
            // show it without another request.
            if (isShowPopup) {
                showPriceFilter();
            }
        }
    }

    private void refreshFilterState(int searchType) {
        if (PatchProxy
                .proxy(new Object[]{searchType}, this, changeQuickRedirect, false, 11215, new Class[]{int.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        List<ProductSearchResultParams.PropertyParams> filterProperty = presenter.getSearchParams().getPropertyParams();
        List<ProductSearchResultParams.ProductActionParams> actionParams = presenter.getActionParams();
        // Search types other than 5, 6 and 9 leave the header state unchanged.
        switch (searchType) {
            case 5:
                setTabVisibility(3);
                // For type 5 the header state is set to 3 only when no property or action filter
                // is chosen; otherwise it keeps whatever state it had.
                if (BeanUtils.isEmpty(filterProperty) && BeanUtils.isEmpty(actionParams)) {
                    setHeaderState(3);
                }
                break;
            case 6:
            case 9:
                String keyword = presenter.getKeyword();
                // Types 6 and 9 also count a non-empty keyword as an active condition, and either
                // branch sets the header state.
                if (BeanUtils.isEmpty(filterProperty) && BeanUtils.isEmpty(keyword) && BeanUtils.isEmpty(actionParams)) {
                    setHeaderState(3);
                } else {
                    setHeaderState(2);
                }
                break;
        }
    }

    private void trackRecoveryOperation(String trackEvent, String eventType, int position, ProductListResBean.ProductListModuleBean.ProductBean productBean) {
        if (PatchProxy
                .proxy(new Object[]{trackEvent, eventType, position, productBean}, this,
                        changeQuickRedirect, false, 11325, new Class[]{String.class, String.class,
                                int.class, ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Only items of type 208 carry recovery data, so every other item is ignored here.
        if (208 != productBean.getItemType()) {
            return;
        }
        if (productBean.getRecoveryData() == null) {
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean.RecoveryDataBean.ModelDataBean pageData = productBean.getRecoveryData().getModelData();
        // Model data takes precedence; default data is the fallback, and the event is dropped when
        // both are absent.
        if (pageData == null) {
            pageData = productBean.getRecoveryData().getDefaultData();
        }
        if (pageData == null) {
            return;
        }
        String moduleType = null;
        if (pageData.getBanner() != null) {
            moduleType = pageData.getBanner().getContent();
        }
        SensorDataTracker.getInstance().newEvent(trackEvent)
                .putPageInfo("page_id", getPageInfo())
                .putString("operation_area", "10017.6")
                .putString("activity_name", pageData.getTitle())
                .putString("operation_module", moduleType)
                .putString("operation_index", String.valueOf(position - getProductStartPosition() + 1))
                .putString("event_type", eventType)
                .submit();
    }

    private void bindFloatIcons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11269, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        bindClick(footprintImage, this::onFloatPrimaryClick);

        // In the brand pavilion the back-to-top button stays hidden and gets no click handler.
        if (isBrandPavilionType()) {
            backTopView.setVisibility(View.GONE);
        } else {
            if (ProductSearchResultCoreHelper.isHeaderCollapsed(headerLayout)) {
                footprintImage.setVisibility(View.GONE);
            }
            // The footprint icon ends up visible whatever the header state is, and back-to-top
            // starts hidden until scrolling reveals it.
            footprintImage.setVisibility(View.VISIBLE);
            backTopView.setVisibility(View.GONE);
            bindClick(backTopView, this::onBackToTopClick);
        }
    }

    /**
     * 重置参数并重新拉取首屏数据
     */
    private void resetAndReload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Page 1 with the refresh flag set tells the load path to replace the list instead of
        // appending to it.
        this.page = 1;
        this.isRefresh = true;
        loadPreciseSearchResult();
    }

    private void trackFilterGoods() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11293, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        JSONObject object = new JSONObject();

        String brandId = null;
        String typeId = null;
        String modelId = null;
        // This reads productListData, so it must only run after a result list has been received.
        ProductSearchResultBrandBean.DataBean model = productListData.getQueryAnalysis();
        if (model != null) {
            // Empty ids become null, and putOpt skips null values, so absent ids are left out of
            // the JSON instead of being written as empty strings.
            brandId = emptyToNull(model.getBrandId());
            typeId = emptyToNull(model.getTypeId());
            modelId = emptyToNull(model.getModelId());
        }

        try {
            object.putOpt("type_id", typeId);
            object.putOpt("brand_id", brandId);
            object.putOpt("model_id", modelId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For example, with only a brand id, the content is a JSON object with the single key
        // "brand_id".
        String content = NBSJSONObjectInstrumentation.toString(object);
        SensorDataTracker.getInstance().newEvent("search_filter_goods").putPageId("10017")
                .putString("filter_content", content)
                .putString("search_word", keyword)
                .commit();
    }

    private void setupFiltrateCondition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String keyword = presenter.getKeyword();
        // Any non-empty keyword, action parameter or chosen tag sets header state 2; state 3 is
        // used only when all three are empty.
        if (!TextUtils.isEmpty(keyword)) {
            setHeaderState(2);
        }
        if (!BeanUtils.isEmpty(presenter.getActionParams())) {
            setHeaderState(2);
        }
        if (!BeanUtils.isEmpty(presenter.getChosenTags())) {
            setHeaderState(2);
        }
        if (BeanUtils.isEmpty(presenter.getActionParams()) && BeanUtils.isEmpty(presenter.getChosenTags()) && TextUtils.isEmpty(keyword)) {
            setHeaderState(3);
        }
        String[] tabLabels = getFiltrateTitles();
        // In the AB group the first tab label is always shown and the sort tab is reset; otherwise
        // the label follows defaultTabIndex.
        if (isAbGroupEnabled) {
            filtrateConditionView.getTvSynthesize().setText(tabLabels[0]);
            filtrateConditionView.getTvSynthesize().resetState();
            // State 3 is the default with no price order chosen, so the price and sort tabs are
            // reset only then.
            if (filterState == 3) {
                setPriceTabState(3);
                setSortState(2);
            }
        } else {
            filtrateConditionView.getTvSynthesize().setText(tabLabels[defaultTabIndex]);
            setSortState(2);
        }
        filtrateConditionView.setOnFiltrateConditionListener(new IconFiltrateConditionView.OnFiltrateConditionListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFilterClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11413, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Each tab first collapses or animates the header and opens its panel only when
                // the animation ends, so the panel lines up with the final layout.
                ProductSearchResultCoreHelper.animateHeader(ProductSearchResultV2Fragment.this.headerLayout, new AnimatorEndListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11417, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Clearing the brand icon name makes the filter panel open without a
                        // preselected brand.
                        ProductSearchResultV2Fragment.this.brandIconName = null;
                        switchFilterTab(1);
                        showFilterPanel();
                    }
                });
            }

            @Override
            public void onPriceClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11411, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Outside the AB group, the dialog tag on the price tab marks its dialog as
                // already open, so a repeat click is ignored.
                if (!isAbGroupEnabled && filtrateConditionView.getTvPrice().getTag() != null && TextUtils.equals((CharSequence) filtrateConditionView.getTvPrice().getTag(), dialogShowTag)) {
                    return;
                }
                // In the AB group the price tab switches the price order directly instead of
                // opening a dialog, and its dialog tag is cleared.
                if (isAbGroupEnabled) {
                    togglePriceOrder(view);
                    filtrateConditionView.getTvPrice().setTag("");
                } else {
                    ProductSearchResultCoreHelper.animateHeader(ProductSearchResultV2Fragment.this.headerLayout, new AnimatorEndListener() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11416, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            updatePriceTab(1);
                            showPriceDialog();
                        }
                    });
                }
            }

            @Override
            public void onCategoryClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11414, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ProductSearchResultCoreHelper.animateHeader(ProductSearchResultV2Fragment.this.headerLayout, new AnimatorEndListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11418, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ProductSearchResultV2Fragment.this.brandIconName = null;
                        showCategoryFilter();
                    }
                });
            }

            @Override
            public void onSynthesizeClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11410, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Same repeat-click guard as the price tab, using the synthesize tab's tag.
                if (!isAbGroupEnabled && filtrateConditionView.getTvSynthesize().getTag() != null && TextUtils.equals((CharSequence) filtrateConditionView.getTvSynthesize().getTag(), dialogShowTag)) {
                    return;
                }
                // The tag is set before the animation starts, so a second click during the
                // animation is already ignored.
                filtrateConditionView.getTvSynthesize().setTag(dialogShowTag);
                ProductSearchResultCoreHelper.animateHeader(ProductSearchResultV2Fragment.this.headerLayout, new AnimatorEndListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11415, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The current request id is passed so sorting can be skipped while that
                        // request is still being handled.
                        if (ProductSearchResultV2Fragment.this.shouldSkipSort(requestId)) {
                            return;
                        }
                        if (isAbGroupEnabled) {
                            // In the AB group the synthesize tab restores default ordering; when
                            // the state is already 3 nothing is reloaded.
                            if (filterState != 3) {
                                filterState = 3;
                                applySortTabState(2);
                                applyPriceTabState(3);
                                // Property and tag filters are cleared before the refresh so the
                                // default ordering runs without leftover conditions.
                                presenter.setPropertyFilter("", "");
                                presenter.setTagFilter(null, null);
                                refreshSearchResult();
                            }
                        } else {
                            applySortTabState(1);
                            showSortDialog();
                        }
                    }
                });
            }

            public void togglePriceOrder(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11412, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Skipped for the current request id, which keeps repeated taps from starting
                // overlapping price-sort requests.
                if (shouldSkipPriceSort(ProductSearchResultV2Fragment.this.requestId)) {
                    return;
                }
                // Index 1 of these values and of the tab titles belongs to state 4, and index 2 to
                // state 5; the two arrays must stay in the same order.
                String[] paramsArray = FiltrateItemHelper.getFiltrateValues(FiltrateItemHelper.FiltrateKey.FILTRATE_VALUE);
                String value;
                // 状态在 4 与 5 之间切换
                switch (filterState) {
                    // States other than 3, 4 and 5 keep the current state and only reload with the
                    // existing filter.
                    default:
                        onSortConditionChanged();
                        applySortTabState(3);
                        refreshSearchResult();
                        break;
                    // From the default state 3 or from 5, a tap moves to 4, so repeated taps go 3,
                    // 4, 5, 4, 5.
                    case 3:
                    case 5:
                        filterState = 4;
                        applyPriceTabState(4);
                        value = getFiltrateTitles()[1];
                        // The property filter is cleared before the new price value is set, so
                        // only one ordering condition is sent.
                        presenter.setPropertyFilter("", "");
                        presenter.setBrandFilter(paramsArray[1], value);

                        onSortConditionChanged();
                        applySortTabState(3);
                        refreshSearchResult();
                        break;
                    case 4:
                        filterState = 5;
                        applyPriceTabState(5);
                        value = getFiltrateTitles()[2];
                        presenter.setPropertyFilter("", "");
                        presenter.setBrandFilter(paramsArray[2], value);

                        onSortConditionChanged();
                        applySortTabState(3);
                        refreshSearchResult();
                        break;

                }
            }
        });
    }

    private void removeFooterItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11276, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The loop keeps the last match, so when several items have type 1001 only the last one is
        // removed.
        int pos = -1;
        for (int i = 0; i < contentAdapter.getData().size(); i++) {
            final ProductListResBean.ProductListModuleBean.ProductBean itemData = contentAdapter.getData().get(i);
            if (itemData.getItemType() == 1001) {
                pos = i;
            }
        }

        // Nothing is removed when no item has type 1001.
        if (pos >= 0) {
            contentAdapter.remove(pos);
        }
    }

    private void appendTrackProperties(SensorDataTracker.SensorData data, ProductListResBean.ProductListModuleBean.ProductBean productBean) {
        if (PatchProxy
                .proxy(new Object[]{data, productBean}, this, changeQuickRedirect, false,
                        11245, new Class[]{SensorDataTracker.SensorData.class, ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Search properties are written after goods properties, so a key present in both keeps the
        // search value.
        if (BeanUtils.isNotAllEmpty(productBean.getGoodsProperties())) {
            Iterator<Map.Entry<String, Object>> iterator = productBean.getGoodsProperties().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> next = iterator.next();
                data.putObject(next.getKey(), next.getValue());
            }
        }

        if (BeanUtils.isNotAllEmpty(productBean.getSearchProperties())) {
            Iterator<Map.Entry<String, Object>> iterator = productBean.getSearchProperties().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> next = iterator.next();
                data.putObject(next.getKey(), next.getValue());
            }
        }
        // The event is committed here, so callers must not commit it themselves.
        data.commit();
    }

    private void trackProductClick(ProductListResBean.ProductListModuleBean.ProductBean productBean, int position) {
        if (PatchProxy
                .proxy(new Object[]{productBean, position}, this, changeQuickRedirect, false,
                        11244, new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class, int.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        final ProductListResBean.ProductListModuleBean.ProductBean.ProductParamBean productParam = productBean.getProductParam();
        // Items without product parameters send no click event.
        if (productParam == null) return;
        String productType = productParam.getProductType();
        // Product types 3, 4 and 5 each send the same event name with different fields; any other
        // type sends nothing.
        if (TextUtils.equals(productType, 3 + "")) {
            // 神策数据统计商品点击
            appendTrackProperties(SensorDataTracker.getInstance().newEvent("click_enter_goods_details").putPageInfo("page_id", getPageInfo())
                    .putString("goods_id", productParam.getZljProductId())
                    .putString("goods_name", FixProductTrackerHelper.getProductName(productBean))
                    .putInt("operation_index", hasRecommendItem() ? position : (position + 1))
                    .putString("business_type", productParam.getBusinessType())
                    .putString("is_promotion", "0")
                    .putString("brand_room_id", brandRoomId)
                    .putString("brand_room_name", brandRoomName)
                    .putString("goods_metric", productBean.getZzMetrict() == null ? null : productBean.getZzMetrict().getMd5())
                    .putString("operation_area", getOperationArea())
                    , productBean);
        } else if (TextUtils.equals(productType, 4 + "")) {
            // 神策数据统计商品点击
            appendTrackProperties(SensorDataTracker.getInstance().newEvent("click_enter_goods_details")
                    .putString("business_type", productParam.getBusinessType())
                    .putPageInfo("page_id", getPageInfo())
                    .putString("goods_spu_id", productParam.getZljProductId())
                    .putString("goods_model_name", FixProductTrackerHelper.getProductName(productBean))
                    .putInt("operation_index", hasRecommendItem() ? position : (position + 1))
                    .putString("brand_room_id", brandRoomId)
                    .putString("brand_room_name", brandRoomName)
                    .putString("goods_metric", productBean.getZzMetrict() == null ? null : productBean.getZzMetrict().getMd5())
                    .putString("operation_area", getOperationArea())
                    , productBean);
        } else if (TextUtils.equals(productType, "5")) {
            // Type 5 also records the search keyword and the product type itself.
            appendTrackProperties(SensorDataTracker.getInstance().newEvent("click_enter_goods_details")
                    .putPageInfo("page_id", getPageInfo())
                    .putString("goods_id", productParam.getZljProductId())
                    .putString("goods_name", FixProductTrackerHelper.getProductName(productBean))
                    .putInt("operation_index", hasRecommendItem() ? position : (position + 1))
                    .putString("keyword", keyword)
                    .putString("business_type", productParam.getBusinessType())
                    .putString("product_type", productParam.getProductType())
                    .putString("brand_room_id", brandRoomId)
                    .putString("brand_room_name", brandRoomName)
                    .putString("goods_metric", productBean.getZzMetrict() == null ? null : productBean.getZzMetrict().getMd5())
                    .putString("operation_area", getOperationArea())
                    , productBean);
        }
    }
}
