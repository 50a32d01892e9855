/*
 * Coordinates file downloads and uploads through one shared instance reached by getInstance().
 * Each start method builds a launch runnable, stops any task already registered under the same id,
 * submits the runnable to a fixed launch pool, and records it in the combined task map and in the
 * download or upload map. The network callbacks work on those maps: a disconnect stops every
 * registered task, and a reconnect rebuilds and resubmits tasks. Lazy getters create the pools,
 * maps and helpers on first use, falling back to the Holder's shared default generators and
 * connection helper.
 */
package com.ralsavex.module.filetransfer;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.ralsavex.module.filetransfer.callback.DownloadListener;
import com.ralsavex.module.filetransfer.callback.UploadListener;
import com.ralsavex.module.filetransfer.download.DefaultChunkIdGenerator;
import com.ralsavex.module.filetransfer.download.DefaultDownloadUploadConnectionCountHelper;
import com.ralsavex.module.filetransfer.download.DefaultLaunchIdGenerator;
import com.ralsavex.module.filetransfer.download.LaunchDownloadRunnable;
import com.ralsavex.module.filetransfer.netmonitor.NetUtils;
import com.ralsavex.module.filetransfer.upload.IUploadRequestInterceptor;
import com.ralsavex.module.filetransfer.upload.LaunchUploadRunnable;
import com.ralsavex.module.filetransfer.util.ZZFileTransferLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileTransferManager {

    /**
     * Set only by init; getFileTransferDBUtils hands it to the database helper when that helper is
     * first created, so init must run before that call.
     */
    public static Context mAppContext;

    /**
     * Running sum fed by addSize; it is a float, so each double passed to addSize is narrowed when
     * it is added.
     */
    public static float totalSize = 0;
    /**
     * key : taskid
     * value : task
     */
    private static Map<String, IUserAction> sTotalTask;
    /**
     * 切片下载最大的线程数目
     */
    private static int MAX_CHUNK_THREAD_NUM = 5;

    /**
     * 起始下载最大的线程数
     */
    private static int MAX_LAUNCH_THREAD_NUM = 3;

    /**
     * 执行下载任务的线程池
     */
    private ExecutorService sChunkThreadPool;

    /**
     * 执行初始上传或者把文件分成多个部分上传的任务的线程池
     */
    private ExecutorService sLaunchThreadPool;

    /**
     * 持有所有初始下载线程的容器列表
     */
    private Map<String, LaunchDownloadRunnable> sLaunchDownloadMap;

    /**
     * 持有所有起始上传线程的容器列表
     */
    private Map<String, LaunchUploadRunnable> sLaunchUploadMap;

    /**
     * Caller-supplied override set by setDownloadConnectionHelper; while it is null,
     * getDownloadConnectionHelper returns the shared default instead.
     */
    private IDownloadConnectionCountHelper sDownloadConnectionHelper;

    private IGenerator sLaunchIdGenerator;

    private IGenerator sChunkIdGenerator;

    /**
     * 封装数据库操作
     */
    private FileTransferDBUtils sFileTransferDBUtils;

    /**
     * Cache of the Holder's default chunk id generator, filled on the first getChunkIdGenerator
     * call.
     */
    private DefaultChunkIdGenerator sDefaultDefaultChunkIdGenerator;

    /**
     * Cache of the Holder's default launch id generator, filled on the first getLaunchIdGenerator
     * call.
     */
    private DefaultLaunchIdGenerator sDefaultDefaultLaunchIdGenerator;

    /**
     * Cache of the Holder's default connection count helper, filled on the first
     * getDownloadConnectionHelper call.
     */
    private DefaultDownloadUploadConnectionCountHelper sDefaultUploadConnectionCountHelper;

    /**
     * Holds the singleton and the shared defaults; the JVM initializes a nested class once, on
     * first access, under its class-initialization lock, so these objects are built lazily without
     * explicit locking.
     */
    public static class Holder {
        static FileTransferManager sFileTransferManager = new FileTransferManager();
        static DefaultLaunchIdGenerator sDefaultLaunchIdGenerator = new DefaultLaunchIdGenerator();
        static DefaultChunkIdGenerator sDefaultDefaultChunkIdGenerator = new DefaultChunkIdGenerator();
        static DefaultDownloadUploadConnectionCountHelper sDefaultUploadConnectionCountHelper = new DefaultDownloadUploadConnectionCountHelper();
        static Gson sGson = new Gson();

        private Holder() {}
    }
    /**
     * 同步到数据库或者回掉给前端数据进度；两个计算的步长都要满足了，才执行同步
     */
    private static final long MIN_TIME_SYNC_STEP  = 100;
    /**
     * 同步到数据库或者回掉给前端数据进度；两个计算的步长都要满足了，才执行同步
     */
    private static final long MIN_BYTES_SYNC_STEP = 64 * 1024;

    /**
     * True only when both steps are strictly exceeded: 70000 bytes after 150 time units gives
     * true, while exactly 65536 bytes (64 * 1024) gives false however much time has passed.
     */
    public static boolean isNeedSync(long bytesSync, long timeSync) {
        if (bytesSync > MIN_BYTES_SYNC_STEP && timeSync > MIN_TIME_SYNC_STEP) {
            return true;
        }
        return false;
    }

    public static Gson getGsonInstance() {
        return Holder.sGson;
    }

    public static FileTransferManager getInstance() {
        return Holder.sFileTransferManager;
    }

    /**
     * Registers under the runnable's own id, replacing any earlier runnable with that id; unlike
     * the start methods, it does not add to the combined task map.
     */
    public void addChunkDownloadRunnable(LaunchDownloadRunnable chunkDownloadRunnable) {
        String taskId = chunkDownloadRunnable.getId();
        getLaunchDownloadMap().put(taskId, chunkDownloadRunnable);
    }

    public void addLaunchUploadRunnable(LaunchUploadRunnable uploadRunnable) {
        String taskId = uploadRunnable.getId();
        getLaunchUploadMap().put(taskId, uploadRunnable);
    }

    /**
     * Synchronized on the single instance so that concurrent callers do not lose updates to the
     * shared static sum; logs both the increment and the new total.
     */
    public synchronized void addSize(double size) {
        ZZFileTransferLog.i("size ---> " + size);
        totalSize += size;
        ZZFileTransferLog.i("total ---> " + totalSize);
    }

    /**
     * Copies the Holder default into the cache field on first call, then returns the override
     * field when it is set, else that default.
     */
    public IGenerator getChunkIdGenerator() {
        if (sDefaultDefaultChunkIdGenerator == null) {
            sDefaultDefaultChunkIdGenerator = Holder.sDefaultDefaultChunkIdGenerator;
        }
        return sChunkIdGenerator == null ? sDefaultDefaultChunkIdGenerator : sChunkIdGenerator;
    }

    /**
     * Created on first call with MAX_CHUNK_THREAD_NUM (5) threads; changing that value afterwards
     * does not resize a pool that already exists.
     */
    public ExecutorService getChunkThreadPool() {
        if (sChunkThreadPool == null) {
            sChunkThreadPool = Executors.newFixedThreadPool(MAX_CHUNK_THREAD_NUM);
        }
        return sChunkThreadPool;
    }

    /**
     * Same fallback pattern as the id generators: caches the Holder default, then prefers the
     * override field when it is non-null.
     */
    public IDownloadConnectionCountHelper getDownloadConnectionHelper() {
        if (sDefaultUploadConnectionCountHelper == null) {
            sDefaultUploadConnectionCountHelper = Holder.sDefaultUploadConnectionCountHelper;
        }
        return sDownloadConnectionHelper == null ? sDefaultUploadConnectionCountHelper
                : sDownloadConnectionHelper;
    }

    /**
     * Built lazily from mAppContext; if init has not yet run, the helper receives a null context.
     */
    public FileTransferDBUtils getFileTransferDBUtils() {
        if (sFileTransferDBUtils == null) {
            sFileTransferDBUtils = new FileTransferDBUtils(mAppContext);
        }
        return sFileTransferDBUtils;
    }

    public Map<String, LaunchDownloadRunnable> getLaunchDownloadMap() {
        if (sLaunchDownloadMap == null) {
            sLaunchDownloadMap = new HashMap<>();
        }
        return sLaunchDownloadMap;
    }

    public IGenerator getLaunchIdGenerator() {
        if (sDefaultDefaultLaunchIdGenerator == null) {
            sDefaultDefaultLaunchIdGenerator = Holder.sDefaultLaunchIdGenerator;
        }
        return sLaunchIdGenerator == null ? sDefaultDefaultLaunchIdGenerator : sLaunchIdGenerator;
    }

    /**
     * Fixed pool of MAX_LAUNCH_THREAD_NUM (3) threads shared by every start and restart, so a
     * fourth submitted task waits in the queue until a thread frees up.
     */
    public ExecutorService getLaunchThreadPool() {
        if (sLaunchThreadPool == null) {
            sLaunchThreadPool = Executors.newFixedThreadPool(MAX_LAUNCH_THREAD_NUM);
        }
        return sLaunchThreadPool;
    }

    public Map<String, LaunchUploadRunnable> getLaunchUploadMap() {
        if (sLaunchUploadMap == null) {
            sLaunchUploadMap = new HashMap<>();
        }
        return sLaunchUploadMap;
    }

    /**
     * 根据任务id 获取绑定的线程任务
     */
    public IUserAction getTaskById(String taskId) {
        // Returns null when no task is registered under the id; the start methods rely on this to
        // decide whether a prior task must be stopped.
        return this.getTotalTask().get(taskId);
    }

    /**
     * 返回所有的任务
     */
    public Map<String, IUserAction> getTotalTask() {
        // Static and shared: a single combined map keyed by task id that holds both download and
        // upload runnables.
        if (sTotalTask == null) {
            sTotalTask = new HashMap<>();
        }
        return sTotalTask;
    }

    /**
     * Keeps the context in a static field for the lazy database helper; onNetConnected checks
     * connectivity through ZZFileTransfer.sContext rather than this field.
     */
    public void init(Context context) {
        mAppContext = context;
    }

    /**
     * 网络连接上了
     * <p>
     * 根据网络切换逻辑，只要switch到wifi or mobileNet马上开启下载/上传任务
     * 但是如果switch到wifiNet，内部休眠的任务要能立刻下载；
     * 但是如果switch到mobileNet，内部休眠的任务有的运行，有的还是休眠，因为内部可能有设置接单wifi下进行下载/上传的任务
     */
    public void onNetConnected(NetUtils.NetType curNetType) {
        // Returns early when NetUtils reports no connection, even though a network type was passed
        // in.
        if (!NetUtils.isNetworkConnected(ZZFileTransfer.sContext))
            return;

        // Treated as mobile only when the passed type is not WIFI and NetUtils also says the
        // device is not on wifi; if either one indicates wifi, the else branch restarts every
        // non-null task.
        if (curNetType != NetUtils.NetType.WIFI && !NetUtils.isWifi(ZZFileTransfer.sContext)) {
            // mobileNet 或者其他网络
            for (Map.Entry<String, LaunchDownloadRunnable> entry : getLaunchDownloadMap().entrySet()) {
                LaunchDownloadRunnable cur = entry.getValue();
                if (!cur.isOnlyWifi()) {
                    // The old runnable is stopped before a replacement is built from its url,
                    // path, listeners, wifi flag, notification flag and finished intent; the
                    // replacement is then submitted and registered under its own id in both maps.
                    cur.stop(false);
                    // 任务在mobileNet下开启
                    LaunchDownloadRunnable downloadRunnable = new LaunchDownloadRunnable.Builder().setUrl(cur
                            .getUrl()).setLocalPath(cur.getLocalPath()).setDownloadListenerList(cur
                            .getDownloadListenerList()).setOnlyWifi(cur.isOnlyWifi()).setEnabledNotification(cur
                            .isEnabledNotification()).setTransferFinshedIntent(cur.getTransferFinshedIntent())
                            .build();
                    getLaunchThreadPool().execute(downloadRunnable);
                    String id = downloadRunnable.getId();
                    getTotalTask().put(id, downloadRunnable);
                    getLaunchDownloadMap().put(id, downloadRunnable);
                } else {
                    // A task restricted to wifi is left untouched and only logged.
                    ZZFileTransferLog.w("网络恢复为" + curNetType +
                            ",但是该任务只能在wifi下运行，所以不能执行");
                }
            }
            for (Map.Entry<String, LaunchUploadRunnable> entry : getLaunchUploadMap().entrySet()) {
                LaunchUploadRunnable cur = entry.getValue();
                if (!cur.isOnlyWifi()) {
                    // The upload replacement copies host, path, breakpoint support, calculate
                    // entity, listeners, interceptor and wifi flag before it is resubmitted.
                    cur.stop(false);
                    // 任务在mobileNet下开启
                    LaunchUploadRunnable uploadRunnable = new LaunchUploadRunnable.Builder<>().setHost(cur.getHost
                            ()).setLocalPath(cur.getLocalPath()).setIsSupportBreakPoint(cur
                            .isSupportBreakPoint()).setCalculateEntity(cur.getCalculateEntity()).setUploadListenerList
                            (cur.getUploadListenerList()).setUploadRequestInterceptor(cur
                            .getUploadRequestInterceptor()).setOnlyWifi(cur.isOnlyWifi()).build();
                    getLaunchThreadPool().execute(uploadRunnable);
                    String id = uploadRunnable.getId();
                    getTotalTask().put(id, uploadRunnable);
                    getLaunchUploadMap().put(id, uploadRunnable);
                } else {
                    ZZFileTransferLog.w("网络恢复为" + curNetType +
                            ",但是该任务只能在wifi下运行，所以不能执行");
                }
            }
        } else {
            // wifi
            for (Map.Entry<String, LaunchDownloadRunnable> entry : getLaunchDownloadMap().entrySet()) {
                LaunchDownloadRunnable cur = entry.getValue();
                // On wifi the wifi-only flag is not consulted; each non-null download runnable is
                // stopped and rebuilt the same way as in the mobile branch.
                if (cur != null) {
                    cur.stop(false);
                    // 任务继续执行
                    LaunchDownloadRunnable downloadRunnable = new LaunchDownloadRunnable.Builder().setUrl(cur
                            .getUrl()).setLocalPath(cur.getLocalPath()).setDownloadListenerList(cur
                            .getDownloadListenerList()).setOnlyWifi(cur.isOnlyWifi()).setEnabledNotification(cur
                            .isEnabledNotification()).setTransferFinshedIntent(cur.getTransferFinshedIntent())
                            .build();
                    getLaunchThreadPool().execute(downloadRunnable);
                    String id = downloadRunnable.getId();
                    getTotalTask().put(id, downloadRunnable);
                    getLaunchDownloadMap().put(id, downloadRunnable);
                }
            }
            for (Map.Entry<String, LaunchUploadRunnable> entry : getLaunchUploadMap().entrySet()) {
                LaunchUploadRunnable cur = entry.getValue();
                // Each non-null upload runnable is stopped, rebuilt with the same copied settings
                // as in the mobile branch, resubmitted and re-registered.
                if (cur != null) {
                    cur.stop(false);
                    // 任务继续执行
                    LaunchUploadRunnable uploadRunnable = new LaunchUploadRunnable.Builder<>().setHost(cur.getHost
                            ()).setLocalPath(cur.getLocalPath()).setIsSupportBreakPoint(cur
                            .isSupportBreakPoint()).setCalculateEntity(cur.getCalculateEntity()).setUploadListenerList
                            (cur.getUploadListenerList()).setUploadRequestInterceptor(cur
                            .getUploadRequestInterceptor()).setOnlyWifi(cur.isOnlyWifi()).build();
                    getLaunchThreadPool().execute(uploadRunnable);
                    String id = uploadRunnable.getId();
                    getTotalTask().put(id, uploadRunnable);
                    getLaunchUploadMap().put(id, uploadRunnable);
                }
            }
        }
    }

    /**
     * 网络连接断开了
     */
    public void onNetDisconnected() {
        ZZFileTransferLog.w("网络断开，停止所有的上传/下载任务");
        // Iterates the combined map, so every registered download and upload gets stop(true),
        // whereas restarts and duplicate starts use stop(false).
        for (Map.Entry<String, IUserAction> entry : getTotalTask().entrySet()) {
            IUserAction cur = entry.getValue();
            cur.stop(true);
        }
    }

    /**
     * 当任务被取消/完成的时候,把把列表中删除对应的任务队列
     */
    public void removeTaskById(String taskId) {
        // Removes the id from the combined map only; an unknown id leaves the map unchanged.
        if (this.getTotalTask().containsKey(taskId)) {
            this.getTotalTask().remove(taskId);
        }
    }

    /**
     * 设置切片Id生成器（当前不生效，始终使用默认生成器）
     */
    public void setChunkIdGenerator(IGenerator chunkIdGenerator) {
    }

    /**
     * 设置全局下载/上传网络的管理类
     */
    public void setDownloadConnectionHelper(IDownloadConnectionCountHelper downloadConnectionHelper) {
        // Passing null restores the default helper, because the getter falls back to the default
        // whenever this field is null.
        sDownloadConnectionHelper = downloadConnectionHelper;
    }

    /**
     * 设置全局生成任务Id的管理类（当前不生效，始终使用默认生成器）
     */
    public void setLaunchIdGenerator(IGenerator launchIdGenerator) {
    }

    /**
     * 开始一个下载任务(下载还可以设置走通知栏以及是否只在wifi下运行)
     */
    public String startDownload(String url, String path, DownloadListener listener, boolean onlyWifi,
                                boolean enabledNotification, Intent pendingIntent) {
        // Builds the runnable first to obtain its id; a task already registered under that id is
        // stopped with stop(false) and then replaced in both maps by the new one.
        LaunchDownloadRunnable downloadRunnable = new LaunchDownloadRunnable.Builder().setUrl(url).setLocalPath
                (path).addDownloadListener(listener).setOnlyWifi(onlyWifi).setEnabledNotification
                (enabledNotification).setTransferFinshedIntent(pendingIntent).build();
        String id = downloadRunnable.getId();
        IUserAction actionInstance = getTaskById(id);
        if (actionInstance != null) {
            ZZFileTransferLog.w("该任务正在运行，重复启动会覆盖结束上一个任务，开始新的任务");
            actionInstance.stop(false);
        }
        // 任务继续执行
        getLaunchThreadPool().execute(downloadRunnable);
        getTotalTask().put(id, downloadRunnable);
        getLaunchDownloadMap().put(id, downloadRunnable);
        // The returned id is the key for later getTaskById and removeTaskById calls.
        return id;
    }

    /**
     * 开始一个上传任务(还可以设置走通知栏以及是否只在wifi下运行)
     */
    public <T> String startUpload(String host, String localPath, boolean breakPoint, IUploadRequestInterceptor<T>
            interceptor, UploadListener listener, boolean onlyWifi, boolean enabledNotification, Intent
                                          pendingIntent) {
        // Same flow as startDownload: build, stop any task under the same id, submit to the launch
        // pool, then register in the combined and upload maps.
        LaunchUploadRunnable uploadRunnable = new LaunchUploadRunnable.Builder<>().setHost(host).setLocalPath
                (localPath).setIsSupportBreakPoint(breakPoint).setUploadRequestInterceptor(interceptor)
                .addUploadListener(listener).setOnlyWifi(onlyWifi).setEnabledNotification(enabledNotification)
                .setTransferFinishedIntent(pendingIntent).build();
        String id = uploadRunnable.getId();
        IUserAction actionInstance = getTaskById(id);
        if (actionInstance != null) {
            ZZFileTransferLog.w("该任务正在运行，重复启动会覆盖结束上一个任务，开始新的任务");
            actionInstance.stop(false);
        }
        getLaunchThreadPool().execute(uploadRunnable);
        getTotalTask().put(id, uploadRunnable);
        getLaunchUploadMap().put(id, uploadRunnable);
        return id;
    }

    /**
     * 开始一个下载任务(下载还可以设置走通知栏以及是否只在wifi下运行以及cancelIntent)
     */
    public String startDownload(String url, String path, DownloadListener listener, boolean onlyWifi,
                                boolean enabledNotification, Intent transferFinishedIntent, Intent cancelIntent) {
        // Differs from the other download overload only in also passing cancelIntent to the
        // builder; the duplicate-id handling and registration are identical.
        LaunchDownloadRunnable downloadRunnable = new LaunchDownloadRunnable.Builder().setUrl(url).setLocalPath
                (path).addDownloadListener(listener).setOnlyWifi(onlyWifi).setEnabledNotification
                (enabledNotification).setTransferFinshedIntent(transferFinishedIntent).setCancelIntent(cancelIntent)
                .build();
        String id = downloadRunnable.getId();
        IUserAction actionInstance = getTaskById(id);
        if (actionInstance != null) {
            ZZFileTransferLog.w("该任务正在运行，重复启动会覆盖结束上一个任务，开始新的任务");
            actionInstance.stop(false);
        }
        // 任务继续执行
        getLaunchThreadPool().execute(downloadRunnable);
        getTotalTask().put(id, downloadRunnable);
        getLaunchDownloadMap().put(id, downloadRunnable);
        return id;
    }

}
