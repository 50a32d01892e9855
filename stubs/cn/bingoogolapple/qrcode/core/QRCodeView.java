/*
 * Stand-in for BGAQRCode's core module (cn.bingoogolapple.qrcode.core): Maven Central serves its
 * ZXing module (cn.bingoogolapple:bga-zxing: ZXingView, QRCodeEncoder, QRCodeDecoder) but not the
 * core that it builds on, so the scanner view's base is here, with the delegate that the app
 * implements (its onCameraAmbientBrightnessChanged too, which RecycleScanActivity overrides). The
 * camera is a device this host lacks, so starting it, the preview and the flashlight do nothing (as
 * the library does when a phone has no camera) and no live frame is ever scanned. The scan box
 * shows and hides on request, and decodeQRCode reads a picture file with the served QRCodeDecoder
 * and reports its code, or null when the file holds none, to the delegate on the main thread.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

public abstract class QRCodeView extends RelativeLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected ScanBoxView mScanBoxView;
    protected Delegate mDelegate;

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(GONE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /** Opens the back camera and its preview; there is no camera here. */
    public void startCamera() {
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
    }

    /** Shows the scan box and starts looking for a code in the preview. */
    public void startSpotAndShowRect() {
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void stopSpotAndHiddenRect() {
        mScanBoxView.setVisibility(GONE);
    }

    /** Turns on the camera's flashlight; there is no camera here. */
    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    /** Looks for a code in the picture at the path, off the main thread. */
    public void decodeQRCode(String picturePath) {
        new Thread(() -> {
            String result = picturePath == null ? null : QRCodeDecoder.syncDecodeQRCode(picturePath);
            mainHandler.post(() -> {
                if (mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
            });
        }, "decode-qrcode").start();
    }

    public void onDestroy() {
        stopCamera();
        mainHandler.removeCallbacksAndMessages(null);
        mDelegate = null;
    }

    public interface Delegate {
        /** The code's text; null or empty when none was found. */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
