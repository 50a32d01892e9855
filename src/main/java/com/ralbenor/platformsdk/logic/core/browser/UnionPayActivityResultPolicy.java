/*
 * Accepts an activity result only when it reports success and its request code equals 10.
 */
package com.ralbenor.platformsdk.logic.core.browser;

public final class UnionPayActivityResultPolicy {

    private UnionPayActivityResultPolicy() {
    }

    /**
     * 是否为 requestCode 10 且结果为成功的回调
     */
    public static boolean isActivityResultOk(int requestCode, boolean resultOk) {
        return resultOk && requestCode == 10;
    }
}
