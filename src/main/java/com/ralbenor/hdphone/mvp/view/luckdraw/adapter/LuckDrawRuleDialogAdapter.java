/*
 * Binds rule step rows with a title, content text and a step icon chosen by the row's adapter
 * position. Null rows are skipped.
 */
package com.ralbenor.hdphone.mvp.view.luckdraw.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawOrderDetailBean;

import java.util.List;

/**
 * Description：一元抽奖 参与分团规则适配器
 */
public class LuckDrawRuleDialogAdapter extends BaseQuickAdapter<LuckDrawOrderDetailBean.DataBean.ProcessTipBean, BaseViewHolder> {

    public LuckDrawRuleDialogAdapter(int layoutResId, @Nullable List<LuckDrawOrderDetailBean.DataBean.ProcessTipBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckDrawOrderDetailBean.DataBean.ProcessTipBean bean) {
        if (bean == null) return;
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);
        tvTitle.setText(bean.getTitle());
        tvContent.setText(bean.getContent());
        // Positions 0, 1 and 2 get step icons 1, 2 and 3. Any later position falls back to icon 1,
        // so a fourth row at position 3 repeats the first icon.
        switch (helper.getAdapterPosition()) {
            case 0:
                ivIcon.setImageResource(R.drawable.icon_luck_draw_1);
                break;
            case 1:
                ivIcon.setImageResource(R.drawable.icon_luck_draw_2);
                break;
            case 2:
                ivIcon.setImageResource(R.drawable.icon_luck_draw_3);
                break;
            default:
                ivIcon.setImageResource(R.drawable.icon_luck_draw_1);
                break;
        }
    }
}
