/*
 * Adds no fields; it only marks the base response type as Serializable.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;

public class CheckLivingBodyBean extends BaseResponse implements Serializable {
}
