/*
 * Binds one recommendation section of a product detail list: an optional title above a
 * three-column product grid in a nested RecyclerView. The grid's adapter, layout manager and
 * spacing are created on the first bind of a view and reused when that view is recycled. On each
 * bind, any loading skeleton saved on the RecyclerView's tag is removed first. Then the grid is
 * either filled (flag "1") or six placeholder cells are shown and saved on the tag for the next
 * bind.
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
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailProductRecommend2Bean;
import com.ralbenor.hdphone.mvp.view.ForbidVerticallyScrollGridLayoutManager;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailRecommend2Adapter;
import com.ralbenor.module_share.R;
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder;
import com.ralbenor.platformsdk.util.BeanUtils;

public class ProductDetailRecommend2Holder extends
        BaseHolder<ProductDetailProductRecommend2Bean.ProductDataBean, BaseViewHolder> {
    private static final String TAG = "ProductDetailRecommend2Holder";

    public static final String CLICK_PRODUCT_ITEM = "click_product_item";

    @Override
    public void handleData() {
        super.handleData();

        // An empty title is skipped, so the view keeps whatever text the layout or an earlier bind
        // put there.
        if (!BeanUtils.isEmpty(mData.getTitle())) {
            mHolder.setText(R.id.tv_title, mData.getTitle());
        }

        RecyclerView rvRecommend2 = mHolder.getView(com.ralbenor.hdphone.R.id.rv_recommend2);

        // A null adapter marks a view not yet set up. A recycled view keeps its adapter, so this
        // block, and its item decoration, runs once per RecyclerView and spacing does not stack.
        if (rvRecommend2.getAdapter() == null) {
            ProductDetailRecommend2Adapter adapter = new ProductDetailRecommend2Adapter();
            adapter.setCallBackListener(mCallBack);
            rvRecommend2.setAdapter(adapter);
            rvRecommend2.setLayoutManager(new ForbidVerticallyScrollGridLayoutManager(mContext, 3, false, false));
            rvRecommend2.setNestedScrollingEnabled(false);
            rvRecommend2.setHasFixedSize(true);
            rvRecommend2.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // The column is the adapter position modulo 3. Positions 0, 3 and 6 sit flush
                    // left, while position 4 (4 % 3 = 1) gets an 8dp gap from its left neighbour.
                    if (parent.getChildAdapterPosition(view) % 3 == 0) {
                        // 第一列
                        outRect.left = 0;
                    } else {
                        outRect.left = ZljUtils.dimen().dp2px(8);
                    }
                    // Every cell, in any column, gets 12dp below it.
                    outRect.bottom = ZljUtils.dimen().dp2px(12);
                }
            });
        }

        // While a skeleton is showing, the RecyclerView holds the skeleton's placeholder adapter.
        // The skeleton must be hidden first so the real adapter is back for the instanceof check
        // below. Clearing the tag stops a second hide on a later bind.
        if (rvRecommend2.getTag() instanceof RecyclerViewSkeletonScreen) {
            ((RecyclerViewSkeletonScreen) rvRecommend2.getTag()).hide();
            rvRecommend2.setTag(null);
        }

        // Any flag other than "1", null included, takes the placeholder branch.
        if (TextUtils.equals(mData.getRecommend_flag(), "1")) {
            if (!BeanUtils.isEmpty(mData.getList())) {
                mHolder.itemView.setVisibility(View.VISIBLE);
                if (rvRecommend2.getAdapter() instanceof ProductDetailRecommend2Adapter) {
                    ProductDetailRecommend2Adapter adapter = (ProductDetailRecommend2Adapter) rvRecommend2.getAdapter();
                    adapter.setNewData(mData.getList());
                }
            } else {
                // Hiding the whole item view also hides the title when the list is empty.
                mHolder.itemView.setVisibility(View.GONE);
            }
        } else {
            // The placeholders use a plain three-column grid. Because the adapter is no longer
            // null afterwards, the setup block above is skipped on later binds of this view.
            rvRecommend2.setLayoutManager(new GridLayoutManager(mContext, 3));
            RecyclerViewSkeletonScreen skeletonScreen = Skeleton.bind(rvRecommend2)
                    .adapter(rvRecommend2.getAdapter())
                    .color(com.ralbenor.hdphone.R.color.color_a2ffffff)
                    .angle(0)
                    .duration(800)
                    .count(6)
                    .load(com.ralbenor.hdphone.R.layout.product_detail_recommend2_pre_load)
                    .show();
            // Saved on the tag so the next handleData can find and hide it.
            rvRecommend2.setTag(skeletonScreen);
        }
    }

}
