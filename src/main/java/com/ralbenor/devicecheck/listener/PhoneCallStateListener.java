/*
 * Wraps TelephonyManager call-state callbacks and maps them to simple codes for one
 * OnCallStateChangedListener. startListening and stopListening register and unregister this
 * object, and the isListening flag makes repeated calls return false instead of registering twice.
 * onCallStateChanged keeps the previous state in lastCallState, which lets it tell an answered
 * incoming call from an outgoing one when the line goes off-hook.
 */
package com.ralbenor.devicecheck.listener;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneCallStateListener extends PhoneStateListener {

    private TelephonyManager telephonyManager;

    /**
     * Guards against double registration: a second startListening, or a stopListening while not
     * listening, returns false and does nothing.
     */
    private boolean isListening = false;

    /**
     * Starts at IDLE, so an OFFHOOK that arrives before any RINGING is reported as outgoing (2).
     */
    private int lastCallState = TelephonyManager.CALL_STATE_IDLE;

    private OnCallStateChangedListener callStateListener = null;

    public interface OnCallStateChangedListener {
        /**
         *
         * @param callState 0===静止；1===接听；2===拨打；3===响铃；
         * @param incomingOrOutgoingNumber
         */
        void onPhoneStateChanged(int callState, String incomingOrOutgoingNumber);
    }

    public PhoneCallStateListener(Context context){
        // The TelephonyManager is fetched once here from the given context and reused by both
        // start and stop.
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public boolean startListening(){
        if (isListening) {
            return false;
        }

        isListening = true;
        // LISTEN_CALL_STATE registers this object for onCallStateChanged; stopListening passes
        // LISTEN_NONE to remove it.
        telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
        return true;
    }

    public boolean stopListening(){
        if (!isListening) {
            return false;
        }
        isListening = false;
        telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
        return true;
    }

    @Override
    public void onCallStateChanged(int state, String incomingOrOutgoingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE: // 该值表示通信设备处于空闲状态，即没有任何活动
                if (callStateListener != null) {
                    callStateListener.onPhoneStateChanged(0, incomingOrOutgoingNumber);
                }

                // lastCallState is updated even when no callback is set, so a later OFFHOOK is
                // still classified from the true previous state.
                lastCallState = state;
                break;
            case TelephonyManager.CALL_STATE_RINGING: // 该值表示来电响铃状态
                if (callStateListener != null) {
                    callStateListener.onPhoneStateChanged(3, incomingOrOutgoingNumber);
                }

                lastCallState = state;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK: // 该值表示设备通话状态，也就是说至少有一个呼叫，在这种状态下设备处于通话状态
                if (callStateListener != null) {
                    // Example: IDLE, then RINGING, then OFFHOOK reports 0, then 3, then 1
                    // (answered); IDLE, then OFFHOOK reports 0, then 2 (dialled out).
                    if (lastCallState != TelephonyManager.CALL_STATE_RINGING) {
                        //拨打
                        callStateListener.onPhoneStateChanged(2, incomingOrOutgoingNumber);
                    } else {
                        //接听
                        callStateListener.onPhoneStateChanged(1, incomingOrOutgoingNumber);
                    }
                }

                lastCallState = state;
                break;
            // Unknown states are ignored and leave lastCallState unchanged.
            default:
                break;
        }
    }

    public void setOnCallStateChangedListener(OnCallStateChangedListener l) {
        this.callStateListener = l;
    }
}
