/*
 * Binds the bargain product detail screen as a multi-type list of basic info, quality-test report,
 * real photos and user reviews, each drawn by its own holder class. Events from the info and
 * report holders go to one optional listener. Only the basic-info holder is kept in a field, and
 * it is destroyed before a new one is built on rebind.
 */
package com.ralbenor.hdphone.mvp.view.bargain.adapter;

import android.app.Dialog;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.view.bargain.holder.BargainirgProductDetailOneHolder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailActualFilmingHolder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailEvaluateHolder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailQualityTestingHolder;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.List;

public class BargainirgProductDetailAdapter extends BaseMultiItemQuickAdapter<CommodityDetailBean, BaseViewHolder> {
    /**
     * Latest basic-info holder; kept so onDestroy can run on it before it is replaced.
     */
    private BargainirgProductDetailOneHolder oneHolder;
    /**
     * Optional; it is passed to the info holder and checked for null before report events are
     * forwarded.
     */
    private OnBargainirgProductDetailEventListener eventListener;

    public void setOnBargainirgProductDetailEventListener(OnBargainirgProductDetailEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Types 1 to 4 match the switch in convert; any other type gets no binding there.
     */
    public BargainirgProductDetailAdapter(List<CommodityDetailBean> data) {
        super(data);
        addItemType(1, R.layout.product_bargainirg_detial_one);         //基本信息
        addItemType(2, R.layout.product_recycle_item_detail_quality_testing);   //质检报告
        addItemType(3, R.layout.product_recycle_item_detail_actual_filming);    //实拍图片
        addItemType(4, R.layout.product_recycle_item_detail_evaluate);          //用户评价
    }


    @Override
    protected void convert(BaseViewHolder helper, CommodityDetailBean item) {
        Logger2.d("SeckillProductDetailAda", "ItemViewType--->" + helper.getItemViewType());
        switch (helper.getItemViewType()) {
            case 1:         //基本信息
                // Calls onDestroy on the previous holder before building a new one on the same
                // view, so only one info holder stays live.
                if (oneHolder != null) {
                    oneHolder.onDestroy();
                    oneHolder = null;
                }
                oneHolder = new BargainirgProductDetailOneHolder(helper, eventListener);
                oneHolder.bindHolder(mContext, item);
                break;
            case 2:         //质检报告
                ProductDetailQualityTestingHolder productDetailQualityTestingHolder = new ProductDetailQualityTestingHolder(helper);
                productDetailQualityTestingHolder.bindHolder(mContext, item);
                // The report holder's video clicks and dialogs are relayed to the outer listener,
                // which may be unset.
                productDetailQualityTestingHolder.setOnEventListener(new ProductDetailQualityTestingHolder.OnEventListener() {
                    @Override
                    public void onVideoClick(String url) {
                        if (eventListener != null)
                            eventListener.onVideoClick(url);
                    }

                    @Override
                    public void onDialogShow(Dialog dialog) {
                        if (eventListener != null)
                            eventListener.onDialogShow(dialog);
                    }
                });
                break;
            case 3: //实拍图片
                // A new holder is made on every bind and not kept.
                new ProductDetailActualFilmingHolder().bindHolder(this.mContext, helper, item);
                break;
            case 4:         //用户评价
                new ProductDetailEvaluateHolder(helper).bindHolder(this.mContext, item);
                break;
        }
    }

    /**
     * onVideoClick and onDialogShow are relayed from the report holder; onDetailClick and
     * onBargainUpdated are left to the info holder, which receives this listener.
     */
    public interface OnBargainirgProductDetailEventListener {
        void onDetailClick(String goodsNo);

        void onBargainUpdated(CommodityDetailBean.DataBean.BargainBean item);

        void onVideoClick(String url);

        void onDialogShow(Dialog dialog);
    }
}
