/*
 * Fills a style-8 product card from one ProductCardNonStandardParams. getInflateView names the
 * layout, and onInflated caches the child views that every setter here uses. setData passes the
 * bean to the superclass and then fills, in order, the image area (picture, video and promotion
 * badges, looping live animation), the title, instalment and price texts, the label row and the
 * extra price line. Last, it moves the currency symbol according to which rows the bean fills. The
 * generic setData override casts to this bean type, and onViewRecycled stops the live animation.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.android.flexbox.FlexboxLayout;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardNonStandardParams;
import com.ralbenor.zljuicommentmodule.component.card.helper.ProductCardDataHandleHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 功能描述：商品信息卡片（样式8）
 *
 */
public class ProductItemCardViewV8 extends BaseProductItemCard {
    /**
     * Static handle passed to every PatchProxy.proxy call; a supported result skips the method
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView iconView;
    private ImageView playIconView;
    private ImageView promotionIconView;
    private LottieAnimationView liveAnimationView;
    private TextView productNameView;
    private TextView specimenAttrView;
    private TextView carbideTwisAttrView;
    private TextView curPriceView;
    private TextView oldPriceView;
    private TextView economizePriceView;
    private TextView freeView;
    private TextView eachPriceView;
    private TextView rankingView;
    private TextView moneySymbolView;
    private FlexboxLayout labelBox;
    private TextView comeHeadView;

    public ProductItemCardViewV8(@NonNull Context context) {
        super(context);
    }

    public ProductItemCardViewV8(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductItemCardViewV8(@NonNull Context context, @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    int getInflateView() {
        // Every id looked up in onInflated must exist in this layout.
        return R.layout.ui_layout_product_item_card_view_v8;
    }

    @Override
    void onInflated() {
        // Each field below stays null until this runs, and the setters dereference them without
        // checks.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35832, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        iconView = findViewById(R.id.iv_icon);
        playIconView = findViewById(R.id.iv_play);
        promotionIconView = findViewById(R.id.iv_promotion);
        liveAnimationView = findViewById(R.id.iv_live);
        productNameView = findViewById(R.id.tv_product_name);
        specimenAttrView = findViewById(R.id.tv_product_specimen_attr);
        carbideTwisAttrView = findViewById(R.id.tv_product_carbide_twis_attr);
        curPriceView = findViewById(R.id.tv_cur_price);
        oldPriceView = findViewById(R.id.tv_old_price);
        economizePriceView = findViewById(R.id.tv_economize_price);
        freeView = findViewById(R.id.tv_free);
        eachPriceView = findViewById(R.id.tv_each_price);
        labelBox = findViewById(R.id.flexBox);
        comeHeadView = findViewById(R.id.come_head);
        rankingView = findViewById(R.id.tv_ranking);
        moneySymbolView = findViewById(R.id.tv_money_symbol);
    }

    /**
     * 回收时停止直播动画
     */
    @Override
    public void onViewRecycled() {
        // The base class's recycling runs first, then the looping animation started in setIconData
        // is cancelled.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35833, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onViewRecycled();
        // liveAnimationView is null until onInflated has run, hence the check.
        if (null != liveAnimationView) {
            liveAnimationView.cancelAnimation();
        }
    }

    /**
     * 设置卡片
     *
     * @param data
     */
    public void setData(ProductCardNonStandardParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35834, new Class[]{ProductCardNonStandardParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass receives the bean even when it is null. Only this class's own filling is
        // skipped for null.
        super.setData(data);
        if (null == data) {
            return;
        }
        // setMargin runs last. It reads the same label and carbide lists that decide which rows
        // are visible, so the symbol position matches the rows shown.
        setIconData(data);
        setProductTextData(data);
        setLabelData(data);
        setComeHead(data.dsPrice);
        setMargin(data);
    }

    private void setMargin(ProductCardNonStandardParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35835, new Class[]{ProductCardNonStandardParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // The symbol is placed in one of four ways. With labels and carbide attrs it goes below
        // the carbide row with a 14 dp top margin. With labels only, it goes below the name at 34
        // dp. With carbide attrs only, it goes below the carbide row at 24 dp. With neither, it
        // aligns with the icon's bottom, using a -4 dp bottom margin.
        ViewGroup.LayoutParams layoutParams = moneySymbolView.getLayoutParams();
        // If the parent is not a RelativeLayout, the params are left untouched.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
            if (!BeanUtils.isEmpty(data.getProductCardLabelBeans())) {
                if (!BeanUtils.isEmpty(data.getCarbideTwisAttrs())) {
                    // The params object lives on across rebinds of a recycled card. The opposite
                    // rule is removed each time so BELOW and ALIGN_BOTTOM are never both set.
                    params.removeRule(RelativeLayout.ALIGN_BOTTOM);
                    params.addRule(RelativeLayout.BELOW, R.id.tv_product_carbide_twis_attr);
                    params.topMargin = Dimen2Utils.dpToPx(getContext(), 14.0F);
                    params.bottomMargin = 0;
                } else {
                    params.removeRule(RelativeLayout.ALIGN_BOTTOM);
                    params.addRule(RelativeLayout.BELOW, R.id.tv_product_name);
                    params.topMargin = Dimen2Utils.dpToPx(getContext(), 34.0F);
                    params.bottomMargin = 0;
                }
            } else {
                if (!BeanUtils.isEmpty(data.getCarbideTwisAttrs())) {
                    params.removeRule(RelativeLayout.ALIGN_BOTTOM);
                    params.addRule(RelativeLayout.BELOW, R.id.tv_product_carbide_twis_attr);
                    params.topMargin = Dimen2Utils.dpToPx(getContext(), 24.0F);
                    params.bottomMargin = 0;
                } else {
                    params.removeRule(RelativeLayout.BELOW);
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_icon);
                    params.topMargin = 0;
                    params.bottomMargin = Dimen2Utils.dpToPx(getContext(), -4.0F);
                }
            }
            // Setting the params again makes the new rules and margins take effect through a
            // layout pass.
            moneySymbolView.setLayoutParams(params);
        }
    }

    /**
     * 设置icon区域数据
     */
    private void setIconData(ProductCardNonStandardParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35840, new Class[]{ProductCardNonStandardParams.class}, Void.TYPE).isSupported) {
            return;
        }
// 产品icon
        ImageLoaderV4.getInstance().displayCropRoundImage(getContext(), data.productImg, iconView,
                0, Dimen2Utils.dpToPx(getContext(), 5.0F), RoundedCornersTransformation.CornerType.ALL);

        // 视频标识
        if (TextUtils.equals(data.getIsVideo(), "1")) {
            // Only the exact string "1" shows the play badge. Any other value, including null,
            // hides it.
            playIconView.setVisibility(View.VISIBLE);
        } else {
            playIconView.setVisibility(View.GONE);
        }

        // 活动标识
        if (!BeanUtils.isEmpty(data.getActivityLogo())) {
            // The activity badge is rounded only on its top-right corner, with the same 5 dp
            // radius as the product picture.
            promotionIconView.setVisibility(View.VISIBLE);
            ImageLoaderV4.getInstance().displayCropRoundImage(getContext(), data.getActivityLogo(),
                    promotionIconView, 0, Dimen2Utils.dpToPx(getContext(), 5.0F), RoundedCornersTransformation.CornerType.TOP_RIGHT);
        } else {
            promotionIconView.setVisibility(View.GONE);
        }

        // 直播logo
        if (!BeanUtils.isEmpty(data.getLiveLogo())) {
            liveAnimationView.setVisibility(View.VISIBLE);
            // The width-to-height ratio comes from the logo URL, with 2.75 as the default. The
            // height is fixed at 16 dp. For example, if that is 48 px, the width becomes (int)(48
            // × 2.75) = 132 px.
            float ratio = StringUtils.getProportionFromUrl(data.getLiveLogo(), 2.75F);
            int maxHeight = Dimen2Utils.dpToPx(getContext(), 16.0F);
            ImageUtils.setViewSize(liveAnimationView, (int) (maxHeight * ratio), maxHeight);
            liveAnimationView.setAnimationFromUrl(data.getLiveLogo());
            // Loops until onViewRecycled cancels it or a later bind without a live logo pauses it.
            liveAnimationView.setRepeatCount(LottieDrawable.INFINITE);
            liveAnimationView.playAnimation();
        } else {
            liveAnimationView.setVisibility(View.GONE);
            // Hiding alone does not stop a running animation, so it is paused too.
            if (liveAnimationView.isAnimating()) {
                liveAnimationView.pauseAnimation();
            }
        }
    }

    /**
     * 设置标签数据
     */
    private void setLabelData(ProductCardNonStandardParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35836, new Class[]{ProductCardNonStandardParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // Old labels are removed before the new ones are added, so rebinding does not stack them.
        labelBox.removeAllViews();
        List<ProductCardLabelBean> productCardLabelBeans = data.getProductCardLabelBeans();
        if (!BeanUtils.isEmpty(productCardLabelBeans)) {
            labelBox.setVisibility(View.VISIBLE);
            ProductCardDataHandleHelper.addLabelViews(labelBox, productCardLabelBeans);
        } else {
            labelBox.setVisibility(View.GONE);
        }
    }

    /**
     * 设置产品文案相关数据
     */
    private void setProductTextData(ProductCardNonStandardParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35838, new Class[]{ProductCardNonStandardParams.class}, Void.TYPE).isSupported) {
            return;
        }
// 产品标题
        ProductCardDataHandleHelper.setTextWithIcons(productNameView, data.productDes,
                data.productNameTagIcons);
        // 免租期
        freeView.setText(data.getFenQiNum());
        // 每期支付价格
        eachPriceView.setText(data.getFenQiPrice());
        // 零售价
        ProductCardDataHandleHelper.setExtraBoldText(curPriceView, data.salePrice);
        // 节省价格
        if (BeanUtils.isEmpty(data.sparePrice) || TextUtils.equals(data.sparePrice, "0")) {
            // A null, empty or "0" saving hides the saving text.
            economizePriceView.setVisibility(View.GONE);
        } else {
            economizePriceView.setVisibility(View.VISIBLE);
            ProductCardDataHandleHelper.setSavingText(economizePriceView, data.sparePrice);
        }
        // 原价
        String originalPrice = data.originalPrice;
        // The original price follows the same empty-or-"0" rule before being shown struck through.
        if (!BeanUtils.isEmpty(originalPrice) && !TextUtils.equals(originalPrice, "0")) {
            oldPriceView.setVisibility(View.VISIBLE);
            ProductCardDataHandleHelper.setStrikethroughText(oldPriceView, originalPrice);
        } else {
            oldPriceView.setVisibility(View.GONE);
        }
        // 排行
        if (BeanUtils.isEmpty(data.getRankText())) {
            // The rank tag is shown only when rank text is present.
            rankingView.setVisibility(View.GONE);
        } else {
            rankingView.setVisibility(View.VISIBLE);
            ProductCardDataHandleHelper.setTagInfo(rankingView, data.getRankText());
        }
        // 拓展数据
        setAttrsData(data);
    }

    /**
     * 设置采样属性
     */
    private void setAttrsData(ProductCardNonStandardParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35839, new Class[]{ProductCardNonStandardParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // 采样属性
        if (BeanUtils.isEmpty(data.getSpecimenAttrs())) {
            // Hidden when the bean has no specimen attributes. Otherwise they are shown joined by
            // spaces.
            specimenAttrView.setVisibility(View.GONE);
        } else {
            specimenAttrView.setVisibility(View.VISIBLE);
            ProductCardDataHandleHelper.setJoinedTextBySpace(specimenAttrView,
                    data.getSpecimenAttrs());
        }
        // 碳化属性
        if (BeanUtils.isEmpty(data.getCarbideTwisAttrs())) {
            // The visibility of this row is what setMargin tests through getCarbideTwisAttrs.
            carbideTwisAttrView.setVisibility(View.GONE);
        } else {
            carbideTwisAttrView.setVisibility(View.VISIBLE);
            ProductCardDataHandleHelper.setSeparatedText(carbideTwisAttrView,
                    data.getCarbideTwisAttrs());
        }
    }

    @Override
    public void setData(BaseProductItemCard.BaseProductCardBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35841, new Class[]{BaseProductCardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast throws ClassCastException for any non-null bean of another type. A null passes
        // through to the typed setData.
        setData((ProductCardNonStandardParams) data);
    }

    public void setComeHead(String dsPrice) {
        if (PatchProxy.proxy(new Object[]{dsPrice}, this, changeQuickRedirect, false, 35837, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The extra price line is visible only while dsPrice is non-empty.
        if (!BeanUtils.isEmpty(dsPrice)) {
            comeHeadView.setVisibility(View.VISIBLE);
            comeHeadView.setText(dsPrice);
        } else {
            comeHeadView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setChangeListener(IHolderChangeListener listener) {
        // Binding is delegated to HolderChangeBinder without a proxy check.
        HolderChangeBinder.bind(this, listener);
    }

}
