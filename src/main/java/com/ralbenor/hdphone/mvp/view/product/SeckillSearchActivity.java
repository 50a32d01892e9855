/*
 * Runs the seckill search screen: it shows saved search history, hot recommendations and live
 * keyword suggestions, and any chosen keyword opens SeckillSearchResultActivity and closes this
 * screen. Typing flows through RxTextView into requestAutomatedKeyword, the presenter answers in
 * onResponseSuccess, and the request id routes each response to a handler that refills the shared
 * lists shown by the flow layouts and the RecyclerView. History is a JSON list of ItemBean stored
 * under "history_key"; it is read through an Observable at startup, and re-read and merged on
 * every selection. Most methods first ask PatchProxy whether to run and return early when it
 * reports isSupported.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.autoflowlayout.AutoFlowLayout;
import com.ralbenor.autoflowlayout.FlowAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.product.SeckillSearchAndRemindContract.ISeckillSearchAndRemindPresenter;
import com.ralbenor.hdphone.mvp.contract.product.SeckillSearchAndRemindContract.ISeckillSearchAndRemindView;
import com.ralbenor.hdphone.mvp.entity.product.SeckillRecommendListBean;
import com.ralbenor.hdphone.mvp.entity.product.SeckillRecommendListBean.DataBean.ItemBean;
import com.ralbenor.hdphone.mvp.presenter.product.SeckillSearchAndRemindPresenterImpl;
import com.ralbenor.hdphone.mvp.view.ForbidVerticallyScrollLinearLayoutManager;
import com.ralbenor.hdphone.mvp.view.product.adapter.SeckillSearchAutoFlowAdapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.SeckillSearchDataAdapter;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.module_lease.widget.DefaultItemDecoration;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.PreferenceUtil;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 秒杀会场搜索
 */
@NBSInstrumented
public class SeckillSearchActivity
        extends BaseMvpActivity<ISeckillSearchAndRemindPresenter>
        implements ISeckillSearchAndRemindView {

    /**
     * Static redirect handle passed into each PatchProxy.proxy call below; when a call reports
     * isSupported, the method returns at once (or returns proxy.result) and its own body never
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 默认关键字
    private String initialKeyword;
    /**
     * Id returned by the last suggestion request, handed to isRequestInProgress before the next
     * request replaces it; it stays 0 until the first request.
     */
    private int pendingRequestId;
    // 历史记录集合
    private List<ItemBean> historyList = new ArrayList<>();
    // 热门推荐集合
    private List<ItemBean> hotList = new ArrayList<>();
    // 联想结果集合
    private List<ItemBean> resultList = new ArrayList<>();
    /**
     * historyAdapter is rebuilt in restoreHistory, whereas later history and hot updates only
     * mutate historyList or hotList and call notifyDataChanged on the layout.
     */
    private FlowAdapter hotAdapter, historyAdapter;
    private ImageView clearSearchButton;
    private TextView cancelText, clearHistoryView;
    private EditText searchEditText;
    private LinearLayout historyLayout, hotLayout;
    private AutoFlowLayout historyFlowLayout, hotFlowLayout;
    private RecyclerView resultRecyclerView;
    /**
     * Created in initResultRecycler; requestAutomatedKeyword notifies it unconditionally, so no
     * suggestion request may run before that method.
     */
    private BaseQuickAdapter resultAdapter;

    /**
     * The hot list is still empty here; it is filled when handleRecommendResponse receives data.
     */
    private void initHotFlowLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16701, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hotAdapter = new SeckillSearchAutoFlowAdapter(this, hotList);
        hotFlowLayout.setAdapter(hotAdapter);
        hotFlowLayout.setOnItemClickListener((position, view) -> onHotItemClick(position, view));
    }

    private void initResultRecycler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resultAdapter = new SeckillSearchDataAdapter(resultList);
        resultRecyclerView.setLayoutManager(new ForbidVerticallyScrollLinearLayoutManager(this, true, false));
        // An index of -1 appends this divider after any existing decorations, and 1 dp is
        // converted to pixels for the current density.
        resultRecyclerView.addItemDecoration(new DefaultItemDecoration(
                ContextCompat.getColor(this, R.color.recycle_cut_line_color),
                0, DimenUtil.dp2px(this, 1f)), -1);
        resultRecyclerView.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener((adapter, view, position) -> onResultItemClick(adapter, view, position));
        // This prefill runs before bindListeners subscribes to text changes, so setText does not
        // reach onSearchTextChanged; the suggestion request is therefore made directly, with the
        // cursor placed after the last character.
        if (!TextUtils.isEmpty(initialKeyword)) {
            searchEditText.setText(initialKeyword);
            searchEditText.setSelection(initialKeyword.length());
            requestAutomatedKeyword(initialKeyword);
        }
    }

    /**
     * Empty text clears the suggestions and hides both the list and the clear button; any other
     * text shows the clear button and requests suggestions for the whole current text. Example:
     * typing "a" then "b" sends two requests, for "a" and then "ab", each passing the previous id
     * to isRequestInProgress.
     */
    private void onSearchTextChanged(CharSequence charSequence) throws Exception {
        if (PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 16725, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(charSequence)) {
            // The list is cleared without notifying the adapter; it is hidden here, and
            // requestAutomatedKeyword notifies before showing it again.
            resultList.clear();
            resultRecyclerView.setVisibility(View.GONE);
            hideView(clearSearchButton);
        } else {
            if (clearSearchButton.getVisibility() != View.VISIBLE) {
                showView(clearSearchButton);
            }

            requestAutomatedKeyword(charSequence.toString());
        }
    }

    @SuppressLint("CheckResult")
    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16697, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // RxBinding's textChanges emits the field's current text as soon as it subscribes, so a
        // prefilled keyword produces a second suggestion request here.
        RxTextView.textChanges(searchEditText)
                .subscribe(charSequence -> onSearchTextChanged(charSequence));

        // Every editor action arrives here; onEditorAction acts only on IME_ACTION_SEARCH.
        RxTextView.editorActionEvents(searchEditText)
                .subscribe(this::onEditorAction);
        bindClick(clearHistoryView, this::onClearHistoryClicked);
        bindClick(clearSearchButton, this::onClearTextClicked);
        bindClick(cancelText, this::onCancelClicked);
    }

    /**
     * Handles the keyboard search key. An empty field only shows a toast; otherwise the keyboard
     * is hidden, focus cleared, the keyword saved when it has non-blank content, and the results
     * screen opened. Example: two spaces are not empty, so they are not saved but are still sent
     * as the keyword.
     */
    private void onEditorAction(TextViewEditorActionEvent actionEvent) throws Exception {
        if (PatchProxy.proxy(new Object[]{actionEvent}, this, changeQuickRedirect, false, 16724, new Class[]{TextViewEditorActionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (actionEvent.actionId() == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = getText2(searchEditText);
            if (TextUtils.isEmpty(keyword)) {
                ZljUtils.toast().show("没关键词我怎么搜呀 老铁");
                return;
            }

            hideSoftInput(searchEditText);
            if (searchEditText != null && searchEditText.hasFocus()) {
                Logger2.log(className, "清除搜索的焦点");
                searchEditText.clearFocus();
            }

            if (!TextUtils.isEmpty(keyword.trim())) {
                ItemBean itemBean = new ItemBean();
                itemBean.setKeyword(keyword);
                // Typed keywords carry an empty model id; saveHistoryItem uses that emptiness to
                // prefer a stored entry with the same keyword that has a model id.
                itemBean.setModel_id("");
                addToHistory(itemBean);
            }
            startResultActivity(keyword, "");
        }
    }

    /**
     * Writing an empty string wipes the stored history, and restoreHistory and saveHistoryItem
     * both treat an empty string as no history; the section is then hidden because the list is now
     * empty.
     */
    private void onClearHistoryClicked(Object obj) throws Exception {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 16723, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        PreferenceUtil.putStringAsync(this, "history_key", "");
        historyList.clear();
        if (BeanUtils.isEmpty(historyList)) {
            historyLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
        }
        historyFlowLayout.notifyDataChanged();
    }

    private void onClearTextClicked(Object obj) throws Exception {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 16722, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        searchEditText.setText("");
    }

    private void onCancelClicked(Object obj) throws Exception {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 16721, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        hideSoftInput(searchEditText);
        finish();
    }

    /**
     * Re-adding a tapped entry moves it to the front of history before its keyword and model id
     * open the results; containIndex skips positions outside the list.
     */
    private void onHistoryItemClick(int position, View view) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), view}, this, changeQuickRedirect, false, 16715, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (BeanUtils.containIndex(historyList, position)) {
            ItemBean itemBean = historyList.get(position);
            addToHistory(itemBean);
            startResultActivity(itemBean.getKeyword(), itemBean.getModel_id());
        }
    }

    /**
     * Rebuilds historyList from the stored string. An empty string or "1" leaves the list as it
     * is; otherwise entries with empty keywords are dropped, so a stored list of two entries, one
     * with an empty keyword, yields one entry. Section visibility then follows the list, and a
     * fresh adapter and click listener are attached.
     */
    private void restoreHistory(String str) throws Exception {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 16714, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "历史数据 --> " + str);
        // 页面一进来，默认获取最新的历史记录
        if (!TextUtils.isEmpty(str) && !TextUtils.equals(str, "1")) {
            List<ItemBean> histories = JsonUtils.fromJson(str, new TypeToken<List<ItemBean>>() {
            }.getType());
            if (!BeanUtils.isEmpty(histories)) {
                historyList.clear();
                for (ItemBean itemBean : histories) {
                    if (!TextUtils.isEmpty(itemBean.getKeyword())) {
                        historyList.add(itemBean);
                    }
                }
            }
        }

        if (BeanUtils.isEmpty(historyList)) {
            historyLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
        }
        historyAdapter = new SeckillSearchAutoFlowAdapter(this, historyList);
        historyFlowLayout.setAdapter(historyAdapter);
        historyFlowLayout.setOnItemClickListener((position, v) -> onHistoryItemClick(position, v));
    }

    /**
     * The argument only carries the Observable's value and is ignored; the result is the raw
     * history string under "history_key".
     */
    private String loadHistoryString(Object obj) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 16716, new Class[]{Object.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return PreferenceUtil.getString(this, "history_key");
    }

    /**
     * Opens results for a tapped hot item and records it in history; here the results screen is
     * started before the history save is scheduled, the reverse of the history and suggestion
     * handlers.
     */
    private void onHotItemClick(int position, View view) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), view}, this, changeQuickRedirect, false, 16719, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (BeanUtils.containIndex(hotList, position)) {
            ItemBean itemBean = hotList.get(position);
            startResultActivity(itemBean.getKeyword(), itemBean.getModel_id());
            addToHistory(itemBean);
        }
    }

    /**
     * Saves the tapped suggestion to history and opens results with its keyword and model id, then
     * resets the soft input mode to ADJUST_PAN alone, dropping the always-visible state set in
     * focusSearchInput.
     */
    private void onResultItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{baseQuickAdapter, view, new Integer(position)}, this, changeQuickRedirect, false, 16720, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (BeanUtils.containIndex(this.resultList, position)) {
            addToHistory(resultList.get(position));
            startResultActivity(resultList.get(position).getKeyword(), resultList.get(position).getModel_id());
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    /**
     * Same read as loadHistoryString; addToHistory uses it so every merge starts from the stored
     * copy rather than from historyList.
     */
    private String readHistoryPreference(String history) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{history}, this, changeQuickRedirect, false, 16718, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return PreferenceUtil.getString(this, "history_key");
    }

    /**
     * Merges one selected entry into the history read from storage, then refreshes the section and
     * writes the merged list back. The outcome depends on the stored string: empty or "1", a JSON
     * list with entries, or a list that parses empty.
     */
    private void saveHistoryItem(ItemBean itemBean, String str) throws Exception {
        if (PatchProxy.proxy(new Object[]{itemBean, str}, this, changeQuickRedirect, false, 16717, new Class[]{ItemBean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "添加的历史数据 --> " + str);
        if (!TextUtils.isEmpty(str) && !TextUtils.equals(str, "1")) {
            List<ItemBean> history2 = JsonUtils.fromJson(str, new TypeToken<List<ItemBean>>() {
            }.getType());
            if (!BeanUtils.isEmpty(history2)) {
                historyList.clear();

                for (ItemBean itemBean2 : history2) {
                    if (!TextUtils.isEmpty(itemBean2.getKeyword())) {
                        historyList.add(itemBean2);
                    }
                }

                // The scan keeps the last entry whose keyword equals the new one. If the new entry
                // has no model id and that entry has one, the stored entry replaces the new one.
                // Example: stored [("a",""), ("b","9")] plus ("b","") gives ("b","9") as the
                // chosen entry, and the list becomes [("b","9"), ("a","")].
                ItemBean itemBean3 = null;
                for (ItemBean itemBean4 : historyList) {
                    if (TextUtils.equals(itemBean.getKeyword(), itemBean4.getKeyword())) {
                        if (TextUtils.isEmpty(itemBean.getModel_id()) && !TextUtils.isEmpty(itemBean4.getModel_id())) {
                            itemBean = itemBean4;
                            itemBean3 = itemBean;
                        } else {
                            itemBean3 = itemBean4;
                        }
                    }
                }
                if (itemBean3 != null) {
                    historyList.remove(itemBean3);
                }
                // The chosen entry goes to the front, so history is newest first; at most one
                // matching entry is removed, and the list is not capped in size here.
                historyList.add(0, itemBean);
            } else {
                // A stored string that parses to an empty list gets the new entry appended without
                // a duplicate check.
                historyList.add(itemBean);
            }
        } else {
            // An empty or "1" stored value starts history over with only the new entry, discarding
            // whatever historyList held.
            historyList.clear();
            historyList.add(itemBean);
        }

        Logger2.log(className, "全部历史数据 --> " + historyList);
        if (BeanUtils.isEmpty(historyList)) {
            historyLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
        }
        historyFlowLayout.notifyDataChanged();
        // The merged list is written back under "history_key", so the next addToHistory, or the
        // next opening of this screen, sees it.
        PreferenceUtil.putStringAsync(this, "history_key", JsonUtils.toJson(historyList));
    }

    /**
     * Closes any open SeckillSearchResultActivity first so only the new one remains, passes
     * keyword and model id as extras, then finishes this screen. Callers' statements after this
     * call still run, because finish does not end the calling method.
     */
    private void startResultActivity(String key, String model_id) {
        if (PatchProxy.proxy(new Object[]{key, model_id}, this, changeQuickRedirect, false, 16703, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ActivityUtils.finishActivity(SeckillSearchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("extra_keyword", key);
        bundle.putString("extra_model_id", model_id);
        startActivitySafely(SeckillSearchResultActivity.class, bundle);
        finish();
    }

    /**
     * 获取推荐的数据
     */
    private void requestRecommend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16695, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.presenter != null) {
            // onResponseSuccess routes this request id to handleRecommendResponse.
            this.presenter.requestRemindCount(151559);
        }
    }

    /**
     * Schedules a history save: the stored string is read in map and merged in saveHistoryItem,
     * and bindUntilEvent(DESTROY) ends the chain if the activity is destroyed first.
     */
    private void addToHistory(final ItemBean itemBean) {
        if (PatchProxy.proxy(new Object[]{itemBean}, this, changeQuickRedirect, false, 16702, new Class[]{ItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        Observable.just("").compose(RxObservableLoader.ioToMain())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .map(str -> readHistoryPreference(str))
                .subscribe(str -> saveHistoryItem(itemBean, str));
    }

    /**
     * 关键字联想
     */
    private void requestAutomatedKeyword(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 16698, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Old suggestions are cleared and the list is shown before the request goes out, so a
        // failed request leaves an empty visible list; results arrive only through
        // onResponseSuccess with id 151565.
        resultList.clear();
        resultAdapter.notifyDataSetChanged();
        if (resultRecyclerView.getVisibility() != View.VISIBLE) {
            resultRecyclerView.setVisibility(View.VISIBLE);
        }
        if (this.presenter != null) {
            Map<String, String> map = new HashMap<>(1);
            map.put("keyword", keyword);
            // The previous suggestion request is cancelled (isRequestInProgress cancels) before a
            // new one is issued. The id returned below is kept for the next keystroke.
            isRequestInProgress(pendingRequestId);
            pendingRequestId = this.presenter.requestRemindCancel(map, 151565);
        }
    }

    /**
     * A response that arrives after the field was emptied is dropped, so stale suggestions don't
     * reappear under an empty box; an empty or unparsable response clears the list.
     */
    private void handleAutomatedKeywordResponse(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 16707, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        SeckillRecommendListBean recommendListBean = parseResponseData(respInfo);

        if (recommendListBean != null
                && recommendListBean.getData() != null
                && !BeanUtils.isEmpty(recommendListBean.getData().getList())) {

            if (resultList.size() != 0) {
                resultList.clear();
                resultRecyclerView.removeAllViews();
            }

            if (TextUtils.isEmpty(searchEditText.getText().toString())) {
                return;
            }
            resultList.addAll(recommendListBean.getData().getList());
            resultAdapter.notifyDataSetChanged();
        } else {
            resultList.clear();
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A response with a non-empty list shows the hot section and replaces hotList's contents; any
     * other response hides the whole section.
     */
    private void handleRecommendResponse(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 16708, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        SeckillRecommendListBean recommendListBean = parseResponseData(respInfo);

        if (recommendListBean != null
                && recommendListBean.getData() != null
                && !BeanUtils.isEmpty(recommendListBean.getData().getList())) {

            hotLayout.setVisibility(View.VISIBLE);
            hotList.clear();
            hotList.addAll(recommendListBean.getData().getList());
            hotFlowLayout.notifyDataChanged();
        } else {
            hotLayout.setVisibility(View.GONE);
        }
    }

    /**
     * History loading is asynchronous, so its section may appear after the hot and result setup;
     * initResultRecycler runs last because it may send a suggestion request, which needs
     * resultAdapter.
     */
    private void initSearchData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16699, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadHistoryData();
        initHotFlowLayout();
        initResultRecycler();
    }

    /**
     * The keyword is optional; a missing extra leaves initialKeyword null, which
     * initResultRecycler treats as no prefill.
     */
    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16705, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        initialKeyword = intent.getStringExtra("extra_keyword");
    }

    /**
     * Reads history on the schedulers set by ioToMain and hands the string to restoreHistory;
     * bindUntilEvent(DESTROY) stops the chain if the screen closes first.
     */
    @SuppressLint("CheckResult")
    private void loadHistoryData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16704, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Observable.just("").compose(RxObservableLoader.ioToMain())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .map(obj -> loadHistoryString(obj))
                .subscribe(value -> restoreHistory(value));
    }

    /**
     * The presenter's start, cancel and end callbacks only log; they change no UI state.
     */
    @Override
    public void onRequestStart(int requestId) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 16713, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "onFinish --> " + requestId);
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 16709, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "onFailed --> " + requestId);
        // Failures are only logged per request id; the suggestion list stays as
        // requestAutomatedKeyword left it (cleared) and the hot section keeps its earlier
        // visibility.
        switch (requestId) {
            case 151559:
                Logger2.log(className, "REQ_GET_RECOMMEND_REC --> " + respInfo);
                break;
            case 151565:
                Logger2.log(className, "REQ_SEARCH_AUTOMATED_KEYWORD --> " + respInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 16706, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Responses are routed by the id the request was sent with: 151559 to hot recommendations,
        // 151565 to suggestions; other ids are ignored.
        switch (requestId) {
            case 151559:
                handleRecommendResponse(respInfo);
                break;
            case 151565:
                handleAutomatedKeywordResponse(respInfo);
                break;
            default:
                break;
        }
    }

    /**
     * The merged callback only logs per request id, like the error path.
     */
    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 16710, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "onError --> " + requestId);
        switch (requestId) {
            case 151559:
                Logger2.log(className, "REQ_GET_RECOMMEND_REC --> " + respInfo);
                break;
            case 151565:
                Logger2.log(className, "REQ_SEARCH_AUTOMATED_KEYWORD --> " + respInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int requestId) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 16711, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "onCancel --> " + requestId);
    }

    @Override
    public void onRequestEnd(int requestId) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 16712, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "onNetworkUnreachable --> " + requestId);
    }

    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16691, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    /**
     * Looks up every view used elsewhere; all later setup dereferences these fields, so any method
     * that touches a view must run after this one.
     */
    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16692, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cancelText = findView(R.id.tv_cancel);
        searchEditText = findView(R.id.et_search);
        clearSearchButton = findView(R.id.iv_delete_search_text);
        historyLayout = findView(R.id.ll_history);
        historyFlowLayout = findView(R.id.afl_history_data);
        clearHistoryView = findView(R.id.tv_clear_history);
        hotLayout = findView(R.id.ll_hot);
        hotFlowLayout = findView(R.id.afl_hot_data);
        resultRecyclerView = findView(R.id.rv_search_data);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16693, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The presenter receives this activity as its view; requestRecommend and
        // requestAutomatedKeyword skip their requests while it is still null.
        presenter = new SeckillSearchAndRemindPresenterImpl(this);
    }

    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16694, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // readIntentExtras must precede initSearchData, because initResultRecycler reads initialKeyword.
        // Views found in initData2 and the presenter from initListener must already exist (Base2Activity calls its own initData before the views exist, so this one has its own name).
        readIntentExtras();
        initSearchData();
        // bindListeners follows initSearchData so the prefill's setText is not seen by the text
        // listener, and requestRecommend goes last, once views and adapters exist.
        bindListeners();
        focusSearchInput();
        requestRecommend();
    }

    @Override
    public int getLayoutId() {
        return R.layout.seckill_activity_search;
    }

    /**
     * 让搜索栏进入编辑状态并拉起软键盘
     */
    public void focusSearchInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16696, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Focuses the field and asks the window to keep the keyboard visible with ADJUST_PAN, so
        // the window pans instead of resizing when the keyboard shows.
        searchEditText.requestFocus();
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This override and the lifecycle overrides below report each event to the NBS
        // instrumentation and otherwise defer to the superclass; create, restart, resume and start
        // are bracketed by begin and end calls, while stop makes one call before super.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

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
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
}
