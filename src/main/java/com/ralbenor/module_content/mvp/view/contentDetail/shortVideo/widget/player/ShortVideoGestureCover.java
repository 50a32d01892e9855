/*
 * Draws a short-lived heart animation at each double-tap point on top of the player, and toggles
 * the play button and pause/resume on single taps. A double tap adds a HeartBean to the list and
 * starts a self-rescheduling frame loop in run() if none is running. Each loop pass advances every
 * heart's scale and alpha in refresh() and repaints, and dispatchDraw() draws each heart rotated
 * and scaled about its tap point. A double tap also opens a 500 ms window in which single-tap
 * confirmations are ignored, so the tap does not also pause or resume playback.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import sylatec.com.playerlibrary.cover.BaseCover;
import sylatec.com.playerlibrary.cover.ICoverController;
import sylatec.com.playerlibrary.gesture.OnTouchGestureListener;

import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

@NBSInstrumented
@SuppressLint("ViewConstructor")
public class ShortVideoGestureCover extends BaseCover
        implements OnTouchGestureListener, Runnable {

    /**
     * For every method that checks it, a PatchProxy result reported as supported is returned (or
     * the call ends) without running the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    private String TAG = getClass().getSimpleName();
    /**
     * Hearts still on screen. While it is non-empty, run() keeps rescheduling itself, and
     * refresh() removes each heart once it has faded to zero alpha.
     */
    private List<HeartBean> list = new ArrayList<>();
    private int MaxAlpha = 255;
    boolean START = true;//刷新参数，根据START决定是否重新开始刷新循环
    private int refreshRate = 16;//刷新频率
    private int degreesMin = -30, degreesMax = 30; //旋转角度最大值和最小值

    private ImageView mPlayIv;

    /**
     * One matrix is shared by all hearts and frames and is reset before each heart is drawn, so no
     * matrix is allocated per frame.
     */
    Matrix matrix = new Matrix();

    boolean isShake = true;

    /**
     * Decoded once here, recycled and nulled on detach, and decoded again on demand by
     * dispatchDraw if the view draws after that.
     */
    Bitmap bitmap;

    public ShortVideoGestureCover(@NonNull Context context, @NonNull ICoverController iCoverController) {
        super(context, iCoverController);

        bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.content_icon_video_like);
    }

    /**
     * True for 500 ms after each double tap, so onSingleConfirm ignores the taps that belong to
     * the double tap.
     */
    private boolean isDoubleTab;
    public Runnable doubleRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            isDoubleTab = false;
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    /**
     * 随机生成旋转度数
     */
    private int degrees(int degrees1, int degrees2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{degrees1, degrees2}, this, changeQuickRedirect, false, 24940, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The bounds may come in either order and are swapped so degrees1 is the larger. For (-30,
        // 30): count = 60, nextInt(61) gives 0..60, and adding -30 gives -30..30 inclusive. Equal
        // bounds give count 0 and return that value.
        if (degrees1 <= degrees2) {
            int temp = degrees1;
            degrees1 = degrees2;
            degrees2 = temp;
        }
        int count = degrees1 - degrees2;
        Random random = new Random();
        int s = random.nextInt(count + 1) + degrees2;//生成[degrees2,degrees1]的随机数

        return s;
    }

    /**
     * 初始化画笔
     */
    private Paint initPaint(int alpha) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{alpha}, this, changeQuickRedirect, false, 24941, new Class[]{Integer.TYPE}, Paint.class);
        if (result.isSupported) {
            return (Paint) result.result;
        }
        // Each heart gets its own Paint so its alpha can fade on its own.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setAlpha(alpha);
        return paint;
    }

    /**
     * 刷新界面,计算下一帧的状态
     */
    private void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24945, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Iterator<HeartBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            HeartBean s = iterator.next();
            // count goes up before the phase checks, so a heart's first refresh sees count 1.
            // While isShake is true, the heart pops to 1.9, shrinks by 0.2 on counts 2 to 6 (to
            // about 0.9), and holds at 1 up to count 15. After that it grows and fades.
            s.count++;
            // A heart at zero alpha is dropped on the refresh after the one that faded it.
            // Clearing its paint is safe because it is no longer in the list that dispatchDraw
            // reads.
            if (!START && s.alpha == 0) {
                iterator.remove();
                s.paint = null;
                continue;
            }
            // START only marks that a new loop was just started, so the first heart processed
            // clears it.
            if (START) START = false;
            //以下是几个爱心的执行动作
            if (s.count <= 1 && isShake) {
                s.scale = 1.9f;
            } else if (s.count <= 6 && isShake) {
                s.scale -= 0.2;
            } else if (s.count <= 15 && isShake) {
                s.scale = 1;
            } else {
                s.scale += 0.1;
                // From the full alpha of 255, the heart loses 10 alpha per frame. It reaches 5 on
                // the 25th fading frame and is clamped to 0 on the 26th, which is count 41.
                s.alpha -= 10;
                if (s.alpha < 0) {
                    s.alpha = 0;
                }
            }
            //更新画笔透明度
            s.paint.setAlpha(s.alpha);
        }
    }

    @Override
    public int getCoverLevel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24936, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return levelMedium(0x0a);
    }

    @Override
    public void onPlayError(int type, int code, String msg) {
        if (PatchProxy.proxy(new Object[]{type, code, msg}, this, changeQuickRedirect, false, 24931, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPlayError(type, code, msg);
        // The play button's visibility doubles as the paused state that onSingleConfirm reads.
        // Error, pause and stop show it, and start hides it.
        showPlayBtn(true);
    }

    @Override
    public void onPlayStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24930, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPlayStart();
        showPlayBtn(false);
    }


    @Override
    public void onPlayComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24932, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPlayComplete();
    }

    @Override
    public void onPlayPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24933, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPlayPause();
        //开始暂停播放
        showPlayBtn(true);
    }

    @Override
    public void onPlayStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24934, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPlayStop();
        //各种原因导致播放停止
        showPlayBtn(true);
    }

    @Override
    public void bindView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 24935, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // mPlayIv is only set here, so bindView must run before any playback callback or single
        // tap reaches showPlayBtn or onSingleConfirm.
        mPlayIv = view.findViewById(R.id.ivPlay);
    }

    private void showPlayBtn(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24937, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mPlayIv.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public int getCoverLayoutId() {
        return R.layout.content_video_player;
    }

    @Override
    public void onEndGesture() {
    }

    @Override
    public void onSingleTapUp(MotionEvent event) {
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    }

    @Override
    public void onDown(MotionEvent event) {
    }

    @Override
    public void onDoubleTap(MotionEvent e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 24938, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(TAG, "onDoubleTap");
        isDoubleTab = true;
        //开始动画
        startSwipe(e);

        // Removing the pending reset first means repeated double taps keep pushing the 500 ms
        // window forward instead of letting an earlier reset cut it short.
        removeCallbacks(doubleRunnable);
        postDelayed(doubleRunnable, 500);
    }

    @Override
    public void onSingleConfirm(MotionEvent e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 24942, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isDoubleTab) return;

        Logger2.log(TAG, "onSingleConfirm isDoubleTab=> " + isDoubleTab);
        if (mCoverHander != null) {
            // A visible play button means playback is paused, stopped or failed, so the tap
            // resumes playback. Otherwise the tap pauses it.
            if (mPlayIv.getVisibility() == VISIBLE) {
                mCoverHander.resume();
            } else
                mCoverHander.pause();
        }
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24943, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.release();
    }

    /**
     * 添加一个爱心动画
     */
    private void startSwipe(MotionEvent e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 24939, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The heart starts at full alpha with a random tilt, centred on the tap's view
        // coordinates.
        HeartBean heartBean = new HeartBean();
        heartBean.scale = 1.0f;
        heartBean.alpha = MaxAlpha;
        heartBean.X = (int) e.getX();
        heartBean.Y = (int) e.getY();
        heartBean.paint = initPaint(heartBean.alpha);
        heartBean.degrees = degrees(degreesMin, degreesMax);
        // An empty list means the frame loop has stopped, because run() stops rescheduling when no
        // hearts remain. START then tells this method to post a new loop.
        if (list.size() == 0) START = true;
        list.add(heartBean);
        invalidate();
        // The loop is posted only when it was stopped, so adding hearts during an animation never
        // starts a second loop on the same runnable.
        if (START) ViewCompat.postOnAnimation(this, this);
    }

    /**
     * Animation state for one heart. X and Y are the tap point, which serves as both the centre of
     * the drawn bitmap and the pivot for scaling and rotation.
     */
    public static class HeartBean {
        float scale;
        int X, Y;
        int alpha, degrees;
        Paint paint;
        /**
         * The number of refresh passes this heart has been through. It selects the animation phase
         * in refresh().
         */
        int count;

        HeartBean() {
            this.count = 0;
        }
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24944, new Class[0], Void.TYPE).isSupported) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        /**
         * 1.调用refresh()方法刷新各个爱心状态
         * 2.调用invalidate()执行dispatchDraw()绘制
         * 3.延迟16ms(即1秒60帧)再次执行run(),刷新各个爱心的状态
         */
        refresh();
        invalidate();
        // The loop ends when no hearts are left, and startSwipe starts it again.
        if (list != null && list.size() > 0)
            ViewCompat.postOnAnimationDelayed(this, this, refreshRate);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 24946, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // The children are drawn first so the hearts are painted over the cover's own views.
        super.dispatchDraw(canvas);

        for (int i = 0; i < list.size(); i++) {
            HeartBean heartBean = list.get(i);
            matrix.reset();
            // Scaling is applied before rotation, and both pivot on the tap point, so the heart
            // grows and tilts in place instead of drifting.
            matrix.postScale(heartBean.scale, heartBean.scale, heartBean.X, heartBean.Y);
            matrix.postRotate(heartBean.degrees, heartBean.X, heartBean.Y);
            canvas.save();
            canvas.concat(matrix);
            if (bitmap == null) {
                bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.content_icon_video_like);
            }
            // Offsetting by half the bitmap size centres the heart on (X, Y). For a 100×100 bitmap
            // tapped at (300, 500), it is drawn from (250, 450).
            canvas.drawBitmap(
                    bitmap,
                    heartBean.X - (bitmap.getWidth() / 2f),
                    (heartBean.Y - (bitmap.getHeight() / 2f)),
                    heartBean.paint
            );
            canvas.restore();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24947, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Detaching cancels the pending double-tap reset, but a frame loop that is still posted
        // may keep running until the list empties.
        if (bitmap != null) bitmap.recycle();
        bitmap = null;
        removeCallbacks(doubleRunnable);
    }

}
