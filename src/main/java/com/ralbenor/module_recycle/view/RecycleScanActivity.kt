/*
 * Scans a QR code with the camera or decodes one from an album image, and hands the decoded text
 * back to the calling screen. Lifecycle callbacks start and stop the camera of zxingview. The
 * albumPicked flag stops onResume from restarting the camera while an album image is decoded. An
 * album pick goes through RecPhotoUploadeManager, which needs this activity's permission and
 * activity results forwarded to it. The chosen Uri is resolved to a file path and passed to
 * decodeQRCode. Camera and image results both arrive in onScanQRCodeSuccess.
 */
package com.ralbenor.module_recycle.view

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View

import cn.bingoogolapple.qrcode.core.QRCodeView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.controller.RecPhotoUploadeManager
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.util.setVisible
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.tbruyelle.rxpermissions2.Permission

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.recycle_activity_scan.*

/**
 * 二维码扫描页
 */
@Route(path = "/recycle/scanQrCode")
@NBSInstrumented
public class RecycleScanActivity : Base2Activity(), QRCodeView.Delegate {

    // Mirrors the flashlight state so toggleFlashlight knows which way to switch and which icon to
    // show.
    private var flashOn = false
    // Stays null until onCreate builds it, so the forwarding callbacks reach it only through safe
    // calls.
    private var photoUploadManager: RecPhotoUploadeManager? = null
    private var albumPicked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(this.javaClass.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recycle_activity_scan)
        init()
        // Built after init, which only binds listeners, so the manager exists before any gallery
        // click can reach it.
        photoUploadManager = RecPhotoUploadeManager(this)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the scanner view after the base class has run its own teardown.
        zxingview?.onDestroy()
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.name)
        super.onResume()
        // After an album pick the camera is not restarted on resume, so the preview does not run
        // while the chosen image is being decoded; albumPicked is cleared again when the picker
        // returns null or is cancelled, or when scanning is restarted.
        if (!albumPicked) {
            zxingview?.startCamera()
            zxingview?.startSpotAndShowRect()
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }


    override fun onPause() {
        super.onPause()
        // Stops the camera each time the screen is hidden; onResume restarts it unless an album
        // image is being decoded.
        zxingview?.stopCamera()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }

    private fun init() {
        bindClick(iv_back, Consumer<Any> {
            finish()
        })
        bindClick(iv_light, Consumer<Any> {
            toggleFlashlight()
        })
        bindClick(iv_gallery, Consumer<Any> {
            selectPhotoAlbum()
        })
        bindClick(rl_no_code, Consumer<Any> {
            restartScanning()
        })
        // Routes scan results, camera open errors and brightness changes from the scanner view to
        // the overrides below.
        zxingview?.setDelegate(this)
    }

    override fun onKeyDown(i: Int, keyEvent: KeyEvent): Boolean {
        return super.onKeyDown(i, keyEvent)
    }


    @SuppressLint("MissingPermission")
    override fun onScanQRCodeSuccess(str: String?) {
        // Empty and null results are both handled here, and so are failures in handleImageUri,
        // which passes null. The camera and scan box stop, the loading shown by decodeImagePath is
        // hidden, and the rl_no_code retry panel appears.
        if (str.isNullOrEmpty()) {
            zxingview?.stopCamera()
            zxingview?.stopSpotAndHiddenRect()
            hideLoading2()
            rl_no_code.setVisible(true)
        } else {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // A 100 ms vibration marks success; the lint check for the vibrate permission is
            // suppressed on this method.
            vibrator.vibrate(100)
            val intent = Intent()
            // The caller reads the scanned text from the "express_no" extra with RESULT_OK.
            intent.putExtra("express_no", str)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

    }

    override fun onScanQRCodeOpenCameraError() {
        showToast("打开相机出错")
    }


    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        // The brightness tip is appended to the scan box's existing text rather than replacing it.
        val tipText = zxingview.scanBoxView.tipText
        var ambientBrightnessTip = "\n环境过暗，请调整环境灯光"
        if (isDark) {
            // Checking for the tip first stops repeated dark callbacks from appending it more than
            // once.
            if (!tipText.contains(ambientBrightnessTip)) {
                zxingview.scanBoxView.tipText = tipText + ambientBrightnessTip
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cutting from where the tip starts restores the earlier text, provided the tip
                // sits at the end. For "Align code" plus the tip, start is 10 and substring(0, 10)
                // gives "Align code" back.
                val start = tipText.indexOf(ambientBrightnessTip)
                zxingview.scanBoxView.tipText = tipText.substring(0, start)
            }
        }
    }

    //重新扫描
    private fun restartScanning() {
        val rlNoCode = rl_no_code
        // Acts only while the retry panel is showing.
        if (rlNoCode.visibility == View.VISIBLE) {
            rl_no_code.setVisible(false)
            // Clearing the flag lets later onResume calls restart the camera again.
            albumPicked = false
            zxingview?.startCamera()
            zxingview?.startSpotAndShowRect()
        }
    }

    //打开或关闭闪光灯
    private fun toggleFlashlight() {
        // Flips the state first, then drives the scanner's flashlight and swaps the button icon to
        // match.
        if (flashOn) {
            flashOn = false
            zxingview?.closeFlashlight()
            iv_light.setImageResource(R.drawable.recycle_icon_scan_light_nor)
        } else {
            flashOn = true
            zxingview?.openFlashlight()
            iv_light.setImageResource(R.drawable.recycle_icon_scan_light_on)
        }
    }

    //识别二维码
    private fun decodeImagePath(imagePath: String?) {
        // Hides the scan box and shows loading while the image decodes. The result returns through
        // onScanQRCodeSuccess.
        zxingview?.stopSpotAndHiddenRect()
        showLoading()
        zxingview?.decodeQRCode(imagePath)
    }

    //权限结果回调
    override fun onPermissionResult(requestCode: Int, permissions: List<Permission?>?, isAllPermissionGranted: Boolean) {
        super.onPermissionResult(requestCode, permissions, isAllPermissionGranted)
        // The manager issued the permission request, so it needs the outcome to continue the album
        // pick.
        photoUploadManager?.handlePermissionResult(requestCode, permissions, isAllPermissionGranted)
    }

    //接受异步回调相关
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The album picker's result reaches the manager here, and the manager then calls the
        // listener in selectPhotoAlbum.
        photoUploadManager?.handleActivityResult(requestCode, resultCode, data)
    }

    //授权打开相册
    private fun selectPhotoAlbum() {
        // Switches the flashlight off before leaving for the album picker.
        if (flashOn) toggleFlashlight()
        photoUploadManager?.selectPhotoAlbumWithCheck(object : RecPhotoUploadeManager.OnSelectedPhotoListener {
            override fun onPhotoSelected(uri: Uri?) {
                // Android delivers activity results before onResume. Setting albumPicked for a
                // non-null Uri therefore keeps onResume from restarting the camera during
                // decoding.
                if (uri == null) albumPicked = false
                uri?.let {
                    albumPicked = true
                    LogUtils.d(className, "uri===$uri")
                    handleImageUri(it)
                }
            }

            override fun onPermissionDenied() {
                showToast("授权取消")
            }

            override fun onCancel() {
                albumPicked = false
            }
        })
    }

    /**
     * 处理用户选择的img Uri
     */
    private fun handleImageUri(uri: Uri) {
        try {
            // DocumentsContract and document Uris exist only from API 19, so older systems query
            // the Uri directly.
            if (Build.VERSION.SDK_INT >= 19) {
                //4.4及以上系统使用这个方法处理图片
                handleImageOnKitKat(uri)
            } else {
                //4.4以下系统使用这个方法处理图片
                handleImageBeforeKitKat(uri)
            }
        } catch (e: Exception) {
            // Any failure while resolving the path is reported the same way as an unreadable code.
            e.printStackTrace()
            onScanQRCodeSuccess(null)
        }
    }

    @TargetApi(19)
    private fun handleImageOnKitKat(uri: Uri) {
        var imagePath: String? = null
        // Document Uris carry an id that must be mapped to a MediaStore or downloads row before a
        // path can be queried.
        if (DocumentsContract.isDocumentUri(this, uri)) {
            //如果是document类型的Uri则通过id处理
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri.authority) {
                val id = docId.split(":")
                // For a media document the id has the form "type:number", so the part after the
                // colon is the row id; an id without a colon throws here and is caught in
                // handleImageUri, which shows the retry panel.
                val img_id = id[1] //解析出来id
                // Builds a selection on the images table that matches the row whose _ID is the
                // parsed number.
                val selection = MediaStore.Images.Media._ID + "=" + img_id
                //通过查询得到路径
                imagePath = queryImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                //如果是downloads类型的Uri
                val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        java.lang.Long.valueOf(docId))
                // Long.valueOf above needs a numeric docId. Any other id throws and falls through
                // to the catch in handleImageUri.
                imagePath = queryImagePath(contentUri, null)
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            //如果是content类型的Uri，直接获取路径
            imagePath = queryImagePath(uri, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            //如果是file类型的uri就直接得到路径
            imagePath = uri.path
        }
        // A document from any other authority leaves imagePath null, and decodeImagePath is still
        // called with it.
        LogUtils.d(className, "imagePath=$imagePath")
        decodeImagePath(imagePath)
    }


    private fun handleImageBeforeKitKat(uri: Uri) {
        // Before API 19 the picker's Uri is queried directly for its data column.
        val imagePath = queryImagePath(uri, null)
        decodeImagePath(imagePath)
    }

    private fun queryImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        // A null selection takes the rows the Uri itself points to, and every column is requested.
        val cursor = contentResolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // Only the first row is read. A null cursor or an empty result leaves path
                    // null.
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                }
            } finally {
                cursor.close()
            }
        }
        return path
    }
}
