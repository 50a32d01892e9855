/*
 * Multi-type list adapter for the check-result screen. BaseMultiItemQuickAdapter takes each row's
 * view type from the item's own getItemType(). Types 1 to 4 map to the top, middle, bottom and
 * empty layouts. convert then hands each row to the matching holder class to fill.
 */
package com.ralbenor.devicecheck.mvp.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.devicecheck.R;
import com.ralbenor.devicecheck.mvp.bean.multiple.CheckResultMultipleItem;
import com.ralbenor.devicecheck.mvp.holder.CheckResultBottomHolder;
import com.ralbenor.devicecheck.mvp.holder.CheckResultEmptyHolder;
import com.ralbenor.devicecheck.mvp.holder.CheckResultMiddleHolder;
import com.ralbenor.devicecheck.mvp.holder.CheckResultTopHolder;

import java.util.List;

/**
 * 检测结果Adapter
 */
public class CheckResultAdapter extends BaseMultiItemQuickAdapter<CheckResultMultipleItem,BaseViewHolder> {
    public CheckResultAdapter(List<CheckResultMultipleItem> data) {
        super(data);
        // These type numbers must equal the values that CheckResultMultipleItem items report, or
        // their rows will not get the intended layout.
        addItemType(1,R.layout.device_check_layout_check_result_top_item);
        addItemType(2,R.layout.device_check_layout_check_result_middle_item);
        addItemType(3,R.layout.device_check_layout_check_result_bottom_item);
        addItemType(4,R.layout.device_check_layout_check_result_empty_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckResultMultipleItem item) {
        switch (helper.getItemViewType()){
            case 1:
               // A fresh holder wrapper is built around the recycled BaseViewHolder on every bind,
               // so no state is kept between binds. Any type other than 1 to 4 falls through and
               // binds nothing.
               new CheckResultTopHolder(helper).bindHolder(mContext,item);
                break;
            case 2:
                new CheckResultMiddleHolder(helper).bindHolder(mContext,item);
                break;
            case 3:
                new CheckResultBottomHolder(helper).bindHolder(mContext,item);
                break;
            case 4:
                new CheckResultEmptyHolder(helper).bindHolder(mContext,item);
                break;
        }
    }
}
