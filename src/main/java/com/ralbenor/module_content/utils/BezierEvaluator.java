/*
 * Computes points on a cubic Bézier curve for Android property animation. The animator calls
 * evaluate with a fraction and the start and end values, which are cast to PointF and passed to
 * interpolate. interpolate blends start, controlPoint1, controlPoint2 and end with the cubic
 * Bernstein weights.
 */
package com.ralbenor.module_content.utils;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BezierEvaluator implements TypeEvaluator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both control points must be assigned by code in this package before the first evaluation;
     * otherwise interpolate throws a NullPointerException.
     */
    PointF controlPoint1, controlPoint2;

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(fraction), startValue, endValue}, this, changeQuickRedirect, false, 26546, new Class[]{Float.TYPE, Object.class, Object.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // The animator's start and end values must be PointF, or the casts throw
        // ClassCastException.
        return interpolate(fraction, (PointF) startValue, (PointF) endValue);
    }

    // 三阶贝塞尔曲线
    public PointF interpolate(float fraction, PointF start,
                               PointF end) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(fraction), start, end}, this, changeQuickRedirect, false, 26545, new Class[]{Float.TYPE, PointF.class, PointF.class}, PointF.class);
        if (result.isSupported) {
            return (PointF) result.result;
        }
        PointF point = new PointF();
        // Weights are (1-t)^3, 3(1-t)^2 t, 3(1-t) t^2 and t^3. At t = 0.5 they are 0.125, 0.375,
        // 0.375 and 0.125; with x values 0, 0, 100, 100 this gives 37.5 + 12.5 = 50. t = 0 returns
        // start and t = 1 returns end.
        float oneMinusT = 1.0F - fraction;
        point.x =
                oneMinusT * oneMinusT * oneMinusT * start.x + 3.0F * oneMinusT * oneMinusT * fraction * controlPoint1.x + 3.0F * oneMinusT * fraction * fraction * controlPoint2.x + fraction * fraction * fraction * end.x;
        point.y =
                oneMinusT * oneMinusT * oneMinusT * start.y + 3.0F * oneMinusT * oneMinusT * fraction * controlPoint1.y + 3.0F * oneMinusT * fraction * fraction * controlPoint2.y + fraction * fraction * fraction * end.y;
        return point;
    }
}
