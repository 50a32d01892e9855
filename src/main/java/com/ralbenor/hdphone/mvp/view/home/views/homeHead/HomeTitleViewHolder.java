/*
 * Drives the home page's title bar: it creates the view, looks up the search box, icons, label
 * strip and rotating keyword view in bindView, and forwards their taps to headPartOperation from
 * the base holder. Theme calls set the background and the icon tint. The background is either a
 * remote image scaled to the bar or a color. Sticky-top, alpha and message-count callbacks then
 * adjust the look in place. The view fields stay null until bindView has run, so the other calls
 * depend on it having run first.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeHead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.HomeTitleTheme;
import com.ralbenor.hdphone.mvp.entity.home.HomeBaseTheme;
import com.ralbenor.hdphone.mvp.entity.home.HomeFilterParamsWrapperPool;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchKeywordBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchLabelBean;
import com.ralbenor.hdphone.mvp.model.home.IHomeControllerContract;
import com.ralbenor.hdphone.mvp.view.home.fragment.NewHomeMainFragment;
import com.ralbenor.hdphone.mvp.view.home.views.HomeSearchKeyWordView;
import com.ralbenor.hdphone.mvp.view.home.views.HomeStyleUtil;
import com.ralbenor.hdphone.mvp.view.home.views.HomeTitleLabelView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.BitmapTools;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljtrackmodule.SensorDataTracker;

import java.util.List;

public class HomeTitleViewHolder extends HomeTitleBaseHolder implements IHomeControllerContract.OnTitleAlphaChangeView {
    /**
     * Red-dot badge. onMessageAction shows or hides it, and onSuckTopChanged swaps its drawable.
     */
    private View messageRemindView;
    private ImageView cartIcon;
    private HomeTitleLabelView labelView;
    private RelativeLayout searchLayout;
    private ImageView serviceIcon;
    /**
     * Rotating keyword view. It is visible only while the label list is empty, and a tap hands its
     * current item, shuffle count and full list to headPartOperation.
     */
    private HomeSearchKeyWordView keywordView;

    public HomeTitleViewHolder(Context context) {
        super(context);
    }

    /**
     * A theme with a non-empty icon color tints both icons with that parsed color. A null theme or
     * an empty color falls back to white.
     */
    private void updateIconColors(HomeTitleTheme theme) {
        if (theme != null && !TextUtils.isEmpty(theme.getIconColor())) {
            ImageUtils.tintImage(serviceIcon, ColorTools.parseColor(theme.getIconColor()));
            ImageUtils.tintImage(cartIcon, ColorTools.parseColor(theme.getIconColor()));
        } else {
            ImageUtils.tintImage(cartIcon, Color.WHITE);
            ImageUtils.tintImage(serviceIcon, Color.WHITE);
        }
    }

    /**
     * Shows exactly one of the label strip or the keyword rotator.
     */
    protected void setLabelData(List<HomeSearchLabelBean> labelList) {
        // The label strip always receives the list, even an empty one; only the keyword view's
        // visibility depends on whether BeanUtils.isNEmpty accepts it.
        labelView.setNewData(labelList);
        if (BeanUtils.isNEmpty(labelList)) {
            keywordView.setVisibility(View.VISIBLE);
        } else {
            keywordView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessageAction(int count) {
        // Returns silently while the badge isn't bound yet. Zero and negative counts both hide the
        // badge, so a count of 3 shows it and 0 or -1 hide it.
        if (messageRemindView == null) return;
        if (count > 0) {
            messageRemindView.setVisibility(View.VISIBLE);
        } else {
            messageRemindView.setVisibility(View.GONE);
        }
    }

    @Override
    public View createView(Context context) {
        return new HomeTitleView(context, null);
    }

    @Override
    public void bindView(View rootView) {
        // Top padding equal to the status bar height keeps the title content below the status bar
        // while the background still fills behind it.
        rootView.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);

        searchLayout = (RelativeLayout) findView(R.id.rl_search);
        serviceIcon = (ImageView) findView(R.id.ivService);
        messageRemindView = findView(R.id.ivMessageRemind);
        cartIcon = (ImageView) findView(R.id.iv_shopping_cart);
        // This id is taken from the module_user R class, not from this app's R.
        labelView = (HomeTitleLabelView) findView(com.ralbenor.module_user.R.id.rv_label);
        keywordView = (HomeSearchKeyWordView) findView(R.id.home_filpper);

        // These three listeners go through ViewBindUtil.setNoFastClickListener and check
        // headPartOperation for null. Tapping the search box calls showSearchKeyword with no
        // keyword, index 0 and no list, unlike the keyword view's tap below.
        ViewBindUtil.setNoFastClickListener(searchLayout, view -> {
            if (headPartOperation != null)
                headPartOperation.showSearchKeyword(null, 0, null);
        });
        ViewBindUtil.setNoFastClickListener(serviceIcon, view -> {
            if (headPartOperation != null)
                headPartOperation.onRefresh();
        });
        ViewBindUtil.setNoFastClickListener(cartIcon, view -> {
            if (headPartOperation != null) {
                headPartOperation.onSearchClick();
            }
        });
        labelView.setLabelChangeListener(new HomeTitleLabelView.OnLabelChangeListener() {
            @Override
            public void onLabelChange(String text) {
                // Each label change records a click_filter_goods event with the label text and the
                // filter pool's current track data, under operation area 10001.20.
                SensorDataTracker.SensorData ele = SensorDataTracker.getInstance().newSensorData("click_filter_goods");
                ele.withPageInfoClass(NewHomeMainFragment.class);
                ele.withString("operation_module", text);
                ele.withString("filter_content", HomeFilterParamsWrapperPool.getInstance().getWrapper("").toFilterTrackData());
                ele.withString("operation_area", "10001.20");
                ele.track();
            }
        });
        // Unlike the icons and search box, this uses a plain click listener, so rapid repeat taps
        // are not filtered.
        keywordView.setOnClickListener(v -> {
            if (headPartOperation != null) {
                headPartOperation.showSearchKeyword(keywordView.getCurData(), keywordView.getShufflingNumbers(), keywordView.getDatas());
            }
        });
    }

    @Nullable
    @Override
    public HomeSearchKeywordBean.DataBean.KeywordBean getCurrentKeyword() {
        // May return null, as the annotation states, so callers must check the result.
        return keywordView.getCurData();
    }

    /**
     * Resolves the background in order: a null theme uses HomeStyleUtil's default color, and a
     * theme with bgUrl loads the image. Otherwise, or when loading or scaling fails, the theme's
     * bgColor is used.
     */
    private void applyBackground(HomeBaseTheme bean) {
        if (bean == null) {
            getView().setBackgroundColor(ColorTools.parseColor(HomeStyleUtil.getBackgroundColor()));
            return;
        }
        if (!TextUtils.isEmpty(bean.getBgUrl())) {
            CustomViewTarget target = new CustomViewTarget<View, Drawable>(getView()) {
                @Override
                protected void onResourceCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // Scaling runs in a task posted to the view, so the width and height are read
                    // when that task runs. The bitmap is then scaled to exactly the bar's size,
                    // for example 1080 by 300 pixels.
                    view.post(() -> {
                        boolean success = false;
                        //缩放
                        if (resource instanceof BitmapDrawable) {
                            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                            Bitmap zoomBitmap = BitmapTools.scaleBitmap(bitmap, view
                                            .getWidth(),
                                    view.getHeight(), false);
                            if (zoomBitmap != null && HomeTitleViewHolder.this.context != null) {
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(HomeTitleViewHolder.this.context
                                        .getResources(), zoomBitmap);
                                view
                                        .setBackground(bitmapDrawable);
                                success = true;
                            } else {
                                success = false;
                            }
                        }
                        // This covers a resource that isn't a BitmapDrawable, scaling that returns
                        // null, or a missing context, and all of them get bgColor.
                        if (!success) {
                            view
                                    .setBackgroundColor(HomeTitleViewHolder.this.getColor(bean.getBgColor()));
                        }
                    });

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // A failed load gets the same bgColor fallback as a failed scale.
                    view
                            .setBackgroundColor(HomeTitleViewHolder.this.getColor(bean.getBgColor()));

                }
            };

            // The target receives the drawable asynchronously; until a callback fires, the
            // background is left as it was.
            ImageLoaderV4.getInstance().downDrawableFromCache(context, bean.getBgUrl(), target);
        } else {
            getView().setBackgroundColor(getColor(bean.getBgColor()));
        }
    }

    @Override
    public void hideKeySearchView() {
        keywordView.start();
    }

    @Override
    public void showKeySearchView() {
        keywordView.stop();
    }

    @Override
    public void setBrowseModeTheme(HomeTitleTheme bean) {
        applyBackground(bean);
        // The background is set first and the icon tint second. Both accept a null theme and fall
        // back to defaults.
        updateIconColors(bean);
    }

    @Override
    public void onSuckTopChanged(boolean isWhite) {
        // White mode tints both icons gray, uses the red badge shape and sets a light background.
        // The other branch swaps only the badge drawable and leaves the icon tint and background
        // unchanged.
        if (isWhite) {
            ImageUtils.tintImage(cartIcon, Color.parseColor("#666666"));
            ImageUtils.tintImage(serviceIcon, Color.parseColor("#666666"));
            setMessageRemindDrawable(context.getResources().getDrawable(R.drawable.msg_red_shape));
            getView().setBackgroundColor(Color.parseColor("#EFF1F4"));
        } else {
            setMessageRemindDrawable(context.getResources().getDrawable(R.drawable.msg_white_shape));
        }
    }

    /**
     * Uses messageRemindView directly, so it needs bindView to have run.
     */
    public void setMessageRemindDrawable(Drawable drawable) {
        this.messageRemindView.setBackground(drawable);
    }

    @Override
    public void setTitleAlpha(double alpha) {
        // The double alpha is narrowed to float and applied to the whole title view, skipped while
        // no view exists.
        if (getView() != null) getView().setAlpha((float) alpha);
    }

    @Override
    public void setKeySearchData(@NonNull HomeSearchKeywordBean.DataBean data) {
        // flush_time is read as seconds and defaults to 3.0. For example, "2.5" gives 2500 ms and
        // the default gives 3000 ms as the rotation interval.
        float time = StringUtils.toFloat(data.getFlush_time(), 3.0F);
        long ms = (long) (time * 1000.0F);
        keywordView.setData(data.getKeywords(), ms);
    }
}
