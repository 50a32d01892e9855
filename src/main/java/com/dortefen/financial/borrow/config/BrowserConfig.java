package com.dortefen.financial.borrow.config;

/**
 * SDK配置
 */

public class BrowserConfig {
    /**
     * OCR result codes are 0 for success, 1 for failure and 2 for cancel.
     */
    public static final String  BROWSER_OCR_CANCEL    = "2";//ocr取消
    public static final String  BROWSER_OCR_SUCCEED    = "0";//ocr成功
    public static final String  BROWSER_OCR_LOSER    = "1";//ocr失败

    /**
     * Photo and face codes reuse "1" for failure and "4" for refused permission, so a code only
     * has meaning together with the feature that returned it.
     */
    public static final String  BROWSER_PHOTO_REFUCE_PERMISSION   = "4";//拒绝权限
    public static final String  BROWSER_PHOTO_LOSER   = "1";//打开相机失败

    public static final String  BROWSER_FACE_REFUSE   = "4";//拒绝权限
    public static final String  BROWSER_FACE_SUCCEED    = "0";//录脸成功
    public static final String  BROWSER_FACE_LOSER    = "1";//录脸失败

    /**
     * Name of the page-provided method checked before the web view goes back.
     */
    public static final String  BROWSER_GO_BACK    = "webViewWillGoBack";//返回前是否调用h5提供方法

    public static final String  BROWSER_JAVASCRIPT_KEY    = "android";

    public static final String  BROWSER_APP_KEY    = "app_key";

    public static final String BROWSER_TITLE_HIDE = "title_hide"; //隐藏 title

    /**
     * The leading dot makes the cookie domain match the parent domain and its subdomains.
     */
    public static final String BROWSER_COOKINE_URL = ".lender.example"; //cookie 父容器

    public static final String BROWSER_USER_AGENT = "JRXJSDK";

    /**
     * Begins with a space so it can be appended straight after another user agent string.
     */
    public static final String BROWSER_USER_VERSION_AGENT = " Release_2.0.0";
}
