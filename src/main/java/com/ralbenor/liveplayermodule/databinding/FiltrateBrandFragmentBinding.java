/*
 * Binds the filtrate_brand_fragment layout, a LinearLayout root holding a ListView and a
 * VerticalViewPager. inflate creates the tree and hands it to bind, which finds both children and
 * builds the instance privately, throwing with the missing id's name if either is absent. Each
 * static method and getRoot first consults the Robust PatchProxy and returns its result when a
 * patch is supported.
 */
package com.ralbenor.liveplayermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.liveplayermodule.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public final class FiltrateBrandFragmentBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ListView leftTitleList;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final VerticalViewPager verticalViewPager;

    /**
     * Only bind calls this, after both children were found, so neither field is null.
     */
    private FiltrateBrandFragmentBinding(@NonNull LinearLayout rootView, @NonNull ListView leftTitleList, @NonNull VerticalViewPager verticalViewPager) {
        this.rootView = rootView;
        this.leftTitleList = leftTitleList;
        this.verticalViewPager = verticalViewPager;
    }

    @NonNull
    public static FiltrateBrandFragmentBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 21219, new Class[]{View.class}, FiltrateBrandFragmentBinding.class);
        if (proxy.isSupported) {
            return (FiltrateBrandFragmentBinding) proxy.result;
        }
        // Look up each required child; the first missing one is reported by its id.
        int id;
        // Breaking out keeps id at the failed lookup: if lv_left_title resolves but
        // vertical_view_page does not, id is R.id.vertical_view_page when control reaches the
        // throw.
        missingId:
        {
            id = R.id.lv_left_title;
            final ListView leftTitleList = (ListView) rootView.findViewById(id);
            if (leftTitleList == null) {
                break missingId;
            }

            id = R.id.vertical_view_page;
            final VerticalViewPager verticalViewPager = (VerticalViewPager) rootView.findViewById(id);
            if (verticalViewPager == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout, else ClassCastException.
            return new FiltrateBrandFragmentBinding((LinearLayout) rootView, leftTitleList,
                    verticalViewPager);
        }
        // The id is resolved to its resource name for the message; the NullPointerException marks
        // a layout missing a required child.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FiltrateBrandFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 21217, new Class[]{LayoutInflater.class}, FiltrateBrandFragmentBinding.class);
        if (proxy.isSupported) {
            return (FiltrateBrandFragmentBinding) proxy.result;
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiltrateBrandFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent travels as a Byte of 1 or 0 alongside Boolean.TYPE in the type array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21218, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FiltrateBrandFragmentBinding.class);
        if (proxy.isSupported) {
            return (FiltrateBrandFragmentBinding) proxy.result;
        }
        // The view is inflated unattached and added below only when attachToParent is true, which
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.filtrate_brand_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // A supported patch result wins; otherwise the LinearLayout from getRootView is returned.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21220, new Class[]{}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }
}
