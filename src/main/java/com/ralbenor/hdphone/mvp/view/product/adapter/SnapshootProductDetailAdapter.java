/*
 * Shows a snapshot product detail page as rows of four card kinds, and each row is bound by its
 * own holder from the same CommodityDetailBean. The constructor maps view types 1 to 4 to layouts.
 * convert casts the item, and bindItem picks a holder by the row's view type. The banner holder
 * lives in a field so that it can be destroyed before a new one replaces it. Dialog and video
 * events from the quality-testing card are relayed to the listener given to setOnEventListener.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.app.Dialog;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailActualFilmingHolder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailQualityTestingHolder;
import com.ralbenor.hdphone.mvp.view.product.holder.SnapshootProductDetailBannerHolder;
import com.ralbenor.hdphone.mvp.view.product.holder.SnapshootProductDetailQuestionHolder;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SnapshootProductDetailAdapter extends BaseMultiItemQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * At most one banner holder is alive here; the previous one is destroyed whenever a type 1 row
     * is bound again.
     */
    private SnapshootProductDetailBannerHolder bannerHolder;
    /**
     * Can be null, and every relay checks it first.
     */
    private OnEventListener eventListener;

    public SnapshootProductDetailAdapter(List data) {
        super(data);
        // These numbers are the view types bindItem switches on, so each item in the list must
        // report one of them.
        addItemType(1, R.layout.product_layout_snapshoot_banner);
        addItemType(2, R.layout.product_recycle_item_detail_quality_testing);
        addItemType(3, R.layout.product_recycle_item_detail_actual_filming);
        addItemType(4, R.layout.product_layout_snapshoot_question);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // When PatchProxy reports isSupported, a Robust patch has run in place of this method and
        // the body is skipped.
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 17462, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every list element must be a CommodityDetailBean, or this cast throws.
        bindItem(helper, (CommodityDetailBean) item);
    }

    public void bindItem(BaseViewHolder helper, CommodityDetailBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 17461, new Class[]{BaseViewHolder.class, CommodityDetailBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item == null) {
            Logger2.log("SnapshootProductDetailA", "item is null");
            return;
        }
        Logger2.log("SnapshootProductDetailA", "ItemViewType--->" + helper.getItemViewType());

        // The switch uses the holder's view type, so the chosen card always matches the layout
        // that was inflated for the row.
        switch (helper.getItemViewType()) {
            case 1://Banner卡片
                // The old banner is destroyed before it is replaced, so a rebind leaves only one
                // live banner holder.
                if (bannerHolder != null) {
                    bannerHolder.onDestroy();
                    bannerHolder = null;
                }
                // The banner receives the listener held at this moment, so a listener set later
                // does not reach an already bound banner.
                bannerHolder = new SnapshootProductDetailBannerHolder(helper, eventListener);
                bannerHolder.bindHolder(mContext, item);
                break;
            case 2://质检报告卡片
                // A new quality holder is made on every bind; its relay reads eventListener when
                // the event fires, so a listener set after binding is still used.
                ProductDetailQualityTestingHolder qualityHolder = new ProductDetailQualityTestingHolder(helper);
                qualityHolder.bindHolder(mContext, item);
                qualityHolder.setOnEventListener(new ProductDetailQualityTestingHolder.OnEventListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDialogShow(Dialog dialog) {
                        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 17463, new Class[]{Dialog.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (eventListener != null) {
                            eventListener.onDialogShow(dialog);
                        }
                    }

                    @Override
                    public void onVideoClick(String url) {
                        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 17464, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (eventListener != null) {
                            eventListener.onVideoClick(url);
                        }
                    }
                });
                break;
            case 3://实拍卡片
                // Unlike the other holders, this one receives the view holder in bindHolder rather
                // than in its constructor.
                ProductDetailActualFilmingHolder filmingHolder = new ProductDetailActualFilmingHolder();
                filmingHolder.bindHolder(mContext, helper, item);
                break;
            case 4://底部问题卡片
                SnapshootProductDetailQuestionHolder questionHolder = new SnapshootProductDetailQuestionHolder(helper);
                questionHolder.bindHolder(mContext, item);
                break;
            // Any other view type binds nothing.
            default:
                break;
        }
    }

    public void setOnEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Implemented by the page that hosts the list, to play a tapped video URL or to track a dialog
     * opened from a card.
     */
    public interface OnEventListener {
        void onVideoClick(String url);
        void onDialogShow(Dialog dialog);
    }
}
