package com.ralbenor.platformsdk.ui.base.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up in a chain: give it its content and options, then {@link #apply} creates the
 * window and hands the content to {@link #initViews}. With the background dim on, the rest of the
 * activity is shaded while it shows.
 *
 * @param <T> the popup's own type, which the setters return
 */
public abstract class BasePopup<T extends BasePopup<T>> implements PopupWindow.OnDismissListener {

    protected Context context;
    protected PopupWindow popupWindow;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int animationStyle;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    private float dimValue = 0.7f;
    private int dimColor = Color.BLACK;
    private ViewGroup dimView;
    private View anchorView;
    private Boolean focusable;
    private Boolean outsideTouchable;
    private int inputMethodMode = -1;
    private ColorDrawable dimDrawable;
    private ViewGroup dimmedView;
    private PopupWindow.OnDismissListener onDismissListener;

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    /** Called once by {@link #apply} with the content view. */
    protected abstract void initViews(View view);

    public T setContext(Context context) {
        this.context = context;
        return self();
    }

    public T setContentView(View view) {
        this.contentView = view;
        if (context == null && view != null) {
            context = view.getContext();
        }
        return self();
    }

    public T setContentView(Context context, int layoutId) {
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        return self();
    }

    public T setWidth(int width) {
        this.width = width;
        return self();
    }

    public T setHeight(int height) {
        this.height = height;
        return self();
    }

    public T setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return self();
    }

    /** Whether the popup takes the focus and a touch outside it closes it. */
    public T setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return self();
    }

    public T setBackgroundDimEnable(boolean enable) {
        this.backgroundDimEnable = enable;
        return self();
    }

    /** How dark the shade is, from 0 (clear) to 1 (black). */
    public T setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return self();
    }

    public T setDimColor(int dimColor) {
        this.dimColor = dimColor;
        return self();
    }

    /** The view that is shaded; by default the whole window of the anchor's activity. */
    public T setDimView(ViewGroup dimView) {
        this.dimView = dimView;
        return self();
    }

    /** The view that the popup is laid out against. */
    public T setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return self();
    }

    /** Whether the popup takes the focus, apart from whether a touch outside closes it. */
    public T setFocusable(boolean focusable) {
        this.focusable = focusable;
        return self();
    }

    public T setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return self();
    }

    /** One of PopupWindow's INPUT_METHOD_ modes. */
    public T setInputMethodMode(int inputMethodMode) {
        this.inputMethodMode = inputMethodMode;
        return self();
    }

    public T setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.onDismissListener = listener;
        return self();
    }

    /** Creates the window from the options given so far. */
    public T apply() {
        popupWindow = new PopupWindow(contentView, width, height);
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setFocusable(focusable != null ? focusable : focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(outsideTouchable != null ? outsideTouchable : focusAndOutsideEnable);
        if (inputMethodMode >= 0) {
            popupWindow.setInputMethodMode(inputMethodMode);
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(this);
        initViews(contentView);
        return self();
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        return contentView == null ? null : (V) contentView.findViewById(id);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow == null) {
            apply();
        }
        showDim(parent);
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    public void showAsDropDown(View anchor, int x, int y) {
        if (popupWindow == null) {
            apply();
        }
        showDim(anchor);
        popupWindow.showAsDropDown(anchor, x, y);
    }

    /**
     * Shows the popup by the anchor. vertGravity: 0 centred on it, 1 above, 2 below, 3 top edges
     * aligned, 4 bottom edges aligned; horizGravity: 0 centred, 1 to its left, 2 to its right,
     * 3 left edges aligned, 4 right edges aligned; x and y move it further.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (popupWindow == null) {
            apply();
        }
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        int dx;
        switch (horizGravity) {
            case 1: dx = -w; break;
            case 2: dx = anchor.getWidth(); break;
            case 4: dx = anchor.getWidth() - w; break;
            case 3: dx = 0; break;
            default: dx = (anchor.getWidth() - w) / 2;
        }
        // Offsets of showAsDropDown start below the anchor.
        int dy;
        switch (vertGravity) {
            case 1: dy = -anchor.getHeight() - h; break;
            case 2: dy = 0; break;
            case 3: dy = -anchor.getHeight(); break;
            case 4: dy = -h; break;
            default: dy = -(anchor.getHeight() + h) / 2;
        }
        showAsDropDown(anchor, dx + x, dy + y);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /** Closes the popup and lets go of its views. */
    public void release() {
        dismiss();
        contentView = null;
        popupWindow = null;
    }

    @Override
    public void onDismiss() {
        clearDim();
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    private void showDim(View view) {
        if (!backgroundDimEnable || dimmedView != null) {
            return;
        }
        Context viewContext = view.getContext();
        if (dimView != null) {
            dimmedView = dimView;
        } else if (viewContext instanceof Activity) {
            dimmedView = (ViewGroup) ((Activity) viewContext).getWindow().getDecorView().getRootView();
        } else {
            return;
        }
        dimDrawable = new ColorDrawable(dimColor);
        dimDrawable.setBounds(0, 0, dimmedView.getWidth(), dimmedView.getHeight());
        dimDrawable.setAlpha((int) (255 * dimValue));
        dimmedView.getOverlay().add(dimDrawable);
    }

    private void clearDim() {
        if (dimmedView != null) {
            dimmedView.getOverlay().remove(dimDrawable);
            dimmedView = null;
            dimDrawable = null;
        }
    }
}
