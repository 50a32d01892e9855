/*
 * Subclasses must handle all six share events: start, prepared, success, failure with an error
 * message, cancel and finish. Each event receives the share's ShareInfoProxy.
 */
package com.ralsavex.base.share.model;

import com.ralsavex.base.share.proxy.ShareInfoProxy;

public abstract class ShareCallBack {
    public abstract void onStart(ShareInfoProxy shareInfoProxy);

    public abstract void onPrepared(ShareInfoProxy shareInfoProxy);

    public abstract void onSuccess(ShareInfoProxy shareInfoProxy);

    public abstract void onFailure(ShareInfoProxy shareInfoProxy, String errorMsg);

    public abstract void onCancel(ShareInfoProxy shareInfoProxy);

    public abstract void onFinish(ShareInfoProxy shareInfoProxy);
}
