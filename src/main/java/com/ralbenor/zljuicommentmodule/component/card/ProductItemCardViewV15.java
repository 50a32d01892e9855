/*
 * Binds a card holding a two-column staggered grid of product cards fed by
 * ProductCardGuessLikeParams. The first setData with a non-empty list builds the grid once:
 * adapter, non-scrolling layout manager, animator setting and spacing decoration. Later calls
 * reuse it and only hand the list to the adapter. The replaceData flag, set beforehand through
 * setReplaceData, chooses between replacing the adapter's items and appending to them.
 * GuessLikeAdapter maps each item's view type to a layout; convert builds the matching card bean
 * from the item's fields and registers each item view as a clickable child of this card.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardGuessLikeParams;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.WaterFallAccessoryBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.WaterFallOneBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.WaterFallThreeBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.WaterFallTwoBean;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProductItemCardViewV15 extends BaseProductItemCard {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView recyclerView;
    /**
     * Defaults to false, so unless setReplaceData(true) is called each batch is appended. It is
     * read on every setData, so it must be set before the call it should affect.
     */
    private boolean replaceData;
    public ProductItemCardViewV15(@NonNull Context context) {
        super(context);
    }

    public ProductItemCardViewV15(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductItemCardViewV15(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void onInflated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35704, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Looked up once here; setData uses it without a null check.
        recyclerView = (RecyclerView) findViewById(R.id.rv_content);
    }

    public void setReplaceData(boolean replaceData) {
        this.replaceData = replaceData;
    }

    /**
     * This is the typed entry point, and the superclass binds first for all input. Null data or an
     * empty list then returns before anything else, so the grid keeps the items it already had.
     */
    public void setData(ProductCardGuessLikeParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35705, new Class[]{ProductCardGuessLikeParams.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setData(data);
        if (data == null || BeanUtils.isEmpty(data.getDatas())) {
            return;
        }
        // Set on every non-empty bind, with a fixed colour and top corners of 10.
        setBackground(DrawableTools.createTopCornersDrawable(getContext(), 10, Color.parseColor("#F7F8F9")));

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The null check makes setup run once per RecyclerView, so a rebound card keeps its
        // adapter and decoration. Without it, a new empty adapter would drop earlier items, and
        // each call would add another decoration whose offsets RecyclerView sums.
        if (adapter == null) {
            adapter = new GuessLikeAdapter();
            recyclerView.setAdapter(adapter);
            // Both scroll directions are turned off here, and nested scrolling further down, so
            // the grid never scrolls on its own.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(
                    2,
                    StaggeredGridLayoutManager.VERTICAL) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });

            // 关闭局部刷新动画
            if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) recyclerView.getItemAnimator())
                        .setSupportsChangeAnimations(false);
            }

            // Offsets apply only when the item view is a BaseProductItemCard and the layout
            // manager is staggered; other items get zero. Each card gets 9dp below and 4.5dp at
            // each side, so neighbouring columns sit 4.5 + 4.5 = 9dp apart, the same as the
            // vertical gap. Sizes are converted with the application context rather than the
            // view's.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                private boolean isProductCard(View view) {
                    return view instanceof BaseProductItemCard;
                }

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 35707, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (isProductCard(view)) {
                        // 商品列表
                        if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {

                            outRect.bottom = Dimen2Utils.dpToPx(BaseApplication.getInstance(),
                                    9);

                            outRect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(),
                                    4.5f);
                            outRect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(),
                                    4.5f);
                        }
                    }
                }
            });

            recyclerView.setNestedScrollingEnabled(false);
        }

        // An adapter of another type, set elsewhere on this RecyclerView, receives no data.
        if (adapter instanceof GuessLikeAdapter) {
            GuessLikeAdapter guessLikeAdapter = (GuessLikeAdapter) adapter;
            // Example: the adapter holds 10 items and a batch of 6 arrives. With replaceData the
            // list becomes those 6, otherwise it grows to 16. When getData returns null, the batch
            // is set as the new list even in append mode.
            if (replaceData) {
                guessLikeAdapter.setNewData(data.getDatas());
            } else {
                if (guessLikeAdapter.getData() != null) {
                    guessLikeAdapter.addData(data.getDatas());
                } else {
                    guessLikeAdapter.setNewData(data.getDatas());
                }
            }
        }
    }

    @Override
    public void setData(BaseProductCardBean baseProductCardBean) {
        if (PatchProxy.proxy(new Object[]{baseProductCardBean}, this, changeQuickRedirect, false, 35706, new Class[]{BaseProductCardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Casts to the typed bean and forwards; null passes through the cast, while another bean
        // type throws ClassCastException.
        setData((ProductCardGuessLikeParams) baseProductCardBean);
    }

    @Override
    int getInflateView() {
        return R.layout.ui_layout_product_item_card_view_v15;
    }

    @Override
    public void setChangeListener(IHolderChangeListener listener) {
        HolderChangeBinder.setChangeListener(this, listener);
    }

    /**
     * An inner class, not a static one, so convert can reach this card's getContext and
     * setClickChildViews.
     */
    public class GuessLikeAdapter extends BaseMultiItemQuickAdapter<ProductCardGuessLikeParams.ProductCardGuessLikeSingleParams,
            BaseViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Starts with no data list. BaseMultiItemQuickAdapter picks the layout by each item's
         * reported type, so the numbers below must equal the types the beans return. convert has a
         * case for each of these five types.
         */
        public GuessLikeAdapter() {
            super(null);

            addItemType(0, R.layout.ui_layout_guess_like_card_v1);
            addItemType(1, R.layout.ui_layout_guess_like_card_v2);
            addItemType(2, R.layout.ui_layout_guess_like_card_v3);
            addItemType(3, R.layout.ui_layout_guess_like_card_v4);

            addItemType(29, R.layout.ui_product_item_water_fall_double_a);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, ProductCardGuessLikeParams.ProductCardGuessLikeSingleParams productCardGuessLikeSingleParams) {
            if (PatchProxy.proxy(new Object[]{baseViewHolder, productCardGuessLikeSingleParams}, this, changeQuickRedirect, false, 35708, new Class[]{BaseViewHolder.class, ProductCardGuessLikeParams.ProductCardGuessLikeSingleParams.class}, Void.TYPE).isSupported) {
                return;
            }
            if (baseViewHolder == null || productCardGuessLikeSingleParams == null || mContext == null) {
                return;
            }

            // The tag is the holder's adapter position at bind time. It is rewritten on each bind
            // because a recycled view can come back at another position.
            baseViewHolder.itemView.setTag(baseViewHolder.getAdapterPosition());
            setClickChildViews(new View[]{baseViewHolder.itemView});

            // Each case feeds its builder a different subset of fields. Case 1 passes no rank or
            // spare prices and takes its quality URL from getWebp_url. Case 29 reuses the
            // accessory builder of case 3 and adds content, line, colour and image URL.
            switch (baseViewHolder.getItemViewType()) {
                case 0:
                    // Only this builder receives the product attributes, and the rank goes in
                    // through withRankBean.
                    WaterfallProductItemCardViewV1 cardView1 = baseViewHolder.getView(R.id.card1);
                    // The 8dp radius is converted on every bind with the view's context.
                    cardView1.setRadius(Dimen2Utils.dpToPx(getContext(), 8));
                    cardView1.setData(new WaterFallOneBean.WaterFallOneBuilder()
                            .withRankBean(productCardGuessLikeSingleParams.getRank())
                            .withLiveLogo(productCardGuessLikeSingleParams.getLiveLogo())
                            .withCardList(productCardGuessLikeSingleParams.getCardList())
                            .withActivityLogo(productCardGuessLikeSingleParams.getActivityLogo())
                            .withProductAttrs(productCardGuessLikeSingleParams.getAttrs())
                            .withProductDes(productCardGuessLikeSingleParams.productDes)
                            .withProductNameTagIcons(productCardGuessLikeSingleParams.getProductNameTagIcons())
                            .withProductImg(productCardGuessLikeSingleParams.productImg)
                            .withSalePrice(productCardGuessLikeSingleParams.salePrice)
                            .withDsPrice(productCardGuessLikeSingleParams.dsPrice)
                            .withOriginalPrice(productCardGuessLikeSingleParams.originalPrice)
                            .withSparePrice(productCardGuessLikeSingleParams.sparePrice)
                            .withSparePriceStr(productCardGuessLikeSingleParams.sparePriceStr)
                            .withParam(productCardGuessLikeSingleParams.param)
                            .build());
                    break;
                case 1:
                    // Cases 1 to 3 cast getView's result explicitly, while cases 0 and 29 rely on
                    // its generic return type. Either way, a view of the wrong class throws
                    // ClassCastException at bind time.
                    WaterfallProductItemCardViewV2 cardView2 = (WaterfallProductItemCardViewV2) baseViewHolder.getView(R.id.card2);
                    cardView2.setRadius(Dimen2Utils.dpToPx(getContext(), 8));
                    cardView2.setData(new WaterFallTwoBean.WaterFallTwoBuilder()
                            .withActivityUrl(productCardGuessLikeSingleParams.getActivityLogo())
                            .withLiveLogo(productCardGuessLikeSingleParams.getLiveLogo())
                            .withCardList(productCardGuessLikeSingleParams.getCardList())
                            .withQualityUrl(productCardGuessLikeSingleParams.getWebp_url())
                            .withProductDes(productCardGuessLikeSingleParams.productDes)
                            .withProductImg(productCardGuessLikeSingleParams.productImg)
                            .withOriginalPrice(productCardGuessLikeSingleParams.originalPrice)
                            .withSalePrice(productCardGuessLikeSingleParams.salePrice)
                            .withDsPrice(productCardGuessLikeSingleParams.dsPrice)
                            .withProductNameTagIcons(productCardGuessLikeSingleParams.getProductNameTagIcons())
                            .withParam(productCardGuessLikeSingleParams.param)
                            .build());
                    break;
                case 2:
                    WaterfallProductItemCardViewV3 cardView3 = (WaterfallProductItemCardViewV3) baseViewHolder.getView(R.id.card3);
                    cardView3.setRadius(Dimen2Utils.dpToPx(getContext(), 8));
                    cardView3.setData(new WaterFallThreeBean.WaterFallThreeBuilder()
                            .withActivityUrl(productCardGuessLikeSingleParams.getActivityLogo())
                            .withRank(productCardGuessLikeSingleParams.getRank())
                            .withCardList(productCardGuessLikeSingleParams.getCardList())
                            .withLiveLogo(productCardGuessLikeSingleParams.getLiveLogo())
                            .withOriginalPrice(productCardGuessLikeSingleParams.originalPrice)
                            .withSalePrice(productCardGuessLikeSingleParams.salePrice)
                            .withProductDes(productCardGuessLikeSingleParams.productDes)
                            .withProductImg(productCardGuessLikeSingleParams.productImg)
                            .withDsPrice(productCardGuessLikeSingleParams.dsPrice)
                            .withSparePrice(productCardGuessLikeSingleParams.sparePrice)
                            .withSparePriceStr(productCardGuessLikeSingleParams.sparePriceStr)
                            .withProductNameTagIcons(productCardGuessLikeSingleParams.getProductNameTagIcons())
                            .withParam(productCardGuessLikeSingleParams.param)
                            .build());
                    break;
                case 3:
                    WaterfallProductItemCardViewV4 cardView4 = (WaterfallProductItemCardViewV4) baseViewHolder.getView(R.id.card4);
                    cardView4.setRadius(Dimen2Utils.dpToPx(getContext(), 8));
                    cardView4.setData(new WaterFallAccessoryBean.AccessoryWaterBeanBuilder()
                            .withRank(productCardGuessLikeSingleParams.getRank())
                            .withActivityLogo(productCardGuessLikeSingleParams.getActivityLogo())
                            .withLiveLogo(productCardGuessLikeSingleParams.getLiveLogo())
                            .withCardList(productCardGuessLikeSingleParams.getCardList())
                            .withProductDes(productCardGuessLikeSingleParams.productDes)
                            .withProductImg(productCardGuessLikeSingleParams.productImg)
                            .withOriginalPrice(productCardGuessLikeSingleParams.originalPrice)
                            .withSalePrice(productCardGuessLikeSingleParams.salePrice)
                            .withDsPrice(productCardGuessLikeSingleParams.dsPrice)
                            .withSparePrice(productCardGuessLikeSingleParams.sparePrice)
                            .withSparePriceStr(productCardGuessLikeSingleParams.sparePriceStr)
                            .withProductNameTagIcons(productCardGuessLikeSingleParams.getProductNameTagIcons())
                            .withParam(productCardGuessLikeSingleParams.param)
                            .build());
                    break;
                case 29:
                    ProductItemCardViewType29 cardView8 = baseViewHolder.getView(R.id.cardView);
                    cardView8.setRadius(Dimen2Utils.dpToPx(getContext(), 8));
                    cardView8.setData(new WaterFallAccessoryBean.AccessoryWaterBeanBuilder()
                            .withRank(productCardGuessLikeSingleParams.getRank())
                            .withContent(productCardGuessLikeSingleParams.getContent())
                            .withLine(productCardGuessLikeSingleParams.getLine())
                            .withColor(productCardGuessLikeSingleParams.getColor())
                            .withImgUrl(productCardGuessLikeSingleParams.getImgUrl())
                            .withActivityLogo(productCardGuessLikeSingleParams.getActivityLogo())
                            .withLiveLogo(productCardGuessLikeSingleParams.getLiveLogo())
                            .withCardList(productCardGuessLikeSingleParams.getCardList())
                            .withProductDes(productCardGuessLikeSingleParams.productDes)
                            .withProductImg(productCardGuessLikeSingleParams.productImg)
                            .withOriginalPrice(productCardGuessLikeSingleParams.originalPrice)
                            .withSalePrice(productCardGuessLikeSingleParams.salePrice)
                            .withDsPrice(productCardGuessLikeSingleParams.dsPrice)
                            .withSparePrice(productCardGuessLikeSingleParams.sparePrice)
                            .withSparePriceStr(productCardGuessLikeSingleParams.sparePriceStr)
                            .withProductNameTagIcons(productCardGuessLikeSingleParams.getProductNameTagIcons())
                            .withParam(productCardGuessLikeSingleParams.param)
                            .build());
                    break;
            }

        }
    }
}
