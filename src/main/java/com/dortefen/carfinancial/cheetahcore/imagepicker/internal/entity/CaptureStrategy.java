package com.dortefen.carfinancial.cheetahcore.imagepicker.internal.entity;

/**
 * Where a photo taken in the picker is kept: whether it is public, and the file provider
 * authority that shares it.
 */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
