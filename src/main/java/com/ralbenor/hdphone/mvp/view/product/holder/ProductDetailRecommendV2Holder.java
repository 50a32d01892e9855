/*
 * Binds a two-column grid of recommended products, using the same loading pattern as the other
 * recommendation holders. The adapter, layout and spacing are built once per RecyclerView, and any
 * skeleton saved on its tag is hidden. The grid is then filled when the flag is "1"; otherwise
 * four placeholder cells are shown. The whole item view is hidden when the flag is "1" but the
 * list is empty.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailRecommendAdapterBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailRecommendV2Adapter;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;

public class ProductDetailRecommendV2Holder extends
        BaseHolder<ProductDetailRecommendAdapterBean, BaseViewHolder> {
    private static final String TAG = "ProductDetailQuestionHolder";

    public static final String CLICK_PRODUCT_ITEM = "click_product_item";

    @Override
    public void handleData() {
        super.handleData();
        RecyclerView rvRecommondList = mHolder.getView(R.id.rv_recommond_list);
        // A recycled view already has its adapter, so the decoration and layout are added only on
        // the first bind.
        if (rvRecommondList.getAdapter() == null) {
            ProductDetailRecommendV2Adapter adapter = new ProductDetailRecommendV2Adapter();
            adapter.setListener(mCallBack);
            rvRecommondList.setAdapter(adapter);
            rvRecommondList.setLayoutManager(new GridLayoutManager(mContext, 2));
            rvRecommondList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Even positions form the left column and get 3dp on their right. Odd
                    // positions get 3dp on their left, so neighbouring cells are 6dp apart with no
                    // extra space at the outer edges.
                    if (parent.getChildAdapterPosition(view) % 2 == 0) {
                        // 第一列
                        outRect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 3);
                    } else {
                        outRect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 3);
                    }
                    // Each cell, in either column, gets 6dp below it.
                    outRect.bottom = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 6);
                }
            });
            rvRecommondList.setNestedScrollingEnabled(false);
            rvRecommondList.setHasFixedSize(true);
        }

        // The skeleton keeps its placeholder adapter on the RecyclerView until hidden. It must be
        // hidden before the instanceof check below, or setNewData would be skipped. The tag is
        // cleared so it is hidden only once.
        if (rvRecommondList.getTag() instanceof RecyclerViewSkeletonScreen) {
            ((RecyclerViewSkeletonScreen) rvRecommondList.getTag()).hide();
            rvRecommondList.setTag(null);
        }

        // Any flag other than "1", null included, shows placeholders instead of data.
        if (TextUtils.equals(mData.getFlag(), "1")) {
            if (!BeanUtils.isEmpty(mData.getList())) {
                mHolder.itemView.setVisibility(View.VISIBLE);
                if (rvRecommondList.getAdapter() instanceof ProductDetailRecommendV2Adapter) {
                    ProductDetailRecommendV2Adapter adapter = (ProductDetailRecommendV2Adapter) rvRecommondList.getAdapter();
                    adapter.setNewData(mData.getList());
                }
            } else {
                mHolder.itemView.setVisibility(View.GONE);
            }
        } else {
            // The placeholders use a plain two-column grid. The skeleton is kept on the tag so the
            // next bind can hide it and restore the real adapter.
            rvRecommondList.setLayoutManager(new GridLayoutManager(mContext, 2));
            RecyclerViewSkeletonScreen skeletonScreen = Skeleton.bind(rvRecommondList)
                    .adapter(rvRecommondList.getAdapter())
                    .color(R.color.color_a2ffffff)
                    .angle(0)
                    .duration(800)
                    .count(4)
                    .load(R.layout.product_detail_recommend_pre_load)
                    .show();
            rvRecommondList.setTag(skeletonScreen);
        }
    }
}
