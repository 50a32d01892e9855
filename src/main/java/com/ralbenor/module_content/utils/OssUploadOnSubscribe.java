/*
 * Uploads one file to OSS when subscribed and then measures the uploaded image. The object key is
 * the file's MD5 and name. After a successful upload the image is fetched from the CDN, its
 * width-to-height ratio is stored on the shared OssUtil and the request is emitted. A failed
 * upload is logged and signalled as an error. Both fields must be set before subscribing.
 */
package com.ralbenor.module_content.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.NumberUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.io.File;

class OssUploadOnSubscribe implements ObservableOnSubscribe<Object> {
        /**
         * Set by same-package code before subscribe; a null file fails when the key is built.
         */
        File file;
        OssUtil ossUtil;

        @Override
        public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
            // The key is the hex MD5 of the file's contents, a slash and the file name, so
            // identical contents under the same name map to the same object.
            PutObjectRequest put = new PutObjectRequest(ossUtil.ossInfo.getData().getBucketName(),
                BinaryUtil.calculateMd5Str(file.getPath()) + "/" + file.getName(), file.getAbsolutePath());

        ObjectMetadata metadata = new ObjectMetadata();
        // Every file is sent as generic binary, whatever its real type.
        metadata.setContentType("application/octet-stream");
        put.setMetadata(metadata);

        // The call returns at once; the emitter is only driven later from these callbacks.
        ossUtil.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The fetch URL is the fixed CDN prefix, the object key, a question mark and
                // OssUtil's suffix; with no suffix the URL ends in the question mark.
                String path = "https://cdn.media.example/" +  request.getObjectKey() + "?" + ossUtil.getSuffix2();
                ImageLoaderV4.getInstance().downBitmapFromCache(BaseApplication.getInstance(), path, new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        try {
                            // Width over height with 2 passed as the scale, e.g. 1080 by 1920 is
                            // 0.5625, kept as 0.56. The single field holds the ratio of whichever
                            // image loaded last.
                            ossUtil.aspectRatio = NumberUtils.divide(resource.getWidth(), resource.getHeight(), 2);
                            // One request is emitted per upload, here or when the image load
                            // fails; a failed upload calls onError. onComplete is not called.
                            emitter.onNext(request);
                        } catch (Exception e) {
                            // If anything above throws, the error is only printed and no request
                            // is emitted.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // The upload itself succeeded, so its request is still emitted, with the
                        // default aspect ratio.
                        ossUtil.aspectRatio = 1D;
                        emitter.onNext(request);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 服务端错误时 clientException 为空
                Logger2.log("OssUtil", clientException != null ? clientException.getMessage() : String.valueOf(serviceException));
                // Passes on the client exception first, then the service one, and a generic
                // exception when both are null, so onError always gets a non-null error.
                emitter.onError(clientException != null ? clientException
                        : (serviceException != null ? serviceException : new Exception("Upload failed")));
            }
        });
        }
    }
