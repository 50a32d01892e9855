/*
 * Uploads one byte range of a local file as a single HTTP request and stores the chunk's offsets
 * and state, so a later run can resume or skip it. A Builder supplies the range, host, latch,
 * interceptor and listeners, and the constructor derives the chunk id and seeds a
 * ChunkUploadModel. run() restores that model from the database, wraps the range in a
 * ProgressRequestBody whose callback sends throttled progress to the UI handler and the launching
 * runnable, lets the interceptor shape the request, then executes it synchronously with OkHttp.
 * stop() and cancel() can come from other threads; they set a volatile flag that run() checks
 * between steps, and they cancel the in-flight call.
 */
package com.ralsavex.module.filetransfer.upload;

import android.os.Bundle;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.module.filetransfer.FileTransferManager;
import com.ralsavex.module.filetransfer.IUserAction;
import com.ralsavex.module.filetransfer.XUtils;
import com.ralsavex.module.filetransfer.callback.MessageHolder;
import com.ralsavex.module.filetransfer.callback.UploadListener;
import com.ralsavex.module.filetransfer.okhttp.FileTransferOKHttpFactory;
import com.ralsavex.module.filetransfer.service.DataBaseService;
import com.ralsavex.module.filetransfer.service.FileTransferService;
import com.ralsavex.module.filetransfer.upload.db.ChunkUploadModel;
import com.ralsavex.module.filetransfer.util.ZZFileTransferLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件块上传任务
 *
 */
@NBSInstrumented
public class ChunkUploadRunnable<T> implements Runnable, IUserAction {
	/**
	 * Key for this chunk's database row on insert, modify and delete, so runnables with the same
	 * host, file hash and index share one stored record.
	 */
	private String mId; // 由host+文件md5和文件块索引生成

	/**
	 * 服务api
	 */
	private String mHost;

	/**
	 * 本地文件
	 */
	private String mLocalPath;

	/**
	 * 起始位置
	 */
	private long mStartPos;

	/**
	 * 结束位置
	 */
	private long mEndPos;

	/**
	 * 当前位置
	 */
	private long mCurrentPos;

	/**
	 * 是否支持断点
	 */
	private boolean isSupportBreakPoint;

	/**
	 * 上一次同步的字节数
	 */
	private long mLastSyncBytes;

	/**
	 * 上一次同步的时间
	 */
	private long mLastSyncTime;

	private final int BUFFER_SIZE = 2 * 1024;

	/**
	 * Percent of this chunk's body sent so far; it is only logged.
	 */
	private int mProgress;

	/**
	 * 断点恢复的位置
	 */
	private long mResumePosFromDB;

	/**
	 * State code kept in step with the model and database row; run() skips a chunk restored as 7,
	 * isCompleted accepts 7 or 8, and failures write 9.
	 */
	private int mState;

	/**
	 * Shared with the other chunks' runnables and counted down once in the finally block of run(),
	 * so a waiting thread learns when every chunk has ended.
	 */
	private CountDownLatch mCountDownLatch;

	private int mChunkIndex;

	private IUploadRequestInterceptor mUploadRequestInterceptor;

	/**
	 * When present, each finished response is added and its body is left open for the list's
	 * owner; when null, a successful body is closed here.
	 */
	private List<Response> mResponseList;

	/**
	 * Volatile so that stop() on another thread sees the call that run() created.
	 */
	private volatile Call mCall;

	private Response mResponse;

	private List<UploadListener> mUploadListenerList;

	private ChunkUploadModel mChunkUploadModel;

	private volatile boolean mShouldStop = false;

	/**
	 * When false, an exception thrown after stop() neither marks the chunk failed nor logs it.
	 */
	private boolean mExposeException = true;

	/**
	 * 文件总长度
	 */
	private long mTotalLength;

	/**
	 * 需要关联通知进度的线程
	 */
	private LaunchUploadRunnable mLaunchUploadRunnable;

	/**
	 * Passed unchanged to the interceptor's prepareRequest.
	 */
	private T calculateEntity;

	public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

	public ChunkUploadRunnable(Builder builder) {
		this.mChunkIndex = builder.mChunkIndex;
		this.mHost = builder.mHost;
		this.mLocalPath = builder.mLocalPath;
		this.mStartPos = builder.mStartPos;
		this.mEndPos = builder.mEndPos;
		this.isSupportBreakPoint = builder.isSupportBreakPoint;
		mCountDownLatch = builder.mCountDownLatch;
		// The id must be the same on every run for insertOrResumeModelFromDB to find the stored
		// row.
		mId = FileTransferManager.getInstance().getChunkIdGenerator()
				.generate(mHost + XUtils.getFileMd5(mLocalPath), String.valueOf(builder.mChunkIndex));
		mState = 0;
		mUploadRequestInterceptor = builder.mUploadRequestInterceptor;
		mResponseList = builder.mResponseList;
		mUploadListenerList = builder.mUploadListenerList;
		mChunkUploadModel = new ChunkUploadModel();
		mChunkUploadModel.setId(mId);
		mChunkUploadModel.setHost(mHost);
		mChunkUploadModel.setIndex(this.mChunkIndex);
		mChunkUploadModel.setStartOffset(this.mStartPos);
		// The offset starts at zero and the total length is left unset; both are overwritten from
		// the stored row when one exists.
		mChunkUploadModel.setCurrentOffset(0L);
		mChunkUploadModel.setEndOffset(this.mEndPos);

		mChunkUploadModel.setState(mState);
	}


	/**
	 * 检查并设置文件断点
	 */
	private void checkAndSetBreakPointPosition() {
		// Called after insertOrResumeModelFromDB, so this overrides any offset that was just
		// restored.
		if(!isSupportBreakPoint) { // 不支持断点 进度强制设置为0
			mResumePosFromDB = 0; // 直接设置为0 表示从头开始传
			ZZFileTransferLog.i("不支持断点 ---> 进度强制设置为0");
		}

		/*
		 * 数据校验
		 * 当用户异常操作数据的时候进行修正
		 */
		if(mStartPos < 0) mStartPos = 0;
		if(mStartPos >= mEndPos) mEndPos = 0;
	}

	/**
	 * 新增或者恢复数据
	 */
	private void insertOrResumeModelFromDB() {
		// Only the first matching row is used.
		List<ChunkUploadModel> models = FileTransferManager.getInstance().getFileTransferDBUtils().queryChunkUploadModel(mId);
		if(XUtils.isEmptyList(models)) { // 没有查找到文件块 新增一份
			// 保存当前文件块
			Bundle bundle = new Bundle();
			bundle.putParcelable("model", mChunkUploadModel);
			// The new row carries offset zero and state 0 as set in the constructor.
			DataBaseService.syncDatabaseInService("insert", "chunkUpload", bundle);
			ZZFileTransferLog.i("在数据库中没有找到文件块 ---> mChunkIndex = " + this.mChunkIndex);
		} else { // 查找到了这个文件块 恢复状态
			ChunkUploadModel model = models.get(0);
			mResumePosFromDB = model.getCurrentOffset(); // 从数据库中取出断点
			mState = model.getState(); // 恢复数据库中保存的状态
			mTotalLength = model.getTotalLength(); // 校对总长度

			mChunkUploadModel.setCurrentOffset(mResumePosFromDB); // 同步到当前模型
			mChunkUploadModel.setState(mState); // 同步到当前模型
			mChunkUploadModel.setTotalLength(mTotalLength); // 同步到当前模型
			ZZFileTransferLog.i("在数据库中找到了文件块 ---> mChunkIndex = " + this.mChunkIndex);
		}
	}

	/**
	 * 同步状态到ui
	 */
	private void notifyStateChange(int what) {
		// The state code travels as the message's what, and listeners run on FileTransferService's
		// handler rather than on this upload thread.
		MessageHolder holder = new MessageHolder();
		holder.setType(MessageHolder.TYPE_UPLOAD_CHUNK);
		holder.setUploadListenerList(mUploadListenerList);
		holder.setChunkUploadModel(mChunkUploadModel);
		FileTransferService.getHandler().obtainMessage(what, holder).sendToTarget();
	}

	/**
	 * Writes the state to the field, the model and the database row together, so they never
	 * diverge.
	 */
	private void updateChunkState(int state) {
		mState = state;
		mChunkUploadModel.setState(mState);
		Bundle bundle = new Bundle();
		bundle.putString("taskId", mId);
		bundle.putParcelable("model", mChunkUploadModel);
		DataBaseService.syncDatabaseInService("modify", "chunkUpload", bundle);
	}

	@Override
	public void cancel() {
		// Stops without marking a failure, then deletes the row, so a later run inserts a fresh
		// record and starts over.
		stop(false);
		// 从数据库中删除
		Bundle bundle = new Bundle();
		bundle.putString("taskId",mId);
		DataBaseService.syncDatabaseInService("delete","chunkUpload",bundle);
	}

	public String getChunkId() {
		return mId;
	}

	public long getCurrentPos() {
		return this.mCurrentPos;
	}

	public long getEndPos() {
		return this.mEndPos;
	}

	public long getStartPos() {
		return this.mStartPos;
	}

	public boolean isCompleted() {
		return mState == 7 || mState == 8;
	}

	@Override
	public void run() {
		NBSRunnableInstrumentation.preRunMethod(this);
		try {
			// The flag is checked again before each costly step, because stop() can arrive at any
			// point.
			if(mShouldStop) {
				return;
			}

			if(this.mUploadRequestInterceptor == null) {
				ZZFileTransferLog.i("没有给ChunkUploadRunnable 设置 IUploadRequestInterceptor 请求处理器 ---> 请使用setUploadRequestHandler方法进行设置");
				return;
			}

			if(mShouldStop) {
				return;
			}

			insertOrResumeModelFromDB();// 首先从数据库中取出数据

			checkAndSetBreakPointPosition();// 设置断点值

			// Returning here still reaches the finally block, so the latch is counted down even
			// for a chunk already done.
			if(mState == 7) { // 已完成
				ZZFileTransferLog.i("文件块上传已经完成 不需要再次上传 ---> id = " + mId);
				return;
			}

			if(mShouldStop) {
				return;
			}

			ZZFileTransferLog.i("启动文件块上传线程 ---> id = " + mId + "  chunkIndex = " + this.mChunkIndex);

			updateChunkState(1); // 设置状态
			File file = new File(this.mLocalPath);

			this.mLastSyncBytes = this.mCurrentPos;
			this.mLastSyncTime = System.currentTimeMillis();

			// Positions are narrowed to int, so the offsets must stay below 2^31.
			ProgressRequestBody body = new ProgressRequestBody(file, (int) this.mStartPos,
					(int) this.mEndPos, (int) this.mResumePosFromDB, new ProgressCallback() { // 包装完成的RequestBody
				@Override
				public void onTransferProgress(long progress, long total) { // 回调方法
					// Progress counts bytes sent in this attempt, so the restored offset is added;
					// for example, resuming at 4096 with 1024 bytes sent gives 5120.
					mCurrentPos = mResumePosFromDB + progress;
					long deltaPos = mCurrentPos - mLastSyncBytes;
					long nowTime = System.currentTimeMillis();
					// Besides the throttle, a sync is forced at the chunk's end position or when
					// the body is fully sent, so the final progress is always reported.
					if(FileTransferManager.isNeedSync(deltaPos, nowTime - mLastSyncTime)
							|| mCurrentPos == mEndPos || progress == total) { // 这里进行同步

						mChunkUploadModel.setCurrentOffset(mCurrentPos);
						notifyStateChange(6);

						if(mLaunchUploadRunnable != null) {
							mLaunchUploadRunnable.updateUploadProgress();
						}

						// For example, 512 bytes of a 2048-byte body gives 25.
						mProgress = (int) (progress * 100.0 / total);
						ZZFileTransferLog.i("已经上传 ---> " + mProgress + "%");
						mLastSyncBytes = mCurrentPos;
						mLastSyncTime = nowTime;
					}
				}
			});


			// The URL is set before the interceptor sees the builder; the interceptor may add
			// headers or change it.
			Request.Builder requestBuilder = new Request.Builder().url(mHost);

			if(mShouldStop) {
				return;
			}

			Request request = mUploadRequestInterceptor.prepareRequest(requestBuilder, body, this.calculateEntity,
						this.mLocalPath, mStartPos, mEndPos).build();

			updateChunkState(6); // 设置状态

			this.mCall = FileTransferOKHttpFactory.getOkHttpClient().newCall(request);
			if(mShouldStop) {
				return;
			}
			// Blocks until the server answers; a cancel from stop() makes it throw, and the catch
			// block handles that.
			this.mResponse = mCall.execute();

			if(mShouldStop) {
				// Closing the body releases the connection, since nothing else will read this
				// response.
				mResponse.body().close();
				return;
			}

			// Failed responses are added too, with their bodies then read in the else branch
			// below.
			if(this.mResponseList != null) {
				this.mResponseList.add(mResponse);
			}

			if(mResponse.isSuccessful()) {
				updateChunkState(7);
				notifyStateChange(7); // 完成上报
				ZZFileTransferLog.i("上传完成 ---> ");
				if(this.mResponseList == null) {
					mResponse.body().close();
				}
			} else {
				updateChunkState(9);
				// Reading string() consumes the body so it can be logged.
				ZZFileTransferLog.e("上传失败 ---> " + mResponse.code() + " body: " + mResponse.body().string(), 21);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Also covers the IOException raised when stop() cancels the call; stop(false) keeps
			// that from being recorded as a failure.
			if(mExposeException) {
				updateChunkState(9);
				ZZFileTransferLog.e("上传异常 ---> " + e.getMessage(), 21);
			}
		} finally {
			// Runs on success, failure, early return and stop alike, so a thread waiting on the
			// latch is not left hanging.
			mCountDownLatch.countDown();
			NBSRunnableInstrumentation.sufRunMethod(this);
		}

	}

	public void setCalculateEntity(T calculateEntity) {
		this.calculateEntity = calculateEntity;
	}

	public void setLaunchUploadRunnable(LaunchUploadRunnable launchUploadRunnable) {
		this.mLaunchUploadRunnable = launchUploadRunnable;
	}

	/**
	 * 设置上传请求的处理器【必须设置】
	 * @param uploadRequestHandler 上传请求的处理器
	 */
	public void setUploadRequestHandler(IUploadRequestInterceptor uploadRequestHandler) {
		this.mUploadRequestInterceptor = uploadRequestHandler;
	}

	@Override
	public void stop(boolean exposeException) {
		// The flag is set before the call is cancelled, so run() either sees the flag before it
		// creates the call or has its execute interrupted.
		mShouldStop = true;
		mExposeException = exposeException;
		if(mCall != null) {
			mCall.cancel();
		}

	}

	public static class Builder {
		private String mHost;
		private String mLocalPath;
		private long mStartPos;
		private long mEndPos;
		private boolean isSupportBreakPoint;
		private CountDownLatch mCountDownLatch;
		private int mChunkIndex;
		private IUploadRequestInterceptor mUploadRequestInterceptor;
		private List<Response> mResponseList;
		private List<UploadListener> mUploadListenerList;

		/**
		 * The field ends up as the given list, as with setUploadListenerList.
		 */
		public Builder addUploadListenerList(List<UploadListener> listenerList) {
			if(mUploadListenerList == null) {
				mUploadListenerList = new ArrayList<>();
			}
			mUploadListenerList = listenerList;
			return this;
		}

		/**
		 * The raw result leaves T unbound; a calculate entity can still be given through
		 * setCalculateEntity.
		 */
		public ChunkUploadRunnable build() {
			return new ChunkUploadRunnable<>(this);
		}

		public Builder setChunkIndex(int chunkIndex) {
			this.mChunkIndex = chunkIndex;
			return this;
		}

		public Builder setCountDownLatch(CountDownLatch countDownLatch) {
			mCountDownLatch = countDownLatch;
			return this;
		}

		public Builder setEndPos(long endPos) {
			this.mEndPos = endPos;
			return this;
		}

		public Builder setHost(String host) {
			this.mHost = host;
			return this;
		}

		public Builder setIsSupportBreakPoint(boolean isSupportBreakPoint) {
			this.isSupportBreakPoint = isSupportBreakPoint;
			return this;
		}

		public Builder setLocalPath(String localPath) {
			this.mLocalPath = localPath;
			return this;
		}

		public Builder setResponseList(List<Response> responseList) {
			this.mResponseList = responseList;
			return this;
		}

		public Builder setStartPos(long startPos) {
			this.mStartPos = startPos;
			return this;
		}

		public Builder setUploadListenerList(List<UploadListener> uploadListener) {
			this.mUploadListenerList = uploadListener;
			return this;
		}

		public Builder setUploadRequestInterceptor(IUploadRequestInterceptor uploadRequestInterceptor) {
			this.mUploadRequestInterceptor = uploadRequestInterceptor;
			return this;
		}

	}
}
