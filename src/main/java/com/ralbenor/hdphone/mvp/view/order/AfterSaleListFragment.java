/*
 * Shows the signed-in user's after-sale requests in a pull-to-refresh list, and lets the user open
 * an item, reapply, or cancel a request through a confirm dialog. bindEvent builds the dialog,
 * status view, refresh and list. The list is fetched when the fragment becomes visible, on pull
 * and on retry. The presenter reports back through the request callbacks, keyed by task id 102404
 * for the list and 102407 for cancelling. Cancelling stores the row's id in the dialog, and a
 * countdown held in compositeDisposable keeps the confirm button disabled until it completes.
 */
package com.ralbenor.hdphone.mvp.view.order;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.order.AfterSaleListContract;
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.GiveUpBean;
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleListBean;
import com.ralbenor.hdphone.mvp.presenter.order.AfterSaleListPresenterImpl;
import com.ralbenor.hdphone.mvp.utils.RxCountDown;
import com.ralbenor.hdphone.mvp.view.arrivalnotice.dialog.GiveUpDialog;
import com.ralbenor.hdphone.mvp.view.order.adapter.AfterSaleListAdapter;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 售后列表
 */
public class AfterSaleListFragment extends BaseMvpFragment<AfterSaleListPresenterImpl> implements AfterSaleListContract.AfterSaleListView {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private AfterSaleListAdapter adapter;
    private StatusView statusView;
    /**
     * Backing list handed to the adapter in initRecyclerView; responses clear and refill this same
     * instance, so the adapter keeps seeing it.
     */
    private List<AfterSaleListBean.AfterSaleItemBean> afterSaleList = new ArrayList<>();
    /**
     * Holds only the countdown subscription added in startCountDown; it is cleared before each new
     * countdown, on dialog cancel, and in onDestroy.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Built once in initGiveUpDialog and reused for every cancel; its extra text carries the
     * after_id of the row being cancelled.
     */
    private GiveUpDialog giveUpDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_after_sale_list;
    }

    @Override
    public void initView3(View fragmentRootView) {
        recyclerView = fragmentRootView.findViewById(R.id.recyclerView);
        swipeRefreshLayout = fragmentRootView.findViewById(R.id.swipeRefreshLayout);
        statusView = fragmentRootView.findViewById(R.id.statusView);
    }

    @Override
    public void initView4() {
        // loadAfterSaleList calls the presenter without a null check, so this must run before any
        // list load.
        presenter = new AfterSaleListPresenterImpl(context);
    }

    @Override
    public void bindEvent() {
        // initStatusView wraps swipeRefreshLayout and initRecyclerView uses recyclerView, so the
        // lookups in initView3 must already have run.
        initGiveUpDialog();
        initStatusView();
        initRefresh();
        initRecyclerView();
    }

    /**
     * 初始化取消售后申请 弹窗
     */
    private void initGiveUpDialog() {
        GiveUpBean mGiveUpBean = new GiveUpBean();
        mGiveUpBean.setTitle(getString(R.string.cancel_apply_title));
        mGiveUpBean.setContent(getString(R.string.cancel_apply_content));
        mGiveUpBean.setCancel_text(getString(R.string.cancel));
        mGiveUpBean.setSure_text(getString(R.string.cancel_apply_sure));
        mGiveUpBean.setContent_color(ContextCompat.getColor(context, R.color.text_colot_r));
        mGiveUpBean.setSure_color(ContextCompat.getColor(context, R.color.text_colot_n));
        giveUpDialog = new GiveUpDialog(context, mGiveUpBean);
        giveUpDialog.setOnGoClickListener(new GiveUpDialog.OnGoClickListener() {

            @Override
            public void onCancelClick(View v) {
                // Disposing the countdown stops further tick updates once the dialog closes; the
                // next open starts a fresh one.
                compositeDisposable.clear();
                dismissGiveUpDialog();
            }

            @Override
            public void onSureClick(View v) {
                // The id was stored by onItemChildClick when the dialog was opened for a row; the
                // cancel request is sent before the dialog is dismissed.
                String afterId = giveUpDialog.getExtraText();
                requestCancelAfterSale(afterId);
                dismissGiveUpDialog();
            }
        });

    }

    private void initStatusView() {
        // The holder draws its states over swipeRefreshLayout; the empty state uses the order
        // image and the empty hint text.
        StatusViewHolder statusViewHolder = new StatusViewHolder(context, swipeRefreshLayout);
        statusViewHolder.setEmptyImageResource(R.drawable.img_order);
        statusViewHolder.setEmptyTextColor(Color.parseColor("#333333"));
        statusViewHolder.setEmptyTextResource(R.string.after_sale_pay_list_empty_hint);
        statusViewHolder.setEmptyBackgroundColor(ContextCompat.getColor(context, R.color.background));
        statusView.setHolder(statusViewHolder);
        // Retry reruns the same list request, which returns early if the user is not logged in.
        statusViewHolder.setRetryBtnListener(this::loadAfterSaleList);
        // Loading stays on screen until a list callback switches to content, empty or error.
        statusView.showLoading();
    }

    private void initRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.google_blue, R.color.google_green, R.color.google_red, R.color.google_yellow);
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @SuppressWarnings("unchecked")
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Change animations are turned off so notifyDataSetChanged rebinds rows without them; the
        // null check covers a RecyclerView that has no animator.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        adapter = new AfterSaleListAdapter(R.layout.after_sale_list_item, afterSaleList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * Dispatches clicks on a row's child views by view id; every branch checks the position
     * against afterSaleList first, so a position no longer in the list does nothing.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


        switch (view.getId()) {
            case R.id.rl_product:
                // Both the item and its jump_url are null-checked before the URL is passed to the
                // URL router.
                if (BeanUtils.containIndex(afterSaleList, position) && afterSaleList.get(position) != null) {
                    if (afterSaleList.get(position).getJump_url() != null) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(afterSaleList.get(position).getJump_url(), context);
                    }
                }
                break;
            case R.id.tv_cancel_apply:
                if (BeanUtils.containIndex(afterSaleList, position)) {
                    if (giveUpDialog != null) {
                        // The row's after_id rides on the dialog and is read back in onSureClick;
                        // the dialog is shown and the countdown started only for a valid position.
                        giveUpDialog.setExtraText(afterSaleList.get(position).getAfter_id());
                    }
                    showGiveUpDialog();
                    startCountDown();
                }
                break;
            case R.id.tv_again_apply:
                if (BeanUtils.containIndex(afterSaleList, position)) {
                    // jumpAfterSaleDetail itself skips a null item or a missing after-sale URL.
                    jumpAfterSaleDetail(afterSaleList.get(position));
                }
                break;
        }
    }

    private void onRefresh() {
        loadAfterSaleList();
    }

    @Override
    public void bindData() {

    }

    private void jumpAfterSaleDetail(AfterSaleListBean.AfterSaleItemBean itemBean) {
        if (itemBean != null && itemBean.getAfter_sale_jump_url() != null) {
            ActivityUrlInterceptUtils.interceptActivityUrl(itemBean.getAfter_sale_jump_url(), context);
        }
    }


    /**
     * 开始并监听倒计时
     */
    private void startCountDown() {
        // Clearing first disposes any countdown still running from an earlier open, so only one
        // stream drives the button.
        compositeDisposable.clear();
        // bindUntilEvent(DESTROY) also ends the stream when the fragment is destroyed; onError
        // does nothing, so a failed countdown leaves the button as the last tick set it.
        DisposableObserver disposableObserver = RxCountDown.countDownSeconds(5L)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        onCountDownTick(aLong);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // On completion the confirm button becomes clickable, recoloured, and
                        // relabelled with the confirm text, but only while the dialog is still
                        // showing and the activity is not finishing.
                        if (activity != null && context != null
                                && giveUpDialog != null && giveUpDialog.isShowing()
                                && !activity.isFinishing()) {
                            giveUpDialog.setSureClickable(true);
                            giveUpDialog.setSureTextColor(ContextCompat.getColor(context, R.color.text_colot_r));
                            giveUpDialog.setSureText(getString(R.string.product_price_notice_dialog_confirm));
                        }
                    }

                    /**
                     * 倒计时每次回调，更新确认按钮的剩余秒数
                     */
                    public void onCountDownTick(@NonNull Long aLong) {
                        Logger2.d(tag, "along-->" + aLong);

                        // Each tick keeps the button disabled and formats the tick value into the
                        // cancel_apply_sure string; the same guard skips updates to a closed
                        // dialog.
                        if (activity != null && context != null
                                && giveUpDialog != null && giveUpDialog.isShowing()
                                && !activity.isFinishing()) {
                            giveUpDialog.setSureClickable(false);
                            giveUpDialog.setSureTextColor(ContextCompat.getColor(context, R.color.text_colot_n));
                            giveUpDialog.setSureText(getString(R.string.cancel_apply_sure, String.valueOf(aLong)));
                        }

                    }
                });
        compositeDisposable.add(disposableObserver);
    }

    /**
     * 开启弹窗
     */
    private void showGiveUpDialog() {
        // Skips showing when the dialog is already up or the activity is finishing.
        if (activity != null && giveUpDialog != null && !activity.isFinishing()
                && !giveUpDialog.isShowing()
        ) {
            giveUpDialog.show();
        }
    }

    private void dismissGiveUpDialog() {
        if (activity != null && giveUpDialog != null && !activity.isFinishing()
                && giveUpDialog.isShowing()
        ) {
            giveUpDialog.dismiss();
        }
    }


    public void loadAfterSaleList() {
        // When the user is not logged in nothing is requested, so the status view keeps its
        // current state, for example loading on the first open.
        if (!isLogin()) {
            Logger2.d(tag, "the user is not login");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        // 102404 tags this request, and the callbacks below branch on it.
        presenter.fetchAfterSaleList(params, 102404);

    }

    /**
     * 请求取消售后
     */
    private void requestCancelAfterSale(String afterId) {

        Map<String, String> params = new HashMap<>();
        // The token is added only when logged in; after_id is always put in the map, even when it
        // is null.
        if (isLogin()) {
            params.put("token", getUserToken());
        }
        params.put("after_id", afterId);


        if (presenter != null) {
            presenter.cancelAfterSale(params, 102407);
        }
    }


    /**
     * Stops the pull-to-refresh spinner as soon as a list request starts; a cancel request leaves
     * it alone.
     */
    @Override
    public void onRequestStart(int taskId) {
        if (taskId == 102404) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int taskId) {
        switch (taskId) {
            case 102404:
                // With a body, content is shown. A non-empty list replaces afterSaleList and
                // redraws. An empty list shows the empty state and hides the RecyclerView. A null
                // data or list only logs, leaving content shown with the previous rows.
                AfterSaleListBean afterSaleListBean = getResponseData(respInfo);
                if (afterSaleListBean != null) {
                    statusView.showContent();
                    AfterSaleListBean.DataBean dataBean = afterSaleListBean.getData();
                    if (dataBean != null) {
                        List<AfterSaleListBean.AfterSaleItemBean> aftersaleList
                                = dataBean.getAftersale_list();
                        if (aftersaleList != null) {
                            if (aftersaleList.size() > 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                afterSaleList.clear();
                                afterSaleList.addAll(aftersaleList);
                                adapter.notifyDataSetChanged();
                            } else {
                                statusView.showEmpty();
                                recyclerView.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            Logger2.d(tag, "onSuccess aftersaleList is null");
                        }
                    } else {
                        Logger2.d(tag, "onSuccess AfterSaleListBean.PropertyBean is null");
                    }
                } else {
                    statusView.showEmpty();
                    Logger2.d(tag, "onSuccess AfterSaleListBean is null");
                }
                break;
            case 102407:
                // After a cancel succeeds the list is fetched again, so the row's new state
                // appears.
                loadAfterSaleList();
                showToast("取消成功");
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int taskId) {
        switch (taskId) {
            case 102404:
                // Any list failure shows the empty state, and the server message, if present, is
                // shown as a toast.
                statusView.showEmpty();
                AfterSaleListBean afterSaleListBean =
                        getResponseData(respInfo);
                if (afterSaleListBean != null) {
                    if (!TextUtils.isEmpty(afterSaleListBean.getMsg())) {
                        showToast(afterSaleListBean.getMsg());
                    }
                }
                break;
            case 102407:
                // The fixed text is passed to showResponseError alongside the response.
                showResponseError(respInfo, "取消失败~");
                break;
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        loadAfterSaleList();
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int taskId) {

        switch (taskId) {
            // The list task switches to the error state, and the cancel task goes to the default
            // error handling.
            case 102404:
                statusView.showError();
                break;
            case 102407:
                showDefaultError(respInfo);
                break;
        }
    }

    @Override
    public void onCancelled(int taskId) {
        // Only the list task reacts to cancellation; a cancelled cancel request changes nothing on
        // screen.
        switch (taskId) {
            case 102404:
                statusView.showError();
                break;
            default:
        }
    }


    @Override
    public void onRequestEnd(int taskId) {
        switch (taskId) {
            // For the list task the error state is shown; for the cancel task a
            // network-unreachable notice is shown.
            case 102404:
                statusView.showError();
                break;
            case 102407:
                showNetworkUnreachable();
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes a countdown that is still running when the fragment is destroyed.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }
}
