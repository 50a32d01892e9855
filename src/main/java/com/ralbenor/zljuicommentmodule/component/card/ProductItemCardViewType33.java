/*
 * Fills a product card from a ProductCardPopParams bean; onInflated caches the child views that
 * setData's helpers write to, so it must run first. After the base class gets the bean, a non-null
 * bean sets the title and price row, a white background, the rounded image with an optional
 * border, and the bottom button. The price row appears only when the middle text is non-empty, and
 * the button appears only when the button text is non-empty. setProductDesc is a separate public
 * setter that setData does not call, so the description view changes only when a caller invokes
 * it.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hdphone.zljutils.impl.ColorUtilImpl;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardPopParams;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProductItemCardViewType33 extends BaseProductItemCard {
    private ImageView iconView;//商品图片
    private ImageView iconShadeView;//左侧图片底部阴影层
    private TextView productNameView;//产品名称
    private TextView moneySymbolView;//符号展示 ￥,¥,$
    private TextView curPriceView;//现价
    private TextView moneyEndView;//价格后面文案---分期，起
    private TextView descView;//描述
    private TextView buttonView;//按钮
    private RelativeLayout priceLayout;

    private final Context context;

    public ProductItemCardViewType33(@NonNull Context context) {
        this(context, null);
    }

    public ProductItemCardViewType33(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr so every path ends in the three-argument constructor.
        this(context, attrs, -1);
    }

    public ProductItemCardViewType33(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    int getInflateView() {
        return R.layout.ui_layout_product_item_card_view_type_33;
    }

    @Override
    void onInflated() {
        iconView = findViewById(R.id.iv_icon);
        iconShadeView = findViewById(R.id.iv_icon_shade);
        productNameView = findViewById(R.id.tv_product_name);
        descView = findViewById(R.id.tv_desc);
        priceLayout = findViewById(R.id.rl_price);
        moneySymbolView = findViewById(R.id.tv_money_symbol);
        curPriceView = findViewById(R.id.tv_cur_price);
        moneyEndView = findViewById(R.id.tv_money_end);
        buttonView = findViewById(R.id.tv_bottomButtonText);
    }

    @Override
    public void setData(BaseProductCardBean cardBean) {
        // Any other bean subclass makes this cast throw ClassCastException; a null reaches the
        // overload's null check.
        setData((ProductCardPopParams) cardBean);
    }

    /**
     * data 填充
     *
     * @param data ItemBean
     */
    public void setData(ProductCardPopParams data) {
        super.setData(data);
        // A null bean returns after the base call and leaves the old content on screen.
        if(data == null) return;

        setProductTextData(data);
        setViewBackground(data);
        setIconData(data);
        setTvButton(data);
    }

    @Override
    public void setChangeListener(IHolderChangeListener listener) {
        HolderChangeBinder.bind(this, listener);
    }

    /***
     * @param mParams 设置卡片 icon
     */
    private void setIconData(ProductCardPopParams mParams) {
        String picBorderColor = mParams.getPicBorderColor();
        // Without a border color the shade is a transparent fill with radius 5. With one, a 0.5
        // stroke in that color is added around the same fill.
        if (TextUtils.isEmpty(picBorderColor)) {
            this.iconShadeView.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), Color.parseColor("#00000000"), 5));
        } else {
            this.iconShadeView.setBackground(DrawableTools.createSolidStrokedCornerDrawable(getContext(), Color.parseColor("#00000000"), 5
                    , new ColorUtilImpl().parseColor(picBorderColor), 0.5f));
        }
        // The picture URL is rounded on all four corners by 5 dp converted to pixels.
        ImageLoaderV4.getInstance().displayCropRoundImage(getContext(), mParams.getPicUrl(), iconView
                , 0, Dimen2Utils.dpToPx(getContext(), 5), RoundedCornersTransformation.CornerType.ALL);
    }

    /***
     * @param mParams 初始化卡片数据
     */
    private void setProductTextData(ProductCardPopParams mParams) {
        // The title is set on every bind, so a null title clears the old one.
        this.productNameView.setText(mParams.getTitle());
        String leftText = mParams.getLeftText();
        String middleText = mParams.getMiddleText();
        String rightText = mParams.getRightText();
        // The middle text alone decides whether the price row shows; the left and right texts are
        // applied only then and may be null.
        if (TextUtils.isEmpty(middleText)) {
            priceLayout.setVisibility(View.GONE);
        } else {
            priceLayout.setVisibility(View.VISIBLE);
            moneySymbolView.setText(leftText);
            curPriceView.setText(mParams.getMiddleText());
            // The extra-bold font is applied to the price after its text is set.
            TextViewTools.setAkrobatExtraBoldFontFromApp(curPriceView);
            moneyEndView.setText(rightText);
        }
    }

    /***
     * @param mParams 设置底部按钮
     */
    private void setTvButton(ProductCardPopParams mParams) {
        String buttonText = mParams.getButtonText();
        if (TextUtils.isEmpty(buttonText)) {
            buttonView.setVisibility(View.GONE);
        } else {
            buttonView.setVisibility(View.VISIBLE);
            buttonView.setText(buttonText);
            // The button may span the screen width less 209 dp. On a 1080 px screen at density 3
            // that is 1080 - 627 = 453 px. A result of 0 or less skips setMaxWidth and keeps the
            // previous limit.
            int realMaxWidth = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 209);
            if (realMaxWidth > 0) {
                buttonView.setMaxWidth(realMaxWidth);
            }
            // The button gets a white fill with a #999999 stroke, and 15 is passed as the
            // drawable's size argument.
            buttonView.setBackground(DrawableTools.createSolidStrokedDrawable(context, Color.WHITE, 15, ColorTools.parseColor("#999999")));
        }
    }

    /***
     * @param data 设置卡片背景为白色
     */
    private void setViewBackground(ProductCardPopParams data) {
        // The bean is unused; the card background is always white.
        this.setBackgroundColor(Color.WHITE);
    }

    /**
     * 设置描述
     * @param desc String
     */
    public void setProductDesc(String desc){
        // A null or empty description hides the view with GONE instead of showing blank text.
        if (!BeanUtils.isEmpty(desc)) {
            descView.setVisibility(VISIBLE);
            descView.setText(desc);
        }else{
            descView.setVisibility(GONE);
        }
    }
}
