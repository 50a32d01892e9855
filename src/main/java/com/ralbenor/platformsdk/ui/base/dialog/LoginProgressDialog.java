/*
 * Centred, non-cancelable dialog that shows loading_progress_layout at its wrap-content size, with
 * no margins and a transparent background. It binds and refreshes nothing, so the layout appears
 * exactly as inflated, and the constructor's data goes only to BaseDialog.
 */
package com.ralbenor.platformsdk.ui.base.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.ralbenor.platformsdk.R;
import com.meituan.robust.ChangeQuickRedirect;

public class LoginProgressDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at WRAP_CONTENT with no setter, so the layout alone decides the size.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public LoginProgressDialog(Context context, Object data) {
        super(context, data);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getMarginLeft() {
        return 0;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getAnimStyle() {
        return R.style.AnimInToOut;
    }

    @Override
    public int getBackgroundColor() {
        return R.color.transparent;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.loading_progress_layout;
    }

    /**
     * Empty: nothing in the layout is looked up or updated.
     */
    @Override
    public void initViews() {
    }

    @Override
    public void refreshViews() {
    }
}
