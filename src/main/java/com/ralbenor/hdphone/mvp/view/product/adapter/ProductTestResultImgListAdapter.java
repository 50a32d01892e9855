/*
 * Binds a list of image URLs with 6dp spacing and sends taps to an optional listener. When the
 * list holds more than 11 images, the last cell shows an overlay with the total count and loses
 * its right margin.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

public class ProductTestResultImgListAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private IAdapterCallBackListener listener;

    public ProductTestResultImgListAdapter() {
        // Starts with no data; items are supplied later.
        super(R.layout.product_recycle_item_test_result_img,null);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        if(item==null){
            return;
        }
        ImageView icon = (ImageView) holder.getView(R.id.iv_icon);
        ImageLoaderV4.getInstance().displayImage(mContext,item,icon);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) icon.getLayoutParams();
        // The overlay shows only on the last position and only past 11 items; with 15 images,
        // position 14 shows "+15张". Every other cell hides the overlay and keeps a 6dp right
        // margin, set again here because cells are recycled.
        if(holder.getAdapterPosition()==mData.size()-1&&mData.size()>11){
            layoutParams.rightMargin = 0;
            holder.setVisible(R.id.ll_more_container,true)
                    .setText(R.id.tv_num,"+"+mData.size()+"张");
        }else{
            holder.setGone(R.id.ll_more_container,false);
            layoutParams.rightMargin = Dimen2Utils.dpToPx(mContext,6);
        }
        icon.setLayoutParams(layoutParams);
        holder.itemView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Sends code 1, the clicked view and the position at click time; the URL is not
                // passed, so only the position identifies the image.
                if(null!=listener)listener.onCallBack(1,"test_result_model_img",null,v,holder.getAdapterPosition());
            }
        });
    }

    public void setListener(IAdapterCallBackListener listener) {
        this.listener = listener;
    }
}
