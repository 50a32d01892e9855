/*
 * Like or unlike result holding an article id, a status string and a type. The fluent articleId,
 * status and type methods each set their field only when the argument is non-empty, then return
 * this. Calls can therefore be chained, and an empty value never overwrites an earlier one.
 */
package com.ralbenor.module_content.mvp.entity;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * <pre>
 *     desc  : 点赞、取消点赞实体
 * </pre>
 */
public class StarDataBean {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * article_id : 文章id
     * status : 1  点赞状态：1. 表示点赞，0.表示取消点赞，-1.表示异常
     */

    private String article_id;
    private String status;
    private String type;

    public StarDataBean articleId(String articleId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{articleId}, this, changeQuickRedirect,
                false, 24203, new Class[]{String.class},StarDataBean.class);
        if (result.isSupported) {
            return (StarDataBean) result.result;
        }
        // Null or empty input is ignored rather than clearing the field; for example,
        // articleId("") keeps the old id.
        if (!TextUtils.isEmpty(articleId)) {
            this.article_id = articleId;
        }
        return this;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    /**
     * Same guard as articleId: status(null) leaves the current status, so these methods cannot
     * reset it to null.
     */
    public StarDataBean status(String status) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect,
                false, 24204, new Class[]{String.class},StarDataBean.class);
        if (result.isSupported) {
            return (StarDataBean) result.result;
        }
        if (!TextUtils.isEmpty(status)) {
            this.status = status;
        }
        return this;
    }

    public StarDataBean type(String type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect,
                false, 24205, new Class[]{String.class},StarDataBean.class);
        if (result.isSupported) {
            return (StarDataBean) result.result;
        }
        if (!TextUtils.isEmpty(type)) {
            this.type = type;
        }
        return this;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 24206, new Class[]{},String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // type is left out of the text, and the label reads DataBean rather than this class's
        // name.
        return "DataBean{" +
                "article_id='" + article_id + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
