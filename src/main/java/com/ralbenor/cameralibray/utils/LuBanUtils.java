/*
 * Supplies the directory that compressed images are written to, and declares two result listeners:
 * one for a whole Rx list, and one for single-file start, success and error callbacks.
 */
package com.ralbenor.cameralibray.utils;

import android.os.Environment;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.List;

/**
 * 鲁班压缩图片
 */

public class LuBanUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 压缩图片的输出目录，不存在时创建
    static String getCacheDir() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 181, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String path = Environment.getExternalStorageDirectory() + File.separator + "Luban" + File.separator + "image" + File.separator;
        // mkdirs returns false both when the directories already exist and when creation fails,
        // and in either case the path is still returned.
        if (new File(path).mkdirs()) {
        }
        return path;
    }

    public interface LuBanRxResultListener {
        void onSuccess(@NonNull List<File> fileList);

        void onError(Throwable e);
    }

    public interface LuBanLsResultListener {
        void onStart();

        void onSuccess(@NonNull File file);

        void onError(Throwable e);
    }
}
