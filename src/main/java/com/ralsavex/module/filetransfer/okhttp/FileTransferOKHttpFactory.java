package com.ralsavex.module.filetransfer.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 文件传输使用的 OkHttpClient：the client the app hands in through
 * ZZFileTransfer.setDefaultOkHttpClient, or, when none was handed in, one of its own.
 */
public class FileTransferOKHttpFactory {

    private static volatile OkHttpClient sDefaultClient;

    private static volatile OkHttpClient sOwnClient;

    public static void setDefaultClient(OkHttpClient okHttpClient) {
        sDefaultClient = okHttpClient;
    }

    public static OkHttpClient getOkHttpClient() {
        OkHttpClient client = sDefaultClient;
        if (client != null) {
            return client;
        }
        if (sOwnClient == null) {
            synchronized (FileTransferOKHttpFactory.class) {
                if (sOwnClient == null) {
                    sOwnClient = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return sOwnClient;
    }

    /**
     * Range 请求头的值，两端都包含在内：bytes=start-end
     */
    public static String getFormatRangeValue(long startPos, long endPos) {
        return "bytes=" + startPos + "-" + endPos;
    }
}
