/*
 * Turns a fixed band in the lower part of a view into a tap target. bindHotClick waits, if needed,
 * until the view has a size, then createHotArea computes the band from proportions of that size
 * and bindHotArea installs a touch listener, wrapped in OnNoFastTouchListener, that tests each
 * event against it. Touches inside the band are answered by OnHotClickListener and touches outside
 * are consumed. Null arguments throw in debug builds and are ignored otherwise.
 */
package com.ralbenor.platformsdk.util;

import android.annotation.SuppressLint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DialogHotBindClickUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Deprecated
    public static void bindHotClick(@NonNull final View targetView, @NonNull final OnHotClickListener listener) {
        if (targetView == null || listener == null) {
            if (AppUtils.isDebug()) {
                throw new ArithmeticException("设置正确参数");
            }
            return;
        }

        int targetViewWidth = targetView.getWidth();
        int targetViewHeight = targetView.getHeight();
        if (targetViewWidth == 0 || targetViewHeight == 0) {
            //targetView 尚未测量时取不到宽高，等待绘制前再绑定热区
            ViewTreeObserver.OnPreDrawListener onPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onPreDraw() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33830, new Class[]{}, boolean.class);
                    if (proxyResult.isSupported) {
                        return (boolean) proxyResult.result;
                    }
                    // Removing itself first makes the binding happen exactly once; returning true
                    // lets the pending frame draw.
                    targetView.getViewTreeObserver().removeOnPreDrawListener(this);
                    bindHotArea(targetView, createHotArea(targetView.getWidth(), targetView.getHeight()), listener);
                    return true;
                }
            };
            targetView.getViewTreeObserver().addOnPreDrawListener(onPreDrawListener);
            return;
        }
        bindHotArea(targetView, createHotArea(targetView.getWidth(), targetView.getHeight()), listener);
    }

    /**
     * setOnTouchListener replaces any touch listener the view already had, and hotArea is in the
     * view's own coordinates, the same space as MotionEvent.getX and getY.
     */
    public static void bindHotArea(@NonNull View view, @NonNull RectF hotArea, @NonNull final OnHotClickListener clickListener) {
        if (PatchProxy.proxy(new Object[]{view, hotArea, clickListener}, null, changeQuickRedirect,
                true, 33826, new Class[]{View.class, RectF.class, OnHotClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null || hotArea == null || clickListener == null) {
            if (AppUtils.isDebug()) {
                throw new ArithmeticException("设置正确参数");
            }
            return;
        }

        view.setOnTouchListener(new OnNoFastTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * @param v     被导入该触摸事件的 View
             * @param event 触摸事件导入的 MotionEvent,其由一个触摸动作组成,比如当屏幕检测到手指滑动时
             *              会导入一个 ACTION_DOWN，一些 ACTION_MOVE，最后以一个 ACTION_UP 结束
             *              （或一个单一的 ACTION_CANCEL）。
             * @return 如果你没有完全处理事件，返回 false，透传给其他事件处理接口
             */
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 33829, new Class[]{View.class, MotionEvent.class}, boolean.class);
                if (result.isSupported) {
                    return (boolean) result.result;
                }

                boolean consumeTouchEvent = true;
                //热区内由监听决定是否消费，热区外直接消费
                if (hotArea.contains(event.getX(), event.getY())) {
                    if (clickListener != null) {
                        consumeTouchEvent = clickListener.onClick();
                    }
                }
                return consumeTouchEvent;
            }
        }));
    }

    /**
     * The value onClick returns becomes the onTouch result for touches inside the band.
     */
    public interface OnHotClickListener {
        boolean onClick();
    }

    /**
     * 创建热区
     *
     * @param totalWidth  视图总宽度
     * @param totalHeight 视图总高度
     */
    private static RectF createHotArea(int totalWidth, int totalHeight) {
        // Left and right insets are each 12.5% of the width, the top sits at about 77% of the
        // height and the depth is about 13%; e.g. a 400 by 412 view gives RectF(50, 318, 350,
        // 372).
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{totalWidth, totalHeight},
                null, changeQuickRedirect, true, 33827, new Class[]{int.class, int.class}, RectF.class);
        if (proxyResult.isSupported) {
            return (RectF) proxyResult.result;
        }

        RectF hotArea = null;
        //热区按视图宽高的比例定位
        float mTop = 0.7718447f;
        float mLeft = 0.125f;
        float mWidth = 1.0f - mLeft * 2;
        float mHeight = 0.13106796f;
        float t = mTop * totalHeight;
        float l = mLeft * totalWidth;
        float r = totalWidth * mWidth + l;
        float b = totalHeight * mHeight + t;
        hotArea = new RectF(l, t, r, b);
        return hotArea;
    }
}
