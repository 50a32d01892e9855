package com.dortefen.financial.borrow.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dortefen.financial.borrow.R;

public class BaseDialog extends Dialog {
    protected Context                  mContext;
    protected android.view.WindowManager.LayoutParams mLayoutParams;

    public BaseDialog(Context context) {
        super(context);
        initView(context);
    }

    public BaseDialog(Context context, boolean cancelable,
                      DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    /**
     * Runs from every constructor, so each subclass gets a window with no title and a transparent
     * background; requestWindowFeature has to run before any content view is set, which holds
     * because subclasses set content only after this returns.
     */
    private void initView(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(
                R.drawable.borrow_transparent_bg);

        mContext = context;

        Window dialogWindow = getWindow();
        // The params object is kept in mLayoutParams so subclasses can read and change it later;
        // only the alpha change is applied here by setAttributes.
        mLayoutParams = dialogWindow.getAttributes();
        mLayoutParams.alpha = 1f; // 透明度
        dialogWindow.setAttributes(mLayoutParams);

        // Height and gravity are written into the same params object after setAttributes has
        // already been called.
        if (null != mLayoutParams) {
            mLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            mLayoutParams.gravity = Gravity.CENTER;
        }
    }
}
