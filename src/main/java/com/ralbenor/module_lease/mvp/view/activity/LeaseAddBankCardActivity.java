package com.ralbenor.module_lease.mvp.view.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.AddBankCardInfoBean;
import com.ralbenor.module_lease.mvp.contract.LeaseBankCardContract;
import com.ralbenor.module_lease.mvp.presenter.LeaseBankCardPresenterImpl;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.ParamsMap;

import java.util.List;

/**
 * 添加银行卡：opened from the card list (no extras) and from the order detail's pay button (the
 * order number, status, first payment and bind source). The holder's name, ID number and phone
 * come from api/user/bind_bank_info; the card number and bank typed here go with them to the SMS
 * check page, which signs the card and, for an order, goes on to pay.
 */
public class LeaseAddBankCardActivity extends BaseMvpActivity<LeaseBankCardContract.ILeaseBankCardPresenter>
        implements LeaseBankCardContract.ILeaseBankCardView {
    private static final int REQ_BIND_INFO = 36900;

    private TitleBar titleBar;
    private TextView nameText;
    private TextView idCardText;
    private TextView bankText;
    private EditText cardNoEdit;
    private EditText phoneEdit;
    private TextView nextView;
    private AddBankCardInfoBean.DataBean bindInfo;
    private AddBankCardInfoBean.DataBean.BankBean bank;

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_add_bank_card;
    }

    @Override
    public void initView2() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        nameText = (TextView) findViewById(R.id.tv_name);
        idCardText = (TextView) findViewById(R.id.tv_id_card);
        bankText = (TextView) findViewById(R.id.tv_bank);
        cardNoEdit = (EditText) findViewById(R.id.et_card_no);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        nextView = (TextView) findViewById(R.id.tv_next);
    }

    @Override
    public void initData2() {
        StatusBarUtils.initStatusBar(this);
    }

    @Override
    public void initListener() {
        presenter = new LeaseBankCardPresenterImpl(this);
    }

    @Override
    public void initRequest() {
        titleBar.setBackRes(R.drawable.lease_back);
        titleBar.setOnTitleClickListener(type -> {
            if (type == TitleBar.ClickType.BACK) finish();
        });
        bankText.setOnClickListener(v -> showBankList());
        nextView.setOnClickListener(v -> onNextClick());
        // The contract's requestSignOrder is the request that fetches the bind information.
        presenter.requestSignOrder(new ParamsMap().putParams(new String[]{"token"}, getUserToken()), REQ_BIND_INFO);
    }

    private void showBankList() {
        if (bindInfo == null || BeanUtils.isEmpty(bindInfo.getBank_list())) return;
        final List<AddBankCardInfoBean.DataBean.BankBean> banks = bindInfo.getBank_list();
        String[] names = new String[banks.size()];
        for (int i = 0; i < names.length; i++) names[i] = banks.get(i).getBank_name();
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
            bank = banks.get(which);
            bankText.setText(bank.getBank_name());
        }).show();
    }

    private void onNextClick() {
        String cardNo = getText2(cardNoEdit);
        String phone = getText2(phoneEdit);
        if (bindInfo == null) {
            showToast("数据异常");
            return;
        }
        if (TextUtils.isEmpty(cardNo)) {
            showToast("请输入银行卡号");
            return;
        }
        if (bank == null) {
            showToast("请选择银行");
            return;
        }
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        ParamsMap cardData = new ParamsMap().putParams(new String[]{"real_name", "id_card",
                "card_id", "bank_type", "phone"}, bindInfo.getReal_name(), bindInfo.getCard_id(),
                cardNo, bank.getBank_type(), phone);
        Bundle bundle = new Bundle();
        bundle.putString("extra_bank_card_data", JsonUtils.toJson(cardData));
        bundle.putString("extra_order_no", getIntent().getStringExtra("extra_order_no"));
        bundle.putString("extra_order_status", getIntent().getStringExtra("extra_order_status"));
        bundle.putString("extra_amount", getIntent().getStringExtra("extra_amount"));
        bundle.putString("bind_source", getIntent().getStringExtra("bind_source"));
        startActivitySafely(LeaseBankCardSMSVerifyActivity.class, bundle);
        finish();
    }

    @Override
    public void onResponseSuccess(RespInfo info, int requestId) {
        AddBankCardInfoBean bean = parseResponseData(info);
        if (bean == null || bean.getData() == null) return;
        bindInfo = bean.getData();
        nameText.setText(bindInfo.getReal_name());
        idCardText.setText(bindInfo.getCard_id());
        phoneEdit.setText(bindInfo.getMobile_phone());
    }

    @Override
    public void onResponseError(RespInfo info, int requestId) {
        showResponseErrorToast(info, getString(R.string.lease_net_work_fail_hint_message));
    }

    @Override
    public void onMergedSuccess(RespInfo info, int requestId) {
        showHttpError(info);
    }

    @Override
    public void onRequestEnd(int requestId) {
        showToastById(R.string.network_unreachable);
    }

    @Override
    public void onCancelled(int requestId) {
    }

    @Override
    public void onRequestStart(int requestId) {
    }
}
