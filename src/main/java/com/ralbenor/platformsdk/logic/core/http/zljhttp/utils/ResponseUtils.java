/*
 * Streams an HTTP response body into a file and reports progress as it goes, through one lazily
 * created shared instance. saveResponseBody makes the target's parent directories, replaces any
 * existing file, copies the body in chunks of up to 8192 bytes and calls the
 * DownloadProgressCallback after each chunk. Read and write failures reach the caller as
 * IOException after the streams are closed, whereas failures while closing are only printed.
 */
package com.ralbenor.platformsdk.logic.core.http.zljhttp.utils;

import com.ralbenor.platformsdk.logic.core.http.zljhttp.load.download.DownloadProgressCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class ResponseUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ResponseUtils instance;

    private ResponseUtils() {
    }

    public static ResponseUtils getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 31292, new Class[0], ResponseUtils.class);
        if (proxy.isSupported) {
            return (ResponseUtils) proxy.result;
        }
        if (instance == null) {
            synchronized (ResponseUtils.class) {
                if (instance == null) {
                    instance = new ResponseUtils();
                }
            }
        }
        return instance;
    }

    /**
     * saveFile must have a parent path and callback must be non-null, since both are used without
     * checks; an empty body writes an empty file and never calls the callback.
     */
    public File saveResponseBody(ResponseBody responseBody,
                                 File saveFile,
                                 DownloadProgressCallback callback) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{responseBody, saveFile, callback}, this, changeQuickRedirect, false, 31293, new Class[]{ResponseBody.class, File.class, DownloadProgressCallback.class}, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        //当前downLoadSize;
        long downLoadSize = 0;
        InputStream is = null;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        byte[] buf = new byte[8192];
        try {
            is = responseBody.byteStream();
            //创建目录
            if (!saveFile.getParentFile().exists()) {
                saveFile.getParentFile().mkdirs();
            }
            //如果文件已存在,就先删除
            if (saveFile.exists()) {
                // The delete result is not checked; opening FileOutputStream without append
                // truncates an existing file anyway.
                saveFile.delete();
            }
            fos = new FileOutputStream(saveFile);
            // contentLength is -1 when unknown and 0 for an empty body. In both cases no percent
            // can be computed, so 0 is reported.
            long total = responseBody.contentLength();
            bis = new BufferedInputStream(is);
            bos = new BufferedOutputStream(fos);
            int len;
            while ((len = bis.read(buf)) != -1) {
                bos.write(buf, 0, len);
                // Progress is computed in long arithmetic so downLoadSize * 100 cannot overflow:
                // with total 20000, a first read of 8192 bytes reports 8192 * 100 / 20000 = 40.
                downLoadSize += len;
                //回调下载进度
                callback.onProgress(total, total > 0 ? (int) (downLoadSize * 100 / total) : 0);
            }
            // Buffered bytes are flushed here because the finally block closes fos before bos, so
            // they must reach the file before its stream closes.
            bos.flush();
        } finally {
            // Input and output are closed in separate try blocks so a failure closing the input
            // still lets the output close.
            try {
                if (is != null) {
                    is.close();
                }
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The same File passed in is returned, now holding the full body.
        return saveFile;
    }
}
