/*
 * Binds a mixed list of product search results, where each row's item type selects a card layout
 * and binder. The constructor builds a ProductCardProcessor holding a chain of card models.
 * convert casts each row and hands it to bindProductCard, which passes the row and a callback to
 * the processor's dispatchChain. The callback forwards plain, data-change and child-view clicks to
 * ItemClickNotifiers. It sends long clicks and card child clicks to the listener from
 * setOnItemClickListener, when one is set.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.model.product.ProductCardArrivalNoticeModel;
import com.ralbenor.hdphone.mvp.model.product.ProductCardChoicenessModel;
import com.ralbenor.hdphone.mvp.model.product.ProductCardFewOrNotResultModel;
import com.ralbenor.hdphone.mvp.model.product.ProductCardGuessLikeModel;
import com.ralbenor.hdphone.mvp.model.product.ProductCardNonStandardModel;
import com.ralbenor.hdphone.mvp.model.product.ProductCardNotMoreModel;
import com.ralbenor.hdphone.mvp.model.product.ProductCardRecommendedWordExposureModel;
import com.ralbenor.hdphone.mvp.model.product.ProductCardStandardModel;
import com.ralbenor.hdphone.mvp.model.product.WaterFallAccessoryModel;
import com.ralbenor.hdphone.mvp.model.product.WaterFallNoVideoModel;
import com.ralbenor.hdphone.mvp.model.product.WaterFallScantLingModel;
import com.ralbenor.hdphone.mvp.model.product.WaterFallVideoModel;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.hdphone.mvp.view.product.ItemClickNotifiers;
import com.ralbenor.hdphone.mvp.view.product.OnAddItemTypeListener;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductSearchViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MsgCenterRecommendAdapter extends BaseMultiItemQuickAdapter implements OnAddItemTypeListener {
    /**
     * Static redirect passed to this class's PatchProxy.proxy calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Optional. Both callbacks that use it check for null at click time, so it can be set after
     * rows are bound.
     */
    private ProductSearchResultContentAdapter.OnItemClickListener itemClickListener;

    /**
     * Created once in initCards and reused for every row.
     */
    private ProductCardProcessor cardProcessor;

    /**
     * Passes the list to the multi-item base, then builds the card chain, so the processor exists
     * before any row is bound.
     */
    public MsgCenterRecommendAdapter(List list) {
        super(list);
        initCards();
    }

    private void initCards() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17187, new Class[0], void.class).isSupported) {
            return;
        }
        // The processor receives this adapter, whose addItemType registers a layout for an item
        // type.
        cardProcessor = new ProductCardProcessor(this);
        // Card models join the chain in the order written.
        cardProcessor.addChain(new WaterFallNoVideoModel())
                .addChain(new WaterFallVideoModel())
                // 手机配件卡
                .addChain(new WaterFallAccessoryModel())
                .addChain(new ProductCardArrivalNoticeModel())
                .addChain(new ProductCardChoicenessModel())
                .addChain(new ProductCardFewOrNotResultModel())
                // 猜你喜欢
                .addChain(new ProductCardGuessLikeModel())
                .addChain(new ProductCardNonStandardModel())
                // 列表的 看不了更多 卡
                .addChain(new ProductCardNotMoreModel())
                .addChain(new ProductCardRecommendedWordExposureModel())
                .addChain(new ProductCardStandardModel()).addChain(new WaterFallScantLingModel())
                //手机配件卡
                .addChain(new WaterFallAccessoryModel());
    }

    /**
     * Public, as OnAddItemTypeListener requires. Apart from the patch guard, it only passes the
     * type and layout to the base class.
     */
    @Override
    public void addItemType(int type, int layoutResId) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(layoutResId)}, this, changeQuickRedirect, false, 17188,
                new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        super.addItemType(type, layoutResId);
    }

    /**
     * Every row's holder is a ProductSearchViewHolder, as convert reads it (the raw base class
     * cannot find the adapter's holder type by itself).
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new ProductSearchViewHolder(view);
    }

    /**
     * The base adapter calls this per row. The casts assume the holder comes from
     * createBaseViewHolder and that every item is a ProductSearchResult.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, o}, this, changeQuickRedirect, false, 17190,
                new Class[]{BaseViewHolder.class, Object.class}, void.class).isSupported) {
            return;
        }
        bindProductCard((ProductSearchViewHolder) baseViewHolder, (ProductSearchResultBean.ProductSearchResult) o);
    }

    /**
     * Routes one row to the card chain. A new callback object is made on every bind and holds on
     * to cardView, so its clicks report that holder's itemView.
     */
    public void bindProductCard(ProductSearchViewHolder cardView, ProductSearchResultBean.ProductSearchResult data) {
        if (PatchProxy.proxy(new Object[]{cardView, data}, this, changeQuickRedirect, false, 17189,
                new Class[]{ProductSearchViewHolder.class, ProductSearchResultBean.ProductSearchResult.class},
                void.class).isSupported) {
            return;
        }
        // Rows of item type 0 are not bound at all.
        if (data.getItemType() == 0) return;
        cardProcessor.dispatchChain(cardView, data, new BaseProductCardChain.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(int itemIndex, Object item) {
                // Here `this` is the anonymous callback, not the adapter, so ItemClickNotifiers
                // receives the callback itself; the same holds for the other ItemClickNotifiers
                // calls below.
                ItemClickNotifiers.notifyItemSelected(this, itemIndex, item);
            }

            @Override
            public void onItemLongClick(int itemIndex, Object item) {
                if (PatchProxy.proxy(new Object[]{new Integer(itemIndex), item}, this, changeQuickRedirect, false, 17193,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                // The chain's item is cast to ProductSearchResult before it reaches the adapter's
                // listener.
                handleItemLongClick(itemIndex, (ProductSearchResultBean.ProductSearchResult) item);
            }

            public void handleItemLongClick(int itemIndex, ProductSearchResultBean.ProductSearchResult item) {
                if (PatchProxy.proxy(new Object[]{new Integer(itemIndex), item}, this, changeQuickRedirect, false, 17191,
                        new Class[]{int.class, ProductSearchResultBean.ProductSearchResult.class}, void.class).isSupported) {
                    return;
                }
                // Long clicks are delivered through the listener's onItemClick, with the row's
                // itemView and the index that came from the chain.
                if (itemClickListener != null) {
                    View itemView = cardView.itemView;
                    itemClickListener.onItemClick(itemView, itemIndex);
                }
            }

            @Override
            public void onDataChanged(Object view) {
                ItemClickNotifiers.notifyItemClick(this, view);
            }

            @Override
            public void onChildViewClick(View view, int itemIndex, Object item, BaseQuickAdapter adapter) {
                ItemClickNotifiers.notifyItemClickWithAdapter(this, view, itemIndex, item, adapter);
            }

            @Override
            public void onChildClick(View view, int type, Object itemData) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(type), itemData}, this, changeQuickRedirect, false, 17192,
                        new Class[]{View.class, int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                if (itemClickListener != null) {
                    View itemView = cardView.itemView;
                    // Read at click time, so it gives the holder's current adapter position, which
                    // can be RecyclerView.NO_POSITION if the row is no longer bound.
                    int adapterPosition = cardView.getAdapterPosition();
                    itemClickListener.onCardChildClick(itemView, adapterPosition, type, itemData);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; null turns off forwarding of long clicks and child clicks.
     */
    public void setOnItemClickListener(ProductSearchResultContentAdapter.OnItemClickListener itemClickListener){
        this.itemClickListener =  itemClickListener;
    }


    public interface OnItemClickListener {

    }

}
