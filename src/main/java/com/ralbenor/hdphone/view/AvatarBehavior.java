/*
 * Moves and shrinks a CircleImageView in step with an AppBarLayout as it collapses, so the large
 * header avatar slides into the toolbar. Each time the app bar moves, updateAvatarForAppBar first
 * lets cacheLayoutMetrics capture start positions and sizes once, with 0 or Integer.MAX_VALUE
 * meaning not yet captured. It then turns the app bar offset into a collapse fraction. A
 * decelerating curve drives Y, while an accelerating curve drives X and scale. A second avatar can
 * be added inside a CollapsingToolbarLayout and shown only at full collapse.
 */
package com.ralbenor.hdphone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.CircleImageView;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Description：Avatar behavior
 */
public class AvatarBehavior extends CoordinatorLayout.Behavior {
    private static final  String logTag = "AvatarBehavior";
    public static  ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Lower limit on screen for the avatar: interpolateY never sets a Y greater than this 61dp
     * value.
     */
    private float maxAvatarY;
    private DecelerateInterpolator decelerateInterpolator;
    private AccelerateInterpolator accelerateInterpolator;
    /**
     * Collapse fraction of the app bar, 0 when expanded and 1 when fully collapsed, recomputed on
     * each app bar change.
     */
    private float percent;
    private int appBarHeight;
    private int avatarSize;
    private int totalScrollRange;
    private int avatarWidth;
    private int appBarWidth;
    /**
     * Integer.MAX_VALUE marks not captured yet, because 0 is a valid Y; the first Y seen is kept
     * as the expanded position.
     */
    private float initialAppBarY = Integer.MAX_VALUE;
    private float initialAvatarX;
    private float initialAvatarY;
    private float avatarLeftMargin;
    private float targetAvatarY;
    /**
     * Half the gap between the laid-out avatar width and its collapsed size; scaling about the
     * default centre pivot leaves X and Y at the unscaled edges, so subtracting this puts the
     * visible edge of the shrunken avatar on the target.
     */
    private float startOffsetX;
    private int statusBarHeight;
    private int avatarBottomMargin;
    /**
     * Extra avatar added inside a CollapsingToolbarLayout; it is visible only when the vertical
     * progress reaches exactly 1.
     */
    private CircleImageView collapsedAvatar;
    private int toolbarSize;

    /**
     * Attribute indices 0, 1 and 2 of AvatarImageBehavior give collapsed size, left margin and
     * toolbar height; with no attrs they stay 0 and cacheLayoutMetrics fills defaults.
     */
    public AvatarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        decelerateInterpolator = new DecelerateInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();
        maxAvatarY = Dimen2Utils.dpToPx(context, 61);
        if (attrs != null) {
            TypedArray arr = this.context.obtainStyledAttributes(attrs, R.styleable.AvatarImageBehavior);
            avatarSize = (int) arr.getDimension(0, 0f);
            avatarLeftMargin = arr.getDimension(1, 0f);
            toolbarSize = (int) arr.getDimension(2, 0f);
            arr.recycle();
        }
    }

    /**
     * Values above 1 become 1 and negative values become their absolute value, e.g. 1.2 gives 1,
     * -0.3 gives 0.3 and 0.4 is unchanged.
     */
    private float clampPercent(float percent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{percent},this, changeQuickRedirect, false, 20283, new Class[]{Float.TYPE}, Float.TYPE);
        if (proxyResult.isSupported) {
            return (Float) proxyResult.result;
        }
        float calcPercent = percent;
        if (percent > 1f) {
            calcPercent = 1f;
        }
        if (percent < 0) {
            calcPercent = Math.abs(percent);
        }
        return calcPercent;
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent,child,dependency},this, changeQuickRedirect, false, 20290, new Class[]{CoordinatorLayout.class,View.class,View.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The cast requires this behavior to sit on a CircleImageView; any other child type throws
        // ClassCastException.
        return dependsOnAppBar(parent, (CircleImageView) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent,child,dependency},this, changeQuickRedirect, false, 20289, new Class[]{CoordinatorLayout.class,View.class,View.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return updateAvatarForAppBar(parent, (CircleImageView) child, dependency);
    }

    public boolean dependsOnAppBar(@NonNull CoordinatorLayout parent, @NonNull CircleImageView child, @NonNull View dependency) {
        // Only an AppBarLayout is declared as a dependency.
        return dependency instanceof AppBarLayout;
    }

    public boolean updateAvatarForAppBar(@NonNull CoordinatorLayout parent, @NonNull CircleImageView child, @NonNull View dependency) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, child, dependency},
                this, changeQuickRedirect, false, 20284,
                new Class[]{CoordinatorLayout.class, CircleImageView.class, View.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (dependency instanceof AppBarLayout) {
            // Metrics must be cached first, since totalScrollRange and initialAppBarY used on the
            // next line come from there.
            cacheLayoutMetrics(child, dependency);
            // Example: app bar first seen at Y 0, now at -150, scroll range 300, gives (0 - -150)
            // / 300 = 0.5.
            percent = 1f * (initialAppBarY - dependency.getY()) / totalScrollRange;
            percent = clampPercent(percent);
            // DecelerateInterpolator with its default factor maps x to 1 - (1 - x)², so 0.5
            // becomes 0.75 and the avatar rises fast early in the collapse.
            float percentY = clampPercent(decelerateInterpolator.getInterpolation(percent));
            Logger2.log(logTag, "percentY = " + percentY);
            interpolateY(child, initialAvatarY, targetAvatarY - startOffsetX, percentY);
            // Below 1% collapse the avatar keeps full size and its starting X; above it the rest
            // of the range is rescaled to 0..1 and squared by AccelerateInterpolator, e.g. 0.5
            // gives (0.49 / 0.99)² ≈ 0.245.
            if (percent > 0.01f) {
                float percentX = accelerateInterpolator.getInterpolation((percent - 0.01f) / (1 - 0.01f));
                // Example: width 200, collapsed size 80, percentX 0.245 gives size 200 - 120 ×
                // 0.245 ≈ 170.6, so scale ≈ 0.853.
                applyScale(child, avatarWidth, avatarSize, percentX);
                interpolateX(child, initialAvatarX, avatarLeftMargin - startOffsetX, percentX);
            } else {
                applyScale(child, avatarWidth, avatarSize, 0);
                interpolateX(child, initialAvatarX, avatarLeftMargin - startOffsetX, 0);
            }
            if (null != collapsedAvatar) {
                // percentY is exactly 1 only when percent has been clamped to 1, because the
                // decelerating curve maps 1 to 1.
                if (percentY == 1f) {
                    collapsedAvatar.setVisibility(View.VISIBLE);
                } else {
                    collapsedAvatar.setVisibility(View.GONE);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (dependency instanceof CollapsingToolbarLayout) {
                // The copy is created once, and only when all three metrics are non-zero;
                // avatarBottomMargin is set only in cacheLayoutMetrics, so an AppBarLayout update
                // must have run first.
                if (null == collapsedAvatar && 0 != avatarSize && 0 != avatarLeftMargin && 0 != avatarBottomMargin) {
                    Logger2.log(logTag, "5.0 avatar");
                    collapsedAvatar = new CircleImageView(context);
                    collapsedAvatar.setVisibility(View.GONE);
                    collapsedAvatar.setBorderWidth(0);
                    collapsedAvatar.setBorderColor(Color.TRANSPARENT);
                    // CollapsingToolbarLayout extends FrameLayout, so addView gives the child
                    // FrameLayout.LayoutParams, which the cast below relies on.
                    FrameLayout frameLayout = (CollapsingToolbarLayout) dependency;
                    frameLayout.addView(collapsedAvatar);
                    // 获取CollapsedAvatar的LayoutParams并且修改
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) collapsedAvatar.getLayoutParams();
                    lp.height = lp.width = avatarSize;
                    lp.gravity = Gravity.CENTER_VERTICAL | Gravity.BOTTOM;
                    lp.leftMargin = (int) avatarLeftMargin;
                    lp.bottomMargin = avatarBottomMargin;
                    collapsedAvatar.setLayoutParams(lp);
                    collapsedAvatar.setImageDrawable(child.getDrawable());
                }
                // The drawable is copied again on each pass so the collapsed copy keeps showing
                // the same image as the header avatar.
                if (null != collapsedAvatar && 0 != avatarSize && 0 != avatarLeftMargin && 0 != avatarBottomMargin) {
                    collapsedAvatar.setImageDrawable(child.getDrawable());
                }
            }
        }
        // Returning true tells CoordinatorLayout the child's position or size may have changed.
        return true;
    }

    /**
     * Reads sizes and positions from the laid-out views; every value except app bar height and
     * scroll range is taken only while it is still 0 (or MAX_VALUE), so later calls keep the first
     * expanded-state values.
     */
    private void cacheLayoutMetrics(CircleImageView child, View dependency) {
        if (PatchProxy.proxy(new Object[]{child, dependency}, this,
                changeQuickRedirect, false, 20285, new Class[]{CircleImageView.class, View.class},
                Void.TYPE).isSupported) {
            return;

        }
        appBarHeight = dependency.getHeight();
        if (initialAppBarY == Integer.MAX_VALUE) {
            initialAppBarY = dependency.getY();
        }
        totalScrollRange = ((AppBarLayout) dependency).getTotalScrollRange();
        if (0 == avatarWidth) {
            avatarWidth = child.getWidth();
        }
        if (0 == avatarSize) {
            // Each fallback here (resource size, 14dp margin, 44dp toolbar) applies only when the
            // attribute was missing or zero.
            avatarSize = context.getResources().getDimensionPixelSize(R.dimen.my_header_photo_width_height_close);
        }
        if (0 == appBarWidth) {
            appBarWidth = dependency.getWidth();
        }
        if (0 == initialAvatarX) {
            initialAvatarX = child.getX();
        }
        if (0 == avatarLeftMargin) {
            avatarLeftMargin = Utils.dip2px(context, 14);
        }
        if (0 == initialAvatarY) {
            initialAvatarY = child.getY();
        }
        if (0 == targetAvatarY) {
            if (0 == toolbarSize) {
                toolbarSize = Utils.dip2px(context, 44);
            }
            if (0 == statusBarHeight) {
                statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
            }
            // The shift binds after the subtraction, so this is half the spare toolbar height plus
            // the app bar start and status bar, e.g. (132 - 80) / 2 + 0 + 72 = 98 px.
            targetAvatarY = (toolbarSize - avatarSize >> 1) + initialAppBarY + statusBarHeight;
        }
        if (0 == startOffsetX) {
            // Example: laid-out width 200 and collapsed size 80 give an offset of 60.
            startOffsetX = 1f * (avatarWidth - avatarSize) / 2;
        }
        if (0 == avatarBottomMargin) {
            // Centres the collapsed copy vertically in the toolbar, e.g. (132 - 80) / 2 = 26 px.
            avatarBottomMargin = (toolbarSize - avatarSize) / 2;
        }
    }

    /**
     * 根据百分比设置缩放大小
     */
    public static void applyScale(View view, float originSize, float targetSize, float percent) {
        // Static method, so PatchProxy gets a null receiver and the static flag.
        if (PatchProxy.proxy(new Object[]{view, originSize, targetSize,
                percent}, null, changeQuickRedirect, true, 20288,
                new Class[]{View.class, float.class, float.class, float.class}, Void.TYPE).isSupported) {
            return;

        }
        // Linear size between originSize and targetSize, turned into a factor of the original:
        // percent 0 gives scale 1, percent 1 gives targetSize / originSize.
        float newSize = (targetSize - originSize) * percent + originSize;
        float scale = newSize / originSize;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    public void interpolateX(View child, float originalX, float finalX, float percent) {
        if (PatchProxy.proxy(new Object[]{child, originalX, finalX, percent},
                this, changeQuickRedirect, false, 20286, new Class[]{View.class,
                        float.class, float.class, float.class}, Void.TYPE).isSupported) {
            return;

        }
        // Linear interpolation: percent 0 leaves originalX, 1 reaches finalX.
        float calcFinalX = originalX + (finalX - originalX) * percent;
         child.setX(calcFinalX);
        Logger2.log(logTag, "setViewX====" + calcFinalX);
    }

    /**
     * finalY为目标Y originY为初始的Y percent为百分比 maxAvatarY为最大允许的Y
     */
    public void interpolateY(View child, float originY, float finalY, float percent) {
        if (PatchProxy.proxy(new Object[]{child, originY, finalY, percent},
                this, changeQuickRedirect, false, 20287, new Class[]{View.class,
                        float.class, float.class, float.class}, Void.TYPE).isSupported) {
            return;

        }
        float calcCurrentY = originY + (finalY - originY) * percent;
        Logger2.log(logTag, "finalY==" + finalY + "  originY=" + originY + " percent=" + percent + " calcY=" + calcCurrentY);
        // Example: origin 300, target 38, percent 0.75 gives 103.5, which is then lowered to
        // maxAvatarY if that is smaller.
        calcCurrentY = calcCurrentY > maxAvatarY ? maxAvatarY : calcCurrentY;
        // 从这里开始更新头像的位置
        child.setY(calcCurrentY);
    }
}
