/*
 * Sends one string of log text to a URL as a form-encoded POST with a single data field, tagging
 * the request with a client code, a channel and a log type that a subclass names. run() sends only
 * when both the URL and the client code are non-empty. The reply is read only on HTTP 200 and
 * passed to netResponse(), which parses its JSON code. Errors are printed and swallowed, and
 * nothing is retried here.
 */
package com.dortefen.financial.borrow.reporter.engine;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.financial.borrow.net.JRHostnameVerifier;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public abstract class AbstractRealTimeReporterTask implements Runnable {
    private String mRealTimeUrl;
    private String mClientCode;
    private String mChannelId;
    /**
     * Raw log text, URL-encoded into the body as data=...; a null value makes URLEncoder.encode
     * throw, and that exception is caught in doNetWork().
     */
    private String logs = null;

    public AbstractRealTimeReporterTask(String url, String clientCode,
                                        String channelId, String logs) {
        this.mRealTimeUrl = url;
        this.mClientCode = clientCode;
        this.mChannelId = channelId;
        this.logs = logs;
    }

    /**
     * Supplies the value sent as the logType header on every request.
     */
    public abstract String getLogType();

    @Override
    public void run() {
        // A blank URL or client code skips the request entirely, unlike the channel id, which
        // falls back to "default".
        if (!(TextUtils.isEmpty(mRealTimeUrl) || TextUtils.isEmpty(mClientCode))) {
            doNetWork();
        }
    }

    private void doNetWork() {
        HttpURLConnection conn = null;
        InputStreamReader in = null;
        try {
            URL url = new URL(mRealTimeUrl);
            conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            if (conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setHostnameVerifier(new JRHostnameVerifier());
            }
            // Connecting and reading each time out after 6 seconds, shorter than the 60 seconds used
            // for file uploads.
            conn.setConnectTimeout(6 * 1000);
            conn.setReadTimeout(6 * 1000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("connection", "keep-alive");
            // Sent as is, because run() has already checked that it is non-empty.
            conn.setRequestProperty("clientCode", mClientCode);
            conn.setRequestProperty("channelId", TextUtils.isEmpty(mChannelId) ?
                    "default" : mChannelId);
            conn.setRequestProperty("logType", getLogType());

            OutputStream outputStream = conn.getOutputStream();
            DataOutputStream dos = new DataOutputStream(outputStream);
            // For example, logs "a b&c" becomes data=a+b%26c; the encoded text is ASCII, so the
            // default charset used by getBytes does not change the bytes.
            dos.write(("data=" + URLEncoder.encode(logs, "utf-8")).getBytes());
            dos.flush();
            dos.close();
            outputStream.close();

            // Any status other than 200, including other 2xx codes, is dropped without reading the
            // body.
            int responseCode = conn.getResponseCode();
            if (200 == responseCode) {
                InputStream inputStream = conn.getInputStream();
                in = new InputStreamReader(inputStream);
                BufferedReader bf = new BufferedReader(in);
                String result = "";
                String line;
                while ((line = bf.readLine()) != null) {
                    result += line;
                }

                netResponse(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void netResponse(String response) {
        try {
            // A body that is not valid JSON, or that lacks a numeric code, is only printed.
            JSONObject json = new JSONObject(response);
            int code = json.getInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
