/*
 * Shows one bound bank card with an unbind entry below it and asks the server to unbind the card
 * after the user confirms. parseIntentData builds the list from a JSON extra plus a type-3 item,
 * LeaseBankCardAdapter renders it, and a click on the type-3 item opens a confirm dialog whose
 * texts come from the card. On confirm, requestUnbindBankCard sends the user token and a bind_id
 * through the presenter under request id 36900. The response callbacks act only on that id:
 * success posts an event and finishes, and error code "-4" shows a dialog with the card's un_bind
 * texts.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseBankCardBean;
import com.ralbenor.module_lease.mvp.contract.LeaseBankCardContract;
import com.ralbenor.module_lease.mvp.presenter.LeaseBankCardPresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseBankCardAdapter;
import com.ralbenor.module_lease.utils.DialogUtils;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class LeaseBankCardManageActivity extends BaseMvpActivity<LeaseBankCardContract.ILeaseBankCardPresenter> implements LeaseBankCardContract.ILeaseBankCardView {
    private TitleBar titleBar;
    private RecyclerView recyclerView;
    /**
     * Holds the parsed card at index 0, when parsing succeeded, followed by the type-3 entry;
     * other methods read the card as dataList.get(0) and take size > 1 to mean a card is present.
     */
    private List<LeaseBankCardBean.DataBean> dataList = new ArrayList<>();
    private BaseMultiItemQuickAdapter adapter;
    /**
     * An index into the card's own getList(), read from extra_position with default 0, not a row
     * of this RecyclerView; it picks which bind_id is sent.
     */
    private int position;
    @Override
    public void initView2() {
        titleBar = (TitleBar) findView(R.id.title_bar);
        recyclerView = (RecyclerView) findView(R.id.rv_bank_card_content);
    }

    @Override
    public void initListener() {
        // The presenter is created here, so requestUnbindBankCard's null check only passes after
        // initListener has run.
        presenter = new LeaseBankCardPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_bank_card_manage;
    }

    @Override
    public void initData2() {
        parseIntentData();
        initRecyclerView();
        bindTitleClickListener();
    }

    @Override
    public void initRequest() {
        // This hook only switches the status bar to the light style; nothing is requested when the
        // screen opens.
        StatusBarUtils.setLightStatusBar(this);
    }

    private void bindTitleClickListener() {
        titleBar.setOnTitleClickListener(this::handleTitleClick);
    }

    private void parseIntentData() {
        String data = getIntent().getStringExtra("extra_data");
        position = getIntent().getIntExtra("extra_position", 0);
        // A missing or empty payload closes the screen at once. The return stops the rest of the
        // parsing, but initData2 still goes on to set up the list.
        if (BeanUtils.isEmpty(data)) {
            showToast("数据异常");
            finish();
            return;
        }
        // If parsing yields null, only the type-3 entry is added, size stays 1, and the unbind
        // click then does nothing.
        LeaseBankCardBean.DataBean checkBean = JsonUtils.fromJson(data, LeaseBankCardBean.DataBean.class);
        if (checkBean != null) {
            dataList.add(checkBean);
        }
        // item type 3 is the unbind entry
        dataList.add(new LeaseBankCardBean.DataBean(3));
    }

    private void initRecyclerView() {
        titleBar.setBackRes(R.drawable.lease_back);
        adapter = new LeaseBankCardAdapter(dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // containIndex checks the clicked position against the list bounds before any get.
        if (BeanUtils.containIndex(dataList, position)) {
            if (dataList.get(position).getItemType() == 3) {
                // With only the type-3 entry in the list, there is no card at index 0 to unbind,
                // so no dialog appears.
                if (dataList.size() > 1) {
                    showUnbindDialog(dataList.get(0));
                }
            }
        }
    }

    private void handleTitleClick(TitleBar.ClickType type) {
        switch (type) {
            case BACK:
                finish();
                break;
        }
    }

    private void showUnbindDialog(LeaseBankCardBean.DataBean bankCard) {
        // The dialog's title and body come from the card's bind_title and bind_content. The cancel
        // callback is empty, so only confirm leads on. The width is 72% of the screen, so a 1080px
        // screen gives 777.6, which the int cast truncates to 777.
        DialogUtils.createConfirmDialog(this, bankCard.getBind_title(), bankCard.getBind_content(), "取消", "确定解除", new ConfirmDialog.ICallback() {
            @Override
            public void onConfirm(int reqId) {
                requestUnbindBankCard(bankCard);
            }

            @Override
            public void onCancel(int reqId) {

            }
        }).setConfirmColor(R.color.lease_common_color)
                .setTitleColor(R.color.lease_black)
                .setTitleSize(18)
                .setContentTextSize(15)
                .setContentColor(R.color.lease_black)
                .setCancelColor(R.color.lease_text_color_e)
                .setWidth((int) (ScreenUtils.getScreenWidth() * 0.72))
                .show();
    }

    private void showUnbindFailDialog() {
        // The failure dialog needs a card at index 0 for its un_bind texts; without one the "-4"
        // error shows nothing.
        if (BeanUtils.isEmpty(dataList) || dataList.size() <= 1) {
            return;
        }
        DialogUtils.createSimpleConfirmDialog(this, dataList.get(0).getUn_bind_title(), dataList.get(0).getUn_bind_content(), "知道了")
                .setConfirmColor(R.color.lease_common_color)
                .show();
    }

    private void requestUnbindBankCard(LeaseBankCardBean.DataBean bankCard) {
        // When the card's list lacks the intent's position, or no presenter exists, no request is
        // sent and no message is shown.
        if (null != presenter && BeanUtils.containIndex(bankCard.getList(), position)) {
            ParamsMap paramsMap = new ParamsMap();
            // Names and values pair in order: "token" gets the user token and "bind_id" gets the
            // id of the selected list entry.
            paramsMap.putParams(new String[]{"token", "bind_id"}, getUserToken(), bankCard.getList().get(position).getBind_id());
            // 36900 tags this request, and each response callback below reacts only to that id.
            presenter.requestBankCard(paramsMap, 36900);
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int reqId) {
        Logger2.debug(className, "onFailed --> " + reqId);
        if (reqId == 36900) {
            Logger2.debug(className, "REQ_UN_BIND_BANK_CARD --> " + respInfo);
            // A "-4" code from parseResponseData brings the server-supplied explanation dialog.
            // Any other code shows a toast built from the response and the
            // lease_net_work_fail_hint_message string.
            if (TextUtils.equals("-4", parseResponseData(respInfo).getCode())) {
                showUnbindFailDialog();
            } else {
                showResponseErrorToast(respInfo, getString(R.string.lease_net_work_fail_hint_message));
            }
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int reqId) {
        if (reqId == 36900) {
            showToast("解除成功");
            // Posts event 16394 with an empty payload before finishing the screen.
            postEvent(createEvent("", 16394));
            finish();
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int reqId) {
        Logger2.debug(className, "onError --> " + reqId);
        if (reqId == 36900) {
            Logger2.debug(className, "REQ_UN_BIND_BANK_CARD --> " + respInfo);
            // For the unbind request, this callback shows the HTTP error taken from the response.
            showHttpError(respInfo);
        }
    }

    @Override
    public void onRequestEnd(int reqId) {
        Logger2.debug(className, "onNetworkUnreachable --> " + reqId);
        if (reqId == 36900) {
            showToast(getString(R.string.lease_network_error));
        }
    }

    @Override
    public void onCancelled(int reqId) {
        Logger2.debug(className, "onCancel --> " + reqId);
    }

    @Override
    public void onRequestStart(int reqId) {
        Logger2.debug(className, "onFinish --> " + reqId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // As in the other lease activities, tracing starts before super.onCreate and its end is
        // marked after it.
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
