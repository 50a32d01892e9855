package com.ralbenor.platformsdk.common;

import android.os.Build;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches from the remote common config (HttpConfigRequestHelp stores them as each config
 * response arrives; each is off until then) and facts about the device that requests report.
 */
public final class AppCommonConfig {
    private static volatile boolean financialGuideShow;
    private static volatile boolean canOpenCookie;
    private static volatile boolean canOverrideUrlLoading;
    private static volatile boolean needSeePrivate;
    private static volatile boolean routerParseOpen;
    private static volatile boolean forbiddenDecodeUrl;
    private static volatile boolean openUseZzUrlParse;
    private static volatile boolean showScreenCaptureDialog;
    private static volatile boolean andrSystemPickerEnable;
    private static volatile boolean andrPickerContact;
    private static volatile boolean andrPickerStorage;
    private static volatile boolean checkRoot;
    private static volatile boolean showRootOrVirtualDialog;
    private static volatile boolean closeRedirectCheck;
    private static volatile boolean checkStuck;
    private static volatile boolean printStack;
    private static volatile boolean pingCheckEnabled;
    private static volatile boolean isFinanceShotOpen;
    private static volatile boolean useTestTrack;
    private static volatile boolean initialized;
    private static volatile boolean openDns;
    private static volatile boolean canUseHttpDns;
    private static volatile boolean clientSettingsChanged;
    private static volatile boolean requestTimeOpen;
    private static volatile String requestTimeVersion;
    private static volatile List<String> requestTimeUrlList = new ArrayList<>();

    private AppCommonConfig() {
    }

    /** Whether financial guide (wallet shadow) shown. */
    public static boolean isFinancialGuideShow() {
        return financialGuideShow;
    }

    public static void setFinancialGuideShow(boolean value) {
        financialGuideShow = value;
    }

    /** Whether cookies of the app's login are written for web pages. */
    public static boolean isCanOpenCookie() {
        return canOpenCookie;
    }

    public static void setCanOpenCookie(boolean value) {
        canOpenCookie = value;
    }

    /** Whether web views may hand links to the app's router. */
    public static boolean isCanOverrideUrlLoading() {
        return canOverrideUrlLoading;
    }

    public static void setCanOverrideUrlLoading(boolean value) {
        canOverrideUrlLoading = value;
    }

    /** Whether the privacy page must be seen before use. */
    public static boolean isNeedSeePrivate() {
        return needSeePrivate;
    }

    public static void setNeedSeePrivate(boolean value) {
        needSeePrivate = value;
    }

    /** Whether activity URLs are parsed by the app's router. */
    public static boolean isRouterParseOpen() {
        return routerParseOpen;
    }

    public static void setRouterParseOpen(boolean value) {
        routerParseOpen = value;
    }

    /** Whether URLs are passed on without decoding. */
    public static boolean isForbiddenDecodeUrl() {
        return forbiddenDecodeUrl;
    }

    public static void setForbiddenDecodeUrl(boolean value) {
        forbiddenDecodeUrl = value;
    }

    /** Whether the zz URL parser is used. */
    public static boolean isOpenUseZzUrlParse() {
        return openUseZzUrlParse;
    }

    public static void setOpenUseZzUrlParse(boolean value) {
        openUseZzUrlParse = value;
    }

    /** Whether a dialog is offered after a screenshot. */
    public static boolean isShowScreenCaptureDialog() {
        return showScreenCaptureDialog;
    }

    public static void setShowScreenCaptureDialog(boolean value) {
        showScreenCaptureDialog = value;
    }

    /** Whether the system photo picker is used. */
    public static boolean isAndrSystemPickerEnable() {
        return andrSystemPickerEnable;
    }

    public static void setAndrSystemPickerEnable(boolean value) {
        andrSystemPickerEnable = value;
    }

    /** Whether the system contact picker is used. */
    public static boolean isAndrPickerContact() {
        return andrPickerContact;
    }

    public static void setAndrPickerContact(boolean value) {
        andrPickerContact = value;
    }

    /** Whether the picker may read storage. */
    public static boolean isAndrPickerStorage() {
        return andrPickerStorage;
    }

    public static void setAndrPickerStorage(boolean value) {
        andrPickerStorage = value;
    }

    /** Whether rooted devices are reported. */
    public static boolean isCheckRoot() {
        return checkRoot;
    }

    public static void setCheckRoot(boolean value) {
        checkRoot = value;
    }

    /** Whether a warning is shown on rooted or virtual devices. */
    public static boolean isShowRootOrVirtualDialog() {
        return showRootOrVirtualDialog;
    }

    public static void setShowRootOrVirtualDialog(boolean value) {
        showRootOrVirtualDialog = value;
    }

    /** Whether links to other sites are not checked. */
    public static boolean isCloseRedirectCheck() {
        return closeRedirectCheck;
    }

    public static void setCloseRedirectCheck(boolean value) {
        closeRedirectCheck = value;
    }

    /** Whether main-thread stalls are watched. */
    public static boolean isCheckStuck() {
        return checkStuck;
    }

    public static void setCheckStuck(boolean value) {
        checkStuck = value;
    }

    /** Whether stacks of stalls are printed. */
    public static boolean isPrintStack() {
        return printStack;
    }

    public static void setPrintStack(boolean value) {
        printStack = value;
    }

    /** Whether screenshots of finance pages are reported. */
    public static boolean isFinanceShotOpen() {
        return isFinanceShotOpen;
    }

    public static void setIsFinanceShotOpen(boolean value) {
        isFinanceShotOpen = value;
    }

    /** Whether tracking goes to the test collector. */
    public static boolean isUseTestTrack() {
        return useTestTrack;
    }

    public static void setUseTestTrack(boolean value) {
        useTestTrack = value;
    }

    /** Whether the common config has been applied at start. */
    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean value) {
        initialized = value;
    }

    /** The debug panel's DNS switch. */
    public static boolean isOpenDns() {
        return openDns;
    }

    public static void setOpenDns(boolean value) {
        openDns = value;
    }

    /** Whether requests may resolve hosts through HttpDNS (the server allows it for this version). */
    public static boolean canUseHttpDns() {
        return canUseHttpDns;
    }

    /** A change of the HttpDNS switch asks for the HTTP clients to be rebuilt. */
    public static synchronized void setCanUseHttpDns(boolean value) {
        if (canUseHttpDns != value) {
            clientSettingsChanged = true;
        }
        canUseHttpDns = value;
    }

    /** True once after a setting that the HTTP clients are built with has changed. */
    public static synchronized boolean needRebuildRetrofit() {
        boolean changed = clientSettingsChanged;
        clientSettingsChanged = false;
        return changed;
    }

    /** Whether request times are reported. */
    public static boolean isRequestTimeOpen() {
        return requestTimeOpen;
    }

    public static void setRequestTimeOpen(boolean value) {
        requestTimeOpen = value;
    }

    /** Keywords of the URLs whose times are reported; empty means all. */
    public static List<String> getRequestTimeUrlList() {
        return requestTimeUrlList;
    }

    public static void setRequestTimeUrlList(List<String> value) {
        requestTimeUrlList = value == null ? new ArrayList<String>() : value;
    }

    /** The channel that request times are reported for; empty means every channel. */
    public static String getRequestTimeVersion() {
        return requestTimeVersion;
    }

    public static void setRequestTimeVersion(String value) {
        requestTimeVersion = value;
    }

    /** Whether the network's reachability is checked by a ping. */
    public static boolean isPingCheckEnabled() {
        return pingCheckEnabled;
    }

    public static void setPingCheckEnabled(boolean value) {
        pingCheckEnabled = value;
    }

    /** Whether the app runs as a 64-bit process. */
    public static boolean is64Bit() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Process.is64Bit();
    }

    /** Whether the device supports 64-bit code. */
    public static boolean is64BitDevice() {
        return Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }
}
