/*
 * Shows a paged list of the topics a user follows and lets the viewer follow or unfollow each one.
 * initView3 builds the list, adapter and status view, bindData reads user_id and asks for the
 * first page, and an RxBus event with code 0x2001 also reloads it. requestTopics sets the shared
 * reqType and pageNum before requestFollowTopics sends request id 2. The presenter's callbacks
 * then read reqType to decide whether to replace the list, append to it, or undo the page step.
 * Follow toggles go out as request id 458770, and their reply updates the matching row and the
 * focus state in ContentUserRelatedListManager.
 */
package com.ralbenor.module_content.mvp.view.minepage.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.module_content.R;
import com.ralbenor.module_content.entity.TopicBean;
import com.ralbenor.module_content.manager.content.ContentUserRelatedListManager;
import com.ralbenor.module_content.mvp.adapter.TopicAttentionAdapt;
import com.ralbenor.module_content.mvp.contract.AttentionContract;
import com.ralbenor.module_content.mvp.entity.FansFollowBean;
import com.ralbenor.module_content.mvp.presenter.AttentionPresenterImpl;
import com.ralbenor.module_content.mvp.view.home.dialog.TopicDialog;
import com.ralbenor.module_content.mvp.view.home.fragment.loadmore.CommonLoadMoreView;
import com.ralbenor.module_content.mvp.view.minepage.MineTrackHelper;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.common.GlobalEnum.DataReqType;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicFragment extends BaseMvpFragment<AttentionContract.IAttentionPresenter>
        implements AttentionContract.IAttentionView {
    /**
     * The list handed to TopicAttentionAdapt; this fragment changes it and then notifies the
     * adapter itself. INIT and REFRESH replace its contents, and MORE appends to it.
     */
    List<FansFollowBean.Data> topicList = new ArrayList<>();
    RecyclerView recyclerView;
    private StatusView statusView;
    TopicAttentionAdapt topicAdapter;
    /**
     * The kind of the latest list request; the response and error handlers read it, so
     * requestTopics sets it before the request is sent.
     */
    private GlobalEnum.DataReqType reqType;
    /**
     * The 1-based page number sent as "page": INIT and REFRESH reset it to 1, MORE adds one, and a
     * failed MORE takes one back off.
     */
    private int pageNum;
    private String userId;
    private boolean hasMore = true;
    /**
     * Name of the topic whose follow button was pressed last, used only when tracking the follow
     * reply.
     */
    private String topicName;
    private int clickedPosition;

    @Override
    public void initView4() {
        presenter = new AttentionPresenterImpl(context);
    }


    @Override
    public void onReceivedEvent(RxBusEvent event) {
        // Any other event code is ignored; this one always reloads from page 1.
        if (event.code == 0x2001) {
            requestTopics(DataReqType.REFRESH);
        }
    }

    @Override
    public void bindData() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            // If there are no arguments, userId stays null and is still sent as user_id.
            userId = arguments.getString("user_id");
        }
        requestTopics(DataReqType.REFRESH);
    }

    @Override
    public void bindEvent() {

    }

    /**
     * 加载关注的话题
     */
    private void requestFollowTopics() {
        // Returns without sending while RequestMgr still holds the request stored in pageState, or
        // when the fragment has no context.
        if (RequestMgr.getInstance().contains(pageState) || context == null) {
            return;
        }
        ParamsMap params = new ParamsMap();
        params.putParams("user_id", userId);
        params.putParams("page_size", "20");
        params.putParams("page", pageNum + "");
        params.putParams("list_type", "follow_topic");
        params.putParams("token", getUserToken());
        // The returned handle is kept in pageState for the in-flight checks, and id 2 routes the
        // reply to handleFollowResponse.
        pageState = presenter.loadMineItems(2, params);
    }

    // 解析数据
    private void handleFollowResponse(RespInfo response) {
        // Three checks run in turn: no bean, no data object, and an empty list. Each stops paging
        // on MORE and shows the empty view on INIT or REFRESH, so an empty first page shows "no
        // topics" and an empty later page just ends loading.
        FansFollowBean bean = getResponseData(response);
        if (BeanUtils.isEmpty(bean) || BeanUtils.isEmpty(bean.getData())) {
            if (reqType == DataReqType.MORE) {
                hasMore = false;
                topicAdapter.loadMoreEnd();
            } else if (reqType == DataReqType.INIT || reqType == DataReqType.REFRESH) {
                statusView.showEmpty();
            }
            return;
        }
        FansFollowBean.DataBean dataBean = bean.getData();
        if (BeanUtils.isEmpty(dataBean)) {
            if (reqType == DataReqType.MORE) {
                hasMore = false;
                topicAdapter.loadMoreEnd();
            } else if (reqType == DataReqType.INIT || reqType == DataReqType.REFRESH) {
                statusView.showEmpty();
            }
            return;
        }
        if (BeanUtils.isEmpty(dataBean.getList())) {
            if (reqType == DataReqType.MORE) {
                hasMore = false;
                topicAdapter.loadMoreEnd();
                // Only the empty-list case also shows content on MORE, keeping the rows already
                // loaded visible.
                statusView.showContent();
            } else if (reqType == DataReqType.INIT || reqType == DataReqType.REFRESH) {
                statusView.showEmpty();
            }
            return;
        }
        // A non-empty page is the only place that switches paging back on.
        hasMore = true;
        switch (reqType) {
            case INIT:
            case REFRESH:
                topicList.clear();
                topicList.addAll(dataBean.getList());
                topicAdapter.notifyDataSetChanged();
                // After the list is replaced, the adapter turns load-more off when the first page
                // does not fill the RecyclerView.
                topicAdapter.disableLoadMoreIfNotFullPage();
                break;
            case MORE:
                topicList.addAll(dataBean.getList());
                topicAdapter.notifyDataSetChanged();
                break;
        }
        statusView.showContent();
        // Resets the footer so the next scroll to the bottom can fire MORE again.
        topicAdapter.loadMoreComplete();
    }

    /**
     * 展示空布局
     */
    private void showEmptyView() {
        // The empty state uses its own text, image and grey colour, and its retry button restarts
        // from INIT with page 1.
        StatusViewHolder statusViewHolder = new StatusViewHolder(getActivity(), recyclerView);
        statusView.attachHolder(statusViewHolder, false);
        statusViewHolder.setEmptyText("您还没有关注任何话题");
        statusViewHolder.setEmptyImageResource(R.drawable.topic_no_attention);
        statusViewHolder.setEmptyTextColor(ColorTools.parseColor("#999999"));
        statusViewHolder.setRetryBtnListener(() -> loadInitialTopics());
    }

    /**
     * 加载更多
     */
    private void loadMoreTopics() {
        requestTopics(DataReqType.MORE);
    }

    /**
     * 开始加载数据
     */
    private void loadInitialTopics() {
        requestTopics(DataReqType.INIT);
    }

    /**
     * Called by the refresh event, by bindData, by the empty-view retry and by the load-more
     * listener.
     */
    public void requestTopics(DataReqType reqType) {
        if (presenter == null) {
            statusView.showError();
        }
        // Once hasMore is false, MORE requests return here, while INIT and REFRESH still reload; only
        // a non-empty page sets it back to true.
        if (!hasMore && reqType == DataReqType.MORE) {
            topicAdapter.loadMoreComplete();
            return;
        }
        switch (reqType) {
            case INIT:
                this.reqType = DataReqType.INIT;
                // INIT and REFRESH differ only in the reqType they record; both start again at
                // page 1 and show the loading state.
                pageNum = 1;
                statusView.showLoading();
                break;
            case REFRESH:
                this.reqType = DataReqType.REFRESH;
                pageNum = 1;
                statusView.showLoading();
                break;
            case MORE:
                // The in-flight check comes before the increment, so a second scroll trigger while
                // page 2 is pending returns with pageNum still 2 rather than skipping to 3.
                if (RequestMgr.getInstance().contains(pageState) || context == null) {
                    return;
                }
                this.reqType = DataReqType.MORE;
                pageNum++;
                break;
        }
        // 加载数据
        requestFollowTopics();
    }


    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onCancelled(int requestId) {

    }

    @Override
    public void onResponseError(RespInfo response, int requestId) {
        // Only list request errors are handled here; errors from follow toggles change nothing.
        if (requestId != 2) {
            return;
        }
        if (reqType == DataReqType.MORE) {
            // Undoes the MORE increment. For example, if a MORE moved the page from 2 to 3 and
            // then failed, it goes back to 2, so the footer's retry asks for page 3 again.
            pageNum--;
            topicAdapter.loadMoreFail();
            return;
        }
        // A failed INIT or REFRESH replaces the list with the error state.
        statusView.showError();
    }

    @Override
    public void onResponseSuccess(RespInfo response, int requestId) {
        switch (requestId) {
            case 2:
                handleFollowResponse(response);
                break;
            // Reply to a follow or unfollow sent from the row callback below.
            case 458770:
                TopicBean topicBean = getResponseData(response);
                if (BeanUtils.isEmpty(topicBean) || BeanUtils.isEmpty(topicBean.getData()))
                    return;
                // The reply's row is found by topic id, not by the clicked position; topicName
                // holds the most recent click, and the reply is tracked with that name.
                int index = -1;
                for (int i = 0; i < topicList.size(); i++) {
                    if (TextUtils.equals(topicList.get(i).getTopic_id(), topicBean.getData().getTopic_id())) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    // Status "1" marks the row as followed; any other status marks it "0". Only
                    // that row is redrawn.
                    topicList.get(index).setFollow_status("1".equals(topicBean.getData().getStatus()) ? "1" : "0");
                    topicAdapter.notifyItemChanged(index);
                }
                // Tracked under MineContentFragment.class, with the topic name from the last
                // click.
                MineTrackHelper.trackFavourTopic(MineContentFragment.class, topicBean.getData().getUser_id(), topicBean.getData().getStatus(), topicBean.getData().getTopic_id(), topicName);
                // Records the new focus for type "2" and this topic id, true only when the status
                // is "1".
                ContentUserRelatedListManager.getInstance().setFocus("2", topicBean.getData().getTopic_id(),
                        TextUtils.equals("1", topicBean.getData().getStatus()));
                break;
            default:
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo response, int requestId) {
        // A failed list request (network error) is handled the same as onResponseError.
        if (requestId != 2) {
            return;
        }
        if (reqType == DataReqType.MORE) {
            pageNum--;
            topicAdapter.loadMoreFail();
            return;
        }
        statusView.showError();
    }

    @Override
    public void onRequestEnd(int requestId) {

    }

    @Override
    public void initView3(View view) {
        recyclerView = view.findViewById(R.id.rv_data);
        statusView = view.findViewById(R.id.dsv_status);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        topicAdapter = new TopicAttentionAdapt(topicList);
        // Binding the adapter to the RecyclerView is what lets the load-more footer and listener
        // below attach to it.
        topicAdapter.bindToRecyclerView(recyclerView);
        // 加载更多
        topicAdapter.setLoadMoreView(new CommonLoadMoreView());
        topicAdapter.setEnableLoadMore(true);
        topicAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Ignores taps when the adapter has no data; otherwise it opens the row's jump_url, if
            // there is one, through the URL interceptor.
            if (BeanUtils.isEmpty(adapter) || BeanUtils.isEmpty(adapter.getData()))
                return;
            FansFollowBean.Data followBean = (FansFollowBean.Data) adapter.getData().get(position);
            if (!BeanUtils.isEmpty(followBean.getJump_url())) {
                ActivityUrlInterceptUtils.interceptActivityUrl(followBean.getJump_url(), context);
            }
        });
        // Fires when the list is scrolled to the footer and leads to requestTopics with MORE.
        topicAdapter.setOnLoadMoreListener(() -> {
            loadMoreTopics();
        }, recyclerView);

        topicAdapter.setCallback(new TopicAttentionAdapt.onTopicAttentionCallback() {
            @Override
            public void onFollowClicked(FansFollowBean.Data data, int position) {
                // Follow actions need a login; without one, only the login dialog is shown.
                if (!isLogin()) {
                    LoginManager.getInstance().loginDialog(getActivity());
                    return;
                }
                topicName = data.getTopic_name();
                clickedPosition = position;
                // A followed topic ("1") needs confirmation in a dialog before status 0 is sent.
                // An unfollowed one ("0") sends status 1 at once, and any other value sends
                // nothing.
                if (TextUtils.equals(data.getFollow_status(), "1")) {
                    TopicDialog dialog = new TopicDialog(context, "a");
                    dialog.setOnTopicClickListener(new TopicDialog.OnTopicClickListener() {
                        @Override
                        public void onConfirm() {
                            HashMap<String, String> paramsMap = new ParamsMap();
                            // topic_id is left out of the request when the row has none.
                            if (!BeanUtils.isEmpty(data.getTopic_id())) {
                                paramsMap.put("topic_id", data.getTopic_id());
                            }
                            paramsMap.put("status", "0");
                            paramsMap.put("token", getUserToken());
                            presenter.loadStars(458770, paramsMap);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    dialog.show();

                } else if (TextUtils.equals(data.getFollow_status(), "0")) {
                    HashMap<String, String> paramsMap = new ParamsMap();
                    if (!BeanUtils.isEmpty(data.getTopic_id())) {
                        paramsMap.put("topic_id", data.getTopic_id());
                    }
                    paramsMap.put("status", "1");
                    paramsMap.put("token", getUserToken());
                    presenter.loadStars(458770, paramsMap);
                }
            }
        });
        // Attaches the empty-state holder first, then starts in the content state, so the list
        // shows until a request sets loading, empty or error.
        showEmptyView();
        statusView.showContent();
    }

    @Override
    public int getLayoutId() {
        // This layout has to contain rv_data and dsv_status, which initView3 looks up.
        return R.layout.content_fragment_attention;
    }

    @Override
    public boolean needEventBus() {
        // Returning true here is what makes onReceivedEvent receive RxBus events.
        return true;
    }
}
