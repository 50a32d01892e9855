/*
 * Marker interface with no methods; it is the element type of AppPerformanceMonitor's task list.
 */
package com.ralbenor.platformsdk.logic.core.performance.base;

public interface IBasePerformanceTask {
}
