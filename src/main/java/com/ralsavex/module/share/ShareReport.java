package com.ralsavex.module.share;

import androidx.annotation.Nullable;

import com.ralsavex.module.apm.log.APMLogger;
import com.ralsavex.module.share.channel.IAnonymousShare;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Writes each share's start and outcome to the APM log of the share module.
 */
public final class ShareReport {

    public static final APMLogger apmLogger = APMLogger.create("zzshare");

    private ShareReport() {
    }

    public static APMLogger getApmLogger() {
        return apmLogger;
    }

    private static String orEmpty(@Nullable Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static String[] dataParams(String scene, String type, @Nullable IAnonymousShare.ShareData data, String... extra) {
        List<String> params = new ArrayList<>();
        Collections.addAll(params, "scene", orEmpty(scene), "type", orEmpty(type));
        if (data != null) {
            Collections.addAll(params, "title", orEmpty(data.getTitle()), "content", orEmpty(data.getContent()),
                    "imgUrl", orEmpty(data.getImgUrl()), "jumpUrl", orEmpty(data.getJumpUrl()));
        }
        Collections.addAll(params, extra);
        return params.toArray(new String[0]);
    }

    public static void reportShareStart(String scene, String type, @Nullable IAnonymousShare.ShareData data) {
        apmLogger.info("shareStart", dataParams(scene, type, data));
    }

    public static void reportShareFailure(String scene, String type, String errorCode, String errorMsg,
                                          @Nullable IAnonymousShare.ShareData data) {
        apmLogger.info("shareFailure", dataParams(scene, type, data, "errorCode", orEmpty(errorCode), "errorMsg", orEmpty(errorMsg)));
    }

    /**
     * Reports one channel's share: what it shares as the channel is set up, then the start and the
     * outcome, which {@link #getWrapperCallback()} hands on to {@link #getCallback()}.
     */
    public static final class ChannelReporter {
        private final String scene;
        private final String type;
        private String title;
        private String content;
        private String imgUrl;
        private String jumpUrl;
        private String imgUrls;
        private String videoUrls;
        private IShareCallback callback;

        private final IShareCallback wrapperCallback = new IShareCallback() {
            @Override
            public void onSuccess() {
                apmLogger.info("shareSuccess", params());
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(ShareException exception) {
                apmLogger.info("shareFailure", params("errorMsg", orEmpty(exception.getMessage())));
                if (callback != null) {
                    callback.onError(exception);
                }
            }

            @Override
            public void onCancel() {
                apmLogger.info("shareCancel", params());
                if (callback != null) {
                    callback.onCancel();
                }
            }
        };

        public ChannelReporter(String scene, String type) {
            this.scene = scene;
            this.type = type;
        }

        private String[] params(String... extra) {
            List<String> params = new ArrayList<>();
            Collections.addAll(params, "scene", orEmpty(scene), "type", orEmpty(type), "title", orEmpty(title),
                    "content", orEmpty(content), "imgUrl", orEmpty(imgUrl), "jumpUrl", orEmpty(jumpUrl));
            if (imgUrls != null) {
                Collections.addAll(params, "imgUrls", imgUrls);
            }
            if (videoUrls != null) {
                Collections.addAll(params, "videoUrls", videoUrls);
            }
            Collections.addAll(params, extra);
            return params.toArray(new String[0]);
        }

        public void reportShareStart() {
            apmLogger.info("shareStart", params());
        }

        public IShareCallback getWrapperCallback() {
            return wrapperCallback;
        }

        public IShareCallback getCallback() {
            return callback;
        }

        public void setCallback(IShareCallback callback) {
            this.callback = callback;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setImgUrls(String imgUrls) {
            this.imgUrls = imgUrls;
        }

        public void setVideoUrls(String videoUrls) {
            this.videoUrls = videoUrls;
        }
    }
}
