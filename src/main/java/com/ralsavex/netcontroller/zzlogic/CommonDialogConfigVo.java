/*
 * Keeps this package name usable by inheriting everything from the network module's dialog config
 * type, including Parcel construction.
 */
package com.ralsavex.netcontroller.zzlogic;

import android.os.Parcel;

import androidx.annotation.Keep;

@Keep
@Deprecated
public class CommonDialogConfigVo extends com.ralsavex.module.network.retrofitzz.CommonDialogConfigVo {
    public CommonDialogConfigVo() {
    }
    protected CommonDialogConfigVo(Parcel in) {
        super(in);
    }

}
