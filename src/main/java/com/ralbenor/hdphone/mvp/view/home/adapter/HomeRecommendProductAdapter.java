/*
 * Binds product beans into recommendation cells. The constructor fixes one photo size from the
 * screen width, and every bind reuses it. convert casts each item to a product bean and hands it
 * to bindProduct. bindProduct sizes the photo, loads the main picture and writes the name and
 * price. It shows a struck-through original price only when the product has one.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeRecommendInfoBean;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class HomeRecommendProductAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String tag = "HomeRecommendProductAdapter";
    private int imageSize = 0;

    public HomeRecommendProductAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        // Computed once and shared by every bind: the screen width minus 32dp. For example, on a
        // 1080px screen at density 3 this is 1080 - 96 = 984px, so each photo becomes a 328px
        // square.
        imageSize = ScreenUtils.getScreenWidth() - Dimen2Utils.dipToPx(BaseApplication.getInstance(), 32);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // When Robust's PatchProxy reports the call as supported, the replacement has already
        // handled it and the body below is skipped. Every method in these adapters starts with the
        // same check.
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 11763, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every list item must be a product bean, otherwise this cast throws ClassCastException.
        bindProduct(helper, (HomeRecommendInfoBean.DataBean.ListBean.ProductInfoBean) item);
    }

    public void bindProduct(BaseViewHolder helper, HomeRecommendInfoBean.DataBean.ListBean.ProductInfoBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 11762, new Class[]{BaseViewHolder.class, HomeRecommendInfoBean.DataBean.ListBean.ProductInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null item leaves the recycled cell showing whatever it was last bound with.
        if (item == null) return;
        ImageView ivProductIcon = helper.getView(R.id.iv_product_photo);
        TextView tvProductName = helper.getView(R.id.tv_product_name);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvOriPrice = helper.getView(R.id.tv_ori_price);
        ViewGroup.LayoutParams params = ivProductIcon.getLayoutParams();
        // Without layout params, the size from the layout file is kept. Integer division drops any
        // remainder, so 1000 / 3 gives 333px.
        if (params != null) {
            params.width = imageSize / 3;
            params.height = imageSize / 3;
        }
        ImageLoaderV4.getInstance().displayImage(mContext, item.getMain_pic(), ivProductIcon);
        // Text is set only when it differs, so rebinding the same product does not trigger a
        // redundant text update and relayout.
        if (!TextUtils.equals(tvProductName.getText().toString(), item.getProduct_name())) {
            tvProductName.setText(item.getProduct_name());
        }
        if (!TextUtils.equals(tvPrice.getText().toString(), item.getPrice())) {
            tvPrice.setText(item.getPrice());
        }
        // A product without an original price hides the view, so a recycled cell shows no old text.
        if (!TextUtils.isEmpty(item.getOri_price_str())) {
            tvOriPrice.setVisibility(View.VISIBLE);
            tvOriPrice.getPaint().setAntiAlias(true);//抗锯齿
            // OR-ing in the strike-through flag keeps the paint's other flags, such as
            // anti-aliasing.
            tvOriPrice.getPaint().setFlags(tvOriPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The original price is formatted through the get_money string resource rather than
            // shown raw.
            tvOriPrice.setText(mContext.getString(R.string.get_money, item.getOri_price_str()));
        } else {
            tvOriPrice.setVisibility(View.GONE);
        }
    }

}
