/*
 * Read-only holder for five lists of host and domain strings. Nothing in this class assigns the
 * fields, so they stay null until set from outside, and each getter returns the stored list itself
 * rather than a copy.
 */
package com.ralbenor.platformsdk.bean;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ConfigDomainBean {
   /**
    * Hook read by toString through PatchProxy.proxy. When the proxy result reports isSupported,
    * its value replaces the method body.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
   private List<String> defCookieHostBanList;
   private List<String> defaultCookiesHostWhiteList;
   private List<String> defaultOpenHostWhiteList;
   /**
    * This is the only list marked nullable, so callers of getH5PublicLimit must check it for null
    * before iterating.
    */
   @Nullable
   private List<String> h5PublicLimit;
   private List<String> h5SafetyDomain;

   public List<String> getDefCookieHostBanList() {
      return this.defCookieHostBanList;
   }

   public List<String> getDefaultCookiesHostWhiteList() {
      return this.defaultCookiesHostWhiteList;
   }

   public List<String> getDefaultOpenHostWhiteList() {
      return this.defaultOpenHostWhiteList;
   }

   @Nullable
   public List<String> getH5PublicLimit() {
      return this.h5PublicLimit;
   }

   public List<String> getH5SafetyDomain() {
      return this.h5SafetyDomain;
   }

   @Override
   public String toString() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29389, new Class[0], String.class);
      if (result.isSupported) {
         return (String) result.result;
      } else {
         // Prints four of the lists in a fixed order. StringBuilder.append writes "null" for an
         // unset list, giving for example ConfigDomainBean{h5_public_limit=null, ...}.
         StringBuilder builder = new StringBuilder();
         builder.append("ConfigDomainBean{h5_public_limit=");
         builder.append(this.h5PublicLimit);
         builder.append(", h5_safety_domain=");
         builder.append(this.h5SafetyDomain);
         builder.append(", default_open_host_white_list=");
         builder.append(this.defaultOpenHostWhiteList);
         builder.append(", default_cookies_host_white_list=");
         builder.append(this.defaultCookiesHostWhiteList);
         builder.append("}");
         return builder.toString();
      }
   }
}
