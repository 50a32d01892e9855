/*
 * Spins a view one full turn about its vertical axis through its centre, at constant speed over
 * 800 ms. The animation framework calls initialize before applying frames; it records the centre,
 * fixes duration and interpolator, and creates the Camera. applyTransformation then uses these on
 * each frame to build the 3D rotation matrix.
 */
package com.ralbenor.hdphone.other;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RotateAnimation extends Animation {
    public static ChangeQuickRedirect changeQuickRedirect;

    int centerX;
    int centerY;
    Camera camera;

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height), new Integer(parentWidth), new Integer(parentHeight)}, this, changeQuickRedirect, false, 19393, new Class[]{int.class, int.class, int.class, int.class}, void.class);
        if (proxy.isSupported) {
            return;
        }
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2;
        centerY = height / 2;
        // Because it is set here, this duration overrides any duration set on the object before it
        // is initialized.
        this.setDuration(800);
        this.setInterpolator(new LinearInterpolator());
        camera = new Camera();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(interpolatedTime), t}, this, changeQuickRedirect, false, 19394, new Class[]{float.class, Transformation.class}, void.class);
        if (proxy.isSupported) {
            return;
        }

        final Matrix matrix = t.getMatrix();
        // save and restore keep each frame's rotation from adding onto the previous one on the
        // shared Camera.
        camera.save();
        // interpolatedTime runs from 0 to 1, so 0.25 gives 90 degrees and 1 gives a full 360.
        camera.rotateY(360 * interpolatedTime);
        camera.getMatrix(matrix);
        // Moving the centre to the origin before the rotation and back after it makes the view
        // turn about its centre rather than its left edge.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        camera.restore();
    }
}
