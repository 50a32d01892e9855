/*
 * A CoordinatorLayout behavior that fades a title view in as the AppBarLayout collapses.
 * layoutDependsOn records the title view's height, finds its TitleBar and hides the back text,
 * keeps the status icon when that sibling is passed in, and declares a dependency only on an
 * AppBarLayout. onDependentViewChanged then turns the app bar's offset into an alpha, switches the
 * icon tint between white and dark, and switches the title bar style. The fields are state shared
 * by the two callbacks, so onDependentViewChanged relies on layoutDependsOn having run first.
 */
package com.ralbenor.hdphone.choiceness.action.view.behavior;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.Logger2;

/**
 * 描述：AppBarLayout标题栏联动滑动
 */
public class NewDailyTitleBehavior extends CoordinatorLayout.Behavior {
    private final String TAG = "NewDailyTitleBehavior";
    /**
     * This height may still be 0 before layout; onDependentViewChanged measures the view when it
     * is.
     */
    private int childHeight;
    private TitleBar titleBar;
    /**
     * Set only when layoutDependsOn receives the sibling whose id is iv_status_icon.
     */
    private ImageView statusIcon;
    /**
     * The tint used once the collapse rate reaches half.
     */
    private int darkColor = Color.parseColor("#333333");

    public NewDailyTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        Logger2.d(TAG, "layoutDependsOn child = " + child + " , dependency = " + dependency);
        // CoordinatorLayout calls this for each sibling, so the height is read again each time.
        childHeight = child.getHeight();
        if (child.getId() == R.id.cl_title) {
            titleBar = child.findViewById(R.id.title_bar);
            if (null != titleBar && titleBar.getBackTextView() != null) {
                titleBar.getBackTextView().setVisibility(View.INVISIBLE);
            }
        }
        if (dependency.getId() == R.id.iv_status_icon) {
            statusIcon = (ImageView) dependency;
        }
        // Only an AppBarLayout triggers onDependentViewChanged. The status icon is captured as a
        // side effect even though it is not a dependency.
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child,
                                          @NonNull View dependency) {
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the height the view
        // asks for when it has not been laid out yet.
        if (childHeight <= 0) {
            child.measure(0, 0);
            childHeight = child.getMeasuredHeight();
        }
        AppBarLayout appBarLayout = (AppBarLayout) dependency;
        // The offset is read from AppBarLayout.Behavior. With any other behavior nothing is
        // changed.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) dependency.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
            Logger2.d(TAG, "onDependentViewChanged  child = " + child + " ," +
                    "dependency = " + appBarLayout.getTotalScrollRange() + " ," +
                    "getTopAndBottomOffset = " + appBarBehavior.getTopAndBottomOffset());
            //按照AppBarLayout滑过的高度出现，小于1
            int distance = appBarLayout.getTotalScrollRange()-childHeight-Dimen2Utils.dipToPx(BaseApplication.getInstance(),20);
            // Example: a scroll range of 600px, a child of 150px and 20dp = 60px at 3x density
            // give a distance of 390. An offset of -195 then gives rate 0.5, so the icon turns
            // dark and the title shows at half alpha.
            int scrollDis = appBarBehavior.getTopAndBottomOffset();
            // An offset of 0 means the app bar is fully expanded: the title is hidden, the icon is
            // white and the title bar is transparent.
            if (scrollDis == 0) {
                child.setAlpha(0f);
                //默认是白色
                ImageUtils.tintImage(statusIcon, Color.WHITE);
                if (null != titleBar) {
                    titleBar.applyTransparentStyle();
                }
            } else {
                //偏移比最大可偏移距离。
                float rate = (float) Math.abs(scrollDis) / distance;
                // Once the scroll passes the distance, the rate is capped so the alpha never goes
                // above 1.
                if (rate > 1) {
                    rate = 1;
                }
                if (rate >= 0.5f) {
                    //变更图标为深色
                    ImageUtils.tintImage(statusIcon, darkColor);
                } else {
                    //未达到深色，设置白色
                    ImageUtils.tintImage(statusIcon, Color.WHITE);
                }

                child.setAlpha(rate);
                if (null != titleBar) {
                    titleBar.applyDefaultStyle();
                }
            }
        }
        // Returns false because the child's size and position are never changed, only its alpha
        // and styling.
        return false;
    }
}
