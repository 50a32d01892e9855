/*
 * Runs an after-sales application form for one order, opened through the router by launch with the
 * type, reason and problem lists, warning text, order id and a password flag. The presenter reads
 * the intent and calls back into showFragment, showReasonImages and showProblemImages to fill the
 * screen. Photos come from the gallery or a camera screen through onActionClick, permission checks
 * and onActivityResult, and are handed to the presenter for compression. Uploaded request bodies
 * go out under tag 102421, and the returned image data is submitted with the form under tag
 * 102405. A successful submit opens the success screen, posts an event and finishes. onCancelClick
 * submits with no images.
 */
package com.ralbenor.hdphone.mvp.view.afterSales

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.blankj.utilcode.util.ColorUtils
import com.ralbenor.hdphone.R
import com.ralbenor.module_content.mvp.view.home.activity.CameraActivity
import com.ralbenor.hdphone.mvp.contract.afterSales.INewAfterSalesPresenterImpl
import com.ralbenor.hdphone.mvp.contract.afterSales.NewAfterSalesContract
import com.ralbenor.hdphone.mvp.entity.evaluate.UploadBean
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleSubmitMessageBean
import com.ralbenor.hdphone.mvp.view.dialog.MenuDialog
import com.ralbenor.module_lease.entity.MenuItemInfo
import com.ralbenor.hdphone.utils.Constants
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper
import com.ralbenor.platformsdk.logic.core.customer.CustomerHelper
import com.ralbenor.platformsdk.logic.core.customer.CustomerParams
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.WidgetUtils
import com.welbelix.shot.util.ShotFileUtils
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tbruyelle.rxpermissions2.Permission
import okhttp3.RequestBody

/**
 * description : 售后表单页面
 */
@NBSInstrumented
@Route(path = "/order/aftersale/newAfterSales")
class NewAfterSalesActivity : LifeBaseMvpActivity<NewAfterSalesContract.INewAfterSalesPresenter>(), NewAfterSalesContract.INewAfterSalesView {
    /**
     * Set only in showFragment and read by submitImages and the 102405 branch, so showFragment
     * must run before either or the lateinit read throws.
     */
    @AfterSaleTypes
    lateinit var mOrderType: String

    /**
     * Filled in initRequest through a string template, so a missing extra becomes the text "null"
     * rather than throwing.
     */
    lateinit var mOrderId: String

    /**
     * Extra keys written by launch; initRequest reads orderIdKey back.
     */
    companion object {
        val reasonKey = "afterSalesReason"
        val problemKey = "afterSalesProblem"
        val warningKey = "warningInfo"
        val orderIdKey = "extra_order_id"
        val showSelectPwdKey = "extra_show_select_password"
        /**
         * The type goes under the literal key "extra_after_sale_type", which is not one of the
         * companion keys, and null lists or warning text are passed on unchanged.
         */
        fun launch(@AfterSaleTypes type:String, context: Context,
                   afterSaleReason: ArrayList<String>?,
                   afterSaleProblem: ArrayList<String>?,
                   warningInfo: String?, orderId: String,
                   showSelectPwd:Boolean) {
            ZLJRouter.getInstance().build("/order/aftersale/newAfterSales")
                .withString("extra_after_sale_type", type)
                .withStringArrayList(reasonKey,afterSaleReason)
                .withStringArrayList(problemKey,afterSaleProblem)
                .withString(warningKey,warningInfo)
                .withString(orderIdKey,orderId)
                .withBoolean(showSelectPwdKey,showSelectPwd)
                .navigateFrom(context)
        }
    }
    /**
     * Holds the fragment most recently added by showFragment.
     */
    private var fragment: Fragment? = null

    private var menuDialog: MenuDialog? = null

    private var reasonPickerView: OptionsPickerView<String>? = null

    private var problemPickerView: OptionsPickerView<String>? = null

    /**
     * The three menu codes are matched against MenuItemInfo.menuCode in onActionClick's callback.
     */
    private val albumCode: String = "1"

    private val cameraCode: String = "2"

    private val pictureOption: String = "3"

    /**
     * The permission codes route onPermissionResult, and the gallery and camera codes route
     * onActivityResult.
     */
    private val cameraPermissionCode: Int = 0x65

    private val storagePermissionCode :Int = 0x66

    private val galleryRequestCode: Int = 0x01

    private val cameraRequestCode: Int = 0x02

    /**
     * Source-only marker; the values become the "type" field of the submission, and TYPE_REFUND
     * selects the refund success screen.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AfterSaleTypes {
        companion object {
            const val TYPE_RETURN_PRODUCT = "1"
            const val TYPE_MAINTAIN = "2"
            const val TYPE_RECHANGE = "3"
            const val TYPE_REFUND = "4"
        }
    }

    /**
     * A logged-out user gets the login dialog and the bodies are dropped; otherwise tag 102421
     * sends the upload response to handleUploadResult.
     */
    override fun onImagesSelected(bodyList: List<RequestBody>) {
        if (!UserInfoHelper.checkIsLogin()) {
            Logger2.log(className, "the user is not login")
            LoginManager.getInstance().loginDialog(this)
            return
        }
        presenter?.uploadImages(bodyList, 102421)
    }

    /**
     * Opens the problem picker built in showProblemImages; nothing shows if that picker was never
     * built.
     */
    override fun onCameraClick() {
        problemPickerView?.show()
    }

    override fun onAlbumClick() {
        reasonPickerView?.show()
    }

    /**
     * Submits the form with no "images_json" entry.
     */
    override fun onCancelClick() {
        submitImages(null)
    }

    /**
     * The right icon of the title bar opens customer service with the user id, and the fast-click
     * check drops repeated taps.
     */
    override fun setTitle(title: String) {
        findViewById<TitleBar>(R.id.titleBar)?.run {
            setTitle(title)
            rightImageView?.setOnClickListener {
                if (!WidgetUtils.isViewFastClick(it)) {
                    CustomerHelper.getInstance().startCustomer(this@NewAfterSalesActivity,
                        "zlj_entrance_after_sales_apply_service",
                        CustomerParams().setUserId(getUserId2()).toJson(), null)
                }
            }
        }
    }

    /**
     * The presenter is created here, and every other call goes through presenter?., so calls made
     * before this point do nothing.
     */
    override fun initListener() {
        presenter = INewAfterSalesPresenterImpl(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_after_sales
    }

    /**
     * handleIntent runs before mOrderId is read; the presenter's callbacks such as showFragment
     * come from this step.
     */
    override fun initRequest() {
        presenter?.handleIntent(intent)
        mOrderId = "${intent.getStringExtra(orderIdKey)}"
    }

    override fun onMergedSuccess(info: RespInfo<*>?, reqTag: Int) {
        showHttpError(info)
    }

    /**
     * 统一的请求失败的处理的处理
     */
    override fun onResponseError(info: RespInfo<*>?, reqTag: Int) {
        // Falls back to the generic "提交失败" text when the response carries no message.
        showResponseErrorToast(info, "提交失败")
    }

    override fun onRequestStart(reqTag: Int) = Unit

    override fun onCancelled(reqTag: Int) = Unit

    override fun onRequestEnd(reqTag: Int) = Unit

    // 图片提交
    private fun submitImages(json: String?) {
        // With json null the map holds only token, order_no and type; with upload data it also
        // holds images_json.
        presenter?.run {
            var map = hashMapOf<String, String>().apply {
                json?.let {
                    put("images_json", it)
                }
                put("token", userToken)
                put("order_no", mOrderId)
                put("type", mOrderType)
            }
            submitAfterSales(map, 102405)
        }
    }

    /**
     * 统一的请求成功的处理
     */
    override fun onResponseSuccess(info: RespInfo<*>?, reqTag: Int) {
        // The request tag chooses the branch: 102405 is the form submit and 102421 is the image
        // upload.
        when (reqTag) {
            102405 -> {
                // 售后申请提交成功
                parseResponseData<AfterSaleSubmitMessageBean>(info)?.apply {
                    data?.apply {
                        when(mOrderType) {
                            // Refund orders show the refund texts with the price prefixed, for
                            // example refund_price 99.5 gives "¥99.5"; every other type shows
                            // describe with a fixed title.
                            AfterSaleTypes.TYPE_REFUND -> {
                                AfterSalesApplySuccessActivity.start(this@NewAfterSalesActivity, refund_remark, refund_title, "¥${refund_price}")
                            }
                            else -> {
                                AfterSalesApplySuccessActivity.start(this@NewAfterSalesActivity, describe, "售后申请提交成功")
                            }
                        }
                        // The event ("true", 28673) is posted before finish so that listeners get
                        // it while this screen still exists.
                        postEvent(createEvent("true", 28673))
                        finish()
                    }
                }
            }
            102421 -> {
                // 图片上传结果
                handleUploadResult(info)
            }
        }
    }

    // 图片上传结果
    private fun handleUploadResult(info: RespInfo<*>?){
        // A missing data or image field ends the chain with no submit, so the form is not sent
        // after an upload with no result.
        parseResponseData<UploadBean>(info)?.run {
            data?.run {
                image?.let {
                    Logger2.log(className, "handleImageData --> $it")
                    submitImages(JsonUtils.toJson(it))
                }
            }
        }
    }

    override fun showMessage(msg: String?) {
        showToast(msg)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Each action opens only when every requested permission was granted; a partial denial does
     * nothing.
     */
    override fun onPermissionResult(requestCode: Int, permissions: List<Permission>, isAllPermissionGranted: Boolean) {
        super.onPermissionResult(requestCode, permissions, isAllPermissionGranted)
        when(requestCode){
            cameraPermissionCode -> {
                if (isAllPermissionGranted){
                    openCamera()
                }
            }
            storagePermissionCode -> {
                if (isAllPermissionGranted){
                    openGallery()
                }
            }
        }
    }

    /**
     * Each picker build replaces the previous one, and the selected index is checked with
     * containIndex before the list is indexed.
     */
    override fun showProblemImages(it: ArrayList<String>, reasontitle: String?) {
        problemPickerView = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                if (BeanUtils.containIndex(it, options1)) {
                    presenter?.dispatchFirstText(it[options1])
                }
            }

        }).setTitleText(reasontitle).setTitleColor(Color.parseColor("#FF000000"))
            .setTitleSize(18)
            .setTitleBgColor(ColorUtils.getColor(R.color.white))
            .setBgColor(ColorUtils.getColor(R.color.white))
            .setLineSpacingMultiplier(3f)
            .setSubmitColor(Color.parseColor("#FF262626"))
            .setCancelColor(Color.parseColor("#FF262626"))
            .setSubCalSize(16)
            .setDividerColor(ContextCompat.getColor(this,R.color.split_line))
            .setTextColorCenter(Color.parseColor("#FF000000"))
            .setContentTextSize(16)
            .build()
        // Loads the list into the picker; onCameraClick shows it.
        problemPickerView?.setPicker(it)
    }

    /**
     * Same as the problem picker, but the choice goes to dispatchSecondText and onAlbumClick shows
     * it.
     */
    override fun showReasonImages(it: ArrayList<String>, reasontitle: String?) {
        reasonPickerView = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                if (BeanUtils.containIndex(it, options1)) {
                    presenter?.dispatchSecondText(it[options1])
                }
            }

        }).setTitleText(reasontitle).setTitleColor(Color.parseColor("#FF000000"))
            .setTitleSize(18)
            .setTitleBgColor(ColorUtils.getColor(R.color.white))
            .setBgColor(ColorUtils.getColor(R.color.white))
            .setLineSpacingMultiplier(3f)
            .setSubmitColor(Color.parseColor("#FF262626"))
            .setCancelColor(Color.parseColor("#FF262626"))
            .setSubCalSize(16)
            .setDividerColor(ContextCompat.getColor(this,R.color.split_line))
            .setTextColorCenter(Color.parseColor("#FF000000"))
            .setContentTextSize(16)
            .build()
        reasonPickerView?.setPicker(it)
    }

    /**
     * add rather than replace, so a second call stacks another fragment in the container; the
     * commit is asynchronous, and mOrderType is set right after it.
     */
    override fun showFragment(showFragment: Fragment, orderType: String) {
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(com.ralbenor.devicecheck.R.id.fl_container, showFragment)
        fragment = showFragment
        beginTransaction.commit()
        this.mOrderType = orderType
    }

    /**
     * A new dialog is built on each call. The first item is passed false while the other two are
     * passed true, and its pictureOption branch is empty, so tapping it does nothing.
     */
    override fun onActionClick() {
        menuDialog = MenuDialog(this, listOf(MenuItemInfo("选择图片",pictureOption,false) ,
            MenuItemInfo("拍摄照片",cameraCode, true),
            MenuItemInfo("从相册中选取",albumCode, true)),
            object : MenuDialog.IMenuCallback {
                override fun onMenuItemClick(position: Int, swipeMenuPosition: Int, menuInfo: MenuItemInfo) {
                    when(menuInfo.menuCode){
                        albumCode -> {
                            // The gallery needs both storage permissions; if either is missing,
                            // both are requested again.
                            if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            ){
                                openGallery()
                            }else{
                                requestPermissionsLegacy(
                                    storagePermissionCode,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                )
                            }
                        }
                        cameraCode -> {
                            if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.RECORD_AUDIO)){
                                openCamera()
                            }else{
                                // Only the permissions still denied are requested, spread into the
                                // vararg; for example, with storage already granted only CAMERA
                                // and RECORD_AUDIO are asked for.
                                requestPermissionsLegacy(
                                    cameraPermissionCode,
                                    *getDeniedPermissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO)
                                )
                            }
                        }
                        pictureOption -> {

                        }
                    }
                }

                override fun onMenuCancel(position: Int) {
                }
            })
        menuDialog?.show()
    }

    fun openGallery(){
        val intent = Intent()
        val version = Build.VERSION.SDK_INT
        // API 19 uses ACTION_OPEN_DOCUMENT, and every other level uses ACTION_GET_CONTENT.
        if (version == 19) {
            intent.action = Intent.ACTION_OPEN_DOCUMENT
        } else {
            intent.action = Intent.ACTION_GET_CONTENT
        }
        intent.type = "image/*"
        startActivityForResult(intent, galleryRequestCode)
    }

    fun openCamera(){
        // Constants.cameraFlag is reset to false before each camera launch.
        Constants.cameraFlag = false
        val intent = Intent()
        intent.setClass(this, CameraActivity::class.java)
        startActivityForResult(intent, cameraRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent ends the method, so a result with no data changes nothing.
        if (data == null) return
        if (requestCode == cameraRequestCode) {
            // The camera screen reports success with result code 101 and the path in "path"; a
            // null path sends an empty list to compressImages.
            if (resultCode == 101) {
                val picturePath = data.getStringExtra("path")
                Logger2.log(className, "拍照picturePath : $picturePath")
                val paths = ArrayList<String>()
                picturePath?.run { paths.add(this) }
                presenter?.compressImages(paths)
            }
        } else if(requestCode == galleryRequestCode && resultCode == Activity.RESULT_OK){
            // The non-null assertion throws if the gallery result carries no URI.
            data.data!!.run {
                Logger2.log(className, "相册pictureUri : $this")
                // If the URI cannot be resolved to a path, the failure is logged, a toast is shown
                // and nothing is compressed.
                try {
                    val picturePath = ShotFileUtils.getPathFromUri(this@NewAfterSalesActivity, this)
                    val paths = ArrayList<String>()
                    paths.add(picturePath)
                    presenter?.compressImages(paths)
                } catch (e: Exception) {
                    Logger2.log(className, "相册路径不存在")
                    showToast("图片获取失败，请重新选择")
                }
            }
        }
    }

    override fun initView2() {
        super.initView2()
        StatusBarUtils.setStatusBarStyle(this)
    }
    /**
     * Presenter disposables are released before super.onDestroy, and both pickers are dismissed
     * after it.
     */
    override fun onDestroy() {
        presenter?.releaseDisposables()
        super.onDestroy()
        reasonPickerView?.dismiss()
        problemPickerView?.dismiss()
    }

}
