/*
 * Search input screen. On start it requests recommended words, loads the saved keyword history
 * into SearchContentViewModel and wires the input box, the clear button and the cancel button.
 * When the user presses search, the trimmed text is tracked, saved to history and sent to the
 * presenter. The response carries a jump URL, which is opened through ActivityUrlInterceptUtils.
 * Request ids 458785 (recommend words) and 458786 (keyword search) route each response and error
 * to the matching handler. The listeners set in initRequest use views found in initData2, so
 * initData2 has to run first.
 */
package com.ralbenor.module_content.mvp.view.search.view;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.contract.SearchContentContract;
import com.ralbenor.module_content.mvp.entity.SearchContentRecommendBean;
import com.ralbenor.module_content.mvp.entity.SearchJumpUrlBean;
import com.ralbenor.module_content.mvp.presenter.SearchContentPresenterImpl;
import com.ralbenor.module_content.mvp.view.search.SearchTrackHelper;
import com.ralbenor.module_content.mvp.view.search.livedata.SearchContentViewModel;
import com.ralbenor.module_content.utils.SearchContentHistoryHelper;
import com.ralbenor.module_content.widght.SearchContentEditText;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.EditTextUtils;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.ralsavex.zpm.ZPMPage;

/**
 * @Description : 搜索发现
 */
@Route(path = "/content/search")
@ZPMPage(id = "T5898", level = 1)
@PageInfo(id = 10267)
public class SearchContentActivity extends BaseMvpActivity<SearchContentPresenterImpl> implements SearchContentContract.ISearchContentView {

    // 清空输入框
    private ImageView clearView;
    // 搜索输入框
    private SearchContentEditText searchEditText;
    // 取消
    private TextView cancelView;
    /**
     * Created in initRequest. clearSearchHistory, addSearchHistory and the recommend response all
     * write to it, so they need initRequest to have run.
     */
    SearchContentViewModel viewModel;

    private String debugTag = "SearchContentActivity_debug";

    //region 初始化

    @Override
    public void initListener() {
        // The presenter is created here. loadRecommendWords and search check it for emptiness
        // before using it.
        presenter = new SearchContentPresenterImpl(context);
    }

    @Override
    public void initRequest() {
        loadRecommendWords();

        // NewInstanceFactory builds the view model through its no-argument constructor, and the
        // provider scopes it to this activity.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(SearchContentViewModel.class);

        // Seeds the history stream with the stored keywords so the list shows before any search.
        viewModel.setKeywordsLiveData(SearchContentHistoryHelper.getHistory());

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only when the trimmed text is non-empty, so input of only
                // spaces keeps it hidden.
                if (!BeanUtils.isEmpty(s.toString().trim())) {
                    clearView.setVisibility(View.VISIBLE);
                } else {
                    clearView.setVisibility(View.GONE);
                }
            }
        });

        bindClick(clearView, this::clearSearchText);

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Delegates to handleEditorAction. Its boolean result tells the system whether the
                // action was consumed.
                return handleEditorAction(v, actionId, event);
            }
        });

        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Focus and cursor are turned on when the box is touched, matching what initData2
                // does for a prefilled word.
                EditTextUtils.enableFocus(searchEditText);
                searchEditText.setCursorVisible(true);
                // 光标移到文字末尾
                if (!BeanUtils.isEmpty(searchEditText) && !BeanUtils.isEmpty(searchEditText.getText())) {
                    String text = searchEditText.getText().toString().trim();
                    if (!BeanUtils.isEmpty(text)) {
                        // The cursor index uses the trimmed length. For "ab  " (length 4) the
                        // cursor lands at 2, before the trailing spaces.
                        searchEditText.setSelection(text.length());
                    }
                }
                // Returning false leaves the touch unconsumed, so the edit text still handles it
                // normally.
                return false;
            }
        });

        bindClick(cancelView, this::onCancelClick);
    }

    @Override
    public void initData2() {

        // Page entry is tracked before the views are looked up.
        SearchTrackHelper.trackPageEnter();

        clearView = findViewById(R.id.clean);
        searchEditText = findViewById(R.id.et_search);
        cancelView = findViewById(R.id.cancel);
        // 圆角输入框
        searchEditText.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#FFFFFF"), 8.0F));
        Intent intent = getIntent();
        if (intent != null) {
            intent.getStringExtra("extra_search_title");
            String word = intent.getStringExtra("extra_search_word");
            // A passed-in keyword prefills the box, shows the clear button and puts the cursor
            // after the text.
            if (!TextUtils.isEmpty(word)) {
                searchEditText.setText(word);
                EditTextUtils.enableFocus(searchEditText);
                searchEditText.setCursorVisible(true);
                clearView.setVisibility(View.VISIBLE);
                // 光标移到文字末尾
                searchEditText.setSelection(word.length());
            }
        }

    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorRes(this, R.color.content_color_search_bg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_activity_search_content;
    }
    //endregion

    //region 请求接口

    private void loadRecommendWords() {

        // Skips the request when this request id is reported as cancelled.
        if (isRequestCancelled(458785)) {
            return;
        }

        if (!BeanUtils.isEmpty(presenter)) {
            presenter.loadRecommend(458785);
        }
    }

    //endregion

    //region ui view click listener

    @Override
    public void clearSearchHistory() {

        SearchContentHistoryHelper.clearHistory();
        // Re-reads the stored history after clearing so observers receive the now-empty list.
        viewModel.setKeywordsLiveData(SearchContentHistoryHelper.getHistory());
    }

    @Override
    public void addSearchHistory(String word) {

        SearchContentHistoryHelper.addHistory(word);
        viewModel.setKeywordsLiveData(SearchContentHistoryHelper.getHistory());
    }

    private void clearSearchText(Object o) throws Exception {

        searchEditText.setText("");
    }

    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {

        // Only the IME search action or an Enter key starts a search. Any other action returns
        // false so the system handles it.
        if (actionId != EditorInfo.IME_ACTION_SEARCH
                && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }

        // Consumes the action without searching when there is no text.
        if (BeanUtils.isEmpty(searchEditText) || BeanUtils.isEmpty(searchEditText.getText())) {
            return true;
        }

        String text = searchEditText.getText().toString().trim();
        // Tracking happens before the empty check, so text made only of spaces is tracked as an
        // empty keyword but never searched.
        SearchTrackHelper.trackSearch("普通搜索词", text);
        if (!BeanUtils.isEmpty(text)) {
            search(text);
        }
        // Here showLoading only hides the soft keyboard. It runs even when no search was sent.
        showLoading();

        return true;
    }

    private void onCancelClick(Object o) throws Exception {

        SearchTrackHelper.trackCancelClick();
        finish();
    }

    @Override
    public void search(@NonNull String keyWorld) {

        if (isRequestCancelled(458786)) {
            return;
        }

        if (!BeanUtils.isEmpty(presenter)) {
            // The keyword is saved to history before the request is sent, so it stays in history
            // even if the request fails.
            addSearchHistory(keyWorld);
            presenter.searchByKeyword(keyWorld, 458786);
        }
    }

    @Override
    public void showLoading() {

        // 收起软键盘
        View view = getWindow().peekDecorView();
        if (view != null) {
            IBinder binder = view.getWindowToken();
            if (binder != null) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(binder, 0);
                }
            }
        }
    }
    //endregion

    //region http response & error

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {

        // The request id picks the handler: 458785 fills the recommendations, 458786 opens the
        // search jump URL, and other ids are ignored.
        switch (requestId) {

            // 推荐词
            case 458785:
                handleRecommendResponse(respInfo);
                break;

            // 关键字搜索
            case 458786:
                handleJumpUrlResponse(respInfo);
                break;

            default:
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {

        switch (requestId) {
            case 458785:
            // Both request ids share one error path with the fallback message 请求失败.
            case 458786:
                showResponseErrorToast(respInfo, "请求失败");
                break;
            default:
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {

        switch (requestId) {
            case 458785:
            case 458786:
                showHttpErrorToast(respInfo, "请求失败");
                break;
            default:
        }
    }

    @Override
    public void onRequestEnd(int requestId) {

        switch (requestId) {
            case 458785:
            case 458786:
                showNetworkUnreachableToast();
                break;
            default:
        }
    }

    private void handleRecommendResponse(RespInfo respInfo) {

        // The parse target type comes from the assigned variable. An empty result leaves the
        // recommendation LiveData unchanged.
        SearchContentRecommendBean bean = parseResponseData(respInfo);
        if (!BeanUtils.isEmpty(bean)) {
            viewModel.setRecommendLiveData(bean);
        }
    }

    private void handleJumpUrlResponse(RespInfo respInfo) {

        SearchJumpUrlBean bean = parseResponseData(respInfo);
        // The jump URL opens only when the bean, its data and the URL are all non-empty. Otherwise
        // the search response has no visible effect.
        if (!BeanUtils.isEmpty(bean) && !BeanUtils.isEmpty(bean.getData())) {
            SearchJumpUrlBean.DataBean dataBean = bean.getData();
            if (!BeanUtils.isEmpty(dataBean.getJump_url())) {
                ActivityUrlInterceptUtils.interceptActivityUrl(dataBean.getJump_url(), context);
            }
        }
    }

    @Override
    public void onCancelled(int requestId) {

    }

    @Override
    public void onRequestStart(int requestId) {

    }
    //endregion
}
