/*
 * Lists loss-detail lines, each as a title and a price with two decimals. Its two constructors
 * feed different lists into different layouts: one uses the loss list of a single LayoutData, the
 * other the model's customIndemnityInfo. Both go through the same convert, so both layouts must
 * contain tv_title and tv_price.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.model.PayCompensateViewModel;
import com.ralbenor.platformsdk.util.StringUtils;

import java.text.DecimalFormat;

public class LeaseBlackCompensateLoseDetailAdapter
        extends BaseQuickAdapter<PayCompensateViewModel.LayoutData.LoseDetailData, BaseViewHolder> {

    public LeaseBlackCompensateLoseDetailAdapter(@Nullable PayCompensateViewModel.LayoutData layoutData) {
        super(R.layout.lease_adapter_black_compensate_lose_detail, layoutData.getLoseList());
    }

    @Override
    protected void convert(BaseViewHolder helper, PayCompensateViewModel.LayoutData.LoseDetailData item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The price is parsed by StringUtils.parseDouble and printed with two decimals, e.g. "12.5" shows as
        // "¥12.50".
        helper.setText(R.id.tv_price, "\u00A5" + new DecimalFormat("0.00").format(StringUtils.parseDouble(item.getPrice())));
    }

    /**
     * Uses the model-wide customIndemnityInfo list with a separate layout; the model must be
     * non-null, since its field is read here.
     */
    public LeaseBlackCompensateLoseDetailAdapter(PayCompensateViewModel compensateViewModel) {
        super(R.layout.lease_adapter_black_compensate_lose_detail_super, compensateViewModel.customIndemnityInfo);
    }

}
