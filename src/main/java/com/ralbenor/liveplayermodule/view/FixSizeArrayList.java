/*
 * An ArrayList that holds at most capacity elements by dropping the oldest ones from the front
 * after each add or addAll. Each overridden method first defers to the PatchProxy redirect and
 * returns its result when it reports the call as supported.
 */
package com.ralbenor.liveplayermodule.view;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collection;

public class FixSizeArrayList<T> extends ArrayList<T>{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to 500. A constructor argument of zero or less, and the collection constructor,
     * keep this default.
     */
    private int capacity = 500;

    public FixSizeArrayList(int capacity) {
        super();
        if(capacity <=0){
            return;
        }
        this.capacity = capacity;
    }

    @Override
    public boolean add(T t) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 22953,
                new Class[]{Object.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean r = super.add(t);
        if(size() > capacity){
            super.removeRange(0,size()-capacity);
        }
        return r;
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends T> c) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 22954,
                new Class[]{Collection.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean rs = super.addAll(c);
        // With capacity 3, [a, b] plus addAll [c, d] gives [a, b, c, d], and removeRange(0, 1)
        // leaves [b, c, d]. The return value reports the insertion even when some of the added
        // items are trimmed away.
        if(size() > capacity){
            super.removeRange(0,size()-capacity);
        }
        return rs;
    }

    @Override
    public boolean addAll(int index, @NonNull Collection<? extends T> c) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index), c}, this, changeQuickRedirect,
                false, 22955, new Class[]{int.class, Collection.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Inserts first and then trims from the head, so index refers to the list before the trim.
        boolean rs = super.addAll(index, c);
        if(size() > capacity){
            super.removeRange(0,size()-capacity);
        }
        return rs;
    }

    public FixSizeArrayList(Collection<? extends T> c) {
        super(c);
    }
}
