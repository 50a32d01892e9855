/*
 * Draws two labels: leftText starts at the left edge and rightText ends at the measured right
 * edge, both on a fixed baseline. The constructor sets up a 16dp text paint and two fill paints
 * whose colors come from the left_color and right_color attributes. onMeasure records the size
 * that onDraw uses to align the right label.
 */
package com.ralbenor.module_content.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VotePkView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * leftPaint and rightPaint take their colors from the view attributes, with fixed defaults
     * when those are unset.
     */
    private Paint leftPaint = new Paint();
    private Paint rightPaint;

    private int viewWidth;
    private int viewHeight;

    private Paint textPaint;
    private String leftText = "";
    private String rightText = "";


    public VotePkView(Context context) {
        this(context, null);
    }

    public VotePkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VotePkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        leftPaint.setAntiAlias(true);

        rightPaint = new Paint();
        rightPaint.setAntiAlias(true);

        textPaint = new Paint();
        // The size is set in pixels from 16dp; no color is set, so the paint keeps the Paint
        // default of black.
        textPaint.setTextSize(Dimen2Utils.dipToPx(context, 16));

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VotePkView);
        int leftColor = typedArray.getColor(R.styleable.VotePkView_left_color, ColorTools.parseColor("#2592FF"));
        int rightColor = typedArray.getColor(R.styleable.VotePkView_right_color, ColorTools.parseColor("#FF1A1A"));
        // Recycled right after reading, since both colors are already held in locals.
        typedArray.recycle();

        leftPaint.setColor(leftColor);
        rightPaint.setColor(rightColor);

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 26979, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only passes the call to View; this view has no children to place.
        super.onLayout(changed, left, top, right, bottom);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 26980, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Recorded here because onDraw needs the width to right-align rightText.
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();


    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 26981, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);

        // leftText and rightText default to empty; both are placed at a fixed baseline y of 50.
        canvas.drawText(leftText, 0, 50, textPaint);

        // Measures with textPaint, so the width matches the 16dp text size.
        float textRightWidth = textPaint.measureText(rightText);
        // Puts the end of the right label on the view's right edge: in a 600px-wide view, a 120px
        // text starts at x 480.
        float start = viewWidth - textRightWidth;
        canvas.drawText(rightText, start, 50, textPaint);

        Rect rightRect = new Rect();

    }

}
