/*
 * Lists product categories as rows in the arrival-notice classify panel and marks one of them as
 * selected. Each bind sets the name, then colours the row by comparing its adapter position with
 * selectedPosition: a white background with a fixed red-orange text colour for the selected row, a
 * whitesmoke background with the normal text colour for the rest. After layout a posted task
 * checks whether the row fills the screen width and only then shows a trailing arrow.
 * setSelectedPosition only stores the index, so a row shows the new state only after it is bound
 * again.
 */
package com.ralbenor.hdphone.mvp.view.arrivalnotice.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.NoticeClassifyFiltrateBean;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.List;

public class ProductClassifyAdapter extends BaseQuickAdapter<NoticeClassifyFiltrateBean.DataBean.CateItem.CateItemList, BaseViewHolder> {
    /**
     * Adapter positions start at 0, so the initial -1 means that no row is highlighted.
     */
    private int selectedPosition = -1;

    public ProductClassifyAdapter(@Nullable List<NoticeClassifyFiltrateBean.DataBean.CateItem.CateItemList> data) {
        super(R.layout.arrival_notice_recycle_item_classify, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NoticeClassifyFiltrateBean.DataBean.CateItem.CateItemList item) {
        bindCateItem(helper, item);
    }

    public void bindCateItem(BaseViewHolder helper, NoticeClassifyFiltrateBean.DataBean.CateItem.CateItemList item) {
        if (BeanUtils.isEmpty(item)) {
            Logger2.log(TAG, "item is null");
            return;
        }
        LinearLayout llItem = helper.getView(R.id.ll_item);
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getType_name());
        // Reads the holder's live adapter position, so a highlight set for position 2 goes to
        // whichever item is bound at position 2.
        if (helper.getAdapterPosition() == selectedPosition) {
            llItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            tvName.setTextColor(Color.parseColor("#ff2600"));
        } else {
            llItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.whitesmoke));
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
        }
        // Show the arrow icon only when the item spans the full screen width
        llItem.post(new Runnable() {
            @Override
            public void run() {
                // The cast requires the adapter's context to be a Base2Activity; any other context
                // throws ClassCastException here.
                int width = DisplayUtil.getScreenWidth((Base2Activity) mContext);
                if (llItem.getWidth() == width) {
                    Drawable leftDrawable = ContextCompat.getDrawable(mContext, R.drawable.icon_arrival_notice_product_classify_previous);
                    // The arrow is drawn 8dp wide and 13dp tall and goes in the right-hand
                    // compound slot, with 8dp between it and the text and 16dp of right padding.
                    leftDrawable.setBounds(0, 0, DimenUtil.dip2px(mContext, 8.0F), DimenUtil.dip2px(mContext, 13.0F));
                    tvName.setCompoundDrawables(null, null, leftDrawable, null);
                    tvName.setCompoundDrawablePadding(DimenUtil.dip2px(mContext, 8.0F));
                    tvName.setPadding(0, 0, DimenUtil.dip2px(mContext, 16.0F), 0);
                } else {
                    // Clearing the arrow and padding matters because recycled views may still
                    // carry them from a full-width row.
                    tvName.setCompoundDrawables(null, null, null, null);
                    tvName.setPadding(0, 0, 0, 0);
                }
            }
        });
    }

    /**
     * Stores the index without notifying the adapter, so the caller must trigger a rebind, such as
     * a data-set change, to repaint the rows.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
