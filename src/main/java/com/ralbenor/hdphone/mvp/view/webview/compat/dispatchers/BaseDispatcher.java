/*
 * Keeps a lock-guarded list of distinct callbacks that subclasses walk to send one event to every
 * registered listener. add and remove take the ReentrantLock, skip duplicates and absent items,
 * print and swallow any exception, and release the lock in finally. Iteration reads the same list
 * by index through the inner iterator without taking the lock, so listeners are notified in
 * registration order.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat.dispatchers;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds a list of registered callbacks so subclasses can forward each call to all of them.
 */
public class BaseDispatcher<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Insertion order is kept, and contains uses equals, so two equal listeners count as one.
     */
    List<T> items = new ArrayList<>();

    /**
     * Guards add and remove only; the iterator never takes it.
     */
    Lock lock = new ReentrantLock();

    BaseDispatcher() {
    }

    public void add(T item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 19038, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            this.lock.lock();
            // This check makes add idempotent: adding the same listener twice leaves one entry, so
            // it is notified once per event.
            if (!this.items.contains(item)) {
                this.items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.lock.unlock();
        }
    }

    Iterator<T> iterator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19040, new Class[0], Iterator.class);
        if (result.isSupported) {
            return (Iterator) result.result;
        }
        // Each call returns a new cursor at index 0, so separate dispatches keep their own
        // positions.
        return new DispatcherIterator<>();
    }

    public void remove(T item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 19039, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            this.lock.lock();
            // Removes the first equal entry; removing an absent item leaves the list unchanged.
            if (this.items.contains(item)) {
                this.items.remove(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Cursor over the live outer list rather than a copy, so changes made during a dispatch show
     * up in later hasNext and next calls.
     */
    public class DispatcherIterator<T> implements Iterator<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int position = 0;

        DispatcherIterator() {
        }

        @Override
        public boolean hasNext() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19041, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // An empty list gives false straight away; otherwise the cursor must still be below
            // the current size.
            return BaseDispatcher.this.items.size() > 0 && this.position < BaseDispatcher.this.items.size();
        }

        @Override
        public T next() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19042, new Class[0], Object.class);
            if (result.isSupported) {
                return (T) result.result;
            }
            // Returns the item at the cursor, then advances; with two items, positions 0 and 1 are
            // returned and hasNext then sees 2 < 2, which is false.
            return (T) BaseDispatcher.this.items.get(this.position++);
        }
    }
}
