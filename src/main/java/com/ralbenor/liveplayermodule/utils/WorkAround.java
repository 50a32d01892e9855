/*
 * Resizes an activity's content root so its layout fits the area above the soft keyboard. assist
 * builds an instance that hooks a global-layout listener onto the first child of the
 * android.R.id.content frame. On each pass where the window's visible height changed, it compares
 * that height with the frame's height. It then writes either a reduced height or -1 (MATCH_PARENT)
 * into the child's FrameLayout params. The frame must already hold a child with FrameLayout params
 * when assist is called.
 */
package com.ralbenor.liveplayermodule.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * The constructor is private, so assist is the only way to attach this behavior.
 */
public class WorkAround {

    public static ChangeQuickRedirect changeQuickRedirect;

    private int statusBarHeight = 0;
    private View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;
    /**
     * Starts at 0, so the first pass with a nonzero visible height is treated as a change.
     */
    private int previousVisibleHeight = 0;

    private WorkAround(final Activity activity) {

        // Read once and used only on the single-window path to add back the status bar height.
        statusBarHeight = getStatusBarHeight(activity);

        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // Only the first child is resized; the frame itself keeps its height and serves as the
        // keyboard-free reference.
        this.contentView = content.getChildAt(0);
        this.contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                        false, 22948, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }

                int usableHeightNow = getVisibleHeight();
                // Passes with an unchanged visible height are ignored, so the layout that
                // applyHeight itself requests does not trigger another resize.
                if (usableHeightNow != previousVisibleHeight) {
                    previousVisibleHeight = usableHeightNow;

                    int rootViewHeight = content.getRootView().getHeight();
                    int usableHeightSansKeyboard = content.getHeight();
                    int heightDifference = usableHeightSansKeyboard - usableHeightNow;
                    int newHeight;
                    // In multi-window mode any positive difference counts as a keyboard; otherwise
                    // the difference must exceed a quarter of the frame height.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode()) {
                        if (heightDifference > 0) {
                            //有键盘，高度减去键盘高度
                            newHeight = (usableHeightSansKeyboard - heightDifference);
                            applyHeight(newHeight);
                        } else {
                            //没有键盘的情况
                            newHeight = -1;
                            applyHeight(newHeight);
                        }
                    } else {
                        // For example, a frame height of 2200, a visible height of 1300 and a
                        // status bar of 80 give a difference of 900, above 2200 / 4 = 550, so the
                        // new height is 2200 - 900 + 80 = 1380. A difference of 300 stays below
                        // 550 and resets the height to -1.
                        if (heightDifference > (usableHeightSansKeyboard / 4)) {
                            //Build.VERSION_CODES.KITKAT 才有沉浸式
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                newHeight = (usableHeightSansKeyboard - heightDifference + statusBarHeight);
                            } else {
                                newHeight = (usableHeightSansKeyboard - heightDifference);
                            }
                            //在activity的根布局中，有键盘的情况
                            applyHeight(newHeight);

                        } else {
                            //没有键盘的情况
                            newHeight = -1;
                            applyHeight(newHeight);
                        }
                    }
                }

            }
        });

    }

    public static void assist(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, (Object)null, changeQuickRedirect,
                true, 22937, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }

        // The instance is not kept here; the registered listener references it and the activity.
        // Calling assist twice adds a second listener to the same view.
        new WorkAround(activity);
    }

    /**
     * contentView在键盘弹出状态, 可见高度只包含键盘以上高度
     *
     * @return 键盘已显示: 返回键盘以上高度, 键盘未显示: 返回整个可见区域高度
     */
    private int getVisibleHeight() {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 22939, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        // The visible display frame leaves out areas covered by system decorations such as the
        // keyboard, so its height shrinks when the keyboard opens.
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    /**
     * 获取ResId相应的尺寸值
     *
     * @param context Context
     * @param resName dimen资源名称
     * @return resId相应的尺寸值
     */
    private static int getDimenPixelSize(Context context, String resName) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, resName}, null,
                changeQuickRedirect, true, 22944, new Class[]{Context.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        // Looks the dimension up by name in the platform's android package; an unknown name yields
        // id 0, and getDimensionPixelSize then throws Resources.NotFoundException.
        int properResId = context.getResources().getIdentifier(resName, "dimen", "android");
        return context.getResources().getDimensionPixelSize(properResId);
    }

    /**
     * 获取状态栏高度
     *
     * @param activity Activity
     * @return 状态栏高度
     */
    private static int getStatusBarHeight(Activity activity) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                changeQuickRedirect, true, 22941, new Class[]{Activity.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        //dimen/status_bar_height 这个尺寸资源是系统内部的，所以需要获取“android”包下的
        return getDimenPixelSize(activity, "status_bar_height");
    }

    /**
     * 设置高度
     *
     * @param newHeight 新的高度
     */
    private void applyHeight(int newHeight) {

        if (PatchProxy.proxy(new Object[]{Integer.valueOf(newHeight)}, this, changeQuickRedirect,
                false, 22938, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The height is written only when it changes, which avoids needless requestLayout calls.
        // -1 is MATCH_PARENT and restores the full height.
        if (contentLayoutParams.height != newHeight) {
            contentLayoutParams.height = newHeight;
            contentView.requestLayout();
        }
    }

}
