package com.ralsavex.netcontroller.interfaces;

/**
 * A request definition whose answer's data is of type T (read by
 * FormRequestEntity#addReqParamInfoWithType from the class's type argument).
 */
public abstract class ITypeableRequestDefiner<T> extends IRequestDefinerImpl {
    public void sendWithType(ICancellable cancellable, IReqWithEntityCaller<T> callback) {
        send(cancellable, callback);
    }
}
