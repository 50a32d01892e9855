package com.ralbenor.platformsdk.common;

import com.google.gson.reflect.TypeToken;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.JsonUtils;

import java.util.Map;

/**
 * The A/B experiments the pages ask about. A group map (from a list response's abGroupMap, or
 * the app config's groups when none is handed in) names each experiment's group by the
 * experiment's number; a method named after group B and a number is true when that experiment
 * puts the user in group B.
 */
public final class ZLJAbGroupKey {
    private static final String GROUP_B = "B";
    private static final String KEY_LATEST_BROWSE_FILTER = "10533";
    private static final String KEY_FILTER_UNDER_HOME = "10525";
    private static final String KEY_SEARCH_GRAY_BACKGROUND = "20026";

    private ZLJAbGroupKey() {
    }

    /** The recent-browse list with the new filter options (the app config's groups). */
    public static boolean isAbTestGroupB10533() {
        return isGroupB(configGroups(), KEY_LATEST_BROWSE_FILTER);
    }

    public static boolean isAbTestGroupB10525(Map<String, String> abGroupMap) {
        return isGroupB(abGroupMap, KEY_FILTER_UNDER_HOME);
    }

    public static boolean isAbTestGroupB20026(Map<String, String> abGroupMap) {
        return isGroupB(abGroupMap, KEY_SEARCH_GRAY_BACKGROUND);
    }

    /** The search result page's grey header, experiment 20026 as on the V3 page. */
    public static boolean isGrayBackground(Map<String, String> abGroupMap) {
        return isAbTestGroupB20026(abGroupMap);
    }

    /**
     * Whether the search result relay opens the V3 page (else V2). No experiment number names this
     * switch, and the app's other callers open V3 directly, so it is on.
     */
    public static boolean isSearchResultV3Enabled() {
        return true;
    }

    private static boolean isGroupB(Map<String, String> abGroupMap, String key) {
        return abGroupMap != null && GROUP_B.equals(abGroupMap.get(key));
    }

    private static Map<String, String> configGroups() {
        return JsonUtils.fromJson(ConfigInfoHelper.INSTANCE.getGroupId(),
                new TypeToken<Map<String, String>>() {
                }.getType());
    }
}
