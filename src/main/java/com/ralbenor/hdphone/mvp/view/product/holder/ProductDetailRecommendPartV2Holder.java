/*
 * Shows an optional horizontal row of recommended items plus a "more" link. handleData hides the
 * ll_service block when the list is empty. Otherwise it creates the horizontal adapter once per
 * RecyclerView and hands it the current list on every bind. Taps on a row item and on v_all are
 * forwarded through mCallBack, each with its own event key.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailOfficialRecommendPartBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailRecommendPartV2Adapter;
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ProductDetailRecommendPartV2Holder extends
        BaseHolder<ProductDetailOfficialRecommendPartBean, BaseViewHolder> {
    private static final String TAG = "ProductDetailQuestionHolder";
    public static final String CLICK_PAT_ITEM = "click_pat_item";

    public static final String CLICK_PAT_MORE = "click_pat_more";

    private NewProductDetailActualFilmingHolder oldHolder;
    private int oldLayout = R.layout.product_recycle_item_detail_actual_filming_new;
    private int layout = R.layout.product_recycle_item_detail_recommend_part_v2;

    @Override
    public void handleData() {
        super.handleData();

        // An empty or missing list hides the block and leaves the row's adapter untouched.
        if (BeanUtils.isEmpty(mData.getList())) {
            mHolder.setGone(R.id.ll_service, false);
        } else {
            mHolder.setGone(R.id.ll_service, true);
            RecyclerView rvSku = mHolder.getView(R.id.rv_recommond_list);
            ProductDetailRecommendPartV2Adapter adapter;
            // The item click listener is attached only here, once per RecyclerView. It reads mData
            // when tapped, so after a rebind it reports items from the newest list.
            if (rvSku.getAdapter() == null) {
                adapter = new ProductDetailRecommendPartV2Adapter();
                rvSku.setAdapter(adapter);
                rvSku.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.HORIZONTAL,
                        false));
                rvSku.setNestedScrollingEnabled(false);
                rvSku.setHasFixedSize(true);

                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    // containIndex checks the position against the adapter's own data, which
                    // setNewData filled from mData.getList(), so the same index is used to fetch
                    // the product bean.
                    if (BeanUtils.containIndex(adapter1.getData(), position) && mCallBack != null) {
                        mCallBack.onCallBack(1, CLICK_PAT_ITEM,
                                mData.getList().get(position).getProductBean(), null, position);
                    }
                });

            } else {
                adapter = (ProductDetailRecommendPartV2Adapter) rvSku.getAdapter();
            }
            adapter.setNewData(mData.getList());
        }


    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        // The more-link listener is attached only when recommendPatData exists. The link is read
        // at tap time and sent with the tv_more view and position 0.
        if (mData.getRecommendPatData() != null) {
            mHolder.getView(R.id.v_all).setOnClickListener(view -> {
                TextView textView = mHolder.getView(R.id.tv_more);
                if (mCallBack != null) mCallBack.onCallBack(4, CLICK_PAT_MORE, mData.getRecommendPatData().getMore_link(),
                        textView, 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

        }
    }
}
