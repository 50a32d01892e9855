package com.dortefen.financial.borrow.net;

import android.os.AsyncTask;

import com.ralbenor.platformsdk.logic.core.http.base.DebugChangeHostInterceptor;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the lender's server to verify the app (execute with the url, app key, sign, timestamp and
 * source, posted as a form). An answer with code 0 hands its "data" object on; any other code its
 * "msg"; a failed request an empty message. The request goes through the app's debug host switch.
 */
public class AuthenticateTask extends AsyncTask<String, Void, JSONObject> {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(new DebugChangeHostInterceptor())
            .build();

    private final RequestCallback<JSONObject> callback;

    public AuthenticateTask(RequestCallback<JSONObject> callback) {
        this.callback = callback;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        FormBody body = new FormBody.Builder()
                .add("appKey", params[1])
                .add("sign", params[2])
                .add("timestamp", params[3])
                .add("source", params[4] == null ? "" : params[4])
                .build();
        try (Response response = CLIENT.newCall(new Request.Builder().url(params[0]).post(body).build()).execute()) {
            return response.isSuccessful() && response.body() != null
                    ? new JSONObject(response.body().string()) : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject answer) {
        if (answer == null) {
            callback.onFailure("");
        } else if (answer.optInt("code", -1) == 0) {
            JSONObject data = answer.optJSONObject("data");
            callback.onSuccess(data == null ? new JSONObject() : data);
        } else {
            callback.onFailure(answer.optString("msg"));
        }
    }
}
