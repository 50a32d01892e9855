/*
 * Renders a product card from a ProductCardChoicenessParams. It has two mutually exclusive header
 * modes, chosen by showType in setData. For "6", the text badge and badge icon are cleared and
 * hidden, and a belt view is shown with a coupon background image, coupon price text and hint
 * colour. For any other showType, the text badge and an image badge sized to a width/height
 * proportion are shown, and the belt is hidden. After either branch, the shared steps fill the
 * background, product image, text block, simple labels and a rebuilt row of bordered tag
 * TextViews. All view fields are filled by onInflated and must be set before any setter runs; most
 * methods return early when their PatchProxy check is supported.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Color;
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
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardChoicenessParams;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean;
import com.ralbenor.zljuicommentmodule.component.card.helper.ProductCardDataHandleHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProductItemCardViewType28 extends BaseProductItemCard {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView shadeIcon, productImage, contentImage;
    private TextView productName, curPrice,  content, comeHead, moneySymbol, desc, freeText, eachPrice;
    private ViewGroup labelLayout, tagLayout;
    private ProductItemBeltViewV3 beltView;
    private ImageView comeHeadIcon;
    private LinearLayout priceLayout;
    /**
     * Constructor context kept for setComeIcon's image loader; the other methods call getContext()
     * instead.
     */
    private Context context;

    public ProductItemCardViewType28(@NonNull Context context) {
        this(context, null);
    }

    public ProductItemCardViewType28(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Both shorter constructors chain here, so a card built in code gets null attrs and -1 as
        // defStyleAttr.
        this(context, attrs, -1);
    }

    public ProductItemCardViewType28(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    void onInflated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35587, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        productImage = findViewById(R.id.iv_icon);
        shadeIcon = findViewById(R.id.iv_icon_shade);
        productName = findViewById(R.id.tv_product_name);
        curPrice = findViewById(R.id.tv_cur_price);
        moneySymbol = findViewById(R.id.tv_money_symbol);
        desc = findViewById(R.id.tv_desc);
        comeHead = findViewById(R.id.tv_come_head);
        content = findViewById(R.id.tv_content);
        contentImage = findViewById(R.id.iv_content);
        labelLayout = findViewById(R.id.llLabel);
        freeText = findViewById(R.id.tv_free);
        eachPrice = findViewById(R.id.tv_each_price);
        priceLayout = findViewById(R.id.ll_price);
        comeHeadIcon = findViewById(R.id.iv_come_head);
        tagLayout = findViewById(R.id.wctvg_tag);
        // Ids must match the type-28 layout; beltView and tagLayout are used only by this class's
        // extra header and tag code, and a missing id leaves its field null until the first setter
        // throws.
        beltView = findViewById(R.id.productItemBeltViewV3);
    }

    @Override
    int getInflateView() {
        return R.layout.ui_layout_product_item_card_view_type_28;
    }

    private int getMaxLines(String productType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{productType}, this, changeQuickRedirect, false, 35590, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // TextUtils.equals tolerates null: "5" gives two name lines, while null or any other type
        // gives one.
        if (TextUtils.equals("5", productType)) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * 设置wctvg_tag的标签
     */
    private void setMoneyAfterTag(List<ProductCardLabelBean> labelList) {
        if (PatchProxy.proxy(new Object[]{labelList}, this, changeQuickRedirect, false, 35589, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty list hides the tag row and clears it, so tags from an earlier item on a reused
        // card do not stay attached.
        if (BeanUtils.isEmpty(labelList)) {
            setViewInvisible(tagLayout, true);
            tagLayout.removeAllViews();
            return;
        }
        setViewInvisible(tagLayout, false);
        // Old children are removed before rebuilding, so each call shows exactly this list's
        // labels; if every entry is null or has empty content, the row stays visible but empty.
        tagLayout.removeAllViews();
        for (ProductCardLabelBean labelBean : labelList) {
            if (labelBean == null || TextUtils.isEmpty(labelBean.getContent())) {
                continue;
            }
            // Each tag wraps its text width and fills the row height; the left margin is 0dp, so
            // tags sit edge to edge.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = Dimen2Utils.dpToPx(getContext(), 0);
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(params);
            textView.setPadding(Dimen2Utils.dpToPx(getContext(), 2), 0, Dimen2Utils.dpToPx(getContext(), 2), 0);
            textView.setGravity(Gravity.CENTER);
            // Text and border colours fall back to #FF0000 separately, so a label with only a font
            // colour still gets a red border.
            textView.setTextColor(ColorTools.parseColorOrFallback(labelBean.getFont_color(), "#FF0000"));
            textView.setBackground(DrawableTools.createSolidStrokedCornerDrawable(getContext(),
                    ColorTools.parseColorOrFallback(labelBean.getBorder_color(), "#FF0000"),
                    2,
                    0,
                    0));
            // One line at 10sp with 2dp side padding, centred, so long tag text is cut rather than
            // wrapped.
            textView.setLines(1);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.setText(labelBean.getContent());
            tagLayout.addView(textView);
        }
    }


    public void setComeHead(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 35591, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        comeHead.setText(TextUtils.isEmpty(text) ? "" : text);
        setViewInvisible(comeHead, TextUtils.isEmpty(text));
    }

    private void setComeIcon(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 35592, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The load is started even for an empty URL; the visibility call that follows is what
        // hides the icon in that case.
        ZljImageLoader.createImageFrom(context).fromUrl(url)
                .into(comeHeadIcon)
                .start();
        setViewInvisible(comeHeadIcon, TextUtils.isEmpty(url));
    }

    public void setComeIconHeight(String proportion) {
        if (PatchProxy.proxy(new Object[]{proportion}, this, changeQuickRedirect, false, 35593, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The proportion is width divided by height; text that cannot be parsed uses the 4.44
        // default passed here.
        float scale = StringUtils.toFloatOrDefault(proportion, 4.44f);
        int w = Dimen2Utils.dpToPx(getContext(), 80);
        // Height is width divided by the proportion; for example, if 80dp converts to 240px, the
        // default 4.44 gives 240 / 4.44 = 54.05, cut to 54px.
        int h = (int) (w / scale);

        // The existing layout params are changed in place and set back, which makes the view lay
        // out again at the new size.
        ViewGroup.LayoutParams params = comeHeadIcon.getLayoutParams();
        params.width = w;
        params.height = h;
        comeHeadIcon.setLayoutParams(params);
    }

    public void setProductItemBeltViewV3Visible(int visibility) {
        if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 35594, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        beltView.setVisibility(visibility);
    }

    public void setCouponBackground(String url, String proportion) {
        if (PatchProxy.proxy(new Object[]{url, proportion}, this, changeQuickRedirect, false, 35595, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ZljImageLoader.createImageFrom(getContext()).fromUrl(url)
                .into(beltView)
                .start();
        // Resize the belt view to the image proportion once its width is known
        beltView.post(new Runnable() {
            @Override
            public void run() {
                int w = beltView.getWidth();

                // This is the fallback proportion, chosen so the belt ends up 20dp tall: with w =
                // 900px and 20dp = 60px, the fallback is 15 and the height is 900 / 15 = 60px.
                float h = w / ZljUtils.getDimenUtils().dpToPx(20f);
                // A proportion that can be parsed replaces the fallback; with w = 900px and "3",
                // the height becomes 300px.
                float k = ImageUtils.parseFloatOrDefault(proportion, h);

                ViewGroup.LayoutParams params = beltView.getLayoutParams();
                // A view with no layout params keeps its size; only the image load above takes
                // effect.
                if (params != null) {
                    params.width = w;
                    params.height = (int) (w / k);
                    beltView.setLayoutParams(params);

                }
            }
        });
    }

    public void setProductItemBeltViewV3Text(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 35596, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        beltView.setCouponPriceHint(text);
    }

    public void setCouponPriceHintColor(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 35597, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the other colour fields, this value goes through ColorTools.parseColor with no
        // fallback colour passed.
        beltView.setCouponPriceHintColor(ColorTools.parseColor(text));
    }

    private void setViewBackground(ProductCardChoicenessParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35598, new Class[]{ProductCardChoicenessParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // The data argument is unused; every bind gives the card the same rounded background.
        setBackground(DrawableTools.createSolidCornerDrawable(getContext(), -1, 4));
    }

    private void setIconData(ProductCardChoicenessParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35599, new Class[]{ProductCardChoicenessParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // #08000000 is black at alpha 0x08 out of 0xFF, a faint tint over the product image.
        shadeIcon.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), Color.parseColor("#08000000"), 3));
        // The image is cropped and rounded on all corners with a 3dp radius, converted to pixels
        // first.
        ImageLoaderV4.getInstance().displayCropRoundImage(getContext(), data.productImg, productImage, 0, Dimen2Utils.dpToPx(getContext(), 3), RoundedCornersTransformation.CornerType.ALL);
    }

    private void setProductTextData(ProductCardChoicenessParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35600, new Class[]{ProductCardChoicenessParams.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductCardDataHandleHelper.setTextWithIcons(productName, data.productDes, data.productNameTagIcons);
        ProductCardDataHandleHelper.setExtraBoldText(curPrice, data.salePrice);
        ImageLoaderV4.getInstance().displayImage(getContext(), data.getImgUrl(), contentImage);
        // A load is requested even for an empty URL; the view is then hidden, so nothing shows.
        setViewInvisible(contentImage, TextUtils.isEmpty(data.getImgUrl()));
        content.setText(data.getContent());
        setViewInvisible(content, TextUtils.isEmpty(data.getContent()));
        content.setTextColor(ColorTools.parseColorOrFallback(data.getColor(), "#999999"));
        // Set on every bind, so a reused card loses an old strike-through unless this item's line
        // value is exactly "1".
        content.getPaint().setStrikeThruText("1".equals(data.getLine()));
        // A missing recommend text or empty tag name hides desc and returns early, leaving its
        // earlier text and colour in the hidden view.
        if (BeanUtils.isEmpty(data.getRecommendText()) || BeanUtils.isEmpty(data.getRecommendText().getTag_name())) {
            desc.setVisibility(View.GONE);
            return;
        }
        desc.setVisibility(View.VISIBLE);
        desc.setText(data.getRecommendText().getTag_name());
        desc.setTextColor(ColorTools.parseColorOrFallback(data.getRecommendText().getFont_color(), "#666666"));
    }

    @Override
    public void setChangeListener(IHolderChangeListener listener) {
        HolderChangeBinder.bind(this, listener);
    }

    @Override
    public void setData(BaseProductCardBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35601, new Class[]{BaseProductCardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Callers must pass a ProductCardChoicenessParams, or this cast throws ClassCastException.
        setData((ProductCardChoicenessParams) data);
    }

    public void setData(ProductCardChoicenessParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35588, new Class[]{ProductCardChoicenessParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class is given the bean before the null check, so it still runs for null; the
        // card-specific fields are then left as they were.
        super.setData(data);
        if (data == null) {
            return;
        }
        freeText.setText(data.getFenQiNum());
        eachPrice.setText(data.getFenQiPrice());
        // Only the installment count decides whether the price row shows; the price alone is set
        // but not visible.
        priceLayout.setVisibility(TextUtils.isEmpty(data.getFenQiNum()) ? View.GONE : View.VISIBLE);
        productName.setMaxLines(getMaxLines(data.getProduct_type()));

        // Null or any showType other than "6" takes the else branch; for example, "5" shows the
        // text badge and icon and hides the belt.
        if (TextUtils.equals(data.showType, "6")) {
            // Passing "" hides both badge views through the empty checks in setComeHead and
            // setComeIcon, so they never show beside the belt; the icon's earlier size is left as
            // it was.
            setComeHead("");
            setComeIcon("");
            setProductItemBeltViewV3Visible(VISIBLE);
            setCouponBackground(data.couponPriceBgUrl, data.couponBgProportion);
            setProductItemBeltViewV3Text(data.couponPrice);
            setCouponPriceHintColor(data.couponPriceTextColor);
        } else {
            setComeHead(data.dsPrice);
            setComeIcon(data.getTagPrice());
            // The icon is sized on every non-"6" bind, so a new proportion replaces the size left
            // by the previous item.
            setComeIconHeight(data.getProportion());

            // The belt is hidden here, so a card reused after a "6" item does not keep showing the
            // coupon belt.
            setProductItemBeltViewV3Visible(GONE);
        }

        setViewBackground(data);
        setIconData(data);
        setProductTextData(data);

        bindSimpleLabels(labelLayout, data.getCardList());
        // The tag row is rebuilt last, independent of showType, from the bean's tag list.
        setMoneyAfterTag(data.getTagList());
    }
}
