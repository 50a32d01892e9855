package com.ralsavex.module.filetransfer.upload;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 上传请求处理器：what differs between upload servers. LaunchUploadRunnable asks it how to split
 * a file into connections and how large each chunk is, each ChunkUploadRunnable lets it shape its
 * request, and once every chunk is sent it reads the responses and tells the server to finish.
 *
 * @param <T> what the split yields and each later call is handed back (a connection count, a
 *            server's upload session...)
 */
public interface IUploadRequestInterceptor<T> {

    /**
     * Adds the server's headers and the chunk's body to the request.
     */
    Request.Builder prepareRequest(Request.Builder builder, ProgressRequestBody requestBody, T param,
                                   String localPath, long startPos, long endPos);

    /**
     * @return the uploaded file's address on the server, or null when the upload failed
     */
    String notifyServerToFinishUpload(List<Response> responseList, T param, String localPath);

    T splitIntoMultiConnection(String localPath);

    long getChunkSize(String localPath, T param);
}
