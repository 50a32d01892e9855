/*
 * Feeds an indicator-backed ViewPager of accessory banners. getCount sizes it from the banner
 * list, each tab is a plain inflated tab_accessory view, and each page shows one banner image with
 * a play icon when that banner has a video. Clicking a page opens either a full-screen image
 * gallery over all banners or a landscape video player, while the play icon always opens the
 * player. Because getItemPosition answers POSITION_NONE, the pager rebuilds its pages after a data
 * change, so new banner data is bound again through getViewForPage.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.ShowImageActivity;
import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.ralbenor.hdphone.mvp.view.video.FullScreenVideoActivity;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.HashMap;
import java.util.List;

public class AccessoryIndicatorViewPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * May be null, and getCount then reports zero pages. The list is read again when a click
    * happens, so the gallery reflects its contents at that moment.
    */
   private List<AccessoryShopBean.DataBean.BannerImgsBean> banners;
   private Context context;

   public AccessoryIndicatorViewPagerAdapter(Context context, List<AccessoryShopBean.DataBean.BannerImgsBean> banners) {
      this.context = context;
      this.banners = banners;
   }

   @Override
   public int getCount() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 665, new Class[0],
            int.class);
      if (result.isSupported) {
         return (Integer) result.result;
      }
      if (banners == null) {
         return 0;
      } else {
         return banners.size();
      }
   }


   @Override
   public View getViewForTab(int position, View convertView, ViewGroup container) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, container}, this,
            changeQuickRedirect, false, 666, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
      if (result.isSupported) {
         return (View) result.result;
      }
      if (convertView == null) {
         // The tab view carries no per-position data; a recycled tab is returned as it is.
         convertView = LayoutInflater.from(context).inflate(R.layout.tab_accessory, container, false);
      }
      return convertView;
   }

   @Override
   public int getItemPosition(Object object) {
      //这是ViewPager适配器的特点,有两个值 POSITION_NONE，POSITION_UNCHANGED，默认就是POSITION_UNCHANGED,
      //表示数据没变化不用更新.notifyDataChange的时候重新调用getViewForPage
      return -2; // POSITION_NONE
   }

   @Override
   public View getViewForPage(int position, View convertView, ViewGroup container) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, container}, this,
            changeQuickRedirect, false, 667, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
      if (result.isSupported) {
         return (View) result.result;
      }
      ViewHolder holder;
      // A new page view keeps its two ImageViews in a ViewHolder tag, so recycled pages skip the
      // findViewById calls.
      if (convertView == null) {
         holder = new ViewHolder();
         convertView = LayoutInflater.from(context).inflate(R.layout.banner_accessory, container, false);
         holder.image = convertView.findViewById(R.id.iv_banner);
         holder.playIcon = convertView.findViewById(R.id.iv_play);
         convertView.setTag(holder);
      } else {
         holder = (ViewHolder) convertView.getTag();
      }
      // An out-of-range position or a null banner returns the view without loading an image or
      // setting click listeners.
      if (!BeanUtils.containIndex(banners, position) || banners.get(position) == null) {
         return convertView;
      }
      AccessoryShopBean.DataBean.BannerImgsBean bannerImgsBean = banners.get(position);
      // Copied into final locals so that the click listeners below capture this banner's URLs; the
      // listeners are set on every bind and replace those left from the view's earlier banner.
      final String videoUrl = bannerImgsBean.getVideo_url();
      final String coverUrl = bannerImgsBean.getUrl();
      // An empty or null video URL hides the play icon, which makes the page an image-only banner.
      if (TextUtils.isEmpty(videoUrl)) {
         holder.playIcon.setVisibility(View.GONE);
      } else {
         holder.playIcon.setVisibility(View.VISIBLE);
      }


      ImageLoaderV4.getInstance().displayImage(context, bannerImgsBean.getUrl(), holder.image);

      holder.image.setOnClickListener(new View.OnClickListener() {
         public static ChangeQuickRedirect changeQuickRedirect;

         @Override
         public void onClick(View v) {
            // The instrumentation enter and exit calls bracket both return paths, including the
            // early return for a patched call.
            NBSActionInstrumentation.onClickEventEnter(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 668, new Class[]{View.class},
                  void.class).isSupported) {
               NBSActionInstrumentation.onClickEventExit();
               return;
            }
            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
            // Without a video, the gallery gets a map keyed "img" plus the list index for each
            // non-null banner, along with the clicked position as index; for example, banners [a,
            // null, c] give the keys img0 and img2.
            if (TextUtils.isEmpty(videoUrl)) {
               HashMap<String, String> map = new HashMap<>();
               for (int i = 0; i < banners.size(); i++) {
                  if (banners.get(i) != null) {
                     map.put("img" + i, banners.get(i).getUrl());
                  }
               }
               Intent intent = new Intent(context, ShowImageActivity.class);
               intent.putExtra("map", map).putExtra("index", position);
               context.startActivity(intent);
            } else {
               // With a video, the player opens in landscape with the video URL and this banner's
               // image URL as the cover.
               Intent intent = new Intent(context, FullScreenVideoActivity.class);
               intent.putExtra("extra_is_landscape", true);
               intent.putExtra("extra_video_url", videoUrl);
               intent.putExtra("extra_cover_url", coverUrl);
               context.startActivity(intent);
            }
            NBSActionInstrumentation.onClickEventExit();
         }
      });
      // The icon is visible only when videoUrl is non-empty, so this listener opens the player
      // with the same extras as the video branch above.
      holder.playIcon.setOnClickListener(new View.OnClickListener() {
         public static ChangeQuickRedirect changeQuickRedirect;

         @Override
         public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 669, new Class[]{View.class},
                  void.class).isSupported) {
               NBSActionInstrumentation.onClickEventExit();
               return;
            }
            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
            Intent intent = new Intent(context, FullScreenVideoActivity.class);
            intent.putExtra("extra_is_landscape", true);
            intent.putExtra("extra_video_url", videoUrl);
            intent.putExtra("extra_cover_url", coverUrl);
            context.startActivity(intent);
            NBSActionInstrumentation.onClickEventExit();
         }
      });
      return convertView;
   }

   public class ViewHolder {
      ImageView image;
      ImageView playIcon;
   }

}
