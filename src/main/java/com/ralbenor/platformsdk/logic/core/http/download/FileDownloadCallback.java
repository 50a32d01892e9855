/*
 * Receives the outcome of a download, and through saveFile it writes the body stream to a file,
 * reporting a percentage after each chunk. Subclasses supply onDownLoadSuccess and onDownLoadFail;
 * onProgress and onComplete do nothing unless overridden. DownloadHelper calls saveFile on a
 * computation thread, so onProgress runs there too. The success and failure methods are called on
 * the main thread.
 */
package com.ralbenor.platformsdk.logic.core.http.download;

import android.net.Uri;

import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileDownloadCallback<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void onDownLoadSuccess(T t);

    public abstract void onDownLoadFail(Throwable throwable);

    public void onComplete() {
    }

    /**
     * @param total 总共多少byte
     */
    public void onProgress(long total, int progress) {
    }


    //该方法在RxJavaThreadPool线程操作
    public File saveFile(InputStream in, long totalSize, String destFileName, String destDir) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{in, totalSize, destFileName, destDir}, this, changeQuickRedirect, false, 31067, new Class[]{InputStream.class, Long.TYPE, String.class, String.class}, File.class);
        if (result.isSupported)
            return (File) result.result;
        // Streams start null so the finally block closes only those that were actually opened.
        InputStream is = null;
        byte[] buf = new byte[8192];
        int len = 0;
        BufferedOutputStream bos = null;
        OutputStream out = null;
        try {
            // Returns null without reading in when the directory cannot be obtained; the finally
            // block still closes in.
            File dir = FileUtils.getDirectory(destDir);
            if (dir == null) {
                return null;
            }
            // The file sits directly under dir, with destFileName used as given.
            final File file = new File(dir.getPath(), destFileName);
            // Turns the path into a file Uri so ContentResolver.openOutputStream can open it.
            String destFile_fromFile = Uri.fromFile(file).toString();
            Uri destFile_uri = Uri.parse(destFile_fromFile);
            out = ActivityUtils.getContext().getContentResolver().openOutputStream(destFile_uri);
            long sum = 0;
            is = new BufferedInputStream(in);
            bos = new BufferedOutputStream(out);

            // Copies in chunks of up to 8192 bytes, writing only the len bytes actually read each
            // time.
            while ((len = is.read(buf)) != -1) {
                bos.write(buf, 0, len);
                sum += len;
                // Percentage read so far, e.g. 4096 of 8192 bytes gives 50; a totalSize of 0
                // or an unknown size of -1 reports 0.
                int progress = totalSize > 0 ? (int) (sum * 100 / totalSize) : 0;
                // 下载中
                onProgress(totalSize, progress);
            }
            // Flushing and closing here make a failing final write throw to the caller instead of
            // being caught in the finally block.
            bos.flush();
            bos.close();
            // 下载完成
            return file;
        } finally {
            // An IOException while closing is printed rather than thrown, so it never replaces the
            // returned file or the exception from the try block.
            try {
                if (in != null) {
                    in.close();
                }

                if (is != null) {
                    is.close();
                }

                if (bos != null) {
                    bos.close();
                }

                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
