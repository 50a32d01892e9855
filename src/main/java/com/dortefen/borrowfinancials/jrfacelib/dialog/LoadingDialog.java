/*
 * Blocking loading dialog: it inflates a layout holding a rotating indicator and a message view,
 * and neither a back press nor an outside touch dismisses it. The indicator is started only when
 * the dialog is actually shown over a live Activity, and it is stopped on cancel before the dialog
 * closes, so the indicator's animation state follows the dialog's visibility.
 */
package com.dortefen.borrowfinancials.jrfacelib.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dortefen.borrowfinancials.jrfacelib.R;

public class LoadingDialog extends BaseDialog {

    public static final Boolean DEFAULT_CANCELED_ON_TOUCH_OUTSIDE = false;
    /**
     * Aliases the outside-touch default, so both are false, and changing the first value also
     * changes this one.
     */
    public static final Boolean DEFAULT_CANCELABLE = DEFAULT_CANCELED_ON_TOUCH_OUTSIDE;
    private View contentView;
    private TextView messageView;
    private RotateLoadingView rotateLoadingView;

    public LoadingDialog(Context context) {
        super(context);
        // This is a separate private method from BaseDialog's, since private methods are not
        // overridden; the base window setup has already run inside super(context).
        setupWindow(context);
    }

    private void setupWindow(Context context) {
        setCanceledOnTouchOutside(DEFAULT_CANCELED_ON_TOUCH_OUTSIDE);
        setCancelable(DEFAULT_CANCELABLE);
        contentView = LayoutInflater.from(context).inflate(R.layout.jrfacelib_loding_dialog, null);
        rotateLoadingView = (RotateLoadingView) contentView.findViewById(R.id.jrfacelib_loading_dialog_rotate);
        messageView = (TextView) contentView.findViewById(R.id.jrfacelib_loading_dialog_tv_name);
        setContentView(contentView);
        // A default message, so the dialog never shows an empty text view; callers may replace it
        // at any time through setMessage.
        setMessage("加载中...");
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    @Override
    public void cancel() {
        if (rotateLoadingView != null)
            rotateLoadingView.stop();
        super.cancel();
    }

    @Override
    public void show() {
        // With a non-Activity context, or an Activity that is finishing, the call does nothing at
        // all, and the indicator is not started either.
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
            rotateLoadingView.start();
            super.show();
        }
    }
}
