/*
 * Declares form-encoded Retrofit POST calls for submitting an order and for the pay-score signing,
 * confirmation and price steps. Each call sends its map as form fields under the urlname: recycle
 * header and returns an Observable.
 */
package com.ralbenor.module_recycle.bean.data;

import com.ralbenor.module_recycle.bean.entity.RecycleCommitOrderResultBean;
import com.ralbenor.module_recycle.bean.entity.RecycleModelEvaluationDatas;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RecWxScoreServices {
    /**
     * 提交订单
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @Headers("urlname:recycle")
    @POST("/order/submit_reorder")
    Observable<RecycleCommitOrderResultBean> commitOrder(@FieldMap Map<String, String> maps);

    /**
     * 获取签署页面所需信息
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @Headers("urlname:recycle")
    @POST("pay_score/submit_order")
    Observable<RecWXScoreSignResp> getScoreSign(@FieldMap Map<String, String> maps);

    /**
     * 获取提交页面的数据
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @Headers("urlname:recycle")
    @POST("order/model_confirm_detail")
    Observable<RecSubmitDialogResp> getSubmitData(@FieldMap Map<String, String> maps);

    /**
     * The response type is nested in RecycleModelEvaluationDatas. The slash-prefixed path resolves
     * from the host root, while pay_score and order/model_confirm_detail above resolve against the
     * base URL's path.
     */
    @FormUrlEncoded
    @Headers("urlname:recycle")
    @POST("/order/get_model_price")
    Observable<RecycleModelEvaluationDatas.ModelPriceResp> updatePrice(@FieldMap Map<String, String> maps);
}
