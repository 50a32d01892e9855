/*
 * Shows one waterfall-grid product from a WaterFallAccessoryBean. onInflated looks up the child
 * views of the layout named by getInflateView, setData fills them, and onViewRecycled stops the
 * live animation. The base-typed setData casts to WaterFallAccessoryBean, so callers must pass
 * that type. Each method first calls PatchProxy.proxy and returns at once, skipping its own body,
 * when that call reports it as supported.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.WaterFallAccessoryBean;
import com.ralbenor.zljuicommentmodule.component.card.helper.ProductCardDataHandleHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @Description:商品瀑布流卡 视图 29
 */
public class ProductItemCardViewType29 extends BaseWaterfallProductItemCard {
    /**
     * Static redirect handle passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView productImage;
    private ImageView topLabel;
    private LottieAnimationView liveView;
    private TextView productName, priceText;
    private ViewGroup labelLayout;

    private TextView dsPriceText, paramText;
    private ImageView dsImage;
    private TextView contentText;
    private ImageView contentImage;

    public ProductItemCardViewType29(@NonNull Context context) {
        super(context);
    }

    public ProductItemCardViewType29(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductItemCardViewType29(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void onInflated() {
        // If the proxy call handles this method, the view fields stay unassigned, and a later
        // setData would dereference null views.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35603, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each id must exist in layout type 29; findViewById returns null for a missing id, and
        // setData then fails on that field.
        productImage = findViewById(R.id.ivProduct);
        topLabel = findViewById(R.id.tvTopLabel);
        liveView = findViewById(R.id.ivLive);
        productName = findViewById(R.id.tvProductName);
        priceText = findViewById(R.id.tvPrice);
        labelLayout = findViewById(R.id.llLabel);
        dsPriceText = findViewById(R.id.tv_ds_price);
        paramText = findViewById(R.id.tv_param);
        dsImage = findViewById(R.id.iv_ds);
        contentText = findViewById(R.id.tv_content);
        contentImage = findViewById(R.id.iv_content);

    }

    @Override
    int getInflateView() {
        return R.layout.ui_layout_product_item_card_view_type_29;
    }

    /**
     * When the card is recycled, the live animation is cancelled with liveView.cancelAnimation().
     * The null check covers a recycle that arrives before onInflated has run.
     */
    @Override
    public void onViewRecycled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35604, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onViewRecycled();
        if (null != liveView)
            liveView.cancelAnimation();
    }

    @Override
    public void setData(BaseProductCardBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 35607, new Class[]{BaseProductCardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A bean of another BaseProductCardBean subtype throws ClassCastException here; a null
        // bean passes the cast and is handled by the typed overload.
        setData((WaterFallAccessoryBean) bean);
    }

    public void setData(WaterFallAccessoryBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35605, new Class[]{WaterFallAccessoryBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class is updated before the null check, so it also receives a null bean.
        super.setData(data);
        if (null == data) return;
        ImageLoaderV4.getInstance().displayImage(getContext(), data.productImg, productImage);
        // An empty logo hides the Lottie view and only pauses it; a non-empty one is loaded from
        // that URL and looped forever until recycling cancels it.
        if (TextUtils.isEmpty(data.mLiveLogo)) {
            liveView.setVisibility(GONE);
            if (liveView.isAnimating())
                liveView.pauseAnimation();
        } else {
            liveView.setVisibility(VISIBLE);
            liveView.setAnimationFromUrl(data.mLiveLogo);
            liveView.setRepeatCount(LottieDrawable.INFINITE);
            liveView.playAnimation();
        }

        ProductCardDataHandleHelper.setTextWithIcons(productName, data.productDes, data.productNameTagIcons);
        ProductCardDataHandleHelper.setExtraBoldText(priceText, data.salePrice);

        // The load is issued even for an empty URL; visibility then follows the same emptiness
        // test, with the second argument true exactly when the value is empty.
        ImageLoaderV4.getInstance().displayImage(getContext(), data.getImgUrl(), contentImage);
        setViewInvisible(contentImage, TextUtils.isEmpty(data.getImgUrl()));
        contentText.setText(data.getContent());
        setViewInvisible(contentText, TextUtils.isEmpty(data.getContent()));
        // A missing or unparsable colour falls back to #999999.
        contentText.setTextColor(ColorTools.parseColorOrFallback(data.getColor(), "#999999"));
        // Only the exact string "1" turns the strike-through on, and any other value, null
        // included, clears it, so a reused card never keeps an earlier strike.
        boolean isStrikeThruText = "1".equals(data.getLine());
        contentText.getPaint().setStrikeThruText(isStrikeThruText);// 设置中划线产生

        paramText.setText(data.param);
        setViewInvisible(paramText, TextUtils.isEmpty(data.param));
        // Rank and simple labels are bound last, through base-class helpers.
        setRank(data.rank);
        bindSimpleLabels(labelLayout, data.mCardList);
    }

}
