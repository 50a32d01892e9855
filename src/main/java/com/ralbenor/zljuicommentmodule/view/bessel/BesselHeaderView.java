package com.ralbenor.zljuicommentmodule.view.bessel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The coloured head behind a home banner: a block of one colour whose lower edge bows down in a
 * quadratic Bezier curve, so the colour above meets the page below in an arc.
 */
public class BesselHeaderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public BesselHeaderView(Context context) {
        this(context, null);
    }

    public BesselHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BesselHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.TRANSPARENT);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The straight sides end a fifth above the bottom; the curve's control point lies below
        // the view, so the arc's lowest point touches the bottom edge.
        float sideHeight = height * 0.8f;
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, sideHeight);
        path.quadTo(width / 2f, 2 * height - sideHeight, 0, sideHeight);
        path.close();
        canvas.drawPath(path, paint);
    }
}
