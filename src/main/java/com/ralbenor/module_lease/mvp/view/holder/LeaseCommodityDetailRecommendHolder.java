package com.ralbenor.module_lease.mvp.view.holder;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseCommodityDetailRecommendAdapter;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;

/**
 * Description : 推荐商品
 */
public class LeaseCommodityDetailRecommendHolder extends BaseHolder<LeaseCommodityResponse> {
    /**
     * Stays null until setCallBack is called; every click path checks it before use.
     */
    private IAdapterCallBackListener mCallBack;

    public void setCallBack(IAdapterCallBackListener callBack) {
        mCallBack = callBack;
    }

    @Override
    public <B extends BaseViewHolder> void bindHolder(Context context, B holder, LeaseCommodityResponse leaseCommodityResponse) {
        super.bindHolder(context, holder, leaseCommodityResponse);
        RecyclerView rvRecommend = holder.getView(R.id.rv_recommend);
        LeaseCommodityDetailRecommendAdapter recommendAdapter = (LeaseCommodityDetailRecommendAdapter) rvRecommend.getAdapter();
        // The adapter is built only on the first bind; later binds give it the new recommend list.
        if (recommendAdapter == null) {
            recommendAdapter = new LeaseCommodityDetailRecommendAdapter(leaseCommodityResponse.getData().getRecommend_list());
            rvRecommend.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        } else {
            recommendAdapter.setNewData(leaseCommodityResponse.getData().getRecommend_list());
        }
        // The listener reads the list from the response of this bind and checks the position
        // against its size, so a click past the end is ignored instead of throwing.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mCallBack != null && leaseCommodityResponse.getData().getRecommend_list() != null &&
                    position < leaseCommodityResponse.getData().getRecommend_list().size()) {
                mCallBack.onCallBack(1, "recommend", leaseCommodityResponse.getData().getRecommend_list().get(position), view, position);
            }
        });
        rvRecommend.setAdapter(recommendAdapter);
    }
}
