/*
 * Sends one blocking form-encoded POST and returns the response body as a string, or null when the
 * status is not 200 or any exception occurs. The request carries a udid header from
 * Utils.getAndroidID and, when given, a PPU header; the two-argument overload sends no PPU. Every
 * call opens and disconnects its own connection, so no connection state is shared between calls.
 */
package com.dortefen.financial.borrow.net;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.dortefen.financial.borrow.utlis.Utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class NetWork  {

  public String doNetWork(String baseUrl, Map<String, String> param) {
    return doNetWork(baseUrl, null, param);
  }

  public String doNetWork(String baseUrl, String ppu, Map<String, String> param) {
    HttpURLConnection conn = null;
    InputStreamReader inputStreamReader = null;
    try {
      conn = (HttpURLConnection) NBSInstrumentation.openConnection((new URL(baseUrl).openConnection()));
      if (conn instanceof HttpsURLConnection ){
        ((HttpsURLConnection)conn).setHostnameVerifier(new JRHostnameVerifier());
      }
      // 设置连接超时为6秒
      conn.setConnectTimeout(6000);
      // Connecting and reading each time out after 6000 ms; a timeout lands in the catch block and
      // the method returns null.
      conn.setReadTimeout(6000);
      conn.setDoInput(true);
      conn.setDoOutput(true);
      conn.setUseCaches(false);

      conn.setRequestMethod("POST");
      conn.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
      conn.setRequestProperty("connection", "keep-alive");
      if (!TextUtils.isEmpty(ppu)) {
        conn.setRequestProperty("PPU", ppu);
      }
      conn.setRequestProperty("udid", Utils.getAndroidID(Utils.getApp()));

      // A null or empty map leaves the body empty. A null value is written as the literal text
      // null instead of being encoded.
      StringBuilder builder = new StringBuilder();
      // Keys and values are URL-encoded as UTF-8 and joined; {a=1, b=2} becomes a=1&b=2 after the
      // trailing ampersand is removed.
      if (param != null && param.size() > 0) {
        for (Map.Entry<String, String> entry : param.entrySet()) {
          builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
              .append(entry.getValue() == null ? "null" : URLEncoder.encode(entry.getValue(), "UTF-8")).append("&");
        }
        builder.deleteCharAt(builder.length() - 1);
      }

      OutputStream outStream = conn.getOutputStream();
      DataOutputStream out = new DataOutputStream(outStream);
      // URL-encoded text is plain ASCII, so the platform default charset used by getBytes produces
      // the same bytes.
      out.write(builder.toString().getBytes());
      out.flush();
      out.close();
      outStream.close();

      // 判断使用请求成功
      if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
        InputStream inputStream = conn.getInputStream();
        inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuilder sb = new StringBuilder();
        String line = "";
        // readLine drops line terminators, so a body of a\nb comes back as ab.
        while ((line = reader.readLine()) != null) {
          sb.append(line);
        }
        return sb.toString();
      } else {
        return null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // The finally block also runs after the return inside try, so the connection is released on
      // every path.
      if (conn != null){
        conn.disconnect();
      }
      if (inputStreamReader != null) {
        try {
          inputStreamReader.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return null;
  }
  
}
