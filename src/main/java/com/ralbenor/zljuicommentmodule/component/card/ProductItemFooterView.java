/*
 * Fills the footer of a product list card: onInflated binds the views once, then callers push each
 * piece of product data through its own public setter, so each setter touches only its own views
 * and they can run in any order after binding. Most setters pass whether their input is empty to
 * setViewInvisible. setStatusProduct greys out the texts and toggles the gray overlay and
 * sell-parts mark from one on-sale flag. setRecLikeData shows or hides a recommended-product strip
 * through bottomGroup, and the close listener hides it again before notifying the caller.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardChoicenessParams;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

/**
 * 商品列表商品卡片 - 底部view
 */
@NBSInstrumented
public class ProductItemFooterView extends BaseProductItemCard<ProductCardChoicenessParams> {
    /**
     * Shared by all instances; each guarded method hands it to PatchProxy.proxy and returns
     * without running its own body when the result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 商品图片
     */
    private ImageView productImage;
    /**
     * 代卖标签
     */
    private ImageView sellPartsIcon;
    /**
     * 商品遮罩图片
     */
    private ImageView grayBg;
    /**
     * 头部
     */
    private TextView comeHead;
    /**
     * 描述
     */
    private TextView desc;
    /**
     * 商品名称
     */
    private TextView productName;
    /**
     * 成色
     */
    private TextView attrFineness;
    /**
     * 故障
     */
    private TextView attrDescription;
    /**
     * 款式
     */
    private TextView attrStyle;
    /**
     * 成色布局
     */
    private LinearLayout finenessLayout;
    /**
     * 商品价格符号
     */
    private TextView moneySymbol;
    /**
     * Price number; setProductPrice shows or hides it together with moneySymbol and gives it the
     * bold asset font.
     */
    private TextView curPrice;
    /**
     * Text and icon set by setContentText and hidden together when the text is empty;
     * setStatusProduct recolours the text and swaps the icon between its on-sale and greyed
     * drawables.
     */
    private TextView content;
    private ImageView contentImage;
    /**
     * 看着像
     */
    private TextView lookLike;
    /**
     * 图片对比
     */
    private ImageView contrastImage;
    /**
     * 商品标题图标组
     */
    private LinearLayout productIconGroup;
    /**
     * 商品推荐控件
     */
    private TextView recLikeCurPrice;
    /**
     * Views of the recommended-product strip, all filled by setRecLikeData whether or not the
     * strip ends up visible.
     */
    private TextView recLikeProductName;
    private TextView recLikeTitle;
    private ImageView recLikeCloseIcon;
    private ImageView recLikeProductImage;
    private ImageView recLikeBg;
    /**
     * Constraint Group over the strip; its visibility shows or hides the strip as a whole, both in
     * setRecLikeData and on close.
     */
    private Group bottomGroup;

    /**
     * Callback for the strip's close icon; close runs only after bottomGroup has already been
     * hidden.
     */
    public interface ClickListener {
        void close();
    }

    /**
     * The shorter constructors chain with null attributes and default style 0 into the
     * three-argument one.
     */
    public ProductItemFooterView(Context context) {
        this(context, null);
    }

    public ProductItemFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductItemFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void onInflated() {
        // Until this body runs every view field is null, so a setter called earlier would throw
        // NullPointerException.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35864, new Class[0], Void.TYPE).isSupported)
            return;
        //商品图片
        productImage = findViewById(R.id.iv_product_img);
        //代卖标签
        sellPartsIcon = findViewById(R.id.iv_sell_parts);
        //代卖标签遮罩
        grayBg = findViewById(R.id.iv_gray);
        //头部（来自xxxx）
        comeHead = findViewById(R.id.tv_come_head);
        //描述信息
        desc = findViewById(R.id.tv_desc);
        //商品名称
        productName = findViewById(R.id.tv_product_name);
        //成色
        attrFineness = findViewById(R.id.tv_product_attr_fineness);
        //故障
        attrDescription = findViewById(R.id.tv_product_attr_description);
        //款式
        attrStyle = findViewById(R.id.tv_product_attr_style);
        //成色布局
        finenessLayout = findViewById(R.id.ll_fineness);
        //商品价格符号
        moneySymbol = findViewById(R.id.tv_money_symbol);
        //商品价格
        curPrice = findViewById(R.id.tv_cur_price);
        this.content = findViewById(R.id.tv_content);
        this.contentImage = findViewById(R.id.iv_content);
        //看着像
        lookLike = findViewById(R.id.tv_look_like);
        //图片对比
        contrastImage = findViewById(R.id.iv_contrast);
        //商品标题标签
        productIconGroup = findViewById(R.id.style_four_product_icon_group);
        recLikeCurPrice = findViewById(R.id.tv_reclike_cur_price);
        recLikeProductName = findViewById(R.id.tv_reclike_product_name);
        recLikeTitle = findViewById(R.id.tv_reclike_title);
        recLikeCloseIcon = findViewById(R.id.iv_reclike_close);
        recLikeProductImage = findViewById(R.id.iv_reclike_product);
        recLikeBg = findViewById(R.id.iv_reclike_bg);
        bottomGroup = findViewById(R.id.group_bottom);
        // Replaces the card background with a white drawable of corner value 4, built here once
        // rather than per bind.
        setBackground(DrawableTools.createSolidCornerDrawable(getContext(), Color.WHITE, 4F));
    }

    @Override
    int getInflateView() {
        // Layout whose ids are looked up in onInflated; an id missing from it leaves that field
        // null.
        return R.layout.ui_layout_product_list_item_footer;
    }

    public void setComeHead(String comeHead) {
        if (PatchProxy.proxy(new Object[]{comeHead}, this, changeQuickRedirect, false, 35866, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // Null and empty input both write an empty string, and the same check drives visibility,
        // so a reused card never keeps an earlier header.
        this.comeHead.setText(TextUtils.isEmpty(comeHead) ? "" : comeHead);
        setViewInvisible(this.comeHead, TextUtils.isEmpty(comeHead));
    }

    public void setLookLike(String lookLikeStr) {
        if (PatchProxy.proxy(new Object[]{lookLikeStr}, this, changeQuickRedirect, false, 35870, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // The background is rebuilt on every call: transparent fill, red 0.5 stroke and corner
        // value 47, which rounds the label into a pill.
        lookLike.setBackground(DrawableTools.createSolidStrokedCornerDrawable(getContext(), Color.TRANSPARENT, 47f, ZljUtils.colors().parseColor("#FF191A"), 0.5f));
        lookLike.setText(lookLikeStr);
        setViewInvisible(this.lookLike, TextUtils.isEmpty(lookLikeStr));
    }

    public void setProductImg(String imgByCondition) {
        if (PatchProxy.proxy(new Object[]{imgByCondition}, this, changeQuickRedirect, false, 35865, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // Loads the image with a 4dp corner radius and the default product picture as placeholder.
        ImageLoaderV4.getInstance().displayRoundImage(getContext(), imgByCondition, productImage, R.drawable.default_product_main_pic, ZljUtils.dimens().dp2px(4));
        // Only paints the gray overlay; whether it is visible is decided by setStatusProduct.
        grayBg.setBackground(DrawableTools.createSolidCornerDrawable(getContext(),
                ZljUtils.colors().parseColor("#66EEEEEE"), 4f));
    }

    public void setProductPrice(String curPriceStr) {
        if (PatchProxy.proxy(new Object[]{curPriceStr}, this, changeQuickRedirect, false, 35869, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // An empty price clears the text and hides both the number and the currency symbol, so the
        // symbol never shows alone.
        this.curPrice.setText(TextUtils.isEmpty(curPriceStr) ? "" : curPriceStr);
        setViewInvisible(this.curPrice, TextUtils.isEmpty(curPriceStr));
        setViewInvisible(moneySymbol, TextUtils.isEmpty(curPriceStr));
        // The font is loaded from assets again on every call.
        applyBoldTypeface(getContext(), this.curPrice);
    }

    public void setRecLikeViewListener(ClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 35878, new Class[]{ClickListener.class}, Void.TYPE).isSupported)
            return;
        // Each call replaces the previous click listener on the close icon.
        recLikeCloseIcon.setOnClickListener(v -> onRecLikeCloseClick(listener, v));
    }

    /**
     * 是否是在售/代售
     */
    public void setStatusProduct(String isOnSale) {
        if (PatchProxy.proxy(new Object[]{isOnSale}, this, changeQuickRedirect, false, 35872, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // Only the exact string "1" counts as on sale; null, "0" or any other value takes the
        // greyed branch.
        boolean isOnSaleFlag = "1".equals(isOnSale);
        // getTextColor returns the given colour when on sale and #999999 otherwise, so every text
        // below turns the same grey for a product not on sale.
        productName.setTextColor(getTextColor(isOnSaleFlag, "#262626"));
        moneySymbol.setTextColor(getTextColor(isOnSaleFlag, "#FF0000"));
        curPrice.setTextColor(getTextColor(isOnSaleFlag, "#FF0000"));
        this.content.setTextColor(getTextColor(isOnSaleFlag, "#262626"));
        this.contentImage.setImageResource(isOnSaleFlag ? R.drawable.style_four_money : R.drawable.style_four_money_un);
        // These two receive the flag itself, not its inverse, so the sell-parts mark and gray
        // overlay switch opposite to the on-sale state.
        setViewInvisible(sellPartsIcon, isOnSaleFlag);
        setViewInvisible(grayBg, isOnSaleFlag);
        attrFineness.setTextColor(getTextColor(isOnSaleFlag, "#262626"));
        attrDescription.setTextColor(getTextColor(isOnSaleFlag, "#666666"));
        attrStyle.setTextColor(getTextColor(isOnSaleFlag, "#262626"));
    }

    public void setContentText(String markPrice, String contentStr, String saleQuantityStr) {
        if (PatchProxy.proxy(new Object[]{markPrice, contentStr, saleQuantityStr}, this, changeQuickRedirect, false, 35874, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported)
            return;
        this.content.setText(contentStr);
        // The text and its icon share one emptiness check and so show or hide together.
        setViewInvisible(this.content, TextUtils.isEmpty(contentStr));
        setViewInvisible(this.contentImage, TextUtils.isEmpty(contentStr));
    }

    public void setContrastImage(String contrastFlag, String flag) {
        if (PatchProxy.proxy(new Object[]{contrastFlag, flag}, this, changeQuickRedirect, false, 35871, new Class[]{String.class, String.class}, Void.TYPE).isSupported)
            return;
        // flag "0" and "1" pick the two icons; any other value leaves whatever image was set
        // before.
        if (TextUtils.equals(flag, "0")) {
            contrastImage.setImageResource(R.drawable.icon_pre_pk);
        } else if (TextUtils.equals(flag, "1")) {
            contrastImage.setImageResource(R.drawable.icon_pre_pk_s);
        }
        // Visibility depends only on contrastFlag, so contrastFlag "1" with flag "2" shows the
        // icon with its earlier image.
        setViewInvisible(contrastImage, !"1".equals(contrastFlag));
    }

    public void setAttrs(String fineness, String description, List<String> style) {
        if (PatchProxy.proxy(new Object[]{fineness, description, style}, this, changeQuickRedirect, false, 35873, new Class[]{String.class, String.class, List.class}, Void.TYPE).isSupported)
            return;
        // Empty inputs leave the old text in place; the view is hidden below instead of cleared.
        if (!BeanUtils.isEmpty(fineness)) {
            // The full-width bar appended here separates fineness from the description that
            // follows it.
            attrFineness.setText(fineness + "｜");
        }
        if (!BeanUtils.isEmpty(description)) {
            attrDescription.setText(description);
        }
        if (!BeanUtils.isEmpty(style)) {
            // Each non-blank entry is prefixed with " | ", so ["Black", "", "128G"] gives " |
            // Black | 128G", leading separator included.
            StringBuilder builder = new StringBuilder();
            for (String string : style) {
                if (!BeanUtils.isEmpty(string)) {
                    builder.append(" | ");
                    builder.append(string);
                }
            }
            // Always written, so a list of only blank entries clears the earlier text.
            attrStyle.setText(builder.toString());
        }
        setViewInvisible(attrFineness, BeanUtils.isEmpty(fineness));
        setViewInvisible(attrDescription, BeanUtils.isEmpty(description));
        // Visibility checks both the list and the built text, so a list of only blank entries
        // hides attrStyle.
        setViewInvisible(attrStyle, BeanUtils.isEmpty(style) || TextUtils.isEmpty(attrStyle.getText()));
    }

    public void setDesc(String descStr, String color) {
        if (PatchProxy.proxy(new Object[]{descStr, color}, this, changeQuickRedirect, false, 35867, new Class[]{String.class, String.class}, Void.TYPE).isSupported)
            return;
        // desc and finenessLayout get opposite flags, so a description swaps the fineness row out
        // for the description text and an empty one swaps it back.
        setViewInvisible(desc, TextUtils.isEmpty(descStr));
        setViewInvisible(finenessLayout, !TextUtils.isEmpty(descStr));

        this.desc.setText(TextUtils.isEmpty(descStr) ? "" : descStr);
        // The colour string is parsed with #666666 passed as the default.
        int textColor = ZljUtils.colors().parseColorOrDefault(color, "#666666");
        desc.setTextColor(textColor);
    }

    public void setProductIcons(String productNameStr, List<String> tags, List<String> proportion) {
        if (PatchProxy.proxy(new Object[]{productNameStr, tags, proportion}, this, changeQuickRedirect, false, 35868, new Class[]{String.class, List.class, List.class}, Void.TYPE).isSupported)
            return;
        // Without tags the icon group is gone and the name's left margin is zeroed, but only when
        // its params are ConstraintLayout params.
        if (BeanUtils.isEmpty(tags)) {
            productIconGroup.setVisibility(GONE);
            if (productName.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) productName.getLayoutParams();
                marginLayoutParams.leftMargin = 0;
                productName.setLayoutParams(marginLayoutParams);
            }
        } else {
            productIconGroup.setVisibility(VISIBLE);
            // Old icons are removed first so a reused card does not add icons on top of the
            // previous product's.
            productIconGroup.removeAllViews();
            for (int i = 0; i < tags.size(); i++) {
                String tagUrl = tags.get(i);
                // A tag is drawn only when proportion has an entry at the same index and both that
                // entry and the URL are non-empty; others are skipped.
                if (BeanUtils.containIndex(proportion, i)) {
                    String proportionTemp = proportion.get(i);
                    if (TextUtils.isEmpty(proportionTemp) || TextUtils.isEmpty(tagUrl)) {
                        continue;
                    }
                    // A proportion of "0" is treated as "1" so the icon never gets zero width.
                    String usedProportion = TextUtils.equals("0", proportionTemp) ? "1" : proportionTemp;
                    int size = ZljUtils.dimens().dp2px(14);
                    // Width is 14dp times the proportion; with 14dp = 42px, proportion "2.5" gives
                    // 105px, and a non-numeric proportion makes Float.valueOf throw
                    // NumberFormatException.
                    int width = (int) (size * Float.valueOf(usedProportion));
                    ImageView imageView = new ImageView(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.width = width;
                    layoutParams.height = size;
                    layoutParams.gravity = Gravity.CENTER;
                    layoutParams.rightMargin = ZljUtils.dimens().dp2px(2);
                    imageView.setLayoutParams(layoutParams);
                    ImageLoaderV4.getInstance().displayImage(getContext(), tagUrl, imageView, R.color.default_product_card_image_color);
                    productIconGroup.addView(imageView);
                }
            }
        }
        if (!BeanUtils.isEmpty(productNameStr)) {
            // Names longer than 16 characters drop to text size 14, others use 15; an empty name
            // leaves the previous text and size.
            if (productNameStr.length() > 16) {
                productName.setTextSize(14f);
            } else {
                productName.setTextSize(15f);
            }
            productName.setText(productNameStr);
        }
    }

    /**
     * 底部商品推荐
     */
    public void setRecLikeData(boolean isRecLike, String recLikeProductNameStr, String productImage, String recLikePriceStr, String recLikeMoneySymbolStr, String recLikeTitleStrMsg) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRecLike ? (byte) 1 : (byte) 0), recLikeProductNameStr, productImage, recLikePriceStr, recLikeMoneySymbolStr, recLikeTitleStrMsg}, this, changeQuickRedirect, false, 35877, new Class[]{boolean.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported)
            return;
        // The strip shows only when isRecLike is true and the name, price and money symbol are all
        // non-empty; title and image are not required.
        boolean valid = isRecLike && !TextUtils.isEmpty(recLikeProductNameStr) && !TextUtils.isEmpty(recLikePriceStr) && !TextUtils.isEmpty(recLikeMoneySymbolStr);
        bottomGroup.setVisibility(valid ? View.VISIBLE : View.GONE);
        // Texts and image are still written when the strip is hidden, so they are current once it
        // is shown.
        recLikeTitle.setText(TextUtils.isEmpty(recLikeTitleStrMsg) ? "" : recLikeTitleStrMsg);
        recLikeProductName.setText(TextUtils.isEmpty(recLikeProductNameStr) ? "" : recLikeProductNameStr);
        recLikeCurPrice.setText(TextUtils.isEmpty(recLikePriceStr) ? "" : recLikePriceStr);
        ImageLoaderV4.getInstance().displayRoundImage(getContext(), productImage, recLikeProductImage, R.drawable.default_product_main_pic, ZljUtils.dimens().dp2px(4));
        recLikeBg.setBackground(DrawableTools.createSolidCornerDrawable(getContext(),
                ZljUtils.colors().parseColor("#F5F5F5"), 4f));
    }

    //Akrobat-ExtraBold.otf
    private static void applyBoldTypeface(Context context, TextView textView) {
        if (PatchProxy.proxy(new Object[]{context, textView}, null, changeQuickRedirect, true, 35875, new Class[]{Context.class, TextView.class}, Void.TYPE).isSupported)
            return;
        // The font is read from assets on each call; any exception, such as a missing asset, is
        // printed and the view keeps its current typeface.
        try {
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "Akrobat-ExtraBold.otf"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setChangeListener(IHolderChangeListener changeListener) {
        // Not guarded by PatchProxy; registration is left wholly to HolderChangeBinder.
        HolderChangeBinder.bind(this, changeListener);
    }

    private int getTextColor(boolean isOnSale, String onSaleColor) {
        // When a redirect handles the call, its result is unboxed as the colour instead of parsing
        // one here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isOnSale ? (byte) 1 : (byte) 0), onSaleColor}, this, changeQuickRedirect, false, 35876, new Class[]{boolean.class, String.class}, Integer.TYPE);
        if (result.isSupported)
            return (Integer) result.result;
        return ZljUtils.colors().parseColor(isOnSale ? onSaleColor : "#999999");
    }

    private void onRecLikeCloseClick(ClickListener listener, View v) {
        // Every exit path calls onClickEventExit, so each enter is paired with one exit.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{listener, v}, this, changeQuickRedirect, false, 35879, new Class[]{ClickListener.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // The strip is hidden before the caller's close runs, so the listener sees it already
        // gone; a null listener throws only after the hiding.
        bottomGroup.setVisibility(View.GONE);
        listener.close();

        NBSActionInstrumentation.onClickEventExit();
    }
}
