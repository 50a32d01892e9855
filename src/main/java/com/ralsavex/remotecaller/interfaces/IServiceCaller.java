package com.ralsavex.remotecaller.interfaces;

/**
 * A service interface: RemoteCaller hands a call to the first receiver registered for it and returns its answer.
 */
public interface IServiceCaller extends ICaller {
}
