/*
 * Draws three dots side by side and, while loading, pulses their sizes one after another, serving
 * as the IBottomView footer of the refresh layout. The callbacks map onto three states: startAnim
 * starts the pulse in the animating color, onPullingUp and onFinish stop it in white, and
 * onPullReleasing and reset stop it in the normal color. The animators are built lazily on the
 * first start and reused. Their update listeners are kept in a map because stopping removes them
 * from the animators and starting adds them back. Each update writes one dot's scale into scales
 * and requests a redraw, which onDraw reads.
 */
package com.ralbenor.module_user.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.lcodecore.tkrefreshlayout.IBottomView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoadMoreBallPulseView extends View implements IBottomView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint paint;
    private float spacing;
    private ArrayList<ValueAnimator> animators;
    /**
     * Current scale factor of each dot, with index 0 the leftmost; 1 means full radius.
     */
    private float[] scales = {1, 1, 1};
    /**
     * Keeps each animator's listener so it can be added again after removeAllUpdateListeners.
     */
    private Map<ValueAnimator, ValueAnimator.AnimatorUpdateListener> listeners = new HashMap<>();
    /**
     * Used by resetAnimation. The setters for this field and animatingColor only store the value,
     * so a new color shows at the next state change.
     */
    private int normalColor = 0xFFEEEEEE;
    private int animatingColor = 0xFFE75946;
    /**
     * Used by stopAnimation; it has no setter.
     */
    private int idleColor = Color.WHITE;

    public LoadMoreBallPulseView(Context context) {
        this(context, null);
    }

    public LoadMoreBallPulseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreBallPulseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view asks for a 45 dp square centred in a FrameLayout parent; the gap between dots
        // is 4 dp.
        int w = Dimen2Utils.dpToPx(context, 45);
        setLayoutParams(new FrameLayout.LayoutParams(w, w, Gravity.CENTER));
        spacing = Dimen2Utils.dpToPx(context, 4);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    private void initAnimators() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29273, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        animators = new ArrayList<>();
        // The start delays stagger the dots 120 ms apart, so they shrink one after another.
        int[] delays = new int[]{120, 240, 360};
        for (int i = 0; i < 3; i++) {
            final int index = i;
            // Each cycle goes from full size down to 0.3 and back over 750 ms, and repeats until
            // the animator is ended or cancelled.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);
            scaleAnim.setDuration(750);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            listeners.put(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 29279, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // index is a per-iteration copy, so each listener writes only its own dot;
                    // postInvalidate lets the redraw be requested from any thread.
                    scales[index] = (float) valueAnimator.getAnimatedValue();
                    postInvalidate();
                }
            });
            animators.add(scaleAnim);
        }
    }

    private boolean isAnimating() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29272, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // Only the first animator is checked; all of them are started together
        for (ValueAnimator valueAnimator : animators) {
            return valueAnimator.isStarted();
        }
        return false;
    }

    @Override
    public void startAnim(float v, float v1) {
        if (PatchProxy.proxy(new Object[]{new Float(v), new Float(v1)}, this, changeQuickRedirect, false, 29275, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        startAnimation();
    }

    @Override
    public void onPullReleasing(float v, float v1, float v2) {
        if (PatchProxy.proxy(new Object[]{new Float(v), new Float(v1), new Float(v2)}, this, changeQuickRedirect, false, 29276, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        resetAnimation();
    }

    @Override
    public void onPullingUp(float v, float v1, float v2) {
        if (PatchProxy.proxy(new Object[]{new Float(v), new Float(v1), new Float(v2)}, this, changeQuickRedirect, false, 29274, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        stopAnimation();
    }

    @Override
    public View getView() {
        return this;
    }

    public void stopAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29271, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Only started animators are touched. The listeners are removed before end, so end writes
        // no final scale and each dot keeps the size it had.
        if (animators != null)
            for (ValueAnimator valueAnimator : animators) {
                if (valueAnimator != null && valueAnimator.isStarted()) {
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.end();
                }
            }
        setIndicatorColor(idleColor);
    }

    public void startAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29269, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // animators stays null until the first start, which is why the stop, reset and detach
        // paths check for null.
        if (animators == null) {
            initAnimators();
        }
        if (animators == null) return;
        // Returning while running keeps the listeners from being added a second time.
        if (isAnimating()) return;
        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator animator = animators.get(i);
            ValueAnimator.AnimatorUpdateListener listener = listeners.get(animator);
            if (listener != null) {
                animator.addUpdateListener(listener);
            }
            animator.start();
        }
        setIndicatorColor(animatingColor);
    }

    public void resetAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29270, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Same teardown as stopAnimation; only the resulting color differs.
        if (animators != null)
            for (ValueAnimator valueAnimator : animators) {
                if (valueAnimator != null && valueAnimator.isStarted()) {
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.end();
                }
            }
        setIndicatorColor(normalColor);
    }

    public void setNormalColor(@ColorInt int normalColor) {
        this.normalColor = normalColor;
    }

    public void setAnimatingColor(@ColorInt int animatingColor) {
        this.animatingColor = animatingColor;
    }

    public void setIndicatorColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 29266, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        paint.setColor(color);
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29267, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        // The dots fill the shorter side minus two gaps, so each diameter is a third of what
        // remains; getWidth() / 2 and getHeight() / 2 are integer divisions. For a 100 by 100 view
        // with an 8 px gap: radius = (100 - 16) / 6 = 14, the first centre x = 50 - (28 + 8) = 14,
        // and y = 50.
        float radius = (Math.min(getWidth(), getHeight()) - 2 * spacing) / 6;
        float x = getWidth() / 2 - (radius * 2 + spacing);
        float y = getHeight() / 2;
        for (int i = 0; i < 3; i++) {
            canvas.save();
            // Centres step by one diameter plus one gap, giving 14, 50 and 86 in that example, so
            // the middle dot sits on the view's centre.
            float translateX = x + radius * 2 * i + spacing * i;
            canvas.translate(translateX, y);
            // Scaling about the translated origin shrinks each dot around its own centre.
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29268, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDetachedFromWindow();
        // Cancelling stops the endless repeats once the view leaves the window; the animators
        // themselves are kept for reuse.
        if (animators != null)
            for (ValueAnimator valueAnimator : animators) {
                valueAnimator.cancel();
            }
    }

    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29277, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        stopAnimation();
    }

    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29278, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        resetAnimation();
    }
}
