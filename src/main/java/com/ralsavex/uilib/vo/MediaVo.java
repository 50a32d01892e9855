/*
 * Pairs a media type code with a content object, accepting the pair only when the content's exact
 * class matches the class MediaType's provider registers for that code.
 */
package com.ralsavex.uilib.vo;

import androidx.annotation.Keep;

/**
 * 媒体类 图片、视频和定制需求
 */
@Keep
public class MediaVo {
    public static final int PICTURE_TYPE = 0;
    public static final int VIDEO_TYPE = 1;
    public static final int ORIGINAL_PICTURE_TYPE = 2;
    public static final int PICTURE_WITH_CREATE_TIME_TYPE = 3;
    public static final int TEXT_TYPE = 4;
    public static final int XRAY_SCAN_TYPE = 5;
    private int type;
    //内容，类型须与type注册的类一致
    private Object content;
    //是否是静音的视频
    private boolean needMute;
    private int position;

    public MediaVo(int type, Object content) {
        // A null content is checked as the empty string, so it passes only when the provider maps
        // this type to String.
        if (content == null) {
            content = "";
        }
        // This is an exact class comparison, so subclasses do not match. With no provider the
        // lookup returns null and every pair is rejected, leaving type 0 (PICTURE_TYPE) and
        // content null.
        if (content.getClass() != MediaType.get().getClassByType(type)) {
            return;
        }
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public Object getContent() {
        return content;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    /**
     * 仅在图片类型时设置内容
     *
     * @param content 内容
     */
    public void setPictureContent(Object content) {
        if (type == PICTURE_TYPE) {
            this.content = content;
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(Object content) {
        // Unlike the constructor, this makes no class check.
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
