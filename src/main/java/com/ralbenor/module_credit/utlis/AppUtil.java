package com.ralbenor.module_credit.utlis;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralbenor.module_credit.entity.AppDetailBean;

import com.ralsavex.module.push.core.CommonsUtil;

import java.util.ArrayList;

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

    /**
     * 已安装的应用：包名、应用名和首次安装时间（毫秒）
     */
    public static ArrayList<AppDetailBean> getInstalledAppList(Context context) {
        ArrayList<AppDetailBean> list = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            String label = info.applicationInfo == null ? "" : String.valueOf(info.applicationInfo.loadLabel(pm));
            list.add(new AppDetailBean(info.packageName, label, String.valueOf(info.firstInstallTime)));
        }
        return list;
    }
}
