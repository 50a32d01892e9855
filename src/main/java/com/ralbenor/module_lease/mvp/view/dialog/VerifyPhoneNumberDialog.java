/*
 * A dialog fragment that rises from the bottom of the screen and confirms the user's phone number
 * with a code. initData9 creates the presenter, and initView5 binds the views, shows the number
 * from getUserPhone and wires the send, confirm and change controls. Sending calls the presenter
 * with request type 36906, and a success shows a toast and starts a countdown on the send button.
 * Confirming sends the number and the typed code as request type 36907, and a success dismisses
 * the dialog and calls OnCallBack.onVerified. Each presenter call checks that the presenter exists
 * before it is used.
 */
package com.ralbenor.module_lease.mvp.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.RxCountDown;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 验证手机号码弹窗
 */
@NBSInstrumented
public class VerifyPhoneNumberDialog extends BaseMvpDialogFragment<LeaseContract.ILeasePresenter>
        implements LeaseContract.ILeaseView, View.OnClickListener {
    private ImageView closeIcon;
    private TextView mobileText;
    private EditText codeInput;
    private TextView sendCodeButton;
    private TextView hintText;
    private TextView confirmButton;
    private TextView changeText;
    /**
     * Only used after a 36907 success. If it is null, that success neither dismisses the dialog
     * nor notifies anyone.
     */
    private OnCallBack callBack;

    /**
     * Needs closeIcon to be bound already by initView5, otherwise this line throws.
     */
    @Override
    public void initRequest() {
        closeIcon.setOnClickListener(this);
    }

    @Override
    public void onMergedSuccess(RespInfo resp, int requestType) {
        // Both request types handle a merged success the same way, through showHttpErrorToast.
        if (requestType == 36906) {
            showHttpErrorToast(resp);
        } else if (requestType == 36907) {
            showHttpErrorToast(resp);
        }
    }

    @Override
    public void initView5(View rootView) {
        closeIcon = (ImageView) findView(R.id.iv_close);
        mobileText = (TextView) findView(R.id.tv_code_login_mobile);
        codeInput = (EditText) findView(R.id.et_code);
        sendCodeButton = (TextView) findView(R.id.tv_send);
        hintText = (TextView) findView(R.id.tv_hint);
        confirmButton = (TextView) findView(R.id.tv_confirm);
        changeText = (TextView) findView(R.id.tv_change);
        // The number shown here is the value both requests send as "mobile", so it comes from
        // getUserPhone rather than from typing.
        mobileText.setText(getUserPhone());
        // The confirm button gets a solid background in the parsed colour with a corner radius of
        // 24.
        confirmButton.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#FF2500"),
                24.0F));
        confirmButton.setOnClickListener(this);
        // Opens the "/main/verify/phone" route with from=AccountSafe and an empty product_pic,
        // then closes this dialog.
        subscribeClick(changeText, o -> {
            ZLJRouter.getInstance().build("/main/verify/phone").withString("from",
                    "AccountSafe").withString("product_pic", "").navigate();
            dismiss();
        });
        // Clicks are throttled, and checkMobileNotEmpty drops a click with a toast when no number
        // is shown. The 36906 type is what later routes the reply to the matching branch in
        // onResponseSuccess or onResponseError.
        clicksThrottled(sendCodeButton).filter(o -> checkMobileNotEmpty(o)).subscribe(o -> {
            if (presenter != null) {
                HashMap<String, String> params = new ParamsMap();
                params.put("mobile", mobileText.getText().toString());
                params.put("source", "7");
                presenter.requestBillDetail(params, 36906);
            }
        });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled exactly when the code field has text, so deleting the last
                // digit disables it again. Until the first edit, the button keeps the state the
                // layout gives it.
                if (codeInput.getText() != null && codeInput.getText().toString().length() > 0) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void initData9() {
        // Clicks that arrive before this runs find presenter null and send nothing.
        presenter = new LeasePresenterImpl(getActivity());
    }

    @Override
    public void initView6() {
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestType) {
        // Both request codes show the response's message, or none.
        if (requestType == 36906) {
            showResponseToast(respInfo, "");
        } else if (requestType == 36907) {
            showResponseToast(respInfo, "");
        }
    }

    @Override
    public void onResponseSuccess(RespInfo resp, int requestType) {
        // A 36906 success starts the countdown, and a 36907 success finishes the verification.
        if (requestType == 36906) {
            showToast("获取验证码成功");
            startCountDown();
        } else if (requestType == 36907) {
            if (callBack != null) {
                // The dialog is dismissed before onVerified runs, so the callback acts with the
                // dialog already closing.
                dismiss();
                callBack.onVerified();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_dialog_verify_phone;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the close icon and the confirm button reach this handler: initRequest registers the
        // first and initView5 the second.
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_confirm) {
            submitVerifyCode();
        } else {
            v.getId();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The window is set up before super.onStart so it is already configured when shown. If there
     * is no dialog yet, only super.onStart runs.
     */
    @Override
    public void onStart() {
        if (getDialog() == null) {
            super.onStart();
            return;
        }
        Window window = getDialog().getWindow();
        if (null != window) {
            //去除背后的黑色背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //适配不同屏幕对话框大小
            window.setLayout(getScreenWidth(), (int) (getScreenHeight() * 0.5));
            window.setGravity(Gravity.BOTTOM);
            setStyle(STYLE_NORMAL, com.ralbenor.platformsdk.R.style.AnimBomToTop);
            final WindowManager.LayoutParams attributes = window.getAttributes();
            if (null != attributes) {
                // The animation is also set directly on the window attributes, so the existing
                // window uses the slide style.
                attributes.windowAnimations = R.style.AnimBomToTop;
            }
        }
        super.onStart();
    }

    public void setOnCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        int type = event.code;
    }

    @Override
    public void onRequestStart(int requestType) {

    }

    @Override
    public void onCancelled(int cancelType) {

    }

    @Override
    public void onRequestEnd(int requestType) {

    }

    public interface OnCallBack {
        void onVerified();
    }

    /**
     * The clicked object is ignored, and the throws clause fits the predicate signature that the
     * RxJava filter expects.
     */
    private boolean checkMobileNotEmpty(Object o) throws Exception {
        if (TextUtils.isEmpty(mobileText.getText().toString())) {
            showToast(getString(R.string.lease_mobile_error_text));
            return false;
        }
        return true;
    }

    /**
     * The subscription ends at the fragment's DESTROY event, so ticks stop updating views after
     * teardown.
     */
    private void startCountDown() {
        RxCountDown.countDown(GlobalConfig.countDownSeconds)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer number) {
                        // Each tick keeps sending disabled and shows the emitted number inside
                        // "重新发送(…s)".
                        sendCodeButton.setEnabled(false);
                        sendCodeButton.setText("重新发送(" + number + "s)");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // When the countdown completes, the button is enabled again and its label
                        // is restored, so another code can be requested.
                        sendCodeButton.setEnabled(true);
                        sendCodeButton.setText("获取验证码");
                    }
                });
    }

    /**
     * The code is sent as typed, including empty text, because this method does not check it. Only
     * the enabled state of the confirm button guards against that.
     */
    private void submitVerifyCode() {
        if (presenter != null) {
            HashMap<String, String> params = new ParamsMap();
            params.put("mobile", mobileText.getText().toString());
            params.put("code", codeInput.getText().toString());
            params.put("source", "7");
            presenter.requestOrderList(params, 36907);
        }
    }
}
