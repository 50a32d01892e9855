package com.ralbenor.platformsdk.logic.core.safe.apksign;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import com.ralbenor.platformsdk.util.Logger2;
import com.welbelix.zljencrypt.JNITool;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ApkSignCheckTools {

    private static String certificateSha1;

    /**
     * Two uppercase hex chars per byte, e.g. {0x0A, 0xFF} gives "0AFF"; masking with 0xFF stops
     * sign extension on negative bytes.
     */
    private static String bytesToHex(byte[] bytes) {
        final char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] chars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            chars[j * 2] = hexArray[v >>> 4];
            chars[j * 2 + 1] = hexArray[v & 0xF];
        }
        return new String(chars);
    }

    private static String sha1Hex(byte[] input) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
        return bytesToHex(messageDigest.digest(input));
    }

    /**
     * Returns false on any exception, on a missing or empty signer list, or on a mismatch; true
     * only when the first signer's SHA-1 matches.
     */
    public static boolean isSignatureValid(Context context) {
        try {
            Signature[] signatures;
            PackageManager manager = context.getPackageManager();
            // API 28 added GET_SIGNING_CERTIFICATES; older releases must use the deprecated
            // GET_SIGNATURES.
            if (Build.VERSION.SDK_INT >= 28) {
                PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                signatures = packageInfo.signingInfo.getApkContentsSigners();
            } else {
                PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                signatures = packageInfo.signatures;
            }
            if (signatures != null && signatures.length > 0) {
                // Only the first signer is compared, so further signers are ignored.
                String currentSignature = sha1Hex(signatures[0].toByteArray());
                Logger2.debug("ApkSignCheckTools", "currentSignature: " + currentSignature);
                certificateSha1 = JNITool.c();
                Logger2.debug("ApkSignCheckTools", "CERTIFICATE_SHA1: " + certificateSha1);
                // Comparison ignores case because bytesToHex emits uppercase; a null from
                // JNITool.c() throws here and falls to false.
                return certificateSha1.equalsIgnoreCase(currentSignature);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
