/*
 * Gathers navigation shortcuts for the repair module on top of ZLJRouter paths, plus an asset-font
 * helper and an enter-page analytics event. Extras use the key names from RepairParamsConstants
 * where one exists, and literal "extra_..." keys otherwise. Opening a URL first offers it to the
 * base service resolved through ARouter, and only then falls back to the in-app browser route.
 */
package com.lanmetra.module_repair.common

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.ralbenor.platformsdk.components.IBaseServiceProvider
import com.ralbenor.platformsdk.components.module_login.ILoginServiceProvider
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.zljtrackmodule.SensorDataTracker

object RepairHelper {

    /**
     * When gotoMain is true, the home screen opens with menu type "2" selected and the category
     * and brand passed along, and hitchAttrId is dropped. A null or false value opens the classify
     * screen instead. There, CLEAR_TOP with SINGLE_TOP reuses a classify screen already on the
     * back stack and removes the screens above it.
     */
    fun openRepairPage(
        context: Context,
        categoryId: String? = null,
        brandId: String? = null,
        hitchAttrId: String? = null,
        gotoMain: Boolean? = false
    ) {
        if (gotoMain == true) {
            ZLJRouter.getInstance().build("/repair/act/home")
                .withString(RepairParamsConstants.getHomeSelectedTypeKey(), RepairParamsConstants.HomeMenuTYPE.getMenuType2())
                .withString(RepairParamsConstants.getClassifyCategoryIdKey(), categoryId)
                .withString(RepairParamsConstants.getClassifyBrandIdKey(), brandId)
                .navigateFrom(context)
        } else {
            ZLJRouter.getInstance().build("/repair/act/classify")
                .withString(RepairParamsConstants.getClassifyCategoryIdKey(), categoryId)
                .withString(RepairParamsConstants.getClassifyBrandIdKey(), brandId)
                .withString("extra_hitch_attr_id", hitchAttrId)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigateFrom(context)

        }

    }

    /**
     * Defaults to menu type "1"; passing null explicitly sends a null extra.
     */
    fun openHomeMenu(context: Context, homeMenuType: String? = RepairParamsConstants.HomeMenuTYPE.getMenuType1()) {
        ZLJRouter.getInstance().build("/repair/act/home")
            .withString(RepairParamsConstants.getHomeSelectedTypeKey(), homeMenuType)
            .navigateFrom(context)
    }

    fun openOrderDetail(context: Context, orderNo: String?) {
        // A null orderNo becomes an empty string before it reaches RepairOrderHelper.
        RepairOrderHelper.openOrderDetail(context, orderNo.orEmpty())
    }

    fun openSearch(context: Context) {
        ZLJRouter.getInstance().build("/repair/act/search")
            .navigateFrom(context)
    }


    fun openFaultSelect(context: Context, model_id: String?, hitchAttrId: String? = null, hitchValsId: String? = null) {
        ZLJRouter.getInstance().build("/repair/act/selectFault")
            .withString("extra_model_id", model_id)
            .withString("extra_hitch_attr_id", hitchAttrId)
            .withString("extra_hitch_val_id", hitchValsId)
            .navigateFrom(context)
    }

    fun openUrl(context: Context?, url: String?) {
        if(context == null || url.isNullOrEmpty()) return
        val baseService = baseService
        // The browser route opens only when the service exists and declines the URL. If
        // baseService is null, the comparison with false fails and nothing opens.
        if(baseService?.interceptActivityUrl(url, context) == false) {
            ZLJRouter.getInstance().build("/common/web/browser")
                .withString("extra_url", url)
                .navigateFrom(context)
        }
    }

    fun applyDinTypeface(context: Context, textView: TextView) {
        //设置DIN 字体
        try {
            // The font is read from assets again on every call. A missing asset is printed and
            // leaves the current typeface in place.
            val targetTypeface = Typeface.createFromAsset(context.assets, "DINMittelschrift.otf")
            textView.typeface = targetTypeface
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackEnterPage(clazz: Class<*>) {
        SensorDataTracker.getInstance().newSensorData("enter_page")
            .withPageInfoClass(clazz)
            .track()
    }

    /**
     * business service
     */
    private val baseService: IBaseServiceProvider? by lazy {
        // Both services are resolved from ARouter once, on first access, and may be null.
        ARouter.getInstance().navigation(IBaseServiceProvider::class.java)
    }

    private val userService: ILoginServiceProvider? by lazy {
        ARouter.getInstance().navigation(ILoginServiceProvider::class.java)
    }
}
