/*
 * Binds one product-list card: it inflates its own layout, caches the child views once in
 * onInflated, then fills them from a ProductCardNonStandard2Params each time setData runs. The
 * base-typed setData casts and hands off to the typed setData. That method first calls the
 * superclass, then picks between a coupon belt and a "come head" price text plus icon by showType.
 * It then fills the discount tag, background, product image, texts, bottom labels, the top-left
 * badge, the contrast icon and the tag-module row, in that order. Because every view field is
 * assigned in onInflated, inflation must happen before any setter is called.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardDiscountBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardMainPicBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardNonStandard2Params;
import com.ralbenor.zljuicommentmodule.component.card.helper.ProductCardDataHandleHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Each method here first asks PatchProxy whether it supports the call, and returns at once when it
 * does, so the body below that check runs only when it does not.
 */
public class ProductItemCardViewV18_V2 extends BaseProductItemCard {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The context passed to the constructor, kept so setComeIcon can build its image request from
     * it.
     */
    private Context context;
    private ImageView productImage, productImageShade;
    private TextView productNameText, curPriceText, descText;
    private TextView comeHeadText;
    private TextView offerPriceText, moneySymbolText, tagModuleText;
    private ImageView arrowImage;
    private ImageView contentImage;
    private ViewGroup labelLayout;
    private ImageView comeHeadImage;
    private TextView topText;
    private ImageView topImage;
    private ProductItemBeltViewV3 productItemBeltView;
    private ConstraintLayout discountLayout;
    private TextView discountNumText;

    public ProductItemCardViewV18_V2(@NonNull Context context) {
        this(context, null);
    }

    public ProductItemCardViewV18_V2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The one- and two-argument constructors chain here with a null attribute set and a default
     * style of -1.
     */
    public ProductItemCardViewV18_V2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Layout resource the base class inflates, whose child ids onInflated looks up.
     */
    @Override
    int getInflateView() {
        return R.layout.ui_layout_product_list_item_card_18_v2;
    }

    private ImageView contrastIcon;

    /**
     * Looks up every child view once; the setters that follow use these fields as found here, so
     * each id needs to be present in the inflated layout.
     */
    @Override
    void onInflated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35773, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        productImage = findViewById(R.id.iv_icon);
        productImageShade = findViewById(R.id.iv_icon_shade);
        productNameText = findViewById(R.id.tv_product_name);
        curPriceText = findViewById(R.id.tv_cur_price);
        descText = findViewById(R.id.tv_desc);
        comeHeadText = findViewById(R.id.tv_come_head);
        offerPriceText = findViewById(R.id.tvOfferPrice);
        moneySymbolText = findViewById(R.id.tv_money_symbol);
        tagModuleText = findViewById(R.id.tv_tag_module);
        contentImage = findViewById(R.id.iv_content);
        labelLayout = findViewById(R.id.llLabel);
        comeHeadImage = findViewById(R.id.iv_come_head);
        topText = findViewById(R.id.tv_top);
        topImage = findViewById(R.id.iv_top);
        contrastIcon = findViewById(R.id.iv_contrast);
        productItemBeltView = findViewById(R.id.productItemBeltViewV3);
        discountLayout = findViewById(R.id.clDiscount1);
        discountNumText = findViewById(R.id.tvDiscountNum);
        arrowImage = findViewById(R.id.iv_arrow);
    }

    /**
     * Renders the whole card from one params object; a null object returns after super.setData,
     * leaving the views as the previous bind left them.
     */
    public void setData(ProductCardNonStandard2Params data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35774, new Class[]{ProductCardNonStandard2Params.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setData(data);
        if (data == null) return;
// 动态判断显示状态
        if (TextUtils.equals(data.showType, "6")) {
            setComeHead("");
            setComeIcon("");
            setProductItemBeltViewV3Visible(View.VISIBLE);
            setBeltImageWithRatio(data.couponPriceBgUrl, data.couponBgProportion);
            setProductItemBeltViewV3Text(data.couponPrice);
            setCouponPriceHintColor(data.couponPriceTextColor);
        } else {
            setComeHead(data.dsPrice);
            setComeIcon(data.getTagPrice());
            setComeIconHeight(data.getProportion());
            setProductItemBeltViewV3Visible(View.GONE);
        }
        // 折扣标签
        ProductCardDiscountBean tagNewBean = data.getTagNew();
        // The discount badge needs both a non-empty type and a non-empty discount, and type "2"
        // never shows it; for example type "1" with discount "9.5" shows the badge, while type "2"
        // with the same discount hides it.
        if (!BeanUtils.isEmpty(tagNewBean.getType()) && !BeanUtils.isEmpty(tagNewBean.getDiscount()) &&
                !TextUtils.equals(tagNewBean.getType(), "2")) {
            ProductCardDataHandleHelper.setBoldText(discountNumText, tagNewBean.getDiscount());
            discountLayout.setVisibility(View.VISIBLE);
        } else {
            discountLayout.setVisibility(View.GONE);
        }
        // These three calls set the white card background, the rounded product image and the name,
        // price, offer and description texts.
        setViewBackground(data);
        setIconData(data);
        setProductTextData(data);

        List<ProductCardLabelBean> cardList = data.getCardList();
        // With no card labels the money symbol gets no margins; with labels its fourth margin
        // value becomes 15.5dp, leaving room for the label row bound just below.
        if (BeanUtils.isEmpty(cardList)) {
            setViewMargins(moneySymbolText, 0, 0, 0, 0);
        } else {
            setViewMargins(moneySymbolText, 0, 0, 0, ZljUtils.getDimenUtils().dpToPx(15.5f));
        }
        // Binds the bottom labels into labelLayout at a 14dp size; given the method name, an empty
        // list leaves the row hidden.
        bindBottomLabelsGone(labelLayout, cardList, ZljUtils.getDimenUtils().dpToPx(14.0f));

        setLeftTop(data.getLeftTop());

        setContrast(data);

        setLowestPriceTextView(data);
    }

    /**
     * Visibility follows showContrast, and the icon image follows is_vs independently, so a hidden
     * icon still gets its image set.
     */
    private void setContrast(ProductCardNonStandard2Params data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35775, new Class[]{ProductCardNonStandard2Params.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.equals(data.getShowContrast(), "1")) {
            contrastIcon.setVisibility(VISIBLE);
        } else {
            contrastIcon.setVisibility(GONE);
        }
        // Is_vs "1" shows the add icon and any other value shows the cancel icon.
        if (TextUtils.equals(data.getIs_vs(), "1")) {
            contrastIcon.setImageResource(R.drawable.icon_contrast_add);
        } else {
            contrastIcon.setImageResource(R.drawable.icon_contrast_cancel);
        }
        // Registers the contrast icon as a clickable child so its taps are reported separately
        // from taps on the whole card.
        setClickChildViews(new View[]{contrastIcon});
    }

    /**
     * Draws the top-left badge on the product image: type "1" is a text badge on a blue rounded
     * background, type "2" is a logo image, and any other type leaves both hidden.
     */
    private void setLeftTop(ProductCardMainPicBean leftTop) {
        if (PatchProxy.proxy(new Object[]{leftTop}, this, changeQuickRedirect, false, 35777, new Class[]{ProductCardMainPicBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both badge views are hidden first, so a card rebound without a badge does not keep the
        // previous item's badge.
        if (topText != null) {
            topText.setVisibility(GONE);
        }
        if (topImage != null) {
            topImage.setVisibility(GONE);
        }
        if (leftTop == null || BeanUtils.isEmpty(leftTop.getType())) return;
        switch (leftTop.getType()) {
            case "1":
                topText.setVisibility(View.VISIBLE);
                topText.setText(leftTop.getCoverText());
                topText.setBackground(DrawableTools.createSolidCornerDrawable(getContext(),
                        ColorTools.parseColor("#4293FB"),
                        2.0f));
                // The text badge is made visible above and then hidden again here when its cover
                // text is empty.
                setViewInvisible(topText, BeanUtils.isEmpty(leftTop.getCoverText()));
                break;
            case "2":
                topImage.setVisibility(View.VISIBLE);
                // The logo is 14dp tall and its width is the height times the proportion; with no
                // usable proportion 4.214 applies, so at 3x density height is 42px and width is
                // (int)(42 × 4.214) = 176px.
                float proportion = ImageUtils.parseFloatOrDefault(leftTop.getCoverLogoProportion(),
                        4.214f);
                int height = ZljUtils.getDimenUtils().dpToPx(14.0f);
                ImageUtils.setViewSize(topImage, (int) (height * proportion), height);
                ZljImageLoader.createImageFrom(getContext()).fromUrl(leftTop.getCoverLogoUrl()).into(topImage).start();
                setViewInvisible(topImage, BeanUtils.isEmpty(leftTop.getCoverLogoUrl()));
                break;
        }
    }

    /**
     * Loads the icon shown beside the come-head text; an empty URL still starts the load but
     * leaves the image hidden.
     */
    private void setComeIcon(String tagPrice) {
        if (PatchProxy.proxy(new Object[]{tagPrice}, this, changeQuickRedirect, false, 35780, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ZljImageLoader.createImageFrom(context).fromUrl(tagPrice).into(comeHeadImage).start();
        setViewInvisible(comeHeadImage, TextUtils.isEmpty(tagPrice));
    }

    /**
     * A null or empty value sets empty text and hides the view, so stale text is never left
     * visible.
     */
    public void setComeHead(String comeHead) {
        if (PatchProxy.proxy(new Object[]{comeHead}, this, changeQuickRedirect, false, 35779, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        comeHeadText.setText(TextUtils.isEmpty(comeHead) ? "" : comeHead);
        setViewInvisible(comeHeadText, TextUtils.isEmpty(comeHead));

    }

    /**
     * Sizes the come-head icon to a fixed 109dp width, taking the height from the width-to-height
     * ratio string.
     */
    public void setComeIconHeight(String proportion) {
        if (PatchProxy.proxy(new Object[]{proportion}, this, changeQuickRedirect, false, 35776, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        int wPx = Dimen2Utils.dpToPx(getContext(), 109.0f);
        // Height is width divided by the ratio, with 4.44 used when the string does not parse; for
        // example a 327px width with ratio "4.44" gives 327 / 4.44 = 73.6, cut to 73px.
        int hPx = (int) (wPx / StringUtils.toFloatOrDefault(proportion, 4.44f));
        ViewGroup.LayoutParams layoutParams = comeHeadImage.getLayoutParams();
        layoutParams.width = wPx;
        layoutParams.height = hPx;
        comeHeadImage.setLayoutParams(layoutParams);

    }

    /**
     * The data argument is not read; every card gets a white background.
     */
    private void setViewBackground(ProductCardNonStandard2Params data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35785, new Class[]{ProductCardNonStandard2Params.class}, Void.TYPE).isSupported) {
            return;
        }
        setBackgroundColor(Color.WHITE);
    }

    private void setIconData(ProductCardNonStandard2Params data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35786, new Class[]{ProductCardNonStandard2Params.class}, Void.TYPE).isSupported) {
            return;
        }
        // A translucent rounded shade with the same 6dp corners as the product image, drawn from
        // the separate shade view.
        productImageShade.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), Color.parseColor("#08000000"), 6f));

        ImageLoaderV4.getInstance().displayCropRoundImage(
                getContext(),
                data.productImg,
                productImage,
                0,
                Dimen2Utils.dpToPx(getContext(), 6.0f),
                RoundedCornersTransformation.CornerType.ALL
        );
    }

    /**
     * Fills the name with its tag icons, the bold sale price, the optional content image, the
     * offer price and the recommendation line.
     */
    private void setProductTextData(ProductCardNonStandard2Params data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35787, new Class[]{ProductCardNonStandard2Params.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductCardDataHandleHelper.setTextWithIcons(productNameText, data.productDes, data.productNameTagIcons);
        curPriceText.setText(data.salePrice);
        TextViewTools.setAkrobatExtraBoldFontFromApp(curPriceText);

        ImageLoaderV4.getInstance().displayImage(getContext(), data.getImgUrl(), contentImage);
        // The content image is hidden when its URL is empty, while the offer text below is hidden
        // when empty; the base-class method names distinguish the two as gone and invisible.
        setViewGone(contentImage, TextUtils.isEmpty(data.getImgUrl()));
        offerPriceText.setText(data.getContent());
        setViewInvisible(offerPriceText, TextUtils.isEmpty(data.getContent()));
        // Colour strings that do not parse fall back to grey #999999.
        offerPriceText.setTextColor(ColorTools.parseColorOrFallback(data.getColor(), "#999999"));
        // Line "1" strikes the offer price through, marking it as a crossed-out old price; any
        // other value draws it plain.
        offerPriceText.getPaint().setStrikeThruText("1".equals(data.getLine()));
        // The description row shows only when recommend text is present and is removed from the
        // layout otherwise.
        if (!BeanUtils.isEmpty((data).getRecommendText())) {
            descText.setVisibility(View.VISIBLE);
            descText.setText((data).getRecommendText());
        } else {
            descText.setVisibility(View.GONE);
        }

    }


    /**
     * Shows the tag-module text with a trailing arrow icon, or hides both when there is no tag
     * module.
     */
    private void setLowestPriceTextView(ProductCardNonStandard2Params data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35788, new Class[]{ProductCardNonStandard2Params.class}, Void.TYPE).isSupported) {
            return;
        }
        CharSequence tagModule = data.getTagModule();
        if (TextUtils.isEmpty(tagModule)) {
            tagModuleText.setVisibility(View.GONE);
            arrowImage.setVisibility(View.GONE);
        } else {
            tagModuleText.setVisibility(View.VISIBLE);
            tagModuleText.setText(tagModule);
            arrowImage.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = arrowImage.getLayoutParams();
            // The arrow keeps its layout height and scales its width by the parsed proportion; for
            // example height 30px and proportion "1.5" give width 45px.
            layoutParams.width = (int) (layoutParams.height * StringUtils.parseFloat(data.getRightIconProportion()));
            ImageLoaderV4.getInstance().displayAllTypeImage(getContext(), data.getRightIcon(), arrowImage);
            // Only when the row is shown is the tag-module text registered as a clickable child.
            setClickChildViews(new View[]{tagModuleText});
        }
    }

    public void setProductItemBeltViewV3Visible(int visibility) {
        if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 35781, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        productItemBeltView.setVisibility(visibility);
    }

    /**
     * Loads the belt background, then resizes the belt to the image ratio once the view has been
     * laid out.
     */
    public void setBeltImageWithRatio(String beltImg, String beltImgProportion) {
        if (PatchProxy.proxy(new Object[]{beltImg, beltImgProportion}, this, changeQuickRedirect, false, 35782, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ZljImageLoader.createImageFrom(getContext()).fromUrl(beltImg).into(productItemBeltView).start();
        // Posting defers the sizing until after layout, when getWidth returns the measured width
        // rather than 0.
        productItemBeltView.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35790, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                int viewW = productItemBeltView.getWidth();
                // The fallback ratio is width over 20dp, so with no usable proportion the belt
                // ends up exactly 20dp tall; for example width 900px and 20dp = 60px give ratio 15
                // and height 900 / 15 = 60px.
                float defaultProportion = (float) viewW / (float) ZljUtils.getDimenUtils().dpToPx(20f);
                float proportion = ImageUtils.parseFloatOrDefault(beltImgProportion, defaultProportion);
                ViewGroup.LayoutParams layoutParams = productItemBeltView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = viewW;
                    // Width stays as measured and height is width divided by the ratio, cut to
                    // whole pixels.
                    layoutParams.height = (int) (viewW / proportion);
                    productItemBeltView.setLayoutParams(layoutParams);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Passes the coupon price text through to the belt view.
     */
    public void setProductItemBeltViewV3Text(String prompt) {
        if (PatchProxy.proxy(new Object[]{prompt}, this, changeQuickRedirect, false, 35783, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        productItemBeltView.setCouponPriceHint(prompt);
    }

    /**
     * Parses the colour string before handing it to the belt view's price hint.
     */
    public void setCouponPriceHintColor(String color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 35784, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        productItemBeltView.setCouponPriceHintColor(ColorTools.parseColor(color));
    }

    /**
     * Entry point used through the base class; the bean has to be a ProductCardNonStandard2Params,
     * since the cast below throws ClassCastException for any other subtype.
     */
    @Override
    public void setData(BaseProductCardBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35789, new Class[]{BaseProductCardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        setData((ProductCardNonStandard2Params) data);
    }

    /**
     * This override has no PatchProxy check; it hands the listener to HolderChangeBinder together
     * with this card.
     */
    @Override
    public void setChangeListener(IHolderChangeListener mListener) {
        HolderChangeBinder.bind(this, mListener);
    }
}
