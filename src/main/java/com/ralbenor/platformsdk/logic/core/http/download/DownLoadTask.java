/*
 * Holds one download's source URL, target directory and file name, and prints all four fields in
 * toString. DownloadHelper.downloadTasks reads only url and destFileName from it.
 */
package com.ralbenor.platformsdk.logic.core.http.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DownLoadTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int priority;
    private String url;
    private String destDir;
    private String destFileName;

    public String getDestDir() {
        return destDir;
    }

    public String getDestFileName() {
        return destFileName;
    }

    public String getUrl() {
        return url;
    }

    public void setDestDir(String destDir) {
        this.destDir = destDir;
    }

    public void setDestFileName(String destFileName) {
        this.destFileName = destFileName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31048, new Class[0], String.class);
        if (result.isSupported)
            return (String) result.result;

        // Null strings concatenate as "null": with priority 0, url "a", no dir and file name
        // "f.zip" this gives DownLoadTask{priority=0, url='a', destDir='null',
        // destFileName='f.zip'}.
        return "DownLoadTask{" +
                "priority=" + priority +
                ", url='" + url + '\'' +
                ", destDir='" + destDir + '\'' +
                ", destFileName='" + destFileName + '\'' +
                '}';
    }
}
