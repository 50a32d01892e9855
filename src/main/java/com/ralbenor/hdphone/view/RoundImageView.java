/*
 * Clips an ImageView's whole drawing to a rounded rectangle. onLayout sizes rect to the view. draw
 * paints a white rounded mask into one offscreen layer, then draws the ImageView into a second
 * layer whose paint uses SRC_IN. Restoring that layer keeps image pixels only where the mask is
 * opaque. The corner radius starts at 45dp converted to pixels in init, while setRectAdius takes
 * pixels directly.
 */
package com.ralbenor.hdphone.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Empty until the first onLayout; serves as the bounds of both layers and the mask.
     */
    private final RectF rect = new RectF();
    /**
     * Pixels after init: 45 × density 3.0 gives 135px.
     */
    private float radius = 45.0f;
    private final Paint imagePaint = new Paint();
    private final Paint maskPaint = new Paint();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundImageView(Context context) {
        super(context);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20557, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        imagePaint.setAntiAlias(true);
        // The xfermode takes effect when the image layer is restored onto the mask layer, keeping
        // only image pixels that fall on the mask.
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        maskPaint.setAntiAlias(true);
        maskPaint.setColor(0xFFffffff);

        // convert dp to pixel for various screen types
        final float scale = getResources().getDisplayMetrics().density;
        radius *= scale;
    }

    public void setRectAdius(float rectAdius) {
        if (PatchProxy.proxy(new Object[]{new Float(rectAdius)}, this, changeQuickRedirect, false, 20558, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored as given, without density scaling, unlike the default set in init.
        this.radius = rectAdius;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 20560, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // The two layers are restored in reverse order: first the image merges onto the mask with
        // SRC_IN, then the rounded result goes onto the real canvas.
        canvas.saveLayer(rect, maskPaint, Canvas.ALL_SAVE_FLAG);

        // paint rounded mask
        canvas.drawRoundRect(rect, radius, radius, maskPaint);

        // draw image in ImageView
        canvas.saveLayer(rect, imagePaint, Canvas.ALL_SAVE_FLAG);
        // super.draw also draws the background and foreground, so they are clipped to the rounded
        // corners as well.
        super.draw(canvas);

        // merge layers
        canvas.restore();
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 20559, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);

        final int w = getWidth();
        final int h = getHeight();

        // Starts at 0,0 because draw receives a canvas in the view's own coordinates.
        rect.set(0, 0, w, h);
    }
}
