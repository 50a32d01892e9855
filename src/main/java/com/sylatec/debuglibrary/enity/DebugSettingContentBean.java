/*
 * A row model for a multi-type settings list: it carries display text, a row type reported to the
 * list adapter, and an event code for what tapping the row triggers. Each setter returns the same
 * object, so a row can be built in one chained expression.
 */
package com.sylatec.debuglibrary.enity;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

@Keep
public class DebugSettingContentBean implements MultiItemEntity {
    /**
     * Item type value for getItemType; the EVENT_ constants below are separate codes for
     * eventType, even where the numbers coincide.
     */
    public static final int TEXT_IMAGE_ARROW = 1;

    /**
     * 进入服务选择页面
     */
    public static final int EVENT_JUMP_SERVICE = 1;

    /**
     * 测试输入Go链接
     */
    public static final int EVENT_JUMP_ZLJGO_URL = 2;

    /**
     * 环境配置
     */
    @Deprecated
    public static final int EVENT_ENVIRONMENT_CONFIGURATION = 3;

    /**
     * 弹框风格设置
     */
    public static final int EVENT_DIALOG_STYLE = 4;

    /**
     * 网络log设置
     */
    public static final int EVENT_NET_LOG = 5;

    /**
     * 加载h5
     */
    public static final int EVENT_H5_DEBUG = 6;


    /**
     * Stays 0 until setItemType is called.
     */
    private int itemType;
    private String content;

    private int eventType;

    public String getContent() {
        return content;
    }

    public int getEventType() {
        return eventType;
    }


    @Override
    public int getItemType() {
        return itemType;
    }

    public DebugSettingContentBean setContent(String content) {
        this.content = content;
        return this;
    }

    public DebugSettingContentBean setEventType(int eventType) {
        this.eventType = eventType;
        return this;
    }

    public DebugSettingContentBean setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }
}
