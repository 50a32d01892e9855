/*
 * Uploads a local image file and reports the outcome to an optional callback. The path is checked
 * first, a request is built with a fixed upload path and business type, and ImageUploader runs it;
 * its listener logs the result and passes either the resulting URL or a failure to the callback.
 */
package com.welbelix.shot.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welbelix.shot.global.ShotUploadResultCallBack;
import com.ralsavex.module.media.upload.base.IUploadResultListener;
import com.ralsavex.module.media.upload.base.UploadException;
import com.ralsavex.module.media.upload.base.UploadRequest;
import com.ralsavex.module.media.upload.base.UploadResult;
import com.ralsavex.module.media.upload.image.ImageUploadRequest;
import com.ralsavex.module.media.upload.image.ImageUploadResult;
import com.ralsavex.module.media.upload.image.ImageUploader;
import com.ralsavex.module.media.upload.image.entity.ImageUploadExtraParam;

import java.io.File;

/**
 * 功能描述：上传文件工具类
 */
public class ShotUploadFileUtils {
    public static void uploadFile(@NonNull final Context context, String picPath, @Nullable final ShotUploadResultCallBack callBack) {
        // An empty path returns without calling the callback, unlike a missing file, which reports
        // onFail.
        if (TextUtils.isEmpty(picPath)) {
            return;
        }

        File file = new File(picPath);
        if (!file.exists()) {
            if (callBack != null) {
                callBack.onFail();
            }
            return;
        }

        ImageUploadExtraParam extraParam = new ImageUploadExtraParam();
        extraParam.setPath("/zljb2c/");
        extraParam.setBusinessType("zljb2c");

        // The application context is passed rather than the caller's context.
        ImageUploadRequest request = new ImageUploadRequest(context.getApplicationContext(),
                "shot",
                file,
                null,
                extraParam);
        // The listener casts the request and result to their image types, so it relies on
        // ImageUploader delivering ImageUploadRequest and ImageUploadResult.
        ImageUploader.upload(request, null, new IUploadResultListener() {
            @Override
            public void onFail(@NonNull UploadRequest request, @NonNull UploadException e) {
                handleFail((ImageUploadRequest) request, e);
            }

            @Override
            public void onSuccess(@NonNull UploadRequest request, @NonNull UploadResult result) {
                handleSuccess((ImageUploadRequest) request, (ImageUploadResult) result);
            }

            // Logs the error code and message before notifying the callback; callBack is nullable,
            // so each notification is guarded.
            public void handleFail(@NonNull ImageUploadRequest request, @NonNull UploadException e) {
                ShotLogUtil.debug("UploadFileUtils", "onFail code:" + e.getCode() + " msg:" + e.getMessage());
                if (callBack != null) {
                    callBack.onFail();
                }
            }

            public void handleSuccess(@NonNull ImageUploadRequest request, @NonNull ImageUploadResult result) {
                // Only the URL from the result reaches the callback; the rest of the result is not
                // passed on.
                ShotLogUtil.debug("UploadFileUtils", "onSuccess url: " + result.getUrl());
                if (callBack != null) {
                    callBack.onSuccess(result.getUrl());
                }
            }
        });
    }
}
