/*
 * Requests the QR-code link for a user's mini-app home page; setShareUid fills the body and url()
 * rebuilds an https address from the host of BasePageConfig.baseUrl and a fixed path.
 */
package com.ralsavex.base.share.request;

import com.ralsavex.base.init.BasePageConfig;
import com.ralsavex.base.share.vo.MiniAppCodeVo;
import com.ralsavex.netcontroller.interfaces.ITypeableRequestDefiner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取转转用户小程序个人主页的二维码链接的接口
 */
public class GetMiniappUserCenterQrUrl extends ITypeableRequestDefiner<MiniAppCodeVo> {

    /**
     * 设置分享者的uid
     */
    public GetMiniappUserCenterQrUrl setShareUid(final String shareUid) {
        if (entity == null) {
            return this;
        }
        entity.addBody("shareUid", shareUid);
        return this;
    }

    @Override
    public String url() {
        String baseUrl = BasePageConfig.baseUrl;
        String host = "app.market.example";
        Pattern pattern = Pattern.compile("//.*?/");
        Matcher matcher = pattern.matcher(baseUrl);

        if (matcher.find()) {
            host = baseUrl.substring(matcher.start() + 2, matcher.end() - 1);
        }
        baseUrl = "https://" + host + "/zzopen/mainminiapp/getMiniappUserCenterQrUrl";
        return baseUrl;
    }
}
