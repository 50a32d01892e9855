/*
 * Binds one row per bargain record: the supporter's avatar, name, creation time and the amount
 * they took off the price.
 */
package com.ralbenor.hdphone.mvp.view.bargain.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.bargain.BargainRecordListBean;
import com.ralbenor.hdphone.view.RoundImageView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;

import java.util.List;

public class BargainRecordListAdapter extends BaseQuickAdapter<BargainRecordListBean.DataBean, BaseViewHolder> {
    public BargainRecordListAdapter(int layoutResId, @Nullable List<BargainRecordListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainRecordListBean.DataBean item) {
        RoundImageView imageView = helper.getView(R.id.iv_avatar);
        TextView nameTv = helper.getView(R.id.tv_user_name);
        TextView timeTv = helper.getView(R.id.tv_time);
        TextView moneyTv = helper.getView(R.id.tv_bargain_money);
        nameTv.setText(item.getSupport_user_name());
        timeTv.setText(item.getCreated_at());
        // The amount is shown as a deduction by prefixing "-¥" to the raw bargain_price string,
        // with no number formatting.
        moneyTv.setText("-¥" + item.getBargain_price());
        // The avatar is loaded last from support_user_img through the shared image loader into a
        // RoundImageView.
        ImageLoaderV4.getInstance().displayImage(mContext, item.getSupport_user_img(), imageView);
    }
}
