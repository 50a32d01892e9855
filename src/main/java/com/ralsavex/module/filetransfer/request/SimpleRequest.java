/*
 * Defines a request whose typed result is an Integer. id() adds an "id" form field to the
 * inherited entity and returns this, so calls can be chained. sendWithType passes the call to the
 * superclass unchanged.
 */
package com.ralsavex.module.filetransfer.request;

import com.ralsavex.netcontroller.entity.FormRequestEntity;
import com.ralsavex.netcontroller.interfaces.ICancellable;
import com.ralsavex.netcontroller.interfaces.IReqWithEntityCaller;
import com.ralsavex.netcontroller.interfaces.ITypeableRequestDefiner;

public class SimpleRequest extends ITypeableRequestDefiner<Integer> {
    @Override
    public String url() {
        return null;
    }

    public SimpleRequest id(String id){
        FormRequestEntity formRequestEntity = entity;
        // When there is no entity the id is dropped, and the chain still continues with this
        // instance.
        if (formRequestEntity == null) return this;

        formRequestEntity.addBody("id", id);
        return this;
    }
    @Override
    public void sendWithType(ICancellable cancellable, IReqWithEntityCaller<Integer> callback) {
        super.sendWithType(cancellable, callback);
    }
}
