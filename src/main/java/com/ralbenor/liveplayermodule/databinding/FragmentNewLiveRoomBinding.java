/*
 * Binds the views of the fragment_new_live_room layout, whose root is a StatusView, to typed
 * fields. inflate(inflater) delegates to the three-argument inflate, which inflates the layout,
 * attaches it when asked and hands the root to bind. bind finds six child views by ID in a fixed
 * order and fails on the first one that is missing. The statusView field is not looked up; it
 * holds the root itself. inflate, bind and getRoot each give the PatchProxy hook the first chance
 * to answer the call.
 */
package com.ralbenor.liveplayermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.platformsdk.library.zljbanner.BGABanner;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentNewLiveRoomBinding implements ViewBinding {
    /**
     * Static redirect that PatchProxy consults; when it handles a method, that method returns the
     * redirect's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final StatusView rootView;

    @NonNull
    public final BGABanner banner;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLive;

    @NonNull
    public final AppBarLayout liveHomeAppbar;

    /**
     * Holds the same object as rootView, because bind takes it from the root rather than from a
     * lookup.
     */
    @NonNull
    public final StatusView statusView;

    @NonNull
    public final MagicIndicator tlTabs;

    @NonNull
    public final ViewPager vpLiveContent;

    private FragmentNewLiveRoomBinding(@NonNull StatusView rootView, @NonNull BGABanner banner,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull CoordinatorLayout coordinatorLive, @NonNull AppBarLayout liveHomeAppbar,
            @NonNull StatusView statusView, @NonNull MagicIndicator tlTabs,
            @NonNull ViewPager vpLiveContent) {
        this.rootView = rootView;
        this.banner = banner;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coordinatorLive = coordinatorLive;
        this.liveHomeAppbar = liveHomeAppbar;
        this.statusView = statusView;
        this.tlTabs = tlTabs;
        this.vpLiveContent = vpLiveContent;
    }

    @NonNull
    public StatusView getRootView() {
        return this.rootView;
    }

    @NonNull
    public static FragmentNewLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 21277, new Class[]{LayoutInflater.class}, FragmentNewLiveRoomBinding.class);
        if (proxy.isSupported) {
            return (FragmentNewLiveRoomBinding) proxy.result;
        }
        // No parent and no attaching, so the returned root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewLiveRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21278, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentNewLiveRoomBinding.class);
        if (proxy.isSupported) {
            return (FragmentNewLiveRoomBinding) proxy.result;
        }
        // attachToRoot is false here even when a parent is given. Attaching, if asked for, is done
        // below with addView, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_new_live_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewLiveRoomBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 21279, new Class[]{View.class}, FragmentNewLiveRoomBinding.class);
        if (proxy.isSupported) {
            return (FragmentNewLiveRoomBinding) proxy.result;
        }
        // id tracks the ID currently sought, so the exception below can name the first view not
        // found. For example, if banner and collapsingToolbarLayout are found but coordinator_Live
        // is not, the message names coordinator_Live.
        int id = R.id.banner;
        BGABanner banner = (BGABanner) rootView.findViewById(id);
        if (banner != null) {
            id = R.id.collapsingToolbarLayout;
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) rootView.findViewById(id);
            if (collapsingToolbarLayout != null) {
                id = R.id.coordinator_Live;
                CoordinatorLayout coordinatorLive = (CoordinatorLayout) rootView.findViewById(id);
                if (coordinatorLive != null) {
                    id = R.id.live_home_appbar;
                    AppBarLayout liveHomeAppbar = (AppBarLayout) rootView.findViewById(id);
                    if (liveHomeAppbar != null) {
                        // No lookup and no change to id: the root is cast to StatusView, so a root
                        // of any other type throws ClassCastException here, after the four earlier
                        // lookups have succeeded.
                        StatusView statusView = (StatusView) rootView;
                        id = R.id.tl_tabs;
                        MagicIndicator tlTabs = (MagicIndicator) rootView.findViewById(id);
                        if (tlTabs != null) {
                            id = R.id.vp_live_content;
                            ViewPager vpLiveContent = (ViewPager) rootView.findViewById(id);
                            if (vpLiveContent != null) {
                                return new FragmentNewLiveRoomBinding((StatusView) rootView, banner, collapsingToolbarLayout, coordinatorLive, liveHomeAppbar, statusView, tlTabs, vpLiveContent);
                            }
                        }
                    }
                }
            }
        }
        // Throws a NullPointerException whose message carries the resource name of the ID that was
        // not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Offers the call to the hook first, then returns the StatusView root through getRootView.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21280, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }
}
