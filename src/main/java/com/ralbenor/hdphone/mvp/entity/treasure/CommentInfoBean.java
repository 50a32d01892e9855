package com.ralbenor.hdphone.mvp.entity.treasure;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class CommentInfoBean extends BaseResponse {
    private SnapUpTreasureBean.DataBean.ActivityCommentBean data;

    public SnapUpTreasureBean.DataBean.ActivityCommentBean getData() {
        return data;
    }
}
