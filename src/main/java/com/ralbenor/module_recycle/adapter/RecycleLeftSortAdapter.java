/*
 * ListView adapter for the brand list on the left of the classify screen, with one row
 * highlighted. setSelectPosition stores the selected index and refreshes all rows. convert
 * compares each row's position with that index and styles the row as selected or unselected.
 */
package com.ralbenor.module_recycle.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.bean.entity.RecycleClassifyListBean;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;

import java.util.List;

public class RecycleLeftSortAdapter extends ListViewAdapter<RecycleClassifyListBean.Data.Brand> {

    /**
     * Starts at 0, so the first brand is highlighted before any selection is made. An index
     * outside the list highlights no row.
     */
    private int mSelectPosition = 0;
    /**
     * These fields hold only the views of the most recently bound row, because convert reassigns
     * them on every call.
     */
    private TextView tvName;
    private View mRedLine;

    public RecycleLeftSortAdapter(List<RecycleClassifyListBean.Data.Brand> lists) {
        super(lists);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.recycle_listview_item_sort_left;
    }

    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
        // A full refresh is needed because both the previously selected row and the new one must
        // be restyled.
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewGroup parent, PurposeViewHolder holder, int itemLayoutRes, RecycleClassifyListBean.Data.Brand itemData, int position) {
        tvName = holder.getTextView(R.id.tv_name);
        mRedLine = holder.findView(R.id.view_red_line);
        tvName.setText(itemData.getBrand_name());
        // Selected rows get 15sp text, the selected colour, a visible red line and a white
        // background. Both branches set every property so recycled rows don't keep the other
        // state.
        if (position == mSelectPosition) {
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvName.setTextColor(ContextCompat.getColor(parent.getContext(),R.color.recycle_classify_left_sort_select_text_color));
            mRedLine.setVisibility(View.VISIBLE);
            holder.getRootView().setBackgroundColor(Color.WHITE);
        } else {
            mRedLine.setVisibility(View.GONE);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvName.setTextColor(ContextCompat.getColor(parent.getContext(),R.color.recycle_classify_left_sort_unselect_text_color));
            // Unselected rows use 14sp text and read the background colour from mContext, while
            // the text colours come from the parent's context.
            holder.getRootView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.recycle_classify_left_sort_unselect_bg_color));
        }
    }
}
