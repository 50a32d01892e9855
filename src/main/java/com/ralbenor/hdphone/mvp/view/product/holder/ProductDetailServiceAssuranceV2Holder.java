/*
 * Fills a service-assurance item from up to four independent blocks: an insurance banner, a
 * quality-test video cover, a type/colour standard list and a warm-tip image. handleData calls one
 * setter per block. Each setter hides its block when its part of the bean is empty; otherwise it
 * shows the block and binds its text, images or nested list. The three image blocks size their
 * image to the full screen width, with a height derived from a proportion string in the data.
 * handleEvent forwards taps on the insurance image and the video cover through mCallBack.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.content.Context;
import android.text.TextUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailServiceAssuranceBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.StandardV2Adapter;
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class ProductDetailServiceAssuranceV2Holder extends
        BaseHolder<ProductDetailServiceAssuranceBean, BaseViewHolder> {
    private static final String TAG = "ProductDetailProductExplainHolder";
    /**
     * The event keys that the two click handlers in handleEvent pass to mCallBack.
     */
    public static final String CLICK_VIDEO_PLAY = "click_video_play";
    public static final String CLICK_SERVICE_ASSURANCE = "click_service_assurance";

    private ProductDetailProductExplainHolder oldHolder;
    private int oldLayout = R.layout.product_recycle_item_detail_explain;
    private int layout = R.layout.product_recycle_item_detail_service_assurance_v2;

    private void setQualityTest(Context mContext,
                                BaseViewHolder holder,
                                ProductDetailServiceAssuranceBean contentBean) {
        ProductDetailServiceAssuranceBean.QualityTestInfo bean =
                contentBean.getQualityTestInfo();

        // The cl_quality block is hidden when the bean is empty and shown otherwise.
        if (BeanUtils.isEmpty(bean)) {
            holder.setGone(R.id.cl_quality, false);
            return;
        }

        holder.setGone(R.id.cl_quality, true);

        // The proportion is width divided by height, and zero or less falls back to 0.94, which
        // also keeps the division finite. For example, "0.5" on a 1080px-wide screen gives a
        // height of 2160px, while the fallback gives 1080 / 0.94 = 1148.9, truncated to 1148.
        float motionScale = StringUtils.toFloat(bean.getVideoBgProportion());
        if (motionScale <= 0) {
            motionScale = 0.94F;
        }

        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = (int) (screenWidth / motionScale);
        ImageUtils.setViewSize(holder.getView(R.id.iv_video_bg), screenWidth, screenHeight);

        // Only iv_video_bg is resized; the iv_video cover on top keeps its size from the layout.
        ImageLoaderV4.getInstance().displayImage(mContext,
                bean.getVideoBg(),
                holder.getView(R.id.iv_video_bg));
        ImageLoaderV4.getInstance().displayImage(mContext,
                bean.getVideoImageUrl(),
                holder.getView(R.id.iv_video));
    }


    /**
     * Binds the insurance banner: a title, an optional subtitle and a full-width image whose
     * height comes from imageProportion, using the same 0.94 fallback.
     */
    private void setServiceAssurance(Context mContext,
                                     BaseViewHolder holder,
                                     ProductDetailServiceAssuranceBean contentBean) {
        ProductDetailServiceAssuranceBean.InsuranceInfo insuranceInfo =
                contentBean.getInsuranceInfo();
        if (BeanUtils.isEmpty(insuranceInfo)) {
            holder.setGone(R.id.cl_service_assurance, false);
            return;
        }

        holder.setGone(R.id.cl_service_assurance, true);

        holder.setText(R.id.tv_service_assurance, insuranceInfo.getTitle());
        holder.setText(R.id.tv_service_assurance_desc, insuranceInfo.getSub_title());
        // The text is set before visibility, so an empty subtitle also clears text left in a
        // recycled view before the view is hidden.
        holder.setGone(R.id.tv_service_assurance_desc, !TextUtils.isEmpty(insuranceInfo.getSub_title()));

        // With no subtitle the title is pinned to the parent's bottom; otherwise it is pinned
        // above the subtitle. Each branch clears the other constraint, so none is left over from
        // an earlier bind of a recycled view.
        if (TextUtils.isEmpty(insuranceInfo.getSub_title())) {
            ((ConstraintLayout.LayoutParams) holder.getView(R.id.tv_service_assurance)
                    .getLayoutParams()).bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            ((ConstraintLayout.LayoutParams) holder.getView(R.id.tv_service_assurance)
                    .getLayoutParams()).bottomToTop = ConstraintLayout.LayoutParams.UNSET;
        } else {
            ((ConstraintLayout.LayoutParams) holder.getView(R.id.tv_service_assurance).getLayoutParams()).bottomToTop = R.id.tv_service_assurance_desc;
            ((ConstraintLayout.LayoutParams) holder.getView(R.id.tv_service_assurance).getLayoutParams()).bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        }

        float motionScale = StringUtils.toFloat(insuranceInfo.getImageProportion());
        if (motionScale <= 0) {
            motionScale = 0.94F;
        }

        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = (int) (screenWidth / motionScale);
        ImageUtils.setViewSize(holder.getView(R.id.iv_service_assurance), screenWidth, screenHeight);

        ImageLoaderV4.getInstance().displayImage(mContext,
                insuranceInfo.getImage(),
                holder.getView(R.id.iv_service_assurance));

    }

    /**
     * This block is hidden only when the module is null, not through BeanUtils.isEmpty, so any
     * non-null module shows its title even if its list is empty.
     */
    private void setStandard(Context mContext,
                             BaseViewHolder holder,
                             ProductDetailServiceAssuranceBean contentBean) {
        ProductDetailServiceAssuranceBean.TypeColourModule bean =
                contentBean.getTypeColourModule();

        if (bean == null) {
            holder.setGone(R.id.cl_standard, false);
            return;
        }

        holder.setGone(R.id.cl_standard, true);

        holder.setText(R.id.tv_standard_title, bean.getTitle());
        List<CommodityDetailBean.DataBean.TypeColourModuleV3Bean.ListBeanX> typeColourList = bean.getList();
        RecyclerView rvRankList =
                holder.getView(R.id.rv_standard_screenshot);
        // The first bind creates the adapter with the list and a vertical layout. Later binds of
        // the same view reuse it and only replace its data.
        StandardV2Adapter adapter = (StandardV2Adapter) rvRankList.getAdapter();
        if (adapter == null) {
            rvRankList.setAdapter(new StandardV2Adapter(typeColourList));
            rvRankList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            rvRankList.setNestedScrollingEnabled(false);
        } else {
            adapter.setNewData(typeColourList);
        }
    }

    /**
     * Binds the warm-tip block: one image sized from the proportion field, with the same 0.94
     * fallback as the other image blocks.
     */
    private void setWarmTip(Context mContext,
                            BaseViewHolder holder,
                            ProductDetailServiceAssuranceBean contentBean) {
        ProductDetailServiceAssuranceBean.WarmTipModule warmTipModule =
                contentBean.getWarmTipModule();
        if (BeanUtils.isEmpty(warmTipModule)) {
            holder.setGone(R.id.cl_hot_hint, false);
            return;
        }

        holder.setGone(R.id.cl_hot_hint, true);

        float motionScale = StringUtils.toFloat(warmTipModule.getProportion());
        if (motionScale <= 0) {
            motionScale = 0.94F;
        }

        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = (int) (screenWidth / motionScale);
        ImageUtils.setViewSize(holder.getView(R.id.iv_hint), screenWidth, screenHeight);

        ImageLoaderV4.getInstance().displayImage(mContext,
                warmTipModule.getImg(),
                holder.getView(R.id.iv_hint));
    }

    @Override
    public void handleData() {
        super.handleData();
        // Each setter touches only its own views and visibility, so their order does not change
        // the result.
        setServiceAssurance(mContext, mHolder, mData);
        setQualityTest(mContext, mHolder, mData);
        setStandard(mContext, mHolder, mData);
        setWarmTip(mContext, mHolder, mData);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        // The jump URL is read when the image is tapped, not when the listener is attached, and is
        // sent with code 2.
        mHolder.getView(R.id.iv_service_assurance).setOnClickListener(view -> {
            String jumpUrl = mData.getInsuranceInfo().getJumpUrl();
            if (mCallBack != null) mCallBack.onCallBack(2, CLICK_SERVICE_ASSURANCE, jumpUrl, null, 0);
            // After notifying the callback, each handler also reports the click to the analytics
            // SDK.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // The video cover sends the whole quality-test info object rather than a URL, with code 1
        // and no view.
        mHolder.getView(R.id.iv_video).setOnClickListener(view -> {
            mCallBack.onCallBack(1, CLICK_VIDEO_PLAY, mData.getQualityTestInfo(), null, 0);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
}
