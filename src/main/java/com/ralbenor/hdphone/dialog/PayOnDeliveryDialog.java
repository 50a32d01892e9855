/*
 * Shows a dialog with a text field pre-filled with the phone number given to the constructor, plus
 * cancel, confirm and clear controls, and hands confirmed text to a registered OnPhoneListener.
 * The constructor first sets the layout and window attributes from the private getters, then calls
 * initView and then initListener; that order matters because each step uses what the previous one
 * set up. Confirm does nothing on blank input; otherwise it hides the keyboard, notifies the
 * listener if one is set and dismisses. A text watcher swaps the confirm background once the input
 * reaches 11 characters.
 */
package com.ralbenor.hdphone.dialog;

import android.app.Dialog;
import android.content.Context;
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
import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.ralbenor.platformsdk.util.AppConfigUtils;

/**
 * Description :货到付款重新输入手机号码dialog
 */

public class PayOnDeliveryDialog extends Dialog {
    private Context context;
    private EditText etEtPhone;
    private ImageView ivClear;
    private TextView tvSure;
    private TextView tvTitle;
    private TextView tvCancel;
    public Window window = null;
    private OnPhoneListener phoneListener;
    private String defPhone;

    /**
     * Uses the wx_dialog theme when no style is given.
     */
    public PayOnDeliveryDialog(Context context, String phone) {
        this(context, phone, R.style.wx_dialog);
    }

    public PayOnDeliveryDialog(Context context, String phone, int res) {
        super(context, res);
        this.context = context;
        this.defPhone = phone;
        // Must run before initView, because findViewById searches this layout.
        setContentView(getLayoutRes());
        setCancelable(true);
        // Calls the private helper below, which always returns true.
        setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        window = getWindow();
        int animStyle = getWindowAnimStyle();
        window.setWindowAnimations(animStyle);
        int backgroundRest = getBackgroundRes();
        window.setBackgroundDrawableResource(backgroundRest);
        // Removes the decor view's own padding so the window width set below is not inset.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        int x = getWindowX();
        int y = getWindowY();
        lp.x = x;
        lp.y = y;
        // -1 and -2 are ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT, so the dialog spans
        // the full width and is only as tall as its content.
        int width = getWindowWidth();
        int height = getWindowHeight();
        lp.width = width;
        lp.height = height;
        int gravity = getGravity();
        // With x and y both 0, CENTER places the dialog in the middle of the screen.
        lp.gravity = gravity;
        window.setAttributes(lp);
        initView();
        initListener();
    }


    /**
     * 初始化控件
     */
    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        etEtPhone = findViewById(R.id.et_phone);
        tvCancel = findViewById(R.id.tv_cancal);
        tvSure = findViewById(R.id.tv_sure);
        ivClear = findViewById(R.id.iv_clear);
    }

    /**
     * 设置监听
     */
    private void initListener() {
        // The watcher is attached later in this method, so this initial text does not trigger the
        // background switch. Moving the selection to the text length puts the cursor after the
        // last character, for example at 11 for an 11-character number.
        etEtPhone.setText(defPhone);
        etEtPhone.setSelection(etEtPhone.getText().toString().length());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消
                AppConfigUtils.hideKeyboardFromEditText(etEtPhone, getContext());
                // Dismisses without calling the listener.
                dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                // Blank or whitespace-only input keeps the dialog open and the listener is not
                // called.
                if (TextUtils.isEmpty(etEtPhone.getText().toString().trim())) {
                    return;
                }
                //提交
                AppConfigUtils.hideKeyboardFromEditText(etEtPhone, getContext());
                if (phoneListener != null) {
                    // Passes the untrimmed text, so surrounding spaces reach the listener; only
                    // the emptiness check trims.
                    phoneListener.onPhoneEntered(etEtPhone.getText().toString());
                }
                dismiss();
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires afterTextChanged with length 0, which restores the contrast
                // background.
                etEtPhone.setText("");
            }
        });

        //输入框监听
        etEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneStr = s.toString();
                if (phoneStr == null) {
                    return;
                }
                // Only length is checked: 11 or more characters of any kind select buy_go_shape,
                // while 10 characters keep contrast_text_shape. Confirm still works below 11
                // characters, because the background change is visual only.
                if (phoneStr.length() >= 11) {
                    tvSure.setBackgroundResource(R.drawable.buy_go_shape);
                } else {
                    tvSure.setBackgroundResource(R.drawable.contrast_text_shape);
                }
            }
        });


    }


    /**
     * 动画
     */
    private int getWindowAnimStyle() {
        return R.style.AnimInToOut;
    }

    /**
     * 背景
     */
    private int getBackgroundRes() {
        return R.color.transparent;
    }

    /**
     * 点击外部是否可以取消
     */
    private boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * X轴
     */
    private int getWindowX() {
        return 0;
    }

    /**
     * Y轴
     */
    private int getWindowY() {
        return 0;
    }

    /**
     * 位置
     */
    private int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * 布局
     */
    private int getLayoutRes() {
        return R.layout.pay_on_delivery_dialog;
    }

    /**
     * 宽
     */
    private int getWindowWidth() {
        return -1;
    }

    /**
     * 高
     */
    private int getWindowHeight() {
        return -2;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records a page entry each time the dialog starts, so every show is tracked again.
        UiPageTracker.trackPageEnter(context, "dialog", getClass());
    }

    /**
     * Replaces any earlier listener; with null, confirm only hides the keyboard and dismisses.
     */
    public void setOnPhoneListener(OnPhoneListener listener) {
        phoneListener = listener;
    }

    public interface OnPhoneListener{

        public void onPhoneEntered(String phone);
    }
}
