package com.ralbenor.hdphone.mvp.view.product;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.hdphone.dialog.PayOnDeliveryDialog;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchResultContract;
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductContrastBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultTitleTag;
import com.ralbenor.hdphone.mvp.model.product.IProductSearchResultServices;
import com.ralbenor.hdphone.mvp.view.brandPavilion.helper.FilterDialogHolder;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultTracker;
import com.ralbenor.hdphone.mvp.view.product.listener.INotifyPropertyChange;
import com.ralbenor.hdphone.mvp.view.product.listener.IProductSearchPropertyChange;
import com.ralbenor.hdphone.mvp.view.product.manage.NoScrollStaggeredGridLayoutManager;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;
import com.ralbenor.zljuicommentmodule.component.card.BaseWaterfallProductItemCard;
import com.ralbenor.zljuicommentmodule.component.icon.IconFiltrateConditionView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品搜索结果
 */
@Route(path = "/shopping/product/search/resultV2/fragment")
@NBSInstrumented
public class ProductSearchResultV2Fragment
        extends BaseMvpFragment<ProductSearchResultContract.IProductSearchResultPresenter>
        implements ProductSearchResultContract.IProductSearchResultView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int lastVisiblePosition;
    private ArrayList<String> pvNameList;
    private int totalDy;
    private String typeName;
    private String secondTypeId;
    private RecyclerView recyclerView;
    private String seriesName;
    private ImageView backTopView;
    private String searchBrandId;
    private ImageView contrastIcon;
    private String searchModelId;
    private ImageView footprintImage;
    private String searchTypeId;
    private ImageView errorRecoveryImage;
    private String categoryKey;
    private TextView topTips;
    private String keywordType;
    private AppBarLayout appBarLayout;
    private String moduleType;
    private HorizontalScrollView hsvFilterTabs;
    private String listType;
    private IconFiltrateConditionView filtrateConditionView;
    private ProductSearchResultTracker resultTracker;
    private String cardPropsKey;
    private ProductSearchResultContentV2Adapter contentAdapter;
    private String minPrice;
    private IProductSearchPropertyChange propertyChangeListener;
    private String maxPrice;
    private String combineType;
    private String currentSortValue;
    private String sortKey;
    private String gapPriceSort;
    private String filterValue;
    private String contrastStyle;
    private String keyword;
    private String modelName;
    private String cardModelId;
    private String brandName;
    private String categoryId;
    private String recommendType;
    private String productType;
    private String filterSourceId;
    private String filterBrandId;
    private String filterModelId;
    private String brandIconName;
    private String selectedTypeName;
    private String selectedBrandId;
    private boolean isRefresh;
    private int scrollDistance;
    private boolean brandMultiSelect;
    private int beforeExposureIndex;
    private int afterExposureIndex;
    private int contentChildCount;
    private int requestCount;
    private ProductListResBean productListData;
    private int firstVisiblePosition;
    private ArrayList<String> actionKeys;

    // 筛选对话框管理器
    private final FilterDialogHolder filterDialogHolder = new FilterDialogHolder();

    private int page = 1;
    /**
     * Starts at 3, the value updateSortItemStyle treats as the default unselected sort style.
     */
    private int sortState = 3;
    private String pageSource = "";
    private String fromPropertiesTag = null;
    private String extraFilter = null;
    private String searchType = null;
    private boolean firstLoad = true;
    private boolean shieldSearchAnalysis = false;
    private boolean isPriceFilter = false;
    private boolean hasExposed = false;

    private final List<FilterPriceBean.PriceFilterBean> priceFilterList = new ArrayList<>();
    private final List<ProductSearchResultBrandBean.QuickSelItem> quickSelItems = new ArrayList<>();

    private final List<String> appliedFilterList = new ArrayList<>();

    private String dialogShowTag = "dialog_is_show";

    // 存储商品ID到ImageViewBean的映射
    private Map<String, BaseProductItemCard.ImageViewBean> imageViewBeanMap = new HashMap<>();

    private final ParamsMap requestParams = new ParamsMap(16);

    private final INotifyPropertyChange notifyPropertyChangeListener = new INotifyPropertyChange() {
        @Override
        public void onTagRemoved(ProductSearchResultTitleTag tag) {
            if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 11397,
                    new Class[]{ProductSearchResultTitleTag.class}, void.class).isSupported) {
                return;
            }
            if (presenter == null) {
                return;
            }

            // 根据tag的类型，更新对应的筛选条件
            int type = tag.getTagType();
            String tagTitle = tag.getTitleTag();

            // Tag types: 1 clears the category (or, in multi-select brand mode, the series, else
            // brand, else category, plus the model), 2 clears brand and model, 3 clears model
            // only, 5 the price range, 6 a property, 9 a service tag and 10 the service filter.
            switch (type) {
                case 1:
                    // In multi-select brand mode the narrowest non-empty level is cleared first,
                    // series before brand before category.
                    if (isBrandFilterMultiple() && brandMultiSelect) {
                        String selectedBrand = presenter.getBrandId();
                        if (!TextUtils.isEmpty(presenter.getSeriesId())) {
                            presenter.clearSeries();
                        } else if (!TextUtils.isEmpty(selectedBrand)) {
                            presenter.clearBrand();
                        } else {
                            presenter.clearCategory();
                        }
                        presenter.clearModel();
                    } else {
                        presenter.clearCategory();
                    }
                    // Removing a category, brand or model tag also drops the extra params, keyword
                    // and card property key so the remaining search is based on the tag selection
                    // alone.
                    presenter.clearExtraParams();
                    updateSortItemStyle(3);
                    updateFilterItemState(3);
                    keyword = null;
                    cardPropsKey = null;
                    break;
                case 2:
                    presenter.clearBrand();
                    presenter.clearModel();
                    presenter.clearExtraParams();
                    updateFilterItemState(3);
                    keyword = null;
                    cardPropsKey = null;
                    refreshFilterBar();
                    break;
                case 3:
                    presenter.clearModel();
                    presenter.clearExtraParams();
                    updateFilterItemState(3);
                    keyword = null;
                    cardPropsKey = null;
                    refreshFilterBar();
                    break;
                case 5:
                    presenter.updatePriceRange(null, null);
                    // The price popup position goes back to 0 so the price dialog no longer shows
                    // the removed range as selected.
                    filterDialogHolder.setPricePopupPosition(0);
                    onFilterTagRemoved(type);
                    break;
                case 6:
                    presenter.removePropertyTag(tagTitle);
                    removePropertyFilter(tagTitle);
                    onFilterTagRemoved(type);
                    break;
                case 9:
                    presenter.removeServiceTag(tagTitle);
                    onFilterTagRemoved(type);
                    break;
                case 10:
                    presenter.setServiceFilter(null, null);
                    break;
            }

            // The tag list is only rebuilt while selected tags remain.
            if (presenter.hasSelectedTags()) {
                refreshTagList();
            }

            // 埋点记录取消操作
            String cancelKey = "取消_" + tagTitle;
            // The third argument is "1" only when the search came from a properties tag, otherwise
            // null.
            trackCancelOperation(cancelKey, getTrackPageSource(), fromPropertiesTag != null ? "1" : null);
            // If filters are still set, the filtered results are shown; otherwise the list,
            // exposure state and products are reloaded from scratch.
            if (isNotDefaultSearchParam(presenter.getSearchParams())) {
                showFilterResult();
            } else {
                resetContentList();
                resetExposureData();
                refreshProductList();
            }
        }
    };

    private final ArrayList<String> pendingProductIds = new ArrayList<>();
    private final ArrayList<String> pendingBusinessTypes = new ArrayList<>();
    private final ArrayList<String> pendingIndexes = new ArrayList<>();
    private final List<String> pendingMetrics = new ArrayList<>();
    private final List<String> pendingGoodsProperties = new ArrayList<>();
    private final List<String> pendingSearchProperties = new ArrayList<>();
    /**
     * -1 until a header count is known.
     */
    private int headerCount = -1;

    /**
     * 根据筛选状态更新排序项样式
     */
    private void updateSortItemStyle(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 11313,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // State 3 is the default gray down arrow, state 2 a red down arrow, and any other state a
        // red up arrow.
        switch (state) {
            case 3:
                setFilterItemStyle(filtrateConditionView.getTvSort(), com.ralbenor.hdphone.R.color.text_color_111111,
                        com.ralbenor.hdphone.R.drawable.icon_down_gray);
                break;
            case 2:
                setFilterItemStyle(filtrateConditionView.getTvSort(), com.ralbenor.hdphone.R.color.text_color_FF1A1A,
                        com.ralbenor.hdphone.R.drawable.icon_down_red);
                break;
            default:
                setFilterItemStyle(filtrateConditionView.getTvSort(), com.ralbenor.hdphone.R.color.text_color_FF1A1A,
                        com.ralbenor.hdphone.R.drawable.icon_up_red);
                break;
        }
    }

    private void showPayOnDeliveryDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11239, new Class[0], void.class).isSupported) {
            return;
        }
        // A user who is not logged in is sent to login for result with request code 1 and the
        // dialog is not shown.
        if (!isLogin()) {
            LoginManager.getInstance().loginDialogWithCode(getActivity(), 1);
            return;
        }
        String pageTag = getPageTag();
        PayOnDeliveryDialog dialog = new PayOnDeliveryDialog(context, pageTag);
        dialog.setOnPhoneListener(phone -> onPhoneSubmit(phone));
        dialog.show();
    }

    @SensorsDataInstrumented
    private void onMindPushClick(ProductListResBean.ProductListModuleBean.ProductBean.MindPush push, View view) {
        if (PatchProxy.proxy(new Object[]{push, view}, this, changeQuickRedirect, false, 11330,
                new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.MindPush.class, View.class},
                void.class).isSupported) {
            return;
        }
        String jumpUrl = push.getJumpUrl();
        // An empty jump URL is ignored, but the push view is still hidden and the click still
        // tracked.
        if (!TextUtils.isEmpty(jumpUrl)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
        }
        hideMindPushView();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 选中推荐品牌/型号/分类后刷新列表
     */
    private void selectRecommendBrand(ProductSearchResultBrandBean.RecommendBrandInfo info, int position) {
        if (PatchProxy.proxy(new Object[]{info, new Integer(position)}, this, changeQuickRedirect, false, 11234,
                new Class[]{ProductSearchResultBrandBean.RecommendBrandInfo.class, int.class}, void.class).isSupported) {
            return;
        }
        if (presenter == null) {
            return;
        }
        String typeId = info.getType_id();
        String brandId = info.getBrand_id();
        String modelId = info.getModel_id();
        String iconName = info.getIcon_name();
        // The most specific non-empty, non-"0" id wins: a model also sets its brand and type, a
        // brand also sets its type, and the icon name is only passed to the level that was chosen.
        if (!TextUtils.isEmpty(modelId) && !TextUtils.equals(modelId, "0")) {
            presenter.setModel(modelId, iconName);
            presenter.setBrand(brandId, null);
            presenter.setType(typeId, null);
        } else if (!TextUtils.isEmpty(brandId) && !TextUtils.equals(brandId, "0")) {
            presenter.setBrand(brandId, iconName);
            presenter.setType(typeId, null);
        } else if (!TextUtils.isEmpty(typeId) && !TextUtils.equals(typeId, "0")) {
            presenter.setType(typeId, iconName);
        } else {
            // When all three ids are empty or "0", the category selection is cleared instead.
            presenter.clearCategory();
        }
        // Keyword and card property key are dropped so the new brand, model or type selection is
        // not combined with the previous text search.
        updateSortItemStyle(2);
        keyword = null;
        cardPropsKey = null;
        resetScrollPosition();
        refreshSelectedTags();
        // The page is reset before the refresh so the new results start from page 1.
        resetPage();
        refreshProductList();
        resultTracker.trackRecommendBrandClick(info.getIcon_name(), getTrackKeyword(), position, "10017.4");
    }

    /**
     * 判断商品当前是否在可见区域内
     */
    private boolean isProductVisible(String productId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{productId}, this, changeQuickRedirect, false, 11224,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A product with no recorded ImageViewBean has no known position, so it is treated as not
        // visible.
        if (imageViewBeanMap.get(productId) == null) {
            return false;
        }
        int position = imageViewBeanMap.get(productId).getPosition();
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            // Sized 2 to match the two spans of the grid manager; the find calls fill one entry
            // per span.
            int[] firstPositions = new int[2];
            int[] lastPositions = new int[2];
            layoutManager.findFirstVisibleItemPositions(firstPositions);
            layoutManager.findLastVisibleItemPositions(lastPositions);
            // Only the first span's entries of the two position arrays are compared, so an item is
            // counted visible when its adapter position falls between the first and last visible
            // items of span 0.
            return position >= firstPositions[0] && position <= lastPositions[0];
        }
        // With any layout manager other than a staggered grid, visibility cannot be judged here
        // and false is returned.
        return false;
    }

    private void initLayoutManager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11254, new Class[0], void.class).isSupported) {
            return;
        }
        if (TextUtils.equals("1", "2")) {
            recyclerView.setPadding(Dimen2Utils.dpToPx(context, 12.0F), 0, Dimen2Utils.dpToPx(context, 8.0F), 0);
            // The constant comparison of "1" with "2" is always false, so only the else branch
            // runs and every list gets a padding-free two-column vertical grid with item
            // decoration.
            NoScrollStaggeredGridLayoutManager manager = new NoScrollStaggeredGridLayoutManager(2, 1);
            recyclerView.setLayoutManager(manager);
        } else {
            recyclerView.setPadding(0, 0, 0, 0);
            NoScrollStaggeredGridLayoutManager manager = new NoScrollStaggeredGridLayoutManager(2, 1);
            // The decoration is added before the layout manager is set, so the first layout pass
            // already uses these offsets.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                private boolean isWaterfallCard(View view) {
                    return view instanceof BaseWaterfallProductItemCard;
                }

                private boolean isProductItemCard(View view) {
                    return view instanceof BaseProductItemCard;
                }

                @Override
                public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView parent,
                        @NonNull RecyclerView.State state) {
                    if (PatchProxy.proxy(new Object[]{rect, view, parent, state}, this, changeQuickRedirect, false,
                            11409, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class},
                            void.class).isSupported) {
                        return;
                    }
                    if (isWaterfallCard(view)) {
                        // Offsets are applied only when both the layout manager and the item's
                        // layout params are staggered-grid types, because the cast to
                        // StaggeredGridLayoutManager.LayoutParams below needs that.
                        if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager
                                && view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                            // 左右两列使用不同的间距
                            if ((((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() & 1)
                                    == 0) {
                                rect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 12.0F);
                                rect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 4.5F);
                            } else {
                                rect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 12.0F);
                                rect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 4.5F);
                            }
                            rect.bottom = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 9.0F);
                        }
                    } else {
                        // Non-waterfall cards get no offsets; this call's result is discarded, so
                        // the rect stays at zero.
                        isProductItemCard(view);
                    }
                }
            });
            recyclerView.setLayoutManager(manager);
        }
    }

    /**
     * 请求商品对比数据
     */
    private void requestProductContrast(String productId) {
        if (PatchProxy.proxy(new Object[]{productId}, this, changeQuickRedirect, false, 11220, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        // A contrast request already running with this id is not started again, so repeated taps
        // send one request.
        if (isRequestRunning(352272)) {
            return;
        }
        showLoading();
        ParamsMap map = new ParamsMap();
        map.putOpt("productId", productId);
        map.putOpt("sk", "3");
        HttpServicesFactory.getInstance().create(IProductSearchResultServices.class).getProductContrast(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            public void onContrastResult(ProductContrastBean bean) throws Exception {
                if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 11407,
                        new Class[]{ProductContrastBean.class}, void.class).isSupported) {
                    return;
                }
                dismissLoading();
                // Any response code other than "0" is an error; its message is shown and no
                // contrast is displayed.
                if (!TextUtils.equals(bean.getRespCode(), "0")) {
                    showToast(bean.getErrMsg());
                    return;
                }
                showProductContrast(bean, productId);
            }

            @Override
            public void accept(Object o) throws Exception {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 11408,
                        new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                // The raw Consumer receives an Object, which is cast to ProductContrastBean before
                // handling.
                onContrastResult((ProductContrastBean) o);
            }
        });
    }

    private void exposeRecyclerViewItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11329, new Class[0], void.class).isSupported) {
            return;
        }
        // Exposure failures are caught and printed so an error while measuring visible items does
        // not break scrolling.
        try {
            exposeVisibleItems(recyclerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
