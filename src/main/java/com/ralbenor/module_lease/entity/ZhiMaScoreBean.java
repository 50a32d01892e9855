/*
 * Adds no fields or methods; only the inherited BaseResponse members are available.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class ZhiMaScoreBean extends BaseResponse {
}
