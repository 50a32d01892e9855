package com.ralsavex.netcontroller.interfaces;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Something that can be cancelled once, together with what hangs on it: a page's cancellable holds
 * its requests (bound with {@link #bind}), a request holds the nodes of its pipeline (added with
 * {@link #addObserver}); cancelling the holder cancels them all.
 */
public abstract class ICancellable {
    private volatile boolean cancelled;
    private volatile ICancellable holder;
    private final List<ICancellable> observers = new CopyOnWriteArrayList<>();

    /**
     * Told once, when this is cancelled.
     */
    protected void onCancel() {
    }

    public boolean isCancel() {
        return cancelled;
    }

    /**
     * Cancels this and everything that hangs on it; a second call does nothing.
     */
    public void cancel() {
        if (cancelled) {
            return;
        }
        cancelled = true;
        for (ICancellable observer : observers) {
            observer.cancel();
        }
        observers.clear();
        onCancel();
    }

    /**
     * Hangs observer on this, so that cancelling this cancels it; one added after the cancel is
     * cancelled at once.
     */
    public void addObserver(ICancellable observer) {
        if (observer == null || observer == this) {
            return;
        }
        if (cancelled) {
            observer.cancel();
            return;
        }
        observer.holder = this;
        observers.add(observer);
    }

    /**
     * Takes observer off what it hangs on.
     */
    public void removeObserver(ICancellable observer) {
        if (observer == null) {
            return;
        }
        ICancellable observerHolder = observer.holder;
        if (observerHolder != null) {
            observerHolder.observers.remove(observer);
        }
        observers.remove(observer);
        observer.holder = null;
    }

    /**
     * Hangs this on holder; false when either is already cancelled.
     */
    public boolean bind(ICancellable holder) {
        if (holder == null || holder.isCancel() || isCancel()) {
            return false;
        }
        holder.addObserver(this);
        return true;
    }

    /**
     * Takes this off its holder once its work is done.
     */
    public void unBind() {
        removeObserver(this);
    }

    /**
     * Makes the plain cancellable of a page.
     */
    public static class Builder {
        public ICancellable build(final boolean cancelled, final Object tag) {
            ICancellable cancellable = new ICancellable() {
                @Override
                public String toString() {
                    return "ICancellable{" + tag + "}";
                }
            };
            cancellable.cancelled = cancelled;
            return cancellable;
        }
    }
}
