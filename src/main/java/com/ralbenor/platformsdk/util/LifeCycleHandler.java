/*
 * A Handler that holds back work until its owner reports a lifecycle state. Runnables and Messages
 * sent through the OnResume methods wait in lists until onResume, and runnables sent through
 * postOnViewCreated wait until onViewCreated; each flush posts them in insertion order. onPause
 * and onStop clear only the resumed flag, so later calls queue again until the next onResume.
 * onDestroy resets both flags and drops everything, pending or already posted.
 */
package com.ralbenor.platformsdk.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented public class LifeCycleHandler extends Handler {

   public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
   public static ChangeQuickRedirect changeQuickRedirect;

   private final String TAG = "LifeCycleHandler";
   /**
    * Pending work kept in insertion order; each list is emptied right after it is flushed.
    */
   private List<Runnable> mOnResumeActions = new ArrayList<>();
   private List<Message> mOnResumeMessages = new ArrayList<>();
   private List<Runnable> mOnViewCreatedActions = new ArrayList<>();
   /**
    * Neither flag is set until the matching callback runs, so work sent right after construction
    * is queued.
    */
   private boolean isResume = false;
   private boolean isViewCreated = false;

   public LifeCycleHandler() {
       super();
   }

   public LifeCycleHandler(Looper looper) {
       super(looper);
   }

   public void onDestroy() {
       if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34171,
               new Class[0], Void.TYPE).isSupported) {
           isResume = false;
           isViewCreated = false;
           mOnResumeActions.clear();
           mOnResumeMessages.clear();
           mOnViewCreatedActions.clear();
           // A null token removes every callback and message of this handler, including actions
           // the flushes already posted.
           removeCallbacksAndMessages(null);
       }
   }

   public void onPause() {
       // Only the resume flag is cleared; isViewCreated stays true, so postOnViewCreated keeps
       // posting directly.
       isResume = false;
   }

   public void onResume() {
       if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34169, new Class[0],
               Void.TYPE).isSupported) {
           Logger2.d(TAG, "onResume");
           isResume = true;
           // Flushed actions go through post, so they run on a later pass of the looper, not
           // inside onResume. For example, postOnResume(a) while paused queues a, then onResume
           // posts a and clears the list.
           if (!BeanUtils.isEmpty(mOnResumeActions)) {
               for (int i = 0, size = mOnResumeActions.size(); i < size; i++)
                   post(mOnResumeActions.get(i));
               mOnResumeActions.clear();
           }
           if (!BeanUtils.isEmpty(mOnResumeMessages)) {
               for (int i = 0, size = mOnResumeMessages.size(); i < size; i++)
                   if (mOnResumeMessages.get(i) != null) sendMessage(mOnResumeMessages.get(i));
               mOnResumeMessages.clear();
           }
       }
   }

   public void onStop() {
       this.isResume = false;
   }

   public void onViewCreated() {
       if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34170,
               new Class[0], Void.TYPE).isSupported) {
           Logger2.d(TAG, "onViewCreated ");
           isViewCreated = true;
           if (!BeanUtils.isEmpty(mOnViewCreatedActions)) {
               // Size is read on each pass, unlike the resume loop.
               for (int i = 0; i < mOnViewCreatedActions.size(); i++) {
                   if (mOnViewCreatedActions.get(i) != null) {
                       post(mOnViewCreatedActions.get(i));
                       Logger2.d(TAG, "onViewCreated run " + i);
                   }
               }
               mOnViewCreatedActions.clear();
           }
       }
   }

   public void postOnResume(Runnable action) {
       if (!PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 34164,
               new Class[]{Runnable.class}, Void.TYPE).isSupported) {
           Logger2.d(TAG, "postOnResume isResume = " + isResume);
           if (action != null) {
               // Even when resumed the action is posted, not run inline.
               if (isResume) post(action);
               else mOnResumeActions.add(action);
           }
       }
   }

   public void postOnViewCreated(Runnable action) {
       if (!PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 34167,
               new Class[]{Runnable.class}, Void.TYPE).isSupported) {
           Logger2.d(TAG, "postOnViewCreated isViewCreated = " + isViewCreated);
           if (action != null) {
               if (isViewCreated) post(action);
               else mOnViewCreatedActions.add(action);
           }
       }
   }

   /**
    * Only removes entries still waiting in the two lists, and List.remove drops just the first
    * equal entry; an action already handed to post stays in the handler queue.
    */
   public void remove(Runnable action) {
       if (!PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 34168,
               new Class[]{Runnable.class}, Void.TYPE).isSupported) {
           mOnResumeActions.remove(action);
           mOnViewCreatedActions.remove(action);
       }
   }

   public void sendEmptyMessageOnResume(int what) {
       if (!PatchProxy.proxy(new Object[]{what}, this, changeQuickRedirect, false, 34166,
               new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
           Logger2.d(TAG, "sendEmptyMessageOnResume isResume = " + isResume);
           // obtainMessage ties the message to this handler, so it is later delivered to this
           // handler's handleMessage.
           Message msg = obtainMessage();
           msg.what = what;
           sendMessageOnResume(msg);
       }
   }

   public void sendMessageOnResume(Message msg) {
       if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 34165,
               new Class[]{Message.class}, Void.TYPE).isSupported) {
           if (msg != null) {
               Logger2.d(TAG, "sendMessageOnResume isResume = " + isResume);
               if (isResume) sendMessage(msg);
               else mOnResumeMessages.add(msg);
           }
       }
   }
}
