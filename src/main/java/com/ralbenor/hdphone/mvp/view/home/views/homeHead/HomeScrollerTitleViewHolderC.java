/*
 * Builds the home page's scrolling title bar, binds its search box, service and cart icons,
 * message dot, keyword flipper and ad switcher, and forwards their taps to headPartOperation when
 * it is set. bindView must run before the other methods, because it fills every view field and,
 * through adjustForStatusBar, the pixel margins that onTitleMoveChanged reads. As the page
 * scrolls, the search box first widens its right margin and then rises toward the status bar, and
 * the ad switcher fades in step with the rise. setBrowseModeTheme paints the bar from a theme
 * image or colour and tints the icons.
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
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.HomeTitleTheme;
import com.ralbenor.hdphone.mvp.entity.home.HomeBaseTheme;
import com.ralbenor.hdphone.mvp.entity.home.HomeHeadTopAdvertBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchKeywordBean;
import com.ralbenor.hdphone.mvp.model.home.IHomeControllerContract;
import com.ralbenor.hdphone.mvp.view.home.views.HomeHeadAdSwitcherViewC;
import com.ralbenor.hdphone.mvp.view.home.views.HomeSearchKeyWordView;
import com.ralbenor.hdphone.mvp.view.home.views.HomeStyleUtil;
import com.ralbenor.hdphone.mvp.view.home.views.HomeTitleLabelView;
import com.ralbenor.hdphone.mvp.view.idle.product.services.ProductTrackIdleServices;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BitmapTools;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.zhihu.matisse.internal.utils.DpUtils;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.List;

public class HomeScrollerTitleViewHolderC extends HomeTitleBaseHolder implements IHomeControllerContract.OnTitleMoveChangeView, IHomeControllerContract.OnTitleDataAdView {

    private RelativeLayout searchLayout;
    private int statusBarHeight;
    private View titleBarView;
    private HomeHeadAdSwitcherViewC adSwitcher;

    private ImageView ivService, ivIcon;
    private View mMessageRemindView;
    private ImageView shoppingCartIcon;
    /**
     * Like the margin fields below it, this is a pixel value. adjustForStatusBar computes it once
     * and onTitleMoveChanged reads it; it stays zero until bindView has run.
     */
    private int scrollThreshold;
    private int maxTopMargin;
    private int minTopMargin;
    private int baseRightMargin;
    private int collapsedRightMargin;
    private HomeTitleLabelView rvLabel;
    private HomeSearchKeyWordView keywordFlipper;
    private View clContainer;

    @Override
    public View createView(Context context) {
        return new HomeScrollTitleViewC(context);
    }

    @Override
    public void bindView(View view) {
        // Every listener below checks headPartOperation for null, so a tap before an operation is
        // attached does nothing.
        searchLayout = findView(R.id.rl_search);
        ivService = findView(R.id.ivService);
        mMessageRemindView = findView(R.id.ivMessageRemind);
        shoppingCartIcon = findView(R.id.iv_shopping_cart);
        rvLabel = findView(R.id.rv_label);
        keywordFlipper = findView(R.id.home_filpper);
        titleBarView = findView(R.id.tvTitleBar);
        adSwitcher = findView(R.id.zlViewSwitch);
        ivIcon = findView(R.id.iv_header);
        clContainer = findView(R.id.cl_container);
        adjustForStatusBar();
        ViewBindUtil.setNoFastClickListener(searchLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headPartOperation != null) {
                    headPartOperation.showSearchKeyword(null, 0, null);
                }
            }
        });
        ViewBindUtil.setNoFastClickListener(ivService, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headPartOperation != null) {
                    headPartOperation.onRefresh();
                }
            }
        });
        ViewBindUtil.setNoFastClickListener(shoppingCartIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headPartOperation != null) {
                    headPartOperation.onSearchClick();
                }
            }
        });
        // The keyword tap passes the flipper's current keyword, its shuffle count and its full
        // list, while the search-box tap above passes null, 0 and null.
        keywordFlipper.setOnClickListener(v -> {
            if (headPartOperation != null) {
                headPartOperation.showSearchKeyword(keywordFlipper.getCurData(), keywordFlipper.getShufflingNumbers(), keywordFlipper.getDatas());
            }
        });
        adSwitcher.setOnHeadAdClickListener(bean -> {
            onHeadAdClicked(bean);
        });
        // The sensor event fires on every bind, but the area exposure below is only queued as an
        // idle task rather than sent during binding.
        SensorDataTracker.getInstance().newSensorData("area_show").withPageId(10001).withString("operation_area", "10001.30").track();
        ProductTrackIdleServices.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                ZPMTracker.INSTANCE.trackAreaExposure("S4976", new AreaExposureCommonParams().setSectionId("130"));
            }
        });
    }

    @Override
    public void onMessageAction(int unReadCount) {
        // Any positive unread count shows the dot; zero or a negative count hides it with GONE.
        if (mMessageRemindView != null) {
            if (unReadCount > 0)
                mMessageRemindView.setVisibility(View.VISIBLE);
            else
                mMessageRemindView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuckTopChanged(boolean suckTop) {
        // Only the sticky branch tints the icons grey and recolours the bar, and the other branch
        // leaves both unchanged. They are set again only by onSuckTopChanged(true) or
        // setBrowseModeTheme.
        if (suckTop) {
            ImageUtils.tintImage(shoppingCartIcon, Color.parseColor("#666666"));
            ImageUtils.tintImage(ivService, Color.parseColor("#666666"));
            setMessageRemindBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.msg_red_shape, null));
            titleBarView.setBackgroundColor(Color.parseColor("#EFF1F4"));
            searchLayout.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_bg_search_sticky_top, null));
        } else {
            setMessageRemindBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.msg_white_shape, null));
            searchLayout.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_bg_search_normal, null));
        }
    }

    public void setMessageRemindBackground(Drawable d) {
        mMessageRemindView.setBackground(d);
    }

    @Override
    public void hideKeySearchView() {
        // hideKeySearchView starts the flipper and showKeySearchView stops it.
        keywordFlipper.start();
    }

    @Override
    public void setTitleMoveOffset(int offset) {
        // Only the root view moves, by translation, so layout and margins are untouched. Passing 0
        // puts it back in place.
        getView().setTranslationY(offset);
    }

    @Override
    public void showKeySearchView() {
        keywordFlipper.stop();
    }

    @Override
    @Nullable
    public HomeSearchKeywordBean.DataBean.KeywordBean getCurrentKeyword() {
        return keywordFlipper.getCurData();
    }

    @Override
    public void setKeySearchData(@NonNull HomeSearchKeywordBean.DataBean dataBean) {
        // flush_time is read as seconds and turned into milliseconds, with 3.0 given as the
        // fallback value. For example, "2.5" gives 2500 ms.
        long flushTime = (long) (StringUtils.parseFloat(dataBean.getFlush_time(), 3.0f) * 1000.0f);
        keywordFlipper.setData(dataBean.getKeywords(), flushTime);
    }

    /**
     * 令搜索框跟随页面的移动而出现移动效果
     */
    @Override
    public void onTitleMoveChanged(int scrollY, int range) {
        // The raw scroll is multiplied by four. As an example, take a density of 1 and a 24px
        // status bar, so max=74, min=24, base=8, collapsed=98 and threshold=90. scrollY 10 becomes
        // 40, giving top 74, right 48 and alpha 1. scrollY 30 becomes 120, giving top 44, right 98
        // and alpha (44-24)/50=0.4. scrollY 40 becomes 160, whose top of 4 is clamped to 24,
        // giving alpha 0.
        scrollY = scrollY << 2;
        if (searchLayout != null && searchLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) searchLayout.getLayoutParams();
            if (scrollY <= scrollThreshold) {
                margin.topMargin = maxTopMargin;
                // At the threshold this reaches base+threshold, which equals collapsedRightMargin,
                // so the right margin does not jump when the else branch takes over.
                margin.rightMargin = baseRightMargin + scrollY;
            } else {
                int topMargin = maxTopMargin - (scrollY - scrollThreshold);
                margin.topMargin = topMargin < minTopMargin ? minTopMargin : topMargin;
                margin.rightMargin = collapsedRightMargin;
            }
            // The params object is changed in place, so requestLayout is what makes the new
            // margins take effect.
            searchLayout.requestLayout();
            // Because topMargin is clamped to [min, max], percent stays in [0, 1]. It is 1 while
            // the box is fully open and 0 once the box reaches the status bar.
            float percent = (margin.topMargin - minTopMargin) * 1.0f / (maxTopMargin - minTopMargin);
            setAdSwitcherAlpha(percent);
        }
    }

    @Override
    public void setTopAdvertData(List<HomeHeadTopAdvertBean> datas) {
        if (adSwitcher != null) {
            adSwitcher.setData(datas);
        }
    }

    @Override
    public void setBrowseModeTheme(HomeTitleTheme titleTheme) {
        updateBackground(titleTheme);
        updateIconColors(titleTheme);
    }

    /**
     * There are three cases. A theme with an image URL loads it through Glide, and a failed load
     * falls back to the theme colour. A theme without a URL uses its colour, with #FF3333 passed
     * as the fallback. A null theme uses HomeStyleUtil's default background colour.
     */
    private void updateBackground(HomeBaseTheme homeTheme) {
        if (homeTheme != null) {
            String bgUrl = homeTheme.getBgUrl();
            if (!TextUtils.isEmpty(bgUrl)) {
                CustomViewTarget<View, Drawable> target = new CustomViewTarget<View, Drawable>(titleBarView) {

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Logger2.log(tag, "resource ");
                        // The bitmap work is posted to the view's queue instead of being done
                        // inline, so applyBitmapBackground reads titleBarView's width and height
                        // when that task runs.
                        view.post(() -> applyBitmapBackground(resource, homeTheme));
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        view.setBackgroundColor(getColor(homeTheme.getBgColor()));
                    }
                };
                ImageLoaderV4.getInstance().downDrawableFromCache(context, bgUrl, target);
            } else {
                titleBarView.setBackgroundColor(ColorTools.parseColorOrFallback(homeTheme.getBgColor(), "#FF3333"));
            }
        } else {
            titleBarView.setBackgroundColor(ColorTools.parseColor(HomeStyleUtil.getBackgroundColor()));
        }
    }

    private void applyBitmapBackground(Drawable resource, HomeBaseTheme homeTheme) {
        if (resource instanceof BitmapDrawable) {
            Bitmap inBitmap = ((BitmapDrawable) resource).getBitmap();
            // The bitmap is scaled to the bar's current size, so the background matches the bar's
            // bounds, which include the status-bar height added in adjustForStatusBar.
            Bitmap bitmap = BitmapTools.scaleBitmap(inBitmap, titleBarView.getWidth(), titleBarView.getHeight(), false);
            // If scaling yields null or there is no context, the theme colour is used instead of
            // an image.
            if (bitmap == null || context == null) {
                titleBarView.setBackgroundColor(getColor(homeTheme.getBgColor()));
                return;
            }
            BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
            titleBarView.setBackground(bitmapDrawable);
        } else {
            titleBarView.setBackgroundColor(getColor(homeTheme.getBgColor()));
        }
    }

    private void updateIconColors(HomeTitleTheme titleTheme) {
        // One icon colour from the theme tints both icons. With no theme, or an empty colour, both
        // are tinted white.
        if (titleTheme != null && !TextUtils.isEmpty(titleTheme.getIconColor())) {
            ImageUtils.tintImage(ivService, ColorTools.parseColor(titleTheme.getIconColor()));
            ImageUtils.tintImage(shoppingCartIcon, ColorTools.parseColor(titleTheme.getIconColor()));
        } else {
            ImageUtils.tintImage(shoppingCartIcon, Color.WHITE);
            ImageUtils.tintImage(ivService, Color.WHITE);
        }
    }

    /**
     * 设置titleBar广告栏Switch的透明度
     *
     * @param percent 相对maxTopMargin的百分比，范围将在[0,1]之间
     */
    private void setAdSwitcherAlpha(float percent) {
        // Alpha is taken as given, so callers keep it within [0, 1]. onTitleMoveChanged does this
        // through its margin clamp.
        Logger2.log(tag, "percent=> " + percent);
        if (adSwitcher != null) {
            adSwitcher.setAlpha(percent);
        }
    }

    private void adjustForStatusBar() {
        // The bar height and the search-box top margin are increased rather than set, so this runs
        // once per bound view. A second call would add the status-bar height again.
        statusBarHeight = HomeStyleUtil.getStatusBarHeight(context);
        // Open, the box sits 50dp below the status bar with an 8dp right margin; folded, it sits at
        // the status bar with a 98dp right margin. It starts to rise once the right margin has
        // travelled the 90dp between the two.
        maxTopMargin = statusBarHeight + DpUtils.dp2px(context, 50f);
        minTopMargin = statusBarHeight;
        baseRightMargin = DpUtils.dp2px(context, 8f);
        collapsedRightMargin = DpUtils.dp2px(context, 98f);
        scrollThreshold = collapsedRightMargin - baseRightMargin;
        // The bar grows by the status-bar height, and its top padding of the same amount keeps the
        // content below the status bar, with a 15dp left inset.
        titleBarView.getLayoutParams().height += statusBarHeight;
        titleBarView.setPadding(DpUtils.dp2px(context, 15f), statusBarHeight, 0, 0);
        if (searchLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) searchLayout.getLayoutParams()).topMargin += statusBarHeight;
        }
    }

    private void onHeadAdClicked(HomeHeadTopAdvertBean headAdBean) {
        if (headPartOperation != null) {
            headPartOperation.showTopAdvert(headAdBean);
        }
    }

    /**
     * The base class receives null here. Views are created later through createView and bound in
     * bindView.
     */
    protected HomeScrollerTitleViewHolderC() {
        super(null);
    }

}
