/*
 * Static register and unregister calls for a message observer keyed by an int id; both bodies are
 * empty.
 */
package com.ralbenor.platformsdk.util;

public final class HomeMessageHelper {

    public static void registerMessage(IHomeMessage.OnMessageObserver observer, int id, String key) {

    }

    public static void unregisterMessage(IHomeMessage.OnMessageObserver observer, int id) {

    }

}
