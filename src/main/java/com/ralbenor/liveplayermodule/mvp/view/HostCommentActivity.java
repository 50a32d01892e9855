/*
 * Shows a paged list of comments for one video, named by the "video_id" intent extra, and lets the
 * user post a new one. initRequest wires the list, the pull-to-refresh layout and the status view,
 * then starts the first load. loadComments records the mode and sends the list request, and the
 * presenter's callbacks branch on the request code: list results go into comments and the count
 * header, a post result becomes a toast. pageMode, pageNum and hasMorePage are the shared paging
 * state: loadComments writes the mode, and onResponseSuccess reads it to choose between replacing
 * and appending and then advances the page. Taps outside the input's row hide the keyboard.
 */
package com.ralbenor.liveplayermodule.mvp.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.adapter.HostCommentAdapter;
import com.ralbenor.liveplayermodule.mvp.contract.IHostHomePageContract;
import com.ralbenor.liveplayermodule.mvp.entity.HostCommentResponse;
import com.ralbenor.liveplayermodule.mvp.presenter.HostHomePagePresenterImpl;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ToastHelperUtil;
import com.ralbenor.platformsdk.util.Utils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The presenter created in initListener is the only path to the network, and the same callbacks
 * serve both the list and the post requests, so each one must branch on the request code.
 */
@NBSInstrumented
public class HostCommentActivity extends BaseMvpActivity<IHostHomePageContract.IHostHomePagePresenter> implements IHostHomePageContract.IHostHomePageView, View.OnClickListener {
    private RecyclerView recyclerView;
    private StatusView statusView;
    private TwinklingRefreshLayout refreshLayout;
    /**
     * Mode of the list request in flight, as loadComments sets it; it starts at 1, so
     * initRequest's first call is a first load.
     */
    private int pageMode = 1;
    /**
     * Page the next list request asks for; only a successful non-empty page advances it, and only
     * mode 3 resets it to 1.
     */
    private int pageNum = 1;
    private EditText commentInput;
    private TextView sendButton;
    private LinearLayout commentLayout;
    private String videoId;
    private HostCommentAdapter adapter;
    /**
     * False until the first successful response, so load-more does nothing before then.
     */
    private boolean hasMorePage;
    private View headerView;
    /**
     * Given to the adapter in initRequest; onResponseSuccess clears or extends it, and whether it
     * is empty decides if a failure brings up the error view.
     */
    private List<HostCommentResponse.HostCommentData> comments = new ArrayList<>();
    private TitleBar titleBar;

    /**
     * Used by the retry button; it asks for pageNum as it stands, because mode 1 does not reset
     * it.
     */
    private void refreshFirstPage() {
        loadComments(1);
    }

    /**
     * mode: 1 首次加载，3 下拉刷新，2 加载更多
     */
    private void loadComments(int mode) {
        // Requests made before initListener has created the presenter are dropped with no change
        // to the view.
        if (presenter == null) {
            return;
        }
        // Mode 1 covers the screen with the loading view; mode 3 keeps the list visible and
        // restarts paging from page 1.
        if (mode == 1) {
            statusView.showLoading();
            pageMode = mode;
        } else if (mode == 3) {
            pageNum = 1;
            pageMode = mode;
        } else if (mode == 2) {
            // With no further page the load-more spinner is closed and nothing is sent; a mode
            // other than 1, 2 or 3 leaves pageMode unchanged and still sends a request.
            if (!hasMorePage) {
                refreshLayout.finishLoadmore();
                return;
            }
            pageMode = 2;
        }

        Map<String, String> hashMap = new ParamsMap();
        hashMap.put("video_id", videoId);
        // Example: after page 1 succeeds pageNum is 2, so a load-more sends page=2.
        hashMap.put("page", pageNum + "");
        // 229398: 留言列表请求
        presenter.requestHostReport(hashMap, 229398);
    }

    /**
     * Expects the TextView from createHeaderView; a total of 25 gives 共25条留言.
     */
    private void updateCountHeader(View v, String count) {
        TextView textView = (TextView) v;
        textView.setText(String.format("共%s条留言", count));
    }

    /**
     * 提交评论
     */
    private void submitComment(String content) {
        if (presenter == null) {
            return;
        }
        ParamsMap paramsMap = new ParamsMap();
        // The content is sent untrimmed, as typed; onClick has already rejected blank input and
        // users who are not logged in.
        paramsMap.putParams("video_id", videoId)
                .putParams("token", getUserToken())
                .putParams("content", content);
        // 229399: 提交留言请求
        presenter.requestHostVideos(paramsMap, 229399);
    }

    /**
     * Built once in initRequest and reused for every page: full width, 16dp padding on each side,
     * 16sp grey text.
     */
    private View createHeaderView() {
        TextView textView = new TextView(this);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        int padding = Utils.dip2px(this, 16.0F);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    @Override
    public void onRequestStart(int requestCode) {
        // The pull-down and load-more indicators close as soon as a list request starts, not when
        // its data arrives; a first load has no indicator to close.
        if (requestCode == 229398) {
            if (pageMode == 3) {
                refreshLayout.finishRefreshing();
            } else if (pageMode == 2) {
                refreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestCode) {
        if (requestCode == 229398) {
            // A failed page keeps the comments already shown; the error view replaces them only
            // when nothing has been loaded.
            if (BeanUtils.isEmpty(comments)) {
                statusView.showError();
            }
        } else if (requestCode == 229399) {
            if (respInfo != null) {
                BaseResponse baseResponse = parseResponseData(respInfo);
                // Codes 3001 and 3002 with a message show the server's own text for a longer
                // duration; any other failure, or a null respInfo, goes to showHttpError.
                if (baseResponse != null && ("3001".equals(baseResponse.getCode()) || "3002".equals(baseResponse.getCode())) && !TextUtils.isEmpty(baseResponse.getMsg())) {
                    showToastWithDuration(baseResponse.getMsg(), 5000);
                    return;
                }
            }
            showHttpError(respInfo);
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        if (requestCode == 229398) {
            HostCommentResponse response = (HostCommentResponse) parseResponseData(respInfo);
            // A failed check() is handled like an error: the error view appears only when the list
            // is empty.
            if (response != null && response.check()) {
                // Only the string 1 enables paging; any other value, including null, turns
                // load-more off.
                hasMorePage = "1".equals(response.getData().getHas_more_page());
                refreshLayout.setEnableLoadmore(hasMorePage);
                statusView.showContent();
                if(response.getData().getList() != null && response.getData().getList().size() != 0) {
                    // Modes 1 and 3 replace the list, while mode 2 appends the new page after it.
                    if (pageMode == 1 || pageMode == 3) {
                        comments.clear();
                    }
                    comments.addAll(response.getData().getList());
                    // Removing the header before adding it keeps exactly one header at the top
                    // while its total is refreshed on each page.
                    adapter.removeHeaderView(headerView);
                    updateCountHeader(headerView, response.getData().getTotal() + "");
                    adapter.addHeaderView(headerView);
                    adapter.notifyDataSetChanged();
                    // Advanced only here, so an empty or failed response leaves the next request
                    // on the same page.
                    pageNum++;
                }else{
                    if(pageMode == 1 || pageMode == 3){
                        comments.clear();
                        statusView.showEmpty();
                    }
                    // An empty page means there is nothing further to load, so load-more is
                    // turned off until the next successful response sets it again.
                    refreshLayout.setEnableLoadmore(false);
                }
            }else{
                if(comments.size() == 0){
                    statusView.showError();
                }
            }
        } else if (requestCode == 229399) {
            // The new comment is not added to the list and the list is not reloaded.
            ToastHelperUtil.showMessage("留言成功！稍后展示~");
            commentInput.setText("");
            AppConfigUtils.hideKeyboard(this);
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestCode) {
        // Handled as a failure: for the list, the same empty-only error view; for a post, the HTTP
        // error display.
        if (requestCode == 229398) {
            if (BeanUtils.isEmpty(comments)) {
                statusView.showError();
            }
        } else if (requestCode == 229399) {
            showHttpError(respInfo);
        }
    }

    @Override
    public void onRequestEnd(int requestCode) {
        // onRequestEnd comes only when the network is unreachable (PresenterHelper's
        // getProgressObserver2); with no comments held, the error view shows.
        if (requestCode == 229398 && BeanUtils.isEmpty(comments)) {
            statusView.showError();
        }
    }

    @Override
    public void onCancelled(int requestCode) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is checked; returning true consumes the tap, so it does not
        // also reach the view beneath it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideInput(v, ev)) {
                commentInput.clearFocus();
                AppConfigUtils.hideKeyboardFromEditText(commentInput, this);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isTouchOutsideEditText(View view, MotionEvent motionEvent) {
        // Returns false for every touch, leaving outside-tap handling to dispatchTouchEvent.
        return false;
    }

    private void initStatusView() {
        // The holder wraps ll_content, so the loading, empty and error states show in place of the
        // list area.
        final StatusViewHolder holder = new StatusViewHolder(context, findViewById(R.id.ll_content));
        statusView.setHolder(holder);
        holder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                refreshFirstPage();
            }
        });
    }

    private boolean isTouchOutsideInput(View v, MotionEvent ev) {
        // Bounds are taken from the input's parent, so the whole row counts as inside; no focus,
        // or focus on a view that is not an EditText, returns false.
        if ((v instanceof EditText)) {
            ViewGroup inputLayout = (ViewGroup) v.getParent();
            int[] l = {0, 0};
            inputLayout.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + inputLayout.getHeight(),
                    right = left + inputLayout.getWidth();
            // The comparison is strict, so a touch exactly on an edge counts as outside. Example:
            // a parent at top 1800 with height 120 spans 1800 to 1920, so a touch at y 1700 is
            // outside.
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarLightMode(this);
    }

    @Override
    public void initData2() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        statusView = (StatusView) findViewById(R.id.stateView);
        refreshLayout = findViewById(R.id.trl);
        recyclerView = findViewById(R.id.rv_comment);
        commentInput = findViewById(R.id.et_comment);
        sendButton = findViewById(R.id.tv_send_comment);
        commentLayout = findViewById(R.id.ll_comment);
    }

    @Override
    public void initListener() {
        // Must run before initRequest's first load, since loadComments and submitComment return
        // early while presenter is null.
        presenter = new HostHomePagePresenterImpl(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_host_comment;
    }

    @Override
    public void initRequest() {
        titleBar.setBackRes(R.drawable.icon_back_black);//返回键样式
        titleBar.setTitleSize(Utils.dip2px(this, 18.0F));
        titleBar.setTitleColor(Color.parseColor("#333333"));
        commentInput.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        commentInput.setEnabled(true);
        commentInput.setFocusable(true);
        commentInput.setFocusableInTouchMode(true);
        adapter = new HostCommentAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setNewData(comments);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadComments(3);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadComments(2);
            }
        });
        // headerView and videoId must be set before loadComments below, because the request needs
        // the id and the success path adds the header.
        headerView = createHeaderView();
        initStatusView();
        videoId = getIntent().getStringExtra("video_id");
        titleBar.setTitle("全部留言");
        // pageMode is still 1 here, so this is a first load with the loading view.
        loadComments(pageMode);
    }

    @Override
    public void onClick(View view) {
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (view.getId() == R.id.tv_send_comment) {
            String content = commentInput.getText().toString();
            // The trim check rejects input made only of spaces: three spaces pass the first test
            // but fail the second.
            if(TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())){
                ToastHelperUtil.showMessage("输入内容为空");
                return;
            }
            // Without a login the post is dropped, and the typed text stays in the input.
            if(!isLogin()){
                LoginManager.getInstance().loginDialog(context);
                return;
            }
            submitComment(content);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppConfigUtils.hideKeyboard(this);
    }
}
