package com.ralbenor.hdphone.mvp.view.product;
import android.text.TextUtils;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchResultContract;
import com.ralbenor.hdphone.mvp.entity.product.FixProductTrackerHelper;
import com.ralbenor.hdphone.mvp.entity.product.ProductContrastBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchParamsForSave;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultParams;
import com.ralbenor.hdphone.mvp.model.product.IProductSearchResultServices;
import com.ralbenor.hdphone.mvp.view.brandPavilion.helper.FilterDialogHolder;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultV2CoreHelper;
import com.ralbenor.hdphone.mvp.view.product.view.EndlessRecyclerOnScrollListener;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/shopping/product/search/resultV2/fragment")
@NBSInstrumented
public class ProductSearchResultV2Fragment
        extends BaseMvpFragment<ProductSearchResultContract.IProductSearchResultPresenter>
        implements ProductSearchResultContract.IProductSearchResultView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView recyclerView;
    private ProductSearchResultContentV2Adapter contentAdapter;
    private final FilterDialogHolder filterDialogHolder = new FilterDialogHolder();

    private String brandIconName = null;
    private String brandId;
    private String brandRoomId = null;
    private String brandRoomName = null;

    private String categoryId;
    private String keyword;
    private String typeId;
    private String sortKey;
    private String keywordType;
    private int requestId;
    private int requestCount;
    private int clickPosition;
    private int beforeExposureIndex;
    private final List<ProductSearchResultBrandBean.QuickSelItem> quickSelItems = new ArrayList<>();

    private String selectedBrandId;
    private String cardModelId;
    private Map<String, BaseProductItemCard.ImageViewBean> imageViewBeanMap = new HashMap<>();

    private int headerCount = -1;

    private void initRecyclerView(){
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (animator != null){
            // Change animations are turned off so that an item refreshed in place is redrawn
            // without a cross-fade flicker.
            animator.setSupportsChangeAnimations(false);
        }
        setupContentAdapter();
        // The adapter starts with null data and is bound to the list right away. Content arrives
        // later through the presenter.
        contentAdapter = new ProductSearchResultContentV2Adapter(null);
        contentAdapter.bindToRecyclerView(recyclerView);
        
        EndlessRecyclerOnScrollListener recordItemScrollListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                getMorePage();
            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onListScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Exposure errors are caught and printed so that a tracking failure never breaks
                // scrolling.
                try {
                    handleItemExposure(recyclerView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrollUp() {
            }

            @Override
            public void onListScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                handleStickHeader(recyclerView);
            }
        };

        recyclerView.addOnScrollListener(recordItemScrollListener);
        contentAdapter.setOnItemClickListener(new ProductSearchResultContentV2Adapter.OnItemClickListener() {
            @Override
            public void onItemChildViewClick(View view, int itemPosition, View childView, int position, Object data) {
                // itemPosition, not the child position, is kept as the click position for later
                // use.
                Logger2.log(logTag, "onItemChildClick position:" + position + " itemPosition:" + itemPosition + " data:" + data);
                clickPosition = itemPosition;
                if (data instanceof ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean) {
                    ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean content = (ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean) data;
                    onContentItemClick(content);
                } else if (childView.getId() == R.id.iv_contrast) {
                    handleContrastAction(childView, data);
                }
            }

            @Override
            public void onActivityModuleClick(ProductListResBean.ActivityModuleBean bean) {
                if (bean != null && !TextUtils.isEmpty(bean.getAdUrl()) && !TextUtils.isEmpty(bean.getTitle())) {
                    if (presenter != null){
                        // An isList of "0" clears the filter tags. Any other value makes the
                        // banner title the sort field.
                        if (TextUtils.equals(bean.isList(), "0")){
                            presenter.addFilterTag(null,null);
                        }else {
                            presenter.setSortField(bean.getTitle(), bean.isList());
                        }
                    }
                    // Property and quick-select state are cleared before the new request, so the
                    // banner search does not inherit old filters.
                    resetProperty();
                    resetQuickSelItems();
                    // The banner title becomes the new search word for this request.
                    startRequestData(bean.getTitle(), getPageTitle(), null);
                }
            }

            @Override
            public void onProductItemClick(View view, int position, int itemPosition) {
                ProductListResBean.ProductListModuleBean.ProductBean item = ProductSearchResultV2CoreHelper.getItem(contentAdapter, position);
                if (item != null){
                    if (ProductSearchResultCoreHelper.shouldTrackExposure(context) 
                            && beforeExposureIndex == 0){
                        handleItemExposure(recyclerView);
                    }
                    handleBackRunNotify();
                    final String jumpUrl = item.getJumpUrl();
                    Logger2.log(logTag,"jumpUrl-->" + jumpUrl);
                    if (!TextUtils.isEmpty(jumpUrl) && context != null){
                        ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
                    }
                    trackProductClick("click_app", "click", position, item);
                    // headerCount stays -1 until a header count is known. Only positions strictly
                    // after the headers take the desktop path, and the index is shifted so the
                    // first item past the headers becomes 1. For example, headerCount 3 and
                    // position 5 passes 2. Everything else falls through to the product-type
                    // switch.
                    if (headerCount != -1 && position > headerCount){
                        handleDesktopAction(item, view, position - headerCount);
                    }else {
                        ProductListResBean.ProductListModuleBean.ProductBean.ProductParamBean productParam = item.getProductParam();
                        if (productParam != null) {
                            // A product type that is missing or not numeric parses to -1 and hits
                            // the default case. Only 1 and 3 to 5 trigger any handling.
                            final int productType = StringUtils.parseInt(productParam.getProductType(), -1);
                            switch (productType) {
                                case 1:
                                    handleProductItem(contentAdapter, position);
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                    handleSpecialProductItem(contentAdapter, position);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                }
            }

            @Override
            public void onBrandInfoClick(View view, int position, ProductSearchResultBrandBean.RecommendBrandInfo brandInfo, BaseQuickAdapter adapter) {
                final int sortType = brandInfo.getSortType();
                brandIconName = brandInfo.getIcon_name();
                switch (sortType) {
                    case 273:
                    case 274:
                    case 275:
                       // The adapter position is zero-based, so position plus one is passed on.
                       handlePropertyAction(brandInfo, position + 1);
                        break;
                    case 276:
                        handleMoreRoomAction(brandInfo, position + 1);
                        break;
                    case 277:
                    case 278:
                    case 279:
                        handleFilterAction();
                        break;
                    case 280:
                        // Any open property popup is closed first so that it does not stay over
                        // the compare view.
                        if (filterDialogHolder.getPropertyPopup() != null
                                && filterDialogHolder.getPropertyPopup().isShowing()) {
                            filterDialogHolder.getPropertyPopup().dismiss();
                        }
                        handleCompareAction();
                        break;
                    default:
                        break;
                }
            }
        });

        contentAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));

    }

    private void resetSearchState(){
        selectedBrandId = null;
        // The card model is reset to "1" together with the brand and quick-select state before the
        // presenter starts a new search.
        cardModelId = "1";
        quickSelItems.clear();
        presenter.startSearch();
        // The header state is set after the search has started, so it reflects the new request.
        setHeaderState(3);
    }

    private void trackEnterGoodsDetails(ProductListResBean.ProductListModuleBean.ProductBean item,int position){
        if (context == null){
            return;
        }
        if (item.getProductParam() == null){
            return;
        }
        final ProductListResBean.ProductListModuleBean.ProductBean.ProductParamBean productParam = item.getProductParam();
        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance().createEvent("click_enter_goods_details")
                .putPage("page_id", getPageInfo())
                .putString("goods_id", productParam.getZljProductId())
                .putString("goods_name", FixProductTrackerHelper.getProductName(item))
                .putInt("operation_index", !hasRecommendItem() ? position + 1: position)
                .putString("keyword", keyword)
                .putString("business_type", productParam.getBusinessType())
                .putString("is_promotion","0")
                .putString("product_type", "1")
                .putString("brand_room_id", brandRoomId)
                .putString("brand_room_name", brandRoomName)
                .putString("goods_metric", item.getZzMetrict() != null ? item.getZzMetrict().getMd5() : null)
                .putString("operation_area",getOperationArea());


        // Goods properties are written first and search properties after them. For a key that
        // appears in both, the search value is the last one put.
        if (BeanUtils.isNotAllEmpty(item.getGoodsProperties())) {
            for (Map.Entry<String, Object> entry : item.getGoodsProperties().entrySet()) {
                sensorData.putObject(entry.getKey(), entry.getValue());
            }
        }

        if (BeanUtils.isNotAllEmpty(item.getSearchProperties())) {
            for (Map.Entry<String, Object> entry : item.getSearchProperties().entrySet()) {
                sensorData.putObject(entry.getKey(), entry.getValue());
            }
        }
        // The event is only sent here, after every property has been added.
        sensorData.track();
    }

    private void removeNotifyListener() {
        ProductSearchResultCoreHelper.removePropertyChangeListener(context, propertyChangeNotifier);
    }

    private void saveSearchParams() {
        // In brand pavilion mode the first request is never saved, so only later requests
        // overwrite the stored search.
        if (isBrandPavilionType() && requestCount == 1){
            return;
        }
        if (presenter != null) {
            Map<String, String> actionMap = new HashMap<>();
            final List<ProductSearchResultParams.ProductActionParams> firstPageParams = presenter.getActionParams();
            if (firstPageParams != null && !firstPageParams.isEmpty()) {
                for (ProductSearchResultParams.ProductActionParams paramsInner : firstPageParams) {
                    // Only the action keys matter. Each one is stored with the fixed value "1",
                    // and a duplicate key is stored once.
                    actionMap.put(paramsInner.getKey(), "1");
                }
            }

            List<String> titleList = new ArrayList<>();
            final ProductSearchResultParams searchParams = presenter.getSearchParams();
            if (searchParams != null) {
                final ProductSearchResultParams.ProductParams productParams = searchParams.getProductParams();
                if (productParams != null) {
                    // The title list always holds type, brand and model in that order when product
                    // params exist. Missing names become empty strings so each position keeps its
                    // meaning.
                    titleList.add(StringUtils.nullToEmpty(productParams.getTypeName()));
                    titleList.add(StringUtils.nullToEmpty(productParams.getBrandName()));
                    titleList.add(StringUtils.nullToEmpty(productParams.getModelName()));
                }
            }

            final ProductSearchParamsForSave productSearchParamsForSave = ProductSearchParamsForSave
                    .getInstance()
                    .init()
                    .setIs_list_activity(presenter.getSortType())
                    .setProp_str(presenter.getSortOrder())
                    .setLabelStr(presenter.getLastSearchWord())
                    .setGap_price_sort(presenter.getBrandId())
                    .setPrice_sort(presenter.getCategoryId())
                    .setModel_id(presenter.getPageTitle())
                    .setBrand_id(presenter.getPropertyIds())
                    .setType_id(presenter.getPriceRange())
                    .setPrice_range(presenter.getKeyword())
                    .setKeyword(keyword)
                    .setAction_key(actionMap)
                    .setTitle_list(titleList)
                    .toJson();

            productSearchParamsForSave.toSave();
        }
    }

    private void addToContrast(final String productId) {
        // When the user is not logged in, the login flow starts and no request is sent.
        if (!isLogin()){
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        showLoading();
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putOpt("productId", productId);
        paramsMap.putOpt("sk", "3");

        HttpServicesFactory.getInstance().create(IProductSearchResultServices.class)
                .addProductContrast(paramsMap)
                .k0(Schedulers.b())
                .R(AndroidSchedulers.mainThread())
                .g0(new Consumer<ProductContrastBean>() {
                    @Override
                    public void accept(ProductContrastBean productContrastBean) throws Exception {
                        hideLoading();
                        // Any response code other than "0" is shown as a toast. The loading state
                        // is hidden in both cases.
                        if (!TextUtils.equals(productContrastBean.getRespCode(), "0")){
                            showToast(productContrastBean.getErrMsg());
                        }else {
                            onAddContrastSuccess(productContrastBean, productId);
                            // The cached image entry for this product is dropped only after a
                            // successful add.
                            imageViewBeanMap.remove(productId);
                            Logger2.log(logTag," zt  mImageViewList : " + imageViewBeanMap.toString());
                        }
                    }
                });

    }
    /**
     * Treats the search as default unless a filter is set. A null argument counts as default. A
     * type name, a brand id with its brand name, a model id with its model name, a price area, or
     * any property param makes it non-default and returns at once. Action params make it
     * non-default only after every other check has passed.
     */
    private boolean isDefaultSearch(ProductSearchResultParams searchResultParams){
        boolean isDefaultSearch = true;
        if (searchResultParams != null) {
            Logger2.log(logTag,"params-->" + searchResultParams.toString());
            final ProductSearchResultParams.ProductParams productParams = searchResultParams.getProductParams();
            if (productParams != null) {
                String brandId = productParams.getBrandId();
                String modelId = productParams.getModelId();
                if (!TextUtils.isEmpty(productParams.getTypeName())){
                    return false;
                }
                if (!TextUtils.isEmpty(brandId) && !TextUtils.isEmpty(productParams.getBrandName())){
                    return false;
                }
                if (!TextUtils.isEmpty(modelId) && !TextUtils.isEmpty(productParams.getModelName())){
                    return false;
                }
            }
            // This check reads the presenter's search params, not the argument. A price area
            // counts as a filter only when those params say no tag is shown.
            if (!presenter.getSearchParams().isNeedShowTag()){
                final ProductSearchResultParams.PriceAreaParams priceAreaParams = searchResultParams.getPriceAreaParams();
                if (priceAreaParams != null && !TextUtils.isEmpty(priceAreaParams.getPriceArea())) {
                    return false;
                }
            }
            final List<ProductSearchResultParams.PropertyParams> propertyParamsList = searchResultParams.getPropertyParams();
            if (propertyParamsList != null && !propertyParamsList.isEmpty()) {
                return false;
            }
            final List<ProductSearchResultParams.ProductActionParams> productActionParamsList = searchResultParams.getProductActionParams();
            if (productActionParamsList != null && !productActionParamsList.isEmpty()) {
                isDefaultSearch = false;
            }

        }
        return isDefaultSearch;
    }

}
