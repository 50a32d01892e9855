package com.ralbenor.platformsdk.common;

import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;
import retrofit2.http.POST;

/**
 * Checks with the server that the signed-in user's ppu is still valid.
 */
public interface PpuService {
    @POST("zzopen/zljusercenter/verifyAppLogin")
    Observable<NewBaseResponse<String>> verifyAppLogin();
}
