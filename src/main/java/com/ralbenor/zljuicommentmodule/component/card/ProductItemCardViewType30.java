/*
 * Shows one product card from a ProductCardPopParams in one of two bottom modes. setData first
 * fills the name, price and content line, then checks showType: "6" clears the come-head text and
 * image and shows the belt view with a coupon image, text and colour, while any other value fills
 * the come-head from dsPrice and the tag price and hides the belt. It then sets the card
 * background, the rounded product icon, the labels and the tags after the price. The public
 * setters touch views assigned in onInflated, so they only work after inflation.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardPopParams;
import com.ralbenor.zljuicommentmodule.component.card.helper.ProductCardDataHandleHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @Description:商品卡 视图 30
 */
public class ProductItemCardViewType30 extends BaseProductItemCard {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Context kept for setComeIcon's image loader; it is assigned only after the super constructor
     * returns.
     */
    private Context context;

    public ProductItemCardViewType30(@NonNull Context context) {
        this(context, null);
    }

    public ProductItemCardViewType30(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Both shorter constructors chain to the three-argument one, passing null attributes and
        // -1 as defStyleAttr, so context is stored on every path.
        this(context, attrs, -1);
    }

    public ProductItemCardViewType30(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private ImageView iconImage;
    private ImageView iconShadeImage;
    private TextView productName, curPriceText, moneySymbolText, contentText;
    private ImageView contentImage;
    private TextView comeHeadText;
    private ViewGroup labelLayout;
    private ViewGroup tagLayout;
    private ImageView comeHeadImage;

    //bottom view
    private ProductItemBeltViewV3 beltView;

    @Override
    void onInflated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35608, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        iconImage = findViewById(R.id.iv_icon);
        iconShadeImage = findViewById(R.id.iv_icon_shade);
        productName = findViewById(R.id.tv_product_name);
        curPriceText = findViewById(R.id.tv_cur_price);
        moneySymbolText = findViewById(R.id.tv_money_symbol);
        comeHeadText = findViewById(R.id.tv_come_head);
        contentText = findViewById(R.id.tv_content);
        contentImage = findViewById(R.id.iv_content);
        labelLayout = findViewById(R.id.llLabel);
        comeHeadImage = findViewById(R.id.iv_come_head);
        tagLayout = findViewById(R.id.wctvg_tag);
        beltView = findViewById(R.id.productItemBeltViewV3);
    }

    @Override
    int getInflateView() {
        return R.layout.ui_layout_product_item_card_view_type_30;
    }


    private void setComeIcon(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 35613, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The load is issued even for an empty URL; the image is then hidden exactly when the URL
        // is empty.
        ZljImageLoader.createImageFrom(context).fromUrl(url).into(comeHeadImage).start();
        setViewInvisible(comeHeadImage, TextUtils.isEmpty(url));
    }

    /**
     * 改价指标图
     */
    public void setBeltImage(@Nullable final String url, @Nullable final String proportion) {
        if (PatchProxy.proxy(new Object[]{url, proportion}, this, changeQuickRedirect, false, 35615, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The image load starts at once, but sizing is posted so that it runs after layout, when
        // getWidth reports the measured width.
        ZljImageLoader.createImageFrom(getContext()).fromUrl(url).into(beltView).start();
        beltView.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35622, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                int w = beltView.getWidth();
                // If the proportion string does not parse, the default ratio is width divided by
                // 20dp, which makes the height 20dp. For example, with a width of 600px at density
                // 3, p is 600/60 = 10 and the height is 60px. A parsed "3" gives a height of 200px
                // instead.
                float defParams = ZljUtils.dimen().dp2px(20);
                float p = ImageUtils.parseFloatOrDefault(proportion, w / defParams);
                ViewGroup.LayoutParams lp = beltView.getLayoutParams();
                // With no layout params the belt keeps its current size.
                if (null != lp) {
                    lp.width = w;
                    lp.height = (int) (w / p);
                    beltView.setLayoutParams(lp);
                }
            }
        });

    }

    public void setProductItemBeltViewV3Visible(int visible) {
        if (PatchProxy.proxy(new Object[]{visible}, this, changeQuickRedirect, false, 35614, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Takes a raw View visibility constant such as VISIBLE or GONE and passes it straight
        // through.
        beltView.setVisibility(visible);
    }

    public void setProductItemBeltViewV3Text(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 35616, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        beltView.setCouponPriceHint(content);
    }

    public void setComeHead(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 35612, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty content is shown as "" and hidden.
        comeHeadText.setText(TextUtils.isEmpty(content) ? "" : content);
        setViewInvisible(comeHeadText, TextUtils.isEmpty(content));
    }

    public void setCouponPriceHintColor(String color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 35617, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        beltView.setCouponPriceHintColor(ColorTools.parseColor(color));
    }

    public void setComeIconHeight(String proportion) {
        if (PatchProxy.proxy(new Object[]{proportion}, this, changeQuickRedirect, false, 35610, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The width is fixed at 80dp and the height is the width divided by the proportion, 4.44
        // by default. At density 3 that is 240px wide and (int)(240/4.44) = 54px high.
        int width = Dimen2Utils.dpToPx(getContext(), (80));
        int height = (int) (width / StringUtils.toFloatOrDefault(proportion, (float) 4.44));
        ViewGroup.LayoutParams lp = comeHeadImage.getLayoutParams();
        lp.width = width;
        lp.height = height;

        comeHeadImage.setLayoutParams(lp);
    }

    private void setMoneyAfterTag(List<ProductCardLabelBean> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35611, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both branches clear the old children, so tags from an earlier bind never accumulate. If
        // every entry is null or has empty content, the layout stays visible but empty.
        if (BeanUtils.isEmpty(data)) {
            setViewInvisible(tagLayout, true);
            tagLayout.removeAllViews();
        } else {
            setViewInvisible(tagLayout, false);
            tagLayout.removeAllViews();
            for (ProductCardLabelBean bean : data) {
                if (bean == null || TextUtils.isEmpty(bean.getContent())) continue;
                ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                lp.leftMargin = Dimen2Utils.dpToPx(getContext(), 0);
                TextView label = new TextView(getContext());
                label.setLayoutParams(lp);
                label.setPadding(Dimen2Utils.dpToPx(getContext(), 2), 0,
                        Dimen2Utils.dpToPx(getContext(), 2), 0);
                label.setGravity(Gravity.CENTER);
                // The text and border colours fall back to #FF0000 when missing or unparsable.
                label.setTextColor(ColorTools.parseColorOrFallback(bean.getFont_color(), "#FF0000"));
                label.setBackground(DrawableTools.createSolidStrokedCornerDrawable(
                        getContext(),
                        ColorTools.parseColorOrFallback(bean.getBorder_color(), "#FF0000"),
                        2, 0, 0));
                label.setLines(1);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                label.setText(bean.getContent());

                tagLayout.addView(label);
            }
        }
    }

    private void setProductTextData(ProductCardPopParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35620, new Class[]{ProductCardPopParams.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductCardDataHandleHelper.setTextWithIcons(productName, data.productDes, data.productNameTagIcons);

        ProductCardDataHandleHelper.setExtraBoldText(curPriceText, data.salePrice);

        ImageLoaderV4.getInstance().displayImage(getContext(), data.getImgUrl(), contentImage);
        setViewInvisible(contentImage, TextUtils.isEmpty(data.getImgUrl()));
        contentText.setText(data.getContent());
        setViewInvisible(contentText, TextUtils.isEmpty(data.getContent()));
        contentText.setTextColor(ColorTools.parseColorOrFallback(data.getColor(), "#999999"));
        boolean isStrikeThruText = "1".equals(data.getLine());
        contentText.getPaint().setStrikeThruText(isStrikeThruText);// 设置中划线产生
    }

    private void setViewBackground(ProductCardPopParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35618, new Class[]{ProductCardPopParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // The background does not depend on data: it is always a white drawable with corner
        // argument 8.
        setBackground(DrawableTools.createSolidCornerDrawable(
                getContext(),
                Color.WHITE,
                8
        ));
    }

    private void setIconData(ProductCardPopParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35619, new Class[]{ProductCardPopParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // A very low-alpha black rounded layer sits behind the product icon.
        iconShadeImage.setBackground(DrawableTools.createSolidCornerDrawable(
                getContext(),
                Color.parseColor("#08000000"),
                (float) 3
        ));

        // The product image is cropped and rounded with a 4dp radius on all four corners.
        ImageLoaderV4.getInstance().displayCropRoundImage(
                getContext(),
                data.productImg,
                iconImage,
                0,
                Dimen2Utils.dpToPx(getContext(), 4),
                RoundedCornersTransformation.CornerType.ALL);


    }

    @Override
    public void setData(BaseProductCardBean t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 35621, new Class[]{BaseProductCardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A bean of another subtype throws ClassCastException; a null bean reaches the typed
        // overload, which returns after the base update.
        setData((ProductCardPopParams) t);
    }

    public void setData(ProductCardPopParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35609, new Class[]{ProductCardPopParams.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setData(data);
        if (null == data) {
            return;
        }
        setProductTextData(data);
        // TextUtils.equals handles null, so a missing showType takes the come-head branch.
        if (TextUtils.equals(data.showType, "6")) {
            // Passing "" hides the come-head text and image, because both are hidden on empty
            // input.
            setComeHead("");
            setComeIcon("");

            setProductItemBeltViewV3Visible(VISIBLE);
            setBeltImage(data.couponPriceBgUrl, data.couponBgProportion);
            setProductItemBeltViewV3Text(data.couponPrice);
            setCouponPriceHintColor(data.couponPriceTextColor);
        } else {
            // Come-head visibility here depends only on whether dsPrice and the tag price are
            // empty.
            setComeHead(data.dsPrice);
            setComeIcon(data.getTagPrice());
            setComeIconHeight(data.getProportion());

            setProductItemBeltViewV3Visible(GONE);
        }
        setViewBackground(data);
        setIconData(data);
        // Labels are laid out with a spacing of 15 in the units returned by ZljUtils.dimen().dp2px(15).
        bindLabels(labelLayout, data.getCardList(), ZljUtils.dimen().dp2px(15));
        setMoneyAfterTag(data.getTagList());
    }

}
