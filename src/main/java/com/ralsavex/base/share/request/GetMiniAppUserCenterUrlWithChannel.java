/*
 * Requests a user's mini-app home-page URL tagged with a channel: the setters fill body fields,
 * and url() keeps only the host of BasePageConfig.baseUrl and puts a fixed https path after it.
 */
package com.ralsavex.base.share.request;

import com.ralsavex.base.init.BasePageConfig;
import com.ralsavex.base.share.vo.MiniAppCodeVo;
import com.ralsavex.netcontroller.interfaces.ITypeableRequestDefiner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取zz用户小程序个人主页url接口
 */
public class GetMiniAppUserCenterUrlWithChannel extends ITypeableRequestDefiner<MiniAppCodeVo> {

    /**
     * 设置渠道标识
     * @param channel 渠道标识
     */
    public GetMiniAppUserCenterUrlWithChannel setChannel(final String channel) {
        if (entity == null) {
            return this;
        }
        entity.addBody("channel", channel);
        return this;
    }

    /**
     * 设置分享者的uid
     */
    public GetMiniAppUserCenterUrlWithChannel setShareUid(final String shareUid) {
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
        baseUrl = "https://" + host + "/zzopen/mainminiapp/getMiniAppUserCenterUrlWithChannel";
        return baseUrl;
    }
}
