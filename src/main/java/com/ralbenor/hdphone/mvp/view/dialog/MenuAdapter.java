/*
 * Binds MenuItemInfo entries into list rows, choosing each row's rounded background from its
 * position in the list and its text colour from isCanClick. convert and getItem both read the same
 * list that was passed to the base adapter.
 */
package com.ralbenor.hdphone.mvp.view.dialog;

import com.ralbenor.module_lease.entity.MenuItemInfo;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class MenuAdapter extends ListViewAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Same list instance given to super, read directly by convert and getItem; changing it changes
     * what both see.
     */
    private List<MenuItemInfo> mList;

    public MenuAdapter(Context context, List<MenuItemInfo> list) {
        super(list);
        mContext = context;
        mList = list;
    }


    @Override
    public int getItemLayoutId(int position) {
        return R.layout.adapter_menu_list_item;
    }

    @Override
    public void convert(ViewGroup parent, PurposeViewHolder holder, int viewType, Object item, int pos) {
        if (PatchProxy.proxy(new Object[]{parent, holder, new Integer(viewType), item, new Integer(pos)}, this,
                changeQuickRedirect, false, 10797,
                new Class[]{ViewGroup.class, PurposeViewHolder.class, int.class, Object.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Positions that fail BeanUtils.containIndex or hold null are skipped, leaving the row's
        // views unchanged.
        if (!BeanUtils.containIndex(mList, pos) || null == mList.get(pos)) {
            return;
        }
        MenuItemInfo menuItemInfo = mList.get(pos);
        View root = holder.findView(R.id.ll_menu_item);
        // A single item gets the all-corners shape; otherwise the first row gets top corners, the
        // last bottom corners and the rest plain white. With three items: row 0 top, row 1 white,
        // row 2 bottom.
        if (mList.size() == 1) {
            root.setBackgroundResource(R.drawable.shape_menu_dialog_corrner_normal);
        } else if (pos == 0) {
            root.setBackgroundResource(R.drawable.shape_menu_dialog_top_corrner);
        } else if (pos == mList.size() - 1) {
            root.setBackgroundResource(R.drawable.shape_menu_dialog_bottom_corrner);
        } else {
            root.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        TextView mMenuTextView = (TextView) holder.findView(R.id.tv_menu_text);
        mMenuTextView.setText(menuItemInfo.getMenuText());

        // Clickable items use text_cancel_ios_text, the rest text_colot_n.
        if (menuItemInfo.isCanClick()) {
            mMenuTextView.setTextColor(ContextCompat.getColor(mContext,R.color.text_cancel_ios_text));
        }else {
            mMenuTextView.setTextColor(ContextCompat.getColor(mContext,R.color.text_colot_n));
        }

    }

    /**
     * Unlike convert there is no range check here; an out-of-range position throws from List.get.
     */
    @Override
    public MenuItemInfo getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this,
                changeQuickRedirect, false, 10798,
                new Class[]{int.class}, MenuItemInfo.class);
        if (result.isSupported) {
            return (MenuItemInfo) result.result;
        }
        return mList.get(position);
    }
}
