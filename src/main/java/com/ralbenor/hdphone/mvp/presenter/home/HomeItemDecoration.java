/*
 * Adds insets around waterfall product cards laid out by a StaggeredGridLayoutManager. Other
 * views, and cards under any other layout manager, keep the offsets RecyclerView passes in. For
 * cards, the span index decides which side gets the wide outer inset. onDraw draws nothing.
 */
package com.ralbenor.hdphone.mvp.presenter.home;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljuicommentmodule.component.card.WaterfallProductItemCardViewV1;
import com.ralbenor.zljuicommentmodule.component.card.WaterfallProductItemCardViewV2;
import com.ralbenor.zljuicommentmodule.component.card.WaterfallProductItemCardViewV3;
import com.ralbenor.zljuicommentmodule.component.card.WaterfallProductItemCardViewV4;

import org.jetbrains.annotations.NotNull;

public class HomeItemDecoration extends RecyclerView.ItemDecoration {
    private String tag = this.getClass().getSimpleName();

    /**
     * 判断是否位瀑布流卡片
     */
    private boolean isWaterfallCard(View view) {
        // Uses instanceof, so subclasses of these four card classes also count.
        return view instanceof WaterfallProductItemCardViewV1 || view instanceof WaterfallProductItemCardViewV2 || view instanceof WaterfallProductItemCardViewV3 || view instanceof WaterfallProductItemCardViewV4;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, RecyclerView parent, RecyclerView.State state) {
        // childPostion is used only in the log line; placement comes from the span index instead.
        int childPostion = parent.getChildAdapterPosition(view);
        Logger2.debug(tag, "childPostion" + childPostion + "  => " + view);
        if (isWaterfallCard(view)) {
            if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                // The cast is only reached after the layout manager check, so the params are
                // staggered-grid params.
                int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                // Even spans get 12dp left and 4.5dp right, odd spans the mirror. In two columns
                // the cards sit 4.5 + 4.5 = 9dp apart, the same as the 9dp bottom gap.
                if ((spanIndex & 1) == 0) {
                    outRect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 12);
                    outRect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 4.5f);
                } else {
                    outRect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 12);
                    outRect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 4.5f);
                }
                outRect.bottom = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 9);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }
}
