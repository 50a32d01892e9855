/*
 * Shows the list of people followed by the user whose id arrives in the arguments. The list is
 * paged 20 rows at a time through the presenter under request id 1, and a logged-in viewer can
 * follow or unfollow a row under request id 458770. requestData settles the page and request type,
 * loadFollowList sends the request, and the presenter's callbacks bring results back through
 * onResponseSuccess into handleFollowListResult, which fills the fansList shared with the adapter.
 * page, reqType, hasMore and the pageState handle are the paging state these steps share. A row's
 * follow status changes in onReceivedEvent, where the row is matched by user id.
 */
package com.ralbenor.module_content.mvp.view.minepage.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.manager.content.ContentUserRelatedListManager;
import com.ralbenor.module_content.mvp.adapter.AttentionAdapt;
import com.ralbenor.module_content.mvp.contract.AttentionContract;
import com.ralbenor.module_content.mvp.entity.AttentionBean;
import com.ralbenor.module_content.mvp.entity.AttentionDataBean;
import com.ralbenor.module_content.mvp.entity.FansFollowBean;
import com.ralbenor.module_content.mvp.presenter.AttentionPresenterImpl;
import com.ralbenor.module_content.mvp.view.home.dialog.AttentDialog;
import com.ralbenor.module_content.mvp.view.home.fragment.loadmore.CommonLoadMoreView;
import com.ralbenor.module_content.mvp.view.minepage.MineTrackHelper;
import com.ralbenor.module_content.utils.ContentUtils;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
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
import com.ralbenor.platformsdk.util.ToastHelperUtil;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的关注界面
 */
public class AttentionFragment extends BaseMvpFragment<AttentionContract.IAttentionPresenter>
        implements AttentionContract.IAttentionView {
    AttentionAdapt attentionAdapter;
    /**
     * Handed to the adapter in initView3, so clearing or filling it here changes the rows the
     * adapter draws.
     */
    List<FansFollowBean.Data> fansList = new ArrayList<>();
    RecyclerView recyclerView;
    private StatusView statusView;
    /**
     * 1-based page of the list request: set to 1 for INIT and REFRESH, raised by MORE, and lowered
     * again when a MORE request fails.
     */
    private int page;
    private int clickedPosition;
    private boolean hasMore = true;
    /**
     * Kind of the list request last sent. handleFollowListResult and onResponseError read it to
     * tell page 1 from a next page, so it must be set before loadFollowList runs.
     */
    private GlobalEnum.DataReqType reqType;
    /**
     * Id of the user whose follow list is shown, read from the "user_id" argument in bindData; it
     * is also passed to the tracking call after a follow change.
     */
    private String targetUserId;
    /**
     * Nickname of the last row whose follow button was pressed, used only by the tracking call
     * after a follow change succeeds.
     */
    private String targetNickName;
    @Override
    public void initView4() {
        // requestData reads this presenter and shows the error state when it is missing.
        presenter = new AttentionPresenterImpl(context);
    }

    @Override
    public void bindData() {
        Bundle bundle = getArguments();
        if(bundle != null){
            targetUserId = bundle.getString("user_id");
        }
        // The first load is a REFRESH: page 1, loading state shown, and the rows are replaced when
        // the result arrives.
        requestData(GlobalEnum.DataReqType.REFRESH);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.content_fragment_attention;
    }

    @Override
    public void initView3(View view) {
        recyclerView = view.findViewById(R.id.rv_data);
        statusView = view.findViewById(R.id.dsv_status);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built on fansList, so the clear, addAll and addData calls further down
        // all act on the rows it shows.
        attentionAdapter = new AttentionAdapt(fansList);
        attentionAdapter.bindToRecyclerView(recyclerView);
        attentionAdapter.setLoadMoreView(new CommonLoadMoreView());
        attentionAdapter.setEnableLoadMore(true);
        // Reaching the footer calls loadMore, which asks for the next page.
        attentionAdapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        attentionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stops a click that arrives while the adapter holds no rows.
                if(BeanUtils.isEmpty(adapter) || BeanUtils.isEmpty(adapter.getData())){
                    return;
                }
                FansFollowBean.Data item = (FansFollowBean.Data)adapter.getData().get(position);
                if(!BeanUtils.isEmpty(item.getJump_url())){
                    ActivityUrlInterceptUtils.interceptActivityUrl(item.getJump_url(),context);
                }
            }
        });
        attentionAdapter.setAttentionClickListener(new AttentionAdapt.onAttentionClick() {
            @Override
            public void onAttentionClicked(FansFollowBean.Data item, int pos) {
                if (!isLogin()) {
                    LoginManager.getInstance().loginDialog(getActivity());
                    return;
                }
                targetNickName = item.getNick_name();
                // The position is remembered for this click; the broadcast status event finds
                // its row by user id.
                clickedPosition = pos;
                // Status "1" or "2" means the row is already followed, so the click unfollows
                // after a confirmation dialog. "0" follows at once, and any other value does
                // nothing.
                if (TextUtils.equals(item.getFollow_status(), "1") || TextUtils.equals(item.getFollow_status(), "2")) {
                    changeFollowStatus(true, item.getUser_id());
                } else if(TextUtils.equals(item.getFollow_status(), "0")){
                    changeFollowStatus(false, item.getUser_id());
                }
            }
        });
        recyclerView.setAdapter(attentionAdapter);
        // The empty-state holder is attached before content is shown, so a later showEmpty has its
        // text, image and retry action ready.
        showEmptyView();
        statusView.showContent();
    }

    /**
     * 请求列表
     */
    private void loadFollowList() {
        // A list request still in flight, tracked by pageState, blocks a second one, and so does a
        // detached fragment with no context.
        if (RequestMgr.getInstance().contains(pageState) || context == null) {
            return;
        }
        ParamsMap paramsMap = new ParamsMap();
        if (getUserId() != null) {
            paramsMap.putParams("user_id", targetUserId);
        }
        paramsMap.putParams("page", page + "");
        // Pages hold 20 rows, and the page number is the one requestData has just set.
        paramsMap.putParams("page_size", 20 + "");
        paramsMap.putParams("list_type", "follow_person");
        paramsMap.putParams("token", getUserToken());
        // The returned handle is kept in pageState so requestData and this method can test or
        // cancel the pending list request.
        pageState = presenter.loadMineItems(1, paramsMap);
    }
   private void showEmptyView(){
       // Sets up the empty state with text, image and grey text color; its retry button reloads
       // page 1 as INIT.
       StatusViewHolder mStatusViewHolder = new StatusViewHolder(getActivity(), recyclerView);
       statusView.attachHolder(mStatusViewHolder, false);
       mStatusViewHolder.setEmptyText("您还没有关注过任何人");
       mStatusViewHolder.setEmptyImageResource(R.drawable.fans_no_people);
       mStatusViewHolder.setEmptyTextColor(ColorTools.parseColor("#999999"));
       mStatusViewHolder.setRetryBtnListener(() -> retryInit());
   }
    private void loadMore(){
        requestData(GlobalEnum.DataReqType.MORE);
    }
    private void retryInit(){
        requestData(GlobalEnum.DataReqType.INIT);
    }
    /**
     * 点击关注处理
     * @param isAttented
     * @param userId
     */
    private void changeFollowStatus(boolean isAttented,String userId) {
        if(isAttented){
            // Unfollowing is sent only after the dialog's confirm, and cancel leaves everything as
            // it was.
            AttentDialog attentDialog = new AttentDialog(context,"a");
            attentDialog.setOnAttentClickListener(new AttentDialog.OnAttentClickListener() {
                @Override
                public void onConfirm() {
                    HashMap<String, String> paramsMap = new ParamsMap();
                    paramsMap.put("focus_user_id", userId);
                    paramsMap.put("user_id", getUserId());
                    // Status "0" asks the server to drop the follow.
                    paramsMap.put("status", "0");
                    paramsMap.put("token", getUserToken());
                    presenter.loadMinePage(458770,paramsMap);
                }

                @Override
                public void cancel() {

                }
            });
            attentDialog.show();
        }else{
            HashMap<String, String> paramsMap = new ParamsMap();
            paramsMap.put("focus_user_id", userId);
            paramsMap.put("user_id", getUserId());
            // Status "1" asks the server to follow, with no confirmation step.
            paramsMap.put("status", "1");
            paramsMap.put("token", getUserToken());
            presenter.loadMinePage(458770, paramsMap);
        }

    }
    /**
     * Picks the page and request type, then sends through loadFollowList. Example: after page 3
     * has loaded, MORE sets page 4. A REFRESH that arrives while page 4 is in flight cancels it,
     * sets page 1 and sends again.
     */
    public void requestData(GlobalEnum.DataReqType reqType) {
        if (presenter == null) {
            statusView.showError();
        }
        // Once a MORE page comes back empty, hasMore stays false until a non-empty list arrives,
        // and this check blocks further MORE requests, only closing the load-more footer.
        if (!hasMore && reqType == GlobalEnum.DataReqType.MORE) {
            attentionAdapter.loadMoreComplete();
            return;
        }
        // A page 1 request still on its way stands for this one; a next page still on its way gives
        // way to page 1.
        if (reqType != GlobalEnum.DataReqType.MORE && RequestMgr.getInstance().contains(pageState)) {
            if (this.reqType != GlobalEnum.DataReqType.MORE) {
                return;
            }
            RequestMgr.getInstance().cancel(pageState);
        }
        // this.reqType is updated only after the in-flight check above, because that check must
        // see the type of the request being replaced.
        switch (reqType) {
            case INIT:
                this.reqType = GlobalEnum.DataReqType.INIT;
                this.page = 1;
                statusView.showLoading();
                break;
            case REFRESH:
                this.reqType = GlobalEnum.DataReqType.REFRESH;
                this.page = 1;
                statusView.showLoading();
                break;
            case MORE:
                // A MORE that arrives while any list request is pending is dropped without
                // touching page.
                if (RequestMgr.getInstance().contains(pageState)) {
                    return;
                }
                this.reqType = GlobalEnum.DataReqType.MORE;
                // A MORE request advances the page before sending; it is skipped while a list
                // request is already in flight.
                this.page++;
                break;
            default:
                break;
        }
        loadFollowList();
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        // Only list failures (id 1) change the view; a failed follow change shows nothing here.
        if (1 == requestId) {
            // A failed load-more keeps the rows and lets the footer retry the same page.
            if (reqType == GlobalEnum.DataReqType.MORE) {
                // Example: page 4 fails, page goes back to 3, and the next MORE asks for page 4
                // again.
                page--;
                attentionAdapter.loadMoreFail();
                return;
            }
            // A failed page 1 shows the error state, whose retry reloads as INIT.
            statusView.showError();
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        switch (requestId) {
            case 1:
                handleFollowListResult(respInfo);
                break;
            case 458770:
                // A successful follow change shows a toast, records status "1" as followed in the
                // user-related cache, sends two tracking events, and posts the change with this
                // fragment's instanceId.
                AttentionBean bean = getResponseData(respInfo);
                if (bean != null && bean.getData() != null) {
                    ToastHelperUtil.showMessage("操作成功");
                    AttentionDataBean data = bean.getData();
                    String followUserId = data.getFocus_user_id();
                    String status = data.getStatus();
                    ContentUserRelatedListManager.getInstance().setFocus("1", followUserId, TextUtils.equals("1", status));
                    MineTrackHelper.trackAuthorFavour(MineContentFragment.class, targetUserId,
                            TextUtils.equals("1", bean.getData().getStatus()) ? "关注" : "取消关注",followUserId,targetNickName,"10215.4");
                    HashMap<String, String> params = new HashMap<>();
                    boolean attention = TextUtils.equals("1", bean.getData().getStatus());
                    params.put(ZljLegoParamsKey.INSTANCE.getOperateType(), attention ? "关注作者" : "取消关注作者");
                    params.put(ZljLegoParamsKey.INSTANCE.getSortName(), !attention ? "取消关注" : "关注");
                    ZPMTracker.INSTANCE.trackZpmClick("A4048", "104", 0, params);
                    ContentUtils.postAttentionEvent(data, instanceId);
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        // A merged list response goes through the failure path: for MORE the page is rolled back,
        // and otherwise the error state shows.
        if(1 == requestId){
            onResponseError(respInfo, requestId);
        }
    }

    @Override
    public void onRequestEnd(int requestId) {
        if (1 == requestId) {
            statusView.showError();
        }
    }

    @Override
    public void onCancelled(int requestId) {

    }

    /**
     * Three checks (no bean, no data, no list) end the same way. For MORE, paging stops and the
     * footer shows its end; for INIT or REFRESH, the empty state shows and the old rows stay in
     * fansList. Example: page 2 returns an empty list, so hasMore becomes false and later MORE
     * requests only close the footer.
     */
    private void handleFollowListResult(RespInfo respInfo) {
        FansFollowBean bean = getResponseData(respInfo);
        if(BeanUtils.isEmpty(bean) || BeanUtils.isEmpty(bean.getData())){
            if (reqType == GlobalEnum.DataReqType.MORE) {
                hasMore = false;
                attentionAdapter.loadMoreEnd();
            }else if (reqType == GlobalEnum.DataReqType.INIT || reqType == GlobalEnum.DataReqType.REFRESH) {
                statusView.showEmpty();
            }
            return;
        }
        FansFollowBean.DataBean fansFollowBean = bean.getData();
        if(BeanUtils.isEmpty(fansFollowBean)){
            if (reqType == GlobalEnum.DataReqType.MORE) {
                hasMore = false;
                attentionAdapter.loadMoreEnd();
            }else if (reqType == GlobalEnum.DataReqType.INIT || reqType == GlobalEnum.DataReqType.REFRESH) {
                statusView.showEmpty();
            }
            return;
        }
        if(BeanUtils.isEmpty(fansFollowBean.getList())){
            if (reqType == GlobalEnum.DataReqType.MORE) {
                hasMore = false;
                attentionAdapter.loadMoreEnd();
                statusView.showContent();
            }else if (reqType == GlobalEnum.DataReqType.INIT || reqType == GlobalEnum.DataReqType.REFRESH) {
                statusView.showEmpty();
            }
            return;
        }else{
            // Any page with rows turns paging back on after an earlier empty page.
            hasMore = true;
        }
        switch (reqType){
            case INIT:
            case REFRESH:
                // A page 1 result replaces every row, so a REFRESH never keeps rows from earlier
                // pages.
                fansList.clear();
                fansList.addAll(fansFollowBean.getList());
                attentionAdapter.notifyDataSetChanged();
                // Turns the footer off when the first page does not fill the screen.
                attentionAdapter.disableLoadMoreIfNotFullPage();
                break;
            case MORE:
                // The adapter shares this same list; addData appends the rows and notifies the
                // insertion.
                attentionAdapter.addData(fansFollowBean.getList());
                break;
            default:
                break;
        }
        statusView.showContent();
        // Ends the footer's loading state once the rows are shown.
        attentionAdapter.loadMoreComplete();
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        switch (event.code){
            case 8193:
                // Event 8193 reloads from page 1.
                requestData(GlobalEnum.DataReqType.REFRESH);
                break;
            case 163842: {
                //用户关注或取消关注状态变化
                AttentionDataBean data = (AttentionDataBean) event.data;
                if (!BeanUtils.isEmpty(data)) {
                    // The row is found by a linear scan of fansList; an id that is not in the list
                    // leaves every row unchanged.
                    int index = -1;
                    for (int i = 0; i < fansList.size(); i++) {
                        if (TextUtils.equals(fansList.get(i).getUser_id(), data.getFocus_user_id())) {
                            index = i;
                            break;
                        }
                    }
                    if (index < 0) {
                        break;
                    }
                    if("1".equals(data.getStatus())){
                        // The row is found by the followed user's id, not by the clicked position.
                        fansList.get(index).setFollow_status("1");
                    }else{
                        fansList.get(index).setFollow_status("0");
                    }
                    // A mutual follow overrides the status with "2", which a later click treats as
                    // followed.
                    if(!BeanUtils.isEmpty(data.getIs_each_other()) && TextUtils.equals(data.getIs_each_other(),"1")){
                        fansList.get(index).setFollow_status("2");
                    }
                    // Only the matched row is redrawn.
                    attentionAdapter.notifyItemChanged(index);
                }
            }
        }
    }

}
