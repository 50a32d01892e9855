/*
 * Binds the included layout that holds the commit RTextView under a FrameLayout root. The MeMail
 * and SfVisitingService bindings reach it by calling bind on their included view. It has no
 * inflate methods, so it can only wrap a view that is already inflated.
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AfterSalesIncludeBottomCommitBtnBinding implements ViewBinding {
    /**
     * Read by both PatchProxy.proxy calls in this class; a supported result from the proxy
     * replaces the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RTextView tvCommit;

    /**
     * Private; only bind creates instances, and only after tv_commit has been found.
     */
    private AfterSalesIncludeBottomCommitBtnBinding(@NonNull FrameLayout rootView,
            @NonNull RTextView tvCommit) {
        this.rootView = rootView;
        this.tvCommit = tvCommit;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1627,
                new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    /**
     * Performs one lookup. If tv_commit is missing it throws a NullPointerException naming that
     * resource; if the root is not a FrameLayout, the cast below throws ClassCastException.
     */
    @NonNull
    public static AfterSalesIncludeBottomCommitBtnBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1626,
                new Class[]{View.class}, AfterSalesIncludeBottomCommitBtnBinding.class);
        if (result.isSupported) {
            return (AfterSalesIncludeBottomCommitBtnBinding) result.result;
        }
        int id = R.id.tv_commit;
        RTextView tvCommit = rootView.findViewById(id);
        if (tvCommit == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new AfterSalesIncludeBottomCommitBtnBinding((FrameLayout) rootView, tvCommit);
    }
}
