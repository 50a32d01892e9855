/*
 * Draws a viewfinder overlay from the frame a CameraManager reports, using its own fields and
 * paint rather than the inherited ones. The setCameraManger override fills cameraManager2, which
 * onDraw needs before it draws anything, and addPossibleResultPoint stores into
 * possibleResultPoints2. Each draw darkens the four strips around the frame, then either shows
 * resultBitmap2 over the frame or draws white corner marks set in from each corner and a fixed
 * line across the middle.
 */
package com.ralsavex.uilib.zxing;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.google.zxing.ResultPoint;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.uilib.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

public class QRViewFinderView extends ViewfinderView {

    private final int strokeWidth3;
    private final int cornerOffset2;
    private final int cornerLength3;
    private final int laserInset2;

    /**
     * A separate Paint object, so colour and stroke changes here leave the inherited paint as it
     * was.
     */
    protected final Paint paint2;
    protected Bitmap resultBitmap2;
    private final int maskColor3;
    private final int resultColor2;
    private final int frameColor2;
    private final int laserColor2;
    private final int possibleResultColor2;
    protected static final int[] laserAlphas2 = {0, 64, 128, 192, 255, 192, 128, 64};
    private int scanAlpha2;
    private Collection<ResultPoint> possibleResultPoints2;

    /**
     * 本类不适合直接new，CameraManager未初始化
     */
    private CameraManager cameraManager2;

    public QRViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        DisplayMetrics dm = getResources().getDisplayMetrics();

        // dp converted to px and rounded: at density 2 the stroke is (int)2.5 = 2, the corner
        // offset and length are 30, and the line inset is 74.
        strokeWidth3 = (int)(dm.density * 1f + 0.5);
        cornerOffset2 = (int)(dm.density * 15f + 0.5);//未包含strokeWidth
        cornerLength3 = (int)(dm.density * 15f + 0.5);
        laserInset2 = (int)(dm.density * 37f + 0.5);

        paint2 = new Paint();
        Resources resources = getResources();
        maskColor3 = resources.getColor(R.color.viewfinder_mask);
        resultColor2 = resources.getColor(R.color.result_view);
        frameColor2 = resources.getColor(R.color.viewfinder_frame);
        laserColor2 = resources.getColor(R.color.viewfinder_laser);
        possibleResultColor2 = resources.getColor(R.color.possible_result_points);
        scanAlpha2 = 0;
        possibleResultPoints2 = new HashSet<>(5);

    }

    @Override
    public void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints2.add(point);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no manager or no frame yet nothing is drawn, not even the mask.
        if (cameraManager2 == null) {
            ZLog.warn("CameraManager is not null");
            return; // not ready yet, early draw before done configuring
        }
        Rect frame = cameraManager2.getFramingRect();
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // 遮罩
        paint2.setColor(0xC8000000);
        // Top and bottom strips take the full width, while the side strips cover only the frame's
        // height, so the four do not overlap.
        canvas.drawRect(0, 0, width, frame.top, paint2);
        canvas.drawRect(0, frame.bottom, width, height, paint2);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint2);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint2);

        if (resultBitmap2 != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint2.setAlpha(255);
            canvas.drawBitmap(resultBitmap2, frame.left, frame.top, paint2);
        } else {
            // A fully transparent fill drawn with default blending leaves the preview inside the
            // frame as it was.
            paint2.setColor(0x00000000);
            canvas.drawRect(frame.left, frame.top, frame.right, frame.bottom, paint2);

            paint2.setColor(Color.WHITE);
            paint2.setStrokeWidth(strokeWidth3);
            // Each mark's vertex sits cornerOffset2 plus half the stroke inside the frame corner,
            // and its lines run cornerLength3 less half the stroke: at density 2 the vertex is
            // (left+31, top+31) and the vertical line ends at top+59. The other corners mirror
            // this with the signs flipped.
            canvas.drawLine(frame.left+cornerOffset2+(strokeWidth3/2), frame.top+cornerOffset2+(strokeWidth3/2), frame.left+cornerOffset2+(strokeWidth3/2), frame.top+cornerOffset2+cornerLength3-(strokeWidth3/2), paint2);
            canvas.drawLine(frame.left+cornerOffset2+(strokeWidth3/2), frame.top+cornerOffset2+(strokeWidth3/2), frame.left+cornerOffset2+cornerLength3-(strokeWidth3/2), frame.top+cornerOffset2+(strokeWidth3/2), paint2);

            canvas.drawLine(frame.right-cornerOffset2-(strokeWidth3/2), frame.top+cornerOffset2+(strokeWidth3/2), frame.right-cornerOffset2-(strokeWidth3/2), frame.top+cornerOffset2+cornerLength3+(-strokeWidth3/2), paint2);
            canvas.drawLine(frame.right-cornerOffset2-(strokeWidth3/2), frame.top+cornerOffset2+(strokeWidth3/2), frame.right-cornerOffset2-cornerLength3+(strokeWidth3/2), frame.top+cornerOffset2+(strokeWidth3/2), paint2);

            canvas.drawLine(frame.left+cornerOffset2+(strokeWidth3/2), frame.bottom-cornerOffset2-(strokeWidth3/2), frame.left+cornerOffset2+(strokeWidth3/2), frame.bottom-cornerLength3-cornerOffset2+(strokeWidth3/2), paint2);
            canvas.drawLine(frame.left+cornerOffset2+(strokeWidth3/2), frame.bottom-cornerOffset2-(strokeWidth3/2), frame.left+cornerLength3+cornerOffset2-(strokeWidth3/2), frame.bottom-cornerOffset2-(strokeWidth3/2), paint2);

            canvas.drawLine(frame.right-cornerOffset2-(strokeWidth3/2), frame.bottom-cornerOffset2-(strokeWidth3/2), frame.right-cornerOffset2-cornerLength3+(strokeWidth3/2), frame.bottom-cornerOffset2-(strokeWidth3/2), paint2);
            canvas.drawLine(frame.right-cornerOffset2-(strokeWidth3/2), frame.bottom-cornerOffset2-(strokeWidth3/2), frame.right-cornerOffset2-(strokeWidth3/2), frame.bottom-cornerOffset2-cornerLength3+(strokeWidth3/2), paint2);

            paint2.setColor(Color.WHITE);
            paint2.setStrokeWidth(strokeWidth3);
            // Sits at the frame's vertical middle, raised half a stroke and inset laserInset2 from
            // each side; nothing moves it.
            canvas.drawLine(frame.left+laserInset2+(strokeWidth3/2), frame.top+(frame.bottom-frame.top)/2-(strokeWidth3/2), frame.right-laserInset2-(strokeWidth3/2), frame.top+(frame.bottom-frame.top)/2-(strokeWidth3/2), paint2);
        }
    }

    @Override
    public void setCameraManger(CameraManager cameraManager) {
        this.cameraManager2 = cameraManager;
    }
}
