/*
 * Shows search results as rows with a title, a full address and a radio icon. selectItem marks the
 * row at the given position as selected, clears the flag on every other non-null row, refreshes
 * the list and returns the newly selected item. convertAddress then draws the selected or default
 * radio icon from each item's flag.
 */
package com.ralbenor.module_user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_user.R;
import com.ralbenor.module_user.entity.UserZljSearchResultData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.lbssearch.object.result.SearchResultObject;

public class AddressListAdapter extends BaseQuickAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public AddressListAdapter() {
        super(R.layout.user_popupwindow_address_list_item);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 28825, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        convertAddress(holder, (UserZljSearchResultData) item);
    }

    public void convertAddress(BaseViewHolder holder, UserZljSearchResultData item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 28823, new Class[]{BaseViewHolder.class, UserZljSearchResultData.class}, Void.TYPE).isSupported) {
            return;
        }
        // Title and address are set only when result data exists; the radio icon below is updated
        // either way.
        SearchResultObject.SearchResultData resultData = item.getResultData();
        if (resultData != null) {
            holder.setText(R.id.tv_address_name, resultData.title);
            holder.setText(R.id.tv_full_address, resultData.address);
        }
        holder.setImageResource(R.id.idChecked, item.isSelected() ? R.drawable.user_aftersale_icon_radiobutton_selected : R.drawable.user_aftersale_icon_radiobutton_default);
    }

    public UserZljSearchResultData selectItem(int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 28824, new Class[]{Integer.TYPE}, UserZljSearchResultData.class);
        if (patchProxyResult.isSupported) {
            return (UserZljSearchResultData) patchProxyResult.result;
        }
        // Choosing the row that is already selected returns null and leaves all flags unchanged.
        if (getItem(position) != null && ((UserZljSearchResultData) getItem(position)).isSelected()) {
            return null;
        }
        UserZljSearchResultData result = null;
        // For example, with rows 0 to 2 and position 1, rows 0 and 2 end up unselected and row 1
        // is flagged and returned.
        for (int i = 0; i < getData().size(); i++) {
            UserZljSearchResultData item = (UserZljSearchResultData) getItem(i);
            if (item == null) {
                continue;
            }
            if (i == position) {
                item.setSelected(true);
                result = item;
            } else {
                item.setSelected(false);
            }
        }
        // A full refresh is needed because every row's radio icon may have changed, not only the
        // chosen one.
        notifyDataSetChanged();
        return result;
    }

}
