/*
 * Shows the user's feedback history as a paged list with pull-to-refresh and automatic load-more.
 * A pull-down calls refresh(), which resets to page 1 and marks the next result as a replacement;
 * a load-more calls loadMore(), which moves to the next page and appends. Both set page, loadMode
 * and refreshing before requestFeedbackList() sends request code 139365, and the presenter's
 * callbacks read those fields to end the matching indicator, roll the page back or clear the list.
 * Closing the screen may first open the main page, depending on an intent extra.
 */
package com.ralbenor.hdphone.mvp.view.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.personal.FeedbackListContract;
import com.ralbenor.hdphone.mvp.entity.personal.FeedbackListBean;
import com.ralbenor.hdphone.mvp.presenter.personal.FeedbackListPresenterImpl;
import com.ralbenor.hdphone.mvp.view.personal.adapter.FeedbackHistoryAdapter;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MainPageUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/setting/feedback/list")
public class FeedbackListActivity extends BaseMvpActivity<FeedbackListPresenterImpl> implements FeedbackListContract
        .FeedbackListView {

    private TitleBar titleBar;
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * The same list instance is handed to the adapter, so it is only changed in place, and each
     * change must be followed by a notify call for the RecyclerView to show it.
     */
    private List<FeedbackListBean.ItemBean> items = new ArrayList<>();
    private FeedbackHistoryAdapter adapter;

    /**
     * One-based page number sent with each request; refresh() resets it to 1 and loadMore() raises
     * it.
     */
    private int page = 1;
    // 0: refresh, 1: load more
    private int loadMode = 0;
    /**
     * refreshing tells onResponseSuccess whether to drop the old items first; hasMore starts
     * false, so no load-more request is sent until a page has returned at least one item.
     */
    private boolean refreshing, hasMore;
    /**
     * Both launch flags are intent extras compared with the string "true" in finish().
     */
    private String needLaunchMineFragment;
    private String needLaunchSelfServices;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_list;
    }

    @Override
    public void initView2() {
        StatusBarUtils.initStatusBar(this);
    }

    @Override
    public void initData2() {
        titleBar = (TitleBar) findView(R.id.title_bar);
        refreshLayout = (TwinklingRefreshLayout) findView(R.id.trl_refresh);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
    }

    @Override
    public void initListener() {
        // requestFeedbackList() calls this presenter, so no request may be sent before this
        // assignment.
        presenter = new FeedbackListPresenterImpl(this);
    }

    @Override
    public void initRequest() {

        Intent intent = getIntent();
        if (intent != null) {
            needLaunchMineFragment = intent.getStringExtra("needLaunchMineFragment");
            needLaunchSelfServices = intent.getStringExtra("needLaunchSelfServicesActivity");
        }

        // Uses titleBar found in initData2(), so this method relies on running after it.
        titleBar.setTitle(getString(R.string.feedback_history_title));
        titleBar.setTitleSize(getResources().getDimension(R.dimen.text_size_18));
        titleBar.setTitleColor(ContextCompat.getColor(context, R.color.text_color));
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            @Override
            public void onTitleItemClick(TitleBar.ClickType clickType) {
                switch (clickType) {
                    case BACK:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

        refreshLayout.setAutoLoadMore(true);
        refreshLayout.startRefresh();
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadMore();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        this.adapter = new FeedbackHistoryAdapter(R.layout.item_history_feedback_list, items);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void refresh() {
        loadMode = 0;
        refreshing = true;
        page = 1;
        requestFeedbackList();
    }

    private void loadMore() {
        // A short first page ends load-more at once: with 2 items loaded, no further page is asked
        // for.
        if (items.size() < 3) {
            refreshLayout.finishLoadmore();
            return;
        }

        // hasMore is false after an empty page or a response without list data.
        if (!hasMore) {
            refreshLayout.finishLoadmore();
            return;
        }

        loadMode = 1;
        refreshing = false;
        // The page goes up before the request is sent; the failure callbacks put it back if the
        // request fails.
        page++;
        requestFeedbackList();
    }

    public void requestFeedbackList() {
        // Without a login nothing is sent, so the refresh indicator is ended here.
        if (!isLogin()) {
            Logger2.log(className, "the user is not login");
            if (loadMode == 1) {
                refreshLayout.finishLoadmore();
            } else {
                refreshLayout.finishRefreshing();
            }
            return;
        }

        HashMap<String, String> paramsMap = new HashMap<>();
        // After two successful load-mores the page sent is "3".
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("token", getUserToken());
        // The callbacks below pick out this request by the same code 139365.
        presenter.loadFeedbackList(paramsMap, 139365);
    }

    @Override
    public void onRequestStart(int requestCode) {
        Logger2.log(className, "onFinish-->" + requestCode);
        // Ends whichever indicator loadMode says is running; a refresh needs no page rollback
        // because its page is always 1.
        switch (loadMode) {
            case 0:
                refreshLayout.finishRefreshing();
                break;
            case 1:
                refreshLayout.finishLoadmore();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestEnd(int requestCode) {
        Logger2.log(className, "onNetworkUnreachable-->" + requestCode);
        // Undoes the increment done in loadMore(), so page 3 goes back to 2 and the next load-more
        // asks for page 3 again.
        if (requestCode == 139365 && loadMode == 1) {
            page--;
        }
    }

    @Override
    public void onCancelled(int requestCode) {
        // Only logs; the page is not rolled back here.
        Logger2.log(className, "onCancel-->" + requestCode);
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestCode) {
        Logger2.log(className, "onFailed-->" + requestCode);
        // Same rollback as in onRequestEnd, for an error response during load-more.
        if (requestCode == 139365 && loadMode == 1) {
            page--;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestCode) {
        Logger2.log(className, "onError-->" + requestCode);
        // Same rollback again for this callback during load-more.
        if (requestCode == 139365 && loadMode == 1) {
            page--;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        Logger2.log(className, "onSuccess-->" + requestCode);

        switch (requestCode) {
            case 139365:
                FeedbackListBean bean = (FeedbackListBean) parseResponseData(respInfo);
                // Any missing level of the nested data counts as no more pages, and the current
                // list is kept.
                if (bean != null && bean.getData() != null && bean.getData().getData() != null) {
                    // A refresh result replaces the list, so old items are cleared before the new
                    // page is appended.
                    if (this.refreshing) {
                        //清空数据
                        items.clear();
                        adapter.notifyDataSetChanged();
                    }
                    List<FeedbackListBean.ItemBean> itemBeans = bean.getData().getData();
                    // Any non-empty page keeps load-more going even if it is short; only an empty
                    // page ends it.
                    if (itemBeans.size() > 0) {
                        hasMore = true;

                        items.addAll(itemBeans);
                        // Start index is the old size: with 10 items and 5 new ones, size is 15,
                        // so rows 10 to 14 are reported as inserted.
                        adapter.notifyItemRangeInserted(items.size() - itemBeans.size(), itemBeans.size());
                    } else {
                        hasMore = false;
                    }
                } else {
                    hasMore = false;
                }
                break;
        }
    }

    @Override
    public void finish() {
        // Every finish path, including the back button, opens the main page first when the extra
        // is "true".
        if (TextUtils.equals(needLaunchMineFragment, "true")){

            /** 跳转"我的"fragment页面. */
            launchMineFragment();
        } else if (TextUtils.equals(needLaunchSelfServices, "true")) {
            // nothing is launched for the self-services flag
        }

        super.finish();
    }

    private void launchMineFragment() {
        Bundle bundle = new Bundle();
        // Passed to the main page in the launch bundle under "isCheckMy".
        bundle.putBoolean("isCheckMy", true);
        MainPageUtils.launchMainPage(context, bundle);
    }
}
