/*
 * Decides how home-screen touches should act on a drop-down filter menu registered for each tab.
 * register stores each tab's menu container and filter bar as a DataBean in a key-to-bean map. It
 * keeps that map in step with the container's window attachment. handleTouch picks the first bean
 * whose container is visible and caches its views in the menuContainer and filterView fields. On a
 * down or up event it uses screen coordinates to work out whether the touch hit the filter bar,
 * the menu content or the surrounding container, and hides the menu when it hit none of them. The
 * contentTouched flag set on a down is read on the following up, so both events must pass through
 * the one instance that getInstance shares.
 */
package com.ralbenor.hdphone.mvp.view.home;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.searchfilter.module.corefilter.CoreFilterView;
import com.ralsavex.module.searchfilter.view.SearchFilterDropDownMenuContainer;

import java.util.HashMap;
import java.util.Map;

public class HomeSearchFilterTouchHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by tab key; a second register call with the same key replaces the earlier bean.
     */
    private Map<String, DataBean> beans = new HashMap<>();
    /**
     * Holds the key of the latest register call; handleTouch does not read it.
     */
    private String currentKey;
    /**
     * Set from the visible bean on each handleTouch call, and set to null together with filterView
     * when that bean's container detaches.
     */
    private SearchFilterDropDownMenuContainer menuContainer;
    private CoreFilterView filterView;
    /**
     * True when the last down landed inside the menu's content view; the following up then never
     * hides the menu, even if it lifts outside the container.
     */
    private boolean contentTouched;

    /**
     * The holder class is loaded, and the single instance built, on the first call.
     */
    public static HomeSearchFilterTouchHelper getInstance() {
        return SingleHolder.instance;
    }

    private boolean isRawPointInside(MotionEvent event, View view) {
        // When a hot patch is installed for this method, PatchProxy runs it and its result is
        // returned instead of the body below; the same guard opens each method here.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{event, view}, this, changeQuickRedirect, false, 11375, new Class[]{MotionEvent.class, View.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Raw coordinates are screen-relative, which matches getLocationOnScreen in
        // isPointInsideView; the floats are truncated to ints.
        return isPointInsideView(view, (int) event.getRawX(), (int) event.getRawY());
    }

    private boolean isTouchOnView(MotionEvent event, View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{event, view}, this, changeQuickRedirect, false, 11374, new Class[]{MotionEvent.class, View.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // A null filter bar counts as a miss instead of throwing.
        if (view == null) {
            return false;
        }
        return isRawPointInside(event, view);
    }

    private boolean isPointInsideView(View view, int rawX, int rawY) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, new Integer(rawX), new Integer(rawY)}, this, changeQuickRedirect, false, 11376, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];
        int width = view.getWidth();
        int height = view.getHeight();
        // Both edges are inclusive: a view at x=100 with width 50 accepts rawX from 100 through
        // 150.
        return rawX >= viewX && rawX <= viewX + width
                && rawY >= viewY && rawY <= viewY + height;
    }

    public void register(String tabKey, CoreFilterView coreFilterView, SearchFilterDropDownMenuContainer menuContainer) {
        if (PatchProxy.proxy(new Object[]{tabKey, coreFilterView, menuContainer}, this, changeQuickRedirect, false, 11372, new Class[]{String.class, CoreFilterView.class, SearchFilterDropDownMenuContainer.class}, Void.TYPE).isSupported) {
            return;
        }
        currentKey = tabKey;
        final DataBean bean = new DataBean(menuContainer, coreFilterView);
        beans.put(currentKey, bean);
        // Detaching removes the bean only if it is still the one stored for this key, so a newer
        // registration under the same key survives; reattaching restores it only when the key is
        // free.
        menuContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!beans.containsKey(tabKey)) {
                    beans.put(tabKey, bean);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (beans.get(tabKey) == bean) {
                    beans.remove(tabKey);
                }
                // Clears the cached views only when they belong to the container that is leaving
                // the window.
                if (HomeSearchFilterTouchHelper.this.menuContainer == bean.flMenuContainer) {
                    HomeSearchFilterTouchHelper.this.menuContainer = null;
                    filterView = null;
                }
            }
        });
    }

    public boolean handleTouch(MotionEvent ev) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 11373, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        DataBean bean = null;
        // The first visible container in HashMap iteration order is used; with none visible the
        // method returns false and the cached fields keep their old values.
        for (DataBean child : beans.values()) {
            if (child.flMenuContainer.getVisibility() == View.VISIBLE) {
                bean = child;
                break;
            }
        }
        if (bean == null) return false;
        menuContainer = bean.flMenuContainer;
        filterView = bean.coreFilterView;

        // getAction() carries the pointer index, so only single-pointer down and up reach these
        // cases; move, cancel and pointer events return false.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                contentTouched = false;
                // While the menu animates, both down and up return true.
                if (menuContainer.isAnimating()) {
                    return true;
                }
                if (menuContainer.getVisibility() != View.VISIBLE) {
                    return false;
                }
                if (isTouchOnView(ev, filterView)) {
                    return false;
                }
                // Checks run in order: filter bar, then content, then container; a down outside
                // all three returns true without hiding, and the up that follows hides the menu.
                if (isRawPointInside(ev, menuContainer.getContentView())) {
                    contentTouched = true;
                    return false;
                }
                // A down inside the container but outside its content hides the menu at once and
                // returns false.
                if (isRawPointInside(ev, menuContainer)) {
                    menuContainer.hide(true);
                    return false;
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (menuContainer.isAnimating()) {
                    return true;
                }
                if (menuContainer.getVisibility() != View.VISIBLE) {
                    return false;
                }
                if (isTouchOnView(ev, filterView)) {
                    return false;
                }
                // Example: a down inside the content sets contentTouched; lifting outside the
                // container reaches the next check and still returns false, leaving the menu open.
                if (isRawPointInside(ev, menuContainer)) {
                    return false;
                }
                if (contentTouched) {
                    return false;
                }
                // Reached only when the up is outside the filter bar and the container, and the
                // down did not start in the content.
                menuContainer.hide(true);
                return true;
            }
            default:
                return false;
        }
    }


    public static class SingleHolder {
        public static final HomeSearchFilterTouchHelper instance
                = new HomeSearchFilterTouchHelper();

        private SingleHolder() {
        }
    }


    /**
     * Pairs a tab's menu container with its filter bar; as an inner class, each bean holds a
     * reference to the helper.
     */
    public class DataBean {
        public SearchFilterDropDownMenuContainer flMenuContainer;
        public CoreFilterView coreFilterView;

        public DataBean(SearchFilterDropDownMenuContainer flMenuContainer, CoreFilterView coreFilterView) {
            this.flMenuContainer = flMenuContainer;
            this.coreFilterView = coreFilterView;
        }
    }
}
