/*
 * Binds one recommendation card: an optional title, a header image whose clicks go to the shared
 * callback, and a horizontal nested list of the card's products. The nested goods adapter is
 * created on a holder's first bind and gets the callback listener only then. So
 * setCallBackListener must be called before cards are first bound for product clicks to be
 * reported, and later binds only replace the product list.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseHomeResponse;
import com.ralbenor.module_lease.widget.HorizontalRecyclerView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class LeaseComponentProductCardAdapter extends BaseQuickAdapter<LeaseHomeResponse.ComponentProduct, BaseViewHolder> {
    /**
     * The listener is handed to each nested goods adapter when that adapter is created. When it is
     * null, clicks are only tracked.
     */
    private IAdapterCallBackListener callBackListener;

    public LeaseComponentProductCardAdapter(@Nullable List<LeaseHomeResponse.ComponentProduct> data) {
        super(R.layout.lease_item_component_product_card, data);
    }

    @SensorsDataInstrumented
    private void onCardHeaderClick(LeaseHomeResponse.ComponentProduct item, BaseViewHolder helper, View view) {
        if (null != callBackListener) {
            // Code 4 and this event key mark a card-header click. The adapter position is read
            // when the click happens, not when the holder is bound.
            callBackListener.onCallBack(4, "click_hot_recommend_card_header", item, view, helper.getAdapterPosition());
        }
        // This runs whether or not a listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseHomeResponse.ComponentProduct item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getTitle());
        // A null or empty title hides the view instead of leaving a blank row.
        tvTitle.setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);

        ImageView imageView = helper.getView(R.id.imageView);
        ImageLoaderV4.getInstance().displayImage(mContext, item.getImg_url(), imageView);
        imageView.setOnClickListener(view -> onCardHeaderClick(item, helper, view));

        // The nested adapter is created only the first time a holder is bound; on reuse the
        // existing adapter is given this item's product list.
        RecyclerView rvRecommend = (HorizontalRecyclerView) helper.getView(R.id.rv_recommend);
        LeaseComponentProductGoodsAdapter adapter = (LeaseComponentProductGoodsAdapter) rvRecommend.getAdapter();
        if (null == adapter) {
            // The card's position is read once here, and the goods adapter writes it onto each
            // product when that product is clicked.
            adapter = new LeaseComponentProductGoodsAdapter(item.getProduct_list(), helper.getAdapterPosition());
            adapter.setCallBackListener(callBackListener);
            rvRecommend.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        } else {
            adapter.setNewData(item.getProduct_list());
        }
        adapter.bindToRecyclerView(rvRecommend);
    }

    public void setCallBackListener(IAdapterCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
