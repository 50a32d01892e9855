/*
 * Dialog click handler that finishes the held context when it is an Activity; any other context,
 * or null, leaves the click without effect.
 */
package com.ralsavex.base.permission;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ralsavex.uilib.dialog.ZZAlert;

public class ZZPermissionFinishActivityListener implements ZZAlert.IOnClickListener {
    Context context;

    @Override
    public void onClick(View view, int which) {

        if(context instanceof Activity){
            ((Activity)context).finish();
        }
    }
}
