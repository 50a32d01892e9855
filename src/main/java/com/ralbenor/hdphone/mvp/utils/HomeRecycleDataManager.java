/*
 * Holds a deque of RecycleData entries, each pairing a config bean with a JSON string, and
 * declares the callback through which consumers receive an entry.
 */
package com.ralbenor.hdphone.mvp.utils;

import com.ralbenor.platformsdk.bean.AppConfigInfoBean;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * 首页回收数据的缓冲队列
 */
public class HomeRecycleDataManager {

    /**
     * Package-visible so the observer in the same package can empty it when its stream ends or
     * fails.
     */
    LinkedBlockingDeque<RecycleData> queue = new LinkedBlockingDeque<>();

    // 类加载时创建一次实例，结果不保存
    static {
        new HomeRecycleDataManager();
    }

    private HomeRecycleDataManager() {
    }

    public static class RecycleData {
        private AppConfigInfoBean dataBean;
        String json;

        @Override
        public String toString() {
            return "RecycleData{"
                    + "dataBean='" + dataBean + '\''
                    + ", json='" + json + '\'' + '}';
        }
    }

    public interface DataCallback {
        void onData(RecycleData data);
    }
}
