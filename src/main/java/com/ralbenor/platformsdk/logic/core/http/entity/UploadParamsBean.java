/*
 * Holds the file path and file type for an upload request. Each setter returns this, so both
 * values can be set in one chained expression. toString prints the type before the path.
 */
package com.ralbenor.platformsdk.logic.core.http.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UploadParamsBean {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String filePath;
    private String fileType;

    public String getFilePath() {
        return filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public UploadParamsBean setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public UploadParamsBean setFileType(String fileType) {
        this.fileType = fileType;
        return this;
    }

    @Override
    public String toString() {
        // When PatchProxy reports the call as supported, its result is returned in place of the
        // built string.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31068, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "UploadParamsBean{" +
                "fileType='" + fileType + '\'' +
                ", filePath='" + filePath + '\'' +
                '}';
    }
}
