/*
 * Static front end that forwards download, upload, cancel and stop requests to a bound
 * FileTransferService. init must run first: it stores the context, initializes the manager and the
 * network receiver, and creates the pending-action list that the other calls use. While no service
 * is connected, each request is wrapped in an IActionOnServiceStart, queued, and a bind is
 * requested. onServiceConnected replays the queue, and each replayed call re-enters the same
 * public method, which now finds the service and forwards directly.
 */
package com.ralsavex.module.filetransfer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ralsavex.module.filetransfer.callback.DownloadListener;
import com.ralsavex.module.filetransfer.callback.UploadListener;
import com.ralsavex.module.filetransfer.netmonitor.NetStateReceiver;
import com.ralsavex.module.filetransfer.okhttp.FileTransferOKHttpFactory;
import com.ralsavex.module.filetransfer.service.FileTransferService;
import com.ralsavex.module.filetransfer.upload.IUploadRequestInterceptor;
import com.ralsavex.module.filetransfer.util.ZZFileTransferLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;

/**
 * 封装对外API，具体实现交给 FileTransferService
 */
public class ZZFileTransfer {
    /**
     * Set only by the first init; bindTransferService and release dereference it, so they need
     * init to have run.
     */
    public static Context sContext;

    private final static AtomicBoolean isInitialized = new AtomicBoolean(false);

    /**
     * 初始化
     */
    public static void init(Context context) {
        // compareAndSet lets exactly one init proceed; later calls, even with another context,
        // return without effect.
        if (!isInitialized.compareAndSet(false, true)) {
            return;
        }

        sContext = context;
        FileTransferManager.getInstance().init(context);
        mActionList = new ArrayList<>();
        NetStateReceiver.registerNetworkStateReceiver(context);
    }

    ///////////////////////Service///////////////////////
    private static FileTransferService mFileTransferService;
    /**
     * Holds requests made while the service is unbound; it is drained on connection and cleared by
     * release.
     */
    private static volatile List<IActionOnServiceStart> mActionList;
    /**
     * Stays true from the first bind request until release, so release unbinds only when a bind
     * was issued.
     */
    private static boolean mBindRequested;

    static ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Casting to the service's local binder requires the service to run in this process.
            mFileTransferService = ((FileTransferService.MyBinder) service).getService();
            if (mActionList != null) {
                for (IActionOnServiceStart a : mActionList) {
                    if (a != null) {
                        a.onServiceStart();
                    }
                }
                // Cleared after the loop so each queued action runs once per connection.
                mActionList.clear();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the reference makes later calls queue and rebind instead of using a
            // disconnected service.
            mFileTransferService = null;
        }
    };

    public static void bindTransferService() {
        Intent intent = new Intent(sContext, FileTransferService.class);
        // Called for every queued request while unconnected, so several binds may be issued before
        // the first connection; BIND_AUTO_CREATE starts the service if it is not running.
        sContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
        mBindRequested = true;
    }

    public static void release() {
        // Unbinds whenever a bind was requested, even before it connects; queued actions are dropped.
        if (mBindRequested) {
            sContext.unbindService(mServiceConn);
            mBindRequested = false;
        }
        mFileTransferService = null;
        if (mActionList != null) {
            mActionList.clear();
        }
    }

    ///////////////////////Service///////////////////////


    /**
     * 下载文件
     *
     * @param url           下载链接
     * @param localFilePath 本地路径
     * @param listener      下载过程监听器
     * @return 启动下载执行返回的本地任务id
     */
    public static String startDownload(final String url, final String localFilePath, final DownloadListener listener) {
        // Defaults: any network, no notification and no completion intent.
        return startDownload(url, localFilePath, listener, false, false,
                null);
    }

    public static String startDownload(final String url, final String localFilePath, final DownloadListener listener, boolean onlyWifi, boolean enabledNotification, Intent transferFinshedIntent) {
        if (mFileTransferService == null) {
            mActionList.add(new IActionOnServiceStart() {
                @Override
                public void onServiceStart() {
                    startDownload(url, localFilePath, listener, onlyWifi, enabledNotification, transferFinshedIntent);
                }
            });
            bindTransferService();
            // While queued, the returned id comes from the launch id generator seeded with the
            // url, not from the service.
            return FileTransferManager.getInstance().getLaunchIdGenerator().generate(url, null);
        }
        return mFileTransferService.startDownload(url, localFilePath, listener, onlyWifi, enabledNotification, transferFinshedIntent);
    }

    /**
     * Same queuing as the overload above, with cancelIntent passed through as well.
     */
    public static String startDownload(final String url, final String localFilePath, final DownloadListener listener, boolean onlyWifi, boolean enabledNotification, Intent transferFinshedIntent, Intent cancelIntent) {
        if (mFileTransferService == null) {
            mActionList.add(new IActionOnServiceStart() {
                @Override
                public void onServiceStart() {
                    startDownload(url, localFilePath, listener, onlyWifi, enabledNotification, transferFinshedIntent, cancelIntent);
                }
            });
            bindTransferService();
            return FileTransferManager.getInstance().getLaunchIdGenerator().generate(url, null);
        }
        return mFileTransferService.startDownload(url, localFilePath, listener, onlyWifi, enabledNotification, transferFinshedIntent, cancelIntent);
    }

    public static String startUpload(String storagePath, String localFilePath, boolean isUseBlock, IUploadRequestInterceptor interceptor, UploadListener listener) {
        return startUpload(storagePath, localFilePath, isUseBlock, interceptor, listener, false, false, null);
    }

    public static String startUpload(String storagePath, String localFilePath, boolean isUseBlock, IUploadRequestInterceptor interceptor, UploadListener listener, boolean onlyWifi, boolean enabledNotification, Intent transferFinshedIntent) {
        if (mFileTransferService == null) {
            mActionList.add(new IActionOnServiceStart() {
                @Override
                public void onServiceStart() {
                    startUpload(storagePath, localFilePath, isUseBlock, interceptor, listener, onlyWifi, enabledNotification, transferFinshedIntent);
                }
            });
            bindTransferService();
            // The queued id is seeded from storagePath and localFilePath joined directly, e.g.
            // "docs/" + "/sdcard/a.jpg".
            return FileTransferManager.getInstance().getLaunchIdGenerator().generate(storagePath + localFilePath, null);
        }

        return mFileTransferService.startUpload(storagePath, localFilePath, isUseBlock, interceptor, listener, onlyWifi, enabledNotification, transferFinshedIntent);
    }

    /**
     * Returns nothing, so a deferred cancel gives the caller no sign of when it takes effect.
     */
    public static void cancel(final String taskId) {
        if (mFileTransferService == null) {
            mActionList.add(new IActionOnServiceStart() {
                @Override
                public void onServiceStart() {
                    cancel(taskId);
                }
            });
            bindTransferService();
            return;
        }
        mFileTransferService.cancel(taskId);
    }

    public static void stop(final String taskId) {
        if (mFileTransferService == null) {
            mActionList.add(new IActionOnServiceStart() {
                @Override
                public void onServiceStart() {
                    stop(taskId);
                }
            });
            bindTransferService();
            return;
        }
        mFileTransferService.stop(taskId);
    }

    /**
     * 设置 外部设置的 client
     */
    public static void setDefaultOkHttpClient(OkHttpClient okHttpClient) {
        FileTransferOKHttpFactory.setDefaultClient(okHttpClient);
    }

    /**
     * Each queued instance calls a public method again once the service connects.
     */
    public interface IActionOnServiceStart {
        void onServiceStart();
    }

    /**
     * Debug模式
     */
    public static void setDebug(boolean debug) {
        ZZFileTransferLog.setDebug(debug);
    }
}
