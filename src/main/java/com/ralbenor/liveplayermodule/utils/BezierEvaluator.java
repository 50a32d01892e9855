/*
 * Supplies a TypeEvaluator that moves a PointF along a cubic Bézier curve from the animator's
 * start to end value, bent by the two control points given at construction.
 */
package com.ralbenor.liveplayermodule.utils;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 说明：贝塞尔曲线运算
 */

public class BezierEvaluator implements TypeEvaluator<PointF> {
    PointF controlPoint1;
    PointF controlPoint2;

    public BezierEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        // A new PointF is made on each call, so returned frames never share an object. At t = 0
        // the result is the start and at t = 1 the end; with x values 0, 100, 100, 0, t = 0.5
        // gives 0.375·100 + 0.375·100 = 75.
        PointF point = new PointF();
        point.x = startValue.x * (1 - t) * (1 - t) * (1 - t)
                   + 3 * controlPoint1.x * t * (1 - t) * (1 - t)
                   + 3 * controlPoint2.x * t * t * (1 - t)
                   + endValue.x * t * t * t;
        point.y = startValue.y * (1 - t) * (1 - t) * (1 - t)
                   + 3 * controlPoint1.y * t * (1 - t) * (1 - t)
                   + 3 * controlPoint2.y * t * t * (1 - t)
                   + endValue.y * t * t * t;
        return point;
    }
}
