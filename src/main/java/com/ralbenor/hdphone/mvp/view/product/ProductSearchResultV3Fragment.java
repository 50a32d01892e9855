/*
 * Shows product search results in a two-column staggered grid and drives paging, filters, compare
 * actions and tracking through the presenter. bindData turns the fragment arguments into presenter
 * filters, and bindEvent builds the list and its listeners. onLazyLoad starts a load through
 * refreshData and onFiltrateReset, which resets paging and calls requestSearchResult. Replies
 * arrive through onResponseSuccess, keyed by request code; handleListResponse replaces or appends
 * items, builds the page-1 header widgets and switches to precise search
 * (requestPreciseSearchResult) when a card of type 203 arrives. Scroll callbacks raise
 * lastVisiblePosition, and reportExposureGoods later reports the items between lastExposedPosition
 * and that mark, while compare taps park the icon and position in contrastItemMap until the add or
 * cancel reply updates the card.
 */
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
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.SimpleItemAnimator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.hdphone.mvp.view.product.view.EndlessRecyclerOnScrollListener;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateModelLightData;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchV3Params;
import com.ralbenor.hdphone.utils.FooterJumpHelper;
import com.ralbenor.platformsdk.common.ZLJAbGroupKey;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.ralbenor.hdphone.mvp.common.browse.LatestBrowseCallbacks;
import com.ralbenor.hdphone.mvp.common.browse.LatestBrowseHttpRequest;
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseAddBean;
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseBean;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateModelLightViewManager;
import com.ralbenor.platformsdk.util.LoginManager;
import java.util.Arrays;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import com.google.gson.reflect.TypeToken;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateRequestData;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchParamsForSave;
import com.ralbenor.platformsdk.logic.core.framework.app.AppStatusManager;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Stack;
import com.ralbenor.hdphone.mvp.entity.product.type.FiltrateOptionTypeEnum;
import com.ralbenor.hdphone.mvp.view.product.manage.NoScrollStaggeredGridLayoutManager;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.zljuicommentmodule.component.card.BaseWaterfallProductItemCard;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardNonStandard2Params;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardPopParams;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import androidx.core.content.ContextCompat;
import com.ralbenor.hdphone.mvp.view.idle.product.ProductTrackIdleHandler;
import com.ralbenor.hdphone.mvp.view.idle.product.services.ProductTrackIdleServices;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSourceParamsHelper;
import com.ralbenor.hdphone.utils.MachineContrastAnimHelper;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductListRankListCardParams;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import android.content.Intent;
import android.os.Bundle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.ralbenor.hdphone.mvp.presenter.product.ProductQuickSelectPresenterImpl;
import com.ralbenor.hdphone.mvp.view.product.manage.StaticFiltrateLayoutManager;
import com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand.FiltrateModelDataV3;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;

/**
 * Result view for the search presenter and listener for the static filter row. The presenter field
 * comes from the base class and is created only in initView4, and contentAdapter only in
 * bindEvent, so the list and request methods assume both have run.
 */
@NBSInstrumented
@Route(path = "/shopping/product/search/resultV3/fragment")
public class ProductSearchResultV3Fragment extends BaseMvpFragment<ProductSearchV3Contract.IQuickFiltrateListener> implements ProductSearchV3Contract.IProductSearchResultView, ProductSearchV3Contract.IStaticFiltrateListener {
    /**
     * Every method's opening check passes this slot to PatchProxy.proxy. When the returned result
     * reports isSupported, the method skips its own body; methods that return a value hand back
     * the proxied result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ProductSearchResultContentV2Adapter productAdapter;
    private int listTopOffset;
    private IProductSearchPropertyV3Change propertyChangeListener;
    private int contrastPosition;
    private int scrollState;
    /**
     * Highest list position counted as exposed so far. updateExposureIndex and
     * findVisibleItemPosition only raise it, and handleListResponse sets it back to 0 when a
     * refreshed list replaces the old one.
     */
    private int lastVisiblePosition = 0;
    /**
     * End of the range that reportExposureGoods has already sent. The next report starts one past
     * it, or at 0 while it is still 0.
     */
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
    /**
     * Brand hall id and name from the extra_brand_hall_id and extra_brand_hall_name arguments.
     * Most click and exposure events carry them, and they stay null when the arguments do not set
     * them.
     */
    private String brandRoomId = null;
    private String brandRoomName = null;
    private boolean hasMorePage = true;
    private boolean isFilterDialogShown = false;
    private boolean isTopVisible = false;
    private boolean isFirstShow = true;
    private boolean isFirstResume = true;
    private Map<String, BaseProductItemCard.ImageViewBean> imageViewBeanMap = new HashMap<>();
    /**
     * Gathers the parameters of every requestSearchResult call through putAll, and nothing here
     * clears it, so a failed list request is reported together with the parameters that were sent.
     */
    private final ParamsMap trackParams = new ParamsMap(16);
    /**
     * Callback handed to ProductSearchResultCoreHelper in registerCoreHelperListener. Its
     * onTagRemoved turns a removed title tag into presenter state changes and, when a product
     * level is still set, a reload.
     */
    private final INotifyPropertyChangeV3 notifyPropertyChange = new INotifyPropertyChangeV3() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Handles the removal of the title tag at tagIndex. Type, brand and model tags change
        // presenter state directly, and any other tag goes through showSearchTitle. For example,
        // removing a brand tag that has a property tag to its right runs the kBrandKey branch,
        // then showSearchTitle for the property tag, and leaves onlyPropertyTags at 0.
        @Override
        public void onTagRemoved(List<ProductSearchResultTitleTagV3> list, int tagIndex) {
            if (PatchProxy.proxy(new Object[]{list, new Integer(tagIndex)}, this, changeQuickRedirect, false, 16252, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Without a presenter nothing changes, so tags removed before initView4 creates the
            // presenter have no effect.
            if (ProductSearchResultV3Fragment.this.presenter == null) {
                return;
            }
            // Starts at -1 because the loop increments it before the comparison, so the first tag
            // is checked as index 0.
            int index = -1;
            // stays 1 while only plain property tags (no type/brand/model level) were removed
            int onlyPropertyTags = 1;
            // Only tags from tagIndex on are handled. Removing one tag also drops every tag to
            // its right, so with tags [A, B, C] and tagIndex = 1, both B and C are removed.
            for (ProductSearchResultTitleTagV3 tag : list) {
                if (++index < tagIndex) {
                    continue;
                }
                ProductSearchResultTitleTagV3.SearchTitleBean searchTitleBean = tag.getSearchTitleBean();
                // A tag without a title bean or without a parent key is skipped and does not count
                // as a level removal.
                if (searchTitleBean == null) {
                    continue;
                }
                String parentKey = searchTitleBean.getParentKey();
                if (TextUtils.isEmpty(parentKey)) {
                    continue;
                }
                switch (parentKey) {
                    // Removing the type tag resets the whole filter state, expands the filter,
                    // clears the keyword history, refreshes and reloads the presenter's lists and
                    // marks loading. It then clears this fragment's brandId and modelId.
                    case "kTypeKey":
                        ProductSearchResultV3Fragment.this.presenter.resetFilterState();
                        ProductSearchResultV3Fragment.this.presenter.expandFiltrate();
                        ProductSearchResultV3Fragment.this.presenter.clearKeywordHistory();
                        ProductSearchResultV3Fragment.this.presenter.refreshResults();
                        ProductSearchResultV3Fragment.this.presenter.reloadProducts();
                        ProductSearchResultV3Fragment.this.presenter.setLoading(true);
                        ProductSearchResultV3Fragment.this.brandId = null;
                        ProductSearchResultV3Fragment.this.modelId = null;
                        break;
                    // For the model and brand levels, the parent key string itself is passed to
                    // setSearchKeyword; after that both levels clear the fragment's brandId and
                    // modelId.
                    case "kModelKey":
                        ProductSearchResultV3Fragment.this.presenter.setSearchKeyword(parentKey);
                        ProductSearchResultV3Fragment.this.presenter.clearKeywordHistory();
                        ProductSearchResultV3Fragment.this.brandId = null;
                        ProductSearchResultV3Fragment.this.modelId = null;
                        break;
                    case "kBrandKey":
                        ProductSearchResultV3Fragment.this.presenter.setSearchKeyword(parentKey);
                        ProductSearchResultV3Fragment.this.presenter.expandFiltrate();
                        ProductSearchResultV3Fragment.this.presenter.setLoading(true);
                        ProductSearchResultV3Fragment.this.brandId = null;
                        ProductSearchResultV3Fragment.this.modelId = null;
                        break;
                    // Any other parent key is a plain property tag. showSearchTitle handles it,
                    // and continue skips the reset of onlyPropertyTags below, so the flag stays 1
                    // when only such tags were removed.
                    default:
                        ProductSearchResultV3Fragment.this.presenter.showSearchTitle(searchTitleBean);
                        continue;
                }
                onlyPropertyTags = 0;
            }
            // When the presenter reports every option as selected, resetKeys drops both
            // pendingTypeId and defaultSourceFrom, so the next request sends no sf parameter.
            if (ProductSearchResultV3Fragment.this.presenter.isSelectedAll()) {
                ProductSearchResultV3Fragment.this.resetKeys();
            }
            ProductSearchResultV3Fragment fragment = ProductSearchResultV3Fragment.this;
            // When no type, brand or model is left in the params, only the listener is told and no
            // reload starts here. Otherwise the listener is told, setShowAll(true) runs only if a
            // level tag was removed, refreshData reloads from page 1, and the cancel click is
            // tracked.
            if (fragment.isNoProductFilter(fragment.presenter.getSearchParams())) {
                ProductSearchResultV3Fragment.this.notifyPropertyChange();
            } else {
                ProductSearchResultV3Fragment.this.notifyPropertyReset();
                if (onlyPropertyTags == 0) {
                    ProductSearchResultV3Fragment.this.presenter.setShowAll(true);
                }
                ProductSearchResultV3Fragment.this.refreshData();
                // Tracks only the tag the user tapped (at tagIndex), not the tags removed after it.
                ProductSearchFiltrateTrackHelper.trackFilterClickByPresenter("\u53d6\u6d88_" + list.get(tagIndex).getTitle(),
                        ProductSearchResultV3Fragment.this.presenter.getSortKey(),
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
     * Stays -1 until a precise-search page that starts with card type 207 arrives. It then holds
     * the adapter index of that page's first item, and reportExposureGoods sends later items
     * through trackGoodsExposure with positions relative to it.
     */
    private int insertCardPosition = -1;

    /**
     * Handles the reply to cancelCollectProduct (request code 352272). It sets the product's
     * compare button to status "0" and, while the compare style is "1", writes the pool count from
     * the reply into the host activity's badge. A missing reply or data layer ends the method with
     * no change.
     */
    private void applyContrastResult(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 16140, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductContrastBean productContrastBean = (ProductContrastBean) getResponseData(respInfo);
        String contrastGoodId = respInfo.getStrArg1();
        if (productContrastBean == null) {
            return;
        }
        ProductContrastBean.DataBean data = productContrastBean.getData();
        if (data == null) {
            return;
        }
        List<ProductListResBean.ProductListModuleBean.ProductBean> items = this.contentAdapter.getData();
        // contrastPosition is the item last tapped in onProductChildClick. If the list no longer
        // reaches that index, nothing is updated, not even the badge.
        if (!BeanUtils.containIndex(items, this.contrastPosition)) {
            return;
        }
        // contrastGoodId keys contrastItemMap. The item that is updated comes from that entry's stored
        // position, not from contrastPosition.
        if (this.contrastItemMap.get(contrastGoodId) != null) {
            int position = this.contrastItemMap.get(contrastGoodId).getPosition();
            ProductListResBean.ProductListModuleBean.ProductBean.DiffButtonBean diffButton = items.get(position).getDiffButton();
            if (diffButton != null) {
                diffButton.setStatus("0");
            }
            this.contentAdapter.notifyItemChanged(position);
        }
        // The badge belongs to the host activity, so it is only touched when the fragment sits in
        // ProductSearchResultV3Activity.
        Activity activity = this.activity;
        if (activity instanceof ProductSearchResultV3Activity) {
            TextView textView = ((ProductSearchResultV3Activity) activity).getContrastNum();
            if (TextUtils.equals(this.contrastStyle, "1")) {
                PictureUtil.setContrastCount(textView, data.getGoodsCountInPool());
            }
        }
    }

    /**
     * Click path for product types 3, 4 and 5 from onProductItemClick. It checks that the index is
     * valid, then hands the item and its raw adapter position to trackProductView.
     */
    private void onItemPositionChanged(ProductSearchResultContentV2Adapter productSearchResultContentV2Adapter, int position) {
        if (PatchProxy.proxy(new Object[]{productSearchResultContentV2Adapter, new Integer(position)}, this, changeQuickRedirect, false, 16155, new Class[]{ProductSearchResultContentV2Adapter.class, Integer.TYPE}, Void.TYPE).isSupported || !BeanUtils.containIndex(productSearchResultContentV2Adapter.getData(), position)) {
            return;
        }
        Logger2.debug(this.tag, "position = " + position);
        trackProductView(((ProductListResBean.ProductListModuleBean.ProductBean) productSearchResultContentV2Adapter.getData().get(position)), position);
    }

    /**
     * Handles the reply to requestMainSearchPage (352273). It stores the compare style and writes
     * the effective number into the host activity's count badge, which is shown or hidden by the
     * rule below.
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
        // Kept for later replies: applyContrastResult updates the badge only while this value is
        // "1".
        this.contrastStyle = data.getStyle();
        String jumpUrl = data.getJumpUrl();
        if (!TextUtils.isEmpty(jumpUrl)) {
            ConfigInfoHelper.instance.isPageEnabled(jumpUrl);
        }
        String effectiveNumber = data.getEffectiveNumber();
        Activity activity = this.activity;
        if (activity instanceof ProductSearchResultV3Activity) {
            TextView textView = ((ProductSearchResultV3Activity) activity).getContrastNum();
            textView.setText(effectiveNumber);
            // Non-numeric text counts as 0, which hides the badge. The badge is VISIBLE only when
            // the style is "1" and the count is non-zero. Otherwise it is INVISIBLE, so it
            // keeps its layout space.
            int intOrDefault = StringUtils.toIntOrDefault(effectiveNumber, 0);
            if (TextUtils.equals(this.contrastStyle, "1") && intOrDefault != 0) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sends one batched exposure for products that became visible since the last report, covering
     * positions from one past lastExposedPosition (or from 0 while it is 0) up to
     * lastVisiblePosition. For example, with lastExposedPosition 5 and lastVisiblePosition 9,
     * positions 6 to 9 are reported and the mark moves to 9. Callers run it before a refresh,
     * before an item click navigates and when the fragment becomes invisible.
     */
    private void reportExposureGoods() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16208, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Nothing happens unless the visible mark has moved past the last report and both
            // marks are valid indexes into the current data. After a refresh, handleListResponse
            // sets both marks back to 0.
            if (this.lastVisiblePosition > this.lastExposedPosition && BeanUtils.containIndex(this.contentAdapter.getData(), this.lastVisiblePosition) && BeanUtils.containIndex(this.contentAdapter.getData(), this.lastExposedPosition)) {
                // Leading items without a card type count as headers and are subtracted, so the
                // first product gets operation index 1. With 2 headers, position 4 is sent as "3".
                int headerCount = getHeaderCount();
                ArrayList productIds = new ArrayList();
                ArrayList businessTypes = new ArrayList();
                ArrayList operationIndexes = new ArrayList();
                ArrayList goodsMetrics = new ArrayList();
                List goodsProperties = new ArrayList();
                List searchProperties = new ArrayList();
                int lastExposed = this.lastExposedPosition;
                // A mark of 0 means no report has run yet, so position 0 is included. Any other
                // mark was already reported and is skipped.
                int position = lastExposed == 0 ? 0 : lastExposed + 1;
                int lastPosition;
                while (true) {
                    lastPosition = this.lastVisiblePosition;
                    if (position > lastPosition) {
                        break;
                    }
                    ProductListResBean.ProductListModuleBean.ProductBean productBean = ((ProductListResBean.ProductListModuleBean.ProductBean) this.contentAdapter.getData().get(position));
                    if (productBean != null) {
                        // Recovery banner items (type 208) get their own area exposure; for any
                        // other item type that call returns at once.
                        trackRecoveryBannerEvent("area_show", "explosure", position, productBean);
                        int insertPosition = this.insertCardPosition;
                        // Items after the inserted card block go to trackGoodsExposure with
                        // positions relative to that block. For example, insertCardPosition 10 and
                        // position 14 send index 4, and reaching lastVisiblePosition flushes that
                        // buffer.
                        if (insertPosition != -1 && position > insertPosition) {
                            trackGoodsExposure(productBean, position - insertPosition, position == this.lastVisiblePosition);
                        } else if (productBean.getProductParam() != null && !TextUtils.isEmpty(productBean.getProductParam().getProductId())) {
                            productIds.add(productBean.getProductParam().getProductId());
                            businessTypes.add(productBean.getProductParam().getBusinessType());
                            operationIndexes.add(String.valueOf(position - headerCount + 1));
                            goodsProperties.add(JsonUtils.toJson(productBean.getGoodsProperties()));
                            searchProperties.add(JsonUtils.toJson(productBean.getSearchProperties()));
                            goodsMetrics.add(productBean.getZzMetrict() != null ? productBean.getZzMetrict().getMd5() : null);
                        }
                    }
                    position++;
                }
                // The mark moves to the end of the scanned range even when nothing was collected,
                // so the same range is not scanned again.
                this.lastExposedPosition = lastPosition;
                if (BeanUtils.isEmpty(operationIndexes)) {
                    return;
                }
                int size = productIds.size();
                int size2 = businessTypes.size();
                int size3 = operationIndexes.size();
                // Sends only when ids, business types, indexes and metrics have the same length.
                // The property lists are filled in the same branch, so they share that length.
                if (goodsMetrics.size() == size && size == size2 && size2 == size3) {
                    // report in chunks of 100 goods
                    int chunkCount = size / 100;
                    // The report is split into chunks of 100. With 250 ids, chunkCount is 2 plus 1
                    // for the remainder of 50, giving the ranges 0-100, 100-200 and 200-250.
                    int remainder = size % 100;
                    if (remainder > 0) {
                        chunkCount++;
                    }
                    Logger2.debug(this.tag, "count: " + chunkCount + " remainderSize: " + remainder);
                    for (int chunk = 0; chunk < chunkCount; chunk++) {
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
                        // The last chunk runs to the end of each list. Every list has the same
                        // size here, so size3 is also a valid end for the metric and property
                        // lists.
                        if (chunk == chunkCount - 1) {
                            int start = chunk * 100;
                            subList = productIds.subList(start, size);
                            businessSubList = businessTypes.subList(start, size2);
                            indexSubList = operationIndexes.subList(start, size3);
                            metricSubList = goodsMetrics.subList(start, size3);
                            propertySubList = goodsProperties.subList(start, size3);
                            searchSubList = searchProperties.subList(start, size3);
                        } else {
                            int start = chunk * 100;
                            int end = (chunk + 1) * 100;
                            subList = productIds.subList(start, end);
                            businessSubList = businessTypes.subList(start, end);
                            indexSubList = operationIndexes.subList(start, end);
                            metricSubList = goodsMetrics.subList(start, end);
                            propertySubList = goodsProperties.subList(start, end);
                            searchSubList = searchProperties.subList(start, end);
                        }
                        Logger2.debug(this.tag, " productSubList size: " + subList.size() + " businessSubList size: " + businessSubList.size() + " indexSubList size: " + indexSubList.size());
                        // Each chunk is sent twice: as a sensor exposure carrying page info and
                        // the presenter's filter log id, and as a ZPM goods exposure with ids and
                        // indexes joined by GoodsListUtils.
                        SensorDataTracker.getInstance().newSensorData("explosure_goods_list").withPageInfoId("page_id", getPageInfo()).withList("goods_ids", subList).withList("business_types", businessSubList).withList("operation_indexes", indexSubList).withString("brand_room_id", this.brandRoomId).withString("brand_room_name", this.brandRoomName).withString("operation_area", getOperationArea()).withList("goods_metrics", metricSubList).withList("goods_properties", propertySubList).withList("search_properties", searchSubList).withString("filter_log_id", this.presenter.getQueryString(false)).trackExposure();
                        ParamsMap paramsMap = new ParamsMap();
                        ZljLegoParamsKey.PRODUCT productKey = ZljLegoParamsKey.PRODUCT.INSTANCE;
                        paramsMap.put(productKey.getGoodsList(), GoodsListUtils.listToString(subList));
                        paramsMap.put(productKey.getIndexList(), GoodsListUtils.listToString(indexSubList));
                        paramsMap.put(productKey.getFilterLogId(), this.presenter.getQueryString(false));
                        paramsMap.put(ZljLegoParamsKey.INSTANCE.getRstMark(), "" + this.rstMark);
                        ZPMTracker.INSTANCE.trackGoodsExposure("Z8299", "108", paramsMap);
                    }
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one page of precise-search results (request 352269) to the adapter. If the page starts
     * with card type 207, the current adapter size, which is the index the first new item will
     * take, becomes insertCardPosition, and the visible range is measured again 200 ms later
     * through onInsertedCardsAdded.
     */
    private void appendProductList(ProductListResBean.ProductListModuleBean moduleBean, List<ProductListResBean.ProductListModuleBean.ProductBean> list) {
        if (PatchProxy.proxy(new Object[]{moduleBean, list}, this, changeQuickRedirect, false, 16190, new Class[]{ProductListResBean.ProductListModuleBean.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<ProductListResBean.ProductListModuleBean.ProductBean> items = new ArrayList<>();
        // a list starting with card type 207 marks where inserted cards begin
        if (!BeanUtils.isEmpty(list) && list.get(0) != null && TextUtils.equals(String.valueOf(207), list.get(0).getCardType())) {
            this.insertCardPosition = this.contentAdapter.getData().size();
            this.recyclerView.postDelayed(() -> onInsertedCardsAdded(), 200L);
        }
        // Null entries are dropped. Every other item is copied through addBeanToList into a new
        // list, which goes into the adapter in one addData call.
        for (ProductListResBean.ProductListModuleBean.ProductBean productBean : list) {
            if (productBean != null) {
                addBeanToList(items, productBean);
            }
        }
        this.contentAdapter.addData(items);
        // A hasMorePage of "0" ends this page without a footer and sets hasMorePage to false. Any
        // other value, including null, appends a footer item with status 1 after the page.
        if (TextUtils.equals(moduleBean.getHasMorePage(), "0")) {
            this.hasMorePage = false;
        } else {
            this.contentAdapter.addData(ProductSearchResultV3CoreHelper.createFooterItem(1));
        }
    }

    /**
     * Sends a click_filter_goods event. It is skipped when there is no context, or when the filter
     * content is empty or the empty JSON object "{}".
     */
    private void trackFilterClick(String operationModule, String filterContent, String isBottom) {
        if (PatchProxy.proxy(new Object[]{operationModule, filterContent, isBottom}, this, changeQuickRedirect, false, 16200, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported || this.context == null || BeanUtils.isEmpty(filterContent) || TextUtils.equals("{}", filterContent)) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_filter_goods").withPageInfoId("page_id", getPageInfo()).withString("operation_module", operationModule).withString("filter_content", filterContent).withString("is_bottom", isBottom).withString("brand_room_id", this.brandRoomId).withString("brand_room_name", this.brandRoomName).withString("operation_area", getOperationArea()).trackClick();
    }

    /**
     * Tracks a tap on a product after the inserted card block; the caller passes the position
     * already made relative to cardInsertPosition. The page id comes from the class of the tapped
     * view's context, and the operation area is fixed at 10017.3.
     */
    private void trackProductClick(ProductListResBean.ProductListModuleBean.ProductBean productBean, View view, int position) {
        if (PatchProxy.proxy(new Object[]{productBean, view, new Integer(position)}, this, changeQuickRedirect, false, 16154, new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(this.tag, "position = " + position + " ,item = " + productBean);
        ProductListResBean.ProductListModuleBean.ProductBean.ProductParamBean productParam = productBean.getProductParam();
        if (productParam == null) {
            return;
        }
        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance().newSensorData("click_enter_goods_details").withClassId("page_id", view.getContext().getClass()).withString("goods_id", productParam.getProductId()).withString("goods_name", FixProductTrackerHelper.getProductName(productBean)).withString("operation_area", "10017.3").withString("business_type", productParam.getBusinessType()).withString("filter_log_id", this.presenter.getQueryString(false)).withString("goods_metric", productBean.getZzMetrict() != null ? productBean.getZzMetrict().getMd5() : null).withInt("operation_index", position);
        // Goods and search properties are copied key by key into the event as extra fields
        // whenever BeanUtils.isNotAllEmpty accepts the map.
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
        // The ZPM click repeats the product name and id and adds the presenter's filter log id.
        HashMap<String, String> paramsMap = new ParamsMap();
        ZljLegoParamsKey legoKey = ZljLegoParamsKey.INSTANCE;
        paramsMap.put(legoKey.getOperateType(), "查看商品");
        paramsMap.put(legoKey.getSortName(), FixProductTrackerHelper.getProductName(productBean));
        paramsMap.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getFilterLogId(), this.presenter.getQueryString(false));
        paramsMap.put(ZljLegoParamsKey.ORDER.INSTANCE.getInfoId(), productParam.getProductId());
        // The ZPM click carries the adapter position as passed in. Unlike the exposure
        // events, this index is not adjusted for headers.
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "103", position, paramsMap);
    }

    /**
     * Footprint icon (iv_bottom_footprint). updateTopIcons binds it to onFooterJumpClick and hides
     * it inside the search activity.
     */
    private ImageView backToTopIcon;

    /**
     * Back-to-top arrow (iv_bottom_up). It starts hidden, is bound to scrollToTop outside brand
     * pavilion mode, and updateBackIconVisibility shows or hides it while the list scrolls.
     */
    private ImageView backIconView;

    /**
     * Adapter of the result list, created in initRecyclerView. Almost every list method reads its
     * data, so those methods depend on bindEvent having run.
     */
    private ProductSearchResultContentV2Adapter contentAdapter;

    /**
     * Number of list children attached after the first refreshed reply. updateBackIconVisibility
     * shows the arrow once the last visible position reaches twice this value minus one.
     */
    private int columnCount;

    /**
     * Search word from extra_keyword. It is sent with requests and tracking, and set to null when
     * a filter is applied through applyRecommendBrand, the static filter or a matching filter
     * screen result.
     */
    private String keyword;

    private int brandRank;

    /**
     * Time of the latest onFiltrateReset. It is sent as the rst mark with list requests and in the
     * ZPM exposures of trackGoodsExposure.
     */
    private long lastRequestTime = 0L;

    /**
     * Keeps trackSearchFilter to the first reply with data for the lifetime of this fragment;
     * nothing sets it back to false.
     */
    private boolean searchFilterTracked = false;

    /**
     * Buffers for trackGoodsExposure. Each buffered product adds one entry to every buffer, and
     * the buffers are kept until the last visible item flushes them.
     */
    private final ArrayList<String> exposureGoodsIds = new ArrayList<>();

    private final ArrayList<String> exposureBusinessTypes = new ArrayList<>();

    private final ArrayList<String> exposureOperationIndexes = new ArrayList<>();

    private final List<String> exposureGoodsMetrics = new ArrayList<>();

    // goods_properties
    private final List<String> exposureGoodsProperties = new ArrayList<>();

    private final List<String> exposureSearchProperties = new ArrayList<>();

    //商品卡片插入的位置
    private int cardInsertPosition = -1;

    /**
     * Buffers one product from the inserted card block. When isLastItem is true, everything
     * buffered is sent in chunks of 100 and the buffers are cleared. A product without an id is
     * not buffered, but a true isLastItem still flushes the products buffered earlier.
     */
    private void trackGoodsExposure(ProductListResBean.ProductListModuleBean.ProductBean bean, int position, boolean isLastItem) {
        if (PatchProxy.proxy(new Object[]{bean, new Integer(position), new Byte(isLastItem ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16209, new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (bean.getProductParam() != null && !TextUtils.isEmpty(bean.getProductParam().getProductId())) {
            exposureGoodsIds.add(bean.getProductParam().getProductId());
            exposureBusinessTypes.add(bean.getProductParam().getBusinessType());
            exposureOperationIndexes.add(String.valueOf(position));
            exposureGoodsProperties.add(JsonUtils.toJson(bean.getGoodsProperties()));
            exposureSearchProperties.add(JsonUtils.toJson(bean.getSearchProperties()));
            // A missing metric is buffered as null, so exposureGoodsMetrics stays the same length
            // as the other buffers.
            if (bean.getZzMetrict() != null) {
                exposureGoodsMetrics.add(bean.getZzMetrict().getMd5());
            } else {
                exposureGoodsMetrics.add(null);
            }
        }
        if (isLastItem) {
            // With nothing buffered there is nothing to send.
            if (BeanUtils.isEmpty(this.exposureOperationIndexes)) {
                return;
            }
            int listSizeIds = this.exposureGoodsIds.size();
            int listSizeTypes = this.exposureBusinessTypes.size();
            int listSizeIndexes = this.exposureOperationIndexes.size();
            int listSizeMetrics = this.exposureGoodsMetrics.size();
            // Ids, business types and indexes must have the same length before anything is sent.
            if (listSizeIds != listSizeTypes || listSizeTypes != listSizeIndexes) {
                return;
            }
            // report in chunks of at most 100 goods
            int maxItemCount = 100;
            // count is the number of chunks. For example, 230 items give 2 full chunks plus one
            // for the remainder of 30, so 3 chunks.
            int count = listSizeIds / maxItemCount;
            int mod = listSizeIds % maxItemCount;
            if (mod > 0) {
                count++;
            }
            int i = 0;
            Logger2.debug(this.tag, "count: " + count + " remainderSize: " + mod);
            while (i < count) {
                List progoodsIds;
                List<String> proexposureBusinessTypes;
                List<String> proexposureOperationIndexes;
                List<String> proexposureGoodsMetrics;
                List<String> proexposureGoodsProperties;
                List<String> proexposureSearchProperties;
                // Full chunks take exactly 100 items; the last chunk runs to each buffer's own
                // size.
                if (i != count - 1) {
                    progoodsIds = this.exposureGoodsIds.subList(i * 100, (i + 1) * 100);
                    proexposureBusinessTypes = this.exposureBusinessTypes.subList(i * 100, (i + 1) * 100);
                    proexposureOperationIndexes = this.exposureOperationIndexes.subList(i * 100, (i + 1) * 100);
                    proexposureGoodsMetrics = this.exposureGoodsMetrics.subList(i * 100, (i + 1) * 100);
                    proexposureGoodsProperties = this.exposureGoodsProperties.subList(i * 100, (i + 1) * 100);
                    proexposureSearchProperties = this.exposureSearchProperties.subList(i * 100, (i + 1) * 100);
                } else {
                    progoodsIds = this.exposureGoodsIds.subList(i * 100, listSizeIds);
                    proexposureBusinessTypes = this.exposureBusinessTypes.subList(i * 100, listSizeTypes);
                    proexposureOperationIndexes = this.exposureOperationIndexes.subList(i * 100, listSizeIndexes);
                    proexposureGoodsMetrics = this.exposureGoodsMetrics.subList(i * 100, listSizeMetrics);
                    proexposureGoodsProperties = this.exposureGoodsProperties.subList(i * 100, listSizeIndexes);
                    proexposureSearchProperties = this.exposureSearchProperties.subList(i * 100, listSizeIndexes);
                }
                // The page id and operation area are fixed here (the V3 activity class and
                // 10017.3), while reportExposureGoods takes them from getPageInfo and
                // getOperationArea.
                SensorDataTracker.getInstance().newSensorData("explosure_goods_list").withClassId("page_id", ProductSearchResultV3Activity.class).withObject("goods_ids", progoodsIds).withObject("business_types", proexposureBusinessTypes).withObject("operation_indexes", proexposureOperationIndexes).withString("filter_log_id", this.presenter.getQueryString(false)).withObject("goods_metrics", proexposureGoodsMetrics).withString("operation_area", "10017.3").withObject("goods_properties", proexposureGoodsProperties).withObject("search_properties", proexposureSearchProperties).trackExposure();
                HashMap trackMap = new ParamsMap();
                trackMap.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getGoodsList(), GoodsListUtils.listToString(progoodsIds));
                trackMap.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIndexList(), GoodsListUtils.listToString(proexposureOperationIndexes));
                trackMap.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getFilterLogId(), this.presenter.getQueryString(false));
                trackMap.put(ZljLegoParamsKey.INSTANCE.getRstMark(), "" + this.lastRequestTime);
                ZPMTracker.INSTANCE.trackGoodsExposure("Z8299", "103", trackMap);
                i++;
            }
            // All six buffers are cleared after the send, so the next batch starts empty.
            this.exposureGoodsIds.clear();
            this.exposureBusinessTypes.clear();
            this.exposureOperationIndexes.clear();
            this.exposureGoodsMetrics.clear();
            this.exposureGoodsProperties.clear();
            this.exposureSearchProperties.clear();
        }
    }

    /**
     * Binds the back-to-top click in every case. In brand pavilion mode it only hides the back
     * icon. Otherwise it shows back-to-top (hidden in the search activity), hides the back icon
     * and binds that icon to scrollToTop.
     */
    private void updateTopIcons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16168, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The footprint click is bound on every path, before the mode check.
        bindClickListener(backToTopIcon, this::onFooterJumpClick);
        // In brand pavilion mode the footprint icon keeps its layout visibility and only the arrow
        // is hidden. updateBackIconVisibility also returns early in this mode, so the arrow stays
        // hidden.
        if (isBrandPavilionType()) {
            this.backIconView.setVisibility(View.GONE);
        } else {
            if (ProductSearchResultCoreHelper.isSearchActivity(this.context)) {
                backToTopIcon.setVisibility(View.GONE);
            } else {
                this.backToTopIcon.setVisibility(View.VISIBLE);
            }
            this.backIconView.setVisibility(View.GONE);
            bindClickListener(this.backIconView, this::scrollToTop);
        }
    }

    /**
     * Tracks an event on an operation card item (item type 320). The sensor event's
     * operation_index is 1-based after the headers, while the ZPM click index is 0-based. With 1
     * header, position 5 sends "5" to the sensor event and 4 to ZPM.
     */
    private void trackOperationCardClick(String zid, String eventType, int position, ProductListResBean.ProductListModuleBean.ProductBean bean) {
        if (PatchProxy.proxy(new Object[]{zid, eventType, new Integer(position), bean}, this, changeQuickRedirect, false, 16211, new Class[]{String.class, String.class, Integer.TYPE, ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // An item without operation card data sends nothing.
        ProductListResBean.ProductListModuleBean.ProductBean.OperationCardData operationCardData = bean.getOperationCardData();
        if (operationCardData == null) {
            return;
        }
        String jumpUrl = operationCardData.getJumpUrl();
        SensorDataTracker.getInstance().newSensorData(zid).withPageInfoId("page_id", getPageInfo()).withString("operation_module", "帮选广告").withString("activity_url", jumpUrl).withString("operation_index", String.valueOf((position - getHeaderCount()) + 1)).withString("event_type", eventType).track();
        HashMap<String, String> trackMap = new HashMap<>();
        trackMap.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(), jumpUrl);
        trackMap.put(ZljLegoParamsKey.INSTANCE.getSortName(), "帮选广告");
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "111", position - getHeaderCount(), trackMap);
    }

    /**
     * Builds the result list: the layout and item decoration, an empty adapter, a scroll listener
     * for paging, the back-to-top arrow and exposure, and click listeners that route each kind of
     * card to its handler.
     */
    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16129, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With change animations off, notifyItemChanged (used for the compare buttons) redraws the
        // item in place instead of cross-fading it.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        setupRecyclerLayout();
        // The adapter starts with null data and receives items only through handleListResponse and
        // the helpers it calls.
        contentAdapter = new ProductSearchResultContentV2Adapter(null);
        contentAdapter.bindToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            // Every scroll step checks again whether the back-to-top arrow should show.
            @Override
            public void onScrollPosition(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 16255, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                updateBackIconVisibility(recyclerView);
            }

            // The endless scroll listener asks for more items near the end of the list;
            // tryLoadMore decides whether a request may start.
            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16253, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ProductSearchResultV3Fragment.this.onLoadMoreRequested();
            }

            // Each scroll state change measures the visible range again; exceptions are printed
            // and ignored.
            @Override
            public void onScrollStateUpdated(@NonNull RecyclerView recyclerView, int status) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(status)}, this, changeQuickRedirect, false, 16254, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    updateExposureIndex(recyclerView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }
        });
        contentAdapter.setOnItemClickListener(new ProductSearchResultContentV2Adapter.OnItemClickListener() {
            // Handles taps on parts of a card. The item position is saved as contrastPosition
            // before anything else, because the compare handlers read it later. A search content
            // bean goes to trackSearchContentClick; otherwise the child view id chooses compare,
            // rank list or tag module handling, and any other id does nothing.
            @Override
            public void onProductChildClick(View view, int position, View childView, int childPosition, Object action) {
                Object[] objArr = {view, new Integer(position), childView, new Integer(childPosition), action};
                ChangeQuickRedirect quickRedirect = changeQuickRedirect;
                Class[] clsArr = new Class[5];
                clsArr[0] = View.class;
                Class cls = Integer.TYPE;
                clsArr[1] = cls;
                clsArr[2] = View.class;
                clsArr[3] = cls;
                clsArr[4] = Object.class;
                if (PatchProxy.proxy(objArr, this, quickRedirect, false, 16257, clsArr, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.debug(ProductSearchResultV3Fragment.this.tag, "onItemChildClick position:" + childPosition + " itemPosition:" + position + " data:" + action);
                ProductSearchResultV3Fragment.this.contrastPosition = position;
                if (action instanceof ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean) {
                    ProductSearchResultV3Fragment.this.trackSearchContentClick((ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean) action);
                    return;
                }
                int id2 = childView.getId();
                if (id2 != R.id.iv_contrast) {
                    if (id2 != R.id.ll_container) {
                        if (id2 == R.id.tv_tag_module) {
                            ProductSearchResultV3Fragment.this.trackOperationCardClick(action, childPosition);
                            return;
                        }
                        return;
                    }
                    ProductSearchResultV3Fragment.this.onRankListCardClick(action);
                    return;
                }
                ProductSearchResultV3Fragment.this.onCompareClick(childView, action);
            }

            // Routes a tap in the brand recommendation header by sort type: 273 to 275 apply that
            // option, 277 to 279 clear the selected item, and 280 resets presenter state.
            // updateBrandRecommend gives brand entries sort type 273 and its extra entry 277.
            @Override
            public void onBrandClick(View view, int position, ProductSearchResultBrandBean.RecommendBrandInfo brandClick, BaseQuickAdapter adapter) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), brandClick, adapter}, this, changeQuickRedirect, false, 16258, new Class[]{View.class, Integer.TYPE, ProductSearchResultBrandBean.RecommendBrandInfo.class, BaseQuickAdapter.class}, Void.TYPE).isSupported) {
                    return;
                }
                switch (brandClick.getSortType()) {
                    case 273:
                    case 274:
                    case 275:
                        ProductSearchResultV3Fragment.this.applyRecommendBrand(brandClick);
                        return;
                    case 277:
                    case 278:
                    case 279:
                        ProductSearchResultV3Fragment.this.clearSelectedItem();
                        return;
                    case 280:
                        ProductSearchResultV3Fragment.this.resetPresenterState();
                        return;
                    default:
                        return;
                }
            }

            @Override
            public void onProductItemClick(View view, int position, int clickType) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), new Integer(clickType)}, this, changeQuickRedirect, false, 16256, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                ProductListResBean.ProductListModuleBean.ProductBean bean = ProductSearchResultV3CoreHelper.getItem(ProductSearchResultV3Fragment.this.contentAdapter, position);
                if (bean == null) {
                    return;
                }
                // Card type is a string; StringUtils.toInt turns it into a number for the
                // comparison with 318.
                if (318 == StringUtils.toInt(bean.getCardType())) {
                    ProductSearchResultV3Fragment.this.handleModelCardClick(bean);
                    return;
                }
                if (320 == bean.getItemType()) {
                    ProductSearchResultV3Fragment.this.openOperationCard(bean);
                    ProductSearchResultV3Fragment.this.trackOperationCardClick("click_app", "click", position, bean);
                    return;
                }
                if (322 == bean.getItemType()) {
                    // A 322 card without model info data does nothing. When the model info inside
                    // it is missing, the URL still opens but no click is tracked.
                    if (bean.getModelInfoCardData() == null) {
                        return;
                    }
                    ProductSearchResultV3Fragment.this.openModelCardUrl(bean);
                    if (bean.getModelInfoCardData().getModelInfo() == null) {
                        return;
                    }
                    ProductSearchFiltrateTrackHelper.trackGoodsModelClick(bean.getModelInfoCardData().getButtonText(), bean.getModelInfoCardData().getModelInfo().getModelId(), bean.getModelInfoCardData().getModelInfo().getModelName());
                    return;
                }
                // In the search activity with brandRank 0, the visible range is measured again
                // first, so the exposure report below reflects the current scroll.
                if (ProductSearchResultCoreHelper.isSearchActivity(ProductSearchResultV3Fragment.this.context) && ProductSearchResultV3Fragment.this.brandRank == 0) {
                    ProductSearchResultV3Fragment.this.updateExposureIndex(ProductSearchResultV3Fragment.this.recyclerView);
                }
                // Exposure is reported before the detail page opens, so items seen on this page
                // are sent before leaving.
                ProductSearchResultV3Fragment.this.reportExposureGoods();
                String jumpUrl = bean.getJumpUrl();
                Logger2.debug(ProductSearchResultV3Fragment.this.tag, "jumpUrl-->" + jumpUrl);
                // Navigation needs a non-empty URL and a context; the tracking below runs either
                // way.
                if (!TextUtils.isEmpty(jumpUrl) && ProductSearchResultV3Fragment.this.context != null) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, ProductSearchResultV3Fragment.this.context);
                }
                ProductSearchResultV3Fragment.this.trackRecoveryBannerEvent("click_app", "click", position, bean);
                // Items after the inserted card block use the view-based click event with a
                // position relative to cardInsertPosition, and their product type is not read.
                if (ProductSearchResultV3Fragment.this.cardInsertPosition != -1 && position > ProductSearchResultV3Fragment.this.cardInsertPosition) {
                    ProductSearchResultV3Fragment.this.trackProductClick(bean, view, position - ProductSearchResultV3Fragment.this.cardInsertPosition);
                    return;
                }
                ProductListResBean.ProductListModuleBean.ProductBean.ProductParamBean productParam = bean.getProductParam();
                if (productParam != null) {
                    // A product type that cannot be parsed becomes -1. Type 1 goes to
                    // handleItemClick, types 3, 4 and 5 go to onItemPositionChanged, and any other
                    // value sends no product click event.
                    int productType = StringUtils.toIntOrDefault(productParam.getProductType(), -1);
                    if (productType != 1) {
                        if (productType == 3 || productType == 4 || productType == 5) {
                            ProductSearchResultV3Fragment.this.onItemPositionChanged(ProductSearchResultV3Fragment.this.contentAdapter, position);
                        }
                    } else {
                        ProductSearchResultV3Fragment.this.handleItemClick(ProductSearchResultV3Fragment.this.contentAdapter, position);
                    }
                }
            }

            @Override
            public void onActivityClick(ProductListResBean.ActivityModuleBean activityBean) {
                if (PatchProxy.proxy(new Object[]{activityBean}, this, changeQuickRedirect, false, 16259, new Class[]{ProductListResBean.ActivityModuleBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (activityBean == null || TextUtils.isEmpty(activityBean.getAdUrl()) || TextUtils.isEmpty(activityBean.getTitle())) {
                    return;
                }
                if (ProductSearchResultV3Fragment.this.presenter != null) {
                    if (TextUtils.equals(activityBean.isList(), "0")) {
                        ProductSearchFiltrateTrackHelper.trackFilterClickByPresenter("取消活动", ProductSearchResultV3Fragment.this.presenter.getSortKey(), false, (ProductSearchPresenterV3Impl) ProductSearchResultV3Fragment.this.presenter);
                        ProductSearchResultV3Fragment.this.presenter.updateSortParam(null, null);
                    } else {
                        ProductSearchResultV3Fragment.this.presenter.onSortChanged(activityBean.getTitle(), activityBean.isList());
                        ProductSearchFiltrateTrackHelper.trackFilterClickByPresenter("活动", ProductSearchResultV3Fragment.this.presenter.getSortKey(), false, (ProductSearchPresenterV3Impl) ProductSearchResultV3Fragment.this.presenter);
                    }
                }
                ProductSearchResultV3Fragment.this.notifyPropertyChange();
                ProductSearchResultV3Fragment.this.onFiltrateReset();
            }

            @Override
            public void onProductClick(View view, int position, Object action) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), action}, this, changeQuickRedirect, false, 16260, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (BeanUtils.containIndex(ProductSearchResultV3Fragment.this.contentAdapter.getData(), position)) {
                    ProductListResBean.ProductListModuleBean.ProductBean productBean = (ProductListResBean.ProductListModuleBean.ProductBean) ProductSearchResultV3Fragment.this.contentAdapter.getItem(position);
                    if (ProductSearchResultV3Fragment.this.presenter != null && productBean != null) {
                        ProductSearchResultV3Fragment.this.presenter.onProductClick(productBean, position);
                    }
                }
            }
        });
        // Child clicks from the base adapter go to onItemChildClick, which only reacts to the
        // footer's loading text.
        contentAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    /**
     * Sends a module click for the how-to-choose entry or the floating ball. The filter content is
     * the presenter's sort key, taken from getSearchId.
     */
    private void trackModuleClick(String sortName) {
        if (PatchProxy.proxy(new Object[]{sortName}, this, changeQuickRedirect, false, 16182, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String queryString = getSearchId();

        HashMap<String, String> params = new HashMap<>();
        params.put(ZljLegoParamsKey.INSTANCE.getSortName(), sortName);
        params.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getFilterData(), queryString);
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "113", 0, params);
        SensorDataTracker.getInstance().newSensorData("click_app").withPageInfoId("page_id", getPageInfo()).withString("operation_area", "10017.7").withString("operation_module", sortName).withString("filter_content", queryString).trackClick();
    }

    /**
     * Hooks the app bar behavior that initView3 read from the layout params; scrolling down only
     * logs.
     */
    private void initScrollBehavior() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16120, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resultBehavior.setScrollListener(new ProductSearchResultBehavior.ScrollDirectionListener() {

            @Override
            public void onScrollDown() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16251, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger2.debug(ProductSearchResultV3Fragment.this.tag, "zt scrollDown");
            }

            @Override
            public void onScrollUp() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16250, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger2.debug(ProductSearchResultV3Fragment.this.tag, "zt scrollUp");
                // Scrolling up with no filter chosen turns show-all off and expands the floating
                // ball again. This needs the presenter and a ball created by showExpandBall.
                if (ProductSearchResultV3Fragment.this.presenter.isFilterEmpty() && ProductSearchResultV3Fragment.this.expandBallView != null) {
                    ProductSearchResultV3Fragment.this.presenter.setShowAll(false);
                    ProductSearchResultV3Fragment.this.expandBallView.expand();
                }
            }
        });
    }

    /**
     * Text and icon of the how-to-choose entry inside emptyView (ll_how_to_choose), filled by
     * bindHowToChoose.
     */
    private TextView howToChooseText;

    private ImageView howToChooseIcon;

    /**
     * Latest list reply with data, set in handleListResponse. showMindPush, bindFiltrateViews,
     * showExpandBall, trackSearchFilter and updateBrandRecommend read it, so they need a reply to
     * have arrived.
     */
    private ProductListResBean listResult;

    private HorizontalScrollView filterScrollView;

    /**
     * Header background (rl_header), colored by applyBackgroundColor.
     */
    private View topBackgroundView;

    /**
     * Id of the latest list request. A new request cancels it while it runs, and tryLoadMore
     * starts nothing while it is still running.
     */
    private int requestId;

    /**
     * Fragment mode from extra_fragment_type. isBrandPavilionType and updateBackIconVisibility
     * compare it with the two brand pavilion values; null or any other value counts as normal
     * mode.
     */
    private String filterType = "";

    /**
     * Set from the first page's query analysis. While it is true and a keyword is present,
     * requestSearchResult leaves out modelId, brandId and cateId. A filter choice that passes
     * checkFilterMatch sets it back to false.
     */
    private boolean isContrastMode = false;

    /**
     * Tracks a recovery banner item (type 208) for a click_app or explosure event; any other item
     * type returns at once. Model data is used first, with default data as the fallback. With 1
     * header and sortIndex 4, operation_index is "4" and the ZPM sort id is "3".
     */
    private void trackRecoveryBannerEvent(String areaId, String eventType, int sortIndex, ProductListResBean.ProductListModuleBean.ProductBean item) {
        if (PatchProxy.proxy(new Object[]{areaId, eventType, new Integer(sortIndex), item}, this, changeQuickRedirect, false, 16210, new Class[]{String.class, String.class, int.class, ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // 208: recovery banner item
        if (208 != item.getItemType()) {
            return;
        }
        if (item.getRecoveryData() == null) {
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean.RecoveryDataBean.ModelDataBean data = item.getRecoveryData().getModelData();
        if (data == null) {
            data = item.getRecoveryData().getDefaultData();
        }
        if (data == null) {
            return;
        }
        String sortName = null;
        // A banner without content leaves sortName null.
        if (data.getBanner() != null) {
            sortName = data.getBanner().getContent();
        }
        SensorDataTracker.getInstance().newSensorData(areaId)
                .withPageInfoId("page_id", getPageInfo())
                .withString("operation_area", "10017.6")
                .withString("activity_name", data.getTitle())
                .withString("operation_module", sortName)
                .withString("operation_index", String.valueOf(sortIndex - getHeaderCount() + 1))
                .withString("event_type", eventType)
                .track();

        // Only the two known event types add a ZPM event: click_app adds a click, and explosure
        // adds an area exposure in section 106.
        if ("click_app".equals(eventType)) {
            HashMap<String, String> customParams = new HashMap<>();
            customParams.put(ZljLegoParamsKey.INSTANCE.getSortId(), String.valueOf(sortIndex - getHeaderCount()));
            customParams.put(ZljLegoParamsKey.INSTANCE.getSortName(), sortName);
            customParams.put(ZljLegoParamsKey.INSTANCE.getModuleContent(), data.getTitle());
            ZPMTracker.INSTANCE.trackZpmClick("Z8299",
                    "106",
                    sortIndex - getHeaderCount(), customParams);
        } else if ("explosure".equals(eventType)) {
            HashMap<String, String> customParams = new HashMap<>();
            customParams.put(ZljLegoParamsKey.INSTANCE.getSortId(), String.valueOf(sortIndex - getHeaderCount()));
            customParams.put(ZljLegoParamsKey.INSTANCE.getSortName(), sortName);
            customParams.put(ZljLegoParamsKey.INSTANCE.getModuleContent(), data.getTitle());
            ZPMTracker.INSTANCE.trackAreaExposure("Z8299",
                    new AreaExposureCommonParams()
                        .setSectionId("106")
                        .setExtraCustomParams(customParams));
        }
    }

    /**
     * True for either of the two brand pavilion fragment types.
     */
    private boolean isBrandPavilionType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16117, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(filterType, "type_brand_pavilion_bottom")
                || TextUtils.equals(filterType, "type_brand_pavilion_top");

    }

    /**
     * Reports the type, brand and model ids the server derived from the query, guarded by
     * searchFilterTracked. Empty ids become null, and JSONObject.putOpt skips null values, so only
     * ids that are present appear. For example, a type id of "12" alone gives {"type_id":"12"}.
     */
    private void trackSearchFilter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16188, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ProductSearchResultBrandBean.DataBean queryAnalysis = listResult.getQueryAnalysis();
        String typeId = null,
                brandId = null,
                modelId = null;
        if (queryAnalysis != null) {
            brandId = emptyToNull(queryAnalysis.getBrandId());
            typeId = emptyToNull(queryAnalysis.getTypeId());
            modelId = emptyToNull(queryAnalysis.getModelId());
        }
        JSONObject reportFilterJson = new JSONObject();
        try {
            reportFilterJson.putOpt("type_id", typeId);
            reportFilterJson.putOpt("brand_id", brandId);
            reportFilterJson.putOpt("model_id", modelId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SensorDataTracker.getInstance().newSensorData("search_filter_goods")
                .withPageIdValue("10017")
                .withString("filter_content", reportFilterJson.toString())
                .withString("search_word", keyword)
                .trackClick();

        HashMap<String, String> customParams = new HashMap<>();
        customParams.put(ZljLegoParamsKey.INSTANCE.getKeyWord(), keyword);

        ZPMTracker.INSTANCE.trackFilterGoods("Z8299",
                "100",
                reportFilterJson.toString(),
                customParams);
    }

    /**
     * True when any list item has item type 1000. Click tracking then sends the raw position as
     * operation_index instead of the position plus one.
     */
    private boolean hasSpecialItemType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16194, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean hasIdle = false;
        if (contentAdapter == null)
            return hasIdle;
        List<ProductListResBean.ProductListModuleBean.ProductBean> data = contentAdapter.getData();
        for (ProductListResBean.ProductListModuleBean.ProductBean bean : data) {
            // 1000: idle item
            if (bean.getItemType() == 1000)
                hasIdle = true;
        }
        return hasIdle;
    }

    /**
     * Adds the goods and search properties to an event and sends it as a click. Callers pass an
     * event that has not been sent and must not send it again.
     */
    private void addTrackProperties(SensorDataTracker.SensorData sensorData, ProductListResBean.ProductListModuleBean.ProductBean item) {
        if (PatchProxy.proxy(new Object[]{sensorData, item}, this, changeQuickRedirect, false, 16153, new Class[]{SensorDataTracker.SensorData.class, ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (BeanUtils.isNotAllEmpty(item.getGoodsProperties())) {
            for (Map.Entry<String, Object> entry : item.getGoodsProperties().entrySet()) {
                sensorData.withObject(entry.getKey(), entry.getValue());
            }
        }
        if (BeanUtils.isNotAllEmpty(item.getSearchProperties())) {
            for (Map.Entry<String, Object> entry : item.getSearchProperties().entrySet()) {
                sensorData.withObject(entry.getKey(), entry.getValue());
            }
        }
        sensorData.trackClick();
    }

    /**
     * Click handler for the mind-push image. The NBS enter and exit calls bracket both return
     * paths, so each enter is matched by exactly one exit.
     */
    private void onMindPushClick(ProductListResBean.ProductListModuleBean.ProductBean.MindPush mindPush, View container) {
        NBSActionInstrumentation.onClickEventEnter(container);
        if (PatchProxy.proxy(new Object[]{mindPush, container}, this, changeQuickRedirect, false, 16215, new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.MindPush.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(container);
        String jumpUrl = mindPush.getJumpUrl();
        if (!TextUtils.isEmpty(jumpUrl)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(
                    jumpUrl,
                    context);
        }

        trackMindPushClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Sends the mind-push click with the fixed page id 10017; the ZPM click uses section 100 and
     * index 2.
     */
    private void trackMindPushClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16186, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageIdValue("10017")
                .withString("operation_module", "心智透传")
                .trackClick();

        HashMap<String, String> data = new HashMap<>();
        data.put(ZljLegoParamsKey.INSTANCE.getSortName(), "心智透传");

        ZPMTracker.INSTANCE.trackZpmClick("Z8299",
                "100",
                2,
                data);
    }

    /**
     * Builds the filter area from the first page's query analysis. Without analysis, the
     * quick-select row and the tab area are both hidden. Otherwise it shows the quick wall and
     * reads contrast mode. Only when static options exist does it bind them and then the
     * quick-select row; with no static options the method ends before the quick-select row is
     * touched.
     */
    private void bindFiltrateViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16161, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ProductSearchResultBrandBean.DataBean queryAnalysis = listResult.getQueryAnalysis();
        View ll_tab = contentView.findViewById(com.ralbenor.hdphone.R.id.ll_tab);
        if (null == queryAnalysis) {
            filterScrollView.setVisibility(View.GONE);
            ll_tab.setVisibility(View.GONE);
            return;
        }

        showQuickWallFilter(
                ll_tab,
                queryAnalysis
        );
        isContrastMode = queryAnalysis.isShieldSearchAnalysisParam();
        List<FiltrateCommonData> collectAnalysisData = queryAnalysis.getStaticFilterOption();
        if (BeanUtils.isEmpty(collectAnalysisData)) {
            return;
        }
        // The static options go to the presenter twice, once to bind and once as the filtrate
        // list, before the static row is drawn from them.
        presenter.bindFilterOptions(collectAnalysisData);
        presenter.setFiltrateList(collectAnalysisData);
        initStaticFiltrateView(collectAnalysisData);

        List<FiltrateCommonData> dataList = queryAnalysis.getQuickSelFilterOption();
        if (BeanUtils.isEmpty(dataList)) {
            filterScrollView.setVisibility(View.GONE);
            return;
        }
        filterScrollView.setVisibility(View.VISIBLE);

        // The quick-select options are handed to the presenter before the row is drawn from them.
        presenter.replaceFiltrateList(dataList);
        showQuickFiltrate(dataList);
    }

    /**
     * Colors the header light grey when ZLJAbGroupKey.isAbTestGroupB20026 accepts the map and
     * white otherwise; the list background is the same in both cases.
     */
    private void applyBackgroundColor(Map<String, String> abTestMap) {
        if (PatchProxy.proxy(new Object[]{abTestMap}, this, changeQuickRedirect, false, 16183, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ZLJAbGroupKey.isAbTestGroupB20026(abTestMap)) {
            topBackgroundView.setBackgroundColor(ColorTools.parseColor("#F8F8F8"));
        } else {
            topBackgroundView.setBackgroundColor(ColorTools.parseColor("#FFFFFF"));
        }
        recyclerView.setBackgroundColor(ColorTools.parseColor("#F5F7F8"));
    }

    /**
     * Runs 200 ms after appendProductList saw inserted cards. It measures the visible range with
     * the new items in place; exceptions are printed and ignored.
     */
    private void onInsertedCardsAdded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16214, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            updateExposureIndex(recyclerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the floating how-to-choose ball on the activity's content view for the first page.
     * The ball is added INVISIBLE, 12 dp from the right edge and 194 dp from the bottom. It
     * receives data and an exposure event only when the reply has a bubble.
     */
    private void showExpandBall() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16180, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewGroup contentView = (ViewGroup) getActivity().findViewById(android.R.id.content);
        // drop any ball added earlier before adding a new one
        contentView.removeView(expandBallView);

        expandBallView = new ExpandBallView(context);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        params.rightMargin = Dimen2Utils.dpToPx(context, 12f);
        params.bottomMargin = Dimen2Utils.dpToPx(context, 194f);
        expandBallView.setLayoutParams(params);
        contentView.addView(expandBallView);
        expandBallView.setVisibility(View.INVISIBLE);

        ProductListResBean.HowToChooseBubbleBean howToChooseBubbleBean = listResult.getHowToChooseBubble();
        // Without a bubble, the new ball stays invisible with its animations cancelled.
        if (null == howToChooseBubbleBean) {
            expandBallView.cancelAnimations();
            return;
        }
        String barText;
        if (howToChooseBubbleBean.getBarText() != null) {
            barText = howToChooseBubbleBean.getBarText().getText();
        } else {
            barText = "";
        }
        // The click lambda needs an effectively final copy. A missing bar text becomes an empty
        // module name for tracking.
        String finalBarText = barText;
        expandBallView.setData(new ExpandBallView.Builder()
                .setBallIcon(howToChooseBubbleBean.getBubbleImg())
                .setCenterText2(howToChooseBubbleBean.getBarText())
                .setRightIcon(howToChooseBubbleBean.getPointerImg())
                .setCallBack(() -> onHowToChooseBubbleClick(howToChooseBubbleBean, finalBarText))
        );

        trackFiltrateAreaExposure(barText);
    }

    /**
     * Sends an area exposure for a how-to-choose module both to ZPM (section 113) and to the
     * sensor tracker, with the presenter's sort key as filter content.
     */
    private void trackFiltrateAreaExposure(String operationModule) {
        if (PatchProxy.proxy(new Object[]{operationModule}, this, changeQuickRedirect, false, 16181, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String filterContent = getSearchId();
        HashMap<String, String> customParams = new HashMap<>();
        customParams.put(ZljLegoParamsKey.INSTANCE.getSortName(), operationModule);
        customParams.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getFilterData(), filterContent);
        ZPMTracker.INSTANCE.trackAreaExposure("Z8299",
                new AreaExposureCommonParams()
                        .setSectionId("113")
                        .setExtraCustomParams(customParams));

        SensorDataTracker.getInstance().newSensorData("area_show")
                .withPageInfoId("page_id", getPageInfo())
                .withString("operation_area", "10017.7")
                .withString("operation_module", operationModule)
                .withString("filter_content", filterContent)
                .trackExposure();
    }

    /**
     * Registers notifyPropertyChange so that tag removals reported through
     * ProductSearchResultCoreHelper reach onTagRemoved.
     */
    private void registerCoreHelperListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16125, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ProductSearchResultCoreHelper.registerV3Listener(context, notifyPropertyChange);
    }

    /**
     * Runs when a reply reports no-data status. It joins the type, brand and model names that are
     * set, separated by commas, and tracks them as a search word exposure. With only type A and
     * model C the builder holds "A,C," and the last comma is cut to give "A,C"; with no names set,
     * null is sent.
     */
    private void trackFiltrateProductNames() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16191, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ProductSearchV3Params params = presenter.getSearchParams();
        StringBuilder builder = new StringBuilder();
        if (null != params) {
            ProductSearchV3Params.ProductParams productParams = params.getProductParams();
            if (null != productParams) {

                if (!BeanUtils.isEmpty(productParams.getTypeName())) {
                    builder.append(productParams.getTypeName());
                    builder.append(",");
                }

                if (!BeanUtils.isEmpty(productParams.getBrandName())) {
                    builder.append(productParams.getBrandName());
                    builder.append(",");
                }

                if (!BeanUtils.isEmpty(productParams.getModelName())) {
                    builder.append(productParams.getModelName());
                    builder.append(",");
                }
            }
        }
        ProductSearchFiltrateTrackHelper.trackSearchWordExposure(BeanUtils.isEmpty(builder) ? null : builder.substring(0, builder.length() - 1));
    }

    /**
     * True when the params hold no product level: no type name, no brand with both id and name,
     * and no model with both id and name. A brand id without a brand name still counts as no
     * filter. Null params or null product params also give true.
     */
    private boolean isNoProductFilter(ProductSearchV3Params values) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{values}, this, changeQuickRedirect, false, 16126, new Class[]{ProductSearchV3Params.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (null != values) {
            Logger2.d(tag, "params-->" + values.toString());
            ProductSearchV3Params.ProductParams productParams = values.getProductParams();
            if (null != productParams) {
                String brandId = productParams.getBrandId();
                String modelId = productParams.getModelId();

                if (!TextUtils.isEmpty(productParams.getTypeName())) {
                    return false;
                }
                if (!TextUtils.isEmpty(brandId) && !TextUtils.isEmpty(productParams.getBrandName())) {
                    return false;
                }
                if (!TextUtils.isEmpty(modelId) && !TextUtils.isEmpty(productParams.getModelName())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Fills the how-to-choose entry. Null data hides emptyView. Otherwise the view is shown, the
     * text, color and icon are set, a click opens the target URL and tracks it, and an area
     * exposure is sent right away.
     */
    private void bindHowToChoose(FiltrateModelLightData.HowToChoose howToChoose) {
        if (PatchProxy.proxy(new Object[]{howToChoose}, this, changeQuickRedirect, false, 16163, new Class[]{FiltrateModelLightData.HowToChoose.class}, Void.TYPE).isSupported) {
            return;
        }
        if (howToChoose == null) {
            Logger2.e(tag, "howToChoose == null");
            emptyView.setVisibility(View.GONE);
            return;
        }

        emptyView.setVisibility(View.VISIBLE);

        String clickText = "";
        ProductListResBean.TextBean showText = howToChoose.getShowText();
        if (showText != null) {
            clickText = showText.getText();
            howToChooseText.setText(clickText);
            howToChooseText.setTextColor(ColorTools.parseColor(showText.getFontColor()));
        }

        ProductListResBean.IconBean iconBean = howToChoose.getShowImg();
        if (iconBean != null) {
            // set proportion
            String proportion = iconBean.getProportion();
            // The icon width is 12 dp scaled by the proportion string, so a proportion of "3"
            // gives three times the pixel width of 12 dp. The height stays as laid out.
            float width = Dimen2Utils.dpToPx(context, 12f) * StringUtils.parseFloat(proportion);
            ViewGroup.LayoutParams params = howToChooseIcon.getLayoutParams();
            params.width = (int) width;
            howToChooseIcon.setLayoutParams(params);

            ImageLoaderV4.getInstance().displayAllTypeImage(context, iconBean.getUrl(), howToChooseIcon);
        }

        String finalClickText = clickText;
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16267, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                ActivityUrlInterceptUtils.interceptActivityUrl(
                        howToChoose.getGoToUrl(),
                        context);

                trackModuleClick(finalClickText);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        trackFiltrateAreaExposure(clickText);
    }

    /**
     * Opens the footprint page and tracks the tap as a brand room click.
     */
    private void onFooterJumpClick(Object item) throws Exception {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 16219, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        FooterJumpHelper.jump(context);
        trackBrandRoomClick("足迹");
    }

    private int afterExposureIndex = 0;

    /**
     * "1" while in precise search mode, which starts when the server returns a card of type 203.
     * Paging then goes through requestPreciseSearchResult, and onFiltrateReset clears the value.
     */
    private String filterSubtitle;

    /**
     * sf value taken from a tapped recommended search content. When set, it wins over
     * defaultSourceFrom as the request's sf parameter. Filter choices and resets clear it.
     */
    private String pendingTypeId;

    /**
     * True after onFiltrateReset, so the next list reply replaces the current items. tryLoadMore
     * and the switch to precise search set it to false, so later replies are appended.
     */
    private boolean hasPendingAddItem;

    /**
     * sf from the arguments. It becomes "1" when a filter is chosen or the filter state is reset,
     * and resetKeys clears it.
     */
    private String defaultSourceFrom;

    /**
     * Maps a product id to its compare icon and list position while a compare request is in
     * flight. The add and cancel replies look up their item here by the id carried in the reply.
     */
    private Map<String, BaseProductItemCard.ImageViewBean> contrastItemMap = new HashMap<>();

    /**
     * Page number of the next list request. onFiltrateReset and the switch to precise search set
     * it to 1, and tryLoadMore increments it.
     */
    private int pageIndex = 1;

    /**
     * Whether more pages may be requested. finishLoading, and a last page that does not end with a
     * 203 card, set it to false; a page with items sets it to true again.
     */
    private boolean hasMore = true;

    /**
     * Shows the quick wall module from the query analysis and wires its callbacks. A wall tap
     * becomes a synthetic recommended option passed to applyRecommendBrand, which reloads. An
     * attribute or label tap adds that single option to the presenter and tells the listener,
     * without starting a request here. The more button resets presenter state.
     */
    private void showQuickWallFilter(View view, ProductSearchResultBrandBean.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{view, dataBean}, this, changeQuickRedirect, false, 16162, new Class[]{View.class, ProductSearchResultBrandBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        FiltrateModelLightData quickWallFilterModuleVo = dataBean.getQuickWallFilterModuleVo();
        if (quickWallFilterModuleVo == null) {
            view.setVisibility(View.GONE);
            Logger2.e(tag, "数据为空！！！");
            return;
        }
        view.setVisibility(View.VISIBLE);

        bindHowToChoose(quickWallFilterModuleVo.getHowToChoose());

        FiltrateModelLightViewManager.getInstance().initView(contentView, dataBean.getShow_img(), quickWallFilterModuleVo, getChildFragmentManager(), new FiltrateModelLightViewManager.OnClickAttrListener() {

            @Override
            public void clickTab(String tabName) {
                if (PatchProxy.proxy(new Object[]{tabName}, this, changeQuickRedirect, false, 16263, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ProductSearchFiltrateTrackHelper.trackTabSwitchClick(tabName);
            }

            @Override
            public void clickWall(FiltrateCommonData filtrateCommonData, FiltrateCommonData.OptionVal optionVal, String tabName) {
                if (PatchProxy.proxy(new Object[]{filtrateCommonData, optionVal, tabName}, this, changeQuickRedirect, false, 16265, new Class[]{FiltrateCommonData.class, FiltrateCommonData.OptionVal.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ProductSearchResultBrandBean.RecommendBrandInfo info = new ProductSearchResultBrandBean.RecommendBrandInfo();
                info.setOptionType(filtrateCommonData.getOptionType());
                info.setVn(optionVal.getVn());
                info.setIcon_name(optionVal.getTx());
                info.setTabName(tabName);
                applyRecommendBrand(info);
            }

            @Override
            public void areaShowExplore() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16262, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                ProductSearchFiltrateTrackHelper.trackHighlightFilterExposure();
            }

            @Override
            public void clickAttrOrLabel(FiltrateCommonData filterCommonData, FiltrateCommonData.OptionVal item, String tabName) {
                if (PatchProxy.proxy(new Object[]{filterCommonData, item, tabName}, this, changeQuickRedirect, false, 16266, new Class[]{FiltrateCommonData.class, FiltrateCommonData.OptionVal.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                List<FiltrateCommonData.OptionVal> options = new ArrayList<>();
                item.setChecked(true);
                item.setExtraInfo(item.getExtraInfo());
                options.add(item);
                presenter.updateFiltrateOptions(filterCommonData, options, tabName, item.getTx());

                propertyChangeListener.onParamsChange(presenter.getSearchParams());
            }

            @Override
            public void clickMore() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16264, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                resetPresenterState();
            }
        });

        // The title bar style is refreshed only when a listener has been set.
        if (null != propertyChangeListener) {
            propertyChangeListener.onTitleBarStyleChange();
        }

    }

    /**
     * Expands the app bar with animation and jumps the list to position 0.
     */
    private void scrollToTop(Object value) throws Exception {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 16218, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        appBarLayout.setExpanded(true, true);
        recyclerView.scrollToPosition(0);
    }

    /**
     * Only the loading text of a footer item (view type 1001) reacts. resetFooterStatus retries
     * the load when that footer has status 3.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, view, position}, this, changeQuickRedirect, false, 16220, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d(tag, "setOnItemChildClickListener:");
        if (adapter.getItemViewType(position) == 1001) { // 底部点击刷新
            if (view.getId() == com.ralbenor.hdphone.R.id.tv_loading) {
                resetFooterStatus(position);
            }
        }
    }

    /**
     * Stores the number of attached list children as columnCount. It is posted after the first
     * refresh so that layout has run. In brand pavilion mode the list background also turns
     * transparent.
     */
    private void refreshContentChildCount() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16217, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (recyclerView != null) {
            columnCount = recyclerView.getChildCount();
            Logger2.d(tag, "mRvContentChildCount-->" + columnCount);
            if (isBrandPavilionType()) {
                recyclerView.setBackgroundColor(Color.TRANSPARENT); // 透明色
            }

        }
    }

    /**
     * Adds a product to compare. Without login only the login dialog appears. Otherwise a loading
     * state starts and the request goes out with code 352271, which handleContrastResponse
     * handles; the product id is also passed as the request's extra argument.
     */
    private void collectProduct(String productId) {
        if (PatchProxy.proxy(new Object[]{productId}, this, changeQuickRedirect, false, 16137, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        showLoading3();
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putOpt("productId", productId);
        paramsMap.putOpt("sk", "3");

        presenter.requestSearchList(paramsMap, 352271, productId);
    }

    /**
     * Opens the bubble's target URL and tracks the tap, with the bar text as the module name.
     */
    private void onHowToChooseBubbleClick(ProductListResBean.HowToChooseBubbleBean data, String module) {
        if (PatchProxy.proxy(new Object[]{data, module}, this, changeQuickRedirect, false, 16216, new Class[]{ProductListResBean.HowToChooseBubbleBean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d(tag, "怎么挑 悬浮球跳转" + data.getGoToUrl());
        ActivityUrlInterceptUtils.interceptActivityUrl(data.getGoToUrl(), context);
        trackModuleClick(module);
    }

    /**
     * Adds a footer item with status 1 to a page before the page goes into the adapter.
     */
    private void addLoadingFooter(List<ProductListResBean.ProductListModuleBean.ProductBean> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16176, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        data.add(ProductSearchResultV3CoreHelper.createFooterItem(1));
    }

    /**
     * Uploads this search as a latest-browse entry. The category id is sent only if at least one
     * item has a useful product type; otherwise an empty string is sent. A null list sends
     * nothing.
     */
    private void requestLatestBrowse(List<ProductListResBean.ProductListModuleBean.ProductBean> netList) {
        if (PatchProxy.proxy(new Object[]{netList}, this, changeQuickRedirect, false, 16184, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == netList) return;
        boolean areAllItemAreEmpty = true;
        for (ProductListResBean.ProductListModuleBean.ProductBean item : netList) {
            if (ProductListResBean.isUsefulProductType(item.getItemType())) {
                areAllItemAreEmpty = false;
            }
        }
        LatestBrowseHttpRequest.uploadLatestBrowse(presenter.getModelId(), presenter.getSearchText(),
                presenter.getCityCode(), areAllItemAreEmpty ? "" : presenter.getCategoryId(),
                "1", new LatestBrowseHttpRequest.LatestBrowseDataCallBack() {

                    @Override
                    public void onBrowseLoaded(LatestBrowseBean latestBrowseBean) {
                        LatestBrowseCallbacks.handleBrowseLoaded(this, latestBrowseBean);
                    }

                    @Override
                    public void onBrowseAdded(LatestBrowseAddBean latestBrowseAddBean) {
                        if (PatchProxy.proxy(new Object[]{latestBrowseAddBean}, this, changeQuickRedirect, false, 16248, new Class[]{LatestBrowseAddBean.class}, Void.TYPE).isSupported)
                            return;
                        LatestBrowseCallbacks.updateBrowseList(this, latestBrowseAddBean);


                    }
                });
    }

    /**
     * Same as onFiltrateReset: a full reload from page 1.
     */
    private void refreshData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16123, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        onFiltrateReset();
    }

    /**
     * Appends a bare item of type 200 at the end of the list. finishLoading adds it only while a
     * refresh is pending.
     */
    private void addEndItem() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16178, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean item = new ProductListResBean.ProductListModuleBean.ProductBean();
        item.setItemType(200);
        contentAdapter.addData(item);
    }

    private void onLoadMoreRequested() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16157, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        tryLoadMore();
    }

    private void addBeanToList(List<ProductListResBean.ProductListModuleBean.ProductBean> dst, ProductListResBean.ProductListModuleBean.ProductBean item) {
        if (PatchProxy.proxy(new Object[]{dst, item}, this, changeQuickRedirect, false, 16174, new Class[]{List.class, ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE).isSupported) {
            return;
        }
        dst.add(item);
    }

    /**
     * Loads the next page when more pages exist and no list request is running. pageIndex goes up
     * before the request, and hasPendingAddItem becomes false so that the reply is appended.
     * Precise mode pages through requestPreciseSearchResult and normal mode through
     * requestSearchResult.
     */
    private void tryLoadMore() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16159, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (hasMore && !isRequestRunning(requestId)) {
            pageIndex++;
            hasPendingAddItem = false;
            if (TextUtils.equals(filterSubtitle, "1")) {
                requestPreciseSearchResult();
            } else {
                requestSearchResult();
            }
        }
    }

    /**
     * Checks whether a pending compare item's position lies between the first span's first and
     * last visible positions. It works only with a staggered grid; with no map entry, or with
     * another layout manager, it returns false. The arrays hold two entries to match the two spans
     * set in setupRecyclerLayout.
     */
    private boolean isProductVisible(String productId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{productId}, this, changeQuickRedirect, false, 16142, new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        if (contrastItemMap.get(productId) == null) return false;

        int itemPos = contrastItemMap.get(productId).getPosition();
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager)
                    recyclerView.getLayoutManager();

            final int[] firstPositions = new int[2];
            final int[] lastPositions = new int[2];
            manager.findFirstVisibleItemPositions(firstPositions);
            manager.findLastVisibleItemPositions(lastPositions);

            return !(itemPos < firstPositions[0]
                    || itemPos > lastPositions[0]);

        }
        return false;
    }

    /**
     * Ends paging. A pending refresh gets the end item, hasMore turns false, and the end tip is
     * added if more than 9 items are listed.
     */
    private void finishLoading() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16192, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (hasPendingAddItem) {
            addEndItem();
        }
        hasMore = false;
        addEndTipIfNeeded();
    }

    /**
     * Removes a product from compare. It works like collectProduct but uses code 352272, which
     * applyContrastResult handles.
     */
    private void cancelCollectProduct(String productId) {
        if (PatchProxy.proxy(new Object[]{productId}, this, changeQuickRedirect, false, 16138, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        showLoading3();
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putOpt("productId", productId);
        paramsMap.putOpt("sk", "3");
        presenter.requestProductList(paramsMap, 352272, productId);
    }

    /**
     * Adds the end footer (status 2) only when the list already holds more than 9 items, so short
     * lists end without it.
     */
    private void addEndTipIfNeeded() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16177, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (contentAdapter.getData().size() > 9) {
            contentAdapter.addData(ProductSearchResultV3CoreHelper.createFooterItem(2));
        }
    }

    /**
     * Finds the last visible item that counts as exposed and, outside the search activity, raises
     * lastVisiblePosition to it. A linear layout uses findVisibleItemPosition. The staggered grid
     * takes the lowest first and highest last positions over all spans, then steps back over items
     * that are less than half on screen.
     */
    private void updateExposureIndex(RecyclerView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16205, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null) return;
        final RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        int firstVisibilityItem = -1;
        int lastVisibilityItem = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstVisibilityItem = linearLayoutManager.findFirstVisibleItemPosition(); // 获取可视的第一个view
            lastVisibilityItem = linearLayoutManager.findLastVisibleItemPosition();  // 获取可视的最后一个view
            // 获取最新最后一个view
            lastVisibilityItem = findVisibleItemPosition(layoutManager, lastVisibilityItem, firstVisibilityItem);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // Passing null lets the layout manager allocate one entry per span; sorting then picks
            // the smallest first position and the largest last position.
            int[] firstPositionArray = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
            int[] lastPositionArray = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
            if (firstPositionArray != null && firstPositionArray.length > 0) {
                Arrays.sort(firstPositionArray);
                firstVisibilityItem = firstPositionArray[0];
            }
            if (lastPositionArray != null && lastPositionArray.length > 0) {
                Arrays.sort(lastPositionArray);
                lastVisibilityItem = lastPositionArray[lastPositionArray.length - 1];
            }
            // 获取未占满屏幕的view时候，需要占屏幕50%才算曝光
            if (lastVisibilityItem >= lastVisiblePosition) {
                // Each pass checks the current candidate and steps back one when less than half of
                // it is visible. With last position 11 and item 11 at 30%, the candidate becomes
                // 10; if item 10 is fully shown, the result stays 10.
                int lastFullVisibleItemContainer = lastVisibilityItem;
                for (int i = lastVisibilityItem; i >= firstVisibilityItem; i--) {
                    View view1 = layoutManager.findViewByPosition(lastFullVisibleItemContainer);
                    Rect rec = new Rect();
                    if (view1 != null) {
                        view1.getGlobalVisibleRect(rec);
                        if (rec.height() < (view1.getHeight() / 2)) {
                            lastFullVisibleItemContainer--;
                            Logger2.d(tag, "满足条件 " + lastFullVisibleItemContainer);
                        }
                    }
                }
                lastVisibilityItem = lastFullVisibleItemContainer;
            }
            Logger2.d(tag, "first = " + Arrays.toString(firstPositionArray) + ",last = " + Arrays.toString(lastPositionArray));
        }

        // Math.max keeps the mark from dropping when the user scrolls back up. In the search
        // activity the mark is raised only inside findVisibleItemPosition.
        if (!ProductSearchResultCoreHelper.isSearchActivity(context)) {
            lastVisiblePosition = Math.max(lastVisiblePosition, lastVisibilityItem);
        }

        Logger2.d(tag, "firstVisibilityItem = " + firstVisibilityItem + ",lastVisibilityItem = " + lastVisibilityItem);
        Logger2.d(tag, "mBeforeExposureIndex = " + lastVisiblePosition + ",mAfterExposureIndex = " + afterExposureIndex);
    }

    /**
     * Sends the current search params to the listener; both the presenter and the listener must
     * exist.
     */
    private void notifyPropertyChange() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16165, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (null != presenter) {
            if (null != propertyChangeListener) {
                propertyChangeListener.onParamsChange(presenter.getSearchParams());
            }
        }
    }

    /**
     * Clears both sf sources, so requests send no sf until one of them is set again.
     */
    private void resetKeys() {
        defaultSourceFrom = null;
        pendingTypeId = null;
    }

    /**
     * Makes the same listener call as notifyPropertyChange but without the presenter null check.
     */
    private void notifyPropertyReset() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16127, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (propertyChangeListener != null) {
            propertyChangeListener.onParamsChange(presenter.getSearchParams());
        }
    }

    /**
     * Opens an operation card's jump URL when it has one.
     */
    private void openOperationCard(ProductListResBean.ProductListModuleBean.ProductBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16133, new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean.OperationCardData cardData = data.getOperationCardData();
        if (cardData == null) {
            return;
        }
        String url = cardData.getJumpUrl();
        if (!TextUtils.isEmpty(url)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(url, context); // 跳转
        }
    }

    /**
     * Removes the last item of type 1001 (the paging footer), so one footer at most is removed per
     * call; with none, nothing changes.
     */
    private void removeLoadingItem() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16175, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        int loadingPosition = -1;
        for (int i = 0; i < contentAdapter.getData().size(); i++) {
            ProductListResBean.ProductListModuleBean.ProductBean itemData = (ProductListResBean.ProductListModuleBean.ProductBean)
                    contentAdapter.getData().get(i);
            if (itemData.getItemType() == 1001) {
                loadingPosition = i;
            }
        }

        if (loadingPosition >= 0) {
            contentAdapter.remove(loadingPosition);
        }
    }

    /**
     * Name from extra_title, passed with the type id as the second argument of setPriceRange.
     */
    private String brandIdFilter;

    /**
     * 筛选项 json
     */
    private String extraValue;

    /**
     * Holds the mind-push image (iv_mental_pass_through), which showMindPush sizes and shows.
     */
    private ImageView backToTopView;

    /**
     * Counts calls of requestPreciseSearchResult. In brand pavilion mode, saveSearchParams skips
     * saving while the count is 1.
     */
    private int firstVisiblePosition = 0;

    /**
     * 处理机型小卡片点击
     */
    private void handleModelCardClick(ProductListResBean.ProductListModuleBean.ProductBean product) {
        if (PatchProxy.proxy(new Object[]{product}, this, changeQuickRedirect, false, 16132, new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean.ModelInfoCardData old = product.getModelInfoCardData();
        if (old == null) return;

        // Tracking runs only after a non-empty URL was opened, and only when model info exists.
        final String jumpUrl = old.getJumpUrl();
        if (!TextUtils.isEmpty(jumpUrl)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
            // 事件上报
            final ProductListResBean.ProductListModuleBean.ProductBean.ModelInfoCardData.ModelInfo item = old.getModelInfo();
            if (item == null) return;
            ProductSearchFiltrateTrackHelper.trackGoodsModelStripClick(item.getModelId(), item.getModelName(), "");
        }
    }

    /**
     * Clears the pending sf, sets the next request's sf to "1" and lets the presenter clear its
     * filters.
     */
    private void resetFilterState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16212, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pendingTypeId = null;
        defaultSourceFrom = "1";
        presenter.clearFilters();
    }

    /**
     * Opens a model info card's URL; the caller does the tracking.
     */
    private void openModelCardUrl(ProductListResBean.ProductListModuleBean.ProductBean item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 16134, new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean.ModelInfoCardData old = item.getModelInfoCardData();
        if (old == null) return;
        final String jumpUrl = old.getJumpUrl();
        if (!TextUtils.isEmpty(jumpUrl)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
        }
    }

    /**
     * Saves the current search into the ProductSearchParamsForSave singleton with toSaveV3 before
     * each list request. The presenter getters feed the saver's setters as written, the action key
     * map is empty, and the title list holds the type, brand and model names, with empty strings
     * for the missing ones.
     */
    private void saveSearchParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16173, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // In brand pavilion mode the first precise-search request does not save.
        if (isBrandPavilionType() && firstVisiblePosition == 1) {
            return;
        }

        //记录搜索参数
        if (presenter != null) {
            //行为数据
            HashMap<String, String> actionKey = new HashMap<>();
            List<String> titleList = new ArrayList<>();
            ProductSearchV3Params params = presenter.getSearchParams();
            if (params != null) {
                ProductSearchV3Params.ProductParams product = params.getProductParams();
                if (product != null) {
                    titleList.add(StringUtils.nullToEmptyString(product.getTypeName()));
                    titleList.add(StringUtils.nullToEmptyString(product.getBrandName()));
                    titleList.add(StringUtils.nullToEmptyString(product.getModelName()));
                }
            }
            ProductSearchParamsForSave.getInstance().init()
                    .setIs_list_activity(presenter.getChannelId())
                    .setGap_price_sort(presenter.getSourceTag())
                    .setPrice_sort(presenter.getBrandId())
                    .setModel_id(presenter.getCityCode())
                    .setBrand_id(presenter.getSearchText())
                    .setType_id(presenter.getModelId())
                    .setPrice_range(presenter.getCategoryId())
                    .setKeyword(keyword)
                    .setAction_key(actionKey)
                    .setTitle_list(titleList)
                    .setNewSearchParamV3(presenter.getFiltrateRequests())
                    .toJson().toSaveV3();
        }
    }

    /**
     * Turns the filter JSON from extra_filter_param_str into presenter filter requests. Option
     * type "8" adds one request per value, with its custom key and extra info. Other types gather
     * all their values into one request, with price range values built through the presenter, and
     * apply it once.
     */
    private void applySavedFiltrates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16115, new Class[0], Void.TYPE).isSupported)
            return;
        final Type type = new TypeToken<List<FiltrateCommonData>>() {
        }.getType();
        final List<FiltrateCommonData> list = (List<FiltrateCommonData>) JsonUtils.fromJson(extraValue, type);
        if (BeanUtils.isEmpty(list)) {
            return;
        }
        for (FiltrateCommonData item : list) {
            if (item == null) {
                continue;
            }
            List<FiltrateRequestData.OptionValExtra> extras = new ArrayList<>();
            final FiltrateRequestData requestData = new FiltrateRequestData();
            requestData.setOptionId(item.getOptionId());
            final String optionType = item.getOptionType();
            requestData.setOptionType(optionType);
            final List<FiltrateCommonData.OptionVal> optionValList = item.getOptionValList();
            // Type 8 options without values are skipped.
            if (TextUtils.equals(optionType, "8")) {
                if (BeanUtils.isEmpty(optionValList)) continue;
                for (FiltrateCommonData.OptionVal val : optionValList) {
                    final FiltrateCommonData.ExtraInfo info = val.getExtraInfo();
                    if (info == null) return;
                    requestData.setCustomKey(info.getCustomKey());
                    extras.add(new FiltrateRequestData.OptionValExtra(val.getVn(), val.getTx()));
                    requestData.setOptionValExtras(extras);
                    requestData.setExtraInfo(info);
                    presenter.addFiltrateRequest(requestData);
                }
                continue;
            }
            if (!BeanUtils.isEmpty(optionValList)) {
                for (FiltrateCommonData.OptionVal val : optionValList) {
                    final String vn = val.getVn();
                    // For priceRange, the presenter builds the label from vn, and the stored value
                    // is the presenter's category id, used as both value and text. Other options
                    // use vn for both.
                    if (TextUtils.equals(item.getOptionId(), "priceRange")) {
                        if (!TextUtils.isEmpty(vn)) {
                            presenter.buildFilterLabel(vn);
                            extras.add(new FiltrateRequestData.OptionValExtra(presenter.getCategoryId(), presenter.getCategoryId()));
                        }
                    } else {
                        extras.add(new FiltrateRequestData.OptionValExtra(vn, vn));
                    }
                    final String word = presenter.getFilterText();
                    requestData.setPriceRangeShow(word);
                    // The request counts as typed by hand when the presenter's filter text
                    // contains price_start or price_end.
                    requestData.setInputByHand(word.contains("price_start") || word.contains("price_end"));
                    requestData.setOptionValExtras(extras);
                    requestData.setCustomKey(item.getCustomKey());
                    requestData.setExtraInfo(val.getExtraInfo());
                }
            }
            presenter.applyFiltrateRequest(requestData);
        }
    }

    /**
     * 根据位置更新回到顶部按钮的状态。
     */
    private void updateBackIconVisibility(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 16144, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // 根据当前类型判断是否展示回到顶部控件
        if (TextUtils.equals(this.filterType, "type_brand_pavilion_bottom") || TextUtils.equals(this.filterType, "type_brand_pavilion_top")) {
            return;
        }
        // The arrow shows once the last visible position reaches columnCount * 2 - 1, so with
        // columnCount 6 that is position 11. While columnCount is still 0 the threshold is -1, the
        // visible branch runs and returns at once, and the arrow keeps its current state.
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            if (lastPosition < columnCount * 2 - 1) {
                if (backIconView.getVisibility() != View.GONE) {
                    backIconView.setVisibility(View.GONE);
                    //不可见
                }
            } else {
                if (columnCount == 0) {
                    return;
                }
                //可见
                if (backIconView.getVisibility() != View.VISIBLE) {
                    backIconView.setVisibility(View.VISIBLE);

                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // For the grid, the highest last position over all spans is compared with the
            // threshold.
            int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            if (null == lastPositions || lastPositions.length <= 0) return;
            Arrays.sort(lastPositions);
            if (lastPositions[lastPositions.length - 1] < columnCount * 2 - 1) {
                if (backIconView.getVisibility() != View.GONE) {
                    backIconView.setVisibility(View.GONE);
                    //不可见
                }
            } else {//可见
                if (columnCount == 0) {
                    return;
                }
                if (backIconView.getVisibility() != View.VISIBLE) {
                    backIconView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Clicks the back-to-top arrow first, which runs scrollToTop outside brand pavilion mode. The
     * presenter then draws the quick-select row and is told whether any filter is already
     * selected.
     */
    private void showQuickFiltrate(List<FiltrateCommonData> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 16187, new Class[]{List.class}, Void.TYPE).isSupported)
            return;
        backIconView.performClick();
        presenter.onQuickFiltrate(filterScrollView, list, presenter.hasSelectedFilter());
    }

    /**
     * Passes null to selectFiltrateItem to clear the current selection.
     */
    private void clearSelectedItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16146, new Class[0], Void.TYPE).isSupported)
            return;
        presenter.selectFiltrateItem(null);
    }

    /**
     * Shows the first mind-push entry as a full-width image. Its height is the screen width
     * divided by the proportion, 16.23 by default, so width 1080 gives about 66.5, cut to 66 px.
     * No entry, or a null first entry, hides the view.
     */
    private void showMindPush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16185, new Class[0], Void.TYPE).isSupported)
            return;
        final List<ProductListResBean.ProductListModuleBean.ProductBean.MindPush> mindPushList = listResult.getMindPushList();
        if (null == mindPushList || BeanUtils.isEmpty(mindPushList)) {
            backToTopView.setVisibility(View.GONE);
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean.MindPush mindPush = mindPushList.get(0);
        if (null != mindPush) {
            backToTopView.setVisibility(View.VISIBLE);
            int width = ScreenUtils.getScreenWidth();
            //按照比例计算
            float proportion = StringUtils.toFloatOrDefault(mindPush.getProportion(), 16.23f);
            float height = width / proportion;
            ImageUtils.setViewSize(backToTopView, width, (int) height);
            Logger2.debug(tag, "mk " + " width: " + width + " height: " + height);
            ImageLoaderV4.getInstance().displayAllTypeImage(context, mindPush.getUrl(), backToTopView);
            backToTopView.setOnClickListener(v -> {
                onMindPushClick(mindPush, v);
            });
        } else {
            backToTopView.setVisibility(View.GONE);
        }

    }

    /**
     * 品牌馆接口请求成功后，将品牌馆视图数据添加到列表数据中
     */
    private void updateBrandRecommend(ProductSearchResultBrandBean.DataBean result, boolean isLoadMore) {
        if (PatchProxy.proxy(new Object[]{result, new Byte(isLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16195, new Class[]{ProductSearchResultBrandBean.DataBean.class, Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        if (null == presenter) return;
        //移除类型为1000的条目
        List<ProductListResBean.ProductListModuleBean.ProductBean> data = contentAdapter.getData();
        // Items of type 1000 are removed straight from the adapter's data list;
        // notifyDataSetChanged at the end redraws the list.
        final Iterator<ProductListResBean.ProductListModuleBean.ProductBean> iterator = data.iterator();
        while (iterator.hasNext()) {
            ProductListResBean.ProductListModuleBean.ProductBean item = iterator.next();
            if (item.getItemType() == 1000) {
                iterator.remove();
            }
        }
        // isRefreshing is decided only on page 1: true when the analysis reports that more brand
        // types are allowed.
        if (pageIndex == 1) {
            isRefreshing = (null != result && result.isBrandCanMoreType());
        }
        if (null != result) {
            List<ProductSearchResultBrandBean.RecommendBrandInfo> list = new ArrayList<>();
            String iconName = null;
            // With a keyword, the ids from the analysis are applied to the presenter. A model id
            // wins over a brand id, which wins over a type id, and "0" counts as missing; for
            // example, brand "5" with model "0" takes the brand branch.
            if (!TextUtils.isEmpty(keyword)) {
                //带关键字的品牌推荐，用类型id、品牌id、机型id进行搜索
                String typeId = result.getTypeId();
                String brandId = result.getBrandId();
                String modelId = result.getModelId();
                if (!TextUtils.isEmpty(modelId) && !TextUtils.equals(modelId, "0")) {
                    presenter.setPriceRange(typeId, brandIdFilter);
                    presenter.setSizeRange(brandId, null);
                    presenter.setSortRange(modelId, null);
                }
                //品牌、型号
                else if (!TextUtils.isEmpty(brandId) && !TextUtils.equals(brandId, "0")) {
                    // isRefreshing decides which presenter list is refreshed and which setter
                    // receives the stored brandIdFilter name.
                    if (isRefreshing) {
                        presenter.refreshResults();
                        presenter.setPriceRange(typeId, null);
                        presenter.setSizeRange(brandId, brandIdFilter);
                    } else {
                        presenter.reloadProducts();
                        presenter.setPriceRange(typeId, brandIdFilter);
                        presenter.setSizeRange(brandId, null);
                    }
                } else if (!TextUtils.isEmpty(typeId) && !TextUtils.equals(typeId, "0")) {
                    //类型
                    presenter.setPriceRange(typeId, brandIdFilter);
                }
                notifyPropertyChange();
                // The three presenter values are saved right away, so the saved search matches the
                // ids just applied.
                ProductSearchParamsForSave.getInstance()
                        .setModel_id(presenter.getCityCode())
                        .setBrand_id(presenter.getSearchText())
                        .setType_id(presenter.getModelId())
                        .toJson().toSaveV3();
            }
            //更新品牌、机型筛选数据
            list = presenter.parseRecommendBrands(result);
            String width = result.getIcon_width();
            boolean show_img = TextUtils.equals(result.getShow_img(), "1");
            int itemType = -1, sortType = -1;
            if (!BeanUtils.isEmpty(list)) {
                // Each brand gets sort type 273, and item type 1 with images or 7 without; the
                // extra entry's itemType becomes 2 or 8. With 10 brands and images, an eleventh
                // entry labelled as model is added; without images, one filter entry is added
                // whatever the count.
                for (ProductSearchResultBrandBean.RecommendBrandInfo item : list) {
                    item.setIconWidth(width);//设置品牌图片宽度
                    item.setSortType(273);//设置分类，用于排序
                    item.setItemType(show_img ? 1 : 7);
                    itemType = show_img ? 2 : 8;
                    sortType = 277;
                    iconName = "更多";
                }
                if ((itemType == 4 || itemType == 2 || itemType == 6) && list.size() > 8) {
                    ProductSearchResultBrandBean.RecommendBrandInfo recommendBrandInfo = new ProductSearchResultBrandBean.RecommendBrandInfo();
                    recommendBrandInfo.setItemType(itemType);
                    recommendBrandInfo.setSortType(sortType);
                    recommendBrandInfo.setIcon_name("机型");
                    list.add(recommendBrandInfo);
                } else if (itemType == 8) {
                    ProductSearchResultBrandBean.RecommendBrandInfo recommendBrandInfo = new ProductSearchResultBrandBean.RecommendBrandInfo();
                    recommendBrandInfo.setItemType(itemType);
                    recommendBrandInfo.setSortType(sortType);
                    recommendBrandInfo.setIcon_name("筛选");
                    recommendBrandInfo.setMoreText(iconName);
                    list.add(recommendBrandInfo);
                }
            }
            //增加品牌馆分类，用于排序
            ProductListResBean.ProductListModuleBean.ProductBean bean = new ProductListResBean.ProductListModuleBean.ProductBean();
            // The header item (type 65537) carries the brand list and goes to position 0. A
            // gradient background is set only outside brand pavilion mode when the second argument
            // is true, and handleListResponse passes the list's gradient flag there.
            bean.setItemType(65537);
            bean.setBrandRecommend(list);
            if (isBrandPavilionType() || !isLoadMore) {
                ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean otherParams = new ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean();
                otherParams.setHome(false);
                bean.setOtherParams(otherParams);
            } else {
                ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean otherParams = new ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean();
                GradientDrawable drawable = new GradientDrawable();
                int[] colors = {
                        Color.parseColor("#FEFEFE"),
                        Color.parseColor("#F7F8F9")
                };
                drawable.setColors(colors);
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                otherParams.setBg(drawable);
                otherParams.setHome(false);
                bean.setOtherParams(otherParams);

            }
            ProductListResBean listResult1 = this.listResult;
            if (null != listResult1) {
                if (listResult1.getActivityModule() != null) {
                    bean.setActivityModule(this.listResult.getActivityModule());
                }
            }
            contentAdapter.getData().add(0, bean);
        }
        // The list is redrawn even when result is null, because type 1000 items may have been
        // removed above.
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Trims a chain of search and result pages. With at least 4 activities, if the top four read
     * V3 result, search, V3 result, search from the top, the two activities below the top two are
     * finished. Otherwise, if the top three read V3 result, search, V3 result, the third from the
     * top is finished.
     */
    private void checkActivityStackAndFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16116, new Class[0], Void.TYPE).isSupported)
            return;
        final Stack<Activity> stack = AppStatusManager.getInstance().getActivityStack();
        int size = stack.size();
        if (size >= 4) {
            String result = ProductSearchActivity.class.getSimpleName();
            String resultNext = ProductSearchResultV3Activity.class.getSimpleName();

            StringBuilder ruleSb = new StringBuilder();
            ruleSb.append(resultNext).append("-")
                    .append(result).append("-")
                    .append(resultNext).append("-")
                    .append(result).append("-");
            Logger2.debug(tag, "activityStack ruleSb for:" + ruleSb.toString());
            StringBuilder reverseSb = new StringBuilder();
            // A null entry is left out of the string, which then cannot match the four-part
            // pattern.
            for (int i = size - 1; i >= size - 4; i--) {
                Activity activity = stack.get(i);
                if (activity != null) {
                    reverseSb.append(activity.getClass().getSimpleName())
                            .append("-");
                }
            }

            Logger2.debug(tag, "activityStack last for:" + reverseSb);

            if (TextUtils.equals(ruleSb.toString(), reverseSb.toString())) {
                Logger2.debug(tag, "activityStack equals is true");
                // For example, a stack ending Search, V3, Search, V3 (top) reads
                // V3-Search-V3-Search from the top, so the V3 at size-3 and the Search at size-4
                // are finished, and the top two remain.
                Activity activity = stack.get(size - 3);
                Activity activitySec = stack.get(size - 4);
                if (activitySec != null) {
                    activitySec.finish();
                }
                if (activity != null) {
                    activity.finish();
                }
            } else {
                StringBuilder ruleSbV2 = new StringBuilder();
                ruleSbV2.append(resultNext).append("-")
                        .append(result).append("-")
                        .append(resultNext).append("-");
                Logger2.debug(tag, "activityStackv2 ruleSbv2 for:" + ruleSbV2.toString());
                StringBuilder reverseSbV2 = new StringBuilder();
                for (int i = size - 1; i >= size - 3; i--) {
                    Activity activity = stack.get(i);
                    if (activity != null) {
                        reverseSbV2.append(activity.getClass().getSimpleName())
                                .append("-");
                    }
                }

                Logger2.debug(tag, "activityStackv2 last for:" + reverseSbV2.toString());
                if (TextUtils.equals(ruleSbV2.toString(), reverseSbV2.toString())) {
                    Logger2.debug(tag, "activityStackv2 equals is true");
                    Activity activityThr = stack.get(size - 3);
                    if (activityThr != null) {
                        activityThr.finish();
                    }
                }
            }
        }
    }

    /**
     * Value of extra_source, sent as the "source" request parameter and cleared when a filter is
     * chosen.
     */
    private String previousKeyword;

    /**
     * Type and brand names of the chosen filter; brandId, declared earlier, holds the model name
     * in the same role. updatePresenterFilters and updateSearchInfo pass these names on.
     */
    private String filterCode;

    private String brandIconName;

    /**
     * Compare icon of the last tap. handleContrastResponse drops the reply when this is null.
     */
    private ImageView contrastImageView;

    public static ProductSearchResultV3Fragment newInstance() {
        return new ProductSearchResultV3Fragment();
    }

    /**
     * 处理点击推荐品牌的逻辑
     *
     * @param recommendBrandInfo 推荐品牌信息
     */
    private void applyRecommendBrand(ProductSearchResultBrandBean.RecommendBrandInfo recommendBrandInfo) {
        // 检查presenter和推荐品牌信息是否为空
        if (presenter == null || recommendBrandInfo == null) {
            return;
        }

        // An option type that FiltrateOptionTypeEnum does not know ends the method before any
        // state changes.
        FiltrateOptionTypeEnum optionType = FiltrateOptionTypeEnum.getByValue(recommendBrandInfo.getOptionType());
        if (optionType == null) {
            return;
        }

        // 根据推荐品牌的类型应用相应的筛选条件
        switch (optionType) {
            // Type options set loading and show-all, brand options clear loading and set show-all,
            // and model options only mark the filter visible. Each one stores the option name in
            // its matching field through the assignment inside the argument.
            case OPTION_TYPE_TYPE:
                presenter.setLoading(true);
                presenter.setPriceRange(recommendBrandInfo.getVn(), filterCode = recommendBrandInfo.getIcon_name());
                presenter.setFilterVisible(true);
                presenter.setShowAll(true);
                break;
            case OPTION_TYPE_BRAND:
                presenter.setLoading(false);
                presenter.setSizeRange(recommendBrandInfo.getVn(), brandIconName = recommendBrandInfo.getIcon_name());
                presenter.setFilterVisible(true);
                presenter.setShowAll(true);
                break;
            case OPTION_TYPE_MODEL:
                presenter.setLoading(false);
                presenter.setSortRange(recommendBrandInfo.getVn(), brandId = recommendBrandInfo.getIcon_name());
                presenter.setFilterVisible(true);
                break;
            default:
                presenter.collapseFilterPanel();
                break;
        }

        // 清理相关的搜索和状态信息
        keyword = null;
        previousKeyword = null;
        pendingTypeId = null;
        // The next request sends sf "1", and onFiltrateReset starts it from page 1 after the
        // listener has been told.
        defaultSourceFrom = "1";
        notifyPropertyChange();
        onFiltrateReset();

        // 跟踪筛选商品的点击事件
        ProductSearchFiltrateTrackHelper.trackFilterGoodsClickByPresenter(
                recommendBrandInfo.getIcon_name(),
                presenter.getSortKey(),
                recommendBrandInfo.getTabName(),
                true,
                (ProductSearchPresenterV3Impl) presenter
        );
    }

    /**
     * 请求主搜索页数据的辅助方法
     */
    private void requestMainSearchPage() {
        // Only logged-in users get the compare count. The reply to 352273 goes to
        // applyContrastNumResult, and onResume calls this method on every resume.
        if (!isLogin()) {
            return;
        }
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putOpt("pageStr", "main_search");
        if (null != presenter)
            presenter.requestCommodityList(paramsMap, 352273);
    }

    /**
     * 追踪运营卡片的点击事件
     *
     * @param object      点击的目标
     * @param clickedPosition 点击位置
     */
    private void trackOperationCardClick(Object object, final int clickedPosition) {
        // The object must be a ProductCardNonStandard2Params. Without a jump URL nothing is opened
        // or tracked. The page opens before the events are sent, and the tag module must not be
        // null because toString is called on it.
        if (object == null) {
            return;
        }

        // 获取跳转 URL
        ProductCardNonStandard2Params params = (ProductCardNonStandard2Params) object;
        String jumpUrl = params.getJumpUrl();

        // 检查 URL 是否为空
        if (TextUtils.isEmpty(jumpUrl)) {
            return;
        }

        // 拦截并处理 URL
        ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);

        // 追踪点击链接事件
        SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withPageInfoId("page_id", getPageInfo())
                .withString("operation_module", "找靓机榜单")
                .withString("activity_url", params.getJumpUrl())
                .withString("operation_index", String.valueOf(clickedPosition - getHeaderCount() + 1))
                .withString("operation_module_name", params
                        .getTagModule().toString())
                .withString("zz_goods_id", params.getProductId())
                .withString("goods_name", params.getProductDes())
                .trackClick();

        // 准备 ZPM 跟踪参数
        ParamsMap map = new ParamsMap();
        map.put(ZljLegoParamsKey.INSTANCE.getSortName(), "找靓机榜单");
        map.put(ZljLegoParamsKey.INSTANCE.getModuleContent(), params
                .getTagModule().toString());
        map.put(ZljLegoParamsKey.ORDER.INSTANCE.getInfoId(), params.getProductId());

        // 追踪 ZPM 点击事件
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "108", clickedPosition - getHeaderCount(), map);
    }

    private String emptyToNull(String value) {
        return TextUtils.isEmpty(value) ? null : value;
    }

    /***
     * 设置RecyclerView的布局管理器和样式。
     */
    private void setupRecyclerLayout() {
        if (TextUtils.equals("1", "2")) {
            recyclerView.setPadding(Dimen2Utils.dpToPx(context, 12), 0, Dimen2Utils.dpToPx(context, 8), 0);
            NoScrollStaggeredGridLayoutManager staggeredGridLayoutManager = new NoScrollStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
        } else {
            recyclerView.setPadding(0, 0, 0, 0);
            NoScrollStaggeredGridLayoutManager staggeredGridLayoutManager = new NoScrollStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // Spacing applies only to waterfall product cards in a staggered grid. Even spans get
            // 12 dp on the left and 4.5 dp on the right, and odd spans the mirror image, so the
            // gap between the two columns is 9 dp, the same as the bottom gap.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

                private boolean isWaterfallCard(View view) {
                    return view instanceof BaseWaterfallProductItemCard;
                }

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    if (!isWaterfallCard(view)) {
                        return;
                    }

                    RecyclerView.LayoutManager lm = parent.getLayoutManager();
                    if (!(lm instanceof StaggeredGridLayoutManager)) {
                        return;
                    }

                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    if (!(lp instanceof StaggeredGridLayoutManager.LayoutParams)) {
                        return;
                    }

                    StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                    int spanIndex = p.getSpanIndex();
                    if ((spanIndex & 1) == 0) {
                        outRect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 12);
                        outRect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 4.5f);
                    } else {
                        outRect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 12);
                        outRect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 4.5f);
                    }

                    outRect.bottom = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 9);
                }
            });
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
        }
    }

    /**
     * Used as the filter content in module tracking; it returns the presenter's sort key.
     */
    private String getSearchId() {
        return presenter.getSortKey();
    }

    /**
     * 处理比较项点击事件
     *
     * @param view 点击的视图
     * @param cardParams 卡片参数
     */
    private void onCompareClick(View view, Object cardParams) {
        // Only ImageView children are handled, and the tapped icon is kept for
        // handleContrastResponse.
        if (!(view instanceof ImageView)) {
            return;
        }

        contrastImageView = (ImageView) view;
        String productId = null;
        String productName = null;
        String isVsValue = null;

        // 根据卡片参数类型获取相关信息
        if (cardParams instanceof ProductCardNonStandard2Params) {
            ProductCardNonStandard2Params params = (ProductCardNonStandard2Params) cardParams;
            productId = params.getProductId();
            productName = params.getProductDes();
            isVsValue = params.getIs_vs();
        } else if (cardParams instanceof ProductCardPopParams) {
            ProductCardPopParams params = (ProductCardPopParams) cardParams;
            productId = params.getProductId();
            productName = params.getProductDes();
            isVsValue = params.getIsVs();
        }

        // 记录对比图标所在的视图
        contrastItemMap.put(productId, new BaseProductItemCard.ImageViewBean(contrastImageView, productId, contrastPosition));

        // 根据比较状态进行操作并记录跟踪数据
        String actionType;
        // An is_vs of "1" means the product is in compare now, so the tap cancels it (reply
        // 352272); any other value adds it (reply 352271). The map entry above is stored first so
        // the reply can find the icon and position. The events below are sent even when no login
        // exists and no request goes out.
        if (TextUtils.equals(isVsValue, "1")) {
            cancelCollectProduct(productId);
            actionType = "取消对比";
        } else {
            collectProduct(productId);
            actionType = "加入对比";
        }

        // 记录传感器数据
        SensorDataTracker.getInstance().newSensorData("click_favour_compare")
                .withPageIdValue("10017")
                .withString("click_type", actionType)
                .withString("zz_goods_id", productId)
                .withString("goods_name", productName)
                .withString("filter_log_id", presenter.getQueryString(false))
                .trackClick();

        // 记录 Zpm 点击
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put(ZljLegoParamsKey.INSTANCE.getSortName(), actionType);
        paramsMap.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getFilterLogId(), presenter.getQueryString(false));
        paramsMap.put(ZljLegoParamsKey.ORDER.INSTANCE.getInfoId(), productId);
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "108", 0, paramsMap);
    }

    /**
     * 跟踪产品点击事件
     *
     * @param dataItem 点击的产品数据项
     * @param position 点击位置
     */
    private void trackProductClick(ProductListResBean.ProductListModuleBean.ProductBean dataItem, int position) {
        // 获取产品参数
        ProductListResBean.ProductListModuleBean.ProductBean.ProductParamBean productParam = dataItem.getProductParam();
        // Items without product params send nothing. Only types 3, 4 and 5 send an event, and type
        // 4 reports SPU fields. operation_index is the position plus one unless a type 1000 item
        // is in the list, so position 4 sends 5, or 4 when such an item exists.
        if (productParam == null) {
            return;
        }

        // 获取产品类型
        String productType = productParam.getProductType();

        // 根据产品类型进行跟踪
        if (TextUtils.equals(productType, "3")) {
            addTrackProperties(SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                            .withPageInfoId("page_id", getPageInfo())
                            .withString("goods_id", productParam.getProductId())
                            .withString("goods_name", FixProductTrackerHelper.getProductName(dataItem))
                            .withInt("operation_index", hasSpecialItemType() ? position : position + 1)
                            .withString("business_type", productParam.getBusinessType())
                            .withString("is_promotion", "0")
                            .withString("brand_room_id", brandRoomId)
                            .withString("brand_room_name", brandRoomName)
                            .withString("filter_log_id", presenter.getQueryString(false))
                            .withString("goods_metric", dataItem.getZzMetrict() != null ? dataItem.getZzMetrict().getMd5() : null)
                            .withString("operation_area", getOperationArea()),
                    dataItem);
        } else if (TextUtils.equals(productType, "4")) {
            addTrackProperties(SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                            .withString("business_type", productParam.getBusinessType())
                            .withPageInfoId("page_id", getPageInfo())
                            .withString("goods_spu_id", productParam.getProductId())
                            .withString("goods_model_name", FixProductTrackerHelper.getProductName(dataItem))
                            .withInt("operation_index", hasSpecialItemType() ? position : position + 1)
                            .withString("brand_room_id", brandRoomId)
                            .withString("brand_room_name", brandRoomName)
                            .withString("goods_metric", dataItem.getZzMetrict() != null ? dataItem.getZzMetrict().getMd5() : null)
                            .withString("operation_area", getOperationArea()),
                    dataItem);
        } else if (TextUtils.equals(productType, "5")) {
            addTrackProperties(SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                            .withPageInfoId("page_id", getPageInfo())
                            .withString("goods_id", productParam.getProductId())
                            .withString("goods_name", FixProductTrackerHelper.getProductName(dataItem))
                            .withInt("operation_index", hasSpecialItemType() ? position : position + 1)
                            .withString("keyword", keyword)
                            .withString("filter_log_id", presenter.getQueryString(false))
                            .withString("business_type", productParam.getBusinessType())
                            .withString("product_type", productParam.getProductType())
                            .withString("brand_room_id", brandRoomId)
                            .withString("brand_room_name", brandRoomName)
                            .withString("goods_metric", dataItem.getZzMetrict() != null ? dataItem.getZzMetrict().getMd5() : null)
                            .withString("operation_area", getOperationArea()),
                    dataItem);

        }
    }

    /**
     * 查找页脚索引的方法。
     *
     * 1. 检查adapter中每个item，找到itemType为1001的项，即页脚
     * 2. 返回页脚在列表中的索引，如果未找到则返回-1
     */
    private int findFooterIndex() {
        int findFooterIndex_return = -1;
        // The whole list is scanned with no break, so when there are several footer items the last
        // index wins.
        for (int i = 0; i < contentAdapter.getData().size(); i++) {
            ProductListResBean.ProductListModuleBean.ProductBean productBean = ((ProductListResBean.ProductListModuleBean.ProductBean) contentAdapter.getData().get(i));
            if (productBean.getItemType() == 1001) {
                findFooterIndex_return = i;
            }

        }
        return findFooterIndex_return;
    }

    /**
     * 更新presenter中的过滤条件
     *
     * @param priceKey 价格 key
     * @param sizeKey 尺寸 key
     * @param sortKey 排序 key
     */
    private void updatePresenterFilters(String priceKey, String sizeKey, String sortKey) {
        // Each setter runs when either its id or its stored name is not null, so typeId null with
        // brandIdFilter "X" still calls setPriceRange(null, "X"). bindData reads the names before
        // it calls this method.
        if (presenter == null) {
            return;
        }

        // presenter 的过滤器
        if (priceKey != null || brandIdFilter != null) {
            presenter.setPriceRange(priceKey, brandIdFilter);
        }
        if (sizeKey != null || brandIconName != null) {
            presenter.setSizeRange(sizeKey, brandIconName);
        }
        if (sortKey != null || brandId != null) {
            presenter.setSortRange(sortKey, brandId);
        }
    }

    /**
     * 跟踪产品视图埋点
     * @param productBean 产品bean对象
     * @param i 位置索引
     */
    private void trackProductView(ProductListResBean.ProductListModuleBean.ProductBean productBean, int position) {
        // 检查上下文和产品参数是否为空
        if (context == null || productBean.getProductParam() == null) {
            return;
        }

        // 提取产品参数
        ProductListResBean.ProductListModuleBean.ProductBean.ProductParamBean productParam = productBean.getProductParam();

        // 使用 withString 或 withObject 方法添加跟踪属性
        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                .withPageInfoId("page_id", getPageInfo())
                .withString("goods_id", productParam.getProductId())
                .withString("goods_name", FixProductTrackerHelper.getProductName(productBean))
                .withInt("operation_index", hasSpecialItemType() ? position : position + 1)
                .withString("keyword", keyword)
                .withString("business_type", productParam.getBusinessType())
                .withString("is_promotion", "0")
                .withString("filter_log_id", presenter.getQueryString(false))
                .withString("product_type", "1")
                .withString("brand_room_id", brandRoomId)
                .withString("brand_room_name", brandRoomName)
                .withString("goods_metric", productBean.getZzMetrict() != null ? productBean.getZzMetrict().getMd5() : null)
                .withString("operation_area", getOperationArea());

        // 添加产品自定义属性
        if (BeanUtils.isNotAllEmpty(productBean.getGoodsProperties())) {
            for (Map.Entry<String, Object> entry : productBean.getGoodsProperties().entrySet()) {
                sensorData.withObject(entry.getKey(), entry.getValue());
            }
        }

        // 添加搜索属性
        if (BeanUtils.isNotAllEmpty(productBean.getSearchProperties())) {
            for (Map.Entry<String, Object> entry : productBean.getSearchProperties().entrySet()) {
                sensorData.withObject(entry.getKey(), entry.getValue());
            }
        }

        sensorData.trackClick();

        ParamsMap paramMap = new ParamsMap();
        paramMap.put(ZljLegoParamsKey.INSTANCE.getOperateType(), "查看商品");
        paramMap.put(ZljLegoParamsKey.INSTANCE.getSortName(), FixProductTrackerHelper.getProductName(productBean));
        paramMap.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getFilterLogId(),  presenter.getQueryString(false));
        paramMap.put(ZljLegoParamsKey.ORDER.INSTANCE.getInfoId(), productParam.getProductId());
        // Sent from onItemPositionChanged. The ZPM click uses the raw adapter position, while the
        // sensor event above adds one unless a type 1000 item exists, and product_type is written
        // as "1".
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "108", position, paramMap);

    }

    /**
     * 获取页眉的数量。
     *
     * 该方法遍历所有的数据项，找到第一个不为空的卡片类型，以确定页眉的数量。
     *
     * @return 页眉的数量
     */
    private int getHeaderCount() {
        // For example, card types [null, "", "1", null] give 2; an item without a card type that
        // comes after the first card is not counted.
        int headerCount = 0;

        // 遍历内容适配器的所有数据项
        for (int i = 0; i < contentAdapter.getData().size(); i++) {
            // 检查当前数据项的卡片类型是否为空
            if (BeanUtils.isEmpty(((ProductListResBean.ProductListModuleBean.ProductBean) contentAdapter.getData().get(i)).getCardType())) {
                headerCount++; // 如果为空，则增加页眉的计数
                continue; // 继续检查下一个数据项
            }
            break; // 找到第一个非空的卡片类型后，停止遍历
        }
        return headerCount;
    }

    private String getFiltrateJson() {
        List<FiltrateRequestData> filtrateJson = presenter.getFiltrateRequests();
        // With no filter requests this returns null, so putParamsWithNotNull leaves filterParamStr
        // out of the request.
        if (BeanUtils.isEmpty(filtrateJson)) {
            return null;
        }
        return JsonUtils.toJson(filtrateJson);
    }

    /**
     * 当指定位置的页脚状态为 3 时，把页脚状态重置为 1 并再次加载。
     *
     * @param startPosition 要检查的列表位置
     */
    private void resetFooterStatus(int startPosition) {
        if (!BeanUtils.containIndex(contentAdapter.getData(), startPosition)) {
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean productBean = ((ProductListResBean.ProductListModuleBean.ProductBean) contentAdapter.getData().get(startPosition));
        ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean otherParamsBean = productBean.getOtherParams();
        // Only a tapped footer with status 3 retries. The last footer is set back to status 1 and
        // redrawn, then onLoadMoreRequested runs, and tryLoadMore may still refuse the load.
        if (otherParamsBean != null && otherParamsBean.getFooterStatus() == 3) {
            int footerIndex = findFooterIndex();
            if (BeanUtils.containIndex(contentAdapter.getData(), footerIndex)) {
                productBean = ((ProductListResBean.ProductListModuleBean.ProductBean) contentAdapter.getData().get(footerIndex));
                if (productBean != null && productBean.getOtherParams() != null) {
                    productBean.getOtherParams().setFooterStatus(1);
                    contentAdapter.refreshNotifyItemChanged(footerIndex);
                }
            }
            onLoadMoreRequested();
        }
    }

    /**
     * List type from the latest reply. "1" allows the brand recommendation header, the value is
     * sent back with the next requests, and onFiltrateReset clears it.
     */
    private String listType;

    /**
     * Read in handleContrastResponse, where the fly animation requires it to be "1".
     */
    private String contrastEnabledFlag;

    private PageInfo getPageInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16124,
                new Class[0], PageInfo.class);
        if (proxyResult.isSupported) {
            return (PageInfo) proxyResult.result;
        }
        // Reads @PageInfo from the class of the host context; without a context the events get
        // null.
        return context == null ? null : context.getClass().getAnnotation(PageInfo.class);
    }

    /**
     * Applies a list reply: code 352257 arrives with loadMore false and 352269 with loadMore true.
     * A pending refresh first clears the list except type 1000 items; otherwise the paging footer
     * is removed. The reply's items are then appended, page-1 header widgets are built, and a card
     * of type 203 switches to precise search, whose first page is requested at once.
     */
    private void handleListResponse(RespInfo respInfo, boolean loadMore) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Byte(loadMore ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 16179,
                new Class[]{RespInfo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //滚动到顶部，清空适配器原数据（保留类型为1000的条目）
        if (hasPendingAddItem) {
            // A refresh restarts exposure counting from the top.
            lastVisiblePosition = 0;
            lastExposedPosition = 0;
            afterExposureIndex = 0;
            Iterator<ProductListResBean.ProductListModuleBean.ProductBean> iterator = contentAdapter.getData().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getItemType() == 1000) {
                    continue;
                }
                iterator.remove();
            }
            contentAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
        } else {
            removeLoadingItem();
        }
        NewBaseResponse newBaseResponse = getResponseData(respInfo);
        // An empty reply ends paging.
        if (newBaseResponse == null || newBaseResponse.getData() == null) {
            finishLoading();
        } else {
            listResult = (ProductListResBean) newBaseResponse.getData();
            // searchFilterTracked guards trackSearchFilter, so it fires on the first non-empty response and
            // not on every page.
            if (!searchFilterTracked) {
                trackSearchFilter();
                searchFilterTracked = true;
            }
            boolean type = false;
            if (listResult.getProductListModule() != null) {
                // The app infos are saved and sent back as appInfos by the next request.
                ProductSourceParamsHelper.saveSourceKey(listResult.getProductListModule().getAppInfos());
                listType = listResult.getProductListModule().getListType();
                type = listResult.getProductListModule().isGradientType();
            }
            //更新子文案
            if (!isBrandPavilionType() && TextUtils.equals("1", listType) && !TextUtils.equals(filterSubtitle, "1")) {
                // The brand header is built only for page 1 of a normal (non-precise) list of type
                // "1" outside brand pavilion mode.
                if (pageIndex == 1) {
                    updateBrandRecommend(listResult.getQueryAnalysis(), type);
                }
            }
            if (type && !TextUtils.equals(filterSubtitle, "1")) {
                int bgRadius = Dimen2Utils.dpToPx(getContext(), 10);
                GradientDrawable drawable = new GradientDrawable();
                //指定填充颜色,可指定渐变色
                drawable.setColors(new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#F8F8F8")});
                // 设置渐变的类型
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                float radius = bgRadius;
                float[] outerRadius = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
                drawable.setCornerRadii(outerRadius);
            }
            appBarLayout.setTag(true);
            // Page-1 widgets are built only for normal replies (loadMore false), in this order:
            // mind push, background, filter area, latest browse and floating ball.
            if (pageIndex == 1 && !loadMore) {
                showMindPush();
                applyBackgroundColor(listResult.getAbGroupMap());
                bindFiltrateViews();
                requestLatestBrowse(listResult.getProductListModule() != null ? listResult.getProductListModule().getProductList() : null);
                showExpandBall();
            }
            //添加列表
            if (listResult.getProductListModule() != null && !BeanUtils.isEmpty(listResult.getProductListModule().getProductList())) {
                List<ProductListResBean.ProductListModuleBean.ProductBean> resBeans = listResult.getProductListModule().getProductList();
                hasMore = true;
                //精准搜索模式单独处理
                if (TextUtils.equals(filterSubtitle, "1")) {
                    // Precise replies are appended and the method returns here, so the delayed
                    // exposure check, the listener call and the idle handler below do not run for
                    // them.
                    appendProductList(listResult.getProductListModule(), resBeans);
                    return;
                } else {
                    List<ProductListResBean.ProductListModuleBean.ProductBean> productBeans = new ArrayList<>();
                    if (resBeans != null) {
                        boolean noNotice = false;
                        // A card of type 203 switches to precise mode and stops the loop, so items
                        // after it are not added. A card of type 201 suppresses the end tip.
                        for (ProductListResBean.ProductListModuleBean.ProductBean bean : resBeans) {
                            if (bean != null) {
                                //列表中有203类型卡片，需要切换到精准搜索
                                if (TextUtils.equals(String.valueOf(203), bean.getCardType())) {
                                    filterSubtitle = "1";
                                    break;
                                }
                                //包含201类型卡片时不展示结束语
                                if (TextUtils.equals(String.valueOf(201), bean.getCardType())) {
                                    noNotice = true;
                                }
                                addBeanToList(productBeans, bean);
                            }
                        }
                        // On the last page the items are added. Paging ends unless the server's
                        // last item is the 203 card, and the end tip is added unless a 201 card
                        // was seen; for example, a final page ending with an ordinary card sets
                        // hasMore to false.
                        if (TextUtils.equals(listResult.getProductListModule().getHasMorePage(), "0")) {
                            contentAdapter.addData(productBeans);
                            if (!TextUtils.equals(resBeans.get(resBeans.size() - 1).getCardType(), String.valueOf(203))) {
                                hasMore = false;
                                //是否展示结束语
                                if (!noNotice) {
                                    addEndTipIfNeeded();
                                }
                            }
                        } else {
                            // A loading footer is added only when more than 9 items came back;
                            // with fewer, the page ends without a footer.
                            if (hasMore && resBeans.size() > 9) {
                                addLoadingFooter(productBeans);
                            }
                            contentAdapter.addData(productBeans);
                        }
                    }
                    // After the switch, precise search starts at page 1 and appends to the normal
                    // items, because hasPendingAddItem is now false.
                    if (TextUtils.equals(filterSubtitle, "1")) {
                        pageIndex = 1;
                        hasPendingAddItem = false;
                        requestPreciseSearchResult();
                    }
                }
            } else {
                finishLoading();
            }
            // A reply flagged with no-data status reports the names of the active filter.
            if (newBaseResponse.getData() != null
                    && ((ProductListResBean) newBaseResponse.getData()).getNoDataStatus() != null
                    && ((ProductListResBean) newBaseResponse.getData()).getNoDataStatus()) {
                trackFiltrateProductNames();
            }
        }

        // 200 ms after a list that is not empty, the visible range is measured for exposure.
        if (!BeanUtils.isEmpty(contentAdapter.getData())) {
            recyclerView.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16246,
                            new Class[0], Void.TYPE).isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    try {
                        updateExposureIndex(recyclerView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }, 200);
        }

        // columnCount is taken only once: after a refresh while it is still 0, posted so the new
        // items are laid out first.
        if (hasPendingAddItem && columnCount == 0) {
            recyclerView.post(() -> refreshContentChildCount());
        }
        // propertyChangeListener must be set before a normal reply arrives, because it is called
        // here without a null check.
        propertyChangeListener.onParamsChange(presenter.getSearchParams());
        // Looper.getQueue needs API 23, so the idle tracking handler is added only on those
        // versions; its completion listener hides the filter through the presenter.
        if (Build.VERSION.SDK_INT >= 23) {
            Looper.getMainLooper().getQueue().addIdleHandler(new ProductTrackIdleHandler());
        }
        ProductTrackIdleServices
                .getInstance()
                .setCompleteListener(new ProductTrackIdleServices.CompleteListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onComplete() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16247,
                                new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        presenter.setFilterVisible(false);
                    }
                });
    }

    private void resetPresenterState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16145,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        presenter.toggleFiltrateItem(null);
    }

    /**
     * Requests one precise-search page with code 352269. Unlike requestSearchResult, it sends the
     * model, brand and category ids whatever the contrast mode, adds the presenter's brand id as
     * priceSort, and sends no source parameter.
     */
    private void requestPreciseSearchResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16172,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter == null) {
            Logger2.debug(tag, "getPreciseSearchResult presenter is null");
            return;
        }
        // Counted before saving, so saveSearchParams sees 1 on the first precise request.
        firstVisiblePosition++;
        saveSearchParams();
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("page", pageIndex + "");
        paramsMap.put("groupId", getGroupId2());
        if (!TextUtils.isEmpty(presenter.getBrandId())) {
            paramsMap.put("priceSort", presenter.getBrandId());
        }
        if (!TextUtils.isEmpty(presenter.getCityCode())) {
            paramsMap.put("modelId", presenter.getCityCode());
        }
        if (!TextUtils.isEmpty(presenter.getSearchText())) {
            paramsMap.put("brandId", presenter.getSearchText());
        }
        if (!isBrandPavilionType() && !TextUtils.isEmpty(presenter.getModelId())) {
            paramsMap.put("cateId", presenter.getModelId());
        }

        if (!TextUtils.isEmpty(keyword)) {
            paramsMap.put("keyword", keyword);
        }
        paramsMap.put("fromPage", "2");
        if (!TextUtils.isEmpty(listType)) {
            paramsMap.put("listType", listType);
        }
        // sf is pendingTypeId when set, otherwise defaultSourceFrom, otherwise it is left out.
        if (!TextUtils.isEmpty(pendingTypeId)) {
            paramsMap.put("sf", pendingTypeId);
        } else if (!TextUtils.isEmpty(defaultSourceFrom)) {
            paramsMap.put("sf", defaultSourceFrom);
        }
        paramsMap.put("appInfos", ProductSourceParamsHelper.getSourceKey());
        paramsMap.put("filterOptionNew", "1");
        paramsMap.putParamsWithNotNull("filterParamStr", getFiltrateJson());
        paramsMap.put(ZljLegoParamsKey.INSTANCE.getRstMark(), lastRequestTime + "");
        // A running list request is cancelled before the new one starts.
        if (isRequestRunning(requestId)) {
            cancelRequest(requestId);
        }
        if (presenter != null) {
            requestId = presenter.requestBrandList(paramsMap, 352269);
        }
    }

    /**
     * Tracks the rank list card tap before checking the URL, so a card without a URL is still
     * tracked. The data must be a ProductListRankListCardParams, and its hot text must be a
     * String.
     */
    private void onRankListCardClick(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16131,
                new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) return;
        ProductListRankListCardParams listCardParams = (ProductListRankListCardParams) data;
        ProductSearchFiltrateTrackHelper.trackGoodsModelStripClick(listCardParams.getModelId(), listCardParams.getModelName(), (String) listCardParams.getTvHot());
        String schema = listCardParams.getJumpUrl();
        if (TextUtils.isEmpty(schema)) return;
        ActivityUrlInterceptUtils.interceptActivityUrl(schema, context);
    }

    /**
     * In the search activity it scans from the last visible position down to the first, and sets
     * lastVisiblePosition to the first item above the current mark that is more than half on
     * screen, but returns the input position unchanged. Elsewhere it returns the last position, or
     * one less when under half of it shows, so last 9 at 40% gives 8.
     */
    private int findVisibleItemPosition(RecyclerView.LayoutManager layoutManager, int visibleItemPosition, int afterDotPosition) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutManager, new Integer(visibleItemPosition), new Integer(afterDotPosition)}, this, changeQuickRedirect, false, 16206, new Class[]{RecyclerView.LayoutManager.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }
        if (ProductSearchResultCoreHelper.isSearchActivity(context)) {
            if (visibleItemPosition >= lastVisiblePosition) {
                for (int i = visibleItemPosition; i >= afterDotPosition; i--) {
                    View itemView = layoutManager.findViewByPosition(i);
                    Rect itemViewRect = new Rect();
                    if (itemView != null && itemView.getGlobalVisibleRect(itemViewRect) && lastVisiblePosition < i) {
                        itemView.getGlobalVisibleRect(itemViewRect);
                        if ((itemViewRect.height()) > (itemView.getHeight() / 2)) {
                            // 如果当前Item 超过一半 则认为这个Item触发曝光为有效曝光
                            lastVisiblePosition = i;
                            Logger2.debug(tag, "满足条件 " + i);
                            return visibleItemPosition;
                        }
                    }
                }
            }
        } else {
            View itemView = layoutManager.findViewByPosition(visibleItemPosition);
            Rect itemViewRect = new Rect();
            if (itemView != null) {
                itemView.getGlobalVisibleRect(itemViewRect);
                if ((itemViewRect.height()) < (itemView.getHeight() / 2)) {
                    // 如果当前Item 可见部分不足一半 则取上一个位置
                    visibleItemPosition--;
                    Logger2.debug(tag, "满足条件 " + visibleItemPosition);
                }
            }
        }
        return visibleItemPosition;
    }

    /**
     * Keeps the content's sf as pendingTypeId for the next request. Content type "1" is tracked as
     * a recommended search word and "2" as a module click; any other type only sends the filter
     * click at the end.
     */
    private void trackSearchContentClick(ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean outCardDataBean) {
        if (PatchProxy.proxy(new Object[]{outCardDataBean}, this, changeQuickRedirect, false, 16143,
                new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean.class},
                Void.TYPE).isSupported) {
            return;
        }
        pendingTypeId = outCardDataBean.getSf();
        String contentType = outCardDataBean.getContentType();
        if (TextUtils.equals("1", contentType)) {
            SensorDataTracker.getInstance()
                    .newSensorData("search_goods")
                    .withPageInfoId("page_id", getPageInfo())
                    .withString("operation_area", "10017.2")
                    .withString("search_word", outCardDataBean.getKeyword())
                    .withString("is_list", "1")
                    .withString("search_type", "推荐搜索词")
                    .withString("business_type", "5")
                    .track();

            //新版zpm
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put(ZljLegoParamsKey.INSTANCE.getKeyWord(), outCardDataBean.getKeyword());
            paramsMap.put(ZljLegoParamsKey.INSTANCE.getKeywordType(), "推荐搜索词");
            paramsMap.put(ZljLegoParamsKey.INSTANCE.getSearchType(), "0");
            paramsMap.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIsList(), "1");
            ZPMTracker.INSTANCE.trackSearchClick("Z8299", "102", 0, paramsMap);
        } else if (TextUtils.equals("2", contentType)) {
            SensorDataTracker.getInstance()
                    .newSensorData("click_app")
                    .withPageInfoId("page_id", getPageInfo())
                    .withString("operation_module", outCardDataBean.getKeyword())
                    .withString("operation_area", "10017.1")
                    .track();

            //新版zpm
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put(ZljLegoParamsKey.INSTANCE.getSortName(), outCardDataBean.getKeyword());
            ZPMTracker.INSTANCE.trackZpmClick("Z8299", "101", 0, paramsMap);

        }
        trackFilterClick(outCardDataBean.getKeyword(), getSearchId(), null);
    }

    /**
     * Events in the search activity use operation area 10016.1; elsewhere the field is null.
     */
    private String getOperationArea() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16207, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        if (ProductSearchResultCoreHelper.isSearchActivity(context)) {
            return "10016.1";
        } else {
            return null;
        }
    }

    /**
     * Click path for product type 1. It checks the index and passes the raw position to the
     * per-type trackProductClick.
     */
    private void handleItemClick(ProductSearchResultContentV2Adapter adapter, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, new Integer(position)}, this, changeQuickRedirect, false, 16151,
                new Class[]{ProductSearchResultContentV2Adapter.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.containIndex(adapter.getData(), position)) return;
        Logger2.debug(tag, "position = " + position);
        trackProductClick(((ProductListResBean.ProductListModuleBean.ProductBean) adapter.getData().get(position)), position);
    }

    /**
     * Handles the reply to collectProduct (352271). On success the product's compare button gets
     * status "1" and is redrawn, and a fly animation toward the count badge may run. A missing
     * reply, missing data or missing tapped icon removes the map entry and stops.
     */
    private void handleContrastResponse(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 16141,
                new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductContrastBean data = getResponseData(respInfo);
        String contrastGoodId = respInfo.getStrArg1();
        if (data == null) {
            contrastItemMap.remove(contrastGoodId);
            return;
        }
        ProductContrastBean.DataBean dataBean = data.getData();
        if (dataBean == null) {
            contrastItemMap.remove(contrastGoodId);
            return;
        }
        String contrastGoodNum = dataBean.getGoodsCountInPool();

        if (contrastImageView == null) {
            contrastItemMap.remove(contrastGoodId);
            return;
        }
        List<ProductListResBean.ProductListModuleBean.ProductBean> resBeans = contentAdapter.getData();
        // As in applyContrastResult, the item comes from the map entry's stored position once
        // contrastPosition passes the index check.
        if (BeanUtils.containIndex(resBeans, contrastPosition)) {
            BaseProductItemCard.ImageViewBean imageViewBean = contrastItemMap.get(contrastGoodId);
            if (imageViewBean == null) return;
            int position = imageViewBean.getPosition();
            ProductListResBean.ProductListModuleBean.ProductBean.DiffButtonBean diffButtonBean = resBeans.get(position).getDiffButton();
            if (diffButtonBean != null) {
                diffButtonBean.setStatus("1");
            }
            contentAdapter.notifyItemChanged(position);
        }
        // The animation needs the item on screen, the add icon drawable, the V3 host activity and
        // contrastEnabledFlag equal to "1".
        if (!isProductVisible(contrastGoodId)) return;
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_contrast_add);
        if (drawable != null) {
            if (this.activity instanceof ProductSearchResultV3Activity) {
                TextView contrastTextView = ((ProductSearchResultV3Activity) this.activity).getContrastNum();
                if (TextUtils.equals(contrastEnabledFlag, "1")) {
                    MachineContrastAnimHelper.getInstance().playFlyAnimation(this.activity, contrastGoodId, contrastItemMap, contrastTextView, contrastTextView, drawable, contrastGoodNum, null);
                }
            }
        }
        contrastItemMap.remove(contrastGoodId);
    }

    /**
     * Sends a click with the given module name and the brand hall fields; the ZPM click uses
     * section 109 and index 0.
     */
    private void trackBrandRoomClick(String extras) {
        if (PatchProxy.proxy(new Object[]{extras}, this, changeQuickRedirect, false, 16169,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withPageInfoId("page_id", getPageInfo())
                .withString("operation_module", extras)
                .withString("brand_room_id", brandRoomId)
                .withString("brand_room_name", brandRoomName)
                .withString("operation_area", getOperationArea())
                .track();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put(ZljLegoParamsKey.INSTANCE.getSortName(), extras);
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "109", 0, paramsMap);
    }

    /**
     * Runs the setup in order: activity stack trim, icon bindings, list and adapter, tag-removal
     * listener, scroll behavior. The list must exist before anything reads contentAdapter, and
     * initScrollBehavior needs the behavior that initView3 looked up.
     */
    @Override
    public void bindEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16119,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        checkActivityStackAndFinish();
        updateTopIcons();
        initRecyclerView();
        registerCoreHelperListener();
        initScrollBehavior();
    }

    /**
     * Removes the loading layout whenever a request starts.
     */
    @Override
    public void onRequestStart(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 16198,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        removeLoadingLayout();
    }

    /**
     * Applies a type, brand and model chosen in a static filter. The names are stored before the
     * presenter check, so they change even without a presenter. A choice that passes
     * checkFilterMatch resets filter state, sets loading from whether the type was already
     * selected and turns off contrast mode. The presenter then receives all ids and names, the
     * keyword and source are cleared, and the list reloads.
     */
    @Override
    public void onStaticFiltrateModel(FiltrateCommonData commonData, FiltrateModelData modelData) {
        if (PatchProxy.proxy(new Object[]{commonData, modelData}, this, changeQuickRedirect, false, 16166,
                new Class[]{FiltrateCommonData.class, FiltrateModelData.class}, Void.TYPE).isSupported) {
            return;
        }
        final String typeId = modelData.getType_id();
        final String groupId = modelData.getBrand_id();
        final String typeCode = modelData.getModel_id();
        filterCode = modelData.getType_name();
        brandIconName = modelData.getBrand_name();
        brandId = modelData.getModel_name();

        if (presenter == null) return;

        if (presenter.containsFilterValue(typeId, groupId)) {
            presenter.setShowAll(true);
        }

        if (presenter.checkFilterMatch(typeId, groupId, typeCode)) {
            resetFilterState();
            boolean selected = presenter.isFilterSelected(typeId);
            presenter.setLoading(selected);
            presenter.setFilterVisible(true);
            isContrastMode = false;
        }

        presenter.updateSearchInfo(typeId, groupId, typeCode, filterCode, brandIconName, brandId);
        keyword = null;
        previousKeyword = null;

        notifyPropertyChange();
        onFiltrateReset();
    }

    /**
     * Counts requestSearchResult calls.
     */
    private int requestCount;

    /**
     * Horizontal offset of the static filter row, summed from scroll deltas and kept between 0 and
     * the layout manager's maximum.
     */
    private int lastTrackedPosition;

    /**
     * Option name from the last static filter holder; onActivityResult tracks the filter click
     * with it.
     */
    private String extraParam;

    /**
     * While true, the static row's scroll offset is passed to the presenter. requestSearchResult
     * sets it to false, and the delayed task in initStaticFiltrateView sets it back to true.
     */
    private boolean isFirstLoad = true;

    /**
     * Keeps the option name for tracking and opens the conditions filter; onActivityResult only
     * acts on request code 1.
     */
    @Override
    public void onStaticFiltrateHolder(FiltrateCommonData filtrateCommonData, FilterDialogV3Holder filterDialogV3Holder) {
        if (PatchProxy.proxy(new Object[]{filtrateCommonData, filterDialogV3Holder}, this, changeQuickRedirect, false, 16167, new Class[]{FiltrateCommonData.class, FilterDialogV3Holder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (filtrateCommonData != null) {
            extraParam = filtrateCommonData.getOptionName();
        }
        filterDialogV3Holder.startConditionsFilter(this, presenter, 1);
    }

    /**
     * Shows the static filter row and lets the presenter fill it. With a
     * StaticFiltrateLayoutManager it also tracks the row's horizontal offset, and 30 ms later the
     * presenter refreshes the panel and the offset starts again from 0.
     */
    public void initStaticFiltrateView(List<FiltrateCommonData> list) {

        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 16164, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        staticFiltrateView.setVisibility(View.VISIBLE);
        if (null != this.presenter) {
            presenter.showStaticFiltrate(staticFiltrateView, list, getChildFragmentManager());
        }
        staticFiltrateView.setBackgroundColor(ColorTools.parseColor("#ffffff"));

        // 在滚动视图上添加滚动监听器
        RecyclerView.LayoutManager hs = staticFiltrateView.getLayoutManager();
        if (hs instanceof StaticFiltrateLayoutManager) {
            StaticFiltrateLayoutManager layoutManager = (StaticFiltrateLayoutManager) hs;
            staticFiltrateView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 16268, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 16269, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // For example, an offset of 100 with dx -150 gives -50, which is clamped to 0;
                    // offsets above the manager's maximum are clamped to that maximum.
                    if (isFirstLoad) {
                        // 累计横向滚动距离
                        Logger2.d(tag, "length : " + lastTrackedPosition + "     dx : " + dx);
                        lastTrackedPosition = lastTrackedPosition + dx;
                        if (lastTrackedPosition <= 0) { // 如果滚动距离小于等于0，则设置为0
                            lastTrackedPosition = 0;
                        } else if (lastTrackedPosition > layoutManager.getMaxScrollOffset()) {
                            lastTrackedPosition = layoutManager.getMaxScrollOffset();
                        }
                        if (presenter != null) {
                            presenter.setPageIndex(lastTrackedPosition);
                        }
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            staticFiltrateView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16245, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (presenter != null) {
                        presenter.refreshFilterPanel();
                    }
                    isFirstLoad = true;
                    lastTrackedPosition = 0;
                }
            }, 30L);
        }
    }

    /**
     * Reads the fragment arguments into fields and presenter filters, then applies the saved
     * filters. The field brandId receives extra_model_name, while the local ids go to
     * updatePresenterFilters after the names have been read. applySavedFiltrates runs even when
     * there are no arguments.
     */
    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16114, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            brandIdFilter = bundle.getString("extra_title");
            String typeId = bundle.getString("extra_type_id");
            String brandId = bundle.getString("extra_brand_id");
            String modelId = bundle.getString("extra_model_id");
            keyword = bundle.getString("extra_keyword");
            filterType = bundle.getString("extra_fragment_type");
            brandRoomId = bundle.getString("extra_brand_hall_id");
            brandRoomName = bundle.getString("extra_brand_hall_name");
            this.brandId = bundle.getString("extra_model_name", null);
            brandIconName = bundle.getString("extra_brand_name", null);
            defaultSourceFrom = bundle.getString("sf");
            previousKeyword = bundle.getString("extra_source");
            extraValue = bundle.getString("extra_filter_param_str");
            Logger2.d(tag, "argument extra -->" + bundle.toString());
            updatePresenterFilters(typeId, brandId, modelId);
        }
        applySavedFiltrates();
    }

    /**
     * Must be called before the first normal list reply, which calls the listener without a null
     * check.
     */
    public void setPropertyChangeListener(IProductSearchPropertyV3Change listener) {
        this.propertyChangeListener = listener;
    }

    /**
     * 请求搜索结果列表
     */
    public void requestSearchResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16170, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (presenter == null) {
            Logger2.d(tag, "getPreciseSearchResult presenter is null");
            return;
        }

        // The floating ball closes for every new request.
        if (expandBallView != null) {
            expandBallView.close();
        }

        // Stops the static row's offset tracking.
        isFirstLoad = false;
        if (isRequestRunning(requestId)) {
            cancelRequest(requestId);
        }

        boolean hasKeyword = true;
        requestCount++;

        saveSearchParams();
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("page", String.valueOf(pageIndex));
        paramsMap.put("groupId", getGroupId2());
        if (!TextUtils.isEmpty(presenter.getChannelId())) {
            paramsMap.put("isBannerActivity", presenter.getChannelId());
        }

        if (!TextUtils.isEmpty(keyword)) {
            paramsMap.put("keyword", keyword);
        } else {
            hasKeyword = false;
        }

        // With a keyword in contrast mode, the model, brand and category ids are left out; without
        // a keyword, or outside contrast mode, each is sent when present. For example, a keyword
        // with isContrastMode true sends none of them.
        if (!hasKeyword || !isContrastMode) {
            if (!TextUtils.isEmpty(presenter.getCityCode())) {
                paramsMap.put("modelId", presenter.getCityCode());
            }
        }

        if (!hasKeyword || !isContrastMode) {
            if (!TextUtils.isEmpty(presenter.getSearchText())) {
                paramsMap.put("brandId", presenter.getSearchText());
            }
        }

        if (!hasKeyword || !isContrastMode) {
            if (!isBrandPavilionType() && !TextUtils.isEmpty(presenter.getModelId())) {
                paramsMap.put("cateId", presenter.getModelId());
            }
        }
        if (!TextUtils.isEmpty(previousKeyword)) {
            paramsMap.put("source", previousKeyword);
        }
        paramsMap.put("fromPage", "2");
        if (!TextUtils.isEmpty(listType)) {
            paramsMap.put("listType", listType);
        }
        if (!TextUtils.isEmpty(pendingTypeId)) {
            paramsMap.put("sf", pendingTypeId);
        } else if (!TextUtils.isEmpty(defaultSourceFrom)) {
            paramsMap.put("sf", defaultSourceFrom);
        }
        paramsMap.put("appInfos", ProductSourceParamsHelper.getSourceKey());
        paramsMap.put("filterOptionNew", "1");
        paramsMap.putParamsWithNotNull("filterParamStr", getFiltrateJson());
        paramsMap.put(ZljLegoParamsKey.INSTANCE.getRstMark(), "" + lastRequestTime);
        // Each request's parameters are merged into trackParams for failure reports.
        trackParams.putAll(paramsMap);

        if (null != presenter) {
            // The reply comes back with code 352257 and is handled by handleListResponse with
            // loadMore false.
            requestId = presenter.requestProductCount(paramsMap, 352257);
        }
    }

    /**
     * Routes replies by request code: 352257 and 352269 to handleListResponse (normal and
     * precise), 352271 and 352272 to the compare handlers, 352273 to the compare count, and 352265
     * only shows a toast. Unknown codes are ignored.
     */
    @Override
    public void onResponseSuccess(RespInfo respInfo, int reqCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, reqCode}, this, changeQuickRedirect, false, 16193, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (reqCode) {
            case 352257:
                handleListResponse(respInfo, false);
                break;
            case 352265:
                showToast("上架后会第一时间通知您哦~");
                break;
            case 352269:
                handleListResponse(respInfo, true);
                break;
            case 352271:
                handleContrastResponse(respInfo);
                break;
            case 352272:
                applyContrastResult(respInfo);
                break;
            case 352273:
                applyContrastNumResult(respInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Shows an error for failed list, precise, 352265 and add-compare requests, and a failed
     * normal list also reports an exception with trackParams. Codes 352272 and 352273 show
     * nothing.
     */
    @Override
    public void onResponseError(RespInfo errorInfo, int reqCode) {
        if (PatchProxy.proxy(new Object[]{errorInfo, reqCode}, this, changeQuickRedirect, false, 16196, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (reqCode) {
            case 352257:
                showResponseError(errorInfo, getString(R.string.http_raw_error_default_tips));

                trackParams.putParamsWithNotNull("fail_type", "后台接口错误");
                ExceptionMonitorTrack.report("ZLJ_MainSearch",
                        context, "搜索结果页加载异常", errorInfo.getErrorMsg(), trackParams);
                break;
            case 352265:
                showResponseError(errorInfo, "通知失败");
                break;
            case 352269:
                showResponseError(errorInfo, getString(R.string.http_raw_error_default_tips));
                break;
            case 352271:
                showResponseError(errorInfo, "加入对比失败");
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same routing for merged results: the default error for the list codes and 352265,
     * and the add-compare message for 352271. A normal list also reports the exception with
     * trackParams.
     */
    @Override
    public void onMergedSuccess(RespInfo respInfo, int reqCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, reqCode}, this, changeQuickRedirect, false, 16197, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (reqCode) {
            case 352257:
                showDefaultError(respInfo);

                trackParams.putParamsWithNotNull("fail_type", "后台接口错误");
                ExceptionMonitorTrack.report("ZLJ_MainSearch",
                        context, "搜索结果页加载异常", respInfo.getErrorMsg(), trackParams);
                break;
            case 352265:
            case 352269:
                showDefaultError(respInfo);
                break;
            case 352271:
                showResponseError(respInfo, "加入对比失败");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int reqCode) {
    }

    @Override
    public void onRequestEnd(int reqCode) {
    }

    /**
     * Looks up the views. The app bar's layout params must carry a ProductSearchResultBehavior, or
     * the cast throws.
     */
    @Override
    public void initView3(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16112, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        topBackgroundView = view.findViewById(R.id.rl_header);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        recyclerView = view.findViewById(R.id.rv_content);
        backToTopIcon = view.findViewById(R.id.iv_bottom_footprint);
        backIconView = view.findViewById(R.id.iv_bottom_up);
        staticFiltrateView = view.findViewById(R.id.sf_static_view);
        filterScrollView = view.findViewById(R.id.hs_select_item);
        backToTopView = (ImageView) findViewById2(R.id.iv_mental_pass_through);
        howToChooseText = (TextView) findViewById2(R.id.tv_how_to_choose);
        howToChooseIcon = (ImageView) findViewById2(R.id.iv_how_to_choose);
        emptyView = findViewById2(R.id.ll_how_to_choose);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        resultBehavior = (ProductSearchResultBehavior) params.getBehavior();
    }

    /**
     * Creates the presenter once, and only when a context exists.
     */
    @Override
    public void initView4() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16113, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (this.context != null) {
            if (presenter == null) {
                presenter = new ProductQuickSelectPresenterImpl(this.context, this);
            }
        }
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 16199, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedEvent(event);
        int code = event.code;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_search_result_v3;
    }

    /**
     * Reports pending exposure when the fragment is hidden. The report is posted to the list, so
     * it runs after pending layout.
     */
    @Override
    public void onUserInvisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16204, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onUserInvisible();
        Logger2.d(tag, "onInvisibleToUser...");

        if (!BeanUtils.isEmpty(contentAdapter.getData())) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16249, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        reportExposureGoods();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The lazy load starts a full reload through refreshData.
     */
    @Override
    public void onLazyLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16122, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onLazyLoad();
        refreshData();
    }

    /**
     * enter_page is sent only outside brand pavilion mode and outside the search activity; the
     * compare count is requested on every resume.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16203, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onResume();
        // 发送页面浏览埋点
        if (!isBrandPavilionType() && !ProductSearchResultCoreHelper.isSearchActivity(context)) {
            SensorDataTracker.getInstance().newSensorData("enter_page")
                    .withPageInfoId("page_id", getPageInfo())
                    .withString("business_desc", keyword)
                    .withString("brand_room_id", brandRoomId)
                    .withString("brand_room_name", brandRoomName)
                    .withString("operation_area", getOperationArea())
                    .track();
        }
        requestMainSearchPage();
    }

    /**
     * Starts a fresh search. Exposure for the current list is reported first, before
     * handleListResponse clears it. Precise mode, list type and the card position are reset,
     * paging returns to page 1, the next reply is set to replace the list, and a new rst mark time
     * is taken.
     */
    @Override
    public void onFiltrateReset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16158, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        reportExposureGoods();
        filterSubtitle = null;
        listType = null;
        cardInsertPosition = -1;
        pageIndex = 1;
        hasPendingAddItem = true;
        lastRequestTime = System.currentTimeMillis();
        requestSearchResult();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 16202, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; the filters are cleared only after the result code is
        // checked, so a cancelled filter screen keeps the current selection.
        if (requestCode != 1) return;
        if (resultCode != Activity.RESULT_OK) return;
        presenter.clearAllFiltrates();
        if (null == data || null == presenter) {
            return;
        }
        // The filter model data is optional; without it, only the filter list below is restored.
        FiltrateModelDataV3 filtrateModelDataV3 = data.getParcelableExtra("extra_filtrate_model");
        if (null != filtrateModelDataV3) {
            String typeId = filtrateModelDataV3.getType_id();
            String brandId = filtrateModelDataV3.getBrand_id();
            String modelId = filtrateModelDataV3.getModel_id();
            // The three names are replaced only if at least one of them is non-empty. When all
            // three are empty, the earlier names are kept and passed to updateSearchInfo.
            if (!(TextUtils.isEmpty(filtrateModelDataV3.getType_name()) && TextUtils.isEmpty(filtrateModelDataV3.getBrand_name()) && TextUtils.isEmpty(filtrateModelDataV3.getModel_name()))) {
                this.filterCode = filtrateModelDataV3.getType_name();
                this.brandIconName = filtrateModelDataV3.getBrand_name();
                this.brandId = filtrateModelDataV3.getModel_name();
            }
            // Here brandId is the local brand id, while this.brandId holds the model name passed
            // as the last argument.
            if (presenter.containsFilterValue(typeId, brandId)){
                presenter.setShowAll(true);
            }
            // Read before checkFilterMatch and resetFilterState, so it reflects the type's state
            // before the new choice is applied.
            boolean originalFiltered = presenter.isFilterSelected(typeId);
            if (presenter.checkFilterMatch(typeId, brandId, modelId)) {
                resetFilterState();
                presenter.setLoading(originalFiltered);
                presenter.setFilterVisible(true);
                isContrastMode = false;
                keyword = null;
            }
            presenter.updateSearchInfo(typeId, brandId, modelId, this.filterCode, this.brandIconName, this.brandId);
        }
        // 获取选中的筛选项列表
        ArrayList filtrateList = (ArrayList) data.getSerializableExtra("extra_data_list");
        // A failure while restoring the list is logged, and the reload below still runs.
        try {
            presenter.restoreFiltrateRequests(filtrateList);
        }catch (Exception e){
            Logger2.e(tag," has exception ");
        }
        notifyPropertyChange();
        onFiltrateReset();
        ProductSearchFiltrateTrackHelper.trackFilterClickByPresenter(extraParam, presenter.getSortKey(), false, (ProductSearchPresenterV3Impl) presenter);
    }

    /**
     * Resets the shared compare animation helper and closes the floating ball and its animations.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16213, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        MachineContrastAnimHelper.getInstance().reset();
        if (null != expandBallView) {
            expandBallView.close();
            expandBallView.cancelAnimations();
        }
    }
}
