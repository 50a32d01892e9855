/*
 * Floats icon images up from the bottom centre of the layout. Each addFloatingHeart call adds an
 * ImageView with a random icon taken from a soft-referenced bitmap cache. The icon pops in with a
 * short scale and fade, then moves along a random Bezier curve to the top while it fades out, and
 * is removed when done. onSizeChanged supplies the width and height that the path points depend
 * on. onDetachedFromWindow clears the views and recycles the cached bitmaps.
 */
package com.ralbenor.liveplayermodule.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.utils.BezierEvaluator;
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
     * Pool of drawable ids. getHeartBitmap picks one at random for each heart and caches its
     * bitmap under that id.
     */
    private static final int[] heartResIds = {R.mipmap.like_heart, R.mipmap.like_smile, R.mipmap.like_cool, R.mipmap.like_gift, R.mipmap.like_balloon, R.mipmap.like_gamebox, R.mipmap.like_rocket, R.mipmap.like_diamonds};
    /**
     * Shared by all instances; each constructor fills it again with the four interpolators, one of
     * which is picked at random for each heart.
     */
    private static TimeInterpolator[] interpolators = new TimeInterpolator[4];
    /**
     * Keyed by resource id. Soft references let memory pressure free the bitmaps, and
     * getHeartBitmap then decodes them again.
     */
    private SparseArray<SoftReference<Bitmap>> bitmapCache;
    private ValueAnimator animator;
    /**
     * Pixel size of the last decoded icon. It stays 0 until getHeartBitmap first decodes one.
     */
    private int heartHeight;
    private int heartWidth;
    /**
     * Layout size from onSizeChanged. It stays 0 until the first size change, and randomPoint then
     * falls back to bounds of 1.
     */
    private int height;
    private Random random;
    private int width;

    public ThumbsLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    public ThumbsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThumbsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.random = new Random();
        this.bitmapCache = new SparseArray<>();
        initInterpolators();
    }

    private void initInterpolators() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23065, new Class[0], Void.TYPE).isSupported) {
            interpolators = new TimeInterpolator[]{new LinearInterpolator(), new AccelerateInterpolator(), new DecelerateInterpolator(), new AccelerateDecelerateInterpolator()};
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 23066, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onSizeChanged(w, h, oldw, oldh);
            this.width = w;
            this.height = h;
        }
    }

    public synchronized void addFloatingHeart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23067, new Class[0], Void.TYPE).isSupported) {
            final ImageView heartView = new ImageView(getContext());
            // The bitmap is fetched before the layout params are built because getHeartBitmap sets
            // heartWidth and heartHeight on its first decode. In the other order, the first heart
            // would get a 0 by 0 size.
            heartView.setImageBitmap(getHeartBitmap());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.heartWidth, this.heartHeight);
            layoutParams.addRule(12);
            layoutParams.addRule(14);
            heartView.setLayoutParams(layoutParams);
            addView(heartView);
            // The curve starts at bottom centre, for example (130, 560) for a 300x600 layout with
            // 40px icons, and ends at a random x on the top edge. Both control points come from
            // randomPoint; the second has its y halved. A getWidth of 0 falls back to 1 because
            // nextInt needs a positive bound.
            this.animator = ValueAnimator.ofObject(new BezierEvaluator(randomPoint(1), randomPoint(2)), new PointF((float) ((this.width - this.heartWidth) / 2), (float) (this.height - this.heartHeight)), new PointF((float) new Random().nextInt(getWidth() <= 0 ? 1 : getWidth()), 0.0f));
            this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 23073, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        PointF pointF = (PointF) animation.getAnimatedValue();
                        heartView.setX(pointF.x);
                        heartView.setY(pointF.y);
                        // Alpha falls from 1 to 0 with the animated fraction, so the icon is
                        // invisible by the end of the path.
                        heartView.setAlpha(1.0f - animation.getAnimatedFraction());
                    }
                }
            });
            // The curve takes 3000ms after the 100ms pop-in, about 3.1s in total for each heart.
            this.animator.setDuration(3000);
            AnimatorSet scaleAlpha = createAlphaScaleAnimator(heartView);
            AnimatorSet playSequently = new AnimatorSet();
            // The pop-in from createAlphaScaleAnimator runs first, then the curve; the
            // interpolator set on the whole set is applied to both.
            playSequently.playSequentially(new Animator[]{scaleAlpha, this.animator});
            // Each heart gets one of the four interpolators at random, so hearts travel at
            // different paces.
            playSequently.setInterpolator(interpolators[new Random().nextInt(interpolators.length)]);
            playSequently.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 23074, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        super.onAnimationEnd(animation);
                        heartView.clearAnimation();
                        // Removing the view on end keeps the layout from filling up with finished,
                        // invisible icons.
                        ThumbsLayout.this.removeView(heartView);
                    }
                }
            });
            playSequently.start();
        }
    }

    private PointF randomPoint(int divisor) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(divisor)}, this, changeQuickRedirect, false, 23071, new Class[]{Integer.TYPE}, PointF.class);
        if (proxy.isSupported) {
            return (PointF) proxy.result;
        }
        PointF pointF = new PointF();
        int yBound = 1;
        // Both bounds shrink by 50px. When a size is 50 or less the bound becomes 1, since nextInt
        // rejects 0 or less, and the value is 0. With width 300 and height 600, x is 0..249 and y
        // is 0..549, or 0..274 when divisor is 2.
        pointF.x = (float) this.random.nextInt(this.width - 50 <= 0 ? 1 : this.width - 50);
        Random pointRandom = this.random;
        if (this.height - 50 > 0) {
            yBound = this.height - 50;
        }
        pointF.y = (float) (pointRandom.nextInt(yBound) / divisor);
        return pointF;
    }

    private AnimatorSet createAlphaScaleAnimator(View target) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 23069, new Class[]{View.class}, AnimatorSet.class);
        if (proxy.isSupported) {
            return (AnimatorSet) proxy.result;
        }
        // All three go from 0.2 to 1 together over 100ms, so the icon grows and fades in at its
        // start point.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, new float[]{0.2f, 1.0f});
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, new float[]{0.2f, 1.0f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, new float[]{0.2f, 1.0f});
        AnimatorSet set = new AnimatorSet();
        set.setDuration(100);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(new Animator[]{alpha, scaleX, scaleY});
        set.setTarget(target);
        return set;
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23072, new Class[0], Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
            // Removing the update listeners stops the animator in the field from moving its heart
            // view after the layout leaves the window.
            if (this.animator != null) {
                this.animator.removeAllUpdateListeners();
            }
            SparseArray<SoftReference<Bitmap>> sparseArray = this.bitmapCache;
            if (sparseArray != null) {
                // The floating icons still show the cached bitmaps; they go before those are
                // recycled, so a reattached layout draws no recycled bitmap.
                removeAllViews();
                for (int i = 0; i < sparseArray.size(); i++) {
                    // Entries are stored under resource ids as keys, so they are read by index.
                    SoftReference<Bitmap> bitmapSoftReference = sparseArray.valueAt(i);
                    if (bitmapSoftReference != null) {
                        Bitmap bitmap = bitmapSoftReference.get();
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                    }
                }
                // Emptied so a later getHeartBitmap call decodes new bitmaps instead of finding
                // recycled ones.
                sparseArray.clear();
            }
        }
    }

    private Bitmap getHeartBitmap() {
        Bitmap bitmap;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23070, new Class[0], Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        int[] resIds = heartResIds;
        // A new Random picks the icon. The cache is checked first, and a missing or cleared entry
        // leads to a decode.
        int resId = resIds[new Random().nextInt(resIds.length)];
        SoftReference softReference = this.bitmapCache.get(resId);
        if (softReference != null) {
            bitmap = (Bitmap) softReference.get();
        } else {
            bitmap = null;
        }
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel instead of 4, which halves the size of the decoded
            // bitmap.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // Decoded through the instrumentation wrapper around BitmapFactory.decodeResource,
            // then scaled to a 40dp square, so every icon has the same size whichever resource was
            // picked.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), resId, options), Dimen2Utils.dpToPx(getContext(), 40.0f), Dimen2Utils.dpToPx(getContext(), 40.0f), false);
            this.bitmapCache.put(resId, new SoftReference(scaledBitmap));
            // The icon size is updated only on a decode. Every icon is 40dp square, so cache hits
            // keep the value correct.
            this.heartHeight = scaledBitmap.getHeight();
            this.heartWidth = scaledBitmap.getWidth();
            bitmap = scaledBitmap;
        }
        return bitmap;
    }
}
