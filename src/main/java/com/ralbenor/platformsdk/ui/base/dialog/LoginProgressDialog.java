package com.ralbenor.platformsdk.ui.base.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.ralbenor.platformsdk.R;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Centred, non-cancelable loading dialog with a transparent background; it has no views to bind or
 * refresh.
 */
public class LoginProgressDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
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
    public int getOffsetX() {
        return 0;
    }

    @Override
    public int getOffsetY() {
        return 0;
    }

    @Override
    public int getDialogWidth() {
        return width;
    }

    @Override
    public int getDialogHeight() {
        return height;
    }

    @Override
    public int getAnimationStyle() {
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

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }
}
