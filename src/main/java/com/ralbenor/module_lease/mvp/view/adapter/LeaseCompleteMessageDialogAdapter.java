/*
 * Binds each string of its list into the tv view of one item layout. That single layout is
 * returned for every view type, so all rows look the same.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.view.ViewGroup;

import com.ralbenor.module_lease.R;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;

import java.util.List;

public class LeaseCompleteMessageDialogAdapter extends ListViewAdapter<String> {
    public LeaseCompleteMessageDialogAdapter(List<String> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lease_complete_message_dialog_item;
    }

    @Override
    public void convert(ViewGroup parent, PurposeViewHolder holder, int viewType, String item, int pos) {
        holder.setText2(R.id.tv, item);
    }
}
