package com.dortefen.ralsavex.support.zlog.collector;

/**
 * Finds the caller of a log method: index counts the frames to skip from the collector itself.
 */
public interface IStackCollector {
    IStackInfo getStackInfo(int size, int index);
}
