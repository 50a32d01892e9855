/*
 * Shows two push preference switches whose state comes from different places. The do-not-disturb
 * switch mirrors the inverse of the system notification permission and is re-read on every resume;
 * tapping it sends the user to the system notification settings instead of changing anything
 * itself. The directional-push switch keeps its state in MMKV as "1" or "0". Each tap flips the
 * stored value, updates the switch and posts the new value to the server. Both switch fields are
 * assigned in initData2, and initRequest and onResume dereference them, so those calls depend on
 * it having run first.
 */
package com.ralbenor.hdphone.mvp.view.setting;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.view.SwitchButton2;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.ZljHttpRequest;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.callback.HttpCallback;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.IntentUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;

@PageInfo(id = 10309, name = "推送设置页")
@Route(path = "/setting/push/set")
public class SettingPushActivity extends BaseMvpActivity {
    /**
     * Neither field is null-checked where it is used; both stay null until initData2 runs.
     */
    private SwitchButton2 messageNotDisturbSwitch, directionalPushSwitch;

    @Override
    public void onResume() {
        super.onResume();
        // Checked means notifications are off, so the value is inverted. Re-reading it on every
        // resume picks up changes the user made in system settings after the listener below sent
        // them there.
        messageNotDisturbSwitch.setChecked(!isNotificationEnabled());
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withString("page_id", "10309")
                .withString("event_type", "pageview")
                .track();
    }

    @Override
    public void initData2() {
        messageNotDisturbSwitch = (SwitchButton2) findView(R.id.sb_message_not_disturb);
        directionalPushSwitch= (SwitchButton2) findView(R.id.sb_directional_push_not_disturb);
    }

    @Override
    public void initRequest() {
        messageNotDisturbSwitch.setOnCheckListener(new SwitchButton2.onCheckListener() {
            @Override
            public void onCheckChanged(View view, boolean checked) {
                // The switch does not toggle notifications itself. The real state is read back in
                // onResume when the user returns.
                IntentUtils.openNotificationSettings(SettingPushActivity.this);
                String s = isNotificationEnabled()==true ? "打开":"关闭";
                SensorDataTracker.getInstance().newSensorData("click_app")
                        .withString("page_id", "10309")
                        .withString("click_type",s )
                        .withString("operation_module", "消息免打扰")
                        .trackClick();
            }
        });
        // Only a stored "1" shows as checked; a missing or any other value shows unchecked.
        String s = MMKVUtil.getString("setting_push_open_status");
        directionalPushSwitch.setChecked(TextUtils.equals(s, "1"));
        directionalPushSwitch.setOnCheckListener(new SwitchButton2.onCheckListener() {
            @Override
            public void onCheckChanged(View view, boolean checked) {
                String s = MMKVUtil.getString("setting_push_open_status");
                // The new value comes from storage, not from the checked argument. For example,
                // stored "1" becomes "0", the switch is unchecked and the server gets open=0;
                // anything else, including unset, becomes "1".
                String open = TextUtils.equals(s, "1") ? "0" : "1";
                MMKVUtil.putString("setting_push_open_status", open);
                // The switch is set from the value just stored so the display matches what was
                // persisted.
                directionalPushSwitch.setChecked(TextUtils.equals(open, "1"));
                // The value is saved locally before the request is sent; the callback below only
                // logs on success.
                requestDirectionalPush(open);
                // The label uses the previous stored value: a previous "1" means this tap turned
                // the setting off.
                String str = TextUtils.equals(s, "1") ? "关闭" : "打开";
                SensorDataTracker.getInstance().newSensorData("click_app")
                        .withString("page_id", "10309")
                        .withString("click_type", str)
                        .withString("operation_module", "定向推送免打扰")
                        .trackClick();
            }
        });
    }

    /**
     * Posts the flag ("0" or "1") to setDirectionalPush with the request bound to this activity
     * through lifecycle(this).
     */
    private void requestDirectionalPush(String open) {
        ParamsMap map =new ParamsMap()
                .putOpt("open", open);
        ZljHttpRequest.newBuilder().lifecycle(this)
                .tag(143375)
                .urlName("ralsavex")
                .params(map)
                .url("zzopen/zljmall/setDirectionalPush")
                .build().request(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse o) {
                handleResponse(o);
            }

            public void handleResponse(BaseResponse response) {
                Logger2.log(className, "zzopen/zljmall/setDirectionalPush is success");
            }
        });
    }

    /**
     * 判断是否开启了通知
     */
    public boolean isNotificationEnabled() {
        // Reads the app-level notification permission through NotificationManagerCompat and logs
        // it under the class name.
        boolean isEnableNotify = NotificationManagerCompat.from(context).areNotificationsEnabled();
        Logger2.log(className, "isEnableNotify = " + isEnableNotify);
        return isEnableNotify;
    }

    @Override
    public void initView2() {
        StatusBarUtils.setupStatusBar(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_activity_push;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode,event);
    }
}
