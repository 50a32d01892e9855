/*
 * Keeps the shared per-user related lists in step with bus events. subscribeEvents registers a
 * consumer on RxBus: event code 8193 runs loadAppSetting, and code 8194 clears
 * ContentUserRelatedListManager. loadAppSetting fetches the like list only for a logged-in user
 * with a non-empty id. On success it replaces the manager's data and, through its callback, posts
 * event 163846. The loader is a single lazily created instance, and bus events have no effect
 * until subscribeEvents has been called. Every method first asks PatchProxy for a replacement and
 * returns that result instead when isSupported is true.
 */
package com.ralbenor.module_content.manager.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.module_content.manager.content.ContentUserRelatedListManager;
import com.ralbenor.module_content.manager.content.IUserRelatedListManager;
import com.ralbenor.module_content.mvp.entity.ContentUserLikeListBean;
import com.ralbenor.module_content.mvp.model.HomeContentModelImpl;
import com.ralbenor.platformsdk.components.module_login.ILoginServiceProvider;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ContentUserConfigLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Subscription returned by subscribeEvents; each call overwrites this reference with the
     * newest one.
     */
    private Disposable disposable;

    private ContentUserConfigLoader() {
    }

    /**
     * The holder's static field is set during class initialization, which the JVM runs once on
     * first access, so exactly one loader is built, on the first unpatched getInstance call.
     */
    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static ContentUserConfigLoader instance = new ContentUserConfigLoader();

        private SingletonHolder() {
        }
    }

    public static ContentUserConfigLoader getInstance() {
        // When a patch is installed its returned object is used; otherwise the holder's single
        // instance is returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect,true, 23775, new Class[0], ContentUserConfigLoader.class);
        if (result.isSupported) {
            return (ContentUserConfigLoader) result.result;
        }
        return SingletonHolder.instance;
    }

    private Consumer<? super RxBusEvent> createEventConsumer() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 23777, new Class[0], Consumer.class);
        if (result.isSupported) {
            return (Consumer) result.result;
        }
        // Raw anonymous Consumer: accept casts each item to RxBusEvent and hands it to onEvent,
        // where only codes 8193 and 8194 do anything and every other code falls to the empty
        // default.
        return new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onEvent(RxBusEvent rxBusEvent) {
                if (PatchProxy.proxy(new Object[]{rxBusEvent}, this, changeQuickRedirect,false, 23781, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
                    return;
                }
                switch (rxBusEvent.code) {
                    // reload the user's related lists, then announce the update on the bus
                    case 8193:
                        // Goes through getInstance rather than the enclosing object. onLoaded runs
                        // only after a successful response has replaced the cache, so event 163846
                        // is never posted when the user is logged out or the response is unusable.
                        ContentUserConfigLoader.getInstance().loadAppSetting(new OnLoadSettingListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onLoaded() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 23783, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                RxBusEvent event = new RxBusEvent();
                                event.code = 163846;
                                RxBus.post(event);
                            }
                        });
                        break;
                    // drop the cached lists
                    case 8194:
                        ContentUserConfigLoader.getInstance().clearCache();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void accept(Object o) throws Exception {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect,false, 23782, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onEvent((RxBusEvent) o);
            }
        };
    }

    public void clearCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 23780, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ContentUserRelatedListManager.getInstance().clearAll();
    }

    public void subscribeEvents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 23776, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each event on the bus reaches the consumer built by createEventConsumer until the stored
        // subscription is disposed.
        disposable = RxBus.observe(RxBusEvent.class).subscribe(createEventConsumer());
    }

    public void reloadAppSetting(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 23778, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passing null means no completion event is posted, unlike the 8193 path.
        loadAppSetting(null);
    }

    public void loadAppSetting(@Nullable OnLoadSettingListener callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect,false, 23779, new Class[]{OnLoadSettingListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // ARouter returns the registered login provider. Any of a missing provider, logged-out
        // state or empty user id ends the call silently, without a request or a callback.
        ILoginServiceProvider loginAction = ARouter.getInstance()
                .navigation(ILoginServiceProvider.class);
        if (loginAction == null || !loginAction.isLogin()
                || TextUtils.isEmpty(loginAction.getUserId())) {
            return;
        }
        // Passed to ProgressObserver and echoed back as taskId in onResponseSuccess, where it only
        // appears in the debug log.
        final int taskCode = 458773;
        Observable<ContentUserLikeListBean> userLikeListObservable = new HomeContentModelImpl().getUserLikeList();
        ProgressObserver<ContentUserLikeListBean> observer = new ProgressObserver<ContentUserLikeListBean>(BaseApplication.getInstance(), taskCode) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponseSuccess(RespInfo<ContentUserLikeListBean> response, int taskId) {
                if (PatchProxy.proxy(new Object[]{response, new Integer(taskId)}, this, changeQuickRedirect,false, 23784, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                ContentUserLikeListBean data = response.getData();
                // A null body or isSuccess false leaves the cached lists exactly as they were, and
                // the callback is not invoked.
                if (data == null || !data.isSuccess()) {
                    return;
                }
                Logger2.d("ContentConfigLoader", "success " + taskId);
                IUserRelatedListManager manager = ContentUserRelatedListManager.getInstance();
                // Clearing first matters because updateData only replaces categories that are
                // non-null in the response. Without it, a category missing from the response would
                // keep the previous user's entries instead of ending up empty.
                manager.clearAll();
                manager.updateData(data);

                if (callback != null) {
                    callback.onLoaded();
                }
            }
        };
        // This load has no screen attached, so the observer is told not to show a progress
        // indicator.
        observer.setShowProgress(false);
        // Both subscribeOn and observeOn use the IO scheduler, so onResponseSuccess, the cache
        // rewrite and callback.onLoaded all run on an IO thread rather than the main thread.
        userLikeListObservable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * Completion hook for loadAppSetting, called only after the cache has been cleared and
     * refilled from a successful response.
     */
    public interface OnLoadSettingListener {
        void onLoaded();
    }
}
