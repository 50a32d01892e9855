/*
 * Binds each step of a user-account guide, showing the step description and an image whose width
 * spans the screen minus 32dp and whose height follows the step's proportion.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderUserAccountStepAdapter extends BaseQuickAdapter<SureOrderBean2.UserNumberInfoBean.StepBean, BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public OrderUserAccountStepAdapter() {
        super(R.layout.order_recycler_item_user_account_step);
    }

    @Override
    public void convert(BaseViewHolder helper, SureOrderBean2.UserNumberInfoBean.StepBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14573, new Class[]{BaseViewHolder.class, SureOrderBean2.UserNumberInfoBean.StepBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_name, item.getStep_desc());

        ImageView imageView = helper.getView(R.id.iv_icon);
        // The proportion is width over height, with 2.017647 used as the default.
        final float rate = ImageUtils.parseFloatOrDefault(item.getProportion(), 2.017647F);
        // On a 1080px screen at 3x density, 32dp is 96px, so the width is 984px and the height is
        // (int)(984 / 2.017647) = 487px.
        int newWidth = ZljUtils.getScreenUtils().getScreenWidth() - ZljUtils.getDimenUtils().dp2px(32);
        ImageUtils.setViewSize(imageView, newWidth, (int) (newWidth / rate));
        ZljImageLoader.createImageFrom(mContext)
                .fromUrl(item.getImg())
                .into(imageView)
                .start();
    }
}
