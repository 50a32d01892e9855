/*
 * Renders leaderboard brand entries from the same LeaderboardGeneralBean type, but shows the
 * selection through the title colour instead of a mark: selected rows use app_common_red and the
 * rest use text_color. convert only casts the raw item and delegates to bindItem.
 */
package com.ralbenor.hdphone.mvp.view.leaderboard.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.leaderboard.LeaderboardGeneralBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class LeaderboardSaleBrandAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LeaderboardSaleBrandAdapter(@Nullable List data) {
        super(R.layout.leaderboard_rv_item_sale_brand, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // When a Robust patch handles this call, the cast and the binding below are skipped.
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 13469, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindItem(helper, (LeaderboardGeneralBean) item);
    }

    public void bindItem(BaseViewHolder helper, LeaderboardGeneralBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 13468, new Class[]{BaseViewHolder.class, LeaderboardGeneralBean.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        tvName.setText(item.getTitle());
        if (item.isSelect()) {
            // mContext is the adapter's context from BaseQuickAdapter; setting a colour in both
            // branches stops a recycled row from keeping red after it is deselected.
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.app_common_red));
        } else {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
        }
    }

}
