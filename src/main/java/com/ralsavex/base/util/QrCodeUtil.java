/*
 * Builds QR code bitmaps with ZXing, optionally with the app icon drawn in the middle.
 * createQrCodeWithColor encodes the text as UTF-8, paints each module in a foreground or
 * background color, then crops the light border and scales the code back up to the requested size.
 * createQrCode uses black on white, and createQrCodeWithIcon draws a resized icon over its centre.
 * When encoding or drawing fails, a fixed drawable resource is returned in place of a code.
 */
package com.ralsavex.base.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.R;
import com.ralsavex.util.impl.UtilGetter;

import java.util.Hashtable;

@NBSInstrumented
public class QrCodeUtil {

    public static Bitmap createQrCode(int iWidth, int iHeight, String text) {
        ZLog.logFormat("QrCode:%s", "text = " + text);
        return createQrCodeWithColor(iWidth, iHeight, text, 0xff000000, 0xffffffff);
    }

    public static Bitmap createQrCodeWithColor(int iWidth, int iHeight, String text, int mColor, int mBackgroundColor) {
        ZLog.logFormat("QrCode:%s", "text = " + text);
        Hashtable<EncodeHintType, String> hints = new Hashtable<>();
        // Sets UTF-8 so non-ASCII text is encoded as such.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        //图像数据转换，使用了矩阵转换

        try {
            // The returned matrix may be larger than requested when the code needs more modules,
            // so its own size is read back below.
            BitMatrix bitMatrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE,
                    iWidth, iHeight, hints);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int x1 = 0;
            int y1 = 0;
            // In row-major order the first dark module is the top-left corner of the code, so x1
            // and y1 give the width of the light border.
            boolean twoZero = false;
            int[] pixels = new int[width * height];
            //下面这里按照二维码的算法，逐个生成二维码的图片，两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x,y)) {
                        if (!twoZero) {
                            x1 = x;
                            y1 = y;
                            twoZero = true;
                        }
                        // Pixels are stored row by row at index y*width+x, matching the stride
                        // passed to setPixels.
                        pixels[y * width + x] = mColor;
                    } else {
                        pixels[y * width + x] = mBackgroundColor;
                    }
                }
            }
            //生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            // Crops only when a border exists; a code with no dark module, or one starting at
            // column 0, is returned as drawn.
            if (x1 > 0) {
                int padding = 0;
                int resultX = x1 + padding;
                int resultY = y1 + padding;

                if (resultX < 0 || resultY < 0) {
                    return bitmap;
                }
                // The border is taken as equal on every side, e.g. a 300-pixel matrix with x1 = 20
                // crops to 260 pixels and is then scaled by 300/260 back to the requested width.
                int resultWidth = width - (resultX * 2);
                int resultHeight = height - (resultY * 2);

                Matrix matrix = new Matrix();
                matrix.postScale(iWidth * 1.0f / resultWidth, iHeight * 1.0f / resultHeight);
                return Bitmap.createBitmap(bitmap, resultX, resultY, resultWidth, resultHeight, matrix, true);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            // Encoding failed: the drawable is returned in place of a code.
            return NBSBitmapFactoryInstrumentation.decodeResource(UtilGetter.getAppUtil().getApplicationContext().getResources(), R.drawable.ic_create_qr_with_app_icon);
        }
    }


    public static Bitmap createQrCodeWithIcon(int iWidth, int iHeight, int iconWidth, int iconHeight, String text) {
        ZLog.logFormat("QrCode:%s", "text = " + text);
        try {
            // Null or empty text gives null here, not the fallback drawable.
            if (text == null || "".equals(text) || text.length() < 1) {
                return null;
            }

            //生成二维码
            Bitmap qrcode = createQrCode(iWidth, iHeight, text);
            //将二维码的点阵绘制到canvas中
            Canvas canvas = new Canvas(qrcode);
            //创建icon
            Bitmap icon = NBSBitmapFactoryInstrumentation.decodeResource(UtilGetter.getAppUtil().getApplicationContext().getResources(), R.drawable.ic_create_qr_with_app_icon);
            //压缩icon
            int width = iconWidth, height = iconHeight;
            // The icon is resized to exactly iconWidth by iconHeight, whatever its own aspect
            // ratio.
            Bitmap drawbitmap = Bitmap.createScaledBitmap(icon, width, height, true);
            //将icon绘制到canvas中
            canvas.drawBitmap(drawbitmap, (qrcode.getWidth() - drawbitmap.getWidth()) / 2, (qrcode.getHeight() - drawbitmap.getHeight()) / 2, null);
            //释放资源
            icon.recycle();
            // Both icon bitmaps are recycled once drawn; the QR bitmap stays in use as the result.
            drawbitmap.recycle();
            if (qrcode.isRecycled()) {
                return NBSBitmapFactoryInstrumentation.decodeResource(UtilGetter.getAppUtil().getApplicationContext().getResources(), R.drawable.ic_create_qr_with_app_icon);
            } else {
                //返回带有icon的二维码
                return qrcode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when an exception was caught above.
        return NBSBitmapFactoryInstrumentation.decodeResource(UtilGetter.getAppUtil().getApplicationContext().getResources(), R.drawable.ic_create_qr_with_app_icon);
    }
}
