/*
 * Binds recommended products from a commodity detail response into a three-column grid of cards,
 * sized from the screen width at bind time. convert casts each item and passes it to
 * bindProductItem, which pads the card by column, sizes the card, image and name, loads the image,
 * formats the price and installs a click handler. Clicks go to the listener given to
 * setCallBackListener, which is read only when a click happens, so it may be set after binding.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Package: com.ralbenor.hdphone.mvp.view.product.adapter
 */
public class ProductDetailRecommendAdapter extends BaseQuickAdapter {
    /**
     * Robust patch hook: when PatchProxy reports isSupported for a method, the patched code has
     * run and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private IAdapterCallBackListener callBackListener;

    public ProductDetailRecommendAdapter() {
        super(R.layout.product_recycle_item_detail_recommend_item);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 17296, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every item in this adapter must be a ProductChildBean; any other type throws
        // ClassCastException here.
        CommodityDetailBean.DataBean.ProductChildBean product = (CommodityDetailBean.DataBean.ProductChildBean) item;
        bindProductItem(holder, product);
    }

    public void bindProductItem(BaseViewHolder holder, final CommodityDetailBean.DataBean.ProductChildBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 17295, new Class[]{BaseViewHolder.class, CommodityDetailBean.DataBean.ProductChildBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item == null) {
            Logger2.debug(TAG, "item is null");
            return;
        }
        // Column in the three-wide grid: position 5 gives 5 % 3 = 2, the right column. A holder
        // with no position gives -1, and -1 % 3 is -1 in Java, so no case matches and both side
        // paddings stay 0.
        int pos = holder.getAdapterPosition() % 3;
        int padLeft = 0, padRight = 0;
        switch (pos) {
            case 0:
                padLeft = Dimen2Utils.dpToPx(mContext, 12);
                break;
            case 2:
                padRight = Dimen2Utils.dpToPx(mContext, 12);
                break;
        }
        //每行三个，首尾两列留出外边距
        holder.itemView.setPadding(padLeft, Dimen2Utils.dpToPx(mContext, 6), padRight, 0);
        //确定每个item的布局尺寸
        int singleWidth = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 8 * 4)) / 3;
        // Card height is the 6dp top padding plus an image one column tall plus 70dp for name and
        // price. On a 1080px screen at density 3, singleWidth is (1080 - 96) / 3 = 328px and the
        // height is 18 + 328 + 210 = 556px.
        holder.itemView.getLayoutParams().height = holder.itemView.getPaddingTop() + singleWidth + Dimen2Utils.dpToPx(mContext, 35 * 2);
        holder.getView(R.id.iv_main_pic).getLayoutParams().height = singleWidth;
        ImageLoaderV4.getInstance().displayImage(mContext, item.getMain_pic(), (ImageView) holder.getView(R.id.iv_main_pic), R.drawable.zlj_default_image);
        // The name is 16dp narrower than the column, 328 - 48 = 280px in the example above.
        holder.getView(R.id.tv_name).getLayoutParams().width = singleWidth - Dimen2Utils.dpToPx(mContext, 8 * 2);
        holder.setText(R.id.tv_name, item.getProduct_name());
        final SpannableString spannableString = new SpannableString("\u00a5" + item.getPrice());
        // Only the first character, the prefix before the price, is drawn at 11sp;
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at its end take the same size.
        spannableString.setSpan(new AbsoluteSizeSpan(DimenUtil.sp2px(mContext, 11)), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.setText(R.id.tv_price, spannableString);
        // Each bind replaces the listener, so a recycled view never reports the product it showed
        // before.
        holder.itemView.setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17297, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null != callBackListener) {
                    // The position is read at click time, not bind time, so it stays current if
                    // items moved after binding.
                    callBackListener.onCallBack(1, "click_product_item", item, null, holder.getAdapterPosition());
                }
            }
        });
    }

    public void setCallBackListener(IAdapterCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
