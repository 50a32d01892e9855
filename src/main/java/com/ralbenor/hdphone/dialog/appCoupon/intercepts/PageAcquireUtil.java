/*
 * Derives page identifiers for an AppDiscountConfig from the page the config points at. getPageId
 * returns a non-empty titleText first, then the id from the page info of an activity that
 * implements IAcquirePageInfo, and null otherwise. getZpmPageId reads the ZPMPage annotation from
 * the activity class, falling back to the first resumed fragment that carries one. Any throwable
 * raised while it looks is reported to the exception monitor and turned into a null result. Both
 * methods are static and read only the config, so they hold no state between calls.
 */
package com.ralbenor.hdphone.dialog.appCoupon.intercepts;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralbenor.platformsdk.logic.core.framework.app.IAcquirePageInfo;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.zpm.ZPMPage;

import java.util.List;

public class PageAcquireUtil {
    /**
     * Package-private constructor; every member is static, so callers use the class without
     * instances.
     */
    PageAcquireUtil() {
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 根据config获取pageId
     */
    public static String getPageId(AppDiscountConfig config) {
        Object[] objArr = {config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = String.class;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, (Object) null, changeQuickRedirect2, true, 4670, new Class[]{AppDiscountConfig.class}, cls);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // An explicit title wins over page info; a config with titleText "home" returns "home"
        // even when its activity also supplies a page id.
        if (!TextUtils.isEmpty(config.titleText)) {
            return config.titleText;
        }

        if (config.activityRef != null && config.activityRef.get() instanceof IAcquirePageInfo) {
            IAcquirePageInfo page = (IAcquirePageInfo) config.activityRef.get();
            PageInfo pageInfo = page.getPageInfo();
            // A page that implements the interface but has no PageInfo yields null, the same
            // result as a page that does not implement it.
            return pageInfo != null ? String.valueOf(pageInfo.id()) : null;
        }
        return null;
    }

    public static String getZpmPageId(AppDiscountConfig config) {
        Object[] objArr = {config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = String.class;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, (Object) null, changeQuickRedirect2, true, 4671, new Class[]{AppDiscountConfig.class}, cls);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try{
            // The type test is against IAcquirePageInfo but the cast is to FragmentActivity, so
            // any failing cast ends in the catch below and the method returns null.
            if (config.activityRef != null && config.activityRef.get() instanceof IAcquirePageInfo) {
                FragmentActivity fragmentActivity = (FragmentActivity) config.activityRef.get();
                if (fragmentActivity == null) {
                    return null;
                }
                ZPMPage zpmPage = fragmentActivity.getClass().getAnnotation(ZPMPage.class);
                if (zpmPage != null) {
                    return zpmPage.id();
                }
                // 界面本身没有标注时，取当前可见的Fragment上的标注
                List<Fragment> fragmentList = fragmentActivity.getSupportFragmentManager().getFragments();
                if (BeanUtils.isEmpty(fragmentList)) return null;
                // Fragments are scanned in the order the fragment manager returns them; resumed
                // fragments without the annotation are skipped, and the first annotated resumed
                // fragment decides the id.
                for (Fragment fragment : fragmentList) {
                    if (fragment.isResumed()) {
                        ZPMPage fragmentAnno = fragment.getClass().getAnnotation(ZPMPage.class);
                        if (fragmentAnno != null) {
                            return fragmentAnno.id();
                        }
                    }
                }
            }
        }catch (Throwable throwable){
            // Every throwable is caught here, reported together with the top activity, and then
            // the method falls through to return null.
            ExceptionMonitorTrack.trackException("ZLJ_KeyDataNull", ActivityUtils.getTopActivity(),
                    "阿欧，获取pageId的时候出现了异常");
        }
        return null;
    }
}
