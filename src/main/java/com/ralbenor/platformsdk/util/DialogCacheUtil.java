/*
 * Keeps a per-key record of a popup as MainCacheData JSON in MMKV. recordDialogShow writes the
 * dialog id, the current epoch milliseconds and a running count, and loadDialogCache reads the
 * record back as a fresh JSON summary whose count survives only if the last showing was today.
 * Both methods first defer to PatchProxy.
 */
package com.ralbenor.platformsdk.util;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.ralbenor.platformsdk.bean.MainCacheData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DialogCacheUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DialogCacheUtil() {}

    /**
     * 读取弹框缓存：当天弹过则保留天数，否则天数置为0
     */
    public static String loadDialogCache(String cacheKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cacheKey}, null,
                changeQuickRedirect, true, 33824, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // When nothing parseable is stored, the JSON of an empty MainCacheData is returned, with
        // isPopup left unset.
        String mainDialogJson = MMKVUtil.getString(cacheKey);
        MainCacheData mainCacheData = JsonUtils.fromJson(mainDialogJson, MainCacheData.class);
        MainCacheData dialogInfo = new MainCacheData();
        if (mainCacheData != null) {
            String popTime = mainCacheData.getPopTime();
            int day = mainCacheData.getDay();
            // popTime must hold epoch milliseconds as digits, because a non-numeric value makes
            // Long.parseLong throw here uncaught; e.g. a record shown yesterday with day 3 comes
            // back with day 0, while one shown today keeps 3.
            if (DateUtils.isToday(Long.parseLong(popTime))) {
                dialogInfo.setDay(day);
            } else {
                dialogInfo.setDay(0);
            }
            dialogInfo.setDialogId(mainCacheData.getDialogId());
            dialogInfo.setIsPopup("1");
        }

        return JsonUtils.toJson(dialogInfo);
    }

    /**
     * 记录弹框展示：更新弹框id、展示时间并累加天数
     */
    public static void recordDialogShow(String cacheKey, String dialogId) {
        if (PatchProxy.proxy(new Object[]{cacheKey, dialogId}, null,
                changeQuickRedirect, true, 33825, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String popTime = String.valueOf(System.currentTimeMillis());
        // An empty or null dialogId writes nothing.
        if (!TextUtils.isEmpty(dialogId)) {
            String mainDialogJson = MMKVUtil.getString(cacheKey);
            MainCacheData msgCacheData = JsonUtils.fromJson(mainDialogJson, MainCacheData.class);
            if (msgCacheData != null) {
                msgCacheData.setDialogId(dialogId);
                msgCacheData.setPopTime(popTime);
                // The count grows by one on each call whatever the previous popTime was, e.g. a
                // stored day 2 from yesterday becomes 3; only loadDialogCache applies the same-day
                // rule.
                msgCacheData.setDay(msgCacheData.getDay() + 1);
                MMKVUtil.putString(cacheKey, JsonUtils.toJson(msgCacheData));
            } else {
                msgCacheData = new MainCacheData();
                msgCacheData.setDialogId(dialogId);
                msgCacheData.setDay(1);

                msgCacheData.setPopTime(popTime);
                MMKVUtil.putString(cacheKey, JsonUtils.toJson(msgCacheData));
            }
        }
    }
}
