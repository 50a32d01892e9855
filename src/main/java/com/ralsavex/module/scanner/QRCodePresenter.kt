/*
 * Drives a QR-code scanning screen for an attached IQRCodeView. It puts camera and storage access
 * behind permission requests, opens the camera when the view's surface is created and closes it
 * when the surface is destroyed. Decoding is handed to a CaptureActivityHandler, and the capture
 * object is the bridge through which the decoder reports live-scan hits and album-image results
 * back to this presenter and the view. attach must be called first, because nearly every path
 * reads the lateinit view. An album path that arrives while no handler exists is kept and tried
 * again when the surface is next created.
 */
package com.ralsavex.module.scanner

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Vibrator
import android.text.TextUtils
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.RestrictTo
import androidx.fragment.app.FragmentActivity
import com.google.zxing.Result
import com.dortefen.lego.clientlog.LegoClientLog
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.privacy.permission.PermissionBasic
import com.ralsavex.module.privacy.permission.RequestParams
import com.ralsavex.module.privacy.permission.UsageScene
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback
import com.ralsavex.module.scanner.util.UriUtil
import com.ralsavex.uilib.zxing.ViewfinderView
import com.ralsavex.uilib.zxing.camera.CameraManager
import com.ralsavex.uilib.zxing.decoding.Capture
import com.ralsavex.uilib.zxing.decoding.CaptureActivityHandler

/**
 * Takes separate permission configurations for album access and for the camera; from is used only
 * as a value in the scan log entries.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class QRCodePresenter(private val storagePermissionConf: QRCodeScanner.PermissionConf, private val cameraPermissionConf: QRCodeScanner.PermissionConf, private val from: String) : IQRCodePresenter {
    companion object {
        private const val TAG = "QRCodeScanner"
        /**
         * Passed as both the left and right volume to MediaPlayer.setVolume, whose range is 0.0 to
         * 1.0.
         */
        private const val BEEP_VOLUME = 0.10f
        /**
         * Vibration length in milliseconds after a successful live scan.
         */
        private const val VIBRATE_DURATION = 200L
        /**
         * Matched in onActivityResult to pick out the album result from any other activity result.
         */
        private const val OPEN_IMAGE_GALLERY_REQUEST_CODE = 123// 打开相册请求码
    }

    /**
     * Set by attach; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var view: IQRCodeView
    /**
     * Created in both branches of initCamera, but the camera is opened only when permission is
     * granted; flashlight calls do nothing while it is null.
     */
    private var cameraManager: CameraManager? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * True while an album image is being decoded; capture.isContinue returns its negation to the
     * decoder.
     */
    private var isLoading: Boolean = false
    /**
     * Pending album image path, cleared as soon as its decode message is sent, so each pick is
     * sent at most once.
     */
    private var imagePathFromAlbum: String? = null
    private var captureHandler: CaptureActivityHandler? = null
    /**
     * Cleared in the first camera permission callback, so later surface recreations set up the
     * camera directly without asking again.
     */
    private var needRequestPermission = true
    /**
     * The beep player is prepared only when the ringer mode is normal. In silent or vibrate mode,
     * or when the audio service cannot be read, mediaPlayer stays null and a scan only vibrates.
     */
    private fun initBeepSound() {
        var audioService: AudioManager? = null
        try {
            audioService = view.hostActivity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        } catch (e: Throwable) {
            ZLog.warnThrowable("$TAG -> initBeepSound getAudioManager error", e)
        }
        if (audioService == null || audioService.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
            return
        }
        if (mediaPlayer == null) {
            // Play the beep on the music stream.
            view.hostActivity.volumeControlStream = AudioManager.STREAM_MUSIC
            try {
                val player = MediaPlayer()
                player.setAudioStreamType(AudioManager.STREAM_MUSIC)
                // Rewinds after each play so the next start plays the beep from its beginning.
                player.setOnCompletionListener { it.seekTo(0) }
                player.setVolume(BEEP_VOLUME, BEEP_VOLUME)
                val file = view.hostActivity.resources.openRawResourceFd(R.raw.scanner_beep)
                player.setDataSource(file.fileDescriptor, file.startOffset, file.length)
                file.close()
                player.prepare()
                mediaPlayer = player
            } catch (e: Throwable) {
                ZLog.warnThrowable("$TAG -> initBeepSound initMediaPlayer error", e)
                // Any failure leaves no player, so scanning goes on without sound.
                mediaPlayer = null
            }
        }
    }

    /**
     * Lazy, so the one instance registered in attach ties the camera's lifetime to the surface's
     * lifetime.
     */
    private val surfaceHolderCallback: SurfaceHolder.Callback by lazy {
        object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // On the first creation the camera permission is requested and the camera is set
                // up in the callback whatever the result, because initCamera checks the permission
                // itself.
                if (needRequestPermission) {
                    requestPermission(getPermissionScene(cameraPermissionConf), cameraPermissionConf.description
                            ?: "", Manifest.permission.CAMERA) {
                        needRequestPermission = false
                        initCamera(holder)
                    }
                } else {
                    initCamera(holder)
                }
                // Runs right after the camera setup or permission request is started; if a
                // permission request is still pending, captureHandler can be null and the path is
                // kept for later.
                recognizeImageFromAlbumIfNeed()
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            /**
             * Closing here releases the camera whenever the surface goes away, and the next
             * surfaceCreated opens it again.
             */
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                releaseCamera()
            }
        }
    }

    /**
     * Without camera permission, a CameraManager and handler are still built but the camera is not
     * opened, so captureHandler exists for album decode messages. With permission, the camera is
     * opened with the flashlight off, the preview is started and the screen is kept on.
     */
    private fun initCamera(surfaceHolder: SurfaceHolder) {
        val reasonSceneId = getPermissionScene(cameraPermissionConf)
        val checkPermission = ZZPrivacyPermission.checkPermission(view.hostActivity, reasonSceneId.id, Manifest.permission.CAMERA)
        if (!checkPermission) {
            // Shuts down any previous handler and camera before new ones replace them.
            releaseCamera()
            cameraManager = CameraManager.create(view.hostActivity, capture)
            captureHandler = CaptureActivityHandler(capture, null, "utf-8", cameraManager)
        } else {
            try {
                releaseCamera()
                val cameraManager = CameraManager.create(view.hostActivity, capture)
                cameraManager.openCamera(surfaceHolder)
                cameraManager.turnOffFlashlight()
                cameraManager.startPreview(view.hostActivity)
                // Stored only after opening and preview succeed; if they fail, captureHandler
                // stays null from releaseCamera and an error dialog is shown.
                this.cameraManager = cameraManager
                captureHandler = CaptureActivityHandler(capture, null, "utf-8", cameraManager)
                view.hostActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } catch (e: Throwable) {
                ZLog.warnThrowable("$TAG -> initCamera error", e)
                CommonDialog.createInstance(
                        view.hostActivity.getString(R.string.scanner_qrcode_init_camera_error),
                        view.hostActivity.getString(R.string.scanner_qrcode_init_camera_error_tips),
                        view.hostActivity.getString(R.string.scanner_qrcode_init_camera_error_ok),
                        false, Gravity.CENTER,
                        { it.dismiss() }
                ).show(view.hostActivity.supportFragmentManager, "scanner_qrcode_init_camera_error")
            }
        }
        // The view learns the permission state in both branches, including after a camera error.
        view.permissionChange(checkPermission)
    }

    /**
     * mediaPlayer is null when the ringer was not normal at attach, so only the vibration happens
     * then; any error is logged and swallowed.
     */
    private fun playBeepSoundAndVibrate() {
        try {
            mediaPlayer?.start()
            (view.hostActivity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(VIBRATE_DURATION)
        } catch (e: Throwable) {
            ZLog.warnThrowable("$TAG -> playBeepSoundAndVibrate error", e)
        }
    }

    /**
     * Before the privacy module is initialized the unknown scene is used; otherwise a missing
     * scene id or name becomes an empty string.
     */
    private fun getPermissionScene(conf: QRCodeScanner.PermissionConf): UsageScene {
        val scene = if (!ZZPrivacy.isInitialized()) {
            UsageScene.UNKNOWN_SCENE
        } else {
            UsageScene(conf.sceneId ?: "", conf.sceneName ?: "")
        }
        return scene
    }

    private fun requestPermission(scene: UsageScene, description: String, permission: String, callback: (isGranted: Boolean) -> Unit) {
        // With a finishing or destroyed host, nothing is requested and the callback never runs.
        if (view.hostActivity.isFinishing || view.hostActivity.isDestroyed) return
        val request = RequestParams.create().setUsageScene(scene).addPermission(PermissionBasic(permission, description))
        // The Boolean result is forwarded to callback as the granted flag.
        ZZPrivacy.permission().requestPermission(view.hostActivity, request, object : OnPermissionResultCallback<Boolean> {
            override fun onResult(result: Boolean) {
                callback(result)
            }

        })
    }

    /**
     * Needs both a non-empty path and an existing captureHandler; otherwise the path is kept for a
     * later call. isLoading is set before sending, so isContinue returns false until onDecodeImage
     * clears it.
     */
    private fun recognizeImageFromAlbumIfNeed() {
        if (!TextUtils.isEmpty(imagePathFromAlbum)) {
            captureHandler?.let {
                isLoading = true
                it.obtainMessage(R.id.decode_img, imagePathFromAlbum).sendToTarget()
                imagePathFromAlbum = null
            }
        }
    }

    /**
     * Lazy adapter that the camera and decoding classes call into. Each member reads the current
     * view and captureHandler, so a replaced handler is picked up without rebuilding this object.
     */
    private val capture: Capture by lazy {
        object : Capture {
            override fun getHandler(): Handler? {
                return captureHandler
            }

            override fun getViewfinderView(): ViewfinderView {
                return view.viewfinderView
            }

            override fun drawViewfinder() {
                view.viewfinderView.clearResultBitmap()
            }

            /**
             * A live camera hit is logged with type 1, then beeps and vibrates, then goes to the
             * view; a null result is ignored.
             */
            override fun handleDecode(rawResult: Result?) {
                if (rawResult != null) {
                    LegoClientLog.writeLog(view.hostActivity.applicationContext, "qrcodeRecogizePage", "qrcodeRecogizeScan", "from", from, "type", "1")
                    playBeepSoundAndVibrate()
                    view.scanResult(rawResult)
                }
            }

            /**
             * The album decode result is logged with type 2 whether or not it succeeded. isLoading
             * is cleared first, and a null result shows a no-QR-code dialog instead of calling the
             * view.
             */
            override fun onDecodeImage(rawResult: Result?) {
                LegoClientLog.writeLog(activity.applicationContext, "qrcodeRecogizePage", "qrcodeRecogizeScan", "from", from, "type", "2")
                isLoading = false
                if (rawResult != null) {
                    view.scanResult(rawResult)
                } else {
                    // 解析不出来，提示未发现二维码
                    LegoClientLog.writeLog(activity.applicationContext, "qrcodeRecogizePage", "qrcodeRecogizePicNoResult", "from", from)
                    CommonDialog.createInstance(
                            view.hostActivity.getString(R.string.scanner_qrcode_no_qrcode),
                            view.hostActivity.getString(R.string.scanner_qrcode_no_qrcode_tips),
                            view.hostActivity.getString(R.string.scanner_qrcode_no_qrcode_ok),
                            false
                    ) { it.dismiss() }.show(view.hostActivity.supportFragmentManager, "scanner_qrcode_no_qrcode")
                }
            }

            override fun isContinue(): Boolean {
                return !isLoading
            }

            override fun startActivity(intent: Intent?) {
                view.hostActivity.startActivity(intent)
            }

            override fun getActivity(): FragmentActivity {
                return view.hostActivity
            }

            /**
             * The screen resolution argument is ignored; the viewfinder's own framing rectangle
             * sets the scan area.
             */
            override fun getFramingRect(screenResolution: Point?): Rect? {
                return view.viewfinderView.framingRect
            }
        }
    }


    /**
     * Unlike surfaceCreated, this path leaves needRequestPermission unchanged; initCamera still
     * checks the permission on its own.
     */
    override fun requestCameraPermission() {
        requestPermission(getPermissionScene(cameraPermissionConf), cameraPermissionConf.description ?: "", Manifest.permission.CAMERA) {
            initCamera(view.surfaceView.holder)
        }
    }

    /**
     * Must be called before any other method. It registers the surface callback, so the camera is
     * set up only once the surface exists, and it prepares the beep.
     */
    override fun attach(view: IQRCodeView) {
        this.view = view
        val surfaceHolder = view.surfaceView.holder
        surfaceHolder.addCallback(surfaceHolderCallback)
        // The platform ignores this deprecated surface type on newer API levels.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        initBeepSound()
    }

    /**
     * Does nothing while no camera manager has been created.
     */
    override fun flashlightActive() {
        cameraManager?.turnOnFlashlight()
    }

    override fun flashlightInactive() {
        cameraManager?.turnOffFlashlight()
    }

    /**
     * Asks for storage permission and, if it is granted, launches a content picker limited to
     * image types.
     */
    override fun albumClick() {
        requestPermission(getPermissionScene(storagePermissionConf), storagePermissionConf.description ?: "", Manifest.permission.WRITE_EXTERNAL_STORAGE) { isGranted ->
            if (isGranted) {
                val innerIntent = Intent(Intent.ACTION_GET_CONTENT)
                innerIntent.type = "image/*"
                view.startActivityForResult(innerIntent, OPEN_IMAGE_GALLERY_REQUEST_CODE)
            } else {
                // 相册未授权
                Toast.makeText(view.hostActivity, "相册未授权", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Sends restart_preview to the current handler; does nothing when no handler exists.
     */
    override fun restartScan() {
        captureHandler?.obtainMessage(R.id.restart_preview)?.sendToTarget()
    }

    /**
     * Only a successful result for the album request code that carries data is handled, and a URI
     * that cannot be turned into a local path is dropped. For example, a picked gallery image
     * resolves to a path, which is stored and then decoded at once if a handler exists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == OPEN_IMAGE_GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val uri = data.data ?: return
            val path = UriUtil.getPathFromLocalUri(view.hostActivity, uri)
            if (path != null) {
                imagePathFromAlbum = path
                recognizeImageFromAlbumIfNeed()
            }
        }
    }

    /**
     * Releases only the beep player; the camera is released through surfaceDestroyed.
     */
    override fun onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer!!.setOnCompletionListener(null)
            mediaPlayer!!.release()
        }
    }

    /**
     * Stops the decoding handler before the camera is touched and drops the reference so no more
     * messages go to it; the closed cameraManager instance is kept.
     */
    fun releaseCamera() {
        captureHandler?.quitSynchronously()
        captureHandler = null

        cameraManager?.turnOffFlashlight()
        cameraManager?.closeCamera()
    }
}
