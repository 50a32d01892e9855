/*
 * Shows product search results as a two-column staggered list with a filter bar (synthesize sort,
 * price, property and brand tabs), quick-select chips, a brand recommendation header row,
 * product-contrast toggles and analytics reports. bindData copies launch arguments into fields and
 * into the presenter, bindEvent builds the views and listeners, and nearly every filter change
 * ends in resetFilterState, which flushes pending exposure reports and reloads page 1 through
 * loadPreciseSearchResult. Network results come back through onResponseSuccess and
 * onResponseError, routed by numeric request tag, and onProductListResponse fills the adapter and,
 * on the first page, rebuilds the chips, the header and the cached price ranges. The presenter
 * holds the active filter values, while the fragment keeps the paging state (page, isRefresh,
 * hasMore, moduleType) and the exposure window (afterExposureIndex to beforeExposureIndex) that
 * scrolling advances and trackGoodsExposure reports.
 */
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
import com.ralbenor.hdphone.mvp.model.product.IProductSearchResultServicesV3;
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
import android.graphics.drawable.Drawable;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultParams;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.hdphone.mvp.view.product.view.SelectItemView;
import com.ralbenor.hdphone.utils.FooterJumpHelper;
import com.ralbenor.platformsdk.ui.base.view.FilterItemView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardNonStandard2Params;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardPopParams;
import java.util.Arrays;
import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.LinearLayout;
import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.hdphone.mvp.entity.product.NewProductFilterDataTrackerBean;
import com.ralbenor.hdphone.popup.FilterPricePopup;
import com.ralbenor.platformsdk.logic.core.framework.app.AppStatusManager;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import java.util.Stack;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean;
import com.ralbenor.hdphone.mvp.view.helper.FiltrateItemHelper;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSourceParamsHelper;
import com.ralbenor.platformsdk.common.ZLJAbGroupKey;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.util.JsonUtils;
import java.util.Iterator;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateBrandData;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateBrandDataResp;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateTypeData;
import com.ralbenor.hdphone.popup.FilterComprehensiveRankingPopup;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import java.lang.annotation.Annotation;
import com.blankj.utilcode.util.GsonUtils;
import com.ralbenor.hdphone.mvp.entity.product.FixProductTrackerHelper;
import com.ralbenor.hdphone.mvp.entity.product.ProductContrastNumBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductIdFromZZBean;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultV2CoreHelper;
import com.ralbenor.hdphone.popup.QuickSelectPopup;
import com.ralbenor.hdphone.utils.MachineContrastAnimHelper;
import com.ralbenor.hdphone.utils.PictureUtil;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import java.util.Set;
import android.animation.Animator;
import com.ralbenor.hdphone.mvp.view.home.callback.AnimatorEndListener;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.recyclerview.widget.SimpleItemAnimator;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchParamsForSave;
import com.ralbenor.hdphone.mvp.view.product.view.EndlessRecyclerOnScrollListener;
import com.ralbenor.hdphone.mvp.common.browse.LatestBrowseCallbacks;
import com.ralbenor.hdphone.mvp.common.browse.LatestBrowseHttpRequest;
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseAddBean;
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseBean;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.ralbenor.hdphone.mvp.presenter.product.ProductSearchResultPresenterImpl;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;

/**
 * 商品搜索结果
 */
@Route(path = "/shopping/product/search/resultV2/fragment")
@NBSInstrumented
public class ProductSearchResultV2Fragment
        extends BaseMvpFragment<ProductSearchResultContract.IProductSearchResultPresenter>
        implements ProductSearchResultContract.IProductSearchResultView {
    /**
     * Patch redirect checked at the top of most methods: when PatchProxy.proxy reports the call as
     * supported, the method returns at once, using the proxy's result where it has a return value,
     * and skips its own body. Being static, one redirect serves every instance of the fragment.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int lastVisiblePosition;
    /**
     * Property value names passed in through "extra_pv_name_list". handleFilterPropertyResponse
     * applies only the filter entries whose pv_name appears here, and requestFilterProperties
     * sends no request at all while this list is empty.
     */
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
    /**
     * Sent as "keywordType" by both list request builders. A click on a type "3" error-correction
     * fragment sets it from the correction bean, and resetFilterState clears it whenever keyword
     * is null, so it only survives a reload while a keyword is searched.
     */
    private String keywordType;
    private AppBarLayout appBarLayout;
    /**
     * When this equals "1", paging switches to requestSearchResult (request tag 352269) instead of
     * loadPreciseSearchResult, and onProductListResponse hands the page to appendProducts. It
     * becomes "1" when a card of type 203 arrives, and resetFilterState sets it back to null so
     * the next response decides again.
     */
    private String moduleType;
    private HorizontalScrollView hsvFilterTabs;
    /**
     * List type taken from each response's product list module and sent back as "listType". A
     * value of "1" (outside the brand pavilion and the moduleType "1" path) lets the brand
     * recommendation header be built on page 1. resetFilterState clears it before each reload.
     */
    private String listType;
    private IconFiltrateConditionView filtrateConditionView;
    private ProductSearchResultTracker resultTracker;
    /**
     * Value of the "extra_source" argument, sent as "source" by loadPreciseSearchResult. Every
     * action that changes the type, brand or model selection sets it to null, so the source is
     * only sent until the user picks a different category.
     */
    private String cardPropsKey;
    private ProductSearchResultContentV2Adapter contentAdapter;
    private String minPrice;
    /**
     * Receives the current search params after each list response and after each filter change.
     * onProductListResponse calls it without a null check, so setPropertyChangeListener has to run
     * before the first list response arrives.
     */
    private IProductSearchPropertyChange propertyChangeListener;
    private String maxPrice;
    /**
     * Combine type of the last content card clicked. "a", "b" and "c" make onContentCardClick
     * apply type, brand and model filters, while "d" applies a property value; clearSelectedItem
     * and resetSelectedItem only touch selectedBrandId depending on whether this is "d".
     */
    private String combineType;
    /**
     * Value of the "is_zz_type" argument. onUserVisible runs refreshContent when it is "1" and
     * requestPropertyList otherwise.
     */
    private String currentSortValue;
    /**
     * Value of the "extra_price_sort" argument. applySortParams maps "desc" to title index 2 and
     * any other non-empty value to index 1.
     */
    private String sortKey;
    /**
     * Value of the "gap_price_sort" argument. When present, applySortParams selects title index 3,
     * which overrides a tab index chosen from sortKey.
     */
    private String gapPriceSort;
    /**
     * Value most recently passed to applyPropertyValue. clearSelectedItem compares a removed tag's
     * title against it to decide whether selectedBrandId came from that tag.
     */
    private String filterValue;
    /**
     * Style flag from the contrast-count response. Only "1" shows the contrast count badge,
     * updates it on removal and plays the add animation; any other value keeps the badge
     * invisible.
     */
    private String contrastStyle;
    private String keyword;
    private String modelName;
    /**
     * Sent as "sf". loadPreciseSearchResult prefers it over selectedBrandId, while
     * requestSearchResult prefers selectedBrandId, so the two request paths can send different
     * values when both are set. resetSearchState sets it to "1"; card filters and clearSelection
     * set it to null.
     */
    private String cardModelId;
    private String brandName;
    private String categoryId;
    private String recommendType;
    private String productType;
    /**
     * Value of the "extra_propName" argument. applyPropertyCondition and onProductIdsLoaded pass
     * it as the property value name to presenter.checkFilterValid, and both skip that step while
     * it is null.
     */
    private String filterSourceId;
    /**
     * After each list response this holds presenter.getCategoryId(). An empty value clears
     * appliedFilterList, and trackQuickFilterShow compares it with the presenter's current value
     * to decide whether the chip row changed.
     */
    private String filterBrandId;
    /**
     * After each list response this holds presenter.getPropertyIds(), for the same comparison in
     * trackQuickFilterShow.
     */
    private String filterModelId;
    /**
     * Name of the last brand-recommendation icon tapped. It is reported as the operation module of
     * later filter clicks (with is_bottom "1"), and the property and sort tab listeners set it
     * back to null so later reports fall back to the generic label.
     */
    private String brandIconName = null;
    /**
     * Value of the "extra_title" argument. It is used as the type name when filters are pushed
     * into the presenter, and a non-empty value makes requestSearchConfig skip the name lookup.
     */
    private String selectedTypeName;
    /**
     * Comes from the "sf" argument or from a clicked content card, and is sent as "sf".
     * onActivityResult sets it to "1" when neither this nor cardModelId is set and the presenter
     * reports filtering as enabled.
     */
    private String selectedBrandId;
    /**
     * True while a page-1 reload is in flight. onProductListResponse then drops every adapter item
     * except the brand recommendation header (item type 1000) before adding the new page, and
     * appends a loading item when the page comes back empty.
     */
    private boolean isRefresh;
    private int scrollDistance;
    /**
     * Set by bindBrandRecommend when the query's brand can be multi-selected. The tag-removal
     * callback reads it together with brandCanMore to choose how a removed brand tag is undone.
     */
    private boolean brandMultiSelect;
    /**
     * Highest adapter position counted as seen, that is at least half on screen. Scrolling only
     * moves it upward; resetExposureData and a refresh response set it back to 0.
     */
    private int beforeExposureIndex;
    /**
     * Last adapter position already reported as exposed. trackGoodsExposure reports the positions
     * after it up to beforeExposureIndex and then sets it equal to beforeExposureIndex, so each
     * item is reported once per list.
     */
    private int afterExposureIndex;
    /**
     * Number of RecyclerView children measured after the first refreshed page is laid out.
     * updateBackTopVisibility shows the back-to-top button once the last visible position reaches
     * twice this count minus one.
     */
    private int contentChildCount;
    /**
     * Incremented by each list request before saveSearchParams runs. In the brand pavilion,
     * saveSearchParams skips saving while it equals 1, so the very first request leaves the saved
     * search untouched.
     */
    private int requestCount;
    /**
     * Body of the most recent list response; later steps such as updateQuickSelect,
     * showMindPushImage and bindBrandRecommend read from it.
     */
    private ProductListResBean productListData;
    private int firstVisiblePosition;
    /**
     * Keys from the "extra_action_keys" argument. clearSelectedParams passes each one to
     * presenter.setPriceArea with an empty text during bindData.
     */
    private ArrayList<String> actionKeys;

    // 筛选对话框管理器
    private final FilterDialogHolder filterDialogHolder = new FilterDialogHolder();

    /**
     * One-based page of the list. loadNextPage increments it before requesting, and resetAndReload
     * and the moduleType "1" switch set it back to 1.
     */
    private int page = 1;
    private int sortState = 3;
    private String pageSource = "";
    private String fromPropertiesTag = null;
    /**
     * Filter visibility value from the query analysis of the latest response, passed to
     * presenter.selectBrand there and again after the filter page returns.
     */
    private String extraFilter = null;
    private String searchType = null;
    private boolean firstLoad = true;
    /**
     * From the query analysis. When true and a keyword is being searched, loadPreciseSearchResult
     * leaves out the modelId, brandId and cateId parameters so the keyword alone drives the
     * search.
     */
    private boolean shieldSearchAnalysis = false;
    private boolean isPriceFilter = false;
    private boolean hasExposed = false;

    /**
     * Price ranges returned by the price request (tags 352263 and 352270). refreshPriceFilter
     * shows the popup from this cache when it holds entries and requests it otherwise; an empty
     * response keeps the previous contents.
     */
    private final List<FilterPriceBean.PriceFilterBean> priceFilterList = new ArrayList<>();
    /**
     * The user's current quick-select choices, at most one entry per itemId, each carrying the
     * selected values. It is used to restore chip selection when the chip row is rebuilt, to
     * re-apply filters after a change, and to build the label JSON and the filter text for
     * reports.
     */
    private final List<ProductSearchResultBrandBean.QuickSelItem> quickSelItems = new ArrayList<>();

    /**
     * Item ids of the chips currently in the chip row, in display order. updateQuickSelect skips
     * rebuilding the row when a response returns the same ids in the same order.
     */
    private final List<String> appliedFilterList = new ArrayList<>();

    /**
     * Tag placed on the price or synthesize tab while its popup is showing. Outside the A/B mode,
     * taps on a tab carrying this tag are ignored, which stops a second popup from opening; the
     * dismiss listeners clear it.
     */
    private String dialogShowTag = "dialog_is_show";

    // 存储商品ID到ImageViewBean的映射
    private Map<String, BaseProductItemCard.ImageViewBean> imageViewBeanMap = new HashMap<>();

    /**
     * Accumulates every parameter sent by loadPreciseSearchResult and is attached to failure
     * reports for request tag 352257. Keys are only ever added, so values from earlier requests
     * stay unless a later request overwrites the same key.
     */
    private final ParamsMap requestParams = new ParamsMap(16);

    /**
     * Callback registered through removeNotifyListener, run when the user removes a chosen tag
     * from the parent screen. It undoes the matching filter by tag type, reports the cancellation
     * and reloads page 1; when no filter is left it also tells the parent to reset and restarts
     * the exposure window.
     */
    private final INotifyPropertyChange notifyPropertyChangeListener = new INotifyPropertyChange() {
        @Override
        public void onTagRemoved(ProductSearchResultTitleTag tag) {
            // Patch check; when supported the tag removal is handled by the patch and nothing
            // below runs.
            if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 11397,
                    new Class[]{ProductSearchResultTitleTag.class}, void.class).isSupported) {
                return;
            }
            if (presenter == null) {
                return;
            }

            // 根据tag的类型，更新对应的筛选条件
            int type = tag.getTagType();
            // The tag title doubles as the value to remove for sort options and tags, and is
            // reported as part of the cancel label.
            String tagTitle = tag.getTitleTag();

            switch (type) {
                case 1:
                    // In brand multi-select mode a removed brand tag is undone one layer at a
                    // time: a series name is dropped first, otherwise a selected brand clears all
                    // filters, and only with nothing selected is the list simply refreshed.
                    // Outside that mode the list is refreshed directly.
                    if (brandCanMore && brandMultiSelect) {
                        String selectedBrand = presenter.getPropertyIds();
                        if (!TextUtils.isEmpty(seriesName)) {
                            seriesName = null;
                        } else if (!TextUtils.isEmpty(selectedBrand)) {
                            presenter.clearFilters();
                        } else {
                            presenter.refreshList();
                        }
                        presenter.notifyDataChanged();
                    } else {
                        presenter.refreshList();
                    }
                    // Whatever branch ran, the brand selection, keyword and card source are
                    // cleared and the sort and price tabs return to their default style.
                    presenter.selectBrand(null);
                    updateSortItemStyle(3);
                    setTabVisibility(3);
                    keyword = null;
                    cardPropsKey = null;
                    break;
                // Type 2 clears all filters, while type 3 keeps them; both drop the brand
                // selection and keyword and restyle the filter bar from the presenter state.
                case 2:
                    presenter.clearFilters();
                    presenter.notifyDataChanged();
                    presenter.selectBrand(null);
                    setTabVisibility(3);
                    keyword = null;
                    cardPropsKey = null;
                    setupFiltrateCondition();
                    break;
                case 3:
                    presenter.notifyDataChanged();
                    presenter.selectBrand(null);
                    setTabVisibility(3);
                    keyword = null;
                    cardPropsKey = null;
                    setupFiltrateCondition();
                    break;
                // Clears the price range and moves the price popup back to its first entry, then
                // restyles the tabs from the remaining filters.
                case 5:
                    presenter.updatePriceRange(null, null);
                    filterDialogHolder.setPricePopupPosition(0);
                    refreshFilterState(type);
                    break;
                // Removes the sort option named by the tag; if selectedBrandId came from a "d"
                // content card with the same value, it is cleared too so "sf" is not sent any
                // more.
                case 6:
                    presenter.selectSortOption(tagTitle);
                    clearSelectedItem(tagTitle);
                    refreshFilterState(type);
                    break;
                case 9:
                    presenter.selectTag(tagTitle);
                    refreshFilterState(type);
                    break;
                case 10:
                    presenter.setPropertyFilter(null, null);
                    break;
            }

            // The parent only hears about the new params while some chosen tag remains; with none
            // left the notifyPropertyReset branch below tells it instead.
            if (!presenter.getChosenTags().isEmpty()) {
                notifySearchParamsChanged();
            }

            // 埋点记录取消操作
            String cancelKey = "取消_" + tagTitle;
            // The report uses the tag title prefixed with a cancel label, and is_bottom "1" when
            // the page was opened from a property tag.
            trackFilterClick(cancelKey, getTrackerInfo(), fromPropertiesTag != null ? "1" : null);
            // isDefaultSearch is true when no type, brand, model, price, property or action filter
            // remains. Only then is the parent told to reset and the exposure window restarted; in
            // both cases resetFilterState reloads page 1.
            if (!isDefaultSearch(presenter.getSearchParams())) {
                resetFilterState();
            } else {
                notifyPropertyReset();
                resetExposureData();
                resetFilterState();
            }
        }
    };

    /**
     * The six pending lists below collect exposure data for items placed after headerCount.
     * collectExposure appends to them one item at a time and sends and clears them when it reaches
     * the last position of the reported range.
     */
    private final ArrayList<String> pendingProductIds = new ArrayList<>();
    private final ArrayList<String> pendingBusinessTypes = new ArrayList<>();
    private final ArrayList<String> pendingIndexes = new ArrayList<>();
    private final List<String> pendingMetrics = new ArrayList<>();
    private final List<String> pendingGoodsProperties = new ArrayList<>();
    private final List<String> pendingSearchProperties = new ArrayList<>();
    /**
     * Adapter size at the moment a response whose first card is type 207 was appended, or -1 when
     * there is none. Items after this position are reported with positions counted from it,
     * through collectExposure and onProductItemClick.
     */
    private int headerCount = -1;

    /**
     * 根据筛选状态更新排序项样式
     */
    private void updateSortItemStyle(int state) {
        // State 3 gives the sort tab gray text and a gray down arrow, 2 gives red text and a red
        // down arrow, and any other value gives red text and a red up arrow.
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 11313,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        switch (state) {
            case 3:
                styleFilterView(filtrateConditionView.getTvSort(), com.ralbenor.hdphone.R.color.text_color_111111,
                        com.ralbenor.hdphone.R.drawable.icon_down_gray);
                break;
            case 2:
                styleFilterView(filtrateConditionView.getTvSort(), com.ralbenor.hdphone.R.color.text_color_FF1A1A,
                        com.ralbenor.hdphone.R.drawable.icon_down_red);
                break;
            default:
                styleFilterView(filtrateConditionView.getTvSort(), com.ralbenor.hdphone.R.color.text_color_FF1A1A,
                        com.ralbenor.hdphone.R.drawable.icon_up_red);
                break;
        }
    }

    /**
     * Opens the phone-number dialog, but only for a logged-in user; otherwise it shows the login
     * dialog with code 1 and stops.
     */
    private void showPayOnDeliveryDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11239, new Class[0], void.class).isSupported) {
            return;
        }
        if (!isLogin()) {
            LoginManager.getInstance().loginDialogWithCode(getActivity(), 1);
            return;
        }
        String pageTag = tag;
        PayOnDeliveryDialog dialog = new PayOnDeliveryDialog(context, pageTag);
        // The phone entered in the dialog goes to checkPhoneAndArrival, which submits the arrival
        // request only for an 11-character number.
        dialog.setOnPhoneListener(phone -> checkPhoneAndArrival(phone));
        dialog.show();
    }

    @SensorsDataInstrumented
    private void onMindPushClick(ProductListResBean.ProductListModuleBean.ProductBean.MindPush push, View view) {
        if (PatchProxy.proxy(new Object[]{push, view}, this, changeQuickRedirect, false, 11330,
                new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.MindPush.class, View.class},
                void.class).isSupported) {
            return;
        }
        // An empty jump URL opens nothing, but the banner is hidden after any click and the click
        // is always recorded.
        String jumpUrl = push.getJumpUrl();
        if (!TextUtils.isEmpty(jumpUrl)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
        }
        findViewById2(com.ralbenor.hdphone.R.id.iv_mental_pass_through).setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 选中推荐品牌/型号/分类后刷新列表
     */
    private void selectRecommendBrand(ProductSearchResultBrandBean.RecommendBrandInfo info, int position) {
        // The most specific non-empty id that is not "0" decides what is applied: a model id sets
        // model, brand and type; a brand id sets brand and type; a type id sets only the type;
        // with none of them the list is just refreshed. For example model "0", brand "12", type
        // "3" gives applyFilter("12", iconName) and setKeyword("3", null).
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
        if (!TextUtils.isEmpty(modelId) && !TextUtils.equals(modelId, "0")) {
            presenter.setPriceFilter(modelId, iconName);
            presenter.applyFilter(brandId, null);
            presenter.setKeyword(typeId, null);
        } else if (!TextUtils.isEmpty(brandId) && !TextUtils.equals(brandId, "0")) {
            presenter.applyFilter(brandId, iconName);
            presenter.setKeyword(typeId, null);
        } else if (!TextUtils.isEmpty(typeId) && !TextUtils.equals(typeId, "0")) {
            presenter.setKeyword(typeId, iconName);
        } else {
            presenter.refreshList();
        }
        // After the filter change the sort tab turns red, the keyword and card source are dropped,
        // the list jumps to the top and page 1 is reloaded with a fresh exposure window before the
        // click is reported with its 1-based position.
        updateSortItemStyle(2);
        keyword = null;
        cardPropsKey = null;
        recyclerView.scrollToPosition(0);
        notifySearchParamsChanged();
        resetExposureData();
        resetFilterState();
        resultTracker.trackRecommendBrandClick(info.getIcon_name(), getTrackerInfo(), position, "10017.4");
    }

    /**
     * 判断商品当前是否在可见区域内
     */
    private boolean isProductVisible(String productId) {
        // Looks up the adapter position recorded when the contrast icon was tapped and checks it
        // against the visible range; a product with no recorded entry, or a layout manager that is
        // not staggered, counts as not visible.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{productId}, this, changeQuickRedirect, false, 11224,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (imageViewBeanMap.get(productId) == null) {
            return false;
        }
        int position = imageViewBeanMap.get(productId).getPosition();
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            // Two slots, one per column. Only the first column's first and last visible positions
            // are compared, so a position between them counts as visible.
            int[] firstPositions = new int[2];
            int[] lastPositions = new int[2];
            layoutManager.findFirstVisibleItemPositions(firstPositions);
            layoutManager.findLastVisibleItemPositions(lastPositions);
            return position >= firstPositions[0] && position <= lastPositions[0];
        }
        return false;
    }

    private void initLayoutManager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11254, new Class[0], void.class).isSupported) {
            return;
        }
        if (TextUtils.equals("1", "2")) {
            recyclerView.setPadding(Dimen2Utils.dpToPx(context, 12.0F), 0, Dimen2Utils.dpToPx(context, 8.0F), 0);
            NoScrollStaggeredGridLayoutManager manager = new NoScrollStaggeredGridLayoutManager(2, 1);
            recyclerView.setLayoutManager(manager);
        } else {
            // The list gets no padding here because the item decoration below supplies the
            // horizontal spacing for waterfall cards.
            recyclerView.setPadding(0, 0, 0, 0);
            // Two spans with orientation 1, which is StaggeredGridLayoutManager.VERTICAL, so items
            // flow top to bottom in two columns.
            NoScrollStaggeredGridLayoutManager manager = new NoScrollStaggeredGridLayoutManager(2, 1);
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
                    // Only waterfall product cards get offsets; every other view keeps the zero
                    // offsets RecyclerView passes in.
                    if (isWaterfallCard(view)) {
                        if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager
                                && view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                            // 左右两列使用不同的间距
                            if ((((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() & 1)
                                    == 0) {
                                // An even span index is the left column: it gets 12dp on the outer
                                // left and 4.5dp on the inner right, while the right column gets
                                // the mirror image, so both columns show 12dp outer margins and a
                                // 9dp gap between them.
                                rect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 12.0F);
                                rect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 4.5F);
                            } else {
                                rect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 12.0F);
                                rect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 4.5F);
                            }
                            // Every waterfall card gets 9dp below it, which sets the vertical gap
                            // between rows.
                            rect.bottom = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 9.0F);
                        }
                    } else {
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
        // Takes the product out of the contrast pool. The user must be logged in, and a second
        // call while request 352272 is still running is ignored.
        if (PatchProxy.proxy(new Object[]{productId}, this, changeQuickRedirect, false, 11220, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        if (isRequestRunning(352272)) {
            return;
        }
        // A loading layout covers the page until the call finishes; both the success and the error
        // path remove it.
        showLoading3();
        ParamsMap map = new ParamsMap();
        map.putOpt("productId", productId);
        map.putOpt("sk", "3");
        // Sends the product id with sk "3", runs the call on the IO scheduler and delivers the
        // result on the main thread so the views can be updated.
        HttpServicesFactory.getInstance().getServiceByClass(IProductSearchResultServicesV3.class).removeFromContrastPool(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            public void onContrastResult(ProductContrastBean bean) throws Exception {
                if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 11407,
                        new Class[]{ProductContrastBean.class}, void.class).isSupported) {
                    return;
                }
                removeLoadingLayout();
                // A response code other than "0" only shows the server's error message; the list
                // item and the badge keep their previous state.
                if (!TextUtils.equals(bean.getRespCode(), "0")) {
                    showToast(bean.getErrMsg());
                    return;
                }
                onContrastRemoved(bean, productId);
            }

            @Override
            public void accept(Object o) throws Exception {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 11408,
                        new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                // The consumer is untyped, so accept casts the emitted object to
                // ProductContrastBean before handing it on.
                onContrastResult((ProductContrastBean) o);
            }
        }, throwable -> removeLoadingLayout());
    }

    /**
     * Starts the exposure range over, so the next list is reported from its first item.
     */
    private void resetExposureData() {
        beforeExposureIndex = 0;
        afterExposureIndex = 0;
    }

    /**
     * Measures the exposure range after a short delay; appendProducts posts it 200ms after
     * appending a page that starts with a placeholder card.
     */
    private void exposeRecyclerViewItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11329, new Class[0], void.class).isSupported) {
            return;
        }
        // Layout queries on a list that is changing can throw, so failures are printed and ignored
        // rather than ending the caller.
        try {
            updateExposureRange(recyclerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Brand ids from "extra_fragment_type_brand_ids", sent as "brandIdStr". In the brand pavilion
     * a model picked in the brand dialog overwrites it.
     */
    private String brandId;

    /**
     * Type id from "extra_type_id", replaced by the type id in the product-ids response. It is the
     * type pushed into the presenter and the key used when looking up names.
     */
    private String typeId2;

    /**
     * Model id from "extra_model_id", replaced by the product-ids response.
     */
    private String modelId;

    /**
     * Property condition from "extra_propStr" in the form pn:pv, applied by
     * applyPropertyCondition.
     */
    private String propStr;

    /**
     * Lower price bound from "extra_price_min"; a marker string stands for an open lower end.
     */
    private String priceMin;

    /**
     * Upper price bound from "extra_price_max"; a marker string stands for an open upper end.
     */
    private String priceMax;

    /**
     * Index into the filtrate titles shown on the synthesize tab and preselected in the ranking
     * popup.
     */
    private int defaultTabIndex;

    /**
     * Adapter position of the item whose child view was last clicked. The contrast callbacks only
     * update the list when this position is still inside the adapter data.
     */
    private int clickPosition;

    /**
     * Handles a tap on a card's contrast icon. The product id, name and in-pool flag are read from
     * whichever card params type the adapter passed, and the icon and clickPosition are stored so
     * the result callbacks can find the item again.
     */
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
        imageViewBeanMap.put(id, new BaseProductItemCard.ImageViewBean(contrastIcon, id, clickPosition));
        String contrast;
        // An in-pool flag of "1" means the product is already being compared, so the tap removes
        // it; any other value adds it. The event is reported right away, before the server
        // replies.
        if (TextUtils.equals(isAdded, "1")) {
            requestProductContrast(id);
            contrast = "取消对比";
        } else {
            addToContrast(id);
            contrast = "加入对比";
        }
        SensorDataTracker.getInstance().newSensorData("click_favour_compare")
                .withPageIdValue("10017")
                .withString("click_type", contrast)
                .withString("zz_goods_id", id)
                .withString("goods_name", name)
                .track();
    }

    /**
     * 按当前类型、品牌、机型及已选属性发起请求
     */
    private void requestPropertyList() {
        if (presenter == null || presenter.getSearchParams() == null) return;
        List<ProductSearchResultParams.PropertyParams> propertyParams = presenter.getSearchParams().getPropertyParams();
        // The ids are joined with a trailing comma. For two properties with pn 5/pv 9 and pn 6/pv
        // 11 the request carries zljPnIds "5,6," and zljPvIds "9,11,"; properties without a value
        // name are skipped.
        StringBuilder pnIds = new StringBuilder();
        StringBuilder pvIds = new StringBuilder();
        if (!BeanUtils.isEmpty(propertyParams)) {
            for (ProductSearchResultParams.PropertyParams params : propertyParams) {
                if (params == null || BeanUtils.isEmpty(params.getPvName())) continue;
                pnIds.append(params.getPnId()).append(",");
                pvIds.append(params.getPvId()).append(",");
            }
        }
        // The reply comes back under tag 352268 and is handled by onProductIdsLoaded, which
        // overwrites the type and model fields and reloads the list.
        ParamsMap map = new ParamsMap();
        map.putOpt("zljTypeId", typeId2);
        map.putOpt("zljBrandId", brandId);
        map.putOpt("zljModelId", modelId);
        if (!BeanUtils.isEmpty(pnIds)) {
            map.putOpt("zljPnIds", pnIds.toString());
        }
        if (!BeanUtils.isEmpty(pvIds)) {
            map.putOpt("zljPvIds", pvIds.toString());
        }
        presenter.countAllItems(map, 352268);
    }

    /**
     * Resets each key passed in through the arguments by handing it to presenter.setPriceArea with
     * an empty text; with no presenter or no keys nothing happens.
     */
    private void clearSelectedParams() {
        if (presenter == null || BeanUtils.isEmpty(actionKeys)) return;
        for (String param : actionKeys) {
            presenter.setPriceArea(param, "");
        }
    }

    /**
     * Advances beforeExposureIndex to the last item that is at least half on screen. The scroll
     * listener, the post-response runnable and product clicks call this, and trackGoodsExposure
     * later reports everything up to that index.
     */
    private void updateExposureRange(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int firstVisibilityItem = -1, lastVisibilityItem = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstVisibilityItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibilityItem0 = linearLayoutManager.findLastVisibleItemPosition();
            // For a linear layout, findVisiblePosition either trims a barely visible last item or,
            // in search-callback mode, moves beforeExposureIndex itself.
            lastVisibilityItem = findVisiblePosition(linearLayoutManager, lastVisibilityItem0, firstVisibilityItem);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager linearLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // Passing null lets the manager allocate one slot per span. Sorting picks the smallest
            // first and the largest last position across the columns; for example last positions
            // [7, 8] give 8.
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
            // Only a bottom edge at or beyond the current index is trimmed; a smaller value could
            // not raise the index anyway.
            if (newBottom >= beforeExposureIndex) {
                // 底部条目可见高度不足一半时不计入曝光
                for (int i = lastVisibilityItem; i >= firstVisibilityItem; i--) {
                    // Each pass rechecks the view at newBottom and lowers newBottom by one while
                    // that view shows less than half its height. For example, if item 8 shows 40%
                    // of its height the bottom becomes 7.
                    View viewByPosition = linearLayoutManager.findViewByPosition(newBottom);
                    Rect mRect = new Rect();
                    if (viewByPosition != null) {
                        viewByPosition.getGlobalVisibleRect(mRect);
                        int height = mRect.height();
                        if (height < viewByPosition.getHeight() / 2) {
                            newBottom--;
                            Logger2.d(tag,"满足条件 "+newBottom );
                        }
                    }
                }
                lastVisibilityItem = newBottom;
            }
            Logger2.d(tag, "first = " + Arrays.toString(in) + ",last = " + Arrays.toString(last));
        }
        // Outside search-callback mode the index only moves up. In search-callback mode this step
        // is skipped, and findVisiblePosition sets the index itself for linear layouts.
        if (!ProductSearchResultCoreHelper.isSearchCallBack(context))
            beforeExposureIndex = Math.max(beforeExposureIndex, lastVisibilityItem);
        Logger2.d(tag, "firstVisibilityItem = " + firstVisibilityItem + ",lastVisibilityItem = " + lastVisibilityItem);
        Logger2.d(tag, "mBeforeExposureIndex = " + beforeExposureIndex + ",mAfterExposureIndex = " + afterExposureIndex);
    }

    /**
     * Click on the footprint icon: jumps through FooterJumpHelper and reports the click.
     */
    private void onFloatPrimaryClick(Object action) throws Exception {
        FooterJumpHelper.jump(context);
        trackAppClick("足迹");
    }

    /**
     * Turns the launch price bounds into a chosen price tag. Open ends use fixed limits: min 1000
     * with an open max gives value "1000-99999", an open min with max 2000 gives "0-2000", and
     * 1000 and 2000 give "1000-2000" as both value and text. With both ends open, or either bound
     * missing, no tag is set.
     */
    private void applyPriceFilter() {
        if (priceMin == null || priceMax == null) return;
        StringBuilder priceRangeVal = new StringBuilder(), priceRangeText = new StringBuilder();
        if (!TextUtils.equals(priceMin, "及以下") && TextUtils.equals(priceMax, "及以上")) {
            priceRangeVal.append(priceMin).append("-").append("99999");
            priceRangeText.append(priceMin).append("以上");
        } else if (TextUtils.equals(priceMin, "及以下") && !TextUtils.equals(priceMax, "及以上")) {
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

    /**
     * Drops selectedBrandId only when it came from a "d" content card and the removed tag's value
     * matches the one that card applied.
     */
    private void clearSelectedItem(String typeId) {
        if (selectedBrandId != null && "d".equals(combineType) && TextUtils.equals(typeId, filterValue)) {
            selectedBrandId = null;
        }
    }

    /**
     * 应用排序参数
     */
    private void applySortParams() {
        // A price sort from the arguments picks title index 2 for "desc" and 1 for anything else
        // and clears the gap-price sort; a gap-price sort then picks index 3 and clears the tag
        // filter. With both present, the gap-price sort wins the tab index.
        if (presenter == null) return;
        if (!TextUtils.isEmpty(sortKey)) {
            defaultTabIndex = TextUtils.equals(sortKey, "desc") ? 2 : 1;
            presenter.setBrandFilter(sortKey, getFiltrateTitles()[defaultTabIndex]);
            presenter.clearGapPriceSort("", "");
        }
        if (!TextUtils.isEmpty(gapPriceSort)) {
            defaultTabIndex = 3;
            presenter.setCategoryFilter(gapPriceSort, getFiltrateTitles()[defaultTabIndex]);
            presenter.setTagFilter("", "");
        }
    }

    /**
     * Clears a card selection that did not come from a "d" card and sets cardModelId to "1", which
     * is then sent as "sf".
     */
    private void resetSelectedItem() {
        if (selectedBrandId != null && !"d".equals(combineType)) {
            selectedBrandId = null;
            cardModelId = "1";
        }
    }

    /**
     * Expands the app bar so the filter bar shows again, scrolls to the first item and reports the
     * click. updateQuickSelect also fires this through performClick at the start of each first
     * page.
     */
    private void onBackToTopClick(Object o) throws Exception {
        appBarLayout.setExpanded(true, true);
        recyclerView.scrollToPosition(0);
        trackAppClick("置顶");
    }

    /**
     * 应用筛选参数
     */
    private void applyFilterParams() {
        // Pushes the type id and name, brand id and name, and model id and name into the
        // presenter; bindData and onProductIdsLoaded call it before the list is requested.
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

    /**
     * Applies a launch property of the form pn:pv, for example "12:34" gives pn 12 and pv 34, and
     * only when a property name was also passed in. A string with more than one colon is ignored.
     */
    private void applyPropertyCondition() {
        if (filterSourceId != null && propStr != null && propStr.contains(":")) {
            String[] spilt = propStr.split(":");
            if (spilt.length == 2) {
                presenter.checkFilterValid(spilt[0], null, spilt[1], filterSourceId, "");
            }
        }
    }

    /**
     * Toggles an image chip: if the presenter's action params already contain the chip's param
     * key, the tag is removed; otherwise the key is added with the chip's name. With no action
     * params at all the chip is simply added. Each path reports the click and reloads page 1.
     */
    private void handleQuickSelect(ProductSearchResultBrandBean.QuickSelItem quickSelItem) {
        ProductSearchResultBrandBean.InertSelectValues selectValues = quickSelItem.getInertSelectValues();
        if (selectValues == null) return;
        String itemId = selectValues.getParamKey();
        String name = selectValues.getItemName();
        if (BeanUtils.isEmpty(presenter.getActionParams())) {
            presenter.setPriceArea(itemId, name);
            trackQuickSelectClick(quickSelItem);
            resetFilterState();
            return;
        }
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

    /**
     * Child clicks inside special items: in the loading item (type 200) the notice button opens
     * the phone dialog, and in the footer (type 1001) the loading text retries the next page.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Logger2.d(tag, "setOnItemChildClickListener:");
        int itemViewType = adapter.getItemViewType(position);
        switch (itemViewType) {
            case 200:
                if (view.getId() == R.id.new_tv_notice) {
                    showPayOnDeliveryDialog();
                }
                break;
            case 1001:
                if (view.getId() == R.id.tv_loading) {
                    resetFooterStatus(position);
                }
                break;
        }
    }

    /**
     * Asks for type, brand and model names only when a type id is known; requestSearchConfig
     * applies its own further checks.
     */
    private void refreshTypeFilter() {
        if (!TextUtils.isEmpty(typeId2)) {
            requestSearchConfig();
        }
    }

    /**
     * Image chips (type "2") get their image and a selected or unselected background, depending on
     * whether the presenter's action params contain the chip's param key.
     */
    private void bindQuickSelectView(SelectItemView mSelectItemView, ProductSearchResultBrandBean.QuickSelItem quickSelItem) {
        ProductSearchResultBrandBean.InertSelectValues selectValues = quickSelItem.getInertSelectValues();
        if (selectValues == null) return;
        Drawable backgroundDrawable = null;
        mSelectItemView.setType("2");
        mSelectItemView.setItemId(selectValues.getItemId());
        mSelectItemView.setSrc(selectValues.getImgUrl());
        if (isParamSelected(selectValues)) {
            backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.shape_select_view);
        } else {
            backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.shape_not_select_item_bg);
        }

        mSelectItemView.setBackGround(backgroundDrawable);
    }

    /**
     * Colors the tab's text and sets its arrow icon. A missing tab view is ignored, so callers can
     * run before the filter bar exists.
     */
    private void styleFilterView(FilterItemView filterItemView, @ColorRes int colortRes, @DrawableRes int drawableRes) {
        if (filterItemView == null) return;
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        TextView textView = filterItemView.getTextView();
        if (textView != null) {
            textView.setTextColor(ContextCompat.getColor(context, colortRes));
        }
        filterItemView.setImageResource(drawableRes);
    }

    /**
     * Applies one property value from a content card. The text holds pn:pv and the value is the
     * value name, which is also kept in filterValue. For example text "7:21" with value "128G"
     * calls checkFilterValid("7", null, "21", "128G", ""); the list reloads only if the presenter
     * accepts the filter.
     */
    private void applyPropertyValue(String text, String value) {
        if (presenter == null || TextUtils.isEmpty(text) || TextUtils.isEmpty(value)) return;
        filterValue = value;
        boolean checkFilterSuccess = false;
        if (!BeanUtils.isEmpty(text) && text.contains(":")) {
            String[] split = text.split(":");
            if (split.length == 2) {
                checkFilterSuccess = presenter.checkFilterValid(split[0], null, split[1], value, "");
            }
        }
        if (checkFilterSuccess) {
            setHeaderState(2);
            notifySearchParamsChanged();
            resetFilterState();
        }
    }

    /**
     * Dismiss listener of the price popup. Clearing the tag lets the next tap open the popup
     * again, and both tabs fall back to gray when the presenter has no type keyword and stay red
     * otherwise.
     */
    private void resetPriceFilter() {
        filtrateConditionView.getTvPrice().setTag("");
        if (presenter != null) {
            if (TextUtils.isEmpty(presenter.getKeyword())) {
                setTabVisibility(3);
                setHeaderState(3);
            } else {
                setTabVisibility(2);
                setHeaderState(2);
            }
        }
    }

    private TextView errorCorrectionText;

    /**
     * Id of the latest price-range request; requestProductList sends nothing new while it is still
     * running.
     */
    private int requestId2;

    /**
     * Set from the A/B group map of each list response. When true, the price tab toggles between
     * ascending and descending order directly and the synthesize tab resets the ordering instead
     * of opening the ranking popup.
     */
    private boolean isAbGroupEnabled = false;

    private String searchWord;

    /**
     * 展示搜索纠错提示，并在搜索词变化时上报一次纠错曝光
     */
    private void showErrorCorrection(ProductListResBean.ErrorCorrectionModuleBean correctionBean) {
        // Views start hidden and the bar gets its normal background, so a response without a
        // correction clears one shown earlier. Nothing else happens when the bean or its contents
        // are missing.
        if (PatchProxy.proxy(new Object[]{correctionBean}, this, changeQuickRedirect, false, 11297, new Class[]{ProductListResBean.ErrorCorrectionModuleBean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.errorCorrectionText.setVisibility(View.GONE);
        this.errorRecoveryImage.setVisibility(View.GONE);
        this.appBarLayout.setBackgroundResource(com.ralbenor.hdphone.R.color.product_search_bg_color);
        if (correctionBean == null || BeanUtils.isEmpty(correctionBean.getContents()) || correctionBean.getContents() == null) {
            return;
        }
        // The fragments are appended in order. Fragments with a type get their own color, and
        // those of type "3" also become tappable.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (ProductListResBean.ErrorCorrectionModuleBean.ContentBean content : correctionBean.getContents()) {
            if (content == null || BeanUtils.isEmpty(content.getContent())) {
                continue;
            }
            builder.append(content.getContent());
            if (BeanUtils.isEmpty(content.getType())) {
                continue;
            }
            // The color span covers just the fragment appended above. For example if the builder
            // held 3 characters and a 2-character fragment was added, the span covers offsets 3 to
            // 5.
            int length = !TextUtils.isEmpty(content.getContent()) ? content.getContent().length() : 0;
            builder.setSpan(new ForegroundColorSpan(ColorTools.parseColor(content.getColor())), builder.length() - length,
                    builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String type = content.getType();
            if (type == null) {
                return;
            }
            // 类型为3的片段可点击，点击后切换关键词类型重新搜索
            if (!type.equals("3")) {
                continue;
            }
            // Tapping the fragment switches keywordType to the bean's value, reloads page 1 and
            // reports the search. The span draws in the fragment's color with an underline.
            builder.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(@NonNull View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    ProductSearchResultV2Fragment.this.keywordType = correctionBean.getKeywordType();
                    ProductSearchResultV2Fragment.this.resetFilterState();
                    SensorDataTracker.getInstance().newSensorData("search_goods")
                            .withPageInfoId("page_id",
                                    getPageInfo())
                            .withString("search_word", correctionBean.getSearchWord()).withString("is_list", "1")
                            .withString("search_type", "\u666e\u901a\u641c\u7d22\u8bcd").withString("business_type", "5").track();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    NBSActionInstrumentation.onClickEventExit();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint paint) {
                    paint.setColor(ColorTools.parseColor(content.getColor()));
                    paint.setUnderlineText(true);
                }
            }, builder.length() - content.getContent().length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Only non-empty text is shown. A logo is loaded when the bean has one; otherwise the text
        // gets 14dp of left padding instead, and the bar turns white.
        if (!BeanUtils.isEmpty(builder)) {
            this.errorCorrectionText.setVisibility(View.VISIBLE);
            this.errorCorrectionText.setMovementMethod(LinkMovementMethod.getInstance());
            // The white tap highlight matches the white bar background set below.
            this.errorCorrectionText.setHighlightColor(Color.WHITE);
            this.errorCorrectionText.setText(builder);
            if (!BeanUtils.isEmpty(correctionBean.getLogoUrl())) {
                this.errorRecoveryImage.setVisibility(View.VISIBLE);
                ImageLoaderV4.getInstance().displayImage(this.context, correctionBean.getLogoUrl(), this.errorRecoveryImage);
            } else {
                this.errorCorrectionText.setPadding(Dimen2Utils.dpToPx(this.context, 14.0F), 0, 0, 0);
            }
            this.appBarLayout.setBackgroundColor(Color.WHITE);
        }
        // 同一搜索词只上报一次
        if (!TextUtils.equals((String) this.errorCorrectionText.getTag(), correctionBean.getSearchWord())) {
            SensorDataTracker.getInstance().newSensorData("search_goods").withPageInfoId("page_id", getPageInfo())
                    .withString("search_word", correctionBean.getSearchWord())
                    .withString("correct_search_word", correctionBean.getCorrectSearchWord()).withString("is_list", "1")
                    .withString("search_type", "\u7ea0\u9519\u641c\u7d22\u8bcd").withString("business_type", "5").track();
            // The view's tag remembers the reported search word, so the correction event is sent
            // again only when the word changes.
            this.errorCorrectionText.setTag(correctionBean.getSearchWord());
        }
    }

    /**
     * Static bridge so inner classes can reach the private method. The same applies to the other
     * static bridges below.
     */
    static void updateContentChildCountOf(ProductSearchResultV2Fragment productSearchResultV2Fragment) {
        if (PatchProxy.proxy(new Object[]{productSearchResultV2Fragment}, null, changeQuickRedirect, true, 11374, new Class[]{ProductSearchResultV2Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        productSearchResultV2Fragment.updateContentChildCount();
    }

    /**
     * 回到搜索页后，若栈顶依次为 结果页-搜索页-结果页-搜索页，则关闭其中较早的搜索页和结果页；
     * 若栈顶依次为 结果页-搜索页-结果页，则关闭较早的结果页
     */
    private void finishDuplicateSearchActivities() {
        // The stack is read from the top down. The first rule compares the four top entries; on a
        // match the entries at size-4 and size-3, the older search page and result page, are
        // finished. Null entries add no name, so they prevent a match.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11199, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Stack<Activity> activityStack = AppStatusManager.getInstance().getActivityStack();
        final int activityStackSize = activityStack.size();
        // 栈内至少有4个页面时才检查
        if (activityStackSize >= 4) {
            String secondName = ProductSearchActivity.class.getSimpleName();
            String firstName = ProductSearchResultActivity.class.getSimpleName();
            StringBuilder ruleSb = new StringBuilder();
            ruleSb.append(firstName).append("-");
            ruleSb.append(secondName).append("-");
            ruleSb.append(firstName).append("-");
            ruleSb.append(secondName).append("-");
            Logger2.debug(tag, "activityStack ruleSb for:" + ruleSb.toString());

            StringBuilder lastSb = new StringBuilder();
            Activity secondActivity = null;
            Activity thirdActivity = null;
            // The loop also records the third and fourth entries from the top, which are the ones
            // finished if the names match.
            for (int i = activityStackSize - 1; i >= activityStackSize - 4; i--) {
                if (i == activityStackSize - 3) {
                    secondActivity = activityStack.get(i);
                } else if (i == activityStackSize - 4) {
                    thirdActivity = activityStack.get(i);
                }
                Activity activity = activityStack.get(i);
                if (activity != null) {
                    lastSb.append(activity.getClass().getSimpleName()).append("-");
                }
            }
            Logger2.debug(tag, "activityStack last for:" + lastSb.toString());
            if (TextUtils.equals(ruleSb.toString(), lastSb.toString())) {
                Logger2.debug(tag, "activityStack equals is true");
                if (thirdActivity != null) {
                    thirdActivity.finish();
                }

                if (secondActivity != null) {
                    secondActivity.finish();
                }
                return;
            }
            // The second rule compares only the three top entries and, on a match, finishes the
            // older result page at size-3. It is checked only on stacks of at least four, because
            // it sits inside the size check.
            ruleSb = new StringBuilder();
            ruleSb.append(firstName).append("-");
            ruleSb.append(secondName).append("-");
            ruleSb.append(firstName).append("-");
            Logger2.debug(tag, "activityStackv2 ruleSbv2 for:" + ruleSb.toString());
            lastSb = new StringBuilder();
            for (int i = activityStackSize - 1; i >= activityStackSize - 3; i--) {
                secondActivity = activityStack.get(i);
                if (secondActivity != null) {
                    lastSb.append(secondActivity.getClass().getSimpleName()).append("-");
                }
            }
            Logger2.debug(tag, "activityStackv2 last for:" + lastSb.toString());
            if (TextUtils.equals(ruleSb.toString(), lastSb.toString())) {
                Logger2.debug(tag, "activityStackv2 equals is true");
                secondActivity = activityStack.get(activityStackSize - 3);
                if (secondActivity != null) {
                    secondActivity.finish();
                }
            }
        }
    }

    static void refreshFilterStateOf(ProductSearchResultV2Fragment productSearchResultV2Fragment, int searchType) {
        if (PatchProxy.proxy(new Object[]{productSearchResultV2Fragment, new Integer(searchType)}, null, changeQuickRedirect, true, 11349, new Class[]{ProductSearchResultV2Fragment.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        productSearchResultV2Fragment.refreshFilterState(searchType);
    }

    /**
     * Rebuilds the quick-select chip row from the first page's query analysis. It first fires the
     * back-to-top click, then updates the shield flag and the filter visibility, and rebuilds the
     * chips only when their ids changed.
     */
    private void updateQuickSelect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11284, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.backTopView.performClick();
        // Without query analysis the method stops here and the filter bar is not restyled.
        ProductSearchResultBrandBean.DataBean queryAnalysis = this.productListData.getQueryAnalysis();
        if (queryAnalysis == null) {
            return;
        }
        // 是否屏蔽词
        this.shieldSearchAnalysis = queryAnalysis.isShieldSearchAnalysisParam();
        this.extraFilter = queryAnalysis.getFilterVisible();
        // The filter visibility from this response is handed straight to the presenter.
        presenter.selectBrand(extraFilter);
        List<ProductSearchResultBrandBean.QuickSelItem> mQuickSelItems = queryAnalysis.getQuickSelItems();
        if (BeanUtils.isNotEmpty(mQuickSelItems)) {
            Logger2.debug(tag, "mQuickItemIds.: " + appliedFilterList.size()
                    + "mQuickSelItems: " + mQuickSelItems.size());
            // mQuickItemIds每个成员是否与mQuickSelItems中对应id匹配
            if (!BeanUtils.isEmpty(appliedFilterList)
                    && appliedFilterList.size() == mQuickSelItems.size()) {
                // Same count and the same id at every position means the row already matches; the
                // method returns without rebuilding and without calling setupFiltrateCondition. A
                // null entry in the new list counts as matching.
                int itemCount = appliedFilterList.size();
                boolean sameItems = true;
                for (int j = 0; j < itemCount; j++) {
                    ProductSearchResultBrandBean.QuickSelItem quickSelItem = mQuickSelItems.get(j);
                    if (quickSelItem != null &&
                            !TextUtils.equals(appliedFilterList.get(j),
                                    quickSelItem.getItemId())) {
                        sameItems = false;
                        break;
                    }
                }
                if (sameItems) {
                    return;
                }
            }
            // The stored id list is rebuilt along with the views, so the next response is compared
            // with what is shown now.
            appliedFilterList.clear();
            hsvFilterTabs.setVisibility(View.VISIBLE);
            hsvFilterTabs.removeAllViews();

            LinearLayout container = new LinearLayout(this.context);
            for (ProductSearchResultBrandBean.QuickSelItem quickSelItem : mQuickSelItems) {
                if (quickSelItem == null) {
                    continue;
                }
                appliedFilterList.add(quickSelItem.getItemId());
                // Restores the selection: a chip whose id matches a stored choice is marked
                // selected, along with every value whose value id appears in that choice.
                for (ProductSearchResultBrandBean.QuickSelItem chosenQuickSelItem : quickSelItems) {
                    if (chosenQuickSelItem == null) {
                        continue;
                    }
                    if (TextUtils.equals(chosenQuickSelItem.getItemId(),
                            quickSelItem.getItemId())
                            && chosenQuickSelItem.getSelectValues() != null) {
                        quickSelItem.setSelect(true);
                        for (ProductSearchResultBrandBean.SelectValues chosenSelectValue : chosenQuickSelItem.getSelectValues()) {
                            for (ProductSearchResultBrandBean.SelectValues selectValue : quickSelItem.getSelectValues()) {
                                if (TextUtils.equals(chosenSelectValue.getValId(), selectValue.getValId())) {
                                    selectValue.setIsSelected(true);
                                }
                            }
                        }
                    }
                }
                // Type "2" chips are image chips that toggle a single tag; all other chips show
                // text and open a multi-value popup.
                SelectItemView item = new SelectItemView(this.context);
                if (TextUtils.equals(quickSelItem.getType(), "2")) {
                    bindQuickSelectView(item, quickSelItem);
                } else {
                    setupNormalSelectItem(item, quickSelItem);
                }
                // Image chips toggle their tag directly; text chips re-apply the selection through
                // bindQuickSelItem and report the chip label.
                item.setClickListener(new SelectItemView.CLickListener() {
                    @Override
                    public void onClick() {
                        if (TextUtils.equals(quickSelItem.getType(), "2")) {
                            handleQuickSelect(quickSelItem);
                        } else {
                            bindQuickSelItem(quickSelItem, item, quickSelItems);
                            trackOperationClick(
                                    quickSelItem.getItemVal());
                        }
                    }
                });
                container.addView(item);
            }
            container.setGravity(Gravity.CENTER_VERTICAL);
            hsvFilterTabs.addView(container);
            // The filter bar view is fetched again after the row is rebuilt, before
            // setupFiltrateCondition restyles it.
            this.filtrateConditionView = (IconFiltrateConditionView) findViewById2(com.ralbenor.hdphone.R.id.ll_filtrate_condition);
            trackQuickFilterShow(mQuickSelItems);
        } else {
            // An empty chip list clears the stored ids and hides the row.
            appliedFilterList.clear();
            hsvFilterTabs.setVisibility(View.GONE);
        }
        setupFiltrateCondition();
    }

    /**
     * Text chips with stored values show them joined by commas in red on the selected background,
     * for example "8G,12G"; chips without stored values show their plain label.
     */
    private void setupNormalSelectItem(SelectItemView selectItemView, ProductSearchResultBrandBean.QuickSelItem quickSelItem) {
        if (PatchProxy.proxy(new Object[]{selectItemView, quickSelItem}, this, changeQuickRedirect, false, 11287, new Class[]{SelectItemView.class, ProductSearchResultBrandBean.QuickSelItem.class}, Void.TYPE).isSupported) {
            return;
        }
        selectItemView.setType("1");
        String title = joinSelectValues(quickSelItem);
        if (TextUtils.isEmpty(title)) {
            selectItemView.setSelectState(false, false);
            selectItemView.setTitle(quickSelItem.getItemVal());
        } else {
            selectItemView.setTitle(title);
            selectItemView.setSelectState(false, true);
            selectItemView.setTextViewColor(ColorTools.parseColor("#FF3333"));
            selectItemView.setBackGround(ContextCompat.getDrawable(context, com.ralbenor.hdphone.R.drawable.shape_select_view));
        }
    }

    /**
     * Popup-create listener that fills the price popup with the presenter's current range.
     */
    private void applyFilterPricePopup(FilterPricePopup filterPricePopup) {
        if (PatchProxy.proxy(new Object[]{filterPricePopup}, this, changeQuickRedirect, false, 11334, new Class[]{FilterPricePopup.class}, Void.TYPE).isSupported) {
            return;
        }
        bindPricePopup(filterPricePopup);
    }

    /**
     * Retries loading after a footer in error state. Only a tapped item with footer status 3 acts:
     * the last footer is switched to status 1 and redrawn, and the next page is requested.
     */
    private void resetFooterStatus(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11235, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || !BeanUtils.containIndex((List<?>) this.contentAdapter.getData(), position)) {
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean otherParams = ((ProductListResBean.ProductListModuleBean.ProductBean) this.contentAdapter.getData().get(position)).getOtherParams();
        if (otherParams == null || otherParams.getFooterStatus() != 3) {
            return;
        }
        int findFooterPosition = findFooterPosition();
        if (BeanUtils.containIndex((List<?>) this.contentAdapter.getData(), findFooterPosition)) {
            ProductListResBean.ProductListModuleBean.ProductBean productBean = (ProductListResBean.ProductListModuleBean.ProductBean) this.contentAdapter.getData().get(findFooterPosition);
            if (productBean != null && productBean.getOtherParams() != null) {
                productBean.getOtherParams().setFooterStatus(1);
                this.contentAdapter.refreshNotifyItemChanged(findFooterPosition);
            }
        }
        // loadNextPage still checks hasMore and a running request, so the retry can be a no-op.
        onLoadMore();
    }

    /**
     * Static bridge to onContrastRemoved, with the same patch check.
     */
    static void onContrastRemovedOf(ProductSearchResultV2Fragment productSearchResultV2Fragment, ProductContrastBean productContrastBean, String machineId) {
        if (PatchProxy.proxy(new Object[]{productSearchResultV2Fragment, productContrastBean, machineId}, null, changeQuickRedirect, true, 11375, new Class[]{ProductSearchResultV2Fragment.class, ProductContrastBean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        productSearchResultV2Fragment.onContrastRemoved(productContrastBean, machineId);
    }

    /**
     * Shows the first mind-push banner at full screen width. The height is the width divided by
     * the banner's proportion, falling back to 16.23 when it does not parse: a width of 1080 and
     * proportion "10" give 108 pixels.
     */
    private void showMindPushImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11282, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ImageView imageView = (ImageView) this.findViewById2(com.ralbenor.hdphone.R.id.iv_mental_pass_through);
        List<ProductListResBean.ProductListModuleBean.ProductBean.MindPush> mindPushList = this.productListData.getMindPushList();
        if (mindPushList != null && !BeanUtils.isEmpty((List<?>) mindPushList)) {
            ProductListResBean.ProductListModuleBean.ProductBean.MindPush mindPush = mindPushList.get(0);
            if (mindPush != null) {
                imageView.setVisibility(View.VISIBLE);
                int width = ScreenUtils.getScreenWidth();
                float proportion = ((float) width) / StringUtils.toFloat(mindPush.getProportion(), 16.23f);
                ImageUtils.setViewSize(imageView, width, (int) proportion);
                Logger2.debug(tag, "zt  width: " + width + " height: " + proportion);
                ImageLoaderV4.getInstance().displayAllTypeImage(this.context, mindPush.getUrl(), imageView);
                // A tap opens the banner's link and hides it.
                imageView.setOnClickListener(v -> onMindPushClick(mindPush, v));
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * 根据tab类型设置价格tab的视觉状态
     */
    private void setTabVisibility(int tabIndex) {
        // In A/B mode the price tab is styled by setPriceTabState, which only knows states 3, 4
        // and 5, so states 1 and 2 change nothing there.
        if (PatchProxy.proxy(new Object[]{new Integer(tabIndex)}, this, changeQuickRedirect, false, 11315, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (this.isAbGroupEnabled) {
            setPriceTabState(tabIndex);
            return;
        }
        // Outside A/B mode, 3 is gray with a down arrow, 1 is red with an up arrow and 2 is red
        // with a down arrow; any other value leaves the tab unchanged.
        switch (tabIndex) {
            case 3:
                styleFilterView(filtrateConditionView.getTvPrice(), com.ralbenor.hdphone.R.color.text_color_111111, com.ralbenor.hdphone.R.drawable.icon_down_gray);
                break;
            case 1:
                styleFilterView(filtrateConditionView.getTvPrice(), com.ralbenor.hdphone.R.color.text_color_FF1A1A, com.ralbenor.hdphone.R.drawable.icon_up_red);
                break;
            case 2:
                styleFilterView(filtrateConditionView.getTvPrice(), com.ralbenor.hdphone.R.color.text_color_FF1A1A, com.ralbenor.hdphone.R.drawable.icon_down_red);
                break;
        }
    }

    /**
     * Static bridge to clearSelectedItem, with the same patch check.
     */
    static void clearSelectedItemOf(ProductSearchResultV2Fragment productSearchResultV2Fragment, String typeId) {
        if (PatchProxy.proxy(new Object[]{productSearchResultV2Fragment, typeId}, null, changeQuickRedirect, true, 11350, new Class[]{ProductSearchResultV2Fragment.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        productSearchResultV2Fragment.clearSelectedItem(typeId);
    }

    /**
     * 设置价格tab的UI状态
     */
    private void setPriceTabState(int tabIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(tabIndex)}, this, changeQuickRedirect, false, 11316, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // A/B price tab styles: 3 is the default gray icon, 4 the red ascending icon and 5 the red
        // descending icon. togglePriceOrder moves 3 or 5 to 4 and 4 to 5.
        switch (tabIndex) {
            case 5:
                styleFilterView(filtrateConditionView.getTvPrice(), com.ralbenor.hdphone.R.color.text_color_FF1A1A, com.ralbenor.hdphone.R.drawable.icon_price_down);
                break;
            case 3:
                styleFilterView(filtrateConditionView.getTvPrice(), com.ralbenor.hdphone.R.color.text_color_111111, com.ralbenor.hdphone.R.drawable.icon_price_default);
                break;
            case 4:
                styleFilterView(filtrateConditionView.getTvPrice(), com.ralbenor.hdphone.R.color.text_color_FF1A1A, com.ralbenor.hdphone.R.drawable.icon_price_up);
                break;
        }
    }

    /**
     * Selection callback of the price popup. The chosen value and label become the presenter's
     * chosen tag, the parent is notified and page 1 is reloaded; without a presenter nothing
     * happens and nothing is reported.
     */
    private void onPriceFilterSelected(FilterPriceBean.PriceFilterBean priceFilterBean) {
        if (PatchProxy.proxy(new Object[]{priceFilterBean}, this, changeQuickRedirect, false, 11336, new Class[]{FilterPriceBean.PriceFilterBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (presenter != null) {
            presenter
                    .updateChosenTag(priceFilterBean.getValue(), priceFilterBean.getStr());
        } else {
            return;
        }
        notifySearchParamsChanged();
        resetFilterState();
        NewProductFilterDataTrackerBean trackerBean = new NewProductFilterDataTrackerBean();
        List<String> priceRangeList = new ArrayList<>();
        priceRangeList.add(priceFilterBean.getValue());
        trackerBean.setPriceRange(priceRangeList);
        trackFilterClick("价格", getTrackerInfo(), null);
    }

    private String categoryName;

    private String searchKeyword;

    /**
     * Set to false when the server reports no further page or a page is empty; loadNextPage does
     * nothing while it is false.
     */
    private boolean hasMore = true; // 是否有下一页

    /**
     * Makes the search_filter_goods report run only for the first response with data.
     */
    private boolean isFilterInitialized = false; //筛选项是否初始化

    private int scrollOffset;

    /**
     * Handles list responses from both request paths: loadMore is false for tag 352257
     * (loadPreciseSearchResult) and true for tag 352269 (requestSearchResult).
     */
    private void onProductListResponse(RespInfo respInfo, boolean loadMore) {
        if (PatchProxy.proxy(new Object[]{respInfo, loadMore ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 11280, new Class[]{RespInfo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A refresh keeps only the brand recommendation header (item type 1000), clears the
        // exposure window and scrolls to the top. A further page instead removes the old footer so
        // the new items land after the last product.
        if (isRefresh) {
            beforeExposureIndex = 0;
            afterExposureIndex = 0;
            //保留类型为1000的条目，移除其余数据
            Iterator<ProductListResBean.ProductListModuleBean.ProductBean> iterator = contentAdapter.getData().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getItemType() != 1000) {
                    iterator.remove();
                }
            }
            contentAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
        } else {
            removeFooterItem();// 移除 footer
        }
        // A failed parse or an empty body ends loading: finishInitialLoad adds the empty-state
        // item on a refresh, stops paging and adds the end footer when the list holds more than
        // nine items.
        NewBaseResponse<ProductListResBean> productListRes = (NewBaseResponse<ProductListResBean>) getResponseData(respInfo);
        if (productListRes == null || productListRes.getData() == null) {
            finishInitialLoad();
        } else {
            this.productListData = productListRes.getData();
            // The A/B flag is read again from every response, so the tab behaviour follows the
            // latest one.
            isAbGroupEnabled = ZLJAbGroupKey.isAbTestGroupB10525(productListData.getAbGroupMap());
            // 仅首次执行
            if (!isFilterInitialized) {
                trackFilterGoods();
                isFilterInitialized = true;
            }
            boolean isGradientType = false;
            if (productListData.getProductListModule() != null) {
                // The module's source keys are saved and sent back as "appInfos" with later
                // requests.
                ProductSourceParamsHelper.saveSourceKey(productListData.getProductListModule().getAppInfos());
                listType = productListData.getProductListModule().getListType();
                isGradientType = productListData.getProductListModule().isGradientType();
            }
            // The brand recommendation header is built only on page 1, outside the brand pavilion,
            // when the list type is "1" and the moduleType "1" path is not active.
            if (!isBrandPavilionType() && TextUtils.equals("1", listType) && !TextUtils.equals(moduleType, "1")) {
                if (page == 1) {
                    bindBrandRecommend(productListData.getQueryAnalysis(), isGradientType);
                }
            }

            // For gradient lists the filter bar gets a white-to-light-gray top-to-bottom gradient.
            // The radii array holds x/y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so only the top corners are rounded by 10dp.
            if (isGradientType && !TextUtils.equals(moduleType, "1")) {
                int radius = Dimen2Utils.dpToPx(getContext(), 10f);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColors(new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#F8F8F8")});
                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                float[] radii = {radius, radius, radius, radius, 0, 0, 0, 0};
                gradientDrawable.setCornerRadii(radii);
                filtrateConditionView.setBackground(gradientDrawable);
            }

            appBarLayout.setTag(Boolean.TRUE);

            // These first-page setup calls run only on the initial page-1 response, not on
            // load-more. requestProductList(false) is issued from here, and a missing product list
            // module passes a null list.
            if (page == 1 && !loadMore) {
                // Page-1 responses from the moduleType "1" path carry loadMore true, so they skip
                // this setup block.
                showMindPushImage();
                updateQuickSelect();
                requestLatestBrowse(productListData.getProductListModule() != null ? productListData.getProductListModule().getProductList() : null); //请求最近浏览
                // Fetches the price ranges quietly (tag 352270) so the price popup can open later
                // without waiting.
                requestProductList(false);
            }

            List<ProductListResBean.ProductListModuleBean.ProductBean> dataList = null;
            if (productListData.getProductListModule() == null || BeanUtils.isEmpty(productListData.getProductListModule().getProductList())) {
                finishInitialLoad();
            } else {
                dataList = productListData.getProductListModule().getProductList();
                // Reset to true before the paging checks below decide whether another page exists.
                hasMore = true;
                // On the moduleType "1" path the page is appended by appendProducts and the method
                // returns, skipping the error correction, the no-result report and the listener
                // update further down.
                if (TextUtils.equals(moduleType, "1")) {
                    appendProducts(productListData.getProductListModule(), dataList);
                    return;
                } else {
                    // The product type of the first item is kept and passed to the conditions
                    // filter page.
                    if (dataList != null && BeanUtils.containIndex(dataList, 0) && dataList.get(0) != null) {
                        //取数据的商品类型
                        ProductListResBean.ProductListModuleBean.ProductBean.ProductParamBean productParamBean = dataList.get(0).getProductParam();
                        if (productParamBean != null) {
                            productType = productParamBean.getProductType();
                        }
                    }
                    //处理数据来源
                    ArrayList<ProductListResBean.ProductListModuleBean.ProductBean> productList = new ArrayList<>();
                    boolean isExistStageType = false;
                    if (dataList != null) {
                        for (ProductListResBean.ProductListModuleBean.ProductBean bean : dataList) {
                            if (bean == null) {
                                continue;
                            }

                            // A card of type 203 switches to the moduleType "1" path and stops the
                            // loop; items before it are kept, and the switch below requests page 1
                            // of that path without clearing the list.
                            if (TextUtils.equals(String.valueOf(203), bean.getCardType())) {
                                moduleType = "1";
                                break;
                            }

                            // A card of type 201 marks the page as containing stage items, which
                            // suppresses the end footer.
                            if (TextUtils.equals(String.valueOf(201), bean.getCardType())) {
                                isExistStageType = true;
                            }

                            addProductItem(productList, bean);

                        }
                        // With hasMorePage "0" the items are added and paging stops unless the
                        // last card is type 203; the end footer is added only when no stage card
                        // was seen.
                        if (TextUtils.equals(productListData.getProductListModule().getHasMorePage(), "0")) {
                            contentAdapter.addData(productList);
                            if (!TextUtils.equals(dataList.get(dataList.size() - 1).getCardType(), String.valueOf(203))) {
                                hasMore = false;
                                if (!isExistStageType) {
                                    appendExtraItem();
                                }
                            }
                        } else {
                            // When more pages follow and this page returned more than nine items,
                            // createItem(1) from the core helper is appended after the page's
                            // products.
                            if (hasMore && dataList.size() > 9) {
                                addHelperItem(productList);
                            }
                            contentAdapter.addData(productList);
                        }
                    }
                    // After the switch to moduleType "1", page 1 of the other request path is
                    // asked for with isRefresh false, so the items already shown stay in place.
                    if (TextUtils.equals(moduleType, "1")) {
                        page = 1;
                        isRefresh = false;
                        requestSearchResult();
                    }
                }
            }

            //切换结果提醒修正提示
            showErrorCorrection(productListData.getErrorCorrectionModule());
            //上报查询无结果情况
            if (productListRes.getData() != null && productListRes.getData().getNoDataStatus() != null && productListRes.getData().getNoDataStatus()) {
                trackSearchWordShow();
            }
            //读取当前筛选信息
            filterBrandId = presenter.getCategoryId();
            // These values are stored after updateQuickSelect has run, so trackQuickFilterShow
            // compares the current presenter state with the one stored from the previous response.
            categoryId = presenter.getPriceArea();

            filterModelId = presenter.getPropertyIds();
            // With no category id the stored chip ids are dropped, so the next response rebuilds
            // the chip row.
            if (TextUtils.isEmpty(filterBrandId)) {
                appliedFilterList.clear();
            }
            //标签选中效果
            if (!TextUtils.isEmpty(presenter.getCategoryId())) {
                // A non-empty category id marks the property tab as active.
                setHeaderState(2);
            }

        }
        if (!BeanUtils.isEmpty(contentAdapter.getData())) {
            // The 200ms delay lets the new items lay out before the exposure range is measured.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11419, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    try {
                        updateExposureRange(recyclerView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 200);
        }

        // The child count is measured once, after the first refreshed page lays out; posting waits
        // for that layout pass.
        if (isRefresh && contentChildCount == 0) {
            recyclerView.post(() -> {
                updateContentChildCount();
            });
        }
        // The parent always receives the current params here, with no null check on the listener.
        propertyChangeListener.onPropertyChanged(presenter.getSearchParams());
    }

    //获取筛选项目
    private void requestFilterProperty() {
        // Requests the contrast pool count for the main search page under tag 352273, handled by
        // updateContrastNum. It is called from onResume and only for a logged-in user.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11218, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isLogin()) {
            return;
        }
        ParamsMap paramsMap = new ParamsMap();
        //筛选项请求参数
        paramsMap.putOpt("pageStr", "main_search");
        if (null != presenter) {
            presenter.countFilteredResults(paramsMap, 352273);
        }
    }

    /**
     * Forwards the chip, its view and a list of values to applyQuickSelectItem.
     */
    private void bindQuickSelItem(ProductSearchResultBrandBean.QuickSelItem quickSelItem, SelectItemView quickSelectItemView, List list) {
        if (PatchProxy.proxy(new Object[]{quickSelItem, quickSelectItemView, list}, this, changeQuickRedirect, false, 11338, new Class[]{ProductSearchResultBrandBean.QuickSelItem.class, SelectItemView.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        applyQuickSelectItem(quickSelItem, quickSelectItemView, list);
    }

    /**
     * Handles tag 352267. Every filter entry whose value name is in pvNameList is applied through
     * checkFilterValid, and the parent is notified when the response had any main entries. No
     * reload happens here.
     */
    private void handleFilterPropertyResponse(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 11301, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        NewBaseResponse<FilterPropertyBean> propertyResponse = (NewBaseResponse<FilterPropertyBean>) getResponseData(respInfo);
        FilterPropertyBean filterPropertyBean = propertyResponse == null ? null : propertyResponse.getData();
        if (null != filterPropertyBean && !BeanUtils.isEmpty(filterPropertyBean.getMain())) {
            for (FilterPropertyBean.MainBean mainBean : filterPropertyBean.getMain()) {
                List<FilterPropertyBean.MainBean.FilterDataBean> mianFilter = mainBean.getFilter_data();
                if (!BeanUtils.isEmpty(mianFilter)) {
                    for (FilterPropertyBean.MainBean.FilterDataBean filterDataBean : mianFilter) {
                        if (!BeanUtils.isEmpty(pvNameList) && pvNameList.contains(filterDataBean.getPv_name())) {
                            if (null != presenter) {
                                presenter.checkFilterValid(filterDataBean.getPnid(), filterDataBean.getPn_name(), filterDataBean.getPvid(), filterDataBean.getPv_name(), "");
                            }
                        }
                    }
                }
            }
            notifySearchParamsChanged();
        }
    }

    /**
     * Maps null and empty strings to null, so that JSONObject.putOpt leaves those keys out.
     */
    private String emptyToNull(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 11294, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return TextUtils.isEmpty(str) ? null : str;
    }

    /**
     * States 1 and 2 mark the property tab red with the checked icon, 3 turns it gray with the
     * unchecked icon; other values change nothing.
     */
    private void setHeaderState(int state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 11312, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (state) {
            case 1:
            case 2:
                styleFilterView(filtrateConditionView.getTvProperty(), R.color.text_color_FF1A1A,
                        R.drawable.filtrate_property_check);
                break;
            case 3:
                styleFilterView(filtrateConditionView.getTvProperty(), R.color.text_color_111111,
                        R.drawable.filtrate_property_uncheck);
                break;
        }
    }

    /**
     * Filter snapshot for reports, built without the search-word label.
     */
    private String getTrackerInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11310, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : buildTrackerParams(false);
    }

    /**
     * Dismiss listener of a text chip's popup. It restores the chip's style from its selected flag
     * and makes the chip clickable again, since opening the popup disabled it.
     */
    private void bindQuickSelView(ProductSearchResultBrandBean.QuickSelItem quickSelItem, SelectItemView quickSelectItemView) {
        if (PatchProxy.proxy(new Object[]{quickSelItem, quickSelectItemView}, this, changeQuickRedirect, false, 11337, new Class[]{ProductSearchResultBrandBean.QuickSelItem.class, SelectItemView.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean isSelect = quickSelItem.isSelect();
        quickSelectItemView.setSelectState(false, isSelect);
        quickSelectItemView.setTextViewColor(ColorTools.parseColor(isSelect ? "#FF3333" : "#111111"));
        quickSelectItemView.setBackGround(ContextCompat.getDrawable(context, isSelect ? R.drawable.shape_select_view : R.drawable.shape_not_select_item_bg));
        quickSelectItemView.setClickable(true);
    }

    /**
     * Opens the conditions filter page; kept as a separate step so the brand-header "more filter"
     * item and the property tab share it.
     */
    private void reloadFilterView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11231, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        reloadFilterList();
    }

    /**
     * Builds a JSON summary of the active filters for analytics. The bean is created only when
     * some filter is present, so with no filters the result is null, which trackFilterClick and
     * trackFilterConditionClick treat as nothing to report.
     */
    private String buildTrackerParams(boolean addLabel) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{addLabel ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 11311, new Class[]{Boolean.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (null != presenter && null != presenter.getSearchParams()) {
            ProductSearchResultParams searchParams = presenter.getSearchParams();
            List<ProductSearchResultParams.ProductActionParams> actionParams = searchParams.getProductActionParams();
            NewProductFilterDataTrackerBean productFilterDataBean = null;
            if (!BeanUtils.isEmpty(actionParams)) {
                List<String> list = new ArrayList<>();
                for (ProductSearchResultParams.ProductActionParams actionParam : actionParams) {
                    list.add(actionParam.getText());
                }
                productFilterDataBean = new NewProductFilterDataTrackerBean();
                productFilterDataBean.setActivityTag(list);
            }
            // The multi-range field takes the price-sort label, otherwise the gap-price label, and
            // otherwise the first filtrate title, which stands for the default order.
            ProductSearchResultParams.PriceSortParams priceSortParams = searchParams.getPriceSortParams();
            if (null != priceSortParams) {
                productFilterDataBean = productFilterDataBean == null ? new NewProductFilterDataTrackerBean() : productFilterDataBean;
                if (!BeanUtils.isEmpty(priceSortParams.getPriceSort())) {
                    productFilterDataBean.setMulti_range(priceSortParams.getPriceSortTag());
                } else if (!BeanUtils.isEmpty(priceSortParams.getGapPriceSort())) {
                    productFilterDataBean.setMulti_range(priceSortParams.getGapPriceSortTag());
                } else {
                    productFilterDataBean.setMulti_range(FiltrateItemHelper.getFiltrateItems(FiltrateItemHelper.FiltrateKey.FILTRATE_TITLE)[0]);
                }
            }
            ProductSearchResultParams.ProductParams productParams = searchParams.getProductParams();
            if (null != productParams) {
                productFilterDataBean = productFilterDataBean == null ? new NewProductFilterDataTrackerBean() : productFilterDataBean;
                productFilterDataBean.setBrand(productParams.getBrandName());
                productFilterDataBean.setModel(productParams.getModelName());
                productFilterDataBean.setType(productParams.getTypeName());
                productFilterDataBean.setBrand_id(productParams.getBrandId());
                productFilterDataBean.setModel_id(productParams.getModelId());
                productFilterDataBean.setType_id(productParams.getTypeId());
            }
            // The presenter's sort-order value is reported as prop_str, the same value the
            // requests send as "propStr".
            String propStr = presenter.getSortOrder();
            if (!BeanUtils.isEmpty(propStr)) {
                productFilterDataBean = productFilterDataBean == null ? new NewProductFilterDataTrackerBean() : productFilterDataBean;
                productFilterDataBean.setProp_str(propStr);
            }

            // Only callers passing true add the search-word source as label_str.
            if (addLabel) {
                String labelStr = presenter.getSearchWordSource();
                if (!TextUtils.isEmpty(labelStr)) {
                    productFilterDataBean = productFilterDataBean == null ? new NewProductFilterDataTrackerBean() : productFilterDataBean;
                    productFilterDataBean.setLabel_str(labelStr);
                }
            }

            ProductSearchResultParams.PriceAreaParams priceAreaParams = searchParams.getPriceAreaParams();
            if (null != priceAreaParams && !TextUtils.isEmpty(priceAreaParams.getPriceArea())) {
                List<String> priceRange = new ArrayList<>();
                priceRange.add(priceAreaParams.getPriceArea());
                productFilterDataBean = productFilterDataBean == null ? new NewProductFilterDataTrackerBean() : productFilterDataBean;
                productFilterDataBean.setPriceRange(priceRange);
            }

            ProductSearchResultParams.ListActivityFilterParams listActivityFilterParams = searchParams.getActivityFilterParams();
            if (null != listActivityFilterParams) {
                productFilterDataBean = productFilterDataBean == null ? new NewProductFilterDataTrackerBean() : productFilterDataBean;
                productFilterDataBean.setActivityList(listActivityFilterParams.getTitle());
            }
            // Each property is sorted into a report field by keywords in its name. The checks are
            // independent, so a name containing two keywords lands in both lists; properties
            // without a name are skipped.
            List<ProductSearchResultParams.PropertyParams> propertyParamsList = searchParams.getPropertyParams();
            if (!BeanUtils.isEmpty(propertyParamsList)) {
                List<String> network = new ArrayList<>();
                List<String> version = new ArrayList<>();
                List<String> color = new ArrayList<>();
                List<String> memory = new ArrayList<>();
                List<String> percentage = new ArrayList<>();
                List<String> size = new ArrayList<>();
                List<String> processor = new ArrayList<>();
                List<String> senry = new ArrayList<>();
                List<String> gac = new ArrayList<>();
                List<String> harddisk = new ArrayList<>();
                List<String> chargeNum = new ArrayList<>();
                for (ProductSearchResultParams.PropertyParams propertyParam : propertyParamsList) {
                    if (propertyParam == null || null == propertyParam.getPnName()) {
                        continue;
                    }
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
                        senry.add(propertyParam.getPvName());
                    }
                    if (propertyParam.getPnName().contains("显卡")) {
                        gac.add(propertyParam.getPvName());
                    }
                    if (propertyParam.getPnName().contains("硬盘")) {
                        harddisk.add(propertyParam.getPvName());
                    }
                    if (propertyParam.getPnName().contains("充电次数")) {
                        chargeNum.add(propertyParam.getPvName());
                    }
                }
                // The bean is created once any property exists, even if no keyword matched, so the
                // result is then an empty JSON object.
                if (productFilterDataBean == null) {
                    productFilterDataBean = new NewProductFilterDataTrackerBean();
                }
                if (!BeanUtils.isEmpty(network)) {
                    productFilterDataBean.setNetwork(network);
                }
                if (!BeanUtils.isEmpty(version)) {
                    productFilterDataBean.setVersion(version);
                }
                if (!BeanUtils.isEmpty(color)) {
                    productFilterDataBean.setColor(color);
                }
                if (!BeanUtils.isEmpty(memory)) {
                    productFilterDataBean.setMemory(memory);
                }
                if (!BeanUtils.isEmpty(percentage)) {
                    productFilterDataBean.setPercentage(percentage);
                }
                if (!BeanUtils.isEmpty(size)) {
                    productFilterDataBean.setSize(size);
                }

                if (!BeanUtils.isEmpty(processor)) {
                    productFilterDataBean.setProcessor(processor);
                }

                if (!BeanUtils.isEmpty(senry)) {
                    productFilterDataBean.setSenry(senry);
                }

                if (!BeanUtils.isEmpty(gac)) {
                    productFilterDataBean.setGac(gac);
                }

                if (!BeanUtils.isEmpty(harddisk)) {
                    productFilterDataBean.setHarddisk(harddisk);
                }

                if (!BeanUtils.isEmpty(chargeNum)) {
                    productFilterDataBean.setCharge_num(chargeNum);
                }
            }

            NewProductFilterDataTrackerBean finalProductFilterDataBean = productFilterDataBean;
            return finalProductFilterDataBean == null ? null : JsonUtils.toJson(finalProductFilterDataBean);

        }
        return null;
    }

    /**
     * Applies the filter data carried by a recommendation item. The click is reported only when
     * the item has filter data, and the tabs change and the list reloads only if the presenter
     * accepts the filter.
     */
    private void onRecommendBrandClick(ProductSearchResultBrandBean.RecommendBrandInfo recommendBrandInfo, int position) {
        if (PatchProxy.proxy(new Object[]{recommendBrandInfo, position}, this, changeQuickRedirect, false, 11232, new Class[]{ProductSearchResultBrandBean.RecommendBrandInfo.class, Integer.TYPE}, Void.TYPE).isSupported || null == presenter) {
            return;
        }
        boolean validResult = false;
        ProductSearchResultBrandBean.FiltrateProperty filterData = recommendBrandInfo.getFilter_data();
        if (null != filterData) {
            validResult = presenter.checkFilterValid(filterData.getPnid(), filterData.getPn_name(), filterData.getPvid(), filterData.getPv_name(), "");
            resultTracker.trackRecommendBrandClick(recommendBrandInfo.getIcon_name(), getTrackerInfo(), position, "10017.4");
        }
        if (validResult) {
            setHeaderState(2);
            notifySearchParamsChanged();
            resetFilterState();
        }
    }

    /**
     * Returns the index of the last item with type 1001, or -1 when there is none.
     */
    private int findFooterPosition() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11236, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        int footerPosition = -1;
        for (int i = 0; i < contentAdapter.getData().size(); i++) {
            if (((ProductListResBean.ProductListModuleBean.ProductBean) contentAdapter.getData().get(i)).getItemType() == 1001) {
                footerPosition = i;
            }
        }
        return footerPosition;
    }

    /**
     * Type ids from "extra_fragment_type_ids", sent as "typeIdStr"; in the brand pavilion a model
     * picked in the brand dialog overwrites it.
     */
    private String typeId;

    /**
     * Type ids passed to the brand dialog and the conditions filter page to limit their choices.
     */
    private String fragmentTypeIds;

    /**
     * 内容 点击卡片选项跳转逻辑
     *
     * @param outCardDataBean
     */
    private void onContentCardClick(ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean outCardDataBean) {
        // The card's combine type and sf value are stored first, so later requests send this
        // card's "sf" and tag removal can tell where it came from.
        String combineType = outCardDataBean.getCombineType();
        this.combineType = combineType;
        this.selectedBrandId = outCardDataBean.getSf();
        boolean multiFilter = false;

        // Combine types "a", "b" and "c" apply type, brand and model filters; "d" applies a
        // property value; any other value applies no filter, and only the reports below run.
        switch (StringUtils.emptyIfNull(this.combineType)) {
            case "a":
            case "b":
            case "c":
                multiFilter = true;
                break;
            case "d":
                // 处理内容跳转
                openCardContent(outCardDataBean);
                break;
            default:
                break;
        }
        if (multiFilter) {
            // 类型、品牌、机型筛选
            applyCardFilters(outCardDataBean);
        }

        // 埋点
        // 推荐搜索
        String contentType = outCardDataBean.getContentType();
        // Content type "1" is reported as a recommended search word and "2" as an app click; the
        // filter click report follows in every case.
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
        } else if (TextUtils.equals("2", contentType)) {
            SensorDataTracker.getInstance()
                    .newSensorData("click_app")
                    .withPageInfoId("page_id", getPageInfo())
                    .withString("operation_module", outCardDataBean.getKeyword())
                    .withString("operation_area", "10017.1")
                    .track();
        }
        trackFilterClick(outCardDataBean.getKeyword(), getTrackerInfo(), null);
    }

    /**
     * 列表开头没有卡片类型的条目数，即第一个卡片条目的位置
     */
    private int getFirstCardIndex() {
        // Walks from the front while items have no card type. For example, with only the
        // recommendation header at 0 the result is 1, so position 5 becomes rank 5 in reports
        // computed as position - index + 1.
        int index = 0;
        while (index < contentAdapter.getData().size()
                && BeanUtils.isEmpty(((ProductListResBean.ProductListModuleBean.ProductBean) contentAdapter.getData()
                .get(index)).getCardType())) {
            index++;
        }
        return index;
    }

    /**
     * Selection callback of the brand dialog. The presenter search restarts with filters cleared,
     * and a change of category (validateSearch returning true) also clears the quick-select
     * choices and sets cardModelId to "1".
     */
    private void onModelFiltrateSelected(FiltrateModelData modelData) {
        if (modelData != null) {
            Logger2.debug(tag, "type=" + modelData.getType_id() + "brand=" + modelData.getBrand_id() + "model" + modelData
                    .getModel_id());

            if (presenter != null) {
                presenter.startSearch();
                // 清除筛选条件
                presenter.clearFilters();
                if (presenter.validateSearch(modelData.getType_id(), modelData.getBrand_id(), modelData.getModel_id())) {
                    resetSearchState();
                }
                presenter.reportSearchEvent(modelData.getType_id(), modelData.getBrand_id(), modelData.getModel_id(), modelData
                        .getType_name(), modelData.getBrand_name(), modelData.getModel_name());
                keyword = null;
                cardPropsKey = null;
            }
            // In the brand pavilion the picked brand and type also become the brandIdStr and
            // typeIdStr parameters.
            if (isBrandPavilionType()) {
                brandId = modelData.getBrand_id();
                typeId = modelData.getType_id();
            }

            // In the brand pavilion the price tab turns red only when a real model (not "0") was
            // picked; elsewhere it always turns red.
            if (isBrandPavilionType()) {
                if (!BeanUtils.isEmpty(modelData.getModel_id()) && !TextUtils.equals(modelData
                        .getModel_id(), "0")) {
                    setTabVisibility(2);
                } else {
                    setTabVisibility(3);
                }
            } else {
                setTabVisibility(2);
            }

            // presenter is used here without the null check above, so this line throws if the
            // presenter is null.
            presenter.updatePriceRange(null, null);

            // The parent is notified and page 1 reloads; the click is reported under the tapped
            // icon name with is_bottom "1", or under a generic label when no icon was tapped.
            notifySearchParamsChanged();
            resetFilterState();
            onFilterDataChanged();

            String trackValue = null;
            if (brandIconName != null) {
                trackValue = "1";
            }
            trackFilterClick(brandIconName != null ? brandIconName : "机型", getTrackerInfo(), trackValue);
        }
    }

    /**
     * Handles tag 352266 and finds the most specific name for the current selection by walking the
     * type, brand and model tree. For example a matching type and brand but no matching model
     * gives the brand's name; with no match the launch title is kept.
     */
    private void onFiltrateBrandDataLoaded(RespInfo response) {
        String keyword = selectedTypeName;
        FiltrateBrandDataResp brandDataResp = (FiltrateBrandDataResp) getResponseData(response);
        if (brandDataResp != null && brandDataResp.getRespData() != null && !BeanUtils.isEmpty(brandDataResp
                .getRespData().getDataList())) {
            List<FiltrateTypeData> dataList = brandDataResp.getRespData().getDataList();
            if (!BeanUtils.isEmpty(dataList)) {
                for (FiltrateTypeData typeData : dataList) {
                    if (TextUtils.equals(typeData.getType_id(), typeId2)) {
                        keyword = typeData.getType_name();
                        ArrayList<FiltrateBrandData> brandList = typeData.getInfo();
                        if (!BeanUtils.isEmpty(brandList)) {
                            for (FiltrateBrandData brandData : brandList) {
                                // Brands are matched against filterBrandId, the presenter's
                                // category id stored after the last list response, and models
                                // against modelId.
                                if (TextUtils.equals(brandData.getBrand_id(), filterBrandId)) {
                                    keyword = brandData.getBrand_name();
                                    ArrayList<FiltrateModelData> modelDataList = brandData.getInfo();
                                    if (!BeanUtils.isEmpty(modelDataList)) {
                                        for (FiltrateModelData modelData : modelDataList) {
                                            if (TextUtils.equals(modelData.getModel_id(), modelId)) {
                                                keyword = modelData.getModel_name();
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

        // The found name becomes the type label in the presenter and the parent is told, without a
        // reload.
        if (presenter != null) {
            presenter.setKeyword(typeId2, keyword);
        }
        notifySearchParamsChanged();
    }

    /**
     * Builds a JSON array of labelId/labelVal pairs from the stored choices: one entry per
     * selected value, or one entry for an image choice. For example item "5" with values a and b
     * gives two entries with labelId "5". Items of item type "0" are skipped, and an empty result
     * returns "".
     */
    private String buildSelectedLabelsJson() {
        JsonArray jsonArray = new JsonArray();
        for (ProductSearchResultBrandBean.QuickSelItem quickSelItem : quickSelItems) {
            if (quickSelItem == null) {
                continue;
            }
            if (TextUtils.equals(quickSelItem.getItemType(), "0")) {
                continue;
            }
            List<ProductSearchResultBrandBean.SelectValues> selectValues = quickSelItem.getSelectValues();
            if (!BeanUtils.isEmpty(selectValues)) {
                for (ProductSearchResultBrandBean.SelectValues selectValue : selectValues) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("labelId", quickSelItem.getItemId());
                    jsonObject.addProperty("labelVal", selectValue.getValId());
                    jsonArray.add(jsonObject);
                }
            } else if (quickSelItem.getInertSelectValues() != null) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("labelId", quickSelItem.getItemId());
                jsonObject.addProperty("labelVal", quickSelItem.getInertSelectValues().getItemId());
                jsonArray.add(jsonObject);
            }
        }
        if (jsonArray.size() < 1) {
            return "";
        }
        return jsonArray.toString();
    }

    /**
     * 已选筛选条件的文案，条件之间以";"分隔，没有则返回null
     */
    private String buildSelectedFilterText() {
        // For example one action "Free shipping" and a chip "Memory" with values 8G and 12G give
        // "Free shipping;Memory:8G,12G".
        StringBuilder builder = new StringBuilder();
        if (presenter.getActionParams() != null) {
            for (ProductSearchResultParams.ProductActionParams params : presenter.getActionParams()) {
                builder.append(params.getText());
                builder.append(";");
            }
        }
        for (ProductSearchResultBrandBean.QuickSelItem quickSelItem : quickSelItems) {
            if (quickSelItem == null) {
                continue;
            }
            // A choice without value lists contributes only its image item name.
            if (quickSelItem.getSelectValues() == null) {
                if (quickSelItem.getInertSelectValues() != null) {
                    builder.append(quickSelItem.getInertSelectValues().getItemName());
                    builder.append(";");
                }
                continue;
            }
            builder.append(quickSelItem.getItemVal());
            builder.append(":");
            for (ProductSearchResultBrandBean.SelectValues selectValue : quickSelItem.getSelectValues()) {
                builder.append(selectValue.getValName());
                builder.append(",");
            }
            // Drops the trailing comma after the last value, or the colon when the value list is
            // empty.
            if (builder.length() > 1) {
                builder.deleteCharAt(builder.length() - 1);
            }
            builder.append(";");
        }
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }
        if (builder.length() > 0) {
            return builder.toString();
        }
        return null;
    }

    /**
     * True when any of the presenter's action params has the chip's param key.
     */
    private boolean isParamSelected(ProductSearchResultBrandBean.InertSelectValues selectValue) {
        if (BeanUtils.isEmpty(presenter.getActionParams())) {
            return false;
        }
        for (ProductSearchResultParams.ProductActionParams params : presenter.getActionParams()) {
            if (TextUtils.equals(params.getKey(), selectValue.getParamKey())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 点击内容卡片项调用逻辑
     *
     * @param contentBean
     */
    private void openCardContent(ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean contentBean) {
        // Content cards of type "d" apply one property value; the card's props hold pn:pv and its
        // keyword is the value name.
        applyPropertyValue(contentBean.getProps(), contentBean.getKeyword());
    }

    /**
     * Replaces the current filters with the card's type, brand and model. Every filter is cleared
     * first, the price range is dropped and both tabs reset before the card's ids are applied; ids
     * that are empty or "0" are skipped.
     */
    private void applyCardFilters(ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean contentBean) {
        String typeId = contentBean.getTypeId();
        String brandId = contentBean.getBrandId();
        String modelId = contentBean.getModelId();

        presenter.clearFilters();
        presenter.startSearch();
        // presenter.loadNextPage is the presenter's own method, not the fragment's paging method
        // of the same name.
        presenter.loadNextPage();
        presenter.updatePriceRange(null, null);
        setTabVisibility(3);
        setHeaderState(3);

        if (!TextUtils.isEmpty(modelId) && !TextUtils.equals(modelId, "0")) {
            presenter.setPriceFilter(modelId, contentBean.getModelName());
        }

        if (!TextUtils.isEmpty(brandId) && !TextUtils.equals(brandId, "0")) {
            presenter.applyFilter(brandId, contentBean.getBrandName());
        }
        if (!TextUtils.isEmpty(typeId) && !TextUtils.equals(typeId, "0")) {
            presenter.setKeyword(typeId, contentBean.getTypeName());
        }

        // The keyword, card model and card source are cleared, so the request carries only the
        // card's category.
        keyword = null;
        cardModelId = null;
        cardPropsKey = null;

        setTabVisibility(2);
        notifySearchParamsChanged();
        resetFilterState();

        onFilterDataChanged();
    }

    /**
     * Records how many children the list shows after the first refreshed page; the brand pavilion
     * also makes the list background transparent here.
     */
    private void updateContentChildCount() {
        if (recyclerView != null) {
            contentChildCount = recyclerView.getChildCount();
            Logger2.debug(tag, "mRvContentChildCount-->" + contentChildCount);
            if (isBrandPavilionType()) {
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Does nothing when the fragment is not attached, since the dialog needs the child fragment
     * manager.
     */
    private void showFiltrateDialog() {
        if (!isAdded()) {
            return;
        }

        // A model picked in the dialog goes to onModelFiltrateSelected; dismissing restyles the
        // price tab from the presenter's category id.
        filterDialogHolder
                .showFiltrateBrandDialog(getChildFragmentManager(), presenter, categoryKey, fragmentTypeIds, this::onModelFiltrateSelected)
                .setDismissCallback(this::updateBrandFilterState);
    }

    /**
     * Inside the brand pavilion a fixed page info with id 10155 is used; elsewhere the PageInfo
     * annotation on the host context's class, or null when the class has none.
     */
    private PageInfo getPageInfo() {
        PageInfo pageInfo = null;

        if (isBrandPavilionType()) {
            pageInfo = new PageInfo() {
                @Override
                public Class<? extends Annotation> annotationType() {
                    return getClass();
                }

                @Override
                public int id() {
                    return 10155;
                }

                @Override
                public String name() {
                    return "品牌馆筛选";
                }
            };
        } else {
            if (context != null) {
                pageInfo = context.getClass().getAnnotation(PageInfo.class);
            }
        }

        return pageInfo;
    }

    /**
     * The price tab turns red when the presenter has a category id and gray otherwise.
     */
    private void updateBrandFilterState() {
        if (!TextUtils.isEmpty(presenter.getCategoryId())) {
            setTabVisibility(2);
        } else {
            setTabVisibility(3);
        }
    }

    /**
     * A cached list opens the popup at once; otherwise the ranges are requested with a loading
     * indicator (tag 352263), and the response opens the popup.
     */
    private void refreshPriceFilter() {
        if (!BeanUtils.isEmpty(priceFilterList)) {
            showPriceFilter();
        } else {
            requestProductList(true);
        }
    }

    /**
     * Opens the conditions filter page; bizType "1" marks the brand pavilion, and the product type
     * and type ids narrow the conditions offered.
     */
    private void reloadFilterList() {
        String bizType = isBrandPavilionType() ? "1" : null;
        filterDialogHolder.startConditionsFilter(this, presenter, bizType, productType, 1, categoryKey, fragmentTypeIds);
    }

    /**
     * 综合排序  埋点
     *
     * @param type 综合排序类型
     */
    private void onSynthesizeSortSelected(int type) {
        // Selection callback of the ranking popup. The type indexes both the titles and the
        // filtrate values: 0 clears both sorts, 1 and 2 set the price sort to values[1] or
        // values[2], and 3 sets the gap-price sort to values[2].
        if (presenter == null) {
            return;
        }
        defaultTabIndex = type;

        String text = getFiltrateTitles()[type];
        String[] values = FiltrateItemHelper.getFiltrateItems(FiltrateItemHelper.FiltrateKey.FILTRATE_VALUE);

        switch (type) {
            case 0:
                presenter.clearGapPriceSort("", "");
                presenter.setTagFilter(null, null);
                break;
            case 1:
                presenter.clearGapPriceSort("", "");
                presenter.setBrandFilter(values[1], text);
                break;
            case 2:
                presenter.clearGapPriceSort("", "");
                presenter.setBrandFilter(values[2], text);
                break;
            case 3:
                presenter.setCategoryFilter(values[2], text);
                presenter.setTagFilter("", "");
                break;
            default:
                break;
        }
        // The tab shows the chosen title and page 1 reloads with the new order before the click is
        // reported.
        filtrateConditionView.getTvSynthesize().setText(text);

        notifySearchParamsChanged();
        resetFilterState();

        trackFilterClick("综合排序", getTrackerInfo(), null);
    }

    /**
     * Opens the ranking popup with defaultTabIndex preselected; dismissing it restyles the
     * synthesize tab.
     */
    private void showComprehensiveRankingPopup() {
        FilterComprehensiveRankingPopup comprehensiveRankingPopup = filterDialogHolder
                .showComprehensiveRankingPopup(context, filtrateConditionView, defaultTabIndex, this::onSynthesizeSortSelected);
        if (comprehensiveRankingPopup != null) {
            comprehensiveRankingPopup.setOnDismissListener(this::updateSynthesizeState);
        }
    }

    /**
     * Requests the price ranges with the current brand ids and isAb "1". Tag 352263 opens the
     * popup when the reply arrives and tag 352270 only fills the cache; a request still running
     * makes later calls do nothing.
     */
    private void requestProductList(boolean isShowLoading) {
        if (presenter != null) {
            if (isRequestRunning(requestId2)) {
                return;
            }

            ParamsMap map = new ParamsMap();
            map.put("brandId", presenter.getPropertyIds());
            map.put("isAb", "1");

            requestId2 = presenter.countTagItems(map, isShowLoading ? 352263 : 352270);
        }
    }

    /**
     * Reports a click on a product of type 3, 4 or 5; positions outside the adapter data are
     * ignored.
     */
    private void onContentItemClick(ProductSearchResultContentV2Adapter adapter, int position) {
        if (!BeanUtils.containIndex(adapter.getData(), position)) {
            return;
        }

        Logger2.debug(this.tag, "position = " + position);
        trackProductClick((ProductListResBean.ProductListModuleBean.ProductBean) adapter.getData().get(position), position);
    }

    private String brandRoomId = null;

    private String brandRoomName = null;

    private int requestId;

    /**
     * List request of the moduleType "1" path, answered under tag 352269. Unlike
     * loadPreciseSearchResult it always sends the model and brand ids, does not fill in open price
     * ends and prefers selectedBrandId over cardModelId for "sf".
     */
    private void requestSearchResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11273, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter == null) {
            Logger2.d(tag, "getPreciseSearchResult presenter is null");
            return;
        }
        // Counted before saveSearchParams so the brand pavilion's first-request check sees this
        // request.
        requestCount += 1;
        saveSearchParams();

        Map<String, String> map = new HashMap<>();

        map.put("page", String.valueOf(page));
        map.put("groupId", getGroupId2());

        if (!TextUtils.isEmpty(presenter.getSortOrder())) map.put("propStr", presenter.getSortOrder());
        if (!TextUtils.isEmpty(presenter.getGapPriceSort())) map.put("gapPriceSort", presenter.getGapPriceSort());
        if (!TextUtils.isEmpty(presenter.getPriceSort())) map.put("priceSort", presenter.getPriceSort());
        if (!TextUtils.isEmpty(presenter.getCategoryId())) map.put("modelId", presenter.getCategoryId());
        if (!TextUtils.isEmpty(presenter.getPropertyIds())) map.put("brandId", presenter.getPropertyIds());
        // The brand pavilion sends no cateId.
        if (!isBrandPavilionType() && !TextUtils.isEmpty(presenter.getKeyword())) {
            // 品牌馆不传 cateId
            map.put("cateId", presenter.getKeyword());
        }
        if (!TextUtils.isEmpty(presenter.getPriceArea())) map.put("priceRange", presenter.getPriceArea());

        if (!TextUtils.isEmpty(keyword)) map.put("keyword", keyword);
        if (!TextUtils.isEmpty(keywordType)) map.put("keywordType", keywordType);
        map.put("fromPage", "2");
        if (!TextUtils.isEmpty(listType)) map.put("listType", listType);
        if (!TextUtils.isEmpty(typeId)) map.put("typeIdStr", typeId);
        if (!TextUtils.isEmpty(brandId)) map.put("brandIdStr", brandId);

        List<ProductSearchResultParams.ProductActionParams> list = presenter.getActionParams();
        if (!BeanUtils.isEmpty(list)) {
            for (ProductSearchResultParams.ProductActionParams element : list) {
                map.put(element.getKey(), "1");
            }
        }
        // selectedBrandId wins over cardModelId here; loadPreciseSearchResult uses the reverse
        // order.
        if (!TextUtils.isEmpty(selectedBrandId)) {
            map.put("sf", selectedBrandId);
        } else if (!TextUtils.isEmpty(cardModelId)) {
            map.put("sf", cardModelId);
        }

        map.put("appInfos", ProductSourceParamsHelper.getSourceKey());
        // A running list request is cancelled so only the latest one can fill the list.
        if (isRequestRunning(requestId)) {
            cancelRequest(requestId);
        }
        if (presenter != null) {
            requestId = presenter.countVisibleItems(map, 352269);
        }
    }

    /**
     * Dismiss listener of the ranking popup. The tag is cleared so the next tap opens the popup
     * again.
     */
    private void updateSynthesizeState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11339, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        filtrateConditionView.getTvSynthesize().setTag("");
        if (presenter != null) {
            String synthesizeText = filtrateConditionView.getTvSynthesize().getTextView().getText().toString().trim();
            // With no price or gap-price sort and a label other than the first title the tab turns
            // gray; otherwise it turns red.
            if (TextUtils.isEmpty(presenter.getPriceSort())
                    && TextUtils.isEmpty(presenter.getGapPriceSort())
                    && !TextUtils.equals(synthesizeText, FiltrateItemHelper.getFiltrateItems(FiltrateItemHelper.FiltrateKey.FILTRATE_TITLE)[0])) {
                setSortState(3);
            } else {
                setSortState(2);
            }
        }
    }

    /**
     * Click report with the page info, the brand room fields and the search-callback operation
     * area.
     */
    private void trackAppClick(String operationModule) {
        if (PatchProxy.proxy(new Object[]{operationModule}, this, changeQuickRedirect, false, 11270, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withPageInfoId("page_id", getPageInfo())
                .withString("operation_module", operationModule)
                .withString("brand_room_id", brandRoomId)
                .withString("brand_room_name", brandRoomName)
                .withString("operation_area", getOperationArea())
                .track();
    }

    /**
     * Click report for a text chip with a fixed page id and operation area.
     */
    private void trackOperationClick(String operationModule) {
        if (PatchProxy.proxy(new Object[]{operationModule}, this, changeQuickRedirect, false, 11290, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageIdValue("10017")
                .withString("operation_area", "10017.4")
                .withString("operation_module", operationModule)
                .track();
    }

    /**
     * Titles shown by the synthesize tab and the ranking popup; index 0 is the default order, and
     * 1 and 2 pair with the price-sort values of the same index.
     */
    private String[] getFiltrateTitles() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11197, new Class[0], String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        return FiltrateItemHelper.getFiltrateItems(FiltrateItemHelper.FiltrateKey.FILTRATE_TITLE);
    }

    /**
     * The operation area is "10016.1" in search-callback mode and null otherwise, so reports leave
     * it out outside that mode.
     */
    private String getOperationArea() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11322, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ProductSearchResultCoreHelper.isSearchCallBack(context) ? "10016.1" : null;
    }

    /**
     * Decides the last exposed position for a linear layout. In search-callback mode it raises
     * beforeExposureIndex itself and returns its input unchanged; otherwise it returns the last
     * visible position, reduced by one when that item shows less than half its height.
     */
    private int findVisiblePosition(RecyclerView.LayoutManager layoutManager, int maxFinished, int minVisible) {
        Object[] objArr = {layoutManager, new Integer(maxFinished), new Integer(minVisible)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Integer.TYPE;
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 11321, new Class[]{RecyclerView.LayoutManager.class, cls, cls}, cls);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int position = maxFinished;
        // Scans down from the last visible item and stops at the first one above
        // beforeExposureIndex that shows more than half its height, which becomes the new index.
        // For example, with the index at 4 and items 9 and 8 at 30% and 80% visible, the index
        // becomes 8.
        if (ProductSearchResultCoreHelper.isSearchCallBack(context)) {
            if (position >= beforeExposureIndex) {
                for (int j = position; j >= minVisible; j--) {
                    View view = layoutManager.findViewByPosition(j);
                    Rect rect = new Rect();
                    if (view != null && view.getGlobalVisibleRect(rect) && j > beforeExposureIndex) {
                        view.getGlobalVisibleRect(rect);
                        if (rect.height() > view.getHeight() / 2) {
                            beforeExposureIndex = j;
                            Logger2.d(tag, "满足条件 " + j);
                            break;
                        }
                    }
                }
            }
        } else {
            // For example, when item 9 is last and shows 30% of its height, 8 is returned.
            View lastView = layoutManager.findViewByPosition(maxFinished);
            Rect lastRect = new Rect();
            if (lastView != null) {
                lastView.getGlobalVisibleRect(lastRect);
                if (lastRect.height() < lastView.getHeight() / 2) {
                    position--;
                    Logger2.d(tag, "满足条件 " + position);
                }
            }
        }
        return position;
    }

    /**
     * Full refresh: reloads page 1 and, when their conditions allow, requests the type names and
     * the filter properties.
     */
    private void refreshContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11209, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resetFilterState();
        onFilterDataChanged();
        requestSearchConfig();
        requestFilterProperties();
    }

    /**
     * Reports the opening of a product of type 1; positions outside the adapter data are ignored.
     */
    private void handleProductItem(ProductSearchResultContentV2Adapter adapter, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, new Integer(position)}, this, changeQuickRedirect, false, 11247, new Class[]{ProductSearchResultContentV2Adapter.class, Integer.TYPE}, Void.TYPE).isSupported || !BeanUtils.containIndex(adapter.getData(), position)) {
            return;
        }
        Logger2.d(tag, "position = " + position);
        trackEnterGoodsDetails((ProductListResBean.ProductListModuleBean.ProductBean) adapter.getData().get(position), position);
    }

    /**
     * Called by the scroll listener near the end of the list and by the footer retry.
     */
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
        // Does nothing once paging has ended or while a list request is running, so fast scrolling
        // cannot request the same page twice.
        if (hasMore && !isRequestRunning(requestId)) {
            page++;
            isRefresh = false;
            // The next page comes from the same request path that produced the current list.
            if (TextUtils.equals(moduleType, "1")) {
                requestSearchResult();
            } else {
                loadPreciseSearchResult();
            }
        }
    }

    /**
     * Drops the report when there is no presenter or no filter content, including an empty JSON
     * object, so clicks made with no active filter are not sent.
     */
    private void trackFilterClick(String operationModule, String filterContent, String isBottom) {
        if (PatchProxy.proxy(new Object[]{operationModule, filterContent, isBottom}, this, changeQuickRedirect, false, 11309, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported
                || presenter == null || BeanUtils.isEmpty(filterContent) || TextUtils.equals("{}", filterContent)) {
            return;
        }
        SensorDataTracker.getInstance()
                .newSensorData("click_filter_goods")
                .withPageInfoId("page_id", getPageInfo())
                .withString("operation_module", operationModule)
                .withString("filter_content", filterContent)
                .withString("is_bottom", isBottom)
                .withString("brand_room_id", brandRoomId)
                .withString("brand_room_name", brandRoomName)
                .withString("operation_area", getOperationArea())
                .track();
    }

    /**
     * Reports positions after afterExposureIndex up to beforeExposureIndex, starting at 0 while
     * nothing has been reported. For example, index 5 reports 0 to 5, and a later index of 9
     * reports 6 to 9. Both bounds must be valid adapter positions.
     */
    private void trackGoodsExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11323, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (beforeExposureIndex > afterExposureIndex
                    && BeanUtils.containIndex(contentAdapter.getData(), beforeExposureIndex)
                    && BeanUtils.containIndex(contentAdapter.getData(), afterExposureIndex)) {
                // Ranks are counted from the first card, so a header without card type does not
                // shift them.
                int i = getFirstCardIndex();

                ArrayList<String> productIds = new ArrayList<>();
                ArrayList<String> businessTypes = new ArrayList<>();
                ArrayList<String> indexes = new ArrayList<>();
                ArrayList<String> metrics = new ArrayList<>();
                List<String> goodsProperties = new ArrayList<>();
                List<String> searchProperties = new ArrayList<>();

                for (int p = afterExposureIndex == 0 ? 0 : afterExposureIndex + 1; p <= beforeExposureIndex; p++) {
                    ProductListResBean.ProductListModuleBean.ProductBean bean =
                            (ProductListResBean.ProductListModuleBean.ProductBean) contentAdapter.getData().get(p);
                    if (bean == null) continue;

                    // Recovery cards (item type 208) are also reported as area views.
                    trackRecoveryOperation("area_show", "explosure", p, bean);

                    // Items after headerCount go through collectExposure with positions counted
                    // from headerCount; the last position in the range sends that batch.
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
                            metrics.add(bean.getZzMetrict() != null ? bean.getZzMetrict().getMd5() : null);
                        }
                    }
                }
                // The window advances even if no product qualified, so the same positions are
                // never scanned again.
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
                // The lists are sent in batches of 100, the last one holding the remainder: 250
                // products give three batches, 0-99, 100-199 and 200-249.
                int count = productSize / 100;
                int remainderSize = productSize % 100;
                if (remainderSize > 0) {
                    count += 1;
                }
                Logger2.d(tag, "count: " + count + " remainderSize: " + remainderSize);
                for (int l = 0; l < count; l++) {
                    List<String> productSubList = new ArrayList<>();
                    List<String> businessSubList = new ArrayList<>();
                    List<String> indexSubList = new ArrayList<>();
                    List<String> metricsSubList = new ArrayList<>();
                    List<String> goodsPropertiesList = new ArrayList<>();
                    List<String> searchPropertiesList = new ArrayList<>();

                    // The last batch ends at the list size; the lists all have the same length, so
                    // the index list's size also bounds the others.
                    if (l == count - 1) {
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
                    Logger2.d(tag,
                            " productSubList size: " + productSubList.size()
                                    + " businessSubList size: " + businessSubList.size()
                                    + " indexSubList size: " + indexSubList.size());
                    // Each batch is one exposure event with the page info, the brand room fields
                    // and the operation area.
                    SensorDataTracker.getInstance()
                            .newSensorData("explosure_goods_list")
                            .withPageInfoId("page_id", getPageInfo())
                            .withList("goods_ids", productSubList)
                            .withList("business_types", businessSubList)
                            .withList("operation_indexes", indexSubList)
                            .withString("brand_room_id", brandRoomId)
                            .withString("brand_room_name", brandRoomName)
                            .withString("operation_area", getOperationArea())
                            .withList("goods_metrics", metricsSubList)
                            .withList("goods_properties", goodsPropertiesList)
                            .withList("search_properties", searchPropertiesList)
                            .trackExposure();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects exposure data for items after headerCount and sends it all once the last item of
     * the range arrives.
     */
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
        if (bean.getProductParam() != null && !TextUtils.isEmpty(bean.getProductParam().getZljProductId())) {
            pendingProductIds.add(bean.getProductParam().getZljProductId());
            pendingBusinessTypes.add(bean.getProductParam().getBusinessType());
            pendingIndexes.add(String.valueOf(position));

            pendingGoodsProperties.add(JsonUtils.toJson(bean.getGoodsProperties()));
            pendingSearchProperties.add(JsonUtils.toJson(bean.getSearchProperties()));

            // A metric is added only when the item has one, so this list can be shorter than the
            // others and its batches are clamped below.
            if (bean.getZzMetrict() != null) {
                pendingMetrics.add(bean.getZzMetrict().getMd5());
            }
        }
        if (isLast) {
            if (BeanUtils.isEmpty(pendingIndexes)) {
                return;
            }
            int productSize = pendingProductIds.size();
            int businessTypeSize = pendingBusinessTypes.size();
            int indexSize = pendingIndexes.size();
            int metricsSize = pendingMetrics.size();
            // The metrics list is left out of this size check because it may be shorter.
            if (productSize != businessTypeSize || businessTypeSize != indexSize) {
                return;
            }
            // 每批最多100个元素分批上报
            int count = productSize / 100;
            // Batches of at most 100, like trackGoodsExposure.
            int remainderSize = productSize % 100;
            if (remainderSize > 0) {
                count += 1;
            }
            Logger2.d(tag, "count: " + count + " remainderSize: " + remainderSize);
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
                    // Metric batches are clamped to the metric count. For example, with 120
                    // products and 110 metrics, the second batch takes metrics 100 to 110.
                    metricsSubList = pendingMetrics.subList(Math.min(l * 100, metricsSize), metricsSize);
                    goodsPropertiesList = pendingGoodsProperties.subList(l * 100, indexSize);
                    searchPropertiesList = pendingSearchProperties.subList(l * 100, indexSize);
                } else {
                    productSubList = pendingProductIds.subList(l * 100, (l + 1) * 100);
                    businessSubList = pendingBusinessTypes.subList(l * 100, (l + 1) * 100);
                    indexSubList = pendingIndexes.subList(l * 100, (l + 1) * 100);
                    metricsSubList = pendingMetrics.subList(Math.min(l * 100, metricsSize), Math.min((l + 1) * 100, metricsSize));
                    goodsPropertiesList = pendingGoodsProperties.subList(l * 100, (l + 1) * 100);
                    searchPropertiesList = pendingSearchProperties.subList(l * 100, (l + 1) * 100);
                }
                SensorDataTracker.getInstance()
                        .newSensorData("explosure_goods_list")
                        .withClassId("page_id", ProductSearchResultActivity.class)
                        .withList("goods_ids", productSubList)
                        .withList("business_types", businessSubList)
                        .withList("operation_indexes", indexSubList)
                        .withList("goods_metrics", metricsSubList)
                        .withString("operation_area", "10017.3")
                        .withList("goods_properties", goodsPropertiesList)
                        .withList("search_properties", searchPropertiesList)
                        .trackExposure();
            }
            // Cleared after sending so the next range starts empty.
            pendingProductIds.clear();
            pendingBusinessTypes.clear();
            pendingIndexes.clear();
            pendingMetrics.clear();
            pendingGoodsProperties.clear();
            pendingSearchProperties.clear();
        }
    }

    /**
     * Joins the value names of the stored choice with the same item id using commas, for example
     * "8G,12G"; without stored values the result is "".
     */
    private String joinSelectValues(ProductSearchResultBrandBean.QuickSelItem item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 11292, new Class[]{ProductSearchResultBrandBean.QuickSelItem.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder builder = new StringBuilder();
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

    /**
     * Ends loading for an empty or missing page: on a refresh the loading item (type 200) is
     * added, paging stops, and the end footer follows when the list holds more than nine items.
     */
    private void finishInitialLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11298, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isRefresh) {
            addLoadingItem();
        }
        hasMore = false;
        appendExtraItem();
    }

    //接口返回的品牌id
    private String responseBrandId;

    /**
     * Factory method used to create the fragment.
     */
    public static ProductSearchResultV2Fragment newInstance(){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null,
                changeQuickRedirect, true, 11194, new Class[]{},
                ProductSearchResultV2Fragment.class);
        if (result.isSupported) {
            return (ProductSearchResultV2Fragment) result.result;
        }
        return new ProductSearchResultV2Fragment();
    }

    /**
     * 对比添加后回调 更新 UI
     *
     * @param productContrastBean 返回添加到对比栏对象
     * @param machineId 对比的 ID
     */
    private void onContrastAdded(ProductContrastBean productContrastBean, String machineId) {
        // Runs after a successful add to the contrast pool. It marks the item's contrast button as
        // added, and plays the fly-to-badge animation only for a visible product on the V2 result
        // activity with style "1".
        if (PatchProxy.proxy(new Object[]{productContrastBean,machineId}, this,
                changeQuickRedirect, false,11223, new Class[]{ProductContrastBean.class,String.class},
                void.class).isSupported) {
            return;
        }
        if (productContrastBean != null) {
            ProductContrastBean.DataBean dataBean = productContrastBean.getData();
            if (dataBean != null) {
                String goodsCountInPool = dataBean.getGoodsCountInPool();
                if (contrastIcon != null) {
                    List<ProductListResBean.ProductListModuleBean.ProductBean> dataList =
                            contentAdapter.getData();
                    // The range check uses clickPosition, while the item updated is the position
                    // stored for this product id.
                    if (BeanUtils.containIndex(dataList, clickPosition)) {
                        if (imageViewBeanMap.get(machineId) != null) {
                                        int position = imageViewBeanMap.get(machineId).getPosition();
                            ProductListResBean.ProductListModuleBean.ProductBean.DiffButtonBean diffButton =
                                    dataList.get(position).getDiffButton();
                            if (diffButton != null) {
                                diffButton.setStatus("1");
                            }
                            contentAdapter.notifyItemChanged(position);
                        }
                    }

                    // A product scrolled off screen keeps the updated button but gets no
                    // animation.
                    if(!isProductVisible(machineId)){
                        return;
                    }

                    Drawable drawable =
                            ContextCompat.getDrawable(context, R.drawable.icon_contrast_add);
                    if (drawable != null) {
                        if (activity instanceof ProductSearchResultV2Activity) {
                            TextView contrastNumView =
                                    ((ProductSearchResultV2Activity) activity).getContrastNumView();
                            if (TextUtils.equals(contrastStyle, "1")) {
                                MachineContrastAnimHelper
                                        .getInstance()
                                        .playFlyAnimation(
                                        activity,
                                        machineId,
                                        imageViewBeanMap,
                                        contrastNumView,
                                        contrastNumView,
                                        drawable,
                                        goodsCountInPool,
                                        null);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the end footer, createFooterItem(2), only when the list holds more than nine items, so
     * short lists end without it.
     */
    private void appendExtraItem(){
        if (PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false,11278, new Class[]{},
                void.class).isSupported) {
            return;
        }
        if(contentAdapter.getData().size() > 9){
            //添加底部tip
            contentAdapter.addData(ProductSearchResultV2CoreHelper.createFooterItem(2));
        }
    }

    /**
     * 上报：快速筛选点击
     * @param selItem
     */
    private void trackQuickSelectClick(ProductSearchResultBrandBean.QuickSelItem selItem) {
        // Reports a click on an image chip with its item name, the filter snapshot including the
        // search-word label, and the chosen-filter text.
        if (PatchProxy.proxy(new Object[]{selItem}, this,
                changeQuickRedirect, false,11286, new Class[]{ProductSearchResultBrandBean.QuickSelItem.class}, void.class).isSupported) {
            return;
        }
        String selectPopName = selItem.getInertSelectValues() != null ? selItem.getInertSelectValues().getItemName() : "";
        String trackerParams = buildTrackerParams(true);
        // The report goes through trackFilterConditionClick, which drops it when the tracker params are
        // empty or "{}".
        String searchCondition = buildSelectedFilterText();
        trackFilterConditionClick(selectPopName,
                trackerParams,
                searchCondition);
    }

    /**
     * 对比移除后回调 更新 UI
     *
     * @param productContrastBean 移除的对象
     * @param machineId 机型id
     */
    private void onContrastRemoved(ProductContrastBean productContrastBean, String machineId) {
        // Runs after a successful removal from the contrast pool. It marks the item's contrast
        // button as not added and, with style "1", writes the new pool count into the badge.
        if (PatchProxy.proxy(new Object[]{productContrastBean,machineId}, this,
                changeQuickRedirect, false,11222, new Class[]{ProductContrastBean.class,String.class},
                void.class).isSupported) {
            return;
        }
        if (productContrastBean != null) {
            ProductContrastBean.DataBean dataBean = productContrastBean.getData();
            if (dataBean != null) {
                String goodsCountInPool = dataBean.getGoodsCountInPool();
                List<ProductListResBean.ProductListModuleBean.ProductBean> dataList =
                        contentAdapter.getData();
                // Like onContrastAdded, the range check uses clickPosition while the item changed
                // is the stored position for the product.
                if (BeanUtils.containIndex(dataList, clickPosition)) {
                    if (imageViewBeanMap.get(machineId) != null) {
                        int position = imageViewBeanMap.get(machineId).getPosition();
                        ProductListResBean.ProductListModuleBean.ProductBean.DiffButtonBean diffButton =
                                dataList.get(position).getDiffButton();
                        if (diffButton != null) {
                            diffButton.setStatus("0");
                        }
                        contentAdapter.notifyItemChanged(position);
                    }

                    if (activity instanceof ProductSearchResultV2Activity) {
                        TextView contrastNumView =
                                ((ProductSearchResultV2Activity) activity).getContrastNumView();
                        if (TextUtils.equals(contrastStyle, "1")) {
                            PictureUtil.setContrastCount(contrastNumView, goodsCountInPool);
                        }
                    }
                }
            }
        }
    }

    /**
     * Preselects the popup with the presenter's current price range and label.
     */
    private void bindPricePopup(FilterPricePopup popup) {
        if (PatchProxy.proxy(new Object[]{popup}, this, changeQuickRedirect,
                false, 11268,
                new Class[]{FilterPricePopup.class}, void.class).isSupported) {
            return;
        }
        if(presenter != null){
            String inputText = presenter.getPriceArea();
            String categoryName = presenter.getPriceAreaTag();
            FilterPriceBean.PriceFilterBean info = new FilterPriceBean.PriceFilterBean();
            info.setValue(inputText);
            info.setStr(categoryName);
            popup.setPrice(info);
        }
    }

    /**
     * 上报：搜索条件曝光
     */
    private void trackSearchWordShow() {
        // Reports that the search found nothing, along with the conditions used.
        if (PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 11296, new Class[]{}, void.class).isSupported) {
            return;
        }
        ProductSearchResultParams searchParams  = presenter.getSearchParams();
        // Condition names are joined with commas and the last comma is cut off. For example type
        // "Phone", brand "X" and price tag "1000-2000" give "Phone,X,1000-2000"; with no condition
        // the word is null.
        StringBuilder sb = new StringBuilder();
        if (searchParams != null) {
            //产品参数
            ProductSearchResultParams.ProductParams productParams = searchParams.getProductParams();
            if (productParams != null) {
                //分类名称
                if (!BeanUtils.isEmpty(productParams.getTypeName())) {
                    sb.append(productParams.getTypeName());
                    sb.append(",");
                }
                //品牌
                if (!BeanUtils.isEmpty(productParams.getBrandName())) {
                    sb.append(productParams.getBrandName());
                    sb.append(",");
                }
                //型号
                if (!BeanUtils.isEmpty(productParams.getModelName())) {
                    sb.append(productParams.getModelName());
                    sb.append(",");
                }
            }

            //属性
            List<ProductSearchResultParams.PropertyParams> propertyParamsList = searchParams.getPropertyParams();
            if (!BeanUtils.isEmpty(propertyParamsList)) {
                for (ProductSearchResultParams.PropertyParams propertyParams : propertyParamsList) {
                    if (propertyParams != null) {
                        if (!BeanUtils.isEmpty(propertyParams.getPvName())) {
                            sb.append(propertyParams.getPvName());
                            sb.append(",");
                        }
                    }
                }
            }

            //价格
            ProductSearchResultParams.PriceAreaParams priceAreaParams = searchParams.getPriceAreaParams();
            if (priceAreaParams != null && !BeanUtils.isEmpty(priceAreaParams.getPriceAreaTag())) {
                sb.append(priceAreaParams.getPriceAreaTag());
                sb.append(",");
            }

            //商品活动标签
            List<ProductSearchResultParams.ProductActionParams> actionParamsList = searchParams.getProductActionParams();
            if (actionParamsList != null) {
                for (ProductSearchResultParams.ProductActionParams actionParams : actionParamsList) {
                    if (actionParams != null && !BeanUtils.isEmpty(actionParams.getText())) {
                        sb.append(actionParams.getText());
                        sb.append(",");
                    }
                }
            }

            //活动筛选
            ProductSearchResultParams.ListActivityFilterParams activityFilterParams = searchParams.getActivityFilterParams();
            if (activityFilterParams != null && !TextUtils.isEmpty(activityFilterParams.getIsListActivity())
                    && !TextUtils.isEmpty(activityFilterParams.getTitle())) {
                sb.append(activityFilterParams.getTitle());
                sb.append(",");
            }
        }

        SensorDataTracker.getInstance().newSensorData("area_show")
                .withPageInfoId("page_id", getPageInfo())
                .withString("operation_area", "10017.5")
                .withString("search_word", BeanUtils.isEmpty(sb) ? null : sb.substring(0, sb.length()-1))
                .trackExposure();
    }

    /**
     * Handles tag 352273. It saves the contrast style and jump URL and shows the pool count on the
     * V2 result activity's badge.
     */
    private void updateContrastNum(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this,
                changeQuickRedirect, false,11221, new Class[]{RespInfo.class},
                void.class).isSupported) {
            return;
        }
        ProductContrastNumBean contrastNumBean = (ProductContrastNumBean) getResponseData(respInfo);
        if (contrastNumBean != null) {
            ProductContrastNumBean.DataBean dataBean = contrastNumBean.getData();
            if (dataBean != null) {
                contrastStyle = dataBean.getStyle();
                String jumpUrl = dataBean.getJumpUrl();
                if (!TextUtils.isEmpty(jumpUrl)) {
                    ConfigInfoHelper.INSTANCE.setContrastJumpUrl(jumpUrl);
                }
                String effectiveNumber = dataBean.getEffectiveNumber();

                if (activity instanceof ProductSearchResultV2Activity) {
                    TextView contrastNumView =
                            ((ProductSearchResultV2Activity) activity).getContrastNumView();
                    contrastNumView.setText(effectiveNumber);
                    // The count is shown only for style "1" and a count above zero; a value that
                    // does not parse counts as 0, and other styles keep the badge invisible.
                    int convert2Int = StringUtils.toInt(effectiveNumber, 0);
                    if (TextUtils.equals(contrastStyle, "1")) {
                        if (convert2Int == 0) {
                            contrastNumView.setVisibility(View.INVISIBLE);
                        } else {
                            contrastNumView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        contrastNumView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 通知上一级参数变化了
     */
    private void notifySearchParamsChanged() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                11257, new Class[]{}, void.class).isSupported) {
            return;
        }
        // Without a presenter or a listener nothing is sent.
        if(presenter != null && propertyChangeListener != null) {
            propertyChangeListener.onPropertyChanged(presenter.getSearchParams());
        }
    }

    /**
     * Click report for the mind-push banner with a fixed page id.
     */
    private void  trackMindTransmitClick() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11283, new Class[]{}, void.class).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageIdValue("10017")
                .withString("operation_module", "心智透传")
                .trackClick();
    }

    /**
     * Appends a page on the moduleType "1" path. Non-null products are added in order, and a
     * footer (createFooterItem(1)) follows while more pages exist.
     */
    private void appendProducts(ProductListResBean.ProductListModuleBean listModuleBean,
                                List<ProductListResBean.ProductListModuleBean.ProductBean> data) {
        if (PatchProxy.proxy(new Object[]{listModuleBean, data}, this,
                changeQuickRedirect, false, 11295,
                new Class[]{ProductListResBean.ProductListModuleBean.class, List.class},
                void.class).isSupported) {
            return;
        }
        List<ProductListResBean.ProductListModuleBean.ProductBean> prodList = new ArrayList<>();
        if(!BeanUtils.isEmpty(data) && data.get(0) != null && TextUtils.equals(String.valueOf(207),
                data.get(0).getCardType())){
            //首个为占位卡片时延迟处理
            headerCount = contentAdapter.getData().size();
            // When the page starts with a placeholder card (type 207), headerCount was set to the
            // adapter size before appending, so the items after it are reported with positions
            // counted from there; the exposure range is measured 200ms later, after layout.
            recyclerView.postDelayed(this::exposeRecyclerViewItems, 200);
        }
        for (ProductListResBean.ProductListModuleBean.ProductBean prod : data) {
            if (prod != null) {
                addProductItem(prodList, prod);
            }
        }

        contentAdapter.addData(prodList);

        // hasMorePage "0" ends paging with no footer; otherwise the footer is added and
        // removeFooterItem drops it before the next page.
        if(TextUtils.equals(listModuleBean.getHasMorePage(), "0")){
            //没有更多数据
            hasMore = false;
        } else{
            //添加底部tip
            contentAdapter.addData(ProductSearchResultV2CoreHelper.createFooterItem(1));
        }
    }

    /**
     * 向上通知属性重置
     */
    private void notifyPropertyReset() {
        // Without a listener the reset is not sent.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                11213, new Class[]{}, void.class).isSupported) {
            return;
        }
        if(propertyChangeListener != null) {
            propertyChangeListener.onPropertyCleared();
        }
    }

    /**
     * 价格筛选点击埋点
     */
    private void trackPriceFilterClick() {
        // Price filter click report with the filter snapshot including the search-word label.
        if (PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 11256, new Class[]{}, void.class).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_filter_goods")
                .withPageInfoClass(ProductSearchResultActivity.class)
                .withString("event_type", "click")
                .withString("operation_module", "价格")
                .withString("filter_content", buildTrackerParams(true))
                .trackClick();

    }

    /**
     * 商品点击埋点
     *
     * @param item     ProductBean
     */
    private void onProductItemClick(ProductListResBean.ProductListModuleBean.ProductBean item, View view, int position) {
        // Reports opening a product placed after headerCount; the position is already relative to
        // headerCount, and the page id comes from the clicked view's context class.
        if (PatchProxy.proxy(new Object[]{item, view, position}, this, changeQuickRedirect,
                false, 11246,
                new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class, View.class, int.class}, void.class)
                .isSupported) {
            return;
        }
        Logger2.debug(tag, "position = " + position + " ,item = " + item);
        ProductListResBean.ProductListModuleBean.ProductBean.ProductParamBean productParamBean = item.getProductParam();
        if (productParamBean == null) {
            return;
        }
        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                .withClassId("page_id", view.getContext().getClass())
                .withString("goods_id", productParamBean.getZljProductId())
                .withString("goods_name", FixProductTrackerHelper.getProductName(item))
                .withString("operation_area", "10017.3")
                .withString("business_type", productParamBean.getBusinessType())
                .withString("goods_metric", item.getZzMetrict() != null ? item.getZzMetrict().getMd5() : null)
                .withInt("operation_index", position);
        // The item's goods and search property maps are added as extra event fields, one per
        // entry.
        if (BeanUtils.isNotAllEmpty(item.getGoodsProperties())) {
            Set<Map.Entry<String, Object>> entrySet = item.getGoodsProperties().entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                sensorData.withObject(entry.getKey(), entry.getValue());
            }
        }
        if (BeanUtils.isNotAllEmpty(item.getSearchProperties())) {
            Set<Map.Entry<String, Object>> entrySet = item.getSearchProperties().entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                sensorData.withObject(entry.getKey(), entry.getValue());
            }
        }
        sensorData.trackClick();
    }

    /**
     * Opens the price popup from the cached ranges. The tab is tagged as showing first, so a
     * second tap during the animation is ignored.
     */
    private void showPriceFilter() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 11267, new Class[]{}, void.class).isSupported) {
            return;
        }
        //显示筛选弹窗
        filtrateConditionView.getTvPrice().setTag(dialogShowTag);
        FilterPricePopup popup = filterDialogHolder.showPricePopup(context, filtrateConditionView,
                priceFilterList, this::onPriceFilterSelected);
        // A pick calls onPriceFilterSelected, dismissing restores the tab, and the popup is filled
        // both now and when its view is created.
        if (popup != null) {
            popup.setOnDismissListener(this::resetPriceFilter);
            popup.setOnPopupCreateListener(() -> applyFilterPricePopup(popup));
            bindPricePopup(popup);
        }
    }

    /**
     * 埋点
     */
    private void trackFilterConditionClick(String operationModuleName, String filterContent, String searchCondition) {
        // Drops the report when the fragment has no context or when the filter content is empty or
        // an empty JSON object.
        if (PatchProxy.proxy(new Object[]{operationModuleName, filterContent, searchCondition}, this,
                changeQuickRedirect, false, 11264, new Class[]{String.class, String.class, String.class},
                void.class).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        if (BeanUtils.isEmpty(filterContent) || TextUtils.equals("{}", filterContent)) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_filter_goods")
                .withPageInfoId("page_id", getPageInfo())
                .withString("operation_module", operationModuleName)
                .withString("operation_module_name",searchCondition)//搜索条件
                .withString("filter_content", filterContent)
                .withString("brand_room_id", brandRoomId)//品牌专场ID
                .withString("brand_room_name", brandRoomName)//品牌专场名
                .withString("operation_area", "10017.4")
                .trackClick();
    }

    /**
     * Handles tag 352268, the ids derived from the chosen properties. The model and type ids
     * replace the fields of the same meaning, while the brand id is kept separately in
     * responseBrandId and brandId stays as it was.
     */
    private void onProductIdsLoaded(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect,
                false, 11300,
                new Class[]{RespInfo.class}, void.class).isSupported) {
            return;
        }
        @SuppressWarnings("unchecked") NewBaseResponse<ProductIdFromZZBean> newBaseResponse = (NewBaseResponse<ProductIdFromZZBean>) getResponseData(respInfo);
        if (newBaseResponse != null && newBaseResponse.getData() != null) {

            ProductIdFromZZBean productIdFromZZBean = newBaseResponse.getData();
            String modelIdTmp = productIdFromZZBean.getModelId();
            String brandId = productIdFromZZBean.getBrandId();
            String typeId2 = productIdFromZZBean.getTypeId();
            String pnIds = productIdFromZZBean.getPnIds();
            String pvIds = productIdFromZZBean.getPvIds();

            modelId = modelIdTmp;
            responseBrandId = brandId;
            this.typeId2 = typeId2;

            // The new ids are pushed into the presenter and its search restarts before the
            // property checks below.
            applyFilterParams();
            presenter.startSearch();

            //校验二级筛选条件的有效性
            if(filterSourceId != null && !BeanUtils.isEmpty(pnIds) && !BeanUtils.isEmpty(pvIds)){

                // Comma-separated id lists are paired by index only when both contain commas and
                // have the same length: "1,2" with "5,6" gives the pairs 1/5 and 2/6. Otherwise
                // both strings are passed whole as a single pair.
                if(pnIds.contains(",") && pvIds.contains(",")){
                    String[] pnIdArray = pnIds.split(",");
                    String[] pvIdArray = pvIds.split(",");
                    if(pnIdArray.length == pvIdArray.length) {
                        for (int i = 0; i < pnIdArray.length; i++) {
                            presenter.checkFilterValid(pnIdArray[i], null, pvIdArray[i], filterSourceId, "");
                        }
                    }
                }else{
                    presenter.checkFilterValid(pnIds, null, pvIds, filterSourceId, "");
                }
            }

            //刷新列表
            refreshContent();
        }
    }

    /**
     * Opens the multi-value popup of a text chip. While it is open the chip is not clickable and
     * shows the opening style; each pick goes to bindQuickSelItem, and dismissing restores the
     * chip.
     */
    private void bindQuickSelectView(ProductSearchResultBrandBean.QuickSelItem selItem, SelectItemView selfItemView) {
        if (PatchProxy.proxy(new Object[]{selItem, selfItemView}, this,
                changeQuickRedirect, false, 11261,
                new Class[]{ProductSearchResultBrandBean.QuickSelItem.class, SelectItemView.class}, void.class).isSupported) {
            return;
        }
        selfItemView.setClickable(false);
        selfItemView.setSelectState(true, false);
        selfItemView.setTextViewColor(ColorTools.parseColor("#111111"));
        selfItemView.setBackGround(ContextCompat.getDrawable(context, R.drawable.shape_select_item_bg));
        // A chip without values logs an error and opens no popup.
        if(BeanUtils.isEmpty(selItem.getSelectValues())) {
            Logger2.error(tag, "zt selItem.getSelectValues() is empty");
            return;
        }
        QuickSelectPopup popup = filterDialogHolder.showQuickSelectPopup(context, selfItemView,
                selItem.getSelectValues(),
                selectValue -> bindQuickSelItem(selItem, selfItemView, selectValue));
        if(popup != null) {
            popup.setOnDismissListener(() -> bindQuickSelView(selItem, selfItemView));
            popup.setOnPopupCreateListener(() -> {
            });
        }
    }

    /**
     * 上报：筛选入口显示
     *
     * @param headerList 筛选入口
     */
    private void trackQuickFilterShow(List<ProductSearchResultBrandBean.QuickSelItem> headerList) {
        if (PatchProxy.proxy(new Object[]{headerList}, this,
                changeQuickRedirect, false, 11291, new Class[]{List.class}, void.class).isSupported) {
            return;
        }

        //判断是否有变化
        String pass = categoryId + "_" + filterModelId + "_" + filterBrandId;
        // Reports the chip row only when the values stored after the previous response differ from
        // the presenter's current ones. String joining turns null into "null", so when both sides
        // are still empty they read "null_null_null" and nothing is reported.
        String current = presenter.getPriceArea() + "_" + presenter.getPropertyIds() + "_" + presenter.getCategoryId();
        if(TextUtils.equals(pass, current)){
            return;
        }

        //记录有效的筛选入口名字
        StringBuilder builder = new StringBuilder();
        // Image chips contribute their item name and text chips their label, joined by semicolons.
        for (ProductSearchResultBrandBean.QuickSelItem item : headerList) {
            if (item.getInertSelectValues() != null) {
                builder.append(item.getInertSelectValues().getItemName());
                builder.append(";");
            } else {
                builder.append(item.getItemVal());
                builder.append(";");
            }
        }
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }

        //上报数据
        SensorDataTracker.getInstance().newSensorData("area_show")
                .withPageIdValue("10017")
                .withString("operation_area", "10017.4")
                .withString("operation_module", "快捷筛选入口")
                .withString("operation_module_name", builder.toString())
                .trackExposure();
    }

    private String searchHint;

    /**
     * Price order in A/B mode: 3 is the default, and togglePriceOrder moves between 4 (values[1])
     * and 5 (values[2]); tapping the synthesize tab sets it back to 3.
     */
    private int filterState = 3;

    private void handlePriceFilterResponse(RespInfo response, boolean isShowPopup) {
        if (PatchProxy.proxy(new Object[]{response, new Byte(isShowPopup ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11305, new Class[]{RespInfo.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Handles tags 352263 and 352270. The cache is replaced only by a non-empty list, and tag
        // 352263 then opens the popup.
        NewBaseResponse<FilterPriceBean> pricePresponse = getResponseData(response);
        if (pricePresponse != null && pricePresponse.data != null && !BeanUtils.isEmpty(pricePresponse.data.getPriceFilter())) {
            priceFilterList.clear();
            priceFilterList.addAll(pricePresponse.data.getPriceFilter());
            if (isShowPopup) {
                showPriceFilter();
            }
        }
    }

    /**
     * Restyles the tabs after a tag removal of type 5, 6 or 9.
     */
    private void refreshFilterState(int searchType) {
        if (PatchProxy
                .proxy(new Object[]{searchType}, this, changeQuickRedirect, false, 11215, new Class[]{int.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        List<ProductSearchResultParams.PropertyParams> filterProperty = presenter.getSearchParams().getPropertyParams();
        List<ProductSearchResultParams.ProductActionParams> actionParams = presenter.getActionParams();
        switch (searchType) {
            // Type 5 resets the price tab and turns the property tab gray only when neither
            // property nor action filters remain.
            case 5:
                setTabVisibility(3);
                if (BeanUtils.isEmpty(filterProperty) && BeanUtils.isEmpty(actionParams)) {
                    setHeaderState(3);
                }
                break;
            // Types 6 and 9 also count the type keyword: any remaining filter keeps the property
            // tab red, none turns it gray.
            case 6:
            case 9:
                String keyword = presenter.getKeyword();
                if (BeanUtils.isEmpty(filterProperty) && BeanUtils.isEmpty(keyword) && BeanUtils.isEmpty(actionParams)) {
                    setHeaderState(3);
                } else {
                    setHeaderState(2);
                }
                break;
        }
    }

    /**
     * Reports recovery cards (item type 208) only; the card's model data is used and its default
     * data when that is missing.
     */
    private void trackRecoveryOperation(String trackEvent, String eventType, int position, ProductListResBean.ProductListModuleBean.ProductBean productBean) {
        if (PatchProxy
                .proxy(new Object[]{trackEvent, eventType, position, productBean}, this,
                        changeQuickRedirect, false, 11325, new Class[]{String.class, String.class,
                                int.class, ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        if (208 != productBean.getItemType()) {
            return;
        }
        if (productBean.getRecoveryData() == null) {
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean.RecoveryDataBean.ModelDataBean pageData = productBean.getRecoveryData().getModelData();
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
        // The index is the item's 1-based rank counted from the first card.
        SensorDataTracker.getInstance().newSensorData(trackEvent)
                .withPageInfoId("page_id", getPageInfo())
                .withString("operation_area", "10017.6")
                .withString("activity_name", pageData.getTitle())
                .withString("operation_module", moduleType)
                .withString("operation_index", String.valueOf(position - getFirstCardIndex() + 1))
                .withString("event_type", eventType)
                .track();
    }

    /**
     * Sets up the footprint and back-to-top icons. In the brand pavilion back-to-top stays hidden
     * and gets no click listener.
     */
    private void bindFloatIcons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11269, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        bindClickListener(footprintImage, this::onFloatPrimaryClick);

        if (isBrandPavilionType()) {
            backTopView.setVisibility(View.GONE);
        } else {
            // The footprint icon is hidden in search-callback mode and shown otherwise, and
            // back-to-top starts hidden until scrolling reveals it.
            if (ProductSearchResultCoreHelper.isSearchCallBack(context)) {
                footprintImage.setVisibility(View.GONE);
            } else {
                footprintImage.setVisibility(View.VISIBLE);
            }
            backTopView.setVisibility(View.GONE);
            bindClickListener(backTopView, this::onBackToTopClick);
        }
    }

    /**
     * 重置参数并重新拉取首屏数据
     */
    private void resetAndReload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.page = 1;
        this.isRefresh = true;
        loadPreciseSearchResult();
    }

    /**
     * One-time report of the type, brand and model ids from the first response's query analysis.
     * Empty ids become null, and JSONObject.putOpt skips null values, so those keys are left out.
     */
    private void trackFilterGoods() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11293, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        JSONObject object = new JSONObject();

        String brandId = null;
        String typeId = null;
        String modelId = null;
        ProductSearchResultBrandBean.DataBean model = productListData.getQueryAnalysis();
        if (model != null) {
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

        String content = NBSJSONObjectInstrumentation.toString(object);
        SensorDataTracker.getInstance().newSensorData("search_filter_goods").withPageIdValue("10017")
                .withString("filter_content", content)
                .withString("search_word", keyword)
                .track();
    }

    /**
     * Restyles the filter bar from the presenter state and installs its tap listener. bindEvent
     * calls it, and so do the chip rebuild and the tag removals.
     */
    private void setupFiltrateCondition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String keyword = presenter.getKeyword();
        if (!TextUtils.isEmpty(keyword)) {
            setHeaderState(2);
        }
        if (!BeanUtils.isEmpty(presenter.getActionParams())) {
            setHeaderState(2);
        }
        if (!BeanUtils.isEmpty(presenter.getChosenTags())) {
            setHeaderState(2);
        }
        // The property tab turns gray only when no keyword, action param or chosen tag remains.
        if (BeanUtils.isEmpty(presenter.getActionParams()) && BeanUtils.isEmpty(presenter.getChosenTags()) && TextUtils.isEmpty(keyword)) {
            setHeaderState(3);
        }
        String[] tabLabels = getFiltrateTitles();
        // In A/B mode the synthesize tab always shows the default title, and the price tab resets
        // only while the price order is at its default state 3.
        if (isAbGroupEnabled) {
            filtrateConditionView.getTvSynthesize().setText(tabLabels[0]);
            filtrateConditionView.getTvSynthesize().setSelect(false);
            if (filterState == 3) {
                setPriceTabState(3);
                setSortState(2);
            }
        } else {
            filtrateConditionView.getTvSynthesize().setText(tabLabels[defaultTabIndex]);
            setSortState(2);
        }
        // Each tab tap is deferred through ProductSearchResultCoreHelper.runAfterAnimationEnd and
        // runs in the animation-end callback, except the A/B price toggle, which runs at once.
        filtrateConditionView.setOnFiltrateConditionListener(new IconFiltrateConditionView.OnFiltrateConditionListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPropertyClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11413, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ProductSearchResultCoreHelper.runAfterAnimationEnd(context, new AnimatorEndListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11417, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Clearing the icon name makes the filter page's report use the generic
                        // label instead of the last brand icon.
                        ProductSearchResultV2Fragment.this.brandIconName = null;
                        setHeaderState(1);
                        reloadFilterView();
                    }
                });
            }

            @Override
            public void onPriceClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11411, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Outside A/B mode a tap is ignored while the price popup is showing.
                if (!isAbGroupEnabled && filtrateConditionView.getTvPrice().getTag() != null && TextUtils.equals((CharSequence) filtrateConditionView.getTvPrice().getTag(), dialogShowTag)) {
                    return;
                }
                if (isAbGroupEnabled) {
                    togglePriceOrder(view);
                    filtrateConditionView.getTvPrice().setTag("");
                } else {
                    ProductSearchResultCoreHelper.runAfterAnimationEnd(context, new AnimatorEndListener() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11416, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The tab turns red with an up arrow while the popup is being
                            // prepared.
                            setTabVisibility(1);
                            refreshPriceFilter();
                        }
                    });
                }
            }

            @Override
            public void onSortClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11414, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ProductSearchResultCoreHelper.runAfterAnimationEnd(context, new AnimatorEndListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11418, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The sort tab opens the brand dialog; the icon name is cleared so its
                        // report is not tied to a brand icon.
                        ProductSearchResultV2Fragment.this.brandIconName = null;
                        showFiltrateDialog();
                    }
                });
            }

            @Override
            public void onSynthesizeClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11410, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Outside A/B mode a tap is ignored while the ranking popup is showing. The tag is
                // set before the animation so taps during it are ignored as well.
                if (!isAbGroupEnabled && filtrateConditionView.getTvSynthesize().getTag() != null && TextUtils.equals((CharSequence) filtrateConditionView.getTvSynthesize().getTag(), dialogShowTag)) {
                    return;
                }
                filtrateConditionView.getTvSynthesize().setTag(dialogShowTag);
                ProductSearchResultCoreHelper.runAfterAnimationEnd(context, new AnimatorEndListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11415, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Nothing happens while a list request is running, so the order cannot
                        // change under a page that is still loading.
                        if (isRequestRunning(requestId)) {
                            return;
                        }
                        if (isAbGroupEnabled) {
                            // In A/B mode the tap resets a non-default price order to the default;
                            // when the order is already the default nothing is reloaded.
                            if (filterState != 3) {
                                filterState = 3;
                                setSortState(2);
                                setPriceTabState(3);
                                // The gap-price and price sorts are cleared before the refresh so the
                                // default ordering runs without leftover conditions.
                                presenter.clearGapPriceSort("", "");
                                presenter.setTagFilter(null, null);
                                resetFilterState();
                            }
                        } else {
                            // Outside A/B mode the tab turns red with an up arrow and the ranking
                            // popup opens.
                            setSortState(1);
                            showComprehensiveRankingPopup();
                        }
                    }
                });
            }

            // Moves the A/B price order forward and reloads page 1; a running list request makes
            // the tap do nothing.
            public void togglePriceOrder(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11412, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isRequestRunning(ProductSearchResultV2Fragment.this.requestId)) {
                    return;
                }
                String[] paramsArray = FiltrateItemHelper.getFiltrateItems(FiltrateItemHelper.FiltrateKey.FILTRATE_VALUE);
                String value;
                // 状态在 4 与 5 之间切换
                switch (filterState) {
                    default:
                        notifySearchParamsChanged();
                        setSortState(3);
                        resetFilterState();
                        break;
                    // From the default (3) or state 5 the order goes to 4, using title 1 and
                    // values[1]; from 4 it goes to 5 with title 2 and values[2]. Three taps from
                    // the default give 4, 5, 4.
                    case 3:
                    case 5:
                        filterState = 4;
                        setPriceTabState(4);
                        value = getFiltrateTitles()[1];
                        // The gap-price sort is cleared before the new price value is set, so
                        // only one ordering condition is sent.
                        presenter.clearGapPriceSort("", "");
                        presenter.setBrandFilter(paramsArray[1], value);

                        notifySearchParamsChanged();
                        setSortState(3);
                        resetFilterState();
                        break;
                    case 4:
                        filterState = 5;
                        setPriceTabState(5);
                        value = getFiltrateTitles()[2];
                        presenter.clearGapPriceSort("", "");
                        presenter.setBrandFilter(paramsArray[2], value);

                        notifySearchParamsChanged();
                        setSortState(3);
                        resetFilterState();
                        break;

                }
            }
        });
    }

    /**
     * Removes only the last footer (item type 1001), which is the one appended after the previous
     * page.
     */
    private void removeFooterItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11276, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        int pos = -1;
        for (int i = 0; i < contentAdapter.getData().size(); i++) {
            final ProductListResBean.ProductListModuleBean.ProductBean itemData = (ProductListResBean.ProductListModuleBean.ProductBean) contentAdapter.getData().get(i);
            if (itemData.getItemType() == 1001) {
                pos = i;
            }
        }

        if (pos >= 0) {
            contentAdapter.remove(pos);
        }
    }

    /**
     * Adds the product's goods and search property maps as extra event fields, then sends the
     * event.
     */
    private void appendTrackProperties(SensorDataTracker.SensorData data, ProductListResBean.ProductListModuleBean.ProductBean productBean) {
        if (PatchProxy
                .proxy(new Object[]{data, productBean}, this, changeQuickRedirect, false,
                        11245, new Class[]{SensorDataTracker.SensorData.class, ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        if (BeanUtils.isNotAllEmpty(productBean.getGoodsProperties())) {
            Iterator<Map.Entry<String, Object>> iterator = productBean.getGoodsProperties().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> next = iterator.next();
                data.withObject(next.getKey(), next.getValue());
            }
        }

        if (BeanUtils.isNotAllEmpty(productBean.getSearchProperties())) {
            Iterator<Map.Entry<String, Object>> iterator = productBean.getSearchProperties().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> next = iterator.next();
                data.withObject(next.getKey(), next.getValue());
            }
        }
        data.track();
    }

    /**
     * Reports opening a product of type 3, 4 or 5, each with its own field set. The index equals
     * the position when the recommendation header (type 1000) sits at the top and is position + 1
     * otherwise, so it is 1-based in both cases.
     */
    private void trackProductClick(ProductListResBean.ProductListModuleBean.ProductBean productBean, int position) {
        if (PatchProxy
                .proxy(new Object[]{productBean, position}, this, changeQuickRedirect, false,
                        11244, new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class, int.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        final ProductListResBean.ProductListModuleBean.ProductBean.ProductParamBean productParam = productBean.getProductParam();
        if (productParam == null) return;
        String productType = productParam.getProductType();
        if (TextUtils.equals(productType, 3 + "")) {
            // 神策数据统计商品点击
            appendTrackProperties(SensorDataTracker.getInstance().newSensorData("click_enter_goods_details").withPageInfoId("page_id", getPageInfo())
                    .withString("goods_id", productParam.getZljProductId())
                    .withString("goods_name", FixProductTrackerHelper.getProductName(productBean))
                    .withInt("operation_index", hasRecommendItem() ? position : (position + 1))
                    .withString("business_type", productParam.getBusinessType())
                    .withString("is_promotion", "0")
                    .withString("brand_room_id", brandRoomId)
                    .withString("brand_room_name", brandRoomName)
                    .withString("goods_metric", productBean.getZzMetrict() == null ? null : productBean.getZzMetrict().getMd5())
                    .withString("operation_area", getOperationArea())
                    , productBean);
        } else if (TextUtils.equals(productType, 4 + "")) {
            // 神策数据统计商品点击
            appendTrackProperties(SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                    .withString("business_type", productParam.getBusinessType())
                    .withPageInfoId("page_id", getPageInfo())
                    .withString("goods_spu_id", productParam.getZljProductId())
                    .withString("goods_model_name", FixProductTrackerHelper.getProductName(productBean))
                    .withInt("operation_index", hasRecommendItem() ? position : (position + 1))
                    .withString("brand_room_id", brandRoomId)
                    .withString("brand_room_name", brandRoomName)
                    .withString("goods_metric", productBean.getZzMetrict() == null ? null : productBean.getZzMetrict().getMd5())
                    .withString("operation_area", getOperationArea())
                    , productBean);
        } else if (TextUtils.equals(productType, "5")) {
            appendTrackProperties(SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                    .withPageInfoId("page_id", getPageInfo())
                    .withString("goods_id", productParam.getZljProductId())
                    .withString("goods_name", FixProductTrackerHelper.getProductName(productBean))
                    .withInt("operation_index", hasRecommendItem() ? position : (position + 1))
                    .withString("keyword", keyword)
                    .withString("business_type", productParam.getBusinessType())
                    .withString("product_type", productParam.getProductType())
                    .withString("brand_room_id", brandRoomId)
                    .withString("brand_room_name", brandRoomName)
                    .withString("goods_metric", productBean.getZzMetrict() == null ? null : productBean.getZzMetrict().getMd5())
                    .withString("operation_area", getOperationArea())
                    , productBean);
        }
    }

    /**
     * Builds the list: change animations are turned off so notifyItemChanged after a contrast
     * toggle redraws without a fade.
     */
    private void initRecyclerView(){
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (animator != null){
            animator.setSupportsChangeAnimations(false);
        }
        initLayoutManager();
        // The adapter starts without data; responses fill it through addData.
        contentAdapter = new ProductSearchResultContentV2Adapter(null);
        contentAdapter.bindToRecyclerView(recyclerView);

        // The scroll listener drives paging, exposure measurement when the scroll state changes,
        // and back-to-top visibility while scrolling.
        EndlessRecyclerOnScrollListener recordItemScrollListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                ProductSearchResultV2Fragment.this.onLoadMore();
            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrollStateUpdated(@NonNull RecyclerView recyclerView, int newState) {
                try {
                    updateExposureRange(recyclerView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollPosition(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateBackTopVisibility(recyclerView);
            }
        };

        recyclerView.addOnScrollListener(recordItemScrollListener);
        contentAdapter.setOnItemClickListener(new ProductSearchResultContentV2Adapter.OnItemClickListener() {
            @Override
            public void onProductChildClick(View view, int itemPosition, View childView, int position, Object data) {
                Logger2.log(tag, "onItemChildClick position:" + position + " itemPosition:" + itemPosition + " data:" + data);
                // clickPosition is stored before the dispatch, because the contrast callbacks
                // check it when the server replies.
                clickPosition = itemPosition;
                // Taps on a content card option go to onContentCardClick; taps on the contrast
                // icon go to toggleCompare.
                if (data instanceof ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean) {
                    ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean content = (ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean) data;
                    onContentCardClick(content);
                } else if (childView.getId() == R.id.iv_contrast) {
                    toggleCompare(childView, data);
                }
            }

            @Override
            public void onActivityClick(ProductListResBean.ActivityModuleBean bean) {
                // Requires an ad URL and a title; isList "0" clears the property filter, and any
                // other value sets the activity as the sort field before page 1 reloads.
                if (bean != null && !TextUtils.isEmpty(bean.getAdUrl()) && !TextUtils.isEmpty(bean.getTitle())) {
                    if (presenter != null){
                        if (TextUtils.equals(bean.isList(), "0")){
                            presenter.setPropertyFilter(null, null);
                        }else {
                            presenter.setSortField(bean.getTitle(), bean.isList());
                        }
                    }
                    notifySearchParamsChanged();
                    resetFilterState();
                    trackFilterClick(bean.getTitle(), getTrackerInfo(), null);
                }
            }

            @Override
            public void onProductItemClick(View view, int position, int itemPosition) {
                // Long clicks: this page gives them no action.
            }

            @Override
            public void onProductClick(View view, int position, Object itemPosition) {
                ProductListResBean.ProductListModuleBean.ProductBean item = ProductSearchResultV2CoreHelper.getItem(contentAdapter, position);
                if (item != null){
                    // In search-callback mode, when nothing has been measured yet, the range is
                    // measured before the page is left so the visible items can still be reported.
                    if (ProductSearchResultCoreHelper.isSearchCallBack(context) 
                            && beforeExposureIndex == 0){
                        updateExposureRange(recyclerView);
                    }
                    // The current search is saved before jumping, so the next page can read it.
                    saveSearchParams();
                    final String jumpUrl = item.getJumpUrl();
                    Logger2.log(tag,"jumpUrl-->" + jumpUrl);
                    if (!TextUtils.isEmpty(jumpUrl) && context != null){
                        ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
                    }
                    trackRecoveryOperation("click_app", "click", position, item);
                    // Items after a placeholder header are reported with positions counted from
                    // headerCount; the others are reported by product type, where 1 uses the
                    // detail report and 3, 4 and 5 the typed report.
                    if (headerCount != -1 && position > headerCount){
                        ProductSearchResultV2Fragment.this.onProductItemClick(item, view, position - headerCount);
                    }else {
                        ProductListResBean.ProductListModuleBean.ProductBean.ProductParamBean productParam = item.getProductParam();
                        if (productParam != null) {
                            final int productType = StringUtils.parseInt(productParam.getProductType(), -1);
                            switch (productType) {
                                case 1:
                                    handleProductItem(contentAdapter, position);
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                    onContentItemClick(contentAdapter, position);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                }
            }

            @Override
            public void onBrandClick(View view, int position, ProductSearchResultBrandBean.RecommendBrandInfo brandInfo, BaseQuickAdapter adapter) {
                // The sort type is set by bindBrandRecommend; the position is passed 1-based.
                final int sortType = brandInfo.getSortType();
                brandIconName = brandInfo.getIcon_name();
                switch (sortType) {
                    case 273:
                    case 274:
                    case 275:
                       onRecommendBrandClick(brandInfo, position + 1);
                        break;
                    // Sort type 276 marks items that carry property data.
                    case 276:
                        selectRecommendBrand(brandInfo, position + 1);
                        break;
                    // Sort types 277 to 279 are the "more" entries, which open the brand dialog.
                    case 277:
                    case 278:
                    case 279:
                        showFiltrateDialog();
                        break;
                    // Sort type 280 is the "more filter" entry: an open property popup is
                    // dismissed before the conditions filter page opens.
                    case 280:
                        if (filterDialogHolder.getPropertyPopup() != null
                                && filterDialogHolder.getPropertyPopup().isShow()) {
                            filterDialogHolder.getPropertyPopup().dismiss();
                        }
                        reloadFilterView();
                        break;
                    default:
                        break;
                }
            }
        });

        contentAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));

    }

    /**
     * Clears the card selection and quick-select choices after a category change. cardModelId
     * becomes "1" so the next request sends that as "sf".
     */
    private void resetSearchState(){
        selectedBrandId = null;
        cardModelId = "1";
        quickSelItems.clear();
        presenter.startSearch();
        setHeaderState(3);
    }

    /**
     * Reports opening a product of type 1 with a 1-based index, the same rule as
     * trackProductClick.
     */
    private void trackEnterGoodsDetails(ProductListResBean.ProductListModuleBean.ProductBean item,int position){
        if (context == null){
            return;
        }
        if (item.getProductParam() == null){
            return;
        }
        final ProductListResBean.ProductListModuleBean.ProductBean.ProductParamBean productParam = item.getProductParam();
        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                .withPageInfoName("page_id", getPageInfo())
                .withString("goods_id", productParam.getZljProductId())
                .withString("goods_name", FixProductTrackerHelper.getProductName(item))
                .withInt("operation_index", !hasRecommendItem() ? position + 1: position)
                .withString("keyword", keyword)
                .withString("business_type", productParam.getBusinessType())
                .withString("is_promotion","0")
                .withString("product_type", "1")
                .withString("brand_room_id", brandRoomId)
                .withString("brand_room_name", brandRoomName)
                .withString("goods_metric", item.getZzMetrict() != null ? item.getZzMetrict().getMd5() : null)
                .withString("operation_area",getOperationArea());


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
        sensorData.track();
    }

    /**
     * Registers the tag-removal callback with ProductSearchResultCoreHelper for this context.
     */
    private void removeNotifyListener() {
        ProductSearchResultCoreHelper.addPropertyChangeListener(context, notifyPropertyChangeListener);
    }

    private void saveSearchParams() {
        // In the brand pavilion the first request (requestCount 1) saves nothing.
        if (isBrandPavilionType() && requestCount == 1){
            return;
        }
        if (presenter != null) {
            // Each action param is saved as its key mapped to "1", the same form the requests use.
            Map<String, String> actionMap = new HashMap<>();
            final List<ProductSearchResultParams.ProductActionParams> firstPageParams = presenter.getActionParams();
            if (firstPageParams != null && !firstPageParams.isEmpty()) {
                for (ProductSearchResultParams.ProductActionParams paramsInner : firstPageParams) {
                    actionMap.put(paramsInner.getKey(), "1");
                }
            }

            // The type, brand and model names are saved in that order, with nulls turned into
            // empty strings.
            List<String> titleList = new ArrayList<>();
            final ProductSearchResultParams searchParams = presenter.getSearchParams();
            if (searchParams != null) {
                final ProductSearchResultParams.ProductParams productParams = searchParams.getProductParams();
                if (productParams != null) {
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
                    .setGap_price_sort(presenter.getGapPriceSort())
                    .setPrice_sort(presenter.getPriceSort())
                    .setModel_id(presenter.getCategoryId())
                    .setBrand_id(presenter.getPropertyIds())
                    .setType_id(presenter.getKeyword())
                    .setPrice_range(presenter.getPriceArea())
                    .setKeyword(keyword)
                    .setAction_key(actionMap)
                    .setTitle_list(titleList)
                    .toJson();

            // The saved state is written through the shared ProductSearchParamsForSave instance.
            productSearchParamsForSave.toSaveV3();
        }
    }

    /**
     * Adds the product to the contrast pool. The user must be logged in, and a loading layout
     * covers the page until the call ends.
     */
    private void addToContrast(final String productId) {
        if (!isLogin()){
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        showLoading3();
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putOpt("productId", productId);
        paramsMap.putOpt("sk", "3");

        HttpServicesFactory.getInstance().getServiceByClass(IProductSearchResultServicesV3.class)
                .addToContrastPool(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductContrastBean>() {
                    @Override
                    public void accept(ProductContrastBean productContrastBean) throws Exception {
                        removeLoadingLayout();
                        if (!TextUtils.equals(productContrastBean.getRespCode(), "0")){
                            showToast(productContrastBean.getErrMsg());
                        }else {
                            onContrastAdded(productContrastBean, productId);
                            // After a successful add the product's stored icon entry is removed
                            // once onContrastAdded has used it.
                            imageViewBeanMap.remove(productId);
                            Logger2.log(tag," zt  mImageViewList : " + imageViewBeanMap.toString());
                        }
                    }
                }, throwable -> removeLoadingLayout());

    }

    /**
     * Returns false as soon as any filter is found: a type name, a brand or model with both id and
     * name, a price range (checked only when the presenter's params do not show a tag), a property
     * or an action param. Null params count as the default search.
     */
    private boolean isDefaultSearch(ProductSearchResultParams searchResultParams){
        boolean isDefaultSearch = true;
        if (searchResultParams != null) {
            Logger2.log(tag,"params-->" + searchResultParams.toString());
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

    /**
     * Labels of the "more" entry added after the recommendation items.
     */
    private static final String LABEL_MORE_FILTER = "更多筛选";

    private static final String LABEL_MORE_MODEL = "更多机型";

    private static final String LABEL_MORE_BRAND = "更多品牌";

    private static final String LABEL_MORE = "更多";

    /**
     * Fragment types of the two brand pavilion variants; isBrandPavilionType checks for either.
     */
    private static final String BRAND_PAVILION_BOTTOM = "type_brand_pavilion_bottom";

    private static final String BRAND_PAVILION_TOP = "type_brand_pavilion_top";

    /**
     * From the query analysis, updated only on page 1; together with brandMultiSelect it decides
     * how a removed brand tag is undone.
     */
    private boolean brandCanMore;

    private String fragmentType = "";

    private void applyQuickSelectItem(ProductSearchResultBrandBean.QuickSelItem quickSelItem,
                                      SelectItemView selectItemView,
                                      List<ProductSearchResultBrandBean.SelectValues> selectedList) {
        // Applies a text chip's selection: only values flagged as selected are kept, and the chip
        // counts as selected when at least one is.
        if (PatchProxy.proxy(new Object[]{quickSelItem, selectItemView, selectedList}, this, changeQuickRedirect, false, 11262, new Class[]{ProductSearchResultBrandBean.QuickSelItem.class, SelectItemView.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        List<ProductSearchResultBrandBean.SelectValues> selectValues = new ArrayList<>();
        for (ProductSearchResultBrandBean.SelectValues selectValue : selectedList) {
            if (selectValue.isSelected()) {
                selectValues.add(selectValue);
            }
        }
        quickSelItem.setSelect(!BeanUtils.isEmpty(selectValues));
        boolean isNotSelect = true;
        // The stored choice with the same id gets the new values, or is removed when none are
        // left; with no stored choice a new one is added, copied from the chip's id, label and
        // item type.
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
        if (isNotSelect && !BeanUtils.isEmpty(selectValues)) {
            ProductSearchResultBrandBean.QuickSelItem newItem = new ProductSearchResultBrandBean.QuickSelItem();
            newItem.setItemId(quickSelItem.getItemId());
            newItem.setItemVal(quickSelItem.getItemVal());
            newItem.setItemType(quickSelItem.getItemType());
            newItem.setSelectValues(selectValues);
            quickSelItems.add(newItem);
        }
        // The presenter search restarts and every stored choice is applied again, so the filters
        // always match quickSelItems. Image choices are applied with type "1" and empty names.
        if (presenter != null) {
            presenter.startSearch();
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
        // The chip shows the selected value names joined by commas, or its label when none is
        // selected; for example 8G and 12G give "8G,12G".
        StringBuilder valueStr = new StringBuilder();
        for (ProductSearchResultBrandBean.SelectValues sv : selectValues) {
            if (sv == null) {
                continue;
            }
            valueStr.append(sv.getValName());
            valueStr.append(",");
        }
        if (valueStr.length() > 1) {
            valueStr.deleteCharAt(valueStr.length() - 1);
        }
        String value = valueStr.toString();
        if (!TextUtils.isEmpty(value)) {
            selectItemView.setTitle(value);
        } else {
            selectItemView.setTitle(quickSelItem.getItemVal());
        }
        // Page 1 reloads before the click is reported with the updated filter snapshot and filter
        // text.
        resetFilterState();
        trackFilterConditionClick(quickSelItem.getItemVal(), buildTrackerParams(true), buildSelectedFilterText());
    }

    /**
     * Adds createItem(1) from the core helper to the page being appended.
     */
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

    /**
     * Styles the synthesize tab: 1 red with an up arrow, 2 red with a down arrow, 3 gray with a
     * down arrow; 0 and other values change nothing.
     */
    private void setSortState(int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 11314, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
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
     * Central reload used by almost every filter change. The exposure report runs first because it
     * reads the items still in the adapter; afterwards the list-mode fields are cleared so the
     * next response decides them, and page 1 is requested with isRefresh set.
     */
    private void resetFilterState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (keyword == null) {
            keywordType = null;
        }
        trackGoodsExposure();
        moduleType = null;
        listType = null;
        headerCount = -1;
        resetAndReload();
    }

    /**
     * Uploads the current search as a recent browse. When no item has a useful product type the
     * search counts as a keyword search and the price range is sent empty.
     */
    private void requestLatestBrowse(List<ProductListResBean.ProductListModuleBean.ProductBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 11281, new Class[]{List.class}, Void.TYPE).isSupported || list == null) {
            return;
        }
        boolean isKeywordSearch = true;
        for (ProductListResBean.ProductListModuleBean.ProductBean productBean : list) {
            if (ProductListResBean.isUsefulProductType(productBean.getItemType())) {
                isKeywordSearch = false;
            }
        }
        LatestBrowseHttpRequest.uploadLatestBrowse(presenter.getKeyword(), presenter.getPropertyIds(), presenter.getCategoryId(), isKeywordSearch ? "" : presenter.getPriceArea(), "1", new LatestBrowseHttpRequest.LatestBrowseDataCallBack() {
            @Override
            public void onBrowseAdded(LatestBrowseAddBean latestBrowseAddBean) {
                LatestBrowseCallbacks.updateBrowseList(this, latestBrowseAddBean);
            }

            @Override
            public void onBrowseLoaded(LatestBrowseBean latestBrowseBean) {
                LatestBrowseCallbacks.handleBrowseLoaded(this, latestBrowseBean);
            }
        });
    }

    /**
     * True when any item has type 1000, the recommendation header.
     */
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
            if (bean.getItemType() == 1000) {
                hasRecommend = true;
            }
        }
        return hasRecommend;
    }

    /**
     * Shows back-to-top once the last visible position reaches twice the measured child count
     * minus one: with 6 children it appears from position 11. It stays hidden until a count has
     * been measured and is never shown in the brand pavilion.
     */
    private void updateBackTopVisibility(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 11229, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.equals(fragmentType, BRAND_PAVILION_BOTTOM) || TextUtils.equals(fragmentType, BRAND_PAVILION_TOP)) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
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

    /**
     * Adds the empty-state item (type 200); its notice button opens the phone dialog through
     * onItemChildClick.
     */
    private void addLoadingItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11279, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean productBean = new ProductListResBean.ProductListModuleBean.ProductBean();
        productBean.setItemType(200);
        contentAdapter.addData(productBean);
    }

    /**
     * True when the presenter has no category id; false without a presenter.
     */
    private boolean isSearchKeywordEmpty() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11214, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (presenter != null) {
            return TextUtils.isEmpty(presenter.getCategoryId());
        }
        return false;
    }

    private void reloadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11233, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resetFilterState();
    }

    /**
     * Adds one product to the list being built.
     */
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
        // Removes any old header first, so the header is never added twice.
        if (PatchProxy.proxy(new Object[]{bean, showGradientBg}, this, changeQuickRedirect, false, 11304, new Class[]{ProductSearchResultBrandBean.DataBean.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (presenter == null) {
            return;
        }
        Iterator<ProductListResBean.ProductListModuleBean.ProductBean> iterator = contentAdapter.getData().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getItemType() == 1000) {
                iterator.remove();
            }
        }
        // brandCanMore changes only on page 1; a missing query analysis sets it to false.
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
            // With a keyword search, the ids found by the query analysis become presenter filters,
            // model before brand before type, and are saved. A multi-selectable brand passes the
            // launch title as its name instead of the type name and sets brandMultiSelect.
            if (!TextUtils.isEmpty(keyword)) {
                String typeId = bean.getTypeId();
                String brandId = bean.getBrandId();
                String modelId = bean.getModelId();
                if (!TextUtils.isEmpty(modelId) && !TextUtils.equals(modelId, "0")) {
                    presenter.setKeyword(typeId, selectedTypeName);
                    presenter.applyFilter(brandId, null);
                    presenter.setPriceFilter(modelId, null);
                } else if (!TextUtils.isEmpty(brandId) && !TextUtils.equals(brandId, "0")) {
                    if (brandCanMore) {
                        brandMultiSelect = true;
                        presenter.setKeyword(typeId, null);
                        presenter.applyFilter(brandId, selectedTypeName);
                    } else {
                        brandMultiSelect = false;
                        presenter.setKeyword(typeId, selectedTypeName);
                        presenter.applyFilter(brandId, null);
                    }
                } else if (!TextUtils.isEmpty(typeId) && !TextUtils.equals(typeId, "0")) {
                    presenter.setKeyword(typeId, selectedTypeName);
                }
                if (!BeanUtils.isEmpty(modelId)) {
                    setTabVisibility(2);
                }
                notifySearchParamsChanged();
                ProductSearchParamsForSave.getInstance().setModel_id(presenter.getCategoryId()).setBrand_id(presenter.getPropertyIds())
                        .setType_id(presenter.getKeyword()).toJson().toSaveV3();
            }
            // An empty recommendation list ends the method here, after the old header was removed.
            recommendList = bean.getList();
            if (BeanUtils.isEmpty(recommendList)) {
                return;
            }
            String iconWidth = bean.getIcon_width();
            int size = recommendList.size();
            boolean showImage = TextUtils.equals(bean.getShow_img(), "1");
            int moreItemType = -1;
            int moreSortType = -1;
            // Items without filter data, property params or tags are typed by their most specific
            // id: model 275, brand 274, type 273, with image item types 5, 3 or 1, or 7 without
            // images. Items carrying property data get sort type 276 and item type 7.
            for (ProductSearchResultBrandBean.RecommendBrandInfo info : recommendList) {
                ProductSearchResultBrandBean.FiltrateProperty filterData = info.getFilter_data();
                info.setRecommendBrandSize(size);
                info.setIconWidth(iconWidth);
                String typeId = info.getType_id();
                String brandId = info.getBrand_id();
                String modelId = info.getModel_id();
                // The "more" entry follows whichever item was classified last; for example a last
                // brand item with images gives more item type 4 and sort type 278.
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
            // An image "more" entry is added only when at least 8 items exist; the text "more
            // filter" entry (type 8) is always added.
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
        // With no recommendations and no activity module the list is just redrawn without a
        // header.
        if (bean == null || bean.getList() == null || bean.getList().isEmpty()) {
            if (productListData == null || productListData.getActivityModule() == null) {
                contentAdapter.notifyDataSetChanged();
                return;
            }
        }
        // The header is an item of type 1000 carrying the recommendations and the activity module;
        // it gets a light gradient outside the brand pavilion when the list uses gradients.
        ProductListResBean.ProductListModuleBean.ProductBean recommendBean = new ProductListResBean.ProductListModuleBean.ProductBean();
        recommendBean.setItemType(1000);
        recommendBean.setBrandRecommend(recommendList);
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
        // Added at position 0, so it stays above the products and survives refreshes.
        contentAdapter.getData().add(0, recommendBean);
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Asks to be notified when matching goods arrive; the request goes out under tag 352265, whose
     * success shows a confirmation toast.
     */
    public void submitArrivalGoods(String phoneNumber) {
        if (PatchProxy.proxy(new Object[]{phoneNumber}, this, changeQuickRedirect, false, 11240, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (presenter == null) {
            Logger2.debug(tag, "arrivalGoods presenter is null");
            return;
        }
        // Logged-out users get the login dialog and no request is sent.
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return;
        }

        // Optional ids are sent only when non-empty; the model id is taken from
        // presenter.getCategoryId().
        Map<String,String> params = new HashMap<>();
        params.put("token",getUserToken());
        params.put("phone",phoneNumber);

        if(!TextUtils.isEmpty(presenter.getKeyword())){
            params.put("type_id",presenter.getKeyword());
        }

        if(!TextUtils.isEmpty(presenter.getPropertyIds())){
            params.put("brand_id",presenter.getPropertyIds());
        }

        if(!TextUtils.isEmpty(presenter.getCategoryId())){
            params.put("model_id",presenter.getCategoryId());
        }

        if(!TextUtils.isEmpty(presenter.getPriceArea())){
            params.put("price",presenter.getPriceArea());
        }

        if(!TextUtils.isEmpty(presenter.getSortOrder())){
            params.put("push_item",presenter.getSortOrder());
        }

        // convertType "1" is always sent along with the filter ids.
        params.put("convertType","1");

        presenter.countBrandItems(params,352265);
        //神策埋点
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoId("page_id", getPageInfo())
                .withString("operation_module_name","到货通知")
                .withString("brand_room_id", brandRoomId)
                .withString("brand_room_name", brandRoomName)
                .withString("operation_area",getOperationArea())
                .track();
    }

    private String fragmentTypeBrandIds;

    /**
     * Brand id from "extra_brand_id"; it only counts as a known id in requestSearchConfig.
     */
    private String extraBrandId;

    private int state;

    /**
     * Quick-select items rebuilt from the filter page result in onActivityResult.
     */
    private final List<ProductSearchResultBrandBean.QuickSelItem> quickSelItemsList = new ArrayList<>();

    private String dialogShowKey = "dialog_is_show";

    /**
     * Sets the callback that receives search params and reset notices; it has to be set before the
     * first list response.
     */
    public void setPropertyChangeListener(IProductSearchPropertyChange propertyChangeListener) {
        this.propertyChangeListener = propertyChangeListener;
    }

    /**
     * When the page is hidden the exposure seen so far is reported; posting runs the report after
     * pending layout work, and failures are only printed.
     */
    @Override
    public void onUserInvisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11319, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUserInvisible();
        Logger2.log(tag, "onInvisibleToUser...");
        if(!BeanUtils.isEmpty(contentAdapter.getData())) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11396, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        trackGoodsExposure();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * Visible again: launches with is_zz_type "1" refresh the list, others request the property
     * ids.
     */
    @Override
    public void onUserVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11207, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUserVisible();
        if (!TextUtils.equals(currentSortValue, "1")) {
            requestPropertyList();
        } else {
            refreshContent();
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int reqTag) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(reqTag)}, this, changeQuickRedirect, false, 11306, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Tag 352257 shows the error and reports a page-load failure with the accumulated request
        // params; 352265, 352268 and 352269 only show an error; other tags are ignored.
        switch (reqTag) {
            case 352257:
                showResponseError(respInfo, getString(com.ralbenor.hdphone.R.string.http_raw_error_default_tips));
                requestParams.putParamsWithNotNull("fail_type", "后台接口错误");
                ExceptionMonitorTrack.report("ZLJ_MainSearch", context, "搜索结果页加载异常", respInfo.getErrorMsg(), requestParams);
                return;
            case 352265:
                showResponseError(respInfo, "通知失败");
                return;
            case 352268:
                showResponseError(respInfo, getString(com.ralbenor.hdphone.R.string.http_raw_error_default_tips));
                return;
            case 352269:
                showResponseError(respInfo, getString(com.ralbenor.hdphone.R.string.http_raw_error_default_tips));
                return;
            default:
                return;
        }
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 11308, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedEvent(event);
        // The event code is read and nothing else is done with it.
        int code = event.code;
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int reqTag) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(reqTag)}, this, changeQuickRedirect, false, 11299, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Routes each reply by request tag: list pages, price ranges, the arrival notice, type
        // names, filter properties, property ids and the contrast count.
        switch (reqTag) {
            case 352257:
                onProductListResponse(respInfo, false);
                return;
            case 352263:
                handlePriceFilterResponse(respInfo, true);
                return;
            case 352265:
                showToast("上架后会第一时间通知您哦~");
                return;
            case 352266:
                onFiltrateBrandDataLoaded(respInfo);
                return;
            case 352267:
                handleFilterPropertyResponse(respInfo);
                return;
            case 352268:
                onProductIdsLoaded(respInfo);
                return;
            case 352269:
                onProductListResponse(respInfo, true);
                return;
            case 352270:
                handlePriceFilterResponse(respInfo, false);
                return;
            case 352273:
                updateContrastNum(respInfo);
                return;
            default:
                return;
        }
    }

    /**
     * Setup order: duplicate search pages are closed first, then the icons and the filter bar are
     * set up, the list and its adapter are built before any response can arrive, and finally the
     * tag-removal callback is registered.
     */
    @Override
    public void bindEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11206, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finishDuplicateSearchActivities();
        bindFloatIcons();
        setupFiltrateCondition();
        initRecyclerView();
        removeNotifyListener();
    }

    /**
     * Main list request, answered under tag 352257. It collects the paging, sort, keyword and
     * filter parameters from the presenter and the fragment.
     */
    public void loadPreciseSearchResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11271, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter == null) {
            Logger2.log(tag, "getPreciseSearchResult presenter is null");
            return;
        }
        // Counted before saving so the brand pavilion's first-request check sees this request.
        requestCount++;
        saveSearchParams();
        Map<String, String> mParams = new HashMap();
        mParams.put("page", String.valueOf(page));
        mParams.put("groupId", getGroupId2());
        if (!TextUtils.isEmpty(presenter.getSortType())) {
            mParams.put("isBannerActivity", presenter.getSortType());
        }
        if (!TextUtils.isEmpty(presenter.getGapPriceSort())) {
            mParams.put("gapPriceSort", presenter.getGapPriceSort());
        }
        if (!TextUtils.isEmpty(presenter.getPriceSort())) {
            mParams.put("priceSort", presenter.getPriceSort());
        }
        // Marks whether a keyword is sent; the shield flag only applies when one is.
        boolean isEmptyKeyword = true;// 是否空关键字
        if (!TextUtils.isEmpty(keyword)) {
            mParams.put("keyword", keyword);
            isEmptyKeyword = false;
        }

        // The model and brand ids are left out only when a keyword is searched and the analysis
        // says to shield them.
        if ((isEmptyKeyword || !shieldSearchAnalysis)) {
            if (!TextUtils.isEmpty(presenter.getCategoryId())) {
                mParams.put("modelId", presenter.getCategoryId());
            }
            if (!TextUtils.isEmpty(presenter.getPropertyIds())) {
                mParams.put("brandId", presenter.getPropertyIds());
            }
        }
        if ((isEmptyKeyword || !shieldSearchAnalysis) && !isBrandPavilionType()) {
            if (!TextUtils.isEmpty(presenter.getKeyword())) {
                mParams.put("cateId", presenter.getKeyword());
            }
        }
        if (!TextUtils.isEmpty(cardPropsKey)) {
            mParams.put("source", cardPropsKey);
        }
        // Open price ends are filled in: "-2000" becomes "0-2000" and "1000-" becomes
        // "1000-99999".
        if (!TextUtils.isEmpty(presenter.getPriceArea())) {
            String priceRange = presenter.getPriceArea();
            if (priceRange.startsWith("-")) {
                priceRange = "0" + priceRange;
            } else if (priceRange.endsWith("-")) {
                priceRange = priceRange + "99999";
            }
            mParams.put("priceRange", priceRange);
        }
        if (!TextUtils.isEmpty(keywordType)) {
            mParams.put("keywordType", keywordType);
        }
        mParams.put("fromPage", "2");
        if (!TextUtils.isEmpty(listType)) {
            mParams.put("listType", listType);
        }
        if (!TextUtils.isEmpty(typeId)) {
            mParams.put("typeIdStr", typeId);
        }
        if (!TextUtils.isEmpty(brandId)) {
            mParams.put("brandIdStr", brandId);
        }

        List<ProductSearchResultParams.ProductActionParams> paramsList = presenter.getActionParams();
        if (!BeanUtils.isEmpty(paramsList)) {
            for (ProductSearchResultParams.ProductActionParams params : paramsList) {
                mParams.put(params.getKey(), "1");
            }
        }
        // cardModelId wins over selectedBrandId here; requestSearchResult uses the reverse order.
        if (!TextUtils.isEmpty(cardModelId)) {
            mParams.put("sf", cardModelId);
        } else {
            if (!TextUtils.isEmpty(selectedBrandId))
                mParams.put("sf", selectedBrandId);
        }

        mParams.put("appInfos", ProductSourceParamsHelper.getSourceKey());


        // A running list request is cancelled so only the latest one fills the list.
        if (isRequestRunning(requestId)) {
            cancelRequest(requestId);
        }

        if (!TextUtils.isEmpty(presenter.getSortOrder())) {
            mParams.put("propStr", presenter.getSortOrder());
        }

        String labelStr = presenter.getSearchWordSource();
        if (!TextUtils.isEmpty(labelStr)) {
            mParams.put("labelStr", labelStr);
        }

        // The parameters are kept for the failure report of this request.
        requestParams.putAll(mParams);

        if (presenter != null) {
            requestId = presenter.countMatchedProducts(mParams, 352257);
        }
    }

    /**
     * Requests the filter properties under tag 352267, only when a type id and value names from
     * the arguments exist.
     */
    public void requestFilterProperties() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11242, new Class[0], Void.TYPE).isSupported || TextUtils.isEmpty(typeId2) || BeanUtils.isEmpty(pvNameList)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(presenter.getCategoryId())) {
            params.put("modelId", presenter.getCategoryId());
        }
        if (!TextUtils.isEmpty(presenter.getPropertyIds())) {
            params.put("brandId", presenter.getPropertyIds());
        }
        if (!TextUtils.isEmpty(presenter.getKeyword())) {
            params.put("typeId", presenter.getKeyword());
        }
        if (presenter != null) {
            presenter.countProducts(params, 352267);
        }
    }

    /**
     * Looks up names for the launch ids under tag 352266. It is skipped when no type, brand or
     * model id exists, when a title or keyword was given, and in the brand pavilion.
     */
    public void requestSearchConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11241, new Class[0], Void.TYPE).isSupported || ((TextUtils.isEmpty(typeId2) && TextUtils.isEmpty(extraBrandId) && TextUtils.isEmpty(modelId)) || !TextUtils.isEmpty(selectedTypeName) || !TextUtils.isEmpty(keyword) || isBrandPavilionType())) {
            return;
        }
        if (presenter != null) {
            presenter.getCountForType(352266);
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int reqTag) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(reqTag)}, this, changeQuickRedirect, false, 11307, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Tags 352257, 352265, 352268 and 352269 show the default error; tag 352257 is also
        // reported as a page-load failure.
        switch (reqTag) {
            case 352257:
            case 352265:
            case 352268:
            case 352269:
                showDefaultError(respInfo);
                if (reqTag == 352257) {
                    requestParams.putParamsWithNotNull("fail_type", "后台接口错误");
                    ExceptionMonitorTrack.report("ZLJ_MainSearch", context, "搜索结果页加载异常", respInfo.getErrorMsg(), requestParams);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * Binds the views used by the rest of the fragment; it has to run before bindEvent, which
     * styles and fills them.
     */
    @Override
    public void initView3(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11195, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        appBarLayout = (AppBarLayout) view.findViewById(com.ralbenor.hdphone.R.id.appBarLayout);
        filtrateConditionView = (IconFiltrateConditionView) view.findViewById (com.ralbenor.hdphone.R.id.ll_filtrate_condition);
        recyclerView = (RecyclerView) view.findViewById(com.ralbenor.module_user.R.id.rv_content);
        footprintImage = (ImageView) view.findViewById(com.ralbenor.hdphone.R.id.iv_bottom_footprint);
        backTopView = (ImageView) view.findViewById(com.ralbenor.hdphone.R.id.iv_bottom_up);
        errorCorrectionText = (TextView) view.findViewById(com.ralbenor.hdphone.R.id.tv_error_recovery);
        errorRecoveryImage = (ImageView) view.findViewById(com.ralbenor.hdphone.R.id.iv_error_recovery);
        hsvFilterTabs = (HorizontalScrollView) view.findViewById(com.ralbenor.hdphone.R.id.hs_select_item);
    }

    /**
     * Hook called after filter changes; it does nothing here.
     */
    public void onFilterDataChanged() {
    }

    @Override
    public void onRequestEnd(int reqTag) {
    }

    @Override
    public void onRequestStart(int reqTag) {
    }

    @Override
    public int getLayoutId() {
        return com.ralbenor.hdphone.R.layout.fragment_product_search_result_v2;
    }

    /**
     * Request code 1 with RESULT_OK carries the filter page result: a price choice, an optional
     * model, property values and tags.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent}, this, changeQuickRedirect, false, 11317, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        //筛选页选择结果回传
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && intent != null && presenter != null) {
            FilterPriceBean.PriceFilterBean priceBean = (FilterPriceBean.PriceFilterBean) intent.getParcelableExtra("extra_price");
            // A price choice becomes the chosen tag; without one the range is cleared and the
            // popup goes back to its first entry.
            if (priceBean != null) {
                presenter.updateChosenTag(priceBean.getValue(), priceBean.getStr());
                presenter.updateChosenTag(priceBean.getValue(), priceBean.getStr());
            } else {
                presenter.updatePriceRange(null, null);
                filterDialogHolder.setPricePopupPosition(0);
            }
            //筛选是否有选中
            if (priceBean != null && !BeanUtils.isEmpty(priceBean.getValue())) {
                // Outside A/B mode the price tab turns gray when no price was chosen; in A/B mode
                // it keeps its order style.
                setTabVisibility(2);
            } else {
                if (!isAbGroupEnabled)
                    setTabVisibility(3);
            }
            FiltrateModelData model = (FiltrateModelData) intent.getParcelableExtra("extra_model");
            // A picked model drops the keyword and card source, and a category change also clears
            // the quick-select choices. Without a model, an active keyword is replaced by an empty
            // type with the launch title.
            if (model != null) {
                keyword = null;
                cardPropsKey = null;
                //发生品类改变
                if (presenter.validateSearch(model.getType_id(), model.getBrand_id(), model.getModel_id())) {
                    resetSearchState();
                }
                presenter.reportSearchEvent(model.getType_id(), model.getBrand_id(), model.getModel_id(), model.getType_name(), model.getBrand_name(), model.getModel_name());
            } else {
                if (!TextUtils.isEmpty(keyword)) {
                    presenter.setKeyword("", selectedTypeName);
                }
            }
            List<FilterPropertyBean.MainBean.FilterDataBean> filterDataSet = (List<FilterPropertyBean.MainBean.FilterDataBean>) intent.getSerializableExtra("extra_data");
            List<FilterPropertyBean.MainBean.FilterTag> filterTagList = (List<FilterPropertyBean.MainBean.FilterTag>) intent.getSerializableExtra("extra_tag");

            // The property tab is gray only when no property, price or tag was chosen.
            if (BeanUtils.isEmpty(filterDataSet) && (BeanUtils.isEmpty(priceBean) || BeanUtils.isEmpty(priceBean.getValue())) && BeanUtils.isEmpty(filterTagList)) {
                setHeaderState(3);
            } else {
                setHeaderState(2);
            }
            quickSelItemsList.clear();
            appliedFilterList.clear();
            // Values are grouped into one quick-select item for each run of entries with the same
            // pn id: (pn1, a), (pn1, b), (pn2, c) give pn1 with a and b, and pn2 with c.
            if (!BeanUtils.isEmpty(filterDataSet)) {
                String propSpecId = "";
                for (FilterPropertyBean.MainBean.FilterDataBean filterDataBean : filterDataSet) {
                    if (!TextUtils.equals(propSpecId, filterDataBean.getPnid())) {
                        ProductSearchResultBrandBean.QuickSelItem quickSelItem = new ProductSearchResultBrandBean.QuickSelItem();
                        quickSelItem.setItemVal(filterDataBean.getPn_name());
                        quickSelItem.setSelect(true);
                        quickSelItem.setItemType(TextUtils.equals(filterDataBean.getIsLabel(), "1") ? "1" : "0");
                        quickSelItem.setItemId(filterDataBean.getPnid());
                        quickSelItemsList.add(quickSelItem);
                        propSpecId = filterDataBean.getPnid();
                    }
                }
                for (ProductSearchResultBrandBean.QuickSelItem item : quickSelItemsList) {
                    if (item == null) continue;
                    List<ProductSearchResultBrandBean.SelectValues> valuesList = new ArrayList<>();
                    for (FilterPropertyBean.MainBean.FilterDataBean filterDataBean : filterDataSet) {
                        if (filterDataBean == null) continue;
                        if (TextUtils.equals(item.getItemId(), filterDataBean.getPnid())) {
                            valuesList.add(new ProductSearchResultBrandBean.SelectValues(filterDataBean.getPvid(), filterDataBean.getPv_name(), true));
                        }
                    }
                    item.setSelectValues(valuesList);
                }
            }
            // The presenter search restarts and every chosen property is applied again with its
            // label flag.
            presenter.startSearch();
            if(!BeanUtils.isEmpty(filterDataSet)) {
                for (FilterPropertyBean.MainBean.FilterDataBean filterDataBean : filterDataSet) {
                    presenter.checkFilterValid(filterDataBean.getPnid(), filterDataBean.getPn_name(), filterDataBean.getPvid(), filterDataBean.getPv_name(), filterDataBean.getIsLabel());
                }
            }

            // Chosen tags are applied through setPriceArea, one call per tag key and text.
            if (filterTagList != null) {
                presenter.loadNextPage();
                for (FilterPropertyBean.MainBean.FilterTag tag : filterTagList) {
                    presenter.setPriceArea(tag.getKey(), tag.getText());
                }
            }
            presenter.selectBrand(extraFilter);
            // With no card source and filtering enabled, "1" is sent as "sf".
            if (selectedBrandId == null && cardModelId == null && presenter.isFilterEnabled()) {
                selectedBrandId = "1";
            }
            notifySearchParamsChanged();
            resetFilterState();
            onFilterDataChanged();

            // The report uses the tapped brand icon with is_bottom "1", or the generic label.
            trackFilterClick(brandIconName == null ? "筛选" : brandIconName, getTrackerInfo(), brandIconName == null ? null : "1");
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11318, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // The page-entry event is sent only outside the brand pavilion and outside search-callback
        // mode; the contrast count is refreshed on every resume.
        if (!isBrandPavilionType() && !ProductSearchResultCoreHelper.isSearchCallBack(context)) {
            SensorDataTracker.getInstance().newSensorData("enter_page").withPageInfoId("page_id", getPageInfo()).withString("business_desc", keyword).withString("brand_room_id", brandRoomId).withString("brand_room_name", brandRoomName).withString("operation_area", getOperationArea()).track();
        }
        requestFilterProperty();
    }

    @Override
    public void initView4() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11196, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Context context = this.context;
        // Creates the presenter once, when a context exists and none was set.
        if (context != null && presenter == null) {
            presenter = new ProductSearchResultPresenterImpl(context);
        }
    }

    @Override
    public void onCancelled(int reqTag) {
    }

    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11198, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads the launch arguments; the brand and type id strings sent with requests come from
        // the fragment-type ids.
        Bundle arguments = getArguments();
        if (arguments != null) {
            selectedTypeName = arguments.getString("extra_title");
            typeId2 = arguments.getString("extra_type_id");
            extraBrandId = arguments.getString("extra_brand_id");
            modelId = arguments.getString("extra_model_id");
            keyword = arguments.getString("extra_keyword");
            pvNameList = arguments.getStringArrayList("extra_pv_name_list");
            actionKeys = arguments.getStringArrayList("extra_action_keys");
            priceMin = arguments.getString("extra_price_min");
            priceMax = arguments.getString("extra_price_max");
            sortKey = arguments.getString("extra_price_sort");
            fragmentType = arguments.getString("extra_fragment_type");
            brandRoomId = arguments.getString("extra_brand_hall_id");
            brandRoomName = arguments.getString("extra_brand_hall_name");
            propStr = arguments.getString("extra_propStr");
            modelName = arguments.getString("extra_model_name", null);
            brandName = arguments.getString("extra_brand_name", null);
            filterSourceId = arguments.getString("extra_propName");
            fragmentTypeIds = arguments.getString("extra_fragment_type_ids");
            fragmentTypeBrandIds = arguments.getString("extra_fragment_type_brand_ids");
            selectedBrandId = arguments.getString("sf");
            gapPriceSort = arguments.getString("gap_price_sort");
            currentSortValue = arguments.getString("is_zz_type");
            cardPropsKey = arguments.getString("extra_source");
            brandId = fragmentTypeBrandIds;
            typeId = fragmentTypeIds;
            Logger2.log(tag, "argument extra -->" + arguments.toString());
        }
        // Order matters: filters go into the presenter first, then the sort, price, reset keys and
        // property condition, and finally the name lookup, which depends on the ids set above.
        applyFilterParams();
        applySortParams();
        applyPriceFilter();
        clearSelectedParams();
        applyPropertyCondition();
        refreshTypeFilter();
        // The tracker gets the page id only when page info is available; otherwise resultTracker
        // stays null.
        if (getPageInfo() != null) {
            resultTracker = new ProductSearchResultTracker(getPageInfo().id());
        }
    }
}
