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

/**
 * Lists brand names in a classify list and colors the row at selectedPosition red, with all other
 * rows in the normal text color. The owner chooses the highlighted row through
 * setSelectedPosition.
 */
public class BrandClassifyAdapter extends BaseQuickAdapter<NoticeClassifyFiltrateBean.DataBean.CateItem.CateItemList.BrandItem.BrandItemList, BaseViewHolder> {

    /**
     * -1 matches no adapter position, since positions start at 0, so no row is highlighted until a
     * position is set.
     */
    private int selectedPosition = -1;

    public BrandClassifyAdapter(@Nullable List<NoticeClassifyFiltrateBean.DataBean.CateItem.CateItemList.BrandItem.BrandItemList> data) {
        super(R.layout.arrival_notice_recycle_item_classify, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NoticeClassifyFiltrateBean.DataBean.CateItem.CateItemList.BrandItem.BrandItemList item) {
        bindBrand(helper, item);
    }

    public void bindBrand(BaseViewHolder helper, NoticeClassifyFiltrateBean.DataBean.CateItem.CateItemList.BrandItem.BrandItemList item){
        // An empty item is logged and skipped, so nothing on the reused row is updated.
        if (BeanUtils.isEmpty(item)) {
            Logger2.log(TAG, "item is null");
            return;
        }

        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getBrand_name());

        // Compared against the holder's adapter position, so the value passed to
        // setSelectedPosition must be in the same position space.
        if (helper.getAdapterPosition() == selectedPosition){
            tvName.setTextColor(Color.parseColor("#ff2600"));
        } else{
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
        }
    }

    /**
     * Only stores the index; rows are recolored when they are next bound, so the caller must
     * refresh the adapter for the change to show.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
