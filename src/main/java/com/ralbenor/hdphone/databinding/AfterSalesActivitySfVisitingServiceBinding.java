/*
 * Binds the after_sales_activity_sf_visiting_service layout, whose root is a FrameLayout, to
 * seventeen child references. Two of them are nested bindings for the included bottom commit
 * button and the return address block. Both inflate overloads end in bind. bind performs the
 * seventeen lookups in a fixed order and hands the results to the private constructor, or stops at
 * the first absent view and throws a NullPointerException naming it. Each public static method and
 * getRoot first consults PatchProxy.proxy with changeQuickRedirect, and returns the proxy's result
 * instead of its own when isSupported is set. All fields are final and set once in the
 * constructor.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.view.AlignTextView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AfterSalesActivitySfVisitingServiceBinding implements ViewBinding {
    /**
     * The redirect source shared by every PatchProxy.proxy call in this class; the proxy's
     * isSupported flag, not this field by itself, decides whether a method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clSelectAddress;

    /**
     * Holds a binding object, not a View; the commit button inside it is reached as
     * includeBottomCommitBtn.tvCommit.
     */
    @NonNull
    public final AfterSalesIncludeBottomCommitBtnBinding includeBottomCommitBtn;

    /**
     * Holds the binding returned by AfterSalesIncludeReturnAddressBinding.bind for the included
     * view found under include_after_sales_include_return_address.
     */
    @NonNull
    public final AfterSalesIncludeReturnAddressBinding includeReturnAddress;

    @NonNull
    public final ImageView ivReceivingAddress;

    @NonNull
    public final ImageView ivSendAddress;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout llTimeSelect;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvHint;

    /**
     * Declared as AlignTextView rather than TextView, so the view found under
     * tv_recipients_address must be of that class for the assignment in bind to succeed.
     */
    @NonNull
    public final AlignTextView tvRecipientsAddress;

    @NonNull
    public final TextView tvRecipientsName;

    @NonNull
    public final TextView tvRecipientsPhone;

    /**
     * Declared as AlignTextView like tvRecipientsAddress; the other text fields are plain
     * TextView.
     */
    @NonNull
    public final AlignTextView tvSendAddress;

    @NonNull
    public final TextView tvSendHint;

    @NonNull
    public final TextView tvSendName;

    @NonNull
    public final TextView tvSendPhone;

    @NonNull
    public final TextView tvSfTime;

    /**
     * Private constructor; the only caller is bind, which passes views it has already checked for
     * null, in the same order as its lookups.
     */
    private AfterSalesActivitySfVisitingServiceBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clSelectAddress,
            @NonNull AfterSalesIncludeBottomCommitBtnBinding includeBottomCommitBtn,
            @NonNull AfterSalesIncludeReturnAddressBinding includeReturnAddress,
            @NonNull ImageView ivReceivingAddress, @NonNull ImageView ivSendAddress,
            @NonNull LinearLayout llContainer, @NonNull LinearLayout llTimeSelect,
            @NonNull TitleBar titleBar, @NonNull TextView tvHint,
            @NonNull AlignTextView tvRecipientsAddress, @NonNull TextView tvRecipientsName,
            @NonNull TextView tvRecipientsPhone, @NonNull AlignTextView tvSendAddress,
            @NonNull TextView tvSendHint, @NonNull TextView tvSendName,
            @NonNull TextView tvSendPhone, @NonNull TextView tvSfTime) {
        this.rootView = rootView;
        this.clSelectAddress = clSelectAddress;
        this.includeBottomCommitBtn = includeBottomCommitBtn;
        this.includeReturnAddress = includeReturnAddress;
        this.ivReceivingAddress = ivReceivingAddress;
        this.ivSendAddress = ivSendAddress;
        this.llContainer = llContainer;
        this.llTimeSelect = llTimeSelect;
        this.titleBar = titleBar;
        this.tvHint = tvHint;
        this.tvRecipientsAddress = tvRecipientsAddress;
        this.tvRecipientsName = tvRecipientsName;
        this.tvRecipientsPhone = tvRecipientsPhone;
        this.tvSendAddress = tvSendAddress;
        this.tvSendHint = tvSendHint;
        this.tvSendName = tvSendName;
        this.tvSendPhone = tvSendPhone;
        this.tvSfTime = tvSfTime;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // If the proxy supplies a result it is cast to View and returned. Otherwise the root from
        // getRootLayout is returned, so both getters return the same object.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1623,
                new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static AfterSalesActivitySfVisitingServiceBinding inflate(
            @NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1620,
                new Class[]{LayoutInflater.class}, AfterSalesActivitySfVisitingServiceBinding.class);
        if (result.isSupported) {
            return (AfterSalesActivitySfVisitingServiceBinding) result.result;
        }
        // Forwards a null parent and false, so the resulting root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AfterSalesActivitySfVisitingServiceBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent travels to the proxy boxed as a Byte, 1 for true and 0 for false.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 1621,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                AfterSalesActivitySfVisitingServiceBinding.class);
        if (result.isSupported) {
            return (AfterSalesActivitySfVisitingServiceBinding) result.result;
        }
        // Inflates without attaching, because attaching here would make inflate return the parent
        // and bind would then search from the wrong root. A non-null parent is still used by
        // LayoutInflater to create the root's layout params.
        View root = inflater.inflate(R.layout.after_sales_activity_sf_visiting_service, parent, false);
        if (attachToParent) {
            // Attaching is done by hand; this needs a non-null parent whenever attachToParent is
            // true, or it throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AfterSalesActivitySfVisitingServiceBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1622,
                new Class[]{View.class}, AfterSalesActivitySfVisitingServiceBinding.class);
        if (result.isSupported) {
            return (AfterSalesActivitySfVisitingServiceBinding) result.result;
        }
        int id;
        // Labeled block holding all seventeen lookups. Any null result breaks to the throw after
        // the block with id still holding the failed lookup's id; only a run with every view
        // present returns from inside. For example, if only tv_send_phone is absent, the first
        // fifteen lookups, including both nested binds, succeed, and then the break reports
        // tv_send_phone.
        missingId: {
            id = R.id.cl_select_address;
            ConstraintLayout clSelectAddress = rootView.findViewById(id);
            if (clSelectAddress == null) {
                break missingId;
            }
            // The include is looked up by the id it carries in this layout; its contents are
            // checked separately by the nested binding's bind.
            id = R.id.include_after_sales_include_bottom_commit_btn;
            View includeBottomCommitBtn = rootView.findViewById(id);
            if (includeBottomCommitBtn == null) {
                break missingId;
            }
            // Wrapping happens before the next lookup, so a failure inside the included layout is
            // raised by the nested bind with that binding's own message, ahead of any later check
            // here.
            AfterSalesIncludeBottomCommitBtnBinding binding_includeBottomCommitBtn = AfterSalesIncludeBottomCommitBtnBinding.bind(includeBottomCommitBtn);
            id = R.id.include_after_sales_include_return_address;
            View includeReturnAddress = rootView.findViewById(id);
            if (includeReturnAddress == null) {
                break missingId;
            }
            // Same pattern for the return address include: found first, then wrapped by its own
            // binding class before the image lookups start.
            AfterSalesIncludeReturnAddressBinding binding_includeReturnAddress = AfterSalesIncludeReturnAddressBinding.bind(includeReturnAddress);
            id = R.id.iv_receiving_address;
            ImageView ivReceivingAddress = rootView.findViewById(id);
            if (ivReceivingAddress == null) {
                break missingId;
            }
            id = R.id.iv_send_address;
            ImageView ivSendAddress = rootView.findViewById(id);
            if (ivSendAddress == null) {
                break missingId;
            }
            id = R.id.ll_container;
            LinearLayout llContainer = rootView.findViewById(id);
            if (llContainer == null) {
                break missingId;
            }
            id = R.id.ll_time_select;
            LinearLayout llTimeSelect = rootView.findViewById(id);
            if (llTimeSelect == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_hint;
            TextView tvHint = rootView.findViewById(id);
            if (tvHint == null) {
                break missingId;
            }
            id = R.id.tv_recipients_address;
            AlignTextView tvRecipientsAddress = rootView.findViewById(id);
            if (tvRecipientsAddress == null) {
                break missingId;
            }
            id = R.id.tv_recipients_name;
            TextView tvRecipientsName = rootView.findViewById(id);
            if (tvRecipientsName == null) {
                break missingId;
            }
            id = R.id.tv_recipients_phone;
            TextView tvRecipientsPhone = rootView.findViewById(id);
            if (tvRecipientsPhone == null) {
                break missingId;
            }
            id = R.id.tv_send_address;
            AlignTextView tvSendAddress = rootView.findViewById(id);
            if (tvSendAddress == null) {
                break missingId;
            }
            id = R.id.tv_send_hint;
            TextView tvSendHint = rootView.findViewById(id);
            if (tvSendHint == null) {
                break missingId;
            }
            id = R.id.tv_send_name;
            TextView tvSendName = rootView.findViewById(id);
            if (tvSendName == null) {
                break missingId;
            }
            id = R.id.tv_send_phone;
            TextView tvSendPhone = rootView.findViewById(id);
            if (tvSendPhone == null) {
                break missingId;
            }
            id = R.id.tv_sf_time;
            TextView tvSfTime = rootView.findViewById(id);
            if (tvSfTime == null) {
                break missingId;
            }
            // The cast requires the layout root to be a FrameLayout, and throws ClassCastException
            // otherwise. The argument order must match the constructor's parameter list.
            return new AfterSalesActivitySfVisitingServiceBinding((FrameLayout) rootView,
                    clSelectAddress, binding_includeBottomCommitBtn, binding_includeReturnAddress,
                    ivReceivingAddress, ivSendAddress, llContainer, llTimeSelect, titleBar, tvHint,
                    tvRecipientsAddress, tvRecipientsName, tvRecipientsPhone, tvSendAddress,
                    tvSendHint, tvSendName, tvSendPhone, tvSfTime);
        }
        // Only the first missing id is reported, even if several views are absent; getResourceName
        // expands it into a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
