/*
 * Shows a coupon popup that the user cannot cancel, with all of its content taken from a TipBean.
 * The popup has a background image sized from a width-to-height proportion, header and middle
 * texts with optional icons, and an optional countdown that closes the dialog when it runs out. It
 * also shows a price with its unit, a button image and a tip line. initView looks up the views and
 * bindData fills them, so bindData depends on initView having run first. Once the background has
 * been laid out, a tap region on it is routed to the listener set through setOnListener.
 */
package com.ralbenor.hdphone.dialog.appCoupon;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.dialog.appCoupon.datas.AppDiscountUIData;
import com.ralbenor.hdphone.gray.app_gray.GrayManager;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.ui.base.dialog.CommonBusinessDialog;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DialogHotBindClickUtil;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.internal.utils.DpUtils;

public class AppCouponDialog extends CommonBusinessDialog<AppDiscountUIData.TipBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fallback width-to-height ratio for the button image, used when the data gives no ratio, an
     * unparsable one, or one that is zero or negative.
     */
    private final float aspectRatio = 4.7f;
    private ImageView backgroundImage;
    private TextView priceText;
    private TextView titleText;
    private ImageView midBeforeIcon;
    private TextView midTitleText;
    private ImageView midAfterIcon;
    private CountdownView countdownView;
    private TextView countdownBeforeText;
    private TextView countdownAfterText;
    private TextView couponTipText;
    private ImageView btnBgImage;
    private TextView unitText;

    /**
     * Receives taps on the button area of the background; while it is null, those taps do nothing.
     */
    private OnAppCouponListener listener2;

    public AppCouponDialog(Context context, AppDiscountUIData.TipBean dataBean) {
        super(context, dataBean);
    }

    /**
     * Starts the countdown from a number of seconds given as text and colors the labels before and
     * after it. For example, "90" starts a 90000 ms countdown, and non-numeric text starts it at
     * 0.
     */
    private void updateCountDown(AppDiscountUIData.CountDown countDown) {
        // When a Robust patch attached to changeQuickRedirect reports isSupported, the patched
        // code has already run, so the original body is skipped; the same guard opens the other
        // methods.
        if (PatchProxy.proxy(new Object[]{countDown}, this, changeQuickRedirect, false, 4627, new Class[]{AppDiscountUIData.CountDown.class}, Void.TYPE).isSupported)
            return;
        // Long spans are shown in hours rather than as a separate day count.
        countdownView.setConvertDaysToHours(true);
        countdownView.start(StringUtils.toLongOrDefault(countDown.getTxt(), 0L) * 1000);
        countdownBeforeText.setText(countDown.getBeforeTxt());
        countdownBeforeText.setTextColor(ColorTools.parseColor(countDown.getBeforeColor()));
        countdownAfterText.setText(countDown.getAfterTxt());
        countdownAfterText.setTextColor(ColorTools.parseColor(countDown.getAfterColor()));
    }

    /**
     * Maps a rectangle, given as fractions of the background image's current size, to a click
     * area. With a 600x824 image the area runs from (75, 636) to (525, 744): 12.5% in from each
     * side, starting at 77.18% of the height and 13.11% tall.
     */
    private void bindBackgroundClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4626, new Class[0], Void.TYPE).isSupported)
            return;
        int actWidth = backgroundImage.getWidth();
        int actHeight = backgroundImage.getHeight();
        float left = 0.125f * actWidth;
        float top = 0.7718447f * actHeight;
        RectF btnArea = new RectF(left, top, left + (0.75f * actWidth), top + (0.13106796f * actHeight));

        DialogHotBindClickUtil.bindHotArea(backgroundImage, btnArea, new DialogHotBindClickUtil.OnHotClickListener() {
            @Override
            public boolean onClick() {
                // When a patch handles the click, its boolean result is returned unchanged.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4629, new Class[0], Boolean.TYPE);
                if (result.isSupported)
                    return (Boolean) result.result;
                if (listener2 != null) {
                    listener2.onCouponClick(AppCouponDialog.this);
                }
                // The tap is reported as handled even when no listener is set.
                return true;
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_app_coupon;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4621, new Class[0], Void.TYPE).isSupported)
            return;
        View containerLayout = findViewById(R.id.cl_container);
        // The whole container goes through the gray layer, so the background, texts and button are
        // all covered.
        GrayManager.INSTANCE.enableGrayLayer(containerLayout);
        backgroundImage = (ImageView) findViewById(R.id.ivBg);
        priceText = (TextView) findViewById(R.id.tvPrice);
        unitText = (TextView) findViewById(R.id.tvUnit);
        // header
        titleText = (TextView) findViewById(R.id.tv_title);
        // mid
        midBeforeIcon = (ImageView) findViewById(R.id.iv_mid_before);
        midTitleText = (TextView) findViewById(R.id.tv_mid_title);
        midAfterIcon = (ImageView) findViewById(R.id.iv_mid_after);
        // countdown
        countdownView = (CountdownView) findViewById(R.id.countdown_view);
        countdownBeforeText = (TextView) findViewById(R.id.countdown_view_before_text);
        countdownAfterText = (TextView) findViewById(R.id.countdown_view_after_text);
        // coupon
        couponTipText = (TextView) findViewById(R.id.tvTip);
        // btn
        btnBgImage = (ImageView) findViewById(R.id.iv_btn_bg);
    }

    /**
     * Tells the base dialog that this popup cannot be cancelled, so it closes only through
     * dismiss, for example when the countdown ends.
     */
    @Override
    public boolean canCancel() {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4622, new Class[0], Void.TYPE).isSupported)
            return;
        // With no data, nothing is bound and every view keeps its layout defaults.
        if (mData == null) return;
        try {
            // The proportion is width over height. For example, a width of 780 with "0.78" gives a
            // height of 1000; a missing, unparsable, zero or negative value falls back to 0.78.
            float proportion = StringUtils.toFloatOrDefault(mData.getProportion(), 0.78f);
            float imageHeight = (float) (width / (proportion <= 0 ? 0.78 : proportion));
            ViewGroup.LayoutParams layoutParams1 = backgroundImage.getLayoutParams();
            layoutParams1.width = width;
            layoutParams1.height = (int) imageHeight;
            backgroundImage.setLayoutParams(layoutParams1);
            ZljImageLoader.createImageFrom(mContext)
                    .fromUrl(mData.getPicUrl())
                    .into(backgroundImage)
                    .start();

            AppDiscountUIData.TxtStyle header = mData.getHeader();
            if (header != null) {
                titleText.setText(header.getTxt());
                // A missing or malformed color keeps the text color from the layout.
                int headerColor = StringUtils.parseColorOrDefault(header.getColor(), titleText.getCurrentTextColor());
                titleText.setTextColor(headerColor);
            }
            AppDiscountUIData.TxtStyle mid = mData.getMid();
            if (mid != null) {
                midTitleText.setText(mid.getTxt());
                midTitleText.setTextColor(StringUtils.parseColorOrDefault(mid.getColor(), midTitleText.getCurrentTextColor()));
            }
            // A missing icon object passes an empty URL to the loader instead of skipping the
            // load.
            ZljImageLoader.createImageFrom(mContext)
                    .fromUrl(mData.getMidLeftIcon() == null ? "" : mData.getMidLeftIcon().getUrl())
                    .into(midBeforeIcon)
                    .start();
            ZljImageLoader.createImageFrom(mContext)
                    .fromUrl(mData.getMidRightIcon() == null ? "" : mData.getMidRightIcon().getUrl())
                    .into(midAfterIcon)
                    .start();
            AppDiscountUIData.CountDown countDown = mData.getCountDown();
            if (countDown != null) {
                // The countdown starts 100 ms after binding rather than immediately. The end
                // listener below closes the dialog when the count reaches zero.
                countdownView.postDelayed(() -> updateCountDown(countDown), 100);
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        if (PatchProxy.proxy(new Object[]{cv}, this, changeQuickRedirect, false, 4628, new Class[]{CountdownView.class}, Void.TYPE).isSupported)
                            return;
                        dismiss();
                    }
                });
            } else {
                // Without countdown data, the timer and both of its labels are removed from the
                // layout.
                countdownBeforeText.setVisibility(View.GONE);
                countdownAfterText.setVisibility(View.GONE);
                countdownView.setVisibility(View.GONE);
            }
            priceText.setText(mData.getRedMoney());
            // The price and its unit share one color and fall back to the same red when the data
            // color is missing or invalid.
            int defaultPriceColor = Color.parseColor("#FF3333");
            priceText.setTextColor(StringUtils.parseColorOrDefault(mData.getRedMoneyColor(), defaultPriceColor));
            unitText.setTextColor(StringUtils.parseColorOrDefault(mData.getRedMoneyColor(), defaultPriceColor));
            // The typeface is loaded from assets on every bind; a missing font file throws and
            // ends the binding in the catch below.
            priceText.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Akrobat-ExtraBold.otf"));
            AppDiscountUIData.PicProperty picProperty = mData.getBtnPic();
            if (picProperty != null) {
                float aspectRatio = StringUtils.toFloatOrDefault(picProperty.getProportion(), this.aspectRatio);
                // The button width is the screen width minus 102 dp. For example, on a 1080 px
                // screen at density 3 that is 1080 - 306 = 774 px, and with the 4.7 default ratio
                // the height is 164 px after truncation.
                int btnHorizontalPadding = DpUtils.dp2px(mContext, 102);
                int btnBgImageWidth = ScreenUtils.getScreenWidth() - btnHorizontalPadding;
                float btnBgImageHeight = btnBgImageWidth / (!(aspectRatio <= 0) ? aspectRatio : this.aspectRatio);
                ViewGroup.LayoutParams btnParams = btnBgImage.getLayoutParams();
                btnParams.width = btnBgImageWidth;
                btnParams.height = (int) btnBgImageHeight;
                btnBgImage.setLayoutParams(btnParams);
                ZljImageLoader.createImageFrom(mContext)
                        .fromUrl(picProperty.getUrl())
                        .into(btnBgImage)
                        .start();
            } else {
                // Without button picture data, the button image keeps its layout size and no image
                // is loaded.
                Log.e(TAG, "zt picProperty == null");
            }
            couponTipText.setText(mData.getCouponTip());
            couponTipText.setTextColor(StringUtils.parseColorOrDefault(mData.getCouponTipColor(), Color.parseColor("#ffffff")));

            //绑定 领券按钮的点击事件
            backgroundImage.post(() -> bindBackgroundClick());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getDialogHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4623, new Class[0], Integer.TYPE);
        if (result.isSupported)
            return (Integer) result.result;
        // The height comes from the base dialog's default, unless a patch overrides it.
        return getDefaultHeight();
    }

    @Override
    public int getDialogWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4624, new Class[0], Integer.TYPE);
        if (result.isSupported)
            return (Integer) result.result;
        return getDefaultWidth();
    }

    /**
     * Replaces any earlier listener; the background tap area reads this field when a tap happens,
     * so setting it after bindData still takes effect.
     */
    public void setOnListener(OnAppCouponListener listener2) {
        this.listener2 = listener2;
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4625, new Class[0], Void.TYPE).isSupported)
            return;
        super.show();
    }

    /**
     * Called with the dialog itself, so the receiver can dismiss it after handling the coupon tap.
     */
    public interface OnAppCouponListener {
        void onCouponClick(Dialog dialog);
    }
}
