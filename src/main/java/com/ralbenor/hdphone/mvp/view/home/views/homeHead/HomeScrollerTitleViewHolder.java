/*
 * Drives a home-page title bar whose search box slides and rises as the page scrolls, with the ad
 * switcher above it fading out as the box moves up. createView builds a HomeScrollTitleView, and
 * bindView must run next: it looks up the child views, folds the status bar height into the layout
 * and wires each click to headPartOperation. The controller then pushes scroll offsets, themes,
 * keywords, message counts and ad lists through the two contract interfaces. Every method first
 * offers its call to PatchProxy and returns early when a redirect reports it as supported.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeHead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.HomeTitleTheme;
import com.ralbenor.hdphone.mvp.entity.home.HomeBaseTheme;
import com.ralbenor.hdphone.mvp.entity.home.HomeHeadTopAdvertBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchKeywordBean;
import com.ralbenor.hdphone.mvp.model.home.IHomeControllerContract;
import com.ralbenor.hdphone.mvp.view.home.views.HomeHeadAdSwitcherView;
import com.ralbenor.hdphone.mvp.view.home.views.HomeSearchKeyWordView;
import com.ralbenor.hdphone.mvp.view.home.views.HomeStyleUtil;
import com.ralbenor.hdphone.mvp.view.home.views.HomeTitleLabelView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BitmapTools;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

/**
 * Scroll state lives in the margin fields that applyStatusBarPadding computes; onTitleMoveChanged
 * reads them on every scroll, so they are zero until bindView has run.
 */
public class HomeScrollerTitleViewHolder extends HomeTitleBaseHolder implements IHomeControllerContract.OnTitleMoveChangeView, IHomeControllerContract.OnTitleDataAdView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passes null to the base holder; the view comes later from createView.
     */
    protected HomeScrollerTitleViewHolder() {
        super(null);
    }

    /**
     * Status bar height in pixels, read once in applyStatusBarPadding and added to every top value
     * below.
     */
    private int statusBarHeight;
    /**
     * 初始位置，搜索框right
     */
    private int searchRightMarginStart;
    /**
     * 初始位置，搜索框top
     */
    private int searchTopMarginStart;
    /**
     * 滑动距离阈值，超过后搜索框开始上移
     */
    private int messageBackgroundView;
    /**
     * 最后位置 搜索框距右margin
     */
    private int searchRightMarginEnd;
    /**
     * 最后位置 搜索框距top
     */
    private int searchTopMarginEnd;

    /**
     * Child views found in bindView; they are null before that, which is why several callbacks
     * check them first.
     */
    private View titleBarView;
    private RelativeLayout searchLayout;
    private ImageView serviceIcon;
    private ImageView cartIcon;
    private HomeTitleLabelView labelView;
    private HomeSearchKeyWordView keywordFlipper;
    private View messageRemindView;
    private HomeHeadAdSwitcherView adSwitcher;

    @Override
    public View createView(Context context) {
        // A supported redirect supplies the view itself, and that view must still contain the ids
        // bindView looks up.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12760, new Class[]{Context.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // The ids used in bindView come from the layout this view inflates.
        return new HomeScrollTitleView(context);
    }

    /**
     * Expects the view from createView to be in place, since findView searches it; the lookups
     * must come before applyStatusBarPadding, which resizes titleBarView and searchLayout.
     */
    @Override
    public void bindView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 12763, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        searchLayout = (RelativeLayout) findView(R.id.rl_search);
        serviceIcon = (ImageView) findView(R.id.ivService);
        messageRemindView = findView(R.id.ivMessageRemind);
        cartIcon = (ImageView) findView(R.id.iv_shopping_cart);
        labelView = (HomeTitleLabelView) findView(R.id.rv_label);
        keywordFlipper = (HomeSearchKeyWordView) findView(R.id.home_filpper);
        titleBarView = findView(R.id.tvTitleBar);
        adSwitcher = (HomeHeadAdSwitcherView) findView(R.id.zlViewSwitch);

        // Called once here, so the status bar height is added to the bar height and search margin
        // only once per bind; a second bindView call would add it again.
        applyStatusBarPadding();

        // A tap on the search box opens the keyword screen with no keyword, 0 and no list, unlike
        // a tap on the flipper itself.
        ViewBindUtil.setNoFastClickListener(searchLayout, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // Enter and exit are paired on both paths, including the early return for a
                // redirect.
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12778, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // headPartOperation comes from the base holder and may be unset, so each click
                // handler checks it.
                if (null != headPartOperation) {
                    headPartOperation.showSearchKeyword(null, 0, null);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The service icon triggers headPartOperation.onRefresh.
        ViewBindUtil.setNoFastClickListener(serviceIcon, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12779, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (null != headPartOperation) {
                    headPartOperation.onRefresh();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The cart icon triggers headPartOperation.onSearchClick.
        ViewBindUtil.setNoFastClickListener(cartIcon, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12780, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (null != headPartOperation) {
                    headPartOperation.onSearchClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Uses a plain click listener, without the no-fast-click wrapper used on the other three
        // views.
        keywordFlipper.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12781, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (null != headPartOperation) {
                    // Passes the keyword on screen, the flipper's shuffling count and its full
                    // list, so the next screen can start from what the user saw.
                    headPartOperation.showSearchKeyword(keywordFlipper.getCurData(),
                            HomeScrollerTitleViewHolder.this.keywordFlipper.getShufflingNumbers(),
                            HomeScrollerTitleViewHolder.this.keywordFlipper.getDatas()
                    );
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Ad taps carry the tapped bean straight to showTopAdvert, with no click tracking.
        adSwitcher.setOnHeadAdClickListener(new HomeHeadAdSwitcherView.OnHeadAdClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAdClick(HomeHeadTopAdvertBean data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12782, new Class[]{HomeHeadTopAdvertBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null != headPartOperation) {
                    headPartOperation.showTopAdvert(data);
                }
            }
        });
    }

    /**
     * Computes every margin the scroll animation uses and pushes the bar content below the status
     * bar. For example, with a 24px status bar at one pixel per dp, the top margin runs from 74 to
     * 24 and the right margin from 8 to 98.
     */
    private void applyStatusBarPadding() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12762, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses the context held by the base holder; this needs to happen before the dp conversions
        // because both top values depend on it.
        statusBarHeight = HomeStyleUtil.getStatusBarHeight(context);
        // Open, the box sits 50dp below the status bar with an 8dp right margin; folded, it sits at
        // the status bar with a 98dp right margin. It starts to rise once the right margin has
        // travelled the 90dp between the two.
        searchTopMarginStart = statusBarHeight + Dimen2Utils.dpToPx(context, 50f);
        searchTopMarginEnd = statusBarHeight;
        searchRightMarginStart = Dimen2Utils.dpToPx(context, 8f);
        searchRightMarginEnd = Dimen2Utils.dpToPx(context, 98f);
        // Right-margin travel before the box starts rising: 98dp minus 8dp, i.e. 90px at one pixel
        // per dp.
        messageBackgroundView = searchRightMarginEnd - searchRightMarginStart;
        ViewGroup.LayoutParams barLayoutParams = titleBarView.getLayoutParams();
        // Grows the bar by the status bar height and pads its top by the same amount, so the
        // content keeps its height but sits below the status bar.
        barLayoutParams.height = barLayoutParams.height + statusBarHeight;
        titleBarView.setPadding(0, statusBarHeight, 0, 0);

        // Only margin-aware params get the shift; with any other type the box keeps its inflated
        // top until the first onTitleMoveChanged sets it.
        if (searchLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams searchLayoutParams = (ViewGroup.MarginLayoutParams) searchLayout.getLayoutParams();
            searchLayoutParams.topMargin = searchLayoutParams.topMargin + statusBarHeight;
        }
    }

    @Override
    public void onMessageAction(int messageNum) {
        if (PatchProxy.proxy(new Object[]{messageNum}, this, changeQuickRedirect, false, 12761, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (null != messageRemindView) {
            if (messageNum > 0) {
                messageRemindView.setVisibility(View.VISIBLE);
            } else {
                messageRemindView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSuckTopChanged(boolean isSuckTop) {
        // The boolean is boxed as a byte, 1 or 0, for the proxy argument array.
        if (PatchProxy.proxy(new Object[]{isSuckTop ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 12766, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Pinned to the top: both icons get the same fixed tint, the dot a red shape and the bar a
        // fixed solid color.
        if (isSuckTop) {
            ImageUtils.tintImage(cartIcon, Color.parseColor("#666666"));
            ImageUtils.tintImage(serviceIcon, Color.parseColor("#666666"));
            setMessageBackground(context.getResources().getDrawable(R.drawable.msg_red_shape));
            titleBarView.setBackgroundColor(Color.parseColor("#EFF1F4"));
        } else {
            // Leaving the top only swaps the dot to the white shape; icon tint and bar background
            // stay as they were until a theme is applied again.
            setMessageBackground(context.getResources().getDrawable(R.drawable.msg_white_shape));
        }
    }

    /**
     * Dereferences messageRemindView without a null check, so it depends on bindView having run.
     */
    public void setMessageBackground(Drawable bg) {
        if (PatchProxy.proxy(new Object[]{bg}, this, changeQuickRedirect, false, 12767, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        this.messageRemindView.setBackground(bg);
    }

    /**
     * Background first, then icons; since applyBackground takes a HomeBaseTheme, HomeTitleTheme is
     * a subtype of it.
     */
    @Override
    public void setBrowseModeTheme(HomeTitleTheme theme) {
        if (PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 12765, new Class[]{HomeTitleTheme.class}, Void.TYPE).isSupported) {
            return;
        }
        applyBackground(theme);
        applyIconColor(theme);
    }

    private void applyIconColor(HomeTitleTheme theme) {
        if (PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 12768, new Class[]{HomeTitleTheme.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null theme or an empty icon color tints both icons white; otherwise the one theme
        // color is parsed and applied to both.
        if (theme == null || TextUtils.isEmpty(theme.getIconColor())) {
            ImageUtils.tintImage(cartIcon, Color.WHITE);
            ImageUtils.tintImage(serviceIcon, Color.WHITE);
        } else {
            ImageUtils.tintImage(serviceIcon, ColorTools.parseColor(theme.getIconColor()));
            ImageUtils.tintImage(cartIcon, ColorTools.parseColor(theme.getIconColor()));
        }
    }

    /**
     * Picks one of three backgrounds: an image from the theme URL, the theme's solid color when
     * there is no URL, or the default color from HomeStyleUtil when the theme is null.
     */
    private void applyBackground(HomeBaseTheme homeTitleTheme) {
        if (PatchProxy.proxy(new Object[]{homeTitleTheme}, this, changeQuickRedirect, false, 12769, new Class[]{HomeBaseTheme.class}, Void.TYPE).isSupported) {
            return;
        }
        if (homeTitleTheme != null) {
            if (!TextUtils.isEmpty(homeTitleTheme.getBgUrl())) {
                // The target is bound to titleBarView, so view in the callbacks below is the title
                // bar.
                CustomViewTarget viewDrawableCustomViewTarget = new CustomViewTarget(titleBarView) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    // Left empty, so a cleared load keeps whatever background is already set.
                    @Override
                    public void onResourceCleared(@Nullable Drawable placeholder) {

                    }

                    private void setBitmapBackground(Drawable resource, HomeBaseTheme homeBaseTheme) {
                        if (PatchProxy.proxy(new Object[]{resource, homeBaseTheme}, this, changeQuickRedirect, false, 12786, new Class[]{Drawable.class, HomeBaseTheme.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only bitmap drawables are scaled to fit; any other drawable type falls
                        // back to the theme's solid color.
                        if (resource instanceof BitmapDrawable) {
                            BitmapDrawable bd = (BitmapDrawable) resource;
                            // Scales to the bar's current width and height, read when this posted
                            // runnable runs.
                            Bitmap bitmap = BitmapTools.scaleBitmap(bd.getBitmap(), view.getWidth(), view.getHeight(), false);
                            // A failed scale, or a missing context, falls back to the theme color
                            // instead of the image.
                            if (bitmap == null || context == null) {
                                view.setBackgroundColor(getColor(homeBaseTheme.getBgColor()));
                                return;
                            }
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                            view.setBackground(bitmapDrawable);
                        } else {
                            view.setBackgroundColor(getColor(homeBaseTheme.getBgColor()));
                        }
                    }

                    public void postBitmapBackground(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 12784, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Posting moves the scaling onto the view's message queue instead of
                        // running it inside the loader callback, after the bar's current layout
                        // work is queued.
                        view.post(() -> setBitmapBackground(resource, homeTitleTheme));
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 12783, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A failed load shows the theme's solid color in place of the image.
                        view.setBackgroundColor(getColor(homeTitleTheme.getBgColor()));
                    }

                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 12785, new Class[]{Object.class, Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The cast assumes the loader delivers a Drawable, matching the
                        // downDrawableFromCache call below.
                        postBitmapBackground((Drawable) resource, transition);
                    }
                };
                // Loads through the shared loader's cache path into the target above.
                ImageLoaderV4.getInstance().downDrawableFromCache(context, homeTitleTheme.getBgUrl(), viewDrawableCustomViewTarget);
            } else {
                // No URL: the theme's background color is resolved through the inherited getColor.
                titleBarView.setBackgroundColor(getColor(homeTitleTheme.getBgColor()));
            }
        } else {
            // No theme at all: the default color string from HomeStyleUtil is parsed.
            titleBarView.setBackgroundColor(ColorTools.parseColor(HomeStyleUtil.getBackgroundColor()));
        }
    }

    /**
     * Starts the keyword flipper's rotation; the show/hide pair below stops it.
     */
    @Override
    public void hideKeySearchView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12772, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        keywordFlipper.start();
    }

    /**
     * Stops the flipper's rotation.
     */
    @Override
    public void showKeySearchView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12773, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        keywordFlipper.stop();
    }

    /**
     * Returns whatever keyword the flipper is showing, which may be null.
     */
    @Override
    @Nullable
    public HomeSearchKeywordBean.DataBean.KeywordBean getCurrentKeyword() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12770, new Class[0], HomeSearchKeywordBean.DataBean.KeywordBean.class);
        if (proxyResult.isSupported) {
            return (HomeSearchKeywordBean.DataBean.KeywordBean) proxyResult.result;
        }
        return keywordFlipper.getCurData();
    }

    @Override
    public void setKeySearchData(@NonNull HomeSearchKeywordBean.DataBean keywordBean) {
        if (PatchProxy.proxy(new Object[]{keywordBean}, this, changeQuickRedirect, false, 12771, new Class[]{HomeSearchKeywordBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Flush time is in seconds, with 3.0 passed as the default, and is turned into
        // milliseconds: "2.5" becomes 2500 ms and the default gives 3000; the cast drops
        // fractional milliseconds.
        long time = (long) (StringUtils.toFloatOrDefault(keywordBean.getFlush_time(), 3.0F) * 1000.0F);
        keywordFlipper.setData(keywordBean.getKeywords(), time);
    }

    /**
     * Maps scroll distance to search-box position and ad alpha. With a 24px status bar at one
     * pixel per dp (top 74 to 24, right 8 to 98, threshold 90): offset 30 doubles to 60, so top
     * stays 74, right is 68, alpha 1; offset 60 gives 120, top 74-30=44, right 98, alpha 0.4;
     * offset 80 gives 160, top clamps at 24, alpha 0.
     */
    @Override
    public void onTitleMoveChanged(int moveOffset, int pullOffset) {
        if (PatchProxy.proxy(new Object[]{moveOffset, pullOffset}, this, changeQuickRedirect, false, 12775, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 更改搜索框的margin
        moveOffset = moveOffset << 1;
        // Skips the whole update, alpha included, when the box is unbound or its params carry no
        // margins.
        if (searchLayout != null && searchLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) searchLayout.getLayoutParams();
            // Up to the threshold the box only slides left; at exactly the threshold its right
            // margin reaches the end value, so the two branches meet without a jump.
            if (moveOffset <= messageBackgroundView) {
                marginLayoutParams.topMargin = searchTopMarginStart;
                marginLayoutParams.rightMargin = searchRightMarginStart + moveOffset;
            } else {
                // Past the threshold the extra distance is taken off the top margin, clamped so it
                // never goes above the status bar.
                marginLayoutParams.topMargin = (searchTopMarginStart - (moveOffset - messageBackgroundView)) < searchTopMarginEnd ? searchTopMarginEnd :
                        searchTopMarginStart - (moveOffset - messageBackgroundView);
                marginLayoutParams.rightMargin = searchRightMarginEnd;
            }
            searchLayout.requestLayout();
            // Fraction of the vertical travel left: 1 while the box is at its starting top, 0 once
            // it reaches the status bar; since the top margin stays within those two values, the
            // result stays between 0 and 1.
            float change = (marginLayoutParams.topMargin - searchTopMarginEnd) * 1.f / (searchTopMarginStart - searchTopMarginEnd);
            setHeadAlpha(change);
        }
    }

    /**
     * Used as the ad switcher's alpha, so the ads fade out as the box rises.
     */
    private void setHeadAlpha(float percent) {
        if (PatchProxy.proxy(new Object[]{percent}, this, changeQuickRedirect, false, 12776, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(tag, "percent=> " + percent);
        if (adSwitcher != null) {
            // Skipped when the switcher was not found.
            adSwitcher.setAlpha(percent);
        }
    }

    /**
     * Shifts the whole holder view, not just the search box, by the pull distance in pixels.
     */
    @Override
    public void setTitleMoveOffset(int pullOffset) {
        if (PatchProxy.proxy(new Object[]{pullOffset}, this, changeQuickRedirect, false, 12774, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        getView().setTranslationY(pullOffset);
    }

    /**
     * Forwards the list to the ad switcher unchanged; null or empty lists are left for the
     * switcher to handle.
     */
    @Override
    public void setTopAdvertData(List<HomeHeadTopAdvertBean> headTopAdvert) {
        if (PatchProxy.proxy(new Object[]{headTopAdvert}, this, changeQuickRedirect, false, 12777, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (adSwitcher != null) {
            adSwitcher.setData(headTopAdvert);
        }
    }

}
