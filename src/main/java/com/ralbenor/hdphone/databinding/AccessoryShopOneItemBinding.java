/*
 * Gives typed access to the pager and its indicator in the accessory_shop_one_item layout. inflate
 * builds the tree and passes its root to bind, which finds guide_viewPager and guide_indicator by
 * id and throws on the first one missing. The object keeps both views with the RelativeLayout
 * root, and getRoot returns that root unless a PatchProxy patch supplies another View.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * View binding for R.layout.accessory_shop_one_item, rooted at a RelativeLayout.
 */
public final class AccessoryShopOneItemBinding implements ViewBinding {
    /**
     * Static handle used by the PatchProxy check in getRoot.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private RelativeLayout rootView;

    @NonNull
    public final ViewPager guideViewPager;

    @NonNull
    public final ScrollIndicatorView guideIndicator;

    /**
     * Private, so construction happens only in bind once both children are known to exist.
     */
    private AccessoryShopOneItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ViewPager guideViewPager,
            @NonNull ScrollIndicatorView guideIndicator) {
        this.rootView = rootView;
        this.guideViewPager = guideViewPager;
        this.guideIndicator = guideIndicator;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1059, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    /**
     * Inflates with no parent, so the caller attaches the returned root.
     */
    @NonNull
    public static AccessoryShopOneItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false and added afterwards, so the binding always
     * wraps the RelativeLayout root and never the parent. A null parent combined with
     * attachToParent true throws a NullPointerException at addView.
     */
    @NonNull
    public static AccessoryShopOneItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.accessory_shop_one_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The pager is looked up before the indicator, and id is reassigned before each search, so
     * after a break id names the first missing child; a layout lacking both reports
     * guide_viewPager. The root must be a RelativeLayout or the cast throws ClassCastException.
     */
    @NonNull
    public static AccessoryShopOneItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.guide_viewPager;
            ViewPager guideViewPager = ViewBindings.findChildViewById(rootView, id);
            if (guideViewPager == null) {
                break missingId;
            }

            id = R.id.guide_indicator;
            ScrollIndicatorView guideIndicator = ViewBindings.findChildViewById(rootView, id);
            if (guideIndicator == null) {
                break missingId;
            }

            return new AccessoryShopOneItemBinding((RelativeLayout) rootView,
                    guideViewPager,
                    guideIndicator);
        }
        // Only reached through a break; the resource name, in package:type/entry form, goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
