/*
 * Builds the home page header block from one inflated layout: a banner carousel, a hot spot row, a
 * tips image, an icon grid (kingKongView), a curved header and a shadow. Callers get an instance
 * only through create, which returns the operation interface, and then push data through the set
 * methods. Each data setter hides its child when given an empty list or null, and shows and fills
 * it otherwise. pauseBanner and resumeBanner stop and restart the carousel's auto-play, and
 * getView returns the layout itself for adding to the page.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeIconBean;
import com.ralbenor.hdphone.mvp.entity.home.ModuleListBean;
import com.ralbenor.hdphone.mvp.entity.home.ServiceBean;
import com.ralbenor.hdphone.mvp.view.home.HomeIncludeBannerIconLayout;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeHotAdapter;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeIconBaseAdapter;
import com.ralbenor.hdphone.mvp.view.home.views.HomeHotspotView;
import com.ralbenor.hdphone.mvp.view.home.views.HomeKingKongView;
import com.ralbenor.platformsdk.library.zljbanner.BGABanner;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljuicommentmodule.view.bessel.BesselHeaderView;

import java.util.List;

public class HomeBannerIconArea extends HomeIncludeBannerIconLayout
        implements IHomeBannerAreaOperation {
    private BGABanner banner;
    private HomeHotspotView hotSpotView;
    private ImageView tipsView;
    private HomeKingKongView kingKongView;
    private BesselHeaderView headerView;
    private View shadowView;

    private HomeBannerIconArea(Context context) {
        this(context, null);
    }

    /**
     * This is the only way in from outside, since every constructor is private; callers see the
     * interface, not the concrete layout.
     */
    public static IHomeBannerAreaOperation create(Context context) {
        return new HomeBannerIconArea(context);
    }

    private HomeBannerIconArea(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private HomeBannerIconArea(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Reports only the view's own minimum height, so a background drawable cannot raise the
     * suggested minimum.
     */
    @Override
    public int getSuggestedMinimumHeight() {
        return getMinimumHeight();
    }

    private void initView(Context context) {
        // The inflate attaches the layout's children to this view, so the findViewById calls below
        // must come after it.
        LayoutInflater.from(context).inflate(R.layout.home_area_banner_icon, this, true);
        banner = findViewById(R.id.banner);
        hotSpotView = findViewById(R.id.ry_hot);
        tipsView = findViewById(R.id.iv_tips);
        kingKongView = findViewById(R.id.kingkong);
        headerView = findViewById(R.id.bhv_header);
        shadowView = findViewById(R.id.view_shadow);
        // Only bottom padding is set, leaving 12dp below this block and none on the other sides.
        setPadding(0, 0, 0, Dimen2Utils.dpToPx(context, 12f));
    }

    @Override
    public void setBannerShadow(boolean hasShadow) {
        shadowView.setVisibility(hasShadow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBesselColor(int color) {
        headerView.setColor(color);
    }

    @Override
    public void setIndicateBgColor(int color) {
        kingKongView.setIndicateBgColor(color);
    }

    @Override
    public void setIndicateColor(int color) {
        kingKongView.setIndicateColor(color);
    }

    @Override
    public void setHotSpotData(List<ModuleListBean> moduleListBeanList, HomeHotAdapter.OnHomeHotAreaClickListener clickListener) {
        if (BeanUtils.isNEmpty(moduleListBeanList)) {
            hotSpotView.setVisibility(GONE);
        } else {
            hotSpotView.setVisibility(VISIBLE);
            hotSpotView.setHotspotData(moduleListBeanList, clickListener);
        }
    }

    @Override
    public void setKingKongData(List<List<HomeIconBean>> data, HomeIconBaseAdapter.OnIconClickListener clickListener) {
        if (BeanUtils.isNEmpty(data)) {
            kingKongView.setVisibility(GONE);
        } else {
            kingKongView.setVisibility(VISIBLE);
            kingKongView.setData(data, clickListener);
        }

    }

    @Override
    public void setBannerData(List<String> data, BGABanner.Delegate<View, String> onBannerItemClickListener) {
        // An empty list hides the banner and its shadow together, so no shadow is left over an
        // empty gap.
        if (BeanUtils.isNEmpty(data)) {
            banner.setVisibility(GONE);
            setBannerShadow(false);
        } else {
            banner.setVisibility(VISIBLE);
            // Each page loads its image URL into that page's ImageView, cropped to fill the page.
            banner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> {
                itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoaderV4.getInstance().displayImage(getContext(), model, itemView);
            });
            // The banner's width to height ratio; for example, a banner 1020px wide is 300px tall.
            banner.setAspectRatio(3.4f);
            // Auto-play runs only with two or more images. A single image stays still and, because
            // of the indicator setting below, shows no indicator.
            banner.setAutoPlayAble(data.size() > 1);
            banner.setBannerContainerBackground(ContextCompat.getColor(getContext(), R.color.transparent));
            banner.setBannerPointDrawable(R.drawable.selector_home_banner_point);
            banner.setBannerPointLeftRightMargin(2f);
            banner.setData(data, null);
            banner.setIsNeedShowIndicatorOnOnlyOnePage(false);
            banner.setPageChangeDuration(3000);
            banner.setDelegate(onBannerItemClickListener);
        }

    }

    @Override
    public void setTipsData(ServiceBean serviceBean, View.OnClickListener onTipsClickListener) {
        // A null bean keeps the view's space with INVISIBLE but resets the top margin and height
        // to wrap content and clears the image, so an old tip is not left showing.
        if (null == serviceBean) {
            tipsView.setVisibility(INVISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tipsView.getLayoutParams();
            if (null != layoutParams) {
                layoutParams.topMargin = 0;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tipsView.setImageDrawable(null);
            }
            return;
        } else {
            tipsView.setVisibility(VISIBLE);
        }
        float proportion = serviceBean.getProportion();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tipsView.getLayoutParams();
        // The height comes from the screen width minus 24dp and the bean's width to height
        // proportion. For example, a 1080px screen at density 3 gives 1080 - 72 = 1008px wide, and
        // a proportion of 2 gives 504px high. A proportion of zero or less keeps the current
        // height and margin.
        if (proportion > 0) {
            int screenWidth = ScreenUtils.getScreenWidth();
            int width = screenWidth - Dimen2Utils.dpToPx(BaseApplication.getInstance(), 24);
            int height = (int) (width / proportion);
            if (null != layoutParams) {
                layoutParams.height = height;
                layoutParams.topMargin = Dimen2Utils.dpToPx(getContext(), 2.5f);
                tipsView.setLayoutParams(layoutParams);
            }
        }

        ImageLoaderV4.getInstance().displayImage(getContext(), serviceBean.getPic_url(), tipsView);
        // The listener is attached through ViewBindUtil's no-fast-click setter rather than
        // setOnClickListener.
        ViewBindUtil.setNoFastClickListener(tipsView, onTipsClickListener);
    }

    @Override
    public void pauseBanner() {
        // The null checks let pause and resume be called at any time; banner itself is assigned in
        // the constructor.
        if (null != banner) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void resumeBanner() {
        if (null != banner) {
            banner.restartAutoPlay();
        }
    }

    /**
     * The contract's form of {@link #setHotSpotData}: the hot spot view shows the rows.
     */
    @Override
    public void showHotArea(Object data, OnHomeHotAreaClickListener clickListener) {
        // The data is cast to a list of ModuleListBean, so passing any other type throws
        // ClassCastException.
        hotSpotView.showHotArea((List<ModuleListBean>) data, clickListener);
    }

    @Override
    public View getView() {
        return this;
    }
}
