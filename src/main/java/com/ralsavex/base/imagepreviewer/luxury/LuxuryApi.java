package com.ralsavex.base.imagepreviewer.luxury;

import com.ralsavex.base.imagepreviewer.common.WatermarkVo;
import com.ralsavex.module.network.retrofitzz.ZZCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 奢侈品图片预览接口
 */
public interface LuxuryApi {

    /**
     * The watermark, mini program code and description pictures that a saved detail image gets.
     * No file names the address; it stands beside the luxury search's (/api/bizlogic/).
     */
    @POST("/api/bizlogic/getDetailWatermark")
    @FormUrlEncoded
    ZZCall<WatermarkVo> fetchDetailWatermark(@Field("watermarkParam") String watermarkParam);
}
