/*
 * Record of one installed app's name, package name and install time, all strings. Its setters
 * return this, so a caller can fill it in one chain such as new
 * AppListInfoBean().setAppName(n).setPackageName(p).
 */
package com.ralbenor.platformsdk.bean.applist;

import com.meituan.robust.ChangeQuickRedirect;

public class AppListInfoBean {
   public static ChangeQuickRedirect changeQuickRedirect;
   private String appInstallTime;
   private String appName;
   private String packageName;

   public String getAppInstallTime() {
      return this.appInstallTime;
   }

   public String getAppName() {
      return this.appName;
   }

   public String getPackageName() {
      return this.packageName;
   }

   public AppListInfoBean setAppInstallTime(String appInstallTime) {
      this.appInstallTime = appInstallTime;
      return this;
   }

   public AppListInfoBean setAppName(String appName) {
      this.appName = appName;
      return this;
   }

   public AppListInfoBean setPackageName(String packageName) {
      this.packageName = packageName;
      return this;
   }
}
