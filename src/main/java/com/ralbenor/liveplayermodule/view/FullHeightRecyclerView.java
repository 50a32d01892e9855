/*
 * A RecyclerView whose constructors pass straight to the base class and whose measuring is
 * RecyclerView's own, unless the PatchProxy redirect takes the call.
 */
package com.ralbenor.liveplayermodule.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FullHeightRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String debugTag = FullHeightRecyclerView.class.getSimpleName() + "_debug";

    public FullHeightRecyclerView(@NonNull Context context) {
        super(context);
    }

    public FullHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FullHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * When the redirect reports the call as supported, super.onMeasure is skipped. The redirect
     * must then set the measured dimension itself, or View.measure throws IllegalStateException.
     */
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect,
                false, 22959, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
