/*
 * Drives a ViewPager with fragment pages that can be inserted, moved or replaced, each keyed by an
 * ItemInfo holding its fragment, its build-time data and its position. instantiateItem and
 * destroyItem queue adds and removals on one shared transaction that finishUpdate commits.
 * destroyItem keeps each removed fragment's state by position for the next build there. After
 * notifyDataSetChanged, getItemPosition records new positions and compactItems moves entries to
 * them; saveState and restoreState carry states and live fragments across recreation.
 */
package com.ralbenor.platformsdk.ui.base.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * 按数据项跟踪Fragment位置的FragmentStatePagerAdapter，页面可动态新增、更新或移动，
 * 并保持当前选中Fragment正常显示
 */
public abstract class BaseDynamicFragmentStatePageAdapter<T> extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Key object handed to the pager for one page: data is the item data read when the fragment
     * was built, and position is the slot the entry belongs in, rewritten by getItemPosition and
     * used by compactItems, which drops negative positions.
     */
    public static class ItemInfo<D> {
        Fragment fragment;
        D data;
        int position;

        public ItemInfo(Fragment fragment, D data, int position) {
            this.fragment = fragment;
            this.data = data;
            this.position = position;
        }
    }

    private FragmentManager fragmentManager;
    private Fragment currentPrimary;
    /**
     * Entries indexed by page position, with null where no page is instantiated.
     */
    private ArrayList<ItemInfo<T>> items = new ArrayList<>();
    /**
     * Saved states indexed by the position a fragment was destroyed at, null where it was not
     * added.
     */
    private ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
    /**
     * Set by every getItemPosition call so compactItems only rebuilds after positions may have
     * changed.
     */
    private boolean itemsDirty;
    /**
     * Opened lazily by the first add or remove of an update, committed and cleared in
     * finishUpdate.
     */
    private FragmentTransaction curTransaction;

    public BaseDynamicFragmentStatePageAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * 构造一个新的fragment<br>
     * 注: 不要在实现类内部缓存或重用任何Fragment实例。Fragment的SavedState会被保存和恢复。
     * 调用setPrimaryItem()时，会调用fragment.setMenuVisibility()和fragment.setUserVisibleHint()。
     *
     * @param position 要创建的页面（position）
     * @return Fragment
     */
    public abstract Base2Fragment createFragment(int position);

    /**
     * 返回当前位置的元素数据
     */
    public abstract T getItemData(int position);

    /**
     * 无论是否修改，都将调用此方法
     * 指示两个对象是否为同一项目
     */
    public abstract boolean areItemsEqual(T oldItemData, T newItemData);

    /**
     * 返回当前数据对应Fragment/Item所在Position，不存在返回负数（按POSITION_NONE处理）
     */
    public abstract int getItemPositionFor(T itemData);

    @Override
    public int getItemPosition(Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 32362, new Class[]{Object.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Marking items dirty lets the following compactItems relocate entries; indexOf uses
        // ItemInfo's identity equality, so an entry no longer stored in items is reported
        // unchanged.
        itemsDirty = true;
        ItemInfo<T> info = (ItemInfo<T>) object;
        int index = items.indexOf(info);
        if (index >= 0) {
            T newItemData = info.data;
            T oldItemData = getItemData(index);
            if (areItemsEqual(newItemData, oldItemData)) {//未改变位置
                return POSITION_UNCHANGED;
            } else { //移动到不同Position
                ItemInfo<T> ii = items.get(index);
                // Example: a page built for data X at index 1, with X now at index 3, gets 3
                // stored on its entry and returned; a negative result stores POSITION_NONE, which
                // compactItems later drops.
                int newPosition = getItemPositionFor(newItemData);
                if (newPosition < 0) newPosition = POSITION_NONE;
                if (ii != null) ii.position = newPosition;
                return newPosition;
            }
        } else {
            return POSITION_UNCHANGED;
        }
    }

    @Override
    @SuppressWarnings("ReferenceEquality")
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 32357, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // A stored entry is reused only if its recorded position still matches; a mismatch
        // compacts items first and a fresh fragment is then built for this position, as it is for
        // an empty slot.
        if (items.size() > position) {
            ItemInfo<T> ii = items.get(position);
            if (ii != null) {//返回已存在的fragment的ItemInfo
                if (ii.position == position)
                    return ii;
                else {
                    compactItems();
                }
            }
        }

        if (curTransaction == null) {
            curTransaction = this.fragmentManager.beginTransaction();
        }
        Fragment fragment = createFragment(position);
        // State saved when this position was last destroyed is applied before the fragment is
        // added.
        if (savedStates.size() > position) {
            Fragment.SavedState fss = savedStates.get(position);
            if (fss != null) {
                fragment.setInitialSavedState(fss);
            }
        }
        while (items.size() <= position) {
            items.add(null);
        }
        // New pages start hidden; setPrimaryItem turns menu and hint on for the selected one.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);

        // Data is read now and kept on the entry so getItemPosition can later tell whether this
        // position's data changed.
        ItemInfo<T> itemInfo = new ItemInfo<>(fragment, getItemData(position), position);
        items.set(position, itemInfo);
        curTransaction.add(container.getId(), fragment);
        return itemInfo;
    }

    @SuppressWarnings("ReferenceEquality")
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 32358, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported)
            return;
        ItemInfo<T> info = (ItemInfo<T>) object;
        if (curTransaction == null) {
            curTransaction = this.fragmentManager.beginTransaction();
        }
        // Pads so any position can be set, e.g. destroying position 4 with 2 states stored adds 3
        // nulls.
        while (savedStates.size() <= position) {
            savedStates.add(null);
        }

        // Only an added fragment can be saved; otherwise null overwrites any older state for the
        // position.
        Fragment.SavedState fss = info.fragment.isAdded() ? fragmentManager.saveFragmentInstanceState(info.fragment) : null;
        savedStates.set(position, fss);//保存Fragment旧状态
        items.set(position, null);

        curTransaction.remove(info.fragment);
    }

    @SuppressWarnings("ReferenceEquality")
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 32359, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        ItemInfo<T> info = (ItemInfo<T>) object;
        Fragment fragment = info.fragment;
        if (fragment != currentPrimary) {
            if (currentPrimary != null) {
                currentPrimary.setMenuVisibility(false);
                currentPrimary.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 32360, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        if (curTransaction != null) {
            // Commits synchronously while allowing state loss, so queued adds and removals apply
            // before this returns; clearing the field makes the next update open a new
            // transaction.
            curTransaction.commitNowAllowingStateLoss();
            curTransaction = null;
        }
    }

    @SuppressWarnings("ReferenceEquality")
    @Override
    public boolean isViewFromObject(View view, Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, object}, this, changeQuickRedirect, false, 32361, new Class[]{View.class, Object.class}, Boolean.TYPE);
        // Matches when the view is the fragment's root view, which is null before that view is
        // created.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : ((ItemInfo<T>) object).fragment.getView() == view;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 32356, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fragments are added by the container's id, so a container without one cannot host them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32363, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The superclass notifies the pager, which queries getItemPosition for its pages and so
        // records new positions; compactItems must run after that.
        super.notifyDataSetChanged();
        compactItems();
    }

    /**
     * Rebuilds items by each entry's recorded position, e.g. [A at 0, B at 2, C at 1] becomes [A,
     * C, B]; null slots and negative positions are dropped, the list grows for positions past its
     * end, and when two entries claim one position the later one wins.
     */
    private void compactItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32364, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!itemsDirty) return;
        itemsDirty = false;
        ArrayList<ItemInfo<T>> newItems = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            newItems.add(null);
        }
        for (ItemInfo<T> info : items) {
            if (info == null || info.position < 0) continue;
            while (newItems.size() <= info.position) {
                newItems.add(null);
            }
            newItems.set(info.position, info);
        }

        items = newItems;
    }

    @Override
    public Parcelable saveState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32365, new Class[0], Parcelable.class);
        if (result.isSupported) {
            return (Parcelable) result.result;
        }
        // Stays null when there is nothing to save, so restoreState may receive null.
        Bundle state = null;
        if (savedStates.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[savedStates.size()];
            savedStates.toArray(fss);
            state.putParcelableArray("states", fss);
        }

        for (int i = 0; i < items.size(); i++) {
            ItemInfo<T> info = items.get(i);
            Fragment f = info != null ? info.fragment : null;
            if (f != null && f.isAdded()) {//  保存每一个Fragment待保存状态
                if (state == null) {
                    state = new Bundle();
                }
                // Each added fragment is stored under f plus its position, e.g. f2, which
                // restoreState parses back into the index.
                String key = "f" + i;
                fragmentManager.putFragment(state, key, f);
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (PatchProxy.proxy(new Object[]{state, loader}, this, changeQuickRedirect, false, 32366, new Class[]{Parcelable.class, ClassLoader.class}, Void.TYPE).isSupported) {
            return;
        }
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            savedStates.clear();
            items.clear();
            if (fss != null) {
                for (int i = 0; i < fss.length; i++) {
                    savedStates.add((Fragment.SavedState) fss[i]);
                }
            }
            Iterable<String> keys = bundle.keySet();
            for (String key : keys) {
                // Only keys beginning with f name fragments; the text after f is parsed as the
                // index, with 0 given as the default.
                if (key.startsWith("f")) {
                    int index = StringUtils.parseInt(key.substring(1), 0);
                    Fragment f = fragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        while (items.size() <= index) {
                            items.add(null);
                        }
                        f.setMenuVisibility(false);
                        // Entry data comes from the current getItemData, so restored entries match
                        // the data as it is now.
                        ItemInfo<T> info = new ItemInfo<>(f, getItemData(index), index);
                        items.set(index, info);
                    } else {
                        Log.w("FragmentStatePagerAdapt", "Bad fragment at key " + key);
                    }
                }
            }
        }
    }
}
