/*
 * Stand-in for the Aliyun video player SDK (not served by Maven): called members only. It plays
 * no media; it keeps the player's state and reports it to the listeners as the SDK does.
 */
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
    public String mDir;
    public long mMaxSizeMB;
    public int mMaxDurationS;
}
