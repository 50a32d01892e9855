/*
 * Completion callback for an OSS object upload that only writes the outcome to the log under the
 * OssUtil tag. On success it logs the server callback body; on failure it logs the error.
 */
package com.ralbenor.module_content.utils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ralbenor.platformsdk.util.Logger2;

class OssUploadLogCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Logger2.log("OssUtil", result.getServerCallbackReturnBody());
            }

            /**
             * String.valueOf renders a null serviceException as the text null, so logging still
             * works when both exceptions are null.
             */
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 服务端错误时 clientException 为空
                Logger2.log("OssUtil", clientException != null ? clientException.getMessage() : String.valueOf(serviceException));
            }
        }
