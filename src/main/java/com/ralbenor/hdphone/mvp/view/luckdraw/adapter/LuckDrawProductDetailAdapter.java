/*
 * Shows a product detail page as a multi-type list. Item types 1 to 4 map to the banner, header,
 * comment and graphic layouts. convert creates a new holder object for each bind and hands it the
 * context, view holder and bean. The banner holder is kept in a field so that the previous one is
 * destroyed before a new one is bound. The event listener is passed to the header holder when it
 * is built, so setOnEventListener must be called before the header row binds, or that holder
 * receives null.
 */
package com.ralbenor.hdphone.mvp.view.luckdraw.adapter;

import android.app.Dialog;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawProductDetailBean;
import com.ralbenor.hdphone.mvp.view.luckdraw.holder.LuckDrawProductComment;
import com.ralbenor.hdphone.mvp.view.luckdraw.holder.LuckDrawProductDetailBannerHolder;
import com.ralbenor.hdphone.mvp.view.luckdraw.holder.LuckDrawProductDetailHeader;
import com.ralbenor.hdphone.mvp.view.luckdraw.holder.LuckDrawProductGraphicDetail;

import java.util.List;

/**
 * Description：一元抽奖 商品详情
 */
public class LuckDrawProductDetailAdapter extends BaseMultiItemQuickAdapter<LuckDrawProductDetailBean, BaseViewHolder> {
    private OnEventListener eventListener;
    private LuckDrawProductDetailBannerHolder bannerHolder;

    public LuckDrawProductDetailAdapter(List<LuckDrawProductDetailBean> data) {
        super(data);
        // The type numbers here must match the item type each bean reports, or the row gets no
        // layout.
        addItemType(1, R.layout.luckdraw_layout_product_detail_banner);
        addItemType(2, R.layout.luckdraw_layout_product_detail_header);
        addItemType(3, R.layout.luckdraw_layout_product_detail_comment);
        addItemType(4, R.layout.luckdraw_layout_product_detail_graphic);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckDrawProductDetailBean bean) {
        BaseHolder<LuckDrawProductDetailBean> baseHolder = null;
        switch (helper.getItemViewType()) {
            case 1:
                // Only one banner holder is kept. The earlier one gets onDestroy with the current
                // view holder before it is replaced, so each banner bind tears down the previous
                // banner state.
                if (bannerHolder != null) {
                    bannerHolder.onDestroy(helper);
                    bannerHolder = null;
                }
                bannerHolder = new LuckDrawProductDetailBannerHolder();
                bannerHolder.bindHolder(this.mContext, helper, bean);
                break;
            case 2:
                // The listener is read at construction time, so changing it later only affects
                // header rows bound afterwards.
                baseHolder = new LuckDrawProductDetailHeader(eventListener);
                break;
            case 3:
                baseHolder = new LuckDrawProductComment();
                break;
            case 4:
                baseHolder = new LuckDrawProductGraphicDetail();
                break;
            // Unknown types leave baseHolder null, and the row is inflated but not bound.
            default:
                break;
        }
        if (baseHolder != null) {
            baseHolder.bindHolder(mContext, helper, bean);
        }
    }

    public void setOnEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public interface OnEventListener {
        void onDialogEvent(Dialog dialog);
    }
}
