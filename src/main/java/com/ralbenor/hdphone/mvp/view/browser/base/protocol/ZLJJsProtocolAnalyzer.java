/*
 * Parses the scheme-based links that web pages send to the app. parseProtocolType reads the scheme
 * before the first colon and maps it through ProtocolType.typeOf. parseEventAction and
 * parseGoAction check that type first and return null on a mismatch; otherwise they build a
 * ZLJEventProtocolAction or a ZLJGoProtocolAction. For http content, parseGoAction may call
 * isContentNeedEncode while the forbid-decode config is on.
 */
package com.ralbenor.hdphone.mvp.view.browser.base.protocol;

import android.text.TextUtils;

import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.ralbenor.platformsdk.logic.core.browser.bean.ZLJEventProtocolAction;
import com.ralbenor.platformsdk.logic.core.browser.bean.ZLJGoProtocolAction;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ZLJUriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Js链接解析
 */

public class ZLJJsProtocolAnalyzer {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 协议类型
     */
    public enum ProtocolType {
        /**
         * Each constant's value is the lowercase scheme it matches. ALIPAY matches only alipays,
         * not alipay.
         */
        EVENT("event"), ZLJGO("zljgo"), HTTP("http"), HTTPS("https"),
        ALIPAY("alipays"), WEIXIN("weixin"), TELEPHONE("tel"), DEFAULT("default");

        public static ChangeQuickRedirect changeQuickRedirect;
        private String value;

        ProtocolType(String value) {
            this.value = value;
        }

        /**
         * Lowercases and trims a non-empty type, then returns the first constant whose value
         * equals it, or DEFAULT. For example, " HTTPS " becomes "https" and yields HTTPS. Null,
         * empty or unknown schemes such as "ftp" yield DEFAULT.
         */
        public static ProtocolType typeOf(String type) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 10300, new Class[]{String.class}, ProtocolType.class);
            if (result.isSupported) {
                return (ProtocolType) result.result;
            }
            if (!TextUtils.isEmpty(type)) {
                type = type.toLowerCase().trim();
            }
            for (ProtocolType protocolType :
                    ProtocolType.values()) {
                if (TextUtils.equals(protocolType.value, type)) {
                    return protocolType;
                }
            }
            return DEFAULT;
        }

        public String value() {
            return this.value;
        }
    }

    public static ZLJEventProtocolAction parseEventAction(String jsProtocol) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsProtocol}, null, changeQuickRedirect, true, 10297, new Class[]{String.class}, ZLJEventProtocolAction.class);
        if (result.isSupported) {
            return (ZLJEventProtocolAction) result.result;
        }
        if (ProtocolType.EVENT != parseProtocolType(jsProtocol)) {
            return null;
        }
        ZLJEventProtocolAction zljEventProtocolAction = new ZLJEventProtocolAction();
        int index = jsProtocol.lastIndexOf("/") + 1;
        int end = jsProtocol.length();
        if (index > 0) {
            zljEventProtocolAction.setEventName(jsProtocol.substring(index, end));
        }
        return zljEventProtocolAction;
    }

    /**
     * Returns null when the scheme is not zljgo or no query params are found. Values are read by
     * lowercase key. Flags such as needlogin and dialog are true only when their value is exactly
     * "1".
     */
    public static ZLJGoProtocolAction parseGoAction(String jsProtocol) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsProtocol}, null, changeQuickRedirect, true, 10295, new Class[]{String.class}, ZLJGoProtocolAction.class);
        if (result.isSupported) {
            return (ZLJGoProtocolAction) result.result;
        }
        if (ProtocolType.ZLJGO != parseProtocolType(jsProtocol)) {
            return null;
        }
        Map<String, String> query = StringUtils.parseLowerCaseParams(jsProtocol);
        if (BeanUtils.isEmpty(query)) {
            return null;
        }
        ZLJGoProtocolAction goProtocolAction = new ZLJGoProtocolAction();
        try {
            // canClose becomes true when closebefore or needclose is "1" on the outer link. For
            // content starting with http, the same keys in the content's own query also count. The
            // if/else below keeps an earlier true.
            boolean canClose = false;
            if (TextUtils.equals("1", query.get("closebefore"))
                    || TextUtils.equals("1", query.get("needclose"))) {
                canClose = true;
            }
            if (!TextUtils.isEmpty(query.get("content"))) {
                String content = query.get("content");
                goProtocolAction.setContent(content);
                if (content != null && content.startsWith("http")) {
                    Map<String, String> contentQuery = ZLJUriUtils.INSTANCE.parseUrlParams(content);
                    if (!canClose
                            && !TextUtils.equals("1", contentQuery.get("closebefore"))
                            && !TextUtils.equals("1", contentQuery.get("needclose"))
                    ) {
                        canClose = false;
                    } else {
                        canClose = true;
                    }
                    // The encode flag is set only while the forbid-decode config is on and the
                    // content starts with http.
                    if (AppCommonConfig.isForbiddenDecodeUrl()) {
                        goProtocolAction.setContentEncode(isContentNeedEncode(jsProtocol));
                    }
                }
            }
            goProtocolAction.setFrom(query.get("from"));
            goProtocolAction.setNeedlogin(TextUtils.equals("1", query.get("needlogin")));
            goProtocolAction.setCanClose(canClose);
            goProtocolAction.setDialogMode(TextUtils.equals("1", query.get("dialog")));
            goProtocolAction.setSource(query.get("source"));
            goProtocolAction.setType(query.get("type"));
            goProtocolAction.setSourceAction(jsProtocol);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return goProtocolAction;
    }

    /**
     * Reads the raw, undecoded content param and checks whether decoding and re-encoding it as
     * UTF-8 reproduces it. For example, "a%2Fb" decodes to "a/b" and re-encodes to "a%2Fb", so the
     * result is false. A raw "a/b" re-encodes to "a%2Fb", which differs, so it is reported and the
     * result is true. No params or an encoding error also give true.
     */
    private static boolean isContentNeedEncode(String jsProtocol) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsProtocol}, null, changeQuickRedirect, true, 10296, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Map<String, String> query = ZLJUriUtils.INSTANCE.getRawUrlParams(jsProtocol);
        if (BeanUtils.isEmpty(query)) {
            return true;
        }
        String content = query.get("content");
        try {
            String temp = URLEncoder.encode(URLDecoder.decode(content, "utf-8"), "utf-8");
            if (TextUtils.equals(content, temp)) {
                return false;
            }
            ExceptionMonitorTrack.reportException("ZLJ_Router", null, "示例商城go协议content中内容为decode状态", jsProtocol);
        } catch (UnsupportedEncodingException e) {
            Logger2.error("ZLJJsProtocolAnalyzer", "e : " + e.getLocalizedMessage());
        }
        return true;
    }

    /**
     * Null or empty input counts as ZLJGO. Otherwise the lowercased scheme goes through typeOf, so
     * "Tel:123" gives TELEPHONE and a string with no colon gives DEFAULT.
     */
    public static ProtocolType parseProtocolType(String jsProtocol) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsProtocol}, null, changeQuickRedirect, true, 10293, new Class[]{String.class}, ProtocolType.class);
        if (result.isSupported) {
            return (ProtocolType) result.result;
        }
        if (TextUtils.isEmpty(jsProtocol)) {
            return ProtocolType.ZLJGO;
        }
        return ProtocolType.typeOf(extractScheme(jsProtocol).toLowerCase());
    }

    /**
     * 得到scheme
     */
    public static String extractScheme(String uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 10294, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A colon counts only after at least one character, so ":abc" and a string with no colon
        // both return the empty string.
        int schemeSepPos = uri.indexOf(":");
        if (schemeSepPos > 0) {
            String scheme = uri.substring(0, schemeSepPos);
            return scheme;
        }
        return "";
    }
}
