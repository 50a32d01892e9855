/*
 * Holds only the static redirect hook and has no behavior of its own.
 */
package com.ralbenor.platformsdk.logic.core.image.builder.loader;

import com.meituan.robust.ChangeQuickRedirect;

public class ImageLoaderTransform {
    public static ChangeQuickRedirect changeQuickRedirect;
}
