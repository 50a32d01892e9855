/*
 * Shows product search results in a two-column list under a filter bar, a banner and a
 * recommendation strip, and reports clicks and exposures to ZLJDataTracker and SensorDataTracker.
 * Arguments read in bindData seed the presenter's filter state. Tab taps, pop-ups, strip tiles,
 * removed tags and the filter screen's result all change that state, then call notifyFilterChanged
 * and resetListState, which reports pending exposures and requests page 1 again. Each request
 * carries a numeric code, and onResponseSuccess routes the answer by that code to a handler that
 * rebuilds the adapter rows, so the strip row (item type 7) survives a refresh while product rows
 * are replaced. Paging state (pageNumber, isRefresh, hasMorePages), the two sf values and the
 * exposure indexes are shared across these paths; scrolling advances the exposure indexes, which
 * reportExposure later sends in batches of 100.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.dialog.PayOnDeliveryDialog;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchResultContract;
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean;
import com.ralbenor.hdphone.mvp.entity.product.NewProductFilterDataTrackerBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBannerBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.entity.product.UserVsAndCollectBean;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultParams;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultTitleTag;
import com.ralbenor.hdphone.mvp.presenter.product.ProductSearchResultPresenterImpl;
import com.ralbenor.hdphone.mvp.utils.ProductFilterUtil;
import com.ralbenor.hdphone.mvp.view.brandPavilion.helper.FilterDialogHolder;
import com.ralbenor.hdphone.mvp.view.contrast.MachineContrastListActivity;
import com.ralbenor.hdphone.mvp.view.home.callback.AnimatorEndListener;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentAdapter;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateBrandData;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateBrandDataResp;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateTypeData;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSourceParamsHelper;
import com.ralbenor.hdphone.mvp.view.product.listener.INotifyPropertyChange;
import com.ralbenor.hdphone.mvp.view.product.listener.IOperatorPopupCallBack;
import com.ralbenor.hdphone.mvp.view.product.listener.IProductSearchPropertyChange;
import com.ralbenor.hdphone.mvp.view.product.manage.NoScrollLinearLayoutManager;
import com.ralbenor.hdphone.mvp.view.product.manage.NoScrollStaggeredGridLayoutManager;
import com.ralbenor.hdphone.mvp.view.product.view.EndlessRecyclerOnScrollListener;
import com.ralbenor.hdphone.popup.FilterComprehensiveRankingPopup;
import com.ralbenor.hdphone.popup.FilterPricePopup;
import com.ralbenor.hdphone.utils.FooterJumpHelper;
import com.ralbenor.hdphone.utils.MachineContrastAnimHelper;
import com.ralbenor.hdphone.utils.PictureUtil;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.ralbenor.zljuicommentmodule.component.card.BaseWaterfallProductItemCard;
import com.ralbenor.zljuicommentmodule.component.icon.IconFiltrateConditionView;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path so other modules can obtain the fragment by route;
 * newInstance creates it directly and passes no arguments, in which case bindData skips its
 * argument block and only runs the apply steps.
 */
@Route(path = "/shopping/product/search/result/fragment")
public class ProductSearchResultFragment extends BaseMvpFragment<ProductSearchResultContract.IProductSearchResultPresenter> implements ProductSearchResultContract.IProductSearchResultView {
    /**
     * Collapsed without animation before the price, synthesize and operator pop-ups open;
     * showErrorCorrection gives it the search background colour and turns it white only while a
     * correction line is shown.
     */
    private AppBarLayout appBarLayout;
    private ImageView footprintIcon;
    /**
     * Shows the spelling-correction line built in showErrorCorrection; its bottom margin is 16dp
     * while a banner is shown (showBanner) and 9dp when the banner is hidden (hideBanner). Its
     * view tag holds the last search word whose correction was tracked.
     */
    private TextView errorRecoveryText;
    private ImageView contrastIcon;
    /**
     * Fallback value for the sf request key, sent only when sf is empty. It starts from the "sf"
     * argument, becomes "1" in resetSfParams and after a filter-screen result with filtering
     * enabled, and is cleared by clearSfParams and applyCardFilter.
     */
    private String sfParam;
    private ImageView scrollTopIcon;
    private ImageView errorRecoveryIcon;
    /**
     * The result list; setupLayoutManager gives it a two-span NoScrollStaggeredGridLayoutManager,
     * which setListScrollEnabled can lock while the operator pop-up is open.
     */
    private RecyclerView contentRecycler;
    private ImageView bannerImage;
    /**
     * The first setVisibility(VISIBLE) in showBanner inflates this stub; after inflation the stub
     * forwards later setVisibility calls, so hideBanner hides the inflated banner instead of
     * removing it.
     */
    private ViewStub bannerStub;
    /**
     * Last banner answer from onBannerLoaded; showBanner, adjustBannerSize and the banner click
     * read it, and clearBanner sets it back to null when the banner request ends without success.
     */
    private ProductSearchResultBannerBean.DataBean bannerData;
    /**
     * Starts as "1"; setupLayoutManager and setupItemType read it, "2" giving a padded grid with
     * types 3 and 4 and "1" the decorated grid with types 1, 2 and 8 to 10.
     */
    private String layoutType = "1";
    /**
     * Created in initContentList with no data; rows come from onSearchResultLoaded,
     * appendSearchResults and onBrandRecommendLoaded, and many methods here read and edit its data
     * list in place by position.
     */
    private ProductSearchResultContentAdapter contentAdapter;
    /**
     * Sent as keyword_type when set. The correction link sets it from the correction answer, and
     * resetListState clears it whenever keyword is null, so a filter change that drops the keyword
     * also drops this.
     */
    private String keywordType;
    private String brandId;
    private String title;
    /**
     * Search word from the arguments; sent as "keyword" with the search and strip requests. Most
     * filter changes set it to null so the new request searches by filters alone.
     */
    private String keyword;
    /**
     * 商品id集合
     */
    private ArrayList<String> exposureProductIds = new ArrayList<>();
    /**
     * These five lists, with exposureProductIds above, collect exposures of the appended section
     * across scroll passes; collectAppendExposure sends and clears them when it reaches the last
     * exposed index.
     */
    private ArrayList<String> exposureBusinessTypes = new ArrayList<>();
    private ArrayList<String> exposureIndexes = new ArrayList<>();
    private List<String> exposureMetrics = new ArrayList<>();
    private List<String> exposureProperties = new ArrayList<>();
    /**
     * Filter bar with sort, price, property and synthesize tabs. The update*Tab methods restyle
     * each tab by status: 1 open, 2 selected, 3 plain (for sort and property, 1 and 2 look the
     * same).
     */
    private IconFiltrateConditionView filtrateCondition;
    //列表类型
    private String listType;
    /**
     * From the "extra_fragment_type" argument; the values "type_brand_pavilion_bottom" and
     * "type_brand_pavilion_top" switch on the brand pavilion behaviour through
     * isBrandPavilionType.
     */
    private String fragmentType = "";
    /**
     * One-based page sent as "page"; requestFirstPage sets 1, loadMoreIfNeeded adds one, and the
     * second "is_your_like" request starts again at 1.
     */
    private int pageNumber = 1;
    /**
     * False once an answer has no rows or says has_more_page "0"; while false loadMoreIfNeeded
     * requests nothing. A non-empty answer sets it back to true.
     */
    private boolean hasMorePages = true;
    /**
     * Last compare-list answer; applyVsState marks each new row from it and onUserVsLoaded
     * re-marks the rows already shown.
     */
    private UserVsAndCollectBean userVsBean;
    /**
     * product_type of the first row of the last non-appended answer; showPropertyFilter passes it
     * to the property filter screen.
     */
    private String productType;
    private String typeId;
    private String modelId;
    /**
     * Property value names from the arguments; onFilterPropertyLoaded selects every returned
     * property value whose pv_name is in this list.
     */
    private ArrayList<String> pvNameList;
    /**
     * Action keys from the arguments, passed one by one to presenter.setPriceArea with empty text
     * in applyActionKeys.
     */
    private ArrayList<String> actionKeys;
    /**
     * With priceMax, the price bounds from the arguments; either may hold an open-end marker
     * ("及以下" here, "及以上" in priceMax) that applyPriceRange turns into a numeric bound.
     */
    private String priceMin;
    private String priceMax;
    /**
     * "desc" or another non-empty value from the arguments; applySortParams turns it into sort
     * index 2 or 1.
     */
    private String priceSort;
    private String sourceAction;
    /**
     * Price options from the first price answer; while non-empty, the price tab opens the pop-up
     * at once instead of requesting them again.
     */
    private List<FilterPriceBean.PriceFilterBean> priceFilters;
    /**
     * Owns the pop-ups and dialogs (price, sort ranking, brand dialog, property pop-up, condition
     * filter) so they can be shown and dismissed from different handlers.
     */
    private FilterDialogHolder filterDialogHolder = new FilterDialogHolder();
    /**
     * Told the current search params by notifyFilterChanged after each filter change; may stay
     * null, in which case nothing is notified.
     */
    private IProductSearchPropertyChange propertyChangeListener;
    /**
     * True while the pending search is for page 1. onSearchResultLoaded reads it to decide between
     * replacing the product rows and appending after removing the footer.
     */
    private boolean isRefresh;
    /**
     * Gap price sort from the arguments; applySortParams gives it sort index 3, and since it runs
     * after priceSort it wins when both are set.
     */
    private String gapPriceSort;
    /**
     * Name of the last strip tile the user tapped; used as the tracking label and to send
     * is_bottom "1". The sort and property tabs set it to null.
     */
    private String iconName = null;
    /**
     * Comma-style id lists from the arguments for pavilion pages; bindData copies them into
     * typeIdStr and brandIdStr, and they are passed to the brand dialog and the condition filter.
     */
    private String fragmentTypeIds;
    private String fragmentBrandIds;
    private View filtrateContainer;
    /**
     * Read from the arguments; requestSearchResult only tests it for emptiness and puts nothing in
     * the request.
     */
    private String brandBonusId;
    /**
     * Adapter index where the appended section begins, set by appendSearchResults when its first
     * row has list_ab "35"; -1 means no appended section. Exposure and click tracking count
     * appended rows from this index.
     */
    private int appendStartIndex = -1;
    /**
     * Brand hall id and name from the arguments, sent with most tracking events.
     */
    private String brandHallId = null;
    private String brandHallName = null;
    /**
     * Sent as brand_id_str and type_id_str; start as the argument id lists and are replaced by the
     * brand dialog's choice on pavilion pages.
     */
    private String brandIdStr;
    private String typeIdStr;
    /**
     * Display names from the arguments, passed with the ids in applyBrandTypeModel.
     */
    private String modelName;
    private String brandName;
    /**
     * propName is the display name and propStr a "pnid:pvid" pair; applyPropStr selects that
     * property value at start.
     */
    private String propName;
    private String propStr;
    /**
     * Index into the home_filter_name string array shown on the synthesize tab: 0 the default, 1
     * and 2 price ascending and descending, 3 gap price.
     */
    private int synthesizeIndex;
    /**
     * Cache for getSortNames, loaded once from resources.
     */
    private String[] sortNames;
    /**
     * Counts search requests; collectTrackParams skips the first one on pavilion pages.
     */
    private int searchRequestCount;
    /**
     * "1" after a row with list_ab "20" arrives in the search activity; it makes
     * onSearchResultLoaded send a second request with is_your_like=1, whose answer is appended by
     * appendSearchResults. resetListState clears it.
     */
    private String isYourLike;
    /**
     * Position that last got the read label; a second tap on the same row skips the redraw, and
     * each refresh resets it to -1.
     */
    private int lastReadPosition;
    /**
     * Registered with ProductSearchResultCoreHelper in registerPropertyChange; onTagRemoved runs
     * when a chosen filter tag is removed and undoes that part of the filter before reloading.
     */
    private INotifyPropertyChange propertyChangeCallback = new INotifyPropertyChange() {
        @Override
        public void onTagRemoved(ProductSearchResultTitleTag tag) {
            // Without a presenter there is no filter state to change, so the removal is ignored.
            if (presenter == null) {
                return;
            }
            // The tag type picks which part of the filter state is dropped; types without a case
            // only get the shared refresh after the switch.
            int tagType = tag.getTagType();
            String titleTag = tag.getTitleTag();
            switch (tagType) {
                // Type 1 calls clearSelectedTags and startSearch, greys the sort and property tabs
                // and drops the keyword, which also makes resetListState drop keywordType.
                case 1:
                    presenter.clearSelectedTags();
                    presenter.startSearch();
                    updateSortTab(3);
                    updatePropertyTab(3);
                    keyword = null;
                    break;
                // Type 2 calls clearFilters, notifyDataChanged and startSearch, greys the property
                // tab, drops the keyword, and resets sf unless it came from a props card (combine
                // type "d").
                case 2:
                    presenter.clearFilters();
                    presenter.notifyDataChanged();
                    presenter.startSearch();
                    updatePropertyTab(3);
                    keyword = null;
                    clearSfIfNotProps();
                    break;
                // Type 3 keeps the filter lists but re-runs notifyDataChanged and startSearch,
                // with the same keyword and sf handling as type 2.
                case 3:
                    presenter.notifyDataChanged();
                    presenter.startSearch();
                    updatePropertyTab(3);
                    keyword = null;
                    clearSfIfNotProps();
                    break;
                // Type 5 is a price tag: the range is cleared, then refreshPropertyTab(5) greys
                // the price tab and also the property tab when no property or action filter
                // remains.
                case 5:
                    presenter.updatePriceRange(null, null);
                    refreshPropertyTab(tagType);
                    break;
                // Type 6 removes a chosen option by its title; sf is cleared when the title
                // matches the props key of the last "d" card, and the property tab is recoloured
                // from what is left.
                case 6:
                    presenter.selectSortOption(titleTag);
                    clearSfIfMatch(titleTag);
                    refreshPropertyTab(tagType);
                    break;
                // Type 9 toggles the tag off through selectTag and recolours the property tab the
                // same way as type 6.
                case 9:
                    presenter.selectTag(titleTag);
                    refreshPropertyTab(tagType);
                    break;
                // Type 10 resets the activity filter with setPropertyFilter(null, null); no tab
                // changes colour.
                case 10:
                    presenter.setPropertyFilter(null, null);
                    break;
                default:
                    break;
            }
            // When the presenter reports more data, both sf values are cleared so the next request
            // is sent without sf.
            if (presenter.hasMoreData()) {
                clearSfParams();
            }
            // Every type, handled or not, ends here: listeners get the new params, page 1 is
            // requested, and the strip and banner are fetched again for the new filters.
            notifyFilterChanged();
            resetListState();
            requestBrandRecommend();
            requestBanner();
            // Tracked as "取消_" plus the tag title; is_bottom is "1" only when iconName is set from
            // a strip tile.
            trackFilterClick("取消_" + titleTag, buildFilterContent(), iconName != null ? "1" : null);
        }
    };

    /**
     * Creates the fragment without arguments; callers that need filters must set arguments before
     * it is attached.
     */
    public static ProductSearchResultFragment newInstance() {
        ProductSearchResultFragment fragment = new ProductSearchResultFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_search_result;
    }

    /**
     * First load: resetListState requests page 1, then the compare list, the strip, the banner,
     * the type/brand/model name lookup and the property lookup are requested; each answer returns
     * through onResponseSuccess by its code.
     */
    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        resetListState();
        requestUserVsData();
        requestBrandRecommend();
        requestBanner();
        requestFiltrateBrand();
        requestFilterProperty();
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * Search callback pages report a fixed operation area; other pages send null, so the tracker
     * gets no area.
     */
    private String getOperationAreaCode() {
        if (ProductSearchResultCoreHelper.isSearchCallBack(context)) {
            return "10016.1";
        }
        return null;
    }

    /**
     * Creates the presenter only when a context exists and none was set; later calls keep the same
     * presenter and its filter state.
     */
    @Override
    public void initView4() {
        if (context != null && presenter == null) {
            presenter = new ProductSearchResultPresenterImpl(context);
        }
    }

    /**
     * Only looks views up; listeners, visibility and the adapter are set in bindEvent. The content
     * wrapper and list ids come from another module's R class.
     */
    @Override
    public void initView3(View view) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appBarLayout);
        bannerStub = (ViewStub) view.findViewById(R.id.vs_banner);
        filtrateCondition = (IconFiltrateConditionView) view.findViewById(R.id.ll_filtrate_condition);
        LinearLayout contentWrapper = (LinearLayout) view.findViewById(com.lanmetra.module_repair.R.id.ll_content);
        contentRecycler = (RecyclerView) view.findViewById(com.lanmetra.module_repair.R.id.rv_content);
        footprintIcon = (ImageView) view.findViewById(R.id.iv_bottom_footprint);
        contrastIcon = (ImageView) view.findViewById(R.id.iv_bottom_contrast);
        scrollTopIcon = (ImageView) view.findViewById(R.id.iv_bottom_up);
        errorRecoveryText = (TextView) view.findViewById(R.id.tv_error_recovery);
        errorRecoveryIcon = (ImageView) view.findViewById(R.id.iv_error_recovery);
    }

    /**
     * Shows the banner for bannerData: inflates the stub on first use, sizes and wires the image
     * once, loads the picture and moves the correction text down.
     */
    private void showBanner() {
        bannerStub.setVisibility(View.VISIBLE);
        // bannerImage caches the inflated view, so adjustBannerSize and the click listener run
        // only for the first banner; a later banner with another proportion keeps the first size.
        if (bannerImage == null) {
            bannerImage = (ImageView) contentView.findViewById(R.id.iv_banner);
            adjustBannerSize(bannerImage);
            bindClickListener(bannerImage, view -> onBannerClick());
        }
        // The picture is loaded with an 8dp corner radius; with no data the image keeps what it
        // showed before.
        if (bannerData != null)
            ImageLoaderV4.getInstance()
                    .displayRoundImage(context, bannerData.getActivity_pic(), bannerImage, 0, Dimen2Utils.dpToPx(context, 8));
        // With the banner shown, the correction text sits 16dp above it; hideBanner uses 9dp
        // instead.
        LinearLayout.LayoutParams lp = ((LinearLayout.LayoutParams) errorRecoveryText.getLayoutParams());
        lp.bottomMargin = Dimen2Utils.dpToPx(context, 16);
        errorRecoveryText.setLayoutParams(lp);
    }

    /**
     * Wires the floating buttons: footprint always opens the footprint page and tracks; the rest
     * depend on the page type.
     */
    private void initBottomActions() {
        bindClickListener(footprintIcon, v -> {
            FooterJumpHelper.jumpToFootprint(context);
            trackBottomClick("足迹");
        });
        // Brand pavilion pages show the compare button, hide scroll-to-top and make the filter bar
        // container transparent; the container is kept in filtrateContainer.
        if (isBrandPavilionType()) {
            contrastIcon.setVisibility(View.VISIBLE);
            scrollTopIcon.setVisibility(View.GONE);
            filtrateContainer = findViewById2(R.id.fl_filtrate_condition);
            filtrateContainer.setBackgroundColor(Color.TRANSPARENT);
            bindClickListener(contrastIcon, v -> {
                openContrastList();
                trackBottomClick("对比");
            });
        } else {
            // Search callback pages hide the footprint button.
            if (ProductSearchResultCoreHelper.isSearchCallBack(context)) {
                footprintIcon.setVisibility(View.GONE);
            }
            contrastIcon.setVisibility(View.GONE);
            scrollTopIcon.setVisibility(View.GONE);
            // Scroll-to-top starts hidden; updateScrollTopIcon shows it after the list has
            // scrolled about two screens of rows.
            bindClickListener(scrollTopIcon, v -> {
                contentRecycler.scrollToPosition(0);
                trackBottomClick("置顶");
            });
        }
    }

    /**
     * Each tab's work runs from the AnimatorEndListener handed to
     * ProductSearchResultCoreHelper.runAfterAnimationEnd, not directly from the click.
     */
    private void initFiltrateListener() {
        filtrateCondition.setOnFiltrateConditionListener(new IconFiltrateConditionView.OnFiltrateConditionListener() {
            @Override
            public void onSortClick(View v) {
                // The sort tab opens the type/brand/model dialog; iconName is cleared so tracking
                // labels the choice "机型" instead of a tile name.
                ProductSearchResultCoreHelper.runAfterAnimationEnd(context, new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        iconName = null;
                        showFiltrateBrandDialog();
                    }
                });
            }

            @Override
            public void onPriceClick(View v) {
                ProductSearchResultCoreHelper.runAfterAnimationEnd(context, new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Collapses the app bar without animation, marks the price tab open
                        // (status 1) and shows the cached price pop-up or requests the options.
                        setAppBarExpanded(false);
                        updatePriceTab(1);
                        showPriceOrRequest();

                    }
                });
            }

            @Override
            public void onPropertyClick(View v) {
                ProductSearchResultCoreHelper.runAfterAnimationEnd(context, new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The property tab clears iconName and opens the condition filter screen.
                        iconName = null;
                        showPropertyFilter();
                    }
                });
            }

            @Override
            public void onSynthesizeClick(View v) {
                ProductSearchResultCoreHelper.runAfterAnimationEnd(context, new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Collapses the app bar, marks the synthesize tab open and shows the sort
                        // ranking pop-up at the current synthesizeIndex.
                        setAppBarExpanded(false);
                        updateSynthesizeTab(1);
                        showSynthesizeFilter();
                    }
                });
            }
        });
    }

    /**
     * Shows the synthesize label for synthesizeIndex, which applySortParams sets from the sort
     * arguments, in the selected style, and draws the price tab plain.
     */
    private void resetSortTab() {
        updatePriceTab(3);
        filtrateCondition.getTvSynthesize()
                .setText(getSortNames()[synthesizeIndex]);
        updateSynthesizeTab(2);
    }

    /**
     * Sets up the list: animator, layout manager, background, adapter, the scroll listener that
     * drives paging and exposure, and the click listeners for rows, tiles, cards and child views.
     */
    private void initContentList() {
        // Change animations are turned off so notifyItemChanged for the read label or compare
        // state redraws the row in place without a cross-fade.
        SimpleItemAnimator animator = (SimpleItemAnimator) contentRecycler.getItemAnimator();
        if (animator != null)
            animator.setSupportsChangeAnimations(false);
        setupLayoutManager();
        setupContentBackground();
        // The adapter is told whether this is a pavilion page and starts with no rows.
        contentAdapter = new ProductSearchResultContentAdapter(null, isBrandPavilionType());
        contentAdapter.bindToRecyclerView(contentRecycler);
        // Scroll-state changes recompute the exposure range, reaching the end loads the next page,
        // and each scroll step decides the scroll-to-top button.
        contentRecycler.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onScrollStateUpdated(@NonNull RecyclerView view, int newState) {
                // Exceptions from the range scan are printed and swallowed, so a failure there
                // does not stop scrolling.
                try {
                    calculateExposureRange(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadMore() {
                ProductSearchResultFragment.this.onLoadMore();
            }

            @Override
            public void onScrollPosition(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateScrollTopIcon(recyclerView);
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrollUp() {
            }
        });
        contentAdapter.setOnItemClickListener(new ProductSearchResultContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A click can arrive for a position no longer in the data after a refresh; such
                // clicks and empty rows are ignored.
                if (!BeanUtils.containIndex(contentAdapter.getData(), position)) {
                    return;
                }
                if (BeanUtils.isEmpty(contentAdapter.getData()
                        .get(position))) {
                    return;
                }
                // In search callback mode the range only moves inside findLastExposedPosition; if
                // nothing was recorded yet it is computed now so the clicked screen is counted
                // before reporting.
                if (ProductSearchResultCoreHelper.isSearchCallBack(context)) {
                    if (beforeExposureIndex == 0) {
                        calculateExposureRange(contentRecycler);
                    }
                }
                // Pending exposures are sent before the jump leaves the page.
                reportExposure();
                final ProductSearchResultBean.ProductSearchResult item = (ProductSearchResultBean.ProductSearchResult) contentAdapter.getData()
                        .get(position);
                // Opens the row's jump_url through ActivityUrlInterceptUtils when both it and a
                // context exist.
                String jumpUrl = item.getJump_url();
                Logger2.debug(tag, "jumpUrl-->" + jumpUrl);
                if (!TextUtils.isEmpty(jumpUrl) && context != null) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
                }
                // Recycle cards (type 34) report the click; trackRecycleCard does nothing for
                // other types.
                trackRecycleCard("click_app", "click", position, item);
                // Rows after appendStartIndex belong to the appended section and are tracked with
                // an index relative to its start: start 20 and position 23 report index 3.
                if (appendStartIndex != -1 && position > appendStartIndex) {
                    trackGoodsClick(item, v, position - appendStartIndex);
                } else {
                    // product_type 1 goes to onAdapterItemClick, 3 to 5 to onContentItemClick; an
                    // unparseable value becomes -1 and the row gets no read label or click
                    // tracking.
                    int productType = StringUtils.parseInt(item.getProduct_type(),
                            -1);
                    switch (productType) {
                        case 1:
                            onAdapterItemClick(contentAdapter, v, position);
                            break;
                        case 3:
                        case 4:
                        case 5:
                            onContentItemClick(contentAdapter, v, position);
                            break;
                    }
                }
            }

            @Override
            public void onCardChildClick(View view, int position, int childId, Object data) {
            }

            // Only out-card contents are handled; other child data is ignored.
            @Override
            public void onItemChildClick(View v, int type, Object data) {
                if (data instanceof ProductSearchResultBean.OutCardData.ContentBean) {
                    ProductSearchResultBean.OutCardData.ContentBean content = (ProductSearchResultBean.OutCardData.ContentBean) data;
                    onOutCardClick(content);
                }
            }

            // Tile types are set in onBrandRecommendLoaded: 1, 3 and 5 are type, brand and model
            // tiles, 2, 4 and 6 their more tiles, 7 property tiles, 8 and 10 more-filter tiles, 9
            // top-page operator tiles. iconName is stored first so the next filter tracking knows
            // the choice came from a tile.
            @Override
            public void onBrandClick(View v, int position, ProductSearchResultBrandBean.RecommendBrandInfo recommendBrandInfo,
                    BaseQuickAdapter baseQuickAdapter) {
                int itemType = recommendBrandInfo.getItemType();
                iconName = recommendBrandInfo.getIcon_name();
                switch (itemType) {
                    case 1:
                    case 3:
                    case 5:
                        onProductRecommendClick(recommendBrandInfo);
                        break;
                    case 2:
                    case 4:
                    case 6:
                        onBrandRecommendClick(recommendBrandInfo);
                        break;
                    case 7:
                        onPropertyRecommendClick(recommendBrandInfo);
                        break;
                    case 8:
                    case 10:
                        // An open property pop-up is dismissed before the property filter screen
                        // opens.
                        if (filterDialogHolder.getPropertyPopup() != null &&
                                filterDialogHolder.getPropertyPopup()
                                        .isShow()) {
                            filterDialogHolder.getPropertyPopup()
                                    .dismiss();
                        }
                        onFiltrateMoreClick(recommendBrandInfo);
                        break;
                    case 9:
                        // Operator tiles wait for the tap animation, then open the presenter's
                        // pop-up.
                        ProductSearchResultCoreHelper.runAfterAnimationEnd(context, new AnimatorEndListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Scrolls to the top first so the strip at index 0 is on screen
                                // when the pop-up opens.
                                if (contentRecycler.canScrollVertically(-1)) {
                                    contentRecycler.scrollToPosition(0);
                                }
                                setAppBarExpanded(false);
                                // The previous tile's position moves to prevPosition before the
                                // new one is stored; prevPosition is passed to the presenter with
                                // the clicked position.
                                prevPosition = currentPosition;
                                currentPosition = position;
                                showOperatorPopup(recommendBrandInfo, v, baseQuickAdapter, position);
                                trackOperatorClick(recommendBrandInfo);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onBannerClick(ProductSearchResultBrandBean.ListActivityFilter bean) {
                if (bean == null || !bean.check())
                    return;
                if (presenter != null) {
                    // is_list_activity_v1 "0" removes the activity filter; any other value sets
                    // the button's title with that value through setSortField.
                    if (TextUtils.equals(bean.getIs_list_activity_v1(), "0")) {// 重置
                        presenter.setPropertyFilter(null, null);
                    } else {
                        presenter.setSortField(bean.getTitle(),
                                bean.getIs_list_activity_v1());
                    }
                }
                // Reloads the list and the strip; the banner is not requested again here.
                notifyFilterChanged();
                resetListState();
                requestBrandRecommend();
                trackFilterClick(bean.getTitle(),
                        buildFilterContent(),
                        null);
            }
        });
        // Child clicks are routed by row view type and child id: 5 is the footer retry, 15 and 6
        // the arrival notice, 1 and 16 the compare button.
        contentAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            int itemViewType = baseQuickAdapter.getItemViewType(position);
            switch (itemViewType) {
                case 5:
                    if (view.getId() == R.id.tv_loading) {
                        onFooterClick(position);
                    }
                    break;
                case 15:
                    if (view.getId() == R.id.tv_notice) {
                        showArrivalNoticeDialog(position);
                    }
                    break;
                case 6:
                    if (view.getId() == R.id.tv_recommend) {
                        showArrivalNoticeDialog(position);
                    }
                    break;
                case 1:
                    if (view.getId() == R.id.iv_contrast) {
                        // The pulse plays before onContrastClick checks login, so it also shows
                        // when the login dialog opens.
                        PictureUtil.playPulse(view);
                        onContrastClick(view, position);
                    }
                    break;
                case 16:
                    if (view.getId() == R.id.iv_contrast) {
                        PictureUtil.playPulse(view);
                        onContrastClick(view, position);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Registers propertyChangeCallback so tag removals reach onTagRemoved.
     */
    private void registerPropertyChange() {
        ProductSearchResultCoreHelper.addPropertyChangeListener(context, propertyChangeCallback);
    }

    /**
     * Both pavilion fragment types count; any other or null fragmentType is a normal results page.
     */
    private boolean isBrandPavilionType() {
        return TextUtils.equals(fragmentType, "type_brand_pavilion_bottom") ||
                TextUtils.equals(fragmentType, "type_brand_pavilion_top");
    }

    /**
     * Scans all rows for a strip row (type 7). Tracking uses the answer for operation_index: with
     * the strip at index 0, a product at position 3 reports 3; without it, 4.
     */
    private boolean hasBrandRecommend() {
        if (contentAdapter == null) {
            return false;
        }
        boolean hasBrandRecommend = false;
        for (ProductSearchResultBean.ProductSearchResult item : (List<ProductSearchResultBean.ProductSearchResult>) contentAdapter.getData()) {
            if (item.getItemType() == 7) {
                hasBrandRecommend = true;
            }
        }
        return hasBrandRecommend;
    }

    /**
     * Opens the compare list; without login it shows the login dialog with code 1 and stops.
     */
    private void openContrastList() {
        if (!isLogin()) {
            LoginManager.getInstance()
                    .loginDialogWithCode((Activity) context, 1);
            return;
        }
        Bundle extras = new Bundle();
        // contrastProductId is the last product added by toggleContrast; it is passed so the list
        // can check that product.
        if (!TextUtils.isEmpty(contrastProductId)) {
            extras.putString("extra_check_product_id", contrastProductId);
        }
        navigateWithBundle(MachineContrastListActivity.class, extras);
    }

    /**
     * Opens the banner's path when set, then reports the click to both trackers with banner_index
     * 1.
     */
    private void onBannerClick() {
        if (bannerData != null && !TextUtils.isEmpty(bannerData.getPath())) {
            ActivityUrlInterceptUtils.interceptActivityUrl(bannerData.getPath(), context);
        }
        if (bannerData != null) {
            ZLJDataTracker.DataProperty pros = ZLJDataTracker.getInstance()
                    .newDataProperty(context, "click_banner");
            pros.putPageInfo("page_id", getPageInfo());
            pros.putString("event_type", "click");
            pros.putInt("banner_index", 1);
            pros.putString("brand_room_id", brandHallId);
            pros.putString("brand_room_name", brandHallName);
            pros.putString("operation_area", getOperationAreaCode());
            pros.putString("activity_id", bannerData.getActivity_id());
            pros.send();
        }
        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance()
                .newSensorData("click_banner");
        sensorData.withPageInfoId("page_id", getPageInfo());
        sensorData.withInt("banner_index", 1);
        sensorData.withString("activity_id", bannerData.getActivity_id());
        sensorData.withString("brand_room_id", brandHallId);
        sensorData.withString("brand_room_name", brandHallName);
        sensorData.withString("operation_area", getOperationAreaCode());
        sensorData.track();
    }

    /**
     * Called from the scroll listener and from the footer retry.
     */
    private void onLoadMore() {
        loadMoreIfNeeded();
    }

    /**
     * Does nothing after the last page or while the search request is in flight; otherwise the
     * next page is requested and isRefresh false makes its rows append.
     */
    private void loadMoreIfNeeded() {
        if (hasMorePages && !isRequestRunning(searchRequestId)) {
            pageNumber++;
            isRefresh = false;
            requestSearchResult();
        }
    }

    /**
     * On a refresh an empty answer adds a type-6 row, whose tv_recommend child opens the arrival
     * notice dialog; paging stops and an end footer follows when more than 9 rows exist.
     */
    private void handleEmptyResult() {
        if (isRefresh) {
            addLoadingFooterItem();
        }
        hasMorePages = false;
        addEndFooter();
    }

    /**
     * Adds a type-5 footer with status 2 only when the list holds more than 9 rows, so short lists
     * end without a footer.
     */
    private void addEndFooter() {
        if (contentAdapter.getData()
                .size() > 9) {
            ProductSearchResultBean.ProductSearchResult footer = new ProductSearchResultBean.ProductSearchResult();
            footer.setFooter_status(2);
            footer.setItemType(5);
            contentAdapter.addData(footer);
        }
    }

    /**
     * Skipped when there is no presenter or no listener.
     */
    private void notifyFilterChanged() {
        if (presenter != null && propertyChangeListener != null) {
            propertyChangeListener.onPropertyChanged(presenter.getSearchParams());
        }
    }

    /**
     * Pavilion lists start white; the first refresh in onSearchResultLoaded makes them transparent
     * after the rows are laid out.
     */
    private void setupContentBackground() {
        if (isBrandPavilionType()) {
            contentRecycler.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Both layouts use two spans; they differ in padding and in who spaces the cards.
     */
    private void setupLayoutManager() {
        // Layout "2" pads the list 12dp left and 8dp right and adds no decoration.
        if (TextUtils.equals(layoutType, "2")) {
            contentRecycler.setPadding(Dimen2Utils.dpToPx(context,
                    12),
                    0,
                    Dimen2Utils.dpToPx(context,
                            8),
                    0);
            NoScrollStaggeredGridLayoutManager gridLayoutManager = new NoScrollStaggeredGridLayoutManager(2,
                    StaggeredGridLayoutManager.VERTICAL);
            contentRecycler.setLayoutManager(gridLayoutManager);
        } else {
            contentRecycler.setPadding(0,
                    0,
                    0,
                    0);
            // Other layouts use no padding; the decoration below spaces the cards.
            NoScrollStaggeredGridLayoutManager gridLayoutManager = new NoScrollStaggeredGridLayoutManager(2,
                    StaggeredGridLayoutManager.VERTICAL);
            contentRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                        @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Only BaseWaterfallProductItemCard views in a staggered grid get offsets; the
                    // strip, footers and other rows keep zero.
                    if (isWaterfallCard(view) && parent.getLayoutManager() instanceof StaggeredGridLayoutManager &&
                            view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view
                                .getLayoutParams();
                        int i = layoutParams.getSpanIndex();
                        // Even span (left column) gets 12dp outside and 4.5dp inside; odd span
                        // mirrors it, so the gap between columns is 9dp, equal to the 9dp bottom
                        // gap.
                        if ((i & 1) == 0) {//偶数
                            outRect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 12.0F);
                            outRect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 4.5F);
                        } else {//奇数
                            outRect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 12.0F);
                            outRect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 4.5F);
                        }
                        outRect.bottom = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 9.0F);
                    }
                }

                private boolean isWaterfallCard(View view) {
                    return view instanceof BaseWaterfallProductItemCard;
                }
            });
            contentRecycler.setLayoutManager(gridLayoutManager);
        }
    }

    /**
     * Each action key from the arguments goes to presenter.setPriceArea with empty text; without
     * keys or presenter nothing happens.
     */
    private void applyActionKeys() {
        if (presenter != null && !BeanUtils.isEmpty(actionKeys)) {
            for (String actionKey : actionKeys) {
                presenter.setPriceArea(actionKey, "");
            }
        }
    }

    /**
     * Turns the price argument pair into a range value and label, only when both are non-empty.
     */
    private void applyPriceRange() {
        if (!TextUtils.isEmpty(priceMin) && !TextUtils.isEmpty(priceMax)) {
            StringBuilder priceRange = new StringBuilder();
            String str = null;
            // "1000" and "及以上" give "1000-99999" and "1000以上"; "及以下" and "2000" give "0-2000" and
            // "2000以下"; "1000" and "2000" give "1000-2000" for both; both markers give an empty
            // value and null label.
            if (!TextUtils.equals(priceMin, "及以下") && TextUtils.equals(priceMax, "及以上")) {
                priceRange.append(priceMin)
                        .append("-")
                        .append("99999");
                str = priceMin + "以上";
            } else if (TextUtils.equals(priceMin, "及以下") && !TextUtils.equals(priceMax, "及以上")) {
                priceRange.append("0")
                        .append("-")
                        .append(priceMax);
                str = priceMax + "以下";
            } else if (!TextUtils.equals(priceMin, "及以下") && !TextUtils.equals(priceMax, "及以上")) {
                priceRange.append(priceMin)
                        .append("-")
                        .append(priceMax);
                str = priceRange.toString();
            }
            if (presenter != null) {
                presenter.updateChosenTag(priceRange.toString(),
                        str);
            }
        }
    }

    private void applySortParams() {
        if (presenter == null) {
            return;
        }
        // "desc" gives index 2 and any other non-empty value index 1; setBrandFilter gets the
        // value and label, and the gap sort is cleared.
        if (!TextUtils.isEmpty(priceSort)) {
            synthesizeIndex = TextUtils.equals(priceSort,
                    "desc") ? 2 : 1;
            presenter.setBrandFilter(priceSort,
                    getSortNames()[synthesizeIndex]);
            presenter.clearGapPriceSort("",
                    "");
        }
        // A gap sort sets index 3 and goes to setCategoryFilter, and setTagFilter gets empty
        // strings; it runs after the price sort, so with both arguments index 3 is shown.
        if (!TextUtils.isEmpty(gapPriceSort)) {
            synthesizeIndex = 3;
            presenter.setCategoryFilter(gapPriceSort,
                    getSortNames()[synthesizeIndex]);
            presenter.setTagFilter("",
                    "");
        }
    }

    /**
     * Passes typeId with title to setKeyword, brandId with brandName to applyFilter and modelId
     * with modelName to setPriceFilter; requestSearchResult later sends getKeyword() as type_id,
     * getPropertyIds() as brand_id and getCategoryId() as model_id.
     */
    private void applyBrandTypeModel() {
        if (presenter != null) {
            presenter.setKeyword(typeId,
                    title);
            presenter.applyFilter(brandId,
                    brandName);
            presenter.setPriceFilter(modelId,
                    modelName);
        }
    }

    private void applyPropStr() {
        // propStr must contain ":" and split into exactly two parts: "12:34" selects value "34" of
        // property "12" with propName as its label; "12:34:56" is ignored.
        if (propName != null && propStr != null && propStr.contains(":")) {
            String[] split = propStr.split(":");
            if (split.length == 2) {
                presenter.checkFilterValid(split[0],
                        null,
                        split[1],
                        propName, null);
            }
        }
    }

    /**
     * Opens the price pop-up from cached options; without them it requests the options unless a
     * price request is already running.
     */
    private void showPriceOrRequest() {
        if (!BeanUtils.isEmpty(priceFilters)) {
            showPriceFilter();
        } else if (presenter != null) {
            if (isRequestRunning(priceRequestId)) {
                return;
            }
            // The answer comes back as 352263, which onResponseSuccess sends to
            // onPriceFilterLoaded; that caches the options and opens the pop-up.
            priceRequestId = presenter.countTagItems(new HashMap<>(), 352263);
        }
    }

    /**
     * Shows the price pop-up under the price tab with the cached options and the current range.
     */
    private void showPriceFilter() {
        FilterPricePopup pricePopup = filterDialogHolder.showPricePopup(context,
                filtrateCondition.getTvPrice(),
                priceFilters,
                filterBean -> {
                    // A choice stores the value and label through updateChosenTag, notifies
                    // listeners, reloads page 1 and tracks "价格".
                    if (presenter != null) {
                        presenter.updateChosenTag(filterBean.getValue(),
                                filterBean.getStr());
                        notifyFilterChanged();
                        resetListState();
                        NewProductFilterDataTrackerBean bean = new NewProductFilterDataTrackerBean();
                        ArrayList<String> priceRange = new ArrayList<>();
                        priceRange.add(filterBean.getValue());
                        bean.setPriceRange(priceRange);
                        trackFilterClick("价格",
                                buildFilterContent(),
                                null);
                    }
                });
        if (pricePopup != null) {
            // On close the price and property tabs look selected when a price range is stored,
            // plain otherwise.
            pricePopup.setOnDismissListener(() -> {
                if (presenter != null) {
                    if (TextUtils.isEmpty(presenter.getPriceArea())) {
                        updatePriceTab(3);
                        updatePropertyTab(3);
                    } else {
                        updatePriceTab(2);
                        updatePropertyTab(2);
                    }
                }
            });
            // setPopupPrice runs now and again from onCreated, so the pop-up gets the current
            // range also after it builds its content.
            pricePopup.setOnPopupCreateListener(new FilterPricePopup.OnPopupCreateListener() {
                @Override
                public void onCreated() {
                    setPopupPrice(pricePopup);
                }
            });
            setPopupPrice(pricePopup);
        }
    }

    /**
     * Shows the sort ranking pop-up at synthesizeIndex; a choice updates the sort state, the tab
     * label and page 1.
     */
    private void showSynthesizeFilter() {
        FilterComprehensiveRankingPopup rankingPopup = filterDialogHolder.showComprehensiveRankingPopup(context,
                filtrateCondition.getTvSynthesize(),
                synthesizeIndex,
                position -> {
                    if (presenter == null) {
                        return;
                    }
                    synthesizeIndex = position;
                    String sortName = getSortNames()[position];
                    // The calls mirror applySortParams: 1 and 2 clear the gap sort and pass "asc"
                    // or "desc" to setBrandFilter, 3 passes "desc" to setCategoryFilter and
                    // empties setTagFilter, 0 clears the gap sort and passes nulls to
                    // setTagFilter.
                    switch (position) {
                        case 1:
                            presenter.clearGapPriceSort("",
                                    "");
                            presenter.setBrandFilter("asc",
                                    sortName);
                            break;
                        case 2:
                            presenter.clearGapPriceSort("",
                                    "");
                            presenter.setBrandFilter("desc",
                                    sortName);
                            break;
                        case 3:
                            presenter.setCategoryFilter("desc",
                                    sortName);
                            presenter.setTagFilter("",
                                    "");
                            break;
                        case 0:
                            presenter.clearGapPriceSort("",
                                    "");
                            presenter.setTagFilter(null,
                                    null);
                            break;
                        default:
                            break;
                    }
                    filtrateCondition.getTvSynthesize()
                            .setText(sortName);
                    notifyFilterChanged();
                    resetListState();
                    trackFilterClick("综合排序",
                            buildFilterContent(),
                            null);
                });
        if (rankingPopup != null) {
            rankingPopup.setOnDismissListener(() -> {
                if (presenter != null) {
                    String synthesize = filtrateCondition.getTvSynthesize()
                            .getTextView()
                            .getText()
                            .toString()
                            .trim();
                    // Plain style only when no price or gap sort is stored and the label differs
                    // from "综合排序"; every other case gets the selected style.
                    if (TextUtils.isEmpty(presenter.getPriceSort()) &&
                            TextUtils.isEmpty(presenter.getGapPriceSort()) &&
                            !TextUtils.equals(synthesize,
                                    "综合排序")) {
                        updateSynthesizeTab(3);
                    } else {
                        updateSynthesizeTab(2);
                    }
                }
            });
        }
    }

    private void showFiltrateBrandDialog() {
        // The dialog uses the child fragment manager, which needs the fragment to be added.
        if (!isAdded()) {
            return;
        }
        filterDialogHolder.showFiltrateBrandDialog(getChildFragmentManager(),
                presenter,
                fragmentBrandIds,
                fragmentTypeIds,
                data -> {
                    // A null choice (dialog closed without picking) changes nothing.
                    if (data != null) {
                        Logger2.debug(tag,
                                "type=" + data.getType_id() + "brand=" +
                                        data.getBrand_id() + "model" + data.getModel_id());
                        if (presenter != null) {
                            presenter.startSearch();
                            // validateSearch decides whether the choice also resets sf to the "1"
                            // fallback.
                            if (presenter.validateSearch(data.getType_id(),
                                    data.getBrand_id(),
                                    data.getModel_id())) {
                                resetSfParams();
                            }
                            // The ids and names are reported to the presenter and the keyword is
                            // dropped, so the list searches by the chosen type, brand or model.
                            presenter.reportSearchEvent(data.getType_id(),
                                    data.getBrand_id(),
                                    data.getModel_id(),
                                    data.getType_name(),
                                    data.getBrand_name(),
                                    data.getModel_name());
                            keyword = null;
                        }

                        // On pavilion pages the chosen ids replace the argument id lists sent as
                        // brand_id_str and type_id_str.
                        if (isBrandPavilionType()) {
                            brandIdStr = data.getBrand_id();
                            typeIdStr = data.getType_id();
                        }
                        // Pavilion pages mark the sort tab selected only for a real model (not
                        // empty or "0"); other pages mark it for any choice.
                        if (isBrandPavilionType()) {
                            if (!BeanUtils.isEmpty(data.getModel_id()) && !TextUtils.equals(data.getModel_id(),
                                    "0")) {
                                updateSortTab(2);
                            } else {
                                updateSortTab(3);
                            }
                        } else {
                            updateSortTab(2);
                        }
                        notifyFilterChanged();
                        resetListState();
                        requestBrandRecommend();
                        requestBanner();
                        // Tracking uses the tile name when the dialog came from a tile, "机型"
                        // otherwise, and sends is_bottom "1" only in the tile case.
                        String iconName4TopDialog = iconName;
                        if (iconName4TopDialog == null) {
                            iconName4TopDialog = "机型";
                        }
                        String sf = this.iconName != null ? "1" : null;
                        trackFilterClick(iconName4TopDialog, buildFilterContent(), sf);
                    }
                });
    }

    /**
     * An out card in the list sets filters by its combine type, keeps its sf for the next request,
     * and tracks by content type.
     */
    private void onOutCardClick(ProductSearchResultBean.OutCardData.ContentBean data) {
        // Both values stay in fields: sf goes into the next search request, and combineType
        // decides later whether removing a tag clears sf.
        combineType = data.getCombine_type();
        sf = data.getSf();
        // Types "a" to "c" set type, brand and model filters; "d" applies the card's props pair;
        // any other value only tracks.
        switch (StringUtils.nullToEmpty(combineType)) {
            case "a":
            case "b":
            case "c":
                applyCardFilter(data);
                break;
            case "d":
                applyCardProps(data);
                break;
        }
        // Content type "1" tracks a recommended search word and "2" a module click; other types
        // send only the filter tracking below.
        String type = data.getContentType();
        if (TextUtils.equals("1",
                type)) {
            SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance()
                    .newSensorData("search_goods");
            sensorData.withPageInfoId("page_id", getPageInfo());
            sensorData.withString("operation_area", "10017.2");
            sensorData.withString("search_word", data.getKeyword());
            sensorData.withString("is_list", "1");
            sensorData.withString("search_type", "推荐搜索词");
            sensorData.withString("business_type", "5");
            sensorData.track();
        } else if (TextUtils.equals("2",
                type)) {
            SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance()
                    .newSensorData("click_app");
            sensorData.withPageInfoId("page_id", getPageInfo());
            sensorData.withString("operation_module", data.getKeyword());
            sensorData.withString("operation_area", "10017.1");
            sensorData.track();
        }
        trackFilterClick(data.getKeyword(),
                buildFilterContent(),
                null);
    }

    /**
     * Brand tiles just open the type/brand/model dialog; iconName was set before, so the choice is
     * tracked under the tile's name.
     */
    private void onBrandRecommendClick(ProductSearchResultBrandBean.RecommendBrandInfo info) {
        showFiltrateBrandDialog();
    }

    /**
     * Applies the most specific id on the tile: a model sets type, brand and model; a brand sets
     * type and brand; a type sets type; otherwise the selected tags are cleared.
     */
    private void onProductRecommendClick(ProductSearchResultBrandBean.RecommendBrandInfo item) {
        if (presenter == null) {
            return;
        }
        String typeId = item.getType_id();
        String brandId = item.getBrand_id();
        String modelId = item.getModel_id();
        String iconName = item.getIcon_name();
        // Ids count only when non-empty and not "0": a tile with type "1", brand "2" and model "0"
        // sets type and brand, with the tile name as brand label.
        if (!TextUtils.isEmpty(modelId) && !TextUtils.equals(modelId,
                "0")) {// 机型
            presenter.setKeyword(typeId,
                    null);
            presenter.applyFilter(brandId,
                    null);
            presenter.setPriceFilter(modelId,
                    iconName);
        } else if (!TextUtils.isEmpty(brandId) && !TextUtils.equals(brandId,
                "0")) {// 品牌
            presenter.setKeyword(typeId,
                    null);
            presenter.applyFilter(brandId,
                    iconName);
        } else if (!TextUtils.isEmpty(typeId) && !TextUtils.equals(typeId,
                "0")) {// 类型
            presenter.setKeyword(typeId,
                    iconName);
        } else {
            presenter.clearSelectedTags();
        }
        // Any tile choice marks the sort tab selected, drops the keyword and resets sf before
        // reloading list, strip and banner.
        updateSortTab(2);
        keyword = null;
        resetSfParams();
        notifyFilterChanged();
        resetListState();
        requestBrandRecommend();
        requestBanner();
        trackFilterClick(item.getIcon_name(),
                buildFilterContent(),
                "1");
    }

    /**
     * More-filter tiles open the same condition filter screen as the property tab.
     */
    private void onFiltrateMoreClick(ProductSearchResultBrandBean.RecommendBrandInfo info) {
        showPropertyFilter();
    }

    private void trackOperatorClick(ProductSearchResultBrandBean.RecommendBrandInfo info) {
        //点击操作区运营位  10017.4
        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance()
                .newSensorData("click_app");
        sensorData.withPageInfoId("page_id", getPageInfo());
        sensorData.withString("operation_area", "10017.4");
        sensorData.withString("operation_module", info.getPnName());
        sensorData.track();
    }

    /**
     * Property tiles toggle one property value and reload only when the filter list changed.
     */
    private void onPropertyRecommendClick(ProductSearchResultBrandBean.RecommendBrandInfo item) {
        if (presenter == null) {
            return;
        }
        boolean changed = false;
        ProductSearchResultBrandBean.FiltrateProperty property = item.getFilter_data();
        if (property != null) {
            // checkFilterValid returns whether the filter changed; the tile is tracked either way
            // once it has filter data.
            changed = presenter.checkFilterValid(property.getPnid(),
                    property.getPn_name(),
                    property.getPvid(),
                    property.getPv_name(), null);
            trackFilterClick(item.getIcon_name(),
                    buildFilterContent(),
                    "1");
        }
        if (changed) {
            updatePropertyTab(2);
            notifyFilterChanged();
            resetListState();
            requestBrandRecommend();
        }
    }

    /**
     * Tracks a choice in the operator pop-up; skipped without a context or when the filter content
     * is empty or "{}".
     */
    private void trackOperatorFilter(String type, String operationModule, String is_bottom) {
        if (context == null) return;
        if (BeanUtils.isEmpty(operationModule)) return;
        if (TextUtils.equals("{}", operationModule)) return;
        //智能推荐点击相应筛选统计
        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance()
                .newSensorData("click_filter_goods");
        sensorData.withPageInfoId("page_id", getPageInfo());
        sensorData.withString("operation_module", type);
        sensorData.withString("filter_content", operationModule);
        sensorData.withString("operation_area", "10017.4");
        sensorData.withString("operation_module_name", is_bottom);
        sensorData.track();
    }

    /**
     * Tracks a filter change with the filter JSON from buildFilterContent; skipped without a
     * context or when that content is null, empty or "{}", so a change that leaves no filters is
     * not tracked.
     */
    private void trackFilterClick(String type, String operationModule, String is_bottom) {
        if (context == null) return;
        if (BeanUtils.isEmpty(operationModule)) return;
        if (TextUtils.equals("{}", operationModule)) return;
        //点击筛选item--神策数据上报
        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance()
                .newSensorData("click_filter_goods");
        sensorData.withPageInfoId("page_id", getPageInfo());
        sensorData.withString("operation_module", type);
        sensorData.withString("filter_content", operationModule);
        sensorData.withString("is_bottom", is_bottom);
        sensorData.withString("brand_room_id", brandHallId);
        sensorData.withString("brand_room_name", brandHallName);
        sensorData.withString("operation_area", getOperationAreaCode());
        sensorData.track();
    }

    /**
     * Applies an out card of combine type "a" to "c": clears the current type, brand, model, price
     * and tags, then sets the card's ids.
     */
    private void applyCardFilter(ProductSearchResultBean.OutCardData.ContentBean data) {
        String type_id = data.getType_id();
        String brand_id = data.getBrand_id();
        String model_id = data.getModel_id();
        // Everything is cleared first, so the card replaces the filters instead of adding to them,
        // and the price and property tabs are drawn plain.
        presenter.clearSelectedTags();
        presenter.startSearch();
        presenter.loadNextPage();
        presenter.updatePriceRange(null, null);
        updatePriceTab(3);
        updatePropertyTab(3);
        // Each id is applied only when non-empty and not "0"; a card with all three sets model,
        // brand and type.
        if (!TextUtils.isEmpty(model_id) && !TextUtils.equals(model_id,
                "0")) {// 机型
            presenter.setPriceFilter(model_id,
                    data.getModel_name());
        }
        if (!TextUtils.isEmpty(brand_id) && !TextUtils.equals(brand_id,
                "0")) {// 品牌
            presenter.applyFilter(brand_id,
                    data.getBrand_name());
        }
        if (!TextUtils.isEmpty(type_id) && !TextUtils.equals(type_id,
                "0")) {// 类型
            presenter.setKeyword(type_id,
                    data.getType_name());
        }
        // sfParam is cleared but sf keeps the card's value set in onOutCardClick, so the reload
        // sends the card's sf.
        keyword = null;
        sfParam = null;
        updateSortTab(2);
        notifyFilterChanged();
        resetListState();
        requestBrandRecommend();
        requestBanner();
    }

    /**
     * 操作区
     *
     * @param item
     * @param position
     */
    private void showOperatorPopup(final ProductSearchResultBrandBean.RecommendBrandInfo item, View clickView,
            BaseQuickAdapter baseQuickAdapter, int position) {
        // The presenter builds and shows the pop-up; the callbacks lock the list while it is open,
        // reload on confirm and recolour the property tab on close.
        if (presenter != null) {
            presenter.showOperatorPopup(filterDialogHolder, item, clickView, baseQuickAdapter, position, prevPosition,
                    new IOperatorPopupCallBack() {
                        @Override
                        public void onConfirm() {
                            // A confirmed choice reloads page 1 and tracks the tile name, the
                            // filter content and the chosen tag name.
                            notifyFilterChanged();
                            resetListState();
                            if (item != null) {
                                trackOperatorFilter(item.getPnName(),
                                        buildFilterContent(),
                                        getOperatorTagName());
                            }
                        }

                        @Override
                        public void onPopupShow() {
                            // List scrolling is locked while the pop-up is open and unlocked when
                            // it closes.
                            setListScrollEnabled(false);
                        }

                        @Override
                        public void onPopupDismiss() {
                            refreshPropertyTab(6);
                            setListScrollEnabled(true);
                        }
                    });
        }
    }

    /**
     * Null without a presenter, which trackOperatorFilter sends as an empty operation_module_name.
     */
    private String getOperatorTagName() {
        if (presenter != null) {
            return presenter.getOperatorTagName();
        }
        return null;
    }

    /**
     * Tile positions of the previous and current operator pop-up; both start at -1.
     */
    private int prevPosition = -1;
    private int currentPosition = -1;

    /**
     * Resolves a display name for the id-only arguments: starts from title and narrows through the
     * matching type, brand and model in the answer.
     */
    private void onFiltrateBrandLoaded(RespInfo respInfo) {
        String brandName = title;
        FiltrateBrandDataResp brandDataResp = parseData(respInfo);
        if (brandDataResp != null && brandDataResp.getData() != null) {
            List<FiltrateTypeData> dataList = brandDataResp.getData();
            if (!BeanUtils.isEmpty(dataList)) {
                // With typeId "1", brandId "2" and modelId "3", a match on all three gives the
                // model's name; a matching type without the brand gives the type's name; no
                // matching type keeps title.
                for (FiltrateTypeData typeData : dataList) {
                    if (TextUtils.equals(typeData.getType_id(),
                            typeId)) {
                        brandName = typeData.getType_name();
                        ArrayList<FiltrateBrandData> infos = typeData.getInfo();
                        if (!BeanUtils.isEmpty(infos)) {
                            for (FiltrateBrandData brand : infos) {
                                if (TextUtils.equals(brand.getBrand_id(),
                                        brandId)) {
                                    brandName = brand.getBrand_name();
                                    ArrayList<FiltrateModelData> models = brand.getInfo();
                                    if (!BeanUtils.isEmpty(models)) {
                                        for (FiltrateModelData model : models) {
                                            if (TextUtils.equals(model.getModel_id(),
                                                    modelId)) {
                                                brandName = model.getModel_name();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resolved name becomes the type label so the chosen tag shows a name instead of an
        // id.
        if (presenter != null) {
            presenter.setKeyword(typeId,
                    brandName);
        }
        notifyFilterChanged();
    }

    private void onUserVsLoaded(RespInfo respInfo) {
        UserVsAndCollectBean dataBean = parseData(respInfo);
        userVsBean = dataBean;
        // userVsBean is replaced even by an empty answer, in which case applyVsState leaves later
        // rows unmarked.
        if (dataBean == null || dataBean.getData() == null) {
            return;
        }
        List<String> vs = userVsBean.getData()
                .getVs();
        // Re-marks the rows already shown: "2" for products in the compare list, "1" for the rest,
        // then redraws the whole list.
        if (contentAdapter != null && vs != null) {
            for (ProductSearchResultBean.ProductSearchResult item : (List<ProductSearchResultBean.ProductSearchResult>) contentAdapter.getData()) {
                if (vs.contains(item.getProduct_id())) {
                    item.setIs_vs("2");
                } else {
                    item.setIs_vs("1");
                }
            }
            contentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies a props card ("pnid:pvid" in props, label in key) and reloads when the filter
     * changed.
     */
    private void applyPropStrFromSearch(String props, String key) {
        if (presenter == null || TextUtils.isEmpty(props) || TextUtils.isEmpty(key)) {
            return;
        }
        // The label is kept so clearSfIfMatch can clear sf when the user removes this tag.
        lastSearchProps = key;
        boolean success = false;
        if (!BeanUtils.isEmpty(props) && props.contains(":")) {
            String[] split = props.split(":");
            if (split.length == 2) {
                success = presenter.checkFilterValid(split[0],
                        null,
                        split[1],
                        key, null);
            }
        }
        if (success) {
            updatePropertyTab(2);
            notifyFilterChanged();
            resetListState();
            requestBrandRecommend();
        }
    }

    /**
     * Ids returned by the presenter for running requests, used to skip or cancel a repeat of the
     * same request.
     */
    private int priceRequestId;
    private int userRequestId;
    private int searchRequestId;
    private int brandRequestId;

    /**
     * Routes each answer by the request code the presenter call was given; unknown codes are
     * ignored.
     */
    @Override
    public void onResponseSuccess(RespInfo respInfo, int threadType) {
        switch (threadType) {
            case 352263:
                onPriceFilterLoaded(respInfo);
                break;
            case 352267:
                onFilterPropertyLoaded(respInfo);
                break;
            case 352266:
                onFiltrateBrandLoaded(respInfo);
                break;
            case 352259:
                onUserVsLoaded(respInfo);
                break;
            case 352265:
                // The arrival notice only needs a toast; no data is read.
                showToast("上架后会第一时间通知您哦~");
                break;
            case 352257:
                onSearchResultLoaded(respInfo);
                break;
            case 352262:
                // A successful compare request flips the row at contrastPosition.
                toggleContrast();
                break;
            case 352264:
                onBrandRecommendLoaded(respInfo);
                break;
            case 352261:
                onBannerLoaded(respInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Caches the price options and opens the pop-up only when the answer has options; an empty
     * answer leaves the tab open-styled with no pop-up.
     */
    private void onPriceFilterLoaded(RespInfo respInfo) {
        NewBaseResponse<FilterPriceBean> priceResponse = parseData(respInfo);
        if (priceResponse != null && priceResponse.data != null && !BeanUtils.isEmpty(priceResponse.data.getPriceFilter())) {
            priceFilters = priceResponse.data.getPriceFilter();
            showPriceFilter();
        }
    }

    /**
     * Selects every returned property value whose name is in pvNameList, then notifies listeners
     * once; no reload is requested here.
     */
    private void onFilterPropertyLoaded(RespInfo respInfo) {
        FilterPropertyBean propertyBean = parseResponse(respInfo);
        if (propertyBean != null && !BeanUtils.isEmpty(propertyBean.getMain())) {
            for (FilterPropertyBean.MainBean mainBean : propertyBean.getMain()) {
                List<FilterPropertyBean.MainBean.FilterDataBean> filterDataBeans = mainBean.getFilter_data();
                if (!BeanUtils.isEmpty(filterDataBeans)) {
                    for (FilterPropertyBean.MainBean.FilterDataBean dataBean : filterDataBeans) {
                        if (!BeanUtils.isEmpty(pvNameList)) {
                            if (pvNameList.contains(dataBean.getPv_name()) && presenter != null) {
                                presenter.checkFilterValid(dataBean.getPnid(),
                                        dataBean.getPn_name(),
                                        dataBean.getPvid(),
                                        dataBean.getPv_name(), null);
                            }
                        }
                    }
                }
            }
            notifyFilterChanged();
        }
    }

    /**
     * Gives the pop-up the stored range value and label so the matching option shows as chosen.
     */
    private void setPopupPrice(FilterPricePopup pricePopup) {
        if (presenter != null) {
            String mCurrentMaxPrice = presenter.getPriceArea();
            String mCurrentPriceStr = presenter.getPriceAreaTag();
            FilterPriceBean.PriceFilterBean currBean = new FilterPriceBean.PriceFilterBean();
            currBean.setValue(mCurrentMaxPrice);
            currBean.setStr(mCurrentPriceStr);
            pricePopup.setPrice(currBean);
        }
    }

    /**
     * Starts a fresh list for new filters: drops keywordType when the keyword is gone, reports the
     * old list's exposures, leaves the appended section, then requests page 1.
     */
    private void resetListState() {
        if (keyword == null) {
            keywordType = null;
        }
        // Exposures must be reported before the refresh, because onSearchResultLoaded resets both
        // exposure indexes and the old rows are removed.
        reportExposure();
        isYourLike = null;
        appendStartIndex = -1;
        requestFirstPage();
    }

    /**
     * The only place that sets isRefresh true, so only these answers replace the product rows.
     */
    private void requestFirstPage() {
        pageNumber = 1;
        isRefresh = true;
        requestSearchResult();
    }

    /**
     * A type-6 row added on an empty first page.
     */
    private void addLoadingFooterItem() {
        ProductSearchResultBean.ProductSearchResult footer = new ProductSearchResultBean.ProductSearchResult();
        footer.setItemType(6);
        contentAdapter.addData(footer);
    }

    /**
     * Removes the last type-5 footer before appending the next page; returns whether one was
     * removed.
     */
    private boolean removeLoadingFooter() {
        boolean hasChanged = false;
        int footerIndex = -1;
        for (int i = 0; i < contentAdapter.getData()
                .size(); i++) {
            if (((ProductSearchResultBean.ProductSearchResult) contentAdapter.getData()
                    .get(i))
                    .getItemType() == 5) {
                footerIndex = i;
            }
        }
        if (footerIndex != -1 && footerIndex >= 0) {
            contentAdapter.remove(footerIndex);
            hasChanged = true;
        }
        return hasChanged;
    }

    /**
     * Builds the search request from the presenter's filter state and the fragment's fields and
     * sends it with code 352257.
     */
    public void requestSearchResult() {
        if (presenter == null) {
            Logger2.debug(tag, "getPreciseSearchResult presenter is null");
            return;
        }
        searchRequestCount++;
        // Runs before the map is built; on pavilion pages the first call does nothing.
        collectTrackParams();
        //筛选请求
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(pageNumber));
        map.put("group_id", getGroupId2());
        // Keys follow the presenter getters: sort type to is_list_activity_v1, sort order to
        // prop_str, category id to model_id, property ids to brand_id, keyword to type_id (except
        // on pavilion pages), price area to price_range.
        if (!TextUtils.isEmpty(presenter.getSortType())) {
            map.put("is_list_activity_v1", presenter.getSortType());
        }
        if (!TextUtils.isEmpty(presenter.getSortOrder())) {
            map.put("prop_str", presenter.getSortOrder());
        }
        if (!TextUtils.isEmpty(presenter.getGapPriceSort())) {
            map.put("gap_price_sort", presenter.getGapPriceSort());
        }
        if (!TextUtils.isEmpty(presenter.getPriceSort())) {
            map.put("price_sort", presenter.getPriceSort());
        }
        if (!TextUtils.isEmpty(presenter.getCategoryId())) {
            map.put("model_id", presenter.getCategoryId());
        }
        if (!TextUtils.isEmpty(presenter.getPropertyIds())) {
            map.put("brand_id", presenter.getPropertyIds());
        }
        if (!isBrandPavilionType() && !TextUtils.isEmpty(presenter.getKeyword())) {
            map.put("type_id", presenter.getKeyword());
        }
        if (!TextUtils.isEmpty(presenter.getPriceArea())) {
            map.put("price_range", presenter.getPriceArea());
        }
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(keywordType)) {
            map.put("keyword_type", keywordType);
        }
        // from_page is "2" in the search activity, "4" on pavilion pages and absent elsewhere.
        if (ProductSearchResultCoreHelper.isSearchActivity(context)) {
            map.put("from_page", "2");
        } else if (isBrandPavilionType()) {
            map.put("from_page", "4");
        }
        if (!TextUtils.isEmpty(listType)) {
            map.put("list_type", listType);
        }
        if (!TextUtils.isEmpty(isYourLike)) {
            map.put("is_your_like", isYourLike);
        }
        TextUtils.isEmpty(brandBonusId);
        if (!TextUtils.isEmpty(typeIdStr)) {
            map.put("type_id_str", typeIdStr);
        }
        if (!TextUtils.isEmpty(brandIdStr)) {
            map.put("brand_id_str", brandIdStr);
        }
        // Each active action filter is sent as its key with value "1".
        List<ProductSearchResultParams.ProductActionParams> actionParams = presenter.getActionParams();
        if (!BeanUtils.isEmpty(actionParams)) {
            for (ProductSearchResultParams.ProductActionParams actionParam : actionParams) {
                map.put(actionParam.getKey(),
                        "1");
            }
        }
        // sf from a card wins; sfParam is sent only when sf is empty.
        if (!TextUtils.isEmpty(sf)) {
            map.put("sf", sf);
        } else if (!TextUtils.isEmpty(sfParam)) {
            map.put("sf", sfParam);
        }
        // The source key saved from the previous answer's app_infos is sent back with each
        // request.
        map.put("app_infos", ProductSourceParamsHelper.getSourceKey());
        // A newer search replaces one still running, so a slow old page cannot arrive after the
        // new one.
        if (isRequestRunning(searchRequestId)) {
            cancelRequest(searchRequestId);
        }
        if (presenter != null)
            searchRequestId = presenter.getSearchResult(map,
                    352257);
    }

    /**
     * Drops the card's sf and falls back to "1".
     */
    private void resetSfParams() {
        sf = null;
        sfParam = "1";
    }

    /**
     * Resets sf to the "1" fallback unless it came from a props card; with no card sf nothing
     * changes.
     */
    private void clearSfIfNotProps() {
        if (sf != null && !"d".equals(combineType)) {
            sf = null;
            sfParam = "1";
        }
    }

    /**
     * Clears both values so no sf is sent.
     */
    private void clearSfParams() {
        sf = null;
        sfParam = null;
    }

    /**
     * Rebuilds the recommendation strip: removes old strip rows, applies the answer's filter info
     * when a keyword is set, sizes and types the tiles, adds a more tile and puts the new strip at
     * index 0.
     */
    private void onBrandRecommendLoaded(RespInfo respInfo) {
        if (presenter == null) {
            return;
        }
        boolean hasPropertyRecommend = false;

        // Old strip rows are removed in place; the first one also tells whether it held property
        // tiles (first tile with a property name), which suppresses the shortcut exposure below.
        Iterator<ProductSearchResultBean.ProductSearchResult> iterator = contentAdapter.getData()
                .iterator();
        while (iterator.hasNext()) {
            ProductSearchResultBean.ProductSearchResult result = iterator.next();
            if (result.getItemType() == 7) {
                if (!hasPropertyRecommend) {
                    List<ProductSearchResultBrandBean.RecommendBrandInfo> brandBeanList = result.getBrandRecommend();
                    hasPropertyRecommend = brandBeanList != null && !brandBeanList.isEmpty() &&
                            !TextUtils.isEmpty(brandBeanList.get(0)
                                    .getPnName());
                }
                iterator.remove();
            }
        }

        ProductSearchResultBrandBean brandBean = parseData(respInfo);
        if (brandBean != null && brandBean.getData() != null) {
            ProductSearchResultBrandBean.DataBean brandBeanData = brandBean.getData();
            // With a keyword, filter_info turns the search word into type, brand or model filters
            // by the same model > brand > type order as the tiles, labelled with title.
            if (!TextUtils.isEmpty(keyword)) {
                ProductSearchResultBrandBean.ProductParams params = brandBeanData.getFilter_info();
                if (params != null) {
                    String typeId = params.getType_id();
                    String brandId = params.getBrand_id();
                    String modelId = params.getModel_id();
                    if (!TextUtils.isEmpty(modelId) && !TextUtils.equals(modelId,
                            "0")) {
                        presenter.setKeyword(typeId,
                                title);
                        presenter.applyFilter(brandId,
                                null);
                        presenter.setPriceFilter(modelId,
                                null);
                    } else if (!TextUtils.isEmpty(brandId) && !TextUtils.equals(brandId,
                            "0")) {
                        presenter.setKeyword(typeId,
                                title);
                        presenter.applyFilter(brandId,
                                null);
                    } else if (!TextUtils.isEmpty(typeId) && !TextUtils.equals(typeId,
                            "0")) {
                        presenter.setKeyword(typeId,
                                title);
                    }
                }
            }
            // Type "2" marks a top-page strip, whose property tiles become operator tiles (type 9)
            // instead of property tiles (type 7).
            boolean isTopPageType = TextUtils.equals(brandBeanData.getType(),
                    "2");
            List<ProductSearchResultBrandBean.RecommendBrandInfo> recommendList =
                    brandBeanData.getList();
            if (recommendList != null && !recommendList.isEmpty()) {
                if (!hasPropertyRecommend && isTopPageType) {
                    trackShortcutFilterShow(recommendList);
                }

                // Four tiles share the width minus 70dp, and the picture is the tile minus 28dp:
                // with a 1080px screen and 3px per dp, (1080 - 210) / 4 = 217, picture 217 - 84 =
                // 133, height 126 + 133 = 259.
                int windowsWidth = getScreenWidth();
                int itemWidth = (windowsWidth - Dimen2Utils.dpToPx(context,
                        70)) / 4;
                int itemHeight = Dimen2Utils.dpToPx(context,
                        42);
                int itemImgWidth = itemWidth - Dimen2Utils.dpToPx(context,
                        28);
                int itemImgHeight = itemImgWidth;
                // Model tiles are 108dp wide when icon_width is "2", 64dp otherwise, and 92dp
                // high.
                int modelWidth = Dimen2Utils.dpToPx(context,
                        TextUtils.equals(brandBeanData.getIcon_width(),
                                "2") ? 108 : 64);
                int modelHeight = Dimen2Utils.dpToPx(context,
                        92);
                itemHeight += itemImgHeight;
                Logger2.debug(tag,
                        new StringBuffer().append("windowsWidth-->")
                                .append(windowsWidth)
                                .append(" itemWidth->")
                                .append(itemWidth)
                                .append(" itemHeight-->")
                                .append(itemHeight)
                                .append(" itemImgWidth-->")
                                .append(itemImgWidth)
                                .append(" itemImgHeight-->")
                                .append(itemImgHeight)
                                .toString());
                // moreType and moreRecommendType are overwritten by each typed tile, so the last
                // typed tile decides which more tile is added and the strip's recommend type.
                int moreType = -1;
                int moreRecommendType = -1;
                for (ProductSearchResultBrandBean.RecommendBrandInfo recommendBrandInfo : recommendList) {
                    ProductSearchResultBrandBean.FiltrateProperty filtrateProperty = recommendBrandInfo
                            .getFilter_data();
                    recommendBrandInfo.setItemWidth(itemWidth);
                    recommendBrandInfo.setItemHeight(itemHeight);
                    recommendBrandInfo.setItemImgWidth(itemImgWidth);
                    recommendBrandInfo.setItemImgHeight(itemImgHeight);
                    recommendBrandInfo.setModelWidth(modelWidth);
                    recommendBrandInfo.setModelHeight(modelHeight);
                    String type_id = recommendBrandInfo.getType_id();
                    String brand_id = recommendBrandInfo.getBrand_id();
                    String model_id = recommendBrandInfo.getModel_id();
                    // Tiles with filter data, property params or tags are property tiles; the rest
                    // are model, brand or type tiles by the most specific id that is not empty or
                    // "0". A tile matching none keeps its item type.
                    if (filtrateProperty != null || BeanUtils.isNotEmpty(recommendBrandInfo.getPropertyParams()) ||
                            BeanUtils.isNotEmpty(recommendBrandInfo.getTagList())) {
                        if (isTopPageType) {
                            recommendBrandInfo.setItemType(9);
                            if (presenter != null) {
                                presenter.initOperatorInfo(recommendBrandInfo);
                            }
                            moreType = 10;
                            moreRecommendType = 9;
                        } else {
                            recommendBrandInfo.setItemType(7);
                            moreType = 8;
                            moreRecommendType = 7;
                        }
                    } else if (!TextUtils.isEmpty(model_id) && !TextUtils.equals(model_id,
                            "0")) {
                        recommendBrandInfo.setItemType(5);
                        moreType = 6;
                        moreRecommendType = 5;
                    } else if (!TextUtils.isEmpty(brand_id) && !TextUtils.equals(brand_id,
                            "0")) {
                        recommendBrandInfo.setItemType(3);
                        moreType = 4;
                        moreRecommendType = 3;
                    } else if (!TextUtils.isEmpty(type_id) && !TextUtils.equals(type_id,
                            "0")) {
                        recommendBrandInfo.setItemType(1);
                        moreType = 2;
                        moreRecommendType = 1;
                    }
                }
                // Type, brand and model strips get a "机型" more tile only with 8 or more tiles;
                // property strips get a "筛选" tile whatever their size, labelled "更多筛选" for type 8
                // and "更多选项" for type 10.
                if ((moreType == 4 || moreType == 2 || moreType == 6) && recommendList.size() >= 8) {
                    ProductSearchResultBrandBean.RecommendBrandInfo recommendInfo = new
                            ProductSearchResultBrandBean.RecommendBrandInfo();
                    recommendInfo.setItemType(moreType);
                    recommendInfo.setIcon_name("机型");
                    recommendList.add(recommendInfo);
                } else if (moreType == 8 || moreType == 10) {
                    ProductSearchResultBrandBean.RecommendBrandInfo recommendInfo = new
                            ProductSearchResultBrandBean.RecommendBrandInfo();
                    recommendInfo.setItemType(moreType);
                    recommendInfo.setIcon_name("筛选");
                    recommendInfo.setMoreText(moreType == 8 ? "更多筛选" : "更多选项");
                    recommendList.add(recommendInfo);
                }
                ProductSearchResultBean.ProductSearchResult recommendResult = new
                        ProductSearchResultBean.ProductSearchResult();
                recommendResult.setItemType(7);
                recommendResult.setRecommendItemType(moreRecommendType);
                recommendResult.setBrandRecommend(recommendList);
                // List type "1" outside pavilion pages gives the strip a light two-colour
                // gradient; onSearchResultLoaded does the same when list_type arrives later.
                if (!isBrandPavilionType() && TextUtils.equals("1",
                        this.listType)) {
                    GradientDrawable mgd = new GradientDrawable();
                    mgd.setColors(new int[]{Color.parseColor("#FEFEFE"), Color.parseColor("#F7F8F9")});
                    mgd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    recommendResult.setBg(mgd);
                }
                if (!BeanUtils.isEmpty(brandBeanData.getList_activity_filter_v1())) {
                    recommendResult.setListActivityFilter(brandBeanData.getList_activity_filter_v1());
                }
                // The strip is inserted straight into the data list; the notifyDataSetChanged
                // below redraws it with the removal of the old rows.
                contentAdapter.getData()
                        .add(0, recommendResult);
            }
        }
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Reports the shortcut entry: tile property names joined with "," plus "更多选项", e.g.
     * "内存,颜色,更多选项".
     */
    private void trackShortcutFilterShow(List<ProductSearchResultBrandBean.RecommendBrandInfo> list) {
        StringBuilder builder = new StringBuilder();
        for (ProductSearchResultBrandBean.RecommendBrandInfo data : list) {
            builder.append(data.getPnName())
                    .append(",");
        }
        builder.append("更多选项");
        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance()
                .newSensorData("area_show");
        sensorData.withPageInfoId("page_id", getPageInfo());
        sensorData.withString("operation_area", "10017.4");
        sensorData.withString("operation_module", "快捷筛选入口");
        sensorData.withString("operation_module_name", builder.toString());
        sensorData.trackExposure();
    }

    /**
     * Handles a search answer: replaces or extends the rows, sets paging state, starts the second
     * request when needed, shows the correction line and schedules the exposure scan.
     */
    private void onSearchResultLoaded(RespInfo respInfo) {
        // A refresh resets the read label and both exposure indexes and removes every row but the
        // strip, then scrolls to the top.
        if (isRefresh) {
            lastReadPosition = -1;
            beforeExposureIndex = 0;
            afterExposureIndex = 0;
            List<ProductSearchResultBean.ProductSearchResult> values = contentAdapter.getData();
            Iterator<ProductSearchResultBean.ProductSearchResult> iterator = values.iterator();
            while (iterator.hasNext()) {
                if (iterator.next()
                        .getItemType() != 7) {
                    iterator.remove();
                }
            }
            contentAdapter.notifyDataSetChanged();
            contentRecycler.scrollToPosition(0);
        } else {
            // A next page only drops the loading footer before its rows are appended.
            removeLoadingFooter();
        }
        ProductSearchResultBean bean = parseData(respInfo);
        if (bean == null || bean.getData() == null) {
            handleEmptyResult();
        } else {
            ProductSearchResultBean.DataBean dataBean = bean.getData();
            // The answer's app_infos is saved and sent back by the next request.
            ProductSourceParamsHelper.saveSourceKey(dataBean.getApp_infos());
            listType = dataBean.getList_type();
            if (!isBrandPavilionType() && contentAdapter.getData() != null && BeanUtils.containIndex(
                    contentAdapter.getData(),
                    0) && ((ProductSearchResultBean.ProductSearchResult) contentAdapter.getData()
                    .get(0))
                    .getItemType() == 7 && TextUtils.equals(
                    "1",
                    listType)) {
                GradientDrawable mgd = new GradientDrawable();
                mgd.setColors(new int[]{Color.parseColor("#FEFEFE"), Color.parseColor("#F7F8F9")});
                mgd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                ((ProductSearchResultBean.ProductSearchResult) contentAdapter.getData()
                        .get(0))
                        .setBg(mgd);
            }

            // List type "1" gives the filter bar a white gradient with 10dp rounded top corners.
            if (TextUtils.equals(listType, "1")) {
                int chartRadius = Dimen2Utils.dpToPx(getContext(),
                        10);
                GradientDrawable gd = new GradientDrawable();
                gd.setColors(new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FEFEFE")});
                gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                gd.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                float[] mRadiusCompat = new float[]{chartRadius, chartRadius, chartRadius,
                        chartRadius, 0, 0, 0, 0};
                gd.setCornerRadii(mRadiusCompat);
                filtrateCondition.setBackground(gd);

            }
            List<ProductSearchResultBean.ProductSearchResult> resultList = dataBean.getFilterData();
            if (resultList == null || resultList.isEmpty()) {
                handleEmptyResult();
            } else {
                hasMorePages = true;
                // While is_your_like is active in the search activity, rows go to
                // appendSearchResults and the method returns here, so the correction line and the
                // delayed exposure scan are skipped for this answer.
                if (TextUtils.equals(isYourLike,
                        "1") && ProductSearchResultCoreHelper.isSearchActivity(context)) {
                    appendSearchResults(dataBean,
                            resultList);
                    return;
                } else {
                    if (BeanUtils.containIndex(resultList,
                            0)) {
                        productType = resultList.get(0)
                                .getProduct_type();
                    }
                    List<ProductSearchResultBean.ProductSearchResult> afterList = new ArrayList<>();
                    // The bonus text row (type 23) is added only above the first products in the
                    // search activity, when the list is empty or holds only the strip.
                    if ((BeanUtils.isEmpty(contentAdapter.getData()) ||
                            (contentAdapter.getData()
                                    .size() == 1 &&
                                    ((ProductSearchResultBean.ProductSearchResult) contentAdapter.getData()
                                            .get(0))
                                            .getItemType() == 7)) &&
                            !BeanUtils.isEmpty(dataBean.getProduct_list_bonus_text()) && ProductSearchResultCoreHelper.isSearchActivity(context)) {
                        ProductSearchResultBean.ProductSearchResult bonusResult = new ProductSearchResultBean.ProductSearchResult();
                        bonusResult.setItemType(23);
                        bonusResult.setProduct_list_bonus_text(dataBean.getProduct_list_bonus_text());
                        afterList.add(bonusResult);
                    }
                    boolean hasEnd = false;
                    for (ProductSearchResultBean.ProductSearchResult result : resultList) {
                        if (result == null) {
                            continue;
                        }
                        // A row with list_ab "20" in the search activity ends this page and starts
                        // the is_your_like request; it and later rows are not added. list_ab "18"
                        // marks that the answer holds its own end row.
                        if (TextUtils.equals("20",
                                result.getList_ab()) && ProductSearchResultCoreHelper.isSearchActivity(context)) {
                            isYourLike = "1";
                            break;
                        } else if (TextUtils.equals("18", result.getList_ab())) {
                            hasEnd = true;
                        }
                        addResultItem(afterList,
                                result);
                    }
                    // has_more_page "0" stops paging unless the last row was list_ab "20"; an end
                    // footer is added only when no "18" row was seen.
                    if (TextUtils.equals(dataBean.getHas_more_page(),
                            "0")) {
                        contentAdapter.addData(afterList);
                        if (!TextUtils.equals(resultList.get(resultList.size() - 1)
                                .getList_ab(),
                                "20")) {
                            hasMorePages = false;
                            if (!hasEnd) {
                                addEndFooter();
                            }
                        }
                    } else {
                        // More pages follow: a loading footer (status 1) goes after the rows when
                        // the page had more than 9 of them.
                        if (hasMorePages && resultList.size() > 9) {
                            addLoadingFooter(afterList);
                        }
                        contentAdapter.addData(afterList);
                    }
                    // The second request starts at page 1 with isRefresh false, so its answer
                    // appends after the rows just added.
                    if (TextUtils.equals(isYourLike,
                            "1")) {
                        pageNumber = 1;
                        isRefresh = false;
                        requestSearchResult();
                    }
                }
            }
            // The correction line is shown for every answer with data; an answer with
            // no_data_status "1" also reports the active filter names.
            showErrorCorrection(bean);
            if (bean != null && bean.getData() != null && TextUtils.equals(bean.getData()
                    .getNo_data_status(),
                    "1")) {
                reportSearchWordExposure();
            }
        }
        // The scan runs 200ms later so the new rows have been laid out.
        if (!BeanUtils.isEmpty(contentAdapter.getData())) {
            contentRecycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        calculateExposureRange(contentRecycler);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 200);
        }
        // The first refresh records how many rows fit on screen; updateScrollTopIcon uses it, and
        // pavilion lists turn transparent at the same time.
        if (isRefresh && visibleChildCount == 0) {
            contentRecycler.post(new Runnable() {
                @Override
                public void run() {
                    if (contentRecycler != null) {
                        visibleChildCount = contentRecycler.getChildCount();
                        Logger2.debug(tag,
                                "mRvContentChildCount-->" + visibleChildCount);
                        if (isBrandPavilionType()) {
                            contentRecycler.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                }
            });
        }
    }

    /**
     * Appends rows of the is_your_like answer; a first row with list_ab "35" marks where the
     * appended section starts.
     */
    private void appendSearchResults(ProductSearchResultBean.DataBean dataBean,
            List<ProductSearchResultBean.ProductSearchResult> resultList) {
        ArrayList<ProductSearchResultBean.ProductSearchResult> appendList = new ArrayList<>();
        if (!BeanUtils.isEmpty(resultList) && resultList.get(0) != null
                && TextUtils.equals(String.valueOf(35), resultList.get(0).getList_ab())) {
            // The section starts at the current row count, and a delayed scan counts rows already
            // on screen.
            appendStartIndex = contentAdapter.getData().size();
            contentRecycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        calculateExposureRange(contentRecycler);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 200);
        }
        for (ProductSearchResultBean.ProductSearchResult result : resultList) {
            if (result != null) {
                addResultItem(appendList, result);
            }
        }
        contentAdapter.addData(appendList);
        // has_more_page "0" ends paging; otherwise a loading footer (status 1) follows the rows.
        if (TextUtils.equals(dataBean.getHas_more_page(), "0")) {
            hasMorePages = false;
        } else {
            ProductSearchResultBean.ProductSearchResult footer = new ProductSearchResultBean.ProductSearchResult();
            footer.setFooter_status(1);
            footer.setItemType(5);
            contentAdapter.addData(footer);
        }
    }

    /**
     * Each new row gets its compare state and display type before it is added.
     */
    private void addResultItem(List<ProductSearchResultBean.ProductSearchResult> list,
            ProductSearchResultBean.ProductSearchResult result) {
        applyVsState(result);
        setupItemType(result);
        list.add(result);
    }

    /**
     * Marks "2" for products in the compare list and "1" otherwise; without a compare answer the
     * row keeps its own value.
     */
    private void applyVsState(ProductSearchResultBean.ProductSearchResult item) {
        if (userVsBean != null && userVsBean.getData() != null) {
            List<String> vs = userVsBean.getData().getVs();
            if (vs != null && vs.size() > 0 && vs.contains(item.getProduct_id())) {
                item.setIs_vs("2");
            } else {
                item.setIs_vs("1");
            }
        }
    }

    /**
     * Sets the source action (default "其他") and lets ProductFilterUtil pick the item type by
     * list_ab, falling back to operationSetType for the layout-based type.
     */
    private void setupItemType(ProductSearchResultBean.ProductSearchResult item) {
        item.setSourceAction(TextUtils.isEmpty(sourceAction) ? "其他" : sourceAction);
        String showType = item.getShow_type();
        String listAb = item.getList_ab();
        ProductFilterUtil.setItemTypeByListAb(item, new ProductFilterUtil.OriginalOperationListener() {
            @Override
            public void operationSetType() {
                // Show types "2" and "3" become type 2 in layout "1" and type 4 in layout "2".
                if (TextUtils.equals(showType, "2") || TextUtils.equals(showType, "3")) {
                    if (!TextUtils.isEmpty(layoutType)) {
                        switch (layoutType) {
                            case "1":
                                item.setItemType(2);
                                break;
                            case "2":
                                item.setItemType(4);
                                break;
                            default:
                                break;
                        }
                    }
                } else if (!TextUtils.isEmpty(layoutType)) {
                    // 除 2、3 外的展示类型（含 1、4）按列表样式设置
                    switch (layoutType) {
                        case "1":
                            setProductItemType(item, listAb);
                            break;
                        case "2":
                            item.setItemType(3);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * list_ab 3 or 4 gives type 8, 5 or 6 type 9, 7 or 8 type 10; any other value, including one
     * that fails to parse (-1), gives type 1.
     */
    private void setProductItemType(ProductSearchResultBean.ProductSearchResult item, String listAb) {
        switch (StringUtils.parseInt(listAb, -1)) {
            case 3:
            case 4:
                item.setItemType(8);
                break;
            case 5:
            case 6:
                item.setItemType(9);
                break;
            case 7:
            case 8:
                item.setItemType(10);
                break;
            default:
                item.setItemType(1);
                break;
        }
    }

    /**
     * Adds a type-5 footer with status 1 to the list that will be appended.
     */
    private void addLoadingFooter(List<ProductSearchResultBean.ProductSearchResult> afterList) {
        ProductSearchResultBean.ProductSearchResult footer = new ProductSearchResultBean.ProductSearchResult();
        footer.setFooter_status(1);
        footer.setItemType(5);
        afterList.add(footer);
    }

    /**
     * Tracks a click on a product_type 1 row, with feature tags joined by "," (tags "A" and "B"
     * give "A,B") and goods properties added one key at a time.
     */
    private void trackItemClick(ProductSearchResultBean.ProductSearchResult item, int position) {
        if (context == null) return;
        StringBuffer builder = new StringBuffer();
        if (!BeanUtils.isEmpty(item.getFeature_tag())) {
            int size = item.getFeature_tag()
                    .size();
            for (int i = 0; i < size; i++) {
                builder.append(item.getFeature_tag()
                        .get(i)
                        .getTag_name());
                if (i != size - 1) {
                    builder.append(",");
                }
            }
        }
        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance()
                .newSensorData("click_enter_goods_details");
        sensorData.withPageInfoId("page_id", getPageInfo());
        sensorData.withString("goods_id", item.getProduct_id());
        sensorData.withString("goods_name", item.getProduct_name());
        sensorData.withInt("operation_index", hasBrandRecommend() ? position : position + 1);
        sensorData.withString("keyword", keyword);
        sensorData.withString("tag", builder.toString());
        sensorData.withString("business_type", item.getBusiness_type());
        sensorData.withString("is_promotion", "0");
        sensorData.withString("is_np", TextUtils.equals(item.getShow_type(), "4") ? "1" : "0");
        sensorData.withString("product_type", "1");
        sensorData.withString("brand_room_id", brandHallId);
        sensorData.withString("brand_room_name", brandHallName);
        sensorData.withString("operation_area", getOperationAreaCode());
        sensorData.withString("tag_name", buildTagNames(item));
        sensorData.withString("goods_metric", item.getZz_metrict() != null ? item.getZz_metrict()
                .getMd5() : null);
        if (BeanUtils.isNotAllEmpty(item.getGoods_properties())) {
            for (Map.Entry<String, Object> entry : item.getGoods_properties()
                    .entrySet()) {
                sensorData.withObject(entry.getKey(),
                        entry.getValue());
            }
        }
        sensorData.track();
    }

    /**
     * Joins "视频" for is_video "1", "直播" for a live logo and "排行榜" for a bottom label, then drops
     * the trailing comma; video and ranking give "视频,排行榜", none gives null.
     */
    private String buildTagNames(ProductSearchResultBean.ProductSearchResult item) {
        StringBuilder builder = new StringBuilder();
        if (TextUtils.equals(item.getIs_video(),
                "1")) {
            builder.append("视频")
                    .append(",");
        }
        if (!BeanUtils.isEmpty(item.getLive_logo())) {
            builder.append("直播")
                    .append(",");
        }
        if (!BeanUtils.isEmpty(item.getBottom_label_info())) {
            builder.append("排行榜")
                    .append(",");
        }
        return !BeanUtils.isEmpty(builder) ? builder.substring(0,
                builder.length() - 1) : null;
    }

    /**
     * Tracks a click in the appended section with the item view's context class as page id and the
     * index relative to appendStartIndex.
     */
    private void trackGoodsClick(ProductSearchResultBean.ProductSearchResult item, View itemView, int position) {
        Logger2.debug(tag,
                "position = " + position + " ,item = " + item);
        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance()
                .newSensorData("click_enter_goods_details");
        Context context = itemView.getContext();
        sensorData.withClassId("page_id", context.getClass());
        sensorData.withString("goods_id", item.getProduct_id());
        sensorData.withString("goods_name", item.getProduct_name());
        sensorData.withString("operation_area", "10017.3");
        sensorData.withString("business_type", item.getBusiness_type());
        sensorData.withString("goods_metric", item.getZz_metrict() != null ? item.getZz_metrict()
                .getMd5() : null);
        sensorData.withInt("operation_index", position);
        if (BeanUtils.isNotAllEmpty(item.getGoods_properties())) {
            for (Map.Entry<String, Object> entry : item.getGoods_properties()
                    .entrySet()) {
                sensorData.withObject(entry.getKey(),
                        entry.getValue());
            }
        }
        sensorData.track();
    }

    /**
     * Counts rows from the top whose isListAbEmpty() is true, stopping at the first that is not;
     * with two such rows the product at index 2 is reported as index 1.
     */
    private int countAbEmptyItems() {
        int emptyItemCount = 0;
        for (int i = 0; i < contentAdapter.getData()
                .size(); i++) {
            if (((ProductSearchResultBean.ProductSearchResult) contentAdapter.getData()
                    .get(i))
                    .isListAbEmpty()) {
                emptyItemCount++;
            } else {
                break;
            }
        }
        return emptyItemCount;
    }

    /**
     * Tracks a product_type 1 click and shows the read label on that row, once per position until
     * the next refresh.
     */
    private void onAdapterItemClick(ProductSearchResultContentAdapter adapter, View view, int position) {
        if (!BeanUtils.containIndex(adapter.getData(), position)) {
            return;
        }

        Logger2.debug(tag,
                "position = " + position + " ,mLastShowReadLabelPosition = " + lastReadPosition);
        ProductSearchResultBean.ProductSearchResult item = (ProductSearchResultBean.ProductSearchResult) adapter.getData()
                .get(position);
        trackItemClick(item, position);
        if (lastReadPosition != position) {
            item.setShowReadLabel(true);
            item.setHasRead(true);
            adapter.notifyItemChanged(position);
            lastReadPosition = position;
        }
    }

    /**
     * Product types "3", "4" and "5" send their own key set; type "4" uses goods_spu_id and
     * goods_model_name. Other types send nothing. Each branch ends in applyGoodsProperties, which
     * also sends the event.
     */
    private void trackEnterGoods(ProductSearchResultBean.ProductSearchResult item, int position) {
        String channelType = item.getProduct_type();
        if (TextUtils.equals(channelType,
                "3")) {
            SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance()
                    .newSensorData("click_enter_goods_details");
            sensorData.withPageInfoId("page_id", getPageInfo());
            sensorData.withString("goods_id", item.getProduct_id());
            sensorData.withString("goods_name", item.getProduct_name());
            sensorData.withInt("operation_index", hasBrandRecommend() ? position : (position + 1));
            sensorData.withString("business_type", item.getBusiness_type());
            sensorData.withString("is_promotion", "0");
            sensorData.withString("is_np", TextUtils.equals(item.getShow_type(), "4") ? "1" : "0");
            sensorData.withString("brand_room_id", brandHallId);
            sensorData.withString("brand_room_name", brandHallName);
            sensorData.withString("operation_area", getOperationAreaCode());
            sensorData.withString("tag_name", buildTagNames(item));
            sensorData.withString("goods_metric", item.getZz_metrict() != null ? item.getZz_metrict()
                    .getMd5() : null);
            applyGoodsProperties(sensorData, item);
        } else if (TextUtils.equals(channelType,
                "4")) {
            SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance()
                    .newSensorData("click_enter_goods_details");
            sensorData.withString("business_type", item.getBusiness_type());
            sensorData.withPageInfoId("page_id", getPageInfo());
            sensorData.withString("goods_spu_id", item.getProduct_id());//product_id
            sensorData.withString("goods_model_name", item.getProduct_name());//产品名称
            sensorData.withInt("operation_index", hasBrandRecommend() ? position : (position + 1));
            sensorData.withString("brand_room_id", brandHallId);
            sensorData.withString("brand_room_name", brandHallName);
            sensorData.withString("operation_area", getOperationAreaCode());//运营位编号
            sensorData.withString("tag_name", buildTagNames(item));
            applyGoodsProperties(sensorData, item);
        } else if (TextUtils.equals(channelType,
                "5")) {
            SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance()
                    .newSensorData("click_enter_goods_details");
            sensorData.withPageInfoId("page_id", getPageInfo());
            sensorData.withString("goods_id", item.getProduct_id());
            sensorData.withString("goods_name", item.getProduct_name());
            sensorData.withInt("operation_index", hasBrandRecommend() ? position : (position + 1));
            sensorData.withString("keyword", keyword);
            sensorData.withString("business_type", item.getBusiness_type());
            sensorData.withString("product_type", item.getProduct_type());
            sensorData.withString("brand_room_id", brandHallId);
            sensorData.withString("brand_room_name", brandHallName);
            sensorData.withString("operation_area", getOperationAreaCode());
            sensorData.withString("tag_name", buildTagNames(item));
            sensorData.withString("goods_metric", item.getZz_metrict() != null ? item.getZz_metrict()
                    .getMd5() : null);
            applyGoodsProperties(sensorData, item);
        }
    }

    /**
     * Adds the goods properties when any value is set, then sends the event; callers must not send
     * it again.
     */
    private void applyGoodsProperties(SensorDataTracker.SensorData sensorData, ProductSearchResultBean.ProductSearchResult item) {
        if (BeanUtils.isNotAllEmpty(item.getGoods_properties())) {
            for (Map.Entry<String, Object> entry : item.getGoods_properties()
                    .entrySet()) {
                sensorData.withObject(entry.getKey(),
                        entry.getValue());
            }
        }
        sensorData.track();
    }

    /**
     * Reports a floating button click to both trackers with the button's label.
     */
    private void trackBottomClick(String innerText) {
        ZLJDataTracker.DataProperty pros = ZLJDataTracker.getInstance()
                .newDataProperty(context, "click_app");
        pros.putPageInfo("page_id", getPageInfo());
        pros.putString("operation_module", innerText);
        pros.putString("brand_room_id", brandHallId);
        pros.putString("brand_room_name", brandHallName);
        pros.putString("operation_area", getOperationAreaCode());
        pros.send();
        //神策
        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance()
                .newSensorData("click_app");
        sensorData.withPageInfoId("page_id", getPageInfo());
        sensorData.withString("operation_module", innerText);
        sensorData.withString("brand_room_id", brandHallId);
        sensorData.withString("brand_room_name", brandHallName);
        sensorData.withString("operation_area", getOperationAreaCode());
        sensorData.track();
    }

    /**
     * Rows that fit on screen after the first refresh; 0 until then.
     */
    private int visibleChildCount;
    /**
     * The sf of the last out card; sent before sfParam and cleared by the sf helpers.
     */
    private String sf;
    /**
     * 组合类型
     */
    private String combineType;

    /**
     * Same read-label handling as onAdapterItemClick, tracked through trackEnterGoods.
     */
    private void onContentItemClick(ProductSearchResultContentAdapter contentAdapter, View view, int position) {
        if (!BeanUtils.containIndex(contentAdapter.getData(), position)) {
            return;
        }

        Logger2.debug(tag,
                "position = " + position + " ,mLastShowReadLabelPosition = " + lastReadPosition);
        ProductSearchResultBean.ProductSearchResult item = (ProductSearchResultBean.ProductSearchResult) contentAdapter.getData()
                .get(position);
        trackEnterGoods(item, position);
        if (lastReadPosition != position) {
            item.setShowReadLabel(true);
            item.setHasRead(true);
            contentAdapter.notifyItemChanged(position);
            lastReadPosition = position;
        }
    }

    /**
     * Opens the condition filter screen for this fragment with the presenter, page flag, product
     * type and argument id lists.
     */
    private void showPropertyFilter() {
        String isBrandPavilion = isBrandPavilionType() ? "1" : null;
        filterDialogHolder.startConditionsFilter(this,
                presenter,
                isBrandPavilion,
                productType,
                1,
                fragmentBrandIds,
                fragmentTypeIds);
    }

    /**
     * For the banner code every end, error or cancel clears the banner; compare and notice
     * failures show a message; other codes are ignored.
     */
    @Override
    public void onRequestEnd(int requestId) {
        switch (requestId) {
            case 352261:
                clearBanner();
                break;
            case 352262:
                showNetworkUnreachable();
                break;
            case 352265:
                showNetworkUnreachable();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo dataInfo, int requestId) {
        switch (requestId) {
            case 352261:
                clearBanner();
                break;
            case 352262:
                showResponseError(dataInfo,
                        "对比操作异常啦~");
                break;
            case 352265:
                showResponseError(dataInfo,
                        "通知失败");
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo dataInfo, int requestId) {
        switch (requestId) {
            case 352261:
                clearBanner();
                break;
            case 352262:
                showDefaultError(dataInfo);
                break;
            case 352265:
                showDefaultError(dataInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int requestId) {
        if (requestId == 352261) {
            clearBanner();
        }
    }

    /**
     * Reads the arguments into fields, then applies them to the presenter in order:
     * type/brand/model, sort, price, action keys, props.
     */
    @Override
    public void bindData() {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            title = arguments.getString("extra_title");
            typeId = arguments.getString("extra_type_id");
            brandId = arguments.getString("extra_brand_id");
            modelId = arguments.getString("extra_model_id");
            keyword = arguments.getString("extra_keyword");
            arguments.getString("extra_search_type");
            arguments.getBoolean("extra_from_search",
                    false);
            pvNameList = arguments.getStringArrayList("extra_pv_name_list");
            actionKeys = arguments.getStringArrayList("extra_action_keys");
            priceMin = arguments.getString("extra_price_min");
            priceMax = arguments.getString("extra_price_max");
            priceSort = arguments.getString("extra_price_sort");
            sourceAction = arguments.getString("extra_source_action");
            fragmentType = arguments.getString("extra_fragment_type");
            brandHallId = arguments.getString("extra_brand_hall_id");
            brandHallName = arguments.getString("extra_brand_hall_name");
            brandBonusId = arguments.getString("extra_brand_bonus_id");
            propStr = arguments.getString("extra_propStr");
            modelName = arguments.getString("extra_model_name",
                    null);
            brandName = arguments.getString("extra_brand_name",
                    null);
            arguments.getString("extra_type_name",
                    null);
            propName = arguments.getString("extra_propName");
            fragmentTypeIds = arguments.getString("extra_fragment_type_ids");
            fragmentBrandIds = arguments.getString("extra_fragment_type_brand_ids");
            sfParam = arguments.getString("sf");
            gapPriceSort = arguments.getString("gap_price_sort");
            // The argument id lists are also the first values sent as brand_id_str and
            // type_id_str.
            brandIdStr = fragmentBrandIds;
            typeIdStr = fragmentTypeIds;
            Logger2.debug(tag,
                    "argument extra -->" + arguments.toString());
        }
        // applySortParams and applyPropStr need the presenter; applyPropStr has no presenter check
        // of its own.
        applyBrandTypeModel();
        applySortParams();
        applyPriceRange();
        applyActionKeys();
        applyPropStr();
    }

    /**
     * Wires the views found in initView3; initContentList creates the adapter that the scroll,
     * click and response handlers use.
     */
    @Override
    public void bindEvent() {
        initBottomActions();
        initFiltrateListener();
        resetSortTab();
        initContentList();
        registerPropertyChange();
    }

    /**
     * When the page is hidden, pending exposures are reported on the list's next frame; exceptions
     * are printed and swallowed.
     */
    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        Logger2.debug(tag,
                "onInvisibleToUser...");
        if (!BeanUtils.isEmpty(contentAdapter.getData())) {
            contentRecycler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        reportExposure();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && presenter != null) {
            FilterPriceBean.PriceFilterBean priceBean = (FilterPriceBean.PriceFilterBean) data.getParcelableExtra("extra_price");
            // A returned price sets both range and chosen tag; no price clears the range.
            if (priceBean != null) {
                presenter.updatePriceRange(priceBean.getValue(), priceBean.getStr());
                presenter.updateChosenTag(priceBean.getValue(), priceBean.getStr());
            } else {
                presenter.updatePriceRange(null, null);
            }
            if (priceBean != null && !BeanUtils.isEmpty(priceBean.getValue())) {
                updatePriceTab(2);
            } else {
                updatePriceTab(3);
            }
            FiltrateModelData modelData = (FiltrateModelData) data.getParcelableExtra("extra_model");
            // A model whose type name differs from the keyword drops the keyword; validateSearch
            // decides whether sf resets, and the choice is reported.
            if (modelData != null) {
                if (!TextUtils.isEmpty(modelData.getType_id())
                        && !TextUtils.equals(keyword, modelData.getType_name())) {
                    keyword = null;
                }
                if (presenter.validateSearch(modelData.getType_id(), modelData.getBrand_id(), modelData.getModel_id())) {
                    resetSfParams();
                }
                presenter.reportSearchEvent(modelData.getType_id(), modelData.getBrand_id(), modelData.getModel_id(),
                        modelData.getType_name(), modelData.getBrand_name(),
                        modelData.getModel_name());
            } else if (!TextUtils.isEmpty(keyword)) {
                presenter.setKeyword("", title);
            }
            List propertyList = (List) data.getSerializableExtra("extra_data");
            List tagList = (List) data.getSerializableExtra("extra_tag");
            // The property tab turns plain only when no properties, no price value and no tags
            // came back.
            if (BeanUtils.isEmpty(propertyList)
                    && (BeanUtils.isEmpty(priceBean) || BeanUtils.isEmpty(priceBean.getValue()))
                    && BeanUtils.isEmpty(tagList)) {
                updatePropertyTab(3);
            } else {
                updatePropertyTab(2);
            }
            // startSearch runs before the returned properties and tags are applied one by one.
            presenter.startSearch();
            if (!BeanUtils.isEmpty(propertyList)) {
                for (FilterPropertyBean.MainBean.FilterDataBean bean : (List<FilterPropertyBean.MainBean.FilterDataBean>) propertyList) {
                    presenter.checkFilterValid(bean.getPnid(), bean.getPn_name(), bean.getPvid(), bean.getPv_name(), null);
                }
            }
            if (tagList != null) {
                presenter.loadNextPage();
                for (FilterPropertyBean.MainBean.FilterTag tag : (List<FilterPropertyBean.MainBean.FilterTag>) tagList) {
                    presenter.setPriceArea(tag.getKey(), tag.getText());
                }
            }
            // With filtering enabled and no sf yet, the fallback "1" is sent.
            if (sfParam == null && sf == null && presenter.isFilterEnabled()) {
                sfParam = "1";
            }
            notifyFilterChanged();
            resetListState();
            requestBrandRecommend();
            requestBanner();
            // Tracked as "筛选" unless a tile opened the screen, in which case the tile name is used
            // and is_bottom is "1".
            trackFilterClick(iconName == null ? "筛选" : iconName, buildFilterContent(), iconName != null ? "1" : null);
        }
    }

    /**
     * Collects action keys and filter names from the presenter's params into local collections; on
     * pavilion pages the first search is skipped.
     */
    private void collectTrackParams() {
        if (isBrandPavilionType() && searchRequestCount == 1) {
            return;
        }
        if (presenter == null) return;
        Map<String, String> params = new HashMap<>();
        List<ProductSearchResultParams.ProductActionParams> actionParams = presenter.getActionParams();
        if (actionParams != null && !actionParams.isEmpty()) {
            for (ProductSearchResultParams.ProductActionParams actionParam : actionParams) {
                params.put(actionParam
                        .getKey(), "1");
            }
        }
        ProductSearchResultParams paramsObj = presenter.getSearchParams();
        List<String> filterNames = new ArrayList<>();
        if (paramsObj != null) {
            ProductSearchResultParams.ProductParams productParams = paramsObj.getProductParams();
            if (productParams != null) {
                filterNames.add(StringUtils.nullToEmpty(productParams.getTypeName()));
                filterNames.add(StringUtils.nullToEmpty(productParams.getBrandName()));
                filterNames.add(StringUtils.nullToEmpty(productParams.getModelName()));
            }
            ProductSearchResultParams.PriceAreaParams areaParams = paramsObj.getPriceAreaParams();
            if (areaParams != null) {
                filterNames.add(StringUtils.nullToEmpty(areaParams.getPriceAreaTag()));
            }
            ProductSearchResultParams.PriceSortParams priceSortParams = paramsObj.getPriceSortParams();
            if (priceSortParams != null) {
                filterNames.add(StringUtils.nullToEmpty(priceSortParams.getGapPriceSortTag()));
            }
            List<ProductSearchResultParams.PropertyParams> propertyParams = paramsObj.getPropertyParams();
            if (propertyParams != null && !propertyParams.isEmpty()) {
                for (ProductSearchResultParams.PropertyParams propertyParam : propertyParams) {
                    filterNames.add(StringUtils.nullToEmpty(propertyParam.getPvName()));
                }
            }
            List<ProductSearchResultParams.ProductActionParams> productActionParams = paramsObj.getProductActionParams();
            if (productActionParams != null && !productActionParams.isEmpty()) {
                for (ProductSearchResultParams.ProductActionParams productActionParam : productActionParams) {
                    filterNames.add(StringUtils.nullToEmpty(productActionParam.getText()));
                }
            }
            ProductSearchResultParams.ListActivityFilterParams filterParams = paramsObj.getActivityFilterParams();
            if (filterParams != null) {
                filterNames.add(StringUtils.nullToEmpty(filterParams.getTitle()));
            }
        }
    }

    /**
     * Reports the active filter names joined by "," with the trailing comma dropped, e.g. type,
     * brand and a price tag give "手机,品牌,1000-2000"; with no names search_word is null.
     */
    private void reportSearchWordExposure() {
        ProductSearchResultParams paramsObj = presenter.getSearchParams();
        StringBuilder builder = new StringBuilder();
        if (paramsObj != null) {
            ProductSearchResultParams.ProductParams productParams = paramsObj.getProductParams();
            if (productParams != null) {
                if (!BeanUtils.isEmpty(productParams.getTypeName())) {
                    builder.append(productParams.getTypeName())
                            .append(",");
                }
                if (!BeanUtils.isEmpty(productParams.getBrandName())) {
                    builder.append(productParams.getBrandName())
                            .append(",");
                }
                if (!BeanUtils.isEmpty(productParams.getModelName())) {
                    builder.append(productParams.getModelName())
                            .append(",");
                }
            }
            List<ProductSearchResultParams.PropertyParams> propertyParams = paramsObj.getPropertyParams();
            if (!BeanUtils.isEmpty(propertyParams)) {
                for (ProductSearchResultParams.PropertyParams propertyParam : propertyParams) {
                    if (propertyParam != null && !BeanUtils.isEmpty(propertyParam.getPvName())) {
                        builder.append(propertyParam.getPvName())
                                .append(",");
                    }
                }
            }
            ProductSearchResultParams.PriceAreaParams areaParams = paramsObj.getPriceAreaParams();
            if (areaParams != null && !BeanUtils.isEmpty(areaParams.getPriceAreaTag())) {
                builder.append(areaParams.getPriceAreaTag())
                        .append(",");
            }
            List<ProductSearchResultParams.ProductActionParams> productActionParams = paramsObj.getProductActionParams();
            if (productActionParams != null) {
                for (ProductSearchResultParams.ProductActionParams productActionParam : productActionParams) {
                    if (productActionParam != null && !BeanUtils.isEmpty(productActionParam.getText())) {
                        builder.append(productActionParam.getText())
                                .append(",");
                    }
                }
            }
            ProductSearchResultParams.ListActivityFilterParams filterParams = paramsObj.getActivityFilterParams();
            if (filterParams != null &&
                    !TextUtils.isEmpty(filterParams.getIsListActivity()) &&
                    !TextUtils.isEmpty(filterParams.getTitle())) {
                builder.append(filterParams.getTitle())
                        .append(",");
            }
        }
        //神策
        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance()
                .newSensorData("area_show");
        sensorData.withPageInfoId("page_id", getPageInfo());
        sensorData.withString("operation_area", "10017.5");
        sensorData.withString("search_word",
                BeanUtils.isEmpty(builder) ? null : builder.substring(0,
                        builder.length() - 1));
        sensorData.trackExposure();
    }

    /**
     * Props cards use the card keyword as the label of the selected value.
     */
    private void applyCardProps(ProductSearchResultBean.OutCardData.ContentBean data) {
        applyPropStrFromSearch(data.getProps(),
                data.getKeyword());
    }

    /**
     * beforeExposureIndex is the furthest row seen on screen, afterExposureIndex the last row
     * already reported; both reset to 0 on refresh.
     */
    private int beforeExposureIndex;
    private int afterExposureIndex;

    /**
     * Reports rows between the last reported index and the furthest seen one, then moves the
     * reported index forward.
     */
    private void reportExposure() {
        try {
            // Nothing is sent unless the list has grown past the last report and both indexes
            // still fit the data.
            if (beforeExposureIndex > this.afterExposureIndex &&
                    BeanUtils.containIndex(contentAdapter.getData(),
                            beforeExposureIndex) && BeanUtils.containIndex(contentAdapter.getData(),
                    afterExposureIndex)) {
                int emptyItemCount = countAbEmptyItems();
                List<String> productIds = new ArrayList<>();
                List<String> businessTypes = new ArrayList<>();
                List<String> indexes = new ArrayList<>();
                List<String> metrics = new ArrayList<>();
                List<String> properties = new ArrayList<>();
                // With after 0 and before 9, rows 0 to 9 are sent; the next pass with before 17
                // sends rows 10 to 17.
                int start = afterExposureIndex == 0 ? 0 : afterExposureIndex + 1;
                for (int i = start; i <= beforeExposureIndex; i++) {
                    ProductSearchResultBean.ProductSearchResult item = (ProductSearchResultBean.ProductSearchResult) contentAdapter.getData()
                            .get(i);
                    trackRecycleCard("area_show",
                            "explosure",
                            i,
                            item);
                    // Appended rows go to collectAppendExposure with their relative index; other
                    // rows with a product id are gathered here.
                    if (appendStartIndex != -1 && i > appendStartIndex) {
                        collectAppendExposure(item, i - appendStartIndex, i == beforeExposureIndex);
                    } else if (!TextUtils.isEmpty(item.getProduct_id())) {
                        productIds.add(item.getProduct_id());
                        businessTypes.add(item.getBusiness_type());
                        // The index skips the leading rows counted by countAbEmptyItems and starts
                        // at 1.
                        indexes.add(String.valueOf(i - emptyItemCount + 1));
                        properties.add(GsonUtils.toJson(item.getGoods_properties()));
                        metrics.add(item.getZz_metrict() != null ? item.getZz_metrict()
                                .getMd5() : null);
                    }
                }
                // The reported index moves even when nothing is sent, so rows without products are
                // not scanned again.
                afterExposureIndex = beforeExposureIndex;
                if (BeanUtils.isEmpty(indexes)) {
                    return;
                }
                int itemSize = productIds.size();
                int productCount = businessTypes.size();
                int indexCount = indexes.size();
                int metricsSize = metrics.size();
                // A product without a metric adds a null metric, so the lists keep the same length.
                if (metricsSize != itemSize || itemSize != productCount || productCount != indexCount) {
                    return;
                }
                // Batches of 100: 230 ids give 2 full batches plus a remainder of 30, so three
                // events are sent.
                int count = itemSize / 100;
                int remainderSize = itemSize % 100;
                //上报条数
                if (remainderSize > 0) {
                    count++;
                }
                Logger2.debug(tag,
                        "count: " + count + " remainderSize: " + remainderSize);
                for (int i = 0; i < count; i++) {
                    List<String> productSubList = new ArrayList<>();
                    List<String> businessSubList = new ArrayList<>();
                    List<String> indexSubList = new ArrayList<>();

                    List<String> metricSubList = new ArrayList<>();
                    List<String> propertySubList = new ArrayList<>();
                    if (i == count - 1) {
                        productSubList = productIds.subList(i * 100,
                                itemSize);

                        businessSubList = businessTypes.subList(i * 100,
                                productCount);

                        indexSubList = indexes.subList(i * 100,
                                indexCount);

                        metricSubList = metrics.subList(i * 100,
                                indexCount);

                        propertySubList = properties.subList(i * 100,
                                indexCount);
                    } else {
                        productSubList = productIds.subList(i * 100,
                                (i + 1) * 100);
                        businessSubList = businessTypes.subList(i * 100,
                                (i + 1) * 100);
                        indexSubList = indexes.subList(i * 100,
                                (i + 1) * 100);
                        metricSubList = metrics.subList(i * 100,
                                (i + 1) * 100);
                        propertySubList = properties.subList(i * 100,
                                (i + 1) * 100);
                    }
                    Logger2.debug(tag,
                            " productSubList size: " + productSubList.size() + " businessSubList size: " +
                                    businessSubList.size() + " indexSubList size: " + indexSubList.size());

                    SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance()
                            .newSensorData("explosure_goods_list");
                    sensorData.withPageInfoId("page_id", getPageInfo());
                    sensorData.withList("goods_ids", productSubList);
                    sensorData.withList("business_types", businessSubList);
                    sensorData.withList("operation_indexes", indexSubList);
                    sensorData.withString("brand_room_id", brandHallId);
                    sensorData.withString("brand_room_name", brandHallName);
                    sensorData.withString("operation_area", getOperationAreaCode());
                    sensorData.withList("goods_metrics", metricSubList);
                    sensorData.withList("goods_properties", propertySubList);
                    sensorData.trackExposure();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gathers appended-section exposures and sends them in batches of 100 when the last exposed
     * row arrives.
     */
    private void collectAppendExposure(ProductSearchResultBean.ProductSearchResult item, int index, boolean isLast) {
        if (!TextUtils.isEmpty(item.getProduct_id())) {
            exposureProductIds.add(item.getProduct_id());
            exposureBusinessTypes.add(item.getBusiness_type());
            exposureIndexes.add(String.valueOf(index));
            exposureProperties.add(GsonUtils.toJson(item.getGoods_properties()));
            if (item.getZz_metrict() != null) {
                exposureMetrics.add(item.getZz_metrict().getMd5());
            }
        }
        if (isLast) {
            if (BeanUtils.isEmpty(exposureIndexes)) {
                return;
            }
            int itemSize = exposureProductIds.size();
            int businessCount = exposureBusinessTypes.size();
            int indexCount = exposureIndexes.size();
            int metricsSize = exposureMetrics.size();
            // Sends only when ids, business types and indexes have the same count; the lists are
            // cleared only after sending.
            if (itemSize == businessCount && businessCount == indexCount) {
                int count = itemSize / 100;
                int remainderSize = itemSize % 100;
                if (remainderSize > 0) {
                    count++;
                }
                Logger2.debug(tag, "count: " + count + " remainderSize: " + remainderSize);
                for (int i = 0; i < count; i++) {
                    List<String> productSubList = new ArrayList<>();
                    List<String> businessSubList = new ArrayList<>();
                    List<String> indexSubList = new ArrayList<>();
                    List<String> metricSubList = new ArrayList<>();
                    List<String> propertySubList = new ArrayList<>();
                    if (i == count - 1) {
                        productSubList = exposureProductIds.subList(i * 100, itemSize);
                        businessSubList = exposureBusinessTypes.subList(i * 100, businessCount);
                        indexSubList = exposureIndexes.subList(i * 100, indexCount);
                        metricSubList = exposureMetrics.subList(i * 100, metricsSize);
                        propertySubList = exposureProperties.subList(i * 100, indexCount);
                    } else {
                        productSubList = exposureProductIds.subList(i * 100, (i + 1) * 100);
                        businessSubList = exposureBusinessTypes.subList(i * 100, (i + 1) * 100);
                        indexSubList = exposureIndexes.subList(i * 100, (i + 1) * 100);
                        metricSubList = exposureMetrics.subList(i * 100, (i + 1) * 100);
                        propertySubList = exposureProperties.subList(i * 100, (i + 1) * 100);
                    }
                    SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance()
                            .newSensorData("explosure_goods_list");
                    sensorData.withClassId("page_id", ProductSearchResultActivity.class);
                    sensorData.withList("goods_ids", productSubList);
                    sensorData.withList("business_types", businessSubList);
                    sensorData.withList("operation_indexes", indexSubList);
                    sensorData.withList("goods_metrics", metricSubList);
                    sensorData.withString("operation_area", "10017.3");
                    sensorData.withList("goods_properties", propertySubList);
                    sensorData.trackExposure();
                }
                exposureProductIds.clear();
                exposureBusinessTypes.clear();
                exposureIndexes.clear();
                exposureMetrics.clear();
                exposureProperties.clear();
            }
        }
    }

    /**
     * Only recycle cards (type 34) are reported, using model_data or else default_data; the index
     * skips the leading rows counted by countAbEmptyItems.
     */
    private void trackRecycleCard(String event, String eventType, int position,
            ProductSearchResultBean.ProductSearchResult item) {
        if (34 == item.getItemType()) {
            ProductSearchResultBean.RecycleModelData modelData = item.getModel_data();
            if (modelData == null) {
                modelData = item.getDefault_data();
            }
            if (modelData != null) {
                String bannerContent = modelData.getBanner() != null ? modelData.getBanner().getContent() : null;
                SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance().newSensorData(event);
                sensorData.withPageInfoId("page_id", getPageInfo());
                sensorData.withString("operation_area", "10017.6");
                sensorData.withString("activity_name", modelData.getTitle());
                sensorData.withString("operation_module", bannerContent);
                sensorData.withString("operation_index", String.valueOf(position - countAbEmptyItems() + 1));
                sensorData.withString("event_type", eventType);
                sensorData.track();
            }
        }
    }

    /**
     * Sends the compare toggle for a product; without login nothing is sent. The answer code
     * 352262 makes toggleContrast flip the row.
     */
    public void requestContrast(ProductSearchResultBean.ProductSearchResult item) {
        if (!isLogin()) {
            return;
        }
        String isVs = item.getIs_vs();
        String productId = item.getProduct_id();
        String sk = item.getSk();
        Map<String, String> map = new HashMap<>();
        // type is the current is_vs ("2" in the list), or empty when unset; sk is added only when
        // present.
        map.put("type",
                TextUtils.isEmpty(isVs) ? "" : isVs);
        map.put("product_id",
                productId);
        map.put("token",
                getUserToken());
        if (!TextUtils.isEmpty(sk)) {
            map.put("sk",
                    sk);
        }
        trackContrastClick(item);
        if (presenter != null) {
            presenter.contrastAction(map,
                    352262);
        }
    }

    /**
     * click_type comes from the state before the toggle: "2" means the tap removes the product,
     * otherwise it adds it.
     */
    private void trackContrastClick(ProductSearchResultBean.ProductSearchResult item) {
        String channelDes = TextUtils.equals("2",
                item.getIs_vs()) ? "取消对比" : "加入对比";
        // 点击对比按钮
        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance()
                .newSensorData("click_favour_compare");
        sensorData.withPageInfoId("page_id", getPageInfo());
        sensorData.withString("goods_id", item.getProduct_id());
        sensorData.withString("goods_name", item.getProduct_name());
        sensorData.withString("is_promotion", "0");
        sensorData.withString("business_type", item.getBusiness_type());
        sensorData.withString("click_type", channelDes);
        sensorData.withInt("operation_index", contrastPosition + 1);
        sensorData.withString("brand_room_id", brandHallId);
        sensorData.withString("brand_room_name", brandHallName);
        sensorData.withString("operation_area", getOperationAreaCode());
        sensorData.track();
    }

    /**
     * 点击底部加载失败的 footer 后重新加载下一页
     *
     * @param itemPosition
     */
    private void onFooterClick(int itemPosition) {
        // Only a footer whose status is 3 retries; it is set back to loading (status 1) and the
        // next page is requested.
        if (!BeanUtils.containIndex(contentAdapter.getData(), itemPosition)) {
            return;
        }
        ProductSearchResultBean.ProductSearchResult footer = (ProductSearchResultBean.ProductSearchResult) contentAdapter.getData()
                .get(itemPosition);
        if (footer.getFooter_status() == 3) {
            int footerPosition = findFooterPosition();
            if (footerPosition != -1 && footerPosition >= 0) {
                ((ProductSearchResultBean.ProductSearchResult) contentAdapter.getData()
                        .get(footerPosition))
                        .setFooter_status(1);
                contentAdapter.refreshNotifyItemChanged(footerPosition);
            }
            onLoadMore();
        }
    }

    /**
     * Returns the last type-5 row, or -1 when none exists.
     */
    private int findFooterPosition() {
        int footerPosition = -1;
        for (int i = 0; i < contentAdapter.getData()
                .size(); i++) {
            if (((ProductSearchResultBean.ProductSearchResult) contentAdapter.getData()
                    .get(i))
                    .getItemType() == 5) {
                footerPosition = i;
            }
        }
        return footerPosition;
    }

    /**
     * Asks for a phone number and sends the arrival notice; without login the login dialog opens
     * instead.
     */
    private void showArrivalNoticeDialog(int position) {
        // 未登录弹登录页面
        if (!isLogin()) {
            LoginManager.getInstance()
                    .loginDialogWithCode(getActivity(),
                            1);
            return;
        }
        String mDefaultContent = getPhoneNumber();
        PayOnDeliveryDialog dialog = new PayOnDeliveryDialog(context, mDefaultContent);
        // The number must be non-empty and exactly 11 characters; anything else is ignored without
        // a message.
        dialog.setOnPhoneListener(phone -> {
            // 手机号空判断
            if (TextUtils.isEmpty(phone)) return;
            // 格式判断
            if (phone.length() != 11) return;
            requestArrivalNotice(phone);
        });
        dialog.show();
    }

    /**
     * Recolours tabs after a tag is removed: type 5 greys the price tab and the property tab when
     * no property or action filter remains; types 6 and 9 select the property tab when a property,
     * price or action filter remains.
     */
    private void refreshPropertyTab(int typeMode) {
        List<ProductSearchResultParams.PropertyParams> propertyParams = presenter.getSearchParams()
                .getPropertyParams();
        List<ProductSearchResultParams.ProductActionParams> actionParams = presenter.getActionParams();
        switch (typeMode) {
            case 5:
                updatePriceTab(3);
                if (BeanUtils.isEmpty(propertyParams) && BeanUtils.isEmpty(actionParams)) {
                    updatePropertyTab(3);
                }
                break;
            case 6:
            case 9:
                String priceArea = presenter.getPriceArea();
                if (BeanUtils.isEmpty(propertyParams) && BeanUtils.isEmpty(priceArea) && BeanUtils.isEmpty(
                        actionParams)) {
                    updatePropertyTab(3);
                } else {
                    updatePropertyTab(2);
                }
                break;
        }
    }

    /**
     * 补货通知
     *
     * @param phone
     */
    public void requestArrivalNotice(String phone) {
        // Sends the arrival notice with the current type, brand, model, price and prop filters,
        // then reports the tap to both trackers.
        if (presenter == null) {
            Logger2.debug(tag,
                    "arrivalGoods presenter is null");
            return;
        }
        //判断是否登录
        if (!isLogin()) {
            LoginManager.getInstance()
                    .loginDialog(context);
            return;
        }
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("token", getUserToken());
        mapParams.put("phone", phone);
        if (!TextUtils.isEmpty(presenter.getKeyword())) {
            mapParams.put("type_id", presenter.getKeyword());
        }
        if (!TextUtils.isEmpty(presenter.getPropertyIds())) {
            mapParams.put("brand_id", presenter.getPropertyIds());
        }
        if (!TextUtils.isEmpty(presenter.getCategoryId())) {
            mapParams.put("model_id", presenter.getCategoryId());
        }
        if (!TextUtils.isEmpty(presenter.getPriceArea())) {
            mapParams.put("price", presenter.getPriceArea());
        }
        if (!TextUtils.isEmpty(presenter.getSortOrder())) {
            mapParams.put("push_item", presenter.getSortOrder());
        }
        // 发送请求
        presenter.arrivalNotice(mapParams, 352265);
        ZLJDataTracker.DataProperty pros = ZLJDataTracker.getInstance()
                .newDataProperty(context, "arrive_ship_notice");
        pros.putPageInfo("page_id", getPageInfo());
        pros.putString("brand_room_id", brandHallId);
        pros.putString("brand_room_name", brandHallName);
        pros.putString("operation_area", getOperationAreaCode());
        pros.send();
        //神策
        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance()
                .newSensorData("click_app");
        sensorData.withPageInfoId("page_id", getPageInfo());
        sensorData.withString("operation_module_name", "到货通知");
        sensorData.withString("brand_room_id", brandHallId);
        sensorData.withString("brand_room_name", brandHallName);
        sensorData.withString("operation_area", getOperationAreaCode());
        sensorData.track();
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        // Event code 8193 reloads the compare list so the rows show the new compare state.
        if (8193 == event.code) {
            requestUserVsData();
        }
    }

    /**
     * The row, picture view and product of the last compare tap; toggleContrast and its animation
     * read them after the answer.
     */
    private int contrastPosition;
    private View contrastItemView;
    private String contrastProductId;

    /**
     * Stores the tapped row and its main picture view, then sends the compare request; without
     * login only the login dialog opens.
     */
    private void onContrastClick(View view, int position) {
        if (!isLogin()) {
            LoginManager.getInstance()
                    .loginDialogWithCode(getActivity(),
                            1);
            return;
        }
        if (!BeanUtils.containIndex(contentAdapter.getData(), position)) {
            return;
        }
        contrastPosition = position;
        contrastItemView = contentAdapter.getViewByPosition(position,
                com.ralbenor.module_user.R.id.iv_main_pic);
        requestContrast((ProductSearchResultBean.ProductSearchResult) contentAdapter.getData()
                .get(position));
    }

    /**
     * Flips the row at contrastPosition between "1" and "2" after a successful request and redraws
     * it.
     */
    private void toggleContrast() {
        if (BeanUtils.containIndex(contentAdapter.getData(), contrastPosition)) {
            ProductSearchResultBean.ProductSearchResult item = (ProductSearchResultBean.ProductSearchResult) contentAdapter.getData()
                    .get(contrastPosition);
            String isVs = item.getIs_vs();
            if (TextUtils.equals(isVs, "2")) {
                item.setIs_vs("1");
            } else {
                contrastProductId = item.getProduct_id();
                item.setIs_vs("2");
            }
            contentAdapter.refreshNotifyItemChanged(contrastPosition);
            // isVs is the value from before the toggle, so anything but "2" means the item was just added.
            if (contrastItemView != null && !TextUtils.equals(isVs, "2")) {
                // The added product's picture flies to the host activity's compare icons, or to
                // this fragment's icons on pavilion pages, 50ms after the redraw.
                if (activity != null) {
                    if (activity instanceof ProductSearchResultActivity) {
                        ProductSearchResultActivity resultActivity = (ProductSearchResultActivity) activity;
                        contrastItemView.postDelayed(() -> MachineContrastAnimHelper.getInstance()
                                .startAnim(resultActivity, contrastItemView, resultActivity.getContrastIcon(), resultActivity.getPkIcon(),
                                        ((ImageView) contrastItemView).getDrawable(), null), 50L);
                    } else if (isBrandPavilionType()) {
                        contrastItemView.postDelayed(() -> MachineContrastAnimHelper.getInstance()
                                .startAnim(activity, contrastItemView, contrastIcon, findViewById2(R.id.icon_pk_one),
                                        ((ImageView) contrastItemView).getDrawable(), null), 50L);
                    }
                }
            }
        }
    }

    /**
     * Reloads the compare list for the logged-in user, cancelling a load still running.
     */
    public void requestUserVsData() {
        if (!isLogin()) return;
        Map<String, String> params = new HashMap<>();
        params.put("user_id",
                getUserId());
        if (isRequestRunning(userRequestId)) {
            cancelRequest(userRequestId);
        }
        if (presenter != null)
            userRequestId = presenter.getUserVsAndCollect(params,
                    352259);
    }

    public void requestFiltrateBrand() {
        // Requested only when ids came without title or keyword and not on pavilion pages, so
        // onFiltrateBrandLoaded can find a display name.
        if ((!TextUtils.isEmpty(typeId) ||
                !TextUtils.isEmpty(brandId) ||
                !TextUtils.isEmpty(modelId)) && TextUtils.isEmpty(title) &&
                TextUtils.isEmpty(keyword) &&
                !isBrandPavilionType()) {
            if (presenter != null)
                presenter.getCountForType(352266);
        }
    }

    public void requestFilterProperty() {
        // Requested only with a type and property value names from the arguments; the answer
        // selects the named values.
        if (!TextUtils.isEmpty(typeId) && !BeanUtils.isEmpty(pvNameList)) {
            Map<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(presenter.getCategoryId())) {
                params.put("model_id",
                        presenter.getCategoryId());
            }
            if (!TextUtils.isEmpty(presenter.getPropertyIds())) {
                params.put("brand_id",
                        presenter.getPropertyIds());
            }
            if (!TextUtils.isEmpty(presenter.getKeyword())) {
                params.put("type_id",
                        presenter.getKeyword());
            }
            if (presenter != null)
                presenter.countProducts(params,
                        352267);
        }
    }

    /**
     * Requests the strip with the same filter keys as the search, cancelling one still running,
     * and answers to onBrandRecommendLoaded.
     */
    public void requestBrandRecommend() {
        if (presenter == null) {
            Logger2.debug(tag, "brandRecommend presenter is null");
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(presenter.getSortOrder())) {
            map.put("prop_str", presenter.getSortOrder());
        }
        if (!TextUtils.isEmpty(presenter.getCategoryId())) {
            map.put("model_id", presenter.getCategoryId());
        }
        if (!TextUtils.isEmpty(presenter.getPropertyIds())) {
            map.put("brand_id", presenter.getPropertyIds());
        }
        if (!TextUtils.isEmpty(presenter.getKeyword())) {
            map.put("type_id", presenter.getKeyword());
        }
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        if (isRequestRunning(brandRequestId)) {
            cancelRequest(brandRequestId);
        }
        if (!TextUtils.isEmpty(presenter.getSortType())) {
            map.put("is_list_activity_v1", presenter.getSortType());
        }
        if (ProductSearchResultCoreHelper.isSearchActivity(context)) {
            map.put("from_page", "2");
        } else if (isBrandPavilionType()) {
            map.put("from_page", "4");
        }
        if (!TextUtils.isEmpty(typeIdStr)) {
            map.put("type_id_str", typeIdStr);
        }
        if (!TextUtils.isEmpty(brandIdStr)) {
            map.put("brand_id_str", brandIdStr);
        }
        if (presenter != null) {
            brandRequestId = presenter.getBrandRecommend(map, 352264);
        }
    }

    /**
     * The banner request carries only the model filter.
     */
    public void requestBanner() {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(presenter.getCategoryId())) {
            map.put("model_id", presenter.getCategoryId());
        }
        if (presenter != null) {
            presenter.getBanner(map, 352261);
        }
    }

    /**
     * A banner with a picture is shown; an answer without data or picture hides the banner but
     * keeps the previous bannerData when data was present.
     */
    private void onBannerLoaded(RespInfo respInfo) {
        ProductSearchResultBannerBean bean = parseData(respInfo);
        if (bean != null && bean.getData() != null) {
            bannerData = bean.getData();
            if (!TextUtils.isEmpty(bannerData.getActivity_pic())) {
                showBanner();
            } else {
                hideBanner();
            }
        } else {
            hideBanner();
        }
    }

    /**
     * Hides the banner and puts the correction text 9dp above the list.
     */
    private void hideBanner() {
        bannerStub.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = errorRecoveryText.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = Dimen2Utils.dpToPx(context, 9.0F);
            errorRecoveryText.setLayoutParams(layoutParams);
        }
    }

    private void clearBanner() {
        bannerData = null;
        hideBanner();
    }

    /**
     * The banner spans the screen minus 32dp; a proportion that parses to 0.0 uses 3.09. With
     * 1080px, 3px per dp and no proportion: width 984, height 318; proportion "2" gives 492.
     */
    private void adjustBannerSize(ImageView view) {
        if (bannerData == null) {
            return;
        }
        int width = getScreenWidth() - Dimen2Utils.dpToPx(context, 32.0F);
        double proportion = StringUtils.parseDouble(bannerData.getProportion());
        int height = (int) (width / (proportion == 0.0 ? 3.09 : proportion));
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.setMargins(Dimen2Utils.dpToPx(context, 16.0F), 0, Dimen2Utils.dpToPx(context, 16.0F),
                Dimen2Utils.dpToPx(context, 10.0F));
        view.setLayoutParams(layoutParams);
    }

    /**
     * Resets the correction views and backgrounds, then builds the correction text from the
     * answer's segments.
     */
    private void showErrorCorrection(ProductSearchResultBean bean) {
        errorRecoveryText.setVisibility(View.GONE);
        errorRecoveryIcon.setVisibility(View.GONE);
        if (!ProductSearchResultCoreHelper.isSearchCallBack(context) && !isBrandPavilionType()) {
            findViewById2(R.id.fl_filtrate_condition)
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.product_search_bg_color));
        } else {
            findViewById2(R.id.fl_filtrate_condition).setBackgroundColor(Color.TRANSPARENT);
        }
        appBarLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.product_search_bg_color));
        ProductSearchResultBean.ErrorCorrectionBean correction = bean.getData().getError_correction();
        if (correction != null && !BeanUtils.isEmpty(correction.getContents())) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (ProductSearchResultBean.ErrorCorrectionBean.ContentBean content : correction.getContents()) {
                if (content != null && !BeanUtils.isEmpty(content.getContent())) {
                    builder.append(content.getContent());
                    // Segments with a type get their colour; only type "3" is also a link that
                    // repeats the search with the correction's keyword_type.
                    if (!BeanUtils.isEmpty(content.getType())) {
                        builder.setSpan(new ForegroundColorSpan(ColorTools.parseColor(content.getColor())),
                                builder.length() - content.getContent().length(), builder.length(), 33);
                        // 仅类型 3 可点击重新搜索
                        if ("3".equals(content.getType())) {
                            builder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View view) {
                                    keywordType = correction.getKeyword_type();
                                    // The link reloads page 1 directly, keeping the current
                                    // filters and keyword; exposures are not reported first.
                                    requestFirstPage();
                                    SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance()
                                            .newSensorData("search_goods");
                                    sensorData.withPageInfoId("page_id", getPageInfo());
                                    sensorData.withString("search_word", correction.getSearch_word());
                                    sensorData.withString("is_list", "1");
                                    sensorData.withString("search_type", "普通搜索词");
                                    sensorData.withString("business_type", "5");
                                    sensorData.track();
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint paint) {
                                    paint.setColor(ColorTools.parseColor(content.getColor()));
                                    paint.setUnderlineText(true);
                                }
                            }, builder.length() - content.getContent().length(), builder.length(), 33);
                        }
                    }
                }
            }
            // A non-empty text shows the line, the logo when present (else a 14dp left padding),
            // and turns the app bar and filter bar white.
            if (!BeanUtils.isEmpty(builder)) {
                errorRecoveryText.setVisibility(View.VISIBLE);
                errorRecoveryText.setMovementMethod(LinkMovementMethod.getInstance());
                errorRecoveryText.setHighlightColor(Color.WHITE);
                errorRecoveryText.setText(builder);
                if (!BeanUtils.isEmpty(correction.getLogo_url())) {
                    errorRecoveryIcon.setVisibility(View.VISIBLE);
                    ImageLoaderV4.getInstance().displayImage(context, correction.getLogo_url(), errorRecoveryIcon);
                } else {
                    errorRecoveryText.setPadding(Dimen2Utils.dpToPx(context, 14.0F), 0, 0, 0);
                }
                appBarLayout.setBackgroundColor(Color.WHITE);
                findViewById2(R.id.fl_filtrate_condition).setBackgroundColor(Color.WHITE);
            }
            // The correction is tracked once per search word; the word is kept in the view tag so
            // later pages of the same search do not report it again.
            if (!TextUtils.equals((String) errorRecoveryText.getTag(), correction.getSearch_word())) {
                SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance().newSensorData("search_goods");
                sensorData.withPageInfoId("page_id", getPageInfo());
                sensorData.withString("search_word", correction.getSearch_word());
                sensorData.withString("correct_search_word", correction.getCorrect_search_word());
                sensorData.withString("is_list", "1");
                sensorData.withString("search_type", "纠错搜索词");
                sensorData.withString("business_type", "5");
                sensorData.track();
                errorRecoveryText.setTag(correction.getSearch_word());
            }
        }
    }

    /**
     * Finds the last row at least half on screen and, outside search callback mode, raises
     * beforeExposureIndex to it; the index never goes down here.
     */
    private void calculateExposureRange(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int lastVisibleItem = -1;
        int firstVisibleItem;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            firstVisibleItem = manager.findFirstVisibleItemPosition();
            lastVisibleItem = findLastExposedPosition(layoutManager, manager.findLastVisibleItemPosition(), firstVisibleItem);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // The staggered grid gives one position per span: the smallest first and the largest
            // last position are used.
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            int[] firstPositions = manager.findFirstVisibleItemPositions(null);
            int[] lastPositions = manager.findLastVisibleItemPositions(null);
            if (firstPositions != null && firstPositions.length > 0) {
                Arrays.sort(firstPositions);
                firstVisibleItem = firstPositions[0];
            } else {
                firstVisibleItem = -1;
            }
            if (lastPositions != null && lastPositions.length > 0) {
                Arrays.sort(lastPositions);
                lastVisibleItem = lastPositions[lastPositions.length - 1];
            }
            // From the largest last position, the candidate is lowered by one for each pass in
            // which the view at the candidate shows less than half its height.
            if (lastVisibleItem >= this.beforeExposureIndex) {
                int exposedItem = lastVisibleItem;
                for (; lastVisibleItem >= firstVisibleItem; lastVisibleItem--) {
                    View itemView = layoutManager.findViewByPosition(exposedItem);
                    Rect rect = new Rect();
                    itemView.getGlobalVisibleRect(rect);
                    if (rect.height() < itemView.getHeight() / 2) {
                        exposedItem--;
                        Logger2.debug(tag, "满足条件 " + exposedItem);
                    }
                }
                lastVisibleItem = exposedItem;
            }
            Logger2.debug(tag, "first = " + Arrays.toString(firstPositions) + ",last = " + Arrays.toString(lastPositions));
        } else {
            firstVisibleItem = -1;
        }
        // In search callback mode beforeExposureIndex is moved only inside
        // findLastExposedPosition.
        if (!ProductSearchResultCoreHelper.isSearchCallBack(context)) {
            int before = this.beforeExposureIndex;
            this.beforeExposureIndex = before <= lastVisibleItem ? lastVisibleItem : before;
        }
        Logger2.debug(tag, "firstVisibilityItem = " + firstVisibleItem + ",lastVisibilityItem = " + lastVisibleItem);
        Logger2.debug(tag, "mBeforeExposureIndex = " + this.beforeExposureIndex + ",mAfterExposureIndex = " + afterExposureIndex);
    }

    /**
     * In search callback mode, raises beforeExposureIndex to the lowest-scanned row past it that
     * is more than half visible, scanning down from the last; otherwise drops the last row when
     * under half of it shows (120px of a 300px row gives last - 1).
     */
    private int findLastExposedPosition(RecyclerView.LayoutManager manager, int lastPosition, int firstPosition) {
        if (ProductSearchResultCoreHelper.isSearchCallBack(context)) {
            if (lastPosition >= beforeExposureIndex) {
                for (int i = lastPosition; i >= firstPosition; i--) {
                    View view = manager.findViewByPosition(i);
                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);
                    if (view != null && view.getGlobalVisibleRect(rect) && i > beforeExposureIndex
                            && rect.height() > view.getHeight() / 2) {
                        beforeExposureIndex = i;
                        Logger2.debug(tag, "满足条件 " + i);
                        return lastPosition;
                    }
                }
                return lastPosition;
            }
        } else {
            View view = manager.findViewByPosition(lastPosition);
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            if (rect.height() < view.getHeight() / 2) {
                lastPosition--;
                Logger2.debug(tag, "满足条件 " + lastPosition);
            }
        }
        return lastPosition;
    }

    /**
     * Builds the filter JSON for tracking from the presenter's params; returns null when no part
     * is set.
     */
    private String buildFilterContent() {
        if (presenter != null && presenter.getSearchParams() != null) {
            ProductSearchResultParams params = presenter.getSearchParams();
            List<ProductSearchResultParams.ProductActionParams> productActionParams = params.getProductActionParams();
            NewProductFilterDataTrackerBean bean;
            if (!BeanUtils.isEmpty(productActionParams)) {
                List<String> activityTags = new ArrayList<>();
                for (ProductSearchResultParams.ProductActionParams actionParam : productActionParams) {
                    activityTags.add(actionParam.getText());
                }
                bean = new NewProductFilterDataTrackerBean();
                bean.setActivityTag(activityTags);
            } else {
                bean = null;
            }
            ProductSearchResultParams.PriceSortParams priceSortParams = params.getPriceSortParams();
            if (priceSortParams != null) {
                if (bean == null) {
                    bean = new NewProductFilterDataTrackerBean();
                }
                // multi_range holds the price sort label, else the gap sort label, else "综合排序".
                if (!BeanUtils.isEmpty(priceSortParams.getPriceSort())) {
                    bean.setMulti_range(priceSortParams.getPriceSortTag());
                } else if (!BeanUtils.isEmpty(priceSortParams.getGapPriceSort())) {
                    bean.setMulti_range(priceSortParams.getGapPriceSortTag());
                } else {
                    bean.setMulti_range("综合排序");
                }
            }
            ProductSearchResultParams.ProductParams productParams = params.getProductParams();
            if (productParams != null) {
                if (bean == null) {
                    bean = new NewProductFilterDataTrackerBean();
                }
                bean.setBrand(productParams.getBrandName());
                bean.setModel(productParams.getModelName());
                bean.setType(productParams.getTypeName());
                bean.setBrand_id(productParams.getBrandId());
                bean.setModel_id(productParams.getModelId());
                bean.setType_id(productParams.getTypeId());
            }
            String propStr = presenter.getSortOrder();
            if (!BeanUtils.isEmpty(propStr)) {
                if (bean == null) {
                    bean = new NewProductFilterDataTrackerBean();
                }
                bean.setProp_str(propStr);
            }
            ProductSearchResultParams.PriceAreaParams priceAreaParams = params.getPriceAreaParams();
            if (priceAreaParams != null && !TextUtils.isEmpty(priceAreaParams.getPriceArea())) {
                List<String> priceRange = new ArrayList<>();
                priceRange.add(priceAreaParams.getPriceArea());
                if (bean == null) {
                    bean = new NewProductFilterDataTrackerBean();
                }
                bean.setPriceRange(priceRange);
            }
            ProductSearchResultParams.ListActivityFilterParams activityFilterParams = params.getActivityFilterParams();
            if (activityFilterParams != null) {
                if (bean == null) {
                    bean = new NewProductFilterDataTrackerBean();
                }
                bean.setActivityList(activityFilterParams.getTitle());
            }
            List<ProductSearchResultParams.PropertyParams> propertyParams = params.getPropertyParams();
            if (!BeanUtils.isEmpty(propertyParams)) {
                List<String> network = new ArrayList<>();
                List<String> version = new ArrayList<>();
                List<String> color = new ArrayList<>();
                List<String> memory = new ArrayList<>();
                List<String> percentage = new ArrayList<>();
                List<String> size = new ArrayList<>();
                List<String> processor = new ArrayList<>();
                List<String> series = new ArrayList<>();
                List<String> graphicsCard = new ArrayList<>();
                List<String> hardDisk = new ArrayList<>();
                List<String> chargeCount = new ArrayList<>();
                // Properties are sorted by name substring; a name containing several keys lands in
                // each matching list, and "处理器" or "CPU" both go to processor.
                for (ProductSearchResultParams.PropertyParams propertyParam : propertyParams) {
                    if (propertyParam != null && propertyParam.getPnName() != null) {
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
                            series.add(propertyParam.getPvName());
                        }
                        if (propertyParam.getPnName().contains("显卡")) {
                            graphicsCard.add(propertyParam.getPvName());
                        }
                        if (propertyParam.getPnName().contains("硬盘")) {
                            hardDisk.add(propertyParam.getPvName());
                        }
                        if (propertyParam.getPnName().contains("充电次数")) {
                            chargeCount.add(propertyParam.getPvName());
                        }
                    }
                }
                if (bean == null) {
                    bean = new NewProductFilterDataTrackerBean();
                }
                if (!BeanUtils.isEmpty(network)) {
                    bean.setNetwork(network);
                }
                if (!BeanUtils.isEmpty(version)) {
                    bean.setVersion(version);
                }
                if (!BeanUtils.isEmpty(color)) {
                    bean.setColor(color);
                }
                if (!BeanUtils.isEmpty(memory)) {
                    bean.setMemory(memory);
                }
                if (!BeanUtils.isEmpty(percentage)) {
                    bean.setPercentage(percentage);
                }
                if (!BeanUtils.isEmpty(size)) {
                    bean.setSize(size);
                }
                if (!BeanUtils.isEmpty(processor)) {
                    bean.setProcessor(processor);
                }
                if (!BeanUtils.isEmpty(series)) {
                    bean.setSenry(series);
                }
                if (!BeanUtils.isEmpty(graphicsCard)) {
                    bean.setGac(graphicsCard);
                }
                if (!BeanUtils.isEmpty(hardDisk)) {
                    bean.setHarddisk(hardDisk);
                }
                if (!BeanUtils.isEmpty(chargeCount)) {
                    bean.setCharge_num(chargeCount);
                }
            }
            return bean == null ? null : JsonUtils.toJson(bean);
        }
        return null;
    }

    /**
     * Pavilion pages use a built PageInfo with one id for the bottom type and another for the top
     * type; other pages read the PageInfo annotation of the hosting context's class, or null.
     */
    private PageInfo getPageInfo() {
        if (isBrandPavilionType()) {
            return new PageInfo() {
                @Override
                public Class<? extends Annotation> annotationType() {
                    return getClass();
                }

                @Override
                public int id() {
                    if (TextUtils.equals(fragmentType, "type_brand_pavilion_bottom")) {
                        return 10150;
                    }
                    return 10155;
                }

                @Override
                public String name() {
                    return "品牌馆筛选";
                }
            };
        }
        return context == null ? null : context.getClass().getAnnotation(PageInfo.class);
    }

    /**
     * Loaded once from resources, so the fragment must be attached on first use.
     */
    private String[] getSortNames() {
        if (sortNames == null) {
            sortNames = getResources().getStringArray(R.array.home_filter_name);
        }
        return sortNames;
    }

    public void setPropertyChangeListener(IProductSearchPropertyChange listener) {
        this.propertyChangeListener = listener;
    }

    /**
     * Non-pavilion, non-callback pages report entering the results with the search word on every
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isBrandPavilionType() && !ProductSearchResultCoreHelper.isSearchCallBack(context)) {
            ZLJDataTracker.DataProperty pros = ZLJDataTracker.getInstance()
                    .newDataProperty(context, "enter_search_result");
            pros.putPageInfo("page_id", getPageInfo());
            pros.putString("search_word", keyword);
            pros.putString("brand_room_id", brandHallId);
            pros.putString("brand_room_name", brandHallName);
            pros.putString("operation_area", getOperationAreaCode());
            pros.send();

            //神策
            SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance()
                    .newSensorData("enter_page");
            sensorData.withPageInfoId("page_id",
                    getPageInfo());
            sensorData.withString("business_desc",
                    keyword);
            sensorData.withString("brand_room_id", brandHallId);
            sensorData.withString("brand_room_name", brandHallName);
            sensorData.withString("operation_area", getOperationAreaCode());
            sensorData.track();
        }
    }

    private String lastSearchProps;

    /**
     * Clears sf when the removed tag is the label of the last props card ("d"); sfParam is left as
     * it is.
     */
    private void clearSfIfMatch(String flag) {
        if (sf != null) {
            if ("d".equals(combineType) && TextUtils.equals(flag,
                    lastSearchProps)) {
                sf = null;
            }
        }
    }

    /**
     * Only the no-scroll layout managers can be locked; any other manager ignores the call.
     */
    public void setListScrollEnabled(boolean scrollable) {
        RecyclerView.LayoutManager layoutManager = contentRecycler.getLayoutManager();
        if (layoutManager instanceof NoScrollLinearLayoutManager) {
            ((NoScrollLinearLayoutManager) layoutManager).setScrollEnabled(scrollable);
        } else if (layoutManager instanceof NoScrollStaggeredGridLayoutManager) {
            ((NoScrollStaggeredGridLayoutManager) layoutManager).setScrollEnabled(scrollable);
        }
    }

    /**
     * The button shows once the last visible row reaches twice the first screen's row count minus
     * one: with 6 rows it shows from row 11. Pavilion pages never show it.
     */
    private void updateScrollTopIcon(RecyclerView recyclerView) {
        if (TextUtils.equals(fragmentType,
                "type_brand_pavilion_bottom") || TextUtils.equals(fragmentType,
                "type_brand_pavilion_top"))
            return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            if (lastVisibleItem < visibleChildCount * 2 - 1) {
                if (scrollTopIcon.getVisibility() != View.GONE) {
                    scrollTopIcon.setVisibility(View.GONE);
                }
            } else {
                if (visibleChildCount != 0 && scrollTopIcon.getVisibility() != View.VISIBLE) {
                    scrollTopIcon.setVisibility(View.VISIBLE);
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] lastVisibleItems = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
            if (lastVisibleItems != null && lastVisibleItems.length > 0) {
                Arrays.sort(lastVisibleItems);
                int lastVisibleItem = lastVisibleItems[lastVisibleItems.length - 1];
                if (lastVisibleItem < visibleChildCount * 2 - 1) {
                    if (scrollTopIcon.getVisibility() != View.GONE) {
                        scrollTopIcon.setVisibility(View.GONE);
                    }
                } else {
                    if (visibleChildCount != 0 && scrollTopIcon.getVisibility() != View.VISIBLE) {
                        scrollTopIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Collapses or expands the app bar without animation.
     */
    private void setAppBarExpanded(boolean expanded) {
        appBarLayout.setExpanded(expanded, false);
    }

    /**
     * Statuses 1 and 2 both draw the property tab red and checked; 3 draws it plain.
     */
    private void updatePropertyTab(int status) {
        switch (status) {
            case 1:
                setTabStyle(filtrateCondition.getTvProperty().getTextView(),
                        R.color.text_color_FF1A1A,
                        R.drawable.filtrate_property_check);
                break;
            case 2:
                setTabStyle(filtrateCondition.getTvProperty().getTextView(),
                        R.color.text_color_FF1A1A,
                        R.drawable.filtrate_property_check);
                break;
            case 3:
                setTabStyle(filtrateCondition.getTvProperty().getTextView(),
                        R.color.text_color_262626,
                        R.drawable.filtrate_property_uncheck);
                break;
            default:
                break;
        }
    }

    private void updateSynthesizeTab(int status) {
        switch (status) {
            case 1:
                setTabStyle(filtrateCondition.getTvSynthesize().getTextView(),
                        R.color.text_color_FF1A1A,
                        R.drawable.zlj_icon_screen_arrow_open);
                break;
            case 2:
                setTabStyle(filtrateCondition.getTvSynthesize().getTextView(),
                        R.color.text_color_FF1A1A,
                        R.drawable.zlj_icon_screen_arrow_select);
                break;
            case 3:
                setTabStyle(filtrateCondition.getTvSynthesize().getTextView(),
                        R.color.text_color_262626,
                        R.drawable.zlj_icon_screen_arrow_normal);
                break;
            default:
                break;
        }
    }

    private void updatePriceTab(int status) {
        switch (status) {
            case 1:
                setTabStyle(filtrateCondition.getTvPrice().getTextView(),
                        R.color.text_color_FF1A1A,
                        R.drawable.zlj_icon_screen_arrow_open);
                break;
            case 2:
                setTabStyle(filtrateCondition.getTvPrice().getTextView(),
                        R.color.text_color_FF1A1A,
                        R.drawable.zlj_icon_screen_arrow_select);
                break;
            case 3:
                setTabStyle(filtrateCondition.getTvPrice().getTextView(),
                        R.color.text_color_262626,
                        R.drawable.zlj_icon_screen_arrow_normal);
                break;
            default:
                break;
        }
    }

    private void updateSortTab(int status) {
        switch (status) {
            case 1:
                setTabStyle(filtrateCondition.getTvSort().getTextView(),
                        R.color.text_color_FF1A1A,
                        R.drawable.filtrate_phone_sort_check);
                break;
            case 2:
                setTabStyle(filtrateCondition.getTvSort().getTextView(),
                        R.color.text_color_FF1A1A,
                        R.drawable.filtrate_phone_sort_check);
                break;
            case 3:
                setTabStyle(filtrateCondition.getTvSort().getTextView(),
                        R.color.text_color_262626,
                        R.drawable.filtrate_phone_sort_uncheck);
                break;
            default:
                break;
        }
    }

    /**
     * Drawables passed to setCompoundDrawables need bounds, so each is given its own minimum size
     * first.
     */
    private void setTabStyle(TextView tv, @ColorRes int colorResId, @DrawableRes int drawableResId){
        if (tv == null || context == null) return;
        Drawable drawable = ContextCompat.getDrawable(context, drawableResId);
        if (drawable != null){
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        tv.setCompoundDrawables(null, null, drawable, null);
        tv.setTextColor(ContextCompat.getColor(context, colorResId));
    }

    /** The answer of a request, as the type the caller reads it. */
    private <T> T parseData(RespInfo respInfo) {
        // The cast is unchecked; a wrong T only fails when the caller assigns the result.
        return respInfo == null ? null : (T) respInfo.getData();
    }

    /** The data of a NewBaseResponse answer. */
    private <T> T parseResponse(RespInfo respInfo) {
        // Null when there is no answer or no response object.
        NewBaseResponse<T> response = parseData(respInfo);
        return response == null ? null : response.data;
    }
}
