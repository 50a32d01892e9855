/*
 * Uploads one local file to a host as parallel byte-range chunks, keeps the task's state in a
 * database service and reports each change to listeners through the transfer service's handler.
 * The constructor reads the file's MD5 and length and checks for an earlier finished upload. run()
 * then validates the file and network, lets the interceptor split the file and set a chunk size,
 * starts one chunk runnable per range and waits on a latch. When all chunks complete, the
 * interceptor turns their responses into a URL. stop() and cancel() set mShouldStop and drain the
 * latch so the waiting run() exits.
 */
package com.ralsavex.module.filetransfer.upload;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.module.filetransfer.FileTransferManager;
import com.ralsavex.module.filetransfer.IOnlyWifi;
import com.ralsavex.module.filetransfer.IUserAction;
import com.ralsavex.module.filetransfer.XUtils;
import com.ralsavex.module.filetransfer.ZZFileTransfer;
import com.ralsavex.module.filetransfer.callback.MessageHolder;
import com.ralsavex.module.filetransfer.callback.UploadListener;
import com.ralsavex.module.filetransfer.netmonitor.NetUtils;
import com.ralsavex.module.filetransfer.notification.TransferNotification;
import com.ralsavex.module.filetransfer.service.DataBaseService;
import com.ralsavex.module.filetransfer.service.FileTransferService;
import com.ralsavex.module.filetransfer.upload.db.LaunchUploadModel;
import com.ralsavex.module.filetransfer.util.ZZFileTransferLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

/**
 * T is the type of the interceptor's split result: splitIntoMultiConnection produces it, and it is
 * passed to getChunkSize, to every chunk runnable and to notifyServerToFinishUpload.
 */
@NBSInstrumented
public class LaunchUploadRunnable<T> implements Runnable, IUserAction, IOnlyWifi {

    /**
     * Handle for the runnable instrumentation hooks called at the start and end of run(). Being
     * transient, it is left out of default Java serialization.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private String mHost; // 上传文件的 host
    private String mLocalPath; // 本地文件的路径
    private boolean pause = false; // 是否暂停任务
    /**
     * Built in the constructor from host plus local path, so the same file sent to the same host
     * gets the same id and finds its earlier database record. The MD5 is compared separately and
     * is not part of the id.
     */
    private String mId; // 文件的 id，依赖 "host" + "localPath"
    private String mFileMd5; // 本地文件的 MD5
    private long mTotalLength; // 本地文件的总大小
    /**
     * Zero until run() asks the interceptor for it. A value of 0 or less ends the run with error
     * code 19.
     */
    private long mSingleChunkSize = 0; // 每块文件的大小
    private boolean mIsSupportBreakPoint; // 文件服务器是否支持断点续传
    /**
     * The same list instance is handed to every chunk runnable, and the interceptor later receives
     * it whole to finish the upload.
     */
    private volatile List<Response> mResponseList; // 文件分块时，保存服务器返回结果的集合
    /**
     * Set by run() and true when a stored record for mId already existed.
     */
    private boolean isResumeFromDB; // 上传任务是否是从数据库中获取到的
    private long mComleteTime; // 文件上传完成时间
    /**
     * Holds the last state passed to updateLaunchUploadState, except 8, which never changes it.
     * Values used here: 0 at construction, 1 when run() begins, 3 after a stop is seen, 6 on each
     * progress update, 7 once a URL is stored and 9 on failure.
     */
    private int mState; // 文件上传状态
    private String mUrl; // 上传完成后返回的链接地址
    /**
     * When true, run() only removes the task from the manager's collections and returns without
     * uploading.
     */
    private boolean hasUploadCompleted = false; // 是否是一个秒传文件，默认不是，如果是的话，就不进行上传操作
    private IUploadRequestInterceptor<T> mUploadRequestInterceptor; // 拦截器，处理文件上传服务器的不定性
    private List<UploadListener> mUploadListenerList; // 监听文件上传情况
    /**
     * Recomputed in run() as ceil(total / chunk size), which overwrites any value restored from
     * the database.
     */
    private int mConnectionCount; // 文件切成 mConnectionCount 份上传
    /**
     * Set only by stopLaunchTask(). run() checks it before and after each long step, then writes
     * state 3 and returns.
     */
    private boolean mShouldStop; // 停止整个文件的上传任务
    private boolean mOnlyWifi; // 此次启动的任务是否需要在 wifi 环境下才允许进行传输
    /**
     * Cleared by stop(false). run()'s catch block reports state 9 only while this is true, so an
     * exception caught after stop(false) is only printed.
     */
    private boolean mExposeException = true; // 出错时，是否调用监听方法通知外界
    private T calculateEntity; // 计算拆分的实体
    /**
     * Created fresh on each run with one count per chunk and given to every chunk runnable.
     * stopLaunchTask() counts it down to zero to release run().
     */
    private CountDownLatch countDownLatch; // 倒计时
    /**
     * Filled in chunk order by uploadFileWithMultiConnection(). It is read for progress and
     * completion checks, and stop() and cancel() clear it.
     */
    private List<ChunkUploadRunnable> mChunkUploadRunnableList = new ArrayList<>(); // 单个文件块的上传任务
    private boolean mEnabledNotification; // 是否开启上传进度通知栏
    private Intent mTransferFinishedIntent; // 上传成功后，通知栏的动作
    /**
     * This record is mirrored to the database and to listeners. The constructor fills it either
     * with the earlier URL alone or with id, host, path, MD5, length and the break-point flag.
     */
    LaunchUploadModel mLaunchUploadModel;

    /**
     * Does file I/O and a database query on the calling thread: the MD5 and length are read from
     * mLocalPath before run() starts. The builder's listener list is held by reference, so later
     * additions through either object are shared.
     */
    public LaunchUploadRunnable(final Builder builder) {
        mHost = builder.mHost;
        mLocalPath = builder.mLocalPath;
        mId = FileTransferManager.getInstance().getLaunchIdGenerator().generate(mHost + mLocalPath, null);
        mState = 0;
        mFileMd5 = XUtils.getFileMd5(mLocalPath);
        mTotalLength = XUtils.getFileLength(mLocalPath);
        mIsSupportBreakPoint = builder.mIsSupportBreakPoint;
        mUploadRequestInterceptor = builder.mUploadRequestInterceptor;
        mUploadListenerList = builder.mUploadListenerList;
        mOnlyWifi = builder.mOnlyWifi;
        mEnabledNotification = builder.mEnabledNotification;
        mTransferFinishedIntent = builder.mTransferFinishedIntent;

        // 前置校验
        mLaunchUploadModel = new LaunchUploadModel();
        // Only the first record for the id is examined. A null item sends control to the else
        // branch.
        List<LaunchUploadModel> launchUploadModelList = FileTransferManager.getInstance().getFileTransferDBUtils().queryLaunchUploadModel(mId);
        LaunchUploadModel launchUploadModel = XUtils.getItem(launchUploadModelList, 0);
        // State 7 is the state run() writes once the server returns a URL; finding it here for the
        // same id and MD5 marks the task finished, so run() only removes it from the manager.
        if (launchUploadModel != null && launchUploadModel.getState() == 7 && TextUtils.equals(mFileMd5, launchUploadModel.getMD5())) {
            ZZFileTransferLog.i("文件秒传完成 不需要再次上传 ---> url = " + launchUploadModel.getUrl());
            hasUploadCompleted = true;
            mLaunchUploadModel.setUrl(launchUploadModel.getUrl());
            // State 8 goes only to listeners, so the stored state 7 and URL stay in the database
            // unchanged.
            updateLaunchUploadState(8, null);
        } else { // 不是秒传文件的情况
            mLaunchUploadModel.setId(mId);
            mLaunchUploadModel.setHost(mHost);
            mLaunchUploadModel.setLocalPath(mLocalPath);
            mLaunchUploadModel.setMD5(mFileMd5);
            mLaunchUploadModel.setTotal(mTotalLength);
            mLaunchUploadModel.setSupportBreakPoint(mIsSupportBreakPoint);

            // Writes the freshly filled model with state 0 through the database service's "modify"
            // action. run() may later insert it if no record exists.
            updateLaunchUploadState(0, null);
            hasUploadCompleted = false;
        }
    }

    /**
     * Each failed check writes state 9 with an exception and a log code: 17 missing file, 14 not
     * on wifi, 18 no split entity, 19 bad chunk size, 20 empty server result, 99 exception. A
     * failed chunk writes state 9 with code 0 and logs 21. Each mShouldStop check writes state 3
     * instead.
     */
    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            // A file already found finished for this id and MD5 is dropped from both the launch
            // map and the task list, and nothing is written to the database.
            if (hasUploadCompleted) {
                FileTransferManager.getInstance().getLaunchUploadMap().remove(getId());
                FileTransferManager.getInstance().removeTaskById(getId());
                return;
            }

            if (mShouldStop) {
                updateLaunchUploadState(3, null);
                ZZFileTransferLog.e("整个文件的上传任务被取消", 13);
                return;
            }
            ZZFileTransferLog.i("开始上传 ---> ");
            // State 1 is written before the file and wifi checks, so listeners see a start even
            // for a task that fails at once.
            updateLaunchUploadState(1, null); // 实际上传操作

            if (!XUtils.isFileExist(mLocalPath)) {
                ZZFileTransferLog.e("待上传的文件不存在或者不是文件 ---> ", 17);
                updateLaunchUploadState(9, new IllegalStateException("待上传的文件不存在或者不是文件"), 17);
                return;
            }

            // The network type is read once here, before any chunk starts.
            if (mOnlyWifi && !NetUtils.isWifi(ZZFileTransfer.sContext)) {// 如果当前是非wifi环境，而任务启动时却要求必须在wifi下才进行传输，则抛出异常并停止该任务
                ZZFileTransferLog.e("试图在非wifi环境下，启动必须在wifi下传输的任务，已停止该任务", 14);
                updateLaunchUploadState(9, new IllegalStateException("试图在非wifi环境下，启动必须在wifi下传输的任务，已停止该任务"), 14);
                return;
            }

            if (mShouldStop) {
                updateLaunchUploadState(3, null);
                ZZFileTransferLog.e("整个文件的上传任务被取消", 13);
                return;
            }
            // Also sets calculateEntity through the interceptor's split, and the null check below
            // depends on that.
            isResumeFromDB = insertOrResumeLaunchUploadModelFromDB();

            if (calculateEntity == null) {
                ZZFileTransferLog.e("分片失败 calculateEntity 为 null", 18);
                updateLaunchUploadState(9, new IllegalStateException("分片失败 calculateEntity 为 null"), 18);
                return;
            }

            if (mShouldStop) {
                updateLaunchUploadState(3, null);
                ZZFileTransferLog.e("整个文件的上传任务被取消", 13);
                return;
            }

            mSingleChunkSize = mUploadRequestInterceptor.getChunkSize(mLocalPath, calculateEntity);
            if (mSingleChunkSize <= 0) {
                ZZFileTransferLog.e("分片尺寸<=0", 19);
                updateLaunchUploadState(9, new IllegalStateException("分片尺寸<=0"), 19);
                return;
            }
            // Example: a 10-byte file with a 4-byte chunk size gives ceil(2.5) = 3 connections. An
            // empty file gives 0, so the latch starts open and no chunk runs.
            mConnectionCount = (int) Math.ceil(mTotalLength * 1.0 / mSingleChunkSize);

            // 下面是分块上传操作
            countDownLatch = new CountDownLatch(mConnectionCount);
            // A new list for each run. Chunk runnables add their responses to it, and it is closed
            // in full afterwards.
            mResponseList = new ArrayList<>();
            uploadFileWithMultiConnection(countDownLatch, mHost, mTotalLength, mSingleChunkSize, mConnectionCount, mIsSupportBreakPoint, calculateEntity, mResponseList);

            // Returns when every chunk has counted down, when stopLaunchTask() has drained the
            // latch, or after 24 hours. The mShouldStop check and the chunk check below tell these
            // cases apart.
            countDownLatch.await(24, TimeUnit.HOURS);

            if (mShouldStop) {
                updateLaunchUploadState(3, null);
                ZZFileTransferLog.e("整个文件的上传任务被取消", 13);
                return;
            }
            // Any chunk whose isCompleted() is false fails the whole file, and this is also how a
            // 24-hour timeout surfaces.
            boolean allchunkSuccess = checkAllChunkHasCompleted();
            if (!allchunkSuccess) {
                updateLaunchUploadState(9, null);
                ZZFileTransferLog.e("某个文件块上传失败", 21);
                return;
            }

            // The responses are needed only by the interceptor, so they are closed as soon as it
            // returns.
            String result = mUploadRequestInterceptor.notifyServerToFinishUpload(mResponseList, calculateEntity, mLocalPath);
            closeAllResponse(mResponseList);
            if (mShouldStop) { // 小概率事件而已，万一服务器返回之后，用户又取消了任务呢？
                updateLaunchUploadState(3, null);
                ZZFileTransferLog.e("整个文件的上传任务被取消", 13);
                return;
            }
            // A null or empty result counts as failure. A non-empty one is stored as the URL with
            // state 7, which lets the constructor skip a later upload of an unchanged file.
            if (!TextUtils.isEmpty(result)) {
                mLaunchUploadModel.setUrl(result);
                updateLaunchUploadState(7, null);
                FileTransferManager.getInstance().getLaunchUploadMap().remove(getId());
                FileTransferManager.getInstance().removeTaskById(getId());
            } else {
                ZZFileTransferLog.e("通知服务器结束上传出错", 20);
                updateLaunchUploadState(9, new IllegalStateException("通知服务器结束上传出错"), 20);
            }
            ZZFileTransferLog.i("服务返回结果 ---> " + result);
        } catch (Exception e) {
            // Any exception from the steps above ends here, including an InterruptedException
            // thrown by await.
            e.printStackTrace();
            if (mExposeException) {
                updateLaunchUploadState(9, new IllegalStateException("上传异常 ---> " + e.getMessage()), 99);
                ZZFileTransferLog.e("上传异常 ---> " + e.getMessage(), 99);
            }
        } finally {
            // Runs on every exit, including the early returns taken before the chunk stage.
            closeAllResponse(mResponseList);
            ZZFileTransferLog.i("文件上传结束 ---> ");
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    /**
     * 添加上传的监听者
     *
     * @param uploadListener 监听者回调
     */
    public void addUploadListener(UploadListener uploadListener) {
        // When a list already exists, it is the instance shared with the builder and with chunk
        // runnables built from it, so they see the new listener too.
        if (mUploadListenerList == null) {
            mUploadListenerList = new ArrayList<>();
        }
        mUploadListenerList.add(uploadListener);
    }

    /**
     * 取消此次上传任务（与停止不同的是，取消后不能再进行上传，所以就把数据库对应的模型给删除了）
     */
    @Override
    public void cancel() {
        // Listeners are told first. Then each chunk is cancelled, the chunk list is cleared, and
        // the latch is drained before the record is deleted.
        for (int i = 0; i < XUtils.getSize(mUploadListenerList); i++) {
            UploadListener uploadListener = XUtils.getItem(mUploadListenerList, i);
            if (uploadListener != null) {
                uploadListener.onCancel(mLaunchUploadModel);
            }
        }
        if (mChunkUploadRunnableList != null) {
            for (int i = 0; i < XUtils.getSize(mChunkUploadRunnableList); i++) {
                ChunkUploadRunnable chunkUploadRunnable = XUtils.getItem(mChunkUploadRunnableList, i);
                if (chunkUploadRunnable != null)
                    chunkUploadRunnable.cancel();
            }
            mChunkUploadRunnableList.clear();
        }
        // Releases run() if it is blocked on the latch so its thread can finish.
        stopLaunchTask();
        Bundle bundle = new Bundle();
        bundle.putString("taskId", mId);
        // The delete is keyed by the same taskId that the "modify" updates use.
        DataBaseService.syncDatabaseInService("delete", "launchUpload", bundle);
        ZZFileTransferLog.i("取消上传任务，并删除数据库记录");
        // Only the launch map entry is removed here. The manager's removeTaskById is not called on
        // this path.
        FileTransferManager.getInstance().getLaunchUploadMap().remove(getId());
    }

    /**
     * 获取计算拆分的模型
     */
    public T getCalculateEntity() {
        return calculateEntity;
    }

    /**
     * 获取文件所有上传的 host
     */
    public String getHost() {
        return mHost;
    }

    /**
     * 获取文件所有上传的任务的标识
     */
    public String getId() {
        return mId;
    }

    /**
     * 获取文件本地路径
     */
    public String getLocalPath() {
        return mLocalPath;
    }

    /**
     * 获取文件上传的状态
     */
    public int getState() {
        return mState;
    }

    /**
     * 获取监听者
     */
    public List<UploadListener> getUploadListenerList() {
        return mUploadListenerList;
    }

    /**
     * The interceptor supplies the split, chunk size and final URL, and every chunk runnable
     * shares it.
     */
    public IUploadRequestInterceptor<T> getUploadRequestInterceptor() {
        return mUploadRequestInterceptor;
    }

    /**
     * 获取此次任务，是否仅在 wifi 环境下才进行传输
     */
    @Override
    public boolean isOnlyWifi() {
        return mOnlyWifi;
    }

    /**
     * 文件是否支持断点续传
     */
    public boolean isSupportBreakPoint() {
        return mIsSupportBreakPoint;
    }

    /**
     * Takes effect only if set before run() reaches its wifi check.
     */
    @Override
    public void setOnlyWifi(boolean onlyWifi) {
        mOnlyWifi = onlyWifi;
    }

    /**
     * 停止整个文件此次的上传任务
     *
     * @param exposeException true - 调用监听方法 onError(方法) 通知外界
     *                        false - 不会调用对应监听方法通知外界
     */
    @Override
    public void stop(boolean exposeException) {
        // Listeners get onStop before any chunk is stopped. Unlike cancel(), the database record
        // is kept, so a new task with the same host and path finds it and restores from it.
        for (int i = 0; i < XUtils.getSize(mUploadListenerList); i++) {
            UploadListener uploadListener = XUtils.getItem(mUploadListenerList, i);
            if (uploadListener != null) {
                uploadListener.onStop(mLaunchUploadModel);
            }
        }
        if (mChunkUploadRunnableList != null) {
            for (int i = 0; i < XUtils.getSize(mChunkUploadRunnableList); i++) {
                ChunkUploadRunnable chunkUploadRunnable = XUtils.getItem(mChunkUploadRunnableList, i);
                if (chunkUploadRunnable != null)
                    chunkUploadRunnable.stop(exposeException);
            }
            mChunkUploadRunnableList.clear();
        }
        // Stored before the latch is drained, so run()'s catch block reads this choice once it
        // wakes.
        mExposeException = exposeException;
        stopLaunchTask();
        ZZFileTransferLog.i("停止上传任务");
    }

    /**
     * Marks the task stopped and forces the latch to zero without notifying listeners or stopping
     * chunks. stop() and cancel() call it after they have handled those.
     */
    public void stopLaunchTask() {
        mShouldStop = true;
        if (countDownLatch != null && countDownLatch.getCount() != 0) {
            // countDown() on a zero count does nothing, so the loop ends as soon as the count
            // reaches zero, even if chunks count down at the same time.
            while (countDownLatch.getCount() > 0) { // 如果这次启动的任务提早取消，倒计时一直未完成，会导致线程一直挂着，使线程一直等待空转而无法销毁。
                countDownLatch.countDown();
            }
        }
    }

    /**
     * 更新上传进度，会将进度保存到数据库，并回调对应进度情况
     */
    public synchronized void updateUploadProgress() {
        // Synchronized, so concurrent callers do not interleave the sum, the database write and
        // the notification. The total is rebuilt from all chunks on every call rather than
        // accumulated.
        long sofar = 0;
        for (int i = 0; i < XUtils.getSize(mChunkUploadRunnableList); i++) {
            ChunkUploadRunnable chunkUploadRunnable = XUtils.getItem(mChunkUploadRunnableList, i);
            if (chunkUploadRunnable != null) {
                // Positions are inclusive: a chunk with startPos 4 and currentPos 7 counts as 4
                // bytes.
                long currentDownloadSize = chunkUploadRunnable.getCurrentPos() - chunkUploadRunnable.getStartPos() + 1;
                sofar += currentDownloadSize;
            }
        }
        mLaunchUploadModel.setSofar(sofar);
        // Every call writes state 6 to the database and posts it to listeners, so database traffic
        // grows with how often chunks report progress.
        updateLaunchUploadState(6, null);
        if (mEnabledNotification) {
            String localPath = mLaunchUploadModel.getLocalPath();
            String finalFileName = "";
            if (localPath != null && localPath.contains("/")) {
                // For a path like "dir/sub/file.bin" this keeps "file.bin". A path without a slash
                // leaves the name empty.
                finalFileName = localPath.substring(localPath.lastIndexOf("/") + 1, localPath.length());
            }
            // Example: 512 of 1024 bytes gives 50. The cast truncates, so 99.9% shows as 99.
            final int progress = (int) (sofar * 100.0 / mLaunchUploadModel.getTotal());
            final String notificationTitle = "已上传" + progress + "%";
            TransferNotification.showTransferNotification(mId, true, finalFileName, notificationTitle, progress, mTransferFinishedIntent);
            // At exactly 100 the notification is shown again after 500 ms, with the second
            // argument false, from a one-shot Timer thread.
            if (progress == 100) {
                Timer timer = new Timer();
                final String finalFileName1 = finalFileName;
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        TransferNotification.showTransferNotification(mId, false, finalFileName1, notificationTitle, progress, mTransferFinishedIntent);
                    }
                }, 500);
            }
        }
    }

    /**
     * Collects settings on the caller's side. build() runs the constructor, so the file reading
     * and the database check happen on the thread that calls build().
     */
    public static class Builder<T> {

        private String mLocalPath; // 本地文件的路径
        private String mHost; // 上传文件的 host
        private boolean mIsSupportBreakPoint; // 文件服务器是否支持断点续传
        private List<UploadListener> mUploadListenerList; // 监听文件上传情况
        private IUploadRequestInterceptor mUploadRequestInterceptor; // 上传拦截器
        private T calculateEntity; // 计算拆分的实体
        private boolean mOnlyWifi; // 此次启动的任务是否需要在 wifi 环境下才允许进行传输
        private boolean mEnabledNotification; // 是否开启上传进度通知栏
        private Intent mTransferFinishedIntent; // 上传成功后，通知栏的动作

        /**
         * Creates the list on first use. The same list object is then handed to the task.
         */
        public Builder addUploadListener(UploadListener uploadListener) {
            if (mUploadListenerList == null) {
                mUploadListenerList = new ArrayList<>();
            }
            mUploadListenerList.add(uploadListener);
            return this;
        }

        public LaunchUploadRunnable build() {
            return new LaunchUploadRunnable(this);
        }

        public LaunchUploadRunnable.Builder setCalculateEntity(T calculateEntity) {
            this.calculateEntity = calculateEntity;
            return this;
        }

        public LaunchUploadRunnable.Builder setEnabledNotification(boolean isEnabledNotification) {
            this.mEnabledNotification = isEnabledNotification;
            return this;
        }

        public LaunchUploadRunnable.Builder setHost(String host) {
            this.mHost = host;
            return this;
        }

        public LaunchUploadRunnable.Builder setIsSupportBreakPoint(boolean isSupportBreakPoint) {
            this.mIsSupportBreakPoint = isSupportBreakPoint;
            return this;
        }

        public LaunchUploadRunnable.Builder setLocalPath(String localPath) {
            this.mLocalPath = localPath;
            return this;
        }

        public LaunchUploadRunnable.Builder setOnlyWifi(boolean onlyWifi) {
            this.mOnlyWifi = onlyWifi;
            return this;
        }

        public LaunchUploadRunnable.Builder setTransferFinishedIntent(Intent transferFinishedIntent) {
            this.mTransferFinishedIntent = transferFinishedIntent;
            return this;
        }

        public LaunchUploadRunnable.Builder setUploadListenerList(List<UploadListener> uploadListenerList) {
            this.mUploadListenerList = uploadListenerList;
            return this;
        }

        public LaunchUploadRunnable.Builder setUploadRequestInterceptor(IUploadRequestInterceptor uploadRequestInterceptor) {
            mUploadRequestInterceptor = uploadRequestInterceptor;
            return this;
        }
    }

    /**
     * 插入或从数据库恢复上传任务模型：
     * <p>
     * 1.如果数据库表在当前的 taskId 没有记录，则插入记录并返回 false
     * 2.如果数据库表在当前的 taskId 存在记录，则用记录恢复任务信息并返回 true
     */
    private boolean insertOrResumeLaunchUploadModelFromDB() {
        // The split is requested before the record check, so both branches leave calculateEntity
        // set, possibly to null.
        List<LaunchUploadModel> launchUploadModels = FileTransferManager.getInstance().getFileTransferDBUtils().queryLaunchUploadModel(mId);

        // 拆分失败时，给出提示并提早结束任务以免做无用功。
        calculateEntity = mUploadRequestInterceptor.splitIntoMultiConnection(mLocalPath);
        // With no record, a null split returns here without inserting anything, and run() then
        // fails with code 18.
        if (XUtils.isEmptyList(launchUploadModels)) { // 第一种逻辑
            if (calculateEntity == null) {
                ZZFileTransferLog.w("分片失败，停止上传");
                pause = true;
                return false;
            }

            // Inserts the model as the constructor filled it, carrying the state run() wrote last.
            Bundle bundle = new Bundle();
            bundle.putParcelable("model", mLaunchUploadModel);
            DataBaseService.syncDatabaseInService("insert", "launchUpload", bundle);
            ZZFileTransferLog.i("数据库中不存在历史记录 ---> ");
            return false;
        } else { // 第二种逻辑
            // An existing record overrides the path, total length, connection count, break-point
            // flag, completion time, state and URL in both the fields and the model. The id and
            // MD5 set by the constructor stay.
            LaunchUploadModel launchUploadModel = launchUploadModels.get(0);
            mLocalPath = launchUploadModel.getLocalPath();
            mComleteTime = launchUploadModel.getCompleteTime();
            mConnectionCount = launchUploadModel.getConnectionCount();
            mTotalLength = launchUploadModel.getTotal();
            mIsSupportBreakPoint = launchUploadModel.isSupportBreakPoint();
            mState = launchUploadModel.getState();
            mUrl = launchUploadModel.getUrl();

            mLaunchUploadModel.setLocalPath(mLocalPath);
            mLaunchUploadModel.setCompleteTime(mComleteTime);
            mLaunchUploadModel.setConnectionCount(mConnectionCount);
            mLaunchUploadModel.setTotal(mTotalLength);
            mLaunchUploadModel.setSupportBreakPoint(mIsSupportBreakPoint);
            mLaunchUploadModel.setState(mState);
            mLaunchUploadModel.setUrl(mUrl);
            ZZFileTransferLog.i("数据库中找到历史记录 ---> ");
            return true;
        }
    }

    /**
     * 回调上传进度情况
     *
     * @param state 状态
     */
    private void updateLaunchUploadState(int state, Exception exception) {
        // Uses log code 0.
        updateLaunchUploadState(state, exception, 0);
    }

    /**
     * Every notification to listeners passes through here. The handler message's what is the state
     * number, and the holder carries the listener list, model, exception and error code for the
     * service side to dispatch.
     */
    private void updateLaunchUploadState(int state, Exception exception, int logcode) {
        // The null check skips both the database write and the notification.
        if (mLaunchUploadModel != null) {
            // 状态 8 只通知监听者，不写入数据库
            if (state != 8) {
                // Field and model are updated together, so getState() and the stored record agree.
                mState = state;
                mLaunchUploadModel.setState(state);
                Bundle bundle = new Bundle();
                bundle.putString("taskId", mId);
                bundle.putParcelable("model", mLaunchUploadModel);
                DataBaseService.syncDatabaseInService("modify", "launchUpload", bundle);
            }
            MessageHolder messageHolder = new MessageHolder();
            messageHolder.setType(MessageHolder.TYPE_UPLOAD_LAUNCH);
            messageHolder.setUploadListenerList(mUploadListenerList);
            messageHolder.setLaunchUploadModel(mLaunchUploadModel);
            messageHolder.setException(exception);
            messageHolder.setErrorCode(logcode);
            FileTransferService.getHandler().obtainMessage(state, messageHolder).sendToTarget();
        }
    }

    /**
     * 文件分块上传
     *
     * @param countDownLatch        保证主线程等待多个子线程结束
     * @param host                  主机地址
     * @param totalLength           文件总大小
     * @param singleChunkSize       分块后每块的大小（由拦截器给出）
     * @param connectionCount       分块后的数目
     * @param isSupportBreakpoint   服务器是否支持断点续传
     * @param calculateEntity       拆分的实体
     * @param responseList          保存所有块的服务器响应结果
     */
    private void uploadFileWithMultiConnection(final CountDownLatch countDownLatch, final String host, long totalLength, long singleChunkSize, int connectionCount, boolean isSupportBreakpoint, final T calculateEntity, final List<Response> responseList) {
        // Every chunk runs on the manager's shared chunk pool and receives the same latch,
        // response list, interceptor, split entity and listener list, plus a back-reference to
        // this task for progress.
        ZZFileTransferLog.i("开始计算拆分文件 ---> singleChunkSize = " + singleChunkSize + "   connectionCount = " + connectionCount);
        for (int i = 0; i < connectionCount; i++) {
            // Example: total 10, chunk size 4 and count 3 give the ranges 0–3, 4–7 and 8–9. Only
            // the last range is cut at totalLength - 1.
            long startPos = i * singleChunkSize;
            long endPos;
            if (i == (connectionCount - 1)) { // 最后一块一直到文件末尾
                endPos = totalLength - 1;
            } else {
                endPos = (i + 1) * singleChunkSize - 1;
            }
            // setChunkIndex gets i + 1, so chunk numbers start at 1 while positions come from the
            // 0-based i.
            ChunkUploadRunnable chunkUploadRunnable = new ChunkUploadRunnable.Builder()
                    .setHost(host)
                    .setChunkIndex(i + 1)
                    .setStartPos(startPos)
                    .setEndPos(endPos)
                    .setLocalPath(mLocalPath)
                    .setIsSupportBreakPoint(isSupportBreakpoint)
                    .setCountDownLatch(countDownLatch)
                    .setUploadRequestInterceptor(mUploadRequestInterceptor)
                    .setResponseList(responseList)
                    .setUploadListenerList(mUploadListenerList)
                    .build();
            chunkUploadRunnable.setCalculateEntity(calculateEntity);
            chunkUploadRunnable.setLaunchUploadRunnable(this);
            FileTransferManager.getInstance().getChunkThreadPool().execute(chunkUploadRunnable);
            mChunkUploadRunnableList.add(chunkUploadRunnable);
        }
    }

    /**
     * 检查所有块是否完成，有一个未完成，则返回 false
     */
    private boolean checkAllChunkHasCompleted() {
        // With no chunk runnables, as for an empty file, this returns true. Null entries are
        // skipped rather than counted as failures.
        for (int i = 0; i < XUtils.getSize(mChunkUploadRunnableList); i++) {
            ChunkUploadRunnable chunkUploadRunnable = XUtils.getItem(mChunkUploadRunnableList, i);
            if (chunkUploadRunnable != null && !chunkUploadRunnable.isCompleted()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 关闭所有上传的文件块返回的 response 连接，防止资源泄露
     *
     * @param responseList 此次上传返回的集合
     */
    private void closeAllResponse(List<Response> responseList) {
        // Closes each response in list order. run() passes mResponseList both after finishing and
        // in its finally block.
        for (int i = 0; i < XUtils.getSize(responseList); i++) {
            Response response = XUtils.getItem(mResponseList, i);
            response.close();
        }
    }
}
