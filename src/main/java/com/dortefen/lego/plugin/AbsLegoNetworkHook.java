/*
 * Defines the upload hook contract that LegoPlugin hands out and LegoSender calls to post zipped
 * log files.
 */
package com.dortefen.lego.plugin;

import java.util.Map;

/**
 * 网络发送钩子，默认实现为 {@link DefaultNetworkHook}
 */
public abstract class AbsLegoNetworkHook {

    public abstract boolean send(String sendUrl, String fileName,
                                 String filePath, Map<String, String> params,
                                 Map<String, String> userParams, ISendResult callback);

}
