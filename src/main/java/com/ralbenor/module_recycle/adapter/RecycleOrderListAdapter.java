/*
 * Fills each recycle-order row of a BaseQuickAdapter list with its time, status, product name,
 * credit icon, price, tags, an optional red-packet countdown and up to two right-hand action
 * buttons. The base adapter calls convert for each row. convert binds the shared fields and then
 * hands the buttons to bindServiceOrderButtons when order_type is "6", or otherwise to
 * bindButtonsByStatus, which picks one bind helper per order_status. Each shown button gets a
 * numeric action code under the tag key tag_recycle_order_status, and click listeners are
 * registered on both buttons. Rows share two pieces of state: jumpErpBean, set through
 * setJumpErpBean, and the countdown end-time map keyed by order item.
 */
package com.ralbenor.module_recycle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.bean.entity.RecycleOrderListBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 回收订单列表适配器
 */
public class RecycleOrderListAdapter extends BaseQuickAdapter<RecycleOrderListBean.OrderListBean, BaseViewHolder> {
    /**
     * Null until setJumpErpBean is called. While it is null, or while its jump URL is empty,
     * completed orders fall back to the "再下一单" button with code 17 instead of the jump button with
     * code 21.
     */
    private RecycleOrderListBean.JumpErpBean jumpErpBean;

    // End time of each order's red-packet countdown, so a rebound row keeps counting down.
    private final WeakHashMap<RecycleOrderListBean.OrderListBean, Long> countDownEndTimes = new WeakHashMap<>();

    /**
     * The row layout is expected to hold every view id that convert and the bind helpers look up,
     * because their results are cast or dereferenced without null checks.
     */
    public RecycleOrderListAdapter(@LayoutRes int layoutResId, @Nullable List<RecycleOrderListBean.OrderListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Row views are recycled, so every field is set on both sides of each condition. Without that,
     * a reused row could still show text, visibility, tags or timers from the order it showed
     * before.
     */
    @Override
    protected void convert(BaseViewHolder helper, RecycleOrderListBean.OrderListBean item) {
        // The credit tag shows only when is_ixlelor_order is "1". Child click listeners are added
        // to both action buttons on every bind, so their clicks reach the adapter's item-child
        // click listener.
        helper.setText(R.id.tv_create_time, item.getCreated_at())
                .setText(R.id.tv_order_status, item.getOrder_status_name())
                .setText(R.id.tv_product_name, item.getBrand_name() + " " + item.getModel_name())
                .setGone(R.id.tv_credit, TextUtils.equals(item.getIs_ixlelor_order(), "1"))
                .addOnClickListener(R.id.tv_one_right)
                .addOnClickListener(R.id.tv_two_right);

        // The icon is shown with setVisible(true) when pay_score_info exists and is removed from
        // layout with setGone(false) when it does not.
        if (item.getPay_score_info() != null) {
            ImageLoaderV4.getInstance().displayImage(mContext,
                    item.getPay_score_info().getIcon(), (ImageView) helper.getView(R.id.credit_icon));
            helper.setVisible(R.id.credit_icon, true);
        } else {
            helper.setGone(R.id.credit_icon, false);
        }

        ImageLoaderV4.getInstance().displayImage(mContext, item.getImg_url(), (ImageView) helper.getView(R.id.iv_main_pic));

        // The recycled amount takes priority. A non-empty re_money shows the "already recycled"
        // label, a non-empty check_money shows the estimate label, and with both empty the two
        // views are cleared and hidden. For example, re_money "" and check_money "350" shows the
        // estimate label with 350.
        if (TextUtils.isEmpty(item.getRe_money())) {
            if (TextUtils.isEmpty(item.getCheck_money())) {
                helper.setText(R.id.tv_price_tag, "")
                        .setText(R.id.tv_price, "")
                        .setGone(R.id.tv_price_tag, false)
                        .setGone(R.id.tv_price, false);
            } else {
                helper.setText(R.id.tv_price_tag, mContext.getString(R.string.recycle_price_tag))
                        .setText(R.id.tv_price, mContext.getString(R.string.recycle_get_money, item.getCheck_money()))
                        .setGone(R.id.tv_price_tag, true)
                        .setGone(R.id.tv_price, true);
            }
        } else {
            helper.setText(R.id.tv_price_tag, mContext.getString(R.string.recycle_already_recycle_price_tag))
                    .setText(R.id.tv_price, mContext.getString(R.string.recycle_get_money, item.getRe_money()))
                    .setGone(R.id.tv_price_tag, true)
                    .setGone(R.id.tv_price, true);
        }

        // The batch tag shows only when is_batch is exactly "1". Null or any other value hides it.
        if ("1".equals(item.getIs_batch())) {
            helper.setGone(R.id.rtv_batch_tag, true);
        } else {
            helper.setGone(R.id.rtv_batch_tag, false);
        }

        //展示上门服务标签
        if (!TextUtils.isEmpty(item.getIs_door_info())) {
            helper.setGone(R.id.tv_updoor_tag, true);
            helper.setText(R.id.tv_updoor_tag, item.getIs_door_info());
        } else {
            helper.setGone(R.id.tv_updoor_tag, false);
        }

        //限时订单信息
        RecycleOrderListBean.RedPacketInfo limitTimeOrder = item.getLimit_time_order();
        // The whole red-packet block is shown only when the order carries limit_time_order.
        // Otherwise it is hidden and the countdown view is left untouched.
        if(limitTimeOrder != null){
            helper.setGone(R.id.csl_send_redpack,true);

            // 加载红包图片
            ImageView ivRedPack = helper.getView(R.id.iv_red_pack);
            // With a null picture URL no load is started, so the image view keeps whatever it last
            // displayed.
            if(limitTimeOrder.getPic() != null){
                ZljImageLoader.createImageFrom(mContext)
                        .fromUrl(limitTimeOrder.getPic())
                        .into(ivRedPack).start();
            }

            //红包价格展示
            if(limitTimeOrder.getPrice() != null){
                helper.setText(R.id.tv_red_pack_money,"¥" + limitTimeOrder.getPrice());
            } else {
                // A null price clears the text so that a reused row does not keep another order's
                // amount.
                helper.setText(R.id.tv_red_pack_money, "");
            }

            //红包标题
            helper.setText(R.id.tv_red_pack_tip,limitTimeOrder.getText_content());

            //红包抢取倒计时
            CountdownView countdownView = helper.getView(R.id.ctv_red_pack);
            // remainTime stays 0 when count_down is empty or parses to -1, and that sends the view
            // to the stopped, all-zero state below.
            long remainTime = 0;
            if(!TextUtils.isEmpty(limitTimeOrder.getCount_down())){
                long countDownTime = StringUtils.parseLong(limitTimeOrder.getCount_down());
                if (countDownTime != -1) {
                    // The end time is fixed on the first bind of an item, in milliseconds
                    // (count_down seconds × 1000). Later binds reuse it, so scrolling a row away
                    // and back keeps counting down instead of restarting.
                    Long endTime = countDownEndTimes.get(item);
                    if (endTime == null) {
                        endTime = System.currentTimeMillis() + countDownTime * 1000;
                        countDownEndTimes.put(item, endTime);
                    }
                    // Example: count_down "90" first bound at time T stores T + 90000. A rebind 30
                    // s later gives remainTime 60000, and a rebind after 95 s gives -5000, which
                    // shows zeros.
                    remainTime = endTime - System.currentTimeMillis();
                }
            }
            // start is called again on every bind with the freshly computed remainder. When the
            // time has run out, stop is called before allShowZero, which halts any timer still
            // running on a recycled view.
            if (remainTime > 0) {
                countdownView.start(remainTime);
            } else {
                countdownView.stop();
                countdownView.allShowZero();
            }

        } else {
            helper.setGone(R.id.csl_send_redpack,false);
        }

        // Service orders (order_type "6") use their own status table and flag keys. All other
        // orders go through the shared status mapping.
        if (TextUtils.equals("6", item.getOrder_type())) {
            bindServiceOrderButtons(helper, item);
        } else {
            bindButtonsByStatus(helper, item);
        }
    }

    /**
     * Maps order_status "1"–"10" to one bind helper and sends any other value, including null, to
     * bindEmptyButtons. Every helper sets both buttons' visibility, so the divider check at the
     * end sees this row's final state.
     */
    private void bindButtonsByStatus(BaseViewHolder helper, RecycleOrderListBean.OrderListBean item) {
        RTextView tvOneRight = helper.getView(R.id.tv_one_right);
        RTextView tvTwoRight = helper.getView(R.id.tv_two_right);
        View buttonLine = helper.getView(R.id.button_line);
        // The 13 dp radius is converted to pixels for the current screen density, and it is set on
        // every bind so that both buttons get the same rounded shape.
        tvOneRight.setCornerRadius(Dimen2Utils.dpToPx(mContext, 13.0f));
        tvTwoRight.setCornerRadius(Dimen2Utils.dpToPx(mContext, 13.0f));

        // Only is_call "2" shows the cancel layout. "1", null and any other value all show the
        // deliver layout.
        if (TextUtils.equals(item.getOrder_status(), "1")) {
            if (TextUtils.equals(item.getIs_call(), "1")) {
                bindDeliverButtons(helper, item, tvOneRight, tvTwoRight);
            } else if (TextUtils.equals(item.getIs_call(), "2")) {
                bindCancelButtons(helper, item, tvOneRight, tvTwoRight);
            } else {
                bindDeliverButtons(helper, item, tvOneRight, tvTwoRight);
            }
        } else if (TextUtils.equals(item.getOrder_status(), "2")) {
            bindViewLogisticsButtons(helper, tvOneRight, tvTwoRight);
        } else if (TextUtils.equals(item.getOrder_status(), "3")) {
            bindLogisticsOnlyButtons(helper, tvOneRight, tvTwoRight);
        } else if (TextUtils.equals(item.getOrder_status(), "4")) {
            bindNegotiateButtons(helper, item);
        } else if (TextUtils.equals(item.getOrder_status(), "5")) {
            bindQualityReportButtons(helper, tvOneRight, tvTwoRight);
        } else if (TextUtils.equals(item.getOrder_status(), "6")) {
            bindModificationReceiptButtons(helper, tvOneRight, tvTwoRight);
        } else if (TextUtils.equals(item.getOrder_status(), "7")) {
            bindCommentOrNextOrderButtons(helper, item.getButton(), tvOneRight, tvTwoRight);
        } else if (TextUtils.equals(item.getOrder_status(), "8")) {
            bindCustomerServiceButtons(helper, tvOneRight, tvTwoRight);
        } else if (TextUtils.equals(item.getOrder_status(), "9")) {
            bindReEnquiryButtons(helper, tvOneRight, tvTwoRight);
        } else if (TextUtils.equals(item.getOrder_status(), "10")) {
            bindSeeLogisticsButtons(helper, tvOneRight, tvTwoRight);
        } else {
            bindEmptyButtons(helper, tvOneRight, tvTwoRight);
        }
        // The divider becomes INVISIBLE rather than GONE when neither button is VISIBLE, so it
        // still takes up its space in the layout.
        if (tvOneRight.getVisibility() != View.VISIBLE && tvTwoRight.getVisibility() != View.VISIBLE) {
            buttonLine.setVisibility(View.INVISIBLE);
        } else {
            buttonLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides and clears both buttons. Their tags and styles are left as they were.
     */
    private void bindEmptyButtons(BaseViewHolder helper, RTextView tvOneRight, RTextView tvTwoRight) {
        helper.setGone(R.id.tv_one_right, false)
                .setGone(R.id.tv_two_right, false)
                .setText(R.id.tv_one_right, "")
                .setText(R.id.tv_two_right, "");
    }

    /**
     * Used for status "3". Both buttons are set GONE while the first still gets the logistics
     * text, the code 14 and grey styling, so nothing shows and the divider check makes the divider
     * invisible.
     */
    private void bindLogisticsOnlyButtons(BaseViewHolder helper, RTextView tvOneRight, RTextView tvTwoRight) {
        helper.setGone(R.id.tv_one_right, false)
                .setGone(R.id.tv_two_right, false)
                .setText(R.id.tv_one_right, mContext.getString(R.string.recycle_see_logistics))
                .setText(R.id.tv_two_right, "");
        tvOneRight.setTag(R.id.tag_recycle_order_status, 14);
        tvOneRight.setTextColor(ContextCompat.getColor(mContext, R.color.text_colot_n));
        tvOneRight.setBorderWidthNormal(Dimen2Utils.dpToPx(mContext, 0.5f));
        tvOneRight.setBorderColorNormal(ColorTools.parseColor("#F5F2F2"));
        tvOneRight.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.white));
    }

    /**
     * Used for status "10". Its effect is the same as bindLogisticsOnlyButtons: both buttons are
     * hidden, and the first carries code 14 with grey styling.
     */
    private void bindSeeLogisticsButtons(BaseViewHolder helper, RTextView tvOneRight, RTextView tvTwoRight) {
        helper.setGone(R.id.tv_one_right, false)
                .setGone(R.id.tv_two_right, false)
                .setText(R.id.tv_one_right, mContext.getString(R.string.recycle_see_logistics))
                .setText(R.id.tv_two_right, "");
        tvOneRight.setTag(R.id.tag_recycle_order_status, 14);
        tvOneRight.setTextColor(ContextCompat.getColor(mContext, R.color.text_colot_n));
        tvOneRight.setBorderWidthNormal(Dimen2Utils.dpToPx(mContext, 0.5f));
        tvOneRight.setBorderColorNormal(ColorTools.parseColor("#F5F2F2"));
        tvOneRight.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.white));
    }

    /**
     * Used for status "9". Only the first button shows, labeled for a new enquiry, with code 17
     * and red text on a light-red border.
     */
    private void bindReEnquiryButtons(BaseViewHolder helper, RTextView tvOneRight, RTextView tvTwoRight) {
        helper.setGone(R.id.tv_one_right, true)
                .setGone(R.id.tv_two_right, false)
                .setText(R.id.tv_one_right, mContext.getString(R.string.recycle_again_enquiry))
                .setText(R.id.tv_two_right, "");
        tvOneRight.setTag(R.id.tag_recycle_order_status, 17);
        tvOneRight.setTextColor(ContextCompat.getColor(mContext, R.color.recycle_dialog_sure_color_FF2500));
        tvOneRight.setBorderWidthNormal(Dimen2Utils.dpToPx(mContext, 0.5f));
        tvOneRight.setBorderColorNormal(ColorTools.parseColor("#FFE8E8"));
        tvOneRight.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.white));
    }

    /**
     * Used for status "8". Only the first button shows, for contacting customer service, with code
     * 15 and grey styling.
     */
    private void bindCustomerServiceButtons(BaseViewHolder helper, RTextView tvOneRight, RTextView tvTwoRight) {
        helper.setGone(R.id.tv_one_right, true)
                .setGone(R.id.tv_two_right, false)
                .setText(R.id.tv_one_right, mContext.getString(R.string.recycle_contact_customer_service))
                .setText(R.id.tv_two_right, "");
        tvOneRight.setTag(R.id.tag_recycle_order_status, 15);
        tvOneRight.setTextColor(ContextCompat.getColor(mContext, R.color.text_colot_n));
        tvOneRight.setBorderWidthNormal(Dimen2Utils.dpToPx(mContext, 0.5f));
        tvOneRight.setBorderColorNormal(ColorTools.parseColor("#F5F2F2"));
        tvOneRight.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.white));
    }

    /**
     * Used for status "7". With show_comment_button "1", the first button becomes the comment
     * button (code 20) and the second carries the next-order action. Otherwise the second button
     * is hidden and the first carries the next-order action.
     */
    private void bindCommentOrNextOrderButtons(BaseViewHolder helper, HashMap<String, String> button,
                                               RTextView tvOneRight, RTextView tvTwoRight) {
        RTextView targetButton = tvOneRight;
        String showCommentBtn = "0";
        // When BeanUtils.isEmpty reports the map empty, the flag stays "0". A missing key gives
        // null, and that also fails the "1" check.
        if (!BeanUtils.isEmpty(button)) {
            showCommentBtn = button.get("show_comment_button");
        }
        if ("1".equals(showCommentBtn)) {
            // 去评价按钮
            helper.setGone(R.id.tv_one_right, true)
                    .setText(R.id.tv_one_right, "去评价");
            // 评价样式：白底红字
            tvOneRight.setTag(R.id.tag_recycle_order_status, 20);
            tvOneRight.setTextColor(ContextCompat.getColor(mContext, R.color.recycle_dialog_sure_color_FF2500));
            tvOneRight.setBorderWidthNormal(Dimen2Utils.dpToPx(mContext, 0.5f));
            tvOneRight.setBorderColorNormal(ColorTools.parseColor("#FFE8E8"));
            tvOneRight.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.white));
            // From here on targetButton refers to the second button, so the next-order block below
            // fills tv_two_right instead of overwriting the comment button.
            targetButton = tvTwoRight;
        } else {
            // 隐藏第二个按钮
            helper.setGone(R.id.tv_two_right, false);
        }

        if (targetButton != null) {
            int buttonId = targetButton.getId();
            // 再下一单或跳转按钮
            if (jumpErpBean != null && !TextUtils.isEmpty(jumpErpBean.getJump_url())) {
                // A non-empty jump URL swaps the fixed "再下一单" text (code 17) for the server-given
                // button text (code 21). Both take the grey style.
                helper.setGone(buttonId, true)
                        .setText(buttonId, jumpErpBean.getBtn_text());
                targetButton.setTag(R.id.tag_recycle_order_status, 21);
            } else {
                helper.setGone(buttonId, true)
                        .setText(buttonId, "再下一单");
                targetButton.setTag(R.id.tag_recycle_order_status, 17);
            }
            targetButton.setTextColor(ContextCompat.getColor(mContext, R.color.text_colot_n));
            targetButton.setBorderWidthNormal(Dimen2Utils.dpToPx(mContext, 0.5f));
            targetButton.setBorderColorNormal(ColorTools.parseColor("#F5F2F2"));
            targetButton.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.white));
        }
    }

    /**
     * Used for status "6". Both buttons show: a solid red first button with code 16 and a grey
     * customer-service button with code 15.
     */
    private void bindModificationReceiptButtons(BaseViewHolder helper, RTextView tvOneRight, RTextView tvTwoRight) {
        helper.setGone(R.id.tv_one_right, true)
                .setGone(R.id.tv_two_right, true)
                .setText(R.id.tv_one_right, mContext.getString(R.string.recycle_modification_receipt_message))
                .setText(R.id.tv_two_right, mContext.getString(R.string.recycle_contact_customer_service));
        tvOneRight.setTag(R.id.tag_recycle_order_status, 16);
        tvOneRight.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        tvOneRight.setBorderWidthNormal(Dimen2Utils.dpToPx(mContext, 0.5f));
        tvOneRight.setBorderColorNormal(ContextCompat.getColor(mContext, R.color.recycle_dialog_sure_color_FF2500));
        tvOneRight.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.recycle_dialog_sure_color_FF2500));
        tvTwoRight.setTag(R.id.tag_recycle_order_status, 15);
        tvTwoRight.setTextColor(ContextCompat.getColor(mContext, R.color.text_colot_n));
        tvTwoRight.setBorderWidthNormal(Dimen2Utils.dpToPx(mContext, 0.5f));
        tvTwoRight.setBorderColorNormal(ColorTools.parseColor("#F5F2F2"));
        tvTwoRight.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.white));
    }

    /**
     * Used for status "5". Both buttons show: a red-text quality-report button with code 13 and a
     * grey customer-service button with code 15.
     */
    private void bindQualityReportButtons(BaseViewHolder helper, RTextView tvOneRight, RTextView tvTwoRight) {
        helper.setGone(R.id.tv_one_right, true)
                .setGone(R.id.tv_two_right, true)
                .setText(R.id.tv_one_right, mContext.getString(R.string.recycle_quality_report))
                .setText(R.id.tv_two_right, mContext.getString(R.string.recycle_contact_customer_service));
        tvOneRight.setTag(R.id.tag_recycle_order_status, 13);
        tvOneRight.setTextColor(ContextCompat.getColor(mContext, R.color.recycle_dialog_sure_color_FF2500));
        tvOneRight.setBorderWidthNormal(Dimen2Utils.dpToPx(mContext, 0.5f));
        tvOneRight.setBorderColorNormal(ColorTools.parseColor("#FFE8E8"));
        tvOneRight.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.white));
        tvTwoRight.setTag(R.id.tag_recycle_order_status, 15);
        tvTwoRight.setTextColor(ContextCompat.getColor(mContext, R.color.text_colot_n));
        tvTwoRight.setBorderWidthNormal(Dimen2Utils.dpToPx(mContext, 0.5f));
        tvTwoRight.setBorderColorNormal(ColorTools.parseColor("#F5F2F2"));
        tvTwoRight.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.white));
    }

    /**
     * Used for status "4". negotiate_status picks the first button's action, and the second button
     * is always hidden.
     */
    private void bindNegotiateButtons(BaseViewHolder helper, RecycleOrderListBean.OrderListBean item) {
        String negotiateStatus = item.getNegotiate_status();
        RTextView tvOneRight = helper.getView(R.id.tv_one_right);
        // negotiate_status "0" gives the confirm button with code 12. "1" gives customer service
        // (15), "2" confirm payment (19) and "3" fill in a return address (18). All of them use
        // red text on a light-red border.
        if (TextUtils.equals(negotiateStatus, "0")) {
            helper.setGone(R.id.tv_one_right, true)
                    .setGone(R.id.tv_two_right, false)
                    .setText(R.id.tv_one_right, mContext.getString(R.string.recycle_go_sure))
                    .setText(R.id.tv_two_right, "");
            tvOneRight.setTag(R.id.tag_recycle_order_status, 12);
            tvOneRight.setTextColor(ContextCompat.getColor(mContext, R.color.recycle_dialog_sure_color_FF2500));
            tvOneRight.setBorderWidthNormal(Dimen2Utils.dpToPx(mContext, 0.5f));
            tvOneRight.setBorderColorNormal(ColorTools.parseColor("#FFE8E8"));
            tvOneRight.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.white));
        } else {
            helper.setGone(R.id.tv_one_right, true)
                    .setGone(R.id.tv_two_right, false);
            tvOneRight.setTextColor(ContextCompat.getColor(mContext, R.color.recycle_dialog_sure_color_FF2500));
            tvOneRight.setBorderWidthNormal(Dimen2Utils.dpToPx(mContext, 0.5f));
            tvOneRight.setBorderColorNormal(ColorTools.parseColor("#FFE8E8"));
            tvOneRight.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.white));
            if (TextUtils.equals("1", negotiateStatus)) {
                helper.setText(R.id.tv_one_right, mContext.getString(R.string.recycle_contact_customer_service))
                        .setText(R.id.tv_two_right, "");
                tvOneRight.setTag(R.id.tag_recycle_order_status, 15);
            } else if (TextUtils.equals("2", negotiateStatus)) {
                helper.setText(R.id.tv_one_right, "确认收款")
                        .setText(R.id.tv_two_right, "");
                tvOneRight.setTag(R.id.tag_recycle_order_status, 19);
            } else if (TextUtils.equals("3", negotiateStatus)) {
                helper.setText(R.id.tv_one_right, "填写回寄地址")
                        .setText(R.id.tv_two_right, "");
                tvOneRight.setTag(R.id.tag_recycle_order_status, 18);
            } else {
                // Any other negotiate_status hides the first button too, so the divider check in
                // bindButtonsByStatus makes the divider invisible.
                helper.setGone(R.id.tv_one_right, false);
            }
        }
    }

    /**
     * Used for status "1" when is_call is "2". The cancel button (code 11) is shown only when
     * is_show_cancle is "1", and the second button is always hidden.
     */
    private void bindCancelButtons(BaseViewHolder helper, RecycleOrderListBean.OrderListBean item, RTextView tvOneRight, RTextView tvTwoRight) {
        helper.setGone(R.id.tv_one_right, TextUtils.equals(item.getIs_show_cancle(), "1"))
                .setGone(R.id.tv_two_right, false)
                .setText(R.id.tv_one_right, mContext.getString(R.string.recycle_cancel_order))
                .setText(R.id.tv_two_right, "");
        tvOneRight.setTag(R.id.tag_recycle_order_status, 11);
        tvOneRight.setTextColor(ContextCompat.getColor(mContext, R.color.text_colot_n));
        tvOneRight.setBorderWidthNormal(Dimen2Utils.dpToPx(mContext, 0.5f));
        tvOneRight.setBorderColorNormal(ColorTools.parseColor("#F5F2F2"));
        tvOneRight.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.white));
        String showModifyBtn = "0";
        if (item.getButton() != null) {
            showModifyBtn = item.getButton().get("show_modifyorder_button");
        }
        // The modify flag overrides the cancel setup. The first button is shown even when
        // is_show_cancle is not "1", and its text and code change to modify order (26), while the
        // grey style set above stays.
        if ("1".equals(showModifyBtn)) {
            helper.setGone(R.id.tv_one_right, true);
            helper.setText(R.id.tv_one_right, mContext.getString(R.string.recycle_modify_order));
            tvOneRight.setTag(R.id.tag_recycle_order_status, 26);
        }
    }

    /**
     * Used for status "2". One red-text button with the fixed text "查看物流" and code 14.
     */
    private void bindViewLogisticsButtons(BaseViewHolder helper, RTextView tvOneRight, RTextView tvTwoRight) {
        helper.setGone(R.id.tv_one_right, true)
                .setGone(R.id.tv_two_right, false)
                .setText(R.id.tv_one_right, "查看物流")
                .setText(R.id.tv_two_right, "");
        tvOneRight.setTag(R.id.tag_recycle_order_status, 14);
        tvOneRight.setTextColor(ContextCompat.getColor(mContext, R.color.recycle_dialog_sure_color_FF2500));
        tvOneRight.setBorderWidthNormal(Dimen2Utils.dpToPx(mContext, 0.5f));
        tvOneRight.setBorderColorNormal(ColorTools.parseColor("#FFE8E8"));
        tvOneRight.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.white));
    }

    /**
     * Used for status "1" unless is_call is "2". The deliver button (code 10) always shows. The
     * cancel button (code 11) shows only when is_show_cancle is "1".
     */
    private void bindDeliverButtons(BaseViewHolder helper, RecycleOrderListBean.OrderListBean item, RTextView tvOneRight, RTextView tvTwoRight) {
        helper.setGone(R.id.tv_one_right, true)
                .setGone(R.id.tv_two_right, TextUtils.equals(item.getIs_show_cancle(), "1"))
                .setText(R.id.tv_one_right, mContext.getString(R.string.recycle_deliver_goods))
                .setText(R.id.tv_two_right, mContext.getString(R.string.recycle_cancel_order));
        tvOneRight.setTag(R.id.tag_recycle_order_status, 10);
        tvOneRight.setTextColor(ColorTools.parseColor("#FF1A1A"));
        tvOneRight.setBorderWidthNormal(Dimen2Utils.dpToPx(mContext, 0.5f));
        tvOneRight.setBorderColorNormal(ColorTools.parseColor("#FFE8E8"));
        tvOneRight.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.white));
        tvTwoRight.setTag(R.id.tag_recycle_order_status, 11);
        tvTwoRight.setTextColor(ContextCompat.getColor(mContext, R.color.text_colot_n));
        tvTwoRight.setBorderWidthNormal(Dimen2Utils.dpToPx(mContext, 0.5f));
        tvTwoRight.setBorderColorNormal(ColorTools.parseColor("#F5F2F2"));
        tvTwoRight.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.white));
        String showModifyBtn = "0";
        if (item.getButton() != null) {
            showModifyBtn = item.getButton().get("show_modifyorder_button");
        }
        // With the modify flag, the second button shows even when cancelling is not allowed. It
        // becomes modify order with code 26 and keeps the grey cancel styling.
        if ("1".equals(showModifyBtn)) {
            helper.setGone(R.id.tv_two_right, true);
            helper.setText(R.id.tv_two_right, mContext.getString(R.string.recycle_modify_order));
            tvTwoRight.setTag(R.id.tag_recycle_order_status, 26);
        }
    }

    /**
     * Button table for service orders (order_type "6"). Everything starts visible, then each
     * status case hides what it does not use. A missing button map counts as every flag off.
     * Action codes here: 15 customer service, 17 order or enquire again, 23 details or go
     * modify, 24 contact engineer, 25 go confirm.
     */
    private void bindServiceOrderButtons(BaseViewHolder helper, RecycleOrderListBean.OrderListBean item) {
        // The divider and both buttons are first reset to VISIBLE, because the cases below only
        // ever hide them. Unlike bindButtonsByStatus, the divider here is switched directly per
        // case.
        RTextView tvOneRight = helper.getView(R.id.tv_one_right);
        RTextView tvTwoRight = helper.getView(R.id.tv_two_right);
        View buttonLine = helper.getView(R.id.button_line);
        buttonLine.setVisibility(View.VISIBLE);
        tvTwoRight.setVisibility(View.VISIBLE);
        tvOneRight.setVisibility(View.VISIBLE);
        tvTwoRight.setCornerRadius(Dimen2Utils.dpToPx(mContext, 13.0f));
        tvOneRight.setCornerRadius(Dimen2Utils.dpToPx(mContext, 13.0f));
        // A null button map is replaced by an empty one so that every button.get call below
        // returns null instead of failing.
        HashMap<String, String> button = item.getButton() != null ? item.getButton() : new HashMap<String, String>();
        String showServiceBtn = button.get("show_service_button");
        // A switch on a String throws NullPointerException when order_status is null, so this path
        // needs a non-null status.
        switch (item.getOrder_status()) {
            // Status "9" shows only a grey next-order button (code 17) when show_next_order_button
            // is "1". Otherwise the buttons and the divider are all hidden.
            case "9":
                if (TextUtils.equals("1", button.get("show_next_order_button"))) {
                    tvTwoRight.setVisibility(View.GONE);
                    tvOneRight.setText("再下一单");
                    applyGreyStyle(tvOneRight);
                    tvOneRight.setTag(R.id.tag_recycle_order_status, 17);
                } else {
                    tvTwoRight.setVisibility(View.GONE);
                    tvOneRight.setVisibility(View.GONE);
                    buttonLine.setVisibility(View.GONE);
                }
                break;

            // With show_quality_button "1", the first button is a red contact-engineer button
            // (24), and the second is customer service only if show_service_button is "1". Without
            // it, customer service moves to the first button or everything is hidden.
            case "2":
                if (TextUtils.equals("1", button.get("show_quality_button"))) {
                    if (TextUtils.equals("1", showServiceBtn)) {
                        tvTwoRight.setText("联系客服");
                        applyGreyStyle(tvTwoRight);
                        tvTwoRight.setTag(R.id.tag_recycle_order_status, 15);
                    } else {
                        tvTwoRight.setVisibility(View.GONE);
                    }
                    tvOneRight.setText("联系工程师");
                    applyRedStyle(tvOneRight);
                    tvOneRight.setTag(R.id.tag_recycle_order_status, 24);
                } else {
                    tvTwoRight.setVisibility(View.GONE);
                    if (TextUtils.equals("1", showServiceBtn)) {
                        tvOneRight.setText("联系客服");
                        applyGreyStyle(tvOneRight);
                        tvOneRight.setTag(R.id.tag_recycle_order_status, 15);
                    } else {
                        tvOneRight.setVisibility(View.GONE);
                        buttonLine.setVisibility(View.GONE);
                    }
                }
                break;

            case "6":
                tvTwoRight.setVisibility(View.GONE);
                tvOneRight.setText("前往修改");
                applyGreyStyle(tvOneRight);
                tvOneRight.setTag(R.id.tag_recycle_order_status, 23);
                break;

            // Status "1" always shows a grey details button (code 23) first and adds customer
            // service second only when show_service_button is "1".
            case "1":
                if (TextUtils.equals("1", showServiceBtn)) {
                    tvTwoRight.setText("联系客服");
                    applyGreyStyle(tvTwoRight);
                    tvTwoRight.setTag(R.id.tag_recycle_order_status, 15);
                } else {
                    tvTwoRight.setVisibility(View.GONE);
                }
                tvOneRight.setText("查看详情");
                applyGreyStyle(tvOneRight);
                tvOneRight.setTag(R.id.tag_recycle_order_status, 23);
                break;

            // The confirm button (code 25) needs show_confirmed_button "1". Without it both
            // buttons are hidden, while the divider keeps the VISIBLE state set at the top.
            case "4":
                tvTwoRight.setVisibility(View.GONE);
                if (TextUtils.equals("1", button.get("show_confirmed_button"))) {
                    tvOneRight.setText("前往确认");
                    applyRedStyle(tvOneRight);
                    tvOneRight.setTag(R.id.tag_recycle_order_status, 25);
                } else {
                    tvOneRight.setVisibility(View.GONE);
                }
                break;

            case "7":
                tvTwoRight.setVisibility(View.GONE);
                tvOneRight.setText("再次询价");
                applyGreyStyle(tvOneRight);
                tvOneRight.setTag(R.id.tag_recycle_order_status, 17);
                break;

            // Status "5" shows only a customer-service button. When the service flag is off, the
            // button and the divider are hidden.
            case "5":
                tvTwoRight.setVisibility(View.GONE);
                if (TextUtils.equals("1", showServiceBtn)) {
                    tvOneRight.setText("联系客服");
                    applyGreyStyle(tvOneRight);
                    tvOneRight.setTag(R.id.tag_recycle_order_status, 15);
                } else {
                    tvOneRight.setVisibility(View.GONE);
                    buttonLine.setVisibility(View.GONE);
                }
                break;

            // Any other status, including "3", "8" and "10", shows a grey customer-service button
            // with code 15 whatever the flags say.
            default:
                tvTwoRight.setVisibility(View.GONE);
                tvOneRight.setText("联系客服");
                applyGreyStyle(tvOneRight);
                tvOneRight.setTag(R.id.tag_recycle_order_status, 15);
                break;
        }
    }

    // 灰色样式：边框#F5F2F2，文字#999999，背景白色
    private void applyGreyStyle(RTextView button) {
        // Color.WHITE is passed as the second argument to parseColor. The 0.5 dp border is
        // converted to pixels before it is applied.
        button.setTextColor(StringUtils.parseColor("#999999", Color.WHITE));
        button.setBorderWidthNormal(Dimen2Utils.dpToPx(mContext, 0.5f));
        button.setBorderColorNormal(ColorTools.parseColor("#F5F2F2"));
        button.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.white));
    }

    // 红色样式：边框#FFE8E8，文字#FF1A1A，背景白色
    private void applyRedStyle(RTextView button) {
        // Differs from applyGreyStyle only in the text and border colors. Width and background are
        // the same.
        button.setTextColor(StringUtils.parseColor("#FF1A1A", Color.WHITE));
        button.setBorderWidthNormal(Dimen2Utils.dpToPx(mContext, 0.5f));
        button.setBorderColorNormal(ColorTools.parseColor("#FFE8E8"));
        button.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.white));
    }

    /**
     * Only rows bound after this call use the new value. Rows already on screen keep their old
     * next-order or jump button until they are bound again.
     */
    public void setJumpErpBean(RecycleOrderListBean.JumpErpBean jumpErpBean) {
        this.jumpErpBean = jumpErpBean;
    }
}
