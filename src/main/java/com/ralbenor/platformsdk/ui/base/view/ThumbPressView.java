/*
 * Draws a round like button that shows an icon when idle and, after each startAnimation call,
 * shows a count "xN" with a red arc that shrinks over three seconds before the final count is
 * reported. startAnimation raises likeCount and restarts a 0-to-1 ValueAnimator; its update
 * listener stores progress and invalidates. onDraw reads progress, likeCount and needReset to
 * choose between the icon and the countdown. These fields are shared by the listener, the public
 * start and stop calls, onDetachedFromWindow and onDraw, and onDraw itself clears the count once
 * it draws the icon. onSizeChanged has to run before the first draw, because the cached rectangles
 * are built from viewWidth and viewHeight.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ThumbPressView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in initAnimator and set to null by stopAnimator; startAnimation creates it again on
     * demand.
     */
    private ValueAnimator animator;
    /**
     * Number of startAnimation calls since the last reset; it is shown as "xN" and sets the size
     * of the inner fill.
     */
    private int likeCount;
    /**
     * True means the next startAnimation restarts the count from zero; onDraw also treats it as
     * the idle state. It starts true, so the first frame draws the icon.
     */
    private boolean needReset = true;
    private String TAG = "ThumbPressView";
    private Paint strokePaint, backgroundPaint, progressPaint;
    private RectF bitmapRect, progressRect;
    private Bitmap likeBitmap;
    private Paint textPaint;
    private Paint.FontMetrics fontMetrics;
    /**
     * Latest animated value, from 0 to 1; the countdown arc is drawn only while it is below 1.
     */
    private float progress;
    private int viewWidth;
    private int viewHeight;
    private ICallback callback;
    /**
     * Lets onProgressComplete fire once per startAnimation, even if the final value is delivered
     * again.
     */
    private boolean canNotify = true;

    public ThumbPressView(Context context) {
        this(context, null);
    }

    public ThumbPressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThumbPressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layer type is set before the paints are built, so every draw goes through a software
        // layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);//关闭硬件加速
        initPaints();
    }

    private void initPaints() {
        // When PatchProxy reports the call as supported, the proxied handling replaces this body
        // and nothing below runs. The same check opens most methods here.
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32785, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        needReset =  true;
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        // The 5 px stroke width is reused as the inset for the arcs and the circle and as the
        // padding added in onMeasure.
        strokePaint.setStrokeWidth(5f);
        strokePaint.setColor(Color.RED);
        strokePaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(Dimen2Utils.spToPx(getContext(), 12));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.parseColor("#88000000"));
        backgroundPaint.setAntiAlias(true);
        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#88E4BABA"));
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
        // The metrics are read once, after the text size is set, and onDraw uses them to centre
        // the count vertically.
        fontMetrics = textPaint.getFontMetrics();
        likeBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.live_like);
        // The decoded icon is replaced by a copy scaled to exactly 24x22 dp; onDraw centres that
        // copy in the view.
        likeBitmap = scaleBitmap(likeBitmap, Dimen2Utils.dpToPx(getContext(), 24), Dimen2Utils.dpToPx(getContext(), 22));
        initAnimator();
    }

    private void initAnimator() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32786, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(TAG, "initValueAnimator");
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if(PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 32794, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The callback fires only on an update whose value equals 1f, and canNotify stops
                // a second report for the same run. invalidate runs on every update so the arc
                // follows progress.
                progress = (float) valueAnimator.getAnimatedValue();
                if (callback != null && progress == 1f && canNotify) {
                    callback.onProgressComplete(likeCount);
                    canNotify = false;
                }
                invalidate();
            }
        });
        // The countdown lasts 3000 ms. Each startAnimation restarts it, so repeated calls extend
        // the window before the count is reported.
        animator.setDuration(3000);
    }

    public void stopAnimator() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32793, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the listeners are removed and the reference dropped; the next startAnimation builds
        // a fresh animator and begins a new count.
        needReset = true;
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator = null;
        }
    }

    public void startAnimation() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32789, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Example: after stopAnimator or a detach, needReset is true, so this call sets the count
        // to 0 and then to 1. Later calls without a reset give 2, 3 and so on.
        if (needReset) {
            likeCount = 0;
            needReset = false;
        }
        this.likeCount++;
        // Re-arms the completion report for this run, so the callback later receives the total
        // accumulated count.
        canNotify = true;
        if (animator == null) {
            initAnimator();
        }
        animator.start();
    }

    public Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{origin, new Integer(newWidth), new Integer(newHeight)}, this, changeQuickRedirect, false, 32787, new Class[]{Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if(proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        // Separate x and y factors stretch the bitmap to the exact target size, ignoring aspect
        // ratio. Example: 48x44 to 72x66 gives 1.5 and 1.5.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBitmap = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBitmap;
    }

    @Override
    public void onDetachedFromWindow() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32792, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        if (animator != null) {
            // Cancelling leaves progress at its last value, but needReset makes onDraw show the
            // icon and clears the count.
            animator.cancel();
        }
        needReset = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 32791, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        float width = strokePaint.getStrokeWidth();
        // The background circle's radius is reduced by the stroke width so it stays inside the
        // countdown ring. Centres use integer division.
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth/2 - width, backgroundPaint);
        if (bitmapRect == null) {
            // Built on the first draw only and then reused; a later size change does not move the
            // icon.
            bitmapRect = new RectF(viewWidth / 2 - likeBitmap.getWidth()/2, viewHeight / 2 - likeBitmap.getHeight()/2,
                    viewWidth/2 + likeBitmap.getWidth()/2, viewHeight/2+likeBitmap.getHeight()/2);
        }
        if (progressRect == null) {
            progressRect = new RectF(width, width, viewWidth - width, viewHeight - width);
        }
        // The countdown shows only after a start and before completion. Otherwise the icon branch
        // runs and sets likeCount to 0, so the inner fill below is empty when idle.
        if (!needReset && progress != 1f) {
            // The vertical text centre is the view centre plus half the text height minus the
            // descent. Example: top -14 and bottom 4 put the baseline 5 px below the centre.
            float baseLine = viewHeight / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            canvas.drawText("x"+likeCount, viewWidth / 2, baseLine, textPaint);//绘制倍数 xN
            // The arc starts at the top (-90 degrees) and its sweep shrinks as progress grows.
            // Example: progress 0.25 leaves 270 degrees.
            canvas.drawArc(progressRect, -90f, 360f * (1 - progress), false, strokePaint);//绘制外部倒计时
        } else {
            canvas.drawBitmap(likeBitmap, null, bitmapRect, strokePaint);
            likeCount = 0;
            needReset = false;
        }
        // Example: a count of 25 gives a 90-degree arc from 45 to 135 degrees, centred on the
        // bottom. The fill paint with no centre draws a filled segment that grows upward, and 100
        // or more fills the circle.
        float angle = likeCount * 360f / 100;
        canvas.drawArc(progressRect, 90f - angle / 2, angle, false, progressPaint);//绘制内部填充进度...
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 32790, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Whatever the spec mode, twice the stroke width is added to each side's spec size.
        // Example: 100 becomes 110, because (int) 5f * 2 is 10.
        setMeasuredDimension(width + (int) strokePaint.getStrokeWidth() * 2, height + (int) strokePaint.getStrokeWidth() * 2);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if(PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 32788, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // onDraw uses these values for every centre and radius; until this runs they are 0.
        viewWidth = w;
        viewHeight = h;
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    public interface ICallback {
        /**
         * Receives the final count once per completed run.
         */
        void onProgressComplete(int likeCount);
    }
}
