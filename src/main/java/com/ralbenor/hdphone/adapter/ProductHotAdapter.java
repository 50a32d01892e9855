/*
 * Shows hot-product entries from a ProductHotAdapterModel in a multi-type RecyclerView adapter.
 * The adapter registers one view type, 1, which uses content_adapter_product_hot. convert passes
 * each row to bindHotItem. For a type-1 row holding an ItemOneBean, it shows either an icon or a
 * number, then the title, hint and hot icon, and sets a click on the background view. A click
 * reports the row position, the background view, the bean and the code 1001 to the one
 * OnAdapterListener set through setAdapterListener, if one is set. Adapter methods first offer
 * PatchProxy a replacement and return early when it is supported.
 */
package com.ralbenor.hdphone.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductHotAdapterModel;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class ProductHotAdapter extends BaseMultiItemQuickAdapter<ProductHotAdapterModel.BaseItemBean, BaseViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setAdapterListener is called; clicks before then are tracked but reported to no
     * one.
     */
    private OnAdapterListener listener;

    public ProductHotAdapter(ProductHotAdapterModel model) {
        // The model's item list becomes the adapter data. Only item type 1 has a layout registered
        // here.
        super(model.getItemBeanList());
        addItemType(1,
                R.layout.content_adapter_product_hot);
    }

    @Override
    public void convert(BaseViewHolder helper, ProductHotAdapterModel.BaseItemBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 830, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindHotItem(helper, item);
    }

    private void onItemOneClick(BaseViewHolder helper,
                                ProductHotAdapterModel.ItemOneBean itemOneBean,
                                View view) {
        // Every path that follows the enter call, including the early return, ends with
        // onClickEventExit, so each enter is matched by one exit.
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{helper, itemOneBean, view}, this, changeQuickRedirect, false, 831, new Class[]{BaseViewHolder.class, ProductHotAdapterModel.ItemOneBean.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (listener != null) {
            // The position comes from the holder when the click happens, so it reflects any
            // inserts or removals made after binding.
            listener.onAdapterAction(helper.getAdapterPosition(),
                    helper.getView(R.id.iv_bg),
                    itemOneBean, 1001);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void bindHotItem(BaseViewHolder helper, ProductHotAdapterModel.BaseItemBean baseItemBean) {
        if (PatchProxy.proxy(new Object[]{helper, baseItemBean}, this, changeQuickRedirect, false, 829, new Class[]{BaseViewHolder.class, ProductHotAdapterModel.BaseItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (baseItemBean == null) {
            // A null item only logs, so a recycled holder keeps whatever content it showed before.
            Logger2.log(TAG, "item is null");
            return;
        }

        // Only view type 1 is handled; rows of any other type are left unbound.
        switch (helper.getItemViewType()) {
            case 1:
                if (baseItemBean instanceof ProductHotAdapterModel.ItemOneBean) {
                    ProductHotAdapterModel.ItemOneBean itemOneBean = (ProductHotAdapterModel.ItemOneBean) baseItemBean;
                    // Type "1" loads the icon into iv_select. Any other type, including null,
                    // writes the number into tv_select instead.
                    if ("1".equals(itemOneBean.getType())) {
                        ImageLoaderV4.getInstance()
                                .displayImage(mContext,
                                        itemOneBean.getIcon(),
                                        helper.getView(R.id.iv_select)
                                );
                    } else {
                        helper.setText(R.id.tv_select, itemOneBean.getNum());
                    }
                    // Both visibilities are set on every bind, so a recycled row does not keep the
                    // other mode's view. The hidden one is INVISIBLE and still takes up space.
                    helper.setVisible(R.id.iv_select, "1".equals(itemOneBean.getType()));
                    helper.setVisible(R.id.tv_select, !"1".equals(itemOneBean.getType()));
                    helper.setText(R.id.tv_title, itemOneBean.getTitle())
                            .setText(R.id.tv_hint, itemOneBean.getHint());
                    ImageLoaderV4.getInstance()
                            .displayImage(mContext,
                                    itemOneBean.getIcon_hot(),
                                    helper.getView(R.id.iv_hot));
                    // The click listener is replaced on every bind, so it always captures the bean
                    // that is currently bound.
                    helper.getView(R.id.iv_bg)
                            .setOnClickListener(v -> {
                                onItemOneClick(helper, itemOneBean, v);
                            });
                }
                break;
        }
    }

    /**
     * Can be called at any time, because onItemOneClick reads the field when the click happens.
     */
    public void setAdapterListener(OnAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * The type argument tells actions apart; this adapter only sends 1001.
     */
    public static interface OnAdapterListener {
        public void onAdapterAction(int position, View view,
                                    ProductHotAdapterModel.BaseItemBean baseItemBean,
                                    int type);
    }
}
