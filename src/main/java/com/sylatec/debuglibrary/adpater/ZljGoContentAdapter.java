package com.sylatec.debuglibrary.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylatec.debuglibrary.R;
import com.sylatec.debuglibrary.enity.ZljGoContentBean;

import java.util.List;

/**
 * The zljGo links tried before, one a row.
 */
public class ZljGoContentAdapter extends BaseQuickAdapter<ZljGoContentBean, BaseViewHolder> {

    public ZljGoContentAdapter(List<ZljGoContentBean> data) {
        super(R.layout.debug_item_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZljGoContentBean item) {
        helper.setText(R.id.tv_item_text, item.getZljGoContent());
    }
}
