/*
 * Binds payment-method rows in a multi-type list. Every row gets a shared header (icon, name,
 * remark badge, recommend label), and a click on its top container reports callback type 5 to the
 * listener. Type 3 rows then build a combination-pay panel where the user splits the order total
 * over several methods by typing amounts. The other switch-handled types may show a nested
 * three-column grid of instalment prices through PayStagingAdapter. Selection and typed amounts
 * live on the bean objects (is_selected, is_select, price, inputPrice), so a rebind of a recycled
 * holder restores them, and every listener is reassigned on each bind to capture the current item.
 */
package com.ralbenor.zljuicommentmodule.view.recycleview.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MathTools;
import com.ralbenor.platformsdk.util.NumberUtils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.UIPayMethodBean;
import com.ralbenor.zljuicommentmodule.view.recycleview.dialog.PayCombinationDialog;
import com.ralbenor.zljuicommentmodule.view.recycleview.widget.ZViewGroup;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

/**
 * 支付适配器
 **/
public class PayAdapter extends BaseMultiItemQuickAdapter<UIPayMethodBean, BaseViewHolder> {

    /**
     * One-shot flag shared by the whole adapter. The first item with child_show_status "1" and a
     * non-empty hire list consumes it. Later binds take the branch driven by is_selected instead,
     * which installs the nested callback again for the item being bound.
     */
    private boolean stagingInitialized = true;
    /**
     * Receives every row event this adapter forwards; each use is null-checked, so events are
     * dropped until setCallBackListener is called.
     */
    private IAdapterCallBackListener callBackListener;

    /**
     * Type 3 gets the combination layout and every other registered type shares the normal layout.
     * Type 0 is registered but has no case in bindItem's switch, so such rows get only the header
     * and the top-click listener.
     */
    public PayAdapter(List<UIPayMethodBean> data) {
        super(data);
        addItemType(0, R.layout.ui_recycler_item_normal_pay);
        addItemType(1, R.layout.ui_recycler_item_normal_pay);
        addItemType(2, R.layout.ui_recycler_item_normal_pay);
        addItemType(4, R.layout.ui_recycler_item_normal_pay);
        addItemType(5, R.layout.ui_recycler_item_normal_pay);
        addItemType(6, R.layout.ui_recycler_item_normal_pay);
        addItemType(8, R.layout.ui_recycler_item_normal_pay);
        addItemType(9, R.layout.ui_recycler_item_normal_pay);
        addItemType(10, R.layout.ui_recycler_item_normal_pay);
        // 组合支付
        addItemType(3, R.layout.ui_recycler_item_combination_pay);
        addItemType(11, R.layout.ui_recycler_item_normal_pay);
    }

    /**
     * Delegates to bindItem so that the same binding can also be run directly with a holder and
     * item.
     */
    @Override
    public void convert(BaseViewHolder helper, UIPayMethodBean item) {
        bindItem(helper, item);
    }

    /**
     * Order matters: the header is bound first, then the top click listener, then the
     * type-specific part, which may disable rl_top_container for items that are not displayed.
     */
    public void bindItem(final BaseViewHolder holder, final UIPayMethodBean item) {
        // A null item returns early and leaves the recycled views showing whatever the previous
        // bind set.
        if (item == null) {
            Logger2.log(TAG, "item is null");
            return;
        }
        bindPayMethodHeader(holder, item);
        // The position is read at click time through getAdapterPosition rather than captured at
        // bind time, so it follows later moves of the row.
        holder.getView(R.id.rl_top_container).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (null != callBackListener)
                    callBackListener.onCallBack(5, "", item, v, holder.getAdapterPosition());
            }
        });
        switch (holder.getItemViewType()) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 11:
                bindStagingPay(holder, item);
                break;

            // 组合支付
            case 3:
                // Only displayed items get a hint click. Otherwise the listener is cleared so that
                // a recycled view does not keep the previous item's handler.
                if (item.getIs_display()) {
                    holder.getView(R.id.tv_hint).setOnClickListener(new OnFiveMultiClickListener() {
                        @Override
                        public void onThrottledClick(View v) {
                            // A remark button with no request type opens the local dialog with
                            // combine_payment_desc. With a request type, the host handles the
                            // click through tag "hint_type". Without a remark button, nothing
                            // happens.
                            if (!BeanUtils.isEmpty(item.getRemark_btn()) && BeanUtils.isEmpty(item.getRemark_btn().getRequest_type())) {
                                new PayCombinationDialog(mContext, item.getCombine_payment_desc()).show();
                            } else if (!BeanUtils.isEmpty(item.getRemark_btn()) && !BeanUtils.isEmpty(item.getRemark_btn().getRequest_type()) && null != callBackListener)
                                callBackListener.onCallBack(5, "hint_type", item, v, holder.getAdapterPosition());
                        }
                    });
                } else {
                    holder.getView(R.id.tv_hint).setOnClickListener(null);
                }
                TextView tvTotalPrice = holder.getView(R.id.tv_total_price);
                // The span starts at index 5, the length of the five-character label "订单总额：", so
                // only the formatted amount is coloured.
                SpannableString span = new SpannableString("订单总额：" + MathTools.formatPrice(StringUtils.parseDoubleOrNegativeOne(item.getTotal_amount())));
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1A1A")), 5, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTotalPrice.setText(span);
                // The unpaid text starts at the full total. The text watchers built in
                // bindCombinationPay rewrite it as amounts are typed.
                holder.setText(R.id.tv_unpaid, "*您还需要支付" + MathTools.formatPrice(StringUtils.parseDoubleOrNegativeOne(item.getTotal_amount())));
                bindCombinationPay(holder, item);
                break;
        }
    }

    /**
     * 支持组合支付
     */
    private void bindCombinationPay(BaseViewHolder baseViewHolder, UIPayMethodBean item) {
        String totalAmount = item.getTotal_amount(); // 需支付的总金额
        final List<UIPayMethodBean.OrderBlendBean> list = item.getOrder_blend(); // 组合支付列表

        FrameLayout flCombinationPay = baseViewHolder.getView(R.id.fl_combination_pay); // 整个组合支付的容器
        ImageView ivCheck = baseViewHolder.getView(R.id.iv_check); // 选择按钮
        // Not-displayed items hide and disable the checkbox, hide the price container and disable
        // the top container, then return before any panel is built.
        if (!item.getIs_display()) { // 展示状态
            ivCheck.setVisibility(View.GONE);
            ivCheck.setEnabled(false);
            baseViewHolder.setGone(R.id.ll_price_container, false);
            baseViewHolder.getView(R.id.rl_top_container).setEnabled(false);
            return;
        }
        ivCheck.setVisibility(View.VISIBLE);
        ivCheck.setEnabled(true);
        // Re-enables views that a recycled holder may have disabled while it showed a
        // not-displayed item.
        baseViewHolder.setVisible(R.id.ll_price_container, true);
        baseViewHolder.getView(R.id.rl_top_container).setEnabled(true);
        // 是否选中布局，0- 不选中，1选中
        if ("1".equals(item.getIs_selected())) {
            ivCheck.setImageResource(R.drawable.pay_way_icon_check);
            flCombinationPay.setVisibility(View.VISIBLE);
            baseViewHolder.setVisible(R.id.ll_price_container, true);
            // 组合支付容器
            LinearLayout llCombinationPay = baseViewHolder.getView(R.id.ll_combination_pay);
            if (!BeanUtils.isEmpty(list)) {
                boolean hasChildAdded = false;
                // More than one child in fl_combination_pay means plus icons were added by an
                // earlier bind. The rows below are rebuilt from scratch each time through
                // removeAllViews, but plus icons already added are kept and not added again.
                if (flCombinationPay.getChildCount() > 1) {
                    hasChildAdded = true;
                }
                llCombinationPay.removeAllViews();
                TextView tvUnpaid = baseViewHolder.getView(R.id.tv_unpaid); // 未支付金额信息展示
                for (int i = 0; i < list.size(); i++) {
                    final UIPayMethodBean.OrderBlendBean orderBlendBean = list.get(i);    // 支付方式
                    // A null entry ends the whole method with return, so no later entries or plus
                    // icons are built for this bind.
                    if (orderBlendBean == null) {
                        return;
                    }
                    // 每项支付方式容器背景颜色和圆角
                    GradientDrawable contentBg = new GradientDrawable();
                    contentBg.setColor(Color.parseColor("#F5F5F5"));
                    contentBg.setCornerRadius(Dimen2Utils.dpToPx(mContext, 4));
                    // 每项支付方式
                    final View inflate = LayoutInflater.from(mContext).inflate(R.layout.ui_layout_combination_pay_item, null);
                    inflate.setBackground(contentBg);

                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    itemParams.bottomMargin = Dimen2Utils.dpToPx(mContext, 8);
                    inflate.setLayoutParams(itemParams);
                    TextView tvPayName = inflate.findViewById(R.id.tv_pay_name);
                    tvPayName.setText(orderBlendBean.getPayment_name()); // 支付方式名称
                    LinearLayout llContainer = inflate.findViewById(R.id.ll_container);
                    // Toggles the row. Selecting sets is_select to "1", makes the price field
                    // focusable, focuses it and shows the keyboard. Deselecting sets "0", clears
                    // the text and turns focus off. The keyboard is hidden when no entry still
                    // counts as selected; an entry counts only while this row's field lacks focus.
                    llContainer.setOnClickListener(new OnFiveMultiClickListener() {
                        @Override
                        public void onThrottledClick(View v) {
                            ImageView ivCheck = v.findViewById(R.id.iv_check);
                            EditText etPayMsg = inflate.findViewById(R.id.et_price);
                            if (!"1".equals(orderBlendBean.getIs_select())) { // 是否选中布局，0- 不选中，1选中
                                orderBlendBean.setIs_select("1");
                                ivCheck.setImageResource(R.drawable.pay_way_icon_check);
                                requestEditTextFocus(etPayMsg);
                                AppConfigUtils.showKeyboard(etPayMsg, mContext);
                            } else {
                                orderBlendBean.setIs_select("0");
                                ivCheck.setImageResource(R.drawable.pay_way_icon_uncheck);
                                // Clearing the text fires the row's watcher with an empty string,
                                // which resets this entry's inputPrice and recomputes the unpaid
                                // amount from the other entries.
                                etPayMsg.setText("");
                                if (!BeanUtils.isEmpty(list)) {
                                    boolean isAllUnSelect = true;
                                    for (UIPayMethodBean.OrderBlendBean obj : list) {
                                        if (obj != null && !etPayMsg.hasFocus() && "1".equals(obj.getIs_select())) {
                                            isAllUnSelect = false;
                                            break;
                                        }
                                    }

                                    if (isAllUnSelect) {
                                        AppConfigUtils.hideKeyboardFromEditText(etPayMsg, mContext);
                                    }
                                } else {
                                    AppConfigUtils.hideKeyboardFromEditText(etPayMsg, mContext);
                                }
                                // Focus is disabled again, so a deselected field cannot be edited
                                // until the row or the field is clicked.
                                clearEditTextFocus(etPayMsg);
                            }
                        }
                    });

                    final EditText priceEdit = inflate.findViewById(R.id.et_price); // 输入价格的编辑框
                    // Each field starts unfocusable. Only a click on the row or the field turns
                    // focus on, through requestEditTextFocus.
                    clearEditTextFocus(priceEdit);
                    // A click on the field selects its row if needed before focusing, so typing
                    // always happens in a selected row.
                    priceEdit.setOnClickListener(new OnFiveMultiClickListener() {
                        @Override
                        public void onThrottledClick(View v) {
                            ImageView ivCheck = inflate.findViewById(R.id.iv_check);
                            // 是否选中布局  0- 不选中，1选中
                            if (!"1".equals(orderBlendBean.getIs_select())) {
                                ivCheck.setImageResource(R.drawable.pay_way_icon_check);
                                orderBlendBean.setIs_select("1");
                            }
                            requestEditTextFocus(priceEdit);
                            AppConfigUtils.showKeyboard(priceEdit, mContext);
                        }
                    });
                    // 限制最多可输入数字的小数点后位数为2个
                    priceEdit.setFilters(new InputFilter[]{new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            if (source.equals(".") && dest.toString().length() == 0) {
                                return "0.";
                            }
                            if (dest.toString().contains(".")) {
                                int index = dest.toString().indexOf(".");
                                int mlength = dest.toString().substring(index).length();
                                if (mlength == 3 && dstart > index && dend == dstart) {
                                    return "";
                                }
                            }
                            return null;
                        }
                    }});
                    // Focus gained by any route also marks the row selected, keeping the check
                    // icon and is_select in step.
                    priceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean hasFocus) {
                            // 获取焦点时验证布局是否需要选中
                            if (hasFocus) {
                                ImageView ivCheck = inflate.findViewById(R.id.iv_check);
                                // 是否选中布局  0- 不选中，1选中
                                if (!"1".equals(orderBlendBean.getIs_select())) {
                                    ivCheck.setImageResource(R.drawable.pay_way_icon_check);
                                    orderBlendBean.setIs_select("1");
                                }
                            }
                        }
                    });
                    // The total is captured as a final copy for use inside the watcher.
                    final String totalAmountValue = totalAmount;
                    // 输入编辑框，输入后未支付价格改变
                    TextWatcher textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            Logger2.log(TAG, "afterTextChanged -> " + s.toString());
                            // Missing or unparseable text falls back to the default 0, so an empty
                            // field counts as no amount.
                            double totalPayMoney = StringUtils.toDoubleOrDefault(totalAmountValue, 0);
                            double price = StringUtils.toDoubleOrDefault(s.toString(), 0);

                            // The sum is this field's value plus the inputPrice of every other
                            // entry, matched by payment_name. Entries sharing this entry's name
                            // are left out, so names must differ for the sum to be right. Example:
                            // total 100 and others 30 and 50. Typing 20 gives sum 100, and the
                            // unpaid amount shows 0. Typing 25 gives 105, which goes over the
                            // total.
                            double sum = price;
                            for (UIPayMethodBean.OrderBlendBean o : list) {
                                if (o != null && !TextUtils.equals(orderBlendBean.getPayment_name(), o.getPayment_name())) {
                                    sum = NumberUtils.add2(o.getInputPrice(), sum);
                                }
                            }
                            // Over the total, the field is cleared. setText("") re-enters this
                            // watcher with "", which updates the unpaid text and sets price to
                            // "0.0". Back in this call, price becomes "" and inputPrice 0, then
                            // the toast shows.
                            if (sum > totalPayMoney) {
                                if (!BeanUtils.isEmpty(priceEdit.getText())) {
                                    priceEdit.setText("");
                                    orderBlendBean.setInputPrice(0);
                                    orderBlendBean.setPrice("");
                                }
                                new Toast2Utils(mContext, com.ralbenor.platformsdk.R.layout.toast2_layout, "您输入的总金额已大于需支付的金额~").show();
                                return;
                            }
                            tvUnpaid.setText("*您还需要支付" + MathTools.formatPrice(NumberUtils.subtract2(totalPayMoney, sum)));
                            orderBlendBean.setInputPrice(price);
                            orderBlendBean.setPrice(String.valueOf(price));
                        }
                    };
                    // A fresh EditText is inflated on each bind, so each field carries exactly one
                    // watcher.
                    priceEdit.addTextChangedListener(textWatcher);
                    // The watcher is attached before the saved price is restored below, so
                    // restoring it recomputes the unpaid text and inputPrice.
                    llCombinationPay.addView(inflate);
                    // 加号展示
                    if (!hasChildAdded && i < list.size() - 1) {
                        ImageView imageView = new ImageView(mContext);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                Dimen2Utils.dpToPx(mContext, 24),
                                Dimen2Utils.dpToPx(mContext, 24));
                        int maxMarginTop = (i + 1) * Dimen2Utils.dpToPx(mContext, 40) - Dimen2Utils.dpToPx(mContext, 9) + (i == 0 ? 0 : (i * Dimen2Utils.dpToPx(mContext, 8)));
                        params.topMargin = maxMarginTop + Dimen2Utils.dpToPx(mContext, 8);
                        params.gravity = Gravity.CENTER_HORIZONTAL;
                        imageView.setLayoutParams(params);
                        imageView.setImageResource(R.drawable.pay_plus_icon_normal);
                        flCombinationPay.addView(imageView);
                    }

                    // 已有金额时恢复选中状态和输入值
                    if (!BeanUtils.isEmpty(orderBlendBean.getPrice()) && StringUtils.toDoubleOrDefault(orderBlendBean.getPrice(), 0) > 0) {
                        ImageView ivCheckIcon = inflate.findViewById(R.id.iv_check);
                        ivCheckIcon.setImageResource(R.drawable.pay_way_icon_check);
                        priceEdit.setText(orderBlendBean.getPrice());
                        orderBlendBean.setIs_select("1");
                    }
                    // 可用布局0： 不可用  1：可用
                    if ("0".equals(orderBlendBean.getIs_click())) {
                        inflate.setEnabled(false);
                        llContainer.setEnabled(false);
                        priceEdit.setEnabled(false);
                    }
                }

            } else {
                flCombinationPay.setVisibility(View.GONE);
            }

        } else {
            // Unselected items collapse the panel and price container. Rows built by earlier binds
            // stay inside, hidden.
            ivCheck.setImageResource(R.drawable.pay_way_icon_uncheck);
            flCombinationPay.setVisibility(View.GONE);
            baseViewHolder.setGone(R.id.ll_price_container, false);
        }
    }

    /**
     * Both focusable flags are turned off before clearFocus so that a touch cannot give the field
     * focus again.
     */
    private void clearEditTextFocus(EditText etPayMsg) {
        // 禁止获取焦点
        etPayMsg.setFocusable(false);
        etPayMsg.setFocusableInTouchMode(false);
        etPayMsg.clearFocus();
    }

    /**
     * The flags must be turned back on first, because requestFocus does nothing on a view that is
     * not focusable.
     */
    private void requestEditTextFocus(EditText etPayMsg) {
        etPayMsg.setFocusable(true);
        etPayMsg.setFocusableInTouchMode(true);
        // 获取焦点
        etPayMsg.requestFocus();
    }

    /**
     * Shows the instalment grid for normal rows. Each RecyclerView gets one PayStagingAdapter,
     * created on first use and reused on later binds; only its data and callback are replaced.
     */
    private void bindStagingPay(final BaseViewHolder holder, final UIPayMethodBean item) {
        final RecyclerView recyclerView = holder.getView(R.id.rv_staging_pay);
        ImageView ivCheck = holder.getView(R.id.iv_check);
        TextView tvHint = holder.getView(R.id.tv_hint);
        // With no request type and a jump_url, the URL is opened through
        // ActivityUrlInterceptUtils; with a request type, the host gets "hint_type". This listener
        // is set before the display check, so the hint stays clickable on items that are not
        // displayed.
        tvHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (!BeanUtils.isEmpty(item.getRemark_btn())) {
                    if (BeanUtils.isEmpty(item.getRemark_btn().getRequest_type()) &&
                            !BeanUtils.isEmpty(item.getRemark_btn().getJump_url()))
                        ActivityUrlInterceptUtils.interceptActivityUrl(item.getRemark_btn().getJump_url(), mContext);
                    else if (null != callBackListener && !BeanUtils.isEmpty(item.getRemark_btn().getRequest_type())) // 有请求类型以callBackListener为准，不然跳转原链接
                        callBackListener.onCallBack(5, "hint_type", item, v, holder.getAdapterPosition());
                }
            }
        });
        // Not-displayed items hide and disable the checkbox and top container and return without
        // touching the grid's visibility.
        if (!item.getIs_display()) { // 展示状态
            ivCheck.setVisibility(View.GONE);
            ivCheck.setEnabled(false);
            holder.getView(R.id.rl_top_container).setEnabled(false);
            return;
        }
        ivCheck.setVisibility(View.VISIBLE);
        ivCheck.setEnabled(true);
        holder.getView(R.id.rl_top_container).setEnabled(true);

        // Until the flag is consumed, the first item with child_show_status "1" shows its grid
        // whatever is_selected is. Later binds show a grid only for selected items. Example: two
        // unselected items, both with "1" and prices: only the first one bound shows its grid, and
        // it too hides when rebound after scrolling away.
        if (TextUtils.equals("1", item.getChild_show_status()) && stagingInitialized) {
            recyclerView.setVisibility(View.VISIBLE);
            if (!BeanUtils.isEmpty(item.getHirePriceList())) {
                stagingInitialized = false;
                // The cast holds because, in this class, only this method sets an adapter on
                // rv_staging_pay, and it is always a PayStagingAdapter.
                PayStagingAdapter stagingAdapter = (PayStagingAdapter) recyclerView.getAdapter();
                if (stagingAdapter == null) {
                    stagingAdapter = new PayStagingAdapter();
                    recyclerView.setAdapter(stagingAdapter);
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                    stagingAdapter.bindToRecyclerView(recyclerView);
                }
                // Replaced on every bind to capture the current item and holder. Any nested click
                // is reported as type 5 for the whole row, without the nested type, tag or
                // position, and only while child_show_status is "1".
                stagingAdapter.setCallBackListener(new IAdapterCallBackListener() {
                    @Override
                    public void onCallBack(int type, String tag, Object obj, View v, int pos) {
                        if (TextUtils.equals("1", item.getChild_show_status()) && null != callBackListener) {
                            callBackListener.onCallBack(5, "", item, v, holder.getAdapterPosition());
                        }
                    }
                });

                stagingAdapter.setNewData(item.getHirePriceList());
            } else {
                // An empty price list hides the grid, but the flag stays set, so the next
                // qualifying item can still take this branch.
                recyclerView.setVisibility(View.GONE);
            }
            // The icon follows is_selected even while the grid is forced visible.
            if ("1".equals(item.getIs_selected())) {
                ivCheck.setImageResource(R.drawable.pay_way_icon_check);
            } else {
                ivCheck.setImageResource(R.drawable.pay_way_icon_uncheck);
            }
        } else {
            // This branch mirrors the one above, but here the grid appears only when the item is
            // selected and has hire prices.
            if ("1".equals(item.getIs_selected())) {
                ivCheck.setImageResource(R.drawable.pay_way_icon_check);
                recyclerView.setVisibility(View.VISIBLE);
                if (!BeanUtils.isEmpty(item.getHirePriceList())) {
                    PayStagingAdapter stagingAdapter = (PayStagingAdapter) recyclerView.getAdapter();
                    if (stagingAdapter == null) {
                        stagingAdapter = new PayStagingAdapter();
                        recyclerView.setAdapter(stagingAdapter);
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                        stagingAdapter.bindToRecyclerView(recyclerView);
                    }
                    stagingAdapter.setCallBackListener(new IAdapterCallBackListener() {
                        @Override
                        public void onCallBack(int type, String tag, Object obj, View v, int pos) {
                            if (TextUtils.equals("1", item.getChild_show_status()) && null != callBackListener) {
                                callBackListener.onCallBack(5, "", item, v, holder.getAdapterPosition());
                            }
                        }
                    });
                    stagingAdapter.setNewData(item.getHirePriceList());
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                ivCheck.setImageResource(R.drawable.pay_way_icon_uncheck);
            }
        }
    }

    /**
     * 支付方式的通用信息
     */
    private void bindPayMethodHeader(BaseViewHolder helper, final UIPayMethodBean item) {
        // 图标
        ImageLoaderV4.getInstance().displayImage(mContext, item.getPayment_url(), helper.getView(R.id.iv_icon));
        // 名称
        helper.setText(R.id.tv_pay_name, item.getPayment_name()).setTextColor(R.id.tv_pay_name, Color.parseColor("#333333"));
        // 备注信息
        UIPayMethodBean.RemarkBtnBean remarkBtn = item.getRemark_btn();
        // 备注提示文字
        TextView tvHint = helper.getView(R.id.tv_hint);
        // 整个备注容器
        ZViewGroup groupHint = helper.getView(R.id.groupHint);
        // 展示状态
        if (item.getIs_display()) {
            // Each colour field is applied only when present. A missing background leaves the
            // drawable with its default fill.
            if (null != remarkBtn && !BeanUtils.isEmpty(remarkBtn.getName())) {
                GradientDrawable gd = new GradientDrawable();//创建drawable
                gd.setCornerRadius(Dimen2Utils.dpToPx(mContext, 3.5f));
                // 备注字体名称
                tvHint.setText(remarkBtn.getName());
                if (!BeanUtils.isEmpty(remarkBtn.getFont_color())) {
                    tvHint.setTextColor(ColorTools.parseColor(remarkBtn.getFont_color()));
                }
                // 备注背景颜色
                if (!BeanUtils.isEmpty(remarkBtn.getBackground_color())) {
                    gd.setColor(ColorTools.parseColor(remarkBtn.getBackground_color()));
                }
                // 备注边框颜色
                if (!BeanUtils.isEmpty(remarkBtn.getBorder_color())) {
                    gd.setStroke(Dimen2Utils.dpToPx(mContext, 0.5f), ColorTools.parseColor(remarkBtn.getBorder_color()));
                }
                tvHint.setBackground(gd);
                groupHint.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
        } else {
            if (!BeanUtils.isEmpty(item.getPayment_msg())) {
                GradientDrawable gd = new GradientDrawable();//创建drawable
                gd.setColor(Color.parseColor("#F5F5F5"));
                gd.setCornerRadius(Dimen2Utils.dpToPx(mContext, 3.5f));
                tvHint.setTextColor(Color.parseColor("#999999"));
                tvHint.setBackground(gd);
                tvHint.setText(item.getPayment_msg());
                groupHint.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                helper.setTextColor(R.id.tv_pay_name, Color.parseColor("#7f333333")); // 未展示时名称字体颜色半透明
            }
        }
        // 推荐图标
        ImageView payLabel = helper.getView(R.id.iv_pay_label);
        // An empty recommend_img hides the label. Otherwise the height is fixed at 15.5dp and the
        // width is that times proportion, which defaults to 2.194 when missing or unparseable.
        // Example: proportion 2 gives 31dp by 15.5dp; the casts truncate pixel values.
        if (TextUtils.isEmpty(item.getRecommend_img())) {
            payLabel.setVisibility(View.GONE);
        } else {
            payLabel.setVisibility(View.VISIBLE);
            // 根据比例设置大小
            float proportion = StringUtils.toFloatOrDefault(item.getProportion(), 2.194f);
            float sideLength = Dimen2Utils.dpToPx(mContext, 15.5f);
            ImageUtils.setViewSize(payLabel, (int) (proportion * sideLength), (int) sideLength);
            ImageLoaderV4.getInstance().displayImage(mContext, item.getRecommend_img(), helper.getView(R.id.iv_pay_label));
        }
    }

    /**
     * Set before rows receive clicks; the listener is read at click time, so replacing it later
     * affects rows already bound.
     */
    public void setCallBackListener(IAdapterCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
