package com.ralsavex.module.zzwebresource.common.security;

import android.util.Base64;

public final class Coder {

    private Coder() {
    }

    public static byte[] decryptBASE64(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
