/*
 * Binds product rows of the order-confirmation screen: a label icon, a delivery-time tag, the
 * picture, a price with a smaller "¥", a struck-through original price, the name, the quantity and
 * up to two tag chips. convert casts each item to ProductInfo and hands it to convertProduct.
 * convertProduct calls setProductTagLeft and setProductTagRight, and both style their views
 * through setContentBg. In this holder, setGone takes a visible flag: true shows the view and
 * false hides it. Every method except the constructor returns early when Robust's PatchProxy
 * reports that a patch handled the call.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2;
import com.ralbenor.hdphone.utils.MathUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SureOrderProductNewAdapt extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Creates a new rounded-rectangle background on each call from a colour resource and a corner
     * radius in dp converted to pixels. Callers pass the adapter's mContext, which this parameter
     * shadows.
     */
    private void setContentBg(View view, Context mContext, int color, float corners) {
        if (PatchProxy.proxy(new Object[]{view, mContext, new Integer(color), new Float(corners)}, this, changeQuickRedirect, false, 14677, new Class[]{View.class, Context.class, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        GradientDrawable mDrawable = new GradientDrawable();
        mDrawable.setColor(ContextCompat.getColor(mContext, color));
        mDrawable.setCornerRadius(Dimen2Utils.dpToPx(mContext, corners));
        mDrawable.setGradientType(GradientDrawable.RECTANGLE);
        view.setBackground(mDrawable);
    }

    private void setProductTagLeft(BaseViewHolder helper, String tag) {
        if (PatchProxy.proxy(new Object[]{helper, tag}, this, changeQuickRedirect, false, 14676, new Class[]{BaseViewHolder.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        setContentBg(helper.getView(R.id.tv_detail), mContext, R.color.text_color_five_FF1A1A, 4);
        // The chip is visible only when the tag is non-empty, and red text on a tinted background
        // marks it out.
        helper.setGone(R.id.tv_detail, !TextUtils.isEmpty(tag)).setTextColor(R.id.tv_detail, ContextCompat.getColor(mContext, R.color.text_color_FF1A1A)).setText(R.id.tv_detail, tag);
        // 4dp of horizontal padding, converted to pixels, gives the chip text room inside its
        // rounded background.
        helper.getView(R.id.tv_detail).setPadding(Dimen2Utils.dpToPx(mContext, 4), 0, Dimen2Utils.dpToPx(mContext, 4), 0);
    }

    /**
     * Applies the same chip styling as setProductTagLeft, on tv_express, for the second tag.
     */
    private void setProductTagRight(BaseViewHolder helper, String tag) {
        if (PatchProxy.proxy(new Object[]{helper, tag}, this, changeQuickRedirect, false, 14675, new Class[]{BaseViewHolder.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        setContentBg(helper.getView(R.id.tv_express), mContext, R.color.text_color_five_FF1A1A, 4);
        helper.setGone(R.id.tv_express, !TextUtils.isEmpty(tag)).setTextColor(R.id.tv_express, ContextCompat.getColor(mContext, R.color.text_color_FF1A1A)).setText(R.id.tv_express, tag);
        helper.getView(R.id.tv_express).setPadding(Dimen2Utils.dpToPx(mContext, 4), 0, Dimen2Utils.dpToPx(mContext, 4), 0);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        if (PatchProxy.proxy(new Object[]{helper, o}, this, changeQuickRedirect, false, 14678, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes every data item is a ProductInfo.
        convertProduct(helper, (SureOrderBean2.ProductInfo) o);
    }

    public void convertProduct(BaseViewHolder helper, SureOrderBean2.ProductInfo item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14674, new Class[]{BaseViewHolder.class, SureOrderBean2.ProductInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }
        // When there is no icon, iv_label is hidden so a recycled row does not keep the previous
        // item's icon.
        if (!BeanUtils.isEmpty(item.getIcon())) {
            helper.setGone(R.id.iv_label, true);
            ImageLoaderV4.getInstance().displayImage(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_label));
        } else {
            helper.setGone(R.id.iv_label, false);
        }

        // The delivery-time tag shows only when the item has delivery-time info. Its colour comes
        // from the item's font colour through parseColorOrFallback, with #F86E21 as the fallback.
        if (!BeanUtils.isEmpty(item.getDeliveryTimeInfo())) {
            helper.setGone(R.id.tv_deliverytime, true);
            helper.setText(R.id.tv_deliverytime, item.getDeliveryTimeInfo().getTag_name())
                    .setTextColor(R.id.tv_deliverytime, ColorTools.parseColorOrFallback(item.getDeliveryTimeInfo().getFont_color(), "#F86E21"));
        } else {
            helper.setGone(R.id.tv_deliverytime, false);
        }

        ImageLoaderV4.getInstance().displayRoundImage(mContext, item.getMainPic(), (ImageView) helper.getView(R.id.iv_main_pic), 0, Dimen2Utils.dpToPx(mContext, 4));
        //设置价格
        TextViewTools.setAkrobatExtraBoldFont(mContext, (TextView) helper.getView(R.id.tv_price));
        String number = MathUtil.formatPrice(StringUtils.nonNull(item.getPrice()));
        // The text is the formatted price after "¥ ".
        SpannableString spannableString = new SpannableString("¥ " + number);
        // AbsoluteSizeSpan takes pixels, so 10dp is converted first. The span covers index 0 to 1,
        // which is only the "¥". For example, if number is "99.00", the text "¥ 99.00" draws the
        // "¥" at 10dp while the space and the digits keep the view's own size.
        AbsoluteSizeSpan textSpan = new AbsoluteSizeSpan(Dimen2Utils.dpToPx(mContext, 10));
        spannableString.setSpan(textSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_price, spannableString);

        // The original price gets a "¥" prefix with no space, unlike the current price, and is
        // visible only when it is non-empty. The quantity shows as "×" followed by the purchase
        // count.
        helper.setText(R.id.tv_old_price, "¥" + item.getOri_price())
                .setGone(R.id.tv_old_price, !TextUtils.isEmpty(item.getOri_price()))
                .setText(R.id.tv_produce_name, item.getProductName())
                .setText(R.id.tv_produce_number, "×" + item.getPurchaseNum());
        TextViewTools.setStrikeThrough((TextView) helper.getView(R.id.tv_old_price));

        String productType = item.getProductType();
        List<String> strList = item.getProductTags();

        // Tags apply to any product type. Two or more tags fill both chips and any further tags
        // are ignored. One tag fills tv_detail and hides tv_express. A null or empty list hides
        // both.
        if (strList != null && strList.size() >= 2) {
            String leftTag = strList.get(0);
            String rightTag = strList.get(1);

            setProductTagLeft(helper, leftTag);
            setProductTagRight(helper, rightTag);
        } else if (strList != null && strList.size() >= 1) {
            String leftTag = strList.get(0);
            setProductTagLeft(helper, leftTag);
            helper.setGone(R.id.tv_express, false);
        } else {
            helper.setGone(R.id.tv_detail, false).setGone(R.id.tv_express, false);
        }

    }

    /**
     * The constructor is protected, so only subclasses or code in the same package can create an
     * instance. It passes 0 to BaseQuickAdapter as the layout resource id.
     */
    protected SureOrderProductNewAdapt() {
        super(0);
    }
}
