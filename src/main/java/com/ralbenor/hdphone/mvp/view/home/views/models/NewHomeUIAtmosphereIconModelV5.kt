/*
 * Drives a home-page icon area with three parts: an icon grid, a module ad hot area and a
 * latest-browse entry. All three are shown through one HomeAtmosphereIconAreaV5, which is both the
 * returned view and the stored atmosphereOperation. bindData and applyTheme cast their payloads to
 * HomeAtmosphereIconBaseBean and HomeIconAtmosphereTheme and hand the fields to that view, while
 * listeners set on it turn taps into navigation plus a sensor click and a ZPM click. Exposures go
 * to the sensor tracker at once and to ZPM through tasks queued on ProductTrackIdleServices. The
 * init block reads atmosphereOperation, so createView must already have assigned it when
 * construction reaches that block.
 */
package com.ralbenor.hdphone.mvp.view.home.views.models

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract
import com.ralbenor.hdphone.mvp.entity.home.HomeBaseTheme
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseBean
import com.ralbenor.hdphone.mvp.entity.home.ModuleListBean
import com.ralbenor.hdphone.mvp.entity.home.NewHomeIconAreaBean
import com.ralbenor.hdphone.mvp.model.home.modelImpl.IHomeClickJump
import com.ralbenor.hdphone.mvp.view.home.bean.home.atmosphere.HomeAtmosphereIconBaseBean
import com.ralbenor.hdphone.mvp.view.home.bean.home.atmosphere.HomeIconAtmosphereTheme
import com.ralbenor.hdphone.mvp.view.home.fragment.NewHomeMainFragment
import com.ralbenor.hdphone.mvp.view.home.helper.LatestBrowseHelper
import com.ralbenor.hdphone.mvp.view.home.views.HomeStyleUtil
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.HomeAtmosphereIconAreaV5
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.IHomeAtmosphereOperationV5
import com.ralbenor.hdphone.mvp.view.idle.product.services.ProductTrackIdleServices
import com.ralbenor.platformsdk.common.ZljLegoParamsKey
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralsavex.zpm.buz.AreaExposureCommonParams
import com.ralsavex.zpm.buz.ZPMTracker

class NewHomeUIAtmosphereIconModelV5(
    context: Context,
    modelCenterApi: HomeFragmentV2Contract.IModelCenterApi?
) : HomeUIBaseModel<Any, HomeBaseTheme>(context, modelCenterApi) {

    private lateinit var atmosphereOperation: IHomeAtmosphereOperationV5

    /**
     * Looks up the tapped item by position in the adapter's data, so the adapter must hold
     * NewHomeIconAreaBean items; any other type fails the cast.
     */
    private fun createItemClickListener(): BaseQuickAdapter.OnItemClickListener {
        return BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            Logger2.d(tag, "iconList=> $position")
            val iconBean = adapter.data[position] as NewHomeIconAreaBean
            ActivityUrlInterceptUtils.interceptActivityUrl(iconBean.url, context)

            // Position is split into groups of five: position 7 gives second_index 7 / 5 + 1 = 2
            // and operation_index 7 % 5 + 1 = 3.
            trackClick(
                SensorDataTracker.getInstance().newSensorData("click_app")
                    .withInt("second_index", position / 5 + 1)
                    .withInt("operation_index", position % 5 + 1)
                    .withPageInfoClass(NewHomeMainFragment::class.java)
                    .withString("operation_module", iconBean.title)
                    .withString("operation_area", "10001.3")
            )

            // zpm track
            val map: MutableMap<String, String> = hashMapOf()
            map[ZljLegoParamsKey.sortName] = iconBean.title
            // Unlike the sensor event, the ZPM click gets the raw zero-based position.
            ZPMTracker.trackZpmClick("S4976", "103", position, map)
        }
    }

    override fun getBackgroundDrawable(): Drawable {
        return ColorDrawable(Color.TRANSPARENT)
    }

    override fun createView(context: Context): View {
        val iconAreaView = HomeAtmosphereIconAreaV5(context)
        iconAreaView.setAtmosphereIconClick(createItemClickListener())
        atmosphereOperation = iconAreaView
        return iconAreaView
    }

    override fun bindData(data: Any?) {
        bindIconBean(data as HomeAtmosphereIconBaseBean)
    }

    override fun applyTheme(data: HomeBaseTheme?) {
        applyIconTheme((data as HomeIconAtmosphereTheme))
    }

    fun bindIconBean(bean: HomeAtmosphereIconBaseBean) {
        atmosphereOperation.showIcons(bean.iconList)
        // The lambda's argument is forced non-null with !!, so a null module ad throws before
        // onModuleAdClick runs.
        atmosphereOperation.showHotArea(
            bean.moduleList
        ) { second -> onModuleAdClick(this@NewHomeUIAtmosphereIconModelV5, bean, second!!) }
    }

    fun bindLatestBrowse(browseBean: LatestBrowseBean?) {
        atmosphereOperation.showLatestBrowse(browseBean)
    }

    /**
     * Registers the latest-browse callbacks and shows the current browse record from
     * LatestBrowseHelper as soon as the model is built, before any bindData call.
     */
    init {
        atmosphereOperation.setLatestClickListener(object : LatestItemClickListener {
            override fun onLatestItemClick(url: String?, title: String, position: Int) {
                // Navigation goes through the IHomeClickJump model from apiCenter rather than
                // ActivityUrlInterceptUtils. It happens even when title is empty; only the
                // tracking is skipped then.
                apiCenter.getModel(IHomeClickJump::class.java).jumpToUrl(url)
                if (!TextUtils.isEmpty(title)) {
                    // operation_index is the position as passed in, not shifted by one.
                    trackClick(
                        SensorDataTracker.getInstance().newSensorData("click_app")
                            .withPageInfoClass(NewHomeMainFragment::class.java)
                            .withString("operation_area", "10001.31")
                            .withString("operation_module", title)
                            .withString("operation_index", position.toString() + "")
                    )

                    // zpm track
                    val map: MutableMap<String, String> = hashMapOf()
                    map[ZljLegoParamsKey.sortName] = title
                    ZPMTracker.trackZpmClick("S4976", "131", position, map)
                }
            }

            // Each exposed key gives one sensor exposure now and one queued ZPM exposure carrying
            // that key.
            override fun onLatestItemExposed(key: String) {
                trackExposure(
                    SensorDataTracker.getInstance().newSensorData("area_show")
                        .withPageId(10001).withString("operation_area", "10001.31")
                        .withString("operation_module", key)
                )

                ProductTrackIdleServices.getInstance().addTask {
                    trackLatestExposure(key)
                }
            }
        })
        // The bean may be null; showLatestBrowse receives it unchanged.
        bindLatestBrowse(LatestBrowseHelper.getInstance().getBrowseBean())
    }

    fun applyIconTheme(theme: HomeIconAtmosphereTheme) {
        // The base theme is applied first, then the area-specific colours and images.
        super.applyTheme(theme)
        atmosphereOperation.setIconsAreaBg(
            ColorTools.parseColorOrFallback(
                theme.iconAreaBgColor,
                "#00000000"
            )
        )
        // Module exposure is tracked only when a background image URL is set; setAreaTexts below
        // still runs with an empty bgUrl.
        if (!TextUtils.isEmpty(theme.bgUrl)) {
            trackExposure(
                SensorDataTracker.getInstance().newSensorData("area_show")
                    .withPageId(10001).withString("operation_area", "10001.23")
            )

            ProductTrackIdleServices.getInstance().addTask {
                trackModuleExposure()
            }
        }
        atmosphereOperation.setAreaTexts(
            theme.bgUrl,
            theme.recentScanBgImg,
            theme.recentScanBgColor
        )
        // besseColor falls back to the current home background colour from HomeStyleUtil, rather
        // than to a fixed string as iconAreaBgColor does.
        atmosphereOperation.setBesselColor(
            ColorTools.parseColorOrFallback(
                theme.besseColor, HomeStyleUtil.getBackgroundColor()
            )
        )
    }

    companion object {
        /**
         * Called only from the task queued in onLatestItemExposed.
         */
        private fun trackLatestExposure(key: String) {
            // zpm track
            val map: MutableMap<String, String> = hashMapOf()
            // ";" separators in the key are reported as "&"
            val sensorKey = key.replace(";", "&")
            map[ZljLegoParamsKey.sortName] = sensorKey
            ZPMTracker.trackAreaExposure(
                "S4976",
                AreaExposureCommonParams().setSectionId("131")
                    .setExtraCustomParams(map)
            )
        }

        /**
         * Static helper that takes the model explicitly. Both tracking calls describe the whole
         * module list (its name and adId), and only jumpUrl comes from the tapped ad.
         */
        private fun onModuleAdClick(
            homeUIAtmosphereIconModelV5: NewHomeUIAtmosphereIconModelV5,
            bean: HomeAtmosphereIconBaseBean,
            moduleAdBean: ModuleListBean.ModuleAdBean
        ) {
            ActivityUrlInterceptUtils.interceptActivityUrl(
                moduleAdBean.jumpUrl,
                homeUIAtmosphereIconModelV5.context
            )

            homeUIAtmosphereIconModelV5.trackClick(
                SensorDataTracker.getInstance().newSensorData("click_app")
                    .withPageInfoClass(NewHomeMainFragment::class.java)
                    .withString("operation_area", "10001.23")
                    .withString("activity_name", bean.moduleList.name)
                    .withString("activity_id", bean.moduleList.adId)
                    .withString("activity_url", moduleAdBean.jumpUrl)
            )

            // zpm track
            val map: MutableMap<String, String> = hashMapOf()
            map[ZljLegoParamsKey.jumpUrl] = moduleAdBean.jumpUrl
            map[ZljLegoParamsKey.sortName] = bean.moduleList.name
            map[ZljLegoParamsKey.activityId] = bean.moduleList.adId
            // The ZPM index is always 0 here, whatever ad was tapped.
            ZPMTracker.trackZpmClick("S4976", "123", 0, map)
        }

        /**
         * Called only from the task queued in applyIconTheme when bgUrl is non-empty.
         */
        private fun trackModuleExposure() {
            // zpm track
            ZPMTracker.trackAreaExposure(
                "S4976", AreaExposureCommonParams().setSectionId(
                    "123"
                )
            )
        }
    }
}
