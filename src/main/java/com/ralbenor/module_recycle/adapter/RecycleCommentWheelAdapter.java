/*
 * Endless RecyclerView adapter for user comments. It reports Integer.MAX_VALUE items and maps each
 * position back into the data by modulo, so the comments repeat as the list scrolls. Each row
 * shows the phone, time, a payout line with the amount highlighted, and the comment text.
 */
package com.ralbenor.module_recycle.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.bean.entity.RecycleHomeBean;
import com.ralbenor.module_recycle.common.RecycleHelper;
import com.ralbenor.platformsdk.util.StringUtils;

public class RecycleCommentWheelAdapter extends BaseQuickAdapter<RecycleHomeBean.Data.Comment, BaseViewHolder> {

    protected RecycleCommentWheelAdapter() {
        super(0);
    }

    @Override
    public int getItemCount() {
        // The count ignores the real data size, so scrolling never reaches an end.
        return Integer.MAX_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        // ss counts header rows plus data rows, and falls back to 1 so the modulo never divides by
        // zero. With 0 headers and 5 comments, position 12 maps to view type position 2.
        int ss = getHeaderLayoutCount() + getData().size();
        return super.getItemViewType(position % (ss > 0 ? ss : 1));
    }

    @Nullable
    @Override
    public RecycleHomeBean.Data.Comment getItem(int position) {
        // Wraps the position into the data. With 3 comments, position 7 returns the comment at
        // index 1.
        int size = getData().size();
        position = position % size;
        return getData().get(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecycleHomeBean.Data.Comment item) {
        helper.setText(R.id.tv_phone, item.getMobile());
        helper.setText(R.id.tv_time, item.getCreate_time());
        TextView tvMoney = helper.getView(R.id.tv_money);
        // The full text is account type, a fixed label and "¥" plus the amount, and only the
        // "¥"-and-amount part is coloured red. RecycleHelper then sets the typeface on the same
        // view.
        tvMoney.setText(StringUtils.highlightText(item.getAccount_type() + "收款¥" + item.getRe_money(),
                "¥" + item.getRe_money(), Color.parseColor("#FF1A1A")));
        RecycleHelper.INSTANCE.setDinTypeface(mContext, tvMoney);
        helper.setText(R.id.tv_comment, item.getComment());
    }
}
