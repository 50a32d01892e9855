/*
 * Holds the arguments of a web bridge call as a plain parameter object extending InvokeParam; type
 * and pageName carry the AbilityRequiredFiled marker while pageId and actionType do not.
 */
package com.ralbenor.hdphone.dialog.appCoupon.datas;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled;
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

/**
 * js传过来的参数
 */
public class AppCouponBean extends InvokeParam {
    public static ChangeQuickRedirect changeQuickRedirect;
    @AbilityRequiredFiled
    public int type;
    public String pageId;
    @AbilityRequiredFiled
    public String pageName;
    public String actionType;

    @Override
    public String toString() {
        // When a patch is installed through changeQuickRedirect, PatchProxy supplies the string
        // and the body is skipped; otherwise type 2 and pageName "home" with the rest null give
        // AppCouponBean{type=2, pageId='null', pageName='home', actionType='null'}.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4633, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "AppCouponBean{" +
                "type=" + type +
                ", pageId='" + pageId + '\'' +
                ", pageName='" + pageName + '\'' +
                ", actionType='" + actionType + '\'' +
                '}';
    }
}
