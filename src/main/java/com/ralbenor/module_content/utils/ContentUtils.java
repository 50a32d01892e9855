package com.ralbenor.module_content.utils;

import android.text.TextUtils;

import com.ralbenor.module_content.mvp.entity.AttentionDataBean;
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentEventBean;
import com.ralbenor.module_content.mvp.entity.ContentNormalEventBean;
import com.ralbenor.module_content.mvp.entity.StarDataBean;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;

/**
 * Tells the other content pages on the RxBus what a page changed: a like (163841), a follow
 * (163842), a comment count (163847), a removed article (163848). The sender's tag goes in extra,
 * so a page can skip the events it sent itself.
 */
public class ContentUtils {

    /** Whether the signed-in user is the given author: false when signed out or the id is empty. */
    public static boolean isCurrentUser(String authorId) {
        return !TextUtils.isEmpty(authorId) && UserInfoHelper.checkIsLogin()
                && TextUtils.equals(authorId, UserInfoHelper.getUserId());
    }

    public static void postStarEvent(StarDataBean bean, String tag) {
        post(bean, tag, 163841);
    }

    public static void postAttentionEvent(AttentionDataBean bean, String tag) {
        post(bean, tag, 163842);
    }

    /** A follow made on one card, under the code the list gives (163854 for the stream's items). */
    public static void postAttentionItemEvent(AttentionDataBean bean, String tag, int code) {
        post(bean, tag, code);
    }

    public static void postCommentEvent(ContentDetailCommentEventBean bean, String tag) {
        post(bean, tag, 163847);
    }

    public static void postNormalEvent(ContentNormalEventBean bean, String tag) {
        post(bean, tag, 163848);
    }

    private static void post(Object data, String tag, int code) {
        RxBusEvent event = new RxBusEvent().setCode(code);
        event.data = data;
        event.extra = tag;
        RxBus.post(event);
    }
}
