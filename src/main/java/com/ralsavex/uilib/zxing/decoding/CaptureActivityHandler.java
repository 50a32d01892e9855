package com.ralsavex.uilib.zxing.decoding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.zxing.ViewfinderResultPointCallback;
import com.ralsavex.uilib.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * The scanning page's handler: it asks the camera for preview frames, has them decoded on a
 * thread of their own and hands what is read to the page ({@link Capture#handleDecode}); an image
 * file sent as {@code R.id.decode_img} (its path) is decoded the same way
 * ({@link Capture#onDecodeImage}). {@code R.id.restart_preview} starts scanning again.
 */
public final class CaptureActivityHandler extends Handler {

    private final Capture capture;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private volatile boolean running = true;

    public CaptureActivityHandler(Capture capture, Collection<BarcodeFormat> decodeFormats, String characterSet,
                                  CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.capture = capture;
        this.cameraManager = cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE) : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        if (capture.getViewfinderView() != null) {
            hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK,
                    new ViewfinderResultPointCallback(capture.getViewfinderView()));
        }
        reader.setHints(hints);
        decodeThread = new HandlerThread("qrcode-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper(), this::decodeOnThread);
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            capture.handleDecode((Result) message.obj);
        } else if (message.what == R.id.decode_failed) {
            requestFrame();
        } else if (message.what == R.id.decode_img) {
            decodeHandler.obtainMessage(R.id.decode_img, message.obj).sendToTarget();
        } else if (message.what == R.id.decode_img_done) {
            capture.onDecodeImage((Result) message.obj);
        }
    }

    private void restartPreviewAndDecode() {
        capture.drawViewfinder();
        requestFrame();
    }

    private void requestFrame() {
        if (cameraManager != null) {
            // frames go straight to the decode thread
            cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
        }
    }

    private boolean decodeOnThread(Message message) {
        if (!running) {
            return true;
        }
        if (message.what == R.id.decode) {
            Result result = null;
            if (capture.isContinue()) {
                byte[] data = (byte[]) message.obj;
                int width = message.arg1;
                int height = message.arg2;
                if (data != null && data.length >= width * height) {
                    result = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
                }
            }
            obtainMessage(result != null ? R.id.decode_succeeded : R.id.decode_failed, result).sendToTarget();
        } else if (message.what == R.id.decode_img) {
            obtainMessage(R.id.decode_img_done, decodeImage((String) message.obj)).sendToTarget();
        }
        return true;
    }

    private Result decodeImage(String path) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return decode(new RGBLuminanceSource(width, height, pixels));
    }

    private Result decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException notFound) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /** Stops scanning: no frame is asked for or decoded any more and the decode thread ends. */
    public void quitSynchronously() {
        running = false;
        if (cameraManager != null) {
            cameraManager.stopPreview();
        }
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeCallbacksAndMessages(null);
    }
}
