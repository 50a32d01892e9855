/*
 * Renders coupon-pack entries as a currency-prefixed amount plus explanation text, shrinking the
 * currency sign and scaling the amount's font by its character count.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCouponPackResponse;

import java.util.List;

public class LeaseCouponPackAdapter extends BaseQuickAdapter<LeaseCouponPackResponse.DataBean, BaseViewHolder> {
    public LeaseCouponPackAdapter(int layoutResId, @Nullable List<LeaseCouponPackResponse.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseCouponPackResponse.DataBean item) {
        SpannableString ss = new SpannableString("¥" + item.getReduce_cost());
        // The span covers index 0 to 1, so only the leading currency sign is drawn at half the
        // view's text size.
        ss.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        TextView tvDenomination = helper.getView(R.id.tv_denomination);
        tvDenomination.setText(ss);
        // Amounts longer than three characters drop to 28sp. For example "200" stays at 36sp and
        // "1000" gets 28sp, and a null amount also gets 36sp.
        float textSize = item.getReduce_cost() != null && item.getReduce_cost().length() > 3 ? 28 : 36;
        tvDenomination.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        helper.<TextView>getView(R.id.tv_explain).setText(item.getExplain_word());
    }
}
