/*
 * Manages per-business offline packages under OFFLINE_PACKAGE. It validates a PackageConfig and
 * downloads its base and optional patch zips into a directory named by the bizid. It also deletes
 * packages and reads and writes the JSON array of configs kept in OFFLINE_PACKAGE_CONFIG_FILE.
 * Directories built from business ids pass through isInsideDir before files are created or
 * removed; ids that resolve outside the package root are skipped or rejected. updatePackage
 * reports its outcome through the DOWNLOAD_PACKAGE_* codes.
 */
package com.ralsavex.module.zzwebresource.ability.resource.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.ralsavex.module.zzwebresource.catcher.Catcher;
import com.ralsavex.module.zzwebresource.common.log.Logger;
import com.ralsavex.module.zzwebresource.common.utils.DownloadUtils;
import com.ralsavex.module.zzwebresource.common.utils.FileUtils;
import com.ralsavex.module.zzwebresource.common.utils.JsonUtils;
import com.ralsavex.module.zzwebresource.config.GlobalConfig;
import com.ralsavex.module.zzwebresource.entity.PackageConfig;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Description : 离线包目录的下载与配置管理
 */
public class OfflinePackageUtils {
    /**
     * Result codes of updatePackage: zero is success and each negative value names the stage that
     * stopped the update.
     */
    public final static int DOWNLOAD_PACKAGE_SUCCESS = 0;
    public final static int DOWNLOAD_PACKAGE_FAILED = -1;
    public final static int DOWNLOAD_PACKAGE_CONFIG_ERROR = -2;
    public final static int DOWNLOAD_PACKAGE_NET_NOT_AVAILABLE = -3;
    public final static int DOWNLOAD_PACKAGE_NEED_WIFI = -4;
    public final static int DOWNLOAD_PACKAGE_FILE_ERROR = -5;

    /**
     * 检测配置的有效性
     * @param config 升级包config
     * @return 是否有效
     */
    private static boolean checkConfigValid(PackageConfig config) {
        // bizid, baseUrl, baseMd5, baseVersion and ver are required. diffUrl and diffMd5 are not
        // checked, since an empty diffUrl just means no patch is downloaded.
        if (config == null) {
            Logger.d("offline-> 升级包是传入的config为空");
            return false;
        } else if (TextUtils.isEmpty(config.getBizid()) || TextUtils.isEmpty(config.getBaseUrl())
                || TextUtils.isEmpty(config.getBaseMd5()) || TextUtils.isEmpty(config.getBaseVersion())
                || TextUtils.isEmpty(config.getVer())) {
            Logger.d("offline-> bizid" + config.getBizid() + " 缺少必要的字段");
            return false;
        }
        return true;
    }

    /**
     * @param oldList 需要删除的业务线
     */
    public static void deletePackage(List<String> oldList) {
        Logger.d("offline-> 删除离线包 " + oldList);
        // A null list does nothing. Each name is resolved under OFFLINE_PACKAGE and skipped unless
        // it stays inside it; for example ".." resolves to the root's parent and is skipped rather
        // than deleted.
        if (oldList != null) {
            for (String biz : oldList) {
                File resourceDir = new File(GlobalConfig.DIR.OFFLINE_PACKAGE + File.separator + biz);
                if (!isInsideDir(new File(GlobalConfig.DIR.OFFLINE_PACKAGE), resourceDir)) {
                    Logger.d("offline-> 离线包目录不合法 " + biz);
                    continue;
                }
                FileUtils.deleteContentsAndDir(resourceDir);
            }
        }
    }

    /**
     * 判断目标文件是否位于指定目录之下
     * @param base   父目录
     * @param target 目标文件
     * @return 是否位于父目录之下
     */
    private static boolean isInsideDir(File base, File target) {
        // Canonical paths resolve ".." and symbolic links before comparing. A separator is
        // appended so that a sibling such as /data/pkg2 does not match base /data/pkg by plain
        // prefix. The base itself also fails, so only strict descendants return true. An
        // IOException counts as outside.
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 从url中获取文件名
     * @param url 下载链接
     * @return 文件名
     */
    private static String getFileNameFromUrl(String url) {
        // Takes the text after the last slash: a/b/base_1.zip gives base_1.zip. split drops
        // trailing empty parts, so a/b/ gives b.
        String[] arr = url.split("/");
        return arr.length > 0 ? arr[arr.length - 1] : "";
    }

    /**
     * 返回本地该文件是否需要重新下载，如果本地文件名包含mainVersion且md5校验通过，则直接使用，否则需要重新下载
     * @param file    本地文件
     * @param mainVersion 主版本
     * @param md5Str  md5
     * @return 该文件是否需要重新下载
     */
    private static boolean needDownLoadFile(File file, String mainVersion, String md5Str) {
        // A file is kept only when it exists, its name contains the version string and its zip
        // passes the md5 check; a null file or any failed condition means download again.
        return !(file != null
                && file.exists()
                && file.getName().contains(mainVersion)
                && OfflineResourceUtils.checkZipRight(file, md5Str));
    }

    /**
     * 解析本地离线包配置
     */
    @NonNull
    @WorkerThread
    public static PackageConfig[] parseLocalPackageConfig() {
        // Never returns null: a missing file, or JSON that parses to null, yields an empty array.
        File lastVersionFile = new File(GlobalConfig.FILE.OFFLINE_PACKAGE_CONFIG_FILE);
        if (lastVersionFile.exists()) {
            String content = FileUtils.getFileString(lastVersionFile);
            Logger.d("offline-> 本地离线包配置:%s", content);
            PackageConfig[] packageConfigs = JsonUtils.fromJson(content, PackageConfig[].class);
            if (packageConfigs != null) {
                return packageConfigs;
            }
        }
        return new PackageConfig[0];
    }

    /**
     * 更新本地配置文件
     *
     * @param packages 离线包配置信息
     * @return 是否更新成功
     */
    public static boolean updateLocalPackageConfigFile(PackageConfig[] packages) {
        try {
            // The old file is deleted and recreated before writing, and the result is whatever
            // writeStringToFile reports. Any exception, including one from JSON conversion, gives
            // false.
            String config = JsonUtils.toJson(packages);
            // 保存到本地文件中
            File localConfigFile = new File(GlobalConfig.FILE.OFFLINE_PACKAGE_CONFIG_FILE);
            if (localConfigFile.exists()) {
                localConfigFile.delete();
            }
            localConfigFile.createNewFile();
            return FileUtils.writeStringToFile(config, localConfigFile);
        } catch (Throwable throwable) {
            Catcher.exceptionCatcher().onCatchException("offline->", throwable);
            return false;
        }
    }

    /**
     * 下载base包和差分包
     * 如果本地存在同版本的文件且md5校验通过，则直接使用，不重新下载，否则删除旧文件后重新下载
     *
     * @param config 业务config
     * @return 下载结果，0成功，非0错误码
     */
    public static int updatePackage(PackageConfig config) {
        Logger.d("offline-> 升级离线包 " + (config != null ? config.toString() : ""));
        if (!checkConfigValid(config)) {
            Logger.d("offline-> 下载升级包失败" + (config != null ? config.getBaseUrl() : null) + ", 配置问题");
            return DOWNLOAD_PACKAGE_CONFIG_ERROR;
        }
        File rootPath = new File(GlobalConfig.DIR.OFFLINE_PACKAGE);
        if (!rootPath.exists()) {
            rootPath.mkdir();
        }
        // The bizid becomes a directory name, so one that escapes the root is reported as a config
        // error before anything is created.
        File packagePath = new File(rootPath, config.getBizid());
        if (!isInsideDir(rootPath, packagePath)) {
            Logger.d("offline-> 下载升级包失败" + config.getBaseUrl() + ", 配置问题");
            return DOWNLOAD_PACKAGE_CONFIG_ERROR;
        }
        if (!packagePath.exists()) {
            packagePath.mkdir();
        }
        // listFiles returns null when the path is not a listable directory, for example when mkdir
        // failed or a plain file already has the bizid name.
        File[] files = packagePath.listFiles();
        if (files == null) {
            Logger.d("offline-> 下载升级包失败" + config.getBaseUrl() + ", 文件问题");
            return DOWNLOAD_PACKAGE_FILE_ERROR;
        }

        // 判断是否已经存在相同版本的文件。
        boolean needDownLoadBase = true;
        // 当diffUrl为空时，不需要下载
        boolean needDownLoadPatch = !TextUtils.isEmpty(config.getDiffUrl());
        // Names containing "base" are checked against baseVersion and baseMd5; other names
        // containing "patch" are checked against ver and diffMd5. A stale file is deleted, and a
        // failed delete aborts with FILE_ERROR. With several files in one class, the flag reflects
        // the last one checked. With an empty diffUrl the patch flag stays false whatever files
        // exist.
        for (File file : files) {
            String fileName = file.getName();
            if (fileName.contains("base")) {
                needDownLoadBase = needDownLoadFile(file, config.getBaseVersion(), config.getBaseMd5());
                if (needDownLoadBase && !file.delete()) {
                    Logger.d("offline-> 下载升级包失败" + config.getBaseUrl() + ", 文件问题");
                    return DOWNLOAD_PACKAGE_FILE_ERROR;
                }
            } else if (fileName.contains("patch")) {
                needDownLoadPatch = !TextUtils.isEmpty(config.getDiffUrl()) && needDownLoadFile(file, config.getVer(), config.getDiffMd5());
                if (needDownLoadPatch && !file.delete()) {
                    Logger.d("offline-> 下载升级包失败" + config.getBaseUrl() + ", 文件问题");
                    return DOWNLOAD_PACKAGE_FILE_ERROR;
                }
            }
        }
        // The network is checked only when something must be fetched, so a package already
        // complete on disk succeeds offline.
        if ((needDownLoadBase || needDownLoadPatch) && !OfflineResourceUtils.isNetAvailable()) {
            // 如果网络不可用
            Logger.d("offline-> 下载升级包失败" + config.getBaseUrl() + ", 网络环境问题");
            return DOWNLOAD_PACKAGE_NET_NOT_AVAILABLE;
        }
        // Both downloads are attempted even if the base fails. Each result stays true when its
        // download is skipped, so the code is FAILED only if an attempted download failed. Each
        // file is saved under the last path segment of its URL.
        boolean baseDownLoadResult = true;
        if (needDownLoadBase) {
            String baseDownLoadName = getFileNameFromUrl(config.getBaseUrl());
            baseDownLoadResult = DownloadUtils.downloadFile(config.getBaseUrl(),
                    packagePath.getAbsolutePath(), baseDownLoadName);
            Logger.d("offline-> 下载base包" + config.getBaseUrl() + ", " + baseDownLoadResult);
            if (!baseDownLoadResult) {
                // 下载失败
                sendDownloadZipFailedEventToSentry(config.getBaseUrl());
            }
        }

        boolean diffDownLoadResult = true;
        if (needDownLoadPatch) {
            String patchDownLoadName = getFileNameFromUrl(config.getDiffUrl());
            diffDownLoadResult = DownloadUtils.downloadFile(config.getDiffUrl(),
                    packagePath.getAbsolutePath(), patchDownLoadName);
            Logger.d("offline-> 下载patch包" + config.getDiffUrl() + ", " + diffDownLoadResult);
            if (!diffDownLoadResult) {
                // 下载失败
                sendDownloadZipFailedEventToSentry(config.getDiffUrl());
            }
        }
        if (baseDownLoadResult && diffDownLoadResult) {
            return DOWNLOAD_PACKAGE_SUCCESS;
        } else {
            return DOWNLOAD_PACKAGE_FAILED;
        }
    }

    /**
     * 下载失败上报，当前为空实现
     *
     * @param errorUrl 下载链接
     */
    private static void sendDownloadZipFailedEventToSentry(String errorUrl) {
    }
}
