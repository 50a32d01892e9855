/*
 * Runs one file download from start to finish. The constructor looks up a stored record keyed by
 * an id built from URL plus local path and either ends early, resumes from that record or creates
 * a new one. run() asks the server whether the file changed, splits it into chunk tasks on a
 * shared pool, waits on a latch until they finish, then saves the completed state and the file's
 * MD5. Chunks call back into updateDownloadProgress and notifyError. stop, cancel and
 * stopLaunchTask set the volatile stop flag and release the latch so the waiting run() wakes.
 * Every state change goes through updateLaunchDownloadState, which saves the model and posts a
 * message to the service handler.
 */
package com.ralsavex.module.filetransfer.download;

import android.content.Intent;
import android.os.Bundle;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.module.filetransfer.FileTransferManager;
import com.ralsavex.module.filetransfer.IOnlyWifi;
import com.ralsavex.module.filetransfer.IUserAction;
import com.ralsavex.module.filetransfer.XUtils;
import com.ralsavex.module.filetransfer.ZZFileTransfer;
import com.ralsavex.module.filetransfer.callback.DownloadListener;
import com.ralsavex.module.filetransfer.callback.MessageHolder;
import com.ralsavex.module.filetransfer.download.db.LaunchDownloadModel;
import com.ralsavex.module.filetransfer.netmonitor.NetUtils;
import com.ralsavex.module.filetransfer.notification.TransferNotification;
import com.ralsavex.module.filetransfer.okhttp.FileTransferOKHttpFactory;
import com.ralsavex.module.filetransfer.service.DataBaseService;
import com.ralsavex.module.filetransfer.service.FileTransferService;
import com.ralsavex.module.filetransfer.util.ZZFileTransferLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 启动下载的线程
 */
@NBSInstrumented
public class LaunchDownloadRunnable implements Runnable, IUserAction, IOnlyWifi, Cloneable {

    /**
     * Marked transient, so Java serialization skips this handle. The handle is used by the pre and
     * post run hooks.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private String mUrl;
    private String mLocalPath;
    private List<DownloadListener> mDownloadListenerList;
    /**
     * Built from URL plus local path by the launch id generator. The same pair therefore finds the
     * same stored record again.
     */
    private String mId;
    /**
     * Holds the last state passed to updateLaunchDownloadState, except state 8, or the state
     * loaded from the database.
     */
    private int mState;
    private boolean mOnlyWifi;
    private boolean mEnabledNotification;
    private Intent mTransferFinshedIntent;
    private Intent mCancelIntent;

    /**
     * Set to true only when the constructor finds a completed record whose file MD5 still matches.
     * run() then returns without any network work.
     */
    private boolean hasDownloadCompleted = false;
    /**
     * run()'s catch block reports an exception only while this is true. stop(false) sets it to
     * false first, so an exception raised while stopping is not reported as a download error.
     */
    private boolean mExposeException = true;

    /**
     * 为true时表示任务已被停止或取消
     */
    private volatile boolean mShouldStop;

    /**
     * An Integer, so null means no chunk split is known yet. cancel() checks for null before it
     * removes chunk records.
     */
    private Integer mConnectionCount;
    /**
     * Set to true when the probe request gets a 206 reply. It is restored from the record on
     * resume and passed to every chunk.
     */
    boolean mIsSupportBreakPoint;
    /**
     * The stored validator. On a resumed task connectServer sends it as If-None-Match.
     */
    private String mEtag;

    private String mFileMd5;
    /**
     * The stored validator sent as If-Modified-Since on a resumed task.
     */
    private String mLastModified;
    /**
     * Set from the probe's content length when the server says the resource changed. After a 304
     * it keeps the value loaded from the record.
     */
    long mTotalLength;
    /**
     * 该下载线程已经下载多少
     */
    long mSofar;

    /**
     * Created in run() with one count per chunk. It is volatile because stopLaunchTask reads it
     * from other threads to release a waiting run().
     */
    private volatile CountDownLatch countDownLatch;

    /**
     * A copy-on-write list, so the index loops in stop, cancel and progress updates on other
     * threads can run while run() adds chunks.
     */
    private List<ChunkDownloadRunnable> mChunkDownloadRunnableList = new CopyOnWriteArrayList<>();

    // 表示是从数据库中恢复的任务
    private boolean isResumeFromDB;
    // 资源最终地址
    private String finalUrl;
    // 表示当前的etag和Last-Modified与 服务器返回的字段等效
    private boolean mResumeFlag;

    /**
     * The one model object that is saved to the database and given to listeners. It is changed in
     * place throughout the download.
     */
    LaunchDownloadModel mLaunchDownloadModel;

    /**
     * Picks one of three starts. It ends early when a completed file still matches its MD5,
     * resumes from a stored record, or creates a new record. build() calls it, so database access
     * and possibly an MD5 pass over the file happen during build().
     */
    public LaunchDownloadRunnable(Builder builder) {
        mUrl = builder.mUrl;
        mLocalPath = builder.mLocalPath;
        mDownloadListenerList = builder.mDownloadListenerList;
        String idSource = builder.mUrl + builder.mLocalPath;
        mId = FileTransferManager.getInstance().getLaunchIdGenerator().generate(idSource, null);
        mState = 0;
        mOnlyWifi = builder.mOnlyWifi;
        mEnabledNotification = builder.mEnabledNotification;
        mTransferFinshedIntent = builder.mTransferFinshedIntent;
        mCancelIntent = builder.mCancelIntent;

        // 构造模型Model
        mLaunchDownloadModel = new LaunchDownloadModel();

        // 查询记录中是否有 该下载任务 上次下载的信息
        LaunchDownloadModel dataBaseLaunchDownloadModel = XUtils.getItem(
                FileTransferManager.getInstance().getFileTransferDBUtils().queryLaunchDownloadModel(mId), 0);
        // Read before the early-completion check so the stored MD5 can be compared with the file
        // on disk.
        mFileMd5 = dataBaseLaunchDownloadModel == null ? null : dataBaseLaunchDownloadModel.getMD5();

        if (dataBaseLaunchDownloadModel != null
                && dataBaseLaunchDownloadModel.getState() == 7
                && XUtils.isFileExist(dataBaseLaunchDownloadModel.getLocalPath())) {
            // A missing MD5 never counts as a match. State 8 is sent to listeners but not saved,
            // and the model keeps only the local path.
            if (mFileMd5 != null && mFileMd5.equals(XUtils.getFileMd5(dataBaseLaunchDownloadModel.getLocalPath()))) {
                ZZFileTransferLog.i("文件秒传完成 不需要再次下载 ---> url = " + dataBaseLaunchDownloadModel.getLocalPath());
                mLaunchDownloadModel.setLocalPath(dataBaseLaunchDownloadModel.getLocalPath());
                updateLaunchDownloadState(8, null);
                hasDownloadCompleted = true;
                return;
            }
        }

        // Any other stored record means a resume, including a completed record whose file no
        // longer matches.
        if (dataBaseLaunchDownloadModel != null) {
            // 上次下载未完成，从上次中断点继续下载
            isResumeFromDB = true;

            // 文件下载完成，但是md5不匹配，则重新下载
            if (dataBaseLaunchDownloadModel.getState() == 7 && !XUtils.getFileMd5(mLocalPath).equals(dataBaseLaunchDownloadModel.getMD5())) {
                // resetModelProgress clears progress and validators on the stored model. The
                // fields copied below then start from 0 with empty validators rather than the old
                // ones.
                resetModelProgress(dataBaseLaunchDownloadModel);
                ZZFileTransferLog.e("但是文件md5不吻合或本地文件已被删除，导致重新下载 ---> ", 12);
            }else if(!XUtils.isFileExist(mLocalPath)){
                resetModelProgress(dataBaseLaunchDownloadModel);
                ZZFileTransferLog.e("但是文件md5不吻合或本地文件已被删除，导致重新下载 ---> ", 12);
            }
            // The stored local path replaces the builder's path for the rest of the task.
            mLocalPath = dataBaseLaunchDownloadModel.getLocalPath();
            mEtag = dataBaseLaunchDownloadModel.getEtag();
            mLastModified = dataBaseLaunchDownloadModel.getLastModified();
            mConnectionCount = dataBaseLaunchDownloadModel.getConnectionCount();
            mTotalLength = dataBaseLaunchDownloadModel.getTotal();
            mIsSupportBreakPoint = dataBaseLaunchDownloadModel.isSupportBreakPoint();
            mState = dataBaseLaunchDownloadModel.getState();
            mFileMd5 = dataBaseLaunchDownloadModel.getMD5();
            mSofar = dataBaseLaunchDownloadModel.getSofar();

            // 设置模型的数据
            mLaunchDownloadModel.setId(mId);
            // The model is filled with the stored values, so listeners and the next save see the
            // resumed progress.
            mLaunchDownloadModel.setUrl(mUrl);
            mLaunchDownloadModel.setLocalPath(mLocalPath);
            mLaunchDownloadModel.setEtag(mEtag);
            mLaunchDownloadModel.setLastModified(mLastModified);
            mLaunchDownloadModel.setConnectionCount(mConnectionCount);
            mLaunchDownloadModel.setSofar(mSofar);
            mLaunchDownloadModel.setTotal(mTotalLength);
            mLaunchDownloadModel.setSupportBreakPoint(mIsSupportBreakPoint);
            mLaunchDownloadModel.setState(mState);
            mLaunchDownloadModel.setMD5(mFileMd5);
        } else {
            // 初始化Model
            isResumeFromDB = false;
            // New task: the model starts at sofar 0. The state-0 update that follows also saves
            // the first record.
            mLaunchDownloadModel.setId(mId);
            mLaunchDownloadModel.setUrl(mUrl);
            mLaunchDownloadModel.setLocalPath(mLocalPath);
            mLaunchDownloadModel.setSofar(0L);
            mLaunchDownloadModel.setState(mState);
            updateLaunchDownloadState(0, null);
        }
        // Both paths that are not early completion end here with the flag false, so run() goes on
        // to download.
        hasDownloadCompleted = false;
    }

    /**
     * Checks the URL and the local file, throwing IllegalStateException, which run() reports with
     * code 99. It sends a conditional GET only for resumed tasks. A 304 is returned as is. Any
     * other reply is closed and replaced by a Range probe, whose 206 or 200 tells run() whether
     * ranges work. IOException passes up to run()'s general catch.
     */
    public Response connectServer() throws IOException, IllegalStateException {
        if (!XUtils.isOnlineUrl(mUrl)) {
            ZZFileTransferLog.w("下载失败 ---> 资源地址不是在线地址");
            throw new IllegalStateException("资源地址不合法");
        }

        if (!checkAndCreateLocalFile()) {
            ZZFileTransferLog.w("下载失败 ---> 本地文件创建失败");
            throw new IllegalStateException("本地文件创建失败");
        }

        Request.Builder requestBuilder = new Request.Builder().url(mUrl);
        // A new task sends no validators, so its first request is unconditional.
        if (isResumeFromDB) {
            if (mEtag != null) {
                requestBuilder.header("If-None-Match", mEtag);
            }
            if (mLastModified != null) {
                requestBuilder.header("If-Modified-Since", mLastModified);
            }
            ZZFileTransferLog.i("mEtag: " + mEtag + "         mLastModified = " + mLastModified);
        }
        Request request = requestBuilder.build();

        OkHttpClient okHttpClient = FileTransferOKHttpFactory.getOkHttpClient();
        Response response = okHttpClient.newCall(request).execute();
        // A changed resource, or any other reply that is not 304, falls back to the range probe.
        if (response.code() != 304) {
            response.close();
            // 资源不可复用，改用Range请求探测是否支持断点续传
            Request.Builder requestBuilder2 = new Request.Builder().url(mUrl)
                    .header("Range", FileTransferOKHttpFactory.getFormatRangeValue(0L, 0L));
            Request request2 = requestBuilder2.build();
            // run() later reads this response's request URL as finalUrl, so chunks use the address
            // reached after redirects.
            return FileTransferOKHttpFactory.getOkHttpClient().newCall(request2).execute();
        }

        return response;
    }

    /**
     * Empty or null entries are skipped, so an empty list counts as complete. run() tests the stop
     * flag before calling this, because stop and cancel clear the list.
     */
    private boolean checkAllChunkHasCompleted() {
        for (int i = 0; i < XUtils.getSize(mChunkDownloadRunnableList); i++) {
            ChunkDownloadRunnable chunkDownloadRunnable = XUtils.getItem(mChunkDownloadRunnableList, i);
            if (chunkDownloadRunnable == null) {
                continue;
            }
            if (!chunkDownloadRunnable.isCompleted()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false for a null or empty path, or when creating the file throws, for example when
     * the parent folder is missing. An existing file is kept as is, so resumed bytes stay in
     * place.
     */
    private boolean checkAndCreateLocalFile() {
        if (mLocalPath == null || "".equals(mLocalPath)) {
            return false;
        }
        File file = new File(mLocalPath);
        boolean result = file.exists();
        if (result) {
            return true;
        }

        // 如果文件不存在，则创建
        try {
            file.createNewFile();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Splits the total into equal blocks and starts one chunk per block. Example: total 1000,
     * count 3 gives a block size of 333. The chunks get 0–332, 333–665 and 666 to end of file, so
     * the last one takes 334 bytes. With one connection the single chunk gets start 0 and end 0
     * whatever the total is.
     */
    private void fetchFileWithMultiConnection(CountDownLatch countDownLatch, String url, long total, int connectionCount, boolean isSupportBreakPoint) {
        ZZFileTransferLog.i("开始计算拆分文件 ---> connectionCount = " + connectionCount);
        // Integer division. The remainder is covered by the last chunk because its end is the
        // end-of-file marker.
        long blockSize = total / connectionCount;
        for (int i = 0; i < connectionCount; i++) {
            long startPos = i * blockSize;
            long endPos;
            if (i == connectionCount - 1) {
                endPos = 0;// 约定为0，代表抵达文件末尾
            } else {
                // The end is inclusive, so the next chunk starts exactly one byte later.
                endPos = (i + 1) * blockSize - 1;
            }

            // Every chunk shares the same latch and the same listener list object. Chunk indexes
            // start at 1.
            ChunkDownloadRunnable runnable = new ChunkDownloadRunnable.Builder()
                    .setUrl(url)
                    .setChunkIndex(i + 1)
                    .setStartPos(startPos)
                    .setEndPos(endPos)
                    .setLocalPath(mLocalPath)
                    .setIsSupportBreakPoint(isSupportBreakPoint)
                    .setCountDownLatch(countDownLatch)
                    .setDownloadListenerList(mDownloadListenerList)
                    .build();
            runnable.setLaunchDownloadRunnable(this);
            // Each runnable is added to the list before it is handed to the pool, so a stop or
            // progress update sees every started chunk.
            mChunkDownloadRunnableList.add(runnable);
            // execute() returns at once, so run() reaches its latch wait while the chunks are
            // still downloading.
            FileTransferManager.getInstance().getChunkThreadPool().execute(runnable);
        }
    }

    /**
     * Does nothing for null. It clears the model's progress, validators and MD5, then asks the
     * database service to remove chunk records found by the record's URL and stored connection
     * count.
     */
    private void resetModelProgress(LaunchDownloadModel model) {
        if (model == null) {
            return;
        }
        model.setState(0);
        model.setEtag("");
        model.setLastModified("");
        model.setSofar(0L);
        model.setMD5("");
        Bundle bundle = new Bundle();
        bundle.putString("finalUrl", model.getUrl());
        bundle.putInt("connectionCount", model.getConnectionCount());
        DataBaseService.syncDatabaseInService("removeAll", "launchDownload", bundle);
    }

    private void updateLaunchDownloadState(int state, Exception e) {
        // Error code 0 is passed for state updates that carry no specific code.
        updateLaunchDownloadState(state, e, 0);
    }

    /**
     * Adds the listener to this task's list, which is created if missing. It also adds it to each
     * chunk already created, because chunks created later are given the list itself.
     */
    public void addDownloadListener(DownloadListener downloadListener) {
        if (mDownloadListenerList == null) {
            mDownloadListenerList = new ArrayList<>();
        }
        mDownloadListenerList.add(downloadListener);
        if (mChunkDownloadRunnableList == null) {
            return;
        }
        for (int i = 0; i < XUtils.getSize(mChunkDownloadRunnableList); i++) {
            ChunkDownloadRunnable item = XUtils.getItem(mChunkDownloadRunnableList, i);
            if (item == null) {
                continue;
            }
            item.addDownloadListener(downloadListener);
        }
    }

    /**
     * Order: tell listeners, cancel and forget the chunks, release run(), delete this task's
     * record, delete the local file, then remove chunk records and the map entry. After it wakes,
     * run() sees the stop flag and reports state 3.
     */
    @Override
    public void cancel() {
        for (int i = 0; i < XUtils.getSize(mDownloadListenerList); i++) {
            DownloadListener downloadListener = XUtils.getItem(mDownloadListenerList, i);
            if (downloadListener == null) {
                continue;
            }
            downloadListener.onCancel(mLaunchDownloadModel);
        }
        if (mChunkDownloadRunnableList != null) {
            // 任务取消，退出所有线程
            for (int i = 0; i < XUtils.getSize(mChunkDownloadRunnableList); i++) {
                ChunkDownloadRunnable item = XUtils.getItem(mChunkDownloadRunnableList, i);
                if (item == null) {
                    continue;
                }
                item.cancel();
            }
            // Clearing after cancelling means later progress sums see no chunks.
            mChunkDownloadRunnableList.clear();
        }
        // Sets the stop flag and drains the latch, so a run() blocked in await returns.
        stopLaunchTask();

        // 删除数据库记录, 删除本地文件
        Bundle bundle = new Bundle();
        bundle.putString("taskId", mId);
        DataBaseService.syncDatabaseInService("delete", "launchDownload", bundle);

        // Unlike stop(), cancel removes the partly downloaded file, so a later task with the same
        // URL and path starts over.
        XUtils.deleteFile(mLocalPath);

        if (mConnectionCount != null) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("finalUrl", finalUrl);
            bundle2.putInt("connectionCount", mConnectionCount);
            DataBaseService.syncDatabaseInService("removeAll", "launchDownload", bundle2);
        }
        // This pass removes the chunk records by final URL and connection count. If cancel runs
        // before run() has set finalUrl, null is passed. If mConnectionCount is not yet set, this
        // pass is skipped.
        ZZFileTransferLog.i("取消下载任务，删除数据库记录，删除本地文件");
        // Only the launch map entry is removed here. The success path in run() also calls
        // removeTaskById.
        FileTransferManager.getInstance().getLaunchDownloadMap().remove(getId());
    }

    public List<DownloadListener> getDownloadListenerList() {
        return mDownloadListenerList;
    }

    public String getId() {
        return mId;
    }

    public LaunchDownloadModel getLaunchDownloadModel() {
        return mLaunchDownloadModel;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public int getState() {
        return mState;
    }

    public Intent getTransferFinshedIntent() {
        return mTransferFinshedIntent;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isEnabledNotification() {
        return mEnabledNotification;
    }

    @Override
    public boolean isOnlyWifi() {
        return mOnlyWifi;
    }

    /**
     * synchronized with updateDownloadProgress, so an error report and a progress sum never
     * interleave. It reports state 9 with the given code, then stops every chunk with false. It
     * does not set the stop flag itself.
     */
    public synchronized void notifyError(Exception e, int errorCode) {
        updateLaunchDownloadState(9, e, errorCode);
        if (mChunkDownloadRunnableList == null) {
            return;
        }
        // 如果某个线程出现异常，则立即停止所有线程
        for (int i = 0; i < XUtils.getSize(mChunkDownloadRunnableList); i++) {
            ChunkDownloadRunnable item = XUtils.getItem(mChunkDownloadRunnableList, i);
            if (item == null) {
                continue;
            }
            item.stop(false);
        }
    }

    @Override
    public void run() {
        // Every return path below calls the matching end hook, so each pre call has its post call.
        NBSRunnableInstrumentation.preRunMethod(this);
        // The pool thread is renamed with the task id, which makes logs and thread dumps show
        // which task a thread runs.
        Thread.currentThread().setName(getClass().getSimpleName() + mId);
		// The constructor already matched the stored MD5. Removing the task from both maps ends it
		// without a state update.
		if (hasDownloadCompleted) {
            FileTransferManager.getInstance().getLaunchDownloadMap().remove(getId());
            FileTransferManager.getInstance().removeTaskById(getId());
            ZZFileTransferLog.i("已经下载完成了，不需要再下载");
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        // A stop that comes before the task starts is reported as state 3 without touching the
        // network.
        if (mShouldStop) {
            updateLaunchDownloadState(3, null);
            ZZFileTransferLog.e("整个文件的下载任务被取消", 13);
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }

        ZZFileTransferLog.i("开始下载 ---> ");
        // State 1 is reported before the Wi-Fi check, so a task refused for network type moves
        // from 1 to 9 with code 14.
        updateLaunchDownloadState(1, null);

        long startTime = System.currentTimeMillis();
        ZZFileTransferLog.i("启动下载线程 ---> id = " + mId);

        // Needs the flag and a connection that is not Wi-Fi. setOnlyWifi can change the flag
        // before run() starts.
        if (mOnlyWifi && !NetUtils.isWifi(ZZFileTransfer.sContext)) {
            ZZFileTransferLog.e("试图在非wifi环境下，启动必须在wifi下传输的任务，已停止该任务", 14);
            updateLaunchDownloadState(9, new IllegalStateException("试图在非wifi环境下，启动必须在wifi下传输的任务，已停止该任务"), 14);
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        Response response = null;
        try {
            long startTime1 = System.currentTimeMillis();
            // The inner catch takes only the checks' IllegalStateException. IOException from the
            // request falls to the outer catch.
            try {
                response = connectServer();
            } catch (IllegalStateException e) {
                ZZFileTransferLog.e("连接服务器异常,exception = " + e.getMessage(), 99);
                updateLaunchDownloadState(9, e, 99);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }

            ZZFileTransferLog.i("连接文件资源所用时间 ---> " + (System.currentTimeMillis() - startTime1));
            if (response == null) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }

            if (response.body() == null) {
                ZZFileTransferLog.e("资源文件为空", 15);
                updateLaunchDownloadState(9, new IllegalStateException("资源文件为空"), 15);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }

            // Taken after redirects. Chunk requests use it, and it keys chunk records for later
            // removal.
            finalUrl = response.request().url().toString();

            // A stop during the network round trip closes the response and ends the task as
            // stopped.
            if (mShouldStop) {
                response.close();
                updateLaunchDownloadState(3, null);
                ZZFileTransferLog.e("整个文件的下载任务被取消", 13);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }

            // 该if分支意味着服务器的资源没有发生变化
            if (response.code() == 304) {
                ZZFileTransferLog.i("服务器资源没有发生变化 ---> 使用之前的断点继续下载");
                mResumeFlag = true;
            } else {
                mResumeFlag = false;
                // OkHttp returns -1 when the length is unknown. That value is stored as the total
                // and passed to the split.
                mTotalLength = response.body().contentLength();
                ZZFileTransferLog.i("response code = " + response.code());
                // A resumed task whose resource changed loses its old chunk records, removed by
                // the stored count, and gets a new empty file, so stale bytes are not mixed in.
                if (isResumeFromDB) {
                    // 表示之前处理的资源已被更新，将之前处理的资源删除，重新执行新的下载
                    Bundle bundle = new Bundle();
                    bundle.putString("finalUrl", finalUrl);
                    bundle.putInt("connectionCount", mConnectionCount);
                    DataBaseService.syncDatabaseInService("removeAll", "launchDownload", bundle);
                    ZZFileTransferLog.w("资源发生变化了，找到所有块下载任务的id，需要将块任务的状态重置");

                    // 重新创建本地文件
                    XUtils.createNewFile(mLaunchDownloadModel.getLocalPath());
                    ZZFileTransferLog.w("重新创建已缓存的文件");

                }
                // 206 means ranges work, and the helper picks a chunk count from the total. 200
                // means one connection without resume. Any other code fails with code 99.
                if (response.code() == 206) {
                    mIsSupportBreakPoint = true;
                    mConnectionCount = FileTransferManager.getInstance().getDownloadConnectionHelper().calculateConnectionCount(mTotalLength);
                } else if (response.code() == 200) {
                    mIsSupportBreakPoint = false;
                    mConnectionCount = 1;
                } else {
                    ZZFileTransferLog.e("意外的返回状态码，当做失败处理 ---> " + response.code(), 99);
                    updateLaunchDownloadState(9, new IllegalStateException("意外的返回状态码: " + response.code()), 99);
                    response.close();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                // OkHttp header names are not case sensitive. A missing header gives null, so the
                // next resume sends no validator of that kind.
                mEtag = response.header("etag");
                mLastModified = response.header("last-modified");
                mLaunchDownloadModel.setEtag(mEtag);
                mLaunchDownloadModel.setLastModified(mLastModified);
            }

            // Saved before the chunks start, so a later resume knows the total, the count and
            // breakpoint support even if this run is interrupted.
            mLaunchDownloadModel.setTotal(mTotalLength);
            mLaunchDownloadModel.setConnectionCount(mConnectionCount);
            mLaunchDownloadModel.setSupportBreakPoint(mIsSupportBreakPoint);
            Bundle bundle = new Bundle();
            bundle.putString("taskId", mId);
            bundle.putParcelable("model", mLaunchDownloadModel);
            DataBaseService.syncDatabaseInService("modify", "launchDownload", bundle);
            // The probe body is not read here. It is closed so its connection is released before
            // the chunks start.
            response.close();

            // Unboxes the count. A count that is not above 0 fails with code 16 before a latch is
            // created.
            if (mConnectionCount <= 0) {
                ZZFileTransferLog.e("下载线程数<=0", 16);
                updateLaunchDownloadState(9,
                        new IllegalStateException("下载线程数<=0"), 16);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }

            if (mShouldStop) {
                updateLaunchDownloadState(3, null);
                ZZFileTransferLog.e("整个文件的下载任务被取消", 13);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }

            // One count per chunk, matching the loop count in fetchFileWithMultiConnection.
            countDownLatch = new CountDownLatch(mConnectionCount);
            fetchFileWithMultiConnection(countDownLatch, finalUrl, mTotalLength, mConnectionCount, mIsSupportBreakPoint);
            // A stop that came while chunks were being created stops the ones already queued and
            // drains the latch, so the await below returns at once.
            if (mShouldStop) {
                stopChunks(mExposeException);
                stopLaunchTask();
            }

            // 等待所有chunk完成下载，最多等待24小时
            countDownLatch.await(24L, TimeUnit.HOURS);

            // 执行到这里，意味着文件块下载已结束或任务已被停止
            if (mShouldStop) {
                updateLaunchDownloadState(3, null);
                ZZFileTransferLog.e("整个文件的下载任务被取消", 13);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            // An incomplete chunk reports state 9 to listeners with error code 0. Code 21 appears
            // only in the log.
            if (!checkAllChunkHasCompleted()) {
                updateLaunchDownloadState(9, null);
                ZZFileTransferLog.e("某个文件块下载失败", 21);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }

            // State 7 is saved before the MD5 is computed. The constructor's early-completion
            // check needs both the saved state 7 and this MD5.
            updateLaunchDownloadState(7, null);
            FileTransferManager.getInstance().getLaunchDownloadMap().remove(getId());
            FileTransferManager.getInstance().removeTaskById(getId());

            // 下载任务完成后，计算md5并将新的模型信息更新到数据库
            String fileMd5 = XUtils.getFileMd5(mLocalPath);
            mLaunchDownloadModel.setMD5(fileMd5);
            Bundle bundle1 = new Bundle();
            bundle1.putString("taskId", mId);
            bundle1.putParcelable("model", mLaunchDownloadModel);
            DataBaseService.syncDatabaseInService("modify", "launchDownload", bundle1);

            ZZFileTransferLog.i("整个文件下载完成了 ---> 花费时间：" + (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            e.printStackTrace();
            if (response != null) {
                response.close();
            }
            if (mExposeException) {
                ZZFileTransferLog.e("捕获异常" + e.getMessage(), 99);
                updateLaunchDownloadState(9, e, 99);
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    @Override
    public void setOnlyWifi(boolean onlyWifi) {
        mOnlyWifi = onlyWifi;
    }

    @Override
    public void stop(boolean exposeException) {
        for (int i = 0; i < XUtils.getSize(mDownloadListenerList); i++) {
            DownloadListener downloadListener = XUtils.getItem(mDownloadListenerList, i);
            if (downloadListener == null) {
                continue;
            }
            downloadListener.onStop(mLaunchDownloadModel);
        }

        if (mChunkDownloadRunnableList != null) {
            // 任务停止，退出所有线程
            stopChunks(exposeException);
            mChunkDownloadRunnableList.clear();
        }

        mExposeException = exposeException;
        stopLaunchTask();
        ZZFileTransferLog.i("取消下载任务");
    }

    /**
     * Passes the flag to each chunk. The chunk list itself is left unchanged.
     */
    private void stopChunks(boolean exposeException) {
        for (int i = 0; i < XUtils.getSize(mChunkDownloadRunnableList); i++) {
            ChunkDownloadRunnable item = XUtils.getItem(mChunkDownloadRunnableList, i);
            if (item == null) {
                continue;
            }
            item.stop(exposeException);
        }
    }

    /**
     * Sets the flag first, then counts the latch down to zero. Example: a count of 3 gives three
     * countDown calls and releases await. With no latch yet, run() exits at its next flag check.
     */
    public void stopLaunchTask() {
        mShouldStop = true;
        // 暂停任务，释放等待中的下载线程
        if (countDownLatch != null) {
            if (countDownLatch.getCount() != 0) {
                long count = countDownLatch.getCount();
                for (int i = 0; i < count; i++) {
                    countDownLatch.countDown();
                }
            }
        }
    }

    /**
     * 汇总各文件块的已下载部分并通知进度，开启通知时同步更新通知栏
     */
    public synchronized void updateDownloadProgress() {
        // A deleted local file reports error 12, then cancels the task, which also deletes the
        // record.
        if (!XUtils.isFileExist(mLocalPath)) {
            ZZFileTransferLog.e("本地文件被删除 ---> id = " + mId, 12);
            updateLaunchDownloadState(9, new IllegalStateException("本地文件被删除 ---> id = " + mId), 12);
            cancel();
            return;
        }
        
        if (mShouldStop) {
            return;
        }

        // Adds up each chunk's getCurrentPos as the bytes downloaded so far. Each call saves state
        // 5 through updateLaunchDownloadState.
        long sofar = 0;
        for (int i = 0; i < XUtils.getSize(mChunkDownloadRunnableList); i++) {
            ChunkDownloadRunnable item = XUtils.getItem(mChunkDownloadRunnableList, i);
            if (item == null) {
                continue;
            }
            sofar += item.getCurrentPos();
        }
        mLaunchDownloadModel.setSofar(sofar);
        updateLaunchDownloadState(5, null);

        if (mEnabledNotification) {
            String localPath = mLaunchDownloadModel.getLocalPath();
            // The file name after the last slash, or empty when the path has no slash.
            String finalFileName = localPath != null && localPath.contains("/")
                    ? localPath.substring(localPath.lastIndexOf("/") + 1, localPath.length()) : "";
            // The percentage uses floating point to avoid long overflow and is truncated. Example:
            // 512 of 2048 bytes gives 25. If the total is not above 0, the progress is 0.
            int progress = mLaunchDownloadModel.getTotal() > 0
                    ? (int) ((sofar * 100.0) / mLaunchDownloadModel.getTotal()) : 0;
            TransferNotification.showTransferNotification(
                    mId,
                    true,
                    finalFileName,
                    "已下载" + progress + "%",
                    progress,
                    mTransferFinshedIntent,
                    mCancelIntent);
            // At 100 the same notification is posted again after 500 ms on a new Timer thread. It
            // uses the values captured at this point.
            if(progress == 100){
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        TransferNotification.showTransferNotification(
                                mId,
                                true,
                                finalFileName,
                                "已下载" + progress + "%",
                                progress,
                                mTransferFinshedIntent,
                                mCancelIntent);

                    }
                }, 500L);
            }
        }
    }

    /**
     * Does nothing when there is no model. State 8 is not saved and does not change mState, but it
     * is still sent. The message's what is the state, and its object carries the listeners, the
     * model, the exception and the error code to the service handler.
     */
    private void updateLaunchDownloadState(int state, Exception e, int errCode) {
        if (mLaunchDownloadModel != null) {
            // 除了文件秒传，其他情况下都需要将状态更新到数据库，保存每次下载任务的状态
            if (state != 8) {
                mState = state;
                mLaunchDownloadModel.setState(state);
                Bundle bundle1 = new Bundle();
                bundle1.putString("taskId", mId);
                bundle1.putParcelable("model", mLaunchDownloadModel);
                DataBaseService.syncDatabaseInService("modify", "launchDownload", bundle1);
            }
            MessageHolder holder = new MessageHolder();
            holder.setType(MessageHolder.TYPE_DOWNLOAD_LAUNCH);
            holder.setDownloadListenerList(mDownloadListenerList);
            holder.setLaunchDownloadModel(mLaunchDownloadModel);
            holder.setException(e);
            holder.setErrorCode(errCode);
            FileTransferService.getHandler().obtainMessage(state, holder).sendToTarget();
        }
    }

    /**
     * Collects settings only. build() runs the constructor, which reads the database at once.
     */
    public static class Builder {
        private String mUrl;
        private String mLocalPath;
        private List<DownloadListener> mDownloadListenerList;
        private boolean mOnlyWifi;
        private boolean mEnabledNotification;
        private Intent mTransferFinshedIntent;
        private Intent mCancelIntent;

        /**
         * Creates the list if needed. setDownloadListenerList later replaces the whole list,
         * dropping listeners added here.
         */
        public LaunchDownloadRunnable.Builder addDownloadListener(DownloadListener downloadListener) {
            if (mDownloadListenerList == null) {
                mDownloadListenerList = new ArrayList<>();
            }
            mDownloadListenerList.add(downloadListener);
            return this;
        }

        public LaunchDownloadRunnable build() {
            return new LaunchDownloadRunnable(this);
        }

        public LaunchDownloadRunnable.Builder setCancelIntent(Intent cancelIntent) {
            mCancelIntent = cancelIntent;
            return this;
        }

        public LaunchDownloadRunnable.Builder setDownloadListenerList(List<DownloadListener> downloadListenerList) {
            mDownloadListenerList = downloadListenerList;
            return this;
        }

        public LaunchDownloadRunnable.Builder setEnabledNotification(boolean enabledNotification) {
            mEnabledNotification = enabledNotification;
            return this;
        }

        public LaunchDownloadRunnable.Builder setLocalPath(String localPath) {
            mLocalPath = localPath;
            return this;
        }

        public LaunchDownloadRunnable.Builder setOnlyWifi(boolean onlyWifi) {
            mOnlyWifi = onlyWifi;
            return this;
        }

        public LaunchDownloadRunnable.Builder setTransferFinshedIntent(Intent transferFinshedIntent) {
            mTransferFinshedIntent = transferFinshedIntent;
            return this;
        }

        public LaunchDownloadRunnable.Builder setUrl(String url) {
            mUrl = url;
            return this;
        }
    }
}
