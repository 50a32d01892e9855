/*
 * Loads the new-product seckill block for the home page and hands it to a data listener. A full
 * local refresh calls loadSeckill, which gets the request model from the api, fetches with an
 * empty ParamsMap and subscribes. The subscription compares each response with the cached
 * seckillBean before notifying dataAcquire. Errors are only logged, and the cache and listener are
 * left as they were.
 */
package com.ralbenor.hdphone.mvp.model.home.modelImpl

import android.content.Context

import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract
import com.ralbenor.hdphone.mvp.entity.home.HomeSeckillBean
import com.ralbenor.hdphone.mvp.model.home.model.HomeFunctionWrapperBaseModel
import com.ralbenor.hdphone.mvp.view.home.HomeOperationContract
import com.ralbenor.hdphone.mvp.view.home.adapter.IHomeBlockDataAcquire
import com.ralbenor.platformsdk.common.GlobalEnum
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ParamsMap

/**
 * @Package: com.ralbenor.hdphone.mvp.model.home.modelImpl
 * @ClassName: HomeSeckillModel
 * @Description: 新品秒杀 Model
 */
class HomeSeckillModel(
    api: HomeFragmentV2Contract.IModelCenterApi?,
    context: Context?
) : HomeFunctionWrapperBaseModel(api, context),
    HomeFragmentV2Contract.IHomeSeckillModel<HomeSeckillBean>, HomeOperationContract.OnHomeRefreshListener {
    private var tag: String = HomeSeckillModel::class.java.simpleName

    /**
     * Last bean passed to the listener. It is used to skip repeat callbacks and is reset to null
     * when a response has no data.
     */
    private var seckillBean: HomeSeckillBean? = null

    private var dataAcquire: IHomeBlockDataAcquire<HomeSeckillBean>? = null

    internal fun loadSeckill() {
        // The safe calls mean nothing is fetched when api is null or getModel returns null.
        api?.getModel(HomeFragmentV2Contract.IRequestModel::class.java)
            ?.fetchSeckill(ParamsMap())
            ?.subscribe({ response: NewBaseResponse<HomeSeckillBean> ->
                val homeSeckillBean = response.data
                // 仅在数据有变化时回调
                if (null != homeSeckillBean
                    && (seckillBean == null || seckillBean.hashCode() != homeSeckillBean.hashCode())
                ) {
                    // Change detection relies only on hashCode, so a new bean whose hashCode
                    // equals the cached one is dropped without a callback.
                    seckillBean = homeSeckillBean
                    dataAcquire?.onDataAcquired(homeSeckillBean)
                }
                if (response.data == null) {
                    // A null response clears the cache and reports null, so the next non-null
                    // response always counts as changed.
                    seckillBean = null
                    dataAcquire?.onDataAcquired(null)
                }
            }, { throwable: Throwable ->
                Logger2.log(tag, "loadSeckill error: ${throwable.message}")
            })
    }

    override fun onDataReqLocalRefresh(type: GlobalEnum.DataReqLocalRefreshType) {
        Logger2.log(tag, "onRefresh$type ")
        // Only ALL reloads the block; all other refresh types are ignored.
        when (type) {
            GlobalEnum.DataReqLocalRefreshType.ALL -> loadSeckill()
            else -> {
            }
        }
    }
}
