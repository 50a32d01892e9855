package com.ralsavex.module.searchfilter.net

import com.ralsavex.module.network.retrofitzz.ZZCall
import com.ralsavex.module.searchfilter.net.vo.GetBrandSeriesDTO
import com.ralsavex.module.searchfilter.net.vo.GetFilterItemDTO
import com.ralsavex.module.searchfilter.net.vo.GetModelFilterItemDTO
import com.ralsavex.module.searchfilter.net.vo.GetStockCount
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Des: 搜索筛选器下所有网络接口服务
 */
internal interface SearchFilterService {

    /**
     * 获取筛选器配置
     */
    @POST("zz/v2/zzsearchfilteritem/getFilterItemDTO")
    @FormUrlEncoded
    fun getFilterItemDTO(@Field("filterParam") filterParam: String?): ZZCall<GetFilterItemDTO>

    /**
     * 获取筛选器配置 -> 奢侈品独有逻辑
     */
    @POST("/api/bizlogic/getFilterItemDTO")
    @FormUrlEncoded
    fun getFilterItemDTOLuxury(@Field("filterParam") filterParam: String?): ZZCall<GetFilterItemDTO>

    /**
     * 获取车型配置
     */
    @POST("zz/v2/zzsearchfilteritem/getModelFilterItemDTO")
    @FormUrlEncoded
    fun getModelFilterItemDTO(@Field("filterParam") filterParam: String?): ZZCall<GetModelFilterItemDTO>

    /**
     * 获取品牌车型配置
     */
    @POST("/api/zzsearchfilteritem/getBrandSeries")
    @FormUrlEncoded
    fun getBrandSeries(@Field("filterParam") filterParam: String?): ZZCall<GetBrandSeriesDTO>

    /**
     * 获取品牌车型配置 -> 奢侈品独有逻辑
     */
    @POST("/api/bizlogic/getBrandSeries")
    @FormUrlEncoded
    fun getBrandSeriesLuxury(@Field("filterParam") filterParam: String?): ZZCall<GetBrandSeriesDTO>

    /**
     * 获取商品数
     */
    @POST("zz/v2/zzsearchfilteritem/getStockCount")
    @FormUrlEncoded
    fun getStockCount(@Field("filterParam") filterParam: String?): ZZCall<GetStockCount>

    /**
     * 获取商品数 -> 奢侈品独有逻辑
     */
    @POST("/api/bizlogic/getStockCount")
    @FormUrlEncoded
    fun getStockCountLuxury(@Field("filterParam") filterParam: String?): ZZCall<GetStockCount>

    /**
     * 获取品牌车型 -> 以图搜图独有逻辑
     */
    @POST("/api/bizlogic/picSearch/getBrandSeries")
    @FormUrlEncoded
    fun getBrandSeriesPicSearch(@Field("pt") pt:String?, @Field("picSearchFilterParam") picSearchFilterParam:String?):ZZCall<GetBrandSeriesDTO>

    /**
     * 获取商品数 -> 以图搜图独有逻辑
     */
    @POST("/api/bizlogic/picSearch/getStockCount")
    @FormUrlEncoded
    fun getStockCountPicSearch(@Field("picSearchFilterParam") picSearchFilterParam:String?):ZZCall<GetStockCount>

}
