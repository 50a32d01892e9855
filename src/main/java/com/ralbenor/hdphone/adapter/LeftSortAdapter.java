/*
 * Renders each category row of a list view with the category name and an optional badge image, and
 * styles the row at mSelectPosition as selected. The caller moves the selection through
 * updatePosition, which stores the new index and asks every visible row to rebind. On that rebind,
 * convert restyles both the previously selected row and the new one in a single pass.
 */
package com.ralbenor.hdphone.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.SortTabBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;

import java.util.List;

/**
 * @类描述：全部分类左侧分类条目适配器
 */
public class LeftSortAdapter extends ListViewAdapter<SortTabBean> {
    /**
     * Same list handed to the superclass; convert reads entries from it by position rather than
     * from its item argument.
     */
    private List<SortTabBean> mSortNameList;
    /**
     * Index of the highlighted row, never bounds-checked, so a value outside the list leaves every
     * row unselected.
     */
    private int mSelectPosition;
    private int mBackColor;
    public LeftSortAdapter(List<SortTabBean> sortNameList, int selectPosition) {
        super(sortNameList);
        mSortNameList = sortNameList;
        mSelectPosition = selectPosition;
        // Parsed once here and reused by every selected row.
        mBackColor = ColorTools.parseColor("#F7F8F9");
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.listview_item_sort_left;
    }

    /**
     * 更新选中的item
     */
    public void updatePosition(int position) {
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewGroup parent, PurposeViewHolder holder, int itemType, SortTabBean item, int position) {
        TextView textView = (TextView) holder.findView(R.id.tv);
        View view = holder.findView(R.id.wire);
        ImageView vipIv = (ImageView) holder.findView(R.id.iv_high_price);
        textView.setText(mSortNameList.get(position).getTypeName());
        // Rows are recycled, so visibility is set in both branches; setting it only on one side
        // would leave a previous item's badge showing.
        if (TextUtils.isEmpty(mSortNameList.get(position).getImgUrl())) {
            vipIv.setVisibility(View.GONE);
        } else {
            vipIv.setVisibility(View.VISIBLE);
            ImageLoaderV4.getInstance().displayImage(mContext, mSortNameList.get(position).getImgUrl(), vipIv, R.drawable.zlj_high_price);
        }
        // Each branch resets the marker, size, colour and background, because a recycled row may
        // carry the opposite state. For example, after updatePosition(2), row 2 shows the marker
        // at 17sp on the tinted background and row 0 returns to 14sp on white.
        if (position == mSelectPosition) {
            view.setVisibility(View.VISIBLE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
            textView.setTextColor(ColorTools.parseColor("#FF1A1A"));
            holder.getRootView().setBackgroundColor(mBackColor);
        } else {
            view.setVisibility(View.GONE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            textView.setTextColor(ColorTools.parseColor("#262626"));
            holder.getRootView().setBackgroundColor(Color.WHITE);
        }
    }
}
