/*
 * Decides when and how a socket connector reconnects after a loss, combining immediate retries,
 * delayed retries and halts driven by network callbacks and the app lifecycle. Network changes
 * arrive through a broadcast receiver before Android N, or through a default-network callback from
 * N on, and end in forceReconnect or stopRetry. reconnect first checks for an available network
 * and honours the stop flag. It then asks the connector for either an immediate or a delayed
 * attempt, counting attempts in atomic counters whose limits come from SocketConfig. reset must
 * supply a connector before any attempt can run, and stop removes it again.
 */
package com.ralsavex.im.module;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.api.message.UserReqCmd;
import com.ralsavex.im.module.api.respmsg.UserKeepAliveRespVo;
import com.ralsavex.im.module.connect.impl.CheckConnectionStrategy;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMSocketConnector;
import com.ralsavex.im.module.interf.IMsgListener;
import com.ralsavex.im.module.interf.IReconnectStrategy;
import com.ralsavex.im.sdk.ZZIM;
import com.ralsavex.im.sdk.config.SDKConfig;
import com.ralsavex.im.sdk.core.IMApi;
import com.ralsavex.im.sdk.core.model.UserInfo;
import com.ralsavex.im.sdk.utils.ThreadScheduler;
import com.ralsavex.util.impl.UtilGetter;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class ReconnectStrategyImpl implements IReconnectStrategy {

	/**
	 * Immediate attempts in the current burst of quick retries. It is compared with the configured
	 * maximum to decide when to fall back to delayed retries.
	 */
	private AtomicInteger currentImmedRetryTimes = new AtomicInteger(0);

	/**
	 * Static, so the time of the latest immediate attempt is shared by every instance of this
	 * class.
	 */
	private static AtomicLong lastImmeReconnectTime = new AtomicLong(
			System.currentTimeMillis());

	/**
	 * Delayed attempts since the last success or reset. Once it reaches the configured maximum,
	 * each further delay stretches to 20 minutes.
	 */
	private AtomicInteger currentDelayRetryTimes = new AtomicInteger(0);

	private IMSocketConnector socketConnector;// 给reconnectStrategy同时分配一个socketconnector

	/**
	 * True after a delayed attempt was accepted. It blocks immediate retries until onNetSuccess or
	 * reset clears it.
	 */
	private AtomicBoolean isDelayReconnect = new AtomicBoolean(false);

	/**
	 * Set by network loss, backgrounding, pause or stop. reconnect honours it except within the
	 * keep-available window after backgrounding.
	 */
	private AtomicBoolean hasStopRetry = new AtomicBoolean(false);

	/**
	 * Wall-clock time of entering the background, or -1 while in the foreground.
	 */
	private AtomicLong bgTimeStamp = new AtomicLong(-1);

	private AtomicBoolean isBgState = new AtomicBoolean(false);

	private AtomicBoolean isPaused = new AtomicBoolean(false);

	private String currentType;

	public ReconnectStrategyImpl() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			ZZIM.getAppContext().registerReceiver(
					new NetworkStateListener(this), filter);
		}else{
			// From Android N on, the default-network callback takes the place of the connectivity
			// broadcast. It is registered only when the connectivity service exists and
			// network-state permission is granted.
			ConnectivityManager connectivityManager = (ConnectivityManager)ZZIM.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null && PermissionChecker.checkSelfPermission(ZZIM.getAppContext(), Manifest.permission.ACCESS_NETWORK_STATE) == PermissionChecker.PERMISSION_GRANTED) {
				try {
					connectivityManager.registerDefaultNetworkCallback(  new ConnectivityManager.NetworkCallback() {

						@Override
						public void onAvailable( Network network) {
							super.onAvailable(network);
							ZLog.logFormat("[sockettiaoshi][NetworkReceiver] onAvailable network=%s", network);
							// The reconnect runs 500 ms later on the main thread rather than
							// inside the callback.
							ThreadScheduler.getInstance().postToMainDelayed(new Runnable() {
								@Override
								public void run() {
									IMLegoUtil.trace("socket","connAvailable");
									forceReconnect();
								}
							},500);
						}

						@Override
						public void onLost(Network network) {
							NetworkInfo info = connectivityManager.getActiveNetworkInfo();
							// When losing one network still leaves another active and available,
							// the socket and the retry state are left alone.
							if(info != null && info.isAvailable()){
								ZLog.logFormat("[sockettiaoshi][NetworkReceiver] onLost available=true and return, network=%s", network);
								return;
							}
							ZLog.logFormat("[sockettiaoshi][NetworkReceiver] onLost available=false, network=%s", network);
							super.onLost(network);
							IMLegoUtil.trace("socket","connLost");
							SocketWatcher.Instance.getImpl().setIsValid(false);
							stopRetry();
						}
					}) ;
				} catch (Exception e) {
					ZLog.warnThrowable("registerNetworkCallback Exception", e);
				}
			}
		}
	}

	/**
	 * True when still in immediate mode and the previous immediate attempt is newer than the
	 * configured reconnect spacing.
	 */
	private boolean isConstantReconnect() {
		return !this.isDelayReconnect.get()
				&& (System.currentTimeMillis() - lastImmeReconnectTime.get() < getReconnectSpaceTime());
	}

	private boolean canRetryImmediate() {
		return !this.isDelayReconnect.get()
				&& this.currentImmedRetryTimes.get() < getMaxReconnectTimes();
	}

	private long getDelayTime() {
		// Example: with 5000 ms spacing and 1 delayed attempt under a maximum of 3, the delay is
		// 6000 ms. At or past the maximum, it is 1200000 ms.
		return currentDelayRetryTimes.get() < getMaxDelayConnectTimes() ? getReconnectSpaceTime() + 1000 : 1000 * 60 * 20;
	}

	private int getMaxReconnectTimes() {
		return SocketConfig.currentSocketConfig().getMaxReconnectTimes();
	}

	private int getMaxDelayConnectTimes() {
		return SocketConfig.currentSocketConfig().getMaxDelayConnectTimes();
	}

	private long getReconnectSpaceTime() {
		return SocketConfig.currentSocketConfig().getReconnectSpaceTime();
	}

	private void addConnectTimes() {
		// Example with 10 s spacing: a previous immediate attempt 3 s ago adds one to the burst
		// count, while one 20 s ago restarts the burst at 0.
		if (this.isConstantReconnect()) {
			this.currentImmedRetryTimes.incrementAndGet();
		} else {
			this.currentImmedRetryTimes.set(0);
		}
		IMLegoUtil.trace("socket","connectImmediate","currentImmedRetryTimes",
				currentImmedRetryTimes.get()+"");
		lastImmeReconnectTime.set(System.currentTimeMillis());
	}

	private void addDelayConnectTimes() {
		ZLog.log("timesendspendretry delay ....");
		// The trace records the delayed count before this method increments it.
		IMLegoUtil.trace("socket","connectImmediate","delayRetryTimes",
				currentDelayRetryTimes+"");
		// Entering delay mode also clears the immediate burst, so immediate retries start from
		// zero once delay mode is left.
		this.isDelayReconnect.set(true);
		this.currentImmedRetryTimes.set(0);
		this.currentDelayRetryTimes.incrementAndGet();
	}

	private void stopRetry() {
		this.hasStopRetry.set(true);
	}

	@Override
	public void onNetSuccess() {
		IMLegoUtil.trace("socket", "netSuccess");
		ZLog.log("sockettiaoshi ReconnectStrategyImpl net success");
		// A successful connection leaves delay mode and clears the delayed count. The immediate
		// burst count is left as it is.
		this.isDelayReconnect.set(false);
		this.currentDelayRetryTimes.set(0);
		ZLog.log("sockettiaoshi onNetSuccess ....");
	}

	@Override
	public void onNetFail() {

	}

	@Override
	public void onAppBg() {
		this.bgTimeStamp.set(System.currentTimeMillis());
		this.isBgState.set(true);
		this.stopRetry();
	}

	@Override
	public void onUserSendMsg() {
		// A user sending a message while in delay mode resets with the current connector,
		// returning to immediate retries.
		if (this.isDelayReconnect.get()){
			reset(socketConnector);
		}

	}

	@Override
	public void pause() {
		IMLegoUtil.trace("socket", "pause");
		this.isPaused.set(true);
		this.stopRetry();
	}

	@Override
	public void onAppFore() {
		// Measured before bgTimeStamp is cleared below. It feeds the trace logging and the login
		// check.
		long backgroudDuration = System.currentTimeMillis() - bgTimeStamp.get();
        IMLegoUtil.trace("socket","onAppFore","isValid",SocketWatcher.Instance.getImpl().isValid()+"");
        this.bgTimeStamp.set(-1);
		this.isBgState.set(false);
		this.isPaused.set(false);
		// Returning to the foreground lifts any earlier stop, so the reconnect below and later
		// ones can run.
		this.hasStopRetry.set(false);
		if (!SocketWatcher.Instance.getImpl().isValid()) {
			reconnect("autoRelogin");
		}

		if(SDKConfig.isCacheEnabled()) {
			if (UserInfo.getInstance().isLoggedIn()) {
				final long startTimestamp = SystemClock.elapsedRealtime();
				IMLegoUtil.trace("socket", "checkStartAnonymous", "backgroundDuration"
						, backgroudDuration + "");
				// With a logged-in user, a keep-alive probe checks the connection. An error
				// triggers a reconnect of type "checkFail" through the shared strategy instance.
				UserReqCmd.createKeepAliveMsg().setLoginUid(
						UserInfo.getInstance().getUid()).setRetryStrategy(new CheckConnectionStrategy()).setListener(new IMsgListener<UserKeepAliveRespVo>() {
					@Override
					public void onError(IException e) {
						long sdPeriod = SystemClock.elapsedRealtime() - startTimestamp;
						IMLegoUtil.trace("socket", "checkEndAnonymous", "success","0" ,"bgd",
								backgroudDuration + "","sd",sdPeriod+"", "net", UtilGetter.getDeviceUtil().getNetworkReadable(),"exp",e+"");
						IReconnectStrategy.Instance.getImpl().reconnect("checkFail");
					}

					@Override
					public boolean onGetMessage(UserKeepAliveRespVo userKeepAliveRespVo) {
						long sdPeriod = SystemClock.elapsedRealtime() - startTimestamp;
						IMLegoUtil.trace("socket", "checkEndAnonymous", "success","1" ,"bgd",
								backgroudDuration + "","sd",sdPeriod+"", "net", UtilGetter.getDeviceUtil().getNetworkReadable());
						return true;
					}
				}).send();
			} else {
				// Without a logged-in user, the login proxy checks the login, given the background
				// duration.
				IMApi.getLoginProxy().checkLogin(backgroudDuration);
			}
		}
	}

	@Override
	public boolean reconnect(String type) {

		ZLog.logFormat("sockettiaoshi ReconnectStrategyImpl#reconnect() type=%s", type);


		//判断网络联通
		try{
			ConnectivityManager cm = (ConnectivityManager) ZZIM.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo network = cm.getActiveNetworkInfo();
			if(null == network){
				return false;
			}
			if (!network.isAvailable()) {
				return false;
			}
		}catch (Throwable e){
			ZLog.logThrowable("sockettiaoshi ReconnectStrategyImpl#reconnect()", e);
			return false;
		}
		// Read once into a local, so a concurrent stop() clearing the field cannot null the
		// connector between the check and its use.
		IMSocketConnector socketConnector = this.socketConnector;
		// Evaluated as (stopped and (in foreground or backgrounded at least the keep-available
		// time)) or no connector. Example: a stop 10 s after backgrounding, with a 60 s
		// keep-available time, still lets the attempt proceed.
		if (this.hasStopRetry.get()
				&& (!this.isBgState.get() || System.currentTimeMillis()
				- this.bgTimeStamp.get() >= SocketConfig.currentSocketConfig().getKeepAvaliableTime())
				|| socketConnector == null) {
			 ZLog.log("sockettiaoshi ReconnectStrategyImpl has stop retry");
			IMLegoUtil.trace("socket", "reconnectReturn", "hasStopRetry", this.hasStopRetry.get() + ""
					, "isBgState", this.isBgState.get() + "", "bgTimeStamp", bgTimeStamp.get() + "", "socketConnector", socketConnector + "");
			return false;
		}
		// The immediate path returns true even when the connector declines. Counters and
		// currentType change only when it accepts.
		if (this.canRetryImmediate()) {
			ZLog.log("sockettiaoshi ReconnectStrategyImpl retry immediate ...." +
					currentImmedRetryTimes.get());
			boolean makeConnect = socketConnector.connectDelay(-1, type);
			if (makeConnect) {
				this.currentType = type;
				addConnectTimes();
			}
			return true;
		} else {
			// The delayed path always returns false. On acceptance it switches to delay mode and
			// counts the attempt.
			boolean connectDelay = socketConnector.connectDelay(getDelayTime(), type);
			ZLog.logFormat("sockettiaoshi ReconnectStrategyImpl connectDelay makeConnect=%s", connectDelay);
			if (connectDelay) {
				this.currentType = type;
				addDelayConnectTimes();
			}

			return false;
		}
	}

	@Override
	public void reset(@NonNull IMSocketConnector socketConnector) {
		IMLegoUtil.trace("socket", "reset");
		this.currentImmedRetryTimes.set(0);
		// Setting the time to now makes an immediate attempt soon after a reset count as part of
		// the same burst.
		lastImmeReconnectTime.set(System.currentTimeMillis());
		this.hasStopRetry.set(false);
		this.isPaused.set(false);
		this.isDelayReconnect.set(false);
		this.currentDelayRetryTimes.set(0);
		// The given connector replaces any earlier one and is used by every later reconnect.
		this.socketConnector = socketConnector;
	}

	@Override
	public void stop() {
		IMLegoUtil.trace("socket", "stop");
		this.stopRetry();
		// Without a connector, reconnect returns false until reset supplies a new one.
		socketConnector = null;

	}

	/**
	 * Pre-N connectivity receiver that forwards changes to the strategy it was built with.
	 */
	public static class NetworkStateListener extends BroadcastReceiver {

		private ReconnectStrategyImpl reconnectStrategy;

		public NetworkStateListener(ReconnectStrategyImpl reconnectStrategy) {
			this.reconnectStrategy = reconnectStrategy;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (reconnectStrategy == null) {
				return;
			}
			ZLog.log("timesendspend网络状态已经改变");
			try{
                ConnectivityManager cm = (ConnectivityManager) ZZIM.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getActiveNetworkInfo();
                IMLegoUtil.trace("socket", "netChange", "infoAvailable", (info == null || info.isAvailable()) + "");
                // A null active network is treated as available and leads to forceReconnect. Only
                // an explicitly unavailable network invalidates the socket and halts retries.
                if (info != null && !info.isAvailable()) {
                    SocketWatcher.Instance.getImpl().setIsValid(false);
                    reconnectStrategy.stopRetry();
                }else{
                    ZLog.log("timesendspendreset and reconnect");
                    reconnectStrategy.forceReconnect();
                }
            }catch (Throwable e){
                ZLog.logThrowable("timesendspend NetworkStateListener#onReceive()", e);
            }


		}

	}

	/**
	 * Clears all retry counters unless halted by background or pause, then reconnects only when
	 * the socket is no longer valid.
	 */
	private void forceReconnect() {
		boolean valid = SocketWatcher.Instance.getImpl().isValid();
		IMLegoUtil.trace("socket", "forceReconnect", "valid", valid ? "1" : "0");
		// A stop alone, as after a network loss, does not count as halted. Only a stop combined
		// with background or pause keeps the counters and the stop flag.
		boolean halted = this.hasStopRetry.get() && (this.isBgState.get() || this.isPaused.get());
		if (!halted) {
			// Reset clears the stop flag and all counters but keeps the current connector.
			this.reset(socketConnector);
		}
		if (!valid) {
			// When halted, the stop flag is still set, so reconnect may refuse this attempt.
			this.reconnect("networkChanged");
		}
	}


}
