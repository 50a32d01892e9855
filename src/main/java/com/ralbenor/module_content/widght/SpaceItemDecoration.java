/*
 * Adds spacing between RecyclerView items: every item gets the given space below it and on its
 * left, except items at even layout positions, which get no left space.
 */
package com.ralbenor.module_content.widght;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
    public static ChangeQuickRedirect changeQuickRedirect;
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 26929, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported)
            return;
        // Right and top offsets are never set by this method.
        outRect.left = space;
        outRect.bottom = space;

        // 偶数位置（两列中的第一列）不留左间距
        if (parent.getChildLayoutPosition(view) % 2 == 0){
            outRect.left = 0;
        }

    }
}
