/*
 * A response type with no fields of its own: it reuses BaseResponse and adds the Serializable
 * marker.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;

public class ConfirmDeliveryBean extends BaseResponse implements Serializable {
}
