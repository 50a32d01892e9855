/*
 * Shows the signed-in user's comment history as a paged list with pull-to-refresh and load-more.
 * The refresh layout's callbacks go to refreshData and loadMore, which record the mode in loadMode
 * and ask the presenter for a page under request code 12303. Results arrive in onResponseSuccess,
 * which replaces or appends rows. The success, error, end and merged callbacks each stop the
 * matching spinner through finishLoading. page, hasMorePage and loadMode form the shared paging
 * state, and the status view switches among normal, empty, not-logged-in and no-network states.
 */
package com.ralbenor.hdphone.mvp.view.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.personal.PersonalContract;
import com.ralbenor.hdphone.mvp.entity.personal.CommentListBean;
import com.ralbenor.hdphone.mvp.presenter.personal.PersonalPresenterImpl;
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateNewDetailActivity;
import com.ralbenor.hdphone.mvp.view.personal.adapter.CommentListAdapter;
import com.ralbenor.module_lease.widget.DataStatusView;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.LoginManager;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史评论页界面
 */
@NBSInstrumented
public class CommentsListActivity extends BaseMvpActivity<PersonalPresenterImpl> implements TitleBar.OnTitleClickListener
        , PersonalContract.PersonalView, DataStatusView.ICallback, CommentListAdapter.ICallback {

    private TwinklingRefreshLayout refreshLayout;
    private TitleBar titleBar;

    private RecyclerView recyclerView;


    /**
     * The same list instance is handed to the adapter in initRequest and afterwards only mutated
     * in place. The notify calls in onResponseSuccess rely on the adapter reading from it.
     */
    private List<CommentListBean.DataBean> comments;
    private CommentListAdapter adapter;
    private DataStatusView statusView;

    /**
     * Page numbers start at 1; refresh resets to 1 and load-more adds one when the next page arrives.
     */
    private int page = 1;

    /**
     * Set from each response's has_more_page flag, where "1" means true. It is false until the
     * first page arrives, so a load-more before then only stops the spinner.
     */
    private boolean hasMorePage;

    // 2: 加载更多, 3: 下拉刷新
    private int loadMode = 1;

    /**
     * Stops the spinner that matches the last request sent. The starting mode 1 matches neither
     * case, so nothing is stopped before refreshData or loadMore sets the mode.
     */
    private void finishLoading() {
        switch (loadMode) {
            case 2:
                refreshLayout.finishLoadmore();
                break;
            case 3:
                refreshLayout.finishRefreshing();
                break;
        }
    }

    /**
     * Every early exit stops the load-more spinner itself, because no request is sent and so no
     * response callback will call finishLoading.
     */
    private void loadMore() {
        if (!UserInfoHelper.checkIsLogin()) {
            statusView.setStatus(DataStatusView.Status.NOT_LOGIN);
            refreshLayout.finishLoadmore();
            return;
        }

        if (!hasMorePage) {
            refreshLayout.finishLoadmore();
            return;
        }

        loadMode = 2;
        // The next page is requested and the counter advances only when it arrives, so after a
        // failure the next load-more asks for the same page again.
        presenter.requestCommentList(getUserToken(), String.valueOf(page + 1),
                12303);
    }

    /**
     * page is reset to 1 before the request goes out. After a refresh, even a failed one, the next
     * load-more therefore asks for page 2.
     */
    private void refreshData() {
        if (!UserInfoHelper.checkIsLogin()) {
            statusView.setStatus(DataStatusView.Status.NOT_LOGIN);
            refreshLayout.finishRefreshing();
            return;
        }

        loadMode = 3;
        page = 1;
        presenter.requestCommentList(getUserToken(), String.valueOf(page),
                12303);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    public void initView2() {
        titleBar = findViewById(R.id.tb_title);
        recyclerView = findViewById(R.id.rv_data);

        titleBar.setOnTitleClickListener(this);

        refreshLayout = findViewById(R.id.trl_refresh);
        statusView = findViewById(R.id.ev_error);
        statusView.setCallback(this);
        statusView.setEmptyResId(R.drawable.bg_default_comment);
        statusView.setEmptyTips("暂时还没有评论记录哦~");
        statusView.setmNotLoginTips("登录后才可以看到评论哦~");
        statusView.setContentView(refreshLayout);
    }

    @Override
    public void initListener() {
        // The presenter is created here, so refreshData and loadMore can only send requests after
        // this has run.
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {
        switch (clickType) {
            case BACK:
                finish();
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo info, int requestCode) {
        switch (requestCode) {
            case 12303:
                // Only request code 12303 is handled, the code both refreshData and loadMore send.
                // Which branch runs depends on the loadMode recorded when that request was sent.
                CommentListBean listBean = (CommentListBean) info.getData();
                switch (loadMode) {
                    case 2:
                        hasMorePage = "1".equals(listBean.getHas_more_page());
                        page += 1;
                        comments.addAll(listBean.getData());
                        // The inserted range starts at the old size. For example, 10 rows plus 8
                        // new ones makes size 18, so positions 10 through 17 are announced.
                        adapter.notifyItemRangeInserted(comments.size() - listBean.getData().size(), listBean.getData().size());
                        break;
                    case 3:
                        hasMorePage = "1".equals(listBean.getHas_more_page());
                        // A refresh replaces every row, so the adapter is fully reset. The status
                        // view then shows EMPTY or NORMAL depending on the new content.
                        comments.clear();
                        comments.addAll(listBean.getData());
                        if (BeanUtils.isEmpty(comments)) {
                            statusView.setStatus(DataStatusView.Status.EMPTY);
                        } else {
                            statusView.setStatus(DataStatusView.Status.NORMAL);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
                break;
        }
        // Runs for any request code and stops whichever spinner loadMode names.
        finishLoading();
    }

    @Override
    public void onResponseError(RespInfo info, int requestCode) {
        // Rows already shown are kept on error. The empty state appears only when nothing has been
        // loaded.
        if (BeanUtils.isEmpty(comments)) {
            statusView.setStatus(DataStatusView.Status.EMPTY);
        }

        finishLoading();
    }

    @Override
    public void onRequestEnd(int requestCode) {
        // With no rows the whole page switches to the no-network state. With rows already shown,
        // only a toast appears, so the rows stay visible.
        if (BeanUtils.isEmpty(comments)) {
            statusView.setStatus(DataStatusView.Status.NO_NETWORK);
        } else {
            showToastById(R.string.network_unreachable);
        }

        finishLoading();
    }

    @Override
    public void onMergedSuccess(RespInfo info, int requestCode) {
        if (BeanUtils.isEmpty(comments)) {
            statusView.setStatus(DataStatusView.Status.EMPTY);
        }

        finishLoading();
    }

    @Override
    public void onRetryClick() {
        // When logged in, retry starts a pull-to-refresh. Otherwise it opens the login dialog with
        // request code 1, which onActivityResult checks for.
        if (UserInfoHelper.checkIsLogin()) {
            refreshLayout.startRefresh();
        } else {
            LoginManager.getInstance().loginDialogWithCode((Activity) context, 1);
        }
    }

    @Override
    public void onReviewClick(String reviewId, int position) {
        Bundle bundle = new Bundle();
        // The review id travels to the detail screen under the key "extra_review_id".
        bundle.putString("extra_review_id", reviewId);
        startActivitySafely(EvaluateNewDetailActivity.class, bundle);
    }

    @Override
    public void onCancelled(int requestID) {

    }

    @Override
    public void onRequestStart(int requestID) {

    }

    @Override
    public void initRequest() {
        // Builds the list, adapter and divider, then starts the first refresh. It uses
        // recyclerView and refreshLayout, so initView2 must already have found them.
        comments = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new CommentListAdapter(R.layout.layout_evaluate_comments_list_item, comments);
        adapter.setCallback(this);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable dr = ContextCompat.getDrawable(this, R.drawable.shape_item_divier);
        // The custom divider drawable is applied only when it resolves; otherwise the decoration
        // keeps its default.
        if (dr != null) {
            divider.setDrawable(dr);
        }
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);

        // With auto load-more the layout fires onLoadMore when the list is scrolled to its end,
        // without a pull gesture.
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.startRefresh();
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    @Override
    public void initData2() {
        StatusBarUtils.applyStatusBar(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the login dialog opened in onRetryClick. Only result code 2
        // starts a refresh and sets the status view back to NORMAL.
        if (requestCode == 1 && resultCode == 2) {
            refreshLayout.startRefresh();
            statusView.setStatus(DataStatusView.Status.NORMAL);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the traced span covers the base class setup as
        // well.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Each lifecycle override wraps its super call in the agent's begin and end hooks, so the
        // measured time includes the base class work.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
