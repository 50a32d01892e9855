/*
 * Adds spacing around product cards in a staggered-grid RecyclerView: non-full-span cards get 4.5
 * dp on each side, and every card gets 9 dp below. The first two adapter positions get 9 dp on top
 * so the opening row lines up, but position 1 gets it only when position 0 was itself a card. That
 * condition is carried in firstRowSeen, which getItemOffsets sets or clears whenever it sees
 * position 0. The result for position 1 therefore depends on the order in which RecyclerView
 * measures children. Views that are neither cards nor LinearLayouts, and any view under another
 * layout manager, are left unchanged.
 */
package com.ralbenor.hdphone.mvp.presenter.home;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewType29;
import com.ralbenor.zljuicommentmodule.component.card.WaterfallProductItemCardViewV1;
import com.ralbenor.zljuicommentmodule.component.card.WaterfallProductItemCardViewV2;
import com.ralbenor.zljuicommentmodule.component.card.WaterfallProductItemCardViewV3;
import com.ralbenor.zljuicommentmodule.component.card.WaterfallProductItemCardViewV4;
import com.ralbenor.zljuicommentmodule.component.card.WaterfallProductItemCardViewV5;
import com.ralbenor.zljuicommentmodule.component.card.WaterfallProductItemCardViewV5Java;
import com.ralbenor.zljuicommentmodule.component.card.WaterfallProductItemCardViewV5JavaV2;
import com.ralbenor.zljuicommentmodule.component.card.WaterfallProductItemCardViewV6;
import com.ralbenor.zljuicommentmodule.component.card.WaterfallProductItemCardViewV6Java;
import com.ralbenor.zljuicommentmodule.component.card.WaterfallProductItemCardViewV7;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;

public class UnderFilterItemDecoration extends RecyclerView.ItemDecoration {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Computed once per decoration instance from the application context.
	 */
	private final int itemSpacing = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 4.5f);
	private String tag = getClass().getSimpleName();
	/**
	 * Kept across calls and layouts: it starts false, becomes true after a card is measured at
	 * position 0, and becomes false again after a LinearLayout is measured there.
	 */
	private boolean firstRowSeen;

	/**
	 * Only these concrete card classes get spacing; any other card type is left without offsets
	 * unless it is added here.
	 */
	private boolean isWaterfallCard(View view) {
		return view instanceof WaterfallProductItemCardViewV1 ||
				view instanceof WaterfallProductItemCardViewV2 ||
				view instanceof WaterfallProductItemCardViewV3 ||
				view instanceof WaterfallProductItemCardViewV4 ||
				view instanceof ProductItemCardViewType29 ||
				view instanceof WaterfallProductItemCardViewV6 ||
				view instanceof WaterfallProductItemCardViewV5 ||
				view instanceof WaterfallProductItemCardViewV5Java ||
				view instanceof WaterfallProductItemCardViewV6Java||
				view instanceof WaterfallProductItemCardViewV7||
				view instanceof WaterfallProductItemCardViewV5JavaV2;

	}

	private boolean isLinearLayoutView(View view){
		return view instanceof LinearLayout;
	}


	@Override
	public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, RecyclerView parent, RecyclerView.State state) {
		if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 8005, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
			return;
		}
		int childPostion = parent.getChildAdapterPosition(view);
		if(isWaterfallCard(view)) {
			if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
				StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
				Logger2.debug(tag, "childPostion"+layoutParams.getSpanIndex()+" outRect " +outRect);
				if (!layoutParams.isFullSpan()) {
					// Both column parities get the same 4.5 dp on left and right, so two
					// neighbouring cards end up 9 dp apart and 4.5 dp from the grid edges.
					if ((layoutParams.getSpanIndex() & 1) == 0) {
						outRect.left = itemSpacing;
						outRect.right = itemSpacing;
					} else {
						outRect.left = itemSpacing;
						outRect.right = itemSpacing;
					}
					// Non-full-span cards start with no top gap; full-span cards keep whatever top
					// value outRect already holds.
					outRect.top = 0;
				}
				if (childPostion == 0) {
					firstRowSeen = true;
					outRect.top = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 9.0f);
				}
				// Example: a header LinearLayout at position 0 clears the flag, so the card at
				// position 1 keeps top 0; with a card at position 0, positions 0 and 1 both get 9
				// dp.
				if (firstRowSeen && childPostion == 1) {
					outRect.top = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 9.0f);
				}
				outRect.bottom = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 9.0f);
			}
		} else if(isLinearLayoutView(view)) {
			if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
				if (childPostion == 0){
					firstRowSeen = false;
				}
			}
		}
	}
}
