/*
 * Binds the second-level filter popup rows, where each row shows a model name and only the checked
 * entry shows a tick and an underline. The layout is passed in by the caller and must contain
 * tv_content, iv_tick and line. A null item leaves the row untouched.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.SecondKillListBean;

import java.util.List;

/**
 * Description: 二级筛选adapter
 */
public class SecondKillFiltratePopAdapter extends BaseQuickAdapter<SecondKillListBean.FiltratePopBean, BaseViewHolder> {

    public SecondKillFiltratePopAdapter(int layoutResId, @Nullable List<SecondKillListBean.FiltratePopBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SecondKillListBean.FiltratePopBean item) {
        bindItem(helper, item);
    }

    public void bindItem(BaseViewHolder helper, SecondKillListBean.FiltratePopBean item) {
        if (item != null) {
            TextView tvContent = helper.getView(R.id.tv_content);
            ImageView ivTick = helper.getView(R.id.iv_tick);
            View view = helper.getView(R.id.line);
            tvContent.setText(item.getModel_name());
            // Both branches set visibility because rows are recycled. INVISIBLE rather than GONE
            // keeps the tick's space, so the text does not shift when the selection changes.
            if (item.isCheck()){
                ivTick.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
            }else {
                ivTick.setVisibility(View.INVISIBLE);
                view.setVisibility(View.INVISIBLE);
            }

        }
    }
}
