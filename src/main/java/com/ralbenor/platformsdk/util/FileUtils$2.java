/*
 * Empty implementation of FileUtils.OnReplaceListener, which itself declares no methods.
 */
package com.ralbenor.platformsdk.util;

import com.meituan.robust.ChangeQuickRedirect;

public class FileUtils$2 implements FileUtils.OnReplaceListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    FileUtils$2() {
    }
}
