/*
 * Activity whose creation is handed to GTServiceManager, with success or failure traced through
 * PushLogTrace. Its lifecycle, touch and key callbacks are each wrapped in NBS instrumentation
 * calls. GTPushClient counts this class as one of the five activities it picks from at random when
 * registering with PushManager.
 */
package com.ralsavex.module.push.getui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.igexin.sdk.GTServiceManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.module.push.core.PushLogTrace;

@NBSInstrumented
@Deprecated
public class GTEPushActivity  extends Activity {
  @Override
  protected
  void onCreate(Bundle savedInstanceState) {
  
  
  
    
      // The instrumentation window opens before super.onCreate and closes only after the SDK call
      // and its trace.
      NBSAppInstrumentation.activityCreateBeginIns(this);
    super.onCreate(savedInstanceState);
    // The bytes become one tag String under the default charset, and both trace calls use that
    // tag.
    byte[] encryption = {119, 97, 107, 101, 95, 117, 112, 95, 98, 121, 95, 103, 116};
    try {
      GTServiceManager.getInstance().onActivityCreate(this);
        PushLogTrace.httpTrace(new String(encryption), new Exception("success"));
    } catch (Throwable throwable) {
        // Any Throwable, Errors included, is absorbed here, so a failing SDK cannot break creation
        // or skip the end instrumentation.
        PushLogTrace.httpTrace(new String(encryption), throwable);
      throwable.printStackTrace();
    }
    
      NBSAppInstrumentation.activityCreateEndIns();
	
  
  }
  
    
  public boolean dispatchTouchEvent(MotionEvent event){
  	// Gesture instrumentation sees the event first, and then normal dispatch returns the
  	// superclass result as is.
  	NBSGestureInstrument.dispatchTouchEvent(event);
  	return super.dispatchTouchEvent(event);
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode);
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(this);
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
    
  }

  @Override
  public void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(this);
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
    
  }

  @Override
  public void onStart() {
    NBSAppInstrumentation.activityStartBeginIns(this);
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
    
  }

  @Override
  public void onStop() {
    
  
    
      NBSAppInstrumentation.activityStop(this);
    super.onStop();
  
  }
}
