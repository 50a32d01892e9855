/*
 * Builds the request for the mini-app URL endpoint: each setter writes one body field and returns
 * the same request for chaining, and url() appends a fixed path to BasePageConfig.baseUrl.
 */
package com.ralsavex.base.share.request;

import com.ralsavex.base.init.BasePageConfig;
import com.ralsavex.base.share.vo.MiniAppCodeVo;
import com.ralsavex.netcontroller.interfaces.ITypeableRequestDefiner;

public class GetMiniAppUrlRequest extends ITypeableRequestDefiner<MiniAppCodeVo> {


    public GetMiniAppUrlRequest setGroupId(final String groupId) {
        // When the request has no entity the value is dropped, so chained calls still work but
        // that field is not sent.
        if (entity == null) {
            return this;
        }
        entity.addBody("groupId", groupId);
        return this;
    }

    public GetMiniAppUrlRequest setInfoId(final String infoId) {
        if (entity == null) {
            return this;
        }
        entity.addBody("infoId", infoId);
        return this;
    }

    public GetMiniAppUrlRequest setMetric(final String metric) {
        if (entity == null) {
            return this;
        }
        entity.addBody("metric", metric);
        return this;
    }

    @Override
    public String url() {
        return BasePageConfig.baseUrl + "getminiappurl";
    }
}
