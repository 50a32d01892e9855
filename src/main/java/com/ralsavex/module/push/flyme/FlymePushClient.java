/*
 * Registers the app with the Meizu push SDK and hands back a PushInterface whose operations
 * forward to that SDK. getMetaData reads the app id and key from the manifest meta-data while
 * either is missing, and otherwise returns the static APP_ID and APP_KEY that register stores;
 * FlymePushReceiver calls it too. register chooses between a first registration, a same-day alias
 * check, or a once-a-day re-registration, keeping the last registration time and the push id in
 * shared preferences. The interface methods read APP_ID and APP_KEY, so they depend on register
 * having run first, and unsupported operations only log.
 */
package com.ralsavex.module.push.flyme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.meizu.cloud.pushsdk.PushManager;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.CommonsUtil;
import com.ralsavex.module.push.core.IPushClient;
import com.ralsavex.module.push.core.PushInterface;
import com.ralsavex.module.push.core.PushLogTrace;
import com.ralsavex.module.push.core.PushLogger;

/**
 * Description : 魅族推送实现类，除几个接口由于魅族不支持外，基本功能都能得到支持
 * <p>
 */
@Keep
public class FlymePushClient implements IPushClient {

	/**
	 * Shared by every instance and by the static getMetaData; null until a register call that
	 * returns the interface has stored them, and the interface methods pass them straight to the
	 * SDK.
	 */
	private static String APP_ID;
	private static String APP_KEY;

	/**
	 * 获取meta-data
	 *
	 * @param context context
	 * @return 返回必须项：appId、appKey
	 */
	@NonNull
	static String[] getMetaData(Context context) {
		// Filled in place so that a failure part way through still returns an array of two, with
		// any slot not yet set left as it was initialised.
		String[] result = {"", ""};
		try {
			// A missing id or key forces a fresh manifest read; once register has stored both, the
			// cached pair is reused.
			if (TextUtils.isEmpty(APP_ID) || TextUtils.isEmpty(APP_KEY)) {
				ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				// FLYME_APP_ID is read as stored, an int or a string, and turned into text; an
				// absent key gives "".
				Object appId = appInfo.metaData.get("FLYME_APP_ID");
				result[0] = appId == null ? "" : appId.toString();
				// Unlike the id, the key must be stored as a string, because Bundle.getString
				// gives null when it is absent or of another type.
				result[1] = appInfo.metaData.getString("FLYME_APP_KEY");
			} else {
				result[0] = APP_ID;
				result[1] = APP_KEY;
			}
		} catch (Exception ex) {
			// Errors are traced rather than thrown, so callers always get the array back.
			PushLogTrace.trace("FLYME flyme_get_meta_data", ex);
		}
		ZLog.infoFormat(PushLogger.TAG + "FLYME 魅族 appId = %s，appKey = %s", result[0], result[1]);
		return result;
	}

	@Override
	public PushInterface register(Context context, String projectId, String appId, Bundle extra) {
		// When PushManager.isBrandMeizu is false and a context is given, the method returns null,
		// so the caller gets no interface for this channel.
		if (context == null || PushManager.isBrandMeizu()) {
			final String[] metaData = getMetaData(context);
			final String meizuAppId = metaData[0];
			final String meizuAppKey = metaData[1];
			String pushId = PushManager.getPushId(context);
			ZLog.warnFormat(PushLogger.TAG + "FLYME>> FLYME_APP_ID = %s, FLYME_APP_KEY = %s, pushId = %s", meizuAppId, meizuAppKey, pushId);
			// An empty push id from the SDK means this device has not registered yet.
			if (TextUtils.isEmpty(pushId)) {
				// 首次注册
				PushManager.register(context, meizuAppId, meizuAppKey);
			} else {
				SharedPreferences sp = CommonsUtil.getSp(context);
				// With no stored time the value is 0, and DateUtils.isToday(0) is false because 0
				// falls on the epoch day, so the first call that already has a push id
				// re-registers and records the time.
				long lastTime = sp.getLong("flyme_reg_last_time", 0L);
				boolean isToday = DateUtils.isToday(lastTime);
				if (isToday) {
					// 同一天就执行检测订阅
					PushManager.checkSubScribeAlias(context, meizuAppId, meizuAppKey, pushId);
				} else {
					// 否则重新注册
					PushManager.register(context, meizuAppId, meizuAppKey);
					// The time is written only when re-registering, so there is at most one
					// re-registration per calendar day and later calls that day only check the
					// alias subscription.
					sp.edit().putLong("flyme_reg_last_time", System.currentTimeMillis()).apply();
				}
				// Keeps "flyme_token" in step with the SDK's current push id; the receiver also
				// writes this key after a successful alias subscription.
				String token = sp.getString("flyme_token", null);
				if (!pushId.equals(token)) {
					// 如果检测到pushId和保存的pushId不一致，则进行替换
					sp.edit().putString("flyme_token", pushId).apply();
				}
				ZLog.warnFormat(PushLogger.TAG + "FLYME>> isToday = %s, nPushId = %s", isToday, token);
			}
			// Stored after the SDK calls, which used the local values; the interface methods below
			// rely on these fields.
			APP_ID = meizuAppId;
			APP_KEY = meizuAppKey;
			return clientInterface;
		}
		return null;
	}

	/**
	 * One instance per client, returned from register; each method asks the SDK for the current
	 * push id on every call instead of caching it.
	 */
	private final PushInterface clientInterface = new PushInterface() {

		@Override
		public void pausePush(Context context, String topic) {
			// Pause and resume differ only in the final flag passed to switchPush.
			PushManager.switchPush(context, APP_ID, APP_KEY, PushManager.getPushId(context), 0, false);
		}

		@Override
		public void resumePush(Context context, String topic) {
			PushManager.switchPush(context, APP_ID, APP_KEY, PushManager.getPushId(context), 0, true);
		}

		@Override
		public void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin, String topic) {
			// flyme push not support setAcceptTime
			PushLogger.w("FlymePushClient$clientInterface, flyme push not support setAcceptTime, operator fail !!!");
		}

		@Override
		public void setAlias(Context context, String value, String topic) {
			String pushId = PushManager.getPushId(context);
			// The outcome arrives asynchronously in FlymePushReceiver.onSubAliasStatus.
			PushManager.subScribeAlias(context, APP_ID, APP_KEY, pushId, value);
			ZLog.infoFormat(PushLogger.TAG + "FLYME>> APP_ID= %s, APP_KEY = %s, pushId = %s, alias = %s", APP_ID, APP_KEY, pushId, value);
		}

		@Override
		public void setUserAccount(Context context, String value, String topic) {
			// flyme push not support setUserAccount
			ZLog.warn(PushLogger.TAG + "FLYME>> flyme push not support setUserAccount, operator fail !!!");
		}

		@Override
		public void subscribe(Context context, String tag, String topic) {
			String pushId = PushManager.getPushId(context);
			// The outcome arrives asynchronously in FlymePushReceiver.onSubTagsStatus.
			PushManager.subScribeTags(context, APP_ID, APP_KEY, pushId, tag);
			ZLog.infoFormat(PushLogger.TAG + "FLYME>> APP_ID= %s, APP_KEY = %s, pushId = %s, topic = %s", APP_ID, APP_KEY, pushId, tag);
		}

		@Override
		public void unSubscribe(Context context, String tag, String topic) {
			String pushId = PushManager.getPushId(context);
			PushManager.unSubScribeTags(context, APP_ID, APP_KEY, pushId, tag);
			ZLog.infoFormat(PushLogger.TAG + "FLYME>> APP_ID = %s, APP_KEY = %s, pushId = %s, topic = %s", APP_ID, APP_KEY, pushId, tag);
		}

		@Override
		public void unsetAlias(Context context, String alias, String topic) {
			String pushId = PushManager.getPushId(context);
			PushManager.unSubScribeAlias(context, APP_ID, APP_KEY, pushId, alias);
			ZLog.infoFormat(PushLogger.TAG + "FLYME>> APP_ID= %s, APP_KEY = %s, pushId = %s, alias = %s", APP_ID, APP_KEY, pushId, alias);
		}

		@Override
		public void unsetUserAccount(Context context, String value, String topic) {
			// flyme push not support unsetUserAccount
			ZLog.warn(PushLogger.TAG + "FLYME>> flyme push not support unsetUserAccount, operator fail !!!");
		}
	};
}
