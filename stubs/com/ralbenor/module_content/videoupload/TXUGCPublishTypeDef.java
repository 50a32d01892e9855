/*
 * Part of the stand-in for Tencent's short-video upload client (see TXUGCPublish): the publish
 * parameters, the listener and the result, with the members that TencentUploadUtil uses.
 */
package com.ralbenor.module_content.videoupload;

public class TXUGCPublishTypeDef {

    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    /** What a publish ended with: retCode 0 is an upload done, any other code a failure. */
    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
