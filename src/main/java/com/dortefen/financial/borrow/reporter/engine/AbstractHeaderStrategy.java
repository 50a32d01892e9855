/*
 * Uploads the contents of a local file to a URL as a compressed binary POST body, then deletes the
 * file when the server's JSON reply reports success. run() skips all work when the file or URL is
 * missing. upload() reads and compresses the file, sets fixed headers plus any that a subclass
 * supplies through initHeader(), writes the bytes, and joins the reply into one string for
 * uploadResponse(). Failures are printed and swallowed, so the file stays on disk.
 */
package com.dortefen.financial.borrow.reporter.engine;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.financial.borrow.net.JRHostnameVerifier;
import com.dortefen.financia.cheetahcore.risk.utils.CheetahRiskUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public abstract class AbstractHeaderStrategy implements Runnable {
    /**
     * The file whose bytes are sent; it is deleted either when its compressed form exceeds
     * 5,000,000 bytes or after a reply with code 0.
     */
    private File mFile;
    private String mURL;
    private String mClientCode;

    /**
     * Package-private constructor, so only classes in this package can create a strategy.
     */
    AbstractHeaderStrategy(File file, String url, String clientCode) {
        this.mFile = file;
        this.mURL = url;
        this.mClientCode = clientCode;
    }

    @Override
    public void run() {
        // A missing file or blank URL means nothing is sent and the file is kept.
        if (mFile == null || TextUtils.isEmpty(mURL)) {
            return;
        }
        upload();
    }

    private void upload() {
        HttpURLConnection conn = null;
        InputStreamReader in = null;
        try {
            byte[] rawData = CheetahRiskUtils.readFile(mFile);
            // A null or empty read returns early without deleting the file.
            if (rawData == null || rawData.length <= 0) {
                return;
            }
            String result = "";
            // The size limit below is checked after compression, so it applies to the compressed
            // bytes, not the size of the file on disk.
            rawData = CheetahRiskUtils.compress(rawData);

            // Oversized payloads are discarded instead of uploaded
            if (rawData.length > (5 * 1000 * 1000)) {
                mFile.delete();
                return;
            }

            URL url = new URL(mURL);
            conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());

            if (conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setHostnameVerifier(new JRHostnameVerifier());
            }

            // Connecting and reading the response each time out after 60 seconds.
            conn.setConnectTimeout(60 * 1000);
            conn.setReadTimeout(60 * 1000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");

            conn.setRequestProperty("connection", "keep-alive");
            // A blank client code is sent as "default".
            conn.setRequestProperty("clientCode", TextUtils.isEmpty(mClientCode) ?
                    "default" : mClientCode);
            conn.setRequestProperty("Content-Type", "binary/octet-stream");
            conn.setRequestProperty("Charset", "UTF-8");

            // Subclass headers are set after the fixed ones, so a map entry with the same key
            // replaces the fixed value.
            ArrayMap<String, String> map = initHeader();
            if (map != null && !map.isEmpty()) {
                for (int i = 0; i < map.size(); i++) {
                    conn.setRequestProperty(map.keyAt(i), map.valueAt(i));
                }
            }

            OutputStream outputStream = conn.getOutputStream();
            DataOutputStream dos = new DataOutputStream(outputStream);
            dos.write(rawData);
            dos.flush();
            dos.close();
            outputStream.close();

            rawData = null;
            // For an HTTP error status, getInputStream throws, which lands in the catch block and
            // leaves the file in place.
            InputStream inputStream = conn.getInputStream();
            in = new InputStreamReader(inputStream);
            BufferedReader bf = new BufferedReader(in);
            String line;
            // readLine strips line breaks, so the lines are joined without them before the result
            // is parsed as JSON.
            while ((line = bf.readLine()) != null) {
                result += line;
            }

            uploadResponse(result, mFile);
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

    // The local file is removed only once the server confirms with code 0
    private void uploadResponse(String response, File file) {
        try {
            JSONObject json = new JSONObject(response);
            // getInt throws when "code" is missing or not numeric; that case is caught below, and
            // the file is kept.
            int code = json.getInt("code");
            if (code == 0) {
                file.delete();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies extra request headers and is called once per upload on the running thread; null or
     * empty adds none.
     */
    protected abstract ArrayMap<String, String> initHeader();
}
