package com.sylatec.debuglibrary.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylatec.debuglibrary.R;

import java.io.File;
import java.util.List;

/**
 * The saved network-log files, one a row by name.
 */
public class NetLogAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

    public NetLogAdapter(List<File> data) {
        super(R.layout.debug_item_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, File item) {
        helper.setText(R.id.tv_item_text, item.getName());
    }
}
