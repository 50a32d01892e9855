/*
 * Declares the four Retrofit GET endpoints used by RecycleOrderListModelImpl. Each carries the
 * urlname:recycle header and takes any parameters through @QueryMap.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.bean.entity.RecycleCancelBean;
import com.ralbenor.module_recycle.bean.entity.RecycleCancelOrderBean;
import com.ralbenor.module_recycle.bean.entity.RecycleOrderListBean;
import com.ralbenor.module_recycle.bean.entity.RecycleOrderTabListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface RecycleOrderListServices {
    /**
     * The map becomes the query string, and Retrofit does not accept a null key or value.
     */
    @GET("order/rec_order_list")
    @Headers("urlname:recycle")
    Observable<RecycleOrderListBean> getRecOrderList(@QueryMap Map<String, String> map);
  /**
   * Takes no parameters and uses the same path as RecycleOrderDetaiServices.getCancelList.
   */
  @GET("order/cancel_list")
    @Headers("urlname:recycle")
    Observable<RecycleCancelOrderBean> getCancelList();

    //获取回收订单tab
    @GET("/order/reorder_tab")
    @Headers("urlname:recycle")
    Observable<RecycleOrderTabListBean> getReorderTab(@QueryMap Map<String, String> map);

  //取消订单
    @GET("order/cancel_order")
    @Headers("urlname:recycle")
    Observable<RecycleCancelBean> cancelOrder(@QueryMap Map<String, String> map);

}
