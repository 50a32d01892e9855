package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.bean.entity.ExpressDoorTimeBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * @Package : com.ralbenor.module_recycle.model
 */
public interface RecycleCommitMessageServices {
    /**
     * 获取时间接口
     */
    @GET("reorder/express_shangmen_times")
    @Headers({"urlname:recycle"})
    Observable<ExpressDoorTimeBean> getExpressDoorTimes();
}
