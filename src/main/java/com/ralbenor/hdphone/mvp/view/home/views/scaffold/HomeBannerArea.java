/*
 * Shows a waist-banner carousel inside a padded frame and reports taps by position to a registered
 * listener. setBannerData collects picture URLs from the bean, sets up the BGABanner with a fade
 * effect, 500ms page change and autoplay only for more than one image. It also fixes an 80dp
 * height and an aspect ratio taken from the first entry. Taps go straight to the listener, so
 * setOnClickBannerListener has to be called before any banner item is tapped.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.WaistBannerBean;
import com.ralbenor.hdphone.mvp.view.home.views.HomeBlockBaseFrameLayout;
import com.ralbenor.hdphone.mvp.view.home.views.models.HomeUIBannerModel;
import com.ralbenor.hdphone.view.RoundImageView;
import com.ralbenor.platformsdk.library.zljbanner.BGABanner;
import com.ralbenor.platformsdk.library.zljbanner.transformer.TransitionEffect;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.zhihu.matisse.internal.utils.DpUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerArea extends HomeBlockBaseFrameLayout implements IHomeBannerOperation {
    public HomeBannerArea(Context context) {
        this(context, null);
    }

    public HomeBannerArea(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBannerArea(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);

        // The padding is 8dp on the sides and bottom and 4dp on top, inside a minimum height of
        // 36dp.
        int padding = Dimen2Utils.dpToPx(context, 8);
        setPadding(padding,
                Dimen2Utils.dpToPx(context, 4),
                padding,
                padding);
        setMinimumHeight(Dimen2Utils.dpToPx(context, 36));
    }

    public static IHomeBannerOperation create(Context context) {
        return new HomeBannerArea(context);
    }

    private void inflateLayout(Context context) {
        // The stored context is later used for the image loader and the color lookup; inflating
        // into this view makes R.id.banner findable in setBannerData.
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.home_area_banner, this, true);
    }

    private Context context;

    @Override
    public void setBannerData(HomeUIBannerModel.HomeBannerBean bannerData) {
        // bannerData itself is dereferenced without a check; a null waist bean or an empty list
        // only logs and returns, leaving the banner as it was.
        WaistBannerBean waistBannerBean = bannerData.getWaistBannerBean();

        if (waistBannerBean == null) {
            Logger2.error("HomeBannerArea", " waistBannerBean == null !!!");
            return;
        }

        List<WaistBannerBean.BannerList> bannerList = waistBannerBean.getWaistBannerList();

        if (BeanUtils.isEmpty(bannerList)) {
            Logger2.error("HomeBannerArea", " waistBannerBean == null !!!");
            return;
        }

        List<String> images = new ArrayList<>(8);

        // Null entries are logged and skipped, so when some are null a carousel position indexes
        // the URL list, not bannerList.
        for (WaistBannerBean.BannerList banner : bannerList) {
            if (banner != null) {
                images.add(banner.getPicUrl());
            } else {
                Logger2.error("HomeBannerArea", " bannerList == null !!!");
            }
        }
        BGABanner bannerView = findViewById(R.id.banner);
        final int size = images.size();
        if (size != 0) {
            bannerView.setVisibility(View.VISIBLE);
            if (images.size() == 1) {
                bannerView.setAutoPlayAble(false);
            }
            bannerView.setAdapter((BGABanner.Adapter<RoundImageView, String>) (banner, itemView, img, position) ->
                    loadBannerImage(banner, itemView, img, position));
            bannerView.setBannerContainerBackground(ContextCompat.getColor(context, R.color.transparent));
            bannerView.setBannerPointDrawable(R.drawable.lease_home_banner_indicator_white);
            bannerView.setIsNeedShowIndicatorOnOnlyOnePage(false);
            bannerView.setPageChangeDuration(500);
            bannerView.setAutoPlayAble(size > 1);
            bannerView.setBannerTransitionEffect(TransitionEffect.Alpha);
            // Each page is built from the round item layout with a URL string as its model, which
            // the adapter passes to loadBannerImage.
            bannerView.setData(R.layout.bga_banner_item_image_round, images, null);
        } else {
            bannerView.setVisibility(View.GONE);
        }
        // Autoplay is restarted whether the banner was just shown or hidden.
        bannerView.restartAutoPlay();
        //设置banner高度
        bannerView.setHeight(DpUtils.dp2px(context, 80));
        // get(0) may be null, since the loop above tolerated null entries, so it is checked
        // here.
        WaistBannerBean.BannerList firstBanner = bannerList.get(0);
        // A proportion of "2.5" is passed on as 2.5; a null first entry counts as 0 and takes the
        // fallback.
        double proportion = firstBanner != null ? StringUtils.toDouble(firstBanner.getProportion()) : 0;
        if (proportion > 0) {
            bannerView.setAspectRatio((float) proportion);
        } else {
            // Without a positive proportion the ratio falls back to 3.
            bannerView.setAspectRatio(3);
        }
        bannerView.setDelegate((banner, itemView, model, position) ->
                onBannerItemClick(banner, itemView, model, position));
    }

    /**
     * description: 加载数据
     */
    private void loadBannerImage(BGABanner banner, RoundImageView itemView, String model, int position) {
        // FIT_XY stretches each picture to the item bounds, and the 0dp radius gives square
        // corners even in the round item view.
        itemView.setScaleType(ImageView.ScaleType.FIT_XY);
        itemView.setRectAdius(Dimen2Utils.dpToPx(this.context, 0));
       ImageLoaderV4.getInstance().displayImage(this.context, model, itemView);
    }

    /**
     * description: 图片点击
     */
    private void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
        // The listener is called without a null check and receives only the carousel position, not
        // the banner model.
        clickBannerListener.onBannerClick(position);
    }

    private ClickBannerListener clickBannerListener;

    @Override
    public void setOnClickBannerListener(@NonNull ClickBannerListener listener) {
        this.clickBannerListener = listener;
    }

    @Override
    public View getView() {
        return this;
    }
}
