/*
 * Detects screenshots by watching the MediaStore image tables for internal and external storage
 * and reporting the new image's path to a listener on the main thread. A change arrives through
 * MediaContentObserver and is handed to ThreadUtils.execute. handleMediaChange first reads the
 * DATA path of the changed uri. If it cannot, it copies the bytes through a file descriptor into
 * the cache directory, or it scans the newest image with queryLatestMedia. startTimeMillis, the
 * handledUris list and the isInBackground flag are shared by these paths, and the lifecycle
 * callback flips the flag. Callers obtain the instance with getInstance on the main thread, set a
 * listener, then call startListening; stopListening undoes registration and clears the state.
 */
package com.ralbenor.platformsdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralbenor.platformsdk.logic.core.framework.app.AppLifeCycleMonitor;
import com.ralbenor.platformsdk.logic.core.framework.app.PermissionApplyMaster;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 监听屏幕截图的管理器：通过观察媒体内容间接监听手机截屏事件
 * <p>
 *     该类通过注册ContentObserver监听系统媒体数据库变化，查找近期应用截屏插入的图片信息，实现截屏事件的通知
 *     记录近期已处理的URI避免重复通知，一旦APP切入后台，将不再查询媒体内容变化
 * </p>
 * */
@NBSInstrumented
public class ScreenShotListenManager {

    /**
     * 媒体内容查询参数数组，兼容不同构建版本的列表
     * */
    private final static String[] PROJECTION_DATA_DATE = {
            MediaStore.Images.ImageColumns.DATA, // 图片文件绝对路径列名
            MediaStore.Images.ImageColumns.DATE_TAKEN // 截屏时间（毫秒级时间戳）
    };

    /**
     * Used by queryLatestMedia on API 16 and later, so width and height come from the row instead
     * of decoding the file.
     */
    private final static String[] PROJECTION_DATA_DATE_SIZE = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT
    };

    /**
     * 应用程序上下文引用
     * */
    private Context context;
    /**
     * 内部媒体变化观察者
     * */
    private MediaContentObserver internalObserver;
    /**
     * 外部媒体变化观察者
     * */
    private MediaContentObserver externalObserver;

    /**
     * 截图监听开始时间
     */
    private long startTimeMillis;

    /**
     * Holds both content uris, added by handleMediaChange, and file uris built from image paths,
     * added by handleScreenshotCandidate. isRecentlyHandled keeps it near 20 entries. It is a
     * synchronized list because worker tasks add to it while startListening and stopListening
     * clear it on the main thread.
     */
    private final List<Uri> handledUris = Collections.synchronizedList(new ArrayList<>());

    // 状态标志
    /**
     * 监听状态标志，标记是否处于监听状态
     * */
    private boolean listening = false;

    /**
     * APP 是否处于后台状态，后台时应暂停查询媒体内容变化
     * */
    private boolean isInBackground = false;

    /**
     * 用于生命周期回调的Observer引用，注册时保存，便于注销
     * */
    private AppLifeCycleMonitor.IAppLifeCycleCallback appLifeCycleCallback;

    /**
     * True only between registerAppLifeCycleCallback and unregisterAppLifeCycleCallback; together
     * with a non-null callback it makes registration idempotent.
     */
    private boolean isCallbackRegistered = false;

    /**
     * 监听截图事件的回调接口
     * */
    private OnScreenShotListener listener;

    /**
     * Bound to the main looper, so observer callbacks arrive there and every listener notification
     * posted through it runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 注册APP生命周期回调
     * <p>监听APP的前后台切换状态，决定是否处理媒体内容变更事件</p>
     *  */
    private void registerAppLifeCycleCallback() {
        // A repeated startListening returns here, so AppLifeCycleMonitor never gets a second
        // callback from this instance.
        if (isCallbackRegistered && appLifeCycleCallback != null) return;
        // A callback object left over without the registered flag is removed before it is
        // replaced, so two callbacks never toggle the flag at once.
        if (appLifeCycleCallback != null) {
            AppLifeCycleMonitor.getInstance().removeCallback(appLifeCycleCallback);
        }
        appLifeCycleCallback = new AppLifeCycleMonitor.IAppLifeCycleCallback() {
            @Override
            public void onForeground() {
                Logger2.debug("ScreenShotListenManager", "APP 进入前台，恢复正常查询");
                ScreenShotListenManager.this.isInBackground = false;
            }

            @Override
            public void onBackground() {
                Logger2.debug("ScreenShotListenManager", "APP 进入后台，后续查询将被跳过");
                ScreenShotListenManager.this.isInBackground = true;
            }
        };
        AppLifeCycleMonitor.getInstance().addCallback(appLifeCycleCallback);
        isCallbackRegistered = true;
    }

    /**
     * 创建内部与外部存储的媒体观察者
     * */
    private void initObservers() {
        // Observers are created lazily and reused; stopListening passes true to
        // unregisterObservers, which nulls them, so the next start builds fresh ones.
        if (internalObserver == null) {
            internalObserver = new MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        }
        if (externalObserver == null) {
            externalObserver = new MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
        }
    }

    /**
     * 注册ContentObserver，监听内部与外部存储的图片变化
     * */
    private void registerObservers() {
        // context stays null when the constructor received null, and that instance can then never
        // register anything.
        if (context == null) {
            Logger2.debug("ScreenShotListenManager", "mContext为空，注册失败");
            return;
        }
        initObservers();
        try {
            // Descendant notification is enabled only on API 29 and later, so changes to child
            // uris such as a single image row also reach the observer.
            context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                    shouldNotifyForDescendants(), internalObserver);
            context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    shouldNotifyForDescendants(), externalObserver);
        } catch (Exception e) {
            Logger2.exception("ScreenShotListenManager", "注册内容观察者失败", e);
        }
    }

    /**
     * 注销ContentObserver
     * <p>
     *     根据参数决定是否清空Observer引用
     * </p>
     * */
    private void unregisterObservers(boolean clearReference) {
        // With clearReference false the observer objects survive for reuse; stopListening is the
        // only caller shown and passes true.
        if (context == null) return;
        // 注销内部存储ContentObserver
        if (internalObserver != null) {
            try {
                context.getContentResolver().unregisterContentObserver(internalObserver);
            } catch (Exception e) {
                Logger2.exception("ScreenShotListenManager", "注销内部存储观察者失败", e);
            }
            if (clearReference) {
                internalObserver = null;
            }
        }
        // 注销外部存储ContentObserver
        if (externalObserver != null) {
            try {
                context.getContentResolver().unregisterContentObserver(externalObserver);
            } catch (Exception e) {
                Logger2.exception("ScreenShotListenManager", "注销外部存储观察者失败", e);
            }
            if (clearReference) {
                externalObserver = null;
            }
        }
    }

    /**
     * 注销应用生命周期回调
     * <p>
     *     如果之前注册了回调，则执行注销操作
     * </p>
     * */
    private void unregisterAppLifeCycleCallback() {
        // Clearing both fields lets a later registerAppLifeCycleCallback start from scratch.
        if (appLifeCycleCallback != null && isCallbackRegistered) {
            AppLifeCycleMonitor.getInstance().removeCallback(appLifeCycleCallback);
            appLifeCycleCallback = null;
            isCallbackRegistered = false;
        }
    }

    /**
     * 检测应用是否拥有存储权限
     * */
    private boolean hasStoragePermission(){
        // Both storage permissions are passed; handleMediaChange tries the file-descriptor copy
        // only when this returns true.
        return PermissionApplyMaster.hasPermissions(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 防重复处理机制，通过记录近期处理过的uri避免重复通知
     * */
    private boolean isRecentlyHandled(Uri uri){
        // Checking and adding under one lock means two concurrent changes for the same uri cannot
        // both get false.
        synchronized (handledUris) {
            if (handledUris.contains(uri)){
                return true;
            }
            // 控制列表大小，移除最早的5个元素
            if (handledUris.size() >= 20){
                for (int i = 0; i < 5; i++) {
                    handledUris.remove(0);
                }
            }
            // Recording happens here, so calling this method also marks the uri as handled;
            // callers never add to the list themselves.
            handledUris.add(uri);
            return false;
        }
    }

    /**
     * 判断当前媒体内容是否匹配截屏特征，综合路径关键词、时间范围及图片尺寸
     * <p>
     *     媒体文件路径中包含关键词，如"screenshot"
     *     文件创建时间在开始监听之后并且在10秒以内
     *     图片宽度/高度不超过屏幕尺寸
     * </p>
     * */
    private boolean isScreenshotCandidate(@Nullable String path, long dateTaken,
                                          int width, int height) {
        // 时间范围检测：仅处理开始监听之后并且在10秒内生成的媒体
        if (dateTaken < startTimeMillis){
            return false;
        }
        // Example: an image taken at t and checked at t+12000 gives 12000 > 10000 and is rejected.
        if (System.currentTimeMillis() - dateTaken > 10000){
            return false;
        }
        // An image is rejected only when it fits the screen neither upright nor rotated. With a
        // 1080x2400 screen, a 2400x1080 image fails the first clause but passes the rotated one
        // (1080 <= 1080, 2400 <= 2400), so it is kept. A 1440x3200 image fails both clauses and is
        // dropped. The check is skipped when the screen size is unknown.
        if (sScreenRealSize != null &&
                ((width > sScreenRealSize.x || height > sScreenRealSize.y) &&
                        (height > sScreenRealSize.x || width > sScreenRealSize.y))) {
            return false;
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // The path is lowercased before matching, so a folder named Screenshots matches the
        // keyword "screenshot".
        path = path.toLowerCase();
        for (String keyword : SCREENSHOT_KEYWORDS) {
            if (path.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 媒体内容变化观察者实现，负责捕获媒体内容变更并触发处理
     * */
    public class MediaContentObserver extends ContentObserver{

        /**
         * The table this observer was registered on; it is used as the fallback for
         * queryLatestMedia when the change uri is null or unreadable.
         */
        private Uri baseUri;

        /**
         * 构造函数，传递特定的Uri和Handler
         * */
        public MediaContentObserver(Uri baseUri, Handler handler) {
            super(handler);
            this.baseUri = baseUri;
            Logger2.debug("MediaContentObserver", "MediaContentObserver--> ");
        }

        /**
         * Runs inside the task given to ThreadUtils.execute, not in the onChange call itself.
         */
        private void dispatchChange(Uri uri) {
            // 交给外部类处理
            handleMediaChange(uri, baseUri);
            Logger2.debug("MediaContentObserver", "onChange--> uri " + uri);
        }

        @Override
        public void onChange(boolean selfChange) {
            // ContentObserver's two-argument onChange calls this one-argument form, so the super
            // call below ends up here and only logs.
            super.onChange(selfChange);
            Logger2.debug("MediaContentObserver", "onChange--> selfChange");
        }

        /**
         * 重写onChange方法，监听到媒体数据库中图片资源变化时触发
         * */
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            // The background flag is tested here to avoid scheduling work, and again in
            // handleMediaChange because it can change before the task runs.
            if (isInBackground) {
                Logger2.debug("MediaContentObserver", "onChange--> 应用在后台，跳过查询");
                return;
            }
            // 异步执行媒体内容变更处理任务
            ThreadUtils.execute(() -> dispatchChange(uri));
        }
    }

    /**
     * 处理媒体内容变化事件
     * */
    private void handleMediaChange(Uri uri, Uri baseUri) {
        if (isInBackground) {
            Logger2.debug("MediaContentObserver", "handleMediaContentChange--> 应用在后台，跳过查询");
            return;
        }
        // A notification without a uri cannot be queried directly, so the newest row of the table
        // is examined instead.
        if (uri == null) {
            // 未获取具体uri，进行间接查询
            queryLatestMedia(baseUri);
            return;
        }
        // 构建查询参数，仅查询DATA列获取文件路径
        String[] projection = {MediaStore.Images.ImageColumns.DATA};
        Cursor cursor = null;
        try {
            // 执行查询获取媒体文件路径
            cursor = context.getContentResolver().query(uri,
                    projection, null, null ,null);
            // A null cursor or a missing DATA column throws here and lands in the catch, which
            // falls back to queryLatestMedia.
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
            // 避免重复处理
            if (isRecentlyHandled(uri)){
                return;
            }
            // With no row, API 29 and later with storage permissions read the bytes through a file
            // descriptor. Other cases scan the newest image and also report onScreenShotMissed.
            if (!cursor.moveToFirst()){
                Logger2.debug("MediaContentObserver", "handleMediaContentChange--> uri no data");
                // 尝试用FileDescriptor
                if (isAndroid10OrLater() && hasStoragePermission()) {
                    handleUriWithFileDescriptor(uri, baseUri);
                    return;
                }
                queryLatestMedia(baseUri);
                // The listener is copied to a local so the posted call uses the same object that
                // passed the null check.
                final OnScreenShotListener missedListener = listener;
                if (missedListener != null) {
                    handler.post(missedListener::onScreenShotMissed);
                }
                return;
            }
            String data = cursor.getString(columnIndex);
            Logger2.debug("MediaContentObserver", "handleMediaContentChange--> path " + data);
            // Unlike queryLatestMedia, this path applies no time, size or keyword filter; any row
            // found for the uri is reported.
            handler.post(() -> notifyScreenShotTaken(data));
        } catch (Exception e) {
            e.printStackTrace();
            queryLatestMedia(baseUri);
        } finally {
            CloseUtils.closeAll(cursor);
        }
    }

    /**
     * 通过FileDescriptor读取uri内容并复制到缓存目录
     * <p>
     *     在查询不到路径数据时使用，读取失败则回退为查询最新媒体
     * </p>
     * */
    private void handleUriWithFileDescriptor(Uri uri, Uri baseUri) {
        ParcelFileDescriptor fd = null;
        try {
            // Opens the content read-only, with no cancellation signal.
            fd = context.getContentResolver().openFileDescriptor(uri, "r", null);
            FileInputStream input = new FileInputStream(fd.getFileDescriptor());
            byte[] content = IOUtils.Companion.readBytes(input, fd.getStatSize());
            if (uri.getPath().contains("/")) {
                String[] arr = uri.getPath().split("/");
                if (arr.length == 0) return;

                // 以uri路径的最后一段作为缓存文件名
                File file = new File(context.getCacheDir(), arr[arr.length - 1]);

                // 将内容写入文件
                if (IOUtils.Companion.writeBytes(file, content)) {
                    // The duplicate check already ran in handleMediaChange before this method was
                    // called.
                    if (null != listener) {
                        Logger2.debug("MediaContentObserver", "handleMediaContentChange--> getAbsolutePath " + file.getAbsolutePath());
                        // The listener receives the cache copy's absolute path, not a MediaStore
                        // path.
                        handler.post(() -> notifyFileScreenShot(file));
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger2.debug("MediaContentObserver", "handleMediaContentChange--> IOException ");
            // Only IOException leads to the fallback scan; other exceptions propagate to the
            // worker task.
            queryLatestMedia(baseUri);
        }finally {
            CloseUtils.closeAll(fd);
        }
    }

    /**
     * 手动查询最新媒体数据
     * */
    private void queryLatestMedia(Uri baseUri){
        // Checked again because this is also reached directly from worker tasks after the flag may
        // have changed.
        if (isInBackground) {
            Logger2.debug("ScreenShotListenManager", "handleMediaContentChange--> 应用在后台，跳过查询");
            return;
        }
        Cursor cursor = null;
        try {
            // On API 30 and later the sort string carries no limit clause; in both cases only the
            // first, newest row is read below.
            cursor = context.getContentResolver().query(baseUri,
                    Build.VERSION.SDK_INT < 16 ? PROJECTION_DATA_DATE : PROJECTION_DATA_DATE_SIZE,
                    null, null, Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                            ? "date_added desc" : "date_added desc limit 1");
            if (cursor == null) {
                Logger2.error("ScreenShotListenManager", "Deviant logic.");
                return;
            }
            if (!cursor.moveToFirst()) {
                Logger2.debug("ScreenShotListenManager", "Cursor no data.");
                return;
            }
            // 获取媒体文件路径
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            // 截屏时间
            int dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
            // The -1 values remain when the width and height columns are absent, which sends the
            // code to decode the file's bounds instead.
            int widthIndex = -1;
            int heightIndex = -1;
            if (Build.VERSION.SDK_INT >= 16){
                // 媒体图片宽度
                widthIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH);
                // 媒体高度
                heightIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT);
            }
            // 读取文件路径
            String path = cursor.getString(dataIndex);
            long dateTaken = cursor.getLong(dateTakenIndex);
            int width  = 0 , height = 0;
            if(widthIndex != -1 && heightIndex != -1){
                width = cursor.getInt(widthIndex);
                height = cursor.getInt(heightIndex);
            } else {
                Point size = getImageSize(path);
                width = size.x;
                height = size.y;
            }
            // The table uri, path, time and size gathered here are the full input to the candidate
            // filter.
            handleScreenshotCandidate(baseUri, path, dateTaken, width, height);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * 获取图片尺寸信息，不加载图片内容到内存
     * */
    private Point getImageSize(String imagePath) {
        // With inJustDecodeBounds set, decoding fills only outWidth and outHeight and allocates no
        // pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(imagePath, options);
        return new Point(options.outWidth, options.outHeight);
    }

    /**
     * 尝试处理截屏候选项
     * */
    private void handleScreenshotCandidate(Uri baseUri, String path, long dateTaken, int width, int height) {
        // Only this path applies the time window, screen-size and keyword rules.
        if (isScreenshotCandidate(path, dateTaken, width, height)) {
            Logger2.debug("ScreenShotListenManager", "ScreenShot: path = " + path
                    + "; size = " + width + " * " + height + "; date = " + dateTaken);
            // Deduplication here is keyed by the image path. After one notification for an image,
            // later hits for the same image are suppressed until the entry is evicted or
            // startListening clears the list.
            if (null != listener && !isRecentlyHandled(Uri.fromFile(new File(path)))) {
                // Posting moves delivery to the main thread; path is captured by the lambda.
                handler.post(() -> notifyScreenShotPath(  path));
            }
        } else {
            // 如果我们不能判断一个媒体内容变化是否发生了截屏，通过打印它的细节，协助我们判断
            Logger2.warn("ScreenShotListenManager",
                    "Media content changed, but not screenshot: path = " + path
                            + "; size = " + width + " * " + height + "; date = " + dateTaken);
        }
    }


    /**
     * Greater than P means API 29 and later.
     */
    private boolean isAndroid10OrLater() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
    }

    /**
     * 注册观察者时是否同时监听子uri的变化
     * */
    private boolean shouldNotifyForDescendants() {
        return isAndroid10OrLater();
    }

    /**
     * 单例实现
     * */
    private static volatile ScreenShotListenManager sInstance = null;

    /**
     * 私有构造函数
     * */
    private ScreenShotListenManager(Context context) {
        // With a null context the instance is still created and cached by getInstance, but it can
        // never register observers.
        if (context == null) {
            return;
        }
        this.context = context;
        // 获取屏幕真实的分辨率
        if (sScreenRealSize == null) {
            sScreenRealSize = getScreenRealSize();
            if (sScreenRealSize != null) {
                Logger2.debug("ScreenShotListenManager", "Screen Real Size: " + sScreenRealSize.x + " * " + sScreenRealSize.y);
            } else {
                Logger2.warn("ScreenShotListenManager", "Get screen real size failed.");
            }
        }
        // 权限检测
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            Logger2.warn("ScreenShotListenManager", "没有获取读写权限");
            return;
        }
    }

    /**
     * 获取全局唯一的 {@link ScreenShotListenManager } 单例. <br/>
     * 请保证在主线程中调用该方法.
     */
    public static ScreenShotListenManager getInstance(Context context) {
        // This throws IllegalStateException off the main thread. After the first call the context
        // argument is ignored.
        checkMainThread();
        if (sInstance == null) {
            synchronized (ScreenShotListenManager.class) {
                if (sInstance == null) {
                    sInstance = new ScreenShotListenManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Each entry is tested with contains against the lowercased path.
     */
    private static final String[] SCREENSHOT_KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap",
            "ScreenShot", "Screenshot"
    };

    /**
     * 屏幕真实分辨率
     */
    private static Point sScreenRealSize;

    /**
     * 开始监听截图
     */
    public void startListening() {
        // Clearing the list and stamping startTimeMillis with the current time makes only images
        // taken after this call eligible.
        checkMainThread();
        handledUris.clear();
        listening = true;
        isInBackground = false;
        startTimeMillis = System.currentTimeMillis();
        registerObservers();
        registerAppLifeCycleCallback();
    }

    /**
     * 停止监听截图
     */
    public void stopListening() {
        // Observers are unregistered first so no new change events arrive while the state below is
        // reset.
        checkMainThread();
        unregisterObservers(true);
        listening = false;
        isInBackground = false;
        unregisterAppLifeCycleCallback();
        // With the start time at 0, the time rule would accept any image no older than ten seconds
        // until startListening stamps it again.
        startTimeMillis = 0;
        handledUris.clear();
    }

    /**
     * 是否开始监听截图
     */
    public boolean isListening() {
        // Reflects only the start and stop calls; it does not show whether observer registration
        // succeeded.
        return listening;
    }

    /**
     * The field is read by worker tasks and main-thread posts, so each notify method checks it
     * again at delivery time.
     */
    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    /**
     * Delivers the cache copy made by handleUriWithFileDescriptor.
     */
    private void notifyFileScreenShot(File file) {
        if (null != this.listener) {
            this.listener.onScreenShot(file.getAbsolutePath());
        }
    }

    /**
     * Delivers the DATA column value read directly from the changed uri.
     */
    private void notifyScreenShotTaken(String data) {
        if (null != listener) {
            listener.onScreenShot(data);
        }
    }

    private static void checkMainThread() {
        // Off the main thread, the fourth stack frame is put in the message, or null when the
        // stack is shorter.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            String methodMsg = null;
            if (elements != null && elements.length >= 4) {
                methodMsg = elements[3].toString();
            }
            throw new IllegalStateException("Call the method must be in main thread: " + methodMsg);
        }
    }

    /**
     * Delivers a path that passed isScreenshotCandidate and the path-based duplicate check.
     */
    private void notifyScreenShotPath(String sharedAbsolutePath) {
        if (null != this.listener) {
            this.listener.onScreenShot(sharedAbsolutePath);
        }
    }

    /**
     * API 17 and later use getRealSize, which includes system decorations. Older versions try the
     * reflective raw size and then the plain display size. An outer failure returns the Point with
     * whatever values were set so far.
     */
    private Point getScreenRealSize() {
        Point size = null;
        try {
            size = new Point();
            WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(size);
            } else {
                try {
                    Method mGetRawW = Display.class.getMethod("getRawWidth");
                    Method mGetRawH = Display.class.getMethod("getRawHeight");
                    size.set(
                            (Integer) mGetRawW.invoke(display),
                            (Integer) mGetRawH.invoke(display)
                    );
                } catch (Exception e) {
                    size.set(display.getWidth(), display.getHeight());
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 截屏回调监听
     */
    public interface OnScreenShotListener {
        /**
         * 传递的是截图文件路径
         * */
        void onScreenShot(String path);

        /**
         * Default no-op, so implementers may override only onScreenShot. It fires when a changed
         * uri had no row and the file-descriptor copy was not attempted.
         */
        default void onScreenShotMissed() {
        }
    }
}
