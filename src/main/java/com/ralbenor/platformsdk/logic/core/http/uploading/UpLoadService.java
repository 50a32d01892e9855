/*
 * Retrofit endpoints that POST a prebuilt request body for a generic file, a picture or a video.
 * Each call emits its own info type through an Observable and carries a custom urlname header.
 */
package com.ralbenor.platformsdk.logic.core.http.uploading;

import com.ralbenor.platformsdk.logic.core.browser.bean.JsFileUploadInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsImageUploadInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsVideoUploadInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UpLoadService {

    @POST("api/common/upload_file")
    @Headers("urlname:activity")
    Observable<JsFileUploadInfo> uploadFile(@Body RequestBody file);

    @POST("media/picture/upload")
    @Headers("urlname:ralsavex_media")
    Observable<JsImageUploadInfo> uploadPicture(@Body RequestBody file);

    @POST("media/upload")
    @Headers("urlname:ralsavex_media")
    Observable<JsVideoUploadInfo> uploadVideo(@Body RequestBody file);
}
