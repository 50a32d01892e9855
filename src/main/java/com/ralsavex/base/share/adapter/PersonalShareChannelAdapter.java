/*
 * Binds a list of share channels to a RecyclerView, showing each ShareChannelVo's icon and title
 * in the item layout given to the constructor.
 */
package com.ralsavex.base.share.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralsavex.base.R;
import com.ralsavex.base.page.base.BaseRecyclerViewHolder;
import com.ralsavex.base.page.base.BaseRecyclerViewAdapter;
import com.ralsavex.base.share.vo.ShareChannelVo;

/**
 * 类说明：个人分享渠道Adapter
 */

public class PersonalShareChannelAdapter extends BaseRecyclerViewAdapter<ShareChannelVo, BaseRecyclerViewHolder> {

  public PersonalShareChannelAdapter(Context context, int mItemLayoutId) {
    super(context, mItemLayoutId, null);
  }

  /**
   * 渲染Item
   *
   * @param holder   holder
   * @param item     数据实体
   * @param position position
   */
  @Override
  public void fillItem(@NonNull BaseRecyclerViewHolder holder, final ShareChannelVo item,
                      int position) {
    // The item layout passed to the constructor must contain both of these view ids, because every
    // bind writes the icon resource and the title into them.
    holder.setImageResource(R.id.img_item_personal_share_dialog_channel_pic, item.getIconRes());
    holder.setText(R.id.tv_item_personal_share_dialog_channel, item.getTitle());
  }

}
