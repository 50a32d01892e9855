/*
 * Turns a notification click broadcast into a launch of the push transfer screen by parsing the
 * intent's JSON extra and passing its link and nested extra on.
 */
package com.ralbenor.hdphone.mvp.view.browser.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralbenor.hdphone.jpush.JPushTransferActivity;
import com.ralbenor.platformsdk.util.Logger2;

import org.json.JSONObject;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
	private String tag = "NotificationBroadcastReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger2.debug(tag, "onReceive action : " + intent.getAction());
		// Only the click action with a non-empty extra_data string goes on, and every other
		// broadcast is dropped.
		if (intent.getAction() == null || !TextUtils.equals(intent.getAction(), "com.ralbenor.hdphone.click") || TextUtils.isEmpty(intent.getStringExtra("extra_data"))) {
			return;
		}

		String data = intent.getStringExtra("extra_data");
		Logger2.debug(tag, "onReceive data : " + data);

		try {
			JSONObject jsonObject = new JSONObject(data);
			String url = jsonObject.optString("activity_link");
			String extraData = jsonObject.optString("extra_data");
			Intent i = new Intent(context, JPushTransferActivity.class);
			i.putExtra("activity_link", url);
			i.putExtra("extra_data", extraData);
			// NEW_TASK is needed because a receiver's context is not an activity. A malformed JSON
			// payload lands in the catch and is only logged.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);
		} catch (Exception e) {
			Logger2.error(tag, "JPush Unexpected: extras is not a valid json", e);
		}
	}
}
