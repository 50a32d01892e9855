/*
 * Requests a user's home-page URL: setChannel and setUid fill the body, and url() takes its host
 * from HostHelper.
 */
package com.ralsavex.base.share.request;

import com.ralsavex.base.share.vo.MyHomePageVo;
import com.ralsavex.netcontroller.interfaces.ITypeableRequestDefiner;

/**
 * 获取转转个人主页url
 */
public class GetMyHomeUrl extends ITypeableRequestDefiner<MyHomePageVo> {
    public GetMyHomeUrl setChannel(String channel) {
        if (entity == null) {
            return this;
        }
        entity.addBody("channel", channel);
        return this;
    }

    public GetMyHomeUrl setUid(String uid) {
        if (entity == null) {
            return this;
        }
        entity.addBody("uid", uid);
        return this;
    }

    @Override
    public String url() {
        // Because the host comes from HostHelper, the BasePageConfig.enabled switch applies here,
        // unlike the mini-app requests.
        return "https://" + HostHelper.getHost() + "/zz/v2/zzusercenter/getmyhomeurl";
    }
}
