package com.dortefen.ralsavex.support.zlog.collector;

/**
 * Where a log line was written from, as one readable line.
 */
public interface IStackInfo {
    String describe();
}
