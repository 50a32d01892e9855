/*
 * Holds one mutable static flag, true by default, shared across the process.
 */
package com.ralsavex.uilib.dialog.utils;

/**
 * WebView 渲染策略工具类
 *
 */
public class WebViewRenderPolicy {

    public static boolean enabled = true;

}
