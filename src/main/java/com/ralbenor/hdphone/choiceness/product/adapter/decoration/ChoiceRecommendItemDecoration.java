/*
 * Adds spacing around items laid out by a GridLayoutManager, based on each item's column (span)
 * index. Column 0 gets 16dp on the left, column 1 gets 8dp on both sides, and column 2 gets 16dp
 * on the right. Any other column gets no side spacing. Every grid item gets 4dp below it, and
 * other layout managers get no offsets at all.
 */
package com.ralbenor.hdphone.choiceness.product.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.Dimen2Utils;

import org.jetbrains.annotations.NotNull;

/**
 * @Description : 推荐列表
 */
public class ChoiceRecommendItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NotNull Rect rect, @NotNull View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // For any other layout manager the rect is left untouched, so items get no spacing from
        // this decoration.
        if (lm instanceof GridLayoutManager) {
            // The cast holds because a GridLayoutManager gives its children
            // GridLayoutManager.LayoutParams.
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = lp.getSpanIndex();
            // The outer columns carry the 16dp edge margin and the middle column splits 8dp per
            // side. A three-column row therefore adds 16+0, 8+8 and 0+16, which is 16dp per
            // column.
            switch (spanIndex) {
                case 0:
                    rect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 16.0F);
                    rect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 0.0F);
                    break;
                case 1:
                    rect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 8.0F);
                    rect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 8.0F);
                    break;
                case 2:
                    rect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 0.0F);
                    rect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 16.0F);
                    break;
                default:
                    // A span index above 2 leaves left and right as RecyclerView passed them in,
                    // which is zero.
                    break;
            }
            // Set for every grid item, whatever its column.
            rect.bottom = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 4.0F);

        }
    }
}
