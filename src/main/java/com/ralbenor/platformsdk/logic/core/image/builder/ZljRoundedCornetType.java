/*
 * Names which corners of an image get rounded, and converts each choice to the corner type of
 * glide-transformations' RoundedCornersTransformation by matching constant names.
 */
package com.ralbenor.platformsdk.logic.core.image.builder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 类描述：圆角类型 -- > Glide transform 圆角类型
 */
public enum ZljRoundedCornetType {
    ALL,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    TOP,
    BOTTOM,
    LEFT,
    RIGHT;

    public static ChangeQuickRedirect changeQuickRedirect;

    public RoundedCornersTransformation.CornerType transformToGlide() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31922, new Class[0], RoundedCornersTransformation.CornerType.class);
        if (proxyResult.isSupported) {
            return (RoundedCornersTransformation.CornerType) proxyResult.result;
        }
        // Matches by name, so every constant here must keep a name that also exists in CornerType;
        // a constant renamed to TOPS, for example, would make valueOf throw
        // IllegalArgumentException.
        return RoundedCornersTransformation.CornerType.valueOf(name());
    }

}
