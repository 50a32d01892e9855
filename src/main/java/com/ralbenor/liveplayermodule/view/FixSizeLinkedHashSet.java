/*
 * A LinkedHashSet capped at capacity elements. After add or addAll grows it past the cap,
 * removeOldest walks the set in insertion order and removes the surplus from the front. As in the
 * list variant, the public methods first yield to a PatchProxy redirect that reports the call as
 * supported.
 */
package com.ralbenor.liveplayermodule.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

public class FixSizeLinkedHashSet<E> extends LinkedHashSet<E> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int capacity = 500;

    private void removeOldest(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 22958,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        int i = 0;
        // The loop also stops when the iterator runs out, so a count larger than the set only
        // empties it.
        for (Iterator<E> iterator = iterator(); iterator.hasNext() && i < count; i++) {
            iterator.next();
            iterator.remove();
        }
    }

    @Override
    public boolean add(E e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 22956,
                new Class[]{Object.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean r = super.add(e);
        // A duplicate makes super.add return false without changing size or order, so nothing is
        // trimmed. With capacity 3 and {a, b, c}, adding d removes a.
        if (size() > capacity) {
            removeOldest(size() - capacity);
        }
        return r;
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 22957,
                new Class[]{Collection.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean r = super.addAll(c);
        if (size() > capacity) {
            removeOldest(size() - capacity);
        }
        return r;
    }

    public FixSizeLinkedHashSet(int initialCapacity) {
        super(initialCapacity);
        capacity = initialCapacity;
    }

    public FixSizeLinkedHashSet() {
    }
}
