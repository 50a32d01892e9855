/*
 * Flies a small rounded copy of a drawable from a source view to the centre of a target view, on a
 * transparent layer added over the activity's window. playFlyAnimation finds the source image by
 * product id in a cache map, and startAnim takes a given start view. Both hand off to flyFrom,
 * which sizes the copy, centres it over the source and runs a 300 ms set of fade, linear
 * horizontal move and accelerating vertical move. The shared singleton keeps the size, the idle
 * and cancelled flags and the list of animating views, which reset() uses to stop everything.
 */
package com.ralbenor.hdphone.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenor.hdphone.view.RoundImageView;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品图片飞向目标视图的动画帮助类
 *
 */
public class MachineContrastAnimHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly, so every caller shares one size, one pair of flags and one list of
     * animating views.
     */
    private static MachineContrastAnimHelper instance = new MachineContrastAnimHelper();
    /**
     * Width and height of the flying copy in pixels. Both are zero until the first layout, which
     * sets them to 20dp and keeps them for later flights.
     */
    private int animWidth;
    private int animHeight;
    /**
     * Duration in milliseconds, applied to the whole animation set so every child runs for the
     * same time.
     */
    private int animDuration = 300;

    public static MachineContrastAnimHelper getInstance() {
        return instance;
    }

    private MachineContrastAnimHelper() {
    }

    /**
     * Views that have been started flying, so reset() can stop and hide them; only reset() removes
     * entries.
     */
    private List<View> animViews = new ArrayList<>();

    /**
     * adding animation layer in the activity and adding view into this layer
     *
     * @param activity fly activity
     * @return animation layer
     */
    private ViewGroup addOverlayLayer(Activity activity) {
        // When the hot-patch proxy reports this method as patched, its result is returned instead
        // of running the body. The other proxy checks in this file follow the same rule.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 20017,
                new Class[]{Activity.class}, ViewGroup.class);
        if (result.isSupported) {
            return (ViewGroup) result.result;
        }
        if (activity == null) {
            return null;
        }
        // A full-size transparent LinearLayout is added to the decor view so margins can place the
        // copy anywhere in the window; each call adds a new layer.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setBackgroundResource(android.R.color.transparent);
        decor.addView(linearLayout);
        return linearLayout;
    }

    /**
     * layout the animation view
     *
     * @param animLayerGroup layer containing animation view
     * @param startView      start animation view
     * @param animView       animation view
     * @param locations      start location of animation view
     * @return animation view
     */
    private View layoutAnimView(ViewGroup animLayerGroup, View startView,
                                View animView, int[] locations) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{animLayerGroup, startView, animView, locations}, this,
                changeQuickRedirect, false, 20018,
                new Class[]{ViewGroup.class, View.class, View.class, int[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // locations holds the source's screen position as filled in by flyFrom.
        int x = locations[0];
        int y = locations[1];
        // The size is computed once and reused for as long as the singleton lives.
        if (animWidth == 0 || animHeight == 0) {
            animWidth = animHeight = DimenUtil.dp2px(animLayerGroup.getContext(), 20.0F);
        }
        LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(animWidth, animHeight);
        // Margins centre the copy on the source. A source at x 100 with width 300 and a 60 px copy
        // gives leftMargin 100 + (300 - 60) / 2 = 220.
        lay.leftMargin = x + (startView.getWidth() - animWidth) / 2;
        lay.topMargin = y + (startView.getHeight() - animHeight) / 2;
        Logger2.d("MachineContrastAnimHelper", "setUpAnimViewLayoutParams leftMargin = " + lay.leftMargin + " ,topMargin = " + lay.topMargin);
        animView.setLayoutParams(lay);
        return animView;
    }

    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20016, new Class[0], void.class).isSupported) {
            return;
        }
        // cancelled is set before clearing, so any end callback that runs afterwards still hides
        // the view but no longer notifies the caller's listener.
        cancelled = true;
        idle = true;
        for (View view : animViews) {
            view.clearAnimation();
            view.setVisibility(View.GONE);
        }
        animViews.clear();
    }

    /**
     * False while a flight is being set up or running, and true again when it ends or on reset().
     * It is package-private so the listener classes in this package can change it.
     */
    boolean idle = true;

    /**
     * When true, start and end callbacks stop reaching the caller's listener; each new flight
     * clears it.
     */
    boolean cancelled = false;

    /**
     * set Animation
     *
     * @param drawable  圆角的图片
     * @param listener  动画监听
     * @param textView  原来的文字
     * @param targetStr 需要显示的文字
     */
    public void playFlyAnimation(Activity activity, String selectProduId, Map<String, BaseProductItemCard.ImageViewBean> imageCacheBean, View
            flyView, TextView textView, Drawable drawable, String targetStr,
                                 final Animation.AnimationListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, selectProduId, imageCacheBean, flyView, textView, drawable, targetStr, listener},
                this, changeQuickRedirect, false, 20014,
                new Class[]{Activity.class, String.class, Map.class, View.class, TextView.class, Drawable.class,
                        String.class, Animation.AnimationListener.class}, void.class).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        // The first cache entry whose product id matches wins; TextUtils.equals also matches two
        // null ids.
        ImageView imageView = null;
        for (BaseProductItemCard.ImageViewBean imageViewBean : imageCacheBean.values()) {
            if (TextUtils.equals(imageViewBean.getProductId(), selectProduId)) {
                imageView = imageViewBean.getImageView();
                break;
            }
        }
        // Without a matching image nothing is animated and the listener is never called.
        if (imageView == null) {
            Logger2.e("MachineContrastAnimHelper", " zt  imageView == null");
            return;
        }
        flyFrom(activity, imageView, flyView, textView, drawable, targetStr, listener);
    }

    /** The fly itself: the drawable from the source view to the target view's centre. */
    private void flyFrom(Activity activity, View view, final View targetView, TextView textView, Drawable drawable,
                         String targetStr, final Animation.AnimationListener listener) {
        // Returns early only when the layer could not be made, which happens for a null activity.
        ViewGroup animLayerGroup = addOverlayLayer(activity);
        if (animLayerGroup == null) {
            return;
        }
        // The flags are reset for the new flight before any callback can fire.
        cancelled = false;
        idle = false;
        final RoundImageView animView = new RoundImageView(activity);
        animView.setRectAdius(DimenUtil.dp2px(activity, 20.0F));
        animView.setImageDrawable(drawable);
        animLayerGroup.addView(animView);
        int[] loc = new int[2];
        // The screen position from the second call overwrites the window position, so loc ends up
        // in screen coordinates.
        view.getLocationInWindow(loc);
        view.getLocationOnScreen(loc);
        // A source at or above the top edge of the screen (y of 0 or less) is not flown.
        if (loc[1] <= 0) {
            return;
        }
        View animViewTem = layoutAnimView(animLayerGroup, view, animView, loc);

        // The target position is read in window coordinates.
        int[] endLoc = new int[2];
        targetView.getLocationInWindow(endLoc);
        int animViewLeftMargin = ((ViewGroup.MarginLayoutParams) animViewTem.getLayoutParams()).leftMargin;
        int animViewTopMargin = ((ViewGroup.MarginLayoutParams) animViewTem.getLayoutParams()).topMargin;
        Logger2.d("MachineContrastAnimHelper", "animViewLeftMargin = " + animViewLeftMargin + " ,animViewTopMargin = " + animViewTopMargin);
        // endX and endY are offsets from the copy's laid-out spot that put its centre on the
        // target's centre. A target at x 900 with width 100, a leftMargin of 220 and a 60 px copy
        // give 900 + 50 - 220 - 30 = 700.
        int endX = endLoc[0] + targetView.getWidth() / 2 - animViewLeftMargin - animWidth / 2;
        int endY = endLoc[1] + targetView.getHeight() / 2 - animViewTopMargin - animHeight / 2;

//动画时长
        Logger2.d("MachineContrastAnimHelper", "mAnimDuration = " + animDuration);
        Logger2.d("MachineContrastAnimHelper", "destX = " + endLoc[0] + " destY = " + endLoc[1]);
        Logger2.d("MachineContrastAnimHelper", "srcX = " + loc[0] + " srcY = " + loc[1]);
        Logger2.d("MachineContrastAnimHelper", "endX = " + endX + " endY = " + endY);
        //平移动画，x轴方向
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        // Linear horizontal motion combined with the accelerating vertical motion below makes the
        // copy drop along a curve instead of a straight line.
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);//动画重复执行的次数
        translateAnimationX.setFillAfter(true);
        //平移动画，y轴方向
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);//动画重复执行的次数
        translateAnimationY.setFillAfter(true);
        // Fades the copy to half opacity over the flight.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.5f);
        alphaAnimation.setRepeatCount(0);
        //组合动画效果
        final AnimationSet animationSet = new AnimationSet(false);
        animationSet.setFillAfter(false);
        animationSet.addAnimation(alphaAnimation);//透明度动画
        animationSet.addAnimation(translateAnimationY);//y轴平移
        animationSet.addAnimation(translateAnimationX);//x轴平移
        animationSet.setDuration(animDuration);//执行时长

        // Recorded just before the animation starts, so reset() can find the view.
        animViews.add(animView);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 20026,
                        new Class[]{Animation.class}, void.class).isSupported) {
                    return;
                }
                Logger2.d("MachineContrastAnimHelper", "onAnimationStart");
                // The copy becomes visible only once the animation actually starts.
                animView.setVisibility(View.VISIBLE);
                idle = false;
                if (listener != null && !cancelled) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 20028,
                        new Class[]{Animation.class}, void.class).isSupported) {
                    return;
                }
                Logger2.d("MachineContrastAnimHelper", "onAnimationEnd");
                animView.setVisibility(View.GONE);
                // Only playFlyAnimation supplies a text view, and then targetStr is passed with it
                // to PictureUtil.setContrastCount.
                if (textView != null) {
                    PictureUtil.setContrastCount(textView, targetStr);
                }
                // idle is set before the caller hears of the end, so the caller already sees the
                // helper as idle.
                idle = true;
                if (listener != null && !cancelled) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 20027,
                        new Class[]{Animation.class}, void.class).isSupported) {
                    return;
                }
                // Repeats are forwarded even after reset, unlike start and end.
                if (listener != null) {
                    listener.onAnimationRepeat(animation);
                }
            }
        });

        animView.startAnimation(animationSet);
    }

    /**
     * Flies the drawable from startView to targetView (the detail page's banner to its contrast
     * icon); landView, when given, is shown once the image lands.
     */
    public void startAnim(Activity activity, View startView, View targetView, View landView, Drawable drawable,
                          final Animation.AnimationListener listener) {
        // A missing activity, start view or target view ends the call silently, with no callbacks.
        if (activity == null || startView == null || targetView == null) {
            return;
        }
        // A null text view and string leave any label alone; the wrapper shows landView before
        // passing the end on.
        flyFrom(activity, startView, targetView, null, drawable, null, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        if (listener != null) {
                            listener.onAnimationStart(animation);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // This wrapper runs only when the flight was not cancelled, so after
                        // reset() landView stays as it was.
                        if (landView != null) {
                            landView.setVisibility(View.VISIBLE);
                        }
                        if (listener != null) {
                            listener.onAnimationEnd(animation);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        if (listener != null) {
                            listener.onAnimationRepeat(animation);
                        }
                    }
                });
    }
}
