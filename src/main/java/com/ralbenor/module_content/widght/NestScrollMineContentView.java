/*
 * Drives a collapsible header above a paged list by acting as nested-scrolling parent for the
 * scrolling child inside it. Drags go first to onNestedPreScroll, which moves contentView by up to
 * scrollRange pixels and tints overlayView as it goes. Flings end in onNestedFling, which animates
 * contentView fully open or fully collapsed through one reused ValueAnimator. onMeasure sizes the
 * pager to the screen height minus the toolbar, tab and bottom bar, and onSizeChanged then sets
 * scrollRange to the measured header height, which the pre-scroll clamping and the tint fraction
 * both use.
 */
package com.ralbenor.module_content.widght;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.internal.utils.ScreenUtils;

import java.math.BigDecimal;

public class NestScrollMineContentView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View headerView;
    private View toolbarView;
    private View bottomBarView;
    private View tabView;
    private ViewPager viewPager;
    private View contentView;
    private int scrollRange;
    private View overlayView;
    private ValueAnimator scrollAnimator;
    private Interpolator scrollInterpolator;
    private int childPositionThreshold = 3;
    private OverScroller scroller;
    private int touchSlop;
    private int maxFlingVelocity, minFlingVelocity;

    public NestScrollMineContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    /**
     * Animates contentView's scroll toward a resting position: to the header height when velocity
     * is zero or positive, or to 0 when velocity is negative and consumeY is false; a negative
     * velocity with consumeY true leaves the position alone. When PatchProxy reports the call as
     * supported, every method here returns its replacement result and skips the body.
     */
    private void animateScrollTo(float velocity, int duration, boolean consumeY) {
        if (PatchProxy.proxy(new Object[]{new Float(velocity), new Integer(duration), new Byte(consumeY ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26911, new Class[]{Float.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        int currentY = contentView.getScrollY();
        int headerViewHeight = headerView.getHeight();
        // The animator and its listener are built once and then reused; a later call cancels any
        // running animation so two animations never fight over scrollY.
        if (scrollAnimator == null) {
            scrollAnimator = new ValueAnimator();
            scrollAnimator.setInterpolator(scrollInterpolator);
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 26920, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported)
                        return;
                    // Only Integer values are applied, matching the setIntValues calls below.
                    if (animation.getAnimatedValue() instanceof Integer)
                        contentView.scrollTo(0, (int) animation.getAnimatedValue());
                }
            });
        } else {
            scrollAnimator.cancel();
        }
        // Capped at 600 ms, so even a very slow fling over a long distance settles quickly.
        scrollAnimator.setDuration(Math.min(duration, 600));
        if (velocity >= 0) {
            // 向上滑动
            scrollAnimator.setIntValues(currentY, headerViewHeight);
            scrollAnimator.start();
        } else if (!consumeY) {
            scrollAnimator.setIntValues(currentY, 0);
            scrollAnimator.start();
        }
    }

    /**
     * Linear per-channel interpolation: fraction 0 gives colorA and 1 gives colorB; for example
     * alpha 255 and 0 at 0.5 gives (int) 127.5 = 127.
     */
    private static int blendColor(int colorA, int colorB, float fraction) {
        Object[] objArr = {new Integer(colorA), new Integer(colorB), new Float(fraction)};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 26907, new Class[]{Integer.TYPE, Integer.TYPE, Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        float inverseFraction = 1.0f - fraction;
        return Color.argb((int) (Color.alpha(colorA) * inverseFraction + Color.alpha(colorB) * fraction),
                (int) (Color.red(colorA) * inverseFraction + Color.red(colorB) * fraction),
                (int) (Color.green(colorA) * inverseFraction + Color.green(colorB) * fraction),
                (int) (Color.blue(colorA) * inverseFraction + Color.blue(colorB) * fraction));
    }

    /**
     * Turns a fling velocity into a duration in milliseconds, based on how far contentView has to
     * travel.
     */
    private int computeScrollDuration(float velocity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(velocity)}, this, changeQuickRedirect, false, 26910, new Class[]{Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int distance;
        if (velocity > 0) {
            // For a positive velocity the distance is what is left before full collapse; for
            // example header 600 and scrollY 200 give 400.
            distance = Math.abs(this.headerView.getHeight() - contentView.getScrollY());
        } else {
            // Reduces to |scrollY|, the distance back to the top.
            distance = Math.abs(this.headerView.getHeight() - (this.headerView.getHeight() - contentView.getScrollY()));
        }
        float velocityAbs = Math.abs(velocity);
        final int duration;
        if (velocityAbs > 0) {
            // 1000 将秒换算为毫秒，* 3 是速度修正
            duration = 3 * Math.round(1000 * (distance / velocityAbs));
        } else {
            // 没有速度的话，根据 distance/控件高度 计算需要占用的滚动比例，越大需要时间越长
            // 150 是修正值
            final float distanceRatio = (float) distance / getHeight();
            // Example: distance 0 gives 150 ms, and a distance equal to this view's height gives
            // 300 ms.
            duration = (int) ((distanceRatio + 1) * 150);
        }
        return duration;
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26919, new Class[0], Void.TYPE).isSupported)
            return;
        // Moves this view itself, not contentView, while the scroller still reports an offset;
        // invalidate asks for another frame until it is done.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public int getNestedScrollAxes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26909, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Logger2.trace("NestScrollMineContentView", "getNestedScrollAxes");
        // Reports no active nested-scroll axes to anything that queries this view.
        return View.SCROLL_AXIS_NONE;
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26914, new Class[0], Void.TYPE).isSupported)
            return;
        super.onFinishInflate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 26915, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        //measure actual header height
        getChildAt(0).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        // Example: screen 2000, toolbar 150, tab 120 and bottom bar 160 give a pager height of
        // 1570.
        int h = ScreenUtils.getScreenHeight(getContext())-toolbarView.getMeasuredHeight()-tabView.getMeasuredHeight()-bottomBarView.getMeasuredHeight();
        //viewPager 的高度是满屏的- 其它子view的高度
        viewPager.getLayoutParams().height = h;
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        // contentView must sit in a FrameLayout, or this cast throws.
        FrameLayout.LayoutParams contentParams=(FrameLayout.LayoutParams)lp;
        contentParams.height=headerView.getMeasuredHeight()+tabView.getMeasuredHeight()+
                toolbarView.getMeasuredHeight()+h;

        FrameLayout.LayoutParams lpOverlayView= (FrameLayout.LayoutParams) overlayView.getLayoutParams();
        // The overlay covers the header plus 44 dp.
        lpOverlayView.height=headerView.getMeasuredHeight()+ Dimen2Utils.dipToPx(getContext(),44);
        // Measure again so the children pick up the layout params set above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The reported height leaves out the bottom bar and uses the pager's measured height, so
        // it can be larger than the screen.
        setMeasuredDimension(this.getMeasuredWidth(), headerView.getMeasuredHeight()+tabView.getMeasuredHeight()+
                toolbarView.getMeasuredHeight()+viewPager.getMeasuredHeight());
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26908, new Class[]{View.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only for a RecyclerView flung toward its top is the incoming consumed flag replaced: it
        // becomes true when the first visible item's adapter position is past
        // childPositionThreshold.
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstVisibleChild = recyclerView.getChildAt(0);
            final int itemPosition = recyclerView.getChildAdapterPosition(firstVisibleChild);
            // Example: first visible position 5 gives true, and the header stays put for a
            // downward fling; position 2 gives false, and the header animates open.
            consumed = itemPosition > childPositionThreshold;
        }
        Logger2.debug("NestScrollMineContentView", "" + consumed);
        if (!consumed){
            // A zero velocity makes the duration depend only on the distance to the top, even when
            // velocityY is positive and the animation heads toward collapse.
            animateScrollTo(velocityY, computeScrollDuration(0),consumed);
        } else {
            animateScrollTo(velocityY, computeScrollDuration(velocityY),consumed);
        }
        // Always reports the fling as handled.
        return true;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Returning false lets the child start its own fling before onNestedFling runs.
        return false;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (PatchProxy.proxy(new Object[]{target, new Integer(dx), new Integer(dy), consumed}, this, changeQuickRedirect, false, 26906, new Class[]{View.class, Integer.TYPE, Integer.TYPE, int[].class}, Void.TYPE).isSupported)
            return;
        // hiddenTop is an upward drag while the header is not yet fully collapsed; showTop is a
        // downward drag once the child cannot scroll any further toward its top.
        boolean hiddenTop = dy > 0 && contentView.getScrollY() < scrollRange;
        boolean showTop = dy < 0 && contentView.getScrollY() >= 0 && !target.canScrollVertically(-1);
        Logger2.trace("NestScrollMineContentView", "onNestedPreScroll" + hiddenTop + showTop);
        if (hiddenTop || showTop) {
            // Clamps the new position to [0, scrollRange]; for example range 600, scrollY 550 and
            // dy 80 give delta 50, and the remaining 30 stays with the child.
            int delta = Math.max(0, Math.min(contentView.getScrollY() + dy, scrollRange)) - contentView.getScrollY();
            contentView.scrollBy(0, delta);
            //dy联动大小
            consumed[1] = delta;
        }
        // 向上滑动时渐变遮罩背景
        if (dy > 0 && contentView.getScrollY() <= scrollRange) {
            // The fraction is (scrollRange - scrollY) / scrollRange rounded half-up to two
            // decimals, taken after the scroll above; for example 600 and 150 give 0.75. A
            // scrollRange of 0 makes divide throw an ArithmeticException.
            BigDecimal decimal= new BigDecimal(scrollRange);
            BigDecimal divide =new BigDecimal(scrollRange-contentView.getScrollY());
            BigDecimal div = divide.divide(decimal,2, BigDecimal.ROUND_HALF_UP);
            Logger2.debug("NestScrollMineContentView", div.floatValue() +"");
            // Fully collapsed, the fraction is 0 and gives the first parsed color; at the top it
            // is 1.00 and gives the second.
            int i = blendColor(ColorTools.parseColor("ffffff"),
                    ColorTools.parseColor("#00ffffff"),
                    div.floatValue());
            //背景随着滑动进行渐变
            overlayView.setBackgroundColor(i);
        }
        // 向下滑动时渐变遮罩背景
        if (dy < 0 && contentView.getScrollY() >= 0 && !target.canScrollVertically(-1)) {
            // Same fraction as above, applied while the header is being pulled back open.
            BigDecimal decimal= new BigDecimal(scrollRange);
            BigDecimal divide =new BigDecimal(scrollRange-contentView.getScrollY());
            BigDecimal div = divide.divide(decimal,2, BigDecimal.ROUND_HALF_UP);

            Logger2.debug("NestScrollMineContentView", div.floatValue() +"");
            int i = blendColor(ColorTools.parseColor("ffffff"),
                    ColorTools.parseColor("#00ffffff"),
                    div.floatValue());

            //背景随着滑动进行渐变
            overlayView.setBackgroundColor(i);
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (PatchProxy.proxy(new Object[]{target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed)}, this, changeQuickRedirect, false, 26905, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Leftover scroll from the child is only logged; the header is never moved here.
        Logger2.trace("NestScrollMineContentView", "onNestedScroll");
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        if (PatchProxy.proxy(new Object[]{child, target, new Integer(axes)}, this, changeQuickRedirect, false, 26903, new Class[]{View.class, View.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        Logger2.trace("NestScrollMineContentView", "onNestedScrollAccepted");
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 26916, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        super.onSizeChanged(w, h, oldw, oldh);
        // recompute range with the measured header height
        scrollRange = headerView.getMeasuredHeight();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{child, target, new Integer(axes)}, this, changeQuickRedirect, false, 26902, new Class[]{View.class, View.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger2.trace("NestScrollMineContentView", "onStartNestedScroll");
        // Accepts every nested scroll, whatever its axes, so pre-scroll and fling callbacks always
        // arrive here.
        return true;
    }

    @Override
    public void onStopNestedScroll(View target) {
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 26904, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        Logger2.trace("NestScrollMineContentView", "onStopNestedScroll");
    }

    @Override
    public void scrollTo(int x, int y) {
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 26918, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Clamps this view's own scroll to [0, scrollRange] and skips the super call when nothing
        // would change.
        if (y < 0) {
            y = 0;
        }
        if (y > scrollRange) {
            y = scrollRange;
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }
}
