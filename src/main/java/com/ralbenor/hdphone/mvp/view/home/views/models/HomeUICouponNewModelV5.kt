/*
 * Drives a home-page coupon area. createView builds a HomeCouponNewAreaV5 and keeps it as
 * couponAreaOperation, bindData casts the payload and pushes its fields into that area, and each
 * tap on a coupon opens its jumpUrl and records a sensor click plus a ZPM click. createView must
 * run before bindCouponData, since couponAreaOperation is lateinit and only assigned there. Each
 * bind records an area exposure at once and queues a ZPM exposure on ProductTrackIdleServices.
 */
package com.ralbenor.hdphone.mvp.view.home.views.models

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract
import com.ralbenor.hdphone.mvp.entity.home.HomeBaseTheme
import com.ralbenor.hdphone.mvp.view.home.bean.home.coupon.HomeCouponBean
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.HomeCouponNewAreaV5
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.IHomeCouponAreaNewOperationV5
import com.ralbenor.hdphone.mvp.view.idle.product.services.ProductTrackIdleServices
import com.ralbenor.platformsdk.common.ZljLegoParamsKey
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralsavex.zpm.buz.AreaExposureCommonParams
import com.ralsavex.zpm.buz.ZPMTracker

class HomeUICouponNewModelV5(
    mContext: Context,
    modelCenterApi: HomeFragmentV2Contract.IModelCenterApi?
) : HomeUIBaseModel<Any, HomeBaseTheme>(mContext, modelCenterApi) {

    private lateinit var couponAreaOperation: IHomeCouponAreaNewOperationV5

    /**
     * The getter builds a new listener on every read; createView reads it once for each view it
     * creates.
     */
    private val clickCouponListener get() = createClickCouponListener()

    private fun createClickCouponListener(): IHomeCouponAreaNewOperationV5.OnClickCouponListener {
        // A null bean or an empty jumpUrl does nothing: there is no navigation and no tracking.
        return IHomeCouponAreaNewOperationV5.OnClickCouponListener { bean, i ->
            bean?.also {
                if (!TextUtils.isEmpty(it.jumpUrl)) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(it.jumpUrl, context)
                    // Tracking follows navigation. The sensor event reports the index one-based,
                    // so coupon i = 0 is sent as "1", while the ZPM call below gets the raw i.
                    trackClick(
                        SensorDataTracker.getInstance().newSensorData("click_app")
                            .withPageId(10001).withString("operation_area", "10001.29")
                            .withString("operation_module", it.title)
                            .withString("operation_index", Integer.toString(i + 1))
                            .withString("activity_url", it.jumpUrl)
                    )

                    // zpm track
                    val map: MutableMap<String, String> = hashMapOf()
                    map[ZljLegoParamsKey.sortName] = it.title
                    map[ZljLegoParamsKey.jumpUrl] = it.jumpUrl
                    ZPMTracker.trackZpmClick("S4976", "129", i, map)
                }
            }
        }
    }

    override fun createView(context: Context): View {
        couponAreaOperation = HomeCouponNewAreaV5(context)
        couponAreaOperation.setOnClickCouponListener(
            clickCouponListener
        )
        return couponAreaOperation.view
    }

    override fun bindData(data: Any?) {
        // Any payload other than a HomeCouponBean, including null, fails on this cast.
        bindCouponData(data as HomeCouponBean)
    }

    fun bindCouponData(bean: HomeCouponBean) {
        super.bindData(bean)
        couponAreaOperation.setVisibility(View.VISIBLE)
        // A missing atmosphereImgUrl is passed on as an empty string.
        couponAreaOperation.setCouponText(
            bean.atmosphereImgUrl ?: "",
            bean.bgUrlProportion
        )
        couponAreaOperation.setTopLeft(bean.topLeft)
        couponAreaOperation.setTopRight(bean.topRight)
        // With a null imageList, setImageList is not called at all.
        bean.imageList?.also {
            couponAreaOperation.setImageList(it)
        }
        trackExposure(
            SensorDataTracker.getInstance().newSensorData("area_show")
                .withPageId(10001).withString("operation_area", "10001.29")
        )

        // The ZPM exposure is queued as a task rather than sent inline, unlike the sensor exposure
        // above.
        ProductTrackIdleServices.getInstance().addTask {
            trackCouponExposure()
        }
    }

    companion object {
        /**
         * Reads no instance state, so it sits in the companion.
         */
        private fun trackCouponExposure() {
            // zpm track
            ZPMTracker.trackAreaExposure(
                "S4976", AreaExposureCommonParams().setSectionId(
                    "129"
                )
            )
        }
    }
}
