/*
 * Binds the personal-center menu notes: each row always shows the title and shows the info text
 * only when it is non-empty.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeasePersonalCenterBean;

import java.util.List;

/**
 * desc: 租机-个人中心补充说明adapter<br>
 */
public class LeasePersonalCenterInfoAdapter extends BaseQuickAdapter<LeasePersonalCenterBean.DataBean.MenuBean, BaseViewHolder> {

    public LeasePersonalCenterInfoAdapter(int layoutResId, @Nullable List<LeasePersonalCenterBean.DataBean.MenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeasePersonalCenterBean.DataBean.MenuBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTips = helper.getView(R.id.tv_tips);
        tvTitle.setText(item.getTitle());
        // Null and empty info both hide the tips. The explicit VISIBLE on the other branch
        // restores a view hidden by an earlier bind.
        if (TextUtils.isEmpty(item.getInfo())){
            tvTips.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(item.getInfo());
        }
    }
}
