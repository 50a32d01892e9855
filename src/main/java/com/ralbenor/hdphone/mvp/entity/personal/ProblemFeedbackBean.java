package com.ralbenor.hdphone.mvp.entity.personal;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;

/**
 * 信息反馈
 */
public class ProblemFeedbackBean extends BaseResponse implements Serializable{
}
