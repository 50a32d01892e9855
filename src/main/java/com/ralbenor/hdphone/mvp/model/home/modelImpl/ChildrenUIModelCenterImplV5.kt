/*
 * Builds and feeds the home page's top child views from three sub-models: atmosphere icons,
 * new-user coupons and blocks. getChildFactory registers them: it clears the model list and
 * lifecycle listeners, adds the three lazily made models in a fixed order, and hands their
 * non-null content views to a HomeChildFactory builder. bindChildData and bindChildExtra cast the
 * incoming object and route home data and style to the atmosphere and block models. onResume and
 * onPause reach the registered models that implement LifeCycleCallBack through
 * HomeLifeCycleEmitter.
 */
package com.ralbenor.hdphone.mvp.model.home.modelImpl

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract
import com.ralbenor.hdphone.mvp.entity.home.HomeBaseTheme
import com.ralbenor.hdphone.mvp.entity.home.HomeInfoBean
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseBean
import com.ralbenor.hdphone.mvp.entity.home.NewUserCouponsBean
import com.ralbenor.hdphone.mvp.model.home.functions.HomeLifeCycleEmitter
import com.ralbenor.hdphone.mvp.model.home.model.HomeFunctionWrapperBaseModel
import com.ralbenor.hdphone.mvp.view.home.bean.home.atmosphere.HomeAtmosphereIconBaseBean
import com.ralbenor.hdphone.mvp.view.home.bean.home.atmosphere.HomeIconAtmosphereTheme
import com.ralbenor.hdphone.mvp.view.home.bean.home.block.HomeBlockBaseBean
import com.ralbenor.hdphone.mvp.view.home.bean.home.coupon.HomeCouponBean
import com.ralbenor.hdphone.mvp.view.home.views.framework.HomeChildFactory
import com.ralbenor.hdphone.mvp.view.home.views.models.HomeUIBlockModelV5
import com.ralbenor.hdphone.mvp.view.home.views.models.HomeUICouponNewModelV5
import com.ralbenor.hdphone.mvp.view.home.views.models.IHomeBaseModel
import com.ralbenor.hdphone.mvp.view.home.views.models.NewHomeUIAtmosphereIconModelV5
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack
import com.ralbenor.zljtrackmodule.SensorDataTracker

open class ChildrenUIModelCenterImplV5(
    holder: HomeFragmentV2Contract.IModelCenterApi?,
    context: Context
) : HomeFunctionWrapperBaseModel(holder, context),
    HomeFragmentV2Contract.IChildrenUIModel<Any, Any>, LifeCycleCallBack, HomeFragmentV2Contract.IHomeTrackModel {

    /**
     * Holds the registered models in insertion order, which is the order their views are given to
     * the builder. The type allows null entries, but getChildFactory dereferences each entry with
     * !!.
     */
    private var models: MutableList<IHomeBaseModel<*, *>?> = ArrayList()

    /**
     * by lazy builds each sub-model once, on first access, and reuses it afterwards. Later
     * getChildFactory calls therefore re-register the same instances rather than creating new
     * views.
     */
    private val mAtmosphereModel : NewHomeUIAtmosphereIconModelV5 by lazy { NewHomeUIAtmosphereIconModelV5(context,holder) }

    private val mCouponModelNew : HomeUICouponNewModelV5 by lazy { HomeUICouponNewModelV5(context,holder) }

    private val mHomeBlockModel : HomeUIBlockModelV5 by lazy { HomeUIBlockModelV5(context,holder) }

    /**
     * Mirrors the subset of models that implement LifeCycleCallBack, and is cleared together with
     * models in resetModels.
     */
    private val lifeCycleEmitter = HomeLifeCycleEmitter()


    private fun getAtmosphereModel(): NewHomeUIAtmosphereIconModelV5 = mAtmosphereModel

    private fun getCouponModel() = mCouponModelNew

    private fun getBlockModel() = mHomeBlockModel

    // The passed color is not used; the background is always set to white.
    private fun applyBgColor(color: String, theme: HomeBaseTheme) {
        theme.bgColor("#ffffff")
    }

    /**
     * The contains check (by equals) keeps a model from being added twice between resets. Listener
     * registration happens only for a newly added entry, so a model never receives a lifecycle
     * event twice.
     */
    private fun <T : IHomeBaseModel<*, *>?> addModel(model: T) {
        if (!models.contains(model)) {
            models.add(model)
            if (model is LifeCycleCallBack) {
                lifeCycleEmitter.addListener(model)
            }
        }
    }

    /**
     * Both collections are cleared together, so the emitter holds no listener for a model that is
     * no longer in the list.
     */
    private fun resetModels() {
        lifeCycleEmitter.clearListeners()
        models.clear()
    }

    private fun addDefaultModels() {
        addModel(getAtmosphereModel())
        addModel(getCouponModel())
        addModel(getBlockModel())
    }

    /**
     * A null bean leaves both models untouched. Otherwise the atmosphere model gets the icon area
     * list plus the module list, and the block model gets the transform data plus the content-area
     * ad.
     */
    fun updateHomeInfo(bean: HomeInfoBean.DataBean?) {
        bean ?: return
        val atmosphereIconBaseBean = HomeAtmosphereIconBaseBean()
        atmosphereIconBaseBean.icons(bean.getIconAreaBeanList())
            .hot(bean.getModuleList())
        getAtmosphereModel().setData(atmosphereIconBaseBean)

        val homeBlockBaseBean = HomeBlockBaseBean()
        homeBlockBaseBean.block(bean.getTransform())
        homeBlockBaseBean.content(bean.getContentAreaAd())
        getBlockModel().setData(homeBlockBaseBean)
    }

    /**
     * Unlike updateHomeInfo, a null style still sets freshly made, unfilled themes on both models.
     */
    fun updateStyle(bean: HomeInfoBean.DataBean.StyleBean?) {
        val homeAtmosphereTheme = HomeIconAtmosphereTheme()
        if (bean != null) {
            val bannerAndIconsArea = bean.bannerAndIconsArea
            if (bannerAndIconsArea != null) {
                val bgUrls = bannerAndIconsArea.bgImgs
                homeAtmosphereTheme.bgUrl(bgUrls)
                val bgColor = bannerAndIconsArea.bgColor
                applyBgColor(bgColor, homeAtmosphereTheme)
                // The status bar color and the recent-scan image and color are read only inside
                // the bannerAndIconsArea branch. When that area is null, none of them reach the
                // theme.
                val statueBarArea = bean.statueBarArea
                homeAtmosphereTheme.besseColor(statueBarArea?.bgColor)
                homeAtmosphereTheme.iconAreaBgColor(bannerAndIconsArea.iconAreaBgColor)
                homeAtmosphereTheme.recentScanBgImg = bean.recentScanBgImg
                homeAtmosphereTheme.recentScanBgColor = bean.recentScanBgColor
            }
        }
        getAtmosphereModel().setTheme(homeAtmosphereTheme)

        val homeBlockTheme = HomeBaseTheme()
        if (bean != null && bean.tileArea != null) {
            val transformArea = bean.tileArea
            // tileArea is read again here. The !! relies on the null check just above.
            val bgColor = transformArea!!.bgColor
            applyBgColor(bgColor, homeBlockTheme)
            val bgUrl = transformArea.bgImgs
            homeBlockTheme.bgUrl(bgUrl)
        }
        getBlockModel().setTheme(homeBlockTheme)
    }

    override fun showLatestBrowse(latestBrowseBean: LatestBrowseBean?) {
        getAtmosphereModel().bindLatestBrowse(latestBrowseBean)
    }

    override fun onResume() {
        lifeCycleEmitter.onResume()
    }

    override fun onPause() {
        lifeCycleEmitter.onPause()
    }

    /**
     * Forwards to the IHomeTrackModel that the model center returns. If api is null or no such
     * model exists, the event is dropped.
     */
    override fun trackSensorData(sensorData: SensorDataTracker.SensorData?) {
        val centerApi = api as HomeFragmentV2Contract.IModelCenterApi?
        centerApi?.getModel(HomeFragmentV2Contract.IHomeTrackModel::class.java)?.trackSensorData(sensorData)
    }

    @SuppressLint("WrongConstant")
    override fun showNewUserCoupons(bean: NewUserCouponsBean?) {
        // Only coupons flagged for the new home layout are shown. Otherwise the coupon view's
        // visibility is left as it was.
        if (bean == null || !bean.isNewHomeCoupon) {
            return
        }
        val couponView = getCouponModel().contentView
        val couponBean = HomeCouponBean()
        couponBean.topLeft(bean.topLeft).topRight(bean.topRight).imageList(bean.imageBeanList)
                .bgUrl(bean.atmosphereImgUrl).bgUrlProportion(bean.atmosphereImgProportion)
        getCouponModel().setData(couponBean)
        // The data is set even when contentView is null; only the visibility change is skipped.
        couponView?.setVisibility(View.VISIBLE)
    }

    override fun getChildFactory(): HomeChildFactory? {
        val builder = HomeChildFactory.Builder()
        // Rebuilding from empty on each call means repeated calls end with the same three models
        // and no duplicate listeners.
        resetModels()
        addDefaultModels()
        for (model in models) {
            // !! holds because addDefaultModels only adds non-null models. Models without a
            // content view contribute nothing to the factory.
            val contentView = model!!.contentView
            if (contentView != null) {
                builder.addView(contentView)
            }
        }
        return builder.build()
    }

    override fun bindChildData(obj: Any?) {
        // A null obj reaches updateHomeInfo, which returns early. A non-null object of another
        // type throws ClassCastException here.
        updateHomeInfo(obj as HomeInfoBean.DataBean?)
    }

    override fun bindChildExtra(obj: Any?) {
        // The same cast rule applies here. A null obj leads updateStyle to apply default, unfilled
        // themes.
        updateStyle(obj as HomeInfoBean.DataBean.StyleBean?)
    }
}
