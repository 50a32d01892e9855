package com.ralbenor.module_content.utils;

import android.text.TextUtils;

import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The words searched on the content search page, newest first and each once, kept as a JSON list
 * in the preferences, as the product search keeps its own.
 */
public class SearchContentHistoryHelper {
    private static final String SP_NAME = "content_search_history";
    private static final String KEY = "historyStringJson";

    public static List<String> getHistory() {
        List<String> list = new ArrayList<>();
        String json = SPUtils.getInstance(SP_NAME).getString(KEY, "");
        if (!TextUtils.isEmpty(json)) {
            List<String> saved = JsonUtils.fromJsonList(json, String.class);
            if (saved != null) {
                list.addAll(saved);
            }
        }
        return list;
    }

    public static void addHistory(String word) {
        List<String> list = getHistory();
        list.remove(word);
        list.add(0, word);
        SPUtils.getInstance(SP_NAME).putString(KEY, JsonUtils.toJson(list), false);
    }

    public static void clearHistory() {
        SPUtils.getInstance(SP_NAME).remove(KEY, true);
    }
}
