/*
 * Declares the form POSTs for after-sale repair payment, one to confirm and one to pay. Both take
 * a string map as form fields and are tagged with the urlname user_order header.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.entity.order.AfterSalePayBean;
import com.ralbenor.hdphone.mvp.entity.order.AfterSalePayInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AfterSalePayServices {

    @FormUrlEncoded
    @Headers({"urlname:user_order"})
    @POST("api/aftersale/confirm_aftersale_repair")
    Observable<AfterSalePayBean> confirmAfterSaleRepair(@FieldMap Map<String, String> params);

    /**
     * Its AfterSalePayInfoBean is what AfterSalePayModelImpl returns from getAfterSalePayInfo.
     */
    @FormUrlEncoded
    @Headers({"urlname:user_order"})
    @POST("api/aftersale/pay_aftersale_repair")
    Observable<AfterSalePayInfoBean> payAfterSaleRepair(@FieldMap Map<String, String> params);
}
