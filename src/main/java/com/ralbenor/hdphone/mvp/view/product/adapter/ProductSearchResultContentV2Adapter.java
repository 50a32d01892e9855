/*
 * Search-result list adapter that binds every row by passing its ProductSearchViewHolder and
 * product bean to a ProductListCardProcessor. The processor is built once in the constructor with
 * a fixed sequence of card models, and releaseProcessor ends its life by calling onDestroy. Each
 * bind hands the processor a fresh callback object that captures that row's holder. The callback
 * turns card events into calls on the one OnItemClickListener set through setOnItemClickListener,
 * reading that field when the event fires. Recycling goes through recycleHolder so the base
 * adapter and the holder both clean up.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.model.product.ProductCardBrandRecommendModel;
import com.ralbenor.hdphone.mvp.model.product.ProductCardBrandRecommendV3Model;
import com.ralbenor.hdphone.mvp.model.product.ProductCardFewOrNotResultV2Model;
import com.ralbenor.hdphone.mvp.model.product.ProductCardGuessLikeTitleV2Model;
import com.ralbenor.hdphone.mvp.model.product.ProductCardJavaChoiceness2Model;
import com.ralbenor.hdphone.mvp.model.product.ProductCardJavaChoicenessSingleBModel;
import com.ralbenor.hdphone.mvp.model.product.ProductCardJavaNonStrandard2Model;
import com.ralbenor.hdphone.mvp.model.product.ProductCardJavaNonStrandard2V2Model;
import com.ralbenor.hdphone.mvp.model.product.ProductCardJavaNonStrandardModel;
import com.ralbenor.hdphone.mvp.model.product.ProductCardLoadMoreModel;
import com.ralbenor.hdphone.mvp.model.product.ProductCardNewArrivalNoticeV2Model;
import com.ralbenor.hdphone.mvp.model.product.ProductCardNotMoreV2Model;
import com.ralbenor.hdphone.mvp.model.product.ProductCardPop2Model;
import com.ralbenor.hdphone.mvp.model.product.ProductCardPop3Model;
import com.ralbenor.hdphone.mvp.model.product.ProductCardPopModel;
import com.ralbenor.hdphone.mvp.model.product.ProductCardRecommendTitleModel;
import com.ralbenor.hdphone.mvp.model.product.ProductCardRecommendedWordExposureV2Model;
import com.ralbenor.hdphone.mvp.model.product.ProductCardRecoveryPlaceV2Model;
import com.ralbenor.hdphone.mvp.model.product.ProductListBatchLiveCardModel;
import com.ralbenor.hdphone.mvp.model.product.ProductListHelpYouChooseCardModel;
import com.ralbenor.hdphone.mvp.model.product.ProductListHotSellCardModel;
import com.ralbenor.hdphone.mvp.model.product.ProductListLiveCardModel;
import com.ralbenor.hdphone.mvp.model.product.ProductListMentalPassThroughCardModel;
import com.ralbenor.hdphone.mvp.model.product.ProductListModelInterpretListCardModel;
import com.ralbenor.hdphone.mvp.model.product.ProductListRankListCardModel;
import com.ralbenor.hdphone.mvp.model.product.WaterFallProductPopModel;
import com.ralbenor.hdphone.mvp.model.product.WaterFallProductV5_V2;
import com.ralbenor.hdphone.mvp.model.product.WaterFallProductV5_V3;
import com.ralbenor.hdphone.mvp.model.product.WaterFallProductV6_V2;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.hdphone.mvp.view.product.OnAddItemTypeListener;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductSearchViewHolder;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ProductSearchResultContentV2Adapter extends BaseMultiItemQuickAdapter implements OnAddItemTypeListener {
    /**
     * Passed to every PatchProxy.proxy call in this class. Whenever that call reports isSupported,
     * the method returns at once and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in the constructor and used by every bindProduct call. It is null only when the
     * patch gate skips initCardProcessor, which is why releaseProcessor checks it first.
     */
    private ProductListCardProcessor processor;

    /**
     * The processor is built right after the base adapter takes the list, so it exists before the
     * first convert call.
     */
    public ProductSearchResultContentV2Adapter(List data) {
        super(data);
        initCardProcessor();
    }


    private void initCardProcessor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17378, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The processor receives this adapter as its constructor argument. addChain returns the
        // processor, so the whole sequence of models below is added in the order written.
        this.processor = new ProductListCardProcessor(this);
        this.processor
                .addChain(new ProductCardNewArrivalNoticeV2Model())
                .addChain(new ProductCardNotMoreV2Model())
                .addChain(new ProductCardFewOrNotResultV2Model())
                .addChain(new ProductCardRecommendedWordExposureV2Model())
                .addChain(new ProductCardRecoveryPlaceV2Model())
                .addChain(new ProductCardLoadMoreModel())
                .addChain(new ProductCardGuessLikeTitleV2Model())
                .addChain(new WaterFallProductPopModel())
                .addChain(new ProductCardPopModel())
                .addChain(new ProductCardPop2Model())
                .addChain(new ProductCardPop3Model())
                .addChain(new ProductCardBrandRecommendModel())
                .addChain(new WaterFallProductV5_V2())
                .addChain(new WaterFallProductV5_V3())
                .addChain(new WaterFallProductV6_V2())
                .addChain(new ProductCardJavaNonStrandardModel())
                .addChain(new ProductCardJavaNonStrandard2Model())
                .addChain(new ProductCardJavaNonStrandard2V2Model())
                .addChain(new ProductCardJavaChoicenessSingleBModel())
                .addChain(new ProductCardJavaChoiceness2Model())
                .addChain(new ProductCardRecommendTitleModel())
                .addChain(new ProductListLiveCardModel())
                .addChain(new ProductListMentalPassThroughCardModel())
                .addChain(new ProductListBatchLiveCardModel())
                .addChain(new ProductListHelpYouChooseCardModel())
                .addChain(new ProductCardBrandRecommendV3Model())
                .addChain(new ProductListHotSellCardModel())
                .addChain(new ProductListRankListCardModel())
                .addChain(new ProductListModelInterpretListCardModel())
        ;
    }

    /**
     * Stays null until setOnItemClickListener is called. Every callback checks it before use, so
     * events that arrive while it is null are dropped.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Made public so the adapter fulfils OnAddItemTypeListener. It only forwards to the base
     * adapter, which maps the type to its layout.
     */
    @Override
    public void addItemType(int type, int layoutResId) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(layoutResId)}, this, changeQuickRedirect, false, 17381, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.addItemType(type, layoutResId);
    }

    public void releaseProcessor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17379, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The field is not cleared after onDestroy, so any later bind still reaches the same
        // processor.
        if (this.processor != null) {
            this.processor.onDestroy();
        }
    }

    /**
     * Calls super.onViewRecycled rather than this.onViewRecycled. Because the override below
     * routes here, calling this.onViewRecycled would recurse forever.
     */
    public void recycleHolder(@NonNull ProductSearchViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 17380, new Class[]{ProductSearchViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewRecycled(holder);
        // The base cleanup runs first, then the holder's own onViewRecycled.
        holder.onViewRecycled();
    }

    // The holders are the search rows' own, which convert and recycleHolder cast to; the raw base
    // adapter would make plain BaseViewHolders.
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new ProductSearchViewHolder(view);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 17383, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both casts throw if the list holds anything other than ProductBean items or the holder
        // was not made by createBaseViewHolder.
        bindProduct((ProductSearchViewHolder) helper, (ProductListResBean.ProductListModuleBean.ProductBean) item);
    }

    /**
     * A new anonymous listener is made on every bind and captures this row's holder. Click
     * callbacks therefore read the row's convert view and adapter position from the holder when
     * the click happens.
     */
    public void bindProduct(final ProductSearchViewHolder holder, final ProductListResBean.ProductListModuleBean.ProductBean product) {
        if (PatchProxy.proxy(new Object[]{holder, product}, this, changeQuickRedirect, false, 17382, new Class[]{ProductSearchViewHolder.class, ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.processor
                .dispatchToChain(holder, product, new BaseProductCardChain.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object item) {
                        // Inside the anonymous class, this and changeQuickRedirect resolve to the
                        // listener object and the adapter's static field.
                        if (PatchProxy.proxy(new Object[]{new Integer(position), item}, this, changeQuickRedirect, false, 17390, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Plain item clicks skip the fast double-click filter that long clicks and
                        // child clicks go through.
                        dispatchItemClick(position, (ProductListResBean.ProductListModuleBean.ProductBean) item);
                    }

                    @Override
                    public void onItemLongClick(int position, Object item) {
                        if (PatchProxy.proxy(new Object[]{new Integer(position), item}, this, changeQuickRedirect, false, 17391, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dispatchLongClick(position, (ProductListResBean.ProductListModuleBean.ProductBean) item);
                    }

                    @Override
                    public void onChildClick(View childView, int childPosition, Object item) {
                        if (PatchProxy.proxy(new Object[]{childView, new Integer(childPosition), item}, this, changeQuickRedirect, false, 17387, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A child click is forwarded only when a listener is set and
                        // WidgetUtils.isFastDoubleClick does not reject it.
                        if (itemClickListener != null && !WidgetUtils.isFastDoubleClick()) {
                            View convertView = holder.getConvertView();
                            // The row index is read from the holder when the click happens.
                            // childPosition is the card's own index for the tapped child.
                            int position = holder.getAdapterPosition();
                            itemClickListener.onProductChildClick(convertView, position, childView, childPosition, item);
                        }
                    }

                    @Override
                    public void onChildViewClick(View childView, int childPosition, Object item, BaseQuickAdapter adapter) {
                        if (PatchProxy.proxy(new Object[]{childView, new Integer(childPosition), item, adapter}, this, changeQuickRedirect, false, 17388, new Class[]{View.class, Integer.TYPE, Object.class, BaseQuickAdapter.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only RecommendBrandInfo items are forwarded. For any other item type the
                        // click is ignored, even when a listener is set.
                        if (itemClickListener != null && item instanceof ProductSearchResultBrandBean.RecommendBrandInfo) {
                            itemClickListener.onBrandClick(childView, childPosition, (ProductSearchResultBrandBean.RecommendBrandInfo) item, adapter);
                        }
                    }

                    @Override
                    public void onDataChanged(Object data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 17389, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A data change is reported as onActivityClick only when the data is an
                        // ActivityModuleBean. All other data is ignored.
                        if (itemClickListener != null && data instanceof ProductListResBean.ActivityModuleBean) {
                            itemClickListener.onActivityClick(((ProductListResBean.ActivityModuleBean) data));
                        }
                    }

                    // The listener receives the chain's position together with the product's own
                    // getItemClickPosition. The product is dereferenced only when a listener is
                    // set.
                    public void dispatchItemClick(int position, ProductListResBean.ProductListModuleBean.ProductBean product) {
                        if (PatchProxy.proxy(new Object[]{new Integer(position), product}, this, changeQuickRedirect, false, 17385, new Class[]{Integer.TYPE, ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (itemClickListener != null) {
                            View convertView = holder.getConvertView();
                            itemClickListener.onProductClick(convertView, position, product.getItemClickPosition());
                        }
                    }

                    // Long clicks reach the listener as onProductItemClick, with the same position
                    // pair that dispatchItemClick sends.
                    public void dispatchLongClick(int position, ProductListResBean.ProductListModuleBean.ProductBean product) {
                        if (PatchProxy.proxy(new Object[]{new Integer(position), product}, this, changeQuickRedirect, false, 17386, new Class[]{Integer.TYPE, ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (itemClickListener != null && !WidgetUtils.isFastDoubleClick()) {
                            View convertView = holder.getConvertView();
                            itemClickListener.onProductItemClick(convertView, position, product.getItemClickPosition());
                        }
                    }
                });
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {

        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 17384, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }

        // This cast depends on createBaseViewHolder having produced every holder this adapter
        // recycles.
        recycleHolder((ProductSearchViewHolder) holder);
    }

    /**
     * Passing null stops all event forwarding. Rows already bound pick up the new listener because
     * callbacks read this field when each event fires.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Implemented by the host screen. Its methods are called only from the per-row callback built
     * in bindProduct.
     */
    public interface OnItemClickListener {

        void onProductClick(View v, int position, Object item);

        void onBrandClick(View view, int position, ProductSearchResultBrandBean.RecommendBrandInfo item, BaseQuickAdapter adapter);

        /**
         * adapterPosition is the row in this list, and position is the tapped child's index inside
         * that card.
         */
        void onProductChildClick(View v, int adapterPosition, View childView, int position, Object item);

        void onActivityClick(ProductListResBean.ActivityModuleBean activityBean);

        void onProductItemClick(View v, int adapterPosition, int position);
    }
}
