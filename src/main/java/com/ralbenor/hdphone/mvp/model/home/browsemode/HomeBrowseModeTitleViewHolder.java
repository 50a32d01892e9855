/*
 * Builds the browse-mode home header: a title bar holding a search box, two tinted icons, a
 * message badge and an ad switcher. bindView finds the views, then initLayoutSizes grows the bar
 * by the status bar height and works out margin bounds, then the click listeners forward taps to
 * headPartOperation when it is set. As the page scrolls, onTitleMoveChanged first widens the
 * search box's right margin, then lifts its top margin and fades the ad switcher. Reaching the top
 * switches to a grey sticky look through onSuckTopChanged, and leaving it reapplies the stored
 * theme through setBrowseModeTheme.
 */
package com.ralbenor.hdphone.mvp.model.home.browsemode;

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
import com.ralbenor.hdphone.mvp.view.home.views.HomeStyleUtil;
import com.ralbenor.hdphone.mvp.view.home.views.homeHead.HomeTitleBaseHolder;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BitmapTools;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.zhihu.matisse.internal.utils.DpUtils;

import java.util.List;

/**
 * 浏览模式的头部搜索
 */
public class HomeBrowseModeTitleViewHolder extends HomeTitleBaseHolder implements IHomeControllerContract.OnTitleMoveChangeView, IHomeControllerContract.OnBrowseModeTitleView {
    private RelativeLayout searchLayout;
    private ImageView serviceIcon;
    private View messageRemindView;
    private ImageView cartIcon;
    private int   endRightMargin;
    private int   startRightMargin;
    private int   endTopMargin;
    private int   minTopMargin;
    private View  titleBarView;
    private int   statusBarHeight;
    private HomeHeadAdSwitcherViewC adSwitcher;
    /**
     * Scroll distance spent on widening the right margin before the top margin starts to shrink;
     * set in initLayoutSizes.
     */
    private int                     scrollThreshold;
    /**
     * Starts non-null so that onHomeScroll(false) has a theme to reapply even before
     * setBrowseModeTheme is first called.
     */
    private HomeTitleTheme          currentTheme = new HomeTitleTheme();
    /**
     * True while the header is stuck to the top; the background download callbacks check it so
     * that a late image does not cover the sticky colour.
     */
    private boolean                 suckTop;

    public HomeBrowseModeTitleViewHolder(Context context) {
        super(context);
    }

    /**
     * Each listener does nothing when headPartOperation is null.
     */
    private void bindClickListeners() {
        ViewBindUtil.setNoFastClickListener(searchLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headPartOperation != null) {
                    headPartOperation.showSearchKeyword(null,0,null);
                }
            }
        });
        ViewBindUtil.setNoFastClickListener(serviceIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headPartOperation != null) {
                    headPartOperation.onRefresh();
                }
            }
        });

        ViewBindUtil.setNoFastClickListener(cartIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headPartOperation != null) {
                    headPartOperation.onSearchClick();
                }
            }
        });
        adSwitcher.setOnHeadAdClickListener(adBean -> {
            handleHeadAdClick(adBean);
        });

    }


    private void initLayoutSizes() {
        statusBarHeight = HomeStyleUtil.getStatusBarHeight(context);
        // Adds to the existing layout height in place, so running this twice on the same view
        // would add the status bar height twice.
        titleBarView.getLayoutParams().height += statusBarHeight;
        titleBarView.setPadding(DpUtils.dp2px(context, 15), statusBarHeight, 0, 0);
        if (searchLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) searchLayout.getLayoutParams();
            layoutParams.topMargin += statusBarHeight;
        }
        //右边 结束的位置
        endRightMargin = Dimen2Utils.dpToPx(context,98);
        //右边 开始的位置
        startRightMargin = Dimen2Utils.dpToPx(context,8);
        //上边 结束的位置
        endTopMargin = statusBarHeight + Dimen2Utils.dpToPx(context,50);

        // The top margin never goes below the status bar height, so the search box stops just
        // under the status bar.
        minTopMargin = statusBarHeight;

        // For example, at 3x density 98dp is 294px and 8dp is 24px, giving a threshold of 270px.
        scrollThreshold = endRightMargin - startRightMargin;

    }

    private void handleHeadAdClick(HomeHeadTopAdvertBean bean) {
        if (headPartOperation != null) {
            headPartOperation.showTopAdvert(bean);
        }
    }

    private void applyBackground(HomeBaseTheme baseTheme) {
        if (baseTheme != null) {
            if (!TextUtils.isEmpty(baseTheme.getBgUrl())) {
                // Glide target bound to titleBarView, so the loaded drawable is applied to the
                // title bar rather than to an ImageView.
                CustomViewTarget<View, Drawable> downloaderTarget = new CustomViewTarget<View, Drawable>(titleBarView) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Logger2.log(tag, "resource "); //方法里加上异步处理 view.post
                        // Posted to the view's queue, and suckTop is checked again at run time,
                        // because the header may have stuck to the top after the load was started.
                        view.post(() -> {
                            if (suckTop) {
                                return;
                            }
                            applyBitmapBackground(resource, baseTheme);
                        });
                    }

                    private void applyBitmapBackground(Drawable resource, HomeBaseTheme baseTheme) {
                        if (resource instanceof BitmapDrawable) {
                            // The bitmap is scaled to the bar's current size; when scaling returns
                            // null or there is no context, the theme colour is used instead.
                            Bitmap bitmap = BitmapTools.scaleBitmap(((BitmapDrawable) resource).getBitmap(), view.getWidth(), view.getHeight(), false);
                            if (bitmap == null || context == null) {
                                view.setBackgroundColor(getColor(baseTheme.getBgColor()));
                            } else {
                                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                                view.setBackground(drawable);
                            }
                        } else {
                            view.setBackgroundColor(getColor(baseTheme.getBgColor()));
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (suckTop) {
                            return;
                        }
                        view.setBackgroundColor(getColor(baseTheme.getBgColor()));
                    }

                    @Override
                    public void onResourceCleared(@Nullable Drawable placeholder) {

                    }
                };
                ImageLoaderV4.getInstance().downDrawableFromCache(context, baseTheme.getBgUrl(), downloaderTarget);
            } else {
                titleBarView.setBackgroundColor(getColor(baseTheme.getBgColor()));
            }
        } else {
            // With no theme at all, the default colour from HomeStyleUtil is used.
            titleBarView.setBackgroundColor(ColorTools.parseColor(HomeStyleUtil.getBackgroundColor()));
        }
    }

    private void applyIconColor(HomeTitleTheme data) {
        // Icons fall back to white when the theme gives no icon colour.
        if (data == null || TextUtils.isEmpty(data.getIconColor())) {
            ImageUtils.tintImage(cartIcon, Color.WHITE);
            ImageUtils.tintImage(serviceIcon, Color.WHITE);
        } else {
            ImageUtils.tintImage(serviceIcon, ColorTools.parseColor(data.getIconColor()));
            ImageUtils.tintImage(cartIcon, ColorTools.parseColor(data.getIconColor()));
        }
    }

    private void setSwitcherAlpha(float percent) {
        Logger2.log(tag, "percent=> " + percent);
        if (adSwitcher != null) {
            adSwitcher.setAlpha(percent);
        }
    }
    public void setMessageRemindBackground(Drawable drawable) {
        messageRemindView.setBackground(drawable);
    }

    @Override
    public void setTitleMoveOffset(int dy) {
        // Moves the whole header view vertically without changing its layout.
        getView().setTranslationY(dy);
    }

    @Override
    public void onTitleMoveChanged(int offset, int titleHeight) {
        // The shift by two multiplies the scroll offset by 4, so the header moves four times
        // faster than the content.
        int distance = offset<<2;
        //整体往头部移动合理的距离
        //1.先移动右边的边距 拉伸
        //2.在诸诶那个到达边界的时候 移动上面的边距  收缩
        if (searchLayout == null) return;
        if (searchLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) searchLayout.getLayoutParams();
            // Worked example at 3x density with a 72px status bar: threshold 270 and endTopMargin
            // 222. Offset 50 gives distance 200, so rightMargin is 24+200=224. Offset 100 gives
            // distance 400, so top is 222-130=92, not yet stuck. Offset 150 gives 222-330, which
            // is clamped to 72 and counts as stuck.
            if (distance <= scrollThreshold) {
                //设置topMargin 为 拉伸开始的Top 默认位置
                layoutParams.topMargin = endTopMargin;
                //拉伸的部分是从右边过来的
                layoutParams.rightMargin = startRightMargin + distance;
                Logger2.log(tag, "topEnd=> " + endTopMargin + "  rightStart " + startRightMargin + "   distance : " + distance);
                //未滑动到顶部
                onHomeScroll(false);
            } else {
                //需要往顶部移动的高度
                int need = endTopMargin - (distance - scrollThreshold);
                if (need < minTopMargin) {
                    need = minTopMargin;
                    //处于滑动到顶部的状态
                    onHomeScroll(true);
                } else {
                    //未滑动到顶部
                    onHomeScroll(false);
                }
                layoutParams.topMargin = need;
                //到达边界
                layoutParams.rightMargin = endRightMargin;
                Logger2.log(tag, "need=> " + need + "  rightEnd : " + endRightMargin);
            }
            // Needed because the layout params were changed in place, and those changes take
            // effect only after a new layout pass.
            searchLayout.requestLayout();
            // Alpha is (top − min)/(end − min): 1 at rest and 0 when stuck. For example, a top of
            // 92 gives (92−72)/150 ≈ 0.13.
            int finPercent = layoutParams.topMargin - minTopMargin;
            int maxPercent = endTopMargin - minTopMargin;
            setSwitcherAlpha((float) finPercent * 1F / maxPercent);
        }
    }

    @Override
    public void setTopAdvertData(List<HomeHeadTopAdvertBean> dataBeans) {
        if (adSwitcher != null) {
            adSwitcher.setData(dataBeans);
        }
    }

    @Override
    public void setBrowseModeTheme(HomeTitleTheme data) {
        // Stored so that onHomeScroll(false) can restore it after the sticky look has replaced the
        // bar colour and the icon tint.
        currentTheme = data;
        applyBackground(data);
        applyIconColor(data);
    }

    @Override
    public void onHomeScroll(boolean isAdsorb) {
        // onSuckTopChanged sets suckTop first, so any background callback that arrives later sees
        // the new state. The theme is then reapplied only when the header is not stuck.
        onSuckTopChanged(isAdsorb);
        if (!isAdsorb) {
            setBrowseModeTheme(currentTheme);
        }
    }

    @Override
    public View createView(Context context) {
        return new HomeBrowseModeTitleView(context);
    }

    @Override
    public void bindView(View view) {
        searchLayout = (RelativeLayout) findView(R.id.rl_search);
        serviceIcon = (ImageView) findView(R.id.ivService);
        messageRemindView = findView(R.id.ivMessageRemind);
        cartIcon = (ImageView) findView(R.id.iv_shopping_cart);
        titleBarView = findView(R.id.tvTitleBar);
        adSwitcher = (HomeHeadAdSwitcherViewC) findView(R.id.zlViewSwitch);

        // Order matters: both calls use the fields assigned above and would hit null views if run
        // earlier.
        initLayoutSizes();
        bindClickListeners();
    }

    @Override
    public void onMessageAction(int countNum) {
        if (messageRemindView != null) {
            // Only positive counts show the badge; zero and negative counts hide it.
            if (countNum > 0) {
                messageRemindView.setVisibility(View.VISIBLE);
            } else {
                messageRemindView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSuckTopChanged(boolean isSuckTop) {
        suckTop = isSuckTop;
        // The sticky branch sets the icons, badge, bar and search box. The non-sticky branch swaps
        // only the badge and search drawables and leaves the bar and icons to setBrowseModeTheme.
        if (isSuckTop) {
            ImageUtils.tintImage(cartIcon, Color.parseColor("#666666"));
            ImageUtils.tintImage(serviceIcon, Color.parseColor("#666666"));
            setMessageRemindBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.msg_red_shape, null));
            titleBarView.setBackgroundColor(Color.parseColor("#EFF1F4"));
            searchLayout.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_bg_search_sticky_top, null));
        } else {
            setMessageRemindBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.msg_white_shape, null));
            searchLayout.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_bg_search_normal, null));
        }
    }

    @Nullable
    @Override
    public HomeSearchKeywordBean.DataBean.KeywordBean getCurrentKeyword() {
        // Always returns null; this header holds no current keyword.
        return null;
    }

    @Override
    public void hideKeySearchView() {

    }

    @Override
    public void showKeySearchView() {

    }

    @Override
    public void setKeySearchData(@NonNull HomeSearchKeywordBean.DataBean data) {

    }
}
