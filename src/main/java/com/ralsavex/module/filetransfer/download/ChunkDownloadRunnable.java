/*
 * Downloads one byte range of a remote file into a local file and records its progress through the
 * database service, so that a later run can resume from the saved offset. The Builder supplies the
 * url, path, range, latch and listeners, and the constructor derives a chunk id from them that
 * keys the database row. Before run is called, setLaunchDownloadRunnable must give the chunk its
 * parent task, because run names its thread after the parent and reports errors and progress to
 * it. run loads or inserts the row, requests the remaining range over OkHttp, writes the stream at
 * the matching file offset and syncs the offset from time to time. stop and cancel set a flag that
 * run checks between steps and cancel the call in flight; each return or IOException inside run's
 * try reaches the finally block that counts down the shared latch.
 */
package com.ralsavex.module.filetransfer.download;

import android.os.Bundle;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.module.filetransfer.FileTransferManager;
import com.ralsavex.module.filetransfer.IUserAction;
import com.ralsavex.module.filetransfer.XUtils;
import com.ralsavex.module.filetransfer.callback.DownloadListener;
import com.ralsavex.module.filetransfer.callback.MessageHolder;
import com.ralsavex.module.filetransfer.download.db.ChunkDownloadModel;
import com.ralsavex.module.filetransfer.okhttp.FileTransferOKHttpFactory;
import com.ralsavex.module.filetransfer.service.DataBaseService;
import com.ralsavex.module.filetransfer.service.FileTransferService;
import com.ralsavex.module.filetransfer.util.ZZFileTransferLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件块下载具体的任务的执行类
 */

@NBSInstrumented
public class ChunkDownloadRunnable implements Runnable, IUserAction {
    //文件块下载的链接
    private String mUrl;
    //文件块下载到本地的路径
    private String mLocalPath;
    //文件块下载开始位置
    private long mStartPos;
    //文件块下载结束位置
    private long mEndPos;
    //当前下载的进度
    private long mCurrentPos;
    //该文件是否支持断点
    private boolean mIsSupportBreakPoint;
    //当前下载块文件的ID
    private String mId;
    //当前File任务的同步锁，等待File中所有的文件块下载完毕
    private CountDownLatch mCountDownLatch;
    //当前块文件是第几块
    private int mChunkIndex;
    //使用okhttp来进行网络连接
    private Call mCall;
    //真正访问网络返回的结果
    private Response mResponse;
    //当前块文件的下载状态
    private int mState;
    //当前块文件的总大小
    private long mTotalLength;
    //强制退出
    private boolean mShouldStop;
    //所属的提交给线程池的上一层任务
    private LaunchDownloadRunnable mLaunchDownloadRunnable;
    //用来监听块文件下载进度的监听器
    private List<DownloadListener> mDownloadListenerList;
    /**
     * Mirror of this chunk's database row. Each state or offset change is first written here and
     * then sent as a parcel to the database service.
     */
    private ChunkDownloadModel mChunkDownloadModel;
    //每次读取的byte大小
    private final int BUFFER_SIZE = 1024 * 4;
    //是否将异常暴露到外面
    private boolean mExposeException = true;

    /**
     * Handler object for the runnable instrumentation hooks that run calls at its start and in its
     * finally block.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public ChunkDownloadRunnable(Builder builder) {
        mChunkIndex = builder.mChunkIndex;
        mUrl = builder.mUrl;
        mLocalPath = builder.mLocalPath;
        mStartPos = builder.mStartPos;
        mEndPos = builder.mEndPos;
        mIsSupportBreakPoint = builder.isSupportBreakPoint;
        mCountDownLatch = builder.mCountDownLatch;
        // The id depends only on url plus local path and on the chunk index, so the same chunk of
        // the same download maps to the same database row across runs; insertOrResumeModelFromDB
        // relies on this to resume.
        mId = FileTransferManager.getInstance().getChunkIdGenerator().generate(builder.mUrl + builder.mLocalPath, String.valueOf(builder.mChunkIndex));
        mState = 0;
        mDownloadListenerList = builder.mDownloadListenerList;
        mChunkDownloadModel = new ChunkDownloadModel();
        mChunkDownloadModel.setId(mId);
        mChunkDownloadModel.setUrl(mUrl);
        mChunkDownloadModel.setIndex(mChunkIndex);
        mChunkDownloadModel.setStartOffset(mStartPos);
        // Offsets start at zero here; saved progress is loaded from the database in run, not in
        // the constructor.
        mChunkDownloadModel.setCurrentOffset(0L);
        mChunkDownloadModel.setEndOffset(mEndPos);
        mChunkDownloadModel.setState(mState);
    }

    /**
     * mShouldStop is checked three times before the request and on each loop pass, because stop
     * may be called from another thread at any moment.
     */
    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Produces a name such as ChunkDownloadRunnable<parentId>-2; it dereferences
        // mLaunchDownloadRunnable before the try, so the parent must already be set.
        Thread.currentThread().setName(this.getClass().getSimpleName() + mLaunchDownloadRunnable.getId() + "-" + mChunkIndex);
        RandomAccessFile randomAccessFile = null;
        InputStream inputStream = null;
        try {
            // Stopped before starting: the row is still created or loaded so its state is known,
            // and a chunk already at state 7 keeps it instead of taking the pause state 3.
            if (mShouldStop) {
                insertOrResumeModelFromDB();
                if (mState != 7) {
                    updateChunkState(3);
                }
                ZZFileTransferLog.e("暂停文件块下载线程 ---> id = " + mId, 13);
                return;
            }
            //1.根据数据库中是否有对应的ID记录，判断是插入还是恢复初始进度
            insertOrResumeModelFromDB();
            //2.检查是否支持断点或者参数是否有问题，如果不支持断点就从头开始
            checkAndSetBreakPointPosition();
            if (mShouldStop) {
                updateChunkState(3);
                ZZFileTransferLog.e("暂停文件块下载线程 ---> id = " + mId, 13);
                return;
            }
            //3.判断是否已经下载完成
            if (mState == 7 && XUtils.isFileExist(mLocalPath)) {
                ZZFileTransferLog.i("文件块下载线程已经完成 不需要再次下载 ---> id = " + mId);
                return;
            }
            ZZFileTransferLog.i("启动文件块下载线程 ---> id = " + mId + "  chunkIndex = " + mChunkIndex);
            updateChunkState(1);
            //4.设置网络请求参数
            Request.Builder requestBuilder = new Request.Builder()
                    .url(mUrl);
            // Resumes at the absolute file offset: with mStartPos 1000 and 400 bytes saved, the
            // range starts at 1400 and ends at mEndPos.
            requestBuilder.addHeader("Range", FileTransferOKHttpFactory.getFormatRangeValue(mStartPos + mCurrentPos, mEndPos));
            //5.发起网络请求
            if (mShouldStop) {
                updateChunkState(3);
                ZZFileTransferLog.e("暂停文件块下载线程 ---> id = " + mId, 13);
                return;
            }
            long startTime = System.currentTimeMillis();
            mCall = FileTransferOKHttpFactory.getOkHttpClient().newCall(requestBuilder.build());
            // Blocking request. If stop cancels this call, execute or the reads below fail with
            // IOException, which is handled according to mExposeException.
            mResponse = mCall.execute();
            long endTime = System.currentTimeMillis();
            ZZFileTransferLog.i("连接文件块所用时间 ---> " + (endTime - startTime) + " chunkIndex= " + mChunkIndex);
            // A null or unsuccessful reply sets the chunk to state 9 and reports error 99 to the
            // parent, then returns through finally.
            if (mResponse == null || !mResponse.isSuccessful()) {
                updateChunkState(9);
                mLaunchDownloadRunnable.notifyError(new IllegalStateException("下载文件块失败 ---> 网络请求发生错误 chunkIndex = " + mChunkIndex), 99);
                ZZFileTransferLog.e("下载文件块失败 ---> 网络请求发生错误 chunkIndex = " + mChunkIndex, 99);
                return;
            }
            byte[] buffer = new byte[BUFFER_SIZE];
            randomAccessFile = new RandomAccessFile(mLocalPath, "rw");
            // Each chunk opens the file on its own and seeks to its absolute offset, so chunks
            // sharing one file write into their own regions.
            randomAccessFile.seek(mStartPos + mCurrentPos);
            // The length is taken from the response only when no saved total was loaded; on resume
            // the saved value is kept.
            if (mTotalLength == 0) {
                mTotalLength = mResponse.body().contentLength();   //获取块文件总长度
                mChunkDownloadModel.setTotalLength(mTotalLength);
                Bundle bundle = new Bundle();
                bundle.putString("taskId", mId);
                bundle.putParcelable("model", mChunkDownloadModel);
                DataBaseService.syncDatabaseInService("modify", "chunkDownload", bundle);
            }
            //6.拿到文件流，然后写入本地
            inputStream = mResponse.body().byteStream();
            int length = -1;
            // Integer percent: 512 of 2048 bytes gives (int)(0.25 * 100) = 25.
            int percent = (int) (mCurrentPos * 1.0 / mTotalLength * 100);
            updateChunkState(5);
            ZZFileTransferLog.i("已下载的百分比 ---> chunkIndex = " + mChunkIndex + " 进度 = " + percent + " mCurrentPos = " + mCurrentPos + " \u00a0mTotalLength = " + mTotalLength);
            // startPos and startTime mark the last sync point, not the chunk's file offset, and
            // they are reset after each sync.
            long startPos = mCurrentPos;
            startTime = System.currentTimeMillis();
            while ((length = inputStream.read(buffer)) != -1 && !mShouldStop) {
                mCurrentPos += length;
                randomAccessFile.write(buffer, 0, length);
                //存入数据库中
                long byteDelta = mCurrentPos - startPos;
                endTime = System.currentTimeMillis();
                // Syncs when the manager's byte and time threshold since the last sync is met, or
                // on the exact final byte, so the stored offset reaches the total.
                if (FileTransferManager.isNeedSync(byteDelta, endTime - startTime) || mCurrentPos == mTotalLength) {
                    mChunkDownloadModel.setCurrentOffset(mCurrentPos);
                    // The offset is persisted only for break-point downloads;
                    // checkAndSetBreakPointPosition restarts the others from zero anyway.
                    if (mIsSupportBreakPoint) {
                        Bundle bundle = new Bundle();
                        bundle.putString("taskId", mId);
                        bundle.putParcelable("model", mChunkDownloadModel);
                        DataBaseService.syncDatabaseInService("modify", "chunkDownload", bundle);
                    }
                    percent = (int) (mCurrentPos * 1.0 / mTotalLength * 100);
                    ZZFileTransferLog.i("已下载的百分比 ---> chunkIndex = " + mChunkIndex + " 进度 = " + percent + " mCurrentPos = " + mCurrentPos);
                    // Progress reaches the parent only at sync points, not on every 4 KB read.
                    if (mLaunchDownloadRunnable != null) {
                        mLaunchDownloadRunnable.updateDownloadProgress();
                    }
                    startPos = mCurrentPos;
                    startTime = endTime;
                }
            }
            // 7.下载完成
            if (!mShouldStop) {
                updateChunkState(7);
                notifyStateChange(7);
                ZZFileTransferLog.i("下载完成 ---> chunkIndex = " + mChunkIndex);
            } else {
                updateChunkState(3);
                ZZFileTransferLog.e("暂停文件块下载线程 ---> id = " + mId, 13);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // stop(false), which cancel uses, clears this flag, so an IOException caused by the
            // cancelled call is only logged and the chunk state is left unchanged.
            if (mExposeException) {
                updateChunkState(9);
                mLaunchDownloadRunnable.notifyError(e, 99);
                ZZFileTransferLog.e("下载失败 ---> 出现异常" + e.getMessage(), 99);
            } else {
                ZZFileTransferLog.w("由于手动停止下载导致出现异常 ---> 不对外公开" + e.getMessage());
            }
        } finally {
            // Reached on every exit from the try, including early returns and the already-finished
            // case, so an owner waiting on the latch is released whatever the outcome.
            if (mCountDownLatch != null) {
                mCountDownLatch.countDown();
                ZZFileTransferLog.i("一个文件块下载完成 mCountDownLatch减一 ---> ");
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Closing the body releases the response even when the stream was never read.
            if (mResponse != null && mResponse.body() != null) {
                mResponse.body().close();
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    /**
     * Looks up the row by chunk id. If there is none, it inserts the fresh model; otherwise it
     * copies the saved offset, state and total length into both the fields and the model, so run
     * continues from them.
     */
    private void insertOrResumeModelFromDB() {
        List<ChunkDownloadModel> list = FileTransferManager.getInstance().getFileTransferDBUtils().queryChunkDownloadModel(mId);
        if (XUtils.isEmptyList(list)) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("model", mChunkDownloadModel);
            DataBaseService.syncDatabaseInService("insert", "chunkDownload", bundle);
            ZZFileTransferLog.i("在数据库中没有找到文件块 ---> mChunkIndex = " + mChunkIndex);
        } else {
            ChunkDownloadModel chunkDownloadModel = list.get(0);
            mCurrentPos = chunkDownloadModel.getCurrentOffset();
            mState = chunkDownloadModel.getState();
            mTotalLength = chunkDownloadModel.getTotalLength();

            mChunkDownloadModel.setCurrentOffset(mCurrentPos);
            mChunkDownloadModel.setState(mState);
            mChunkDownloadModel.setTotalLength(mTotalLength);

            ZZFileTransferLog.i("在数据库中找到了文件块 ---> mChunkIndex = " + mChunkIndex);
        }
    }

    /**
     * Without break-point support the chunk restarts at offset 0; a negative start becomes 0, and
     * a start at or past the end sets mEndPos to 0, which then goes into the Range value as it is.
     */
    private void checkAndSetBreakPointPosition() {

        if (!mIsSupportBreakPoint) {
            mCurrentPos = 0;
            ZZFileTransferLog.i("不支持断点 ---> 进度强制设置为0");
        }
        if (mStartPos < 0) {
            mStartPos = 0;
        }
        if (mStartPos >= mEndPos) {
            mEndPos = 0;
        }
    }

    /**
     * Posts a message to the service handler with the state type as its what and the listeners and
     * model attached, so listener callbacks run on that handler's thread and not on the download
     * thread.
     */
    private void notifyStateChange(int type) {
        MessageHolder messageHolder = new MessageHolder();
        messageHolder.setType(MessageHolder.TYPE_DOWNLOAD_CHUNK);
        messageHolder.setDownloadListenerList(mDownloadListenerList);
        messageHolder.setChunkDownloadModel(mChunkDownloadModel);
        Message message = FileTransferService.getHandler().obtainMessage(type, messageHolder);
        message.sendToTarget();
    }

    /**
     * Each state change is written to the model and sent at once as a modify keyed by the chunk
     * id.
     */
    private void updateChunkState(int state) {
        mState = state;
        mChunkDownloadModel.setState(mState);
        Bundle bundle = new Bundle();
        bundle.putString("taskId", mId);
        bundle.putParcelable("model", mChunkDownloadModel);
        DataBaseService.syncDatabaseInService("modify", "chunkDownload", bundle);
    }

    /**
     * Creates the list lazily; when the builder supplied a list, listeners are added to that same
     * list object.
     */
    public void addDownloadListener(DownloadListener downloadListener) {
        if (mDownloadListenerList == null) {
            mDownloadListenerList = new ArrayList<>();
        }
        mDownloadListenerList.add(downloadListener);
    }

    /**
     * Stops without exposing the resulting IOException, then deletes the chunk row so that no
     * saved progress remains for this id.
     */
    @Override
    public void cancel() {
        stop(false);
        Bundle bundle = new Bundle();
        bundle.putString("taskId", mId);
        DataBaseService.syncDatabaseInService("delete", "chunkDownload", bundle);
    }

    public String getChunkId() {
        return mId;
    }

    public long getCurrentPos() {
        return mCurrentPos;
    }

    /**
     * Both 7 and 8 count as finished.
     */
    public boolean isCompleted() {
        return mState == 7 || mState == 8;
    }

    public void setLaunchDownloadRunnable(LaunchDownloadRunnable launchDownloadRunnable) {
        mLaunchDownloadRunnable = launchDownloadRunnable;
    }

    /**
     * Sets the flag read by run and cancels any call in flight so a blocking read is interrupted;
     * isException decides whether the resulting failure is reported.
     */
    @Override
    public void stop(boolean isException) {
        mShouldStop = true;
        mExposeException = isException;
        if (mCall != null) {
            mCall.cancel();
        }
    }

    /**
     * Collects the chunk parameters; build passes the Builder to the constructor, which copies
     * them and derives the chunk id.
     */
    public static class Builder {
        private int mChunkIndex;
        private String mUrl;
        private String mLocalPath;
        private long mStartPos;
        private long mEndPos;
        private boolean isSupportBreakPoint;
        private CountDownLatch mCountDownLatch;
        private List<DownloadListener> mDownloadListenerList;

        public Builder setUrl(String url) {
            mUrl = url;
            return this;
        }

        public Builder setLocalPath(String localPath) {
            mLocalPath = localPath;
            return this;
        }

        public Builder setStartPos(long startPos) {
            mStartPos = startPos;
            return this;
        }

        public Builder setEndPos(long endPos) {
            mEndPos = endPos;
            return this;
        }

        public Builder setIsSupportBreakPoint(boolean isSupportBreakPoint) {
            this.isSupportBreakPoint = isSupportBreakPoint;
            return this;
        }

        public Builder setCountDownLatch(CountDownLatch countDownLatch) {
            this.mCountDownLatch = countDownLatch;
            return this;
        }

        public Builder setChunkIndex(int chunkIndex) {
            this.mChunkIndex = chunkIndex;
            return this;
        }

        public Builder setDownloadListenerList(List<DownloadListener> downloadListenerList) {
            this.mDownloadListenerList = downloadListenerList;
            return this;
        }

        public ChunkDownloadRunnable build() {
            return new ChunkDownloadRunnable(this);
        }
    }
}
