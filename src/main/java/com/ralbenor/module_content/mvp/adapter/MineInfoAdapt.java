/*
 * Binds the avatar choices. Each entry shows either a remote image or a fixed camera icon, dimmed
 * to 70% opacity unless selected, and only selected entries show the check marker. Taps on the
 * image go to the base adapter's child click listener.
 */
package com.ralbenor.module_content.mvp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.entity.AvatarUserBean;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;

import java.util.List;

public class MineInfoAdapt extends BaseQuickAdapter<AvatarUserBean.Bean, BaseViewHolder> {


    public MineInfoAdapt(@Nullable List<AvatarUserBean.Bean> data){
        super(R.layout.content_mineinfo_avatar,data);

    }

    @Override
    public void convert(BaseViewHolder helper, AvatarUserBean.Bean item) {
        bindAvatar(helper, item);
    }

    public void bindAvatar(BaseViewHolder holder, AvatarUserBean.Bean item) {
        if (item != null) {
            ImageView avatarImg = holder.getView(R.id.img);
            // Only item types "1" (image URL) and "2" (camera icon) load an image; any other type
            // leaves whatever the recycled view showed last.
            if (TextUtils.equals(item.getItemtype(), "1")) {// 图片
                ZljImageLoader.createImageFrom(mContext)
                        .fromUrl(item.getImg())
                        .into(avatarImg)
                        .start();
            } else if (TextUtils.equals(item.getItemtype(), "2")) {// 功能 照相
                ZljImageLoader.createImageFrom(mContext)
                        .fromResId(R.drawable.content_photo)
                        .into(avatarImg)
                        .start();
            }
            // Registers R.id.img with the base adapter, so taps reach its item-child click
            // listener rather than a listener set in this class.
            holder.addOnClickListener(R.id.img);
            if (item.isSelect()) {
                avatarImg.setAlpha(1.0f);
            }else {
                avatarImg.setAlpha(0.7f);
            }
            // Selection state is read from the item on every bind, so changing isSelect and
            // refreshing the row is enough to move the marker and opacity.
            holder.getView(R.id.select).setVisibility(item.isSelect()? View.VISIBLE:View.GONE);
        }
    }
}
