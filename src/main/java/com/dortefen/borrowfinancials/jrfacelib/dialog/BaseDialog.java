/*
 * Base dialog that removes the title bar, gives the window a transparent background drawable and
 * fully opaque contents, and keeps the context and the window's layout parameters in protected
 * fields for subclasses. All of this setup runs once, from the constructor, before any subclass
 * code.
 */
package com.dortefen.borrowfinancials.jrfacelib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dortefen.borrowfinancials.jrfacelib.R;

public class BaseDialog extends Dialog {

    protected Context context;
    protected WindowManager.LayoutParams layoutParams;

    public BaseDialog(Context context) {
        super(context);
        setupWindow(context);
    }

    private void setupWindow(Context context) {
        // The title feature must be requested before any content view is set, which is why this
        // runs in the constructor ahead of subclass setup such as LoadingDialog's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.jrfacelib_transparent_bg);
        this.context = context;
        Window window = getWindow();
        layoutParams = window.getAttributes();
        layoutParams.alpha = 1f;   //这句就是设置窗口里控件的透明度的．０.０全透明．１.０不透明．

        window.setAttributes(layoutParams);
        if( layoutParams != null) {
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
        }
    }

}
