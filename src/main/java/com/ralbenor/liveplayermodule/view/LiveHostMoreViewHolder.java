/*
 * List row holder that shows several host images stacked in an OverlapImageLayout. getLayoutId
 * names the row layout and init looks up the overlap layout, so init has to run before bindImages.
 */
package com.ralbenor.liveplayermodule.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralbenor.liveplayermodule.R;
import com.ralbenor.zljuicommentmodule.utils.ZljViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class LiveHostMoreViewHolder extends ZljViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OverlapImageLayout overlapImageLayout;

    public LiveHostMoreViewHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_more_host;
    }

    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22978, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes the view with this id in layout_more_host is an OverlapImageLayout.
        overlapImageLayout = (OverlapImageLayout) getView(R.id.overlapImageLayout);
    }

    public void bindImages(@NonNull List<String> images) {
        if (PatchProxy.proxy(new Object[]{images}, this, changeQuickRedirect, false, 22979, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the list unchanged. The caller must not pass null.
        overlapImageLayout.setImageDatas(images);
    }
}
