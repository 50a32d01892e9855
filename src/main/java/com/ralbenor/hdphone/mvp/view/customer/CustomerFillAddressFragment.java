/*
 * Form for entering a shipping address, with name, phone and address fields under a title, plus
 * commit and close buttons. initView3 looks up the views and initView4 creates the presenter. The
 * request callbacks, bindData and bindEvent have empty bodies, so this class attaches no listeners
 * and has no effect when a response arrives.
 */
package com.ralbenor.hdphone.mvp.view.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.customer.CustomerFillAddressContract;
import com.ralbenor.hdphone.mvp.presenter.customer.CustomerFillAddressPresenterImpl;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;

/**
 * 填写寄送地址
 */
public class CustomerFillAddressFragment extends BaseMvpFragment<CustomerFillAddressContract.ICustomerFillAddressPresenter> implements CustomerFillAddressContract.ICustomerFillAddressView {
    /**
     * Views of the address form; all lookups go through findViewById2 rather than rootView.
     */
    private TextView titleView;
    private TextView commitButton;
    private ImageView closeButton;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText addressEdit;

    /**
     * All six request callbacks are empty, so no presenter response changes the form.
     */
    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {

    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {

    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {

    }

    @Override
    public void onCancelled(int requestId) {

    }

    @Override
    public void onRequestEnd(int requestId) {

    }

    /**
     * No click listeners are set here, so the commit and close views get no handlers from this
     * class.
     */
    @Override
    public void bindEvent() {

    }

    @Override
    public void bindData() {

    }

    @Override
    public int getLayoutId() {
        // 加载视图
        return R.layout.customer_fragment_fill_address;
    }

    /**
     * Looks views up through the fragment's findViewById2, so that call must already resolve
     * against the inflated layout when initView3 runs.
     */
    @Override
    public void initView3(View rootView) {
        titleView = (TextView) findViewById2(R.id.tv_title);
        commitButton = (TextView) findViewById2(R.id.tv_commit);
        closeButton = (ImageView) findViewById2(R.id.iv_close);
        nameEdit = (EditText) findViewById2(R.id.et_name);
        phoneEdit = (EditText) findViewById2(R.id.et_phone);
        addressEdit = (EditText) findViewById2(R.id.et_address);

    }

    /**
     * A new presenter is built on every call, with no null check, so it replaces any presenter
     * created earlier.
     */
    @Override
    public void initView4() {
        presenter = new CustomerFillAddressPresenterImpl(context);
    }
}
