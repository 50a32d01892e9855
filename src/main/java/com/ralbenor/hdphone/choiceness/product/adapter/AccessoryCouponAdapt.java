/*
 * Binds coupon rows: the amount, corner label, title badge, validity, time, a collapsible
 * explanation, and either a claim button or a status image. Whether the explanation is open is
 * stored on the bean as its hint tag, where null or "0" means collapsed. The toggle click flips
 * the tag and calls notifyItemChanged, so convert redraws the row from the tag. The claim button
 * passes the coupon's code and info to the callback set with setCallBack, and only for coupons not
 * yet drawn.
 */
package com.ralbenor.hdphone.choiceness.product.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.app.ApplicationContext;
import com.ralbenor.hdphone.dialog.AccessoryDetailCouponDialog;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailCouponListBean;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailLogicHelper;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.AlignTextView;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

public class AccessoryCouponAdapt extends BaseQuickAdapter<ProductDetailCouponListBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Set after construction; while it is null, claim clicks do nothing.
     */
    private AccessoryDetailCouponDialog.OnCallBack callBack;

    public AccessoryCouponAdapt() {
        super(R.layout.product_recycler_item_coupon);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductDetailCouponListBean.DataBean.ListBean bean) {
        // A null bean is only logged, and the holder keeps what it showed before.
        if (null == bean)
            Logger2.d(TAG, "item is null");
        else {
            View viewLine = holder.getView(R.id.view_line);
            // A new gradient drawable is set on the divider on each bind.
            viewLine.setBackground(
                    DrawableTools.createHorizontalGradientDrawable(
                            ColorTools.parseColor("#0D000000"),
                            ColorTools.parseColor("#00000000"),
                            Dimen2Utils.dipToPx(ApplicationContext.getInstance2(), 0)
                    )
            );
            if (!TextUtils.isEmpty(bean.getBonus_corner()))
                holder.setText(R.id.tv_coupon_left_icon_text, bean.getBonus_corner());

            // setGone shows the view when its flag is true and sets it to GONE otherwise, so the
            // corner label appears only when there is text.
            holder.setGone(R.id.tv_coupon_left_icon_text, !TextUtils.isEmpty(bean.getBonus_corner()));
            ComExtKt.setViewText(holder, R.id.tv_price, bean.getBonus_num(), null);
            TextView tv_price = holder.getView(R.id.tv_price);
            // Applies the typeface named DINMittelschrift.otf to the price on every bind.
            ComExtKt.setTypeface(tv_price, "DINMittelschrift.otf", true);
            // With no explanation text, the header, divider and content are all hidden in the else
            // branch below.
            if (!BeanUtils.isEmpty(bean.getExplain_word())) {
                //如果有说明
                holder.setGone(R.id.tv_instructions,true);
                holder.setText(R.id.tv_instructions_content,bean.getExplain_word());
                ((TextView) holder.getView(R.id.tv_instructions)).setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        (null == bean.getHintTag() || "0".equals(bean.getHintTag()))
                                ? R.drawable.product_coupon_instruction_bottom_arrow_icon_normal
                                : R.drawable.product_coupon_instruction_up_arrow_icon_normal, 0);
                // Example: hint tag "1" shows the up arrow, divider and content; null or "0" shows
                // the down arrow and removes both views from layout.
                if(null == bean.getHintTag() || "0".equals(bean.getHintTag())){
                    //默认折叠状态数据
                    holder.setGone(R.id.view_line,false);
                    holder.setGone(R.id.tv_instructions_content,false);
                }else{
                    holder.setVisible(R.id.view_line,true);
                    holder.setVisible(R.id.tv_instructions_content,true);
                }
            } else {
                // Hiding all three views here also clears any explanation left from an earlier
                // bind of this holder.
                holder.setGone(R.id.tv_instructions, false);
                holder.setGone(R.id.view_line,false);
                holder.setGone(R.id.tv_instructions_content,false);
            }

            TextView tv_title = holder.getView(R.id.tv_title);
            // The coupon type string and the coupon info are passed to setProductNameBadge,
            // together with the badge colours and size 10.
            ProductDetailLogicHelper.getInstance().setProductNameBadge(
                    mContext,
                    tv_title,
                    bean.getBonus_type_str(),
                    bean.getBonus_info(),
                    Color.parseColor("#FFFEE8E8"),
                    Color.parseColor("#FFFEE8E8"),
                    10,
                    Color.parseColor("#FFFF1A1A")
            );
            RTextView tv_btn = holder.getView(R.id.tv_btn);
            // Any is_drawn value other than "1", including null, counts as not drawn.
            if (!TextUtils.equals(bean.getIs_drawn(), "1")) {
                //去领取
                tv_btn.setVisibility(View.VISIBLE);
                tv_btn.setText("立即领取");
                tv_btn.setBackgroundColorNormal(ColorUtils.getColor(R.color.view_bg_color_FF1A1A));
                tv_btn.setTextColor(Color.WHITE);
                holder.setGone(R.id.iv_already, false);
            } else {
                holder.setGone(R.id.iv_already, true);
                ImageLoaderV4.getInstance().displayImage(mContext,
                        R.drawable.product_detail_coupon_already,
                        (ImageView) holder.getView(R.id.iv_already));
                // INVISIBLE keeps the button's space, so the row layout stays the same for drawn
                // and undrawn coupons.
                tv_btn.setVisibility(View.INVISIBLE);
            }
            // Runs after the drawn check so the status overrides it. For example, is_drawn "0"
            // with status "3" first shows the claim button, then hides it and shows the used icon.
            // Any other status value keeps the state set by the drawn check.
            if (!BeanUtils.isEmpty(bean.getBonus_status())) {
                //已失效或已使用时显示对应的状态图标
                switch (bean.getBonus_status()) {
                    case "2":
                        tv_btn.setVisibility(View.INVISIBLE);
                        holder.setVisible(R.id.iv_already, true);
                        ImageLoaderV4.getInstance().displayImage(mContext,
                                R.drawable.icon_conpon_status_invalid,
                                (ImageView) holder.getView(R.id.iv_already));
                        break;
                    case "3":
                        tv_btn.setVisibility(View.INVISIBLE);
                        holder.setVisible(R.id.iv_already, true);
                        ImageLoaderV4.getInstance().displayImage(mContext,
                                R.drawable.icon_conpon_status_used,
                                (ImageView) holder.getView(R.id.iv_already));
                        break;
                }
            }
            // tv_validity is shown only when mj_str has text.
            holder.setGone(R.id.tv_validity, !TextUtils.isEmpty(bean.getMj_str()));
            if (!TextUtils.isEmpty(bean.getMj_str()))
                holder.setText(R.id.tv_validity, bean.getMj_str());
            // An empty bonus time clears tv_time, so no text from an earlier bind of the
            // recycled holder remains.
            if (!TextUtils.isEmpty(bean.getBonus_time()))
                holder.setText(R.id.tv_time, bean.getBonus_time());
            else
                holder.setText(R.id.tv_time, "");
            AlignTextView mAlignTextView = holder.getView(R.id.tv_time);
            // A new listener is set on each bind, so it refers to the bean this holder shows now.
            tv_btn.setOnClickListener(new OnFiveMultiClickListener() {
                @Override
                public void onThrottledClick(View c) {
                    // is_drawn is checked again at click time, so a drawn coupon never triggers
                    // the callback.
                    if (callBack != null && !TextUtils.equals(bean.getIs_drawn(), "1"))
                        callBack.onCouponSelected(bean.getBonus_code(), bean.getBonus_info());
                }
            });
            // Flips the hint tag and updates the views at once; notifyItemChanged then rebinds the
            // row, and convert redraws it from the new tag.
            holder.getView(R.id.tv_instructions).setOnClickListener(new OnFiveMultiClickListener() {
                @Override
                public void onThrottledClick(View c) {
                    if(c instanceof  TextView){
                        Drawable drawable = null;
                        TextView textView = (TextView)c;
                        if(null == bean.getHintTag() || "0".equals(bean.getHintTag())){
                            drawable = mContext.getResources().getDrawable(R.drawable.product_coupon_instruction_up_arrow_icon_normal);
                            holder.setVisible(R.id.tv_instructions_content,true);
                            holder.setGone(R.id.view_line,true);
                            bean.setHintTag("1");
                        }else{
                            drawable = mContext.getResources().getDrawable(R.drawable.product_coupon_instruction_bottom_arrow_icon_normal);
                            holder.setGone(R.id.tv_instructions_content,false);
                            holder.setGone(R.id.view_line,false);
                            bean.setHintTag("0");
                        }
                        // setCompoundDrawables needs explicit bounds, unlike the intrinsic-bounds
                        // call used in convert.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        textView.setCompoundDrawables(null, null, drawable,
                                null);
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier callback; passing null turns claim clicks off.
     */
    public void setCallBack(AccessoryDetailCouponDialog.OnCallBack callBack) {
        this.callBack = callBack;
    }

}
