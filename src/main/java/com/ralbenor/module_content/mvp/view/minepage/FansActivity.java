/*
 * Shows a paged list of the fans of the user whose id comes in the intent's "user_id" extra, and
 * lets the viewer follow or unfollow each one. loadData sets the request type and page, loadFans
 * sends the page request under code 2, and handleFansResponse either fills or appends to dataList
 * or switches the status view to empty. Follow taps go through toggleAttention under code 458770.
 * Its success handler records the new focus state and posts an attention event, and bus event
 * 163842 rewrites the matching row's follow status. requestType and page must stay paired, because
 * the response and failure handlers read them to decide what to do.
 */
package com.ralbenor.module_content.mvp.view.minepage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.manager.content.ContentUserRelatedListManager;
import com.ralbenor.module_content.mvp.adapter.FansAdapt;
import com.ralbenor.module_content.mvp.contract.AttentionContract;
import com.ralbenor.module_content.mvp.entity.AttentionBean;
import com.ralbenor.module_content.mvp.entity.AttentionDataBean;
import com.ralbenor.module_content.mvp.entity.FansFollowBean;
import com.ralbenor.module_content.mvp.presenter.AttentionPresenterImpl;
import com.ralbenor.module_content.mvp.view.home.dialog.AttentDialog;
import com.ralbenor.module_content.mvp.view.home.fragment.loadmore.CommonLoadMoreView;
import com.ralbenor.module_content.mvp.view.minepage.fragment.MineContentFragment;
import com.ralbenor.module_content.utils.ContentUtils;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ToastHelperUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FansActivity extends BaseMvpActivity<AttentionContract.IAttentionPresenter> implements AttentionContract.IAttentionView {
    private ImageView backView;
    private FansAdapt adapter;
    private RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter at construction; it is only cleared and refilled in
     * place, never reassigned.
     */
    private List<FansFollowBean.Data> dataList = new ArrayList();
    private StatusView statusView;
    /**
     * Type of the latest page request. The response and failure callbacks carry only the code 2,
     * so they read this to choose between appending, replacing, the empty view and the error view.
     */
    private GlobalEnum.DataReqType requestType;
    /**
     * One-based page number sent with the request. INIT and REFRESH reset it to 1, MORE adds one
     * before sending, and a failed MORE takes that one back.
     */
    private int page;
    private String userId;
    /**
     * Cleared when a MORE page comes back empty and set again by any non-empty page; while false,
     * MORE calls stop at loadMoreComplete without a request.
     */
    private boolean hasMore = true;
    /**
     * Adapter index of the row whose follow button was tapped last. The follow result event finds
     * the row to update by its focus user id.
     */
    private int position;
    private String nickName;
    /** The id of the fan page request in flight, as loadFans sent it. */
    private int requestId;

    @Override
    public int getLayoutId() {
        return R.layout.content_activity_fans;
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorRes(this, R.color.white);
    }

    @Override
    public void initListener() {
        presenter = new AttentionPresenterImpl(context);
    }

    @Override
    public void initData2() {
        backView = findViewById(R.id.fans_back);
        statusView = findViewById(R.id.dsv_status);

        recyclerView = findViewById(R.id.fans_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FansAdapt(dataList, getUserId2());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setLoadMoreView(new CommonLoadMoreView());
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(() -> loadNextPage(), recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards the indexed lookup below against an empty data list; a row without a jump
                // URL does nothing on tap.
                if (BeanUtils.isEmpty(adapter) || BeanUtils.isEmpty(adapter.getData())) {
                    return;
                }
                FansFollowBean.Data data = (FansFollowBean.Data) adapter.getData().get(position);
                if (!BeanUtils.isEmpty(data.getJump_url())){
                    ActivityUrlInterceptUtils.interceptActivityUrl(data.getJump_url(), context);
                }
            }
        });

        adapter.setCallBack(new FansAdapt.FansCallBack() {
            @Override
            public void onFollowClick(View view, FansFollowBean.Data data, int position) {
                // Following needs a login: without one, a login dialog opens and nothing is sent.
                if (!isLogin()) {
                    LoginManager.getInstance().loginDialog(FansActivity.this);
                    return;
                }
                // nickName and position are kept from the tap; the tracking call on the follow
                // result reads nickName.
                nickName = data.getNick_name();
                FansActivity.this.position = position;
                // Status "1" or "2" is treated as already followed (the bus event sets "2" for a
                // mutual follow), so the tap asks to unfollow; "0" asks to follow. Any other
                // status does nothing.
                if (TextUtils.equals(data.getFollow_status(), "1") || TextUtils.equals(data.getFollow_status(), "2")) {
                    toggleAttention(true, data.getUser_id());
                } else if (TextUtils.equals(data.getFollow_status(), "0")) {
                    toggleAttention(false, data.getUser_id());
                }
            }
        });

        bindClickById(R.id.fans_back, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });

        // Attaches the empty and error holder to the list before any load; its retry button
        // reloads page 1 as INIT.
        showEmptyView();
    }

    @Override
    public void initRequest() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, userId stays null. The first load uses REFRESH, which resets to
            // page 1 and shows loading just as INIT does.
            userId = intent.getStringExtra("user_id");
        }
        loadData(GlobalEnum.DataReqType.REFRESH);
    }

    private void showEmptyView() {
        StatusViewHolder emptyViewHolder = new StatusViewHolder(this, recyclerView);
        statusView.attachHolder(emptyViewHolder, false);
        emptyViewHolder.setEmptyText("您还没有被粉丝关注哦");
        emptyViewHolder.setEmptyImageResource(R.drawable.fans_no_people);
        emptyViewHolder.setEmptyTextColor(ColorTools.parseColor("#999999"));
        emptyViewHolder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                loadData(GlobalEnum.DataReqType.INIT);
            }
        });
    }

    private void loadNextPage() {
        loadData(GlobalEnum.DataReqType.MORE);
    }

    private void loadFans() {
        // Sends nothing while the last request id is still registered with RequestMgr, so this
        // screen keeps at most one page request in flight.
        if (RequestMgr.getInstance().contains(requestId) || context == null) {
            return;
        }
        ParamsMap params = new ParamsMap();
        params.putParams("user_id", userId);//要请求的用户id
        // The page size is fixed at 20 rows.
        params.putParams("page_size", "20");
        params.putParams("page", page + "");
        params.putParams("list_type", "fans");//关注列表or粉丝列表
        // The token is added only for a logged-in viewer; the list is still requested without it.
        if (isLogin()) {
            params.putParams("token", getUserToken());
        }
        // The returned id is kept for the RequestMgr checks, while the response callbacks test the
        // code 2 passed here.
        requestId = presenter.loadFans(2, params);
    }

    public void loadData(GlobalEnum.DataReqType type) {
        if (presenter == null) {
            statusView.showError();
        }
        // This check only applies to MORE. Once a MORE request has come back empty, further
        // load-more calls only complete load-more, while REFRESH and INIT still reload page 1.
        if (!hasMore && type == GlobalEnum.DataReqType.MORE) {
            adapter.loadMoreComplete();
            return;
        }
        // A page 1 request still on its way stands for this one; a next page still on its way gives
        // way to page 1.
        if (type != GlobalEnum.DataReqType.MORE && RequestMgr.getInstance().contains(requestId)) {
            if (requestType != GlobalEnum.DataReqType.MORE) {
                return;
            }
            RequestMgr.getInstance().cancel(requestId);
        }
        // Example: after two loaded pages page is 2; MORE sends page 3, while INIT or REFRESH send
        // page 1 and show the loading view.
        switch (type) {
            case INIT:
                requestType = GlobalEnum.DataReqType.INIT;
                page = 1;
                statusView.showLoading();
                break;
            case MORE:
                requestType = GlobalEnum.DataReqType.MORE;
                ++page;
                break;
            case REFRESH:
                requestType = GlobalEnum.DataReqType.REFRESH;
                page = 1;
                statusView.showLoading();
                break;
        }
        loadFans();
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        switch (event.code) {
            case 8193:// 刷新用户内容列表
                loadData(GlobalEnum.DataReqType.REFRESH);
                break;
            case 163842://关注/取消关注回调
                AttentionDataBean data = (AttentionDataBean) event.data;
                if (BeanUtils.isEmpty(data)) {
                    return;
                }
                // Takes the first row whose user id matches the event's focus user id; events for
                // users not in this list are ignored.
                int index = -1;
                for (int i = 0; i < dataList.size(); i++) {
                    if (TextUtils.equals(dataList.get(i).getUser_id(), data.getFocus_user_id())) {
                        index = i;
                        break;
                    }
                }
                if (index < 0) {
                    return;
                }
                if ("1".equals(data.getStatus())) {
                    // index is the row whose user id matches the event's focus user id.
                    dataList.get(index).setFollow_status("1");
                } else {
                    dataList.get(index).setFollow_status("0");
                }
                // A mutual follow overrides the status just set and marks the row "2"; only that
                // row is redrawn.
                if (!BeanUtils.isEmpty(data.getIs_each_other()) && TextUtils.equals(data.getIs_each_other(), "1")) {
                    dataList.get(index).setFollow_status("2");
                }
                adapter.notifyItemChanged(index);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onResponseSuccess(RespInfo resp, int requestId) {
        // 2: fans list page, 458770: follow / unfollow result
        if (requestId == 2) {
            handleFansResponse(resp);
        } else if (requestId == 458770) {
            // A response without data shows no toast and changes no state.
            AttentionBean bean = parseResponseData(resp);
            if (bean != null && bean.getData() != null) {
                ToastHelperUtil.showMessage("操作成功");
                AttentionDataBean data = bean.getData();
                String focusUserId = data.getFocus_user_id();
                data.getStatus();
                // Records the new followed flag in ContentUserRelatedListManager under type "1",
                // where status "1" counts as followed.
                ContentUserRelatedListManager.getInstance().setFocus("1", bean.getData().getFocus_user_id(),
                        TextUtils.equals("1", bean.getData().getStatus()));
                // Status "1" is tracked as a follow and anything else as an unfollow. The tracking
                // call reports the page owner's userId, the fan's id and the nickName saved at tap
                // time.
                String action = TextUtils.equals("1", bean.getData().getStatus()) ? "关注" : "取消关注";
                MineTrackHelper.trackAuthorFavour(MineContentFragment.class, userId, action, focusUserId, nickName, "10215.3");
                ContentUtils.postAttentionEvent(data, instanceId);
            }
        }
    }

    private void handleFansResponse(RespInfo resp) {
        // Missing bean, missing data and an empty list are handled alike: MORE marks the end and
        // blocks further MORE calls, while INIT and REFRESH show the empty view.
        FansFollowBean bean = parseResponseData(resp);
        if (BeanUtils.isEmpty(bean) || BeanUtils.isEmpty(bean.getData())) {
            if (requestType == GlobalEnum.DataReqType.MORE) {
                hasMore = false;
                adapter.loadMoreEnd();
            } else if (requestType == GlobalEnum.DataReqType.INIT || requestType == GlobalEnum.DataReqType.REFRESH) {
                statusView.showEmpty();
            }
            return;
        }
        FansFollowBean.DataBean response = bean.getData();
        if (BeanUtils.isEmpty(response)) {
            if (requestType == GlobalEnum.DataReqType.MORE) {
                hasMore = false;
                adapter.loadMoreEnd();
            } else if (requestType == GlobalEnum.DataReqType.INIT || requestType == GlobalEnum.DataReqType.REFRESH) {
                statusView.showEmpty();
            }
            return;
        }
        if (BeanUtils.isEmpty(response.getList())) {
            if (requestType == GlobalEnum.DataReqType.MORE) {
                hasMore = false;
                adapter.loadMoreEnd();
                // An empty MORE page also shows the content view, so rows already loaded stay
                // visible.
                statusView.showContent();
            } else if (requestType == GlobalEnum.DataReqType.INIT || requestType == GlobalEnum.DataReqType.REFRESH) {
                statusView.showEmpty();
            }
        } else {
            // Any non-empty page re-enables MORE, including a page 1 that follows an earlier end
            // of list.
            hasMore = true;
            switch (requestType) {
                case MORE:
                    // MORE appends without clearing; the notifyDataSetChanged below redraws the
                    // new rows.
                    dataList.addAll(response.getList());
                    break;
                case INIT:
                case REFRESH:
                    // Page 1 replaces every row, then disableLoadMoreIfNotFullPage is checked
                    // again against the new row count.
                    dataList.clear();
                    dataList.addAll(response.getList());
                    adapter.notifyDataSetChanged();
                    adapter.disableLoadMoreIfNotFullPage();
                    break;
                default:
                    break;
            }
            statusView.showContent();
            adapter.loadMoreComplete();
            adapter.notifyDataSetChanged();
        }
    }

    /** A transport failure of the fan page request arrives here. */
    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        onFansFailed(requestId);
    }

    @Override
    public void onResponseError(RespInfo resp, int requestId) {
        onFansFailed(requestId);
    }

    /**
     * A failed fan page: MORE steps the page back and lets load-more be tried again, INIT and
     * REFRESH show the error view with its retry.
     */
    private void onFansFailed(int requestId) {
        // Only the fan page code reacts here; failures of the follow request change nothing on
        // screen.
        if (requestId == 2) {
            if (requestType == GlobalEnum.DataReqType.MORE) {
                // Example: MORE raised page from 2 to 3 and failed; page returns to 2, so the next
                // load-more asks for 3 again.
                --page;
                adapter.loadMoreFail();
            } else {
                statusView.showError();
            }
        }
    }

    @Override
    public void onCancelled(int requestId) {

    }

    /** Only "no network" arrives here; the request was not sent. */
    @Override
    public void onRequestEnd(int requestId) {
        onFansFailed(requestId);
    }

    /**
     * isFollow true means the row is currently followed. A confirm dialog must be accepted before
     * status "0" is sent, and cancelling sends nothing. false sends status "1" at once. Both
     * requests go to presenter.loadTopics under code 458770 with the viewer's own id and token.
     */
    private void toggleAttention(boolean isFollow, String focusUserId) {
        if (isFollow) {
            AttentDialog attentDialog = new AttentDialog(context, "a");
            attentDialog.setOnAttentClickListener(new AttentDialog.OnAttentClickListener() {
                @Override
                public void cancel() {
                }

                @Override
                public void onConfirm() {
                    HashMap<String, String> map = new ParamsMap();
                    map.put("focus_user_id", focusUserId);
                    map.put("user_id", getUserId2());
                    map.put("status", "0");
                    map.put("token", getUserToken());
                    presenter.loadTopics(458770, map);
                }
            });
            attentDialog.show();


        } else {
            HashMap<String, String> map = new ParamsMap();
            map.put("focus_user_id", focusUserId);
            map.put("user_id", getUserId2());
            map.put("status", "1");
            map.put("token", getUserToken());
            presenter.loadTopics(458770, map);

        }
    }
}
