/*
 * Response type that adds no fields to BaseResponse and is marked Serializable.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;

public class RecycleConfirmBean extends BaseResponse implements Serializable {

}
