/*
 * Stand-in for the Aliyun video player SDK (not served by Maven): called members only. It plays
 * no media; it keeps the player's state and reports it to the listeners as the SDK does.
 */
package com.aliyun.player.bean;

public enum InfoCode {
    Unknown(-1), LoopingStart(0), BufferedPosition(1), CurrentPosition(2), AutoPlayStart(3), CacheSuccess(100), CacheError(101);

    private final int value;

    InfoCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
