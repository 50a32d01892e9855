/*
 * Fills the banner row of a product detail list. It sizes the row from the first main picture's
 * width-to-height proportion, builds or reuses a paging adapter over the banner items, and keeps a
 * page indicator in step with the page shown. handleEvent wires listeners only onto an adapter
 * already on the ViewPager, so it has effect only after handleData has built one. Both methods
 * read the bound data through mData and the row views through mHolder, both inherited from
 * BaseHolder.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.app.Activity;
import android.text.TextUtils;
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
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

/**
 * 类描述：产品详情banner holder
 */

public class ProductDetailUnifyBannerHolder extends BaseHolder<ProductDetailUnifyBean.DataBean, BaseViewHolder> {
    private static final String TAG = "ProductDetailUnifyBannerHolder";

    /**
     * Only the indicator view changes here: true shows it, false hides it as gone.
     */
    private void isShowBannerOtherView(boolean isShow) {
        mHolder.setGone(R.id.tv_indicator, isShow);
    }

    /**
     * 设置ViewPage adapter
     */
    private void setBannerAdapter(ViewPager viewPager) {
        // The indicator is set before the adapter is built, so a picture-only banner starts at
        // "1/N", where N is the main_pic count.
        setOtherViewShow();
        List<CommodityDetailBean.DataBean.BannerItem> bannerList = ProductDetailUnifyCoreHelper.INSTANCE.getBannerList(mData);
        ProductDetailBannerViewPagerAdapter pagerAdapter = new ProductDetailBannerViewPagerAdapter(mContext, viewPager, bannerList);
        // The start page comes from getStartPosition for the item count and is reached without
        // animation; the scroll duration is set before auto play starts.
        pagerAdapter.scrollToPage(ProductDetailLogicHelper.getInstance().getStartPosition(bannerList.size()), false);
        pagerAdapter.setScrollDuration(1000);
        pagerAdapter.startAutoPlay();
    }

    private void setBannerData() {
        ViewPager viewPager = (ViewPager) mHolder.getView(R.id.guide_viewPager);
        // A new adapter is built only when the pager has none or its old adapter reports itself
        // destroyed; in the destroyed case onDestroy3 runs on the old one first. Any other rebind
        // keeps the current adapter, so its auto play and current page are not reset.
        if (viewPager.getAdapter() == null) {
            setBannerAdapter(viewPager);
        } else if (((ProductDetailBannerViewPagerAdapter) viewPager.getAdapter()).isDestroyed()) {
            ((ProductDetailBannerViewPagerAdapter) viewPager.getAdapter()).onDestroy3();
            setBannerAdapter(viewPager);
        }
    }

    /**
     * 设置banner高度
     */
    private void setBannerHeight() {
        // Defaults to 1.0, a square row, unless the banner has no video and the first main picture
        // gives a positive proportion.
        float proportion = 1.0f;
        if (!BeanUtils.isEmpty(mData.getMain_pic()) && !ProductDetailUnifyCoreHelper.INSTANCE.hasVideo(mData)) {
            ProductDetailUnifyBean.MainPicBean mainPicBean = mData.getMain_pic().get(0);
            if (mainPicBean != null) {
                float proportion1 = StringUtils.parseFloat(mainPicBean.getProportion());
                // Zero and negative values keep the default, which also keeps the division below
                // from dividing by zero.
                if (!(proportion1 <= 0)) {
                    proportion = proportion1;
                }
            }
        }
        Logger2.log(TAG, "proportion --> " + proportion);
        ViewGroup.LayoutParams layoutParams = mHolder.itemView.getLayoutParams();
        // mContext must be an Activity here, or the cast throws. Example: a 1080-pixel screen
        // width with proportion 1.5 gives a height of (int)(1080 / 1.5) = 720.
        layoutParams.width = DisplayUtil.getScreenWidth((Activity) mContext);
        layoutParams.height = (int) (layoutParams.width / proportion);
        mHolder.itemView.setLayoutParams(layoutParams);
    }

    private void setOtherViewShow() {
        // The indicator shows the first position only for picture-only banners; with no main
        // pictures, or with a video, it is hidden.
        if (!BeanUtils.isEmpty(mData.getMain_pic())) {//main_pic数据有值
            if (!ProductDetailUnifyCoreHelper.INSTANCE.hasVideo(mData)) {//非空白banner
                //设置序列号
                mHolder.setVisible(R.id.tv_indicator, true).setText(R.id.tv_indicator, 1 + "/" + mData.getMain_pic().size());
            } else {
                isShowBannerOtherView(false);
            }
        } else {//main_pic数据为空
            isShowBannerOtherView(false);
        }
    }

    @Override
    public void handleData() {
        super.handleData();
        // The height is fixed before the adapter work, and the adapter is created here so that
        // handleEvent can find it.
        setBannerHeight();
        setBannerData();
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        ViewPager viewPager = (ViewPager) mHolder.getView(R.id.guide_viewPager);
        // Returns without wiring any listener when handleData built no adapter or the adapter
        // holds no items.
        if (viewPager.getAdapter() == null || BeanUtils.isEmpty(((ProductDetailBannerViewPagerAdapter) viewPager.getAdapter()).getBannerItems())) {
            return;
        }
        ProductDetailBannerViewPagerAdapter viewPagerAdapter = (ProductDetailBannerViewPagerAdapter) viewPager.getAdapter();
        // Captured once here, so the listener below reads the items of the adapter present when
        // handleEvent ran.
        final List<CommodityDetailBean.DataBean.BannerItem> bannerList = viewPagerAdapter.getBannerItems();
        //回调点击事件
        viewPagerAdapter.setCallBackListener(mCallBack);
        //页面切换监听
        viewPagerAdapter.setOnPageChangeListener(new ProductDetailBannerViewPagerAdapter.OnBannerPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The enter call here and the exit call at the end wrap the listener body for the
                // instrumentation library; the body has no early return, so both run.
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                Logger2.log(TAG, "onPageSelected --> " + position);
                // Positions outside the captured list are ignored, leaving the indicator as it
                // was.
                if (BeanUtils.containIndex(bannerList, position)) {
                    // A video page hides the indicator. Any other page shows it, pauses the
                    // banner's video when the data has one, and rewrites the indicator text.
                    if (!TextUtils.isEmpty(bannerList.get(position).getVideo_url())) {
                        isShowBannerOtherView(false);
                    } else {
                        isShowBannerOtherView(true);
                        //空白banner处理方式
                        if (ProductDetailUnifyCoreHelper.INSTANCE.hasVideo(mData)) {
                            ProductDetailLogicHelper.getInstance().pauseVideo(viewPager);
                        }
                        if (mHolder.getView(R.id.tv_indicator).getVisibility() == View.VISIBLE && !BeanUtils.isEmpty(mData.getMain_pic())) {
                            StringBuilder indicatorSb = new StringBuilder();
                            if (ProductDetailUnifyCoreHelper.INSTANCE.hasVideo(mData)) {
                                // With a video, one is taken off both the real position and the
                                // main_pic count: real position 3 with 5 main pictures shows 2/4.
                                // Without a video, the same page shows 3/5.
                                indicatorSb.append(ProductDetailLogicHelper.getInstance().getRealPosition(bannerList.size(), position) - 1)
                                        .append("/")
                                        .append(mData.getMain_pic().size() - 1);
                            } else {
                                indicatorSb.append(ProductDetailLogicHelper.getInstance().getRealPosition(bannerList.size(), position))
                                        .append("/")
                                        .append(mData.getMain_pic().size());
                            }
                            mHolder.setText(R.id.tv_indicator, indicatorSb);
                        }
                    }
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
