/*
 * Prepares the built-in offline package shipped in assets: copies the zip to local storage, unzips
 * it once, and clears the web-resource directory after a successful extraction. Each step first
 * checks for its own output (the copied zip, then the OFFLINE_PACKAGE directory), so repeated
 * calls skip finished work. Failures delete partial output so the next call retries.
 * initBuiltInPackageDir creates the same OFFLINE_PACKAGE directory that marks the unzip as done,
 * so calling it before extractBuiltInPackage makes that extraction skip the unzip.
 */
package com.ralsavex.module.zzwebresource.ability.resource.util;

import com.ralsavex.module.zzwebresource.catcher.Catcher;
import com.ralsavex.module.zzwebresource.common.log.Logger;
import com.ralsavex.module.zzwebresource.common.utils.AppUtils;
import com.ralsavex.module.zzwebresource.common.utils.FileUtils;
import com.ralsavex.module.zzwebresource.common.utils.ZipUtils;
import com.ralsavex.module.zzwebresource.config.GlobalConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Description : 内置
 */
public class BuiltInPackageUtils {
    private static final String TAG = "BuiltInPackageUtil";

    /**
     * 只认为不存在文件夹，就重新创建，不处理是否为文件
     * @return 目录是否存在
     */
    public static boolean createRootDirIfNeed() {
        // mkdir creates only the last path element, so this returns false when the parent of ROOT
        // does not exist.
        File rootDir = new File(GlobalConfig.DIR.ROOT);
        if (!rootDir.exists()) {
            debugLog("创建离线包根目录");
            boolean mkdir = rootDir.mkdir();
            if (!mkdir) {
                Logger.w("离线包根目录创建失败");
                return false;
            }
        }
        return true;
    }

    private static void debugLog(String msg) {
        Logger.d("[%s] %s", TAG, msg);
    }

    /**
     * Returns the extraction result unchanged. The web-resource contents are cleared only on
     * success, the directory itself is kept, and a failed clear is only logged.
     */
    public static boolean extractBuiltInPackage() {
        boolean extractSuccess = extractBuiltInPackageIfNeed();
        final File webResourceDir = new File(GlobalConfig.DIR.WEB_RESOURCE);
        if (extractSuccess) {
            // -> 如果目录存在，就清空其内容
            if (webResourceDir.exists()) {
                boolean deleteRes = FileUtils.deleteContents(webResourceDir);
                if (!deleteRes) {
                    debugLog("offline-> 删除原有资源失败");
                }
            }
        } else {
            debugLog("offline-> 内置离线包提取失败");
        }
        return extractSuccess;
    }

    /**
     * 解压内置包
     */
    private static boolean extractBuiltInPackageIfNeed() {
        File copyDst = new File(GlobalConfig.FILE.BUILT_IN_OFFLINE_PACKAGE_FILE);
        // An existing copy is reused as is; the catch below deletes a half-written file so a
        // failed copy is not mistaken for a finished one.
        if (!copyDst.exists()) {
            debugLog("开始从assets目录中拷贝出内置离线包");
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = AppUtils.getAppContext().getAssets().open("offline/WebOffLinePackage.zip");
                fos = new FileOutputStream(copyDst);
                byte[] buffer = new byte[1024];
                int n;
                while ((n = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, n);
                }
                fos.flush();
            } catch (Throwable ioException) {
                // 拷贝失败时删除不完整的文件
                if (copyDst.exists()) {
                    copyDst.delete();
                }
                Catcher.exceptionCatcher().onCatchException("copyBuiltInPackageAndUnzipIfNeed copy", ioException);
                return false;
            } finally {
                FileUtils.closeQuietly(is);
                FileUtils.closeQuietly(fos);
            }
        }
        File outputFolder = new File(GlobalConfig.DIR.OFFLINE_PACKAGE);
        try {
            // The existence of the OFFLINE_PACKAGE directory is the only marker that unzipping
            // already happened; the archive unpacks into the folder that holds the copied zip.
            if (!outputFolder.exists()) {
                debugLog("解压缩内置离线包资源");
                // 解压缩文件
                boolean unzipped = ZipUtils.unZipFolder(copyDst.getAbsolutePath(), copyDst.getParent());
                if (!unzipped) {
                    // Removing the folder after a failed unzip lets the next call retry instead of
                    // treating the unzip as done.
                    FileUtils.deleteContents(outputFolder);
                    outputFolder.delete();
                }
                return unzipped;
            } else {
                // 解压目录已存在，不再解压
                return true;
            }
        } catch (Throwable throwable) {
            // 解压失败时删除解压目录
            FileUtils.deleteContents(outputFolder);
            outputFolder.delete();
            Catcher.exceptionCatcher().onCatchException("copyBuiltInPackageAndUnzipIfNeed unzip", throwable);
            return false;
        }
    }

    /**
     * Creates both directories if absent and ignores whether mkdir succeeded.
     */
    public static void initBuiltInPackageDir() {
        final File destFolder = new File(GlobalConfig.DIR.OFFLINE_PACKAGE);
        if (!destFolder.exists()) {
            destFolder.mkdir();
        }
        final File webResourceDir = new File(GlobalConfig.DIR.WEB_RESOURCE);
        if (!webResourceDir.exists()) {
            webResourceDir.mkdir();
        }
    }
}
