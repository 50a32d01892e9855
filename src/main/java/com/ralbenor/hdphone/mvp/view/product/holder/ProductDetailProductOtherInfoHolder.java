/*
 * Fills one product-detail list row from a CommodityDetailBean: the service-promise image, the
 * coupon line, a promotion block (gift, instalment payment, package accessories), a trade-in row
 * and a contract-plan row. bindHolder is the entry point; it runs setData, which shows or hides
 * each section from the bean's data, and then setEvent, which attaches click handlers to the same
 * views. Each click is passed to the listener set through setListener as an integer code, one of
 * the CLICK_ keys, a data object and the holder's current adapter position.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Binds the other-info sections of a product detail row and turns taps on them into calls to an
 * IAdapterCallBackListener.
 */
public class ProductDetailProductOtherInfoHolder extends BaseHolder<CommodityDetailBean> {
    /**
     * Read inside every click handler when the tap happens, not at bind time, so a listener set
     * after binding still receives clicks; while it is null, taps do nothing.
     */
    private IAdapterCallBackListener mListener;

    /**
     * Keys passed as the second argument of onCallBack so the listener can tell which section was
     * tapped.
     */
    public final static  String   CLICK_TICKET = "ticket";
    public final static  String   CLICK_ACCESSORIES = "accessories";
    public final static  String   CLICK_COMMITMENT = "commitment";
    public final static  String   CLICK_RECYCLE_ACTIVITY = "recycle_activity";
    public final static  String   CLICK_COMPLIMENTARY = "complimentary";
    public final static  String   CLICK_PAY_WAY = "pay_way";
    public final static  String   CLICK_TELECOM_ACTIVITY = "telecom_activity";

    //设置优惠券
    private void setCoupon(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean productData) {
        // With BaseViewHolder, setGone(id, true) makes the view visible and setGone(id, false)
        // sets it to GONE, so the coupon row only appears when bonus text exists.
        if (!BeanUtils.isEmpty(productData.getBonus_str())) {
            holder.setGone(R.id.cl_ticket, true);
            holder.setText(R.id.tv_ticker, productData.getBonus_str());
        } else {
            holder.setGone(R.id.cl_ticket, false);
        }
    }

    //设置服务承诺图片
    private void setPromiseImg(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean productData) {
        // The width-to-height ratio defaults to 3.380 and is replaced only by a parsed proportion
        // above zero, so an empty, zero or negative proportion never reaches the division below.
        if (productData.getZpbz_new() != null) {
            holder.setVisible(R.id.cl_quality_product,true);
            float ratio = 3.380F;
            if (!TextUtils.isEmpty(productData.getZpbz_new().getProportion())) {
                float ratioFloat = StringUtils.parseFloat(productData.getZpbz_new().getProportion());
                    if(ratioFloat>0){
                        ratio = ratioFloat;
                    }
            }

            ImageView ivProductSecond = (ImageView)holder.getView(R.id.iv_quality_product);
            // Example: if the screen is 1080 px wide and the dp conversion of 153 gives 459 px,
            // width is 621 and height is (int)(621 / 3.38) = 183.
            int width = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 153.0F);
            int height = (int) (width / ratio);
            ImageUtils.setViewSize(ivProductSecond, width, height);
            ImageLoaderV4.getInstance().displayImage(context, productData.getZpbz_new().getImg_url(),ivProductSecond);
        } else {
            holder.setGone(R.id.cl_quality_product, false);
        }
    }

    //设置促销
    private void setPromotion(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean productData) {
        // Counts how many of the three promotion rows (gift, payment, accessories) are shown; the
        // outer block is hidden when the count stays zero.
        int offset = 0;
        if (!BeanUtils.isEmpty(productData.getBao_str())) {
            holder.setGone(R.id.ll_complimentary, true);
            holder.setText(R.id.tv_complimentary_content, productData.getBao_str());
            ++offset;
        } else {
            holder.setGone(R.id.ll_complimentary, false);
        }
        CommodityDetailBean.DataBean.ProductInfoPay productInfoPay = productData.getProduct_info_pay_icon();

        // The payment row is shown only when payment_pay_1 exists; no other payment entry is read
        // here.
        if (productInfoPay != null && productInfoPay.getPayment_pay_1() != null) {
            holder.setGone(R.id.ll_pay_way, true);
            StringBuilder contentBuilder = new StringBuilder();
            CommodityDetailBean.DataBean.ProductInfoPay.Payment payment = productInfoPay.getPayment_pay_1();
            // If remark is empty, only remark1 is used; otherwise remark1 followed by ",  " (when
            // present) comes before the trimmed remark and a trailing space.
            if (TextUtils.isEmpty(payment.getRemark())) {
                contentBuilder.append(StringUtils.nullToEmpty(payment.getRemark1()));
            } else {
                // Example: remark1 "A", remark " B " and title "T" give the content "A,  B T".
                String remark1 = TextUtils.isEmpty(payment.getRemark1()) ? "" : payment.getRemark1() + ",  ";
                String remark = payment.getRemark();
                contentBuilder.append(remark1).append(remark.trim()).append(" ");
            }

            // A missing head falls back to the fixed label 分期 for the row title.
            holder.setText(R.id.tv_pay_way_title, payment.getHead() == null ? "分期" : payment.getHead());
            holder.setText(R.id.tv_pay_way_content, contentBuilder.append(StringUtils.nullToEmpty(payment.getTitle())));
            ++offset;
        } else {
            holder.setGone(R.id.ll_pay_way, false);
        }

        List<CommodityDetailBean.DataBean.PackageModule> proAccessories = productData.getPackage_module();

        // Both accessory rows are shown together, and only when the list has at least two items;
        // with one item neither appears, and items after the second are ignored.
        if (!BeanUtils.isEmpty(proAccessories) && proAccessories.size() > 1) {
            holder.setGone(R.id.ll_accessories_one, true);
            holder.setGone(R.id.ll_accessories_two, true);
            // Item 0 fills the "two" views and item 1 fills the "one" views.
            holder.setText(R.id.tv_accessories_two_title, proAccessories.get(0).getPackage_cw_name());
            holder.setText(R.id.tv_accessories_two_content, proAccessories.get(0).getPackage_cw_value());
            holder.setText(R.id.tv_accessories_one_title, proAccessories.get(1).getPackage_cw_name());
            holder.setText(R.id.tv_accessories_one_content, proAccessories.get(1).getPackage_cw_value());
            ++offset;
        } else {
            holder.setGone(R.id.ll_accessories_one, false);
            holder.setGone(R.id.ll_accessories_two, false);
        }

        // Example: gift text present, no payment entry and a single accessory give offset 1, so
        // the promotion block stays visible with only the gift row.
        if (offset == 0) {
            holder.setGone(R.id.cl_promotion, false);
        } else {
            holder.setGone(R.id.cl_promotion, true);
        }
    }

    //设置回收数据
    private void setRecycleData(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean productData) {
        // A missing trade-in module hides the row and returns before any text is set.
        CommodityDetailBean.DataBean.HuiShouModule huishou_bonus_module = productData.getHuishou_bonus_module();
        if (huishou_bonus_module == null) {
            holder.setGone(R.id.ll_activity, false);
            return;
        }
        holder.setGone(R.id.ll_activity, true);
        holder.setText(R.id.tv_activity_hint, huishou_bonus_module.getJump_url_title());
        holder.setText(R.id.tv_activity_content, huishou_bonus_module.getCw_title());
    }

    //设置套餐数据
    private void setTelecomData(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean productData) {
        // Same show-or-hide pattern as the trade-in row, driven by the contract-plan module.
        CommodityDetailBean.DataBean.TelecomBean heyue_module = productData.getHeyue_module();
        if (heyue_module == null) {
            holder.setGone(R.id.ll_telecom_activity, false);
            return;
        }
        holder.setGone(R.id.ll_telecom_activity, true);
        holder.setText(R.id.tv_telecom_activity_hint, heyue_module.getJump_url_title());
        holder.setText(R.id.tv_telecom_activity_content, heyue_module.getCw_title());
    }

    /**
     * Every section method sets its views to shown or hidden on each bind, so a recycled row does
     * not keep sections from the previous product.
     */
    protected void setData(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean productData) {
        //设置服务承诺图片
        setPromiseImg(context, holder, productData);
        //设置优惠券
        setCoupon(context, holder, productData);
        //设置促销（礼品赠送，分期，套餐）
        setPromotion(context, holder, productData);
        //设置回收数据
        setRecycleData(context, holder, productData);
        //设置套餐
        setTelecomData(context,holder,productData);
    }

    /**
     * Handlers are attached to each section view whether or not it is visible; a hidden view
     * simply cannot be tapped.
     */
    protected void setEvent(Context context, BaseViewHolder holder, final CommodityDetailBean.DataBean productData) {
        //优惠券
        setOnClick(holder.getView(R.id.cl_ticket), new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if(mListener!=null){
                    // The first argument is an integer code: 3 for coupon and payment, 1 for
                    // accessories, 2 for trade-in, gift and service promise, 5 for the contract
                    // plan.
                    mListener.onCallBack(3,CLICK_TICKET, productData,null,holder.getAdapterPosition());
                }
            }
        });
        //搭配购
        setOnClick(holder.getView(R.id.ll_accessories_one), new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if(mListener!=null){
                    // Both accessory rows report the same key, so the listener cannot tell which
                    // of the two was tapped.
                    mListener.onCallBack(1,CLICK_ACCESSORIES, productData,null,holder.getAdapterPosition());
                }
            }
        });

        setOnClick(holder.getView(R.id.ll_accessories_two), new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if(mListener!=null){
                    mListener.onCallBack(1,CLICK_ACCESSORIES, productData,null,holder.getAdapterPosition());
                }
            }
        });
        //支付方式
        setOnClick(holder.getView(R.id.ll_pay_way), new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if(mListener!=null){
                    // getAdapterPosition is read at tap time, so it reflects the row's position
                    // after any list changes since binding.
                    mListener.onCallBack(3,CLICK_PAY_WAY, productData,null,holder.getAdapterPosition());
                }
            }
        });

        //回收活动
        setOnClick(holder.getView(R.id.ll_activity), new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if(mListener!=null){
                    mListener.onCallBack(2,CLICK_RECYCLE_ACTIVITY, productData,null,holder.getAdapterPosition());
                }
            }
        });
        //满赠
        setOnClick(holder.getView(R.id.ll_complimentary), new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if(mListener!=null){
                    mListener.onCallBack(2,CLICK_COMPLIMENTARY, productData,null,holder.getAdapterPosition());
                }
            }
        });
        //服务承诺
        setOnClick(holder.getView(R.id.cl_quality_product), new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if(mListener!=null){
                    mListener.onCallBack(2,CLICK_COMMITMENT, productData,null,holder.getAdapterPosition());
                }
            }
        });

        setOnClick(holder.getView(R.id.ll_telecom_activity), new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if(mListener!=null){
                    // Unlike the other handlers, this one sends the contract-plan module rather
                    // than the whole product data.
                    mListener.onCallBack(5,CLICK_TELECOM_ACTIVITY, productData.getHeyue_module(),null,holder.getAdapterPosition());
                }
            }
        });


    }

    /**
     * Replaces any earlier listener; passing null turns all click callbacks into no-ops.
     */
    public void setListener(IAdapterCallBackListener listener) {
        mListener = listener;
    }

    /**
     * setData runs before setEvent, so section visibility is settled before click handlers are
     * attached.
     */
    @Override
    public <B extends BaseViewHolder> void bindHolder(Context context, B holder, CommodityDetailBean bean) {
        // A null context, holder, bean or bean data makes binding return without touching the
        // views, so they keep whatever state they had before.
        if (context == null || holder == null || bean == null || bean.getData() == null) {
            return;
        }
        setData(context, holder, bean.getData());
        setEvent(context, holder, bean.getData());
    }
}
