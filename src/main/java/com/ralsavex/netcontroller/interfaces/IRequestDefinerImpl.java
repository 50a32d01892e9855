package com.ralsavex.netcontroller.interfaces;

import com.ralsavex.netcontroller.entity.FormRequestEntity;

/**
 * A request definition: its address ({@link #url()}) and the body its setters write into the
 * entity it was made for.
 */
public abstract class IRequestDefinerImpl implements IRequestDefiner {
    protected FormRequestEntity entity;

    public abstract String url();

    /**
     * True when the request wants no data back, so a successful answer without data counts.
     */
    protected boolean ignoreRespData() {
        return false;
    }

    public IRequestDefinerImpl setEntity(FormRequestEntity entity) {
        this.entity = entity;
        if (entity != null) {
            entity.setUrl(url());
            entity.setIgnoreRespData(ignoreRespData());
        }
        return this;
    }

    public <T> void send(ICancellable cancellable, IReqWithEntityCaller<T> callback) {
        if (entity != null) {
            entity.send(cancellable, callback);
        }
    }
}
