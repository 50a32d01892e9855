/*
 * Inflates the user_layout_choose_good_address layout and binds its RelativeLayout root,
 * RecyclerView, TitleBar and add-address TextView into final fields. Both inflate overloads end in
 * bind: the one-argument form delegates with a null parent and no attaching, and the
 * three-argument form inflates, optionally attaches the root, then binds. bind looks the children
 * up one by one and throws a NullPointerException naming the first required view it cannot find.
 * Every public entry point, getRoot included, first asks the Robust PatchProxy, and a supported
 * patch result replaces the normal body.
 */
package com.ralbenor.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.module_user.R;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserLayoutChooseGoodAddressBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView addAddressText;

    /**
     * Private, so instances come only from bind after all three child lookups succeeded; rootView
     * and contentLayout receive the same RelativeLayout object.
     */
    private UserLayoutChooseGoodAddressBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout contentLayout, @NonNull RecyclerView recyclerView,
            @NonNull TitleBar titleBar, @NonNull TextView addAddressText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.addAddressText = addAddressText;
    }

    public static ChangeQuickRedirect changeQuickRedirect;


    @NonNull
    public RelativeLayout getRootLayout() {

        return rootView;
    }

    @NonNull
    public static UserLayoutChooseGoodAddressBinding inflate(@NonNull LayoutInflater inflater) {

        // As a static method it passes a null receiver and true for the static flag; a supported
        // patch result is returned as the binding itself.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect,true,28885,new Class[]{LayoutInflater.class},UserLayoutChooseGoodAddressBinding.class);
        if (proxy.isSupported) {
            return (UserLayoutChooseGoodAddressBinding) proxy.result;
        } else {
            return inflate(inflater, null, false);
        }

    }


    @NonNull
    public static UserLayoutChooseGoodAddressBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean travels through the Object array boxed as a Byte of 1 or 0, while the Class
        // array still declares boolean.class for it.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte((byte) (attachToParent ? 1 : 0))},
                null,changeQuickRedirect,true,28886,new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                UserLayoutChooseGoodAddressBinding.class);

        if (proxy.isSupported) {
            return (UserLayoutChooseGoodAddressBinding) proxy.result;
        } else {
            // Inflation never attaches directly, so the parent only supplies layout parameters.
            // When attachToParent is true the root is added below, which requires a non-null
            // parent because parent.addView is called on it.
            View root = inflater.inflate(R.layout.user_layout_choose_good_address, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }

            return bind(root);
        }

    }


    @NonNull
    public static UserLayoutChooseGoodAddressBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView},null,changeQuickRedirect,true,28887,new Class[]{View.class},UserLayoutChooseGoodAddressBinding.class);
        if (proxy.isSupported) {
            return (UserLayoutChooseGoodAddressBinding) proxy.result;
        } else {
            // id of the view being looked up, reported if it is missing
            int missingId = R.id.rv_data;

            RelativeLayout contentLayout;

            // Each break leaves this block with missingId naming the lookup that failed. For
            // example, if rv_data is found but title_bar is not, control falls to the error below
            // with missingId equal to R.id.title_bar.
            findViews:
            {
                // The root itself must be a RelativeLayout; any other root type fails here with a
                // ClassCastException, before any child lookup.
                contentLayout = (RelativeLayout) rootView;
                RecyclerView recyclerView = (RecyclerView) rootView.findViewById(missingId);
                if (recyclerView != null) {
                    // missingId is advanced before each lookup so it always holds the id currently
                    // being searched for.
                    missingId = R.id.title_bar;

                    TitleBar titleBar = (TitleBar) rootView.findViewById(missingId);
                    if (titleBar != null) {
                        missingId = R.id.tvAddAddress;

                        TextView addAddressText = (TextView) rootView.findViewById(missingId);
                        if (addAddressText != null) {
                            return new UserLayoutChooseGoodAddressBinding((RelativeLayout) rootView,
                                    contentLayout, recyclerView, titleBar, addAddressText);
                        }
                        break findViews;
                    }
                    break findViews;
                }
            }

            // getResourceName turns the numeric id into its package:type/entry name, so the
            // exception message says which view the layout lacks.
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        // Same patch check as the static methods, but passing this as receiver and false for the
        // static flag.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,28888,new Class[0],View.class);

        if (proxy.isSupported) {
            return (View) proxy.result;
        } else {
            return getRootLayout();
        }

    }
}
