/*
 * Turns touches on a frame layout into tap callbacks and a double-tap animation of like icons
 * drawn over its children. onTouchEvent feeds a GestureDetector whose listener reports single and
 * double taps to a weakly held listener, and each double tap also adds a HeartBean at the touch
 * point. A self-reposting run loop, running about every 16 ms, advances every bean in refresh
 * through a pop, a settle, then a grow-and-fade sequence, and invalidates the view. dispatchDraw
 * paints each bean with its own scale, rotation and alpha. Beans are dropped once fully
 * transparent, and the loop stops reposting when none remain.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

@NBSInstrumented
public class GesturesViewGroup extends FrameLayout implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Implemented by the owner to react to taps; it is held only weakly, see setOnGestureListener.
     */
    public interface OnShortVideoGestureListener {

        void onDoubleTap2();

        void onSingleTap();
    }

    /**
     * Animation state for one double tap: scale, alpha and rotation around the touch point X, Y,
     * plus count, the number of refresh frames it has been through.
     */
    public static class HeartBean {
        float scale;
        int alpha;
        int degrees;
        int X;
        int Y;
        Paint paint;
        int count = 0;

        private HeartBean() {}
    }

    private GestureDetector mGestureDetector;
    /**
     * Weak, so this view does not keep the listener alive. Callbacks are skipped once it has been
     * collected, or if none was set.
     */
    private WeakReference<OnShortVideoGestureListener> mOnGestureListener;
    public transient NBSRunnableInspect nbsHandler;
    private String TAG = getClass().getSimpleName();
    private GestureDetector.SimpleOnGestureListener mSimpleGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the gesture so the detector receives the rest of it; without
            // this the taps below would not be recognized.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 24830, new Class[]{MotionEvent.class}, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }

            Logger2.log(TAG, "单击");
            if (mOnGestureListener != null && mOnGestureListener.get() != null) {
                mOnGestureListener.get().onSingleTap();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e1, e2, distanceX, distanceY}, this, changeQuickRedirect, false, 24831, new Class[]{MotionEvent.class, MotionEvent.class, float.class, float.class}, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }


        @Override
        public boolean onDoubleTap(MotionEvent e) {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 24829, new Class[]{MotionEvent.class}, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }

            Logger2.log(TAG, "双击");
            if (mOnGestureListener != null && mOnGestureListener.get() != null) {
                mOnGestureListener.get().onDoubleTap2();
            }
            // The listener is called before the animation starts, and the icon is placed at the
            // position carried by this event.
            startSwipe(e);
            return true;
        }
    };

    public GesturesViewGroup(Context context) {
        this(context, null);
        nbsHandler = new NBSRunnableInspect() ;
    }

    public GesturesViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        nbsHandler = new NBSRunnableInspect() ;
    }

    public GesturesViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        nbsHandler = new NBSRunnableInspect() ;
        // Field initializers, including mSimpleGestureListener and the bitmap, run before this
        // line, so the detector gets a non-null listener.
        mGestureDetector = new GestureDetector(context, mSimpleGestureListener);
    }

    /**
     * Beans currently animating; run keeps rescheduling itself while this list is non-empty.
     */
    private List<HeartBean> list = new ArrayList<>();
    private int MaxAlpha = 255;

    /**
     * Returns a random whole number between min and max inclusive, swapping them if given in
     * reverse. For -30 and 30, nextInt(61) yields 0 to 60, which is shifted to -30 to 30.
     */
    private int degrees(int min, int max) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{min, max}, this, changeQuickRedirect, false, 24825, new Class[]{int.class, int.class}, int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        if (min > max) {
            int temp = max;
            max = min;
            min = temp;
        }
        return new Random().nextInt(max - min + 1) + min;
    }

    private Paint initPaint(int alpha) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{alpha}, this, changeQuickRedirect, false, 24826, new Class[]{int.class}, Paint.class);
        if (proxyResult.isSupported) {
            return (Paint) proxyResult.result;
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setAlpha(alpha);//透明度
        return paint;
    }

    /**
     * Delay in milliseconds between animation frames, close to one frame at 60 Hz.
     */
    private int refreshRate = 16;
    private int degreesMin = -30;//角度
    private int degreesMax = 30;
    /**
     * Advances every bean by one frame. run calls it before invalidate, so dispatchDraw paints the
     * updated values.
     */
    private void refresh() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24822, new Class[]{}, void.class);
        if (proxyResult.isSupported) {
            return;
        }

        Iterator<HeartBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            HeartBean bean = iterator.next();
            bean.count++;
            // A bean is removed, and its paint dropped, on the frame after its alpha reaches 0.
            // START suppresses removal until the first bean of a new burst has been processed.
            if (!START && bean.alpha == 0) {
                iterator.remove();
                bean.paint = null;
                continue;
            }
            if (START) {
                START = false;
            }
            // With isShake on, frame 1 pops to 1.9, frames 2 to 6 shrink by 0.2 each to about 0.9,
            // and frames 7 to 15 hold at 1.0.
            if (bean.count <= 1 && isShake) {
                bean.scale = 1.9f;
            } else if (bean.count <= 6 && isShake) {
                bean.scale -= 0.2;
            } else if (bean.count <= 15 && isShake) {
                bean.scale = 1f;
            } else {
                // From frame 16, each frame grows by 0.1 and fades by 10. Alpha 255 drops to 5 by
                // frame 40 and clamps to 0 at frame 41, so the bean is removed on frame 42, about
                // 670 ms at 16 ms per frame.
                bean.scale += 0.1;
                bean.alpha -= 10;
                if (bean.alpha < 0) {
                    bean.alpha = 0;
                }
            }
            // dispatchDraw draws with bean.paint, so the fade only shows once the paint carries
            // the new alpha.
            bean.paint.setAlpha(bean.alpha);
        }
    }

    /**
     * Set when a bean is added to an empty list. startSwipe posts the frame loop only while this
     * is true, so taps during an animation join the loop already running.
     */
    boolean START = true;

    private void startSwipe(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 24824, new Class[]{MotionEvent.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }

        HeartBean bean = new HeartBean();
        bean.scale = 1;
        bean.alpha = MaxAlpha;
        bean.X = (int) event.getX();
        bean.Y = (int) event.getY();
        bean.paint = initPaint(bean.alpha);
        bean.degrees = degrees(degreesMin, degreesMax);
        if (list.size() == 0) {
            START = true;
        }
        list.add(bean);
        invalidate();
        if (START) {
            ViewCompat.postOnAnimation(this, this);
        }
    }

    Matrix matrix = new Matrix();

    /**
     * When false, every frame takes the grow-and-fade branch, so beans start fading on the first
     * frame without the pop.
     */
    boolean isShake = true;

    @Override
    public void dispatchDraw(Canvas canvas) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 24823, new Class[]{Canvas.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }

        // Children are drawn first, so the beans appear on top of them.
        super.dispatchDraw(canvas);
        for (int i = 0; i < list.size(); i++) {
            HeartBean bean = list.get(i);
            // Scales, then rotates, both about the touch point, so the icon grows and tilts in
            // place. save and restore keep one bean's transform off the next.
            matrix.reset();
            matrix.postScale(bean.scale, bean.scale, bean.X,
                    bean.Y);//设置缩放
            matrix.postRotate(bean.degrees, bean.X, bean.Y);//设置旋转
            canvas.save();
            canvas.concat(matrix);//设置matrix
            // Decodes the bitmap again if onDetachedFromWindow recycled it, so the view can still
            // draw after being reattached.
            if (bitmap == null)
                bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
                        R.drawable.content_icon_video_like);
            // Offsets by half the bitmap size to center it on the touch point: a 100 x 80 bitmap
            // tapped at 300, 500 is drawn from 250, 460.
            canvas.drawBitmap(bitmap, bean.X - bitmap.getWidth() / 2.0f,
                    bean.Y - bitmap.getHeight() / 2.0f, bean.paint);
            canvas.restore();
        }
    }

    /**
     * Decoded once when the view is built and shared by every bean.
     */
    Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.content_icon_video_like);

    @Override
    public void onDetachedFromWindow() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24827, new Class[]{}, void.class);
        if (proxyResult.isSupported) {
            return;
        }

        super.onDetachedFromWindow();

        // Frees the pixels when the view leaves the window; the null check in dispatchDraw brings
        // it back on demand.
        if (bitmap != null) {
            bitmap.recycle();
        }

        bitmap = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 24819, new Class[]{MotionEvent.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // All touches go to the detector, and its result decides whether this view keeps the
        // gesture.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24821, new Class[]{}, void.class);
        if (proxyResult.isSupported) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }

        refresh();
        invalidate();
        // Reposts with the refreshRate delay while beans remain. Once refresh has removed the last
        // one, the loop ends and startSwipe has to start it again.
        if (list != null && list.size() > 0) {
            ViewCompat.postOnAnimationDelayed(this, this, refreshRate);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    public void setOnGestureListener(OnShortVideoGestureListener onGestureListener) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{onGestureListener}, this, changeQuickRedirect, false, 24820, new Class[]{OnShortVideoGestureListener.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }

        // Wraps the listener weakly, so the caller must keep its own reference for callbacks to
        // keep arriving.
        mOnGestureListener = new WeakReference<>(onGestureListener);
    }
}
