/*
 * Renders a recycle order's detail screen as a multi-type list. Each row is a
 * RecycleOrderDetaiBean whose item type picks a layout in the constructor and a bind method in
 * convert. The bind methods read their own section of the bean's getData() payload and redraw it
 * on every bind. Some clicks are reported through the base adapter's child-click listeners, which
 * the host tells apart by view id. Other clicks are passed to the RecycleDetailOperation set
 * through setOperation, and several also send the same click event to two analytics trackers.
 */
package com.ralbenor.module_recycle.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.bean.entity.RecycleNewProductBean;
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean;
import com.ralbenor.module_recycle.common.RecycleConstant;
import com.ralbenor.module_recycle.common.RecycleHelper;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Rows are kept in the base adapter's mData list, so a row can remove itself at runtime, as the ad
 * close button does.
 */
public class RecycleOrderDetailAdapter extends BaseMultiItemQuickAdapter<RecycleOrderDetaiBean, BaseViewHolder> {
    /**
     * Host callback for actions the adapter cannot perform itself, such as popups and page
     * navigation. It stays null until setOperation is called, and most click handlers that use it
     * check for null first and then do nothing.
     */
    private RecycleDetailOperation operation;
    /**
     * Each addItemType call pairs an item type number with its layout. The same numbers must
     * appear as the beans' item types and as the cases in convert, or a row gets the wrong layout
     * or is never bound.
     */
    public RecycleOrderDetailAdapter(List<RecycleOrderDetaiBean> dataBeans) {
        super(dataBeans);
        addItemType(1, R.layout.recycle_order_detail_product_item);
        addItemType(2, R.layout.recycle_order_detail_price_item);
        addItemType(3, R.layout.recycle_order_detail_receive_item);
        addItemType(4, R.layout.recycle_order_detail_question_item);
        addItemType(5, R.layout.recycle_order_detail_order_item);
        addItemType(9, R.layout.recycle_order_detail_new_machine_item);
        addItemType(10, R.layout.recycle_order_detail_wechat_official_account_item);
        addItemType(11, R.layout.recycle_order_detail_exchange_item);
        addItemType(12, R.layout.recycle_order_detail_banner_item);
        addItemType(13, R.layout.recycle_order_detail_credit_item);
        addItemType(14, R.layout.recycle_order_detail_vip_kefu_item);
        addItemType(15, R.layout.recycle_order_detail_privilege_after_send);
    }

    /**
     * Fills the customer-service card (type 14) from kefu_info. If kefu_info is null it returns at
     * once and leaves the row's views as they already are.
     */
    private void bindKefuInfo(BaseViewHolder helper, RecycleOrderDetaiBean recycleOrderDetailBean) {
        RecycleOrderDetaiBean.DataBean.KefuInfo kefuInfo = recycleOrderDetailBean.getData().getKefu_info();
        if (kefuInfo == null) return;
        helper.setText(R.id.tv_recycle_detail_title, kefuInfo.getTitle());
        // setVisible(false) makes the subtitle INVISIBLE rather than GONE, so it still takes up
        // space in the title row.
        if (BeanUtils.isNotEmpty(kefuInfo.getSubtitle())) {
            helper.setVisible(R.id.tv_title_right, true);
            helper.setText(R.id.tv_title_right, kefuInfo.getSubtitle());
        } else {
            helper.setVisible(R.id.tv_title_right, false);
        }

        ImageView imgKefu = helper.getView(R.id.iv_kefu);
        ImageLoaderV4.getInstance().displayImage(mContext, kefuInfo.getKefu_img(), imgKefu);
        helper.setText(R.id.tv_name, kefuInfo.getName());
        helper.setText(R.id.tv_score, kefuInfo.getScore());
        helper.setText(R.id.tv_content, kefuInfo.getDesc());

        ImageView imgMsg = helper.getView(R.id.iv_msg);
        // The chat icon image loads only when a URL is present, but the click listener is attached
        // in every case and opens kefu_info's jump_url through RecycleHelper.
        if (kefuInfo.getChat_img() != null) {
            ImageLoaderV4.getInstance().displayAllTypeImage(mContext, kefuInfo.getChat_img(), imgMsg);
        }
        imgMsg.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                RecycleHelper.INSTANCE.jumpToUrl(mContext, kefuInfo.getJump_url());
            }
        });
    }

    /**
     * 推荐新机
     */
    private void bindNewProduct(BaseViewHolder helper, RecycleOrderDetaiBean recycleOrderDetailBean) {
        // Product data comes from getNewItemData(), a separate product bean, not from getData().
        // With that bean missing, nothing is bound.
        if (helper == null || recycleOrderDetailBean == null || recycleOrderDetailBean.getNewItemData() == null)
            return;

        RecycleNewProductBean.DataBean item = recycleOrderDetailBean.getNewItemData();
        // 图片
        ImageView imageView = helper.getView(R.id.iv_new);
        ImageLoaderV4.getInstance().displayImage(mContext, item.getMain_pic(), imageView);

        // set标题
        helper.setText(R.id.tv_new_name, item.getProduct_name());
        // 价格
        TextView tvMoney = helper.getView(R.id.tv_new_money);
        // Shows "¥" followed by the price, with only the price part drawn at 20dp in red. For
        // example, a new_price of "2999" displays as "¥2999" with "2999" highlighted.
        ComExtKt.setHighlightedText(tvMoney, "¥" + item.getNew_price(), item.getNew_price(),
                Dimen2Utils.dpToPx(mContext, 20), Color.parseColor("#FF1A1A"));
        // 推荐说明
        String tip = recycleOrderDetailBean.getData().getOrder_info().getErp_api_tip();
        // The recommendation tip and its divider line are shown or hidden together, so the divider
        // never appears without text under it.
        if (!TextUtils.isEmpty(tip)) {
            // In this base view holder, setGone(id, true) makes the view VISIBLE and setGone(id,
            // false) makes it GONE; the flag means "visible", not "gone".
            helper.setGone(R.id.tv_new_desc, true);
            helper.setGone(R.id.line_new, true);
            helper.setText(R.id.tv_new_desc, tip);
        } else {
            helper.setGone(R.id.tv_new_desc, false);
            helper.setGone(R.id.line_new, false);
        }

        // Close and buy clicks are reported through the adapter's child-click listener, and the
        // host tells them apart by these two view ids.
        helper.addOnClickListener(R.id.tv_new_close);
        helper.addOnClickListener(R.id.rtv_go_buy_new);
    }

    /**
     * Fills the order-info card (type 5): order number, creation time with a copy button, and the
     * user's remark with its edit button.
     */
    private void bindOrderInfo(BaseViewHolder helper, RecycleOrderDetaiBean recycleOrderDetailBean) {
        helper.setText(R.id.tv_recycle_detail_title, "订单信息");
        RecycleOrderDetaiBean.GoodInfoBean goodInfo = recycleOrderDetailBean.getData().getGood_info();
        RecycleOrderDetaiBean.RemarkInfo remarkInfo = recycleOrderDetailBean.getData().getRemarks_info();

        // The order number and creation time are set, and the copy button is registered, only when
        // good_info exists.
        if (goodInfo != null)
            helper.setText(R.id.tv_order_copy, goodInfo.getRe_order_no())
                    .setText(R.id.tv_create_time_detail, goodInfo.getCreated_at())
                    .addOnClickListener(R.id.tv_copy);
        if (remarkInfo != null) {
            TextView remark = helper.getView(R.id.tv_remark_detail);
            TextView remarkTv = helper.getView(R.id.tv_remark_btn);
            // An existing remark is shown with a "修改" (modify) label. With no remark, the text is
            // cleared so a reused row shows no old remark, tips become the hint, and the label
            // becomes "写备注" (write remark).
            if (!TextUtils.isEmpty(remarkInfo.remarks)) {
                remark.setText(remarkInfo.remarks);
                remarkTv.setText("| 修改");
            } else {
                remark.setText("");
                remark.setHint(StringUtils.emptyIfNull(remarkInfo.tips));
                remarkTv.setText("| 写备注");
            }
            // limit_times is parsed as an integer, and a value of zero or below hides the edit
            // button. INVISIBLE keeps its space in the layout so the row does not shift.
            if (StringUtils.parseInt(remarkInfo.limit_times) <= 0) {
                remarkTv.setVisibility(View.INVISIBLE);
            } else {
                remarkTv.setVisibility(View.VISIBLE);
            }
            // The listener is a new instance on every bind and replaces the previous one, so it
            // always captures the current remarkInfo and goodInfo.
            remarkTv.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // Monitoring instrumentation brackets the handler; the matching exit call runs
                    // at the end whether or not the fast-click guard lets the action through.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // A rapid repeat click skips both the edit callback and the tracking events.
                    if (!WidgetUtils.isViewFastClick(v)) {
                        if (operation != null) {
                            operation.openRemarkEdit(remarkInfo);
                        }

                        // The order number defaults to an empty string, so the tracking events
                        // always carry the key even without good_info.
                        String recOrderNo = "";
                        if (goodInfo != null && goodInfo.getRe_order_no() != null) {
                            recOrderNo = goodInfo.getRe_order_no();
                        }
                        // The module name is taken from the button label with the bar removed. For
                        // example, "| 修改" becomes "修改" and "| 写备注" becomes "写备注".
                        String moduleName = remarkTv.getText().toString().replace("|", "").trim();
                        // The same click is sent to both trackers. The order-number key differs
                        // between them: rec_order_id for the first and rec_order_no for the
                        // second.
                        ZLJDataTracker.getInstance()
                                .dataProperty("click_app")
                                .putString("page_id", "10078")
                                .putString("operation_area", "10078.6")
                                .putString("operation_module", moduleName)
                                .putString("rec_order_id", recOrderNo)
                                .send();

                        SensorDataTracker.getInstance()
                                .newSensorData("click_app")
                                .withObject("page_id", "10078")
                                .withObject("operation_area", "10078.6")
                                .withObject("operation_module", moduleName)
                                .withObject("rec_order_no", recOrderNo)
                                .track();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Builds the price card (type 2) by inflating one row per price entry into price_list_parent.
     * It then optionally adds a bottom row, the expand/collapse toggle, a send-out tip and a
     * credit tip.
     */
    private void bindPriceList(BaseViewHolder helper, RecycleOrderDetaiBean bean) {
        //循环数据添加到viewgroup
        ViewGroup rootPrice = helper.getView(R.id.root_price_detail);
        ViewGroup priceParent = helper.getView(R.id.price_list_parent);
        // The rows are removed first because this runs again on every rebind, and keeping them
        // would pile up duplicate rows.
        priceParent.removeAllViews();

        // With no order_info, the whole price block is hidden.
        if (bean.getData().getOrder_info() == null) {
            rootPrice.setVisibility(View.GONE);
            return;
        }
        String priceState = bean.getData().getOrder_info().getPrice_show_default();
        List<RecycleOrderDetaiBean.OrderInfoBean.PriceBean> priceLists = bean.getData().getOrder_info().getPrice_list();
        List<RecycleOrderDetaiBean.OrderInfoBean.PriceBean> totalLists = bean.getData().getOrder_info().getPrice_total_list();
        // State "1" (collapsed, can expand) shows the shorter price_total_list instead of the full
        // price_list, but only when that list is non-empty. Otherwise it falls back to the full
        // list.
        if ("1".equals(priceState) && BeanUtils.isNotEmpty(totalLists)) {
            priceLists = totalLists;
        }
        // If the chosen list is empty, the block is hidden, and the toggle, send-out tip and
        // credit tip are not updated.
        if (bean.getData().getOrder_info() == null || BeanUtils.isEmpty(priceLists)) {
            rootPrice.setVisibility(View.GONE);
            return;
        }

        rootPrice.setVisibility(View.VISIBLE);
        priceParent.setVisibility(View.VISIBLE);
        int count = priceLists.size();
        for (int i = 0; i < count; i++) {
            RecycleOrderDetaiBean.OrderInfoBean.PriceBean item = priceLists.get(i);

            //添加一个估价项的内容
            View frontPriceItemView = LayoutInflater.from(mContext).inflate(R.layout.recycle_detail_price_item_layout, priceParent, false);
            TextView tvFrontPriceTitle = frontPriceItemView.findViewById(R.id.tv_item_price_title);
            TextView tvFrontPriceContent = frontPriceItemView.findViewById(R.id.tv_item_price);
            ImageView ivHelp = frontPriceItemView.findViewById(R.id.iv_item_price_help);
            tvFrontPriceTitle.setText(item.getPrice_txt());
            tvFrontPriceContent.setText(item.getPrice_sign());

            // Server-sent style overrides: a font size in sp that falls back to 13 if it cannot be
            // parsed, and a colour string that falls back to black. They apply only when the field
            // is present.
            if (BeanUtils.isNotEmpty(item.getLeft_font_size())) {
                tvFrontPriceTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, StringUtils.parseFloat(item.getLeft_font_size(), 13.f));
            }
            if (BeanUtils.isNotEmpty(item.getLeft_color())) {
                tvFrontPriceTitle.setTextColor(StringUtils.parseColor(item.getLeft_color(), Color.BLACK));
            }

            if (BeanUtils.isNotEmpty(item.getRight_font_size())) {
                tvFrontPriceContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, StringUtils.parseFloat(item.getRight_font_size(), 13.f));
            }
            if (BeanUtils.isNotEmpty(item.getRight_color())) {
                tvFrontPriceContent.setTextColor(StringUtils.parseColor(item.getRight_color(), Color.BLACK));
            }

            // The help icon and row click exist only when tips_info has a title. Every row is
            // freshly inflated, so rows without tips never keep an old listener.
            if (!BeanUtils.isEmpty(item.getTips_info()) && !BeanUtils.isEmpty(item.getTips_info().getTitle())) {
                ivHelp.setVisibility(View.VISIBLE);
                frontPriceItemView.setOnClickListener(v -> {
                    onPriceItemClick(item, v);
                });
            } else {
                ivHelp.setVisibility(View.GONE);
            }
            priceParent.addView(frontPriceItemView);
        }

        // last_price_list is a single entry, not a list. It goes after all the rows in its own
        // layout and gets no style overrides.
        if (bean.getData().getOrder_info().getLast_price_list() != null) {
            RecycleOrderDetaiBean.OrderInfoBean.PriceBean bottomItem = bean.getData().getOrder_info().getLast_price_list();
            //添加一个估价项的内容
            View bottomItemView = LayoutInflater.from(mContext).inflate(R.layout.recycle_detail_price_item_exchange_layout, priceParent, false);
            TextView tvBottomPriceTitle = bottomItemView.findViewById(R.id.tv_item_price_title);
            TextView tvBottomPriceContent = bottomItemView.findViewById(R.id.tv_item_price);
            ImageView ivBottomItemHelp = bottomItemView.findViewById(R.id.iv_item_price_help);
            tvBottomPriceTitle.setText(bottomItem.getPrice_txt());
            tvBottomPriceContent.setText(bottomItem.getPrice_sign());

            if (!BeanUtils.isEmpty(bottomItem.getTips_info()) && !BeanUtils.isEmpty(bottomItem.getTips_info().getTitle())) {
                ivBottomItemHelp.setVisibility(View.VISIBLE);
                bottomItemView.setOnClickListener(v -> {
                    onLastPriceClick(bottomItem, v);
                });
            } else {
                ivBottomItemHelp.setVisibility(View.GONE);
            }

            priceParent.addView(bottomItemView);
        }

        TextView tvExpand = helper.getView(R.id.tv_collapse);
        // The raw state string is stored on the toggle so the host's child-click handler can read
        // it and decide which way to switch.
        tvExpand.setTag(priceState);//0 不展开不收起 1:支持展开 2:支持收起
        helper.addOnClickListener(R.id.tv_collapse);
        // "1" shows "展开" (expand) with a down arrow, "2" shows "收起" (collapse) with an up arrow,
        // and any other value hides the toggle.
        if (TextUtils.equals(priceState, "1")) {
            tvExpand.setVisibility(View.VISIBLE);
            tvExpand.setText("展开");
            DrawableTools.setRightDrawable(mContext, tvExpand, R.drawable.recycle_detail_arrow_down);
        } else if (TextUtils.equals(priceState, "2")) {
            tvExpand.setVisibility(View.VISIBLE);
            tvExpand.setText("收起");
            DrawableTools.setRightDrawable(mContext, tvExpand, R.drawable.recycle_detail_arrow_up);
        } else {
            tvExpand.setVisibility(View.GONE);
        }

        RecycleOrderDetaiBean.DataBean.WaitSendoutTip waitSendoutTip = bean.getData().getWait_send_out_tips();
        // helper.getView finds the send-out tip by id once it has been added. So it is inflated
        // into rootPrice on the first bind that has a tip, reused after that, and removed when the
        // tip goes away.
        View sendOut = helper.getView(R.id.root_sendout);
        if (BeanUtils.isNotEmpty(waitSendoutTip)) {
            if (sendOut == null) {
                sendOut = LayoutInflater.from(mContext).inflate(R.layout.recycle_detail_price_item_sendout_tip, rootPrice, false);
                rootPrice.addView(sendOut);
            }
            TextView leftTv = sendOut.findViewById(R.id.tv_sendout_left);
            TextView rightTv = sendOut.findViewById(R.id.tv_sendout_right);
            leftTv.setText(waitSendoutTip.getLeft_text());
            rightTv.setText(waitSendoutTip.getRight_text());
        } else {
            rootPrice.removeView(sendOut);
        }

        // The credit tip is handled only for test group "B". For other groups the credit view is
        // neither added nor removed.
        if ("B".equals(bean.getData().getTest_ab())) {
            RecycleOrderDetaiBean.DataBean.PayScore payScore = bean.getData().getPay_score();
            View creditView = helper.getView(R.id.root_price_credit);
            if (BeanUtils.isNotEmpty(payScore)) {
                if (creditView == null) {
                    creditView = LayoutInflater.from(mContext).inflate(R.layout.recycle_detail_price_item_credit_tip, rootPrice, false);
                    rootPrice.addView(creditView);
                }
                TextView tv1 = creditView.findViewById(R.id.tv_price_credit_title);
                TextView tv2 = creditView.findViewById(R.id.tv_price_credit_get);
                TextView opBtn = creditView.findViewById(R.id.rtv_price_credit);
                TextView disableBtn = creditView.findViewById(R.id.tv_disable);
                // The tag is null only on a freshly inflated credit view. At that point, the
                // layout's original text colours are saved so a later enabled bind can restore
                // them after a disabled bind turned them grey.
                if (tv1.getTag() == null) {
                    tv1.setTag(tv1.getTextColors());
                    tv2.setTag(tv2.getTextColors());
                }
                ImageView qIv = creditView.findViewById(R.id.iv_credit_question);
                // The question icon and its popup appear only when pop_text is present; otherwise
                // the icon is GONE.
                if (BeanUtils.isEmpty(payScore.getPop_text())) {
                    qIv.setVisibility(View.GONE);
                } else {
                    qIv.setVisibility(View.VISIBLE);
                    qIv.setOnClickListener(new OnFiveMultiClickListener() {
                        @Override
                        public void onThrottledClick(View v) {
                            if (operation != null) {
                                operation.showCreditPopup(payScore.getPop_text());
                            }
                        }
                    });
                }

                // There are three states. With button text, the action button shows with normal
                // colours. With only disable text, a grey disabled label shows. With neither, both
                // buttons are hidden and the two texts keep whatever they showed before.
                if (BeanUtils.isNotEmpty(payScore.getBtn_text())) {
                    opBtn.setVisibility(View.VISIBLE);
                    disableBtn.setVisibility(View.GONE);
                    opBtn.setText(payScore.getBtn_text());
                    tv1.setText(payScore.getText_1());
                    tv1.setTextColor((ColorStateList) tv1.getTag());
                    tv2.setTextColor((ColorStateList) tv2.getTag());
                    // Draws text_2 with the price_text part highlighted in red at 13dp.
                    ComExtKt.setHighlightedText(tv2, payScore.getText_2(), payScore.getPrice_text(), ConvertUtils.dp2px(13f), Color.parseColor("#FF1A1A"));
                } else if (BeanUtils.isNotEmpty(payScore.getDisable_text())) {
                    opBtn.setVisibility(View.GONE);
                    disableBtn.setVisibility(View.VISIBLE);
                    disableBtn.setText(payScore.getDisable_text());
                    tv1.setText(payScore.getText_1());
                    // Grey is set only in the disabled branch. The enabled branch restores the
                    // colours saved on the first bind of the view.
                    tv1.setTextColor(Color.parseColor("#666666"));
                    tv2.setText(payScore.getText_2());
                    tv2.setTextColor(Color.parseColor("#666666"));
                } else {
                    opBtn.setVisibility(View.GONE);
                    disableBtn.setVisibility(View.GONE);
                }

                // The action button's listener is attached even when the button is hidden, so it
                // is ready if a later bind shows the button.
                opBtn.setOnClickListener(new OnFiveMultiClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        if (operation != null) {
                            operation.showCreditHelp();
                        }
                    }
                });
            } else {
                rootPrice.removeView(creditView);
            }
        }
    }

    /**
     * Fills the limited-time privilege card (type 15): a countdown plus a flex grid of privilege
     * items.
     */
    private void bindLimitTimePrivilege(BaseViewHolder helper, RecycleOrderDetaiBean itemData) {
        RecycleOrderDetaiBean.DataBean.LimitTimeOrderPsRp psRp = itemData.getData().getLimit_time_ps_rp();
        if (psRp == null)
            return;

        CountdownView countdownView = helper.getView(R.id.countdown_privilege);
        TextView tvTitle = helper.getView(R.id.tv_countdown_title);
        // The remaining time is end time minus server time, which does not depend on the device
        // clock. The values are treated as seconds. For example, end 1000 and server 940 give 60,
        // and the countdown starts at 60000 ms. A missing end time parses to 0, so diff is not
        // positive and the countdown is hidden.
        long diff = StringUtils.parseLong(psRp.getEnd_time(), 0) - StringUtils.parseLong(psRp.getServer_time(), 0);
        if (diff > 0) {
            tvTitle.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.VISIBLE);
            countdownView.start(diff * 1000);
        } else {
            tvTitle.setVisibility(View.GONE);
            countdownView.setVisibility(View.GONE);
        }

        FlexboxLayout layout = helper.getView(R.id.flex_privilege);
        // The grid is cleared on every bind so a rebind does not duplicate items.
        layout.removeAllViews();
        if (BeanUtils.isEmpty(psRp.getList())) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            for (RecycleOrderDetaiBean.DataBean.LimitTimeOrderPsRp.PrivilegeItem privilegeItem : psRp.getList()) {
                ViewGroup root = (ViewGroup) LayoutInflater.from(mContext)
                        .inflate(R.layout.recycle_detail_privilege_item, layout, false);
                ImageView imageItem = root.findViewById(R.id.iv_privilege);
                TextView tvTitleItem = root.findViewById(R.id.tv_privilege_title);
                TextView tvContentItem = root.findViewById(R.id.tv_privilege_content);
                ImageLoaderV4.getInstance()
                        .displayAllTypeImage(mContext, privilegeItem.getImg(), imageItem);
                tvTitleItem.setText(privilegeItem.getTitle());
                tvContentItem.setText(privilegeItem.getSubtitle());
                layout.addView(root);
            }
        }
    }

    /**
     * Fills the product card (type 1): image, name, quality status, and a tag line whose content
     * depends on the order state.
     */
    private void bindProductInfo(BaseViewHolder helper, RecycleOrderDetaiBean recycleOrderDetailBean) {
        RecycleOrderDetaiBean.GoodInfoBean goodInfoBean = recycleOrderDetailBean.getData().getGood_info();
        RecycleOrderDetaiBean.OrderInfoBean orderInfoBean = recycleOrderDetailBean.getData().getOrder_info();

        if (goodInfoBean != null) {
            ImageView imageView = helper.getView(R.id.iv_main_pic);
            ImageLoaderV4.getInstance().displayImage(mContext, goodInfoBean.getImg_url(), imageView);
            helper.setText(R.id.tv_product_name, goodInfoBean.getProduct_name());
        }

        if (orderInfoBean != null) {
            // A quality_status of "1" means an inspection report exists. This takes priority over
            // the other tag branches and later turns tv_see_all into the report link.
            boolean isQuality = TextUtils.equals(orderInfoBean.getQuality_status(), "1");
            helper.setText(R.id.rtv_quality_status, orderInfoBean.getQuality_status_text());
            if (isQuality && !BeanUtils.isEmpty(orderInfoBean.getQuality_result())) {
                helper.setText(R.id.tv_product_tag_parts, orderInfoBean.getQuality_result())
                        .setTextColor(R.id.tv_product_tag_parts, ContextCompat.getColor(mContext, R.color.text_colot_n));
                RTextView rTextView = helper.getView(R.id.tv_product_tag_parts);
                rTextView.setSolidColor(ContextCompat.getColor(mContext, R.color.white));
            } else if (TextUtils.equals(orderInfoBean.getIs_skip_evaluation(), "1")) {
                // 跳过验机
                helper.setGone(R.id.tv_see_all, true)
                        .setText(R.id.tv_see_all, "极速评估")
                        .setTextColor(R.id.tv_see_all, Color.parseColor("#B2B2B2"))
                        .setText(R.id.tv_product_tag_parts, "当前评估机型")
                        .setTextColor(R.id.tv_product_tag_parts, Color.parseColor("#F34227"));
                TextView textView = helper.getView(R.id.tv_see_all);
                textView.setCompoundDrawables(null, null, null, null);

                RTextView tvGrade = helper.getView(R.id.tv_product_tag_parts);
                tvGrade.setCornerRadius(Dimen2Utils.dpToPx(mContext, 2.0f));
                tvGrade.setSolidColor(ContextCompat.getColor(mContext, R.color.recycle_assess_bg_color_33FF6B67));
                tvGrade.setTextSize(10);

                // The layout params object is changed in place. The goodInfo branch below adds
                // LEFT_OF back and resets the size to 12, which undoes this when a reused row
                // switches branches.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvGrade.getLayoutParams();
                params.removeRule(RelativeLayout.LEFT_OF);
            } else if (goodInfoBean != null) {
                // isShowSeeAll on the bean decides whether the "我的评估项" (my evaluation items) link
                // is shown.
                if (recycleOrderDetailBean.isShowSeeAll()) {
                    helper.setGone(R.id.tv_see_all, true)
                            .setText(R.id.tv_see_all, "我的评估项")
                            .setTextColor(R.id.tv_see_all, Color.parseColor("#2A75ED"))
                            .addOnClickListener(R.id.tv_see_all);
                } else {
                    helper.setGone(R.id.tv_see_all, false);
                }


                List<RecycleOrderDetaiBean.PsListBean> psListBeans = goodInfoBean.getPs_list();
                // Part names are joined with the Chinese enumeration comma and no separator after
                // the last. For example, ["屏幕", "电池"] becomes "屏幕、电池", and a null list gives an
                // empty string.
                StringBuilder tags = new StringBuilder();
                if (psListBeans != null) {
                    int size = psListBeans.size();
                    for (int i = 0; i < size; i++) {
                        tags.append(psListBeans.get(i).getPa_name());
                        if (i != size - 1) {
                            tags.append("、");
                        }
                    }
                }
                helper.setText(R.id.tv_product_tag_parts, tags.toString())
                        .setTextColor(R.id.tv_product_tag_parts, ContextCompat.getColor(mContext, R.color.text_colot_n));
                RTextView rTextView = helper.getView(R.id.tv_product_tag_parts);
                rTextView.setSolidColor(ContextCompat.getColor(mContext, R.color.white));
                rTextView.setTextSize(12);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rTextView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_see_all);
            }
            // Runs after the branch above, so for quality orders it overrides any earlier
            // tv_see_all label with "查看验机报告" (view inspection report). Tag 1 marks the view as the
            // report link.
            if (isQuality) {
                TextView textView = helper.getView(R.id.tv_see_all);
                textView.setTag(1);
                helper.setGone(R.id.tv_see_all, true)
                        .setText(R.id.tv_see_all, "查看验机报告")
                        .setTextColor(R.id.tv_see_all, Color.parseColor("#2A75ED"))
                        .addOnClickListener(R.id.tv_see_all);
            }
        }
    }

    /**
     * Fills the FAQ card (type 4). Without common_qa_info it returns before setting even the
     * title; with an empty question list it returns after the title only.
     */
    private void bindCommonQa(BaseViewHolder helper, RecycleOrderDetaiBean recycleOrderDetailBean) {
        if (BeanUtils.isEmpty(recycleOrderDetailBean.getData()) || BeanUtils.isEmpty(recycleOrderDetailBean.getData().getCommon_qa_info())) {
            return;
        }
        helper.setText(R.id.tv_recycle_detail_title, "常见问题");
        RecycleOrderDetaiBean.DataBean.CommonQaInfo commonQaInfo = recycleOrderDetailBean.getData().getCommon_qa_info();

        if (BeanUtils.isEmpty(commonQaInfo.getCommon_qa_list())) {
            return;
        }
        // The right-hand title opens the full question page, using "其他问题" (other questions) as the
        // page title.
        helper.setVisible(R.id.tv_title_right, true);
        TextView tvTitleRight = helper.getView(R.id.tv_title_right);
        tvTitleRight.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (operation != null) {
                    operation.openQaPage(commonQaInfo.getQa_url(), "其他问题");
                }
            }
        });
        // At most three questions are shown. For example, a list of 5 shows 3, and a list of 2
        // shows 2.
        int qaSize = Math.min(commonQaInfo.getCommon_qa_list().size(), 3);
        LinearLayout qaContainer = helper.getView(R.id.ll_question_container);
        qaContainer.removeAllViews();
        for (int i = 0; i < qaSize; i++) {
            RecycleOrderDetaiBean.DataBean.CommonQaInfo.CommonQaList qaItem =
                    commonQaInfo.getCommon_qa_list().get(i);
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.recycle_order_detail_question_item_item, qaContainer, false);
            TextView qTv = itemView.findViewById(R.id.question_tv);
            qTv.setText(qaItem.getQuestion());
            // The tag carries the question item, so onQaItemClick can get its link and text
            // without looking up a position.
            itemView.setTag(qaItem);
            itemView.setOnClickListener(v -> {
                onQaItemClick(v);
            });
            qaContainer.addView(itemView);
        }
    }

    /**
     * Fills the payment-account card (type 3). It either shows the add-account prompt or the
     * account details with a change button.
     */
    private void bindReceiveInfo(BaseViewHolder helper, RecycleOrderDetaiBean recycleOrderDetailBean) {
        RecycleOrderDetaiBean.ReceivInfoBean receivInfoBean = recycleOrderDetailBean.getData().getReceiv_info();
        RecycleOrderDetaiBean.OrderInfoBean orderInfoBean = recycleOrderDetailBean.getData().getOrder_info();
        helper.setText(R.id.tv_recycle_detail_title, "收款信息");
        if (orderInfoBean != null) {
            // The add-account prompt shows only when is_get_money_type_btn is "0" and account,
            // account type and account user are all empty. Without order_info, nothing is bound.
            if (TextUtils.equals(orderInfoBean.getIs_get_money_type_btn(), "0") && receivInfoBean != null
                    && TextUtils.isEmpty(receivInfoBean.getAccount()) && TextUtils.isEmpty(receivInfoBean.getAccount_type()) && TextUtils.isEmpty(receivInfoBean.getAccount_user())) {
                helper.setGone(R.id.ll_add_account, true)
                        .setGone(R.id.ll_content, false)
                        .setGone(R.id.tv_change_money_type, false)
                        .addOnClickListener(R.id.iv_add_account);
            } else if (receivInfoBean != null) {
                TextView tvChangeType = helper.getView(R.id.tv_change_money_type);
                String money_btn = receivInfoBean.getGet_money_btn();
                // get_money_btn "0" hides the change button, "1" labels it add and "2" labels it
                // modify. The tag copies the value for the host's click handler, and any other
                // value leaves the view as it was.
                if ("0".equals(money_btn)) {
                    tvChangeType.setVisibility(View.GONE);
                } else if ("1".equals(money_btn)) {
                    tvChangeType.setVisibility(View.VISIBLE);
                    tvChangeType.setText("| 添加收款方式");
                    tvChangeType.setTag(money_btn);
                } else if ("2".equals(money_btn)) {
                    tvChangeType.setVisibility(View.VISIBLE);
                    tvChangeType.setTag(money_btn);
                    tvChangeType.setText("| 修改收款方式");
                }

                // Order status "7" with money type "4" comes last, so it always wins. It shows
                // "我要提现" (withdraw) with tag "3", whatever get_money_btn set.
                if (TextUtils.equals("7", orderInfoBean.getOrder_status()) && TextUtils.equals("4", receivInfoBean.getGet_money_type())) {
                    tvChangeType.setVisibility(View.VISIBLE);
                    tvChangeType.setTag("3");
                    tvChangeType.setText("| 我要提现");
                }
                helper.addOnClickListener(R.id.tv_change_money_type);

                // Each detail line is shown only when its field has text, so empty fields leave no
                // blank rows.
                if (TextUtils.isEmpty(receivInfoBean.getAccount_user())) {
                    helper.setGone(R.id.ll_receipt_person, false);
                } else {
                    helper.setGone(R.id.ll_receipt_person, true);
                }
                if (TextUtils.isEmpty(receivInfoBean.getAccount())) {
                    helper.setGone(R.id.ll_receipt_account, false);
                } else {
                    helper.setGone(R.id.ll_receipt_account, true);
                }
                if (TextUtils.isEmpty(receivInfoBean.getContact_phone())) {
                    helper.setGone(R.id.ll_receipt_link_way, false);
                } else {
                    helper.setGone(R.id.ll_receipt_link_way, true);
                }
                if (TextUtils.isEmpty(receivInfoBean.getGet_money_time())) {
                    helper.setGone(R.id.ll_receipt_proceeds_time, false);
                } else {
                    helper.setGone(R.id.ll_receipt_proceeds_time, true);
                }
                helper.setGone(R.id.ll_add_account, false).setGone(R.id.ll_content, true).setText(R.id.tv_receipt_way, receivInfoBean.getAccount_type())
                        .setText(R.id.tv_receipt_person, receivInfoBean.getAccount_user())
                        .setText(R.id.tv_receipt_account, receivInfoBean.getAccount())
                        .setText(R.id.tv_link_way, receivInfoBean.getContact_phone())
                        .setText(R.id.tv_proceeds_time, receivInfoBean.getGet_money_time());
            }
        }
    }

    /**
     * Fills the official-account card (type 10). The QR image uses a child long-click, which the
     * host handles.
     */
    private void bindWechatAccount(BaseViewHolder helper, RecycleOrderDetaiBean recycleOrderDetailBean) {
        if (helper == null || recycleOrderDetailBean == null) return;
        helper.setText(R.id.tv_recycle_detail_title, "实时了解订单详情");
        RecycleOrderDetaiBean.DataBean.WeChatPublicAccount wechat = recycleOrderDetailBean.getData().getWechat_public_account();
        if (wechat != null) {
            helper.setText(R.id.tv_won_content, wechat.getText());
            ImageLoaderV4.getInstance().displayImage(mContext, wechat.getQrcode_img(), (ImageView) helper.getView(R.id.iv_won));
            helper.addOnLongClickListener(R.id.iv_won);
        }
    }

    private void trackActivityClick(String operationModel, String activityId, String activityName) {
        if (mContext == null) return;
        PageInfo pageInfo = mContext.getClass().getAnnotation(PageInfo.class);
        if (pageInfo != null) {
            ZLJDataTracker.getInstance()
                    .dataProperty("click_app")
                    .putString("page_id", String.valueOf(pageInfo.id()))
                    .putString("operation_area", pageInfo.id() + ".5")
                    .putString("operation_module", operationModel)
                    .putString("activity_id", activityId)
                    .putString("activity_type", "1")
                    .putString("activity_name", activityName)
                    .send();

            SensorDataTracker.getInstance()
                    .newSensorData("click_app")
                    .withObject("page_id", String.valueOf(pageInfo.id()))
                    .withObject("operation_area", pageInfo.id() + ".5")
                    .withObject("operation_module", operationModel)
                    .withObject("activity_id", activityId)
                    .withObject("activity_type", "1")
                    .withObject("activity_name", activityName)
                    .track();
        }
    }

    /**
     * Shows the tips for a price row through the host callback, then reports the click to
     * auto-tracking.
     */
    @SensorsDataInstrumented
    private void onPriceItemClick(RecycleOrderDetaiBean.OrderInfoBean.PriceBean item, View v) {
        if (operation != null) {
            operation.showPriceTips(item.getTips_info());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Handles the bottom price row the same way as onPriceItemClick; the two are kept as separate
     * entry points.
     */
    @SensorsDataInstrumented
    private void onLastPriceClick(RecycleOrderDetaiBean.OrderInfoBean.PriceBean item, View v) {
        if (operation != null) {
            operation.showPriceTips(item.getTips_info());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onQaItemClick(View v) {
        // The tag check ignores clicks on views whose tag is missing or of another type.
        if (operation != null && v.getTag() != null
                && v.getTag() instanceof RecycleOrderDetaiBean.DataBean.CommonQaInfo.CommonQaList) {
            RecycleOrderDetaiBean.DataBean.CommonQaInfo.CommonQaList qa = (RecycleOrderDetaiBean.DataBean.CommonQaInfo.CommonQaList) v.getTag();
            operation.openQaPage(qa.getLink_url(), qa.getQuestion());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Records a closed ad id by reading the JSON stored under the close-ad key, adding the id, and
     * writing it back. Missing or empty data starts a new record, as does a parse that returns
     * null.
     */
    private void saveCloseAd(String id) {
        RecycleConstant recycleConstant = RecycleConstant.INSTANCE;
        String savedJson = MMKVUtil.getString(recycleConstant.getOrderDetailCloseAdKey());
        RecycleOrderDetaiBean.CloseRecycleOrderDetailAd closeRecycleOrderDetailAd = null;
        if (!BeanUtils.isEmpty(savedJson)) {
            closeRecycleOrderDetailAd = JsonUtils.fromJson(savedJson, RecycleOrderDetaiBean.CloseRecycleOrderDetailAd.class);
        }
        if (closeRecycleOrderDetailAd == null) {
            closeRecycleOrderDetailAd = new RecycleOrderDetaiBean.CloseRecycleOrderDetailAd();
        }
        closeRecycleOrderDetailAd.saveAd(id);
        MMKVUtil.putString(recycleConstant.getOrderDetailCloseAdKey(),
                JsonUtils.toJson(closeRecycleOrderDetailAd));
    }

    /**
     * Fills the banner ad (type 12): sizes the image from an aspect ratio, loads it with rounded
     * corners, and wires the open and close clicks.
     */
    private void bindDetailAd(BaseViewHolder helper, RecycleOrderDetaiBean bean) {
        if (bean == null || bean.getData() == null || bean.getData().getDetail_ad_info() == null) return;
        RecycleOrderDetaiBean.RecycleOrderDetailAdInfo adInfo = bean.getData().getDetail_ad_info();
        View root = helper.getView(R.id.ad_layout);
        ImageView iv = helper.getView(R.id.ad_iv);
        // A ratio that is missing or not positive falls back to 4.5.
        float ratio = StringUtils.toFloat(adInfo.getAspect_ratio());
        if (ratio <= 0.0f) {
            ratio = 4.5f;
        }

        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        // The height is the drawable width divided by the ratio, rounded to the nearest pixel. For
        // example, a width of 1080 with 30px padding on each side gives 1020 / 4.5 = 226.67, which
        // rounds to 227.
        float drawWidth = bean.getWindowsWidth() - root.getPaddingStart() - root.getPaddingEnd();
        float newH = drawWidth / ratio;
        lp.height = (int) (newH + 0.5f);
        iv.requestLayout();

        ImageLoaderV4.getInstance().displayRoundImage(mContext, adInfo.getImg_url(), iv,
                Dimen2Utils.dpToPx(mContext, 10.0f));
        Logger2.log(BaseQuickAdapter.TAG, "setBannerInfo ratio:" + ratio);

        iv.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The jump and its tracking run only for a non-blank link that passes the
                // fast-click guard. The module name passed is null.
                if (!StringUtils.isBlank(adInfo.getJump_link()) && !WidgetUtils.isViewFastClick(v)) {
                    RecycleHelper.INSTANCE.jumpToUrl(mContext, adInfo.getJump_link());
                    trackActivityClick(null, String.valueOf(adInfo.getCom_photo_id()), adInfo.getTitle());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        View close = helper.getView(R.id.close_v);
        close.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The bean is removed from the adapter's own list and the whole list is redrawn.
                // The id is then persisted through saveCloseAd, and the close is tracked.
                mData.remove(bean);
                notifyDataSetChanged();
                saveCloseAd(adInfo.getCom_photo_id());

                trackActivityClick("关闭", String.valueOf(adInfo.getCom_photo_id()), adInfo.getTitle());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Fills the pre-pay credit card (type 13) from pre_pay_score.info. If pre_pay_score or its
     * info is empty, nothing is bound.
     */
    private void bindPrePayScore(BaseViewHolder helper, RecycleOrderDetaiBean bean) {
        RecycleOrderDetaiBean.DataBean.PrePayScore prePayScore = bean.getData().getPre_pay_score();
        if (BeanUtils.isEmpty(prePayScore) || BeanUtils.isEmpty(prePayScore.getInfo())) return;
        RecycleOrderDetaiBean.DataBean.PrePayScoreInfo info = prePayScore.getInfo();

        TextView title = helper.getView(R.id.tv_recycle_detail_title);
        title.setText(info.getTitle());
        // The help icon and title click exist only when a popup is present. Otherwise the
        // drawables are cleared so a reused row does not show an old icon.
        if (BeanUtils.isNotEmpty(prePayScore.getPopup())) {
            title.setCompoundDrawablePadding(Dimen2Utils.dpToPx(mContext, 4.f));
            TextViewTools.setEndDrawable(mContext, title, R.drawable.recycle_detail_help);
            title.setOnClickListener(new OnFiveMultiClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    operation.showCreditHelp();
                }
            });
        } else {
            title.setCompoundDrawables(null, null, null, null);
        }

        ImageView iv = helper.getView(R.id.iv_credit);
        ImageLoaderV4.getInstance().displayAllTypeImage(mContext, info.getImg(), iv);
        helper.setText(R.id.tv_content, info.getDesc());
        // The action button is shown and registered as a child click only when it has text.
        if (BeanUtils.isNotEmpty(info.getBtn_text())) {
            helper.setGone(R.id.rtv_credit, true);
            helper.setText(R.id.rtv_credit, info.getBtn_text());
            helper.addOnClickListener(R.id.rtv_credit);
        } else {
            helper.setGone(R.id.rtv_credit, false);
        }
    }

    /**
     * Fills the exchange card (type 11) from new_order_info; the title comes from bind_new_title
     * on the data.
     */
    private void bindNewOrderInfo(BaseViewHolder helper, RecycleOrderDetaiBean itemData) {
        if (helper == null || itemData == null || itemData.getData().getNew_order_info() == null) return;

        RecycleOrderDetaiBean.DataBean.NewOrderInfo item = itemData.getData().getNew_order_info();
        helper.setText(R.id.tv_title, itemData.getData().getBind_new_title());
        helper.setText(R.id.tv_new_model_name, item.getProduct_name());
        String priceWord = item.getText();
        String priceSymbol = item.getSymbol();
        String priceNum = item.getPrice();
        // The label, currency symbol and price are joined with no separators, so any spacing has
        // to come from the server strings.
        helper.setText(R.id.tv_new_price, priceWord + priceSymbol + priceNum);
        helper.setText(R.id.rtv_new_tag, item.getTab());
        helper.addOnClickListener(R.id.tv_see_new_detail);
    }

    /**
     * Dispatches on the holder's view type; a type with no case here binds nothing.
     */
    @Override
    protected void convert(BaseViewHolder helper, RecycleOrderDetaiBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                bindProductInfo(helper, item);
                break;
            case 2:
                bindPriceList(helper, item);
                break;
            case 3:
                bindReceiveInfo(helper, item);
                break;
            case 4:
                bindCommonQa(helper, item);
                break;
            case 5:
                bindOrderInfo(helper, item);
                break;
            case 10:
                bindWechatAccount(helper, item);
                break;
            case 9:
                bindNewProduct(helper, item);
                break;
            case 11:
                bindNewOrderInfo(helper, item);
                break;
            case 12:
                bindDetailAd(helper, item);
                break;
            case 13:
                bindPrePayScore(helper, item);
                break;
            case 14:
                bindKefuInfo(helper, item);
                break;
            case 15:
                bindLimitTimePrivilege(helper, item);
                break;
        }
    }

    /**
     * Must be set before the user can click, or the null-checked callbacks silently do nothing.
     */
    public void setOperation(RecycleDetailOperation operation) {
        this.operation = operation;
    }

    /**
     * Implemented by the host screen to perform the actions that the adapter's rows trigger.
     */
    public interface RecycleDetailOperation {

        /**
         * Receives the credit tip's pop_text to show as a popup.
         */
        void showCreditPopup(String text);

        /**
         * Receives the current remark info when the remark button is tapped.
         */
        void openRemarkEdit(RecycleOrderDetaiBean.RemarkInfo remarkInfo);

        /**
         * Receives a URL and a page title, from either the FAQ title link or a single question.
         */
        void openQaPage(String url, String title);

        /**
         * Called with no arguments from the credit tip button and from the pre-pay credit title.
         */
        void showCreditHelp();

        /**
         * Receives the tips_info of the tapped price row.
         */
        void showPriceTips(RecycleOrderDetaiBean.OrderInfoBean.PriceBean.PriceTipsInfo priceTips);
    }
}
