/*
 * Shrinks images to fit a byte budget and base64-encodes the result for upload. The file and
 * byte-array paths both decode twice: first only the bounds, then a subsampled bitmap whose sample
 * size computeSampleOptions derives from the larger side against maxWidth or maxHeight.
 * compressBitmap then lowers JPEG quality until the output fits the target size in kilobytes.
 */
package com.dortefen.borrowfinancials.piclib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;

/**
 * desc   : 图片相关工具类
 */
@NBSInstrumented
public class PictureUtils {
    //图片最大宽度
    public static Float maxWidth = 960f;
    //图片最大高度
    public static Float maxHeight = 1280f;
    //图片默认压缩系数
    public static Integer quality = 100;

    /**
     * 将字节数组进行base64编码
     * @param src
     * @return
     */
    public static String encodeBase64(byte[] src) {
        if(src == null) return "";

        Log.d("PIC_SDK_LOG_TAG", "base64之前图片大小：" + (src.length / 1024));
        // NO_WRAP keeps the output on one line with no line breaks, so it can go straight into a
        // JSON string.
        String string = Base64.encodeToString(src, Base64.NO_WRAP);
        Log.d("PIC_SDK_LOG_TAG", "base64之后字符串大小：" + (string.getBytes().length / 1024));
        return string;
    }

    /**
     * 对图片进行压缩，并根据传递回来的大小进行相关的压缩
     *
     * @param bitmap
     * @param size   压缩的目标大小
     * @return
     */
    public static byte[] compressBitmap(Bitmap bitmap, int size) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality steps through 100, 90, ..., 0, so there are at most ten recompressions; if even
        // quality 0 exceeds the target, that last output is returned anyway.
        int quality = 100;
        //首次以最高质量压缩，写入baos中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // 循环判断如果压缩后图片是否大于目标值,大于继续压缩
        while (baos.toByteArray().length / 1024 > size) {
            // The loop condition compares whole kilobytes by integer division, so with size 1 any
            // output up to 2047 bytes already stops the loop.
            if(quality <= 0) break;

            //重置baos即清空baos
            baos.reset();
            //每次都减少降低十分比
            quality -= 10;
            //重新压缩，并写入baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }

        //返回压缩后的字节数组
        return baos.toByteArray();
    }

    /**
     * 对文件进行压缩，并根据传递回来的大小进行相关的压缩
     *
     * @param url
     * @param size 压缩的目标大小
     * @return
     */
    public static byte[] compressFile(String url, int size, float maxWidth, float maxHeight) {
        byte[] bytes;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        //只量尺寸，不加载
        opts.inJustDecodeBounds = true;
        //防抖处理
        opts.inDither = true;

        // 此时图片并未被读到内存中
        NBSBitmapFactoryInstrumentation.decodeFile(url, opts);

        //返回的压缩配置
        BitmapFactory.Options newOpts = computeSampleOptions(opts, maxWidth, maxHeight);
        // Null means the bounds pass could not read the image (outWidth or outHeight stayed -1),
        // so no bitmap is decoded.
        if (newOpts == null) return null;

        //按采样配置重新解码
        Bitmap imageBitmap = NBSBitmapFactoryInstrumentation.decodeFile(url, newOpts);

        //此时获取到的bitmap已按采样率缩小，再按目标大小压缩质量
        bytes = compressBitmap(imageBitmap, size);
        return bytes;
    }

    /**
     * 对字节数组进行压缩，并根据传递回来的大小进行相关的压缩
     *
     * @param bytes
     * @param size  压缩的目标大小
     * @return
     */
    public static byte[] compressByteArray(byte[] bytes, int size, float maxWidth, float maxHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        //只量尺寸，不加载
        opts.inJustDecodeBounds = true;
        //防抖动
        opts.inDither = true;

        // 此时图片并未被读到内存中
        NBSBitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.length, opts);

        //返回的压缩配置
        BitmapFactory.Options newOpts = computeSampleOptions(opts, maxWidth, maxHeight);
        if (newOpts == null) return null;

        //按采样配置重新解码
        Bitmap imageBitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.length, newOpts);
        //此时获取到的bitmap已按采样率缩小，再按目标大小压缩质量
        bytes = compressBitmap(imageBitmap, size);
        return bytes;
    }

    /**
     * 获取压缩配置
     * @param options
     * @return
     */
    private static BitmapFactory.Options computeSampleOptions(BitmapFactory.Options options, float maxWidth, float maxHeight) {
        if(options == null) return null;

        BitmapFactory.Options newOpts = null;
        int inSampleSize = 1;

        //原图的宽、高
        final int height = options.outHeight;
        final int width = options.outWidth;

        //解码失败，直接返回
        if (width == -1 || height == -1)
            return newOpts;

        //计算压缩比例
        if (width >= height && width > maxWidth) {
            // Landscape or square images are scaled by width and portrait ones by height, with the
            // ratio truncated. A 3000x2000 image against maxWidth 960 gives 3000/960 = 3.125, so
            // 3. BitmapFactory rounds non-power-of-two sample sizes down, so it decodes at half
            // size, 1500x1000.
            inSampleSize = (int) (width / maxWidth);
        } else if (width < height && height > maxHeight) {
            inSampleSize = (int) (height / maxHeight);
        }

        // Keeps the sample size at least 1 if a non-positive limit makes the ratio zero or
        // negative.
        if (inSampleSize <= 0) inSampleSize = 1;

        //组装新的压缩配置
        newOpts = new BitmapFactory.Options();
        //压缩
        newOpts.inSampleSize = inSampleSize;
        //防抖动
        newOpts.inDither = true;

        return newOpts;
    }
}
