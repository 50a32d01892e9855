package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The FQL instalment info answer the mine page handles (request 12323); the page reads no field of
 * it, only whether it came.
 */
public class FqlInfoBean extends BaseResponse {
}
