package com.ralbenor.platformsdk.logic.core.http.zljhttp.observer;

import com.ralbenor.platformsdk.logic.core.http.zljhttp.function.ServerResultFunction;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.function.ThrowableResultFunction;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.load.download.DownloadProgressCallback;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.utils.ResponseUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.ResponseBody;

/**
 * 在 io 线程发起请求、主线程回调观察者；有 LifecycleProvider 时随页面生命周期结束
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class HttpObservable {

    private final Observable observable;
    private final HttpObserver observer;
    private final LifecycleProvider lifecycle;
    private final ActivityEvent activityEvent;
    private final FragmentEvent fragmentEvent;
    private final String fileName;

    private HttpObservable(Builder builder) {
        this.observable = builder.observable;
        this.observer = builder.observer;
        this.lifecycle = builder.lifecycle;
        this.activityEvent = builder.activityEvent;
        this.fragmentEvent = builder.fragmentEvent;
        this.fileName = builder.fileName;
    }

    /**
     * 请求：响应转成文本交给观察者，异常经 HttpExceptionHandler 转换
     *
     * @param showDialog 观察者在 onStart 中显示加载状态，此处不另起对话框
     */
    public void request(boolean showDialog) {
        subscribe(observable.map(new ServerResultFunction())
                .onErrorResumeNext(new ThrowableResultFunction()));
    }

    /**
     * 下载：响应体保存到 fileName，观察者收到保存好的文件
     */
    public void download(boolean showDialog) {
        // ZljHttp.download hands in a DownloadCallback, which takes the progress.
        final DownloadProgressCallback progress = (DownloadProgressCallback) observer;
        subscribe(observable.map(body -> ResponseUtils.getInstance().saveResponseBody((ResponseBody) body,
                new File(fileName), progress))
                .onErrorResumeNext(new ThrowableResultFunction()));
    }

    private void subscribe(Observable result) {
        result = result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (lifecycle != null) {
            if (activityEvent != null) {
                result = result.compose(lifecycle.bindUntilEvent(activityEvent));
            } else if (fragmentEvent != null) {
                result = result.compose(lifecycle.bindUntilEvent(fragmentEvent));
            } else {
                result = result.compose(lifecycle.bindToLifecycle());
            }
        }
        result.subscribe(observer);
    }

    public static final class Builder {
        private final Observable observable;
        private HttpObserver observer;
        private LifecycleProvider lifecycle;
        private ActivityEvent activityEvent;
        private FragmentEvent fragmentEvent;
        private String fileName;

        public Builder(Observable<?> observable) {
            this.observable = observable;
        }

        public Builder observer(HttpObserver<?> observer) {
            this.observer = observer;
            return this;
        }

        public Builder lifecycle(LifecycleProvider<?> lifecycle) {
            this.lifecycle = lifecycle;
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

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public HttpObservable build() {
            return new HttpObservable(this);
        }
    }
}
