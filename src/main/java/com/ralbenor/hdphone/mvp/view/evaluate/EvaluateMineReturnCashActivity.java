/*
 * Shows the user's cashback balance, lets them withdraw it and lists manage links, all filled from
 * one server response. initRequest relies on the views found in initData2 and the presenter made
 * in initListener, so those two must run before it. requestCashData sends the request under code
 * 274433, and onResponseSuccess renders only that code. Withdraw and wallet taps use the URLs kept
 * from the last response. An RxBus event with code 147457 triggers the same request again.
 */
package com.ralbenor.hdphone.mvp.view.evaluate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.evaluate.EvaluateMineReturnCashContract;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateMineReturnCashBean;
import com.ralbenor.hdphone.mvp.presenter.evaluate.EvaluateMineReturnCashPresenterImpl;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description :我的返现页面，展示账户余额、提现入口与管理列表
 */
@PageInfo(id = 10069, name = "我的提现")
@Route(path = "/cash/mine/return")
public class EvaluateMineReturnCashActivity extends BaseMvpActivity<EvaluateMineReturnCashContract
        .IEvaluateMineReturnCashPresenter> implements EvaluateMineReturnCashContract
        .IEvaluateMineReturnCashView {
    private TitleBar titleBar;

    private TextView accountDescView;

    private LinearLayout manageContainer;

    private TextView accountAmountView;

    private TextView cashbackDescView;

    private RTextView withdrawButton;

    /**
     * Null until the first response arrives. A click passes it to interceptActivityUrl, and when
     * that returns false the native advance screen opens instead.
     */
    private String withdrawUrl;

    /**
     * Holds the data from the latest response, or null before any arrives. openAdvanceActivity and
     * openWalletPage both check it before use.
     */
    private EvaluateMineReturnCashBean.DataBean cashData;

    @Override
    public int getLayoutId() {
        return R.layout.evaluate_activity_evaluate_mine_return_cash;
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public void initData2() {
        // The title bar and withdraw button found here are used by initRequest, so this lookup
        // must happen first.
        titleBar = findViewById(R.id.titleBar);

        accountDescView = findViewById(R.id.tv_return_cash_hint);
        manageContainer = findViewById(R.id.ll_manage);
        accountAmountView = findViewById(R.id.tv_cash);

        cashbackDescView = findViewById(R.id.tv_cash_all_des);
        withdrawButton = findViewById(R.id.tv_get_cash);
    }

    @Override
    public void initListener() {
        // requestCashData calls this presenter, so it must exist before initRequest sends the
        // request.
        presenter = new EvaluateMineReturnCashPresenterImpl(this);
    }

    @Override
    public boolean shouldInitRxBus() {
        // Returning true is what lets onReceivedEvent get the refresh event.
        return true;
    }

    @Override
    public void initRequest() {
        setupExtras();
        // Listeners are bound and the button disabled before the request goes out. A tap therefore
        // can't reach withdrawal before a balance is known.
        setupTitleBar();
        setupWithdrawClick();
        initView();
        requestCashData();
    }

    private void setupExtras() {
    }

    private void setupTitleBar() {
        titleBar.setBackRes(R.drawable.icon_back_black);
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            @Override
            public void onTitleItemClick(TitleBar.ClickType type) {
                // BACK closes the page and RIGHT_IMG opens the wallet URL. Other click types are
                // ignored.
                switch (type) {
                    case BACK:
                        finish();
                        break;
                    case RIGHT_IMG:
                        openWalletPage();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    private void setupWithdrawClick() {
        bindClick(withdrawButton, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // When the withdraw URL is not handled, for example because it is still null, the
                // code falls back to the in-app advance screen.
                if (!ActivityUrlInterceptUtils.interceptActivityUrl(withdrawUrl, context)) {
                    openAdvanceActivity();
                }
            }
        });
    }

    private void openAdvanceActivity() {
        String account = "";
        String desc = "";
        if (cashData != null) {
            account = cashData.getAccount_amount();
            desc = cashData.getNotice_desc();
        }
        Bundle bundle = new Bundle();
        // A null or empty amount is sent as "0". The notice text is passed as it is and may be
        // null.
        bundle.putString("extra_advance_money", TextUtils.isEmpty(account) ? "0" : account);
        bundle.putString("extra_warm_hint", desc);

        startActivitySafely(EvaluateCashAdvanceActivity.class, bundle);
    }

    private void openWalletPage() {
        // Before any response arrives, tapping the right image does nothing.
        if (cashData == null) {
            return;
        }

        ActivityUrlInterceptUtils.interceptActivityUrl(cashData.getWallat_url(), context);
    }

    private void initView() {
        // The button is greyed to 30% opacity and disabled until a response shows a nonzero
        // balance.
        withdrawButton.setAlpha(0.3f);
        withdrawButton.setEnabled(false);
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int reqCode) {
        // Responses with other request codes are ignored here.
        if (reqCode == 274433) {
            renderCashData(respInfo);
        }
    }

    private void renderCashData(RespInfo respInfo) {
        // If parsing gives null, nothing changes. If the bean's data is null, cashData is cleared
        // but the views keep their old text.
        EvaluateMineReturnCashBean refundData = (EvaluateMineReturnCashBean) parseResponseData(respInfo);
        if (refundData != null) {
            cashData = refundData.getData();

            if (cashData != null) {
                accountDescView.setText(cashData.getAccount_amount_desc());
                accountAmountView.setText(cashData.getAccount_amount());
                cashbackDescView.setText(cashData.getCashback_amount_desc());

                // The amount decides the button state: "0.00" parses to 0 and keeps it disabled,
                // while "12.50" enables it.
                if (StringUtils.parseDouble(cashData.getAccount_amount()) == 0) {
                    withdrawButton.setAlpha(0.3f);
                    withdrawButton.setEnabled(false);
                } else {
                    withdrawButton.setAlpha(1.0f);
                    withdrawButton.setEnabled(true);
                }

                this.withdrawUrl = cashData.getWithdraw_url();

                List<EvaluateMineReturnCashBean.ManageInfo> manageList = cashData
                        .getManage_list();
                // A null list leaves the current rows in place. Any non-null list, even an empty
                // one, first clears the old rows so that refreshes don't add duplicates.
                if (manageList != null) {
                    manageContainer.removeAllViews();
                    for (final EvaluateMineReturnCashBean.ManageInfo manageInfo :
                            manageList) {
                        // Null entries are skipped, so they produce no row.
                        if (manageInfo == null) {
                            continue;
                        }
                        View view = LayoutInflater.from(context).inflate(R.layout
                                .return_cash_manage_item, null);
                        TextView titleView = view.findViewById(R.id.tv_title);
                        titleView.setText(manageInfo.getTitle());
                        // The listener captures this entry's own final reference, so each row
                        // opens its own jump URL.
                        titleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityUrlInterceptUtils.interceptActivityUrl(manageInfo.getJump_url(), context);
                            }
                        });
                        manageContainer.addView(view);
                    }
                }
            }
        }
    }

    public void requestCashData() {
        final Map<String, String> params = new HashMap<>();
        // The request code here must match the one checked in onResponseSuccess, or the result is
        // never rendered.
        params.put("token", getUserToken());
        presenter.requestReturnCash(params, 274433);
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        // The base class handles the event first, and then only code 147457 reloads the balance.
        super.onReceivedEvent(event);
        if (event.code == 147457) {
            requestCashData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to the page sends both page-entry events
        // again.
        ZLJDataTracker.getInstance()
                .newDataProperty(this, "enter_cashback_page")
                .putPageClass("page_id", getClass())
                .send();

        SensorDataTracker.getInstance()
                .newSensorData("enter_page")
                .withClassId("page_id", getClass())
                .track();
    }

    @Override
    public void onRequestEnd(int reqCode) {
    }

    @Override
    public void onResponseError(RespInfo respInfo, int reqCode) {
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int reqCode) {
    }

    @Override
    public void onRequestStart(int reqCode) {
    }

    @Override
    public void onCancelled(int reqCode) {
    }
}
