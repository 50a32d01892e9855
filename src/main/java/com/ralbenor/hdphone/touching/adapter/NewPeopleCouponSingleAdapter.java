/*
 * Adapter that binds each CouponBean into one shared row layout. convert casts the item and calls
 * bindItem, which only null-checks before calling bindCouponView to fill in the price, texts,
 * received tag and countdown. Unlike NewPeopleCouponManyAdapter, it sets no button and no row
 * margins.
 */
package com.ralbenor.hdphone.touching.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.touching.params.NewPeopleCouponManyBean;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class NewPeopleCouponSingleAdapter extends BaseMultiItemQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NewPeopleCouponSingleAdapter(List data) {
        super(data);
        addItemType(0, R.layout.adapter_new_people_coupon_single);
    }

    /**
     * All rows share the layout registered under type 0.
     */
    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 19815, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Elements must be CouponBean; any other type fails this cast.
        bindItem(helper, (NewPeopleCouponManyBean.CouponBean) item);
    }
    public void bindCouponView(Context mContext, BaseViewHolder helper, NewPeopleCouponManyBean.CouponBean item) {
        if (PatchProxy.proxy(new Object[]{mContext, helper, item}, this, changeQuickRedirect, false, 19814, new Class[]{Context.class, BaseViewHolder.class, NewPeopleCouponManyBean.CouponBean.class}, Void.TYPE).isSupported) {
            return;
        }

        if (item == null){
            return;
        }
        helper.setText(R.id.tv_coupon_price,item.getPriceYuan());
        TextView tvPrice = helper.getView(R.id.tv_coupon_price);
        TextView tvPriceMark = helper.getView(R.id.tv_coupon_price_mark);
        TextViewTools.setAkrobatBoldFont(mContext,tvPrice);
        // Only types 1 and 2 set the price colours; other types keep the reused view's colours.
        if (TextUtils.equals(item.getType(),"1")){
            tvPrice.setTextColor(Color.parseColor("#FF2600"));
            tvPriceMark.setTextColor(Color.parseColor("#FF2600"));
        }else if (TextUtils.equals(item.getType(),"2")){
            tvPrice.setTextColor(Color.parseColor("#FF7141"));
            tvPriceMark.setTextColor(Color.parseColor("#FF7141"));
        }

        helper.setText(R.id.tv_coupon_price_hint,item.getText());

        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_time,item.getValidDateRange());

        ImageView ivTag = helper.getView(R.id.iv_tag);
        // The tag shows for received coupons (status 2) of type 1 or 2 and is hidden for other
        // statuses. For any other type, the tag's visibility is left as the reused view had it.
        if (TextUtils.equals(item.getType(),"1")){
            // 已领取
            if (TextUtils.equals(item.getStatus(),"2")){
                ivTag.setVisibility(View.VISIBLE);
            }else {
                ivTag.setVisibility(View.GONE);
            }
        }else if (TextUtils.equals(item.getType(),"2")){
            // 已领取
            if (TextUtils.equals(item.getStatus(),"2")){
                ivTag.setVisibility(View.VISIBLE);
            }else {
                ivTag.setVisibility(View.GONE);
            }
        }

        // 活动结束时间
        CountdownView countDownView = helper.getView(R.id.countdown_view);

        long countdownTimeStamp = item.getCountDownTimeStamp();
        // Any non-zero timestamp shows the countdown, negative ones included, and that value
        // itself is passed to start as milliseconds.
        if (countdownTimeStamp != 0L) {
            countDownView.setVisibility(View.VISIBLE);
            // The start is posted with zero delay, so it runs on a later pass of the view's
            // message loop rather than inline during binding.
            countDownView.postDelayed(() -> {
                // Days are folded into hours, so 2 days and 3 hours display as 51 hours.
                countDownView.setConvertDaysToHours(true);
                countDownView.start(countdownTimeStamp);
            },0);
            // When the timer runs out, every unit is shown as zero.
            countDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onEnd(CountdownView countDownView) {
                    if (PatchProxy.proxy(new Object[]{countDownView}, this, changeQuickRedirect, false, 19817, new Class[]{CountdownView.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    countDownView.allShowZero();
                }
            });
        } else {
            countDownView.setVisibility(View.GONE);
        }
    }
    public void bindItem(BaseViewHolder helper, NewPeopleCouponManyBean.CouponBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 19813, new Class[]{BaseViewHolder.class, NewPeopleCouponManyBean.CouponBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item == null || helper == null) {
            return;
        }
        // mContext here is the adapter's own context.
        bindCouponView(mContext,helper,item);
    }
}
