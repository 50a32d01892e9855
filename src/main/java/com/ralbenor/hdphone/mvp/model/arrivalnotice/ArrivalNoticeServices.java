package com.ralbenor.hdphone.mvp.model.arrivalnotice;

import com.ralbenor.hdphone.mvp.entity.arrivalnotice.ArrivalNoticeListBean;
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.HasProductBean;
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.NoticeClassifyFiltrateBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 到货通知
 */

public interface ArrivalNoticeServices {
    /**
     * 分类筛选
     */
    @Headers({"urlname:product"})
    @GET("api/push/cate")
    Observable<NoticeClassifyFiltrateBean> getClassifyFiltrate(@QueryMap Map<String, String> params);

    /**
     * 到货通知列表
     */
    @Headers({"urlname:product"})
    @GET("api/push/list")
    Observable<ArrivalNoticeListBean> getNoticeList(@QueryMap Map<String, String> params);

    /**
     * 查询是否有货
     */
    @Headers({"urlname:product"})
    @GET("api/push/storage")
    Observable<HasProductBean> getHasProduct(@QueryMap Map<String, String> params);

    /**
     * 添加到货通知
     */
    @Headers({"urlname:product"})
    @FormUrlEncoded
    @POST("api/push/add")
    Observable<BaseResponse> addNotice(@FieldMap Map<String, String> params);

    /**
     * 删除到货通知
     */
    @Headers({"urlname:product"})
    @FormUrlEncoded
    @POST("api/push/del")
    Observable<BaseResponse> deleteNotice(@FieldMap Map<String, String> params);
}
