/*
 * Turns a notification image URL into a Bitmap and caches downloads on disk. decodeNetFile asks
 * mkNetFile for a cache file named by the URL's CRC32, in a directory from mkDir that evictCache
 * first clears of temp and stale files. A file already holding more than 128 bytes is decoded
 * straight away; otherwise the image is downloaded into a "~" temp file, renamed into place and
 * decoded at a reduced sample size. A failure or a null bitmap falls back to the app icon from
 * loadIcon.
 */
package com.ralsavex.module.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.PushConstants;
import com.ralsavex.module.push.core.PushLogTrace;
import com.ralsavex.module.push.core.PushLogger;

import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.CRC32;

/**
 * 功能描述: 统一管理文件的读写
 *
 */
@NBSInstrumented
public class ZZPushFileUtil {

    /**
     * No instance is needed, because every method is static.
     */
    ZZPushFileUtil() {
    }

    /**
     * 关闭流
     *
     * @param closeable 待关闭的流
     */
    private static void closeQuietly(Closeable closeable) {
        // Null is accepted; a close failure is reported through the trace and not rethrown.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                PushLogTrace.trace(PushConstants.TAG, e);
            }
        }
    }

    /**
     * 按采样率压缩解码得到 bitmap
     *
     * @param pathName    本地路径
     * @param reqWidth    预期宽
     * @param reqHeight   预期高
     * @return {@link Bitmap}
     */
    private static Bitmap decodeFile(String pathName, int reqWidth, int reqHeight) {
        BitmapFactory.Options mOptions = new BitmapFactory.Options();
        // The first decode reads only the dimensions, so the sample size can be chosen before any
        // pixels are allocated.
        mOptions.inJustDecodeBounds = true; // 只解码边界，只拿到宽高
        NBSBitmapFactoryInstrumentation.decodeFile(pathName, mOptions);
        int sourceWidth = mOptions.outWidth;
        int sourceHeight = mOptions.outHeight;

        // The sample size is the smaller of the rounded width and height ratios; for example
        // 800x600 against 204x204 gives round(3.92)=4 and round(2.94)=3, so 3. A result of 0, as
        // for 300x50, is treated by BitmapFactory as 1.
        if ((sourceWidth > reqWidth) || (sourceHeight > reqHeight)) {
            mOptions.inSampleSize = Math.min(Math.round((float) sourceWidth / (float) reqWidth),
                    Math.round((float) sourceHeight / (float) reqHeight));
        } else {
            mOptions.inSampleSize = 1;
        }
        // This flag must be reset, or the second call would again return only bounds and no
        // bitmap.
        mOptions.inJustDecodeBounds = false;
        return NBSBitmapFactoryInstrumentation.decodeFile(pathName, mOptions);
    }

    /**
     * 获取网络图片
     *
     * @param url 网络地址
     * @return 图片的 {@link Bitmap}
     */
    @NonNull
    static Bitmap decodeNetFile(@NonNull Context context, String url) {
        // Converts 68 density-independent pixels to pixels, rounded half up; for example density
        // 3.0 gives 204.5, cast to 204.
        final int size = (int) (context.getResources().getDisplayMetrics().density * 68 + 0.5f);
        InputStream mInputStream;
        HttpURLConnection mConnection = null;
        FileOutputStream mOutputStream = null;
        File destFile = null;
        Bitmap bitmap = null;

        try {
            destFile = mkNetFile(context, url);
            String path = destFile != null ? destFile.getAbsolutePath() : null;
            // mkNetFile creates an empty file when none exists, so existence alone proves nothing;
            // only a file over 128 bytes counts as a cached image.
            if (destFile != null && destFile.exists() && destFile.length() > 128) {
                ZLog.logFormat(PushLogger.TAG + "文件已存在, path = %s", path);

                // 解码时，控制在 68 及以下即可
                bitmap = decodeFile(path, size, size);
            } else {
                URL mUrl = new URL(url);
                mConnection = (HttpURLConnection) NBSInstrumentation.openConnection(mUrl.openConnection());

                // 连接超时
                mConnection.setConnectTimeout(8 * 1000);

                // 读取数据的超时
                mConnection.setReadTimeout(8 * 1000);
                // Any status other than 200 leaves bitmap null, which ends in the icon fallback.
                if (mConnection.getResponseCode() == 200) {
                    mInputStream = mConnection.getInputStream();
                    // destFile is null here when no cache directory could be obtained; the stream
                    // is then decoded without being saved.
                    if (destFile == null) {

                        // 无缓存文件时直接解码
                        bitmap = NBSBitmapFactoryInstrumentation.decodeStream(mInputStream);
                    } else {
                        // The download first goes to a sibling file with a "~" suffix, so a
                        // partial download never sits under the real name; evictCache removes such
                        // leftovers on a later call.
                        File cacheFile = new File(path + "~");
                        if (!cacheFile.exists()) {
                            boolean newFile = cacheFile.createNewFile();
                            ZLog.logFormat(PushLogger.TAG + "cacheFile = %s，createFile = %s",
                                    cacheFile, newFile);
                        }

                        mOutputStream = new FileOutputStream(cacheFile);
                        byte[] buffer = new byte[16 * 1024];
                        int len;
                        while ((len = mInputStream.read(buffer)) != -1) {
                            mOutputStream.write(buffer, 0, len);
                        }
                        // Closed before the rename so all written bytes reach the file; the second
                        // close in finally does no harm.
                        mOutputStream.close();

                        ZLog.logFormat(PushLogger.TAG + "save success，absolutePath = %s", path);
                        // If the rename fails, the complete temp file is decoded directly; it
                        // keeps its "~" name and is deleted by the next eviction.
                        if (cacheFile.renameTo(destFile)) {
                            bitmap = decodeFile(path, size, size);
                        } else {
                            PushLogTrace.trace("RENAME_TO",
                                    new Throwable("rename to " + path + "fail"));
                            bitmap = decodeFile(cacheFile.getAbsolutePath(), size, size);
                        }
                    }
                }
            }
        } catch (Exception e) {

            // 操作失败，删除文件，保持文件干净
            if (destFile != null && destFile.exists()) {
                // Deleting the possibly empty or partial cache file makes the next call download
                // again instead of decoding it as cached.
                boolean delete = destFile.delete();
                ZLog.logFormat(PushLogger.TAG + "delete file，delete = %s，destFile = %s",
                        delete, destFile);
            }
            ZLog.warnThrowable(PushLogger.TAG, e);
        } finally {
            // Runs on success and on failure; the connection is disconnected only if one was
            // opened.
            closeQuietly(mOutputStream);
            if (null != mConnection) {
                mConnection.disconnect();
            }
        }

        // One fallback covers a failed cache decode, a non-200 response and any caught exception.
        if (bitmap == null || bitmap.isRecycled()) {
            PushLogTrace.trace("RENAME_TO", new Throwable("bitmap is empty, set to default"));
            return loadIcon(context);
        }
        return bitmap;
    }

    /**
     * 逐出缓存：删除后缀为 “~” 的临时文件及最后修改时间超过 14 天的文件
     *
     * @param mDir 文件夹
     */
    private static void evictCache(File mDir) {
        if (mDir == null || !mDir.exists() || mDir.isFile()) {
            return;
        }
        // Selects "~" temp files and anything last modified more than 14 days ago, which is
        // 1,209,600,000 ms and still fits in an int; a file whose time is unknown reports 0 and so
        // also counts as old.
        File[] files = mDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                long lastModified = pathname.lastModified();
                return pathname.getName().endsWith("~") // 后缀为 “~” 的文件删除
                        || System.currentTimeMillis() - lastModified > 14 * 24 * 60 * 60 * 1000;
            }
        });
        // listFiles returns null on an I/O error, and an empty result needs no work.
        if (files == null || files.length <= 0) {
            return;
        }
        for (File mFile : files) {
            // Directories that match the filter are skipped; only plain files are deleted.
            if (mFile != null && mFile.exists() && mFile.isFile()) {
                boolean delete = mFile.delete();
                ZLog.logFormat(PushLogger.TAG + "delete file = %s，delete = %s", mFile, delete);
            }
        }
    }

    /**
     * 获取系统应用图标
     *
     * @return {@link Bitmap}
     */
    private static Bitmap loadIcon(@NonNull Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int logoRes = applicationInfo.icon;
        Bitmap bitmap;
        // An icon id of 0 means no icon resource, so the PackageManager's drawable is used, with
        // the module's small notification icon for drawables that are not bitmaps.
        if (logoRes == 0) {
            Drawable drawable = applicationInfo.loadIcon(context.getPackageManager());
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.icon_small_notification);
            }
        } else {
            bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), logoRes);
            // decodeResource returns null for icons that are not bitmaps, such as vector or
            // adaptive ones, so the drawable is drawn onto a canvas of its intrinsic size; sizes
            // of -1 are raised to 1 so createBitmap gets positive dimensions.
            if (bitmap == null) {
                // 非位图图标（如自适应图标）绘制到画布
                Drawable drawable = applicationInfo.loadIcon(context.getPackageManager());
                bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                        Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
        }
        return bitmap;
    }

    @Nullable
    private static File mkDir(Context context, String dirName) {
        File mDir;
        // App-specific external storage is used when it is mounted, otherwise a subdirectory of
        // the internal cache dir; getExternalFilesDir can still return null, which is traced and
        // returned as null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mDir = context.getExternalFilesDir(dirName);
        } else {
            mDir = new File(context.getCacheDir(), dirName);
        }
        if (mDir == null) {
            PushLogTrace.trace("PushFileUtil", new Throwable("files dir is null"));
            return null;
        }

        // 已存在文件夹，返回；若已存在却为文件，尝试删除
        boolean createDir = true;
        // The outcome of deleting or creating is only logged, and the directory object is returned
        // whatever that outcome was.
        if (mDir.exists()) {
            if (mDir.isFile()) {
                createDir = mDir.delete();
            }
        } else {

            // 不存在，进行创建
            createDir = mDir.mkdirs();
        }

        ZLog.logFormat(PushLogger.TAG + "ZZPushFileUtil#mkDir，create dir = %s，" +
                "state = %s", dirName, createDir);
        return mDir;
    }

    /**
     * 尝试创建文件
     *
     * @param url 网络地址
     * @return 该地址对应的文件，失败则为空
     */
    @Nullable
    private static File mkNetFile(Context context, String url) throws IOException {
        File destFile = null;
        // An empty URL yields null without touching the disk.
        if (!TextUtils.isEmpty(url)) {
            CRC32 mCheckSum = new CRC32();
            // The CRC32 of the URL's bytes, in the default charset, gives a stable name, so the
            // same URL maps to the same cache file on every call.
            mCheckSum.update(url.getBytes());
            long hashCode = mCheckSum.getValue();

            File mDir = mkDir(context, "push_image");
            if (mDir != null) {
                // Eviction runs on every lookup, before the target file is named.
                evictCache(mDir);
                destFile = new File(mDir, hashCode + ".temp");
            }
        }
        // Creates an empty placeholder, and an IOException from this propagates to decodeNetFile's
        // catch; the 128-byte check there is what tells a placeholder from a real image.
        if (destFile != null && !destFile.exists()) {
            boolean newFile = destFile.createNewFile();
            ZLog.logFormat(PushLogger.TAG + "destFile = %s，newFile = %s", destFile, newFile);
        }
        return destFile;
    }

}
