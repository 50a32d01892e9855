/*
 * Shows the signed-in user's comment list in a RecyclerView inside a pull-to-refresh layout, with
 * a StatusView that switches between loading, empty, error, login-prompt and content states.
 * initView3 finds the views and configures the status holder, initView4 creates the presenter, and
 * bindData attaches the refresh listener and an adapter over dataList. A lazy load or a pull calls
 * loadComments, which sends request 147466 through the presenter; the success callback refills
 * dataList in place and refreshes the adapter. Retry taps and RxBus event 8193 reload with the
 * loading view, and a tapped row opens EvaluateNewDetailActivity with its review id.
 */
package com.ralbenor.hdphone.mvp.view.customer;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.customer.CustomerContract;
import com.ralbenor.hdphone.mvp.entity.customer.EvaluateCommentListBean;
import com.ralbenor.hdphone.mvp.presenter.customer.CustomerPresenterImpl;
import com.ralbenor.hdphone.mvp.view.customer.adapter.EvaluateCommentListAdapter;
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateNewDetailActivity;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class EvaluateCommentListFragment extends BaseMvpFragment<CustomerContract.CustomerPresenter>
        implements CustomerContract.CustomerView, BaseQuickAdapter.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerView recyclerView;
    private TwinklingRefreshLayout refreshLayout;
    private StatusView statusView;

    private EvaluateCommentListAdapter adapter;
    /**
     * This same list instance is handed to the adapter in bindData, so it is only cleared and
     * refilled, never reassigned; a new list would leave the adapter showing the old one.
     */
    private List<EvaluateCommentListBean.DataBean.ListBean> dataList = new ArrayList<>();

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluate_comment_list;
    }

    private void loadComments(boolean isShowLoadingView) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isShowLoadingView ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 10654, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A logged-out user gets the no-network view, which holds the login prompt, and a missing
        // presenter the empty view; the request below goes ahead only when neither holds.
        if (!isLogin()) {
            statusView.showNoNetwork();
            return;
        }
        if (presenter == null) {
            statusView.showEmpty();
            return;
        }
        // The pull-to-refresh path passes false because the refresh header is already showing;
        // retry and the RxBus reload pass true.
        if (isShowLoadingView) {
            statusView.showLoading();
        }
        // Every response callback below switches on the id 147466 to recognise this request.
        presenter.requestCustomerPageC(new ParamsMap().putParams("user_id", getUserId())
                , 147466);

    }

    @Override
    public void initView3(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 10656, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_data);
        refreshLayout = (TwinklingRefreshLayout) rootView.findViewById(R.id.trl_refresh);
        statusView = (StatusView) rootView.findViewById(R.id.statusView);

        initStatusView();
    }

    @Override
    public void initView4() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10652, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Created here and checked for null in loadComments, which shows the empty view if this
        // method has not run yet.
        presenter = new CustomerPresenterImpl(context);
    }

    @Override
    public void onCancelled(int id) {

    }

    @Override
    public void onRequestEnd(int id) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(id)}, this, changeQuickRedirect, false, 10661, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (id) {
            case 147466:
                statusView.showError();
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int id) {
        if (PatchProxy.proxy(new Object[]{respInfo, Integer.valueOf(id)}, this, changeQuickRedirect, false, 10660, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (id) {
            case 147466:
                statusView.showError();
                break;
        }
    }

    @Override
    public void onRequestStart(int id) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(id)}, this, changeQuickRedirect, false, 10662, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (id) {
            case 147466:
                refreshLayout.finishRefreshing();
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int id) {
        if (PatchProxy.proxy(new Object[]{respInfo, Integer.valueOf(id)}, this, changeQuickRedirect, false, 10659, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (id) {
            case 147466:
                statusView.showError();
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int id) {
        if (PatchProxy.proxy(new Object[]{respInfo, Integer.valueOf(id)}, this, changeQuickRedirect, false, 10658, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (id) {
            case 147466:
                EvaluateCommentListBean response = getResponseData(respInfo);
                // A null body, missing data or an empty list shows the empty view and returns
                // before dataList is touched, so rows from an earlier load stay in the list.
                if (response == null || response.getData() == null || BeanUtils.isEmpty(response.getData().getList())) {
                    statusView.showEmpty();
                    return;
                }
                statusView.showContent();
                // Clearing and then adding replaces the rows wholesale: 3 old rows followed by 5
                // new ones leave exactly 5.
                dataList.clear();
                dataList.addAll(response.getData().getList());
                // A full notify is used because the whole list was replaced in place.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onLazyLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10655, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onLazyLoad();
        // startRefresh shows the header and leads into the onRefresh listener set in bindData, so
        // the first load goes through loadComments(false); logged-out users get the login prompt
        // instead.
        if (isLogin()) {
            refreshLayout.startRefresh();
        } else {
            statusView.showNoNetwork();
        }
    }

    private void initStatusView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10657, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusViewHolder statusViewHolder = new StatusViewHolder(context, refreshLayout);
        statusView.setHolder(statusViewHolder);
        statusViewHolder.setEmptyImageResource(R.drawable.icon_faq_list_empty);
        statusViewHolder.setEmptyTextResource(R.string.empty_answer);
        // setErrorText writes to the no-network view, the login prompt; the error view retries.
        statusViewHolder.setErrorText("登录后即可查看消息哦~");
        // Login taps open the login dialog, and retry taps reload with the loading view through
        // retryLoad.
        statusViewHolder.setOnLoginListener(this::goToLogin);
        statusViewHolder.setRetryBtnListener(this::retryLoad);
        // 144 dp is converted to pixels for this context's density; at density 3 that is 432 px.
        statusViewHolder.setEmptyIconTopMargin(DimenUtil.dpToPx(context, 144.0F));
        statusViewHolder.setEmptyTextColor(Color.parseColor("#8B8B8B"));
        // Top-aligned and horizontally centred, so together with the 144 dp margin the empty image
        // sits in the upper part of the screen rather than the middle.
        statusViewHolder.setEmptyGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
    }

    private void goToLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10666, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LoginManager.getInstance().loginDialog(context);
    }

    private void retryLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10665, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A retry always shows the loading view, unlike a pull refresh.
        loadComments(true);
    }


    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10653, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only pull-down refresh is used; the request carries no page parameters, so everything
        // loads in one call.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 10668, new Class[]{TwinklingRefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Passes false because the refresh header is already showing progress.
                loadComments(false);
            }
        });

        adapter = new EvaluateCommentListAdapter(R.layout.adapter_evaluate_comments_list_item, dataList);
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, view, Integer.valueOf(position)}, this, changeQuickRedirect, false, 10663, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The tap navigates only when BeanUtils.containIndex accepts the position for dataList.
        if (BeanUtils.containIndex(dataList, position)) {
            Bundle bundle = new Bundle();
            // The review id goes under extra_review_id in the bundle that opens the detail screen.
            bundle.putString("extra_review_id", dataList.get(position).getReview_id());
            navigateWithBundle(EvaluateNewDetailActivity.class, bundle);
        }
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 10664, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedEvent(event);
        // Only event code 8193 triggers a reload, shown with the loading view; other codes reach
        // only the base class handler.
        if (event.code == 8193) {
            loadComments(true);
        }
    }
}
