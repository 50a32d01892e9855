/*
 * Binds recommended hosts into the live_play_module_item_recommend_host layout, showing avatar,
 * nickname, description and a follow control. The control's icon visibility, label and background
 * all derive from is_followed, where exactly "0" means not followed. Any other value, including
 * null, renders the followed look. convert casts each untyped item to RecommendHost and passes it
 * to bindHostItem, so items of another type throw ClassCastException.
 */
package com.ralbenor.liveplayermodule.mvp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.entity.RecommendHostBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.CircleImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecommendHostAdapter extends BaseQuickAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public RecommendHostAdapter() {
        super(R.layout.live_play_module_item_recommend_host);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 21681, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindHostItem(helper, (RecommendHostBean.RecommendHost) item);
    }

    public void bindHostItem(BaseViewHolder helper, RecommendHostBean.RecommendHost bean) {
        if (PatchProxy.proxy(new Object[]{helper, bean}, this, changeQuickRedirect, false, 21680, new Class[]{BaseViewHolder.class, RecommendHostBean.RecommendHost.class}, Void.TYPE).isSupported) {
            return;
        }

        CircleImageView civAvatar = helper.getView(R.id.civHead);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvIntroduce = helper.getView(R.id.tvIntroduce);
        LinearLayout llFollow = helper.getView(R.id.ll_follow);
        ImageView ivFollow = helper.getView(R.id.ivFollow);
        TextView tvFollow = helper.getView(R.id.tvFollow);

        ImageLoaderV4.getInstance().displayImage(mContext, bean.getAvatar(), civAvatar);
        tvName.setText(bean.getNickname());
        tvIntroduce.setText(bean.getDescription());
        // ll_follow is registered as a nested view of the row through BaseViewHolder.setNestView.
        helper.setNestView(R.id.ll_follow);

        // "0".equals accepts a null is_followed. In the "0" case the icon is visible, the first
        // label is shown and the follow shape is used; otherwise the icon is gone and the second
        // label and the unfollow shape are used.
        ivFollow.setVisibility("0".equals(bean.getIs_followed()) ? View.VISIBLE : View.GONE);
        tvFollow.setText("0".equals(bean.getIs_followed()) ? "关注" : "已关注");

        int resId = "0".equals(bean.getIs_followed()) ? R.drawable.live_play_module_shape_follow : R.drawable.live_play_module_shape_unfollow;
        llFollow.setBackgroundResource(resId);
    }
}
