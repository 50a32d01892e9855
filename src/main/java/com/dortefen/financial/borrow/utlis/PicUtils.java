/*
 * Loads and shrinks photos and turns bitmaps into Base64 text. getBitmapFormPath reads only the
 * image bounds first, picks a sample size that brings the longer side towards 960 (landscape or
 * square) or 1280 (portrait) pixels, decodes, and then passes the result to compressImage.
 * compressImage lowers the JPEG quality until the encoded size is at most 100 KB and decodes that
 * data again. base64Encode2String encodes at full JPEG quality.
 */
package com.dortefen.financial.borrow.utlis;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@NBSInstrumented
public class PicUtils {

    /**
     * base64编码 然后2进制转字符串
     * 
     * @param bitmap
     * @return
     */
    public static String base64Encode2String(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // NO_WRAP keeps the Base64 output on a single line without line breaks.
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    private static Bitmap compressImage(Bitmap image) {

        if (image == null) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Integer division means data below 101 × 1024 bytes counts as small enough. Quality drops
        // 100, 90 … 0, and the loop stops at 0 even if the data is still larger.
        while (baos.toByteArray().length / 1024 > 100 && options > 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            options -= 10;// 每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        // Re-decoding keeps the pixel dimensions; only the JPEG quality loss carries over into the
        // returned bitmap.
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;

    }

    /**
     * 通过Path获取bitmap
     * 
     * 
     * @param path
     * @return
     */
    public static Bitmap getBitmapFormPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 获取图片的大小，不在内存中加载
        NBSBitmapFactoryInstrumentation.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        // Bounds stay at -1 when the file cannot be decoded, e.g. a missing or non-image path.
        if (width == -1 || height == -1) {
            return null;
        }
        BitmapFactory.Options newOptions = new BitmapFactory.Options();
        int inSampleSize = 1;
        if (width >= height && width > 960) { // 如果宽不小于高，按照宽进行缩放
            // A 3000×2000 image gives 3000 / 960 = 3.125, cast to 3; the decoder rounds the sample
            // size down to a power of two, so 2 gives 1500×1000.
            inSampleSize = (int) (width / (float) 960);
        } else if (width < height && height > 1280) { // 如果高比宽大，按照高缩放
            inSampleSize = (int) (height / (float) 1280);
        }
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        newOptions.inSampleSize = inSampleSize;
        // Returns null if decoding fails, and compressImage then returns null too.
        Bitmap bm = NBSBitmapFactoryInstrumentation.decodeFile(path, newOptions);
        bm = compressImage(bm);
        return bm;
    }

}
