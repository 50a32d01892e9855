/*
 * Binds the views of the fragment_attribute_selection_live layout, whose root is a LinearLayout,
 * to typed fields. Both inflate methods end in bind, which can also take a root that was inflated
 * elsewhere. bind looks up nine child views by ID in a fixed order and builds the binding only
 * when all of them are found; otherwise it throws, naming the first ID that was not found.
 * inflate, bind and getRoot each give the PatchProxy hook the first chance to answer the call.
 */
package com.ralbenor.liveplayermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.liveplayermodule.R;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FragmentAttributeSelectionLiveBinding implements ViewBinding {
    /**
     * Static redirect that PatchProxy consults; when it handles a method, that method returns the
     * redirect's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Returned directly by getRootLayout, and by getRoot when the hook does not answer.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout flContent;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final RelativeLayout rlBrand;

    @NonNull
    public final RecyclerView ryBody;

    @NonNull
    public final StatusView statusView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final RTextView tvBrand;

    @NonNull
    public final TextView tvReset;

    @NonNull
    public final TextView tvSure;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private FragmentAttributeSelectionLiveBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout flContent, @NonNull ImageView ivMore,
            @NonNull RelativeLayout rlBrand, @NonNull RecyclerView ryBody,
            @NonNull StatusView statusView, @NonNull TitleBar titleBar, @NonNull RTextView tvBrand,
            @NonNull TextView tvReset, @NonNull TextView tvSure) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.ivMore = ivMore;
        this.rlBrand = rlBrand;
        this.ryBody = ryBody;
        this.statusView = statusView;
        this.titleBar = titleBar;
        this.tvBrand = tvBrand;
        this.tvReset = tvReset;
        this.tvSure = tvSure;
    }

    @NonNull
    public static FragmentAttributeSelectionLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // When the hook reports isSupported, its result replaces the normal inflate.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 21261, new Class[]{LayoutInflater.class}, FragmentAttributeSelectionLiveBinding.class);
        if (proxy.isSupported) {
            return (FragmentAttributeSelectionLiveBinding) proxy.result;
        }
        // No parent and no attaching, so the returned root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAttributeSelectionLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag reaches the hook boxed as a Byte, 1 for true and 0 for false, with Boolean.TYPE
        // in the signature.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21262, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentAttributeSelectionLiveBinding.class);
        if (proxy.isSupported) {
            return (FragmentAttributeSelectionLiveBinding) proxy.result;
        }
        // Passing the parent with attachToRoot false lets the parent supply layout params for the
        // root, while attaching, if asked for, happens in the step below.
        View root = inflater.inflate(R.layout.fragment_attribute_selection_live, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAttributeSelectionLiveBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 21263, new Class[]{View.class}, FragmentAttributeSelectionLiveBinding.class);
        if (proxy.isSupported) {
            return (FragmentAttributeSelectionLiveBinding) proxy.result;
        }
        // id holds the ID being sought, so after a failed lookup it names the view that was not
        // found.
        int id = R.id.flContent;
        // The search stops at the first null. For example, if flContent and ivMore exist but
        // rl_brand does not, nothing after it is looked up and the exception reports rl_brand.
        LinearLayout flContent = (LinearLayout) rootView.findViewById(id);
        if (flContent != null) {
            id = R.id.ivMore;
            ImageView ivMore = (ImageView) rootView.findViewById(id);
            if (ivMore != null) {
                id = R.id.rl_brand;
                RelativeLayout rlBrand = (RelativeLayout) rootView.findViewById(id);
                if (rlBrand != null) {
                    id = R.id.ryBody;
                    RecyclerView ryBody = (RecyclerView) rootView.findViewById(id);
                    if (ryBody != null) {
                        id = R.id.statusView;
                        StatusView statusView = (StatusView) rootView.findViewById(id);
                        if (statusView != null) {
                            id = R.id.titleBar;
                            TitleBar titleBar = (TitleBar) rootView.findViewById(id);
                            if (titleBar != null) {
                                id = R.id.tvBrand;
                                RTextView tvBrand = (RTextView) rootView.findViewById(id);
                                if (tvBrand != null) {
                                    id = R.id.tvReset;
                                    TextView tvReset = (TextView) rootView.findViewById(id);
                                    if (tvReset != null) {
                                        id = R.id.tvSure;
                                        TextView tvSure = (TextView) rootView.findViewById(id);
                                        if (tvSure != null) {
                                            // The root must itself be a LinearLayout; any other
                                            // root type throws ClassCastException here, even when
                                            // all nine children were found.
                                            return new FragmentAttributeSelectionLiveBinding((LinearLayout) rootView, flContent, ivMore, rlBrand, ryBody, statusView, titleBar, tvBrand, tvReset, tvSure);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Offers the call to the hook first; otherwise it returns the same LinearLayout as
        // getRootLayout.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21264, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootLayout();
    }
}
