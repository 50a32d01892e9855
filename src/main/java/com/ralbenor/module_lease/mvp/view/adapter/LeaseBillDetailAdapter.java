/*
 * Binds each instalment of a bill detail to a row. It fills in the amount due, optional late tips,
 * security price and late fee, the instalment label, the due date, and a checkbox. A status of "1"
 * greys the whole row and hides the checkbox. Any other status uses the normal colours and shows
 * the check state. Backgrounds and the divider are chosen from the row's adapter position compared
 * with mData's size. The payment container is then centred vertically whenever the already-paid
 * label is hidden.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.BillDetailBean;

import java.util.List;

public class LeaseBillDetailAdapter extends BaseQuickAdapter<BillDetailBean.DataBean.BillInfoBean, BaseViewHolder> {
    private ICallback mICallback;

    public LeaseBillDetailAdapter(@LayoutRes int layoutResId, @Nullable List<BillDetailBean.DataBean.BillInfoBean> data) {
        super(layoutResId, data);
    }

    public void setICallback(ICallback ICallback) {
        mICallback = ICallback;
    }

    public interface ICallback {

    }

    /**
     * addRule with a subject of 0 removes CENTER_VERTICAL, so a recycled row can drop the centring
     * it had before. The cast requires the container's parent to be a RelativeLayout.
     */
    private void setCenterVertical(LinearLayout linearLayout, boolean isCenterVertical) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        if (params != null) {
            if (isCenterVertical) {
                params.addRule(RelativeLayout.CENTER_VERTICAL);
            } else {
                params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            }
        }
    }

    /**
     * Every optional field is explicitly shown or hidden on each bind, so a recycled row never
     * keeps another instalment's visibility.
     */
    @Override
    protected void convert(BaseViewHolder helper, BillDetailBean.DataBean.BillInfoBean item) {
        if (item == null) {
            return;
        }
        LinearLayout llPaymentContainer = helper.getView(R.id.ll_payment_container);
        TextView tvStages = helper.getView(R.id.tv_stages);
        CheckBox cbCheck = helper.getView(R.id.cb_check);
        TextView tvPayTime = helper.getView(R.id.tv_pay_time);
        TextView tvHasPay = helper.getView(R.id.tv_has_pay);
        View line = helper.getView(R.id.line);
        TextView tvLateFee = helper.getView(R.id.tv_late_fee);
        TextView tvPayment = helper.getView(R.id.tv_payment);
        TextView tvLateTips = helper.getView(R.id.tv_late_tips);
        TextView tvSecurityPrice = helper.getView(R.id.tv_security_price);

        // A non-empty overdue amount takes priority over the repayment price for the main amount.
        if (!TextUtils.isEmpty(item.getOverdue_amount())) {
            tvPayment.setText(item.getOverdue_amount());
        } else {
            tvPayment.setText(item.getRepay_peirce());
        }
        // The late tip, security price and late fee each follow one rule: an empty value hides the
        // view, and a non-empty one shows it with that text.
        if (TextUtils.isEmpty(item.getBeoverdue_msg())) {
            tvLateTips.setVisibility(View.GONE);
        } else {
            tvLateTips.setVisibility(View.VISIBLE);
            tvLateTips.setText(item.getBeoverdue_msg());
        }

        if (TextUtils.isEmpty(item.getSecurity_price())) {
            tvSecurityPrice.setVisibility(View.GONE);
        } else {
            tvSecurityPrice.setVisibility(View.VISIBLE);
            tvSecurityPrice.setText(item.getSecurity_price());
        }
        if (TextUtils.isEmpty(item.getLate_fee())) {
            tvLateFee.setVisibility(View.GONE);
        } else {
            tvLateFee.setVisibility(View.VISIBLE);
            tvLateFee.setText(item.getLate_fee());
        }
        tvStages.setText(item.getLease_str());
        // Concatenated without a separator: a repay_str of "Due " and a repay_date of "05-01" show
        // as "Due 05-01".
        tvPayTime.setText(String.format("%s%s", item.getRepay_str(), item.getRepay_date()));
        // For status "1", every text is grey. The checkbox becomes INVISIBLE rather than GONE, so
        // its space is kept and the layout does not shift. The paid label is GONE.
        if ("1".equals(item.getStatus())) {
            tvPayTime.setTextColor(mContext.getResources().getColor(R.color.lease_bill_detail_gray));
            tvHasPay.setTextColor(mContext.getResources().getColor(R.color.lease_bill_detail_gray));
            tvStages.setTextColor(mContext.getResources().getColor(R.color.lease_bill_detail_gray));
            tvLateTips.setTextColor(mContext.getResources().getColor(R.color.lease_bill_detail_gray));
            tvLateFee.setTextColor(mContext.getResources().getColor(R.color.lease_bill_detail_gray));
            tvPayment.setTextColor(mContext.getResources().getColor(R.color.lease_bill_detail_gray));
            tvSecurityPrice.setTextColor(mContext.getResources().getColor(R.color.lease_bill_detail_gray));
            cbCheck.setVisibility(View.INVISIBLE);
            tvHasPay.setVisibility(View.GONE);
        } else {
            // For any other status, the due date stays grey, the late tip takes the lease_FF2600
            // colour, and the checkbox shows the item's isCheck value.
            tvPayTime.setTextColor(mContext.getResources().getColor(R.color.lease_bill_detail_gray));
            tvHasPay.setTextColor(mContext.getResources().getColor(R.color.text_color));
            tvStages.setTextColor(mContext.getResources().getColor(R.color.text_color));
            tvLateFee.setTextColor(mContext.getResources().getColor(R.color.text_color));
            tvPayment.setTextColor(mContext.getResources().getColor(R.color.text_color));
            tvSecurityPrice.setTextColor(mContext.getResources().getColor(R.color.text_color));
            tvLateTips.setTextColor(mContext.getResources().getColor(R.color.lease_FF2600));
            cbCheck.setVisibility(View.VISIBLE);
            cbCheck.setChecked(item.isCheck());
            // The paid label shows the repayment price only when that price is non-empty.
            if (TextUtils.isEmpty(item.getRepay_peirce())) {
                tvHasPay.setVisibility(View.GONE);
            } else {
                tvHasPay.setVisibility(View.VISIBLE);
                tvHasPay.setText(item.getRepay_peirce());
            }
        }

        // With three items in mData, adapter position 1 gets the top shape, position 3 the bottom
        // shape and position 2 white, while position 0 keeps its background. With one item at
        // position 1, the top branch wins because it is tested first.
        if (helper.getAdapterPosition() == 1) {//顶部圆角
            helper.itemView.setBackgroundResource(R.drawable.lease_shape_bill_detail_top_corner);
        } else if (helper.getAdapterPosition() == mData.size()) {//底部圆角
            helper.itemView.setBackgroundResource(R.drawable.lease_shape_bill_detail_bottom_corner);
        } else {//中间背景
            if (helper.getAdapterPosition() != 0) {
                helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
        }

        // The divider is hidden only at adapter position mData.size() - 1, which is position 2
        // when mData holds three items.
        line.setVisibility(helper.getAdapterPosition() == mData.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        // The paid label is hidden for status "1" or an empty repayment price; only then is the
        // payment container centred.
        setCenterVertical(llPaymentContainer, tvHasPay.getVisibility() != View.VISIBLE);
    }
}
