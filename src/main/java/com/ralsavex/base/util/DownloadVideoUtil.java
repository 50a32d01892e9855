/*
 * Runs video downloads one at a time, each on an RxJava io thread. enqueueDownload either moves
 * new listeners onto a job with the same URL, running or queued, or completes and drops every
 * queued job before queuing the new one, so at most one job waits behind the running one.
 * startNextJob polls the queue into currentJob and starts it, and when that download returns or
 * throws, onJobFinished starts the next. currentJob and pendingJobs are static state shared by all
 * callers and are guarded by the class lock on the synchronized methods.
 */
package com.ralsavex.base.util;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dortefen.wos.download.WSDownloadConfig;
import com.dortefen.wos.download.WSDownloadListener;
import com.dortefen.wos.download.WSDownloadManager;
import com.dortefen.wos.download.WSDownloadResult;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DownloadVideoUtil {
    private static JobsDownloadWrap currentJob;
    private static ConcurrentLinkedQueue<JobsDownloadWrap> pendingJobs = new ConcurrentLinkedQueue<>();

    /**
     * Called from the io thread when a download ends; it takes the class lock again through
     * startNextJob.
     */
    static void onJobFinished() {
        startNextJob();
    }

    /**
     * Empties the queue; only a job this call actually removes has complete called with an empty
     * result on each non-null listener, so those callers stop waiting without a download.
     */
    public static synchronized void completePendingJobs() {
        JobsDownloadWrap job;
        for (JobsDownloadWrap jobsDownloadWrap : pendingJobs) {
            job = jobsDownloadWrap;
            if (pendingJobs.remove(job)) {
                // The listener list is cast through a raw List to reach WSDownloadListener
                // elements.
                for (WSDownloadListener l : (List<WSDownloadListener>) (List) job.config.getListener()) {
                    if (l != null) {
                        l.complete(new WSDownloadResult());
                    }
                }
            }
        }
    }

    /**
     * Returns true after copying the new config's listeners onto the first queued job with the
     * same URL; that job keeps its own config otherwise.
     */
    private static synchronized boolean updateQueuedListener(@NonNull String url, WSDownloadConfig config) {
        for (JobsDownloadWrap jobsDownloadWrap : pendingJobs) {
            JobsDownloadWrap item = jobsDownloadWrap;
            if (item.url.equals(url)) {
                item.config.setListener(config.getListener());
                return true;
            }
        }
        return false;
    }

    public static synchronized void enqueueDownload(@NonNull String url, @NonNull WSDownloadConfig config) {
        // Either nothing runs or the running URL differs: reuse a queued entry for this URL, or
        // clear the queue and add a new job.
        if (currentJob == null || !currentJob.url.equals(url)) {
            if (!updateQueuedListener(url, config)) {
                completePendingJobs();
                JobsDownloadWrap job = new JobsDownloadWrap();
                job.url = url;
                job.config = config;
                pendingJobs.offer(job);
            }
            // With nothing running the job starts at once; otherwise it waits for onJobFinished.
            if (currentJob == null) {
                startNextJob();
                return;
            }
            return;
        }
        // Same URL as the running job: only its listeners are swapped, so no second download
        // starts.
        currentJob.config.setListener(config.getListener());
    }

    /**
     * The file of the download running now, whose listeners are told from inside it; null when
     * none runs.
     */
    public static synchronized String getLocalFilePath() {
        return currentJob == null ? null
                : WSDownloadManager.getInstance().getLocalFile(currentJob.url, currentJob.config).getPath();
    }

    /**
     * Returns 0 when no job runs; File.length also gives 0 for a file that does not exist yet.
     */
    public static long getLocalFileLength() {
        String path = getLocalFilePath();
        return path == null ? 0 : new File(path).length();
    }

    private static synchronized void startNextJob() {
        // Polling an empty queue sets currentJob to null, which lets the next enqueue start right
        // away.
        currentJob = pendingJobs.poll();
        if (currentJob != null) {
            Observable.just(currentJob).observeOn(Schedulers.io()).subscribe(new Action1<JobsDownloadWrap>() {
                public void download(JobsDownloadWrap call) {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    try {
                        // Blocks this io thread for the whole download; the finally block starts
                        // the next job whether this returns or throws.
                        WSDownloadManager.getInstance().download(call.url, call.config);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        DownloadVideoUtil.onJobFinished();
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                }

                @Override
                public void call(JobsDownloadWrap jobsDownloadWrap) {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    download(jobsDownloadWrap);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }
}
