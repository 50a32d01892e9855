/*
 * Receiver for handler messages; with no switch cases, each message is ignored unless a subclass
 * overrides this.
 */
package com.ralbenor.hdphone.touching;

import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;

public class BaseAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onMessageReceived(Message msg) {
        switch (msg.what) {

        }
    }
}
