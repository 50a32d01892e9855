/*
 * Shows the product's detail images one per row. When a row has a positive proportion, the image
 * view is resized to the screen width, with the height scaled to keep that ratio. The image URL is
 * then loaded into the view.
 */
package com.ralbenor.hdphone.mvp.view.luckdraw.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawProductDetailBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.List;

/**
 * Description：一元抽奖 详情图文列表适配器
 */
public class LuckDrawProductDetailGraphicAdapter extends BaseQuickAdapter<LuckDrawProductDetailBean.DataBean.DetailImgBean, BaseViewHolder> {

    public LuckDrawProductDetailGraphicAdapter(@Nullable List<LuckDrawProductDetailBean.DataBean.DetailImgBean> data) {
        super(R.layout.luckdraw_layout_product_detail_graphic_rv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckDrawProductDetailBean.DataBean.DetailImgBean bean) {
        ImageView imageView = helper.getView(R.id.iv_icon);
        // The proportion is read as width divided by height. For example, a 1080 px screen and a
        // proportion of 1.5 give a height of 720 px. A value of zero or below skips resizing.
        float f = StringUtils.toFloat(bean.getProportion());
        if (f > 0 && imageView.getLayoutParams() != null) {
            // mContext is cast to Activity here, so the adapter must be attached to a list inside
            // an Activity.
            int width = DisplayUtil.getScreenWidth((Activity) mContext);
            // The cast requires the image view's parent in the item layout to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            //高度为 屏幕宽度 / 图片宽高比
            lp.height = (int) (width / f);
            //宽度为屏幕宽度
            lp.width = width;
            //动态设置宽高
            imageView.setLayoutParams(lp);
        }

        ImageLoaderV4.getInstance().displayImage(mContext, bean.getUrl(), imageView);
    }
}
