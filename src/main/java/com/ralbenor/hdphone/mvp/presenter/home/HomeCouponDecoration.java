/*
 * Spaces a horizontal row of coupon items in a RecyclerView. The constructor works out once how
 * much screen width is left after fixed paddings and four scaled item widths. getItemOffsets then
 * gives each item half of that gap on each inner side, and a fixed outer margin at both ends.
 */
package com.ralbenor.hdphone.mvp.presenter.home;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;

public class HomeCouponDecoration extends RecyclerView.ItemDecoration {
    private final int itemCount;
    private final int spacing;
    private final int edgeMargin;

    public HomeCouponDecoration(Context context, int itemCount) {
        this.itemCount = itemCount;
        // 四张券之间平均分配的间距
        spacing = (int) (ScreenUtils.getScreenWidth()
                - Dimen2Utils.dpToPx(context, 7.5f) * 2
                - Dimen2Utils.dpToPx(context, 20.5f) * 2
                - Dimen2Utils.dpToPx(context, 63f) * ScreenUtils.getScaleRatio() * 4f) / 3;
        edgeMargin = Dimen2Utils.dpToPx(context, 21f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Logger2.debug("HomeCouponDecoration", "zt getItemOffsets");
        int position = parent.getChildLayoutPosition(view);
        // Neighbours each give half the gap, so two adjacent items end up spacing apart; with
        // itemCount 1 the single item takes the first branch and gets no right edgeMargin.
        if (position == 0) {
            outRect.left = edgeMargin;
            outRect.right = spacing/2;
        } else if (position == itemCount - 1) {
            outRect.left = spacing/2;
            outRect.right = edgeMargin;
        } else {
            outRect.left = spacing/2;
            outRect.right = spacing/2;
        }
    }
}
