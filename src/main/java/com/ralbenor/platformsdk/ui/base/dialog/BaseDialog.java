package com.ralbenor.platformsdk.ui.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;

/**
 * The app's dialogs: a window built from the dialog's layout (or {@link #createContentView()}),
 * laid out by the {@link IBaseDialogView} values, then filled in three steps: the views are found,
 * the listeners hooked up and {@link #data} shown.
 * <p>
 * The dialogs were written against several versions of this class, which name the same values
 * and steps differently (getWidth, getWindowWidth, getDialogWidth...; initViews, findViews,
 * bindViews...). Each value below is read under its first name, whose default asks the next
 * name of the same value, so a dialog overrides whichever name its version has. The
 * getDefault.../default... methods give the value a dialog has when it overrides none of the
 * names. Every step runs under each of its names.
 *
 * @param <T> what the dialog shows
 */
public abstract class BaseDialog<T> extends Dialog implements IBaseDialogView {

    protected Context context;
    /** The same context and data, under the names that the other versions' dialogs read. */
    protected Context mContext;
    protected Context dialogContext;
    protected T data;
    protected T mData;
    protected T bean;
    /** The log tag: the dialog's class name. */
    protected String tag;
    protected String TAG;
    /** The dialog's window, under the names other versions' dialogs read. */
    protected Window mWindow;
    private final int themeResId;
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
        this.dialogContext = context;
        this.data = data;
        this.mData = data;
        this.bean = data;
        this.tag = getClass().getSimpleName();
        this.TAG = tag;
        this.mWindow = getWindow();
        this.themeResId = themeResId;
    }

    // ---- Content ----------------------------------------------------------------------------

    /** The layout id; a dialog names it under one of these. */
    protected int getLayoutId() { return getLayoutRes(); }
    protected int getLayoutRes() { return getLayoutResId(); }
    protected int getLayoutResId() { return getLayoutResource(); }
    protected int getLayoutResource() { return 0; }

    /** A view built in code instead of the layout; null to use the layout. */
    protected View createContentView() { return inflateView(); }
    protected View inflateView() { return null; }

    /** The content's height in the window, by default the one its layout gives it. */
    public int getLayoutHeight() { return getDefaultLayoutHeight(); }
    protected int getDefaultLayoutHeight() {
        return content == null || content.getLayoutParams() == null
                ? ViewGroup.LayoutParams.MATCH_PARENT : content.getLayoutParams().height;
    }

    /** The theme the dialog was built with; another one is applied over it before the layout. */
    public int getThemeStyle() { return getDialogTheme(); }
    public int getDialogTheme() { return getDefaultThemeStyle(); }
    protected int getDefaultThemeStyle() { return themeResId; }
    protected int defaultDialogTheme() { return getDefaultThemeStyle(); }

    // ---- Window size --------------------------------------------------------------------------

    /** Window width in pixels, or MATCH_PARENT / WRAP_CONTENT. */
    @Override
    public int getDialogWidth() { return getWindowWidth(); }
    public int getWindowWidth() { return getWidthMatch(); }
    public int getWidthMatch() { return getWidthParam(); }
    public int getWidthParam() { return getWidth(); }
    public int getWidth() { return getWidth2(); }
    public int getWidth2() { return getDefaultWidth(); }
    protected int getDefaultWidth() { return BaseDialogViewDefaults.getDefaultWidth(this); }
    protected int getDefaultDialogWidth() { return getDefaultWidth(); }
    protected int defaultDialogWidth() { return getDefaultWidth(); }
    protected int defaultWindowWidth() { return getDefaultWidth(); }
    protected int getDefaultWidthParam() { return getDefaultWidth(); }
    protected int defaultWidth() { return getDefaultWidth(); }
    protected int getBaseWidth() { return getDefaultWidth(); }
    protected int computeWidth() { return getDefaultWidth(); }

    /** Window height in pixels, or MATCH_PARENT / WRAP_CONTENT. */
    @Override
    public int getDialogHeight() { return getWindowHeight(); }
    public int getWindowHeight() { return getHeightMatch(); }
    public int getHeightMatch() { return getHeightParam(); }
    public int getHeightParam() { return getHeight(); }
    public int getHeight() { return getDefaultHeight(); }
    protected int getDefaultHeight() { return BaseDialogViewDefaults.getDefaultHeight(this); }
    protected int getDefaultDialogHeight() { return getDefaultHeight(); }
    protected int defaultDialogHeight() { return getDefaultHeight(); }
    protected int getDefaultWindowHeight() { return getDefaultHeight(); }
    protected int defaultWindowHeight() { return getDefaultHeight(); }
    protected int getDefaultHeightParam() { return getDefaultHeight(); }
    protected int defaultHeight() { return getDefaultHeight(); }
    protected int getBaseHeight() { return getDefaultHeight(); }
    protected int getWrapContentHeight() { return ViewGroup.LayoutParams.WRAP_CONTENT; }

    /** Bounds the window keeps to once its content is measured, in pixels; 0 or less for none. */
    public int getDialogMaxHeight() { return getMaxHeight(); }
    public int getMaxHeight() { return getDefaultMaxHeight(); }
    protected int getDefaultMaxHeight() { return 0; }
    protected int defaultMaxHeight() { return getDefaultMaxHeight(); }
    protected int computeMaxHeight() { return getDefaultMaxHeight(); }

    public int getDialogMinHeight() { return getMinHeight(); }
    public int getMinHeight() { return getDefaultMinHeight(); }
    protected int getDefaultMinHeight() { return 0; }
    protected int defaultMinHeight() { return getDefaultMinHeight(); }
    protected int computeMinHeight() { return getDefaultMinHeight(); }

    public int getMaxWidth() { return getDefaultMaxWidth(); }
    protected int getDefaultMaxWidth() { return 0; }
    protected int defaultMaxWidth() { return getDefaultMaxWidth(); }

    public int getMinWidth() { return getDefaultMinWidth(); }
    protected int getDefaultMinWidth() { return 0; }
    protected int defaultMinWidth() { return getDefaultMinWidth(); }
    protected int computeMinWidth() { return getDefaultMinWidth(); }

    // ---- Window place -------------------------------------------------------------------------

    @Override
    public int getGravity() { return getDefaultGravity(); }
    protected int getDefaultGravity() { return BaseDialogViewDefaults.getDefaultGravity(this); }
    protected int defaultGravity() { return getDefaultGravity(); }

    /** Offset from the gravity's edge (WindowManager.LayoutParams x and y), in pixels. */
    @Override
    public int getOffsetX() { return getMarginX(); }
    public int getMarginX() { return getDialogX(); }
    public int getDialogX() { return getWindowX(); }
    public int getWindowX() { return getXOffset(); }
    public int getXOffset() { return getDefaultOffsetX(); }
    protected int getDefaultOffsetX() { return 0; }
    protected int defaultOffsetX() { return getDefaultOffsetX(); }
    protected int defaultMarginX() { return getDefaultOffsetX(); }
    protected int getDefaultX() { return getDefaultOffsetX(); }
    protected int defaultWindowX() { return getDefaultOffsetX(); }
    protected int getDefaultXOffset() { return getDefaultOffsetX(); }

    @Override
    public int getOffsetY() { return getMarginY(); }
    public int getMarginY() { return getDialogY(); }
    public int getDialogY() { return getWindowY(); }
    public int getWindowY() { return getYOffset(); }
    public int getYOffset() { return getVerticalOffset(); }
    public int getVerticalOffset() { return getDefaultOffsetY(); }
    protected int getDefaultOffsetY() { return 0; }
    protected int defaultOffsetY() { return getDefaultOffsetY(); }
    protected int defaultMarginY() { return getDefaultOffsetY(); }
    protected int getDefaultY() { return getDefaultOffsetY(); }
    protected int defaultWindowY() { return getDefaultOffsetY(); }
    protected int getDefaultYOffset() { return getDefaultOffsetY(); }

    /**
     * Space kept between the window's edges and the content, in pixels: each side's margin plus
     * its padding. A name without a side (horizontal, vertical, the dialog's) gives the sides that
     * are not named on their own.
     */
    public int getMarginLeft() { return getMarginStart(); }
    public int getMarginStart() { return getLeftMargin(); }
    public int getLeftMargin() { return getDialogMarginLeft(); }
    public int getDialogMarginLeft() { return getHorizontalMargin(); }
    protected int getDefaultMarginLeft() { return 0; }
    protected int defaultMarginLeft() { return getDefaultMarginLeft(); }
    protected int getDefaultMarginStart() { return getDefaultMarginLeft(); }
    protected int defaultLeftMargin() { return getDefaultMarginLeft(); }
    protected int getDefaultDialogMarginLeft() { return getDefaultMarginLeft(); }

    public int getMarginRight() { return getMarginEnd(); }
    public int getMarginEnd() { return getRightMargin(); }
    public int getRightMargin() { return getDialogMarginRight(); }
    public int getDialogMarginRight() { return getHorizontalMargin(); }
    protected int getDefaultMarginRight() { return 0; }
    protected int defaultMarginRight() { return getDefaultMarginRight(); }
    protected int getDefaultMarginEnd() { return getDefaultMarginRight(); }
    protected int defaultRightMargin() { return getDefaultMarginRight(); }
    protected int getDefaultDialogMarginRight() { return getDefaultMarginRight(); }

    public int getMarginTop() { return getTopMargin(); }
    public int getTopMargin() { return getDialogMarginTop(); }
    public int getDialogMarginTop() { return getWindowMarginTop(); }
    public int getWindowMarginTop() { return getVerticalMargin(); }
    protected int getDefaultMarginTop() { return BaseDialogViewDefaults.getDefaultMarginTop(this); }
    protected int defaultMarginTop() { return getDefaultMarginTop(); }
    protected int defaultTopMargin() { return getDefaultMarginTop(); }
    protected int getDefaultDialogMarginTop() { return getDefaultMarginTop(); }
    protected int getBaseMarginTop() { return getDefaultMarginTop(); }

    public int getMarginBottom() { return getBottomMargin(); }
    public int getBottomMargin() { return getDialogMarginBottom(); }
    public int getDialogMarginBottom() { return getWindowMarginBottom(); }
    public int getWindowMarginBottom() { return getVerticalMargin(); }
    protected int getDefaultMarginBottom() { return BaseDialogViewDefaults.getDefaultMarginBottom(this); }
    protected int defaultMarginBottom() { return getDefaultMarginBottom(); }
    protected int defaultBottomMargin() { return getDefaultMarginBottom(); }
    protected int getDefaultBottomMargin() { return getDefaultMarginBottom(); }
    protected int getDefaultDialogMarginBottom() { return getDefaultMarginBottom(); }
    protected int getBaseMarginBottom() { return getDefaultMarginBottom(); }

    public int getHorizontalMargin() { return getMarginHorizontal(); }
    public int getMarginHorizontal() { return getDialogMargin(); }
    public int getVerticalMargin() { return getMarginVertical(); }
    public int getMarginVertical() { return getDialogMargin(); }
    public int getDialogMargin() { return getDefaultDialogMargin(); }
    protected int getDefaultDialogMargin() { return 0; }
    protected int getDefaultMargin() { return getDefaultDialogMargin(); }
    protected int getDefaultHorizontalMargin() { return getDefaultDialogMargin(); }

    public int getPaddingLeft() { return getHorizontalPadding(); }
    public int getPaddingRight() { return getPaddingEnd(); }
    public int getPaddingEnd() { return getHorizontalPadding(); }
    public int getPaddingTop() { return getVerticalPadding(); }
    public int getPaddingBottom() { return getVerticalPadding(); }
    public int getHorizontalPadding() { return getPadding(); }
    public int getVerticalPadding() { return getPadding(); }
    public int getPadding() { return getDialogPadding(); }
    public int getDialogPadding() { return getDefaultPadding(); }
    protected int getDefaultPadding() { return 0; }
    protected int getDefaultDialogPadding() { return getDefaultPadding(); }
    protected int getDefaultPaddingLeft() { return getDefaultPadding(); }
    protected int getDefaultPaddingRight() { return getDefaultPadding(); }
    protected int getDefaultPaddingEnd() { return getDefaultPadding(); }
    protected int getDefaultPaddingTop() { return getDefaultPadding(); }
    protected int getDefaultPaddingBottom() { return getDefaultPadding(); }

    // ---- Window look and behaviour ------------------------------------------------------------

    /** The window animation style, 0 for none. */
    @Override
    public int getAnimationStyle() { return getAnimStyle(); }
    public int getAnimStyle() { return getAnimation(); }
    public int getAnimation() { return getAnimationRes(); }
    public int getAnimationRes() { return getEnterAnimation(); }
    public int getEnterAnimation() { return getStyleId(); }
    public int getStyleId() { return getStyleRes(); }
    public int getStyleRes() { return getStyle(); }
    public int getStyle() { return getDefaultAnimationStyle(); }
    protected int getDefaultAnimationStyle() { return BaseDialogViewDefaults.getAnimStyle(this); }
    protected int defaultAnimationStyle() { return getDefaultAnimationStyle(); }
    protected int getDefaultAnimStyle() { return getDefaultAnimationStyle(); }
    protected int defaultAnimStyle() { return getDefaultAnimationStyle(); }
    protected int getDefaultEnterAnimation() { return getDefaultAnimationStyle(); }
    protected int getDefaultStyleId() { return getDefaultAnimationStyle(); }
    protected int getDefaultStyleRes() { return getDefaultAnimationStyle(); }

    /** The colour or drawable resource behind the content, 0 to keep the theme's. */
    @Override
    public int getBackgroundColor() { return getBackgroundColorRes(); }
    public int getBackgroundColorRes() { return getBackgroundRes(); }
    public int getBackgroundRes() { return getBackgroundResource(); }
    public int getBackgroundResource() { return getBgColorRes(); }
    public int getBgColorRes() { return getWindowBackground(); }
    public int getWindowBackground() { return getDefaultBackgroundColor(); }
    protected int getDefaultBackgroundColor() { return BaseDialogViewDefaults.getBackgroundColor(this); }
    protected int getDefaultBackgroundRes() { return getDefaultBackgroundColor(); }
    protected int getDefaultBackgroundResource() { return getDefaultBackgroundColor(); }
    protected int defaultBackgroundResource() { return getDefaultBackgroundColor(); }
    protected int getDefaultWindowBackground() { return getDefaultBackgroundColor(); }

    /** Whether back closes the dialog. */
    @Override
    public boolean isCancelable() { return canCancel(); }
    public boolean canCancel() { return cancelable(); }
    public boolean cancelable() { return isDialogCancelable(); }
    public boolean isDialogCancelable() { return BaseDialogViewDefaults.isDefaultCancelable(this); }

    /** Whether a tap outside the content closes the dialog; by default as back does. */
    @Override
    public boolean isCanceledOnTouchOutside() { return isCancelOnTouchOutside(); }
    public boolean isCancelOnTouchOutside() { return isCancelableOnTouchOutside(); }
    public boolean isCancelableOnTouchOutside() { return isCancelableOnTouch(); }
    public boolean isCancelableOnTouch() { return isCancelableOutside(); }
    public boolean isCancelableOutside() { return isOutsideCancelable(); }
    public boolean isOutsideCancelable() { return isTouchOutsideCancelable(); }
    public boolean isTouchOutsideCancelable() { return isTouchOutsideDismissible(); }
    public boolean isTouchOutsideDismissible() { return cancelableOnTouchOutside(); }
    public boolean cancelableOnTouchOutside() { return canceledOnTouchOutside(); }
    public boolean canceledOnTouchOutside() { return isCancelable(); }

    /** Whether a tap outside the focused text field hides the keyboard. */
    public boolean shouldHideKeyboardOnTouchOutside() { return false; }

    /** WindowManager.LayoutParams' soft input mode; -1 keeps the window's. */
    public int getSoftInputMode() { return getPageMode(); }
    public int getPageMode() { return getDefaultSoftInputMode(); }
    protected int getDefaultSoftInputMode() { return WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED; }
    protected int getDefaultPageMode() { return getDefaultSoftInputMode(); }

    /** The window type (WindowManager.LayoutParams.type); 0 keeps the dialog's own. */
    public int getDialogType() { return 0; }

    /** Whether the screen behind is dimmed; by default as the theme has it. */
    public boolean shouldDimBackground() { return isDimEnabled(); }
    public boolean isDimEnabled() {
        Window window = getWindow();
        return window != null && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0;
    }

    /** Whether the window hides the status bar while it shows. */
    public boolean isFullScreen() { return false; }

    /** Window flags added to the theme's; -1 adds none. */
    public int getWindowFlags() { return -1; }

    // ---- Steps --------------------------------------------------------------------------------

    /** Run first, before the content is made. */
    protected void onPreInit() { }
    protected void initDialogConfig() { }

    /** Gives the content its background shape; by default the layout's background stays. */
    protected void applyRoundedBackground() { }

    /** Find the views: each version's name runs, in this order. */
    protected void initView() { }
    protected void initViews() { }
    protected void findViews() { }
    protected void findViewId() { }
    protected void bindViews() { }
    protected void onViewCreated() { }

    /** Hook up the listeners. */
    protected void initListener() { }
    protected void initListeners() { }
    protected void initEvent() { }
    protected void bindListeners() { }
    protected void bindListener() { }
    protected void bindClickListeners() { }
    protected void setClickListeners() { }
    protected void setupListeners() { }
    protected void setListener() { }
    protected void setListeners() { }

    /** Show the data. */
    protected void initData() { }
    protected void bindData() { }
    protected void bindPopupContent() { }
    protected void fillViews() { }
    protected void refreshViews() { }
    protected void setupContent() { }
    protected void setupViews() { }
    protected void updateViews() { }

    /** Gives the dialog new data (under each of its names); the dialog shows it itself. */
    public void bindData(T data) {
        this.data = data;
        this.mData = data;
        this.bean = data;
    }

    /** Called each time the dialog comes on screen. */
    protected void onDialogShown() { }
    protected void onShowing() { }
    protected void startCountdown() { }

    /** Each RxBus event posted while the dialog is on screen. */
    public void onReceivedEvent(RxBusEvent event) { }

    // ---- Helpers ------------------------------------------------------------------------------

    /** Hides the keyboard that the given view brought up. */
    public void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
        initDialogConfig();
        if (getThemeStyle() != themeResId && getThemeStyle() != 0) {
            getContext().getTheme().applyStyle(getThemeStyle(), true);
        }
        content = createContentView();
        if (content != null) {
            setContentView(content);
        } else {
            int layout = getLayoutId();
            setContentView(layout);
            content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        ViewGroup.LayoutParams size = content.getLayoutParams();
        if (size != null && size.height != getLayoutHeight()) {
            size.height = getLayoutHeight();
            content.setLayoutParams(size);
        }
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
            if (getSoftInputMode() != -1) {
                lp.softInputMode = getSoftInputMode();
            }
            if (getAnimationStyle() != 0) {
                lp.windowAnimations = getAnimationStyle();
            }
            if (getDialogType() != 0) {
                lp.type = getDialogType();
            }
            window.setAttributes(lp);
            window.getDecorView().setPadding(getMarginLeft() + getPaddingLeft(), getMarginTop() + getPaddingTop(),
                    getMarginRight() + getPaddingRight(), getMarginBottom() + getPaddingBottom());
            if (shouldDimBackground()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            if (isFullScreen()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (getWindowFlags() != -1) {
                window.addFlags(getWindowFlags());
            }
        }
        initView();
        initViews();
        findViews();
        findViewId();
        bindViews();
        onViewCreated();
        initListener();
        initListeners();
        initEvent();
        bindListeners();
        bindListener();
        bindClickListeners();
        setClickListeners();
        setupListeners();
        setListener();
        setListeners();
        initData();
        bindData();
        bindPopupContent();
        fillViews();
        refreshViews();
        setupContent();
        setupViews();
        updateViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        RxBus.subscribe2(this, RxBusEvent.class, this::onReceivedEvent);
        onDialogShown();
        onShowing();
        startCountdown();
        Window window = getWindow();
        int maxHeight = getDialogMaxHeight();
        int minHeight = getDialogMinHeight();
        int maxWidth = getMaxWidth();
        int minWidth = getMinWidth();
        if (window == null || (maxHeight <= 0 && minHeight <= 0 && maxWidth <= 0 && minWidth <= 0)) {
            return;
        }
        View decor = window.getDecorView();
        decor.post(() -> {
            WindowManager.LayoutParams lp = window.getAttributes();
            int height = decor.getHeight();
            int width = decor.getWidth();
            if (maxHeight > 0 && height > maxHeight) {
                lp.height = maxHeight;
            } else if (minHeight > 0 && height < minHeight) {
                lp.height = minHeight;
            }
            if (maxWidth > 0 && width > maxWidth) {
                lp.width = maxWidth;
            } else if (minWidth > 0 && width < minWidth) {
                lp.width = minWidth;
            }
            window.setAttributes(lp);
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        RxBus.unregister(this);
    }

    /**
     * With {@link #shouldHideKeyboardOnTouchOutside()}, a tap outside the focused text field hides
     * the keyboard.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && shouldHideKeyboardOnTouchOutside()) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText) {
                Rect bounds = new Rect();
                focus.getGlobalVisibleRect(bounds);
                if (!bounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    hideSoftInput(focus);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
