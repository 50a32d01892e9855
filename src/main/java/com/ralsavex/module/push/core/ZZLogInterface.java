package com.ralsavex.module.push.core;

import java.util.Map;

/**
 * 推送模块的日志与埋点出口：the app hands one in through PushManager.setLogger, and PushLogTrace
 * sends the push module's logs and trace events to it.
 */
public interface ZZLogInterface {

    void log(String logType, String message);

    void log(String logType, Throwable e);

    void trace(String actionType, String kvs);

    void trace(String actionType, Throwable e);

    void trace(String actionType, Map<String, String> kvs);

    void httpTrace(String actionType, Throwable e);
}
