/*
 * Reads a text asset, such as a PEM certificate, into one string line by line, ending every line
 * with '\n'. Any failure is logged and returns an empty string, so the result is never null.
 */
package com.ralbenor.hdphone.mvp.common.logic.oaid;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CertTools {
    @NonNull
    public static String loadPemFromAssetFile(Context context, String fileName) {
        try (InputStream is = context.getAssets().open(fileName);
             BufferedReader bf = new BufferedReader(new InputStreamReader(is))) {
            // The stream and reader are closed on every path.
            StringBuilder sb = new StringBuilder();
            String content;

            while ((content = bf.readLine()) != null) {
                sb.append(content);
                sb.append('\n');
            }

            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("CertTools", "loadPemFromAssetFile failed");
        } catch (Exception e){
            e.printStackTrace();
        }
        // Reached only after one of the caught exceptions.
        return "";
    }
}
