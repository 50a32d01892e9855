/*
 * Reads text files from the app's assets and can turn them into objects. readFromJsonToObject
 * calls readFromJsonParts, which joins the path segments with File.separator and passes the result
 * to readFromJson. readFromJson streams the asset line by line, and the resulting string goes to a
 * TransformFactory supplied by the caller. Each of the three static methods first lets PatchProxy
 * short-circuit it through the static changeQuickRedirect.
 */
package com.ralbenor.platformsdk.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetsUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 从本地json文件读取json
     */
    @Nullable
    public static String readFromJson(Context context, String filePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, filePath}, null, changeQuickRedirect, true, 33512, new Class[]{Context.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        Logger2.debug("AssetsUtils", "readFromJson path=> " + filePath);
        // A null or empty path returns null. A null context, a null AssetManager or a failed open
        // falls through and returns an empty string.
        if (TextUtils.isEmpty(filePath)) return null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            if (context != null) {
                AssetManager assetManager = context.getAssets();
                if (assetManager != null) {
                    // The reader is closed once the asset has been read.
                    try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                            assetManager.open(filePath)))) {
                    String line;
                    // 需要注意的是：line = bf.readLine()代码右边再循环外。因为readLines()读取了
                    // line值，所以不能再在循环内部给line重新赋值，否则将跳行。
                    while ((line = bf.readLine()) != null) {
                        // readLine strips line terminators and none are added back, so a
                        // multi-line file comes back as one line.
                        stringBuilder.append(line);
                    }
                    }

                }
            }
        } catch (IOException e) {
            // An IOException partway through returns whatever lines were read before it.
            e.printStackTrace();
        }
        String jsonStr = stringBuilder.toString();
        Logger2.debug("AssetsUtils", "jsonStr=> " + jsonStr);
        return jsonStr;
    }

    /**
     * @param transformFactory 对象转换
     * @param paths            文件相对路径集合
     */
    @Nullable
    public static <T extends Object> T readFromJsonToObject(Context context,
                                                            TransformFactory<T> transformFactory, String... paths) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, transformFactory, paths}, null, changeQuickRedirect, true, 33514, new Class[]{Context.class, TransformFactory.class, String[].class}, Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        String jsonStr = readFromJsonParts(context, paths);
        // An empty string from a failed read stops here, so transform is only called with
        // non-empty text.
        if (TextUtils.isEmpty(jsonStr)
                || transformFactory == null) {
            return null;
        }
        T result = transformFactory.transform(jsonStr);
        Logger2.debug("AssetsUtils", "readFromJsonToObj=> " + result);
        return result;
    }

    /**
     * @param paths 文件相对路径集合
     */
    @Nullable
    public static String readFromJsonParts(Context context, String... paths) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, paths}, null, changeQuickRedirect, true, 33513, new Class[]{Context.class, String[].class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Zero segments return null without touching the assets.
        if (paths.length <= 0) return null;
        StringBuilder stringBuilder = new StringBuilder();
        // Example: ("config", "home.json") becomes "config/home.json" where File.separator is "/";
        // no separator follows the last segment.
        for (int i = 0; i < paths.length; i++) {
            stringBuilder.append(paths[i]);
            if (i != paths.length - 1) {
                stringBuilder.append(File.separator);
            }
        }
        return readFromJson(context, stringBuilder.toString());
    }

    /**
     * Turns the joined asset text into a T; a null return passes straight back to the caller.
     */
    public interface TransformFactory<T> {
        T transform(String jsonStr);
    }
}
