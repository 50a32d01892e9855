/*
 * Supplies bitmaps for randomly chosen icons and recycles them when the view leaves the window.
 * getHeartBitmap picks one of eight resources, decodes it as RGB_565, scales it to a 40dp square
 * and keeps it in a SparseArray of SoftReferences keyed by resource id. Repeated picks reuse the
 * bitmap until the collector clears it. onSizeChanged records the view size, and the constructor
 * fills the shared interpolator table.
 */
package com.ralbenor.module_content.widght;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.ref.SoftReference;
import java.util.Random;

@NBSInstrumented
public class ThumbsLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getHeartBitmap picks one of these eight resources uniformly at random, with an index from 0
     * to 7.
     */
    private static final int[] thumbIconIds = new int[]{
            R.mipmap.like_heart, R.mipmap.like_smile, R.mipmap.like_cool, R.mipmap.like_gift,
            R.mipmap.like_balloon, R.mipmap.like_gamebox, R.mipmap.like_rocket, R.mipmap.like_diamonds};

    /**
     * Set from the last bitmap decoded, so they are 0 before the first cache miss and 40dp in
     * pixels after it.
     */
    private int bitmapWidth, bitmapHeight;
    private int viewWidth;//自定义View的宽
    private int viewHeight;//自定义View的高
    private Random random = new Random();
    /**
     * Static and shared by every instance; each constructor replaces all four entries with new
     * interpolators.
     */
    private static TimeInterpolator[] interpolators = new TimeInterpolator[4];//补间器
    private ValueAnimator animator;

    /**
     * Keyed by drawable resource id; the collector may clear a value, and then the bitmap is
     * decoded again.
     */
    private SparseArray<SoftReference<Bitmap>> bitmapCache = new SparseArray<>();

    public ThumbsLayout(Context context) {
        this(context, null);
    }

    public ThumbsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThumbsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInterpolators();
    }

    private void initInterpolators() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26940, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        interpolators[0] = new LinearInterpolator();
        interpolators[1] = new AccelerateInterpolator();
        interpolators[2] = new DecelerateInterpolator();
        interpolators[3] = new AccelerateDecelerateInterpolator();
    }

    private Bitmap getHeartBitmap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26945, new Class[0], Bitmap.class);
        if (result.isSupported) return (Bitmap) result.result;
        int source = thumbIconIds[new Random().nextInt(thumbIconIds.length)];
        SoftReference<Bitmap> reference = bitmapCache.get(source);
        Bitmap bitmap = null == reference ? null : reference.get();
        // Covers both a first request and a reference the collector has already cleared.
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses two bytes per pixel and drops alpha, half the memory of ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), source, options);
            // Scales without bilinear filtering; at density 3 the result is 120 by 120 pixels.
            bitmap = Bitmap.createScaledBitmap(bitmap, Dimen2Utils.dpToPx(getContext(), 40.0F), Dimen2Utils.dpToPx(getContext(), 40.0F), false);
            bitmapCache.put(source, new SoftReference<>(bitmap));
            bitmapHeight = bitmap.getHeight();
            bitmapWidth = bitmap.getWidth();
        }
        return bitmap;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26947, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Detaching the update listeners means the animator no longer calls them after the view
        // leaves the window.
        if (animator != null)
            animator.removeAllUpdateListeners();
        if (null == bitmapCache) {
            return;
        }
        for (int i = 0; i < bitmapCache.size(); i++) {
            // i runs over indices 0..size-1, so entries are read by index rather than by key.
            SoftReference<Bitmap> reference = bitmapCache.valueAt(i);
            if (null == reference) {
                continue;
            }
            Bitmap bitmap = reference.get();
            if (bitmap == null) {
                continue;
            }
            // Recycling frees the pixel memory now; the cache is cleared right after so
            // getHeartBitmap never returns a recycled bitmap.
            bitmap.recycle();
        }
        bitmapCache.clear();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldW), new Integer(oldH)}, this, changeQuickRedirect, false, 26941, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldW, oldH);

        // Stores the laid-out size in pixels each time it changes.
        viewWidth = w;
        viewHeight = h;
    }
}
