/*
 * Keeps a registry of header views ordered by weight and turns each add, replace or remove into a
 * positioned callback on a listener, so a container can keep its views in weight order. addView
 * and removeView look the view up in HeaderViewTreeMap, change the map, then call
 * OnViewChangeListener with the index from getKeyPos, and return a status code that logStatus also
 * logs. Both need setListener first: with no listener they change nothing and return 10404.
 */
package com.ralbenor.hdphone.view.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.view.mine.MineHeaderEnum.MineHeaderWeight;
import com.ralbenor.hdphone.view.mine.MineHeaderEnum.Status;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class MineHeaderViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keys are sorted by numeric weight. Because the comparator decides TreeMap key equality, two
     * keys of the same weight share one slot, and storing the second replaces the first.
     */
    private HeaderViewTreeMap headerViews;
    private OnViewChangeListener listener;

    public MineHeaderViewModel() {
        // Orders keys by getWeight ascending, so iteration and getKeyPos follow weight order. A
        // null on either side compares as equal and returns 0.
        this.headerViews = new HeaderViewTreeMap((mineHeaderWeight, mineHeaderWeight2) -> {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mineHeaderWeight, mineHeaderWeight2}, null, changeQuickRedirect, true, 20859, new Class[]{MineHeaderWeight.class, MineHeaderWeight.class}, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            if (mineHeaderWeight == null || mineHeaderWeight2 == null) {
                return 0;
            }
            if (mineHeaderWeight.getWeight().intValue() < mineHeaderWeight2.getWeight().intValue()) {
            }
            return mineHeaderWeight.getWeight().compareTo(mineHeaderWeight2.getWeight());
        });
    }

    // Logs the message for a status code and returns the code.
    private int logStatus(int state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 20856, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Returning the code lets each caller log and return in one expression.
        Logger2.log("Dragon", Status.getMessage(state));
        return state;
    }

    /**
     * Returns null for a null weight without touching the map. Otherwise it returns the view
     * stored under a key of equal weight, or null if there is none.
     */
    public IMineHeaderView getView(@Nullable MineHeaderWeight mineHeaderWeight) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mineHeaderWeight}, this, changeQuickRedirect, false, 20855, new Class[]{MineHeaderWeight.class}, IMineHeaderView.class);
        if (proxy.isSupported) {
            return (IMineHeaderView) proxy.result;
        }
        if (mineHeaderWeight == null) {
            return null;
        }
        return this.headerViews.get(mineHeaderWeight);
    }

    public int removeView(@Nullable MineHeaderWeight mineHeaderWeight) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mineHeaderWeight}, this, changeQuickRedirect, false, 20854, new Class[]{MineHeaderWeight.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The checks run in this order, so a missing listener is reported as 10404 even when the
        // weight is also null. The map is left unchanged on every early return.
        if (this.listener == null) {
            return logStatus(10404);
        }
        if (mineHeaderWeight == null) {
            return logStatus(10408);
        }
        IMineHeaderView iMineHeaderView = this.headerViews.get(mineHeaderWeight);
        if (iMineHeaderView == null) {
            return logStatus(10405);
        }
        // The entry is removed before the listener runs, so a listener that calls getView for this
        // weight already sees null.
        this.headerViews.remove(mineHeaderWeight);
        // The cast holds because addView only stores instances of View.
        this.listener.onViewRemoved((View) iMineHeaderView, mineHeaderWeight);
        return logStatus(10203);
    }

    public int addView(IMineHeaderView iMineHeaderView, LinearLayout.LayoutParams layoutParams) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMineHeaderView, layoutParams}, this, changeQuickRedirect, false, 20852, new Class[]{IMineHeaderView.class, LinearLayout.LayoutParams.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.listener == null) {
            return logStatus(10404);
        }
        if (iMineHeaderView == null) {
            return logStatus(10406);
        }
        // Only real View instances are stored, because the listener callbacks and removeView cast
        // them to View. A non-View gets the same code as null.
        if (!(iMineHeaderView instanceof View)) {
            return logStatus(10406);
        }
        MineHeaderWeight weight = iMineHeaderView.getWeight();
        // A result of -1 means no view is stored for this weight, and it chooses between a fresh
        // insert and a replacement.
        int keyPos = this.headerViews.getKeyPos(weight);
        if (keyPos == -1) {
            this.headerViews.put(weight, iMineHeaderView);
            // The position is computed after put, so it counts the new key. For example, with
            // weights 10 and 30 stored, adding weight 20 places it at index 1.
            this.listener.onViewAdded(this.headerViews.getKeyPos(weight), (View) iMineHeaderView, weight, layoutParams);
            return logStatus(10201);
        }
        // For a replacement, keyPos was taken before the change. The weight is unchanged, so the
        // index is the same after put, and onViewMoved gets the slot shared by the old and new
        // view.
        IMineHeaderView previousView = this.headerViews.get(weight);
        // Removing first makes the map keep the new key object. A plain put on an existing key
        // would keep the old key and only swap the value.
        this.headerViews.remove(weight);
        this.headerViews.put(weight, iMineHeaderView);
        this.listener.onViewMoved(keyPos, (View) previousView, (View) iMineHeaderView, weight, layoutParams);
        return logStatus(10202);
    }

    public void setListener(OnViewChangeListener onViewChangeListener) {
        this.listener = onViewChangeListener;
    }

    public interface OnViewChangeListener {
        void onViewAdded(int position, @Nullable View view, MineHeaderWeight weight, LinearLayout.LayoutParams layoutParams);

        void onViewMoved(int position, @Nullable View oldView, @Nullable View newView, MineHeaderWeight weight,
                LinearLayout.LayoutParams layoutParams);

        void onViewRemoved(@Nullable View view, MineHeaderWeight weight);
    }

    public static class HeaderViewTreeMap extends TreeMap<MineHeaderWeight, IMineHeaderView> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public HeaderViewTreeMap() {
        }

        public HeaderViewTreeMap(Comparator<? super MineHeaderWeight> comparator) {
            super(comparator);
        }

        /**
         * Returns the zero-based index of the key in weight order, or -1 when get finds no view
         * for it. For example, with weights 10, 20 and 30 stored, weight 20 passes 10 (i becomes
         * 1) and stops at 20, giving 1.
         */
        public int getKeyPos(MineHeaderWeight mineHeaderWeight) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mineHeaderWeight}, this, changeQuickRedirect, false, 20860, new Class[]{MineHeaderWeight.class}, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            if (get(mineHeaderWeight) == null) {
                return -1;
            }
            // Reached only when get found a value; a null key then reports position 0 without
            // walking the entries.
            if (mineHeaderWeight == null) {
                return 0;
            }
            Iterator<Map.Entry<MineHeaderWeight, IMineHeaderView>> iterator = entrySet().iterator();
            int i = 0;
            while (iterator.hasNext()) {
                MineHeaderWeight key = iterator.next().getKey();
                // Entries arrive in ascending weight, so counting the smaller weights until the
                // first key that is not smaller gives the index. The equal-weight branch logs and
                // returns that same count.
                if (mineHeaderWeight.getWeight().intValue() < key.getWeight().intValue()) {
                    return i;
                }
                if (mineHeaderWeight.getWeight().intValue() > key.getWeight().intValue()) {
                    i++;
                } else {
                    Logger2.log("Dragon", "权重相等");
                    return i;
                }
            }
            return i;
        }
    }
}
