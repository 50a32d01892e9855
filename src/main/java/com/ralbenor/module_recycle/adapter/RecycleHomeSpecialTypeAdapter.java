/*
 * Binds featured recycle entries to rows with an icon, a title and a description, loading the icon
 * from the entry's picture url.
 */
package com.ralbenor.module_recycle.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.bean.entity.RecycleHomeBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;

public class RecycleHomeSpecialTypeAdapter extends BaseQuickAdapter<RecycleHomeBean.Data.FeaturedRecycle,
        BaseViewHolder> {

    protected RecycleHomeSpecialTypeAdapter() {
        super(0);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, final RecycleHomeBean.Data.FeaturedRecycle item) {
        // A null holder or item leaves the row unbound, so a recycled view keeps whatever it
        // showed before.
        if (helper == null || item == null) {
            return;
        }

        ImageView iv = helper.getView(R.id.iv_type_icon);
        ImageLoaderV4.getInstance().displayImage(mContext, item.getPic(), iv);
        helper.setText(R.id.tv_type_name, item.getTitle());
        helper.setText(R.id.tv_type_desc, item.getMsg());
    }
}
