/*
 * Binds the seckill product detail list by choosing a holder class from each row's view type and
 * handing it the listeners set on this adapter. Types 1 and 2 receive the event listener when they
 * are constructed. Type 3 receives the adapter callback through a setter. Both listeners therefore
 * need to be set before rows bind. Only the type 1 holder is kept in a field, and it is torn down
 * before a new one replaces it.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.app.Dialog;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailActualFilmingHolder;
import com.ralbenor.hdphone.mvp.view.product.holder.SeckillProductDetailOneHolder;
import com.ralbenor.hdphone.mvp.view.product.holder.SeckillProductDetailTwoHolder;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.List;

/**
 * Description: 秒杀商品详情 adapter
 */
public class SeckillProductDetailAdapter extends
        BaseMultiItemQuickAdapter<CommodityDetailBean, BaseViewHolder> {
    /**
     * Passed to the type 1 and 2 holders when they are created, so a later change reaches only
     * holders built after it.
     */
    private OnSeckillProductDetailEventListener eventListener;
    private IAdapterCallBackListener callBackListener;

    public SeckillProductDetailAdapter(List<CommodityDetailBean> data) {
        super(data);
        // Item types map to layouts here, and the same number picks the holder class in bindItem.
        addItemType(1, R.layout.product_seckill_detial_one);
        addItemType(2, R.layout.product_recycle_item_seckill_detail_quality_testing);
        addItemType(3, R.layout.product_recycle_item_detail_actual_filming);
        addItemType(4, R.layout.product_recycle_item_detail_evaluate);
    }

    @Override
    public void convert(BaseViewHolder helper, CommodityDetailBean item) {
        bindItem(helper, item);
    }

    public void bindItem(BaseViewHolder helper, CommodityDetailBean item) {
        if (item == null) {
            Logger2.d("SeckillProductDetailAda", "item is null");
            return;
        }
        Logger2.d("SeckillProductDetailAda","ItemViewType--->" + helper.getItemViewType());
        int itemType = helper.getItemViewType();
        switch (itemType) {
            case 1:
                // Each rebind of a type 1 row destroys the previous holder first, so at most one
                // type 1 holder is live and its onDestroy runs before it is replaced.
                if (oneHolder != null) {
                    oneHolder.onDestroy();
                    oneHolder = null;
                }
                oneHolder = new SeckillProductDetailOneHolder(helper, eventListener);
                oneHolder.bindHolder(mContext, item);
                break;
            case 2:
                new SeckillProductDetailTwoHolder(helper,eventListener).bindHolder(mContext, item);
                break;
            case 3:
                ProductDetailActualFilmingHolder actualFilmingHolder = new ProductDetailActualFilmingHolder();
                // The callback is set before bindHolder so it is already in place while the holder
                // binds.
                actualFilmingHolder.setCallBack(callBackListener);
                actualFilmingHolder.bindHolder(mContext, helper, item);
                break;
            default:
                break;
        }
    }

    public void setCallBackListener(IAdapterCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public void setOnSeckillProductDetailEventListener(OnSeckillProductDetailEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Most recent type 1 holder, kept so it can be destroyed when that row binds again.
     */
    private SeckillProductDetailOneHolder oneHolder;

    /**
     * Implemented by the screen and passed to the type 1 and 2 holders, which report countdown,
     * reminder, image, product, video, dialog and tag events through it.
     */
    public interface OnSeckillProductDetailEventListener {
        void onCountdownEnd(long id);
        void onRemindClick();
        void onImageClick(int position, CommodityDetailBean.DataBean.ImgsBean item);
        void onProductClick(CommodityDetailBean.DataBean.ActivityProductInfo bean);
        void onVideoClick(String url);
        void onDialogShow(Dialog dialog);
        void onTagClick(String model_name);
    }
}
