/*
 * Binds a commodity's detail image list into an item view that is itself a RecyclerView. Taps on
 * images of type "1" become a callback that carries only the type "1" images. The adapter is
 * reused across binds, and the click handler is set on each bind for that bind's data.
 */
package com.ralbenor.module_lease.mvp.view.holder;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseCommodityDetailImageAdapter;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;

import java.util.ArrayList;
import java.util.List;

public class LeaseCommodityDetailImageHolder extends BaseHolder<LeaseCommodityResponse> {
    /**
     * With no callback set, taps on images are ignored.
     */
    private IAdapterCallBackListener mCallBack;
    private void setData(Context context, BaseViewHolder baseViewHolder, LeaseCommodityResponse.Data data) {
        // The holder's item view must be the RecyclerView itself; otherwise this cast throws.
        RecyclerView recyclerView = (RecyclerView) baseViewHolder.itemView;
        LeaseCommodityDetailImageAdapter adapter = (LeaseCommodityDetailImageAdapter) recyclerView.getAdapter();
        // The adapter is made once per RecyclerView. Each bind gives it the current data and a
        // click handler for that data.
        if (null == adapter) {
            adapter = new LeaseCommodityDetailImageAdapter(data.getDetail_imgs());
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            adapter.setNewData(data.getDetail_imgs());
        }
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Taps are dropped when there is no callback, no image list, or a position past the
            // list's end.
            if (null == mCallBack || null == data.getDetail_imgs() || position >= data.getDetail_imgs().size()) {
                return;
            }
            LeaseCommodityResponse.Image image = data.getDetail_imgs().get(position);
            // Tapping an image of any other type does nothing.
            if ("1".equals(image.getType())) {
                List<LeaseCommodityResponse.Image> imageList = new ArrayList<>();
                for (int i = 0; i < data.getDetail_imgs().size(); i++) {
                    LeaseCommodityResponse.Image mImage = data.getDetail_imgs().get(i);
                    if ("1".equals(mImage.getType())) {
                        imageList.add(mImage);
                    }
                }
                // The index is the tapped image's place among the type "1" images only. Example:
                // types ["1", "2", "1"] and a tap at position 2 give a two-image list and index 1.
                mCallBack.onCallBack(1, "image_detail", imageList, view, imageList.indexOf(image));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public <B extends BaseViewHolder> void bindHolder(Context context, B baseViewHolder, LeaseCommodityResponse bean) {
        super.bindHolder(context, baseViewHolder, bean);
        if (null == context || null == baseViewHolder || null == bean || null == bean.getData()) {
            return;
        }
        // Needs a non-null context, holder, bean and data; otherwise the RecyclerView is left as
        // it was.
        setData(context, baseViewHolder, bean.getData());
    }

    public void setCallBack(IAdapterCallBackListener callBack) {
        mCallBack = callBack;
    }
}
