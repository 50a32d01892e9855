/*
 * Runs the product search screen. Typing into the search box fetches suggestion rows and a
 * direct-jump match. While the box is empty it shows panels of history, hot, recycle and
 * recommended words. Submitting either opens a known URL or routes to the search result page. Each
 * network call goes through the presenter with a numeric request id, and onResponseSuccess routes
 * each reply by that id to a handle method, which refills a shared list (keyResults, hotWords,
 * recycleWords or recommendWords) and rebinds its adapter or flow layout. A submitted keyword
 * starts a timer that races the search request, and the shared searchTimerEnded flag lets only the
 * first of the two navigate.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.autoflowlayout.AutoFlowLayout;
import com.ralbenor.autoflowlayout.FlowAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.NewSearchListAdapter;
import com.ralbenor.hdphone.dialog.HintCommonDialog;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchContract;
import com.ralbenor.hdphone.mvp.entity.act.ActionSeachBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchBean;
import com.ralbenor.hdphone.mvp.entity.product.HotRecycleSearchBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchJumpBean;
import com.ralbenor.hdphone.mvp.entity.product.RecycleSearchKeyResultBean;
import com.ralbenor.hdphone.mvp.entity.product.SearchHotBean;
import com.ralbenor.hdphone.mvp.entity.product.SearchKeyResultBean;
import com.ralbenor.hdphone.mvp.entity.product.SearchRecommendBean;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchHistoryBean;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultTitleTag;
import com.ralbenor.hdphone.mvp.model.product.ProductSearchTrackHelper;
import com.ralbenor.hdphone.mvp.presenter.product.ProductSearchPresenterImpl;
import com.ralbenor.hdphone.mvp.view.home.callback.AnimatorEndListener;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultChoosePropertyAdapter;
import com.ralbenor.hdphone.mvp.view.product.listener.INotifyPropertyChange;
import com.ralbenor.hdphone.mvp.view.product.listener.IProductSearchCallBack;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.trackhelper.GoodsListUtils;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.EditTextUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.SPUtils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.ralbenor.zljuicommentmodule.view.scrollview.CustomTouchScrollView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.zpm.ZPMPage;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * The route path lets other pages open this screen through the router. The page annotations give
 * the ids that the trackers below attach to events, such as the "X6886" passed to every ZPMTracker
 * call.
 */
@Route(path = "/shopping/product/search/filter")
@PageInfo(id = 10016, name = "搜索页")
@NBSInstrumented
@ZPMPage(id = "X6886", level = 1)
public class ProductSearchActivity extends LifeBaseMvpActivity<ProductSearchContract.IProductSearchPresenter>
        implements ProductSearchContract.IProductSearchView, IProductSearchCallBack {

    private EditText searchInput;
    private ImageView cancelIcon;
    private ImageView clearIcon;
    private RecyclerView resultRecyclerView;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Shows saved history words. After each layout it may be cut short and end with an expand item
     * (see refreshHistoryFlowLayout), so its positions index historyItems, not the stored list.
     */
    private AutoFlowLayout<String> historyFlowLayout;
    private AutoFlowLayout<SearchHotBean.DataBean> hotFlowLayout;
    /**
     * Second page of hot words, holding those that did not fit in the first groupNum rows of
     * newHotFlowLayout. Its item positions start at zero, so hotFlowOffset is added before they
     * index hotWords.
     */
    private AutoFlowLayout<SearchHotBean.DataBean> hotFlowLayoutStep2;
    private AutoFlowLayout<HotRecycleSearchBean.Data> recycleFlowLayout;
    /**
     * Paged hot-word layout, used when the hot response carries a group count. The plain
     * hotFlowLayout is used when it does not.
     */
    private AutoFlowLayout<SearchHotBean.DataBean> newHotFlowLayout;
    private LinearLayout historyHotContainer;
    private RelativeLayout historyContainer;
    private RecyclerView propertyRecyclerView;
    /**
     * Scroll view whose touch interception applySearchStyle switches on or off.
     * onNavigationStateChanged resizes it.
     */
    private CustomTouchScrollView touchScrollView;
    /**
     * Despite the field name, clicking this view submits the search (see initListeners).
     */
    private TextView cancelView;
    private MagicIndicator magicIndicator;
    /**
     * Toggle that swaps the two hot-word pages. It is made visible only when the first layout
     * produced more rows than groupNum.
     */
    private LinearLayout changeLayout;
    private View dividerView;
    /**
     * The sf extra from the intent. handleNormalSearchResponse forwards it as the result page's sf
     * when a bottom-word search finds no jump URL.
     */
    private String sf;

    private NewSearchListAdapter searchResultAdapter;
    /**
     * Set once the first hot page has been reported as shown, so a later rebind does not report it
     * again.
     */
    private boolean hasTrackedHotExposure = false;
    /**
     * Set the first time the second hot page is shown, so toggling back and forth reports its
     * words only once.
     */
    private boolean hasTrackedChangeFlow = false;
    /**
     * Suggestion rows backing searchResultAdapter, which was built around this very list. Handlers
     * must clear and refill it in place and then notify; reassigning the field would detach the
     * adapter.
     */
    private List<SearchKeyResultBean.DataBean> keyResults = new ArrayList<>();
    /**
     * Hot words in display order. bindHotFlowLayout removes entries from this same list, so
     * positions clicked in either hot layout map straight onto it.
     */
    private List<SearchHotBean.DataBean> hotWords = new ArrayList<>();
    private List<HotRecycleSearchBean.Data> recycleWords = new ArrayList<>();
    private List<SearchRecommendBean.RecommendBean> recommendWords = new ArrayList<>();
    private List<ProductSearchHistoryBean> historyItems = new ArrayList<>();
    /**
     * Keyword of the search in flight. It starts as the intent's searchWord, is reset on each
     * submit or history click, and is read by the fallback timer when that timer fires.
     */
    private String searchWord;
    /**
     * Shared by the fallback timer and handleNormalSearchResponse. Whichever runs first sets it
     * and navigates, and the other sees it set and does nothing.
     */
    private boolean searchTimerEnded;
    /**
     * Id of the latest suggestion request. It is checked before a new request replaces it;
     * searchRequestId, suggestRequestId and searchKindsRequestId do the same for their calls.
     */
    private int keywordRequestId;
    private int searchRequestId;
    private int suggestRequestId;
    /**
     * Count of hot words on the first page. It stays zero until a post-layout pass splits the
     * words across two pages, and setSearchPanelVisibility shows the toggle only when it is above
     * zero.
     */
    private int hotFlowOffset;
    /**
     * Current tab type. showDiscoverTab resets it to "1".
     */
    private String searchTabType = "1";
    /**
     * Latest direct-jump match for the typed text. submitSearch uses it only when its keyword
     * equals the trimmed input.
     */
    private ProductSearchJumpBean jumpBean;
    /**
     * Word that recommendations are fetched for. It comes from the intent or a bus event, and an
     * empty value makes requestSuggestion skip the request.
     */
    private String loveRecommendWord;
    private RelativeLayout recommendContainer;
    private AutoFlowLayout recommendFlowLayout;
    private AutoFlowLayout loveRecommendHeaderFlow;
    private View loveRecommendHeaderView;
    private String fromPage;
    /**
     * Search entry info passed in by the intent. Its activity title becomes the hint, and an empty
     * submit with both its title and jump URL opens that URL.
     */
    private HomeSearchBean.DataBean searchInfo;
    private ProductSearchResultChoosePropertyAdapter propertyAdapter;
    /**
     * Set from outside through the setter below. It may be null, so every call on it is guarded.
     */
    private INotifyPropertyChange propertyChangeListener;

    /** The result fragment shown on this page: told when the user removes a tag of the search. */
    public void setPropertyChangeListener(INotifyPropertyChange propertyChangeListener) {
        this.propertyChangeListener = propertyChangeListener;
    }

    private List<ActionSeachBean.TagsInfo> tagsInfos;
    /**
     * Rows per hot-word page, kept as text from the hot response and parsed with StringUtils.toInt
     * when used. Null selects the single unpaged layout.
     */
    private String groupNum;
    /**
     * Intent flag. The value "0" puts the incoming searchWord into the box as text; any other
     * value shows it as the hint.
     */
    private String enableHint;
    /**
     * Log id from the intent, attached to feed-click and some normal-search tracking.
     */
    private String logId;
    private int searchKindsRequestId;
    /**
     * Hot list model from the hot response. showHotFragment needs it and returns early while it is
     * null.
     */
    private SearchHotBean.SearchListBean searchListModel;
    /**
     * Position of the last clicked history item. When the search reply comes back, it is reported
     * as a 1-based index.
     */
    private int lastClickIndex;
    /**
     * Prompt shown when no word is suggested. submitSearch compares the hint against it so the
     * prompt itself is never searched.
     */
    private final String defaultHint = "请输入关键字";
    /**
     * Collects each tab title view as the navigator creates it.
     */
    private List<View> tabViews = new ArrayList<>();

    /**
     * Reports the click to both trackers before checking the URL, so the click is recorded even
     * when the item has no jump URL and only a toast appears. The sensor event gets a 1-based
     * index, while the other tracker is always passed 0.
     */
    private void onRecycleWordClick(int i, View view) {
        HotRecycleSearchBean.Data data = recycleWords.get(i);
        SensorDataTracker.getInstance().newSensorData("search_goods")
                .withPageInfoClass(getPageClass())
                .withString("search_type", "高价回收词")
                .withString("search_word", data.getModelName())
                .withString("is_list", "0")
                .withString("business_type", "5")
                .withInt("operation_index", i + 1)
                .trackClick();
        HashMap<String, String> map = new HashMap<>();
        map.put(ZljLegoParamsKey.INSTANCE.getKeyWord(), data.getModelName());
        map.put(ZljLegoParamsKey.INSTANCE.getKeywordType(), "高价回收词");
        map.put(ZljLegoParamsKey.INSTANCE.getSearchType(), "0");
        map.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIsList(), "0");
        ZPMTracker.INSTANCE.trackSearchClick("X6886", "100", 0, map);
        String jumpUrl = data.getJumpUrl();
        if (TextUtils.isEmpty(jumpUrl)) {
            Log.e(className, "jumpUrl == null");
            showToast("数据出错啦~");
            return;
        }
        ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, this);
    }

    /**
     * Takes a String payload as the new recommendation word and fetches recommendations for it.
     * Payloads of other types are ignored.
     */
    private void handleKeywordEvent(@NonNull RxBusEvent event) {
        Object data = event.data;
        if (!(data instanceof String)) return;
        loveRecommendWord = (String) data;
        requestSuggestion();
    }

    /**
     * Puts a String payload into the search box. The text watcher is attached by then, so
     * non-empty text also starts the suggestion and direct-jump lookups.
     */
    private void handleSetTextEvent(RxBusEvent event) {
        Object data = event.data;
        if (!(data instanceof String)) return;
        String text = (String) data;
        searchInput.setText(text);
    }

    /**
     * Asks for hot words for the page the user came from. The reply, tagged 233473, is handled by
     * handleHotSearchResponse.
     */
    private void requestHotSearch() {
        presenter.requestSearchResult(fromPage, 233473);
    }

    /**
     * Looks up a direct-jump match for the text while typing. The reply, tagged 233478, replaces
     * jumpBean, and the returned id is kept so the next call can check it first.
     */
    private void searchByKeyword(String keyword) {
        Logger2.info(className, "event search 13");
        if (isRequestCancelled(searchRequestId)) {
            isRequestInProgress(searchRequestId);
        }
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        if (presenter != null) {
            searchRequestId = presenter.requestSearchHot(map, 233478);
        }
    }

    /**
     * Sends a submitted search together with its kind. The reply, tagged 233481, goes to
     * handleNormalSearchResponse, which reads the kind from the reply to choose tracking and the
     * result page's sf.
     */
    private void requestSearchResult(String keyword, String searchKinds) {
        Logger2.info(className, "event search 5 请求搜索接口 time:" + System.currentTimeMillis());
        Log.d(className, "getKeyWordHotData: keyword:" + keyword);
        if (isRequestCancelled(searchKindsRequestId)) {
            isRequestInProgress(searchKindsRequestId);
        }
        Map<String, String> params = new ParamsMap();
        params.put("keyword", keyword);
        params.put("searchKinds", searchKinds);
        if (presenter != null) {
            searchKindsRequestId = presenter.requestSearchHot(params, 233481);
        }
    }

    /**
     * Startup requests for recommendations, hot words and recycle words. Each reply arrives
     * separately, in any order, through onResponseSuccess.
     */
    private void loadInitialData() {
        requestSuggestion();
        requestHotSearch();
        requestRecycleWords();
    }

    /**
     * Skips the request with no presenter, a finishing page or an empty word. The word is trimmed,
     * and the reply, tagged 233482, goes to handleRecommendResponse; the end, error and cancel
     * callbacks for the same id call hideRecommend.
     */
    private void requestSuggestion() {
        if (presenter == null) return;
        if (isFinishing()) return;
        if (TextUtils.isEmpty(loveRecommendWord)) return;
        if (isRequestCancelled(suggestRequestId)) {
            isRequestInProgress(suggestRequestId);
        }
        ParamsMap params = new ParamsMap();
        params.putOptWithEmpty("keyword", loveRecommendWord.trim());
        params.putOptWithEmpty("fromPage", String.valueOf(10017));
        suggestRequestId = presenter.requestSearchRecommend(params, 233482);
    }

    /**
     * Fetches the recycle-word panel. The reply, tagged 233475, is handled by
     * handleRecycleResponse.
     */
    private void requestRecycleWords() {
        presenter.requestSearchPage(233475);
    }

    /**
     * Stores a keyword at the front of the history with its optional jump URL. Empty keywords and
     * words equal to a selected tag are not stored.
     */
    private void saveSearchHistory(String keyWord, String jumpUrl) {
        if (TextUtils.isEmpty(keyWord)) return;
        if (tagsInfos != null) {
            for (ActionSeachBean.TagsInfo tagsInfo : tagsInfos) {
                if (TextUtils.equals(keyWord, tagsInfo.getTag()))
                    return;
            }
        }
        // Reading also folds in entries from the older string-set key, and saveHistoryJson then
        // deletes that key. The first save therefore moves old entries into the JSON list.
        List<ProductSearchHistoryBean> historyList = loadSearchHistory();
        Iterator<ProductSearchHistoryBean> iterator = historyList.iterator();
        // Drops earlier entries with the same keyword, so each word is stored once and a repeated
        // search moves it to the front.
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next().getKeyWord(), keyWord))
                iterator.remove();
        }
        ProductSearchHistoryBean newItem = new ProductSearchHistoryBean();
        newItem.setJumpUrl(jumpUrl);
        newItem.setKeyWord(keyWord);
        newItem.setCreateTime(System.currentTimeMillis());
        newItem.setType(1);
        // Both branches leave the new item first; on an empty list, index 0 and appending are the
        // same.
        if (!historyList.isEmpty())
            historyList.add(0, newItem);
        else
            historyList.add(newItem);
        // If serialization fails, toJson2 returns an empty string. loadSearchHistory treats that
        // as no stored JSON, so the history then comes back empty.
        String newHistoryStringJson = toJson2(historyList);
        saveHistoryJson(newHistoryStringJson);
    }

    private Class getPageClass() {
        return ProductSearchActivity.class;
    }

    /**
     * Writes the JSON list and removes the legacy set key once it exists, so it is not merged
     * again on the next read.
     */
    private void saveHistoryJson(String json) {
        SPUtils.getInstance("search_history").putString("historyStringJson", json, false);
        if (SPUtils.getInstance("search_history").contains("historySet")) {
            SPUtils.getInstance("search_history").remove("historySet", true);
        }
    }

    /**
     * Requests suggestion rows for the typed text. The reply, tagged 233474, goes to
     * handleSearchKeyResponse.
     */
    private void requestKeywordResults(String keyword) {
        if (presenter == null) return;
        if (isRequestCancelled(keywordRequestId)) {
            isRequestInProgress(keywordRequestId);
        }
        keywordRequestId = presenter.requestSearchSuggest(keyword, 233474);
    }

    /**
     * Builds the list from the stored JSON in saved order, newest first. Words from the legacy set
     * key are appended after it, each stamped with the current time, type 1 and no URL. When
     * fromJsonList returns null, only the set entries remain.
     */
    private List<ProductSearchHistoryBean> loadSearchHistory() {
        // 本地存储历史记录
        List<ProductSearchHistoryBean> list = new ArrayList<>();
        String historyStringJson = SPUtils.getInstance("search_history").getString("historyStringJson", "");
        if (!TextUtils.isEmpty(historyStringJson)) {
            List<ProductSearchHistoryBean> jsonList = JsonUtils.fromJsonList(historyStringJson, ProductSearchHistoryBean.class);
            if (null != jsonList) {
                list.addAll(jsonList);
            }
        }
        if (SPUtils.getInstance("search_history").contains("historySet")) {
            Set<String> historySet = SPUtils.getInstance("search_history").getStringSet("historySet", new LinkedHashSet<String>());
            for (String keyWord : historySet) {
                ProductSearchHistoryBean bean = new ProductSearchHistoryBean();
                bean.setCreateTime(System.currentTimeMillis());
                bean.setKeyWord(keyWord);
                bean.setType(1);
                bean.setJumpUrl(null);
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Type 1 entries are real searches. Type 2 is the expand placeholder that
     * refreshHistoryFlowLayout appends. Positions outside historyItems are ignored.
     */
    private void onHistoryItemClick(int position, View view) {
        if (BeanUtils.containIndex(historyItems, position)) {
            ProductSearchHistoryBean historyBean = historyItems.get(position);
            int type = historyBean.getType();
            if (type == 1) {
                // The position is kept so the reply handler can report a 1-based index for this
                // history click.
                showLoading();
                lastClickIndex = position;
                searchWord = historyBean.getKeyWord();
                searchFromHistory(historyBean);
            } else if (type == 2) {
                // Raising the line limit and rebuilding without calling refreshHistoryFlowLayout
                // leaves the full list uncut. For example, 12 stored words that had been cut to 7
                // plus an expand item all reappear.
                historyFlowLayout.setMaxLineNumbers(20);
                refreshHistoryList();

            }
        }
    }

    /**
     * A from_type of null or "1" takes the first keyword-type label; any other value takes the
     * second. is_list is "1" only when the jump URL contains type=13, so a missing URL reports
     * "0".
     */
    private void onHotWordClick(int i, View view) {
        String hotWord = hotWords.get(i).getKeyword();
        String jumpUrl = hotWords.get(i).getJump_url();
        String from_type = hotWords.get(i).getFrom_type();
        String logId = hotWords.get(i).getLogId();
        SensorDataTracker.getInstance().newSensorData("search_goods")
                .withPageInfoClass(getPageClass())
                .withString("search_type", from_type == null || TextUtils.equals(from_type,"1") ? "运营配置词" : "算法推荐词")
                .withString("search_word", hotWord)
                .withString("is_list", TextUtils.isEmpty(jumpUrl) || !jumpUrl.contains("type=13") ? "0" : "1")
                .withString("business_type", "5")
                .withString("operation_area", "10016.4")
                .withInt("operation_index", i + 1)
                .withString("log_id", logId)
                .trackClick();
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put(ZljLegoParamsKey.INSTANCE.getSearchType(),"0");
        paramsMap.put(ZljLegoParamsKey.INSTANCE.getKeywordType(), from_type == null || TextUtils.equals(from_type,"1") ? "运营配置词" : "算法推荐词");
        paramsMap.put(ZljLegoParamsKey.INSTANCE.getKeyWord(),hotWord);
        paramsMap.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIsList(), TextUtils.isEmpty(jumpUrl) || !jumpUrl.contains("type=13") ? "0" : "1");
        paramsMap.putParamsWithNotNull(ZljLegoParamsKey.PRODUCT.INSTANCE.getSearchLogId(), logId);
        ZPMTracker.INSTANCE.trackSearchClick("X6886","104",i,paramsMap);

        Logger2.info(className,"hotClick:"+jumpUrl);
        // Saved without the word's URL, so a later history click runs a fresh search instead of
        // reusing this link.
        saveSearchHistory(hotWord, null);
        // Without a URL, the result page is opened from the word's ids. Index i must point into
        // hotWords, which is why step-two clicks add hotFlowOffset first.
        if (TextUtils.isEmpty(jumpUrl)) {
            openHotResultPage(i);
        } else {
            ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
        }
        showLoading();
    }


    /**
     * Handles three cases: an empty box that can open the entry's activity URL, a typed word
     * matching the last direct-jump lookup, and otherwise a real search raced against a timer. It
     * always returns true, so the editor action counts as handled.
     */
    private boolean submitSearch() {
        String keyWord = searchInput.getText().toString().trim();
        Logger2.info(className, "event search 1");
        // An empty box with an activity title and URL from the entry info opens that URL directly.
        // Nothing is saved to history in this case.
        if (TextUtils.isEmpty(keyWord) && searchInfo != null && !TextUtils.isEmpty(searchInfo.getActivity_title()) && !TextUtils.isEmpty(searchInfo.getActivity_jump_url())) {
            Logger2.info(className, "event search 2");
            String searchWord = searchInfo.getActivity_title();
            String jumpUrl = searchInfo.getActivity_jump_url();
            ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
            SensorDataTracker.getInstance().newSensorData("search_goods")
                    .withClassId("page_id", getPageClass())
                    .withString("search_type", "普通搜索词")
                    .withString("search_word", searchWord)
                    .withString("is_list", TextUtils.isEmpty(jumpUrl) ? "1" : "0")
                    .withString("business_type", "5")
                    .trackClick();
        } else if (jumpBean != null && !TextUtils.isEmpty(jumpBean.getJumpUrl())
                && TextUtils.equals(jumpBean.getKeyword(), keyWord)) {
            // The typed word equals the keyword of the last direct-jump reply, so its URL is
            // opened without another request.
            Logger2.info(className, "event search 3");
            String jumpUrl = jumpBean.getJumpUrl();
            Logger2.debug(className, "mKeySearchResultBean jumpUrl:" + jumpUrl);
            ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
            saveSearchHistory(keyWord, null);
            SensorDataTracker.getInstance().newSensorData("search_goods")
                    .withClassId("page_id", getPageClass())
                    .withString("search_type", "普通搜索词")
                    .withString("search_word", keyWord)
                    .withString("is_list", TextUtils.isEmpty(jumpUrl) ? "1" : "0")
                    .withString("business_type", "5")
                    .trackClick();
        } else {
            Logger2.info(className, "event search 4");
            boolean isAssociativeSearch = false;

            // An empty box falls back to the hint unless the hint is the default prompt. A hint
            // set from the intent's searchWord is thus searched and sent with the bottom-word
            // kind.
            if (TextUtils.isEmpty(keyWord)) {
                isAssociativeSearch = true;
                keyWord = searchInput.getHint() != null && !TextUtils.equals(searchInput.getHint().toString().trim(), defaultHint) ?
                        searchInput.getHint().toString().trim() : null;
            }
            // Even after the toast the method returns true, so the keyboard's search key does
            // nothing further.
            if (TextUtils.isEmpty(keyWord)) {
                ZljUtils.toast().show("没关键词我怎么搜呀 老铁");
                return true;
            }
            Logger2.debug(className, "mKeySearchResultBean 没关键词 :" + keyWord);
            saveSearchHistory(keyWord, null);
            searchTimerEnded = false;
            // The delay is parsed from the config value and falls back to 500 ms when it does not
            // parse as a number.
            long time = StringUtils.toLong(ConfigInfoHelper.instance.getSplashUrl(), 500L);
            // 接口超时未返回时直接跳转搜索结果页
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Fires only if the search reply has not already navigated, and sets the flag
                    // so a late reply is ignored.
                    if (!searchTimerEnded && !isFinishing()) {
                        Logger2.info(className, "event search 15 倒计时已结束");
                        searchTimerEnded = true;
                        // Reads the field when the timer fires, not when it is posted; searchWord
                        // is assigned just below, before the request goes out.
                        jumpToResultPage(searchWord, "普通搜索词");
                    }
                }
            }, time);
            searchWord = keyWord;
            String searchKinds = isAssociativeSearch ? "搜索底词" : "普通搜索词";
            requestSearchResult(keyWord, searchKinds);

        }
        // A loading state is shown for every branch except the empty-keyword toast, which has
        // already returned.
        showLoading();
        return true;
    }

    /**
     * Builds a white background with 8dp corners in code instead of using a drawable resource.
     */
    private void initSearchBoxBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(this, R.color.white));
        drawable.setCornerRadius(Dimen2Utils.dpToPx(this, 8));
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        searchInput.setBackground(drawable);
    }

    private void initListeners() {
        // The back button shows loading and finishes; no search state is saved.
        ViewBindUtil.setNoFastClickListener(findViewById(R.id.iv_back), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                finish();
            }

        });

        ViewBindUtil.setNoFastClickListener(cancelView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               submitSearch();
            }
        });

        // Setting empty text fires the watcher, which clears suggestions and shows the panels. The
        // history layout is then re-checked for truncation after its next layout.
        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput.setText("");
                refreshHistoryFlowLayout();
            }
        });

        // The keyboard's search key and Enter both go through isSearchAction into submitSearch.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return isSearchAction(v, actionId, event);
            }
        });

        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmClearHistory();
            }
        });

        // Click and touch both call onSearchBoxFocus, which acts only while the box lacks focus.
        searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchBoxFocus();
            }
        });

        // onSearchTouch returns false, so the EditText still handles the touch itself.
        searchInput.setOnTouchListener((v, event) -> onSearchTouch(v, event));

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs on every edit with the untrimmed text. Each non-empty change sends both a
            // suggestion request and a direct-jump lookup.
            @Override
            public void afterTextChanged(Editable s) {
                Logger2.info(className, "event search 10");
                String keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    Logger2.info(className, "event search 11");
                    // Clearing before hiding leaves no stale rows for the next time the list is
                    // shown.
                    clearKeyResults();
                    hideResults();
                } else {
                    Logger2.info(className, "event search 12");
                    showResults();
                    requestKeywordResults(keyword);
                    searchByKeyword(keyword);
                }
            }
        });

        historyFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                onHistoryItemClick(position, view);
            }
        });

        hotFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                onHotWordClick(position, view);
            }
        });

        hotFlowLayoutStep2.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Step-two positions restart at zero. For example, with 6 words on the first page,
                // step-two position 2 is hotWords index 8.
                onHotWordClick(position + hotFlowOffset, view);
            }
        });

        newHotFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                onHotWordClick(position, view);
            }
        });

        // Throttled toggle between the two hot pages. Only the first switch to page two reports
        // that page's words.
        changeLayout.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                ProductSearchTrackHelper.trackAppClick("换一换");
                if (newHotFlowLayout.getVisibility() == View.VISIBLE) {
                    newHotFlowLayout.setVisibility(View.GONE);
                    hotFlowLayoutStep2.setVisibility(View.VISIBLE);
                    if (!hasTrackedChangeFlow) {
                        hasTrackedChangeFlow = true;
                        StringBuilder k = new StringBuilder();
                        StringJoiner m = new StringJoiner(";");
                        // Joins words from hotFlowOffset to the end with ";" and no trailing
                        // separator, and joins their log ids the same way. With offset 6 and 9
                        // words, words 6, 7 and 8 give "a;b;c".
                        for (int i = hotFlowOffset; i < hotWords.size(); i++) {
                            if (i != hotWords.size() - 1)
                                k.append(hotWords.get(i).getKeyword()).append(";");
                            else
                                k.append(hotWords.get(i).getKeyword());

                            m.add(hotWords.get(i).getLogId());
                        }
                        ProductSearchTrackHelper.trackAreaExposure(k.toString(), m.toString());
                    }
                } else {
                    newHotFlowLayout.setVisibility(View.VISIBLE);
                    hotFlowLayoutStep2.setVisibility(View.GONE);
                }
            }
        });

        recycleFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                onRecycleWordClick(position, view);
            }
        });
        recommendFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                onRecommendItemClick(position, view);
            }
        });
        loveRecommendHeaderFlow.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                onRecommendItemClick(position, view);
            }
        });
    }

    /**
     * Lays out paged hot words. It keeps as many operation words as fit on the first row, removes
     * the rest from datas (which is hotWords itself), and pads the last fitting word so later
     * words start a new row. After layout it counts the views in the first groupNum rows and binds
     * the remainder to the second page.
     */
    private void bindHotFlowLayout(List<SearchHotBean.DataBean> datas) {
        if (null == datas) {
            return;
        }
        List<SearchHotBean.DataBean> data = new ArrayList<>();
        // Only the first four entries are examined. An entry counts as an operation word when its
        // from_type is "1" or null.
        for (int i = 0; i < datas.size() && i < 4; i++) {
            SearchHotBean.DataBean dataBean = datas.get(i);
            if (dataBean != null && (TextUtils.equals("1", dataBean.getFrom_type()) || dataBean.getFrom_type() == null)) {
                data.add(dataBean);
            }
        }
        float width = 0;
        float lastsw= 0;
        int lastIndex = 0;
        int fitIndex = -1;
        int overflowIndex = -1;
        // 找出第一行能放下的最后一个运营词，之后的运营词从列表中移除
        for (int i = 0; i < data.size(); i++) {
            SearchHotBean.DataBean dataBean = data.get(i);
            if (dataBean != null) {
                TextView textView = new TextView(context);
                textView.setTextSize(12);
                // Estimated chip width: the text width at 12sp plus 38dp, plus a further 3dp and
                // 16dp when an icon URL is present.
                float sw = TextViewTools.measureTextWidth(textView,dataBean.getKeyword())+ Dimen2Utils.dpToPx(context,38);
                if (dataBean.getIcon_img() != null) {
                    sw += Dimen2Utils.dpToPx(context, 3) + Dimen2Utils.dpToPx(context, 16);
                }
                width += sw;
            }
            // Example at density 3 on a 1080px screen, with chip widths 300, 400 and 500px. The
            // first two fit with 700px used, leaving 1080-700-72 = 308px. The third reaches 1200px
            // and overflows, so overflowIndex is 2 and lastIndex is 1.
            if (width > ScreenUtils.getScreenWidth()) {
                overflowIndex = i;
                if (i != 0) {
                    lastIndex = i - 1;
                }
                break;
            } else {
                lastsw = ScreenUtils.getScreenWidth() - width - Dimen2Utils.dpToPx(context, 24);
                fitIndex = i;
            }
        }
        // With no overflow, the last word that fit is the padded one. With an empty filtered list
        // it stays -1 and is skipped below.
        if (overflowIndex == -1) {
            lastIndex = fitIndex;
        }
        // Converts the position in the filtered list to the position in datas, which is what the
        // adapter's getView receives.
        if (lastIndex != -1) {
            lastIndex = datas.indexOf(data.get(lastIndex));
        }
        // Removes the operation words that did not fit from datas itself. hotWords shrinks to
        // match, so click positions stay aligned.
        if (overflowIndex != -1) {
            for (int index = overflowIndex;index < data.size();index++){
                datas.remove(data.get(index));
            }
        }
        newHotFlowLayout.setMaxLines(StringUtils.toInt(groupNum));
        int last = lastIndex;
        float lw = lastsw;
        newHotFlowLayout.setAdapter(new FlowAdapter<SearchHotBean.DataBean>(datas) {
            @Override
            public View getView(int position) {
                View view = LayoutInflater.from(context).inflate(R.layout.product_search_flex_item, null);
                // The last fitting word takes the leftover width as right padding, 308px in the
                // example above, so the next word wraps to a new row.
                if (position == last){
                    view.findViewById(R.id.root).setPadding(0,Dimen2Utils.dpToPx(context, 5),(int)lw,Dimen2Utils.dpToPx(context, 5));
                }else {
                    view.findViewById(R.id.root).setPadding(0,Dimen2Utils.dpToPx(context, 5),Dimen2Utils.dpToPx(context, 8),Dimen2Utils.dpToPx(context, 5));
                }
                TextView textView = view.findViewById(R.id.tv_tag);
                ImageView imageView = view.findViewById(R.id.iv_tag);
                textView.setText(datas.get(position).getKeyword());
                String iIcon_img = datas.get(position).getIcon_img();
                if (TextUtils.isEmpty(iIcon_img)) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    ImageLoaderV4.getInstance().displayImage(context, iIcon_img, imageView);
                }
                return view;
            }
        });
        // Posted so that rows exist before they are counted.
        newHotFlowLayout.post(new Runnable() {
            @Override
            public void run() {
                final List<List<View>> allViews = newHotFlowLayout.getAllViews();
                int totalChildCount = 0;
                // Only when there are more rows than groupNum is the toggle shown and the first
                // page counted. Otherwise the count stays zero and no second page is bound.
                if (allViews != null && allViews.size() > StringUtils.toInt(groupNum)) {
                    changeLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < StringUtils.toInt(groupNum); i++) {
                        List<View> viewList = allViews.get(i);
                        if (viewList != null)
                            totalChildCount += viewList.size();
                    }
                } else {
                    changeLayout.setVisibility(View.GONE);
                }
                if (totalChildCount != 0) {
                    if (!hasTrackedHotExposure) {
                        hasTrackedHotExposure = true;
                        StringBuilder k = new StringBuilder();
                        StringJoiner m = new StringJoiner(";");
                        for (int i = 0; i < totalChildCount; i++) {
                            if (i != totalChildCount - 1)
                                k.append(datas.get(i).getKeyword()).append(";");
                            else
                                k.append(datas.get(i).getKeyword());

                            m.add(datas.get(i).getLogId());
                        }
                        ProductSearchTrackHelper.trackAreaExposure(k.toString(), m.toString());
                    }

                    // Records where page two starts. For example, 2 rows of 3 views with groupNum
                    // 2 give an offset of 6, and words 6 onward go to step two.
                    hotFlowOffset = totalChildCount;
                    bindHotFlowStep2(datas.subList(totalChildCount,datas.size()));
                }
            }
        });
    }

    /**
     * Reads the launch extras. fromPage defaults to "0", and the hint is taken from the entry
     * info's activity title; initSearchHint may later replace it.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            searchWord = intent.getStringExtra("searchWord");
            loveRecommendWord = intent.getStringExtra("loveRecommendWord");
            sf = intent.getStringExtra("sf");
            searchInfo = (HomeSearchBean.DataBean) intent.getSerializableExtra("extra_search_info");
            fromPage = intent.getStringExtra("fromPage");
            enableHint = intent.getStringExtra("extra_enable_hint");
            logId = intent.getStringExtra("logId");
            if (TextUtils.isEmpty(fromPage)) {
                fromPage = "0";
            }
        }
        if (searchInfo != null && !TextUtils.isEmpty(searchInfo.getActivity_title())) {
            searchInput.setHint(searchInfo.getActivity_title());
        }
    }

    /**
     * Unpaged hot layout: every word becomes a chip with an optional icon, with no row fitting and
     * no second page.
     */
    private void bindHotFlow(List<SearchHotBean.DataBean> datas) {
        hotFlowLayout.setAdapter(new FlowAdapter<SearchHotBean.DataBean>(datas) {
            @Override
            public View getView(int position) {
                View view = LayoutInflater.from(context).inflate(R.layout.product_search_hot_item, null);
                TextView textView = view.findViewById(R.id.tv_tag);
                ImageView imageView = view.findViewById(R.id.iv_tag);
                textView.setText(datas.get(position).getKeyword());
                String iIcon_img = datas.get(position).getIcon_img();
                if (TextUtils.isEmpty(iIcon_img)) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    ImageLoaderV4.getInstance().displayImage(context, iIcon_img, imageView);
                }
                return view;
            }
        });
    }

    /**
     * Rebuilds the history from storage, schedules the truncation check, and hides the whole
     * history block when nothing is stored.
     */
    private void refreshHistoryFlow() {
        Logger2.debug(className, "initHistoryFlow");
        refreshHistoryList();
        refreshHistoryFlowLayout();
        if (historyItems.size() == 0) {
            historyContainer.setVisibility(View.GONE);
        } else {
            historyContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses the hot layout from groupNum in the same way handleHotSearchResponse does. The
     * toggle reappears only if a first page was split off earlier.
     */
    private void setSearchPanelVisibility(boolean showHot, boolean showRecycle) {
        if (showHot) {
            if (!BeanUtils.isEmpty(groupNum)){
                newHotFlowLayout.setVisibility(View.VISIBLE);
                changeLayout.setVisibility(hotFlowOffset > 0 ? View.VISIBLE : View.GONE);
            }else {
                hotFlowLayout.setVisibility(View.VISIBLE);
                changeLayout.setVisibility(View.GONE);
            }
        } else {
            if (!BeanUtils.isEmpty(groupNum)){
                newHotFlowLayout.setVisibility(View.GONE);
                hotFlowLayoutStep2.setVisibility(View.GONE);
            }else {
                hotFlowLayout.setVisibility(View.GONE);
            }
            changeLayout.setVisibility(View.GONE);
        }
        if (showRecycle) {
            recycleFlowLayout.setVisibility(View.VISIBLE);
        } else {
            recycleFlowLayout.setVisibility(View.GONE);
        }
    }

    private void initHistory() {
        refreshHistoryFlow();
    }

    /**
     * Shows each recycle word's model name. Clicks on it go to onRecycleWordClick by position in
     * recycleWords.
     */
    private void bindRecycleFlow(List<HotRecycleSearchBean.Data> datas) {
        recycleFlowLayout.setAdapter(new FlowAdapter<HotRecycleSearchBean.Data>(datas) {
            @Override
            public View getView(int position) {
                View view = LayoutInflater.from(context).inflate(R.layout.product_search_recycle_item, null);
                TextView textView = view.findViewById(R.id.tv_tag);
                textView.setText(datas.get(position).getModelName());
                return view;
            }
        });
    }

    /**
     * Needs the list model from the hot reply. The fragment gets it before being switched into the
     * hot container.
     */
    private void showHotFragment() {
        if (null == searchListModel) return;
        ProductHotFragment productHotFragment = ProductHotFragment.Companion.newInstance();
        productHotFragment.onSearchHotSelected(searchListModel);
        switchFragmentVarargs(R.id.fl_container_hot, productHotFragment, "productHotFragment", (Base2Fragment) null);
    }

    /**
     * Parses the hot reply, stores the list model and shows the hot fragment, then binds the hot
     * words. Without a reco-word module or its list, only the fragment part runs.
     */
    private void handleHotSearchResponse(RespInfo data) {
        SearchHotBean searchHotEntity = (SearchHotBean) parseResponseData(data);
        if (searchHotEntity == null || searchHotEntity.getData() == null) return;
        SearchHotBean.SearchHotDataBean dataBean = searchHotEntity.getData();
        searchListModel = dataBean.getSearchListModel();
        // Always style "3" here, which turns on the scroll view's touch interception, hides the
        // divider and shows the hot fragment.
        applySearchStyle("3");

        SearchHotBean.RecoWordModuleBean hotEntity = dataBean.getRecoWordModule();
        if (hotEntity == null) return;
        List<SearchHotBean.DataBean> hotList = hotEntity.getList();
        if (hotList == null) return;
        // Appended to hotWords, the list the click handlers index. bindHotFlowLayout may then
        // remove operation words from it.
        hotWords.addAll(hotList);
        hotFlowLayout.clearViews();
        newHotFlowLayout.clearViews();
        String groupText = hotEntity.getGroupNum();
        // Stored before binding, because bindHotFlowLayout and its post-layout step read groupNum.
        groupNum = groupText;
        if (groupText != null){
            newHotFlowLayout.setVisibility(View.VISIBLE);
            hotFlowLayout.setVisibility(View.GONE);
            bindHotFlowLayout(hotWords);
        }else{
            hotFlowLayout.setVisibility(View.VISIBLE);
            newHotFlowLayout.setVisibility(View.GONE);
            changeLayout.setVisibility(View.GONE);
            bindHotFlow(hotWords);
        }
    }

    private void showHotTopFragment() {
        switchFragmentVarargs(R.id.fl_container, ProductHotTopFragment.Companion.createInstance(), "productHotTopFragment", (Base2Fragment) null);
    }

    /**
     * Second hot page. It uses the same row limit as the first page and no padding trick, and its
     * positions are offset by hotFlowOffset on click.
     */
    private void bindHotFlowStep2(List<SearchHotBean.DataBean> datas) {
        hotFlowLayoutStep2.setMaxLines(StringUtils.toInt(groupNum));
        hotFlowLayoutStep2.setAdapter(new FlowAdapter<SearchHotBean.DataBean>(datas) {
            @Override
            public View getView(int position) {
                View view = LayoutInflater.from(context).inflate(R.layout.product_search_flex_item, null);
                TextView textView = view.findViewById(R.id.tv_tag);
                ImageView imageView = view.findViewById(R.id.iv_tag);
                textView.setText(datas.get(position).getKeyword());
                String iIcon_img = datas.get(position).getIcon_img();
                if (TextUtils.isEmpty(iIcon_img)) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    ImageLoaderV4.getInstance().displayImage(context, iIcon_img, imageView);
                }
                return view;
            }
        });
    }

    /**
     * Builds two tabs with no pager behind them. Clicking a title moves the indicator by hand and
     * switches panels through onTabSelected.
     */
    private void initTabNavigator() {
        List<String> titles = new ArrayList<>();
        titles.add("搜索发现");
        titles.add("高价回收");
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setSmoothScroll(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                TextView tabItemView = new TextView(context);
                if (BeanUtils.containIndex(titles, index))
                    tabItemView.setText(titles.get(index));
                tabItemView.setTextColor(Color.BLACK);
                tabItemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tabItemView.setGravity(Gravity.CENTER_VERTICAL);
                tabItemView.setPadding(ZljUtils.dimen().dpToPx(7.5f), 0, ZljUtils.dimen().dpToPx(7.5f), 0);
                // The selected title shows 16dp medium text and the others 14dp light text.
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tabItemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        ComExtKt.setTypefaceStyle(tabItemView, context.getString(R.string.font_family_light), android.graphics.Typeface.NORMAL, false);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        tabItemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        ComExtKt.setTypefaceStyle(tabItemView, context.getString(R.string.font_family_medium), android.graphics.Typeface.NORMAL, false);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                titleView.setOnClickListener(new OnFiveMultiClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        // Without a pager the indicator does not move on its own, so it is told
                        // the page before the content switches.
                        magicIndicator.onPageSelected(index);
                        onTabSelected(index);
                    }
                });
                titleView.setContentView(tabItemView);
                tabViews.add(titleView);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed 15dp by 3dp rounded line under the selected title.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ColorTools.parseColor("#FF3333"));
                indicator.setLineHeight(Dimen2Utils.dpToPx(context, 3));
                indicator.setLineWidth(Dimen2Utils.dpToPx(context, 15));
                indicator.setRoundRadius(50);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Each typing lookup replaces jumpBean, possibly with null. submitSearch uses it only when its
     * keyword equals the submitted text.
     */
    private void handleSearchJumpResponse(RespInfo i) {
        Logger2.info(className, "event search 14 赋值关键词搜索");
        jumpBean = (ProductSearchJumpBean) getNewResponseData(i);
    }

    /**
     * Sets up the suggestion list and its two click paths: feed chips inside a row, and the row
     * itself.
     */
    private void initResultList() {
        GradientDrawable drawable = DrawableTools.createTopCornersDrawable(context, 10, -1);
        resultRecyclerView.setBackground(drawable);
        // The adapter holds keyResults directly, which is why every handler refills that list in
        // place and then notifies.
        searchResultAdapter = new NewSearchListAdapter(keyResults);
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        resultRecyclerView.setAdapter(searchResultAdapter);
        searchResultAdapter.setOnFeedClickListener(new NewSearchListAdapter.OnFeedClickListener() {
            @Override
            public void onFeedClick(SearchKeyResultBean.DataBean.FeedBean bean, int logicPosition, int itemPosition) {
                saveSearchHistory(bean.getValue(), bean.getJump_url());
                ActivityUrlInterceptUtils.interceptActivityUrl(bean.getJump_url(), ProductSearchActivity.this);
                SensorDataTracker.getInstance().newSensorData("search_goods")
                        .withPageInfoClass(getPageClass())
                        .withString("search_type", "Feed搜索词")
                        .withString("search_word", bean.getSearch_word())
                        .withString("feed_word", bean.getValue())
                        .withString("business_type", "5")
                        .withString("is_list", "1")
                        .withString("operation_module", searchInput.getText() == null ? "" : searchInput.getText().toString())
                        .withInt("operation_index", itemPosition + 1)
                        .withString("operation_module_name", getKeywordsJoined())
                        .trackClick();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIsList(),"1");
                hashMap.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getSearchLogId(),logId);
                hashMap.put(ZljLegoParamsKey.INSTANCE.getKeyWord(),bean.getSearch_word());
                hashMap.put(ZljLegoParamsKey.INSTANCE.getFeedWord(),bean.getValue());
                hashMap.put(ZljLegoParamsKey.INSTANCE.getKeywordType(),"Feed搜索词");
                hashMap.put(ZljLegoParamsKey.INSTANCE.getSearchType(),"0");
                hashMap.put(ZljLegoParamsKey.INSTANCE.getModuleContent(),GoodsListUtils.listToString(getKeywordList()));
                hashMap.put(ZljLegoParamsKey.INSTANCE.getSortName(),searchInput.getText() != null ? searchInput.getText().toString() : "");
                ZPMTracker.INSTANCE.trackSearchClick("X6886","100",itemPosition,hashMap);
            }
        });
        searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Logger2.debug(className, "onItemClick position:" + position);
                // Positions outside keyResults, such as a header, are ignored.
                if (!BeanUtils.containIndex(keyResults, position)) return;
                SearchKeyResultBean.DataBean dataBean = keyResults.get(position);
                // Reports the whole suggestion list as shown, with keywords and log ids each
                // joined by ";", before reporting the click itself.
                SensorDataTracker.getInstance().newSensorData("area_show")
                        .withPageInfoClass(getPageClass())
                        .withString("operation_area", "10016.6")
                        .withString("search_word", getKeywordsJoined())
                        .withString("log_id", getLogIdsJoined())
                        .trackExposure();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(ZljLegoParamsKey.INSTANCE.getKeyWord(), GoodsListUtils.listToString(getKeywordList()));
                hashMap.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getSearchLogId(), GoodsListUtils.listToString(getLogIdList()));
                // Rows with an icon report a fixed sort name; other rows report the current box
                // text.
                if(!TextUtils.isEmpty(dataBean.getIconUrl()))
                    hashMap.put(ZljLegoParamsKey.INSTANCE.getSortName(),"租赁");
                ZPMTracker.INSTANCE.trackAreaExposure("X6886", new AreaExposureCommonParams().setSectionId("106")
                        .setExtraCustomParams(hashMap));

                SensorDataTracker.getInstance().newSensorData("search_goods")
                        .withPageInfoClass(getPageClass())
                        .withString("search_type", "联想搜索词")
                        .withString("search_word", keyResults.get(position).getValue())
                        .withString("business_type", "5")
                        .withInt("operation_index", position + 1)
                        .withString("is_list", TextUtils.isEmpty(dataBean.getUrl()) ? "1" : "0")
                        .withString("operation_module", searchInput.getText() == null ? "" : searchInput.getText().toString())
                        .withInt("operation_index", position + 1)
                        .withString("operation_module_name", getKeywordsJoined())
                        .withString("log_id", dataBean.getLogId())
                        .trackClick();
                String sortName = searchInput.getText() == null ? "" : searchInput.getText().toString();
                if (!TextUtils.isEmpty(dataBean.getIconUrl()))
                    sortName = "租赁";
                HashMap<String, String> map = new HashMap<>();
                map.put(ZljLegoParamsKey.INSTANCE.getKeyWord(),keyResults.get(position).getValue());
                map.put(ZljLegoParamsKey.INSTANCE.getKeywordType(),"联想搜索词");
                map.put(ZljLegoParamsKey.INSTANCE.getSearchType(),"0");
                map.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIsList(),TextUtils.isEmpty(dataBean.getUrl()) ? "1" : "0");
                map.put(ZljLegoParamsKey.INSTANCE.getSortName(),sortName);
                map.put(ZljLegoParamsKey.INSTANCE.getModuleContent(),GoodsListUtils.listToString(getKeywordList()));
                map.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getSearchLogId(),dataBean.getLogId());
                ZPMTracker.INSTANCE.trackSearchClick("X6886", "100", position, map);
                String jumpUrl = dataBean.getUrl();
                String keyword = dataBean.getValue();
                // History keeps the row's URL, and the row navigates by URL or, without one,
                // through openResultPage.
                saveSearchHistory(keyword, jumpUrl);
                if (TextUtils.isEmpty(jumpUrl)) {
                    openResultPage(position);
                } else {
                    ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
                }
            }
        });
    }

    /**
     * Shows the history and hot panels in place of the suggestion list and hides the clear icon;
     * showResults does the reverse.
     */
    private void hideResults() {
        cancelIcon.setVisibility(View.GONE);
        resultRecyclerView.setVisibility(View.GONE);
        coordinatorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Inflated once and attached as the list header whenever recommendations arrive. initListeners
     * needs its flow layout, so this runs from initView2.
     */
    private void initRecommendHeader() {
        loveRecommendHeaderView = LayoutInflater.from(this).inflate(R.layout.product_search_love_recommend_header, null);
        loveRecommendHeaderFlow = loveRecommendHeaderView.findViewById(R.id.recommend_flow_layout);
    }

    /**
     * A recommendation word from the intent opens the suggestion list at once with suggestions for
     * that word. Otherwise the page starts on the panels.
     */
    private void loadInitialSearch() {
        if (!TextUtils.isEmpty(loveRecommendWord)) {
            showResults();
            requestKeywordResults(loveRecommendWord);
        } else {
            clearKeyResults();
            hideResults();
        }
    }

    private void prepareEmptyState() {
    }

    private void applyEmptyLayout() {
    }

    private void showResults() {
        cancelIcon.setVisibility(View.VISIBLE);
        resultRecyclerView.setVisibility(View.VISIBLE);
        coordinatorLayout.setVisibility(View.GONE);
    }

    /**
     * Switches page layout by style. handleHotSearchResponse is the only caller and passes "3".
     */
    private void applySearchStyle(String ab) {
        Logger2.debug(className, "search_ab:" + ab);
        switch (ab) {
            case "1":
                touchScrollView.setInterceptTouch(false);
                findView(R.id.fl_container).setVisibility(View.VISIBLE);
                propertyRecyclerView.setVisibility(View.VISIBLE);
                // These scroll flags let the collapsing toolbar scroll away and return collapsed.
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) findView(R.id.collapsing_toolbar).getLayoutParams();
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                findView(R.id.collapsing_toolbar).setLayoutParams(params);
                applyEmptyLayout();
                // Only style "1" creates propertyAdapter. Under other styles it stays null, which
                // fillSearchFromTags checks for.
                initPropertyList();
                break;
            case "2":
                touchScrollView.setInterceptTouch(false);
                findView(R.id.fl_container).setVisibility(View.VISIBLE);
                AppBarLayout.LayoutParams params1 = (AppBarLayout.LayoutParams) findView(R.id.collapsing_toolbar).getLayoutParams();
                params1.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                findView(R.id.collapsing_toolbar).setLayoutParams(params1);
                showHotTopFragment();
                break;
            case "3":
                touchScrollView.setInterceptTouch(true);
                findView(R.id.fl_container_hot).setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.GONE);
                showHotFragment();
                break;
            default:
                break;
        }
    }

    /**
     * A reply with no body returns without changes. An empty list clears and hides the panel.
     * Otherwise both flows are rebound, the header is attached, the list is scrolled up and
     * exposure is reported after layout.
     */
    private void handleRecommendResponse(final RespInfo data) {
        SearchRecommendBean bean = (SearchRecommendBean) parseResponseData(data);
        if (bean == null || bean.getRespData() == null) {
            return;
        }
        List<SearchRecommendBean.RecommendBean> beans = bean.getRespData().getList();
        if (beans == null || beans.isEmpty()) {
            recommendWords.clear();
            hideRecommend();
            return;
        }
        recommendWords.clear();
        recommendWords.addAll(beans);
        loveRecommendHeaderFlow.clearViews();
        recommendFlowLayout.clearViews();
        bindRecommendFlows(beans);
        showRecommendHeader();
        scrollResultToTop();
        trackRecommendAfterLayout();
    }

    /**
     * Both layouts get the same list: one sits in the suggestion list header and one in the panel
     * shown while the box is empty. Clicks on either index recommendWords.
     */
    private void bindRecommendFlows(List<SearchRecommendBean.RecommendBean> datas) {
        loveRecommendHeaderFlow.setAdapter(new FlowAdapter<SearchRecommendBean.RecommendBean>(datas) {
            @Override
            public View getView(int position) {
                View view = LayoutInflater.from(context).inflate(R.layout.product_search_love_recommend_item, null);
                TextView textView = view.findViewById(R.id.tv_tag);
                textView.setText(datas.get(position).getValue());
                return view;
            }
        });
        recommendFlowLayout.setAdapter(new FlowAdapter<SearchRecommendBean.RecommendBean>(datas) {
            @Override
            public View getView(int position) {
                View view = LayoutInflater.from(context).inflate(R.layout.product_search_love_recommend_item, null);
                TextView textView = view.findViewById(R.id.tv_tag);
                textView.setText(datas.get(position).getValue());
                return view;
            }
        });
    }

    /**
     * The adapter starts with no data and is bound to the property list. Item clicks go to
     * onPropertyItemClick.
     */
    private void initPropertyList() {
        propertyAdapter = new ProductSearchResultChoosePropertyAdapter(null);
        propertyAdapter.bindToRecyclerView(propertyRecyclerView);
        propertyAdapter.setOnItemClickListener((adapter, view, position) -> onPropertyItemClick(adapter, view, position));
    }

    /**
     * Acts only when recommendWords is empty, so the end, error and cancel callbacks for the
     * recommend request leave a filled panel visible.
     */
    private void hideRecommend() {
        if (recommendWords.isEmpty()) {
            recommendContainer.setVisibility(View.GONE);
            searchResultAdapter.removeAllHeaderView();
        }
    }

    /**
     * An empty searchWord resets to the default prompt and the panels. This runs before
     * initListeners, so setting text here fires no requests.
     */
    private void initSearchHint() {
        if (TextUtils.isEmpty(searchWord)) {
            searchInput.setText("");
            searchInput.setHint(defaultHint);
            clearKeyResults();
            hideResults();
        } else if (TextUtils.equals(enableHint, "0")) {
            searchInput.setText(searchWord);
        } else {
            searchInput.setHint(searchWord);
        }
    }

    private void showRecommendHeader() {
        recommendContainer.setVisibility(View.VISIBLE);
        searchResultAdapter.setHeaderView(loveRecommendHeaderView);
    }

    /**
     * Replaces the recycle words only when the reply has data, and rebinds from the shared list.
     */
    private void handleRecycleResponse(RespInfo info) {
        HotRecycleSearchBean bean = (HotRecycleSearchBean) parseResponseData(info);
        if (bean == null || bean.getData() == null) return;
        List<HotRecycleSearchBean.Data> data = bean.getData();
        if (data != null) {
            recycleWords.clear();
            recycleWords.addAll(data);
            recycleFlowLayout.clearViews();
            bindRecycleFlow(recycleWords);
        }
    }

    /**
     * The base height is the screen height minus the status bar, computed once. Each
     * navigation-bar callback starts again from this value, because the lambda passes it in by
     * value.
     */
    private void initKeyboardListener() {
        FrameLayout container = (FrameLayout) findView(R.id.fl_container);
        int contentHeight = ScreenUtils.getScreenHeight() - StatusBarUtils.getStatusBarHeight(this);
        DisplayUtil.setNavigationStateListener(this, (isShowing, navigationHeight) -> onNavigationStateChanged(contentHeight, container, isShowing, navigationHeight));
    }

    /**
     * Converts recycle suggestion rows into the common row type so the same adapter can show them.
     */
    private void handleRecycleKeyResponse(RespInfo info) {
        RecycleSearchKeyResultBean bean = (RecycleSearchKeyResultBean) parseResponseData(info);
        if (bean == null || bean.getData() == null || bean.getData().getList() == null) return;
        List<RecycleSearchKeyResultBean.DataBean> list = bean.getData().getList();
        if (list != null) {
            keyResults.clear();
            for (RecycleSearchKeyResultBean.DataBean item : list) {
                SearchKeyResultBean.DataBean dataBean = new SearchKeyResultBean.DataBean();
                dataBean.setBrand_id(item.getBrand_id());
                dataBean.setIs_choose_sku(item.getIs_choose_sku());
                dataBean.setMax_price(item.getMax_price());
                dataBean.setModel_id(item.getModel_id());
                dataBean.setModel_name(item.getModel_name());
                dataBean.setSearch_pv(item.getSearch_pv());
                dataBean.setType_id(item.getType_id());
                dataBean.setType(item.getType());
                dataBean.setValue(item.getValue());
                // Rows from this source are marked "2"; handleSearchKeyResponse marks its rows
                // "1".
                dataBean.setSearch_type("2");
                keyResults.add(dataBean);
            }
            searchResultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Refills keyResults from the suggestion reply and hands the whole data block to the adapter
     * as well. A null list leaves the previous rows in place.
     */
    private void handleSearchKeyResponse(RespInfo info) {
        SearchKeyResultBean bean = (SearchKeyResultBean) parseResponseData(info);
        if (bean == null || bean.getData() == null) return;
        SearchKeyResultBean.SearchKeyDataBean data = bean.getData();
        List<SearchKeyResultBean.DataBean> list = data.getList();
        if (list != null) {
            keyResults.clear();
            for (SearchKeyResultBean.DataBean item : list) {
                item.setSearch_type("1");
                keyResults.add(item);
            }
            searchResultAdapter.setSearchKeyData(data);
            searchResultAdapter.notifyDataSetChanged();
        }
    }

    private boolean onSearchTouch(View view, MotionEvent event) {
        onSearchBoxFocus();
        return false;
    }

    /**
     * Rebuilds views and historyItems in the same order, so a view's position indexes its bean.
     * Truncation is left to refreshHistoryFlowLayout.
     */
    private void refreshHistoryList() {
        historyItems.clear();
        List<View> views = new ArrayList<>();
        for (ProductSearchHistoryBean bean : loadSearchHistory()) {
            View view = LayoutInflater.from(this).inflate(R.layout.new_search_item, null);
            ((TextView) view.findViewById(R.id.tv_tag)).setText(bean.getKeyWord());
            views.add(view);
            historyItems.add(bean);
        }
        historyFlowLayout.setAllViews(views);
    }

    /**
     * Confirming wipes the whole search_history preferences file, covering both the JSON list and
     * the legacy set.
     */
    private void confirmClearHistory() {
        HintCommonDialog dialog = new HintCommonDialog(context, "提示", "确认清空历史搜索吗?", "确认", "再等等");
        dialog.show();
        dialog.setOnSureClickListener(new HintCommonDialog.onSureClickListener() {
            @Override
            public void onSure() {
                historyFlowLayout.clearViews();
                historyContainer.setVisibility(View.GONE);
                SPUtils.getInstance("search_history").clear(true);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Item type 7 asks the listener to remove that tag. Type 8 acts like tapping the search box,
     * which moves all tags into the text.
     */
    private void onPropertyItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (BeanUtils.containIndex(propertyAdapter.getData(), position)) {
            ProductSearchResultTitleTag tag = propertyAdapter.getData().get(position);
            int itemType = tag.getItemType();
            if (itemType == 7) {
                if (propertyChangeListener != null) {
                    propertyChangeListener.onTagRemoved(tag);
                }
            } else if (itemType == 8) {
                onSearchBoxFocus();
            }
        }
    }

    /**
     * Example at density 3: screen 2340, status bar 80 and a visible navigation bar of 130 give
     * 2130. The container becomes 2130-54 = 2076 and the scroll view 2130-168 = 1962.
     */
    private void onNavigationStateChanged(int contentHeight, FrameLayout container, boolean isShowing, int navigationHeight) {
        Logger2.debug(className, "onNavigationState -> isShowing: " + isShowing + " ;navigationHeight-> " + navigationHeight);
        if (isShowing) {
            contentHeight -= navigationHeight;
        }
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        int flContainerHeight = contentHeight - Dimen2Utils.dpToPx(context, 18);
        // Heights are applied only when they change, so repeated callbacks cause no extra layout
        // pass.
        if (flContainerHeight != layoutParams.height) {
            Logger2.debug(className, "flContainerHeight -> layoutParams.height: " + layoutParams.height + " ;flContainerHeight-> " + flContainerHeight);
            layoutParams.height = flContainerHeight;
            container.setLayoutParams(layoutParams);
        }
        ViewGroup.LayoutParams svLayoutParams = touchScrollView.getLayoutParams();
        int svHeight = contentHeight - Dimen2Utils.dpToPx(context, 56);
        if (svHeight != svLayoutParams.height) {
            Logger2.debug(className, "svHeight -> layoutParams.height: " + svLayoutParams.height + " ;svHeight-> " + svHeight);
            svLayoutParams.height = svHeight;
            touchScrollView.setLayoutParams(svLayoutParams);
        }
    }

    /**
     * Serializes with an explicit list type. Any exception yields an empty string, which is then
     * stored.
     */
    private String toJson2(List<ProductSearchHistoryBean> list) {
        try {
            Type type = new TypeToken<List<ProductSearchHistoryBean>>() {}.getType();
            return new Gson().toJson(list, type);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses the larger arranged count of the two recommend flows. For example, 5 and 3 give 5, and
     * words 0 to 4 are reported only if recommendWords has at least 5 entries. A count of 0
     * reports nothing.
     */
    private void trackRecommendShow() {
        int lastArrange = recommendFlowLayout.getLastArrange();
        int headerLastArrange = loveRecommendHeaderFlow.getLastArrange();
        int max = Math.max(lastArrange, headerLastArrange);
        List<String> values = new ArrayList<>();
        List<String> logIds = new ArrayList<>();
        Logger2.debug(className, "trackLoveRecommendShow lastArrange:" + max + " lastArrangeV1:" + lastArrange + " lastArrangeV2:" + headerLastArrange);
        if (BeanUtils.containIndex(recommendWords, max - 1)) {
            // The word buffer ends with a trailing ";", while the log-id joiner does not.
            StringBuffer buffer = new StringBuffer();
            StringJoiner joiner = new StringJoiner(";");
            for (int i = 0; i < max; i++) {
                SearchRecommendBean.RecommendBean bean = recommendWords.get(i);
                if (bean != null) {
                    buffer.append(bean.getValue());
                    buffer.append(";");
                    joiner.add(bean.getLogId());
                    values.add(bean.getValue());
                    logIds.add(bean.getLogId());
                }
            }
            Logger2.debug(className, "trackLoveExplore content:" + buffer.toString());
            SensorDataTracker.getInstance().newSensorData("area_show")
                    .withPageIdValue("10016")
                    .withString("search_word", buffer.toString())
                    .withString("operation_area", "10016.5")
                    .withString("log_id", joiner.toString())
                    .trackExposure();
            HashMap<String, String> map = new ParamsMap();
            map.put(ZljLegoParamsKey.INSTANCE.getKeyWord(), GoodsListUtils.listToString(values));
            map.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getSearchLogId(), GoodsListUtils.listToString(logIds));
            ZPMTracker.INSTANCE.trackAreaExposure("X6886", new AreaExposureCommonParams().setSectionId("105").setExtraCustomParams(map));
        }
    }

    private void clearKeyResults() {
        keyResults.clear();
        searchResultAdapter.notifyDataSetChanged();
    }

    /**
     * Posts the report to the flow that is on screen: the header flow while the suggestion list
     * shows, otherwise the panel flow.
     */
    private void trackRecommendAfterLayout() {
        if (resultRecyclerView.getVisibility() == View.VISIBLE) {
            loveRecommendHeaderFlow.post(() -> trackRecommendShow());
        } else {
            recommendFlowLayout.post(() -> trackRecommendShow());
        }
    }

    /**
     * A row's own jump_url wins. Without one, the result page is opened from the row's ids, value,
     * type and sf.
     */
    private void openResultPage(int i) {
        if (BeanUtils.containIndex(keyResults, i) && StringUtils.isNotEmpty(keyResults.get(i).getJump_url())) {
            ActivityUrlInterceptUtils.interceptActivityUrl(keyResults.get(i).getJump_url(), context);
            return;
        }
        ZLJRouter.getInstance().build("/shopping/product/search/result/activityV4")
                .withString("extra_type_id", keyResults.get(i).getType_id())
                .withString("extra_brand_id", keyResults.get(i).getBrand_id())
                .withString("extra_model_id", keyResults.get(i).getModel_id())
                .withString("extra_title", keyResults.get(i).getValue())
                .withString("extra_keyword", keyResults.get(i).getValue())
                .withBoolean("extra_from_search", true)
                .withString("extra_search_type", keyResults.get(i).getType())
                .withString("extra_source_action", "搜索")
                .withString("sf", keyResults.get(i).getSf())
                .navigateFrom(this);
    }

    /**
     * Clears suggestions and shows only recycle words. The keyboard opens only while the property
     * list is hidden.
     */
    private void showRecycleTab() {
        keyResults.clear();
        searchResultAdapter.notifyDataSetChanged();
        setSearchPanelVisibility(false, true);
        if (propertyRecyclerView.getVisibility() == View.GONE) {
            showKeyboard();
        }
    }

    /**
     * Same race as in submitSearch, but with the history kind. A timer fallback still passes the
     * normal-word kind as sf.
     */
    private void searchFromHistory(ProductSearchHistoryBean bean) {
        String keyWord = searchWord = bean.getKeyWord();
        searchTimerEnded = false;
        long time = StringUtils.toLong(ConfigInfoHelper.instance.getSplashUrl(), 500L);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!searchTimerEnded && !isFinishing()) {
                    Logger2.info(className, "event search 15 倒计时已结束");
                    searchTimerEnded = true;
                    jumpToResultPage(searchWord, "普通搜索词");
                }
            }
        }, time);
        requestSearchResult(keyWord, "历史搜索词");
    }

    /**
     * Resets the tab type, clears suggestions and shows only the hot panel, opening the keyboard
     * unless the property list is shown.
     */
    private void showDiscoverTab() {
        searchTabType = "1";
        keyResults.clear();
        searchResultAdapter.notifyDataSetChanged();
        setSearchPanelVisibility(true, false);
        if (propertyRecyclerView.getVisibility() == View.GONE) {
            showKeyboard();
        }
    }

    /**
     * Routes to the result page from a hot word's ids and also passes the entry info.
     */
    private void openHotResultPage(int i) {
        ZLJRouter.getInstance().build("/shopping/product/search/result/activityV4")
                .withString("extra_type_id", hotWords.get(i).getType_id())
                .withString("extra_brand_id", hotWords.get(i).getBrand_id())
                .withString("extra_model_id", hotWords.get(i).getModel_id())
                .withString("extra_title", hotWords.get(i).getKeyword())
                .withString("extra_keyword", hotWords.get(i).getKeyword())
                .withBoolean("extra_from_search", true)
                .withSerializable("extra_search_info", searchInfo)
                .withString("extra_search_type", hotWords.get(i).getType())
                .withString("extra_source_action", "搜索")
                .navigateFrom(this);
    }

    /**
     * Index 0 is the discover tab and 1 the recycle tab; other indexes do nothing.
     */
    private void onTabSelected(int index) {
        if (index == 0) {
            showDiscoverTab();
        } else if (index == 1) {
            showRecycleTab();
        }
    }

    /**
     * Opens the result page by keyword alone. sf may be null, as handleNormalSearchResponse
     * allows.
     */
    private void jumpToResultPage(String keyword, String sf) {
        Logger2.info(className, "event search 9 跳转到搜索结果页");
        ZLJRouter.getInstance().build("/shopping/product/search/result/activityV4")
                .withString("extra_title", keyword)
                .withString("extra_keyword", keyword)
                .withBoolean("extra_from_search", true)
                .withSerializable("extra_search_info", searchInfo)
                .withString("extra_source_action", "搜索")
                .withString("sf", sf)
                .navigateFrom(this);
    }

    /**
     * Accepts the IME search action or any Enter key event. Anything else returns false, so the
     * system handles it.
     */
    private boolean isSearchAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        return submitSearch();
    }

    /**
     * Acts only on the first focus. Selected tags are folded into the text before the keyboard
     * opens.
     */
    private void onSearchBoxFocus() {
        if (!searchInput.hasFocus()) {
            fillSearchFromTags();
            showKeyboard();
            searchInput.setCursorVisible(true);
        }
    }

    /**
     * Opens the URL before reporting the click. Unlike hot and suggestion clicks, nothing is saved
     * to history.
     */
    private void onRecommendItemClick(int position, View view) {
        if (BeanUtils.containIndex(recommendWords, position)) {
            SearchRecommendBean.RecommendBean bean = recommendWords.get(position);
            String jumpUrl = bean.getJumpUrl();
            String keyWord = bean.getValue();
            ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, this);
            SensorDataTracker.getInstance().newSensorData("search_goods")
                    .withPageIdValue("10016")
                    .withString("search_type", "猜你想搜词")
                    .withString("search_word", keyWord)
                    .withString("is_list", TextUtils.isEmpty(jumpUrl) || !jumpUrl.contains("type=13") ? "0" : "1")
                    .withString("business_type", "5")
                    .withString("operation_area", "10016.5")
                    .withInt("operation_index", position + 1)
                    .withString("log_id", bean.getLogId())
                    .trackClick();
            HashMap<String, String> mHashMap = new HashMap<>();
            mHashMap.put(ZljLegoParamsKey.INSTANCE.getSearchType(),"0");
            mHashMap.put(ZljLegoParamsKey.INSTANCE.getKeywordType(),"猜你想搜词");
            mHashMap.put(ZljLegoParamsKey.INSTANCE.getKeyWord(),keyWord);
            mHashMap.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIsList(), TextUtils.isEmpty(jumpUrl) || !jumpUrl.contains("type=13") ? "0" : "1");
            mHashMap.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getSearchLogId(),bean.getLogId());
            ZPMTracker.INSTANCE.trackSearchClick("X6886","105",position,mHashMap);
        }
    }

    /**
     * Skips scrolling while the list is empty.
     */
    private void scrollResultToTop() {
        if (searchResultAdapter.getItemCount() > 0) {
            resultRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * After layout, if the history overflows its lines and more than 3 rows exist, it keeps items
     * before the last arranged one, removes the rest of the views and appends an expand view. A
     * matching type-2 placeholder is added so the expand view's position hits it.
     */
    private void refreshHistoryFlowLayout() {
        historyFlowLayout.post(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(className, "Runnable");
                boolean hasMoreData = historyFlowLayout.hasMoreData();
                int lastArrange = historyFlowLayout.getLastArrange();
                int childCount = historyFlowLayout.getChildCount();
                Logger2.debug(className, "hasMoreData-->" + hasMoreData);
                Logger2.debug(className, "lastArrange-->" + lastArrange);
                Logger2.debug(className, "childCount-->" + childCount);

                List<List<View>> allViews = historyFlowLayout.getAllViews();
                // 超出显示行数时截断历史记录，并在末尾追加展开按钮
                if (hasMoreData && allViews.size() > 3 && lastArrange < childCount && lastArrange < historyItems.size()) {
                    List<ProductSearchHistoryBean> newItems = new ArrayList<>();
                    // Example: 12 items with lastArrange 8 keep items 0 to 6, removeViews(7, 5)
                    // drops views 7 to 11, and the expand view and placeholder both land at
                    // position 7.
                    for (int j = 0; j < lastArrange - 1; j++) {
                        newItems.add(historyItems.get(j));
                    }
                    historyItems.clear();
                    historyItems.addAll(newItems);
                    historyFlowLayout.removeViews(lastArrange - 1, (childCount - lastArrange + 1));

                    View expandView = LayoutInflater.from(context).inflate(R.layout.product_search_history_expand_view, null);
                    historyFlowLayout.addItemView(expandView);
                    ProductSearchHistoryBean newItem = new ProductSearchHistoryBean();
                    newItem.setType(2);
                    newItem.setCreateTime(System.currentTimeMillis());
                    newItem.setKeyWord(null);
                    newItem.setJumpUrl(null);
                    historyItems.add(newItem);
                    Logger2.debug(className, "hasMoreData mHistoryList--" + historyItems.size());
                    Logger2.debug(className, "addNewView getChildCount--" + historyFlowLayout.getChildCount());
                }
            }
        });
    }

    /**
     * Moves selected tags into the search box and clears them. Inner spaces are removed from each
     * title, titles are joined with single spaces, and type-8 items are skipped. For example,
     * "deep blue" and "256 GB" become "deepblue 256GB".
     */
    private void fillSearchFromTags() {
        if (propertyAdapter == null || BeanUtils.isEmpty(propertyAdapter.getData())) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (ProductSearchResultTitleTag tag : propertyAdapter.getData()) {
            if (8 == tag.getItemType()) {
                continue;
            }
            String titleTag = tag.getTitleTag();
            if (titleTag != null) {
                titleTag = titleTag.replace(" ", "");
            }
            stringBuilder.append(titleTag).append(" ");
            if (propertyChangeListener != null) {
                // Each moved tag is reported as removed, so the result fragment can drop it too.
                propertyChangeListener.onTagRemoved(tag);
            }
        }
        // Cuts the trailing space left by the loop. A one-character builder is trimmed instead.
        String searchStr = stringBuilder.length() > 1 ? stringBuilder.substring(0, stringBuilder.length() - 1) : stringBuilder.toString().trim();
        // This text fires the watcher, so suggestions are requested for the joined tags.
        searchInput.setText(searchStr);
        searchInput.setSelection(searchInput.getText().length());

        propertyAdapter.setNewData(null);

    }

    /**
     * Suggestion values joined by ";", in list order, for the tracking fields.
     */
    public String getKeywordsJoined() {
        StringJoiner j = new StringJoiner(";");

        for (SearchKeyResultBean.DataBean bean : keyResults) {
            j.add(bean.getValue());
        }

        return j.toString();
    }

    /**
     * The same values as a list, for trackers that take a list.
     */
    public List<String> getKeywordList() {
        List<String> keywords = new ArrayList<>();
        for (SearchKeyResultBean.DataBean bean : keyResults) {
            keywords.add(bean.getValue());
        }
        return keywords;
    }

    /**
     * Log ids of the suggestion rows joined by ";", matching getKeywordsJoined position for
     * position.
     */
    public String getLogIdsJoined() {
        StringJoiner j = new StringJoiner(";");

        for (SearchKeyResultBean.DataBean bean : keyResults) {
            j.add(bean.getLogId());
        }
        return j.toString();
    }

    public List<String> getLogIdList() {
        List<String> keywords = new ArrayList<>();
        for (SearchKeyResultBean.DataBean bean : keyResults) {
            keywords.add(bean.getLogId());
        }
        return keywords;
    }

    /**
     * Only the recommend request reacts to errors, by hiding the panel while recommendWords is
     * empty.
     */
    @Override
    public void onResponseError(RespInfo info, int requestId) {
        if (requestId == 233482) {
            hideRecommend();
        }
    }

    /**
     * Routes replies by the ids passed at request time. Unknown ids are ignored.
     */
    @Override
    public void onResponseSuccess(RespInfo info, int requestId) {
        switch (requestId) {
            case 233473:
                handleHotSearchResponse(info);
                break;
            case 233474:
                handleSearchKeyResponse(info);
                break;
            case 233475:
                handleRecycleResponse(info);
                break;
            case 233476:
                handleRecycleKeyResponse(info);
                break;
            case 233478:
                handleSearchJumpResponse(info);
                break;
            case 233481:
                handleNormalSearchResponse(info);
                break;
            case 233482:
                handleRecommendResponse(info);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo info, int requestId) {
        // Same as the other recommend callbacks: hide only if there are no words.
        if (requestId == 233482) {
            hideRecommend();
        }
    }

    /**
     * Animates the app bar fully collapsed over 200ms and calls the listener when done. When it is
     * already collapsed, or has no AppBarLayout.Behavior, the listener is called at once with
     * null.
     */
    @Override
    public void collapseAppBar(AnimatorEndListener listener) {
        AppBarLayout appBarLayout = (AppBarLayout) findView(R.id.appbar);
        if (appBarLayout != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            if (layoutParams.getBehavior() instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                // Fully collapsed means an offset of minus the total scroll range.
                int topAndBottomOffset = -appBarLayout.getTotalScrollRange();
                if (appBarLayoutBehavior.getTopAndBottomOffset() != topAndBottomOffset) {
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(appBarLayoutBehavior.getTopAndBottomOffset(), topAndBottomOffset);
                    valueAnimator.setInterpolator(new AccelerateInterpolator());
                    valueAnimator.setDuration(200);
                    valueAnimator.addListener(listener);
                    valueAnimator.addUpdateListener(animation -> appBarLayoutBehavior.setTopAndBottomOffset((int) animation.getAnimatedValue()));
                    valueAnimator.start();
                } else if (listener != null) {
                    listener.onAnimationEnd(null);
                }
            } else if (listener != null) {
                listener.onAnimationEnd(null);
            }
        }
        // The search box loses focus in every case, after any animation has started.
        EditTextUtils.disableFocus(searchInput);
    }

    @Override
    public void onRequestStart(int requestId) {
    }

    @Override
    public void onCancelled(int requestId) {
        // A cancelled recommend request also hides the panel while recommendWords is empty.
        if (requestId == 233482) {
            hideRecommend();
        }
    }

    @Override
    public void onRequestEnd(int requestId) {
        // The request-end callback for recommendations applies the same empty check.
        if (requestId == 233482) {
            hideRecommend();
        }
    }

    /**
     * Reply to a submitted search. The first of this and the timer to arrive navigates. A jump URL
     * is opened and tracked by kind; otherwise the result page opens with an sf chosen from the
     * kind.
     */
    public void handleNormalSearchResponse(RespInfo data) {
        Logger2.info(className, "event search 6 普通搜索结果数据回来 time:" + System.currentTimeMillis());
        // The timer already navigated, so this reply is dropped.
        if (searchTimerEnded) {
            Logger2.info(className, "has launch success");
            return;
        }
        searchTimerEnded = true;
        ProductSearchJumpBean productBean = (ProductSearchJumpBean) getNewResponseData(data);

        // A matched URL is opened. History-kind replies report lastClickIndex + 1; others report
        // index "0" and the page-level logId.
        if (productBean != null && !TextUtils.isEmpty(productBean.getJumpUrl())) {
            Logger2.info(className, "event search 7 匹配到跳转jumpUrl");
            String jumpUrl = productBean.getJumpUrl();
            Logger2.debug(className, "jumpHotData jumpUrl:" + jumpUrl);
            ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
            String searchKinds = productBean.getSearchKinds();
            String searchWord = productBean.getKeyword();
            String logId = productBean.getLogId();
            if (TextUtils.equals("历史搜索词", searchKinds)) {
                SensorDataTracker.getInstance().newSensorData("search_goods")
                        .withPageInfoClass(getPageClass())
                        .withString("search_type", searchKinds)
                        .withString("search_word", searchWord)
                        .withInt("operation_index", lastClickIndex + 1)
                        .withString("business_type", "5")
                        .withString("is_list", TextUtils.isEmpty(jumpUrl) ? "1" : "0")
                        .withString("log_id", logId)
                        .trackClick();
                HashMap<String, String> map = new HashMap<>();
                map.put(ZljLegoParamsKey.INSTANCE.getKeywordType(),"历史搜索词");
                map.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIsList(),TextUtils.isEmpty(jumpUrl) ? "1" : "0");
                map.put(ZljLegoParamsKey.INSTANCE.getKeyWord(),searchWord);
                map.put(ZljLegoParamsKey.INSTANCE.getSearchType(),"0");
                ZPMTracker.INSTANCE.trackSearchClick("X6886","100",0,map);
            } else {
                SensorDataTracker.getInstance().newSensorData("search_goods")
                        .withClassId("page_id", getPageClass())
                        .withString("search_type", searchKinds)
                        .withString("search_word", searchWord)
                        .withString("is_list", TextUtils.isEmpty(jumpUrl) ? "1" : "0")
                        .withString("business_type", "5")
                        .withString("operation_module", searchInput.getText() == null ? "" : searchInput.getText().toString())
                        .withString("operation_index", "0")
                        .withString("operation_module_name", getKeywordsJoined())
                        .withString("log_id", this.logId)
                        .trackClick();
            }
        } else {
            // No URL: sf is null without a reply, "3" for the history kind, "1" for the normal
            // kind, the intent's sf for the bottom-word kind, "1" for any other non-empty kind,
            // and null for an empty kind.
            Logger2.debug(className, "mSearchKeyWord:" + searchWord);
            Logger2.info(className, "event search 8 没有匹配到跳转jumpUrl");
            String type = null;
            if (productBean != null) {
                type = "1";
                String SearchKinds = productBean.getSearchKinds();
                String searchWord = productBean.getKeyword();
                String logId = productBean.getLogId();
                if (TextUtils.equals("历史搜索词", SearchKinds)) {
                    SensorDataTracker.getInstance().newSensorData("search_goods")
                            .withPageInfoClass(getPageClass())
                            .withString("search_type", SearchKinds)
                            .withString("search_word", searchWord)
                            .withInt("operation_index", lastClickIndex + 1)
                            .withString("business_type", "5")
                            .withString("is_list", TextUtils.isEmpty(null) ? "1" : "0")
                            .withString("log_id", logId)
                            .trackClick();
                    HashMap<String, String> map = new HashMap<>();
                    map.put(ZljLegoParamsKey.INSTANCE.getKeywordType(),"历史搜索词");
                    map.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIsList(),TextUtils.isEmpty(null) ? "1" : "0");
                    map.put(ZljLegoParamsKey.INSTANCE.getKeyWord(),searchWord);
                    map.put(ZljLegoParamsKey.INSTANCE.getSearchType(),"0");
                    ZPMTracker.INSTANCE.trackSearchClick("X6886","100",0,map);
                    type = "3";
                } else if (TextUtils.equals("普通搜索词", SearchKinds)) {
                    SensorDataTracker.getInstance().newSensorData("search_goods")
                            .withClassId("page_id", getPageClass())
                            .withString("search_type", SearchKinds)
                            .withString("search_word", searchWord)
                            .withString("is_list", TextUtils.isEmpty(null) ? "1" : "0")
                            .withString("business_type", "5")
                            .withString("operation_module", searchInput.getText() == null ? "" : searchInput.getText().toString())
                            .withString("operation_index", "0")
                            .withString("operation_module_name", getKeywordsJoined())
                            .withString("log_id", logId)
                            .trackClick();
                    HashMap<String, String> map = new HashMap<>();
                    map.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIsList(),TextUtils.isEmpty(null) ? "1" : "0");
                    map.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getSearchLogId(),this.logId);
                    map.put(ZljLegoParamsKey.INSTANCE.getKeyWord(),searchWord);
                    map.put(ZljLegoParamsKey.INSTANCE.getKeywordType(),"普通搜索词");
                    map.put(ZljLegoParamsKey.INSTANCE.getSearchType(),"0");
                    map.put(ZljLegoParamsKey.INSTANCE.getModuleContent(),GoodsListUtils.listToString(getKeywordList()));
                    map.put(ZljLegoParamsKey.INSTANCE.getSortName(),searchInput.getText() == null ? "" : searchInput.getText().toString());
                    ZPMTracker.INSTANCE.trackSearchClick("X6886","100",0,map);
                    type = "1";
                } else if (TextUtils.equals("搜索底词", SearchKinds)) {
                    SensorDataTracker.getInstance().newSensorData("search_goods")
                            .withClassId("page_id", getPageClass())
                            .withString("search_type", SearchKinds)
                            .withString("search_word", searchWord)
                            .withString("is_list", TextUtils.isEmpty(null) ? "1" : "0")
                            .withString("business_type", "5")
                            .withString("operation_module", searchInput.getText() == null ? "" : searchInput.getText().toString())
                            .withString("operation_index", "0")
                            .withString("operation_module_name", getKeywordsJoined())
                            .withString("log_id", this.logId)
                            .trackClick();
                    HashMap<String, String> map = new HashMap<>();
                    map.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIsList(),TextUtils.isEmpty(null) ? "1" : "0");
                    map.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getSearchLogId(),this.logId);
                    map.put(ZljLegoParamsKey.INSTANCE.getKeyWord(),searchWord);
                    map.put(ZljLegoParamsKey.INSTANCE.getKeywordType(),"搜索底词");
                    map.put(ZljLegoParamsKey.INSTANCE.getSearchType(),"0");
                    ZPMTracker.INSTANCE.trackSearchClick("X6886","100",0,map);
                    type = sf;
                }
                // An empty kind overrides any earlier choice and leaves sf null.
                if (TextUtils.isEmpty(SearchKinds)) {
                    type = null;
                }
            }
            // Uses the field searchWord; the local copies above are scoped to the inner block.
            jumpToResultPage(searchWord, type);
        }
    }

    /**
     * Finds the views and inflates the recommend header. The rest of the setup reads these fields,
     * starting in initRequest.
     */
    @Override
    public void initView2() {
        initStatusBar();
        cancelView = findViewById(R.id.tv_cancel);
        magicIndicator = findViewById(R.id.tl_tabs);
        searchInput = findViewById(R.id.et_search);
        cancelIcon = findViewById(R.id.iv_cancel);
        clearIcon = findViewById(R.id.iv_clear);
        coordinatorLayout = findViewById(R.id.coordinator);
        historyFlowLayout = findViewById(R.id.history_flow_layout);
        hotFlowLayout = findViewById(R.id.hot_flow_layout);
        recycleFlowLayout = findViewById(R.id.recycle_flow_layout);
        resultRecyclerView = findViewById(R.id.rySearch);
        historyHotContainer = findViewById(R.id.ll_history_hot);
        historyContainer = findViewById(R.id.rl_history);
        propertyRecyclerView = findViewById(R.id.rv_property);
        touchScrollView = (CustomTouchScrollView) findView(R.id.custom_touch_scroll_view);
        dividerView = findView(R.id.v_line);
        newHotFlowLayout = findViewById(R.id.new_hot_flow_layout);
        changeLayout = findViewById(R.id.change_ll);
        hotFlowLayoutStep2 = findViewById(R.id.new_hot_flow_layout_step2);
        recommendContainer = findViewById(R.id.rl_search_recommend);
        recommendFlowLayout = findViewById(R.id.search_recommend_flow_layout);
        initRecommendHeader();
    }

    @Override
    public void initListener() {
        // Creates the presenter that every request method uses.
        presenter = new ProductSearchPresenterImpl(this);
    }

    /**
     * Re-enables focus before showing the keyboard; collapseAppBar disables it.
     */
    public void showKeyboard() {
        EditTextUtils.enableFocus(searchInput);
        showSoftInput(searchInput);
    }

    /**
     * Order matters here. The extras are read before the hint is set, the result adapter exists
     * before clearKeyResults runs, and listeners are attached after initSearchHint so its setText
     * fires no requests. Startup requests go last.
     */
    @Override
    public void initRequest() {
        readIntentExtras();
        initSearchBoxBackground();
        prepareEmptyState();
        initTabNavigator();
        initResultList();
        initHistory();
        initSearchHint();
        initListeners();
        initKeyboardListener();
        showKeyboard();
        loadInitialSearch();
        loadInitialData();
    }

    /**
     * Colors the status bar to match the page background.
     */
    public void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, R.color.product_search_bg_color);
    }

    public void handleRequestState(int state) {
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    /**
     * Code 73736 carries a recommendation word, and 73738 carries text for the box. Other codes
     * are left to the base class.
     */
    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        switch (event.code) {
            case 73736:
                handleKeywordEvent(event);
                break;
            case 73738: {
                handleSetTextEvent(event);
                break;
            }
        }
    }

    /**
     * Each resume reports entering the search page to both trackers, so returning from the result
     * page counts again.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_search_page").putPageClass("page_id", getPageClass()).send();
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withClassId("page_id", getPageClass())
                .track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_search;
    }

    /**
     * This and the other lifecycle and input overrides only wrap the base call with
     * instrumentation hooks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Touch events are passed to the gesture hook before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
