/*
 * Gives an AppBarLayout header a pull-to-stretch effect: dragging down while the bar is at its
 * resting height scales up the bottom image and mask, and pushes the bottoms of the middle layout,
 * collapsing toolbar and app bar down to follow them. onLayoutChild must run first, because on the
 * first layout it looks up the views and records the measured heights that applyScroll depends on.
 * onNestedPreScroll passes drag deltas to applyScroll and consumes them. onStopNestedScroll either
 * animates the stretch back through resetHeader or clears scrollDistance, and the animating flag
 * blocks new nested scrolls until that animation ends. An offset listener also fades the toolbar
 * background to opaque white as the bar collapses.
 */
package com.ralbenor.module_content.mvp.view.minepage.behavior;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NewTopicContentBehavior extends AppBarLayout.Behavior {
    /**
     * Checked by the PatchProxy.proxy calls below; when a redirect reports isSupported, the method
     * returns the redirect's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private int currentBottom;
    /**
     * Accumulated downward stretch in pixels. applyScroll caps it at maskHeight; it can fall below
     * zero, but scale is clamped to 1 in that case.
     */
    private float scrollDistance;
    private float maskHeight;
    private float scale;
    private ImageView bottomView;
    private View middleLayout;
    private int middleHeight;
    /**
     * Set from the start of resetHeader until onAnimationEnd. While it is true,
     * onStartNestedScroll refuses new scrolls and onNestedPreScroll swallows every dy.
     */
    private boolean animating = false;
    private ValueAnimator animator;
    private NestedScrollView nestScrollView;
    private ImageView maskView;
    private Context context;
    /**
     * Captured once in onLayoutChild. initialBottom is the app bar's measured height, used as the
     * resting bottom edge that the stretch is measured from.
     */
    int bottomHeight, initialBottom, nestScrollHeight;

    public NewTopicContentBehavior() {
        super();
    }

    public NewTopicContentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        // Each override first offers the call to PatchProxy, and returns the redirect's result
        // when isSupported is true.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, new Integer(layoutDirection)}, this,
                changeQuickRedirect, false, 25907, new Class[]{CoordinatorLayout.class, AppBarLayout.class, int.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean b = super.onLayoutChild(parent, child, layoutDirection);
        // Views and heights are captured only while toolbar is still null, so later layouts keep
        // the first measurements and the offset listener is added only once.
        if (toolbar == null) {
            toolbar = parent.findViewById(R.id.toolbar);
            appBarLayout = (AppBarLayout) parent.findViewById(R.id.minecontent_appbar);
            bottomView = parent.findViewById(R.id.topicpage_bottom);
            maskView = parent.findViewById(R.id.topicpage_mask);
            nestScrollView = parent.findViewById(R.id.bg_nestScrollView);
            collapsingToolbar = parent.findViewById(R.id.minecontent_collapsingtoolbar);
            bottomHeight = bottomView.getMeasuredHeight();
            initialBottom = appBarLayout.getMeasuredHeight();
            nestScrollHeight = nestScrollView.getMeasuredHeight();
            // The middle layout is found by its tag rather than by an id.
            middleLayout = parent.findViewWithTag("middle");
            middleHeight = middleLayout.getMeasuredHeight();
            maskHeight = maskView.getMeasuredHeight();

        // 根据折叠进度调整标题栏背景透明度
        child.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @RequiresApi(api = 26)
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this,
                        changeQuickRedirect, false, 25922, new Class[]{AppBarLayout.class, int.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                // Example: with a total scroll range of 200 and verticalOffset -100, alpha is 0.5
                // and the toolbar turns white at alpha 127; a fully collapsed bar gets 255.
                float alpha = Math.abs(verticalOffset) / Float.valueOf(appBarLayout.getTotalScrollRange()).floatValue();
                int a = (int) (alpha * 255);
                int color = Color.argb(a, 255, 255, 255);
                toolbar.setBackgroundColor(color);
            }
        });
        }
        return b;
    }


    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx,
                                  int dy, int[] consumed, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, new Integer(dx),
                new Integer(dy), consumed, new Integer(type)}, this, changeQuickRedirect, false, 25909,
                new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, int.class,
                        int.class, int[].class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d("TopicContentHeadViewBehavior", "onNestedPreScroll");

        // During the reset animation the whole vertical delta is consumed, so the content neither
        // scrolls nor disturbs the animated header.
        if (animating) {//动画期间锁定滚动
            consumed[1] = dy;
        } else {
            // A downward drag (dy < 0) stretches only once the bar is at or below its resting
            // bottom. An upward drag shrinks the header only while it is still stretched past that
            // bottom. In every other case the delta is left to the base behavior.
            if (dy < 0) {
                if (child.getBottom() >= initialBottom) {
                    applyScroll(dy);
                    consumed[1] = dy;
                }
            } else {
                Logger2.d("TopicContentHeadViewBehavior", child.getBottom() + ":" + initialBottom);
                if (child.getBottom() > initialBottom) {
                    applyScroll(dy);
                    consumed[1] = dy;
                }
            }
        }


        // The base app bar handling runs in every case, after any stretch has already been
        // applied.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }


    // 根据累计滑动距离放大头部图片，并同步调整头部各视图的底部位置
    private void applyScroll(int dy) {
        if (PatchProxy.proxy(new Object[]{dy}, this, changeQuickRedirect, false, 25910,
                new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: with maskHeight 300, dy = -60 raises scrollDistance to 60 and scale to 1.2.
        // Further drags stop at 300, which gives scale 2.
        scrollDistance += -dy;
        scrollDistance = Math.min(scrollDistance, maskHeight);
        scale = scrollDistance / maskHeight + 1;
        scale = Math.max(scale, 1);

        bottomView.setScaleX(scale);
        bottomView.setScaleY(scale);

        maskView.setScaleX(scale);
        maskView.setScaleY(scale);

        // The bottom moves by half of the scaled view's extra height, because scaling happens
        // around the view's centre by default. Example: bottomHeight 400 and scale 1.2 give
        // initialBottom + 200 × 0.2, that is 40 px lower.
        currentBottom = (int) (initialBottom + bottomHeight / 2 * (scale - 1));

        // Top and bottom are set directly rather than through a layout pass, and top is set from
        // the new bottom, so middleLayout keeps its height of middleHeight.
        middleLayout.setTop(currentBottom - middleHeight);
        middleLayout.setBottom(currentBottom);

        collapsingToolbar.setBottom(currentBottom);
        appBarLayout.setBottom(currentBottom);
    }


    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild,
                                       View target, int nestedScrollAxes, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, directTargetChild, target,
                new Integer(nestedScrollAxes), new Integer(type)}, this, changeQuickRedirect, false, 25908,
                new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, View.class, int.class
                        , int.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Refusing nested scrolls here keeps a new gesture from fighting the reset animation.
        if (animating) {//动画期间锁定滚动
            return false;
        }
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }


    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX
            , float velocityY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coordinatorLayout, child, target,
                new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 25917,
                new Class[]{CoordinatorLayout.class, View.class, View.class, float.class, float.class}
                , Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Flings go through preFlingAppBar instead of being handled in place.
        return preFlingAppBar(coordinatorLayout, child, target, velocityX, velocityY);
    }

    /**
     * Hands the fling unchanged to the base behavior's onNestedPreFling.
     */
    public boolean preFlingAppBar(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target,
                                  float velocityX, float velocityY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coordinatorLayout, appBarLayout, target,
                new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 25911,
                new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, float.class, float.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.onNestedPreFling(coordinatorLayout, appBarLayout, target, velocityX, velocityY);
    }


    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, abl, target, new Integer(type)}, this, changeQuickRedirect, false, 25912,
                new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The stretch distance restarts from zero for every gesture, once any reset has run. The
        // header is animated back only if it is still below its resting bottom.
        if (appBarLayout.getBottom() > initialBottom) {
            resetHeader();

        } else {
            scrollDistance = 0;
        }
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    // 以动画方式将放大的头部恢复到初始高度
    public void resetHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25913, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        // A second call during the animation returns at once, so only one reset animator runs at a
        // time.
        if (animating)
            return;
        animating = true;
        // The animated values run from the current stretch distance down to 0, and the step to
        // each one is fed to applyScroll as a dy.
        int bottom = (int) scrollDistance;
        animator = ValueAnimator.ofInt(bottom, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 25923,
                        new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The step sent to applyScroll keeps scrollDistance equal to the animated value.
                // Example: with a stretch of 60, an update to 45 gives dy = 60 - 45 = 15, and
                // applyScroll lowers scrollDistance to 45 and shrinks the views to match.
                int dy = (int) scrollDistance - (int) animation.getAnimatedValue();
                applyScroll(dy);
            }
        });
        // For the full 2000 ms, onStartNestedScroll and onNestedPreScroll stay locked.
        animator.setDuration(2000);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 25924,
                        new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Clears the lock and the stretch state. currentBottom is set to initialBottom
                // directly, without another call to applyScroll.
                animating = false;
                scrollDistance = 0;
                currentBottom = initialBottom;

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Called when a touch event is dispatched to a child of the parent.
     * Allows the Behavior to intercept touch events and stop propagation to the child.
     */
    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {

        // Apart from the PatchProxy check, touch interception and touch handling add nothing and
        // defer to the base AppBarLayout behavior.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, ev}, this, changeQuickRedirect, false, 25915,
                new Class[]{CoordinatorLayout.class, View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, ev}, this, changeQuickRedirect, false, 25914,
                new Class[]{CoordinatorLayout.class, View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.onTouchEvent(parent, child, ev);
    }
}
