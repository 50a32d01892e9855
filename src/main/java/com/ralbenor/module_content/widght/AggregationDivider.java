/*
 * Adds an 11.5dp gap on the left of most items in a RecyclerView, using the item's adapter
 * position and the parent's decoration count to choose which items skip the gap.
 */
package com.ralbenor.module_content.widght;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AggregationDivider extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 26807, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // This is NO_POSITION (-1) while the view has no adapter position, and -1 passes the check
        // below, so it gets the gap too.
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getItemDecorationCount();
        // The count is the number of decorations, not items: with one decoration attached, count-1
        // is 0, so only position 0 goes without the gap.
        if (position != 0 && position != count-1){
            outRect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 11.5f);
        }
    }
}
