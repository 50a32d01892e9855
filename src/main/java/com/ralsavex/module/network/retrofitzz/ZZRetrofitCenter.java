/*
 * Static holder for one shared ZZRetrofitManager. ZZ() returns whatever init last stored, or null
 * before the first init.
 */
package com.ralsavex.module.network.retrofitzz;

import androidx.annotation.NonNull;

import com.ralsavex.module.network.retrofitwrapper.ZZRetrofitManager;

public class ZZRetrofitCenter {
    @NonNull
    public static ZZRetrofitManager ZZ() {
        return retrofitZZ;
    }

    private static ZZRetrofitManager retrofitZZ;

    public static void init(@NonNull ZZRetrofitManager retrofitZZ) {
        ZZRetrofitCenter.retrofitZZ = retrofitZZ;
    }
}
