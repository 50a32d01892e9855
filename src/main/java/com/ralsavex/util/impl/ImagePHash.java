/*
 * Computes a 64-bit perceptual hash of an image file as 16 hex characters. calculatePHash decodes
 * the file and shrinks it to 32x32 grey values. applyDCT then takes the low-frequency 8x8 corner
 * of the 2D DCT, using the per-index factors that initCoefficients builds once in the constructor.
 * Each of the 64 coefficients becomes one bit by comparison with their mean, so similar images
 * give hashes that differ in few bits.
 */
package com.ralsavex.util.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@Deprecated
@NBSInstrumented
public class ImagePHash {
    private int size = 32;
    private int blockSize = 8;
    private double[] dctCoefficients;

    public ImagePHash() {
        initCoefficients();
    }

    private void initCoefficients() {
        dctCoefficients = new double[size];
        for (int i = 1; i < size; i++) {
            dctCoefficients[i] = 1;
        }
        // Index 0 gets 1/√2, the usual DCT-II weighting for the zero-frequency row and column;
        // every other index gets 1.
        dctCoefficients[0] = 1 / Math.sqrt(2.0);
    }

    /**
     * The perceptual hash of an image file: the file shrunk to size x size in grey, its DCT, and one
     * bit per coefficient of the top-left blockSize x blockSize block (1 when above their mean, the
     * DC term left out of the mean), as hex. Null when the file cannot be decoded.
     *
     * @param sampleDecode decode the file already shrunk near size (faster, for large images)
     */
    public String calculatePHash(String filePath, boolean sampleDecode) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (sampleDecode) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            // BitmapFactory uses power-of-two sampling. Example: 4000x3000 gives 3000/32 = 93,
            // which the decoder rounds down to 64, decoding about 62x46, still above 32. If the
            // bounds pass fails, outWidth is -1 and max keeps the sample size at 1.
            options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / size);
            options.inJustDecodeBounds = false;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return null;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, true);
        double[][] grey = new double[size][size];
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                int pixel = scaled.getPixel(x, y);
                // Weighted luma of the pixel, giving values from 0 to 255.
                grey[x][y] = 0.299 * Color.red(pixel) + 0.587 * Color.green(pixel) + 0.114 * Color.blue(pixel);
            }
        }
        // createScaledBitmap may return the source itself when it is already 32x32, so only a
        // distinct copy is recycled before the source.
        if (scaled != bitmap) {
            scaled.recycle();
        }
        bitmap.recycle();
        double[][] dct = applyDCT(grey);
        double total = 0;
        for (int x = 0; x < blockSize; x++) {
            for (int y = 0; y < blockSize; y++) {
                total += dct[x][y];
            }
        }
        // The DC term at [0][0] follows overall brightness and is left out, so 63 coefficients
        // form the mean; it still receives its own bit below.
        double average = (total - dct[0][0]) / (blockSize * blockSize - 1);
        StringBuilder hash = new StringBuilder();
        int nibble = 0;
        int bits = 0;
        for (int x = 0; x < blockSize; x++) {
            for (int y = 0; y < blockSize; y++) {
                // Bits go in row-major order, x then y. Every four form one hex digit from 0 to f,
                // so the 64 bits give exactly 16 characters.
                nibble = (nibble << 1) | (dct[x][y] > average ? 1 : 0);
                if (++bits == 4) {
                    hash.append(Integer.toHexString(nibble));
                    nibble = 0;
                    bits = 0;
                }
            }
        }
        return hash.toString();
    }

    private double[][] applyDCT(double[][] f) {
        double[][] result = new double[blockSize][blockSize];
        for (int u = 0; u < blockSize; u++) {
            for (int v = 0; v < blockSize; v++) {
                double sum = 0.0;
                for (int i = 0; i < size; i++) {
                    for (int j = 0; j < size; j++) {
                        sum += Math.cos(((2 * i + 1) / (2.0 * size)) * u * Math.PI)
                                * Math.cos(((2 * j + 1) / (2.0 * size)) * v * Math.PI) * f[i][j];
                    }
                }
                // Only u and v below 8 are computed: 64 sums of 1024 terms each. The common /4
                // factor scales every value and the mean alike, so it never changes a bit.
                result[u][v] = sum * dctCoefficients[u] * dctCoefficients[v] / 4.0;
            }
        }
        return result;
    }
}
