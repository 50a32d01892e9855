/*
 * Reports likely screenshots to a listener by watching the internal and external MediaStore image
 * collections for changes. Each change reaches handleMediaContentChange on the main thread. It
 * reads the changed row's file path. When that row is empty, it either copies the file into the
 * app cache (API 29+ with storage permission) or falls back to the newest row of the collection
 * through handleLatestImage. A path passes only if it contains a screenshot keyword, fits the
 * screen in either orientation, and its file creation time or DATE_TAKEN lies within 10 seconds
 * and not before startListen; recentPaths then suppresses repeats. init must run with a non-null
 * Application before startListen, and stopListen unregisters the observers and clears the state.
 */
package com.welbelix.shot.manager;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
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

import androidx.core.content.ContextCompat;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.welbelix.shot.util.ShotActivityHelp;
import com.welbelix.shot.util.ShotCloseUtils;
import com.welbelix.shot.util.ShotIOUtils;
import com.welbelix.shot.util.ShotLogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.List;

/**
 * No field is guarded by a lock; observer callbacks are delivered on the main looper through
 * handler, and the list and timestamps are shared with startListen and stopListen.
 */
@NBSInstrumented
public class ShotScreenShotManager {
    /**
     * Set by init and used for every content-resolver call; startListen and the handlers
     * dereference it, so init must have run first.
     */
    private Application application;

    /**
     * Used for the newest-row query only below API 16, where the WIDTH and HEIGHT columns do not
     * exist; the size then comes from decoding the file.
     */
    private static final String[] projectionBasic = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN,};

    /**
     * 读取媒体数据库时需要读取的列, 其中 WIDTH 和 HEIGHT 字段在 API 16 之后才有
     */
    private static final String[] projectionWithSize = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.WIDTH, MediaStore.Images.ImageColumns.HEIGHT};

    /**
     * 截屏依据中的路径判断关键字
     */
    private static final String[] screenshotKeywords = {
            "screenshot", "screenshots",
            "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"
    };

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully constructed
     * object to other threads.
     */
    private volatile static ShotScreenShotManager instance = null;
    /**
     * Bound to the main looper, so both observers' onChange callbacks, and everything they call,
     * run on the main thread.
     */
    private final Handler handler;
    /**
     * Paths already reported, in insertion order; isRecentlyHandled keeps it at no more than 20
     * entries, and startListen and stopListen empty it.
     */
    private final List<String> recentPaths;
    /**
     * Real display size measured once in init; while it is null, both size checks let every image
     * through.
     */
    private Point screenSize;
    /**
     * Wall-clock millis at startListen; a candidate whose creation time or DATE_TAKEN is earlier
     * is rejected, so older images touched after listening began are not reported. Reset to 0 by
     * stopListen.
     */
    private long startTime;
    /**
     * Set to the current time whenever the listener is called; cleared by stopListen.
     */
    private long lastShotTime;
    /**
     * May be null; every detection path checks it before isRecentlyHandled is consulted, so a path
     * seen while no listener is set is not recorded.
     */
    private ShotOnScreenShotListener listener;

    /**
     * Created and registered by startListen for the internal and external image collections; each
     * is nulled by stopListen after unregistering.
     */
    private MediaContentObserver internalObserver;
    private MediaContentObserver externalObserver;

    /**
     * Only reachable through getInstance.
     */
    private ShotScreenShotManager() {
        this.recentPaths = new ArrayList<>();
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Lazily creates the single instance with double-checked locking on the class object; the
     * volatile field makes the second null check see a completed construction.
     */
    public static ShotScreenShotManager getInstance() {
        checkCallerThread();
        if (instance == null) {
            synchronized (ShotScreenShotManager.class) {
                if (instance == null) {
                    instance = new ShotScreenShotManager();
                }
            }
        }
        return instance;
    }

    /**
     * 检查调用者线程，需在主线程中执行,避免多线程的干扰
     */
    private static void checkCallerThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            if (stackTraceElements != null && stackTraceElements.length >= 4) {
                stackTraceElements[3].toString();
            }
        }
    }

    /**
     * 检查外部存储权限命令
     */
    private boolean hasStoragePermission() {
        // The permission check needs an Activity; with no top Activity it reports no permission,
        // so handleMediaContentChange takes the newest-row fallback instead of copying.
        Activity activity = ShotActivityHelp.getInstance().getTopActivity();
        if (activity != null) {
            return hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return false;
    }

    /**
     * Returns true only when each listed permission is granted, stopping at the first denied one;
     * an empty list gives true.
     */
    private boolean hasPermissions(Activity activity, String... permissions) {
        for (int i = 0; i < permissions.length; i++) {
            int permissionCall = ContextCompat.checkSelfPermission(activity, permissions[i]);
            if (permissionCall != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 处理媒体数据库的内容改变事件
     */
    private void handleMediaContentChange(Uri contentUri, Uri externalContentUri) {
        // A null change URI skips the per-item query and goes straight to the newest row of the
        // observed collection.
        if (contentUri == null) {
            handleLatestImage(externalContentUri);
            return;
        }

        Cursor cursor = null;
        try {
            // Only DATA, the file path, is needed; the keyword, size and time checks all work from
            // it.
            String[] projection = new String[]{MediaStore.Images.ImageColumns.DATA};
            cursor = application.getContentResolver().query(contentUri, projection, null, null, null);
            // A null cursor makes this call throw, which the catch below turns into the newest-row
            // fallback.
            if (!cursor.moveToFirst()) {
                ShotLogUtil.debug("ShotScreenShotManager", "handleMediaContentChange--> uri no data");

                // Copying reads the file through the content URI, so it is tried only above API 28
                // and with both storage permissions granted to the top Activity; otherwise the
                // newest-row query is used.
                if (isAboveAndroid9() && hasStoragePermission()) {
                    copyToCacheAndNotify(contentUri, externalContentUri);
                } else {
                    handleLatestImage(externalContentUri);
                }
                return;
            }

            int idOfData = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
            String fileFullPath = cursor.getString(idOfData);
            // Order matters: candidate checks run before isRecentlyHandled, which records the path
            // as a side effect, so a rejected path is never recorded and can still be reported
            // later if it passes.
            if (listener != null && isScreenshotCandidate(fileFullPath)) {
                if (!isRecentlyHandled(fileFullPath)) {
                    ShotLogUtil.debug("ShotScreenShotManager", "handleMediaContentChangeV2--> path: " + fileFullPath);
                    lastShotTime = System.currentTimeMillis();
                    listener.onScreenShot(fileFullPath);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            handleLatestImage(externalContentUri);
        } finally {
            ShotCloseUtils.closeQuietly(cursor);
        }
    }

    /**
     * Reads the whole item into memory through a read-only file descriptor and writes it to the
     * cache directory under the URI's last path segment. It then runs the same candidate and
     * repeat checks against that cache path.
     */
    private void copyToCacheAndNotify(Uri contentUri, Uri externalContentUri) {
        ParcelFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = application.getContentResolver().openFileDescriptor(contentUri, "r", null);
            FileInputStream fin = new FileInputStream(fileDescriptor.getFileDescriptor());
            byte[] byteSrc = ShotIOUtils.Companion.readBytes(fin, fileDescriptor.getStatSize());
            // Example: the URI path "/external/images/media/42" splits into "", "external",
            // "images", "media", "42", so the cache file is named "42". A path without a slash
            // leads to no action at all.
            String fullFileName = contentUri.getPath();
            if (fullFileName.contains("/")) {
                String[] fileNames = fullFileName.split("/");
                if (fileNames.length != 0) {
                    String fileName = fileNames[fileNames.length - 1];
                    File cacheFile = new File(application.getCacheDir(), fileName);
                    // When writing the cache file fails, neither the listener nor the fallback is
                    // called.
                    if (ShotIOUtils.Companion.writeToFile(cacheFile, byteSrc)) {
                        String fileFullPath = cacheFile.getAbsolutePath();
                        // The cache path is what gets checked and reported, so the keyword test
                        // runs against the cache file's name. Its timestamps are also the copy
                        // time, not the media time. A name without a keyword, such as a numeric
                        // id, falls back to the newest row of the observed collection.
                        if (listener != null && isScreenshotCandidate(fileFullPath)) {
                            if (!isRecentlyHandled(fileFullPath)) {
                                ShotLogUtil.debug("ShotScreenShotManager", "handleMediaContentChangeV3--> getAbsolutePath: " + fileFullPath);
                                lastShotTime = System.currentTimeMillis();
                                listener.onScreenShot(fileFullPath);
                            }
                        } else {
                            handleLatestImage(externalContentUri);
                        }
                    }
                }
            }
        } catch (IOException e) {
            // Only IOException is handled here; it logs and falls back to the newest row. Other
            // exceptions propagate to handleMediaContentChange's catch.
            e.printStackTrace();
            ShotLogUtil.debug("ShotScreenShotManager", "handleMediaContentChange--> IOException ");
            handleLatestImage(externalContentUri);
        } finally {
            ShotCloseUtils.closeQuietly(fileDescriptor);
        }
    }

    /**
     * 判断截屏通知是否满足时间上的要求
     *
     * @param fileFullPath 文件路径
     */
    private boolean isCreatedRecently(String fileFullPath) {
        // On API 26+ this requires startTime ≤ creationTime and now − creationTime ≤ 10000 ms.
        // Example: startTime 100000 and creation 105000 give an age of 7000 at now 112000, so the
        // result is true; at now 116000 the age is 11000, so false. Below API 26, or if reading
        // the attributes throws, it returns true and time does not filter.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Path path = Paths.get(fileFullPath);
                BasicFileAttributes attributes = Files.readAttributes(path, BasicFileAttributes.class);
                // A missing creation time counts as 0, whose age from the current time far exceeds
                // the 10-second window, so the check fails.
                FileTime creationTimeFile = attributes.creationTime();
                long creationTime = 0L;
                if (creationTimeFile != null) {
                    creationTime = creationTimeFile.toMillis();
                }

                // Access and modification times are only logged; the decision uses creation time
                // alone.
                FileTime lastAccessTimeFile = attributes.lastAccessTime();
                long lastAccessTime = 0L;
                if (lastAccessTimeFile != null) {
                    lastAccessTime = lastAccessTimeFile.toMillis();
                }

                FileTime lastModifiedTimeFile = attributes.lastModifiedTime();
                long lastModifiedTime = 0L;
                if (lastModifiedTimeFile != null) {
                    lastModifiedTime = lastModifiedTimeFile.toMillis();
                }
                ShotLogUtil.debug("ShotScreenShotManager", "isSurPassShotTime creationTime:" + creationTime + " lastAccessTime:" + lastAccessTime + " lastModifiedTime:" + lastModifiedTime);

                long currentTime = System.currentTimeMillis();
                ShotLogUtil.debug("ShotScreenShotManager", "isSurPassShotTime currentTime:" + currentTime);
                if (creationTime >= startTime) {
                    if (currentTime - creationTime <= 10000L) {
                        ShotLogUtil.debug("ShotScreenShotManager", "isSurPassShotTime: true");
                        return true;
                    }
                }
                ShotLogUtil.debug("ShotScreenShotManager", "isSurPassShotTime: false");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ShotLogUtil.debug("ShotScreenShotManager", "isSurPassShotTime: final false");
        return true;
    }

    /**
     * Case-insensitive substring match against screenshotKeywords; null or empty paths are
     * rejected. Example: "/storage/emulated/0/Pictures/Screenshots/a.png" lowercases to contain
     * "screenshot", so the result is true.
     */
    private boolean isShotPath(String fileFullPath) {
        if (TextUtils.isEmpty(fileFullPath)) {
            ShotLogUtil.debug("ShotScreenShotManager", "isShotPath: false");
            return false;
        }

        // 判断图片路径是否含有指定的关键字之一, 如果有, 则认为当前截屏了
        String lowerPath = fileFullPath.toLowerCase();
        for (String keyWork : screenshotKeywords) {
            if (lowerPath.contains(keyWork)) {
                ShotLogUtil.debug("ShotScreenShotManager", "isShotPath: true");
                return true;
            }
        }
        ShotLogUtil.debug("ShotScreenShotManager", "isShotPath: false");
        return false;
    }

    /**
     * 判断图片长宽是不是屏幕宽高
     *
     * @return true代表不是
     */
    private boolean isExceedingScreenSize(String fileFullPath) {
        // Decodes bounds only; an unreadable file yields -1 × -1, which never exceeds the screen,
        // so the size check then passes.
        Point point = readImageSize(fileFullPath);
        int actualWidth = point.x;
        int actualHeight = point.y;

        // Rejection needs the image to be too large in both portrait and landscape. With a 1080 ×
        // 2400 screen, 2400 × 1080 fits when rotated, so the result is false; 1440 × 3200 is wider
        // than 1080 and, rotated, taller than 1080 too, so the result is true.
        ShotLogUtil.debug("ShotScreenShotManager", "isSurPassSize width:" + actualWidth + " height:" + actualHeight);

        // 如果图片大小大于手机屏幕分辨率, 则认为当前不是截屏
        if (screenSize != null && ((actualWidth > screenSize.x || actualHeight > screenSize.y)
                && (actualHeight > screenSize.x || actualWidth > screenSize.y))) {
            ShotLogUtil.debug("ShotScreenShotManager", "isSurPassSize: true");
            return true;
        }
        ShotLogUtil.debug("ShotScreenShotManager", "isSurPassSize: false");
        return false;
    }

    /**
     * True from API 29; the comparison is strictly greater than P (28).
     */
    private boolean isAboveAndroid9() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
    }

    /**
     * Runs the cheapest check first: keyword, then a bounds decode of the file, then file
     * attribute times; the first failing check rejects the path.
     */
    private boolean isScreenshotCandidate(String fileFullPath) {
        ShotLogUtil.debug("ShotScreenShotManager", "canShotCall path:" + fileFullPath);
        boolean isShotPath = isShotPath(fileFullPath);
        if (!isShotPath) {
            return false;
        }

        if (isExceedingScreenSize(fileFullPath)) {
            return false;
        }

        if (!isCreatedRecently(fileFullPath)) {
            return false;
        }
        return true;
    }

    /**
     * 判断是否已回调过
     */
    private boolean isRecentlyHandled(String path) {
        // Has a side effect: an unseen path is recorded and false returned, so calling it means
        // the caller is about to report. At 20 entries the five oldest are removed before adding;
        // for example, 20 stored entries become 15, then 16 with the new path.
        if (recentPaths.contains(path)) {
            return true;
        }
        // 不允许长度达到20
        if (recentPaths.size() >= 20) {
            for (int i = 0; i < 5; i++) {
                recentPaths.remove(0);
            }
        }
        recentPaths.add(path);
        return false;
    }

    /**
     * 判断指定的一批数据是不是新增的图片
     */
    private boolean isScreenshotMedia(String fileFullPath, long dateTaken, int width, int height) {
        // 如果读出来的记录是在指定时间（10s）内添加到媒体数据库的，则认为满足条件
        if (dateTaken < this.startTime) {
            return false;
        }

        // DATE_TAKEN is in milliseconds, like currentTimeMillis. Example: dateTaken 5000 with
        // startTime 1000 passes the first test, but at now 16000 the age of 11000 exceeds 10000,
        // so the row is rejected.
        if (System.currentTimeMillis() - dateTaken > 10000L) {
            return false;
        }

        // 如果图片大小大于手机屏幕分辨率, 则认为当前不是截屏
        if (screenSize != null && ((width > screenSize.x || height > screenSize.y)
                && (height > screenSize.x || width > screenSize.y))) {
            // Same two-orientation test as isExceedingScreenSize, here with the row's WIDTH and
            // HEIGHT; a width and height of 0 pass.
            return false;
        }

        // The path is checked last, after time and size; the keyword test matches isShotPath's.
        if (TextUtils.isEmpty(fileFullPath)) {
            return false;
        }

        // 判断图片路径是否含有指定的关键字之一, 如果有, 则认为当前截屏了
        String lowerPath = fileFullPath.toLowerCase();
        for (String keyWork : screenshotKeywords) {
            if (lowerPath.contains(keyWork)) {
                return true;
            }
        }
        return false;
    }

    /**
     * With inJustDecodeBounds, only outWidth and outHeight are filled and no pixels are allocated;
     * decoding goes through the instrumented decodeFile wrapper. Any exception yields -1 × -1.
     */
    private Point readImageSize(String fileFullPath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            NBSBitmapFactoryInstrumentation.decodeFile(fileFullPath, options);
            return new Point(options.outWidth, options.outHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Point(-1, -1);
    }

    /**
     * On API 17+ getRealSize gives the full display size; older releases try getRawWidth and
     * getRawHeight by reflection, then the plain width and height. The Point exists before
     * anything can fail, so on error it is returned as 0 × 0 rather than null, and every image
     * with a positive size then exceeds it.
     */
    private Point getScreenRealSize() {
        Point screenRealSize = null;
        try {
            screenRealSize = new Point();
            WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
            Display defaultDisplay = windowManager.getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                defaultDisplay.getRealSize(screenRealSize);
            } else {
                try {
                    Method mGetRawW = Display.class.getMethod("getRawWidth");
                    Method mGetRawH = Display.class.getMethod("getRawHeight");
                    screenRealSize.set((Integer) mGetRawW.invoke(defaultDisplay), (Integer) mGetRawH.invoke(defaultDisplay));
                } catch (Exception e) {
                    screenRealSize.set(defaultDisplay.getWidth(), defaultDisplay.getHeight());
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenRealSize;
    }

    private void handleLatestImage(Uri externalContentUri) {
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = application.getContentResolver();
            // Below Android 11 the sort string appends "limit 1" so that only the most recently
            // added row is returned; from Android 11 a limit there is rejected, so the rows come
            // newest first and only the first is read. WIDTH and HEIGHT are requested only from
            // API 16 onward, matching the projection comment above.
            cursor = contentResolver.query(externalContentUri, Build.VERSION.SDK_INT < 16 ? projectionBasic : projectionWithSize, null, null, MediaStore.Images.ImageColumns.DATE_ADDED
                    + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? " desc" : " desc limit 1"));
            if (cursor == null) {
                // 返回值为null, 代表提供者（Provider）无指定的接口实现，属于反常的处理流程
                ShotLogUtil.error("ShotScreenShotManager", "Deviant logic.");
                return;
            }
            if (!cursor.moveToFirst()) {
                ShotLogUtil.debug("ShotScreenShotManager", "Cursor no data.");
                return;
            }

            // If a column is absent, getColumnIndex returns -1 and the read below throws; the
            // catch then logs, and nothing is reported.
            int indexData = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            int indexDateTaken = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
            int indexWidth = -1;
            int indexHeight = -1;

            if (Build.VERSION.SDK_INT >= 16) {
                indexWidth = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH);
                indexHeight = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT);
            }

            String fileFullPath = cursor.getString(indexData);
            long dateTaken = cursor.getLong(indexDateTaken);
            int width = 0;
            int height = 0;

            if (indexWidth >= 0 && indexHeight >= 0) {
                width = cursor.getInt(indexWidth);
                height = cursor.getInt(indexHeight);
            } else {
                // 没有宽高列时从图片文件读取尺寸
                Point size = readImageSize(fileFullPath);
                width = size.x;
                height = size.y;
            }
            // On this path the row's DATE_TAKEN, not the file creation time, drives the time
            // check.
            notifyIfScreenshot(fileFullPath, dateTaken, width, height);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The null check covers a failure before the query returned.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Same order as the per-item path: media rules first, then the listener check and the
     * recording repeat check, so a rejected row is only logged as a warning.
     */
    private void notifyIfScreenshot(String fileFullPath, long dateTaken, int width, int height) {
        if (isScreenshotMedia(fileFullPath, dateTaken, width, height)) {
            if (listener != null && !isRecentlyHandled(fileFullPath)) {
                ShotLogUtil.debug("ShotScreenShotManager", "ScreenShot: path = " + fileFullPath + "; size = " + width + " * " + height
                        + "; dateTaken = " + dateTaken);

                lastShotTime = System.currentTimeMillis();
                listener.onScreenShot(fileFullPath);
            }
        } else {
            // 如果在观察区间媒体数据库有数据改变，又不符合截屏规则，则输出到log待分析
            ShotLogUtil.w("ShotScreenShotManager", "Media content changed, but not screenshot: path = " + fileFullPath
                    + "; size = " + width + " * " + height + "; date = " + dateTaken);
        }
    }

    /**
     * 高于Android 9的版本注册内容观察者时通知子孙的ContentObserver实例
     *
     * @return 是否通知子孙的ContentObserver实例
     */
    private boolean shouldNotifyDescendants() {
        // True from API 29, so notifications for item URIs below each collection also reach the
        // observers, and handleMediaContentChange can query the changed item directly.
        return isAboveAndroid9();
    }

    /**
     * 传入context
     */
    public void init(Application application) {
        // A null Application leaves the instance unchanged, including any Application set earlier.
        if (application == null) {
            return;
        }

        this.application = application;

        //获取屏幕的真实尺寸
        if (screenSize == null) {
            // Measured only while screenSize is still null; later init calls replace the
            // Application but keep this size.
            screenSize = getScreenRealSize();
            if (screenSize != null) {
                ShotLogUtil.debug("ShotScreenShotManager", "Screen Real Size: " + screenSize.x + " * " + screenSize.y);
            } else {
                ShotLogUtil.debug("ShotScreenShotManager", "Get screen real size failed.");
            }
        }
    }


    /**
     * May be set before or after startListen; null suppresses reporting without stopping the
     * observers.
     */
    public void setListener(ShotOnScreenShotListener listener) {
        this.listener = listener;
    }

    /**
     * 开始监听
     */
    public void startListen() {
        ShotLogUtil.debug("ShotScreenShotManager", "startListen");

        // recentPaths and startTime are reset before registering, so the first change is already
        // judged against this start.
        checkCallerThread();
        recentPaths.clear();
        // 记录开始监听的时间戳
        startTime = System.currentTimeMillis();

        // 创建内容观察者
        internalObserver = new MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        externalObserver = new MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);

        // 注册内容观察者
        application.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, shouldNotifyDescendants(), internalObserver);
        application.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shouldNotifyDescendants(), externalObserver);

    }

    /**
     * 停止监听
     */
    public void stopListen() {
        ShotLogUtil.debug("ShotScreenShotManager", "stopListen");

        // Each observer is unregistered inside its own try, so a failure on one still releases the
        // other and nulls its field; the null checks make a repeat call, or a call before
        // startListen, skip unregistering.
        checkCallerThread();
        // 必须安全释放
        if (internalObserver != null) {
            try {
                application.getContentResolver().unregisterContentObserver(internalObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            internalObserver = null;
        }
        if (externalObserver != null) {
            try {
                application.getContentResolver().unregisterContentObserver(externalObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            externalObserver = null;
        }

        // 清空数据
        startTime = 0L;
        lastShotTime = 0L;
        recentPaths.clear();
    }

    /**
     * 媒体内容观察者(观察媒体数据库的改变)
     */
    public class MediaContentObserver extends ContentObserver {
        /**
         * The collection URI this observer was registered for; it is passed on as the collection
         * for newest-row fallback queries.
         */
        private Uri defaultUri;

        public MediaContentObserver(Uri contentUri, Handler handler) {
            super(handler);
            defaultUri = contentUri;
            ShotLogUtil.debug("ShotScreenShotManager", "MediaContentObserver--> " + contentUri);
        }

        /**
         * Only logs; the two-argument overload below does the work. Its base implementation
         * forwards here, so each notification is logged twice.
         */
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            ShotLogUtil.debug("ShotScreenShotManager", "onChange--> selfChange:" + selfChange);
        }

        @Override
        public void onChange(boolean selfChange, Uri contentUri) {
            super.onChange(selfChange, contentUri);
            ShotLogUtil.debug("ShotScreenShotManager", "onChange--> uri: " + contentUri + " defaultUri:" + defaultUri);
            // The changed URI may be null, a collection URI or an item URI;
            // handleMediaContentChange chooses the path from it.
            handleMediaContentChange(contentUri, defaultUri);
        }
    }
}
