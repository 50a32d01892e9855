/*
 * Item decoration for a RecyclerView that indents only the item at adapter position 0 by 6dp on
 * its left and gives every other item zero offsets. The first item is spaced from the start edge
 * while the rest sit flush against each other.
 */
package com.ralbenor.hdphone.other;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.app.ApplicationContext;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HomeUnderDivider extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 19391, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, void.class);
        if (proxy.isSupported) {
            return;
        }
        // If the view has no adapter position this is -1, and the item falls into the zero-offset
        // branch.
        int position = parent.getChildAdapterPosition(view);
        int margin = Dimen2Utils.dipToPx(ApplicationContext.getInstance(), 6);
        // Despite its name, this is 0dp and serves as the left inset for every item after the
        // first.
        int bottom = Dimen2Utils.dipToPx(ApplicationContext.getInstance(), 0);
        //第一项左边距为 6dp
        if (position == 0) {
            outRect.set(margin, 0, 0, 0);
        } else {
            outRect.set(bottom, 0, 0, 0);
        }
    }
}
