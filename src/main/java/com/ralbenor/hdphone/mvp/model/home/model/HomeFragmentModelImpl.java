/*
 * Builds the Fragment for a bottom-tab title. createFragment first maps the tag string to an
 * index, then maps that index to a fragment. Three tabs are created directly, with the caller's
 * Bundle set as their arguments. The other two go through helpers that may return a routed browser
 * fragment instead, depending on the stored token or a configured menu link. Every method first
 * offers its arguments to PatchProxy and returns the patch's result when it reports support, so a
 * body runs only when no patch takes over.
 */
package com.ralbenor.hdphone.mvp.model.home.model;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.mvp.contract.main.facade.IFragmentFactory;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.ZLJJsProtocolAnalyzer;
import com.ralbenor.hdphone.mvp.view.home.HomeRevisionEvaluateFragment;
import com.ralbenor.hdphone.mvp.view.home.NewMineFragment;
import com.ralbenor.hdphone.mvp.view.home.SortFragment;
import com.ralbenor.hdphone.mvp.view.home.fragment.NewHomeMainFragmentV5;
import com.ralbenor.platformsdk.logic.core.browser.bean.ZLJGoProtocolAction;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HomeFragmentModelImpl implements IFragmentFactory {
    /**
     * Static redirect object passed to every PatchProxy.proxy call in this class, together with a
     * per-method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public <T> T createFragment(String tag, @Nullable Bundle bundle) {
        // When the proxy reports isSupported, its result is returned cast to T and none of the tab
        // logic runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag, bundle}, this, changeQuickRedirect, false, 6826, new Class[]{String.class, Bundle.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Tab titles: home, middle, category, community, personal center
        int index = -1;
        switch (tag) {
            case "\u9996\u9875":
                index = 3;
                break;
            case "\u4e2d\u95f4":
                index = 0;
                break;
            case "\u5206\u7c7b":
                index = 1;
                break;
            case "\u793e\u533a":
                index = 2;
                break;
            case "\u4e2a\u4eba\u4e2d\u5fc3":
                index = 4;
                break;
            default:
                break;
        }
        Fragment fragment = null;
        switch (index) {
            case 3:
                Fragment fragment1 = new NewHomeMainFragmentV5();
                fragment1.setArguments(bundle);
                fragment = fragment1;
                break;
            case 0:
                HomeRevisionEvaluateFragment homeRevisionEvaluateFragment = new HomeRevisionEvaluateFragment();
                homeRevisionEvaluateFragment.setArguments(bundle);
                fragment = homeRevisionEvaluateFragment;
                break;
            case 1:
                // How the Bundle is handled for this tab is decided inside createSortFragment,
                // because its web branch never receives the Bundle.
                Base2Fragment sortFragment = createSortFragment(bundle);
                fragment = sortFragment;
                break;
            case 2:
                // Index 2 goes through createHomeFragment, which can return a browser fragment in
                // place of the native one.
                fragment = createHomeFragment(bundle);
                break;
            case 4:
                Fragment newMineFragment = new NewMineFragment();
                newMineFragment.setArguments(bundle);
                fragment = newMineFragment;
                break;
        }
        // Unchecked cast: because T is erased, a type that does not match shows up as a
        // ClassCastException where the caller assigns the result.
        return (T) fragment;
    }

    /**
     * With no token (null or empty), returns a native SortFragment carrying the Bundle. Otherwise
     * it routes to the browser fragment path with the token string under extra_url, and the Bundle
     * is not applied in that branch.
     */
    private Base2Fragment createSortFragment(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 6827, new Class[]{Bundle.class}, Base2Fragment.class);
        if (result.isSupported) {
            return (Base2Fragment) result.result;
        }
        Base2Fragment fragment = null;
        String token = ConfigInfoHelper.instance.getToken();
        if (TextUtils.isEmpty(token)) {
            fragment = new SortFragment();
            fragment.setArguments(bundle);
        } else {
            // The navigate() result is cast to Base2Fragment, so this route must resolve to a
            // Base2Fragment subclass.
            fragment = (Base2Fragment) ZLJRouter.getInstance()
                    .build("/common/newweb/browserFragment")
                    .withString("extra_url", token)
                    .navigate();
        }
        return fragment;
    }

    /**
     * Parses the menu URL stored for index 3. A go action with non-empty content yields a browser
     * fragment for that content, and anything else falls back to the native fragment registered at
     * /content/home/fragment. The Bundle is used only in the native branch.
     */
    private Base2Fragment createHomeFragment(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 6828, new Class[]{Bundle.class}, Base2Fragment.class);
        if (result.isSupported) {
            return (Base2Fragment) result.result;
        }
        // A configured menu link opens a web page instead of the native fragment
        ZLJGoProtocolAction action = ZLJJsProtocolAnalyzer.parseGoAction(ConfigInfoHelper.instance.getMenuUrl(3));
        if (null != action && !TextUtils.isEmpty(action.getContent())) {
            String urlContent = action.getContent();
            if (!TextUtils.isEmpty(urlContent)) {
                Log.d("HomeFragmentModelImpl", "url: " + urlContent);
                return (Base2Fragment) ZLJRouter.getInstance()
                        .build("/common/newweb/browserFragment")
                        .withString("extra_url", urlContent)
                        .navigate();
            }
        }
        // Fallback for a null action or empty content. The ARouter navigation result is cast to
        // Base2Fragment before the Bundle is set on it.
        Base2Fragment fragment = (Base2Fragment) ARouter.getInstance()
                .build("/content/home/fragment")
                .navigation();
        fragment.setArguments(bundle);
        return fragment;
    }
}
