package com.sylatec.debuglibrary.logcat.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tags offered by the logcat window's filter: an empty tag (all lines), then the tags searched
 * before, the latest first.
 */
public class TagListManager {
    static final String SEPARATOR = "=======以下是搜索历史=======";
    private static final String PREFS = "debug_logcat_tags";
    private static final String KEY = "history";
    private static final int MAX_HISTORY = 20;

    private static List<String> history(Context context) {
        String stored = prefs(context).getString(KEY, "");
        List<String> tags = new ArrayList<>();
        if (!TextUtils.isEmpty(stored)) {
            tags.addAll(Arrays.asList(stored.split("\n")));
        }
        return tags;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String[] getTagList(Context context) {
        List<String> tags = new ArrayList<>();
        tags.add("");
        tags.add(SEPARATOR);
        tags.addAll(history(context));
        return tags.toArray(new String[0]);
    }

    public static void addTagToHistory(Context context, String tag) {
        List<String> tags = history(context);
        tags.remove(tag);
        tags.add(0, tag);
        while (tags.size() > MAX_HISTORY) {
            tags.remove(tags.size() - 1);
        }
        prefs(context).edit().putString(KEY, TextUtils.join("\n", tags)).apply();
    }
}
