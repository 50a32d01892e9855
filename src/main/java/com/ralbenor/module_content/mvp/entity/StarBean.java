/*
 * Response entity for liking or unliking. Besides the BaseResponse fields, it wraps one
 * StarDataBean carrying the article id, status and type.
 */
package com.ralbenor.module_content.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * <pre>
 *     desc  : 点赞、取消点赞实体
 * </pre>
 */
public class StarBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private StarDataBean data;

    public StarDataBean getData() {
        return data;
    }

    public void setData(StarDataBean data) {
        this.data = data;
    }
}
