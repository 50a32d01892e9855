/*
 * Adapter for a live room's instant notices on the item_live_immediate_notice layout. convert
 * hands each NoticeBean to bindItem, which writes its notice_content into tvNotice.
 */
package com.ralbenor.liveplayermodule.mvp.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.entity.LiveNoticeListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 直播间即时公告的adapter
 */
public class ImmediateNoticeAdapter extends BaseQuickAdapter<LiveNoticeListBean.NoticeBean, BaseViewHolder> {

    public ImmediateNoticeAdapter() {
        super(R.layout.item_live_immediate_notice);
    }

    @Override
    public void convert(BaseViewHolder holder, LiveNoticeListBean.NoticeBean noticeBean) {
        // Robust redirect: an installed patch that handles this call replaces the body.
        if (PatchProxy.proxy(new Object[]{holder, noticeBean}, this, changeQuickRedirect, false, 21502, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindItem(holder, noticeBean);
    }

    /**
     * Accepts a null bean, which leaves the row's text empty.
     */
    public void bindItem(BaseViewHolder holder, LiveNoticeListBean.NoticeBean noticeBean) {
        if (PatchProxy.proxy(new Object[]{holder, noticeBean}, this, changeQuickRedirect, false, 21501, new Class[]{BaseViewHolder.class, LiveNoticeListBean.NoticeBean.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView tvNotice = holder.getView(R.id.tvNotice);
        // Clearing first means a recycled row never keeps an older notice when this bean is null
        // or its content is empty.
        tvNotice.setText("");
        if (null != noticeBean && !TextUtils.isEmpty(noticeBean.getNotice_content())) {
            tvNotice.setText(noticeBean.getNotice_content());
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
