package com.ralbenor.module_lease.entity.model;

import com.google.gson.Gson;
import com.ralbenor.module_lease.entity.LeaseAliPayProgramBean;
import com.ralbenor.module_lease.utils.URIEncoder;
import com.ralbenor.platformsdk.util.Logger2;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class JumpForZfbModel {
    private String aliAppId = "YOUR_ALIPAY_APP_ID";
    private String pagePath = "pages/goods-details/goods-details";
    private String params = "";
    private String aliPaysUrl = "alipays://platformapi/startapp?appId=[" + aliAppId + "]&page=[" + pagePath + "]&query= [" + params +"] ";

    public JumpForZfbModel(LeaseAliPayProgramBean bean) {

        params = NBSGsonInstrumentation.toJson(new Gson(), bean);

        String encodeUrl = URIEncoder.encode("?query=" + params);
        // This unencoded form is only logged; the next assignment replaces it.
        aliPaysUrl = "alipays://platformapi/startapp?appId=" + aliAppId + "&page=" + pagePath + "&query=" + params;
        Logger2.log("Dragon-->","原始：" + aliPaysUrl);
        aliPaysUrl = "alipays://platformapi/startapp?appId=" + aliAppId + "&page=" + pagePath + encodeUrl;
        Logger2.log("Dragon-->","URI：" + aliPaysUrl);
    }

    public String getAliPaysUrl() {
        return aliPaysUrl;
    }
}
