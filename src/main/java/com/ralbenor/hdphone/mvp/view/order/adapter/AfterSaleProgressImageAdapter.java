/*
 * Shows the after-sale proof images of a progress entry as after_sale_progress_image_item rows,
 * loading each AfterImgBean's big_url into the iv view through ImageLoaderV4.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.view.ViewGroup;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleProgressBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;

import java.util.List;

public class AfterSaleProgressImageAdapter extends ListViewAdapter<AfterSaleProgressBean.DataBean.AfterImgBean> {


    public AfterSaleProgressImageAdapter(List<AfterSaleProgressBean.DataBean.AfterImgBean> content) {
        super(content);
    }

    @Override
    public void convert(ViewGroup parent, PurposeViewHolder holder, int position, AfterSaleProgressBean.DataBean.AfterImgBean s, int currentPosition) {
        // Only getBig_url is read, so no other field of the bean affects the row.
        ImageLoaderV4.getInstance().displayImage(mContext, s.getBig_url(), holder.getImageView(R.id.iv));

    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.after_sale_progress_image_item;
    }


}
