/*
 * Binds a product's data into a waterfall card view and switches between two ways of showing its
 * promotion. getInflateView names the layout, onInflated looks up the child views into fields, and
 * setData(ProductCardPopParams) fills the image, name, prices, labels, promotion area and lowest
 * price from the params, so it needs those fields to be set first. The generic
 * setData(BaseProductCardBean) casts and forwards to the typed one. setProductBeltInfo uses the
 * act param's showType to either add a new belt view into the belt container or fill the
 * promotionLayout's texts, and in some cases posts a Runnable to resize after layout. Most
 * methods, and each posted Runnable, first call PatchProxy.proxy with changeQuickRedirect and
 * return at once when the result reports isSupported.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardActParam;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardPopParams;
import com.ralbenor.zljuicommentmodule.component.card.helper.ProductCardDataHandleHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.List;

/**
 * Only the typed setData holds binding logic; the generic override casts and forwards to it.
 */
public class WaterfallProductItemCardViewV7 extends BaseWaterfallProductItemCard {

    /**
     * Static handle passed to each PatchProxy.proxy call in this class; each anonymous Runnable
     * below declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView productImage;
    private TextView productName;
    private TextView price;
    private ViewGroup labelLayout;
    private TextView offerPrice;
    private TextView dsPrice;
    private View promotionLayout;
    private TextView promotionTip;
    private TextView promotionMoney;
    private TextView param;
    private TextView priceLabel;
    private TextView moneyUnit;
    private View countLayout;
    private TextView totalMoney;
    private TextView totalSpareMoney;
    /**
     * Child 0 of this container is kept across binds; belt views from setProductBeltInfo are added
     * after it.
     */
    private FrameLayout beltContainer;
    private ViewGroup priceLayout;
    private TextView lowestPrice;
    /**
     * Cached typeface loaded from assets by getDinBold; it stays null until a load succeeds.
     */
    private Typeface dinBoldTypeface;

    public WaterfallProductItemCardViewV7(@NonNull Context context) {
        super(context);
    }

    public WaterfallProductItemCardViewV7(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WaterfallProductItemCardViewV7(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Loads the font asset once and caches it; if createFromAsset throws, the stack trace is
     * printed and null is returned, and because the field is still null the next call tries again.
     */
    private Typeface getDinBold() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36001, new Class[0], Typeface.class);
        if (result.isSupported) {
            return (Typeface) result.result;
        } else {
            try {
                if (dinBoldTypeface == null) {
                    dinBoldTypeface = Typeface.createFromAsset(getContext().getAssets(), "Akrobat-ExtraBold.otf");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return dinBoldTypeface;
        }
    }

    // Keeps the first child of the belt container and removes belt views added before.
    private void clearBeltViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35999, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With zero or one child nothing is removed, so the kept first child is never touched.
        if (beltContainer.getChildCount() >= 2) {
            for (int i = 1; i < beltContainer.getChildCount(); i++) {
                beltContainer.removeViewAt(i);
            }
        }
    }

    /**
     * Only showType "4" and "5" draw into the belt container, and both hide promotionLayout. Any
     * other showType, including null, uses promotionLayout instead. When there is no act param,
     * promotionLayout is hidden.
     */
    private void setProductBeltInfo(@NonNull ProductCardPopParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 36000, new Class[]{ProductCardPopParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs before any belt is added so that rebinding a reused card does not leave the
        // previous bind's belt in the container.
        clearBeltViews();
        ProductCardActParam actParam = params.getProductCardActParam();
        // With no act param, only promotionLayout is hidden here; countLayout and the promotion
        // text views keep whatever the previous bind set.
        if (actParam == null) {
            promotionLayout.setVisibility(GONE);
        }
        if (actParam != null) {
            Logger2.log("WaterfallProductItemCardViewV7", "belt count:" + beltContainer.getChildCount() + " showType:" + actParam.getShowType());
            // TextUtils.equals is null-safe, so a null showType falls through to the final else
            // branch.
            if (TextUtils.equals(actParam.getShowType(), "4")) {
                promotionLayout.setVisibility(GONE);
                ProductItemBeltViewV1 beltView = new ProductItemBeltViewV1(getContext());
                // These stay null when left or right content is missing; each null color then
                // falls back to white "#FFFFFF" in the setters below.
                String couponPrice = null, couponPriceHint = null, priceFontColor = null,
                        priceHintFontColor = null, couponPriceDes = null, priceDesFontColor = null;
                if (actParam.getLeft_content() != null) {
                    ProductCardActParam.LeftContentBean leftContent = actParam.getLeft_content();
                    couponPrice = leftContent.getCouponPrice();
                    couponPriceHint = leftContent.getCouponPriceHint();
                    priceFontColor = leftContent.getPriceFontColor();
                    priceHintFontColor = leftContent.getPriceHintFontColor();
                }
                if (actParam.getRight_content() != null) {
                    ProductCardActParam.RightContentBean rightContent = actParam.getRight_content();
                    couponPriceDes = rightContent.getCouponPriceDes();
                    priceDesFontColor = rightContent.getFontColor();
                }

                beltView.setCouponPrice(couponPrice);
                beltView.setCouponPriceHint(couponPriceHint);
                beltView.setPriceFontColor(ColorTools.parseColorOrFallback(priceFontColor, "#FFFFFF"));
                // The price tag reuses the price font color, so both follow priceFontColor.
                beltView.setPriceTagColor(ColorTools.parseColorOrFallback(priceFontColor, "#FFFFFF"));
                beltView.setPriceHintFontColor(ColorTools.parseColorOrFallback(priceHintFontColor, "#FFFFFF"));

                beltView.setCouponPriceDes(couponPriceDes);
                beltView.setPriceDesFontColor(ColorTools.parseColorOrFallback(priceDesFontColor, "#FFFFFF"));
                // The belt starts at full width and a fixed 27dp height; the posted Runnable may
                // change both once the real width is known.
                beltView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ZljUtils.dimens().dpToPx(27f)));
                beltContainer.addView(beltView);
                // Without a background entry the belt keeps its 27dp height and no image is
                // loaded.
                if (actParam.getBg_url() != null) {
                    final ProductItemBeltViewV1 finalBeltView = beltView;
                    // Resizes the belt to the background's proportion once its width is known.
                    beltView.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36005, new Class[0], Void.TYPE).isSupported) {
                                NBSRunnableInstrumentation.sufRunMethod(this);
                                return;
                            }
                            // getWidth is only meaningful after layout, which is why this runs in
                            // a posted Runnable rather than inline.
                            final int promotionViewWidth = finalBeltView.getWidth();
                            final float height = ZljUtils.dimens().dpToPx(27f);
                            // Example: width 300px with proportion "2.5" gives a height of 120px;
                            // if the width/27dp default is used instead, the division below gives
                            // back about 27dp, so the height is unchanged.
                            float proportion = ImageUtils.parseFloatOrDefault(actParam.getBg_url().getProportion(), promotionViewWidth / height);
                            ViewGroup.LayoutParams lp = finalBeltView.getLayoutParams();
                            if (lp != null) {
                                lp.width = promotionViewWidth;
                                // The int cast truncates, so a computed 120.8px becomes 120px.
                                lp.height = (int) (promotionViewWidth / proportion);
                                finalBeltView.setLayoutParams(lp);
                            }
                            // For showType "4" the background image is loaded after the resize,
                            // into the belt view itself.
                            ZljImageLoader.createImageFrom(getContext())
                                    .fromUrl(actParam.getBg_url().getBg_url())
                                    .into(finalBeltView)
                                    .start();
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    });
                }
            } else if (TextUtils.equals(actParam.getShowType(), "5")) {
                promotionLayout.setVisibility(GONE);
                // The second belt style reads only left content; the right content is not used for
                // showType "5".
                ProductItemBeltViewV2 beltView = new ProductItemBeltViewV2(getContext());
                String couponPrice = null, couponPriceHint = null, priceFontColor = null,
                        priceHintFontColor = null;
                if (actParam.getLeft_content() != null) {
                    ProductCardActParam.LeftContentBean leftContent = actParam.getLeft_content();
                    couponPrice = leftContent.getCouponPrice();
                    couponPriceHint = leftContent.getCouponPriceHint();
                    priceFontColor = leftContent.getPriceFontColor();
                    priceHintFontColor = leftContent.getPriceHintFontColor();
                }

                beltView.setCouponPrice(couponPrice);
                beltView.setCouponPriceHint(couponPriceHint);
                beltView.setPriceFontColor(ColorTools.parseColorOrFallback(priceFontColor, "#FFFFFF"));
                beltView.setPriceHintFontColor(ColorTools.parseColorOrFallback(priceHintFontColor, "#FFFFFF"));
                // Same scheme as showType "4" but with a 40dp starting height.
                beltView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ZljUtils.dimens().dpToPx(40f)));
                beltContainer.addView(beltView);
                if (actParam.getBg_url() != null) {
                    // Unlike showType "4", the image starts loading right away and the resize
                    // follows in the posted Runnable.
                    ZljImageLoader.createImageFrom(getContext())
                            .fromUrl(actParam.getBg_url().getBg_url())
                            .into(beltView)
                            .start();
                    final ProductItemBeltViewV2 finalBeltView2 = beltView;
                    beltView.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36006, new Class[0], Void.TYPE).isSupported) {
                                NBSRunnableInstrumentation.sufRunMethod(this);
                                return;
                            }
                            final int promotionViewWidth = finalBeltView2.getWidth();
                            final float height = ZljUtils.dimens().dpToPx(40f);
                            // Example: width 320px, proportion "4" gives 80px; with the default
                            // width/40dp the height stays at 40dp.
                            float proportion = ImageUtils.parseFloatOrDefault(actParam.getBg_url().getProportion(), promotionViewWidth / height);
                            ViewGroup.LayoutParams lp = finalBeltView2.getLayoutParams();
                            if (lp != null) {
                                lp.width = promotionViewWidth;
                                lp.height = (int) (promotionViewWidth / proportion);
                                finalBeltView2.setLayoutParams(lp);
                            }
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    });
                }
            } else {
                // Shown first; it may be hidden again just below when there is no background
                // entry.
                promotionLayout.setVisibility(VISIBLE);

                if (actParam.getBg_url() != null) {
                    // The height is written straight into the existing layout params without
                    // calling setLayoutParams, and is later rescaled only in the proportion case
                    // below.
                    promotionLayout.getLayoutParams().height = ZljUtils.dimens().dpToPx(40f);
                    ZljImageLoader.createImageFrom(getContext())
                            .fromUrl(actParam.getBg_url().getBg_url())
                            .into(promotionLayout)
                            .start();
                    if (!BeanUtils.isEmpty(actParam.getBg_url().getProportion())) {
                        // The proportion resize only happens when neither left nor right content
                        // is set, so a layout carrying text keeps the fixed 40dp height.
                        if (actParam.getLeft_content() == null && actParam.getRight_content() == null) {
                            promotionLayout.post(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;
                                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                @Override
                                public void run() {
                                    NBSRunnableInstrumentation.preRunMethod(this);
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36007, new Class[0], Void.TYPE).isSupported) {
                                        NBSRunnableInstrumentation.sufRunMethod(this);
                                        return;
                                    }
                                    final int promotionViewWidth = promotionLayout.getWidth();
                                    // The cast to float keeps this a float division; if the
                                    // default is used the height stays 40dp, as in the belt
                                    // branches.
                                    float proportion = ImageUtils.parseFloatOrDefault(actParam.getBg_url().getProportion(), promotionViewWidth / (float) ZljUtils.dimens().dpToPx(40f));
                                    ViewGroup.LayoutParams lp = promotionLayout.getLayoutParams();
                                    if (lp != null) {
                                        lp.width = promotionViewWidth;
                                        lp.height = (int) (promotionViewWidth / proportion);
                                        promotionLayout.setLayoutParams(lp);
                                    }
                                    NBSRunnableInstrumentation.sufRunMethod(this);
                                }
                            });
                        }
                    }
                } else {
                    // Hidden without a background, but the text views below are still filled, so
                    // they show again if a later bind makes the layout visible.
                    promotionLayout.setVisibility(View.GONE);
                }
                // Each of the three texts is shown only when its own string is non-empty, so each
                // can appear without the others.
                if (actParam.getRight_content() != null) {
                    ProductCardActParam.RightContentBean rightContent = actParam.getRight_content();
                    if (!TextUtils.isEmpty(rightContent.getTop())) {
                        promotionTip.setVisibility(View.VISIBLE);
                        promotionTip.setText(rightContent.getTop());
                    } else {
                        promotionTip.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(rightContent.getLeft())) {
                        moneyUnit.setVisibility(View.VISIBLE);
                        moneyUnit.setText(rightContent.getLeft());
                    } else {
                        moneyUnit.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(rightContent.getRight())) {
                        promotionMoney.setVisibility(View.VISIBLE);
                        promotionMoney.setText(rightContent.getRight());
                        // Only the amount text gets the bold asset font; the tip and unit keep the
                        // layout's font.
                        promotionMoney.setTypeface(getDinBold());
                    } else {
                        promotionMoney.setVisibility(View.GONE);
                    }
                } else {
                    moneyUnit.setVisibility(View.GONE);
                    promotionMoney.setVisibility(View.GONE);
                    promotionTip.setVisibility(View.GONE);
                }

                ProductCardActParam.LeftContentBean leftBean = actParam.getLeft_content();
                // The count row needs both a full price and a reduce price; if either is empty, or
                // left content is missing, the whole row is hidden.
                if (leftBean == null || TextUtils.isEmpty(leftBean.getFull_price()) || TextUtils.isEmpty(leftBean.getReduce_price())) {
                    countLayout.setVisibility(View.GONE);
                } else {
                    countLayout.setVisibility(View.VISIBLE);
                    totalMoney.setText(leftBean.getFull_price());
                    totalSpareMoney.setText(leftBean.getReduce_price());
                    totalMoney.setTypeface(getDinBold());
                    totalSpareMoney.setTypeface(getDinBold());
                }
            }
        }
    }

    @Override
    void onInflated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35997, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        productImage = findViewById(R.id.ivProduct);
        productName = findViewById(R.id.tvProductName);
        price = findViewById(R.id.tvPrice);
        labelLayout = findViewById(R.id.llLabel);
        offerPrice = findViewById(R.id.tvOfferPrice);
        dsPrice = findViewById(R.id.tv_ds_price);

        promotionLayout = findViewById(R.id.rl_promotion);
        promotionMoney = findViewById(R.id.tv_promotion_money);

        param = findViewById(R.id.tv_param);

        priceLabel = findViewById(R.id.tvPriceLabel);
        promotionTip = findViewById(R.id.tv_promotion_tip);
        moneyUnit = findViewById(R.id.tvMoneyUnit);
        countLayout = findViewById(R.id.llCountLayout);
        totalMoney = findViewById(R.id.tvTotalMoney);
        totalSpareMoney = findViewById(R.id.tvTotalSpareMoney);
        beltContainer = findViewById(R.id.fl_belt);
        priceLayout = findViewById(R.id.flPrice);
        lowestPrice = findViewById(R.id.tv_lowest_price);
    }

    @Override
    int getInflateView() {
        return R.layout.ui_zljui_layout_comment_product_item_card7;
    }


    /**
     * Typed binding entry; the generic setData override also ends up here.
     */
    public void setData(ProductCardPopParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 35998, new Class[]{ProductCardPopParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class binds first, then this class fills its own views.
        super.setData(params);
        // With null params only super.setData runs, so the views keep the previous bind's content.
        if (params != null) {
            ImageLoaderV4.getInstance().displayImage(getContext(), params.productImg, productImage);
            // dsPrice is shown only when BeanUtils.isEmpty reports it non-empty, and hidden
            // otherwise so a reused card does not show an old value.
            if (!BeanUtils.isEmpty(params.dsPrice)) {
                dsPrice.setVisibility(View.VISIBLE);
                dsPrice.setText(params.dsPrice);
            } else {
                dsPrice.setVisibility(View.GONE);
            }
            ProductCardDataHandleHelper.setTextWithIcons(productName, params.productDes, params.productNameTagIcons);
            price.setText(params.salePrice);
            // The sale price font is set on every bind, not once in onInflated.
            TextViewTools.setAkrobatExtraBoldFontFromApp(price);
            offerPrice.setText(params.getContent());
            setViewInvisible(offerPrice, TextUtils.isEmpty(params.getContent()));
            // Falls back to "#999999" when the color is missing or cannot be parsed.
            offerPrice.setTextColor(ColorTools.parseColorOrFallback(params.getColor(), "#999999"));
            // Strike-through is on only when line equals "1"; any other value, null included,
            // turns it off, which resets a reused card.
            offerPrice.getPaint().setStrikeThruText("1".equals(params.getLine()));
            CharSequence paramContent = params.param;
            param.setText(paramContent);
            setViewGone(param, TextUtils.isEmpty(paramContent));
            bindLabelsGone(labelLayout, params.getCardList(), ZljUtils.dimens().dpToPx(14f));
            // Belt and promotion binding run after the labels, with the same params object.
            setProductBeltInfo(params);
            setLowestPriceTextView(params.getLowestPrice());
        }
    }

    /**
     * Hides the view for null or empty text; otherwise shows it with the given text.
     */
    private void setLowestPriceTextView(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 36003, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            lowestPrice.setVisibility(View.GONE);
        } else {
            lowestPrice.setVisibility(View.VISIBLE);
            lowestPrice.setText(text);
        }
    }

    /**
     * Styles priceLabel from the first label bean only: red "#FF0000" fallbacks for text and
     * background, 2f passed as the corner value, one line at 10sp.
     */
    private void setPriceTag(List<ProductCardLabelBean> beanList) {
        if (PatchProxy.proxy(new Object[]{beanList}, this, changeQuickRedirect, false, 36002, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // When BeanUtils.isNEmpty(beanList) is true the label is hidden; otherwise only element 0
        // is read and any later beans are ignored.
        if (BeanUtils.isNEmpty(beanList)) {
            priceLabel.setVisibility(GONE);
        } else {
            final ProductCardLabelBean cardLabelBean = beanList.get(0);
            if (cardLabelBean != null) {
                priceLabel.setVisibility(VISIBLE);
                priceLabel.setTextColor(ColorTools.parseColorOrFallback(cardLabelBean.getFont_color(), "#FF0000"));
                GradientDrawable priceLabelBg = DrawableTools.createSolidCornerDrawable(
                        getContext(), ColorTools.parseColorOrFallback(cardLabelBean.getBorder_color(), "#FF0000"), 2f);
                priceLabel.setBackground(priceLabelBg);
                priceLabel.setLines(1);
                priceLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                priceLabel.setText(cardLabelBean.getContent());
            } else {
                priceLabel.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setData(BaseProductItemCard.BaseProductCardBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 36004, new Class[]{BaseProductItemCard.BaseProductCardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        setData((ProductCardPopParams) data);
    }

    @Override
    public void setChangeListener(IHolderChangeListener changeListener) {
        // Hands this card and the listener to HolderChangeBinder.bind; unlike the other methods,
        // there is no PatchProxy check before it.
        HolderChangeBinder.bind(this, changeListener);
    }
}
