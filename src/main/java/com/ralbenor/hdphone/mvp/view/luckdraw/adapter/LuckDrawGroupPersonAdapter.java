/*
 * Binds each member row of a group list: the row at adapter position 0 gets the owner badge, the
 * avatar is loaded as a rounded image or replaced by a dashed circle when there is no URL, and an
 * empty nickname hides the name label. Null rows are skipped.
 */
package com.ralbenor.hdphone.mvp.view.luckdraw.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawOrderDetailBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;

import java.util.List;

/**
 * Description：一元抽奖 开团成员列表适配器
 */
public class LuckDrawGroupPersonAdapter extends BaseQuickAdapter<LuckDrawOrderDetailBean.DataBean.UsersBean, BaseViewHolder> {

    public LuckDrawGroupPersonAdapter(int layoutResId, @Nullable List<LuckDrawOrderDetailBean.DataBean.UsersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckDrawOrderDetailBean.DataBean.UsersBean bean) {
        if (bean == null) return;
        TextView tvUserName = helper.getView(R.id.tv_user_name);
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageView ivGroupOwner = helper.getView(R.id.iv_group_owner);
        // The badge depends only on adapter position, so the first item in the data list is
        // treated as the owner, and any header added to the adapter would shift which row gets it.
        ivGroupOwner.setVisibility(helper.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);

        if (TextUtils.isEmpty(bean.getHeadimg())) {
            // With no avatar URL the dashed-circle background is shown and the image is cleared,
            // so a recycled row does not keep an avatar from an earlier member.
            ivAvatar.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_circle_dash));
            ivAvatar.setImageDrawable(null);
        } else {
            // The background is removed before loading, so the dashed placeholder from a recycled
            // empty row does not show behind the real avatar.
            ivAvatar.setBackground(null);
            ImageLoaderV4.getInstance().displayRoundImage(mContext, bean.getHeadimg(), ivAvatar, R.drawable.bg_default_header, Dimen2Utils.dpToPx(mContext, 22));
        }

        if (TextUtils.isEmpty(bean.getNickname())) {
            // INVISIBLE rather than GONE keeps the label's space, so rows with and without names
            // stay the same height.
            tvUserName.setVisibility(View.INVISIBLE);
        } else {
            tvUserName.setVisibility(View.VISIBLE);
            tvUserName.setText(bean.getNickname());
        }
    }
}
