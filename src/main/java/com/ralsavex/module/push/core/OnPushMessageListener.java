package com.ralsavex.module.push.core;

/**
 * The push dispatch listener that PushConfig.Builder#setOnPushDispatchListener takes (and, being
 * deprecated, ignores); messages reach the app through {@link PushMessageHandler}.
 */
public interface OnPushMessageListener {
}
