/*
 * Shows the signed-in user's drop-box list of devices and lets them select devices within a star
 * limit, delete entries, and go on to order the selected devices. Requests go through the
 * presenter with ids 36936 (list), 36937 (delete) and 36938 (order check). Their outcomes come
 * back through onRequestStart, onResponseSuccess, onResponseError and onMergedSuccess. The list
 * bean is handed to DropBoxViewModel, which is built with this activity as its listener and holds
 * the selection map, the manage-mode flag and the selected star count. updateStatusView decides
 * which of the empty, offline or content states and which bottom bar is visible, and a successful
 * delete reloads the list in mode 3.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.CheckBoxOrderBean;
import com.ralbenor.module_lease.entity.LeaseBoxListBean;
import com.ralbenor.module_lease.entity.model.DropBoxViewModel;
import com.ralbenor.module_lease.mvp.contract.BlackCardContract;
import com.ralbenor.module_lease.mvp.entity.LeaseBlackDropBoxAdapterModel;
import com.ralbenor.module_lease.mvp.presenter.BlackCardPresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseBlackDropBoxAdapter;
import com.ralbenor.module_lease.mvp.view.dialog.LeaseBlackDropBoxStandardDialog;
import com.ralbenor.module_lease.mvp.view.statusview.StatusDropBoxViewHolder;
import com.ralbenor.module_lease.utils.DialogUtils;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * The route path is the string other screens pass to the router to open this page.
 */
@PageInfo(id = 10197, name = "空投箱")
@Route(path = "/lease/black/drop/box")
@NBSInstrumented
public class LeaseBlackDropBoxActivity extends BaseMvpActivity<BlackCardContract.IBlackCardPresenter> implements BlackCardContract.IBlackCardView,
        TitleBar.OnTitleClickListener, View.OnClickListener, LeaseBlackDropBoxAdapter.OnDropBoxAdapterListener, DropBoxViewModel.OnViewChangeListener, StatusDropBoxViewHolder.OnEmptyBtnListener {

    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private TwinklingRefreshLayout refreshLayout;
    private StatusView statusView;

    //底部设备管理
    private ConstraintLayout bottomLayout;
    private ConstraintLayout bottomManageLayout;
    private CheckBox selectAllCheckBox;
    private TextView removeView;
    private View bottomBgView;
    private TextView boxSelectedView;
    private TextView commitView;

    /**
     * Stays null until setAdapterData first receives a non-null model; refreshAdapter and the
     * manage toggle check for null before reading its data.
     */
    private LeaseBlackDropBoxAdapter adapter;

    /**
     * Passed to the login dialog; onActivityResult matches it to reload the page in mode 1.
     */
    private final int requestCodeLogin = 1001;

    /**
     * Created in initRequest before the first loadData call, because loadData writes
     * selectedStarNum on it.
     */
    private DropBoxViewModel viewModel;

    /**
     * 状态：无网络
     */
    private final String statusNoNetwork = "无网络";
    /**
     * 状态：无数据
     */
    private final String statusNoData = "无数据";
    /**
     * 状态：有数据
     */
    private final String statusHasData = "有数据";

    /**
     * 1：首次加载或登录后重新获取（显示加载框）
     * 2：客户端静默刷新
     * 3：重新请求列表数据
     */
    private int loadMode = 1;

    /**
     * Remembers the last dialog opened through showSingleDialog, so a second dialog is not stacked
     * while it is still showing.
     */
    private Dialog currentDialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_drop_box;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        // Event code 167938 closes this page.
        super.onReceivedEvent(event);
        if (event.code == 167938) {
            finish();
        }
    }

    @Override
    public void initData2() {

    }

    @Override
    public void initView2() {
        titleBar = findViewById(R.id.titleBar);
        statusView = findViewById(R.id.stateView);
        refreshLayout = findViewById(R.id.trl_refresh);
        recyclerView = findViewById(R.id.rv_data);
        bottomManageLayout = findViewById(R.id.cl_bottom_manage_bg);
        bottomLayout = findViewById(R.id.cl_bottom_bg);
        bottomBgView = findViewById(R.id.v_bottom_bg);
        boxSelectedView = findViewById(R.id.tv_box_selected);
        commitView = findViewById(R.id.tv_commit);
        selectAllCheckBox = findViewById(R.id.cb_select);
        removeView = findViewById(R.id.tv_remove);
        // Start and end colours are the same, so the bar under the bottom buttons appears as one
        // flat colour.
        bottomBgView.setBackground(DrawableTools.createHorizontalGradientDrawable(
                ColorTools.parseColor("#E4CB9D"),
                ColorTools.parseColor("#E4CB9D"),
                Dimen2Utils.dpToPx(context, 50))
        );

        // The remove button gets a transparent fill with a coloured outline.
        removeView.setBackground(DrawableTools.createSolidStrokedDrawable(context,
                ColorTools.parseColor("#00ffffff"),
                50.0F,
                ColorTools.parseColor("#FD315D")
        ));
    }

    @Override
    public boolean shouldInitRxBus() {
        // Returning true opts this page into bus events, which onReceivedEvent then filters.
        return true;
    }

    @Override
    public void initListener() {
        // Until this runs, loadData, commitSelectedBoxes and clearSomeAdapterData return without
        // sending anything.
        presenter = new BlackCardPresenterImpl(this);
    }

    @Override
    public void initRequest() {
        viewModel = new DropBoxViewModel(this);
        titleBar.setOnTitleClickListener(this);
        selectAllCheckBox.setOnClickListener(this);
        commitView.setOnClickListener(this);
        removeView.setOnClickListener(this);
        initRefreshLayout();
        // loadMode is still 1 here, so the first load shows the loading view and resets the star
        // count.
        loadData(loadMode);
    }

    @Override
    public void initLayoutData() {
    }

    /**
     * 根据状态切换页面显示
     *
     * @param type 状态：无网络、无数据、有数据
     */
    private void updateStatusView(String type) {
        // The three status fields are compile-time constants, so they can serve as case labels.
        // Callers pass equal literals such as "无数据", and any other string falls to default and
        // changes nothing.
        switch (type) {
            //无网络
            case statusNoNetwork:
                statusView.showNoNetwork();
                bottomLayout.setVisibility(View.GONE);
                bottomManageLayout.setVisibility(View.GONE);
                break;
            //无数据
            case statusNoData:
                statusView.showEmpty();
                bottomLayout.setVisibility(View.GONE);
                bottomManageLayout.setVisibility(View.GONE);
                break;
            //有数据
            case statusHasData:
                statusView.showContent();
                bottomLayout.setVisibility(View.VISIBLE);
                bottomManageLayout.setVisibility(View.GONE);
                // Showing content always leaves manage mode, so after any reload the normal bottom
                // bar and the "管理" title text come back.
                viewModel.isManager = false;
                titleBar.setRightText("管理");
                break;
            default:
                break;
        }
    }

    /**
     * 提交选中的设备，校验能否下单
     */
    private void commitSelectedBoxes() {
        // The order check runs only when something is selected and the view model accepts the star
        // total. Otherwise only a toast is shown.
        if (viewModel.selectDataMap.size() <= 0) {
            showToast("您还未选任何一个产品");
            return;
        }
        //已经超过星级
        if (!viewModel.isCheckStarOk()) {
            showToast("设备已超过可用星级上限哦");
            return;
        }
        if (presenter != null) {
            String checkIds = viewModel.getSelectedBoxIds();
            ParamsMap map = new ParamsMap()
                    .putParams("token", getUserToken())
                    .putParams("box_ids", checkIds);
            // The reply to request 36938 reaches checkOrderResult from both onResponseSuccess and
            // onResponseError.
            presenter.requestBlackPayResult(map, 36938);
        }
    }

    private void showSingleDialog(Dialog dialog) {
        // If a dialog is already on screen, the new one is dropped and not shown.
        if (null != currentDialog && currentDialog.isShowing()) {
        } else {
            currentDialog = dialog;
            currentDialog.show();
        }
    }

    @Override
    public void onItemLongClicked(int position, LeaseBlackDropBoxAdapterModel.ItemBean bean) {
        // The delete runs in onCancel. It is tied to the third text argument, "确认删除", which is the
        // position checkOrderResult uses for cancelContent.
        DialogUtils.createConfirmDialog(
                LeaseBlackDropBoxActivity.this, "删除选项？",
                "是否确定将该项删除",
                "确认删除",
                "继续选择",
                new ConfirmDialog.ICallback() {
                    @Override
                    public void onConfirm(int index) {

                    }

                    @Override
                    public void onCancel(int index) {
                        //请求服务端删除该设备
                        clearSomeAdapterData(bean.getBoxId());
                        //删除当前的bean
                        adapter.remove(position);
                        //删除此处的map
                        viewModel.removeSelectDataMap(bean, adapter);
                        //通知所有的bean刷新
                        notifyAllAdapterData();
                        // Runs after the item and its selection entry are removed; if that was the
                        // last item, the page switches to the empty state and hides both bottom
                        // bars.
                        refreshAdapter();
                    }
                }).setContentColor(R.color.lease_color_262626).setCancelColor(R.color.lease_more_no_obvious_text_color).show();
    }

    @Override
    public void onStandardClicked(LeaseBlackDropBoxAdapterModel.ItemBean bean) {
        // The previous dialog is dismissed first, so showSingleDialog always shows the new spec
        // dialog instead of dropping it.
        if (null != currentDialog) {
            currentDialog.dismiss();
        }
        showSingleDialog(new LeaseBlackDropBoxStandardDialog(context, bean.getDialogModel()));
    }

    @Override
    public void onItemClicked(int position, LeaseBlackDropBoxAdapterModel.ItemBean bean) {
        // Opens the goods detail page in the in-app browser route, then reports whether the item
        // could be selected.
        ZLJRouter.getInstance().build("/home_lease/browseractivity")
                .withString("url", bean.getGoodsDetailUrl())
                .navigate();
        if (bean.isCanSelect()) {
            eventBuriedPoint("canSelect", bean);
        } else {
            eventBuriedPoint("cantSelect", bean);
        }
    }

    public void onStateChanged(int scrollState) {
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {
        switch (clickType) {
            case BACK:
                finish();
                break;
            case RIGHT_TEXT:
                //管理（切换布局）
                if (adapter == null || BeanUtils.isEmpty(adapter.getData())) {
                    return;
                }
                // Only reached when the list has data. The visible bottom bar and the title text
                // are swapped to the other mode before the flag is flipped, so the flag describes
                // the mode now on screen.
                if (viewModel.isManager) {
                    bottomManageLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    titleBar.setRightText("管理");
                } else {
                    bottomManageLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    titleBar.setRightText("完成");
                }
                viewModel.isManager = !viewModel.isManager;
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCancelled(int index) {

    }

    @Override
    public void onRequestEnd(int requestId) {

    }

    @Override
    public void onMergedSuccess(RespInfo error, int requestId) {
        // A failed list request shows the empty state plus a toast. A failed delete shows only the
        // toast and leaves the list as it is.
        switch (requestId) {
            case 36936:
                updateStatusView("无数据");
                showResponseErrorToast(error, "出现未知错误了~");
                break;
            case 36937:
                showResponseErrorToast(error, "出现未知错误了~");
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        switch (requestId) {
            case 36936:
                updateStatusView("无数据");
                showResponseErrorToast(respInfo, "出现未知错误了~");
                break;
            case 36938:
                // On the error path the result only triggers its toast or dialog; moving on to the
                // order page happens only in onResponseSuccess.
                checkOrderResult(parseResponseData(respInfo));
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        switch (requestId) {
            case 36936:
                // Load-more stays off after every successful list load.
                refreshLayout.setEnableLoadmore(false);
                LeaseBoxListBean data = parseResponseData(respInfo);
                viewModel.setLayoutData(data);
                break;
            case 36937:
                showToast("删除成功");
                // The view model updates its selection first, then the list is fetched again in
                // mode 3.
                viewModel.removeSelectDataSuccess();
                loadData(3);
                break;
            case 36938:
                CheckBoxOrderBean bean = parseResponseData(respInfo);
                // When the check passes, the same selected ids sent in the request are handed to
                // the confirm-order page under "selectedBoxIds".
                if (checkOrderResult(bean)) {
                    viewModel.commitBuriedPoint();
                    String checkIds = viewModel.getSelectedBoxIds();
                    //跳转订单页面
                    Bundle bundle = new Bundle();
                    bundle.putString("selectedBoxIds", checkIds);
                    startActivitySafely(LeaseBlackPhoneConfirmOrderActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * 校验下单结果，不能下单时给出提示或弹窗
     *
     * @param bean 校验结果
     * @return 是否可以下单
     */
    private boolean checkOrderResult(CheckBoxOrderBean bean) {
        // A null bean or null data returns false with no message.
        if (null != bean && bean.getData() != null) {
            CheckBoxOrderBean.DataBean data = bean.getData();
            // A type of "1" means the order may proceed, whatever the code holds.
            if (!TextUtils.isEmpty(data.getType()) && "1".equals(data.getType())) {
                return true;
            } else {
                // For any other type, an empty code shows the server message, or "数据异常" when that
                // is blank.
                if (TextUtils.isEmpty(data.getCode())) {
                    showToast(TextUtils.isEmpty(data.getMsg()) ? "数据异常" : data.getMsg());
                    return false;
                } else {
                    //有错误
                    String dialogContent;
                    String cancelContent;
                    String confirmContent;
                    ConfirmDialog.ICallback callback;
                    int style = 1;
                    // Code "1" also passes. Codes 3002 and 3004 open a dialog leading to the card
                    // detail page, 3003 shows only a toast, and 3005 opens the compensation
                    // dialog. Any unknown code returns false silently. For example, type "0", code
                    // "3004" and a blank msg give the default renewal text, the buttons "去续费" and
                    // "再想想", and a return of false.
                    switch (data.getCode()) {
                        case "1":
                            return true;
                        case "3002":
                            //未开通会员
                            dialogContent = TextUtils.isEmpty(data.getMsg()) ? "开通会员后才可以下单哟~" : data.getMsg();
                            confirmContent = "开通会员";
                            cancelContent = "再想想";
                            callback = new ConfirmDialog.ICallback() {
                                @Override
                                public void onConfirm(int index) {
                                    eventBuriedPoint("dialog", confirmContent);
                                    startActivity2(LeaseBlackCardDetailActivity.class);
                                }

                                @Override
                                public void onCancel(int index) {
                                }
                            };
                            break;
                        case "3003":
                            showToast(TextUtils.isEmpty(data.getMsg()) ? "设备已超过可用星级上限哦" : data.getMsg());
                            return false;
                        case "3004":
                            dialogContent = TextUtils.isEmpty(data.getMsg()) ? "您的会员剩余时间小于5天，为避免用户没收到设备会员到期的情况，请续费后在进行下单哦~" : data.getMsg();
                            confirmContent = "去续费";
                            cancelContent = "再想想";
                            callback = new ConfirmDialog.ICallback() {
                                @Override
                                public void onConfirm(int index) {
                                    eventBuriedPoint("dialog", confirmContent);
                                    startActivity2(LeaseBlackCardDetailActivity.class);
                                }

                                @Override
                                public void onCancel(int index) {
                                }
                            };
                            break;
                        case "3005":
                            dialogContent = TextUtils.isEmpty(data.getMsg()) ? "您有设备还在赔偿中，支付后才能下单哦~" : data.getMsg();
                            confirmContent = "去赔偿";
                            cancelContent = "";
                            callback = new ConfirmDialog.ICallback() {
                                @Override
                                public void onConfirm(int index) {
                                    eventBuriedPoint("dialog", confirmContent);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("order_no", data.getOrder_no());
                                    startActivitySafely(LeaseBlackPayCompensateActivity.class, bundle);
                                }

                                @Override
                                public void onCancel(int index) {
                                }
                            };
                            // The compensation dialog gets no cancel text and button style 2, so
                            // the user is pointed at paying.
                            style = 2;
                            break;
                        default:
                            return false;
                    }
                    // The dialog cannot be dismissed by back or outside touch, only by its
                    // buttons. Every dialog branch returns false, so the caller never navigates
                    // here.
                    DialogUtils.createConfirmDialog(this, "", dialogContent, cancelContent, confirmContent, callback)
                            .setDialogCancelable(false)
                            .setContentColor(R.color.lease_color_262626)
                            .setCancelColor(R.color.lease_more_no_obvious_text_color)
                            .setButtonStyle(style)
                            .show();
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public void onRequestStart(int requestId) {
        // For the list request, the refresh or load-more animation is stopped as soon as the
        // request starts, chosen by loadMode. Mode 3 and the default both finish refreshing.
        if (36936 == requestId) {
            switch (loadMode) {
                case 3:
                    refreshLayout.finishRefreshing();
                    break;
                case 2:
                    refreshLayout.finishLoadmore();
                    break;
                default:
                    refreshLayout.finishRefreshing();
                    break;
            }
        }
    }

    @Override
    public void eventBuriedPoint(String type, Object value) {

    }

    /**
     * mode 1：首次加载或登录后重新获取（显示加载框）
     * mode 2：客户端静默刷新
     * mode 3：重新请求列表数据
     *
     * @param mode see{@link #loadMode}
     */
    private void loadData(int mode) {
        //先判断登录，
        if (!isLogin()) {
            // When logged out, the login dialog opens with requestCodeLogin and nothing is
            // requested; onActivityResult retries with mode 1.
            LoginManager.getInstance().loginDialogWithCode(this, requestCodeLogin);
            return;
        }
        if (null == presenter) {
            return;
        }
        // Modes 1 and 3 reset the selected star count before the list is fetched again, since the
        // reload rebuilds the selection. Only mode 1 covers the page with the loading view.
        if (mode == 1) {
            viewModel.selectedStarNum = 0;
            //设置加载框，页面没拿到数据之前不能操作
            statusView.showLoading();
            loadMode = 1;
        } else if (mode == 3) {
            viewModel.selectedStarNum = 0;
            loadMode = 3;
        } else if (mode == 2) {
            // Mode 2 ends load-more and re-evaluates the status from the current adapter data
            // without a request, leaving loadMode unchanged.
            refreshLayout.finishLoadmore();
            //客户端做静默刷新
            refreshAdapter();
            return;
        }
        // Any mode other than 2 reaches here. Values other than 1 or 3 fetch the list without
        // touching loadMode or the star count.
        presenter.requestLeaseBoxList(getUserToken(), 36936);
    }

    @Override
    public void refreshAdapter() {
        // An adapter with data counts as content; a null adapter or an empty list counts as empty.
        if (null != adapter && !BeanUtils.isEmpty(adapter.getData())) {
            updateStatusView("有数据");
        } else {
            updateStatusView("无数据");
        }
    }

    /**
     * 请求删除指定的设备
     *
     * @param boxIds 设备 id，多个以逗号分隔
     */
    @Override
    public void clearSomeAdapterData(String boxIds) {
        // An empty id string sends nothing, so a clear that collected no ids makes no request.
        if (presenter == null || TextUtils.isEmpty(boxIds)) {
            return;
        }
        presenter.requestBindLeaseBoxes(
                getUserToken(),
                boxIds,
                36937
        );
    }

    @Override
    public void onClearClicked() {
        //取出要删除的所有box_id
        StringBuilder infoBd = new StringBuilder();
        // The index only advances past selectable items, because remove shifts the rest down. For
        // example, [A ok, B bad id 7, C bad id empty, D bad id 9] removes B, C and D, keeps A, and
        // collects "7,9". C is dropped locally without being sent.
        for (int i = 0; i < adapter.getData().size(); ) {
            LeaseBlackDropBoxAdapterModel.ItemBean itemBean = adapter.getData().get(i);
            //不能选中的问题设备需要清除
            if (!itemBean.isCanSelect()) {
                if (TextUtils.isEmpty(itemBean.getBoxId())) {
                    //取出item
                    adapter.remove(i);
                    continue;
                }
                if (TextUtils.isEmpty(infoBd.toString().trim())) {
                    infoBd.append("" + itemBean.getBoxId());
                } else {
                    infoBd.append(",");
                    infoBd.append("" + itemBean.getBoxId());
                }
                adapter.remove(i);
            } else {
                i++;
            }
        }
        refreshAdapter();
        // The status is refreshed before the request, so the list already shows without the
        // removed items while the delete is in flight.
        clearSomeAdapterData(infoBd.toString());
    }

    /**
     * 点击选择
     */
    @Override
    public void onSelectChanged(int pos, LeaseBlackDropBoxAdapterModel.ItemBean bean, boolean isCheck) {
        // Selection bookkeeping, such as the star count and the select-all state, is left to the
        // view model, which is given the adapter.
        viewModel.setSelectItem(bean, isCheck, adapter);
        Logger2.d("LeaseDropBox", "触发有效");
    }

    @Override
    public void changeAllSelect(boolean select) {
        // Only sets the checkbox state; onClick reacts only to user clicks on it.
        selectAllCheckBox.setChecked(select);
    }

    @Override
    public void changeBoxSelected(int selected, int all) {
        // For example, selected 3 and all 10 give "已选3星/10星". The span runs from index 2 to the
        // end of "已选3", so only the selected number is coloured.
        String value = selected + "";
        String all1 = "星/" + all + "星";
        SpannableString str = new SpannableString("已选" + value + all1);
        ForegroundColorSpan span = new ForegroundColorSpan(ColorTools.parseColor("#FD315D"));
        str.setSpan(span, 2, ("已选" + value).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        boxSelectedView.setText(str);
    }

    @Override
    public void notifyAllAdapterData() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setAdapterData(LeaseBlackDropBoxAdapterModel uiData) {
        // A null model skips any adapter change and just re-evaluates the empty or content state.
        if (uiData == null) {
            refreshAdapter();
            return;
        }
        if (adapter == null) {
            adapter = new LeaseBlackDropBoxAdapter(uiData);
            adapter.setOnDropBoxAdapterListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        } else {
            // On reload the old selection and manage mode are cleared before new data replaces the
            // list, so old selections do not point at new items.
            viewModel.clearSelectMap();
            viewModel.isManager = false;
            adapter.setNewData(uiData.getItemBeanList());
        }
        refreshAdapter();
    }

    private void initRefreshLayout() {
        // Load-more is switched off from the start.
        refreshLayout.setEnableLoadmore(false);
        StatusDropBoxViewHolder viewHolder = new StatusDropBoxViewHolder(context, refreshLayout);
        viewHolder.setEmptyImageResource(R.drawable.lease_img_category_empty);
        viewHolder.setEmptyText("空投箱里还是空的哦~");
        viewHolder.setOnEmptyBtnListener(this);
        // The empty view includes a button whose click reaches onEmptyBtnClick.
        statusView.attachHolder(viewHolder, false);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more uses mode 2: the list is re-checked locally, with no request.
                loadData(2);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh reloads the list in mode 3, without the loading view.
                loadData(3);
            }
        });
    }

    @Override
    public void onEmptyBtnClick() {
        // The empty-state button opens the view model's equipment-choose URL in the in-app browser
        // route.
        ZLJRouter.getInstance().build("/home_lease/browseractivity")
                .withString("url", viewModel.equipmentChooseUrl)
                .navigate();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int viewId = view.getId();
        if (viewId == R.id.tv_commit) {
            commitSelectedBoxes();
        } else if (viewId == R.id.cb_select) {
            // The checkbox has already toggled when the click arrives, so its new state is the
            // requested select-all value.
            viewModel.changeAllSelect(selectAllCheckBox.isChecked(), adapter.getData());
        } else if (viewId == R.id.tv_remove) {
            viewModel.removeSomeSelectData(adapter);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code. If the user is still logged out, loadData opens the
        // login dialog again.
        if (requestCode == requestCodeLogin) {
            loadData(1);
        }
    }

    //自动生成的方法

    @Override
    public void onResume() {
        // Each lifecycle override wraps the super call with monitoring hooks, begin before and end
        // after, and otherwise keeps the base behaviour.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
