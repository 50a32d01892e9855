/*
 * Holds one process-wide set of debug network settings. These are a table of domain names mapped
 * to an override address, a default host, custom host and API host strings, and mock, debug and
 * preview switches. The single instance is created lazily through SingletonHolder, and its
 * construction fills the domain table once. After that, the settings change only through the plain
 * setters and are read through the getters. Nothing in this class applies them to requests.
 */
package com.ralbenor.platformsdk.logic.core.http.debug;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * host地址管理
 */
public class DebugHostManage {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled once by initHosts during construction, with every entry mapping a domain to the same
     * address that defaultHost starts with. Keys are exact strings, so a host that differs in case
     * or subdomain would not match a HashMap lookup.
     */
    private final Map<String, String> hostMap = new HashMap<>();
    private final Map<String, String> customHostMap = new HashMap<>();

    /**
     * Both stay null until their setters are called, and no default is applied.
     */
    private String customHost;
    private String customApiHost;

    /**
     * Four environment choices; a new instance starts in ONLINE.
     */
    public enum DebugType {
        TEST, PREVIEW, DEBUG_ONLINE, ONLINE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    private String testHost = "203.0.113.10";
    private String previewHost = "203.0.113.20";
    /**
     * Volatile, so a change made on one thread is seen by the others; the other fields here are
     * plain.
     */
    private volatile DebugType debugType = DebugType.ONLINE;
    /**
     * Mock, preview and debug all start switched off.
     */
    private boolean mockEnabled = false;
    private String defaultHost = "203.0.113.10";
    private boolean previewEnabled = false;
    private boolean debugEnabled = false;

    /**
     * Returns the patch's instance if a patch handles the call, otherwise the holder's single
     * instance. The JVM creates that instance once, when SingletonHolder is first accessed, and
     * class initialization keeps this thread-safe.
     */
    public static DebugHostManage getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[0];
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 31041, paramTypes, DebugHostManage.class);
        return proxy.isSupported ? (DebugHostManage) proxy.result : SingletonHolder.instance;
    }

    /**
     * HashMap.put replaces on a duplicate key, so a domain listed twice keeps only its last
     * address.
     */
    private void initHosts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31042, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.hostMap.put("lease7vbbtyolri6e5.shop.example", "203.0.113.10");
        this.hostMap.put("jqm.shop.example", "203.0.113.10");
        this.hostMap.put("jqh5.shop.example", "203.0.113.10");
        this.hostMap.put("m.shop.example", "203.0.113.10");
        this.hostMap.put("applease.shop.example", "203.0.113.10");
        this.hostMap.put("pp.shop.example", "203.0.113.10");
        this.hostMap.put("ppm.shop.example", "203.0.113.10");
        this.hostMap.put("repair.shop.example", "203.0.113.10");
        this.hostMap.put("qua.shop.example", "203.0.113.10");
        this.hostMap.put("erpmarketing.shop.example", "203.0.113.10");
        this.hostMap.put("productcms.shop.example", "203.0.113.10");
        this.hostMap.put("customerservice.shop.example", "203.0.113.10");
        this.hostMap.put("pandah5.shop.example", "203.0.113.10");
        this.hostMap.put("oam.shop.example", "203.0.113.10");
        this.hostMap.put("supm.shop.example", "203.0.113.10");
        this.hostMap.put("infrastructure.shop.example", "203.0.113.10");
        this.hostMap.put("spupurch.shop.example", "203.0.113.10");
        this.hostMap.put("erpspustore.shop.example", "203.0.113.10");
        this.hostMap.put("kfc.shop.example", "203.0.113.10");
        this.hostMap.put("frontstatic.shop.example", "203.0.113.10");
        this.hostMap.put("shc.shop.example", "203.0.113.10");
        this.hostMap.put("settle.shop.example", "203.0.113.10");
        this.hostMap.put("wms.shop.example", "203.0.113.10");
        this.hostMap.put("duipai.shop.example", "203.0.113.10");
        this.hostMap.put("r.shop.example", "203.0.113.10");
        this.hostMap.put("hkoa.shop.example", "203.0.113.10");
        this.hostMap.put("heika.shop.example", "203.0.113.10");
        this.hostMap.put("qc.shop.example", "203.0.113.10");
        this.hostMap.put("tool.shop.example", "203.0.113.10");
        this.hostMap.put("7pc2qrkqvnlv8k1z5u.shop.example", "203.0.113.10");
        this.hostMap.put("act.shop.example", "203.0.113.10");
        this.hostMap.put("jqa.shop.example", "203.0.113.10");
        this.hostMap.put("jqma.shop.example", "203.0.113.10");
        this.hostMap.put("lease.shop.example", "203.0.113.10");
        this.hostMap.put("order.shop.example", "203.0.113.10");
        this.hostMap.put("ppapi.shop.example", "203.0.113.10");
        this.hostMap.put("product.shop.example", "203.0.113.10");
        this.hostMap.put("user.shop.example", "203.0.113.10");
        this.hostMap.put("erpmarketingapi.shop.example", "203.0.113.10");
        this.hostMap.put("productcmsapi.shop.example", "203.0.113.10");
        this.hostMap.put("pay.shop.example", "203.0.113.10");
        this.hostMap.put("oaapi.shop.example", "203.0.113.10");
        this.hostMap.put("supapi.shop.example", "203.0.113.10");
        this.hostMap.put("home.shop.example", "203.0.113.10");
        this.hostMap.put("infrastructureapi.shop.example", "203.0.113.10");
        this.hostMap.put("laravelecho.shop.example", "203.0.113.10");
        this.hostMap.put("apifix.shop.example", "203.0.113.10");
        this.hostMap.put("spupurchase.shop.example", "203.0.113.10");
        this.hostMap.put("erpspustoreapi.shop.example", "203.0.113.10");
        this.hostMap.put("kfcapi.shop.example", "203.0.113.10");
        this.hostMap.put("ocapi.shop.example", "203.0.113.10");
        this.hostMap.put("shcapi.shop.example", "203.0.113.10");
        this.hostMap.put("settleapi.shop.example", "203.0.113.10");
        this.hostMap.put("wmsapi.shop.example", "203.0.113.10");
        this.hostMap.put("duipaiapi.shop.example", "203.0.113.10");
        this.hostMap.put("saasapi.shop.example", "203.0.113.10");
        this.hostMap.put("heikaapi.shop.example", "203.0.113.10");
        this.hostMap.put("hkoaapi.shop.example", "203.0.113.10");
        this.hostMap.put("jqa.resale.example", "203.0.113.10");
        this.hostMap.put("qcapi.shop.example", "203.0.113.10");
        this.hostMap.put("panda.trade.example", "203.0.113.10");
        this.hostMap.put("erp.shop.example", "203.0.113.10");
        this.hostMap.put("h5.shop.example", "203.0.113.10");
        this.hostMap.put("cnt.shop.example", "203.0.113.10");
    }

    /**
     * Equal to the initial testHost value until setDefaultHost is called.
     */
    public String getDefaultHost() {
        return this.defaultHost;
    }

    public String getCustomHost() {
        return this.customHost;
    }

    public String getCustomApiHost() {
        return this.customApiHost;
    }

    public boolean getMockEnabled() {
        return this.mockEnabled;
    }

    public boolean getDebugEnabled() {
        return this.debugEnabled;
    }

    public boolean getPreviewEnabled() {
        return this.previewEnabled;
    }

    public void setMockEnabled(boolean enabled) {
        this.mockEnabled = enabled;
    }

    /**
     * Accepts any string, including null; nothing checks that it is a valid host.
     */
    public void setDefaultHost(String host) {
        this.defaultHost = host;
    }

    public void setDebugEnabled(boolean enabled) {
        this.debugEnabled = enabled;
    }

    /**
     * The value is stored as given with no trimming or validation, and getCustomHost returns
     * exactly this.
     */
    public void setCustomHost(String host) {
        this.customHost = host;
    }

    public void setCustomApiHost(String host) {
        this.customApiHost = host;
    }

    public void setPreviewEnabled(boolean enabled) {
        this.previewEnabled = enabled;
    }

    /**
     * Private, so only SingletonHolder creates it. The table is filled before the instance is
     * published, so callers never see it empty.
     */
    private DebugHostManage() {
        initHosts();
        initDefaults();
    }

    private void initDefaults() {
    }

    /**
     * Its static field is initialized only when getInstance first touches this class, which is
     * what makes the singleton lazy.
     */
    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static DebugHostManage instance = new DebugHostManage();

        private SingletonHolder() {
        }
    }
}
