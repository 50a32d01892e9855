/*
 * Requests share wording for a long URL, tagging the URL with a zzfrom parameter before it goes
 * into the body under "longurl".
 */
package com.ralsavex.base.share.request;

import android.text.TextUtils;

import com.ralsavex.base.init.BasePageConfig;
import com.ralsavex.base.share.vo.ShareLinkContentVo;
import com.ralsavex.base.util.ParamUtil;
import com.ralsavex.netcontroller.interfaces.ITypeableRequestDefiner;

public class GetShareLinkRequest extends ITypeableRequestDefiner<ShareLinkContentVo> {

    public GetShareLinkRequest setLongUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // This is a plain substring test, so a URL that already holds "zzfrom" anywhere, as a
            // key or a value, is sent unchanged; a null or empty URL adds nothing.
            if (!url.contains("zzfrom")) {
                url = ParamUtil.appendParam(url, "zzfrom=LinkCopy");
            }
            if (entity != null) {
                entity.addBody("longurl", url);
            }
        }
        return this;
    }

    @Override
    public String url() {
        return BasePageConfig.baseUrl + "getmsharecommon";
    }
}
