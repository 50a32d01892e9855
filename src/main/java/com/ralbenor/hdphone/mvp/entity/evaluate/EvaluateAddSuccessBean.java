package com.ralbenor.hdphone.mvp.entity.evaluate;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class EvaluateAddSuccessBean extends BaseResponse {
    private EvaluateNewDetailBean.CommentBean data;

    public EvaluateNewDetailBean.CommentBean getData() {
        return data;
    }
}
