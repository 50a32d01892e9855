/*
 * Renders each leaderboard filter entry in the general item layout: convert casts the raw item to
 * LeaderboardGeneralBean and passes it to bindItem, which writes the title into tv_name and shows
 * the iv_select mark only while the bean is selected.
 */
package com.ralbenor.hdphone.mvp.view.leaderboard.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.leaderboard.LeaderboardGeneralBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class LeaderboardGeneralAdapter extends BaseQuickAdapter {
    /**
     * The Robust hot-patch library sets this when a patch is loaded; while it is null, the
     * PatchProxy checks fall through to the normal method bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public LeaderboardGeneralAdapter(@Nullable List data) {
        super(R.layout.leaderboard_rv_item_general, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 13467, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every list item must be a LeaderboardGeneralBean; anything else fails this cast with a
        // ClassCastException.
        bindItem(helper, (LeaderboardGeneralBean) item);
    }

    public void bindItem(BaseViewHolder helper, LeaderboardGeneralBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 13466, new Class[]{BaseViewHolder.class, LeaderboardGeneralBean.class}, Void.TYPE).isSupported) {
            return;
        }
        helper.setText(R.id.tv_name, item.getTitle());
        ImageView ivSelect = (ImageView) helper.getView(R.id.iv_select);
        // Both branches set visibility because holders are recycled; GONE also frees the mark's
        // space in the row.
        if (item.isSelect()) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }
    }
}
