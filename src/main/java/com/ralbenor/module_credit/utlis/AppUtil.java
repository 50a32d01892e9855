package com.ralbenor.module_credit.utlis;

import android.content.Context;

import com.ralsavex.module.push.core.CommonsUtil;

/**
 * 设备信息工具类：风控提交的设备信息里用到的值
 */
public class AppUtil {

    /**
     * 个推的 clientId（CID）：推送服务拿到后存在推送模块的 SharedPreferences（"gt_token"）里
     *
     * @return 还没有拿到时为空字符串
     */
    public static String getCid(Context context) {
        return CommonsUtil.getSp(context).getString("gt_token", "");
    }
}
