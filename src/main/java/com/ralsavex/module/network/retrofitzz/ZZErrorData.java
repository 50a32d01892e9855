package com.ralsavex.module.network.retrofitzz;

import androidx.annotation.Keep;

/**
 * The detail the server may send with a failed response; nothing in the app reads its fields,
 * so it is kept only as the envelope's typed slot.
 */
@Keep
public class ZZErrorData {
    @Override
    public String toString() {
        return "ZZErrorData{}";
    }
}
