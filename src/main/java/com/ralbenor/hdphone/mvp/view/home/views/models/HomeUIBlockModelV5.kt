/*
 * Drives a home-page block area. createView builds a NewHomeBlockAreaV5 wired to an item click
 * listener, and bindData binds the transform bean into that area. When a resource of business type
 * "2" appears and no recycle info is held, recycle-phone data is requested. Success pushes the new
 * info into the area and caches it in MMKV and the recycle module service, while failure falls
 * back to the cached JSON. Clicks are tracked before the resource's URL is opened, and resume and
 * pause reset or refresh the area.
 */
package com.ralbenor.hdphone.mvp.view.home.views.models

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonIOException
import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract
import com.ralbenor.hdphone.mvp.entity.home.HomeBaseTheme
import com.ralbenor.hdphone.mvp.entity.home.HomePageRecyclePhoneModelBean
import com.ralbenor.hdphone.mvp.entity.home.TransformBean
import com.ralbenor.hdphone.mvp.view.home.bean.home.block.HomeBlockBaseBean
import com.ralbenor.hdphone.mvp.view.home.fragment.NewHomeMainFragment
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.IHomeBlockAreaOperation
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.NewHomeBlockAreaV5
import com.ralbenor.platformsdk.common.ZljLegoParamsKey
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper
import com.ralbenor.platformsdk.logic.core.communication.BaseRecycleModuleServices
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.ConfigInfoHelper
import com.ralbenor.platformsdk.util.DeviceUtils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.MMKVUtil
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralsavex.zpm.buz.ZPMTracker
import java.util.HashMap

open class HomeUIBlockModelV5(mContext: Context, modelCenterApi: HomeFragmentV2Contract.IModelCenterApi?) : HomeUIBaseModel<Any, HomeBaseTheme>(mContext, modelCenterApi) {
    /**
     * Set by createView and null until then, so every call on it before the view exists does
     * nothing.
     */
    private var blockArea: IHomeBlockAreaOperation? = null
    /**
     * Filled only from the MMKV cache in the error path of requestRecycleData. While it is null,
     * binding a type "2" resource starts a request.
     */
    private var transformInfo: HomePageRecyclePhoneModelBean.TransFormInfo? = null
    /**
     * Transparent, so whatever lies behind the block area shows through.
     */
    override fun getBackgroundDrawable(): Drawable {
        return ColorDrawable(Color.TRANSPARENT)
    }

    override fun createView(context: Context): View? {
        val blockArea = NewHomeBlockAreaV5(context)
        blockArea.setClickListener(createItemClickListener())
        this.blockArea = blockArea
        return blockArea.view
    }

    override fun bindData(data: Any?) {
        // Any value that is not a HomeBlockBaseBean, including null, makes this cast throw.
        val modelBean = data as HomeBlockBaseBean
        bindBlockData(modelBean)
    }

    open fun bindBlockData(data: HomeBlockBaseBean) {
        val bean = data.transformBean
        // Recycle blocks (type "2") need the recycle data, requested while it is not known yet
        bean?.resource?.forEach {
            // The check runs once per resource, so two type "2" resources bound while no info is
            // held start two requests.
            if (transformInfo == null && it?.businessType == "2") {
                requestRecycleData()
            }
        }
        // Binding does not wait for the recycle request. Its result reaches the area later through
        // updateBlockArea.
        blockArea?.bindBlocks(apiCenter, data.transformBean, null)
    }

    private fun requestRecycleData() {
        Logger2.log(tag, "getHomeRecycleData ")
        val paramsMap: MutableMap<String, String> = ParamsMap(2)
        paramsMap["model_name"] = DeviceUtils.getDeviceModel()
        // A missing user id is sent as an empty string, so the key is always present.
        paramsMap["user_id"] = StringUtils.nullToEmptyString(UserInfoHelper.getUserId())

        // A null shareUrl likewise becomes an empty string.
        paramsMap["homeThemeType"] = ConfigInfoHelper.instance.shareUrl ?: ""

        // The first lambda handles a response and the trailing one handles an error.
        apiCenter.getModel(HomeFragmentV2Contract.IRequestModel::class.java)
                .fetchRecyclePhones(paramsMap)
                .subscribe({ homePageRecyclePhoneModelBean: HomePageRecyclePhoneModelBean? ->
                    Logger2.log(tag, "homePageRecyclePhoneModelBean $homePageRecyclePhoneModelBean")
                    // A response with null data changes neither the area nor the cache, and it
                    // does not fall back to the cache.
                    if (homePageRecyclePhoneModelBean?.data != null) {
                        updateBlockArea(homePageRecyclePhoneModelBean.data.transFormInfo)
                        saveHomeData(homePageRecyclePhoneModelBean)
                    }
                }) {
                    // On failure fall back to the last cached recycle data
                    if (null == transformInfo) {
                        // On a JsonIOException transformInfo stays null, so nothing is pushed
                        // below.
                        try {
                            val cacheData = MMKVUtil.getString("HOME_KEY_SP_TRANSFORM_INFO")
                            transformInfo = JsonUtils.fromJson(cacheData, HomePageRecyclePhoneModelBean.TransFormInfo::class.java)
                        } catch (e: JsonIOException) {
                            e.printStackTrace()
                        }
                    }

                    // Held or cached info is pushed to the area on every failure, even if it was
                    // already set before.
                    transformInfo?.also { transformInfo ->
                        updateBlockArea(transformInfo)
                    }
                }
    }

    /**
     * Does nothing before createView has set blockArea.
     */
    override fun onResume() {
        Logger2.log(tag, "onResume")
        blockArea?.reset()
    }

    override fun onPause() {
        Logger2.log(tag, "onPause")
        blockArea?.refresh()
    }

    /**
     * The sensor tracker gets a 1-based index (position 0 becomes operation_index 1), while
     * ZPMTracker gets the 0-based position unchanged.
     */
    private fun trackItemClick(position: Int, bean: TransformBean.ResourceBean) {
        trackClick(SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withPageInfoClass(NewHomeMainFragment::class.java)
                .withString("operation_area", "10001.4")
                .withString("operation_module", bean.mainTitle)
                .withInt("operation_index", position + 1)
                .withString("operation_module_name", bean.recycleData?.isEva))

        val zcmScene: MutableMap<String, String> = HashMap()
        zcmScene[ZljLegoParamsKey.sortName] = bean.mainTitle
        // The module content entry is added only when the bean carries recycle data.
        bean.recycleData?.also {
            zcmScene[ZljLegoParamsKey.moduleContent] = it.isEva
        }
        ZPMTracker.trackZpmClick("S4976", "104", position, zcmScene)
    }

    private fun createItemClickListener(): BaseQuickAdapter.OnItemClickListener {
        return BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as TransformBean.ResourceBean
            trackItemClick(position, bean)
            // Tracking has already run, so types other than "1" and "2" are recorded but open
            // nothing.
            when (bean.businessType) {
                "1" -> ActivityUrlInterceptUtils.interceptActivityUrl(bean.jumpUrl, context)
                "2" -> {
                    // Recycle items use the recycle model's jump URL when present, otherwise the
                    // bean's own.
                    val jumpUrl = bean.recycleData?.model?.jumpUrl ?: bean.jumpUrl
                    ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context)
                }
            }
        }
    }

    /**
     * The info is serialized for the recycle service when one is registered, and serialized again
     * for MMKV under the key that the error path reads back.
     */
    private fun saveHomeData(dataBean: HomePageRecyclePhoneModelBean) {
        (ModuleServicesFactory.getInstance().getService2(BaseRecycleModuleServices.TAG) as BaseRecycleModuleServices?)?.also {
            it.handleRecycle(JsonUtils.toJson(dataBean.data.transFormInfo))
        }
        MMKVUtil.putString("HOME_KEY_SP_TRANSFORM_INFO", JsonUtils.toJson(dataBean.data.transFormInfo))
    }

    private fun updateBlockArea(transFormInfo: HomePageRecyclePhoneModelBean.TransFormInfo?) {
        // Null info is ignored, and so is an area that is not a NewHomeBlockAreaV5, because
        // updateRecycleData is called only on that concrete type.
        if (null != transFormInfo && blockArea is NewHomeBlockAreaV5) {
            (blockArea as NewHomeBlockAreaV5).updateRecycleData(transFormInfo)
        }
    }

}
