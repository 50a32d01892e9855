/*
 * Process-wide singleton that keeps at most two video players in a two-slot array and shares each
 * one among a stack of hosts. obtainPlayer fills or reuses the slot at currentIndex, pushes the
 * requesting host onto that player's stack and flips currentIndex, so successive calls alternate
 * slots. releasePlayer pops the top host; if that empties the stack the player is released and its
 * slot freed, otherwise the host below gets the same player back through restorePlayer. Each
 * obtainPlayer needs one matching releasePlayer for its stack to empty.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.manager;

import android.content.Context;

import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget.VideoPlayerHolder;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljuicommentmodule.component.card.listener.IVideoController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class ShortVideoManager {public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Created eagerly when the class loads, so getInstance never returns null.
   */
  private static ShortVideoManager instance=new ShortVideoManager();public static ShortVideoManager getInstance(){return instance;}
  private final String TAG=this.getClass().getSimpleName();
  private IVideoController[] players=new IVideoController[2];
  /**
   * Hosts sharing each player, the latest on top; an entry is removed when its stack empties in
   * releasePlayer.
   */
  private Map<IVideoController,Stack<IPlayerHost>> hostStacks=new HashMap<>();
  private ShortVideoManager(){}
  /**
   * Slot the next obtainPlayer fills or reuses; starts at 0 and flips after every obtain and every
   * release of a player with a stack.
   */
  private int currentIndex;
  public IVideoController obtainPlayer(Context context,IPlayerHost playHost){
    PatchProxyResult result=PatchProxy.proxy(new Object[]{context,playHost},this,changeQuickRedirect,false,24780,new Class[]{Context.class,IPlayerHost.class},IVideoController.class);
    if(result.isSupported) return (IVideoController)result.result;
    IVideoController player;
    if(players[currentIndex]==null){
      // The player is built on the application context, so it is not tied to the Context of the
      // host asking for it.
      player=VideoPlayerHolder.create(context.getApplicationContext(),null);
      players[currentIndex]=player;
      Stack<IPlayerHost> hostStack=new Stack<>();
      hostStack.push(playHost);
      hostStacks.put(player,hostStack);
      Logger2.log(TAG,"创建播放器 "+currentIndex);
    }else{
      player=players[currentIndex];
      Stack<IPlayerHost> hostStack=hostStacks.get(player);
      // A reused player whose stack is missing gets a new empty one before the host is pushed.
      if(hostStack==null){
        hostStack=new Stack<>();
        hostStacks.put(players[currentIndex],hostStack);
      }
      hostStack.push(playHost);
      Logger2.log(TAG, "获取播放器 "+currentIndex);
    }
    // alternate between the two player slots and hand out the one just prepared
    currentIndex=currentIndex==1 ? 0 : 1;
    // currentIndex was just flipped, so this reads the slot used above; from a fresh start calls 1
    // and 2 create slots 0 and 1, and call 3 reuses slot 0 with two hosts on its stack.
    IVideoController toReturn=players[currentIndex==0 ? 1 : 0];
    Logger2.log(TAG,"获取播放器 "+toReturn+" mPlayHost "+playHost);
    return toReturn;
  }
  public void releasePlayer(IVideoController videoController){
    if(PatchProxy.proxy(new Object[]{videoController},this,changeQuickRedirect,false,24781,new Class[]{IVideoController.class},void.class).isSupported) return;
    // A controller with no stack is ignored and currentIndex is left unchanged.
    Stack<IPlayerHost> hostStack=hostStacks.get(videoController);
    if(hostStack!=null){
      IPlayerHost pop=hostStack.pop();
      if(hostStack.isEmpty()){
        // The slot holding this player is looked up by identity.
        int tmpIndex=players[0]==videoController ? 0 : 1;
        Logger2.log(TAG,"销毁播放器 "+tmpIndex+"-> "+videoController);
        // The player is released only when its last host leaves, so hosts lower in the stack keep
        // a working player until then.
        videoController.release();
        hostStacks.remove(videoController);
        players[tmpIndex]=null;
        // Set so that the flip below leaves currentIndex on the freed slot.
        currentIndex=tmpIndex==1 ? 0 : 1;
        Logger2.log(TAG,"remain "+Arrays.toString(players));
      }else{
        IPlayerHost peek=hostStack.peek();
        // With slot 0 stacked [A, C], releasing that player pops C and hands the same instance
        // back to A.
        peek.restorePlayer(videoController);
        Logger2.log(TAG,"还原播放器"+videoController+" host "+peek);
      }
      // After a restore this is a plain flip: in the [A, C] example with currentIndex 1, it
      // becomes 0 and the next obtain reuses slot 0 again.
      currentIndex=currentIndex==1 ? 0 : 1;
    }
  }
/**
 * restorePlayer is called on a host when the host above it in the stack releases the player.
 */
public interface IPlayerHost{void restorePlayer(IVideoController videoController);}}
