/*
 * Binds each service entry of a lucky-draw product detail to one row: the title and content go
 * into two text views, and a fixed red check drawable is loaded into the icon. The
 * service-instructions bottom sheet built by LuckDrawProductDetailHeader uses this adapter with
 * its own row layout.
 */
package com.ralbenor.hdphone.mvp.view.luckdraw.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawProductDetailBean;
import com.ralbenor.module_share.R;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;

import java.util.List;

public class LuckDrawServiceDialogAdapter extends BaseQuickAdapter<LuckDrawProductDetailBean.DataBean.ServiceBean, BaseViewHolder> {

    public LuckDrawServiceDialogAdapter(int layoutResId, @Nullable List<LuckDrawProductDetailBean.DataBean.ServiceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckDrawProductDetailBean.DataBean.ServiceBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(com.ralbenor.hdphone.R.id.tv_content, item.getContent());
        // The icon is the same drawable for every row, so only the two texts change with the item.
        ImageLoaderV4.getInstance().displayImage(mContext, com.ralbenor.hdphone.R.drawable.icon_red_gou,
                (ImageView) helper.getView(com.ralbenor.devicecheck.R.id.iv_icon));
    }
}
