package com.ralsavex.im.sdk.core.notify.listener;

/**
 * Common type of the IM SDK's notify listeners.
 */
public interface IImListener {
}
