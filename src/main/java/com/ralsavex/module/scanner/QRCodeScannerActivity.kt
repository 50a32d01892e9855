/*
 * Runs a portrait QR-code scan screen. It reads its options from intent extras, sizes the preview
 * overlay to the viewfinder, and hands camera, flashlight and album work to a lazily built
 * presenter. onCreate must run initArguments before initView and before the presenter is first
 * used, because initView reads the parsed flags and the presenter captures from when it is
 * created. A result comes either from the presenter through scanResult or from the manual input
 * box. Both paths store the result and call finish, which hands its text, or null, to the callback
 * id.
 */
package com.ralsavex.module.scanner

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.google.zxing.Result
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.dortefen.lego.clientlog.LegoClientLog
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.uilib.zxing.QRCodeFinderView

/**
 * 二维码扫描
 */
@NBSInstrumented
class QRCodeScannerActivity : FragmentActivity(), IQRCodeView {
    companion object {
        private const val TAG = "QRCodeScanner"
        /**
         * 取默认标识
         */
        private const val DEFAULT_SCENE_ID = "qrCodeScan"
        private const val DEFAULT_SCENE_NAME = "扫描二维码"
        /**
         * 默认权限说明
         */
        private const val DEFAULT_CAMERA_PERMISSION_DESCRIPTION = "我们需要您的“相机”权限，以便您在扫码时能正常使用相机功能"
        private const val DEFAULT_STORAGE_PERMISSION_DESCRIPTION: String = "我们需要您的“存储”权限，以便为您提供识别本地相册中二维码图片的功能"
    }

    /**
     * Stays 0 when the callback id extra is absent, and finish passes this value to
     * QRCodeScanner.invokeCallback unchanged.
     */
    private var resultCallbackId: Long = 0
    private var from: String = "0"
    private var qRCodeTitle: String? = null
    private var qRCodeDes: String? = null
    private var albumVisible = true
    private var isFlashLightOpen = false
    /**
     * Null until scanResult runs, so leaving by any other path reports a null text to the
     * callback.
     */
    private var scanResult: Result? = null
    private var isShowEdit: Boolean = false
    private var editHint: String? = null

    private var etText: EditText? = null
    private var flashLightBtn: ImageView? = null

    /**
     * Assigned in initView, so lifecycle methods that use these views depend on onCreate having
     * run it.
     */
    override lateinit var surfaceView: SurfaceView

    override lateinit var viewfinderView: QRCodeFinderView

    override val hostActivity: QRCodeScannerActivity = this

    /**
     * The presenter is created lazily and reads from when first accessed. That happens at
     * presenter.attach in onCreate, after initArguments has set it. Missing permission configs
     * fall back to the default scene id and name with the storage or camera description.
     */
    private val presenter: IQRCodePresenter by lazy {
        QRCodePresenter(
                intent.extras?.getParcelable("SCANNER_PARAM_PERMISSION_CONFIG_STORAGE") ?:
                QRCodeScanner.PermissionConf(DEFAULT_SCENE_ID, DEFAULT_SCENE_NAME, DEFAULT_STORAGE_PERMISSION_DESCRIPTION),
                intent.extras?.getParcelable("SCANNER_PARAM_PERMISSION_CONFIG_CAMERA") ?:
                QRCodeScanner.PermissionConf(DEFAULT_SCENE_ID, DEFAULT_SCENE_NAME, DEFAULT_CAMERA_PERMISSION_DESCRIPTION),
                from)
    }

    /**
     * 初始化参数
     */
    private fun initArguments() {
        resultCallbackId = intent.extras?.getLong("SCANNER_PARAM_CALLBACK_ID") ?: 0
        from = intent.extras?.getString("SCANNER_PARAM_FROM") ?: "0"
        qRCodeTitle = intent.extras?.getString("SCANNER_PARAM_TITLE")
        qRCodeDes = intent.extras?.getString("SCANNER_PARAM_DESC")
        // The album button stays visible unless the extra is explicitly false.
        albumVisible = intent.extras?.getBoolean("SCANNER_PARAM_ALBUM_VISIBLE", true) ?: true
        isShowEdit = intent.extras?.getBoolean("SCANNER_PARAM_SHOW_INPUT", false)?:false
        editHint = intent.extras?.getString("SCANNER_PARAM_SHOW_EDIT_HINT")
    }

    /**
     * 初始化view
     */
    private fun initView() {
        surfaceView = findViewById(R.id.qrcode_scanner_preview)
        val viewfinderView: QRCodeFinderView = findViewById(R.id.qrcode_scanner_viewfinder)
        // The centre layout is given the viewfinder's framing size and centred, so it covers the
        // scan window. For example, a 600x600 frame yields a 600x600 centred layout.
        var framingRect: Rect = viewfinderView.framingRect
        var layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(framingRect.width(),
                framingRect.height())
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        findViewById<View>(R.id.scan_qrcode_center_layout)?.layoutParams = layoutParams
        this.viewfinderView = viewfinderView
        flashLightBtn = findViewById(R.id.qrcode_scanner_flash_light)
        flashLightBtn?.setOnClickListener({
            toggleFlashLight()
        })
        // Back only calls finish, which still invokes the callback, with null text if nothing was
        // scanned.
        findViewById<View>(R.id.qrcode_scanner_back)!!.setOnClickListener({ finish() })
        findViewById<View>(R.id.qrcode_scanner_album)?.let {
            it.visibility = if (albumVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }

            it.setOnClickListener({
                presenter.albumClick()
            })
        }
        // A missing or empty title or description leaves the layout's own text in place.
        qRCodeTitle?.let {
            if (it.isNotEmpty()){
                findViewById<TextView>(R.id.scan_title_tip)!!.text = qRCodeTitle
            }
        }

        qRCodeDes?.let {
            if (it.isNotEmpty()){
                findViewById<TextView>(R.id.scan_desc_tip)!!.text = qRCodeDes
            }
        }




        findViewById<EditText>(R.id.et_text)?.let { editText ->
            etText = editText
            editHint?.let {
                if (it.isNotEmpty()) {
                    editText.hint = editHint
                }
            }
        }
        // The input row is hidden unless the show-input extra is true.
        findViewById<LinearLayout>(R.id.ll_input)?.let {
            it.visibility = if (isShowEdit) View.VISIBLE else View.GONE
        }
        // Blank input shows a toast and keeps the screen open. Otherwise the typed text is wrapped
        // in a Result with no raw bytes, points or format. It then goes through the same
        // scanResult path as a camera hit.
        findViewById<Button>(R.id.btn_ok)?.setOnClickListener({
            if (TextUtils.isEmpty(etText?.text.toString())) {
                Toast.makeText(this, "输入内容不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            scanResult(Result(etText?.text.toString(), null, null, null))
        })
    }


    /**
     * The icon, the presenter call and isFlashLightOpen are flipped together so the button state
     * matches the flashlight.
     */
    private fun toggleFlashLight() {

        if (isFlashLightOpen) {
            flashLightBtn?.setImageResource(R.drawable.scanner_icon_flash_light_close)
            presenter.flashlightInactive()
            isFlashLightOpen = false
        } else {
            flashLightBtn?.setImageResource(R.drawable.scanner_icon_flash_light_open)
            presenter.flashlightActive()
            isFlashLightOpen = true
        }
    }


    /**
     * Every call to finish, including the back button and both result paths, reaches the callback
     * below.
     */
    override fun finish() {
        super.finish()
        // A failure while hiding the keyboard is caught, so it cannot stop the callback from
        // running.
        try {
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(etText?.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ZLog.log("QRCodeScanner invokeCallback callbackId=$resultCallbackId result=${scanResult?.text}")
        QRCodeScanner.invokeCallback(resultCallbackId, scanResult?.text)
        // Only a non-empty text is logged as a successful scan; a null or empty result still
        // reaches the callback above.
        if (scanResult?.text?.isNotEmpty() == true) {
            //扫描成功
            LegoClientLog.writeLog(applicationContext, "pageQRCodeReader", "qrCodeReaderSuccess", "url", scanResult?.text)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results from activities started by the presenter are forwarded to it, so it can handle
        // the returned data.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Goes through the overridden setRequestedOrientation below, which swallows any throwable.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        this.setContentView(R.layout.scanner_qrcode_activity)
        initArguments()
        initView()
        // This is the presenter's first access, so construction and attach happen here with from
        // already parsed.
        presenter.attach(this)
        LegoClientLog.writeLog(applicationContext, "qrcodeRecogizePage", "qrcodeRecogizePv", "from", from)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        // Scanning is started in onResume, reset in onPause and stopped here.
        viewfinderView.stopScanning()
    }

    override fun onPause() {
        super.onPause()
        viewfinderView.resetScanning()

    }

    override fun onResume() {
        super.onResume()
        viewfinderView.startScanning()
    }

    override fun scanResult(result: Result) {
        scanResult = result
        // Storing the result before finish is what lets finish report it.
        finish()
    }

    override fun permissionChange(granted: Boolean) {
    }

    /**
     * Any Throwable from the platform is logged and ignored, so the portrait request in onCreate
     * cannot abort creation.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        try {
            super.setRequestedOrientation(requestedOrientation)
        } catch (t: Throwable) {
            ZLog.log("setRequestedOrientation throwable:$t")
        }
    }
}
