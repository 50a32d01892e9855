package com.ralbenor.hdphone.mvp.entity.treasure;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class ReplyInfoBean extends BaseResponse {
    private SnapUpTreasureBean.DataBean.ActivityCommentBean.ReplyListBean data;

    public SnapUpTreasureBean.DataBean.ActivityCommentBean.ReplyListBean getData() {
        return data;
    }
}
