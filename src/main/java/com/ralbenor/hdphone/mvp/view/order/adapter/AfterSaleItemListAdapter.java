/*
 * Binds one product row of an after-sale request into the after_sale_recycle_item_child layout:
 * price, quantity, service fee, name and main picture. convert passes each item to
 * bindProductInfo. AfterSaleListAdapter uses this adapter for the nested product list inside each
 * request card.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleListBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.StringUtils;

public class AfterSaleItemListAdapter extends BaseQuickAdapter<AfterSaleListBean.ProductInfoBean,BaseViewHolder> {
    public AfterSaleItemListAdapter() {
        super(R.layout.after_sale_recycle_item_child);


    }

    @Override
    public void convert(final BaseViewHolder helper, final AfterSaleListBean.ProductInfoBean item) {
        bindProductInfo(helper,item);
    }



    /**
     * Null items are skipped, so a recycled row keeps its previous content. setGone shows a view
     * when its flag is true. A price of "12.5" shows ¥12.5, while "0" or an unparsable price falls
     * back to 0.0 and hides the price. A null service price gives an empty label. Taps on
     * rl_product go to the child-click listener.
     */
    public  void bindProductInfo(final BaseViewHolder helper, AfterSaleListBean.ProductInfoBean item) {
        if (item == null) return;
        helper.setText(R.id.tv_price, "¥"+item.getPrice())
                .setGone(R.id.tv_price,StringUtils.toDoubleOrDefault(item.getPrice(),0.0)> 0 )
                .setText(R.id.tv_num, "×"+item.getBuy_num())
                .setGone(R.id.tv_num,! BeanUtils.isEmpty(item.getBuy_num()))//处理数字
                .setText(R.id.tv_service, item.getService_price() == null ? "" :"服务费: "+item.getService_price())
                .setText(R.id.tv_product_name, item.getProduct_name())
                .addOnClickListener(R.id.rl_product);
        //加载图片
        ImageLoaderV4.getInstance().displayImage(mContext,item.getMain_pic(),(ImageView) helper.getView(R.id.iv_main_pic));



    }


}
