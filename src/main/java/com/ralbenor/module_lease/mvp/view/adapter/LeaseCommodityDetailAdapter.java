/*
 * Renders the commodity detail page as a list of typed sections: banner (0), commodity top (1),
 * phone images (2), explanation and FAQ (3), recommendations (4) and WeChat (5). Each bind creates
 * a new holder for the section type and passes the adapter's context, view holder and item to it.
 * Types 1, 2, 4 and 5 also receive the shared callback listener. Type 5 first wraps the item in a
 * WeChat bean and uses a bindHolder argument order that puts the data before the view holder.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;
import com.ralbenor.module_lease.mvp.entity.LeaseCommodityDetailWeChatBean;
import com.ralbenor.module_lease.mvp.view.holder.LeaseCommodityDetailBannerHolder;
import com.ralbenor.module_lease.mvp.view.holder.LeaseCommodityDetailExplainFaqHolder;
import com.ralbenor.module_lease.mvp.view.holder.LeaseCommodityDetailImageHolder;
import com.ralbenor.module_lease.mvp.view.holder.LeaseCommodityDetailRecommendHolder;
import com.ralbenor.module_lease.mvp.view.holder.LeaseCommodityDetailTopHolder;
import com.ralbenor.module_lease.mvp.view.holder.LeaseCommodityDetailWeChatHolder;
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.List;

/**
 * 商品详情适配器
 */

public class LeaseCommodityDetailAdapter extends BaseMultiItemQuickAdapter<LeaseCommodityResponse, BaseViewHolder> {
    /**
     * This is read on each bind, so it should be set before rows are bound. Rows bound earlier
     * keep holders that got the old value, which may be null.
     */
    private IAdapterCallBackListener callBackListener;

    public LeaseCommodityDetailAdapter(List<LeaseCommodityResponse> data) {
        super(data);
        addItemType(0, R.layout.lease_layout_commodity_detail_banner_item);
        addItemType(1, R.layout.lease_layout_commodity_detail_commodity_item);
        addItemType(2, R.layout.lease_layout_commodity_detail_phone_image_item);
        addItemType(3, R.layout.lease_layout_commodity_detail_explain_and_faq_item);
        addItemType(4, R.layout.lease_layout_commodity_recommend_item);
        addItemType(5, R.layout.lease_layout_commodity_wechat);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseCommodityResponse item) {
        // A null item binds nothing, so a recycled row keeps its previous content.
        if (item == null) {
            Logger2.d("LeaseCommodityDetailAdapter", "item is null");
            return;
        }
        LeaseCommodityDetailWeChatBean leaseCommodityDetailWeChatBean;
        // The cases must match the type codes registered in the constructor. Any other type is
        // left unbound.
        switch (helper.getItemViewType()) {
            case 0:
                // The banner and FAQ sections get no callback listener.
                new LeaseCommodityDetailBannerHolder().bindHolder(mContext, helper, item);
                break;
            case 1:
                LeaseCommodityDetailTopHolder commodityDetailTopHolder = new LeaseCommodityDetailTopHolder();
                commodityDetailTopHolder.setCallBack(callBackListener);
                commodityDetailTopHolder.bindHolder(mContext, helper, item);
                break;
            case 2:
                LeaseCommodityDetailImageHolder commodityDetailImageHolder = new LeaseCommodityDetailImageHolder();
                commodityDetailImageHolder.setCallBack(callBackListener);
                commodityDetailImageHolder.bindHolder(mContext, helper, item);
                break;
            case 3:
                new LeaseCommodityDetailExplainFaqHolder().bindHolder(mContext, helper, item);
                break;
            case 4:
                LeaseCommodityDetailRecommendHolder recommendHolder = new LeaseCommodityDetailRecommendHolder();
                recommendHolder.setCallBack(callBackListener);
                recommendHolder.bindHolder(mContext, helper, item);
                break;
            case 5:
                BaseHolder<LeaseCommodityDetailWeChatBean, BaseViewHolder> weChatHolder = new LeaseCommodityDetailWeChatHolder();
                weChatHolder.setCallBack(callBackListener);
                // The WeChat holder works on a bean built from the item rather than on the item
                // itself.
                leaseCommodityDetailWeChatBean = new LeaseCommodityDetailWeChatBean.
                        Builder().setData(item).build();
                weChatHolder.bindHolder(mContext, leaseCommodityDetailWeChatBean, helper);
                break;
            default:
                break;
        }
    }

    /**
     * This replaces the listener for later binds only, because holders that already exist keep the
     * value they were given.
     */
    public void setCallBackListener(IAdapterCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
