/*
 * Binds a ProductListRankListCardParams bean to a product list card with a background image,
 * product image, name, optional description, optional bottom label and an optional interpret
 * button. setData fills the views in a fixed order. The name, description and bottom label each
 * rework their RelativeLayout margins and rules according to which of the description and label
 * texts are empty, so the stacked text rows keep their spacing whether one, two or three of them
 * show. The button takes its text, colors and rounded stroked background from the bean, with hex
 * fallbacks.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductListRankListCardParams;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;

/**
 * <p>
 * 带机型解读按钮的商品列表item
 */
public class ProductItemModelInterpretListView extends BaseProductItemCard {

    /**
     * These views are looked up in onInflated and then used directly by every setData call, so
     * setData needs onInflated to have run first.
     */
    private ImageView backgroundImage;
    private ImageView productImage;
    private TextView productNameText;
    private TextView descText;
    private TextView bottomLabelText;
    private TextView interpretButton;

    public ProductItemModelInterpretListView(@NonNull Context context) {
        super(context);
    }

    public ProductItemModelInterpretListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductItemModelInterpretListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void onInflated() {
        backgroundImage = findViewById(R.id.iv_bg);
        productImage = findViewById(R.id.iv_product_main);
        productNameText = findViewById(R.id.tv_product_name);
        descText = findViewById(R.id.tv_desc);
        bottomLabelText = findViewById(R.id.tv_bottom_label);
        interpretButton = findViewById(R.id.tv_mode_interpret);
    }

    @Override
    public void setChangeListener(IHolderChangeListener changeListener) {
        HolderChangeBinder.bind(this, changeListener);
    }

    @Override
    int getInflateView() {
        // Layout whose view ids onInflated looks up.
        return R.layout.ui_layout_product_item_mode_interpret_list_view;
    }

    public void setData(ProductListRankListCardParams cardParams) {
        super.setData(cardParams);
        // A null bean is still handed to super, then nothing here changes, so this card's views
        // keep whatever an earlier bind put in them.
        if (cardParams == null) {
            return;
        }
        // The name is bound before the description and bottom label because both read
        // productNameText's line count to pick their top margins.
        setBgUrl(cardParams);
        setProductName(cardParams);
        setProductPic(cardParams);
        setDesc(cardParams);
        setBottomLabel(cardParams);
        setModeInterpret(cardParams);
    }

    private void setBottomLabel(ProductListRankListCardParams cardParams) {
        CharSequence bottomLabelDesc = cardParams.getBottomLabelDesc();
        // An empty or null label hides the view and skips the margin work; a present label is made
        // visible again, since an earlier bind may have hidden it.
        if (TextUtils.isEmpty(bottomLabelDesc)) {
            bottomLabelText.setVisibility(GONE);
            return;
        } else {
            bottomLabelText.setVisibility(VISIBLE);
        }
        bottomLabelText.setText(bottomLabelDesc);
        RelativeLayout.LayoutParams marginLayoutParams =
                (RelativeLayout.LayoutParams) bottomLabelText.getLayoutParams();
        // Without layout params the text stays set but the margin is left unchanged.
        if (null == marginLayoutParams) {
            return;
        }
        int productNameLineCount = productNameText.getLineCount();
        // With no description the label sits directly under the name: 10dp when the name reports
        // one line, 3dp for any other count (a wrapped two-line name gives 3dp). With a
        // description between them the gap is 9dp.
        if (TextUtils.isEmpty(cardParams.getProductDesc())) {

            marginLayoutParams.topMargin =
                    Dimen2Utils.dpToPx(BaseApplication.getInstance(),
                            productNameLineCount == 1 ? 10 : 3);
        } else {
            marginLayoutParams.topMargin =
                    Dimen2Utils.dpToPx(BaseApplication.getInstance(), 9);
        }
        bottomLabelText.setLayoutParams(marginLayoutParams);
    }

    private void setBgUrl(ProductListRankListCardParams cardParams) {
        ImageLoaderV4.getInstance()
                .displayAllTypeImage(getContext(), cardParams.getBgImageUrl(), backgroundImage);
    }

    private void setDesc(ProductListRankListCardParams cardParams) {
        CharSequence productDesc = cardParams.getProductDesc();
        int productNameLineCount = productNameText.getLineCount();
        if (TextUtils.isEmpty(productDesc)) {
            descText.setVisibility(GONE);
        } else {
            descText.setVisibility(VISIBLE);
            descText.setText(productDesc);
            RelativeLayout.LayoutParams marginLayoutParams =
                    (RelativeLayout.LayoutParams) descText.getLayoutParams();
            if (null == marginLayoutParams) {
                return;
            }
            // With no bottom label below, the description gets 10dp under a one-line name and 3dp
            // otherwise; with a label below it always gets 3dp.
            if (TextUtils.isEmpty(cardParams.getBottomLabelDesc())) {
                marginLayoutParams.topMargin = Dimen2Utils.dpToPx(BaseApplication.getInstance(), productNameLineCount == 1 ? 10
                        : 3);
            } else {
                marginLayoutParams.topMargin = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 3);
            }
            descText.setLayoutParams(marginLayoutParams);
        }

    }

    private void setModeInterpret(ProductListRankListCardParams cardParams) {
        if (TextUtils.isEmpty(cardParams.getButtonText())) {
            interpretButton.setVisibility(GONE);
        } else {
            interpretButton.setVisibility(VISIBLE);
        }
        // The text and colors are applied even when the button is hidden. Each color string falls
        // back to the listed hex value, and the background combines the fill and border colors
        // with the fixed 14 and 0.3f arguments.
        interpretButton.setText(cardParams.getButtonText());
        interpretButton.setTextColor(ColorTools.parseColorOrFallback(cardParams.getButtonColor(), "#111111"));
        interpretButton.setBackground(DrawableTools
                .createSolidStrokedCornerDrawable(getContext(),
                        ColorTools.parseColorOrFallback(cardParams.getButtonBgColor(), "#F2FBFF"),
                        14, ColorTools.parseColorOrFallback(cardParams.getButtonBorder(), "#BBBBBB"), 0.3f));
    }

    private void setProductName(ProductListRankListCardParams cardParams) {
        // Max lines goes back to 2 on every bind because the both-texts branch below lowers it to
        // 1, and that limit would otherwise carry over to a later bind.
        productNameText.setMaxLines(2);
        productNameText.setText(cardParams.getProductName());
        RelativeLayout.LayoutParams marginLayoutParams =
                (RelativeLayout.LayoutParams) productNameText.getLayoutParams();
        if (null == marginLayoutParams) {
            return;
        }

        // Name only: it is centered vertically and kept left of the button.
        if (TextUtils.isEmpty(cardParams.getProductDesc()) && TextUtils.isEmpty(cardParams.getBottomLabelDesc())) {
            marginLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            marginLayoutParams.addRule(RelativeLayout.LEFT_OF, interpretButton.getId());
        } else if (!TextUtils.isEmpty(cardParams.getProductDesc())
                && !TextUtils.isEmpty(cardParams.getBottomLabelDesc())) {
            // Description and label both present: the name is clamped to one line with a 2dp top
            // margin, and the centering and left-of rules are removed so three rows fit.
            marginLayoutParams.topMargin =
                    Dimen2Utils.dpToPx(BaseApplication.getInstance(), 2);
            marginLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            marginLayoutParams.removeRule(RelativeLayout.LEFT_OF);
            productNameText.setMaxLines(1);
        } else {

            // Exactly one of the two texts present: 11dp when the name reports one line, else 5dp,
            // with the name kept left of the button.
            marginLayoutParams.topMargin =
                    Dimen2Utils.dpToPx(BaseApplication.getInstance(), productNameText.getLineCount() == 1 ? 11 : 5);
            marginLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            marginLayoutParams.addRule(RelativeLayout.LEFT_OF, interpretButton.getId());
        }
        productNameText.setLayoutParams(marginLayoutParams);

    }

    private void setProductPic(ProductListRankListCardParams cardParams) {
        String productImageUrl = cardParams.getProductImageUrl();
        ImageLoaderV4.getInstance().displayAllTypeImage(getContext(), productImageUrl, productImage);
    }


    @Override
    public void setData(BaseProductCardBean data) {
        // Only ProductListRankListCardParams, or null, gets through this cast; any other bean
        // subtype throws ClassCastException.
        setData((ProductListRankListCardParams) data);
    }


}
