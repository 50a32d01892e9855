/*
 * Renders one product card in a waterfall list: an image, a name with tag icons, sale, original
 * and extra prices, simple labels, a price tag and an optional promotion banner. The base class
 * inflates the layout named by getInflateView, and onInflated then caches the child views. Both
 * setData overloads need those cached views, so onInflated must run before any binding.
 * setData(BaseProductCardBean) casts and hands off to the typed setData, which fills each view
 * from the bean. Every bind first hides the promotion views, so parts absent from a bean do not
 * keep content from an earlier bind. The bold price typeface is loaded once and cached in a field
 * shared by all price views that use it.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Paint;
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

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardActParam;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.WaterFallAccessoryV6Bean;
import com.ralbenor.zljuicommentmodule.component.card.helper.ProductCardDataHandleHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.List;

public class WaterfallProductItemCardViewV6 extends BaseWaterfallProductItemCard {

    /**
     * When set, each method first passes its arguments and a fixed id to PatchProxy; if the result
     * is marked supported, the method returns that result, or just returns, without running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView productImage;

    private TextView productName;

    private TextView priceText;

    private ViewGroup labelLayout;

    private TextView originalPriceText;

    private TextView dsPriceText;

    private View promotionLayout;

    private TextView promotionMoneyText;

    private TextView priceLabelText;

    private TextView promotionTipText;

    private TextView moneyUnitText;

    private View countLayout;

    private TextView totalMoneyText;

    private TextView totalSpareMoneyText;

    /**
     * Lazily loaded by getDinBold and reused by every later call; it stays null until an asset
     * load succeeds.
     */
    private Typeface dinBoldTypeface;

    /**
     * Loads the bold font from the app assets on first use and returns the cached instance after
     * that. If loading throws, the stack trace is printed and null is returned; since the field is
     * still null, the next call tries again.
     */
    private Typeface getDinBold() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 35982, new Class[0], Typeface.class);
        if (proxy.isSupported) {
            return (Typeface) proxy.result;
        }
        try {
            if (this.dinBoldTypeface == null) {
                this.dinBoldTypeface = Typeface.createFromAsset(getContext().getAssets(), "Akrobat-ExtraBold.otf");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.dinBoldTypeface;
    }

    /**
     * Styles priceLabelText from the first label in the list and ignores any later labels. An
     * empty list hides the label. If the first element is null, the label keeps whatever
     * visibility and text it had before.
     */
    private void setPriceTag(List<ProductCardLabelBean> list) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{list}, this, patchRedirect, false, 35983, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (BeanUtils.isNEmpty(list)) {
            this.priceLabelText.setVisibility(View.GONE);
            return;
        }
        ProductCardLabelBean productCardLabelBean = list.get(0);
        if (productCardLabelBean != null) {
            this.priceLabelText.setVisibility(View.VISIBLE);
            this.priceLabelText.setTextColor(ColorTools.parseColorOrFallback(productCardLabelBean.getFont_color(), "#FF0000"));
            // Uses the label's border color, or red if that color can't be parsed, as a solid
            // background with a 2.0 corner value.
            GradientDrawable b = DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColorOrFallback(productCardLabelBean.getBorder_color(), "#FF0000"), 2.0f);
            this.priceLabelText.setBackground(b);
            this.priceLabelText.setLines(1);
            // Scaled pixels, so the label follows the user's font size setting.
            this.priceLabelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
            this.priceLabelText.setText(productCardLabelBean.getContent());
        }
    }

    /**
     * Looks up every child view once, right after inflation. Each field stays null until this has
     * run, so setData depends on it having been called.
     */
    @Override
    void onInflated() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 35980, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.productImage = findViewById(R.id.ivProduct);
        this.productName = findViewById(R.id.tvProductName);
        this.priceText = findViewById(R.id.tvPrice);
        this.labelLayout = findViewById(R.id.llLabel);
        this.originalPriceText = findViewById(R.id.tvMoney);
        this.dsPriceText = findViewById(R.id.tv_ds_price);
        this.promotionLayout = findViewById(R.id.rl_promotion);
        this.promotionMoneyText = findViewById(R.id.tv_promotion_money);
        this.priceLabelText = findViewById(R.id.tvPriceLabel);
        this.promotionTipText = findViewById(R.id.tv_promotion_tip);
        this.moneyUnitText = findViewById(R.id.tvMoneyUnit);
        this.countLayout = findViewById(R.id.llCountLayout);
        this.totalMoneyText = findViewById(R.id.tvTotalMoney);
        this.totalSpareMoneyText = findViewById(R.id.tvTotalSpareMoney);
    }

    @Override
    int getInflateView() {
        return R.layout.ui_zljui_layout_comment_product_item_card6;
    }

    /**
     * Entry point from the base type. The cast throws ClassCastException for any bean that is not
     * a WaterFallAccessoryV6Bean; a null bean passes the cast unchanged.
     */
    @Override
    public void setData(BaseProductItemCard.BaseProductCardBean baseProductCardBean) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{baseProductCardBean}, this, patchRedirect, false, 35984, new Class[]{BaseProductItemCard.BaseProductCardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        setData((WaterFallAccessoryV6Bean) baseProductCardBean);
    }

    /**
     * Standard view constructors, each passed straight to the base card.
     */
    public WaterfallProductItemCardViewV6(@NonNull Context context) {
        super(context);
    }

    public WaterfallProductItemCardViewV6(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public WaterfallProductItemCardViewV6(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Binds the bean to the cached views. The order is: base fields, then the image and texts,
     * then labels and the price tag, then a reset of all promotion views, then the banner, the
     * right content and the left content.
     */
    public void setData(final WaterFallAccessoryV6Bean waterFallAccessoryV6Bean) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{waterFallAccessoryV6Bean}, this, patchRedirect, false, 35981, new Class[]{WaterFallAccessoryV6Bean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class receives the bean even when it is null. A null bean then leaves every
        // child view here as it was.
        super.setData((BaseProductCardBean) waterFallAccessoryV6Bean);
        if (waterFallAccessoryV6Bean != null) {
            ImageLoaderV4.getInstance().displayImage(getContext(), waterFallAccessoryV6Bean.productImg, this.productImage);
            if (!BeanUtils.isEmpty(waterFallAccessoryV6Bean.dsPrice)) {
                this.dsPriceText.setVisibility(View.VISIBLE);
                this.dsPriceText.setText(waterFallAccessoryV6Bean.dsPrice);
            } else {
                this.dsPriceText.setVisibility(View.GONE);
            }
            ProductCardDataHandleHelper.setTextWithIcons(this.productName, waterFallAccessoryV6Bean.productDes, waterFallAccessoryV6Bean.productNameTagIcons);
            ProductCardDataHandleHelper.setExtraBoldText(this.priceText, waterFallAccessoryV6Bean.salePrice);
            this.originalPriceText.setText(waterFallAccessoryV6Bean.originalPrice);
            // The original price reads as crossed out.
            this.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Hides the struck-through original price when the string is null or empty.
            setViewGone(this.originalPriceText, TextUtils.isEmpty(waterFallAccessoryV6Bean.originalPrice));
            setRank(waterFallAccessoryV6Bean.rank);
            bindSimpleLabels(this.labelLayout, waterFallAccessoryV6Bean.mCardList);
            setPriceTag(waterFallAccessoryV6Bean.mTagList);
            // Reset of every promotion view. The branches below only make views visible, so
            // without this reset views from an earlier bind would remain shown.
            this.promotionLayout.setVisibility(View.GONE);
            this.promotionTipText.setVisibility(View.GONE);
            this.promotionMoneyText.setVisibility(View.GONE);
            this.moneyUnitText.setVisibility(View.GONE);
            this.countLayout.setVisibility(View.GONE);
            final ProductCardActParam productCardActParam = waterFallAccessoryV6Bean.productCardActParam;
            if (productCardActParam != null) {
                // The banner appears only when a background entry exists. It starts at a fixed
                // 40dp height while its background image loads into the layout.
                if (productCardActParam.getBg_url() != null) {
                    this.promotionLayout.setVisibility(View.VISIBLE);
                    this.promotionLayout.getLayoutParams().height = ZljUtils.getDimenUtil().dp2px(40.0f);
                    ZljImageLoader.createImageFrom(getContext()).fromUrl(productCardActParam.getBg_url().getBg_url()).into(this.promotionLayout).start();
                    // The banner is resized only when a proportion string is given and there is
                    // neither left nor right content. When text content is present, the banner
                    // stays at 40dp.
                    if (!BeanUtils.isEmpty(productCardActParam.getBg_url().getProportion()) && productCardActParam.getLeft_content() == null && productCardActParam.getRight_content() == null) {
                        // Resize the promotion banner to the background image's proportion once laid out
                        this.promotionLayout.post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                            @Override
                            public void run() {
                                // Instrumentation wraps the run. The post-run call is made on both
                                // the early-return path and the normal path.
                                NBSRunnableInstrumentation.preRunMethod(this);
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35985, new Class[0], Void.TYPE).isSupported) {
                                    NBSRunnableInstrumentation.sufRunMethod(this);
                                    return;
                                }
                                int width = WaterfallProductItemCardViewV6.this.promotionLayout.getWidth();
                                // The fallback ratio is the width over the 40dp height, so the
                                // banner keeps its 40dp height; for example, a 330px width over a
                                // 120px height gives 2.75.
                                float f = ImageUtils.parseFloatOrDefault(productCardActParam.getBg_url().getProportion(), width / (float) ZljUtils.getDimenUtil().dp2px(40.0f));
                                ViewGroup.LayoutParams layoutParams = WaterfallProductItemCardViewV6.this.promotionLayout.getLayoutParams();
                                if (layoutParams != null) {
                                    layoutParams.width = width;
                                    // The height is the width divided by the proportion. For
                                    // example, a 330px width with a proportion of "2.2" gives a
                                    // 150px height.
                                    layoutParams.height = (int) (width / f);
                                    WaterfallProductItemCardViewV6.this.promotionLayout.setLayoutParams(layoutParams);
                                }
                                NBSRunnableInstrumentation.sufRunMethod(this);
                            }
                        });
                    }
                }
                // Each of the three right-side parts is shown only when its string is non-empty.
                // An empty part stays hidden from the reset above.
                ProductCardActParam.RightContentBean right_content = productCardActParam.getRight_content();
                if (right_content != null) {
                    if (!TextUtils.isEmpty(right_content.getTop())) {
                        this.promotionTipText.setVisibility(View.VISIBLE);
                        this.promotionTipText.setText(right_content.getTop());
                    }
                    if (!TextUtils.isEmpty(right_content.getLeft())) {
                        this.moneyUnitText.setVisibility(View.VISIBLE);
                        this.moneyUnitText.setText(right_content.getLeft());
                    }
                    if (!TextUtils.isEmpty(right_content.getRight())) {
                        this.promotionMoneyText.setVisibility(View.VISIBLE);
                        this.promotionMoneyText.setText(right_content.getRight());
                        // The promotion amount uses the bold asset font.
                        this.promotionMoneyText.setTypeface(getDinBold());
                    }
                }
                this.countLayout.setVisibility(View.GONE);
                ProductCardActParam.LeftContentBean left_content = productCardActParam.getLeft_content();
                // The full-price and reduce-price row appears only when both strings are
                // non-empty. Otherwise the method returns here and the row stays hidden; this
                // return is also the last step of the method.
                if (left_content == null || TextUtils.isEmpty(left_content.getFull_price()) || TextUtils.isEmpty(left_content.getReduce_price())) {
                    return;
                }
                this.countLayout.setVisibility(View.VISIBLE);
                this.totalMoneyText.setText(left_content.getFull_price());
                this.totalSpareMoneyText.setText(left_content.getReduce_price());
                // Both amounts in the row use the same cached bold typeface.
                this.totalMoneyText.setTypeface(getDinBold());
                this.totalSpareMoneyText.setTypeface(getDinBold());
            }
        }
    }

    /**
     * Registration of the listener is handed to HolderChangeBinder together with this view.
     */
    @Override
    public void setChangeListener(IHolderChangeListener iHolderChangeListener) {
        HolderChangeBinder.bind(this, iHolderChangeListener);
    }
}
