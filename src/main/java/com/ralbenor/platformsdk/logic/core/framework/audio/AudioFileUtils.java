/*
 * Builds PCM and WAV file paths under an audiorecord folder on external storage and deletes files
 * by path. Both path builders return an empty string when the name is empty or storage is not
 * mounted. Otherwise they append the extension if it is missing and create the target folder along
 * the way.
 */
package com.ralbenor.platformsdk.logic.core.framework.audio;

import android.os.Environment;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

/**
 * AudioFileUtils
 * </br> PCM WAV文件工具类.
 */
public class AudioFileUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 删除文件
     *
     * @param filePath 文件路径
     */
    public static void deleteFile(String filePath) {
        // A null path returns at once, a missing file is ignored, and the result of delete is not
        // checked.
        if (PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 30776, new Class[]{String.class}, Void.TYPE).isSupported || filePath == null) {
            return;
        }
        File pcmFile = new File(filePath);
        if (pcmFile.exists()) {
            pcmFile.delete();
        }
    }

    public static String getPcmFilePath(String fileName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fileName}, null, changeQuickRedirect, true, 30771, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String filePath = "";
        if (!TextUtils.isEmpty(fileName) && isExternalStorageMounted()) {
            // For example, both rec1 and rec1.pcm yield <external
            // storage>/audiorecord/pcm/rec1.pcm.
            if (!fileName.endsWith(".pcm")) {
                fileName = fileName + ".pcm";
            }
            String PCM_DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/audiorecord/pcm/";
            File dir = new File(PCM_DIR_PATH);
            // The folder is created as a side effect of building the path. A failed mkdirs is not
            // reported, so the failure only shows when the file is later opened.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            filePath = PCM_DIR_PATH + fileName;
        }
        return filePath;
    }

    public static String getWavFilePath(String fileName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fileName}, null, changeQuickRedirect, true, 30772, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String filePath = "";
        if (!TextUtils.isEmpty(fileName) && isExternalStorageMounted()) {
            // Same rules as getPcmFilePath with the wav folder and extension, so rec1 becomes
            // <external storage>/audiorecord/wav/rec1.wav.
            if (!fileName.endsWith(".wav")) {
                fileName = fileName + ".wav";
            }
            String WAV_DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/audiorecord/wav/";
            File dir = new File(WAV_DIR_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            filePath = WAV_DIR_PATH + fileName;
        }
        return filePath;
    }

    public static boolean isExternalStorageMounted() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30773, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        String state = Environment.getExternalStorageState();
        // "mounted" is the value of Environment.MEDIA_MOUNTED, so read-only and all other states
        // count as not mounted.
        if (state.equals("mounted")) {
            return true;
        }
        return false;
    }
}
