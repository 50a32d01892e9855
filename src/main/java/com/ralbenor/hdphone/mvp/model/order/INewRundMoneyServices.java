/*
 * Declares one GET that sends the params map as query parameters under the user_order tag and
 * parses the apply-refund-over page as NewRundMoneyDataBean.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.entity.order.NewRundMoneyDataBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface INewRundMoneyServices {
    @GET("api/order/apply_refund_over_page")
    @Headers({"urlname:user_order"})
    Observable<NewRundMoneyDataBean> getApplyRefundOverPage(@QueryMap Map<String,String> params);
}
