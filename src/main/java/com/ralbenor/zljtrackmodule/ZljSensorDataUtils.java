/*
 * Holds only a Robust redirect field and a package-private constructor.
 */
package com.ralbenor.zljtrackmodule;

import com.meituan.robust.ChangeQuickRedirect;

public class ZljSensorDataUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    ZljSensorDataUtils() {

    }
}
