/*
 * Holds direct references to the views of the after_sales_activity_me_mail layout, whose root is a
 * ConstraintLayout, so callers avoid repeated findViewById calls. Both inflate overloads end in
 * bind. bind looks up each required child by id, wraps the two included layouts in their own
 * binding objects, and passes everything to the private constructor. If any view is absent, bind
 * throws a NullPointerException that names the missing resource. Each public static method and
 * getRoot first asks PatchProxy.proxy whether changeQuickRedirect supplies a replacement, and
 * returns that result instead of running its own body when it does.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AfterSalesActivityMeMailBinding implements ViewBinding {
    /**
     * This is the redirect source passed to PatchProxy.proxy by the methods below. The isSupported
     * flag on the returned PatchProxyResult decides whether a method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etLogistics;

    @NonNull
    public final AfterSalesIncludeBottomCommitBtnBinding includeBottomCommitBtn;

    @NonNull
    public final AfterSalesIncludeReturnAddressBinding includeReturnAddress;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout llLogisticsCompanySelect;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvLogisticsCompany;

    /**
     * Private, so instances come only from bind, which passes only arguments it has already
     * checked for null.
     */
    private AfterSalesActivityMeMailBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etLogistics,
            @NonNull AfterSalesIncludeBottomCommitBtnBinding includeBottomCommitBtn,
            @NonNull AfterSalesIncludeReturnAddressBinding includeReturnAddress,
            @NonNull LinearLayout llContainer, @NonNull LinearLayout llLogisticsCompanySelect,
            @NonNull TitleBar titleBar, @NonNull TextView tvLogisticsCompany) {
        this.rootView = rootView;
        this.etLogistics = etLogistics;
        this.includeBottomCommitBtn = includeBottomCommitBtn;
        this.includeReturnAddress = includeReturnAddress;
        this.llContainer = llContainer;
        this.llLogisticsCompanySelect = llLogisticsCompanySelect;
        this.titleBar = titleBar;
        this.tvLogisticsCompany = tvLogisticsCompany;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // When the proxy reports isSupported, its result is cast to View and returned. Otherwise
        // getRoot falls back to the typed root, so both getters return the same object.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1615,
                new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static AfterSalesActivityMeMailBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1612,
                new Class[]{LayoutInflater.class}, AfterSalesActivityMeMailBinding.class);
        if (result.isSupported) {
            return (AfterSalesActivityMeMailBinding) result.result;
        }
        // Passes a null parent and false, so the returned binding's root is detached from any
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AfterSalesActivityMeMailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, inside the argument array
        // given to the proxy.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 1613,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                AfterSalesActivityMeMailBinding.class);
        if (result.isSupported) {
            return (AfterSalesActivityMeMailBinding) result.result;
        }
        // Inflates with attachToParent false even when attaching is requested, because inflate
        // with true would return the parent instead of the layout root and bind would then search
        // the wrong view. A non-null parent still lets LayoutInflater build layout params for the
        // root.
        View root = inflater.inflate(R.layout.after_sales_activity_me_mail, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent; with a null parent this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AfterSalesActivityMeMailBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1614,
                new Class[]{View.class}, AfterSalesActivityMeMailBinding.class);
        if (result.isSupported) {
            return (AfterSalesActivityMeMailBinding) result.result;
        }
        int id;
        // Labeled block: each successful lookup falls through to the next, and the first failed
        // one breaks out to the throw below. Only a run where every view is found reaches the
        // return, and only the first missing view is reported.
        missingId: {
            // id is set before every lookup so the failure path knows which view was absent. For
            // example, if et_logistics is missing, the break happens here and the message names
            // that resource.
            id = R.id.et_logistics;
            EditText etLogistics = rootView.findViewById(id);
            if (etLogistics == null) {
                break missingId;
            }
            id = R.id.include_after_sales_include_bottom_commit_btn;
            View includeBottomCommitBtn = rootView.findViewById(id);
            if (includeBottomCommitBtn == null) {
                break missingId;
            }
            // The included root is wrapped immediately, so a problem inside the include surfaces
            // from that binding's own bind before the remaining lookups here run.
            AfterSalesIncludeBottomCommitBtnBinding binding_includeBottomCommitBtn = AfterSalesIncludeBottomCommitBtnBinding.bind(includeBottomCommitBtn);
            id = R.id.include_after_sales_include_return_address;
            View includeReturnAddress = rootView.findViewById(id);
            if (includeReturnAddress == null) {
                break missingId;
            }
            AfterSalesIncludeReturnAddressBinding binding_includeReturnAddress = AfterSalesIncludeReturnAddressBinding.bind(includeReturnAddress);
            id = R.id.ll_container;
            LinearLayout llContainer = rootView.findViewById(id);
            if (llContainer == null) {
                break missingId;
            }
            id = R.id.ll_logistics_company_select;
            LinearLayout llLogisticsCompanySelect = rootView.findViewById(id);
            if (llLogisticsCompanySelect == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_logistics_company;
            TextView tvLogisticsCompany = rootView.findViewById(id);
            if (tvLogisticsCompany == null) {
                break missingId;
            }
            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException at this point.
            return new AfterSalesActivityMeMailBinding((ConstraintLayout) rootView, etLogistics,
                    binding_includeBottomCommitBtn, binding_includeReturnAddress, llContainer,
                    llLogisticsCompanySelect, titleBar, tvLogisticsCompany);
        }
        // getResourceName turns the saved int id into its full resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
