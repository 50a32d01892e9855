/*
 * Multi-type adapter for the product detail page. The constructor maps eleven numeric item types
 * to layouts. convert then selects a holder class by the row's view type, gives it the shared
 * IAdapterCallBackListener and lets it bind the row from the item. A new holder object is created
 * on every bind, so no holder state carries over between rows or between binds of the same row.
 * The listener is read at bind time, so setCallBackListener should be called before rows are
 * bound. View types without a matching case bind nothing.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.view.product.holder.NewProductDetailActualFilmingHolder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailBannerHolder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailEvaluateNoQuestionHolder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailProductAttributeInfoHolder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailProductExplainHolder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailProductOtherInfoHolder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailProductPresentationHolder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailProductSpecialSaleHolder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailQualityTestingReportHolder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailQuestionHolder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailRecommendHolder;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.List;

/**
 * 新版商品详情Adapter
 */
@Deprecated
public class NewCommodityAdapter extends BaseMultiItemQuickAdapter<CommodityDetailBean, BaseViewHolder> {

    /**
     * Tag for the debug logs of each row's view type and of null items.
     */
    private String logTag = "NewCommodityAdapter";

    /**
     * Handed to every holder when it binds. It is null until setCallBackListener runs, and rows
     * bound before then received null.
     */
    private IAdapterCallBackListener callBackListener;

    public NewCommodityAdapter(List<CommodityDetailBean> data) {
        super(data);
        // The type numbers are not sequential. Each must equal the item type that
        // CommodityDetailBean reports, and each must have a matching case in convert, or the row's
        // layout is inflated but never filled.
        addItemType(6, R.layout.product_recycle_item_detail_banner);
        addItemType(13, R.layout.product_recycle_item_detail_attribute_info);
        addItemType(10, R.layout.product_recycle_item_detail_other_info);
        addItemType(12, R.layout.product_recycle_item_detail_quality_testing_report);
        addItemType(11, R.layout.product_recycle_item_detail_explain);
        addItemType(3, R.layout.product_recycle_item_detail_actual_filming_new);
        addItemType(7, R.layout.product_recycle_item_detail_recommend);
        addItemType(4, R.layout.product_recycle_item_detail_evaluate_no_question_new);
        addItemType(8, R.layout.product_recycle_item_detail_question);
        addItemType(9, R.layout.product_recycle_item_detail_product_presentation);
        addItemType(14, R.layout.product_recycle_item_detail_special_sale);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityDetailBean item) {
        if (item != null) {
            Logger2.d(logTag, "ItemViewType--->" + helper.getItemViewType());
            // The view type here is the item type registered in the constructor. Each case pairs
            // with exactly one addItemType call above.
            switch (helper.getItemViewType()) {
                case 6:
                    ProductDetailBannerHolder bannerHolder = new ProductDetailBannerHolder();
                    bannerHolder.setCallBack(callBackListener);
                    bannerHolder.bindHolder(mContext, helper, item);
                    break;
                case 13:
                    ProductDetailProductAttributeInfoHolder infoHolder = new ProductDetailProductAttributeInfoHolder();
                    // The attribute-info and other-info holders take the listener through
                    // setListener, while every other holder uses setCallBack.
                    infoHolder.setListener(callBackListener);
                    infoHolder.bindHolder(mContext, helper, item);
                    break;
                case 10:
                    ProductDetailProductOtherInfoHolder otherInfoHolder = new ProductDetailProductOtherInfoHolder();
                    otherInfoHolder.setListener(callBackListener);
                    otherInfoHolder.bindHolder(mContext, helper, item);
                    break;
                case 12:
                    ProductDetailQualityTestingReportHolder reportHolder = new ProductDetailQualityTestingReportHolder();
                    reportHolder.setCallBack(callBackListener);
                    reportHolder.bindHolder(mContext, helper, item);
                    break;
                case 11:
                    ProductDetailProductExplainHolder explainHolder = new ProductDetailProductExplainHolder();
                    explainHolder.setCallBack(callBackListener);
                    explainHolder.bindHolder(mContext, helper, item);
                    break;
                // Type 3 uses the newer actual-filming holder together with its "_new" layout
                // registered above.
                case 3:
                    NewProductDetailActualFilmingHolder actualFilmingHolder = new NewProductDetailActualFilmingHolder();
                    actualFilmingHolder.setCallBack(callBackListener);
                    actualFilmingHolder.bindHolder(mContext, helper, item);
                    break;
                case 7:
                    ProductDetailRecommendHolder recommendHolder = new ProductDetailRecommendHolder();
                    recommendHolder.setCallBack(callBackListener);
                    recommendHolder.bindHolder(mContext, helper, item);
                    break;
                // Type 4 is likewise paired with a "_new" layout, so any change to that holder
                // must match the layout.
                case 4:
                    ProductDetailEvaluateNoQuestionHolder evaluateNoQuestionHolder = new ProductDetailEvaluateNoQuestionHolder();
                    evaluateNoQuestionHolder.setCallBack(callBackListener);
                    evaluateNoQuestionHolder.bindHolder(mContext, helper, item);
                    break;
                case 8:
                    ProductDetailQuestionHolder questionHolder = new ProductDetailQuestionHolder();
                    questionHolder.setCallBack(callBackListener);
                    questionHolder.bindHolder(mContext, helper, item);
                    break;
                case 9:
                    ProductDetailProductPresentationHolder presentationHolder = new ProductDetailProductPresentationHolder();
                    presentationHolder.setCallBack(callBackListener);
                    presentationHolder.bindHolder(mContext, helper, item);
                    break;
                case 14:
                    ProductDetailProductSpecialSaleHolder specialSaleHolder = new ProductDetailProductSpecialSaleHolder();
                    specialSaleHolder.setCallBack(callBackListener);
                    specialSaleHolder.bindHolder(mContext, helper, item);
                    break;
                // Unregistered types are ignored, so the row stays blank rather than failing.
                default:
                    break;
            }

        } else {
            // A null item is logged and skipped, leaving a reused row with its previous content.
            Logger2.d(logTag, "item is null");
        }

    }

    /**
     * Rows that are already bound keep the listener they were given until they are bound again.
     */
    public void setCallBackListener(IAdapterCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * Event contract for taps on the detail page. Actions arrive as raw strings, images arrive as
     * an index plus the image bean, and text taps pass the tapped content.
     */
    public interface OnNewCommodityEventListener {
        /***
         * Action点击监听
         *
         * @param action
         */
        void onActionClick(String action);

        /**
         * 图片点击事件
         *
         * @param index
         * @param data
         */
        void onImageClick(int index, CommodityDetailBean.DataBean.ImgsBean data);

        /**
         * 文本点击事件
         */
        void onTextClick(String content);
    }

}
