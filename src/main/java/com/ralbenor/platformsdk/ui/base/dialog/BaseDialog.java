package com.ralbenor.platformsdk.ui.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;

import com.ralbenor.platformsdk.R;

/**
 * The app's dialogs: a window built from {@link #getLayoutId()} (or {@link #createContentView()}),
 * laid out by the {@link IBaseDialogView} values, then filled in three steps: initView (find the
 * views), initListener (hook up clicks) and initData (show {@link #data}).
 *
 * @param <T> what the dialog shows
 */
public abstract class BaseDialog<T> extends Dialog implements IBaseDialogView {

    protected Context context;
    protected T data;

    public BaseDialog(Context context, T data) {
        this(context, data, R.style.my_dialog_style);
    }

    public BaseDialog(Context context, int themeResId) {
        this(context, null, themeResId);
    }

    public BaseDialog(Context context, T data, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.data = data;
    }

    protected int getLayoutId() {
        return 0;
    }

    /** A view built in code instead of the layout; null to use {@link #getLayoutId()}. */
    protected View createContentView() {
        return null;
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /** WindowManager.LayoutParams' soft input mode. */
    public int getSoftInputMode() {
        return WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED;
    }

    /** The tallest the window may grow, in pixels; 0 for no limit. */
    public int getMaxHeight() {
        return 0;
    }

    public <V extends View> V findView(@IdRes int id) {
        return findViewById(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = createContentView();
        if (content != null) {
            setContentView(content);
        } else {
            setContentView(getLayoutId());
        }
        // Only a refusal is applied, so a caller's own setCancelable(false) before show() stays.
        if (!isCancelable()) {
            setCancelable(false);
        }
        if (!isCanceledOnTouchOutside()) {
            setCanceledOnTouchOutside(false);
        }
        Window window = getWindow();
        if (window != null) {
            if (getBackgroundColor() != 0) {
                window.setBackgroundDrawableResource(getBackgroundColor());
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = getDialogWidth();
            lp.height = getDialogHeight();
            lp.gravity = getGravity();
            lp.x = getOffsetX();
            lp.y = getOffsetY();
            lp.softInputMode = getSoftInputMode();
            if (getAnimationStyle() != 0) {
                lp.windowAnimations = getAnimationStyle();
            }
            window.setAttributes(lp);
        }
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        int max = getMaxHeight();
        if (window == null || max <= 0) {
            return;
        }
        View decor = window.getDecorView();
        decor.post(() -> {
            if (decor.getHeight() > max) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.height = max;
                window.setAttributes(lp);
            }
        });
    }
}
