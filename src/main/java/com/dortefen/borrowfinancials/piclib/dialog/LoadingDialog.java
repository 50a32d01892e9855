/*
 * Loading dialog that cannot be cancelled by the user and that inflates a spinner and a message
 * line. The spinner starts on show and stops on dismiss or cancel. Private methods are not
 * overridden, so BaseDialog's setupWindow runs first from the super constructor and this class's
 * setupWindow runs next. The window is therefore configured before content is attached.
 */
package com.dortefen.borrowfinancials.piclib.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dortefen.borrowfinancials.jrfacelib.dialog.RotateLoadingView;
import com.dortefen.borrowfinancials.piclib.R;

public class LoadingDialog extends BaseDialog {

  private RotateLoadingView rotateLoadingView;

  private TextView messageView;
  //设置
  public static final Boolean canceledOnTouchOutside = false;
  /**
   * Both flags are false, so neither the back key nor an outside touch closes the dialog; only
   * code can.
   */
  public static final Boolean cancelable = canceledOnTouchOutside;

  private View contentView;

  public LoadingDialog(Context context) {
    super(context);
    setupWindow(context);
  }

  private void setupWindow(Context context) {
    this.setCanceledOnTouchOutside(canceledOnTouchOutside);
    this.setCancelable(cancelable);
    contentView = LayoutInflater.from(context).inflate(R.layout.piclib_loding_dialog, null);
    rotateLoadingView = (RotateLoadingView) contentView.findViewById(R.id.piclib_loading_dialog_rotate);
    messageView = (TextView) contentView.findViewById(R.id.piclib_loading_dialog_tv_name);
    setContentView(contentView);
    // setMessage needs messageView, so the default text is set only after inflation.
    setMessage("加载中...");
  }

  public void setMessage(CharSequence text) {
    messageView.setText(text);
  }

  @Override public void cancel() {
    // Dialog.cancel also goes through dismiss, so the Activity check there still applies.
    if (rotateLoadingView != null) {
      rotateLoadingView.stop();
    }
    super.cancel();
  }

  @Override public void dismiss() {
    if (this.context == null) {
      return;
    }
    // dismiss does nothing unless the context is an Activity that is not finishing, so a dialog
    // built from any other context stays open through this method.
    if (!(this.context instanceof Activity) || ((Activity) this.context).isFinishing()) {
      return;
    }
    if (rotateLoadingView != null) {
      rotateLoadingView.stop();
    }
    super.dismiss();
  }

  @Override public void show() {
    // Unlike dismiss, show only requires a non-null context and does not check for an Activity.
    if (this.context == null) {
      return;
    }
    if (rotateLoadingView != null) {
      rotateLoadingView.start();
    }
    super.show();
  }
}
