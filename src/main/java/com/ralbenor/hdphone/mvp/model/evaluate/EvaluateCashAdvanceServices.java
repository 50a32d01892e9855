/*
 * Declares the Retrofit endpoints behind the cash-advance model, one method per server call, each
 * returning an RxJava Observable of its response bean. All five send the header urlname with the
 * value user. The three POST methods send the parameter map as a form-encoded body, and the two
 * GET methods send it as query parameters.
 */
package com.ralbenor.hdphone.mvp.model.evaluate;

import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateAliBindAccountBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateAliSignBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateBindAccountMessageBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateCashAdvanceBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateWechatBindAccountBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface EvaluateCashAdvanceServices {

    @FormUrlEncoded
    @Headers({
            "urlname:user"
    })
    @POST("api/member/cash_out")
    Observable<EvaluateCashAdvanceBean> cashOut(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @Headers({
            "urlname:user"
    })
    @POST("api/member/ali_bind")
    Observable<EvaluateAliBindAccountBean> bindAlipay(@FieldMap Map<String, String> params);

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
