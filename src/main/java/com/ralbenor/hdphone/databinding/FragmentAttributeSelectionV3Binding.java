/*
 * Mirrors FragmentAttributeSelectionBinding but inflates fragment_attribute_selection_v3, using
 * the same eight ids and the same field set. inflate builds the tree and passes it to bind, which
 * resolves the views in order and throws an exception naming the first missing id. Each static
 * method and getRoot ask PatchProxy first, and a supported proxy result replaces the regular body.
 */
package com.ralbenor.hdphone.databinding;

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

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FragmentAttributeSelectionV3Binding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken from R.id.ryBody.
     */
    @NonNull
    public final RecyclerView bodyList;
    /**
     * Taken from R.id.tvBrand.
     */
    @NonNull
    public final TextView brandText;
    /**
     * Taken from R.id.rl_brand.
     */
    @NonNull
    public final RelativeLayout brandLayout;
    @NonNull
    public final LinearLayout flContent;
    /**
     * Taken from R.id.ivMore.
     */
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Taken from R.id.tvReset.
     */
    @NonNull
    public final TextView resetText;
    @NonNull
    public final StatusView statusView;
    /**
     * Taken from R.id.tvSure.
     */
    @NonNull
    public final TextView sureText;

    /**
     * Parameters follow the order in which bind finds the views: the root LinearLayout, then
     * flContent, moreIcon, brandLayout, bodyList, statusView and the brand, reset and sure text
     * views.
     */
    private FragmentAttributeSelectionV3Binding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout, @NonNull RecyclerView recyclerView, @NonNull StatusView statusView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootLayout = linearLayout;
        this.flContent = linearLayout2;
        this.moreIcon = imageView;
        this.brandLayout = relativeLayout;
        this.bodyList = recyclerView;
        this.statusView = statusView2;
        this.brandText = textView;
        this.resetText = textView2;
        this.sureText = textView3;
    }

    @NonNull
    public static FragmentAttributeSelectionV3Binding bind(@NonNull View view) {
        // Being static, the method passes null as the proxy receiver; when the proxy result is
        // supported, no view lookups happen at all.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 2196, new Class[]{View.class}, FragmentAttributeSelectionV3Binding.class);
        if (proxy.isSupported) {
            return (FragmentAttributeSelectionV3Binding) proxy.result;
        }
        // Each step stores its id in i before searching, so the exception after the nested ifs
        // reports the first absent view. For example, if everything up to statusView exists but
        // tvBrand does not, the message carries the resource name of tvBrand.
        int i = R.id.flContent;
        // findViewById also considers the root itself, and a view found under the right id but of
        // the wrong type causes ClassCastException at its cast.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(i);
        if (linearLayout != null) {
            i = R.id.ivMore;
            ImageView imageView = (ImageView) view.findViewById(i);
            if (imageView != null) {
                i = R.id.rl_brand;
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(i);
                if (relativeLayout != null) {
                    i = R.id.ryBody;
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(i);
                    if (recyclerView != null) {
                        i = R.id.statusView;
                        StatusView statusView2 = (StatusView) view.findViewById(i);
                        if (statusView2 != null) {
                            i = R.id.tvBrand;
                            TextView textView = (TextView) view.findViewById(i);
                            if (textView != null) {
                                i = R.id.tvReset;
                                TextView textView2 = (TextView) view.findViewById(i);
                                if (textView2 != null) {
                                    i = R.id.tvSure;
                                    TextView textView3 = (TextView) view.findViewById(i);
                                    if (textView3 != null) {
                                        // Only reachable when every lookup found its view; a root
                                        // that is not a LinearLayout fails on this cast.
                                        return new FragmentAttributeSelectionV3Binding((LinearLayout) view, linearLayout, imageView, relativeLayout, recyclerView, statusView2, textView, textView2, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentAttributeSelectionV3Binding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, (Object) null, changeQuickRedirect, true, 2194, new Class[]{LayoutInflater.class}, FragmentAttributeSelectionV3Binding.class);
        // The single-argument form has its own proxy check, so a supported result here skips the
        // three-argument form entirely.
        return proxy.isSupported ? (FragmentAttributeSelectionV3Binding) proxy.result : inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static FragmentAttributeSelectionV3Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is packed as Byte 1 or 0 in the argument array, while Boolean.TYPE is
        // listed as its parameter type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, Byte.valueOf(attachToParent ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 2195, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentAttributeSelectionV3Binding.class);
        if (proxy.isSupported) {
            return (FragmentAttributeSelectionV3Binding) proxy.result;
        }
        // The parent supplies layout params only; attaching is handled by the manual step below.
        View root = layoutInflater.inflate(R.layout.fragment_attribute_selection_v3, viewGroup, false);
        // With attachToParent true the parent must be non-null, otherwise addView throws
        // NullPointerException even though the parameter is marked Nullable.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The stored root is returned unless PatchProxy supplies a supported result.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2197, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }
}
