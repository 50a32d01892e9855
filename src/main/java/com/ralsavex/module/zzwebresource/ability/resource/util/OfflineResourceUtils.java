/*
 * Serves WebView requests from unpacked offline packages and prepares those packages on disk. For
 * requests, checkUrlRouters collapses extension-less routes to a two-level index.html and
 * getFileName strips the scheme and anything after .html. getResourceDirs then maps the URL to
 * WEB_RESOURCE/<bizid>/<ver> directories, getResource finds the file and getWebResourceResponse
 * streams it. For installs, extractResourceFromPackageIfNeed empties WEB_RESOURCE/<bizid>, then
 * unzipPackageToResource builds a full zip from base, patch or existing all files, checks each
 * against RSA-decrypted checksums and unzips it into the version folder that
 * verifyResourceCompleteness inspects. The only shared state is the lazily built directory cache,
 * which clearCache empties.
 */
package com.ralsavex.module.zzwebresource.ability.resource.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.LruCache;
import android.webkit.WebResourceResponse;

import androidx.annotation.WorkerThread;

import com.dortefen.ralsavex.bsdiff.PatchUtils;
import com.ralsavex.module.zzwebresource.ZZWebResource;
import com.ralsavex.module.zzwebresource.catcher.Catcher;
import com.ralsavex.module.zzwebresource.common.log.Logger;
import com.ralsavex.module.zzwebresource.common.security.Coder;
import com.ralsavex.module.zzwebresource.common.security.RSAUtil;
import com.ralsavex.module.zzwebresource.common.utils.AppUtils;
import com.ralsavex.module.zzwebresource.common.utils.ArrayUtils;
import com.ralsavex.module.zzwebresource.common.utils.BuryingPointUtils;
import com.ralsavex.module.zzwebresource.common.utils.FileUtils;
import com.ralsavex.module.zzwebresource.common.utils.ListUtils;
import com.ralsavex.module.zzwebresource.common.utils.MD5Utils;
import com.ralsavex.module.zzwebresource.common.utils.SentryUtils;
import com.ralsavex.module.zzwebresource.common.utils.ZipUtils;
import com.ralsavex.module.zzwebresource.config.GlobalConfig;
import com.ralsavex.module.zzwebresource.entity.PackageConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资源工具类
 */
public class OfflineResourceUtils {
    /**
     * Entry count for sDirsCaches; values are not sized, so at most 16 directory keys are kept
     * before the least recently used is evicted.
     */
    private static final int CACHE_SIZE = 16;
    /**
     * Maps a URL's directory (from getFileDir) to the package resource directories that may hold
     * it; created on first use in getResourceDirs and emptied by clearCache.
     */
    private static LruCache<String, List<String>> sDirsCaches;

    /**
     * Key used by decryptRemoteMd5 to RSA-decrypt the Base64 checksums carried in PackageConfig.
     */
    private static final String publicKey =
            "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAIjfhnJyS77iJy+u0zNyNOui0Q6qb/eo\n" + "OKMBS54uuIqYNSE8IMR3hb7XTlCqAfuLlwMtprZVn+xXbGCLLJnRgTMCAwEAAQ==";

    /**
     * Empty URLs and URLs naming a known file type pass through unchanged; anything else is
     * treated as a route and rewritten by appendPath.
     */
    private static String checkUrlRouters(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (containsType(url)) {
            return url;
        }

        return appendPath(url);
    }

    /**
     * 处理路由，实现对应由重定向的逻辑处理
     *
     * @param url
     * @return
     */
    private static String appendPath(String url) {
        Logger.d("offline-> 三级路由：处理前URL：" + url);
        try {
            List<String> paths = Uri.parse(url).getPathSegments();
            // Only URLs with at least two path segments are rewritten; shorter ones, and any parse
            // failure, fall through to the unchanged URL.
            if (ListUtils.getSize(paths) >= 2) {
                StringBuilder path = new StringBuilder();
                for (int i = 0; i <= 1; i++) {
                    path.append(paths.get(i)).append("/");

                    if (i == 1) {
                        path.append("index.html");
                    }
                }

                Uri.Builder builder = Uri.parse(url).buildUpon();
                builder.path(path.toString());
                Logger.d("offline-> 三级路由：处理后URL：" + builder.build().toString());
                return builder.build().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    private static boolean containsType(String url) {
        // Substring test, not a suffix test: a known extension anywhere in the URL, query
        // included, counts. The same test decides whether getResourceDirs looks a URL up at all.
        return null != url && (url.contains(".html") || url.contains(".css") || url.contains(".js") || url
                .contains(".jpg") || url.contains(".png") || url.contains(".ico") || url.contains(".gif") || url
                .contains(".svg"));
    }

    /**
     * 检查远程的校验码是否能匹配上本地的zip文件的校验值
     *
     * @param file
     * @param zipMd5
     * @return true：校验成功；false：校验失败
     */
    public static boolean checkZipRight(File file, String zipMd5) {
        // The local hash's length decides how many trailing characters of the decrypted remote
        // value are compared; a missing file, an unreadable hash or a failed decryption (null) all
        // yield false.
        if (file == null) return false;
        String localMd5 = MD5Utils.getMd5ByFile(file);
        if (localMd5 == null) return false;
        boolean checkResult = localMd5.equals(decryptRemoteMd5(zipMd5, localMd5.length()));
        Logger.d("offline-> " + file + " 校验:" + checkResult);
        return checkResult;
    }

    /**
     * 清除文件路径缓存
     */
    public static void clearCache() {
        if (sDirsCaches != null) {
            try {
                sDirsCaches.evictAll();
            } catch (Throwable e) {
                Catcher.exceptionCatcher().onCatchException("offline->", e);
            }
        }
    }

    private static String decryptRemoteMd5(String zipMd5, int length) {
        try {
            // Decodes Base64, RSA-decrypts and keeps only the last length bytes as text, so any
            // prefix in the decrypted block is ignored. A block shorter than length makes the
            // String constructor throw, and like any decode or decrypt failure that returns null.
            byte[] descryptBytes = RSAUtil.decryptByPublicKey(Coder.decryptBASE64(zipMd5), publicKey);
            return new String(descryptBytes, descryptBytes.length - length, length);
        } catch (Exception e) {
            Logger.w("offline-> " + zipMd5 + "解密失败" + e);
            return null;
        }
    }

    /**
     * 判断多个bizid对应的目录是否存在，存在则进行删除
     *
     * @param deleteBids
     */
    public static void deleteResource(List<String> deleteBids) {
        // A null list is ignored; each bid removes WEB_RESOURCE/<bid> with everything in it.
        if (deleteBids != null) {
            for (String bid : deleteBids) {
                FileUtils.deleteContentsAndDir(new File(GlobalConfig.DIR.WEB_RESOURCE + File.separator + bid));
            }
        }
    }

    /**
     * 解压离线包到资源目录中，已存在的资源目录会先清空
     *
     * @param packageConfig {@link PackageConfig}
     */
    @WorkerThread
    public static boolean extractResourceFromPackageIfNeed(PackageConfig packageConfig) {
        Logger.d("offline-> 升级资源：" + packageConfig.toString());
        // Both directories are keyed by bizid: OFFLINE_PACKAGE/<bizid> holds the downloaded zips,
        // WEB_RESOURCE/<bizid> receives the unpacked files.
        File resourceFlag = new File(GlobalConfig.DIR.WEB_RESOURCE, packageConfig.getBizid());
        File offlinePackageFlag = new File(GlobalConfig.DIR.OFFLINE_PACKAGE, packageConfig.getBizid());

        // 当前不存在离线包
        if (!offlinePackageFlag.exists()) {
            return false;
        }

        // 当前不存在资源包
        if (!resourceFlag.exists()) {
            // The resource directory is created or emptied before unzipping, so a failed unzip
            // leaves it empty rather than holding the previous version.
            resourceFlag.mkdir();
        } else {
            // 如果存在该资源目录,先删除所有内容
            FileUtils.deleteContents(resourceFlag);
        }
        return unzipPackageToResource(offlinePackageFlag, resourceFlag, packageConfig);
    }

    private static String getFileDir(String filename) {
        // Keeps every segment but the last, each followed by a slash: h.com/a/b/index.html gives
        // h.com/a/b/, and a name without a slash gives an empty string.
        String[] segments = filename.split("/");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < segments.length - 1; i++) {
            sb.append(segments[i]).append("/");
        }

        return sb.toString();
    }

    private static String getFileName(String url) {
        String realUrl = "";
        if (url.startsWith("https://")) { // 为解决http与https的问题
            realUrl = url.replace("https://", "");
        } else if (url.startsWith("http://")) {
            realUrl = url.replace("http://", "");
        }

        if (realUrl.contains(".html")) {
            realUrl = realUrl.replaceAll("\\.html.*", ".html");
        }
        return realUrl;
    }

    private static String getMimeType(String fileUrl) {
        // The first matching substring wins in the order tested; names matching none keep
        // "document".
        String type = "document";
        if (fileUrl.contains(".js")) {
            type = "application/x-javascript";
        } else if (fileUrl.contains(".css")) {
            type = "text/css";
        } else if (fileUrl.contains(".png")) {
            type = "image/png";
        } else if (fileUrl.contains(".jpg")) {
            type = "image/jpg";
        } else if (fileUrl.contains(".gif")) {
            type = "image/gif";
        } else if (fileUrl.contains(".ico")) {
            type = "image/ico";
        } else if (fileUrl.contains(".html")) {
            type = "text/html";
        } else if (fileUrl.contains(".svg")) {
            type = "image/svg+xml";
        }
        return type;
    }

    /**
     * 获得匹配的资源缓存本地地址
     *
     * @param dir 目录
     * @param url 地址
     * @return
     */
    public static File getResource(String dir, String url) {
        Logger.d("offline-> 匹配资源开始，dir=" + dir + ",url=" + url);

        // Route URLs are normalised first so a page maps to dir/<host>/<seg1>/<seg2>/index.html;
        // an empty name (non-http URL) ends the lookup with null.
        String checkUrl = checkUrlRouters(url);
        String filename = getFileName(checkUrl);
        if (TextUtils.isEmpty(filename)) {
            return null;
        }

        Logger.d("offline-> 匹配资源开始，filename=" + filename);
        File file = new File(dir + File.separator + filename);
        if (file.exists()) {
            Logger.d("offline-> 匹配资源结束，file path=" + file.getAbsolutePath());
            return file;
        }

        return null;
    }

    /**
     * 当前url获取两级目录
     *
     * @param url
     * @return
     */
    public static List<String> getResourceDirs(String url) {
        // Only packages from availablePackages are searched; none, or a URL without a known file
        // type, gives null rather than an empty list.
        PackageConfig[] packageConfigs = ZZWebResource.resources().availablePackages();
        if (ArrayUtils.isEmpty(packageConfigs)) {
            return null;
        }

        final String filename;
        String checkUrl = checkUrlRouters(url);
        if (!containsType(checkUrl)) {
            return null;
        }
        filename = getFileName(checkUrl);
        String filedir = getFileDir(filename);

        if (sDirsCaches == null) {
            sDirsCaches = new LruCache<>(CACHE_SIZE);
        }

        Logger.d("offline-> " + sDirsCaches.toString() + ", size:" + sDirsCaches.size());
        // The cache key is the directory part of the file name, so later files in the same
        // directory reuse the list built on the first lookup there.
        List<String> temp = sDirsCaches.get(filedir);
        if (temp != null) {
            return temp;
        }

        Logger.d("offline-> 对应的文件: " + filename);

        // Adds WEB_RESOURCE/<bizid>/<ver> once per offline path of a package found in the file
        // name, so a package with two matching paths appears twice; an empty result is cached as
        // well.
        temp = new ArrayList<>();
        // 遍历,查找文件对应路径
        for (PackageConfig config : packageConfigs) {
            List<String> pathes = config.getOfflinePath();
            if (pathes != null) {
                for (String path : pathes) {
                    if (filename.contains(path)) {
                        // 拼装new File() 路径数组
                        temp.add(GlobalConfig.DIR.WEB_RESOURCE + File.separator + config.getBizid() +
                                File.separator + config.getVer());
                    }
                }
            }
        }

        try {
            // A failing put is reported, but the computed list is still returned.
            sDirsCaches.put(filedir, temp);
        } catch (Throwable e) {
            Catcher.exceptionCatcher().onCatchException("offline->", e);
        }
        return temp;
    }

    /**
     * 根据文件路径获得${@link WebResourceResponse}对象
     *
     * @param file 缓存文件对象
     * @return ${@link WebResourceResponse}对象
     */
    public static WebResourceResponse getWebResourceResponse(File file) {
        WebResourceResponse response = null;
        if (file == null || !file.exists()) {
            return response;
        }

        try {
            // The opened stream stays inside the response for the WebView to read; utf-8 is
            // declared for every type, images included.
            response = new WebResourceResponse(getMimeType(file.getName()), "utf-8", new FileInputStream(file));
            // setResponseHeaders exists only from API 21, so older devices get the response
            // without the header that lets any origin read it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Map<String, String> mHeaders = new HashMap<>();
                mHeaders.put("Access-Control-Allow-Origin", "*");
                response.setResponseHeaders(mHeaders);
            }
        } catch (FileNotFoundException e) {
            // A file removed after the existence check ends here and the method returns null.
            Catcher.exceptionCatcher().onCatchException(OfflineResourceUtils.class.getSimpleName(), e);
        }
        return response;
    }

    /**
     * 判断网络是否可用
     *
     * @return
     */
    public static boolean isNetAvailable() {
        boolean isNetWorkAvailable;
        NetworkInfo networkInfo = null;
        try {
            // Any failure getting the service or its network info leaves networkInfo null, which
            // the overload below reports as unavailable.
            ConnectivityManager connectivityManager = (ConnectivityManager) AppUtils.getAppContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            Catcher.exceptionCatcher().onCatchException("check net available", e);
        }

        isNetWorkAvailable = isNetAvailable(networkInfo);

        return isNetWorkAvailable;
    }

    public static boolean isNetAvailable(NetworkInfo networkInfo) {
        return networkInfo != null && networkInfo.isAvailable();
    }

    /**
     * remoteMd5 is the encrypted config string as stored, while localMd5 is the plain hash
     * computed on the device.
     */
    private static void sendMd5MissMatchEventToSentry(String eventName, PackageConfig packageConfig,
                                                      String baseVers, String reMd5, String localMd5) {
        Map<String, Object> sentryData = new HashMap<>();
        sentryData.put("bizid", packageConfig.getBizid());
        sentryData.put("baseVersion", baseVers);
        sentryData.put("ver", packageConfig.getVer());
        sentryData.put("name", packageConfig.getName());
        sentryData.put("remoteMd5", reMd5);
        sentryData.put("localMd5", localMd5);
        SentryUtils.sendToSentry(eventName, sentryData);
    }

    /**
     * 解压离线包到资源目录
     *
     * @param packageFile   离线包
     * @param resourceFlag  资源
     * @param packageConfig {@link PackageConfig}
     */
    public static boolean unzipPackageToResource(File packageFile, File resourceFlag, PackageConfig packageConfig) {
        Logger.d("offline-> 解压离线包到资源目录：" + packageFile + " to " + resourceFlag);

        // null when packageFile is not a directory or cannot be read.
        String[] packageFiles = packageFile.list();
        if (packageFiles == null) {
            return false;
        }

        File base = null;
        File diff = null;
        File newest = null;

        // Files are sorted by substrings of their names; when several names match one kind the
        // last listed wins, and one name can fill more than one slot.
        for (String file : packageFiles) {
            if (file.contains("base")) {
                base = new File(packageFile, file);
            }
            if (file.contains("patch")) {
                diff = new File(packageFile, file);
            }
            if (file.contains("all")) {
                newest = new File(packageFile, file);
            }
        }

        try {
            if (base == null || !base.exists()) {
                return false;
            }

            if (packageConfig == null) {
                return false;
            }

            String newVer = "";
            // Versions are the text before the first dot, e.g. 12.all.zip gives 12.
            String baseVers = base.getName().split("\\.")[0];
            String diffVers = "";

            if (diff != null && diff.exists()) {
                diffVers = diff.getName().split("\\.")[0];
            }
            // An existing full zip is kept only if its version equals the target and its checksum
            // matches; otherwise it is deleted, and a failed delete aborts.
            if (newest != null && newest.exists()) {
                String allVers = newest.getName().split("\\.")[0];

                //当前数据
                final String localVersion = packageConfig.getVer();
                if (allVers.equals(localVersion) && checkZipRight(newest, packageConfig.getAllMd5())) {
                    newVer = allVers;
                } else if (!newest.delete()) {
                    return false;
                }
            }
        /*直接使用base or all文件即可
            复制一份base to all
         */

            int mergeResult = -1;
            // mergeResult becomes 0 only on success: reuse the verified all file; otherwise copy a
            // base already at the target version to <ver>.all.zip and, when a patch file exists,
            // apply it to the base. With neither route it stays -1 and the method returns false.
            if (newest != null && newVer.equals(packageConfig.getVer())) {
                if (!checkZipRight(newest, packageConfig.getAllMd5())) {
                    newest.delete();
                    return false;
                } else {
                    Logger.d("offline-> " + newest + "已经存在");
                    mergeResult = 0;
                }
            } else {
                if (baseVers.equals(packageConfig.getVer())) {
                    if (!checkZipRight(base, packageConfig.getBaseMd5())) {
                        base.delete();
                        return false;
                    }

                    File newFile = new File(packageFile, base.getName().split("\\.")[0] + ".all.zip");
                    // copyFileToFile returning 0 counts as success; the copy must also pass the
                    // all checksum because the base becomes the full package.
                    mergeResult = FileUtils.copyFileToFile(base.getAbsolutePath(), newFile.getAbsolutePath());

                    if (mergeResult == 0 && !checkZipRight(newFile, packageConfig.getAllMd5())) {
                        newFile.delete();
                        return false;
                    }

                    newest = newFile;

                    Logger.d("offline-> 复制文件" + base + "->" + newest + " " + (mergeResult == 0));
                }

                if (diff != null) {
                    // A patch is applied only when it targets the configured version and the base
                    // is the version it was built from (getBaseVersion).
                    if (!diffVers.equals(packageConfig.getVer()) || !baseVers.equals(packageConfig.getBaseVersion())) {
                        Logger.d("offline-> 解压失败，版本不对应" + ":本地 base " + baseVers + ", patch" + diffVers + ", config" + packageConfig);
                        return false;
                    }

                    // Base and patch are hashed here and checked with the String overload so the
                    // local hash can be reported; a mismatching file is deleted, traced and sent
                    // to Sentry with both values.
                    String baseFileMD5 = MD5Utils.getMd5ByFile(base);
                    if (!checkZipRight(baseFileMD5, packageConfig.getBaseMd5())) {
                        base.delete();
                        BuryingPointUtils.trace("mOfflinePage", "mOfflineBaseZipMd5NotMatch", "bizid",
                                packageConfig.getBizid());
                        sendMd5MissMatchEventToSentry("WebOfflineCache_BaseZipMD5MissMatch", packageConfig,
                                baseVers, packageConfig.getBaseMd5(), baseFileMD5);
                        return false;
                    }
                    String patchFileMD5 = MD5Utils.getMd5ByFile(diff);
                    if (!checkZipRight(patchFileMD5, packageConfig.getDiffMd5())) {
                        diff.delete();
                        BuryingPointUtils.trace("mOfflinePage", "mOfflineDiffZipMd5NotMatch", "bizid",
                                packageConfig.getBizid());
                        sendMd5MissMatchEventToSentry("WebOfflineCache_PatchZipMD5MissMatch", packageConfig,
                                baseVers, packageConfig.getDiffMd5(), patchFileMD5);
                        return false;
                    }

                    File newFile = new File(packageFile, diff.getName().split("\\.")[0] + ".all.zip");
                    // Writes base plus patch into newFile; a non-zero result is reported with its
                    // code and later makes the method return false.
                    mergeResult = PatchUtils
                            .patch(base.getAbsolutePath(), newFile.getAbsolutePath(), diff.getAbsolutePath(),
                                    ZZWebResource.isDebug());
                    if (mergeResult == 0) {
                        String allFileMD5 = MD5Utils.getMd5ByFile(newFile);
                        if (!checkZipRight(allFileMD5, packageConfig.getAllMd5())) {
                            newFile.delete();
                            BuryingPointUtils.trace("mOfflinePage", "mOfflineMergedZipMd5NotMatch", "bizid",
                                    packageConfig.getBizid());
                            sendMd5MissMatchEventToSentry("WebOfflineCache_MergeZipMD5MissMatch", packageConfig,
                                    baseVers, packageConfig.getAllMd5(), allFileMD5);
                            return false;
                        }
                    } else {
                        BuryingPointUtils.trace("mOfflinePage", "mOfflineZipMergeFailed", "bizid",
                                packageConfig.getBizid());
                        Map<String, Object> sentryData = new HashMap<>();
                        sentryData.put("bizid", packageConfig.getBizid());
                        sentryData.put("baseVersion", baseVers);
                        sentryData.put("ver", packageConfig.getVer());
                        sentryData.put("name", packageConfig.getName());
                        sentryData.put("mergeResultCode", mergeResult);
                        SentryUtils.sendToSentry("WebOfflineCache_MergeZipFailure", sentryData);
                    }

                    Logger.d("offline-> 合并文件" + base + ", " + diff + "->" + newFile + " " + (mergeResult == 0));
                    newest = newFile;
                }
            }

            // Getting past this point means newest is a full zip that passed its checksum.
            if (mergeResult != 0) {
                return false;
            }
            String dirName = newest.getName().split("\\.")[0];
            // Unpacks into resourceFlag/<version>, i.e. WEB_RESOURCE/<bizid>/<ver>, the folder
            // getResourceDirs and verifyResourceCompleteness expect.
            boolean result = ZipUtils.unZipFolder(newest.getAbsolutePath(), resourceFlag.getAbsolutePath() + File.separator + dirName);
            Logger.d("offline-> 解压文件" + newest + " " + result);
            return result;
        } catch (Throwable e) {
            // Any exception or error, from patching or unzipping too, is logged and reported as
            // false.
            Logger.w("offline-> 解压出错", e);
            return false;
        }
    }

    /**
     * True only when WEB_RESOURCE/<bizid>/<ver> is a directory with at least one entry; the files
     * themselves are not checked.
     */
    @WorkerThread
    public static boolean verifyResourceCompleteness(PackageConfig packageConfig) {
        File bizFile = new File(GlobalConfig.DIR.WEB_RESOURCE, packageConfig.getBizid());
        if (!bizFile.exists()) {
            return false;
        }

        File folder = new File(bizFile, packageConfig.getVer());
        boolean versionDirValid = folder.exists() && folder.isDirectory();
        if (versionDirValid) {
            File[] array = folder.listFiles();
            return array != null && array.length > 0;
        }
        return false;
    }

    /**
     * Same as the one-argument version, but it catches every Throwable and logs the request URL on
     * both hit and miss.
     */
    public static WebResourceResponse getWebResourceResponse(File file, String url) {
        WebResourceResponse response = null;
        if (null == file || !file.exists()) {
            return response;
        }

        try {
            response = new WebResourceResponse(getMimeType(file.getName()), "utf-8", new FileInputStream(file));
            if (Build.VERSION.SDK_INT >= 21) {
                Map<String, String> mHeaders = new HashMap<>();
                mHeaders.put("Access-Control-Allow-Origin", "*");
                response.setResponseHeaders(mHeaders);
            }
            Logger.d("成功使用离线包资源" + url);
        } catch (Throwable e) {
            Logger.w("离线包资源文件不存在" + url);
            Catcher.exceptionCatcher().onCatchException(OfflineResourceUtils.class.getSimpleName(), e);
        }

        return response;
    }

    /**
     * Overload for an already computed hash: an empty or null local hash fails at once, otherwise
     * its length selects the tail of the decrypted remote value as in the File version.
     */
    public static boolean checkZipRight(String fileMd5, String zipMd5) {
        if (TextUtils.isEmpty(fileMd5)) {
            return false;
        }
        boolean checkResult = fileMd5.equals(decryptRemoteMd5(zipMd5, fileMd5.length()));
        Logger.d("offline-> " + zipMd5 + " 校验:" + checkResult);
        return checkResult;
    }
}
