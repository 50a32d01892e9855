/*
 * Binds BlackMenuItemInfo entries to ListView rows through ListViewAdapter, whose convert runs
 * once per row. Each row gets a background chosen by its place in the list, an optional icon, and
 * text coloured by whether the item can be clicked. The list given to the constructor is passed to
 * the base class and also kept in mList. Every lookup in this class reads mList.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.BlackMenuItemInfo;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;

import java.util.List;

public class BlackMenuAdapter extends ListViewAdapter {
    private Context mContext;
    private List<BlackMenuItemInfo> mList;

    public BlackMenuAdapter(Context context, List<BlackMenuItemInfo> list) {
        super(list);
        mContext = context;
        mList = list;
    }

    @Override
    public void convert(ViewGroup parent, PurposeViewHolder holder, int viewType, Object item, int position) {
        // Binding runs only when BeanUtils.containIndex accepts the position and the stored item
        // is non-null; otherwise the row view is left exactly as it was last bound.
        if (BeanUtils.containIndex(mList, position) && mList.get(position) != null) {
            BlackMenuItemInfo info = mList.get(position);
            View root = holder.findView(R.id.ll_menu_item);
            //根据情况设置背景图片
            if (mList.size() == 1) {
                // A single row is both first and last, so it takes the shape rounded on every
                // side.
                root.setBackgroundResource(R.drawable.lease_shape_menu_dialog_corrner_normal);
            } else {
                // With three rows, position 0 gets the top-rounded shape, position 2 the
                // bottom-rounded one, and position 1 falls through to plain white.
                if (position == 0) {
                    //背景设置顶部圆角
                    root.setBackgroundResource(R.drawable.lease_shape_menu_dialog_top_corrner);
                } else if (position == mList.size() - 1) {
                    //背景设置尾部圆角
                    root.setBackgroundResource(R.drawable.lease_shape_menu_dialog_bottom_corrner);
                } else {
                    // Middle rows get a solid colour in place of a shape, so each bind replaces
                    // whatever background a recycled row carried.
                    root.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
            }

            // Only a positive icon id is applied; a row with no icon has its image cleared so a
            // recycled view shows none.
            if (info.getIcon() > 0) {
                int imgId = info.getIcon();
                holder.setImageRes(R.id.iv_menu_select_icon, imgId);
            } else {
                ((ImageView) holder.findView(R.id.iv_menu_select_icon)).setImageDrawable(null);
            }
            TextView tvSelectText = (TextView) holder.findView(R.id.tv_menu_text);
            tvSelectText.setText(info.getMenuText());
            // Only the text colour reflects isCanClick; nothing in this adapter stops the row from
            // being clicked.
            if (info.isCanClick()) {
                tvSelectText.setTextColor(ContextCompat.getColor(mContext, R.color.list_color_262626));
            } else {
                tvSelectText.setTextColor(ContextCompat.getColor(mContext, R.color.text_colot_n));
            }
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.lease_adapter_black_menu_list_item;
    }

    /**
     * Narrows the return type to BlackMenuItemInfo and indexes mList with no range check of its
     * own, unlike convert.
     */
    @Override
    public BlackMenuItemInfo getItem(int position) {
        return mList.get(position);
    }

}
