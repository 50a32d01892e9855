package com.ralbenor.platformsdk.ui.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
    /** The same context, under the name that some dialogs read. */
    protected Context mContext;
    protected T data;
    private View content;

    public BaseDialog(Context context, T data) {
        this(context, data, R.style.my_dialog_style);
    }

    public BaseDialog(Context context, int themeResId) {
        this(context, null, themeResId);
    }

    public BaseDialog(Context context, T data, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.mContext = context;
        this.data = data;
    }

    protected int getLayoutId() {
        return 0;
    }

    /** A view built in code instead of the layout; null to use {@link #getLayoutId()}. */
    protected View createContentView() {
        return inflateView();
    }

    /** {@link #createContentView()} under the name that some dialogs override. */
    protected View inflateView() {
        return null;
    }

    protected void initView() {
        initViews();
    }

    /** Gives the content its background shape; by default the layout's background stays. */
    protected void applyRoundedBackground() {
    }

    /** {@link #initView()} under the name that some dialogs override. */
    protected void initViews() {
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

    public int getDialogMaxHeight() {
        return defaultMaxHeight();
    }

    protected int defaultMaxHeight() {
        return getMaxHeight();
    }

    /** The shortest the window may be, in pixels; 0 for no limit. */
    public int getDialogMinHeight() {
        return defaultMinHeight();
    }

    protected int defaultMinHeight() {
        return 0;
    }

    /** The window's default width and height ({@link IBaseDialogView}'s). */
    protected int getDefaultDialogWidth() {
        return BaseDialogViewDefaults.getDefaultWidth(this);
    }

    protected int getDefaultDialogHeight() {
        return BaseDialogViewDefaults.getDefaultHeight(this);
    }

    protected int defaultHeight() {
        return getDefaultDialogHeight();
    }

    /** The content's width and height in the window. */
    public int getWidth() {
        return getDefaultWidth();
    }

    public int getHeight() {
        return getLayoutHeight();
    }

    public int getLayoutHeight() {
        return getDefaultHeight();
    }

    /** The size that the content's layout gives it. */
    protected int getDefaultWidth() {
        return content == null || content.getLayoutParams() == null ? ViewGroup.LayoutParams.MATCH_PARENT : content.getLayoutParams().width;
    }

    protected int getDefaultHeight() {
        return content == null || content.getLayoutParams() == null ? ViewGroup.LayoutParams.MATCH_PARENT : content.getLayoutParams().height;
    }

    @Override
    public int getAnimationStyle() {
        return getAnimStyle();
    }

    public int getAnimStyle() {
        return getAnimation();
    }

    public int getAnimation() {
        return BaseDialogViewDefaults.getAnimStyle(this);
    }

    /** Whether the screen behind is dimmed; by default as the theme has it. */
    public boolean shouldDimBackground() {
        return isDimEnabled();
    }

    public boolean isDimEnabled() {
        Window window = getWindow();
        return window != null && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0;
    }

    /** Window flags added to the theme's; -1 adds none. */
    public int getWindowFlags() {
        return -1;
    }

    /** Called each time the dialog comes on screen. */
    protected void onDialogShown() {
    }

    public <V extends View> V findView(@IdRes int id) {
        return findViewById(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = createContentView();
        if (content != null) {
            setContentView(content);
        } else {
            setContentView(getLayoutId());
            content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        ViewGroup.LayoutParams size = content.getLayoutParams();
        size.width = getWidth();
        size.height = getHeight();
        content.setLayoutParams(size);
        applyRoundedBackground();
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
            if (shouldDimBackground()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            if (getWindowFlags() != -1) {
                window.addFlags(getWindowFlags());
            }
        }
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        onDialogShown();
        Window window = getWindow();
        int max = getDialogMaxHeight();
        int min = getDialogMinHeight();
        if (window == null || (max <= 0 && min <= 0)) {
            return;
        }
        View decor = window.getDecorView();
        decor.post(() -> {
            int height = decor.getHeight();
            if ((max > 0 && height > max) || (min > 0 && height < min)) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.height = max > 0 && height > max ? max : min;
                window.setAttributes(lp);
            }
        });
    }
}
