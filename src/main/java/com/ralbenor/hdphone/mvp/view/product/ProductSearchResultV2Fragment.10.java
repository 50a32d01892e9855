package com.ralbenor.hdphone.mvp.view.product;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.common.browse.LatestBrowseCallbacks;
import com.ralbenor.hdphone.mvp.common.browse.LatestBrowseHttpRequest;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchResultContract;
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseAddBean;
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchParamsForSave;
import com.ralbenor.hdphone.mvp.view.brandPavilion.helper.FilterDialogHolder;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultV2CoreHelper;
import com.ralbenor.hdphone.mvp.view.product.view.SelectItemView;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljuicommentmodule.component.icon.IconFiltrateConditionView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Route(path = "/shopping/product/search/resultV2/fragment")
@NBSInstrumented
public class ProductSearchResultV2Fragment extends BaseMvpFragment<ProductSearchResultContract.IProductSearchResultPresenter> implements ProductSearchResultContract.IProductSearchResultView {
    private static final String LABEL_MORE_FILTER = "更多筛选";
    private static final String LABEL_MORE_MODEL = "更多机型";
    private static final String LABEL_MORE_BRAND = "更多品牌";
    private static final String LABEL_MORE = "更多";
    private static final String BRAND_PAVILION_BOTTOM = "type_brand_pavilion_bottom";
    private static final String BRAND_PAVILION_TOP = "type_brand_pavilion_top";
    public static ChangeQuickRedirect changeQuickRedirect;
    private IconFiltrateConditionView filtrateConditionView;
    private ImageView backTopView;
    private ProductSearchResultContentV2Adapter contentAdapter;
    private String keyword;
    private String keywordType;
    private String moduleType;
    private String listType;
    private final FilterDialogHolder filterDialogHolder = new FilterDialogHolder();
    private String selectedTypeName;
    private boolean brandCanMore;
    private int page = 1;
    private int contentChildCount;
    private String fragmentType = "";
    private String brandRoomId = null;
    private String brandRoomName = null;
    private final List<ProductSearchResultBrandBean.QuickSelItem> quickSelItems = new ArrayList<>();
    private ProductListResBean productListData;
    private int headerCount = -1;

    private void applyQuickSelectItem(ProductSearchResultBrandBean.QuickSelItem quickSelItem,
                                      SelectItemView selectItemView,
                                      List<ProductSearchResultBrandBean.SelectValues> selectedList) {
        // Every method first offers its arguments to the Robust hot-patch proxy; when a patch is
        // installed and reports isSupported, the patched body runs instead and this method returns
        // at once, so the proxy call must stay the first statement.
        if (PatchProxy.proxy(new Object[]{quickSelItem, selectItemView, selectedList}, this, changeQuickRedirect, false, 11262, new Class[]{ProductSearchResultBrandBean.QuickSelItem.class, SelectItemView.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the values marked as selected are kept; an empty result means the quick filter is
        // cleared.
        List<ProductSearchResultBrandBean.SelectValues> selectValues = new ArrayList<>();
        for (ProductSearchResultBrandBean.SelectValues selectValue : selectedList) {
            if (selectValue.isSelected()) {
                selectValues.add(selectValue);
            }
        }
        quickSelItem.setSelect(!BeanUtils.isEmpty(selectValues));
        boolean isNotSelect = true;
        // At most one stored entry per item id: an existing one is updated, or removed when
        // nothing is selected any more. Removing inside the loop is acceptable only because the
        // loop breaks right after.
        for (int i = 0; i < quickSelItems.size(); i++) {
            ProductSearchResultBrandBean.QuickSelItem item = quickSelItems.get(i);
            if (item != null && TextUtils.equals(item.getItemId(), quickSelItem.getItemId())) {
                if (BeanUtils.isEmpty(selectValues)) {
                    quickSelItems.remove(i);
                } else {
                    item.setSelectValues(selectValues);
                }
                isNotSelect = false;
                break;
            }
        }
        // A new entry is stored only when this id was not found and something is selected, so
        // clearing a filter that was never stored adds nothing.
        if (isNotSelect && !BeanUtils.isEmpty(selectValues)) {
            ProductSearchResultBrandBean.QuickSelItem newItem = new ProductSearchResultBrandBean.QuickSelItem();
            newItem.setItemId(quickSelItem.getItemId());
            newItem.setItemVal(quickSelItem.getItemVal());
            newItem.setItemType(quickSelItem.getItemType());
            newItem.setSelectValues(selectValues);
            quickSelItems.add(newItem);
        }
        if (presenter != null) {
            presenter.startSearch();
            // After startSearch every stored quick filter is replayed into the presenter; entries
            // with no select values fall back to their inert value, sent with type "1" and empty
            // names.
            for (ProductSearchResultBrandBean.QuickSelItem qsi : quickSelItems) {
                if (!BeanUtils.isEmpty(qsi.getSelectValues())) {
                    for (ProductSearchResultBrandBean.SelectValues sv : qsi.getSelectValues()) {
                        if (sv != null) {
                            presenter.checkFilterValid(qsi.getItemId(), qsi.getItemVal(),
                                    sv.getValId(), sv.getValName(), qsi.getItemType());
                        }
                    }
                } else if (qsi.getInertSelectValues() != null) {
                    ProductSearchResultBrandBean.InertSelectValues isv = qsi.getInertSelectValues();
                    if (isv != null) {
                        presenter.checkFilterValid(qsi.getItemId(), "",
                                isv.getItemId(), "", "1");
                    }
                }
            }
        }
        StringBuilder valueStr = new StringBuilder();
        for (ProductSearchResultBrandBean.SelectValues sv : selectValues) {
            if (sv == null) {
                continue;
            }
            valueStr.append(sv.getValName());
            valueStr.append(",");
        }
        // Removes the trailing comma; with "A,B," the title becomes "A,B". An empty join falls
        // back to the item's own label.
        if (valueStr.length() > 1) {
            valueStr.deleteCharAt(valueStr.length() - 1);
        }
        String value = valueStr.toString();
        if (!TextUtils.isEmpty(value)) {
            selectItemView.setTitle(value);
        } else {
            selectItemView.setTitle(quickSelItem.getItemVal());
        }
        // resetFilterState reloads the list, so tracking is called only after the new filter state
        // is in place.
        resetFilterState();
        trackFilterClick2(quickSelItem.getItemVal(), buildTrackerParams(true), buildSelectedConditionText());
    }

    private void addHelperItem(List<ProductListResBean.ProductListModuleBean.ProductBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 11277, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        list.add(ProductSearchResultV2CoreHelper.createItem(1));
    }

    private boolean isBrandPavilionType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11202, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return TextUtils.equals(fragmentType, BRAND_PAVILION_BOTTOM) || TextUtils.equals(fragmentType, BRAND_PAVILION_TOP);
    }

    private void setSortState(int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 11314, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Types 1 and 2 highlight the sort label in red with an up or down arrow, 3 resets it to
        // grey with a down arrow, and 0 or any other value leaves it unchanged.
        switch (type) {
            case 0:
            default:
                break;
            case 1:
                styleFilterView(filtrateConditionView.getTvSynthesize(), R.color.text_color_FF1A1A, R.drawable.icon_up_red);
                break;
            case 2:
                styleFilterView(filtrateConditionView.getTvSynthesize(), R.color.text_color_FF1A1A, R.drawable.icon_down_red);
                break;
            case 3:
                styleFilterView(filtrateConditionView.getTvSynthesize(), R.color.text_color_111111, R.drawable.icon_down_gray);
                break;
        }
    }

    /**
     * Reports exposure of the current goods before the module and list type are cleared and the
     * header count goes back to -1, then reloads from the start.
     */
    private void resetFilterState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // keywordType only has meaning alongside a keyword, so it is cleared when there is no
        // keyword.
        if (keyword == null) {
            keywordType = null;
        }
        trackGoodsExposure();
        moduleType = null;
        listType = null;
        headerCount = -1;
        resetAndReload();
    }

    private void requestLatestBrowse(List<ProductListResBean.ProductListModuleBean.ProductBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 11281, new Class[]{List.class}, Void.TYPE).isSupported || list == null) {
            return;
        }
        // The request counts as a keyword search only if no item in the list has a product type
        // accepted by isUsefulProductType; in that case the price is sent as an empty string.
        boolean isKeywordSearch = true;
        for (ProductListResBean.ProductListModuleBean.ProductBean productBean : list) {
            if (ProductListResBean.isUsefulProductType(productBean.getItemType())) {
                isKeywordSearch = false;
            }
        }
        // presenter is used here without a null check, so this must only be called while the
        // presenter is attached.
        LatestBrowseHttpRequest.fetchLatestBrowse(presenter.getTypeId(), presenter.getBrandId(), presenter.getPageTitle(), isKeywordSearch ? "" : presenter.getPrice(), "1", new LatestBrowseHttpRequest.LatestBrowseDataCallBack() {
            @Override
            public void onLatestBrowseAdded(LatestBrowseAddBean latestBrowseAddBean) {
                LatestBrowseCallbacks.onLatestBrowseAdded(this, latestBrowseAddBean);
            }

            @Override
            public void onLatestBrowseLoaded(LatestBrowseBean latestBrowseBean) {
                LatestBrowseCallbacks.onLatestBrowseLoaded(this, latestBrowseBean);
            }
        });
    }

    private boolean hasRecommendItem() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11303, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (contentAdapter == null) {
            return false;
        }
        boolean hasRecommend = false;
        List<ProductListResBean.ProductListModuleBean.ProductBean> list = contentAdapter.getData();
        for (ProductListResBean.ProductListModuleBean.ProductBean bean : list) {
            // Type 1000 marks the brand recommendation row built in bindBrandRecommend; the loop
            // does not stop early but the result is the same.
            if (bean.getItemType() == 1000) {
                hasRecommend = true;
            }
        }
        return hasRecommend;
    }

    private void updateBackTopVisibility(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 11229, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Brand pavilion fragments never toggle the back-to-top button here; this is the same test
        // as isBrandPavilionType, written inline.
        if (TextUtils.equals(fragmentType, BRAND_PAVILION_BOTTOM) || TextUtils.equals(fragmentType, BRAND_PAVILION_TOP)) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
            // Back-to-top shows once the last visible position reaches twice the content child
            // count minus one; with contentChildCount 10 it appears from position 19 on. A count
            // of 0 gives a threshold of -1, so the visible branch is reached and the extra zero
            // check keeps the button hidden.
            if (lastPosition < contentChildCount * 2 - 1) {
                if (backTopView.getVisibility() != View.GONE) {
                    backTopView.setVisibility(View.GONE);
                }
            } else {
                if (contentChildCount != 0 && backTopView.getVisibility() != View.VISIBLE) {
                    backTopView.setVisibility(View.VISIBLE);
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] positions = staggeredLayoutManager.findLastVisibleItemPositions(null);
            if (positions != null && positions.length > 0) {
                // Staggered grids report one last-visible position per span in no fixed order, so
                // sorting and taking the end gives the furthest position; with spans reporting
                // {14, 12} the value used is 14.
                Arrays.sort(positions);
                int lastPosition = positions[positions.length - 1];
                if (lastPosition < contentChildCount * 2 - 1) {
                    if (backTopView.getVisibility() != View.GONE) {
                        backTopView.setVisibility(View.GONE);
                    }
                } else {
                    if (contentChildCount != 0 && backTopView.getVisibility() != View.VISIBLE) {
                        backTopView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    private void addLoadingItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11279, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean productBean = new ProductListResBean.ProductListModuleBean.ProductBean();
        // Type 200 marks a loading placeholder appended to the end of the adapter data.
        productBean.setItemType(200);
        contentAdapter.addData(productBean);
    }

    private boolean isSearchKeywordEmpty() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11214, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (presenter != null) {
            // With no presenter the keyword counts as not empty.
            return TextUtils.isEmpty(presenter.getPageTitle());
        }
        return false;
    }

    private void reloadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11233, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshSearchResult();
    }

    private void addProductItem(List<ProductListResBean.ProductListModuleBean.ProductBean> list, ProductListResBean.ProductListModuleBean.ProductBean bean) {
        if (PatchProxy.proxy(new Object[]{list, bean}, this, changeQuickRedirect, false, 11275, new Class[]{List.class, ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE).isSupported) {
            return;
        }
        list.add(bean);
    }

    private void checkPhoneAndArrival(String phone) {
        if (PatchProxy.proxy(new Object[]{phone}, this, changeQuickRedirect, false, 11343, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        //只取手机号并且手机号长度为11的时候会通过
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {

            submitArrivalGoods(phone);
        }
    }

    // 重建列表顶部的品牌推荐项
    private void bindBrandRecommend(ProductSearchResultBrandBean.DataBean bean, boolean showGradientBg) {
        if (PatchProxy.proxy(new Object[]{bean, showGradientBg}, this, changeQuickRedirect, false, 11304, new Class[]{ProductSearchResultBrandBean.DataBean.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (presenter == null) {
            return;
        }
        // Previous recommendation rows (item type 1000) are removed before rebuilding so that only
        // one stays at position 0 after the insert below.
        Iterator<ProductListResBean.ProductListModuleBean.ProductBean> iterator = contentAdapter.getData().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getItemType() == 1000) {
                iterator.remove();
            }
        }
        // brandCanMore is refreshed only on the first page; later pages keep the value taken from
        // page 1.
        if (page == 1) {
            if (bean != null) {
                brandCanMore = bean.isBrandCanMoreType();
            } else {
                brandCanMore = false;
            }
        }
        List<ProductSearchResultBrandBean.RecommendBrandInfo> recommendList = new ArrayList<>();
        if (bean != null) {
            String moreText = null;
            // Filters are pushed into the presenter only for a keyword search, again with model
            // taking priority over brand and type, and an id of "0" counts as unset.
            if (!TextUtils.isEmpty(keyword)) {
                String typeId = bean.getTypeId();
                String brandId = bean.getBrandId();
                String modelId = bean.getModelId();
                if (!TextUtils.isEmpty(modelId) && !TextUtils.equals(modelId, "0")) {
                    presenter.setTypeFilter(typeId, selectedTypeName);
                    presenter.setBrandFilter(brandId, null);
                    presenter.setModelFilter(modelId, null);
                } else if (!TextUtils.isEmpty(brandId) && !TextUtils.equals(brandId, "0")) {
                    // In brand-more mode selectedTypeName is attached to the brand filter instead
                    // of the type filter.
                    if (brandCanMore) {
                        presenter.switchToBrandMoreMode();
                        presenter.setTypeFilter(typeId, null);
                        presenter.setBrandFilter(brandId, selectedTypeName);
                    } else {
                        presenter.switchToNormalMode();
                        presenter.setTypeFilter(typeId, selectedTypeName);
                        presenter.setBrandFilter(brandId, null);
                    }
                } else if (!TextUtils.isEmpty(typeId) && !TextUtils.equals(typeId, "0")) {
                    presenter.setTypeFilter(typeId, selectedTypeName);
                }
                if (!BeanUtils.isEmpty(modelId)) {
                    changeListMode(2);
                }
                updateFilterViews();
                ProductSearchParamsForSave.getInstance().setModel_id(presenter.getPageTitle()).setBrand_id(presenter.getBrandId())
                        .setType_id(presenter.getTypeId()).toJson().toSave();
            }
            recommendList = bean.getList();
            // An empty recommendation list returns here before the adapter is notified, so the
            // type-1000 rows removed above are not redrawn until a later notify.
            if (BeanUtils.isEmpty(recommendList)) {
                return;
            }
            String iconWidth = bean.getIcon_width();
            int size = recommendList.size();
            boolean showImage = TextUtils.equals(bean.getShow_img(), "1");
            int moreItemType = -1;
            int moreSortType = -1;
            for (ProductSearchResultBrandBean.RecommendBrandInfo info : recommendList) {
                ProductSearchResultBrandBean.FiltrateProperty filterData = info.getFilter_data();
                info.setRecommendBrandSize(size);
                info.setIconWidth(iconWidth);
                String typeId = info.getType_id();
                String brandId = info.getBrand_id();
                String modelId = info.getModel_id();
                // An item with no filter data, property params or tags is classified by its most
                // specific non-zero id, model before brand before type; any filter content forces
                // the text layout 7 with "more filters".
                if (filterData == null && !BeanUtils.isNotEmpty(info.getPropertyParams())
                        && !BeanUtils.isNotEmpty(info.getTagList())) {
                    if (!TextUtils.isEmpty(modelId) && !TextUtils.equals(modelId, "0")) {
                        info.setSortType(275);
                        info.setItemType(showImage ? 5 : 7);
                        moreText = LABEL_MORE_MODEL;
                        moreItemType = showImage ? 6 : 8;
                        moreSortType = 279;
                    } else if (!TextUtils.isEmpty(brandId) && !TextUtils.equals(brandId, "0")) {
                        info.setSortType(274);
                        info.setItemType(showImage ? 3 : 7);
                        moreText = LABEL_MORE_BRAND;
                        moreItemType = showImage ? 4 : 8;
                        moreSortType = 278;
                    } else if (!TextUtils.isEmpty(typeId) && !TextUtils.equals(typeId, "0")) {
                        info.setSortType(273);
                        info.setItemType(showImage ? 1 : 7);
                        moreItemType = showImage ? 2 : 8;
                        moreText = LABEL_MORE;
                        moreSortType = 277;
                    }
                } else {
                    info.setSortType(276);
                    info.setItemType(7);
                    moreText = LABEL_MORE_FILTER;
                    moreItemType = 8;
                    moreSortType = 280;
                }
            }
            // A trailing "more" cell for the image layouts (2, 4, 6) is added only when there are
            // at least 8 recommendations; the text layout (8) always gets one. moreItemType keeps
            // the value from the last item in the loop, so the last recommendation decides which
            // kind of "more" cell is added.
            if ((moreItemType == 4 || moreItemType == 2 || moreItemType == 6) && recommendList.size() >= 8) {
                ProductSearchResultBrandBean.RecommendBrandInfo moreInfo = new ProductSearchResultBrandBean.RecommendBrandInfo();
                moreInfo.setItemType(moreItemType);
                moreInfo.setSortType(moreSortType);
                moreInfo.setIcon_name("机型");
                recommendList.add(moreInfo);
            } else if (moreItemType == 8) {
                ProductSearchResultBrandBean.RecommendBrandInfo moreInfo = new ProductSearchResultBrandBean.RecommendBrandInfo();
                moreInfo.setItemType(moreItemType);
                moreInfo.setSortType(moreSortType);
                moreInfo.setIcon_name("筛选");
                moreInfo.setMoreText(moreText);
                recommendList.add(moreInfo);
            }
        }
        // With no recommendations and no activity module there is nothing to put at the top, so
        // only the removal is published. When an activity module exists, the row is still added so
        // it can carry that module.
        if (bean == null || bean.getList() == null || bean.getList().isEmpty()) {
            if (productListData == null || productListData.getActivityModule() == null) {
                contentAdapter.notifyDataSetChanged();
                return;
            }
        }
        ProductListResBean.ProductListModuleBean.ProductBean recommendBean = new ProductListResBean.ProductListModuleBean.ProductBean();
        recommendBean.setItemType(1000);
        recommendBean.setBrandRecommend(recommendList);
        // The light vertical gradient is used only outside brand pavilion pages and when the
        // caller asks for it; either way the row is marked as not the home layout.
        if (!isBrandPavilionType() && showGradientBg) {
            ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean otherParams = new ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean();
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColors(new int[]{Color.parseColor("#FEFEFE"), Color.parseColor("#F7F8F9")});
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            otherParams.setBg(drawable);
            otherParams.setHome(false);
            recommendBean.setOtherParams(otherParams);
        } else {
            ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean otherParams = new ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean();
            otherParams.setHome(false);
            recommendBean.setOtherParams(otherParams);
        }
        if (productListData != null && productListData.getActivityModule() != null) {
            recommendBean.setActivityModule(productListData.getActivityModule());
        }
        contentAdapter.getData().add(0, recommendBean);
        contentAdapter.notifyDataSetChanged();
    }

    public void submitArrivalGoods(String phoneNumber) {
        if (PatchProxy.proxy(new Object[]{phoneNumber}, this, changeQuickRedirect, false, 11240, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (presenter == null) {
            Logger2.debug(logTag, "arrivalGoods presenter is null");
            return;
        }
        // A user who is not logged in is sent to login and the request is dropped; it is not
        // resent after login.
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return;
        }

        // Optional ids are sent only when non-empty; the model id is taken from
        // presenter.getPageTitle().
        Map<String,String> params = new HashMap<>();
        params.put("token",getUserToken());
        params.put("phone",phoneNumber);

        if(!TextUtils.isEmpty(presenter.getTypeId())){
            params.put("type_id",presenter.getTypeId());
        }

        if(!TextUtils.isEmpty(presenter.getBrandId())){
            params.put("brand_id",presenter.getBrandId());
        }

        if(!TextUtils.isEmpty(presenter.getPageTitle())){
            params.put("model_id",presenter.getPageTitle());
        }

        if(!TextUtils.isEmpty(presenter.getPrice())){
            params.put("price",presenter.getPrice());
        }

        if(!TextUtils.isEmpty(presenter.getPushItem())){
            params.put("push_item",presenter.getPushItem());
        }

        params.put("convertType","1");

        presenter.countBrandItems(params,352265);
        //神策埋点
        SensorDataTracker.getInstance().createEvent("click_app")
                .putPageInfo("page_id", getPageInfo())
                .put("operation_module_name","到货通知")
                .put("brand_room_id", brandRoomId)
                .put("brand_room_name", brandRoomName)
                .put("operation_area",getOperationArea())
                .track();
    }

}
