/*
 * Base class for each share target. A subclass gets a Context at construction, receives a
 * PlatformCallback through setCallback and performs the share in share3 with its own ShareParams
 * subclass. The subclasses use callback without a null check, so setCallback must run before
 * share3. ShareParams holds the title, description and link common to every target, and clips long
 * text when it is read.
 */
package com.ralsavex.base.share.framework;

import android.app.Activity;
import android.content.Context;

import com.ralsavex.util.impl.UtilGetter;

/**
 * 类说明：平台分享
 */

public abstract class Platform {
    protected PlatformCallback callback;
    protected String title;
    private Context context;

    public Platform(Context context) {
        this.context = context;
    }

    /**
     * 获取上下文
     *
     * @return 上下文
     */
    public Context getContext() {
        return context;
    }

    /**
     * 设置分享回调
     *
     * @param callback 回调监听
     */
    public void setCallback(PlatformCallback callback) {
        this.callback = callback;
    }

    /**
     * 执行分享
     *
     * @param activity    当前页面
     * @param shareParams 分享参数
     */
    public abstract void share3(Activity activity, ShareParams shareParams);

    /**
     * 设置任务名称
     *
     * @param title 名称
     */
    protected void setTitle(String title) {
        this.title = title;
    }


    public static abstract class ShareParams {

        /**
         * 标题
         */
        protected String title;
        /**
         * 描述
         */
        protected String description;

        /**
         * 链接
         */
        protected String link;

        /**
         * 获取标题，超过200字截断
         *
         * @return 标题
         */
        public String getTitle() {
            // Clipping happens only on read, and the stored value stays whole. For example, a
            // 250-character title returns its first 200 characters, while a null or empty title is
            // returned as is.
            if (!UtilGetter.getStringUtil().isNullOrEmpty(title, false)) {
                if (title.length() > 200) {
                    return title.substring(0, 200);
                }
            }
            return title;
        }

        /**
         * 获取描述，超过200字截断
         *
         * @return 描述
         */
        public String getDescription() {
            // Applies the same 200-character clipping as getTitle, here to the description.
            if (!UtilGetter.getStringUtil().isNullOrEmpty(description, false)) {
                if (description.length() > 200) {
                    return description.substring(0, 200);
                }
            }
            return description;
        }


        /**
         * 获取链接
         *
         * @return 链接
         */
        public String getLink() {
            return link;
        }


        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLink(String link) {
            this.link = link;
        }

    }
}
