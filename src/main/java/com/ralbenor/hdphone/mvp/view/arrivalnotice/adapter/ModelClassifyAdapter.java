/*
 * Lists model names in the same classify row layout the brand list uses. The row whose adapter
 * position equals selectedPosition gets red text, and every other row gets the normal text color.
 * The owner moves the highlight with setSelectedPosition and then rebinds the rows.
 */
package com.ralbenor.hdphone.mvp.view.arrivalnotice.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.NoticeClassifyFiltrateBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.List;

public class ModelClassifyAdapter extends BaseQuickAdapter<NoticeClassifyFiltrateBean.DataBean.ModelItem.ModelItemList, BaseViewHolder> {

    /**
     * Starts at -1, which no adapter position can equal, so a fresh list shows no highlighted
     * model.
     */
    private int selectedPosition = -1;

    public ModelClassifyAdapter(@Nullable List<NoticeClassifyFiltrateBean.DataBean.ModelItem.ModelItemList> data) {
        super(R.layout.arrival_notice_recycle_item_classify, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NoticeClassifyFiltrateBean.DataBean.ModelItem.ModelItemList item) {
        bindModel(helper, item);
    }

    public void bindModel(BaseViewHolder helper, NoticeClassifyFiltrateBean.DataBean.ModelItem.ModelItemList item){
        // Logs an empty item and returns before touching the row, so a recycled row keeps its
        // earlier name and color.
        if (BeanUtils.isEmpty(item)) {
            Logger2.log(TAG, "item is null");
            return;
        }

        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getModel_name());

        // The highlight follows the holder's current adapter position, not the item, so it stays
        // on that position when the data changes.
        if (helper.getAdapterPosition() == selectedPosition){
            tvName.setTextColor(Color.parseColor("#ff2600"));
        } else{
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
        }
    }

    /**
     * Stores the index without notifying the adapter; already-bound rows keep their old color
     * until they are rebound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
