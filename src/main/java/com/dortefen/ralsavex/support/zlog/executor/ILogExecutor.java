package com.dortefen.ralsavex.support.zlog.executor;

import com.dortefen.ralsavex.support.zlog.collector.IStackInfo;

/**
 * Writes one log message out; stackInfo may be null when no stack was collected.
 */
public interface ILogExecutor {
    void execute(int level, IStackInfo stackInfo, String message);
}
