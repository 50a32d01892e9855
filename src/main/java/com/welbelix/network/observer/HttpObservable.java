package com.welbelix.network.observer;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 在 io 线程发起请求，主线程回调；有 LifecycleProvider 时随页面生命周期结束
 */
public class HttpObservable {

    private final Observable<String> observable;
    private final HttpObserver callback;
    private final LifecycleProvider lifecycleProvider;
    private final ActivityEvent activityEvent;
    private final FragmentEvent fragmentEvent;

    private HttpObservable(Builder builder) {
        this.observable = builder.observable;
        this.callback = builder.callback;
        this.lifecycleProvider = builder.lifecycleProvider;
        this.activityEvent = builder.activityEvent;
        this.fragmentEvent = builder.fragmentEvent;
    }

    /**
     * @param showLoading 为 true 时订阅前回调 onStart（用于显示加载框）
     */
    @SuppressWarnings("unchecked")
    public void observe(boolean showLoading) {
        Observable<String> result = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (lifecycleProvider != null) {
            if (activityEvent != null) {
                result = result.compose(lifecycleProvider.bindUntilEvent(activityEvent));
            } else if (fragmentEvent != null) {
                result = result.compose(lifecycleProvider.bindUntilEvent(fragmentEvent));
            } else {
                result = result.compose(lifecycleProvider.bindToLifecycle());
            }
        }
        if (showLoading) {
            callback.onStart();
        }
        result.subscribe(callback);
    }

    public static final class Builder {
        private final Observable<String> observable;
        private HttpObserver callback;
        private LifecycleProvider lifecycleProvider;
        private ActivityEvent activityEvent;
        private FragmentEvent fragmentEvent;

        public Builder(Observable<String> observable) {
            this.observable = observable;
        }

        public Builder callback(HttpObserver callback) {
            this.callback = callback;
            return this;
        }

        public Builder lifecycleProvider(LifecycleProvider<?> lifecycleProvider) {
            this.lifecycleProvider = lifecycleProvider;
            return this;
        }

        public Builder activityEvent(ActivityEvent activityEvent) {
            this.activityEvent = activityEvent;
            return this;
        }

        public Builder fragmentEvent(FragmentEvent fragmentEvent) {
            this.fragmentEvent = fragmentEvent;
            return this;
        }

        public HttpObservable build() {
            return new HttpObservable(this);
        }
    }
}
