/*
 * Bound Android service that forwards transfer requests to the FileTransferManager singleton and
 * turns transfer state messages into listener callbacks. Bound clients reach the service through
 * MyBinder and call the start methods, which delegate unchanged, or stop and cancel, which end the
 * task, remove it from the manager and clear its notification. While at least one client is bound,
 * the service is registered with NetStateReceiver and passes connectivity changes to the manager.
 * Registration happens in onBind and onRebind and is undone in onUnbind. A lazily created,
 * statically shared main-looper Handler reads a MessageHolder from each message, then picks the
 * callback from msg.what (the task state) and the holder's type (download or upload, launch or
 * chunk).
 */
package com.ralsavex.module.filetransfer.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.ralsavex.module.filetransfer.FileTransferManager;
import com.ralsavex.module.filetransfer.IUserAction;
import com.ralsavex.module.filetransfer.XUtils;
import com.ralsavex.module.filetransfer.callback.DownloadListener;
import com.ralsavex.module.filetransfer.callback.MessageHolder;
import com.ralsavex.module.filetransfer.callback.UploadListener;
import com.ralsavex.module.filetransfer.download.db.ChunkDownloadModel;
import com.ralsavex.module.filetransfer.download.db.LaunchDownloadModel;
import com.ralsavex.module.filetransfer.netmonitor.INetMonitor;
import com.ralsavex.module.filetransfer.netmonitor.NetStateReceiver;
import com.ralsavex.module.filetransfer.netmonitor.NetUtils;
import com.ralsavex.module.filetransfer.notification.TransferNotification;
import com.ralsavex.module.filetransfer.upload.IUploadRequestInterceptor;
import com.ralsavex.module.filetransfer.upload.db.ChunkUploadModel;
import com.ralsavex.module.filetransfer.upload.db.LaunchUploadModel;
import com.ralsavex.module.filetransfer.util.ZZFileTransferLog;

import java.util.List;

/**
 * Implements INetMonitor so that NetStateReceiver can push network changes into this service while
 * it is registered as an observer.
 */
public class FileTransferService extends Service implements INetMonitor {

    /**
     * One binder per service instance, returned from every onBind, so all bound clients reach the
     * same service object through getService.
     */
    private final MyBinder mMyBinder = new MyBinder();

    /**
     * 开启下载
     *
     * @param downLoadUrl 下载链接
     * @param listener    监听下载结果
     * @param isChunked   是否分片下载
     */
    public String startDownload(String downLoadUrl, String markUrl, DownloadListener listener, boolean isChunked, boolean multiTransferDouble, Intent selectButton) {
        // Passes every argument and the returned String straight through to the manager; this
        // overload takes no notifyButton Intent.
        return  FileTransferManager.getInstance().startDownload(downLoadUrl, markUrl, listener, isChunked, multiTransferDouble, selectButton);
    }

    /**
     * 开启下载
     *
     * @param downLoadUrl 下载链接
     * @param listener    监听下载结果
     * @param isChunked   是否分片下载
     */
    public String startDownload(String downLoadUrl, String markUrl, DownloadListener listener, boolean isChunked, boolean multiTransferDouble, Intent selectButton, Intent notifyButton) {
        // Same delegation as the overload above, plus a notifyButton Intent that goes to the
        // manager's matching overload.
        return  FileTransferManager.getInstance().startDownload(downLoadUrl, markUrl, listener, isChunked, multiTransferDouble, selectButton, notifyButton);
    }

    /**
     * 开启上传
     *
     * @param uploadUrl 上传链接
     * @param isChunked 是否分片上传
     * @param requestInterceptor 请求拦截器
     * @param listener 监听上传结果
     */
    public String startUpload(String uploadUrl, String markUrl, boolean isChunked, IUploadRequestInterceptor requestInterceptor, UploadListener listener, boolean multiTransferDouble, boolean isApplyMarkUrlChunkedParam, Intent selectButton) {
        // Upload counterpart of startDownload: a pure pass-through, with the interceptor and the
        // markUrl chunk flag handed to the manager untouched.
        return  FileTransferManager.getInstance().startUpload(uploadUrl, markUrl, isChunked, requestInterceptor, listener, multiTransferDouble, isApplyMarkUrlChunkedParam, selectButton);
    }
    /**
     * 停止业务的上传或者下载
     */
    public void stop(String taskId) {
        // An unknown or already removed id yields null, so the whole method is then a no-op and
        // repeated stop calls for one id do nothing after the first.
        IUserAction iUserAction = FileTransferManager.getInstance().getTaskById(taskId);
        if (iUserAction != null) {
            iUserAction.stop(false);
            // The task is dropped from the manager only after it has been told to stop, and its
            // notification is cleared last; a later stop or cancel with the same id finds nothing.
            FileTransferManager.getInstance().removeTaskById(taskId);
            TransferNotification.cancelNotification(taskId);
        }
    }

    /**
     * 取消业务的上传或者下载
     */
    public void cancel(String taskId) {
        // Follows the same lookup, remove and notification-clear sequence as stop; the only
        // difference is that the task receives cancel() instead of stop(false).
        IUserAction iUserAction = FileTransferManager.getInstance().getTaskById(taskId);
        if (iUserAction != null) {
            iUserAction.cancel();
            FileTransferManager.getInstance().removeTaskById(taskId);
            TransferNotification.cancelNotification(taskId);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Starts network observation on the first bind; this is paired with the unregister call in
        // onUnbind, so the service hears network events only while clients are bound.
        NetStateReceiver.registerObserver(this);
        return mMyBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent; the intent is never read here, so a null one is harmless.
        return START_STICKY;
    }

    @Override
    public void onNetConnected(NetUtils.NetType type) {
        // Runs on whatever thread NetStateReceiver uses to notify observers, and only while this
        // service is registered.
        FileTransferManager.getInstance().onNetConnected(type);
    }

    @Override
    public void onNetDisconnected() {
        // Forwards loss of connectivity so the manager can react for its running tasks.
        FileTransferManager.getInstance().onNetDisconnected();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Stops network callbacks once all clients have unbound, so a service with no clients does
        // not drive the manager on network changes.
        NetStateReceiver.unregisterObserver(this);
        // Returns true so onRebind is called when a client binds again.
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        // A rebind does not go through onBind, so the observer removed in onUnbind must be
        // registered again here or network events would stop after the first unbind.
        NetStateReceiver.registerObserver(this);
    }

    /**
     * Local binder that hands out the outer service instance directly; getService is a plain Java
     * reference, so it is only usable by clients in the same process.
     */
    public class MyBinder extends Binder {
        public FileTransferService getService() {
            return FileTransferService.this;
        }
    }

    /**
     * Built in a static method, so the anonymous Handler holds no reference to any service
     * instance; the main looper makes every listener callback run on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private static Handler createHandler() {
        return new Handler(Looper.getMainLooper()) {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // These defaults stay in place when msg.obj is null or not a MessageHolder; with
                // for_type left at 0, the callbacks run only if a MessageHolder type constant
                // equals 0.
                MessageHolder holder = null;
                Object obj = msg.obj;

                int for_type = 0;
                int error_code = 0;
                List<DownloadListener> downloadListenerList = null;
                List<UploadListener> uploadListenerList = null;
                LaunchDownloadModel launchDownloadModel = null;
                ChunkDownloadModel chunkDownloadModel = null;
                LaunchUploadModel launchUploadModel = null;
                ChunkUploadModel chunkUploadModel = null;
                Exception exception = null;
                try {
                    if (obj != null) {
                        // If obj is not a MessageHolder, this cast throws before any field is
                        // read; the catch logs a warning and the switch still runs on the
                        // defaults.
                        holder = (MessageHolder) obj;
                        for_type = holder.getType();
                        downloadListenerList = holder.getDownloadListenerList();
                        uploadListenerList = holder.getUploadListenerList();
                        launchDownloadModel = holder.getLaunchDownloadModel();
                        chunkDownloadModel = holder.getChunkDownloadModel();
                        launchUploadModel = holder.getLaunchUploadModel();
                        chunkUploadModel = holder.getChunkUploadModel();
                        exception = holder.getException();
                        error_code = holder.getErrorCode();
                    }
                } catch (Exception e) {
                    ZZFileTransferLog.w("FileTransferService 中 handler 接收到消息，但消息中数据类型不正确");
                }

                // msg.what 为任务状态，按类型分发给下载或上传监听
                switch (msg.what) {
                    // State 0 is pending: launch-level listeners get onPending, and chunk-type
                    // holders are ignored.
                    case 0:
                        if (for_type == MessageHolder.TYPE_DOWNLOAD_LAUNCH) {
                            // Iterates by index through XUtils and skips null entries, so a list
                            // holding nulls does not stop the remaining listeners from being
                            // notified.
                            for (int i = 0; i < XUtils.getSize(downloadListenerList); i++) {
                                DownloadListener item = XUtils.getItem(downloadListenerList, i);
                                if (item != null) {
                                    item.onPending(launchDownloadModel);
                                }
                            }
                        } else if (for_type == MessageHolder.TYPE_UPLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(uploadListenerList); i++) {
                                UploadListener item = XUtils.getItem(uploadListenerList, i);
                                if (item != null) {
                                    item.onPending(launchUploadModel);
                                }
                            }
                        }
                        break;
                    // State 1 is start, delivered only for launch-level download or upload
                    // holders.
                    case 1:
                        if (for_type == MessageHolder.TYPE_DOWNLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(downloadListenerList); i++) {
                                DownloadListener item = XUtils.getItem(downloadListenerList, i);
                                if (item != null) {
                                    item.onStart(launchDownloadModel);
                                }
                            }
                        } else if (for_type == MessageHolder.TYPE_UPLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(uploadListenerList); i++) {
                                UploadListener item = XUtils.getItem(uploadListenerList, i);
                                if (item != null) {
                                    item.onStart(launchUploadModel);
                                }
                            }
                        }
                        break;
                    // State 2 is resume, again only for launch-level holders of either direction.
                    case 2:
                        if (for_type == MessageHolder.TYPE_DOWNLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(downloadListenerList); i++) {
                                DownloadListener item = XUtils.getItem(downloadListenerList, i);
                                if (item != null) {
                                    item.onResume(launchDownloadModel);
                                }
                            }
                        } else if (for_type == MessageHolder.TYPE_UPLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(uploadListenerList); i++) {
                                UploadListener item = XUtils.getItem(uploadListenerList, i);
                                if (item != null) {
                                    item.onResume(launchUploadModel);
                                }
                            }
                        }
                        break;
                    // State 3 is stop; listeners get the launch model as it was when the message
                    // was built.
                    case 3:
                        if (for_type == MessageHolder.TYPE_DOWNLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(downloadListenerList); i++) {
                                DownloadListener item = XUtils.getItem(downloadListenerList, i);
                                if (item != null) {
                                    item.onStop(launchDownloadModel);
                                }
                            }
                        } else if (for_type == MessageHolder.TYPE_UPLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(uploadListenerList); i++) {
                                UploadListener item = XUtils.getItem(uploadListenerList, i);
                                if (item != null) {
                                    item.onStop(launchUploadModel);
                                }
                            }
                        }
                        break;
                    // State 4 is cancel, dispatched only for launch-level holders.
                    case 4:
                        if (for_type == MessageHolder.TYPE_DOWNLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(downloadListenerList); i++) {
                                DownloadListener item = XUtils.getItem(downloadListenerList, i);
                                if (item != null) {
                                    item.onCancel(launchDownloadModel);
                                }
                            }
                        } else if (for_type == MessageHolder.TYPE_UPLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(uploadListenerList); i++) {
                                UploadListener item = XUtils.getItem(uploadListenerList, i);
                                if (item != null) {
                                    item.onCancel(launchUploadModel);
                                }
                            }
                        }
                        break;
                    // State 5 is download progress only: a launch holder triggers onDownloading
                    // and a chunk holder triggers onChunkDownloading. Upload holders with this
                    // state match neither branch and are dropped.
                    case 5:
                        if (for_type == MessageHolder.TYPE_DOWNLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(downloadListenerList); i++) {
                                DownloadListener item = XUtils.getItem(downloadListenerList, i);
                                if (item != null) {
                                    item.onDownloading(launchDownloadModel);
                                }
                            }
                        } else if (for_type == MessageHolder.TYPE_DOWNLOAD_CHUNK) {
                            // Chunk progress reuses the download listener list from the holder,
                            // but passes the chunk model instead of the launch model.
                            for (int i = 0; i < XUtils.getSize(downloadListenerList); i++) {
                                DownloadListener item = XUtils.getItem(downloadListenerList, i);
                                if (item != null) {
                                    item.onChunkDownloading(chunkDownloadModel);
                                }
                            }
                        }
                        break;
                    // State 6 mirrors state 5 for uploads; download holders sent with this state
                    // produce no callback.
                    case 6:
                        if (for_type == MessageHolder.TYPE_UPLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(uploadListenerList); i++) {
                                UploadListener item = XUtils.getItem(uploadListenerList, i);
                                if (item != null) {
                                    item.onUploading(launchUploadModel);
                                }
                            }
                        } else if (for_type == MessageHolder.TYPE_UPLOAD_CHUNK) {
                            for (int i = 0; i < XUtils.getSize(uploadListenerList); i++) {
                                UploadListener item = XUtils.getItem(uploadListenerList, i);
                                if (item != null) {
                                    item.onChunkUploading(chunkUploadModel);
                                }
                            }
                        }
                        break;
                    // State 7 is completion and is the only state that handles all four holder
                    // types. For example, a TYPE_UPLOAD_CHUNK holder reaches the last branch and
                    // calls onChunkComplete with the chunk upload model.
                    case 7:
                        if (for_type == MessageHolder.TYPE_DOWNLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(downloadListenerList); i++) {
                                DownloadListener item = XUtils.getItem(downloadListenerList, i);
                                if (item != null) {
                                    item.onComplete(launchDownloadModel);
                                }
                            }
                        } else if (for_type == MessageHolder.TYPE_DOWNLOAD_CHUNK) {
                            for (int i = 0; i < XUtils.getSize(downloadListenerList); i++) {
                                DownloadListener item = XUtils.getItem(downloadListenerList, i);
                                if (item != null) {
                                    item.onChunkComplete(chunkDownloadModel);
                                }
                            }
                        } else if (for_type == MessageHolder.TYPE_UPLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(uploadListenerList); i++) {
                                UploadListener item = XUtils.getItem(uploadListenerList, i);
                                if (item != null) {
                                    item.onComplete(launchUploadModel);
                                }
                            }
                        } else if (for_type == MessageHolder.TYPE_UPLOAD_CHUNK) {
                            for (int i = 0; i < XUtils.getSize(uploadListenerList); i++) {
                                UploadListener item = XUtils.getItem(uploadListenerList, i);
                                if (item != null) {
                                    item.onChunkComplete(chunkUploadModel);
                                }
                            }
                        }
                        break;
                    // State 9 is an error, delivered only when the holder carries an exception; an
                    // error message without one, or with a chunk-type holder, produces no
                    // callback. The error code is passed through as read, or 0 if the holder could
                    // not be read.
                    case 9:
                        if (exception != null) {
                            if (for_type == MessageHolder.TYPE_DOWNLOAD_LAUNCH) {
                                for (int i = 0; i < XUtils.getSize(downloadListenerList); i++) {
                                    DownloadListener item = XUtils.getItem(downloadListenerList, i);
                                    if (item != null) {
                                        item.onError(launchDownloadModel, exception, error_code);
                                    }
                                }
                            } else if (for_type == MessageHolder.TYPE_UPLOAD_LAUNCH) {
                                for (int i = 0; i < XUtils.getSize(uploadListenerList); i++) {
                                    UploadListener item = XUtils.getItem(uploadListenerList, i);
                                    if (item != null) {
                                        item.onError(launchUploadModel, exception, error_code);
                                    }
                                }
                            }
                        }
                        break;
                    // State 8 calls onCompeteInstantly for launch-level holders. Its place after
                    // case 9 has no effect on dispatch, and any msg.what outside 0 to 9 matches no
                    // case and is silently ignored.
                    case 8:
                        if (for_type == MessageHolder.TYPE_DOWNLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(downloadListenerList); i++) {
                                DownloadListener item = XUtils.getItem(downloadListenerList, i);
                                if (item != null) {
                                    item.onCompeteInstantly(launchDownloadModel);
                                }
                            }
                        } else if (for_type == MessageHolder.TYPE_UPLOAD_LAUNCH) {
                            for (int i = 0; i < XUtils.getSize(uploadListenerList); i++) {
                                UploadListener item = XUtils.getItem(uploadListenerList, i);
                                if (item != null) {
                                    item.onCompeteInstantly(launchUploadModel);
                                }
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * 获取Handler
     *
     * @return Handler object
     */
    public static synchronized Handler getHandler() {
        // Lazy creation inside a class-level synchronized method, so concurrent first calls from
        // different threads still end up sharing a single handler instance.
        if (sHandler == null) {
            sHandler = createHandler();
        }
        return sHandler;
    }

    /**
     * Assigned only in getHandler and never reset, so the handler outlives any individual service
     * instance.
     */
    private static Handler sHandler = null;


}
