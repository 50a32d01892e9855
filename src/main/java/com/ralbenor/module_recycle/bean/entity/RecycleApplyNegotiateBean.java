package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;

/**
 * 类描述：申请协商 Bean
 */
public class RecycleApplyNegotiateBean extends BaseResponse implements Serializable {
}
