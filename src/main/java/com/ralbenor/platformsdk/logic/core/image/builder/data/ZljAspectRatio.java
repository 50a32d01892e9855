/*
 * Turns a width and a ratio into a full image size. Instances come only from create, either
 * directly or through fromString, which may replace the fallback ratio with one parsed from text.
 * toImageSize then derives the missing side, rounding to the nearest int, and isInvalid keeps that
 * from dividing by zero or a negative ratio.
 */
package com.ralbenor.platformsdk.logic.core.image.builder.data;

import com.ralbenor.platformsdk.logic.core.image.listener.ImageSize;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ZljAspectRatio {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read as width over height: the non-inverted branch of toImageSize divides the width by it.
     */
    private float ratio;
    private boolean ratioInverted;
    private int width;

    private ZljAspectRatio(int width, float ratio, boolean ratioInverted) {
        this.ratio = ratio;
        this.width = width;
        this.ratioInverted = ratioInverted;
    }

    public static ZljAspectRatio create(int width, float ratio) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(width), new Float(ratio)}, null, changeQuickRedirect, true, 31934, new Class[]{Integer.TYPE, Float.TYPE}, ZljAspectRatio.class);
        if (proxy.isSupported) {
            return (ZljAspectRatio) proxy.result;
        }
        return new ZljAspectRatio(width, ratio, false);
    }

    /**
     * A positive parsed ratio wins; a parse result of zero or less keeps the passed ratio, which
     * may itself be invalid.
     */
    public static ZljAspectRatio fromString(int width, String ratioText, float ratio) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(width), ratioText, new Float(ratio)}, null, changeQuickRedirect, true, 31935, new Class[]{Integer.TYPE, String.class, Float.TYPE}, ZljAspectRatio.class);
        if (proxy.isSupported) {
            return (ZljAspectRatio) proxy.result;
        }
        float parseRatio = StringUtils.parseRatio(ratioText);
        if (parseRatio > 0.0f) {
            ratio = parseRatio;
        }
        return create(width, ratio);
    }

    public ImageSize toImageSize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31938, new Class[0], ImageSize.class);
        if (proxy.isSupported) {
            return (ImageSize) proxy.result;
        }
        if (this.ratioInverted) {
            // the stored size is used as the second dimension, the first is derived from it
            int size = this.width;
            // Rounds half up: a size of 200 with ratio 1.5 gives (int)(300 + 0.5) = 300, so the
            // result is 300 by 200.
            int scaled = (int) ((((float) size) * this.ratio) + 0.5f);
            // The product is computed first and then zeroed for an invalid pair, so a negative
            // ratio never yields a negative side.
            if (isInvalid()) {
                scaled = 0;
            }
            return new ImageSize(scaled, this.width);
        } else if (isInvalid()) {
            return new ImageSize(this.width, 0);
        } else {
            int size = this.width;
            float f = this.ratio;
            // Example: width 300 and ratio 1.5 give (int)(200 + 0.5) = 200.
            return new ImageSize(size, (int) ((((float) size) / f) + 0.5f));
        }
    }

    /**
     * True when either value is zero or negative; both branches of toImageSize then report 0 for
     * the derived side.
     */
    public boolean isInvalid() {
        return this.width <= 0 || this.ratio <= 0.0f;
    }
}
