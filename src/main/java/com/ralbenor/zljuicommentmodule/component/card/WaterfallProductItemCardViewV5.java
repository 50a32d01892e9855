/*
 * Binds a waterfall-grid product card: setData takes a WaterFallFiveBean and fills the image, live
 * animation, name, price, spare price, parameters, labels, price tag, an optional promotion strip
 * and a total/saving block. onInflated caches the child views of the layout named by
 * getInflateView, and setData dereferences those references without null checks, so the lookups
 * must have run first. Two steps are deferred with View.post so they read sizes after layout:
 * moving an overflowing spare price to a bottom line, and resizing the promotion strip from a
 * width ratio. Most methods first call PatchProxy.proxy and return early when it reports the call
 * as supported.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardActParam;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.WaterFallFiveBean;
import com.ralbenor.zljuicommentmodule.component.card.helper.ProductCardDataHandleHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class WaterfallProductItemCardViewV5 extends BaseWaterfallProductItemCard {
    /**
     * Static and shared by all instances; each guarded method passes it to PatchProxy.proxy
     * together with its own numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView productImage;//商品图片
    private LottieAnimationView liveView;//直播动画
    private TextView productName;//商品名称
    /**
     * Fallback line for the spare price, shown only when the text is too wide for the money view.
     */
    private TextView spareBottomText;
    private TextView price;//商品价格
    private ViewGroup labelLayout;//标签
    private TextView money;
    private TextView dsPrice;
    private TextView param;
    private TextView priceLabel;
    /*------------------入参氛围字段----------------------------*/
    private View promotionLayout;//氛围
    private TextView promotionTip;//氛围提示文案
    private TextView promotionMoney;//氛围金额
    private TextView moneyUnit;// 氛围金额符号
    /*------------------入参凑单字段-----------------------------------*/
    private View countLayout;//凑单
    private TextView totalMoney;//凑单总金额
    private TextView totalSpareMoney;//  凑单省下金额
    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private final String logTag = getClass().getSimpleName();
    /**
     * Cache filled lazily by getDinBold and reused for every bold amount on this card.
     */
    private Typeface dinBoldTypeface;
    public WaterfallProductItemCardViewV5(@NonNull Context context) {
        super(context);
    }

    public WaterfallProductItemCardViewV5(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WaterfallProductItemCardViewV5(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads the bold typeface from assets on first use and returns the cached instance afterwards.
     * If loading throws, the stack trace is printed and null is returned; the field stays null, so
     * the next call tries again.
     */
    private Typeface getDinBold() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35951, new Class[0], Typeface.class);
        if (result.isSupported) {
            return (Typeface) result.result;
        }
        try {
            if (this.dinBoldTypeface == null)
                dinBoldTypeface = Typeface.createFromAsset(getContext().getAssets(), "Akrobat-ExtraBold.otf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dinBoldTypeface;
    }

    /**
     * Shows only the first label of tagList as the price tag, with red as the fallback text and
     * border colour when a colour string cannot be parsed. An empty or null list hides the tag.
     */
    private void setPriceTag(List<ProductCardLabelBean> tagList) {
        if (PatchProxy.proxy(new Object[]{tagList}, this, changeQuickRedirect, false, 35952, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductCardLabelBean labelBean;
        if (BeanUtils.isNEmpty(tagList)) {
            priceLabel.setVisibility(GONE);
        } else if ((labelBean = tagList.get(0)) != null) {
            priceLabel.setVisibility(VISIBLE);
            priceLabel.setTextColor(ColorTools.parseColorOrFallback(labelBean.getFont_color(), "#FF0000"));
            // Builds a solid drawable with 2f corners in the border colour, so the border colour
            // fills the tag's background.
            GradientDrawable gradientDrawable = DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColorOrFallback(labelBean.getBorder_color(), "#FF0000"), 2f);
            priceLabel.setBackground(gradientDrawable);
            priceLabel.setLines(1);
            priceLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            priceLabel.setText(labelBean.getContent());
        }

    }

    /**
     * Caches every child view once after inflation; the ids must exist in the layout returned by
     * getInflateView, or the fields stay null and setData fails when it uses them.
     */
    @Override
    void onInflated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35948, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        productImage = findViewById(R.id.ivProduct);
        liveView = (LottieAnimationView) findViewById(R.id.ivLive);
        productName = findViewById(R.id.tvProductName);
        price = findViewById(R.id.tvPrice);
        labelLayout = findViewById(R.id.llLabel);
        money = findViewById(R.id.tvMoney);
        dsPrice = findViewById(R.id.tv_ds_price);
        param = findViewById(R.id.tv_param);
        promotionLayout = findViewById(R.id.rl_promotion);
        promotionMoney = findViewById(R.id.tv_promotion_money);
        priceLabel = findViewById(R.id.tvPriceLabel);
        promotionTip = findViewById(R.id.tv_promotion_tip);
        moneyUnit = findViewById(R.id.tvMoneyUnit);
        spareBottomText = findViewById(R.id.tvSpareBottom);
        countLayout = findViewById(R.id.llCountLayout);
        totalMoney = findViewById(R.id.tvTotalMoney);
        totalSpareMoney = findViewById(R.id.tvTotalSpareMoney);

    }

    /**
     * Layout resource whose children onInflated looks up by id.
     */
    @Override
    int getInflateView() {
        return R.layout.ui_zljui_layout_comment_product_item_card5;
    }

    /**
     * Runs the base recycle first, then cancels the live animation so a recycled card does not
     * keep an infinite Lottie loop running.
     */
    @Override
    public void onViewRecycled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onViewRecycled();
        if (liveView != null) {
            liveView.cancelAnimation();
        }
    }

    /**
     * Casts to WaterFallFiveBean, so passing a different BaseProductCardBean subclass throws
     * ClassCastException; null passes the cast and is handled by the overload.
     */
    @Override
    public void setData(BaseProductCardBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35953, new Class[]{BaseProductCardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        setData((WaterFallFiveBean) data);
    }

    /**
     * Delegates listener wiring to HolderChangeBinder with this card as the target.
     */
    @Override
    public void setChangeListener(IHolderChangeListener listener) {
        HolderChangeBinder.bind(this, listener);
    }

    /**
     * Every visible part is reset or rewritten on each bind, because the card is reused for
     * different items. When data is null, only super.setData runs and the views keep whatever the
     * previous item set.
     */
    public void setData(WaterFallFiveBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35950, new Class[]{WaterFallFiveBean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setData(data);
        if (data != null) {
            ImageLoaderV4.getInstance().displayImage(getContext(), data.productImg, productImage);
            // An empty logo hides the animation and pauses any loop still running from an earlier
            // bind.
            if (TextUtils.isEmpty(data.mLiveLogo)) {
                liveView.setVisibility(View.GONE);
                if (liveView.isAnimating()) {
                    liveView.pauseAnimation();
                }
            } else {
                liveView.setVisibility(View.VISIBLE);
                liveView.setAnimationFromUrl(data.mLiveLogo);
                // A repeat count of -1 makes the animation loop until it is paused or cancelled.
                liveView.setRepeatCount(-1);
                liveView.playAnimation();
            }

            if (!BeanUtils.isEmpty(data.dsPrice)) {
                dsPrice.setVisibility(VISIBLE);
                dsPrice.setText(data.dsPrice);
            } else {
                dsPrice.setVisibility(GONE);
            }
            ProductCardDataHandleHelper.setTextWithIcons(productName, data.productDes, data.productNameTagIcons);
            ProductCardDataHandleHelper.setExtraBoldText(price, data.salePrice);
            money.setText(data.sparePriceStr);
            // The spare price is struck through only when sparePriceLineStr is exactly "1"; its
            // colour falls back to grey when the string cannot be parsed.
            setViewInvisible(money, TextUtils.isEmpty(data.sparePriceStr));
            money.setTextColor(ColorTools.parseColorOrFallback(data.sparePriceColorStr, "#999999"));
            money.getPaint().setStrikeThruText("1".equals(data.sparePriceLineStr));
            // Hidden first so a card that used the bottom line for a previous item starts from the
            // inline layout again.
            spareBottomText.setVisibility(GONE);
            // The visibility check skips the posted measurement when setViewInvisible has already hidden
            // the money view.
            if (money.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(data.sparePriceStr)) {
                // 文字放不下时改用底部的文本显示
                money.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35954, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        int left = money.getLeft();
                        Logger2.debug(logTag, "left=> " + left);
                        float textWidth = money.getPaint().measureText(data.sparePriceStr);
                        Logger2.debug(logTag, "textWidth " + textWidth);
                        int measuredWidth = money.getMeasuredWidth();
                        Logger2.debug(logTag, "measuredWidth=> " + measuredWidth);
                        if (textWidth > measuredWidth) {
                            money.setVisibility(GONE);
                            spareBottomText.setVisibility(VISIBLE);
                            spareBottomText.setText(data.sparePriceStr);
                            spareBottomText.setTextColor(ColorTools.parseColorOrFallback(data.sparePriceColorStr, "#999999"));
                            spareBottomText.getPaint().setStrikeThruText("1".equals(data.sparePriceLineStr));
                        }
                    }
                });
            }
            // The parameter line follows the same empty-check pattern as the spare price.
            param.setText(data.param);
            setViewInvisible(param, TextUtils.isEmpty(data.param));
            setRank(data.rank);
            bindSimpleLabelsGone(labelLayout, data.mCardList);
            setPriceTag(data.mTagList);
            // The promotion strip, its three texts and the total block all start hidden, and each
            // is shown again only if the act param supplies its content.
            promotionLayout.setVisibility(View.GONE);
            promotionTip.setVisibility(View.GONE);
            promotionMoney.setVisibility(View.GONE);
            moneyUnit.setVisibility(View.GONE);
            countLayout.setVisibility(View.GONE);
            final ProductCardActParam productCardActParam = data.productCardActParam;
            if (productCardActParam != null) {
                //入参氛围
                if (productCardActParam.getBg_url() != null) {
                    promotionLayout.setVisibility(View.VISIBLE);
                    promotionLayout.getLayoutParams().height = ZljUtils.dimens().dp2px(40f);
                    ZljImageLoader.createImageFrom(getContext()).fromUrl(productCardActParam.getBg_url().getBg_url())
                            .into(promotionLayout)
                            .start();
                    // Resizing by the background's proportion happens only when the strip carries
                    // no left or right content, so a strip with text keeps its 40dp height.
                    if (!BeanUtils.isEmpty(productCardActParam.getBg_url().getProportion()) &&
                            productCardActParam.getLeft_content() == null &&
                            productCardActParam.getRight_content() == null) {
                        // 按背景图比例调整氛围区域高度
                        promotionLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35955, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                int width = promotionLayout.getWidth();
                                // The fallback ratio is the current width over 40dp. For example, a
                                // 330px width with 40dp = 120px gives 2.75, so a proportion that
                                // cannot be parsed keeps the 40dp height.
                                float bgScale = ImageUtils.parseFloatOrDefault(productCardActParam.getBg_url().getProportion(), width / (float) ZljUtils.dimens().dp2px(40f));
                                ViewGroup.LayoutParams lp = promotionLayout.getLayoutParams();
                                // The width is also written back, which pins the strip to its
                                // current pixel width.
                                if (lp != null) {
                                    lp.width = width;
                                    lp.height = (int) (width / bgScale);
                                    promotionLayout.setLayoutParams(lp);
                                }
                            }
                        });
                    }

                }
                ProductCardActParam.RightContentBean right_content = productCardActParam.getRight_content();
                // Tip, currency unit and amount are each shown independently when their text is
                // non-empty, so any subset can appear.
                if (right_content != null) {
                    if (!TextUtils.isEmpty(right_content.getTop())) {
                        promotionTip.setVisibility(View.VISIBLE);
                        promotionTip.setText(right_content.getTop());
                    }
                    if (!TextUtils.isEmpty(right_content.getLeft())) {
                        moneyUnit.setVisibility(View.VISIBLE);
                        moneyUnit.setText(right_content.getLeft());
                    }
                    if (!TextUtils.isEmpty(right_content.getRight())) {
                        promotionMoney.setVisibility(View.VISIBLE);
                        promotionMoney.setText(right_content.getRight());
                        // Only the amount uses the bold typeface; if it failed to load,
                        // setTypeface receives null.
                        promotionMoney.setTypeface(getDinBold());
                    }
                }
                // The total block is hidden on every bind, including when no act param exists, so
                // a reused card does not keep the previous item's totals.
                countLayout.setVisibility(View.GONE);
                ProductCardActParam.LeftContentBean left_content = productCardActParam.getLeft_content();
                // The total block needs both the full price and the reduced price; with either one
                // empty, it stays hidden.
                if (left_content != null && !TextUtils.isEmpty(left_content.getFull_price()) && !TextUtils.isEmpty(left_content.getReduce_price())) {
                    countLayout.setVisibility(View.VISIBLE);
                    totalMoney.setText(left_content.getFull_price());
                    totalSpareMoney.setText(left_content.getReduce_price());
                    totalMoney.setTypeface(getDinBold());
                    totalSpareMoney.setTypeface(getDinBold());
                }
            }
        }
    }
}
