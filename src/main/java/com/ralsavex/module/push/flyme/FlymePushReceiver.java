/*
 * Receives Meizu push SDK callbacks and relays the relevant ones as
 * "com.dortefen.ralsavex.push.common" broadcasts, limited to the app's own package and requiring
 * its ZZPUSH_RECEIVE permission. A registration that carries a push id leads to a subscription to
 * the common alias, using the ids from FlymePushClient.getMetaData, and to a broadcast of that
 * push id. Alias and tag results are wrapped in ZZPushEvent objects, and arriving notifications in
 * a ZZPushMessage. The static REG flag and the shared CommonsUtil.countDownLatch let the first
 * successful alias subscription in the process save the push id and release whatever waits on that
 * latch.
 */
package com.ralsavex.module.push.flyme;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.CommonsUtil;
import com.ralsavex.module.push.core.PushLogTrace;
import com.ralsavex.module.push.core.PushLogger;
import com.ralsavex.module.push.core.ZZPushEvent;
import com.ralsavex.module.push.core.ZZPushMessage;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Description : 魅族消息接收
 * <p>
 */
@Keep
public class FlymePushReceiver extends MzPushMessageReceiver {

	/**
	 * Static so it holds for the whole process across receiver instances, and volatile so a write
	 * is seen by other threads; nothing here resets it.
	 */
	private static transient volatile boolean REG;

	@Deprecated
	@SuppressWarnings("deprecation")
	@Override
	public void onRegister(Context context, String pushId) {
		ZLog.info(PushLogger.TAG + "Flyme pushId = " + pushId);
	}

	@Override
	public void onUnRegisterStatus(Context context, UnRegisterStatus status) {
		// 反注册状态回调
		ZLog.info(PushLogger.TAG + "[onUnRegisterStatus] unRegisterStatus = " + status.toString());
	}

	@Override
	public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
		// 应用第一次注册以及重新注册都会收到此回调
		ZLog.infoFormat(PushLogger.TAG + "Flyme [onRegisterStatus] registerStatus = %s", registerStatus);
		// Without a push id nothing is subscribed or broadcast, so listeners only hear about
		// registrations that carry one.
		if (registerStatus == null || TextUtils.isEmpty(registerStatus.getPushId())) {
			return;
		}
		String alias = CommonsUtil.getCommonAlias(context);
		final String[] metaData = FlymePushClient.getMetaData(context);
		ZLog.infoFormat(PushLogger.TAG + "Flyme metaData = %s，alias = %s", Arrays.toString(metaData), alias);
		// Uses the SDK's current push id rather than the one in registerStatus; the result comes
		// back in onSubAliasStatus, which continues the flow.
		PushManager.subScribeAlias(context, metaData[0], metaData[1], PushManager.getPushId(context), alias);

		Intent intent = new Intent();
		intent.setAction("com.dortefen.ralsavex.push.common");
		// The package restriction together with the permission on the send limits delivery to this
		// app's receivers that hold that permission.
		intent.setPackage(context.getPackageName());
		intent.putExtra("push_type", 2);
		intent.putExtra("push_action", 2);
		intent.putExtra("push_ext_channel", 65536);
		// Here push_value is a plain push id string, while the other callbacks put a ZZPushEvent
		// or ZZPushMessage under the same key, so listeners must look at push_type and push_action
		// before reading it.
		intent.putExtra("push_value", registerStatus.getPushId());
		context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
	}

	@Override
	public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
		//检查通知栏和透传消息开关状态回调
		ZLog.infoFormat(PushLogger.TAG + "[onPushStatus] pushSwitchStatus = %s", pushSwitchStatus);
	}

	@Override
	public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
		//标签相关信息回调
		ZLog.info(PushLogger.TAG + "[onSubTagsStatus] onSubTagsStatus:" + subTagsStatus.toString());
		// Zero when the SDK gives no list; it decides both the command and whether a topic is set.
		int analysisSubTags = 0;
		List<SubTagsStatus.Tag> tagList = subTagsStatus.getTagList();
		if (tagList != null) {
			analysisSubTags = tagList.size();
		}
		ZZPushEvent pushEvent = new ZZPushEvent(65536);
		if (analysisSubTags > 0) {
			pushEvent.setCommand(1);
		} else {
			pushEvent.setCommand(4);
		}
		// The code is compared as the string "200", so two tags give command 1, result code 0 and
		// a topic made of the two Tag objects' text joined by a comma. Any other code, including
		// null, gives result code -1 and no topic, and an empty list gives command 4.
		if ("200".equals(subTagsStatus.getCode())) {
			// 成功
			pushEvent.setResultCode(0L);
			if (analysisSubTags > 0) {
				pushEvent.setTopic(TextUtils.join(",", tagList));
			}
		} else {
			// 失败
			pushEvent.setResultCode(-1L);
		}
		Intent intent = new Intent();
		intent.setAction("com.dortefen.ralsavex.push.common");
		intent.setPackage(context.getPackageName());
		intent.putExtra("push_type", 1);
		intent.putExtra("push_action", 6);
		intent.putExtra("push_ext_channel", 65536);
		intent.putExtra("push_value", pushEvent);
		context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
	}

	@Override
	public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
		//别名相关信息回调
		ZLog.warnFormat(PushLogger.TAG + "FLYME [onSubAliasStatus] subAliasStatus:%s", subAliasStatus);
		if (subAliasStatus == null) {
			return;
		}
		String code = subAliasStatus.getCode();
		String alias = subAliasStatus.getAlias();
		// Falls back to the app's common alias when the SDK reports none; command 0 is used only
		// when both are empty.
		if (TextUtils.isEmpty(alias)) {
			alias = CommonsUtil.getCommonAlias(context);
		}
		final String pushId = subAliasStatus.getPushId();
		ZLog.warnFormat(PushLogger.TAG + "FLYME [onSubAliasStatus] alias = %s，pushId = %s，subAliasStatus:%s", alias, pushId, subAliasStatus.toString());

		ZZPushEvent pushEvent = new ZZPushEvent(65536);

		final boolean isBlank = TextUtils.isEmpty(alias);
		if (isBlank) {
			pushEvent.setCommand(0);
		} else {
			pushEvent.setCommand(3);
		}

		if ("200".equals(code)) {
			// 成功
			pushEvent.setResultCode(0L);
			if (!isBlank) {
				pushEvent.setAlias(alias);
				pushEvent.setResultCode(0L);
				CountDownLatch countDownLatch = CommonsUtil.countDownLatch;
				// REG is set before the latch is counted down, so later alias successes in this
				// process neither overwrite "flyme_token" nor count the latch down again.
				if (countDownLatch != null && !REG) {
					REG = true;
					CommonsUtil.putString(context, "flyme_token", pushId);
					countDownLatch.countDown();
					ZLog.warn(PushLogger.TAG + "[onSubAliasStatus] flyme 订阅回调， countDown -1");
				}
			}
		} else {
			// 失败
			pushEvent.setResultCode(-1L);
			// On failure the SDK message becomes the event's reason, and the whole status is also
			// traced.
			pushEvent.setReason(subAliasStatus.getMessage());
			// 报一个警告
			PushLogTrace.trace("flyme_setAlias", new Exception(subAliasStatus.toString()));
		}

		Intent intent = new Intent();
		intent.setAction("com.dortefen.ralsavex.push.common");
		intent.setPackage(context.getPackageName());
		intent.putExtra("push_type", 1);
		intent.putExtra("push_action", 6);
		intent.putExtra("push_ext_channel", 65536);
		intent.putExtra("push_value", pushEvent);
		context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
	}


	@Deprecated
	@SuppressWarnings("deprecation")
	@Override
	public void onUnRegister(Context context, boolean success) {
		ZLog.info(PushLogger.TAG + "Flyme success = " + success);
	}

	@Override
	public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
		//通知栏消息到达回调
		ZLog.infoFormat(PushLogger.TAG + "Flyme [onNotificationArrived] mzPushMessage = %s", mzPushMessage);
		// The message is built here rather than taken from the SDK; its content is the
		// self-defined content string, or "" when the SDK passes null.
		ZZPushMessage fakeMessage = new ZZPushMessage(65536);
		fakeMessage.setContent(mzPushMessage == null ? "" : mzPushMessage.getSelfDefineContentString());
		Intent intent = new Intent();
		intent.setAction("com.dortefen.ralsavex.push.common");
		intent.setPackage(context.getPackageName());
		intent.putExtra("push_type", 0);
		intent.putExtra("push_ext_channel", 65536);
		intent.putExtra("push_action", 5);
		intent.putExtra("push_value", fakeMessage);
		context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
	}

	/**
	 * Clicks are only logged and nothing is broadcast.
	 */
	@Override
	public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
		//通知栏消息点击回调
		ZLog.infoFormat(PushLogger.TAG + "Flyme [onNotificationClicked] mzPushMessage = %s", mzPushMessage);
	}
}
