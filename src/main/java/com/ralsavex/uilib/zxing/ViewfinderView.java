/*
 * On each onDraw the view asks the CameraManager set through setCameraManger for the framing
 * rectangle, and draws nothing until both are present. resultBitmap switches the draw from corner
 * marks and a fixed middle line to a result image, and clearResultBitmap switches it back.
 * Subclasses share the protected paint and resultBitmap. addPossibleResultPoint only collects
 * decoder hints into a set.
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
import android.view.View;

import com.google.zxing.ResultPoint;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.uilib.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It darkens the area above and below the
 * viewfinder rectangle and draws its corner marks and a scan line.
 */
public class ViewfinderView extends View {

  private final int strokeWidth;
  private final int cornerOffset;
  private final int cornerLength;
  private final int laserInset;

  /**
   * Protected and reused by subclasses, so its colour, stroke and shader carry over between draws
   * unless they are reset.
   */
  protected final Paint paint;
  /**
   * When non-null, onDraw shows this image in place of the corner marks and the line.
   */
  protected Bitmap resultBitmap;
  private final int maskColor;
  private final int resultColor;
  private final int frameColor;
  private final int laserColor;
  private final int possibleResultColor;
  protected static final int[] laserAlphas = {0, 64, 128, 192, 255, 192, 128, 64};
  private int scanAlpha;
  private Collection<ResultPoint> possibleResultPoints;

  /**
   * 本类不适合直接new，CameraManager未初始化
   */
  private CameraManager cameraManager;

  public ViewfinderView(Context context, AttributeSet attrs) {
    super(context, attrs);

    DisplayMetrics dm = getResources().getDisplayMetrics();

    // dp converted to px and rounded: at density 3 the stroke is (int)3.5 = 3, the corner offset
    // and length are 45, and the line inset is 111.
    strokeWidth = (int)(dm.density * 1f + 0.5);
    cornerOffset = (int)(dm.density * 15f + 0.5);//未包含strokeWidth
    cornerLength = (int)(dm.density * 15f + 0.5);
    laserInset = (int)(dm.density * 37f + 0.5);

    paint = new Paint();
    Resources resources = getResources();
    maskColor = resources.getColor(R.color.viewfinder_mask);
    resultColor = resources.getColor(R.color.result_view);
    frameColor = resources.getColor(R.color.viewfinder_frame);
    laserColor = resources.getColor(R.color.viewfinder_laser);
    possibleResultColor = resources.getColor(R.color.possible_result_points);
    scanAlpha = 0;
    possibleResultPoints = new HashSet<>(5);
  }

  public void addPossibleResultPoint(ResultPoint point) {
      possibleResultPoints.add(point);
  }

  /**
   * The next draw, which invalidate requests, brings back the corner marks and the line.
   */
  public void clearResultBitmap() {
    resultBitmap = null;
    invalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Without a manager or its frame nothing is drawn, so setCameraManger has to be called first.
    if (cameraManager == null) {
      ZLog.warn("CameraManager is not null");
      return; // not ready yet, early draw before done configuring
    }
    Rect frame = cameraManager.getFramingRect();
    if (frame == null) {
      return;
    }
    int width = canvas.getWidth();
    int height = canvas.getHeight();

    // 遮罩
    paint.setColor(0xC8000000);
    // Only the strips above and below the frame are darkened; the areas beside it stay as they
    // are.
    canvas.drawRect(0, 0, width, frame.top, paint);
    canvas.drawRect(0, frame.bottom, width, height, paint);

    if (resultBitmap != null) {
      // Draw the opaque result bitmap over the scanning rectangle
      paint.setAlpha(255);
      canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
    } else {
      // A transparent fill drawn with default blending leaves the frame area as it was.
      paint.setColor(0x00000000);
      canvas.drawRect(frame.left, frame.top, frame.right, frame.bottom, paint);

      paint.setColor(Color.WHITE);
      paint.setStrokeWidth(strokeWidth);
      // Each mark's vertex sits cornerOffset plus half the stroke inside the frame corner, and its
      // lines run cornerLength less half the stroke: at density 3 the top-left vertex is (left+46,
      // top+46) and the lines end at top+89 and left+89.
      canvas.drawLine(frame.left+cornerOffset+(strokeWidth/2), frame.top+cornerOffset+(strokeWidth/2), frame.left+cornerOffset+(strokeWidth/2), frame.top+cornerOffset+cornerLength-(strokeWidth/2), paint);
      canvas.drawLine(frame.left+cornerOffset+(strokeWidth/2), frame.top+cornerOffset+(strokeWidth/2), frame.left+cornerOffset+cornerLength-(strokeWidth/2), frame.top+cornerOffset+(strokeWidth/2), paint);

      canvas.drawLine(frame.right-cornerOffset-(strokeWidth/2), frame.top+cornerOffset+(strokeWidth/2), frame.right-cornerOffset-(strokeWidth/2), frame.top+cornerOffset+cornerLength+(-strokeWidth/2), paint);
      canvas.drawLine(frame.right-cornerOffset-(strokeWidth/2), frame.top+cornerOffset+(strokeWidth/2), frame.right-cornerOffset-cornerLength+(strokeWidth/2), frame.top+cornerOffset+(strokeWidth/2), paint);

      canvas.drawLine(frame.left+cornerOffset+(strokeWidth/2), frame.bottom-cornerOffset-(strokeWidth/2), frame.left+cornerOffset+(strokeWidth/2), frame.bottom-cornerLength-cornerOffset+(strokeWidth/2), paint);
      canvas.drawLine(frame.left+cornerOffset+(strokeWidth/2), frame.bottom-cornerOffset-(strokeWidth/2), frame.left+cornerLength+cornerOffset-(strokeWidth/2), frame.bottom-cornerOffset-(strokeWidth/2), paint);

      canvas.drawLine(frame.right-cornerOffset-(strokeWidth/2), frame.bottom-cornerOffset-(strokeWidth/2), frame.right-cornerOffset-cornerLength+(strokeWidth/2), frame.bottom-cornerOffset-(strokeWidth/2), paint);
      canvas.drawLine(frame.right-cornerOffset-(strokeWidth/2), frame.bottom-cornerOffset-(strokeWidth/2), frame.right-cornerOffset-(strokeWidth/2), frame.bottom-cornerOffset-cornerLength+(strokeWidth/2), paint);

      paint.setColor(Color.WHITE);
      paint.setStrokeWidth(strokeWidth);
      // A fixed line at the frame's vertical centre, raised half a stroke and inset laserInset
      // from each side.
      canvas.drawLine(frame.left+laserInset+(strokeWidth/2), frame.top+(frame.bottom-frame.top)/2-(strokeWidth/2), frame.right-laserInset-(strokeWidth/2), frame.top+(frame.bottom-frame.top)/2-(strokeWidth/2), paint);
    }
  }

  /**
   * Sets the source of the framing rectangle that onDraw reads; passing null makes onDraw return
   * early again.
   */
  public void setCameraManger(CameraManager cameraManager) {
    this.cameraManager = cameraManager;
  }
}
