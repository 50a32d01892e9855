/*
 * Shows product search results in a two-column staggered RecyclerView, with the filter bar above
 * it and compare, footprint and back-to-top controls. A presenter sends the paged requests and
 * answers through request codes. The base class lifecycle sets things up in steps: initView4
 * creates the presenter, initView3 finds the views and builds the SearchFilterManager, bindData
 * turns the arguments into presenter filters, bindEvent wires the list and listeners, and
 * onLazyLoad starts the first refresh. Each response goes through onResponseSuccess to a handler
 * that rebuilds or extends the adapter rows. Scroll callbacks move an exposure mark forward, and
 * reportExposureBatch later sends the rows behind that mark in chunks of 100.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.common.browse.LatestBrowseHttpRequestV5;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchV4Contract;
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseAddBean;
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseBean;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateModelLightData;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateRequestData;
import com.ralbenor.hdphone.mvp.entity.product.FixProductTrackerHelper;
import com.ralbenor.hdphone.mvp.entity.product.ProductContrastBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductContrastNumBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean.ProductListModuleBean.ProductBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchParamsForSave;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultTitleTagV4;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchV4Params;
import com.ralbenor.hdphone.mvp.presenter.product.ProductSearchFiltrateTrackHelperV4;
import com.ralbenor.hdphone.mvp.presenter.product.ProductSearchPresenterV4Impl;
import com.ralbenor.hdphone.mvp.view.ProductSearchResultV4Behavior;
import com.ralbenor.hdphone.mvp.view.home.helper.LatestBrowseHelper;
import com.ralbenor.hdphone.mvp.view.idle.product.ProductTrackIdleHandler;
import com.ralbenor.hdphone.mvp.view.idle.product.services.ProductTrackIdleServices;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultV3CoreHelper;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSourceParamsHelper;
import com.ralbenor.hdphone.mvp.view.product.listener.INotifyPropertyChangeV4;
import com.ralbenor.hdphone.mvp.view.product.listener.IProductSearchPropertyV4Change;
import com.ralbenor.hdphone.mvp.view.product.manage.NoScrollStaggeredGridLayoutManager;
import com.ralbenor.hdphone.mvp.view.product.view.EndlessRecyclerOnScrollListener;
import com.ralbenor.hdphone.mvp.view.product.view.HowToChooseView;
import com.ralbenor.hdphone.utils.FooterJumpHelper;
import com.ralbenor.hdphone.utils.MachineContrastAnimHelper;
import com.ralbenor.hdphone.utils.PictureUtil;
import com.ralbenor.platformsdk.common.ZLJAbGroupKey;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.logic.core.framework.app.AppStatusManager;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.trackhelper.GoodsListUtils;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;
import com.ralbenor.zljuicommentmodule.component.card.BaseWaterfallProductItemCard;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardNonStandard2Params;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardPopParams;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductListRankListCardParams;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.searchfilter.ISearchFilterCateWallClickListener;
import com.ralsavex.module.searchfilter.ISearchFilterChangeListener;
import com.ralsavex.module.searchfilter.ISearchFilterCoreFilterViewItemClickListener;
import com.ralsavex.module.searchfilter.ISearchFilterMenuStateChangedListener;
import com.ralsavex.module.searchfilter.ISearchFilterOuterManagerProvider;
import com.ralsavex.module.searchfilter.ISearchFilterOuterViewProvider;
import com.ralsavex.module.searchfilter.ISearchFilterQuickFilterViewItemClickListener;
import com.ralsavex.module.searchfilter.SearchFilterManager;
import com.ralsavex.module.searchfilter.SimpleSearchFilterOuterDataProvider;
import com.ralsavex.module.searchfilter.delegate.ISearchFilterLocationDelegate;
import com.ralsavex.module.searchfilter.delegate.ISearchFilterUiDelegate;
import com.ralsavex.module.searchfilter.delegate.SearchFilterDelegateHolder;
import com.ralsavex.module.searchfilter.manager.SearchFilterData;
import com.ralsavex.module.searchfilter.module.catewall.SystemCateWallView;
import com.ralsavex.module.searchfilter.module.corefilter.CoreFilterView;
import com.ralsavex.module.searchfilter.module.quickfilter.FilterLocationHelper;
import com.ralsavex.module.searchfilter.module.quickfilter.QuickFilterView;
import com.ralsavex.module.searchfilter.view.SearchFilterDropDownMenuContainer;
import com.ralsavex.module.searchfilter.vo.SearchFilterCate;
import com.ralsavex.module.searchfilter.vo.SearchFilterCateWall;
import com.ralsavex.module.searchfilter.vo.SearchFilterLocationVo;
import com.ralsavex.module.searchfilter.vo.SearchFilterPgCate;
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestItemVo;
import com.ralsavex.zpm.ZPMPage;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page id Z8299 from this annotation is passed to every ZPMTracker call below. The presenter
 * inherited from BaseMvpFragment stays null until initView4 runs, so most entry points check it
 * before use.
 */
@ZPMPage(id = "Z8299", level = 1)
@Route(path = "/shopping/product/search/resultV4/fragment")
public class ProductSearchResultV4Fragment extends
        BaseMvpFragment<ProductSearchV4Contract.IProductSearchResultPresenter> implements ProductSearchV4Contract.IProductSearchResultView {
    /**
     * Price range seen by the previous refreshLatestBrowse call. A different non-null range on the
     * next call forces a latest-browse refresh even on later pages.
     */
    private Pair<String, String> lastMinMaxPrice;
    /**
     * Highest adapter position counted as seen so far. updateExposureRange and computeVisibleIndex
     * only move it forward, and a refresh response sets it back to 0.
     */
    private int beforeExposureIndex;

    /**
     * Last adapter position already sent by reportExposureBatch. The next batch starts right after
     * it, or at row 0 while it is still 0.
     */
    private int afterExposureIndex;
    /**
     * 1-based page sent with each request. loadNextPage adds one. refreshSearchResults and the
     * switch into list mode 1 set it back to 1.
     */
    private int page = 1;
    /**
     * Tells handleProductListResponse whether the pending response replaces the list (true) or is
     * appended (false). It must be set before the request goes out.
     */
    private boolean isRefresh;
    /**
     * Id the presenter returns for the last search request. It is used to cancel an overlapping
     * request and to block loadNextPage while that request still runs.
     */
    private int requestId;
    /**
     * Adapter position of the last child click, set before the click is dispatched. The compare
     * result handlers use it only as an index guard.
     */
    private int clickedItemPosition;
    /**
     * Set to the current time on every refresh and sent as the rst mark with requests and exposure
     * events, so that events can be tied to one search run.
     */
    private long requestTimestamp = 0L;
    /**
     * Number of child views the list had after the first refreshed layout.
     * updateBottomUpVisibility uses it to set the scroll threshold for the back-to-top button.
     */
    private int rvContentChildCount;

    /**
     * Number of search requests sent. saveSearchParams uses it to skip the very first request of a
     * brand pavilion fragment.
     */
    private int searchRequestCount;

    private String title;

    private String source;

    private String keyword;

    private AppBarLayout appBarLayout;
    /**
     * Behavior taken from the app bar's layout params in initAppBarBehavior.
     * setupScrollDirectionListener needs it to be non-null.
     */
    private ProductSearchResultV4Behavior appBarBehavior;

    /**
     * Container for the filter drop-down menu. The filter view click callbacks move it so that it
     * sits under the view that was clicked.
     */
    private SearchFilterDropDownMenuContainer dropDownMenuContainer;
    /**
     * Y of the drop-down container, read on the first app bar offset callback. It stays -1 until
     * that callback has run.
     */
    private int dropDownInitialY = -1;

    /**
     * Latest vertical offset reported by the app bar. It is 0 when fully expanded and negative
     * when collapsed, and it is added when the drop-down menu is placed.
     */
    private int appBarOffset = -1;

    /**
     * Filled from extra_fragment_type. The two brand pavilion values hide back-to-top, leave out
     * cateId in requests and skip the first saveSearchParams call.
     */
    private String fragmentType = "";
    /**
     * Cleared when the server reports no further page or a page comes back empty. Set again
     * whenever a page with products arrives. loadNextPage does nothing while it is false.
     */
    private boolean hasMoreData = true;
    /**
     * True until the first product list response has been handled in full. While it is true,
     * refreshLatestBrowse always requests new data.
     */
    private boolean isFirstPage = true;

    private boolean hasContentLoaded = false;

    /**
     * Payload of the last list response. The filter data provider and the header helpers read it,
     * so they must not run before the first response has arrived.
     */
    private ProductListResBean productListResult;

    /**
     * Value of the "sf" argument, sent back with both kinds of search request when it is not
     * empty.
     */
    private String searchSf;
    /**
     * Read from the query analysis on page 1 only. It decides whether a brand-level match goes
     * through refreshResults or reloadProducts.
     */
    private boolean brandCanMore;
    private String modelName, brandName;
    /**
     * Value of the pg_cates argument, sent unchanged as pgCates with every request.
     */
    private String pgCates;
    /**
     * Filter label from the arguments. Only the first requestSearchResult passes it to
     * buildFilterLabel, and then the field is set to null.
     */
    private String filterItems;
    /**
     * "1" puts the list in precise mode: paging then goes through requestPreciseSearchResult and
     * rows are appended through addPreciseProductList. Each refresh clears it.
     */
    private String listMode;
    /**
     * Banner image above the list, shown only when the response has a mind push entry.
     */
    private ImageView mindPushImageView;

    /**
     * Compare icon of the card clicked most recently. handleAddContrastResult checks that it is
     * not null before animating.
     */
    private ImageView contrastImageView;

    private ImageView footprintImageView;

    private ImageView bottomUpImageView;
    private View headerView;
    private RecyclerView contentRecyclerView;
    private HowToChooseView howToChooseView;
    private SystemCateWallView cateWallView;
    private QuickFilterView quickFilterView;
    private CoreFilterView coreFilterView;
    private SearchFilterManager searchFilterManager;
    /**
     * listType from the last response's product module. It is sent back with later requests and
     * cleared on refresh.
     */
    private String listType;
    private ProductSearchResultContentV2Adapter contentAdapter;

    /**
     * Receives the presenter's search params after filter or sort changes.
     * handleProductListResponse calls it without a null check, so it must be set before any
     * response arrives.
     */
    private IProductSearchPropertyV4Change propertyChangeListener;
    /**
     * Style from the compare count response. Only "1" shows the count badge and plays the fly
     * animation.
     */
    private String contrastStyle;
    /**
     * Makes sure trackQueryAnalysis runs only for the first list response this fragment gets.
     */
    private boolean hasTrackedQueryAnalysis = false;
    private final List<SearchFilterRequestItemVo> filterRequestItems = new LinkedList<>();
    /**
     * Compare icon, product id and adapter position of each pending compare click, keyed by
     * product id. handleAddContrastResult removes the entry it handles.
     */
    private Map<String, BaseProductItemCard.ImageViewBean> contrastImageViewMap = new HashMap<>();

    /**
     * Copy of the last main search request's parameters. It is attached to the exception event
     * when that request fails.
     */
    private final ParamsMap failParams = new ParamsMap(16);


    /**
     * Registered through ProductSearchResultCoreHelper in bindEvent. Called with the current tag
     * list and the index of the filter title tag the user removed.
     */
    private final INotifyPropertyChangeV4 filterTagChangeListener = new INotifyPropertyChangeV4() {

        @Override
        public void onFilterTagRemoved(List<ProductSearchResultTitleTagV4> searchFilterCateList, int position) {
            if (presenter == null) {
                return;
            }
            // Tag 0 resets the whole search. Any other tag removes its cate wall and children from
            // the filter data and clears the other selected filters.
            ProductSearchResultTitleTagV4 removedTag = searchFilterCateList.get(position);
            if (position == 0) {
                notifyPropertiesReset();
            } else {
                searchFilterManager.getData().removeCateWallAndChildren(removedTag.getSearchFilterCateWall(), false);
                searchFilterManager.getData().clearSelectedFilterWithoutCateWall(true);
                SearchFilterCateWall removeCateWall = removedTag.getSearchFilterCateWall();
                if (removeCateWall != null) {
                    // A category or standard-property tag also removes the cate walls of every tag
                    // from its index to the end of the presenter's list. For example, removing tag
                    // 1 of 4 drops the walls of tags 1, 2 and 3.
                    if (removeCateWall.isCate() || removeCateWall.isStandardProperties()) {
                        List<ProductSearchResultTitleTagV4> removedTagList = searchFilterCateList.subList(position, searchFilterCateList.size());
                        List<SearchFilterCateWall> removeCateWallList = new ArrayList<>(2);
                        for (ProductSearchResultTitleTagV4 removeTag : removedTagList) {
                            removeCateWallList.add(removeTag.getSearchFilterCateWall());
                        }
                        presenter.getCateWalls().removeAll(removeCateWallList);
                    } else {
                        // Other tags leave the presenter's walls as they are and only drop
                        // themselves from the tag list.
                        searchFilterCateList.remove(removedTag);
                    }
                }
            }

            // Pushes the changed params to the listener whichever branch was taken, including the
            // reset case.
            notifyPropertyChanged();

            HashMap<String, String> param = new ParamsMap();
            param.put(ZljLegoParamsKey.INSTANCE.getSortName(), "取消筛选");
            param.put(ZljLegoParamsKey.INSTANCE.getModuleContent(), removedTag.getTitle());

            // Tracks the removal as a section 100 click at index 1, with the removed tag's title
            // as module content.
            ZPMTracker.INSTANCE.trackZpmClick("Z8299", "100", 1, param);
        }
    };

    /**
     * Category, brand and model string from the previous refreshLatestBrowse call. It is compared
     * by substring containment to tell a narrower or wider selection from a new one.
     */
    private String lastFilterValue = "";

    /**
     * Decides whether latest-browse data has to be fetched again and, if so, requests it. The
     * returned list replaces the one held by LatestBrowseHelper.
     */
    private void refreshLatestBrowse(List<ProductBean> productList) {
        boolean needRefresh = false;

        Pair<String, String> minMaxPriceNow = searchFilterManager.getData().getMinMaxPrice();

        if (minMaxPriceNow != null && !minMaxPriceNow.equals(lastMinMaxPrice)) {
            needRefresh = true;
        }


        // With a selected pg cate the value is "cateId,brandId,modelId". Without one it is the
        // value of the last presenter cate wall, but only when that wall's type is sysCateWall.
        String filterValue = "";
        final SearchFilterPgCate pgCate = searchFilterManager.getData().getSelectedPgCate();
        if (pgCate == null) {
            final ArrayList<SearchFilterCateWall> cateWalls = presenter.getCateWalls();
            final SearchFilterCateWall searchFilterCateWall = cateWalls.get(cateWalls.size() - 1);
            if ("sysCateWall".equals(searchFilterCateWall.getType())) {
                if (searchFilterCateWall.getValue() != null) {
                    filterValue = searchFilterCateWall.getValue();
                }
            }
        } else {
            filterValue =
                    pgCate.getPgCateId()
                            .concat(",")
                            .concat(pgCate.getPgBrandId())
                            .concat(",")
                            .concat(pgCate.getPgModelId());
        }
        // A non-empty value counts as a change only when neither string contains the other, or
        // when the previous value was empty. For example, "12" then "13" refreshes, while "12"
        // then "12,5" does not because the new value contains the old one.
        if ((!TextUtils.isEmpty(filterValue))
                && (
                !lastFilterValue.contains(filterValue)
                        && (!filterValue.contains(lastFilterValue)
                        || TextUtils.isEmpty(lastFilterValue))
        )
        ) {
            needRefresh = true;
        }

        // Both snapshots are stored before the early return, so the next call compares against
        // this page even when no refresh happens.
        lastFilterValue = filterValue;

        lastMinMaxPrice = minMaxPriceNow;

        if (!isFirstPage && !needRefresh) {// 翻页不刷，条件未改变不刷
            return;
        }


        /* 最新浏览数据*/
        boolean active = true;
        // The filter label is sent when at least one row has a useful product type. When no row
        // does, an empty label is sent.
        for (ProductBean bean : productList) {
            if (ProductListResBean.isUsefulProductType(bean.getItemType())) {
                active = false;
            }
        }
        String filterData = active ? "" : presenter.buildFilterLabel(null);
        // onBrowseLoaded does nothing. Only onBrowseAdded changes state, replacing the shared
        // latest-browse list with the returned list.
        LatestBrowseHttpRequestV5.requestLatestBrowse(null,
                null,
                null,
                null,
                "1",
                filterData,
                new LatestBrowseHttpRequestV5.LatestBrowseDataCallBack() {
                    @Override
                    public void onBrowseLoaded(@Nullable LatestBrowseBean response) {

                    }

                    @Override
                    public void onBrowseAdded(LatestBrowseAddBean requestData) {
                        LatestBrowseHelper.getInstance().replaceList(requestData.getData().getList());
                    }
                });
    }

    /**
     * Ends paging. On a refresh an item-type-200 placeholder row is added first. Then hasMoreData
     * is cleared and, for lists of 10 or more rows, the end footer card is appended.
     */
    private void markListEnd() {
        if (isRefresh) {
            addFooterPlaceholder();
        }
        hasMoreData = false;
        addEndFooterCard();
    }

    private void addFooterPlaceholder() {
        ProductBean bean = new ProductBean();
        bean.setItemType(200);
        contentAdapter.addData(bean);
    }

    private void addEndFooterCard() {
        // The end card appears only when the list already holds more than 9 rows. With 9 or fewer
        // rows nothing is appended.
        if (contentAdapter.getData().size() > 9) {
            contentAdapter.addData(ProductSearchResultV3CoreHelper.createItem(2));
        }
    }

    private void addToList(List<ProductBean> list, ProductBean item) {
        list.add(item);
    }

    /**
     * Pushes the presenter's current search params to the property listener. It does nothing when
     * the presenter or the listener is missing.
     */
    private void notifyPropertyChanged() {
        if (presenter == null) {
            return;
        }
        IProductSearchPropertyV4Change PropertyChange = this.propertyChangeListener;
        if (PropertyChange != null) {
            ProductSearchV4Params searchParams = presenter.getSearchParams();
            PropertyChange.onParamsChange(searchParams);
        }
    }

    /**
     * Uses the position stored with the product's compare icon and checks it against the first and
     * last visible positions of span 0. An unknown product id or a layout manager that is not
     * staggered gives false.
     */
    private boolean isItemVisible(String productId) {
        if (contrastImageViewMap.get(productId) == null) {
            return false;
        }

        int contrastIndex = contrastImageViewMap.get(productId).getPosition();

        if (contentRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager =
                    (StaggeredGridLayoutManager) contentRecyclerView.getLayoutManager();
            int[] first = new int[2];
            int[] last = new int[2];
            staggeredGridLayoutManager.findFirstVisibleItemPositions(first);
            staggeredGridLayoutManager.findLastVisibleItemPositions(last);
            if (contrastIndex >= first[0] && contrastIndex <= last[0]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same push as notifyPropertyChanged but without the presenter check. Its only caller,
     * filterTagChangeListener, has already returned when there is no presenter.
     */
    private void notifyPropertiesReset() {
        IProductSearchPropertyV4Change PropertyChange = this.propertyChangeListener;
        if (PropertyChange != null) {
            PropertyChange.onParamsChange(presenter.getSearchParams());
        }
    }

    // 取消对比
    private void cancelContrast(String id) {
        // A logged-out user gets the login dialog and no request is sent. Otherwise a loader shows
        // and request 352272 goes out with the product id as extra argument, which
        // handleCancelContrastResult reads back through getStrArg1.
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        showLoading3();
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putOpt("productId", id);
        paramsMap.putOpt("sk", "3");
        presenter.requestProductList(paramsMap, 352272, id);
    }

    /**
     * Removes only the last row of item type 1001, the footer that onItemChildClick treats as the
     * load-more row. Appended pages call it before adding their rows.
     */
    private void removeLoadingFooter() {
        int lastFooterIndex = -1;
        for (int i = 0; i < contentAdapter.getData().size(); i++) {
            ProductBean item = ((ProductBean) contentAdapter.getData().get(i));
            if (item.getItemType() == 1001) {
                lastFooterIndex = i;
            }
        }
        if (lastFooterIndex >= 0) {
            contentAdapter.remove(lastFooterIndex);
        }
    }

    /**
     * Finds the visible position range of the list and moves beforeExposureIndex forward.
     * reportExposureBatch later treats every row up to that mark as seen.
     */
    private void updateExposureRange(RecyclerView mContentList) {
        if (mContentList == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mContentList.getLayoutManager();
        int firstVisibilityItem = -1, lastVisibilityItem = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstVisibilityItem = linearLayoutManager.findFirstVisibleItemPosition();
            lastVisibilityItem = linearLayoutManager.findLastVisibleItemPosition();
            // For linear layouts computeVisibleIndex either trims a half-hidden last row or, in
            // the search activity, moves beforeExposureIndex itself.
            lastVisibilityItem = computeVisibleIndex(layoutManager,lastVisibilityItem,firstVisibilityItem);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager linearLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // In a staggered grid each span reports its own positions. The smallest first and the
            // largest last are used, so first [4,3] and last [9,10] give the range 3 to 10.
            int[] firstVisibilityItems = linearLayoutManager.findFirstVisibleItemPositions(null);
            int[] lastVisibilityItems = linearLayoutManager.findLastVisibleItemPositions(null);
            if (null != firstVisibilityItems && firstVisibilityItems.length > 0) {
                Arrays.sort(firstVisibilityItems);
                firstVisibilityItem = firstVisibilityItems[0];
            }
            if (null != lastVisibilityItems && lastVisibilityItems.length > 0) {
                Arrays.sort(lastVisibilityItems);
                lastVisibilityItem = lastVisibilityItems[lastVisibilityItems.length - 1];
            }

            // During the scan down to the first row, the row at the current last position is
            // measured again, and the last position drops by one whenever that row shows less than
            // half its height.
            if (lastVisibilityItem >= beforeExposureIndex) {
                for (int i = lastVisibilityItem; i >= firstVisibilityItem; i--) {
                    View view = layoutManager.findViewByPosition(lastVisibilityItem);
                    Rect viewRect = new Rect();
                    if (view != null) {
                        view.getGlobalVisibleRect(viewRect);
                        if (viewRect.height() < (view.getHeight() / 2)) {
                            lastVisibilityItem = lastVisibilityItem - 1;
                            Logger2.d(tag, "满足条件 " + lastVisibilityItem);
                        }
                    }
                }
            }

            Logger2.d(tag, "first = " + Arrays.toString(firstVisibilityItems) + ",last = " + Arrays.toString(lastVisibilityItems));
        }

        // Outside the search activity the mark keeps the larger of its old value and the new last
        // row, so scrolling back up never lowers it.
        if (!ProductSearchResultCoreHelper.isSearchActivity(context)) {
            beforeExposureIndex = Math.max(beforeExposureIndex, lastVisibilityItem);
        }
        Logger2.d(tag, "firstVisibilityItem = " + firstVisibilityItem + ",lastVisibilityItem = " + lastVisibilityItem);
        Logger2.d(tag, "mBeforeExposureIndex = " + beforeExposureIndex + ",mAfterExposureIndex = " + afterExposureIndex);
    }

    /**
     * Stores the current search state in ProductSearchParamsForSave and saves it through toSaveV3.
     * It is skipped for a brand pavilion's first request and when there is no presenter.
     */
    private void saveSearchParams(String filterItems) {
        if (isBrandPavilion() && searchRequestCount == 1) {
            return;
        }
        if (presenter == null) {
            return;
        }
        HashMap<String, String> actionKey = new HashMap<>();
        List<String> title_list = new ArrayList<>();
        ProductSearchV4Params searchParams = presenter.getSearchParams();
        if (searchParams != null) {
            ProductSearchV4Params.ProductParams productParams = searchParams.getProductParams();
            if (productParams != null) {
                // The title list holds type, brand and model names in that order, with null names
                // turned into empty strings, so it always has three entries when product params
                // exist.
                title_list.add(StringUtils.nullToEmpty(productParams.getTypeName()));
                title_list.add(StringUtils.nullToEmpty(productParams.getBrandName()));
                title_list.add(StringUtils.nullToEmpty(productParams.getModelName()));
            }
        }
        // init() is called here. applyBrandQueryResult and saveKeywordParams update the same
        // singleton through setters without calling it.
        ProductSearchParamsForSave.getInstance()
                .init()
                .setIs_list_activity(presenter.getChannelId())
                .setGap_price_sort(presenter.getSourceTag())
                .setPrice_sort(presenter.getBrandId())
                .setModel_id(presenter.getCityCode())
                .setBrand_id(presenter.getSearchText())
                .setType_id(presenter.getModelId())
                .setPrice_range(presenter.getCategoryId())
                .setKeyword(keyword)
                .setAction_key(actionKey)
                .setTitle_list(title_list)
                .setFilterItems(filterItems)
                .setNewSearchParamV3(presenter.getFiltrateRequests())
                .toJson()
                .toSaveV3();
    }

    /**
     * Opens the operation card's jump URL through the URL interceptor. Missing card data or an
     * empty URL does nothing.
     */
    private void openOperationCard(ProductBean bean) {
        ProductBean.OperationCardData operationCardData =
                bean.getOperationCardData();
        if (operationCardData == null) {
            return;
        }

        String jumpUrl = operationCardData.getJumpUrl();
        if (!TextUtils.isEmpty(jumpUrl)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
        }
    }

    /**
     * Shows back-to-top once the last visible position reaches rvContentChildCount * 2 - 1 and
     * hides it below that. With 6 laid-out children the button appears from position 11. While the
     * count is still 0 the visibility is left as it is.
     */
    private void updateBottomUpVisibility(@NonNull RecyclerView recyclerView) {
        // 品牌馆不出现回到顶部按钮
        if (TextUtils.equals(fragmentType, "type_brand_pavilion_bottom") || TextUtils.equals(fragmentType, "type_brand_pavilion_top")) {
            // Brand pavilion fragments never change the button here; setupBottomButtons has
            // already hidden it.
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int position = linearLayoutManager.findLastVisibleItemPosition();
            if (position < rvContentChildCount * 2 - 1) {
                // Visibility is written only when it changes, since this runs on every scroll
                // position callback.
                if (bottomUpImageView.getVisibility() != View.GONE) {
                    bottomUpImageView.setVisibility(View.GONE);
                }
            } else if (rvContentChildCount != 0) {
                if (bottomUpImageView.getVisibility() != View.VISIBLE) {
                    bottomUpImageView.setVisibility(View.VISIBLE);
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager linearLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] lastVisibilityItems = linearLayoutManager.findLastVisibleItemPositions(null);

            if (null != lastVisibilityItems && lastVisibilityItems.length > 0) {
                // The largest last position across the spans decides, the same way
                // updateExposureRange picks it.
                Arrays.sort(lastVisibilityItems);
                int lastItemPosition = lastVisibilityItems[lastVisibilityItems.length - 1];

                if (lastItemPosition < rvContentChildCount * 2 - 1) {
                    if (bottomUpImageView.getVisibility() != View.GONE) {
                        bottomUpImageView.setVisibility(View.GONE);
                    }
                } else if (rvContentChildCount != 0) {
                    if (bottomUpImageView.getVisibility() != View.VISIBLE) {
                        bottomUpImageView.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    /**
     * Opens the model info card's URL and then tracks a model strip click. An empty URL or missing
     * model info returns before the tracking call.
     */
    private void openModelInfoCardWithTrack(ProductBean bean) {
        ProductBean.ModelInfoCardData modelInfoCardData =
                bean.getModelInfoCardData();
        if (modelInfoCardData == null) {
            return;
        }
        String jumpUrl = modelInfoCardData.getJumpUrl();
        if (!TextUtils.isEmpty(jumpUrl)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
        } else {
            return;
        }

        ProductBean.ModelInfoCardData.ModelInfo modelInfo =
                modelInfoCardData.getModelInfo();

        if (modelInfo == null) {
            return;
        }

        ProductSearchFiltrateTrackHelperV4.trackGoodsModelStripClick(modelInfo.getModelId(),
                modelInfo.getModelName(), "");
    }

    /**
     * Applies the first page's query analysis. It removes rows of item type 1000, then, when a
     * keyword exists, sets the most specific matched level (model, then brand, then type) in the
     * presenter, puts the title on the level chosen, and saves the ids.
     */
    private void applyBrandQueryResult(ProductSearchResultBrandBean.DataBean proper, boolean isGradient) {
        if (presenter == null) {
            return;
        }

        Iterator<ProductBean> iterator = contentAdapter.getData().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getItemType() == 1000) {
                iterator.remove();
            }
        }
        // brandCanMore is read again only on page 1. A missing analysis clears it.
        if (page == 1) {
            if (proper != null) {
                brandCanMore = proper.isBrandCanMoreType();
            } else {
                brandCanMore = false;
            }
        }
        if (proper != null) {
            if (!TextUtils.isEmpty(keyword)) {
                String queryTypeId = proper.getTypeId();
                String queryBrandId = proper.getBrandId();
                String queryModelId = proper.getModelId();
                // An id of "0" counts as no match, the same as an empty id, so the check falls
                // through to the next broader level.
                if (!TextUtils.isEmpty(queryModelId) && !TextUtils.equals(queryModelId, "0")) {
                    presenter.setPriceRange(queryTypeId, title);
                    presenter.setSizeRange(queryBrandId, null);
                    presenter.setSortRange(queryModelId, null);
                } else if (!TextUtils.isEmpty(queryBrandId) && !TextUtils.equals(queryBrandId, "0")) {
                    // With brandCanMore the title goes on the brand level after refreshResults.
                    // Otherwise it goes on the type level after reloadProducts, and the brand
                    // level gets no name.
                    if (brandCanMore) {
                        presenter.refreshResults();
                        presenter.setPriceRange(queryTypeId, null);
                        presenter.setSizeRange(queryBrandId, title);
                    } else {
                        presenter.reloadProducts();
                        presenter.setPriceRange(queryTypeId, title);
                        presenter.setSizeRange(queryBrandId, null);
                    }
                } else if (!TextUtils.isEmpty(queryTypeId) && !TextUtils.equals(queryTypeId, "0")) {
                    presenter.setPriceRange(queryTypeId, title);
                }

                notifyPropertyChanged();

                // Saves only the three ids on the existing saved instance, so the other saved
                // fields stay as they are.
                ProductSearchParamsForSave.getInstance()
                        .setModel_id(presenter.getCityCode())
                        .setBrand_id(presenter.getSearchText())
                        .setType_id(presenter.getModelId())
                        .toJson()
                        .toSaveV3();
            }
        }
        // Redraws the whole list, because removing type-1000 rows changed positions that
        // item-level notifications would not cover.
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the model info card's URL with no tracking. Used for item type 322, whose caller
     * tracks the click itself.
     */
    private void openModelInfoCard(ProductBean bean) {
        ProductBean.ModelInfoCardData modelInfoCardData =
                bean.getModelInfoCardData();
        if (modelInfoCardData == null) {
            return;
        }
        String jumpUrl = modelInfoCardData.getJumpUrl();
        if (!TextUtils.isEmpty(jumpUrl)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
        }
    }

    /**
     * Opens a non-standard card's URL and tracks it in section 108. The item must be a
     * ProductCardNonStandard2Params or the cast throws. Nothing is tracked when the URL is empty.
     */
    private void onNonStandardCardClick(Object item, int position) {
        if (item == null) {
            return;
        }

        ProductCardNonStandard2Params model = (ProductCardNonStandard2Params) item;
        String jumpUrl = model.getJumpUrl();
        if (TextUtils.isEmpty(jumpUrl)) {
            return;
        }
        ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);

        HashMap<String, String> param = new ParamsMap();
        param.put(ZljLegoParamsKey.INSTANCE.getSortName(), "精选榜单");
        param.put(ZljLegoParamsKey.INSTANCE.getModuleContent(), model.getTagModule().toString());
        param.put(ZljLegoParamsKey.ORDER.INSTANCE.getInfoId(), model.getProductId());

        // The tracked index is the given position minus the leading header rows, so with 2 header
        // rows position 5 is sent as 3.
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "108", position - countLeadingHeaderItems(), param);
    }

    /**
     * Appends a type_default cate wall carrying the keyword to the presenter's list. bindData
     * calls it after the arguments are read, so the keyword already has its final value.
     */
    private void addDefaultCateWall() {
        final ArrayList<SearchFilterCateWall> searchFilterCateWalls = presenter.getCateWalls();
        searchFilterCateWalls.add(new SearchFilterCateWall(
                null,
                null,
                null,
                null,
                "type_default", keyword, null, null, null, null, 0L));
    }

    private void setupContentLayout() {
        RecyclerView.LayoutManager layoutManager;
        if (TextUtils.equals("1", "2")) {
            contentRecyclerView.setPadding(Dimen2Utils.dpToPx(context, 12.0f), 0,
                    Dimen2Utils.dpToPx(context, 8.0f), 0);
            layoutManager =
                    new NoScrollStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        } else {
            // Both branches install a two-span vertical NoScrollStaggeredGridLayoutManager. This
            // one clears padding and lets the item decoration below supply the gaps.
            contentRecyclerView.setPadding(0, 0, 0, 0);
            layoutManager = new NoScrollStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            //处理item之间的间隙
            contentRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                private boolean isWaterfallCard(View view) {
                    boolean isWaterfall = false;
                    if (view instanceof BaseWaterfallProductItemCard) {
                        isWaterfall = true;
                    }
                    return isWaterfall;
                }

                // Only BaseWaterfallProductItemCard views get gaps. An even span gets 12dp left
                // and 4.5dp right, an odd span the mirror, so the outer edges get 12dp and the
                // middle gap is 9dp. Each such card also gets 9dp below.
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    if (isWaterfallCard(view)) {
                        if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager
                                && view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                            int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                            if ((spanIndex & 1) == 0){
                                outRect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 12.0f);
                                outRect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 4.5f);
                            }else{
                                outRect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 12.0f);
                                outRect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 4.5f);
                            }
                            outRect.bottom = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 9.0f);
                        }
                    }
                }
            });
        }
        contentRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 添加心智透传布局
     */
    private void showMindPushBanner() {
        // Only the first mind push entry is used. A missing or empty list, or a null first entry,
        // hides the image.
        List<ProductBean.MindPush> mindPushList = productListResult.getMindPushList();
        if (mindPushList == null || BeanUtils.isEmpty(mindPushList)) {
            mindPushImageView.setVisibility(View.GONE);
            return;
        }

        ProductBean.MindPush mindPush = mindPushList.get(0);
        if (mindPush == null) {
            mindPushImageView.setVisibility(View.GONE);
            return;
        }

        mindPushImageView.setVisibility(View.VISIBLE);

        // Height is screen width divided by the proportion, with 16.23 passed as toFloat's
        // fallback. A 1080px screen with proportion 10 gives a height of 108px.
        int screenWidth = ScreenUtils.getScreenWidth();
        float height = screenWidth / StringUtils.toFloat(mindPush.getProportion(), 16.23f);
        ImageUtils.setViewSize(mindPushImageView, screenWidth, (int) height);
        Logger2.d(tag, "zt  width: " + screenWidth + " height: " + height);
        ImageLoaderV4.getInstance().displayAllTypeImage(this.context, mindPush.getUrl(), mindPushImageView);
        // The click opens the entry's URL and tracks the click in section 100 at index 2.
        mindPushImageView.setOnClickListener(v -> onMindPushClick(mindPush, v));
    }

    /**
     * Handles a tap on a card's compare icon. It remembers the icon with the product id and
     * clickedItemPosition, toggles compare based on the card's is-vs flag, and tracks the action
     * in section 108 at index 0.
     */
    private void onContrastClick(View view, Object item) {
        if (view instanceof ImageView) {
            contrastImageView = (ImageView) view;

            String productId = null;
            String pagePath;
            String isVs = null;
            // The product id comes from either kind of card params. Any other item type leaves it
            // null, and the map entry is then keyed by null.
            if (item instanceof ProductCardNonStandard2Params) {
                ProductCardNonStandard2Params model = (ProductCardNonStandard2Params) item;
                productId = model.getProductId();
                pagePath = model.getProductDes();
                isVs = model.getIs_vs();
            } else if (item instanceof ProductCardPopParams) {
                ProductCardPopParams model = (ProductCardPopParams) item;
                productId = model.getProductId();
                pagePath = model.getProductDes();
                isVs = model.getIsVs();
            }
            contrastImageViewMap.put(productId, new BaseProductItemCard.ImageViewBean(contrastImageView, productId, clickedItemPosition));
            // 0 不在对比    1在对比
            String str;
            // "1" means the product is already in compare, so the click cancels. Any other value,
            // including null, adds it.
            if (TextUtils.equals(isVs, "1")) {
                cancelContrast(productId);
                str = "取消对比";
            } else {
                addToContrast(productId);
                str = "加入对比";
            }
            HashMap<String, String> param = new ParamsMap();
            param.put(ZljLegoParamsKey.INSTANCE.getSortName(), str);
            param.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getFilterLogId(), presenter.getQueryString(false));
            param.put(ZljLegoParamsKey.ORDER.INSTANCE.getInfoId(), productId);
            ZPMTracker.INSTANCE.trackZpmClick("Z8299", "108", 0, param);
        }
    }

    /**
     * Trims repeated search round trips from the activity stack. With at least 4 activities, the
     * top four, newest first, are compared with result-search-result-search; on a match the third
     * and fourth from the top finish. If that does not match, the top three are compared with
     * result-search-result, and on a match the third from the top finishes.
     */
    private void finishDuplicateSearchActivities() {
        Stack<Activity> activityStack = AppStatusManager.getInstance().getActivityStack();
        int stackSize = activityStack.size();
        int ruleSize = 4;
        if (stackSize >= ruleSize) {
            String productSearchActivityName = ProductSearchActivity.class.getSimpleName();
            String productSearchResultV4ActivityName = ProductSearchResultV4Activity.class.getSimpleName();

            StringBuilder ruleSb = new StringBuilder();
            ruleSb.append(productSearchResultV4ActivityName).append("-");
            ruleSb.append(productSearchActivityName).append("-");
            ruleSb.append(productSearchResultV4ActivityName).append("-");
            ruleSb.append(productSearchActivityName).append("-");
            Logger2.d(tag, "activityStack ruleSb for:" + ruleSb.toString());

            StringBuilder stackSb = new StringBuilder();
            // Class simple names are joined newest first, each followed by "-", the same format as
            // the rule string. A null activity is skipped, so the strings can then no longer
            // match.
            for (int i = stackSize - 1; i >= stackSize - ruleSize; i--) {
                Activity activity = activityStack.get(i);
                if (activity != null) {
                    stackSb.append(activity.getClass().getSimpleName()).append("-");
                }
            }
            Logger2.d(tag, "activityStack last for:" + stackSb);
            if (TextUtils.equals(ruleSb.toString(), stackSb.toString())) {
                Logger2.d(tag, "activityStack equals is true");
                // On a four-entry match the older result and search pair finishes, leaving the
                // newest result page with the search page under it.
                Activity a1 = activityStack.get(stackSize - 3);
                Activity a2 = activityStack.get(stackSize - 4);
                if (a2 != null) {
                    a2.finish();
                }
                if (a1 != null) {
                    a1.finish();
                }
            } else {
                StringBuilder ruleSbV2 = new StringBuilder();
                ruleSbV2.append(productSearchResultV4ActivityName).append("-");
                ruleSbV2.append(productSearchActivityName).append("-");
                ruleSbV2.append(productSearchResultV4ActivityName).append("-");
                Logger2.d(tag, "activityStackv2 ruleSbv2 for:" + ruleSbV2.toString());
                StringBuilder stackSbV2 = new StringBuilder();
                for (int i = stackSize - 1; i >= stackSize - ruleSize + 1; i--) {
                    Activity activity = activityStack.get(i);
                    if (activity != null) {
                        stackSbV2.append(activity.getClass().getSimpleName()).append("-");
                    }
                }
                Logger2.d(tag, "activityStackv2 last for:" + stackSbV2.toString());
                if (TextUtils.equals(ruleSbV2.toString(), stackSbV2.toString())) {
                    Logger2.d(tag, "activityStackv2 equals is true");
                    // On a three-entry match only the older result page finishes, leaving search
                    // then result on top.
                    Activity activity = activityStack.get(stackSize - 3);
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        }
    }

    /**
     * Copies the argument ids into the presenter one level at a time. A level is set when either
     * its id or its display name is present, and the type level uses title as its name.
     */
    private void applyFilterArguments(String typeId, String brandId, String modelId) {
        if (presenter == null) {
            return;
        }
        if (typeId != null || title != null) {
            presenter.setPriceRange(typeId, title);
        }

        if (brandId != null || brandName != null) {
            presenter.setSizeRange(brandId, brandName);
        }
        if (modelId != null || modelName != null) {
            presenter.setSortRange(modelId, modelName);
        }
    }

    /**
     * Runs only for logged-in users, from onResume. It sends request 352273 with pageStr
     * main_search, and handleContrastNumResult handles the answer.
     */
    private void requestRecentBrowse() {
        if (!isLogin()) {
            return;
        }
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putOpt("pageStr", "main_search");
        if (this.presenter != null) {
            presenter.requestCommodityList(paramsMap, 352273);
        }
    }

    /**
     * Turns empty strings into null, so JSONObject.putOpt in trackQueryAnalysis leaves those keys
     * out.
     */
    private String emptyToNull(String str) {
        return TextUtils.isEmpty(str) ? null : str;
    }

    /**
     * A footer with status 3 can be tapped to retry: the last loading footer is set to status 1
     * and redrawn, then the next page is requested. Other statuses and invalid positions are
     * ignored.
     */
    private void loadMoreOnFooterClick(int position) {
        if (!BeanUtils.containIndex(contentAdapter.getData(), position)) {
            return;
        }
        ProductBean.OtherParamsBean otherParams = ((ProductBean) contentAdapter.getData().get(position)).getOtherParams();
        if (otherParams == null) {
            return;
        }
        if (otherParams.getFooterStatus() == 3) {
            // 显示加载状态
            {
                int loadingModelItemPosition = findLoadingFooterIndex();
                if (BeanUtils.containIndex(contentAdapter.getData(), loadingModelItemPosition)) {
                    ProductBean productBean = ((ProductBean) contentAdapter.getData().get(loadingModelItemPosition));
                    if (productBean != null && productBean.getOtherParams() != null) {
                        productBean.getOtherParams().setFooterStatus(1);
                        contentAdapter.refreshNotifyItemChanged(loadingModelItemPosition);
                    }
                }
            }
            loadMore();
        }
    }

    private String getFilterItemsJson() {
        return presenter.buildFilterLabel(null);
    }

    /**
     * Handles the main (352257) and precise (352269) list responses. showToast is true only for
     * the precise one, and in that case the first-page header work is skipped.
     */
    private void handleProductListResponse(RespInfo data, boolean showToast) {
        // On refresh both exposure marks go back to 0, every row except item type 1000 is removed,
        // and the list scrolls to the top. When appending, only the loading footer is removed.
        if (isRefresh) {
            beforeExposureIndex = 0;
            afterExposureIndex = 0;
            Iterator<ProductBean> iterator = contentAdapter.getData().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getItemType() != 1000) {
                    iterator.remove();
                }
            }
            contentAdapter.notifyDataSetChanged();
            contentRecyclerView.scrollToPosition(0);
        } else {
            removeLoadingFooter();
        }
        NewBaseResponse<ProductListResBean> response = getResponseData(data);
        if (response != null && null != response.getData()) {
            productListResult = response.getData();
            // The query analysis event is sent only once, for the first response this fragment
            // gets.
            if (!hasTrackedQueryAnalysis) {
                trackQueryAnalysis();
                hasTrackedQueryAnalysis = true;
            }
            boolean isGradient = false;
            if (null != productListResult.getProductListModule()) {
                // The appInfos source key is stored so that both kinds of request send it back
                // through getSourceKey.
                ProductSourceParamsHelper.saveSourceKey(productListResult.getProductListModule().getAppInfos());
                listType = productListResult.getProductListModule().getListType();
                isGradient = productListResult.getProductListModule().isGradientType();
            }

            // Brand analysis is applied only outside brand pavilions, on page 1 of a response with
            // listType "1", and only while the list is not in mode "1".
            if (!isBrandPavilion()) {
                if (TextUtils.equals("1", listType) && !TextUtils.equals(listMode, "1") && page == 1) {
                    applyBrandQueryResult(productListResult.getQueryAnalysis(), isGradient);
                }
            }
            if (isGradient && !TextUtils.equals(listMode, "1")) {
                int radius = Dimen2Utils.dpToPx(getContext(), 10.0f);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColors(new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#F8F8F8")});
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f});
            }
            appBarLayout.setTag(Boolean.TRUE);
            // A first-page main response refreshes the banner, the saved keyword and filter data,
            // the background, the how-to-choose entry and the latest browse, in that order.
            // saveKeywordParams is the step that loads the response's filter data into the
            // manager.
            if (page == 1 && !showToast) {
                showMindPushBanner();
                saveKeywordParams();
                applyAbBackground(productListResult.getAbGroupMap());
                initHowToChoose();
                refreshLatestBrowse(productListResult.getProductListModule() != null && productListResult.getProductListModule().getProductList() != null
                        ? productListResult.getProductListModule().getProductList() : new ArrayList<ProductBean>());
            }
            if (productListResult.getProductListModule() != null && !BeanUtils.isEmpty(productListResult.getProductListModule().getProductList())) {
                List<ProductBean> templateList = productListResult.getProductListModule().getProductList();
                hasMoreData = true;
                // In list mode "1" rows are appended as they are, and the return skips the rest of
                // this handler, including exposure scheduling, the params push and clearing
                // isFirstPage.
                if (TextUtils.equals(listMode, "1")) {
                    addPreciseProductList(productListResult.getProductListModule(), templateList);
                    return;
                }
                List<ProductBean> list = new ArrayList<>();
                boolean hasFilterResult = false;
                if (templateList != null) {
                    // Rows are copied until a row with card type 203 appears. That row switches
                    // listMode to "1" and stops the copy. A card type 201 row marks that a
                    // filter-result row is present.
                    for (ProductBean item : templateList) {
                        if (item == null) {
                            continue;
                        }
                        if (TextUtils.equals(String.valueOf(203), item.getCardType())) {
                            listMode = "1";
                            break;
                        }
                        if (TextUtils.equals(String.valueOf(201), item.getCardType())) {
                            hasFilterResult = true;
                        }
                        addToList(list, item);
                    }

                    // hasMorePage "0" ends paging unless the last server row has card type 203.
                    // The end card is left out when a 201 row was seen.
                    if (TextUtils.equals(productListResult.getProductListModule().getHasMorePage(), "0")) {
                        contentAdapter.addData(list);
                        final String cardType = templateList.get(templateList.size() - 1).getCardType();
                        boolean lastIsFilterResult = TextUtils.equals(cardType, String.valueOf(203));
                        if (!lastIsFilterResult) {
                            hasMoreData = false;
                            if (!hasFilterResult) {
                                addEndFooterCard();
                            }
                        }
                    } else {
                        // With more pages to come and more than 9 rows, a createItem(1) row is
                        // appended after this page's rows.
                        if (hasMoreData && templateList.size() > 9) {
                            addPlaceholderToList(list);
                        }
                        contentAdapter.addData(list);
                    }
                }
                // A 203 row restarts paging in precise mode from page 1 as an append, so the rows
                // already on screen stay and the precise results follow them.
                if (TextUtils.equals(listMode, "1")) {
                    page = 1;
                    isRefresh = false;
                    requestPreciseSearchResult();
                }
            } else {
                // A response without products ends paging, and on a refresh it adds the
                // placeholder row.
                markListEnd();
            }

            // A true noDataStatus sends the filter exposure event with the current type, brand and
            // model names.
            if (response.getData() != null &&
                    response.getData().getNoDataStatus() != null && response.getData().getNoDataStatus()) {
                trackFilterExposure();
            }
        } else {
            markListEnd();
        }

        // Exposure is measured 200ms later, after the new rows have been laid out; errors are only
        // printed.
        if (!BeanUtils.isEmpty(contentAdapter.getData())) {
            contentRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        updateExposureRange(contentRecyclerView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 200L);
        }

        // The child count is read once, after the first refreshed layout, and from then on sets
        // the back-to-top threshold.
        if (isRefresh && rvContentChildCount == 0) {
            contentRecyclerView.post(() -> updateChildCount());
        }

        // Needs propertyChangeListener to have been set, because this call has no null check.
        propertyChangeListener.onParamsChange(presenter.getSearchParams());

        // From API 23, where MessageQueue can be reached through Looper.getQueue, a
        // ProductTrackIdleHandler is queued on the main thread. When ProductTrackIdleServices
        // completes, the presenter's filter visibility is set to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Looper.getMainLooper().getQueue().addIdleHandler(new ProductTrackIdleHandler());
        }
        ProductTrackIdleServices.getInstance().setCompleteListener(new ProductTrackIdleServices.CompleteListener() {
            @Override
            public void onComplete() {
                presenter.setFilterVisible(false);
            }
        });
        isFirstPage = false;
    }

    /**
     * Returns the index of the last row with item type 1001, or -1 when there is none.
     */
    private int findLoadingFooterIndex() {
        int lastFooterIndex = -1;
        for (int i = 0; i < contentAdapter.getData().size(); i++) {
            ProductBean item = ((ProductBean) contentAdapter.getData().get(i));
            if (item.getItemType() == 1001) {
                lastFooterIndex = i;
            }
        }
        return lastFooterIndex;
    }

    /**
     * Tracks the model strip click before the URL check, so the click is tracked even when the URL
     * is empty. The item must be ProductListRankListCardParams and getTvHot must return a String,
     * or a cast throws.
     */
    private void onRankListCardClick(Object item) {
        if (item == null) {
            return;
        }

        ProductListRankListCardParams model = (ProductListRankListCardParams) item;

        ProductSearchFiltrateTrackHelperV4.trackGoodsModelStripClick(model.getModelId(), model.getModelName(), (String) model.getTvHot());

        String jumpUrl = model.getJumpUrl();
        if (TextUtils.isEmpty(jumpUrl)) {
            return;
        }
        ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
    }

    /**
     * Counts rows from the top until the first one with a non-empty card type. Tracking calls
     * subtract this count, so rows with card types empty, empty, then set give 2, and the third
     * row is tracked as 0.
     */
    private int countLeadingHeaderItems() {
        int count = 0;
        for (int i = 0; i < contentAdapter.getData().size(); i++) {
            if (BeanUtils.isEmpty(((ProductBean) contentAdapter.getData().get(i)).getCardType())) {
                count++;
            } else {
                break;
            }
        }
        return count;
    }

    /**
     * Content type "1" tracks a recommended search word click in section 102, and "2" a click in
     * section 101 with the keyword as sort name. Other types are not tracked, and nothing here
     * opens a page.
     */
    private void onOutCardContentClick(ProductBean.OutCardDataBean.ContentBean
                                               content) {

        String contentType = content.getContentType();
        HashMap<String, String> param;
        if (TextUtils.equals("1", contentType)) {
            param = new HashMap<>();
            param.put(ZljLegoParamsKey.INSTANCE.getKeyWord(), content.getKeyword());
            param.put(ZljLegoParamsKey.INSTANCE.getKeywordType(), "推荐搜索词");
            param.put(ZljLegoParamsKey.INSTANCE.getSearchType(), "0");
            param.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIsList(), "1");
            ZPMTracker.INSTANCE.trackSearchClick("Z8299",
                    "102", 0, param);
        } else if (TextUtils.equals("2", contentType)) {

            param = new HashMap<>();
            param.put(ZljLegoParamsKey.INSTANCE.getSortName(), content.getKeyword());
            ZPMTracker.INSTANCE.trackZpmClick("Z8299",
                    "101", 0, param);
        }
    }

    /**
     * Returns null for a missing or empty filtrate list, otherwise the list as JSON. Both requests
     * pass the result to putParamsWithNotNull.
     */
    private String getFiltrateRequestJson() {
        List<FiltrateRequestData> list = presenter.getFiltrateRequests();
        if (BeanUtils.isEmpty(list)) {
            return null;
        }
        return JsonUtils.toJson(list);
    }

    /**
     * convert cates in presenter to search filter
     */
    private void syncCateWallsToFilterData() {
        final SearchFilterData data = searchFilterManager.getData();
        // Clears the filter data's cate walls and adds the presenter's walls back in list order,
        // passing false at each step, so the filter data mirrors the presenter.
        data.clearCateWall(false);
        List<SearchFilterCateWall> cateWalls = presenter.getCateWalls();
        if (cateWalls != null) {
            for (SearchFilterCateWall cateWall : cateWalls) {
                data.addCateWall(cateWall, false);
            }
        }
    }

    /**
     * 输出搜索结果item日志信息
     */
    private void logContentItemPosition(ProductSearchResultContentV2Adapter contentAdapter, int position) {
        // Only logs the position. It is used for product types 3, 4 and 5, which send no view
        // event.
        if (!BeanUtils.containIndex(contentAdapter.getData(), position)) {
            return;
        }
        Logger2.d(tag, "position = " + position);
        ProductBean item = ((ProductBean) contentAdapter.getData().get(position));
    }

    /**
     * 精准搜索
     */
    private void requestPreciseSearchResult() {
        // Sends the precise search as request 352269 built from the page, the presenter's filters
        // and the keyword. Its response comes back with showToast set to true. Unlike
        // requestSearchResult, the ids are sent even when a keyword exists, and source is not
        // sent.
        if (presenter == null) {
            Logger2.d(tag, "getPreciseSearchResult presenter is null");
            return;
        }

        searchRequestCount++;

        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("groupId", getGroupId2());
        String price_sort = presenter.getBrandId();
        if (!TextUtils.isEmpty(price_sort)) {
            paramsMap.put("priceSort", price_sort);
        }
        String modelId = presenter.getCityCode();
        if (!TextUtils.isEmpty(modelId)) {
            paramsMap.put("modelId", modelId);
        }
        String brandId = presenter.getSearchText();
        if (!TextUtils.isEmpty(brandId)) {
            paramsMap.put("brandId", brandId);
        }

        String cateId = presenter.getModelId();
        // cateId is left out for brand pavilions, the same as in requestSearchResult.
        if (!isBrandPavilion() && !TextUtils.isEmpty(cateId)) {
            paramsMap.put("cateId", cateId);
        }

        if (!TextUtils.isEmpty(keyword)) {
            paramsMap.put("keyword", keyword);
        }
        paramsMap.put("fromPage", "2");
        if (!TextUtils.isEmpty(listType)) {
            paramsMap.put("listType", listType);
        }
        if (!TextUtils.isEmpty(searchSf)) {
            paramsMap.put("sf", searchSf);
        }
        paramsMap.put("appInfos", ProductSourceParamsHelper.getSourceKey());
        paramsMap.put("filterOptionNew", "1");

        paramsMap.putParamsWithNotNull("filterParamStr", getFiltrateRequestJson());
        paramsMap.put(ZljLegoParamsKey.INSTANCE.getRstMark(), "" + requestTimestamp);
        // The label is built without the argument filter items, which only the first
        // requestSearchResult uses.
        String filterItems = presenter.buildFilterLabel(null);
        paramsMap.putParamsWithNotNull("filterItems", filterItems);

        paramsMap.putParamsWithNotNull("pgCates", pgCates);

        // An older request that is still running is cancelled, so only the newest response reaches
        // the list.
        if (isRequestRunning(requestId)) {
            cancelRequest(requestId);
        }
        if (this.presenter != null) {
            requestId = presenter.requestBrandList(paramsMap, 352269);

        }
        saveSearchParams(filterItems);
    }

    private void trackFootprintClick(String sortName) {
        HashMap<String, String> paramsFix4 = new HashMap<>();
        paramsFix4.put(ZljLegoParamsKey.INSTANCE.getSortName(), sortName);
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "109", 0, paramsFix4);
    }

    /**
     * In the search activity it scans from the last visible row upward; at the first row past
     * beforeExposureIndex that shows more than half its height it moves the mark there, and the
     * last position is returned unchanged. Elsewhere a last row showing less than half its height
     * is dropped, so a 400px row with 150px visible gives last minus one.
     */
    private int computeVisibleIndex(RecyclerView.LayoutManager layoutManager,int lastVisibilityItem,int firstVisibilityItem) {
        if (ProductSearchResultCoreHelper.isSearchActivity(context)) {
            if (lastVisibilityItem >= beforeExposureIndex) {
                for (int i = lastVisibilityItem; i >= firstVisibilityItem; i--) {
                    View view = layoutManager.findViewByPosition(i);
                    Rect viewRect = new Rect();
                    // getGlobalVisibleRect returns false for a view with no visible part, so fully
                    // hidden rows are skipped.
                    if (null != view && view.getGlobalVisibleRect(viewRect)) {
                        if (i > beforeExposureIndex) {
                            view.getGlobalVisibleRect(viewRect);
                            if (viewRect.height() > (view.getHeight() / 2)) {
                                beforeExposureIndex = i;
                                Logger2.d(tag, "满足条件 " + i);
                                return lastVisibilityItem;
                            }
                        }
                    }
                }
            }
        } else {
            View view = layoutManager.findViewByPosition(lastVisibilityItem);
            Rect viewRect = new Rect();
            if (view != null) {
                view.getGlobalVisibleRect(viewRect);
                if (viewRect.height() < (view.getHeight() / 2)) {
                    lastVisibilityItem = lastVisibilityItem - 1;
                    Logger2.d(tag, "满足条件 " + lastVisibilityItem);
                }
            }
        }
        return lastVisibilityItem;
    }

    /**
     * Sends the section 108 product view event for the row after checking that the index exists.
     * Used for product type 1.
     */
    private void onProductItemClick(ProductSearchResultContentV2Adapter contentAdapter, int position) {
        if (!BeanUtils.containIndex(contentAdapter.getData(), position)) {
            return;
        }
        Logger2.d(tag, "position = " + position);
        trackProductView(((ProductBean) contentAdapter.getData().get(position)), position);
    }

    /**
     * Handles the add-to-compare result. A missing response, missing data or missing icon drops
     * the map entry and stops. Otherwise the card at the stored position gets diff status "1" and
     * is redrawn, and if it is still visible with style "1", the fly animation runs toward the
     * activity's counter with the new pool count.
     */
    private void handleAddContrastResult(RespInfo data) {
        ProductContrastBean contrastBean = getResponseData(data);
        String productId = data.getStrArg1();
        if (contrastBean == null) {
            contrastImageViewMap.remove(productId);
            return;
        }
        ProductContrastBean.DataBean dataBean = contrastBean.getData();
        if (dataBean == null) {
            contrastImageViewMap.remove(productId);
            return;
        }

        String goodsCountInPool = dataBean.getGoodsCountInPool();
        if (contrastImageView == null) {
            contrastImageViewMap.remove(productId);
            return;
        }

        List<ProductBean> list = contentAdapter.getData();
        {
            // clickedItemPosition is only the guard here; the row to update is the position stored
            // with the icon in contrastImageViewMap.
            if (BeanUtils.containIndex(list, clickedItemPosition)) {
                BaseProductItemCard.ImageViewBean imageViewBean = contrastImageViewMap.get(productId);
                if (imageViewBean == null) {
                    return;
                }
                int contrastIndex = imageViewBean.getPosition();
                ProductBean.DiffButtonBean diffButton = list.get(contrastIndex).getDiffButton();
                if (diffButton != null) {
                    diffButton.setStatus("1");
                }
                contentAdapter.notifyItemChanged(contrastIndex);
            }
        }

        // 当前不可见，不播放动画和飞数字
        if (!isItemVisible(productId)) {
            return;
        }

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_contrast_add);
        if (null != drawable) {
            if (activity instanceof ProductSearchResultV4Activity) {
                TextView mTvContrastNum = ((ProductSearchResultV4Activity) activity).getTvContrastNum();
                if (TextUtils.equals(contrastStyle, "1")) {
                    MachineContrastAnimHelper.getInstance().playFlyAnimation(activity, productId,
                            contrastImageViewMap, mTvContrastNum, mTvContrastNum, drawable, goodsCountInPool, null);
                }
            }
        }
        // The entry is removed once the result is handled, whether or not the animation ran.
        contrastImageViewMap.remove(productId);
    }


    /**
     * 批量曝光统计入口（array_parm数组）
     */
    private void reportExposureBatch() {
        // Sends the rows from after afterExposureIndex up to beforeExposureIndex as section 108
        // goods exposures, in chunks of 100. Rows after recommendStartIndex go to
        // collectProductExposure instead, and each row also passes through trackRecoveryCard,
        // which only acts on item type 208.
        try {
            // Returns when nothing new has been seen, or when either mark no longer points to an
            // existing row, for example after a refresh shrank the list.
            if (beforeExposureIndex <= afterExposureIndex) return;
            if (!BeanUtils.containIndex(contentAdapter.getData(), beforeExposureIndex)
                    || !BeanUtils.containIndex(contentAdapter.getData(), afterExposureIndex)) return;

            int headerCount = countLeadingHeaderItems();
            ArrayList<String> productIds = new ArrayList<>();
            ArrayList<String> businessTypes = new ArrayList<>();
            ArrayList<String> indexes = new ArrayList<>();
            ArrayList<String> md5 = new ArrayList<>();
            List<String> goodsPropertys = new ArrayList<>();
            List<String> searchPropertys = new ArrayList<>();

            // A mark of 0 means nothing has been sent yet, so row 0 is included; otherwise the
            // last sent row is skipped. Marks 0 and 7 send rows 0 to 7, and then marks 7 and 15
            // send rows 8 to 15.
            int start = afterExposureIndex == 0 ? 0
                    : afterExposureIndex + 1;

            for (int i = start; i <= beforeExposureIndex; i++) {
                ProductBean pb = ((ProductBean) contentAdapter.getData().get(i));
                if (pb == null) continue;

                trackRecoveryCard("area_show", "explosure", i, pb);
                if (recommendStartIndex != -1 && i > recommendStartIndex) {
                    collectProductExposure(pb,
                            i - recommendStartIndex,
                            i == beforeExposureIndex);
                } else {
                    // 商品类型数据收集
                    if (pb.getProductParam() == null ||
                            TextUtils.isEmpty(pb.getProductParam().getProductId())) {
                        continue;
                    }
                    productIds.add(pb.getProductParam().getProductId());
                    businessTypes.add(pb.getProductParam().getBusinessType());
                    // The sent index is 1-based after removing header rows, so row 5 with 2 header
                    // rows is sent as 4.
                    indexes.add(String.valueOf(i - headerCount + 1));
                    goodsPropertys.add(JsonUtils.toJson(pb.getGoodsProperties()));
                    searchPropertys.add(JsonUtils.toJson(pb.getSearchProperties()));
                    if (pb.getZzMetrict() != null) {
                        md5.add(pb.getZzMetrict().getMd5());
                    } else {
                        md5.add(null);
                    }
                }
            }
            // The mark moves forward before the size check and the send, so these rows are not
            // sent again even if the send below is skipped.
            afterExposureIndex = beforeExposureIndex;
            // 处理数组统计曝光
            if (BeanUtils.isEmpty(indexes)) return;

            int productSize = productIds.size();
            int businessTypeSize = businessTypes.size();
            int indexesSize = indexes.size();
            int md5Size = md5.size();
            // md5 gets one entry per product, null when getZzMetrict() is null, so the sizes
            // stay equal.
            if (md5Size != productSize || productSize != businessTypeSize || businessTypeSize != indexesSize) {
                return;
            }
            // The chunk count is size divided by 100, rounded up, so 230 products give chunks of
            // 100, 100 and 30.
            int count = productSize / 100;
            int remainderSize = productSize % 100;
            if (remainderSize > 0)
                count = count + 1;
            Logger2.d(tag, "count: " + count + " remainderSize: " + remainderSize);
            for (int i = 0; i < count; i++) {
                List<String> productIdList = new ArrayList<>();
                List<String> businessTypeList = new ArrayList<>();
                List<String> indexList = new ArrayList<>();
                List<String> md5List = new ArrayList<>();
                List<String> goodsPropertysList = new ArrayList<>();
                List<String> searchPropertysList = new ArrayList<>();
                if (i == count - 1) {
                    productIdList = productIds.subList(i * 100, productSize);
                    businessTypeList = businessTypes.subList(i * 100, businessTypeSize);
                    indexList = indexes.subList(i * 100, indexesSize);
                    md5List = md5.subList(i * 100, indexesSize);
                    goodsPropertysList = goodsPropertys.subList(i * 100, indexesSize);
                    searchPropertysList = searchPropertys.subList(i * 100, indexesSize);
                } else {
                    productIdList = productIds.subList(i * 100, (i + 1) * 100);
                    businessTypeList = businessTypes.subList(i * 100, (i + 1) * 100);
                    indexList = indexes.subList(i * 100, (i + 1) * 100);
                    md5List = md5.subList(i * 100, (i + 1) * 100);
                    goodsPropertysList = goodsPropertys.subList(i * 100, (i + 1) * 100);
                    searchPropertysList = searchPropertys.subList(i * 100, (i + 1) * 100);
                }
                Logger2.d(tag, " productSubList size: " + productIdList.size()
                        + " businessSubList size: " + businessTypeList.size() + " indexSubList size: " + indexList.size());
                HashMap<String, String> map = new ParamsMap();
                map.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getGoodsList(), GoodsListUtils.listToString(productIdList));
                map.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIndexList(), GoodsListUtils.listToString(indexList));
                map.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getFilterLogId(), presenter.getQueryString(false));
                map.put(ZljLegoParamsKey.INSTANCE.getRstMark(), "" + requestTimestamp);
                // Every chunk carries the same filter log id and rst mark, so the chunks can be
                // joined back together.
                ZPMTracker.INSTANCE.trackGoodsExposure("Z8299", "108", map);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消对比成功
     */
    private void handleCancelContrastResult(RespInfo data) {
        // Handles the cancel-compare result. It sets the card's diff status to "0" at the stored
        // position and redraws it, then, with style "1", writes the new pool count to the
        // activity's counter. There is no animation on cancel.
        ProductContrastBean contrastBean = getResponseData(data);

        String productId = data.getStrArg1();
        if (contrastBean == null) {
            return;
        }
        ProductContrastBean.DataBean dataBean = contrastBean.getData();
        if (dataBean == null) {
            return;
        }

        List<ProductBean> list = contentAdapter.getData();
        {
            // Returns when clickedItemPosition is outside the list, which also skips the counter
            // update below.
            if (!BeanUtils.containIndex(list, clickedItemPosition)) {
                return;
            }
            if (contrastImageViewMap.get(productId) != null) {
                int contrastIndex = contrastImageViewMap.get(productId).getPosition();

                ProductBean.DiffButtonBean diffButton = list.get(contrastIndex).getDiffButton();
                if (diffButton != null) {
                    diffButton.setStatus("0");
                }
                contentAdapter.notifyItemChanged(contrastIndex);
            }
        }

        if (activity instanceof ProductSearchResultV4Activity) {
            TextView mTvContrastNum = ((ProductSearchResultV4Activity) activity).getTvContrastNum();
            if (TextUtils.equals(contrastStyle, "1")) {
                PictureUtil.setContrastCount(mTvContrastNum, dataBean.getGoodsCountInPool());
            }
        }
    }

    // 收集商品卡曝光数据
    private final ArrayList<String> productIdList = new ArrayList<>();
    /**
     * These buffers, together with productIdList above, collect recommendation-row exposures
     * across calls until collectProductExposure sends them and clears them.
     */
    private final ArrayList<String> businessTypeList = new ArrayList<>();
    private final ArrayList<String> indexList = new ArrayList<>();
    private final List<String> md5List = new ArrayList<>();
    private final List<String> goodsPropertysList = new ArrayList<>();
    private final List<String> searchPropertysList = new ArrayList<>();

    /**
     * Adapter size at the moment a page starting with card type 207 was appended. Rows after it
     * are tracked with positions relative to it. -1 means there is no such section, and every
     * refresh resets it.
     */
    private int recommendStartIndex = -1;

    /***
     * @param npb
     * @param index
     * @param over 这一批次数据是否收集完成
     */
    private void collectProductExposure(ProductBean npb, int index, boolean over) {
        // 商品类型数据收集
        if (npb.getProductParam() != null && !TextUtils.isEmpty(npb.getProductParam().getProductId())) {

            // Only rows with a product id are buffered. The index passed in is already relative to
            // recommendStartIndex.
            productIdList.add(npb.getProductParam().getProductId());
            businessTypeList.add(npb.getProductParam().getBusinessType());
            indexList.add(String.valueOf(index));

            goodsPropertysList.add(JsonUtils.toJson(npb.getGoodsProperties()));
            searchPropertysList.add(JsonUtils.toJson(npb.getSearchProperties()));

            if (npb.getZzMetrict() != null) {
                md5List.add(npb.getZzMetrict().getMd5());
            } else {
                md5List.add(null);
            }
        }
        // The last row of a batch sends the buffered products as section 103 exposures in chunks
        // of 100 and then empties the buffers.
        if (over) {
            if (BeanUtils.isEmpty(indexList)) return;
            int productSize = productIdList.size();
            int businessTypeSize = businessTypeList.size();
            int indexesSize = indexList.size();
            int md5Size = md5List.size();
            // When the sizes differ it returns before the clear, so the buffers carry into the
            // next batch.
            if (productSize != businessTypeSize || businessTypeSize != indexesSize) {
                return;
            }
            int count = productSize / 100;
            int remainderSize = productSize % 100;
            if (remainderSize > 0)
                count = count + 1;
            Logger2.d(tag, "count: " + count + " remainderSize: " + remainderSize);
            for (int i = 0; i < count; i++) {
                List<String> productIdList;
                List<String> indexList;

                if (i == count - 1) {
                    productIdList = this.productIdList.subList(i * 100, productSize);
                    this.businessTypeList.subList(i * 100, businessTypeSize);
                    indexList = this.indexList.subList(i * 100, indexesSize);
                    this.md5List.subList(i * 100, md5Size);

                    this.goodsPropertysList.subList(i * 100, indexesSize);
                    this.searchPropertysList.subList(i * 100, indexesSize);
                } else {
                    productIdList = this.productIdList.subList(i * 100, (i + 1) * 100);
                    this.businessTypeList.subList(i * 100, (i + 1) * 100);
                    indexList = this.indexList.subList(i * 100, (i + 1) * 100);
                    this.md5List.subList(i * 100, (i + 1) * 100);
                    this.goodsPropertysList.subList(i * 100, (i + 1) * 100);
                    this.searchPropertysList.subList(i * 100, (i + 1) * 100);
                }
                HashMap<String, String> map = new ParamsMap();
                map.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getGoodsList(), GoodsListUtils.listToString(productIdList));
                map.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIndexList(), GoodsListUtils.listToString(indexList));
                map.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getFilterLogId(), presenter.getQueryString(false));
                map.put(ZljLegoParamsKey.INSTANCE.getRstMark(), "" + requestTimestamp);

                ZPMTracker.INSTANCE.trackGoodsExposure("Z8299", "103", map);
            }
            // The shared buffers are cleared once every chunk has been sent.
            this.productIdList.clear();
            this.businessTypeList.clear();
            this.indexList.clear();
            this.md5List.clear();
            this.goodsPropertysList.clear();
            this.searchPropertysList.clear();
        }
    }

    private void handleContrastNumResult(RespInfo data) {
        // Handles request 352273. It stores the compare style and puts the effective count on the
        // host activity's counter. The counter is visible only with style "1" and a count above 0,
        // so "0" or a value that cannot be parsed stays invisible.
        ProductContrastNumBean contrastNumBean = getResponseData(data);
        if (contrastNumBean == null) {
            return;
        }
        ProductContrastNumBean.DataBean dataBean = contrastNumBean.getData();
        if (dataBean == null) {
            return;
        }
        contrastStyle = dataBean.getStyle();
        String jumpUrl = dataBean.getJumpUrl();
        if (!TextUtils.isEmpty(jumpUrl)) {
            ConfigInfoHelper.Companion.isPageEnabled(jumpUrl); // the config service keeps the compare page's address under this name
        }
        String effectiveNumber = dataBean.getEffectiveNumber();

        if (activity instanceof ProductSearchResultV4Activity) {
            TextView mTvContrastNum = ((ProductSearchResultV4Activity) activity).getTvContrastNum();
            {
                mTvContrastNum.setText(effectiveNumber);
                int goodsCount = StringUtils.toIntOrDefault(effectiveNumber, 0);
                if (!TextUtils.equals(contrastStyle, "1") || goodsCount == 0) {
                    mTvContrastNum.setVisibility(View.INVISIBLE);
                } else {
                    mTvContrastNum.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Tracks a help-ad click in section 111 with the card's own jump URL. Nothing is tracked when
     * the card has no operation data.
     */
    private void trackHelpAdClick(String jumpUrl, String click, int position, ProductBean item) {
        ProductBean.OperationCardData
                operationCardData = item.getOperationCardData();
        if (operationCardData == null) {
            return;
        }
        String jump = operationCardData.getJumpUrl();
        HashMap<String, String> param = new HashMap<>();
        param.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(), jump);
        param.put(ZljLegoParamsKey.INSTANCE.getSortName(), "帮选广告");
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "111", position - countLeadingHeaderItems(), param);
    }

    /**
     * 添加精准搜索的商品列表
     */
    private void addPreciseProductList(ProductListResBean.ProductListModuleBean productListModule, List<ProductBean> productList) {
        // Appends a precise-search page. When the page's first row has card type 207, the current
        // size becomes recommendStartIndex and exposure is measured again after 200ms. A
        // createItem(1) row follows while hasMorePage is not "0".
        List<ProductBean> castProductList2 = new ArrayList<>();
        if (!BeanUtils.isEmpty(productList)) {
            ProductBean bean = productList.get(0);
            if (bean != null) {
                if (TextUtils.equals(String.valueOf(207), bean.getCardType())) {
                    recommendStartIndex = contentAdapter.getData().size();
                    contentRecyclerView.postDelayed(() -> checkExposureRange(), 200L);
                }
            }
        }
        // productList must not be null. The only caller passes it after checking it is not empty.
        for (ProductBean product : productList) {
            if (product == null) {
                continue;
            }
            addToList(castProductList2, product);
        }
        contentAdapter.addData(castProductList2);

        if (TextUtils.equals(productListModule.getHasMorePage(), "0")) {
            hasMoreData = false;
        } else {
            contentAdapter.addData(ProductSearchResultV3CoreHelper.createItem(1));
        }
    }

    /**
     * 如何选择点击
     */
    private void trackHowToChooseClick(String labelName, String labelId) {
        // Section 113 click; the label id is added only when it is not empty.
        HashMap<String, String> params = new HashMap<>();
        params.put(ZljLegoParamsKey.INSTANCE.getSortName(), labelName);
        if (!TextUtils.isEmpty(labelId)) {
            params.put(ZljLegoParamsKey.INSTANCE.getLabelId(), labelId);
        }
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "113", 0, params);
    }

    /**
     * 商品卡点击
     */
    private void trackProductClick(ProductBean item, View v, int position) {
        // Section 103 click for rows after the recommendation start, with the position already
        // counted from that start.
        Logger2.d(tag, "position = " + position + " ,item = " + item);
        ProductBean.ProductParamBean productParam = item.getProductParam();
        if (productParam == null) {
            return;
        }
        HashMap<String, String> param = new ParamsMap();
        param.put(ZljLegoParamsKey.INSTANCE.getOperateType(), "查看商品");
        param.put(ZljLegoParamsKey.INSTANCE.getSortName(), FixProductTrackerHelper.
                getProductName(item));
        param.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getFilterLogId(), presenter.getQueryString(false));
        param.put(ZljLegoParamsKey.ORDER.INSTANCE.getInfoId(), productParam.getProductId());

        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "103", position, param);
    }

    /**
     * 如何选择曝光
     */
    private void trackHowToChooseExposure(String labelName, String labelId) {
        // Section 113 area exposure with the label text, which is empty when the response had no
        // text. The label id is added only when it is not empty.
        getFilterItemsJson();
        HashMap<String, String> params = new HashMap<>();
        params.put(ZljLegoParamsKey.INSTANCE.getSortName(), labelName);
        if (!TextUtils.isEmpty(labelId)) {
            params.put(ZljLegoParamsKey.INSTANCE.getLabelId(), labelId);
        }
        ZPMTracker.INSTANCE.trackAreaExposure("Z8299", new AreaExposureCommonParams().setSectionId("113").setExtraCustomParams(params));
    }

    /**
     * The app bar's layout params must carry a ProductSearchResultV4Behavior, or the cast throws.
     */
    private void initAppBarBehavior() {
        appBarBehavior = (ProductSearchResultV4Behavior)
                ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
    }

    /**
     * Joins the non-empty type, brand and model names with commas and drops the trailing comma, so
     * type and brand alone give "type,brand". Null is sent when none are set.
     */
    private void trackFilterExposure() {
        ProductSearchV4Params productSearchV4Params = presenter.getSearchParams();
        StringBuilder filterName = new StringBuilder();
        if (productSearchV4Params != null) {
            ProductSearchV4Params.ProductParams productParams = productSearchV4Params.getProductParams();
            if (productParams != null) {
                if (!BeanUtils.isEmpty(productParams.getTypeName())) {
                    filterName.append(productParams.getTypeName()).append(",");
                }
                if (!BeanUtils.isEmpty(productParams.getBrandName())) {
                    filterName.append(productParams.getBrandName()).append(",");
                }
                if (!BeanUtils.isEmpty(productParams.getModelName())) {
                    filterName.append(productParams.getModelName()).append(",");
                }
            }
        }
        ProductSearchFiltrateTrackHelperV4.trackSearchWordExposure(BeanUtils.isEmpty(filterName) ? null : filterName.substring(0, filterName.length() - 1));
    }

    /**
     * Stores each app bar offset for placing the drop-down menu, and reads the container's Y once,
     * on the first callback.
     */
    private void setupAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
                if (dropDownInitialY == -1) {
                    dropDownInitialY = (int) dropDownMenuContainer.getY();
                }
                Logger2.d(tag, "zt coreView = " + coreFilterView.getY() + "  height  " + coreFilterView.getHeight() + "   offset " + verticalOffset);
            }
        });
    }

    private void trackMindPushClick() {
        HashMap<String, String> params = new HashMap<>();
        params.put(ZljLegoParamsKey.INSTANCE.getSortName(), "心智透传");
        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "100", 2, params);
    }

    /**
     * Brand pavilions hide back-to-top and get no click handler for it. Elsewhere the footprint
     * button shows only outside the search activity, and back-to-top starts hidden until scrolling
     * shows it.
     */
    private void setupBottomButtons() {
        bindClickListener(footprintImageView, this::onFootprintClick);

        if (isBrandPavilion()) {
            bottomUpImageView.setVisibility(View.GONE);
        } else {
            if (ProductSearchResultCoreHelper.isSearchActivity(context)) {
                footprintImageView.setVisibility(View.GONE);
            } else {
                footprintImageView.setVisibility(View.VISIBLE);
            }
            bottomUpImageView.setVisibility(View.GONE);
            bindClickListener(bottomUpImageView, this::onBackToTopClick);
        }
    }

    /**
     * Acts only on item type 208 rows with recovery data. Model data falls back to default data,
     * and the banner content becomes the sort name. The click argument decides: "click_app" sends
     * a section 106 click and "explosure" sends an area exposure; any other value sends nothing.
     */
    private void trackRecoveryCard(String click_app, String click, int itemPosition,
                                          ProductBean item) {
        if (208 == item.getItemType()) {
            if (item.getRecoveryData() == null) {
                return;
            }
            ProductBean.RecoveryDataBean.ModelDataBean model =
                    item.getRecoveryData().getModelData();
            if (model == null) {
               model = item.getRecoveryData().getDefaultData();
            }
            if (model != null) {
                String type;
                if (model.getBanner() == null) {
                    type = null;
                } else {
                    type = model.getBanner().getContent();
                }
                HashMap<String, String> param;
                if ("click_app".equals(click)) {
                    param = new HashMap<>();
                    param.put(ZljLegoParamsKey.INSTANCE.getSortId(), String.valueOf(itemPosition - countLeadingHeaderItems()));
                    param.put(ZljLegoParamsKey.INSTANCE.getSortName(), type);
                    param.put(ZljLegoParamsKey.INSTANCE.getModuleContent(), model.getTitle());
                    ZPMTracker.INSTANCE.trackZpmClick("Z8299", "106",
                            itemPosition - countLeadingHeaderItems(), param);
                } else if ("explosure".equals(click)) {
                    param = new HashMap<>();
                    param.put(ZljLegoParamsKey.INSTANCE.getSortId(),  String.valueOf(itemPosition - countLeadingHeaderItems()));
                    param.put(ZljLegoParamsKey.INSTANCE.getSortName(), type);
                    param.put(ZljLegoParamsKey.INSTANCE.getModuleContent(), model.getTitle());
                    ZPMTracker.INSTANCE.trackAreaExposure("Z8299",
                            new AreaExposureCommonParams().setSectionId("106").setExtraCustomParams(param));
                }
            }
        }
    }

    /**
     * Builds the filter manager around this fragment. A filter change refreshes results unless the
     * fragment is detached, a cate wall click adds the wall to the presenter, a filter view click
     * moves the drop-down under that view, and the data providers read the keyword and the last
     * response. The filter views must already be found, since they are bound at the end.
     */
    private void initSearchFilter() {
        searchFilterManager = new SearchFilterManager.Builder()
                .setSearchFilterChangeListener(new ISearchFilterChangeListener() {
                    @Override
                    public void onSearchFilterChanged(@Nullable Set<String> clickedKey) {
                        if (isDetached() || context == null) {
                            return;
                        }
                        refreshSearchResults();
                    }
                })
                .setOuterManagerProvider(new ISearchFilterOuterManagerProvider() {
                    @NonNull
                    @Override
                    public FragmentManager getFragmentManager() {
                        // Filter dialogs use the child fragment manager, so they are tied to this
                        // fragment's lifecycle.
                        return getChildFragmentManager();
                    }

                    @NonNull
                    @Override
                    public LifecycleOwner getLifecycleOwner() {
                        return ProductSearchResultV4Fragment.this;
                    }

                    @Override
                    public void requestLocation(@NonNull FilterLocationHelper.OnLocationPermissionResultListener listener) {
                        // No location is provided: the listener is always told that permission or
                        // location failed.
                        listener.onPermissionDeniedOrLocationFail(null, "location is not supported");
                    }
                })
                .setOuterViewProvider(new ISearchFilterOuterViewProvider() {
                    @Nullable
                    @Override
                    public View getSystemCateWallTabRightView(@NotNull ViewGroup parent) {
                        // The how-to-choose view is placed at the right of the system cate wall
                        // tab. initView3 creates it before this builder runs.
                        return howToChooseView;
                    }

                    @Nullable
                    @Override
                    public View getAllFilterDialogBottomView(@NotNull ViewGroup parent) {
                        return null;
                    }

                    @Nullable
                    @Override
                    public View getCateFilterDialogBottomView(@NotNull ViewGroup parent) {
                        return null;
                    }
                })
                .setSearchFilterMenuStateChangedListener(new ISearchFilterMenuStateChangedListener() {
                    @Override
                    public void onSearchFilterPullUpMenuPreShow() {
                    }

                    @Override
                    public void onSearchFilterPullUpMenuPreHide() {
                    }

                    @Override
                    public void onSearchFilterDropDownMenuPreShow() {
                    }

                    @Override
                    public void onSearchFilterDropDownMenuPreHide() {
                    }
                })
                .setSearchFilterCateWallClickListener(new ISearchFilterCateWallClickListener() {
                    @Override
                    public void onSearchFilterCateWallClickListener(@NonNull SearchFilterCateWall fastCate) {
                        final ArrayList<SearchFilterCateWall> data = presenter.getCateWalls();
                        data.add(fastCate);
                        // Clears the other selected filters but keeps the cate walls, so the newly
                        // added wall stays.
                        searchFilterManager.getData().clearSelectedFilterWithoutCateWall(false);
                    }
                })
                .setSearchFilterCoreFilterViewItemClickListener(new ISearchFilterCoreFilterViewItemClickListener() {
                    @Override
                    public void onClick() {
                        // Y is the bottom of the clicked view plus the app bar offset, so a view
                        // at 300 with height 50 and offset -120 places the menu at 230.
                        dropDownMenuContainer.setY(coreFilterView.getY() + coreFilterView.getHeight() + appBarOffset);
                    }
                })
                .setSearchFilterQuickFilterViewItemClickListener(new ISearchFilterQuickFilterViewItemClickListener() {
                    @Override
                    public void onClick() {
                        dropDownMenuContainer.setY(quickFilterView.getY() + quickFilterView.getHeight() + appBarOffset);
                    }
                })
                .setOuterDataProvider(new SimpleSearchFilterOuterDataProvider() {
                    @Override
                    public String getTabId() {
                        // productListResult must exist by the time the filter asks for it, which
                        // holds once the first response has been handled. A missing server params
                        // output gives tab "0".
                        return productListResult.getFilterModuleServerParamsOutput() != null ?
                                productListResult.getFilterModuleServerParamsOutput().getTab() : "0";
                    }

                    @Override
                    public String getKeyword() {
                        return keyword;
                    }

                    @androidx.annotation.Nullable
                    @Override
                    public Map<Object, Object> getBusinessParams() {
                        return productListResult.getFilterModuleServerParamsOutput() != null ?
                                productListResult.getFilterModuleServerParamsOutput().getBusinessParams() : null;
                    }

                    @Override
                    public String getTabName() {
                        return null;
                    }

                    @NonNull
                    @Override
                    public String getScene() {
                        return "14";
                    }

                    @NonNull
                    @Override
                    public String getSearchScene() {
                        return "1";
                    }
                })
                .setDelegate(new SearchFilterDelegateHolder.Builder().uiDelegate(new ISearchFilterUiDelegate() {
                    @NonNull
                    @Override
                    public SearchFilterDropDownMenuContainer getDropDownMenuContainer() {
                        return dropDownMenuContainer;
                    }

                    @Override
                    public void setPageDialogLoading(boolean dialogLoading, boolean outsideCancelable, boolean pageCancelable) {
                        // The filter's dialog loading uses this fragment's loader and removes it
                        // when loading ends.
                        if (dialogLoading) {
                            showLoading3();
                        } else {
                            removeLoadingLayout();
                        }
                    }
                }).locationDelegate(new ISearchFilterLocationDelegate() {
                    @Override
                    public void getLocation(boolean force, @NonNull ISearchFilterLocationDelegate.LocationCallback locationCallback) {

                    }

                    @NotNull
                    @Override
                    public SearchFilterLocationVo getCacheLocation() {
                        // The cached location is always 0,0, matching the location delegate that
                        // never answers.
                        return new SearchFilterLocationVo(0.0, 0.0);
                    }
                }).build())
                .setZpmPage(this)
                .build();

        searchFilterManager.bindCoreFilterView(coreFilterView);
        searchFilterManager.bindQuickFilterView(quickFilterView);
        searchFilterManager.bindSystemCateWallView(cateWallView);
    }

    /**
     * Sends the analysed type, brand and model ids as a JSON string with the keyword in a section
     * 100 filter-goods event. Empty or missing ids are left out of the JSON.
     */
    private void trackQueryAnalysis() {
        String typeId = null;
        String brandId = null;
        String modelId = null;
        final ProductSearchResultBrandBean.DataBean queryAnalysis = productListResult.getQueryAnalysis();
        if (queryAnalysis != null) {
            brandId = emptyToNull(queryAnalysis.getBrandId());
            typeId = emptyToNull(queryAnalysis.getTypeId());
            modelId = emptyToNull(queryAnalysis.getModelId());
        }
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("type_id", typeId);
            jsonObject.putOpt("brand_id", brandId);
            jsonObject.putOpt("model_id", modelId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final HashMap<String, String> extraCustomParams = new HashMap<>();
        extraCustomParams.put(ZljLegoParamsKey.INSTANCE.getKeyWord(), keyword);
        ZPMTracker.INSTANCE.trackFilterGoods("Z8299", "100", jsonObject.toString(), extraCustomParams);
    }

    /**
     * Sets up the result list: no change animations, so redrawing a compare card does not
     * cross-fade; the staggered layout; the adapter; one scroll listener for load-more, exposure
     * and back-to-top; and the click routing.
     */
    private void initContentList() {

        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) contentRecyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }

        setupContentLayout();

        contentAdapter = new ProductSearchResultContentV2Adapter(null);
        contentAdapter.bindToRecyclerView(contentRecyclerView);

        // Load-more, exposure measuring on scroll state changes and back-to-top visibility all
        // come from this one listener. The scroll-up and scroll-down callbacks do nothing.
        contentRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onLoadMore() {
                loadMore();
            }

            @Override
            public void onScrollStateUpdated(@NonNull RecyclerView view, int newState) {
                try {
                    updateExposureRange(view);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrollPosition(@NonNull RecyclerView view, int firstPosition, int lastPosition) {
                updateBottomUpVisibility(view);
            }
        });
        contentAdapter.setOnItemClickListener(new ProductSearchResultContentV2Adapter.OnItemClickListener() {
            @Override
            public void onProductClick(View view, int position, Object item) {
                // Product clicks go to the presenter together with the position, after checking
                // that the index exists.
                if (BeanUtils.containIndex(contentAdapter.getData(), position)) {
                    ProductBean model = (ProductBean) contentAdapter.getItem(position);
                    if (presenter != null && model != null) {
                        presenter.onProductClick(model, position);
                    }
                }
            }

            @Override
            public void onActivityClick(ProductListResBean.ActivityModuleBean model) {
                if (model == null || TextUtils.isEmpty(model.getAdUrl()) || TextUtils.isEmpty(model.getTitle())) {
                    return;
                }
                if (presenter != null) {
                    // isList "0" counts as cancelling the activity and clears the sort param;
                    // other values apply the activity title as sort. Both paths then push params
                    // and refresh the list.
                    if (TextUtils.equals(model.isList(), "0")) {
                        // 取消活动
                        ProductSearchFiltrateTrackHelperV4.trackFilterClickByPresenter("取消活动", presenter.buildFilterLabel(null), false,
                                (ProductSearchPresenterV4Impl) presenter);
                        presenter.updateSortParam(null, null);
                    } else {
                        presenter.onSortChanged(model.getTitle(), model.isList());
                        ProductSearchFiltrateTrackHelperV4.trackFilterClickByPresenter("活动", presenter.buildFilterLabel(null), false,
                                (ProductSearchPresenterV4Impl) presenter);
                    }
                }
                notifyPropertyChanged();
                refreshSearchResults();
            }

            @Override
            public void onProductChildClick(View view, int position, View itemView, int viewType, Object item) {
                Logger2.d(tag, "onItemChildClick position:" + viewType
                        + " itemPosition:" + position + " data:" + item);
                // Stored before dispatch, so that onContrastClick records it with the icon.
                clickedItemPosition = position;
                if (item instanceof ProductBean.OutCardDataBean.ContentBean) {
                    onOutCardContentClick(
                            (ProductBean.OutCardDataBean.ContentBean) item
                    );
                } else {
                    int id = itemView.getId();
                    // Child clicks are routed by view id: the compare icon, a rank list container,
                    // or a tag module label.
                    if (id == R.id.iv_contrast) {
                        onContrastClick(itemView, item);
                    } else if (id == R.id.ll_container) {
                        onRankListCardClick(item);
                    } else if (id == R.id.tv_tag_module) {
                        onNonStandardCardClick(item, viewType);
                    }
                }
            }

            @Override
            public void onBrandClick(View view, int position, ProductSearchResultBrandBean.RecommendBrandInfo item, BaseQuickAdapter adapter) {

            }

            @Override
            public void onProductItemClick(View v, int position, int itemViewType) {
                ProductBean item = ProductSearchResultV3CoreHelper.getItem(contentAdapter, position);
                if (item == null) {
                    return;
                }
                // Card type 318 and item types 320 and 322 are opened as special cards and return
                // before exposure reporting and product tracking.
                if (318 == (StringUtils.toInt(item.getCardType()))) {
                    openModelInfoCardWithTrack(item);
                    return;
                }

                if (320 == item.getItemType()) {
                    openOperationCard(item);
                    trackHelpAdClick("click_app", "click", position, item);
                    return;
                }

                if (322 == item.getItemType()) {
                    if (item.getModelInfoCardData() == null) {
                        return;
                    }
                    openModelInfoCard(item);
                    if (item.getModelInfoCardData().getModelInfo() == null) {
                        return;
                    }
                    ProductSearchFiltrateTrackHelperV4.trackGoodsModelClick(item.getModelInfoCardData().getButtonText(),
                            item.getModelInfoCardData().getModelInfo().getModelId(),
                            item.getModelInfoCardData().getModelInfo().getModelName());
                    return;
                }

                // In the search activity the mark can still be 0 if nothing has scrolled, so
                // visibility is measured first. Pending exposures are sent before the page is
                // left.
                if (ProductSearchResultCoreHelper.isSearchActivity(context) && beforeExposureIndex == 0) {
                    updateExposureRange(contentRecyclerView);
                }
                reportExposureBatch();
                String jumpUrl = item.getJumpUrl();
                Logger2.d(tag, "jumpUrl-->" + jumpUrl);
                if (!TextUtils.isEmpty(jumpUrl)) {
                    if (null != context) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
                    }
                }

                trackRecoveryCard("click_app", "click", position, item);
                // Rows after a recommendation start are tracked with positions relative to it.
                // Other rows are handled by product type: type 1 sends a view event, 3, 4 and 5
                // are only logged, and other types send nothing.
                if (recommendStartIndex != -1 && position > recommendStartIndex) {
                    trackProductClick(item, v, position - recommendStartIndex);
                } else {
                    //商品列表埋点
                    ProductBean.ProductParamBean productParam = item.getProductParam();
                    if (productParam != null) {
                        int productType = StringUtils.toIntOrDefault(productParam.getProductType(), -1);
                        switch (productType) {
                            case 1:
                                ProductSearchResultV4Fragment.this.onProductItemClick(contentAdapter, position);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                logContentItemPosition(contentAdapter, position);
                                break;
                        }
                    }
                }
            }
        });
        // Adapter child clicks reach onItemChildClick, which handles the load-more footer.
        contentAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    /**
     * The header is grey for the gray-background AB group and white otherwise. The list background
     * is the same either way.
     */
    private void applyAbBackground(Map<String, String> abGroupMap) {
        if (ZLJAbGroupKey.isGrayBackground(abGroupMap)) {
            headerView.setBackgroundColor(ColorTools.parseColor("#F8F8F8"));
        } else {
            headerView.setBackgroundColor(ColorTools.parseColor("#FFFFFF"));
        }
        contentRecyclerView.setBackgroundColor(ColorTools.parseColor("#F5F7F8"));
    }

    /**
     * Needs initAppBarBehavior to have run first. Both callbacks only log.
     */
    private void setupScrollDirectionListener() {
        appBarBehavior.setScrollDirectionListener(new ProductSearchResultV4Behavior.ScrollDirectionListener() {
            @Override
            public void onScrollUp() {
                Logger2.d(tag, "zt scrollUp");
            }

            @Override
            public void onScrollDown() {
                Logger2.d(tag, "zt scrollDown");
            }
        });
    }

    /**
     * Hides the view when the response has no how-to-choose data. Otherwise it builds the view
     * from the optional text and icon, sets the click to open the go-to URL, and tracks an
     * exposure.
     */
    private void initHowToChoose() {
        FiltrateModelLightData.HowToChoose howToChoose = productListResult.getHowToChoose();
        if (howToChoose == null) {
            howToChooseView.setVisibility(View.GONE);
            Logger2.e(tag, "howToChoose == null");
            return;
        } else {
            howToChooseView.setVisibility(View.VISIBLE);
        }
        HowToChooseView.Builder builder = new HowToChooseView.Builder();
        String text = "";
        ProductListResBean.TextBean showText = howToChoose.getShowText();
        if (showText != null) {
            builder.setTextBean(showText);
            text = showText.getText();
        }
        ProductListResBean.IconBean showImg = howToChoose.getShowImg();
        if (showImg != null) {
            builder.setIconBean(showImg);
        }
        final String labelName = text;
        builder.setCallBack(() -> onHowToChooseClick(howToChoose, labelName));
        howToChooseView.setData(builder);
        trackHowToChooseExposure(text, howToChoose.getLabelId());
    }

    /**
     * Registers the tag listener for this context, so tag removals reach filterTagChangeListener.
     */
    private void registerCoreHelperListener() {
        ProductSearchResultCoreHelper.registerV4Listener(context, filterTagChangeListener);
    }

    /**
     * Syncs the cate walls, loads the response's filter data into the manager, then saves a search
     * string. It is the selected cate's name when it has one, otherwise the texts of all cate
     * walls joined with "·", so walls A, one without text, and B give "A·B".
     */
    private void saveKeywordParams() {
        syncCateWallsToFilterData();
        searchFilterManager.setDataRefreshView(productListResult.getFilterResponse());
        final SearchFilterCate selectedSearchFilterCate = searchFilterManager.getData().getSelectedSearchFilterCate();
        String keywordSearchStr = "";
        if (selectedSearchFilterCate == null || TextUtils.isEmpty(selectedSearchFilterCate.getCateName())) {
            List<SearchFilterCateWall> cateWalls = presenter.getCateWalls();
            for (SearchFilterCateWall fc : cateWalls) {
                if (fc == null) {
                    continue;
                }
                String cateWallText = fc.getText();
                if (cateWallText == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(keywordSearchStr)) {
                    keywordSearchStr = keywordSearchStr.concat("·");
                }
                keywordSearchStr = keywordSearchStr.concat(cateWallText);
            }
        } else {
            keywordSearchStr = keywordSearchStr.concat(selectedSearchFilterCate.getCateName());
        }
        ProductSearchParamsForSave.getInstance()
                .setKeyword(keyword)
                .setSearchStr(keywordSearchStr)
                .setNewSearchParamV3(presenter.getFiltrateRequests())
                .toJson()
                .toSaveV3();
    }

    /**
     * True for either of the two brand pavilion fragment types.
     */
    private boolean isBrandPavilion() {
        return TextUtils.equals(fragmentType, "type_brand_pavilion_bottom") || TextUtils.equals(fragmentType, "type_brand_pavilion_top");
    }

    /**
     * Sends the auto-track click, opens the jump URL when there is one, and tracks the section 100
     * click.
     */
    private void onMindPushClick(ProductBean.MindPush mindPush, View v) {
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        String jumpUrl = mindPush.getJumpUrl();
        if (!TextUtils.isEmpty(jumpUrl)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
        }
        trackMindPushClick();
    }

    /**
     * Measures exposure after the delay set in addPreciseProductList and only prints any error.
     */
    private void checkExposureRange() {
        try {
            updateExposureRange(contentRecyclerView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the footprint page and tracks a section 109 click.
     */
    private void onFootprintClick(Object v) throws Exception {
        FooterJumpHelper.jumpToFootprint(context);
        trackFootprintClick("足迹");
    }

    public static ProductSearchResultV4Fragment newInstance() {
        return new ProductSearchResultV4Fragment();
    }

    /**
     * Expands the app bar with animation and jumps the list to row 0.
     */
    private void onBackToTopClick(Object item) throws Exception {
        appBarLayout.setExpanded(true, true);
        contentRecyclerView.scrollToPosition(0);
    }

    /**
     * Section 108 view event with the product name and id. It needs a context and product params.
     */
    private void trackProductView(ProductBean item, int position) {
        if (context == null) {
            return;
        }

        if (item.getProductParam() == null) {
            return;
        }

        ProductBean.ProductParamBean productParam = item.getProductParam();

        HashMap<String, String> param = new ParamsMap();
        param.put(ZljLegoParamsKey.INSTANCE.getOperateType(), "查看商品");
        param.put(ZljLegoParamsKey.INSTANCE.getSortName(), FixProductTrackerHelper.getProductName(item));
        param.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getFilterLogId(), presenter.getQueryString(false));
        param.put(ZljLegoParamsKey.ORDER.INSTANCE.getInfoId(), productParam.getProductId());

        ZPMTracker.INSTANCE.trackZpmClick("Z8299", "108", position, param);
    }

    /**
     * Only the loading text inside an item-type-1001 footer row reacts, by trying to load more.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Logger2.d(tag, "setOnItemChildClickListener:");
        //如果点击的是footer  则加载更多
        int itemViewType = adapter.getItemViewType(position);
        if (itemViewType == 1001) {
            if (view.getId() == R.id.tv_loading) {
                loadMoreOnFooterClick(position);
            }
        }
    }

    /**
     * Sends pending exposures when the page becomes hidden. It is posted so that it runs after the
     * current layout pass.
     */
    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        Logger2.d(tag, "onInvisibleToUser...");

        if (!BeanUtils.isEmpty(contentAdapter.getData())) {
            contentRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        reportExposureBatch();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Records how many child views the list has for the back-to-top threshold. Brand pavilions
     * also get a transparent list background here.
     */
    private void updateChildCount() {
        if (contentRecyclerView != null) {
            rvContentChildCount = contentRecyclerView.getChildCount();
            Logger2.d(tag, "mRvContentChildCount-->" + rvContentChildCount);
            if (isBrandPavilion()) {
                contentRecyclerView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Opens the how-to-choose URL and tracks the click with the label text shown.
     */
    private void onHowToChooseClick(FiltrateModelLightData.HowToChoose howToChoose, String text) {
        ActivityUrlInterceptUtils.interceptActivityUrl(howToChoose.getGoToUrl(), context);
        trackHowToChooseClick(text, howToChoose.getLabelId());
    }

    /**
     * Resets the shared compare animation helper when this fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        MachineContrastAnimHelper.getInstance().reset();
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);

        int code = event.code;
    }

    /**
     * Refreshes the compare count and style each time the page resumes, for logged-in users only.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestRecentBrowse();
    }

    /**
     * Called from onLazyLoad, so the first visible load runs a full refresh.
     */
    private void reloadOnResume() {
        refreshSearchResults();
    }

    /**
     * A logged-out user gets the login dialog. Otherwise request 352271 goes out with the product
     * id as extra argument, and handleAddContrastResult handles the answer.
     */
    private void addToContrast(String productId) {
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

    private void loadMore() {
        loadNextPage();
    }

    /**
     * Appends a createItem(1) row to the page list before it is added to the adapter.
     */
    private void addPlaceholderToList(List<ProductBean> list) {
        list.add(ProductSearchResultV3CoreHelper.createItem(1));
    }

    /**
     * Does nothing without more data or while a request is still running, so repeated scroll
     * callbacks load one page at a time. The page goes up and the request kind follows listMode.
     */
    private void loadNextPage() {
        if (!hasMoreData || isRequestRunning(requestId)) {
            return;
        }
        page += 1;
        isRefresh = false;

        if (TextUtils.equals(listMode, "1")) {
            requestPreciseSearchResult();
        } else {
            requestSearchResult();
        }
    }

    /**
     * Sends the old list's pending exposures first, then clears the list mode, list type and
     * recommendation start, goes back to page 1, stamps a new timestamp and requests a replacement
     * list.
     */
    public void refreshSearchResults() {
        reportExposureBatch();
        listMode = null;
        listType = null;
        recommendStartIndex = -1;
        page = 1;
        isRefresh = true;
        requestTimestamp = System.currentTimeMillis();
        requestSearchResult();
    }

    /**
     * The keyword falls back to the title when empty. Arguments are applied before the default
     * cate wall is added, so that wall carries the final keyword. The filter manager built in
     * initView3 must already exist when it is handed to the presenter.
     */
    @Override
    public void bindData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            title = bundle.getString("extra_title");
            String typeId = bundle.getString("extra_type_id");
            String brandId = bundle.getString("extra_brand_id");
            String modelId = bundle.getString("extra_model_id");
            keyword = bundle.getString("extra_keyword");
            fragmentType = bundle.getString("extra_fragment_type");
            modelName = bundle.getString("extra_model_name", null);
            brandName = bundle.getString("extra_brand_name", null);
            searchSf = bundle.getString("sf");
            source = bundle.getString("extra_source");
            pgCates = bundle.getString("pg_cates");
            filterItems = bundle.getString("filter_items");
            keyword = TextUtils.isEmpty(keyword) ? title : keyword;
            Logger2.d(tag, "argument extra -->" + bundle.toString());
            applyFilterArguments(typeId, brandId, modelId);
        }
        addDefaultCateWall();
        presenter.bindFilterManager(searchFilterManager);
        presenter.setKeyword(keyword);
    }

    /**
     * Creates the presenter only once, and only when a context is present.
     */
    @Override
    public void initView4() {
        if (context != null && presenter == null) {
            presenter = new ProductSearchPresenterV4Impl(context);
        }
    }

    /**
     * Finds the views, then builds the how-to-choose view before initSearchFilter, whose view
     * provider returns it.
     */
    @Override
    public void initView3(View parent) {
        headerView = parent.findViewById(R.id.rl_header);
        appBarLayout = (AppBarLayout) parent.findViewById(R.id.appBarLayout);
        contentRecyclerView = (RecyclerView) parent.findViewById(R.id.rv_content);
        footprintImageView = (ImageView) parent.findViewById(R.id.iv_bottom_footprint);
        bottomUpImageView = (ImageView) parent.findViewById(R.id.iv_bottom_up);
        coreFilterView = (CoreFilterView) parent.findViewById(R.id.view_core_filter);
        cateWallView = (SystemCateWallView) parent.findViewById(R.id.view_sys_cate_wall);
        quickFilterView = (QuickFilterView) parent.findViewById(R.id.view_quick_filter);
        mindPushImageView = (ImageView) findViewById2(R.id.iv_mental_pass_through);
        dropDownMenuContainer = (SearchFilterDropDownMenuContainer) findViewById2(R.id.fl_menu_container);

        howToChooseView = new HowToChooseView(context);
        initAppBarBehavior();
        initSearchFilter();
    }

    /**
     * Trims the activity stack, then wires the buttons, list, tag listener, scroll direction and
     * app bar offset, in that order.
     */
    @Override
    public void bindEvent() {
        finishDuplicateSearchActivities();
        setupBottomButtons();
        initContentList();
        registerCoreHelperListener();
        setupScrollDirectionListener();
        setupAppBarListener();
    }

    /**
     * The first visible load refreshes the results.
     */
    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        reloadOnResume();
    }

    /**
     * Only the main search error is sent to exception monitoring, with the parameters saved by
     * requestSearchResult.
     */
    @Override
    public void onResponseError(RespInfo data, int requestId) {
        switch (requestId) {
            case 352257:
                showResponseError(data, getString(R.string.http_raw_error_default_tips));

                // 搜索结果页面加载异常
                failParams.putParamsWithNotNull("fail_type", "后台接口错误");
                ExceptionMonitorTrack.trackException("ZLJ_MainSearch", context, "搜索结果页加载异常", data.getErrorMsg(), failParams);
                break;
            case 352265:
                showResponseError(data, "通知失败");
                break;
            case 352269:
                showResponseError(data, getString(R.string.http_raw_error_default_tips));
                break;
            case 352271:
                showResponseError(data, "加入对比失败");
                break;
            default:
                break;
        }
    }

    /**
     * Merged results show the default error for the list and notify codes, and a compare message
     * for 352271; only 352257 is sent to monitoring.
     */
    @Override
    public void onMergedSuccess(RespInfo data, int requestId) {
        switch (requestId) {
            case 352257:
                showDefaultError(data);
                // 搜索结果页面加载异常
                failParams.putParamsWithNotNull("fail_type", "后台接口错误");
                ExceptionMonitorTrack.trackException("ZLJ_MainSearch", context, "搜索结果页加载异常", data.getErrorMsg(), failParams);
                break;
            case 352265:
            case 352269:
                showDefaultError(data);
                break;
            case 352271:
                showResponseError(data, "加入对比失败");
                break;
            default:
                break;
        }
    }

    /**
     * Routes results by request code: both list requests go to handleProductListResponse, and
     * compare add, cancel and count each have their own handler.
     */
    @Override
    public void onResponseSuccess(RespInfo data, int requestId) {
        switch (requestId) {
            case 352257:
                handleProductListResponse(data, false);
                break;
            case 352265:
                showToast("上架后会第一时间通知您哦~");
                break;
            case 352269:
                handleProductListResponse(data, true);
                break;
            case 352271:
                handleAddContrastResult(data);
                break;
            case 352272:
                handleCancelContrastResult(data);
                break;
            case 352273:
                handleContrastNumResult(data);
                break;
            default:
                break;
        }
    }

    /**
     * Removes any loading layout as soon as a request starts.
     */
    @Override
    public void onRequestStart(int requestId) {
        removeLoadingLayout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_search_result_v4;
    }

    /**
     * Must be set before the first list response, since handleProductListResponse calls the
     * listener without a null check.
     */
    public void setPropertyChangeListener(IProductSearchPropertyV4Change propertyChangeListener) {
        this.propertyChangeListener = propertyChangeListener;
    }

    @Override
    public void onRequestEnd(int requestId) {
    }

    @Override
    public void onCancelled(int requestId) {
    }

    public boolean enableLazyLoad() {
        return true;
    }

    /**
     * Sends the main search as request 352257, first cancelling a running one. With a keyword only
     * the keyword is sent; without one the model, brand and cate ids from the presenter go
     * instead, with cate left out for brand pavilions.
     */
    public void requestSearchResult() {
        if (presenter == null) {
            Logger2.d(tag, "getPreciseSearchResult presenter is null");
            return;
        }
        if (isRequestRunning(requestId)) {
            cancelRequest(requestId);
        }

        searchRequestCount++;

        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("groupId", getGroupId2());
        if (!TextUtils.isEmpty(presenter.getChannelId())) {
            paramsMap.put("isBannerActivity", presenter.getChannelId());
        }
        boolean isLogin = false;
        if (!TextUtils.isEmpty(keyword)) {
            paramsMap.put("keyword", keyword);
        } else {
            isLogin = true;
        }
        if (isLogin && !TextUtils.isEmpty(presenter.getCityCode())) {
            paramsMap.put("modelId", presenter.getCityCode());
        }
        if (isLogin && !TextUtils.isEmpty(presenter.getSearchText())) {
            paramsMap.put("brandId", presenter.getSearchText());
        }

        if (isLogin && !isBrandPavilion() && !TextUtils.isEmpty(presenter.getModelId())) {
            paramsMap.put("cateId", presenter.getModelId());
        }

        if (!TextUtils.isEmpty(source)) {
            paramsMap.put("source", source);
        }

        paramsMap.put("fromPage", "2");

        if (!TextUtils.isEmpty(listType)) {
            paramsMap.put("listType", listType);
        }
        if (!TextUtils.isEmpty(searchSf)) {
            paramsMap.put("sf", searchSf);
        }
        paramsMap.put("appInfos", ProductSourceParamsHelper.getSourceKey());

        paramsMap.put("filterOptionNew", "1");
        paramsMap.putParamsWithNotNull("filterParamStr", getFiltrateRequestJson());
        paramsMap.put(ZljLegoParamsKey.INSTANCE.getRstMark(), "" + requestTimestamp);

        // The argument filter items take part only in the first request, since the field is set to
        // null after sending.
        String filterItems = presenter.buildFilterLabel(this.filterItems);
        paramsMap.putParamsWithNotNull("filterItems", filterItems);

        //cate词条新结构参数
        paramsMap.putParamsWithNotNull("pgCates", pgCates);

        // The parameters are copied for failure reporting in onResponseError and onMergedSuccess.
        failParams.clear();
        failParams.putAll(paramsMap);

        if (this.presenter != null) {
            requestId = presenter.requestProductCount(paramsMap, 352257);
        }

        saveSearchParams(filterItems);
        this.filterItems = null;
    }

    /**
     * Lets the presenter decide whether a touch belongs to the filter menu. It needs the presenter
     * and the filter views.
     */
    public boolean handleTouchEvent(MotionEvent ev) {
        return presenter.onFilterTouch(ev, dropDownMenuContainer, coreFilterView);
    }
}
