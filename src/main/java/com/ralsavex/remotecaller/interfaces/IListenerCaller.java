package com.ralsavex.remotecaller.interfaces;

/**
 * A listener interface: RemoteCaller hands a call to every receiver registered for it.
 */
public interface IListenerCaller extends ICaller {
}
