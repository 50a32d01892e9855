package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;

/**
 * 类描述：回收取消
 */
public class RecycleCancelBean extends BaseResponse implements Serializable {
}
