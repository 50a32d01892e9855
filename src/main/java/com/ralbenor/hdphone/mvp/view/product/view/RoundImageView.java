/*
 * Draws its drawable clipped to a circle or a rounded rectangle. init reads the corner radius and
 * the shape from the RoundImageStyle attributes. onDraw scales the drawable onto an off-screen
 * bitmap the size of the view, then applies the black mask from getBitmap with DST_IN, so only
 * pixels under the mask remain. The finished bitmap is held weakly together with the drawable it
 * came from, so later draws reuse it until the drawable, the view size or the bitmap changes. The
 * mask is kept in cachedBitmap and rebuilt only when its size no longer matches the view.
 */
package com.ralbenor.hdphone.mvp.view.product.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.ralbenor.hdphone.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

/**
 * 将图片裁剪为圆形或圆角矩形
 **/
@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 1，圆角矩形 ；0，圆形
    private int shape;

    /**
     * DST_IN keeps the destination picture only where the source mask is opaque, scaling its alpha
     * by the mask's alpha.
     */
    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    /**
     * Weak, so the finished bitmap can be collected; onDraw then sees null and rebuilds it.
     */
    private WeakReference<Bitmap> cacheRef;
    /**
     * Drawable the cached bitmap was built from, compared by identity so that setting a different
     * drawable forces a rebuild.
     */
    private Drawable cachedDrawable;
    /**
     * Mask from getBitmap, held strongly and rebuilt only when recycled or when its size differs
     * from the view.
     */
    private Bitmap cachedBitmap;

    // 圆角的半径
    private int cornerRadius;
    /**
     * Reused by onDraw for both the mask pass and the final draw, so its transfer mode is reset
     * between them.
     */
    private Paint paint;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // When the patch proxy reports the call as supported, it replaces the rest of this method.
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 13815, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Load  attribute
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageStyle);
        // Index 0 is the corner radius in pixels, defaulting to 10dp converted with the display
        // density (10dp at density 2.0 gives 20px); index 1 is the shape, defaulting to 0 for
        // circle.
        cornerRadius = a.getDimensionPixelSize(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        shape = a.getInt(1, 0);

        // Values are already copied into fields, so the TypedArray can go back to the pool.
        a.recycle();

    }


    /**
     * Builds an ARGB mask the size of the view with only the black shape opaque and the rest
     * transparent, which is what DST_IN needs to cut the picture. Bitmap.createBitmap rejects a
     * width or height of zero, so this must run after layout.
     */
    public Bitmap getBitmap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13817, new Class[0], Bitmap.class);
        // If a patch supplies a result, that bitmap is returned instead of a freshly drawn mask.
        if (proxy.isSupported) return (Bitmap) proxy.result;
        // 遮罩层，注意w、h要与SRC一致
        Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);

        // Shape 1 selects the rounded rectangle; any other value draws a circle whose diameter is
        // the view width, centred at (width/2, width/2), e.g. radius 100 at (100,100) for a
        // 200-wide view.
        if (shape == 1) {
            //圆角矩形
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            // With a 20px radius on a 200x100 view, each corner is rounded by 20px.
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        } else {
            //结合控件大小，剪切一个圆出来
            canvas.drawCircle(getWidth() / 2, getWidth() / 2, getWidth() / 2, paint);
        }
        return mask;
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 13816, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        Bitmap bitmap = null;
        //可能是从内存缓存加载的bitmap,之前已经加工处理过了
        if (cacheRef != null && getDrawable() == cachedDrawable) bitmap = cacheRef.get();
        // Rebuilds when there is no cached bitmap for the current drawable, when it was collected
        // or recycled, or when the view was resized.
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            //获取源图
            Drawable d = getDrawable();
            // Without a drawable nothing is drawn and the cache is left untouched.
            if (d == null) {
                return;
            }
            int iw = d.getIntrinsicWidth();
            int ih = d.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

            // 创建同样大小的画布
            Canvas mCanvas = new Canvas(bitmap);

            // 将源图调整到mCanvas大小
            float scale;
            // The rounded rectangle uses the larger ratio so the picture covers the whole view: a
            // 100x50 drawable in a 200x200 view gives sx=2 and sy=4, so the scale is 4 and the
            // bounds are 400x200. The circle scales the shorter side to the view width: 200/50
            // also gives 4.
            if (shape == 1) {
                float sx = (getWidth() * 1f) / iw;
                float sy = (getHeight() * 1f) / ih;
                scale = Math.max(sx, sy);
            } else {
                scale = (getWidth() * 1f) / Math.min(iw, ih);
            }
            // Bounds start at 0,0, so any overflow is cut off at the right and bottom edges of the
            // bitmap rather than centred.
            d.setBounds(0, 0, (int) (iw * scale), (int) (ih * scale));

            //将源图绘制到mCanvas
            d.draw(mCanvas);

            /* *
             * 只绘制控件需要部分图片
             * 源图圆角矩形绘制对象
             * 添加遮罩层绘制对象
             * 将两者相重叠绘制的部分绘制到canvas中
             * */
            if (cachedBitmap == null || cachedBitmap.isRecycled() || cachedBitmap.getWidth() != getWidth() || cachedBitmap.getHeight() != getHeight()) cachedBitmap = getBitmap();

            // Reset clears any state from the previous draw before the mask pass.
            paint.reset();
            paint.setFilterBitmap(false);
            paint.setXfermode(xfermode);
            //绘制遮罩
            mCanvas.drawBitmap(cachedBitmap, 0, 0, paint);
            // Cleared so the transfer mode does not carry over to the final draw of the finished
            // bitmap.
            paint.setXfermode(null);

            // 对调整大小后的源图在次绘制
            canvas.drawBitmap(bitmap, 0, 0, null);
            // 将src对象放入缓存
            cacheRef = new WeakReference<>(bitmap);
            // Remembered so the next onDraw can reuse cacheRef while the same drawable instance is
            // set.
            cachedDrawable = d;

        }
        // Draws the masked bitmap, whether it came from the cache or was just built.
        if (bitmap != null) {
            paint.setXfermode(null);
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }
}
