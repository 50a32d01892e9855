/*
 * Bridges the IM SDK's universal notify mechanism to app listeners. The SDK calls deliver with a
 * string and a payload object. deliver casts the payload to ZljImUniversalNotifyDataBean and hands
 * it to dispatchNotify, which logs it and calls every registered OnNotifyCallback in the order
 * they were added. Listeners join and leave through the add and remove methods, which share one
 * list.
 */
package com.ralbenor.platformsdk.im_module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.BeanUtils;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.sdk.core.notify.universalnotify.UniversalNotifyCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description: im 转 app 通信  抽取
 */
public class ZljImUniversalNotifyCallback extends UniversalNotifyCallback {

    /**
     * Plain ArrayList: it keeps insertion order, accepts duplicates and is not synchronized.
     */
    private final List<OnNotifyCallback> callbacks = new ArrayList<>();

    public void addOnNotifyCallback(OnNotifyCallback callback) {
        callbacks.add(callback);
    }

    public void removeNotifyCallback(OnNotifyCallback callback) {
        // Removes only the first equal entry, and does nothing if the callback is absent.
        callbacks.remove(callback);
    }

    /**
     * 这里是真正处理 通知消息的地方
     *
     * @param bean {@link ZljImUniversalNotifyDataBean}
     */
    public void dispatchNotify(@Nullable String s, @Nullable ZljImUniversalNotifyDataBean bean) {
        ZLog.log("zljImUniversalNotifyDataBean" + bean + "  s: " + s);
        if (BeanUtils.isEmpty(callbacks)) {
            return;
        }
        // Iterates the live list, so a listener must not add or remove listeners inside onNotify,
        // or the ArrayList iterator throws ConcurrentModificationException; a null bean is passed
        // on as null.
        for (OnNotifyCallback callback : callbacks) {
            callback.onNotify(bean);
        }
    }

    /**
     * 直接桥接到 {@link #dispatchNotify(String, ZljImUniversalNotifyDataBean)}
     */
    @Override
    public void deliver(@Nullable String s, @Nullable Object o) {
        // A null payload becomes a null bean; a payload of any other type makes this cast throw
        // ClassCastException.
        ZljImUniversalNotifyDataBean zljImUniversalNotifyDataBean = (ZljImUniversalNotifyDataBean) o;
        dispatchNotify(s, zljImUniversalNotifyDataBean);
    }

    /**
     * 用于标记这个桥接口的类型
     *
     * @return 字符串
     */
    @NonNull
    @Override
    public String getType() {
        return "zljTouchImNotify";
    }


    public interface OnNotifyCallback {
        void onNotify(ZljImUniversalNotifyDataBean bean);
    }


    /**
     * Payload with only getters; its toString output is the text the test screen appends.
     */
    public static class ZljImUniversalNotifyDataBean {
        private String fromUid;
        private String content;
        // 目标跳转地址
        private String jumpUrl;


        public String getContent() {
            return content;
        }

        public String getFromUid() {
            return fromUid;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        @Override
        public String toString() {
            return "ZljImUniversalNotifyDataBean{" +
                    "fromUid='" + fromUid + '\'' +
                    ", content='" + content + '\'' +
                    ", jumpUrl='" + jumpUrl + '\'' +
                    '}';
        }
    }
}
