/*
 * Bottom dialog fragment that shows the number from getUserPhone, requests a verification code for
 * it and submits the typed code, then tells an OnCallBack when the check passes. The lease
 * presenter created in initData9 carries both requests. Sending the code goes through
 * computeDepositAmount with action id 65578, and checking it goes through computeRentAmount with
 * id 65579. The ILeaseView callbacks branch on those two ids. A successful send starts a countdown
 * that keeps the send button disabled until it ends, while a successful check dismisses the dialog
 * and calls onVerified.
 */
package com.ralbenor.hdphone.mvp.view.dialog;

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

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.lease.LeaseContract;
import com.ralbenor.hdphone.mvp.presenter.lease.LeasePresenterImpl;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.RxCountDown;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;

@NBSInstrumented
public class VerifyPhoneNumberDialog extends BaseMvpDialogFragment<LeaseContract.ILeasePresenter> implements LeaseContract.ILeaseView, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView closeView;
    private TextView mobileText;
    private EditText codeEdit;
    private TextView sendCodeView;
    private TextView hintView;
    private TextView confirmView;
    private TextView changeView;

    /**
     * Only used after a successful 65579 response; without it that success neither closes the
     * dialog nor notifies anyone.
     */
    private OnCallBack callBack;

    public interface OnCallBack {
        void onVerified();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10819, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Window setup needs the dialog; without one only super.onStart runs.
        if (getDialog() == null) {
            super.onStart();
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            // A zero ARGB color is fully transparent, so only the layout's own background shows.
            ColorDrawable dw = new ColorDrawable(0x0000000);
            window.setBackgroundDrawable(dw);
            // Full screen width and half the screen height; on a screen 2400 pixels tall the
            // dialog gets 1200 pixels, the int cast dropping any fraction.
            window.setLayout(getScreenWidth(), (int) (getScreenHeight() * 0.50));//可以修改弹窗的高度
            window.setGravity(Gravity.BOTTOM);
            // The animation is also written into the window attributes below, which applies it to
            // this already-created window.
            setStyle(STYLE_NORMAL, R.style.AnimBomToTop);
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                params.windowAnimations = R.style.AnimBomToTop;
            }
        }
        super.onStart();
    }

    @Override
    public void initData9() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10814, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The presenter is kept in the inherited field presenter; the request methods check it for
        // null before use.
        presenter = new LeasePresenterImpl(getActivity());
    }

    @Override
    public boolean shouldSubscribeEvents() {
        return true;
    }

    @Override
    public void initView6() {

    }

    @Override
    public void initView5(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 10815, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Views are looked up here, so initRequest, which uses closeView, has to run after this
        // method.
        closeView = findView(R.id.iv_close);
        mobileText = findView(R.id.tv_code_login_mobile);
        codeEdit = findView(R.id.et_code);
        sendCodeView = findView(R.id.tv_send);
        hintView = findView(R.id.tv_hint);
        confirmView = findView(R.id.tv_confirm);
        changeView = findView(R.id.tv_change);
        // This text view is the single source of the number: the send check and both requests read
        // it back from here.
        mobileText.setText(getUserPhone());
        // Confirm gets a solid #FF2500 background with 24-unit rounded corners.
        confirmView.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#FF2500"), 24.0F));
        confirmView.setOnClickListener(this);
        // The change view is wired through subscribeClick rather than onClick; a tap opens
        // /main/verify/phone with from=AccountSafe and an empty product_pic, then closes this
        // dialog.
        subscribeClick(changeView, new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object o) throws Exception {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 10826, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                ZLJRouter.getInstance().build("/main/verify/phone").withString("from", "AccountSafe")
                        .withString("product_pic", "").navigate();
                dismiss();
            }
        });
        // Send taps are throttled, then validateMobileInput drops any tap while the shown number
        // is empty, so only passing taps reach sendVerifyCode.
        clicksThrottled(sendCodeView).filter(new Predicate() {
            @Override
            public boolean test(Object o) throws Exception {
                return validateMobileInput(o);
            }
        }).subscribe(new Consumer<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object o) throws Exception {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 10827, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                sendVerifyCode();
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 10829, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Confirm is enabled once at least one character is typed and disabled again when
                // the field is cleared; length is the only check, so any non-empty text counts.
                if (codeEdit.getText() != null && codeEdit.getText().toString().length() > 0) {
                    confirmView.setEnabled(true);
                } else {
                    confirmView.setEnabled(false);
                }
            }
        });
    }

    private boolean validateMobileInput(Object o) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 10825, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // When the shown number is empty this toasts mobile_error_text and returns false, stopping
        // the send; the throttled click value itself is not examined.
        if(TextUtils.isEmpty(mobileText.getText().toString())){
            showToast(getString(R.string.mobile_error_text));
            return false;
        }
        return true;
    }

    private void sendVerifyCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10828, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter != null) {
            // The send request carries only mobile and source "7"; 65578 is the id that
            // onResponseSuccess, onResponseError and onMergedSuccess match on.
            HashMap<String, String> params = new ParamsMap();
            params.put("mobile", mobileText.getText().toString());
            params.put("source", "7");
            presenter.computeDepositAmount(params, 65578);
        }
    }

    /**
     * Must be set for a successful check to close the dialog and report back; see
     * onResponseSuccess.
     */
    public void setOnCallBack(OnCallBack onCallBack) {
        this.callBack = onCallBack;
    }

    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10816, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // closeView is only assigned in initView5, so this depends on that having run first; its
        // taps then reach onClick.
        closeView.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_verify_phone;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10817, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // Close dismisses and confirm submits; change taps are handled by the subscribeClick
        // consumer set up in initView5.
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_confirm) {
            submitVerifyCode();
        } else if (v.getId() == R.id.tv_change) {

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void submitVerifyCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10818, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter != null) {
            // The number and the typed code are sent exactly as they read, with no trimming or
            // length check, under action id 65579.
            HashMap<String, String> params = new ParamsMap();
            params.put("mobile", mobileText.getText().toString());
            params.put("code", codeEdit.getText().toString());
            params.put("source", "7");
            presenter.computeRentAmount(params, 65579);
        }
    }

    @Override
    public void onRequestStart(int actionId) {
    }

    @Override
    public void onRequestEnd(int actionId) {

    }

    @Override
    public void onResponseError(RespInfo respInfo, int actionId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(actionId)}, this, changeQuickRedirect, false, 10823, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Both request ids get the same toast built from respInfo; responses for any other id are
        // ignored.
        if (actionId == 65578) {
            showResponseToast(respInfo, "");
        }else if(actionId == 65579){
            showResponseToast(respInfo, "");
        }
    }

    @Override
    public void onCancelled(int actionId) {

    }

    @Override
    public void onResponseSuccess(RespInfo data, int actionId) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(actionId)}, this, changeQuickRedirect, false, 10821, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A sent code shows a confirmation toast and starts the countdown that locks the send
        // button.
        if (actionId == 65578) {         // 获取手机验证码
            showToast("获取验证码成功");
            startCountDown();
        }else if(actionId == 65579){
            // The dialog is dismissed before onVerified runs; with no callBack set, a successful
            // check leaves the dialog open with no feedback.
            if(callBack != null){
                dismiss();
                callBack.onVerified();
            }
        }
    }

    @Override
    public void onMergedSuccess(RespInfo data, int actionId) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(actionId)}, this, changeQuickRedirect, false, 10824, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Either request id hands data to showHttpErrorToast; other ids are ignored.
        if (actionId == 65578) {         // 获取手机验证码
            showHttpErrorToast(data);
        }else if(actionId == 65579){
            showHttpErrorToast(data);
        }
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 10822, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedEvent(event);
        int code = event.code;
    }


    private void startCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10820, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Counts down GlobalConfig.countDownSeconds; bindUntilEvent stops it on DESTROY so the views
        // are not updated after the fragment is gone.
        RxCountDown.countDown(GlobalConfig.countDownSeconds).compose(this.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 10832, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Each emitted value is taken as the seconds left and handed to updateCountDown.
                updateCountDown((Integer) o);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10831, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // When the countdown completes, the send button is enabled again with its original
                // label.
                sendCodeView.setEnabled(true);
                sendCodeView.setText("获取验证码");
            }

            public void updateCountDown(Integer second) {
                if (PatchProxy.proxy(new Object[]{second}, this, changeQuickRedirect, false, 10830, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Each tick keeps the send button disabled and shows the time left; a value of 42
                // reads 重新发送(42s).
                sendCodeView.setEnabled(false);
                sendCodeView.setText("重新发送(" + second + "s)");
            }
        });
    }
}
