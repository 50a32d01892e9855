/*
 * Stand-in for the Umeng analytics SDK's page statistics, which Maven does not serve. Analytics is
 * not rebuilt here: the page collection mode is taken and nothing is counted.
 */
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
