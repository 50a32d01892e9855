package com.welbelix.shot.util;

import android.text.TextUtils;

import com.welbelix.shot.bean.ShotAddPollingBean;
import com.welbelix.shot.global.ShotSPKey;

/**
 * The tester signed in to the screenshot feedback: the answer of the sign-in request, as the
 * login dialog stores it.
 */
public class ShotPollingInfoHelp {
    private static final ShotPollingInfoHelp INSTANCE = new ShotPollingInfoHelp();

    public static ShotPollingInfoHelp getInstance() {
        return INSTANCE;
    }

    private ShotAddPollingBean pollingInfo() {
        String json = ShotSPHelp.getInstance().getString(ShotSPKey.KEY_ADD_POLLING_APPLY, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return ShotJsonUtils.fromJson(json, ShotAddPollingBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean hasPollingInfo() {
        ShotAddPollingBean info = pollingInfo();
        return info != null && !TextUtils.isEmpty(info.getId());
    }

    public String getPollingId() {
        ShotAddPollingBean info = pollingInfo();
        return info == null ? "" : info.getId();
    }

    public String getPollingUserName() {
        ShotAddPollingBean info = pollingInfo();
        return info == null ? "" : info.getUserName();
    }

    public void clearPollingInfo() {
        ShotSPHelp.getInstance().remove(ShotSPKey.KEY_ADD_POLLING_APPLY);
    }
}
