package cn.dreamtobe.kpswitch.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;

/**
 * Stand-in for the JKeyboardPanelSwitch library's keyboard helper (Maven does not serve the
 * library): shows and hides the soft keyboard, and watches the window's visible frame to tell when
 * the keyboard comes and goes and how tall it is.
 */
public final class KeyboardUtil {

    /** Told each time the keyboard is shown or hidden. */
    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }

    private static int lastKeyboardHeight;

    private KeyboardUtil() {
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }

    /** The height of the keyboard when it was last seen, 0 before it has been shown. */
    public static int getKeyboardHeight(Context context) {
        return lastKeyboardHeight;
    }

    /**
     * Watches the activity's window: the keyboard counts as shown while it covers more than a
     * quarter of the window; the panel takes its height.
     */
    public static ViewTreeObserver.OnGlobalLayoutListener attach(Activity activity, KPSwitchFSPanelFrameLayout panel,
                                                                 OnKeyboardShowingListener listener) {
        final View root = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean showing;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int covered = root.getHeight() - visible.bottom;
                boolean nowShowing = root.getHeight() > 0 && covered > root.getHeight() / 4;
                if (nowShowing) {
                    lastKeyboardHeight = covered;
                    if (panel != null) {
                        panel.refreshHeight(covered);
                    }
                }
                if (nowShowing != showing) {
                    showing = nowShowing;
                    if (listener != null) {
                        listener.onKeyboardShowing(nowShowing);
                    }
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        return globalLayoutListener;
    }

    public static void detach(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
