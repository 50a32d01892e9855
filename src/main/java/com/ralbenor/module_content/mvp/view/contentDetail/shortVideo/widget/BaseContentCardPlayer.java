/*
 * Abstract card player that owns a player view and a cover view, both built by its BaseView hooks,
 * and moves them between containers. attachToContainer takes both views off any old parent, places
 * them in the container's cover and player slots and then calls init; detach removes them and
 * reports the stop position and URL to cardVideoListener.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ralbenor.module_content.R;
import com.ralbenor.zljuicommentmodule.component.card.listener.IContentCardVideoHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseContentCardPlayer implements BaseView{
   public static ChangeQuickRedirect changeQuickRedirect;
   public View playerView;
   public View coverView;
   public String videoUrl;
   public Context context;
   public int playState;
   public long playPosition;
   public IContentCardVideoHolder cardVideoHolder=null;
   public IContentCardVideoHolder cardVideoListener=null;
   /**
    * The hooks run inside this constructor, before subclass field initializers, so their
    * implementations cannot rely on subclass fields.
    */
   public BaseContentCardPlayer(Context context){
      this.context=context;
      playerView=createPlayerView();
      coverView=createCoverView();
   }
   public void attachToContainer(ViewGroup container){if(PatchProxy.proxy(new Object[]{container},this,changeQuickRedirect,false,24782,new Class[]{ViewGroup.class},void.class).isSupported) return;
      if(playerView==null || coverView==null) return;
      // A View can have only one parent and addView throws for an attached one, so both views are
      // removed from old parents first.
      if(playerView.getParent()!=null) ((ViewGroup)playerView.getParent()).removeView(playerView);
      if(coverView.getParent()!=null) ((ViewGroup)coverView.getParent()).removeView(coverView);
      // Each view is added only if the container has the matching id, and that view must be a
      // ViewGroup; init runs afterwards even if neither id was found.
      if(container.findViewById(R.id.cover)!=null) ((ViewGroup)container.findViewById(R.id.cover)).addView(coverView);
      if(container.findViewById(R.id.player)!=null) ((ViewGroup)container.findViewById(R.id.player)).addView(playerView);
      init();
    }
   public void detach(){
      if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,24783,new Class[0],void.class).isSupported) return;
      ViewParent coverParent=coverView.getParent();
      ViewParent playerParent=playerView.getParent();
      // Only a card attached somewhere reports a stop, and clearing the listener keeps a later
      // detach from reporting the same stop again.
      if(playerParent!=null || coverParent!=null){
        if(playerParent!=null) ((ViewGroup)playerParent).removeView(playerView);
        if(coverParent!=null) ((ViewGroup)coverParent).removeView(coverView);
        if(cardVideoListener!=null) cardVideoListener.onVideoStop(playPosition,videoUrl);
        cardVideoListener=null;}
   }
}
