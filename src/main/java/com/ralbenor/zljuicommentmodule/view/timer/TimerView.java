/*
 * Draws an elapsed-time readout in the form minutes:seconds:hundredths, built from the millisecond
 * count endTime. The count is changed either directly through setEndTime or by TimerHandler
 * messages: code 0 ticks hundredths and code 1 ticks seconds. Each change invalidates the view so
 * onDraw formats the count again. onMeasure computes the text baseline textY. Detaching from the
 * window clears pending messages, which ends the tick loop.
 */
package com.ralbenor.zljuicommentmodule.view.timer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class TimerView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private float  textY;
    private Paint  paint;
    private int    viewHeight;
    /**
     * Zone is set to GMT in initPaint so a millisecond count formats as elapsed time; onDraw
     * appends the hundredths of a second as two digits after the trailing colon.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss:");
    /**
     * A millisecond count; it is package-visible because TimerHandler reads and writes it
     * directly.
     */
    long endTime;

    /**
     * These match the message codes and delays written as literals in TimerHandler.
     */
    private final int secondTickWhat = 1;
    private final int tickWhat       = 0;
    private final int tickDelay      = 10;
    private final int secondDelay    = 1000;

    /**
     * Built during field initialisation, before any constructor body runs.
     */
    Handler handler = new TimerHandler(this);


    public TimerView(Context context) {
        super(context);
        initPaint(context);
    }

    public TimerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public TimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context ctx) {
        if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 37215, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        //设置文字颜色
        paint.setColor(Color.WHITE);
        //设置文字大小
        paint.setTextSize(Dimen2Utils.dipToPx(ctx, 12));
        // A GMT zone makes a plain millisecond count format as elapsed time, with no local offset
        // added.
        timeFormat.setTimeZone(TimeZone.getTimeZone("Etc/GMT+0"));
    }

    public long getCurrentTime() {
        return endTime;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37222, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Without this, TimerHandler keeps reposting and keeps a reference to the view after it
        // leaves the window.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 37217, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // For example, 65430 ms formats as "01:05:" plus 430/10 = 43, giving "01:05:43". A zero
        // count shows the fixed string directly.
        String text = endTime == 0 ? "00:00:00"
                : timeFormat.format(endTime) + String.format(Locale.US, "%02d", endTime % 1000 / 10);
        canvas.drawText(text, 0f, textY, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 37216, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

        textY = (viewHeight - Dimen2Utils.dipToPx(getContext(), 12)) / 2;
        //计算文字baseline
        Rect bounds = new Rect();
        // For the digit glyphs, bounds.bottom is how far they extend below the baseline.
        paint.getTextBounds("00", 0, 2, bounds);
        int baseline = bounds.bottom;
        // The baseline sits half a text height below the vertical centre, raised by the digits'
        // descent. For example, a height of 40 with a 36 px text size and bottom 0 gives 20 + 18 -
        // 0 = 38.
        textY = viewHeight / 2 + Dimen2Utils.dipToPx(getContext(), 12) / 2 - baseline;

    }

    /**
     * 设置当前显示的计时时间
     */
    public void setEndTime(long endTime) {
        if (PatchProxy.proxy(new Object[]{new Long(endTime)}, this, changeQuickRedirect, false, 37221, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A running tick loop is not stopped here; the next tick continues from the new value.
        this.endTime = endTime;
        invalidate();
    }
}
