/*
 * Downloads one object from an OSS bucket into the app's download directory as a PDF, and reports
 * start, success and error through a listener. The Builder takes the object key and derives a
 * local file name from its MD5, so the same key always maps to the same cached file. startDownload
 * skips the download if that file already exists. Otherwise it starts a thread that builds an OSS
 * client and issues an asynchronous get. The completion callback reads the whole object into
 * memory, writes it to the file, and posts a code 200 or 400 message to mHandler. The handler
 * calls the listener and clears the in-progress flag.
 */
package com.ralbenor.module_lease.entity.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MD5Utils;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DownloadPdfModel {
    private final String endpoint = "https://oss-cn-shenzhen.aliyuncs.com";
    private final String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private final String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    private final String bucketName = "leaseprivatefile";
    private String objectKey = "";
    private String pdfPath = "";
    /**
     * Guards against overlapping downloads: startDownload sets it, and only mHandler clears it,
     * after a 200 or 400 message.
     */
    private boolean isDownload = false;
    private OnDownloadStatusListener onDownloadStatusListener;
    public DownloadPdfModel setOnDownloadStatusListener(OnDownloadStatusListener listener) {
        this.onDownloadStatusListener = listener;
        return this;
    }
    /**
     * The no-argument Handler binds to the looper of the thread that creates this model, so the
     * listener's onSuccess and onError run there and not on the download or SDK thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // arg1 carries the outcome: 200 means obj is the file name relative to the download
            // directory, and 400 means obj is an error message, which may be null. Any other code
            // is ignored and leaves isDownload set.
            switch (msg.arg1) {
                case 200:
                    String pdfpath = (String) msg.obj;
                    if (onDownloadStatusListener != null) {
                        onDownloadStatusListener.onSuccess(pdfpath);
                    }
                    isDownload = false;
                    break;
                case 400:
                    String text = (String) msg.obj;
                    if (onDownloadStatusListener != null) {
                        onDownloadStatusListener.onError(text);
                    }
                    isDownload = false;
                    break;
            }
        }
    };

    public interface OnDownloadStatusListener {
        void onSuccess(String pdfPath);

        void onError(String text);

        void onStart();
    }

    public DownloadPdfModel startDownload(Context context) {
        // A call made while a download is running returns at once, with no onStart and no second
        // request.
        if (isDownload) return this;
        isDownload = true;
        if (onDownloadStatusListener != null) onDownloadStatusListener.onStart();
        File directory = new File(GlobalConfig.AppDirConfig.downloadDir);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File pdfFile = new File(directory, pdfPath);
        // A cached file still goes through the handler, so onSuccess arrives asynchronously after
        // onStart, and isDownload is reset the same way as after a real download.
        if (pdfFile.exists()) {
            Message message = new Message();
            message.arg1 = 200;
            message.obj = pdfPath;
            mHandler.sendMessage(message);
            return this;
        }
        OSSCompletedCallback<GetObjectRequest, GetObjectResult> completedCallback = new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // 请求成功
                int len = -1;
                int readlen = 0;
                // The buffer is sized to the reported content length, so the whole object is held
                // in memory before anything is written to disk.
                byte[] buffer = new byte[(int) result.getContentLength()];
                InputStream content = result.getObjectContent();
                try {
                    // read may return fewer bytes than requested, so the loop keeps reading at the
                    // current offset. For example, with a length of 1000 and a first read of 600,
                    // readlen becomes 600, and the next call asks for the remaining 400 at offset
                    // 600.
                    while (readlen < result.getContentLength()) {
                        len = content.read(buffer, readlen, (int) result.getContentLength() - readlen);
                        // A negative count means the stream ended before the declared length;
                        // throwing sends control to the catch, which posts a 400.
                        if (len < 0) {
                            throw new EOFException("Stream ended before the full object was read");
                        }
                        readlen = readlen + len;
                    }
                } catch (Exception e) {
                    OSSLog.logInfo(e.toString());
                    Message message = new Message();
                    message.arg1 = 400;
                    message.obj = e.getMessage();
                    mHandler.sendMessage(message);
                    return;
                } finally {
                    // The stream is closed on both the success and the failure path; a failure to
                    // close is only logged and does not change the outcome.
                    try {
                        content.close();
                    } catch (Exception e) {
                        OSSLog.logInfo(e.toString());
                    }
                }
                try {
                    File directory = new File(GlobalConfig.AppDirConfig.downloadDir);
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    File pdfFile = new File(directory, pdfPath);
                    // Any file already at this name is deleted so that the freshly read bytes
                    // replace it.
                    if (pdfFile.exists()) {
                        pdfFile.delete();
                    }
                    FileOutputStream stream = new FileOutputStream(pdfFile);
                    // The inner finally closes the file even if write fails; the exception still
                    // reaches the outer catch, which reports 400.
                    try {
                        stream.write(buffer);
                    } finally {
                        stream.close();
                    }
                    // Success is posted only after the file has been written and closed.
                    Message message = new Message();
                    message.arg1 = 200;
                    message.obj = pdfPath;
                    mHandler.sendMessage(message);
                    Logger2.log("Dragon", "成功 ");
                } catch (Exception e) {
                    OSSLog.logInfo(e.toString());
                    Message message = new Message();
                    message.arg1 = 400;
                    message.obj = e.getMessage();
                    mHandler.sendMessage(message);
                    Logger2.log("Dragon", "Exception " + e.getMessage());
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                OSSLog.logInfo(request.toString());
                Logger2.log("Dragon", "GetObjectRequest " + request.toString());
                if (clientException != null) {
                    // 本地异常，如网络异常等
                    Logger2.log("Dragon", "ClientException " + clientException.toString());
                }
                if (serviceException != null) {
                    // 服务异常
                    Logger2.log("Dragon", "ServiceException " + serviceException.toString());
                }
                Message message = new Message();
                message.arg1 = 400;
                // The error text prefers the client exception, then the service exception, and is
                // null if neither is present, so onError can receive null.
                message.obj = clientException != null ? clientException.getMessage() : serviceException != null ? serviceException.getMessage() : null;
                mHandler.sendMessage(message);
            }
        };
        // Building the client and issuing the request happen on a new thread; every result comes
        // back through completedCallback and then mHandler.
        new Thread(() -> new OSSUtil().openPdf(context, endpoint, accessKeyId, accessKeySecret, bucketName, objectKey, completedCallback)).start();
        return this;
    }

    /**
     * Instances are created only through Builder, which fixes objectKey and pdfPath for the
     * model's lifetime.
     */
    private DownloadPdfModel(Builder builder) {
        objectKey = builder.objectKey;
        pdfPath = builder.pdfPath;
    }

    public static final class Builder {
        private String objectKey;
        private String pdfPath;

        public Builder(String lesseeCertPic) {
            this.objectKey = lesseeCertPic;
            // The file name is the MD5 of the object key followed by "_zulin.pdf", which lets
            // startDownload recognize an already downloaded object by name alone.
            this.pdfPath = MD5Utils.md5(objectKey) + "_zulin.pdf";
        }

        public DownloadPdfModel build() {
            return new DownloadPdfModel(this);
        }
    }

    /**
     * A new OSS client is created for every download.
     */
    private final class OSSUtil {
        private OSS initOss(Context context, String endpoint, String accessKeyId, String accessKeySecret) {
            // Requests are signed locally by OSSUtils.sign from the key id and secret passed in,
            // rather than by a remote signing service.
            OSSCustomSignerCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
                @Override
                public String signContent(String content) {
                    return OSSUtils.sign(accessKeyId, accessKeySecret, content);
                }
            };
            // The application context is passed, so the client keeps no reference to the calling
            // activity.
            return new OSSClient(context.getApplicationContext(), endpoint, credentialProvider);
        }

        private void openPdf(Context context, String endpoint, String accessKeyId, String accessKeySecret, String bucketName, String objectKey, OSSCompletedCallback<GetObjectRequest, GetObjectResult> completedCallback) {
            OSS oss = initOss(context, endpoint, accessKeyId, accessKeySecret);
            GetObjectRequest get = new GetObjectRequest(bucketName, objectKey);
            oss.asyncGetObject(get, completedCallback);
        }
    }
}
