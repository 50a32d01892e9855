/*
 * Binds the top banner item of the product detail list and keeps its indicator text in step with
 * the pages. Each bind stores the holder and the item's data in fields, then resizes the item to
 * screen width with a height taken from the first main picture's proportion. It then creates the
 * ViewPager adapter over the core helper's banner list, or recreates it if the existing one
 * reports itself destroyed. Last, it attaches a page-change listener that sets the indicator's
 * visibility by whether the selected banner has a video URL, pauses the product video on other
 * pages and rewrites the "current/total" text.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter.provider;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailUnifyBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailBannerViewPagerAdapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailLogicHelper;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailUnifyCoreHelper;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

/**
 * Summary: 详情顶部banner布局
 */
public class ProductDetailBannerProvider extends BaseAdapterItemProvider<ProductDetailUnifyBean, BaseViewHolder> {
    /**
     * Holder from the most recent convert call; every helper and the page listener read this
     * field, so they act on the last bound item.
     */
    private BaseViewHolder viewHolder;
    /**
     * Data of the most recently bound item; the page listener reads it when a page is selected,
     * not when it was bound.
     */
    private ProductDetailUnifyBean.DataBean productData;

    @Override
    public View onCreateView(ViewGroup parent) {
        // Returns null when there is no context; otherwise inflates without attaching, leaving
        // attachment to the parent list.
        return null == context ? null : LayoutInflater.from(context).inflate(R.layout.product_recycle_item_detail_unify_banner, parent, false);
    }

    @Override
    public void convert(BaseViewHolder helper, ProductDetailUnifyBean data, int position) {
        // Both fields must be set before refreshBanner, because the helpers below read them
        // instead of taking parameters.
        viewHolder = helper;
        productData = data.getData();
        // The pager must be set up first: bindPageChangeListener returns early when the pager has
        // no adapter or its banner list is empty.
        refreshBanner();
        bindPageChangeListener();
    }

    private void refreshBanner() {
        adjustBannerHeight();
        updatePager();
    }

    private void bindPageChangeListener() {
        ViewPager viewPager = viewHolder.getView(R.id.guide_viewPager);
        if (viewPager.getAdapter() == null || BeanUtils.isEmpty(((ProductDetailBannerViewPagerAdapter) viewPager.getAdapter()).getBannerItems())) {
            return;
        }
        ProductDetailBannerViewPagerAdapter mAdapter = (ProductDetailBannerViewPagerAdapter) viewPager.getAdapter();
        // The banner list is captured once here, so callback positions are checked against the
        // list that existed at bind time.
        final List<CommodityDetailBean.DataBean.BannerItem> banners = mAdapter.getBannerItems();
        mAdapter.setOnPageChangeListener(new ProductDetailBannerViewPagerAdapter.OnBannerPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Instrumentation enter and exit wrap the callback, so every return path calls the
                // exit hook, including the early one below.
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                Logger2.log(TAG, "onPageSelected --> " + position);
                // Positions outside the captured banner list are ignored.
                if (!BeanUtils.containIndex(banners, position)) {
                    NBSActionInstrumentation.onPageSelectedExit();
                    return;
                }
                // The flag passed to setIndicatorGone depends on whether the selected banner
                // carries a video URL; a page without one also pauses the product video if the
                // product has one.
                if (!TextUtils.isEmpty(banners.get(position).getVideo_url())) {
                    setIndicatorGone(false);
                } else {
                    setIndicatorGone(true);
                    if (ProductDetailUnifyCoreHelper.INSTANCE.hasVideo(productData)) {
                        ProductDetailLogicHelper.getInstance().pauseVideo(viewPager);
                    }
                    // The text is rewritten only while the indicator is visible and main pictures
                    // exist.
                    if (viewHolder.getView(R.id.tv_indicator).getVisibility() == View.VISIBLE
                            && !BeanUtils.isEmpty(productData.getMain_pic())) {
                        StringBuilder stringBuilder = new StringBuilder();
                        if (ProductDetailUnifyCoreHelper.INSTANCE.hasVideo(productData)) {
                            // With a video, one is subtracted from both numbers, e.g. a real
                            // position of 3 with 4 main pictures shows 2/3.
                            stringBuilder.append(ProductDetailLogicHelper.getInstance().getRealPosition(banners.size(), position) - 1)
                                    .append("/")
                                    .append(productData.getMain_pic().size() - 1);
                        } else {
                            // Without a video the numbers are used as they are, e.g. real position
                            // 2 with 5 main pictures shows 2/5.
                            stringBuilder.append(ProductDetailLogicHelper.getInstance().getRealPosition(banners.size(), position))
                                    .append("/")
                                    .append(productData.getMain_pic().size());
                        }
                        viewHolder.setText(R.id.tv_indicator, stringBuilder);
                    }
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Forwards the flag unchanged to the holder's setGone.
     */
    private void setIndicatorGone(boolean indicatorGone) {
        viewHolder.setGone(R.id.tv_indicator, indicatorGone);
    }

    private void initPagerAdapter(ViewPager viewPager) {
        // The indicator is reset before the new adapter is built.
        updateIndicator();
        List<CommodityDetailBean.DataBean.BannerItem> bannerItems = ProductDetailUnifyCoreHelper.INSTANCE.getBannerList(productData);
        ProductDetailBannerViewPagerAdapter bannerViewPagerAdapter = new ProductDetailBannerViewPagerAdapter(context
                , viewPager, bannerItems);
        // Jumps without animation to the start position computed from the banner count, then sets
        // a 1000 ms scroll duration and starts auto-play.
        bannerViewPagerAdapter.scrollToPage(ProductDetailLogicHelper.getInstance().getStartPosition(bannerItems.size()), false);
        bannerViewPagerAdapter.setScrollDuration(1000);
        bannerViewPagerAdapter.startAutoPlay();
    }

    private void updatePager() {
        ViewPager viewPager = viewHolder.getView(R.id.guide_viewPager);
        // The adapter is reused across binds and rebuilt only when absent or when it reports
        // itself destroyed, in which case onDestroy3 is called on the old one first.
        if (viewPager.getAdapter() == null) {
            initPagerAdapter(viewPager);
        } else {
            if (((ProductDetailBannerViewPagerAdapter) viewPager.getAdapter()).isDestroyed()) {
                ((ProductDetailBannerViewPagerAdapter) viewPager.getAdapter()).onDestroy3();
                initPagerAdapter(viewPager);
            }
        }
    }

    private void adjustBannerHeight() {
        // Width-to-height ratio of the banner, where 1 gives a square item. It stays 1 when there
        // are no main pictures, when the product has a video, when the first picture is null, or
        // when the parsed value is not positive, which also keeps the division below from dividing
        // by zero.
        float proportion = 1;
        if (!BeanUtils.isEmpty(productData.getMain_pic())
                && !ProductDetailUnifyCoreHelper.INSTANCE.hasVideo(productData)) {
            ProductDetailUnifyBean.MainPicBean mainPicBean = productData.getMain_pic().get(0);
            if (mainPicBean != null) {
                proportion = StringUtils.parseFloat(mainPicBean.getProportion());
                if (proportion <= 0) {
                    proportion = 1;
                }
            }
        }
        Logger2.log(TAG, "proportion --> " + proportion);
        ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
        // The context must be an Activity or this cast throws. Example: a 1080 px wide screen with
        // proportion 0.75 gives a height of 1080 / 0.75 = 1440 px.
        params.width = DisplayUtil.getScreenWidth((Activity) context);
        params.height = (int) (params.width / proportion);
        viewHolder.itemView.setLayoutParams(params);
    }

    private void updateIndicator() {
        // Without a video, the indicator starts at 1 over the number of main pictures; with a
        // video or no pictures, setGone is called with false instead.
        if (!BeanUtils.isEmpty(productData.getMain_pic())) {
            if (!ProductDetailUnifyCoreHelper.INSTANCE.hasVideo(productData)) {
                viewHolder.setVisible(R.id.tv_indicator, true).setText(R.id.tv_indicator, new StringBuilder().append(1).append("/").append(productData.getMain_pic().size()));
            } else {
                viewHolder.setGone(R.id.tv_indicator, false);
            }
        } else {
            viewHolder.setGone(R.id.tv_indicator, false);
        }
    }
}
