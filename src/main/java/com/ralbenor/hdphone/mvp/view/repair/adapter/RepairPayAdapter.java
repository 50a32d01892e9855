/*
 * Renders the repair payment screen as one list that mixes six row kinds, keyed by the integer
 * item type each RepairPayMultipleItemBean reports. The constructor registers a layout for each
 * type. The library calls convert for every visible row, and bindItemByType then sends the row to
 * a per-type binder. Product, plan and total rows read from the shared RepairPayBean data, and
 * payment-method rows read their own PayTypeBean entry. The pay button is only registered for
 * clicks here and is handled outside the adapter.
 */
package com.ralbenor.hdphone.mvp.view.repair.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.bean.multiple.repair.RepairPayMultipleItemBean;
import com.ralbenor.hdphone.mvp.entity.repair.PayTypeBean;
import com.ralbenor.hdphone.mvp.entity.repair.RepairPayBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.util.List;

public class RepairPayAdapter extends BaseMultiItemQuickAdapter<RepairPayMultipleItemBean, BaseViewHolder> {

    /**
     * Type numbers 1 to 6 must match what the item beans return from getItemType; a type with no
     * registered layout has nothing to inflate.
     */
    public RepairPayAdapter(List<RepairPayMultipleItemBean> data) {
        super(data);
        addItemType(1, R.layout.adapter_repair_pay_header_item);
        addItemType(2, R.layout.adapter_repair_pay_repair_plan);
        addItemType(3, R.layout.adapter_repair_pay_total_price);
        addItemType(4, R.layout.adapter_repair_pay_type_header);
        addItemType(5, R.layout.adapter_repair_pay_type);
        addItemType(6, R.layout.adapter_repair_pay_repair_pay);
    }

    @Override
    public void convert(BaseViewHolder helper, RepairPayMultipleItemBean item) {
        bindItemByType(helper, item);
    }

    /**
     * Types 4 and 6 bind no data: the payment header layout is static, and the pay row only wires
     * up its button.
     */
    public void bindItemByType(BaseViewHolder holder, RepairPayMultipleItemBean item) {
        switch (item.getItemType()) {
            case 1:
                bindProductInfo(holder, item);
                break;
            case 2:
                bindRepairPlan(holder, item);
                break;
            case 3:
                TextView tvTotalPrice = holder.getView(R.id.tv_total_price);
                // The total is the order amount from the shared data, inserted into the get_money
                // format string.
                tvTotalPrice.setText(mContext.getString(R.string.get_money, item.getData().getOrder_amount()));
                break;
            case 4:
                break;
            case 5:
                bindPayType(holder, item);
                break;
            case 6:
                // Registering btn_pay sends its taps to the adapter's item-child click listener,
                // so the screen that owns this adapter decides what paying does.
                holder.addOnClickListener(R.id.btn_pay);
                break;
            default:
                break;
        }
    }

    /**
     * The check box only mirrors the bean's checked flag, so switching the selected method means
     * updating the beans and rebinding the rows.
     */
    private void bindPayType(BaseViewHolder holder, RepairPayMultipleItemBean item) {
        PayTypeBean.DataBean dataBean = item.getPayTypeItem();
        ImageView ivPayIcon = holder.getView(R.id.iv_pay_icon);
        TextView tvPayText = holder.getView(R.id.tv_pay_text);
        CheckBox cbPay = holder.getView(R.id.cb_pay);

        ImageLoaderV4.getInstance().displayImage(mContext, dataBean.getIcon(), ivPayIcon);
        tvPayText.setText(dataBean.getName());
        cbPay.setChecked(dataBean.isChecked());
    }

    private void bindRepairPlan(BaseViewHolder holder, RepairPayMultipleItemBean item) {
        RepairPayBean.DataBean.ListBean repairPlanItem = item.getRepairItem();
        TextView tvRepairPlan = holder.getView(R.id.tv_repair_plan);
        TextView tvRepairAmount = holder.getView(R.id.tv_repair_amount);
        TextView tvDays = holder.getView(R.id.tv_days);
        TextView tvMarketAmount = holder.getView(R.id.tv_market_amount);
        // setFlags replaces the paint's whole flag set, keeping only strike-through and
        // anti-aliasing; it runs on every bind, so recycled views stay struck through.
        tvMarketAmount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        tvRepairPlan.setText(mContext.getString(R.string.text_repair_plan, repairPlanItem.getRepair_plan()));
        tvRepairAmount.setText(mContext.getString(R.string.get_money, repairPlanItem.getProduct_amount()));
        tvDays.setText(mContext.getString(R.string.text_day, repairPlanItem.getWarrant_days()));
        tvMarketAmount.setText(mContext.getString(R.string.get_money, repairPlanItem.getMarket_amount()));

        View lineView = holder.getView(R.id.line);
        // The divider is hidden when this row's adapter position equals the plan count. If one
        // header row sits before the plans, that is the last plan, so for three plans at positions
        // 1 to 3 only position 3 loses its line. Any other position, or an empty list, shows the
        // line.
        if (!BeanUtils.isEmpty(item.getData().getList())
                && holder.getAdapterPosition() == item.getData().getList().size()) {
            lineView.setVisibility(View.INVISIBLE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the header row with the product image, the title, and the fault description inside the
     * text_repair_question format.
     */
    private void bindProductInfo(BaseViewHolder holder, RepairPayMultipleItemBean item) {
        ImageView ivProductImg = holder.getView(R.id.iv_product_photo);
        TextView tvProductName = holder.getView(R.id.tv_produce_name);
        TextView tvRepairType = holder.getView(R.id.tv_repair_type);

        RepairPayBean.DataBean dataBean = item.getData();
        ImageLoaderV4.getInstance().displayImage(mContext, dataBean.getPic_src(), ivProductImg);
        tvProductName.setText(dataBean.getTitle());
        tvRepairType.setText(mContext.getString(R.string.text_repair_question, dataBean.getFault_desc()));
    }
}
