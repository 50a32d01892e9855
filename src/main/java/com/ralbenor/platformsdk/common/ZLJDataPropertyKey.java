/*
 * Empty marker interfaces that name groups of tracking property keys: event, user, common, push
 * notification, content, repair and browse-mode keys. None declares a constant, so each group
 * supplies only a qualified name.
 */
package com.ralbenor.platformsdk.common;

public interface ZLJDataPropertyKey {
    /**
     * 事件的通用属性key
     */
    interface EventPropertyKey {
    }

    /**
     * 用户属性
     */
    interface UserPropertyKey {
    }

    /**
     * 公共属性Key
     */
    interface CommonPropertyKey {
    }

    /**
     * JPush通知
     */
    interface JPushKey {

    }

    /**
     * zz推送
     */
    interface ZZPushKey {

    }

    /**
     * 内容
     */
    interface ContentKey {

    }

    /**
     * 维修
     */
    interface RepairKey {

    }

    /**
     * 模块浏览模式key
     */
    interface BrowseModeKey {

    }
}
