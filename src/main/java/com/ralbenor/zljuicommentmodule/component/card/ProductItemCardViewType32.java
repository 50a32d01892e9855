/*
 * Fills a product card from a ProductCardChoicenessParams bean; onInflated caches every child view
 * that the later setters use, so it has to run before setData. setData passes the bean to the base
 * class first and then picks the price area by showType. When showType is "6", it clears the
 * estimated price and its tag image and shows the belt view with a coupon background, text and
 * hint color. Any other showType fills the estimated price and sizes its tag image, then hides the
 * belt. Both paths then set the white background, the rounded product image, the text rows, the
 * bottom labels, the tags after the price and the top-left badge.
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
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardMainPicBean;
import com.ralbenor.zljuicommentmodule.component.card.helper.ProductCardDataHandleHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProductItemCardViewType32 extends BaseProductItemCard{
    private ImageView iconView;//商品图片
    private ImageView iconShadeView;//左侧图片底部阴影层
    private TextView productNameView;//产品名称
    private TextView curPriceView;//现价
    private TextView descView;//描述
    private TextView contentView;//内容
    private ImageView contentIconView;
    private TextView comeHeadView;//预估价
    private ViewGroup labelLayout;//卡片标签布局
    private ViewGroup tagLayout;//价格后面的标签布局

    private ImageView comeHeadIconView;//预估价图片

    private TextView topTextView;//左上角文字
    private ImageView topIconView;//左上角图片标签

    private ProductItemBeltViewV3 beltView;

    private Context context;

    public ProductItemCardViewType32(@NonNull Context context) {
        this(context, null);
    }

    public ProductItemCardViewType32(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr, so every constructor ends in the three-argument one.
        this(context, attrs, -1);
    }

    public ProductItemCardViewType32(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept for the loader in setComeIcon; the other methods call getContext() instead.
        this.context = context;
    }

    @Override
    int getInflateView() {
        return R.layout.ui_layout_product_item_card_view_type_32;
    }

    @Override
    void onInflated() {
        iconView = findViewById(R.id.iv_icon);
        iconShadeView = findViewById(R.id.iv_icon_shade);
        productNameView = findViewById(R.id.tv_product_name);
        curPriceView = findViewById(R.id.tv_cur_price);
        descView = findViewById(R.id.tv_desc);
        comeHeadView = findViewById(R.id.tv_come_head);
        contentView = findViewById(R.id.tv_content);
        contentIconView = findViewById(R.id.iv_content);

        labelLayout = findViewById(R.id.llLabel);

        comeHeadIconView = findViewById(R.id.iv_come_head);
        tagLayout = (ViewGroup) findViewById(R.id.wctvg_tag);

        topTextView = findViewById(R.id.tv_top);
        topIconView = findViewById(R.id.iv_top);

        beltView = findViewById(R.id.productItemBeltViewV3);
    }

    @Override
    public void setData(BaseProductCardBean cardBean) {
        // Casts to the card's own bean type, so any other BaseProductCardBean subclass throws
        // ClassCastException here. A null still passes through to the overload's null check.
        setData((ProductCardChoicenessParams) cardBean);
    }

    /**
     * data 填充
     *
     * @param data ItemBean
     */
    public void setData(ProductCardChoicenessParams data) {
        super.setData(data);
        // Returns after the base call, so a null bean leaves every view showing what an earlier
        // bind put there.
        if(data == null) return;
        // TextUtils.equals accepts null, so a missing showType takes the else branch like any
        // value other than "6".
        if(TextUtils.equals(data.showType, "6")){
            // Empty strings make both setters blank and hide their views, so a recycled card
            // coming from the other branch keeps no stale estimated price.
            setComeHead("");
            setComeIcon("");
            setProductItemBeltViewV3Visible(View.VISIBLE);
            setCouponPriceBackground(data.couponPriceBgUrl, data.couponBgProportion);
            setProductItemBeltViewV3Text(data.couponPrice);
            setCouponPriceHintColor(data.couponPriceTextColor);
        }else{
            setComeHead(data.dsPrice);
            setComeIcon(data.getTagPrice());
            // Only this branch resizes the tag image; the "6" branch hides it and leaves its last
            // size in place.
            setComeIconHeight(data.getProportion());
            setProductItemBeltViewV3Visible(View.GONE);
        }

        setViewBackground(data);
        setIconData(data);
        setProductTextData(data);
        // The card labels go into labelLayout through the base class helper, with 14 dp converted
        // to pixels as the last argument.
        bindBottomLabels(labelLayout, data.getCardList(), ZljUtils.getDimenUtil().dp2px(14));
        setMoneyAfterTag(data.getTagList());
        setLeftTop(data.getLeftTop());
    }

    @Override
    public void setChangeListener(IHolderChangeListener listener) {
        HolderChangeBinder.bind(this, listener);
    }

    /**
     * 设置预估价标签图片
     * @param imgUrl url
     */
    private void setComeIcon(String imgUrl) {
       ZljImageLoader.createImageFrom(context)
               .fromUrl(imgUrl)
               .into(comeHeadIconView)
               .start();
        // The load starts even for an empty URL; the view is then hidden whenever the URL is
        // empty.
        setViewInvisible(comeHeadIconView, TextUtils.isEmpty(imgUrl));
    }

    /***
     * @param mParams 设置卡片 icon
     */
    private void setIconData(ProductCardChoicenessParams mParams) {
        // The shade is nearly transparent black, with the same radius value 5 that rounds the
        // image below.
        this.iconShadeView.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), Color.parseColor("#08000000"), 5));
        // All four corners of productImg are rounded by 5 dp converted to pixels.
        ImageLoaderV4.getInstance().displayCropRoundImage(getContext(), mParams.productImg, iconView, 0, Dimen2Utils.dpToPx(getContext(), 5), RoundedCornersTransformation.CornerType.ALL);
    }

    /**
     * 设置左上角标签
     * @param leftTop ProductCardMainPicBean
     */
    private void setLeftTop(ProductCardMainPicBean leftTop) {
        // Both badges are hidden first so that a null bean, an empty type or an unknown type
        // leaves a reused card with no badge.
        if (topTextView != null) {
            topTextView.setVisibility(View.GONE);
        }
        if (topIconView != null) {
            topIconView.setVisibility(View.GONE);
        }
        if(leftTop == null || BeanUtils.isEmpty(leftTop.getType())) return;
        // Only types "1" and "2" show anything; any other string falls through with both views
        // still hidden.
        switch (leftTop.getType()){
            case "1":
                topTextView.setVisibility(View.VISIBLE);
                topTextView.setText(leftTop.getCoverText());
                topTextView.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#4293FB"), 2f));
                // The text badge is shown and then hidden again when coverText is empty, so an
                // empty text never leaves a blue chip.
                setViewInvisible(topTextView, BeanUtils.isEmpty(leftTop.getCoverText()));
                break;
            case "2":
                topIconView.setVisibility(View.VISIBLE);
                // The ratio is width over height, and 4.214 is used when it can't be parsed. If 14
                // dp comes to 42 px, the width is (int)(42 * 4.214) = 176 px.
                float ratio = ImageUtils.parseFloatOrDefault(leftTop.getCoverLogoProportion(), 4.214f);
                int imgHeight = ZljUtils.getDimenUtil().dp2px(14);
                int imgWidth = (int) (imgHeight * ratio);
			    ImageUtils.setViewSize(topIconView, imgWidth, imgHeight);
                ZljImageLoader.createImageFrom(getContext())
                        .fromUrl(leftTop.getCoverLogoUrl())
                        .into(topIconView)
                        .start();
                setViewInvisible(topIconView, BeanUtils.isEmpty(leftTop.getCoverLogoUrl()));
                break;
        }
    }

    /***
     * @param mParams 初始化卡片数据
     */
    private void setProductTextData(ProductCardChoicenessParams mParams) {
        // The product name is drawn with its tag icons; the price uses the helper's extra-bold
        // style.
        ProductCardDataHandleHelper.setTextWithIcons(productNameView, mParams.productDes,mParams.productNameTagIcons);
        ProductCardDataHandleHelper.setExtraBoldText(curPriceView,mParams.salePrice);
        ImageLoaderV4.getInstance().displayImage(getContext(), mParams.getImgUrl(), contentIconView);
        setViewInvisible(contentIconView, TextUtils.isEmpty(mParams.getImgUrl()));
        contentView.setText(mParams.getContent());
        setViewInvisible(contentView, TextUtils.isEmpty(mParams.getContent()));
        // When the color can't be parsed, the text color falls back to gray #999999.
        contentView.setTextColor(ColorTools.parseColorOrFallback(mParams.getColor(),"#999999"));
        // Strike-through is set on every bind and is on only when line is exactly "1", so a reused
        // view drops it otherwise.
        contentView.getPaint().setStrikeThruText("1".equals(mParams.getLine()));
        // The recommend line is shown only when recommendParams is non-empty; otherwise the view
        // is removed from layout with GONE.
        if(!BeanUtils.isEmpty(mParams.getRecommendParams())){
            descView.setVisibility(VISIBLE);
            descView.setText(mParams.getRecommendParams());
        }else{
            descView.setVisibility(GONE);
        }
    }

    /***
     * @param data 设置卡片背景为白色
     */
    private void setViewBackground(ProductCardChoicenessParams data) {
        // The bean is not read; the card is always white.
        this.setBackgroundColor(Color.WHITE);
    }

    /**
     * 设置预估价
     * @param dsprice String
     */
    public void setComeHead(String dsprice){
        // A null price becomes "" so the view never keeps an old value before it is hidden.
        comeHeadView.setText(TextUtils.isEmpty(dsprice)? "":dsprice);
        setViewInvisible(comeHeadView, TextUtils.isEmpty(dsprice));
    }

    /**
     * 设置预估价标签图片高度
     * @param proportion 图片宽高比
     */
    public void setComeIconHeight(String proportion){
        // The width is fixed at 100 dp and the height is derived as width / proportion, with 4.44
        // as the default. At 300 px for 100 dp, an unparseable proportion gives (int)(300 / 4.44)
        // = 67 px.
        int w = Dimen2Utils.dpToPx(getContext(), 100);
        int h = (int) (w / StringUtils.toFloat(proportion, 4.44f));
        ViewGroup.LayoutParams layoutParams = comeHeadIconView.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        comeHeadIconView.setLayoutParams(layoutParams);
    }

    /**
     * 设置价格后面的标签
     * @param tagList 标签列表
     */
    private void setMoneyAfterTag(List<ProductCardLabelBean> tagList) {
        // A null or empty list hides the row and drops its old chips.
        if(BeanUtils.isEmpty(tagList)){
            setViewInvisible(tagLayout, true);
            tagLayout.removeAllViews();
        }else {
            setViewInvisible(tagLayout, false);
            // Clearing before rebuilding keeps repeated binds from stacking chips. If every entry
            // is then skipped, the row stays visible but empty.
            tagLayout.removeAllViews();
            for (ProductCardLabelBean labelBean : tagList){
                // Null entries and entries without content are skipped and get no chip.
                if(labelBean == null || TextUtils.isEmpty(labelBean.getContent())) continue;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.leftMargin = Dimen2Utils.dpToPx(getContext(),0);
                TextView textView = new TextView(getContext());
                textView.setLayoutParams(layoutParams);
                textView.setPadding(Dimen2Utils.dpToPx(getContext(),2), 0, Dimen2Utils.dpToPx(getContext(),2), 0);
                textView.setGravity(Gravity.CENTER);
                // Both the text and the border fall back to red #FF0000 when a color can't be
                // parsed.
                textView.setTextColor(ColorTools.parseColorOrFallback(labelBean.getFont_color(),"#FF0000"));
                textView.setBackground(DrawableTools.createSolidStrokedCornerDrawable(getContext(), ColorTools.parseColorOrFallback(labelBean.getBorder_color(),"#FF0000"), 2, 0, 0));
                textView.setLines(1);
                // Each chip is a single 10 sp line, centered, with 2 dp horizontal padding.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                textView.setText(labelBean.getContent());
                tagLayout.addView(textView);
            }
        }
    }

    public void setProductItemBeltViewV3Visible(int visible){
        // Expects a View visibility constant such as VISIBLE or GONE.
        beltView.setVisibility(visible);
    }

    public void setCouponPriceBackground(String url, String ratio){
        ZljImageLoader.createImageFrom(getContext())
                .fromUrl(url)
                .into(beltView)
                .start();
        // 布局完成后按宽高比调整背景高度
        beltView.post(new Runnable() {
            @Override
            public void run() {
                int width = beltView.getWidth();
                float height = ZljUtils.getDimenUtil().dp2px(20);
                float r = ImageUtils.parseFloatOrDefault(ratio, width / height);
                ViewGroup.LayoutParams layoutParams = beltView.getLayoutParams();
                if (layoutParams != null) {
                    // Pins the width to the measured pixel width so that the height derived from
                    // it matches.
                    layoutParams.width = width;
                    layoutParams.height = (int) (width / r);
                    beltView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    public void setProductItemBeltViewV3Text(String text){
        beltView.setCouponPriceHint(text);
    }

    public void setCouponPriceHintColor(String str){
        beltView.setCouponPriceHintColor(ColorTools.parseColor(str));
    }
}
