/*
 * Binds product rows of ShopCartFootBean items in a RecyclerView list, each drawn as a product
 * card. The constructor builds a ProductListCardProcessor that receives this adapter as its
 * OnAddItemTypeListener and a set of card models. convert casts each row to ShopCartFootBean, and
 * bindProductCard passes its product to that processor together with a click listener. Clicks come
 * back through that listener and go to the ProductSearchResultContentAdapter.OnItemClickListener
 * from setOnItemClickListener, which is read at click time and so may be set after binding.
 * updateProduct redraws one row when its product changes.
 */
package com.ralbenor.hdphone.mvp.view.shopcart.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.shopcart.ShopCartFootBean;
import com.ralbenor.hdphone.mvp.model.product.ProductCardJavaNonStrandard2Model;
import com.ralbenor.hdphone.mvp.model.product.ProductCardJavaNonStrandard2V2Model;
import com.ralbenor.hdphone.mvp.model.product.ProductCardJavaNonStrandardModel;
import com.ralbenor.hdphone.mvp.model.product.WaterFallProductV5_V2;
import com.ralbenor.hdphone.mvp.model.product.WaterFallProductV5_V3;
import com.ralbenor.hdphone.mvp.model.product.WaterFallProductV6_V2;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.hdphone.mvp.view.product.OnAddItemTypeListener;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductListCardProcessor;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentAdapter;
import com.ralbenor.hdphone.mvp.view.product.listener.OnProductCardItemClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class NewShopCartFootAdapt extends BaseMultiItemQuickAdapter implements OnAddItemTypeListener {
    public static ChangeQuickRedirect  changeQuickRedirect;
    /**
     * Built with the adapter: the product cards that a recommended product may be drawn as.
     */
    private ProductListCardProcessor  cardProcessor;
    private OnProductCardItemClickListener productCardClickListener;
    private ProductSearchResultContentAdapter.OnItemClickListener itemClickListener ;

    /**
     * Public so that the card processor, which receives this adapter as its OnAddItemTypeListener,
     * can register view types and their layouts with the base adapter.
     */
    @Override
    public void addItemType(int type, int layoutResId) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(layoutResId)}, this, changeQuickRedirect, false, 18665, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.addItemType(type, layoutResId);
    }

    public NewShopCartFootAdapt(List<ShopCartFootBean> data) {
        // The holder's list: it is refilled in place and the adapter notified.
        super(data);
        // Six card models are added in this order; which one draws a given product is decided
        // inside the processor.
        cardProcessor = new ProductListCardProcessor(this)
                .addChain(new ProductCardJavaNonStrandardModel())
                .addChain(new ProductCardJavaNonStrandard2Model())
                .addChain(new ProductCardJavaNonStrandard2V2Model())
                .addChain(new WaterFallProductV5_V2())
                .addChain(new WaterFallProductV5_V3())
                .addChain(new WaterFallProductV6_V2());
    }

    /**
     * Redraws the card of a product whose state (the compare button) changed.
     */
    public void updateProduct(@NonNull ProductListResBean.ProductListModuleBean.ProductBean product) {
        // Matches by reference, not equals, so an equal but separate product object is not found.
        // Only the first matching row is redrawn, and nothing happens when no row matches.
        List<ShopCartFootBean> beans = getData();
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i) != null && beans.get(i).getmRespData() == product) {
                // i indexes the data list, but notifyItemChanged takes adapter positions that
                // count header views; with one header, a match at i = 2 redraws position 3.
                notifyItemChanged(i + getHeaderLayoutCount());
                return;
            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 18666, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The raw base class passes rows as Object; every row in this adapter's list is expected
        // to be a ShopCartFootBean.
        bindProductCard(helper, (ShopCartFootBean) item);
    }

    public void bindProductCard(final BaseViewHolder holder, ShopCartFootBean item) {
        // A null row returns early without dispatching, leaving the holder's views as they were.
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 18664, new Class[]{BaseViewHolder.class, ShopCartFootBean.class}, Void.TYPE).isSupported || item == null) {
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean data = item.getmRespData();
        int moduleType = item.getItemType();
        cardProcessor.dispatchToChain(holder, data, new BaseProductCardChain.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChildClick(View view, int position, Object childItem) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), childItem}, this, changeQuickRedirect, false, 18668, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (itemClickListener != null) {
                    // The row position is read from the holder when the click happens rather than
                    // captured at bind time, so it stays current after rows move; RecyclerView
                    // reports NO_POSITION (-1) for a holder no longer in the adapter.
                    View itemView = holder.getConvertView();
                    int itemPosition = holder.getAdapterPosition();
                    itemClickListener.onCardChildClick(itemView, itemPosition, position, childItem);
                }
            }

            @Override
            public void onItemClick(int position, Object item) {
                if (PatchProxy.proxy(new Object[]{new Integer(position), item}, this, changeQuickRedirect, false, 18669, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The card reports its item as Object, and it is cast back to the product type
                // before forwarding.
                onProductItemClick(position, (ProductListResBean.ProductListModuleBean.ProductBean) item);
            }

            @Override
            public void onItemLongClick(int position, Object item) {
            }

            @Override
            public void onDataChanged(Object data) {
            }

            @Override
            public void onChildViewClick(View view, int position, Object data, BaseQuickAdapter adapter) {
            }

            public void onProductItemClick(int position, ProductListResBean.ProductListModuleBean.ProductBean itemData) {
                if (PatchProxy.proxy(new Object[]{new Integer(position), itemData}, this, changeQuickRedirect, false, 18667, new Class[]{Integer.TYPE, ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE).isSupported || itemClickListener == null) {
                    return;
                }
                View itemView = holder.getConvertView();
                // Only the row view and the position reported by the card are forwarded, not the
                // product itself.
                itemClickListener.onItemClick(itemView, position);
            }
        });

    }

    /**
     * Replaces any earlier listener; passing null stops click forwarding, since both click paths
     * check for null first.
     */
    public void setOnItemClickListener(final ProductSearchResultContentAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnProductCardItemClickListener(OnProductCardItemClickListener listener) {
        this.productCardClickListener = listener;
    }

}
