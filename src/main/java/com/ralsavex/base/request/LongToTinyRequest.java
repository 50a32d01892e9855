/*
 * Builds the request body for a call to the longToTiny endpoint under BasePageConfig.baseUrl. The
 * setters chain, and each adds its body field only when its argument is non-empty, so a null or
 * empty value leaves that field out.
 */
package com.ralsavex.base.request;

import android.text.TextUtils;

import com.ralsavex.base.init.BasePageConfig;
import com.ralsavex.base.util.ParamUtil;
import com.ralsavex.netcontroller.interfaces.IRequestDefinerImpl;

/**
 * Description: 长链接转短连接
 */
public class LongToTinyRequest extends IRequestDefinerImpl {

    /**
     * 设置类型
     *
     * @param businessType 业务类型
     */
    public LongToTinyRequest setBusinessType(String businessType) {
        if (!TextUtils.isEmpty(businessType)) {
            entity.addBody("businessType", businessType);
        }
        return this;
    }

    /**
     * 设置链接，如果没有zzfrom的标记，自动添加zzfrom=LinkCopy
     *
     * @param url 链接
     */
    public LongToTinyRequest setUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            String url2 = url;
            // Any occurrence of zzfrom anywhere in the string counts as already tagged, so an
            // existing zzfrom value is kept. Otherwise ParamUtil appends zzfrom=LinkCopy.
            if (!url2.contains("zzfrom")) {
                url2 = ParamUtil.appendParam(url2, "zzfrom=LinkCopy");
            }
            entity.addBody("url", url2);
        }

        return this;
    }

    @Override
    public String url() {
        return BasePageConfig.baseUrl + "longToTiny";
    }
}
