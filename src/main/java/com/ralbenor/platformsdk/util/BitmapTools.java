package com.ralbenor.platformsdk.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Static helpers that scale a bitmap or render a view into a new bitmap; every method first gives
 * changeQuickRedirect a chance to supply the result.
 */
public class BitmapTools {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 拉伸 bitmap
     *
     * @param src     原始 Bitmap
     * @param dstW    目标 宽
     * @param dstH    目标 高
     * @param recycle 回收
     * @return Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap src, int dstW, int dstH, boolean recycle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src, new Integer(dstW), new Integer(dstH), new Byte(recycle ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 33530, new Class[]{Bitmap.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Bitmap.class);
        // When the proxy reports isSupported, its result replaces the whole body below, including
        // the recycle of src.
        if (result.isSupported)
            return (Bitmap) result.result;

        Bitmap bitmap = null;
        // A zero or negative target size returns null and leaves src unrecycled, even when recycle
        // is true.
        if (dstW > 0 && dstH > 0) {
            bitmap = Bitmap.createScaledBitmap(src, dstW, dstH, true);
            if (recycle && bitmap != src) {
                // Recycled only after the scaled copy exists, since createScaledBitmap reads from
                // src.
                src.recycle();
            }
        }
        return bitmap;
    }

    /**
     * 将ScrollView转化为Bitmap
     *
     * @param scrollView   要转化的 View
     * @param bitmapWidth  要生成的图片的宽度
     * @param bitmapHeight 要生成的图片的高度
     * @return 生成的图片，View 测量尺寸为 0 时返回 null
     */
    public static Bitmap captureView(View scrollView, int bitmapWidth, int bitmapHeight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{scrollView, new Integer(bitmapWidth), new Integer(bitmapHeight)}, null, changeQuickRedirect, true, 33528, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (result.isSupported)
            return (Bitmap) result.result;

        // UNSPECIFIED lets the view report its full content size, so a scrolling view measures
        // taller than the screen.
        scrollView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        if (scrollView.getMeasuredWidth() > 0 && scrollView.getMeasuredHeight() > 0) {
            Bitmap longScreenshot = Bitmap.createBitmap(scrollView.getMeasuredWidth(),
                    scrollView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            // The crop is clamped to the measured size: a request of 2000x5000 on a 1080x3000 view
            // yields 1080x3000.
            Bitmap finalBitmap = Bitmap.createBitmap(longScreenshot, 0, 0,
                    bitmapWidth > longScreenshot.getWidth() ? longScreenshot.getWidth() : bitmapWidth,
                    bitmapHeight > longScreenshot.getHeight() ? longScreenshot.getHeight() : bitmapHeight);
            // a cropped subset is immutable and cannot back a Canvas
            if (!finalBitmap.isMutable()) {
                finalBitmap = finalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            Canvas canvas = new Canvas(finalBitmap);
            // White is painted first so transparent areas of the view do not come out clear in the
            // image.
            canvas.drawColor(Color.WHITE);
            scrollView.draw(canvas);
            return finalBitmap;
        }
        // Reached when either measured dimension is zero.
        return null;
    }

    /**
     * The bitmap an image view shows: its drawable drawn at its own size (the view's size when the
     * drawable has none); null when the view shows nothing.
     */
    public static Bitmap getBitmapFromImageView(ImageView imageView) {
        Drawable drawable = imageView == null ? null : imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : imageView.getWidth();
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : imageView.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * A blank white bitmap of the given size.
     */
    public static Bitmap createEmptyBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }
}
