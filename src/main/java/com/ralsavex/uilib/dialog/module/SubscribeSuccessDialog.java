/*
 * Shows a subscription-success dialog with a tip image, a title, a styled message and two buttons
 * labelled from the params' items. initView binds the views and listens on both buttons, and
 * initData fills them. onClick first forwards to the base handler, then sends 1003 for confirm or
 * 1004 for cancel and closes.
 */
package com.ralsavex.uilib.dialog.module;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;

@NBSInstrumented
@DialogDataType(name = "subscribeSuccessDialog")
public class SubscribeSuccessDialog extends BaseDialog<Object> {

    private TextView mTvTitle;

    private TextView mTvContent;

    private TextView mTvConfirm;

    private TextView mTvCancel;

    private ZZSimpleDraweeView mSdvTip;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_subscribe_success_layout;
    }

    @Override
    protected void initData() {
        // Without params every view keeps its layout content.
        if (getParams() == null) {
            return;
        }
        DialogParam<Object> params = getParams();
        mSdvTip.setImageURI(params.getImageUri());
        mTvTitle.setText(params.getTitle());
        // The message is taken as Spanned text, so formatting carried in the params is kept.
        mTvContent.setText(params.getMessageSpanned());
        String[] items = params.getItems();
        // items[0] labels confirm and items[1] labels cancel. A missing entry leaves that button's
        // layout text, and extra entries are ignored.
        if (items != null && items.length > 0) {
            mTvConfirm.setText(items[0]);
        }
        if (items != null && items.length > 1) {
            mTvCancel.setText(items[1]);
        }
    }

    @Override
    protected void initView(BaseDialog dialog, @NonNull View rootView) {
        mSdvTip = rootView.findViewById(R.id.subscribe_success_sdv_tip);
        mTvTitle = rootView.findViewById(R.id.subscribe_success_tv_title);
        mTvContent = rootView.findViewById(R.id.subscribe_success_tv_content);
        mTvConfirm = rootView.findViewById(R.id.subscribe_success_btn_confirm);
        mTvCancel = rootView.findViewById(R.id.subscribe_success_btn_cancel);

        mTvConfirm.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // The base class handles the click first, before this dialog sends its own codes.
        super.onClick(v);
        if (v.getId() == R.id.subscribe_success_btn_confirm) {
            callBack(1003);
            closeDialog();
        } else if (v.getId() == R.id.subscribe_success_btn_cancel) {
            callBack(1004);
            closeDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
