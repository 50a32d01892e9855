/*
 * Holds the state of an ID-card upload screen and reports changes to a listener supplied by the
 * view. startOcr turns server OCR parameters into a WbCloudOcrSDKUtil for the view to launch.
 * applyIdCardResult copies the recognized fields into identificationData, and updateCardImage
 * stores the image path, flips that side's label to its re-upload look and asks the view to
 * redraw. validateCardImages is the last gate: it signals onBothImagesReady only when both stored
 * paths point at files that exist.
 */
package com.ralbenor.module_credit.mvp.view.model.viewmodel

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.ralbenor.module_credit.R
import com.ralbenor.module_credit.entity.bean.OcrInfoBean
import com.ralbenor.module_credit.mvp.view.model.entity.BindCardData
import com.ralbenor.module_credit.mvp.view.model.entity.CreditUpIdentificationData
import com.ralbenor.module_credit.mvp.view.model.entity.IdentificationMenuItemInfo
import com.ralbenor.module_credit.open.ResultCode
import com.ralbenor.module_credit.open.ZljCreditOcrSDK
import com.ralbenor.module_credit.utlis.WbCloudOcrSDKUtil
import com.ralbenor.platformsdk.util.FileUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.webank.mbank.ocr.WbCloudOcrSDK
import com.webank.mbank.ocr.net.EXIDCardResult

/**
 * 描述:上传身份证 数据
 */
class CreditUpIdentificationViewModel {
    /** 定义回调接口  */
    interface OnViewChangeListener {
        /** 当 OCR 所需的参数准备完成时回调  */
        fun onOcrParamsReady(wbCloudOcrSDKUtil: WbCloudOcrSDKUtil, isFrontSide: Boolean)
        /** 当层有数据需要刷新时回调  */
        fun onLayoutRefresh()
        /** 当图片选择结果返回时回调  */
        fun onImageSelected(origin: Int, uri: String)
        /** 当身份证正反面图片文件都存在时回调  */
        fun onBothImagesReady()
        /** 当出现错误时回调  */
        fun onError2(type: ResultCode.ResultType, msg: String)
    }

    /**
     * Listener for all view callbacks; while it is null, every notification is silently dropped
     * and the data is still updated.
     */
    var onViewChangeListener: OnViewChangeListener? = null
        internal set
    private var menuItems: ArrayList<IdentificationMenuItemInfo>
    /** 上传身份证 模块所需数据  */
    val identificationData: CreditUpIdentificationData
    /** 用于辅助 添加身份证图片时 界面层的展示是否被禁用 或 样式的变化  */
    val layoutData: LayoutData
    /** 用于实名认证所生成的 上传身份证 标识信息  */
    var nonceStr: String = ""
        /**
         * Filled only by startOcr with the server's nonceStr, or "" when that value is missing.
         */
        private set
    /** 用于实名认证所生成的 上传身份证 标识信息  */
    var sign: String = ""
        private set


    companion object {
        /**
         * Read by PatchProxy.proxy at the start of each method; when the proxy reports the call as
         * supported, the method returns before its own body runs.
         */
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /** 用于辅助 添加身份证图片时 界面层的展示是否被禁用 或 样式的变化 */
    data class LayoutData(
            /** 正面照片选中时,人像框标签 的背景灰色层可见性(View 的可见性值)  */
            var personGrayBgVisibility: Int = View.INVISIBLE,
            /** 正面照片选中时,人像框标签 的内容  */
            var personText: String = "拍摄身份证人像",
            /** 正面照片选中时,人像框标签 的文本颜色  */
            var personTextColor: String = "#333333",
            /** 反面照片选中时,国徽框标签 的背景灰色层可见性(View 的可见性值)  */
            var emblemGrayBgVisibility: Int = View.INVISIBLE,
            /** 反面照片选中时,国徽框标签 的内容  */
            var emblemText: String = "拍摄身份证国徽",
            /** 反面照片选中时,国徽框标签 的文本颜色  */
            var emblemTextColor: String = "#333333",
            /** 标题  */
            var title: String = String.format("付款前需完成本人（%s）身份证校验", "")) {
        /**
         * 更新 身份证 框标签
         *
         * @param side 想要操作的身份证面(0-正面,1-国徽面)
         */
        fun resetSideLayout(side: Int) {
            // One-way change: for side 0 the person label becomes a visible gray layer with white
            // "重新上传" text. Side 1 does the same for the emblem label, and any other side leaves
            // everything as it is. Nothing shown resets a label back to its default.
            when (side) {
                0 -> {
                    personGrayBgVisibility = View.VISIBLE
                    personText = "重新上传"
                    personTextColor = "#ffffff"
                }
                1 -> {
                    emblemGrayBgVisibility = View.VISIBLE
                    emblemText = "重新上传"
                    emblemTextColor = "#ffffff"
                }
                else -> {
                }
            }
        }

        companion object {

            @kotlin.jvm.JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
    /**
     * 身份证正 反面 是否都存在图片
     */
    fun validateCardImages() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 27801,
                        arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Empty paths are checked first so each missing side gets its own message before any
        // file-system lookup is made.
        if (TextUtils.isEmpty(identificationData.mFrontResultImage)) {
            onViewChangeListener?.onError2(ResultCode.ResultType.ERROR, "请重新扫描身份证正面")
            return
        }
        if (TextUtils.isEmpty(identificationData.mBackResultImage)) {
            onViewChangeListener?.onError2(ResultCode.ResultType.ERROR, "请重新扫描身份证反面")
            return
        }
        // A non-empty path can still point at a deleted cache file, so both files must exist on
        // disk before onBothImagesReady fires.
        if (FileUtils.isFileExistsByPath(identificationData.mFrontResultImage)
                && FileUtils.isFileExistsByPath(identificationData.mBackResultImage)) {
            onViewChangeListener?.onBothImagesReady()
        } else {
            onViewChangeListener?.onError2(ResultCode.ResultType.ERROR, "未找到身份证文件")
        }

    }
    /**
     * 解析识别返回结果
     *
     * @param result 识别结果,为空时不做处理
     * @param isFrontSide 是否是正面
     */
    fun applyIdCardResult(result: EXIDCardResult?, isFrontSide: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(result, (if (isFrontSide) 1 else 0).toByte()), this, changeQuickRedirect, false, 27803, arrayOf<Class<*>>(EXIDCardResult::class.java, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        // A null result leaves all stored data and the layout untouched.
        result?.let {
            if (isFrontSide) {
                // The safe calls mean that when idCardData is null, the text fields are skipped
                // without an error but the image path is still handled. Missing OCR fields are
                // stored as "".
                identificationData.idCardData?.idCardName = it.name ?: ""
                identificationData.idCardData?.idCardGender = it.sex ?: ""
                identificationData.idCardData?.idCardNation = it.nation ?: ""
                identificationData.idCardData?.idCardAddress = it.address ?: ""
                identificationData.idCardData?.idCardId = it.cardNum ?: ""
                identificationData.idCardData?.birth = it.birth ?: ""
                // The path is stored here and again by updateCardImage. If the SDK gives a null
                // image, the stored path becomes null and updateCardImage does nothing, so the
                // label keeps its earlier look.
                identificationData.mFrontResultImage = it.frontFullImageSrc
                updateCardImage(0, identificationData.mFrontResultImage)
            } else {
                identificationData.idCardData?.idCardAuthority = it.office ?: ""
                identificationData.idCardData?.idCardValidity = it.validDate ?: ""
                identificationData.mBackResultImage = it.backFullImageSrc
                updateCardImage(1, identificationData.mBackResultImage)
            }
        }
    }
    /**
     * 读取页面外传参并存储在数据源
     *
     * @param intent 页面外传参
     */
    fun readIntentExtras(intent: Intent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(intent),
                        this, changeQuickRedirect, false, 27799,
                        arrayOf<Class<*>>(Intent::class.java), Void.TYPE).isSupported) {
            return
        }
        // With a null intent the stored data is unchanged. Missing string extras become "", while
        // a missing bind-card extra leaves bindCardData null.
        intent?.let {
            identificationData.orderNo = it.getStringExtra("bundle_order_no") ?: ""
            identificationData.name = it.getStringExtra("bundle_name") ?: ""
            identificationData.bindCardData = it.getParcelableExtra<BindCardData>("bundle_bind_card")
        }
    }
    /**
     * 更新图层标签 的 外观表现值,达到 实际显示 选用新照片后看起来合理的值
     *
     * @param side 本次所选择的是 证件正面照片(0) 或 证件反面照片(1)
     * @param path 选择结果图片 的本地缓存
     */
    fun updateCardImage(side: Int, path: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(side, path), this,
                        changeQuickRedirect, false, 27800, arrayOf<Class<*>>(Integer.TYPE, String::class.java),
                        Void.TYPE).isSupported) {
            return
        }
        // A null path skips everything, including both listener callbacks.
        path?.let {
            // A side other than 0 or 1 stores no path, but the callbacks below still fire with
            // that side value.
            when (side) {
                0 -> identificationData.mFrontResultImage = path
                1 -> identificationData.mBackResultImage = path
                else -> {
                }
            }
            // The layout values are updated before the callbacks so that onLayoutRefresh redraws
            // with the re-upload look already in place.
            layoutData.resetSideLayout(side)
            onViewChangeListener?.onImageSelected(side, path)
            /*
             * 更新界面标签
             */
            onViewChangeListener?.onLayoutRefresh()
        }
    }

    /**
     * 根据接口返回的 OCR 参数构建 WbCloudOcrSDKUtil 并回调界面层,
     * 数据异常时通过扫描结果回调返回错误
     *
     * @param bean 接口返回的 OCR 参数
     * @param isFrontSide 是否扫描正面
     */
    fun startOcr(bean: OcrInfoBean?, isFrontSide: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(bean, (if (isFrontSide) 1 else 0).toByte()),
                        this, changeQuickRedirect, false, 27802,
                        arrayOf<Class<*>>(OcrInfoBean::class.java, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Both a null bean and a bean without data take the error branch.
        val data = bean?.data
        if (data != null) {
            val mode: WbCloudOcrSDK.WBOCRTYPEMODE
            // The same isFrontSide flag picks the SDK scan mode and is passed back to the view.
            // This way the result can later be handed to applyIdCardResult with the matching side.
            mode = if (isFrontSide) {
                WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide
            } else {
                WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide
            }
            // These values are stored before the callback so the view can already read them from
            // this object inside onOcrParamsReady.
            nonceStr = data.nonceStr ?: ""
            sign = data.sign ?: ""
            onViewChangeListener?.onOcrParamsReady(
                    WbCloudOcrSDKUtil.Builder()
                            .setAppId(data.wbappid)
                            .setUserId(data.userId)
                            .setVersion(data.version)
                            .setTicket(data.ticket)
                            .setNonceStr(data.nonceStr)
                            .setSign(data.sign)
                            .setOrderNo(data.order_no)
                            .setOcrType(mode)
                            .build(), isFrontSide)

        } else {
            // This error goes to the SDK-wide result listener rather than to onViewChangeListener,
            // so the view gets no callback for it.
            ZljCreditOcrSDK.getInstance().resultListener?.onScanResult(ResultCode.ResultType.ERROR, "数据异常，无法唤起")
        }

    }

    init {
        // The default title is formatted with an empty string, so it shows empty parentheses until
        // something else sets it.
        this.identificationData = CreditUpIdentificationData()
        this.layoutData = LayoutData()
        // 初始化菜单项
        this.menuItems = ArrayList()
        // Two picker entries are built, "1" for the gallery and "2" for the camera, each with its
        // own icon and a true flag.
        menuItems.add(IdentificationMenuItemInfo("照片图库", "1", R.drawable.credit_ic_picture_24dp, true))
        menuItems.add(IdentificationMenuItemInfo("照相或录像", "2", R.drawable.credit_ic_photo_camera_black_24dp, true))
    }

}
