package com.ralbenor.platformsdk.ui.base.view.refreshView.head;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.ralbenor.platformsdk.util.Dimen2Utils;

/**
 * The pull-down header's round mark: a ring with a gap, which the header turns as the list is
 * pulled and spins while it refreshes.
 */
public class RefreshHeadView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public RefreshHeadView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(Dimen2Utils.dipToPx(context, 2));
        paint.setColor(0xFF999999);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, -90, 300, false, paint);
    }
}
