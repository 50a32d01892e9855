/*
 * Loads a batch of image URLs through the Fresco image pipeline and reports each result, then
 * either completion or failure, to an ImageLoadingListener. loadAll counts every URL first, sizes
 * dataSources to match, and then calls loadImage once per URL with a running slot number. The
 * first loadImage call while idle fires onStart and starts a watchdog thread that ends the batch
 * with onError if it has not finished within timeoutMillis. The watchdog and the pipeline
 * callbacks run on their own threads and share loadedCount and loading under a lock on the class
 * object. Set the listener before calling loadAll, or no events are delivered.
 */
package com.ralsavex.base.share.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.util.impl.UtilGetter;
import com.ralsavex.util.interf.NetState;

import java.util.List;
import java.util.concurrent.Executor;

public final class ShareProductionImage {
    /**
     * Budget for the whole batch, counted by the watchdog from the moment it starts;
     * createForNetwork replaces it with 6000 or 8000.
     */
    private long timeoutMillis = 6000;

    /**
     * Holds one slot per URL, indexed by the running source number from loadAll, so cancelSources
     * can close requests still in flight; slots for empty URLs stay null.
     */
    private DataSource[] dataSources;
    /**
     * Cleared only by cancelSources; loadAll checks it before each URL and stops issuing requests
     * once a failure or timeout has cancelled the batch.
     */
    private boolean active;
    /**
     * Number of URLs counted by loadAll; the result that brings loadedCount up to this value
     * completes the batch.
     */
    private int totalCount;
    private long startTime;
    /**
     * Counts results received so far, including empty URLs and null bitmaps, but not failures.
     */
    private int loadedCount;
    private ImageLoadingListener listener;
    private final Context context;
    /**
     * Volatile because the watchdog polls it while callbacks on other threads clear it; once
     * false, every later result is dropped without a listener call.
     */
    private volatile boolean loading;

    public ShareProductionImage(Context context) {
        active = true;
        this.context = context;
    }

    /**
     * A WIFI, 5G or 4G connection gets a 6000 ms budget, and any other state, such as 3G, gets
     * 8000 ms.
     */
    public static ShareProductionImage createForNetwork() {
        Context appContext = UtilGetter.getAppUtil().getApplicationContext();
        ShareProductionImage productionImage = new ShareProductionImage(appContext);
        NetState netState = UtilGetter.getDeviceUtil().getNetState();
        if (netState == NetState.NET_WIFI
                || netState == NetState.NET_5G
                || netState == NetState.NET_4G) {
            productionImage.setTimeout(6000);
        } else {
            productionImage.setTimeout(8000);
        }
        return productionImage;
    }

    /**
     * Skips the network for an empty URL and counts it as a null result; otherwise it starts a
     * decode and registers a subscriber that updates the shared counters.
     */
    private void loadImage(String url, int source, int layoutType, int index) {
        if (!loading) {
            loading = true;
            ImageLoadingListener listener = this.listener;
            if (listener != null) {
                listener.onStart();
            }
            // Watchdog: it sleeps in 200 ms steps until the budget runs out or loading is cleared,
            // so a batch that finishes early lets it exit within about 200 ms.
            Thread thread = new Thread(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    try {
                        startTime = System.currentTimeMillis();
                        while (System.currentTimeMillis() - startTime < timeoutMillis
                                && loading) {
                            Thread.sleep(200);
                        }
                        // Takes the same lock as the callbacks, so a timeout and the last result
                        // cannot both report; whichever clears loading first wins.
                        synchronized (ShareProductionImage.class) {
                            if (loading) {
                                loading = false;
                                if (ShareProductionImage.this.listener != null) {
                                    ShareProductionImage.this.listener.onError();
                                }
                                cancelSources();
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interrupt skips the timeout handling entirely, leaving the batch to
                        // end only through its callbacks.
                        e.printStackTrace();
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
            thread.start();
        }
        // Counts an empty URL immediately with a null bitmap; with totalCount 3 and two empty
        // URLs, the third result to arrive triggers onComplete.
        if (UtilExport.STRING.isEmpty(url)) {
            synchronized (ShareProductionImage.class) {
                loadedCount++;
                if (loadedCount == totalCount
                        && listener != null && loading) {
                    loading = false;
                    listener.onImageLoaded(url, layoutType, index, null);
                    listener.onComplete();
                } else if (listener != null && loading) {
                    listener.onImageLoaded(url, layoutType, index, null);
                }
            }
            return;
        }
        ImageRequest request = ImageRequest.fromUri(url);
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                .fetchDecodedImage(request, context);
        // Stored so that cancelSources, called by a failure or by the watchdog, can close this
        // request.
        dataSources[source] = dataSource;
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                synchronized (ShareProductionImage.class) {
                    loadedCount++;
                    Bitmap result = null;
                    // The pipeline's bitmap is only valid during this callback, so a mutable
                    // ARGB_8888 copy is passed on; a null or recycled bitmap still counts, as a
                    // null result.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        ZLog.log("加载成功一次，iurl = " + url);
                        result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    } else {
                        ZLog.log("空空如也，iurl = " + url);
                    }
                    // The last result clears loading before reporting, so onImageLoaded and then
                    // onComplete fire exactly once for the batch.
                    if (loadedCount == totalCount
                            && listener != null && loading) {
                        loading = false;
                        listener.onImageLoaded(url, layoutType, index, result);
                        listener.onComplete();
                    } else if (listener != null && loading) {
                        listener.onImageLoaded(url, layoutType, index, result);
                    }
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                synchronized (ShareProductionImage.class) {
                    ZLog.log("加载失败一次，iurl = " + url);
                    // One failed URL ends the whole batch: it releases this source, reports
                    // onError only if the batch is still loading, and closes every other
                    // unfinished request.
                    CloseableReference.closeSafely(dataSource.getResult());
                    dataSource.close();
                    if (listener != null && loading) {
                        loading = false;
                        listener.onError();
                    }
                    cancelSources();
                }
            }
        }, new Executor() {
            @Override
            public void execute(@NonNull Runnable r) {
                new Thread(r).start();
            }
        });
    }

    public void setTimeout(long millis) {
        this.timeoutMillis = millis;
    }

    public void setListener(ImageLoadingListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the batch inactive and closes unfinished data sources; null slots and finished
     * requests are skipped.
     */
    public void cancelSources() {
        active = false;
        if (dataSources != null && dataSources.length > 0) {
            for (DataSource dataSource : dataSources) {
                if (dataSource != null
                        && !dataSource.isFinished()) {
                    dataSource.close();
                }
            }
        }
    }

    /**
     * For {1:[a,b], 2:[c]}, totalCount becomes 3, and the URLs get slots 0, 1, 2 with indices 0, 1
     * within layout 1 and 0 within layout 2.
     */
    public void loadAll(SparseArray<List<String>> urlGroup) {
        int size = 0;
        if (urlGroup != null) {
            for (int i = 0; i < urlGroup.size(); i++) {
                int layoutType = urlGroup.keyAt(i);
                List<String> urls = urlGroup.get(layoutType);
                size = size + UtilGetter.getCollectionUtil().getSize(urls);
            }
        }
        totalCount = size;
        // A null or empty group reports onError straight away, with no onStart and no watchdog.
        if (totalCount == 0) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        dataSources = new DataSource[size];
        int source = 0;
        for (int i = 0; i < urlGroup.size() && active; i++) {
            int layoutType = urlGroup.keyAt(i);
            List<String> urls = urlGroup.get(layoutType);
            for (int j = 0; j < urls.size() && active; j++) {
                loadImage(urls.get(j), source, layoutType, j);
                source++;
            }
        }
    }

    /**
     * onStart fires when a batch begins, onImageLoaded fires once per counted result in arrival
     * order, and then either onComplete or onError ends the batch.
     */
    public interface ImageLoadingListener {
        void onStart();

        void onComplete();

        void onError();

        void onImageLoaded(String url, int layoutType, int index, Bitmap bitmap);
    }
}
