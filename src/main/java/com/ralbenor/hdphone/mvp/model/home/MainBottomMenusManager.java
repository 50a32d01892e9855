package com.ralbenor.hdphone.mvp.model.home;

import android.text.TextUtils;

import com.ralbenor.platformsdk.bean.MenuBean;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.http.download.DownLoadTask;
import com.ralbenor.platformsdk.logic.core.http.download.DownloadHelper;
import com.ralbenor.platformsdk.logic.core.http.download.FileDownloadCallback;
import com.ralbenor.platformsdk.util.FileUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MD5Utils;
import com.ralbenor.platformsdk.util.ThreadUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Process-wide singleton that tells the listener the menus are ready, then fetches the five tab
 * animation JSON files, skipping those whose local copy already matches the server MD5.
 */
public class MainBottomMenusManager {

    private String tag = getClass().getSimpleName();

    /**
     * Fallback cache directory, used when the "hdPhoneTabJson" directory cannot be obtained.
     */
    public final static String animDir = BaseApplication.getInstance().getCacheDir().getAbsolutePath() + "/anim/";
    /**
     * Index i here names the file for menu i, so the menu order must match this tab order.
     */
    private final List<String> tabJsonFiles = Arrays.asList("tab_home.json", "tab_classify.json", "tab_recycle.json", "tab_content.json", "tab_mine.json");

    /**
     * Held weakly so this singleton does not keep the listener alive; callbacks are skipped once
     * it has been collected.
     */
    private WeakReference<OnMenuLoadCompleteListener> listenerRef;

    public void setMenuLoadCompleteListener(OnMenuLoadCompleteListener listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * Eagerly created, and the private constructor prevents other instances.
     */
    public static MainBottomMenusManager instance = new MainBottomMenusManager();

    private MainBottomMenusManager() {
    }

    public void loadMenus(List<MenuBean> menuBeans) {

        // Fewer than five menus is ignored entirely, because the download step reads indices 0 to
        // 4 unconditionally. Entries past the fifth are never downloaded.
        if (null == menuBeans || menuBeans.size() < 5) {
            return;
        }
        // 提前回调
        notifyMenuReady(menuBeans);
        // Runs after the ready callback is posted, so the menus can be shown before any file
        // finishes downloading.
        downloadTabJson(menuBeans);
    }

    private void downloadTabJson(List<MenuBean> menuBeans) {
        DownLoadTask[] tasks = new DownLoadTask[5];
        for (int i = 0; i < 5; i++) {
            DownLoadTask downLoadTask = new DownLoadTask();
            downLoadTask.setUrl(menuBeans.get(i).getUrl());
            // Looked up for every task; when it returns null the files go to animDir instead.
            File file = FileUtils.getDirectory("hdPhoneTabJson");
            downLoadTask.setDestDir(file != null ? file.getPath() : animDir);
            downLoadTask.setDestFileName(tabJsonFiles.get(i));
            tasks[i] = downLoadTask;
        }

        Logger2.debug(tag, "tasks=> " + Arrays.toString(tasks));

        // Only missing, unreadable or outdated files are fetched.
        List<DownLoadTask> needDownLoadFile = findNeedDownloadTasks(tasks, menuBeans);

        Logger2.debug(tag, "needDownLoadFile " + needDownLoadFile);

        // A one-element array lets the anonymous callback change the count, since captured locals
        // must be effectively final.
        int[] remainingCount = {needDownLoadFile.size()};
        DownloadHelper.getInstance().downloadTasks(new FileDownloadCallback<File>() {
                                                       @Override
                                                       public void onDownLoadFail(Throwable msg) {
                                                           // A failed file does not reduce remainingCount.
                                                           Logger2.debug(tag, "onDownLoadFail file " + msg);
                                                       }

                                                       @Override
                                                       public void onDownLoadSuccess(File file) {
                                                           // onDownloadComplete fires only when every queued
                                                           // file has succeeded. With nothing queued, the count
                                                           // starts at 0 and is never decremented, so
                                                           // onDownloadComplete is not called from here.
                                                           remainingCount[0]--;
                                                           if (0 == remainingCount[0]) {
                                                               Logger2.debug("lht", "下载成功");
                                                               if (listenerRef != null && listenerRef.get() != null) {
                                                                   // The listener receives the tasks that were
                                                                   // downloaded, not all five.
                                                                   listenerRef.get().onDownloadComplete(needDownLoadFile);
                                                               }
                                                           }

                                                       }
                                                   },
                needDownLoadFile);
    }

    /**
     * 比较是否需要下载
     */
    private List<DownLoadTask> findNeedDownloadTasks(DownLoadTask[] tasks, List<MenuBean> menuBeans) {
        List<DownLoadTask> needDownLoadFile = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // The path is built by joining the directory and the file name with no separator in
            // between.
            File file = new File(tasks[i].getDestDir() + tasks[i].getDestFileName());
            // 文件不存在
            if (!file.exists()) {
                Logger2.debug(tag, "文件不存在 需要下载");
                needDownLoadFile.add(tasks[i]);
                continue;
            }

            // 文件存在 比较MD5
            String lcoalMd5 = MD5Utils.getFileMd5(file.getAbsolutePath());
            // An empty MD5 means the hash could not be read, so the file is downloaded again.
            if (TextUtils.isEmpty(lcoalMd5)) {
                // 获取md5失败 可能文件错误 直接下载
                Logger2.debug(tag, "获取MD5失败 需要下载");
                needDownLoadFile.add(tasks[i]);
                continue;
            }

            // md5不一致
            if (!TextUtils.equals(lcoalMd5.toLowerCase(), menuBeans.get(i).getMd5().toLowerCase())) {
                Logger2.debug(tag, "md5不一致 需要下载");
                needDownLoadFile.add(tasks[i]);
                continue;
            }
        }
        return needDownLoadFile;
    }

    private void notifyMenuReady(List<MenuBean> menuBeans) {
        // Posted through ThreadUtils, so onMenusReady runs later, not inside loadMenus.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onMenusReady();
                }
            }
        });
    }

    public interface OnMenuLoadCompleteListener {

        void onMenusReady();

        void onDownloadComplete(List<DownLoadTask> fileCacheKeys);
    }

}
