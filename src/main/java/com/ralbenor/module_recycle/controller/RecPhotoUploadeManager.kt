/*
 * Lets a host activity pick a photo from the gallery or take one with the camera, then compress
 * and upload it. The host drives the steps: selectPhotoAlbumWithCheck or takePhotoWithCheck asks
 * for permissions, handlePermissionResult opens the gallery or camera, and handleActivityResult
 * hands the resulting Uri to the selection or camera listener. startUpload with that Uri resolves
 * it to a file, compresses it and posts it as a multipart form, reporting through the upload
 * listener while the progress controller shows loading. The camera output Uri and a map from Uri
 * path to file path are kept between calls, and release drops the activity, listeners and
 * subscriptions.
 */
package com.ralbenor.module_recycle.controller

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.MediaStore
import android.text.TextUtils

import androidx.core.content.FileProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.ralbenor.module_recycle.bean.entity.RecycleUploadImageBean
import com.ralbenor.module_recycle.model.RecycleOrderDetaiServices
import com.ralbenor.platformsdk.common.GlobalConfig
import com.ralbenor.platformsdk.components.module_login.ILoginServiceProvider
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LuBanUtils
import com.tbruyelle.rxpermissions2.Permission

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

open class RecPhotoUploadeManager(
    mActivity: Base2Activity?)
{

    companion object {
        /**
         * Request codes that handleActivityResult matches, so the host must pass activity results
         * for them back to this manager.
         */
        private const val ALBUM_REQUEST_CODE = 0xFF01
        private const val CAMERA_REQUEST_CODE = 0xFF02

        /**
         * Tags given to requestPermissionsLegacy and matched again in handlePermissionResult.
         */
        private const val ALBUM_PERMISSION_REQUEST_CODE = -21
        private const val CAMERA_PERMISSION_REQUEST_CODE = -22
    }

    private var activity: Base2Activity? = mActivity

    private var takePhotoListener: OnTakePhotoListener? = null
    private var selectedPhotoListener: OnSelectedPhotoListener? = null
    private var uploadListener: OnUploadListener? = null
    private var progressController: OnProgressController? = null

    /**
     * Output Uri of the last camera launch. handleActivityResult reports it on success because the
     * camera result intent is not read.
     */
    private var takePhotoUri: Uri? = null
    /**
     * Maps a camera Uri's path to the absolute path of the file made for it, so uploadImage finds
     * the file without a MediaStore query. It is created lazily and cleared on release.
     */
    private var pathUriMap: HashMap<String, String>? = null

    /**
     * Passed to LuBanUtils.compressImages. uploadImage clears it before each compression, and
     * release disposes it.
     */
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * Subscription of the latest upload request, kept so release can dispose it. Each new upload
     * replaces it.
     */
    private var uploadDisposable: Disposable? = null

    interface OnProgressController {
        fun showLoading()
        fun hideLoading()
    }

    interface OnSelectedPhotoListener {
        fun onPermissionDenied()
        fun onPhotoSelected(uri: Uri?)
        fun onCancel()
    }

    interface OnTakePhotoListener {
        fun onPermissionDenied()
        fun onPhotoTaken(uri: Uri?)
        fun onCancel()
    }

    interface OnUploadListener {
        fun onUploadError(e: Throwable?)
        fun onUploadSuccess(data: RecycleUploadImageBean?)
    }

    /**
     * Gate checked before launching intents, handling gallery results and uploading. It returns
     * false for a null, finishing or destroyed activity.
     */
    private fun isActivityAlive(activity: Activity?): Boolean {
        return null != activity && !(activity.isFinishing) && !(activity.isDestroyed)
    }

    /**
     * Resolves a content Uri by querying the MediaStore DATA column and reading the first row. It
     * gives null for null inputs, a null cursor or an empty path, and the cursor is closed in
     * finally even if reading throws.
     */
    private fun getFileFromContentUri(contentUri: Uri?, context: Context?): File? {
        var file: File? = null
        if (contentUri != null && null != context) {
            Logger2.info("RecPhotoUploadeManager", "getFileFromContentUri contentUri:$contentUri")
            Logger2.info("RecPhotoUploadeManager", "getFileFromContentUri contentUri:${contentUri.path}")
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
            val cursor: Cursor? =
                context.contentResolver.query(contentUri, filePathColumn, null as String?, null as Array<String?>?, null as String?);
            if (null != cursor) {
                try {
                    cursor.moveToFirst()
                    val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                    val path: String? = cursor.getString(columnIndex)
                    if (!TextUtils.isEmpty(path)) {
                        file = File(path)
                    }
                } finally {
                    cursor.close()
                }
            }
        }
        return file
    }

    /**
     * Chooses by scheme: content Uris go through the MediaStore query, file Uris map straight to
     * their path, and any other or null scheme gives null.
     */
    private fun getFileFromUri(uri: Uri?, context: Context?): File? {
        val file: File?
        when (uri?.scheme) {
            ContentResolver.SCHEME_CONTENT -> file = getFileFromContentUri(uri, context)
            ContentResolver.SCHEME_FILE -> file = File(uri?.path)
            else -> file = null
        }

        return file
    }

    private fun hideProgress() {
        progressController?.hideLoading()
    }

    private fun openGallery() {
        if (!isActivityAlive(activity)) {
            return
        }

        // Picks an image from external media. The result returns to the activity under
        // ALBUM_REQUEST_CODE.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // A failure to launch, such as no app answering the intent, is only printed and no
        // listener is told.
        try {
            activity?.startActivityForResult(intent, ALBUM_REQUEST_CODE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reports only the first Uri: the intent's data string if present, otherwise clip item 0. A
     * clip of three items fills three slots but reports one, and with neither source
     * onPhotoSelected gets null.
     */
    private fun handleGalleryResult(resultCode: Int, intent: Intent?) {
        if (!isActivityAlive(activity)) {
            return
        }
        if (resultCode == Activity.RESULT_OK) {
            Logger2.debug("RecPhotoUploadeManager", "setFilePicker intent-->$intent")
            val uris: Array<Uri?>?
            if (intent?.dataString != null) {
                uris = arrayOf<Uri?>(Uri.parse(intent?.dataString))
            } else if (intent?.clipData != null) {
                val clipData: ClipData? = intent.clipData
                val count = clipData?.itemCount ?: 0
                uris = arrayOfNulls<Uri>(count)
                // 0..(count - 1) is empty when count is 0, so an empty clip leaves an empty array
                // and null is reported.
                for (i in 0..(count - 1)) {
                    uris[i] = intent?.clipData?.getItemAt(i)?.uri
                }
            } else {
                uris = null
            }

            selectedPhotoListener?.onPhotoSelected(uris?.firstOrNull() ?: null)
        }
    }

    private fun showProgress() {
        progressController?.showLoading()
    }

    /**
     * Creates the image directory if needed and launches the camera to write into a new file
     * there. The result returns under CAMERA_REQUEST_CODE.
     */
    private fun openCamera() {
        if (!isActivityAlive(activity)) {
            return
        }
        val filePath: String = GlobalConfig.AppDirConfig.imageDir
        val fileDir = File(filePath)
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
        // currentThreadTimeMillis is the calling thread's running time, not wall-clock time. The
        // directory and name are joined without adding a separator.
        val file = File(filePath + SystemClock.currentThreadTimeMillis() + ".jpg")
        this.takePhotoUri = Uri.fromFile(file)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity?.let { activity ->
                this.takePhotoUri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
            }
        }
        Logger2.debug("RecPhotoUploadeManager", "takePhoto mTakePhotoUri-->$takePhotoUri")

        if (pathUriMap == null) {
            pathUriMap = HashMap<String, String>()
        }
        // Keyed by the Uri's path, the same key uploadImage looks up, so a taken photo resolves
        // straight to its file.
        pathUriMap?.put(takePhotoUri?.path ?: "", file.getAbsolutePath())
        val intent = Intent()
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        intent.action = MediaStore.ACTION_IMAGE_CAPTURE
        takePhotoUri?.let {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, takePhotoUri)
        }
        // Targets com.android.camera only when the device has a launchable package of that name.
        // Otherwise any camera app can answer.
        if (activity?.packageManager?.getLaunchIntentForPackage("com.android.camera") != null) {
            intent.setPackage("com.android.camera")
        }

        try {
            activity?.startActivityForResult(intent, CAMERA_REQUEST_CODE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts the file as form fields img_file and token, taking the token from the login service or
     * sending an empty string. The request runs on an IO thread with callbacks on the main thread,
     * and onNext and onError each hide loading before notifying the upload listener.
     */
    private fun uploadImageByFile(file: File) {
        if (!isActivityAlive(activity)) {
            return
        }

        Logger2.info("RecPhotoUploadeManager", "uploadImageByFile")
        val requestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        val multipartBody: MultipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("img_file", file.getName(), requestBody)
            .addFormDataPart("token", ARouter.getInstance().navigation(ILoginServiceProvider::class.java)?.userToken ?: "")
            .build()
        HttpServicesFactory.getInstance().getServiceByClass(RecycleOrderDetaiServices::class.java)
            .uploadImage(multipartBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<RecycleUploadImageBean> {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    hideProgress()
                    uploadListener?.onUploadError(e)
                }

                override fun onNext(uploadImageBean: RecycleUploadImageBean) {
                    Logger2.debug("RecPhotoUploadeManager", "==onNext==")
                    hideProgress()
                    uploadListener?.onUploadSuccess(uploadImageBean)
                }

                override fun onSubscribe(d: Disposable) {
                    uploadDisposable = d
                }

            })
    }

    /**
     * The loading indicator is shown here and hidden by the upload callbacks or the catch block.
     * If compression fails or gives no file, it is hidden and an upload error is reported.
     */
    private fun uploadImage(uri: Uri) {
        if (!isActivityAlive(activity)) {
            return
        }

        try {
            showProgress()

            Logger2.debug("RecPhotoUploadeManager", "==uploadImage==")
            // Only camera Uris are put in the map, so gallery Uris fall back to the scheme-based
            // lookup.
            var filePath: String? = pathUriMap?.get(uri.path ?: "")

            if (TextUtils.isEmpty(filePath)) {
                filePath = getFileFromUri(uri, activity)?.absolutePath
            }

            val images: MutableList<String> = ArrayList()
            images.add(filePath ?: "")
            activity?.let {
                // Drops any earlier compression work before reuse, and creates the container on
                // the first call.
                compositeDisposable?.clear()
                compositeDisposable = compositeDisposable ?: CompositeDisposable()
                LuBanUtils.compressImages(it, compositeDisposable!!, images,
                    object : LuBanUtils.LuBanRxResultListener {
                        override fun onError(throwable: Throwable) {
                            hideProgress()
                            uploadListener?.onUploadError(throwable)
                        }

                        override fun onSuccess(list: List<File>) {
                            val file = list.firstOrNull()
                            if (null != file && file.exists()) {
                                uploadImageByFile(file)
                            } else {
                                hideProgress()
                                uploadListener?.onUploadError(IllegalStateException("Compressed image file not found"))
                            }
                        }
                    }
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            hideProgress()
            uploadListener?.onUploadError(e)
        }
    }

    /**
     * Returns true when the request code belongs to this manager, so the host can stop routing the
     * result. Gallery success goes to handleGalleryResult, camera success reports the stored
     * takePhotoUri, and any other result code reports cancel.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        Logger2.info("RecPhotoUploadeManager", "onActivityResult resultCode:$resultCode")
        Logger2.info("RecPhotoUploadeManager", "onActivityResult data:${data?.toUri(0)}")
        if (requestCode == ALBUM_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                handleGalleryResult(resultCode, data)
            } else {
                selectedPhotoListener?.onCancel()
            }

            return true
        }

        if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                takePhotoListener?.onPhotoTaken(takePhotoUri)
            } else {
                takePhotoListener?.onCancel()
            }

            return true
        }

        return false
    }

    /**
     * Returns true for this manager's tags. A grant opens the gallery or camera, and a denial
     * tells the matching listener. The permission list is not read.
     */
    fun handlePermissionResult(tag: Int, list: List<Permission?>?, granted: Boolean): Boolean {
        if (ALBUM_PERMISSION_REQUEST_CODE == tag) {
            if (granted) {
                openGallery()
            } else {
                selectedPhotoListener?.onPermissionDenied()
            }

            return true
        }

        if (CAMERA_PERMISSION_REQUEST_CODE == tag) {
            if (granted) {
                openCamera()
            } else {
                takePhotoListener?.onPermissionDenied()
            }

            return true
        }

        return false
    }

    /**
     * Afterwards the activity is null and the listeners are cleared, so each flow either stops at
     * its liveness check or finds no one to call back.
     */
    fun release() {
        activity = null

        compositeDisposable?.dispose()
        uploadDisposable?.dispose()

        progressController = null
        uploadListener = null
        selectedPhotoListener = null
        takePhotoListener = null

        pathUriMap?.clear()
    }

    fun setProgressController(controller: OnProgressController?) {
        this.progressController = controller
    }

    /**
     * The listener is stored first. A null Uri then does nothing, so the listener gets no
     * callback.
     */
    fun startUpload(uri: Uri?, listener: OnUploadListener?) {
        this.uploadListener = listener

        uri?.let { uploadImage(it) }
    }

    /**
     * The listener is stored before the liveness check, so it stays set even when nothing opens.
     * Camera and both storage permissions must all be held; if any is missing, they are requested
     * under ALBUM_PERMISSION_REQUEST_CODE and the flow resumes in handlePermissionResult.
     */
    fun selectPhotoAlbumWithCheck(listener: OnSelectedPhotoListener?) {
        this.selectedPhotoListener = listener
        if (!isActivityAlive(activity)) {
            return
        }

        val perms = arrayOf<String>(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (!(activity?.hasPermissions(*perms) ?: false)) {
            activity?.requestPermissionsLegacy(ALBUM_PERMISSION_REQUEST_CODE, *perms)
        } else {
            openGallery()
        }
    }

    /**
     * Same checks as the album flow, but the request uses CAMERA_PERMISSION_REQUEST_CODE and a
     * granted state opens the camera.
     */
    fun takePhotoWithCheck(listener: OnTakePhotoListener?) {
        this.takePhotoListener = listener
        if (!isActivityAlive(activity)) {
            return
        }

        val perms = arrayOf<String>(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (!(activity?.hasPermissions(*perms) ?: false)) {
            activity?.requestPermissionsLegacy(CAMERA_PERMISSION_REQUEST_CODE, *perms)
        } else {
            openCamera()
        }
    }

}
