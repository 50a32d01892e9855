package com.ralbenor.platformsdk.logic.core.image.tranform;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Blurs a loaded bitmap with the given radius (the blur of glide-transformations).
 */
public class BlurBitmapTranformation extends BlurTransformation {

    public BlurBitmapTranformation(int radius) {
        super(radius);
    }
}
