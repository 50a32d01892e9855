/*
 * Adds spacing around product cards in a StaggeredGridLayoutManager feed. Each card gets 12dp on
 * one side and 4.5dp on the other, chosen by its span index, and 9dp below. A 9dp top gap goes on
 * position 0, and also on position 1 when position 0 was a product card. The hasFirstItem flag
 * carries that fact between getItemOffsets calls. Views under any other layout manager get no
 * offsets.
 */
package com.ralbenor.hdphone.mvp.presenter.home;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;

public class NewHomeItemDecoration extends RecyclerView.ItemDecoration {
  public static ChangeQuickRedirect changeQuickRedirect;
  private String logTag;

  public NewHomeItemDecoration() {
    this.logTag = this.getClass().getSimpleName();
  }

  /**
   * Set when a product card sits at adapter position 0 and cleared when an ImageView does.
   * Position 1 reads whatever value the latest position-0 call left here.
   */
  private boolean hasFirstItem;

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
  }

  @Override
  public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, RecyclerView parent, RecyclerView.State state) {
    if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 7868, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
      return;
    }
    // This can be RecyclerView.NO_POSITION (-1) for a view being removed, in which case neither
    // top-gap branch below applies.
    int childAdapterPosition = parent.getChildAdapterPosition(view);
    if (isProductCard(view)) {
      if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        Logger2.debug(logTag, "childPostion"
            + layoutParams.getSpanIndex());
        // Even span indexes get left 12dp and right 4.5dp, and odd ones the reverse. For span 0
        // next to span 1, the two inner sides add to 4.5 + 4.5 = 9dp, matching the 9dp bottom gap.
        if ((layoutParams.getSpanIndex() & 1) == 0) {
          outRect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 12f);
          outRect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 4.5f);
        } else {
          outRect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 12f);
          outRect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 4.5f);
        }
        if (childAdapterPosition == 0) {
          hasFirstItem = true;
          outRect.top = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 9f);
        }
        // Position 1 gets the same 9dp top gap only when position 0 was a product card.
        if (hasFirstItem && childAdapterPosition == 1) {
          outRect.top = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 9f);
        }
        outRect.bottom = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 9f);
      }
    } else if (isImageView(view)) {
      if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
        if (childAdapterPosition == 0) {
          // With an image at position 0, the product card at position 1 gets no extra top gap.
          hasFirstItem = false;
        }
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
      }
    }
  }

  private boolean isImageView(View v) {
    return v instanceof ImageView;
  }

  private boolean isProductCard(View v) {
    return v instanceof WaterfallProductItemCardViewV1
      || v instanceof WaterfallProductItemCardViewV2
      || v instanceof WaterfallProductItemCardViewV3
      || v instanceof WaterfallProductItemCardViewV4
        || v instanceof ProductItemCardViewType29;
  }
}
