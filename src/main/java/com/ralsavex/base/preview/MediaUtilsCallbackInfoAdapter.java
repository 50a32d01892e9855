/*
 * Adapts a callback from the imagepreviewer package to a LocalMediaCallbackInfo object of this
 * package. It hands the wrapped callback an object whose setters write through to the incoming
 * info: the media URL goes to setUrl, the index to setIndex, and the local path to setDesc.
 */
package com.ralsavex.base.preview;

import com.ralsavex.module.coreutils.interf.IResult;

public class MediaUtilsCallbackInfoAdapter implements IResult<com.ralsavex.base.imagepreviewer.common.LocalMediaCallbackInfo> {
    IResult callback;
    @Override
    public void onComplete(final com.ralsavex.base.imagepreviewer.common.LocalMediaCallbackInfo info) {
        // If either the info or the callback is null, nothing is forwarded and the call is
        // silently dropped.
        if (info != null && callback != null) {
            LocalMediaCallbackInfo localMediaCallbackInfo = new LocalMediaCallbackInfo() {

                @Override
                public void setMediaUrl(String mediaUrl) {
                    info.setUrl(mediaUrl);
                }

                @Override
                public void setIndex(int index) {
                    info.setIndex(index);
                }

                @Override
                public void setLocalPath(String localPath) {
                    info.setDesc(localPath);
                }
            };
            callback.onComplete(localMediaCallbackInfo);
        }
    }
}
