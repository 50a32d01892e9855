/*
 * Drives a collapsing topic-page header inside a CoordinatorLayout by extending the standard
 * AppBarLayout scrolling behavior. On each layout it caches the toolbar, middle section, bottom
 * view, mask and frame, and records their heights once. It also re-registers a single offset
 * listener that fades in the toolbar's white background as the bar collapses. Nested scrolls whose
 * direct child is a RecyclerView are accepted outright. When a nested scroll stops, the status bar
 * font switches between dark and light depending on whether the bar bottom is above or below its
 * recorded full height. The package-visible heights, views, animating flag and progress listener
 * are shared with the rebound animator listeners in this package.
 */
package com.ralbenor.module_content.mvp.view.minepage.behavior;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.view.topicpage.TopicpageActivity;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TopicContentHeadViewBehavior extends AppBarLayout.Behavior {
    /**
     * Robust hot-patch hook: each method first asks PatchProxy whether a patch handles the call,
     * and if so it returns the patch result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    ViewGroup middleLayout;
    View bottomView;
    View maskView;
    private Toolbar toolbar;
    private Context context;
    private FrameLayout frameLayout;
    /**
     * Set to true whenever a nested scroll starts, whether or not the scroll is accepted.
     */
    private boolean nestedScrollActive;
    /**
     * Reset to 0 each time a nested scroll stops.
     */
    private int scrollOffset;
    private AppBarLayout.OnOffsetChangedListener offsetListener;

    /**
     * Animation
     */
    boolean animating = false;
    /**
     * Scale above 1 at which progress reaches 1; the rebound listener divides by the same 0.3, so
     * a scale of 1.3 reports full progress.
     */
    private final float progressRange = 0.3f; // 最大放大比例

    int headerHeight; // 头部初始高度
    /**
     * Bar bottom that the rebound starts from; the rebound listener moves the bar bottom from here
     * back to headerHeight.
     */
    int initialBottom; // bottom底部初始位置
    private int bottomHeight; // 底部内容视图高度
    int middleHeight; // 中部视图高度

    // 进度监听接口
    public interface onProgressChangeListener {
        /**
         * 进度变化回调
         * @param progress 进度
         * @param expanded 是否展开
         */
        void onProgressChanged(float progress, boolean expanded);
    }

    /**
     * Optional; the rebound listener notifies it only when it is set, and always passes expanded
     * as true.
     */
    onProgressChangeListener progressListener;

    /**
     * True after the light-font branch has run; the dark-font call happens only while this is
     * true, so repeated stops while partly collapsed switch the font just once.
     */
    private boolean statusBarTinted = true; // 记录上一次的状态栏状态

    public TopicContentHeadViewBehavior() {
        super();
    }

    /**
     * Constructor for creating the behavior from XML attributes; only this one stores the context,
     * which onStopNestedScroll needs in order to change the status bar.
     */
    public TopicContentHeadViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, int layoutDirection) {
        ChangeQuickRedirect changeQuickRedirect = TopicContentHeadViewBehavior.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, new Integer(layoutDirection)}, this, changeQuickRedirect, false, 25925, new Class[]{CoordinatorLayout.class, AppBarLayout.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The base behavior positions the bar first, so the heights read in initHeights are
        // laid-out values.
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        // 查找关键视图
        if (toolbar == null) {
            toolbar = parent.findViewWithTag("toolbar");
        }
        if (middleLayout == null) {
            middleLayout = parent.findViewWithTag("middle");
        }
        // The lookups repeat on every layout until bottomView is found, so the heights are
        // measured once, on the first layout where it exists.
        if (bottomView == null) {
            bottomView = parent.findViewById(R.id.topicpage_bottom);
            maskView = parent.findViewById(R.id.topicpage_mask);
            frameLayout = parent.findViewById(R.id.topicpage_fl);
            if (bottomView != null) {
                initHeights(child);
            }
        }
        // 设置滚动监听，控制Toolbar透明度
        if (offsetListener != null) {
            // The previous listener is removed so that repeated layouts leave exactly one listener
            // registered.
            child.removeOnOffsetChangedListener(offsetListener);
        }
        offsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                ChangeQuickRedirect changeQuickRedirect = TopicContentHeadViewBehavior.changeQuickRedirect;
                if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 25940, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // 计算滚动进度并更新Toolbar透明度
                float alpha = (Float.valueOf(Math.abs(verticalOffset)).floatValue() / Float.valueOf(appBarLayout.getTotalScrollRange()).floatValue()) * 255.0f;
                // Alpha is the collapsed fraction times 255; for example, an offset of -150 with a
                // scroll range of 300 gives 0.5 × 255, which is 127 after the int cast. The white
                // background therefore goes from transparent when expanded to opaque when fully
                // collapsed.
                TopicContentHeadViewBehavior.this.toolbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            }
        };
        child.addOnOffsetChangedListener(offsetListener);
        return handled;
    }

    private void initHeights(AppBarLayout child) {
        ChangeQuickRedirect changeQuickRedirect = TopicContentHeadViewBehavior.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 25930, new Class[]{AppBarLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clipping is turned off so the rebound animation can scale bottomView and maskView beyond
        // the bar's bounds.
        child.setClipChildren(false); // 关闭裁剪，允许内容超出父容器边界
        // These heights become the resting sizes that the rebound animation and the status bar
        // check compare against.
        headerHeight = child.getHeight();
        bottomHeight = bottomView.getHeight();
        middleHeight = middleLayout.getHeight();
    }

    /**
     * Handles fling pre-processing by deferring to the base behavior; onNestedPreFling routes
     * through this method.
     */
    public boolean preFlingAppBar(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, float velocityX, float velocityY) {
        ChangeQuickRedirect changeQuickRedirect = TopicContentHeadViewBehavior.changeQuickRedirect;
        Object[] objArr = {coordinatorLayout, appBarLayout, target, new Float(velocityX), new Float(velocityY)};
        Class cls = Float.TYPE;
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 25928, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, cls, cls}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return super.onNestedPreFling(coordinatorLayout, appBarLayout, target, velocityX, velocityY);
    }




    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        ChangeQuickRedirect changeQuickRedirect = TopicContentHeadViewBehavior.changeQuickRedirect;
        Object[] objArr = {coordinatorLayout, child, target, new Float(velocityX), new Float(velocityY)};
        Class cls = Float.TYPE;
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 25936, new Class[]{CoordinatorLayout.class, View.class, View.class, cls, cls}, Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : preFlingAppBar(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        ChangeQuickRedirect changeQuickRedirect = TopicContentHeadViewBehavior.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, ev}, this, changeQuickRedirect, false, 25934, new Class[]{CoordinatorLayout.class, View.class, MotionEvent.class}, Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        ChangeQuickRedirect changeQuickRedirect = TopicContentHeadViewBehavior.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, ev}, this, changeQuickRedirect, false, 25933, new Class[]{CoordinatorLayout.class, View.class, MotionEvent.class}, Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : super.onTouchEvent(parent, child, ev);
    }


    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View directTargetChild, View target, int nestedScrollAxes, int type) {
        ChangeQuickRedirect changeQuickRedirect = TopicContentHeadViewBehavior.changeQuickRedirect;
        Object[] objArr = {coordinatorLayout, appBarLayout, directTargetChild, target, new Integer(nestedScrollAxes), new Integer(type)};
        Class cls = Integer.TYPE;
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 25926, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, View.class, cls, cls}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only the direct child's type is checked: a RecyclerView child is accepted for any axes
        // and any scroll type, bypassing the base behavior's own acceptance checks.
        boolean isRecyclerView = directTargetChild instanceof RecyclerView;
        Logger2.d("overScroll", "" + isRecyclerView);
        this.nestedScrollActive = true;
        if (isRecyclerView) {
            return true;
        }
        return super.onStartNestedScroll(coordinatorLayout, appBarLayout, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed, int type) {
        ChangeQuickRedirect changeQuickRedirect = TopicContentHeadViewBehavior.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, appBarLayout, target, new Integer(dx), new Integer(dy), consumed, new Integer(type)}, this, changeQuickRedirect, false, 25927, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Passed through unchanged, so the consumed array is filled by the base behavior.
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View view, int type) {
        ChangeQuickRedirect changeQuickRedirect = TopicContentHeadViewBehavior.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, appBarLayout, view, new Integer(type)}, this, changeQuickRedirect, false, 25929, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        scrollOffset = 0;
        if (context instanceof TopicpageActivity) {
            // A bottom below headerHeight means the bar has been pushed up at least partly. For
            // example, a 900 px header scrolled up by 100 px has a bottom of 800, so dark font is
            // used against the whitening toolbar.
            if (appBarLayout.getBottom() < headerHeight) {
                if (statusBarTinted) {
                    StatusBarUtils.setStatusBarDarkFont((Activity) context, true);
                    statusBarTinted = false;
                }
            } else {
                // At or above the full height, including a bottom stretched past it, the light
                // font is reapplied on every stop and the flag is re-armed.
                StatusBarUtils.setStatusBarDarkFont((Activity) context, false);
                statusBarTinted = true;
            }
        }
        super.onStopNestedScroll(coordinatorLayout, appBarLayout, view, type);
    }
}
