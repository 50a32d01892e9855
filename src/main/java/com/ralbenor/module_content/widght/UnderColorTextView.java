/*
 * Draws a text view with a horizontal color-gradient bar behind the lower part of its text.
 * onMeasure sizes the view to the text's single-line width, capped at screen width minus 32dp,
 * adds 2dp of height and stores both values. onDraw reads those values to place a 10dp bar and
 * then lets the superclass draw the text over it.
 */
package com.ralbenor.module_content.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zhihu.matisse.internal.utils.ScreenUtils;

//区间染色
public class UnderColorTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    int[] gradientColors = new int[]{Color.RED, Color.GREEN, Color.BLUE};
    float[] gradientPositions = new float[]{0, 0.3f, 1};


    private Paint paint;
    private int underColor;
    private int underHeight;
    private int textWidth;
    private int viewHeight;

    public UnderColorTextView(Context context) {
        this(context, null);
    }

    public UnderColorTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderColorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        paint = new Paint();
        // Reads content_underColor and content_underHeight, with a fixed default color and 12dp,
        // and recycles the TypedArray right after.
        TypedArray typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.content_UnderColorTextView);
        underColor = typedArray.getColor(R.styleable.content_UnderColorTextView_content_underColor, ColorTools.parseColor("#0080FF"));
        underHeight = (int) typedArray.getDimension(R.styleable.content_UnderColorTextView_content_underHeight, Dimen2Utils.dipToPx(this.context, 12));
        typedArray.recycle();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 26976, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Uses the height measured for the text, so under AT_MOST this is not the
        // parent's limit.
        viewHeight = getMeasuredHeight();
        //内容实际宽度
        int contentWidth = (int) getPaint().measureText(getText().toString());
        // Takes the smaller value: with a 1080px screen at density 3 the cap is 1080 - 96 = 984px,
        // so a 1200px text gets 984 and a 500px text keeps 500.
        textWidth = contentWidth < ScreenUtils.getScreenWidth(context) - Dimen2Utils.dipToPx(context, 32) ? contentWidth : ScreenUtils.getScreenWidth(context) - Dimen2Utils.dipToPx(context, 32);
        // The extra 2dp gives the bar room to reach below the measured height of the text.
        setMeasuredDimension(textWidth, viewHeight + Dimen2Utils.dipToPx(context, 2));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 26977, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // The bar starts 8dp above the measured text height and ends 2dp below it, so it is 10dp tall.
        int textBottom = viewHeight - Dimen2Utils.dipToPx(context, 8);
        // Runs from x 0 to textWidth, so the bar matches the measured text width and ignores any
        // left padding.
        RectF rectF = new RectF(0, textBottom, textWidth, viewHeight + Dimen2Utils.dipToPx(context, 2));
        // Both y values are equal, so the gradient runs only left to right, clamped to its end
        // colors outside the bar.
        LinearGradient mLinearGradient = new LinearGradient(rectF.left, rectF.height() / 2, rectF.right, rectF.height() / 2, Color.parseColor("#009FFF"), Color.parseColor("#FF0000"), Shader.TileMode.CLAMP);

        //改变起始色和终止色的颜色就行了
        paint.setShader(mLinearGradient);
        //绘制矩形背景
        canvas.drawRoundRect(rectF, 0, 0, paint);
        // Called after the bar is drawn so the text is painted over it.
        super.onDraw(canvas);
    }
}
