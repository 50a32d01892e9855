package com.ralbenor.liveplayermodule.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.entity.QuickMsgBean;

import java.util.List;

/**
 * The quick messages offered above a live room's input (InputDialog), one tappable text each;
 * written from that caller.
 */
public class QuickMsgAdapter extends BaseQuickAdapter<QuickMsgBean.QuickMsg, BaseViewHolder> {

    public QuickMsgAdapter(List<QuickMsgBean.QuickMsg> list) {
        super(R.layout.live_item_quick_msg, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickMsgBean.QuickMsg item) {
        helper.setText(R.id.tv_quick_msg, item.getText_content());
    }
}
