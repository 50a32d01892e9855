/*
 * Emits a zzvideo element when the vo has video and cover md5s and URLs plus a size and a length.
 */
package com.ralsavex.im.sdk.core.generator.tag;

import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.db.bean.MessageVoWrapperVideo;
import com.ralsavex.im.sdk.utils.StringUtils;

public class VideoTag extends Tag {
    @Override
    public String toXml(MessageVo vo) {
        String result ="";
        // All six fields are required; size and length are null-checked because they are
        // concatenated into strings.
        if(vo == null || StringUtils.isEmptyString(vo.getVideoMd5())
                || StringUtils.isEmptyString(vo.getVideoUrl())
                || StringUtils.isEmptyString(vo.getVideoPicMd5())
                || StringUtils.isEmptyString(vo.getVideoPicUrl())
                || vo.getVideoSize() == null
                || vo.getVideoLength() == null
        ) return result;

        // The wrapper only supplies jumpUrl. When the wrapper is null, that attribute is dropped.
        MessageVoWrapperVideo messageVoWrapper = MessageVoWrapperVideo.getInstance(vo);

        // Size and length become strings by concatenation, e.g. length 15 gives videoLength="15".
        return buildElement("zzvideo",
                "picMd5",
                vo.getVideoPicMd5(),
                "picUrl",
                vo.getVideoPicUrl(),
                "videoMd5",
                vo.getVideoMd5(),
                "videoUrl",
                vo.getVideoUrl(),
                "videoSize",
                vo.getVideoSize() + "",
                "videoLength",
                vo.getVideoLength() + "",
                "src",
                vo.getExtend(),
                "jumpUrl",
                messageVoWrapper != null ? messageVoWrapper.getVideoJumpUrl() : null);
    }
}
