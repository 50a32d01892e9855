/*
 * Sets up image uploads as one request carrying the whole file, then takes the image name from the
 * server's reply. Two shared instances differ only in their server directory string. That string
 * goes into the Pic-Path header and into the address built by getFullImageAccessUrl. The file is
 * never split: it uses one connection with a chunk size equal to the file length. prepareRequest
 * adds fixed image headers and posts the ProgressRequestBody. notifyServerToFinishUpload accepts
 * the first response only when its body ends in .jpg or .png.
 */
package com.ralsavex.module.filetransfer.upload.image;

import com.ralsavex.module.filetransfer.XUtils;
import com.ralsavex.module.filetransfer.upload.IUploadRequestInterceptor;
import com.ralsavex.module.filetransfer.upload.ProgressRequestBody;
import com.ralsavex.module.filetransfer.util.ZZFileTransferLog;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import okhttp3.Request;
import okhttp3.Response;

public class ImageUploadRequestInterceptor implements IUploadRequestInterceptor<Integer> {
    /**
     * The only state an instance holds is its directory, so these two are shared for every caller.
     */
    private static ImageUploadRequestInterceptor sCommonImageUploadRequestInterceptor = new ImageUploadRequestInterceptor("zhuanzh");
    private static ImageUploadRequestInterceptor sIMImageUploadInterceptor = new ImageUploadRequestInterceptor("bangbim");

    private String serverDir;

    public ImageUploadRequestInterceptor(String serverDir) {
        this.serverDir = serverDir;
    }

    public static ImageUploadRequestInterceptor getCommonImageUploadRequestInterceptor() {
        return sCommonImageUploadRequestInterceptor;
    }

    public static ImageUploadRequestInterceptor getIMImageUploadInterceptor() {
        return sIMImageUploadInterceptor;
    }

    public String getFullImageAccessUrl(String shortUrl) {
        // Joins the fixed host, the directory and the short name. For directory zhuanzh and name
        // a.jpg, the path ends in zhuanzh/a.jpg.
        return String.format("http://pic1.cdn.example/%s/%s", serverDir, shortUrl);
    }

    @Override
    public Request.Builder prepareRequest(Request.Builder builder, ProgressRequestBody requestBody, Integer mConnectionCount, String localPath, long size, long offset) {
        builder.addHeader("Pic-Flash", "1");
        builder.addHeader("Charset", "utf-8");
        builder.addHeader("connection", "keep-alive");
        // Each request gets a fresh random UUID as its boundary. Apart from Pic-Path, the other
        // headers are fixed values.
        builder.addHeader("Content-Type", "multipart/form-data;boundary=" + UUID.randomUUID().toString());

        builder.addHeader("Pic-Path", serverDir);
        builder.addHeader("Pic-Size", "0*0");
        builder.addHeader("Pic-Bulk", "0");
        builder.addHeader("Pic-dpi", "0");
        builder.addHeader("Pic-Cut", "0*0*0*0");
        builder.addHeader("Pic-IsAddWaterPic", "false");

        builder.addHeader("File-Extensions", "jpg");
        // The ProgressRequestBody's own range decides which bytes of the file are sent.
        builder.post(requestBody);

        return builder;
    }

    @Override
    public String notifyServerToFinishUpload(List<Response> response, Integer mConnectionCount, String localPath) {
        // Only the first response is read, which fits the single connection this class asks for.
        Response item = XUtils.getItem(response, 0);
        if (item != null) {
            try {
                // Reading the body consumes it, so it is read once and kept in string.
                String string = item.body().string();
                // The log line is written before the extension check, so it also appears for
                // replies that are then rejected.
                ZZFileTransferLog.i("upload success:" + getFullImageAccessUrl(string));
                if (string != null) {
                    // Any other reply gives null, and so does an IOException while reading.
                    if (string.endsWith(".jpg") || string.endsWith(".png")) {
                        return string;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    @Override
    public Integer splitIntoMultiConnection(String localPath) {
        // Every image upload uses exactly one connection.
        return 1;
    }

    @Override
    public long getChunkSize(String localPath, Integer mConnectionCount) {
        // The chunk size is the value XUtils.getFileLength gives for the path, so the one
        // connection carries the whole file.
        return XUtils.getFileLength(localPath);
    }

}
