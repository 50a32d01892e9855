/*
 * Sends a periodic keep-alive message for the logged-in user over the socket tracked by
 * SocketWatcher. It does this with one repeating SchedulerTask whose loop limit switches between
 * unlimited in start() and a finite count in stop(). Each send records lastTimes. When the gap
 * since the previous send exceeds the interval plus 30 seconds, the socket is flagged through
 * setKeepAliveWork(false). onAppFore and onAppBg act only while the socket is valid, and close()
 * unregisters the task.
 */
package com.ralsavex.im.module;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.api.message.UserReqCmd;
import com.ralsavex.im.module.interf.IKeepAliveStrategy;
import com.ralsavex.im.sdk.core.model.UserInfo;
import com.ralsavex.scheduler.ICallback;
import com.ralsavex.scheduler.SchedulerProxy;
import com.ralsavex.scheduler.SchedulerTask;

public class KeepAliveStrategy implements IKeepAliveStrategy {

	/**
	 * Three minutes, 180000 ms. With the 30-second grace added in the checks below, a send gap
	 * above 210000 ms counts as stale.
	 */
	private static final long KEEP_ALIVE_INTERVAL = 3 * 60 * 1000;

	private SchedulerTask task;

	/**
	 * Wall-clock time of the last keep-alive send in ms. The value -1 means there is no baseline,
	 * which skips the stale check.
	 */
	private long lastTimes = -1;

	public KeepAliveStrategy() {
		task = new SchedulerTask("keepAliveStrategy", KEEP_ALIVE_INTERVAL,
				-1, new ICallback() {
					@Override
					public void onCancel(SchedulerTask task) {
						ZLog.log("sockettiaoshi 定时器到时，取消发送心跳");
					}

					@Override
					public void onFinish(SchedulerTask task) {
						//没有回调，不用管
					}

					@Override
					public void onTimeUp(SchedulerTask task) {
						ZLog.log("sockettiaoshi 定时器到时，发送心跳");
						IMLegoUtil.trace("socket", "sendKeepAlive", "isValid", SocketWatcher.Instance.getImpl().isValid()+"","lastTime",(System.currentTimeMillis() - lastTimes)+"");
						// A tick while the socket is invalid sends nothing and leaves lastTimes
						// unchanged, so the next valid tick measures its gap from the older send.
						if (!SocketWatcher.Instance.getImpl().isValid()) {
							return;
						}
						// Example: lastTimes=0 and this tick at 215000 gives 215000 > 210000, so
						// the keep-alive is flagged as not working before the new send goes out.
						if (lastTimes != -1 && System.currentTimeMillis() - lastTimes > (KEEP_ALIVE_INTERVAL + 30000 ) ){
							SocketWatcher.Instance.getImpl().setKeepAliveWork(false);
						}
						lastTimes = System.currentTimeMillis();
						UserReqCmd.createKeepAliveMsg().setLoginUid(
								UserInfo.getInstance().getUid()).send();
					}
				});
	}

	@Override
	public void close() {
		ZLog.log("socket KeepAlive close");
		SchedulerProxy.getInstance().unregister(task);
	}

	@Override
	public void onAppBg() {
		boolean valid = SocketWatcher.Instance.getImpl().isValid();
		ZLog.logFormat("socket KeepAlive onAppBg isValid=%s", valid);
		if(!valid){
			return;
		}
		stop(3);
	}

	@Override
	public void onAppFore() {
		boolean valid = SocketWatcher.Instance.getImpl().isValid();
		ZLog.logFormat("socket KeepAlive onAppFore isValid=%s", valid);
		if (!valid){
			return;
		}
		start();
	}

	@Override
	public void start() {
		// If the task is already registered in unlimited mode, repeated foreground calls return
		// here and leave lastTimes and the registration untouched.
		if (SchedulerProxy.getInstance().isRegistered(task)
				&& task.getMaxLoop() == -1) {
			return;
		}
		if (SocketWatcher.Instance.getImpl().isValid() && SchedulerProxy.getInstance().isRegistered(task) ){
			if (lastTimes != -1){
				if (System.currentTimeMillis() - lastTimes > (KEEP_ALIVE_INTERVAL + 30000 )){
					SocketWatcher.Instance.getImpl().setKeepAliveWork(false);
				}
			}
			IMLegoUtil.trace("socket", "sendKeepAlive", "isValid", SocketWatcher.Instance.getImpl().isValid()+"","lastTime",(System.currentTimeMillis() - lastTimes)+"","from","start");
		}
		// Resetting the baseline here makes the first scheduled tick measure its gap from this
		// start rather than from an older send.
		lastTimes = System.currentTimeMillis();
		task.setMaxLoop(-1);//无限制,保持长链接
		SchedulerProxy.getInstance().register(task);
	}

	@Override
	public void stop(int times) {
		IMLegoUtil.trace("socket", "keepAliveStop", "times", times+"");
		// With a valid socket and a positive count, one keep-alive goes out right away, before the
		// task switches to its limited loop.
		if (SocketWatcher.Instance.getImpl().isValid() && times > 0 ){
			if (SchedulerProxy.getInstance().isRegistered(task)){
				if (lastTimes != -1){
					if (System.currentTimeMillis() - lastTimes > (KEEP_ALIVE_INTERVAL + 30000 )){
						SocketWatcher.Instance.getImpl().setKeepAliveWork(false);
					}
				}
				UserReqCmd.createKeepAliveMsg().setLoginUid(
						UserInfo.getInstance().getUid()).send();
				IMLegoUtil.trace("socket", "sendKeepAlive", "isValid", SocketWatcher.Instance.getImpl().isValid()+"","lastTime",(System.currentTimeMillis() - lastTimes)+"","from","stop");
				lastTimes = System.currentTimeMillis();
			}
		}
		// A non-positive count clears the baseline, so the next send performs no stale check.
		if (times <= 0){
			lastTimes = -1;
		}
		// The task is registered with the new loop limit whether or not the immediate send above
		// took place.
		task.setMaxLoop(times);
		SchedulerProxy.getInstance().register(task);
	}
}
