/*
 * Callback through which a network hook reports whether an upload succeeded, together with the
 * server's message.
 */
package com.dortefen.lego.plugin;

/**
 * Lego发送回调
 */
public interface ISendResult {

    void onResult(boolean isSuccess, String message);
}
