/*
 * Response wrapper that adds a VoteInfo payload, exposed through getData, to BaseResponse's own
 * fields; data stays null until setData runs.
 */
package com.ralbenor.module_content.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * @desc 投票的选项.
 */
public class VoteOptionBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private VoteInfo data;

    public VoteInfo getData() {
        return data;
    }

    public void setData(VoteInfo data) {
        this.data = data;
    }
}
