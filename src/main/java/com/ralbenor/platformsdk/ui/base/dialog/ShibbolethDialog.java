/*
 * Shows a centred, full-width product card built from a ShibbolethBean: name, price with a smaller
 * currency sign, struck-through old price and main image. bindViews caches the views, and
 * setupListeners paints a white rounded background, fills the card and wires the close and go
 * buttons. setBean swaps the bean and refills the card. Both buttons report to an optional
 * OnCallBack and then dismiss; the go button also sends two tracking events when the bean and its
 * inner data are present.
 */
package com.ralbenor.platformsdk.ui.base.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.dialog.bean.ShibbolethBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;

public class ShibbolethDialog extends BaseDialog<ShibbolethBean> {
    /**
     * Optional; when it is null, the close and go buttons still dismiss the dialog.
     */
    private OnCallBack callBack;
    private TextView nameText;
    private TextView priceText;
    private TextView oldPriceText;
    private TextView goButton;
    private ImageView mainImage;
    private ConstraintLayout container;
    private ImageView closeButton;


    public ShibbolethDialog(Context context, ShibbolethBean bean) {
        super(context, bean);

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_shibbole;
    }

    @Override
    public void bindViews() {
        // setupListeners and updateProductInfo read these fields, so they must be assigned before
        // either of those runs.
        nameText = (TextView) findView(R.id.tv_name);
        priceText = (TextView) findView(R.id.tv_price);
        oldPriceText = (TextView) findView(R.id.tv_old_price);
        mainImage = (ImageView) findView(R.id.iv_main_icon);
        goButton = (TextView) findView(R.id.tv_go);
        container = (ConstraintLayout) findView(R.id.cl_container);
        closeButton = (ImageView) findView(R.id.iv_close);
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void setupListeners() {

        // The corner radius is 16 dp converted to pixels, for example 48 px at a density of 3.
        GradientDrawable bgButton = new GradientDrawable();
        bgButton.setColor(ColorUtils.getColor(R.color.white));
        bgButton.setCornerRadius(Dimen2Utils.dpToPx(context, 16.0F));
        container.setBackground(bgButton);
        // Fills the card from the bean given to the constructor; this does nothing if that bean or
        // its inner data is null.
        updateProductInfo();

        closeButton.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (callBack != null) {
                    callBack.onClose();

                }

                dismiss();
            }
        });
        goButton.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (callBack != null) {
                    // The bean is passed even when it is null, so the callback must handle that
                    // case.
                    callBack.onEnterDetails(data);
                }
                // Tracking is sent only when the bean and its inner data are present, as in updateProductInfo.
                if (data != null && data.getData() != null) {
                    // Both trackers get the same goods id and name, and both identify the page by
                    // the context's class.
                    ZLJDataTracker.getInstance().newDataProperty(context, "command_enter_goods_details")
                            .putPageClass("page_id", context.getClass())
                            .putString("goods_id", data.getData().getProduct_id())
                            .putString("goods_name", data.getData().getProduct_name()).send();

                    SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                            .withClassId("page_id", context.getClass())
                            .withString("goods_id", data.getData().getProduct_id())
                            .withString("goods_name", data.getData().getProduct_name())
                            .withString("business_type", "5")
                            .withString("product_type", "1").track();
                }

                dismiss();
            }
        });

    }

    /**
     * Replaces the bean and redraws at once, so the views must already be bound whenever the new
     * bean has inner data.
     */
    public void setBean(ShibbolethBean data) {
        this.data = data;
        updateProductInfo();
    }

    private void updateProductInfo() {
        if (data == null || data.getData() == null) {
            return;
        }

        String price;
        String oldPrice;

        String mainImg;
        // Product type "1" uses price, ori_price_str as given, and new_main_pic. Any other type,
        // including null, uses qg_price when is_qg is "1" (otherwise price), sku_ori_price
        // prefixed with ¥, and main_pic.
        if ("1".equals(data.getData().getProduct_type())) {
            price = data.getData().getPrice();
            oldPrice = data.getData().getOri_price_str();
            mainImg = data.getData().getNew_main_pic();
        } else {
            // Example: type "2", is_qg "1", qg_price "99" and sku_ori_price "129" show ¥99 and a
            // struck-through ¥129.
            price = "1".equals(data.getData().getIs_qg()) ? data.getData().getQg_price() : data.getData().getPrice();
            // When the SKU price is null the old price is left empty, so no old-price line is shown.
            oldPrice = data.getData().getSku_ori_price() == null ? null : "¥" + data.getData().getSku_ori_price();
            mainImg = data.getData().getMain_pic();
        }

        nameText.setText(data.getData().getProduct_name());
        SpannableString priceSpan = new SpannableString("¥" + price);
        // Only the first character, the ¥ sign, is set to 16 sp; the digits keep the view's own
        // text size.
        priceSpan.setSpan(new AbsoluteSizeSpan(Dimen2Utils.spToPx(context, 16)), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        priceText.setText(priceSpan);
        // When empty, the old-price view is cleared.
        if (!BeanUtils.isEmpty(oldPrice)) {
            oldPriceText.setText(oldPrice);
            // The strike-through is set on the view's paint, so it stays on after the else branch
            // clears the text.
            oldPriceText.getPaint().setStrikeThruText(true);
        } else {
            oldPriceText.setText("");
        }
        ImageLoaderV4.getInstance().displayImage(context, mainImg, mainImage);
    }


    @Override
    public int getMarginTop() {
        return getBaseMarginTop();
    }

    @Override
    public int getAnimStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public int getMarginBottom() {
        return getBaseMarginBottom();
    }

    @Override
    public int getWidth() {
        return getBaseWidth();
    }

    @Override
    public int getHeight() {
        return getBaseHeight();
    }


    public interface OnCallBack {
        void onEnterDetails(ShibbolethBean bean);

        void onClose();
    }

    public void setOnCallBack(OnCallBack listener) {
        this.callBack = listener;
    }


}
