/*
 * Lets the user pick or photograph the front and back of an identity card, enter a real name, and
 * upload both so the pay screen can open. A tap on either card image records which side is wanted
 * in pendingScanType and opens a menu that leads to the gallery or the camera. The returned file
 * is compressed, checked against a 2 MB limit and stored as that side's path. submit then uploads
 * both images under tag 28673; on success it sends the returned URLs and the name under tag 28679.
 * Success of that second request opens the pay activity and finishes the host.
 */
package com.ralbenor.module_lease.mvp.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.blankj.utilcode.util.FileUtils
import com.ralbenor.platformsdk.util.LuBanUtils
import com.ralbenor.module_lease.R
import com.ralbenor.module_lease.entity.BlackMenuItemInfo
import com.ralbenor.module_lease.entity.OrderUploadCardIdBean
import com.ralbenor.module_lease.entity.params.BlackCardPayParams
import com.ralbenor.module_lease.mvp.contract.BlackCardContract
import com.ralbenor.module_lease.mvp.presenter.BlackCardPresenterImpl
import com.ralbenor.module_content.mvp.view.home.activity.CameraActivity
import com.ralbenor.module_lease.mvp.view.activity.LeaseBlackCardPayActivity
import com.ralbenor.module_lease.mvp.view.dialog.BlackMenuDialog
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import io.reactivex.functions.Consumer
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.ui.base.dialog.BaseProgressDialog
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.Logger2
import com.welbelix.shot.util.ShotFileUtils
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.tbruyelle.rxpermissions2.Permission

import io.reactivex.disposables.CompositeDisposable

import java.io.File

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Holds the pay parameters only to forward them to the pay activity once both requests succeed;
 * the shown code never reads them otherwise.
 */
class LeaseBlackCardCertificationFragment(private var mPayParams: BlackCardPayParams?) :
    BaseMvpFragment<BlackCardContract.IBlackCardPresenter>(),
    BlackCardContract.IBlackCardView {

    private val disposables = CompositeDisposable()

    private var menuDialog: BlackMenuDialog? = null

    private var progressDialog: BaseProgressDialog? = null
    /**
     * Activity request codes and permission request codes share one numbering space with the
     * values passed to applyPermissions, so they must stay distinct from each other and from the
     * scan types 0 and 1.
     */
    private val pickImageRequestCode = 1
    private val cameraRequestCode = 2
    /**
     * These must equal the menuCode of the two entries added in init, because the menu callback
     * picks gallery or camera by comparing against them.
     */
    private val galleryMenuCode = "1"
    private val cameraMenuCode = "2"
    private val cameraPermissionRequestCode = 101
    private val galleryPermissionRequestCode = 102
    /**
     * Absolute paths of the compressed local files; they stay empty until a picture is accepted,
     * and submit refuses to upload while either is empty.
     */
    private var mBackResultImage = ""
    private var mFrontResultImage = ""
    private var realName = ""
    private var mMenuItemList = ArrayList<BlackMenuItemInfo>()

    // 0表示选择正面，1表示选择反面
    private var pendingScanType = -1

    /**
     * Order matters only for display: the callback looks up the code by position, so entries can
     * be reordered as long as the codes stay "1" and "2".
     */
    init {
        mMenuItemList.add(BlackMenuItemInfo("\u7167\u7247\u56fe\u5e93", "1", R.drawable.lease_icon_black_card_group, true))
        mMenuItemList.add(BlackMenuItemInfo("\u7167\u76f8\u6216\u5f55\u50cf", "2", R.drawable.lease_icon_black_card_camera, true))
    }

    // The upload request, which cancelling the picture menu cancels.
    private var reqId = 0

    override fun bindData() {

    }

    override fun bindEvent() {
        // The photo view and its gray placeholder for each side share one handler, so either tap
        // starts the same scan.
        bindClickListener(view?.findViewById<ImageView>(R.id.iv_front), Consumer<Any> { onClickFront() })
        bindClickListener(view?.findViewById<ImageView>(R.id.iv_back), Consumer<Any> { onClickBack() })
        bindClickListener(view?.findViewById<View>(R.id.iv_front_gray), Consumer<Any> { onClickFront() })
        bindClickListener(view?.findViewById<View>(R.id.iv_back_gray), Consumer<Any> { onClickBack() })
        bindClickListener(view?.findViewById<TextView>(R.id.tv_next), Consumer<Any> { submit() })
    }

    override fun onMergedSuccess(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            // Same two request tags as in onResponseSuccess, with the card-identification message
            // as the fallback text.
            28673 -> {
                showRawMessage(info, getString(R.string.lease_error_identify_card))
            }
            28679 -> {
                showDefaultError(info)
            }
            else -> {

            }
        }
    }

    override fun onPermissionResult(requestCode: Int, permissions: List<Permission>?, isAllPermissionGranted: Boolean) {
        super.onPermissionResult(requestCode, permissions, isAllPermissionGranted)
        // Only the two menu-driven codes are acted on here; a denial does nothing, and the user
        // must tap again to retry.
        if (requestCode == cameraPermissionRequestCode) {
            if (isAllPermissionGranted) {
                val intent = Intent()
                intent.setClass(activity, CameraActivity::class.java)
                getActivity()?.startActivityForResult(intent, cameraRequestCode)
            }
        } else if (requestCode == galleryPermissionRequestCode) {
            if (isAllPermissionGranted) {
                openGallery(Intent())
            }
        }
    }

    override fun initView3(createView: View) {
        // Third argument is 25 dp converted to pixels for the current screen.
        val drawable =
            DrawableTools.createHorizontalGradientDrawable(
                ColorTools.parseColor("#2D2D2D"),
                ColorTools.parseColor("#030303"),
                Dimen2Utils.dipToPx(activity, 25).toFloat()
            )
        requireView().findViewById<TextView>(R.id.tv_next).setBackground(drawable)

        // 只允许输入中文及中文标点
        val inputFilter = InputFilter { source, start, end, _, _, _ ->
            for (i in start until end) {
                // One rejected character drops the whole insertion, so pasting "李A" inserts
                // nothing rather than just "李".
                if (!isCjkOrPunctuation(source[i])) {
                    return@InputFilter ""
                }
            }
            // Returning null keeps the typed text unchanged.
            null
        }
        val et = requireView().findViewById<EditText>(R.id.et_min_price)
        // Assigning a new array replaces any filters the field already had.
        et.filters = arrayOf(inputFilter)
    }

    override fun initView4() {
        // Created here, so submit quietly does nothing if it runs before this point.
        presenter = BlackCardPresenterImpl(activity)
    }

    override fun getLayoutId(): Int {
        return R.layout.lease_black_card_fragment_certification
    }

    override fun onCancelled(reqTag: Int) {
    }

    override fun onRequestStart(reqTag: Int) {
    }

    override fun onRequestEnd(reqTag: Int) {
    }

    override fun onResponseError(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            28673 -> {
                showResponseError(info, getString(R.string.lease_fail_identify_card))
            }
            28679 -> {
                // The identification tag uses a string resource, while the info upload uses this
                // inline text.
                showResponseError(info, "\u4e0a\u4f20\u5931\u8d25")
            }
            else -> {

            }
        }
    }

    override fun onResponseSuccess(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            28673 -> {
                // 上传身份证图片信息成功
                val bean = getResponseData<OrderUploadCardIdBean>(info)

                // Both entries 0 and 1 are read below, so the guard must cover index 1; any other
                // shape falls to the toast in the else branch.
                if (BeanUtils.containIndex(bean.dataList, 1)) {
                    val front = bean.dataList!![0]
                    val back = bean.dataList!![1]

                    var frontImage = ""
                    var backImage = ""

                    // The server may return the two images in either order, so only the first
                    // entry's is_front_back decides. If it is "1", that entry is the front; any
                    // other value, including null, makes it the back.
                    if (TextUtils.equals(front.is_front_back, "1")) {
                        frontImage = front.url!!
                        backImage = back.url!!
                    } else {
                        backImage = front.url!!
                        frontImage = back.url!!
                    }
                    // realName was saved in submit before the image upload, which is why it is
                    // kept in a field. The !! on userToken throws if no token is present at this
                    // point.
                    presenter?.requestUploadCardInfo(userToken!!, realName, frontImage, backImage, 28679)
                } else {
                    showToast("\u6570\u636e\u5f02\u5e38")
                }
            }
            28679 -> {
                val bundle = Bundle()
                // The key must match what LeaseBlackCardPayActivity reads, otherwise the pay
                // screen gets no parameters.
                bundle.putParcelable("extra_pay_params", mPayParams)
                navigateWithBundle(LeaseBlackCardPayActivity::class.java, bundle)

                // Both trackers record the same page id and use the button's current text as the
                // module name.
                ZLJDataTracker.getInstance()
                    .newDataProperty(activity, "click_app")
                    .putString("page_id", "10180") // 页面ID
                    .putString("event_type", "click") // 事件类型
                    .putString("operation_module", requireView().findViewById<TextView>(R.id.tv_next).text.toString().trim()) // 操作模块
                    .send()

                SensorDataTracker.getInstance()
                    .newSensorData("click_app")
                    .withString("page_id", "10180") // 页面ID
                    .withString("event_type", "click") // 事件类型
                    .withString("operation_module", requireView().findViewById<TextView>(R.id.tv_next).text.toString().trim()) // 操作模块
                    .track()
                // Posted before finish so listeners learn of the upload even though this screen is
                // closing.
                postEvent(createEvent(null, 16401))
                getActivity()?.finish()
            }
            else -> {

            }
        }
    }

    // 判断字符是否为中文或中文标点
    private fun isCjkOrPunctuation(c: Char): Boolean {
        // Works on one UTF-16 unit, so characters outside the Basic Multilingual Plane arrive as
        // surrogate halves and are rejected. Fullwidth Latin such as 'Ａ' passes because
        // HALFWIDTH_AND_FULLWIDTH_FORMS is allowed.
        val block = Character.UnicodeBlock.of(c)
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                block == Character.UnicodeBlock.GENERAL_PUNCTUATION ||
                block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
                block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
    }

    //  启动系统相册
    private fun openGallery(intent: Intent) {
        // Equality, not a range check: only API 19 uses ACTION_OPEN_DOCUMENT, and every other
        // level uses ACTION_GET_CONTENT.
        if (Build.VERSION.SDK_INT == 19) {
            intent.action = Intent.ACTION_OPEN_DOCUMENT
        } else {
            intent.action = Intent.ACTION_GET_CONTENT
        }
        intent.type = "image/*" //选择图片
        // Started on the host activity with pickImageRequestCode, which onActivityResult matches
        // together with RESULT_OK.
        getActivity()?.startActivityForResult(intent, pickImageRequestCode)
    }

    // 展示上传照片的弹框
    private fun showScanMenu(scanType: Int) {
        // Only one menu is kept in menuDialog; an open one is closed before the field is
        // overwritten so it cannot be left orphaned.
        if (menuDialog?.isShowing == true) {
            menuDialog?.dismiss()
        }

        menuDialog = BlackMenuDialog(activity, mMenuItemList, object : BlackMenuDialog.IMenuCallback {
            override fun onItemSelected(type: Int, position: Int, menuInfo: BlackMenuItemInfo) {
                // Looks up the code by position in the shared list, not from menuInfo, so the list
                // must match what the dialog shows.
                val menuCode = mMenuItemList[position].menuCode
                val intent = Intent()
                if (galleryMenuCode == menuCode) {
                    // 照片图库
                    if (checkPermissions2("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
                        openGallery(intent)
                    } else {
                        // 没有授予权限，去申请
                        applyPermissions(galleryPermissionRequestCode, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                    }

                } else if (cameraMenuCode == menuCode) {
                    // 去拍照或录像
                    if (checkPermissions2("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO")) {
                        intent.setClass(activity, CameraActivity::class.java)
                        getActivity()?.startActivityForResult(intent, cameraRequestCode)
                    } else {
                        // 没有授予权限，去申请
                        val ss = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                        applyPermissions(cameraPermissionRequestCode, *ss)
                    }
                }
            }

            override fun onCancel(type: Int) {
                // Closing the menu without choosing cancels whatever request id submit last
                // stored.
                cancelRequest(reqId)
            }

        })
        menuDialog?.show()

    }

    private fun showProgressDialog(msg: String?) {
        // The message is applied only when the dialog is first created, so later calls with
        // another text keep the first message.
        var pd = progressDialog
        if (pd == null) {
            pd = BaseProgressDialog(activity)
            progressDialog = pd
            // Not cancelable, so the user cannot dismiss it while compression runs; every exit of
            // handleSelectedPicture calls dismissProgressDialog.
            pd!!.setCancelable(false)
            if (!TextUtils.isEmpty(msg)) {
                pd.setMessage(msg)
            }
        }
        if (!pd.isShowing) {
            pd.show()
        }
    }

    /**
     * 处理从图库和相机拿到的图片
     */
    private fun handleSelectedPicture(data: Intent?, picturePath: String?) {
        try {
            // A null or empty path from the camera or gallery is ignored before any dialog
            // appears.
            if (BeanUtils.isEmpty(picturePath)) {
                return
            }
            // Disposes any compression still running from an earlier pick so its result cannot
            // land after this one.
            disposables.clear()
            showProgressDialog("\u6b63\u5728\u9009\u62e9\u56fe\u7247...")
            LuBanUtils.compressImages(activity,
                disposables,
                listOf(picturePath),
                object : LuBanUtils.LuBanRxResultListener {
                    override fun onError(throwable: Throwable) {
                        dismissProgressDialog()
                        showToast("\u56fe\u7247\u5904\u7406\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
                    }

                    override fun onSuccess(list: List<File>) {
                        // Empty output is treated as a silent failure: the dialog closes with no
                        // toast, and pendingScanType is left unchanged.
                        if (BeanUtils.isEmpty(list)) {
                            dismissProgressDialog()
                            return
                        }
                        // 拿到图片之后的操作
                        val absolutePath = list[0].absolutePath
                        // 图片不能超过2M
                        if (!isFileSizeValid(absolutePath)) {
                            showToast("\u6bcf\u5f20\u56fe\u7247\u4e0d\u80fd\u8d85\u8fc72M\u54e6")
                            dismissProgressDialog()
                            return
                        }

                        // The side chosen when the menu opened decides which path is replaced;
                        // with -1 neither is touched, but the dialog still closes.
                        when (pendingScanType) {
                            0 -> {
                                mFrontResultImage = absolutePath
                                showFrontImage()
                            }
                            1 -> {
                                mBackResultImage = absolutePath
                                showBackImage()
                            }
                        }

                        // Reset so a later result without a fresh tap cannot overwrite a side.
                        pendingScanType = -1

                        dismissProgressDialog()
                    }
                })
        } catch (e: Exception) {
            // Catches only synchronous failures while starting compression; asynchronous ones
            // arrive in onError.
            e.printStackTrace()
            dismissProgressDialog()
        }
    }

    private fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }


    // 根据条件判断是否选择的文件符合要求
    private fun isFileSizeValid(filePath: String): Boolean {
        val file = File(filePath)
        // Strictly below 2 * 1024 * 1024 = 2097152 bytes, so a file of exactly 2097152 bytes is
        // refused; a missing path or a directory also fails.
        return file.exists() && file.isFile && file.length() < 2 * 1024 * 1024;  // 文件大小小于2MB
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == cameraRequestCode) {
            // CameraActivity reports a photo with 101 and a video with 102, both under the "path"
            // extra, and both go through the same compression and size check.
            if (resultCode == 101) {
                val picturePath = data?.getStringExtra("path")
                Logger2.debug(tag, "\u62cd\u7167picturePath : $picturePath")
                handleSelectedPicture(data, picturePath)
            }
            if (resultCode == 102) {
                //录像
                val path = data?.getStringExtra("path")
                Logger2.debug(tag, "\u89c6\u9891Path : $path")
                handleSelectedPicture(data, path)
            }
        } else if (requestCode == pickImageRequestCode && resultCode == Activity.RESULT_OK) {
            val pictureUri = data?.getData()
            Logger2.debug(tag, "\u76f8\u518cpictureUri : $pictureUri")
            // Turns the content Uri into a file path, because compression and the later upload
            // both need a real file.
            val picturePath = ShotFileUtils.getPathFromUri(activity, pictureUri)
            handleSelectedPicture(data, picturePath)
        }
    }

    private fun startScan(scanType: Int) {
        // Must be set before the menu shows, since the compression callback reads it later to pick
        // the side.
        pendingScanType = scanType
        showScanMenu(scanType)
    }

    // 去点击身份证反面
    private fun onClickBack() {
        requestScan(1)
    }

    // 去点击身份证正面
    private fun onClickFront() {
        requestScan(0)
    }

    private fun requestScan(scanType: Int) {
        if (checkPermissions2("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
            startScan(scanType)
        } else {
            // The scan type (0 or 1) is passed as the permission request code.
            applyPermissions(scanType, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")
        }
    }

    //显示正面扫描照片
    private fun showFrontImage() {
        // Corners of 2 dp on all sides, from the compressed local file rather than a server URL.
        ImageLoaderV4.getInstance().displayCropRoundImage(activity, mFrontResultImage,
            view?.findViewById<ImageView>(R.id.iv_front),
            0,
            Dimen2Utils.dpToPx(activity, 2f),
            RoundedCornersTransformation.CornerType.ALL)

        // Shows the views grouped with the front image once a picture exists.
        val group = requireView().findViewById<Group>(R.id.group_front)
        group.visibility = View.VISIBLE
    }

    //显示反面扫描照片
    private fun showBackImage() {
        ImageLoaderV4.getInstance().displayCropRoundImage(activity, mBackResultImage,
            view?.findViewById<ImageView>(R.id.iv_back),
            0,
            Dimen2Utils.dpToPx(activity, 2f),
            RoundedCornersTransformation.CornerType.ALL)

        val group = requireView().findViewById<Group>(R.id.group_back)
        group.visibility = View.VISIBLE
    }

    // 最后点击了下一步
    fun submit() {
        // Both guards return silently without a toast.
        if (activity == null) {
            return
        }
        if (presenter == null) {
            return
        }

        // Read and stored before validation so the 28673 success handler can send the same name.
        realName = requireView().findViewById<EditText>(R.id.et_min_price).text.toString().trim()

        // Order of checks is front, back, name, so only the first missing item is reported.
        if (TextUtils.isEmpty(mFrontResultImage)) {
            showToast("\u8bf7\u91cd\u65b0\u626b\u63cf\u8eab\u4efd\u8bc1\u6b63\u9762")
            return
        }
        if (TextUtils.isEmpty(mBackResultImage)) {
            showToast("\u8bf7\u91cd\u65b0\u626b\u63cf\u8eab\u4efd\u8bc1\u53cd\u9762")
            return
        }
        if (TextUtils.isEmpty(realName)) {
            showToast("\u8bf7\u8f93\u5165\u771f\u5b9e\u59d3\u540d")
            return
        }

        // A path can be set yet the file gone, for example if the cache was cleared, so existence
        // is checked again here.
        if (FileUtils.isFileExists(mFrontResultImage) && FileUtils.isFileExists(mBackResultImage)) {

            if (presenter != null) {
                val paths = ArrayList<RequestBody>()
                val keys: MutableList<String> = ArrayList()
                // Each side is its own multipart body: front uses bizdir "face" with is_front_back
                // "1", back uses "feed" with "2". The 28673 handler relies on these flags to tell
                // the URLs apart.
                val frontBody = buildUploadBody(mFrontResultImage, "file", "face", "1")
                val backBody = buildUploadBody(mBackResultImage, "file", "feed", "2")
                paths.add(frontBody)
                paths.add(backBody)
                // Stored so cancelling the picture menu can cancel this upload.
                reqId = presenter!!.requestCardIdImages(paths, 28673)
            }


        } else {
            showToast("\u672a\u627e\u5230\u8eab\u4efd\u8bc1\u6587\u4ef6")
        }
    }

    /**
     * Builds one form-data body per image: the token, folder, privacy flag and side flag, then the
     * file under imageParams with its own file name.
     */
    private fun buildUploadBody(
        filePath: String,
        imageParams: String,
        bizdir: String,
        isFrontBack: String,
    ): RequestBody {
        val type: MediaType? = "image/jpeg".toMediaTypeOrNull()
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("token", userToken) // 用户token
        builder.addFormDataPart("bizdir", bizdir) // 业务目录
        builder.addFormDataPart("is_private", "2") // 私有文件
        builder.addFormDataPart("is_front_back", isFrontBack) // 正反面
        val file: File = File(filePath)
        // Always labelled image/jpeg whatever the file actually contains.
        builder.addFormDataPart(imageParams, file.name, RequestBody.create(type, file))
        return builder.build()
    }

    companion object
}
