/*
 * Keeps offline web resource packages in sync with a server and holds the resulting in-memory
 * package list. fetchResources starts a cycle on the UI thread; a worker thread prepares the
 * package directory, parses the local config and drops incomplete entries; back on the UI thread
 * the all-trade-line offline config is requested, a worker compares it with the local list to pick
 * ids to delete and ids to update, and the update list is requested, downloaded, extracted and
 * merged by updatePackageConfigs, which rewrites the config file. ThreadSwitcher moves each step
 * between threads, and mLoading, set at the start and cleared by onFetchResourcesComplete on the
 * paths that end a cycle, stops overlapping cycles.
 */
package com.ralsavex.module.zzwebresource.ability.resource;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.ralsavex.module.zzwebresource.ZZWebResource;
import com.ralsavex.module.zzwebresource.ability.resource.interceptor.IResourceInterceptor;
import com.ralsavex.module.zzwebresource.ability.resource.interceptor.ResourceInterceptorImpl;
import com.ralsavex.module.zzwebresource.ability.resource.util.BuiltInPackageUtils;
import com.ralsavex.module.zzwebresource.ability.resource.util.OfflinePackageUtils;
import com.ralsavex.module.zzwebresource.ability.resource.util.OfflineResourceUtils;
import com.ralsavex.module.zzwebresource.ability.resource.util.PackageConfigUtils;
import com.ralsavex.module.zzwebresource.catcher.Catcher;
import com.ralsavex.module.zzwebresource.common.log.Logger;
import com.ralsavex.module.zzwebresource.common.network.NetworkRequest;
import com.ralsavex.module.zzwebresource.common.network.NetworkResponse;
import com.ralsavex.module.zzwebresource.common.network.OnResponseCallback;
import com.ralsavex.module.zzwebresource.common.utils.BuryingPointUtils;
import com.ralsavex.module.zzwebresource.common.utils.FileUtils;
import com.ralsavex.module.zzwebresource.common.utils.ListUtils;
import com.ralsavex.module.zzwebresource.common.utils.SharePreferencesWrapper;
import com.ralsavex.module.zzwebresource.common.utils.ThreadSwitcher;
import com.ralsavex.module.zzwebresource.config.GlobalConfig;
import com.ralsavex.module.zzwebresource.entity.OfflineConfig;
import com.ralsavex.module.zzwebresource.entity.PackageConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 资源同步
 */
public class ResourceManager {
    private static final String TAG = "ResourceManager";
    // 是否正在拉取配置
    private boolean mLoading = false;
    // 本地配置记录的有效资源
    private PackageConfig[] mAvailablePackageConfigs;
    // 拉取资源的开始时间
    private long mFetchResourcesStartTime;
    // 上次更新配置的时间
    private long mLastUpdateConfigTime = 0;
    // 拦截器
    private IResourceInterceptor mResourceInterceptor = new ResourceInterceptorImpl();


    private void debugLog(String msg) {
        Logger.d("[%s] %s", TAG, msg);
    }

    /**
     * Supplied as the fallback to the preference read in isEnable: the switch defaults to off in
     * debug builds and on otherwise.
     */
    private boolean defaultEnableValue() {
        return ZZWebResource.isDebug() ? false : true;
    }

    @NonNull
    private String getCleanUrl(@Nullable String url) {
        if (url == null) {
            return "";
        }

        Uri uri = Uri.parse(url);
        StringBuilder cleanUrl = new StringBuilder();
        String host = uri.getHost();
        if (host != null) {
            cleanUrl.append(host);
        }
        String path = uri.getPath();
        if (path != null) {
            cleanUrl.append(path);
        }
        String fragment = uri.getFragment();
        if (!TextUtils.isEmpty(fragment)) {
            Uri hash = Uri.parse(fragment);
            String hashPath = hash.getPath();
            if (hashPath != null) {
                cleanUrl.append("#");
                cleanUrl.append(hashPath);
            }
        }
        return cleanUrl.toString();
    }

    /**
     * 拉取所有业务线的离线配置
     *
     * @param packageConfigs 本地有效的离线包配置
     */
    private void loadAllTradeLineOfflineConfig(final PackageConfig[] packageConfigs) {
        // The local configs from fetchResources travel through this callback so the worker-thread
        // comparison can diff them against the server reply.
        NetworkRequest.loadAllTradeLineOfflineConfig(new OnResponseCallback<NetworkResponse<OfflineConfig[]>>() {

            @Override
            public void onError(Exception exception) {
                printlnCost("拉取离线配置接口耗时");
                BuryingPointUtils.trace("mOfflinePage", "mOfflineState", "state", "-10");
                debugLog("offline-> 网络或接口错误");
                onFetchResourcesComplete();
            }

            @Override
            public void onSuccess(@NonNull NetworkResponse<OfflineConfig[]> response) {
                printlnCost("拉取离线配置接口耗时");
                mLastUpdateConfigTime = System.currentTimeMillis();
                // A nonzero code or missing data ends the cycle here with no change to the local
                // packages or to mAvailablePackageConfigs.
                if (response.getRespCode() != 0) {
                    BuryingPointUtils.trace("mOfflinePage", "mOfflineState", "state", String.valueOf(response.getRespCode()));
                    debugLog("offline-> 接口返回code!=0，不使用离线模式");
                    onFetchResourcesComplete();
                    return;
                }
                if (response.getRespData() == null) {
                    BuryingPointUtils.trace("mOfflinePage", "mOfflineState", "state", "-11");
                    debugLog("offline-> 获取离线配置接口数据错误");
                    onFetchResourcesComplete();
                    return;
                }
                // The diff and any package or resource deletion run off the UI thread.
                ThreadSwitcher.runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        onLoadAllTradeLineOfflineConfigResult(response.getRespData(), packageConfigs);
                    }
                });
            }
        });
    }

    /**
     * 通过业务id列表拉取离线包配置
     *
     * @param bizIds 业务id列表
     */
    private void loadPackageConfigByBizIds(List<String> bizIds) {
        // Both outcomes go to onLoadPackageConfig; a network error passes null, which it treats
        // the same as a successful reply whose data is null.
        NetworkRequest.loadPackageConfigByBizIds(bizIds, new OnResponseCallback<NetworkResponse<PackageConfig[]>>() {
            @Override
            public void onError(Exception e) {
                onLoadPackageConfig(null);
            }

            @Override
            public void onSuccess(@NonNull NetworkResponse<PackageConfig[]> response) {
                onLoadPackageConfig(response.getRespData());
            }
        });
    }

    /**
     * 拉取资源完成
     */
    private void onFetchResourcesComplete() {
        // mLoading is cleared on the UI thread, the same thread that fetchResources checks it on.
        ThreadSwitcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoading = false;
                debugLog("-----------------离线包更新结束-----------------");
            }
        });
    }

    /**
     * 处理离线配置结果，找出需要删除和需要升级的业务组
     *
     * @param offlineConfigs 最新的离线包信息
     */
    @WorkerThread
    private void onLoadAllTradeLineOfflineConfigResult(OfflineConfig[] offlineConfigs, PackageConfig[] availablePackageConfigs) {
        List<String> updateList = new ArrayList<>();//需要升级的离线业务组id（版本号有变化）
        List<String> deleteList = new ArrayList<>();//需要删除的离线业务组id（接口没有下发，而本地有）

        // 处理需要删除的包或者需要更新的包
        if (availablePackageConfigs != null) {
            // For each local id also sent by the server with a different version, the id is queued
            // for update; the loop stops at the first server entry with that id.
            for (OfflineConfig packageConfig : availablePackageConfigs) {
                for (OfflineConfig networkConfig : offlineConfigs) {
                    if (packageConfig.getBizid() != null && networkConfig.getBizid() != null
                            && packageConfig.getBizid().equals(networkConfig.getBizid())) {
                        // 业务id相同
                        if (!TextUtils.equals(packageConfig.getVer(), networkConfig.getVer())) {
                            // 版本不同
                            updateList.add(packageConfig.getBizid());
                            // The local entry takes the server version in place, in the array that
                            // is later stored as mAvailablePackageConfigs, before any download
                            // happens.
                            packageConfig.setVer(networkConfig.getVer());
                        }
                        break;
                    }
                }
            }

            // 需要删除的包
            for (OfflineConfig packageConfig : availablePackageConfigs) {
                // A local id missing from the server ids is deleted; e.g. local {A v1, B} and
                // server {A v2, C} give delete [B].
                List<String> networkConfigsBizIds = PackageConfigUtils.collectBizIds(offlineConfigs);
                // bizIds 中不包含 packageConfig.getBizid() 就需要删除
                if (!networkConfigsBizIds.contains(packageConfig.getBizid())) {
                    deleteList.add(packageConfig.getBizid());
                }
            }
        }

        // 需要新增的包
        for (OfflineConfig offlineConfig : offlineConfigs) {
            // A server id missing from the local ids is new and joins the update list; with the
            // example above the update list becomes [A, C].
            List<String> packageConfigBizIds = PackageConfigUtils.collectBizIds(availablePackageConfigs);
            // bizIds 中不包含 offlineConfig.getBizid() 就表示是新增的
            if (!packageConfigBizIds.contains(offlineConfig.getBizid())) {
                updateList.add(offlineConfig.getBizid());
            }
        }

        if (deleteList.size() > 0) {
            debugLog("offline-> 需要删除的本地离线业务组" + deleteList);
            OfflinePackageUtils.deletePackage(deleteList);
            OfflineResourceUtils.deleteResource(deleteList);
            // Deleted ids are also removed from the config file; a failed write makes this null.
            availablePackageConfigs = this.updatePackageConfigs(availablePackageConfigs, null, deleteList);
        }

        // Stored before the updates download, so the in-memory list already lacks deleted ids.
        mAvailablePackageConfigs = availablePackageConfigs;
        debugLog("offline-> 现在内存配置：" + Arrays.toString(mAvailablePackageConfigs));

        printlnCost("处理离线配置耗时");
        // Nothing to download: the cycle ends here and is traced as state 0.
        if (ListUtils.isEmpty(updateList)) {
            BuryingPointUtils.trace("mOfflinePage", "mOfflineState", "state", "0");
            onFetchResourcesComplete();
            return;
        }

        debugLog("offline-> 请求升级离线业务组" + updateList);
        // The package config request is issued from the UI thread, like the first request.
        ThreadSwitcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadPackageConfigByBizIds(updateList);
            }
        });
    }

    /**
     * 请求完离线配置
     */
    private void onLoadPackageConfig(final PackageConfig[] packageConfigs) {
        printlnCost("拉取离线包接口耗时");
        // A failed request drops the whole in-memory list, so getOfflineState reports "0" until a
        // later cycle.
        if (packageConfigs == null) {
            debugLog("offline-> 更新离线包配置接口返回错误");
            mAvailablePackageConfigs = null;
            onFetchResourcesComplete();
            return;
        }

        ThreadSwitcher.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> errorBizIds = new ArrayList<>();
                    // Each package is downloaded and then extracted; failing either step records
                    // its id, and those ids are later removed from the merged config.
                    for (PackageConfig packageConfig : packageConfigs) {
                        //更新离线包内容
                        int resultCode = OfflinePackageUtils.updatePackage(packageConfig);
                        if (resultCode != 0) {
                            //记录下载失败的业务
                            errorBizIds.add(packageConfig.getBizid());
                            BuryingPointUtils.trace("mOfflinePage", "mOfflineDownload",
                                    "bizid", packageConfig.getBizid(), "state", String.valueOf(resultCode));
                            continue;
                        }
                        BuryingPointUtils.trace("mOfflinePage", "mOfflineDownload",
                                "bizid", packageConfig.getBizid(), "state", "0");

                        //更新离线包资源
                        boolean needWriteConfig = OfflineResourceUtils.extractResourceFromPackageIfNeed(packageConfig);
                        if (!needWriteConfig) {
                            //记录解压失败的业务
                            errorBizIds.add(packageConfig.getBizid());
                            BuryingPointUtils.trace("mOfflinePage", "mOfflineUnZip",
                                    "bizid", packageConfig.getBizid(), "state", "-1");
                        } else {
                            BuryingPointUtils.trace("mOfflinePage", "mOfflineUnZip",
                                    "bizid", packageConfig.getBizid(), "state", "0");
                        }
                    }

                    // Merges the returned configs into the current list, drops failed ids and
                    // writes the file; null means there was no base list or the write failed.
                    final PackageConfig[] tmpPackageConfigs =
                            updatePackageConfigs(mAvailablePackageConfigs, packageConfigs, errorBizIds);
                    // The merged list is published on the UI thread, and the trace records whether
                    // a usable list resulted.
                    ThreadSwitcher.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAvailablePackageConfigs = tmpPackageConfigs;
                            if (mAvailablePackageConfigs != null) {
                                printlnCost("升级离线包完成，耗时");
                                BuryingPointUtils.trace("mOfflinePage", "mOfflineState", "state", "0");
                                BuryingPointUtils.trace("mOfflinePage", "mOfflineUpdate",
                                        "state", "0");
                            } else {
                                printlnCost("升级失败，耗时");
                                BuryingPointUtils.trace("mOfflinePage", "mOfflineState", "state", "-12");
                                BuryingPointUtils.trace("mOfflinePage", "mOfflineUpdate",
                                        "state", "-1");
                            }
                        }
                    });
                } catch (Throwable t) {
                    // A thrown error is reported to the catcher instead of escaping, and the cycle
                    // still ends below.
                    Catcher.exceptionCatcher().onCatchException("onLoadPackageConfig error", t);
                }

                // Runs whether or not the try block threw, so mLoading is cleared on this path.
                onFetchResourcesComplete();
            }
        });
    }

    /**
     * Logs the time since the previous checkpoint, then makes now the new checkpoint; e.g. a start
     * at 1000 ms and a call at 1300 ms logs 300.
     */
    private void printlnCost(String msg) {
        long now = System.currentTimeMillis();
        debugLog("offline-> " + msg + ":" + (now - mFetchResourcesStartTime));
        mFetchResourcesStartTime = now;
    }

    /**
     * Synchronized on this manager. A null base list returns null at once, without writing
     * anything.
     */
    @Nullable
    @WorkerThread
    private synchronized PackageConfig[] updatePackageConfigs(PackageConfig[] availablePackageConfigs,
                                                              PackageConfig[] updatePackageConfigs, List<String> errorBizIds) {
        PackageConfig[] tempAvailablePackageConfigs = availablePackageConfigs;
        if (tempAvailablePackageConfigs == null) {
            return null;
        }

        if (updatePackageConfigs != null) {
            debugLog("offline-> 需要更新的配置:" + Arrays.toString(updatePackageConfigs));
            // 用来存合并之后的配置
            List<PackageConfig> tmpPackageConfigs = new ArrayList<>();
            Collections.addAll(tmpPackageConfigs, tempAvailablePackageConfigs);
            List<String> mapsBizIds = PackageConfigUtils.collectBizIds(tempAvailablePackageConfigs);
            for (OfflineConfig offlineConfig : updatePackageConfigs) {
                // A matching id is removed at its index and the new config appended, so order
                // changes: [A, B, C] updated with B' becomes [A, C, B'].
                if (mapsBizIds.contains(offlineConfig.getBizid())) {
                    // 替换之前的本地配置
                    tmpPackageConfigs.remove(PackageConfigUtils.
                            indexOfPackageConfigList(tmpPackageConfigs, offlineConfig.getBizid()));
                    tmpPackageConfigs.add((PackageConfig) offlineConfig);
                } else {
                    // 新的配置
                    tmpPackageConfigs.add((PackageConfig) offlineConfig);
                }
            }

            // Copies the merged list back into an array for the deletion step and the file write.
            tempAvailablePackageConfigs = new PackageConfig[tmpPackageConfigs.size()];
            for (int i = 0; i < tmpPackageConfigs.size(); i++) {
                tempAvailablePackageConfigs[i] = tmpPackageConfigs.get(i);
            }
        }

        // 需要删除的配置
        if (ListUtils.getSize(errorBizIds) > 0) {
            Logger.w("offline-> 需要删除的配置:" + errorBizIds);
            PackageConfig[] finalPackageConfigs =
                    new PackageConfig[tempAvailablePackageConfigs.length - errorBizIds.size()];
            int index = 0;
            for (PackageConfig offlineConfig : tempAvailablePackageConfigs) {
                // 需要删除的业务组
                if (!errorBizIds.contains(offlineConfig.getBizid())) {
                    finalPackageConfigs[index] = offlineConfig;
                    ++index;
                }
            }
            tempAvailablePackageConfigs = finalPackageConfigs;
        }

        // 写离线包配置文件到本地
        debugLog("offline-> 写配置到文件, " + Arrays.toString(tempAvailablePackageConfigs));
        // A failed write returns null, which callers store in place of the list, so offline state
        // becomes "0".
        if (!OfflinePackageUtils.updateLocalPackageConfigFile(tempAvailablePackageConfigs)) {
            Logger.w("offline-> 写配置到文件 failed");
            return null;
        }

        debugLog("offline-> 写配置到文件 success" + Arrays.toString(tempAvailablePackageConfigs));
        // 刷新内存
        OfflineResourceUtils.clearCache();
        return tempAvailablePackageConfigs;
    }


    /**
     * 验证本地离线资源的完整性
     *
     * @param localPackageConfigs 本地存储的离线资源
     */
    @WorkerThread
    private PackageConfig[] verifyLocalResource(PackageConfig[] localPackageConfigs) {
        List<String> clearList = new ArrayList<>();
        for (PackageConfig config : localPackageConfigs) {
            if (!OfflineResourceUtils.verifyResourceCompleteness(config)) {
                clearList.add(config.getBizid());
            }
        }

        if (clearList.size() > 0) {
            debugLog("offline-> 删除错误的list：" + clearList);
            OfflineResourceUtils.deleteResource(clearList);
            return updatePackageConfigs(localPackageConfigs, null, clearList);
        }

        return localPackageConfigs;
    }


    /////////////////
    ////外部调用/////
    /////////////////

    public PackageConfig[] availablePackages() {
        return mAvailablePackageConfigs;
    }

    /**
     * Refused with false while a cycle runs; otherwise drops the in-memory list, clears the
     * resource cache and empties both the package and resource directories.
     */
    public boolean clearMemoryAndFileCache() {
        if (mLoading) {
            return false;
        }

        mAvailablePackageConfigs = null;
        OfflineResourceUtils.clearCache();
        // 清除文件缓存
        FileUtils.deleteContents(new File(GlobalConfig.DIR.OFFLINE_PACKAGE));
        FileUtils.deleteContents(new File(GlobalConfig.DIR.WEB_RESOURCE));

        return true;
    }

    /**
     * Ignored before initialization; the stored flag is what isEnable reads.
     */
    public void enable(boolean enable) {
        if (!ZZWebResource.isInitialized()) {
            return;
        }

        SharePreferencesWrapper.get().setBoolean(GlobalConfig.KEY.SWITCH_OFFLINE_PACKAGE, enable);
    }

    @UiThread
    public void fetchResources() {
        if (!ZZWebResource.isInitialized()) {
            return;
        }

        if (!isEnable()) {
            debugLog("offline-> 离线开关关闭状态，直接返回");
            return;
        }

        if (mLoading) {
            return;
        }

        long ct = System.currentTimeMillis();
        if (ct - mLastUpdateConfigTime < 120000L) {
            debugLog("距离上次更新小于最小时间间隔，不更新");
            return;
        }

        // Set before any work is posted, so a second call during this cycle returns at the
        // mLoading check.
        mLoading = true;
        mFetchResourcesStartTime = System.currentTimeMillis();
        debugLog("-----------------离线包更新开始-----------------");

        ThreadSwitcher.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                PackageConfig[] packageConfigs;
                File offlinePackage = new File(GlobalConfig.DIR.OFFLINE_PACKAGE);
                // A missing package directory is taken as a first run: the built-in directory is
                // set up, built-in packages are optionally extracted, and each parsed config gets
                // its resources extracted if needed.
                if (!offlinePackage.exists()) {
                    debugLog("offline-> 没有资源目录，开始初始化");
                    //初始化内置包目录
                    BuiltInPackageUtils.initBuiltInPackageDir();
                    debugLog("offline-> 资源目录，初始化完毕");

                    //检查是否需要解包，初始化资源
                    if (ZZWebResource.isBuildInOfflinePackageEnabled()) {
                        boolean success = BuiltInPackageUtils.extractBuiltInPackage();
                        if (!success) {
                            debugLog("offline-> 内置离线包初始化失败");
                            BuryingPointUtils.trace("mOfflinePage", "localOfflineInit", "state", "1");
                        } else {
                            debugLog("offline-> 内置离线包初始化成功");
                            BuryingPointUtils.trace("mOfflinePage", "localOfflineInit", "state", "0");
                        }
                    } else {
                        debugLog("offline-> 未启用内置离线包功能");
                    }

                    //获取本地配置文件
                    packageConfigs = OfflinePackageUtils.parseLocalPackageConfig();
                    //查看是否需要解包
                    for (PackageConfig packageConfig : packageConfigs) {
                        OfflineResourceUtils.extractResourceFromPackageIfNeed(packageConfig);
                    }
                    printlnCost("初始化资源耗时");
                } else {
                    //获取本地配置文件
                    packageConfigs = OfflinePackageUtils.parseLocalPackageConfig();
                }
                printlnCost("读取本地配置耗时");

                // 本地资源不完整时删除对应的资源和配置
                final PackageConfig[] finalPackageConfigs = verifyLocalResource(packageConfigs);
                printlnCost("检查本地资源完整性耗时");
                ThreadSwitcher.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The config request starts from the UI thread with the verified local
                        // list.
                        loadAllTradeLineOfflineConfig(finalPackageConfigs);
                    }
                });
            }
        });
    }

    public long getLastUpdateConfigTime() {
        return mLastUpdateConfigTime;
    }

    public String getOfflineState() {
        // Reports "1" whenever a list is held, even an empty one.
        return mAvailablePackageConfigs != null ? "1" : "0";
    }

    public IResourceInterceptor interceptor() {
        return mResourceInterceptor;
    }

    public boolean isEnable() {
        if (!ZZWebResource.isInitialized()) {
            return false;
        }
        // Reports false before initialization regardless of the stored flag.
        return SharePreferencesWrapper.get().getBoolean(GlobalConfig.KEY.SWITCH_OFFLINE_PACKAGE, defaultEnableValue());
    }

    public boolean isLoading() {
        return mLoading;
    }

    /**
     * 重设最后一次请求时间(以便强制发起可用资源更新)
     */
    public void resetLastUpdateConfigTime() {
        // Zero makes the elapsed time in fetchResources far exceed 120000 ms, so the next call is
        // not throttled.
        mLastUpdateConfigTime = 0;
    }

    public void traceLoadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Every non-empty url is traced as an intercept attempt; a success is traced only when
        // resource directories are found for it.
        BuryingPointUtils.trace("mOfflinePage", "offlineInterceptEvent",
                "url", url, "cleanUrl", getCleanUrl(url));

        List<String> resourceDir = OfflineResourceUtils.getResourceDirs(url);
        if (resourceDir != null && !resourceDir.isEmpty()) {
            debugLog("offline-> 离线接口-> 离线包成功拦截" + url);
            BuryingPointUtils.trace("mOfflinePage", "offlineInterceptSuccess",
                    "url", url, "cleanUrl", getCleanUrl(url));
        }
    }
}
