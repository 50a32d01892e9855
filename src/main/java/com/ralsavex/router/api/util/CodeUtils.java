/*
 * Hands out one shared Gson instance, which encodes request results.
 */
package com.ralsavex.router.api.util;

import com.google.gson.Gson;

public class CodeUtils {

    private static Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

}
