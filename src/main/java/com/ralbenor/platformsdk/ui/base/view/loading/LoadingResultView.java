/*
 * Animates a success mark once. Each onDraw call advances a circle sweep, then grows the short and
 * long strokes of a check mark, and schedules the next frame 10 ms later until the long stroke's x
 * offset passes the radius. The counters are never reset, so the animation plays only once per
 * instance. onMeasure derives the center, radius and arc bounds from the width alone.
 */
package com.ralbenor.platformsdk.ui.base.view.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadingResultView extends View {
     public static ChangeQuickRedirect changeQuickRedirect;
     RectF arcBounds;
     Paint paint;
     int radius;
     int centerX;
     int centerY;
     float size;
     private int progress = 0;
     private int firstSegmentLength = 0;
     private int secondSegmentLength = 0;
     private int tailX = 0;
     private int tailY = 0;
     /**
      * Amount added per frame to every counter in onDraw.
      */
     int step = 3;
     private int strokeWidth = 10;
     /**
      * Set when the long stroke begins, so its start is copied from the short stroke's end only
      * once.
      */
     boolean tailStarted = false;

     public LoadingResultView(Context context) {
          super(context);
          this.initPaint();
     }

     void initPaint() {
          if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33047, new Class[0], Void.TYPE).isSupported) {
               this.paint = new Paint();
               this.paint.setColor(-16711936);
               this.paint.setStrokeWidth((float)this.strokeWidth);
               this.paint.setStyle(Paint.Style.STROKE);
               this.paint.setAntiAlias(true);
               // Empty until onMeasure fills it from the measured width.
               this.arcBounds = new RectF();
          }
     }

     public void onDraw(Canvas canvas) {
          if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 33048, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
               super.onDraw(canvas);
               // Circle first, then the two strokes of the check mark, advancing a step per frame
               if (this.progress < 100) {
                    // From 0 in steps of 3 this gives 3, 6, …, 99, then 102 after 34 frames, and
                    // it stops growing there.
                    this.progress += this.step;
               }

               // The sweep is negative, so the circle is traced counter-clockwise from 235
               // degrees. At progress 102 the sweep is -36720/100 = -367 degrees, a full circle.
               canvas.drawArc(this.arcBounds, 235.0F, (float)(this.progress * -360 / 100), false, this.paint);
               if (this.progress >= 100) {
                    // Both lengths grow together, so the short stroke runs down and to the right
                    // at 45 degrees. With radius 50 the limit is 16, and growth stops at 18.
                    if (this.firstSegmentLength < this.radius / 3) {
                         this.firstSegmentLength += this.step;
                         this.secondSegmentLength += this.step;
                    }

                    canvas.drawLine((float)this.centerX, (float)this.centerY, (float)(this.centerX + this.firstSegmentLength), (float)(this.centerY + this.secondSegmentLength), this.paint);
                    if (this.firstSegmentLength >= this.radius / 3) {
                         if (!this.tailStarted) {
                              // The long stroke starts where the short stroke ended.
                              this.tailX = this.firstSegmentLength;
                              this.tailY = this.secondSegmentLength;
                              this.tailStarted = true;
                         }

                         // x grows and y shrinks by the same step, so the long stroke rises up and
                         // to the right at 45 degrees.
                         this.tailX += this.step;
                         this.tailY -= this.step;
                         // The start is moved left by half the stroke width so the two strokes
                         // overlap at the corner.
                         canvas.drawLine((float)(this.firstSegmentLength + this.centerX - this.strokeWidth / 2), (float)(this.secondSegmentLength + this.centerY), (float)(this.centerX + this.tailX), (float)(this.centerY + this.tailY), this.paint);
                    }
               }

               // tailX stays 0 until the long stroke starts, so frames keep coming through the
               // earlier phases. With radius 50 the tail grows from 18 to 51 and then stops. A
               // radius below 0, from a width under 20 px, stops redraws after the first frame.
               if (this.tailX <= this.radius) {
                    this.postInvalidateDelayed(10L);
               }

          }
     }

     public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
          if (!PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 33046, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
               this.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
               // Geometry comes from the width spec only. A width of 120 gives centerY 60, radius
               // 60-10 = 50, centerX 60-24 = 36 and arc bounds (10,10)-(110,110). The circle is
               // centered at (centerY, centerY), while the check starts to the left at centerX.
               this.size = (float)MeasureSpec.getSize(widthMeasureSpec);
               this.centerY = (int)(this.size / 2.0F);
               this.radius = (int)(this.size / 2.0F) - this.strokeWidth;
               this.centerX = (int)((float)this.centerY - this.size / 5.0F);
               this.arcBounds.set((float)(this.centerY - this.radius), (float)(this.centerY - this.radius), (float)(this.centerY + this.radius), (float)(this.centerY + this.radius));
          }
     }

     public LoadingResultView(Context context, AttributeSet attrs) {
          super(context, attrs);
          this.initPaint();
     }
}
