/*
 * Base dialog with no title bar, a transparent background, and a window layout set to full height
 * and centered. It keeps the given context in a protected field, which LoadingDialog checks before
 * showing or dismissing.
 */
package com.dortefen.borrowfinancials.piclib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dortefen.borrowfinancials.piclib.R;

public class BaseDialog extends Dialog {
  protected WindowManager.LayoutParams layoutParams;

  public BaseDialog(Context context) {
    super(context);
    setupWindow(context);
  }

  private void setupWindow(Context context) {
    // The no-title feature must be requested before any content is set, so it runs here in the
    // constructor, ahead of the subclass's setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setBackgroundDrawableResource(R.drawable.piclib_transparent_bg);
    this.context = context;
    Window window = getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    this.layoutParams = lp;
    this.layoutParams.alpha = 1.0f;
    window.setAttributes(lp);
    if (null != this.layoutParams) {
      this.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
      this.layoutParams.gravity = Gravity.CENTER;
    }
  }

  protected Context context;
}
