/*
 * Runs an app-wide event bus on one serialized PublishRelay. post pushes any object to current
 * subscribers, and observe filters the stream by class and delivers on the Android main thread.
 * subscribe2 records each subscription in a static map under an owner key so unregister can cancel
 * all of that owner's subscriptions at once. observeWithLifecycle instead ends a filtered stream
 * when an activity or fragment is destroyed. Each static method first lets the PatchProxy hook
 * handle the call.
 */
package com.ralbenor.platformsdk.logic.core.rxbus;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * A simple RxBus. You can use it to send Message between Activities/Fragments.
 */
public class RxBus {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keeps one Disposable per owner key; registering the same key again combines the new
     * subscription with the stored one.
     */
    private static final HashMap<Object, Disposable> disposables = new HashMap<>();

    /**
     * toSerialized lets several threads call accept safely, and PublishRelay replays nothing, so a
     * subscriber sees only events posted after it subscribes.
     */
    private Relay<Object> bus = PublishRelay.create().toSerialized();

    private RxBus() {
    }

    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holding the instance in a nested class means the single RxBus is built when
         * SingletonHolder is first used, and JVM class initialization makes that thread-safe.
         */
        private static final RxBus instance = new RxBus();

        private SingletonHolder() {
        }
    }


    public static RxBus getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 32115, new Class[0], RxBus.class);
        return result.isSupported ? (RxBus) result.result : SingletonHolder.instance;
    }

    private Relay<Object> getBus() {
        return this.bus;
    }

    public static boolean hasObservers() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 32116, new Class[0], Boolean.TYPE);
        // True while at least one subscription is attached to the relay; post relies on it to
        // decide whether to emit.
        return result.isSupported ? (Boolean) result.result : getInstance().getBus().hasObservers();
    }

    public static void post(Object event) {
        if (!PatchProxy.proxy(new Object[]{event}, (Object) null, changeQuickRedirect, true, 32117, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // An event posted while nobody is subscribed is dropped, not queued; for example, a
            // screen that calls subscribe2 after the post never receives it.
            if (hasObservers()) {
                getInstance().getBus().accept(event);
            }
        }
    }

    public static Observable<Object> observable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 32118, new Class[0], Observable.class);
        return result.isSupported ? (Observable) result.result : getInstance().getBus();
    }

    public static <T> Observable<T> observe(Class<T> eventType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eventType}, (Object) null, changeQuickRedirect, true, 32119, new Class[]{Class.class}, Observable.class);
        // ofType passes only instances of eventType, subclasses included, and observeOn moves
        // delivery to the main thread, so consumers may update views.
        return result.isSupported ? (Observable) result.result : observable().ofType(eventType).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> void subscribe2(Object aty, Class<T> eventType, Consumer<T> exec) {
        if (!PatchProxy.proxy(new Object[]{aty, eventType, exec}, (Object) null, changeQuickRedirect, true, 32120, new Class[]{Object.class, Class.class, Consumer.class}, Void.TYPE).isSupported) {
            // The subscription is live from here on. With a null aty it is not stored, so
            // unregister cannot reach it.
            Disposable disposable = observe(eventType).subscribe(exec);
            if (aty != null) {
                Disposable previous = disposables.get(aty);
                if (previous != null && !previous.isDisposed()) {
                    // A second registration for the same owner bundles the still-live earlier
                    // Disposable and the new one into a CompositeDisposable, so one unregister
                    // disposes both. An earlier entry that is already disposed is simply replaced.
                    disposable = new CompositeDisposable(previous, disposable);
                }
                disposables.put(aty, disposable);
            }
        }
    }

    public static void unregister(Object aty) {
        if (!PatchProxy.proxy(new Object[]{aty}, (Object) null, changeQuickRedirect, true, 32121, new Class[]{Object.class}, Void.TYPE).isSupported) {
            if (aty != null) {
                Disposable disposable = disposables.get(aty);
                // Only a live entry is disposed and removed from the map.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                    disposables.remove(aty);
                }
            }
        }
    }

    public static <T> Observable<T> observeWithLifecycle(Class<T> eventType, LifecycleProvider activityEventLifecycleProvider) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eventType, activityEventLifecycleProvider}, (Object) null, changeQuickRedirect, true, 32124, new Class[]{Class.class, LifecycleProvider.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        } else {
            // RxAppCompatActivity providers stop at ActivityEvent.DESTROY; every other provider is
            // given FragmentEvent.DESTROY.
            Enum stopEvent = activityEventLifecycleProvider instanceof RxAppCompatActivity ? ActivityEvent.DESTROY : FragmentEvent.DESTROY;

            // bindUntilEvent completes the stream when that lifecycle event fires, so the caller
            // does not need unregister.
            return observe(eventType).compose(activityEventLifecycleProvider.bindUntilEvent(stopEvent));
        }
    }
}
