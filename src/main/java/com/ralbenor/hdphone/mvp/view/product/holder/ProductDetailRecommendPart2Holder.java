/*
 * Binds a compact recommendation section: an optional title above a four-column grid of items in a
 * nested RecyclerView. The adapter, layout manager and spacing are created once per RecyclerView
 * and reused for recycled views. Each bind first hides any skeleton kept on the RecyclerView's
 * tag. It then either fills the grid from the list (flag "1") or shows four placeholder cells and
 * stores that skeleton on the tag. When the flag is "1" but the list is empty, the whole item is
 * hidden.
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
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailRecommendPart2Adapter;
import com.ralbenor.module_share.R;
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder;
import com.ralbenor.platformsdk.util.BeanUtils;

public class ProductDetailRecommendPart2Holder extends
        BaseHolder<ProductDetailProductRecommend2Bean.ProductSpuDataBean, BaseViewHolder> {
    private static final String TAG = "ProductDetailRecommendPart2Holder";

    public static final String CLICK_PAT_ITEM = "click_pat_item";

    @Override
    public void handleData() {
        super.handleData();

        // An empty title is skipped, leaving any text already in the view.
        if (!BeanUtils.isEmpty(mData.getTitle())) {
            mHolder.setText(R.id.tv_title, mData.getTitle());
        }

        RecyclerView rvRecommendPart2 = mHolder.getView(com.ralbenor.hdphone.R.id.rv_recommend_part2);

        // Only a view with no adapter yet is set up, so the decoration is added once and gaps do
        // not grow on rebinds.
        if (rvRecommendPart2.getAdapter() == null) {
            ProductDetailRecommendPart2Adapter adapter = new ProductDetailRecommendPart2Adapter();
            adapter.setListener(mCallBack);
            rvRecommendPart2.setAdapter(adapter);
            rvRecommendPart2.setLayoutManager(new ForbidVerticallyScrollGridLayoutManager(mContext, 4, false, false));
            rvRecommendPart2.setNestedScrollingEnabled(false);
            rvRecommendPart2.setHasFixedSize(true);
            rvRecommendPart2.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // The column is the adapter position modulo 4. Positions 0, 4 and 8 sit flush
                    // left, while position 5 (5 % 4 = 1) gets 8dp on its left.
                    if (parent.getChildAdapterPosition(view) % 4 == 0) {
                        // 第一列
                        outRect.left = 0;
                    } else {
                        outRect.left = ZljUtils.dimen().dp2px(8);
                    }
                    // Every cell gets 10dp below it, which separates the rows.
                    outRect.bottom = ZljUtils.dimen().dp2px(10);
                }
            });
        }

        // A shown skeleton keeps its placeholder adapter on the RecyclerView. Hiding it first
        // brings the real adapter back, so the instanceof check below can pass and setNewData
        // runs. Clearing the tag prevents hiding it twice.
        if (rvRecommendPart2.getTag() instanceof RecyclerViewSkeletonScreen) {
            ((RecyclerViewSkeletonScreen) rvRecommendPart2.getTag()).hide();
            rvRecommendPart2.setTag(null);
        }

        // Any flag other than "1", null included, shows placeholders instead of data.
        if (TextUtils.equals(mData.getRecommend_flag(), "1")) {
            if (!BeanUtils.isEmpty(mData.getList())) {
                mHolder.itemView.setVisibility(View.VISIBLE);
                if (rvRecommendPart2.getAdapter() instanceof ProductDetailRecommendPart2Adapter) {
                    ProductDetailRecommendPart2Adapter adapter = (ProductDetailRecommendPart2Adapter) rvRecommendPart2.getAdapter();
                    adapter.setNewData(mData.getList());
                }
            } else {
                // GONE on the item view hides the title together with the empty grid.
                mHolder.itemView.setVisibility(View.GONE);
            }
        } else {
            // The placeholders use a plain four-column grid. Since the adapter is then non-null,
            // the setup block does not run again for this view.
            rvRecommendPart2.setLayoutManager(new GridLayoutManager(mContext, 4));
            RecyclerViewSkeletonScreen skeletonScreen = Skeleton.bind(rvRecommendPart2)
                    .adapter(rvRecommendPart2.getAdapter())
                    .color(com.ralbenor.hdphone.R.color.color_a2ffffff)
                    .angle(0)
                    .duration(800)
                    .count(4)
                    .load(com.ralbenor.hdphone.R.layout.product_detail_recommend_part2_pre_load)
                    .show();
            // The tag carries the skeleton to the next bind, which hides it.
            rvRecommendPart2.setTag(skeletonScreen);
        }
    }

}
