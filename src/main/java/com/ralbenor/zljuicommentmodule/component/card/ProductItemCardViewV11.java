/*
 * Shows a title above a three-column grid of keyword labels, both taken from a recommended-word
 * bean. onInflated caches the title and the RecyclerView. The first setData call builds a
 * non-scrolling three-span grid and its adapter, and later calls reuse that adapter and only
 * replace its list. The inner adapter colours each label from its bean and sets a left margin by
 * column. It also tags the item with its position and passes the item view to setClickChildViews.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardFilterLabelBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardRecommendedWordExposureParams;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProductItemCardViewV11 extends BaseProductItemCard {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleText;
    private RecyclerView labelRecycler;

    public ProductItemCardViewV11(@NonNull Context context) {
        super(context);
    }

    public ProductItemCardViewV11(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductItemCardViewV11(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getInflateView() {
        return R.layout.ui_layout_product_item_card_view_v11;
    }

    /**
     * The title and grid fields are read by setData, so a bean must not be bound before this has
     * run.
     */
    @Override
    void onInflated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35688, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleText = findViewById(R.id.tv_title);
        labelRecycler = findViewById(R.id.rv_label);
    }

    public void setData(ProductCardRecommendedWordExposureParams productCardRecommendedWordExposureParams) {
        if (PatchProxy.proxy(new Object[]{productCardRecommendedWordExposureParams}, this, changeQuickRedirect, false, 35689, new Class[]{ProductCardRecommendedWordExposureParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // As in the generic overload, the base class receives the bean before the null check, even
        // when it is null.
        super.setData(productCardRecommendedWordExposureParams);
        if (productCardRecommendedWordExposureParams == null) return;
        titleText.setText(productCardRecommendedWordExposureParams.getTitle());
        RecyclerView.Adapter adapter = labelRecycler.getAdapter();
        // The layout manager and the adapter are created together on the first bind only. A
        // RecyclerView that already has an adapter keeps its existing layout manager.
        if (adapter == null) {
            adapter = new ProductItemCard11AttrLabelAdapter();
            // Both scroll directions are disabled, and nested scrolling is turned off below. The
            // grid therefore never scrolls on its own inside an outer list.
            labelRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            labelRecycler.setNestedScrollingEnabled(false);
            labelRecycler.setAdapter(adapter);
        }
        // The instanceof check skips the update if some other adapter type was set on this
        // RecyclerView. setNewData replaces the label list rather than appending to it.
        if (adapter instanceof ProductItemCard11AttrLabelAdapter) {
            ((ProductItemCard11AttrLabelAdapter) adapter).setNewData(productCardRecommendedWordExposureParams.getFilterLabelBeans());
        }
    }


    @Override
    public void setData(BaseProductCardBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35690, new Class[]{BaseProductCardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast picks the typed overload, so there is no recursion. Another subtype throws
        // ClassCastException, and null reaches the typed null check.
        setData((ProductCardRecommendedWordExposureParams) data);
    }

    @Override
    public void setChangeListener(IHolderChangeListener listener) {
        // Hands this card and the listener to HolderChangeBinder.
        HolderChangeBinder.bindChangeListener(this, listener);
    }

    /**
     * An inner class, so bindLabel can reach the card's context through
     * ProductItemCardViewV11.this.
     */
    public class ProductItemCard11AttrLabelAdapter extends BaseQuickAdapter<ProductCardFilterLabelBean, BaseViewHolder> {


        public ProductItemCard11AttrLabelAdapter() {
            super(R.layout.ui_layout_product_item_card_11_attr_label);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, ProductCardFilterLabelBean item) {
            if (PatchProxy.proxy(new Object[]{helper,item}, this, changeQuickRedirect, false, 35692, new Class[]{BaseViewHolder.class,Object.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only forwards to bindLabel, which holds the binding logic.
            bindLabel(helper, item);
        }

        public void bindLabel(BaseViewHolder helper, ProductCardFilterLabelBean productCardFilterLabelBean) {
            if (PatchProxy.proxy(new Object[]{helper,productCardFilterLabelBean}, this, changeQuickRedirect, false, 35691, new Class[]{BaseViewHolder.class,ProductCardFilterLabelBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null label returns early, leaving the recycled item as it was last bound.
            if (productCardFilterLabelBean == null) return;
            TextView labelTxt = helper.getView(R.id.tv_label);
            labelTxt.setText(productCardFilterLabelBean.getKeyword());
            // The fill and font colours come straight from the bean, and the label corner radius
            // is 13.5.
            labelTxt.setBackground(DrawableTools.createSolidCornerDrawable(ProductItemCardViewV11.this.getContext(), ColorTools.parseColor(productCardFilterLabelBean.getFill_color()), 13.5f));
            labelTxt.setTextColor(ColorTools.parseColor(productCardFilterLabelBean.getFont_color()));
            // Integer.MAX_VALUE leaves that margin unchanged
            if (helper.getAdapterPosition() % 3 == 0) ComExtKt.setMargins(helper.itemView, 0, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
            else {
                // The column comes from position mod 3. Positions 0, 3 and 6 start a row and get 0
                // in the first margin argument, while position 4 gives 4 % 3 = 1 and gets 9 dp,
                // which spaces the columns apart.
                ComExtKt.setMargins(helper.itemView, Dimen2Utils.dpToPx(mContext, 9), Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
            }

            // The tag is rewritten on every bind because recycled item views change position. The
            // item view is then passed to setClickChildViews carrying its current adapter
            // position.
            helper.itemView.setTag(helper.getAdapterPosition());
            setClickChildViews(new View[]{helper.itemView});
        }
    }
}
