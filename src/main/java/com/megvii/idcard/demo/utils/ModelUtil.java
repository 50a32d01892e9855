package com.megvii.idcard.demo.utils;

import android.content.Context;

import com.megvii.idcardquality.IDCardQualityResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The demo's model loading and the hints for a failed frame.
 */
public final class ModelUtil {
    private ModelUtil() {
    }

    /** The raw resource's bytes; null when it cannot be read. */
    public static byte[] readModel(Context context, int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** The hint for the check that failed; empty when none did. */
    public static String errorType2HumanStr(IDCardQualityResult.IDCardResultType type, Context context) {
        switch (type) {
            case IDCARD_QUALITY_FAILED_NOTINBOUND:
                return "请将身份证放入框内";
            case IDCARD_QUALITY_FAILED_NOTCLEAR:
                return "请对准身份证，保持清晰";
            case IDCARD_QUALITY_FAILED_HAVEHIGHLIGHT:
                return "请避免反光";
            case IDCARD_QUALITY_FAILED_HAVESHADOW:
                return "请避免阴影";
            case IDCARD_QUALITY_FAILED_NEEDFRONT:
                return "请翻到人像面";
            case IDCARD_QUALITY_FAILED_NEEDBACK:
                return "请翻到国徽面";
            case IDCARD_QUALITY_FAILED_CONVERT:
            case IDCARD_QUALITY_FAILED_UNKNOWN:
                return "请将身份证放入框内";
            default:
                return "";
        }
    }
}
