/*
 * Holds one home-screen icon as strings: image, corner-badge image, caption, jump type and link,
 * module style, and caption color and sizes. The constructor sets only style, and the class
 * declares no setters for the other fields. equals, hashCode and toString each ask the Robust
 * patch proxy first and otherwise run the field-based logic below.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.util.Objects;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HomeIconBean {

   /**
    * Robust patch hook shared by all instances; each overriding method passes it to
    * PatchProxy.proxy, and when the result reports isSupported, the patched result is returned and
    * the method's own body is skipped.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
	private String icon_img_url;// icon图片
	private String superscript_img;// 角标图片
	private String title;// icon下方文字
	private String type;// 点击icon后跳转类型
	private String url;// 点击icon后跳转链接
	private String style;// icon 所在模块类型
   private String icon_text_color;// icon文字颜色
   private String font_size;//icon文字大小
   private String icon_size;//icon大小



   public HomeIconBean(String style) {
      this.style = style;
   }

   /**
    * Builds a new bean carrying over only the source's style, so the other fields of the copy
    * start null. The copy equals its source only when the source's other compared fields are null
    * too.
    */
   public static HomeIconBean newClone(@NonNull HomeIconBean mHomeIconBean) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{mHomeIconBean}, null, changeQuickRedirect, true, 5281, new Class[]{HomeIconBean.class}, HomeIconBean.class);
      if (result.isSupported) {
         return (HomeIconBean) result.result;
      }
      return new HomeIconBean(mHomeIconBean.style);
   }

   @Override
   public boolean equals(Object o) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5282, new Class[]{Object.class}, boolean.class);
      if (result.isSupported) {
         return (Boolean) result.result;
      }
      if (this == o) return true;
      // Uses instanceof, so a subclass instance can compare equal to a plain HomeIconBean.
      if (!(o instanceof HomeIconBean)) return false;
      HomeIconBean that = (HomeIconBean) o;
	  // The negated OR is true only when all eight listed getters match, and it stops at the first
	  // mismatch. icon_text_color is not compared, so two icons differing only in text color are
	  // equal.
	  return !(!Objects.equals(getIcon_img_url(), that.getIcon_img_url())
			  || !Objects.equals(getSuperscript_img(), that.getSuperscript_img())
			  || !Objects.equals(getTitle(), that.getTitle())
			  || !Objects.equals(getType(), that.getType())
			  || !Objects.equals(getUrl(), that.getUrl())
			  || !Objects.equals(getStyle(), that.getStyle())
			  || !Objects.equals(getFont_size(), that.getFont_size())
			  || !Objects.equals(getIcon_size(), that.getIcon_size()));
   }

   public String getFont_size() {
      return font_size;
   }

   public String getIcon_img_url() {
	   return icon_img_url;
   }

   public String getIcon_size() {
      return icon_size;
   }

   public String getIcon_text_color() {
      return icon_text_color;
   }

   public String getStyle() {
	   return style;
   }

   public String getSuperscript_img() {
	   return superscript_img;
   }

   public String getTitle() {
	   return title;
   }

   public String getType() {
	   return type;
   }

   public String getUrl() {
	   return url;
   }

   @Override
   public int hashCode() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5283, new Class[0], int.class);
      if (result.isSupported) {
         return (Integer) result.result;
      }
	  // Hashes the same eight values that equals compares, so equal beans get equal hash codes.
	  return Objects.hash(getIcon_img_url(), getSuperscript_img(), getTitle(), getType(), getUrl(), getStyle(), getFont_size(), getIcon_size());
   }

   @Override
   public String toString() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5284, new Class[0], String.class);
      if (result.isSupported) {
         return (String) result.result;
      }
	  // Prints only the first six fields; icon_text_color, font_size and icon_size do not appear.
	  return "HomeIconBean{" +
			  "icon_img_url='" + icon_img_url + '\'' +
			  ", superscript_img='" + superscript_img + '\'' +
			  ", title='" + title + '\'' +
			  ", type='" + type + '\'' +
			  ", url='" + url + '\'' +
			  ", style='" + style + '\'' +
			  '}';
   }
}
