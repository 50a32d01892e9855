/*
 * Dialog click handler that passes the held context to the privacy module's launchAppSettings call
 * on every click.
 */
package com.ralsavex.base.permission;

import android.content.Context;
import android.view.View;

import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.uilib.dialog.ZZAlert;

public class ZZPermissionOpenSettingsListener implements ZZAlert.IOnClickListener {
    Context context;

    @Override
    public void onClick(View view, int which) {
        ZZPrivacy.permission().launchAppSettings(context);
    }
}
