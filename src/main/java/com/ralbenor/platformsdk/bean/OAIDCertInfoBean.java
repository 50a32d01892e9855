/*
 * Mutable holder for a certificate's content, version and end time, all kept as strings. It is
 * marked @Keep so its class and members survive code shrinking, and its toString quotes each
 * value.
 */
package com.ralbenor.platformsdk.bean;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Keep
public class OAIDCertInfoBean {
   public static ChangeQuickRedirect changeQuickRedirect;
   private String certContent;
   /**
    * Kept as raw text; nothing here parses or compares it as a time.
    */
   private String certEndTime;
   private String certVersion;

   public String getCertContent() {
      return this.certContent;
   }

   public String getCertEndTime() {
      return this.certEndTime;
   }

   public String getCertVersion() {
      return this.certVersion;
   }

   public void setCertContent(String certContent) {
      this.certContent = certContent;
   }

   public void setCertEndTime(String certEndTime) {
      this.certEndTime = certEndTime;
   }

   public void setCertVersion(String certVersion) {
      this.certVersion = certVersion;
   }

   @Override
   public String toString() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29397, new Class[0], String.class);
      if (result.isSupported) {
         return (String) result.result;
      } else {
         // Wraps each value in single quotes, for example OAIDCertInfoBean{certContent='abc',
         // certVersion='2', certEndTime='null'} when the end time is unset. Version is printed
         // before end time, unlike the field order.
         StringBuilder builder = new StringBuilder();
         builder.append("OAIDCertInfoBean{certContent='");
         builder.append(this.certContent);
         builder.append('\'');
         builder.append(", certVersion='");
         builder.append(this.certVersion);
         builder.append('\'');
         builder.append(", certEndTime='");
         builder.append(this.certEndTime);
         builder.append('\'');
         builder.append('}');
         return builder.toString();
      }
   }
}
