/*
 * Binds each recently viewed product to a row with a rounded white background built in code, the
 * product's main picture, its name and its price formatted through the get_money string resource.
 * The row root is registered as a child click target, so taps reach the adapter's item child click
 * listener.
 */
package com.ralbenor.hdphone.mvp.view.customer.adapter;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.customer.ServicesRecentlyViewedBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;

/**
 * 最近浏览的商品适配器
 */
public class ContactServicesRecentlyViewedAdapter
        extends BaseQuickAdapter<ServicesRecentlyViewedBean.ProductInfo, BaseViewHolder> {

    /**
     * The given layout must contain rl_root, iv_main_pic, tv_product_name and tv_price, since
     * bindProductInfo looks up each of them.
     */
    public ContactServicesRecentlyViewedAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, ServicesRecentlyViewedBean.ProductInfo item) {
        bindProductInfo(helper, item);
    }

    public void bindProductInfo(BaseViewHolder helper, ServicesRecentlyViewedBean.ProductInfo item) {
        RelativeLayout rl_root = helper.getView(R.id.rl_root);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // A fresh drawable is built on every bind, with 10dp converted to pixels for the current
        // screen density.
        gradientDrawable.setCornerRadius(Dimen2Utils.dpToPx(mContext, 10.0F));
        gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.white));
        rl_root.setBackground(gradientDrawable);

        ImageView imageView = helper.getView(R.id.iv_main_pic);
        TextView tvProductName = helper.getView(R.id.tv_product_name);
        TextView tvPrice = helper.getView(R.id.tv_price);

        // 商品主图
        ImageLoaderV4.getInstance().displayImage(mContext, item.getMain_pic(), imageView);
        // 商品名称
        tvProductName.setText(item.getProduct_name());
        // 商品价格
        tvPrice.setText(mContext.getString(R.string.get_money, item.getPrice()));

        // Clicks on rl_root are delivered through the adapter's child click listener, not its item
        // click listener.
        helper.addOnClickListener(R.id.rl_root);
    }

}
