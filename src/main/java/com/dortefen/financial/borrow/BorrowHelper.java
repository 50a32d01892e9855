/*
 * Package-private helper used by BorrowManager. It signs a verify request, runs AuthenticateTask
 * against the configured base URL, and on success opens BorrowActivity with the returned page url
 * and the app key. It also holds the user-info JSON that BorrowManager writes and reads back,
 * which starts as an empty string, and the SDK version string.
 */
package com.dortefen.financial.borrow;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.dortefen.borrowfinancials.jrfacelib.net.NetConfig;
import com.dortefen.financial.borrow.config.BorrowConfig;
import com.dortefen.financial.borrow.net.AuthenticateTask;
import com.dortefen.financial.borrow.net.RequestCallback;
import com.dortefen.financial.borrow.reporter.JRReporter;
import com.dortefen.financial.borrow.utlis.encrypt.SecuritySalt;
import com.dortefen.financial.borrow.utlis.encrypt.SignUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class BorrowHelper {

    private String mUserInfoJson = "";

    void authenticate(final Activity activity, final String appKey, final String secretKey, final String source) {
        final String verifyUrl = BorrowConfig.getAppBaseUrl() + "hj/sdk/admin/verify";
        // Missing keys end the call silently: no request, no callback and no toast.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(secretKey)) {
            return;
        }
        String timeStamp = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>(2);
        params.put("secretKey", secretKey);
        params.put("timestamp", timeStamp);

        // The signature covers secretKey and timestamp with the salt. The secret key itself is not
        // among the task arguments, only appKey, sign, timestamp and source.
        String sign = SignUtil.getSign(params, SecuritySalt.getSecret());

        new AuthenticateTask(new RequestCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject response) {
                // Skips all work once the activity is gone, so the success report is skipped too.
                if(activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                try {
                    // A response without url throws JSONException, which is printed, and success
                    // is still reported.
                    String url = response.getString("url");
                    startBorrorPage(activity, appKey, url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JRReporter.reportCustom("authenticate", "success");
            }

            @Override
            public void onFailure(String e) {
                if(activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                String msg = e;
                // An empty failure message is replaced by a default network hint for the toast,
                // while the report keeps the original text.
                if (TextUtils.isEmpty(msg)) {
                    msg = "请检查网络是否异常";
                }
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                JRReporter.reportCustom("Authenticate", "failure--msg:" + e);
            }
        }).execute(verifyUrl, appKey, sign, timeStamp, source);
    }

    void setUserInfoJson(String json) {
        mUserInfoJson = json;
    }

    String userInfoJson() {
        return mUserInfoJson;
    }

    /**
     * Must match the sdkversion literal that BorrowManager puts into risk reports.
     */
    String version() {
        return "3.1.6";
    }

    private void startBorrorPage(Activity activity, String appKey, String h5UrlKey) {
        // The page's network environment follows BorrowConfig: test mode whenever it is not
        // online.
        NetConfig.setTestEnv(!BorrowConfig.isOnlineEnviroment());
        Intent intent = new Intent(activity, BorrowActivity.class);
        intent.putExtra("url", h5UrlKey);
        intent.putExtra("app_key", appKey);
        activity.startActivity(intent);
    }

}
