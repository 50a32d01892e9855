/*
 * Declares the Retrofit call that fetches a file from a full URL as a streamed raw body, without
 * buffering it whole in memory.
 */
package com.ralbenor.platformsdk.logic.core.http.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownLoadService {
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);
}
