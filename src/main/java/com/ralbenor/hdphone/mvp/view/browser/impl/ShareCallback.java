/*
 * Reports a successful third-party share of an in-app page to two analytics trackers. The page URL
 * and activity name are fixed at construction. On success the share channel is turned into a
 * numeric code, and when the URL carries an activity_id, one share_activity event with the same
 * fields goes to each tracker. Failed shares record nothing.
 */
package com.ralbenor.hdphone.mvp.view.browser.impl;

import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.view.browser.base.BaseBrowserActivity;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.ShareUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShareCallback implements ShareUtils.IShareCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String pageUrl;
    private String activityName;

    public ShareCallback(String pageUrl, String activityName) {
        this.pageUrl = pageUrl;
        this.activityName = activityName;
    }

    @Override
    public void onShareSucceeded(ThirdShareEnum shareEnum) {
        // When a Robust patch reports that it handled this call, the patch replaces the rest of
        // this method.
        if (PatchProxy.proxy(new Object[]{shareEnum}, this, changeQuickRedirect, false, 10325, new Class[]{ThirdShareEnum.class}, Void.TYPE).isSupported) {
            return;
        }
        // WEIXIN_CIRCLE maps to "1", WEIXIN to "2", QQ to "3" and QZONE to "4"; any other channel
        // leaves null, and that null is still sent as share_method.
        String share_method = null;
        if (shareEnum == ThirdShareEnum.WEIXIN_CIRCLE) {
            share_method = "1";
        } else if (shareEnum == ThirdShareEnum.WEIXIN) {
            share_method = "2";
        } else if (shareEnum == ThirdShareEnum.QQ) {
            share_method = "3";
        } else if (shareEnum == ThirdShareEnum.QZONE) {
            share_method = "4";
        }
        String activity_id = StringUtils.parseLowerCaseParams(pageUrl).get("activity_id");
        // Without a non-empty activity_id among the parameters parsed from pageUrl, neither
        // tracker is called.
        if (!TextUtils.isEmpty(activity_id)) {
            ZLJDataTracker.getInstance().newDataProperty(BaseApplication.getInstance(), "share_activity")
                    .putString("event_type", "click")
                    .putPageClass("page_id", BaseBrowserActivity.class)
                    .putString("share_method", share_method)
                    .putString("activity_id", activity_id)
                    .putString("activity_name", activityName)
                    .send();

            // Mirrors the event above to the second tracker and adds only a fixed share_type
            // label.
            SensorDataTracker.getInstance().newSensorData("share_activity")
                    .withString("event_type", "click")
                    .withClassId("page_id", BaseBrowserActivity.class)
                    .withString("share_method", share_method)
                    .withString("activity_id", activity_id)
                    .withString("activity_name", activityName)
                    .withString("share_type", "分享活动页")
                    .track();
        }
    }

    @Override
    public void onShareFailed(ThirdShareEnum shareEnum) {

    }
}
