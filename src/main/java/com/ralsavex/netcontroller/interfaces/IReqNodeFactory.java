package com.ralsavex.netcontroller.interfaces;

/**
 * Builds a request's pipeline in place of the default one; the node returned is started.
 */
public interface IReqNodeFactory {
    <T> IReqDataDealNode createNode(IRequestEntity entity, IReqErrorCaller errorCaller, IReqCaller<T> caller);
}
