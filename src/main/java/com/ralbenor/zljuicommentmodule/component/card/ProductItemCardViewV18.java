/*
 * Binds a ProductCardNonStandard2Params onto a product list card: product image and shade, name
 * with tag icons, price, content price, recommendation, bottom labels, discount tags, a top-left
 * badge, a compare icon and a lowest-price tag module. setData(ProductCardNonStandard2Params) runs
 * the base bind and then each private binder in turn. showType "6" selects the coupon belt path;
 * every other value selects the come-head price path. Binders reset visibility, text or children
 * on each call because the same card is rebound with new data. The view fields are filled by
 * onInflated.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardNonStandard2Params;
import com.ralbenor.zljuicommentmodule.component.card.helper.ProductCardDataHandleHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProductItemCardViewV18 extends BaseProductItemCard {
    private ImageView productIcon;
    private ImageView iconShade;
    private ImageView contentImage;
    private ImageView comeHeadIcon;
    private ImageView topLeftImage;
    private ImageView arrowIcon;
    /**
     * Kept by the three-argument constructor, to which the other two chain. It is used only for
     * the come-head icon load.
     */
    private Context cardContext;
    private TextView productNameView;
    private TextView curPriceView;
    private TextView descView;
    private TextView contentView;//划线价
    private TextView comeHeadView;//到店头
    private ViewGroup labelContainer;//底部标签
    private ViewGroup moneyTagContainer;//优惠标签
    private ImageView contrastIcon;//加入对比
    private TextView topLeftText;//左上角标签
    private TextView tagModuleView;//最低到手价
    private ProductItemBeltViewV3 beltView;//带底色的文字优惠券

    public ProductItemCardViewV18(@NonNull Context context) {
        this(context, null);
    }

    public ProductItemCardViewV18(@NonNull Context context,
                                  @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ProductItemCardViewV18(@NonNull Context context,
                                  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.cardContext = context;
    }

    @Override
    public void setChangeListener(IHolderChangeListener listener) {
        HolderChangeBinder.bindChangeListener(this, listener);
    }

    @Override
    void onInflated() {
        productIcon = findViewById(R.id.iv_icon);
        iconShade = findViewById(R.id.iv_icon_shade);
        productNameView = findViewById(R.id.tv_product_name);
        curPriceView = findViewById(R.id.tv_cur_price);
        descView = findViewById(R.id.tv_desc);
        comeHeadView = findViewById(R.id.tv_come_head);
        tagModuleView = findViewById(R.id.tv_tag_module);
        contentView = findViewById(R.id.tv_content);
        contentImage = findViewById(R.id.iv_content);
        labelContainer = findViewById(R.id.llLabel);
        comeHeadIcon = findViewById(R.id.iv_come_head);
        moneyTagContainer = findViewById(R.id.wctvg_tag);
        topLeftText = findViewById(R.id.tv_top);
        topLeftImage = findViewById(R.id.iv_top);
        contrastIcon = findViewById(R.id.iv_contrast);
        beltView = findViewById(R.id.productItemBeltViewV3);
        arrowIcon = findViewById(R.id.iv_arrow);
    }

    @Override
    int getInflateView() {
        return R.layout.ui_layout_product_list_item_card_18;
    }

    /*底部叠加数据*/
    private void setComeIcon(String iconUrl) {
        // The load is started even for an empty url. The icon's visibility is decided afterwards
        // from the same url.
        ZljImageLoader.createImageFrom(this.cardContext)
                .fromUrl(iconUrl)
                .into(comeHeadIcon)
                .start();
        setViewInvisible(comeHeadIcon, TextUtils.isEmpty(iconUrl));
    }

    public void setCouponBelt(String couponPriceBgUrl, String couponBgProportion) {
        ZljImageLoader.createImageFrom(getContext()).fromUrl(couponPriceBgUrl).into(beltView).start();
        // size the belt once it has been laid out and its width is known
        beltView.post(() -> {
            int w = beltView.getWidth();
            float maxHeight = ZljUtils.dimen().dpToPx(20);
            // baseValue is the ratio that makes the height exactly the 20dp cap. For w = 300px and
            // 20dp = 60px it is 5, giving height 60; a proportion of "6" would give 50 instead.
            float baseValue = (float) w / maxHeight;

            // baseValue is passed as the fallback for couponBgProportion, which would leave the
            // belt at the 20dp height.
            float proportion = ImageUtils.parseFloatOrDefault(couponBgProportion, baseValue);

            ViewGroup.LayoutParams lp = beltView.getLayoutParams();
            // The width is written back unchanged; only the height is derived from the ratio.
            if (lp != null) {
                lp.width = w;
                lp.height = (int) (w / proportion);
                beltView.setLayoutParams(lp);
            }
        });
    }

    public void setComeHead(String str) {
        // Null is turned into an empty string so setText gets a non-null value and the visibility
        // check below sees it as empty.
        str = TextUtils.isEmpty(str) ? "" : str;
        comeHeadView.setText(str);
        setViewInvisible(comeHeadView, TextUtils.isEmpty(str));
    }

    public void setComeIconHeight(String proportion) {
        int width = Dimen2Utils.dpToPx(getContext(), 109);
        // The width is fixed at 109dp and the height follows the proportion, which defaults to
        // 4.44. At density 2 this gives 218px / 4.44 = 49.1, truncated to 49px.
        int height = (int) ((float) width/StringUtils.toFloatOrDefault(proportion, 4.44f));
        ViewGroup.LayoutParams lp;
        lp = comeHeadIcon.getLayoutParams();
        lp.width = width;
        lp.height = height;
        comeHeadIcon.setLayoutParams(lp);
    }

    private void setContrast(ProductCardNonStandard2Params data) {
        // Visibility and image are chosen independently. showContrast "1" shows the icon, and
        // is_vs "1" picks the add drawable, with any other value picking the cancel drawable.
        if (TextUtils.equals(data.getShowContrast(), "1")) {
            contrastIcon.setVisibility(VISIBLE);
        } else {
            contrastIcon.setVisibility(GONE);
        }
        if (TextUtils.equals(data.getIs_vs(), "1")) {
            contrastIcon.setImageResource(R.drawable.icon_contrast_add);
        } else {
            contrastIcon.setImageResource(R.drawable.icon_contrast_cancel);
        }
        // The icon is passed to setClickChildViews on every bind, whether or not it is visible.
        setClickChildViews(contrastIcon);
    }

    public void setCouponPriceHintColor(String couponPriceTextColor) {
        int color = ColorTools.parseColor(couponPriceTextColor);
        beltView.setCouponPriceHintColor(color);
    }

    @Override
    public void setData(BaseProductItemCard.BaseProductCardBean data) {
        // Narrows to the typed overload below. A bean of any other class throws ClassCastException
        // here, while null passes the cast.
        setData(((ProductCardNonStandard2Params) data));
    }

    public void setProductItemBeltViewV3Text(String text) {
        beltView.setCouponPriceHint(text);
    }

    public void setProductItemBeltViewV3Visible(int visibility) {
        beltView.setVisibility(visibility);
    }

    /*左上角标签*/
    private void setLeftTop(ProductCardMainPicBean leftTop) {
        //刷新内部数据 避免复用错乱
        if (topLeftText != null) {
            topLeftText.setVisibility(GONE);
        }
        if (topLeftImage != null) {
            topLeftImage.setVisibility(GONE);
        }
        // Once both badges are hidden, a null badge or empty type leaves them hidden. An unmatched
        // type also reaches default and shows nothing.
        if (leftTop == null || BeanUtils.isEmpty(leftTop.getType())) return;

        switch (leftTop.getType()) {
            case "1":
                // Type "1" is a text badge on a blue background with 2 passed as the corner
                // radius. It goes through setViewInvisible when the cover text is empty.
                topLeftText.setVisibility(VISIBLE);
                topLeftText.setText(leftTop.getCoverText());
                topLeftText.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#4293FB"), 2));
                setViewInvisible(topLeftText, BeanUtils.isEmpty(leftTop.getCoverText()));
                break;
            case "2":
                topLeftImage.setVisibility(VISIBLE);
                // Type "2" is an image badge 14dp high whose width is the height times the logo
                // proportion, which defaults to 4.214. At density 3 this gives 42px × 4.214 =
                // 176.99, truncated to 176px.
                float ratio1 = ImageUtils.parseFloatOrDefault(leftTop.getCoverLogoProportion(), 4.214f);
                final int baseHeight = ZljUtils.dimen().dpToPx(14);
                ImageUtils.setViewSize(topLeftImage, (int) (baseHeight * ratio1), baseHeight);
                ZljImageLoader.createImageFrom(getContext()).fromUrl(leftTop.getCoverLogoUrl())
                        .into(topLeftImage)
                        .start();
                setViewInvisible(topLeftImage, BeanUtils.isEmpty(leftTop.getCoverLogoUrl()));
                break;
            default:
                break;
        }
    }

    /*右下角标签*/
    private void setLowestPriceTextView(ProductCardNonStandard2Params data) {
        CharSequence tagModule = data.getTagModule();
        // With no tag module text, both the label and its arrow are hidden, and the label is not
        // registered for clicks.
        if (TextUtils.isEmpty(tagModule)) {
            tagModuleView.setVisibility(View.GONE);
            arrowIcon.setVisibility(View.GONE);
        } else {
            tagModuleView.setVisibility(View.VISIBLE);
            tagModuleView.setText(tagModule);
            arrowIcon.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params1 = arrowIcon.getLayoutParams();
            float ratio2 = StringUtils.parseFloat(data.getRightIconProportion());
            // The arrow width comes from its layout-param height times rightIconProportion, for
            // example 30px × 1.5 = 45px.
            params1.width = (int) (params1.height * ratio2);
            ImageLoaderV4.getInstance().displayAllTypeImage(getContext(), data.getRightIcon(), arrowIcon);
            setClickChildViews(tagModuleView);
        }
    }

    /*折扣标签*/
    private void setMoneyAfterTag(List<ProductCardLabelBean> tagList) {
        // An empty list also clears the container, so tags from a previous bind do not remain.
        if (BeanUtils.isEmpty(tagList)) {
            setViewInvisible(moneyTagContainer, true);
            moneyTagContainer.removeAllViews();
            return;
        }
        setViewInvisible(moneyTagContainer, false);

        // Children are cleared before rebuilding so repeated binds do not accumulate tags. A list
        // whose entries are all null or blank leaves the container shown with no children.
        moneyTagContainer.removeAllViews();
        for (ProductCardLabelBean item : tagList) {
            if (item == null || TextUtils.isEmpty(item.getContent())) {
                continue;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = Dimen2Utils.dpToPx(getContext(), 0);
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(params);
            tv.setPadding(Dimen2Utils.dpToPx(getContext(), 2), 0,
                    Dimen2Utils.dpToPx(getContext(), 2), 0);
            tv.setGravity(Gravity.CENTER);
            // The text and border colours both pass #FF0000 as their fallback to
            // parseColorOrFallback.
            tv.setTextColor(ColorTools.parseColorOrFallback(item.getFont_color(), "#FF0000"));
            Drawable drawable =  DrawableTools.createSolidStrokedCornerDrawable(getContext(), ColorTools.parseColorOrFallback(item.getBorder_color(), "#FF0000"),
                    2.0F, 0, 0.0F);
            tv.setBackground(drawable);
            tv.setLines(1);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tv.setText(item.getContent());
            moneyTagContainer.addView(tv);
        }
    }

    /*正文数据*/
    private void setProductTextData(ProductCardNonStandard2Params data) {
        // The helper combines productDes and its tag icons into productNameView.
        ProductCardDataHandleHelper.setTextWithIcons(productNameView, data.productDes, data.productNameTagIcons);

        curPriceView.setText(data.salePrice);
        TextViewTools.setAkrobatExtraBoldFontFromApp(curPriceView);

        ImageLoaderV4.getInstance().displayImage(getContext(), data.getImgUrl(), contentImage);
        // The content image goes through setViewGone and the content text through
        // setViewInvisible, so the two hide differently when empty.
        setViewGone(contentImage, TextUtils.isEmpty(data.getImgUrl()));
        contentView.setText(data.getContent());
        setViewInvisible(contentView, TextUtils.isEmpty(data.getContent()));
        contentView.setTextColor(ColorTools.parseColorOrFallback(data.getColor(), "#999999"));
        // The strike-through is set on the paint every bind and is true only when line is "1", so
        // a recycled view drops an earlier strike.
        contentView.getPaint().setStrikeThruText("1".equals(data.getLine()));

        //推荐语
        if (!BeanUtils.isEmpty(data.getRecommendText())) {
            descView.setVisibility(VISIBLE);
            descView.setText(data.getRecommendText());
        } else {
            descView.setVisibility(GONE);
        }
    }

    private void setViewBackground(ProductCardNonStandard2Params data) {
        // The data argument is not read; the card background is set to white on every bind.
        setBackgroundColor(Color.WHITE);
    }

    /*手机图*/
    private void setIconData(ProductCardNonStandard2Params data) {
        // The shade is a translucent black drawable with 6 as its radius. The product image under
        // it is loaded cropped with 6dp rounded corners on all sides.
        iconShade.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), Color.parseColor("#08000000"), 6));
        ImageLoaderV4.getInstance().displayCropRoundImage(getContext(),
                data.productImg,
                productIcon,
                0,
                Dimen2Utils.dpToPx(getContext(), 6),
                RoundedCornersTransformation.CornerType.ALL);
    }

    public void setData(ProductCardNonStandard2Params data) {
        super.setData(data);
        // The base bind receives the bean first. A null bean stops here, leaving the child views
        // as previously bound.
        if (data == null) return;

        // showType "6" clears the come-head text and icon and shows the coupon belt with its text
        // and colour. Any other value binds the come-head price, icon and icon height, and hides
        // the belt.
        if (TextUtils.equals(data.showType, "6")) {
            setComeHead("");
            setComeIcon("");
            setProductItemBeltViewV3Visible(VISIBLE);
            setCouponBelt(data.couponPriceBgUrl, data.couponBgProportion);
            setProductItemBeltViewV3Text(data.couponPrice);
            setCouponPriceHintColor(data.couponPriceTextColor);
        } else {
            setComeHead(data.dsPrice);
            setComeIcon(data.getTagPrice());
            setComeIconHeight(data.getProportion());
            setProductItemBeltViewV3Visible(GONE);
        }

        // The remaining binders run on both paths, each resetting its own views.
        setViewBackground(data);

        setIconData(data);
        setProductTextData(data);
        // Bottom labels from getCardList go to bindBottomLabelsGone with 14dp in pixels as the
        // size argument.
        bindBottomLabelsGone(labelContainer, data.getCardList(), ZljUtils.dimen().dpToPx(14));
        setMoneyAfterTag(data.getTagList());
        setLeftTop(data.getLeftTop());
        setContrast(data);
        setLowestPriceTextView(data);
    }
}
