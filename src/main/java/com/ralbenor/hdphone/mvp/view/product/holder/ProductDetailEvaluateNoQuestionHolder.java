/*
 * Binds the evaluation entry of the product detail page for the case with no questions. setData
 * leaves the views as they are, so binding only attaches click listeners to the evaluation link
 * and the favorable-rate text. Each click builds a RelevantEvaluateBean from the bound product's
 * ids and model name and hands it to the callback set through setCallBack, under
 * CLICK_MORE_EVALUATE or CLICK_GOOD_EVALUATE.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.entity.evaluate.RelevantEvaluateBean;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.Logger2;

public class ProductDetailEvaluateNoQuestionHolder extends BaseHolder {

    private IAdapterCallBackListener mCallBack;
    private static final String TAG = "ProductDetailEvaluateNoQuestionHolder";

    public static final String CLICK_ITEM_EVALUATE = "click_item_evaluate";
    public static final String CLICK_EVALUATE_IMG = "click_evaluate_img";
    public static final String CLICK_MORE_EVALUATE = "click_more_evaluate";
    public static final String CLICK_GOOD_EVALUATE = "click_good_evaluate";

    private void setData(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean item) {

    }

    private void setEvent(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean item) {
        // A fresh bean is built on every click from the item captured at bind time, so a rebind
        // with a new product changes what later clicks report.
        setOnClick(holder.getView(R.id.tv_evaluate), v -> {
            RelevantEvaluateBean relevantEvaluate = new RelevantEvaluateBean();
            relevantEvaluate.setProduct_id(item.getProduct_id());
            relevantEvaluate.setModel_id(item.getModel_id());
            relevantEvaluate.setTitle(item.getModel_name_str());
            // Both listeners fill the bean the same way, with product type "1" and the buy option
            // turned off; they differ only in the tag passed to the callback.
            relevantEvaluate.setProductType("1");
            relevantEvaluate.setShowBuy(false);
            // With no callback set, the click does nothing.
            if (mCallBack != null) {
                mCallBack.onCallBack(1, CLICK_MORE_EVALUATE, relevantEvaluate, null, 0);
            }
        });
        setOnClick(holder.getView(R.id.tv_favorable_rate), v -> {
            RelevantEvaluateBean relevantEvaluate = new RelevantEvaluateBean();
            relevantEvaluate.setProduct_id(item.getProduct_id());
            relevantEvaluate.setModel_id(item.getModel_id());
            relevantEvaluate.setTitle(item.getModel_name_str());
            relevantEvaluate.setProductType("1");
            relevantEvaluate.setShowBuy(false);
            if (mCallBack != null) {
                mCallBack.onCallBack(1, CLICK_GOOD_EVALUATE, relevantEvaluate, null, 0);
            }
        });
    }

    @Override
    public void bindHolder(Context context, BaseViewHolder holder, Object item) {
        // The item is cast without a check, so any object that is not a CommodityDetailBean throws
        // ClassCastException.
        bindHolder(context, holder, (CommodityDetailBean) item);
    }

    public void setCallBack(IAdapterCallBackListener callBack) {
        mCallBack = callBack;
    }

    public <B extends BaseViewHolder> void bindHolder(Context context, B holder, CommodityDetailBean item) {
        // The base class binds first; a null context, holder, item or inner data then stops here
        // with only a log line, so no listeners are attached.
        super.bindHolder(context, holder, item);
        if (context == null || holder == null || item == null || item.getData() == null) {
            Logger2.d(TAG, "holder or item is null");
            return;
        }
        setData(context, holder, item.getData());
        setEvent(context, holder, item.getData());
    }
}
