/*
 * Stand-in for the operators' one-key login SDK (RichAuth), which Maven does not serve. Sign-in
 * through the mobile operator needs its servers and a SIM, which are not rebuilt here: the SDK
 * starts, but it finds no operator, so it never hands out a login token and signs nobody in.
 * Only the members that the app calls are here.
 */
package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

public interface AuthLoginClickListener {
    void onLoginClickStart(Context context, JSONObject jsonObject);

    void onLoginClickComplete(Context context, JSONObject jsonObject);
}
