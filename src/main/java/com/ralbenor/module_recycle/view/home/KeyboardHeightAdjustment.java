/*
 * Resizes a fragment's root view to the window's visible area whenever a global layout pass
 * changes that area, so content above the soft keyboard stays reachable. attach must run after the
 * fragment has a view, and the root's parent must be a FrameLayout for the layout-params cast to
 * succeed. The instance is kept alive only by its registered listener.
 */
package com.ralbenor.module_recycle.view.home;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;

/**
 * 软键盘弹起时按可见区域调整 Fragment 根布局的高度
 */
public class KeyboardHeightAdjustment {
    private View contentView;
    private int lastVisibleHeight; //最后窗口高度
    private int maxVisibleHeight;//windowLayout 最大
    private FrameLayout.LayoutParams layoutParams;

    private KeyboardHeightAdjustment(Fragment fragment) {
        if (fragment != null) {
            bindContentView(fragment.getView());
        }
    }

    public static void attach(Fragment fragment) {
        new KeyboardHeightAdjustment(fragment);
    }

    private int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // The visible frame excludes the status bar, so its height is added back to make the value
        // comparable with the full root view height.
        return (rect.bottom - rect.top) + StatusBarUtils.getStatusBarHeight(contentView.getContext());
    }

    private void bindContentView(View contentView) {
        if (contentView == null) {
            return;
        }
        this.contentView = contentView;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        adjustLayoutForKeyboard();
                    }
                });
        layoutParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
    }

    private void adjustLayoutForKeyboard() {
        int windowHeight = contentView.getHeight();
        // Remembers the tallest height seen, which is used to restore the layout once the keyboard
        // closes.
        if (maxVisibleHeight < windowHeight) {
            maxVisibleHeight = windowHeight;
        }
        // 当前页面可见高度
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            int rootInvisibleHeight;
            // Shift binds tighter than comparison, so the test is hidden height > root / 4. With a
            // 2000px root and 1200px visible, 800 > 500 counts as the keyboard being shown, and
            // the height becomes 1200.
            if ((rootInvisibleHeight = contentView.getRootView().getHeight() -
                    visibleHeight) > contentView.getRootView().getHeight() >> 2) {
                // 键盘弹出 设置布局高度  布局高度 == 可见高度  实际是 键盘顶起的高度
                layoutParams.height = contentView.getRootView().getHeight() - rootInvisibleHeight;
            } else {
                // 重新设置高度
                layoutParams.height = maxVisibleHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }
}
