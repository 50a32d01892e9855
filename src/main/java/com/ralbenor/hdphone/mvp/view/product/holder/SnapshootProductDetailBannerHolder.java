/*
 * Fills the top section of a product snapshot detail page: an image and video banner, then name,
 * price, instalment entry, snapshot description, quality guarantee, promotions and recycle offer.
 * The constructor looks up every view through init and keeps the event listener. bindHolder then
 * turns the bean's images and optional video into a banner list with copied entries in front,
 * hands it to a ViewPager adapter and indicator, and fills the text rows in setOther. Click
 * handlers read mContext, which onDestroy clears together with the adapter and pager after
 * stopping playback, so the expected order is construct, bind, then stopVideo or onDestroy.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.dialog.HuaBeiInstalmentDialog;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.view.product.PromotionsActivity;
import com.ralbenor.hdphone.mvp.view.product.SnapshootProductDetailActivity;
import com.ralbenor.hdphone.mvp.view.product.adapter.BaseViewPagerAdapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductBannerViewpagerAdapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.SnapshootProductDetailAdapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailLogicHelper;
import com.ralbenor.hdphone.utils.StrUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.shizhefei.view.indicator.Indicator;

import java.util.ArrayList;
import java.util.List;

public class SnapshootProductDetailBannerHolder extends BaseHolder {
    private static final String TAG = "SnapshootProductDetailBannerHolder";

    //主题布局
    private TextView mTv_produce_name;//商品名称
    private TextView mTv_main_price;//价格
    private LinearLayout mll_way;//分期入口
    private TextView mTv_huabei;//花呗文字
    private TextView mTVHuabeiDes;//花呗说明
    private LinearLayout mLLQualityGuarantee;
    private TextView mTVQualityQuaranteeTitle;
    private TextView mTVQualityQuaranteeContent;
    private LinearLayout mLLPromotion;
    private TextView mTVPromotionOneTitle;
    private TextView mTVPromotionOneContent;
    private TextView mTVPromotionTwoTitle;
    private TextView mTVPromotionTwoContent;
    private LinearLayout mLLSnapshoot;
    private TextView mTVDesc;
    private TextView mTVCheckProductDetail;
    private TextView mTVProductNumber;
    private TextView mTVRecycle;
    /**
     * Number of entries placed in front of the real banner content by bindHolder, passed to the
     * indicator helper in setBanner; it is 0 only for a single image with no video.
     */
    private int mHeaderNum;


    //### 轮播图
    public ViewPager viewPager;
    private Indicator indicator;
    private ProductBannerViewpagerAdapter adapter;

    /**
     * Set on every bind and cleared by onDestroy, which is why the click lambdas check it for null
     * before use.
     */
    private Context mContext;
    private SnapshootProductDetailAdapter.OnEventListener mOnEventListener;

    /**
     * init must run before any bind, since every view field is looked up there from the row's view
     * holder.
     */
    public SnapshootProductDetailBannerHolder(BaseViewHolder helper, SnapshootProductDetailAdapter.OnEventListener listener) {
        init(helper);
        this.mOnEventListener = listener;
    }

    @Override
    public void bindHolder(Context context, Object o) {
        // A null object passes the cast and is caught by the null check in the typed overload; any
        // other type throws ClassCastException here.
        bindHolder(context, (CommodityDetailBean) o);
    }

    public void bindHolder(Context context, CommodityDetailBean bean) {
        this.mContext = context;
        // When the bean, its data or the context is missing, nothing is bound and the views keep
        // whatever they showed before.
        if (bean != null && bean.getData() != null && context != null) {
            //#### banner
            List<CommodityDetailBean.DataBean.ImgsBean> list = new ArrayList<>();
            if (!BeanUtils.isEmpty(bean.getData().getImgs())) {
                list.addAll(bean.getData().getImgs());
            }
            // A video counts only when its URL is non-empty; the resulting list then has the video
            // right after the copied entries.
            CommodityDetailBean.DataBean.ImgsBean video_info = bean.getData().getVideo_info();
            if (!BeanUtils.isEmpty(video_info) && !TextUtils.isEmpty(video_info.getVideo_url())) {
                // Video with no images gives [V] and 1 header.
                if (BeanUtils.isEmpty(list)) {
                    list.add(video_info);
                    mHeaderNum = 1;
                } else {
                    // One image A gives [A,A] and then [A,V,A], so 2 headers; the copy of A is
                    // read before V is inserted.
                    if (list.size() == 1) {
                        list.add(0, list.get(list.size() - 1));
                        list.add(1, video_info);
                        mHeaderNum = 2;
                    } else {
                        // Each get reads the list after the previous insert: [A,B,C] becomes
                        // [B,A,B,C], then [B,C,A,B,C], then [B,C,V,A,B,C] with 3 headers; [A,B]
                        // likewise becomes [A,B,V,A,B].
                        list.add(0, list.get(list.size() - 2));
                        list.add(1, list.get(list.size() - 1));
                        list.add(2, video_info);
                        mHeaderNum = 3;
                    }
                }

            } else {
                // Without a video, [A,B] becomes [B,A,B] with 1 header, and [A,B,C] becomes
                // [B,C,A,B,C] with 2. A single image gets no copies and 0 headers.
                if (list.size() == 2) {
                    list.add(0, list.get(list.size() - 1));
                    mHeaderNum = 1;
                } else if (list.size() > 2) {
                    list.add(0, list.get(list.size() - 2));
                    list.add(1, list.get(list.size() - 1));
                    mHeaderNum = 2;
                } else {
                    mHeaderNum = 0;
                }
            }

            // An empty list skips the banner, so the adapter stays null and stopVideo then does
            // nothing.
            if (!BeanUtils.isEmpty(list)) {
                setBanner(context, list, video_info);
            }

            // Runs whether or not a banner was built.
            setOther(context, bean.getData());
        } else {
            Logger2.log(TAG, "CommodityDetailBean null or PropertyBean null");
        }


    }

    private void init(BaseViewHolder helper) {
        mTv_produce_name = (TextView) helper.getView(R.id.tv_produce_name);
        mTv_main_price = (TextView) helper.getView(R.id.tv_main_price);
        mll_way = (LinearLayout) helper.getView(R.id.ll_way);
        mTv_huabei = (TextView) helper.getView(R.id.tv_huabei);
        mTVHuabeiDes = (TextView) helper.getView(R.id.tv_huabei_des);
        mLLQualityGuarantee = (LinearLayout) helper.getView(R.id.ll_quality_guarantee);
        mTVQualityQuaranteeTitle = (TextView) helper.getView(R.id.tv_quality_guarantee_title);
        mTVQualityQuaranteeContent = (TextView) helper.getView(R.id.tv_quality_guarantee_content);
        mLLPromotion = (LinearLayout) helper.getView(R.id.ll_promotion);
        mTVPromotionOneTitle = (TextView) helper.getView(R.id.tv_promotion_one_title);
        mTVPromotionOneContent = (TextView) helper.getView(R.id.tv_promotion_one_content);
        mTVPromotionTwoTitle = (TextView) helper.getView(R.id.tv_promotion_two_title);
        mTVPromotionTwoContent = (TextView) helper.getView(R.id.tv_promotion_two_content);
        mTVProductNumber = (TextView) helper.getView(R.id.tv_product_number);
        viewPager = (ViewPager) helper.getView(R.id.guide_viewPager);
        indicator = (Indicator) helper.getView(R.id.guide_indicator);
        mTVRecycle = (TextView) helper.getView(R.id.tv_recycle);
        mLLSnapshoot = (LinearLayout) helper.getView(R.id.ll_snapshoot);
        mTVDesc = (TextView) helper.getView(R.id.tv_desc);
        mTVCheckProductDetail = (TextView) helper.getView(R.id.tv_check_product_detail);
    }

    /**
     * 轮播图
     */
    private void setBanner(Context context, final List<CommodityDetailBean.DataBean.ImgsBean> bannerList, final CommodityDetailBean.DataBean.ImgsBean video_info) {
        // 默认选择的指示器的位置 涉及到是不是无限循环
        int position = 1;
        // The starting page lands on the first real entry after the copies: a list of 1 gives 0, a
        // list of 3 such as [B,A,B] or [A,V,A] gives 1, and lists of 5 or more such as [B,C,A,B,C]
        // give 2. bindHolder never builds a list of 2 or 4 except [A,B,V,A,B], where 2 is the
        // video.
        if (bannerList.size() == 1) {
            position = 0;
        } else if (bannerList.size() >= 4) {
            position = 2;
        }

        // A new adapter replaces any earlier one on each bind, and all later banner calls go
        // through this one.
        adapter = new ProductBannerViewpagerAdapter(context, bannerList, viewPager, indicator);
        adapter.selectPage(position, false);

        adapter.setScrollDuration(1000);
        adapter.onScrollSettled();
        adapter.setOnIndicatorPageChangeListener(new BaseViewPagerAdapter.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int currentItem, int position1, float positionOffset) {
                Logger2.log(TAG, "onIndicatorPageChange -->" + currentItem + " --> " + position1 + " --> " + positionOffset);
            }

            @Override
            public void onIndicatorPageSelected(int position) {
                Logger2.log(TAG, "onIndicatorPageSelected -->" + position);
                // Picking an image page shows the item number tag and, when a playable video
                // exists, pauses it through the helper; picking the video page hides the tag.
                if (TextUtils.isEmpty(bannerList.get(position).getVideo_url())) {
                    showBannerOtherView();
                    if (null != video_info) {
                        if (!TextUtils.isEmpty(video_info.getVideo_url())) {
                            ProductDetailLogicHelper.getInstance().pauseVideo(viewPager);
                        }
                    }

                } else {
                    hideBannerOtherView();
                }
            }
        });
        // 暂停轮播
        adapter.setIndicatorListener(() -> {
            Logger2.log(TAG, "暂停自动轮播");
            adapter.onScrollDragging();
        });
        // Only the snapshot activity gets a lifecycle listener built from this adapter and pager.
        if (mContext != null && mContext instanceof SnapshootProductDetailActivity) {
            ((SnapshootProductDetailActivity) mContext).setLifecycleListener(ProductDetailLogicHelper.getInstance().createLifecycleListener(adapter, viewPager));
        }
        // The listener above only fires on later page changes, so the number tag is set here for
        // the starting page; a null entry is treated like an image.
        if (BeanUtils.containIndex(bannerList, position)) {

            if (bannerList.get(position) == null || TextUtils.isEmpty(bannerList.get(position).getVideo_url())) {
                showBannerOtherView();
            } else {
                hideBannerOtherView();
            }
        }


        // Receives the count of leading copies so the indicator can be matched to the real
        // entries.
        ProductDetailLogicHelper.getInstance().hideIndicatorChildren(indicator, bannerList, mHeaderNum);

    }

    private void hideBannerOtherView() {
        // Only a VISIBLE tag is hidden; an INVISIBLE one is left as it is.
        if (mTVProductNumber.getVisibility() == View.VISIBLE)
            mTVProductNumber.setVisibility(View.GONE);
    }


    private void showBannerOtherView() {
        // Only a GONE tag is shown, mirroring hideBannerOtherView.
        if (mTVProductNumber.getVisibility() == View.GONE)
            mTVProductNumber.setVisibility(View.VISIBLE);
    }

    private void setOther(Context context, CommodityDetailBean.DataBean data) {
        // 手机编号 -- 后4位
        String imei = data.getImei();
        // Keeps the last four characters, so an IMEI ending in 7530 shows as 编号7530; values
        // shorter than four characters leave the old text.
        if (!TextUtils.isEmpty(imei) && imei.length() >= 4) {
            mTVProductNumber.setText("编号" + imei.substring(imei.length() - 4, imei.length()));
        }

        ProductDetailLogicHelper.getInstance().setProductName(context, mTv_produce_name, data.getProduct_name_tag(), data.getProduct_name());
        CommodityDetailBean.DataBean.ProductInfoPay info_payType = data.getProduct_info_pay_icon();
        // With no payment info the whole instalment row is hidden, yet its click handler below is
        // still attached.
        if (null != info_payType) {
            Logger2.log(TAG, "支付方式 --> " + info_payType.toString());
            CommodityDetailBean.DataBean.ProductInfoPay.Payment payType = info_payType.getPayment_pay_1();
            // Without the first payment entry, only the instalment text and icon below are
            // skipped.
            if (payType != null) {

            // The description joins both remarks in brackets: remark1 x and remark y give (x,  y),
            // only remark1 gives (x), only remark gives (y), and neither gives ().
            if (TextUtils.isEmpty(payType.getRemark())) {
                mTVHuabeiDes.setText("("
                        + (TextUtils.isEmpty(payType.getRemark1()) ? "" : payType.getRemark1())
                        + ")");
            } else {
                String remark = payType.getRemark();
                StringBuilder builder = new StringBuilder("(");
                builder.append(TextUtils.isEmpty(payType.getRemark1()) ? "" : payType
                        .getRemark1() + ",  ");
                builder.append(remark + ")");
                mTVHuabeiDes.setText(builder);
            }

            String title = payType.getTitle();
            title = TextUtils.isEmpty(title) ? "" : title;
            mTv_huabei.setText(title);

            // The icon arrives later, so its bounds are set from its minimum size before it is
            // drawn to the left of the title.
            ImageLoaderV4.getInstance().downDrawableFromCache(mContext, payType.getIcon_img(),
                    new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            resource.setBounds(0, 0, resource.getMinimumWidth(), resource.getMinimumHeight());
                            mTv_huabei.setCompoundDrawables(resource, null, null, null);
                        }
                    });
            }

        } else {
            mll_way.setVisibility(View.GONE);
        }

        String price = data.getPrice();
        // When the price is empty the price view keeps its previous text.
        if (!BeanUtils.isEmpty(price)) {
            mTv_main_price.setText(StrUtil.formatPrice(price) + "");
        }

        // snapshot start

        GradientDrawable drawable = new GradientDrawable();
        // Rounded 8dp light grey background for the snapshot block.
        drawable.setCornerRadius(Dimen2Utils.dipToPx(mContext, 8));
        drawable.setColor(Color.parseColor("#F9F9F9"));

        mLLSnapshoot.setBackground(drawable);
        mTVDesc.setText(data.getDescribe());
        // The link shows only when the flag is exactly the string 1.
        if (TextUtils.equals(data.getIs_show_detail(), "1")) {
            mTVCheckProductDetail.setVisibility(View.VISIBLE);
            mTVCheckProductDetail.setText("点击查看最新商品详情");
        } else {
            mTVCheckProductDetail.setVisibility(View.GONE);
        }
        // In the shown code the click only records a tracking event with the product id, name,
        // price and original price, and only when the host is the snapshot activity.
        setOnClick(mTVCheckProductDetail, v -> {
            if (mContext instanceof SnapshootProductDetailActivity) {
                SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                        .withClassId("page_id", mContext.getClass())
                        .withString("goods_id", String.valueOf(data.getProduct_id()))
                        .withString("goods_name", data.getProduct_name())
                        .withString("goods_price", data.getPrice())
                        .withString("goods_origin_price", String.valueOf(data.getOri_price()))
                        .withString("is_promotion", "0")
                        .withString("business_type", "5")
                        .withString("product_type", "1").track();
            }
        });
        // snapshot end

        String productId = String.valueOf(data.getProduct_id());
        // 品质保障start
        if (BeanUtils.isEmpty(data.getAuthentic_cw())) {
            // The row hides when the title is empty, but title and content text are set either
            // way.
            mLLQualityGuarantee.setVisibility(View.GONE);
        } else {
            mLLQualityGuarantee.setVisibility(View.VISIBLE);
        }
        mTVQualityQuaranteeTitle.setText(data.getAuthentic_cw());
        mTVQualityQuaranteeContent.setText(data.getBao_str());
        String authJumpUrl = data.getAuthentic_jump_url();
        // The row only gets a click handler when a jump URL exists; the URL is handed to the
        // intercept utility to open.
        if (!TextUtils.isEmpty(authJumpUrl)) {
            setOnClick(mLLQualityGuarantee, v -> {
                if (mContext != null)
                    ActivityUrlInterceptUtils.interceptActivityUrl(authJumpUrl, mContext);
            });
        }
        //品质保障end

        //常用优惠福利start
        List<CommodityDetailBean.DataBean.PackageModule> listPackageModule = data.getPackage_module();
        // The row needs at least two entries and shows only the first two; any further entries are
        // not shown here.
        if (listPackageModule == null || listPackageModule.size() <= 1) {
            mLLPromotion.setVisibility(View.GONE);

        } else {
            mLLPromotion.setVisibility(View.VISIBLE);
            mTVPromotionOneTitle.setText(listPackageModule.get(0).getPackage_cw_name());
            mTVPromotionOneContent.setText(listPackageModule.get(0).getPackage_cw_value());
            mTVPromotionTwoTitle.setText(listPackageModule.get(1).getPackage_cw_name());
            mTVPromotionTwoContent.setText(listPackageModule.get(1).getPackage_cw_value());

            // Opens the promotions page with the product id as a string extra and request code 1,
            // started from the host activity so that activity receives the result.
            setOnClick(mLLPromotion, v -> {
                if (mContext != null) {
                    //进入常用优惠福利页面
                    Intent intent = new Intent(mContext, PromotionsActivity.class);
                    intent.putExtra("productId", productId);
                    ((SnapshootProductDetailActivity) mContext).startActivityForResult(intent, 1);
                }
            });
        }
        //常用优惠福利end

        //花呗start
        setOnClick(mll_way, v ->
        {
            //分期界面
            HuaBeiInstalmentDialog dialog = new HuaBeiInstalmentDialog(context, data);
            // A new dialog is built on each click and handed to onDialogShow; with no listener it
            // is built and not passed on.
            if (mOnEventListener != null) {
                mOnEventListener.onDialogShow(dialog);
            }
        });

        //花呗end

        setRecycle(data);
    }

    // 设置回收信息
    private void setRecycle(CommodityDetailBean.DataBean data) {
        final CommodityDetailBean.DataBean.HuiShouModule recycleBean = data.getHuishou_bonus_module();
        // With no recycle module the row is hidden and no click handler is set.
        if (recycleBean == null) {
            mTVRecycle.setVisibility(View.GONE);
            return;
        }
        mTVRecycle.setVisibility(View.VISIBLE);

        mTVRecycle.setText(recycleBean.getCw_title());
        // The jump URL is read on click from the bean captured at bind time.
        setOnClick(mTVRecycle, v -> {
            if (mContext != null)
                ActivityUrlInterceptUtils.interceptActivityUrl(recycleBean.getJump_url(), mContext);
        });

    }


    /**
     * Stops video first, because stopVideo needs the adapter and pager that are cleared below;
     * once cleared, later stopVideo calls do nothing.
     */
    public void onDestroy() {
        stopVideo();
        if (viewPager != null) {
            // Drops page listeners, including the one registered by the adapter, so the pager no
            // longer calls back into this holder.
            viewPager.clearOnPageChangeListeners();
        }
        viewPager = null;
        indicator = null;
        adapter = null;
        mContext = null;
        mOnEventListener = null;
    }

    /**
     * 停止播放视频
     */
    public void stopVideo() {
        // Runs only after a banner has been built, stopping auto scroll and then releasing the
        // video held in the pager through the helper.
        if (adapter != null) {
            adapter.stopAutoPlay();
            ProductDetailLogicHelper.getInstance().destroyVideo(viewPager);
        }
    }
}
