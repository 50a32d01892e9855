package com.ralbenor.hdphone.mvp.view.home.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * onScrolled is final, so a subclass sees scrolling only through onIndexScrolled, which receives
 * the same deltas plus the stored scrollIndex.
 */
public abstract class RvIndexOnScrollListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int scrollIndex;

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        Object objects[] = new Object[]{recyclerView, dx, dy};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports the call as supported, the whole body is skipped, including the
        // call to onIndexScrolled.
        boolean result = PatchProxy.proxy(objects, this, redirect, false, 11870, new Class[]{RecyclerView.class, int.class, int.class}, Void.TYPE).isSupported;
        if (result) return;
        // The base handler runs first, then the subclass hook.
        super.onScrolled(recyclerView, dx, dy);
        onIndexScrolled(recyclerView, dx, dy, scrollIndex);
    }

    public abstract void onIndexScrolled(RecyclerView recyclerView, int dx, int dy, int scrollIndex);
}
