/*
 * Builds a share image by drawing a caller-supplied bitmap and a generated QR code onto a new
 * RGB_565 bitmap. A constructor creates the QR bitmap from the given content; setAvatar then
 * composes the image, placing the QR code at the configured offset or 30 px from the bottom-right
 * corner. saveToFile writes the result through the base class's saveBitmap and recycles it.
 * composeBitmap recycles the QR bitmap once drawn, so each instance composes once.
 */
package com.ralsavex.base.share.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.ralsavex.base.util.QrCodeUtil;

/**
 * 分享生成器
 */

public class FriendShareBitmapCreator extends ShareBitmapCreator {

    private final boolean recycleSource;

    /**
     * Generated at construction and recycled by composeBitmap right after it is drawn.
     */
    private final Bitmap qrCode;

    /**
     * 分享bitmap的宽高
     */
    private int targetWidth = -1;
    private int targetHeight = -1;

    private int marginRight = 30;

    private int marginBottom = 30;

    /**
     * Left at -1 by the first constructor, which selects bottom-right placement in composeBitmap.
     */
    private int offsetX = -1;
    private int offsetY = -1;

    /**
     * @param qrCodeContent 二维码内容
     * @param recycleSource 是否回收资源图片
     */
    public FriendShareBitmapCreator(String qrCodeContent, boolean recycleSource) {
        this.recycleSource = recycleSource;
        qrCode = QrCodeUtil.createQrCode(240, 240, qrCodeContent);
    }

    public FriendShareBitmapCreator(String qrCodeContentWhole, boolean recycleSource,
                                    int imgWidth, int imgHeight, int qrCodeOffsetLeft, int qrCodeOffsetTop,
                                    int qrCodeColor, int qrCodeBgColor) {
        this.recycleSource = recycleSource;
        // Dimensions below 1 fall back to a 240 x 240 QR in default colors.
        if (imgWidth < 1 || imgHeight < 1) {
            qrCode = QrCodeUtil.createQrCode(240, 240, qrCodeContentWhole);
        } else {
            qrCode = QrCodeUtil.createQrCodeWithColor(imgWidth, imgWidth, qrCodeContentWhole,
                    qrCodeColor, qrCodeBgColor);
        }
        // Negative offsets are clamped to 0, so this constructor always places the QR at a fixed
        // offset.
        this.offsetX = qrCodeOffsetLeft <= 0 ? 0 : qrCodeOffsetLeft;
        this.offsetY = qrCodeOffsetTop <= 0 ? 0 : qrCodeOffsetTop;
    }

    private Bitmap composed;

    @Override
    public void recycleSourceBitmap() {
        super.recycleSourceBitmap();
        recycleBitmap(composed);
        recycleBitmap(qrCode);
    }

    @Override
    public boolean saveToFile(String name) {
        boolean saved = saveBitmap(name, composed);
        recycleBitmap(qrCode);
        recycleBitmap(composed);
        return saved;
    }

    @Override
    public void setAvatar(Bitmap bm) {
        composeBitmap(bm, qrCode);
    }

    /**
     * With no target size set, the source is copied at its own size; otherwise it is stretched to
     * fill targetWidth x targetHeight.
     */
    public void composeBitmap(Bitmap from, Bitmap qrCode) {
        Canvas composedCanvas;
        if (targetWidth < 1 || targetHeight < 1) {
            composed = Bitmap.createBitmap(from.getWidth(), from.getHeight(), Bitmap.Config.RGB_565);
            composedCanvas = new Canvas(composed);
            composedCanvas.drawBitmap(from, 0, 0, null);
        } else {
            composed = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.RGB_565);
            composedCanvas = new Canvas(composed);
            Rect fromBound = new Rect(0, 0, from.getWidth(), from.getHeight());
            Rect targetBound = new Rect(0, 0, targetWidth, targetHeight);
            composedCanvas.drawBitmap(from, fromBound, targetBound, null);
        }

        if (offsetX > -1 && offsetY > -1) {
            composedCanvas.drawBitmap(qrCode, offsetX, offsetY, null);
        } else {
            // For a 720 x 1280 source and a 240-px QR, dx = 720 - 240 - 30 = 450 and dy = 1280 -
            // 240 - 30 = 1010.
            int dx = from.getWidth() - qrCode.getWidth() - marginRight;
            int dy = from.getHeight() - qrCode.getHeight() - marginBottom;
            composedCanvas.drawBitmap(qrCode, dx, dy, null);
        }
        composedCanvas.save();
        composedCanvas.restore();

        qrCode.recycle();
        // The source bitmap is recycled only when the caller asked for it, since it belongs to the
        // caller.
        if (recycleSource) {
            from.recycle();
        }
    }
}
