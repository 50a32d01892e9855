package com.dortefen.financial.borrow.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dortefen.borrowfinancials.jrfacelib.dialog.RotateLoadingView;
import com.dortefen.financial.borrow.R;

/**
 * LoadingDialog加载弹框
 */

public class LoadingDialog extends BaseDialog {

    public static final String LOAD_TXT = "加载中...";
    /**
     * Both defaults are false, so the dialog can't be closed by tapping outside or pressing back;
     * callers must cancel or dismiss it in code.
     */
    public static final Boolean DEFAULT_CANCEL_OUTSIDE = false;
    public static final Boolean DEFAULT_CANCEL_BACK = DEFAULT_CANCEL_OUTSIDE;
    private TextView mTextView;
    private RotateLoadingView mLoadingView;
    private View mDialogContentView;

    public LoadingDialog(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Private, so it does not replace BaseDialog's initView; it runs after the base window setup,
     * inflates the layout and looks up both views before setLoadingText needs the text view.
     */
    private void initView(Context context) {
        setCanceledOnTouchOutside(DEFAULT_CANCEL_OUTSIDE);
        setCancelable(DEFAULT_CANCEL_BACK);
        mDialogContentView = LayoutInflater.from(context).inflate(
                R.layout.borrow_loding_dialog, null);
        mLoadingView = (RotateLoadingView) mDialogContentView
                .findViewById(R.id.borrow_loading_dialog_rotate);
        mTextView = (TextView) mDialogContentView
                .findViewById(R.id.borrow_loading_dialog_tv_name);
        setContentView(mDialogContentView);
        setLoadingText(LOAD_TXT);
    }

    /**
     * Stops the spinner animation before the dialog is cancelled.
     */
    @Override
    public void cancel() {
        if (mLoadingView != null) {
            mLoadingView.stop();
        }
        super.cancel();
    }

    /**
     * Replaces the default text set during construction.
     */
    public void setLoadingText(CharSequence text) {
        mTextView.setText(text);
    }

    @Override
    public void show() {
        // Shows only when the context is an Activity that is not finishing; otherwise nothing
        // happens and the spinner is not started. The instanceof check already rules out null.
        if (mContext != null && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            mLoadingView.start();
            super.show();
        }
    }
}
