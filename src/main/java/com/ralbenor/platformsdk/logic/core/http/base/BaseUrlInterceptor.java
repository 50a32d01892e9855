/*
 * Reroutes a request to another service host chosen by its urlname header, keeping the path and
 * query. The header value is matched against fixed names, each tied to a base URL in
 * RetrofitMgr.BaseUrlConfig, and any other name falls back to baseUrl. Only scheme, host and port
 * are taken from that base URL, and the header is removed before the request is sent. Requests
 * without the header pass through untouched.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import com.ralbenor.platformsdk.logic.core.http.RetrofitMgr;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseUrlInterceptor implements Interceptor {
    private final String logTag = "BaseUrlInterceptor";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Response intercept(Chain chain) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 30926, new Class[]{Chain.class}, Response.class);
        if(result.isSupported){
            return (Response) result.result;
        }
        Request request = chain.request();
        HttpUrl oldHttpUrl = request.url();
        // This builder carries the header removal and the new URL; request itself stays as it was.
        Request.Builder newBuilder = request.newBuilder();
        List<String> list = request.headers("urlname");
        if (list != null && list.size() > 0) {
            // Removed so the routing marker does not reach the server.
            newBuilder.removeHeader("urlname");
            // Only the first value is used when several urlname headers are present.
            String urlname = list.get(0);
            Logger2.log(logTag, "url name = " + urlname);
            HttpUrl baseURL = null;
            // 按业务线确定 baseURL，各 baseURL 在 RetrofitMgr 里面配置
            if ("repair".equals(urlname)){
                //维修
                baseURL = HttpUrl.parse(RetrofitMgr.BaseUrlConfig.repairUrl);
            }else if ("qg".equals(urlname)){
                //抢购
                baseURL = HttpUrl.parse(RetrofitMgr.BaseUrlConfig.qgUrl);
            }else if ("recycle".equals(urlname)){
            //回收
                baseURL = HttpUrl.parse(RetrofitMgr.BaseUrlConfig.recycleUrl);
            }
            else if ("recycle_act".equals(urlname)){
                //回收
                baseURL = HttpUrl.parse(RetrofitMgr.BaseUrlConfig.recycleActUrl);
            }
            else if ("lease".equals(urlname)){
                //租赁
                baseURL = HttpUrl.parse(RetrofitMgr.BaseUrlConfig.leaseUrl);
            }else if ("user".equals(urlname)){
                //用户
                baseURL = HttpUrl.parse(RetrofitMgr.BaseUrlConfig.userUrl);
            }else if ("activity".equals(urlname)){
                //活动
                baseURL = HttpUrl.parse(RetrofitMgr.BaseUrlConfig.activityUrl);
            }else if ("user_order".equals(urlname)){
                //用户订单
                baseURL = HttpUrl.parse(RetrofitMgr.BaseUrlConfig.userOrderUrl);
            }else if ("product".equals(urlname)){
                //产品类目
                baseURL = HttpUrl.parse(RetrofitMgr.BaseUrlConfig.productUrl);
            }else if ("home".equals(urlname)){
                //首页
                baseURL = HttpUrl.parse(RetrofitMgr.BaseUrlConfig.homeUrl);
            }else if ("heika".equals(urlname)){
                //小黑卡
                baseURL = HttpUrl.parse(RetrofitMgr.BaseUrlConfig.heikaUrl);
            }else if ("content".equals(urlname)){
                //内容中台
                baseURL = HttpUrl.parse(RetrofitMgr.BaseUrlConfig.contentUrl);
            }else if ("up_door_repair".equals(urlname)){
                //上门维修
                baseURL = HttpUrl.parse(RetrofitMgr.BaseUrlConfig.upDoorRepairUrl);
            }else if("ralsavex".equals(urlname)){
                //转转
                baseURL = HttpUrl.parse(RetrofitMgr.BaseUrlConfig.ralsavexUrl);
            }else if("zhuanzhuanv2".equals(urlname)){
                //转转v2
                baseURL = HttpUrl.parse(RetrofitMgr.BaseUrlConfig.ralsavexV2Url);
            }else if("ralsavex_media".equals(urlname)){
                //转转媒体
                baseURL = HttpUrl.parse(RetrofitMgr.BaseUrlConfig.ralsavexMediaUrl);
            }else {
                // Any urlname not listed above, including an empty one, selects baseUrl.
                baseURL = HttpUrl.parse(RetrofitMgr.BaseUrlConfig.baseUrl);
            }
            Logger2.log(logTag, "baseURL = " + baseURL);
            // HttpUrl.parse returns null for a null or malformed base URL; in that case the
            // original request is sent as it was.
            if (baseURL == null)
                return chain.proceed(request);
            HttpUrl newHttpUrl = null;
            // 仅替换 Scheme、Host 和 Port，保留原有 path
            newHttpUrl = oldHttpUrl.newBuilder()
                    .scheme(baseURL.scheme())
                    .host(baseURL.host())
                    .port(baseURL.port())
                    .build();

            // Method, body and all other headers are kept from the original request.
            return chain.proceed(newBuilder.url(newHttpUrl).build());
        }
        // No urlname header: nothing is changed.
        return chain.proceed(request);
    }
}
