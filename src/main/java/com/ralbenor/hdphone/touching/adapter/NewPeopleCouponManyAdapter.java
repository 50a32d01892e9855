/*
 * RecyclerView adapter that binds coupon rows, each a CouponBean, into one shared layout. convert
 * casts the item and calls bindItem, which sets the row's bottom spacing from its position and
 * then calls bindCouponView to fill in the price, texts, action button and countdown. Clicks on
 * the button are reported through the adapter's item-child-click listener.
 */
package com.ralbenor.hdphone.touching.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.touching.params.NewPeopleCouponManyBean;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class NewPeopleCouponManyAdapter extends BaseMultiItemQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NewPeopleCouponManyAdapter(List data) {
        super(data);
        addItemType(0, R.layout.adapter_new_people_coupon_many);
    }

    /**
     * Every row uses the one layout registered under type 0 in the constructor, so items carry no
     * view type of their own.
     */
    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 19812, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list must hold CouponBean objects; any other element type fails this cast.
        bindItem(helper, (NewPeopleCouponManyBean.CouponBean) item);
    }
    /**
     * Fills one row, building the font and drawables from the context passed in.
     */
    public void bindCouponView(Context mContext, BaseViewHolder helper, NewPeopleCouponManyBean.CouponBean item) {
        if (PatchProxy.proxy(new Object[]{mContext, helper, item}, this, changeQuickRedirect, false, 19811, new Class[]{Context.class, BaseViewHolder.class, NewPeopleCouponManyBean.CouponBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item == null){
            return;
        }
        helper.setText(R.id.tv_coupon_price,item.getPriceYuan());
        TextView tvPrice = helper.getView(R.id.tv_coupon_price);
        TextView tvPriceMark = helper.getView(R.id.tv_coupon_price_mark);
        // Only types 1 and 2 set the price colours (#FF2600 and #FF7141); for other types the
        // reused view keeps the colours it already had.
        TextViewTools.setAkrobatBoldFont(mContext,tvPrice);

        // 根据类型，判断颜色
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

        TextView tvCommit = helper.getView(R.id.tv_commit);
        ImageView ivTag = helper.getView(R.id.iv_tag);
        // The button style depends on type and status. Status 2 shows the tag, the text 去使用 and an
        // outlined pill. Any other status shows a filled pill reading 立即领取 for type 1 or 立即购买 for
        // type 2. Both styles pass a corner radius of 12, and the outlined one adds a 0.5 stroke.
        if (TextUtils.equals(item.getType(),"1")){
            // 已领取
            if (TextUtils.equals(item.getStatus(),"2")){
                ivTag.setVisibility(View.VISIBLE);
                tvCommit.setText("去使用");
                tvCommit.setTextColor(ColorTools.parseColor("#FF483C"));
                tvCommit.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext,
                        ColorTools.parseColor("#FFF3E5"),12,
                        ColorTools.parseColor("#FF483C"),0.5f));
            }else {
                ivTag.setVisibility(View.GONE);
                tvCommit.setText("立即领取");
                tvCommit.setTextColor(ColorTools.parseColor("#FFFFFF"));
                tvCommit.setBackground(DrawableTools.createSolidCornerDrawable(mContext,
                        ColorTools.parseColor("#FF483C"),12));
            }
        }else if (TextUtils.equals(item.getType(),"2")){
            // 已领取
            if (TextUtils.equals(item.getStatus(),"2")){
                ivTag.setVisibility(View.VISIBLE);
                tvCommit.setText("去使用");
                tvCommit.setTextColor(ColorTools.parseColor("#FF7141"));
                tvCommit.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext,
                        ColorTools.parseColor("#FFF3E5"),12,
                        ColorTools.parseColor("#FF7141"),0.5f));
            }else {
                ivTag.setVisibility(View.GONE);
                tvCommit.setText("立即购买");
                tvCommit.setTextColor(ColorTools.parseColor("#FFFFFF"));
                tvCommit.setBackground(DrawableTools.createSolidCornerDrawable(mContext,
                        ColorTools.parseColor("#FF7141"),12));
            }
        }
        CountdownView countdownView = helper.getView(R.id.countdown_view);

        // Visibility follows the countdown timestamp, but the timer is started with the remaining
        // time; a timestamp of 0 or below hides it.
        long timeStamp = item.getCountDownTimeStamp();
        long remainTime = item.getRemainTime();
        if (timeStamp > 0){
            countdownView.setVisibility(View.VISIBLE);
            countdownView.start(remainTime);
        }else {
            countdownView.setVisibility(View.GONE);
        }

        // Registers tv_commit so its clicks reach the adapter's item-child-click listener along
        // with this row's position.
        helper.addOnClickListener(R.id.tv_commit);
    }
    public void bindItem(BaseViewHolder helper, NewPeopleCouponManyBean.CouponBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 19810, new Class[]{BaseViewHolder.class, NewPeopleCouponManyBean.CouponBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item == null || helper == null) {
            return;
        }
        // Assumes the item view's layout params are RecyclerView.LayoutParams, which holds while
        // the adapter is attached to a RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // The last row gets a 30 dp bottom margin and every other row gets 4 dp; with three
        // coupons, only position 2 gets 30 dp. Both branches set the margin because rows are
        // recycled between positions.
        if (helper.getAbsoluteAdapterPosition() == mData.size() - 1){
            layoutParams.bottomMargin = Dimen2Utils.dpToPx(mContext,30);
            helper.itemView.setLayoutParams(layoutParams);
        }else {
            layoutParams.bottomMargin = Dimen2Utils.dpToPx(mContext,4);
            helper.itemView.setLayoutParams(layoutParams);
        }
        bindCouponView(mContext,helper,item);
    }
}
