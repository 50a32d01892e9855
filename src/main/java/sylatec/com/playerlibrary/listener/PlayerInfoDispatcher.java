/*
 * A static entry point that takes a listener and snapshot data: a bitmap, a status and a what
 * value.
 */
package sylatec.com.playerlibrary.listener;

import android.graphics.Bitmap;

public final class PlayerInfoDispatcher{
    public static void dispatchSnapShot(OnBasePlayerInfoListener mList,Bitmap bitmap,int status,int what){}
}
