/*
 * Marker subtype of IBasePerformanceTask that declares no methods of its own.
 */
package com.ralbenor.platformsdk.logic.core.performance.base;

public interface IOfflineTask extends IBasePerformanceTask{
}
