/*
 * Declares the parameterless GET for the second-kill page's tab navigation, tagged with the
 * activity urlname header.
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.mvp.entity.product.NewSecondKillTabBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * @类描述：新版秒杀页接口
 */
public interface NewSecondKillServices {


    @Headers("urlname:activity")
    @GET("api/panic/get_navigation")
    Observable<NewSecondKillTabBean> getNavigation();
}
