/*
 * Fills each coupon row of a BaseQuickAdapter list from an ItemBean's getters, along the path
 * convert, then convertItem, then bindCouponItem. Visibility goes through setGone, where true
 * shows a view and false sets it to GONE. Each row gets two click handlers. The claim button
 * passes the bonus code and info to OnCallBack. The instructions area flips the item's hint tag
 * and rebinds the row. The expanded or collapsed state is stored on the item itself, so it
 * survives recycling and rebinding.
 */
package com.ralbenor.liveplayermodule.mvp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.entity.model.LiveCouponAdapterModel;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

public class LiveCouponListAdapter extends BaseQuickAdapter<LiveCouponAdapterModel.ItemBean, BaseViewHolder> {

    private OnCallBack callBack;

    public interface OnCallBack {
        void onBonusReceived(String bonus_code, String bonus_info);
    }

    /**
     * A null model passes a null list to BaseQuickAdapter, which starts with an empty list in that
     * case.
     */
    public LiveCouponListAdapter(@Nullable LiveCouponAdapterModel list) {
        super(R.layout.adapter_live_item_coupon, list == null ? null : list.getList());
    }

    private void bindCouponItem(BaseViewHolder helper, final LiveCouponAdapterModel.ItemBean item) {
        // A null item leaves every view of the row untouched.
        if (item == null) {
            return;
        }

        // Ids are held in final locals so the anonymous click listeners below can capture them.
        final int iv_coupon_left_icon = R.id.iv_coupon_left_icon;
        final int tv_hint = R.id.tv_hint;
        final int tv_coupon_price_hint = R.id.tv_coupon_price_hint;
        final int tv_coupon_price_mark = R.id.tv_coupon_price_mark;
        final int tv_coupon_percent = R.id.tv_coupon_percent;
        final int tv_coupon_precent_hint = R.id.tv_coupon_precent_hint;
        final int group_shop = R.id.group_shop;
        final int group_recycle = R.id.group_recycle;
        final int tv_price_precent = R.id.tv_price_precent;
        final int tv_commit = R.id.tv_commit;
        final int v_line_3 = R.id.v_line_3;
        final int v_touch_instructions = R.id.v_touch_instructions;

        // This local picks which price group shows: comparisons against "1" below choose
        // group_recycle, and anything else chooses group_shop.
        String recycleStatus = "2";

        helper.setBackgroundRes(R.id.iv_coupon_left_bg, item.getCouponBg());
        helper.setBackgroundRes(iv_coupon_left_icon, item.getCouponIcon());
        ImageLoaderV4.getInstance().displayImage(mContext, item.getCouponStateIcon(), (ImageView) helper.getView(R.id.iv_already));

        helper.getView(tv_commit).setBackground(item.getCouponCommitBg());
        // Vertical gradient between the two colour literals with a 0 dp corner radius, drawn on
        // the divider under the detail hint.
        helper.getView(v_line_3).setBackground(DrawableTools.createVerticalGradientDrawable(
                ColorTools.parseColor("#0D000000"), ColorTools.parseColor("#00000000"),
                Dimen2Utils.dipToPx(mContext, 0)));

        helper.setText(R.id.tv_coupon_left_icon_text, item.getCouponIconTest());
        helper.setText(R.id.tv_title, item.getCouponTitle());
        helper.setText(R.id.tv_time, item.getCouponTime());
        helper.setText(tv_hint, item.getCouponDetailHint());

        helper.setText(tv_commit, item.getCouponCommitText());
        helper.setTextColor(tv_commit, item.getCouponCommitTextColor());


        // The icon and its caption show only when the icon text is non-empty, and the claim button
        // only when its text is non-empty.
        helper.setGone(iv_coupon_left_icon, !TextUtils.isEmpty(item.getCouponIconTest()));
        helper.setGone(R.id.tv_coupon_left_icon_text, !TextUtils.isEmpty(item.getCouponIconTest()));
        helper.setGone(tv_commit, !TextUtils.isEmpty(item.getCouponCommitText()));
        // Defaults for the two groups, which the branch below sets again.
        helper.setGone(group_shop, !TextUtils.equals(recycleStatus, "1"));
        helper.setGone(group_recycle, TextUtils.equals(recycleStatus, "1"));

        // Percent layout: only when the status is "1" and incr_type is "2" do price and hint go
        // into the tv_price_precent views, with group_recycle shown and tv_coupon_price_hint
        // hidden.
        if (TextUtils.equals(recycleStatus, "1") &&
                TextUtils.equals(item.getIncr_type(), "2")
        ) {
            helper.setGone(group_shop, false);
            helper.setGone(group_recycle, true);
            helper.setText(tv_coupon_precent_hint, item.getCouponPriceHint());
            helper.setText(tv_price_precent, item.getCouponPrice());
            helper.setTextColor(tv_price_precent, item.getCouponPriceTextColor());
            helper.setTextColor(tv_coupon_precent_hint, item.getCouponPriceTextColor());
            helper.setTextColor(tv_coupon_percent, item.getCouponPrecentTextColor());
            helper.setGone(tv_coupon_price_hint, false);
        } else {
            // Amount layout: price text and colour go into the tv_coupon_price views, group_shop
            // is shown and the hint shows only if non-empty.
            helper.setText(tv_coupon_price_hint, item.getCouponPriceHint());
            helper.setText(R.id.tv_coupon_price, item.getCouponPrice());
            helper.setTextColor(tv_coupon_price_mark, item.getCouponPriceTextColor());
            helper.setTextColor(R.id.tv_coupon_price, item.getCouponPriceTextColor());
            helper.setTextColor(tv_coupon_price_hint, item.getCouponPriceTextColor());
            helper.setGone(tv_coupon_price_hint, !TextUtils.isEmpty(item.getCouponPriceHint()));
            helper.setGone(group_shop, true);
            helper.setGone(group_recycle, false);
        }

        // With a detail hint, the instruction label and arrow show, and the hint text and divider
        // expand only when hintTag is non-empty and not "0". For example, "1" gives expanded with
        // an up arrow, and null or "0" gives collapsed with a down arrow.
        if (!BeanUtils.isEmpty(item.getCouponDetailHint())) {
            helper.setGone(R.id.tv_instructions, true);
            helper.setGone(R.id.iv_instructions, true);
            if (!TextUtils.isEmpty(item.getHintTag()) && !"0".equals(item.getHintTag())) {//0表示收起
                helper.setGone(tv_hint, true);
                helper.setGone(v_line_3, true);
                helper.setBackgroundRes(R.id.iv_instructions, R.drawable.product_coupon_instruction_up_arrow_icon_normal);
            } else {
                helper.setGone(tv_hint, false);
                helper.setGone(v_line_3, false);
                helper.setBackgroundRes(R.id.iv_instructions, R.drawable.product_coupon_instruction_bottom_arrow_icon_normal);
            }
        } else {
            helper.setGone(R.id.tv_instructions, false);
            helper.setGone(R.id.iv_instructions, false);
            helper.setGone(tv_hint, false);
            helper.setGone(v_line_3, false);
        }

        //领取
        helper.getView(tv_commit).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (callBack != null) {
                    if (!TextUtils.equals(item.getIs_drawn(), "1"))
                        callBack.onBonusReceived(item.getBonus_code(), item.getBonus_info());
                }
            }
        });

        // Trace: with tag "1", the tap hides the hint and divider, shows the down arrow and stores
        // "0"; notifyItemChanged then rebinds, and the block at 278 reads "0" and produces the
        // same collapsed state.
        helper.getView(v_touch_instructions).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                int resId;
                if (!TextUtils.isEmpty(item.getHintTag()) && !"0".equals(item.getHintTag())) {//0表示收起，1表示展开
                    resId = R.drawable.product_coupon_instruction_bottom_arrow_icon_normal;
                    helper.setGone(tv_hint, false);
                    helper.setGone(v_line_3, false);
                    item.setHintTag("0");
                } else {
                    resId = R.drawable.product_coupon_instruction_up_arrow_icon_normal;
                    helper.setGone(tv_hint, true);
                    helper.setGone(v_line_3, true);
                    item.setHintTag("1");
                }
                helper.setBackgroundRes(R.id.iv_instructions, resId);
                notifyItemChanged(helper.getAdapterPosition());
            }
        });

    }

    /**
     * This is the library's bind hook; it passes each row on through the public convertItem.
     */
    @Override
    public void convert(BaseViewHolder helper, LiveCouponAdapterModel.ItemBean item) {
        convertItem(helper, item);
    }

    /**
     * item的处理
     */
    public void convertItem(BaseViewHolder helper, LiveCouponAdapterModel.ItemBean item) {
        bindCouponItem(helper, item);
    }


    public void setCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }
}
