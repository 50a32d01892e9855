/*
 * Retrofit declarations for the four account endpoints used by EvaluateCashManageModelImpl. Paths,
 * HTTP methods, encodings and the urlname header match the same-named methods in
 * EvaluateCashAdvanceServices, so both models reach identical server calls.
 */
package com.ralbenor.hdphone.mvp.model.evaluate;

import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateAliBindAccountBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateAliSignBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateBindAccountMessageBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateWechatBindAccountBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface EvaluateCashManageModelServices {
    @FormUrlEncoded
    @Headers({
            "urlname:user"
    })
    @POST("api/member/ali_bind")
    Observable<EvaluateAliBindAccountBean> bindAlipay(@FieldMap Map<String, String> params);

    /**
     * No form encoding on GET methods; the map travels in the query string.
     */
    @Headers({
            "urlname:user"
    })
    @GET("api/member/get_app_auth_str")
    Observable<EvaluateAliSignBean> getAlipayAuthInfo(@QueryMap Map<String, String> params);

    @Headers({
            "urlname:user"
    })
    @GET("api/member/get_third_list")
    Observable<EvaluateBindAccountMessageBean> getBindAccountMessage(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @Headers({
            "urlname:user"
    })
    @POST("api/member/wechat_bind")
    Observable<EvaluateWechatBindAccountBean> bindWechat(@FieldMap Map<String, String> params);
}
