package com.ralbenor.hdphone.mvp.view.product;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.GsonUtils;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchResultContract;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultParams;
import com.ralbenor.hdphone.mvp.view.brandPavilion.helper.FilterDialogHolder;
import com.ralbenor.hdphone.mvp.view.helper.FiltrateItemHelper;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSourceParamsHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljuicommentmodule.component.icon.IconFiltrateConditionView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：商品搜索结果Fragment V2版本
 */
@Route(path = "/shopping/product/search/resultV2/fragment")
@NBSInstrumented
public class ProductSearchResultV2Fragment extends
        BaseMvpFragment<ProductSearchResultContract.IProductSearchResultPresenter>
        implements ProductSearchResultContract.IProductSearchResultView {

    private final FilterDialogHolder filterDialogHolder = new FilterDialogHolder();
    private String keyword, keywordType, listType;
    private ProductSearchResultContentV2Adapter contentAdapter;
    private int page = 1;

    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isRefresh;
    private int requestCount;
    private String typeId;
    private String brandId;
    private String cardModelId;

    private String moduleType;
    private String selectedBrandId;

    private String brandRoomId = null;
    private String brandRoomName = null;
    private IconFiltrateConditionView filtrateConditionView;
    private boolean hasMore = true;
    private final List<ProductSearchResultBrandBean.QuickSelItem> quickSelItems = new ArrayList<>();
    private int beforeExposureIndex;
    private int afterExposureIndex;
    private int headerCount = -1;         // -1 表示未设置；大于它的位置按相对序号单独收集曝光
    private final ArrayList<String> pendingProductIds = new ArrayList<>();
    private final ArrayList<String> pendingBusinessTypes = new ArrayList<>();
    private final ArrayList<String> pendingIndexes = new ArrayList<>();
    private final List<String> pendingMetrics = new ArrayList<>();
    private final List<String> pendingGoodsProperties = new ArrayList<>();
    private final List<String> pendingSearchProperties = new ArrayList<>();

    private int requestId;

    private void requestSearchResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11273, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a presenter the request is skipped and requestCount stays unchanged.
        if (presenter == null) {
            Logger2.d(TAG, "getPreciseSearchResult presenter is null");
            return;
        }
        // requestCount counts attempts that got past the presenter null check, including requests
        // later cancelled.
        requestCount += 1;
        saveSearchParams();

        Map<String, String> map = new HashMap<>();

        map.put("page", String.valueOf(page));
        map.put("groupId", getGroupId());

        // Presenter filters are added only when non-empty, so cleared filters drop out of the
        // request instead of being sent as blank values.
        if (!TextUtils.isEmpty(presenter.getPropStr())) map.put("propStr", presenter.getPropStr());
        if (!TextUtils.isEmpty(presenter.getGapPriceSort())) map.put("gapPriceSort", presenter.getGapPriceSort());
        if (!TextUtils.isEmpty(presenter.getPriceSort())) map.put("priceSort", presenter.getPriceSort());
        if (!TextUtils.isEmpty(presenter.getModelId())) map.put("modelId", presenter.getModelId());
        if (!TextUtils.isEmpty(presenter.getBrandId())) map.put("brandId", presenter.getBrandId());
        if (!isBrandPavilionType() && !TextUtils.isEmpty(presenter.getCateId())) {
            // 品牌馆不传 cateId
            map.put("cateId", presenter.getCateId());
        }
        if (!TextUtils.isEmpty(presenter.getPriceRange())) map.put("priceRange", presenter.getPriceRange());

        if (!TextUtils.isEmpty(keyword)) map.put("keyword", keyword);
        if (!TextUtils.isEmpty(keywordType)) map.put("keywordType", keywordType);
        // fromPage is always "2" for this fragment.
        map.put("fromPage", "2");
        if (!TextUtils.isEmpty(listType)) map.put("listType", listType);
        if (!TextUtils.isEmpty(typeId)) map.put("typeIdStr", typeId);
        if (!TextUtils.isEmpty(brandId)) map.put("brandIdStr", brandId);

        List<ProductSearchResultParams.ProductActionParams> list = presenter.getActionParams();
        if (!BeanUtils.isEmpty(list)) {
            for (ProductSearchResultParams.ProductActionParams element : list) {
                // Every selected action is sent as its own key with the value "1". If two actions
                // share a key, they collapse into one entry.
                map.put(element.getKey(), "1");
            }
        }
        // "sf" takes selectedBrandId first and falls back to cardModelId. It is left out when both
        // are empty.
        if (!TextUtils.isEmpty(selectedBrandId)) {
            map.put("sf", selectedBrandId);
        } else if (!TextUtils.isEmpty(cardModelId)) {
            map.put("sf", cardModelId);
        }

        map.put("appInfos", ProductSourceParamsHelper.getAppInfos());
        // Any request still running is cancelled before a new one starts, and requestId is
        // overwritten. Only the newest request's id is kept.
        if (isRequestPending(requestId)) {
            cancelRequest(requestId);
        }
        if (presenter != null) {
            requestId = presenter.getPreciseSearchResult(map, 352269);
        }
    }

    private void updateSynthesizeState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11339, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The tag is reset to an empty string before the state is chosen, even when the presenter
        // is null.
        filtrateConditionView.getTvSynthesize().setTag("");
        if (presenter != null) {
            String synthesizeText = filtrateConditionView.getTvSynthesize().getTextView().getText().toString().trim();
            // State 3 is used only when neither price sort is set and the synthesize label differs
            // from the first filter title. Every other case uses state 2.
            if (TextUtils.isEmpty(presenter.getPriceSort())
                    && TextUtils.isEmpty(presenter.getGapPriceSort())
                    && !TextUtils.equals(synthesizeText, FiltrateItemHelper.getItems(FiltrateItemHelper.FiltrateKey.FILTRATE_TITLE)[0])) {
                setSortState(3);
            } else {
                setSortState(2);
            }
        }
    }

    private void trackAppClick(String operationModule) {
        if (PatchProxy.proxy(new Object[]{operationModule}, this, changeQuickRedirect, false, 11270, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance()
                .newEvent("click_app")
                .putPageInfo("page_id", getPageInfo())
                .putString("operation_module", operationModule)
                .putString("brand_room_id", brandRoomId)
                .putString("brand_room_name", brandRoomName)
                .putString("operation_area", getOperationArea())
                .send();
    }

    private void trackOperationClick(String operationModule) {
        if (PatchProxy.proxy(new Object[]{operationModule}, this, changeQuickRedirect, false, 11290, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newEvent("click_app")
                .setPageId("10017")
                .putString("operation_area", "10017.4")
                .putString("operation_module", operationModule)
                .send();
    }

    private String[] getFiltrateTitles() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11197, new Class[0], String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        return FiltrateItemHelper.getItems(FiltrateItemHelper.FiltrateKey.FILTRATE_TITLE);
    }

    private String getOperationArea() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11322, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The operation area is set only in a brand room. Elsewhere it is null and is passed to
        // the tracker that way.
        return ProductSearchResultCoreHelper.isBrandRoom(searchConfig) ? "10016.1" : null;
    }

    private int findVisiblePosition(RecyclerView.LayoutManager layoutManager, int maxFinished, int minVisible) {
        Object[] objArr = {layoutManager, new Integer(maxFinished), new Integer(minVisible)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Integer.TYPE;
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 11321, new Class[]{RecyclerView.LayoutManager.class, cls, cls}, cls);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // In the brand room branch, the method returns maxFinished unchanged and records its
        // result in beforeExposureIndex.
        int i = maxFinished;
        if (ProductSearchResultCoreHelper.isBrandRoom(searchConfig)) {
            // In a brand room this scans back from maxFinished to minVisible. The first position
            // past the current watermark that shows more than half its height becomes the new
            // beforeExposureIndex.
            if (i >= beforeExposureIndex) {
                for (int j = i; j >= minVisible; j--) {
                    View view = layoutManager.findViewByPosition(j);
                    Rect rect = new Rect();
                    // getGlobalVisibleRect returns false when the view is fully off screen, and
                    // such views are skipped.
                    if (view != null && view.getGlobalVisibleRect(rect) && j > beforeExposureIndex) {
                        view.getGlobalVisibleRect(rect);
                        if (rect.height() > view.getHeight() / 2) {
                            beforeExposureIndex = j;
                            Logger2.d(TAG, "满足条件 " + j);
                            break;
                        }
                    }
                }
            }
        } else {
            View view2 = layoutManager.findViewByPosition(maxFinished);
            Rect rect2 = new Rect();
            if (view2 != null) {
                view2.getGlobalVisibleRect(rect2);
                // Outside a brand room, the last position counts as seen only if at least half of
                // it is visible. Otherwise the previous position is returned.
                if (rect2.height() < view2.getHeight() / 2) {
                    i--;
                    Logger2.d(TAG, "满足条件 " + i);
                }
            }
        }
        return i;
    }

    private void refreshContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11209, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Filter state is reset and listeners are notified before the config and filter properties
        // are fetched again, so the new data is applied to a cleared state.
        resetFilterState();
        onFilterDataChanged();
        requestSearchConfig();
        requestFilterProperties();
    }

    private void handleProductItem(ProductSearchResultContentV2Adapter adapter, int position) {
        // Positions outside the adapter data are ignored, so no detail event is tracked for them.
        if (PatchProxy.proxy(new Object[]{adapter, new Integer(position)}, this, changeQuickRedirect, false, 11247, new Class[]{ProductSearchResultContentV2Adapter.class, Integer.TYPE}, Void.TYPE).isSupported || !BeanUtils.containIndex(adapter.getData(), position)) {
            return;
        }
        Logger2.d(TAG, "position = " + position);
        trackEnterGoodsDetails((ProductListResBean.ProductListModuleBean.ProductBean) adapter.getData().get(position), position);
    }

    private void onLoadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11249, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadNextPage();
    }

    private void loadNextPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11251, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // No page is loaded while a request is pending or after hasMore is false. This keeps page
        // from being incremented twice for one response.
        if (hasMore && !isRequestPending(requestId)) {
            // page increases before the request is built, and requestSearchResult reads this new
            // value.
            page++;
            isRefresh = false;
            // moduleType "1" goes through requestSearchResult. Every other value, including null,
            // goes through loadPreciseSearchResult.
            if (TextUtils.equals(moduleType, "1")) {
                requestSearchResult();
            } else {
                loadPreciseSearchResult();
            }
        }
    }

    private void trackFilterClick(String operationModule, String filterContent, String isBottom) {
        // Filter clicks are not tracked without a searchConfig, or when the content is empty or
        // the literal "{}".
        if (PatchProxy.proxy(new Object[]{operationModule, filterContent, isBottom}, this, changeQuickRedirect, false, 11309, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported
                || searchConfig == null || BeanUtils.isEmpty(filterContent) || TextUtils.equals("{}", filterContent)) {
            return;
        }
        SensorDataTracker.getInstance()
                .newEvent("click_filter_goods")
                .putPageInfo("page_id", getPageInfo())
                .putString("operation_module", operationModule)
                .putString("filter_content", filterContent)
                .putString("is_bottom", isBottom)
                .putString("brand_room_id", brandRoomId)
                .putString("brand_room_name", brandRoomName)
                .putString("operation_area", getOperationArea())
                .send();
    }

    private void trackGoodsExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11323, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any exception while building or sending exposure is caught and printed so scrolling is
        // not interrupted.
        try {
            // Nothing is reported unless the visible watermark has moved forward and both ends are
            // valid positions in the adapter data.
            if (beforeExposureIndex > afterExposureIndex
                    && BeanUtils.containIndex(contentAdapter.getData(), beforeExposureIndex)
                    && BeanUtils.containIndex(contentAdapter.getData(), afterExposureIndex)) {
                // The index sent is p - i + 1, which is a 1-based count among products that skips
                // the leading header items. For example, p = 3 with i = 2 sends "2".
                int i = countUncardedHeaders();

                ArrayList<String> productIds = new ArrayList<>();
                ArrayList<String> businessTypes = new ArrayList<>();
                ArrayList<String> indexes = new ArrayList<>();
                ArrayList<String> metrics = new ArrayList<>();
                List<String> goodsProperties = new ArrayList<>();
                List<String> searchProperties = new ArrayList<>();

                // The range starts right after the last reported position, so each item is
                // reported once. The exception is a watermark of 0, where position 0 is included.
                // For example, afterExposureIndex 5 and beforeExposureIndex 12 report positions 6
                // to 12.
                for (int p = afterExposureIndex == 0 ? 0 : afterExposureIndex + 1; p <= beforeExposureIndex; p++) {
                    ProductListResBean.ProductListModuleBean.ProductBean bean =
                            (ProductListResBean.ProductListModuleBean.ProductBean) contentAdapter.getData().get(p);
                    if (bean == null) continue;

                    // Every non-null bean in the range gets an area_show call, whether or not it
                    // has a product id.
                    trackRecoveryOperation("area_show", "explosure", p, bean);

                    // Once headerCount is set, positions after it go to the pending lists with an
                    // index relative to headerCount. For example, p = 8 with headerCount 5 gives
                    // 3. The pending data is sent only when p reaches beforeExposureIndex.
                    if (headerCount != -1 && p > headerCount) {
                         collectExposure(
                                 bean,
                                p - headerCount,
                                p == beforeExposureIndex);
                    } else {
                        if (bean.getProductParam() != null
                                && !TextUtils.isEmpty(bean.getProductParam().getZljProductId())) {
                            productIds.add(bean.getProductParam().getZljProductId());
                            businessTypes.add(bean.getProductParam().getBusinessType());
                            indexes.add(String.valueOf(p -i + 1));
                            goodsProperties.add(GsonUtils.toJson(bean.getGoodsProperties()));
                            searchProperties.add(GsonUtils.toJson(bean.getSearchProperties()));
                            if (bean.getZzMetrict() != null) {
                                metrics.add(bean.getZzMetrict().getMd5());
                            }
                        }
                    }
                }
                // The watermark advances before the empty and size checks, so positions dropped by
                // those checks are not retried on the next scroll.
                afterExposureIndex = beforeExposureIndex;
                if (BeanUtils.isEmpty(indexes)) {
                    return;
                }
                int productSize = productIds.size();
                int businessTypeSize = businessTypes.size();
                int indexSize = indexes.size();
                int metricsSize = metrics.size();
                // 检查各集合的大小是否相等
                if (metricsSize != productSize || productSize != businessTypeSize || businessTypeSize != indexSize) {
                    return;
                }
                // Products go out in batches of at most 100. For example, 250 products give count
                // 3, with batches 0–99, 100–199 and 200–249.
                int count = productSize / 100;
                int remainderSize = productSize % 100;
                if (remainderSize > 0) {
                    count += 1;
                }
                Logger2.d(TAG, "count: " + count + " remainderSize: " + remainderSize);
                for (int l = 0; l < count; l++) {
                    List<String> productSubList = new ArrayList<>();
                    List<String> businessSubList = new ArrayList<>();
                    List<String> indexSubList = new ArrayList<>();
                    List<String> metricsSubList = new ArrayList<>();
                    List<String> goodsPropertiesList = new ArrayList<>();
                    List<String> searchPropertiesList = new ArrayList<>();

                    if (l == count - 1) {
                        // The last batch runs to the end of each list. The other batches are
                        // exactly 100 long.
                        productSubList = productIds.subList(l * 100, productSize);
                        businessSubList = businessTypes.subList(l * 100, businessTypeSize);
                        indexSubList = indexes.subList(l * 100, indexSize);
                        metricsSubList = metrics.subList(l * 100, indexSize);
                        goodsPropertiesList = goodsProperties.subList(l * 100, indexSize);
                        searchPropertiesList = searchProperties.subList(l * 100, indexSize);
                    } else {
                        productSubList = productIds.subList(l * 100, (l + 1) * 100);
                        businessSubList = businessTypes.subList(l * 100, (l + 1) * 100);
                        indexSubList = indexes.subList(l * 100, (l + 1) * 100);
                        metricsSubList = metrics.subList(l * 100, (l + 1) * 100);
                        goodsPropertiesList = goodsProperties.subList(l * 100, (l + 1) * 100);
                        searchPropertiesList = searchProperties.subList(l * 100, (l + 1) * 100);
                    }
                    Logger2.d(TAG,
                            " productSubList size: " + productSubList.size()
                                    + " businessSubList size: " + businessSubList.size()
                                    + " indexSubList size: " + indexSubList.size());
                    SensorDataTracker.getInstance()
                            .newEvent("explosure_goods_list")
                            .putPageInfo("page_id", getPageInfo())
                            .putList("goods_ids", productSubList)
                            .putList("business_types", businessSubList)
                            .putList("operation_indexes", indexSubList)
                            .putString("brand_room_id", brandRoomId)
                            .putString("brand_room_name", brandRoomName)
                            .putString("operation_area", getOperationArea())
                            .putList("goods_metrics", metricsSubList)
                            .putList("goods_properties", goodsPropertiesList)
                            .putList("search_properties", searchPropertiesList)
                            .sendBatch();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void collectExposure(
            ProductListResBean.ProductListModuleBean.ProductBean bean,
            int position,
            boolean isLast) {
        if (PatchProxy.proxy(
                new Object[]{bean, new Integer(position), new Byte(isLast ? (byte) 1 : (byte) 0)},
                this,
                changeQuickRedirect, false, 11324,
                new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class, int.class, boolean.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Only beans with a non-empty product id are queued. Metrics are added only when present,
        // so pendingMetrics can be shorter than the other lists.
        if (bean.getProductParam() != null && !TextUtils.isEmpty(bean.getProductParam().getZljProductId())) {
            pendingProductIds.add(bean.getProductParam().getZljProductId());
            pendingBusinessTypes.add(bean.getProductParam().getBusinessType());
            pendingIndexes.add(String.valueOf(position));

            pendingGoodsProperties.add(JsonUtils.toJson(bean.getGoodsProperties()));
            pendingSearchProperties.add(JsonUtils.toJson(bean.getSearchProperties()));

            if (bean.getZzMetrict() != null) {
                pendingMetrics.add(bean.getZzMetrict().getMd5());
            }
        }
        // Pending items are flushed only for the last position of the current range. If nothing is
        // queued, nothing is sent.
        if (isLast) {
            if (BeanUtils.isEmpty(pendingIndexes)) {
                return;
            }
            int productSize = pendingProductIds.size();
            int businessTypeSize = pendingBusinessTypes.size();
            int indexSize = pendingIndexes.size();
            int metricsSize = pendingMetrics.size();
            // This check leaves out metricsSize, and the last batch slices metrics by its own
            // size.
            if (productSize != businessTypeSize || businessTypeSize != indexSize) {
                return;
            }
            // 每批最多100个元素分批上报
            int count = productSize / 100;
            int remainderSize = productSize % 100;
            if (remainderSize > 0) {
                count += 1;
            }
            Logger2.d(TAG, "count: " + count + " remainderSize: " + remainderSize);
            for (int l = 0; l < count; l++) {
                List<String> productSubList;
                List<String> businessSubList;
                List<String> indexSubList;
                List<String> metricsSubList;
                List<String> goodsPropertiesList;
                List<String> searchPropertiesList;
                if (l == count - 1) {
                    productSubList = pendingProductIds.subList(l * 100, productSize);
                    businessSubList = pendingBusinessTypes.subList(l * 100, businessTypeSize);
                    indexSubList = pendingIndexes.subList(l * 100, indexSize);
                    // Metrics use their own size here because that list may be shorter than the
                    // others.
                    metricsSubList = pendingMetrics.subList(l * 100, metricsSize);
                    goodsPropertiesList = pendingGoodsProperties.subList(l * 100, indexSize);
                    searchPropertiesList = pendingSearchProperties.subList(l * 100, indexSize);
                } else {
                    productSubList = pendingProductIds.subList(l * 100, (l + 1) * 100);
                    businessSubList = pendingBusinessTypes.subList(l * 100, (l + 1) * 100);
                    indexSubList = pendingIndexes.subList(l * 100, (l + 1) * 100);
                    metricsSubList = pendingMetrics.subList(l * 100, (l + 1) * 100);
                    goodsPropertiesList = pendingGoodsProperties.subList(l * 100, (l + 1) * 100);
                    searchPropertiesList = pendingSearchProperties.subList(l * 100, (l + 1) * 100);
                }
                SensorDataTracker.getInstance()
                        .newEvent("explosure_goods_list")
                        .putPageClass("page_id", ProductSearchResultActivity.class)
                        .putList("goods_ids", productSubList)
                        .putList("business_types", businessSubList)
                        .putList("operation_indexes", indexSubList)
                        .putList("goods_metrics", metricsSubList)
                        .putString("operation_area", "10017.3")
                        .putList("goods_properties", goodsPropertiesList)
                        .putList("search_properties", searchPropertiesList)
                        .sendBatch();
                // The pending lists are cleared after a send so later ranges start empty.
                pendingProductIds.clear();
                pendingBusinessTypes.clear();
                pendingIndexes.clear();
                pendingMetrics.clear();
                pendingGoodsProperties.clear();
                pendingSearchProperties.clear();
            }
        }
    }

    private String joinSelectValues(ProductSearchResultBrandBean.QuickSelItem item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 11292, new Class[]{ProductSearchResultBrandBean.QuickSelItem.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder builder = new StringBuilder();
        // Value names of every quick-select item with the same itemId are joined with commas, for
        // example "A,B". With no match, the result is an empty string.
        for (ProductSearchResultBrandBean.QuickSelItem select : quickSelItems) {
            if (TextUtils.equals(select.getItemId(), item.getItemId())) {
                List<ProductSearchResultBrandBean.SelectValues> list = select.getSelectValues();
                if (!BeanUtils.isEmpty(list)) {
                    boolean add = false;
                    for (ProductSearchResultBrandBean.SelectValues v : list) {
                        if (add) {
                            builder.append(",");
                        }
                        builder.append(v.getValName());
                        add = true;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(builder.toString())) {
            return "";
        }
        return builder.toString();
    }

    private void finishInitialLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11298, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // On a refresh the loading item is added first. Then hasMore is set to false, which stops
        // loadNextPage from requesting further pages.
        if (isRefresh) {
            addLoadingItem();
        }
        hasMore = false;
        appendExtraItem();
    }
}
