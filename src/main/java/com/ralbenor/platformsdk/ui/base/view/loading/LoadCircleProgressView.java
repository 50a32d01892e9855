/*
 * Draws a spinning loading ring: a full circle in backPaint with a 60-degree arc in progressPaint
 * over it. A ValueAnimator rotates the arc's start angle through a full turn every 800 ms. The
 * animator is built when the view is attached and is cancelled and dropped when the view is
 * detached, so a reattached view resumes from its last angle. onMeasure falls back to 36 dp for
 * dimensions whose spec matches isUnspecified, onLayout sizes arcBounds from the measured size
 * inset by half the stroke, and onDraw paints both arcs at the current angle.
 */
package com.ralbenor.platformsdk.ui.base.view.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LoadCircleProgressView extends View {
     public static ChangeQuickRedirect changeQuickRedirect;
     /**
      * Null until the first layout; onDraw depends on onLayout having run.
      */
     private RectF arcBounds;
     private Paint backPaint;
     private ValueAnimator animator;
     private Paint progressPaint;
     /**
      * In degrees and read by onDraw. updateAngle rewrites it on each animation frame and keeps it
      * below 360.
      */
     private int startAngle = 210;
     private int sweepAngle = 60;
     /**
      * Pixel width of both paints, set from 3 dp in initPaints. Half of it insets the arc in
      * onLayout.
      */
     private int strokeWidth;

     public LoadCircleProgressView(Context context) {
          super(context);
          this.initPaints(context, (AttributeSet)null);
     }

     private boolean isUnspecified(int measureSpec) {
          PatchProxyResult result = PatchProxy.proxy(new Object[]{measureSpec}, this, changeQuickRedirect, false, 33039, new Class[]{Integer.TYPE}, Boolean.TYPE);
          if (result.isSupported) {
               return (Boolean) result.result;
          } else {
               // True only when the spec's mode equals this one constant. onMeasure uses it to
               // pick which dimensions take the default size.
               return MeasureSpec.getMode(measureSpec) == -2147483648;
          }
     }

     private void initPaints(Context context, AttributeSet attrs) {
          if (!PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 33037, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
               this.strokeWidth = Dimen2Utils.dpToPx(context, 3.0F);
               // Paints are created only once. A repeat call would recompute strokeWidth but leave
               // the existing paints' stroke widths unchanged.
               if (this.backPaint == null) {
                    this.backPaint = new Paint();
                    this.backPaint.setColor(-1);
                    this.backPaint.setAntiAlias(true);
                    this.backPaint.setDither(true);
                    this.backPaint.setStyle(Paint.Style.STROKE);
                    this.backPaint.setStrokeWidth((float)this.strokeWidth);
               }

               if (this.progressPaint == null) {
                    this.progressPaint = new Paint();
                    this.progressPaint.setColor(Color.parseColor("#ff1a1a"));
                    this.progressPaint.setAntiAlias(true);
                    this.progressPaint.setDither(true);
                    // Round caps matter only on the moving arc; the back ring is closed and has no
                    // ends.
                    this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
                    this.progressPaint.setStyle(Paint.Style.STROKE);
                    this.progressPaint.setStrokeWidth((float)this.strokeWidth);
               }

          }
     }

     private void updateAngle(ValueAnimator animation) {
          if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 33045, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
               // The animated value runs from the start angle to that plus 360, so one subtraction
               // is enough. From 210 the values reach 570, and 450 becomes 90. A later animator
               // starts from a value already below 360, so its top value stays below 720.
               this.startAngle = (Integer)animation.getAnimatedValue();
               if (this.startAngle >= 360) {
                    this.startAngle -= 360;
               }

               // postInvalidate schedules onDraw on the UI thread, so this works from any thread.
               this.postInvalidate();
          }
     }

     private void startAnimation() {
          if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33042, new Class[0], Void.TYPE).isSupported) {
               // The guard keeps repeated attach calls from leaving two animators driving the
               // angle.
               if (this.animator == null) {
                    // Built from the current angle, so after a detach and reattach the spin
                    // continues from where it stopped.
                    this.animator = ValueAnimator.ofInt(new int[]{this.startAngle, this.startAngle + 360});
                    this.animator.setDuration(800L);
                    // Each revolution speeds up and then slows down instead of turning at a
                    // constant rate.
                    this.animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    this.animator.addUpdateListener((animation) -> {
                         this.updateAngle(animation);
                    });
                    this.animator.setRepeatCount(-1);
                    this.animator.start();
               }

          }
     }

     public void onAttachedToWindow() {
          if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33043, new Class[0], Void.TYPE).isSupported) {
               super.onAttachedToWindow();
               this.startAnimation();
          }
     }

     public void onDetachedFromWindow() {
          if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33044, new Class[0], Void.TYPE).isSupported) {
               super.onDetachedFromWindow();
               if (this.animator != null) {
                    // Cancelling stops further updates. Clearing the field lets the next attach
                    // build a fresh animator from the current angle.
                    this.animator.cancel();
                    this.animator = null;
               }

          }
     }

     public void onDraw(Canvas canvas) {
          if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 33041, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
               super.onDraw(canvas);
               // The full back ring is drawn first so the progress arc is painted on top of it.
               canvas.drawArc(this.arcBounds, 0.0F, 360.0F, false, this.backPaint);
               // A positive sweep of 60 degrees from the animated start, so the arc runs clockwise
               // on screen.
               canvas.drawArc(this.arcBounds, (float)this.startAngle, (float)this.sweepAngle, false, this.progressPaint);
          }
     }

     public void onLayout(boolean changed, int l, int t, int r, int b) {
          if (!PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), l, t, r, b}, this, changeQuickRedirect, false, 33040, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
               super.onLayout(changed, l, t, r, b);
               int width = this.getMeasuredWidth();
               int height = this.getMeasuredHeight();
               // Only logged; layout continues, and unequal width and height give an oval instead
               // of a circle.
               if (width < height) {
                    Log.e("LoadCircleProgressView", "onLayout error: Width must not be less than height.");
               }

               // Right and bottom are pulled in by half the stroke using integer division. Width
               // 108 and strokeWidth 9 give 9/2 = 4 and a rect from (4,4) to (104,104), which
               // keeps most of the centered stroke inside the view.
               float w = (float)(width - this.strokeWidth / 2);
               float h = (float)(height - this.strokeWidth / 2);
               if (this.arcBounds == null || this.arcBounds.width() != w || this.arcBounds.height() != h) {
                    this.arcBounds = new RectF((float)(this.strokeWidth / 2), (float)(this.strokeWidth / 2), w, h);
               }

          }
     }

     public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
          if (!PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 33038, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
               // 36 dp in pixels is used for each dimension whose spec matches isUnspecified.
               int defaultWidth = Dimen2Utils.dpToPx(this.getContext(), 36.0F);
               int defaultHeight = Dimen2Utils.dpToPx(this.getContext(), 36.0F);
               if (this.isUnspecified(widthMeasureSpec) && this.isUnspecified(heightMeasureSpec)) {
                    this.setMeasuredDimension(defaultWidth, defaultHeight);
               } else if (this.isUnspecified(widthMeasureSpec)) {
                    // Only the width matched: the width takes the default, and the height comes
                    // from getDefaultSize with the suggested minimum.
                    this.setMeasuredDimension(defaultWidth, getDefaultSize(this.getSuggestedMinimumHeight(), heightMeasureSpec));
               } else if (this.isUnspecified(heightMeasureSpec)) {
                    this.setMeasuredDimension(getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec), defaultHeight);
               } else {
                    // Neither matched, so standard View measurement applies.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
               }

          }
     }

     public LoadCircleProgressView(Context context, @Nullable AttributeSet attrs) {
          super(context, attrs);
          // Every constructor sets up the paints, so onDraw never meets a null paint.
          this.initPaints(context, attrs);
     }

     public LoadCircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
          super(context, attrs, defStyleAttr);
          this.initPaints(context, attrs);
     }
}
