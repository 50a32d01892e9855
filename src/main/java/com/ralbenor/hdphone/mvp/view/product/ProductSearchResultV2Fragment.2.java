package com.ralbenor.hdphone.mvp.view.product;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchResultContract;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultParams;
import com.ralbenor.hdphone.mvp.view.brandPavilion.helper.FilterDialogHolder;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.hdphone.mvp.view.product.view.SelectItemView;
import com.ralbenor.hdphone.utils.FooterJumpHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.ui.base.view.FilterItemView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardNonStandard2Params;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardPopParams;
import com.ralbenor.zljuicommentmodule.component.icon.IconFiltrateConditionView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/shopping/product/search/resultV2/fragment")
@NBSInstrumented
public class ProductSearchResultV2Fragment extends BaseMvpFragment<ProductSearchResultContract.IProductSearchResultPresenter> implements ProductSearchResultContract.IProductSearchResultView {
    private String brandId;
    private String brandName;
    private String typeId2;
    private String selectedTypeName;
    private String modelId;
    private String modelName;
    private String propStr;
    private String sortKey;
    private String gapPriceSort;
    private String cardModelId;
    private String combineType;
    private String selectedBrandId;
    private int beforeExposureIndex;
    private int afterExposureIndex;
    private RecyclerView recyclerView;
    private IconFiltrateConditionView filtrateConditionView;
    private String priceMin;
    private String priceMax;
    private ImageView contrastIcon;
    private int defaultTabIndex;
    private String filterSourceId;
    private String filterValue;
    private ArrayList<String> actionKeys;
    private AppBarLayout appBarLayout;
    private final FilterDialogHolder filterDialogHolder = new FilterDialogHolder();
    private int clickPosition;
    private Map<String, BaseProductItemCard.ImageViewBean> imageViewBeanMap = new HashMap<>();

    private void toggleCompare(View view, Object paramData) {
        if (!(view instanceof ImageView)) return;
        contrastIcon = (ImageView) view;
        String id = null, name = null, isAdded = null;
        if (paramData instanceof ProductCardNonStandard2Params) {
            ProductCardNonStandard2Params params = (ProductCardNonStandard2Params) paramData;
            id = params.getProductId();
            name = params.getProductDes();
            isAdded = params.getIs_vs();
        } else if (paramData instanceof ProductCardPopParams) {
            ProductCardPopParams param = (ProductCardPopParams) paramData;
            id = param.getProductId();
            name = param.getProductDes();
            isAdded = param.getIsVs();
        }
        // The icon is stored under the product id so it can be updated later; a second click on
        // the same product replaces the earlier entry.
        imageViewBeanMap.put(id, new BaseProductItemCard.ImageViewBean(contrastIcon, id, clickPosition));
        String contrast;
        // An is_vs value of "1" means the product is already in the comparison, so this click
        // removes it; any other value, including null, adds it.
        if (TextUtils.equals(isAdded, "1")) {
            removeFromContrast(id);
            contrast = "取消对比";
        } else {
            addToContrast(id);
            contrast = "加入对比";
        }
        SensorDataTracker.getInstance().setEventName("click_favour_compare")
                .setPageId("10017")
                .putParam("click_type", contrast)
                .putParam("zz_goods_id", id)
                .putParam("goods_name", name)
                .track();
    }

    /**
     * 按当前类型、品牌、机型及已选属性发起请求
     */
    private void requestPropertyList() {
        if (presenter == null || presenter.getSearchParams() == null) return;
        List<ProductSearchResultParams.PropertyParams> propertyParams = presenter.getSearchParams().getPropertyParams();
        // Each id is followed by a comma, so the joined strings keep a trailing comma, for example
        // "3,5,". Entries without a pv name are left out of both lists, so the two lists stay the
        // same length.
        StringBuilder pnIds = new StringBuilder();
        StringBuilder pvIds = new StringBuilder();
        if (!BeanUtils.isEmpty(propertyParams)) {
            for (ProductSearchResultParams.PropertyParams params : propertyParams) {
                if (params == null || BeanUtils.isEmpty(params.getPvName())) continue;
                pnIds.append(params.getPnId()).append(",");
                pvIds.append(params.getPvId()).append(",");
            }
        }
        ParamsMap map = new ParamsMap();
        map.putOpt("zljTypeId", typeId2);
        map.putOpt("zljBrandId", brandId);
        map.putOpt("zljModelId", modelId);
        // The pn and pv keys are sent only when at least one property was collected.
        if (!BeanUtils.isEmpty(pnIds)) {
            map.putOpt("zljPnIds", pnIds.toString());
        }
        if (!BeanUtils.isEmpty(pvIds)) {
            map.putOpt("zljPvIds", pvIds.toString());
        }
        presenter.countAllItems(map, 352268);
    }

    private void clearSelectedParams() {
        // Each action key has its price area reset to an empty string; nothing happens when there
        // are no keys.
        if (presenter == null || BeanUtils.isEmpty(actionKeys)) return;
        for (String param : actionKeys) {
            presenter.setPriceArea(param, "");
        }
    }

    /**
     * Widens the exposure range to the furthest item seen so far; beforeExposureIndex only ever
     * grows, because it is updated with Math.max.
     */
    private void updateExposureRange(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int firstVisibilityItem = -1, lastVisibilityItem = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstVisibilityItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibilityItem0 = linearLayoutManager.findLastVisibleItemPosition();
            // For linear lists the last position passes through findVisiblePosition, with the
            // first visible position as a lower reference.
            lastVisibilityItem = findVisiblePosition(linearLayoutManager, lastVisibilityItem0, firstVisibilityItem);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager linearLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // A staggered grid reports one position per span, so each array is sorted to take the
            // smallest first and the largest last. For example, spans giving last = [12, 11] yield
            // 12.
            int[] in = linearLayoutManager.findFirstVisibleItemPositions(null);
            int[] last = linearLayoutManager.findLastVisibleItemPositions(null);
            if (in != null && in.length > 0) {
                Arrays.sort(in);
                firstVisibilityItem = in[0];
            }
            if (last != null && last.length > 0) {
                Arrays.sort(last);
                lastVisibilityItem = last[last.length-1];
            }
            int newBottom = lastVisibilityItem ;
            // Bottom trimming runs only when the current bottom reaches or passes the recorded
            // range, so items already counted are not examined again.
            if (newBottom >= beforeExposureIndex) {
                // 底部条目可见高度不足一半时不计入曝光
                for (int i = lastVisibilityItem; i >= firstVisibilityItem; i--) {
                    View viewByPosition = linearLayoutManager.findViewByPosition(newBottom);
                    Rect mRect = new Rect();
                    if (viewByPosition != null) {
                        viewByPosition.getGlobalVisibleRect(mRect);
                        int height = mRect.height();
                        if (height < viewByPosition.getHeight() / 2) {
                            newBottom--;
                            Logger2.d(TAG,"满足条件 "+newBottom );
                        }
                    }
                }
                lastVisibilityItem = newBottom;
            }
            Logger2.d(TAG, "first = " + Arrays.toString(in) + ",last = " + Arrays.toString(last));
        }
        // While exposure is disabled the recorded range stays unchanged; the visible positions are
        // still computed and logged.
        if (!ProductSearchResultCoreHelper.isExposureDisabled(context))
            beforeExposureIndex = Math.max(beforeExposureIndex, lastVisibilityItem);
        Logger2.d(TAG, "firstVisibilityItem = " + firstVisibilityItem + ",lastVisibilityItem = " + lastVisibilityItem);
        Logger2.d(TAG, "mBeforeExposureIndex = " + beforeExposureIndex + ",mAfterExposureIndex = " + afterExposureIndex);
    }

    private void onFloatPrimaryClick(Object action) throws Exception {
        FooterJumpHelper.jump(context);
        trackAppClick("足迹");
    }

    private void applyPriceFilter() {
        if (priceMin == null || priceMax == null) return;
        StringBuilder priceRangeVal = new StringBuilder(), priceRangeText = new StringBuilder();
        // "及以下" and "及以上" stand for an open lower or upper end. An open upper end becomes 99999;
        // for example 100 with "及以上" gives value "100-99999" and text "100以上".
        if (!TextUtils.equals(priceMin, "及以下") && TextUtils.equals(priceMax, "及以上")) {
            priceRangeVal.append(priceMin).append("-").append("99999");
            priceRangeText.append(priceMin).append("以上");
        } else if (TextUtils.equals(priceMin, "及以下") && !TextUtils.equals(priceMax, "及以上")) {
            // An open lower end starts from 0; for example "及以下" with 500 gives "0-500" and text
            // "500以下".
            priceRangeVal.append("0").append("-").append(priceMax);
            priceRangeText.append(priceMax).append("以下");
        } else if (!TextUtils.equals(priceMin, "及以下") && !TextUtils.equals(priceMax, "及以上")) {
            priceRangeVal.append(priceMin).append("-").append(priceMax);
            priceRangeText.append(priceRangeVal.toString());
        } else if (TextUtils.equals(priceMin, "及以下") && TextUtils.equals(priceMax, "及以上")) {
            return;
        }
        if (presenter!=null){
            presenter.updateChosenTag(priceRangeVal.toString(),priceRangeText.toString());
        }
    }


    private void clearSelectedItem(String typeId2) {
        // Cleared only for combine type "d" and only when the given type id matches the last
        // applied filter value.
        if (selectedBrandId != null && "d".equals(combineType) && TextUtils.equals(typeId2, filterValue)) {
            selectedBrandId = null;
        }
    }

    /**
     * 应用排序参数
     */
    private void applySortParams() {
        if (presenter == null) return;
        if (!TextUtils.isEmpty(sortKey)) {
            // "desc" selects tab 2 and any other non-empty key selects tab 1. The index also picks
            // the title from getFiltrateTitles, so that array must have at least four entries.
            defaultTabIndex = TextUtils.equals(sortKey, "desc") ? 2 : 1;
            presenter.setBrandFilter(sortKey, getFiltrateTitles()[defaultTabIndex]);
            presenter.setPropertyFilter("", "");
        }
        // If both sortKey and gapPriceSort are set, this block runs second and leaves the tab
        // index at 3.
        if (!TextUtils.isEmpty(gapPriceSort)) {
            defaultTabIndex = 3;
            presenter.setCategoryFilter(gapPriceSort, getFiltrateTitles()[defaultTabIndex]);
            presenter.setTagFilter("", "");
        }
    }

    private void resetSelectedItem() {
        // This is the counterpart of clearSelectedItem: it acts for every combine type except "d",
        // and it sets cardModelId to "1" instead of clearing it.
        if (selectedBrandId != null && !"d".equals(combineType)) {
            selectedBrandId = null;
            cardModelId = "1";
        }
    }

    private void onBackToTopClick(Object o) throws Exception {
        // The app bar is expanded as well as the list being scrolled, so the top of the page is
        // fully shown again.
        appBarLayout.setExpanded(true, true);
        recyclerView.scrollToPosition(0);
        trackAppClick("置顶");
    }

    /**
     * 应用筛选参数
     */
    private void applyFilterParams() {
        if (presenter != null) {
            presenter.setKeyword(typeId2, selectedTypeName);
            presenter.applyFilter(brandId,brandName);
            presenter.setPriceFilter(modelId, modelName);
        }
    }

    private void clearSelection() {
        selectedBrandId = null;
        cardModelId = null;
    }

    private void applyPropertyCondition() {
        // propStr must split into exactly two parts on ":"; otherwise no filter is checked.
        if (filterSourceId != null && propStr != null && propStr.contains(":")) {
            String[] spilt = propStr.split(":");
            if (spilt.length == 2) {
                presenter.checkFilterValid(spilt[0], null, spilt[1], filterSourceId, "");
            }
        }
    }

    private void handleQuickSelect(ProductSearchResultBrandBean.QuickSelItem quickSelItem) {
        ProductSearchResultBrandBean.InertSelectValues selectValues = quickSelItem.getInertSelectValues();
        if (selectValues == null) return;
        String itemId = selectValues.getParamKey();
        String name = selectValues.getItemName();
        // With no action params yet, the item can only be an addition.
        if (BeanUtils.isEmpty(presenter.getActionParams())) {
            presenter.setPriceArea(itemId, name);
            trackQuickSelectClick(quickSelItem);
            resetFilterState();
            return;
        }
        // A quick-select item acts as a toggle. If its key is already among the action params it
        // is removed; otherwise it is added.
        for (ProductSearchResultParams.ProductActionParams params : presenter.getActionParams()) {
            String key = params.getKey();
            if (TextUtils.equals(key, selectValues.getParamKey())) {
                presenter.removeFilterTag(itemId);
                trackQuickSelectClick(quickSelItem);
                resetFilterState();
                return;
            }
        }
        presenter.setPriceArea(itemId, name);
        trackQuickSelectClick(quickSelItem);
        resetFilterState();
    }


    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Logger2.d(TAG, "setOnItemChildClickListener:");
        int itemViewType = adapter.getItemViewType(position);
        // Only the notice view of type 200 and the loading view of type 1001 respond; other child
        // clicks are only logged.
        switch (itemViewType) {
            case 200:
                if (view.getId() == R.id.new_tv_notice) {
                    onNoticeClick();
                }
                break;
            case 1001:
                if (view.getId() == R.id.tv_loading) {
                    resetFooterStatus(position);
                }
                break;
        }
    }

    private void refreshTypeFilter() {
        if (!TextUtils.isEmpty(typeId2)) {
            requestByType(2);
        }
    }

    private void bindQuickSelectView(SelectItemView mSelectItemView, ProductSearchResultBrandBean.QuickSelItem quickSelItem) {
        ProductSearchResultBrandBean.InertSelectValues selectValues = quickSelItem.getInertSelectValues();
        if (selectValues == null) return;
        Drawable backgroundDrawable = null;
        mSelectItemView.setType("2");
        mSelectItemView.setItemId(selectValues.getItemId());
        mSelectItemView.setSrc(selectValues.getImgUrl());
        // The background shows whether this item's parameter is currently selected.
        if (isParamSelected(selectValues)) {
            backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.shape_select_view);
        } else {
            backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.shape_not_select_item_bg);
        }

        mSelectItemView.setBackGround(backgroundDrawable);
    }

    private void styleFilterView(FilterItemView filterItemView, @ColorRes int colortRes, @DrawableRes int drawableRes) {
        if (filterItemView == null) return;
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            // Bounds are set from the drawable's minimum size. The view itself receives the
            // resource id, not this drawable.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        TextView textView = filterItemView.getTextView();
        if (textView != null) {
            textView.setTextColor(ContextCompat.getColor(context, colortRes));
        }
        filterItemView.setImageResource(drawableRes);
    }

    private void applyPropertyValue(String text, String value) {
        if (presenter == null || TextUtils.isEmpty(text) || TextUtils.isEmpty(value)) return;
        // filterValue is stored before the check, so it changes even when the check later fails.
        filterValue = value;
        boolean checkFilterSuccess = false;
        // The text must have the form "name:value" with exactly two parts; anything else leaves
        // checkFilterSuccess false.
        if (!BeanUtils.isEmpty(text) && text.contains(":")) {
            String[] split = text.split(":");
            if (split.length == 2) {
                checkFilterSuccess = presenter.checkFilterValid(split[0], null, split[1], value, "");
            }
        }
        // Header state, search params and filter state change only after the presenter accepts the
        // filter.
        if (checkFilterSuccess) {
            setHeaderState(2);
            notifySearchParamsChanged();
            resetFilterState();
        }
    }

    private void resetPriceFilter() {
        filtrateConditionView.getTvPrice().setTag("");
        if (presenter != null) {
            // Without a keyword tab and header state 3 are used; with a keyword both use 2.
            if (TextUtils.isEmpty(presenter.getKeyword())) {
                setTabVisibility(3);
                setHeaderState(3);
            } else {
                setTabVisibility(2);
                setHeaderState(2);
            }
        }
    }
}
