/*
 * Binds a waterfall product card bean to one inflated card layout, showing image, live badge,
 * name, prices, labels, a promotion area and a lowest-price line. onInflated caches the child
 * views first, then setData(WaterFallFiveBean) fills them in a fixed order, ending with the
 * promotion belt and the lowest price. The belt path chooses by the activity parameter's showType
 * between two belt views, which are added to beltContainer, and the in-layout promotionLayout.
 * Several steps post a Runnable so they can read real view widths after layout, then resize a view
 * or move the struck price. Each non-constructor method except setChangeListener begins with a
 * PatchProxy guard, and returns at once when that call reports isSupported.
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

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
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
import com.ralbenor.zljuicommentmodule.component.card.bean.params.WaterFallFiveBean;
import com.ralbenor.zljuicommentmodule.component.card.helper.ProductCardDataHandleHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * The card is built for reuse: each bind resets visibility it may have changed on a previous bind,
 * and recycling stops the looping live animation.
 */
public class WaterfallProductItemCardViewV5Java extends BaseWaterfallProductItemCard {
    /**
     * Passed to every PatchProxy.proxy guard in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView videoCover;
    private FrameLayout beltContainer;
    private ImageView productImage;
    private LottieAnimationView liveAnimation;
    private TextView productName;
    private TextView price;
    private ViewGroup labelContainer;
    private TextView sparePrice;
    private TextView dsPrice;
    private TextView paramText;
    private View promotionLayout;
    private TextView promotionTip;
    private TextView promotionMoney;
    private TextView priceTag;
    private TextView moneyUnit;
    private TextView spareBottomPrice;
    private View countLayout;
    private TextView totalMoney;
    private TextView totalSpareMoney;
    private TextView lowestPrice;
    /**
     * Lazily filled cache for the bold typeface, shared by the promotion and total-money text
     * views.
     */
    private Typeface dinBoldTypeface;
    private final String logTag = getClass().getSimpleName();

    public WaterfallProductItemCardViewV5Java(@NonNull Context context) {
        super(context);
    }

    /**
     * Loads the font asset once and reuses it afterwards; if loading throws, the trace is printed,
     * null is returned and the field stays null, so the next call tries again.
     */
    private Typeface getDinBold() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35961, new Class[0], Typeface.class);
        if (result.isSupported) {
            return (Typeface) result.result;
        }

        try {
            if (dinBoldTypeface == null) {
                dinBoldTypeface = Typeface.createFromAsset(getContext().getAssets(), "Akrobat-ExtraBold.otf");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dinBoldTypeface;
    }

    /**
     * Null or empty text hides the lowest-price view with GONE; otherwise it is shown with that
     * text.
     */
    private void setLowestPriceTextView(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 35963, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            lowestPrice.setVisibility(GONE);
        } else {
            lowestPrice.setVisibility(VISIBLE);
            lowestPrice.setText(text);
        }
    }

    /**
     * 设置商品标签
     *
     * @param tagBeans 标签
     */
    private void setPriceTag(List<ProductCardLabelBean> tagBeans) {
        if (PatchProxy.proxy(new Object[]{tagBeans}, this, changeQuickRedirect, false, 35962, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the first label of the list is ever drawn; an empty list hides the tag.
        if (BeanUtils.isNEmpty(tagBeans)) {
            priceTag.setVisibility(GONE);
        } else {
            ProductCardLabelBean firstBean = tagBeans.get(0);
            // A null first entry leaves priceTag with whatever visibility and text it had before.
            if (firstBean != null) {
                priceTag.setVisibility(VISIBLE);
                // Unparsable or missing colors fall back to red for both text and the rounded
                // background.
                priceTag.setTextColor(ColorTools.parseColorOrFallback(firstBean.getFont_color(), "#FF0000"));
                GradientDrawable dr = DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColorOrFallback(firstBean.getBorder_color(), "#FF0000"), 2f);
                priceTag.setBackground(dr);
                priceTag.setLines(1);
                priceTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                priceTag.setText(firstBean.getContent());
            }
        }

    }

    /**
     * Rebuilds the promotion area for one bind: removes older belt views, then takes one of three
     * paths by showType. "4" adds a 27dp ProductItemBeltViewV1, "5" adds a 40dp
     * ProductItemBeltViewV2, and any other value, null included, uses promotionLayout and its text
     * views.
     */
    private void setProductBeltInfo(@NonNull WaterFallFiveBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35960, new Class[]{WaterFallFiveBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Must run before any addView below, so belts from earlier binds of this recycled card do
        // not pile up in the container.
        trimBeltViews();
        ProductCardActParam cardActParam = data.productCardActParam;
        // With no activity parameters, the promotion layout is hidden and nothing further changes.
        if (cardActParam == null) {
            promotionLayout.setVisibility(View.GONE);
            return;
        }
        Logger2.log(logTag, "belt count:" + beltContainer.getChildCount() + " showType:" + cardActParam.getShowType());
        if (TextUtils.equals(cardActParam.getShowType(), "4")) {
            promotionLayout.setVisibility(View.GONE);
            // Every field starts null so that a missing left or right content passes null text and
            // the white fallback colors to the belt.
            String price = null;
            String priceTag = null;
            String priceTagColor = null;
            String priceFontColor = null;
            String priceDes = null;
            String priceDesColor = null;
            if (cardActParam.getLeft_content() != null) {
                ProductCardActParam.LeftContentBean left_content = cardActParam.getLeft_content();
                price = left_content.getCouponPrice();
                priceTag = left_content.getCouponPriceHint();
                priceTagColor = left_content.getPriceFontColor();
                priceFontColor = left_content.getPriceHintFontColor();
            }

            if (cardActParam.getRight_content() != null) {
                ProductCardActParam.RightContentBean right_content = cardActParam.getRight_content();
                priceDes = right_content.getCouponPriceDes();
                priceDesColor = right_content.getFontColor();

            }


            ProductItemBeltViewV1 productItemBeltViewV1 = new ProductItemBeltViewV1(getContext());

            productItemBeltViewV1.setCouponPrice(price);
            productItemBeltViewV1.setCouponPriceHint(priceTag);
            // The same priceTagColor value feeds both setPriceFontColor and setPriceTagColor,
            // while priceFontColor feeds the hint color.
            productItemBeltViewV1.setPriceFontColor(ColorTools.parseColorOrFallback(priceTagColor, "#FFFFFF"));
            productItemBeltViewV1.setPriceTagColor(ColorTools.parseColorOrFallback(priceTagColor, "#FFFFFF"));
            productItemBeltViewV1.setPriceHintFontColor(ColorTools.parseColorOrFallback(priceFontColor, "#FFFFFF"));
            productItemBeltViewV1.setCouponPriceDes(priceDes);
            productItemBeltViewV1.setPriceDesFontColor(ColorTools.parseColorOrFallback(priceDesColor, "#FFFFFF"));

            // The 27dp height is only the starting size; the posted Runnable can replace it once
            // the width is known.
            productItemBeltViewV1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ZljUtils.dimens().dpToPx(27)));
            beltContainer.addView(productItemBeltViewV1);
            if (cardActParam.getBg_url() != null) {
                // Posted because getWidth is zero until the belt has been laid out.
                productItemBeltViewV1.post(new Runnable() {
                    @Override
                    public void run() {
                        int width = productItemBeltViewV1.getWidth();
                        int loss = ZljUtils.dimens().dpToPx(27);
                        // Height is width divided by the parsed proportion. Example: width 300 and
                        // proportion "10" give 30. When the proportion can't be parsed, the
                        // default width/loss makes the height come out at about loss, the 27dp
                        // pixel size.
                        int height = (int) (width / ImageUtils.parseFloatOrDefault(cardActParam.getBg_url().getProportion(), 1f * width / loss));
                        Logger2.log(logTag, "belt width:" + width + " height:" + height);
                        ViewGroup.LayoutParams layoutParams = productItemBeltViewV1.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.width = width;
                            layoutParams.height = height;
                            productItemBeltViewV1.setLayoutParams(layoutParams);
                        }
                        // In this path the background image loads only after the resize, inside
                        // the Runnable.
                        ZljImageLoader.createImageFrom(getContext()).fromUrl(cardActParam.getBg_url().getBg_url()).into(productItemBeltViewV1).start();
                    }
                });

            }
        } else if (TextUtils.equals(cardActParam.getShowType(), "5")) {
            promotionLayout.setVisibility(View.GONE);
            String price = null;
            String priceTag = null;
            String priceFontColor = null;
            String priceTagColor = null;
            // Unlike showType "4", right content is ignored here and no description text is set.
            if (cardActParam.getLeft_content() != null) {
                ProductCardActParam.LeftContentBean left_content = cardActParam.getLeft_content();
                price = left_content.getCouponPrice();
                priceTag = left_content.getCouponPriceHint();
                priceFontColor = left_content.getPriceFontColor();
                priceTagColor = left_content.getPriceHintFontColor();
            }

            ProductItemBeltViewV2 productItemBeltViewV2 = new ProductItemBeltViewV2(getContext());

            productItemBeltViewV2.setCouponPrice(price);
            productItemBeltViewV2.setCouponPriceHint(priceTag);
            productItemBeltViewV2.setPriceFontColor(ColorTools.parseColorOrFallback(priceFontColor, "#FFFFFF"));
            productItemBeltViewV2.setPriceHintFontColor(ColorTools.parseColorOrFallback(priceTagColor, "#FFFFFF"));
            productItemBeltViewV2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ZljUtils.dimens().dpToPx(40)));
            beltContainer.addView(productItemBeltViewV2);
            if (cardActParam.getBg_url() != null) {
                // Here the image load starts at once, before the posted resize runs.
                ZljImageLoader.createImageFrom(getContext()).fromUrl(cardActParam.getBg_url().getBg_url()).into(productItemBeltViewV2).start();

                productItemBeltViewV2.post(new Runnable() {
                    @Override
                    public void run() {
                        int width = productItemBeltViewV2.getWidth();
                        ViewGroup.LayoutParams layoutParams = productItemBeltViewV2.getLayoutParams();
                        int loss = ZljUtils.dimens().dpToPx(40);
                        float proportion = ImageUtils.parseFloatOrDefault(cardActParam.getBg_url().getProportion(), 1f * width / loss);
                        if (layoutParams != null) {
                            layoutParams.width = width;
                            // Example: width 300 with proportion "7.5" gives a height of 40.
                            layoutParams.height = (int) (1f * width / proportion);
                            productItemBeltViewV2.setLayoutParams(layoutParams);
                        }
                    }
                });
            }
        } else {

            // Made visible first, then hidden again below when there is no background image; the
            // text views are still filled either way.
            promotionLayout.setVisibility(View.VISIBLE);

            if (cardActParam.getBg_url() != null) {
                ViewGroup.LayoutParams layoutParams = promotionLayout.getLayoutParams();
                // This height change is applied in place without setLayoutParams, so it takes
                // effect on the next layout pass.
                layoutParams.height = ZljUtils.dimens().dpToPx(40);
                ZljImageLoader.createImageFrom(getContext()).fromUrl(cardActParam.getBg_url().getBg_url()).into(promotionLayout).start();
                // The ratio resize runs only when a proportion string is present and there is
                // neither left nor right content, so a text-bearing promotion keeps its fixed 40dp
                // height.
                if (!BeanUtils.isEmpty(cardActParam.getBg_url().getProportion()) && cardActParam.getLeft_content() == null && cardActParam.getRight_content() == null) {
                    promotionLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            int width = promotionLayout.getWidth();
                            int loss = ZljUtils.dimens().dpToPx(40);
                            float proportion = ImageUtils.parseFloatOrDefault(cardActParam.getBg_url().getProportion(), 1f * width / loss);
                            ViewGroup.LayoutParams layoutParams = promotionLayout.getLayoutParams();
                            if (layoutParams != null) {
                                layoutParams.width = width;
                                layoutParams.height = (int) (1f * width / proportion);
                                promotionLayout.setLayoutParams(layoutParams);
                            }
                        }
                    });
                }
            } else {
                promotionLayout.setVisibility(View.GONE);
            }

            ProductCardActParam.RightContentBean rightContent = cardActParam.getRight_content();
            // Each of top, left and right text is shown only when non-empty; a missing right
            // content hides all three.
            if (rightContent != null) {
                if (!TextUtils.isEmpty(rightContent.getTop())) {
                    promotionTip.setVisibility(VISIBLE);
                    promotionTip.setText(rightContent.getTop());
                } else {
                    promotionTip.setVisibility(GONE);
                }

                if (!TextUtils.isEmpty(rightContent.getLeft())) {
                    moneyUnit.setVisibility(VISIBLE);
                    moneyUnit.setText(rightContent.getLeft());
                } else {
                    moneyUnit.setVisibility(GONE);
                }

                if (!TextUtils.isEmpty(rightContent.getRight())) {
                    promotionMoney.setVisibility(VISIBLE);
                    promotionMoney.setText(rightContent.getRight());
                    promotionMoney.setTypeface(getDinBold());

                } else {
                    promotionMoney.setVisibility(GONE);
                }
            } else {
                moneyUnit.setVisibility(GONE);
                promotionMoney.setVisibility(GONE);
                promotionTip.setVisibility(View.GONE);
            }


            ProductCardActParam.LeftContentBean leftContent = cardActParam.getLeft_content();
            // The full and reduced totals appear only as a pair: if either string is empty, or
            // left content is null, the whole count layout is hidden.
            if (leftContent != null && !TextUtils.isEmpty(leftContent.getFull_price()) && !TextUtils.isEmpty(leftContent.getReduce_price())) {
                countLayout.setVisibility(VISIBLE);
                totalMoney.setText(leftContent.getFull_price());
                totalSpareMoney.setText(leftContent.getReduce_price());
                totalMoney.setTypeface(getDinBold());
                totalSpareMoney.setTypeface(getDinBold());
            } else {
                countLayout.setVisibility(GONE);
            }

        }
    }
    
    /**
     * 保留beltContainer的第一个子View，移除之前添加的belt视图
     */
    private void trimBeltViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 35959, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (beltContainer.getChildCount() >= 2) {
            // The loop starts at index 1 so child 0 is never removed; the guard above makes the
            // method do nothing when there are fewer than two children.
            for (int i = 1; i < beltContainer.getChildCount(); i++) {
                beltContainer.removeViewAt(i);
            }
        }
    }
    /**
     * Caches every child view by id; until this runs the fields are null, so setData and the belt
     * methods depend on it having run first.
     */
    @Override
    void onInflated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35956, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        productImage = findViewById(R.id.ivProduct);
        liveAnimation = findViewById(R.id.ivLive);
        productName = findViewById(R.id.tvProductName);
        price = findViewById(R.id.tvPrice);
        labelContainer = findViewById(R.id.llLabel);
        sparePrice = findViewById(R.id.tvMoney);
        dsPrice = findViewById(R.id.tv_ds_price);
        paramText = findViewById(R.id.tv_param);
        promotionLayout = findViewById(R.id.rl_promotion);
        promotionMoney = findViewById(R.id.tv_promotion_money);
        priceTag = findViewById(R.id.tvPriceLabel);
        promotionTip = findViewById(R.id.tv_promotion_tip);
        moneyUnit = findViewById(R.id.tvMoneyUnit);
        spareBottomPrice = findViewById(R.id.tvSpareBottom);
        countLayout = findViewById(R.id.llCountLayout);
        totalMoney = findViewById(R.id.tvTotalMoney);
        totalSpareMoney = findViewById(R.id.tvTotalSpareMoney);
        videoCover = findViewById(R.id.iv_video);
        beltContainer = findViewById(R.id.fl_belt);
        lowestPrice = findViewById(R.id.tv_lowest_price);
    }

    @Override
    int getInflateView() {
        // Layout resource whose ids must match every findViewById in onInflated.
        return R.layout.ui_zljui_layout_comment_product_item_card5;
    }

    @Override
    public void onViewRecycled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35957, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base class cleanup runs first, then the looping live animation is cancelled so an
        // off-screen card stops playing it.
        super.onViewRecycled();
        if (liveAnimation != null) {
            liveAnimation.cancelAnimation();
        }
    }

    @Override
    public void setData(BaseProductItemCard.BaseProductCardBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35964, new Class[]{BaseProductItemCard.BaseProductCardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast throws ClassCastException for any other bean subtype; null passes through and
        // then reaches only super.setData.
        setData((WaterFallFiveBean) data);
    }


    public void setData(WaterFallFiveBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35958, new Class[]{WaterFallFiveBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class receives the bean even when it is null; all view updates below are
        // skipped for null.
        super.setData(data);
        if (data != null) {
            //显示视觉图
            videoCover.setVisibility(GONE);
            if (data.rightTopCover != null && !TextUtils.isEmpty(data.rightTopCover.url)) {
                videoCover.setVisibility(VISIBLE);
                ZljImageLoader.createImageFrom(getContext()).fromUrl(data.rightTopCover.url).into(videoCover).start();
            }

            ImageLoaderV4.getInstance().displayImage(getContext(), data.productImg, productImage);
            if (TextUtils.isEmpty(data.mLiveLogo)) {
                liveAnimation.setVisibility(View.GONE);
                // Pausing only when animating avoids touching an idle animation when the logo is
                // absent.
                if (liveAnimation.isAnimating()) {
                    liveAnimation.pauseAnimation();
                }
            } else {
                liveAnimation.setVisibility(View.VISIBLE);
                liveAnimation.setAnimationFromUrl(data.mLiveLogo);
                // The animation loops without end.
                liveAnimation.setRepeatCount(LottieDrawable.INFINITE);
                liveAnimation.playAnimation();
            }
            if (!BeanUtils.isEmpty(data.dsPrice)) {
                dsPrice.setVisibility(View.VISIBLE);
                dsPrice.setText(data.dsPrice);
            } else {
                dsPrice.setVisibility(View.GONE);
            }

            ProductCardDataHandleHelper.setTextWithIcons(productName, data.productDes, data.productNameTagIcons);
            price.setText(data.salePrice);
            // Reapplied on each bind to the sale price view.
            TextViewTools.setAkrobatExtraBoldFontFromApp(price);

            sparePrice.setText(data.sparePriceStr);
            // Passes whether the spare price string is empty.
            setViewInvisible(sparePrice, TextUtils.isEmpty(data.sparePriceStr));
            sparePrice.setTextColor(ColorTools.parseColorOrFallback(data.sparePriceColorStr, "#999999"));
            // Strike-through is on only when sparePriceLineStr is exactly "1"; any other value,
            // null included, turns it off.
            sparePrice.getPaint().setStrikeThruText("1".equals(data.sparePriceLineStr));

            // Reset on each bind because the posted check below may have shown this view for a
            // previous bean.
            spareBottomPrice.setVisibility(GONE);

            if (sparePrice.getVisibility() == VISIBLE && !TextUtils.isEmpty(data.sparePriceStr)) {
                //竖排划线价...

                sparePrice.post(new Runnable() {
                    @Override
                    public void run() {
                        float textWidth = sparePrice.getPaint().measureText(data.sparePriceStr);
                        Logger2.log(logTag, "textWidth " + textWidth);
                        int measuredWidth = sparePrice.getMeasuredWidth();
                        Logger2.log(logTag, "measuredWidth=> " + measuredWidth);
                        if (textWidth > measuredWidth) {
                            sparePrice.setVisibility(GONE);
                            spareBottomPrice.setVisibility(VISIBLE);
                            spareBottomPrice.setText(data.sparePriceStr);
                            spareBottomPrice.setTextColor(ColorTools.parseColorOrFallback(data.sparePriceColorStr, "#999999"));
                            spareBottomPrice.getPaint().setStrikeThruText("1".equals(data.sparePriceLineStr));
                        }
                    }
                });
            }

            paramText.setText(data.param);
            setViewInvisible(paramText, TextUtils.isEmpty(data.param));

            // The remaining steps each handle their own empty input: setRank gets the rank, labels
            // go to labelContainer, only the first tag is used, and the lowest price hides when
            // empty.
            setRank(data.rank);

            bindSimpleLabelsGone(labelContainer, data.mCardList);

            setPriceTag(data.mTagList);

            // Runs after the price views are set, and clears and rebuilds the belt area for this
            // bean.
            setProductBeltInfo(data);

            setLowestPriceTextView(data.getLowestPrice());
        }
    }

    @Override
    public void setChangeListener(IHolderChangeListener listener) {
        // Delegates listener wiring to HolderChangeBinder with this card as the target; unlike the
        // other methods it has no PatchProxy guard.
        HolderChangeBinder.bind(this, listener);
    }

    /**
     * Layout-inflation constructor; it adds nothing beyond the base class.
     */
    public WaterfallProductItemCardViewV5Java(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a default style attribute and otherwise defers fully to the base class.
     */
    public WaterfallProductItemCardViewV5Java(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
