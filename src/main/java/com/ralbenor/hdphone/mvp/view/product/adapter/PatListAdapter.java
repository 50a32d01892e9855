/*
 * Shows a list of category tiles from a single row layout, each tile a rounded image with a
 * half-transparent name. convert passes each bind through the proxy check to convertItem.
 * convertItem skips null items with a log line, loads the category image with rounded corners and
 * sets the category name at 50 percent opacity.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class PatListAdapter extends BaseQuickAdapter<CommodityDetailBean.DataBean.RecommendPatBean.PatCategoryBean, BaseViewHolder> {
    /**
     * Static handle passed to each PatchProxy.proxy call; a call the proxy reports as supported
     * returns before the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PatListAdapter(@Nullable List<CommodityDetailBean.DataBean.RecommendPatBean.PatCategoryBean> data) {
        super(R.layout.product_recycler_item_pat, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CommodityDetailBean.DataBean.RecommendPatBean.PatCategoryBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 17203, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        convertItem(helper, item);
    }

    public void convertItem(BaseViewHolder helper, CommodityDetailBean.DataBean.RecommendPatBean.PatCategoryBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 17202, new Class[]{BaseViewHolder.class, CommodityDetailBean.DataBean.RecommendPatBean.PatCategoryBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entry is logged and left unbound, so a recycled tile keeps its previous image and
        // name.
        if (item == null) {
            Logger2.log(TAG, "item is null");
            return;
        }
        // The corner radius is 4 dp converted to pixels for the current density, so tiles look
        // alike across screens.
        ImageLoaderV4.getInstance().displayRoundImage(mContext,item.getCategory_img_url(), (ImageView) helper.getView(R.id.iv_icon),
                0, Dimen2Utils.dipToPx(mContext,4));
        TextView name = helper.getView(R.id.tv_name);
        name.setText(item.getCategory_name());
        // Alpha is set on every bind, so a recycled tile's name is always drawn at half opacity.
        name.setAlpha(0.5f);
    }
}
