/*
 * Binds promotion package rows by handing each item to a holder class chosen by its item type.
 * Types 2 and 4 share one layout but use different holders, and only those two receive
 * eventListener. A new holder object is built on every bind. Because the listener is passed when
 * binding, setEventListener must run before rows bind or they get whatever value is current.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductPackageBean;
import com.ralbenor.hdphone.mvp.view.product.holder.PromotionsFourHolder;
import com.ralbenor.hdphone.mvp.view.product.holder.PromotionsOneHolder;
import com.ralbenor.hdphone.mvp.view.product.holder.PromotionsThreeHolder;
import com.ralbenor.hdphone.mvp.view.product.holder.PromotionsTwoHolder;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.List;

public class PromotionsAdapter extends BaseMultiItemQuickAdapter<ProductPackageBean, BaseViewHolder> {

    /**
     * Stays null until setEventListener is called. It is handed only to the type 2 and type 4
     * holders.
     */
    private PromotionsEventListener eventListener;

    public PromotionsAdapter(List<ProductPackageBean> data) {
        super(data);
        addItemType(1, R.layout.product_promotions_one);
        addItemType(2, R.layout.product_promotions_two);
        addItemType(3, R.layout.product_promotions_three);
        addItemType(4, R.layout.product_promotions_two);
    }

    @Override
    public void convert(BaseViewHolder helper, ProductPackageBean item) {
        bindItem(helper, item);
    }

    public void bindItem(BaseViewHolder helper, ProductPackageBean item) {
        // A null item is logged and skipped, leaving the row unbound.
        if (item == null) {
            Logger2.log(TAG, "item is null");
            return;
        }
        Logger2.log(TAG, "ItemViewType--->" + helper.getItemViewType());
        Logger2.log(TAG, "ProductPackageBean--->" + item.toString());
        // Switches on the item's own type rather than the holder view type logged above. The base
        // adapter picks layouts by the same type, so the two normally agree. Unknown types bind
        // nothing.
        switch (item.getItemType()) {
            case 1:
                new PromotionsOneHolder(helper).bindHolder(mContext, item);
                break;
            case 2:
                new PromotionsTwoHolder(helper, eventListener).bindHolder(mContext, item);
                break;
            case 3:
                new PromotionsThreeHolder(helper).bindHolder(mContext, item);
                break;
            case 4:
                new PromotionsFourHolder(helper, eventListener).bindHolder(mContext, item);
                break;
        }
    }

    public void setEventListener(PromotionsEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Implemented by the host screen and passed through the type 2 and type 4 holders.
     */
    public interface PromotionsEventListener {
        void onPatClick(ProductPackageBean.ProductPackageData.PatModule.Pat item, int position, boolean isTogether);

        void onPackageClick(ProductPackageBean.ProductPackageData item, boolean isTogether);

        void onItemClick(String pmId, int position);

        void onTitleClick(String orSource);
    }

}
