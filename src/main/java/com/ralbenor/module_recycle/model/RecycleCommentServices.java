package com.ralbenor.module_recycle.model;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * @Filename : RecycleCommentServices
 * @Package : com.ralbenor.module_recycle.model
 */
public interface RecycleCommentServices {

    /**
     * 提交订单评价内容
     */
    @FormUrlEncoded
    @Headers({"urlname:recycle"})
    @POST("/order/comment_reorder")
    Observable<BaseResponse> commentReorder(@FieldMap Map<String, String> params);
}
