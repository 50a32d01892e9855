/*
 * Extends the JiaoZi standard video player to use its own back-button icon and to broadcast player
 * events. Each event reaching onEvent goes to the parent first, is then posted on the RxBus as an
 * RxBusEvent with code 6 and the event type as data, and is logged. Click handling is left to the
 * parent but wrapped in NBS instrumentation calls, and each method first gives a Robust patch the
 * chance to replace it.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JZVideoPlayerStandard;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class JZVideoView extends JZVideoPlayerStandard {
    public static ChangeQuickRedirect changeQuickRedirect;
	private OnOrientationChangeCallback orientationChangeCallback;

	public JZVideoView(Context context) {
		super(context);
	}

	public JZVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public int getLayoutId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32620, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) return (int) proxyResult.result;
		return super.getLayoutId();
	}

	@Override
	public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32618, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
		super.init(context);
		// backButton is created by super.init, so the icon can only be set after that call.
		backButton.setImageResource(R.drawable.icon_player_back);
	}

	@Override
	public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32619, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Every path out of onClick must close the instrumentation entered above, including
            // this early return for a patch.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        super.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
	}

	@Override
	public void onEvent(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 32621, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
		super.onEvent(type);
		RxBusEvent event = new RxBusEvent();
		// Subscribers pick these events out by code 6; the int type is boxed into data.
		event.code  = 6;
		event.data = type;
		RxBus.post(event);
		Logger2.log("JiaoZiVideoPlayer","onEvent type = " + type);
	}

	/**
	 * Only stores the callback; OnOrientationChangeCallback declares no methods.
	 */
	public void setCallbck(OnOrientationChangeCallback callbck){
		this.orientationChangeCallback = callbck;
	}

	public interface OnOrientationChangeCallback{
	}
}
