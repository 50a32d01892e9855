/*
 * Draws a scanner overlay around a square it works out from the screen size, not from a camera
 * manager. The constructor sizes and places the square, onConfigurationChanged recentres it, and
 * onDraw darkens the area outside it and draws red corner marks and a moving gradient scan line.
 * startScanning runs a Timer task every 20 ms that moves scanY down the square. Each tick posts a
 * message to the Handler, which copies scanY into shownScanY and invalidates, so onDraw reads only
 * the copied value. resetScanning hides the line, and stopScanning cancels both the task and the
 * Timer.
 */
package com.ralsavex.uilib.zxing;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class QRCodeFinderView extends ViewfinderView {

    /**
     * Colour of the mask strips, from the maskColor attribute, falling back to 0xc8000000.
     */
    private final int maskColor2;

    private final int strokeWidth2;
    /**
     * Corner lines are moved inward by this much so their centred stroke lies inside the square;
     * at density 3 strokeWidth2 is (int)6.5 = 6 and this is 3.
     */
    private final int halfStrokeWidth;

    private final int cornerLength2;

    /**
     * 20 dp in px, reserved below the square when centring it vertically and trimmed from each end
     * of the scan line.
     */
    private final int scanInset;

    /**
     * Built on the first scan-line draw from the square's horizontal bounds at that moment, then
     * reused.
     */
    private Shader scanShader = null;

    /**
     * shownScanY is what onDraw uses and is written by the handler; scanY is what the timer task
     * advances. A value of -1 in either means no line.
     */
    private int shownScanY = -1;
    private int scanY = -1;

    private Rect framingRect;
    private List<Rect> maskRects;

    /**
     * 扫描解析动画
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Bound to the Looper of the thread that built the view, so invalidate runs there; the task's
     * removeMessages keeps at most one update pending.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            shownScanY = scanY;
            invalidate();
            return true;
        }
    });

    public QRCodeFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QRCodeFinderView);
        int frameVOffset = a.getDimensionPixelSize(R.styleable.QRCodeFinderView_frameVerticalOffset, 0);
        maskColor2 = a.getColor(R.styleable.QRCodeFinderView_maskColor, 0xc8000000);
        a.recycle();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        strokeWidth2 = (int)(dm.density * 2f + 0.5);
        halfStrokeWidth = strokeWidth2/2;
        cornerLength2 = (int)(dm.density * 15f + 0.5);
        scanInset = (int)(dm.density * 20f + 0.5);

        // Width is 48/75 (64%) of the screen and left is 135/750 (18%), which leaves equal side
        // margins: 1080 px gives width (int)691.2 = 691 and left 194. Top centres the square plus
        // scanInset, then adds frameVerticalOffset: height 1920 at density 3 with no offset gives
        // (1920 - 60 - 691) / 2 = 584.
        int frameWidth = (int)(dm.widthPixels * 48f / 75);
        int frameLeft = (int)(dm.widthPixels * 135f / 750);
        int frameTop = ((dm.heightPixels - scanInset - frameWidth)/2) + frameVOffset;
        framingRect = new Rect(frameLeft, frameTop, frameLeft+frameWidth, frameTop+frameWidth);
    }

    public Rect getFramingRect() {
        return framingRect;
    }

    /**
     * Nulling timer makes the next startScanning create a new one, because a cancelled Timer
     * cannot schedule again.
     */
    public void stopScanning() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * May be called while already running, since resetScanning cancels the old task before the new
     * one goes on the same Timer.
     */
    public void startScanning() {
        if (timer == null) {
            timer = new Timer();
        }
        resetScanning();

        // 扫描线移动间隔(ms)
        final int period = 20;

        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.removeMessages(0);

                // -1 after a reset, or a value at or past the bottom, restarts at the top. Each
                // tick adds 1% of the height, truncated: from top 584 a 691 px square moves 6 px
                // per tick and wraps after 116 ticks, about 2.3 s. Under 100 px the step is 0 and
                // the line stays at the top.
                if (scanY == -1 || scanY < framingRect.top || scanY >= framingRect.bottom) {
                    scanY = framingRect.top;
                } else {
                    scanY += framingRect.height()/100;
                }

                handler.sendEmptyMessage(0);
            }
        };

        timer.schedule(timerTask, 0, period);
    }

    /**
     * Keeps the Timer and cancels only the task. It drops any pending redraw and sets both
     * positions to -1, so onDraw hides the line until the next tick.
     */
    public void resetScanning() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        handler.removeMessages(0);

        shownScanY = -1;
        scanY = -1;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 保持扫码区域大小不变，只进行左右偏移
        Rect rect = framingRect;
        // Keeps the size and top and recentres on the new screen width: 1920 px with a 691 px
        // square gives left (1920 - 691) / 2 = 614. Clearing maskRects makes onDraw rebuild the
        // strips.
        int offset = (getResources().getDisplayMetrics().widthPixels - rect.width()) / 2;
        framingRect = new Rect(offset, rect.top, offset+rect.width(), rect.bottom);

        maskRects = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Strips are rebuilt only when maskRects is null. Side strips span just the square's
        // height and are skipped when empty; the top and bottom strips span the full width.
        if (null == maskRects) {
            maskRects = new ArrayList<>();
            if (framingRect.left > 0) {
                Rect rect = new Rect(0, framingRect.top, framingRect.left, framingRect.bottom);
                maskRects.add(rect);
            }
            if (framingRect.right < width) {
                Rect rect = new Rect(framingRect.right, framingRect.top, width, framingRect.bottom);
                maskRects.add(rect);
            }

            Rect rect = new Rect(0, 0, width, framingRect.top);
            maskRects.add(rect);

            rect = new Rect(0, framingRect.bottom, width, height);
            maskRects.add(rect);
        }

        paint.setColor(maskColor2);
        for (Rect rect : maskRects) {
            canvas.drawRect(rect, paint);
        }

        // A result bitmap replaces the marks and the line and is drawn at the square's top-left at
        // full alpha.
        if (resultBitmap != null) {
            paint.setAlpha(255);
            canvas.drawBitmap(resultBitmap, framingRect.left, framingRect.top, paint);
        } else {
            // 四角角标
            paint.setColor(0xFFFF5647);
            paint.setStrokeWidth(strokeWidth2);
            // Each corner gets one vertical and one horizontal line of cornerLength2, shifted by
            // halfStrokeWidth so the stroke stays inside the square.
            canvas.drawLine(framingRect.left+halfStrokeWidth, framingRect.top, framingRect.left+halfStrokeWidth, framingRect.top+cornerLength2, paint);
            canvas.drawLine(framingRect.left, framingRect.top+halfStrokeWidth, framingRect.left+cornerLength2, framingRect.top+halfStrokeWidth, paint);

            canvas.drawLine(framingRect.right-halfStrokeWidth, framingRect.top, framingRect.right-halfStrokeWidth, framingRect.top+cornerLength2, paint);
            canvas.drawLine(framingRect.right, framingRect.top+halfStrokeWidth, framingRect.right-cornerLength2, framingRect.top+halfStrokeWidth, paint);

            canvas.drawLine(framingRect.left+halfStrokeWidth, framingRect.bottom, framingRect.left+halfStrokeWidth, framingRect.bottom-cornerLength2, paint);
            canvas.drawLine(framingRect.left, framingRect.bottom-halfStrokeWidth, framingRect.left+cornerLength2, framingRect.bottom-halfStrokeWidth, paint);

            canvas.drawLine(framingRect.right, framingRect.bottom-halfStrokeWidth, framingRect.right-cornerLength2, framingRect.bottom-halfStrokeWidth, paint);
            canvas.drawLine(framingRect.right-halfStrokeWidth, framingRect.bottom, framingRect.right-halfStrokeWidth, framingRect.bottom-cornerLength2, paint);

            // 扫描线
            if (shownScanY >= framingRect.top && shownScanY <= framingRect.bottom) {
                // The range test hides the line while shownScanY is -1. The shader raises alpha
                // toward the middle of the line and lowers it again toward the ends.
                if (scanShader == null) {
                    scanShader = new LinearGradient(framingRect.left+scanInset, 0, framingRect.right-scanInset, 0,
                            new int[] {0x00FF5647, 0x22FF5647, 0x77FF5647, 0xCCFF5647, 0x77FF5647, 0x22FF5647, 0x00FF5647},
                            null, Shader.TileMode.CLAMP);
                }
                paint.setShader(scanShader);
                canvas.drawLine(framingRect.left+scanInset, shownScanY, framingRect.right-scanInset, shownScanY, paint);
                // Cleared so later uses of the shared paint, such as the mask strips, are not
                // shaded.
                paint.setShader(null);
            }
        }
    }
}
