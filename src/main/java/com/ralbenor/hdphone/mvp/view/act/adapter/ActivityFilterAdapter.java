/*
 * Binds each attribute option of an activity filter list to one row. The attribute name goes into
 * the text view, and the option's check flag decides whether the tick icon and the line are shown.
 */
package com.ralbenor.hdphone.mvp.view.act.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.act.ProductActBean;

import java.util.List;

public class ActivityFilterAdapter extends BaseQuickAdapter<ProductActBean.AttributeInfo, BaseViewHolder> {
    public ActivityFilterAdapter(int layoutResId,
                                 @Nullable List<ProductActBean.AttributeInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductActBean.AttributeInfo item) {
        if (item != null) {
            final TextView tvContent = helper.getView(R.id.tv_content);
            final ImageView ivTick = helper.getView(R.id.iv_tick);
            final View line = helper.getView(R.id.line);

            tvContent.setText(item.getAttri_name());

            // Unchecked rows use INVISIBLE rather than GONE, so the tick and line keep their space
            // and the row's layout does not shift when the check flag toggles.
            if (item.isCheck()) {
                ivTick.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            } else {
                ivTick.setVisibility(View.INVISIBLE);
                line.setVisibility(View.INVISIBLE);
            }
        }
    }
}
