/*
 * Binds a product bean to a waterfall product card. onInflated looks up the child views of the
 * layout named by getInflateView, and setData then fills in the image, title, prices, rank,
 * labels, price tag and a promotion belt. The belt depends on the act param's showType: "4" and
 * "5" build a new belt view inside beltContainer after extra children are removed, any other value
 * fills the static promotion layout, and a null act param hides that layout. Several steps post
 * Runnables so they can read widths that only exist after layout, and then move the spare price to
 * its own line or size a belt to its image proportion. setData uses the fields found in onInflated
 * without checking them for null, so inflation must come first.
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
import com.ralbenor.zljuicommentmodule.component.card.bean.params.WaterFallAccessoryV6Bean;
import com.ralbenor.zljuicommentmodule.component.card.helper.ProductCardDataHandleHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;

import java.util.List;

public class WaterfallProductItemCardViewV6Java extends BaseWaterfallProductItemCard {
    /**
     * Child view references, looked up once in onInflated and reused on every later bind.
     */
    private ImageView productImage;
    private TextView productNameText;
    private TextView priceText;
    private ViewGroup labelLayout;
    private TextView moneyText;
    private TextView dsPriceText;
    private View promotionLayout;
    private TextView promotionMoneyText;
    private TextView priceLabelText;
    private TextView promotionTipText;
    private TextView moneyUnitText;
    private View countLayout;
    private TextView totalMoneyText;
    private TextView totalSpareMoneyText;
    private TextView spareBottomText;

    /**
     * Host for belt views; before each belt bind its children after the first are removed, so that
     * only one newly built belt is added next to the first child.
     */
    private FrameLayout beltContainer;

    /**
     * Cached font from the app assets, shared by the promotion amount texts. If loading throws,
     * the field stays null and getDinBold tries again on its next call, and setTypeface(null)
     * falls back to the default typeface.
     */
    private Typeface dinBoldTypeface;
    private Typeface getDinBold() {
        try {
            if (dinBoldTypeface == null) {
                dinBoldTypeface = Typeface.createFromAsset(getContext().getAssets(), "Akrobat-ExtraBold.otf");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dinBoldTypeface;
    }

    public WaterfallProductItemCardViewV6Java(@NonNull Context context) {
        super(context);
    }

    public WaterfallProductItemCardViewV6Java(@NonNull Context context,
                                              @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WaterfallProductItemCardViewV6Java(@NonNull Context context,
                                              @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChangeListener(IHolderChangeListener listener) {
        // The binder gets this card view itself as the holder whose changes are reported to the
        // listener.
        HolderChangeBinder.bindChangeListener(this, listener);
    }

    /**
     * Must run before any setData call; every field set here is later dereferenced without a null
     * check.
     */
    @Override
    void onInflated() {
        productImage = findViewById(R.id.ivProduct);
        productNameText = findViewById(R.id.tvProductName);
        priceText = findViewById(R.id.tvPrice);
        labelLayout = findViewById(R.id.llLabel);
        moneyText = findViewById(R.id.tvMoney);
        dsPriceText = findViewById(R.id.tv_ds_price);
        promotionLayout = findViewById(R.id.rl_promotion);
        promotionMoneyText = findViewById(R.id.tv_promotion_money);
        priceLabelText = findViewById(R.id.tvPriceLabel);
        promotionTipText = findViewById(R.id.tv_promotion_tip);
        moneyUnitText = findViewById(R.id.tvMoneyUnit);
        countLayout = findViewById(R.id.llCountLayout);
        totalMoneyText = findViewById(R.id.tvTotalMoney);
        totalSpareMoneyText = findViewById(R.id.tvTotalSpareMoney);
        spareBottomText = findViewById(R.id.tvSpareBottom);
        beltContainer = findViewById(R.id.fl_belt);
    }

    @Override
    int getInflateView() {
        // This layout must contain every id looked up in onInflated, or findViewById returns null
        // and binding fails.
        return R.layout.ui_zljui_layout_comment_product_item_card6;
    }

    /**
     * Shows only the first label of the list as a small tag next to the price; a null or empty
     * list hides the tag.
     */
    private void setPriceTag(List<ProductCardLabelBean> datas) {
        if (BeanUtils.isNEmpty(datas)) {
            priceLabelText.setVisibility(GONE);
        } else {
            ProductCardLabelBean labelBean = datas.get(0);
            // A null first element changes nothing, so the tag keeps whatever visibility and text
            // an earlier bind gave it.
            if (null != labelBean) {
                priceLabelText.setVisibility(VISIBLE);
                // Missing or unparsable colours fall back to red for both the text and the solid
                // background.
                priceLabelText.setTextColor(ColorTools.parseColorOrFallback(labelBean.getFont_color(), "#FF0000"));
                final GradientDrawable bg = DrawableTools.createSolidCornerDrawable(getContext(),
                        ColorTools.parseColorOrFallback(labelBean.getBorder_color(), "#FF0000"), 2f);
                priceLabelText.setBackground(bg);
                // One line at 10sp keeps the tag the same height however long the server text is.
                priceLabelText.setLines(1);
                priceLabelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                priceLabelText.setText(labelBean.getContent());
            }
        }
    }

    @Override
    public void setData(BaseProductItemCard.BaseProductCardBean data) {
        // The cast means a bean that is not a WaterFallAccessoryV6Bean throws ClassCastException
        // here rather than binding partly.
        setData((WaterFallAccessoryV6Bean) data);
    }

    public void setData(WaterFallAccessoryV6Bean data) {
        // The superclass bind runs first, even for null data; everything below is skipped when
        // data is null, so those views keep their previous content.
        super.setData(data);
        if (null != data) {
            ImageLoaderV4.getInstance().displayImage(getContext(), data.productImg, productImage);
            // The distributor price line takes up no space unless the bean has a non-empty value.
            if (!BeanUtils.isEmpty(data.dsPrice)) {
                dsPriceText.setVisibility(VISIBLE);
                dsPriceText.setText(data.dsPrice);
            } else {
                dsPriceText.setVisibility(GONE);
            }
            ProductCardDataHandleHelper.setTextWithIcons(productNameText, data.productDes, data.productNameTagIcons);// 标题
            priceText.setText(data.salePrice);
            // The sale price gets the same extra-bold font that getDinBold loads locally, through
            // a shared helper that keeps its own copy.
            TextViewTools.setAkrobatExtraBoldFontFromApp(priceText);
            moneyText.setText(data.sparePriceStr);
            // The spare price is hidden whenever its string is empty, so the measuring step below
            // only runs for real text.
            setViewInvisible(moneyText, TextUtils.isEmpty(data.sparePriceStr));
            moneyText.setTextColor(ColorTools.parseColorOrFallback(data.sparePriceColorStr, "#999999"));
            // Strike-through is on only for the exact string "1"; any other value, including null,
            // turns it off, which clears it after an earlier bind.
            moneyText.getPaint().setStrikeThruText("1".equals(data.sparePriceLineStr));

            // Reset before the check so the bottom line from an earlier bind does not stay visible
            // when the new price fits inline.
            spareBottomText.setVisibility(GONE);
            if (moneyText.getVisibility() == VISIBLE && !TextUtils.isEmpty(data.sparePriceStr)) {
                // Move the spare price to the bottom line when it does not fit
                moneyText.post(new Runnable() {
                    @Override
                    public void run() {
                        // Compares the full text width with the width the view received in layout;
                        // for example 180px of text in a 150px view hides the inline text and
                        // shows the same string on the bottom line, while 120px leaves it inline.
                        float textWidth = moneyText.getPaint().measureText(data.sparePriceStr);
                        Logger2.debug("WaterfallProductItemCardViewV6Java", "textWidth "+textWidth);
                        int measuredWidth = moneyText.getMeasuredWidth();
                        Logger2.debug("WaterfallProductItemCardViewV6Java", "measuredWidth=> "+measuredWidth);
                        if (textWidth > measuredWidth) {
                            moneyText.setVisibility(GONE);
                            spareBottomText.setVisibility(VISIBLE);
                            spareBottomText.setText(data.sparePriceStr);
                        }
                    }
                });
            }

            // Rank, simple labels, price tag and belt are set after the prices; each one reads its
            // own field of the bean and none depends on the others.
            setRank(data.rank);
            bindSimpleLabels(labelLayout, data.mCardList);
            setPriceTag(data.mTagList);
            setProductBeltInfo(data);
        }
    }

    /**
     * Picks one of three belt styles from showType and fills it from the left and right content
     * beans; a null act param only hides the static promotion layout.
     */
    private void setProductBeltInfo(@NonNull WaterFallAccessoryV6Bean data) {
        // Runs before any branch, so extra belts from an earlier bind are removed even when this
        // bean has no act param or uses the static layout.
        removeExtraBeltViews();
        ProductCardActParam productCardActParam = data.productCardActParam;
        if (null != productCardActParam) {
            Logger2.debug("WaterfallProductItemCardViewV6Java", "belt count:" + beltContainer.getChildCount() + " showType:" + productCardActParam.getShowType());
            // Style "4": a 27dp belt with coupon price and hint on the left and a description on
            // the right; the static promotion layout is hidden so only the new belt shows.
            if (TextUtils.equals(productCardActParam.getShowType(), "4")) {
                promotionLayout.setVisibility(GONE);
                final ProductItemBeltViewV1 productItemBeltViewV1 = new ProductItemBeltViewV1(getContext());
                // Values left null because a content bean is missing still reach the setters; the
                // colours then fall back to white.
                String couponPrice = null, couponPriceHint = null, priceFontColor = null,
                        priceHintFontColor = null, couponPriceDes = null, descFontColor = null;
                if (productCardActParam.getLeft_content() != null){
                    ProductCardActParam.LeftContentBean contentBean = productCardActParam.getLeft_content();
                    couponPrice = contentBean.getCouponPrice();
                    couponPriceHint = contentBean.getCouponPriceHint();
                    priceFontColor = contentBean.getPriceFontColor();
                    priceHintFontColor = contentBean.getPriceHintFontColor();
                }
                if (productCardActParam.getRight_content() != null) {
                    ProductCardActParam.RightContentBean contentBean = productCardActParam.getRight_content();
                    couponPriceDes = contentBean.getCouponPriceDes();
                    descFontColor = contentBean.getFontColor();
                }
                productItemBeltViewV1.setCouponPrice(couponPrice);
                productItemBeltViewV1.setCouponPriceHint(couponPriceHint);
                productItemBeltViewV1.setPriceFontColor(ColorTools.parseColorOrFallback(priceFontColor, "#FFFFFF"));
                // The price tag takes the same colour as the price text; there is no separate
                // colour field for it.
                productItemBeltViewV1.setPriceTagColor(ColorTools.parseColorOrFallback(priceFontColor, "#FFFFFF"));
                productItemBeltViewV1.setPriceHintFontColor(ColorTools.parseColorOrFallback(priceHintFontColor, "#FFFFFF"));
                productItemBeltViewV1.setCouponPriceDes(couponPriceDes);
                productItemBeltViewV1.setPriceDesFontColor(ColorTools.parseColorOrFallback(descFontColor, "#FFFFFF"));
                // Starts full width at 27dp high; the posted step below may resize it once a
                // background image is configured.
                productItemBeltViewV1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ZljUtils.getDimensionUtils().dpToPx(27.0F)));
                beltContainer.addView(productItemBeltViewV1);
                if (productCardActParam.getBg_url() != null) {
                    productItemBeltViewV1.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs after layout so getWidth is real. When the proportion is
                            // missing or unparsable, the fallback of width over 27dp keeps the
                            // height unchanged: at density 3, 540 / 81 ≈ 6.67 gives 540 / 6.67 ≈
                            // 81px. A proportion of "4" gives 135px.
                            int parentWidth = productItemBeltViewV1.getWidth();
                            float originHeight = ZljUtils.getDimensionUtils().dpToPx(27.0F);
                            float proportion = ImageUtils.parseFloatOrDefault(
                                    productCardActParam.getBg_url().getProportion(), parentWidth / originHeight);
                            ViewGroup.LayoutParams layoutParams = productItemBeltViewV1.getLayoutParams();
                            if (layoutParams != null) {
                                layoutParams.width = parentWidth;
                                layoutParams.height = (int) (parentWidth / proportion);
                                productItemBeltViewV1.setLayoutParams(layoutParams);
                            }
                            // In style "4" the background loads only after resizing, inside the
                            // posted step; style "5" starts the load first and resizes afterwards.
                            ZljImageLoader.createImageFrom(getContext())
                                    .fromUrl(productCardActParam.getBg_url().getBg_url())
                                    .into(productItemBeltViewV1).start();
                        }
                    });
                }
            } else if (TextUtils.equals(productCardActParam.getShowType(), "5")) {
                // Style "5": a 40dp belt with only the left content (coupon price and hint); any
                // right content is ignored.
                promotionLayout.setVisibility(GONE);
                ProductItemBeltViewV2 productItemBeltViewV2 = new ProductItemBeltViewV2(getContext());
                String couponPrice = null, couponPriceHint = null, priceFontColor = null,
                        priceHintFontColor = null;
                if (productCardActParam.getLeft_content() != null){
                    ProductCardActParam.LeftContentBean contentBean = productCardActParam.getLeft_content();
                    couponPrice = contentBean.getCouponPrice();
                    couponPriceHint = contentBean.getCouponPriceHint();
                    priceFontColor = contentBean.getPriceFontColor();
                    priceHintFontColor = contentBean.getPriceHintFontColor();
                }
                productItemBeltViewV2.setCouponPrice(couponPrice);
                productItemBeltViewV2.setCouponPriceHint(couponPriceHint);
                productItemBeltViewV2.setPriceFontColor(ColorTools.parseColorOrFallback(priceFontColor, "#FFFFFF"));
                productItemBeltViewV2.setPriceHintFontColor(ColorTools.parseColorOrFallback(priceHintFontColor, "#FFFFFF"));
                productItemBeltViewV2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ZljUtils.getDimensionUtils().dpToPx(40.0F)));
                beltContainer.addView(productItemBeltViewV2);
                if (productCardActParam.getBg_url() != null) {
                    ZljImageLoader.createImageFrom(getContext())
                            .fromUrl(productCardActParam.getBg_url().getBg_url())
                            .into(productItemBeltViewV2).start();
                    // Same resizing rule as style "4", but the fallback height is 40dp, so a
                    // missing proportion leaves the belt 40dp high.
                    productItemBeltViewV2.post(new Runnable() {
                        @Override
                        public void run() {
                            int parentWidth = productItemBeltViewV2.getWidth();
                            float originHeight = ZljUtils.getDimensionUtils().dpToPx(40.0F);
                            float proportion = ImageUtils.parseFloatOrDefault(
                                    productCardActParam.getBg_url().getProportion(), parentWidth / originHeight);
                            ViewGroup.LayoutParams layoutParams = productItemBeltViewV2.getLayoutParams();
                            if (layoutParams != null) {
                                layoutParams.width = parentWidth;
                                layoutParams.height = (int) (parentWidth / proportion);
                                productItemBeltViewV2.setLayoutParams(layoutParams);
                            }
                        }
                    });
                }
            } else {
                // Any other showType, including null, uses the static promotion layout that is
                // part of the inflated layout instead of building a belt view.
                promotionLayout.setVisibility(VISIBLE);
                if (productCardActParam.getBg_url() != null) {
                    // The height is forced to 40dp before the image loads; only an image-only
                    // promotion, with a proportion and no text, is resized after layout.
                    promotionLayout.getLayoutParams().height = ZljUtils.getDimensionUtils().dpToPx(40.0F);
                    ZljImageLoader.createImageFrom(getContext())
                            .fromUrl(productCardActParam.getBg_url().getBg_url())
                            .into(promotionLayout).start();
                    // When left or right text is present the layout keeps the fixed 40dp height,
                    // so the text positions do not depend on the image ratio.
                    if (!BeanUtils.isEmpty(productCardActParam.getBg_url().getProportion())
                            && productCardActParam.getLeft_content() == null && productCardActParam.getRight_content() == null) {
                        promotionLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                int parentWidth = promotionLayout.getWidth();
                                // An unparsable proportion falls back to width over 40dp, which
                                // keeps the height at 40dp, as in the belt styles.
                                float proportion = ImageUtils.parseFloatOrDefault(productCardActParam.getBg_url().getProportion(), parentWidth / (float) ZljUtils.getDimensionUtils().dpToPx(40.0F));
                                ViewGroup.LayoutParams layoutParams = promotionLayout.getLayoutParams();
                                if (layoutParams != null) {
                                    layoutParams.width = parentWidth;
                                    layoutParams.height = (int) (parentWidth / proportion);
                                    promotionLayout.setLayoutParams(layoutParams);
                                }
                            }
                        });
                    }
                } else {
                    // Without a background URL the layout is hidden, but the text views below are
                    // still filled, so they are ready if a later bind shows it again.
                    promotionLayout.setVisibility(GONE);
                }

                //右侧
                ProductCardActParam.RightContentBean right_content = productCardActParam.getRight_content();
                // Each of the three right-hand texts is shown only when it is non-empty, so a
                // partial bean shows just the parts it has.
                if (right_content != null) {
                    if (!TextUtils.isEmpty(right_content.getTop())) {
                        promotionTipText.setVisibility(VISIBLE);
                        promotionTipText.setText(right_content.getTop());
                    } else {
                        promotionTipText.setVisibility(GONE);
                    }
                    if (!TextUtils.isEmpty(right_content.getLeft())) {
                        moneyUnitText.setVisibility(VISIBLE);
                        moneyUnitText.setText(right_content.getLeft());
                    } else {
                        moneyUnitText.setVisibility(GONE);
                    }
                    if (!TextUtils.isEmpty(right_content.getRight())) {
                        promotionMoneyText.setVisibility(VISIBLE);
                        promotionMoneyText.setText(right_content.getRight());
                        // Only the amount text uses the extra-bold face; the tip and unit keep the
                        // layout's font.
                        promotionMoneyText.setTypeface(getDinBold());
                    } else {
                        promotionMoneyText.setVisibility(GONE);
                    }
                } else {
                    // With no right content all three right-hand texts are hidden, so nothing from
                    // an earlier bind remains.
                    moneyUnitText.setVisibility(GONE);
                    promotionMoneyText.setVisibility(GONE);
                    promotionTipText.setVisibility(GONE);
                }
                //左侧
                ProductCardActParam.LeftContentBean left_content = productCardActParam.getLeft_content();
                // The total row needs both the full price and the reduced price; if either is
                // empty the whole row is hidden rather than half shown.
                if (left_content != null && !TextUtils.isEmpty(left_content.getFull_price()) && !TextUtils.isEmpty(left_content.getReduce_price())) {
                    countLayout.setVisibility(VISIBLE);
                    totalMoneyText.setText(left_content.getFull_price());
                    totalSpareMoneyText.setText(left_content.getReduce_price());
                    totalMoneyText.setTypeface(getDinBold());
                    totalSpareMoneyText.setTypeface(getDinBold());
                } else {
                    countLayout.setVisibility(GONE);
                }
            }
        } else {
            // With no act param only the static layout is hidden; beltContainer keeps its first
            // child.
            promotionLayout.setVisibility(GONE);
        }
    }

    // Keeps the first child of the belt container and removes the belts added after it
    private void removeExtraBeltViews() {
        // Does nothing while the container holds zero or one child; the first child is never
        // removed.
        if (beltContainer.getChildCount() >= 2) {
            for (int i = 1; i < beltContainer.getChildCount(); i++) {
                beltContainer.removeViewAt(i);
            }
        }
    }
}
