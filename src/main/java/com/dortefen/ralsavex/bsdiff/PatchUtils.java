/*
 * Exposes a static native patch method that takes an old APK path, a new APK path, a patch path
 * and a check flag, and loads the PatchLibrary native library when the class is initialized.
 */
package com.dortefen.ralsavex.bsdiff;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchUtils {
	public static ChangeQuickRedirect changeQuickRedirect;

	public native static int patch(String oldApkPath,String newApkPath,String patchPath,boolean checknewapk);
	static {
		System.loadLibrary("PatchLibrary");
	}
}
