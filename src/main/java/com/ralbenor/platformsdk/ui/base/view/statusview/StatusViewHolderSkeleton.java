/*
 * Keeps every StatusViewHolder behaviour except the loading state, which is inflated from a
 * skeleton layout instead of the regular loading layout.
 */
package com.ralbenor.platformsdk.ui.base.view.statusview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ralbenor.platformsdk.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StatusViewHolderSkeleton extends StatusViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected StatusViewHolderSkeleton() {
        // Both the context and rootView passed up to StatusViewHolder are null, so the stored
        // context field stays null.
        super(null, null);
    }

    @Override
    public View createLoadingView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33244, new Class[]{Context.class}, View.class);
        // Only the loading layout is swapped; the other create methods and all setters are
        // inherited.
        return result.isSupported ? (View)result.result : LayoutInflater.from(context).inflate(R.layout.layout_loading_skeleton, null);
    }

}
