/*
 * Stand-in for Tencent's short-video upload client (its cloud video service is not reachable from
 * this host and no registry serves the client): called members only. A publish uploads nothing:
 * the listener hears no progress and a failed result, as when the service cannot be reached.
 */
package com.ralbenor.module_content.videoupload;

public class TXUGCPublish {
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        if (listener != null) {
            TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
            result.retCode = -1;
            result.descMsg = "no upload service on this host";
            listener.onPublishComplete(result);
        }
        return 0;
    }
}
