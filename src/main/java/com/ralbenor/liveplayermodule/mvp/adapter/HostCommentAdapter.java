/*
 * Adapter for a comment list on the item_home_host_comment layout. convert forwards each
 * HostCommentData to bindComment, which loads the avatar through ImageLoaderV4 and sets the
 * nickname, created date and content as given. It then hides the divider under the final comment
 * and shows it under every other one.
 */
package com.ralbenor.liveplayermodule.mvp.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.entity.HostCommentResponse;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.CircleImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 评论列表adapter
 */
public class HostCommentAdapter extends BaseQuickAdapter<HostCommentResponse.HostCommentData, BaseViewHolder> {

    public HostCommentAdapter() {
        super(R.layout.item_home_host_comment);
    }

    @Override
    public void convert(BaseViewHolder holder, HostCommentResponse.HostCommentData data) {
        // Robust redirect: when an installed patch handles this call, the body is skipped.
        if (PatchProxy.proxy(new Object[]{holder, data}, this, changeQuickRedirect, false, 21495, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindComment(holder, data);
    }

    public void bindComment(BaseViewHolder holder, HostCommentResponse.HostCommentData data) {
        if (PatchProxy.proxy(new Object[]{holder, data}, this, changeQuickRedirect, false, 21494, new Class[]{BaseViewHolder.class, HostCommentResponse.HostCommentData.class}, Void.TYPE).isSupported) {
            return;
        }
        CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
        TextView tvNickname = holder.getView(R.id.tv_nickname);
        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvContent = holder.getView(R.id.tv_content);
        View viewDivider = holder.getView(R.id.view_divider);

        ImageLoaderV4.getInstance().displayImage(mContext, data.getAvatar(), civAvatar);
        tvNickname.setText(data.getNickname());
        tvDate.setText(data.getCreated_date());
        tvContent.setText(data.getContent());

        // With one header and 3 comments, the rows sit at adapter positions 1 to 3, so the last
        // one equals size 3. Without headers they sit at 0 to 2, and the last equals size - 1 = 2.
        if (getHeaderLayoutCount() > 0) {
            viewDivider.setVisibility(holder.getAdapterPosition() == getData().size() ? View.GONE : View.VISIBLE);
        } else {
            viewDivider.setVisibility(holder.getAdapterPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
