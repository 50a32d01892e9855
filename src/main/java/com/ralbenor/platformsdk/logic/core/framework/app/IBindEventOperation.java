/*
 * Event-binding hook that BaseMvpFragment2 calls on a presenter implementing it.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

public interface IBindEventOperation {
    void bindEvent();
}
