/*
 * Sizes each detail image to the full screen width, with a height worked out from the item's
 * width-to-height proportion, then loads the item's URL into the view.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.List;

public class LeaseCommodityDetailImageAdapter extends BaseQuickAdapter<LeaseCommodityResponse.Image, BaseViewHolder> {

    public LeaseCommodityDetailImageAdapter(@Nullable List<LeaseCommodityResponse.Image> data) {
        super(R.layout.lease_layout_commodity_detail_image_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseCommodityResponse.Image item) {
        // A null item returns early, leaving the view showing whatever it was last bound to.
        if (null == item) return;
        ImageView imageView = helper.getView(R.id.imageView);
        double proportion = StringUtils.parseDouble(item.getProportion());
        // A parsed proportion of zero or less would give a zero or negative divisor, so it falls
        // back to 1.33 for type "1" and 0.588 for any other type; on a 1080px wide screen that
        // gives heights of 812px and 1836px.
        if (proportion <= 0) {
            proportion = "1".equals(item.getType()) ? 1.33 : 0.588;
        }

        ImageUtils.setViewSize(imageView, ScreenUtils.getScreenWidth(), (int) (ScreenUtils.getScreenWidth() / proportion));
        ImageLoaderV4.getInstance().displayImage(mContext, item.getUrl(), imageView);
    }
}
