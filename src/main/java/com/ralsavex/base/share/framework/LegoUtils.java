/*
 * Writes share events to LegoClientLog and tags share links with a zzfrom value naming the target
 * platform. With no share info, logShare records only the action and method. Otherwise it gathers
 * page, url, user, logParam and infoId from the proxy. If the url is missing, it first fills it in
 * from whichever of the friend-sell, user or goods share blocks is valid, tagged through
 * appendShareSource.
 */
package com.ralsavex.base.share.framework;

import com.dortefen.lego.clientlog.LegoClientLog;
import com.ralsavex.base.share.model.SharePlatform;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.base.util.ParamUtil;
import com.ralsavex.util.impl.UtilGetter;

/**
 * 类说明：lego打点
 */

public class LegoUtils {

    LegoUtils() {
    }

    /**
     * 记录分享日志
     *
     * @param comm 分享信息
     */
    static void logShare(String action, String method, ShareInfoProxy comm) {
        if (comm == null) {
            LegoClientLog.writeLog(UtilGetter.getAppUtil().getApplicationContext(),
                    action, method);
        }
        if (comm != null) {
            // Each flag guards its field so that a null or empty value is logged as an empty
            // string. The url is the exception and is logged as returned.
            boolean hasPage = !UtilGetter.getStringUtil().isNullOrEmpty(comm.getShareLink(), false);
            boolean hasProvider =
                    !UtilGetter.getStringUtil().isNullOrEmpty(comm.getShareCode(), false);
            boolean hasInfoId =
                    comm.getShareParamVo() != null && !UtilGetter.getStringUtil().isNullOrEmpty(
                            comm.getShareParamVo().getInfoId(), false);
            boolean hasLogParam =
                    comm.shareInfoModel != null && !UtilGetter.getStringUtil().isNullOrEmpty(
                            comm.shareInfoModel.getLogParam(), false);
            // Runs only when the url is empty. The three checks run in order and each valid block
            // overwrites the previous result, so goodsShare wins over userShare, which wins over
            // friendSellShare. The result is handed to comm.setShareUrl before logging.
            if (UtilGetter.getStringUtil().isNullOrEmpty(comm.getUrl(), false)) {
                if (comm.friendSellShare != null && comm.friendSellShare.isValid()) {
                    comm.setShareUrl(
                            appendShareSource(comm.friendSellShare.url, comm.getPlatform()));
                }
                if (comm.userShare != null && comm.userShare.isValid()) {
                    comm.setShareUrl(appendShareSource(comm.userShare.url, comm.getPlatform()));
                }
                if (comm.goodsShare != null && comm.goodsShare.isValid()) {
                    comm.setShareUrl(appendShareSource(comm.goodsShare.url, comm.getPlatform()));
                }
            }
            LegoClientLog.writeLog(UtilGetter.getAppUtil().getApplicationContext(),
                    action, method,
                    "page", hasPage ? comm.getShareLink() : "",
                    "url", comm.getUrl(),
                    "user", hasProvider ? comm.getShareCode() : "",
                    "logParam", hasLogParam ? comm.shareInfoModel.getLogParam() : "",
                    "infoId", hasInfoId ? comm.getShareParamVo().getInfoId() : "");
        }
    }

    /**
     * 当分享的链接是无zzfrom参数时，为分享add上zzfrom参数以做区别。
     *
     * @param url      分享链接
     * @param platForm 平台
     */
    public static String appendShareSource(String url, SharePlatform platForm) {
        // Returns url unchanged when url is null, the platform is null, or url already contains
        // zzfrom. Otherwise the platform is mapped to a tag, for example QQ gives zzfrom=QQ. Any
        // platform not listed, such as WEIXIN_ZONE, falls to WXTimeline.
        if (url != null && platForm != null && !url.contains("zzfrom")) {
            String plat;
            switch (platForm) {
                case WEIXIN: {
                    plat = "WXSession";
                    break;
                }
                case Q_ZONE: {
                    plat = "QQZone";
                    break;
                }
                case QQ: {
                    plat = "QQ";
                    break;
                }
                case SINA_WEIBO: {
                    plat = "Weibo";
                    break;
                }
                default: {
                    plat = "WXTimeline";
                }
            }
            url = ParamUtil.appendParam(url, "zzfrom=" + plat);
        }
        return url;
    }
}
