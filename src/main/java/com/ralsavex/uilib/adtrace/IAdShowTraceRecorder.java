package com.ralsavex.uilib.adtrace;

/**
 * 对外接口
 *
 */
public interface IAdShowTraceRecorder {
}
