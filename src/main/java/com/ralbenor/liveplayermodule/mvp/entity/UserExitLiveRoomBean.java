/*
 * Adds no fields or methods; it only gives BaseResponse a distinct type.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class UserExitLiveRoomBean extends BaseResponse {
}
