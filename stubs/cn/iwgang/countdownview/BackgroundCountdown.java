// Stand-in for CountdownView (cn.iwgang.countdownview) in the version the app calls: Maven Central
// serves 2.1.6, whose BaseCountdown is not public and which lacks the millisecond interval, the
// countdown getter and the typeface and gradient settings the code uses. Draws each number in a rounded box of the
// time background colour, with an optional border.
package cn.iwgang.countdownview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import cn.iwgang.countdownview.R;

public class BackgroundCountdown extends BaseCountdown {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private float timeBgSize;
    private float timeBgRadius;
    private boolean showBorder;
    private float borderRadius;
    private float padding;
    private int[] bgGradient;

    @Override
    void init(Context context, TypedArray ta) {
        super.init(context, ta);
        float density = context.getResources().getDisplayMetrics().density;
        padding = 2 * density;
        backgroundPaint.setColor(ta.getColor(R.styleable.CountdownView_timeBgColor, 0xFF444444));
        timeBgSize = ta.getDimension(R.styleable.CountdownView_timeBgSize, 0);
        timeBgRadius = ta.getDimension(R.styleable.CountdownView_timeBgRadius, 0);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
    }

    @Override
    void apply(DynamicConfig config) {
        super.apply(config);
        DynamicConfig.BackgroundInfo info = config.backgroundInfo;
        if (info == null) {
            return;
        }
        float density = mContext.getResources().getDisplayMetrics().density;
        if (info.color != null && config.timeBgColorEnabled) {
            backgroundPaint.setColor(info.color);
        }
        if (info.size != null) {
            timeBgSize = info.size * density;
        }
        if (info.radius != null) {
            timeBgRadius = info.radius * density;
        }
        if (info.showTimeBgBorder != null) {
            showBorder = info.showTimeBgBorder;
        }
        if (info.borderColor != null) {
            borderPaint.setColor(info.borderColor);
        }
        if (info.borderSize != null) {
            borderPaint.setStrokeWidth(info.borderSize * density);
        }
        if (info.borderRadius != null) {
            borderRadius = info.borderRadius * density;
        }
    }

    public void setTimeBgColor(int color) {
        backgroundPaint.setColor(color);
    }

    /** Each box is filled with a left-to-right gradient of these colours. */
    void setTimeBgGradient(int... colors) {
        bgGradient = colors;
    }

    @Override
    protected float timeWidth(String text) {
        return Math.max(timeBgSize, super.timeWidth(text) + 2 * padding);
    }

    @Override
    int getAllContentHeight() {
        return (int) Math.max(timeBgSize, super.getAllContentHeight() + 2 * padding);
    }

    @Override
    protected void drawTime(Canvas canvas, String text, float left, float width, float viewHeight) {
        float height = Math.max(timeBgSize, super.getAllContentHeight() + 2 * padding);
        box.set(left, (viewHeight - height) / 2, left + width, (viewHeight + height) / 2);
        if (bgGradient != null) {
            backgroundPaint.setShader(new LinearGradient(box.left, 0, box.right, 0, bgGradient, null, Shader.TileMode.CLAMP));
        }
        canvas.drawRoundRect(box, timeBgRadius, timeBgRadius, backgroundPaint);
        if (showBorder) {
            canvas.drawRoundRect(box, borderRadius, borderRadius, borderPaint);
        }
        super.drawTime(canvas, text, left, width, viewHeight);
    }
}
