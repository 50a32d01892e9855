/*
 * Draws a rounded menu list for a dialog, one text row per MenuItemInfo. The list passed in is
 * held both by the base ListViewAdapter and in mList, and binding and getItem read mList. Row
 * backgrounds depend on position so the stack looks like one rounded card, and text colour shows
 * whether the entry can be clicked.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.MenuItemInfo;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;

import java.util.List;

public class MenuAdapter extends ListViewAdapter {

    private Context mContext;
    /**
     * The same list object given to the base class, so later changes to it are seen here too.
     */
    private List<MenuItemInfo> mList;

    public MenuAdapter(Context context, List<MenuItemInfo> list) {
        super(list);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public void convert(ViewGroup adapterView, PurposeViewHolder purposeViewHolder, int viewType,
                        Object data, int position) {
        // An out-of-range position or a null entry skips binding and leaves the recycled row
        // showing its old content.
        if (BeanUtils.containIndex(mList, position) && mList.get(position) != null) {
            MenuItemInfo itemInfo = mList.get(position);
            View menuLayout = purposeViewHolder
                    .findView(R.id.ll_menu_item);
            // A single item gets all corners rounded; otherwise the first row rounds the top, the
            // last rounds the bottom, and middle rows are plain white.
            if (mList.size() == 1) {
                menuLayout.setBackgroundResource(R.drawable.lease_shape_menu_dialog_corrner_normal);
            } else if (position == 0) {
                menuLayout.setBackgroundResource(R.drawable
                        .lease_shape_menu_dialog_top_corrner);
            } else if (position == mList.size() - 1) {
                menuLayout.setBackgroundResource(R.drawable
                        .lease_shape_menu_dialog_bottom_corrner);
            } else {
                menuLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

            TextView textView = (TextView) purposeViewHolder
                    .findView(R.id.tv_menu_text);
            textView.setText(itemInfo.getMenuText());
            // Only the colour changes here; the entry still gets the same binding whether or not
            // it can be clicked.
            if (itemInfo.isCanClick()) {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color
                        .lease_text_cancel_ios_text));
            } else {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_colot_n));
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type uses the same row layout.
        return R.layout.lease_adapter_menu_list_item;
    }

    @Override
    public MenuItemInfo getItem(int position) {
        // Throws for a position outside the list, unlike convert, which checks the index first.
        return mList.get(position);
    }

}
