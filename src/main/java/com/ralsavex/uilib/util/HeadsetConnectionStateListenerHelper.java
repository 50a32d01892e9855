/*
 * Tracks whether a headset is connected and reports changes through a single listener callback. A
 * broadcast receiver handles two kinds of intents: Bluetooth headset connection changes and wired
 * headset plug events. Both kinds funnel into one update method, which keeps one shared flag for
 * the two sources. The flag starts false, so a disconnect arriving first produces no callback.
 */
package com.ralsavex.uilib.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class HeadsetConnectionStateListenerHelper {


    private boolean connected;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // The state comes from the adapter's headset profile rather than from the intent
                // extras; with no adapter, the event is dropped.
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter == null) {
                    return;
                }
                //连接与断开回调相同action
                int state = adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                Log.d("HeadsetStateHelper", "ACTION_CONNECTION_STATE_CHANGED state = " + state);
                //当前连接状态,先据此判断,再回调
                updateConnectionState(BluetoothHeadset.STATE_CONNECTED == state);
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action) && intent.hasExtra("state")) {
                //只关心连接耳机对应的state
                int state = intent.getIntExtra("state", 0);
                Log.d("HeadsetStateHelper", "INTENT_KEY_ACTION_HEADSET_PLUG state = " + state);
                // Plug states other than 0 or 1 leave the stored state untouched.
                if (state == 0) {
                    updateConnectionState(false);
                } else if (state == 1) {
                    updateConnectionState(true);
                }
            }
        }
    };

    private HeadsetStatusChangeListener listener;


    /**
     * For example, a wired plug (true) followed by a Bluetooth connect (true) gives one callback,
     * but a later unplug (false) reports false even though Bluetooth is still connected.
     */
    private void updateConnectionState(boolean isConnect) {
        if (isConnect == connected) {//避免两种连接(蓝牙与耳机)连接事件都响应时,不重复回调
            return;
        }
        connected = isConnect;
        if (listener != null) {
            listener.onHeadsetStateChanged(isConnect);
        }
    }


    /**
     * Called only when the shared flag actually flips.
     */
    public interface HeadsetStatusChangeListener {
        void onHeadsetStateChanged(boolean isConnected);
    }
}
