/*
 * Channel tab that lists topics with paged loading, pull-to-refresh, a loading/empty/error status
 * view, and in-place voting on vote topics. newInstance stores a channel id and name, which
 * initArguments reads back. Both are used to tag the adapter's tracking and the vote-click
 * tracking. bindData shows the loading state and asks the presenter for a page. The presenter then
 * calls back appendTopicList, showTopicList, showEmptyView or showRetryView. A vote tap records
 * the row and page, requires login, and sends the params to presenter.loadVoteInfo, whose result
 * showVoteInfo writes into that row. A bus event can also update the matching vote in every row.
 */
package com.ralbenor.module_content.mvp.view.home.fragment.item;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.module_content.R;
import com.ralbenor.module_content.entity.ContentTopicBean;
import com.ralbenor.module_content.entity.VoteInfo;
import com.ralbenor.module_content.mvp.adapter.ContentTopicAdapter;
import com.ralbenor.module_content.mvp.contract.ContentTopicContract;
import com.ralbenor.module_content.mvp.model.ContentVoteTrackerHelper;
import com.ralbenor.module_content.mvp.presenter.ContentTopicListPresenter;
import com.ralbenor.module_content.widght.view.status.pre.ContentHomeStatusViewHolder2;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment2;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout;
import com.ralbenor.platformsdk.ui.base.view.refreshView.head.ZljRotateCircleRefreshHeader;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.LoginManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContentTopicListFragment extends BaseMvpFragment2<ContentTopicContract.IContentTopicPresenter>
        implements ContentTopicContract.IContentTopicView {

    private RecyclerView recyclerView;

    private ZljRefreshLayout refreshLayout;

    private ContentTopicAdapter adapter;
    private String channelId;
    private String channelName;
    /**
     * -1 means no vote item has been tapped yet. showVoteInfo then skips the list update.
     */
    private int clickedPosition = -1;
    /**
     * Page number reported by the adapter on the last vote tap, kept only for tracking.
     */
    private int pageIndex;
    private ContentHomeStatusViewHolder2 statusHolder;
    private StatusView statusView;
    public static ContentTopicListFragment newInstance(String channelId, String channelName) {
        ContentTopicListFragment fragment = new ContentTopicListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        bundle.putString("channelName", channelName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initArguments(@NonNull Bundle arguments) {
        super.initArguments(arguments);
        channelId = arguments.getString("channelId");
        channelName = arguments.getString("channelName");
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // statusHolder is only assigned in initStatusView, called from initView3, so initView3
        // must run before bindEvent. The retry button is handled by the presenter.
        statusHolder.setRetryBtnListener(presenter);
        // The presenter loads further pages when the adapter reaches the end of recyclerView.
        adapter.setOnLoadMoreListener(presenter, recyclerView);
        adapter.setOnItemClickListener(presenter);
    }

    @Override
    public void showTopicList(@NonNull List<ContentTopicBean.ContentTopic> topics) {
        // addData appends after the current rows, unlike appendTopicList, which replaces them.
        adapter.addData(topics);

    }

    @Override
    public void showLoadMoreEnd() {
        // Only stops the pull-to-refresh header. The null guard covers a call before initView3 has
        // found the layout.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void appendTopicList(@NonNull List<ContentTopicBean.ContentTopic> topics) {
        // When the check fails, the empty state is shown and the adapter keeps its old rows.
        if (BeanUtils.isNotAllEmpty(topics)) {
            statusView.showContent();
            adapter.setCheckIndex(0);//每次加载都默认选中0
            adapter.setNewData(topics);
        } else {
            statusView.showEmpty();
        }
    }

    /** The tab's requests are handled by its presenter's own observers: no view callbacks. */
    @Override
    public void onRequestStart(int reqTag) {
    }

    @Override
    public void onResponseError(RespInfo resp, int reqTag) {
    }

    @Override
    public void onResponseSuccess(RespInfo resp, int reqTag) {
    }

    @Override
    public void onMergedSuccess(RespInfo resp, int reqTag) {
    }

    @Override
    public void onCancelled(int reqTag) {
    }

    @Override
    public void onRequestEnd(int reqTag) {
    }

    @Override
    public void hideRefreshing() {
        // Ends the adapter's load-more footer, not the pull-to-refresh header; showLoadMoreEnd
        // handles that one.
        adapter.loadMoreComplete();
    }

    @Override
    public void initView3(View view) {
        super.initView3(view);
        statusView = view.findViewById(R.id.statusView);
        refreshLayout = view.findViewById(R.id.zljRefreshLayout);
        recyclerView = findViewById2(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is only created here, so setEnableLoadMore, hideRefreshing and bindEvent all
        // depend on initView3 having run.
        adapter = new ContentTopicAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setTrackIds(channelName, channelId);
        adapter.setClickListener(new ContentTopicAdapter.ContentTopicClickListener() {
            @Override
            public void onItemClick(HashMap<String, String> params, int position, int page) {
                //点击了投票列表中的item
                clickedPosition = position;
                pageIndex = page;
                if (presenter != null) {
                    // user_id is added before the login check. A logged-out user is sent to login
                    // and no request goes out, so the tap has to be repeated afterwards.
                    params.put("user_id", getUserId());
                    if (!isLogin()) {
                        LoginManager.getInstance().loginNormal(context);
                        return;
                    }
                    params.put("token", getUserToken());
                    presenter.loadVoteInfo(params);
                }
            }
        });
        // initStatusView hands refreshLayout to the status holder, so refreshLayout must already
        // be found above, and both must exist before initRefreshLayout.
        initStatusView();
        initRefreshLayout();
    }

    @Override
    public void initView4() {
        presenter = new ContentTopicListPresenter(context);
    }

    @Override
    public boolean needEventBus() {
        // Returning true registers the fragment for bus events, delivered to onReceivedEvent.
        return true;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        // Only events with this code and a VoteInfo payload are handled; all others are ignored.
        if (event.code == 163851) {
            if (event.data instanceof VoteInfo) {
                updateVote((VoteInfo) event.data);
            }
        }
    }

    /**
     * Unlike showVoteInfo, this scans every row of item_type 2 and does not stop after the first
     * matching row. So each topic holding the vote gets the new data, and the check index ends at
     * the last match found. Example: if the vote is at index 1 in the topic at row 3, list[1] is
     * replaced, setCheckIndex(1) is called and row 3 is redrawn.
     */
    private void updateVote(VoteInfo voteInfo) {
        if (null == adapter) {
            return;
        }
        List<ContentTopicBean.ContentTopic> dataList = adapter.getData();//获取所有数据
        if (null == dataList) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            ContentTopicBean.ContentTopic topic = dataList.get(i);
            if (topic == null) continue;
            if (topic.getItem_type() == 2) {
                List<ContentTopicBean.VoteBean> list = topic.getVote_list();
                ContentTopicBean.VoteBean newVoteBean = null;
                // j is declared outside the loop so that after the break it still holds the
                // matched index for the replacement below.
                int j = 0;
                for (; j < list.size(); j++) {
                    ContentTopicBean.VoteBean voteBean = list.get(j);
                    if (voteBean == null) continue;
                    if (TextUtils.equals(voteInfo.getVote_id(), voteBean.getVote_id())) {
                        // The JSON round trip turns VoteInfo into a VoteBean by field name. The
                        // two jump URLs are then copied from the old bean so the replacement keeps
                        // them.
                        newVoteBean = JsonUtils.fromJson(JsonUtils.toJson(voteInfo), ContentTopicBean.VoteBean.class);
                        newVoteBean.setMore_jump_url(voteBean.getMore_jump_url());
                        newVoteBean.setJump_detail_url(voteBean.getJump_detail_url());
                        break;
                    }
                }
                if (newVoteBean != null) {//更新列表数据，刷新列表
                    // Removing and re-adding at j keeps the vote in the same slot.
                    list.remove(j);
                    list.add(j, newVoteBean);
                    adapter.setCheckIndex(j);
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        adapter.setEnableLoadMore(enable);
    }

    @Override
    public void showEmptyView() {
        statusView.showEmpty();
    }

    @Override
    public void bindData() {
        super.bindData();
        // The loading state stays until a presenter callback switches it to content, empty or
        // error.
        statusView.showLoading();
        if (presenter != null) {
            presenter.loadNextPage();
        }
    }

    private void initRefreshLayout() {
        ZljRotateCircleRefreshHeader header = new ZljRotateCircleRefreshHeader(context);
        refreshLayout.setRefreshHeader(header);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null) {
                    // Pull-to-refresh calls the same loadNextPage as the first load. The header is
                    // stopped later by showLoadMoreEnd.
                    presenter.loadNextPage();
                }
            }
        });
    }

    private void initStatusView() {
        // The holder is built around refreshLayout, so the status view manages the area holding
        // the list.
        statusHolder = new ContentHomeStatusViewHolder2(context, refreshLayout);
        statusView.attachHolder(statusHolder, false);
        // The error view gets a transparent background, so whatever is behind the tab shows
        // through.
        statusView.getHolder().errorView.setBackgroundColor(Color.TRANSPARENT);
        statusHolder.setEmptyImageResource(R.drawable.content_empty_bg);
        statusHolder.setEmptyText("\u5929\u554a\u565c~\u6ca1\u6709\u5185\u5bb9\u54e6~");

    }

    @Override
    public void showRetryView() {
        // Shows the error state, whose retry button was routed to the presenter in bindEvent.
        statusView.showError();
    }

    @Override
    public void showVoteInfo(VoteInfo voteInfo) {
        // Only the row tapped last is updated. containIndex guards against that position no longer
        // existing in the adapter's list. This path also keeps the old bean's two button labels,
        // which updateVote does not.
        if (clickedPosition != -1 && null != adapter) {
            List<ContentTopicBean.ContentTopic> dataList = adapter.getData();
            if (BeanUtils.containIndex(dataList, clickedPosition)) {
                ContentTopicBean.ContentTopic topicBean = dataList.get(clickedPosition);
                if (null != topicBean) {
                    List<ContentTopicBean.VoteBean> list = topicBean.getVote_list();
                    ContentTopicBean.VoteBean newVoteBean = null;
                    // The default 0 is never used, because the replacement only happens once a
                    // match has set targetIndex.
                    int targetIndex = 0;
                    for (int i = 0; i < list.size(); i++) {
                        ContentTopicBean.VoteBean voteBean = list.get(i);
                        if (voteBean == null) continue;
                        if (TextUtils.equals(voteInfo.getVote_id(), voteBean.getVote_id())) {
                            newVoteBean = JsonUtils.fromJson(JsonUtils.toJson(voteInfo), ContentTopicBean.VoteBean.class);
                            newVoteBean.setMore_jump_url(voteBean.getMore_jump_url());
                            newVoteBean.setJump_detail_url(voteBean.getJump_detail_url());
                            newVoteBean.setOpposing_button(voteBean.getOpposing_button());
                            newVoteBean.setPositive_button(voteBean.getPositive_button());
                            targetIndex = i;
                            break;
                        }
                    }
                    if (newVoteBean != null) {
                    // Tracks the label of the side chosen: support "1" picks the positive label,
                    // any other value the opposing one. The page is sent as pageIndex plus one;
                    // for example, page 2 is sent as "3".
                    ContentVoteTrackerHelper.trackVoteClick(TextUtils.equals("1",newVoteBean.getSupport())?newVoteBean.getPositive_button():newVoteBean.getOpposing_button(),
                            pageIndex+1+"", newVoteBean.getVote_id(),
                            newVoteBean.getVote_title(), channelId, channelName,null,null);
                    list.remove(targetIndex);
                    list.add(targetIndex, newVoteBean);
                    //重置选中的位置
                    adapter.setCheckIndex(targetIndex);
                    adapter.notifyItemChanged(clickedPosition);
                    }
                }
            }
        }
        // Navigation runs whenever the response carries a detail URL, even if no row was updated.
        // It uses the response's URL, not the stored bean's.
        if (voteInfo.getJump_detail_url() != null) {
            ActivityUrlInterceptUtils.interceptActivityUrl(voteInfo.getJump_detail_url(), context);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_fragment_content_topic_list;
    }
}
