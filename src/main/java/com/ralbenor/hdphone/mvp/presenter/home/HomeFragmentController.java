/*
 * Switches the home tab fragments inside one container. showFragment maps a position to a page
 * name and takes that page's fragment from a per-name cache, creating it through the factory on
 * first use. It switches to that fragment, passes every other cached fragment along, and then
 * reports the switch to the tracker. The cache is the shared state: switchTab only drops the
 * position-0 page so it is rebuilt on its next show, and getFragment only reads the cache and
 * never creates anything.
 */
package com.ralbenor.hdphone.mvp.presenter.home;

import android.os.Bundle;
import android.util.ArrayMap;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ralbenor.hdphone.mvp.contract.main.MajorContract;
import com.ralbenor.hdphone.mvp.contract.main.facade.FragmentPageHelper;
import com.ralbenor.hdphone.mvp.contract.main.facade.IFragmentFactory;
import com.ralbenor.hdphone.mvp.contract.main.facade.IHomeSwitchFragment;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.logic.core.framework.app.SwitchFragmentUtil;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 主fragment管理{@link SwitchFragmentUtil}
 */
public class HomeFragmentController implements IHomeSwitchFragment {
    /**
     * The same Bundle instance is handed to every fragment the factory creates, carrying
     * extra_result 1 and extra_fit_status_bar true.
     */
    private final Bundle arguments;
    private final IFragmentFactory fragmentFactory;
    private final MajorContract.ITrackerView trackerView;
    /**
     * Position shown last; it starts at 0, and trackSwitch reads it as the page being left before
     * overwriting it.
     */
    private int currentIndex;
    private final Map<String, Base2Fragment> fragmentCache;

    public HomeFragmentController(IFragmentFactory factory, MajorContract.ITrackerView trackerView) {
        this.fragmentCache = new ArrayMap<>();
        this.arguments = new Bundle();
        this.fragmentFactory = factory;
        arguments.putInt("extra_result", 1);
        arguments.putBoolean("extra_fit_status_bar", true);
        this.trackerView = trackerView;
    }

    /**
     * On a cache miss, a fragment already registered under this name in the manager is removed
     * first, so it and the freshly created one are not both held there under the same name.
     */
    private Base2Fragment obtainFragment(FragmentManager manager, String pageName) {
        if (fragmentCache.containsKey(pageName)) {
            return fragmentCache.get(pageName);
        }
        Base2Fragment fragment = SwitchFragmentUtil.findFragmentFromManager(manager, pageName);
        if (fragment != null) {
            Logger2.debug("HomeFragmentController", "fragment not null" + pageName);
            SwitchFragmentUtil.removeFragment(manager, fragment);
            Logger2.debug("HomeFragmentController", "fragment remove " + pageName);
        }
        fragment = (Base2Fragment) fragmentFactory.createFragment(pageName, arguments);
        fragmentCache.put(pageName, fragment);
        return fragment;
    }

    /**
     * A new list of every cached fragment except the current one; the cache itself is not changed.
     */
    private List<Base2Fragment> getOtherFragments(Base2Fragment current) {
        List<Base2Fragment> list = new ArrayList<>(fragmentCache.values());
        list.remove(current);
        return list;
    }

    /**
     * The order matters: moving from 0 to 2 calls onTrackEvent(2, getPageId(0)) and only then sets
     * currentIndex to 2.
     */
    private void trackSwitch(int newIndex) {
        trackerView.onTrackEvent(newIndex, FragmentPageHelper.getPageId(currentIndex));
        currentIndex = newIndex;
    }

    @Override
    public void showFragment(@LayoutRes int containerId, FragmentActivity activity, int fragmentPosition) {
        String pageName = FragmentPageHelper.getPageName(fragmentPosition);
        Base2Fragment fragment = obtainFragment(activity.getSupportFragmentManager(), pageName);
        SwitchFragmentUtil.switchFragment(activity, containerId, fragment,
                pageName, getOtherFragments(fragment));
        trackSwitch(fragmentPosition);
    }

    @Override
    public void switchTab(int fragmentPosition) {
        // fragmentPosition is ignored. Only the cache entry is dropped; the old fragment stays in
        // the manager until obtainFragment finds it by name and removes it.
        fragmentCache.remove(FragmentPageHelper.getPageName(0)); // 重新初始化
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getFragment(int fragmentPosition) {
        // Returns null for a page not yet shown or evicted; the unchecked cast means a wrong T
        // fails only where the caller assigns the result.
        return (T) fragmentCache.get(FragmentPageHelper.getPageName(fragmentPosition));
    }
}
