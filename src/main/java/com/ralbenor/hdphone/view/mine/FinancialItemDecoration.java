/*
 * Gives each RecyclerView item an equal share of the screen width after subtracting fixed side
 * margins. It does this inside getItemOffsets by rewriting the item's layout width instead of
 * setting offsets in outRect, so the sizing runs whenever RecyclerView asks for offsets.
 */
package com.ralbenor.hdphone.view.mine;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;

public class FinancialItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int spacing = 0;

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View itemView, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, itemView, parent, state}, this, changeQuickRedirect, false, 20743, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log("ztfinancial","getItemOffsets");

        // The cast relies on children of a RecyclerView carrying RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)itemView.getLayoutParams();
        //设置整体占的宽度
        if(parent.getAdapter() != null) {
            // Width is screen width minus 2×12dp and 2×9dp, split with integer division. Example:
            // 1080px at density 3 is 1080 − 72 − 54 = 954, and 3 items get 318px each.
            layoutParams.width = (ScreenUtils.getScreenWidth() - 2 * Dimen2Utils.dpToPx(parent.getContext(), 12.0F) - 2 * Dimen2Utils.dpToPx(parent.getContext(), 9.0F)) / parent.getAdapter().getItemCount();
            itemView.setLayoutParams(layoutParams);
            Logger2.log("ztfinancial","getItemOffsets  width = " + layoutParams.width);
        }
    }
}
