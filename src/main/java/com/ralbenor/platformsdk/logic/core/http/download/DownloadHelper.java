/*
 * Runs file downloads through one shared Retrofit instance. downloadFile requests a URL as a
 * stream, and the caller's FileDownloadCallback writes the body to disk off the main thread. The
 * file or error then goes back to that callback on the main thread. Each active download's
 * Disposable is kept in a map keyed by its URL from subscription until it finishes, which lets
 * cancelAndDelete stop it by that key. downloadTasks starts one such download per task, and
 * getInstance returns the single lazily built helper.
 */
package com.ralbenor.platformsdk.logic.core.http.download;

import com.ralbenor.platformsdk.logic.core.http.RetrofitMgr;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@NBSInstrumented
public class DownloadHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built once in the constructor and reused for every download.
     */
    private Retrofit retrofit;
    /**
     * Maps a URL to the Disposable of its download in progress. It is concurrent because entries
     * are added on the subscribing thread and removed on the main thread.
     */
    private ConcurrentHashMap<String, Disposable> disposables = new ConcurrentHashMap<>();

    /**
     * Holder idiom: class initialization builds instance once, thread-safely, on the first
     * getInstance call.
     */
    public static class DownloadHelperHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final DownloadHelper instance = new DownloadHelper();

        private DownloadHelperHolder() {
        }
    }

    public static DownloadHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 31049, new Class[0], DownloadHelper.class);
        if (result.isSupported)
            return (DownloadHelper) result.result;
        return DownloadHelperHolder.instance;
    }

    private DownloadHelper() {
        // Routes OkHttp's log lines to Logger2 under the DownloadHelper tag.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
            if(PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect,
                    true, 31053, new Class[]{String.class}, Void.TYPE).isSupported) return;
            Logger2.log("DownloadHelper", message);
        });

        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        // The base URL only completes relative paths; downloadFile passes its URL through @Url,
        // and an absolute one replaces the base entirely.
        retrofit = new Retrofit.Builder().baseUrl(RetrofitMgr.BaseUrlConfig.baseUrl)
        .client(NBSOkHttp3Instrumentation.builderInit(clientBuilder))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Disposing ends the download's subscription, so the callback gets no later events. The file
     * is deleted whether or not a download was found. An empty key or unknown URL skips only the
     * dispose step.
     */
    public void cancelAndDelete(String uniqueKey, File fileToDelete) {
        if (PatchProxy.proxy(new Object[]{uniqueKey, fileToDelete}, this, changeQuickRedirect, false, 31051, new Class[]{String.class, File.class}, Void.TYPE).isSupported)
            return;
        if (!BeanUtils.isEmpty(uniqueKey) && disposables.get(uniqueKey) != null) {
            disposables.get(uniqueKey).dispose();
        }

        if (fileToDelete != null) {
            fileToDelete.delete();
        }
    }

    /**
     * Starts all tasks at once, each with its own subscription, so the shared callback gets one
     * success or failure per task in completion order. Only url and destFileName are read; every
     * file goes into the fixed directory name passed below. An empty list starts nothing and a
     * null list throws.
     */
    public void downloadTasks(final FileDownloadCallback<File> callback, final List<DownLoadTask> mDownLoadTasks) {
        if (PatchProxy.proxy(new Object[]{callback, mDownLoadTasks}, this, changeQuickRedirect, false, 31050, new Class[]{FileDownloadCallback.class, List.class}, Void.TYPE).isSupported)
            return;
        for (int i = 0; i < mDownLoadTasks.size(); i++) {
            downloadFile(mDownLoadTasks.get(i).getUrl(), mDownLoadTasks.get(i).getDestFileName(), "hdPhoneTabJson", callback);
        }
    }

    /**
     * a.subscribeOn(Schedulers.io())多次指定上游Observable的线程,只有第一次指定有效,其他的会被忽略
     * b.observerOn(Schedulers.io())多次指定下游Observer的线程, 每次指定都有效,就是说每执行一次,下游的线程就会切换一次.
     */
    public void downloadFile(String url, final String destFileName, final String destDir, final FileDownloadCallback<File> callback) {
        if (PatchProxy.proxy(new Object[]{url, destFileName, destDir, callback}, this, changeQuickRedirect, false, 31052, new Class[]{String.class, String.class, String.class, FileDownloadCallback.class}, Void.TYPE).isSupported)
            return;

        // subscribeOn runs the request on the io scheduler. The later observeOn(computation) is
        // the one in effect for map, so the body is written to disk on a computation thread. The
        // last observeOn delivers results on the Android main thread.
        retrofit.create(DownLoadService.class).downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 31060, new Class[]{Object.class}, Object.class);
                        if (result.isSupported)
                            return result.result;
                        // Function is used without type arguments, so map sees a plain Object; the
                        // cast holds because the service emits ResponseBody.
                        return toFile((ResponseBody) o);
                    }

                    // contentLength is -1 when the server sends no length, and saveFile then
                    // reports progress 0 throughout.
                    public File toFile(ResponseBody body) throws Exception {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 31059, new Class[]{ResponseBody.class}, File.class);
                        if (result.isSupported)
                            return (File) result.result;
//                                传入二进制流和要存储到本地文件名
                        return callback.saveFile(body.byteStream(), body.contentLength(), destFileName, destDir);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseDownloadObserver<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 31054, new Class[]{Disposable.class}, Void.TYPE).isSupported)
                        return;
                        super.onSubscribe(d);
                        // Keyed by URL: a second download of the same URL replaces the first
                        // entry, and whichever finishes first removes it.
                        disposables.put(url, d);
                    }

                    @Override
                    public void handleNext(File file) {
                        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 31058, new Class[]{Object.class}, Void.TYPE).isSupported)
                        return;
                        notifySuccess(file);
                    }

                    public void notifySuccess(File file) {
                        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 31055, new Class[]{File.class}, Void.TYPE).isSupported)
                        return;
                        // file is null when saveFile could not obtain the target directory.
                        callback.onDownLoadSuccess(file);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 31056, new Class[]{Throwable.class}, Void.TYPE).isSupported)
                        return;
                        // Request failures, HTTP error statuses raised by the RxJava adapter and
                        // IOExceptions from saveFile all arrive here on the main thread.
                        callback.onDownLoadFail(e);
                    }

                    @Override
                    public void onFinished(Disposable disposable) {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 31057, new Class[]{Disposable.class}, Void.TYPE).isSupported)
                        return;
                        // Runs after success or error and again on completion; removing an already
                        // absent key does nothing.
                        disposables.remove(url);
                    }
                });
    }
}
