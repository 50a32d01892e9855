/*
 * Fills the rows of a balance history list with remark, time, amount and a tag image, colors the
 * amount by trade type, and hides the divider under the last row. The adapter is raw, so convert
 * casts each item to CashRemainDetail, and any other item type fails with a ClassCastException.
 */
package com.ralbenor.hdphone.mvp.view.evaluate.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateCashRemainBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;


public class EvaluateCashRemainAdapter extends BaseQuickAdapter {

    public EvaluateCashRemainAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        convertCashRemain(helper, (EvaluateCashRemainBean.CashRemainDetail) item);
    }

    public void convertCashRemain(BaseViewHolder helper, EvaluateCashRemainBean.CashRemainDetail item) {
        // Trade type "2" draws the amount in text_color; every other type, including null, uses
        // dialog_sure_color.
        helper.setText(R.id.tv_cash_des, item.getRemark())
                .setText(R.id.tv_cash_time, item.getCreated_at())
                .setText(R.id.tv_cash, item.getAmount())
                .setTextColor(R.id.tv_cash, ContextCompat.getColor(mContext, (TextUtils.equals(item.getTrade_type(), "2") ? R.color.text_color : R.color.dialog_sure_color)));
        ImageLoaderV4.getInstance().displayImage(mContext, item.getImg_url(), (ImageView) helper.getView(R.id.iv_tag));
        // 最后一项不显示分隔线
        if (helper.getAdapterPosition() == mData.size() - 1) {
            // setGone takes a visibility flag, so false hides the line; with five rows only
            // position 4 hides it, and the else branch restores it on recycled holders.
            helper.setGone(R.id.line, false);
        } else {
            helper.setGone(R.id.line, true);
        }

    }
}
