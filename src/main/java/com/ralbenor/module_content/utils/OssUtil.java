/*
 * Holds the OSS upload info and builds a client for a fixed Shenzhen endpoint. The client's
 * credentials come from the info's temporary key, secret, token and expiration. It also carries
 * the aspect ratio that OssUploadOnSubscribe writes after each upload and getAspectRatio reads.
 */
package com.ralbenor.module_content.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.ralbenor.module_content.entity.AliOssInfo;

public class OssUtil {
    AliOssInfo ossInfo;
    /**
     * Stays 1 until an upload sets it.
     */
    Double aspectRatio = 1D;

    OSS ossClient;

    public OssUtil(AliOssInfo ossInfo, Context context) {
        // Running before the field is assigned works because the credential provider uses the
        // captured parameter, not the field.
        initClient(ossInfo, context);
        this.ossInfo = ossInfo;
    }

    public ClientConfiguration createClientConfiguration() {
        ClientConfiguration conf = new ClientConfiguration();
        // Both timeouts are 120 seconds, given in milliseconds.
        conf.setConnectionTimeout(120 * 1000); // 连接超时
        conf.setSocketTimeout(120 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(1); // 失败后最大重试次数
        return conf;
    }

    public String getSuffix2() {
        // Falls back to an empty string when the info or its data is missing.
        if(ossInfo != null && ossInfo.getData() != null) {
            return ossInfo.getData().getSuffix();
        }
        return "";
    }

    public Double getAspectRatio() {
        return aspectRatio;
    }

    public void initClient(AliOssInfo ossInfo, Context context) {
        OSSCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                return new OSSFederationToken(ossInfo.getData().getAccessKeyId(), ossInfo.getData().getAccessKeySecret(), ossInfo.getData().getSecurityToken(), ossInfo.getData().getExpiration());
            }
        };
        ossClient = new OSSClient(context, "https://oss-cn-shenzhen.aliyuncs.com", credentialProvider, createClientConfiguration());
    }
}
