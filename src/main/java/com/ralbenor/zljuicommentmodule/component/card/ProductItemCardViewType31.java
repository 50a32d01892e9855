/*
 * Binds a ProductCardPopParams bean onto a fixed card layout: name, sale price, strike-through
 * offer price, an optional coupon belt, the come-head price and icon, the product image, bottom
 * labels, a left-top cover, a contrast icon and a lowest-price tag. onInflated caches every child
 * view by id, and the setters dereference those fields, so it has to run before setData. setData
 * calls the base setData first and then the private setters in a fixed order. Each setter sets
 * visibility, text and size explicitly, so a card that is bound again does not keep values from
 * the previous bean.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardMainPicBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardPopParams;
import com.ralbenor.zljuicommentmodule.component.card.helper.ProductCardDataHandleHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProductItemCardViewType31 extends BaseProductItemCard {
    /**
     * Kept from the constructor and used only by setComeIcon; the other methods call getContext()
     * instead.
     */
    private Context context;
    private ImageView productImage, iconShade;
    private TextView productNameText, descText, curPriceText, comeHeadText, offerPriceText, moneySymbolText, topText;
    private ViewGroup tagContainer, labelContainer;
    private ImageView contentImage, comeHeadIcon,
        topIcon, contrastIcon;
    /**
     * Shown only when showType is "6"; in that case the come-head text and icon are cleared
     * instead.
     */
    private ProductItemBeltViewV3 beltView;
    private TextView tagModuleText;//最低价标签
    private ImageView arrowIcon;// 右侧箭头图标

    public ProductItemCardViewType31(@NonNull Context context) {
        this(context, null);
    }

    public ProductItemCardViewType31(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor.
        this(context, attrs, -1);
    }

    public ProductItemCardViewType31(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    void onInflated() {
        // Ids come from the layout returned by getInflateView; a missing id leaves a null field
        // that the later setters would dereference.
        this.productImage = findViewById(R.id.iv_icon);
        this.iconShade = findViewById(R.id.iv_icon_shade);
        this.productNameText = findViewById(R.id.tv_product_name);
        this.descText = findViewById(R.id.tv_desc);
        this.curPriceText = findViewById(R.id.tv_cur_price);
        this.comeHeadText = findViewById(R.id.tv_come_head);
        this.offerPriceText = findViewById(R.id.tvOfferPrice);
        this.contentImage = findViewById(R.id.iv_content);
        this.labelContainer = findViewById(R.id.llLabel);
        this.moneySymbolText = findViewById(R.id.tv_money_symbol);
        this.comeHeadIcon = findViewById(R.id.iv_come_head);
        this.tagContainer = findViewById(R.id.wctvg_tag);
        this.topText = findViewById(R.id.tv_top);
        this.topIcon = findViewById(R.id.iv_top);
        this.contrastIcon = findViewById(R.id.iv_contrast);
        this.beltView = findViewById(R.id.productItemBeltViewV3);
        this.tagModuleText = findViewById(R.id.tv_tag_module);
        this.arrowIcon = findViewById(R.id.iv_arrow);
    }

    @Override
    int getInflateView() {
        return R.layout.ui_layout_product_item_card_view_type_31;
    }

    @Override
    public void setData(BaseProductCardBean data) {
        // Casts the bean, so any BaseProductCardBean that is not a ProductCardPopParams throws
        // ClassCastException here.
        setData((ProductCardPopParams) data);
    }

    public void setData(ProductCardPopParams bean) {
        // The base setData runs even for a null bean; the early return then leaves this card's
        // views as they were.
        super.setData(bean);
        if (bean == null) return;
        setProductTextData(bean);

        // In coupon mode, passing empty strings hides the come-head text and icon and shows the
        // belt. In any other mode the belt is GONE, and dsPrice and the tag-price image fill the
        // come-head slot.
        if (TextUtils.equals(bean.showType, "6")) {
            setComeHead("");
            setComeIcon("");
            setProductItemBeltViewV3Visible(View.VISIBLE);
            setBeltImage(bean.couponPriceBgUrl, bean.couponBgProportion);
            setProductItemBeltViewV3Text(bean.couponPrice);
            setCouponPriceHintColor(bean.couponPriceTextColor);
        } else {
            setComeHead(bean.dsPrice);
            setComeIcon(bean.getTagPrice());
            setComeIconHeight(bean.getProportion());
            setProductItemBeltViewV3Visible(View.GONE);
        }

        // 背景
        setViewBackground(bean);
        // 图标
        setIconData(bean);
        // 底部标签
        List<ProductCardLabelBean> cardList = bean.getCardList();
        // The last argument is 14dp converted to pixels.
        bindBottomLabelsGone(labelContainer, cardList, ZljUtils.dimen().dpToPx(14));
        // 左上角
        setLeftTop(bean.getLeftTop());
        // 对比
        setContrast(bean);
        // 最低价标签
        setLowestPriceTextView(bean);
    }

    // 设置图标
    private void setIconData(ProductCardPopParams params) {
        // The colour #08000000 is black at alpha 0x08, a very faint shade with corner value 5.
        iconShade.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), Color.parseColor("#08000000"), 5));
        // 设置图标 -- 圆角矩形
        ImageLoaderV4.getInstance().displayCropRoundImage(getContext(), params.productImg, productImage, 0, Dimen2Utils.dpToPx(getContext(), 5), RoundedCornersTransformation.CornerType.ALL);
    }

    private void setViewBackground(ProductCardPopParams bean) {
        // Ignores the bean; the background is always plain white.
        setBackgroundColor(Color.WHITE);
    }

    public void setProductDesc(SpannableStringBuilder spannableData) {
        // An empty spannable hides the description as GONE, so it takes no space.
        if (!BeanUtils.isEmpty(spannableData)) {
            descText.setVisibility(VISIBLE);
            descText.setText(spannableData);
        } else {
            descText.setVisibility(GONE);
        }
    }

    private void setProductTextData(ProductCardPopParams params) {
        //产品名称处理（文字+图片）
        ProductCardDataHandleHelper.setTextWithIcons(productNameText, params.productDes, params.productNameTagIcons);
        curPriceText.setText(params.salePrice);
        TextViewTools.setAkrobatExtraBoldFontFromApp(curPriceText);

        ImageLoaderV4.getInstance().displayImage(getContext(), params.getImgUrl(), contentImage);
        // The load is started even for an empty URL, and the view is then set to GONE so no blank
        // image space stays.
        setViewGone(contentImage, TextUtils.isEmpty(params.getImgUrl()));
        offerPriceText.setText(params.getContent());
        // Sets INVISIBLE rather than GONE, so the offer price keeps its space and the neighbours
        // don't shift when it is empty.
        setViewInvisible(offerPriceText, TextUtils.isEmpty(params.getContent()));
        offerPriceText.setTextColor(ColorTools.parseColorOrFallback(params.getColor(), "#999999"));
        // Only "1" turns on strike-through; any other value, null included, turns it off, which
        // clears it on a reused card.
        offerPriceText.getPaint().setStrikeThruText("1".equals(params.getLine()));
    }

    public void setProductItemBeltViewV3Text(String text) {
        beltView.setCouponPriceHint(text);
    }

    public void setCouponPriceHintColor(String color) {
        beltView.setCouponPriceHintColor(ColorTools.parseColor(color));
    }

    public void setProductItemBeltViewV3Visible(int vis) {
        beltView.setVisibility(vis);

    }

    public void setBeltImage(String img, String beltProportion) {
        ZljImageLoader.createImageFrom(getContext())
                .fromUrl(img)
                .into(beltView)
                .start();
        // Deferred with post so it runs after layout; before layout getWidth() would return 0.
        beltView.post(new Runnable() {
            @Override
            public void run() {
                int actualWidth = beltView.getWidth();
                float imageHeight = ZljUtils.dimen().dpToPx(20);
                // hw is width over height. When beltProportion does not parse, the default
                // actualWidth / 20dp makes the height exactly 20dp. For example, with width 300px
                // and 20dp equal to 60px, hw is 5 and the height is 300 / 5 = 60px; with
                // beltProportion "10" the height is 30px.
                float hw = ImageUtils.parseFloatOrDefault(beltProportion, actualWidth / imageHeight);
                ViewGroup.LayoutParams beltViewParams = beltView.getLayoutParams();
                if (null != beltViewParams) {
                    beltViewParams.width = actualWidth;
                    float beltImgHeight = actualWidth / hw;
                    beltViewParams.height = (int) beltImgHeight;
                    beltView.setLayoutParams(beltViewParams);
                }
            }
        });
    }


    public void setComeHead(String content) {
        // Replaces null with "" so old text is cleared, and leaves the view INVISIBLE so its space
        // is kept.
        comeHeadText.setText(TextUtils.isEmpty(content) ? "" : content);
        setViewInvisible(comeHeadText, TextUtils.isEmpty(content));
    }

    /**
     * <p>设置来头后图标的大小</p>
     */
    public void setComeIconHeight(String hwp) {
        // The width is fixed at 109dp and the height is the width divided by hwp, with 4.44 when
        // hwp does not parse. At density 3, 327px / 4.44 = 73.6, which is truncated to 73px.
        int fixedWidth = Dimen2Utils.dpToPx(getContext(), 109);
        int fixedHeight = (int) (fixedWidth / StringUtils.toFloatOrDefault(hwp, 4.44f));
        ViewGroup.LayoutParams layoutParams = comeHeadIcon.getLayoutParams();
        layoutParams.width = fixedWidth;
        layoutParams.height = fixedHeight;
        comeHeadIcon.setLayoutParams(layoutParams);
    }

    private void setLeftTop(ProductCardMainPicBean leftTopData) {
        // Both views are hidden first so that at most one of them shows; only these lines
        // null-check the views, the case branches do not.
        if (null != topText) {
            topText.setVisibility(View.GONE);
        }
        if (null != topIcon) {
            topIcon.setVisibility(View.GONE);
        }
        // A null bean or an empty type leaves both cover views hidden.
        if (null == leftTopData || BeanUtils.isEmpty(leftTopData.getType())) {
            return;
        }
        // Any type other than "1" or "2" also leaves both hidden.
        switch (leftTopData.getType()) {
            case "1":
                topText.setVisibility(View.VISIBLE);
                topText.setText(leftTopData.getCoverText());
                topText.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#4293FB"), 2.0f));
                // The view is made VISIBLE and then INVISIBLE when the cover text is empty, so the
                // slot keeps its space but shows nothing.
                setViewInvisible(topText, BeanUtils.isEmpty(leftTopData.getCoverText()));
                break;
            case "2":
                topIcon.setVisibility(View.VISIBLE);
                // hwp is width over height with a default of 4.214. The height is fixed at 14dp,
                // so at 42px the width is (int)(42 × 4.214) = 176px.
                float hwp = ImageUtils.parseFloatOrDefault(leftTopData.getCoverLogoProportion(), 4.214f);
                int height = ZljUtils.dimen().dpToPx(14);
                int width = (int) (height * hwp);
                ImageUtils.setViewSize(topIcon, width, height);
                ZljImageLoader.createImageFrom(getContext())
                        .fromUrl(leftTopData.getCoverLogoUrl())
                        .into(topIcon)
                        .start();
                setViewInvisible(topIcon, BeanUtils.isEmpty(leftTopData.getCoverLogoUrl()));
                break;
        }
    }

    private void setComeIcon(String image) {
        // Uses the stored context field rather than getContext().
        ZljImageLoader.createImageFrom(context)
                .fromUrl(image)
                .into(comeHeadIcon)
                .start();
        // The image load still starts for an empty URL; the view is just made invisible.
        setViewInvisible(comeHeadIcon, TextUtils.isEmpty(image));

    }

    /**
     * <p>设置来头后的标签列表</p>
     */
    private void setMoneyAfterTag(List<ProductCardLabelBean> labelBeans) {
        // An empty list makes the container INVISIBLE and drops its old children, so stale tags
        // never remain.
        if (BeanUtils.isEmpty(labelBeans)) {
            setViewInvisible(tagContainer, true);
            tagContainer.removeAllViews();
            return;
        }
        setViewInvisible(tagContainer, false);
        tagContainer.removeAllViews();
        // One TextView is built per label; null labels and labels with empty content are skipped,
        // so the child count can be lower than the list size.
        for (ProductCardLabelBean labelBean : labelBeans) {
            if (labelBean == null || TextUtils.isEmpty(labelBean.getContent())) {
                continue;
            }
            LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // The left margin is 0dp, so the tags sit edge to edge, separated only by their 2dp
            // side padding.
            labelLayoutParams.leftMargin = Dimen2Utils.dpToPx(getContext(), 0);
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(labelLayoutParams);
            tv.setPadding(Dimen2Utils.dpToPx(getContext(), 2),
                    0,
                    Dimen2Utils.dpToPx(getContext(), 2),
                    0);
            tv.setGravity(Gravity.CENTER);
            // The text and the border both fall back to #FF0000, and the fill is transparent, so
            // each tag is an outlined red chip unless colours are given.
            tv.setTextColor(ColorTools.parseColorOrFallback(labelBean.getFont_color(), "#FF0000"));
            tv.setBackground(DrawableTools.createSolidStrokedCornerDrawable(getContext(),
                    ColorTools.parseColorOrFallback(labelBean.getBorder_color(), "#FF0000"),
                    2.0f,
                    Color.TRANSPARENT, 0));
            // Each tag is one line of 10sp text.
            tv.setLines(1);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tv.setText(labelBean.getContent());
            tagContainer.addView(tv);
        }
    }

    private void setContrast(ProductCardPopParams bean) {
        // Only "1" shows the icon; any other value hides it as GONE.
        if (TextUtils.equals(bean.getShowContrast(), "1")) {//1展示
            contrastIcon.setVisibility(View.VISIBLE);
        } else {
            contrastIcon.setVisibility(View.GONE);
        }

        // The image is chosen even when the icon is hidden: "1" gives the add icon and anything
        // else the cancel icon.
        if (TextUtils.equals(bean.getIsVs(), "1")) {
            contrastIcon.setImageResource(R.drawable.icon_contrast_add);
        } else {
            contrastIcon.setImageResource(R.drawable.icon_contrast_cancel);
        }
        // Passes contrastIcon to the base class's setClickChildViews on every bind.
        setClickChildViews(new View[]{contrastIcon});
    }

    /**
     * 设置最低价相关文字及icon
     */
    private void setLowestPriceTextView(ProductCardPopParams data) {
        // 最低价数据处理
        CharSequence lowestPriceData = data.getLowestPrice();
        // No lowest-price text hides both the tag and the arrow as GONE.
        if (TextUtils.isEmpty(lowestPriceData)) {
            tagModuleText.setVisibility(GONE);
            arrowIcon.setVisibility(GONE);
            return;
        }

        arrowIcon.setVisibility(VISIBLE);
        ViewGroup.LayoutParams layoutParams = arrowIcon.getLayoutParams();
        // The width is the existing layout height times the parsed proportion; for example, a
        // height of 36px and a proportion of "1.5" give a width of 54px. The params object is
        // changed in place before the image loads.
        float rightIconProportion = StringUtils.parseFloat(data.getRightIconProportion());
        layoutParams.width = (int) (layoutParams.height * rightIconProportion);
        ImageLoaderV4.getInstance().displayAllTypeImage(getContext(), data.getRightIcon(), arrowIcon);

        tagModuleText.setVisibility(VISIBLE);
        tagModuleText.setText(lowestPriceData);
    }

    @Override
    public void setChangeListener(IHolderChangeListener listener) {
        // Delegates wiring of the listener to HolderChangeBinder with this card.
        HolderChangeBinder.bind(this, listener);
    }

}
