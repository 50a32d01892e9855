/*
 * Runs the lease search screen, which shows three lists: an explore list fetched once, a local
 * history of up to ten terms, and related suggestions that refresh as the user types. The keyboard
 * search action and taps on history items always open LeaseSearchResultActivity with the term
 * under "searchContent" and send a search_goods event to both trackers. Explore and related taps
 * do the same unless a URL-intercept service handles the item's jump URL. History is a JSON array
 * of strings kept in SPUtils under "lease_search_history", read by loadSearchHistory and rewritten
 * by saveSearchHistory. Presenter replies arrive in onResponseSuccess and are told apart by the
 * integer tag sent with each request.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.reflect.TypeToken;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.SearchExploreResponse;
import com.ralbenor.module_lease.entity.SearchRelatedResponse;
import com.ralbenor.module_lease.mvp.contract.LeaseSearchContract;
import com.ralbenor.module_lease.mvp.presenter.LeaseSearchPresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseSearchExploreAdapter;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseSearchHistoryAdapter;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseSearchRelatedAdapter;
import com.ralbenor.module_lease.widget.NoScrollFlexboxLayoutManager;
import com.ralbenor.platformsdk.logic.core.communication.BaseUrlInterceptModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 租赁搜索页
 */
@PageInfo(id = 10145, name = "租赁搜索页")
@NBSInstrumented
public class LeaseSearchActivity extends BaseMvpActivity<LeaseSearchContract.ILeaseSearchPresenter>
        implements LeaseSearchContract.ILeaseSearchView, View.OnClickListener {

    /**
     * Id returned by presenter.requestSearchRelated for the latest suggestion request; -1 means no
     * request has been made yet. It is passed to isRequestInProgress before a new request is sent
     * and when the input is cleared.
     */
    private int requestId = -1;
    /**
     * Result of setTransparentStatusBar in initData2; initRequest reads it to choose the title bar
     * height.
     */
    private boolean isTransStatusBar;
    /**
     * Backing list shared with exploreAdapter. onResponseSuccess clears and refills this same
     * object, and onExploreItemClick indexes into it by adapter position.
     */
    private List<SearchExploreResponse.Data> exploresDataList = new ArrayList<>();
    /**
     * Backing list shared with relatedAdapter, refilled in place by each related reply and indexed
     * by onRelatedItemClick.
     */
    private List<SearchRelatedResponse.Data> relatedDataList = new ArrayList<>();
    private LeaseSearchExploreAdapter exploreAdapter;
    private LeaseSearchRelatedAdapter relatedAdapter;
    private RecyclerView exploreRecyclerView;
    private RecyclerView historyRecyclerView;
    private RecyclerView relatedRecyclerView;
    /**
     * Built in showSearchHistory only after the asynchronous history load delivers on the main
     * thread; saveSearchHistory and the delete dialog both update it.
     */
    private LeaseSearchHistoryAdapter historyAdapter;
    private FrameLayout deleteLayout;
    private EditText searchEdit;
    private TextView cancelText;
    private TextView historyTitle;
    /**
     * Hint passed in by the launching intent. When it is non-empty it takes priority over the
     * first explore item as the edit box hint.
     */
    private String searchHint;

    private LinearLayout titleLayout;

    @Override
    public void initView2() {
        // Binds the layout views to the fields that initRequest and the click handlers use.
        titleLayout = (LinearLayout) findView(R.id.ll_title);
        exploreRecyclerView = (RecyclerView) findView(R.id.rv_explore);
        historyRecyclerView = (RecyclerView) findView(R.id.rv_history);
        deleteLayout = (FrameLayout) findView(R.id.fl_delete);
        relatedRecyclerView = (RecyclerView) findView(R.id.search_view_two);
        searchEdit = (EditText) findView(R.id.et_content);
        cancelText = (TextView) findView(R.id.tv_cancel);
        historyTitle = (TextView) findView(R.id.tv_history_text);
    }

    @Override
    public void initListener() {
        // The presenter is created here; requestRelatedSearch checks it for null before using it.
        presenter = new LeaseSearchPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_search;
    }

    @Override
    public void initRequest() {
        searchHint = getIntent().getStringExtra("searchHint");
        if (!TextUtils.isEmpty(searchHint)) {
            searchEdit.setHint(searchHint);
        }

        // The height is changed on the title bar's current layout params object.
        ViewGroup.LayoutParams params = titleLayout.getLayoutParams();
        // With a transparent status bar the title bar grows by the status bar height and its
        // content is pushed below it with 5dp extra, e.g. 54dp plus a 24dp bar. isTransStatusBar
        // is set in initData2, which runs before initRequest, so this branch applies.
        if (isTransStatusBar) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            int titleHeight = Dimen2Utils.dpToPx(LeaseSearchActivity.this, 54f) + statusBarHeight;
            params.height = titleHeight;
            titleLayout.setPadding(0, statusBarHeight + Dimen2Utils.dpToPx(context, 5f), 0, 0);
        } else {
            params.height = Dimen2Utils.dpToPx(LeaseSearchActivity.this, 54f);
        }

        // The explore adapter must exist before the explore request at the end of this method,
        // because its reply calls exploreAdapter.setNewData. The history list loads asynchronously
        // and fills its adapter later.
        initExploreList();
        loadSearchHistoryList();
        initRelatedList();

        deleteLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        // Only IME_ACTION_SEARCH is consumed by returning true; any other action returns false so
        // default handling continues. Typed text wins over the hint. If both are empty, nothing is
        // searched, but the action is still consumed.
        searchEdit.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this);
                // Guards against a null Editable before converting it to a string.
                String searchWord = searchEdit.getText() == null ? null : searchEdit.getText().toString();
                if (!TextUtils.isEmpty(searchWord)) {
                    saveSearchHistory(searchWord);
                    Bundle bundle = new Bundle();
                    bundle.putString("searchContent", searchWord);
                    startActivitySafely(LeaseSearchResultActivity.class, bundle);
                    trackSearch(searchWord, "普通搜索词");
                } else if (!TextUtils.isEmpty(searchEdit.getHint() == null ? null : searchEdit.getHint().toString())) {
                    // Empty input: search with the hint text instead
                    String searchHint = searchEdit.getHint().toString();
                    saveSearchHistory(searchHint);
                    Bundle bundle = new Bundle();
                    bundle.putString("searchContent", searchHint);
                    startActivitySafely(LeaseSearchResultActivity.class, bundle);
                    trackSearch(searchHint, "普通搜索词");
                }
                return true;
            }
            return false;
        });

        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. Empty text hides the suggestion list and checks the
                // outstanding request; any other text sends a new related request, so each
                // keystroke issues one request.
                String searchWord = searchEdit.getText().toString();
                if (TextUtils.isEmpty(searchWord)) {
                    relatedRecyclerView.setVisibility(View.GONE);
                    if (requestId != -1) {
                        isRequestInProgress(requestId);
                    }
                } else {
                    requestRelatedSearch(searchWord);
                }
            }
        });
        // Asks for the explore list once, with empty parameters and tag 36927.
        presenter.requestSearchResult(new ParamsMap(), 36927);
    }

    @Override
    public void initData2() {
        // Stores whether the status bar was made transparent, which decides the title bar layout
        // in initRequest.
        isTransStatusBar = StatusBarUtils.setTransparentStatusBar(this, false);
    }

    /**
     * Lays out explore items as a left-aligned row of flex items using
     * NoScrollFlexboxLayoutManager, with nested scrolling turned off.
     */
    private void initExploreList() {
        exploreAdapter = new LeaseSearchExploreAdapter(exploresDataList);
        FlexboxLayoutManager manager = new NoScrollFlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        exploreRecyclerView.setLayoutManager(manager);
        exploreRecyclerView.setNestedScrollingEnabled(false);
        exploreRecyclerView.setAdapter(exploreAdapter);
        exploreRecyclerView.setNestedScrollingEnabled(false);
        exploreAdapter.setOnItemClickListener((adapter, view, position) -> onExploreItemClick(adapter, view, position));
    }

    private void onExploreItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Bounds check on the shared list so that a position which no longer exists in
        // exploresDataList is ignored.
        if (BeanUtils.containIndex(exploresDataList, position)) {
            SearchExploreResponse.Data exploreData = exploresDataList.get(position);
            // The term is saved to history before the intercept check, so it is recorded even when
            // the service handles the URL.
            saveSearchHistory(exploreData.getProduct_name());
            BaseUrlInterceptModuleServices baseUrlInterceptModuleServices = (BaseUrlInterceptModuleServices)
                    ModuleServicesFactory.getInstance().getService(BaseUrlInterceptModuleServices.TAG);
            if (baseUrlInterceptModuleServices != null) {
                // If the service returns true it has handled the jump URL and no result page
                // opens; the tracking call below is still sent either way.
                boolean isInteract = baseUrlInterceptModuleServices.shouldInterceptUrl(exploreData.getJump_url(), context, null);
                if (!isInteract) {
                    Bundle bundle = new Bundle();
                    bundle.putString("searchContent", exploreData.getProduct_name());
                    startActivitySafely(LeaseSearchResultActivity.class, bundle);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("searchContent", exploreData.getProduct_name());
                startActivitySafely(LeaseSearchResultActivity.class, bundle);
            }
            trackSearch(exploreData.getProduct_name(), "搜索发现");
        }
    }

    /**
     * Reads preferences on an io thread and delivers the list on the main thread;
     * bindUntilEvent(DESTROY) stops delivery once the activity is destroyed.
     */
    @SuppressLint("CheckResult")
    private void loadSearchHistoryList() {
        Observable.create(
                e -> emitSearchHistory(e)
        ).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> showSearchHistory((List<String>) o));
    }

    private void emitSearchHistory(ObservableEmitter e) throws Exception {
        List<String> historyDataList = loadSearchHistory();
        // A missing or unreadable history becomes an empty list, because RxJava 2 does not accept
        // a null value passed to onNext.
        if (historyDataList == null) {
            historyDataList = new ArrayList<>();
        }
        e.onNext(historyDataList);
    }

    private void showSearchHistory(List<String> historyDataList) throws Exception {
        // A new adapter is created around the loaded list each time this runs. Item clicks read
        // terms straight from the adapter's data.
        historyAdapter = new LeaseSearchHistoryAdapter(historyDataList);
        FlexboxLayoutManager exploreManager = new NoScrollFlexboxLayoutManager(this);
        exploreManager.setFlexDirection(FlexDirection.ROW);
        exploreManager.setJustifyContent(JustifyContent.FLEX_START);
        historyRecyclerView.setLayoutManager(exploreManager);
        historyRecyclerView.setNestedScrollingEnabled(false);
        historyRecyclerView.setAdapter(historyAdapter);
        exploreRecyclerView.setNestedScrollingEnabled(false);
        historyAdapter.setOnItemClickListener((adapter, view, position) -> onHistoryItemClick(adapter, view, position));
        // With no stored terms, for example on a first launch, the history title and delete button
        // are hidden.
        if (historyDataList.size() == 0) {
            historyTitle.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
        } else {
            historyTitle.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The term comes from the adapter's own data, since the history list has no separate
        // field. This path does not call saveSearchHistory, so the stored order stays the same.
        if (BeanUtils.containIndex(adapter.getData(), position)) {
            String historyItem = (String) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("searchContent", historyItem);
            startActivitySafely(LeaseSearchResultActivity.class, bundle);
            trackSearch(historyItem, "历史搜索词");
        }
    }

    private void initRelatedList() {
        // Suggestions are shown as a vertical list backed by relatedDataList.
        relatedAdapter = new LeaseSearchRelatedAdapter(relatedDataList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        relatedRecyclerView.setLayoutManager(manager);
        relatedRecyclerView.setAdapter(relatedAdapter);
        relatedAdapter.setOnItemClickListener((adapter, view, position) -> onRelatedItemClick(adapter, view, position));
    }

    private void onRelatedItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (BeanUtils.containIndex(relatedDataList, position)) {
            SearchRelatedResponse.Data relatedData = relatedDataList.get(position);
            saveSearchHistory(relatedData.getProduct_name());
            BaseUrlInterceptModuleServices baseUrlInterceptModuleServices = (BaseUrlInterceptModuleServices)
                    ModuleServicesFactory.getInstance().getService(BaseUrlInterceptModuleServices.TAG);
            // Here an intercepted jump URL skips both the result page and the tracking call.
            // History has already been saved above.
            if (baseUrlInterceptModuleServices == null
                    || !baseUrlInterceptModuleServices.shouldInterceptUrl(relatedData.getJump_url(), context, null)) {
                Bundle bundle = new Bundle();
                bundle.putString("searchContent", relatedData.getProduct_name());
                startActivitySafely(LeaseSearchResultActivity.class, bundle);
                trackSearch(relatedData.getProduct_name(), "普通搜索词");
            }
        }
    }

    private void requestRelatedSearch(String searchWord) {
        // Nothing is sent until the presenter exists. The previous request id is checked first,
        // and then replaced by the id of the new request.
        if (presenter != null) {
            if (requestId != -1) {
                isRequestInProgress(requestId);
            }
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("keyword", searchWord);
            requestId = presenter.requestSearchRelated(paramsMap, 36928);
        }
    }

    /**
     * Example: stored [a, b, c] and content "b" gives [b, a, c]. If the list grows to 11 entries
     * after the new term is added at the front, subList(0, 10) drops the oldest, last entry.
     */
    private void saveSearchHistory(String content) {
        // Empty or null terms are never stored.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        List<String> list = loadSearchHistory();
        if (list == null) {
            list = new ArrayList<>();
        }
        addHistoryItem(list, content);
        try {
            List<String> newList = list;
            if (list.size() > 10) {
                // subList returns a view of the first ten entries, backed by list. That view is
                // what gets serialised and given to the adapter.
                newList = list.subList(0, 10);
            }
            String json = GsonUtils.toJson(newList);
            SPUtils.getInstance().put("lease_search_history", json);
            // Refreshes the on-screen history immediately and shows the title and delete button,
            // since the list now holds at least one term.
            historyAdapter.setNewData(newList);
            historyTitle.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void addHistoryItem(List<String> list, String content) {
        // Removes only the first entry equal to content (break), then inserts content at index 0,
        // so the term appears once and at the top. nullToEmpty lets a stored null entry be
        // compared as an empty string.
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (StringUtils.nullToEmpty(iterator.next()).equals(content)) {
                iterator.remove();
                break;
            }
        }
        list.add(0, content);
    }

    @Nullable
    private List<String> loadSearchHistory() {
        try {
            String jsonString = SPUtils.getInstance().getString("lease_search_history");
            if (!TextUtils.isEmpty(jsonString)) {
                return (List<String>) GsonUtils.fromJson(jsonString, new TypeToken<List<String>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onResponseSuccess(RespInfo info, int logic) {
        // logic tells replies apart: 36927 is the explore list requested in initRequest, 36928 is
        // the related list requested from requestRelatedSearch.
        switch (logic) {
            case 36927:
                // check() must pass before the list is replaced; a failed or unparsable reply
                // leaves the previous explore items in place.
                SearchExploreResponse response = (SearchExploreResponse) parseResponseData(info);
                if (response != null && response.check()) {
                    exploresDataList.clear();
                    exploresDataList.addAll(response.getData());
                    if (!BeanUtils.isEmpty(exploresDataList)) {
                        // The first explore product becomes the hint only when the intent supplied
                        // none. That hint is also what an empty keyboard search submits.
                        if (TextUtils.isEmpty(searchHint)) {
                            searchEdit.setHint(exploresDataList.get(0).getProduct_name());
                        }
                    }
                    exploreAdapter.setNewData(exploresDataList);
                }
                break;
            case 36928:
                SearchRelatedResponse relatedResponse = (SearchRelatedResponse) parseResponseData(info);
                if (relatedResponse != null && relatedResponse.check()) {
                    // The old suggestions are cleared before new data is added. An empty result
                    // hides the list instead of showing it empty.
                    relatedDataList.clear();
                    if (!BeanUtils.isEmpty(relatedResponse.getData())) {
                        relatedDataList.addAll(relatedResponse.getData());
                        relatedAdapter.setNewData(relatedDataList);
                        relatedRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        relatedRecyclerView.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Errors are ignored: the explore list keeps its earlier contents and suggestions keep their
     * last state.
     */
    @Override
    public void onResponseError(RespInfo info, int logic) {
    }

    @Override
    public void onMergedSuccess(RespInfo info, int logic) {

    }

    @Override
    public void onRequestStart(int logic) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The instrumentation enter call here is paired with the exit call at the end of the
        // method.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.fl_delete) {
            // Asks for confirmation before clearing history; cancelling only dismisses the dialog.
            ConfirmDialog confirmDialog = new ConfirmDialog(this, "");
            confirmDialog.setTitle("提示");
            confirmDialog.setConfirmText("删除");
            confirmDialog.setCancelText("取消");
            confirmDialog.setContentText("是否要删除历史记录？");
            confirmDialog.setCallback(new ConfirmDialog.ICallback() {

                @Override
                public void onCancel(int requestCode) {
                    confirmDialog.dismiss();
                }

                @Override
                public void onConfirm(int requestCode) {
                    confirmDialog.dismiss();
                    // Storing an empty string makes loadSearchHistory treat history as absent. The
                    // adapter's list is cleared in place and then redrawn.
                    SPUtils.getInstance().put("lease_search_history", "");
                    historyAdapter.getData().clear();
                    historyAdapter.notifyDataSetChanged();
                    historyTitle.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.GONE);
                }
            });
            // The dialog is 70% of the value returned by ScreenUtils.getScreenWidth(); the cast truncates, e.g.
            // 1080 gives 756.
            confirmDialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.7));
            confirmDialog.show();
        } else if (view.getId() == R.id.tv_cancel) {
            // The cancel text simply closes the screen.
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onResume() {
        // Focuses the edit box and opens the keyboard on every resume, including on return from
        // the result page. An enter_page event is sent to both trackers.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        searchEdit.requestFocus();
        showSoftInput(searchEdit);
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_page").putPageInfoOf(getClass()).send();
        SensorDataTracker.getInstance().newSensorData("enter_page").withPageInfoClass(getClass()).track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard whenever the screen is paused.
        hideSoftInput(searchEdit);
    }

    /**
     * Sends the same search_goods event, with identical fields, to both trackers. searchType is
     * the label naming the path that started the search.
     */
    private void trackSearch(String keyword, String searchType) {
        ZLJDataTracker.getInstance().newDataProperty(context, "search_goods").putPageInfoOf(getClass())
                .putString("search_word", keyword)
                .putString("search_type", searchType)
                .putString("business_type", "18")
                .send();
        SensorDataTracker.getInstance().newSensorData("search_goods").withPageInfoClass(getClass())
                .withString("search_word", keyword)
                .withString("search_type", searchType)
                .withString("business_type", "18")
                .track();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and the create-end hook runs after it, so the span
        // covers the base class setup.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onCancelled(int requestCode) {
    }

    @Override
    public void onRequestEnd(int requestCode) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Defers all key handling to the base class.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Instrumentation hooks surround super.onRestart to time the restart.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // Reports the start to the application state monitor before super.onStart, then marks the
        // end afterwards.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Reports the stop to the application state monitor before the base class handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
