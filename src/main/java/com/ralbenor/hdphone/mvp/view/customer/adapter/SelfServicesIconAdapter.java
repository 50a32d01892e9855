/*
 * Binds each self-service entry into a row. The quick-adapter base calls convert for every item,
 * and convert hands off to bindIcon, which shows the service name and loads the entry's icon image
 * through the shared image loader.
 */
package com.ralbenor.hdphone.mvp.view.customer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.customer.SelfServicesIconBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;

import java.util.List;

public class SelfServicesIconAdapter extends BaseQuickAdapter<SelfServicesIconBean.DataBean, BaseViewHolder> {

    /**
     * The layout must provide the tv_icon and iv_services_icon views that bindIcon reads.
     */
    public SelfServicesIconAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SelfServicesIconBean.DataBean item) {
        bindIcon(helper, item);
    }

    public void bindIcon(BaseViewHolder helper, SelfServicesIconBean.DataBean item) {
        TextView tvIcon = helper.getView(R.id.tv_icon);
        ImageView ivIcon = helper.getView(R.id.iv_services_icon);


        // Both the name and the icon are set on every bind, so a recycled holder shows only the
        // current item.
        tvIcon.setText(item.getServe_name());

        ImageLoaderV4.getInstance().displayImage(mContext, item.getIcon_img(), ivIcon);
    }
}
