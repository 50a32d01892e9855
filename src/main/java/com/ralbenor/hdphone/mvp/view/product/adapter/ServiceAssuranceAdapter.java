/*
 * Lays out each service-assurance detail of a product as an image cell. convert casts the row's
 * item and passes it to bindDetail, which sizes the icon to a third of the screen width minus a
 * margin, derives the height from the item's proportion, applies both through setViewSize and then
 * loads the item's picture into the icon.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ServiceAssuranceAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ServiceAssuranceAdapter(@Nullable List data) {
        super(R.layout.product_recycler_item_service_assurance, data);
    }
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // When PatchProxy reports isSupported, a Robust patch has already handled the call and the
        // original body is skipped.
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 17460, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every list element must be a Detail; any other type makes this cast throw.
        bindDetail(helper, (CommodityDetailBean.DataBean.InsuranceInfo.Detail) item);
    }

    public void bindDetail(BaseViewHolder helper, CommodityDetailBean.DataBean.InsuranceInfo.Detail item){
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 17458, new Class[]{BaseViewHolder.class, CommodityDetailBean.DataBean.InsuranceInfo.Detail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item == null) {
            Logger2.log(TAG, "item is null");
            return;
        }
        ImageView ivIcon = helper.getView(R.id.iv_icon);

        // Three cells share the screen width after 33 dp are removed: a 1080 px screen at density
        // 3 gives (1080 - 99) / 3 = 327 px.
        int width = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 33)) / 3;
        final float distance_rate;
        // The proportion is width over height, and a value that parses to zero or less falls back
        // to 0.8846, so a 327 px width gives 327 / 0.8846 ≈ 369 px after truncation.
        distance_rate = StringUtils.parseFloat(item.getProportion()) > 0 ? StringUtils.parseFloat(item.getProportion()) : 0.8846f;
        setViewSize(ivIcon, width, (int) (width / distance_rate));

        ImageLoaderV4.getInstance().displayImage(mContext,
            item.getPic_url(),
            ivIcon);
    }

    public void setViewSize(ImageView view, int w, int h) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(w), new Integer(h)}, this, changeQuickRedirect, false, 17459, new Class[]{ImageView.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reuses the params the inflated item gave the view and sets them back so the new size is
        // laid out.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        view.setLayoutParams(layoutParams);
    }
}
